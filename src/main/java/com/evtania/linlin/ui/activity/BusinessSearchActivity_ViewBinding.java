/*
 * Binds BusinessSearchActivity's views by id from a source view and routes clicks on the back and
 * search views to the activity's onClick. The constructor looks up and casts each view, and it
 * keeps the two clickable views so that unbind can detach their listeners. unbind clears the
 * activity's fields and these references. A binder is used only once: a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class BusinessSearchActivity_ViewBinding implements Unbinder {
	private BusinessSearchActivity target;

	private View businessSearchBackView;
	private View businessSearchBtView;

	public BusinessSearchActivity_ViewBinding(final BusinessSearchActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails when the layout has no view with this id, and the string names
		// the field and method in that error.
		view = Utils.findRequiredView(source, R.id.business_search_back, "field 'businessSearchBack' and method 'onClick'");
		target.businessSearchBack = Utils.castView(view, R.id.business_search_back, "field 'businessSearchBack'", ImageView.class);
		businessSearchBackView = view;
		// DebouncingOnClickListener ignores clicks that follow too closely on another one, so a
		// fast double tap runs onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.business_search_bt, "field 'businessSearchBt' and method 'onClick'");
		target.businessSearchBt = Utils.castView(view, R.id.business_search_bt, "field 'businessSearchBt'", TextView.class);
		businessSearchBtView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// findRequiredViewAsType finds the view and casts it in one step, and it fails if the view
		// with this id has a different type.
		target.businessSearchKey = Utils.findRequiredViewAsType(source, R.id.business_search_key, "field 'businessSearchKey'", EditText.class);
		target.businessSearchRecyclerview = Utils.findRequiredViewAsType(source, R.id.business_search_recyclerview, "field 'businessSearchRecyclerview'", LRecyclerView.class);
		target.businessSearchNull = Utils.findRequiredViewAsType(source, R.id.business_search_null, "field 'businessSearchNull'", TextView.class);
	}

	@Override
	public void unbind() {
		BusinessSearchActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is nulled before the fields are cleared, which marks the binder as used.
		this.target = null;

		target.businessSearchBack = null;
		target.businessSearchBt = null;
		target.businessSearchKey = null;
		target.businessSearchRecyclerview = null;
		target.businessSearchNull = null;

		// The listeners are removed so the views stop holding the anonymous listeners, which
		// capture target.
		businessSearchBackView.setOnClickListener(null);
		businessSearchBackView = null;
		businessSearchBtView.setOnClickListener(null);
		businessSearchBtView = null;
	}
}
