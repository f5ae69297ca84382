/*
 * Toggles the selected flag of the product stored in the tapped select box's tag and mirrors it on
 * the view. It adds or removes the product id in the adapter's selectedIds so that the flag and
 * the set stay in step.
 */
package com.gartavel.shop.module.account.adapter;

import android.view.View;

import com.gartavel.shop.module.home.bean.HomeListBean;

class SelectClickListener implements View.OnClickListener {
    final ProductAttentionAdapter adapter;

    SelectClickListener(ProductAttentionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        HomeListBean bean = (HomeListBean) v.getTag();
        bean.selected = !bean.selected;
        v.setSelected(bean.selected);
        if (bean.selected) {
            adapter.selectedIds.add(bean.id);
        } else {
            adapter.selectedIds.remove(bean.id);
        }

    }
}
