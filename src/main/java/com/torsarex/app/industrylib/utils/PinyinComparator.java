package com.torsarex.app.industrylib.utils;

import com.torsarex.app.industrylib.model.IndustryLeftCityModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<IndustryLeftCityModel.AreaListBean> {

    public int compare(IndustryLeftCityModel.AreaListBean o1, IndustryLeftCityModel.AreaListBean o2) {
        // "@" sorts before every other key and "#" after every other key; "*" sorts after ordinary
        // keys; everything else compares by natural string order. getSzm() must be non-null.
        if (o1.getSzm().equals(o2.getSzm())) {
            return 0;
        } else if (o1.getSzm().equals("@")
                || o2.getSzm().equals("#")) {
            return -1;
        } else if (o1.getSzm().equals("#")
                || o2.getSzm().equals("@")
                || (o1.getSzm().equals("*") && !o2.getSzm().equals("*"))) {
            return 1;
        } else if (o2.getSzm().equals("*") && !o1.getSzm().equals("*")) {
            return -1;
        } else {
            return  o1.getSzm().compareTo(o2.getSzm());
        }
    }

}
