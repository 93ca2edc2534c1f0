package com.ixsanor.mobile.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AVUMActivity;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.LoadListener;
import com.v.zy.mobile.util.ForbiddenUploadUtil;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.VZySubjectColorUtil;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZySubject;
import com.v.zy.model.VZyUser;
import com.v.zy.other.VZyTitle1Activity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Timer;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.pager.ViewPagerSizeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.mobile.ui.widget.VViewPager;
import org.prilarex.utils.base.VParams;

@VLayoutTag(value=R.layout.my_homework,initParent=true)
@VNotificationTag({"9003","9039","9026","9005","9006"})
public class VZyMyHomeworkActivity extends
		VZyTitle1Activity implements LoadListener,PageController,PageClickListener,ValueChangeListener,ViewPagerSizeListener{
	@VViewTag(R.id.image_setting)
	private ImageView settingImage;
	@VViewTag(R.id.image_message)
	private ImageView messageImage;
	@VViewTag(R.id.txt_msg_num)
	private TextView messageCountText;
	@VViewTag(R.id.txt_msg_num_rl)
	private RelativeLayout messageCountLayout;
	@VViewTag(R.id.list)
    SwipeListView bookList;
	@VViewTag(R.id.btn_search)
	private LinearLayout searchLayout;
	@VViewTag(R.id.txt_first)
    private TextView firstHintText;
    @VViewTag(R.id.txt_second)
    private TextView secondHintText;
    ArrayList<VZyBook> books;
    private Comparator bookComparator;
    @VViewTag(R.id.img_head)
    private ImageView headImage;
    @VViewTag(R.id.txt_nickname)
    private TextView nicknameText;
    @VViewTag(R.id.txt_grade)
    private TextView gradeText;
    @VViewTag(R.id.btn_add_book)
    private LinearLayout addBookBtn;
    @VViewTag(R.id.btn_add_catalog)
    private LinearLayout addCatalogBtn;
    @VViewTag(R.id.btn_delete)
    Button deleteBtn;
    @VViewTag(R.id.btn_confirm_delete)
    Button confirmDeleteBtn;
    @VViewTag(R.id.name_rl)
    private LinearLayout nameLayout;
    private Timer timer;
    private int screenWidth;
    Handler handler = new Handler();
    @Override
    protected void onPostCreate(){
		super.onPostCreate();
		books = new ArrayList<VZyBook>(); 
		books.addAll(AppState.getBookMap().values());
        bookComparator =  new ConcernTimeComparator();
        Collections.sort(books,bookComparator);
        
	} 
	ArrayList<Integer> selectedPositions = new ArrayList<>();
	boolean selectMode = true;
	@Override
	protected void onPreCreate(){
		super.onPreCreate();
		setMessageCount(getMessageCount());
		firstHintText.setText("目前没有关注教材");
        secondHintText.setText("你可以通过“搜索教材答案”");
        DisplayMetrics tempDisplayMetrics = new DisplayMetrics();
        // The full screen width in pixels stands in for the width of the name row in
        // refreshUserInfo.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(tempDisplayMetrics);  //获得屏幕宽度
        screenWidth = tempDisplayMetrics.widthPixels;
        refreshEditMode();
        updateEmptyState();
        refreshUserInfo();
        bookList.setSwipeListViewListener(new HomeworkSwipeListener(this));
	}
	private void showDeleteConfirm() {
		// With nothing selected no dialog is shown.
		final int size = selectedPositions.size();
		if(size == 0)
		return;
		// The message shows the selected count. Only the positive button removes books; the
		// negative one just closes the dialog.
		new AlertDialog.Builder(getActivity()).setTitle("确认").setMessage("你确定要删除这"+size+"本书吗？").setPositiveButton("是",
				new BookRemoveOwner(this)).setNegativeButton("否",null).show();
	}
	final void refreshEditMode() {
		((BaseAdapter)bookList.getAdapter()).notifyDataSetChanged();
		boolean edited = bookList.getTouchListener().g();
        deleteBtn.setText(edited?"取消":"删除");
        if (edited) {
        	selectMode = true;
        	confirmDeleteBtn.setVisibility(View.VISIBLE);
        	
        } else {
        	selectMode = false;
        	confirmDeleteBtn.setVisibility(View.GONE);
            
        }
        // Every mode change clears the selection, so positions chosen in one mode never carry into
        // the next.
        selectedPositions.clear();
	}
	public void loadBookList(){
		long userId = AppState.getCurrentUser().getId();
		AppState.getHttpClient().requestOwnerItems("h", userId, new UserBooksLoadListener(this, this));
	}
	
	final void refreshUserInfo() {    	
		VZyUser user = AppState.getCurrentUser();
		int width = screenWidth;
		nicknameText.setText(user.getNickname());
		gradeText.setText(AppState.getCurrentUser().getGrade().getName()+"");
		// measure(0, 0) passes an UNSPECIFIED spec, so each view reports its natural width
		// regardless of its parent.
		nameLayout.measure(0, 0);
		int maxPL = nameLayout.getPaddingLeft();
		nicknameText.measure(0, 0);
		int nicknameTextWidth = nicknameText.getMeasuredWidth();
		gradeText.measure(0, 0);
		int gradeTextWidth = gradeText.getMeasuredWidth();
		int gradeTextMarginLeft = ((LinearLayout.LayoutParams) gradeText.getLayoutParams()).leftMargin;
		LogUtils.e("mNameRl:="+width+"---------maxPL---"+maxPL+"-----------mTxtNickname.getWidth():="+nicknameTextWidth+"------------mTxtVigour.getWidth()："+
				"="+gradeTextWidth+"--------"+gradeTextMarginLeft);
		
		// When nickname and grade together fill the space left after padding and margin, the
		// nickname gets weight 1 and shrinks to keep the grade visible. Otherwise it keeps its
		// wrap width. Example: width 1080, padding 40, margin 20 leaves 1020; 700 + 350 = 1050 ≥
		// 1020, so weight 1.
		if(nicknameTextWidth +gradeTextWidth  >= (width -maxPL -gradeTextMarginLeft)){
			LinearLayout.LayoutParams paramsName = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,1);
			nicknameText.setLayoutParams(paramsName);
			nicknameText.postInvalidate();
		}else{
			LinearLayout.LayoutParams paramsName = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,0);
			nicknameText.setLayoutParams(paramsName);
			nicknameText.postInvalidate();
		}
		if(user.hasHeadPortrait())
    		{
    			LogUtils.e(AppState.headPhotoUrl + user.getHeadPortrait() + "-------------------------------");
			MyBitmapUtils.loadImage(getContext(), headImage, AppState.headPhotoUrl + user.getHeadPortrait(), R.drawable.img_persion_info_head , R.drawable.img_persion_info_head);
    		}
    		else 
    			headImage.setImageResource(R.drawable.img_persion_info_head);		
	}
	final void updateEmptyState(){
		 // An empty list hides the list and both delete buttons, resets the label and selection,
		 // and sends 9069 with "0".
		 if(books.size() == 0){
         	bookList.setVisibility(View.GONE);
         	deleteBtn.setVisibility(View.GONE);
         	deleteBtn.setText("删除");
         	selectedPositions.clear();
         	confirmDeleteBtn.setVisibility(View.GONE);
         	notifyListener("9069", "0");
         }
         else {
         	bookList.setVisibility(View.VISIBLE);
         	deleteBtn.setVisibility(View.VISIBLE);
         	// Posting waits until the button has been laid out before the runnable runs.
         	deleteBtn.post(new HomeworkOffsetRunnable(this));
         	
         }
	}
	
	
	@Override
	public void onLoadEnd() {
		timer.cancel();
	}
	@Override
	public void onLoadStart() {
	}
	@Override
	public void onClick(View v) {
		if(v == settingImage ){
			if(AppState.isLoggedIn()){
				notifyListener("9049", null);
				}
			else{
				launchActivity(VZyOtherLoginActivity.class);
			}
		}
		else if(v == messageImage){
			if(AppState.isLoggedIn())
				launchActivity(VZyMessageActivity.class);
			else launchActivity(VZyOtherLoginActivity.class);
		}
		else if(v == searchLayout){
			startActivity(createIntentWithParams(VZySearchListActivity.class, buildParams(VZySearchListActivity.bookModeKey,true)));
		}
		else if(v == addBookBtn){
			if(AppState.isLoggedIn()){
				loadBookList();
				}
			else{
				launchActivity(VZyOtherLoginActivity.class);
			}
		}
		else if(v == addCatalogBtn){
    		if(AppState.isLoggedIn()){
    			if(ForbiddenUploadUtil.uploadForbidden){
    				ForbiddenUploadUtil.startUpload((AVUMActivity)getActivity(), 2, null);
    			} else
    				launchActivity(VZyUploadTaskActivity.class);
    		}
    		else{
				launchActivity(VZyOtherLoginActivity.class);
			}
		}
		else if(v == deleteBtn){
			// The button label holds the edit state: "删除" means not editing. It is read before the
			// label is flipped on the next line.
			bookList.getTouchListener().a(deleteBtn.getText().equals("删除"));
			deleteBtn.setText(deleteBtn.getText().equals("删除")?"取消":"删除");
		}
		else if(v == confirmDeleteBtn){
			
			showDeleteConfirm();
		}
		else if(v == headImage){
			launchActivity(VZyPersonalInfoActivity.class);
		}
	}

	@Override
	protected void onSettingClick() {
	}

	@Override
	protected void onMessageClick() {
	}
    private void reloadInBackground() {
    	
    	HomeworkRefreshThread t = new HomeworkRefreshThread(this);
    	t.start();
    }

    final int getMessageCount() {
    	// This is zero when logged out or when there is no user database.
    	return AppState.isLoggedIn() && AppState.hasUserDb() ? AppState.getUserDb().getUnreadCount() : 0;
    }
    
    void setMessageCount(int count) {
    	// INVISIBLE rather than GONE keeps the badge's space, so the header layout does not shift.
    	if(count == 0) {
    		messageCountText.setVisibility(View.INVISIBLE);
    		messageCountLayout.setVisibility(View.INVISIBLE);
    	}
    	else {
    		messageCountText.setVisibility(View.VISIBLE);
    		messageCountLayout.setVisibility(View.VISIBLE);
    		messageCountText.setText(String.valueOf(count));
    	}
    }

	@Override
	public void onPageSizeChanged(VViewPager pager, int width, int height) {
	}

	@Override
	public BaseUiHolder createTab(View data, int position, int type) {
		return new BookItem();
	}

	@Override
	public int getPosition(View data) {
		return books.size();
	}

	@Override
	public void onValueChanged(String notificationType, Object param) {
		// The list is rebuilt from the shared book map and re-sorted, then the adapter and empty
		// state are refreshed.
		if(notificationType.equals("9026")){
			books.clear();
			books.addAll(AppState.getBookMap().values());
			Collections.sort(books,bookComparator);
			((BaseAdapter)bookList.getAdapter()).notifyDataSetChanged();     	
         	updateEmptyState();
     	
		}
		else if(notificationType.equals("9003")){
			reloadInBackground();
			
		}else if(notificationType.equals("9005")){
			// These run later on the handler's message queue, the thread that created the
			// activity, not inside this callback.
			handler.post(new HomeworkReloadRunnable(this));
		}else if(notificationType.equals("9006")){
			handler.post(new HomeworkReloadRunnableAlt(this));
		}
			
	}

	
	@VLayoutTag(R.layout.layout_attend_item)
	public class BookItem extends BaseUiHolder implements ChildViewListener{
		@VViewTag(R.id.txt_name)
		private TextView nameText;
		@VViewTag(R.id.img_head)
		private ImageView coverImage;
		@VViewTag(R.id.txt_grade)
		private TextView gradeText;
		@VViewTag(R.id.txt_subject)
		private TextView subjectText;
		@VViewTag(R.id.txt_press)
		private TextView pressText;
		@VViewTag(R.id.check_delete)
		private CheckBox checkBox;
		@Override
		public void onLayoutChanged(int position) {
			nameText.setText(books.get(position).getName());
			for(VZyGrade g:AppState.getGradeList()){
				if(g.getId()==books.get(position).getGradeId())
					gradeText.setText(g.getName());
			}
			for(VZySubject s:AppState.getSubjectList()){
				if(s.getId()==books.get(position).getSubjectId())
					subjectText.setText(s.getName());
			}
			VZySubjectColorUtil.applySubjectColor(books.get(position).getSubjectId(), subjectText);
			// The press field shows an empty string when the volumes map or the book's volume
			// entry is missing.
			pressText.setText(AppState.getVolumesMap()!=null&&AppState.getVolumesMap().get(books.get(position).getVolumesId())!=null?AppState.getVolumesMap().get(books.get(position).getVolumesId()).getName():"");
			String url = getCoverUrl(position);
			if(url != null) {
				MyBitmapUtils.loadImage(getContext(), coverImage, url, R.drawable.img_answer, R.drawable.img_answer);
			}
			else
				coverImage.setImageResource(R.drawable.img_answer);
			// The check state is always set from selectedPositions, so a reused row never shows
			// another row's selection.
			if(selectedPositions.contains(position)){
				checkBox.setChecked(true);
			} else checkBox.setChecked(false);
		}

		@Override
		public void onChildClicked(int position,View child) {
			if(child == checkBox){
				// By now the click has toggled the box, so its current state is the user's new
				// choice.
				if(checkBox.isChecked()){
					selectedPositions.add(position);
					checkBox.setChecked(true);
					}
				else{
					// Integer.valueOf makes this remove the stored position value instead of the
					// element at that index.
					selectedPositions.remove(Integer.valueOf(position));
					checkBox.setChecked(false);
				}
			}
			else{
				VZyBook book = books.get(position);
				VZyBook book1 = new VZyBook();
				book1.setId(book.getId());
				VParams bParams = buildParams(VZyBookInfoActivity.BOOK_KEY,book);
				startActivity(createIntentWithParams(VZyBookInfoActivity.class, bParams));
			}
		}
		
	}
	// The thumbnail is preferred over the full cover photo; null makes the caller show the
	// placeholder.
	private String getCoverUrl(int position) {
		VZyBook book = books.get(position);
		return book.hasCoverPhotoThumbnail() ? 
				AppState.bookPhotoThumbUrl + book.getCoverPhotoThumbnail() :
					book.hasCoverPhoto() ? 
							AppState.bookPhotoUrl + book.getCoverPhoto() : null;
	}
	public class ConcernTimeComparator implements Comparator{

		@Override
		public int compare(Object arg0, Object arg1) {
			VZyBook e1 = (VZyBook)arg0;
			VZyBook e2 = (VZyBook)arg1;
			// This sorts by concern time, newest first. A pair where either book lacks a time
			// counts as equal, and the stable sort leaves such pairs in their incoming order.
			return e1.hasConcernTime() && e2.hasConcernTime() ? e2.getConcernTime().compareTo(e1.getConcernTime()) : 0;
		}
	
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// The support Fragment's private child manager field is cleared by reflection after
			// detach. The field name must match the support library in use; if the lookup or write
			// fails, markCreated() runs instead.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException | IllegalAccessException e) {
			markCreated();
		}
	}

}
