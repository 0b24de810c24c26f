package com.evtania.linlin.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.adapter.BusinessQualificationAdapter;
import com.evtania.linlin.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A medicine shop's licences: the pictures passed as "license", "tax", "mtl" and "pharmacist",
 * each with its name; a shop without one of them shows the others.
 */
public class BusinessQualificationActivity extends BaseActivity {

    private static final String[] KEYS = {"license", "tax", "mtl", "pharmacist"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_qualification;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitle(R.string.business_qualification, true);
        List<Map<String, String>> pictures = new ArrayList<>();
        for (String key : KEYS) {
            String picture = getIntent().getStringExtra(key);
            if (!TextUtils.isEmpty(picture)) {
                pictures.add(Collections.singletonMap(key, picture));
            }
        }
        ListView list = (ListView) findViewById(R.id.business_qualification_list);
        list.setAdapter(new BusinessQualificationAdapter(this, pictures));
    }
}
