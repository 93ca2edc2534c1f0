/*
 * Lets the user drag and pinch a picked image under a crop frame, then saves the framed part as a
 * square JPEG. initClipView needs the image view's laid-out size to centre the bitmap, and onTouch
 * keeps changing one shared matrix. handleClick draws the view as it stands, crops it by the
 * ClipView rectangle and returns the saved file's Uri.
 */
package com.ixsanor.mobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.v.zy.R;
import com.v.zy.mobile.view.ClipView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 头像裁剪：拖动、缩放图片，截取圆框内的部分
 */
public class ClipHeaderActivity extends Activity implements View.OnTouchListener {

	private ImageView srcPic;
	ClipView clipView;

	private final Matrix matrix = new Matrix();
	/**
	 * Holds the matrix as it was when a gesture began; each move is applied to this copy afresh,
	 * so moves do not compound.
	 */
	private final Matrix savedMatrix = new Matrix();
	private final PointF start = new PointF();
	private final PointF mid = new PointF();
	private float oldDist = 1f;
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	private int mode = NONE;

	private Bitmap bitmap;
	private int sideLength;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clip_activity);
		// Output edge length in pixels; it is 200 when the caller passes none.
		sideLength = getIntent().getIntExtra("side_length", 200);
		srcPic = (ImageView) findViewById(R.id.src_pic);
		srcPic.setOnTouchListener(this);
		clipView = (ClipView) findViewById(R.id.clipView);
		clipView.getViewTreeObserver().addOnGlobalLayoutListener(new ClipHeaderLayoutListener(this));
		findViewById(R.id.bt_ok).setOnClickListener(new ClipHeaderClickListener(this));
		findViewById(R.id.back).setOnClickListener(new ClipHeaderBackListener(this));
	}

	/**
	 * 载入图片，缩放到刚好覆盖裁剪框并居中
	 */
	void initClipView() {
		bitmap = decodeBitmap(getIntent().getData());
		if (bitmap == null) {
			finish();
			return;
		}
		srcPic.setImageBitmap(bitmap);
		srcPic.setScaleType(ImageView.ScaleType.MATRIX);
		// 圆框直径：ClipView 要到绘制后才知道裁剪框
		float side = getResources().getDimension(R.dimen.user_head_ic_width_height_update_475);
		// Math.max makes the image cover the frame in both directions. For example, a 400x200
		// bitmap with a 300 side gives max(0.75, 1.5) = 1.5, so the image becomes 600x300.
		float scale = Math.max(side / bitmap.getWidth(), side / bitmap.getHeight());
		matrix.reset();
		matrix.postScale(scale, scale);
		// Centres the scaled image in the view; the view's width and height are still 0 before
		// layout.
		matrix.postTranslate((srcPic.getWidth() - bitmap.getWidth() * scale) / 2,
				(srcPic.getHeight() - bitmap.getHeight() * scale) / 2);
		srcPic.setImageMatrix(matrix);
	}

	private Bitmap decodeBitmap(Uri uri) {
		if (uri == null) {
			return null;
		}
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			int sample = 1;
			// Doubles the sample size until both edges fit in 1280. A 4000x3000 image goes 1 -> 2
			// -> 4 and decodes at 1000x750.
			while (options.outWidth / sample > 1280 || options.outHeight / sample > 1280) {
				sample *= 2;
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			in = getContentResolver().openInputStream(uri);
			Bitmap result = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return result;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 确定：截取裁剪框内的图片，保存后返回文件地址
	 */
	void handleClick() {
		if (bitmap == null) {
			finish();
			return;
		}
		// Captures the view as it is displayed, so the crop matches what the user sees, matrix
		// included.
		Bitmap screen = Bitmap.createBitmap(srcPic.getWidth(), srcPic.getHeight(), Bitmap.Config.RGB_565);
		srcPic.draw(new Canvas(screen));
		Rect clipRect = clipView.getClipRect();
		int left = Math.max(clipRect.left, 0);
		int top = Math.max(clipRect.top, 0);
		int right = Math.min(clipRect.right, screen.getWidth());
		int bottom = Math.min(clipRect.bottom, screen.getHeight());
		Bitmap clip = Bitmap.createBitmap(screen, left, top, right - left, bottom - top);
		// The crop is stretched to a sideLength square whatever its own shape.
		Bitmap head = Bitmap.createScaledBitmap(clip, sideLength, sideLength, true);
		File file = new File(getCacheDir(), "head_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			head.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (Exception e) {
			// A write failure returns RESULT_CANCELED with no Uri.
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		Intent intent = new Intent();
		intent.setData(Uri.fromFile(file));
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			start.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Fingers closer than 10 px give an unreliable ratio, so zoom does not start.
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_UP:
		// Lifting any finger ends the gesture; the finger still down does not drag until the next
		// ACTION_DOWN.
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
			} else if (mode == ZOOM) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// The scale is the ratio to the starting spread: 150 px growing to 300 px
					// gives 2, applied to savedMatrix about the midpoint.
					float scale = newDist / oldDist;
					matrix.postScale(scale, scale, mid.x, mid.y);
				}
			}
			break;
		}
		srcPic.setImageMatrix(matrix);
		return true;
	}

	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
