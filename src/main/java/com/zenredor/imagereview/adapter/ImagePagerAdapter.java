/*
 * Builds one image detail fragment per URL and serves them to a drag-aware pager, replacing the
 * whole list on every update. Each fragment reports back once initialised, so the pager learns
 * which view is currently shown.
 */
package com.zenredor.imagereview.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.zenredor.imagereview.ui.ImageDetailFragment;
import com.zenredor.imagereview.widget.DragViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * ===help===
 * 注意点：只有当getItemPostion（）返回值为POSITION_NONE时，ViewPager才回去调用Adapter中的其他方法进行页面的刷新工作
 * 这使得，我们在notifyDataSetChanged()时，它默认返回值就是POSITION_NONE。
 * 也就是说，在你每一次调用notifyDataSetChanged()时，ViewPager都会自动重新加载其当前页面已缓存的所有ViewPage，即：重新创建实例对象。
 */

public class ImagePagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> mFragmentList;
    DragViewPager mPager;

    public ImagePagerAdapter(FragmentManager fm, List<String> urls, DragViewPager pager) {
        super(fm);
        mPager = pager;
        // The pager is attached before updateData runs, so its first query sees a null list;
        // getCount answers 0 for that case.
        pager.setAdapter(this);
        updateData(urls);
    }

    public void updateData(List<String> urls) {
        ArrayList<Fragment> list = new ArrayList<>();
        for (int i = 0, len = urls.size(); i < len; i++) {
            // One fresh fragment per URL in order, so page i shows urls.get(i); an empty list
            // gives zero pages.
            final ImageDetailFragment fragment = ImageDetailFragment.newInstance(urls.get(i));
            fragment.setOnImageListener(new ImageDetailFragment.OnImageListener() {
                @Override
                public void onInit() {
                    // getView is read when onInit fires, not when the listener is built, so the
                    // pager gets the fragment's view as it exists then.
                    View currentShowView = fragment.getView();
                    mPager.setCurrentShowView(currentShowView);
                }
            });
            list.add(fragment);
        }

        setViewList(list);
    }

    private void setViewList(ArrayList<Fragment> mList) {
        // The old list is emptied before being replaced; updateData always passes a new list, so
        // mList itself is untouched.
        if (mFragmentList != null) mFragmentList.clear();
        mFragmentList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public Fragment getItem(int i) {
        return mFragmentList.get(i);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
