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

import java.io.IOException;
import java.util.List;

/**
 * One fix per startLocation(): the newest last known location of the device's providers, its province, city and
 * district from Geocoder, posted to the listener on the main thread.
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private Runnable pending;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the AMap SDK, whose default options keep reporting fixes at an interval until
     * stopLocation(), this stub reports once per call, and only from the providers' last known
     * locations, without asking for a fresh fix.
     */
    public void startLocation() {
        final AMapLocation result = locate();
        stopLocation();
        pending = new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(result);
            }
        };
        handler.post(pending);
    }

    /** Drops a fix not yet delivered. */
    public void stopLocation() {
        handler.removeCallbacks(pending);
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(false)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
        }
        if (best == null) {
            AMapLocation failed = new AMapLocation("lbs");
            failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            failed.setErrorInfo("no location known");
            return failed;
        }
        AMapLocation result = new AMapLocation(best);
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                result.setProvince(addresses.get(0).getAdminArea());
                result.setCity(addresses.get(0).getLocality());
                result.setDistrict(addresses.get(0).getSubLocality());
            }
        } catch (IOException e) {
            Log.w("AMapLocationClient", "no address for the fix", e);
        }
        return result;
    }
}
