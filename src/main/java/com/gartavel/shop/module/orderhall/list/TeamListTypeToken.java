package com.gartavel.shop.module.orderhall.list;

import com.google.gson.reflect.TypeToken;
import com.gartavel.shop.module.account.bean.TeamBean;

import java.util.List;

class TeamListTypeToken extends TypeToken<List<TeamBean>> {
    final TeamCallback2 listener;

    TeamListTypeToken(TeamCallback2 listener) {
        this.listener = listener;
    }
}
