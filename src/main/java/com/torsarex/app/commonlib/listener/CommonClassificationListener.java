package com.torsarex.app.commonlib.listener;

/**
 * 分类项点击回调
 */

public interface CommonClassificationListener {
    // 返回选中的参数，有ID
    void onItemClickListener(String itemId, String itemName, String itemCode, String itemValue, Object object);
}
