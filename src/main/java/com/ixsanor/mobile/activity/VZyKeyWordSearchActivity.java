package com.ixsanor.mobile.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.adapter.BookListAdapter;
import com.v.zy.mobile.dialog.VZySelectItemDialog;
import com.v.zy.mobile.listener.SizeListener;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZyVolumes;
import com.v.zy.model.VZyVolumesList;
import com.v.zy.other.VZyTitleSearchActivity;

import java.util.HashMap;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;

@VLayoutTag(value = R.layout.search_keyword, initParent = true)
@VNotificationTag("9024")
public class VZyKeyWordSearchActivity  extends VZyTitleSearchActivity implements OnItemClickListener, OnRefreshListener2<ListView>, SizeListener,PageController,ValueChangeListener{
	public static final VParamKey<VZyBookList> bookListParam = new VParamKey<VZyBookList>(null);
	public static final VParamKey<HashMap<String, Object>> extrasParam = new VParamKey<HashMap<String, Object>>(null);
	public static final VParamKey<Integer> bookIndexParam=new VParamKey<Integer>(0);
	private VZyBook book;
	@VViewTag(R.id.search_key_word_et_rl)
	private RelativeLayout searchEditLayout;
	@VViewTag(R.id.search_key_word_tv_rl)
	private RelativeLayout searchTextLayout;
	@VViewTag(R.id.title_name)
	private TextView titleView;
	BookListAdapter bookAdapter;
	@VViewTag(R.id.txt_grade)
	private TextView gradeText;
	@VViewTag(R.id.btn_subject)
	private LinearLayout subjectButton;
	@VViewTag(R.id.txt_subject)
	private TextView subjectText;

	@VViewTag(R.id.btn_type)
	private LinearLayout typeButton;
	@VViewTag(R.id.txt_type)
	private TextView typeText;

	@VViewTag(R.id.layout_no_book)
	private RelativeLayout noBookLayout;
	@VViewTag(R.id.txt_volumes)
	private TextView volumesText;
	@VViewTag(R.id.layout_two_list)
	private LinearLayout twoListLayout;
	@VViewTag(R.id.list_pre)
	private ListView preList;
	@VViewTag(R.id.list_next)
	private ListView nextList;
	@VViewTag(R.id.edit_key_word)
	private EditText keyWordEdit;
	@VViewTag(R.id.btn_grade)
	private LinearLayout gradeButton;
	
	@VViewTag(R.id.btn_add_book_2)
	private Button addBookButton;
	@VViewTag(R.id.pull_list)
	PullToRefreshListView pullList;
	@VViewTag(R.id.lay_search_result)
	private LinearLayout searchResultLayout;
	@VViewTag(R.id.lay_add_book)
	private RelativeLayout addBookLayout;
	/**
	 * Bound to the same view id as noBookLayout, so both fields switch one view.
	 */
	@VViewTag(R.id.layout_no_book)
	private RelativeLayout emptyLayout;


	private int bookIndex;
	private int selectedVolumeIndex = 0;
	private int selectedGradeIndex = 0;
	private int selectedSubjectIndex=0;
	private int selectedVersionIndex=0;
	private Handler handler12 = new Handler();
	VZyBookList  bookList=new VZyBookList();
	private boolean loading=false;
	
	int lastIndex=0;
	private String searchTitle="";
	private String keyword=null;
	
	private boolean selectPanelShown=false;
	private boolean shouldLoad = false;
	private String scanCode=null;
	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		bookList=getParam(bookListParam);
		// The keyboard stays hidden and the window pans only when a result list was handed in.
		if(bookList!=null){
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}
		HashMap<String, Object> temp_map = getParam(extrasParam);
		if (temp_map.containsKey("BOOK")) {
			book = (VZyBook) temp_map.get("BOOK");
		}
		if (temp_map.containsKey("KEYWORD")) {
			this.keyword = (String) temp_map.get("KEYWORD");
		}
		if (temp_map.containsKey("LAST_INDEX")) {
			lastIndex = (Integer) temp_map.get("LAST_INDEX");
		}
		if (temp_map.containsKey("TITLE")) {
			searchTitle = (String) temp_map.get("TITLE");
		}
		// A scan code switches the screen to scan mode: the edit search bar is shown and adding a
		// book opens the scan series screen. bookIndex is read only when no scan code was passed.
		if (temp_map.containsKey("RODe")) {
			scanCode = (String) temp_map.get("RODe");
		} 
		else {
			bookIndex = getParam(bookIndexParam);
		}
		if (temp_map.containsKey("SUBJECT")) {
			selectedSubjectIndex = (Integer) temp_map.get("SUBJECT");
		}
		if (temp_map.containsKey("GRADE")) {
			selectedGradeIndex = (Integer) temp_map.get("GRADE");
		}
		if (temp_map.containsKey("LOAD")) {
			shouldLoad = (Boolean) temp_map.get("LOAD");
		}
		loadVolumes();
	
	}
	

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		pullList.getRefreshableView().setDivider(null);
		bookAdapter=new BookListAdapter(this,false);
		pullList.setMode(Mode.BOTH);
		pullList.setAdapter(bookAdapter);
		pullList.setOnRefreshListener(this);
		pullList.setOnItemClickListener(this);
		if (book == null) {
			book = new VZyBook();
			book.setName(TextUtils.isEmpty(searchTitle) ? searchTitle : "");
		}
		// page 0 and 20 items per page are set up before any request is made.
		book.setPage(page);
		book.setNumPerPage(pageSize);
		if(!TextUtils.isEmpty(searchTitle)){
			titleView.setText(searchTitle);
		}
		if(TextUtils.isEmpty(scanCode)){
			this.searchTextLayout.setVisibility(View.VISIBLE);
			this.searchEditLayout.setVisibility(View.GONE);
		}
		else{
			this.searchTextLayout.setVisibility(View.GONE);
			this.searchEditLayout.setVisibility(View.VISIBLE);
		}
		if (this.selectedVersionIndex != -1) {
			typeText.setText(AppState.getBookVersionList().get(this.selectedVersionIndex)
					.getName());
		}
		if(bookList!=null){
			if (this.selectedGradeIndex != -1) {
				gradeText.setText(AppState.getGradeList().get(this.selectedGradeIndex)
						.getName());
			}
			if (this.selectedSubjectIndex != -1) {
				subjectText.setText(AppState.getSubjectList().get(this.selectedSubjectIndex).getName());
			}
			fillVolumeFilter();
			updateEmptyState();
		}
		else{
			bookList=new VZyBookList();
			this.searchResultLayout.setVisibility(View.VISIBLE);
			this.noBookLayout.setVisibility(View.GONE);
		}
		bookAdapter.updateItems(bookList.getValues());
		bookAdapter.notifyDataSetChanged();
		if (!TextUtils.isEmpty(keyword)) {
			keyWordEdit.setText(keyword);
			keyWordEdit.setSelection(keyword.length());
		}
	}
	/**
	 * Shows the empty view when bookList has no items and the result area otherwise.
	 */
	final void updateEmptyState() {
		if (bookList.getCount() > 0) {
			emptyLayout.setVisibility(View.GONE);
			searchResultLayout.setVisibility(View.VISIBLE);
		}
		else {
			emptyLayout.setVisibility(View.VISIBLE);
			searchResultLayout.setVisibility(View.GONE);
		}
	}
	private void fillVolumeFilter() {
		// Each filter whose index is -1 is sent as id -1.
		long gradeId = selectedGradeIndex != -1 ? AppState.getGradeList().get(selectedGradeIndex).getId() : -1;
		long subjectId = selectedSubjectIndex != -1 ? AppState.getSubjectList().get(selectedSubjectIndex).getId() : -1;
		long  bookVersionId = this.selectedVersionIndex != -1 ? Long.valueOf(AppState.getBookVersionList()
				.get(this.selectedVersionIndex).getId()) : -1;
		// Reads volumesList at selectedVolumeIndex, so loadVolumes must have filled the list
		// first.
		long volumesId=selectedVolumeIndex!=-1?volumesList.get(selectedVolumeIndex).getId():-1;
		book.setGradeId(gradeId);
		book.setSubjectId(subjectId);
		book.setBookVersionId(bookVersionId);
		book.setVolumesId(volumesId);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == addBookLayout || v == addBookButton)  {
			if (!AppState.isLoggedIn()) {
				launchActivity(VZyOtherLoginActivity.class);
			} else {
				if(!TextUtils.isEmpty(scanCode)){
					launchActivity(VZyScanSeriesActivity.class);
				}
				else{
					Intent intent = createIntentWithParams(VZyAddBookScreenNewActivity.class,
							buildParams(VZyAddBookScreenNewActivity.EXTRA_SORT_ID, bookIndex));
					startActivity(intent);
				}
			}

		} else if (v == gradeButton) {
			setSelectPanelVisible(!selectPanelShown);

		} else if (v == subjectButton) {
			if (selectPanelShown) {
				setSelectPanelVisible(false);
			}
			// 2 pairs with the oldh == 2 branch of onSizeChanged, which applies the chosen
			// subject.
			openPage(new VZySelectItemDialog(VZyKeyWordSearchActivity.this, 2));
		} else if (v == typeButton) {
			if (selectPanelShown) {
				setSelectPanelVisible(false);
			}
			// 12 pairs with the oldh == 12 branch of onSizeChanged, which applies the chosen book
			// version.
			openPage(new VZySelectItemDialog(VZyKeyWordSearchActivity.this, 12));
		}
	}

	@Override
	protected void doSearch(String query) {
		if (selectPanelShown) {
			setSelectPanelVisible(false);
		}
			search();
	
	}

	private void search() {
		String str = keyWordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(str)) {
			showMessage("请输入关键词");
		}
		else if (!str.matches("[a-zA-Z0-9\\u4E00-\\u9FA5]+")) {
			showMessage("只能输入汉字字母或数字!");
		} 
		else {
			this.keyword =str;
			this.keyWordEdit.setSelection(keyword.length());
			doSearch2(this.keyword);
		}
	}

	private void doSearch2(String val) {
		book.setName(val);
		onPullDownToRefresh(null);
	}

	@Override
	public int getPosition(View v) {
		if(v==this.preList){
			return AppState.getGradeList().getCount();
		}
		else if(v==this.nextList){
			return volumesList.getCount();
		}
		else{
			return 0;
		}
	}

	@Override
	public BaseUiHolder createTab(View v, int position, int cellType) {
		if(v==this.preList){
			return new ProvinceHolder();
		}
		else if(v==this.nextList){
			return new VolumeHolder();
		}
		else{
			return null;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the list position counts the pull-to-refresh header row
		VZyBook book = bookList.get(position - 1);
		Intent intent = createIntentWithParams(VZyBookInfoActivity.class,
				buildParams(VZyBookInfoActivity.BOOK_KEY, book).set(VZyBookInfoActivity.SOURCE_KEY, "hehe"));
		startActivity(intent);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull down, a new keyword and every filter change all restart here at page 0.
		loadingMore=false;
		page=0;
		book.setPage(page);
		requestBooks();
	
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Marks the request as a further page, not a fresh first page.
		loadingMore=true;
		// The page number goes up before the request is sent.
		page++;
		book.setPage(page);
		requestBooks();
	
	}
	private int pageSize=20;
	int page=0;
	boolean loadingMore=false;
	private VZyVolumesList volumesList=new VZyVolumesList();
	/**
	 * The grade's type picks the volumes: type 3 and type 4 grades get volumes of the same type,
	 * and any other grade, or no grade (-1), gets volumes that have a type below 3. The list is
	 * always cleared first, so repeated calls never duplicate entries.
	 */
	private void loadVolumes() {
		if (selectedGradeIndex != -1 && AppState.getGradeList().get(this.selectedGradeIndex)
				.getType() == 3) {
			
			volumesList.getValues().clear();
			for (VZyVolumes volumes : AppState.getVolumesList()) {
				if (volumes.getType() == 3) {
					volumesList.getValues().add(volumes);
				}
			}
		} else if (selectedGradeIndex != -1 && AppState.getGradeList().get(this.selectedGradeIndex)
				.getType() == 4) {
			volumesList.getValues().clear();
			for (VZyVolumes volumes : AppState.getVolumesList()) {
				if (volumes.getType() == 4) {
					volumesList.getValues().add(volumes);
				}
			}
		} else {
			volumesList.getValues().clear();
			for (VZyVolumes volumes : AppState.getVolumesList()) {
				if (volumes.hasType()
						&& volumes.getType() < 3) {
					volumesList.getValues().add(volumes);
				}
			}
		}
	}
	private void updateSelectionText() {
		if (selectedGradeIndex == -1) {
			selectedGradeIndex = 0;
		}
		if (this.selectedVolumeIndex == -1) {
			this.selectedVolumeIndex = 0;
		}
		gradeText.setText(AppState.getGradeList().get(selectedGradeIndex)
				.getName());
		volumesText.setText(volumesList.get(this.selectedVolumeIndex).getName());
		
	}

	private void requestBooks() {
		// Sent as -1 when no user is logged in.
		long userId=-1;
		if(AppState.isLoggedIn()){
			userId=AppState.getCurrentUser().getId();
		}
		AppState.getHttpClient().requestBookChapters("h", book, userId,
				new SearchResultCallback(this,this));
	
	}

	@Override
	public void onValueChanged(String type, Object value) {
		// Same value as the class's VNotificationTag, so this notification closes the screen.
		if(type.equals("9024")){
			this.finish();
		}
	}
	private void setSelectPanelVisible(boolean visible) {
		// Both lists are redrawn on opening so their highlights follow the current indices.
		if (visible) {
			selectPanelShown=true;
			twoListLayout.setVisibility(View.VISIBLE);
			((BaseAdapter)preList.getAdapter()).notifyDataSetChanged();
			((BaseAdapter)nextList.getAdapter()).notifyDataSetChanged();
			
		} else {
			selectPanelShown=false;
			twoListLayout.setVisibility(View.GONE);
		}

	}
	
	// h is the chosen index, oldh the kind of list: 0 grade, 2 subject, 12 book version
	@Override
	public void onSizeChanged(int h, int oldh) {
		if (oldh == 0) {
			this.selectedGradeIndex = h;
			gradeText.setText(AppState.getGradeList().get(h).getName());
			fillVolumeFilter();
			onPullDownToRefresh(null);
		} else if (oldh == 2) {
			selectedSubjectIndex = h;
			subjectText.setText(AppState.getSubjectList().get(h).getName());
			fillVolumeFilter();
			onPullDownToRefresh(null);
		} else if (oldh == 12) {
			selectedVersionIndex = h;
			this.typeText.setText(AppState.getBookVersionList().get(h).getName());
			fillVolumeFilter();
			onPullDownToRefresh(null);
		}
	}
	@VLayoutTag(R.layout.local_province_item)
	private class ProvinceHolder extends BaseUiHolder implements
			ChildViewListener {
		@VViewTag(R.id.layout_full)
		private RelativeLayout rootLayout;
		@VViewTag(R.id.txt_name)
		private TextView nameText;
		@VViewTag(R.id.txt_sign)
		private TextView signText;

		@Override
		public void onLayoutChanged(int position) {
			nameText.setText(AppState.getGradeList().get(position).getName());
			if (position == selectedGradeIndex) {
				setHighlighted(true);
			} else {
				setHighlighted(false);
			}
		}

		/**
		 * A selected grade row is white and its sign is shown. The volume list uses the opposite
		 * colours.
		 */
		public void setHighlighted(boolean highlighted) {
			if (highlighted) {
				this.rootLayout.setBackgroundResource(R.drawable.white);
				signText.setVisibility(View.VISIBLE);
			} else {
				this.rootLayout.setBackgroundResource(R.drawable.eeeeee);
				signText.setVisibility(View.GONE);
			}
		}
		@Override
		public void onChildClicked(int position, View root) {
			if (selectedGradeIndex != position) {
				selectedGradeIndex = position;
			    // Rebuilds volumesList for the new grade before the volume list is redrawn.
			    // Changing grade alone starts no new search; that waits for a volume click.
			    loadVolumes();
			    // The old volume index pointed into the previous grade's volume list, so it is
			    // cleared; fillVolumeFilter then sends volume id -1 until a volume is picked.
			    selectedVolumeIndex = -1;
			    ((BaseAdapter) preList.getAdapter()).notifyDataSetChanged();
			    ((BaseAdapter)nextList.getAdapter()).notifyDataSetChanged();
			}

		}

	}

	@VLayoutTag(R.layout.local_local_item)
	private class VolumeHolder extends BaseUiHolder implements
			ChildViewListener {
		@VViewTag(R.id.layout_full)
		private RelativeLayout rootLayout;
		@VViewTag(R.id.txt_name)
		private TextView nameText;
		@VViewTag(R.id.txt_sign)
		private TextView signText;


		@Override
		public void onLayoutChanged(int position) {
			nameText.setText(volumesList.get(position).getName());
		    if (position == selectedVolumeIndex) {
			  setHighlighted(true);
		    } else {
		    	setHighlighted(false);
		    }
		}

		public void setHighlighted(boolean highlighted) {
			if (highlighted) {
				this.rootLayout.setBackgroundResource(R.drawable.eeeeee);
				signText.setVisibility(View.VISIBLE);
			} else {
				this.rootLayout.setBackgroundResource(R.drawable.white);
				signText.setVisibility(View.GONE);
			}
		}

		@Override
		public void onChildClicked(int position, View root) {
			if (selectedVolumeIndex != position) {
				selectedVolumeIndex = position;
				((BaseAdapter) nextList.getAdapter()).notifyDataSetChanged();
			}
			// Even a click on the already selected volume closes the panel and reruns the search
			// from the first page.
			setSelectPanelVisible(false);
			// Turns a cleared (-1) grade or volume index into 0, so the texts and the later filter
			// use the first entry.
			updateSelectionText();
			fillVolumeFilter();
			VZyKeyWordSearchActivity.this.onPullDownToRefresh(null);
		}

	}

}
