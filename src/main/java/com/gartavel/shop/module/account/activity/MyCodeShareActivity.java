/*
 * Shows the chosen QR-code poster full screen and lets the user share it to WeChat or WeChat
 * Moments or save it as a PNG. initListener reads the theme layout, background image id and code
 * URL from the launching Intent's extras. It then hides whichever of the two poster layouts is not
 * used and loads the QR image and background into the other one. Each share or save button
 * captures that visible layout into a bitmap. shareView passes it to the UMeng ShareAction, whose
 * outcome reaches shareListener once onActivityResult hands results to UMShareAPI, while
 * viewSaveToImage writes it to external storage.
 */
package com.gartavel.shop.module.account.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.utils.MiscUtils;
import com.gartavel.utils.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 二维码分享界面
 */

public class MyCodeShareActivity extends BaseActivity {
    /**
     * Two alternative poster layouts; initListener hides the one that state does not select.
     */
    View oneView, twoView;
    int state;//state -- 二维码主题布局
    private int imageResId;//imageResId为二维码主题图片resId
    private String myCodeUrl;

    private ImageView qrImage, themeImage;//qrImage二维码，themeImage主题背景图
    private ImageView backButton;
    private LinearLayout wechatButton, wechatFriendsButton;//分享到微信按钮 分享到朋友圈按钮
    private LinearLayout saveButton;
    //动态获取系统权限(STORAGE)
    private static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static int storagePermissionRequestCode = 1;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyCodeActivity.class));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mycode_share);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        backButton = (ImageView) findViewById(R.id.mycode_share_back);
        wechatButton = (LinearLayout) findViewById(R.id.mycode_share_wx);
        wechatFriendsButton = (LinearLayout) findViewById(R.id.mycode_share_wx_friends);
        oneView = findViewById(R.id.item_mycode_one);
        twoView = findViewById(R.id.item_mycode_two);
        saveButton = (LinearLayout) findViewById(R.id.mycode_share_save);


    }

    @Override
    public void finish() {
        super.finish();
        // Applied right after super.finish() so the closing transition uses the fade pair instead
        // of the default.
        overridePendingTransition(R.anim.fragment_fade_in_enter, R.anim.fragment_fade_out_exit);
    }

    @Override
    protected void setStatusBarTint() {
        // Replaces the base class's status bar tint with the shared translucent black colour.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.common_translucence_black_60), 100);
    }

    @Override
    protected void initListener() {

        // Without extras, the fields keep their defaults: state 0, imageResId 0 and myCodeUrl
        // null. getInt also returns 0 for a missing key, so a missing state ends in the second
        // layout as well.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            state = bundle.getInt("state");
            imageResId = bundle.getInt("imgurl");//二维码主题背景图id
            myCodeUrl = bundle.getString("mycodeurl");//二维码地址
        }

        // Only state 1 picks oneView; any other value, including 0 and 2, picks twoView. Both
        // layouts contain views with the ids iv_mycode and iv_mycode_theme, so the lookups are
        // scoped to the chosen container to avoid finding the hidden layout's copy.
        if (state == 1) {
            twoView.setVisibility(View.GONE);
            qrImage = (ImageView) oneView.findViewById(R.id.iv_mycode);//二维码
            themeImage = (ImageView) oneView.findViewById(R.id.iv_mycode_theme);//主题背景图

        } else {
            oneView.setVisibility(View.GONE);
            qrImage = (ImageView) twoView.findViewById(R.id.iv_mycode);
            themeImage = (ImageView) twoView.findViewById(R.id.iv_mycode_theme);
        }
        // The QR image is loaded by URL after passing through MiscUtils.toViewUrl, with ic_loading
        // shown until it arrives; the background comes straight from the resource id passed in the
        // extras.
        ImageLoadHelper.loadWithPlaceholder(context, MiscUtils.toViewUrl(myCodeUrl), qrImage, R.drawable.ic_loading);
        themeImage.setImageResource(imageResId);

        // clickListener is a field initializer, so it already exists when initListener runs even
        // though it is declared further down.
        backButton.setOnClickListener(clickListener);
        wechatButton.setOnClickListener(clickListener);
        wechatFriendsButton.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
    }

    /**
     * view点击事件
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mycode_share_back://关闭
                    finish();
                    break;
                case R.id.mycode_share_wx://分享到微信
                    // These state checks must match the one in initListener so the bitmap comes
                    // from the visible layout. The hidden one is GONE and was never filled in.
                    if (state == 1) {
                        shareView(SHARE_MEDIA.WEIXIN, oneView);
                    } else {
                        shareView(SHARE_MEDIA.WEIXIN, twoView);
                    }
                    break;
                case R.id.mycode_share_wx_friends://分享到朋友圈
                    if (state == 1) {
                        shareView(SHARE_MEDIA.WEIXIN_CIRCLE, oneView);
                    } else {
                        shareView(SHARE_MEDIA.WEIXIN_CIRCLE, twoView);
                    }
                    break;
                case R.id.mycode_share_save:
                    if (state == 1) {
                        viewSaveToImage(oneView);
                    } else {
                        viewSaveToImage(twoView);
                    }
                    break;
            }
        }
    };

    /**
     * UMeng calls these methods as a share progresses. Success, failure and cancel each toast the
     * platform name, and onError also logs the cause when one is given.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MyCodeShareActivity.this,platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MyCodeShareActivity.this,platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if(t!=null){
                Log.d("throw","throw:"+t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MyCodeShareActivity.this,platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    private void shareImage(SHARE_MEDIA platform, Bitmap bitmap) {

        // The bitmap is sent as image media together with a fixed text line, and shareListener
        // receives the outcome.
        UMImage image = new UMImage(context, bitmap);
        new ShareAction(this).setPlatform(platform)
                .setCallback(shareListener)
                .withText("hello world!")
                .withMedia(image)
                .share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding to UMShareAPI lets the sharing SDK receive the result returned by the target
        // app, which it needs in order to call shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Same rule as the save path: the view must have a nonzero size, or createBitmap throws.
     */
    private Bitmap captureView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */
        view.layout(0, 0, w, h);
        view.draw(c);
        return bmp;
    }

    /**
     * @param bitmap 需要修改的图片
     * @param toast  图片上绘制的文字
     * @return 返回修改后的图片
     */
    private Bitmap drawWatermark(Bitmap bitmap, String toast) {
        // Copies the input onto a new bitmap of the same size and draws the text in white at 16 px
        // from the integer center, e.g. (540, 960) for a 1080 by 1920 image.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        Paint p = new Paint();
        p.setColor(Color.WHITE);
        p.setTextSize(16f);
        p.setAntiAlias(true);
        c.drawBitmap(bitmap, 0f, 0f, p);
        c.drawText(toast, w / 2, h / 2, p);
        c.save();
        c.restore();
        return bmp;
    }

    /**
     * bitmap存入本地
     */
    public void viewSaveToImage(View view) {

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(1048576);
        // The runtime check applies only above API 21, so API 21 and lower go straight to the
        // capture.
        if (Build.VERSION.SDK_INT > 21 && ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // context must be this Activity for the cast; otherwise it throws ClassCastException.
            // The save stops here; the user saves again once permission is granted.
            ActivityCompat.requestPermissions((Activity) context, storagePermissions, storagePermissionRequestCode);
            view.destroyDrawingCache();
            return;
        }
        // Runs outside the try, so a failure while capturing, such as a zero-size view, does not
        // produce the failure toast.
        Bitmap b = Bitmap.createBitmap(drawWatermark(captureView(view), ""));
        try {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                throw new Exception("创建文件失败!");
            }
            // Fixed name in the external storage root, so each save overwrites the last file with
            // that name.
            File file = new File(Environment.getExternalStorageDirectory(), "二维码.png");//生成文件
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            Uri uri = Uri.fromFile(file);
            // Asks the media scanner to index the saved file so gallery apps can list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

            ToastUtils.showLongToast("已生成二维码.png在" + file.getPath());


        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showLongToast("保存失败");

        }
        // Runs after success or failure. Re-applying the saved params requests a relayout that
        // replaces the layout(0, 0, w, h) done by captureView, and the drawing cache is released.
        view.setLayoutParams(layoutParams);
        view.destroyDrawingCache();

    }

    /**
     * Unlike viewSaveToImage, sharing needs no storage permission: the captured bitmap goes
     * straight to shareImage, with no file and no drawWatermark step. The original layout params
     * are then re-applied and the drawing cache released.
     */
    void shareView(SHARE_MEDIA platform, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(1048576);

        shareImage(platform, captureView(view));
        view.setLayoutParams(layoutParams);
        view.destroyDrawingCache();
    }


}
