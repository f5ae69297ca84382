/*
 * Hides the soft keyboard when a touch starts outside the input fields a subclass names.
 * dispatchTouchEvent checks only ACTION_DOWN. Touches on getIgnoreTouchViews pass straight on, and
 * no ids from getEditTextIds means nothing is done. Otherwise the keyboard is hidden only if the
 * focused view is one of those EditTexts and the touch falls outside all of them. Every path still
 * hands the event to super.dispatchTouchEvent, so child views receive the touch as usual.
 */
package com.gartavel.shop.base.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.gartavel.utils.KeyboardUtils;

/**
 * 清除控件焦点的Activity
 */
public abstract class KeyBoardBaseActivity extends BaseActivity {

    /**
     * 指定id列表，如果view和它们匹配，就清除其焦点
     * @param view view可以为null
     * @param ids 要匹配的id
     */
    public void clearFocusIfMatch(View view, int... ids) {
        if (view == null || ids == null || ids.length <= 0)
            return;
        // Stops at the first matching id, so focus is cleared at most once.
        for (int id : ids) {
            if (view.getId() == id) {
                view.clearFocus();
                break;
            }
        }
    }

    public boolean isEditTextWithId(View v, int... ids) {
        // A null or non-EditText view gives false; ids must not be null when v is an EditText.
        if (v instanceof EditText) {
            EditText etf = (EditText) v;
            for (int id : ids) {
                if (etf.getId() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isTouchInsideViews(View[] views, MotionEvent ev) {
        if (views == null || views.length == 0) {
            return false;
        }
        int[] loc = new int[2];
        int x, y;
        for (View v : views) {
            v.getLocationOnScreen(loc);
            x = loc[0];
            y = loc[1];
            // Bounds are strict: for a view at x 100 with width 200, a touch at 150 is inside but
            // 100 and 300 are not, so touches on an edge count as outside.
            if (ev.getX() > x && ev.getX() < (x + v.getWidth())
                    && ev.getY() > y && ev.getY() < (y + v.getHeight())) {
                return true;
            }
        }
        return false;
    }

    public boolean isTouchInsideViewIds(int[] ids, MotionEvent ev) {
        View v;
        int[] loc = new int[2];
        int x, y;
        for (int id : ids) {
            v = findViewById(id);
            // Ids with no view in this layout are skipped rather than failing.
            if (v != null) {
                v.getLocationOnScreen(loc);
                x = loc[0];
                y = loc[1];
                if (ev.getX() > x && ev.getX() < (x + v.getWidth())
                        && ev.getY() > y && ev.getY() < (y + v.getHeight())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            /***
             * 点击指定区域，不隐藏输入法
             */
            if (isTouchInsideViews(getIgnoreTouchViews(), ev)) {
                return super.dispatchTouchEvent(ev);
            }
            int[] editTextViewIDS = getEditTextIds();
            if (editTextViewIDS == null || editTextViewIDS.length == 0) {
                return super.dispatchTouchEvent(ev);
            }
            boolean touchFlag = isEditTextWithId(getCurrentFocus(), editTextViewIDS);
            if (touchFlag) {
                if (isTouchInsideViewIds(editTextViewIDS, ev)) {
                    return super.dispatchTouchEvent(ev);
                }
                KeyboardUtils.hideKeyboardForActivity(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 返回输入框id，点击这些输入框以外的地方时隐藏输入法
     */
    public int[] getEditTextIds() {
        // Null by default, which turns keyboard hiding off.
        return null;
    }


    /***
     * 指定点击时不隐藏输入法的View
     */
    public View[] getIgnoreTouchViews() {
        return null;
    }
}
