/*
 * Exposes the package's custom JPUSH_MESSAGE permission name as a compile-time String constant.
 */
package com.telrotia.a452wan;

@SuppressWarnings("ALL")
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.telrotia.a452wan.permission.JPUSH_MESSAGE";

    }
}
