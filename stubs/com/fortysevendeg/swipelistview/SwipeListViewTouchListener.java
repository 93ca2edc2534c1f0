// Stand-in for SwipeListView's SwipeListViewTouchListener (library not served by Maven Central): keeps
// which rows are open, moves their front views, turns horizontal drags into open/close and reports to
// the list's listener (a) on the main thread after the call that caused it. The front view's click
// listener is the list's own; a click on it reports a(position).
//   a(true) / a(false)      open every row / close every open row
//   g()                     whether any row is open
//   a(list), updateSelection(list)   the rows at these positions were removed from the adapter's data:
//                           forget their state and move the rows below them up
package com.fortysevendeg.swipelistview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Unlike the library's class, which is a View.OnTouchListener that the list sets on itself, this
 * one gets events only through handleTouch, which SwipeListView calls from its own intercept and
 * touch handlers.
 */
public class SwipeListViewTouchListener {

	private static final long ANIMATION_TIME = 250;

	private final SwipeListView list;
	private final TreeSet<Integer> openRows = new TreeSet<Integer>();
	private final Map<View, Animator> running = new HashMap<View, Animator>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final int touchSlop;
	private final int minFlingVelocity;
	private final int maxFlingVelocity;

	private float downX;
	private float downY;
	private int downPosition = AdapterView.INVALID_POSITION;
	private View downRow;
	private View downFront;
	private boolean swiping;
	private boolean scrolling;
	private float swipeStartX;
	private float startTranslation;
	private VelocityTracker velocity;

	/**
	 * Only the front view gets a click listener here; the library also reports clicks on a row's
	 * back view.
	 */
	private final View.OnClickListener frontClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int position = list.getPositionForView(v);
			a listener = list.getSwipeListener();
			if (position != AdapterView.INVALID_POSITION && listener != null) {
				position -= list.getHeaderViewsCount();
				if (position >= 0 && position < list.getDataCount()) {
					listener.a(position);
				}
			}
		}
	};

	SwipeListViewTouchListener(SwipeListView list) {
		this.list = list;
		ViewConfiguration config = ViewConfiguration.get(list.getContext());
		touchSlop = config.getScaledTouchSlop();
		minFlingVelocity = config.getScaledMinimumFlingVelocity() * 4;
		maxFlingVelocity = config.getScaledMaximumFlingVelocity();
	}

	public void a(boolean open) {
		if (open) {
			int count = list.getDataCount();
			for (int position = 0; position < count; position++) {
				setOpen(position, true);
			}
		} else {
			for (Integer position : new ArrayList<Integer>(openRows)) {
				setOpen(position, false);
			}
		}
	}

	public boolean g() {
		int count = list.getDataCount();
		for (Integer position : openRows) {
			if (position < count) {
				return true;
			}
		}
		return false;
	}

	public void a(ArrayList<Integer> removedPositions) {
		removeRows(removedPositions);
	}

	public void updateSelection(ArrayList<Integer> removedPositions) {
		removeRows(removedPositions);
	}

	private void removeRows(List<Integer> removedPositions) {
		if (removedPositions != null && !removedPositions.isEmpty()) {
			TreeSet<Integer> removed = new TreeSet<Integer>(removedPositions);
			TreeSet<Integer> kept = new TreeSet<Integer>();
			for (Integer position : openRows) {
				if (!removed.contains(position)) {
					kept.add(position - removed.headSet(position).size());
				}
			}
			openRows.clear();
			openRows.addAll(kept);
			if (list.getAdapter() instanceof BaseAdapter) {
				((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
			}
		}
		applyRowStates();
	}

	// the adapter's data changed: rows past its end are gone (checked after the current call, so that a
	// following a(list) / updateSelection(list) can first move the remaining rows up)
	void dropRowsPastEnd() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				int count = list.getDataCount();
				while (!openRows.isEmpty() && openRows.last() >= count) {
					openRows.remove(openRows.last());
				}
			}
		});
	}

	// a new adapter: no row is open
	void clearRows() {
		openRows.clear();
	}

	private void setOpen(final int position, final boolean open) {
		boolean changed = open ? openRows.add(position) : openRows.remove(position);
		if (!changed) {
			return;
		}
		View row = rowAt(position);
		if (row != null) {
			animateFront(row, open);
		}
		// The library reports an open or a close when the row's slide animation ends. Here the
		// report is posted at once, so it may arrive while the front view is still moving, and no
		// start-of-swipe or move reports are sent.
		handler.post(new Runnable() {
			@Override
			public void run() {
				a listener = list.getSwipeListener();
				if (listener == null) {
					return;
				}
				if (open) {
					listener.a(position, false);
				} else {
					listener.b(position, false);
				}
			}
		});
	}

	private View rowAt(int position) {
		int index = position + list.getHeaderViewsCount() - list.getFirstVisiblePosition();
		if (index < 0 || index >= list.getChildCount()) {
			return null;
		}
		return list.getChildAt(index);
	}

	private float openDistance(View row) {
		int width = row.getWidth();
		int offset = list.getOffsetLeft();
		return offset > 0 && offset < width ? width - offset : width;
	}

	private void animateFront(View row, boolean open) {
		final View front = list.findFrontView(row);
		cancelAnimation(front);
		float target = open ? -openDistance(row) : 0;
		if (front.getTranslationX() == target) {
			return;
		}
		final ObjectAnimator animator = ObjectAnimator.ofFloat(front, "translationX", target);
		animator.setDuration(ANIMATION_TIME);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (running.get(front) == animator) {
					running.remove(front);
				}
			}
		});
		running.put(front, animator);
		animator.start();
	}

	private void cancelAnimation(View front) {
		Animator animator = running.remove(front);
		if (animator != null) {
			animator.cancel();
		}
	}

	// puts each visible row's front view where its state says
	void applyRowStates() {
		int headers = list.getHeaderViewsCount();
		int first = list.getFirstVisiblePosition();
		int count = list.getDataCount();
		for (int i = 0; i < list.getChildCount(); i++) {
			int position = first + i - headers;
			if (position < 0 || position >= count) {
				continue;
			}
			View row = list.getChildAt(i);
			View front = list.findFrontView(row);
			front.setOnClickListener(frontClick);
			if (front == downFront && swiping || running.containsKey(front)) {
				continue;
			}
			front.setTranslationX(openRows.contains(position) ? -openDistance(row) : 0);
		}
	}

	// returns true while a horizontal drag of a row is going on (that event belongs to the swipe)
	boolean handleTouch(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			resetGesture();
			downX = ev.getX();
			downY = ev.getY();
			int listPosition = list.pointToPosition((int) downX, (int) downY);
			if (listPosition != AdapterView.INVALID_POSITION) {
				int position = listPosition - list.getHeaderViewsCount();
				View row = list.getChildAt(listPosition - list.getFirstVisiblePosition());
				if (position >= 0 && position < list.getDataCount() && row != null) {
					downPosition = position;
					downRow = row;
					downFront = list.findFrontView(row);
					velocity = VelocityTracker.obtain();
					velocity.addMovement(ev);
				}
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			if (downRow == null || scrolling) {
				return false;
			}
			velocity.addMovement(ev);
			if (!swiping) {
				float dx = Math.abs(ev.getX() - downX);
				float dy = Math.abs(ev.getY() - downY);
				if (dy > touchSlop && dy > dx) {
					scrolling = true;
					return false;
				}
				if (dx <= touchSlop || dx <= dy) {
					return false;
				}
				swiping = true;
				cancelAnimation(downFront);
				swipeStartX = ev.getX();
				startTranslation = downFront.getTranslationX();
				list.cancelListTouch(ev);
			}
			float translation = startTranslation + ev.getX() - swipeStartX;
			// Rows move only to the left, between 0 and the open distance; the library's
			// right-swipe and both-ways modes and its dismiss action do not exist here.
			translation = Math.max(-openDistance(downRow), Math.min(0, translation));
			downFront.setTranslationX(translation);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!swiping) {
				resetGesture();
				return false;
			}
			velocity.addMovement(ev);
			velocity.computeCurrentVelocity(1000, maxFlingVelocity);
			float velocityX = velocity.getXVelocity();
			boolean open;
			if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocityX) > minFlingVelocity) {
				open = velocityX < 0;
			} else {
				open = downFront.getTranslationX() < -openDistance(downRow) / 2;
			}
			int position = downPosition;
			View row = downRow;
			resetGesture();
			if (open != openRows.contains(position)) {
				setOpen(position, open);
			} else {
				animateFront(row, open);
			}
			return true;
		default:
			return swiping;
		}
	}

	private void resetGesture() {
		if (velocity != null) {
			velocity.recycle();
			velocity = null;
		}
		downPosition = AdapterView.INVALID_POSITION;
		downRow = null;
		downFront = null;
		swiping = false;
		scrolling = false;
	}
}
