/*
 * Activity and Fragment liveness checks plus location helpers. requestLocation reports a
 * last-known fix or registers a LocationListener on the main looper; each fix goes through toInfo,
 * which reverse geocodes it into a LocationInfo. The listener uses isAlive to stop itself once the
 * Activity is finishing or destroyed, so a repeating request ends with its Activity.
 */
package com.solnelia.lovenote.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.solnelia.base.system.LocationInfo;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class ActivityUtils {

    /**
     * onSuccess may be called several times for one request when once is false; onFailure carries
     * a reason text or an exception message.
     */
    public interface LocationCallback {
        void onSuccess(LocationInfo info);

        void onFailure(String reason);
    }

    public static boolean isAlive(Activity activity) {
        // isDestroyed is checked as well as isFinishing, because an Activity can be destroyed
        // without finishing, e.g. on a configuration change.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isAlive(Fragment fragment) {
        // A Fragment counts as alive only while it is added and its host Activity is alive; a
        // detached Fragment has no Activity, which the null check covers.
        return fragment != null && fragment.isAdded() && isAlive(fragment.getActivity());
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True if either GPS or network location is on, so "GPS enabled" here also covers
        // network-only location.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * 两点间的直线距离（米）
     */
    public static float getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        float[] results = new float[1];
        // distanceBetween takes latitude first, while this method takes longitude first; the order
        // is swapped here. results[0] is the distance in meters.
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0];
    }

    /**
     * 定位一次：先用最近的已知位置，没有时等一次新位置；once 为 false 时持续回调每次新位置
     */
    @SuppressLint("MissingPermission")
    public static void requestLocation(Activity activity, boolean once, LocationCallback callback) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            callback.onFailure("no location service");
            return;
        }
        // Prefers GPS when enabled and otherwise uses the network provider.
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        try {
            // A cached fix is reported straight away; with once set that ends the request without
            // registering a listener.
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                callback.onSuccess(toInfo(activity, last));
                if (once) return;
            }
            // Reached when there was no cached fix, or when once is false and updates should
            // continue after the cached one.
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    boolean alive = isAlive(activity);
                    // once: unregister and report the fix. Repeating with a live Activity: report
                    // and stay registered. Repeating with a gone Activity: unregister and report
                    // nothing.
                    if (once || !alive) manager.removeUpdates(this);
                    if (!once && !alive) return;
                    callback.onSuccess(toInfo(activity, location));
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                    // A disabled provider is reported as a failure, but the listener stays
                    // registered while the Activity is alive.
                    if (!isAlive(activity)) {
                        manager.removeUpdates(this);
                        return;
                    }
                    callback.onFailure(provider + " disabled");
                }
            };
            // Minimum time 0 and distance 0 ask for every update; the main looper delivers
            // callbacks on the main thread.
            manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * Builds a LocationInfo from a fix: coordinates always, address fields from the first geocoder
     * result only.
     */
    private static LocationInfo toInfo(Context context, Location location) {
        LocationInfo info = new LocationInfo();
        info.setLongitude(location.getLongitude());
        info.setLatitude(location.getLatitude());
        try {
            List<Address> list = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && !list.isEmpty()) {
                Address address = list.get(0);
                info.setCountry(address.getCountryName());
                info.setProvince(address.getAdminArea());
                info.setCity(address.getLocality());
                info.setDistrict(address.getSubLocality());
                info.setStreet(address.getThoroughfare());
                info.setAddress(address.getAddressLine(0));
                info.setCityId(address.getPostalCode());
            }
        } catch (IOException ignored) {
            // 无地址解析时只有经纬度
        }
        return info;
    }

}
