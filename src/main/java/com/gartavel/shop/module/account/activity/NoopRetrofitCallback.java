/*
 * Retrofit callback for the upgrade screen whose response and failure handlers are both empty, so
 * a finished call leaves the screen and its data unchanged.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.utils.MiscUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NoopRetrofitCallback implements Callback<MiscUtils> {
    final NewUpgradeMemberActivity activity;


    NoopRetrofitCallback(NewUpgradeMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<MiscUtils> call, Response<MiscUtils> response) {
    }

    @Override
    public void onFailure(Call<MiscUtils> call, Throwable t) {
    }
}
