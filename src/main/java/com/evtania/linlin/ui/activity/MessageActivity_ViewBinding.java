/*
 * Connects MessageActivity's fields to views in an inflated layout and sends taps on the back
 * button, the four tab labels and the right-hand icon to its onClick. The constructor finds each
 * required view by id, casts it where a widget type is declared and stores it on the target. For
 * the six clickable views it also keeps the raw view here, so unbind can detach those listeners
 * after the target's fields are cleared. Construct once and unbind at most once; a second unbind
 * throws.
 */
package com.evtania.linlin.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to refuse running twice.
   */
  private MessageActivity target;

  /**
   * These six fields hold the clickable views apart from the activity's fields, so listeners can
   * still be removed after those fields are nulled.
   */
  private View viewMessageBack;

  private View viewMessageMessage;

  private View viewMessageMyGroup;

  private View viewMessageNearby;

  private View viewMessageAttention;

  private View viewMessageRightImg;

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate so the raw View can also carry the click listener. A missing id
    // or wrong type raises an exception that names the field.
    view = Utils.findRequiredView(source, R.id.message_back, "field 'messageBack' and method 'onClick'");
    target.messageBack = Utils.castView(view, R.id.message_back, "field 'messageBack'", ImageView.class);
    viewMessageBack = view;
    // Every listener in this constructor calls the one onClick, which switches on v.getId() to
    // tell the six views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no cast and no listener.
    target.messageCenterView = Utils.findRequiredView(source, R.id.message_center_view, "field 'messageCenterView'");
    view = Utils.findRequiredView(source, R.id.message_message, "field 'messageMessage' and method 'onClick'");
    target.messageMessage = Utils.castView(view, R.id.message_message, "field 'messageMessage'", TextView.class);
    viewMessageMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_my_group, "field 'messageMyGroup' and method 'onClick'");
    target.messageMyGroup = Utils.castView(view, R.id.message_my_group, "field 'messageMyGroup'", TextView.class);
    viewMessageMyGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_nearby, "field 'messageNearby' and method 'onClick'");
    target.messageNearby = Utils.castView(view, R.id.message_nearby, "field 'messageNearby'", TextView.class);
    viewMessageNearby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_attention, "field 'messageAttention' and method 'onClick'");
    target.messageAttention = Utils.castView(view, R.id.message_attention, "field 'messageAttention'", TextView.class);
    viewMessageAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_rightimg, "field 'messageRightImg' and method 'onClick'");
    target.messageRightImg = Utils.castView(view, R.id.message_rightimg, "field 'messageRightImg'", ImageView.class);
    viewMessageRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three are only stored on the activity; none gets a listener, so none needs a private
    // reference for unbind.
    target.messageTriangle = Utils.findRequiredViewAsType(source, R.id.message_triangle, "field 'messageTriangle'", RelativeLayout.class);
    target.messageTitleRl = Utils.findRequiredViewAsType(source, R.id.message_title_rl, "field 'messageTitleRl'", RelativeLayout.class);
    target.messageViewpager = Utils.findRequiredViewAsType(source, R.id.message_viewpager, "field 'messageViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // Clearing this.target right after the check makes any later unbind call hit the same
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten activity fields are nulled so the activity holds no views after unbinding.
    target.messageBack = null;
    target.messageCenterView = null;
    target.messageMessage = null;
    target.messageMyGroup = null;
    target.messageNearby = null;
    target.messageAttention = null;
    target.messageRightImg = null;
    target.messageTriangle = null;
    target.messageTitleRl = null;
    target.messageViewpager = null;

    // Detaching the listeners releases the anonymous listeners, each of which holds the activity.
    viewMessageBack.setOnClickListener(null);
    viewMessageBack = null;
    viewMessageMessage.setOnClickListener(null);
    viewMessageMessage = null;
    viewMessageMyGroup.setOnClickListener(null);
    viewMessageMyGroup = null;
    viewMessageNearby.setOnClickListener(null);
    viewMessageNearby = null;
    viewMessageAttention.setOnClickListener(null);
    viewMessageAttention = null;
    viewMessageRightImg.setOnClickListener(null);
    viewMessageRightImg = null;
  }
}
