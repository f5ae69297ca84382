/*
 * On a tap, takes the full phone number that RandomPhoneAdapter stored in the view's tag and
 * requests binding it as parent, with BindCallback handling the reply.
 */
package com.gartavel.shop.module.account.adapter;

import android.view.View;

import com.gartavel.http.api.ApiRequests;

class PhoneClickListener implements View.OnClickListener {
    final RandomPhoneAdapter adapter;

    PhoneClickListener(RandomPhoneAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        String phone=(String)v.getTag();
        //选择绑定该用户
        ApiRequests.setParentId(adapter.context, phone, new BindCallback(this));


    }
}
