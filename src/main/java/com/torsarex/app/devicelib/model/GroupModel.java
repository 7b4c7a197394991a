/*
 * Holds one group as id, name, creatorId and a count string. Nothing here links count to an actual
 * member list or checks creatorId, so both are only as accurate as the values set.
 */
package com.torsarex.app.devicelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class GroupModel extends BaseModel {
    private String count;
    private String creatorId;
    private String id;
    private String name;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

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

}
