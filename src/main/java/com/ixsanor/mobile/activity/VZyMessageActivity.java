/*
 * Shows the signed-in user's stored messages as a list grouped under month headers, with a
 * clear-all action and a back path to the main screen. The list framework asks getPosition for the
 * row count, getPageOffset for each row's view type, and createTab for a holder of that type. Each
 * holder's onLayoutChanged then fills its row from AppState's user database. Every row lookup goes
 * straight to that database by position rather than through a local copy. Notification key 9003
 * and onRefresh both tell the adapter to redraw from the database.
 */
package com.ixsanor.mobile.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.dialog.VZyConfirmDialog;
import com.v.zy.mobile.listener.RefreshListener;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyMessage;
import com.v.zy.other.VZyTitleBackOtherSpecialFirstActivity;

import java.util.Calendar;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageMeasurer;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.VTimeUtil;

@VLayoutTag(value=R.layout.message,initParent=true)
@VNotificationTag({"9003"})
public class VZyMessageActivity extends VZyTitleBackOtherSpecialFirstActivity implements RefreshListener,PageMeasurer,ValueChangeListener{


    // Its adapter is cast to BaseAdapter whenever rows must be redrawn, so the list's adapter has
    // to extend BaseAdapter.
    @VViewTag(R.id.list_message)
    private ListView listMessage;
    // A no-argument Handler binds to the thread that builds the activity, so runnables posted to
    // it run on the UI thread.
    private Handler handler = new Handler();
    @VViewTag(R.id.message_rl)
    private RelativeLayout messageLayout;
    
    @Override
    protected void onPostCreate(){
        // Marks notifications as handled each time the screen opens, then hides the list container
        // if the database holds no messages.
        super.onPostCreate();
        setTitleText("消息中心");
        setUploadButton(true, "清空");
        LogUtils.e(AppState.getUserDb().getMessages().getCount()+"--------------------------**************123");
        AppState.getUserDb().clearNotification();
        updateEmptyView();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	// The null check comes first, so an intent with no "extra" string is ignored rather than
    	// throwing.
    	String extra=intent.getStringExtra("extra");
    	if(extra!=null&&extra.equals("clearMessage")){
    		AppState.getUserDb().clearNotification();
    	}
    }
    
    private void updateEmptyView(){
    	// Shows the container when the count is 1 or more and hides it at 0.
    	if(AppState.getUserDb().getMessages().getCount()==0){
    		messageLayout.setVisibility(View.GONE);
    	}else{
    		messageLayout.setVisibility(View.VISIBLE);
    	}
    }

    @Override
    protected void onUploadClick() {
        openPage(new VZyConfirmDialog(this, "删除消息", "你确定要清空所有消息吗？"));
    }

    @Override
    protected void onBackClick() {
        // Returns to an existing main screen by finishing; otherwise launches one so the user does
        // not leave the app.
        if (AppState.hasMainActivity()) {
            finish();
        } else {
            launchActivity(VZyMainActivity.class);
        }
    }

    private void deleteMessage(final int position){
        // Copies the stored message into a new VZyMessage through convert and requests test-paper
        // info for its book id.
        VZyMessage message=getMessage(position).convert(new VZyMessage());
        AppState.getHttpClient().requestTestPaperInfo("h", message.getBookId(), new TestPaperTask(this, this));
    }
    

    private void deleteBookMessage(final int position){
    	// Builds a VZyBook holding only the message's book id and requests that book's details,
    	// passing the message along to BookInfoTask.
    	VZyMessage message=getMessage(position).convert(new VZyMessage());
        VZyBook book = new VZyBook();
        book.setId(message.getBookId());
    	AppState.getHttpClient().requestBookDetail("h",book, new BookInfoTask(this, this, message));
    }
    
    // Maps the message type to the item view type used by createTab.
    @Override
    public int getPageOffset(View tabView, int position) {
    	// Types 3 and 5, and any type above 7, map to -1, for which createTab returns null.
    	if(getMessage(position).getType() == 0){
			return 0;
    	}else if(getMessage(position).getType() == 1){
    		return 1;
    	}else if(getMessage(position).getType() == 2){
    		return 2;
    	}else if(getMessage(position).getType() == 4){
			return 4;
    	}else if(getMessage(position).getType() == 6){
			return 6;
    	}else if(getMessage(position).getType() == 7){
			return 7;
    	}else{
    		return -1;
    	}
    }

    // Number of item view types.
    @Override
    public int getPageWidth(View tabView) {
        // Every offset returned by getPageOffset (0, 1, 2, 4, 6, 7) is below 8.
        return 8;
    }

    @Override
    public BaseUiHolder createTab(View tabView, int pageViewType, int pageOffset) {
		// Types 0 and 4 share NewMessageItem. Types 1, 6 and 7 share one layout but differ in text
		// and click action.
		if(pageOffset == 0)return new NewMessageItem();
		else if(pageOffset==1)return new AuditPassUpdateItem();
    	else if(pageOffset==2)return new AuditNoPassItem();
		else if(pageOffset==4)return new NewMessageItem();
    	else if(pageOffset==6)return new AuditPassItem();
    	else if(pageOffset==7)return new AuditPassPlainItem();
    	else return null;
    }

    @Override
    public int getPosition(View tabView) {
        // The row count is read live from the database, so it stays in step with getMessage as
        // long as the database does not change between calls.
        return AppState.getUserDb().getMessages().getCount();
    }

    private VZyMessage getMessage(int position){
        return AppState.getUserDb().getMessages().get(position);
    }

    private String formatTime(long timestamp){
        // For example, a timestamp in the afternoon of the fifth of March renders as "03-05
        // 14:30".
        return VTimeUtil.getTimeText(timestamp, "MM-dd HH:mm");
    }
    
    @VLayoutTag(R.layout.message_item_new)
    public class NewMessageItem extends BaseUiHolder implements ChildViewListener{
        @VViewTag(R.id.txt_title)
        private TextView titleTv;
        @VViewTag(R.id.txt_time)
        private TextView timeTv;
        @VViewTag(R.id.txt_content)
        private TextView contentTv;
        @VViewTag(R.id.month_tv)
        private TextView monthTv;
        @VViewTag(R.id.month_ll)
        private LinearLayout monthLl;

        @Override
        public void onLayoutChanged(int position) {
        	// The month header shows on the first row and on any row whose month differs from the
        	// row above. For example, rows in April, April, March show headers on rows 0 and 2
        	// only.
        	VZyMessage m=getMessage(position);
        	int month=getMonth(m.getTime());
        	if(position==0){
        		monthLl.setVisibility(View.VISIBLE);
            	monthTv.setText(month+"月");
        	}else{
        		// Only the month number is compared, so adjacent rows from the same month of
        		// different years share one header.
        		if(month!=getMonth(getMessage(position-1).getTime())){
        			monthLl.setVisibility(View.VISIBLE);
                	monthTv.setText(month+"月");
        		}else{
        			monthLl.setVisibility(View.GONE);
                	// The header text is cleared as well as hidden because holders are reused for
                	// other rows.
                	monthTv.setText("");
        		}
        	}
            timeTv.setText(formatTime(m.getTime()));
        	titleTv.setText(m.getTitle());
            contentTv.setText(m.getContent());
        }

        @Override
        public void onChildClicked(int index, View child) {
        }
    }

    @VLayoutTag(R.layout.message_item_audit_pass)
    public class AuditPassUpdateItem extends BaseUiHolder implements ChildViewListener{
        @VViewTag(R.id.txt_message)
        private TextView messageTv;
        @VViewTag(R.id.txt_time)
        private TextView timeTv;
        @VViewTag(R.id.month_tv)
        private TextView monthTv;
        @VViewTag(R.id.month_ll)
        private LinearLayout monthLl;

        @Override
        public void onLayoutChanged(int position) {
        	
            System.out.println("更新了");
            VZyMessage message = getMessage(position);
            int month = getMonth(message.getTime());
            if (position == 0) {
                monthLl.setVisibility(View.VISIBLE);
                monthTv.setText(month + "月");
            } else {
                if (month != getMonth(getMessage(position - 1).getTime())) {
                    monthLl.setVisibility(View.VISIBLE);
                    monthTv.setText(month + "月");
                } else {
                    monthLl.setVisibility(View.GONE);
                    monthTv.setText("");
                }
            }
            // Appends a fixed suffix to the stored content; AuditPassPlainItem uses the same
            // layout without it.
            messageTv.setText(message.getContent() +"，可以去关注等答案啦！");
            timeTv.setText(formatTime(message.getTime()));
        }

        @Override
        public void onChildClicked(int index, View child) {
            // Clicks on any child of this row request book details for the index the framework
            // passes in.
            deleteBookMessage(index);
        }
    }

    @VLayoutTag(R.layout.message_item_audit_pass)
    public class AuditPassPlainItem extends BaseUiHolder implements ChildViewListener{
        @VViewTag(R.id.txt_message)
        private TextView messageTv;
        @VViewTag(R.id.txt_time)
        private TextView timeTv;
        @VViewTag(R.id.month_tv)
        private TextView monthTv;
        @VViewTag(R.id.month_ll)
        private LinearLayout monthLl;

        @Override
        public void onLayoutChanged(int position) {
        	VZyMessage message=getMessage(position);
        	int month=getMonth(message.getTime());
        	if(position==0){
        		monthLl.setVisibility(View.VISIBLE);
            	monthTv.setText(month+"月");
        	}else{
        		if(month!=getMonth(getMessage(position-1).getTime())){
        			monthLl.setVisibility(View.VISIBLE);
                	monthTv.setText(month+"月");
        		}else{
        			monthLl.setVisibility(View.GONE);
                	monthTv.setText("");
        		}
        	}

            // Differs from AuditPassUpdateItem only in showing the content without a suffix.
            messageTv.setText(message.getContent());
            timeTv.setText(formatTime(message.getTime()));
        }

        @Override
        public void onChildClicked(int index, View child) {
        	deleteBookMessage(index);
        }
    }
    
    @VLayoutTag(R.layout.message_item_audit_pass)
    public class AuditPassItem extends BaseUiHolder implements ChildViewListener{
        @VViewTag(R.id.txt_message)
        private TextView messageTv;
        @VViewTag(R.id.txt_time)
        private TextView timeTv;
        @VViewTag(R.id.txt_title)
        private TextView titleTv;
        @VViewTag(R.id.month_tv)
        private TextView monthTv;
        @VViewTag(R.id.month_ll)
        private LinearLayout monthLl;

        @Override
        public void onLayoutChanged(int position) {
        	VZyMessage message=getMessage(position);
        	int month=getMonth(message.getTime());
        	if(position==0){
        		monthLl.setVisibility(View.VISIBLE);
            	monthTv.setText(month+"月");
        	}else{
        		if(month!=getMonth(getMessage(position-1).getTime())){
        			monthLl.setVisibility(View.VISIBLE);
                	monthTv.setText(month+"月");
        		}else{
        			monthLl.setVisibility(View.GONE);
                	monthTv.setText("");
        		}
        	}

            messageTv.setText(message.getContent() +"，可以去关注等答案啦！");
            timeTv.setText(formatTime(message.getTime()));
            // Writes a fixed title into the shared layout's title view; the other two holders on
            // this layout leave it untouched.
            titleTv.setText("队友，你提交的试卷审核通过！");
        }

        @Override
        public void onChildClicked(int index, View child) {
        	// Unlike the other audit-pass rows, clicks here request test-paper info rather than
        	// book details.
        	deleteMessage(index);
        }
    }

    @VLayoutTag(R.layout.message_item_audit_no_pass)
    public class AuditNoPassItem extends BaseUiHolder implements ChildViewListener{
        @VViewTag(R.id.txt_reason)
        private TextView reasonTv;
        @VViewTag(R.id.txt_time)
        private TextView timeTv;
        @VViewTag(R.id.month_tv)
        private TextView monthTv;
        @VViewTag(R.id.month_ll)
        private LinearLayout monthLl;

        @Override
        public void onLayoutChanged(int position) {
        	VZyMessage message=getMessage(position);
        	int month=getMonth(message.getTime());
        	if(position==0){
        		monthLl.setVisibility(View.VISIBLE);
            	monthTv.setText(month+"月");
        	}else{
        		if(month!=getMonth(getMessage(position-1).getTime())){
        			monthLl.setVisibility(View.VISIBLE);
                	monthTv.setText(month+"月");
        		}else{
        			monthLl.setVisibility(View.GONE);
                	monthTv.setText("");
        		}
        	}

            // Prefixes the stored content with a fixed label so it reads as the rejection reason.
            reasonTv.setText("没通过原因:"+message.getContent());
            timeTv.setText(formatTime(message.getTime()));
        }

        @Override
        public void onChildClicked(int index, View child) {
        }
    }

    private int getMonth(long timestamp){
    	// Uses the device's default time zone. Calendar.MONTH counts from 0, so adding 1 gives 1
    	// to 12; a January timestamp yields 1.
    	Calendar calendar= Calendar.getInstance();
    	calendar.setTimeInMillis(timestamp);
    	return calendar.get(Calendar.MONTH)+1;
    }

    @Override
    public void onValueChanged(String key, Object value) {
        // Only the key listed in @VNotificationTag is handled. The redraw is posted because the
        // notification may arrive off the UI thread.
        if(key.equals("9003")){
            handler.post(new Runnable() {
                public void run() {
                    ((BaseAdapter)listMessage.getAdapter()).notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Clearing comes before the redraw so the adapter sees zero rows; updateEmptyView then
        // hides the container.
        AppState.getUserDb().clearMessages();
        ((BaseAdapter)listMessage.getAdapter()).notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    protected boolean handleBackKey() {
        // Launches the main screen on every back press, then leaves the rest of the handling to
        // the parent class.
        launchActivity(VZyMainActivity.class);
        return super.handleBackKey();
    }
}
