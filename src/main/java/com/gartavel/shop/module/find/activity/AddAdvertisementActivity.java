/*
 * Lets the user compose an advertisement from a title, body text and up to nine images chosen with
 * Matisse, then starts uploading the images. BaseActivity's hooks drive setup: the layout is set,
 * views are found, the image adapter and grid are built, and clicks are routed into onClick. On
 * API 23 and later, the image button first obtains storage permission, then camera permission, and
 * only then opens the picker. Picked paths come back in onActivityResult and are kept in
 * selectedPaths and the adapter. Submit checks the inputs and uploads the image at selectedIndex
 * through uploadCallback.
 */
package com.gartavel.shop.module.find.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.http.api.HttpUtils;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.find.adapter.AdImageAdapter;
import com.gartavel.shop.view.GlideImageEngine;
import com.gartavel.utils.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

public class AddAdvertisementActivity extends BaseActivity {

    /**
     * Passed to Matisse.forResult and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGE = 23;
    /**
     * Shared by the storage and camera requests, so onRequestPermissionsResult cannot tell which
     * one is answering.
     */
    private static final int REQUEST_CODE_PERMISSION = 3254;
    private ImageView backButton;
    private LinearLayout chooseImageLayout;
    private TextView submitButton;
    RecyclerView imageList;
    private AdImageAdapter imageAdapter;
    private Bundle reenterState;
    /**
     * Set only from a Matisse result. Until the user picks images it is null, and submit treats
     * that the same as an empty list.
     */
    List<String> selectedPaths;
    EditText contentInput, titleInput;
    String pendingTitle;
    /**
     * Position in selectedPaths of the image to upload. Every submit resets it to 0.
     */
    int selectedIndex;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_add_advertisement);
    }

    @Override
    protected void initData() {
        backButton = (ImageView) findViewById(R.id.activity_add_advertisement_back);
        chooseImageLayout = (LinearLayout) findViewById(R.id.activity_add_advertisement_choiceimg);
        submitButton = (TextView) findViewById(R.id.activity_add_advertisement_but);
        imageList = (RecyclerView) findViewById(R.id.activity_add_advertisement_list);
        contentInput = (EditText) findViewById(R.id.activity_add_advertisement_content);
        titleInput = (EditText) findViewById(R.id.activity_add_advertisement_title);
    }

    @Override
    protected void initListener() {
        // The transfer config is bound to imageList and the item view id. It supplies placeholders
        // for missing and failed images, and sends long presses to AddAdvertisementImageListener.
        imageAdapter = new AdImageAdapter(context, com.hitomi.tilibrary.transfer.TransferConfig.build().setMissPlaceHolder(R.drawable.rc_image_error)
                .setErrorPlaceHolder(R.drawable.rc_image_error)
                .setProgressIndicator(new com.hitomi.tilibrary.style.progress.ProgressPieIndicator())
                .setIndexIndicator(new com.hitomi.tilibrary.style.index.NumberIndexIndicator())
                .setJustLoadHitImage(true)
                .setOnLongClickListener(new AddAdvertisementImageListener(this))
                .bindRecyclerView(imageList, R.id.adapter_advertisement_image));
        // Lays the images out four to a row.
        imageList.setLayoutManager(new AddAdvertisementLayoutManager(this,context,4));
        imageList.setAdapter(imageAdapter);
    }

    @Override
    protected void afterInit() {
        backButton.setOnClickListener(this);
        chooseImageLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_add_advertisement_back:
                finish();
                break;
            case R.id.activity_add_advertisement_choiceimg:
                // Below API 23 this branch is skipped and the click does nothing.
                if (Build.VERSION.SDK_INT >= 23) {
                    boolean writePermissionGranted = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    boolean readPermissionGranted = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

                    // Only the missing storage permissions are collected, so the prompt asks for
                    // just those.
                    List<String> permissionList = new ArrayList<>();
                    if (!writePermissionGranted) {
                        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    if (!readPermissionGranted) {
                        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                    if (!permissionList.isEmpty()) {
                        // This pass only asks for permission and does not open the picker, so the
                        // user has to tap again after granting.
                        ActivityCompat.requestPermissions(AddAdvertisementActivity.this, permissionList.toArray(new String[permissionList.size()]), REQUEST_CODE_PERMISSION);
                    } else {
                        // Camera permission is checked only once both storage permissions are
                        // held, because capture(true) lets the picker take photos.
                        int perQRCode = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                        if(perQRCode!= PackageManager.PERMISSION_GRANTED){
                            String[] perms = {Manifest.permission.CAMERA};
                            ActivityCompat.requestPermissions( (Activity) context, perms,
                                    REQUEST_CODE_PERMISSION);
                        }else{
                            // Opens an image-only picker that allows at most nine images, with
                            // camera capture saved through the given FileProvider authority.
                            // Results arrive in onActivityResult under REQUEST_CODE_CHOOSE_IMAGE.
                            Matisse.from((Activity) context)
                                    .choose(MimeType.ofImage())
                                    .theme(R.style.HL_Matisse)
                                    .countable(false)
                                    .maxSelectable(9)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, "com.gartavel.shop.fileprovider"))
                                    .imageEngine(new GlideImageEngine())
                                    .forResult(REQUEST_CODE_CHOOSE_IMAGE);
                        }
                    }
                }
                break;
            case R.id.activity_add_advertisement_but:
                // Reset so that every submit starts uploading from the first selected image.
                selectedIndex = 0;
                // The checks run in order: title, then content, then images. The first one that
                // fails shows its toast and ends the click.
                if(titleInput.getText()==null||titleInput.getText().toString().equals("")){
                    ToastUtils.showLongToast("请输入广告标题");
                    return;
                }
                if(contentInput.getText()==null||contentInput.getText().toString().equals("")){
                    ToastUtils.showLongToast("请输入广告内容");
                    return;
                }
                if(selectedPaths==null||selectedPaths.size()==0){
                    ToastUtils.showLongToast("请选择广告图片");
                    return;
                }
                else{
                    helper.show();
                    // Only the image at selectedIndex, which is 0 here, is uploaded in this step.
                    // The response goes to uploadCallback.
                    HttpUtils.uploadImage(context,selectedPaths.get(selectedIndex),uploadCallback);
                }
                break;
        }
    }

    @Override
    protected void setStatusBarTint() {
        com.jaeger.library.StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white), 0);

    }

    @Override
    public void onActivityReenter(int requestCode, Intent data) {
        super.onActivityReenter(requestCode, data);
        // The returning intent carries the position under STATE_POSITION. If the key is absent,
        // the value falls back to 0 and the list scrolls to the top.
        reenterState = data.getExtras();
        int endingPosition = reenterState.getInt("STATE_POSITION", 0);
        imageList.scrollToPosition(endingPosition);
        // The enter transition is held back and a pre-draw listener is registered, so the scrolled
        // list can be laid out before the transition resumes.
        ActivityCompat.postponeEnterTransition(AddAdvertisementActivity.this);
        imageList.getViewTreeObserver()
                .addOnPreDrawListener(
                        new PostponedTransitionListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE_IMAGE && resultCode == RESULT_OK) {
            // Replaces any earlier selection instead of appending to it. The adapter is given the
            // same list.
            selectedPaths = Matisse.obtainPathResult(data);
            imageAdapter.setImages(selectedPaths);
        }
    }

    /**
     * 请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked. For example, if both storage permissions were
        // requested and only the second was denied, no toast appears.
        if (requestCode == REQUEST_CODE_PERMISSION && grantResults.length > 0
                && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showLongToast("请开启应用拍照权限");
        }
    }
    /**
     * Field initializers run in the constructor, before any lifecycle hook, so both callbacks
     * exist by the time onClick uses them.
     */
    ResponseCallback uploadCallback = new UploadImageCallback(this);
    ResponseCallback imageCallback = new AddAdvertisementSubmitCallback(this);
}
