/*
 * Orders SortModel entries for an indexed list: first by sort letter, with "#" after every letter,
 * then by pinyin among entries that share a letter.
 */
package com.oblanor.salesman.utils;

import com.oblanor.salesman.respbean.SortModel;

import java.util.Comparator;

/**
 * 按拼音首字母排序，"#" 排在最后
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = o1.getSortLetters();
        String l2 = o2.getSortLetters();
        boolean other1 = "#".equals(l1);
        boolean other2 = "#".equals(l2);
        // Exactly one side is "#", so that side sorts after the other whatever its letter is.
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int c = l1.compareTo(l2);
        if (c != 0) {
            return c;
        }
        // A null pinyin counts as empty and sorts before any non-empty pinyin under the same
        // letter.
        String p1 = o1.getPinYin() == null ? "" : o1.getPinYin();
        String p2 = o2.getPinYin() == null ? "" : o2.getPinYin();
        return p1.compareTo(p2);
    }
}
