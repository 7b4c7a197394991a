/*
 * Carries one action's data as a Serializable bean: nine strings that stay null until set and one
 * boolean flag, with getters and setters that store and return values as given, without checks.
 */
package com.torsarex.app.ui.widgets.actionWebview;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class's shape; adding, removing
 * or retyping a field makes copies serialized before the change fail to read back.
 */
public class WebActionModel implements Serializable {

    private String functionName;
    private String param1;
    private String param2;
    private String param3;
    private String url;
    private String dark;
    private String type;
    private String fileUrl;
    private String duration;
    /**
     * A primitive, so it reads false until set and is never null, unlike the string fields.
     */
    private boolean functionBackInvoke;

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam2() {
        return param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public String getParam3() {
        return param3;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDark() {
        return dark;
    }

    public void setDark(String dark) {
        this.dark = dark;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Named isX under the bean rule for boolean getters, so bean-based tools see a property
     * functionBackInvoke.
     */
    public boolean isFunctionBackInvoke() {
        return functionBackInvoke;
    }

    public void setFunctionBackInvoke(boolean functionBackInvoke) {
        this.functionBackInvoke = functionBackInvoke;
    }
}
