package com.evtania.linlin.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evtania.linlin.ui.fragment.FindMedicineOrDoctorFragment;

/**
 * The medicine tab's two pages: find medicine (the nearest pharmacy, type MEDICINE) and find
 * doctor (the nearest clinic, type DOCTOR), each a FindMedicineOrDoctorFragment.
 */
public class MedicinePagerAdapter extends FragmentPagerAdapter {

    private static final String[] TYPES = {"MEDICINE", "DOCTOR"};

    public MedicinePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putString("type", TYPES[position]);
        Fragment fragment = new FindMedicineOrDoctorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return TYPES.length;
    }
}
