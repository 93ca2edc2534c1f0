/*
 * Base screen with back, title and upload controls. Back finishes the activity, and upload calls
 * onUploadClick, which does nothing unless a subclass overrides it.
 */
package com.v.zy.other;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AVUMActivity;

import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

/**
 * 标题界面
 * 
 *
 */
@VLayoutTag(-1)
public abstract class VZyTitleBackOtherActivity extends AVUMActivity implements PageClickListener {

	@VViewTag(R.id.btn_back)
	protected ImageView backButton;
	
	@VViewTag(R.id.txt_title)
	public TextView titleView;
	
	@VViewTag(R.id.btn_upload)
	public Button uploadButton;

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == uploadButton) {
			onUploadClick();
		}
	}
	
	public void setTitleText(String title) {
		titleView.setText(title);
	}
	
	/**
	 * Visibility is applied before the text, so the label is set even while the button is hidden.
	 */
	public void setUploadButton(boolean isVisibility, String text) {
		if (isVisibility) {
			uploadButton.setVisibility(View.VISIBLE);
		}else {
			uploadButton.setVisibility(View.GONE);
		}
		uploadButton.setText(text);
	}
	
	/**
	 * Empty hook; subclasses override it to act on the upload button.
	 */
	protected void onUploadClick() {
    	
    }

}
