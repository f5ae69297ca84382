/*
 * Retrofit callback that fills a TeamSummaryFragment's team list from a reply and pushes the list
 * into the fragment's adapter, writing the fragment's fields directly.
 */
package com.gartavel.shop.module.orderhall.list;

import com.gartavel.shop.module.account.bean.TeamBaseBean;
import com.gartavel.utils.GsonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TeamSummaryCallback implements Callback {
    final TeamSummaryFragment fragment;

    TeamSummaryCallback(TeamSummaryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A failed call changes nothing on the fragment.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.body() != null) {
            // The body is turned back into text and parsed as TeamBaseBean. Its data part is then
            // parsed a second time into the list type that TeamListTypeToken supplies.
            TeamBaseBean bean = GsonUtils.getGson().fromJson(response.body().toString(), TeamBaseBean.class);
            fragment.teams = GsonUtils.getGson().fromJson(bean.getData(), new TeamListTypeToken(this).getType());
            fragment.adapter.update(fragment.teams);
        }
    }
}
