/*
 * Turns a tab selection in FlowFragment into a new price_id filter and then refreshes the list
 * with it.
 */
package com.gartavel.shop.module.orderhall.list;

import android.support.design.widget.TabLayout;

import com.gartavel.shop.module.orderhall.bean.FlowIndustryBean;

class TabSelectListener implements TabLayout.OnTabSelectedListener {
    final FlowFragment fragment;

    TabSelectListener(FlowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // For example, tab 2 reads industries.get(1) and uses that industry's id.
        if (tab.getPosition() == 0) {
            fragment.params.put("price_id", "");
        } else {
            // Concatenating with an empty string turns the id into text, since params holds only
            // strings.
            fragment.params.put("price_id", ((FlowIndustryBean) fragment.industries.get(tab.getPosition() - 1)).getId()+"");
        }
        // Params are pushed to the list view before refresh runs, so it sees the new filter.
        fragment.listView.setParams(fragment.params);
        fragment.listView.refresh();

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
