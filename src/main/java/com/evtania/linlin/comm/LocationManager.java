package com.evtania.linlin.comm;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.evtania.linlin.app.LLApplication;
import com.evtania.linlin.callback.LocationCallback;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Where the user is: one fix from Android's own location service, turned into an AMapLocation
 * with the city and address that Android's geocoder finds for it. Values stay from the last fix;
 * before the first one the city is null.
 */
public class LocationManager {

    private static final LocationManager INSTANCE = new LocationManager();

    /**
     * Callbacks of one request: they hear the next fix only.
     */
    private final List<LocationCallback> pending = new ArrayList<>();
    private AMapLocation location;

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks for a fix; the callback, when given, hears how it went.
     */
    public void start(LocationCallback callback) {
        startLocation(callback);
    }

    public void startLocation(LocationCallback callback) {
        if (callback != null) {
            synchronized (pending) {
                pending.add(callback);
            }
        }
        Context context = LLApplication.getInstance();
        final android.location.LocationManager service =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            String provider = service.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                    ? android.location.LocationManager.GPS_PROVIDER
                    : android.location.LocationManager.NETWORK_PROVIDER;
            if (!service.isProviderEnabled(provider)) {
                notifyUnavailable();
                return;
            }
            service.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(final Location fix) {
                    // The geocoder may wait on the network, so it runs off the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            onFix(fix);
                        }
                    }).start();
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
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            Logger.e(e, "location permission");
            notifyUnavailable();
        }
    }

    /**
     * The callback hears the fix there is at once; before the first fix, it hears the next one,
     * which this asks for.
     */
    public void addLocationCallback(LocationCallback callback) {
        if (location == null) {
            startLocation(callback);
        } else if (location.getCity() != null) {
            callback.onLocationSuccess(location);
        } else {
            callback.onLocationFailure(location);
        }
    }

    /**
     * Names the fix on the calling thread, then hands it to the callbacks on the main thread.
     */
    private void onFix(Location fix) {
        final AMapLocation result = new AMapLocation(fix);
        try {
            List<Address> addresses = new Geocoder(LLApplication.getInstance(), Locale.CHINA)
                    .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                result.setCity(address.getLocality());
                result.setCityCode(address.getPostalCode());
                result.setAddress(address.getAddressLine(0));
            }
        } catch (IOException e) {
            Logger.e(e, "geocoder");
        }
        // A fix the geocoder can't name keeps no city or city code (null, not AMapLocation's "").
        if (TextUtils.isEmpty(result.getCity())) {
            result.setCity(null);
        }
        if (TextUtils.isEmpty(result.getCityCode())) {
            result.setCityCode(null);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                location = result;
                for (LocationCallback callback : callbacksCopy()) {
                    if (result.getCity() != null) {
                        callback.onLocationSuccess(result);
                    } else {
                        callback.onLocationFailure(result);
                    }
                }
            }
        });
    }

    /**
     * No fix can come: each waiting caller hears so, then the request ends as a failure.
     */
    private void notifyUnavailable() {
        for (LocationCallback callback : callbacksCopy()) {
            callback.onLocationUnavailable();
            callback.onLocationFailure(location);
        }
    }

    private List<LocationCallback> callbacksCopy() {
        synchronized (pending) {
            List<LocationCallback> copy = new ArrayList<>(pending);
            pending.clear();
            return copy;
        }
    }

    /**
     * True until the first fix has come: a caller then asks for one before it uses the values.
     */
    public boolean shouldLocate() {
        return location == null;
    }

    public boolean isLocationMissing() {
        return shouldLocate();
    }

    public double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    public String getCity() {
        return location == null ? null : location.getCity();
    }

    public String getCityCode() {
        return location == null ? null : location.getCityCode();
    }

    public String getAddress() {
        return location == null ? null : location.getAddress();
    }
}
