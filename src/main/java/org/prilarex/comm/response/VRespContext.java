/*
 * Context for a single request that carries extras and builds the response. The succeed variants
 * store a success response. failed(int, String) throws a VCommException, which AVBaseRespHandler
 * catches and passes to failed(Exception). That method maps the exception type to an error code
 * and description. getResponse fills in a default response if none has been set.
 */
package org.prilarex.comm.response;

import org.prilarex.comm.VCommContext;
import org.prilarex.comm.VCommException;
import org.prilarex.comm.VCommUtil;
import org.prilarex.comm.VRespData;
import org.prilarex.model.IVModel;
import org.prilarex.model.VArgsBuilder;
import org.prilarex.model.VModelAccessException;
import org.prilarex.utils.base.VBaseValueCastException;

public class VRespContext extends VCommContext {

	private VRespExtras mExtras;

	private VRespData mResponse;

	public VRespExtras getExtras() {
		return mExtras;
	}

	public void setExtras(VRespExtras extras) {
		this.mExtras = extras;
	}

	@Override
	public void succeed() {
		mResponse = VCommUtil.createEmptySucceedRespData(getReqData());
		super.succeed();
	}

	public void succeed(VArgsBuilder data) {
		mResponse = VCommUtil.createSucceedRespData(getReqData(), data);
		super.succeed();
	}

	public void succeed(IVModel data) {
		// A null model produces a success response built with null data instead of an empty
		// builder.
		mResponse = VCommUtil.createSucceedRespData(getReqData(), (data == null ? null : new VArgsBuilder().add(data)));
		super.succeed();
	}

	@Override
	public void failed(Exception e) {
		super.failed(e);

		if (e instanceof VModelAccessException) {
			onFailed(VRespErrorTable.ERROR_CODE_N6001, VRespErrorTable.ERROR_DESCRIPTION_N6001 + e.getMessage());
		} else if (e instanceof VBaseValueCastException) {
			onFailed(VRespErrorTable.ERROR_CODE_N6002, VRespErrorTable.ERROR_DESCRIPTION_N6002 + e.getMessage());
		} else if (e instanceof VCommException) {
			onFailed(((VCommException) e).getCode(), ((VCommException) e).getDescription());
		} else {
			// Only unrecognised exceptions get their stack trace printed, and their message is
			// appended to the -6003 description.
			e.printStackTrace();
			onFailed(VRespErrorTable.ERROR_CODE_N6003, VRespErrorTable.ERROR_DESCRIPTION_N6003 + e.getMessage());
		}
	}

	/**
	 * The throw unwinds the handler's handleContext. The catch in AVBaseRespHandler then sends it
	 * into failed(Exception), which takes the VCommException branch; for example, failed(-7, "x")
	 * yields a response with code -7 and description "x".
	 */
	public void failed(int respCode, String desc) {
		throw new VCommException(respCode, desc);
	}

	protected void onFailed(int respCode, String desc) {
		mResponse = VCommUtil.createRespData(getReqData(), respCode, desc, null);
	}

	/**
	 * If nothing stored a response, a succeeded context yields an empty success response, and any
	 * other state yields code -6004.
	 */
	public VRespData getResponse() {
		if (mResponse == null) {
			if (isSucceed()) {
				mResponse = VCommUtil.createEmptySucceedRespData(getReqData());
			} else {
				mResponse = VCommUtil.createRespData(getReqData(), VRespErrorTable.ERROR_CODE_N6004, VRespErrorTable.ERROR_DESCRIPTION_N6004, null);
			}
		}
		return mResponse;
	}

	/**
	 * This calls the superclass succeed() and failed() so the state follows the given response,
	 * because the overridden succeed() here would overwrite mResponse with an empty success
	 * response.
	 */
	public void setResponse(VRespData response) {
		this.mResponse = response;
		if (VCommUtil.isSucceed(mResponse)) {
			super.succeed();
		} else {
			super.failed();
		}
	}

	/**
	 * Returns the default when no extras were set, and also when the key is absent or its value is
	 * null.
	 */
	public <T> T getExtra(String key, T defaultValue) {
		return mExtras != null ? mExtras.<T> get(key, defaultValue) : defaultValue;
	}

	public boolean hasExtra(String key) {
		return mExtras != null ? mExtras.has(key) : false;
	}

}
