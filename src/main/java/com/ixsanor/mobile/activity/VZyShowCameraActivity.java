/*
 * Shows a local image file full-screen in a scalable view. The path parameter goes to an AsyncTask
 * that decodes the file in the background, scaled down against 1024 by 1024 bounds, and sets the
 * result on the view. CameraCloseListener handles the back button.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageButton;

import com.v.zy.R;
import com.mibetra.mobile.AVUMActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.widget.VScaleImageView;
import org.prilarex.utils.base.VParamKey;

@VLayoutTag(R.layout.show_local_photo)
public class VZyShowCameraActivity extends AVUMActivity {
	public static final VParamKey<String> IMAGE_PATH_KEY = new VParamKey<String>(
			null);

	private VScaleImageView fullImage;

	private ImageButton backButton;

	@Override
	protected void onPostCreate() {
		super.onPostCreate();

		fullImage = (VScaleImageView) findViewById(R.id.image_full);

		backButton = (ImageButton) findViewById(R.id.button1);

		backButton.setOnClickListener(new CameraCloseListener(this));

		new LoadImageTask().execute(new String[]{getParam(VZyShowCameraActivity.IMAGE_PATH_KEY)});

	}

	/**
	 * Decodes twice: first bounds only, then with a sample size from the rounded-up ratios. A
	 * 3000x4000 image gives wr 3 and hr 4, so the sample size is 4. Sampling applies only when
	 * both ratios exceed 1, so a 2000x800 image is decoded at full size.
	 */
	public Bitmap decodeSampledBitmap(Uri uri, int mImageWidth,
			int mImageHeight) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream stream = getContext().getContentResolver()
				.openInputStream(uri);
		BitmapFactory.decodeStream(stream, null, options);
		stream.close();
		int hr = (int) Math.ceil(options.outHeight / (float) mImageHeight);
		int wr = (int) Math.ceil(options.outWidth / (float) mImageWidth);
		if (hr > 1 && wr > 1) {
			if (wr > hr) {
				options.inSampleSize = wr;
			} else {
				options.inSampleSize = hr;
			}
		}
		options.inJustDecodeBounds = false;
		// The stream is opened again because the bounds pass has consumed the first one.
		stream = getContext().getContentResolver().openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
		stream.close();
		return bitmap;
	}

	public class LoadImageTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object[] params) {
			// The cast holds because execute received a String[], and that array itself becomes
			// params.
			return decodeImages((String[])params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showBitmap((Bitmap)result);
		}

		protected Bitmap decodeImages(String... urls) {
			Bitmap bmpArray = null;
			if (urls != null) {
				try {
					// Only the last decoded bitmap is returned, and an IOException ends the loop
					// with whatever was decoded so far, possibly null.
					for (int i = 0; i < urls.length; i++) {
						bmpArray = decodeSampledBitmap(
								Uri.fromFile(new File(urls[i])), 1024, 1024);
					}
				} catch (IOException Ex) {
					Ex.printStackTrace();
				}
			}
			return bmpArray;
		}

		protected void showBitmap(Bitmap bmp) {
			super.onPostExecute(bmp);
			// A null result, such as after a failed decode, leaves the view empty.
			if (bmp != null) {
				System.out.println("image " + fullImage + "   " + bmp);
				fullImage.setImageBitmap(bmp);
			}
		}
	}
}
