/*
 * Holds author names as plain strings in authorarray, unlike AuthorModel, whose entries carry four
 * fields.
 */
package com.torsarex.app.journallib.model;

import java.util.List;

public class ListAuthorModel {

    private List<String> authorarray;

    public List<String> getAuthorarray() {
        return authorarray;
    }

    public void setAuthorarray(List<String> authorarray) {
        this.authorarray = authorarray;
    }
}
