/*
 * Connects SearchGroupMemberFragment to its layout: the constructor finds and casts each view
 * under source and stores it in the fragment's fields. The back, confirm, clean and outside views
 * each get a DebouncingOnClickListener that forwards to the fragment's onClick. unbind clears the
 * fields and listeners, and it may be called only once.
 */
package com.evtania.linlin.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SearchGroupMemberFragment_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; a null value marks the binding as cleared.
     */
    private SearchGroupMemberFragment target;

    public SearchGroupMemberFragment_ViewBinding(SearchGroupMemberFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is missing from source, naming
        // the field and method in the message.
        view = Utils.findRequiredView(source, R.id.search_gm_back, "field 'searchGmBack' and method 'onClick'");
        target.searchGmBack = Utils.castView(view, R.id.search_gm_back, "field 'searchGmBack'", ImageView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The text field gets no click listener here; its text watcher is added in the fragment's
        // initView.
        target.searchGmKey = Utils.findRequiredViewAsType(source, R.id.search_gm_key, "field 'searchGmKey'", EditText.class);
        view = Utils.findRequiredView(source, R.id.search_gm_confirm, "field 'searchGmConfirm' and method 'onClick'");
        target.searchGmConfirm = Utils.castView(view, R.id.search_gm_confirm, "field 'searchGmConfirm'", ImageView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.searchGmRecyclerview = Utils.findRequiredViewAsType(source, R.id.search_gm_recyclerview, "field 'searchGmRecyclerview'", LRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.search_gm_clean, "field 'searchGmClean' and method 'onClick'");
        target.searchGmClean = Utils.castView(view, R.id.search_gm_clean, "field 'searchGmClean'", TextView.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The outside area is bound only for clicks and has no field in the fragment, so only
        // view5 holds a reference to it.
        view = Utils.findRequiredView(source, R.id.search_gm_outside, "method 'onClick'");
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchGroupMemberFragment target = this.target;
        // A second unbind throws instead of failing on the listener removals below.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchGmBack = null;
        target.searchGmKey = null;
        target.searchGmConfirm = null;
        target.searchGmRecyclerview = null;
        target.searchGmClean = null;

        // Each listener captures the fragment, so removing it lets the views let go of the
        // fragment once it is unbound.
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
     * The four views with click listeners, kept so that unbind can reach them after the fields are
     * cleared.
     */
    private View view2, view3, view4, view5;
}
