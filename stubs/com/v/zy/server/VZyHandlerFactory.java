// Replacement for the app's backend server (not part of this project): map of request code -> handler, filled from
// the @VProtocolTag handlers nested in the area classes below (package scanning finds nothing inside a jar).
package com.v.zy.server;

import java.util.HashMap;
import java.util.Map;

import org.prilarex.comm.response.IVRespHandler;
import org.prilarex.comm.response.IVRespHandlerFactory;
import org.prilarex.comm.response.VProtocolTag;

public class VZyHandlerFactory implements IVRespHandlerFactory {

	/** One class per area; each holds one nested handler class per request code. */
	private static final Class<?>[] AREAS = { VZyRegionHandlers.class, VZySchoolHandlers.class, VZyUserHandlers.class,
			VZyHomeHandlers.class, VZyAccountHandlers.class, VZyFindingHandlers.class, VZyBookHandlers.class,
			VZyAnswerHandlers.class, VZyEssayHandlers.class, VZyTaskHandlers.class };

	private final Map<Integer, IVRespHandler> mHandlers = new HashMap<Integer, IVRespHandler>();

	public VZyHandlerFactory() {
		for (Class<?> area : AREAS) {
			for (Class<?> cls : area.getDeclaredClasses()) {
				if (cls.isAnnotationPresent(VProtocolTag.class)) {
					register(cls);
				}
			}
		}
	}

	public void register(Class<?> cls) {
		int code = cls.getAnnotation(VProtocolTag.class).value();
		try {
			IVRespHandler handler = (IVRespHandler) cls.getDeclaredConstructor().newInstance();
			if (mHandlers.put(code, handler) != null) {
				throw new IllegalStateException("two handlers for " + code);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot create " + cls, e);
		}
	}

	@Override
	public IVRespHandler getRespHandler(int protocol) {
		return mHandlers.get(protocol);
	}

}
