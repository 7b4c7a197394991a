/*
 * One page of topics plus an update count. Both have getters only, the list is read through
 * getMessageList, and labelId has no accessor.
 */
package com.torsarex.app.squarelib.model;

import com.torsarex.app.frameworklib.model.BasePageModel;

import java.io.Serializable;
import java.util.List;

/**
 * 话题列表
 */
public class SquareTopicListModel extends BasePageModel implements Serializable{

   private int labelId;
   private List<SquareTopicModel> list;
   int updateNum;

   public List<SquareTopicModel> getMessageList(){
      return this.list;
   }

   public int getUpdateNum(){
      return this.updateNum;
   }
}
