/*
 * Holds the app's custom permission name strings as constants, nested under permission.
 */
package com.ralsatix;

public final class Manifest {
	public static final class permission {
		public static final java.lang.String C2D_MESSAGE = "com.ralsatix.permission.C2D_MESSAGE";
		public static final java.lang.String MAPS_RECEIVE = "com.ralsatix.permission.MAPS_RECEIVE";
	}
}
