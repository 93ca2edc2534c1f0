/*
 * Runs Runnables one at a time on a single background thread, each at or after its due time.
 * addAction wraps a Runnable with its delay and inserts it into mQueue, which is kept sorted by
 * due time. The thread blocks on mQueue's monitor while the queue is empty, then waits on the head
 * action until that action is due. mQueue is the lock shared by all of these methods; stop and
 * removeAction cancel actions and wake them so the thread never runs them.
 */
package org.prilarex.utils.threading;

import java.util.Iterator;
import java.util.LinkedList;

import org.prilarex.utils.VTimeUtil;

/**
 * VRunLoop的实现，提供一个延时执行队列<br>
 * <br>
 * 所有相关任务以<i>Runnable</i>的方式在<i>VRunLoop</i>中运行<br>
 */
public class VRunLoop
{

	/**
	 * 队列，使用<i>LinkedList</i>，减少频繁插入<i>VRunLoopAction</i>的开销<br>
	 * 队列按照<i>getWhen()</i>返回值排序，执行之后移除<i>VRunLoopAction</i>
	 */
	private final LinkedList<VRunLoopAction> mQueue;

	/**
	 * <i>VRunLoop</i>是否运行的状态
	 */
	private boolean mRun;

	/**
	 * 当<i>VRunLoop</i>执行<i>VRunLoopAction</i>的时候标志一个当前状态，一般使用在{@link #getActionCount()}中
	 * @see #getActionCount()
	 */
	private boolean mInAction;

	/**
	 * 构造函数，VRunLoop可以重用，所以在构造函数中不启动
	 */
	public VRunLoop()
	{
		mQueue = new LinkedList<VRunLoopAction>();
	}

	public synchronized boolean isRun()
	{
		return mRun;
	}

	/**
	 * 得到队列中的<i>VRunLoopAction</i>总数，<br>
	 * <i>VRunLoopAction</i>被执行之后会在队列中移除，<br>
	 * 但是在<i>VRunLoopAction.run()</i>中执行<i>getActionCount()</i>的时候，<i>VRunLoopAction</i>依然被包含在<i>getActionCount()</i>内部
	 * @return <i>VRunLoopAction</i>的总数
	 */
	public synchronized int getActionCount()
	{
		synchronized (mQueue)
		{
			// A running action has already been removed from the queue, so it is counted back in.
			// With two actions queued and one running, the count is 3.
			return mQueue.size() + (mInAction ? 1 : 0);
		}
	}

	/**
	 * 启动<i>VRunLoop</i><br>
	 * <i>VRunLoop</i>启动之后，就会一直运行<br>
	 * <i>VRunLoop</i>里的每个<i>VRunLoopAction</i>都只会运行一次。<br>
	 * 
	 * <br>
	 * 可以调用{@link #stop()}停止<i>VRunLoop</i><br>
	 * <i>VRunLoop</i>停止之后，队列中的<i>VRunLoopAction</i>将被移除，仍然可以继续使用{@link #start()}重用此<i>VRunLoop</i>
	 */
	public synchronized void start()
	{
		if (!mRun)
		{
			mRun = true;
			new RunLoopThread().start();
		}
	}

	/**
	 * 停止<i>VRunLoop</i><br>
	 * <i>VRunLoop</i>停止之后，队列中的<i>VRunLoopAction</i>将被移除，仍然可以继续使用{@link #start()}重用此<i>VRunLoop</i>
	 */
	public synchronized void stop()
	{
		synchronized (mQueue)
		{
			if (mRun)
			{
				mRun = false;
				// 取消并唤醒队列中的任务，避免运行线程在等待结束后继续执行
				for (VRunLoopAction action : mQueue)
				{
					action.cancel();
					action.callNotify();
				}
				mQueue.clear();
				// Wakes the thread if it is waiting on an empty queue; it then finds the queue
				// empty and returns, which ends that thread.
				mQueue.notify();
			}
		}
	}

	/**
	 * 移除队列中的某个任务
	 * @param runnable 需要移除的任务
	 */
	public void removeAction(Runnable runnable)
	{
		synchronized (mQueue)
		{
			if (mRun)
			{
				Iterator<VRunLoopAction> iterator = mQueue.iterator();
				while (iterator.hasNext())
				{
					VRunLoopAction action = iterator.next();
					// Matching uses equals on the wrapped Runnable, so every queued entry for that
					// Runnable is removed, not only the first.
					if (action.getRunnable().equals(runnable))
					{
						// 移除并取消任务，唤醒可能正在等待此任务的运行线程
						iterator.remove();
						action.cancel();
						action.callNotify();
					}
				}
			}
		}
	}

	/**
	 * 添加一个待执行任务
	 * @param runnable 需要添加的任务
	 */
	public void addAction(Runnable runnable)
	{
		addAction(runnable, 0);
	}

	/**
	 * 添加一个延时任务，如果 interval 小于0，则按0处理
	 * @param runnable
	 * @param interval 延时
	 */
	public void addAction(Runnable runnable, long interval)
	{
		synchronized (mQueue)
		{
			if (mRun)
			{
				if (interval < 0)
					interval = 0;
				VRunLoopAction action = new VRunLoopAction(runnable, interval);

				// Finds the first action that is due later than the new one; equal due times go
				// after the ones already queued, so they run in insertion order. With due times
				// 100 and 300 queued, a new action due at 200 is inserted at index 1.
				int i = 0;
				for (VRunLoopAction tempRunnable : mQueue)
				{
					if (action.getWhen() < tempRunnable.getWhen())
					{
						// Wakes the later action in case the thread is waiting on it, so the
						// thread reads the head of the queue again.
						tempRunnable.callNotify();
						break;
					}
					i++;
				}
				mQueue.add(i, action);
				mQueue.notify();
			}
		}
	}

	/**
	 * 执行之后需要移除对应的任务
	 * @param action
	 */
	private void runAction(VRunLoopAction action)
	{
		synchronized (mQueue)
		{
			// The action is taken out of the queue before it runs, so it may add itself again or
			// call removeAction without finding itself queued.
			mQueue.removeFirstOccurrence(action);
		}
		mInAction = true;
		try
		{
			action.run();
		}
		catch (RuntimeException e)
		{
			// Runtime exceptions are only printed, so one failing action does not end the loop
			// thread.
			e.printStackTrace();
		}
		finally
		{
			mInAction = false;
		}
	}

	/**
	 * VRunLoop的运行线程
	 */
	private class RunLoopThread extends Thread
	{
		@Override
		public void run()
		{
			while (mRun)
			{
				VRunLoopAction action;
				synchronized (mQueue)
				{
					if (mQueue.size() == 0)
					{
						// 如果队列中没有任务，等待
						// 添加任务或停止的时候会执行mQueue.notify()
						try
						{
							mQueue.wait();
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
					}
					// An empty queue after waking means stop cleared it or nothing was added, and
					// returning ends the thread.
					if (mQueue.size() <= 0)
						return;
					action = mQueue.getFirst();
				}

				// 等待被唤醒之后，仍然以action.when为执行条件判断
				if (action.getWhen() > VTimeUtil.getTimeMillis())
				{
					// 如果任务时间没到，等待直到要启动为止
					long t = action.getWhen() - VTimeUtil.getTimeMillis();
					if (t > 0)
					{
						action.callWait(t);
						// The wait can end early because the action was cancelled or because an
						// earlier action was inserted. The action runs only if it is still not
						// cancelled and is now due; otherwise the loop reads the head of the queue
						// again.
						if (!action.isCanceled() && action.getWhen() <= VTimeUtil.getTimeMillis())
							runAction(action);
					}
					else
						runAction(action);
				}
				else
					runAction(action);
			}
		}
	}

}
