/*
 * Builds the account page: a header that switches between the logged-in user and a login prompt,
 * order-state tiles with count badges, and a four-column grid of tools. The views bound in
 * initView are used by initData and initListeners, so initView must run first. initData styles the
 * window, checks the phone binding, draws from the cached UserPrefs user and then fires the user
 * and order-count requests. UserInfoCallback saves the fetched user and calls refresh, which
 * redraws from prefs, while OrdersCountCallback fills the badges directly. Each order-state tile
 * and each grid item is routed through ToolsItemClickListener.
 */
package com.gartavel.shop.module.account.fragment;

import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartavel.event.AccountRefreshEvent;
import com.gartavel.event.ProfileRefreshEvent;
import com.gartavel.event.UserRefreshEvent;
import com.gartavel.http.api.ApiRequests;
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.base.fragment.BaseFragment;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.common.adapter.MyToolsAdapter;
import com.gartavel.shop.module.common.bean.PreferenceItem;
import com.gartavel.shop.module.login.activity.PhoneActivity;
import com.gartavel.shop.module.order.activity.MyOrderActivity;
import com.gartavel.shop.module.settings.activity.SettingsActivity;
import com.readystatesoftware.viewbadger.BadgeView;
import com.shop.view.urecyclerview.URecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class PersonInfoFragment extends BaseFragment {
    /**
     * 用户头像
     */
    private ImageView headImage;
    /**
     * 设置按钮
     */
    private ImageView settingsButton;
    /**
     * 昵称
     */
    private TextView nameText;
    /**
     * 更多订单
     */
    private TextView moreOrderText;
    /**
     * 待付款
     */
    private RelativeLayout unpaidLayout;
    /**
     * 订单
     */
    private RelativeLayout orderLayout;
    /**
     * 订单图片
     */
    private ImageView orderImage;
    /**
     * 待收货
     */
    private RelativeLayout receiveLayout;
    /**
     * 待评论
     */
    private RelativeLayout reviewLayout;
    /**
     * 退款
     */
    private RelativeLayout refundLayout;
    /**
     * vip标识
     */
    private ImageView vipImage;
    /**
     * 未登录布局
     */
    private View noLoginLayout;
    /**
     * 用户个人信息布局
     */
    private View userHeaderLayout;
    /**
     * 用户昵称布局
     */
    private View personNameLayout;
    /**
     * 常用功能
     */
    private URecyclerView toolsRecycler;
    /**
     * 常用功能目录
     */
    private MyToolsAdapter toolsAdapter;
    /**
     * 待付款
     */
    BadgeView unpaidBadge;
    /**
     * 待收货
     */
    BadgeView receiveBadge;
    /**
     * 待评价
     */
    BadgeView reviewBadge;
    /**
     * 退款
     */
    BadgeView refundBadge;
    /**
     * 我的订单
     */
    BadgeView orderBadge;


    /**
     * Takes no arguments; all state comes from UserPrefs and the network once the view is created.
     */
    public static PersonInfoFragment newInstance() {
        return new PersonInfoFragment();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_person_info, container, false);
    }

    @Override
    protected void initView(View view) {
        nameText = (TextView) view.findViewById(R.id.tvName);
        headImage = (ImageView) view.findViewById(R.id.ivHead);
        // Letting the scroll view take focus ahead of its descendants keeps a child such as the
        // recycler from taking focus when the page loads and scrolling the page down to it.
        NestedScrollView layoutRoot = (NestedScrollView) view.findViewById(R.id.layoutRoot);
        layoutRoot.setFocusableInTouchMode(true);
        layoutRoot.setDescendantFocusability(NestedScrollView.FOCUS_BEFORE_DESCENDANTS);
        userHeaderLayout = view.findViewById(R.id.layoutUserHeader);
        noLoginLayout = view.findViewById(R.id.layoutNoLogin);
        personNameLayout = view.findViewById(R.id.layoutPersonName);

        settingsButton = (ImageView) view.findViewById(R.id.my_person_settings);
        moreOrderText = (TextView) view.findViewById(R.id.my_more_order);

        // The five badges are package-visible so OrdersCountCallback can set and show them from
        // outside this class.
        unpaidBadge = (BadgeView) view.findViewById(R.id.tvUnpaidNum);
        orderBadge = (BadgeView) view.findViewById(R.id.bvOrderNum);
        receiveBadge = (BadgeView) view.findViewById(R.id.bvReceiveNum);
        reviewBadge = (BadgeView) view.findViewById(R.id.bvReviewNum);
        refundBadge = (BadgeView) view.findViewById(R.id.bvRefundNum);

        unpaidLayout = (RelativeLayout) view.findViewById(R.id.layoutUnpaid);
        receiveLayout = (RelativeLayout) view.findViewById(R.id.layoutReceive);
        reviewLayout = (RelativeLayout) view.findViewById(R.id.layoutReview);
        refundLayout = (RelativeLayout) view.findViewById(R.id.layoutRefund);
        orderLayout = (RelativeLayout) view.findViewById(R.id.layoutOrder);

        vipImage = (ImageView) view.findViewById(R.id.my_title_vip);
        orderImage = (ImageView) view.findViewById(R.id.tvOrderimg);
        vipImage = (ImageView) view.findViewById(R.id.my_title_vip);

        toolsRecycler = (URecyclerView) view.findViewById(R.id.rvPerson);
        // Four columns: the seven items built in updateView fill one row of four and a second row
        // of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        toolsRecycler.setLayoutManager(gridLayoutManager);
        toolsAdapter = new MyToolsAdapter(getActivity());
        toolsRecycler.setAdapter(toolsAdapter);
        // itemClickListener is set by a field initializer, so it already exists when the
        // constructor finishes, before this runs.
        toolsAdapter.setItemClickListener(itemClickListener);
    }

    @Override
    public void initData() {
        setHasOptionsMenu(true);
        // The status bar is changed on the host activity's window, so the change affects the whole
        // activity, not only this page.
        setTransparentStatusBar();
        settingsButton.setOnClickListener(new SettingsClickListener(this));

        //隐藏待评价
        reviewLayout.setVisibility(View.GONE);

        // A logged-in user without a bound phone is sent to phone verification as soon as the page
        // is set up; the return value is ignored here, so the rest of the setup still runs.
        checkBoundPhone();

        //初始化常用功能区域
        updateView(true);
        //加载网络数据，更新用户信息以及订单信息
        loadRemoteData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Avatar, nickname and order-state tiles use the fragment itself as click handler and are
     * dispatched in onClick; the login prompt has its own listener.
     */
    @Override
    protected void initListeners() {
        //监听未登录布局点击,跳转登录
        noLoginLayout.setOnClickListener(loginClickListener);
        //监听用户名点击,跳转设置页
        personNameLayout.setOnClickListener(this);
        //监听头像点击,跳转设置页
        headImage.setOnClickListener(this);
        //监听更多订单跳转
        moreOrderText.setOnClickListener(this);
        //监听待付款订单跳转
        unpaidLayout.setOnClickListener(this);
        //监听待收货状态订单跳转
        receiveLayout.setOnClickListener(this);
        //监听待评论状态订单跳转
        reviewLayout.setOnClickListener(this);
        //监听退款状态订单跳转
        refundLayout.setOnClickListener(this);
        //监听订单跳转
        orderLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Avatar and nickname open settings without any login check, while each order-state tile
        // wraps its state in a PreferenceItem type and goes through itemClickListener, so those
        // taps share its login and phone-binding checks.
        switch (view.getId()) {
            case R.id.layoutPersonName://昵称布局
            case R.id.ivHead:
                SettingsActivity.start(context);
                break;
            case R.id.layoutUnpaid:
                if (itemClickListener != null) {
                    PreferenceItem preferenceItem = new PreferenceItem();
                    // Type 1 maps to the unpaid order list in ToolsItemClickListener.
                    preferenceItem.type = 1;
                    itemClickListener.onItemClick(view, preferenceItem);
                }
                break;
            case R.id.my_more_order:
                // The more-orders link opens the full order list directly, without the login and
                // phone checks the tiles get.
                MyOrderActivity.start(context);
                break;
            case R.id.layoutOrder:
                if (itemClickListener != null) {
                    PreferenceItem preferenceItem = new PreferenceItem();
                    // Type 18 opens the order list on the to-be-delivered tab, the same state that
                    // orderBadge counts.
                    preferenceItem.type = 18;
                    itemClickListener.onItemClick(view, preferenceItem);
                }
                break;
            case R.id.layoutReceive:
                if (itemClickListener != null) {
                    PreferenceItem preferenceItem = new PreferenceItem();
                    // Types 2, 3 and 4 open the to-receive list, the unreviewed list and
                    // after-sales respectively.
                    preferenceItem.type = 2;
                    itemClickListener.onItemClick(view, preferenceItem);
                }
                break;
            case R.id.layoutReview:
                if (itemClickListener != null) {
                    PreferenceItem preferenceItem = new PreferenceItem();
                    preferenceItem.type = 3;
                    itemClickListener.onItemClick(view, preferenceItem);
                }
                break;
            case R.id.layoutRefund:
                if (itemClickListener != null) {
                    PreferenceItem preferenceItem = new PreferenceItem();
                    preferenceItem.type = 4;
                    itemClickListener.onItemClick(view, preferenceItem);
                }
            default:
                break;
        }
    }

    /**
     * 设置状态栏透明,沉浸式
     */
    private void setTransparentStatusBar() {
        // setStatusBarColor exists only from Lollipop on; older versions leave the status bar as
        // it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            //内容延伸到状态栏下
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //清除半透明状态栏标志,由窗口绘制状态栏背景
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The system paints the color set by setStatusBarColor only when this flag is set and
            // FLAG_TRANSLUCENT_STATUS is cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Alpha 0 makes the bar fully transparent, so the header shows through beneath it.
            window.setStatusBarColor(Color.argb(0, 0, 0, 0));
        }
    }

    /**
     * 检查绑定手机号码信息
     */
    public boolean checkBoundPhone() {
        // Reads the cached user rather than asking the server, so the result reflects what
        // UserInfoCallback last saved.
        UserPrefs userPrefs = new UserPrefs(context);
        UserBean userBean = userPrefs.getUser();
        //如果已登录,但是没绑定手机号码,跳转手机号码验证页面
        boolean allow = true;
        // A logged-out user passes, as does a logged-in user with a bound phone; only a logged-in
        // user without one is redirected and gets false, which ToolsItemClickListener uses to stop
        // routing.
        if (userBean.isLogin && !userBean.bound_phone) {
            PhoneActivity.start(context);
            allow = false;
        }
        return allow;
    }

    /**
     * 刷新视图
     */
    @Override
    public void refresh() {
        // Redraws only from cached prefs; order counts are not requested again, so the badges keep
        // their last values.
        updateView(false);
    }

    /**
     * 刷新视图UI
     */

    private void updateView(boolean force) {

        // Everything shown comes from the cached user, so a UserPrefs write followed by refresh is
        // what updates this screen.
        UserPrefs pref = new UserPrefs(context);
        UserBean user = pref.getUser();
        //用户头像昵称已经登录布局初始化
        userHeaderLayout.setVisibility(View.GONE);
        // Both header variants are hidden first, so exactly one is made visible by whichever
        // branch runs.
        noLoginLayout.setVisibility(View.GONE);
        if (user.isLogin) {
            //如果已经登录,显示头像
            userHeaderLayout.setVisibility(View.VISIBLE);
            ImageLoadHelper.loadWithThreeResources(context, user.avatar, headImage,
                    R.drawable.ico_avatar_default, R.drawable.ico_avatar_default, R.drawable.ico_avatar_default);

        } else {
            //如果用户未登录,显示未登录布局
            noLoginLayout.setVisibility(View.VISIBLE);
        }

        // The tool list is rebuilt on every call and handed to the adapter, so adding a tool means
        // adding an item here with a type that ToolsItemClickListener handles.
        List<PreferenceItem> tools = new ArrayList<PreferenceItem>();

        // The VIP mark follows the cached membership flag whether or not the user is logged in.
        if (user.is_membership) {
            vipImage.setVisibility(View.VISIBLE);
        } else {

            vipImage.setVisibility(View.GONE);
        }

        // The first constructor argument is the type that ToolsItemClickListener switches on; 6
        // opens the wallet.
        PreferenceItem itemWallet = new PreferenceItem(6, getString(R.string.person_wallet), R.drawable.ic_person_wallet);
        itemWallet.showBottomLine = true;
        tools.add(itemWallet);

        // Types 13, 8, 16, 19, 9 and 10 route to attention, browsing history, the task centre,
        // coupons, the service-call dialog and the membership toasts.
        PreferenceItem itemAttention = new PreferenceItem(13, getString(R.string.person_attention), R.drawable.ic_person_attention);
        itemAttention.arrowRes = R.drawable.ic_arrow;
        tools.add(itemAttention);

        PreferenceItem itemBrowsing = new PreferenceItem(8, getString(R.string.person_history), R.drawable.ic_person_history);
        itemBrowsing.arrowRes = R.drawable.ic_arrow;
        tools.add(itemBrowsing);

        PreferenceItem itemOrderHall = new PreferenceItem(16, getString(R.string.wallet_mission), R.drawable.ic_person_task);
        itemOrderHall.arrowRes = R.drawable.ic_arrow;
        itemOrderHall.showBottomLine = true;
        tools.add(itemOrderHall);

        PreferenceItem itemCloud = new PreferenceItem(19, getString(R.string.wallet_coupon), R.drawable.ic_person_coupon);
        itemCloud.arrowRes = R.drawable.ic_arrow;
        itemCloud.showBottomLine = true;
        tools.add(itemCloud);

        PreferenceItem itemService = new PreferenceItem(9, getString(R.string.person_service), R.drawable.ic_person_service);
        itemService.arrowRes = R.drawable.ic_arrow;
        tools.add(itemService);

        PreferenceItem itemVip = new PreferenceItem(10, getString(R.string.person_vip), R.drawable.ic_person_vip);
        itemVip.arrowRes = R.drawable.ic_arrow;
        tools.add(itemVip);
        toolsAdapter.update(tools);
        // The name is set even when logged out, showing whatever name the cached user holds.
        nameText.setText(user.name);
    }

    /**
     * 加载远程数据(用户信息,订单信息等)
     */
    public void loadRemoteData() {

        //我的信息
        ApiRequests.getUser(context, new UserInfoCallback(this));
        //订单状态
        ApiRequests.getOrdersStatusCount(context, new OrdersCountCallback(this));
    }

    //监听登录点击
    private View.OnClickListener loginClickListener = new LoginClickListener(this);

    /**
     * 常用功能点击
     */
    private MyToolsAdapter.ItemClickListener itemClickListener = new ToolsItemClickListener(this);

    /**
     * Subscribing to Object means every posted event reaches this method, and only these three
     * types act on it. MAIN delivery is required because refresh touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object ev) {

        // All three event types end in the same refresh, a redraw from cached prefs.
        if (ev instanceof UserRefreshEvent) {

            refresh();

        } else if (ev instanceof AccountRefreshEvent) {

            refresh();

        } else if (ev instanceof ProfileRefreshEvent) {

            refresh();
        }
    }
}
