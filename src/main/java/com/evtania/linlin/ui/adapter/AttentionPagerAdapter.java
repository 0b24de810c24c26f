/*
 * Supplies the two pages of the attention tab as MyAttentionFragment instances that differ only by
 * their "type" argument. TYPES and TITLES are parallel arrays indexed by page position: page 0 is
 * "user" with the user title, and page 1 is "store" with the store title.
 */
package com.evtania.linlin.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evtania.linlin.R;
import com.evtania.linlin.ui.fragment.MyAttentionFragment;

/**
 * The two pages of the attention tab: the users I follow ("user") and the shops I follow
 * ("store"), each a MyAttentionFragment.
 */
public class AttentionPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must keep the same length and order as TITLES. getCount reads only this array, so a shorter
     * TITLES would throw in getPageTitle.
     */
    private static final String[] TYPES = {"user", "store"};
    private static final int[] TITLES = {R.string.attention_user, R.string.attention_store};

    private final Context context;

    public AttentionPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment per call, with its type in the arguments Bundle. FragmentPagerAdapter
        // calls getItem only when it holds no fragment for that position yet.
        Bundle args = new Bundle();
        args.putString("type", TYPES[position]);
        MyAttentionFragment fragment = new MyAttentionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return TYPES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }
}
