/*
 * Keeps cookies as one string set in Preferences under the cookies key, one line per cookie: its
 * domain, a tab, then its Set-Cookie text. Loading parses each line and drops expired ones, and
 * saving loads the current list, merges the new cookies by name and rewrites the whole set. Both
 * run under the class lock, so one save's merge can't interleave with another's. The last browser
 * URL is stored as a plain string beside it.
 */
package com.evtania.linlin.comm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * The session cookies of every request, kept across runs, and the last page the browser opened.
 */
public class UserCache {

    private static final String KEY_COOKIES = "cookies";
    private static final String KEY_LAST_URL = "last_url";

    /**
     * Never null: OkHttp needs a list.
     */
    public static synchronized List<Cookie> loadCookies() {
        List<Cookie> cookies = new ArrayList<>();
        for (String line : Preferences.getInstance().getStringSet(KEY_COOKIES, new HashSet<String>())) {
            // Each line is "domain<TAB>Set-Cookie value"
            String[] parts = line.split("\t", 2);
            // The split's limit of 2 leaves any later tabs inside parts[1], the cookie text.
            HttpUrl url = HttpUrl.parse("http://" + parts[0] + "/");
            Cookie cookie = url == null ? null : Cookie.parse(url, parts[1]);
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    /**
     * A cookie replaces the one of the same name; an expired one removes it.
     */
    public static synchronized void saveCookies(List<Cookie> list) {
        List<Cookie> cookies = loadCookies();
        for (Cookie cookie : list) {
            // Walking backwards means removing index i doesn't shift an unchecked match into it;
            // names match regardless of domain.
            for (int i = cookies.size() - 1; i >= 0; i--) {
                if (cookies.get(i).name().equals(cookie.name())) {
                    cookies.remove(i);
                }
            }
            // An already expired cookie thus only deletes its namesake.
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                cookies.add(cookie);
            }
        }
        store(cookies);
    }

    public static synchronized void resetCookies(Context context) {
        store(new ArrayList<Cookie>());
    }

    public static void saveLastUrl(Context context, String url) {
        Preferences.getInstance().putString(KEY_LAST_URL, url);
    }

    private static void store(List<Cookie> cookies) {
        Set<String> lines = new HashSet<>();
        for (Cookie cookie : cookies) {
            lines.add(cookie.domain() + "\t" + cookie.toString());
        }
        Preferences.getInstance().putStringSet(KEY_COOKIES, lines);
    }
}
