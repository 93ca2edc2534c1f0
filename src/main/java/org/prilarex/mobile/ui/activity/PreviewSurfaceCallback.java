/*
 * Ties the camera's life to the preview surface. Creation opens the camera, sets the display and
 * starts preview, each surface change runs autofocus, and destruction stops and releases the
 * camera. surfaceChanged and surfaceDestroyed dereference the shared camera field unchecked, so
 * they rely on surfaceCreated having opened it.
 */
package org.prilarex.mobile.ui.activity;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

class PreviewSurfaceCallback implements SurfaceHolder.Callback {

	final VCameraActivity activity;
	
	PreviewSurfaceCallback(VCameraActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// 判断是否已经打开
		if (activity.camera == null) {
			// 打开
			activity.camera = Camera.open();
			try {
				// 设置显示
				activity.camera.setPreviewDisplay(activity.surfaceHolder);
				// 启动摄像头预览
				activity.configureAndStart();
				activity.camera.startPreview();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.i("CameraActivity", "====surfaceChanged");
		// The callback calls configureAndStart only when this focus succeeds.
		activity.camera.autoFocus(new PreviewFocusCallback(this));
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.i("CameraActivity", "====surfaceDestroyed");
		activity.camera.stopPreview();
		activity.camera.release();
		// Nulling the field lets the next surfaceCreated open a camera again.
		activity.camera = null;
	}

}
