/*
 * Routes a finished request result to taskSucceed or taskFailed by its success flag. An exception
 * thrown from taskSucceed is caught and reported through taskFailed with code -5000.
 */
package org.prilarex.comm.request;

public abstract class AVReqTaskListener implements IVReqTaskListener {

	@Override
	public void taskFinished(VReqResultContext context) {
		if (context.isSucceed()) {
			try {
				taskSucceed(context);
			} catch (Exception e) {
				e.printStackTrace();
				// taskFailed can therefore run after taskSucceed has already partly run for the
				// same context.
				taskFailed(VReqErrorTable.ERROR_CODE_N5000, VReqErrorTable.ERROR_DESCRIPTION_N5000 + e.getMessage(), context);
			}
		} else {
			taskFailed(context.getCode(), context.getDescription(), context);
		}
	}

	protected abstract void taskFailed(int errorCode, String errorDescription, VReqResultContext context);
	
	protected abstract void taskSucceed(VReqResultContext context);
	
}
