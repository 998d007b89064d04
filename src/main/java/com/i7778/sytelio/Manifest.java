/*
 * Holds an app permission name as a compile-time string constant that Java code can reference.
 */
package com.i7778.sytelio;

public final class Manifest {
    public static final class permission {
        public final static String C2D_MESSAGE = "com.i7778.sytelio.permission.C2D_MESSAGE";
    }
}
