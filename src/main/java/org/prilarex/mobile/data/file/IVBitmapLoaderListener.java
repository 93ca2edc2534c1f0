/*
 * Callbacks that BitmapLoader clients implement to filter and receive loaded bitmaps.
 */
package org.prilarex.mobile.data.file;

import android.graphics.Bitmap;

public interface IVBitmapLoaderListener {

	public boolean needLoadBitmap(String url);

	public void loadSucceed(Bitmap bitmap);

	public void loadFailed(Exception e);

}
