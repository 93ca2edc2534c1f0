/*
 * An LRU cache of bitmaps keyed by photo URL. Each entry is weighed by its byte count, so maxSize
 * acts as a byte budget rather than an entry count.
 */
package com.ixsanor.mobile.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapCache extends LruCache<String, Bitmap> {

		BitmapCache(VZyAnswerInfoActivity activity, int maxSize) {
			super(maxSize);
			this.activity = activity;
		}

		final VZyAnswerInfoActivity activity;
		@Override
		@TargetApi(12) protected int sizeOf(String photoUrl, Bitmap bitmap) {
			return sizeOfBitmap(photoUrl, bitmap);
		}

		@TargetApi(12) protected int sizeOfBitmap(String photoUrl,
				Bitmap bitmap) {
			// Bitmap.getByteCount needs API level 12, which is why both methods carry
			// TargetApi(12).
			return bitmap.getByteCount();
		}
	}
