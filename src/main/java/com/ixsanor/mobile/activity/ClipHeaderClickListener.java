/*
 * Click listener that forwards every click on its view to ClipHeaderActivity.handleClick.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class ClipHeaderClickListener implements View.OnClickListener {
	final ClipHeaderActivity activity;
	
	ClipHeaderClickListener(ClipHeaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.handleClick();
	}

}
