/*
 * Shows one shop's details. init reads the shop code and name from the intent extras, builds the
 * login prompt and a status layout over the scroll content, and asks the NavigationPresenter to
 * load the shop. The presenter answers through showLoading, showError and showStoreDetail. The
 * last of these fills the banner and text views, builds the phone dialog and, for a signed-in
 * user, wires the toolbar icon to toggle the favorite. The collected flag carries the favorite
 * state between a toggleFavorite request and onAttentionResult, and storeDetail holds the loaded
 * shop that the navigation and phone actions read.
 */
package com.evtania.linlin.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.StoreDetailBean;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.StoreDetailContract;
import com.evtania.linlin.presenter2.NavigationPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.adapter.StoreImageHolder;
import com.evtania.linlin.ui.status.StatusView;
import com.evtania.linlin.ui.status.StatusViewCallback;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.util.ToastUtils;

import java.util.List;

/**
 * desc:店铺详情
 */
public class StoreDetailActivity extends BaseActivity2 implements StoreDetailContract.StoreDetailView {

    @BindView(R.id.storedetail_banner)
    ConvenientBanner storedetailBanner;
    @BindView(R.id.storedetail_banner_bg)
    ImageView storedetailBannerBg;
    @BindView(R.id.storedetail_name)
    TextView storedetailName;
    @BindView(R.id.storedetail_address)
    TextView storedetailAddress;
    @BindView(R.id.storedetail_phone)
    TextView storedetailPhone;
    @BindView(R.id.storedetail_rebate_tag)
    TextView storedetailRebateTag;
    @BindView(R.id.storedetail_rebate_tv)
    TextView storedetailRebateTv;
    @BindView(R.id.storedetail_recommend_lable)
    TextView storedetailRecommendLable;
    @BindView(R.id.storedetail_recommend_tag)
    TextView storedetailRecommendTag;
    @BindView(R.id.storedetail_des)
    TextView storedetailDes;
    @BindView(R.id.storedetail_rate_tv)
    TextView storedetailRateTv;
    @BindView(R.id.storedetail_ratebar)
    RatingBar storedetailRatebar;
    @BindView(R.id.storedetail_content)
    ScrollView storedetailContent;
    @BindView(R.id.storedetail_navigation)
    TextView storedetailNavigation;
    @BindView(R.id.storedetail_contact)
    TextView storedetailContact;
    @BindView(R.id.storedetail_scan)
    TextView storedetailScan;
    @BindView(R.id.storedetail_bottom)
    LinearLayout storedetailBottom;

    /**
     * Shop id from the intent extras, or -1 when the extra is absent; the detail load, every retry
     * and the favorite toggle all use it.
     */
    private int shopCode;
    private String shopName;
    private Bundle intentExtras;
    private StatusView stateLayout;
    /**
     * Favorite state, first taken from the loaded detail's isCollect flag. Only a successful
     * onAttentionResult flips it, and it decides both the request sent and the toast shown.
     */
    private boolean collected;
    /**
     * Shown whenever a signed-out user taps the favorite icon or the scan button; its two buttons
     * open registration or login and close it.
     */
    private Dialog loginHintDialog;
    /**
     * Stays null until showStoreDetail builds it, so tapping the contact button does nothing
     * before the shop has loaded.
     */
    private Dialog callPhoneDialog;//电话确认对话框
    private StoreDetailBean storeDetail;//从服务器获取的和店铺详情相关的对象实体类

    @Override
    public int getLayoutId() {
        return R.layout.activity_storedetail;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        intentExtras = getIntent().getExtras();
        // Without these extras the shop code falls back to -1 and the title is empty.
        shopCode = intentExtras.getInt("shopCode", -1);
        shopName = intentExtras.getString("shopName", "");
        setTitle(shopName, true);//设置toolbar标题
        // This first listener only shows the login prompt to signed-out users. showStoreDetail
        // swaps in the favorite toggle when the user is signed in.
        setRightIcon(R.drawable.ic_mark_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断用户是否登录
                if (!UserManager.getInstance().isLoggedIn()) {
                    loginHintDialog.show();
                }
            }
        });
        // The status layout covers the scroll content, and tapping its view reloads the same shop
        // code, so a failed load can be retried.
        stateLayout = StatusView.attach(storedetailContent, new StatusViewCallback() {
            @Override
            public void onBindView(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((NavigationPresenter) presenter).loadStoreDetail(shopCode);
                    }
                });

            }
        });
        // The first listener opens registration and the second opens login; each one closes the
        // dialog after starting its screen.
        loginHintDialog = DialogUtils.showLoginHintDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(RegisterActivity.class);
                loginHintDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(LoginActivity.class);
                loginHintDialog.dismiss();
            }
        });

        ((NavigationPresenter) presenter).loadStoreDetail(shopCode);


    }

    @Override
    public NavigationPresenter newPresenter() {
        return new NavigationPresenter();
    }

    /**
     * The generated binding sends all three bottom buttons here, and the view id picks the action.
     */
    @OnClick({R.id.storedetail_navigation, R.id.storedetail_contact, R.id.storedetail_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.storedetail_navigation:   //地图导航
                // Lists the choices from R.array.map. Item 0 goes to the Amap route and item 1 to
                // the Baidu route, and each gets the y point, then the x point, then the address.
                // Any other index does nothing.
                DialogUtils.showActionSheet(getActivity(), getString(R.string.chose_map), getString(R.string.cancle), getResources().getStringArray(R.array.map), new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int i) {
                        if (i == 0) {   //高德
                            ((NavigationPresenter) presenter).navigateByAmap(storeDetail.getYpoint(), storeDetail.getXpoint(), storeDetail.getAddress());
                        } else if (i == 1) {  //百度
                            ((NavigationPresenter) presenter).navigateByBaidu(storeDetail.getYpoint(), storeDetail.getXpoint(), storeDetail.getAddress());
                        }
                    }
                });
                break;
            case R.id.storedetail_contact:   //电话联系
                // Both guards are needed. The dialog is null until the detail arrives, and the
                // isShowing check stops a second show while it is open.
                if (callPhoneDialog != null)
                    if (!callPhoneDialog.isShowing()) {
                        callPhoneDialog.show();
                    }
                break;
            case R.id.storedetail_scan:  //扫一扫
                // Scanning needs a signed-in user; otherwise the login prompt appears and the
                // scanner is not opened.
                if (!UserManager.getInstance().isLoggedIn()) {
                    loginHintDialog.show();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("scan.type", "scan.business");
                openActivity(ScanQrCodeActivity.class, bundle);
                break;

        }
    }

    @Override
    public void showLoading() {
        stateLayout.showLoading();
    }

    @Override
    public void showError(String message) {
        // After the toast, the status layout switches to its error view, whose tap handler from
        // init retries the load.
        ToastUtils.show(this, message);
        stateLayout.showError();
    }

    /**
     * @param storeDetail 显示店铺详情
     */
    @Override
    public void showStoreDetail(final StoreDetailBean storeDetail) {
        // Keeps the detail for the navigation and phone actions, and takes the starting favorite
        // state from the server's isCollect flag.
        this.storeDetail = storeDetail;
        this.collected = storeDetail.isCollect();
        stateLayout.showContent();

        // The bottom action bar becomes visible only once a shop has loaded.
        storedetailBottom.setVisibility(View.VISIBLE);
        // Adds the logo to the detail's own image list, so it becomes the last banner page. For
        // example, images [a, b] plus a logo give three pages with the logo third. An empty logo
        // adds nothing.
        if (!TextUtils.isEmpty(storeDetail.getLogo()))
            storeDetail.getImgList().add(storeDetail.getLogo());//把logo放在最后面
        showBanner(storeDetail.getImgList());

        storedetailName.setText(storeDetail.getName());
        storedetailAddress.setText(storeDetail.getAddress());
        storedetailPhone.setText(storeDetail.getCellphone());
        // A rebate shop gets the rebate tag, its label and blue text; any other shop gets the
        // experience tag, its label and the lighter blue.
        if (storeDetail.isIsOpenRebate()) {
            storedetailRebateTag.setBackgroundResource(R.drawable.ic_rebate);
            storedetailRebateTv.setText(getString(R.string.rebatestore));
            storedetailRebateTv.setTextColor(getResources().getColor(R.color.blue));

        } else {
            storedetailRebateTag.setBackgroundResource(R.drawable.ic_exper);
            storedetailRebateTv.setText(getString(R.string.experstore));
            storedetailRebateTv.setTextColor(getResources().getColor(R.color.blue_3CC3E5));

        }

        // The recommend label and tag are shown or hidden together.
        if (storeDetail.isIsRecommend()) {
            storedetailRecommendLable.setVisibility(View.VISIBLE);
            storedetailRecommendTag.setVisibility(View.VISIBLE);
        } else {
            storedetailRecommendLable.setVisibility(View.GONE);
            storedetailRecommendTag.setVisibility(View.GONE);
        }

        storedetailDes.setText(storeDetail.getDescription());
        storedetailRatebar.setRating(storeDetail.getEvaluateScore());
        // The label is the score's string form followed by the R.string.fraction text.
        storedetailRateTv.setText(storeDetail.getEvaluateScore() + getString(R.string.fraction));
        // Rebuilt on each showStoreDetail call. The literal xx in the message template is replaced
        // by the shop phone, and confirming starts an ACTION_CALL straight away with a tel: URI.
        callPhoneDialog = DialogUtils.showConfirmDialog(getActivity(), getString(R.string.call_phone_title), getString(R.string.call_phone_message).replace("xx", storeDetail.getCellphone()), getString(R.string.cancle), getString(R.string.confirm), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + storeDetail.getCellphone()));
                startActivity(intent);
                callPhoneDialog.dismiss();
            }
        });

        // The toggle asks the presenter for the opposite of collected; the answer comes back in
        // onAttentionResult or onAttentionError.
        if (UserManager.getInstance().isLoggedIn()) {    //用户未登录，不需要收藏
            setRightIcon(storeDetail.isCollect() ? R.drawable.ic_mark_white_checked : R.drawable.ic_mark_white, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((NavigationPresenter) presenter).toggleFavorite(shopCode, !collected);
                }
            });
        }

    }

    /**
     * Calls setLoading(false); both attention callbacks call setLoading(true) once the request
     * ends.
     */
    @Override
    public void disableFavorite() {
        setLoading(false);
    }


    /**
     * @param message 网络请求失败的输出提示语
     */
    @Override
    public void onAttentionError(String message) {
        setLoading(true);
        ToastUtils.show(this, message);
    }

    /**
     * On success, flips collected, swaps the icon to match and posts refresh.attention on RxBus.
     * On failure, collected stays as it was and the toast names the action that failed: with
     * collected true, the message is the failed-unfavorite text.
     */
    @Override
    public void onAttentionResult(Boolean result) {
        setLoading(true);
        if (result) {
            if (collected) {
                ToastUtils.show(this, getString(R.string.cancle_attion_success));
                setRightIcon(R.drawable.ic_mark_white, null);
                collected = false;
            } else {
                ToastUtils.show(this, getString(R.string.attion_success));
                setRightIcon(R.drawable.ic_mark_white_checked, null);
                collected = true;

            }
            RxBus.post("refresh.attention");
        } else {
            ToastUtils.show(this, collected ?
                    getString(R.string.cancle_attion_fail) : getString(R.string.attion_fail));
        }
    }

    /**
     * @param bannerList 展示顶部的轮播图
     */
    private void showBanner(final List<String> bannerList) {
        // A null or empty list leaves the placeholder background visible and the banner untouched.
        if (bannerList == null || bannerList.size() == 0) return;

        storedetailBannerBg.setVisibility(View.GONE);

        storedetailBanner.setVisibility(View.VISIBLE);

        storedetailBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<StoreImageHolder>() {
            @Override
            public StoreImageHolder createHolder() {
                return new StoreImageHolder();
            }
        }, bannerList);
        // Page dots and turning every 3000 ms are set up only for two or more images, so a single
        // image stays still.
        if (bannerList.size() > 1) {
            storedetailBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
            storedetailBanner.startTurning(3000);
        }

        // The click handler is empty, so tapping a banner page has no effect.
        storedetailBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

        });


    }
}
