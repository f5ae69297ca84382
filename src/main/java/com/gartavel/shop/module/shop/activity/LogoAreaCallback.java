/*
 * Handles the logo area response by finding each entry with a fixed title and storing its children
 * as the activity's selectable areas, with their titles. It then attaches the area picker listener
 * to four views and shows the last child. A failed request shows the error message as a long
 * toast.
 */
package com.gartavel.shop.module.shop.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.shop.bean.LogoAreBean;
import com.gartavel.utils.ToastUtils;

import java.util.ArrayList;

class LogoAreaCallback implements ResponseCallback<LogoAreBean> {
    final FreeSpecialAreaActivity activity;

    LogoAreaCallback(FreeSpecialAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LogoAreBean response, HttpResponse httpResponse) {
        if (response != null && response.getLogoArea() != null && response.getLogoArea().size() != 0) {
            // Each matching entry repeats the whole setup, so with several matches the last one
            // wins.
            for (LogoAreBean.LogoAreaBean logoAreaBean : response.getLogoArea()) {
                if (logoAreaBean.getTitle().equals("1元专区")) {
                    activity.areaList = logoAreaBean.getChildren();
                    activity.areaTitles = new ArrayList<>();
                    for (int ii = 0; ii < activity.areaList.size(); ii++) {
                        activity.areaTitles.add(activity.areaList.get(ii).getTitle());
                    }
                    // The listeners are attached only after areaList and areaTitles are filled.
                    activity.headerTitle.setOnClickListener(activity.headerClickListener);
                    activity.bottomMoreButton.setOnClickListener(activity.headerClickListener);
                    activity.headerMoreButton.setOnClickListener(activity.headerClickListener);
                    activity.moreButton.setOnClickListener(activity.headerClickListener);
                    // Starts on the last child, so index 2 of three; an empty children list gives
                    // -1.
                    activity.currentIndex = activity.areaList.size() - 1;
                    activity.showCurrentArea();
                }
            }
        }
    }

    @Override
    public void onFinish(HttpResponse httpResponse) {
    }

    @Override
    public void onFailure(HttpResponse httpResponse, Throwable throwable) {
        ToastUtils.showLongToast(throwable.getMessage());
    }
}
