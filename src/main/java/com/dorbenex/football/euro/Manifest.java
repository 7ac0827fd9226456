/*
 * Holds the permission name that guards the activity's broadcast receivers.
 */
package com.dorbenex.football.euro;

public final class Manifest { 
    public static final class permission {
		public static final String RESULT_REFRESH="com.dorbenex.football.euro.permission.RESULT_REFRESH";
    }
}
