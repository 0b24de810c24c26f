/*
 * Stand-in for RongCloud IMKit (io.rong.imkit), which is not served. Only the members this app's
 * callers use.
 */
package io.rong.imkit.plugin.location;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import io.rong.message.LocationMessage;

/**
 * Shows a place (extra "location", a LocationMessage): its address and coordinates. This kit draws
 * no map.
 */
public class AMapPreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationMessage location = getIntent().getParcelableExtra("location");
        TextView view = new TextView(this);
        view.setText(location.getPoi() + "\n" + location.getLat() + ", " + location.getLng());
        setContentView(view);
    }
}
