/*
 * Carries one summary row of a manuscript record as private fields behind plain getters and
 * setters, with nothing beyond storing values.
 */
package com.galtatec.module.magazine.module;

public class ContributionManuscriptRecordsModule   {

    private int manuId;
    //处理时间
    private String deliveryDate;
    //是否有阶段变换
    private int phaseChange=0;
    //当前处理阶段编号
    private String phaseId;
    //稿件标题
    private String title;
    //第一作者信息
    private String firstAuthorInfo;
    //稿件编号
    private String manuNumber;
    //当前提交阶段名称
    private String phaseName;

    public int getManuId() {
        return manuId;
    }

    public void setManuId(int manuId) {
        this.manuId = manuId;
    }

    /**
     * The explicit initializer sets phaseChange to 0, the same as the int default, so this reads 0
     * until setPhaseChange is called.
     */
    public int getPhaseChange() {
        return phaseChange;
    }

    public void setPhaseChange(int phaseChange) {
        this.phaseChange = phaseChange;
    }

    /**
     * phaseId is a String here but an Object in ContributionDetailsModule, so moving a value
     * between the two needs a conversion.
     */
    public String getPhaseId() {
        return phaseId;
    }

    public void setPhaseId(String phaseId) {
        this.phaseId = phaseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getManuNumber() {
        return manuNumber;
    }

    public void setManuNumber(String manuNumber) {
        this.manuNumber = manuNumber;
    }

    public String getFirstAuthorInfo() {
        return firstAuthorInfo;
    }

    public void setFirstAuthorInfo(String firstAuthorInfo) {
        this.firstAuthorInfo = firstAuthorInfo;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }


    public String getPhaseName() {
        return phaseName;
    }

    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }
}
