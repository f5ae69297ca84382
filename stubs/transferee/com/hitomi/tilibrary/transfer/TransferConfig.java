// Stand-in for Transferee's TransferConfig: the images to show, the one to start from, and the viewer's style,
// bound to the RecyclerView whose rows hold the thumbnails. The viewer loads no image itself (it shows the rows'
// thumbnails), so the thumbnail list, the error place-holder and just-load-hit-image change nothing.
package com.hitomi.tilibrary.transfer;

import android.support.v7.widget.RecyclerView;

import com.hitomi.tilibrary.style.IIndexIndicator;
import com.hitomi.tilibrary.style.IProgressIndicator;

import java.util.ArrayList;
import java.util.List;

public class TransferConfig {
    int nowThumbnailIndex;
    List<String> sourceImageList = new ArrayList<>();
    int missPlaceHolder;
    IProgressIndicator progressIndicator;
    IIndexIndicator indexIndicator;
    Transferee.OnTransfereeLongClickListener longClickListener;
    RecyclerView recyclerView;
    int imageId;

    public static Builder build() {
        return new Builder();
    }

    public void setNowThumbnailIndex(int index) {
        nowThumbnailIndex = index;
    }

    public void setSourceImageList(List<String> list) {
        sourceImageList = list;
    }

    public void setThumbnailImageList(List<String> list) {
    }

    public static class Builder {
        private final TransferConfig config = new TransferConfig();

        public Builder setMissPlaceHolder(int resId) {
            config.missPlaceHolder = resId;
            return this;
        }

        public Builder setErrorPlaceHolder(int resId) {
            return this;
        }

        public Builder setProgressIndicator(IProgressIndicator indicator) {
            config.progressIndicator = indicator;
            return this;
        }

        public Builder setIndexIndicator(IIndexIndicator indicator) {
            config.indexIndicator = indicator;
            return this;
        }

        public Builder setJustLoadHitImage(boolean justLoadHit) {
            return this;
        }

        public Builder setOnLongClickListener(Transferee.OnTransfereeLongClickListener listener) {
            config.longClickListener = listener;
            return this;
        }

        public TransferConfig bindRecyclerView(RecyclerView recyclerView, int imageId) {
            config.recyclerView = recyclerView;
            config.imageId = imageId;
            return config;
        }
    }
}
