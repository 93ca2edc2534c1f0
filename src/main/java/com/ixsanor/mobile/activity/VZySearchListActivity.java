/*
 * Search screen that loads a keyword list, routes button clicks to other searches, and validates
 * typed keywords. onPreCreate reads the book-mode flag, and onPostCreate relies on it.
 * onPostCreate sizes the keyword rows from the list's usable width and requests keywords, from the
 * sync source in book mode or the public list otherwise. A keyword search asks for book chapters
 * in book mode, or opens the series search with the keyword otherwise. The two notifications
 * declared on the class reset the screen or close it through onValueChanged.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.adapter.KeywordRowsAdapter;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZyKeywordList;
import com.v.zy.other.VZyTitleSearchActivity;

import java.util.HashMap;

import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;

/**
 * Registers the layout and subscribes to notifications "9030" and "9024", which arrive in
 * onValueChanged.
 */
@VLayoutTag(value = R.layout.search_list, initParent = true)
@VNotificationTag({ "9030", "9024" })
public class VZySearchListActivity extends VZyTitleSearchActivity implements ValueChangeListener {
	// Flag the launcher passes in; true switches both the keyword source and the search target to
	// book mode.
	public static final VParamKey<Boolean> bookModeKey = new VParamKey<Boolean>(null);
	@VViewTag(R.id.edit_key_word)
	private EditText keywordEdit3;
	@VViewTag(R.id.txt_no_book_txt)
	private TextView noBookHint;
	@VViewTag(R.id.btn_search_bar_code)
	private LinearLayout barCodeButton;
	@VViewTag(R.id.btn_search_grade)
	private LinearLayout gradeButton;
	@VViewTag(R.id.btn_search_key_word)
	private LinearLayout keyWordButton;
	@VViewTag(R.id.lay_enter)
	LinearLayout enterLayout;
	@VViewTag(R.id.grid_keyword)
	ListView keywordList;
	@VViewTag(R.id.txt_no_book)
	private TextView noBookText;
	@VViewTag(R.id.lay_apply_book)
	private LinearLayout applyBookLayout;
	@VViewTag(R.id.txt_has_book_txt)
	private TextView hasBookText;
	@VViewTag(R.id.no_keylist_rl)
	RelativeLayout noKeylistLayout;
	@VViewTag(R.id.ts)
	private ImageView tipImage;

	int screenWidth, itemPadding;
	KeywordRowsAdapter adapter;
	private boolean bookMode;
	Boolean pending = false;
	VZyKeywordList keywords = new VZyKeywordList();

	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		// Unboxed into a primitive, so a null value for the key would fail here; callers must
		// supply it.
		this.bookMode = getParam(bookModeKey);
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		// Starts with every no-book hint hidden; only the "9030" notification shows them.
		setNoBookState(true);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		android.view.ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams) keywordList
				.getLayoutParams();
		int margin = params.leftMargin + params.rightMargin;
		// The adapter gets the list's inner width, for example 1080 px minus 16 + 16 px margins
		// gives 1048.
		screenWidth -= margin;
		LogUtils.e(" dm.widthPixels:=-------" + dm.widthPixels + "------margin:===" + margin + "----SCREEN_WIDTH:="
				+ screenWidth);
		itemPadding = measureItemPadding();
		SpannableStringBuilder builder = new SpannableStringBuilder("如果确认没有找到教材，点击下方的添加教材，剩下的我们来帮你");
		// Colors characters 16 to 19, the "添加教材" (add textbook) phrase, matching the apply-book
		// button label.
		builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0080ff")), 16, 20,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		noBookText.setText(builder);
		adapter = new KeywordRowsAdapter(keywords, this, screenWidth, itemPadding, bookMode);
		keywordList.setAdapter(adapter);
		// The same listener handles either request, with this activity as both context and
		// callback target.
		SearchListKeywordListener listener = new SearchListKeywordListener(this, this);
		if (bookMode) {// 获取课本关键词
			AppState.getHttpClient().requestSyncData("h", listener);
		} else {
			AppState.getHttpClient().requestPublicList("h", listener);
		}
	}

	/**
	 * 计算关键词条目的左右内边距与右侧外边距之和
	 */
	private int measureItemPadding() {
		// Inflates a throwaway row only to read its padding and margin; it is never attached.
		View item = LayoutInflater.from(this).inflate(R.layout.gv_item, null);
		TextView gvItem = (TextView) item.findViewById(R.id.txt_gv_item);
		int left = gvItem.getPaddingLeft();
		int right = gvItem.getPaddingRight();
		android.view.ViewGroup.MarginLayoutParams lp = (android.view.ViewGroup.MarginLayoutParams) gvItem
				.getLayoutParams();
		LogUtils.e(" MarginLayoutParams----------" + lp.rightMargin + "---------------------" + lp.leftMargin);
		LogUtils.e(left + "----------" + right);
		LogUtils.e("left+right+layoutParams.rightMargin---------:=" + (left + right + lp.rightMargin));
		// For example, padding 10 + 10 and a right margin of 8 give 28 px, which the adapter
		// subtracts per keyword item.
		return (left + right + lp.rightMargin);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Adding a book requires login; logged-out users are sent to the login screen instead.
		if (v == applyBookLayout) {
			if (AppState.isLoggedIn()) {
				HashMap<String, Object> paramMap = new HashMap<String, Object>();
				paramMap.put("STATUS", true);
				startActivity(createIntentWithParams(VZyAddBookCoverActivity.class,
						buildParams(VZyAddBookCoverActivity.EXTRA_BOOK_INFO, paramMap)));
			} else {
				launchActivity(VZyOtherLoginActivity.class);
			}
		} else if (v == barCodeButton) {
			startActivity(createIntentWithParams(VZySearchBarCodeActivity.class,
					buildParams(VZySearchBarCodeActivity.bookListKey, new VZyBookList()).set(VZySearchBarCodeActivity.typeKey, 2)));
		} else if (v == gradeButton) {
			launchActivity(VZySearchGradeActivity.class);
		} else if (v == keyWordButton) {
			// 跳转到关键词搜索
			HashMap<String, Object> param = new HashMap<String, Object>();
			startActivity(createIntentWithParams(VZyKeyWordSearchActivity.class,
					buildParams(VZyKeyWordSearchActivity.extrasParam, param)));
		} else if (v == tipImage) {
			tipImage.setVisibility(View.GONE);
		}
	}

	@Override
	protected void doSearch(String keyword) {
		searchBooks(keyword);
	}

	// True is the initial state with all hints hidden; false shows the no-book hint and text. The
	// keyword list placeholder is hidden either way.
	void setNoBookState(boolean isStart) {
		if (isStart) {
			noBookHint.setVisibility(View.GONE);
			enterLayout.setVisibility(View.GONE);
			noBookText.setVisibility(View.GONE);
			applyBookLayout.setVisibility(View.GONE);
			hasBookText.setVisibility(View.GONE);
		} else {
			noBookHint.setVisibility(View.VISIBLE);
			enterLayout.setVisibility(View.GONE);
			noBookText.setVisibility(View.VISIBLE);
			applyBookLayout.setVisibility(View.GONE);
			hasBookText.setVisibility(View.GONE);
		}
		noKeylistLayout.setVisibility(View.GONE);
		// Puts the cursor after the trimmed text length, so trailing spaces end up after the
		// cursor.
		keywordEdit3.setSelection(keywordEdit3.getText().toString().trim().length());
	}

	private void searchBooks(String key) {
		String keyword = key;
		if (TextUtils.isEmpty(keyword)) {
			showMessage("请先输入关键词!");
			return;
		}
		// Allows only ASCII letters, digits and CJK characters U+4E00 to U+9FA5, so "math 7" is
		// rejected for its space.
		if (!keyword.matches("[a-zA-Z0-9\\u4E00-\\u9FA5]+")) {
			showMessage("只能输入汉字字母或数字!");
			return;
		}
		if (bookMode) {
			VZyBook book = new VZyBook();
			book.setName(key);
			book.setPage(0);
			// Requests the first page (page 0) with 20 results.
			book.setNumPerPage(20);
			AppState.getHttpClient().requestBookChapters("h", book,
					AppState.isLoggedIn() ? AppState.getCurrentUser().getId() : -1L,
					new SearchListBookListener(this, this, book, key));
		} else {
			HashMap<String, Object> params = new HashMap<String, Object>();
			// The series search receives a protocol code plus the keyword as its condition.
			params.put("protocol", 101549);
			params.put("condition", keyword);
			startActivity(createIntentWithParams(VZySearchBookSeriesActivity.class,
					buildParams(VZySearchBookSeriesActivity.paramsKey, params)));
		}
	}

	@Override
	public void onValueChanged(String name, Object value) {
		if (name.equals("9030")) {
			// Switches to the no-book hints and clears the field, which leaves the cursor at 0.
			setNoBookState(false);
			keywordEdit3.setText("");
		} else if (name.equals("9024")) {
			finish();
		}
	}
}
