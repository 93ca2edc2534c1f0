/*
 * Fills annotated View fields of a UI host by reflection and wires default click listeners,
 * adapters and page listeners onto the found views. injectViews walks the host's class chain and
 * sets the content view from the first VLayoutTag whose value is not -1. It then picks one default
 * click listener from the host's interfaces and assigns each VViewTag or VViewsTag field from
 * findViewById. Each found view goes to bindView, which posts adapter and listener setters through
 * host.runOnUiThread2. The layout must be set before any field is scanned, or findViewById has
 * nothing to search.
 */
package org.prilarex.mobile.ui.utils;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.UiHost;
import org.prilarex.mobile.ui.adapter.ListItemAdapter;
import org.prilarex.mobile.ui.adapter.PageViewAdapter;
import org.prilarex.mobile.ui.adapter.VViewPagerAdapter;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.pager.PageFragmentSource;
import org.prilarex.mobile.ui.pager.PageScrollListener;
import org.prilarex.mobile.ui.pager.ViewPagerFragmentSource;
import org.prilarex.mobile.ui.pager.ViewPagerSizeListener;
import org.prilarex.mobile.ui.listener.ClickForwarder;
import org.prilarex.mobile.ui.listener.ItemClickListener;
import org.prilarex.mobile.ui.listener.PageScrollForwarder;
import org.prilarex.mobile.ui.listener.VOnViewPagerChangeListener;
import org.prilarex.mobile.ui.widget.VPageView;
import org.prilarex.mobile.ui.widget.VViewPager;

/**
 * 视图绑定器，使用annotation对视图进行绑定。此处实现了视图的绑定，布局的设定。
 */
public class ViewBinder {

	/**
	 * 为一个视图绑定信息
	 *
	 * @param view 要绑定的视图
	 * @param host 绑定的上下文
	 * @param bindClick 是否绑定默认的点击事件
	 * @param bindListAdapter 是否为ListView或GridView绑定默认的适配器
	 * @param bindPageAdapter 是否为VPageView绑定默认的适配器
	 */
	public static void bindView(View view, UiHost host, boolean bindClick, View.OnClickListener defaultClickListener,
			boolean bindListAdapter, boolean bindPageAdapter, boolean bindPagerAdapter, boolean bindPageListener,
			boolean bindPagerListener) {
		if (view != null) {
			// AdapterView subclasses are skipped here because Android's AdapterView throws when
			// setOnClickListener is called on it.
			if (!(view instanceof AdapterView)) {
				// A view gets the listener if it is clickable in its layout or the annotation asks
				// for clicks; with a null listener any existing listener stays.
				if (view.isClickable() || bindClick) {
					if (defaultClickListener != null) {
						view.setOnClickListener(defaultClickListener);
					}
				}
			}

			if (view instanceof ListView && bindListAdapter == true) {
				ListView listView = (ListView) view;
				// injectViews passes true only when the host implements PageController, so this
				// cast holds there; other callers must keep that pairing or get a
				// ClassCastException.
				ListItemAdapter listAdapter = new ListItemAdapter((PageController) host, listView);
				// The adapter is built on the calling thread, but attaching it is posted to the
				// host's UI thread.
				host.runOnUiThread2(new ListViewAdapterSetter(listView, listAdapter));
			} else if (view instanceof GridView && bindListAdapter == true) {
				GridView gridView = (GridView) view;
				ListItemAdapter listAdapter = new ListItemAdapter((PageController) host, gridView);
				host.runOnUiThread2(new GridViewAdapterSetter(gridView, listAdapter));
			} else if (view instanceof VPageView) {
				VPageView pageView = (VPageView) view;
				if (bindPageAdapter) {
					PageViewAdapter pageAdapter = new PageViewAdapter((PageFragmentSource) host, pageView);
					host.runOnUiThread2(new PageViewAdapterSetter(pageView, pageAdapter));
				}
				if (bindPageListener) {
					// As with the adapters, this cast relies on the flag being true only for hosts
					// implementing PageScrollListener.
					PageScrollForwarder forwarder = new PageScrollForwarder((PageScrollListener) host, pageView);
					host.runOnUiThread2(new PageViewListenerSetter(pageView, forwarder));
				}
			} else if (view instanceof VViewPager) {
				VViewPager pageView = (VViewPager) view;
				if (bindPagerAdapter) {
					VViewPagerAdapter pageAdapter = new VViewPagerAdapter((ViewPagerFragmentSource) host, pageView);
					host.runOnUiThread2(new ViewPagerAdapterSetter(pageView, pageAdapter));
				}
				if (bindPagerListener) {
					VOnViewPagerChangeListener listener = new VOnViewPagerChangeListener((ViewPagerSizeListener) host,
							pageView);
					host.runOnUiThread2(new ViewPagerListenerSetter(pageView, listener));
				}
			}
		}
	}

	/**
	 * 为当前host中带注解的数据域绑定视图
	 *
	 * @param host 当前注入的主机
	 */
	public static void injectViews(UiHost host) {
		{
			// Holds the classes carrying VLayoutTag, subclass first; only their declared fields
			// are scanned later.
			ArrayList<Class<?>> decoratedClasses = new ArrayList<Class<?>>();
			Class<?> cls = host.getClass();

			boolean layoutInited = false;

			// Example: B extends A, both tagged, B with value -1 and initParent true; B is
			// recorded without a layout, then A sets the layout. Had B's initParent been false,
			// the loop would stop and A's fields would not be bound.
			do {
				VLayoutTag params = cls.getAnnotation(VLayoutTag.class);

				if (params != null) {
					decoratedClasses.add(cls);

					if (!layoutInited) {
						if (params.value() != -1) {
							host.setContentView(params.value());
							layoutInited = true;
						}
					}
					if (!params.initParent()) {
						break;
					}
				}

				cls = cls.getSuperclass();
				if (cls == null) {
					break;
				}

				// The walk ends at the first superclass that is not itself a UiHost.
				if (!UiHost.class.isAssignableFrom(cls)) {
					break;
				}
			} while (true);

			View.OnClickListener defaultClickListener = null;
			// A host that is both BaseUiHolder and ChildViewListener also gets the listener on its
			// root view; with neither interface the listener stays null and no clicks are bound.
			if (host instanceof BaseUiHolder && host instanceof ChildViewListener) {
				defaultClickListener = new ItemClickListener((BaseUiHolder) host, (ChildViewListener) host);
				((BaseUiHolder) host).getRootView().setOnClickListener(defaultClickListener);
			} else if (host instanceof PageClickListener) {
				defaultClickListener = new ClickForwarder((PageClickListener) host);
			}

			boolean listAdapter = host instanceof PageController;
			boolean pageAdapter = host instanceof PageFragmentSource;
			boolean pagerAdapter = host instanceof ViewPagerFragmentSource;
			boolean pageListener = host instanceof PageScrollListener;
			boolean pagerListener = host instanceof ViewPagerSizeListener;

			for (Class<?> decoratedClass : decoratedClasses) {
				// getDeclaredFields returns only this class's own fields, which is why each
				// recorded class is scanned separately.
				Field[] fields = decoratedClass.getDeclaredFields();

				if (fields != null && fields.length > 0) {
					for (Field field : fields) {
						try {
							if (field.getType().isArray()) {
								VViewsTag vf = field.getAnnotation(VViewsTag.class);
								if (vf != null) {
									int[] ids = vf.value();

									// The array is created with the field's component type so a
									// field such as Button[] accepts it; Array.set throws if a
									// found view has another type, and the catch below rethrows
									// that.
									Object arrayObj = Array.newInstance(field.getType().getComponentType(), ids.length);

									View[] views = new View[ids.length];
									for (int index = 0; index < ids.length; index++) {
										View view = host.findViewById(ids[index]);
										Array.set(arrayObj, index, view);
										views[index] = view;
									}
									field.setAccessible(true);
									field.set(host, arrayObj);
									// Binding runs only after the whole array has been assigned to
									// the field.
									for (View view : views) {
										ViewBinder.bindView(view, host, vf.clickable(), defaultClickListener,
												listAdapter, pageAdapter, pagerAdapter, pageListener, pagerListener);
									}
								}
							} else {
								VViewTag vf = field.getAnnotation(VViewTag.class);
								if (vf != null) {
									View view = host.findViewById(vf.value());
									// A missing view is only logged; null is still assigned, and
									// bindView ignores it.
									if (view == null) {
										System.out.println(field.getName() + " view is null");
									}
									field.setAccessible(true);
									field.set(host, view);
									ViewBinder.bindView(view, host, vf.clickable(), defaultClickListener,
											listAdapter, pageAdapter, pagerAdapter, pageListener, pagerListener);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							// The original exception is printed but not chained; the rethrown
							// error carries only the field name and message.
							throw new RuntimeException(field.getName() + "初始化时发生错误:" + e.getMessage());
						}
					}
				}
			}
		}
	}
}
