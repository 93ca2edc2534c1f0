/*
 * Registry of requesters under string keys; request sends data through the requester registered
 * under the given key.
 */
package org.prilarex.comm.request;

import org.prilarex.comm.VReqData;

public interface IVReqManager {

	public void add(String key, IVRequester requester);

	public void remove(String key);

	public void clear();
	
	public void request(String key, VReqData reqData, IVReqTaskListener listener);

}
