/*
 * One static slot for the game activity, read by the helpers; any setActivity call replaces it.
 */
package com.norderia.jni;

import android.app.Activity;

/**
 * Holds the game activity for the helpers that the game's native side calls.
 */
public class JNIUtilities {

	private static Activity activity;

	public static void setActivity(Activity activity) {
		JNIUtilities.activity = activity;
	}

	public static Activity getActivity() {
		return activity;
	}

}
