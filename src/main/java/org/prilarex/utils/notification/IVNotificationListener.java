package org.prilarex.utils.notification;

/**
 * 事件监听
 * <pre>
 * <code>
 * 
 * VNotificationManager notificationManager = VNotificationManager.getDefaultManager();
 * notificationManager.addListener(this, Event1.class.getSimpleName(), new IVNotificationListener()
 * {
 * 		@Override
 * 		public void onNotify(String key, Object obj)
 * 		{
 * 			
 * 		}
 * });
 * 
 * notificationManager.notifyListener(Event1.class.getSimpleName(), "parameters");
 * 
 * </code>
 * </pre>
 */
public interface IVNotificationListener
{

	/**
	 * 回调
	 * @param key 事件唯一标识，{@link VNotificationManager#addListener(Object, String, IVNotificationListener)}
	 * @param obj 参数，{@link VNotificationManager#notifyListener(String, Object)}
	 */
	public void onNotify(String key, Object obj);

}
