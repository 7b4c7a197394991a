/*
 * Declares lookups between section indexes and list positions in both directions.
 */
package com.torsarex.app.partsmarketlib.utils;

public interface PartsMarketSectionIndexer {
    Object[] getSections();

    int getPositionForSection(int section);

    int getSectionForPosition(int position);
}
