/*
 * Pairs an index with a list of picture strings. Nothing here checks that index lies within the
 * list's bounds, so a reader using it to pick an entry must check it first.
 */
package com.torsarex.app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PictureInfo implements Serializable {

    private int index;
    private ArrayList<String> pictureArray;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ArrayList<String> getPictureArray() {
        return pictureArray;
    }

    public void setPictureArray(ArrayList<String> pictureArray) {
        this.pictureArray = pictureArray;
    }
}
