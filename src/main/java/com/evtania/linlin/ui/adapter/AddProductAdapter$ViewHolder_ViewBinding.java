/*
 * Looks up the eleven views of an add-product row by resource id and stores each one in the
 * matching field of an AddProductAdapter.ViewHolder, then clears those fields again on unbind. The
 * constructor does every lookup at once, so the holder is usable as soon as it returns. Unbind may
 * run only once; after that the binding is detached and a second call throws.
 */
package com.evtania.linlin.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.widgets.CountEditText;
import com.evtania.linlin.ui.widgets.SwipeMenuView;

public class AddProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private AddProductAdapter.ViewHolder target;

  public AddProductAdapter$ViewHolder_ViewBinding(AddProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires that a view with this id exists under source and has the given class;
    // if not, the call fails with a message built from the quoted field name.
    target.itemAddproductSwipemenuView = Utils.findRequiredViewAsType(source, R.id.item_addproduct_swipemenuview, "field 'itemAddproductSwipemenuView'", SwipeMenuView.class);
    target.itemAddproductContent = Utils.findRequiredViewAsType(source, R.id.item_addproduct_content, "field 'itemAddproductContent'", RelativeLayout.class);
    target.itemAddproductCb = Utils.findRequiredViewAsType(source, R.id.item_addproduct_cb, "field 'itemAddproductCb'", CheckBox.class);
    target.itemAddproductImg = Utils.findRequiredViewAsType(source, R.id.item_addproduct_img, "field 'itemAddproductImg'", ImageView.class);
    target.itemAddproductName = Utils.findRequiredViewAsType(source, R.id.item_addproduct_name, "field 'itemAddproductName'", TextView.class);
    target.itemAddproductClass = Utils.findRequiredViewAsType(source, R.id.item_addproduct_class, "field 'itemAddproductClass'", TextView.class);
    target.itemAddproductPrice = Utils.findRequiredViewAsType(source, R.id.item_addproduct_price, "field 'itemAddproductPrice'", TextView.class);
    target.itemAddproductReduce = Utils.findRequiredViewAsType(source, R.id.item_addproduct_reduce, "field 'itemAddproductReduce'", ImageView.class);
    target.itemAddproductCount = Utils.findRequiredViewAsType(source, R.id.item_addproduct_count, "field 'itemAddproductCount'", CountEditText.class);
    target.itemAddproductAdd = Utils.findRequiredViewAsType(source, R.id.item_addproduct_add, "field 'itemAddproductAdd'", ImageView.class);
    target.itemAddproductDelete = Utils.findRequiredViewAsType(source, R.id.item_addproduct_delete, "field 'itemAddproductDelete'", Button.class);
  }

  @Override
  public void unbind() {
    AddProductAdapter.ViewHolder target = this.target;
    // After the first unbind the target is null, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Detaches the holder from this binding before its fields are cleared.
    this.target = null;

    // Nulling every view field drops the holder's references to the row's views, so they can be
    // freed even if the holder is still referenced.
    target.itemAddproductSwipemenuView = null;
    target.itemAddproductContent = null;
    target.itemAddproductCb = null;
    target.itemAddproductImg = null;
    target.itemAddproductName = null;
    target.itemAddproductClass = null;
    target.itemAddproductPrice = null;
    target.itemAddproductReduce = null;
    target.itemAddproductCount = null;
    target.itemAddproductAdd = null;
    target.itemAddproductDelete = null;
  }
}
