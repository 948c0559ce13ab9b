/*
 * Tracks the device position through the system LocationManager. The constructor at once checks
 * whether the GPS or the network provider is on. If fine-location permission is granted, it
 * registers this object for updates from one of those providers and seeds the coordinates from
 * that provider's last known fix. Later fixes arrive through onLocationChanged and overwrite
 * latitude and longitude, which the getters return. The object is built directly with a Context,
 * so onBind exposes nothing.
 */
package com.selteza.mess_dso.service;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Reads the device location through LocationManager, from GPS or the network, whichever is on.
 */
public class LocationTrack extends Service implements LocationListener {

    /**
     * Minimum movement between updates, in metres. It is widened to float when passed to
     * requestLocationUpdates.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    /**
     * 1000 * 60 = 60000 ms, so at most one update a minute from the provider.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60;

    private final Context mContext;
    /**
     * Set as soon as either provider is enabled, before the permission check, so it can be true
     * while no updates were requested.
     */
    boolean canGetLocation = false;
    Location loc;
    /**
     * Both stay 0.0 until a last known fix or an update arrives, so callers cannot tell "no fix"
     * apart from position 0,0.
     */
    double latitude;
    double longitude;
    protected LocationManager locationManager;

    /**
     * getLocation runs inside the constructor, so the listener is registered as soon as the object
     * exists.
     */
    public LocationTrack(Context mContext) {
        this.mContext = mContext;
        getLocation();
    }

    private Location getLocation() {
        locationManager = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);
        boolean checkGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean checkNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (checkGPS || checkNetwork) {
            this.canGetLocation = true;
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // GPS wins whenever both providers are on; the network provider is used only when
                // GPS is off.
                String provider = checkGPS ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
                locationManager.requestLocationUpdates(provider, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                // This can be null when the provider has no cached fix; the coordinates are then
                // left as they were.
                loc = locationManager.getLastKnownLocation(provider);
                if (loc != null) {
                    latitude = loc.getLatitude();
                    longitude = loc.getLongitude();
                }
            }
        }
        // Returns null when no provider is on, when permission is missing or when no cached fix
        // exists.
        return loc;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public boolean canGetLocation() {
        return this.canGetLocation;
    }

    /**
     * Yes opens the system location-source settings through mContext; No only dismisses the
     * dialog. The dialog is built on mContext, so that context must be able to show windows.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("GPS is not Enabled!");
        alertDialog.setMessage("Do you want to turn on GPS?");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each callback overwrites both coordinates together, so the getters always reflect the
        // most recent fix.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {
    }
}
