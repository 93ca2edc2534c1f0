/*
 * Output target that delivers a finished response together with the responder's configs.
 */
package org.prilarex.comm.response;

import org.prilarex.comm.VRespData;
import org.prilarex.utils.base.VParams;

public interface IVRespIO {

	void response(VRespData resp, VParams configs);

}
