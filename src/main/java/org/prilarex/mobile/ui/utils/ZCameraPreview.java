/*
 * Shows a live camera preview on a SurfaceView and takes still pictures. The camera is opened and
 * configured at construction. It is attached to the surface when the surface is created, restarted
 * when the surface changes, and released when the surface is destroyed. The next surfaceCreated
 * reopens it. JPEG bytes from capture pass through onPictureTaken to the callback from
 * setPictureCallback, if one is set.
 */
package org.prilarex.mobile.ui.utils;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

public class ZCameraPreview extends SurfaceView implements Camera.PictureCallback, SurfaceHolder.Callback
{

	private SurfaceHolder holder;
	private Camera camera;
	private Context context;
	private Camera.PictureCallback pictureCallback;
	Camera.AutoFocusCallback autoFocusCallback;

	
public ZCameraPreview(Context context, AttributeSet atributes)
{
	super(context, atributes);
	init(context);
}

public ZCameraPreview(Context context)
{
	super(context);
	init(context);
}

public ZCameraPreview(Context context, AttributeSet atributes, int def)
{
	super(context, atributes, def);
	init(context);
}

/**
 * Used by all three constructors, so the camera is open and configured before the registered
 * surface callbacks can run.
 */
private void init(Context context)
{
	this.context = context;
	camera = CameraUtils.openCamera();
	holder = getHolder();
	holder.addCallback(this);
	// Below API level 10, the surface is set to push-buffer type, which camera previews on those
	// older platforms need.
	if(CameraUtils.getSdkVersion() < 10)
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	configureParameters();
}

public void setAutoFocusCallback(Camera.AutoFocusCallback autoFocusCallback) {
	this.autoFocusCallback = autoFocusCallback;
}

public void setPictureCallback(Camera.PictureCallback pictureCallback)
{
	this.pictureCallback = pictureCallback;
}

public void capture()
{
	camera.takePicture(null, null, this);
}


public void focusAt(float x, float y)
{
	// While the camera is released, the call does nothing.
	if (camera != null) {
		camera.autoFocus(new CameraFocusCallback(this));
	}
}

/**
 * Picks the supported picture size with the greatest width. For sizes 640x480, 1920x1080 and
 * 1280x720, the loop keeps 1920x1080. Because the comparison is strict, the first listed size wins
 * a tie.
 */
public void configureParameters(){
	Camera.Parameters params = camera.getParameters();
	Camera.Size bestSize = null;
	List<Camera.Size> sizeList = params.getSupportedPictureSizes();
	int mayor = 0;
	for (Camera.Size sz: sizeList){
		if (sz.width > mayor) {
			bestSize = sz;
			mayor = sz.width;
		}
	}
	if (bestSize != null) {
		params.setPictureSize(bestSize.width, bestSize.height);
	}
	if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
		Log.d("ZCameraPreview", "Parameters AutoFocus true");
		// set the focus mode
		params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
	}
	else {
		Log.d("ZCameraPreview", "Parameters AutoFocus false");
	}
	
	camera.setParameters(params);
}
@Override
public void surfaceCreated(SurfaceHolder holder) {
	Log.i("ZCameraPreview", "surfaceCreated");
	
	// surfaceDestroyed leaves the camera null, so reopening it here lets the preview resume when
	// the surface is recreated.
	if (camera == null) {
		camera = CameraUtils.openCamera();
		configureParameters();
	}
	try {
		camera.setPreviewDisplay(holder);
		camera.startPreview();
	}
	catch (IOException e) {
		Log.d("ZCameraPreview", "Error setting camera preview: " + e.getMessage());
	}
}

@Override
public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	Log.i("ZCameraPreview", "surfaceChanged");
	
	if (this.holder.getSurface() == null) {
		// preview surface does not exist
		return;
	}

	// stop preview before making changes
	try {
		// An exception from stopping a preview that is not running is swallowed, so the restart
		// below still runs.
		camera.stopPreview();
	}
	catch (Exception e) {
	}

	// start preview with new settings
	try {
		camera.setPreviewDisplay(this.holder);
		camera.startPreview();
	}
	catch (Exception e) {
		Log.d("ZCameraPreview", "Error starting camera preview: " + e.getMessage());
	}
}

@Override
public void surfaceDestroyed(SurfaceHolder holder) {
	Log.i("ZCameraPreview", "surfaceDestroyed");
	
	camera.stopPreview();
	camera.release();
	// Cleared so that surfaceCreated reopens the camera and focusAt skips the released one.
	camera = null;
}

@Override
public void onPictureTaken(byte[] data, Camera camera)
{
	if (pictureCallback != null) {
		pictureCallback.onPictureTaken(data, camera);
	}
}
}
