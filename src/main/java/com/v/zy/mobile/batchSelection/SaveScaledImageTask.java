/*
 * Runnable that has the gallery helper save a compressed copy of an image, passing along the
 * degree, the file and the URI's path.
 */
package com.v.zy.mobile.batchSelection;

import android.net.Uri;

import java.io.File;

class SaveScaledImageTask implements Runnable {


    final GalleryImageHelper owner;
    final int degree;
    final File file;
    final Uri uri;

    SaveScaledImageTask(GalleryImageHelper owner, int degree, File file, Uri uri) {
        this.owner = owner;
        this.degree = degree;
        this.file = file;
        this.uri = uri;
    }

    @Override
    public void run() {
        // Only the URI's path string is passed on, not the URI itself.
        owner.saveCompressedImage(degree, file, uri.getPath());
    }

}
