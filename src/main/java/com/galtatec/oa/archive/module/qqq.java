/*
 * Mirrors one JSON summary of archive counts as properties filled through setters: a top-level
 * total with flags, an ItemDTO with display settings, and a list of ArchiveTypeNumberOtherListDTO
 * entries, each holding one type's count. In the sample below, the three type counts 64 + 61 +
 * 1726 add up to the top-level number 1851, and archiveTypeNumberOtherCount is 3, the size of that
 * list. Nothing here computes or checks these totals, and every getter returns the stored value
 * unchanged.
 */
package com.galtatec.oa.archive.module;

import java.util.List;

public class qqq {

    /**
     * depId : null
     * depName : 全部档案
     * depCode : null
     * number : 1851
     * unReadNum : null
     * archiveTypeNumber : null
     * archiveTypeNumberInterestList : []
     * archiveTypeNumberOtherList : [{"depId":null,"type":1,"name":"个人档案","number":64,"readNum":null,"unReadNum":null,"item":null},{"depId":null,"type":2,"name":"企业档案","number":61,"readNum":null,"unReadNum":null,"item":null},{"depId":null,"type":3,"name":"专家档案","number":1726,"readNum":null,"unReadNum":null,"item":null}]
     * archiveTypeNumberInterestCount : 0
     * archiveTypeNumberOtherCount : 3
     * isTop : 0
     * item : {"dataId":null,"isTop":null,"isInterest":null,"isDisplay":1,"sort":null,"classifyCode":null}
     */

    private Object depId;
    /**
     * depId, depName and depCode are Object so they can hold the null shown in the sample or any
     * type the source sends; readers must cast them.
     */
    private Object depName;
    private Object depCode;
    private int number;
    /**
     * An int cannot hold the null shown in the sample, so this reads as 0, the Java default, until
     * it is set.
     */
    private int unReadNum;
    private Object archiveTypeNumber;
    /**
     * Each count is set separately from its list. The sample pairs an interest count of 0 with an
     * empty interest list, and an other count of 3 with a three-entry list.
     */
    private int archiveTypeNumberInterestCount;
    private int archiveTypeNumberOtherCount;
    private int isTop;
    private ItemDTO item;
    /**
     * With a wildcard element type, entries come back as Object. The sample only shows an empty
     * list, so nothing here fixes what the elements are.
     */
    private List<?> archiveTypeNumberInterestList;
    private List<ArchiveTypeNumberOtherListDTO> archiveTypeNumberOtherList;

    public Object getDepId() {
        return depId;
    }

    public void setDepId(Object depId) {
        this.depId = depId;
    }

    public Object getDepName() {
        return depName;
    }

    public void setDepName(Object depName) {
        this.depName = depName;
    }

    public Object getDepCode() {
        return depCode;
    }

    public void setDepCode(Object depCode) {
        this.depCode = depCode;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public Object getArchiveTypeNumber() {
        return archiveTypeNumber;
    }

    public void setArchiveTypeNumber(Object archiveTypeNumber) {
        this.archiveTypeNumber = archiveTypeNumber;
    }

    public List<?> getArchiveTypeNumberInterestList() {
        return archiveTypeNumberInterestList;
    }

    public void setArchiveTypeNumberInterestList(List<?> archiveTypeNumberInterestList) {
        this.archiveTypeNumberInterestList = archiveTypeNumberInterestList;
    }

    public List<ArchiveTypeNumberOtherListDTO> getArchiveTypeNumberOtherList() {
        return archiveTypeNumberOtherList;
    }

    public void setArchiveTypeNumberOtherList(List<ArchiveTypeNumberOtherListDTO> archiveTypeNumberOtherList) {
        this.archiveTypeNumberOtherList = archiveTypeNumberOtherList;
    }

    public int getArchiveTypeNumberInterestCount() {
        return archiveTypeNumberInterestCount;
    }

    public void setArchiveTypeNumberInterestCount(int archiveTypeNumberInterestCount) {
        this.archiveTypeNumberInterestCount = archiveTypeNumberInterestCount;
    }

    public int getArchiveTypeNumberOtherCount() {
        return archiveTypeNumberOtherCount;
    }

    public void setArchiveTypeNumberOtherCount(int archiveTypeNumberOtherCount) {
        this.archiveTypeNumberOtherCount = archiveTypeNumberOtherCount;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public ItemDTO getItem() {
        return item;
    }

    public void setItem(ItemDTO item) {
        this.item = item;
    }

    /**
     * Settings for the summary as a whole. Every field except isDisplay is Object so it can take
     * the nulls in the sample, while isDisplay is an int with the sample value 1.
     */
    public static class ItemDTO {
        /**
         * dataId : null
         * isTop : null
         * isInterest : null
         * isDisplay : 1
         * sort : null
         * classifyCode : null
         */

        private Object dataId;
        private Object isTop;
        private Object isInterest;
        private int isDisplay;
        private Object sort;
        private Object classifyCode;

        public Object getDataId() {
            return dataId;
        }

        public void setDataId(Object dataId) {
            this.dataId = dataId;
        }

        public Object getIsTop() {
            return isTop;
        }

        public void setIsTop(Object isTop) {
            this.isTop = isTop;
        }

        public Object getIsInterest() {
            return isInterest;
        }

        public void setIsInterest(Object isInterest) {
            this.isInterest = isInterest;
        }

        public int getIsDisplay() {
            return isDisplay;
        }

        public void setIsDisplay(int isDisplay) {
            this.isDisplay = isDisplay;
        }

        public Object getSort() {
            return sort;
        }

        public void setSort(Object sort) {
            this.sort = sort;
        }

        public Object getClassifyCode() {
            return classifyCode;
        }

        public void setClassifyCode(Object classifyCode) {
            this.classifyCode = classifyCode;
        }
    }

    /**
     * One entry of archiveTypeNumberOtherList, holding a numeric type, a display name and a count,
     * like the sample entry with type 1, name 个人档案 and number 64.
     */
    public static class ArchiveTypeNumberOtherListDTO {
        /**
         * depId : null
         * type : 1
         * name : 个人档案
         * number : 64
         * readNum : null
         * unReadNum : null
         * item : null
         */

        private Object depId;
        private int type;
        private String name;
        private int number;
        /**
         * readNum and unReadNum are ints, so the nulls in the sample can't be held and both read
         * as 0 until set.
         */
        private int readNum;
        private int unReadNum;
        /**
         * Inside this class the name ItemDTO resolves to the nested class declared below, not to
         * qqq.ItemDTO, so this field uses that nested version's int and String fields.
         */
        private ItemDTO item;

        public Object getDepId() {
            return depId;
        }

        public void setDepId(Object depId) {
            this.depId = depId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getReadNum() {
            return readNum;
        }

        public void setReadNum(int readNum) {
            this.readNum = readNum;
        }

        public int getUnReadNum() {
            return unReadNum;
        }

        public void setUnReadNum(int unReadNum) {
            this.unReadNum = unReadNum;
        }

        public ItemDTO getItem() {
            return item;
        }

        public void setItem(ItemDTO item) {
            this.item = item;
        }

        /**
         * A separate class that shares its name with qqq.ItemDTO. Here dataId, isTop and
         * isInterest are ints and classifyCode is a String, so the int fields can't hold the nulls
         * in the sample and read as 0 until set.
         */
        public static class ItemDTO {
            /**
             * dataId : null
             * isTop : null
             * isInterest : null
             * isDisplay : 1
             * sort : null
             * classifyCode : null
             */

            private int dataId;
            private int isTop;
            private int isInterest;
            private int isDisplay;
            private Object sort;
            private String classifyCode;

            public int getDataId() {
                return dataId;
            }

            public void setDataId(int dataId) {
                this.dataId = dataId;
            }

            public int getIsTop() {
                return isTop;
            }

            public void setIsTop(int isTop) {
                this.isTop = isTop;
            }

            public int getIsInterest() {
                return isInterest;
            }

            public void setIsInterest(int isInterest) {
                this.isInterest = isInterest;
            }

            public int getIsDisplay() {
                return isDisplay;
            }

            public void setIsDisplay(int isDisplay) {
                this.isDisplay = isDisplay;
            }

            public Object getSort() {
                return sort;
            }

            public void setSort(Object sort) {
                this.sort = sort;
            }

            public String getClassifyCode() {
                return classifyCode;
            }

            public void setClassifyCode(String classifyCode) {
                this.classifyCode = classifyCode;
            }
        }
    }
}
