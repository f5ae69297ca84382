package com.gartavel.shop.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.constants.UserSession;
import com.gartavel.shop.R;

/**
 * The main tabs (home, mall, find, cart, user; numbered 1 to 5 like MainActivityTab's) at the foot
 * of a list screen. It stays hidden until the list scrolls past its first items. Tapping another
 * tab selects it and reports it to the screen's listener; tapping the selected tab reports a
 * reselect, which the screens use to scroll back to the top. The cart tab shows the cart count.
 */
public class BottomBarLayout extends LinearLayout implements View.OnClickListener {
    // MainActivityTab's TAB_CART; named here so the view builds apart from it.
    private static final int CART_TAB = 4;
    private final TextView[] tabs = new TextView[5];
    private final String[] labels;
    private int selectedTab;
    private boolean alreadySelected;
    private BottomBarTabListener tabListener;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xFFFFFFFF);
        labels = getResources().getStringArray(R.array.bottom_bar_tabs);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = new TextView(context);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setPadding(0, padding, 0, padding);
            tabs[i].setText(labels[i]);
            tabs[i].setTag(i + 1);
            tabs[i].setOnClickListener(this);
            addView(tabs[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setVisibility(GONE);
    }

    /** Marks tab 1..5 as the current one. */
    public void selectTab(int tab) {
        selectedTab = tab;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(getContext(),
                    i + 1 == tab ? R.color.colorPrimary : android.R.color.darker_gray));
        }
    }

    public void setCurrentItem(int tab) {
        selectTab(tab);
    }

    /** The style of the bar is the tab it shows as current. */
    public void setStyle(int tab) {
        selectTab(tab);
    }

    public void setTabListener(BottomBarTabListener listener) {
        this.tabListener = listener;
    }

    public void setOnTabClickListener(BottomBarTabListener listener) {
        setTabListener(listener);
    }

    /** Whether the last tapped tab was the selected one. */
    public boolean isAlreadySelected() {
        return alreadySelected;
    }

    public boolean canScrollToTop() {
        return isAlreadySelected();
    }

    /** Shows the current cart count on the cart tab. */
    public void refresh() {
        int count = UserSession.getInstance().getUserId();
        tabs[CART_TAB - 1].setText(count > 0 ? labels[CART_TAB - 1] + " " + count : labels[CART_TAB - 1]);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        int tab = (Integer) v.getTag();
        alreadySelected = tab == selectedTab;
        if (alreadySelected) {
            if (tabListener != null) tabListener.onTabReselected();
            return;
        }
        if (tabListener != null) tabListener.onTabUnselected();
        selectTab(tab);
        if (tabListener != null) tabListener.onTabSelected();
    }

    public interface BottomBarTabListener {
        void onTabSelected();

        void onTabUnselected();

        void onTabReselected();
    }
}
