/*
 * Mutable holder of purchase, like and favourite counts for a micro class, with plain getters and
 * setters and no logic. The purchase counts and per-type favourite counts are kept as strings as
 * received, while the like and total favourite counts are ints. Callers must parse the string
 * counts themselves before doing any arithmetic on them.
 */
package com.torsarex.app.classroomlib.model.microclass;

public class MicroClassNumModel {
    /**
     * Kept as a string, so an unset value reads as null rather than 0.
     */
    private String buyNum; // 购买人数
    private String buyTrainNum;//课程购买人数
    private String buyVideoNum;
    /**
     * Primitive int, so an unset value reads as 0.
     */
    private int upNum;//点赞数
    private int favNum;//收藏量
    private String favVideoNum;
    private String favTrainNum;

    public String getBuyTrainNum() {
        return buyTrainNum;
    }

    public void setBuyTrainNum(String buyTrainNum) {
        this.buyTrainNum = buyTrainNum;
    }

    public String getBuyVideoNum() {
        return buyVideoNum;
    }

    public void setBuyVideoNum(String buyVideoNum) {
        this.buyVideoNum = buyVideoNum;
    }

    public int getUpNum() {
        return upNum;
    }

    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }

    public int getFavNum() {
        return favNum;
    }

    public void setFavNum(int favNum) {
        this.favNum = favNum;
    }

    public String getFavVideoNum() {
        return favVideoNum;
    }

    public void setFavVideoNum(String favVideoNum) {
        this.favVideoNum = favVideoNum;
    }

    public String getFavTrainNum() {
        return favTrainNum;
    }

    public void setFavTrainNum(String favTrainNum) {
        this.favTrainNum = favTrainNum;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }
}
