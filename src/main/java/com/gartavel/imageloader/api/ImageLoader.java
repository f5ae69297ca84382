/*
 * Contract for loading an image from a URI string into an ImageView in four display styles.
 */
package com.gartavel.imageloader.api;

import android.widget.ImageView;

public interface ImageLoader {

    void loadImage(String uri, ImageView imageView);

    void loadCircleImage(String uri, ImageView imageView);

    void loadRoundedImage(String uri, ImageView imageView);

    void loadBlurImage(String uri, ImageView imageView);
}
