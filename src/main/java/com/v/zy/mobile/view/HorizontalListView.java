/*
 * Horizontally scrolling adapter view that keeps only on-screen children and recycles the rest. A
 * GestureDetector's scroll and fling handlers move the target offset mNextX, and each layout pass
 * clamps it to 0..mMaxX, drops children that left either edge, fills gaps from the adapter on both
 * sides and places the children. mLeftViewIndex and mRightViewIndex are the adapter positions just
 * outside the shown range, so child i is position mLeftViewIndex + 1 + i. Most updates from
 * gestures and layout synchronize on the view itself.
 */
package com.v.zy.mobile.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 横向列表
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	protected ListAdapter mAdapter;
	/**
	 * Adapter position just left of the first shown child; -1 when position 0 is shown first.
	 */
	private int mLeftViewIndex = -1;
	/**
	 * Adapter position just right of the last shown child, the next one fillListRight adds.
	 */
	private int mRightViewIndex = 0;
	/**
	 * mCurrentX is the offset reached by the last layout; mNextX is the offset the next layout
	 * should reach.
	 */
	protected int mCurrentX;
	protected int mNextX;
	/**
	 * Largest scroll offset; unbounded until the last item has been laid out.
	 */
	private int mMaxX = Integer.MAX_VALUE;
	/**
	 * Left coordinate of the first child, 0 or less once the list has scrolled.
	 */
	private int mDisplayOffset = 0;
	protected Scroller mScroller;
	private GestureDetector mGesture;
	/**
	 * Views removed from layout, handed back to the adapter as convertView without regard to view
	 * type.
	 */
	private Queue<View> mRemovedViewQueue = new LinkedList<View>();
	private OnItemSelectedListener mOnItemSelected;
	private OnItemClickListener mOnItemClicked;
	private OnItemLongClickListener mOnItemLongClicked;
	/**
	 * Set by the data observer and consumed by the next layout, which rebuilds the children.
	 */
	private boolean mDataChanged = false;
	/**
	 * Adapter position marked selected, or -1 for none.
	 */
	private int mSelectedPosition = -1;

	public HorizontalListView(Context context) {
		super(context);
		initView();
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * Resets the scroll state to the start; a new Scroller also drops any running fling.
	 */
	private synchronized void initView() {
		mLeftViewIndex = -1;
		mRightViewIndex = 0;
		mDisplayOffset = 0;
		mCurrentX = 0;
		mNextX = 0;
		mMaxX = Integer.MAX_VALUE;
		mScroller = new Scroller(getContext());
		mGesture = new GestureDetector(getContext(), mOnGesture);
	}

	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		mOnItemSelected = listener;
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClicked = listener;
	}

	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		mOnItemLongClicked = listener;
	}

	private DataSetObserver mDataObserver = new DataSetObserver() {

		@Override
		public void onChanged() {
			synchronized (HorizontalListView.this) {
				// A data change keeps the scroll offset: only the flag is set, and onLayout
				// rebuilds from the old mCurrentX.
				mDataChanged = true;
			}
			invalidate();
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			// Invalidation drops all children and starts again at offset 0.
			reset();
			invalidate();
			requestLayout();
		}
	};

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public View getSelectedView() {
		if (mSelectedPosition < 0) {
			return null;
		}
		// Child index is position minus the first shown position; positions not on screen give
		// null from getChildAt.
		return getChildAt(mSelectedPosition - mLeftViewIndex - 1);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		// The adapter must be non-null, as it is registered without a check.
		mAdapter.registerDataSetObserver(mDataObserver);
		reset();
	}

	private synchronized void reset() {
		initView();
		removeAllViewsInLayout();
		requestLayout();
	}

	/**
	 * 滚动到指定位置
	 */
	@Override
	public void setSelection(int position) {
		View child = getChildAt(0);
		if (child == null || child.getWidth() == 0) {
			return;
		}
		// Centers the item, assuming every item has the first child's width, e.g. item width 100
		// and view width 300 give 5*100 - 100 = 400 for position 5; negatives clamp to 0 and
		// layout clamps the top.
		int x = position * child.getWidth() - (getWidth() - child.getWidth()) / 2;
		scrollTo(Math.max(x, 0));
	}

	/**
	 * 标记选中项
	 */
	public void markSelected(int position) {
		mSelectedPosition = position;
		for (int i = 0; i < getChildCount(); i++) {
			// Only shown children are updated; children added later get selection in fillListRight
			// and fillListLeft.
			getChildAt(i).setSelected(mLeftViewIndex + 1 + i == position);
		}
	}

	/**
	 * 设置当前页
	 */
	public void setCurrentPage(int page) {
		markSelected(page);
	}

	private void addAndMeasureChild(final View child, int viewPos) {
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, viewPos, params, true);
		// AT_MOST lets each child pick its width up to the list width; that width decides how far
		// each fill step advances.
		child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
	}

	/**
	 * 高度不固定时取第一项的高度
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mAdapter != null && mAdapter.getCount() > 0) {
			// Measures position 0 with unlimited height, borrowing and returning a recycled view,
			// so a non-exact height fits the first item, e.g. 80 + 10 + 10 padding = 100, capped
			// by an AT_MOST limit.
			View child = mAdapter.getView(0, mRemovedViewQueue.poll(), this);
			child.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			mRemovedViewQueue.offer(child);
			int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (mAdapter == null) {
			return;
		}

		// After a data change every child is dropped and rebuilt at the previous offset; mMaxX is
		// reset too and is found again when the last item is reached.
		if (mDataChanged) {
			int oldCurrentX = mCurrentX;
			initView();
			removeAllViewsInLayout();
			mNextX = oldCurrentX;
			mDataChanged = false;
		}

		// A running fling or scrollTo moves the target one step per layout pass.
		if (mScroller.computeScrollOffset()) {
			mNextX = mScroller.getCurrX();
		}

		// Both clamps also stop the scroller, so a fling ends at either end.
		if (mNextX <= 0) {
			mNextX = 0;
			mScroller.forceFinished(true);
		}
		if (mNextX >= mMaxX) {
			mNextX = mMaxX;
			mScroller.forceFinished(true);
		}

		// dx is the shift applied to children: moving mNextX 30 past mCurrentX gives dx = -30,
		// moving children left.
		int dx = mCurrentX - mNextX;

		// Removal before filling lets removed views return at once as convertView; positioning
		// last places old and new children together.
		removeNonVisibleItems(dx);
		fillList(dx);
		positionItems(dx);

		mCurrentX = mNextX;

		// While the scroller runs, another layout is posted so the animation keeps going.
		if (!mScroller.isFinished()) {
			post(new Runnable() {
				@Override
				public void run() {
					requestLayout();
				}
			});
		}
	}

	private void fillList(final int dx) {
		int edge = 0;
		View child = getChildAt(getChildCount() - 1);
		if (child != null) {
			edge = child.getRight();
		}
		fillListRight(edge, dx);

		edge = 0;
		child = getChildAt(0);
		if (child != null) {
			edge = child.getLeft();
		}
		fillListLeft(edge, dx);
	}

	private void fillListRight(int rightEdge, final int dx) {
		// Adds children while the shifted right edge is inside the view, e.g. a 300-wide view from
		// edge 0 takes three 100-wide children.
		while (rightEdge + dx < getWidth() && mRightViewIndex < mAdapter.getCount()) {
			View child = mAdapter.getView(mRightViewIndex, mRemovedViewQueue.poll(), this);
			child.setSelected(mRightViewIndex == mSelectedPosition);
			addAndMeasureChild(child, -1);
			rightEdge += child.getMeasuredWidth();

			if (mRightViewIndex == mAdapter.getCount() - 1) {
				// Known only once the last item is added: its right edge plus the current offset
				// minus the view width, e.g. 350 + 150 - 300 = 200.
				mMaxX = mCurrentX + rightEdge - getWidth();
			}
			if (mMaxX < 0) {
				// Items narrower in total than the view give a negative value, floored at 0 so the
				// list doesn't scroll.
				mMaxX = 0;
			}
			mRightViewIndex++;
		}
	}

	private void fillListLeft(int leftEdge, final int dx) {
		while (leftEdge + dx > 0 && mLeftViewIndex >= 0) {
			View child = mAdapter.getView(mLeftViewIndex, mRemovedViewQueue.poll(), this);
			child.setSelected(mLeftViewIndex == mSelectedPosition);
			addAndMeasureChild(child, 0);
			leftEdge -= child.getMeasuredWidth();
			mLeftViewIndex--;
			// Prepending moves the first child's left back by its width, so the children after it
			// keep their places.
			mDisplayOffset -= child.getMeasuredWidth();
		}
	}

	private void removeNonVisibleItems(final int dx) {
		View child = getChildAt(0);
		while (child != null && child.getRight() + dx <= 0) {
			// Dropping the first child moves the offset right by its width, keeping the remaining
			// children in place.
			mDisplayOffset += child.getMeasuredWidth();
			mRemovedViewQueue.offer(child);
			removeViewInLayout(child);
			mLeftViewIndex++;
			child = getChildAt(0);
		}

		child = getChildAt(getChildCount() - 1);
		while (child != null && child.getLeft() + dx >= getWidth()) {
			mRemovedViewQueue.offer(child);
			removeViewInLayout(child);
			// Stepping back lets fillListRight add these positions again when they scroll back in.
			mRightViewIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void positionItems(final int dx) {
		if (getChildCount() > 0) {
			// The shift is applied once to the first child's left; each further child follows at
			// the previous one's width plus its right padding.
			mDisplayOffset += dx;
			int left = mDisplayOffset;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int childWidth = child.getMeasuredWidth();
				child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
				left += childWidth + child.getPaddingRight();
			}
		}
	}

	public synchronized void scrollTo(int x) {
		// The scroll from the current target to x is carried out over the following layout passes.
		mScroller.startScroll(mNextX, 0, x - mNextX, 0);
		requestLayout();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees every event even when a child handled it, so a drag that starts on a
		// child still scrolls.
		boolean handled = super.dispatchTouchEvent(ev);
		handled |= mGesture.onTouchEvent(ev);
		return handled;
	}

	protected boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		synchronized (HorizontalListView.this) {
			// Velocity is negated since a leftward fling, with negative velocity, must raise the
			// offset; the fling stays within 0 and mMaxX.
			mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
		}
		requestLayout();
		return true;
	}

	protected boolean onDown(MotionEvent e) {
		// Touching down stops a running fling.
		mScroller.forceFinished(true);
		return true;
	}

	private OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onDown(MotionEvent e) {
			return HorizontalListView.this.onDown(e);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return HorizontalListView.this.onFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			synchronized (HorizontalListView.this) {
				// distanceX is positive when the finger moves left, which raises the offset and
				// shows later items.
				mNextX += (int) distanceX;
			}
			requestLayout();
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (isEventWithinView(e, child)) {
					// Only the first child under the tap is reported, to the click listener and
					// then the selection listener.
					int position = mLeftViewIndex + 1 + i;
					if (mOnItemClicked != null) {
						mOnItemClicked.onItemClick(HorizontalListView.this, child, position, mAdapter.getItemId(position));
					}
					if (mOnItemSelected != null) {
						mOnItemSelected.onItemSelected(HorizontalListView.this, child, position, mAdapter.getItemId(position));
					}
					break;
				}
			}
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (isEventWithinView(e, child)) {
					if (mOnItemLongClicked != null) {
						int position = mLeftViewIndex + 1 + i;
						// Only the first child under the press is reported, and only when a
						// long-click listener is set.
						mOnItemLongClicked.onItemLongClick(HorizontalListView.this, child, position, mAdapter.getItemId(position));
					}
					break;
				}
			}
		}

		private boolean isEventWithinView(MotionEvent e, View child) {
			Rect viewRect = new Rect();
			int[] childPosition = new int[2];
			child.getLocationOnScreen(childPosition);
			int left = childPosition[0];
			int right = left + child.getWidth();
			int top = childPosition[1];
			int bottom = top + child.getHeight();
			viewRect.set(left, top, right, bottom);
			// Compares screen coordinates, the raw event position against the child's on-screen
			// bounds, so scroll offset and padding need no adjustment.
			return viewRect.contains((int) e.getRawX(), (int) e.getRawY());
		}
	};
}
