/*
 * Adds bookSublist, a list of ArticleModel entries, to BasePageModel; the name has a lowercase l,
 * unlike bookSubList in JournalNewModel.
 */
package com.torsarex.app.journallib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.util.List;

public class ListArticleModel extends BasePageModel {

    private List<ArticleModel> bookSublist;

    public List<ArticleModel> getBookSublist() {
        return bookSublist;
    }

    public void setBookSublist(List<ArticleModel> bookSublist) {
        this.bookSublist = bookSublist;
    }
}
