/*
 * Obtains one device location by listening to the GPS and network providers at the same time, with
 * a 20-second fallback to the newest cached fix. getLocation records which providers are enabled,
 * registers a listener for each of them and starts a timer. A listener that gets a fix cancels the
 * timer, passes the fix to the stored LocationResult and unregisters both listeners. If the timer
 * fires first, GetLastLocation unregisters both listeners and reports the newer last-known fix, or
 * null. cancelTimer stops everything from outside.
 */
package com.zalmenex.vastufy.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class MyLocation {
    private Timer timer1;
    private LocationManager lm;
    private LocationResult locationResult;
    private boolean gps_enabled = false;
    private boolean network_enabled = false;

    /**
     * Returns false and registers nothing when neither provider is enabled; otherwise returns true
     * and the location arrives later through result. A provider flag keeps its previous value if
     * isProviderEnabled throws.
     */
    public boolean getLocation(Context context, LocationResult result) {
        //I use LocationResult callback class to pass location value from MyLocation to user code.
        locationResult = result;
        if (lm == null)
            lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            Timber.d(ex);
        }

        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            Timber.d(ex);
        }
        if (!gps_enabled && !network_enabled) {
            return false;
        }

        // A minimum time and distance of 0 means the first available update is delivered.
        if (gps_enabled)
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListenerGps);
        if (network_enabled)
            lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);
        // Each call creates a new Timer, and the field holds only the latest one, so an earlier
        // call's timer is cancelled first.
        if (timer1 != null)
            timer1.cancel();
        timer1 = new Timer();
        // After 20000 ms, or 20 s, the fallback runs on the Timer's own background thread, so on
        // that path gotLocation is not called on the main thread.
        timer1.schedule(new GetLastLocation(), 20000);
        return true;
    }

    /**
     * Stops a pending fallback and unregisters both listeners. It touches no listener when
     * getLocation was never called, because lm is still null then.
     */
    public void cancelTimer(){
        if(timer1 != null)
            timer1.cancel();
        if(lm != null && locationListenerGps != null) {
            lm.removeUpdates(locationListenerGps);
        }
        if(lm != null && locationListenerNetwork != null) {
            lm.removeUpdates(locationListenerNetwork);
        }
    }

    private LocationListener locationListenerGps = new LocationListener() {
        public void onLocationChanged(Location location) {
            // Cancelling first stops a fallback that has not started yet from reporting a second
            // result.
            timer1.cancel();
            locationResult.gotLocation(location);
            lm.removeUpdates(this);
            // The other provider's listener is removed too, so a later fix from it does not call
            // gotLocation again.
            lm.removeUpdates(locationListenerNetwork);
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };


    private LocationListener locationListenerNetwork = new LocationListener() {
        public void onLocationChanged(Location location) {
            timer1.cancel();
            locationResult.gotLocation(location);
            lm.removeUpdates(this);
            lm.removeUpdates(locationListenerGps);
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    class GetLastLocation extends TimerTask {
        @Override
        public void run() {
            lm.removeUpdates(locationListenerGps);
            lm.removeUpdates(locationListenerNetwork);

            Location net_loc = null, gps_loc = null;
            if (gps_enabled)
                gps_loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (network_enabled)
                net_loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            //if there are both values use the latest one
            if (gps_loc != null && net_loc != null) {
                // Picks the newer fix by getTime. For example, GPS at 1000 ms and network at 2000
                // ms gives the network fix, and equal times also give the network fix.
                if (gps_loc.getTime() > net_loc.getTime())
                    locationResult.gotLocation(gps_loc);
                else
                    locationResult.gotLocation(net_loc);
                return;
            }

            if (gps_loc != null) {
                locationResult.gotLocation(gps_loc);
                return;
            }
            if (net_loc != null) {
                locationResult.gotLocation(net_loc);
                return;
            }
            // Reached when no enabled provider has a cached fix, so the callback must handle null.
            locationResult.gotLocation(null);
        }
    }

    public static abstract class LocationResult {
        public abstract void gotLocation(Location location);
    }
}
