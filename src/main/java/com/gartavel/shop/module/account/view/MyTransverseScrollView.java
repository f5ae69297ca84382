/*
 * NestedScrollView whose child can be dragged sideways with a rubber-band effect, controlled by
 * the static MyCodeActivity.currentTheme. For themes 0 and 3 a down event returns false without
 * reaching the superclass. Moves in one allowed direction shift the child by half the drag, and
 * moves the other way are consumed. On finger up the child is laid back at its recorded bounds
 * with a 200 ms slide. For any other theme the moves go only to the superclass. originRect holds
 * the resting bounds and is empty whenever no drag is active.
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

import com.gartavel.shop.module.account.activity.MyCodeActivity;

/**
 * @desc 自定义ScrollView
 */
public class MyTransverseScrollView extends NestedScrollView {

    private View contentView;
    private Rect originRect = new Rect();
    /**
     * The child moves by half the finger travel.
     */
    private static final int DRAG_DIVISOR = 2;
    private float lastX;

    public MyTransverseScrollView(Context context) {
        super(context);
    }

    public MyTransverseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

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
        return handleTouch(ev);

    }

    public boolean handleTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: //手指按下
                // Themes 0 and 3 are the only cases the move branch below handles.
                if(MyCodeActivity.currentTheme == 0 || MyCodeActivity.currentTheme==3)
                    return false;
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:  //手指抬起
                if (hasMoved()) {
                    resetPosition();
                }
                break;
            case MotionEvent.ACTION_MOVE: //手指移动
                float x = ev.getX();
                int diff = (int) (lastX - x); //最朴素的来个回弹
                // Truncating division: 9 px shifts 4 px and −9 px shifts −4 px.
                int shift = diff / DRAG_DIVISOR;
                lastX = x;
                // diff is lastX − x, so theme 0 acts on rightward finger motion (diff < 0) and
                // moves the child right, and theme 3 acts on leftward motion and moves it left.
                switch(MyCodeActivity.currentTheme) {
                    case 0:  //向左到边
                        if(diff<0) {
                            if (originRect.isEmpty()) {
                                originRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
                                // The first qualifying move only records bounds and lets the
                                // superclass scroll; later ones shift the child and still reach
                                // the superclass after the switch.
                                return super.onTouchEvent(ev);
                            } else {
                                int newLeft = contentView.getLeft() - shift;
                                int newRight = contentView.getRight() - shift;
                                contentView.layout(newLeft, contentView.getTop(), newRight, contentView.getBottom());
                            }
                        }else{
                            // Motion in the other direction is consumed here and never reaches the
                            // superclass.
                            return true;
                        }
                        break;
                    case 3:     //向右到边
                        if(diff>0) {
                            if (originRect.isEmpty()) {
                                originRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
                                return super.onTouchEvent(ev);
                            } else {
                                int newLeft = contentView.getLeft() - shift;
                                int newRight = contentView.getRight() - shift;
                                contentView.layout(newLeft, contentView.getTop(), newRight, contentView.getBottom());
                            }
                        }else{
                            return true;
                        }
                        break;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    // 重置位置
    public void resetPosition() {
        // 创建动画
        TranslateAnimation ta = new TranslateAnimation(contentView.getLeft(), originRect.left,0,0);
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
}
