package com.shop.view.urecyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Footer ViewHolder: an empty full-width container; URecyclerAdapter puts the view of the current
 * footer status into it.
 */
public class UFooterHolder extends URecyclerHolder {

    public UFooterHolder(Context mContext) {
        super(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder() {
        FrameLayout layout = new FrameLayout(mContext);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(layout) {
        };
    }

    /**
     * One centred line of text on the footer colour (a colour resource id; 0 keeps no background).
     */
    static TextView footerText(Context context, int footColor, int textRes) {
        TextView text = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(0, padding, 0, padding);
        text.setGravity(Gravity.CENTER);
        text.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (textRes != 0) text.setText(textRes);
        if (footColor != 0) text.setBackgroundColor(ContextCompat.getColor(context, footColor));
        return text;
    }
}
