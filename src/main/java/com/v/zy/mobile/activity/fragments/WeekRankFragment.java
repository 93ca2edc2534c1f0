/*
 * Shows a pull-down refreshable ranking list fetched by one request that carries no page number,
 * and lets a user submit typed advice. onPreCreate sets the list spacing and an adapter over
 * advices, then calls loadAdvices, whose reply goes to WeekRankTask. Tapping a row opens the
 * advice detail screen with that item and its index.
 */
package com.v.zy.mobile.activity.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.adapter.AdviceRankAdapter;
import com.ixsanor.mobile.activity.VZyAdviceInfoActivity;
import com.ixsanor.mobile.activity.VZyOtherLoginActivity;
import com.v.zy.model.VZyAdvice;
import com.v.zy.model.VZyAdviceList;

import org.prilarex.mobile.ui.AVVirtualActivity;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(value = R.layout.advice_random_fragment_layout)
public class WeekRankFragment extends AVVirtualActivity implements
		OnItemClickListener, PullToRefreshBase.OnRefreshListener,
		PageClickListener {

	@VViewTag(value = R.id.list_advice)
	PullToRefreshListView listView;

	@VViewTag(value = R.id.edit_advice)
	EditText adviceEdit;

	@VViewTag(value = R.id.btn_commit)
	private Button commitButton;

	AdviceRankAdapter adapter;

	/**
	 * true:可以提交反馈信息, false：不可以提交
	 */
	boolean canCommit = true;

	Handler handler = new Handler();

	VZyAdviceList advices = new VZyAdviceList();
	private int pageSize = 20;
	int page = 0;
	boolean loadingMore = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!AppState.debugMode) {
			markCreated();
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPreCreate() {
		super.onPreCreate();

		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);

		// Default dividers are removed and a top padding from the list_divider_height_advice
		// dimension leaves space above the first row.
		ListView view = listView.getRefreshableView();
		view.setDividerHeight(0);
		int topHeight = (int) getResources().getDimension(
				R.dimen.list_divider_height_advice);
		view.setPadding(0, topHeight, 0, 0);

		adapter = new AdviceRankAdapter(getActivity());
		adapter.updateItems(advices.getValues());
		listView.setAdapter(adapter);

		loadAdvices();

		listView.setOnItemClickListener(this);
	}

	private void loadAdvices() {
		AppState.getHttpClient().requestExamList("h",
				new WeekRankTask(this, this));
	}

	@Override
	public void onClick(View v) {
		// Same gate as RandomFragment: login is required, then canCommit chooses between
		// submitting and a wait message.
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
		// Trimmed text must be non-empty and at least 4 characters long; three-character input
		// such as "abc" only shows a prompt.
		if (content.equals("")) {
			showMessage("请先输入意见!");
		} else if (content.length() < 4) {
			showMessage("多写几个字吧!");
		} else {
			VZyAdvice advice = new VZyAdvice();
			advice.setAdvice(content);

			// The user id is attached only when logged in, while the version code and type are set
			// and the request goes out in either case.
			if (AppState.isLoggedIn()) {
				advice.setUid(AppState.getCurrentUser().getId());
			}
			advice.setVersionCode(AppState.prefs.getVersionCode());
			advice.setVersionType(AppState.prefs.getVersionType());
			AppState.getHttpClient().submitAdvice("h",
					advice, new WeekRankFeedbackTask(this,
							this));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position - 1 turns the list row into an index into advices, so the row at position 1
		// opens item 0.
		VZyAdvice advice = advices.get(position - 1);
		if (advice != null) {
			startActivity(createIntentWithParams(VZyAdviceInfoActivity.class,
					buildParams(VZyAdviceInfoActivity.adviceKey, advice).set(
							VZyAdviceInfoActivity.positionKey, position - 1)));
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase base) {
		// Pull-down resets the paging fields and reloads the whole list, since loadAdvices sends
		// no page number.
		loadingMore = false;
		page = 0;
		loadAdvices();
	}

}
