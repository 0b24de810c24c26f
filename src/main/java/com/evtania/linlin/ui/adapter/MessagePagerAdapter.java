/*
 * Gives the message centre's ViewPager its four pages from a fixed array, with positions 0 to 3
 * for conversations, groups, nearby and attention.
 */
package com.evtania.linlin.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evtania.linlin.ui.fragment.AttentionFragment;
import com.evtania.linlin.ui.fragment.GroupFragment;
import com.evtania.linlin.ui.fragment.MessageFragment;
import com.evtania.linlin.ui.fragment.NearbyFragment;

/**
 * The message centre's pages, in the order of its titles: conversations, groups, nearby, attention.
 */
public class MessagePagerAdapter extends FragmentPagerAdapter {

    /**
     * Built once per adapter and returned by position. getCount follows the array length, so the
     * order here must match the titles shown above the pager.
     */
    private final Fragment[] pages = {
            new MessageFragment(),
            new GroupFragment(),
            new NearbyFragment(),
            new AttentionFragment()
    };

    public MessagePagerAdapter(FragmentManager fm) {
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
