/*
 * Bottom share picker that turns each tapped target into an index and hands it to the
 * IndexListener given at construction, then closes. A tap on the full-screen backdrop or the
 * cancel button just closes it. The constructor sets mode to 0, so onPreCreate hides none of the
 * four targets and only applies the title.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.IndexListener;

import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.share_dialog)
public class VZyShareDialog extends AVDialog implements PageClickListener {

    @VViewTag(R.id.txt_title)
    private TextView titleText;
    @VViewTag(R.id.btn_full)
    private LinearLayout fullLayout;
    @VViewTag(R.id.lay_qq_friends)
    private LinearLayout qqFriendsLayout;
    @VViewTag(R.id.lay_qq_friend)
    private LinearLayout qqFriendLayout;
    @VViewTag(R.id.lay_wechat_friends)
    private LinearLayout wechatFriendsLayout;
    @VViewTag(R.id.lay_wechat_friend)
    private LinearLayout wechatFriendLayout;
    @VViewTag(R.id.btn_cancel)
    private Button cancelButton;
    private String title;
    private IndexListener listener;
    /**
     * When 1, onPreCreate hides either the two WeChat targets or the two QQ targets, depending on
     * wechatMode.
     */
    private int mode = 0;
    private boolean wechatMode;

    public VZyShareDialog(String title, IndexListener listener) {
        this.title = title;
        this.listener = listener;
        this.mode = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // applyStyle runs before super.onCreate and is skipped in debug mode, as in the side
        // panel.
        if (!AppState.debugMode) {
            applyStyle();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // A null title keeps whatever text the layout defines.
        if (title != null) {
            titleText.setText(title);
        }
        if (mode == 1) {
            if (wechatMode) {
                wechatFriendsLayout.setVisibility(View.GONE);
                wechatFriendLayout.setVisibility(View.GONE);
            } else {
                qqFriendLayout.setVisibility(View.GONE);
                qqFriendsLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == fullLayout || view == cancelButton) {
            onDismiss();
        } else if (view == qqFriendLayout) {
            listener.onIndexSelected(1);
            onDismiss();
        } else if (view == qqFriendsLayout) {
            listener.onIndexSelected(0);
            onDismiss();
        }else if(view == wechatFriendsLayout){
            listener.onIndexSelected(2);
            onDismiss();
        }else if(view == wechatFriendLayout){
            listener.onIndexSelected(3);
            onDismiss();
        }
    }
}
