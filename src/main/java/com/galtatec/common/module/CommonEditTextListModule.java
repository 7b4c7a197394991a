/*
 * Holds one text value that starts as an empty string, not null.
 */
package com.galtatec.common.module;

public class CommonEditTextListModule {

    private String EditTextStr = "";

    public String getEditTextStr() {
        return EditTextStr;
    }

    public void setEditTextStr(String editTextStr) {
        EditTextStr = editTextStr;
    }
}
