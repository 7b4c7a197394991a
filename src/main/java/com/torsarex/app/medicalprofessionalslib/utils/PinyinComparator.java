/*
 * Orders AreaBean items by their getSzm key, placing "#" keys first and "@" and "*" keys after
 * other keys, then comparing the remaining keys as ordinary strings.
 */
package com.torsarex.app.medicalprofessionalslib.utils;

import com.torsarex.app.medicalprofessionalslib.model.AppHygDataItemInfoModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<AppHygDataItemInfoModel.AreaBean> {
    @Override
    public int compare(AppHygDataItemInfoModel.AreaBean t1, AppHygDataItemInfoModel.AreaBean t2) {
        //根据首字母ABCDEFG...来排序
        // "#" sorts first and "@" and "*" last, whichever side they are on.
        if(t1.getSzm().equals("@")||t2.getSzm().equals("#")){
            return 1;
        }else if(t1.getSzm().equals("#")||t2.getSzm().equals("@")){
            return -1;
        }else if(t1.getSzm().equals("*")){
            return 1;
        }else if(t2.getSzm().equals("*")){
            return -1;
        }else {
            // String.compareTo orders by UTF-16 code units, so uppercase sorts before lowercase,
            // for example "B" before "a".
            return t1.getSzm().compareTo(t2.getSzm());
        }
    }
}
