/*
 * Translates project status codes, given as two-digit strings, into either a small int index or a
 * display label. Both methods cover the same seventeen numeric codes, while only projectStatusStr
 * also accepts two non-numeric statuses.
 */
package com.galtatec.oa.help;

import android.util.Log;

public class ProjectStatusHelp {
    public static final int maxLength = 500;

    /**
     * Maps the codes in declaration order to 1 through 17; for example, "22" gives 6 and "51"
     * gives 17. Any other non-null string returns -1 without logging, and null returns -1 after an
     * info log.
     */
    public static int projectStatus(String status) {
        if (status != null) {
            switch (status) {
                case "10":  //备案已过期
                    return 1;
                case "11":  //备案已放弃
                    return 2;
                case "12":  //已备案
                    return 3;
                case "20":  //立项审批未通过
                    return 4;
                case "21":  //立项审批中
                    return 5;
                case "22":  //立项审批通过
                    return 6;
                case "30":  //结项审批未通过
                    return 7;
                case "31":  //结项审批中
                    return 8;
                case "32":  //结项审批通过
                    return 9;
                case "40":  //市场开拓费已提交待审批
                    return 10;
                case "41":  //市场开拓费审批中
                    return 11;
                case "42":  //市场开拓费审批未通过
                    return 12;
                case "43":  //市场开拓费审批通过待终审
                    return 13;
                case "44":  //市场开拓费终审通过
                    return 14;
                case "45":  //市场开拓费终审未通过
                    return 15;
                case "50":  //打款失败
                    return 16;
                case "51":  //已打款项目完结
                    return 17;
            }
            // Reached for unmatched non-null input, including the two non-numeric statuses that
            // projectStatusStr does recognize.
            return -1;
        } else {
            Log.i(">>>>>", "projectStatus: "+status);
            return -1;
        }
    }

    /**
     * Requires a non-null status, because switching on a null String throws NullPointerException,
     * unlike projectStatus, which guards null. Unmatched codes return an empty string, and the two
     * non-numeric statuses come back unchanged.
     */
    public static String projectStatusStr(String status) {
        switch (status) {
            case "10":  //备案已过期
                return "备案已过期";
            case "11":  //备案已放弃
                return "备案已放弃";
            case "12":  //已备案
                return "已备案";
            case "20":  //立项审批未通过
                return "立项审批未通过";
            case "21":  //立项审批中
                return "立项审批中";
            case "22":  //立项审批通过
                return "立项审批通过";
            case "30":  //结项审批未通过
                return "结项审批未通过";
            case "31":  //结项审批中
                return "结项审批中";
            case "32":  //结项审批通过
                return "结项审批通过";
            case "40":  //市场开拓费已提交待审批
                return "市场开拓费已提交待审批";
            case "41":  //市场开拓费审批中
                return "市场开拓费审批中";
            case "42":  //市场开拓费审批未通过
                return "市场开拓费审批未通过";
            case "43":  //市场开拓费审批通过待终审
                return "市场开拓费审批通过待赵总审批";
            case "44":  //市场开拓费终审通过
                return "市场开拓费赵总审批通过";
            case "45":  //市场开拓费终审未通过
                return "市场开拓费赵总审批未通过";
            case "50":  //打款失败
                return "打款失败";
            case "51":  //已打款项目完结
                return "已打款项目完结";
            case "多付费方":  //多付费方
                return "多付费方";
            case "提出异议中":  //提出异议中
                return "提出异议中";
        }
        return "";
    }
}
