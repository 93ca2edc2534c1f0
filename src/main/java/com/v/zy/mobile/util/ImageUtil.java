/*
 * Reads a photo's EXIF orientation as 0, 90, 180 or 270 degrees and rotates a bitmap by such an
 * angle.
 */
package com.v.zy.mobile.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 图片旋转
 */
public class ImageUtil {

	/**
	 * 读取图片的旋转角度
	 */
	public static int getRotationDegree(String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				// Mirrored and transposed orientations map to 0, as does a missing tag.
				return 0;
			}
		} catch (IOException e) {
			// An unreadable file counts as unrotated.
			return 0;
		}
	}

	/**
	 * 旋转图片
	 */
	public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
		if (degree == 0 || bitmap == null) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// createBitmap may return the same instance; only a new one lets the source be recycled,
		// so callers must use the returned bitmap and drop the one passed in.
		if (rotated != bitmap) {
			bitmap.recycle();
		}
		return rotated;
	}
}
