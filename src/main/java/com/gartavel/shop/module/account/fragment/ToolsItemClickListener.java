/*
 * Routes taps on the tool grid and on the fragment's order-state tiles to destination screens,
 * keyed by PreferenceItem.type. Each tap first reads the cached user: a logged-out user is sent to
 * login, and a logged-in user without a bound phone is sent to phone verification by
 * checkBoundPhone, either way ending the tap there. Some types check membership and show a toast
 * instead of opening a screen.
 */
package com.gartavel.shop.module.account.fragment;

import android.content.Intent;
import android.view.View;

import com.gartavel.shop.R;
import com.gartavel.shop.module.account.activity.HistoryBrowsingActivity;
import com.gartavel.shop.module.account.activity.MyCodeActivity;
import com.gartavel.shop.module.account.activity.MyCouponActivity;
import com.gartavel.shop.module.account.activity.ProductAttentionActivity;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.common.adapter.MyToolsAdapter;
import com.gartavel.shop.module.common.bean.PreferenceItem;
import com.gartavel.shop.module.login.activity.LoginActivity;
import com.gartavel.shop.module.order.activity.AfterSaleActivity;
import com.gartavel.shop.module.order.activity.MyOrderActivity;
import com.gartavel.shop.module.order.activity.UnReviewActivity;
import com.gartavel.shop.module.orderhall.activity.MyTeamActivity;
import com.gartavel.shop.module.orderhall.activity.OrderHallActivity;
import com.gartavel.shop.module.wallet.activity.WalletActivity;
import com.gartavel.utils.DialogUtils;
import com.gartavel.utils.ToastUtils;

/**
 * 常用功能点击
 */
class ToolsItemClickListener implements MyToolsAdapter.ItemClickListener {
    final PersonInfoFragment fragment;

    ToolsItemClickListener(PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, PreferenceItem preferenceItem) {

        // The user is re-read from prefs on every tap, so a login or profile change made elsewhere
        // takes effect without rebuilding this listener.
        UserBean bean = new UserPrefs(fragment.context).getUser();
        if (!bean.isLogin) {
            LoginActivity.start(fragment.context);
            return;
        }
        //如果已登录但未绑定手机号码,跳转手机号码验证页面
        if (!fragment.checkBoundPhone()) return;

        // Types 1, 2, 3, 4 and 18 come from the order tiles in PersonInfoFragment.onClick; 6, 8,
        // 9, 10, 13, 16 and 19 come from the grid items built in updateView.
        switch (preferenceItem.type) {
            case 1:
                //待付款
                MyOrderActivity.start(fragment.context, MyOrderActivity.TYPE_UNPAID);
                break;
            case 2:
                //待收货
                MyOrderActivity.start(fragment.context, MyOrderActivity.TYPE_RECEIVE);
                break;
            case 3:
                //待评价
                UnReviewActivity.start(fragment.context);
                break;
            case 4:
                //退款
                AfterSaleActivity.start(fragment.context);
                break;
            case 5:
                MyOrderActivity.start(fragment.context);
                break;
            case 6:
                //钱包
                WalletActivity.start(fragment.context);
                break;
            case 8:
                HistoryBrowsingActivity.start(fragment.context);
                break;
            case 9:
                // The confirm dialog receives a DialPhoneRunnable bound to this listener, which
                // reaches the fragment through its fragment field to start the dialer.
                DialogUtils.showCustomConfirmDialog(fragment.context, fragment.getString(R.string.dialog_info),
                        "点击拨打客服:000-12345678", fragment.getString(R.string.dialog_ok), fragment.getString(R.string.dialog_cancel), new DialPhoneRunnable(this), null);
                break;
            case 10:
                // Non-members get a feature-being-upgraded toast and members get an
                // already-a-member toast; neither opens a screen.
                if (!bean.is_membership) {
                    ToastUtils.showLongToast("该功能正在升级中无法使用");
                    break;
                }
                ToastUtils.showLongToast("已经成为会员");
                break;
            case 13:
                ProductAttentionActivity.start(fragment.context);
                break;
            case 14:
                // Only members open the invite-code screen; others get a toast and stay on this
                // page.
                if (bean.is_membership) {
                    fragment.startActivity(new Intent(fragment.context, MyCodeActivity.class));
                    break;
                }
                ToastUtils.showLongToast("您还不是会员不能邀请");
                break;
            case 15:
                ToastUtils.showLongToast("正在开发中");
                break;
            case 16:
                //任务中心
                OrderHallActivity.start(fragment.context);
                break;
            case 17:
                // Same membership gate as type 14, opening the team screen for members.
                if (bean.is_membership) {
                    MyTeamActivity.start(fragment.context);
                    break;
                }
                ToastUtils.showLongToast("升级会员才能使用此功能");
                break;
            case 18:
                MyOrderActivity.start(fragment.context, MyOrderActivity.TYPE_DELIVER);
                break;
            case 19:
                //优惠券
                fragment.startActivity(new Intent(fragment.context, MyCouponActivity.class));
                break;
            default:
                break;
        }
    }
}
