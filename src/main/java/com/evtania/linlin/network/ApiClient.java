/*
 * Builds Retrofit service proxies for the backend API. One singleton holds a Gson with a fixed
 * date pattern and one lazily built OkHttpClient, so every service from createService shares the
 * same timeouts, disk cache, cookie storage in UserCache and Stetho inspection. The base URL comes
 * from the service interface's BASE_URL field unless the system property overrides it, and
 * responses are decoded by Gson and returned as RxJava 2 types.
 */
package com.evtania.linlin.network;

import com.evtania.linlin.app.LLApplication;
import com.evtania.linlin.comm.UserCache;
import com.evtania.linlin.util.FileHelper;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ApiClient 与后台交互 Service
 */
public class ApiClient {

    /**
     * System property that overrides the service's BASE_URL (the start and the tests point it at
     * the local stand-in server); unset, BASE_URL is used.
     */
    public static final String BASE_URL_PROPERTY = "linlin.api.base_url";

    private final Gson gson;

    private OkHttpClient httpClient;

    private ApiClient() {
        // Date fields are parsed and written with the pattern yyyy-MM-dd HH:mm:ss for every
        // service built here.
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    }

    private static class SingletonHolder {
        private static final ApiClient instance = new ApiClient();
    }

    public static ApiClient getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The service interface must declare a public static String field BASE_URL, which is read by
     * reflection. Each call builds a new Retrofit instance on one shared OkHttpClient.
     */
    public <S> S createService(Class<S> serviceClass) {
        String baseUrl = "";
        try {
            // The field is static, so the object passed to get is ignored; a missing or
            // inaccessible field only prints a stack trace, and the system property, if set, still
            // supplies the URL.
            baseUrl = (String) serviceClass.getField("BASE_URL").get(serviceClass);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.getMessage();
            e.printStackTrace();
        }
        baseUrl = System.getProperty(BASE_URL_PROPERTY, baseUrl);

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }


    /**
     * Synchronized so concurrent first calls build just one client; every service therefore shares
     * its cache directory and cookie jar.
     */
    private synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = buildHttpClient();
        }
        return httpClient;
    }

    private OkHttpClient buildHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);

        File httpCacheDirectory = new File(FileHelper.getCacheDir(LLApplication.getInstance()), "OkHttpCache");
        // The disk cache is capped at 10 * 1024 * 1024 = 10,485,760 bytes, in the OkHttpCache
        // folder under the app cache directory.
        Cache cache = new Cache(httpCacheDirectory, 10 * 1024 * 1024);
        builder.cache(cache);
        // The URL is not consulted: cookies from every response go to UserCache, and every request
        // is sent with whatever UserCache returns.
        builder.cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                UserCache.saveCookies(list);
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                return UserCache.loadCookies();
            }
        });
        // As a network interceptor it sees only requests that actually reach the network, not
        // responses served from the cache.
        builder.addNetworkInterceptor(new StethoInterceptor());
        return builder.build();
    }

}
