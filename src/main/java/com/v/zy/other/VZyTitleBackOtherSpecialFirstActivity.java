/*
 * Title screen with back, title and upload controls, built on AVUMFirstActivity. Both button
 * clicks go to overridable hooks, so the back button does nothing unless onBackClick is
 * overridden. setTitleText sets the title view's text, and setUploadButton shows or hides the
 * upload button and sets its label.
 */
package com.v.zy.other;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AVUMFirstActivity;

import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

/**
 * 基于AVUMFirstActivity的标题界面
 * 
 * 
 */
@VLayoutTag(-1)
public abstract class VZyTitleBackOtherSpecialFirstActivity extends AVUMFirstActivity implements
        PageClickListener {

    @VViewTag(R.id.btn_back)
    private ImageView backButton;

    @VViewTag(R.id.txt_title)
    private TextView titleView;

    @VViewTag(R.id.btn_upload)
    private Button uploadButton;

    @Override
    public void onClick(View v) {
        // Reference comparison with the injected buttons; clicks on any other view are ignored.
        if (v == backButton) {
            onBackClick();
        } else if (v == uploadButton) {
            onUploadClick();
        }
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setUploadButton(boolean isVisibility, String text) {
        if (isVisibility) {
            uploadButton.setVisibility(View.VISIBLE);
        } else {
            uploadButton.setVisibility(View.GONE);
        }
        // The label is set whether or not the button is visible.
        uploadButton.setText(text);
    }

    protected void onUploadClick() {

    }

    protected void onBackClick() {
    }

}
