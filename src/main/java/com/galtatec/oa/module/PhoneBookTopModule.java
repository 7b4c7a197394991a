package com.galtatec.oa.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录常用联系人
 */
public class PhoneBookTopModule implements Serializable {
    private List<userinfoAddressBookResponse> result = new ArrayList<>();

    public List<userinfoAddressBookResponse> getResult() {
        return result;
    }

    public void setResult(List<userinfoAddressBookResponse> result) {
        this.result = result;
    }

    /**
     * 人员
     */
    public static class userinfoAddressBookResponse implements Serializable {

    }

    /**
     * 保存常用联系人的请求体
     */
    public static class setUserinfoAddressBookResponse implements Serializable {
        private String userId;
        private List<userinfoAddressBookResponse> userBookCollectList = new ArrayList<>();

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserBookCollectList(List<userinfoAddressBookResponse> userBookCollectList) {
            this.userBookCollectList = userBookCollectList;
        }

    }
}
