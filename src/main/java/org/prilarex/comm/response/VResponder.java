/*
 * Dispatches each request to the handler registered for its protocol. It creates the handler's
 * context, fills it with the request, extras and configs, runs the handler, and writes the
 * context's response to the IVRespIO with this responder's configs. An unknown protocol other than
 * the heartbeat is answered with -6000. The constructors that take a package name build a new
 * VRespHandlerFactory, which scans that package.
 */
package org.prilarex.comm.response;

import org.prilarex.comm.VCommUtil;
import org.prilarex.comm.VReqData;
import org.prilarex.utils.base.VParams;

public class VResponder implements IVResponder {

	private IVRespHandlerFactory mHandlerFactory;
	private VParams mConfigs;
	private IVResponder mDelegate;

	/**
	 * The delegate must be non-null here because the configs are taken from it.
	 */
	public VResponder(String scanPackage, IVResponder delegate) {
		this(scanPackage, delegate, delegate.getConfigs());
	}

	public VResponder(String scanPackage, VParams configs) {
		this(scanPackage, null, configs);
	}

	public VResponder(String scanPackage, IVResponder delegate, VParams configs) {
		this(new VRespHandlerFactory(scanPackage), delegate, configs);
	}

	/**
	 * As above, the delegate supplies the configs and must be non-null.
	 */
	public VResponder(IVRespHandlerFactory handlerFactory, IVResponder delegate) {
		this(handlerFactory, delegate, delegate.getConfigs());
	}

	public VResponder(IVRespHandlerFactory handlerFactory, VParams configs) {
		this(handlerFactory, null, configs);
	}

	public VResponder(IVRespHandlerFactory handlerFactory, IVResponder delegate, VParams configs) {
		this.mHandlerFactory = handlerFactory;
		this.mDelegate = delegate;
		this.mConfigs = configs;
	}

	@Override
	public void response(IVRespIO io, VReqData req, VRespExtras extras) {
		IVRespHandler handler = mHandlerFactory.getRespHandler(req.getProtocol());
		if (handler != null) {
			VRespContext context = handler.createRespContext();
			initRespHandlerContext(context, req, extras);
			handler.handleRespContext(context);
			io.response(context.getResponse(), mConfigs);
		} else {
			// protocol -1000 is the heartbeat, answered directly with code 1
			if (req.getProtocol() == -1000) {
				io.response(VCommUtil.createRespData(req, 1, null, null), mConfigs);
			} else {
				// For example, protocol 42 with no handler is answered with code -6000 and the
				// -6000 prefix followed by 42.
				response(io, req, extras, VRespErrorTable.ERROR_CODE_N6000, VRespErrorTable.ERROR_DESCRIPTION_N6000 + req.getProtocol());
			}
		}
	}

	@Override
	public void response(IVRespIO io, VReqData req, VRespExtras extras, int code, String desc) {
		io.response(VCommUtil.createRespData(req, code, desc, null), mConfigs);
	}

	@Override
	public VParams getConfigs() {
		return mConfigs;
	}

	@Override
	public void initRespHandlerContext(VRespContext respContext, VReqData req, VRespExtras extras) {
		respContext.setReqData(req);
		respContext.setExtras(extras);
		respContext.setConfigs(mConfigs);
		// The delegate runs after the context's own fields are set, so it can add to them or
		// replace them.
		if (mDelegate != null) {
			mDelegate.initRespHandlerContext(respContext, req, extras);
		}
	}

}
