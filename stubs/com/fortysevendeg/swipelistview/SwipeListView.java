// Stand-in for 47deg's SwipeListView (not served by Maven Central): a ListView whose rows open by a
// swipe to the left (or all at once through getTouchListener().a(true)), sliding the row's front view
// aside to show its back view. Front and back views are the row children whose ids the layout gives
// in the attributes swipeFrontView / swipeBackView (any namespace), else the ids named "front" / "back".
// An opened row keeps (width - offsetLeft) pixels of its front view in sight; offsetLeft comes from
// setOffsetLeft or the swipeOffsetLeft attribute (0: the front slides out entirely).
package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeListView extends ListView {

	private final SwipeListViewTouchListener touchListener;
	private final int frontViewId;
	private final int backViewId;
	private int offsetLeft;
	private a swipeListener;
	private ListAdapter observedAdapter;
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			touchListener.dropRowsPastEnd();
		}

		@Override
		public void onInvalidated() {
			touchListener.dropRowsPastEnd();
		}
	};

	public SwipeListView(Context context) {
		this(context, null);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public SwipeListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		frontViewId = idAttribute(context, attrs, "swipeFrontView", "front");
		backViewId = idAttribute(context, attrs, "swipeBackView", "back");
		offsetLeft = dimensionAttribute(context, attrs, "swipeOffsetLeft");
		touchListener = new SwipeListViewTouchListener(this);
	}

	public SwipeListViewTouchListener getTouchListener() {
		return touchListener;
	}

	public void setSwipeListViewListener(a listener) {
		swipeListener = listener;
	}

	public void setOffsetLeft(int offsetLeft) {
		this.offsetLeft = offsetLeft;
		touchListener.applyRowStates();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (observedAdapter != null) {
			observedAdapter.unregisterDataSetObserver(dataObserver);
		}
		super.setAdapter(adapter);
		observedAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		if (touchListener != null) {
			touchListener.clearRows();
		}
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		if (touchListener != null) {
			touchListener.applyRowStates();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (touchListener.handleTouch(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (touchListener.handleTouch(ev)) {
			return true;
		}
		return super.onTouchEvent(ev);
	}

	// a swipe took over the gesture: the list's own press/scroll tracking lets go of it
	void cancelListTouch(MotionEvent ev) {
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(cancel);
		cancel.recycle();
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	a getSwipeListener() {
		return swipeListener;
	}

	int getOffsetLeft() {
		return offsetLeft;
	}

	// number of adapter rows, headers and footers left out
	int getDataCount() {
		if (getAdapter() == null) {
			return 0;
		}
		return Math.max(0, getCount() - getHeaderViewsCount() - getFooterViewsCount());
	}

	View findFrontView(View row) {
		if (frontViewId != 0) {
			View front = row.findViewById(frontViewId);
			if (front != null) {
				return front;
			}
		}
		return row;
	}

	View findBackView(View row) {
		return backViewId != 0 ? row.findViewById(backViewId) : null;
	}

	private static int attributeIndex(AttributeSet attrs, String name) {
		if (attrs == null) {
			return -1;
		}
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			if (name.equals(attrs.getAttributeName(i))) {
				return i;
			}
		}
		return -1;
	}

	private static int idAttribute(Context context, AttributeSet attrs, String attribute, String defaultIdName) {
		int index = attributeIndex(attrs, attribute);
		if (index >= 0) {
			int id = attrs.getAttributeResourceValue(index, 0);
			if (id != 0) {
				return id;
			}
		}
		return context.getResources().getIdentifier(defaultIdName, "id", context.getPackageName());
	}

	private static int dimensionAttribute(Context context, AttributeSet attrs, String attribute) {
		int index = attributeIndex(attrs, attribute);
		if (index < 0) {
			return 0;
		}
		int attrId = attrs.getAttributeNameResource(index);
		if (attrId == 0) {
			return 0;
		}
		TypedArray values = context.obtainStyledAttributes(attrs, new int[] { attrId });
		try {
			return values.getDimensionPixelSize(0, 0);
		} finally {
			values.recycle();
		}
	}
}
