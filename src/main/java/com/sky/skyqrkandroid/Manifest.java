/*
 * Declares one permission name as a string constant that code can reference.
 */
package com.sky.skyqrkandroid;

public final class Manifest {
    public static final class permission {
        public static final String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
    }
}
