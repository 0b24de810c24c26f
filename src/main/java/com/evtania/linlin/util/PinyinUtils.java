package com.evtania.linlin.util;

import com.evtania.linlin.bean.response.GroupMemberBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Comparator;

/**
 * Index letters of names: the first letter of a name's pinyin (or of the name itself), A-Z, and
 * "#" for anything else.
 */
public class PinyinUtils {

    public static String getFirstLetter(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        char first = name.trim().charAt(0);
        String spelling = String.valueOf(first);
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first, format);
            if (pinyin != null && pinyin.length > 0) {
                spelling = pinyin[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // the format above is a valid one
        }
        String letter = spelling.substring(0, 1).toUpperCase();
        return letter.matches("[A-Z]") ? letter : "#";
    }

    /**
     * Orders members by index letter, "#" after Z.
     */
    public static class PinyinComparator implements Comparator<GroupMemberBean> {

        @Override
        public int compare(GroupMemberBean a, GroupMemberBean b) {
            return key(a.getFirstLetter()).compareTo(key(b.getFirstLetter()));
        }

        private static String key(String letter) {
            return "#".equals(letter) ? "{" : letter;
        }
    }
}
