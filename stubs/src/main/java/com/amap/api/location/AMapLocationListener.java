// Stand-in for the AMap location SDK (com.amap.api.location), written for this project's callers.
package com.amap.api.location;

public interface AMapLocationListener {
    /** Called on the main thread with the fix (or with an error code != 0). */
    void onLocationChanged(AMapLocation location);
}
