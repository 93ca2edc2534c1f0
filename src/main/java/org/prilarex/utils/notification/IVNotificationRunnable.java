package org.prilarex.utils.notification;

/**
 * 通知Runnable，当使用Handler方式执行回调的时候，会将各个回调包装成 IVNotificationRunnable 实例并通过对应的Handler调用 {@link IVNotificationHandler#post(IVNotificationRunnable)} 方法执行
 * @see IVNotificationHandler
 */
public interface IVNotificationRunnable extends Runnable
{

}
