/*
 * Receives the industry list for FlowFragment's hall mode and turns it into filter tabs; failures
 * show the server message and clear the login flag on return code 20001.
 */
package com.gartavel.shop.module.orderhall.list;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.orderhall.bean.FlowIndustryBean;
import com.gartavel.utils.ToastUtils;

import java.util.List;

class IndustryListCallback implements ResponseCallback<List<FlowIndustryBean>> {
    final FlowFragment fragment;

    IndustryListCallback(FlowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<FlowIndustryBean> result, HttpResponse response) {
        // With no industries, industries stays null and no tabs are added, so the list keeps its
        // unfiltered first load.
        if (result == null || result.size() == 0) {
            return;
        }
        // Stored before setupTabs runs, because setupTabs reads it to label each tab.
        fragment.industries = result;
        fragment.setupTabs();
    }

    @Override
    public void onFailure(HttpResponse errorResponse, Throwable throwable) {
        ToastUtils.showLongToast(errorResponse.message);
        if (errorResponse.returnCode == 20001) {
            //未登陆，清除登陆状态
            UserPrefs preferencesHelper = new UserPrefs(fragment.context);
            preferencesHelper.setLoggedIn(false);
        }
    }

    @Override
    public void onFinish(HttpResponse response) {

    }
}
