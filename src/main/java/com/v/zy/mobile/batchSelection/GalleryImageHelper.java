/*
 * Reads image file paths from the device's external media store, groups them by the name of their
 * parent folder, and decodes them into downsampled bitmaps for display. groupImagesByFolder builds
 * on getGalleryImagePaths and getFolderName. decodeScaledBitmap and ImageLoadTask both go through
 * decodeSampledBitmap, which opens the content URI twice. When a file carries a nonzero rotation,
 * the rotated bitmap is returned at once while SaveScaledImageTask is queued on ThreadManager. The
 * held Context supplies the content resolver for every query and stream.
 */
package com.v.zy.mobile.batchSelection;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.v.zy.mobile.util.ImageUtil;
import com.v.zy.mobile.util.ThreadManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class GalleryImageHelper {

    Context context;

    public GalleryImageHelper(Context context) {
        this.context = context;
    }

    /**
     * Queries the media store for the DATA column only, so column 0 of each cursor row is a file
     * path. The Intent only carries EXTERNAL_CONTENT_URI as its data, and paths come back in the
     * provider's default order since no sort order is given.
     */
    public ArrayList<String> getGalleryImagePaths() {
        Intent intent = new Intent(
                Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Uri uri = intent.getData();

        ArrayList<String> liststr = new ArrayList<String>();
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor myCursor = context.getContentResolver().query(uri, proj, null,
                null, null);
        while (myCursor.moveToNext()) {

            String path = myCursor.getString(0);
            File file = new File(path);
            liststr.add(file.getAbsolutePath());
        }
        return liststr;
    }

    /**
     * Returns one FileTraversal per distinct parent-folder name, sorted by name because the
     * TreeSet orders the keys. Each entry holds the full paths of the images in a folder with that
     * name. Folders that share a last segment under different parents merge into one entry:
     * /a/Camera/x.jpg and /b/Camera/y.jpg both land in Camera.
     */
    public List<FileTraversal> groupImagesByFolder() {
        List<FileTraversal> fileList = new ArrayList<FileTraversal>();

        // 得到手机中所有图片的路径
        List<String> imgList = getGalleryImagePaths();

        // 将图片路径存放到对应的图片文件集合中
        List<String> files = new ArrayList<String>();
        if (imgList != null) {

            Set<String> set = new TreeSet<String>();

            for (String img : imgList)
                files.add(getFolderName(img));

            for (String f : files) {
                set.add(f);
            }

            // 生成fileList列表
            String[] results = set.toArray(new String[0]);
            FileTraversal ft = null;
            for (int i = 0; i < results.length; i++) {
                String key = results[i];
                ft = new FileTraversal();
                ft.folderName = key;
                fileList.add(ft);
            }

            // Checks every image against every folder, so the cost is folders times images; within
            // a group, paths keep their media-store order.
            for (int i = 0; i < fileList.size(); i++) {
                for (int j = 0; j < imgList.size(); j++) {
                    if (fileList.get(i).folderName.equals(getFolderName(imgList.get(j)))) {
                        fileList.get(i).filePaths.add(imgList.get(j));
                    }
                }
            }
        }
        return fileList;
    }

    /**
     * The first pass uses inJustDecodeBounds to fill only outWidth and outHeight, and the stream
     * is reopened because that pass consumed it. The sample factor is the larger of the two
     * rounded-up ratios, so both sides fit the target: 4000x3000 into 200x200 gives max(20, 15) =
     * 20.
     */
    public Bitmap decodeSampledBitmap(Uri uri,
                                      int targetWidth, int targetHeight) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream boundsIn = context.getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(boundsIn, null, options);
        } finally {
            closeQuietly(boundsIn);
        }
        options.inSampleSize = Math.max((int) Math.ceil(options.outWidth
                        / (float) targetWidth),
                (int) Math.ceil(options.outHeight / (float) targetHeight));
        options.inPurgeable = true;
        // RGB_565 stores two bytes per pixel and drops alpha, which halves memory compared with
        // ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        options.inJustDecodeBounds = false;
        InputStream in = context.getContentResolver().openInputStream(uri);
        Bitmap bm;
        try {
            bm = BitmapFactory.decodeStream(in, null, options);
        } finally {
            closeQuietly(in);
        }
        return bm;
    }

    /**
     * Logs instead of throwing, so a close failure inside a finally block cannot replace the
     * decode result or an exception already in flight.
     */
    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Reads the rotation from the file path but decodes through the URI, so both must refer to the
     * same image. The returned bitmap is already upright, and the background save is only
     * submitted, not awaited.
     */
    public Bitmap decodeScaledBitmap(File file, Uri uri, int targetWidth,
                                     int targetHeight) throws FileNotFoundException {
        int degree = ImageUtil.getRotationDegree(file.getAbsolutePath());
        Bitmap bm = decodeSampledBitmap(uri, targetWidth, targetHeight);

        if (degree != 0) {
            bm = ImageUtil.rotateBitmap(degree, bm);
            // 在后台线程中保存旋转后的图片
            ThreadManager.execute2(new SaveScaledImageTask(this, degree, file, uri), false, false);
        }


        return bm;
    }

    /**
     * Decodes the whole file at a fixed sample factor, and factors below 2 decode at full size.
     */
    private static Bitmap zoomInBitmap(int sampleSize, File file) {
        System.out.println("zoomInBitmap:" + sampleSize);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /**
     * Samples by the longer side divided by 1024, truncated to an int: a 4096x3072 source gives
     * factor 4, so the long side comes out near 1024 pixels. The result is rotated by degree and
     * written as a JPEG at quality 100. An IOException is printed rather than rethrown.
     */
    public void saveCompressedImage(int degree, File src, String dest) {
        try {
            FileOutputStream out = new FileOutputStream(new File(dest));

            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(src.getAbsolutePath(), option);

            float maxValue = option.outWidth > option.outHeight ? option.outWidth : option.outHeight;
            float size = maxValue / 1024f;
            Bitmap bitmap = zoomInBitmap((int) size, src);
            Bitmap b = ImageUtil.rotateBitmap(degree, bitmap);
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
            b.recycle();
            out.flush();
            out.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the second-to-last slash-separated segment, the immediate parent folder's name, so
     * /sdcard/DCIM/Camera/a.jpg gives Camera.
     */
    public String getFolderName(String filePath) {

        String[] strs = filePath.split("/");
        if (strs != null) {
            return strs[strs.length - 2];
        }
        return null;
    }

    /**
     * Each call starts a new AsyncTask, and only the first path is decoded. The ImageView receives
     * the result through bitmapSetter on the UI thread.
     */
    public void loadImage(ImageView imageView, BitmapSetter bitmapSetter, String... filePath) {
        ImageLoadTask iLoaderTask = new ImageLoadTask(imageView, bitmapSetter);
        iLoaderTask.execute(filePath);
    }

    /**
     * Raw AsyncTask that hands its work to decodeInBackground and showBitmap. As an inner class it
     * decodes with the enclosing helper's context.
     */
    public class ImageLoadTask extends AsyncTask {
        ImageView imageView;
        String path;
        BitmapSetter bitmapSetter;


        ImageLoadTask(ImageView imageView, BitmapSetter bitmapSetter) {
            this.imageView = imageView;
            this.bitmapSetter = bitmapSetter;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The varargs passed to execute arrive as a String[], so the cast holds.
            return decodeInBackground((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showBitmap((Bitmap) result);
        }

        protected Bitmap decodeInBackground(String... params) {
            Bitmap bitmap = null;
            if (params != null) {
                try {
                    path = params[0];
                    // Decodes to fit within 200 by 200 pixels, which keeps thumbnail memory small.
                    bitmap = decodeSampledBitmap(Uri.fromFile(new File(params[0])), 200, 200);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return bitmap;
        }

        protected void showBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null bitmap, from a missing file or a failed decode, leaves the ImageView
            // unchanged.
            if (bitmap != null) {
                bitmapSetter.setBitmap(imageView, bitmap);
            }
        }
    }


}
