/*
 * Connects ShopDetailActivity to its inflated layout. The constructor looks up each annotated view
 * in the source view, checks its class and stores it in the matching activity field. It then
 * attaches debounced click listeners to six rows, all forwarding to target.onClick. unbind
 * reverses this once: it drops the target, nulls the activity's view fields and removes the row
 * listeners, and a second call throws. The six row views are held here only so unbind can detach
 * their listeners.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.widgets.ELVInScrollView;
import com.evtania.linlin.ui.widgets.ListViewInScrollView;
import com.liangfeizc.flowlayout.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null in unbind, which is how a repeated unbind is
   * detected.
   */
  private ShopDetailActivity target;

  /**
   * Row views kept after binding so unbind can clear their listeners; every row calls the same
   * onClick, which tells them apart by view id.
   */
  private View drugView;

  private View subsidyDrugView;

  private View phoneView;

  private View addressView;

  private View competenceView;

  private View gradeView;

  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable row lookup.
    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // class, naming the field in the message.
    target.shopdetailView = Utils.findRequiredViewAsType(source, R.id.shopdetail_view, "field 'shopdetailView'", ScrollView.class);
    target.shopdetailBg = Utils.findRequiredViewAsType(source, R.id.shopdetail_bg, "field 'shopdetailBg'", ImageView.class);
    target.shopdetailHead = Utils.findRequiredViewAsType(source, R.id.shopdetail_head, "field 'shopdetailHead'", CircleImageView.class);
    target.shopdetailGrade = Utils.findRequiredViewAsType(source, R.id.shopdetail_grade, "field 'shopdetailGrade'", RatingBar.class);
    target.shopdetailName = Utils.findRequiredViewAsType(source, R.id.shopdetail_name, "field 'shopdetailName'", TextView.class);
    target.shopdetailDrugNum = Utils.findRequiredViewAsType(source, R.id.shopdetail_drug_num, "field 'shopdetailDrugNum'", TextView.class);
    target.shopdetailSubsidyDrugNum = Utils.findRequiredViewAsType(source, R.id.shopdetail_subsidy_drug_num, "field 'shopdetailSubsidyDrugNum'", TextView.class);
    target.shopdetailFavorableRate = Utils.findRequiredViewAsType(source, R.id.shopdetail_favorable_rate, "field 'shopdetailFavorableRate'", TextView.class);
    target.shopdetailShophours = Utils.findRequiredViewAsType(source, R.id.shopdetail_shophours, "field 'shopdetailShophours'", TextView.class);
    target.shopdetailPhone = Utils.findRequiredViewAsType(source, R.id.shopdetail_phone, "field 'shopdetailPhone'", TextView.class);
    target.shopdetailAddress = Utils.findRequiredViewAsType(source, R.id.shopdetail_address, "field 'shopdetailAddress'", TextView.class);
    target.shopdetailCompetence = Utils.findRequiredViewAsType(source, R.id.shopdetail_competence, "field 'shopdetailCompetence'", TextView.class);
    target.shopdetailTags = Utils.findRequiredViewAsType(source, R.id.shopdetail_tags, "field 'shopdetailTags'", TextView.class);
    target.shopdetailNoTags = Utils.findRequiredViewAsType(source, R.id.shopdetail_no_tags, "field 'shopdetailNoTags'", TextView.class);
    target.shopdetailTips = Utils.findRequiredViewAsType(source, R.id.shopdetail_tips, "field 'shopdetailTips'", FlowLayout.class);
    target.shopdetailIntroduce = Utils.findRequiredViewAsType(source, R.id.shopdetail_introduce, "field 'shopdetailIntroduce'", TextView.class);
    target.shopdetailExlistview = Utils.findRequiredViewAsType(source, R.id.shopdetail_exlistview, "field 'shopdetailExlistview'", ELVInScrollView.class);
    target.shopdetailGradeTv = Utils.findRequiredViewAsType(source, R.id.shopdetail_grade_tv, "field 'shopdetailGradeTv'", TextView.class);
    target.shopdetailGradeFraction = Utils.findRequiredViewAsType(source, R.id.shopdetail_grade_fraction, "field 'shopdetailGradeFraction'", TextView.class);
    target.shopdetailCommen = Utils.findRequiredViewAsType(source, R.id.shopdetail_commen, "field 'shopdetailCommen'", TextView.class);
    target.shopdetailListview = Utils.findRequiredViewAsType(source, R.id.shopdetail_listview, "field 'shopdetailListview'", ListViewInScrollView.class);
    // Rows have no activity field; findRequiredView only checks they exist, naming the method in
    // any error.
    view = Utils.findRequiredView(source, R.id.shopdetail_drug, "method 'onClick'");
    drugView = view;
    // DebouncingOnClickListener drops a click that comes right after another debounced click, so a
    // double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_subsidy_drug, "method 'onClick'");
    subsidyDrugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Phone row; onClick shows the call dialog only once shop data has loaded.
    view = Utils.findRequiredView(source, R.id.shopdetail_phone_rl, "method 'onClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_address_rl, "method 'onClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_competence_rl, "method 'onClick'");
    competenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_grade_rl, "method 'onClick'");
    gradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShopDetailActivity target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so the view tree is not held through the
    // activity.
    target.shopdetailView = null;
    target.shopdetailBg = null;
    target.shopdetailHead = null;
    target.shopdetailGrade = null;
    target.shopdetailName = null;
    target.shopdetailDrugNum = null;
    target.shopdetailSubsidyDrugNum = null;
    target.shopdetailFavorableRate = null;
    target.shopdetailShophours = null;
    target.shopdetailPhone = null;
    target.shopdetailAddress = null;
    target.shopdetailCompetence = null;
    target.shopdetailTags = null;
    target.shopdetailNoTags = null;
    target.shopdetailTips = null;
    target.shopdetailIntroduce = null;
    target.shopdetailExlistview = null;
    target.shopdetailGradeTv = null;
    target.shopdetailGradeFraction = null;
    target.shopdetailCommen = null;
    target.shopdetailListview = null;

    // Each listener captures the target activity, so it is removed before the row reference is
    // dropped.
    drugView.setOnClickListener(null);
    drugView = null;
    subsidyDrugView.setOnClickListener(null);
    subsidyDrugView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    competenceView.setOnClickListener(null);
    competenceView = null;
    gradeView.setOnClickListener(null);
    gradeView = null;
  }
}
