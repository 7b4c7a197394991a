/*
 * A topic record: author, text, images, labels, counts and flags, plus forward fields and an
 * optional nested SquareTopicModel held as originalDynamic. Most fields are package-private with
 * plain accessors, and several have a getter but no setter. getContent is the only accessor with
 * logic. It URL-decodes the stored text on every call and falls back to the raw text when decoding
 * throws.
 */
package com.torsarex.app.squarelib.model;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 话题
 */
public class SquareTopicModel {


   int comment;
   int dianzan;  //收藏
   /**
    * Starts as an empty string rather than null. After setContent(null), decode throws inside
    * getContent, the catch prints the stack trace, and null is returned.
    */
   String content = "";
   String createdOn;
   String id;
   List<SquareHotLabelModel> labelList;
   /**
    * Defaults to 1 rather than the int default 0 when never set.
    */
   int status = 1;
   int top;
   String time;
   String username;
   ArrayList<String> images;
    ArrayList<String> narrow;
   String userImageUrl;
   String userId;
   /**
    * Width and height start at -1, not the int default 0, until setWidth or setHeight assigns
    * them.
    */
   int width = -1;
   int height = -1;

   private String replyNum;

   private String forwardImage;
   private String forwardTitle;
   private String forward;
   /**
    * 是否添加修饰
    */
   private boolean isDecorated = false;
   //是否收藏 1 收藏 0 未收藏
   int isdianzan;
   private int isReply;
   private String originalId;

   private int isFollw;

   private String linkedId;
   private String linkedModule;

   /**
    * Same type as the enclosing class, so a topic can nest another topic; nothing here limits how
    * deep that nesting goes.
    */
   private SquareTopicModel originalDynamic;

    public SquareTopicModel getOriginalDynamic() {
        return originalDynamic;
    }

    public void setOriginalDynamic(SquareTopicModel originalDynamic) {
        this.originalDynamic = originalDynamic;
    }

    public ArrayList<String> getNarrow() {
        return narrow;
    }

    public void setNarrow(ArrayList<String> narrow) {
        this.narrow = narrow;
    }

    public int getIsReply() {
       return isReply;
   }

   public void setIsReply(int isReply) {
       this.isReply = isReply;
   }

   public String getOriginalId() {
       return originalId;
   }

   public void setOriginalId(String originalId) {
       this.originalId = originalId;
   }

   public int getIsFollw() {
       return isFollw;
   }

   public void setIsFollw(int isFollw) {
       this.isFollw = isFollw;
   }

   public String getReplyNum() {
       return replyNum;
   }

   public void setReplyNum(String replyNum) {
       this.replyNum = replyNum;
   }

   public String getLinkedId() {
       return linkedId;
   }

   public void setLinkedId(String linkedId) {
       this.linkedId = linkedId;
   }

   public String getLinkedModule() {
       return linkedModule;
   }

   public void setLinkedModule(String linkedModule) {
       this.linkedModule = linkedModule;
   }

   public String getForwardImage() {
        return forwardImage;
    }

    public void setForwardImage(String forwardImage) {
        this.forwardImage = forwardImage;
    }

    public String getForwardTitle() {
        return forwardTitle;
    }

    public void setForwardTitle(String forwardTitle) {
        this.forwardTitle = forwardTitle;
    }

    public String getForward() {
        return forward;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

   public String getUserImageUrl() {
      return userImageUrl;
   }

   public String getUsername() {
      return username;
   }

   public void setContent(String content){
      this.content=content;
   }

   /**
    * Decodes on every read rather than once at set time. For example, stored "a%20b" reads back as
    * "a b", and '+' also becomes a space. Passing the result back through setContent would decode
    * it a second time on the next read.
    */
   public String getContent() {
      try {
         // The charset-name overload of decode declares UnsupportedEncodingException. A malformed
         // escape, such as a lone '%', throws IllegalArgumentException. The catch below covers
         // both.
         return URLDecoder.decode(content, "UTF-8");
      }catch (Exception e){
         // On failure, the only reaction is a printed stack trace; the method then returns content
         // unchanged.
         e.printStackTrace();
      }
      return content;
   }

   /**
    * Returns the images field, which has no setter in this class and is null until filled by other
    * means.
    */
   public ArrayList<String> getPic_urls() {
      return images;
   }

   public String getcreatedOn(){
      return this.createdOn;
   }

   public int getdianzan(){
      return this.dianzan;
   }

   public void setDianzan(int dianzan){
      this.dianzan = dianzan;
   }

   public int getComment(){
      return this.comment;
   }

   public String getId() {
      return id;
   }

   public int getIsDianZan(){
      return this.isdianzan;
   }

   /**
    * 1 收藏 0 取消收藏
    * @param isdianzan
    */
   public void setIsdianzan(int isdianzan){
      this.isdianzan = isdianzan;
   }

   public int getTop(){
      return top;
   }

   public List<SquareHotLabelModel> getLabelList(){
      return labelList;
   }

   public int getStatus(){
      return this.status;
   }

   // 毫秒的时间戳
   public String getTime() {
      return time;
   }

   public int getWidth() {
      return width;
   }

   public void setWidth(int width) {
      this.width = width;
   }

   public int getHeight() {
      return height;
   }

   public void setHeight(int height) {
      this.height = height;
   }

   public boolean isDecorated() {
      return isDecorated;
   }

   public void setDecorated(boolean decorated) {
      isDecorated = decorated;
   }

   public String getUserId() {
      return userId;
   }

}
