/*
 * Stores the banner list from the home banner request in the fragment's recommendBanner.
 * Completion is counted in onFinish, which bumps loadCount and calls updateContent, so the page
 * refreshes only after the roll request has finished too.
 */
package com.gartavel.shop.module.home.fragment;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.home.bean.HomeBannerBean;

import java.util.ArrayList;

class BannerCallback implements ResponseCallback<ArrayList<HomeBannerBean>> {

    final HomeFragment owner;

    BannerCallback(HomeFragment f){
        owner = f;
    }


    @Override
    public void onSuccess(ArrayList<HomeBannerBean> homeBannerBeans, HttpResponse response) {
        // A failed request leaves the previous list in place.
        owner.recommendBanner.banners = homeBannerBeans;
    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {

    }

    @Override
    public void onFinish(HttpResponse response) {

        owner.loadCount++;
        owner.updateContent();
    }
}
