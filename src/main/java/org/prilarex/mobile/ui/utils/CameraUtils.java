/*
 * Static helpers for camera setup. They open the default camera without throwing, check the device
 * for autofocus and accelerometer support, and read the platform API level as an int. The feature
 * checks only log and return what PackageManager reports.
 */
package org.prilarex.mobile.ui.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;

public class CameraUtils {

    public static Camera openCamera() {
        Camera camera = null;
        try {
            // Any exception from opening, such as the camera being held by another app, is caught,
            // so callers get null and must check for it.
            camera = Camera.open();
        } catch (Exception e) {
        }
        return camera;
    }

    // 是否有自动聚焦的功能
    public static boolean hasAutoFocus(Context context) {
        boolean canFocus = false;
        PackageManager packMgmr = context.getPackageManager();
        // This is a declared system feature check, so it can be run before any camera is opened.
        if (packMgmr.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)) {
            canFocus = true;
            Log.i("ZCameraUtils", "You can use the cameraFocus");
        } else {
            canFocus = false;
            Log.i("ZCameraUtils", "You can not use the cameraFocus");
        }
        return canFocus;
    }

    // 是否有加速度计的功能
    public static boolean hasAccelerometer(Context context) {
        boolean canFocus = false;
        PackageManager packMgmr = context.getPackageManager();
        if (packMgmr.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)) {
            canFocus = true;
            Log.i("ZCameraUtils", "You can use the Accelerometer");
        } else {
            canFocus = false;
            Log.i("ZCameraUtils", "You can not use the Accelerometer");
        }
        return canFocus;
    }

    public static int getSdkVersion() {
        // Build.VERSION.SDK is the API level as a string, for example "19", which is parsed to the
        // int 19.
        return Integer.parseInt(Build.VERSION.SDK);
    }
}
