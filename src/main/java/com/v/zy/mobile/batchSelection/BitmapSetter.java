/*
 * Callback contract for placing a decoded bitmap into a given image view.
 */
package com.v.zy.mobile.batchSelection;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface BitmapSetter {

    void setBitmap(ImageView imageView, Bitmap bitmap);

}
