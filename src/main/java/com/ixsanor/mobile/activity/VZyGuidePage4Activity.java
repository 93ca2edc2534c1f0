/*
 * The last full-screen guide step, where the next button calls finishUntil with VZyJumpActivity
 * and then launches VZyMainActivity.
 */
package com.ixsanor.mobile.activity;

import android.view.View;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AVUMActivity;

import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.guide_page_4)
public class VZyGuidePage4Activity extends AVUMActivity
	implements PageClickListener{

	@VViewTag(R.id.btn_next)
    private TextView nextButton;
	
	@Override
	protected boolean isFullScreen() {
		return true;
	}

	@Override
	public void onClick(View v) {
		// Other views reaching this listener are ignored, and only nextButton, compared by
		// identity, ends the guide.
		if(v == nextButton) {
			finishUntil(VZyJumpActivity.class);
			launchActivity(VZyMainActivity.class);
		}
	}

	
	
}
