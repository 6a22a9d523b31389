package com.rendanix.medionmobiletablet.helper;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * One location fix from GPS or the network, whichever answers first. The result is handed to
 * LocationResult.gotLocation once, on the main thread, with null when no fix came in time.
 */
public class MyLocation {

	private static final long TIMEOUT = 20000;

	private LocationManager locationManager;
	private LocationResult locationResult;
	private Handler handler;

	/**
	 * Returns false, and never calls back, when no provider is enabled or location access is
	 * refused.
	 */
	public boolean getLocation(Context context, LocationResult result) {
		locationResult = result;
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager == null)
			return false;

		boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		if (!gpsEnabled && !networkEnabled)
			return false;

		handler = new Handler(Looper.getMainLooper());
		try {
			if (gpsEnabled)
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener, Looper.getMainLooper());
			if (networkEnabled)
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener, Looper.getMainLooper());
		} catch (SecurityException e) {
			e.printStackTrace();
			locationManager.removeUpdates(locationListener);
			return false;
		}
		handler.postDelayed(timeout, TIMEOUT);
		return true;
	}

	private final LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			deliver(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	private final Runnable timeout = new Runnable() {
		@Override
		public void run() {
			deliver(null);
		}
	};

	private void deliver(Location location) {
		// The first fix or the timeout wins; anything after it is dropped.
		if (locationResult == null)
			return;
		LocationResult result = locationResult;
		locationResult = null;
		handler.removeCallbacks(timeout);
		locationManager.removeUpdates(locationListener);
		result.gotLocation(location);
	}

	public static abstract class LocationResult {
		public abstract void gotLocation(Location location);
	}
}
