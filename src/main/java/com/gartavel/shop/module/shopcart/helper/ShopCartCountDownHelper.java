/*
 * Drives the shopping cart promotion countdowns shown in a RecyclerView. bind captures the layout
 * manager, item count and data list, and startCountDown records a start time. startTimer then runs
 * a HelperCountDownTimer whose ticks call refreshVisibleItems, which updates each visible
 * CountdownView from its promotion's responseTimeMillis and countDown. Any expired promotion, and
 * the timer finishing, lead to checkCountDownOver, which shows one alert dialog at a time and,
 * after three alerts, stays silent for a minute. dialogShowing, overCount and lastOverTimeMillis
 * are shared with HelperCountDownTimer and CountDownOverRunnable.
 */
package com.gartavel.shop.module.shopcart.helper;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.iwgang.countdownview.CountdownView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.shopcart.bean.ShopcartBean;
import com.gartavel.utils.DialogUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ShopCartCountDownHelper {

    private static final String TAG = "ShopCartCountDownHelper";
    private static final int MAX_OVER_COUNT = 3;
    private static final int RESET_INTERVAL_MILLIS = 60 * 1000;
    private CountDownTimer timer;
    private long startTimeMillis;
    /**
     * Total countdown in seconds from the last startCountDown; startTimer subtracts the time
     * elapsed since startTimeMillis from it.
     */
    private long countDownSeconds;

    // each time you get a response from server,
    // items and itemCount may be changed,
    // so you have to call [re]bind before start count down
    private RecyclerView.LayoutManager layoutManager;
    private int itemCount;
    private List<Object> items;

    /**
     * True while an alert is on screen. It is set after the dialog is shown and cleared by
     * CountDownOverRunnable, so repeated expiries across ticks show only one dialog.
     */
    AtomicBoolean dialogShowing = new AtomicBoolean(false);
    OnCountDownOverListener listener;
    /**
     * Alerts shown since the last reset. Reaching MAX_OVER_COUNT stamps lastOverTimeMillis, and
     * HelperCountDownTimer zeroes both a minute later.
     */
    int overCount = 0;
    long lastOverTimeMillis = 0;

    private Context context;

    public ShopCartCountDownHelper(Context context) {
        this.context = context;
    }

    /**
     * you have to bind every time response changed
     *
     * @param view  current view (RecyclerView)
     * @param items current data list
     */
    public void bind(RecyclerView view, List<Object> items) {
        layoutManager = view.getLayoutManager();
        // The adapter must already be set on the view, because its item count is read here.
        itemCount = view.getAdapter().getItemCount();
        this.items = items;
    }

    public void setListener(OnCountDownOverListener listener) {
        this.listener = listener;
    }

    public void startCountDown(long countDownSeconds) {
        // Zero or negative durations start nothing and leave any running timer and the earlier
        // start time as they were.
        if (countDownSeconds <= 0)
            return;

        this.countDownSeconds = countDownSeconds;
        startTimeMillis = System.currentTimeMillis();
        startTimer();
    }

    public void startTimer() { // 设置倒计时的总时间（上次response的时间与间隔时间的差）和间隔时间
        // Cancelling first keeps a single timer ticking.
        if (timer != null)
            timer.cancel();

        long timeElapsed = System.currentTimeMillis() - startTimeMillis;
        // For example, a 30-second countdown started 12 s ago gives 30000 - 12000 = 18000 ms
        // remaining, ticking every 1000 ms. When nothing remains, no new timer starts and the old
        // one stays cancelled.
        long remainMillis = countDownSeconds * 1000 - timeElapsed;
        if (remainMillis <= 0) return;

        timer = new HelperCountDownTimer(this, remainMillis, 1000);
        timer.start();
    }

    public void cancelTimer() {
        if (timer != null)
            timer.cancel();
    }

    /**
     * refresh Visible items time
     */
    final void refreshVisibleItems() {
        // Does nothing until bind has supplied a layout manager and a list.
        if (itemCount < 0 || layoutManager == null || items == null)
            return;

        // Only LinearLayoutManager is handled, because the first visible position is needed to map
        // children to list indices.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            int top = llm.findFirstVisibleItemPosition();
            int childCount = llm.getChildCount();
            for (int i = 0; i <= childCount; i++) {
                View child = llm.getChildAt(i);
                if (child == null) continue;
                // Child i is mapped to list index first visible position + i.
                int position = top + i;
                CountdownView cvTime = (CountdownView) child.findViewById(R.id.cvTime);
                if (cvTime == null)
                    continue;
                if (position < items.size() && items.get(position) instanceof ShopcartBean.ShopCartPromotion) {
                    ShopcartBean.ShopCartPromotion itemSC = (ShopcartBean.ShopCartPromotion) items.get(position);
                    long timeElapsed = System.currentTimeMillis() - itemSC.responseTimeMillis;
                    // For example, countDown 120 with a response 30 s old gives 120000 - 30000 =
                    // 90000 ms left.
                    long timeRemain = itemSC.countDown * 1000 - timeElapsed;
                    // Promotions without a countdown are left alone. Expired ones keep their last
                    // shown time but still reach checkCountDownOver.
                    if (itemSC.countDown > 0) {
                        if (timeRemain > 0) {
                            cvTime.updateShow(timeRemain);
                        }
                        checkCountDownOver(timeRemain);
                    }
                }
            }
        }
    }

    /**
     * if there are any items over-time, show alert dialog, which notifies the listener
     */
    final void checkCountDownOver(long timeRemain) {
        if (timeRemain <= 0) {
            if (dialogShowing.get()) return;
            // Within a minute of the third alert no dialog is shown, and expiries stay silent
            // until HelperCountDownTimer resets the count.
            if (isOverLimit()) return;
            String msg = context.getString(R.string.shopping_cart_activity_countdown_over);
            String title = context.getString(R.string.dialog_info);
            DialogUtils.showTitledDialog(context, title, msg,
                    context.getString(R.string.dialog_ok), new CountDownOverRunnable(this));
            dialogShowing.set(true);
            // From the third alert on, each alert restamps lastOverTimeMillis, starting a new
            // one-minute quiet period.
            overCount++;
            if (overCount >= MAX_OVER_COUNT) {
                lastOverTimeMillis = System.currentTimeMillis();
            }
        }
    }

    private boolean isOverLimit() {
        // True only when the limit is reached and at most 60000 ms have passed since it was
        // stamped.
        return overCount >= MAX_OVER_COUNT &&
                System.currentTimeMillis() - lastOverTimeMillis <= RESET_INTERVAL_MILLIS;
    }


    public interface OnCountDownOverListener {
        void onCountDownOver();
    }
}
