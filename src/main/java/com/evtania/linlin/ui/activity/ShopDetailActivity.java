/*
 * Shows the profile screen for the shop whose id arrives in the launching intent, and lets the
 * user follow it, share its QR code, call it, see it on a map, and open its goods, reviews and
 * licences. initView sets up the toolbar icons, dialogs and list adapters, then makes a request to
 * the ChatPresenter with the shop id, which answers through the ShopDetailView callbacks.
 * onLoadSuccess stores the bean in shopDetail and builds the phone dialog. Until then, the click
 * handlers that need shop data do nothing because shopDetail or callDialog is still null. Follow
 * state arrives in onFavoriteState, is kept in favorited, and is flipped by onFavoriteResult on
 * success. onFavoriteStart and onFavoriteFail disable and re-enable the icon around each request.
 */
package com.evtania.linlin.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.annotation.ActivityMarker;
import com.evtania.linlin.bean.response.ShopDetailBean;
import com.evtania.linlin.contract.ShopDetailContract;
import com.evtania.linlin.comm.Analytics;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.hybrid.HybridRouter;
import com.evtania.linlin.presenter2.ChatPresenter;
import com.evtania.linlin.util.DensityUtils;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.util.ToastUtils;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.adapter.EmployeesAdapter;
import com.evtania.linlin.ui.adapter.ShopCommenAdapter;
import com.evtania.linlin.ui.status.StatusView;
import com.evtania.linlin.ui.status.StatusViewCallback;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.ELVInScrollView;
import com.evtania.linlin.ui.widgets.ListViewInScrollView;
import com.liangfeizc.flowlayout.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.plugin.location.AMapPreviewActivity;
import io.rong.message.LocationMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺详情
 */
@ActivityMarker
public class ShopDetailActivity extends BaseActivity2 implements ShopDetailContract.ShopDetailView {

    @BindView(R.id.shopdetail_view)
    ScrollView shopdetailView;
    @BindView(R.id.shopdetail_bg)
    ImageView shopdetailBg;
    @BindView(R.id.shopdetail_head)
    CircleImageView shopdetailHead;
    @BindView(R.id.shopdetail_grade)
    RatingBar shopdetailGrade;
    @BindView(R.id.shopdetail_name)
    TextView shopdetailName;
    @BindView(R.id.shopdetail_drug_num)
    TextView shopdetailDrugNum;
    @BindView(R.id.shopdetail_subsidy_drug_num)
    TextView shopdetailSubsidyDrugNum;
    @BindView(R.id.shopdetail_favorable_rate)
    TextView shopdetailFavorableRate;
    @BindView(R.id.shopdetail_shophours)
    TextView shopdetailShophours;
    @BindView(R.id.shopdetail_phone)
    TextView shopdetailPhone;
    @BindView(R.id.shopdetail_address)
    TextView shopdetailAddress;
    @BindView(R.id.shopdetail_competence)
    TextView shopdetailCompetence;
    @BindView(R.id.shopdetail_tags)
    TextView shopdetailTags;
    @BindView(R.id.shopdetail_no_tags)
    TextView shopdetailNoTags;
    @BindView(R.id.shopdetail_tips)
    FlowLayout shopdetailTips;
    @BindView(R.id.shopdetail_introduce)
    TextView shopdetailIntroduce;
    @BindView(R.id.shopdetail_exlistview)
    ELVInScrollView shopdetailExlistview;
    @BindView(R.id.shopdetail_grade_tv)
    TextView shopdetailGradeTv;
    @BindView(R.id.shopdetail_grade_fraction)
    TextView shopdetailGradeFraction;
    @BindView(R.id.shopdetail_commen)
    TextView shopdetailCommen;
    @BindView(R.id.shopdetail_listview)
    ListViewInScrollView shopdetailListview;

    /**
     * Read from the "shopId" intent extra, it fills the presenter requests, the QR payload and the
     * hybrid routes.
     */
    private String shopId;

    /**
     * Switches the scroll view between loading, error and content states, and its retry view
     * repeats the first presenter request.
     */
    private StatusView loadingHelper;
    private EmployeesAdapter employeesAdapter;
    private ShopCommenAdapter commenAdapter;
    /**
     * Last known follow state: the follow icon sends its negation to toggleFollow, and
     * onFavoriteResult flips it only when the request succeeds.
     */
    private boolean favorited;

    /**
     * Built in onLoadSuccess, so it stays null, and the phone row does nothing, until shop data
     * arrives.
     */
    private Dialog callDialog;
    private Dialog loginDialog;
    /**
     * Null until onLoadSuccess; the QR, address and licence handlers check it before reading any
     * field.
     */
    private ShopDetailBean shopDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopdetail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar(R.string.shopdetail, true);

        shopId = getIntent().getExtras().getString("shopId");

        loadingHelper = StatusView.wrap(shopdetailView, new StatusViewCallback() {

            @Override
            public void bindRetry(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ChatPresenter) presenter).sendMessage(shopId);
                    }
                });
            }
        });

        // One login prompt serves both the follow and QR actions when no user is logged in; the
        // first listener opens registration, the second opens login, and both close the dialog.
        loginDialog = DialogUtils.createLoginDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(RegisterActivity.class);
                loginDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(LoginActivity.class);
                loginDialog.dismiss();
            }
        });


        // Initial follow icon only prompts for login; onFavoriteState later replaces this listener
        // with one that toggles the follow.
        setRightIcon(R.drawable.ic_mark_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent(getActivity(), "ShopDetailFavorite", "店铺详情页-收藏");
                if (!UserManager.getInstance().isLogin()) {
                    loginDialog.show();
                }
            }
        });
        setSecondRightIcon(R.drawable.ic_qr_code_modify, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent(getActivity(), "ShopDetailQR", "店铺详情页-二维码");
                // The QR code needs a logged-in user for customerId and loaded detail for the
                // logo, name and description, so a logged-in tap before loading finishes does
                // nothing.
                if (UserManager.getInstance().isLogin()) {
                    if (null != shopDetail) {
                        // Payload is JSON shaped like {"type":2,"customerId":...,"shopId":...},
                        // passed on as the "data" string.
                        JSONObject qrData = new JSONObject();
                        try {
                            qrData.put("type", 2);
                            qrData.put("customerId", UserManager.getInstance().getUser().getCustomerId());
                            qrData.put("shopId", shopId);
                        } catch (JSONException e) {
                            // If a put fails, the trace is printed and whatever was added so far
                            // is still sent.
                            e.printStackTrace();
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString("type", "shop");
                        bundle.putString("data", qrData.toString());
                        bundle.putString("logo", shopDetail.getPreview());
                        bundle.putString("name", shopDetail.getShopName());
                        bundle.putString("des", shopDetail.getDescription());
                        openActivityWithBundle(QrCodeInfoActivity.class, bundle);
                    }
                } else {
                    loginDialog.show();
                }
            }
        });

        // Both adapters are set before the presenter call below, because onLoadSuccess writes into
        // them.
        employeesAdapter = new EmployeesAdapter(this);
        shopdetailExlistview.setAdapter(employeesAdapter);
        // Starts with no review data; onLoadSuccess supplies it through setData.
        commenAdapter = new ShopCommenAdapter(this, null);
        shopdetailListview.setAdapter(commenAdapter);

        ((ChatPresenter) presenter).sendMessage(shopId);
    }

    @Override
    public ChatPresenter createPresenter() {
        return new ChatPresenter();
    }

    /**
     * Handles six rows, wired by the generated view binding with debounced listeners.
     */
    @OnClick({R.id.shopdetail_drug, R.id.shopdetail_subsidy_drug, R.id.shopdetail_phone_rl, R.id.shopdetail_address_rl,
            R.id.shopdetail_competence_rl, R.id.shopdetail_grade_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopdetail_drug:
                Analytics.onEvent(getActivity(), "ShopDetailAllGoods", "店铺详情页-全部商品");
                // For shop id "S1" this opens "allproducts?shopCode=S1&rebate=0"; the subsidy row
                // differs only in the trailing "1".
                HybridRouter.open(this, "allproducts?shopCode=xx&rebate=".replace("xx", shopId) + "0", true);
                break;
            case R.id.shopdetail_subsidy_drug:
                Analytics.onEvent(getActivity(), "ShopDetailRebateGoods", "店铺详情页-补贴商品");
                HybridRouter.open(this, "allproducts?shopCode=xx&rebate=".replace("xx", shopId) + "1", true);
                break;
            case R.id.shopdetail_phone_rl:
                // the call dialog only exists once the shop detail has loaded
                if (callDialog != null && !callDialog.isShowing())
                    callDialog.show();
                break;
            case R.id.shopdetail_address_rl:
                if (null != shopDetail) {
                    // Passes YPoint as latitude and XPoint as longitude, with the address as the
                    // place name and the shop preview image URL as the map thumbnail.
                    LocationMessage locationMessage = LocationMessage.obtain(shopDetail.getYPoint(),
                            shopDetail.getXPoint(), shopDetail.getAddress(), Uri.parse(ImageLoader.getImageUrl(shopDetail.getPreview())));
                    Intent intent = new Intent(this, AMapPreviewActivity.class);
                    intent.putExtra("location", locationMessage);
                    startActivity(intent);
                }
                break;
            case R.id.shopdetail_competence_rl:
                if (null != shopDetail) {
                    // Bundles the four licence image values under the keys the qualification
                    // screen receives.
                    Bundle bundle = new Bundle();
                    bundle.putString("license", shopDetail.getLicenseImg());
                    bundle.putString("tax", shopDetail.getTaxImg());
                    bundle.putString("mtl", shopDetail.getMedicineTradeLicence());
                    bundle.putString("pharmacist", shopDetail.getPharmacistImg());
                    openActivityWithBundle(BusinessQualificationActivity.class, bundle);
                }
                break;
            case R.id.shopdetail_grade_rl:
                // For shop id "S1" this opens "shopdetail/S1/commit".
                HybridRouter.open(this, "shopdetail/xx/commit".replace("xx", shopId), true);
                break;
        }
    }

    @Override
    public void onLoadStart() {
        loadingHelper.showLoading();
    }

    @Override
    public void onLoadFail(String content) {
        // The error state's retry view repeats the request; the toast shows the message the
        // presenter gave.
        loadingHelper.showError();
        ToastUtils.show(this, content);
    }

    @Override
    public void onLoadSuccess(final ShopDetailBean detail) {
        // Stored first so the handlers guarded on shopDetail work as soon as content is shown.
        shopDetail = detail;
        loadingHelper.showContent();
        // The same preview image fills both the background and the round head view.
        ImageLoader.display(detail.getPreview(), shopdetailBg, -1, 2);
        ImageLoader.display(detail.getPreview(), shopdetailHead, -1, 0);
        shopdetailName.setText(detail.getShopName());
        // Concatenating with "" makes a String, so setText never takes the count as a resource id.
        shopdetailDrugNum.setText(detail.getProductAmount() + "");
        shopdetailSubsidyDrugNum.setText(detail.getRebateProductAmount() + "");
        shopdetailFavorableRate.setText(detail.getPraiseRatio());
        String openTime = detail.getOpenTime();
        String closeTime = detail.getCloseTime();
        // If either time is missing, the text "未知" is shown instead of a range.
        if (TextUtils.isEmpty(openTime) || TextUtils.isEmpty(closeTime)) {
            shopdetailShophours.setText("未知");
        } else {
            // times arrive as "HHmm"
            String startTime = openTime.substring(0, 2) + ":" + openTime.substring(2);
            // For example, open "0830" and close "2200" give "08:30~22:00".
            String endTime = closeTime.substring(0, 2) + ":" + closeTime.substring(2);
            shopdetailShophours.setText(startTime + "~" + endTime);
        }
        shopdetailPhone.setText(detail.getCellphone());
        shopdetailAddress.setText(detail.getAddress());
        // A non-empty description is indented with four spaces; an empty one leaves the view's
        // text as it was.
        if (!detail.getDescription().isEmpty()) {
            shopdetailIntroduce.setText("    " + detail.getDescription());
        }
        // The score and total review count are shown with their string resources appended as
        // suffixes.
        shopdetailGradeFraction.setText(detail.getScore() + getString(R.string.fraction));
        shopdetailCommen.setText(detail.getReviews().getTotalRecords() + getString(R.string.shopcommen));

        String tag = detail.getTag();
        if (TextUtils.isEmpty(tag)) {
            shopdetailTags.setText("(0)");
            shopdetailNoTags.setVisibility(View.VISIBLE);
        } else {
            // For example, "a,b,c" shows "(3)" and adds three chips to the flow layout, while an
            // empty tag shows "(0)" and the no-tags text.
            String[] tags = tag.split(",");
            shopdetailTags.setText("(" + tags.length + ")");
            shopdetailNoTags.setVisibility(View.GONE);
            for (String s : tags) {
                TextView textView = new TextView(this);
                textView.setBackgroundResource(R.drawable.bg_shape_primarycolor);
                // Padding is 5dp left and right and 3dp top and bottom, converted to pixels for
                // this screen.
                textView.setPadding(DensityUtils.dp2px(this, 5.0F), DensityUtils.dp2px(this, 3.0F)
                        , DensityUtils.dp2px(this, 5.0F), DensityUtils.dp2px(this, 3.0F));
                textView.setTextColor(getResources().getColor(R.color.colorPrimary));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setText(s);
                shopdetailTips.addView(textView);
            }
        }

        // The employee adapter gets the total employee count through setScore and the records for
        // its rows.
        employeesAdapter.setScore(detail.getEmployees().getTotalRecords() + "");
        employeesAdapter.setRecords(detail.getEmployees().getRecords());

        commenAdapter.setData(detail.getReviews().getRecords());

        // The "xx" in the message template is replaced with the phone number; the cancel button
        // has no listener.
        callDialog = DialogUtils.createConfirmDialog(getActivity(), getString(R.string.call_phone_title),
                getString(R.string.call_phone_message).replace("xx", detail.getCellphone()),
                getString(R.string.cancle), getString(R.string.confirm),
                null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_CALL places the call directly instead of opening the dialer,
                        // which Android allows only with the CALL_PHONE permission.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + detail.getCellphone()));
                        startActivity(intent);
                        callDialog.dismiss();
                    }
                });
    }

    @Override
    public void onFavoriteState(Boolean aBoolean) {
        // Records the presenter's follow state, picks the checked or plain icon, and installs the
        // listener that requests the opposite state or prompts for login.
        favorited = aBoolean;
        setRightIcon(aBoolean ? R.drawable.ic_mark_white_checked : R.drawable.ic_mark_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLogin()) {
                    ((ChatPresenter) presenter).toggleFollow(shopId, !favorited);
                } else {
                    loginDialog.show();
                }
            }
        });
    }

    @Override
    public void onFavoriteStart() {
        // Disabled while a request runs so repeated taps cannot start overlapping requests.
        setRightIconEnabled(false);
    }

    @Override
    public void onFavoriteFail(String message) {
        setRightIconEnabled(true);
        ToastUtils.show(this, message);
    }

    @Override
    public void onFavoriteResult(Boolean aBoolean) {
        setRightIconEnabled(true);
        // On success, favorited and the icon flip, the matching toast shows and
        // "refresh.attention" is posted on RxBus; on failure favorited stays and the toast names
        // the action that failed.
        if (aBoolean) {
            if (favorited) {
                ToastUtils.show(this, getString(R.string.cancle_attion_success));
                setRightIcon(R.drawable.ic_mark_white, null);
                favorited = false;
            } else {
                ToastUtils.show(this, getString(R.string.attion_success));
                setRightIcon(R.drawable.ic_mark_white_checked, null);
                favorited = true;
            }
            RxBus.post("refresh.attention");
        } else {
            ToastUtils.show(this, favorited ? getString(R.string.cancle_attion_fail) : getString(R.string.attion_fail));
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing both dialogs keeps their windows from outliving the destroyed activity.
        super.onDestroy();
        if (callDialog != null) {
            callDialog.dismiss();
            callDialog = null;
        }
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog = null;
        }
    }
}
