/*
 * Binds QrCodeInfoActivity's five view fields by id, and sends clicks on the save view to the
 * activity's onClick. The save view is held here rather than on the activity, so unbind can detach
 * its listener after clearing the fields. Each binding can be unbound once.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class QrCodeInfoActivity_ViewBinding implements Unbinder {
	private QrCodeInfoActivity target;

	/**
	 * The save button has no field on the activity, so this reference is the only way to reach its
	 * listener later.
	 */
	private View saveView;

	public QrCodeInfoActivity_ViewBinding(final QrCodeInfoActivity target,
										  View
												  source) {
		this.target = target;

		View view;
		target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv,
				"field 'qrCodeIv'", ImageView.class);
		target.qrcodeinfoHead = Utils.findRequiredViewAsType(source, R.id
				.qrcodeinfo_head, "field 'qrcodeinfoHead'", CircleImageView
				.class);
		target.qrcodeinfoName = Utils.findRequiredViewAsType(source, R.id
				.qrcodeinfo_name, "field 'qrcodeinfoName'", TextView.class);
		target.qrcodeinfoDes = Utils.findRequiredViewAsType(source, R.id
				.qrcodeinfo_des, "field 'qrcodeinfoDes'", TextView.class);
		target.qrcodeinfoQrcodeHint = Utils.findRequiredViewAsType(source, R.id
				.qrcodeinfo_qrcode_hint, "field 'qrcodeinfoQrcodeHint'",
				TextView.class);
		// Bound only as a click target, so no cast to a view type is needed.
		view = Utils.findRequiredView(source, R.id.qrcodeinfo_save, "method " +
				"'onClick'");
		saveView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		QrCodeInfoActivity target = this.target;
		// Since target is cleared just after this check, repeated unbind calls throw.
		if (target == null) throw new IllegalStateException("Bindings already " +
				"cleared.");
		this.target = null;

		target.qrCodeIv = null;
		target.qrcodeinfoHead = null;
		target.qrcodeinfoName = null;
		target.qrcodeinfoDes = null;
		target.qrcodeinfoQrcodeHint = null;

		// Detaching the listener keeps the button from calling onClick on an activity whose
		// bindings have been cleared.
		saveView.setOnClickListener(null);
		saveView = null;
	}
}
