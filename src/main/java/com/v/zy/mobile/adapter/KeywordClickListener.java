/*
 * Handles a tap on a keyword row. If the adapter's directSearch flag is set, the tapped keyword
 * goes straight to the adapter's book search. Otherwise it is packed into params that open the
 * book-series search screen.
 */
package com.v.zy.mobile.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.util.LogUtils;
import com.ixsanor.mobile.activity.VZySearchBookSeriesActivity;
import com.v.zy.model.VZyKeyword;

import java.util.ArrayList;
import java.util.HashMap;

import org.prilarex.utils.base.VParams;

class KeywordClickListener implements AdapterView.OnItemClickListener {
	final KeywordRowsAdapter adapter;
	/**
	 * This is a raw list whose elements are cast to VZyKeyword. The clicked position indexes it
	 * directly, so its order must match the rows shown.
	 */
	final ArrayList keywords;
	KeywordClickListener(KeywordRowsAdapter adapter,
			ArrayList keywords) {
		this.adapter = adapter;
		this.keywords = keywords;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The keyword is logged at error level before either branch runs.
		LogUtils.e(((VZyKeyword) keywords.get(position)).getKeyword());
		if(adapter.directSearch){
			adapter.searchBooks(((VZyKeyword) keywords.get(position)).getKeyword());
		}else{
			
			HashMap<String, Object> extras = new HashMap<String, Object>();
			
			// The protocol value is a fixed number, and the tapped keyword travels alongside it as
			// the condition.
			extras.put("protocol", 101549);
			
			extras.put("condition",
					((VZyKeyword) keywords.get(position)).getKeyword());
			
			// Both extras are wrapped into a single VParams entry under
			// VZySearchBookSeriesActivity.paramsKey.
			VParams _param = adapter.activity.buildParams(
					VZySearchBookSeriesActivity.paramsKey, extras);
			
			adapter.activity.startActivity(adapter.activity
					.createIntentWithParams(VZySearchBookSeriesActivity.class,
							_param));
			
		}
		
		

	}
}
