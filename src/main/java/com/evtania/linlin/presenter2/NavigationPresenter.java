/*
 * Presenter for store details that forwards favorite and detail loads to its model and opens
 * routes in an external map app. Both navigation methods take the start point from LocationManager
 * and check whether the map app's package is installed. If it is, they launch the app with a route
 * URI to the given destination; if not, they open the service's website in a browser. The view
 * must be a Context, because it is cast to one to check packages and to start activities.
 */
package com.evtania.linlin.presenter2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evtania.linlin.base.BasePresenter;
import com.evtania.linlin.base.Model;
import com.evtania.linlin.comm.LocationManager;
import com.evtania.linlin.contract.StoreDetailContract;
import com.evtania.linlin.presenter.StoreDetailPresenter;
import com.evtania.linlin.util.AppUtils;

import java.net.URISyntaxException;

public class NavigationPresenter extends BasePresenter<StoreDetailContract.View, StoreDetailPresenter> implements StoreDetailContract.Presenter {


    @Override
    protected Model createModel() {
        return new StoreDetailPresenter(this);
    }

    public void toggleFavorite(int id, boolean state) {
        model.toggleFavorite(id, state);
    }

    public void loadStoreDetail(int id) {
        model.loadStoreDetail(id);
    }

    public void navigateByBaidu(String latitude, String longitude, String name) {
        double mLat1 = LocationManager.getInstance().getLatitude();
        double mLon1 = LocationManager.getInstance().getLongitude();
        // The view is cast to Context for the package check, so a view that is not a Context
        // throws ClassCastException here.
        boolean installed = AppUtils.isAppInstalled((Context) getView(), "com.baidu.BaiduMap");
        if (installed) {
            StringBuilder sb = new StringBuilder();
            // The origin is the current position and the destination is the given coordinates.
            // Only the name is URI-encoded, so latitude and longitude must already be plain
            // numbers as text.
            sb.append("intent://map/direction?coord_type=gcj02&origin=latlng:");
            sb.append(mLat1);
            sb.append(",");
            sb.append(mLon1);
            sb.append("|name:起点&destination=latlng:");
            sb.append(latitude);
            sb.append(",");
            sb.append(longitude);
            sb.append("|name:");
            sb.append(Uri.encode(name));
            sb.append("&mode=walking&region=&src=linlin|yourAppName");
            sb.append("#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            Intent intent = null;
            try {
                intent = Intent.getIntent(sb.toString());
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            ((Context) getView()).startActivity(intent);
        } else {
            // Without the app installed, a plain VIEW intent opens the map website instead.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("http://map.baidu.com/");
            intent.setData(uri);
            ((Context) getView()).startActivity(intent);
        }
    }

    public void navigateByAmap(String latitude, String longitude, String name) {
        double mLat1 = LocationManager.getInstance().getLatitude();
        double mLon1 = LocationManager.getInstance().getLongitude();

        boolean installed = AppUtils.isAppInstalled((Context) getView(), "com.autonavi.minimap");
        if (installed) {
            StringBuilder sb = new StringBuilder();
            // Route URI for the app with package com.autonavi.minimap: slat and slon are the
            // current position, dlat and dlon are the destination, and sname is left empty.
            sb.append("androidamap://route?sourceApplication=linlin");
            sb.append("&slat=").append(mLat1);
            sb.append("&slon=").append(mLon1);
            sb.append("&sname=");
            sb.append("&dlat=").append(latitude);
            sb.append("&dlon=").append(longitude);
            sb.append("&dname=").append(Uri.encode(name));
            sb.append("&dev=0&m=0&t=1");

            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(sb.toString()));
            ((Context) getView()).startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("http://mobile.amap.com/");
            intent.setData(uri);
            ((Context) getView()).startActivity(intent);
        }
    }
}
