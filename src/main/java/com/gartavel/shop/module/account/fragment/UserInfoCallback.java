/*
 * Handles the user-profile response requested in loadRemoteData: stores the user in UserPrefs,
 * then asks the fragment to redraw from those prefs.
 */
package com.gartavel.shop.module.account.fragment;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.UserPrefs;

class UserInfoCallback implements ResponseCallback<UserBean> {
    final PersonInfoFragment fragment;

    UserInfoCallback(PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(HttpResponse httpResp) {
    }

    @Override
    public void onSuccess(UserBean response, HttpResponse httpResp) {
        // Marking the fetched user as logged in lets updateView show the user header; a null body
        // is saved unchanged.
        if (response != null)
            response.isLogin = true;

        UserPrefs pref = new UserPrefs(fragment.context);
        pref.saveUser(response);

        // Prefs are saved before this check, so the stored user is updated even when the fragment
        // is detached; only the view refresh is skipped.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.refresh();
    }

    @Override
    public void onFailure(HttpResponse httpResp, Throwable error) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.refresh();
    }
}
