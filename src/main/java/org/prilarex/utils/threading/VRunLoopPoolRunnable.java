/*
 * Holds the loop index assigned by VRunLoopPool, which is 0 until set.
 */
package org.prilarex.utils.threading;

public abstract class VRunLoopPoolRunnable implements Runnable
{

	private int mRunLoopIndex;

	public void setRunLoopIndex(int runLoopIndex)
	{
		mRunLoopIndex = runLoopIndex;
	}

	public int getRunLoopIndex()
	{
		return mRunLoopIndex;
	}
	
}
