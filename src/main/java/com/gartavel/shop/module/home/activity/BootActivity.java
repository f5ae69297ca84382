/*
 * Runs a full-screen guide of four swipeable images with a row of grey indicator points. A start
 * text and image carry skip and finish listeners. setupGuide finds the views, builds the pages
 * through initGuidePages, attaches an adapter with a depth transition, then adds a layout listener
 * on the red dot and a page-change listener. The list named dots holds the full-page images, not
 * the indicator points.
 */
package com.gartavel.shop.module.home.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.youth.banner.transformer.DepthPageTransformer;

import java.util.ArrayList;

/**
 * 启动页
 */
public class BootActivity extends BaseActivity {

    ImageView startImage;
    private TextView startText;
    private ViewPager viewPager;
    LinearLayout dotContainer;
    ImageView redDot;
    /**
     * One drawable per page; its length sets both the page count and the number of grey points.
     */
    private int[] guideImages = {
            R.drawable.hl_boot_img1,
            R.drawable.hl_boot_img2,
            R.drawable.hl_boot_img3,
            R.drawable.hl_boot_img4};
    /**
     * Holds the page ImageViews, which the adapter hands out by position.
     */
    ArrayList<ImageView> dots;
    int currentPage;

    @Override
    protected void initView() {
        //设置全屏幕
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.boot_activity);

        setupGuide();
    }

    protected void setupGuide() {
        viewPager = (ViewPager) findViewById(R.id.vp_guide);
        dotContainer = (LinearLayout) findViewById(R.id.ll_container);
        redDot = (ImageView) findViewById(R.id.iv_red);
        startImage = (ImageView) findViewById(R.id.start_iv);
        startText = (TextView) findViewById(R.id.start_text);
        startText.setOnClickListener(new BootSkipListener(this));
        startImage.setOnClickListener(new BootFinishListener(this));
        // Must run before setAdapter, because getCount reads dots and would fail while the list is
        // still null.
        initGuidePages();

        //引导页适配器和切换动画
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter();
        // true reverses the drawing order, so the transformer can layer pages for the depth
        // effect.
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        viewPager.setAdapter(pagerAdapter);
        //监听布局文件加载完毕
        redDot.getViewTreeObserver().addOnGlobalLayoutListener(new BootLayoutListener(this));
        viewPager.setOnPageChangeListener(new BootPageChangeListener(this));
    }

    /**
     * 引导页适配器
     */
    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return dots.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page object is its own view, so identity is the test.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same prebuilt view is reused for its position. destroyItem removes it from the
            // container first, so re-adding it does not meet a view that already has a parent.
            ImageView imageView = dots.get(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    /**
     * 初始化引导页图片和指示点
     */
    protected void initGuidePages() {
        dots = new ArrayList<>();
        //初始化引导页的内容
        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(this);
            // Set as background, so the image stretches to fill the page.
            imageView.setBackgroundResource(guideImages[i]);
            dots.add(imageView);

            //小灰点动态添加
            ImageView point = new ImageView(this);
            point.setImageResource(R.drawable.shape_point2);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every point but the first gets a 20-pixel left margin, so four points leave three
            // gaps of 20.
            if (i > 0) {
                params.leftMargin = 20;
            }
            point.setLayoutParams(params);
            dotContainer.addView(point);
        }


    }
}
