/*
 * Wraps the Alibaba SDK's login and trade services for app screens: it checks or prompts for
 * Taobao login, opens the cart and item-detail pages, and reports authority and item counts
 * through the app's HTTP client. The static authFlag is state shared between calls. showCart sets
 * it to 2 and registers a session listener that records whatever value it holds when a login
 * occurs, while isLoggedIn resets it to 1. On login, each path notifies the hosting activity with
 * event "9074", so the Context passed in must be an AVActivity. Recorded counts carry the app
 * user's id when logged into the app, otherwise the client UUID.
 */
package com.v.zy.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.session.SessionListener;
import com.alibaba.sdk.android.session.model.Session;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.alibaba.sdk.android.trade.page.MyCartsPage;
import com.lidroid.xutils.util.LogUtils;
import com.mibetra.mobile.AppState;
import com.v.zy.model.BCItemAtbCounts;
import com.v.zy.model.BCItemAuthorityCounts;
import com.v.zy.mobile.listener.LoggingTaskListener;

import java.util.HashMap;
import java.util.Map;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.AVActivity;

public class VZyTaobaoRequestUtil {
	
	/**
	 * 登录来源标记：查看购物车时为2，其余为1
	 */
	public static int authFlag = 1;
	
	/**
	 * Resets authFlag to 1 as a side effect. Returns true only when the service, its session and
	 * session.isLogin() all check out; a null service or session gives false.
	 */
	public static boolean isLoggedIn(Context context) {
		authFlag = 1;
		LoginService loginService = AlibabaSDK.getService(LoginService.class);
		boolean isLogin = false;
		if(loginService != null) {
			Session session = loginService.getSession();
			if(session != null) {
				isLogin = session.isLogin();
				if(isLogin) {
					((AVActivity)context).notifyListener("9074", null);
				}
			}
		}
		return isLogin;
	}
	
	public static void registerSessionListener(final Context context) {
		LoginService loginService = AlibabaSDK.getService(LoginService.class);
		// The listener reads authFlag when the state changes, not when it is registered, and acts
		// only on transitions into a logged-in session.
		loginService.setSessionListener(new SessionListener() { 
			 
	        @Override
	        public void onStateChanged(Session session) { 
	            if (session.isLogin()) { 
	            	recordAuthorityCount(authFlag);
	            	((AVActivity)context).notifyListener("9074", null);
	            }
	        } 
	    }); 
	}
	
	/**
	 * When already logged in, this does nothing more, because isLoggedIn has already notified the
	 * activity. Otherwise it shows the SDK login screen; success records flag 1 whatever authFlag
	 * holds, and failure is ignored.
	 */
	public static void requireLogin(final Context context, final View anchor) {
		if(!VZyTaobaoRequestUtil.isLoggedIn(context)) {
    		LoginService loginService = AlibabaSDK.getService(LoginService.class);
    		loginService.showLogin((Activity)context, new LoginCallback() {
    			
    			@Override
    			public void onSuccess(Session session) {
    				((AVActivity)context).notifyListener("9074", null);
    				recordAuthorityCount(1);
    			}
    			
    			@Override
    			public void onFailure(int code, String msg) {
    			}
    		});
        }
	}
	
	/**
	 * Type is 1 when the app user is logged in, using that user's id, and 2 otherwise, using the
	 * client UUID; the server response is not inspected.
	 */
	private static void recordAuthorityCount(int flag) {
		BCItemAuthorityCounts bcItemAuthorityCounts = new BCItemAuthorityCounts();
		String sourceMark;
		if(AppState.isLoggedIn()) {
			sourceMark = String.valueOf(AppState.getCurrentUser().getId());
		} else {
			sourceMark = ClientInfo.getInstance().getUuid();
		}
		bcItemAuthorityCounts.setUserId(sourceMark);
		bcItemAuthorityCounts.setFlag(flag);
		bcItemAuthorityCounts.setType(AppState.isLoggedIn() ? 1 : 2);

		AppState.getHttpClient().submitAuthorityCounts("h", bcItemAuthorityCounts, new LoggingTaskListener() {

				@Override
				protected void taskSucceed(VReqResultContext context) {
					
				}

		});
	}
	
	public static void showCart(final Context context) {
		// Set before the listener is registered, so a login prompted from inside the cart page is
		// recorded with flag 2.
		authFlag = 2;
		registerSessionListener(context);
		TradeService tradeService = AlibabaSDK.getService(TradeService.class);
		MyCartsPage cartPage = new MyCartsPage();
		tradeService.show(cartPage, null, (Activity)context, null, new TradeProcessCallback() {
		    @Override
		    public void onFailure(int code, String msg) {
		    	// A failure only logs; pay success also shows a toast and notifies the activity.
		    	LogUtils.e("onFailure-------------------------------------");
		    	
		    }
		    @Override
		    public void onPaySuccess(TradeResult tradeResult) {
		    	LogUtils.e("onPaySuccess-------------------------------------");
		    	Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
		    	((AVActivity)context).notifyListener("9074", null);
		    }
		});
	}
	
	public static void showItemDetail(Context context, final String itemId) {
		TradeService tradeService = AlibabaSDK.getService(TradeService.class); 

		Map<String,String> exParams = new HashMap<String,String>();
		// Asks the SDK for the native Taobao item-detail view rather than its default page.
		exParams.put("itemDetailViewType", "taobaoNative");
		
		ItemDetailPage itemdetailPage = new ItemDetailPage(itemId,exParams); 
		TaokeParams taokeParams=new TaokeParams(); 
		taokeParams.pid = "YOUR_TAOKE_PID"; 
		
		tradeService.show(itemdetailPage, taokeParams, (Activity)context, null, new TradeProcessCallback() {
		    @Override
		    public void onFailure(int code, String msg) {
		        //交易失败回调
		    }
		    @Override
		    public void onPaySuccess(TradeResult tradeResult) {
		        //交易成功回调
		    	recordItemAtbCount(itemId);
		    	
		    }
		});
	}
	
	private static void recordItemAtbCount(String itemId) {
		BCItemAtbCounts bcItemAtbCounts = new BCItemAtbCounts();
		// itemId must be a decimal long string, e.g. "12345" gives 12345L; anything else makes
		// Long.parseLong throw NumberFormatException inside the pay callback.
		bcItemAtbCounts.setItematbId(Long.parseLong(itemId));
		String sourceMark;
		if(AppState.isLoggedIn()) {
			sourceMark = String.valueOf(AppState.getCurrentUser().getId());
		} else {
			sourceMark = ClientInfo.getInstance().getUuid();
		}
		bcItemAtbCounts.setUserId(sourceMark);
		bcItemAtbCounts.setType(AppState.isLoggedIn() ? 1 : 2);

		AppState.getHttpClient().submitAtbCounts("h", bcItemAtbCounts, new LoggingTaskListener() {

				@Override
				protected void taskSucceed(VReqResultContext context) {
					
				}

		});
	}
	
}
