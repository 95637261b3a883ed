/*
 * Declares the app's C2D_MESSAGE permission name as a constant.
 */
package com.mt.momon;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.mt.momon.permission.C2D_MESSAGE";
    }
}
