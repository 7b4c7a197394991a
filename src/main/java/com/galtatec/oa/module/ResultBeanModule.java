/*
 * Wraps a single HomeProjectListModule.ListBean under result, read and replaced through its getter
 * and setter.
 */
package com.galtatec.oa.module;

public class ResultBeanModule {

    private HomeProjectListModule.ListBean result;

    public HomeProjectListModule.ListBean getResult() {
        return result;
    }

    public void setResult(HomeProjectListModule.ListBean result) {
        this.result = result;
    }
}
