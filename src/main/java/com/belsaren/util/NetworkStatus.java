/*
 * Reports whether the device has a connected network by asking the ConnectivityManager for its
 * active network; one lazily created instance is shared by every caller.
 */
package com.belsaren.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Singleton that tells whether the device has a connected network.
 */
public class NetworkStatus {

	private static NetworkStatus instance = null;

	public static NetworkStatus getInstance(){
		if(instance == null)
			instance = new NetworkStatus();
		
		return instance;
	}

	public boolean isConnected(Context ctx) {
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		// With no active network the info is null, which counts as not connected.
		return activeNetwork != null && activeNetwork.isConnected();
	}
}
