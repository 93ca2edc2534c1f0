/*
 * View click listener that passes every click, with its view, unchanged to a PageClickListener
 * sink.
 */
package org.prilarex.mobile.ui.listener;

import android.view.View;

import org.prilarex.mobile.ui.pager.PageClickListener;

public class ClickForwarder implements View.OnClickListener
{
	private PageClickListener sink;
	
	public ClickForwarder(PageClickListener sink) {
		this.sink = sink;
	}

	@Override
	public void onClick(View view)
	{
		sink.onClick(view);
	}

}
