/*
 * Spreads VRunLoopPoolRunnable tasks over a fixed array of VRunLoops. It stores the chosen loop
 * index on each task so that removeAction can send it back to the same loop.
 */
package org.prilarex.utils.threading;

import java.util.ArrayList;

public class VRunLoopPool
{

	public static void main(String[] args)
	{
		// Demo: two loops and 100 tasks, where task 5 removes the rest and stops the pool.
		final VRunLoopPool loopPool = new VRunLoopPool(2);

		final ArrayList<PoolDemoTask> rls = new ArrayList<PoolDemoTask>();
		for (int i = 0; i < 100; i++)
		{
			PoolDemoTask task = new PoolDemoTask(i, rls, loopPool);
			rls.add(task);
			loopPool.addAction(task);
		}
	}

	private int mCount;

	private VRunLoop[] mRunLoops;

	public VRunLoopPool(int count)
	{
		mCount = count;
		mRunLoops = new VRunLoop[count];
		for (int i = 0; i < count; i++)
			mRunLoops[i] = new VRunLoop();
	}

	public void addAction(VRunLoopPoolRunnable runnable)
	{
		// Pick order: the first loop not yet started (it is started here), else the first running
		// loop with no actions, else the loop with the fewest actions.
		int mini = -1;
		int index = -1;
		for (int i = 0; i < mCount; i++)
		{
			VRunLoop runLoop = mRunLoops[i];
			if (!runLoop.isRun())
			{
				runLoop.start();
				runLoop.addAction(runnable);
				runnable.setRunLoopIndex(i);
				index = -1;
				break;
			}
			else
			{
				int ac = runLoop.getActionCount();
				if (ac == 0)
				{
					runLoop.addAction(runnable);
					runnable.setRunLoopIndex(i);
					index = -1;
					break;
				}
				else if (mini == -1 || ac < mini)
				{
					mini = ac;
					index = i;
				}
			}
		}
		if (index != -1)
		{
			mRunLoops[index].addAction(runnable);
			runnable.setRunLoopIndex(index);
		}
	}

	public void removeAction(VRunLoopPoolRunnable runnable)
	{
		// Relies on the index set by addAction; a task that was never added still has index 0.
		mRunLoops[runnable.getRunLoopIndex()].removeAction(runnable);
	}

	public void stop()
	{
		for (int i = 0; i < mCount; i++)
			mRunLoops[i].stop();
	}

}
