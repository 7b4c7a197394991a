/*
 * Plain data holder for a web-view page setup. Every field of the outer class is read and written
 * through its own getter and setter pair, with no checks or conversions. The nested SelectBean
 * class has only private fields and no accessors of its own.
 */
package com.galtatec.oa.module;

import com.galtatec.common.module.UserInfoListProjectModule;

import java.util.List;

public class WebViewOaModule{


    /**
     * Numeric kind code. It starts at 0 because nothing assigns it until setType is called.
     */
    private int type;

    private String titleTxt;
    private String mark;

    /**
     * 最大图片数量，默认为9
     */
    private int photoMaxNum = 9;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    /**
     * The field is declared below its accessors. It starts as null.
     */
    private String index;

    public int getPhotoMaxNum() {
        return photoMaxNum;
    }

    public void setPhotoMaxNum(int photoMaxNum) {
        this.photoMaxNum = photoMaxNum;
    }

    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * An int flag rather than a boolean, so callers compare it against numbers. Its default is 0.
     */
    private int isCommission;

    public int getIsCommission() {
        return isCommission;
    }

    public void setIsCommission(int isCommission) {
        this.isCommission = isCommission;
    }

    /**
     * Typed with UserInfoListProjectModule.ListBean, not the nested SelectBean class below. It
     * stays null until setSelectBean is called.
     */
    private List<UserInfoListProjectModule.ListBean> selectBean;

    public List<UserInfoListProjectModule.ListBean> getSelectBean() {
        return selectBean;
    }

    public void setSelectBean(List<UserInfoListProjectModule.ListBean> selectBean) {
        this.selectBean = selectBean;
    }

    private String placeholder;

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    private String costCenterName;
    private String costCenterId;



    /**
     * Its fields are private and have no accessors, so only reflective code such as a JSON mapper
     * could fill or read them.
     */
    public static class SelectBean{
        private String id;
        private String fullName;
        private String depNames;
    }

    private String callback;


    public String getCostCenterId() {
        return costCenterId;
    }

    public void setCostCenterId(String costCenterId) {
        this.costCenterId = costCenterId;
    }

    public String getCostCenterName() {
        return costCenterName;
    }

    public void setCostCenterName(String costCenterName) {
        this.costCenterName = costCenterName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitleTxt() {
        return titleTxt;
    }

    public void setTitleTxt(String titleTxt) {
        this.titleTxt = titleTxt;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }
}
