/*
 * Holds the fields of a comment: a typeId, a valueId, content text, a list of image strings and a
 * list of GoodsCommentNameModel entries.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.List;

/**
 * 内容摘要： 产品详情--------评论产品
 */
public class RequestCommentModel extends BaseModel {

    /**
     * Defaults to "0", and the constructor leaves it alone, so it stays "0" unless setTypeId is
     * called.
     */
    private String typeId = "0";
    private String valueId;
    private String content;
    private List<String> imagesList;
    private List<CommentNameListModel.GoodsCommentNameModel> paramList;

    /**
     * Stores imagesList as the given reference without copying, so later changes to the caller's
     * list show up here. paramList is left null until setParamList is called.
     */
    public RequestCommentModel(String valueId, String content, List<String> imagesList) {
        this.valueId = valueId;
        this.content = content;
        this.imagesList = imagesList;
    }

    public List<CommentNameListModel.GoodsCommentNameModel> getParamList() {
        return paramList;
    }

    public void setParamList(List<CommentNameListModel.GoodsCommentNameModel> paramList) {
        this.paramList = paramList;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getValueId() {
        return valueId;
    }

    public void setValueId(String valueId) {
        this.valueId = valueId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<String> imagesList) {
        this.imagesList = imagesList;
    }
}
