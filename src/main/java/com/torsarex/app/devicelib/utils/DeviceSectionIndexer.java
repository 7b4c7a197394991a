/*
 * Implemented by list adapters so that DeviceSideBar can turn a letter into a list position.
 */
package com.torsarex.app.devicelib.utils;

/**
 * 按首字母分组的列表：分组与列表位置互查（与平台的 SectionIndexer 相同的三个方法）
 */
public interface DeviceSectionIndexer {
    Object[] getSections();

    int getPositionForSection(int section);

    int getSectionForPosition(int position);
}
