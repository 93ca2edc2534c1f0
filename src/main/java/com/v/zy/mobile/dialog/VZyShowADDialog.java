/*
 * Dialog that shows one advertisement image and closes when its close button is tapped.
 */
package com.v.zy.mobile.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.util.MyBitmapUtils;

import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.show_ad)
public class VZyShowADDialog extends AVDialog implements PageClickListener {
    @VViewTag(R.id.btn_close)
    private Button closeButton;
    @VViewTag(R.id.img_ad)
    private ImageView adImage;

    /**
     * Relative image path, added to the end of AppState.adUrl when the image is loaded.
     */
    private String adUrl;

    public VZyShowADDialog(String url) {
        this.adUrl = url;
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // Loading starts before the dialog is shown, and the full URL is the AppState ad base
        // followed by the constructor's path.
        MyBitmapUtils.display(getContext(), adImage, AppState.adUrl + adUrl);
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            onDismiss();
        }
    }
}
