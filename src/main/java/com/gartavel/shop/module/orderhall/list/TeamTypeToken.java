/*
 * Gson TypeToken subclass that captures List<TeamBean>, so TeamCallback can decode a JSON array
 * into team objects.
 */
package com.gartavel.shop.module.orderhall.list;

import com.google.gson.reflect.TypeToken;
import com.gartavel.shop.module.account.bean.TeamBean;

import java.util.List;

class TeamTypeToken extends TypeToken<List<TeamBean>> {
    final TeamCallback callback;

    TeamTypeToken(TeamCallback callback) {
        this.callback = callback;
    }


}
