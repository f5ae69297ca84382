/*
 * Handles the reply to the bind request sent by PhoneClickListener: it parses the raw body itself
 * and, when the parsed flag is true, shows a success toast and closes the screen.
 */
package com.gartavel.shop.module.account.adapter;

import android.app.Activity;

import com.gartavel.http.response.HttpResponse;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.module.account.bean.ParentIdBean;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.ToastUtils;

class BindCallback implements ResponseCallback<UserBean> {
    final PhoneClickListener adapter;

    BindCallback(PhoneClickListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(UserBean bean, HttpResponse response) {
        // The typed bean argument is ignored. The result comes from reparsing the raw body as
        // ParentIdBean, so a missing body or a false flag does nothing.
        if (response.body != null){
            String s = response.body;
            ParentIdBean parentIdBean = GsonUtils.getGson().fromJson(s,ParentIdBean.class);

            if (parentIdBean.isFlag()){
                ToastUtils.showLongToast("绑定成功");
                ((Activity)adapter.adapter.context).finish();
            }

        }
    }

    @Override
    public void onFinish(HttpResponse response) {

    }

    @Override
    public void onFailure(HttpResponse response, Throwable throwable) {

    }
}
