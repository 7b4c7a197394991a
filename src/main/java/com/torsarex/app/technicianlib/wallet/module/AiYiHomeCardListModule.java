/*
 * Carries one page of card data for a home screen: two AiYiCardModule lists, a page count, the
 * login and jtoa flags, and a result list of grouped entries. Each Result group has a short card
 * name, a count, a card type and a haveMore flag, and owns its own list of
 * CollectionRecordListModule records. There is no logic here, so list fields stay null and the int
 * and boolean fields stay 0 and false until they are set.
 */
package com.torsarex.app.technicianlib.wallet.module;

import java.util.List;
import java.io.Serializable;

public class AiYiHomeCardListModule implements Serializable {
    /**
     * list and cardList share an element type but are separate fields; setting one never fills or
     * clears the other.
     */
    private List<com.galtatec.common.module.AiYiCardModule> list;

    public List<com.galtatec.common.module.AiYiCardModule> getList() {
        return list;
    }

    public void setList(List<com.galtatec.common.module.AiYiCardModule> list) {
        this.list = list;
    }

    private int pageCount;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
    private boolean login;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
    private boolean jtoa;

    public boolean isJtoa() {
        return jtoa;
    }

    public void setJtoa(boolean jtoa) {
        this.jtoa = jtoa;
    }
    private List<com.galtatec.common.module.AiYiCardModule> cardList;

    public List<com.galtatec.common.module.AiYiCardModule> getCardList() {
        return cardList;
    }

    public void setCardList(List<com.galtatec.common.module.AiYiCardModule> cardList) {
        this.cardList = cardList;
    }
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }


    /**
     * Implements Serializable because its instances sit in the serializable outer object's result
     * list, and its own list holds the Serializable CollectionRecordListModule.
     */
    public static class Result implements Serializable {
        private String shortCardName;

        public String getShortCardName() {
            return shortCardName;
        }

        public void setShortCardName(String shortCardName) {
            this.shortCardName = shortCardName;
        }
        /**
         * count is a string while cardType is an int, so counts must be parsed before they are
         * compared or summed.
         */
        private String count;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        private int cardType;

        public int getCardType() {
            return cardType;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }
        private boolean haveMore;

        public boolean isHaveMore() {
            return haveMore;
        }

        public void setHaveMore(boolean haveMore) {
            this.haveMore = haveMore;
        }
        private List<CollectionRecordListModule> list;

        public List<CollectionRecordListModule> getList() {
            return list;
        }

        public void setList(List<CollectionRecordListModule> list) {
            this.list = list;
        }

    }
}
