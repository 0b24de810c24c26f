/*
 * Shows one nearby shop page for a type string ("MEDICINE" or another), made up of an advert
 * banner, shop details and a product grid, loaded through a ShopPresenter. Loads run on swipe, on
 * the "tab.refresh" or "tab.refresh.medicine" bus tags, and on the deferred reload when the page
 * is shown. The presenter hands back the index through showIndex, which caches it under the type,
 * keeps it in appIndex and fills the views. The shop's codes arrive separately through
 * showNearbyShop. Click handlers need both of these and do nothing until they are set. Visibility
 * changes start or stop banner rotation and post the current shop code to the presenter.
 */
package com.evtania.linlin.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.response.AppIndexWebBean;
import com.evtania.linlin.bean.response.NearbyShop;
import com.evtania.linlin.comm.Analytics;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.contract.MedicineContract;
import com.evtania.linlin.hybrid.HybridRouter;
import com.evtania.linlin.presenter2.ShopPresenter;
import com.evtania.linlin.ui.base.BaseFragment2;
import com.evtania.linlin.ui.activity.LoginActivity;
import com.evtania.linlin.ui.activity.RegisterActivity;
import com.evtania.linlin.ui.activity.ShopDetailActivity;
import com.evtania.linlin.ui.adapter.BannerViewHolder2;
import com.evtania.linlin.ui.adapter.MedicineGridViewAdapter;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.GridViewInScrollView;
import com.evtania.linlin.ui.widgets.RoundAngleImageView;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.CacheManager;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.util.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

public class FindMedicineOrDoctorFragment extends BaseFragment2 implements MedicineContract.View2 {

    @BindView(R.id.medicine_shop_logo)
    RoundAngleImageView medicineShopLogo;
    @BindView(R.id.medicine_shop_label)
    TextView medicineShopLabel;
    @BindView(R.id.medicine_shop_name)
    TextView medicineShopName;
    @BindView(R.id.medicine_shop_subsidy)
    TextView medicineShopSubsidy;
    @BindView(R.id.medicine_shop_ratingbar)
    RatingBar medicineShopRatingbar;
    @BindView(R.id.medicine_shop_score)
    TextView medicineShopScore;
    @BindView(R.id.medicine_shop_address)
    TextView medicineShopAddress;
    @BindView(R.id.medicine_shop_phone)
    ImageView medicineShopPhone;
    @BindView(R.id.medicine_gridview)
    GridViewInScrollView medicineGridview;
    @BindView(R.id.medicine_all_goods)
    LinearLayout medicineAllGoods;
    @BindView(R.id.medicine_shop_refresh_srl)
    SwipeRefreshLayout medicineShopRefreshSrl;
    @BindView(R.id.medicine_banner)
    ConvenientBanner medicineBanner;
    @BindView(R.id.medicine_banner_bg)
    ImageView medicineBannerBg;
    /**
     * The type is used as the load argument, as the cache key and to choose analytics names; only
     * "MEDICINE" is tested for explicitly.
     */
    private String type;
    private Dialog loginDialog;
    /**
     * Built in bindShopInfo and rebuilt on every index, so it always dials the latest shop phone.
     */
    private Dialog phoneDialog;
    private AppIndexWebBean appIndex;

    private LoadingDialog loadingDialog;
    private MedicineGridViewAdapter medicineAdapter;

    /**
     * Supplies the shop and business codes for the detail, balance-area and all-goods links.
     */
    private NearbyShop nearbyShop;

    @Override
    protected Presenter createPresenter() {
        return createMedicinePresenter();
    }

    protected ShopPresenter createMedicinePresenter() {
        return new ShopPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_findmedicineordoctor;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // getArguments() must be non-null, and type must be set, because later code calls
        // type.equals.
        type = getArguments().getString("type");

        medicineShopRefreshSrl.setColorSchemeResources(R.color.colorPrimary);
        medicineShopRefreshSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((ShopPresenter) presenter).loadNearbyShops(type);
            }
        });

        loadingDialog = DialogUtils.createLoadingDialog(getActivity(), getString(R.string.waiting));

        // The first listener opens registration and the second opens login; each one dismisses the
        // dialog afterwards.
        loginDialog = DialogUtils.createLoginDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(RegisterActivity.class);
                loginDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(LoginActivity.class);
                loginDialog.dismiss();
            }
        });

        RxBus.subscribe(this, String.class, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                onRefreshEvent((String) o);
            }

            public void onRefreshEvent(String tag) throws Exception {
                // Unlike the store list, there is no visibility check here, so hidden pages reload
                // on these tags as well.
                if (tag.equals("tab.refresh") || tag.equals("tab.refresh.medicine")) {
                    ((ShopPresenter) presenter).loadNearbyShops(type);
                }
            }
        });

    }

    @OnClick({R.id.medicine_shop_detail, R.id.medicine_shop_phone, R.id.medicine_shop_address, R.id.medicine_all_goods,
            R.id.medicine_balanceare})
    public void onClick(View view) {
        // Every click is ignored until both the nearby shop and an index carrying a non-empty shop
        // code have arrived.
        if (nearbyShop == null || appIndex == null || TextUtils.isEmpty(appIndex.getShopCode())) {
            return;
        }
        switch (view.getId()) {
            case R.id.medicine_shop_detail:
                Analytics.onEvent(getActivity(), type.equals("MEDICINE") ? "FindMedicineShop" : "FindDoctorShop",
                        type.equals("MEDICINE") ? "寻医-店铺" : "问药-店铺");
                Bundle bundle = new Bundle();
                // Appending "" turns the shop code into the string that the extra expects.
                bundle.putString("shopId", nearbyShop.getShopCode() + "");
                openActivity(ShopDetailActivity.class, bundle);
                break;

            case R.id.medicine_shop_phone:
                Analytics.onEvent(getActivity(), type.equals("MEDICINE") ? "FindMedicinePhone" : "FindDoctorPhone",
                        type.equals("MEDICINE") ? "寻医-电话" : "问药-电话");
                // Checking isShowing avoids calling show again on a dialog that is already up.
                if (!phoneDialog.isShowing()) {
                    phoneDialog.show();
                }
                break;

            case R.id.medicine_shop_address:
                Analytics.onEvent(getActivity(), type.equals("MEDICINE") ? "FindMedicineAddress" : "FindDoctorAddress",
                        type.equals("MEDICINE") ? "寻医-地址" : "问药-地址");
                DialogUtils.showMapChooser(getActivity(), getString(R.string.chose_map),
                        getString(R.string.cancle), getResources().getStringArray(R.array.map),
                        new com.bigkoo.alertview.OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Position 0 of the map list navigates with Amap and position 1
                                // with Baidu, passing the Y point before the X point; any other
                                // position does nothing.
                                if (position == 0) {
                                    ((ShopPresenter) presenter).navigateByAmap(appIndex.getYPoint(), appIndex.getXPoint(), appIndex.getShopAddress());
                                } else if (position == 1) {
                                    ((ShopPresenter) presenter).navigateByBaidu(appIndex.getYPoint(), appIndex.getXPoint(), appIndex.getShopAddress());
                                }
                            }
                        });
                break;

            case R.id.medicine_balanceare:
                // Fills the placeholders in the route template; for example, bizCode 5 and
                // shopCode 12 give "balance-products?bizCode=5&shopCode=12".
                String balancePoint = "balance-products?bizCode=xx&shopCode=yy".replace("xx", nearbyShop.getBizCode() + "")
                        .replace("yy", nearbyShop.getShopCode() + "");
                HybridRouter.open(getActivity(), balancePoint, true);
                break;

            case R.id.medicine_all_goods:
                // For example, shop code 12 gives "shopplp?shopCode=12".
                String plpPoint = "shopplp?shopCode=" + nearbyShop.getShopCode();
                HybridRouter.open(getActivity(), plpPoint, true);
                break;

        }

    }

    @OnItemClick(R.id.medicine_gridview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Analytics.onEvent(getActivity(), type.equals("MEDICINE") ? "FindMedicineMedicine" : "FindDoctorMedicine",
                type.equals("MEDICINE") ? "寻医-药品" : "问药-药品");
        // The item position is used directly as an index into the adapter's data.
        AppIndexWebBean.ProductPageBean.RecordsBean item = medicineAdapter.getData().get(position);
        //产品详情
        String pdpPoint = "productdetail/xx?shopCode=".replace("xx", item.getBarCode()) + item.getShopCode();

        HybridRouter.open(getActivity(), pdpPoint, true);
    }

    @Override
    public void showRefreshing() {
        // Posting queues the spinner start on the view's message queue instead of setting it
        // straight away.
        medicineShopRefreshSrl.post(new Runnable() {
            @Override
            public void run() {
                medicineShopRefreshSrl.setRefreshing(true);
            }
        });
    }

    @Override
    public void showError(String msg) {
        // The spinner stops after a delay of about one second, while the toast appears at once.
        hideRefreshing();
        ToastUtils.show(getActivity(), msg);
    }

    @Override
    public void showIndex(AppIndexWebBean appIndexWebBean) {
        appIndex = appIndexWebBean;
        hideRefreshing();
        // This cached copy is shown immediately on the next deferred reload, before fresh data
        // arrives.
        CacheManager.getInstance(getActivity()).put(type, appIndexWebBean);
        medicineGridview.setFocusable(false);
        setupBanner(appIndexWebBean.getAdvertList());
        bindShopInfo(appIndexWebBean);
        // The page on show hands the tab the shop it now shows, as it does when it is shown.
        if (getUserVisibleHint() && !TextUtils.isEmpty(appIndexWebBean.getShopCode())) {
            ((ShopPresenter) presenter).postNearbyShop(Integer.parseInt(appIndexWebBean.getShopCode()));
        }
        // The adapter is created on the first index only; later indexes just swap its records.
        if (medicineAdapter == null) {
            medicineAdapter = new MedicineGridViewAdapter(getActivity(), ((ShopPresenter) presenter),
                    appIndexWebBean.getProductPage().getRecords());
            medicineGridview.setAdapter(medicineAdapter);
        } else {
            medicineAdapter.setData(appIndexWebBean.getProductPage().getRecords());
        }
    }

    @Override
    public void showNearbyShop(NearbyShop nearbyShop) {
        this.nearbyShop = nearbyShop;
    }

    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser, boolean userVisibleHintChanged) {
        super.onUserVisibilityChanged(isVisibleToUser, userVisibleHintChanged);

        // Shows the cached index for this type, if there is one, then reloads, and clears the flag
        // so this happens only once per deferral.
        if (needsRefresh && isVisibleToUser) {
            AppIndexWebBean cacheIndex = (AppIndexWebBean) CacheManager.getInstance(getActivity()).get(type);
            if (cacheIndex != null) {
                showIndex(cacheIndex);
            }
            ((ShopPresenter) presenter).loadNearbyShops(type);
            needsRefresh = false;
        }

        //开启广告轮播
        if (isVisibleToUser) {

            // Rotation every 3000 ms starts only when there is more than one advert and the banner
            // is not already turning.
            if (medicineBanner != null && appIndex != null && appIndex.getAdvertList() != null
                    && appIndex.getAdvertList().size() > 1 && !medicineBanner.isTurning()) {
                medicineBanner.startTurning(3000);
            }

            // Runs each time the page is shown. getShopCode() must parse as an int, and -1 is sent
            // when no index with a shop code has loaded.
            if (appIndex != null && !TextUtils.isEmpty(appIndex.getShopCode())) {
                ((ShopPresenter) presenter).postNearbyShop(Integer.parseInt(appIndex.getShopCode()));
            } else {
                ((ShopPresenter) presenter).postNearbyShop(-1);
            }
        } else {
            // Stops rotation while the page is hidden; the next show restarts it.
            if (medicineBanner != null) {
                if (medicineBanner.isTurning()) {
                    medicineBanner.stopTurning();
                }
            }
        }
    }

    /**
     * Reassigning appIndex keeps it in step with the views filled here.
     */
    private void bindShopInfo(final AppIndexWebBean appIndexWebBean) {
        appIndex = appIndexWebBean;

        ImageLoader.display(appIndexWebBean.getShopImg(), medicineShopLogo, -1, 0);
        medicineShopName.setText(appIndexWebBean.getShopName());
        if (appIndexWebBean.isOpenRebate()) {
            medicineShopLabel.setVisibility(View.VISIBLE);
        } else {
            medicineShopLabel.setVisibility(View.GONE);
        }
        medicineShopSubsidy.setText(getString(R.string.total_subsidy) + appIndexWebBean.getRebateOrderCount()
                + getString(R.string.unit));
        // getShopScore must parse as a float; for example, "4.5" sets 4.5 on the rating bar and
        // shows the text "4.5".
        medicineShopRatingbar.setRating(Float.parseFloat(appIndexWebBean.getShopScore()));
        medicineShopScore.setText(appIndexWebBean.getShopScore());
        medicineShopAddress.setText(appIndexWebBean.getShopAddress());

        // The "xx" placeholder in the message string is replaced by the shop phone number.
        phoneDialog = DialogUtils.createCallDialog(getActivity(), getString(R.string.call_phone_title),
                getString(R.string.call_phone_message).replace("xx", appIndexWebBean.getShopPhone()),
                getString(R.string.cancle), getString(R.string.confirm), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_CALL places the call directly instead of opening the dialer,
                        // which requires Android's CALL_PHONE permission.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + appIndexWebBean.getShopPhone()));
                        startActivity(intent);
                        phoneDialog.dismiss();
                    }
                });

    }

    private void setupBanner(final List<AppIndexWebBean.AdvertListBean> advertList) {
        // With a null or empty advert list the banner stays as it was, and the background image
        // remains visible.
        if (advertList == null || advertList.size() == 0) {
            return;
        }

        medicineBannerBg.setVisibility(View.GONE);
        medicineBanner.setVisibility(View.VISIBLE);

        medicineBanner.setPages(new CBViewHolderCreator<BannerViewHolder2>() {
            @Override
            public BannerViewHolder2 createHolder() {
                return new BannerViewHolder2();
            }
        }, advertList);

        // The indicator and rotation are set up only for multiple adverts while the page is
        // visible; otherwise onUserVisibilityChanged starts rotation later.
        if (advertList.size() > 1 && getUserVisibleHint()) {
            medicineBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)//设置指示器居中
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
            medicineBanner.startTurning(3000);
        }

        medicineBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Analytics.onEvent(getActivity(), type.equals("MEDICINE") ? "FindMedicineBanner" : "FindDoctorBanner",
                        type.equals("MEDICINE") ? "问药-banner" : "寻医-banner");

                // The position indexes the advert list captured when the banner was set up;
                // adverts with an empty URL do nothing.
                String targetUrl = advertList.get(position).getTargetUrl();
                if (!TextUtils.isEmpty(targetUrl)) {
                    HybridRouter.open(getActivity(), targetUrl, true);
                }
            }
        });
    }

    private void hideRefreshing() {
        // The null check covers the field being cleared before the delayed runnable fires.
        medicineShopRefreshSrl.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (medicineShopRefreshSrl != null) {
                    medicineShopRefreshSrl.setRefreshing(false);
                }
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing and dropping both dialogs stops them from outliving the fragment.
        if (phoneDialog != null) {
            phoneDialog.dismiss();
            phoneDialog = null;
        }
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog = null;
        }
    }
}
