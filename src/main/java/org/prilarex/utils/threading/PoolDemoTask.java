/*
 * Demo task for the pool: it prints its index and current thread, then sleeps for one second. The
 * task with index 5 also removes the later tasks and stops the pool.
 */
package org.prilarex.utils.threading;

import java.util.ArrayList;

final class PoolDemoTask extends VRunLoopPoolRunnable
{
	final int index;
	
	final ArrayList list;
	
	final VRunLoopPool pool;
	
	PoolDemoTask(int i, ArrayList rls, VRunLoopPool loopPool)
	{
		super();
		index = i;
		list = rls;
		pool = loopPool;
	}

	@Override
	public void run()
	{
		try
		{
			System.out.println(index + " run on " + Thread.currentThread());
			if (index == 5)
			{
				// The loop starts at 5, so it asks the pool to remove this task too, along with
				// every task after it in the shared list.
				for (int i = 5; i < list.size(); i++)
					pool.removeAction((VRunLoopPoolRunnable) list.get(i));
				Thread.sleep(1000);
				pool.stop();
			}
			else
				Thread.sleep(1000);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
}
