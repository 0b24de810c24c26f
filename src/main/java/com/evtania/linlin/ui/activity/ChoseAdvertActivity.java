/*
 * Lets the signed-in customer pick one advert template and returns it to the caller. initData asks
 * the presenter for the customer's adverts. showAdverts then either builds the adapter from the
 * result or shows the empty image instead. A tap on a row puts that advert into the result intent
 * and closes the page. The adapter exists only after a non-empty result, and onItemClick reads
 * from it.
 */
package com.evtania.linlin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.response.AdvertBean;
import com.evtania.linlin.comm.UserManager;
import com.evtania.linlin.contract.ChoseAdvertContract;
import com.evtania.linlin.presenter2.SortPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.adapter.ChoseAdvertAdapter;
import com.evtania.linlin.ui.status.StatusView;
import com.evtania.linlin.util.ToastUtils;

import java.util.List;

/**
 * 类描述: 选择模板页面
 */

public class ChoseAdvertActivity extends BaseActivity2 implements
        ChoseAdvertContract.ChoseAdvertView {

    @BindView(R.id.choseadvert_listview)
    ListView choseadvertListview;
    @BindView(R.id.choseadvert_null)
    ImageView choseadvertNull;

    /**
     * A status overlay on the list that serves as the loading indicator: showLoading shows it, and
     * both result callbacks hide it.
     */
    private StatusView progressDialog;
    private ChoseAdvertAdapter adapter;

    @Override
    public Presenter createPresenter() {
        return createAdvertPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choseadvert;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.template_chose, true);
        // The callback is null, so no retry action is attached to the status view here. The
        // customer id from UserManager's current user is sent next.
        progressDialog = StatusView.create(choseadvertListview, null);
        ((SortPresenter) presenter).loadAdverts(UserManager.getInstance().getUserInfo().getCustomerId());
    }

    public SortPresenter createAdvertPresenter() {
        return new SortPresenter();
    }

    @OnItemClick(R.id.choseadvert_listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AdvertBean advertBean = adapter.getData().get(position);
        Intent intent = new Intent();
        // putExtra accepts the bean only as a Serializable or Parcelable, so AdvertBean has to be
        // one of these.
        intent.putExtra("advert", advertBean);
        // The advert is returned under result code 20 with the extra "advert", and the caller has
        // to check for that same code.
        setResult(20, intent);
        finish();
    }

    @Override
    public void showLoading() {
        progressDialog.showLoading();
    }

    @Override
    public void showError(String msg) {
        progressDialog.hide();
        ToastUtils.showToast(this, msg);
        // An error hides the list and shows the empty image, the same as an empty result.
        choseadvertListview.setVisibility(View.GONE);
        choseadvertNull.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAdverts(List<AdvertBean> adverts) {
        progressDialog.hide();
        if (adverts == null || adverts.size() == 0) {
            choseadvertListview.setVisibility(View.GONE);
            choseadvertNull.setVisibility(View.VISIBLE);
        } else {
            // A new adapter is built for each non-empty result, and onItemClick reads positions
            // from this adapter's data.
            adapter = new ChoseAdvertAdapter(this, adverts);
            choseadvertListview.setAdapter(adapter);
        }
    }
}
