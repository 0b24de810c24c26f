/*
 * Connects PersonInfoActivity's annotated fields to views in its inflated layout, routes taps on
 * ten row containers to its onClick, and undoes all of this in unbind. The constructor looks up
 * each view by id, assigns it straight into the activity's fields and wraps each row's click in a
 * debouncing listener. The row views are kept in fields so that unbind can detach those listeners.
 * unbind may run only once; after it, the activity's view fields are null.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private PersonInfoActivity target;

  /**
   * Row containers are held only so unbind can remove their click listeners. The display views,
   * personinfo_head_more included, get no listener.
   */
  private View viewHead;

  private View viewName;

  private View viewSex;

  private View viewBirthday;

  private View viewAddress;

  private View viewAbstract;

  private View viewSchool;

  private View viewIndustry;

  private View viewDepartment;

  private View viewProfession;

  /**
   * source is the root that is searched. A missing id or a view of the wrong type makes the
   * required lookups throw, and the quoted field or method text names what failed.
   */
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // These assignments write directly into the activity's fields, so those fields cannot be
    // private there.
    target.personinfoHeadImg = Utils.findRequiredViewAsType(source, R.id.personinfo_head_img, "field 'personinfoHeadImg'", CircleImageView.class);
    target.personinfoHeadMore = Utils.findRequiredViewAsType(source, R.id.personinfo_head_more, "field 'personinfoHeadMore'", ImageView.class);
    target.personinfoNameTv = Utils.findRequiredViewAsType(source, R.id.personinfo_name_tv, "field 'personinfoNameTv'", EditText.class);
    target.personinfoSexTv = Utils.findRequiredViewAsType(source, R.id.personinfo_sex_tv, "field 'personinfoSexTv'", TextView.class);
    target.personinfoBirthdayTv = Utils.findRequiredViewAsType(source, R.id.personinfo_birthday_tv, "field 'personinfoBirthdayTv'", TextView.class);
    target.personinfoAddressTv = Utils.findRequiredViewAsType(source, R.id.personinfo_address_tv, "field 'personinfoAddressTv'", TextView.class);
    target.personinfoAbstractTv = Utils.findRequiredViewAsType(source, R.id.personinfo_abstract_tv, "field 'personinfoAbstractTv'", TextView.class);
    target.personinfoSchoolTv = Utils.findRequiredViewAsType(source, R.id.personinfo_school_tv, "field 'personinfoSchoolTv'", EditText.class);
    target.personinfoIndustryTv = Utils.findRequiredViewAsType(source, R.id.personinfo_industry_tv, "field 'personinfoIndustryTv'", TextView.class);
    target.personinfoDepartmentTv = Utils.findRequiredViewAsType(source, R.id.personinfo_department_tv, "field 'personinfoDepartmentTv'", EditText.class);
    target.personinfoProfessionTv = Utils.findRequiredViewAsType(source, R.id.personinfo_profession_tv, "field 'personinfoProfessionTv'", EditText.class);
    target.personinfoContent = Utils.findRequiredViewAsType(source, R.id.personinfo_content, "field 'personinfoContent'", ScrollView.class);
    // The row container carries the click, not its inner image or text. The local view variable is
    // reused for each row.
    view = Utils.findRequiredView(source, R.id.personinfo_head, "method 'onClick'");
    viewHead = view;
    // ButterKnife's debouncing listener drops taps that arrive in quick succession, so a double
    // tap does not open two sheets or pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The name, school, department and profession rows are wired like the others, but the
    // activity's onClick has no case for them, so their taps do nothing there.
    view = Utils.findRequiredView(source, R.id.personinfo_name, "method 'onClick'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personinfo_sex, "method 'onClick'");
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personinfo_birthday, "method 'onClick'");
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personinfo_address, "method 'onClick'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personinfo_abstract, "method 'onClick'");
    viewAbstract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personinfo_school, "method 'onClick'");
    viewSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personinfo_industry, "method 'onClick'");
    viewIndustry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personinfo_department, "method 'onClick'");
    viewDepartment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personinfo_profession, "method 'onClick'");
    viewProfession = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the check above catches any later call.
    this.target = null;

    // Dropping the view references leaves the activity holding none of the bound views.
    target.personinfoHeadImg = null;
    target.personinfoHeadMore = null;
    target.personinfoNameTv = null;
    target.personinfoSexTv = null;
    target.personinfoBirthdayTv = null;
    target.personinfoAddressTv = null;
    target.personinfoAbstractTv = null;
    target.personinfoSchoolTv = null;
    target.personinfoIndustryTv = null;
    target.personinfoDepartmentTv = null;
    target.personinfoProfessionTv = null;
    target.personinfoContent = null;

    // Removing the listeners releases the anonymous instances, each of which captures target.
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewAbstract.setOnClickListener(null);
    viewAbstract = null;
    viewSchool.setOnClickListener(null);
    viewSchool = null;
    viewIndustry.setOnClickListener(null);
    viewIndustry = null;
    viewDepartment.setOnClickListener(null);
    viewDepartment = null;
    viewProfession.setOnClickListener(null);
    viewProfession = null;
  }
}
