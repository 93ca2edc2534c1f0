/*
 * List adapter that builds one BaseUiHolder for each newly created row view through the page
 * controller, and rebinds recycled rows to new positions. Row count comes from the controller;
 * view types come from it only when it also implements PageMeasurer.
 */
package org.prilarex.mobile.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.HashMap;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.pager.PageMeasurer;

public class ListItemAdapter extends BaseAdapter implements AdapterView.OnItemClickListener
{
	private PageController source;
	/**
	 * Same object as source when it implements PageMeasurer, otherwise null, which selects the
	 * single-type defaults below.
	 */
	private PageMeasurer typedSource;
	private View container;
	/**
	 * Maps each row root view to its holder, so a recycled convertView can find its holder again.
	 */
	private HashMap<View, BaseUiHolder> holders;
	
	
	public ListItemAdapter(PageController source, View container)
	{
		this.source = source;
		if (source instanceof PageMeasurer)
			typedSource = (PageMeasurer)source;
		this.container = container;
		this.holders = new HashMap<View, BaseUiHolder>();
	}
	

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
	{
		
	}

	@Override
	public Object getItem(int index)
	{
		return null;
	}

	@Override
	public long getItemId(int index)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		int viewType = getItemViewType(position);
		
		View result;
		BaseUiHolder log;
		// A fresh holder gets its adapter and host before onCreateUi, and its root view is read
		// only after onCreateUi has run.
		if (convertView == null) {
			log = createHolder(position, viewType);
			log.setAdapter(this);
			log.setHost(source.getActivityHost());
			log.onCreateUi();
			result = log.getRootView();
			holders.put(result, log);
		}
		else {
			result = convertView;
			log = holders.get(result);
		}
		log.setLayoutId(position);
		log.onLayoutChanged(position);
		
		return result;
	}
	
	protected BaseUiHolder createHolder(int position, int viewType) {
		return source.createTab(container, position, viewType);
	}
	
	@Override
	public int getCount()
	{
		return source.getPosition(container);
	}

	@Override
	public int getItemViewType(int position)
    {
		// Returned types must stay below getViewTypeCount, as BaseAdapter requires.
		return typedSource!=null?typedSource.getPageOffset(container, position):0;
    }
	
	@Override
	public int getViewTypeCount()
    {
		return typedSource!=null?typedSource.getPageWidth(container):1;
    }
	
}
