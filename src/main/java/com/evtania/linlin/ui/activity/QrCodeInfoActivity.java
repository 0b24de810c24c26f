/*
 * Shows a QR card for the signed-in user, a shop, or a shop payment, chosen by the "type" extra.
 * initData sets the title, hint, name and logo, then asks QrCodePresenter for a 200dp-square QR
 * bitmap, which arrives in showQrCode. For shops without a "des" extra, it also requests shop
 * details, which arrive in showShopInfo. The save button writes the stored bitmap to the gallery,
 * and onDestroy recycles it.
 */
package com.evtania.linlin.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.response.ShopDetailBean;
import com.evtania.linlin.bean.rxbus.QRDataBean;
import com.evtania.linlin.comm.ImageLoader;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.QrCodeContract;
import com.evtania.linlin.presenter2.QrCodePresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.widgets.DialogUtils;
import com.evtania.linlin.ui.widgets.dialog.LoadingDialog;
import com.evtania.linlin.util.BitmapUtils;
import com.evtania.linlin.util.DensityUtils;
import com.evtania.linlin.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

public class QrCodeInfoActivity extends BaseActivity2 implements QrCodeContract.QrCodeView {

	@BindView(R.id.qr_code_iv)
	ImageView qrCodeIv;

	@BindView(R.id.qrcodeinfo_head)
	CircleImageView qrcodeinfoHead;

	@BindView(R.id.qrcodeinfo_name)
	TextView qrcodeinfoName;

	@BindView(R.id.qrcodeinfo_des)
	TextView qrcodeinfoDes;

	@BindView(R.id.qrcodeinfo_qrcode_hint)
	TextView qrcodeinfoQrcodeHint;

	private Bundle extras;

	private String type;

	private String name;

	private String logoUrl;

	private String description;

	/**
	 * Created only in the shop branch when no description is passed. showLoading, showError and
	 * showShopInfo use it, so they depend on that branch having run.
	 */
	private LoadingDialog loadingDialog;

	/**
	 * Null until showQrCode delivers a bitmap. Until then, tapping save does nothing.
	 */
	private Bitmap qrBitmap;

	@Override
	public Presenter createPresenter() {
		return newPresenter();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_qrcodeinfo;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		extras = getIntent().getExtras();
		type = extras.getString("type");
		// The "type" extra must be present. Any value other than "person" or "pay" gets the shop
		// card.
		if (type.equals("person")) {
			initTitle(getString(R.string.person_card), true);
			name = UserManager.getInstance().getUserInfo().getNickName();
			logoUrl = UserManager.getInstance().getUserInfo().getLogo();
			((QrCodePresenter) presenter).generateQrImage("person", null, DensityUtils.dp2px(this, 200),
					DensityUtils.dp2px(this, 200));
		} else {
			// "pay" and the shop card differ only in title and hint text. Both encode the same
			// "data" extra into the QR URL below.
			if (type.equals("pay")) {
				initTitle(getString(R.string.qrcode_pay), true);
				qrcodeinfoQrcodeHint.setText(getString(R.string.scan_qrcode_pay));
			} else {
				initTitle(getString(R.string.shop_card), true);
				qrcodeinfoQrcodeHint.setText(getString(R.string.scan_qrcode_attention_us));
			}
			name = extras.getString("name");
			logoUrl = extras.getString("logo");
			description = extras.getString("des");
			qrcodeinfoDes.setVisibility(View.VISIBLE);
			// With no description supplied, shop details are fetched by the shopId in "data", and
			// showShopInfo later fills name and description.
			if (description != null) {
				qrcodeinfoDes.setText(description);
			} else {
				loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.waiting));
				((QrCodePresenter) presenter).loadShopDetail(new Gson().fromJson(extras.getString("data"), QRDataBean.class).getShopId());
			}
			((QrCodePresenter) presenter).generateQrImage("shop",
					"http://api.shop.example/#/account/scanregist?data=" + extras.getString("data"),
					DensityUtils.dp2px(this, 200), DensityUtils.dp2px(this, 200));
		}
		// For shops needing a detail fetch, this shows the "name" extra first. showShopInfo may
		// then overwrite it.
		qrcodeinfoName.setText(name);
		ImageLoader.loadImage(logoUrl, qrcodeinfoHead, -1, 0);
	}

	public QrCodePresenter newPresenter() {
		return new QrCodePresenter();
	}

	@OnClick(R.id.qrcodeinfo_save)
	public void onClick(View view) {
		// The toast appears only if a bitmap exists and saveToGallery reports success. The path in
		// the message is assembled here, not returned by the save call.
		if (qrBitmap != null && BitmapUtils.saveToGallery(this, qrBitmap)) {
			ToastUtils.show(this, getString(R.string.pic_save_to) + Environment.getExternalStorageDirectory() +
					"/demoapp/" + getString(R.string.directory));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycling frees the bitmap's pixel memory. Nulling the field keeps a later save from
		// touching a recycled bitmap.
		if (qrBitmap != null) {
			qrBitmap.recycle();
			qrBitmap = null;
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
	public void showShopInfo(ShopDetailBean shopDetailBean) {
		loadingDialog.dismiss();
		qrcodeinfoName.setText(shopDetailBean.getShopName());
		qrcodeinfoDes.setText(shopDetailBean.getDescription());
	}

	@Override
	public void showQrCodeError() {
		// Failure is only logged, so the QR image view stays empty.
		Logger.e("qrcode create fail...");
	}

	@Override
	public void showQrCode(Bitmap bmp) {
		// The bitmap is kept for saving and recycling, not just displayed.
		this.qrBitmap = bmp;
		qrCodeIv.setImageBitmap(bmp);
	}
}
