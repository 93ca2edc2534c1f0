/*
 * Slide-in side panel that shows the logged-in user's nickname, vigour score, grade, avatar and
 * the app version, and sends taps on to other screens, the share picker or logout. onPreCreate
 * sizes the blue panel to 70% of the screen and plays the enter animation. Every close goes
 * through the overridden onDismiss, which plays the reverse animation and only then closes the
 * dialog. Sharing runs from VZyShareDialog to onIndexSelected, then to the share SDKs, then back
 * to onShareResult. Logout runs through a confirm dialog that gets this panel as its listener, and
 * onRefresh then calls logout, which wipes the user data held in AppState.
 */
package com.v.zy.mobile.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.mibetra.mobile.RoundedImageView;
import com.ixsanor.mobile.activity.VZyAboutActivity;
import com.ixsanor.mobile.activity.VZyAdviceActivity;
import com.ixsanor.mobile.activity.VZyPersonalInfoActivity;
import com.ixsanor.mobile.activity.VZySweepActivity;
import com.v.zy.mobile.listener.IndexListener;
import com.v.zy.mobile.listener.RefreshListener;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.model.VZyApplyBook;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyCatalog;
import com.v.zy.model.VZyPendingTestPaper;
import com.v.zy.model.VZyTestPaper;
import com.v.zy.model.VZyUser;
import com.v.zy.model.VZyVoteList;
import com.v.zy.other.LoginTask;
import com.v.zy.other.ShareLauncher;
import com.v.zy.other.ShareManager;

import java.util.HashMap;

import org.prilarex.share.listener.ShareListener;
import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.more_operator)
@VNotificationTag({"9005", "9006"})
public class VZyMoreOperatorDialog extends AVDialog implements RefreshListener, IndexListener, ShareListener, PageClickListener, ValueChangeListener {
    @VViewTag(R.id.img_head)
    private RoundedImageView headImage;
    @VViewTag(R.id.txt_nickname)
    private TextView nicknameText;
    @VViewTag(R.id.btn_logout)
    private Button logoutButton;
    @VViewTag(R.id.txt_vigour)
    private TextView vigourText;
    @VViewTag(R.id.txt_version)
    private TextView versionText;
    @VViewTag(R.id.txt_grade)
    private TextView gradeText;
    @VViewTag(R.id.btn_scan)
    private LinearLayout scanLayout;
    @VViewTag(R.id.btn_advice)
    private LinearLayout adviceLayout;
    @VViewTag(R.id.btn_update)
    private LinearLayout updateLayout;
    @VViewTag(R.id.btn_about)
    private LinearLayout aboutLayout;
    @VViewTag(R.id.lay_tell_friend)
    private LinearLayout tellFriendLayout;
    @VViewTag(R.id.layout_full)
    private View fullLayout;
    @VViewTag(R.id.layout_blue)
    private LinearLayout blueLayout;

    // Width in pixels of the slide-in panel; set in onPreCreate and used as the enter animation's
    // starting offset.
    private float panelWidth;
    @VViewTag(R.id.view_close)
    private View closeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // applyStyle runs before super.onCreate, and it is skipped when AppState.debugMode is set.
        if (!AppState.debugMode) {
            applyStyle();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        setClickable(true);
        // refreshUserInfo reads the current user's fields directly, so it only runs while a user
        // is logged in.
        if (AppState.isLoggedIn()) {
            refreshUserInfo();
        }
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // the side panel takes 70% of the screen width
        panelWidth = width * 0.7f;
        // Example: a 1080-pixel-wide display gives a panelWidth of 756, which becomes both the
        // panel's layout width and the enter animation's start offset of -756.
        blueLayout.getLayoutParams().width = (int) panelWidth;
        showEnterAnimation();
        // Adding the version to an empty string turns it into text before setText.
        versionText.setText("" + AppState.prefs.getVersion());
    }

    // Fills the header from AppState's current user, and runs again from onValueChanged when
    // either subscribed key fires; the vigour line puts a fixed label in front of the score.
    private void refreshUserInfo() {
        VZyUser user = AppState.getCurrentUser();
        nicknameText.setText(user.getNickname());
        vigourText.setText("活力：" + user.getScore());
        gradeText.setText(AppState.getCurrentUser().getGrade().getName());
        // The avatar is only loaded when the user has one, so otherwise the layout's image stays.
        // The URL is the head-photo base plus the user's portrait path, and the same drawable is
        // passed for both placeholder arguments.
        if (user.hasHeadPortrait()) {
            MyBitmapUtils.displayWithPlaceholder(getContext(), headImage, AppState.headPhotoUrl + user.getHeadPortrait(),
                    R.drawable.img_persion_info_head_bg, R.drawable.img_persion_info_head_bg);
        }
    }

    // Slides the panel in from -panelWidth to 0 while the full-screen backdrop fades from
    // transparent to opaque, both over 300 ms with deceleration; setFillAfter keeps the end state
    // once the animation finishes.
    private void showEnterAnimation() {
        TranslateAnimation animationBlueIn = new TranslateAnimation(-panelWidth, 0.0f,
                0.0f, 0.0f);
        animationBlueIn.setInterpolator(new DecelerateInterpolator());
        animationBlueIn.setDuration(300);
        animationBlueIn.setFillAfter(true);

        AlphaAnimation animationIn = new AlphaAnimation(0.0f, 1.0f);
        animationIn.setInterpolator(new DecelerateInterpolator());
        animationIn.setDuration(300);
        animationIn.setFillAfter(true);

        fullLayout.startAnimation(animationIn);
        // The panel's animation is set rather than started, so it begins the next time the view is
        // drawn.
        blueLayout.setAnimation(animationBlueIn);
    }

    // Dispatches on the tapped view. Navigation entries launch their activity before the slide-out
    // begins. The update entry dismisses first and then constructs a LoginTask with the main
    // activity as both arguments. Logout and tell-a-friend open a child page without closing the
    // panel.
    @Override
    public void onClick(View view) {
        if (view == scanLayout) {
            launchActivity(VZySweepActivity.class);
            onDismiss();
        } else if (view == adviceLayout) {
            launchActivity(VZyAdviceActivity.class);
            onDismiss();
        } else if (view == updateLayout) {
            onDismiss();
            new LoginTask(AppState.getMainActivity(), AppState.getMainActivity());
        } else if (view == aboutLayout) {
            launchActivity(VZyAboutActivity.class);
            onDismiss();
        } else if (view == logoutButton) {
            // This panel is handed to the confirm dialog as its listener; onRefresh is the route
            // into logout.
            openPage(new VZyConfirmDialog(this, "提示", "您确定退出当前账号吗?"));
        } else if (view == headImage) {
            launchActivity(VZyPersonalInfoActivity.class);
            onDismiss();
        } else if (view == tellFriendLayout) {
            // A null title keeps the share dialog's own title, and the chosen target comes back
            // through onIndexSelected.
            openPage(new VZyShareDialog(null, this));
        } else if (view == closeView) {
            onDismiss();
        }
    }

    // Clears the cached user from the database and drops the current user. It then replaces the
    // book, paper, catalog and vote collections in AppState with empty ones and resets the sync,
    // share and location flags. Finally it notifies key 9026 and closes the panel.
    private void logout() {
        AppState.getCacheDb().clearUser();
        AppState.setCurrentUser(null);
        AppState.setVoteBookIds(new VZyVoteList());
        AppState.setBookMap(new HashMap<Long, VZyBook>());
        AppState.setRecommendBooks(new HashMap<Long, VZyBook>());
        AppState.setApplyBookMap(new HashMap<Long, VZyApplyBook>());
        AppState.setPendingTestPapers(new HashMap<Long, VZyPendingTestPaper>());
        AppState.setTestPaperMap(new HashMap<Long, VZyTestPaper>());
        AppState.userChanged = false;
        AppState.pendingSync = false;
        AppState.pendingSync = false;
        AppState.resetShareFlags();
        AppState.locationReady = false;
        AppState.setApprovedApplyBooks(new HashMap<Long, VZyApplyBook>());
        AppState.setPendingApplyBooks(new HashMap<Long, VZyApplyBook>());
        AppState.setArchivedBooks(new HashMap<Long, VZyBook>());
        AppState.setFavoriteBooks(new HashMap<Long, VZyBook>());
        AppState.setCatalogMap(new HashMap<Long, VZyCatalog>());
        AppState.setNewBooks(new HashMap<Long, VZyBook>());
        AppState.setReadBooks(new HashMap<Long, VZyBook>());
        AppState.setOwnedBooks(new HashMap<Long, VZyBook>());
        // Listeners are notified only after all the state above is cleared, so they see the
        // logged-out state.
        notifyListener("9026", null);
        onDismiss();
    }

    // Animates the panel out instead of closing at once: the panel slides left by its measured
    // width while the backdrop fades out, both over 300 ms. Every close path in this class,
    // including logout, ends up here.
    @Override
    public void onDismiss() {
        // The offset is the panel's current width, e.g. -756 on a 1080-pixel display, so the panel
        // ends fully off-screen.
        TranslateAnimation animationBlueOut = new TranslateAnimation(0.0f,
                -blueLayout.getWidth(), 0.0f, 0.0f);
        animationBlueOut.setInterpolator(new DecelerateInterpolator());
        animationBlueOut.setDuration(300);
        animationBlueOut.setFillAfter(true);

        AlphaAnimation animationOut = new AlphaAnimation(1.0f, 0.0f);
        animationOut.setInterpolator(new DecelerateInterpolator());
        animationOut.setDuration(300);
        animationOut.setFillAfter(true);

        fullLayout.startAnimation(animationOut);

        blueLayout.startAnimation(animationBlueOut);
        // the dialog is really closed once the slide-out animation has finished
        animationBlueOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onHideAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    // Calls the base dismissal directly, skipping the animated override; it runs from the
    // slide-out listener.
    final void onHideAnimationEnd() {
        super.onDismiss();
    }

    // Both subscribed keys lead to the same header refresh, and oldValue is not used.
    @Override
    public void onValueChanged(String key, Object oldValue) {
        if (key.equals("9005")) {
            refreshUserInfo();
        } else if (key.equals("9006")) {
            refreshUserInfo();
        }
    }

    // Receives the share target picked in VZyShareDialog: 0 Qzone, 1 QQ, 2 WeChat Moments, 3
    // WeChat, each logging an analytics event first. The QQ paths pass true to
    // buildMessageForType1 only for Qzone and give this dialog as the share listener. The WeChat
    // paths set ShareManager's static shareType and imageStyle before starting a ShareLauncher
    // with target 0 or 1. Any other index does nothing.
    @Override
    public void onIndexSelected(int index) {
        if (index == 0) {
            MobclickAgent.onEvent(getContext(), "qzone_share_setting");
            AppState.shareAuth.shareToQzone(getActivity(), ShareManager.getInstance().buildMessageForType1(true), this);
        } else if (index == 1) {
            MobclickAgent.onEvent(getContext(), "qq_share_setting");
            AppState.shareAuth.shareToQQ(getActivity(), ShareManager.getInstance().buildMessageForType1(false), this);
        } else if (index == 2) {
            MobclickAgent.onEvent(getContext(), "moments_share_setting");
            ShareManager.shareType = 1;
            ShareManager.imageStyle = 2;
            new ShareLauncher(this, 0);
        }else if(index == 3){
            MobclickAgent.onEvent(getContext(), "wechat_share_setting");
            ShareManager.shareType = 1;
            ShareManager.imageStyle = 0;
            new ShareLauncher(this, 1);
        }
    }

    // Result id 4 triggers ShareManager.share with first argument 2, id 3 with first argument 3,
    // and any other id is ignored.
    @Override
    public void onShareResult(int id, Object value) {
        if (id == 4) {
            ShareManager.getInstance().share(2, 1);
        } else if (id == 3) {
            ShareManager.getInstance().share(3, 1);
        }
    }

    // An error that mentions a failed browser launch is replaced with a message that QQ is not
    // installed; any other message is shown as is.
    @Override
    public void onShareError(String message) {
        if (message.contains("打开浏览器失败")) {
            message="你未安装QQ";
        }
        showMessage(message);
    }

    // A cancelled share shows nothing.
    @Override
    public void onShareCancel() {
    }

    // Here onRefresh means logout, not a data reload.
    @Override
    public void onRefresh() {
        logout();
    }
}
