/*
 * Subscribes a host to named notifications declared with VNotificationTag. It walks from the
 * host's concrete class up through its superclasses and reads each class's tag. For hosts that are
 * ValueChangeListeners, each listed field is registered with a NotificationForwarder wrapping the
 * host. The walk stops at a tag whose initParent() is false, or at the first superclass that is
 * missing or is not a UiHost.
 */
package org.prilarex.mobile.ui.utils;

import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.mobile.ui.UiHost;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.listener.NotificationForwarder;

public class NotificationRegistrar {

    public static void registerNotifications(NavigableHost host) {
        Class<?> current = host.getClass();

        do {
            VNotificationTag params = current.getAnnotation(VNotificationTag.class);
            if (params != null) {
                String[] fields = params.value();

                if (fields != null) {
                    if (host instanceof ValueChangeListener) {
                        // A new forwarder is made for each annotated class and shared by all of
                        // that class's fields.
                        NotificationForwarder forwarder = new NotificationForwarder((ValueChangeListener) host);
                        for (String field : fields) {
                            host.registerListener(field, forwarder);
                        }
                    }
                }
                // Only a tagged class can end the walk early; an untagged class always lets it
                // continue upward.
                if (!params.initParent()) {
                    break;
                }
            }

            current = current.getSuperclass();
            // Example: for Host extends Base extends Object with a UiHost Base, the walk visits
            // Host, then Base, then stops at Object.
            if (current == null || !UiHost.class.isAssignableFrom(current)) {
                break;
            }
        } while (true);
    }
}
