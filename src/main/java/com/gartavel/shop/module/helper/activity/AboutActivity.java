/*
 * Shows one of three fixed texts (about, privacy or service terms), chosen by an int extra that
 * start puts into the intent. initData finds the toolbar title, heading and body views.
 * initListener then reads the extra, and showContent fills all three views from string resources.
 * showContent therefore needs those views to have been found already.
 */
package com.gartavel.shop.module.helper.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;

public class AboutActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView titleView;
    private TextView contentTitle;
    private TextView contentView;

    public static final String TYPE_KEY = "type";
    public static final int TYPE_ABOUT = 1;
    public static final int TYPE_PRIVACY = 2;
    public static final int TYPE_SERVICE = 3;

    /**
     * Starts at TYPE_ABOUT and is replaced by the intent extra in initListener.
     */
    private int type = TYPE_ABOUT;

    public static void start(Context context) {
        start(context, TYPE_ABOUT);
    }

    /**
     * Pass TYPE_ABOUT, TYPE_PRIVACY or TYPE_SERVICE; any other value opens the screen without
     * showContent changing the texts.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, AboutActivity.class);
        starter.putExtra(TYPE_KEY, type);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar's back arrow closes this screen.
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));
        titleView = (TextView) findViewById(R.id.tvToolbarTitle);
        // This is the default title; showContent overwrites it for the privacy and service types.
        titleView.setText(getString(R.string.about_title));
        contentTitle = (TextView) findViewById(R.id.tvTitle);
        contentView = (TextView) findViewById(R.id.tvContent);

    }

    @Override
    protected void initListener() {
        // If the extra is missing, TYPE_ABOUT is used; for example, start(context, TYPE_PRIVACY)
        // carries 2 and shows the privacy texts.
        type = getIntent().getIntExtra(TYPE_KEY, TYPE_ABOUT);
        showContent();
    }

    @Override
    protected void afterInit() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!clickValid) return;


    }


    /**
     * An unmatched type, such as 4, falls through every branch, leaving the about title and
     * whatever the layout gives the heading and body.
     */
    private void showContent() {
        if (type == TYPE_ABOUT) {
            titleView.setText(getString(R.string.about_title));
            contentTitle.setText(getString(R.string.about_hl_info));
            contentView.setText(getString(R.string.about_hl_content));
        } else if (type == TYPE_PRIVACY) {
            titleView.setText(getString(R.string.privacy_title));
            contentTitle.setText(getString(R.string.privacy_title));
            contentView.setText(getString(R.string.privacy_content));
        } else if (type == TYPE_SERVICE) {
            titleView.setText(getString(R.string.service_title));
            contentTitle.setText(getString(R.string.service_title));
            contentView.setText(getString(R.string.service_content));
        }
    }

    /**
     * Empty override, so this screen applies no status-bar styling of its own.
     */
    @Override
    protected void setStatusBarTint() {

    }
}
