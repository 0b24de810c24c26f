/*
 * Connects ReservationFragment to its layout: the constructor finds each view by id under source,
 * casts it, and stores it in the fragment's fields. The four action views (select-all box, its
 * label, delete, confirm) also get a DebouncingOnClickListener, which collapses rapid repeated
 * taps and forwards them to the fragment's onClick. unbind reverses this by clearing the fields
 * and listeners, and it may be called only once.
 */
package com.evtania.linlin.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.widgets.ELVInScrollView;

public class ReservationFragment_ViewBinding implements Unbinder {
    /**
     * Keeps the fragment until unbind; a null value here marks the binding as cleared.
     */
    private ReservationFragment target;

    public ReservationFragment_ViewBinding(ReservationFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has the wrong type, and the description string names the field in that message.
        target.reservationScrollview = Utils.findRequiredViewAsType(source, R.id.reservation_scrollview, "field 'reservationScrollview'", ScrollView.class);
        target.reservationExpandablelistview = Utils.findRequiredViewAsType(source, R.id.reservation_expandablelistview, "field 'reservationExpandablelistview'", ELVInScrollView.class);
        // Found and cast in two steps because this one view is both stored in a field and given a
        // click listener; the description mentions both uses.
        view = Utils.findRequiredView(source, R.id.reservation_allcheck, "field 'reservationAllcheck' and method 'onClick'");
        target.reservationAllcheck = Utils.castView(view, R.id.reservation_allcheck, "field 'reservationAllcheck'", CheckBox.class);
        // Kept in its own field so that unbind can still remove the listener after the fragment's
        // fields have been set to null.
        view2 = view;
        // The listener captures the fragment, so the fragment stays reachable from the view until
        // unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reservation_allcheck_tv, "field 'reservationAllcheckTv' and method 'onClick'");
        target.reservationAllcheckTv = Utils.castView(view, R.id.reservation_allcheck_tv, "field 'reservationAllcheckTv'", TextView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views: they are stored in fields but get no listener.
        target.reservationPriceTotal = Utils.findRequiredViewAsType(source, R.id.reservation_price_total, "field 'reservationPriceTotal'", TextView.class);
        target.reservationProductTotal = Utils.findRequiredViewAsType(source, R.id.reservation_product_total, "field 'reservationProductTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.reservation_delete, "field 'reservationDelete' and method 'onClick'");
        target.reservationDelete = Utils.castView(view, R.id.reservation_delete, "field 'reservationDelete'", TextView.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reservation_confirm, "field 'reservationConfirm' and method 'onClick'");
        target.reservationConfirm = Utils.castView(view, R.id.reservation_confirm, "field 'reservationConfirm'", TextView.class);
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.reservationRl = Utils.findRequiredViewAsType(source, R.id.reservation_rl, "field 'reservationRl'", RelativeLayout.class);
        target.reservationNoOrder = Utils.findRequiredViewAsType(source, R.id.reservation_no_order, "field 'reservationNoOrder'", ImageView.class);
        target.reservationSwiperefresh = Utils.findRequiredViewAsType(source, R.id.reservation_swiperefresh, "field 'reservationSwiperefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ReservationFragment target = this.target;
        // A second unbind throws instead of failing on the listener removals below.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reservationScrollview = null;
        target.reservationExpandablelistview = null;
        target.reservationAllcheck = null;
        target.reservationAllcheckTv = null;
        target.reservationPriceTotal = null;
        target.reservationProductTotal = null;
        target.reservationDelete = null;
        target.reservationConfirm = null;
        target.reservationRl = null;
        target.reservationNoOrder = null;
        target.reservationSwiperefresh = null;

        // Removing each listener drops the view's reference to the fragment captured in it.
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
    }

    /**
     * The four views with click listeners, in the order they were bound.
     */
    private View view2, view3, view4, view5;
}
