/*
 * Request task listener that defers the inherited finish handling by posting it through the host's
 * postToUi, rather than running it on the calling thread.
 */
package org.prilarex.mobile.ui.listener;

import org.prilarex.comm.request.AVReqTaskListener;
import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

public abstract class DelayedTaskListener extends AVReqTaskListener
{
	private NavigableHost executor;
	
	public DelayedTaskListener(NavigableHost executor) {
		this.executor = executor;
	}

	@Override
	public void taskFinished(final VReqResultContext context)
	{
		executor.postToUi(new Runnable() {
			@Override
			public void run() {
				DelayedTaskListener.super.taskFinished(context);
			}
		});
	}
}
