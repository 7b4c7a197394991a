/*
 * Contract an adapter implements so that CommonSidebar can turn a letter into a list position.
 */
package com.torsarex.app.commonlib.ui.widgets;

/**
 * 字母索引：CommonSidebar 用它把字母换成列表位置。
 */
public interface CommonSectionIndexer {

    Object[] getSections();

    int getPositionForSection(int section);

    int getSectionForPosition(int position);
}
