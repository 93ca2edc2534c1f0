package org.prilarex.utils.notification;

/**
 * 一个Handler，用于执行对应的{@link IVNotificationRunnable}
 * @see IVNotificationRunnable
 */
public interface IVNotificationHandler
{

	/**
	 * 发送{@link IVNotificationRunnable}
	 * @param runnable
	 */
	public void post(IVNotificationRunnable runnable);

}
