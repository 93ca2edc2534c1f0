/*
 * Notification listener that hands each notification's action and data, unchanged, to a
 * ValueChangeListener as a value change.
 */
package org.prilarex.mobile.ui.listener;

import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.utils.notification.IVNotificationListener;

public class NotificationForwarder implements IVNotificationListener
{
	private ValueChangeListener sink;
	
	
	public NotificationForwarder(ValueChangeListener sink)
	{
		this.sink = sink;
	}

	@Override
	public void onNotify(final String action, final Object data)
	{
		sink.onValueChanged(action, data);
	}

}
