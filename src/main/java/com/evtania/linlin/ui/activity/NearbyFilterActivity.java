/*
 * Lets the user pick filters for a nearby search and hands them back through RxBus. Every radio
 * group change and every age-range move writes into one NearbyRequest held by the activity. The
 * title bar's confirm action posts that request and closes the screen. Choosing the shop user type
 * hides the nearbyFilterOther section and shows the shop-type section; every other user type does
 * the reverse. Any field the user never touches keeps the value NearbyRequest starts with.
 */
package com.evtania.linlin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evtania.linlin.R;
import com.evtania.linlin.bean.request.NearbyRequest;
import com.evtania.linlin.util.RxBus;
import com.evtania.linlin.ui.base.BaseActivity;
import com.evtania.linlin.ui.widgets.RangeSeekBar;
import com.orhanobut.logger.Logger;

public class NearbyFilterActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.nearby_filter_usertype)
    RadioGroup nearbyFilterUsertype;
    @BindView(R.id.nearby_filter_shoptype)
    RadioGroup nearbyFilterShoptype;
    @BindView(R.id.nearby_filter_shoptype_ll)
    LinearLayout nearbyFilterShoptypeLl;
    @BindView(R.id.nearby_filter_sex)
    RadioGroup nearbyFilterSex;
    @BindView(R.id.nearby_filter_time)
    RadioGroup nearbyFilterTime;
    @BindView(R.id.nearby_filter_age_seekbar)
    RangeSeekBar nearbyFilterAgeSeekbar;
    @BindView(R.id.nearby_filter_age_hint)
    TextView nearbyFilterAgeHint;
    @BindView(R.id.nearby_filter_other)
    LinearLayout nearbyFilterOther;

    /**
     * Built once per activity. Each listener overwrites only its own fields, so the last selection
     * in each group wins.
     */
    private NearbyRequest request = new NearbyRequest();

    @Override
    public int getLayoutId() {
        return R.layout.activity_nearbyfilter;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Confirm sends whatever has been set so far. If nothing was changed, the request goes out
        // with its initial values.
        setTitleBar(R.string.sift, true);
        setRightAction(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.post(request);
                finish();
            }
        });
        // All four groups share this activity as their listener; onCheckedChanged tells them apart
        // by group id.
        nearbyFilterUsertype.setOnCheckedChangeListener(this);
        nearbyFilterShoptype.setOnCheckedChangeListener(this);
        nearbyFilterSex.setOnCheckedChangeListener(this);
        nearbyFilterTime.setOnCheckedChangeListener(this);
        nearbyFilterAgeSeekbar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max) {
                // The float bounds are truncated, not rounded, so 24.9 becomes 24 in both the hint
                // and the request.
                int min_age = (int) min;
                int max_age = (int) max;
                String text;
                // Cases are checked in order. A min of 50 gives the fixed fifty hint whatever the
                // max is. A max of 50 with a min of 30 gives "30" plus the aboved text. Equal
                // bounds, such as 25 and 25, give "25" plus the aboved text. Otherwise, 20 and 35
                // give "20~35".
                if (min_age == 50) {
                    text = getString(R.string.filter_age_hint_fifty);
                } else if (max_age == 50) {
                    text = min_age + getString(R.string.aboved);
                } else if (max_age == min_age) {
                    text = max_age + getString(R.string.aboved);
                } else {
                    text = min_age + "~" + max_age;
                }
                // Ages are stored as decimal strings, and only once the seek bar has reported a
                // change.
                request.setStartAge(min_age + "");
                request.setEndAge(max_age + "");
                nearbyFilterAgeHint.setText(getString(R.string.age) + " " + text);
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The outer switch picks the group, and the inner switch maps the checked button to the
        // code the request uses. An id that matches no case leaves the request unchanged.
        switch (group.getId()) {
            case R.id.nearby_filter_usertype:
                switch (checkedId) {
                    case R.id.nearby_filter_usertype_all:
                        // Switching between shop and the other user types only changes which
                        // section is visible. Shop-type, sex, time and age values already in the
                        // request are kept either way.
                        nearbyFilterOther.setVisibility(View.VISIBLE);
                        nearbyFilterShoptypeLl.setVisibility(View.GONE);
                        request.setType(0);
                        break;
                    case R.id.nearby_filter_usertype_normal:
                        nearbyFilterOther.setVisibility(View.VISIBLE);
                        nearbyFilterShoptypeLl.setVisibility(View.GONE);
                        request.setType(1);
                        break;
                    case R.id.nearby_filter_usertype_shop:
                        nearbyFilterOther.setVisibility(View.GONE);
                        nearbyFilterShoptypeLl.setVisibility(View.VISIBLE);
                        request.setType(2);
                        break;
                    case R.id.nearby_filter_usertype_employee:
                        nearbyFilterOther.setVisibility(View.VISIBLE);
                        nearbyFilterShoptypeLl.setVisibility(View.GONE);
                        request.setType(3);
                        break;
                }
                break;
            case R.id.nearby_filter_shoptype:
                switch (checkedId) {
                    case R.id.nearby_filter_shoptype_chain:
                        request.setShopType(0);
                        break;
                    case R.id.nearby_filter_shoptype_single:
                        request.setShopType(1);
                        break;
                    case R.id.nearby_filter_shoptype_clinic:
                        request.setShopType(2);
                        break;
                    case R.id.nearby_filter_shoptype_allowance:
                        request.setShopType(3);
                        break;
                }
                break;
            case R.id.nearby_filter_sex:
                switch (checkedId) {
                    case R.id.nearby_filter_sex_all:
                        request.setSex(0);
                        break;
                    case R.id.nearby_filter_sex_female:
                        request.setSex(1);
                        break;
                    case R.id.nearby_filter_sex_male:
                        request.setSex(2);
                        break;
                }
                break;
            case R.id.nearby_filter_time:
                switch (checkedId) {
                    case R.id.nearby_filter_time_15min:
                        // setMinute receives a bucket code from 0 to 3, not a number of minutes:
                        // 15 min, 1 hour, 1 day and 3 days map to those codes in that order.
                        request.setMinute(0);
                        break;
                    case R.id.nearby_filter_time_1hour:
                        request.setMinute(1);
                        break;
                    case R.id.nearby_filter_time_1day:
                        request.setMinute(2);
                        break;
                    case R.id.nearby_filter_time_3day:
                        request.setMinute(3);
                        break;
                }
                break;
        }

        // The request is logged after every change, including one that matched no case.
        Logger.i(request.toString());
    }
}
