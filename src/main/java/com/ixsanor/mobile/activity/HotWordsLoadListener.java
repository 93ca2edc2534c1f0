/*
 * On success, reads a hot word list from reply arg 0 and adds its values to the words the
 * composition screen already holds. It then tells the subject grid's adapter, cast to BaseAdapter,
 * to redraw.
 */
package com.ixsanor.mobile.activity;

import android.widget.BaseAdapter;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyHotWordList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class HotWordsLoadListener extends WaitingTaskListener {

	final VZyMyCompositionActivity activity;

	HotWordsLoadListener(VZyMyCompositionActivity activity, NavigableHost owner) {
		super(owner);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext result) {
		LogUtils.e(result.getReqStr());
		VZyHotWordList resultList = result.getModelArg(0, new VZyHotWordList());
		activity.hotWords.addAll(resultList.getValues());
		((BaseAdapter) activity.subjectGrid.getAdapter())
				.notifyDataSetChanged();
	}
}
