/*
 * Logs each autofocus result and passes it on to the preview's autoFocusCallback when one is set.
 * When the field is null, the result is only logged.
 */
package org.prilarex.mobile.ui.utils;

import android.hardware.Camera;
import android.util.Log;

class CameraFocusCallback implements Camera.AutoFocusCallback {

    final ZCameraPreview preview;

    CameraFocusCallback(ZCameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        Log.i("ZCameraPreview", "AutoFocus : " + success);
        if (preview.autoFocusCallback != null) {
            preview.autoFocusCallback.onAutoFocus(success, camera);
        }
    }

}
