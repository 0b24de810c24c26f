/*
 * Receives a location request's outcome: a located position, a failure, or no location available.
 */
package com.evtania.linlin.callback;

import com.amap.api.location.AMapLocation;

public interface LocationCallback {

    void onLocationSuccess(AMapLocation location);

    void onLocationFailure(AMapLocation location);

    void onLocationUnavailable();

}
