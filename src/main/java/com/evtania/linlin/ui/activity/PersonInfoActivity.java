/*
 * Lets the signed-in user edit a profile. init attaches a status layout over the scroll content
 * and asks UserInfoPresenter to load the user; its callbacks showLoading, showError and
 * showUserInfo drive that layout. showUserInfo fills the rows and creates editRequest, the shared
 * draft that later edits write into. Edits come from the sex sheet, the birthday and industry
 * pickers, two child activities, focus changes on the four text fields and the avatar cropper, and
 * each of them calls markModified, which reveals a Save button on the first change. Save sends the
 * draft and the cropped avatar to the presenter, and showProgress, onSubmitError and
 * onSubmitSuccess report the outcome.
 */
package com.evtania.linlin.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.request.UserInfoEditRequest;
import com.evtania.linlin.bean.response.UserInfoEditBean;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.contract.PersonInfoContract;
import com.evtania.linlin.presenter2.UserInfoPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.status.StatusView;
import com.evtania.linlin.ui.status.StatusViewCallback;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.DensityUtils;
import com.evtania.linlin.util.ToastUtils;
import com.yalantis.ucrop.model.AspectRatio;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PersonInfoActivity extends BaseActivity2 implements View.OnFocusChangeListener,
                                                              PersonInfoContract.PersonInfoView {
    @BindView(R.id.personinfo_head_img) CircleImageView personinfoHeadImg;
    @BindView(R.id.personinfo_head_more) ImageView personinfoHeadMore;
    @BindView(R.id.personinfo_name_tv) EditText personinfoNameTv;
    @BindView(R.id.personinfo_sex_tv) TextView personinfoSexTv;
    @BindView(R.id.personinfo_birthday_tv) TextView personinfoBirthdayTv;
    @BindView(R.id.personinfo_address_tv) TextView personinfoAddressTv;
    @BindView(R.id.personinfo_abstract_tv) TextView personinfoAbstractTv;
    @BindView(R.id.personinfo_school_tv) EditText personinfoSchoolTv;
    @BindView(R.id.personinfo_industry_tv) TextView personinfoIndustryTv;
    @BindView(R.id.personinfo_department_tv) EditText personinfoDepartmentTv;
    @BindView(R.id.personinfo_profession_tv) EditText personinfoProfessionTv;
    @BindView(R.id.personinfo_content) ScrollView personinfoContent;

    private LoadingDialog loadingDialog;
    private TimePickerView birthdayPicker;
    private OptionsPickerView industryPicker;
    private Dialog exitDialog;
    private StatusView stateLayout;

    /**
     * Cropped avatar chosen in pickHeadImage. It stays null until a crop completes and is passed
     * as-is to updateUserInfo, so a save without a new avatar sends null.
     */
    private File headFile;
    /**
     * Draft of the profile built from the loaded bean. It is null until showUserInfo runs, which
     * is why markModified, onFocusChange and onBackPressed check it before use.
     */
    private UserInfoEditRequest editRequest;

    @Override
    public Presenter createPresenter() {
        // The casts in this class expect the presenter to be a UserInfoPresenter, which
        // newPresenter supplies.
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personinfo;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initTitleBar(R.string.edit_personinfo, true, v -> onBackPressed());

        // The error view doubles as a retry button: tapping it reloads the user, and the result
        // again arrives through showLoading, showError or showUserInfo.
        stateLayout = StatusView.attach(personinfoContent, new StatusViewCallback() {
            @Override
            public void onErrorViewCreated(View viewError) {
                viewError.setOnClickListener(v -> ((UserInfoPresenter) presenter).loadUserInfo());
            }
        });

        // Focus changes copy the typed text into editRequest; apart from the Save handler, this is
        // the only path from these fields into the draft.
        personinfoNameTv.setOnFocusChangeListener(this);
        personinfoSchoolTv.setOnFocusChangeListener(this);
        personinfoDepartmentTv.setOnFocusChangeListener(this);
        personinfoProfessionTv.setOnFocusChangeListener(this);
        // Pickers and dialogs are created before loading starts because showProgress,
        // onBackPressed and the click handlers call them directly.
        initPickers();
        ((UserInfoPresenter) presenter).loadUserInfo();
    }

    public UserInfoPresenter newPresenter() {
        return new UserInfoPresenter();
    }

    @OnClick({R.id.personinfo_head, R.id.personinfo_name, R.id.personinfo_sex, R.id.personinfo_birthday,
                     R.id.personinfo_address, R.id.personinfo_abstract, R.id.personinfo_school,
                     R.id.personinfo_industry, R.id.personinfo_department, R.id.personinfo_profession})
    public void onClick(View v) {
        // Only head, sex, birthday, address, abstract and industry have cases. The name, school,
        // department and profession rows also reach this method but fall through, and their
        // EditTexts take input directly.
        switch (v.getId()) {
            case R.id.personinfo_head:
                pickHeadImage();
                break;
            case R.id.personinfo_sex:
                DialogUtils.showActionSheet(getActivity(), getString(R.string.chose_sex), getString(R.string.cancle),
                                    getResources().getStringArray(R.array.sex_normal), new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Sheet positions are zero-based while sex codes start at 1: position 0
                        // stores 1 and shows the male label, and any other position shows the
                        // female label. This path expects showUserInfo to have created the draft.
                        editRequest.setSex(position+1);
                        personinfoSexTv.setText(editRequest.getSex()==1 ? getString(R.string.male)
                                        : getString(R.string.female));
                        markModified();
                    }
                });
                break;
            case R.id.personinfo_birthday:
                birthdayPicker.show();
                break;
            case R.id.personinfo_address:
                Bundle bundle1 = new Bundle();
                // Type 1 is handed to ChoseConditionActivity; the chosen area comes back through
                // onActivityResult under result code 1.
                bundle1.putInt("type", 1);
                launchForResult(ChoseConditionActivity.class, bundle1, 1);
                break;
            case R.id.personinfo_abstract:
                Bundle bundle2 = new Bundle();
                // The current text is passed so the editor opens prefilled; the edited text
                // returns under result code 23.
                bundle2.putString("abstract", personinfoAbstractTv.getText().toString());
                launchForResult(PersonInfoAbstractActivity.class, bundle2, 23);
                break;
            case R.id.personinfo_industry:
                industryPicker.show();
                break;
        }
    }

    @Override
    public void showLoading() {
        stateLayout.showLoading();
    }

    @Override
    public void showError(String message) {
        stateLayout.showError();
    }

    @Override
    public void showUserInfo(UserInfoEditBean userInfo) {
        // The draft is built before any row is filled, so edit callbacks fired afterwards find it.
        editRequest = new UserInfoEditRequest(userInfo);
        stateLayout.showContent();
        ImageLoader.loadImage(userInfo.getLogo(), personinfoHeadImg, -1, 0);
        personinfoNameTv.setText(userInfo.getNickName());
        // Any sex code other than 1 shows the female label.
        personinfoSexTv.setText(userInfo.getSex()==1 ? getString(R.string.male) : getString(R.string.female));
        personinfoBirthdayTv.setText(userInfo.getDob());
        personinfoAddressTv.setText(userInfo.getProvinceCity());
        personinfoAbstractTv.setText(userInfo.getIntroduction());
        personinfoSchoolTv.setText(userInfo.getSchool());
        personinfoIndustryTv.setText(userInfo.getIndustryName());
        personinfoDepartmentTv.setText(userInfo.getCompany());
        personinfoProfessionTv.setText(userInfo.getJob());
    }

    @Override
    public void showProgress() {
        // The guard keeps repeated progress calls during one submission from showing the dialog
        // twice.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void onSubmitError(String message) {
        loadingDialog.dismiss();
        ToastUtils.show(this, message);
    }

    @Override
    public void onSubmitSuccess(Boolean result) {
        loadingDialog.dismiss();
        ToastUtils.show(this, getString(R.string.modify_success));
        // The Boolean result is not inspected. Finishing here skips onBackPressed, so the
        // unsaved-changes prompt does not appear after a successful save.
        finish();
    }

    private void initPickers() {
        //生日选择器
        birthdayPicker = DialogUtils.createTimePicker(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats the date as a four-digit year, then two-digit month and day, joined by
                // hyphens; the same string is shown and stored as the date of birth.
                String time = new SimpleDateFormat("yyyy-MM-dd").format(date);//选择的时间
                personinfoBirthdayTv.setText(time);
                editRequest.setDob(time);
                markModified();
            }
        });

        final List<String> industries = Arrays.asList(getResources().getStringArray(R.array.industry));
        //行业选择器
        industryPicker = DialogUtils.createOptionsPicker(this, getString(R.string.industry), industries,
                new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                // This is a single-level picker: only option1 indexes the industry list, and the
                // other two positions are ignored.
                String industry = industries.get(option1);
                personinfoIndustryTv.setText(industry);
                editRequest.setIndustryName(industry);
                markModified();
            }//返回的分别是三个级别的选中位置
        });

        //退出无保存时弹出的对话框
        exitDialog = DialogUtils.createAlertDialog(this, getString(R.string.dialog_title_hint),
                getString(R.string.modify_not_save),
                getString(R.string.cancle),
                getString(R.string.confirm),
                null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        exitDialog.dismiss();
                        finish();
                    }
                });

        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.submiting));
    }

    //标记用户信息被修改，应该显示保存按钮
    private void markModified() {
        // Acts only on the first change after loading. The flag is set once, so later calls
        // neither add the button again nor change anything else.
        if (editRequest!=null && !editRequest.isModify()) {
            editRequest.setModify(true);
            showRightButton(R.string.save, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editRequest!=null) {
                        // The four text fields are read again here because the field being typed
                        // in may still have focus, so its focus listener has not copied the latest
                        // text yet. Trimming also strips spaces that the focus listener kept.
                        editRequest.setNickName(personinfoNameTv.getText().toString().trim());
                        editRequest.setSchool(personinfoSchoolTv.getText().toString().trim());
                        editRequest.setCompany(personinfoDepartmentTv.getText().toString().trim());
                        editRequest.setJob(personinfoProfessionTv.getText().toString().trim());
                        ((UserInfoPresenter) presenter).updateUserInfo(editRequest, headFile);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child that returns without data leaves the draft and the Save button untouched.
        if (data==null) {
            return;
        }
        // Branches on the result code the child sets, not on the request code: 1 carries an area
        // and 23 an abstract. Data under any other code still reaches markModified below.
        switch (resultCode) {
            case 1:
                String area = data.getStringExtra("area");
                personinfoAddressTv.setText(area);
                editRequest.setProvinceCity(area);
                break;
            case 23:
                String abst = data.getStringExtra("abstract");
                personinfoAbstractTv.setText(abst);
                editRequest.setIntroduction(abst);
                break;
        }
        markModified();
    }

    private void pickHeadImage() {
        // Configures the gallery for a single image cropped to a 1:1 ratio, with the result capped
        // by dp2px of 300 in both dimensions.
        cn.finalteam.rxgalleryfinal.RxGalleryFinalApi.getInstance(PersonInfoActivity.this);
        cn.finalteam.rxgalleryfinal.RxGalleryFinalApi.onCrop(true).cropAspectRatioOptions(0, new AspectRatio("1:1",1,1))
                .cropMaxResultSize(DensityUtils.dp2px(this,300),DensityUtils.dp2px(this,300));
        // The selection event itself is ignored; the image is taken from the crop callback
        // registered below.
        cn.finalteam.rxgalleryfinal.RxGalleryFinalApi.openGalleryRadioImgDefault(new cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable() {
            @Override
            protected void onEvent(Object value) throws Exception {
            }
        });

        cn.finalteam.rxgalleryfinal.RxGalleryFinalApi.onCropImageResult(new cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener() {
            @Override
            public void cropAfter(Object o) {
                // The crop result arrives as an Object and is cast to File. The file is kept for
                // upload on Save and previewed at once.
                headFile = (File) o;
                ImageLoader.loadImageFile(headFile, personinfoHeadImg, -1);
                markModified();
            }

            @Override
            public boolean isActivityFinish() {
                return true;
            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Nothing is recorded before the user info has loaded.
        if (editRequest == null) return;
        // The cast holds because only the four EditTexts register this listener, in init.
        String text = ((EditText)v).getText().toString();
        switch (v.getId()) {
            case R.id.personinfo_name_tv:
                editRequest.setNickName(text);
                break;
            case R.id.personinfo_school_tv:
                editRequest.setSchool(text);
                break;
            case R.id.personinfo_department_tv:
                editRequest.setCompany(text);
                break;
            case R.id.personinfo_profession_tv:
                editRequest.setJob(text);
                break;
        }
        // This runs when a field gains focus as well as when it loses it, so merely focusing any
        // of the four fields after loading marks the profile modified and shows Save.
        markModified();
    }

    @Override
    public void onBackPressed() {
        // When the prompt is already showing, a second back press finishes without it.
        if (editRequest!=null && editRequest.isModify() && !exitDialog.isShowing())
            exitDialog.show();
        else
            finish();
    }
}
