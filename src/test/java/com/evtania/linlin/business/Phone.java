package com.evtania.linlin.business;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.evtania.linlin.AppRunner;
import com.evtania.linlin.bean.response.UserInfoBean;
import com.evtania.linlin.comm.LocationManager;
import com.evtania.linlin.comm.UserCache;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.util.RxBus;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import static org.robolectric.Shadows.shadowOf;

/**
 * Where the phone is and who is signed in, for the business tests: a GPS fix in a city the
 * geocoder names, and a user with a session the stand-in backend knows.
 */
public class Phone {

    /** The geocoder's answer for any point (Robolectric's own answers nothing). */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }

    /**
     * No fix yet, GPS on, and the geocoder names city with its code. The screens of earlier tests
     * stay in memory, so their bus subscriptions and location requests are dropped first.
     */
    public static void in(String city, String cityCode) throws Exception {
        Field location = LocationManager.class.getDeclaredField("location");
        location.setAccessible(true);
        location.set(LocationManager.getInstance(), null);
        Field pending = LocationManager.class.getDeclaredField("pending");
        pending.setAccessible(true);
        ((List<?>) pending.get(LocationManager.getInstance())).clear();
        Field subscriptions = RxBus.class.getDeclaredField("SUBSCRIPTIONS");
        subscriptions.setAccessible(true);
        for (Object owner : new ArrayList<>(((Map<?, ?>) subscriptions.get(null)).keySet())) {
            RxBus.unregister(owner);
        }
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        address.setPostalCode(cityCode);
        CityGeocoder.addresses = Collections.singletonList(address);
        gps().setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
    }

    /** The GPS finds the phone at this point. */
    public static void fix(double latitude, double longitude) {
        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        gps().simulateLocation(fix);
        AppRunner.idle();
    }

    private static org.robolectric.shadows.ShadowLocationManager gps() {
        return shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
    }

    /** Signs userId in: the app's saved user and a session cookie of the stand-in backend. */
    public static void signIn(AppRunner app, int userId) {
        UserManager.getInstance().saveUserInfo(new Gson().fromJson("{\"customerId\":" + userId + "}", UserInfoBean.class));
        String token = app.server.state().login(userId);
        UserCache.saveCookies(Collections.singletonList(
                Cookie.parse(HttpUrl.parse(app.server.getBaseUrl()), "SESSION=" + token + "; Path=/")));
    }
}
