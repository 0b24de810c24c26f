/*
 * Connects MyWalletActivity to its inflated layout through ButterKnife. The constructor looks up
 * each view by resource id in source and stores twelve of them in the activity's fields. It
 * attaches a click listener to fourteen views, and each listener forwards the click to the
 * activity's single onClick(View) method. The clickable views are also kept in this object's own
 * fields so that unbind can later detach their listeners. Construct this only once source holds
 * the layout, and call unbind at most once; until then this object holds the activity in target.
 */
package com.evtania.linlin.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtania.linlin.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private MyWalletActivity target;

    /**
     * These views each received a click listener and are kept only so unbind can remove it. Only
     * the ad image and ad close views are also stored in activity fields.
     */
    private View viewAdImg;
    private View viewAdChose;
    private View viewBalanceDetail;
    private View viewBalanceTransfer;
    private View viewBalanceWithdrawals;
    private View viewServicefeeExplain;
    private View viewServicefeeDetail;
    private View viewServicefeeRecharge;
    private View viewVoucherDetailed;
    private View viewVoucherDonation;
    private View viewEbiExplain;
    private View viewEbiDetailed;
    private View viewEbiExchange;
    private View viewVoucherExplain;

    /**
     * Each required-view lookup throws IllegalStateException if the id is absent from source. The
     * typed lookups also throw if the view is of another class. The quoted description in the
     * message names the field or method, so a layout missing any of these ids fails here rather
     * than later on a null field.
     */
    public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
        this.target = target;

        // Reused for every clickable view. Each block finds the view, casts it into an activity
        // field where one exists, remembers it here, then attaches the listener.
        View view;
        target.mywalletContent = Utils.findRequiredViewAsType(source, R.id.mywallet_content, "field 'mywalletContent'", ScrollView.class);
        // The view is looked up untyped first because it serves both a field and a click method;
        // castView then checks that it is an ImageView before it is assigned.
        view = Utils.findRequiredView(source, R.id.mywallet_ad_img, "field 'mywalletAdImg' and method 'onClick'");
        target.mywalletAdImg = Utils.castView(view, R.id.mywallet_ad_img, "field 'mywalletAdImg'", ImageView.class);
        viewAdImg = view;
        // The debouncing listener drops further clicks until the main thread runs its re-enable
        // step, so a rapid double tap calls onClick once. The anonymous class captures target,
        // which is why unbind has to remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mywallet_ad_chose, "field 'mywalletAdChose' and method 'onClick'");
        target.mywalletAdChose = Utils.castView(view, R.id.mywallet_ad_chose, "field 'mywalletAdChose'", RelativeLayout.class);
        viewAdChose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views are only used by the activity for display and layout, so they get no
        // listener.
        target.mywalletAd = Utils.findRequiredViewAsType(source, R.id.mywallet_ad, "field 'mywalletAd'", FrameLayout.class);
        target.mywalletBalanceCount = Utils.findRequiredViewAsType(source, R.id.mywallet_balance_count, "field 'mywalletBalanceCount'", TextView.class);
        target.mywalletBalanceCumulative = Utils.findRequiredViewAsType(source, R.id.mywallet_balance_cumulative, "field 'mywalletBalanceCumulative'", TextView.class);
        target.mywalletBalanceToday = Utils.findRequiredViewAsType(source, R.id.mywallet_balance_today, "field 'mywalletBalanceToday'", TextView.class);
        target.mywalletServicefeeCount = Utils.findRequiredViewAsType(source, R.id.mywallet_servicefee_count, "field 'mywalletServicefeeCount'", TextView.class);
        target.mywalletServicefeeConsume = Utils.findRequiredViewAsType(source, R.id.mywallet_servicefee_consume, "field 'mywalletServicefeeConsume'", TextView.class);
        target.mywalletServicefeeTodayConsume = Utils.findRequiredViewAsType(source, R.id.mywallet_servicefee_today_consume, "field 'mywalletServicefeeTodayConsume'", TextView.class);
        target.mywalletVoucherCount = Utils.findRequiredViewAsType(source, R.id.mywallet_voucher_count, "field 'mywalletVoucherCount'", TextView.class);
        target.mywalletEbiCount = Utils.findRequiredViewAsType(source, R.id.mywallet_ebi_count, "field 'mywalletEbiCount'", TextView.class);
        // From here on, views are bound only for clicks, so there is no cast and the activity
        // never holds them. They all share one onClick, which receives the clicked view so it can
        // branch on its id.
        view = Utils.findRequiredView(source, R.id.mywallet_balance_detail, "method 'onClick'");
        viewBalanceDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mywallet_balance_transfer, "method 'onClick'");
        viewBalanceTransfer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mywallet_balance_withdrawals, "method 'onClick'");
        viewBalanceWithdrawals = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mywallet_servicefee_explain, "method 'onClick'");
        viewServicefeeExplain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mywallet_servicefee_detail, "method 'onClick'");
        viewServicefeeDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mywallet_servicefee_recharge, "method 'onClick'");
        viewServicefeeRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mywallet_voucher_detailed, "method 'onClick'");
        viewVoucherDetailed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mywallet_voucher_donation, "method 'onClick'");
        viewVoucherDonation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mywallet_ebi_explain, "method 'onClick'");
        viewEbiExplain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mywallet_ebi_detailed, "method 'onClick'");
        viewEbiDetailed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mywallet_ebi_exchange, "method 'onClick'");
        viewEbiExchange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mywallet_voucher_explain, "method 'onClick'");
        viewVoucherExplain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyWalletActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any reset, so a repeated call fails at the check above even if one of the
        // steps below throws.
        this.target = null;

        // Nulling the activity's fields stops it from reaching views of a layout that is no longer
        // in use.
        target.mywalletContent = null;
        target.mywalletAdImg = null;
        target.mywalletAdChose = null;
        target.mywalletAd = null;
        target.mywalletBalanceCount = null;
        target.mywalletBalanceCumulative = null;
        target.mywalletBalanceToday = null;
        target.mywalletServicefeeCount = null;
        target.mywalletServicefeeConsume = null;
        target.mywalletServicefeeTodayConsume = null;
        target.mywalletVoucherCount = null;
        target.mywalletEbiCount = null;

        // Removing each listener drops the anonymous class that holds the activity, so a view that
        // outlives this binding no longer keeps the activity reachable. Each field is then nulled
        // right after its listener is cleared.
        viewAdImg.setOnClickListener(null);
        viewAdImg = null;
        viewAdChose.setOnClickListener(null);
        viewAdChose = null;
        viewBalanceDetail.setOnClickListener(null);
        viewBalanceDetail = null;
        viewBalanceTransfer.setOnClickListener(null);
        viewBalanceTransfer = null;
        viewBalanceWithdrawals.setOnClickListener(null);
        viewBalanceWithdrawals = null;
        viewServicefeeExplain.setOnClickListener(null);
        viewServicefeeExplain = null;
        viewServicefeeDetail.setOnClickListener(null);
        viewServicefeeDetail = null;
        viewServicefeeRecharge.setOnClickListener(null);
        viewServicefeeRecharge = null;
        viewVoucherDetailed.setOnClickListener(null);
        viewVoucherDetailed = null;
        viewVoucherDonation.setOnClickListener(null);
        viewVoucherDonation = null;
        viewEbiExplain.setOnClickListener(null);
        viewEbiExplain = null;
        viewEbiDetailed.setOnClickListener(null);
        viewEbiDetailed = null;
        viewEbiExchange.setOnClickListener(null);
        viewEbiExchange = null;
        viewVoucherExplain.setOnClickListener(null);
        viewVoucherExplain = null;
    }
}
