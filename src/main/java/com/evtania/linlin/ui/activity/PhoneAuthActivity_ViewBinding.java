/*
 * Binds PhoneAuthActivity's view fields to views found by id under a source view, and routes
 * clicks on the submit view to the activity's onClick. The constructor fills the activity's fields
 * and attaches the click listener. unbind clears those fields, detaches the listener, and may be
 * called only once per binding.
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

public class PhoneAuthActivity_ViewBinding implements Unbinder {
	private PhoneAuthActivity target;

	/**
	 * Kept only so that unbind can remove the click listener. The activity's own phoneauthSubmit
	 * field is nulled separately.
	 */
	private View submitView;

	public PhoneAuthActivity_ViewBinding(final PhoneAuthActivity target, View
			source) {
		this.target = target;

		View view;
		target.phoneauthPhone = Utils.findRequiredViewAsType(source, R.id
				.phoneauth_phone, "field 'phoneauthPhone'", TextView.class);
		target.phoneauthName = Utils.findRequiredViewAsType(source, R.id
				.phoneauth_name, "field 'phoneauthName'", EditText.class);
		target.phoneauthNameIv = Utils.findRequiredViewAsType(source, R.id
				.phoneauth_name_iv, "field 'phoneauthNameIv'", ImageView.class);
		target.phoneauthIdcard = Utils.findRequiredViewAsType(source, R.id
				.phoneauth_idcard, "field 'phoneauthIdcard'", EditText.class);
		target.phoneauthIdcardIv = Utils.findRequiredViewAsType(source, R.id
				.phoneauth_idcard_iv, "field 'phoneauthIdcardIv'", ImageView
				.class);
		// The submit view serves as both a field and a click target, so it is looked up once and
		// then cast. The description string names both uses in the error for a missing view.
		view = Utils.findRequiredView(source, R.id.phoneauth_submit, "field " +
				"'phoneauthSubmit' and method 'onClick'");
		target.phoneauthSubmit = Utils.castView(view, R.id.phoneauth_submit,
				"field 'phoneauthSubmit'", TextView.class);
		submitView = view;
		// Butter Knife's debouncing listener drops repeated clicks that arrive in quick succession
		// before forwarding to the activity.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		PhoneAuthActivity target = this.target;
		// this.target is nulled just below, so a second unbind call fails here instead of clearing
		// fields twice.
		if (target == null) throw new IllegalStateException("Bindings already " +
				"cleared.");
		this.target = null;

		target.phoneauthPhone = null;
		target.phoneauthName = null;
		target.phoneauthNameIv = null;
		target.phoneauthIdcard = null;
		target.phoneauthIdcardIv = null;
		target.phoneauthSubmit = null;

		submitView.setOnClickListener(null);
		submitView = null;
	}
}
