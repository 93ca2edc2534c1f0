/*
 * Request task listener that opens a page built by createTask when the task starts and dismisses
 * it when the task finishes. Both steps run through the host's postToUi.
 */
package org.prilarex.mobile.ui.listener;

import org.prilarex.comm.request.AVReqTaskListener;
import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.mobile.ui.PageHost;

public abstract class TaskProgressListener extends AVReqTaskListener
{
	PageHost task;
	NavigableHost executor;
	
	public TaskProgressListener(NavigableHost executor) {
		this.executor = executor;
	}
	
	@Override
	public void taskStarted()
	{
		task = createTask();
		executor.postToUi(new Runnable() {
			@Override
			public void run() {
				executor.openPage(task);
			}
		});
	}
	
	@Override
	public void taskFinished(final VReqResultContext context)
	{
		executor.postToUi(new Runnable() {
			@Override
			public void run() {
				// The dismissal runs before the inherited finish handling. The task field is set
				// only in taskStarted, so taskStarted must run first.
				task.onDismiss();
				TaskProgressListener.super.taskFinished(context);
			}
		});
	}
	
	protected abstract PageHost createTask();
}
