/*
 * Full-screen popup that inflates a layout into a FrameLayout backdrop inside a PopupWindow and
 * animates it in and out. PopupBuilder collects color, duration, clickability and animation, and
 * build() passes itself to the private constructor, which copies those values. The chosen
 * PopAnimation drives both the content's gravity and which show and hide animators run. Backdrop
 * clicks go to DismissClickListener and the back key to BackKeyListener, and both call dismiss;
 * dismiss notifies the dismiss listener and starts a hide animation carrying animatorListener
 * instead of closing the window itself.
 */
package com.gartavel.shop.view.popwindow;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.gartavel.shop.R;

public class PopupPanel {

    /**
     * One listener instance is shared by both hide animations, so every dismiss attaches the same
     * object.
     */
    private Animator.AnimatorListener animatorListener = new DismissAnimatorListener(this);
    private View contentView;
    private FrameLayout container;
    private PopAnimation animation;
    private int duration;
    private OnPopupDismissListener dismissListener;
    OnPopupClickListener clickListener;
    PopupWindow popupWindow;

    private PopupPanel(Context context, int layoutRes, PopupBuilder b) {
        LayoutInflater inflater = LayoutInflater.from(context);
        container = new FrameLayout(context);
        container.setBackgroundColor(context.getResources().getColor(R.color.transparent_fifty_percent));
        popupWindow = new PopupWindow(container, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Inflating against container without attaching gives contentView
        // FrameLayout.LayoutParams, which the cast below depends on; the view is added to
        // container only after its gravity is set.
        contentView = inflater.inflate(layoutRes, container, false);
        container.setBackgroundColor(b.backgroundColor);
        container.setClickable(b.clickable);
        animation = b.animation;
        duration = b.duration;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        // animation must not be null, because equals is called on it here and again in show and
        // dismiss. Fade centres the content; slide-from-bottom pins it to the bottom edge.
        if (animation.equals(PopAnimation.FADE_OUT_CENTER)) {
            layoutParams.gravity = Gravity.CENTER;
        } else if (animation.equals(PopAnimation.POP_FROM_BOTTOM)) {
            layoutParams.gravity = Gravity.BOTTOM;
        }
        contentView.setLayoutParams(layoutParams);
        // Kept GONE until show makes it visible right before starting the entrance animation.
        contentView.setVisibility(View.GONE);
        container.addView(contentView);
        container.setOnClickListener(new DismissClickListener(this, b));
        // Focus on the window and focus-in-touch-mode on the container let the container receive
        // the back key for BackKeyListener; ADJUST_RESIZE resizes the window when the soft
        // keyboard opens.
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        container.setOnKeyListener(new BackKeyListener(this));
    }

    public void setClickListener(OnPopupClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDismissListener(OnPopupDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Does nothing if already showing. parent only supplies the window token; the window is
     * MATCH_PARENT in both directions, so it is placed centred with no offset.
     */
    public void show(View parent) {
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
            contentView.setVisibility(View.VISIBLE);
            if (animation.equals(PopAnimation.FADE_OUT_CENTER)) {
                showCenterAnim(contentView);
            } else if (animation.equals(PopAnimation.POP_FROM_BOTTOM)) {
                showBottomAnim(contentView);
            }
        }
    }

    /**
     * Does nothing unless showing. The dismiss listener fires before the hide animation starts,
     * not after it ends, and the window is not closed here directly but left to animatorListener
     * on the hide animator.
     */
    public void dismiss() {
        if (popupWindow.isShowing()) {
            if (dismissListener != null)
                dismissListener.onPopupDismiss();
            if (animation.equals(PopAnimation.FADE_OUT_CENTER)) {
                hideCenterAnim(contentView, animatorListener);
            } else if (animation.equals(PopAnimation.POP_FROM_BOTTOM)) {
                hideBottomAnim(contentView, animatorListener);
            }
        }
    }

    /**
     * Looks up a view inside the inflated content only; the unchecked cast means a wrong T fails
     * with ClassCastException where the result is assigned.
     */
    public <T extends View> T findViewById(int id) {
        return (T) contentView.findViewById(id);
    }

    private void showCenterAnim(View target) {
        final String ALPHA = "alpha";
        final String SCALE_X = "scaleX";
        final String SCALE_Y = "scaleY";

        // Alpha and both scales grow together from 0 to 1 over duration milliseconds, so the
        // content expands from its default centre pivot while fading in.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(ALPHA, 0.0f, 1.0f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(SCALE_X, 0.0f, 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(SCALE_Y, 0.0f, 1.0f);

        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(target, alpha, scaleX, scaleY);
        anim.setDuration(duration).start();
    }

    private void hideCenterAnim(View target, Animator.AnimatorListener listener) {
        final String ALPHA = "alpha";
        final String SCALE_X = "scaleX";
        final String SCALE_Y = "scaleY";

        // Reverse of showCenterAnim, shrinking and fading to 0, with animatorListener attached
        // before start so it is registered for the end of the run.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(ALPHA, 1.0f, 0.0f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(SCALE_X, 1.0f, 0.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(SCALE_Y, 1.0f, 0.0f);

        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(target, alpha, scaleX, scaleY);
        anim.setDuration(duration);
        anim.addListener(listener);
        anim.start();
    }

    private void showBottomAnim(View target) {
        final String ALPHA = "alpha";
        final String TRANSLATION_Y = "translationY";

        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(ALPHA, 0.0f, 1.0f);
        // Slides up from 200 pixels below its resting position to 0 while fading in; translationY
        // is in pixels, so the distance does not scale with screen density.
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat(TRANSLATION_Y, 200.0f, 0.0f);

        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(target, alpha, translationY);
        anim.setDuration(duration).start();

    }

    private void hideBottomAnim(View target, Animator.AnimatorListener listener) {
        final String ALPHA = "alpha";
        final String TRANSLATION_Y = "translationY";

        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(ALPHA, 1.0f, 0.0f);
        // Mirror of showBottomAnim: moves from 0 to 200 pixels down while fading out, with
        // animatorListener attached.
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat(TRANSLATION_Y, 0, 200.0f);

        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(target, alpha, translationY);
        anim.setDuration(duration);
        anim.addListener(listener);
        anim.start();

    }

    /**
     * Fluent settings for PopupPanel, where each setter returns this. Defaults are a 500 ms
     * duration, FADE_OUT_CENTER and not clickable, with backgroundColor left at 0 unless set.
     */
    public static class PopupBuilder {

        /**
         * Package-private because DismissClickListener reads it at click time through the builder
         * reference it holds.
         */
        boolean clickable;
        private Context context;
        private int layoutId;
        private int duration = 500;
        private int backgroundColor;
        private PopAnimation animation = PopAnimation.FADE_OUT_CENTER;


        public PopupBuilder(Context context, int layoutId) {
            this.context = context;
            this.layoutId = layoutId;
        }

        public PopupBuilder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public PopupBuilder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public PopupBuilder setClickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public PopupBuilder setAnimation(PopAnimation animation) {
            this.animation = animation;
            return this;
        }

        /**
         * Each call makes a new panel and PopupWindow from the current settings, so the builder
         * can be reused.
         */
        public PopupPanel build() {
            return new PopupPanel(context, layoutId, this);
        }

    }
}
