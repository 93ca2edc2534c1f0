/*
 * Reads UTF-8 text messages from the requester's input stream for as long as its mRun flag is
 * true. Each message is parsed from JSON into a VReqData, then queued on the requester's run loop
 * or handed to its listener on this thread.
 */
package org.prilarex.comm.request;

import java.io.IOException;

import org.prilarex.comm.VReqData;
import org.prilarex.model.serialize.json.VJSONSerializeFactory;
import org.prilarex.utils.net.VSocketUtil;

class ReadThread extends Thread {

	final VLSocketRequester requester;

	ReadThread(VLSocketRequester requester) {
		this.requester = requester;
	}

	@Override
	public void run() {
		super.run();
		while (requester.mRun) {
			try {
				String dataStr = VSocketUtil.readText(requester.mInputStream, "UTF-8");
				VReqData data = VJSONSerializeFactory.getInstance().deserialize(dataStr, new VReqData());
				// type 1 marks a response to one of our own requests
				if (data.getType() == 1) {
					requester.mRunLoop.addAction(new RespDispatchTask(this, data));
				} else {
					// Non-responses that arrive while no listener is set are dropped.
					if (requester.mListener != null) {
						requester.mListener.onRequest(data);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
				// The loop checks only mRun, so after this call it keeps reading unless mRun has
				// turned false.
				requester.interrupt();
			}
		}
	}

}
