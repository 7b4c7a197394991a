/*
 * Describes one experience record entry with three string fields, on top of the paging fields
 * inherited from BasePageModel. ListJingYanModel keeps a list of these, and both classes are
 * Serializable.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.io.Serializable;

//经验记录
public class JingyanListModel extends BasePageModel implements Serializable {
    /** 类型 */
    String moduleActionName;
    /** 经验记录 */
    String expValue;
    /** 时间 */
    String createTime;

    public String getModuleActionName() {
        return moduleActionName;
    }

    public void setModuleActionName(String moduleActionName) {
        this.moduleActionName = moduleActionName;
    }

    public String getExpValue() {
        return expValue;
    }

    public void setExpValue(String expValue) {
        this.expValue = expValue;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Prints only the three own fields and does not call super, so inherited paging fields are
     * left out; a null value prints as 'null'.
     */
    @Override
    public String toString() {
        return "JingyanListModel{" + "moduleActionName='" + moduleActionName + '\'' + ", expValue='" + expValue + '\''
                + ", createTime='" + createTime + '\'' + '}';
    }
}
