/*
 * First step of quick registration. It collects an employee, a user name, a subsidy type, and a
 * phone number typed twice, using per-field hint views to mark missing or invalid input. Tapping
 * next runs validateInputs, then asks SettingPresenter to check the phone. A "not registered"
 * answer in onPhoneChecked builds the request and opens QuickRegisterTwoActivity. The three edit
 * texts share one text watcher, which relies on focusedField, set by onFocusChange, to know which
 * field changed. A "quickregister.close" event on RxBus finishes the activity.
 */
package com.evtania.linlin.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.bigkoo.pickerview.OptionsPickerView;
import com.evtania.linlin.R;
import com.evtania.linlin.annotation.ActivityMarker;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.request.QucikRegisterRequest;
import com.evtania.linlin.bean.response.EmployeeNameBean;
import com.evtania.linlin.contract.RegisterContract;
import com.evtania.linlin.presenter2.SettingPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.PhoneValidator;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;

@ActivityMarker
public class QuickRegisterOneActivity extends BaseActivity2 implements TextWatcher,
		RegisterContract.RegisterView {

	@BindView(R.id.quickregisterone_staff_hint)
	TextView quickregisteroneStaffHint;

	@BindView(R.id.quickregisterone_staff)
	TextView quickregisteroneStaff;

	@BindView(R.id.quickregisterone_name_hint)
	TextView quickregisteroneNameHint;

	@BindView(R.id.quickregisterone_name)
	EditText quickregisteroneName;

	@BindView(R.id.quickregisterone_subsidy_hint)
	TextView quickregisteroneSubsidyHint;

	@BindView(R.id.quickregisterone_subsidy)
	TextView quickregisteroneSubsidy;

	@BindView(R.id.quickregisterone_phone_hint)
	TextView quickregisteronePhoneHint;

	@BindView(R.id.quickregisterone_phone)
	EditText quickregisteronePhone;

	@BindView(R.id.quickregisterone_confirm_phone_hint)
	TextView quickregisteroneConfirmPhoneHint;

	@BindView(R.id.quickregisterone_confirm_phone)
	EditText quickregisteroneConfirmPhone;

	@BindView(R.id.quickregisterone_subsidy_rl)
	RelativeLayout quickregisteroneSubsidyRl;

	@BindView(R.id.quickregisterone_next)
	TextView quickregisteroneNext;

	// 0: name, 1: phone, 2: confirm phone
	private int focusedField;

	private OptionsPickerView subsidyPicker;

	/**
	 * Null until the first non-empty staff list arrives. After that it is reused, so later taps
	 * show it without loading again.
	 */
	private OptionsPickerView staffPicker;

	private List<String> subsidyOptions;

	private LoadingDialog loadingDialog;

	/**
	 * Null until an employee is picked. onPhoneChecked reads it, relying on validateInputs having
	 * blocked the null case.
	 */
	private EmployeeNameBean selectedEmployee;

	/**
	 * -1 means no subsidy chosen yet. Otherwise it holds the picked index plus one.
	 */
	private int rebateType = -1;

	@Override
	public Presenter createPresenter() {
		return newPresenter();
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_quickregisterone;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		initTitleRes(R.string.quick_register, true);
		loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.waiting));
		// The order of this array determines the stored rebateType value.
		subsidyOptions = Arrays.asList(getResources().getStringArray(R.array.target));
		subsidyPicker = DialogUtils.createOptionsPicker(this, getString(R.string.subsidy_person_chose_hint),
				subsidyOptions, new OptionsPickerView.OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int option2, int options3, View v) {
						// Picking the first option (index 0) stores 1, and the third stores 3, so
						// the value never equals the -1 "unset" marker.
						rebateType = options1 + 1;
						quickregisteroneSubsidyHint.setVisibility(View.GONE);
						quickregisteroneSubsidy.setText(subsidyOptions.get(options1));
						quickregisteroneSubsidy.setTextColor(getResources().getColor(R.color.text_black_register));
					}
				});

		// Strings other than the close event are ignored.
		RxBus.subscribe(this, String.class, new Consumer<String>() {
			@Override
			public void accept(String event) throws Exception {
				if (event.equals("quickregister.close")) {
					finish();
				}
			}
		});

		// A single watcher cannot tell the three fields apart from the Editable it receives, which
		// is why focusedField is tracked.
		quickregisteroneName.addTextChangedListener(this);
		quickregisteronePhone.addTextChangedListener(this);
		quickregisteroneConfirmPhone.addTextChangedListener(this);
	}

	public SettingPresenter newPresenter() {
		return new SettingPresenter();
	}

	@OnClick({R.id.quickregisterone_staff_rl, R.id.quickregisterone_subsidy_rl,
			R.id.quickregisterone_next})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.quickregisterone_staff_rl:
				// The first tap only loads the list. showStaffList then builds and shows the
				// picker.
				if (staffPicker == null) {
					((SettingPresenter) presenter).loadEmployeeNames();
				} else {
					staffPicker.show();
				}
				break;
			case R.id.quickregisterone_subsidy_rl:
				subsidyPicker.show();
				break;
			case R.id.quickregisterone_next:
				if (validateInputs()) {
					((SettingPresenter) presenter).checkEmployeeName(quickregisteroneConfirmPhone.getText().toString().trim());
				}
				break;
		}

	}

	@OnFocusChange({R.id.quickregisterone_name, R.id.quickregisterone_phone,
			R.id.quickregisterone_confirm_phone})
	public void onFocusChange(View focusedView, boolean hasFocus) {
		// Losing focus leaves focusedField unchanged, so it always names the last field that
		// gained focus.
		if (hasFocus)
			switch (focusedView.getId()) {
				case R.id.quickregisterone_name:
					focusedField = 0;
					break;
				case R.id.quickregisterone_phone:
					focusedField = 1;
					break;
				case R.id.quickregisterone_confirm_phone:
					focusedField = 2;
					break;
			}
	}

	@Override
	public void showLoading() {
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	@Override
	public void showError(String msg) {
		loadingDialog.dismiss();
		ToastUtils.show(this, msg);
	}

	@Override
	public void showStaffList(List<EmployeeNameBean> staffList) {
		loadingDialog.dismiss();
		// The picker is built from the first non-empty list only. A null or empty list leaves it
		// null, so nothing is shown and the next tap reloads.
		if (staffPicker == null) {
			if (staffList != null && staffList.size() > 0) {
				staffPicker = DialogUtils.createOptionsPicker(this, getString(R.string.chose_employee),
						staffList, new OptionsPickerView.OnOptionsSelectListener() {
							@Override
							public void onOptionsSelect(int options1, int option2, int options3, View v) {
								// The listener captures this list, so options1 indexes the same
								// entries the picker displays.
								selectedEmployee = staffList.get(options1);
								quickregisteroneStaffHint.setVisibility(View.GONE);
								quickregisteroneStaff.setText(selectedEmployee.getName());
								quickregisteroneStaff.setTextColor(getResources().getColor(R.color
										.text_black_register));

							}
						});
			}
		}
		if (staffPicker != null) {
			staffPicker.show();
		}
	}

	@Override
	public void showCheckPhoneLoading() {
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	@Override
	public void showCheckPhoneError(String msg) {
		loadingDialog.dismiss();
		ToastUtils.show(this, msg);
	}

	@Override
	public void onPhoneChecked(Boolean registered) {
		loadingDialog.dismiss();
		// Unboxing the Boolean means a null result would throw here.
		if (registered) {
			ToastUtils.show(this, getString(R.string.phone_have_register));
		} else {
			QucikRegisterRequest registerRequest = new QucikRegisterRequest();
			registerRequest.setEmployeeId(selectedEmployee.getCustomerId());
			registerRequest.setPhone(quickregisteroneConfirmPhone.getText().toString().trim());
			// The int becomes its decimal string, for example 2 becomes "2".
			registerRequest.setRebateType(rebateType + "");
			registerRequest.setUserName(quickregisteroneName.getText().toString().trim());
			Bundle extras = new Bundle();
			extras.putSerializable("request", registerRequest);
			openActivity(QuickRegisterTwoActivity.class, extras);
		}
	}

	/**
	 * This method only reveals hints and never hides them; hiding happens in the pickers and in
	 * afterTextChanged. Because the result is read from hint visibility, a hint shown by the
	 * watcher also blocks here. For example, an invalid phone number or a mismatched confirmation
	 * is blocked even when the field is not empty.
	 */
	private boolean validateInputs() {
		if (selectedEmployee == null) {
			quickregisteroneStaffHint.setVisibility(View.VISIBLE);
		}
		if (quickregisteroneName.getText().toString().trim().isEmpty()) {
			quickregisteroneNameHint.setVisibility(View.VISIBLE);
		}
		if (rebateType == -1) {
			quickregisteroneSubsidyHint.setVisibility(View.VISIBLE);
		}
		if (quickregisteronePhone.getText().toString().trim().isEmpty()) {
			quickregisteronePhoneHint.setVisibility(View.VISIBLE);
		}
		if (quickregisteroneConfirmPhone.getText().toString().trim().isEmpty()) {
			quickregisteroneConfirmPhoneHint.setVisibility(View.VISIBLE);
		}
		return quickregisteroneStaffHint.getVisibility() != View
				.VISIBLE && quickregisteroneNameHint.getVisibility() != View.VISIBLE && quickregisteroneSubsidyHint
				.getVisibility() != View
				.VISIBLE && quickregisteronePhoneHint.getVisibility() != View
				.VISIBLE && quickregisteroneConfirmPhoneHint.getVisibility() != View.VISIBLE;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		// focusedField starts at 0, so any change before a focus event is treated as a change to
		// the name field.
		switch (focusedField) {
			case 0:
				if (editable.toString().trim().length() > 0) {
					quickregisteroneNameHint.setVisibility(View.GONE);
				} else {
					quickregisteroneNameHint.setVisibility(View.VISIBLE);
				}
				break;
			case 1:
				// Editing the phone also re-compares it with the confirmation. With both fields at
				// "123", the confirm hint is hidden, and changing the phone to "1234" shows it
				// again.
				if (PhoneValidator.isPhoneNumber(editable.toString().trim())) {
					quickregisteronePhoneHint.setVisibility(View.GONE);
				} else {
					quickregisteronePhoneHint.setVisibility(View.VISIBLE);
				}
				if (editable.toString().trim().equals(quickregisteroneConfirmPhone.getText().toString()
						.trim())) {
					quickregisteroneConfirmPhoneHint.setVisibility(View.GONE);
				} else {
					quickregisteroneConfirmPhoneHint.setVisibility(View.VISIBLE);
				}
				break;
			case 2:
				// The confirmation counts as valid only when it is itself a valid phone number and
				// matches the first field after trimming.
				if (PhoneValidator.isPhoneNumber(editable.toString().trim())
						&& editable.toString().trim().equals(quickregisteronePhone.getText().toString().trim()
				)) {
					quickregisteroneConfirmPhoneHint.setVisibility(View.GONE);
				} else {
					quickregisteroneConfirmPhoneHint.setVisibility(View.VISIBLE);
				}
		}
	}
}
