/*
 * Shows one fragment at a time from a FragmentSource inside this FrameLayout, which therefore
 * needs a view id to serve as the container. setAdapter must come first: it takes the source's
 * FragmentManager and shows index 0. Switching detaches the current fragment, attaches or adds the
 * new one, then tells the change listener.
 */
package org.prilarex.mobile.ui.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.prilarex.mobile.ui.adapter.FragmentSource;
import org.prilarex.mobile.ui.listener.PageScrollListener;

/**
 * 分页视图（控制Fragment）
 *
 */
public class VPageView extends FrameLayout {
	private FragmentSource adapter;			// 数据源
	private FragmentManager fragmentManager;
	private int currentItem = -1;			// 当前索引
	private PageScrollListener changeListener;
	
	public VPageView(Context context) {
		super(context);
	}
	
	public VPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public VPageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * 获取项总数
	 * 
	 * @return
	 */
	public int getItemCount() {
		return adapter.getCount();
	}
	
	/**
	 * 获取当前项
	 * 
	 * @return
	 */
	public int getCurrentItem() {
		return currentItem;
	}
	
	
	/**
	 * 设置当前项，切换显示的Fragment
	 * 
	 * @param index
	 */
	public void setCurrentItem(int index) {
		if (currentItem != index) {
			Fragment fragment = adapter.getFragment(index);
			FragmentTransaction trans = fragmentManager.beginTransaction();
			// Tags combine this view's hash code with the index, e.g. "12345Page2", so several
			// pagers can share one manager; with currentItem -1 the lookup finds nothing.
			Fragment current = fragmentManager.findFragmentByTag(this.hashCode()
					+ "Page" + currentItem);
			if (current != null) {
				trans.detach(current);
			}
			// A fragment shown before was only detached, so it is reattached rather than added a
			// second time.
			if (fragment.isDetached()) {
				trans.attach(fragment);
			} else {
				trans.add(getId(), fragment, this.hashCode() + "Page" + index);
			}
			trans.commitAllowingStateLoss();
			int oldIndex = currentItem;
			currentItem = index;
			if (changeListener != null)
				changeListener.onPageChanged(oldIndex, currentItem);
		}
	}
	
	/**
	 * 设置适配器
	 * 
	 * @param adapter
	 */
	public void setAdapter(FragmentSource adapter) {
		this.adapter = adapter;
		fragmentManager = adapter.getFragmentManager();
		setCurrentItem(0);
	}
	
	public void setChangeListener(PageScrollListener changeListener) {
		this.changeListener = changeListener;
		// A listener set after a page is already shown is told at once, with -1 as the old index.
		if (currentItem != -1)
			this.changeListener.onPageChanged(-1, currentItem);
	}
	
}
