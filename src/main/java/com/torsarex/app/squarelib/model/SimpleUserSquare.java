/*
 * A minimal user record whose only accessor exposes the icon URL.
 */
package com.torsarex.app.squarelib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

/**
 * 简单用户信息
 */
public class SimpleUserSquare extends BaseModel {
    private String id;
    private String name;
    private String icon_url;

    /**
     * Returns the icon_url field under a different name.
     */
    public String getAvatar_large()
    {
        return icon_url;
    }
}
