/*
 * Shows a pull-to-refresh list of advice items whose request, adapter and bottom input bar are
 * chosen by the protocol number given to newInstance. onPreCreate wires the list and calls
 * loadData; RandomAdviceCallback or RandomMyAdviceCallback then fill advices or myAdvices through
 * the package-visible fields. Pull-down resets page to 0 and pull-up advances it and sets
 * loadingMore, which the callbacks read to choose between replacing and appending rows.
 */
package com.v.zy.mobile.activity.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.adapter.AdviceAdapter2;
import com.v.zy.mobile.adapter.MyAdviceAdapter;
import com.ixsanor.mobile.activity.VZyAdviceInfoActivity;
import com.ixsanor.mobile.activity.VZyOtherLoginActivity;
import com.v.zy.model.VZyAdvice;
import com.v.zy.model.VZyAdviceList;
import com.v.zy.model.VZyMyAdviceList;

import org.prilarex.mobile.ui.AVVirtualActivity;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VNotificationTag({ "9058", "9059" })
@VLayoutTag(value = R.layout.advice_random_fragment_layout)
public class RandomFragment extends AVVirtualActivity implements
		OnItemClickListener, OnRefreshListener2, PageClickListener, ValueChangeListener {

	@VViewTag(value = R.id.list_advice)
	PullToRefreshListView listView;

	@VViewTag(value = R.id.edit_advice)
	EditText adviceEdit;

	@VViewTag(value = R.id.btn_commit)
	private Button commitButton;

	@VViewTag(value = R.id.bottom_edit_container)
	private RelativeLayout bottomContainer;

	// Only one adapter is created, depending on protocol; the other stays null.
	AdviceAdapter2 adviceAdapter;
	MyAdviceAdapter myAdviceAdapter;

	/**
	 * true:可以提交反馈信息, false：不可以提交
	 */
	boolean canCommit = true;

	Handler handler = new Handler();

	VZyAdviceList advices = new VZyAdviceList();
	VZyMyAdviceList myAdvices = new VZyMyAdviceList();
	private int pageSize = 20;
	int page = 0;
	// Tells the callbacks whether to append the reply or replace the list; page is stepped back by
	// them when an appended page is empty or fails.
	boolean loadingMore = false;

	private int protocol;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!AppState.debugMode) {
			markCreated();
		}
		super.onCreate(savedInstanceState);
	}

	public static RandomFragment newInstance(int protocol) {

		RandomFragment fragment = new RandomFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("protocol", protocol);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	protected void onPreCreate() {
		super.onPreCreate();

		// The fragment must be built through newInstance, since the protocol is read from its
		// arguments Bundle.
		protocol = getArguments().getInt("protocol");

		// 101533 leaves the list mode unchanged, the others allow both pulls, and only 101414
		// shows the bottom input bar.
		if (protocol == 101533) {
			bottomContainer.setVisibility(View.GONE);
		} else if (protocol == 101414) {
			listView.setMode(Mode.BOTH);
			bottomContainer.setVisibility(View.VISIBLE);
		} else {
			listView.setMode(Mode.BOTH);
			bottomContainer.setVisibility(View.GONE);
		}

		listView.setOnRefreshListener(this);

		listView.setOnItemClickListener(this);

		// 101535 is the only protocol bound to myAdvices, with item clicks switched off; all
		// others use advices and open the detail screen.
		if (protocol == 101535) {
			myAdviceAdapter = new MyAdviceAdapter(getActivity());
			myAdviceAdapter.updateItems(myAdvices.getValues());
			myAdviceAdapter.setMode(protocol);
			listView.setAdapter(myAdviceAdapter);
			listView.setOnItemClickListener(null);
		} else {
			adviceAdapter = new AdviceAdapter2(getActivity());
			adviceAdapter.updateItems(advices.getValues());
			adviceAdapter.setType(protocol);
			listView.setAdapter(adviceAdapter);
			listView.setOnItemClickListener(this);
		}

		loadData(protocol);

	}

	private void loadData(int protcol) {
		// Protocols not listed send nothing; 101528, 101533 and 101535 send only for a logged-in
		// user, whose id goes in the request. 101533 sends no page numbers.
		switch (protcol) {
		case 101414:
			AppState.getHttpClient().requestPagedList(page,
					pageSize, "h", new RandomAdviceCallback(this, this));
			break;
		case 101528:
			if (AppState.isLoggedIn()) {
				AppState.getHttpClient().requestExamRanking("h",
								page, pageSize, AppState.getCurrentUser().getId(),
								new RandomAdviceCallback(this, this));
			}
			break;
		case 101533:
			if (AppState.isLoggedIn()) {
				AppState.getHttpClient().requestExamAnalysis("h",
						AppState.getCurrentUser().getId(),
						new RandomAdviceCallback(this, this));
			}
			break;

		case 101535:
			if (AppState.isLoggedIn()) {
				AppState.getHttpClient().requestExamPage("h",
								AppState.getCurrentUser().getId(), page, pageSize,
								new RandomMyAdviceCallback(this, this));
			}
			break;

		}

	}

	@Override
	public void onClick(View v) {
		if (v == commitButton) {
			if (AppState.isLoggedIn()) {
				if (canCommit)
					submitAdvice();
				else
					showMessage("休息会吧，稍等一会再发");
			} else {
				launchActivity(VZyOtherLoginActivity.class);
			}
		}
	}

	private void submitAdvice() {
		String content = adviceEdit.getText().toString().trim();
		// Trimmed text must be non-empty and at least 4 characters, so "good" passes and "ok" only
		// shows a prompt.
		if (content.equals("")) {
			showMessage("请先输入意见!");
		} else if (content.length() < 4) {
			showMessage("多写几个字吧!");
		} else {
			VZyAdvice advice = new VZyAdvice();
			advice.setAdvice(content);
			if (AppState.isLoggedIn()) {
				advice.setUid(AppState.getCurrentUser().getId());
				advice.setVersionCode(AppState.prefs.getVersionCode());
				advice.setVersionType(AppState.prefs.getVersionType());
				AppState.getHttpClient().submitAdvice("h", advice,
						new RandomCommitTask(this, this));
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row position 1 maps to advices index 0; the same shifted index is passed as positionKey.
		VZyAdvice advice = advices.get(position - 1);
		if (advice != null) {
			startActivity(createIntentWithParams(VZyAdviceInfoActivity.class,
					buildParams(VZyAdviceInfoActivity.adviceKey, advice).set(
							VZyAdviceInfoActivity.positionKey, position - 1)));
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase base) {
		loadingMore = false;
		page = 0;
		loadData(protocol);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase base) {
		// page is advanced before the request; the callbacks step it back if the page comes back
		// empty or fails.
		loadingMore = true;
		page++;
		loadData(protocol);
	}

	/********************************************** 接收广播 ********************************************************/
	@Override
	public void onValueChanged(String key, Object value) {
		if (value != null) {
			if (key.equals("9058")) {
				// 处理从详细里面回来的数据， 是否收藏了
				if (protocol == 101528) {
					Bundle bundle = (Bundle) value;
					VZyAdvice ad = (VZyAdvice) bundle.getSerializable("advice");
					boolean isCollection = bundle.getBoolean("isCollection");
					int position = bundle.getInt("position");
					LogUtils.e(bundle.toString());
					if (isCollection) {
						advices.getValues().add(position, ad);
					} else {
						// 移除该条收藏
						advices.remove(ad);
					}

					adviceAdapter.notifyDataSetChanged();
				}
			} else if (key.equals("9059")) {
				// 更新 点赞的个数

				VZyAdvice avice = (VZyAdvice) value;
				if (avice != null) {
					// The pushed advice is matched through contains and indexOf, so by its equals
					// method, and only its count is copied into the row already shown.
					if (advices.getValues().contains(avice)) {
						VZyAdvice ad = advices.get(advices.getValues().indexOf(
								avice));
						ad.setCountNumber(avice.getCountNumber());
						adviceAdapter.notifyDataSetChanged();
					}
				}

			}
		}
	}

}
