package com.evtania.linlin.util;

import com.evtania.linlin.bean.response.CityBean;

import java.util.Comparator;

/**
 * Orders cities A to Z by the pinyin of their names (nameWord), ignoring case.
 */
public class CityComparator implements Comparator<CityBean> {

    @Override
    public int compare(CityBean a, CityBean b) {
        return a.getNameWord().compareToIgnoreCase(b.getNameWord());
    }
}
