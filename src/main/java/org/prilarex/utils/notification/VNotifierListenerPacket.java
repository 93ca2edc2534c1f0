package org.prilarex.utils.notification;

/**
 * 用来在{@link VNotificationManager#mPackets}管理{@link IVNotificationListener}的关联包
 */
public class VNotifierListenerPacket
{

	/**
	 * 事件标识
	 */
	private final String mKey;

	/**
	 * 事件回调实例
	 * @see IVNotificationListener
	 */
	private final IVNotificationListener mListener;

	/**
	 * 构造函数
	 * @param key
	 * @param listener
	 */
	public VNotifierListenerPacket(String key, IVNotificationListener listener)
	{
		mKey = key;
		mListener = listener;
	}

	/**
	 * 得到事件标识
	 * @return 事件标识
	 */
	public String getKey()
	{
		return mKey;
	}

	/**
	 * 得到事件回调实例
	 * @return 事件回调实例
	 * @see IVNotificationListener
	 */
	public IVNotificationListener getListener()
	{
		return mListener;
	}

}
