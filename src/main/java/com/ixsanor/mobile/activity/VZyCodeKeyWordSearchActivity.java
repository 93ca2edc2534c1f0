/*
 * Shows book search results for a code or keyword typed into a numeric field, and pages through
 * them. onPreCreate reads the result list and search parameters passed in by the caller.
 * onPostCreate restores the typed text and sets the paging and visibility state from that list.
 * doSearch sends either a keyword request or a barcode history request through the shared HTTP
 * client, with callback tasks built on this activity. BookResultItem binds one row per book and
 * opens the book detail screen on tap. The scroll callbacks request further pages while searchType
 * is 0, sharing page, allLoaded and pagingBook.
 */
package com.ixsanor.mobile.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.mibetra.mobile.IsbnChecker;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.VZySubjectColorUtil;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZyGradeList;
import com.v.zy.model.VZySubject;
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
import org.prilarex.utils.base.VParams;

/**
 * Notification tag "9024" matches the key that onValueChanged watches in order to close this
 * screen.
 */
@VLayoutTag(value = R.layout.code_search_keyword, initParent = true)
@VNotificationTag(value = "9024")
public class VZyCodeKeyWordSearchActivity extends VZyTitleSearchActivity
						  implements OnScrollListener, PageController,
						  			 ValueChangeListener{

	/**
	 * Holds the first page of results handed in by the caller; when it is absent, onPostCreate
	 * shows the empty layout instead of the list.
	 */
	public static final VParamKey<VZyBookList> bookListKey = new VParamKey<VZyBookList>(null);
	VZyBookList bookList;
	/**
	 * Map read in onPreCreate with optional entries BOOK, KEYWORD, LAST_INDEX and TYPE.
	 */
	public static final VParamKey<HashMap<String, Object>> searchParamsKey 
								= new VParamKey<HashMap<String, Object>>(null);
	@VViewTag(R.id.image_setting)
	private ImageView settingImage;

	@VViewTag(R.id.edit_key_word)
	private EditText keyWordEdit;
	
	@VViewTag(R.id.btn_grade)
	private LinearLayout gradeButton;
	
	@VViewTag(R.id.btn_add_book_2)
	private Button addBookButton;
	
	@VViewTag(R.id.list_search_result)
	private ListView resultList;
	
	@VViewTag(R.id.lay_search_result)
	private RelativeLayout resultLayout;
	
	@VViewTag(R.id.lay_add_book)
	private RelativeLayout addBookLayout;
	
	@VViewTag(R.id.layout_no_book)
	private RelativeLayout noBookLayout;
	
	@VViewTag(R.id.book_size_tv)
	private TextView bookSizeText;
	@VViewTag(R.id.book_size_ll)
	private LinearLayout bookSizeLayout;
	
	/**
	 * One past the last visible row, kept by onScroll so that onScrollStateChanged can tell when
	 * the list's end is on screen.
	 */
	private int visibleEnd;
	/**
	 * Index of the next page to request; onPostCreate bumps it to 1 when a first page was passed
	 * in.
	 */
	private int page = 0;
	/**
	 * Set once a page came back with fewer than 200 books, the page size used by searchByKeyword.
	 */
	boolean allLoaded = false;
	int lastIndex = 0;
	private String keyword = null;
	private boolean gradeListShown = false;
	/**
	 * A value of 1 selects barcode search and disables scroll paging; any other value searches by
	 * keyword.
	 */
	private int searchType = 0;

	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		bookList = getParam(bookListKey);
		// The soft keyboard stays hidden on entry only when results are already present.
		if(bookList !=null){
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |  
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		}
		
		// The search-parameter map is read without a null check, so callers pass it even when it
		// is empty.
		HashMap<String, Object> params = getParam(searchParamsKey);
		if(params.containsKey("BOOK"))
			pagingBook = (VZyBook)params.get("BOOK");
		if(params.containsKey("KEYWORD")){
			keyword = (String)params.get("KEYWORD");
		}
		if(params.containsKey("LAST_INDEX")){
			lastIndex = (Integer)params.get("LAST_INDEX");
		}
		if(params.containsKey("TYPE")){
			searchType = (Integer)params.get("TYPE");
		}
	}
	
	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		keyWordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		resultList.setOnScrollListener(this);
		if(keyword!=null){
			keyWordEdit.setText(keyword);
			keyWordEdit.setSelection(keyword.length());
		}

		if(bookList!=null){
			page++;
			// A page shorter than the 200-book page size means the server has no more; for
			// example, 150 books sets allLoaded.
			if(bookList.getCount()<200){
				allLoaded = true;
			}
			refreshList();		
			if(bookList.getCount()!=0){
				((BaseAdapter)resultList.getAdapter()).notifyDataSetChanged();
			}
			updateResultVisibility();
		}else{
			noBookLayout.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.GONE);
		}
		updateCountText();
	}
	
	//更新书本的数目
	final void updateCountText(){
		// Shows the count banner only for a non-empty list, e.g. 37 books gives a "37 books found"
		// style text, and hides it for zero.
		if(bookList.getCount()>0){
			bookSizeLayout.setVisibility(View.VISIBLE);
			bookSizeText.setText("共找到"+bookList.getCount()+"本书");
		}else{
			bookSizeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Switches between the results layout and the no-book layout depending on whether the list
	 * holds any books.
	 */
	private void updateResultVisibility(){
		if(bookList.getCount()>0){
			noBookLayout.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);
		}else{
			noBookLayout.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Redraws the adapter rows first, then updates the layout visibility for the current count.
	 */
	final void refreshList(){
		((BaseAdapter)resultList.getAdapter()).notifyDataSetChanged();
		updateResultVisibility();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v==settingImage){
			finish();
		}else if(v==addBookLayout||v==addBookButton){
			// Adding a book requires a signed-in user; otherwise the login screen opens instead.
			if(AppState.isLoggedIn()){
				startActivity(newIntentOf(VZyScanSeriesActivity.class));
			}else{
				launchActivity(VZyOtherLoginActivity.class);
			}
		}else if(v==gradeButton){
			setGradeListShown(!gradeListShown);
		}
	}
	
	@Override
	protected void doSearch(String code) {
		// Any open grade chooser is closed before the request is sent.
		if(gradeListShown){
			setGradeListShown(false);
		}
		if(searchType==1){
			searchByBarCode();
		}else{
			searchByKeyword();
		}
	}


	private void searchByKeyword(){
		// Blank or whitespace-only input shows a prompt and sends no request.
		if(!keyWordEdit.getText().toString().trim().equals("")){
			VZyBook book = new VZyBook();
			book.setName(keyWordEdit.getText().toString().trim());
			keyword = keyWordEdit.getText().toString().trim();
			keyWordEdit.setSelection(keyword.length());
			// A new keyword restarts paging at page 0 and clears allLoaded, so scroll paging can
			// resume for the new results.
			page = 0;
			lastIndex = 0;
			book.setPage(page);
			book.setNumPerPage(200);
			allLoaded = false;
			// The user id is sent when someone is logged in; otherwise -1 stands in for a guest.
			AppState.getHttpClient().requestBookChapters("h",
					book, AppState.isLoggedIn() ? AppState.getCurrentUser().getId() : -1,
					new BookSearchTask(this, this, book));
		}else{
			showMessage("请输入关键词");
		}
	}

	private void searchByBarCode(){
		if(!keyWordEdit.getText().toString().trim().equals("")){
			String code = keyWordEdit.getText().toString().trim();
			// Codes that fail the ISBN check show an error and send no request; blank input is
			// silently ignored here.
			if(!IsbnChecker.isIsbn(code)){
				showMessage("您输入的条形码有误，请重新输入");
			}else{
				VZyBook book = new VZyBook();
				book.setBarCode(code);		
				AppState.getHttpClient().requestBookHistory(book,
						AppState.isLoggedIn() ? AppState.getCurrentUser().getId() : -1,
								"h", new KeywordSearchTask(this, this));
			}
		}
	}

	@Override
	public BaseUiHolder createTab(View container, int layoutId, int position) {
		return new BookResultItem();
	}

	@Override
	public int getPosition(View container) {
		return bookList.getCount();
	}
	
	/**
	 * Row holder for one book, inflated from the full book item layout and filled by position from
	 * bookList.
	 */
	@VLayoutTag(R.layout.book_item_full)
	public class BookResultItem extends BaseUiHolder implements ChildViewListener{
		@VViewTag(R.id.img_head)
		private ImageView coverImage;
		@VViewTag(R.id.txt_book_name)
		private TextView nameText;
		@VViewTag(R.id.txt_grade)
		private TextView gradeText;
		@VViewTag(R.id.img_full)
		private ImageView fullImage;
		@VViewTag(R.id.txt_subject)
		private TextView subjectText;
		@VViewTag(R.id.txt_press)
		private TextView pressText;
		@VViewTag(R.id.like_num_tv)
		private TextView likeNumText;
		
		@Override
		public void onLayoutChanged(int position) {
			// The thumbnail URL is preferred; without any cover, the placeholder drawable is shown
			// directly.
			String coverUrl = getCoverUrl(position);
			if(coverUrl!=null){
				MyBitmapUtils.loadImage(getContext(),coverImage,coverUrl,R.drawable.img_answer,R.drawable.img_answer);
			}else{
				coverImage.setImageResource(R.drawable.img_answer);
			}
			VZyBook book = bookList.get(position);
			nameText.setText(book.getName());
			gradeText.setText(getGradeName(position));
			// Scans the whole subject list, so the last subject whose id matches sets the text;
			// with no match, the text keeps its previous value.
			for(VZySubject subject : AppState.getSubjectList()){
				if(subject.getId()==book.getSubjectId()){
					subjectText.setText(subject.getName());
				}
			}
			VZySubjectColorUtil.applySubjectColor(book.getSubjectId(), subjectText);
			
			// A non-null press enables the volume name lookup; a missing volume entry gives an
			// empty string.
			if(book.getPress()!=null){
				pressText.setText(AppState.getVolumesMap().get(book.getVolumesId()) != null ? AppState.getVolumesMap().get(book.getVolumesId()).getName() : "");
			}else{
				pressText.setVisibility(View.GONE);
			}

			if(book.getBookType()==1){
				fullImage.setVisibility(View.GONE);
			}else if(book.getBookType()==2){
				fullImage.setVisibility(View.GONE);
			}else{
				fullImage.setVisibility(View.GONE);
			}
			
			// A missing concern count is shown as 0.
			likeNumText.setText(book.hasConcernNum()?book.getConcernNum()+"":0+"");
		}

		@Override
		public void onChildClicked(int position, View v) {
			VZyBook book = bookList.get(position);
			long bookId = book.getId();
			
			VZyBook b = new VZyBook();
			b.setId(bookId);
			// The full book from the list is passed to the detail screen along with a source
			// marker.
			VParams params = buildParams(VZyBookInfoActivity.BOOK_KEY,book).set(VZyBookInfoActivity.SOURCE_KEY, "hehe");
			Intent intent = createIntentWithParams(VZyBookInfoActivity.class, params);
			startActivity(intent);
		}
	}

	@Override
	public void onValueChanged(String key, Object value) {
		// Only key "9024", the notification tag on this class, closes the screen.
		if(key.equals("9024")){
			finish();
		}
	}

	private void setGradeListShown(boolean shown){
		if(shown){
			gradeListShown = true;
		}else{
			gradeListShown = false;
		}
		
	}
	
	/**
	 * Builds the cover URL by prefixing the thumbnail name with the thumbnail base URL, falling
	 * back to the full-size photo base URL; returns null when the book has neither.
	 */
	private String getCoverUrl(int position){
		VZyBook book = bookList.get(position);
		String coverUrl = null;
		if(book.hasCoverPhotoThumbnail())
			coverUrl = AppState.bookPhotoThumbUrl+book.getCoverPhotoThumbnail();
		else if(book.hasCoverPhoto()){
			coverUrl = AppState.bookPhotoUrl +
					book.getCoverPhoto();
		}
		return coverUrl;
	}
	
	private String getGradeName(int position){
		VZyGradeList gradeList = AppState.getGradeList();
		long gradeId = bookList.get(position).getGradeId();
		for(VZyGrade grade : gradeList){
			if(grade.getId()==gradeId){
				return grade.getName();
			}
		}
		// Books whose grade id matches no known grade are labelled as "all grades".
		return "全部年级";
	}

	

/***************************分页*****************************/
	
	VZyBook pagingBook;

	@Override
	public void onScroll(AbsListView view,
						 int firstVisibleItem,
						 int visibleItemCount,
						 int totalItemCount) {
		// For example, with firstVisibleItem 190 and 10 visible rows, visibleEnd is 200.
		visibleEnd = firstVisibleItem + visibleItemCount;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Paging fires only when the scroll comes to rest with the last book visible, and only for
		// keyword search.
		if(visibleEnd==bookList.getCount()
		   && scrollState==SCROLL_STATE_IDLE
		   && searchType==0){
			if(!allLoaded){
				loadNextPage();
			}else{
				showMessage("已到底了");
			}
		}	
	}
	
	private void loadNextPage(){
		// Post-increment sends the current page and then advances it; after onPostCreate set page
		// to 1, this requests page 1 and leaves page at 2.
		pagingBook.setPage(page++);
		AppState.getHttpClient().requestBookChapters("h", 
				pagingBook, AppState.isLoggedIn() ? AppState.getCurrentUser().getId() : -1,
				new KeywordSearchAppendTask(this, this));
	}


/*************************分页结束*************************/
}
