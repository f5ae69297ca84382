/*
 * Retrofit callback for the upgrade screen whose response and failure handlers are both empty, so
 * the call's outcome changes nothing on screen.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.utils.MiscUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpgradeMemberRetrofitCallback implements Callback<MiscUtils> {
    final UpgradeMemberActivity activity;

    UpgradeMemberRetrofitCallback(UpgradeMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<MiscUtils> call, Response<MiscUtils> response) {

    }

    @Override
    public void onFailure(Call<MiscUtils> call, Throwable t) {

    }
}
