/*
 * Shrinks an image file to a JPEG 1024 pixels wide in app storage and returns the new file's path,
 * or null when writing fails.
 */
package com.v.zy.mobile.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mibetra.mobile.AppState;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.prilarex.utils.VTimeUtil;

public class VZyImageUtil {
    public static String compressImage(String filePath) {

        BitmapFactory.Options options = new BitmapFactory.Options();

        //只读取图片尺寸
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(filePath, options);

        //原始尺寸
        int width = options.outWidth;
        int height = options.outHeight;

        // The longer side sets the sample size. A 3000 by 2000 image gives scale (int)(3000 /
        // 1024) = 2, decodes at about 1500 by 1000, and is then scaled to 1024 by (int)(1024 /
        // 1500 * 1000) = 682.
        int ssw = width > height ? width : height;

        float ss = 1024 * 1.0f;

        int scale = (int) (ssw / ss);
        Bitmap bitmap = decodeSampled(scale, filePath);

        // The width is always 1024 whatever the decoded size, with the height kept in proportion,
        // so images narrower than that are enlarged.
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, 1024, (int) (1024 * 1.0f / bitmap.getWidth() * bitmap.getHeight()), false);

        bitmap.recycle();
        return saveBitmap(scaleBitmap);
    }

    private static Bitmap decodeSampled(int scale, String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        //设置缩放比例
        options.inSampleSize = scale;

        return BitmapFactory.decodeFile(filePath, options);
    }

    public static String saveBitmap(Bitmap bitmap) {
        String filePath = AppState.storageDir + "/vzy/"+ VTimeUtil.getTimeMillisText()+".jpg";
        File outFile = new File(filePath);
        try {
            FileOutputStream out = new FileOutputStream(outFile);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            filePath = null;
        } catch (IOException ex) {
            ex.printStackTrace();
            filePath = null;
        } finally {
            // The bitmap is recycled even on success, so callers must not use it after this call.
            bitmap.recycle();
        }

        return filePath;
    }
}
