/*
 * Download progress dialog: a caller reports progress with updateProgress and completion with
 * markFinished. The dialog shows a bar, a percentage text and, at the end, a finished title with a
 * confirm label. Bar, title and button changes go through a Handler created in the constructor,
 * while the percentage text is posted with runOnUiThread2, so neither method touches the views
 * directly. RefreshListener.onRefresh runs when the commit button is tapped and again whenever the
 * dialog is destroyed.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.RefreshListener;

import java.math.BigDecimal;

import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.download_answer_dialog)
public class VZyDownloadAnswerDialog extends AVDialog implements PageClickListener {

    @VViewTag(R.id.btn_commit)
    Button commitButton;
    @VViewTag(R.id.txt_title)
    TextView titleText;
    
	@VViewTag(R.id.txt_schedule)
	TextView scheduleText;
	
	@VViewTag(R.id.pro_bar)
	ProgressBar progressBar;

    private RefreshListener listener;
    private String title;
    /**
     * Denominator of the percentage; a zero value makes BigDecimal.divide throw
     * ArithmeticException inside updateProgress.
     */
    private int total ;
    private Handler handler;
    
    public VZyDownloadAnswerDialog(RefreshListener listener, String title, int total) {
        this.listener = listener;
        this.title = title;
        this.total = total;
        
        // what == 1: progress update in arg1; what == 2: download finished
        handler  =  new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                // Message 1 sets the bar to the raw count carried in arg1. Message 2 sets the bar
                // to 10000 and switches the title and button text to the finished state.
                switch (msg.what)
                {
				case 1:{
					LogUtils.e("progress--->"+msg.arg1);
					progressBar.setProgress(msg.arg1);
					break;
				}
				case 2: {
					progressBar.setProgress(10000);
					titleText.setText("已经完成下载"); 
					commitButton.setText("确定");
				}
                }
            }
        };
    }
    
    public void updateProgress(int count){
    	
    	LogUtils.e("count--->"+count);
    		handler.sendMessage(handler.obtainMessage(1, count, 0));
	    	
			// Example: count 37 and total 120 give 37/120, rounded half-up to two places as 0.31;
			// times 100 that is 31.00, shown as "31%". Building the values from strings keeps the
			// decimals exact.
			BigDecimal b1 = new BigDecimal(String.valueOf(count));
			BigDecimal b2 = new BigDecimal(String.valueOf(this.total));
			
			BigDecimal  b3=b1.divide(b2,2,BigDecimal.ROUND_HALF_UP);
			BigDecimal b4 =  new BigDecimal(String.valueOf(b3.toString())).multiply(new BigDecimal(String.valueOf(String.valueOf(100))));
			
			final BigDecimal b5 = b4;
			LogUtils.e(b3.toString());
			
			LogUtils.e(""+b4.intValue());
			
			runOnUiThread2(new Runnable() {
				@Override
				public void run() {
					scheduleText.setText(b5.intValue()+"%");
				}
			});
    	
    }

    public void markFinished(){
    	// Message 2 is handled by the Handler's second case, which sets the bar to its finished
    	// value.
    	Message message = new Message();
    	message.what = 2;
    	handler.sendMessage(message);
        
        runOnUiThread2(new Runnable() {
			@Override
			public void run() {
				// The text is forced to 100% whatever count was last reported.
				scheduleText.setText(100+"%");
			}
		});
        
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(!AppState.debugMode){
            hainviewTilte();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        
        titleText.setText(title);
         
    }
    

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, so the listener is notified even when the dialog closes without
        // the commit button.
        listener.onRefresh();
    }

    @Override
    public void onClick(View ev) {

        if (ev == commitButton) {
            onDismiss();
            listener.onRefresh();
        } 
    }
}
