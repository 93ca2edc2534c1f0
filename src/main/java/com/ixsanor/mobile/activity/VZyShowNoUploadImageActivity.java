/*
 * Shows a local image file decoded to roughly screen size, with an optional delete action.
 * onPostCreate decodes the file at pathParam and shows the delete button only when no urlParam is
 * given. Delete reports the position to the listener and closes the page, and onDestroy frees the
 * decoded bitmap.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import com.v.zy.R;
import com.v.zy.mobile.batchSelection.GalleryImageHelper;
import com.v.zy.mobile.util.ViewUtil;
import com.v.zy.other.VZyTitle2Activity;

import java.io.File;
import java.io.FileNotFoundException;

import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.mobile.ui.widget.VScaleImageView;
import org.prilarex.utils.base.VParamKey;

@VLayoutTag(value=R.layout.show_no_upload_image,initParent=true)
public class VZyShowNoUploadImageActivity extends VZyTitle2Activity {
    public static final VParamKey<Bitmap> bitmapParam=new VParamKey<Bitmap>(null);
    public static final VParamKey<Integer> positionParam=new VParamKey<Integer>(null);
    public static final VParamKey<String> urlParam=new VParamKey<String>(null);
    public static final VParamKey<String> pathParam=new VParamKey<String>(null);//加载本地图片的路径
    @VViewTag(R.id.image)
    private VScaleImageView imageView;
    @VViewTag(R.id.btn_delete)
    private ImageButton deleteButton;
    private int position;
    private Bitmap bitmap;
    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        setTitleText("查看图片");

        GalleryImageHelper gl=new GalleryImageHelper(this);
        try {
            // Screen width is used as both target sizes. The path param must be non-null, since
            // new File(null) throws. If the file is missing, the bitmap stays null and the view
            // stays empty.
            bitmap=gl.decodeSampledBitmap(Uri.fromFile(new File(getParam(pathParam))),
                    ViewUtil.getScreenWidth(), ViewUtil.getScreenWidth());
            imageView.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The Integer is unboxed into an int, so callers must supply positionParam.
        position=getParam(positionParam);
        if (getParam(urlParam)!=null){
            deleteButton.setVisibility(View.GONE);
        }else {
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v==deleteButton){
            // Sends the "9019" event with this image's position before closing, so the caller
            // knows which entry was deleted.
            notifyListener("9019", position);
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRecycled check keeps the bitmap from being recycled twice. Nulling the field drops
        // the reference.
        if (bitmap!=null&&!bitmap.isRecycled()){
            bitmap.recycle();
            bitmap=null;
        }
    }
}
