/*
 * Full-screen image viewer. start packs an image URL list, a start position, a title and a source
 * ImageView's hash code into the intent, then launches the activity with a fade. The BaseActivity
 * hooks set the layout, look up the pager and the counter text, and in initListener read the list,
 * fill PhotoPagerAdapter and jump to the start page. The adapter builds one zoomable PhotoView per
 * page and loads its URL; tapping a photo finishes the activity, and finish plays the same fade.
 */
package com.gartavel.shop.module.photo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.view.ViewPagerFixed;
import com.gartavel.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图
 */
public class PhotoViewGroupActivity extends BaseActivity {

    private ViewPagerFixed viewPager;
    private PhotoPagerAdapter adapter;
    private TextView indicatorText;
    /**
     * Intent extra keys shared by start and initListener.
     */
    public final static String EXTRA_IMAGE_LIST = "image_list";
    public final static String EXTRA_POSITION = "position";
    public final static String EXTRA_TITLE = "title";
    public final static String EXTRA_HASHCODE = "hashcode";

    /**
     * animImageView must not be null, because only its hashCode is sent. imageList is an ArrayList
     * so it can travel as a serializable extra.
     */
    public static void start(Activity activity, String title, ArrayList<String> imageList, int position, ImageView animImageView) {
        Intent intent = new Intent(activity, PhotoViewGroupActivity.class);
        intent.putExtra(EXTRA_IMAGE_LIST, imageList);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_HASHCODE, animImageView.hashCode());
        activity.startActivity(intent);
        // Called straight after startActivity to replace the default opening animation.
        activity.overridePendingTransition(R.anim.fragment_fade_in_enter, R.anim.fragment_fade_out_exit);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_photo_viewgroup);
    }

    @Override
    protected void initData() {
        // Needs initView to have set the layout, otherwise these lookups find nothing.
        indicatorText = (TextView) findViewById(R.id.tvNumIndicator);
        viewPager = (ViewPagerFixed) findViewById(R.id.view_pager);
    }

    @Override
    protected void afterInit() {

    }

    @Override
    protected void setStatusBarTint() {

    }

    @Override
    protected void initListener() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.common_black_11_color));
        // Unchecked cast of the serializable extra; it is null when the extra is missing.
        List<String> urls = (List<String>) getIntent().getSerializableExtra(EXTRA_IMAGE_LIST);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        adapter = new PhotoPagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PhotoPageChangeListener(this));
        // A null or empty list leaves the adapter empty and skips page selection.
        if (urls != null && urls.size() > 0) {
            adapter.addImages(urls);
            // Wraps an out-of-range start. For example, position 7 with 5 URLs becomes 2, which
            // shows the third image.
            position = position % urls.size();
            viewPager.setCurrentItem(position);
        }
        updateIndicator(position);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the fade replaces the default closing animation.
        overridePendingTransition(R.anim.fragment_fade_in_enter, R.anim.fragment_fade_out_exit);
    }

    /**
     * Inner class so each page can reach the activity through the activity field, which
     * PhotoTapListener uses.
     */
    class PhotoPagerAdapter extends PagerAdapter {
        /**
         * Live page views keyed by position, so destroyItem can find the view to remove.
         */
        private SparseArray<View> views = new SparseArray<>();
        private ArrayList<String> imageUrls = new ArrayList<>();
        Activity activity;

        private PhotoPagerAdapter(Context context) {
            this.activity = (Activity) context;
        }

        /**
         * Appends rather than replaces, and treats null as an empty list. notifyDataSetChanged
         * makes the pager read the new count.
         */
        public void addImages(List<String> images) {
            if (images == null) {
                images = new ArrayList<>();
            }
            imageUrls.addAll(images);
            notifyDataSetChanged();
        }

        public void clearImages() {
            imageUrls.clear();
        }

        @Override
        public int getCount() {
            if (imageUrls != null) {
                return imageUrls.size();
            } else {
                return 0;
            }
        }

        @Override
        public void destroyItem(@Nullable ViewGroup container, int position, Object object) {
            // Removes the view looked up by position and ignores the object argument. This relies
            // on instantiateItem having stored the view under the same position.
            container.removeView(views.get(position));
            views.remove(position);
        }

        @Override
        public Object instantiateItem(@Nullable ViewGroup container, int position) {
            // A new PhotoView is built for every page; views are not reused.
            PhotoView photoView = new PhotoView(container.getContext());
            container.addView(photoView, ViewPager.LayoutParams.WRAP_CONTENT, ViewPager.LayoutParams.WRAP_CONTENT);
            views.put(position, photoView);
            // Loading is delegated to ImageLoadHelper with the activity as context.
            ImageLoadHelper.load(activity, imageUrls.get(position), photoView);
            photoView.setOnPhotoTapListener(new PhotoTapListener(this));

            // The container's tag holds the position of the most recently built page, which need
            // not be the page on screen.
            container.setTag(Integer.valueOf(position));
            return photoView;
        }

        @Override
        public boolean isViewFromObject(@Nullable View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check
            // matches page and view.
            return view == object;
        }
    }

    /**
     * Shows position+1 over the page count. For example, position 2 with five images passes "3",
     * "/" and "5" to StringUtils.concat.
     */
    public void updateIndicator(int position) {
        int allNum = adapter.getCount();
        indicatorText.setText(StringUtils.concat(String.valueOf((position + 1)), "/", String.valueOf(allNum)));
    }
}
