/*
 * Sends a request as an HTTP GET. The serialized request text is URL-encoded in the configured
 * charset and sent as the single parameter req to the fixed address, and the response text goes to
 * taskFinished for deserializing. File attachments are refused with -5002; an unsupported charset
 * gives -5003 and other I/O errors give -5004.
 */
package org.prilarex.comm.request;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.prilarex.comm.VCommConfig;
import org.prilarex.utils.net.VHttpUtil;

public class VHttpGetRequester extends AVRequester {

	private String mAddress;
	
	public VHttpGetRequester(String address) {
		this.mAddress = address;
	}
	
	@Override
	protected void requestContext(VReqContext context) {
		if (context.hasFiles()) {
			taskFailed(context, VReqErrorTable.ERROR_CODE_N5002, VReqErrorTable.ERROR_DESCRIPTION_N5002);
		} else {
			try {
				String charset = context.getConfig(VCommConfig.CHARSET);
				String encode = URLEncoder.encode(context.getReqStr(), charset);
				
				// REQUEST_TIME_OUT is in seconds and is converted to milliseconds here, e.g. 15
				// becomes 15000.
				taskFinished(context, VHttpUtil.readHttpResult(VHttpUtil.doGet(mAddress, "req=" + encode, charset,
						context.getConfig(VCommConfig.REQUEST_TIME_OUT) * 1000), 4096, charset));
		    } catch (UnsupportedEncodingException e) {
		    	taskFailed(context, VReqErrorTable.ERROR_CODE_N5003, VReqErrorTable.ERROR_DESCRIPTION_N5003 + e.getMessage());
		    } catch (IOException e) {
		    	taskFailed(context, VReqErrorTable.ERROR_CODE_N5004, VReqErrorTable.ERROR_DESCRIPTION_N5004 + e.getMessage());
		    }
		}
	}

}
