/*
 * Adapts this package's PageScrollListener to the pager package's listener of the same name,
 * adding the page view given at construction to every page change call.
 */
package org.prilarex.mobile.ui.listener;

import org.prilarex.mobile.ui.widget.VPageView;

public class PageScrollForwarder implements PageScrollListener
{
	private org.prilarex.mobile.ui.pager.PageScrollListener sink;
	private VPageView pageView;
	
	public PageScrollForwarder(org.prilarex.mobile.ui.pager.PageScrollListener sink, VPageView pageView) {
		this.sink = sink;
		this.pageView = pageView;
	}

	@Override
	public void onPageChanged(int oldPage, int newPage)
	{
		sink.onPagePositionChanged(pageView, oldPage, newPage);
	}
}
