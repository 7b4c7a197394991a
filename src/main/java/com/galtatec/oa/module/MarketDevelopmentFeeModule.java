/*
 * Models a tree of policies: result holds the top-level nodes and each ListBean holds its own
 * children, so walking the tree means recursing through getChildren until a node's list is empty.
 * Lists start as empty ArrayLists, so an untouched node reports no children rather than null,
 * though setChildren can still store null. The select flag is plain per-node state, and nothing
 * here keeps a parent's flag in step with its children's flags.
 */
package com.galtatec.oa.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 市场开拓费政策树
 */
public class MarketDevelopmentFeeModule implements Serializable {
    private List<ListBean> result = new ArrayList<>();

    public List<ListBean> getResult() {
        return result;
    }

    public void setResult(List<ListBean> result) {
        this.result = result;
    }

    public static class ListBean implements Serializable {
        //政策说明图
        private String h5ImageUrl;
        /**
         * A second image URL kept apart from h5ImageUrl; the two fields are set and read
         * independently.
         */
        private String h5PolicyImageUrl;

        public String getH5ImageUrl() {
            return h5ImageUrl;
        }

        public void setH5ImageUrl(String h5ImageUrl) {
            this.h5ImageUrl = h5ImageUrl;
        }

        public String getH5PolicyImageUrl() {
            return h5PolicyImageUrl;
        }

        public void setH5PolicyImageUrl(String h5PolicyImageUrl) {
            this.h5PolicyImageUrl = h5PolicyImageUrl;
        }
        private String id;
        //政策项id
        private String itemId;
        //C1：末级
        private String code;
        //政策名称
        private String policyName;
        //下级
        private List<ListBean> children = new ArrayList<>();
        //选中
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getPolicyName() {
            return policyName;
        }

        public void setPolicyName(String policyName) {
            this.policyName = policyName;
        }

        public List<ListBean> getChildren() {
            return children;
        }

        /**
         * Stores the given list itself, not a copy, so later edits to that list show up in this
         * node.
         */
        public void setChildren(List<ListBean> children) {
            this.children = children;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
