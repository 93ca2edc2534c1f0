/*
 * Startup screen that runs a login task, reacts to its result codes and then, after a short delay,
 * moves on to the guide, main or message screen. onResult records whether a relogin is needed and
 * schedules the next step, onActivityResult either restarts login or moves on, and enterApp
 * chooses the destination from a first-launch preference and the cached user. It also registers a
 * receiver for power connect and disconnect broadcasts and ends the process when destroyed.
 */
package com.ixsanor.mobile.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.v.zy.R;
import com.mibetra.mobile.AVUMFirstActivity;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.cache.CacheDatabase;
import com.v.zy.mobile.listener.ResultListener;
import com.v.zy.mobile.receiver.StartReceiver;
import com.v.zy.mobile.util.VZyLoginUtil;
import com.v.zy.model.VZyApplyBook;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyPendingTestPaper;
import com.v.zy.model.VZyTestPaper;
import com.v.zy.model.VZyUser;
import com.v.zy.other.LoginTask;

import java.io.File;
import java.util.HashMap;

import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.start_old)
public class VZyJumpActivity extends AVUMFirstActivity implements ResultListener, PageClickListener{
	@VViewTag(R.id.lay_full)
	private RelativeLayout rootLayout;
	/**
	 * Set true on result code 3, when online login failed and the app continues offline.
	 */
	private boolean loadFailed;
	/**
	 * Read from the "message" intent extra; when true and a cached user exists, enterApp opens the
	 * message screen instead of the main one.
	 */
	private boolean fromPush;
	/**
	 * Decides whether a cancelled activity result restarts login and whether result code 4 moves
	 * on.
	 */
	private boolean needRelogin = false;
    private Handler handler = new Handler();
    
	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		AppState.debugMode = true;
		loadFailed = false;
		MobclickAgent.setDebugMode(true);
		fromPush = getIntent().getBooleanExtra("message",
				false);
		startLogin();
		IntentFilter filter = new IntentFilter(); 
		filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
		filter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
		StartReceiver br = new StartReceiver();
		this.registerReceiver(br, filter);	

	}

	private void startLogin() {
		new LoginTask(this, this);
	}
	
	@Override
	protected void onStart() {
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    	// Clears notification id 0 each time the screen becomes visible.
    	nm.cancel(0);
		super.onStart();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_CANCELED is checked first, so a cancelled request 10000 does not reach the
		// cache-directory branch.
		if(resultCode == Activity.RESULT_CANCELED){
			if(needRelogin)
				new LoginTask(this, this);
			else
				goToNext();
		}
		else if(requestCode == 10000){
			File f = new File(AppState.getApplication().getCacheDir().getPath()+"/vzy/");
			if(f.exists()){
				f.delete();
			}
			goToNext();
			
		}
	}

	private void goToNext() {
		// Waits 1000 ms before the next step runs.
		handler.postDelayed(new GoToNextRunnable(this), 1000);
		
	}

	/**
	 * isLoadFirst defaults to true, so the first launch stores false and goes to the guide. Later
	 * launches with a cached user restore that user and the concerned books, reset the other maps
	 * and flags, log in again with the stored account and password, and then open the message or
	 * main screen.
	 */
	final void enterApp() {

				SharedPreferences sharedPreferences = getSharedPreferences(
						"isLoadFirst", MODE_PRIVATE);
				boolean IsLoadFirst = sharedPreferences.getBoolean("isLoadFirst",
						true);
				if (!IsLoadFirst) {
					CacheDatabase cdb = AppState.getCacheDb();
					if(cdb.hasUser()){
						System.out.println("user "+cdb.getUser());
						// Must come before the account and password are read back from
						// AppState.getCurrentUser() below.
						AppState.setCurrentUser(cdb.getUser());

						AppState.setBookMap(cdb.getConcernBooks());
						AppState.locationReady = false;
						AppState.setRecommendBooks(new HashMap<Long, VZyBook>());
						AppState.setApplyBookMap(new HashMap<Long, VZyApplyBook>());
						AppState.pendingSync = false;
						AppState.setPendingTestPapers(new HashMap<Long, VZyPendingTestPaper>());
						AppState.setTestPaperMap(new HashMap<Long, VZyTestPaper>());
						VZyUser u = new VZyUser();
						u.setAccount(AppState.getCurrentUser().getAccount());
						u.setPassword(AppState.getCurrentUser().getPassword());
						VZyLoginUtil.login(u, this);
						// The cache database is closed only on this cached-user path.
						cdb.close();
						if(fromPush)
							launchActivity(VZyMessageActivity.class);
						else
							launchActivity(VZyMainActivity.class);
					}else{
						 launchActivity(VZyMainActivity.class);
					 }
				} else {
					sharedPreferences.edit().putBoolean("isLoadFirst", false)
							.apply();
					launchActivity(VZyGuidActivity.class);
				}
			}

	@Override
	public void onClick(View v) {
		if(v == rootLayout){
			startLogin();
		}
	}

	@Override
	public void onResult(int code, Object obj) {
		// Codes 1 and 2 move on, 3 shows a message, marks loadFailed and moves on, 0 stores obj as
		// the relogin flag (obj must be a non-null Boolean), and 4 moves on only when no relogin
		// is pending; any other code is ignored.
		if(code == 2){
			delayedNext();
		}else if(code == 3){
			showMessage("联网失败，尝试离线登录"); 
			loadFailed = true;
			delayedNext();
		}else if(code == 0){
			needRelogin = (Boolean)obj;
		}else if(code == 1){
			needRelogin = false;
			delayedNext();
		}else if(code == 4){
			if(!needRelogin)
				delayedNext();
		}
	}
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Ends the whole process when this activity is destroyed, not just the activity.
    	System.exit(0);
    }
	
	private void delayedNext() {
		// Waits 500 ms before the next step runs.
		handler.postDelayed(new DelayedNextRunnable(this), 500);
	}
}
