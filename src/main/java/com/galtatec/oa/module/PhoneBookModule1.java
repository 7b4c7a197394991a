/*
 * Holds one phone-book result made of two lists of PhoneBookModule.ListBean entries and two
 * counts. Callers reach the nested ResultDTO through getResult and then use its accessors, each of
 * which only stores or returns a field.
 */
package com.galtatec.oa.module;

import java.util.List;

public class PhoneBookModule1 {
    /**
     * result : {"interestList":[],"otherList":[],"interestCount":0,"otherCount":0}
     */

    private ResultDTO result;

    /**
     * Returns null on a new instance until setResult has been called.
     */
    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    /**
     * Static nested holder whose fields match the keys of the sample object above, so it can be
     * created without an outer instance.
     */
    public static class ResultDTO {
        /**
         * interestList : []
         * otherList : []
         * interestCount : 0
         * otherCount : 0
         */

        private int interestCount;
        private int otherCount;
        /**
         * The lists and the int counts are set separately: counts start at 0, lists start null,
         * and setting a list does not update its count.
         */
        private List<PhoneBookModule.ListBean> interestList;
        private List<PhoneBookModule.ListBean> otherList;

        /**
         * Returns the stored list reference itself, so changes made through it are seen by this
         * object.
         */
        public List<PhoneBookModule.ListBean> getInterestList() {
            return interestList;
        }

        public void setInterestList(List<PhoneBookModule.ListBean> interestList) {
            this.interestList = interestList;
        }

        public List<PhoneBookModule.ListBean> getOtherList() {
            return otherList;
        }

        public void setOtherList(List<PhoneBookModule.ListBean> otherList) {
            this.otherList = otherList;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public void setInterestCount(int interestCount) {
            this.interestCount = interestCount;
        }

        public int getOtherCount() {
            return otherCount;
        }

        public void setOtherCount(int otherCount) {
            this.otherCount = otherCount;
        }
    }
}
