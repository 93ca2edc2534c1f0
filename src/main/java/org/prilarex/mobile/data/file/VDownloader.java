/*
 * Coordinates downloads across two stages. download() queues a DownloadTask on a single run loop,
 * which checks the cache, and cache misses move to a VRunLoopPool via addDownloadTask. Both
 * pending tables are guarded by this object's lock, which the tasks also take.
 */
package org.prilarex.mobile.data.file;

import android.content.Context;

import org.prilarex.utils.base.VListMap;
import org.prilarex.utils.threading.VRunLoop;
import org.prilarex.utils.threading.VRunLoopPool;
import org.prilarex.utils.threading.VRunLoopPoolRunnable;

public class VDownloader {

	private VRunLoop mRunLoop;
	private VRunLoopPool mRunLoopPool;
	Context mContext;
	VDownloadDB mDownloadDB;
	/**
	 * Pending cache-check tasks by URL, so that cancelDownload can take them off the run loop
	 * before they start.
	 */
	VListMap<String, Runnable> mActions;
	/**
	 * Pending network tasks by URL; each task removes its own entry when it begins running.
	 */
	VListMap<String, VRunLoopPoolRunnable> mPoolActions;

	public VDownloader(Context context) {
		mContext = context;
		mRunLoop = new VRunLoop();
		mRunLoopPool = new VRunLoopPool(3);

		mDownloadDB = new VDownloadDB(context);
		mActions = new VListMap<String, Runnable>();
		mPoolActions = new VListMap<String, VRunLoopPoolRunnable>();
	}

	public void start() {
		mRunLoop.start();
	}

	public void stop() {
		mRunLoop.stop();
		mRunLoopPool.stop();
	}

	public void download(String url, IVDownloadListener callback) {
		DownloadTask task = new DownloadTask(this, url, callback);
		// Registering and queueing under one lock keeps a cancel from seeing the task queued but
		// not yet recorded.
		synchronized (this) {
			mActions.put(url, task);
			mRunLoop.addAction(task);
		}
	}

	public void cancelDownload(String url) {
		synchronized (this) {
			// A URL can be at either stage, so both tables are checked. Tasks that are already
			// running have removed their entries and are not affected.
			Runnable action = mActions.get(url);
			if (action != null) {
				mRunLoop.removeAction(action);
			}
			VRunLoopPoolRunnable poolAction = mPoolActions.get(url);
			if (poolAction != null) {
				mRunLoopPool.removeAction(poolAction);
			}
		}
	}

	final void addDownloadTask(String url, IVDownloadListener callback) {

		synchronized (this) {
			DownloadPoolTask task = new DownloadPoolTask(this, url, callback);
			mPoolActions.put(url, task);
			mRunLoopPool.addAction(task);
		}
	}
}
