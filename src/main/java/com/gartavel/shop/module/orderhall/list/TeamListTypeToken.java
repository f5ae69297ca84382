/*
 * Gson TypeToken that captures the generic type List<TeamBean> so a JSON array can be parsed into
 * team beans; it also keeps a callback reference.
 */
package com.gartavel.shop.module.orderhall.list;

import com.google.gson.reflect.TypeToken;
import com.gartavel.shop.module.account.bean.TeamBean;

import java.util.List;

class TeamListTypeToken extends TypeToken<List<TeamBean>> {
    final TeamSummaryCallback listener;

    TeamListTypeToken(TeamSummaryCallback listener) {
        this.listener = listener;
    }
}
