/*
 * Collects a name, an ID or card number and up to three cropped photos, then submits them through
 * SendPresenter. Photos live in the pictures map under the keys "idcard.face", "idcard.back" and
 * "idcard.realperson". selectPicture must set currentPictureKey before the gallery opens, because
 * the crop callback files its result under that key. If type is 1, submit needs a valid ID number
 * and all three photos and calls sendFirst; any other type needs at least one photo and calls
 * sendSecond. The view callbacks showLoading, showError and onSubmitSuccess drive the loading
 * dialog; on success the screen returns result code 22 and closes.
 */
package com.evtania.linlin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.response.IdCardAuthBean;
import com.evtania.linlin.contract.IdCardAuthContract;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.util.AppHandler;
import com.evtania.linlin.util.BitmapUtils;
import com.evtania.linlin.util.DensityUtils;
import com.evtania.linlin.util.PhoneValidator;
import com.evtania.linlin.util.ToastUtils;
import com.evtania.linlin.presenter2.SendPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.util.HashMap;

/**
 * 身份认证
 */

public class IdCardAuthActivity extends BaseActivity2 implements IdCardAuthContract.View {

    @BindView(R.id.idcardauth_name)
    EditText idcardauthName;
    @BindView(R.id.idcardauth_name_iv)
    ImageView idcardauthNameIv;
    @BindView(R.id.idcardauth_idcard)
    EditText idcardauthIdcard;
    @BindView(R.id.idcardauth_idcard_iv)
    ImageView idcardauthIdcardIv;
    @BindView(R.id.idcardauth_face)
    ImageView idcardauthFace;
    @BindView(R.id.idcardauth_face_del)
    ImageView idcardauthFaceDel;
    @BindView(R.id.idcardauth_back)
    ImageView idcardauthBack;
    @BindView(R.id.idcardauth_back_del)
    ImageView idcardauthBackDel;
    @BindView(R.id.idcardauth_realperson)
    ImageView idcardauthRealperson;
    @BindView(R.id.idcardauth_realperson_del)
    ImageView idcardauthRealpersonDel;
    @BindView(R.id.idcardauth_submit)
    TextView idcardauthSubmit;
    @BindView(R.id.idcardauth_idcard_tv)
    TextView idcardauthIdcardTv;
    @BindView(R.id.idcardauth_hint)
    TextView idcardauthHint;
    @BindView(R.id.idcardauth_preview)
    ImageView idcardauthPreview;
    /**
     * Maps a slot key to the absolute path of its cropped file. Validation counts this map's size,
     * so only the three slot keys are ever put here.
     */
    private HashMap<String, String> pictures = new HashMap<>();
    /**
     * Null until the first slot is tapped. The crop callback and refreshPictureView both read it
     * to know which slot a result belongs to.
     */
    private String currentPictureKey;

    private LoadingDialog loadingDialog;
    /**
     * name and idCardNumber are filled only by the two validation methods, from trimmed input, and
     * the submit branch reads them right after validation passes.
     */
    private String name;
    private String idCardNumber;
    /**
     * Read from the "type" extra. A missing extra or missing Bundle gives 0, which submits through
     * the non-1 branch.
     */
    private int type;
    private Bundle intentExtras;

    @Override
    public Presenter getPresenter() {
        // Each call builds a fresh SendPresenter; onClick later casts the presenter field back to
        // this type.
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_idcardauth;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarTitle(R.string.auth_idcard, true);
        intentExtras = getIntent().getExtras();
        // The ternary guards against a launch with no extras, where getExtras() returns null.
        type = intentExtras != null ? intentExtras.getInt("type") : 0;
        if (intentExtras != null) {
            // Only type 2 relabels the number field and hint. For types 0 and 1 the layout's
            // ID-card texts stay in place.
            if (type == 2) {
                idcardauthIdcardTv.setText(getString(R.string.cardnum));
                idcardauthIdcard.setHint(getString(R.string.cardnum_input_hint));
                idcardauthHint.setText(getString(R.string.slodier_auth_hint));
            }
        }
        bindClearButton(idcardauthName, idcardauthNameIv);
        bindClearButton(idcardauthIdcard, idcardauthIdcardIv);
        // The dialog is created once here. showLoading, showError and onSubmitSuccess use it
        // without a null check, so they depend on initView having run first.
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.submiting));
    }

    public SendPresenter createPresenter() {
        return new SendPresenter();
    }

    @OnClick({R.id.idcardauth_face, R.id.idcardauth_face_del, R.id.idcardauth_back, R.id.idcardauth_back_del, R.id.idcardauth_submit,
            R.id.idcardauth_realperson, R.id.idcardauth_realperson_del, R.id.idcardauth_preview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.idcardauth_face:
                // Tapping a slot either opens the gallery or previews the stored photo, depending
                // on whether the slot already has a path.
                selectPicture("idcard.face");
                break;
            case R.id.idcardauth_back:
                selectPicture("idcard.back");
                break;
            case R.id.idcardauth_realperson:
                selectPicture("idcard.realperson");
                break;
            case R.id.idcardauth_face_del: {
                // Clearing a slot hides its delete button, restores the placeholder and drops its
                // path, so the next tap opens the gallery again.
                idcardauthFaceDel.setVisibility(View.GONE);
                idcardauthFace.setImageResource(R.drawable.ic_pic_add);
                pictures.remove("idcard.face");
                break;
            }
            case R.id.idcardauth_back_del:
                idcardauthBackDel.setVisibility(View.GONE);
                idcardauthBack.setImageResource(R.drawable.ic_pic_add);
                pictures.remove("idcard.back");
                break;
            case R.id.idcardauth_realperson_del:
                idcardauthRealpersonDel.setVisibility(View.GONE);
                idcardauthRealperson.setImageResource(R.drawable.ic_pic_add);
                pictures.remove("idcard.realperson");
                break;
            case R.id.idcardauth_submit:
                // Type 1 uses the strict ID check and sendFirst. Every other type, including 0,
                // goes through isSoldierFormValid and sendSecond.
                if (type == 1) {
                    if (isAuthFormValid()) {
                        ((SendPresenter) presenter).sendFirst("NORMAL", "USERAUTH", pictures,
                                name, idCardNumber, UserManager.getInstance().getUserInfo().getCustomerId());
                    }
                } else {
                    if (isSoldierFormValid()) {
                        ((SendPresenter) presenter).sendSecond("NORMAL", "USERAUTH", pictures,
                                name, idCardNumber, UserManager.getInstance().getUserInfo().getCustomerId());
                    }
                }
                break;
            case R.id.idcardauth_preview:
                // The preview overlay closes on its own tap.
                idcardauthPreview.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Example: tapping the back slot with no path stored opens the gallery. Tapping it after a
     * crop shows the full-size bitmap from loadBitmap in the preview instead.
     */
    private void selectPicture(String key) {
        currentPictureKey = key;
        String filePath = pictures.get(key);
        // isEmpty also covers the null that get returns for a key not yet in the map.
        if (TextUtils.isEmpty(filePath)) {
            openGallery();
        } else {
            idcardauthPreview.setImageBitmap(BitmapUtils.loadBitmap(filePath));
            idcardauthPreview.setVisibility(View.VISIBLE);
        }
    }

    // Opens the gallery with a 3:2 crop; the cropped file is stored under the current picture key
    private void openGallery() {
        // getInstance(this) runs first so the crop and gallery calls below apply to this activity.
        cn.finalteam.rxgalleryfinal.RxGalleryFinalApi.getInstance(this);
        // The maximum size is 300 by 200 dp, which matches the 3:2 aspect ratio, converted to
        // pixels by DensityUtils.
        cn.finalteam.rxgalleryfinal.RxGalleryFinalApi.onCrop(true).cropAspectRatioOptions(0, new AspectRatio("3:2", 3.0F, 2.0F))
                .cropMaxResultSize(DensityUtils.dpToPx(this, 300.0F), DensityUtils.dpToPx(this, 200.0F));
        // The selection event is ignored here. The cropped file arrives through onCropImageResult
        // below.
        cn.finalteam.rxgalleryfinal.RxGalleryFinalApi.openGalleryRadioImgDefault(new cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable() {
            @Override
            protected void onEvent(Object event) throws Exception {
            }
        });
        cn.finalteam.rxgalleryfinal.RxGalleryFinalApi.onCropImageResult(new cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener() {
            @Override
            public void cropAfter(Object result) {
                // Overwrites any earlier path for the same slot, so re-cropping a slot never
                // raises the map size above three.
                pictures.put(currentPictureKey, ((File) result).getAbsolutePath());
                refreshPictureView();
            }

            @Override
            public boolean isActivityFinish() {
                return true;
            }
        });
    }

    /**
     * currentPictureKey is non-null here because selectPicture sets it before the gallery opens. A
     * switch on a null String would throw NullPointerException.
     */
    private void refreshPictureView() {
        switch (currentPictureKey) {
            case "idcard.face":
                // The slot gets a scaled thumbnail, while the preview loads the full file.
                idcardauthFace.setImageBitmap(BitmapUtils.loadScaledBitmap(pictures.get(currentPictureKey)));
                idcardauthFaceDel.setVisibility(View.VISIBLE);
                break;
            case "idcard.back":
                idcardauthBack.setImageBitmap(BitmapUtils.loadScaledBitmap(pictures.get(currentPictureKey)));
                idcardauthBackDel.setVisibility(View.VISIBLE);
                break;
            case "idcard.realperson":
                idcardauthRealperson.setImageBitmap(BitmapUtils.loadScaledBitmap(pictures.get(currentPictureKey)));
                idcardauthRealpersonDel.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false. A side effect
     * stores the trimmed name and number for the submit call.
     */
    private boolean isAuthFormValid() {
        name = idcardauthName.getText().toString().trim();
        idCardNumber = idcardauthIdcard.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.show(this, getString(R.string.name_input_hint));
            return false;
        } else if (idCardNumber.isEmpty()) {
            ToastUtils.show(this, getString(R.string.idcard_input_hint));
            return false;
        } else if (!PhoneValidator.isIdCard(idCardNumber)) {
            ToastUtils.show(this, getString(R.string.auth_bankcard_idcard_error_hint));
            return false;
        } else if (pictures.size() != 3) {
            ToastUtils.show(this, getString(R.string.auth_idcard_error));
            return false;
        }
        return true;
    }

    /**
     * Unlike the ID check, there is no format check on the number, and any single photo satisfies
     * the picture rule.
     */
    private boolean isSoldierFormValid() {
        name = idcardauthName.getText().toString().trim();
        idCardNumber = idcardauthIdcard.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.show(this, getString(R.string.name_input_hint));
            return false;
        } else if (idCardNumber.isEmpty()) {
            ToastUtils.show(this, getString(R.string.soldier_input_hint));
            return false;
        } else if (pictures.size() == 0) {
            ToastUtils.show(this, getString(R.string.soldier_input_hint_null));
            return false;
        }
        return true;
    }

    /**
     * The clear button follows the text while the field has focus and is hidden whenever focus
     * leaves.
     */
    private void bindClearButton(final EditText editText, final ImageView clearButton) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This uses the untrimmed length, while the focus check trims. For input of two
                // spaces the button shows here (length 2) but hides on refocus (length 0).
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int length = editText.getText().toString().trim().length();
                if (hasFocus) {
                    clearButton.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged with length 0, which hides this
                // button.
                editText.setText("");
            }
        });
    }

    @Override
    public void showLoading() {
        // Posting to the main handler lets a caller on another thread show the dialog. The
        // isShowing check keeps repeated calls from showing it twice.
        AppHandler.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        });
    }

    @Override
    public void showError(String message) {
        // The dialog is dismissed before the toast, so an error always leaves the form usable
        // again.
        loadingDialog.dismiss();
        ToastUtils.show(this, message);
    }

    @Override
    public void onSubmitSuccess(IdCardAuthBean response) {
        loadingDialog.dismiss();
        ToastUtils.show(this, getString(R.string.submit_success));
        // The caller receives result code 22 with an empty Intent, and then this screen closes.
        setResult(22, new Intent());
        finish();
    }
}
