/*
 * Callbacks for an image request by URL, a loaded Bitmap, or a status-and-message error.
 */
package com.v.zy.mobile.listener;

import android.graphics.Bitmap;

public interface ImageLoadListener {
	boolean onImageRequest(String url);
	void onImageLoaded(Bitmap bitmap);
	void onImageError(int status, String msg);

}
