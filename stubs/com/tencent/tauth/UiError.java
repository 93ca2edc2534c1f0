// Stand-in for the QQ SDK's UiError (not served by Maven Central): the app receives it in
// IUiListener.onError without reading it; the stand-in Tencent never reports one.
package com.tencent.tauth;

public class UiError {
}
