/*
 * Shows the user's personal QR code on a horizontally scrolling carousel of four themes, with a
 * share button and a link to the full theme list. initData finds the views, then initListener
 * wires the toolbar and the link and calls loadThemes. loadThemes builds the theme beans, sizes
 * and fills the RecyclerView, attaches CarouselScrollHelper and sets up the share button.
 * viewSaveToImage, captureView and drawWatermark turn a view into a PNG on external storage, and
 * onRequestPermissionsResult answers the storage prompt that saving may raise. QrDecodeTask
 * decodes a QR image off the main thread and toasts its text.
 */
package com.gartavel.shop.module.account.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.qrcode.QRCodeReader;
import com.gartavel.constants.ApiPaths;
import com.gartavel.constants.UserSession;
import com.gartavel.http.core.HttpRequestBuilder;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.account.adapter.MyCodeAdapter;
import com.gartavel.shop.module.account.bean.MyCodeThemeBean;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.view.CarouselScrollHelper;
import com.gartavel.shop.module.account.view.MyTransverseScrollView;
import com.gartavel.utils.DisplayUtils;
import com.gartavel.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的二维码主界面
 */

public class MyCodeActivity extends BaseActivity {
    private Toolbar toolbar;//导航栏
    private Button shareButton;//分享按钮
    private MyTransverseScrollView scrollView;
    private TextView totalText;
    private TextView moreText;
    private RecyclerView themeList;//二维码主题RecyclerView

    private UserBean user;
    List<MyCodeThemeBean> themeBeans;//二维码主题集
    private CarouselScrollHelper snapHelper;
    /**
     * This is static, so it is shared by every instance and outlives the activity. It is reset to
     * 1 each time loadThemes runs.
     */
    public static int currentTheme;
    TextView selectTopicText;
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
        setContentView(R.layout.activity_mycode);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setNavigationOnClickListener(new MyCodeFinishListener(this));
        selectTopicText = (TextView) findViewById(R.id.activity_mycode_selecttopic);
        totalText = (TextView) findViewById(R.id.activity_mycode_total);
        moreText = (TextView) findViewById(R.id.activity_mycode_more);
        shareButton = (Button) findViewById(R.id.mycode_share_but);
        scrollView = (MyTransverseScrollView) findViewById(R.id.nestedScrollView);
        themeList = (RecyclerView) findViewById(R.id.mycode_recyclerview);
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
    protected void initListener() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setNavigationOnClickListener(new MyCodeBackListener(this));

        getSupportActionBar().setTitle("");

        moreText.setOnClickListener(new MyCodeOpenThemeListener(this));


        /**
         * 加载主题数据
         */
        loadThemes();

    }

    //二维码主题设置
    private void loadThemes() {

        String userId = UserSession.getInstance().getUser().id;
        String token = UserSession.getInstance().getAccessToken();

        // Same URL shape as the full theme list: the user's id goes in the path and the access
        // token goes in as a query parameter, and all four beans share it.
        String myCodeUrl = ApiPaths.apiBaseUrl + "user/getPropagandaCode/" + userId + "?token=" + token;
        themeBeans = new ArrayList<>();

        // Only four themes appear here, all with state 2, in drawable order no12, no10, no11, no8;
        // the variable names give neither the position in this list nor the drawable.
        MyCodeThemeBean myCodeTheme16 = new MyCodeThemeBean();
        myCodeTheme16.setImageUrl(R.drawable.mycode_two_no12);
        myCodeTheme16.setState(2);
        myCodeTheme16.setMyCodeUrl(myCodeUrl);
        themeBeans.add(myCodeTheme16);

        MyCodeThemeBean myCodeTheme13 = new MyCodeThemeBean();
        myCodeTheme13.setImageUrl(R.drawable.mycode_two_no10);
        myCodeTheme13.setState(2);
        myCodeTheme13.setMyCodeUrl(myCodeUrl);
        themeBeans.add(myCodeTheme13);

        MyCodeThemeBean myCodeTheme17 = new MyCodeThemeBean();
        myCodeTheme17.setImageUrl(R.drawable.mycode_two_no11);
        myCodeTheme17.setState(2);
        myCodeTheme17.setMyCodeUrl(myCodeUrl);
        themeBeans.add(myCodeTheme17);

        MyCodeThemeBean myCodeTheme10 = new MyCodeThemeBean();
        myCodeTheme10.setImageUrl(R.drawable.mycode_two_no8);
        myCodeTheme10.setState(2);
        myCodeTheme10.setMyCodeUrl(myCodeUrl);
        themeBeans.add(myCodeTheme10);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        // Shows the theme count, here 4. Concatenating the empty string turns the int into a
        // String so that setText(CharSequence) is chosen; the setText(int) overload would look up
        // resource id 4 instead.
        totalText.setText(themeBeans.size() + "");
        ViewGroup.LayoutParams layoutParams = themeList.getLayoutParams();
        // Fixes the carousel height at 40% of the screen height, truncated to int; on a 1920 px
        // tall screen that is 768 px.
        layoutParams.height = (int) (DisplayUtils.getScreenHeight(context) * 0.40);
        themeList.setLayoutParams(layoutParams);
        themeList.setLayoutManager(linearLayoutManager);
        themeList.setNestedScrollingEnabled(false);
        MyCodeAdapter myCodeAdapter = new MyCodeAdapter(this, themeBeans);

        themeList.setAdapter(myCodeAdapter);
        myCodeAdapter.setOnItemClickListener(new MyCodeThemeSelectListener(this));

        snapHelper = new CarouselScrollHelper();
        // The helper's page and currentTheme are both set to 1 here, while the topic label is
        // formatted with the literal 2, one above that index, so these three values have to be
        // changed together.
        snapHelper.setCurrentPage(1);
        currentTheme = 1;
        selectTopicText.setText(context.getResources().getString(R.string.activity_mycode_selecttopic, 2));
        snapHelper.setup(themeList);
        snapHelper.setPageListener(new MyCodeTopicChangeListener(this));
        shareButton.setOnClickListener(new MyCodeShareClickListener(this));
    }


    /**
     * Initialized when the activity object is constructed, before any lifecycle callback, and
     * keeps a reference to this activity for as long as the interceptor is held.
     */
    public HttpRequestBuilder.ParamsInterceptor callback = new MyCodeRequestParamsFilter(this);

    /**
     * 二维码生成图片
     */
    public void viewSaveToImage(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(1048576);
        // Checked only when SDK_INT is above 21, so API 21 and lower skip the runtime request.
        // requestPermissions only shows the prompt and returns at once. The answer arrives later
        // in onRequestPermissionsResult, and this call goes on to the save attempt below either
        // way.
        if (Build.VERSION.SDK_INT > 21 && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, storagePermissions, storagePermissionRequestCode);
        }
        // captureView renders the view onto a white bitmap, and drawWatermark copies that onto a
        // second bitmap with the given text drawn at its center. This runs before the try, so an
        // exception from either, such as createBitmap rejecting a view with zero width or height,
        // is not caught by the handler below.
        Bitmap b = Bitmap.createBitmap(drawWatermark(captureView(view), ""));
        try {
            // Without mounted storage the exception is caught right below. A stack trace is
            // printed and a failure toast is shown; no file is written.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                throw new Exception("创建文件失败!");
            }
            // Fixed name in the external storage root, so each save replaces the previous file of
            // that name; FileOutputStream truncates an existing file.
            File file = new File(Environment.getExternalStorageDirectory(), "二维码.PNG");//生成文件
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the encoder ignores the quality value 100.
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                // Closing in finally releases the file even when compress or flush throws; that
                // exception then reaches the outer catch and shows the failure toast.
                out.close();
            }
            Uri uri = Uri.fromFile(file);
            // Asks the media scanner to index the new file so gallery apps can list it without
            // waiting for a rescan.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

            ToastUtils.showLongToast("已生成二维码.PNG在" + file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast("二维码保存失败");
        }
        // These two steps run after both success and failure. Re-applying the saved layout params
        // requests a new layout pass, which replaces the layout(0, 0, w, h) that captureView
        // forced, and the drawing cache enabled above is released.
        view.setLayoutParams(layoutParams);
        view.destroyDrawingCache();


    }

    /**
     * Needs a view that is already measured and laid out, because width and height come from its
     * current size and createBitmap throws IllegalArgumentException when either is 0. The white
     * fill shows wherever the view draws nothing.
     */
    private Bitmap captureView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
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
        // Returns a new bitmap of the same size and leaves the source unchanged. The source is
        // drawn at the top-left, and the text is drawn in white at 16 px with its baseline
        // starting at the integer center, e.g. (540, 960) for a 1080 by 1920 image.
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


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the request code used by viewSaveToImage is handled. Any denied entry ends the
        // method silently, e.g. results [GRANTED, DENIED] give no toast. An empty array, which
        // Android delivers when the request is interrupted, passes the loop but is stopped by the
        // length check.
        if (requestCode == storagePermissionRequestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            if (grantResults.length > 0) {
                ToastUtils.showShortToast("授权成功，再次点击图片保存");
            }
        }
    }


    /**
     * Raw AsyncTask: execute must be given a BinaryBitmap as its first argument, or the cast in
     * doInBackground throws ClassCastException on the worker thread. Decoding runs off the main
     * thread, and the result is shown on it.
     */
    class QrDecodeTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return decodeQr((BinaryBitmap) params[0]);
        }

        @Override
        protected void onPostExecute(Object result) {
            showResult((Result) result);
        }

        /**
         * Only the first bitmap is read. Each of the three ZXing decode failures is printed and
         * mapped to null, so callers see no exception for an unreadable image.
         */
        protected Result decodeQr(BinaryBitmap... bitmaps) {
            QRCodeReader reader = new QRCodeReader();
            try {
                return reader.decode(bitmaps[0]);
            } catch (NotFoundException e) {
                e.printStackTrace();
            } catch (ChecksumException e) {
                e.printStackTrace();
            } catch (FormatException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * A null result, from any decode failure, shows nothing; otherwise the decoded text is
         * toasted on the main thread, where onPostExecute runs.
         */
        protected void showResult(Result result) {

            super.onPostExecute(result);
            if (result == null) {
                return;
            }
            String s = result.getText();
            Toast.makeText(context, s, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Overrides the base handler with an empty body, so events of any type delivered to this
     * subscriber on the main thread have no effect here.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {


    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning true without calling super lets the menu be displayed with its current items
        // unchanged.
        return true;
    }


}
