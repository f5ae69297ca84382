/*
 * Marks the signed days on the sign-in calendar. The day list from the reply goes to
 * calendarAdapter, and then the adapter is told which year and month are shown.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.bean.SignInDayBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ToastUtils;

class SignInDayCallback implements ResponseCallback {

    SignInDayCallback(FindSigninActivity activity) {
        this.activity = activity;
    }

    final FindSigninActivity activity;

    @Override
    public void onSuccess(Object tag, HttpResponse response) {
        if (response.body != null && !response.body.equals("")) {
            SignInDayBean bean = GsonUtils.getGson().fromJson(response.body, SignInDayBean.class);
            if (bean.getData().getDay() != null) {
                activity.calendarAdapter.setSignedDays(bean.getData().getDay());
                // currentMonth is passed unchanged here, while the request adds one, so the
                // adapter takes the zero-based month. A null day list leaves the calendar
                // untouched.
                activity.calendarAdapter.setYearMonth(activity.currentYear, activity.currentMonth);
            }
        }
    }

    @Override
    public void onFinish(HttpResponse response) {
    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {
        ToastUtils.showLongToast(e.getMessage());
    }
}
