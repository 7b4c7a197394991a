package com.torsarex.app.journallib.utils;

import com.torsarex.app.journallib.model.SortModel;

import java.util.Comparator;

/**
 * Orders the side-bar entries by their first letter (sortLetters): "@" first, "#" (no letter) last,
 * the letters A-Z in between.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String a = o1.getSortLetters();
        String b = o2.getSortLetters();
        if (a.equals(b)) {
            return 0;
        }
        if (a.equals("@") || b.equals("#")) {
            return -1;
        } else if (a.equals("#") || b.equals("@")) {
            return 1;
        } else {
            return a.compareTo(b);
        }
    }
}
