/*
 * Fills the sign-in exchange item screen from the item details response. The name, bean price and
 * required days go into text views, the HTML content into the web view, and the single item image
 * into the banner. It also builds the screen's two dialogs and links them, so confirming the
 * exchange dialog opens the address dialog through the dialog listener.
 */
package com.gartavel.shop.module.find.activity;

import com.gartavel.constants.ApiPaths;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.bean.SignCashShopDetailsBean;
import com.gartavel.shop.module.find.dialog.ExchangeAddressDialog;
import com.gartavel.shop.module.find.dialog.RedBeanExchangeDialog;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.StringUtils;
import com.gartavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class SignExchangeShopDetailsCallback implements ResponseCallback {
  final SignExchangeShopDetailsActivity activity;

  SignExchangeShopDetailsCallback(SignExchangeShopDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object data, HttpResponse response) {
    // A null or empty body leaves the screen unfilled and shows nothing.
    if (response.body != null && !response.body.equals("")) {
      SignCashShopDetailsBean signCashShopDetailsBean = GsonUtils.getGson().fromJson(response.body, SignCashShopDetailsBean.class);
      activity.titleText.setText(signCashShopDetailsBean.getData().getShop_name());
      activity.redBeanText.setText("+" + signCashShopDetailsBean.getData().getConversion() + "\u7ea2\u8c46");
      activity.dayText.setText("\u8fde\u7eed\u7b7e\u5230" + signCashShopDetailsBean.getData().getSign_nums() + "\u5929");
      // Both dialogs are rebuilt on each successful load, replacing any earlier ones on the
      // activity.
      activity.exchanger = new RedBeanExchangeDialog(activity.context, signCashShopDetailsBean.getData().getConversion(), String.valueOf(signCashShopDetailsBean.getData().getId()));
      activity.shopHelper = new ExchangeAddressDialog(activity.context, signCashShopDetailsBean.getData().getShop_name(), String.valueOf(signCashShopDetailsBean.getData().getId()));
      activity.exchanger.setConfirmListener(new SignExchangeShopDetailsDialogListener(this));
      activity.shopHelper.setListener(new RedBeanExchangeTipListener(this));
      // The base and history URLs are null, and the content loads as UTF-8 HTML.
      activity.webView.loadDataWithBaseURL(null, signCashShopDetailsBean.getData().getContent(), "text/html", "utf-8", null);
      List<String> imageList = new ArrayList<>();
      // The banner gets exactly one image, its path joined to the image base URL, so the indicator
      // starts at 1/1.
      imageList.add(ApiPaths.IMAGE_BASE_URL + signCashShopDetailsBean.getData().getImage());
      activity.bannerIndicator.setText(StringUtils.join(String.valueOf(1), "/", String.valueOf(imageList.size())));
      activity.adapter.setImages(imageList);
      // Both setImages and update receive the same list.
      activity.adapter.update(imageList);
    }
  }

  @Override
  public void onFailure(HttpResponse response, Throwable error) {
    ToastUtils.showLongToast(error.getMessage());
  }

  @Override
  public void onFinish(HttpResponse response) {
  }
}
