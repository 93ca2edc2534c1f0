/*
 * Runnable that converts the held request data into a fresh VRespData and hands the result to the
 * reader's requester through readRespData.
 */
package org.prilarex.comm.request;

import org.prilarex.comm.VReqData;
import org.prilarex.comm.VRespData;

class RespDispatchTask implements Runnable {

	final ReadThread reader;
	final VReqData data;

	RespDispatchTask(ReadThread reader, VReqData data) {
		this.reader = reader;
		this.data = data;
	}

	@Override
	public void run() {
		reader.requester.readRespData(data.convert(new VRespData()));
	}

}
