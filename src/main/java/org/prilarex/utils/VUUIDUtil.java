/*
 * Makes random UUIDs as 32 hex characters with the dashes removed, and file names of the form
 * id.extension.
 */
package org.prilarex.utils;

import java.util.UUID;

public class VUUIDUtil {
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getUUIDFileName(String extension) {
        return getUUID() + "." + extension;
    }
}
