// Stand-in for skydoves PowerMenu: a popup list of items under an anchor view that marks the selected one and reports taps.
package com.skydoves.powermenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a rounded LinearLayout, with colour, radius and shadow in dp scaled by density, in a
 * focusable, outside-touchable PopupWindow. showAsDropDown rebuilds the rows each time, and taps
 * only reach the listener.
 */
public class PowerMenu {
    private final Builder builder;
    private final PopupWindow popup;
    private final LinearLayout list;
    private final List<PowerMenuItem> items = new ArrayList<>();
    private OnMenuItemClickListener<PowerMenuItem> listener;

    PowerMenu(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.menuColor);
        background.setCornerRadius(builder.menuRadius * density);
        list.setBackground(background);
        list.setElevation(builder.menuShadow * density);
        popup = new PopupWindow(list, builder.width > 0 ? builder.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
    }

    /**
     * Colours the popup window behind the list, whereas PowerMenu's background colour fills its
     * screen-wide dim layer.
     */
    public void setBackgroundColor(int color) {
        popup.setBackgroundDrawable(new ColorDrawable(color));
    }

    public void clearItems() {
        items.clear();
    }

    public void addItemList(List<PowerMenuItem> itemList) {
        items.addAll(itemList);
    }

    public void setSelectedPosition(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).isSelected = i == position;
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener<PowerMenuItem> listener) {
        this.listener = listener;
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        list.removeAllViews();
        int pad = (int) (12 * builder.context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final PowerMenuItem item = items.get(i);
            TextView row = new TextView(builder.context);
            row.setText(item.title);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setPadding(pad, pad, pad, pad);
            row.setTextColor(item.isSelected ? builder.selectedTextColor : builder.textColor);
            row.setBackgroundColor(item.isSelected ? builder.selectedMenuColor : builder.menuColor);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, item);
                    }
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        popup.showAsDropDown(anchor, xOff, yOff);
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static class Builder {
        final Context context;
        float menuRadius;
        float menuShadow;
        int textColor = 0xFF333333;
        int menuColor = 0xFFFFFFFF;
        int selectedTextColor = 0xFF333333;
        int selectedMenuColor = 0xFFEEEEEE;
        int width;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Ignores the animation, unlike PowerMenu, which animates the popup from the chosen
         * corner.
         */
        public Builder setAnimation(MenuAnimation menuAnimation) {
            return this;
        }

        public Builder setMenuRadius(float radius) {
            menuRadius = radius;
            return this;
        }

        public Builder setMenuShadow(float shadow) {
            menuShadow = shadow;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setMenuColor(int color) {
            menuColor = color;
            return this;
        }

        public Builder setSelectedTextColor(int color) {
            selectedTextColor = color;
            return this;
        }

        public Builder setSelectedMenuColor(int color) {
            selectedMenuColor = color;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public PowerMenu build() {
            return new PowerMenu(this);
        }
    }
}
