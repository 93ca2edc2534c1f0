// Stand-in for the Alibaba (Taobao) SDK's AlibabaSDK (not served by Maven Central). No Taobao app or
// server takes part:
// - asyncInit readies the local LoginService and TradeService below and reports onSuccess.
// - LoginService: nobody is signed in until showLogin succeeds, which it does only when the Java system
//   property vzy.signin.taobao=<userid>:<nick> is set (onSuccess, then the session listener's
//   onStateChanged); without it showLogin reports onFailure.
// - TradeService.show buys nothing: it always reports onFailure, never onPaySuccess.
// Callbacks run on the main thread after the call returns.
package com.alibaba.sdk.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.session.SessionListener;
import com.alibaba.sdk.android.session.model.Session;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.alibaba.sdk.android.trade.page.MyCartsPage;
import com.taobao.tae.sdk.callback.InitResultCallback;

import java.util.Map;

public final class AlibabaSDK {

	public static final String SIGNIN_PROPERTY = "vzy.signin.taobao";

	static final int NOT_SIGNED_IN = 10003;
	static final int NO_TRADE = 10010;

	private static final LocalLoginService loginService = new LocalLoginService();
	private static final LocalTradeService tradeService = new LocalTradeService();

	private AlibabaSDK() {
	}

	public static void asyncInit(Context context, final InitResultCallback callback) {
		post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess();
			}
		});
	}

	private static void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}

	public static <T> T getService(Class<T> type) {
		if (type == LoginService.class) {
			return type.cast(loginService);
		}
		if (type == TradeService.class) {
			return type.cast(tradeService);
		}
		return null;
	}

	private static final class LocalSession implements Session {

		private final String userId;

		LocalSession(String userId) {
			this.userId = userId;
		}

		@Override
		public boolean isLogin() {
			return userId != null;
		}
	}

	private static final class LocalLoginService implements LoginService {

		private Session session = new LocalSession(null);
		private SessionListener sessionListener;

		@Override
		public Session getSession() {
			return session;
		}

		@Override
		public void setSessionListener(SessionListener listener) {
			sessionListener = listener;
		}

		@Override
		public void showLogin(Activity activity, final LoginCallback callback) {
			String setting = System.getProperty(SIGNIN_PROPERTY, "").trim();
			if (setting.isEmpty()) {
				post(new Runnable() {
					@Override
					public void run() {
						callback.onFailure(NOT_SIGNED_IN, "not signed in: no Taobao account on this machine");
					}
				});
				return;
			}
			int colon = setting.indexOf(':');
			session = new LocalSession(colon < 0 ? setting : setting.substring(0, colon));
			final Session signedIn = session;
			post(new Runnable() {
				@Override
				public void run() {
					callback.onSuccess(signedIn);
					if (sessionListener != null) {
						sessionListener.onStateChanged(signedIn);
					}
				}
			});
		}
	}

	private static final class LocalTradeService implements TradeService {

		@Override
		public void show(ItemDetailPage page, TaokeParams taokeParams, Activity activity,
				Map<String, String> exParams, TradeProcessCallback callback) {
			reportNothingBought(callback);
		}

		@Override
		public void show(MyCartsPage page, TaokeParams taokeParams, Activity activity,
				Map<String, String> exParams, TradeProcessCallback callback) {
			reportNothingBought(callback);
		}

		private void reportNothingBought(final TradeProcessCallback callback) {
			post(new Runnable() {
				@Override
				public void run() {
					callback.onFailure(NO_TRADE, "nothing bought: no Taobao trade on this machine");
				}
			});
		}
	}
}
