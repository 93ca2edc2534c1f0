/*
 * Shows a single remote image by reusing the local-image layout with its delete button hidden.
 * onPostCreate reads imageUrl and hands it to DownloadImageUtil, created with the "book" argument.
 * SingleImageCallback receives the result.
 */
package com.ixsanor.mobile.activity;

import android.view.View;
import android.widget.ImageButton;

import com.v.zy.R;
import com.v.zy.mobile.util.DownloadImageUtil;
import com.v.zy.other.VZyTitle2Activity;

import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.mobile.ui.widget.VScaleImageView;
import org.prilarex.utils.base.VParamKey;

@VLayoutTag(value=R.layout.show_no_upload_image,initParent=true)
public class VZyShowSingleImageActivity extends VZyTitle2Activity {
    public static final VParamKey<String> imageUrl=new VParamKey<String>(null);
    @VViewTag(R.id.image)
    VScaleImageView imageView;
    @VViewTag(R.id.btn_delete)
    private ImageButton deleteButton;
    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        deleteButton.setVisibility(View.GONE);
        setTitleText("查看图片");
        //下载图片
        String url=getParam(imageUrl);
        DownloadImageUtil imageUtil=new DownloadImageUtil(this,"book");
        imageUtil.loadImage(url,new SingleImageCallback(this));

    }
}
