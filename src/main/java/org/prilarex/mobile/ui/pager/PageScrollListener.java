/*
 * Receives a page view's old and new positions when its page changes.
 */
package org.prilarex.mobile.ui.pager;

import org.prilarex.mobile.ui.widget.VPageView;

public interface PageScrollListener {
	public void onPagePositionChanged(VPageView pageView, int oldPostion, int newPostion);
}
