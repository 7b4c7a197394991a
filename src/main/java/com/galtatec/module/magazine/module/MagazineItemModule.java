/*
 * Holds one periodical list item as private String fields behind getters and setters. It
 * implements Serializable, so an instance can go through Java object serialization. Every field,
 * counts included, is text, so callers parse any number they need. Two getter/setter pairs share
 * the isNew field.
 */
package com.galtatec.module.magazine.module;

import java.io.Serializable;

/**
 * 期刊item childbean类
 */
public class MagazineItemModule implements Serializable {

    /**
     * id is a String, so ids must be compared with equals rather than ==.
     */
    private String id;
    private String isNew;

    /**
     * bgImg's accessors sit above its declaration. Field order inside a class does not affect
     * access in Java, so this works.
     */
    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    private String bgImg;

    /**
     * shareNum, zanNum, watchNum and favoriteNum are text. For example, "12" must go through
     * Integer.parseInt before arithmetic, and a null or non-numeric value makes that call throw.
     */
    private String shareNum;//分享量
    /**
     * isFavorite and isZan are Strings rather than booleans, so callers test them by comparing
     * text.
     */
    private String isFavorite;//收藏
    private String img;
    private String isZan;
    private String zbdw;
    private String introduce;
    private String zanNum;
    private String bjcb;
    private String watchNum;//浏览量
    private String cn;
    private String favoriteNum;//收藏量
    private String issn;
    private String post;
    private String name;
    private String zgdw;
    private String rank;

    private String readTimeText;


    public String getReadTimeText() {
        return readTimeText;
    }

    public void setReadTimeText(String readTimeText) {
        this.readTimeText = readTimeText;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIsZan() {
        return isZan;
    }

    public void setIsZan(String isZan) {
        this.isZan = isZan;
    }

    public String getZbdw() {
        return zbdw;
    }

    public void setZbdw(String zbdw) {
        this.zbdw = zbdw;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getZanNum() {
        return zanNum;
    }

    public void setZanNum(String zanNum) {
        this.zanNum = zanNum;
    }

    public String getBjcb() {
        return bjcb;
    }

    public void setBjcb(String bjcb) {
        this.bjcb = bjcb;
    }

    public String getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public String getFavoriteNum() {
        return favoriteNum;
    }

    public void setFavoriteNum(String favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public String getIssn() {
        return issn;
    }

    public void setIssn(String issn) {
        this.issn = issn;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZgdw() {
        return zgdw;
    }

    public void setZgdw(String zgdw) {
        this.zgdw = zgdw;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * getNewNum and setNewNum read and write isNew, the same field as getIsNew and setIsNew. For
     * example, setNewNum("1") makes getIsNew() return "1".
     */
    public String getNewNum() {
        return isNew;
    }


    public void setNewNum(String newNum) {
        this.isNew = newNum;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }
}
