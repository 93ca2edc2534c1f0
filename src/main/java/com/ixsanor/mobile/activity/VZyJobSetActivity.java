/*
 * Shows a task screen whose labels come from sign-in and per-channel share flags kept in AppState,
 * and turns sign-in, share and navigation clicks into server requests or page launches. The four
 * share buttons get their own click listeners in onPostCreate, and onIndexSelected starts a share
 * on one of four channels and records an analytics event. Share outcomes arrive either through
 * onShareResult or as a 9022 value change, and each is mapped to a submitShare call with a channel
 * number and a flag. The score is requested on resume while needRefresh is set, and the 9032 and
 * 9001 keys refresh the coin count.
 */
package com.ixsanor.mobile.activity;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.dialog.VZyJobDialog;
import com.v.zy.mobile.listener.IndexListener;
import com.v.zy.mobile.util.ClientInfo;
import com.v.zy.model.VZyShare;
import com.v.zy.model.VZyShareWork;
import com.v.zy.model.VZyUser;
import com.v.zy.other.ShareDialog;
import com.v.zy.other.ShareManager;
import com.v.zy.other.VZyTitle2Activity;

import org.prilarex.share.listener.ShareListener;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;

/**
 * The keys listed here are the ones onValueChanged compares against; 9026 has no branch there, so
 * a change under that key does nothing.
 */
@VLayoutTag(value = R.layout.job_set, initParent = true)
@VNotificationTag (value = {"9003", "9026", "9032", "9001", "9022", "9066"})
public class VZyJobSetActivity extends VZyTitle2Activity implements IndexListener, ShareListener, PageClickListener, ValueChangeListener{
	@VViewTag(R.id.btn_sign_in)
	private RelativeLayout signInButton;
	@VViewTag(R.id.btn_upload_book)
	private RelativeLayout uploadBookButton;
	@VViewTag(R.id.btn_upload_book_1)
	private RelativeLayout uploadBookButton1;
	@VViewTag(R.id.btn_share_wechat)
	private RelativeLayout shareWechatButton;
	@VViewTag(R.id.btn_share_wechat_zone)
	private RelativeLayout shareWechatZoneButton;
	@VViewTag(R.id.btn_share_tencent_qq)
	private RelativeLayout shareQqButton;
	@VViewTag(R.id.btn_share_tencent_qqzone)
	private RelativeLayout shareQqZoneButton;
	@VViewTag(R.id.btn_upload_next)
	private RelativeLayout uploadNextButton;
	@VViewTag(R.id.btn_new_job)
	private RelativeLayout newJobButton;
	@VViewTag(R.id.txt_energy_1_wechat)
	TextView wechatEnergyText;
	@VViewTag(R.id.txt_energy_1_wechat_zone)
	TextView wechatZoneEnergyText;
	@VViewTag(R.id.txt_energy_1_qqzone)
	TextView qqZoneEnergyText;
	@VViewTag(R.id.txt_energy_1_qq)
	TextView qqEnergyText;
	@VViewTag(R.id.txt_new_job)
	private TextView newJobText;
	@VViewTag(R.id.btn_invite)
	private RelativeLayout inviteButton;
	@VViewTag(R.id.btn_my_keyword)
	private RelativeLayout myKeywordButton;
	@VViewTag(R.id.txt_coin_num)
	TextView coinNumText;
	@VViewTag(R.id.txt_energy_num)
	TextView energyNumText;
	@VViewTag(R.id.txt_energy)
	TextView energyText;

	// Created with the activity on the main thread, so tasks posted to it run on that thread.
	Handler handler11 = new Handler();
	// Starts true and is only ever set back to true by share errors and cancels, so onResume
	// requests the score on each resume.
	boolean needRefresh = true;
	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		setTitleText(getResources().getString(R.string.task));
		
		// Runs before any listener is attached, so the labels reflect AppState as it is when the
		// screen is created.
		setupData();

		// Requires a current user in AppState; a null user would fail here.
		coinNumText.setText(String.valueOf(AppState.getCurrentUser().getScore()));
		
		shareQqButton
		.setOnClickListener(new ShareQqClickListener(this));
		shareQqZoneButton
		.setOnClickListener(new ShareQzoneClickListener(this));
		shareWechatButton
		.setOnClickListener(new ShareWechatClickListener(this));
		shareWechatZoneButton
		.setOnClickListener(new ShareMomentsClickListener(this));
		
		
	}
	

	

	// Each label is picked from one flag: locationReady shows the signed-in text and hides the
	// energy count, and sharedToChannel1 to 4 drive the qq, qqzone, wechat and wechat-zone texts,
	// with the +1 text on channels 1 and 3 and the +5 text on 2 and 4.
	void setupData() {
		if (AppState.locationReady){
			energyText.setText("已签到");
			energyNumText.setVisibility(View.GONE);
		}else{
			energyText.setText("活力");
			energyNumText.setVisibility(View.VISIBLE);
		}
			
		
		if (AppState.sharedToChannel1)
			qqEnergyText.setText("已分享");
		else
			qqEnergyText.setText("每人+1活力");
		
		if (AppState.sharedToChannel2)
			qqZoneEnergyText.setText("已分享");
		else
			qqZoneEnergyText.setText("每人+5活力");
		
		if (AppState.sharedToChannel3)
			wechatEnergyText.setText("已分享");
		else
			wechatEnergyText.setText("每人+1活力");
		
		if (AppState.sharedToChannel4)
			wechatZoneEnergyText.setText("已分享");
		else
			wechatZoneEnergyText.setText("每人+5活力");
		
		if(ClientInfo.getInstance().getNewJob()){
			newJobText.setText("已完成");
		}else{
			newJobText.setText("");
		}
	}

	@Override
	public void onResume() {
		super.onResume();		
		if(needRefresh){
			requestScore();
		}
	}
		
	// Sends a user object that carries only the current id; ScoreRefreshListener handles the
	// reply.
	private void requestScore() {
		VZyUser user = new VZyUser();
		user.setId(AppState.getCurrentUser().getId());
		AppState.getHttpClient().requestUserInfo("h", user, new ScoreRefreshListener(this));		
	}

	@Override
	public void onValueChanged(String key, Object value) {
		// Key 9003 is matched so it falls through no other branch, but it updates nothing.
		if(key.equals("9003")){}
		else if(key.equals("9032")){
			coinNumText.setText(String.valueOf(AppState.getCurrentUser().getScore()));
		}else if(key.equals("9001")){
			// Posted instead of run in place, so the refresh happens after this notification call
			// returns.
			handler11.post(new RefreshScoreTask(this));
		}else if(key.equals("9022")){
			// Only shares started from this screen are submitted, and the flag is cleared even
			// when value is null, so each such share is submitted at most once. Type 0 gives
			// submitShare(3,1), type 2 gives submitShare(4,5), and any other type submits nothing.
			if (AppState.shareFromTask) {
				VZyShare share = (VZyShare)value;
				if (share != null) {
					if (share.getShareType() == 0) {
						submitShare(3,1);
					} else if (share.getShareType() == 2) {
						submitShare(4,5);
					}
				}
				AppState.shareFromTask = false;
			}
				
		}else if(key.equals("9066")){
			newJobText.setText("已完成");
		}
	}
	
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v == signInButton){
			// Sign-in is only requested while locationReady is false, the same flag setupData uses
			// to show the signed-in text.
			if (!AppState.locationReady){
				AppState.getHttpClient().requestLevelInfo("h", AppState.getCurrentUser().getId(), new ScoreSyncListener(this,this));
			}

		}else if(v == uploadBookButton1 || v == uploadBookButton){		
			
		}else if(v == inviteButton){
			
			launchActivity(VZySweepActivity.class);
		}
		else if(v == myKeywordButton){
			startActivity(super.createIntentWithParams(VZySearchListActivity.class, 
							        super.buildParams(VZySearchListActivity.bookModeKey, true)));
		}
		else if(v == uploadNextButton) {
			launchActivity(VZyUploadNextBookActivity.class);
		}
		else if(v == newJobButton){
			// Opens the job dialog as a page over this activity.
			openPage(new VZyJobDialog(this));
		}
	}
	
	
	

	@Override
	public void onShareResult(int type, Object obj) {
		// Type 4 submits channel 2 with flag 1 and type 3 submits channel 1 with flag 5; other
		// types submit nothing.
		if(type == 4){
			submitShare(2,1);
		}
		else if (type == 3) {
			submitShare(1,5);
		}
	}

	// mode becomes the work's channel, while flag is sent with the request and also handed, with
	// the work, to ShareSubmitListener.
	private void submitShare(int mode,int flag) {
		VZyShareWork work = new VZyShareWork();
		work.setUid(AppState.getCurrentUser().getId());
		work.setChannel(mode);
		AppState.getHttpClient().submitShareWork("h", work, flag,
				new ShareSubmitListener(this,this,work,flag));
	}


	@Override
	public void onShareError(String error) {
		// Errors containing this substring are replaced by a fixed message before being shown.
		if(error.contains("打开浏览器失败")){
			error = "你未安装QQ";
		}
		showMessage(error);
		needRefresh = true;
	}
	
	@Override
	public void onShareCancel(){
		needRefresh = true;
	}
	
	@Override
	public void onIndexSelected(int pos) {
		// Positions 0 and 1 share directly with this activity as the listener, building the
		// message with buildMessageForType6(true) or (false). Positions 2 and 3 set the static
		// ShareManager fields before the ShareDialog is created. Any other position does nothing.
		if(pos == 0){
			MobclickAgent.onEvent(getContext(), "qzone_share_ad");
			AppState.shareAuth.shareToQzone(this, ShareManager.getInstance().buildMessageForType6(true),this);
		}else if(pos == 1){
			MobclickAgent.onEvent(getContext(), "qq_share_ad");
			AppState.shareAuth.shareToQQ(this, ShareManager.getInstance().buildMessageForType6(false),this);
		}else if(pos == 2){
			MobclickAgent.onEvent(getContext(), "moments_share_ad");
			ShareManager.shareType = 6;
			ShareManager.imageStyle = 2;
			new ShareDialog(this,0);
		}else if(pos == 3){
			MobclickAgent.onEvent(getContext(), "wechat_share_ad");
			ShareManager.shareType = 6;
			ShareManager.imageStyle = 0;
			new ShareDialog(this,1);
		}
	}
}
