/*
 * Groups keywords into rows whose measured widths fit a maximum, and shows each row as a
 * horizontal list backed by its own keyword adapter. Text widths are measured with a TextView
 * inflated from the grid item layout. searchBooks issues a book query for a keyword and hands this
 * adapter and the activity to the callback.
 */
package com.v.zy.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.ixsanor.mobile.activity.VZySearchListActivity;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.util.TextViewUtils;
import com.v.zy.mobile.view.HorizontalListView;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyKeyword;
import com.v.zy.model.VZyKeywordList;

import java.util.ArrayList;
import java.util.Iterator;

public class KeywordRowsAdapter extends BaseAdapter {
	private ArrayList<ArrayList<VZyKeyword>> rows = new ArrayList<ArrayList<VZyKeyword>>();
	private Context context;
	private VZyKeywordList keywordList;
	private int itemWidth;
	private int maxRowWidth;
	boolean directSearch = false;
	private TextView measureView;
	VZySearchListActivity activity;
	
	public KeywordRowsAdapter(VZyKeywordList keywordList, Context context, int maxRowWidth, 
			int itemWidth, boolean directSearch) {
		this.keywordList = keywordList;
		this.context = context;
		this.itemWidth = itemWidth;
		this.maxRowWidth = maxRowWidth;
		this.directSearch = directSearch;
		View vi = View.inflate(context, R.layout.gv_item, null);
		this.measureView = (TextView)vi.findViewById(R.id.txt_gv_item);
		// The context must be a VZySearchListActivity; any other context makes this cast throw a
		// ClassCastException.
		activity = (VZySearchListActivity)context;
		buildRows();
	}

	public void setKeywordList(VZyKeywordList keywordList) {
		this.keywordList = keywordList;
		// The rows must be cleared first because buildRows only appends to them.
		this.rows.clear();
		this.buildRows();
		this.notifyDataSetChanged();
	}
	
	// Splits the keywords into rows so that each row fits into maxRowWidth
	private void buildRows(){
		ArrayList<VZyKeyword> rowArray = new ArrayList<VZyKeyword>();
		int length = 0;
		// Example with maxRowWidth 300 and itemWidth 20: texts 100, 120 and 90 wide cost 120, 140
		// and 110. The total reaches 260 after two keywords and 370 on the third, so the first row
		// holds two and the third keyword starts a new row with length 110.
		for (Iterator<VZyKeyword> it = keywordList.iterator(); it.hasNext();) {
			VZyKeyword kw = it.next();
			String str = kw.getKeyword();
			
			int csiLength = (int) TextViewUtils.measureTextWidth(this.measureView,
					str);
			int strL = itemWidth + csiLength;
			length += strL;
			LogUtils.e("str:= " + str + "----csiLength:=" + csiLength
					+ "-----SIZE_WIDTH:=" + itemWidth + "-----------strL:="
					+ strL + "----------------length:=" + length);

			if (length > maxRowWidth) {
				rows.add(rowArray);
				rowArray = new ArrayList<VZyKeyword>();
				rowArray.add(kw);
				length = strL;
			} else {
				rowArray.add(kw);
			}
		}
		
		// Adds the last, partly filled row, which the loop never adds on its own.
		if(rowArray.size()!=0){
			rows.add(rowArray);
		}
		
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArrayList<VZyKeyword> keywords = rows.get(position);
		HorizontalListView horizontalView;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.search_listview_listview_item, null);
			horizontalView = (HorizontalListView) convertView
					.findViewById(R.id.horzontal_view);
			// A new row view gets its own adapter, while a recycled view keeps its adapter and
			// only swaps in this row's keywords.
			KeywordAdapter adapter = new KeywordAdapter(keywords, context);
			horizontalView.setAdapter(adapter);
		} else {
			horizontalView = (HorizontalListView) convertView
					.findViewById(R.id.horzontal_view);
			KeywordAdapter adapter = (KeywordAdapter) horizontalView
					.getAdapter();
			adapter.setKeywords(keywords);
			adapter.notifyDataSetChanged();
		}
		// The listener is replaced on every bind so that clicks refer to the keywords of the row
		// now shown.
		horizontalView.setOnItemClickListener(new KeywordClickListener(this, keywords));
		return convertView;
	}
	
	void searchBooks(String key){
		VZyBook book = new VZyBook();
		book.setName(key);
		book.setPage(0);
		book.setNumPerPage(20);
		
		// Requests the first page of 20 results named by the key, passing the current user's id,
		// or -1 when nobody is logged in.
		AppState.getHttpClient().requestBookChapters("h", book, AppState.isLoggedIn() ? AppState.getCurrentUser().getId() : -1L,
				new KeywordSearchCallback(this, activity, book, key));
	}
}
