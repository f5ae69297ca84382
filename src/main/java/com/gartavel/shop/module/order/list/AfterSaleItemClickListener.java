/*
 * Routes taps on after-sale list items by the tapped view's id: the cancel button opens the
 * fragment's cancel confirmation, and the apply button opens the refund screen for that order.
 */
package com.gartavel.shop.module.order.list;

import android.view.View;

import com.gartavel.shop.R;
import com.gartavel.shop.module.order.activity.ApplyRefundActivity;
import com.gartavel.shop.module.order.adapter.AfterSaleAdapter;
import com.gartavel.shop.module.order.bean.OrderBean;

class AfterSaleItemClickListener implements AfterSaleAdapter.AfterSaleActionListener {

    final AfterSaleListFragment fragment;

    AfterSaleItemClickListener(AfterSaleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemAction(View v, OrderBean bean) {
        // Ids other than these two are ignored.
        switch (v.getId()) {
            case R.id.tvCancel:
                fragment.showCancelDialog(bean);
                break;
            case R.id.tvApply:
                ApplyRefundActivity.start(fragment.context, bean);
                break;
        }
    }
}
