/*
 * A quantity stepper with minus and plus buttons around a count label, bounded by minValue and
 * maxValue. MinusClickListener and PlusClickListener read and write the package-visible count,
 * countText, listener and bounds directly. After each change they keep the count and label in step
 * and call updateButtons. setCount does the same for changes made in code, but it does not notify
 * the listener.
 */
package com.gartavel.shop.module.detail.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.view.ProgressWheel;

public class SubPlusTextView extends LinearLayout {
    TextView countText;
    OnCountChangeListener listener;
    private LinearLayout minusLayout;
    private LinearLayout plusLayout;
    private ProgressWheel progressWheel;
    /**
     * The defaults give a range from 1 up to Integer.MAX_VALUE, starting at 1.
     */
    int minValue = 1;
    int maxValue = Integer.MAX_VALUE;
    int count = 1;

    public SubPlusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with this view as the parent attaches the layout's children directly, so the
        // button layouts already have the layout params that setItemWidth edits.
        View root = inflate(getContext(), R.layout.layout_goods_sub_plus, this);
        setOrientation(HORIZONTAL);
        setBackground(
                ContextCompat.getDrawable(getContext(), R.drawable.bg_black_e5_stroke_2dp_corners_no_solid_shape));
        plusLayout = (LinearLayout) root.findViewById(R.id.layoutPlus);
        minusLayout = (LinearLayout) root.findViewById(R.id.layoutSub);
        progressWheel = (ProgressWheel) root.findViewById(R.id.pwLoading);
        progressWheel.setVisibility(GONE);
        countText = (TextView) root.findViewById(R.id.tvCount);
        countText.setText(String.valueOf(count));
        updateButtons(count);
        plusLayout.setOnClickListener(new PlusClickListener(this));
        minusLayout.setOnClickListener(new MinusClickListener(this));
    }

    public void setItemWidth(int width) {
        plusLayout.getLayoutParams().width = width;
        minusLayout.getLayoutParams().width = width;
    }

    /**
     * Expects the first child of each button layout to be an ImageView. At or past a bound, that
     * image gets the disabled icon and is disabled; for example, with min 1 and count 1, minus is
     * greyed out while plus stays active.
     */
    final void updateButtons(int count) {
        if (count <= minValue) {
            ((ImageView) minusLayout.getChildAt(0)).setImageResource(R.drawable.ico_minus_disabled);
            minusLayout.getChildAt(0).setEnabled(false);
        } else {
            ((ImageView) minusLayout.getChildAt(0)).setImageResource(R.drawable.ico_minus);
            minusLayout.getChildAt(0).setEnabled(true);
        }
        if (count >= maxValue) {
            ((ImageView) plusLayout.getChildAt(0)).setImageResource(R.drawable.ico_plus_disabled);
            plusLayout.getChildAt(0).setEnabled(false);
        } else {
            ((ImageView) plusLayout.getChildAt(0)).setImageResource(R.drawable.ico_plus);
            plusLayout.getChildAt(0).setEnabled(true);
        }
    }

    /**
     * Changing a bound neither refreshes the buttons nor clamps count. The buttons reflect the new
     * bound only after the next updateButtons, such as through setCount.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Parses the label instead of returning the field. The two match because every write shown
     * here updates both.
     */
    public int getCount() {
        return Integer.parseInt(countText.getText().toString());
    }

    public void setCount(int count) {
        this.count = count;
        countText.setText(String.valueOf(this.count));
        updateButtons(this.count);
    }

    public void setOnCountChangeListener(OnCountChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCountChangeListener {
        void onValueChanged(int value);

        void onIncrease(int increaseValue);

        void onDecrease(int decreaseValue);
    }
}
