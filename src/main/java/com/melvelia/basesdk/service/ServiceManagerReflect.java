/*
 * Reaches the hidden android.os.ServiceManager class through reflection to look up or register
 * service binders by name. Each method catches any exception, prints it, and returns null or
 * nothing.
 */
package com.melvelia.basesdk.service;

import android.os.IBinder;

class ServiceManagerReflect {
    ServiceManagerReflect() {
    }

    /**
     * The target passed to invoke is ignored because the method is static; a missing class or
     * method, or an exception thrown inside it, all end in null.
     */
    static IBinder getService(String name) {
        try {
            Class<?> serviceManager = Class.forName("android.os.ServiceManager");
            return (IBinder) serviceManager.getMethod("getService", new Class[]{String.class}).invoke(serviceManager, new Object[]{name});
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static IBinder checkService(String name) {
        try {
            Class<?> serviceManager = Class.forName("android.os.ServiceManager");
            return (IBinder) serviceManager.getMethod("checkService", new Class[]{String.class}).invoke(serviceManager, new Object[]{name});
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Any failure, including a rejected registration, is only printed, so the caller gets no
     * signal.
     */
    public static void addService(String name, IBinder binder) {
        try {
            Class<?> serviceManager = Class.forName("android.os.ServiceManager");
            serviceManager.getMethod("addService", new Class[]{String.class, IBinder.class}).invoke(serviceManager, new Object[]{name, binder});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
