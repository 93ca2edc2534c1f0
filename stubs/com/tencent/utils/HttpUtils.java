// Stand-in for the QQ SDK's HttpUtils (not served by Maven Central): only its two exception types,
// which IRequestListener names.
package com.tencent.utils;

public class HttpUtils {

	private HttpUtils() {
	}

	public static class HttpStatusException extends Exception {

		public HttpStatusException(String message) {
			super(message);
		}
	}

	public static class NetworkUnavailableException extends Exception {

		public NetworkUnavailableException(String message) {
			super(message);
		}
	}
}
