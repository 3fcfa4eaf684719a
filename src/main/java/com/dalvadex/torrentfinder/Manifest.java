/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.dalvadex.torrentfinder;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.dalvadex.torrentfinder.gcm.permission.C2D_MESSAGE";
    }
}
