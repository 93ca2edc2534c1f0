/*
 * After a successful praise or trample request, shows a success message and adjusts the activity's
 * local counts. Each change depends on the previous praiseState and the action type: 1 is praise
 * and 2 is trample. Repeating the current action changes no count. The counts are updated before
 * praiseState is overwritten because the branches read the old state.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyAnswerAction;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class VoteCountUpdateListener extends WaitingTaskListener {

	final VZyAnswerInfoActivity activity;
	final VZyAnswerAction action;
	
	VoteCountUpdateListener(VZyAnswerInfoActivity activity, NavigableHost host, VZyAnswerAction action) {
		super(host);
		this.activity = activity;
		this.action = action;
	}

    @Override
    protected void taskSucceed(VReqResultContext context)
    {
    	activity.showMessage("成功了!");

    	//若有历史操作，先撤销
    	if (activity.praiseState == 1) {
    		// 当前已为顶真实状态
    		if (action.getType() == 2) {
    			//变更为踩状态
    			//顶数减1，最小为0
    			activity.praiseCount = activity.praiseCount > 1 ? activity.praiseCount - 1 : 0;
        		//踩数加1
    			activity.treadCount = activity.treadCount >= 0 ? activity.treadCount + 1 : 1;
    		}
    	} else if (activity.praiseState == 2) {
    		//当前已为踩真实状态
    		if (action.getType() == 1) {
    			//变更为顶状态
    			//顶数加1
    			activity.praiseCount = activity.praiseCount >= 0 ? activity.praiseCount + 1 : 1;
    			// The count being removed never goes below 0, so 1 becomes 0 and 3 becomes 2. The
    			// count being added turns a negative value into 1.
    			activity.treadCount = activity.treadCount > 1 ? activity.treadCount - 1 : 0;
    		}
    	} else if (activity.praiseState == 0) {
    		//当前无操作历史
    		if (action.getType() == 1) {
    			//变更为顶状态
    			//顶数加1
    			activity.praiseCount = activity.praiseCount >= 0 ? activity.praiseCount + 1 : 1;
    		} else if (action.getType() == 2) {
    			//变更为踩状态
        		//踩数加1
    			activity.treadCount = activity.treadCount >= 0 ? activity.treadCount + 1 : 1;
    		}
    	}
    	activity.updatePraiseText();
    	// The new state is stored only after the text update, and the icons are redrawn from it.
    	activity.praiseState = action.getType();
    	activity.updatePraiseIcons();
    }
}
