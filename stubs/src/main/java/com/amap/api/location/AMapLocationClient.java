// Stand-in for the AMap location SDK (com.amap.api.location), written for this project's callers.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.Locale;

/**
 * One fix per startLocation(): the newest last known location of the GPS, network and passive providers,
 * its province/city/district from Geocoder, delivered to the listener on the main thread.
 */
public class AMapLocationClient {
    private static final String TAG = "AMapLocationClient";
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private Runnable pending;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Looks up one fix now (reverse geocoding on this thread) and posts it to the listener. */
    public void startLocation() {
        stopLocation();
        final AMapLocation result = locate();
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                AMapLocationListener l = listener;
                if (l != null) {
                    l.onLocationChanged(result);
                }
            }
        };
        handler.post(pending);
    }

    /** Drops a fix not yet delivered. */
    public void stopLocation() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        boolean denied = false;
        if (manager != null) {
            for (String provider : PROVIDERS) {
                try {
                    Location l = manager.getLastKnownLocation(provider);
                    if (l != null && (best == null || l.getTime() > best.getTime())) {
                        best = l;
                    }
                } catch (SecurityException e) {
                    denied = true;
                } catch (IllegalArgumentException e) {
                    // provider not present
                }
            }
        }
        if (best == null) {
            AMapLocation failed = new AMapLocation("lbs");
            if (denied) {
                failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
                failed.setErrorInfo("no location permission");
            } else {
                failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
                failed.setErrorInfo("no location known");
            }
            return failed;
        }
        AMapLocation result = new AMapLocation(best);
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address a = addresses.get(0);
                result.setProvince(a.getAdminArea());
                result.setCity(a.getLocality());
                result.setDistrict(a.getSubLocality());
            }
        } catch (Exception e) {
            Log.w(TAG, "no address for the fix", e);
        }
        return result;
    }
}
