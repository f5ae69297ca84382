/*
 * RecyclerView that caps fling speed: before the normal fling runs, the velocity on each axis is
 * clamped to at most 8000 in either direction.
 */
package com.gartavel.shop.module.account.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SpeedRecyclerView extends RecyclerView{
    private static final float FLING_FACTOR = 0.5f; // 滑动速度
    private static final int MAX_FLING_VELOCITY = 8000;  // 最大速度 值越大速度越快
    public SpeedRecyclerView(Context context) {
        super(context);
    }

    public SpeedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        velocityX = clampVelocity(velocityX);
        velocityY = clampVelocity(velocityY);
        return super.fling(velocityX, velocityY);
    }

    /**
     * Keeps the sign: 12000 becomes 8000, −12000 becomes −8000, and 0 or in-range values pass
     * unchanged.
     */
    private int clampVelocity(int velocity) {
        if (velocity > 0) {
            return Math.min(velocity, MAX_FLING_VELOCITY);
        } else {
            return Math.max(velocity, -MAX_FLING_VELOCITY);
        }
    }
}
