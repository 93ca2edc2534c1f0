/*
 * Wraps pageView.setAdapter(adapter) in a Runnable so the adapter can be attached later, when the
 * runnable is executed.
 */
package org.prilarex.mobile.ui.utils;

import org.prilarex.mobile.ui.adapter.PageViewAdapter;
import org.prilarex.mobile.ui.widget.VPageView;

final class PageViewAdapterSetter implements Runnable {
	final VPageView pageView;
	final PageViewAdapter adapter;

	PageViewAdapterSetter(VPageView pageView, PageViewAdapter adapter) {
		this.pageView = pageView;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		pageView.setAdapter(adapter);
	}
}
