package com.torsarex.app.frameworklib.ui.widgets;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of the wheel pickers: its id, the name shown and, for a parent column, the entries of
 * the next column.
 */
public class CustomPickerItem implements Serializable {

    public String id;
    public String name;
    public List<CustomPickerItem> items;

    public CustomPickerItem() {
    }

    public CustomPickerItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
