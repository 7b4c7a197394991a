package com.galtatec.oa.module;

import java.io.Serializable;

/**
 * 通讯录
 */
public class PhoneBookModule implements Serializable {

    /**
     * 公司
     */
    public static class ListBean implements Serializable {

    }

    /**
     * 部门
     */
    public static class UserInfoBookDepResponse implements Serializable {

    }

    /**
     * 人员
     */
    public static class userinfoAddressBookResponse implements Serializable {

    }
}
