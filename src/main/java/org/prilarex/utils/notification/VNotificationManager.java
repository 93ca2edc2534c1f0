package org.prilarex.utils.notification;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息通知工具类<br>
 * 参阅：{@link IVNotificationListener}
 * @see IVNotificationListener
 */
public class VNotificationManager
{

	/**
	 * 默认的事件通知管理器
	 */
	private static VNotificationManager DEFAULT_NOTIFIER = null;

	/**
	 * 得到默认的事件通知管理器
	 * @return 默认的事件通知管理器
	 */
	public static VNotificationManager getDefaultManager()
	{
		if (DEFAULT_NOTIFIER == null)
			DEFAULT_NOTIFIER = new VNotificationManager();
		return DEFAULT_NOTIFIER;
	}

	/**
	 * 创建一个通过指定Handler回调的事件通知管理器，例如：
	 * <br>
	 * <pre>
	 * {@code
	 * 
	 * VNotificationManager notificationManager = VNotificationManager.createManager(handler);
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
	 * }
	 * </pre>
	 * @param handler 消息调用方式
	 * @return 新建的消息通知处理器
	 */
	public static VNotificationManager createManager(IVNotificationHandler handler)
	{
		// Each call returns a new manager, separate from the default one. A null handler gives
		// synchronous delivery.
		return new VNotificationManager().setHandler(handler);
	}

	/**
	 * key:String(事件唯一标识)，value:ArrayList<IVNotificationListener>
	 */
	private final HashMap<String, ArrayList<IVNotificationListener>> mListeners;

	/**
	 * 处理方式，如果为null则同步调用，否则交给Handler调用
	 */
	private IVNotificationHandler mHandler;

	/**
	 * 当{@link #addListener(Object, String, IVNotificationListener)}的时候，会在此处建立对应关联，<br>
	 * 在{@link #removeListeners(Object)}的时候，会通过这里通知{@link #mListeners}移除内容<br>
	 * 处理的时候没有检查{@link IVNotificationListener}是否在{@link #mListeners}中
	 */
	private final HashMap<Object, ArrayList<VNotifierListenerPacket>> mPackets;

	/**
	 * 构造函数
	 */
	private VNotificationManager()
	{
		mListeners = new HashMap<String, ArrayList<IVNotificationListener>>();
		mPackets = new HashMap<Object, ArrayList<VNotifierListenerPacket>>();
	}

	/**
	 * 配置通知处理方式
	 * @param handler 处理方式，如果为null则同步调用，否则交给Handler调用
	 * @return 当前的事件通知管理器
	 */
	public VNotificationManager setHandler(IVNotificationHandler handler)
	{
		mHandler = handler;
		return this;
	}

	/**
	 * 添加一个事件通知监听
	 * @param owner 添加监听的数据持有对象（例如：Context、Activity等）<br>
	 * 在{@link #removeListeners}中使用，要注意防止内存泄露
	 * @param key 事件标识
	 * @param listener 需要添加的事件通知监听
	 * @see #removeListeners
	 */
	public void addListener(Object owner, String key, IVNotificationListener listener)
	{
		ArrayList<IVNotificationListener> listeners = mListeners.get(key);
		if (listeners == null)
		{
			listeners = new ArrayList<IVNotificationListener>();
			mListeners.put(key, listeners);
		}
		// Duplicates are not checked. Adding the same listener twice under one key makes it be
		// notified twice per notifyListener.
		listeners.add(listener);

		// 将关联添加到mPackets中
		ArrayList<VNotifierListenerPacket> packets = mPackets.get(owner);
		if (packets == null)
		{
			packets = new ArrayList<VNotifierListenerPacket>();
			mPackets.put(owner, packets);
		}
		// One packet per add keeps removal symmetric. Two adds of the same listener give two
		// packets, so removeListeners removes both list entries.
		packets.add(new VNotifierListenerPacket(key, listener));
	}

	/**
	 * 通知监听
	 * @param key 事件标识
	 * @param obj 传递的参数
	 */
	public void notifyListener(String key, Object obj)
	{
		ArrayList<IVNotificationListener> listeners = mListeners.get(key);
		// An unregistered key is a no-op, even with a handler set.
		if (listeners != null)
		{
			// 防止在通知过程中，其中的一个回调移除了监听，导致下一个listener无法使用通知
			ArrayList<IVNotificationListener> tempListeners = new ArrayList<IVNotificationListener>(listeners);
			// The handler gets the snapshot, not the live list. Listeners added or removed after
			// this call do not change who receives this notification, however late the handler
			// runs it.
			if (mHandler != null)
				mHandler.post(new NotifyListenersTask(this, tempListeners, key, obj));
			else
			{
				for (IVNotificationListener tempListener : tempListeners)
					tempListener.onNotify(key, obj);
			}
		}
	}

	/**
	 * 从队列中移除某些监听
	 * @param owner 监听的拥有者
	 * @see #addListener
	 */
	public void removeListeners(Object owner)
	{
		// 首先在mPackets中得到对应的ListenerKey，然后在mListeners中移除对应的ListenerContent
		ArrayList<VNotifierListenerPacket> packets = mPackets.get(owner);
		if (packets != null)
		{
			// 遍历，移除监听
			for (VNotifierListenerPacket packet : packets)
			{
				ArrayList<IVNotificationListener> listeners = mListeners.get(packet.getKey());
				if (listeners != null)
				{
					// remove() drops only the first equal entry. Each packet accounts for exactly
					// one add.
					listeners.remove(packet.getListener()); // 从队列中移除
					// Empty lists are dropped, so mListeners only holds keys that still have
					// listeners.
					if (listeners.isEmpty())
						mListeners.remove(packet.getKey()); // 最后一个，整个删除
				}
			}

			// After this a second removeListeners for the same owner does nothing.
			mPackets.remove(owner);
		}
	}

	/**
	 * 清除所有的监听内容
	 */
	public void clearListeners()
	{
		mListeners.clear();
	}

}
