/*
 * Serves as the retry callback after an authorization refresh. On success it saves the returned
 * user to preferences, and also a token parsed from the body when the body is not empty. In every
 * outcome onFinish re-executes the original task so the request is sent again.
 */
package com.gartavel.http.core;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.bean.TokenBean;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.TokenPrefs;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.utils.JsonUtils;
import com.gartavel.utils.StringUtils;

class UserSaveCallback implements ResponseCallback<UserBean> {
    final HttpClientTask task;

    UserSaveCallback(HttpClientTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(UserBean data, HttpResponse response) {
        new UserPrefs(task.context).saveUser(data);
        if (StringUtils.isNotEmpty(response.body)) {
            TokenBean token = JsonUtils.fromJson(response.body, TokenBean.class);
            new TokenPrefs(task.context).saveToken(token);
        }
    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {
    }

    @Override
    public void onFinish(HttpResponse response) {
        // Runs after success or failure alike, so even a failed refresh re-sends the request.
        task.execute();
    }
}
