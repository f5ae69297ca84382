// Stand-in for Android-PickerView's OptionsPickerView: a dialog of three linked wheels (e.g. province / city /
// district); confirming reports the three chosen indexes to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a bottom-aligned Dialog with cancel, title and confirm over three NumberPicker wheels.
 * The second and third wheels are refilled from the lists under the current upper choices, and
 * confirm stores the three values and reports them. Items show as String.valueOf, not as
 * IPickerViewData text the way the library shows them.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private List<T> options1 = new ArrayList<>();
    private List<List<T>> options2 = new ArrayList<>();
    private List<List<List<T>>> options3 = new ArrayList<>();
    private int select1, select2, select3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        select1 = option1;
        select2 = option2;
        select3 = option3;
    }

    public void show() {
        final Dialog dialog = new Dialog(builder.context);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(builder.context);
        TextView cancel = button("取消", builder.cancelColor);
        TextView title = button(builder.titleText, 0xFF000000);
        TextView submit = button("确定", builder.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(builder.context);
        final NumberPicker wheel1 = wheel(wheels);
        final NumberPicker wheel2 = wheel(wheels);
        final NumberPicker wheel3 = wheel(wheels);
        root.addView(wheels);
        fill(wheel1, options1, select1);
        fill(wheel2, at(options2, select1), select2);
        fill(wheel3, at(at(options3, select1), select2), select3);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(wheel2, at(options2, newVal), 0);
                fill(wheel3, at(at(options3, newVal), 0), 0);
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(wheel3, at(at(options3, wheel1.getValue()), newVal), 0);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectOptions(wheel1.getValue(), wheel2.getValue(), wheel3.getValue());
                dialog.dismiss();
                if (builder.listener != null) {
                    builder.listener.onOptionsSelect(select1, select2, select3, v);
                }
            }
        });
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(builder.context);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(32, 24, 32, 24);
        return view;
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(builder.context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            // NumberPicker.setTextSize exists only from API 29, so below that contentTextSize has
            // no effect.
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                    builder.context.getResources().getDisplayMetrics()));
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        return lists != null && index >= 0 && index < lists.size() ? lists.get(index) : new ArrayList<E>();
    }

    private void fill(NumberPicker picker, List<?> items, int selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, items.size() - 1));
        if (items.isEmpty()) {
            picker.setDisplayedValues(new String[]{" "});
        } else {
            String[] names = new String[items.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = String.valueOf(items.get(i));
            }
            picker.setDisplayedValues(names);
        }
        // Clamps into range: selecting 5 of 3 items gives 2, and an empty list shows one blank
        // entry and reports 0.
        picker.setValue(Math.min(Math.max(selected, 0), Math.max(0, items.size() - 1)));
        picker.setWrapSelectorWheel(false);
    }
}
