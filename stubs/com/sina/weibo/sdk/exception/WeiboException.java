// Stand-in for the Sina Weibo SDK's WeiboException (the served Weibo SDK has another API).
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

	public WeiboException(String message) {
		super(message);
	}
}
