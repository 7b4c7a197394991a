/*
 * Holds an action name, a base gold amount as text and an int type, each with a plain getter and
 * setter and no validation.
 */
package com.torsarex.app.coinmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class CoinPageModel extends BaseModel {
    private String actionName;
    private String baseGold;
    /**
     * An int, unlike the String fields beside it, so it reads 0 when no value has been set.
     */
    private int type;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getBaseGold() {
        return baseGold;
    }

    public void setBaseGold(String baseGold) {
        this.baseGold = baseGold;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
