/*
 * Puts a decoded bitmap straight into an image view, for use with a folder item of the test paper
 * image activity.
 */
package com.v.zy.mobile.batchSelection;

import android.graphics.Bitmap;
import android.widget.ImageView;

class TestPaperBitmapSetter implements BitmapSetter {


    final ImageTestPaperActivity.FolderItem holder;

    TestPaperBitmapSetter(ImageTestPaperActivity.FolderItem holder) {
        this.holder = holder;
    }

    @Override
    public void setBitmap(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
