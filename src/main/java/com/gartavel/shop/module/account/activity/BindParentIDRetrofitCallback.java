package com.gartavel.shop.module.account.activity;

import com.gartavel.utils.MiscUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the bind screen; response and failure both close the loading shown before
 * the request.
 */
class BindParentIDRetrofitCallback implements Callback<MiscUtils> {
    final BindParentIDActivity activity;

    BindParentIDRetrofitCallback(BindParentIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<MiscUtils> call, Response<MiscUtils> response) {
        activity.helper.dismiss();
    }

    @Override
    public void onFailure(Call<MiscUtils> call, Throwable t) {
        activity.helper.dismiss();
    }
}
