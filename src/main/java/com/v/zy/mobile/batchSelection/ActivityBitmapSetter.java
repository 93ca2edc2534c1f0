/*
 * Puts a decoded bitmap straight into an image view, for use with a folder item of the image
 * activity.
 */
package com.v.zy.mobile.batchSelection;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ActivityBitmapSetter implements BitmapSetter {


    final ImageActivity.FolderItem holder;

    ActivityBitmapSetter(ImageActivity.FolderItem holder) {
        this.holder = holder;
    }

    @Override
    public void setBitmap(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
