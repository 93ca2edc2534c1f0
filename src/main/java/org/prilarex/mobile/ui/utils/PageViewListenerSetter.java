/*
 * Wraps pageView.setChangeListener(listener) in a Runnable so the scroll forwarder can be attached
 * later, when the runnable is executed.
 */
package org.prilarex.mobile.ui.utils;

import org.prilarex.mobile.ui.listener.PageScrollForwarder;
import org.prilarex.mobile.ui.widget.VPageView;

final class PageViewListenerSetter implements Runnable {
	final VPageView pageView;
	final PageScrollForwarder listener;

	PageViewListenerSetter(VPageView pageView, PageScrollForwarder listener) {
		this.pageView = pageView;
		this.listener = listener;
	}

	@Override
	public void run() {
		pageView.setChangeListener(listener);
	}
}
