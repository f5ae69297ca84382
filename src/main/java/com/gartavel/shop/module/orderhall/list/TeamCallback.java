/*
 * Retrofit callback for TeamListFragment's team request. It parses the body string as a
 * TeamBaseBean, decodes that bean's data field into a TeamBean list through TeamTypeToken, stores
 * the list in the fragment and hands it to the adapter.
 */
package com.gartavel.shop.module.orderhall.list;

import com.gartavel.shop.module.account.bean.TeamBaseBean;
import com.gartavel.utils.GsonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TeamCallback implements Callback {
    final TeamListFragment parent;

    TeamCallback(TeamListFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A null body stops here, leaving the list that is already shown in place.
        if (response.body()==null){
            return;
        }
        TeamBaseBean teamBaseBean=GsonUtils.getGson().fromJson(response.body().toString(),TeamBaseBean.class);
        parent.teams=GsonUtils.getGson().fromJson(teamBaseBean.getData(),new TeamTypeToken(this).getType());
        parent.adapter.update(parent.teams);

    }

    @Override
    public void onFailure(Call call, Throwable throwable) {

    }
}
