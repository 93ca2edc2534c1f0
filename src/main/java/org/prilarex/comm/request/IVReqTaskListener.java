/*
 * Task listener whose results arrive as VReqResultContext objects.
 */
package org.prilarex.comm.request;

import org.prilarex.utils.threading.IVTaskListener;

public interface IVReqTaskListener extends IVTaskListener<VReqResultContext> {

}
