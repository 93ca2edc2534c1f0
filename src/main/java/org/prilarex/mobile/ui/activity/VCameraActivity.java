/*
 * Shows a full-screen camera preview with a capture button on the right and reads an output file
 * from the activity parameters. onPreCreate reads the file, and onPostCreate builds the layout and
 * registers the surface callback. The preview callback, the focus and capture click listeners and
 * the picture callback are each given this activity. takePicture uses the capturing flag to refuse
 * a capture while one is in progress, and configureAndStart needs camera to be set first.
 */
package org.prilarex.mobile.ui.activity;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.io.File;

import org.prilarex.mobile.ui.AVActivity;
import org.prilarex.utils.base.VParamKey;

public class VCameraActivity extends AVActivity implements SensorEventListener {

	public static final VParamKey<File> OUTPUT_FILE_KEY = new VParamKey<File>(null);
	
	private Button captureButton;
	
	private SurfaceView surfaceView;
	
	File outputFile;
	Camera camera;
	
	SurfaceHolder surfaceHolder;
	
	/**
	 * Built at field initialization, so both exist before buildPreviewLayout registers
	 * surfaceCallback.
	 */
	Camera.PictureCallback pictureCallback = new SavePictureCallback(this);
	
	SurfaceHolder.Callback surfaceCallback = new PreviewSurfaceCallback(this);
	
	@Override
	protected void onPreCreate() {
		outputFile = getParam(OUTPUT_FILE_KEY);
	}
	
	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		
		buildPreviewLayout();
	}
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void buildPreviewLayout() {
		// The preview fills the parent, and the button is added after it so it draws on top at the
		// right edge, vertically centred.
		RelativeLayout hostLayout = new RelativeLayout(this);
		
		surfaceView = new SurfaceView(this);
		hostLayout.addView(surfaceView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		
		captureButton = new Button(this);
		captureButton.setText("拍照");
		RelativeLayout.LayoutParams captureButtonLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		captureButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		captureButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		hostLayout.addView(captureButton, captureButtonLayoutParams);
		
		setContentView(hostLayout);
		// The holder is taken after setContentView, and its callback receives the preview
		// surface's lifecycle events.
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(surfaceCallback);
		
		surfaceView.setOnClickListener(new AutoFocusClickListener(this));
				
		captureButton.setOnClickListener(new CaptureClickListener(this));
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Camera and search keys start a capture and are consumed. Other keys go to the default
		// handling.
		case KeyEvent.KEYCODE_CAMERA:
		case KeyEvent.KEYCODE_SEARCH:			
			takePicture();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * Set when a capture starts. While it is true, takePicture ignores further requests.
	 */
	private boolean capturing;
	
	final void takePicture() {
		if (camera == null || capturing) {
			return;
		}
		capturing = true;
		// Passes no shutter or raw callback, so only pictureCallback receives the JPEG data.
		camera.takePicture(null, null, pictureCallback);
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (camera != null) {
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	
	final void configureAndStart() {
		// The format and focus mode are set before startPreview. cancelAutoFocus then clears any
		// pending autofocus request.
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPictureFormat(ImageFormat.JPEG);
		parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE); 
		camera.setParameters(parameters);
		camera.startPreview();
		camera.cancelAutoFocus();
	}	
}
