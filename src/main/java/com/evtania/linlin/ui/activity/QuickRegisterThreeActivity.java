/*
 * Third step of quick registration. The user attaches a photo of an application form plus a ticket
 * and/or a receipt, then submits them together with a request object read from the launching
 * intent. Each photo slot is identified by a string key. photoPaths maps a key to the local path
 * of its cropped image. currentPhotoKey records which slot a pick or preview belongs to, so the
 * later crop callback can store and show the image in the right place. updateSubmitState
 * recomputes whether submit is enabled after every add or delete. Submission goes through
 * RegisterPresenter, whose results come back through showLoading, onRegisterError and
 * onRegisterSuccess.
 */
package com.evtania.linlin.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.api.exception.ApiException;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.request.QucikRegisterRequest;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.contract.RegisterContract2;
import com.evtania.linlin.presenter2.RegisterPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.AppHandler;
import com.evtania.linlin.util.DensityUtils;
import com.evtania.linlin.util.ToastUtils;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.util.HashMap;

/**
 * 简单 注册步骤三
 */
public class QuickRegisterThreeActivity extends BaseActivity2 implements RegisterContract2.RegisterView {
    /**
     * QuickRegisterThreeActivity_ViewBinding fills these fields. Each photo slot has an image view
     * and a delete icon, and the icon is made visible only once the slot holds a photo.
     */
    @BindView(R.id.quickregisterthree_applytable)
    ImageView quickregisterthreeApplytable;
    @BindView(R.id.quickregisterthree_applytable_del)
    ImageView quickregisterthreeApplytableDel;
    @BindView(R.id.quickregisterthree_ticket1)
    ImageView quickregisterthreeTicket1;
    @BindView(R.id.quickregisterthree_ticket1_del)
    ImageView quickregisterthreeTicket1Del;
    @BindView(R.id.quickregisterthree_ticket1_fl)
    FrameLayout quickregisterthreeTicket1Fl;
    @BindView(R.id.quickregisterthree_ticket2)
    ImageView quickregisterthreeTicket2;
    @BindView(R.id.quickregisterthree_ticket2_del)
    ImageView quickregisterthreeTicket2Del;
    @BindView(R.id.quickregisterthree_submit)
    TextView quickregisterthreeSubmit;

    /**
     * 请求体
     */
    private QucikRegisterRequest request;

    /**
     * 图片
     */
    private String currentPhotoKey;
    /**
     * A key is present only while its slot holds a photo, because delete removes it.
     * previewOrPickPhoto and updateSubmitState both treat a present key as a filled slot. On
     * submit this map is handed to the presenter as it stands.
     */
    private HashMap<String, String> photoPaths = new HashMap<>();

    /**
     * 加载框
     */
    private LoadingDialog loadingDialog;

    /**
     * 注册结果框
     */
    private Dialog resultDialog;

    /**
     * onClick casts the presenter field back to RegisterPresenter, so this must keep returning
     * that type.
     */
    @Override
    public Presenter createPresenter() {
        return createRegisterPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quickregisterthree;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(R.string.quick_register, true);
        // Precondition: the launching intent must carry extras with a QucikRegisterRequest under
        // "request". If the intent has no extras at all, getExtras() returns null and this line
        // throws. The request's phone number is shown later in the success dialog.
        request = (QucikRegisterRequest) getIntent().getExtras().getSerializable("request");
        loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.submiting));
    }

    public RegisterPresenter createRegisterPresenter() {
        return new RegisterPresenter();
    }


    /**
     * The binding class routes clicks from all seven listed views here, and the view id selects
     * the branch.
     */
    @OnClick({R.id.quickregisterthree_applytable, R.id.quickregisterthree_ticket1, R.id.quickregisterthree_ticket2,
            R.id.quickregisterthree_submit, R.id.quickregisterthree_applytable_del, R.id.quickregisterthree_ticket1_del,
            R.id.quickregisterthree_ticket2_del})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping a slot previews its photo if one is set and otherwise opens the gallery for
            // it. The key string is shared with delete, showPhoto and updateSubmitState, so every
            // place must spell it the same way.
            case R.id.quickregisterthree_applytable:
                //申请表
                previewOrPickPhoto("quickregister.apply.table");
                break;
            case R.id.quickregisterthree_ticket1:
                //小票
                previewOrPickPhoto("quickregister.apply.ticket");
                break;
            case R.id.quickregisterthree_ticket2:
                //收据
                previewOrPickPhoto("quickregister.apply.receipt");
                break;

            // Deleting puts the add placeholder back and removes the key. The next tap on the slot
            // then opens the gallery again, and submit may become disabled.
            case R.id.quickregisterthree_applytable_del:
                //申请表删除
                quickregisterthreeApplytableDel.setVisibility(View.GONE);
                quickregisterthreeApplytable.setImageResource(R.drawable.ic_add_pic);
                photoPaths.remove("quickregister.apply.table");
                updateSubmitState();
                break;
            case R.id.quickregisterthree_ticket1_del:
                //小票删除
                quickregisterthreeTicket1Del.setVisibility(View.GONE);
                quickregisterthreeTicket1.setImageResource(R.drawable.ic_add_pic);
                photoPaths.remove("quickregister.apply.ticket");
                updateSubmitState();
                break;
            case R.id.quickregisterthree_ticket2_del:
                //收据删除
                quickregisterthreeTicket2Del.setVisibility(View.GONE);
                quickregisterthreeTicket2.setImageResource(R.drawable.ic_add_pic);
                photoPaths.remove("quickregister.apply.receipt");
                updateSubmitState();
                break;

            // This branch is reachable only while updateSubmitState has enabled the button,
            // because a disabled view does not deliver clicks. Loading and result dialogs are then
            // driven by the presenter callbacks below.
            case R.id.quickregisterthree_submit:
                //提交
                ((RegisterPresenter) presenter).quickRegister("NORMAL", "USERAUTH", photoPaths, request);
                break;
            default:
                break;
        }
    }

    /**
     * 预览或选择照片
     */
    private void previewOrPickPhoto(String photoKey) {
        // currentPhotoKey must be set before the gallery opens, because the crop callback reads it
        // later to know which slot the image belongs to. As a result, only one slot can be in
        // progress at a time.
        currentPhotoKey = photoKey;
        String path = photoPaths.get(photoKey);
        // A stored path means the slot is filled, so a tap shows the local file full-screen
        // instead of replacing it. Replacing a photo requires deleting it first.
        if (!TextUtils.isEmpty(path)) {//预览
            Bundle bundle = new Bundle();
            bundle.putString("url", path);
            bundle.putBoolean("isLocalPhoto", true);
            startActivity(PhotoViewActivity.class, bundle);
        } else {//选择照片
            openGallery();
        }
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        cn.finalteam.rxgalleryfinal.RxGalleryFinalApi.getInstance(this);
        // Cropping is limited to a single 1:1 aspect option with a maximum result of 300 dp
        // square, converted to pixels for this screen. For example, at a density of 2.0 that gives
        // 600 by 600 px.
        cn.finalteam.rxgalleryfinal.RxGalleryFinalApi.onCrop(true).cropAspectRatioOptions(0, new AspectRatio("1:1", 1.0F, 1.0F))
                .cropMaxResultSize(DensityUtils.dpToPx(this, 300.0F), DensityUtils.dpToPx(this, 300.0F));
        // Opens single-image selection. The picked image is handled by the crop listener below,
        // not by this empty event handler.
        cn.finalteam.rxgalleryfinal.RxGalleryFinalApi.openGalleryRadioImgDefault(new cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable() {
            @Override
            protected void onEvent(Object o) throws Exception {

            }
        });
        // Receives the cropped File, stores its path under the key chosen before the gallery
        // opened, shows it in that slot and rechecks submit.
        cn.finalteam.rxgalleryfinal.RxGalleryFinalApi.onCropImageResult(new cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener() {
            @Override
            public void cropAfter(Object o) {
                photoPaths.put(currentPhotoKey, ((File) o).getAbsolutePath());
                showPhoto((File) o);
                updateSubmitState();
            }

            @Override
            public boolean isActivityFinish() {
                return true;
            }
        });
    }

    /**
     * 显示照片
     */
    private void showPhoto(File file) {
        // Each key selects the image view and delete icon of its slot. An unknown key matches no
        // case, so nothing is shown, although cropAfter has already stored the path.
        switch (currentPhotoKey) {
            case "quickregister.apply.table":
                //申请表
                ImageLoader.load(file, quickregisterthreeApplytable, -1);
                quickregisterthreeApplytableDel.setVisibility(View.VISIBLE);
                break;
            case "quickregister.apply.ticket":
                //小票
                ImageLoader.load(file, quickregisterthreeTicket1, -1);
                quickregisterthreeTicket1Del.setVisibility(View.VISIBLE);
                break;
            case "quickregister.apply.receipt":
                //收据
                ImageLoader.load(file, quickregisterthreeTicket2, -1);
                quickregisterthreeTicket2Del.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 更新提交按钮
     */
    private void updateSubmitState() {
        // Submit needs the application form plus at least one of ticket or receipt. For example,
        // form and receipt enables it, while ticket and receipt without a form does not. A key
        // removed by delete reads as null here.
        if (photoPaths.get("quickregister.apply.table") != null && (photoPaths.get("quickregister.apply.ticket") != null || photoPaths.get("quickregister.apply.receipt") != null)) {
            quickregisterthreeSubmit.setEnabled(true);
            quickregisterthreeSubmit.setBackgroundResource(R.drawable.selector_primary_bt);
        } else {
            quickregisterthreeSubmit.setEnabled(false);
            quickregisterthreeSubmit.setBackgroundResource(R.drawable.rect_gray);
        }
    }

    /**
     * 显示加载中
     */
    @Override
    public void showLoading() {
        // Posting to the main handler lets callers invoke this from any thread. The isShowing
        // check avoids calling show on a dialog that is already visible.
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
    public void onRegisterError(ApiException e) {
        // The loading dialog is dismissed before either outcome is reported.
        loadingDialog.dismiss();
        // Code 1007 gets a dialog carrying the error message, while any other code gets only a
        // toast. Either way the user stays on this screen.
        if (e.code == 1007) {
            // The click listener reads the resultDialog field, which has been assigned by the time
            // the user can tap.
            resultDialog = DialogUtils.showDialog(this, getString(R.string.register_fail), e.getMsg(), null, getString(R.string.confirm), null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resultDialog.dismiss();
                }
            });
            if (!resultDialog.isShowing()) {
                resultDialog.show();
            }
        } else {
            ToastUtils.showToast(this, e.getMsg());
        }
    }

    @Override
    public void onRegisterSuccess(Boolean aBoolean) {
        loadingDialog.dismiss();
        // The message is the request's phone followed by a string resource. Confirming dismisses
        // the dialog and then finishes this activity.
        resultDialog = DialogUtils.showDialog(this, getString(R.string.register_success), request.getPhone() + getString(R.string.quickregister_success),
                null, getString(R.string.confirm), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        resultDialog.dismiss();
                        finish();
                    }
                });
        if (!resultDialog.isShowing()) {
            resultDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed here so that neither outlives the activity. Only resultDialog
        // is also set to null.
        if (resultDialog != null) {
            resultDialog.dismiss();
            resultDialog = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
