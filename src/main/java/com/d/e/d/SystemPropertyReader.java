package com.d.e.d;

import java.lang.reflect.Method;

/**
 * Reads a system property of the device.
 */
public final class SystemPropertyReader {
    private SystemPropertyReader() {
    }

    /**
     * The property's value, or null when it is not set or cannot be read.
     */
    public static String read(String name) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            String value = (String) get.invoke(null, name);
            if (value == null || value.isEmpty()) {
                return null;
            }
            return value;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
