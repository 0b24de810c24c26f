/*
 * Success screen shown after a payment. It reads the shop's name, image, address, phone and the
 * order number from the extras set by PayActivity.gotoPayResult. The share button posts a link
 * built from those values and the user's customer id to WeChat Moments. When the screen resumes
 * after that share, it relabels the button and asks the presenter to check the order number. The
 * complete button opens a hybrid page and closes this screen.
 */
package com.evtania.linlin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.wechat.moments.WechatMoments;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.js.ShareBean;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.CodeCheckContract;
import com.evtania.linlin.hybrid.HybridRouter;
import com.evtania.linlin.presenter2.SearchPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.util.ShareUtils;
import com.evtania.linlin.util.ToastUtils;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付结果
 */

public class PayResultActivity extends BaseActivity2 implements CodeCheckContract.PayResultView {


    @BindView(R.id.payresult_img)
    ImageView payresultImg;
    @BindView(R.id.payresult_share)
    TextView payresultShare;
    @BindView(R.id.payresult_complete)
    TextView payresultComplete;

    /**
     * Filled from the intent extras in onInit and used only to build the share link and image
     * list.
     */
    private String shopName;
    private String shopImg;
    private String shopAddress;
    private String shopPhone;
    private String orderNo;

    /**
     * Set by a share tap and read and reset in the next onResume.
     */
    private boolean shareClicked;

    /**
     * The cast to SearchPresenter in onResume relies on this method.
     */
    @Override
    public Presenter createPresenter() {
        return newPayResultPresenter();
    }

    public SearchPresenter newPayResultPresenter() {
        return new SearchPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payresult;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        setTitle(R.string.pay_success, true);

        // getExtras() is null when no extras were passed, so this screen needs the bundle from
        // gotoPayResult.
        shopName = getIntent().getExtras().getString("shopName");
        shopImg = getIntent().getExtras().getString("shopImg");
        shopAddress = getIntent().getExtras().getString("shopAddress");
        shopPhone = getIntent().getExtras().getString("shopPhone");
        orderNo = getIntent().getExtras().getString("orderNo");
    }

    @OnClick({R.id.payresult_share, R.id.payresult_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payresult_share:
                // Sharing works only while the button still shows the share_get_redpkg text. After
                // onResume changes the label to shared, further taps do nothing.
                if (payresultShare.getText().toString().equals(getString(R.string.share_get_redpkg))) {
                    shareClicked = true;

                    // The title and the content use the same fixed text, and the shop image is the
                    // only image.
                    ShareBean shareBean = new ShareBean();
                    shareBean.setTitle("军人是全社会最尊崇的职业！拥军优属人人参与，请转发分享爱心接力！");
                    shareBean.setContent("军人是全社会最尊崇的职业！拥军优属人人参与，请转发分享爱心接力！");
                    List<String> imgs = new ArrayList<>();
                    imgs.add(shopImg);
                    shareBean.setImgs(imgs);

                    // The raw values are the fallback if encoding fails.
                    String encodedName = shopName;
                    String encodedAddress = shopAddress;
                    try {
                        // Name and address are percent-encoded into local copies for the query string.
                        // Image and phone are inserted unencoded.
                        encodedName = URLEncoder.encode(shopName,"UTF-8");
                        encodedAddress = URLEncoder.encode(shopAddress,"UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The customer id is turned into text by concatenating it with an empty
                    // string.
                    shareBean.setLink(String.format("http://api.mall.example/#/account/share-packet?shopName=%s&shopImg=%s&shopPhone=%s&shopAddress=%s&customerId=%s",
                            encodedName, shopImg, shopPhone, encodedAddress, "" + UserManager.getInstance().getUserInfo().getCustomerId()));
                    Logger.e(shareBean.getLink());

                    ShareUtils.share(this, WechatMoments.NAME, false, shareBean);
                }
                break;
            case R.id.payresult_complete:
                HybridRouter.open(getActivity(), "distributor-orders/2", true);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset on every resume, so only the resume right after a share tap relabels
        // the button and calls checkCode, and it does so once.
        if (shareClicked && payresultShare.getText().toString().equals(getString(R.string.share_get_redpkg))) {
            payresultShare.setText(R.string.shared);
            ((SearchPresenter) presenter).checkCode(orderNo);
        }
        shareClicked = false;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }
}
