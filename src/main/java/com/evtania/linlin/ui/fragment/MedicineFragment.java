/*
 * Hosts a two-page pager that switches between finding medicine (page 0) and finding a doctor
 * (page 1); the tabs' slide bar and text colours follow the page. findDoctorMode tracks the
 * current page and picks the analytics event names that search and scan report. The current shop
 * code arrives in NearbyShop events on RxBus; search needs it and scan passes it on. Reservation
 * and scan need a logged-in user and otherwise show a dialog offering registration or login.
 * initView must run before any click, because it creates the dialog.
 */
package com.evtania.linlin.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.NearbyShop;
import com.evtania.linlin.comm.Analytics;
import com.evtania.linlin.comm.ChatLauncher;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.hybrid.HybridRouter;
import com.evtania.linlin.ui.base.BaseFragment;
import com.evtania.linlin.ui.activity.LoginActivity;
import com.evtania.linlin.ui.activity.RegisterActivity;
import com.evtania.linlin.ui.activity.ReservationActivity;
import com.evtania.linlin.ui.activity.ScanQrCodeActivity;
import com.evtania.linlin.ui.adapter.MedicinePagerAdapter;
import com.evtania.linlin.ui.widgets.BanSlideViewPager;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.util.ToastUtils;

import io.reactivex.functions.Consumer;

public class MedicineFragment extends BaseFragment {
    @BindView(R.id.slide_bar)
    View slideBar;
    @BindView(R.id.medicine_find_medicine)
    TextView medicineFindMedicine;
    @BindView(R.id.medicine_find_doctor)
    TextView medicineFindDoctor;
    @BindView(R.id.medicine_reservation)
    ImageView medicineReservation;
    @BindView(R.id.medicine_scan)
    ImageView medicineScan;
    @BindView(R.id.medicine_viewpager)
    BanSlideViewPager medicineViewpager;
    private MedicinePagerAdapter pagerAdapter;
    /**
     * -1 means no NearbyShop event has arrived yet; search refuses to run while it holds that
     * value.
     */
    private int shopCode = -1;
    /**
     * Starts false to match page 0; only the two select methods change it.
     */
    private boolean findDoctorMode = false;
    private Dialog authDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_medicine;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        pagerAdapter = new MedicinePagerAdapter(getChildFragmentManager());
        // The limit equals the page count, so every page stays created while switching instead of
        // being rebuilt.
        medicineViewpager.setOffscreenPageLimit(pagerAdapter.getCount());
        medicineViewpager.setAdapter(pagerAdapter);
        medicineViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and tab clicks both end in the select methods, which keeps the header and
                // the flag in step with the page; positions other than 0 and 1 are ignored.
                switch (position) {
                    case 0:
                        selectFindMedicineTab();
                        break;
                    case 1:
                        selectFindDoctorTab();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        RxBus.subscribe(this, NearbyShop.class, new Consumer<NearbyShop>() {
            @Override
            public void accept(NearbyShop evet) throws Exception {
                updateShopCode(evet);
            }

            public void updateShopCode(NearbyShop evet) throws Exception {
                // Each event overwrites the code, so the latest nearby shop is the one used.
                shopCode = evet.getShopCode();
            }
        });
        // The first listener opens registration and the second opens login, and each dismisses the
        // dialog after starting its activity. Using authDialog inside its own listeners works
        // because they only run after this assignment.
        authDialog = DialogUtils.createAuthDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(RegisterActivity.class);
                authDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(LoginActivity.class);
                authDialog.dismiss();
            }
        });
        ChatLauncher.getInstance().init();
    }


    @OnClick({R.id.medicine_search, R.id.medicine_find_medicine, R.id.medicine_find_doctor, R.id.medicine_reservation, R.id.medicine_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.medicine_search:
                Analytics.onEvent(getActivity(), findDoctorMode ? "FindDoctorSearch" : "FindMedicineSearch",
                        findDoctorMode ? "寻医-搜索" : "问药-搜索");
                // With shop code 12 the route opened is "allproducts?shopCode=12"; the analytics
                // event above is sent even while the code is still -1.
                if (shopCode == -1) {
                    ToastUtils.show(getActivity(), getString(R.string.data_error));
                    return;
                }
                String url = "allproducts?shopCode=" + shopCode;
                HybridRouter.open(getActivity(), url, true);
                break;
            case R.id.medicine_find_medicine:
                selectFindMedicineTab();
                break;
            case R.id.medicine_find_doctor:
                selectFindDoctorTab();
                break;
            case R.id.medicine_reservation:
                // A user who is not logged in gets the dialog and nothing else; only a logged-in
                // user reaches the reservation screen.
                if (!UserManager.getInstance().isLogin()) {
                    authDialog.show();
                    return;
                }
                openActivity(ReservationActivity.class);
                break;
            case R.id.medicine_scan:
                Analytics.onEvent(getActivity(), findDoctorMode ? "FindDoctorScan" : "FindMedicineScan",
                        findDoctorMode ? "寻医-扫描" : "问药-扫描");
                if (!UserManager.getInstance().isLogin()) {
                    authDialog.show();
                    return;
                }
                // Scan does not check the shop code, so the extras may carry -1 along with the
                // scan type "scan.home".
                Bundle extras = new Bundle();
                extras.putString("scan.type", "scan.home");
                extras.putInt("scan.shopcode", shopCode);
                openActivity(ScanQrCodeActivity.class, extras);
                break;
        }
    }

    private void selectFindDoctorTab() {
        Analytics.onEvent(getActivity(), "FindMedicineFindDoctor", "问药-寻医");
        // The analytics event is logged on every call, but the animation, colours, page change and
        // flag update run only when leaving medicine mode. A repeat call while on the doctor tab
        // does nothing more.
        if (!findDoctorMode) {
            slideBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bar_select_doctor));
            medicineFindDoctor.setTextColor(getResources().getColor(R.color.white));
            medicineFindMedicine.setTextColor(getResources().getColor(R.color.text_common_color));
            medicineViewpager.setCurrentItem(1);
            findDoctorMode = true;
        }
    }

    private void selectFindMedicineTab() {
        Analytics.onEvent(getActivity(), "FindDoctorFindMedicine", "寻医-问药");
        // Mirrors selectFindDoctorTab: it acts only when leaving doctor mode, sliding the bar back
        // and returning to page 0.
        if (findDoctorMode) {
            slideBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bar_select_medicine));
            medicineFindDoctor.setTextColor(getResources().getColor(R.color.text_common_color));
            medicineFindMedicine.setTextColor(getResources().getColor(R.color.white));
            medicineViewpager.setCurrentItem(0);
            findDoctorMode = false;
        }
    }

}
