/*
 * Has the same shape as PhoneBookModule1, but its two lists hold
 * PhoneBookModule.UserInfoBookDepResponse entries instead of ListBean. Callers read the nested
 * ResultDTO through getResult, and every accessor only stores or returns a field.
 */
package com.galtatec.oa.module;

import java.util.List;

public class PhoneBookModule2 {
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
     * Static nested holder keyed like the sample object above, so it can be created without an
     * outer instance.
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
         * Each count is kept apart from its list: an unset count reads 0 and an unset list reads
         * null, and neither setter changes the other field.
         */
        private List<PhoneBookModule.UserInfoBookDepResponse> interestList;
        private List<PhoneBookModule.UserInfoBookDepResponse> otherList;

        public List<PhoneBookModule.UserInfoBookDepResponse> getInterestList() {
            return interestList;
        }

        public void setInterestList(List<PhoneBookModule.UserInfoBookDepResponse> interestList) {
            this.interestList = interestList;
        }

        /**
         * Returns the stored list reference, not a copy.
         */
        public List<PhoneBookModule.UserInfoBookDepResponse> getOtherList() {
            return otherList;
        }

        public void setOtherList(List<PhoneBookModule.UserInfoBookDepResponse> otherList) {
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
