/*
 * Keeps requesters by tag and routes each request to one of them, passing along a single shared
 * configs object, so changes made through setConfigs apply to later requests. add stops and
 * replaces any requester already under the tag, and starts the new one before registering it. A
 * request for an unknown tag fails at once on the caller's thread with -5005 naming the tag.
 */
package org.prilarex.comm.request;

import java.util.HashMap;
import java.util.Map;

import org.prilarex.comm.VCommUtil;
import org.prilarex.comm.VFilesData;
import org.prilarex.comm.VReqData;
import org.prilarex.model.VArgsBuilder;
import org.prilarex.utils.base.VParams;

public class VReqManager implements IVReqManager {
	
	private HashMap<String, IVRequester> mRequesterMap = new HashMap<String, IVRequester>();
	
	private VParams mConfigs;
	
	public VReqManager(VParams configs) {
		this.mConfigs = configs;
	}
	
	public VReqManager() {
		this(new VParams());
	}

	public VParams getConfigs() {
		return mConfigs;
	}

	public void setConfigs(VParams configs) {
		this.mConfigs = configs;
	}

	@Override
	public void add(String tag, IVRequester requester) {
		remove(tag);
		// Starting here is what creates a requester's run loop when it is set to use one.
		requester.start();
		mRequesterMap.put(tag, requester);
	}
	
	@Override
	public void remove(String tag) {
		IVRequester requester = mRequesterMap.remove(tag);
    	if (requester != null) {
    		requester.stop();
    	}
	}

	@Override
	public void clear() {
		for (Map.Entry<String, IVRequester> entry : mRequesterMap.entrySet()) {
			entry.getValue().stop();
		}
		mRequesterMap.clear();
	}
	
	@Override
	public void request(String tag, VReqData reqData, IVReqTaskListener listener) {
		IVRequester requester = mRequesterMap.get(tag);
		if (requester == null) {
			listener.taskStarted();
			// The listener is called directly here, so it must not be null on this path.
			VReqResultContext resultContext = new VReqResultContext(VCommUtil.createRespData(reqData, VReqErrorTable.ERROR_CODE_N5005, VReqErrorTable.ERROR_DESCRIPTION_N5005 + tag, null));
			resultContext.setConfigs(mConfigs);
			listener.taskFinished(resultContext);
		} else {
			requester.request(reqData, mConfigs, listener);
		}
	}
	
	public void request(String tag, int type, VArgsBuilder args, VFilesData filesData, IVReqTaskListener listener) {
		// These overloads build the request data from type and args, attach the files and, in the
		// channel variant, set the channel before routing.
		VReqData reqData = VCommUtil.createReqData(type, args);
		reqData.setFiles(filesData);
		request(tag, reqData, listener);
	}
	
	public void request(String tag, int type, int channel, VArgsBuilder args, VFilesData filesData, IVReqTaskListener listener) {
		VReqData reqData = VCommUtil.createReqData(type, args);
		reqData.setChannel(channel);
		reqData.setFiles(filesData);
		request(tag, reqData, listener);
	}
	
	
}
