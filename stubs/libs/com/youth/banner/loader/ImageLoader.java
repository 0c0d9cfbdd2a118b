/*
 * Stand-in for Banner 1.4.x's ImageLoader: the app's hook that loads one banner image (path as
 * given to Banner.setImages) into the page's ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
