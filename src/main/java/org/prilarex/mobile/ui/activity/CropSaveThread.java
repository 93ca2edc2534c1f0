/*
 * Writes the cropped image to the cropper's output file off the UI thread, as JPEG at quality 100.
 * It then posts a success or failure runnable to the UI, where the progress dialog is handled.
 */
package org.prilarex.mobile.ui.activity;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

class CropSaveThread extends Thread {

	final CropSaveClickListener saver;
	
	CropSaveThread(CropSaveClickListener saver) {
		this.saver = saver;
	}
	
	@Override
	public void run() {
		try {
			if (!saver.activity.outputFile.exists())
				if (!saver.activity.outputFile.createNewFile()) {
					saver.activity.postToUi(new CropCancelledRunnable(this));
				}

			FileOutputStream fs = new FileOutputStream(saver.activity.outputFile);

			Bitmap croppedBitmap = saver.cropView.getCroppedImage();

			croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fs);
			
			croppedBitmap.recycle();

			fs.flush();
			fs.close();

			saver.activity.postToUi(new CropSucceededRunnable(this));
		} catch (IOException e) {
			e.printStackTrace();
			saver.activity.postToUi(new CropFailedRunnable(this));
		}
	}
}
