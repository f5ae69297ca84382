/*
 * Shows a list of strings one at a time in a TextSwitcher. Each new line slides up from below
 * while the old one leaves upward. setTextList resets to the first line and, when there are two or
 * more lines, posts the view itself as a Runnable. Each run advances the position, swaps the text,
 * tells the listener and posts itself again. The loop goes on until the list is replaced with
 * fewer than two lines or the view leaves the window.
 */
package com.gartavel.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text at a time, rolled upward to the next line every few seconds, in a loop.
 */
public class AutoVerticalViewView extends TextSwitcher implements ViewSwitcher.ViewFactory, Runnable {
    /**
     * Delay in milliseconds between two rolls; the 500 ms slide runs inside it.
     */
    private static final long INTERVAL = 3000;
    private final List<String> texts = new ArrayList<>();
    private int position;
    private OnItemChangeListener itemChangeListener;

    public AutoVerticalViewView(Context context) {
        this(context, null);
    }

    public AutoVerticalViewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // Offsets are fractions of the view's own height: new text enters from one height below (1
        // to 0), and old text leaves to one height above (0 to -1).
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    @Override
    public View makeView() {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setSingleLine(true);
        return text;
    }

    /** Replaces the lines and starts again at the first one. */
    public void setTextList(List<String> list) {
        texts.clear();
        if (list != null) texts.addAll(list);
        position = 0;
        // Drops any pending roll first, so repeated calls never leave two loops posted.
        removeCallbacks(this);
        setCurrentText(texts.isEmpty() ? "" : texts.get(0));
        if (texts.size() > 1) postDelayed(this, INTERVAL);
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        this.itemChangeListener = listener;
    }

    @Override
    public void run() {
        // Stops the loop when there is no other line to roll to.
        if (texts.size() < 2) return;
        // Wraps to 0 after the last line; with three lines the positions run 1, 2, 0, 1.
        position = (position + 1) % texts.size();
        setText(texts.get(position));
        if (itemChangeListener != null) itemChangeListener.onItemChange(position);
        postDelayed(this, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending run is removed so nothing posts after the view leaves the window.
        // Reattaching does not restart the loop; setTextList must be called again.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    public interface OnItemChangeListener {
        void onItemChange(int position);
    }
}
