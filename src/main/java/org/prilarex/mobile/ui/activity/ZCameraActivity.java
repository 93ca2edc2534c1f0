/*
 * Runs a full-screen camera screen in which a preview, a focus cursor overlay and a capture button
 * are stacked in one relative layout built after creation. Touching the screen moves the cursor to
 * the view centre and asks the preview to focus there, and the autofocus result sets the cursor's
 * valid state. Pressing the button asks the preview to capture. The picture bytes delivered to
 * onPictureTaken are written to the file passed under OUTPUT_FILE_KEY, then the activity sets its
 * result and finishes.
 */
package org.prilarex.mobile.ui.activity;

import android.hardware.Camera;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.prilarex.mobile.ui.AVActivity;
import org.prilarex.mobile.ui.utils.CameraUtils;
import org.prilarex.mobile.ui.utils.ZAccelerometer;
import org.prilarex.mobile.ui.utils.ZCameraCursor;
import org.prilarex.mobile.ui.utils.ZCameraPreview;
import org.prilarex.utils.base.VParamKey;

/**
 * Serves as its own autofocus, picture and click callback, so the preview and button report back
 * to this instance.
 */
public class ZCameraActivity extends AVActivity implements
		Camera.AutoFocusCallback, Camera.PictureCallback, View.OnClickListener {

	/**
	 * Key under which the caller passes the destination file; its default is null.
	 */
	public static final VParamKey<File> OUTPUT_FILE_KEY = new VParamKey<File>(
			null);

	private Button captureButton;
	
	private ZCameraPreview preview;

	ZCameraCursor cursor;

	private File outputFile;
	
	/**
	 * True between ACTION_DOWN and ACTION_UP, and read when an autofocus result arrives.
	 */
	private boolean touching;

	/**
	 * Stays null unless buildLayout creates it, hence the null check before release.
	 */
	private ZAccelerometer accelerometer;

	@Override
	protected void onPreCreate() {
		outputFile = getParam(OUTPUT_FILE_KEY);
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		buildLayout();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (accelerometer != null) {
			accelerometer.release();
		}
	}

	private void buildLayout() {
		outputFile = getParam(OUTPUT_FILE_KEY);
		
		RelativeLayout rootLayout = new RelativeLayout(this);

		// 设定Activity的类容布局
		setContentView(rootLayout);

		preview = new ZCameraPreview(this);
		cursor = new ZCameraCursor(this);

		preview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		cursor.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// 将preview加入到rootLayout中
		rootLayout.addView(preview);

		// 将cursor加入到rootLayout中
		rootLayout.addView(cursor);

		// 设置Capture按钮的Layout并将其加入到rootLayout中
		RelativeLayout.LayoutParams captureLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		captureLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		captureLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

		captureButton = new Button(this);
		captureButton.setText("拍照");
		captureButton.setLayoutParams(captureLayoutParams);

		// Added last, so the button draws above the preview and cursor, right-aligned and
		// vertically centred.
		rootLayout.addView(captureButton);

		// 设定预览的对焦与拍照回调及Capture按钮的点击监听对象
		preview.setAutoFocusCallback(this);
		preview.setPictureCallback(this);
		captureButton.setOnClickListener(this);
		
		// The tilt listener is created when autofocus is unavailable or an accelerometer is
		// present.
		if (!CameraUtils.hasAutoFocus(this) || !CameraUtils.hasAutoFocus(this) || CameraUtils.hasAccelerometer(this)) {
			accelerometer = new ZAccelerometer(this, new AccelerometerTiltListener(this));
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		
		if(me.getAction() == MotionEvent.ACTION_DOWN){
            Log.i("OnTouch", "ACTION_DOWN");
            touching = true;
            
			// Integer division happens before widening, e.g. width 1081 gives 540, so focus
			// targets the cursor's centre rather than the touch point.
			float x = cursor.getWidth() / 2;
			float y = cursor.getHeight() / 2;
			focusAt(x, y);
		}
		else if(me.getAction() == MotionEvent.ACTION_MOVE){

            Log.i("OnTouch", "ACTION_MOVE");
            dragTo(me.getX(), me.getY());
		}
		else if(me.getAction() == MotionEvent.ACTION_UP){

            Log.i("OnTouch", "ACTION_UP");
            touching = false;
		}
		// Whether the event counts as consumed is left to the superclass.
		return super.onTouchEvent(me);
	}
	
	public void focusAt(float nx, float ny){
		cursor.moveTo(nx, ny);
        preview.focusAt(nx, ny);
	}
	
	public void dragTo(float nx, float ny){
		
	}
	
	public void setCursorFocused(boolean f){
		cursor.setValid(f);
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		Log.i("ZCameraActivity", "onAutoFocus");
		// The cursor reflects whether focusing succeeded.
		setCursorFocused(success);
		if(touching){
			
		}
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		Log.i("ZCameraActivity", "onPictureTaken");
		FileOutputStream fileOutputStream;
		try {
			// A null outputFile throws here and lands in the catch, giving RESULT_CANCELED.
			fileOutputStream = new FileOutputStream(outputFile.getPath());
			fileOutputStream.write(data);
			fileOutputStream.close();
			setResult(RESULT_OK);
		} catch (Exception e) {
			e.printStackTrace();
			setResult(RESULT_CANCELED);
		}
		// Runs after both success and failure, so the activity closes after each captured picture.
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v == captureButton) {
			preview.capture();
		}
	}
}
