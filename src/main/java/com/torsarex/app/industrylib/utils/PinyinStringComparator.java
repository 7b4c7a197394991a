package com.torsarex.app.industrylib.utils;

import java.util.Comparator;

/**
 * "@" goes first and "#" last; "*" comes before other strings; other strings use natural order.
 * Null arguments throw.
 */
public class PinyinStringComparator implements Comparator<String> {

    public int compare(String o1, String o2) {
        if (o1.equals(o2)) {
            return 0;
        } else if (o1.equals("@")
                || o2.equals("#")) {
            return -1;
        } else if (o1.equals("#")
                || o2.equals("@")) {
            return 1;
        } else if (o1.equals("*")) {
            return o2.equals("*") ? 0 : -1;
        } else if (o2.equals("*")) {
            return 1;
        } else {
            return  o1.compareTo(o2);
        }
    }

}
