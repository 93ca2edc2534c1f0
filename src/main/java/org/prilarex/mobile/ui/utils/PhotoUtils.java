/*
 * Runs a photo flow for a NavigableHost. pickImage launches the custom camera, the system camera
 * or the gallery picker. The host must pass each activity result to onActivityResult with the same
 * VParams, because output files and the current image are read from and written into that object.
 * Request code 1 means camera, 2 means gallery and 3 means the cropper. An image either goes to
 * the cropper, whose result comes back later as request 3, or goes straight through
 * saveCompressedImage and then createThumbnail. Outcomes reach the caller through PhotoCallback as
 * a thumbnail or null, a cancel carrying the request code, or a failure message.
 */
package org.prilarex.mobile.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.mobile.ui.activity.VCropperActivity;
import org.prilarex.mobile.ui.activity.ZCameraActivity;
import org.prilarex.utils.base.VParamKey;
import org.prilarex.utils.base.VParams;

public class PhotoUtils {

    public static interface PhotoCallback {
        void onResult(Bitmap thumbnailBitmap); //图片获取成功的回调

        void onCancel(int requestId); //取消动作的回调(1(拍照),2(相册选择),3(裁剪))

        void onFail(String error); //获取失败的回调
    }

    //自定义摄像头，默认使用原生摄像头
    public static final VParamKey<Boolean> useCustomCamera = new VParamKey<Boolean>(false);
    //是否使用摄像头，默认值为true。当该关闭，直接从相册里选择图片
    public static final VParamKey<Boolean> useCamera = new VParamKey<Boolean>(true);
    //是否裁剪图片，默认值为false
    public static final VParamKey<Boolean> cropImage = new VParamKey<Boolean>(false);
    //是否缩放生成的图片作为返回值，默认值为true
    public static final VParamKey<Boolean> compressThumbnail = new VParamKey<Boolean>(true);
    //裁剪是以正圆的方式，默认值为false
    public static final VParamKey<Boolean> cropRound = new VParamKey<Boolean>(false);
    //压缩原图后保存，默认为true。当该关闭时，裁剪后如果不需要缩略图，不会生成图片
    public static final VParamKey<Boolean> compressImage = new VParamKey<Boolean>(true);

    //保存拍摄图像的位置
    public static final VParamKey<File> cameraOutputFile = new VParamKey<File>(null);

    //裁剪框的宽比例
    public static final VParamKey<Integer> cropAspectX = new VParamKey<Integer>(0);
    //裁剪框的高比例
    public static final VParamKey<Integer> cropAspectY = new VParamKey<Integer>(0);
    //保存裁剪后的图像位置
    public static final VParamKey<File> cropSourceFile = new VParamKey<File>(null);

    //生成的缩略图宽度
    public static final VParamKey<Integer> thumbnailWidth = new VParamKey<Integer>(0);
    //缩放保存时计算采样比例的基准尺寸
    public static final VParamKey<Integer> thumbnailRatio = new VParamKey<Integer>(0);
    //缩放后保存的地址
    public static final VParamKey<File> compressOutputFile = new VParamKey<File>(null);
    //缩放后压缩的比率，默认为8
    public static final VParamKey<Integer> compressQuality = new VParamKey<Integer>(8);

    //当前的图片，原图
    private static final VParamKey<File> currentImageFile = new VParamKey<File>(null);

    /**
     * 打开相机或相册获取图片
     */
    public static void pickImage(NavigableHost host, VParams params) {
        // useCamera is checked first, so useCustomCamera only matters when the camera is used.
        // Both camera paths write to cameraOutputFile and return as request 1, while the gallery
        // returns as request 2.
        if (params.get(useCamera)) {
            if (params.get(useCustomCamera)) {
                PhotoUtils.takePhotoWithZCamera(host, params.get(cameraOutputFile));
            } else {
                PhotoUtils.takePhotoWithSystemCamera(host, params.get(cameraOutputFile));
            }
        } else {
            PhotoUtils.pickFromGallery(host);
        }
    }

    /**
     * 打开后的返回值处理
     */
    public static void onActivityResult(NavigableHost host, VParams params, PhotoCallback callback, int requestCode,
            int resultCode, Intent intent) {
        // Result codes other than OK and CANCELED are reported through onFail with a message per
        // request.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // The camera returns no image data here; the photo is read from the
                // cameraOutputFile given when it was launched.
                handleImage(host, params, callback, params.get(cameraOutputFile));
            } else if (requestCode == 2) {
                Uri uri = intent.getData();

                String imagePath = "";
                // A URI without an authority, such as a file: URI, already carries the path.
                // Otherwise the content provider is queried for the file path in the DATA column.
                if (TextUtils.isEmpty(uri.getAuthority())) {
                    imagePath = uri.getPath();
                } else {
                    String[] proj = { MediaStore.Images.Media.DATA };
                    Cursor cursor = host.getContext().getContentResolver().query(uri, proj, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(proj[0]);
                    imagePath = cursor.getString(columnIndex);
                    if (android.os.Build.VERSION.SDK_INT < 14) {
                        cursor.close();
                    }
                }
                File imageFile = new File(imagePath);
                handleImage(host, params, callback, imageFile);
            } else if (requestCode == 3) {
                // startCrop gave cropSourceFile to the cropper as its output, so this reads the
                // cropped image.
                File imageFile = params.get(cropSourceFile);
                if (saveCompressedImage(params, callback, imageFile)) {
                    if (createThumbnail(params, callback, imageFile)) {
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Unknown request codes are ignored, so results of the host's other activities pass
            // through here harmlessly.
            if (requestCode == 1 || requestCode == 2 || requestCode == 3) {
                callback.onCancel(requestCode);
            }
        } else {
            if (requestCode == 1) {
                callback.onFail("拍照失败");
            } else if (requestCode == 2) {
                callback.onFail("相册选择失败");
            } else if (requestCode == 3) {
                callback.onFail("裁剪图片失败");
            }
        }
    }

    private static void handleImage(NavigableHost host, VParams params, PhotoCallback callback, File imageFile) {
        // The original image is recorded in the caller's params.
        params.set(currentImageFile, imageFile);
        // When cropping is on, processing stops here and resumes when the cropper returns under
        // request 3.
        if (params.get(cropImage)) {
            startCrop(host, imageFile, params.get(cropSourceFile), params.get(cropRound),
                    params.get(cropAspectX), params.get(cropAspectY));
            return;
        }
        // A thumbnail is made only if compression is off or the compressed file was written; a
        // failed save has already called onFail.
        if (saveCompressedImage(params, callback, imageFile)) {
            if (createThumbnail(params, callback, imageFile)) {
            }
        }
    }

    /**
     * Returns true when compression is off or the JPEG was written, and false after reporting
     * through callback.onFail.
     */
    public static boolean saveCompressedImage(VParams params, PhotoCallback callback, File imageFile) {
        boolean hasCompressImage = params.get(compressImage);
        try {
            if (hasCompressImage) {
                File outputFile = params.get(compressOutputFile);
                // An existing file is overwritten by the FileOutputStream below.
                if (outputFile.exists()) {
                } else {
                    if (!outputFile.createNewFile()) {
                        callback.onFail("生成缩放图片失败");
                        return false;
                    }
                }
                FileOutputStream fos = new FileOutputStream(outputFile);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the dimensions are decoded here, so the full image is not loaded just to
                // pick a sample size.
                options.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(imageFile.getPath(), options);
                int size = options.outWidth > options.outHeight ? options.outWidth : options.outHeight;
                // Example: a 3000x2000 image with thumbnailRatio 800 gives size 3000 and ratio 3.
                // The decoder rounds that down to a sample of 2 and produces 1500x1000.
                int ratio = (int) ((float) size / params.get(thumbnailRatio));
                Bitmap bm = decodeSampledBitmap(ratio, imageFile);
                // compressQuality is the JPEG quality on the 0 to 100 scale.
                bm.compress(Bitmap.CompressFormat.JPEG, params.get(compressQuality), fos);
                bm.recycle();
                fos.flush();
                fos.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFail("写入缩放图片失败");
            return false;
        }
    }

    public static boolean createThumbnail(VParams params, PhotoCallback callback, File imageFile) {
        if (params.get(compressThumbnail)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageFile.getPath(), options);
            int size = options.outWidth > options.outHeight ? options.outWidth : options.outHeight;
            // Example: 3000x2000 with thumbnailWidth 300 gives ratio 10. It decodes with sample 8
            // at 375x250, and the target height is 300/375*250 = 200.
            int ratio = (int) ((float) size / params.get(thumbnailWidth));
            Bitmap bm = decodeSampledBitmap(ratio, imageFile);
            // The height is scaled from the decoded bitmap's aspect ratio, so the thumbnail is
            // exactly thumbnailWidth wide and keeps proportions.
            int targetHeight = (int) ((float) params.get(thumbnailWidth) / bm.getWidth() * bm.getHeight());
            Bitmap bmImg = Bitmap.createScaledBitmap(bm, params.get(thumbnailWidth), targetHeight,
                    false);
            bm.recycle();
            callback.onResult(bmImg);
        } else {
            callback.onResult(null);
        }
        // Returns true in both branches.
        return true;
    }

    private static Bitmap decodeSampledBitmap(int inSampleSize, File imgFile) {
        System.out.println("zoomInBitmap:" + inSampleSize);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // BitmapFactory rounds the sample size down to a power of two and treats values of 1 or
        // less as full size.
        options.inSampleSize = inSampleSize;
        Bitmap b = BitmapFactory.decodeFile(imgFile.getPath(), options);
        return b;
    }

    /**
     * 从ZCamera中拍摄照片
     */
    private static void takePhotoWithZCamera(NavigableHost host, File outputFile) {
        // ZCameraActivity gets its output file through its own key and reports back as request 1.
        host.startActivityForResult(host.createIntent(ZCameraActivity.class, ZCameraActivity.OUTPUT_FILE_KEY,
                outputFile), 1);
    }

    /**
     * 从系统摄像头拍摄照片
     */
    private static void takePhotoWithSystemCamera(NavigableHost host, File outputFile) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // EXTRA_OUTPUT makes the system camera write the full image to the file, which is why
        // request 1 reads cameraOutputFile instead of the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
        intent.putExtra("orientation", 0);
        host.startActivityForResult(intent, 1);
    }

    /**
     * 从文件系统中获取图片
     */
    private static void pickFromGallery(NavigableHost host) {
        // The picked image comes back as a URI in the result intent's data under request 2.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        host.startActivityForResult(intent, 2);
    }

    /**
     * 剪切图片
     */
    private static void startCrop(NavigableHost host, File sourceFile, File distFile, boolean isRound, int aspectX,
            int aspectY) {
        System.out.println("start crop");
        // The cropper gets its own params. The round flag goes under the fixed-aspect key and the
        // aspect values under the max width and height keys, and the result returns as request 3.
        VParams params = host.newParams();
        params.set(VCropperActivity.INPUT_FILE_KEY, sourceFile);
        params.set(VCropperActivity.OUTPUT_FILE_KEY, distFile);
        params.set(VCropperActivity.FIXED_ASPECT_KEY, isRound);
        params.set(VCropperActivity.MAX_WIDTH_KEY, aspectX);
        params.set(VCropperActivity.MAX_HEIGHT_KEY, aspectY);
        host.startActivityForResult(host.createIntentWithParams(VCropperActivity.class, params), 3);
    }
}
