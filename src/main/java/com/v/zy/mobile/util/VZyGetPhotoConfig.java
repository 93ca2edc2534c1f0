/*
 * Builds the VParams option set that PhotoUtils uses to take or pick an image, optionally crop it
 * and compress it. Each method then hands the set to PhotoUtils.pickImage (unless the conditional
 * method is told to delay) and returns it. All three methods share the same compression values:
 * quality 100, thumbnail ratio 1024 and thumbnail width from w. They differ only in cropping and
 * in whether the pick starts right away. In every method the boolean passed as cropImage is stored
 * under PhotoUtils.useCamera, while PhotoUtils.cropImage is fixed by the method itself.
 */
package com.v.zy.mobile.util;

import java.io.File;

import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.mobile.ui.utils.PhotoUtils;
import org.prilarex.utils.base.VParams;

/**
 * 功能详细描述:配置拍摄照片和裁剪参数
 */
public class VZyGetPhotoConfig {

    /**
     * Cropping is off and both aspect values are -1. The cropSource argument is not placed in the
     * set.
     */
    public static VParams pickPhotoParams(NavigableHost activity, File cameraOutput, File cropSource, File compressOutput, boolean cropImage, int w) {
        VParams args = new VParams();
        args.set(PhotoUtils.cameraOutputFile, cameraOutput);
        args.set(PhotoUtils.cropImage, false);
        args.set(PhotoUtils.cropAspectX, -1);
        args.set(PhotoUtils.cropAspectY, -1);
        args.set(PhotoUtils.compressImage, true);
        args.set(PhotoUtils.compressQuality, 100);
        args.set(PhotoUtils.compressOutputFile, compressOutput);
        args.set(PhotoUtils.thumbnailRatio, 1024);
        args.set(PhotoUtils.compressThumbnail, true);
        args.set(PhotoUtils.useCamera, cropImage);
        args.set(PhotoUtils.thumbnailWidth, w);
        PhotoUtils.pickImage(activity, args);
        return args;
    }

    /**
     * Cropping is on, with cropSource as input and an aspect of 400 by 400, which gives a square
     * crop.
     */
    public static VParams cropPhotoParams(NavigableHost activity, File cameraOutput, File cropSource, File compressOutput, boolean cropImage, int w) {
        VParams args = new VParams();
        args.set(PhotoUtils.cameraOutputFile, cameraOutput);
        args.set(PhotoUtils.cropImage, true);
        args.set(PhotoUtils.cropSourceFile, cropSource);
        args.set(PhotoUtils.cropAspectX, 400);
        args.set(PhotoUtils.cropAspectY, 400);
        args.set(PhotoUtils.compressImage, true);
        args.set(PhotoUtils.compressQuality, 100);
        args.set(PhotoUtils.compressOutputFile, compressOutput);
        args.set(PhotoUtils.thumbnailRatio, 1024);
        args.set(PhotoUtils.compressThumbnail, true);
        args.set(PhotoUtils.useCamera, cropImage);
        args.set(PhotoUtils.thumbnailWidth, w);
        PhotoUtils.pickImage(activity, args);
        return args;
    }


    /**
     * With delayCapture true nothing is launched. The caller gets the ready set and must pass it
     * to PhotoUtils.pickImage itself.
     */
    public static VParams pickPhotoParamsConditional(NavigableHost activity,
                                                     File cameraOutput, File cropSource, File compressOutput,
                                                     boolean cropImage, int w, boolean delayCapture) {
        VParams args = new VParams();
        args.set(PhotoUtils.cameraOutputFile, cameraOutput);
        args.set(PhotoUtils.cropImage, false);
        args.set(PhotoUtils.cropAspectX, -1);
        args.set(PhotoUtils.cropAspectY, -1);
        args.set(PhotoUtils.compressImage, true);
        args.set(PhotoUtils.compressQuality, 100);
        args.set(PhotoUtils.compressOutputFile, compressOutput);
        args.set(PhotoUtils.thumbnailRatio, 1024);
        args.set(PhotoUtils.compressThumbnail, true);
        args.set(PhotoUtils.useCamera, cropImage);
        args.set(PhotoUtils.thumbnailWidth, w);
        if (!delayCapture)
            PhotoUtils.pickImage(activity, args);
        return args;
    }
}
