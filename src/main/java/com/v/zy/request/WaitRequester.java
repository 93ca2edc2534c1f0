/*
 * HTTP POST requester that reports file counts to an optional WaitEvent before and after each
 * request is sent.
 */
package com.v.zy.request;

import org.prilarex.comm.request.VHttpPostRequester;
import org.prilarex.comm.request.VReqContext;

public class WaitRequester extends VHttpPostRequester {

	private WaitEvent event;

	public WaitRequester(String address) {
		super(address);
	}

	public void handleWaitEvent(WaitEvent event) {
		this.event = event;
	}

	@Override
	protected void requestContext(VReqContext context) {
		// Read once, so both reports go to the same listener even if handleWaitEvent replaces it
		// in the meantime.
		WaitEvent current = event;
		int count = context.hasFiles() ? context.getFilesCount() : 0;
		if (current != null)
			current.setMaxProgress(count);
		super.requestContext(context);
		if (current != null) {
			current.setCurrentProgress(count);
			// After sending, reports the size of the last file, truncated to int for the first
			// argument; with no files, both values are 0.
			long length = count > 0 ? context.getFiles().get(count - 1).getLength() : 0;
			current.setFileProgress((int) length, length);
		}
	}
}
