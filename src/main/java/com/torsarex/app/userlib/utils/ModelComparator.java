/*
 * Orders models by their sort letter, putting "@" first and "#" last and comparing other letters
 * as strings; equal letters give 0.
 */
package com.torsarex.app.userlib.utils;

import com.torsarex.app.userlib.model.BrandExampleModel;

import java.util.Comparator;

public class ModelComparator implements Comparator<BrandExampleModel> {
    @Override
    public int compare(BrandExampleModel lhs, BrandExampleModel rhs) {
        if (lhs.getSortLetter().equals(rhs.getSortLetter())) {
            return 0;
        } else if (lhs.getSortLetter().equals("@")
                || rhs.getSortLetter().equals("#")) {
            // A "@" on the left or a "#" on the right puts the left model first; the next branch
            // is the mirror case.
            return -1;
        } else if (lhs.getSortLetter().equals("#")
                || rhs.getSortLetter().equals("@")) {
            return 1;
        } else {
            return lhs.getSortLetter().compareTo(rhs.getSortLetter());
        }
    }
}
