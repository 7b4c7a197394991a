/*
 * Describes a scroller's sections by count, relative weight and title.
 */
package com.galtatec.common.scroller;

public interface SectionScrollAdapter {
    int getSectionCount();

    int getSectionWeight(int sectionIndex);

    String getSectionTitle(int sectionIndex);
}
