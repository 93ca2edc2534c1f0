/*
 * Shows the current user's profile from AppState.getCurrentUser and redraws it on start and when
 * notification "9005" or "9006" arrives. Clicks open a nickname dialog (tag 0), a real-name dialog
 * (tag 1) or a sex dialog. Their choices come back through onErrorCode and setSex, which update
 * the shared user and send it to the server. Grade, district and school all open the same region
 * selector, and the head area opens a separate activity. onPageChanged builds the crop settings
 * that onActivityResult later hands to PhotoUtils.
 */
package com.ixsanor.mobile.activity;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.dialog.VZyModifyNicknameDialog;
import com.v.zy.mobile.dialog.VZyModifySexDialog;
import com.v.zy.mobile.listener.ErrorCodeListener;
import com.v.zy.mobile.listener.PagerDataSource;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.VZyGetPhotoConfig;
import com.v.zy.model.VZyUser;
import com.v.zy.other.PhotoFileHolder;
import com.v.zy.other.VZyTitle2Activity;

import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.PhotoUtils;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParams;

@VLayoutTag(value=R.layout.personal_info,initParent=true)
@VNotificationTag(value={"9005","9006"})
public class VZyPersonalInfoActivity extends VZyTitle2Activity implements VZyModifySexDialog.IVZyModifyUserSexControl,ErrorCodeListener,PagerDataSource,ValueChangeListener{
	
	@VViewTag(R.id.txt_nickname)
	private TextView nicknameText;
	@VViewTag(R.id.txt_realname)
	private TextView realNameText;
	@VViewTag(R.id.txt_sex)
	private TextView sexText;
	@VViewTag(R.id.txt_grade)
	private TextView gradeText;
	@VViewTag(R.id.txt_district)
	private TextView districtText;
	@VViewTag(R.id.txt_school)
	private TextView schoolText;
	@VViewTag(R.id.btn_nickname)
	private LinearLayout nicknameLayout;
	@VViewTag(R.id.btn_realname)
	private LinearLayout realNameLayout;
	@VViewTag(R.id.btn_sex)
	private LinearLayout sexLayout;
	@VViewTag(R.id.btn_grade)
	private LinearLayout gradeLayout;
	@VViewTag(R.id.btn_district)
	private LinearLayout districtLayout;
	@VViewTag(R.id.btn_school)
	private LinearLayout schoolLayout;
	@VViewTag(R.id.img_head)
	ImageView headImage;
	@VViewTag(R.id.txt_nickname_iv)
	private ImageView vigourIcon;
	@VViewTag(R.id.img_head_rl)
	private RelativeLayout headLayout;
	private int screenWidth;

	
	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		// The screen width must be stored before refreshProfile, because the nickname layout
		// decision compares against it.
		screenWidth = outMetrics.widthPixels;
		setTitleText("个人资料");
		refreshProfile();
	}

	/**
	 * 刷新资料
	 */
	private void refreshProfile() {
		int photoOffset = screenWidth;
		nicknameText.setText(AppState.getCurrentUser().getNickname());
		// Measuring with 0,0 uses an UNSPECIFIED spec, so the measured width is the text's natural
		// width, not its laid-out width.
		nicknameText.measure(0,0);     
		int nickNameWidth = nicknameText.getMeasuredWidth();

		gradeText.measure(0,0);     
		// The icon is not measured here, so its width comes from its most recent measurement and
		// is 0 if it has never been measured.
		int vigourIconWidth = vigourIcon.getMeasuredWidth();
		int gradeOffset = ((LinearLayout.LayoutParams)gradeText.getLayoutParams()).leftMargin;
		LogUtils.e("mNameRl:="+photoOffset+"-----------mTxtNickname.getWidth():="+nickNameWidth+
				"------------mTxtVigour.getWidth()："+"="+vigourIconWidth+"--------"+gradeOffset);
		// Example: screen 1080, grade margin 40, nickname 900, icon 200 gives 1100 >= 1040, so the
		// nickname gets weight 1 and shares the row instead of pushing the icon off; with a
		// 500-wide nickname it keeps weight 0 and wraps its content.
		if( nickNameWidth + vigourIconWidth >= (photoOffset-gradeOffset)){
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
			nicknameText.setLayoutParams(params);
			nicknameText.postInvalidate();
		}else { 			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,0.0f);
			nicknameText.setLayoutParams(params);
			nicknameText.postInvalidate();	
		}
		String realName = AppState.getCurrentUser().hasRealName() ? AppState.getCurrentUser().getRealName():"你还没补全呢，点击以修改";
		realNameText.setText(realName);
		// Sex 0 shows one label and any other value shows the other.
		String sex = AppState.getCurrentUser().getSex() == 0 ? "女":"男";
		sexText.setText(sex);
		String grade = AppState.getCurrentUser().getGrade().getName();
		// Empty names for grade, province, city and school each get the same "not chosen"
		// placeholder; a null name would throw on equals.
		if(grade.equals("")){
			grade = "未选择";
		}
		gradeText.setText(grade);
		String province = AppState.getCurrentUser().getProvince().getName();
		if(province.equals("")){
			province = "未选择";
		}
		String city = AppState.getCurrentUser().getCity().getName();
		if(city.equals("")){
			city = "未选择";
		}
		districtText.setText(province+"/"+city);
		String school = AppState.getCurrentUser().getSchool().getName();
		if(school.equals("")){
			school = "未选择";
		}
		schoolText.setText(school);
		if(AppState.getCurrentUser().hasHeadPortrait()){
			LogUtils.e(AppState.headPhotoUrl+AppState.getCurrentUser().getHeadPortrait()+"-------------------------------");
			// The stored portrait path is appended to AppState.headPhotoUrl, and the default head
			// drawable serves as both the loading and the error image.
			MyBitmapUtils.display(getContext(), headImage, AppState.headPhotoUrl+AppState.getCurrentUser().getHeadPortrait(),R.drawable.img_persion_info_head,R.drawable.img_persion_info_head);
		}else{
			headImage.setImageResource(R.drawable.img_persion_info_head);
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v==nicknameLayout){
			showNicknameDialog();
		}else if(v==realNameLayout){
			// The real-name dialog reuses the nickname dialog class with tag 1, which onErrorCode
			// uses to pick the field and the request.
			openPage(new VZyModifyNicknameDialog(this,1));
		}else if(v==sexLayout){
			showSexDialog();
		}else if(v==gradeLayout){
			// All three rows open the same selector, so grade, district and school are edited
			// together there.
			showAreaSelector();
		}else if(v==districtLayout){
			showAreaSelector();
		}else if(v==schoolLayout){
			showAreaSelector();
		}else if(v == headLayout){
			launchActivity(VZyImgHeadInfoActivity.class);
		}
	}
	PhotoFileHolder photoHelper;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.e("r--------");
		 // cropParams is null until onPageChanged has run at least once.
		 PhotoUtils.onActivityResult(this, cropParams, new AvatarPickCallback(this), requestCode, resultCode, data);
	}
	private VParams cropParams ; 
	private void showSexDialog(){
		openPage(new VZyModifySexDialog(this));
	}
	
	private void showNicknameDialog(){
		openPage(new VZyModifyNicknameDialog(this,0));
	}

	@Override
	public void setSex(int sex) {
		VZyUser user = AppState.getCurrentUser();
		// The shared user is changed before the request is sent, so the local profile shows the
		// new sex whatever the server replies.
		user.setSex(sex);
		AppState.getHttpClient().requestUserProfile("h", user, new SexUpdateListener(this, this, sex));
	}
	@Override
	public void onErrorCode(String name, int tag) {
		VZyUser user = AppState.getCurrentUser();
		// Tag 0 updates the nickname through requestUserProfile; any other tag updates the real
		// name through requestUserSettings.
		if(tag == 0){
			user.setNickname(name);
			AppState.getHttpClient().requestUserProfile("h", user, new NicknameUpdateListener(this, this, name));
		}else{
			user.setRealName(name);
			AppState.getHttpClient().requestUserSettings("h", user, new RealNameUpdateListener(this, this, name));
		}
	}

	@Override
	public void onValueChanged(String id, Object value) {
		if(id.equals("9005")){
			refreshProfile();
		}else if(id.equals("9006")){
			refreshProfile();
		}
	}
	private void showAreaSelector(){
		// Grade 2 with a null user tells the selector to edit the current profile, unlike grade 1
		// with a new user on the login screen.
		VParams params = buildParams(VZySelectLocalActivity.PARAM_TITLE,"请选择省市")
				.set(VZySelectLocalActivity.PARAM_GRADE, 2)
				.set(VZySelectLocalActivity.PARAM_USER,null);
		AppState.setUserType(1);
		startActivity(createIntentWithParams(VZySelectLocalActivity.class, params));
	}
	@Override
	public void onPageChanged(int position) {
		PhotoFileHolder photoFiles = new PhotoFileHolder(this);
		 // Page 0 passes true to the crop config and every other page passes false; both use 300
		 // and the same three files from a new PhotoFileHolder.
		 if(position==0){
			 cropParams = VZyGetPhotoConfig.cropPhotoParams(this, photoFiles.getOriginalFile(), photoFiles.getCropFile(), photoFiles.getZoomFile(), true, 300);
		 }
		 else{
		     cropParams = VZyGetPhotoConfig.cropPhotoParams(this, photoFiles.getOriginalFile(), photoFiles.getCropFile(), photoFiles.getZoomFile(), false, 300);
		 }
	}
	
	@Override
	public String getPageTitle(int position, int type) {
		// The title depends only on position, read from AppState.sourceTypes; type is not used,
		// and a position outside that list throws.
		return AppState.sourceTypes.get(position);
	}
}
