/*
 * Shows the full catalogue of QR-code poster themes in a vertical grid for the user to pick from.
 * initView inflates the layout, initData finds the toolbar and the RecyclerView, and initListener
 * then rewires the toolbar, clears the title and calls loadThemes, so initData must run before
 * initListener or both fields are still null. loadThemes builds one personal code URL from the
 * session user's id and access token and attaches it to each of twenty hard-coded theme beans,
 * which feed MoreMyCodeThemeAdapter. Taps on grid items go to MoreMyCodeThemeClickListener, and
 * themesLoaded records that this wiring has finished.
 */
package com.gartavel.shop.module.account.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.gartavel.constants.ApiPaths;
import com.gartavel.constants.UserSession;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.account.adapter.MoreMyCodeThemeAdapter;
import com.gartavel.shop.module.account.bean.MyCodeThemeBean;
import com.gartavel.shop.module.account.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部二维码主题界面
 */

public class MoreMyCodeThemeActivity extends BaseActivity {
    private Toolbar toolbar;//导航栏
    private RecyclerView themeList;//二维码主题RecyclerView

    private UserBean user;
    List<MyCodeThemeBean> myCodeThemes;//二维码主题集
    /**
     * Stays 0 until loadThemes has attached the grid and adapter, then set to 1.
     */
    private int themesLoaded;
    //动态获取系统权限(STORAGE)
    private static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static int storagePermissionRequestCode = 1;

    /**
     * Starts this screen from any Context; when that context is an instance of this activity, the
     * startActivity override below also applies the fade transition.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MoreMyCodeThemeActivity.class));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mycode_moretheme);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // The navigation listener installed here is replaced in initListener, because a Toolbar
        // keeps only one navigation click listener; once both have run, only
        // MoreMyCodeThemeBackListener stays active.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setNavigationOnClickListener(new MoreMyCodeThemeCloseListener(this));
        themeList = (RecyclerView) findViewById(R.id.moretheme_list);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.fragment_fade_in_enter, R.anim.fragment_fade_out_exit);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setNavigationOnClickListener(new MoreMyCodeThemeBackListener(this));

        // An empty title keeps the action bar from showing the activity label beside the
        // navigation icon.
        getSupportActionBar().setTitle("");

        /**
         * 加载主题数据
         */
        loadThemes();

    }


    //二维码主题设置
    private void loadThemes() {

        String userId = UserSession.getInstance().getUser().id;
        String token = UserSession.getInstance().getAccessToken();

        // With userId 42 and token abc this yields apiBaseUrl followed by
        // user/getPropagandaCode/42?token=abc. It is computed once per call, so every bean shares
        // the same string, and a newer token only appears after loadThemes runs again.
        String myCodeUrl = ApiPaths.apiBaseUrl + "user/getPropagandaCode/" + userId + "?token=" + token;
        // A new list is built on each call, so running loadThemes again rebuilds all twenty beans
        // and attaches a fresh adapter rather than adding duplicates to the old list.
        myCodeThemes = new ArrayList<>();

        // Entries 1 to 5 use the mycode_one drawables with state 1, and entries 6 to 20 use the
        // mycode_two drawables with state 2. MyCodeShareActivity treats a state of 1 as its first
        // poster layout and any other value as its second, so each bean's state is kept paired
        // with its drawable family.
        MyCodeThemeBean myCodeTheme1 = new MyCodeThemeBean();
        myCodeTheme1.setImageUrl(R.drawable.mycode_one_no1);
        myCodeTheme1.setState(1);
        myCodeTheme1.setMyCodeUrl(myCodeUrl);
        myCodeThemes.add(myCodeTheme1);

        MyCodeThemeBean myCodeTheme2 = new MyCodeThemeBean();
        myCodeTheme2.setImageUrl(R.drawable.mycode_one_no2);
        myCodeTheme2.setState(1);
        myCodeTheme2.setMyCodeUrl(myCodeUrl);
        myCodeThemes.add(myCodeTheme2);

        MyCodeThemeBean myCodeTheme3 = new MyCodeThemeBean();
        myCodeTheme3.setImageUrl(R.drawable.mycode_one_no3);
        myCodeTheme3.setState(1);
        myCodeTheme3.setMyCodeUrl(myCodeUrl);
        myCodeThemes.add(myCodeTheme3);

        MyCodeThemeBean myCodeTheme4 = new MyCodeThemeBean();
        myCodeTheme4.setImageUrl(R.drawable.mycode_one_no4);
        myCodeTheme4.setState(1);
        myCodeTheme4.setMyCodeUrl(myCodeUrl);
        myCodeThemes.add(myCodeTheme4);

        MyCodeThemeBean myCodeTheme5 = new MyCodeThemeBean();
        myCodeTheme5.setImageUrl(R.drawable.mycode_one_no5);
        myCodeTheme5.setState(1);
        myCodeTheme5.setMyCodeUrl(myCodeUrl);
        myCodeThemes.add(myCodeTheme5);

        // From here on every theme uses state 2; the drawable suffix runs from no1 to no15 while
        // the variable numbers run from 6 to 20.
        MyCodeThemeBean myCodeTheme6 = new MyCodeThemeBean();
        myCodeTheme6.setImageUrl(R.drawable.mycode_two_no1);
        myCodeTheme6.setState(2);
        myCodeTheme6.setMyCodeUrl(myCodeUrl);
        myCodeThemes.add(myCodeTheme6);

        MyCodeThemeBean myCodeTheme7 = new MyCodeThemeBean();
        myCodeTheme7.setImageUrl(R.drawable.mycode_two_no2);
        myCodeTheme7.setState(2);
        myCodeTheme7.setMyCodeUrl(myCodeUrl);
        myCodeThemes.add(myCodeTheme7);

        MyCodeThemeBean myCodeTheme8 = new MyCodeThemeBean();
        myCodeTheme8.setImageUrl(R.drawable.mycode_two_no3);
        myCodeTheme8.setState(2);
        myCodeTheme8.setMyCodeUrl(myCodeUrl);
        myCodeThemes.add(myCodeTheme8);

        MyCodeThemeBean myCodeTheme9 = new MyCodeThemeBean();
        myCodeTheme9.setImageUrl(R.drawable.mycode_two_no4);
        myCodeTheme9.setState(2);
        myCodeTheme9.setMyCodeUrl(myCodeUrl);
        myCodeThemes.add(myCodeTheme9);

        MyCodeThemeBean myCodeTheme10 = new MyCodeThemeBean();
        myCodeTheme10.setImageUrl(R.drawable.mycode_two_no5);
        myCodeTheme10.setState(2);
        myCodeTheme10.setMyCodeUrl(myCodeUrl);
        myCodeThemes.add(myCodeTheme10);

        MyCodeThemeBean myCodeTheme11 = new MyCodeThemeBean();
        myCodeTheme11.setImageUrl(R.drawable.mycode_two_no6);
        myCodeTheme11.setState(2);
        myCodeTheme11.setMyCodeUrl(myCodeUrl);
        myCodeThemes.add(myCodeTheme11);

        MyCodeThemeBean myCodeTheme12 = new MyCodeThemeBean();
        myCodeTheme12.setImageUrl(R.drawable.mycode_two_no7);
        myCodeTheme12.setState(2);
        myCodeTheme12.setMyCodeUrl(myCodeUrl);
        myCodeThemes.add(myCodeTheme12);

        MyCodeThemeBean myCodeTheme13 = new MyCodeThemeBean();
        myCodeTheme13.setImageUrl(R.drawable.mycode_two_no8);
        myCodeTheme13.setState(2);
        myCodeTheme13.setMyCodeUrl(myCodeUrl);
        myCodeThemes.add(myCodeTheme13);

        MyCodeThemeBean myCodeTheme14 = new MyCodeThemeBean();
        myCodeTheme14.setImageUrl(R.drawable.mycode_two_no9);
        myCodeTheme14.setState(2);
        myCodeTheme14.setMyCodeUrl(myCodeUrl);
        myCodeThemes.add(myCodeTheme14);

        MyCodeThemeBean myCodeTheme15 = new MyCodeThemeBean();
        myCodeTheme15.setImageUrl(R.drawable.mycode_two_no10);
        myCodeTheme15.setState(2);
        myCodeTheme15.setMyCodeUrl(myCodeUrl);
        myCodeThemes.add(myCodeTheme15);

        MyCodeThemeBean myCodeTheme16 = new MyCodeThemeBean();
        myCodeTheme16.setImageUrl(R.drawable.mycode_two_no11);
        myCodeTheme16.setState(2);
        myCodeTheme16.setMyCodeUrl(myCodeUrl);
        myCodeThemes.add(myCodeTheme16);

        MyCodeThemeBean myCodeTheme17 = new MyCodeThemeBean();
        myCodeTheme17.setImageUrl(R.drawable.mycode_two_no12);
        myCodeTheme17.setState(2);
        myCodeTheme17.setMyCodeUrl(myCodeUrl);
        myCodeThemes.add(myCodeTheme17);

        MyCodeThemeBean myCodeTheme18 = new MyCodeThemeBean();
        myCodeTheme18.setImageUrl(R.drawable.mycode_two_no13);
        myCodeTheme18.setState(2);
        myCodeTheme18.setMyCodeUrl(myCodeUrl);
        myCodeThemes.add(myCodeTheme18);

        MyCodeThemeBean myCodeTheme19 = new MyCodeThemeBean();
        myCodeTheme19.setImageUrl(R.drawable.mycode_two_no14);
        myCodeTheme19.setState(2);
        myCodeTheme19.setMyCodeUrl(myCodeUrl);
        myCodeThemes.add(myCodeTheme19);

        MyCodeThemeBean myCodeTheme20 = new MyCodeThemeBean();
        myCodeTheme20.setImageUrl(R.drawable.mycode_two_no15);
        myCodeTheme20.setState(2);
        myCodeTheme20.setMyCodeUrl(myCodeUrl);
        myCodeThemes.add(myCodeTheme20);
        // Built with this activity passed twice, the value 3, vertical orientation and no
        // reversal.
        MoreMyCodeThemeGridLayoutManager gridLayoutManager = new MoreMyCodeThemeGridLayoutManager(this, this, 3, GridLayoutManager.VERTICAL, false);

        //禁用RecyclerView的嵌套滑动功能
        themeList.setLayoutManager(gridLayoutManager);
        themeList.setNestedScrollingEnabled(false);

        MoreMyCodeThemeAdapter themeAdapter = new MoreMyCodeThemeAdapter(this, myCodeThemes);


        themeList.setAdapter(themeAdapter);
        themeAdapter.setItemClickListener(new MoreMyCodeThemeClickListener(this));

        // Set last, so it reads 1 only once the layout manager, adapter and click listener are all
        // in place; an exception earlier in this method leaves it at 0.
        themesLoaded = 1;
    }


}
