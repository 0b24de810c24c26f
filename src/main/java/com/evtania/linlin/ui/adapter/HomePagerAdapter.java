package com.evtania.linlin.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evtania.linlin.ui.fragment.MyFragment;
import com.evtania.linlin.ui.fragment.ReservationFragment;

/**
 * Home's pages, in the order of its bottom tabs: business, medicine, reservation, my.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] pages = {
            new Fragment(),
            new Fragment(),
            new ReservationFragment(),
            new MyFragment()
    };

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }
}
