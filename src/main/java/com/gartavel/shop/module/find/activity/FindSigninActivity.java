/*
 * Shows a monthly sign-in calendar, a red-bean total and a list of shops, lets the user page
 * between months, and sends a sign-in request. initListener reads the device's current month and
 * year, builds both lists, and fires three independent requests whose results go to the callback
 * fields declared at the end. Paging changes currentMonth and currentYear, rewrites the title and
 * asks again for that month's sign-in data. The month is kept 0-based, as Calendar does, and is
 * sent to the server plus one.
 */
package com.gartavel.shop.module.find.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.find.adapter.RedBeanCashShopsAdapter;
import com.gartavel.shop.module.find.adapter.SignCalendarAdapter;
import com.gartavel.utils.ChineseNumeralUtils;

import java.util.Calendar;

public class FindSigninActivity extends BaseActivity {

    private ImageView backButton;
    private RecyclerView calendarList, cashShopList;
    ImageView headImage;
    TextView redBeanNumText, signinButton, remindText;
    SignCalendarAdapter calendarAdapter;
    RedBeanCashShopsAdapter cashShopAdapter;
    private ImageView previousPageButton, nextPageButton;
    private LinearLayout exchangeLayout;
    private TextView monthText;
    /**
     * currentMonth runs from 0 to 11, following Calendar.MONTH. currentYear comes from
     * Calendar.YEAR.
     */
    int currentMonth, currentYear;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_find_signin);
    }

    @Override
    protected void initData() {
        backButton = (ImageView) findViewById(R.id.activity_find_signin_back);
        calendarList = (RecyclerView) findViewById(R.id.activity_find_signin_redbean_calendar);
        cashShopList = (RecyclerView) findViewById(R.id.activity_find_signin_redbean_cash_shops);
        headImage = (ImageView) findViewById(R.id.activity_find_signin_headimg);
        redBeanNumText = (TextView) findViewById(R.id.activity_find_signin_redbean_num);
        signinButton = (TextView) findViewById(R.id.activity_find_signin_redbean_signin);
        previousPageButton = (ImageView) findViewById(R.id.activity_find_signin_redbean_previouspage);
        nextPageButton = (ImageView) findViewById(R.id.activity_find_signin_redbean_nextpage);
        exchangeLayout = (LinearLayout) findViewById(R.id.activity_find_signin_exchange);
        monthText = (TextView) findViewById(R.id.activity_find_signin_redbean_month);
        remindText=(TextView)findViewById(R.id.activity_find_signin_remind);

    }

    @Override
    protected void initListener() {
        // Seven columns, so each row of the calendar is one week.
        NonScrollGridLayoutManager2 manager =new NonScrollGridLayoutManager2(this,context,7);
        Calendar calendar = Calendar.getInstance();
        currentMonth = calendar.get(Calendar.MONTH);
        currentYear = calendar.get(Calendar.YEAR);
        // The adapter is built with the starting month and year. Paging does not build a new
        // adapter.
        calendarAdapter = new SignCalendarAdapter(context, currentMonth, currentYear);
        calendarList.setLayoutManager(manager);
        calendarList.setAdapter(calendarAdapter);
        cashShopList.setLayoutManager(new NonScrollLinearLayoutManager(this,context));
        cashShopAdapter = new RedBeanCashShopsAdapter(context);
        cashShopList.setAdapter(cashShopAdapter);

        // The three requests run independently, and their replies can arrive in any order.
        ApiRequests.getSignMessage(context,monthCallback);
        // Adding 1 turns the 0-based month into the 1–12 number the request takes. For example,
        // month 0 is sent as 1.
        ApiRequests.getLastSignForm(context,currentYear,currentMonth+1,signinInfoCallback);
        ApiRequests.getSignShops(context,remindCallback);

        showMonthTitle();
    }
    public void showMonthTitle() {
        // The placeholder is shown only if currentMonth falls outside 0–11. Paging keeps it in
        // range, so one of the cases always replaces it.
        String month="月";
        // The year is written in Chinese numerals before the month label.
        String yearStr = ChineseNumeralUtils.toChineseNumber(currentYear);
        switch (currentMonth){
            case 0:
                month=yearStr+"年一月";
                break;
            case 1:
                month=yearStr+"年二月";
                break;
            case 2:
                month=yearStr+"年三月";
                break;
            case 3:
                month=yearStr+"年四月";
                break;
            case 4:
                month=yearStr+"年五月";
                break;
            case 5:
                month=yearStr+"年六月";
                break;
            case 6:
                month=yearStr+"年七月";
                break;
            case 7:
                month=yearStr+"年八月";
                break;
            case 8:
                month=yearStr+"年九月";
                break;
            case 9:
                month=yearStr+"年十月";
                break;
            case 10:
                month=yearStr+"年十一月";
                break;
            case 11:
                month=yearStr+"年十二月";
                break;
        }
        monthText.setText(month);
    }

    @Override
    protected void afterInit() {
        backButton.setOnClickListener(this);
        signinButton.setOnClickListener(this);
        previousPageButton.setOnClickListener(this);
        nextPageButton.setOnClickListener(this);
        exchangeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_find_signin_back:
                finish();
                break;
            case R.id.activity_find_signin_exchange:
                startActivity(new Intent(context,RedBeanExchangeActivity.class));
                break;
            case R.id.activity_find_signin_redbean_nextpage:
                // Wraps at the year's end: from month 11, the next page gives month 0 and year
                // plus one, so the request asks for month 1 of the following year.
                if(currentMonth==11){
                    currentMonth=0;
                    currentYear++;
                }
                else{
                    currentMonth++;
                }
                showMonthTitle();
                ApiRequests.getLastSignForm(context,currentYear,currentMonth+1,signinInfoCallback);
                break;
            case R.id.activity_find_signin_redbean_previouspage:
                // The reverse wrap: from month 0, the previous page gives month 11 of the year
                // before, so the request asks for month 12.
                if(currentMonth==0){
                    currentMonth=11;
                    currentYear--;
                }
                else{
                    currentMonth--;
                }
                showMonthTitle();
                ApiRequests.getLastSignForm(context,currentYear,currentMonth+1,signinInfoCallback);
                break;
            case R.id.activity_find_signin_redbean_signin:
                // Each tap creates a new callback instead of reusing a field.
                ApiRequests.signIn(context,new SignInCallback(this));
                break;
        }
    }

    @Override
    protected void setStatusBarTint() {
        // setStatusBarColor exists only from Lollipop on. The layout flags let the content draw
        // underneath the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //下面三行使状态栏背景透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(0, 0, 0, 0));
        }
    }
    /**
     * The names do not match what they receive: monthCallback handles getSignMessage,
     * signinInfoCallback handles the monthly sign form, and remindCallback handles the shop list.
     */
    ResponseCallback monthCallback = new SignInInfoCallback(this);
    ResponseCallback signinInfoCallback = new SignInDayCallback(this);
    ResponseCallback remindCallback = new SignShopsCallback(this);
}
