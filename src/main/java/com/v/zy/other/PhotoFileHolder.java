/*
 * Keeps three photo files (original, crop and zoomed) plus an optional Bitmap for one photo. The
 * constructor creates the storage directory when needed and names each file from
 * VTimeUtil.getTimeMillis. recycle deletes whichever of the files exist and frees the bitmap.
 */
package com.v.zy.other;

import android.graphics.Bitmap;

import com.mibetra.mobile.AppState;

import java.io.File;

import org.prilarex.mobile.ui.AVActivity;
import org.prilarex.utils.VTimeUtil;

public class PhotoFileHolder {

	private File originalFile;
	private File cropFile;
	private File zoomFile;
	private String zoomPath;
	private Bitmap bitmap;
	private File dir = new File(AppState.storageDir + "/vzy");

	public File getOriginalFile() {
		return originalFile;
	}
	public File getCropFile() {
		return cropFile;
	}
	public File getZoomFile() {
		return zoomFile;
	}

	public PhotoFileHolder(AVActivity activity) {
		if (!dir.exists()) {
			if (!dir.mkdirs()) {
				// The failure is only shown as a message; the File objects below are still
				// created.
				activity.showMessage("创建文件夹失败");
			}
		}
		originalFile = new File(dir, VTimeUtil.getTimeMillis() + ".jpg");
		cropFile = new File(dir, VTimeUtil.getTimeMillis() + "crop.jpg");
		zoomFile = new File(dir, VTimeUtil.getTimeMillis() + "zoomIn.jpg");
		// zoomPath starts as the zoom file's path, so hasZoomPath is true right after construction
		// until setZoomPath(null) is called.
		zoomPath = zoomFile.getPath();
	}
	public boolean hasZoomPath() {
		return zoomPath != null;
	}
	public String getZoomPath() {
		return zoomPath;
	}
	public boolean hasBitmap() {
		return bitmap != null;
	}
	public void setZoomPath(String zoomPath) {
		this.zoomPath = zoomPath;
	}
	public Bitmap getBitmap() {
		return bitmap;
	}
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void recycle() {
		deleteFile(originalFile);
		deleteFile(cropFile);
		deleteFile(zoomFile);
		// A bitmap that is already recycled is skipped; clearing the field afterwards makes
		// hasBitmap return false.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	private void deleteFile(File f) {
		if (f != null && f.exists()) {
			f.delete();
		}
	}
}
