/*
 * Keeps one instance, made when the class loads, and getInstance returns it whatever context is
 * passed. isOnline asks the connectivity service for the active network.
 */
package com.dortanor.horsephotoeditor.adsbanner;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, from the connectivity service.
 */
public class Dortanor_AppStatus {

	private static Dortanor_AppStatus instance = new Dortanor_AppStatus();

	public static Dortanor_AppStatus getInstance(Context context) {
		return instance;
	}

	public boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network comes back as null and counts as offline.
		return info != null && info.isConnected();
	}
}
