/*
 * Saves captured picture bytes to the activity's output file. It sets RESULT_OK on success or
 * RESULT_CANCELED on any exception, including a null output file.
 */
package org.prilarex.mobile.ui.activity;

import android.app.Activity;
import android.hardware.Camera;

import java.io.FileOutputStream;

class SavePictureCallback implements Camera.PictureCallback {

	final VCameraActivity activity;
	
	SavePictureCallback(VCameraActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// 保存图片到文件
		FileOutputStream fileOutputStream;
		try {
			fileOutputStream = new FileOutputStream(activity.outputFile.getPath());
			// 写入数据
			fileOutputStream.write(data);
			fileOutputStream.close();
			activity.setResult(Activity.RESULT_OK);
		} catch (Exception e) {
			e.printStackTrace();
			activity.setResult(Activity.RESULT_CANCELED);
		}

		// finish runs on both paths, so the caller gets whichever result code was set.
		activity.finish();
	}

}
