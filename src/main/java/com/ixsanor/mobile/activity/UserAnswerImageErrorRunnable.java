package com.ixsanor.mobile.activity;

class UserAnswerImageErrorRunnable implements Runnable {
    final UserAnswerImageLoadCallback callback;
    final int type;
    UserAnswerImageErrorRunnable(UserAnswerImageLoadCallback callback, int type) {
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void run() {
        callback.listener.activity.showAdvice(callback.position);
        // Only type 1 gets the second message; every other code, including 0 and negatives, gets
        // the first.
        if(type != 1) {
            callback.listener.activity.showMessage("下载图片失败，请确保手机连接网络！（也可能是小互服务器压力太大）");
        }
        else {
            callback.listener.activity.showMessage("图片下载出错，请重新加载");
        }
    }
}
