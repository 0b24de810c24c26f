/*
 * Shows the industries passed in by intent as a grid. A tap opens BusinessLookActivity with the
 * city, the full list and the tapped industry. The list and the city are kept in fields so the
 * click listener can pass them on unchanged.
 */
package com.evtania.linlin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.response.IndustryBean;
import com.evtania.linlin.ui.adapter.AllIndustryAdapter;
import com.evtania.linlin.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * Every industry of the business home ("all_industry_data") for the city "cityCode"; a tap
 * browses that industry's stores (BusinessLookActivity).
 */
public class AllIndustryActivity extends BaseActivity {

    private String cityCode;
    private ArrayList<IndustryBean> industries;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_industry;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView(Bundle savedInstanceState) {
        setTitle(R.string.all_industry, true);
        cityCode = getIntent().getStringExtra("cityCode");
        // An unchecked cast, so the extra must be an ArrayList of IndustryBean; without the extra,
        // the adapter gets null.
        industries = (ArrayList<IndustryBean>) getIntent().getSerializableExtra("all_industry_data");
        GridView grid = (GridView) findViewById(R.id.all_industry_grid);
        grid.setAdapter(new AllIndustryAdapter(this, industries));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("cityCode", cityCode);
                bundle.putSerializable("all_industry_data", industries);
                // The list index is the grid position; for example, the third tile sends the code
                // and name of industries.get(2).
                bundle.putString("industryCode", industries.get(position).getCode());
                bundle.putString("industryName", industries.get(position).getName());
                openActivity(BusinessLookActivity.class, bundle);
            }
        });
    }
}
