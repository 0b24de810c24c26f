/*
 * Connects the quick-register layout to the activity: for each required view the constructor finds
 * it under the given root, casts it, stores it in the matching activity field and, for the
 * clickable ones, attaches a listener that forwards to the activity's onClick or onItemClick.
 * Views that carry a listener are also kept in this object's own fields so unbind can detach the
 * listeners after the activity's fields are cleared. unbind works only once and must follow the
 * constructor.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class QuickRegisterTwoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private QuickRegisterTwoActivity target;

  /**
   * This field and the five View fields below it hold the same views as the activity's clickable
   * fields and exist only so unbind can remove their listeners.
   */
  private View viewCancle;

  private View viewKey;

  private View viewListview;

  private View viewAllcheck;

  private View viewAllcheckTv;

  private View viewNext;

  /**
   * source is the root searched for every id; a missing or wrongly typed view makes the Utils
   * lookups throw, and the description string names the field and method for that error.
   */
  public QuickRegisterTwoActivity_ViewBinding(final QuickRegisterTwoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.quickregistertow_cancle, "field 'quickregistertowCancle' and method 'onClick'");
    target.quickregistertowCancle = Utils.castView(view, R.id.quickregistertow_cancle, "field 'quickregistertowCancle'", TextView.class);
    viewCancle = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view on, so the
    // activity's onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.quickregistertow_key, "field 'quickregistertowKey' and method 'onClick'");
    target.quickregistertowKey = Utils.castView(view, R.id.quickregistertow_key, "field 'quickregistertowKey'", EditText.class);
    viewKey = view;
    // The EditText also gets a click listener; that is how a tap on the key field reaches onClick
    // and shows the cancel button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a handler are found and cast in one call and are not kept here.
    target.quickregistertowSearchResult = Utils.findRequiredViewAsType(source, R.id.quickregistertow_search_result, "field 'quickregistertowSearchResult'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.quickregistertow_listview, "field 'quickregistertowListview' and method 'onItemClick'");
    target.quickregistertowListview = Utils.castView(view, R.id.quickregistertow_listview, "field 'quickregistertowListview'", ListView.class);
    viewListview = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    target.quickregistertowSearchNull = Utils.findRequiredViewAsType(source, R.id.quickregistertow_search_null, "field 'quickregistertowSearchNull'", TextView.class);
    target.quickregistertowNull = Utils.findRequiredViewAsType(source, R.id.quickregistertow_null, "field 'quickregistertowNull'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.quickregistertow_allcheck, "field 'quickregistertowAllcheck' and method 'onClick'");
    target.quickregistertowAllcheck = Utils.castView(view, R.id.quickregistertow_allcheck, "field 'quickregistertowAllcheck'", CheckBox.class);
    viewAllcheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.quickregistertow_allcheck_tv, "field 'quickregistertowAllcheckTv' and method 'onClick'");
    target.quickregistertowAllcheckTv = Utils.castView(view, R.id.quickregistertow_allcheck_tv, "field 'quickregistertowAllcheckTv'", TextView.class);
    viewAllcheckTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.quickregistertowPriceTotal = Utils.findRequiredViewAsType(source, R.id.quickregistertow_price_total, "field 'quickregistertowPriceTotal'", TextView.class);
    target.quickregistertowProductTotal = Utils.findRequiredViewAsType(source, R.id.quickregistertow_product_total, "field 'quickregistertowProductTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quickregistertow_next, "field 'quickregistertowNext' and method 'onClick'");
    target.quickregistertowNext = Utils.castView(view, R.id.quickregistertow_next, "field 'quickregistertowNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.quickregistertowBottom = Utils.findRequiredViewAsType(source, R.id.quickregistertow_bottom, "field 'quickregistertowBottom'", RelativeLayout.class);
    target.quickregistertowRecyclerview = Utils.findRequiredViewAsType(source, R.id.quickregistertow_recyclerview, "field 'quickregistertowRecyclerview'", LRecyclerView.class);
    target.quickregistertowContent = Utils.findRequiredViewAsType(source, R.id.quickregistertow_content, "field 'quickregistertowContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QuickRegisterTwoActivity target = this.target;
    // Guards against a second call, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields first drops its references to the views of the destroyed
    // layout.
    target.quickregistertowCancle = null;
    target.quickregistertowKey = null;
    target.quickregistertowSearchResult = null;
    target.quickregistertowListview = null;
    target.quickregistertowSearchNull = null;
    target.quickregistertowNull = null;
    target.quickregistertowAllcheck = null;
    target.quickregistertowAllcheckTv = null;
    target.quickregistertowPriceTotal = null;
    target.quickregistertowProductTotal = null;
    target.quickregistertowNext = null;
    target.quickregistertowBottom = null;
    target.quickregistertowRecyclerview = null;
    target.quickregistertowContent = null;

    // Listeners are removed through the kept references, because the activity's fields were nulled
    // above.
    viewCancle.setOnClickListener(null);
    viewCancle = null;
    viewKey.setOnClickListener(null);
    viewKey = null;
    ((AdapterView<?>) viewListview).setOnItemClickListener(null);
    viewListview = null;
    viewAllcheck.setOnClickListener(null);
    viewAllcheck = null;
    viewAllcheckTv.setOnClickListener(null);
    viewAllcheckTv = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
