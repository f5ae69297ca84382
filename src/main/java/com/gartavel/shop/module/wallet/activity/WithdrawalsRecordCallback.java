/*
 * Retrofit callback that appends withdrawal records to the activity's list. The body's toString is
 * parsed as a WithdrawalsRecordBean, its getZfbtks entries are added to the shared records list,
 * and that list is handed to the adapter. The empty view is hidden once the list holds any item. A
 * null body, a null entry list or a failure changes nothing.
 */
package com.gartavel.shop.module.wallet.activity;

import android.view.View;

import com.gartavel.shop.module.wallet.bean.WithdrawalsRecordBean;
import com.gartavel.utils.GsonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WithdrawalsRecordCallback implements Callback {
    final  WithdrawalsRecordActivity withdrawalsActivity;

    WithdrawalsRecordCallback(WithdrawalsRecordActivity withdrawalsActivity) {
        this.withdrawalsActivity = withdrawalsActivity;
    }

    @Override public void onResponse( Call call,  Response response) {
        if (response.body() != null) {
            WithdrawalsRecordBean bean = GsonUtils.getGson().fromJson(response.body().toString(), WithdrawalsRecordBean.class);
            if (bean.getZfbtks() != null) {
                // addAll appends, so records from repeated responses accumulate instead of
                // replacing earlier ones.
                withdrawalsActivity. records.addAll(bean.getZfbtks());

                withdrawalsActivity.adapter.setRecords(  withdrawalsActivity.records);
                if (withdrawalsActivity. records.size() != 0) {
                    withdrawalsActivity.emptyView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override public void onFailure( Call call,  Throwable t) {

    }
}
