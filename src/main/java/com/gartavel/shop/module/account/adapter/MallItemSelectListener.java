/*
 * Toggles one mall row's selection on tap, keeping the bean's flag, the tapped view's selected
 * state and the adapter's selectedIds in step.
 */
package com.gartavel.shop.module.account.adapter;

import android.view.View;

import com.gartavel.shop.module.mall.bean.MallBean;

class MallItemSelectListener implements View.OnClickListener {
    final MallAdapter adapter;

    MallItemSelectListener(MallAdapter am) {
        adapter = am;
    }

    public void onClick(View v) {
        MallBean bean = (MallBean) v.getTag();
        bean.selected = !bean.selected;
        v.setSelected(bean.selected);
        if (bean.selected) {
            adapter.selectedIds.add(bean.id);
        } else {
            adapter.selectedIds.remove(bean.id);
        }
    }
}
