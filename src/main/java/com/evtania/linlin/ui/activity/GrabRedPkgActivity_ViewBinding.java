/*
 * Connects a GrabRedPkgActivity to its layout by finding the empty image, the grid, the refresh
 * button and the content frame under the given root. Grid item taps go to onItemClick and refresh
 * clicks go to onClick. unbind clears the fields and both listeners, and a second call throws.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class GrabRedPkgActivity_ViewBinding implements Unbinder {
  private GrabRedPkgActivity target;

  /**
   * Kept so that unbind can remove the click listener from the refresh button.
   */
  private View viewGrabredpkgRefresh;

  /**
   * Kept as a plain View so that unbind can cast it back and clear the grid's item listener.
   */
  private View viewGrabredpkgGridview;

  public GrabRedPkgActivity_ViewBinding(final GrabRedPkgActivity target, View source) {
    this.target = target;

    View view;
    target.grabredpkgNull = Utils.findRequiredViewAsType(source, R.id.grabredpkg_null, "field 'grabredpkgNull'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.grabredpkg_gridview, "field 'grabredpkgGridview' and method 'onItemClick'");
    target.grabredpkgGridview = Utils.castView(view, R.id.grabredpkg_gridview, "field 'grabredpkgGridview'", GridView.class);
    viewGrabredpkgGridview = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    // The description string names both the field and the onClick method, so an error about a
    // missing refresh view tells which binding failed.
    view = Utils.findRequiredView(source, R.id.grabredpkg_refresh, "field 'grabredpkgRefresh' and method 'onClick'");
    target.grabredpkgRefresh = Utils.castView(view, R.id.grabredpkg_refresh, "field 'grabredpkgRefresh'", Button.class);
    viewGrabredpkgRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.grabredpkgContent = Utils.findRequiredViewAsType(source, R.id.grabredpkg_content, "field 'grabredpkgContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GrabRedPkgActivity target = this.target;
    // target is set to null below, so calling unbind twice ends here with an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grabredpkgNull = null;
    target.grabredpkgGridview = null;
    target.grabredpkgRefresh = null;
    target.grabredpkgContent = null;

    ((AdapterView<?>) viewGrabredpkgGridview).setOnItemClickListener(null);
    viewGrabredpkgGridview = null;
    viewGrabredpkgRefresh.setOnClickListener(null);
    viewGrabredpkgRefresh = null;
  }
}
