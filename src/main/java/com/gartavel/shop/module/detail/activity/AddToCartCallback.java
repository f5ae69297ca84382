/*
 * Handles the reply to an add-to-cart request made from ProductDetailActivity. On success it shows
 * a toast and posts refresh events on the default EventBus, and on failure it shows the server's
 * message as a toast. In either case onFinish dismisses the activity's helper, which is why the
 * callback keeps a reference to the activity.
 */
package com.gartavel.shop.module.detail.activity;

import com.gartavel.constants.UserSession;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.event.BottomBarRefreshEvent;
import com.gartavel.model.CartRefreshEvent;
import com.gartavel.shop.module.shopcart.bean.AddShopcartResult;
import com.gartavel.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class AddToCartCallback implements ResponseCallback<AddShopcartResult> {
    final ProductDetailActivity activity;
AddToCartCallback(ProductDetailActivity activity) { this.activity = activity; }
  /**
   * Shows a toast and posts BottomBarRefreshEvent before CartRefreshEvent.
   */
  @Override
  public void onSuccess(AddShopcartResult addShopcartResult, HttpResponse httpResponse) {
    ToastUtils.showLongToast("成功加入购物车");
    UserSession.getInstance().setUserId(addShopcartResult.amount);
    EventBus.getDefault().post(new BottomBarRefreshEvent());
    EventBus.getDefault().post(new CartRefreshEvent());
  }
  @Override
  public void onFailure(HttpResponse httpResponse, Throwable throwable) {
    // Shows the message carried by the HttpResponse, which is read directly and so must be
    // present.
    ToastUtils.showLongToast(httpResponse.message);
  }
  /**
   * The helper is dismissed only here, so neither onSuccess nor onFailure closes it.
   */
  @Override
  public void onFinish(HttpResponse httpResponse) {
     activity.helper.dismiss();
  }
}
