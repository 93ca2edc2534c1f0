/*
 * Wraps a Runnable with an absolute trigger time and a cancel flag. It also owns a private lock
 * that the run loop's thread waits on through callWait until the timeout passes or callNotify
 * wakes it.
 */
package org.prilarex.utils.threading;

import org.prilarex.utils.VTimeUtil;

/**
 * 带触发时间的{@link Runnable}，VRunLoop中的各个Action
 * @see VRunLoop
 */
public class VRunLoopAction
{

	private final Runnable mRunnable; // 对应的Runnable

	private long mWhen; // 触发时间，(VTimeUtil.getTimeMillis() + interval)

	private boolean mCanceled; // 是否取消，如果true则不触发

	private final Object mLock; // Action等待执行时，VRunLoop所在的Thread暂停时的锁

	/**
	 * 构造函数
	 * @param runnable RunLoopAction对应的Runnable
	 * @param interval 延时时间
	 */
	public VRunLoopAction(Runnable runnable, long interval)
	{
		mRunnable = runnable;
		// The delay becomes an absolute time, for example a 500 ms interval at time 1000 gives a
		// trigger time of 1500.
		mWhen = VTimeUtil.getTimeMillis() + interval;
		mCanceled = false;
		mLock = new Object();
	}

	/**
	 * 将RunLoopAction置为取消
	 */
	public void cancel()
	{
		mCanceled = true;
	}

	public boolean isCanceled()
	{
		return mCanceled;
	}

	public long getWhen()
	{
		return mWhen;
	}

	/**
	 * 触发执行
	 */
	public void run()
	{
		mRunnable.run();
	}

	public Runnable getRunnable()
	{
		return mRunnable;
	}

	/**
	 * 当VRunLoop所在的Thread需要等待的时候在此进入wait
	 * @param interval 需要等待的时间间隔
	 */
	public void callWait(long interval)
	{
		synchronized (mLock)
		{
			try
			{
				// Returns on timeout or on callNotify; an interval of 0 waits until notified.
				mLock.wait(interval);
			}
			catch (InterruptedException e)
			{
				// An interrupt is printed and swallowed, so the caller simply resumes early.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 唤醒在此等待的VRunLoop，使VRunLoop继续执行，参阅{@link #callWait(long)}
	 */
	public void callNotify()
	{
		synchronized (mLock)
		{
			// notify wakes one waiting thread only.
			mLock.notify();
		}
	}

}
