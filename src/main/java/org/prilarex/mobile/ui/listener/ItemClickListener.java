/*
 * Forwards a click on any view to the sink, tagged with the holder's layout id, so one
 * ChildViewListener can tell which holder's child was clicked.
 */
package org.prilarex.mobile.ui.listener;

import android.view.View;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;

public class ItemClickListener implements View.OnClickListener
{
	private BaseUiHolder holder;
	private ChildViewListener sink;
	
	public ItemClickListener(BaseUiHolder holder, ChildViewListener sink) {
		this.holder = holder;
		this.sink = sink;
	}

	@Override
	public void onClick(View view)
	{
		sink.onChildClicked(holder.getLayoutId(), view);
	}

}
