/*
 * Declares one click callback that takes the clicked view.
 */
package org.prilarex.mobile.ui.pager;

import android.view.View;

public interface PageClickListener {
	public void onClick(View v);
}
