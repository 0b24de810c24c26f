/*
 * Binds ChoseConditionActivity's single list by id and forwards its item taps to the activity's
 * onItemClick. The list is stored as listItemClickView so that unbind can clear its item-click
 * listener after nulling the activity's field. A second unbind throws IllegalStateException
 * because target is already null.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class ChoseConditionActivity_ViewBinding implements Unbinder {
	private ChoseConditionActivity target;

	private View listItemClickView;

	public ChoseConditionActivity_ViewBinding(final ChoseConditionActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the layout has no view with this id, and the error names the
		// field and method given in this string.
		view = Utils.findRequiredView(source, R.id.chose_condition_listview, "field 'choseConditionListview' and method 'onItemClick'");
		target.choseConditionListview = Utils.castView(view, R.id.chose_condition_listview, "field 'choseConditionListview'", ListView.class);
		// Kept as a plain View, and unbind casts it back to AdapterView to remove the listener.
		listItemClickView = view;
		((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				target.onItemClick(parent, itemView, position, id);
			}
		});
	}

	@Override
	public void unbind() {
		ChoseConditionActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.choseConditionListview = null;

		((AdapterView<?>) listItemClickView).setOnItemClickListener(null);
		listItemClickView = null;
	}
}
