/*
 * A full-screen guide step whose next button and full-screen layout both open
 * VZyGuidePage4Activity through onClick.
 */
package com.ixsanor.mobile.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.v.zy.R;
import com.mibetra.mobile.AVUMActivity;

import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.guide_page_3)
public class VZyGuidePage3Activity extends AVUMActivity
	implements PageClickListener{

	/**
	 * 下一步
	 */
    @VViewTag(R.id.btn_next)
    private ImageView nextButton;	
    /**
     * 全屏
     */
    @VViewTag(R.id.btn_full)
    private LinearLayout fullButton;
	
	@Override
	protected boolean isFullScreen() {
		return true;
	}

	@Override
	public void onClick(View v) {
		// Both views lead to the same step, so a tap anywhere on the full-screen area acts like
		// the next button, and this activity is not finished here.
		if(v == nextButton || v == fullButton) {
			launchActivity(VZyGuidePage4Activity.class);
		}
	}

}
