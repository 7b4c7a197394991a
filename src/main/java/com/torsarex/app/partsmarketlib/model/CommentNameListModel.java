package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;

import java.util.List;

public class CommentNameListModel extends BaseModel {

	/**
	 * Null until set, with no empty-list default.
	 */
	private List<CommentNameModel> list;

	/**
	 * @return the list
	 */
	public List<CommentNameModel> getList() {
		return list;
	}

	/**
	 * @param list
	 *            the list to set
	 */
	public void setList(List<CommentNameModel> list) {
		this.list = list;
	}

	/**
	 * Non-static inner class, so creating one needs an enclosing CommentNameListModel, for example
	 * outer.new CommentNameModel().
	 */
	public class CommentNameModel extends BaseModel {
		/**
		 * id
		 */
		private String goodId;

		/**
		 * Comment items for the good named by goodId; null until set.
		 */
		private List<GoodsCommentNameModel> commentNameList;

		/**
		 * @return the commentNameList
		 */
		public List<GoodsCommentNameModel> getCommentNameList() {
			return commentNameList;
		}

		/**
		 * @param commentNameList
		 *            the commentNameList to set
		 */
		public void setCommentNameList(List<GoodsCommentNameModel> commentNameList) {
			this.commentNameList = commentNameList;
		}

		/**
		 * @return the goodId
		 */
		public String getGoodId() {
			return goodId;
		}

		/**
		 * @param goodId
		 *            the goodId to set
		 */
		public void setGoodId(String goodId) {
			this.goodId = goodId;
		}

	}

	/**
	 * Also a non-static inner class that needs an enclosing CommentNameListModel instance.
	 */
	public class GoodsCommentNameModel extends BaseModel {
		/**
		 * 商品平均分
		 */
		private String commentValue = "3";

		/**
		 * 评论ID
		 */
		private String commentNameId;

		/**
		 * 分类ID
		 */
		private String attributeCategoryId;

		/**
		 * 分类
		 */
		private String attributeCategoryName;

		/**
		 * 评论项
		 */
		private String commentName;

		/**
		 * 排序
		 */
		private String sortOrder;

		/**
		 * @return the commentValue
		 */
		public String getCommentValue() {
			// Returns "3" until set, so an item never given a value reads as "3" rather than null
			// or empty.
			return commentValue;
		}

		/**
		 * @param commentValue
		 *            the commentValue to set
		 */
		public void setCommentValue(String commentValue) {
			this.commentValue = commentValue;
		}

		/**
		 * @return the commentNameId
		 */
		public String getCommentNameId() {
			return commentNameId;
		}

		/**
		 * @param commentNameId
		 *            the commentNameId to set
		 */
		public void setCommentNameId(String commentNameId) {
			this.commentNameId = commentNameId;
		}

		/**
		 * @return the attributeCategoryId
		 */
		public String getAttributeCategoryId() {
			return attributeCategoryId;
		}

		/**
		 * @param attributeCategoryId
		 *            the attributeCategoryId to set
		 */
		public void setAttributeCategoryId(String attributeCategoryId) {
			this.attributeCategoryId = attributeCategoryId;
		}

		/**
		 * @return the attributeCategoryName
		 */
		public String getAttributeCategoryName() {
			return attributeCategoryName;
		}

		/**
		 * @param attributeCategoryName
		 *            the attributeCategoryName to set
		 */
		public void setAttributeCategoryName(String attributeCategoryName) {
			this.attributeCategoryName = attributeCategoryName;
		}

		/**
		 * @return the commentName
		 */
		public String getCommentName() {
			return commentName;
		}

		/**
		 * @param commentName
		 *            the commentName to set
		 */
		public void setCommentName(String commentName) {
			this.commentName = commentName;
		}

		/**
		 * @return the sortOrder
		 */
		public String getSortOrder() {
			// Held as text, and as strings "10" sorts before "9", so convert to a number before
			// ordering by it.
			return sortOrder;
		}

		/**
		 * @param sortOrder
		 *            the sortOrder to set
		 */
		public void setSortOrder(String sortOrder) {
			this.sortOrder = sortOrder;
		}

	}
}
