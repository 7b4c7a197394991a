/*
 * Plain data holder for one block of association articles: an article classification id, the
 * association id, a sub-model name and id, and the list of article entries, each exposed through a
 * getter and setter.
 */
package com.torsarex.app.technicianlib.association_physicians.model;

import com.torsarex.app.technicianlib.model.SearchDatasListBeanModel;

import java.util.List;

/**
 * @desc  协会文章model
 */
public class AssociationHomeArticleModel {
    /**
     * None of the fields has a default, so each getter returns null until its setter or a parser
     * fills it.
     */
    private String partyClassifyId;//文章分类id
    private String associationId;	//协会id
    private String modelName;//"子model名字"
    private String modelId;//子model_id
    /**
     * Articles in this block; callers must handle a null list, since no empty list is created.
     */
    private List<SearchDatasListBeanModel> list;

    public String getPartyClassifyId() {
        return partyClassifyId;
    }

    public void setPartyClassifyId(String partyClassifyId) {
        this.partyClassifyId = partyClassifyId;
    }

    public String getAssociationId() {
        return associationId;
    }

    public void setAssociationId(String associationId) {
        this.associationId = associationId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public List<SearchDatasListBeanModel> getList() {
        return list;
    }

    public void setList(List<SearchDatasListBeanModel> list) {
        this.list = list;
    }
}
