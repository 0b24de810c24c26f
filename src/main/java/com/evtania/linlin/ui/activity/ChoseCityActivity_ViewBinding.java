/*
 * Binds ChoseCityActivity's located-city text, city list, side bar and content layout by id. Taps
 * on the located-city text go through a debouncing listener to the activity's onClick. Only that
 * text view is kept for unbind, which detaches its listener and nulls the four activity fields.
 * unbind throws IllegalStateException if the binder was already unbound.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.widgets.WaveSideBar;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ChoseCityActivity_ViewBinding implements Unbinder {
	private ChoseCityActivity target;

	private View locationCityView;

	public ChoseCityActivity_ViewBinding(final ChoseCityActivity target, View source) {
		this.target = target;

		View view;
		// The description string is used in the error raised when the id is missing or the view
		// has the wrong type.
		view = Utils.findRequiredView(source, R.id.chosecity_locationcity, "field 'chosecityLocationcity' and method 'onClick'");
		target.chosecityLocationcity = Utils.castView(view, R.id.chosecity_locationcity, "field 'chosecityLocationcity'", TextView.class);
		locationCityView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// Each findRequiredViewAsType call finds the view and casts it, and fails if the view
		// under that id has a different type.
		target.chosecityRecyclerview = Utils.findRequiredViewAsType(source, R.id.chosecity_recyclerview, "field 'chosecityRecyclerview'", LRecyclerView.class);
		target.chosecitySlidebar = Utils.findRequiredViewAsType(source, R.id.chosecity_slidebar, "field 'chosecitySlidebar'", WaveSideBar.class);
		target.chosecityContent = Utils.findRequiredViewAsType(source, R.id.chosecity_content, "field 'chosecityContent'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		ChoseCityActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.chosecityLocationcity = null;
		target.chosecityRecyclerview = null;
		target.chosecitySlidebar = null;
		target.chosecityContent = null;

		// Removing the listener releases the anonymous DebouncingOnClickListener, which captures
		// target.
		locationCityView.setOnClickListener(null);
		locationCityView = null;
	}
}
