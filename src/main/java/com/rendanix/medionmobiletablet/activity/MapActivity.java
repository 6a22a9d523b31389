/*
 * Google Maps MapActivity subclass that reports no route as displayed.
 */
package com.rendanix.medionmobiletablet.activity;

public class MapActivity extends com.google.android.maps.MapActivity {
    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }
}
