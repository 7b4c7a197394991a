package com.torsarex.app.technicianlib.utils;

import com.torsarex.app.technicianlib.hyglist.model.AreaItemModel;

import java.util.Comparator;

/**
 * Orders areas by the initial letter of their name (szm); "#" (no letter) goes last, then by name.
 */
public class CommonPinyinComparator implements Comparator<AreaItemModel> {

    @Override
    public int compare(AreaItemModel o1, AreaItemModel o2) {
        String a = o1.getSzm() == null ? "#" : o1.getSzm();
        String b = o2.getSzm() == null ? "#" : o2.getSzm();
        if (!a.equals(b)) {
            if ("#".equals(a)) {
                return 1;
            }
            if ("#".equals(b)) {
                return -1;
            }
            return a.compareTo(b);
        }
        String n1 = o1.name == null ? "" : o1.name;
        String n2 = o2.name == null ? "" : o2.name;
        return n1.compareTo(n2);
    }
}
