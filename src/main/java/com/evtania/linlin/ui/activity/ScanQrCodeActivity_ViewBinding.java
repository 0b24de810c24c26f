/*
 * Binds ScanQrCodeActivity's two annotated view fields from the inflated layout and clears them
 * again on unbind.
 */
package com.evtania.linlin.ui.activity;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.evtania.linlin.zxing.ViewfinderView;

public class ScanQrCodeActivity_ViewBinding implements Unbinder {
  private ScanQrCodeActivity target;

  public ScanQrCodeActivity_ViewBinding(ScanQrCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.scanqrcodeSurface = Utils.findRequiredViewAsType(source, R.id.scanqrcode_surface, "field 'scanqrcodeSurface'", SurfaceView.class);
    target.scanqrcodeSurfaceViewfinder = Utils.findRequiredViewAsType(source, R.id.scanqrcode_surface_viewfinder, "field 'scanqrcodeSurfaceViewfinder'", ViewfinderView.class);
  }

  @Override
  public void unbind() {
    ScanQrCodeActivity target = this.target;
    // A second unbind fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanqrcodeSurface = null;
    target.scanqrcodeSurfaceViewfinder = null;
  }
}
