// Stand-in for NewbieGuide's Controller: lays each page over the activity, dimming all but the highlighted views;
// a tap goes to the next page; a label's guide is shown once (remembered in SharedPreferences).
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

/**
 * Adds an overlay to android.R.id.content after the next layout pass and cuts each highlighted
 * view's rectangle out of a fixed dim colour. A tap anywhere, or on a clickToDismiss id, moves to
 * the next page; after the last page the overlay is removed and onRemoved fires. A non-null label
 * is stored as shown before the first page appears, so later show() calls with it return at once.
 */
public class Controller {
    private static final String PREFS = "NewbieGuide";
    private final Builder builder;
    private final SharedPreferences prefs;
    private FrameLayout overlay;
    private int index;

    Controller(Builder builder) {
        this.builder = builder;
        prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void show() {
        if (builder.label != null && prefs.getBoolean(builder.label, false)) {
            return;
        }
        final ViewGroup content = (ViewGroup) builder.activity.findViewById(android.R.id.content);
        if (content == null || builder.pages.isEmpty()) {
            return;
        }
        content.post(new Runnable() {
            @Override
            public void run() {
                if (builder.label != null) {
                    prefs.edit().putBoolean(builder.label, true).apply();
                }
                overlay = new Overlay(builder.activity);
                overlay.setClickable(true);
                overlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        next();
                    }
                });
                content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                index = 0;
                showPage();
                if (builder.listener != null) {
                    builder.listener.onShowed(Controller.this);
                }
            }
        });
    }

    public void remove() {
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            overlay = null;
            if (builder.listener != null) {
                builder.listener.onRemoved(this);
            }
        }
    }

    private void next() {
        index++;
        if (index < builder.pages.size()) {
            showPage();
        } else {
            remove();
        }
    }

    private void showPage() {
        overlay.removeAllViews();
        GuidePage page = builder.pages.get(index);
        if (page.layoutResId != 0) {
            View layout = LayoutInflater.from(builder.activity).inflate(page.layoutResId, overlay, false);
            overlay.addView(layout);
            for (int id : page.clickToDismissIds) {
                View button = layout.findViewById(id);
                if (button != null) {
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            next();
                        }
                    });
                }
            }
        }
        overlay.invalidate();
    }

    /** Dims the activity except the current page's highlighted views. */
    private class Overlay extends FrameLayout {
        Overlay(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.save();
            int[] own = new int[2];
            getLocationInWindow(own);
            for (View view : builder.pages.get(index).highLights) {
                int[] at = new int[2];
                view.getLocationInWindow(at);
                Rect rect = new Rect(at[0] - own[0], at[1] - own[1], at[0] - own[0] + view.getWidth(), at[1] - own[1] + view.getHeight());
                if (Build.VERSION.SDK_INT >= 26) {
                    canvas.clipOutRect(rect);
                } else {
                    canvas.clipRect(rect, Region.Op.DIFFERENCE);
                }
            }
            canvas.drawColor(0xB0000000);
            canvas.restore();
        }
    }
}
