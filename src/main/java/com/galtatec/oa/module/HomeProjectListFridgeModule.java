/*
 * Wraps a single FridgeModul that holds two lists of HomeProjectListModule.ListBean items and a
 * count for each; result stays null until setResult is called.
 */
package com.galtatec.oa.module;

import java.util.ArrayList;
import java.util.List;

public class HomeProjectListFridgeModule {

    /**
     * result : {"interestList":[],"otherList":[]}
     */

    private FridgeModul result;

    public FridgeModul getResult() {
        return result;
    }

    public void setResult(FridgeModul result) {
        this.result = result;
    }

    public static class FridgeModul {
        /**
         * Both lists start as empty ArrayLists and both counts start at 0, so a fresh object can
         * be read without null checks, but a setter passed null puts null back. The counts are
         * separate fields and are not derived from the list sizes.
         */
        private List<HomeProjectListModule.ListBean> interestList = new ArrayList<>();
        private List<HomeProjectListModule.ListBean> otherList = new ArrayList<>();
        private int interestCount = 0;
        private int otherCount = 0;

        public List<HomeProjectListModule.ListBean> getInterestList() {
            return interestList;
        }

        public void setInterestList(List<HomeProjectListModule.ListBean> interestList) {
            this.interestList = interestList;
        }

        public List<HomeProjectListModule.ListBean> getOtherList() {
            return otherList;
        }

        public void setOtherList(List<HomeProjectListModule.ListBean> otherList) {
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
