/*
 * Vertical NestedScrollView with a rubber-band pull. When the content is scrolled to its top or
 * bottom, finger movement shifts the child view by a quarter of the drag. On release or cancel the
 * child is laid back at its recorded bounds with a 200 ms slide. originRect holds those resting
 * bounds and is empty whenever no pull is active, which is what hasMoved reads. The pull logic
 * runs first and the normal scroll handling still receives every event.
 */
package com.gartavel.shop.module.account.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * @desc 自定义ScrollView
 */
public class MyScrollView extends NestedScrollView {

    private View contentView;
    private Rect originRect = new Rect();
    /**
     * The child moves by 1/DRAG_DIVISOR of the finger travel.
     */
    private static final int DRAG_DIVISOR = 4;
    private float lastY;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the first child becomes the shifted view; with no children contentView stays null and
     * touches fall back to plain scrolling.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentView == null)
            return super.onTouchEvent(ev);
        handleTouch(ev);
        return super.onTouchEvent(ev);

    }

    public void handleTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: //手指按下
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:  //手指抬起
                if (hasMoved()) {
                    resetPosition();
                }
                break;
            case MotionEvent.ACTION_MOVE: //手指移动
                float y = ev.getY();
                int diff = (int) (lastY - y); //最朴素的来个回弹
                // Integer division truncates: a 10 px step moves 2 px and a 3 px step moves 0, and
                // lastY still advances, so small remainders are lost.
                diff = diff / DRAG_DIVISOR;
                lastY = y;
                if (isAtEdge()) { //是否在ScrollView的顶部或者底部
                    // The first move at an edge only records the resting bounds; shifting starts
                    // on the next move.
                    if (originRect.isEmpty()) {
                        originRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
                    } else {
                        int newTop = contentView.getTop() - diff;
                        int newBottom = contentView.getBottom() - diff;
                        contentView.layout(contentView.getLeft(), newTop, contentView.getRight(), newBottom);
                    }
                    }
                break;
        }
    }

    // 重置位置
    public void resetPosition() {
        // 创建动画
        TranslateAnimation ta = new TranslateAnimation(0, 0, contentView.getTop(), originRect.top);
        ta.setDuration(200);
        contentView.startAnimation(ta);
        // 设置回到正常的布局位置
        contentView.layout(originRect.left, originRect.top, originRect.right, originRect.bottom);
        originRect.setEmpty();
    }

    //是否移动过
    public boolean hasMoved() {
        return !originRect.isEmpty();
    }

    //是否滚动到顶部或者底部
    public boolean isAtEdge() {
        // offset is how far the content can scroll; either end counts as an edge, and content no
        // taller than the view counts only when scrollY is 0.
        int offset = contentView.getMeasuredHeight() - this.getHeight();
        int scrollY = getScrollY();
        return (scrollY==0)||(offset==scrollY);
    }
}
