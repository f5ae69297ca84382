/*
 * Fills RedBeanExchangeShopDetailsActivity from the shop-detail response. The JSON body becomes a
 * SignCashShopDetailsBean whose data sets the title, red-bean and sign-day texts. It builds the
 * exchange and prize-address dialogs and wires their confirm chain, loads the HTML description,
 * and feeds a one-image banner. Until a non-empty body arrives, this code creates neither dialog.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.constants.ApiPaths;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.bean.SignCashShopDetailsBean;
import com.gartavel.shop.module.find.dialog.PrizeAddressDialog;
import com.gartavel.shop.module.find.dialog.RedBeanExchangeAltDialog;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.StringUtils;
import com.gartavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class ShopDetailsCallback implements ResponseCallback {
    final RedBeanExchangeShopDetailsActivity activity;

    ShopDetailsCallback(RedBeanExchangeShopDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object requestTag, HttpResponse response) {
        // A null or empty body leaves the screen unchanged.
        if (response.body != null && !response.body.equals("")) {

            SignCashShopDetailsBean detailsBean = GsonUtils.getGson().fromJson(response.body, SignCashShopDetailsBean.class);
            activity.titleText.setText(detailsBean.getData().getShop_name());
            // For example, conversion 50 shows +50红豆, and sign_nums 7 shows 连续签到7天.
            activity.redBeanText.setText("+" + detailsBean.getData().getConversion() + "红豆");
            activity.dayText.setText("连续签到" + detailsBean.getData().getSign_nums() + "天");
            activity.exchangePresenter = new RedBeanExchangeAltDialog(activity.context,
                    detailsBean.getData().getConversion(), String.valueOf(detailsBean.getData().getId()));
            activity.detailPresenter = new PrizeAddressDialog(activity.context, detailsBean.getData().getShop_name(),
                    String.valueOf(detailsBean.getData().getId()));
            // Confirming the exchange dialog shows the address dialog; confirming that one opens
            // the record dialog.
            activity.exchangePresenter.setConfirmListener(new ExchangeListener(this));
            activity.detailPresenter.setListener(new ExchangeDialogListener(this));

            // With a null base URL, relative links in the HTML have no server base to resolve
            // against.
            activity.webView.loadDataWithBaseURL(null, detailsBean.getData().getContent(), "text/html", "utf-8", null);
            List<String> images = new ArrayList<>();
            // The image path is joined to ApiPaths.imageBaseUrl; with a single image the counter
            // starts at 1/1.
            images.add(ApiPaths.imageBaseUrl + detailsBean.getData().getImage());
            activity.indicatorText.setText(StringUtils.join(String.valueOf(1), "/", String.valueOf(images.size())));
            activity.bannerAdapter.setImages(images);
            activity.bannerAdapter.update(images);
        }
    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {
        // Shows the throwable's message as a long toast; the screen keeps its current contents.
        ToastUtils.showLongToast(e.getMessage());
    }

    @Override
    public void onFinish(HttpResponse response) {

    }
}
