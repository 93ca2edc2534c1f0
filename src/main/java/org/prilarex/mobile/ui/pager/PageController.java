/*
 * Declares tab creation for an item at a position out of a total count, view-to-position lookup,
 * and host access.
 */
package org.prilarex.mobile.ui.pager;

import android.view.View;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.NavigableHost;

public interface PageController {
	public BaseUiHolder createTab(View item, int position, int totalCount);
	public int getPosition(View view);
	public NavigableHost getActivityHost();
}
