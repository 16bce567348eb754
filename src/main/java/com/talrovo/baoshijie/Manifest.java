/*
 * Holds the app's one custom permission name as a string constant.
 */
package com.talrovo.baoshijie;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE="com.talrovo.baoshijie.permission.JPUSH_MESSAGE";
    }
}
