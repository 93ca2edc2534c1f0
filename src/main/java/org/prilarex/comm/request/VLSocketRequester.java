/*
 * Sends requests over a single persistent TCP socket that is opened lazily on the first request.
 * Each request gets a fresh UUID tag and stays in mContextMap under that tag until one of three
 * things happens: a response with that tag arrives through readRespData, waitTimeout fails it, or
 * sending fails. Besides the inherited run loop that dispatches requests, opening the socket
 * starts a second run loop for heartbeats and per-request timeouts, plus a reader thread.
 * interrupt tears the connection down, while stop also marks it closed and notifies onClose.
 */
package org.prilarex.comm.request;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.HashMap;

import org.prilarex.comm.VCommConfig;
import org.prilarex.comm.VRespData;
import org.prilarex.utils.VUUIDUtil;
import org.prilarex.utils.net.VSocketUtil;
import org.prilarex.utils.threading.VRunLoop;

public class VLSocketRequester extends AVRequester {

	private final Object mLock = new Object();
	private boolean mClosed;
	
	private String mHost;
	private int mPort;
	int mHeartbeatInterval;
	IVLSocketRequesterListener mListener;
	
	VRunLoop mRunLoop;
	private Socket mClient;
	DataInputStream mInputStream;
	private DataOutputStream mOutputStream;
	
	boolean mRun;
	
	private HashMap<String, VReqContext> mContextMap = new HashMap<String, VReqContext>();
	
	Runnable mHeartbeatAction;
	
	public VLSocketRequester(String host, int port, int heartbeatInterval, IVLSocketRequesterListener listener) {
		this.mHost = host;
		this.mPort = port;
		this.mHeartbeatInterval = heartbeatInterval;
		this.mListener = listener;
		mHeartbeatAction = new HeartbeatTask(this);
		// Requests are dispatched on the inherited run loop, which exists only once start has been
		// called, as VReqManager.add does.
		setUseRunLoop(true);
	}
    
    final void readRespData(VRespData respData) {
    	VReqContext context = getContext(respData.getTag());
    	if (context != null) {
    		taskFinished(context, respData);
    	}
    }
    
    final void waitTimeout(VReqContext context) {
    	taskFailed(context, VReqErrorTable.ERROR_CODE_N5006, VReqErrorTable.ERROR_DESCRIPTION_N5006);
    }

	private void open(VReqContext context) throws IOException {
		if (mClient == null) {
			mClient = new Socket(mHost, mPort);
			// The socket read timeout comes from the config of whichever request opens the
			// connection and is kept until the socket is closed.
			mClient.setSoTimeout(context.getConfig(VCommConfig.REQUEST_TIME_OUT) * 1000);
			
			mInputStream = new DataInputStream(mClient.getInputStream());
			mOutputStream = new DataOutputStream(mClient.getOutputStream());
			
			mClosed = false;
			mRun = true;
			
			mRunLoop = new VRunLoop();
			mRunLoop.start();
			// The heartbeat interval is in seconds, e.g. 30 becomes 30000 ms.
			mRunLoop.addAction(mHeartbeatAction, mHeartbeatInterval * 1000);
			runRead();
		} 
	}
	
	protected void interrupt() {
		if (mRun) {
			mRun = false;
			
			if (mRunLoop != null) {
				mRunLoop.stop();
				mRunLoop = null;
			}
			
			if (mClient != null) {
				synchronized (mLock) {
					try {
						mInputStream.close();
						mOutputStream.close();
						mClient.close();
						mClient = null;
					} catch (IOException e) {
						mClient = null;
						mOutputStream = null;
						mInputStream = null;
					}
				}
			}
			
			// stop sets mClosed before calling this, so onInterrupt fires only for drops that stop
			// did not cause.
			if (!mClosed && mListener != null) {
				mListener.onInterrupt();
			}
		}
	}

	@Override
	protected void requestContext(VReqContext context) {
		String reqTag = VUUIDUtil.getUUID();
		context.getReqData().setTag(reqTag);
		// The context is registered before sending, so even a fast response can find it by tag.
		mContextMap.put(reqTag, context);
		try {
			open(context);
			VSocketUtil.writeTextNotReturn(mOutputStream, context.getReqStr(), context.getConfig(VCommConfig.CHARSET));
			mRunLoop.addAction(new TimeoutTask(this, context), context.getConfig(VCommConfig.REQUEST_TIME_OUT) * 1000);
		} catch (Exception e) {
			// A failed open or write tears down the connection, so the next request opens a fresh
			// one.
			interrupt();
			taskFailed(context, VReqErrorTable.ERROR_CODE_N5004, VReqErrorTable.ERROR_DESCRIPTION_N5004 + e.getMessage());
		}
	}

	private void runRead() {
		new ReadThread(this).start();
	}
	
	@Override
	public void stop() {
		synchronized (this) {
			super.stop();
			mClosed = true;
			interrupt();
			if (mListener != null) {
				mListener.onClose();
			}
		}
	}
	
	protected VReqContext getContext(String reqTag) {
		// Returns null for unknown tags, so readRespData drops responses whose request already
		// timed out or failed.
		return mContextMap.containsKey(reqTag) ? mContextMap.get(reqTag) : null;
	}
	
	@Override
	protected void taskFailed(VReqContext context, int errorCode, String errorDescription) {
		super.taskFailed(context, errorCode, errorDescription);
		// Each outcome also removes the context from the map, so a late response for that tag is
		// ignored.
		mContextMap.remove(context.getReqTag());
	}
	
	@Override
	protected void taskFinished(VReqContext context, String respStr) {
		super.taskFinished(context, respStr);
		mContextMap.remove(context.getReqTag());
	}
	
	@Override
	protected void taskFinished(VReqContext context, VRespData respData) {
		super.taskFinished(context, respData);
		mContextMap.remove(context.getReqTag());
	}

}
