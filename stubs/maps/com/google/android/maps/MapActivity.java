/*
 * Stand-in for com.google.android.maps.MapActivity of the Google Maps add-on for Android, which no
 * public repository serves. It holds only what the app's activity.MapActivity needs: an Activity
 * with the abstract isRouteDisplayed(). No map is shown.
 */
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {

    protected abstract boolean isRouteDisplayed();
}
