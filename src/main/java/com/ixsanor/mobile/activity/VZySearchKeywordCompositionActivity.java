/*
 * Searches model essays by a keyword passed in at launch, narrowed by grade, genre and word-count
 * filters chosen from grid popups. The keyword is read before the views are set up. It is then
 * shown in the edit box with the cursor at its end, and the first page is requested at once. Each
 * request builds an article from the keyword and the three filter indices and asks the HTTP client
 * for the current page of pageSize items. A new keyword or a pull down restarts from page 0, and
 * tapping a row opens that essay's detail screen.
 */
package com.ixsanor.mobile.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.adapter.ArticleAdapter;
import com.v.zy.mobile.popup.GridPopupWindow;
import com.v.zy.model.VZyArticle;
import com.v.zy.model.VZyArticleList;
import com.v.zy.other.VZyTitleSearchActivity;

import java.util.Arrays;
import java.util.List;

import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;

/**
 * 关键词搜索范文
 * 
 */
@VLayoutTag(value = R.layout.search_keyword_composition, initParent = true)
public class VZySearchKeywordCompositionActivity extends VZyTitleSearchActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, PageClickListener {
	/**
	 * Launch parameter that carries the keyword; it is read once in onPreCreate.
	 */
	public static final VParamKey<String> keywordParam = new VParamKey<String>(null);
	@VViewTag(R.id.pull_list)
	PullToRefreshListView pullListView;
	ArticleAdapter adapter;
	@VViewTag(R.id.btn_subject)
	private RelativeLayout subjectButton;
	@VViewTag(R.id.btn_grade)
	private RelativeLayout gradeButton;
	@VViewTag(R.id.btn_type)
	private RelativeLayout typeButton;
	@VViewTag(R.id.line_view)
	private View lineView;
	@VViewTag(R.id.txt_grade)
	TextView gradeText;
	@VViewTag(R.id.txt_subject)
	TextView subjectText;
	@VViewTag(R.id.txt_type)
	TextView typeText;
	@VViewTag(R.id.edit_key_word)
	private EditText keywordEdit2;
	@VViewTag(R.id.no_content_iv)
	private ImageView emptyImage;
	private String keyword;
	/**
	 * Option labels for the three filters. They are loaded lazily from string arrays and shared by
	 * the adapter and the popups.
	 */
	List<String> gradeItems;
	List<String> genreItems;
	List<String> wordNumItems;
	VZyArticleList articles = new VZyArticleList();
	private int pageSize = 20;
	int page = 0;
	boolean loadingMore = false;
	/**
	 * The selected index in each filter list, -1 until an option is picked. It is sent unchanged
	 * in every request and handed to the popup as its current choice.
	 */
	int gradeIndex = -1;
	int genreIndex = -1;
	int wordNumIndex = -1;

	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		// Must run before onPostCreate, which puts this keyword into the edit box and into the
		// first request.
		keyword = getParam(keywordParam);
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		keywordEdit2.setText(keyword);
		keywordEdit2.setSelection(keyword.length());
		// These lists are loaded here, before the adapter is built, because the adapter takes them
		// as arguments; onClick repeats the same null check.
		if (gradeItems == null)
			gradeItems = Arrays.asList(getResources().getStringArray(R.array.grade));
		if (genreItems == null)
			genreItems = Arrays.asList(getResources().getStringArray(R.array.genre));
		if (wordNumItems == null)
			wordNumItems = Arrays.asList(getResources().getStringArray(R.array.number_of_words));
		pullListView.getRefreshableView().setDivider(null);
		adapter = new ArticleAdapter(this, gradeItems, genreItems, wordNumItems);
		adapter.updateItems(articles.getValues());
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullListView.setAdapter(adapter);
		pullListView.setOnRefreshListener(this);
		pullListView.setOnItemClickListener(this);
		loadArticles();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view == gradeButton) {
			if (gradeItems == null)
				gradeItems = Arrays.asList(getResources().getStringArray(R.array.grade));
			// Each popup drops down below lineView and is built with its option list, a pick
			// listener bound to this activity and the filter's current index.
			GridPopupWindow gpw = new GridPopupWindow(getContext(), new SubjectPickListener(this), gradeItems,
					gradeIndex);
			gpw.showAsDropDown(lineView);
		} else if (view == subjectButton) {
			if (genreItems == null)
				genreItems = Arrays.asList(getResources().getStringArray(R.array.genre));
			GridPopupWindow gpw = new GridPopupWindow(getContext(), new GenrePickListener(this), genreItems, genreIndex);
			gpw.showAsDropDown(lineView);
		} else if (view == typeButton) {
			if (wordNumItems == null)
				wordNumItems = Arrays.asList(getResources().getStringArray(R.array.number_of_words));
			GridPopupWindow gpw = new GridPopupWindow(getContext(), new WordCountPickListener(this), wordNumItems,
					wordNumIndex);
			gpw.showAsDropDown(lineView);
		}
	}

	@Override
	protected void doSearch(String keyword) {
		if (TextUtils.isEmpty(keyword)) {
			showMessage("请先输入关键词 ");
			return;
		}
		if (!keyword.matches("[a-zA-Z0-9\\u4E00-\\u9FA5]+")) {
			showMessage("只能输入汉字字母或数字!");
			return;
		}
		// Replaces the launch keyword so that later pages and refreshes use the new one. The
		// pull-down path ignores its view argument, so null is passed.
		this.keyword = keyword;
		onPullDownToRefresh(null);
	}

	private void loadArticles() {
		VZyArticle article = new VZyArticle();
		article.setTitle(keyword);
		article.setGrade(gradeIndex);
		article.setType(genreIndex);
		article.setWordNum(wordNumIndex);
		// Logs the built request article at error level.
		LogUtils.e("" + article);
		// In this call the page size comes before the page number.
		AppState.getHttpClient().submitArticle("h", article, pageSize, page,
				new SearchKeywordArticleListener(this, this));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadingMore = false;
		page = 0;
		loadArticles();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page advances only when some articles are already listed; with an empty list, a pull
		// up acts as a fresh load. Example: page 2 with items becomes page 3, while an empty list
		// resets to page 0.
		if (articles != null && articles.getCount() != 0) {
			loadingMore = true;
			page++;
		} else {
			loadingMore = false;
			page = 0;
		}
		loadArticles();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position includes the list header, hence position - 1. The detail screen gets
		// the article with no skill and position 0.
		startActivity(createIntentWithParams(
				VZyCompositionInfoActivity.class,
				buildParams(VZyCompositionInfoActivity.articleKey, articles.get(position - 1))
						.set(VZyCompositionInfoActivity.skillKey, null)
						.set(VZyCompositionInfoActivity.positionKey, 0)));
	}

	/**
	 * Shows the empty-state image in place of the list when no articles are held, and the list
	 * otherwise; the first branch also covers a null list.
	 */
	final void updateEmptyState() {
		if (articles == null || articles.getCount() < 1) {
			emptyImage.setVisibility(View.VISIBLE);
			pullListView.setVisibility(View.GONE);
		} else {
			emptyImage.setVisibility(View.GONE);
			pullListView.setVisibility(View.VISIBLE);
		}
	}

}
