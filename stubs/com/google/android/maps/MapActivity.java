// Stand-in for Maps API v1 (a device add-on no registry serves): a map screen is a plain Activity.
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	protected abstract boolean isRouteDisplayed();
}
