/*
 * Lets the user pick one filter value and returns it to the caller. The intent extra "type"
 * chooses the list: 0 for sex options and 2 for subsidy targets, both read from string arrays, or
 * 1 for provinces loaded by the presenter. onItemClick builds the result from the same type, so
 * both the extras and the result code depend on how the page was launched. The StatusView and its
 * retry are created only for type 1, and the loading callbacks use it.
 */
package com.evtania.linlin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.evtania.linlin.R;
import com.evtania.linlin.base.Presenter;
import com.evtania.linlin.bean.response.ProvinceBean;
import com.evtania.linlin.contract.ChoseConditionContract;
import com.evtania.linlin.presenter2.StatusPresenter;
import com.evtania.linlin.ui.base.BaseActivity2;
import com.evtania.linlin.ui.adapter.ChoseConditionAdapter;
import com.evtania.linlin.ui.status.StatusView;
import com.evtania.linlin.ui.status.StatusViewCallback;

import java.util.Arrays;
import java.util.List;

/**
 * 类描述: 选择查询的条件
 */
public class ChoseConditionActivity extends BaseActivity2 implements
        ChoseConditionContract.ChoseConditionView {

    @BindView(R.id.chose_condition_listview)
    ListView choseConditionListview;

    private StatusView progressDialog;
    private String[] sexOptions;//性别集合
    private String[] subsidyOptions;//补助对象集合
    private ChoseConditionAdapter optionAdapter;
    /**
     * Set once in initData from the "type" extra, and also sent back as the result code.
     */
    private int type;//请求的类型
    private Bundle extras;

    @Override
    public Presenter createPresenter() {
        return createConditionPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chose_condition;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        sexOptions = getResources().getStringArray(R.array.sex);
        subsidyOptions = getResources().getStringArray(R.array.target);
        extras = getIntent().getExtras();
        type = extras.getInt("type");
        // The adapter starts with no data, and each branch either fills it or leaves it for
        // showAreas. The setStringItems flag follows the kind of items: true for the string arrays
        // and false for provinces.
        optionAdapter = new ChoseConditionAdapter(this, null);
        choseConditionListview.setAdapter(optionAdapter);
        // A type outside 0 to 2 leaves the list empty and the title unset.
        switch (type) {
            case 0:
                setTitle(getString(R.string.sex), true);
                optionAdapter.setStringItems(true);
                optionAdapter.setData(Arrays.asList(sexOptions));
                break;
            case 1:
                setTitle(getString(R.string.area), true);
                // The status view covers the list, and tapping its view calls loadProvinces again.
                progressDialog = StatusView.create(choseConditionListview, new StatusViewCallback() {
                    @Override
                    public void onViewReady(View customView) {
                        customView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //重新请求
                                ((StatusPresenter) presenter).loadProvinces();
                            }
                        });
                    }
                });
                optionAdapter.setStringItems(false);
                ((StatusPresenter) presenter).loadProvinces();
                break;
            case 2:
                setTitle(getString(R.string.subsidy_target), true);
                optionAdapter.setStringItems(true);
                optionAdapter.setData(Arrays.asList(subsidyOptions));
                break;
        }
    }

    public StatusPresenter createConditionPresenter() {
        return new StatusPresenter();
    }

    @OnItemClick(R.id.chose_condition_listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        switch (type) {
            case 0:
                intent.putExtra("sex", sexOptions[position]);
                // sexID is the zero-based row, so the first sex option gives 0.
                intent.putExtra("sexID", position);
                break;
            case 1:
                //选择的是省份
                ProvinceBean provinceBean = (ProvinceBean) optionAdapter.getData().get(position);
                // A province sends its own name and id instead of its row index.
                intent.putExtra("area", provinceBean.getName());
                intent.putExtra("areaID", provinceBean.getId());
                break;
            case 2:
                intent.putExtra("allowance", subsidyOptions[position]);
                // allowanceID is one-based, unlike sexID, so the first target gives 1 and the
                // third gives 3.
                intent.putExtra("allowanceID", position + 1);
                break;
        }
        // The result code is the type itself, so the caller tells the three choices apart by it,
        // for example 2 for a subsidy target.
        setResult(type, intent);
        finish();
    }

    @Override
    public void showLoading() {
        progressDialog.showLoading();
    }

    @Override
    public void showLoadError() {
        progressDialog.showError();
    }

    @Override
    public void showAreas(List<ProvinceBean> provinceBeanList) {
        progressDialog.hide();
        // The loaded provinces replace the empty data the adapter started with, and onItemClick
        // casts its rows back to ProvinceBean.
        optionAdapter.setData(provinceBeanList);
    }
}
