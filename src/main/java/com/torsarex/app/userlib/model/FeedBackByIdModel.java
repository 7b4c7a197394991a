/*
 * Wraps a single FeedBackDetailsModel.ListBean under the name feedback, reusing the same record
 * type that FeedBackDetailsModel keeps in its list.
 */
package com.torsarex.app.userlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.io.Serializable;

public class FeedBackByIdModel extends BaseModel implements Serializable {

    private FeedBackDetailsModel.ListBean feedback;

    public FeedBackDetailsModel.ListBean getFeedback() {
        return feedback;
    }

    public void setFeedback(FeedBackDetailsModel.ListBean feedback) {
        this.feedback = feedback;
    }
}
