/*
 * Holds a friend's rating summary, medal list and self-introduction as plain fields with getters
 * and setters, and does no calculation itself.
 */
package com.torsarex.app.imlib.model;

import com.torsarex.app.userlib.model.MedalBean;

import java.util.List;

/**
 * Every score and count is kept as a String, so callers must parse it before doing arithmetic and
 * must handle null or non-numeric text.
 */
public class FriendInforProfileModel {
    private String count;//评分次数
    private String sumTotal;//评分总分数
    private String avgTechnology;///技术维修水平
    private String avgService;///服务态度
    private String avgPrice;///收费合理
    private String avgEfficiency;///维修效率
    private String avgSpeed;///接单速度
    /**
     * Null until set; callers should expect either null or an empty list here.
     */
    private List<MedalBean> medal;
    /**
     * Free text with no length or null checks.
     */
    private String introduce;

    public List<MedalBean> getMedal() {
        return medal;
    }

    public void setMedal(List<MedalBean> medal) {
        this.medal = medal;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSumTotal() {
        return sumTotal;
    }

    public void setSumTotal(String sumTotal) {
        this.sumTotal = sumTotal;
    }

    public String getAvgTechnology() {
        return avgTechnology;
    }

    public void setAvgTechnology(String avgTechnology) {
        this.avgTechnology = avgTechnology;
    }

    public String getAvgService() {
        return avgService;
    }

    public void setAvgService(String avgService) {
        this.avgService = avgService;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public String getAvgEfficiency() {
        return avgEfficiency;
    }

    public void setAvgEfficiency(String avgEfficiency) {
        this.avgEfficiency = avgEfficiency;
    }

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
