/*
 * Base screen with a back button that finishes the activity and a public title TextView.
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
 * 标准标题界面基类
 * 
 *
 */
@VLayoutTag(-1)
public abstract class VZyTitle3Activity extends AVUMActivity implements PageClickListener {
	
	@VViewTag(R.id.btn_back)
	private ImageView backButton;
	
	@VViewTag(R.id.txt_title)
	public TextView titleView;
	
	@Override
	public void onClick(View v) {
		if (backButton == v) {
			finish();
		}
	}
	
	/**
	 * Sets the bound title view's text; titleView is public, so callers can also change the view
	 * directly.
	 */
	public void setTitleText(String title) {
		titleView.setText(title);
	}

}
