/*
 * Holds grouped project counts for the home and project screens: an overall total, a count for the
 * year and a list of groups. Each group can nest further groups in children, which forms a menu
 * tree. Each group also carries an item holding its follow and top state.
 */
package com.galtatec.oa.module;

import com.torsarex.app.component.pop1.FridgePopWinItemCodeModule;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页/项目分组统计列表
 */
public class HomeProjectListModule implements Serializable {
    private List<ListBean> result = new ArrayList<>();
    //项目总数
    private int totalCount;
    //本年项目数
    private int yearCount;

    public List<ListBean> getResult() {
        return result;
    }

    public void setResult(List<ListBean> result) {
        this.result = result;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getYearCount() {
        return yearCount;
    }

    /**
     * 分组
     */
    public static class ListBean implements Serializable {
        private String id;
        //分组/菜单编码
        private String code;
        private String name;
        private String icon;
        private String ext;
        //项目数
        private String projectNum;
        //角标数
        private String redNum;
        //未读数
        private int unReadNum;
        //关注、置顶状态
        private FridgePopWinItemCodeModule item;
        //下级菜单
        private List<ListBean> children = new ArrayList<>();

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getExt() {
            return ext;
        }

        /**
         * projectNum and redNum arrive as strings while unReadNum is an int, so the string counts
         * must be parsed before any numeric comparison.
         */
        public String getProjectNum() {
            return projectNum;
        }

        public String getRedNum() {
            return redNum;
        }

        /**
         * The only setter on a group, so the badge count is the one value that can be changed
         * through this class.
         */
        public void setRedNum(String redNum) {
            this.redNum = redNum;
        }

        public int getUnReadNum() {
            return unReadNum;
        }

        /**
         * Null until set; this class never creates it.
         */
        public FridgePopWinItemCodeModule getItem() {
            return item;
        }

        /**
         * Starts as an empty list and has no setter.
         */
        public List<ListBean> getChildren() {
            return children;
        }

    }
}
