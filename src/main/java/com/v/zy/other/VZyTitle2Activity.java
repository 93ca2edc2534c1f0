/*
 * Base screen with a back button that finishes the activity and a title TextView that subclasses
 * can set, show or hide.
 */
package com.v.zy.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AVUMActivity;

import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

/**
 * 有返回按钮和标题的AVUMActivity
 * 
 *
 */
@VLayoutTag(-1)
public abstract class VZyTitle2Activity extends AVUMActivity implements PageClickListener {

	@VViewTag(R.id.btn_back)
	private ImageView backButton;
	
	@VViewTag(R.id.txt_title)
	private TextView titleView;

	@Override
	public void onClick(View v) {
		if (backButton == v) {
			finish();
		}
	}
	
	public void setTitleText(String title) {
		titleView.setText(title);
	}
	
	/**
	 * Visibility changes before the text is set, so a hidden title still receives its text and
	 * shows it when made visible again.
	 */
	public void setTitleAndVisibility(String title, boolean isVisibility) {
		if (isVisibility) {
			titleView.setVisibility(View.VISIBLE);
		}else {
			titleView.setVisibility(View.GONE);
		}
		titleView.setText(title);
	}

}
