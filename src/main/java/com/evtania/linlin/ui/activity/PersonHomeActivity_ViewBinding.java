/*
 * Wires all profile-page views into a PersonHomeActivity and routes clicks on its follow and chat
 * views to the activity's onClick. The constructor looks up every view by id in the source tree,
 * casts it to its field's type and assigns it. Only the two clickable views are also kept here, so
 * that unbind can remove their listeners. unbind nulls every assigned field and may be called
 * once.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.liangfeizc.flowlayout.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the target and the clickable views between construction and unbind.
 */
public class PersonHomeActivity_ViewBinding implements Unbinder {
  private PersonHomeActivity target;

  private View viewUserinfoAttention;

  private View viewUserinfoChat;

  /**
   * Must be given a source tree containing every listed id. A required lookup that finds nothing
   * throws, and its message names the field through the description string.
   */
  public PersonHomeActivity_ViewBinding(final PersonHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup here checks that the found view has the field's type, so a mismatched layout
    // fails at bind time rather than at first use.
    target.userinfoContent = Utils.findRequiredViewAsType(source, R.id.userinfo_content, "field 'userinfoContent'", ScrollView.class);
    target.userinfoHead = Utils.findRequiredViewAsType(source, R.id.userinfo_head, "field 'userinfoHead'", CircleImageView.class);
    target.userinfoShopNameLl = Utils.findRequiredViewAsType(source, R.id.userinfo_shopname_ll, "field 'userinfoShopNameLl'", LinearLayout.class);
    target.userinfoShopname = Utils.findRequiredViewAsType(source, R.id.userinfo_shopname, "field 'userinfoShopname'", TextView.class);
    target.userinfoNickname = Utils.findRequiredViewAsType(source, R.id.userinfo_nickname, "field 'userinfoNickname'", TextView.class);
    target.userinfoTime = Utils.findRequiredViewAsType(source, R.id.userinfo_time, "field 'userinfoTime'", TextView.class);
    target.userinfoDistance = Utils.findRequiredViewAsType(source, R.id.userinfo_distance, "field 'userinfoDistance'", TextView.class);
    target.userinfoLinlinId = Utils.findRequiredViewAsType(source, R.id.userinfo_linlin_id, "field 'userinfoLinlinId'", TextView.class);
    target.userinfoProfile = Utils.findRequiredViewAsType(source, R.id.userinfo_profile, "field 'userinfoProfile'", TextView.class);
    target.userinfoSchool = Utils.findRequiredViewAsType(source, R.id.userinfo_school, "field 'userinfoSchool'", TextView.class);
    target.userinfoIndustry = Utils.findRequiredViewAsType(source, R.id.userinfo_industry, "field 'userinfoIndustry'", TextView.class);
    target.userinfoDepartment = Utils.findRequiredViewAsType(source, R.id.userinfo_department, "field 'userinfoDepartment'", TextView.class);
    target.userinfoJob = Utils.findRequiredViewAsType(source, R.id.userinfo_job, "field 'userinfoJob'", TextView.class);
    target.userinfoTips = Utils.findRequiredViewAsType(source, R.id.userinfo_tips, "field 'userinfoTips'", FlowLayout.class);
    target.userinfoBottom = Utils.findRequiredViewAsType(source, R.id.userinfo_bottom, "field 'userinfoBottom'", LinearLayout.class);
    // Follow and chat both route to the same onClick, which separates them by the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.userinfo_attention, "field 'userinfoAttention' and method 'onClick'");
    target.userinfoAttention = Utils.castView(view, R.id.userinfo_attention, "field 'userinfoAttention'", TextView.class);
    viewUserinfoAttention = view;
    // Debouncing drops a click that arrives right after another, keeping one tap from calling
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_chat, "field 'userinfoChat' and method 'onClick'");
    target.userinfoChat = Utils.castView(view, R.id.userinfo_chat, "field 'userinfoChat'", TextView.class);
    viewUserinfoChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears every field set in the constructor, so the activity no longer refers to its views after
   * this call.
   */
  @Override
  public void unbind() {
    PersonHomeActivity target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userinfoContent = null;
    target.userinfoHead = null;
    target.userinfoShopNameLl = null;
    target.userinfoShopname = null;
    target.userinfoNickname = null;
    target.userinfoTime = null;
    target.userinfoDistance = null;
    target.userinfoLinlinId = null;
    target.userinfoProfile = null;
    target.userinfoSchool = null;
    target.userinfoIndustry = null;
    target.userinfoDepartment = null;
    target.userinfoJob = null;
    target.userinfoTips = null;
    target.userinfoBottom = null;
    target.userinfoAttention = null;
    target.userinfoChat = null;

    // Removing the listeners releases the activity reference that each anonymous listener
    // captured.
    viewUserinfoAttention.setOnClickListener(null);
    viewUserinfoAttention = null;
    viewUserinfoChat.setOnClickListener(null);
    viewUserinfoChat = null;
  }
}
