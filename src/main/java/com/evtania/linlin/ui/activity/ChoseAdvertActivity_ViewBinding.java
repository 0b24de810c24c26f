/*
 * Binds ChoseAdvertActivity's list and empty image by id. It forwards each list item tap to the
 * activity's onItemClick, along with the parent, row view, position and id. The list is kept so
 * that unbind can remove its item-click listener. unbind also nulls the activity's fields, and it
 * throws IllegalStateException if called a second time.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class ChoseAdvertActivity_ViewBinding implements Unbinder {
	private ChoseAdvertActivity target;

	private View listItemClickView;

	public ChoseAdvertActivity_ViewBinding(final ChoseAdvertActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.choseadvert_listview, "field 'choseadvertListview' and method 'onItemClick'");
		target.choseadvertListview = Utils.castView(view, R.id.choseadvert_listview, "field 'choseadvertListview'", ListView.class);
		// Stored as a plain View, and unbind casts it back to AdapterView to clear the listener.
		listItemClickView = view;
		((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				target.onItemClick(parent, itemView, position, id);
			}
		});
		target.choseadvertNull = Utils.findRequiredViewAsType(source, R.id.choseadvert_null, "field 'choseadvertNull'", ImageView.class);
	}

	@Override
	public void unbind() {
		ChoseAdvertActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.choseadvertListview = null;
		target.choseadvertNull = null;

		((AdapterView<?>) listItemClickView).setOnItemClickListener(null);
		listItemClickView = null;
	}
}
