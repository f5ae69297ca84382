/*
 * Builds tab views for SmartTabLayout. Each tab inflates the shared common tab layout without
 * attaching it, and the pager adapter's title for that position is shown.
 */
package com.gartavel.shop.module.common.tab;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class TabViewCreator implements SmartTabLayout.TabProvider {
    private Context context;
    public TabViewCreator(Context context) {
        this.context = context;
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        View tab = LayoutInflater.from(context).inflate(R.layout.item_common_tab,
                container, false);
        // The title is set only when the layout's root is a TextView; any other root is returned
        // untitled.
        if (tab instanceof TextView) {
            ((TextView) tab).setText(adapter.getPageTitle(position));
        }

        return tab;
    }
}
