/*
 * Enumerates identity kinds, each with a numeric code and a Chinese display name, and maps a code
 * back to its constant.
 */
package com.galtatec.common.config;

public enum CommonIdentityEnum {

    MEDICAL_WORKER(1, "医工"),
    MEDICAL_TECHNOLOGY(2, "医技"),
    MEDICAL_PHYSICIAN(3, "医师"),
    MEDICAL_ENTERPRISE(6, "医企"),
    MEDICAL_CONSTRUCTION(4, "医建");

    public int code;
    public String name;
    CommonIdentityEnum(int code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Scans values(), so an unmatched code such as 5 returns null.
     */
    public static CommonIdentityEnum getByCode(int i) {
        for (CommonIdentityEnum i_code : CommonIdentityEnum.values()) {
            if(i_code.code == i) {
                return i_code;
            }
        }
        return null;
    }

}
