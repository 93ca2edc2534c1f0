/*
 * On construction, scans a package through VReflectionUtil for IVRespHandler classes. Each class
 * carrying VProtocolTag is created once with its no-argument constructor and mapped by its
 * protocol number. getRespHandler returns that shared instance, or null for an unknown protocol,
 * which VResponder handles.
 */
package org.prilarex.comm.response;

import java.util.HashMap;
import java.util.List;

import org.prilarex.utils.reflection.VReflectionUtil;

public class VRespHandlerFactory implements IVRespHandlerFactory {

    private HashMap<Integer, IVRespHandler> mHandlers;

    public VRespHandlerFactory(String scanPackage) {
        mHandlers = new HashMap<Integer, IVRespHandler>();
        init(scanPackage);
    }

    private void init(String scanPackage) {
        try {
            final List<Class<IVRespHandler>> clss = VReflectionUtil.getClasses(scanPackage, IVRespHandler.class);
            for (Class<? extends IVRespHandler> cls : clss) {
                VProtocolTag vat = VReflectionUtil.getAnnotation(VProtocolTag.class, cls);
                // Classes without the annotation are skipped and never instantiated.
                if (vat == null) {
                    continue;
                }

                int protocol;
                try {
                    protocol = vat.value();
                    IVRespHandler handler = cls.newInstance();
                    // Two classes with the same protocol value overwrite each other, and the class
                    // put last, in scan order, wins.
                    mHandlers.put(protocol, handler);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IVRespHandler getRespHandler(int type) {
        return mHandlers.get(type);
    }

}
