/*
 * Holds the basic header of an inspection record: id, name, number and deviceId, plus the
 * inspectCompany, inspectTime and inspector strings. DeviceXJDDetailModel has the same header
 * fields except deviceId and adds the content and problem lists; nothing here copies values
 * between the two.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class DeviceXJDBasicInformationModel extends BaseModel {
    private String id;
    private String name;
    private String number;
    private String deviceId;
    private String inspectCompany;
    /**
     * Kept as text with no format enforced, so ordering records by time needs parsing by the
     * caller.
     */
    private String inspectTime;
    private String inspector;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getInspectCompany() {
        return inspectCompany;
    }

    public void setInspectCompany(String inspectCompany) {
        this.inspectCompany = inspectCompany;
    }

    public String getInspectTime() {
        return inspectTime;
    }

    public void setInspectTime(String inspectTime) {
        this.inspectTime = inspectTime;
    }

    public String getInspector() {
        return inspector;
    }

    public void setInspector(String inspector) {
        this.inspector = inspector;
    }

}
