/*
 * Holds one article-like item from a periodical, with counts, flags, editor and book details, and
 * it mixes public fields with private ones. Nine getters (showType, subjectName, author, typeName,
 * title, zanNum, watchNum, bookName and favoriteNum) use TextUtils.isEmpty to return "" in place
 * of null. Every other getter returns the stored value as is. zanNum, watchNum, bookName and
 * favoriteNum are public, so code that reads those fields directly skips the fallback.
 */
package com.galtatec.module.magazine.module;

import android.text.TextUtils;

public class MagazineSubjectModule {

    public int articleNum;   //文章数（单篇）
    /**
     * createdOn and updatedOn are raw Strings, and nothing here parses or checks them as dates.
     */
    public String createdOn;
    //是否删除
    public int deleted;
    //文章ID
    public int id;
    //内容简介
    public String leaderette;
    //分享量
    public String shareNum;
    /**
     * Typed Object, so it holds whatever was assigned, and callers must check its runtime type
     * before casting.
     */
    public Object versionOptimizedLock;
    //点赞量
    public String zanNum;

    //编辑
    public String editor;
    //编辑头像
    public String editorPicture;
    //编辑简介
    public String editorIntroduce;
    //期刊名称
    public String bookName;
    //期刊Id
    public String bookId;
    //收藏量
    public String favoriteNum;
    //浏览量
    public String watchNum;
    //更新时间
    public String updatedOn;
    //内容名称
    public String name;
    //评论数
    public String commentNum;
    public String qi;
    public String nian;


    //点赞
    public int isZan;
    //收藏
    public int isFavorite;
    /**
     * isNew, isZan, isFavorite and deleted are int flags with no range check. Any integer set
     * comes back unchanged, and each reads 0 until set.
     */
    public int isNew;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPdfWenjian() {
        return pdfWenjian;
    }

    public void setPdfWenjian(String pdfWenjian) {
        this.pdfWenjian = pdfWenjian;
    }

    public String getHtmlWenjian() {
        return htmlWenjian;
    }

    public void setHtmlWenjian(String htmlWenjian) {
        this.htmlWenjian = htmlWenjian;
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so this never returns
     * null: null gives "", "" gives "", and "abc" gives "abc".
     */
    public String getShowType() {
        if(TextUtils.isEmpty(showType)){
            return "";
        }
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getSubjectName() {
        if(TextUtils.isEmpty(subjectName)){
            return "";
        }
       return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getAuthor() {
        if(TextUtils.isEmpty(author)){
            return "";
        }
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTypeName() {
        if(TextUtils.isEmpty(typeName)){
            return "";
        }
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTitle() {
        if(TextUtils.isEmpty(title)){
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsZan() {
        return isZan;
    }

    public void setIsZan(int isZan) {
        this.isZan = isZan;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public Object getVersionOptimizedLock() {
        return versionOptimizedLock;
    }

    public void setVersionOptimizedLock(Object versionOptimizedLock) {
        this.versionOptimizedLock = versionOptimizedLock;
    }

    public int getArticleNum() {
        return articleNum;
    }

    public void setArticleNum(int articleNum) {
        this.articleNum = articleNum;
    }

    public String getLeaderette() {
        return leaderette;
    }

    public void setLeaderette(String leaderette) {
        this.leaderette = leaderette;
    }

    /**
     * Only this getter maps null to "". The public zanNum field can still hold null when read
     * directly.
     */
    public String getZanNum() {
        if(TextUtils.isEmpty(zanNum)){
            return "";
        }
        return zanNum;
    }

    public void setZanNum(String zanNum) {
        this.zanNum = zanNum;
    }

    public String getWatchNum() {
        if(TextUtils.isEmpty(watchNum)){
            return "";
        }
        return watchNum;
    }

    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }

    public String getEditorIntroduce() {
        return editorIntroduce;
    }

    public void setEditorIntroduce(String editorIntroduce) {
        this.editorIntroduce = editorIntroduce;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getBookName() {
        if(TextUtils.isEmpty(bookName)){
            return "";
        }
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    /**
     * Unlike getZanNum and getWatchNum, this has no fallback, so a null shareNum reaches the
     * caller as null. getCommentNum behaves the same way.
     */
    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getFavoriteNum() {
        if(TextUtils.isEmpty(favoriteNum)){
            return "";
        }
        return favoriteNum;
    }

    public void setFavoriteNum(String favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public String getEditorPicture() {
        return editorPicture;
    }

    public void setEditorPicture(String editorPicture) {
        this.editorPicture = editorPicture;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQi() {
        return qi;
    }

    public void setQi(String qi) {
        this.qi = qi;
    }

    /**
     * ue_leaderette is a field separate from leaderette, and setting one does not change the
     * other.
     */
    public String getUe_leaderette() {
        return ue_leaderette;
    }

    public void setUe_leaderette(String ue_leaderette) {
        this.ue_leaderette = ue_leaderette;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getNian() {
        return nian;
    }

    public void setNian(String nian) {
        this.nian = nian;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    //pdf文件名
    private String pdfWenjian;
    //html文件名
    private String htmlWenjian;
    /**
     * These private fields are declared after the methods that use them. Java resolves fields
     * across the whole class body, so the order has no effect.
     */
    private String showType;
    private String subjectName;
    //作者
    private String author;
    private String typeName;
    //文章名称
    private String title;

    /**
     * getImage returns this as stored, with no empty-string fallback.
     */
    private String image;
    /**
     * Public, unlike the private fields just above it, so it can be set either directly or through
     * setUe_leaderette.
     */
    public String ue_leaderette;

}
