// Stand-in for Transferee: a full-screen viewer that pages through the config's images, starting at the tapped one.
// It shows the thumbnail already loaded in the bound RecyclerView's row (the miss place-holder where the row is off
// screen); a tap closes it, a long press is reported to the config's listener.
package com.hitomi.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class Transferee {
    private final Context context;
    private TransferConfig config;

    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        this.config = config;
        return this;
    }

    public void show() {
        final TransferConfig cfg = config;
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        final ViewPager pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        root.addView(pager);
        if (cfg.progressIndicator != null) {
            cfg.progressIndicator.attach(root);
        }
        if (cfg.indexIndicator != null) {
            cfg.indexIndicator.attach(root);
        }
        final int count = cfg.sourceImageList.size();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Drawable thumb = thumbnail(cfg, position);
                if (thumb != null) {
                    image.setImageDrawable(thumb);
                } else if (cfg.missPlaceHolder != 0) {
                    image.setImageResource(cfg.missPlaceHolder);
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The viewer closes at once in this stub; the library animates the image
                        // back into its thumbnail before closing.
                        dialog.dismiss();
                    }
                });
                image.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (cfg.longClickListener != null) {
                            cfg.longClickListener.onLongClick(image, position);
                        }
                        return true;
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (cfg.indexIndicator != null) {
                    cfg.indexIndicator.onShow(position, count);
                }
            }
        });
        int start = Math.max(0, Math.min(cfg.nowThumbnailIndex, count - 1));
        pager.setCurrentItem(start);
        if (cfg.indexIndicator != null && count > 0) {
            cfg.indexIndicator.onShow(start, count);
        }
        if (cfg.progressIndicator != null) {
            // Nothing is loaded in this stub, so it reports loading as done straight away; the
            // library reports progress as each source image loads.
            cfg.progressIndicator.onProgress(100);
        }
        dialog.setContentView(root);
        // The viewer opens with no animation here, unlike the library, which grows the image out
        // of the tapped thumbnail.
        dialog.show();
    }

    private static Drawable thumbnail(TransferConfig cfg, int position) {
        if (cfg.recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = cfg.recyclerView.findViewHolderForAdapterPosition(position);
        View view = holder == null ? null : holder.itemView.findViewById(cfg.imageId);
        return view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
    }

    public interface OnTransfereeLongClickListener {
        void onLongClick(ImageView imageView, int pos);
    }
}
