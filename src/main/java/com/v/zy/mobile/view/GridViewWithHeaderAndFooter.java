/*
 * GridView that shows header and footer views as full rows above and below the items. setAdapter
 * wraps the caller's adapter in HeaderFooterAdapter when any header or footer exists, and adding
 * one after an adapter is set wraps it again. Positions run as header rows of one cell per column,
 * then the items padded with invisible cells to a full row, then footer rows; the first cell of
 * each header or footer row holds the view and the rest are blank. Click positions are mapped back
 * to the caller's adapter.
 */
package com.v.zy.mobile.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * 可添加头部和尾部的GridView，头部和尾部各占一整行
 */
public class GridViewWithHeaderAndFooter extends GridView {

	private ArrayList<View> headerViews = new ArrayList<View>();
	private ArrayList<View> footerViews = new ArrayList<View>();
	/**
	 * The caller's unwrapped adapter, kept so later headers can re-wrap it and clicks can be
	 * checked against its count.
	 */
	private ListAdapter originalAdapter;

	public GridViewWithHeaderAndFooter(Context context) {
		super(context);
	}

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void addHeaderView(View view) {
		headerViews.add(view);
		if (originalAdapter != null) {
			// Setting the adapter again is what makes the new header count reach the grid.
			setAdapter(originalAdapter);
		}
	}

	public void addFooterView(View view) {
		footerViews.add(view);
		if (originalAdapter != null) {
			setAdapter(originalAdapter);
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		originalAdapter = adapter;
		// With no headers or footers the adapter is passed through unwrapped.
		if (headerViews.isEmpty() && footerViews.isEmpty()) {
			super.setAdapter(adapter);
		} else {
			super.setAdapter(new HeaderFooterAdapter(adapter));
		}
	}

	/** 点击位置按原适配器计算，不含头尾 */
	@Override
	public void setOnItemClickListener(final OnItemClickListener listener) {
		super.setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// e.g. one header with 3 columns fills positions 0 to 2, so position 5 is item 2.
				// Header, footer and padding cells fall out of range and are not reported; the id
				// is passed on unchanged.
				int index = position - headerViews.size() * columns();
				if (index >= 0 && originalAdapter != null && index < originalAdapter.getCount()) {
					listener.onItemClick(parent, view, index, id);
				}
			}
		});
	}

	int columns() {
		int columns = getNumColumns();
		// A non-positive count is treated as 1 so the divisions and modulo below never divide by
		// zero.
		return columns > 0 ? columns : 1;
	}

	/** 占满一行宽度的容器 */
	class FullWidthLayout extends FrameLayout {
		FullWidthLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Measuring at the grid's inner width lets the first cell of a header row span the
			// whole row instead of one column.
			int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
					- GridViewWithHeaderAndFooter.this.getPaddingLeft()
					- GridViewWithHeaderAndFooter.this.getPaddingRight();
			super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
		}
	}

	class HeaderFooterAdapter extends BaseAdapter {
		final ListAdapter adapter;

		HeaderFooterAdapter(ListAdapter adapter) {
			this.adapter = adapter;
			if (adapter != null) {
				// Forwarding the wrapped adapter's change events makes the grid refresh when the
				// caller's data changes.
				adapter.registerDataSetObserver(new DataSetObserver() {
					@Override
					public void onChanged() {
						notifyDataSetChanged();
					}

					@Override
					public void onInvalidated() {
						notifyDataSetInvalidated();
					}
				});
			}
		}

		int itemCount() {
			return adapter == null ? 0 : adapter.getCount();
		}

		int paddedItemCount() {
			int n = itemCount();
			int columns = columns();
			// e.g. 7 items in 3 columns pad to 9, leaving two blank cells before the footers.
			return n % columns == 0 ? n : n + columns - n % columns;
		}

		@Override
		public int getCount() {
			int columns = columns();
			// e.g. 1 header, 1 footer, 7 items and 3 columns give 2*3 + 9 = 15 positions.
			return (headerViews.size() + footerViews.size()) * columns + paddedItemCount();
		}

		@Override
		public Object getItem(int position) {
			int index = position - headerViews.size() * columns();
			if (index >= 0 && index < itemCount()) {
				return adapter.getItem(index);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			int index = position - headerViews.size() * columns();
			if (index >= 0 && index < itemCount()) {
				return adapter.getItemId(index);
			}
			return -1;
		}

		@Override
		public boolean isEnabled(int position) {
			int index = position - headerViews.size() * columns();
			// Header, footer and padding cells are disabled, so they take no clicks.
			return index >= 0 && index < itemCount() && adapter.isEnabled(index);
		}

		@Override
		public int getViewTypeCount() {
			return (adapter == null ? 1 : adapter.getViewTypeCount()) + 1;
		}

		@Override
		public int getItemViewType(int position) {
			int index = position - headerViews.size() * columns();
			if (index >= 0 && index < itemCount()) {
				return adapter.getItemViewType(index);
			}
			// Non-item cells are not recycled by the grid, since each is built fresh or reused
			// through its own wrapper.
			return IGNORE_ITEM_VIEW_TYPE;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int columns = columns();
			int headerCells = headerViews.size() * columns;
			if (position < headerCells) {
				// position / columns picks the header and position % columns the cell in its row,
				// e.g. position 4 in 3 columns is header 1, cell 1.
				return fixedView(headerViews.get(position / columns), position % columns, parent);
			}
			int index = position - headerCells;
			if (index < itemCount()) {
				return adapter.getView(index, convertView, parent);
			}
			if (index < paddedItemCount()) {
				// Padding cells are invisible placeholders that complete the last item row.
				View empty = new View(parent.getContext());
				empty.setVisibility(View.INVISIBLE);
				return empty;
			}
			// e.g. 3 header cells and 7 items padded to 9: position 13 gives index 10 and
			// footerCell 1, so footer 0, cell 1.
			int footerCell = index - paddedItemCount();
			return fixedView(footerViews.get(footerCell / columns), footerCell % columns, parent);
		}

		private View fixedView(View view, int column, ViewGroup parent) {
			if (column == 0) {
				// A view wrapped on an earlier call is reused through its parent, since a view can
				// have only one parent.
				if (view.getParent() instanceof FullWidthLayout) {
					return (View) view.getParent();
				}
				FullWidthLayout layout = new FullWidthLayout(parent.getContext());
				layout.addView(view);
				return layout;
			}
			View empty = new View(parent.getContext());
			empty.setVisibility(View.INVISIBLE);
			// Blank cells take the height of the row's view so they match it.
			empty.setMinimumHeight(view.getHeight());
			return empty;
		}
	}
}
