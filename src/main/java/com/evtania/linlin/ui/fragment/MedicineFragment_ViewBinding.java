/*
 * Binds MedicineFragment's views and routes clicks from five views (both tabs, reservation, scan
 * and search) to its single onClick, which switches on the view id. The constructor finds each
 * required id under source, fills the fragment's fields and keeps the clickable views in its own
 * fields so unbind can detach their listeners. unbind must follow construction and may run only
 * once.
 */
package com.evtania.linlin.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.widgets.BanSlideViewPager;

public class MedicineFragment_ViewBinding implements Unbinder {
  private MedicineFragment target;

  /**
   * Held only for unbind; the search view below has no fragment field, so this binding is the only
   * place its reference is kept.
   */
  private View medicineFindMedicineView;

  private View medicineFindDoctorView;

  private View medicineReservationView;

  private View medicineScanView;

  private View medicineSearchView;

  public MedicineFragment_ViewBinding(final MedicineFragment target, View source) {
    this.target = target;

    View view;
    // The slide bar is looked up without a type check, since the fragment's field is a plain View
    // used there only for animations.
    target.slideBar = Utils.findRequiredView(source, R.id.slide_bar, "field 'slideBar'");
    view = Utils.findRequiredView(source, R.id.medicine_find_medicine, "field 'medicineFindMedicine' and method 'onClick'");
    target.medicineFindMedicine = Utils.castView(view, R.id.medicine_find_medicine, "field 'medicineFindMedicine'", TextView.class);
    medicineFindMedicineView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not switch tabs or open a dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.medicine_find_doctor, "field 'medicineFindDoctor' and method 'onClick'");
    target.medicineFindDoctor = Utils.castView(view, R.id.medicine_find_doctor, "field 'medicineFindDoctor'", TextView.class);
    medicineFindDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.medicine_reservation, "field 'medicineReservation' and method 'onClick'");
    target.medicineReservation = Utils.castView(view, R.id.medicine_reservation, "field 'medicineReservation'", ImageView.class);
    medicineReservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.medicine_scan, "field 'medicineScan' and method 'onClick'");
    target.medicineScan = Utils.castView(view, R.id.medicine_scan, "field 'medicineScan'", ImageView.class);
    medicineScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The lookup requires a BanSlideViewPager, so a layout using another class for this id fails
    // here.
    target.medicineViewpager = Utils.findRequiredViewAsType(source, R.id.medicine_viewpager, "field 'medicineViewpager'", BanSlideViewPager.class);
    // Search gets only a listener; onClick recognises it by its id.
    view = Utils.findRequiredView(source, R.id.medicine_search, "method 'onClick'");
    medicineSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MedicineFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slideBar = null;
    target.medicineFindMedicine = null;
    target.medicineFindDoctor = null;
    target.medicineReservation = null;
    target.medicineScan = null;
    target.medicineViewpager = null;

    // Listeners are removed because each one holds the fragment and the views may outlive the
    // binding.
    medicineFindMedicineView.setOnClickListener(null);
    medicineFindMedicineView = null;
    medicineFindDoctorView.setOnClickListener(null);
    medicineFindDoctorView = null;
    medicineReservationView.setOnClickListener(null);
    medicineReservationView = null;
    medicineScanView.setOnClickListener(null);
    medicineScanView = null;
    medicineSearchView.setOnClickListener(null);
    medicineSearchView = null;
  }
}
