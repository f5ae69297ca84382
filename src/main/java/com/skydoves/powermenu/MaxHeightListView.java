/*
 * A ListView that can cap its height. A value read from the styled attributes, or set later
 * through a(int), is treated as a dip count. When that value is above -1, measuring limits the
 * height to that many pixels.
 */
package com.skydoves.powermenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;

public class MaxHeightListView extends ListView {
    private static final int b_3 = -1;

    private int a;

    public MaxHeightListView(Context context) {
        this(context, null, t.b.b);
    }

    public MaxHeightListView(Context context, AttributeSet attrs) {
        this(context, attrs, t.b.b);
    }

    public MaxHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, null, 0);
    }

    public MaxHeightListView(
            Context context, AttributeSet attrs, int defStyleAttr, View header, int headerDividersEnabled) {
        super(context, attrs, defStyleAttr);

        a(context, attrs);
    }

    private void a(Context context, AttributeSet attrs) {
        // Parse attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, t.l.er,
                t.b.b, 0);

        // The value is read with getColor and defaults to -1, so without the attribute no cap
        // applies.
        this.a = typedArray.getColor(t.l.es, b_3);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (a > b_3) {
            int height = b(a);
            // This replaces the parent's height spec, so the parent's own limit is dropped;
            // AT_MOST still lets the list be shorter, for example at most 400 px for 200 dip at
            // density 2.0.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int b(int dip){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    /**
     * No new layout is requested here, so a changed cap takes effect at the next measure pass.
     */
    public void a(int a) {
        this.a = a;
    }
}
