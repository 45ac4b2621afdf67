/*
 * Plain stand-in for the Baidu location SDK's LocationClient, written for this project. It uses
 * no Baidu service: start() posts one lookup to the main thread, which takes the newest last
 * known position over Android's LocationManager providers and turns it into province (adminArea)
 * and city (locality) with Android's Geocoder. Registered listeners get a BDLocation with result
 * code 161 when both were found, else 62. stop() drops a lookup not yet run.
 */
package com.baidu.location;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {

	static final int FOUND = 161;
	static final int NOT_FOUND = 62;

	private final Context context;
	private final Geocoder geocoder;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Runnable lookup = new Runnable() {
		@Override
		public void run() {
			BDLocation location = locate();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context.getApplicationContext();
		this.geocoder = new Geocoder(this.context);
	}

	/** Registers a listener. */
	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/** Starts: one lookup is reported on the main thread. */
	public void start() {
		mainHandler.removeCallbacks(lookup);
		mainHandler.post(lookup);
	}

	/** Stops: a lookup not yet run is dropped. */
	public void stop() {
		mainHandler.removeCallbacks(lookup);
	}

	private BDLocation locate() {
		// This stub only reads cached system fixes and never requests a new one, so a device with
		// no recent fix gives 62. The Baidu SDK runs its own positioning instead.
		Location fix = lastKnownLocation();
		if (fix == null) {
			return new BDLocation(NOT_FOUND, null, null);
		}
		List<Address> addresses;
		try {
			addresses = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
		} catch (IOException e) {
			addresses = null;
		}
		if (addresses == null || addresses.isEmpty()) {
			return new BDLocation(NOT_FOUND, null, null);
		}
		Address address = addresses.get(0);
		return new BDLocation(FOUND, address.getAdminArea(), address.getLocality());
	}

	private Location lastKnownLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return null;
		}
		Location newest = null;
		for (String provider : manager.getAllProviders()) {
			Location location;
			try {
				location = manager.getLastKnownLocation(provider);
			} catch (SecurityException e) {
				// no location permission granted
				location = null;
			}
			if (location != null && (newest == null || location.getTime() > newest.getTime())) {
				newest = location;
			}
		}
		return newest;
	}
}
