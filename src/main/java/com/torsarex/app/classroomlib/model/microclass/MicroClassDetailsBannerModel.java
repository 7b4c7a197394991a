/*
 * Holds the list of shared banner entries returned for a micro-class details screen, serializable
 * so it can be passed between Android components.
 */
package com.torsarex.app.classroomlib.model.microclass;

import com.torsarex.app.commonlib.model.CommonBannerModel;

import java.io.Serializable;
import java.util.List;

public class MicroClassDetailsBannerModel implements Serializable {

    /**
     * Null until setResult is called; the getter returns the list as stored.
     */
    private List<CommonBannerModel.listModel> result;

    public List<CommonBannerModel.listModel> getResult() {
        return result;
    }

    public void setResult(List<CommonBannerModel.listModel> result) {
        this.result = result;
    }

}
