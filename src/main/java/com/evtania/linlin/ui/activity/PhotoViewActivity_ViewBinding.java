/*
 * Binds PhotoViewActivity's photoviewImg field to its view, and sends taps on that view to the
 * activity's onClick, which finishes the activity. unbind clears the field and the listener, and
 * is allowed once.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.evtania.linlin.R;

public class PhotoViewActivity_ViewBinding implements Unbinder {
	private PhotoViewActivity target;

	private View photoView;

	public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View
			source) {
		this.target = target;

		View view;
		// The image is both the bound field and the click target, so it is found once and cast.
		// The error text names both uses.
		view = Utils.findRequiredView(source, R.id.photoview_img, "field " +
				"'photoviewImg' and method 'onClick'");
		target.photoviewImg = Utils.castView(view, R.id.photoview_img,
				"field 'photoviewImg'", PhotoView.class);
		photoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		PhotoViewActivity target = this.target;
		// target is cleared right after this check, so calling unbind a second time throws.
		if (target == null) throw new IllegalStateException("Bindings already " +
				"cleared.");
		this.target = null;

		target.photoviewImg = null;

		photoView.setOnClickListener(null);
		photoView = null;
	}
}
