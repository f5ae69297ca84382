/*
 * Toggles one history product's selection on tap, updating the bean, the tapped view and the
 * adapter's selectedIds together; the date header's own flag is left unchanged.
 */
package com.gartavel.shop.module.account.adapter;

import android.view.View;

import com.gartavel.shop.module.account.bean.HistoryBean;

class HistoryItemSelectListener implements View.OnClickListener {
    final HistoryAdapter adapter;

    HistoryItemSelectListener(HistoryAdapter am) {
        adapter = am;
    }

    @Override
    public void onClick(View v) {
        HistoryBean bean = (HistoryBean) v.getTag();
        bean.selected = !bean.selected;
        v.setSelected(bean.selected);
        if (bean.selected) {
            adapter.selectedIds.add(bean.id);
        } else {
            adapter.selectedIds.remove(bean.id);
        }
    }
}
