/*
 * Connects IdCardAuthActivity's annotated view fields and its onClick handler to the inflated
 * layout, and undoes that in unbind. The constructor looks up each id in source and assigns the
 * result to the matching field on the target. For the eight clickable ids it keeps the view and
 * installs a DebouncingOnClickListener that forwards to target.onClick, so the activity's switch
 * on view id sees every tap. unbind clears the target's fields and those listeners, and a second
 * call throws IllegalStateException.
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

/**
 * 身份认证
 */

public class IdCardAuthActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already cleared.
   */
  private IdCardAuthActivity target;

  /**
   * faceView and the seven View fields after it are kept only so unbind can remove their click
   * listeners.
   */
  private View faceView;

  private View faceDelView;

  private View backView;

  private View backDelView;

  private View realpersonView;

  private View realpersonDelView;

  private View submitView;

  private View previewView;

  public IdCardAuthActivity_ViewBinding(final IdCardAuthActivity target, View source) {
    this.target = target;

    View view;
    // Views that are fields only, with no click handler, are found and typed in one step. The
    // quoted description is what ButterKnife reports if the id is missing or the view has the
    // wrong type.
    target.idcardauthName = Utils.findRequiredViewAsType(source, R.id.idcardauth_name, "field 'idcardauthName'", EditText.class);
    target.idcardauthNameIv = Utils.findRequiredViewAsType(source, R.id.idcardauth_name_iv, "field 'idcardauthNameIv'", ImageView.class);
    target.idcardauthIdcard = Utils.findRequiredViewAsType(source, R.id.idcardauth_idcard, "field 'idcardauthIdcard'", EditText.class);
    target.idcardauthIdcardIv = Utils.findRequiredViewAsType(source, R.id.idcardauth_idcard_iv, "field 'idcardauthIdcardIv'", ImageView.class);
    // Clickable views are found first and cast separately, because the untyped view is also stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.idcardauth_face, "field 'idcardauthFace' and method 'onClick'");
    target.idcardauthFace = Utils.castView(view, R.id.idcardauth_face, "field 'idcardauthFace'", ImageView.class);
    faceView = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps, so a double tap on a slot does
    // not open the gallery twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.idcardauth_face_del, "field 'idcardauthFaceDel' and method 'onClick'");
    target.idcardauthFaceDel = Utils.castView(view, R.id.idcardauth_face_del, "field 'idcardauthFaceDel'", ImageView.class);
    faceDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.idcardauth_back, "field 'idcardauthBack' and method 'onClick'");
    target.idcardauthBack = Utils.castView(view, R.id.idcardauth_back, "field 'idcardauthBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.idcardauth_back_del, "field 'idcardauthBackDel' and method 'onClick'");
    target.idcardauthBackDel = Utils.castView(view, R.id.idcardauth_back_del, "field 'idcardauthBackDel'", ImageView.class);
    backDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.idcardauth_realperson, "field 'idcardauthRealperson' and method 'onClick'");
    target.idcardauthRealperson = Utils.castView(view, R.id.idcardauth_realperson, "field 'idcardauthRealperson'", ImageView.class);
    realpersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.idcardauth_realperson_del, "field 'idcardauthRealpersonDel' and method 'onClick'");
    target.idcardauthRealpersonDel = Utils.castView(view, R.id.idcardauth_realperson_del, "field 'idcardauthRealpersonDel'", ImageView.class);
    realpersonDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.idcardauth_submit, "field 'idcardauthSubmit' and method 'onClick'");
    target.idcardauthSubmit = Utils.castView(view, R.id.idcardauth_submit, "field 'idcardauthSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two labels are only relabelled in initView and take no clicks, so they are bound as
    // fields alone.
    target.idcardauthIdcardTv = Utils.findRequiredViewAsType(source, R.id.idcardauth_idcard_tv, "field 'idcardauthIdcardTv'", TextView.class);
    target.idcardauthHint = Utils.findRequiredViewAsType(source, R.id.idcardauth_hint, "field 'idcardauthHint'", TextView.class);
    // The preview is bound last, but onClick handles it like the other ids.
    view = Utils.findRequiredView(source, R.id.idcardauth_preview, "field 'idcardauthPreview' and method 'onClick'");
    target.idcardauthPreview = Utils.castView(view, R.id.idcardauth_preview, "field 'idcardauthPreview'", ImageView.class);
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable for clearing its fields after this.target is set
    // to null.
    IdCardAuthActivity target = this.target;
    // A second unbind fails fast instead of hitting the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields keeps them from holding detached views after unbinding.
    target.idcardauthName = null;
    target.idcardauthNameIv = null;
    target.idcardauthIdcard = null;
    target.idcardauthIdcardIv = null;
    target.idcardauthFace = null;
    target.idcardauthFaceDel = null;
    target.idcardauthBack = null;
    target.idcardauthBackDel = null;
    target.idcardauthRealperson = null;
    target.idcardauthRealpersonDel = null;
    target.idcardauthSubmit = null;
    target.idcardauthIdcardTv = null;
    target.idcardauthHint = null;
    target.idcardauthPreview = null;

    // Removing each listener drops its reference to the activity, and the view field is nulled
    // afterwards.
    faceView.setOnClickListener(null);
    faceView = null;
    faceDelView.setOnClickListener(null);
    faceDelView = null;
    backView.setOnClickListener(null);
    backView = null;
    backDelView.setOnClickListener(null);
    backDelView = null;
    realpersonView.setOnClickListener(null);
    realpersonView = null;
    realpersonDelView.setOnClickListener(null);
    realpersonDelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    previewView.setOnClickListener(null);
    previewView = null;
  }
}
