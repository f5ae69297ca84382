/*
 * Feeds one review's image URLs into a grid of thumbnails, showing at most three. Each thumbnail
 * loads its URL, keeps that URL as a view tag, and gets a click listener carrying its position and
 * image view. The optional selection listener set here is read by that click listener.
 */
package com.gartavel.shop.module.review.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;

import java.util.ArrayList;
import java.util.List;

public class ReviewImageAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Replaced by reference in setImages, which can set it to null, so the count and item lookups
     * check for null.
     */
    List<String> images = new ArrayList<>();
    ImageSelectListener listener;

    public ReviewImageAdapter(Activity context) {
        activity = context;
        init();
    }

    public void init() {

    }

    /**
     * Refreshes the grid right away, so a recycled row drops the previous review's thumbnails.
     */
    public void setImages(List<String> imageBeens) {
        this.images = imageBeens;
        notifyDataSetChanged();
    }

    public void setOnImageSelectListener(ImageSelectListener listener) {
        this.listener = listener;
    }

    public interface ImageSelectListener {
        void onImageSelected(String srcImg);
    }

    /**
     * With five URLs the grid shows indices 0 to 2, and with a null list it shows none.
     */
    @Override
    public int getCount() {
        // At most three thumbnails are shown per review
        return images == null ? 0 : (images.size() > 3 ? 3 : images.size());
    }

    @Override
    public Object getItem(int i) {
        return images == null ? null : images.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled view is reused; only a missing one is inflated.
            view = LayoutInflater.from(activity).inflate(R.layout.item_review_image, viewGroup, false);
        }
        ImageView imageView = view.findViewById(R.id.ivItem);
        String img = images.get(i);
        ImageLoadHelper.load(imageView.getContext(), img, imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Stored so the click listener can read back exactly the URL drawn here.
        view.setTag(R.id.layoutItem, img);
        // A new listener is created on each bind so it carries this position and image view.
        view.setOnClickListener(new ItemClickListener(this, i, imageView));
        return view;
    }
}
