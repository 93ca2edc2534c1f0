/*
 * Runs as a task that calls every listener in the given list, in list order, with the same event
 * key and payload, on whichever thread executes the task.
 */
package org.prilarex.utils.notification;

import java.util.ArrayList;

/**
 * 交给{@link IVNotificationHandler}执行的通知任务，依次回调各个监听
 */
class NotifyListenersTask implements IVNotificationRunnable
{

	final VNotificationManager manager;
	
	final ArrayList listeners;
	
	final String key;
	
	final Object obj;

	/**
	 * 构造函数
	 * @param notificationManager 事件通知管理器
	 * @param listeners 事件监听列表
	 * @param key 事件标识
	 * @param obj 传递的内容
	 */
	NotifyListenersTask(VNotificationManager notificationManager, ArrayList listeners, String key, Object obj)
	{
		this.manager = notificationManager;
		this.listeners = listeners;
		this.key = key;
		this.obj = obj;
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void run()
	{
		// The raw list is cast to a listener list, so each element must be an
		// IVNotificationListener.
		for (IVNotificationListener tempListener : (ArrayList<IVNotificationListener>) listeners)
			tempListener.onNotify(key, obj);
	}
}
