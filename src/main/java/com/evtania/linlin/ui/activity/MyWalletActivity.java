/*
 * Shows the user's wallet balances and an optional banner, and sends each wallet action to a page
 * opened through HybridRouter. onInit wraps the content in a status view, builds the dialogs and
 * asks the MessagePresenter to load wallet data. The presenter answers through the
 * WalletContract.WalletView callbacks: showContent, showEmpty or showContentError switch the
 * status layout, and showWallet and showBanner fill in data. Withdrawal starts with
 * loadRealNameAuth and continues in onRealNameAuthed or onRealNameUnauthed; for non-vendors it
 * then runs loadWalletBalance and ends in onCashAmountChecked. Transfer for non-vendors runs
 * loadAuthFlag and ends in onTransferChecked. The withdrawal and transfer flows share one loading
 * dialog, which each ending callback dismisses.
 */
package com.evtania.linlin.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.annotation.ActivityMarker;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.response.MyWalletBean;
import com.evtania.linlin.bean.response.RealNameAuthBean;
import com.evtania.linlin.bean.response.WalletBannerBean;
import com.evtania.linlin.comm.Analytics;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.WalletContract;
import com.evtania.linlin.hybrid.HybridRouter;
import com.evtania.linlin.presenter2.MessagePresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.status.StatusView;
import com.evtania.linlin.ui.status.StatusViewCallback;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.ToastUtils;

@ActivityMarker
public class MyWalletActivity extends BaseActivity2 implements WalletContract.WalletView {
	@BindView(R.id.mywallet_voucher_count) TextView mywalletVoucherCount;
	@BindView(R.id.mywallet_ebi_count) TextView mywalletEbiCount;
	@BindView(R.id.mywallet_ad_img) ImageView mywalletAdImg;
	/**
	 * realNameDialog is shown when a withdrawal finds the user unverified; amountNullDialog is
	 * shown when the withdrawable amount is zero or less.
	 */
	private Dialog realNameDialog, amountNullDialog;
	private LoadingDialog loadingDialog;
	/**
	 * The banner from the last showBanner call. It stays null until then, so taps on the ad image
	 * do nothing.
	 */
	private WalletBannerBean walletBanner;

	private StatusView statusLayout;
	/**
	 * 添加状态布局的 View
	 */
	@BindView(R.id.mywallet_content) ScrollView mywalletContent;
	/**
	 * 广告区域
	 */
	@BindView(R.id.mywallet_ad_chose) RelativeLayout mywalletAdChose;
	@BindView(R.id.mywallet_ad) FrameLayout mywalletAd;

	@BindView(R.id.mywallet_balance_count) TextView mywalletBalanceCount;
	@BindView(R.id.mywallet_balance_cumulative) TextView mywalletBalanceCumulative;
	@BindView(R.id.mywallet_balance_today) TextView mywalletBalanceToday;
	/**
	 * 服务费
	 */
	@BindView(R.id.mywallet_servicefee_count) TextView mywalletServicefeeCount;
	@BindView(R.id.mywallet_servicefee_consume) TextView mywalletServicefeeConsume;
	@BindView(R.id.mywallet_servicefee_today_consume) TextView mywalletServicefeeTodayConsume;

	/**
	 * Builds a new MessagePresenter on each call. The activity casts its inherited presenter field
	 * to MessagePresenter throughout, so this must keep returning that type.
	 */
	@Override
	public Presenter getPresenter() {
		return this.createPresenter();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_mywallet;
	}

	@Override
	public void onInit(Bundle savedInstanceState) {
		initTitle(R.string.my_wallet, true);
		// Wraps the scroll view so loading, error and empty states can replace it. Tapping the
		// retry layout calls loadWalletData again.
		statusLayout = StatusView.wrap(mywalletContent, new StatusViewCallback() {
			@Override
			public void bindRetryView(View rootLayout) {
				rootLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((MessagePresenter) MyWalletActivity.this.presenter).loadWalletData();
					}
				});
			}
		});
		// Only the last listener is set: it dismisses the dialog and opens RealNameAuthActivity.
		// The other listener is null.
		this.realNameDialog = DialogUtils.createDialog(this, this.getString(R.string.dialog_title_hint),
				this.getString(R.string.unauth_hint),
				this.getString(R.string.later_continue),
				this.getString(R.string.realnameauth),
				null,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						realNameDialog.dismiss();
						MyWalletActivity.this.openActivity(RealNameAuthActivity.class);
					}
				});
		// 可提现金额为空提示框
		this.amountNullDialog = DialogUtils.createDialog(this, this.getString(R.string.dialog_title_hint),
				this.getString(R.string.amout_null),
				null,
				this.getString(R.string.confirm),
				null,
				null
		);
		// The loading dialog is built before loadWalletData is called, so any presenter callback
		// that shows or dismisses it finds it already made.
		this.loadingDialog = DialogUtils.createLoadingDialog(this, this.getString(R.string.waiting));
		((MessagePresenter) presenter).loadWalletData();
	}

	public MessagePresenter createPresenter() {
		MessagePresenter mPresenter = new MessagePresenter();
		return mPresenter;
	}

	@OnClick({R.id.mywallet_ad_img, R.id.mywallet_ad_chose, R.id.mywallet_balance_detail, R.id.mywallet_balance_transfer,//账本区域
			R.id.mywallet_balance_withdrawals,
			R.id.mywallet_servicefee_explain, R.id.mywallet_voucher_explain, R.id.mywallet_ebi_explain,//显示说明
			R.id.mywallet_servicefee_detail, R.id.mywallet_servicefee_recharge,//服务费充值，以及服务费详情
			R.id.mywallet_voucher_detailed, R.id.mywallet_voucher_donation, R.id.mywallet_ebi_detailed, R.id.mywallet_ebi_exchange})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.mywallet_ad_img:
				// Before showBanner runs there is no target URL, so the tap is ignored.
				if (this.walletBanner != null) {
					HybridRouter.open(this, this.walletBanner.getTargetUrl(), true);
				}
				break;
			case R.id.mywallet_ad_chose:
				// Hides the ad area only for now; a later showBanner with a non-empty image tag
				// makes it visible again.
				mywalletAd.setVisibility(View.GONE);
				break;
			case R.id.mywallet_balance_detail://账本区域——账本明细
				Analytics.onEvent(MyWalletActivity.this, "WalletBalanceDetail", "我的钱包-余额明细");
				HybridRouter.open(MyWalletActivity.this, "wallet/detail/0", true);
				break;
			case R.id.mywallet_balance_transfer://转账
				Analytics.onEvent(MyWalletActivity.this, "WalletTransferAcc", "我的钱包-转账");
				// Vendors go straight to the transfer page. Others go through the presenter first,
				// and onTransferChecked opens the page later.
				if (UserManager.getInstance().getUser().isIsVendor()) {
					HybridRouter.open(MyWalletActivity.this, "wallet/transaccount", true);
				} else {
					((MessagePresenter) this.presenter).loadAuthFlag();
				}
				break;
			case R.id.mywallet_balance_withdrawals://提现
				Analytics.onEvent(MyWalletActivity.this, "WalletWithdraw", "我的钱包-提现");
				((MessagePresenter) this.presenter).loadRealNameAuth();
				break;
			// The three explain buttons fall through to one shared explanation page.
			case R.id.mywallet_servicefee_explain://服务费说明
			case R.id.mywallet_voucher_explain://代金券说明
			case R.id.mywallet_ebi_explain://金币说明
				Analytics.onEvent(MyWalletActivity.this, "WalletQuestin", "我的钱包-问号");
				HybridRouter.open(MyWalletActivity.this, "wallet/spec", true);
				break;
			case R.id.mywallet_servicefee_detail://服务费明细
				HybridRouter.open(MyWalletActivity.this, "wallet/detail/1", true);
				break;
			case R.id.mywallet_servicefee_recharge://服务费充值
				HybridRouter.open(MyWalletActivity.this, "wallet/recharge", true);
				break;
			case R.id.mywallet_voucher_detailed://代金券明细
				Analytics.onEvent(MyWalletActivity.this, "WalletCoupon", "我的钱包-代金券明细");
				HybridRouter.open(MyWalletActivity.this, "wallet/detail/credit", true);
				break;
			case R.id.mywallet_voucher_donation://转赠
				Analytics.onEvent(MyWalletActivity.this, "WalletPresent", "我的钱包-转赠");
				HybridRouter.open(MyWalletActivity.this, "wallet/credit", true);
				break;
			case R.id.mywallet_ebi_detailed://金币明细
				HybridRouter.open(MyWalletActivity.this, "wallet/detail/2", true);
				break;
			case R.id.mywallet_ebi_exchange://兑换金币
				HybridRouter.open(MyWalletActivity.this, "wallet/egold", true);
				break;
		}
	}

	@Override
	public void showContent() {
		this.statusLayout.showContent();
	}

	@Override
	public void showContentError(String error) {
		this.statusLayout.showError();
		ToastUtils.show(MyWalletActivity.this, error);
	}

	@Override
	public void showEmpty() {
		this.statusLayout.showEmpty();
	}

	@Override
	public void showWallet(MyWalletBean walletBean) {
		// Each amount is appended to its prefix as the bean returns it, with no formatting applied
		// here.
		mywalletBalanceCount.setText("￥" + walletBean.getWalletAmount());//余额
		mywalletBalanceCumulative.setText(this.getString(R.string.accumulative_subsidy) + walletBean.getTotalRebateAmount());//累计补贴
		mywalletBalanceToday.setText(this.getString(R.string.today_subsidy) + walletBean.getTodayRebateAmount());//今日补贴

		mywalletServicefeeCount.setText("￥" + walletBean.getDepositAmount());//服务费余额
		mywalletServicefeeConsume.setText(this.getString(R.string.consumption_of_month) + walletBean.getMonthDepositAmount());//本月消耗
		mywalletServicefeeTodayConsume.setText(this.getString(R.string.consumption_of_today) + walletBean.getTodayDepositAmount());//今日消耗

		mywalletVoucherCount.setText("￥" + walletBean.getCreditAmount());//代金券余额

		mywalletEbiCount.setText("￥" + walletBean.getGoldcoinAmount());//金币余额

	}

	@Override
	public void showBanner(WalletBannerBean walletBannerBean) {
		this.walletBanner = walletBannerBean;
		String imageTag = walletBannerBean.getImgTag();
		// The ad area is shown and the image loaded only when the image tag is non-empty.
		// Otherwise the area keeps its current visibility, though walletBanner is still updated.
		if (!TextUtils.isEmpty(imageTag)) {
			mywalletAd.setVisibility(View.VISIBLE);
			ImageLoader.load(imageTag, mywalletAdImg, -1, 2);
		}
	}

	@Override
	public void showLoading() {
		// The isShowing check keeps overlapping requests from calling show on a dialog that is
		// already visible.
		if (!this.loadingDialog.isShowing()) {
			this.loadingDialog.show();
		}
	}

	@Override
	public void hideLoadingWithError(String errorMsg) {
		this.loadingDialog.dismiss();
		ToastUtils.show(this, errorMsg);
	}

	@Override
	public void onRealNameAuthed(RealNameAuthBean realNameAuthBean) {
		// Vendors skip the balance check and go straight to the cash page.
		if (UserManager.getInstance().getUser().isIsVendor()) {
			this.loadingDialog.dismiss();
			HybridRouter.open(this, "wallet/cash", true);
		} else {
			((MessagePresenter) presenter).loadWalletBalance();
		}
	}

	@Override
	public void onRealNameUnauthed(RealNameAuthBean realNameAuthBean) {
		this.loadingDialog.dismiss();
		if (!this.realNameDialog.isShowing()) {
			this.realNameDialog.show();
		}
	}

	@Override
	public void showRealNameError(String errorMsg) {
		this.loadingDialog.dismiss();
		ToastUtils.show(this, errorMsg);
	}

	@Override
	public void onCashAmountChecked(Double amount) {
		this.loadingDialog.dismiss();
		// A zero or negative amount shows the empty-amount dialog instead of the cash page.
		// Example: 0.0 shows the dialog, while 0.01 opens wallet/cash.
		if (amount <= 0.0) {
			this.amountNullDialog.show();
		} else {
			HybridRouter.open(this, "wallet/cash", true);
		}
	}

	@Override
	public void showSubmitLoading() {
		if (!this.loadingDialog.isShowing()) {
			this.loadingDialog.show();
		}
	}

	@Override
	public void showSubmitError(String errorMsg) {
		this.loadingDialog.dismiss();
		ToastUtils.show(this, errorMsg);
	}

	@Override
	public void onTransferChecked(Boolean canTransfer) {
		this.loadingDialog.dismiss();
		// The transfer page opens whenever this callback arrives, whatever the canTransfer value
		// is.
		HybridRouter.open(this, "wallet/transaccount", true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each dialog is dismissed and dropped so none outlives the activity. The null checks
		// cover the case where onInit never created them.
		if (this.realNameDialog != null) {
			this.realNameDialog.dismiss();
			this.realNameDialog = null;
		}
		if (this.amountNullDialog != null) {
			this.amountNullDialog.dismiss();
			this.amountNullDialog = null;
		}
		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
			this.loadingDialog = null;
		}
	}
}
