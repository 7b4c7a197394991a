/*
 * Supplies fixed image URLs and hand-built JSON text, all built by appending file names to the
 * imgUrl2 prefix. Four tiers, suffixed zc, hy, gj and zs, each get a jurisdiction...() string
 * listing benefit tabs and an onlineEquityIcon...() string listing icons that each have a selected
 * and an unselected image. getResearcherId turns the stored UserInfoModel identity into an int
 * from -1 to 5. The two header methods turn that int back into a tier image, so the mapping of 2
 * to 5 must stay the same in all three places. Nothing is parsed or cached here: each JSON method
 * rebuilds its string on every call and leaves parsing to the caller.
 */
package com.torsarex.app.technicianlib.researcher.data;

import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

/**
 * Holds only static members, so nothing here needs an instance, and its only state is the URL
 * fields.
 */
public class JsonString {
    static String imgUrl = BaseRequestConst.BASE_FILE + "/upload/researcher/android/";
    /**
     * Prefix for every URL built in this class. It ends with a slash, so file names are appended
     * by plain concatenation. Static initializers run in textual order, and Java rejects a forward
     * reference to this field from the initializers below, so it must stay above them.
     */
    static String imgUrl2 = "http://file2.researcher-files.example/server/upload/researcher/android/";

    /**
     * These fields are computed once, when the class is initialized, from imgUrl2. They are public
     * and not final, so an assignment anywhere changes what every later reader sees.
     */
    public static String whatResearcher = imgUrl2 + "yanjiuyuanzhuanqu_shiyanjiuyuan_guize.png";
    public static String howResearcher = imgUrl2 + "yanjiuyuanzhuanqu_shiyanjiuyuan_ruhechengweiyanjiuyuan.png";

    /**
     * Holds one certificate image per tier suffix. The same suffixes pick the images in the header
     * methods, where 2 maps to zc, 3 to hy, 4 to gj and 5 to zs.
     */
    public static String researcherCertificate_zc = imgUrl2 + "android_img_certificate_zc.png";
    public static String researcherCertificate_hy = imgUrl2+ "android_img_certificate_hy.png";
    public static String researcherCertificate_gj = imgUrl2 + "android_img_certificate_gj.png";
    public static String researcherCertificate_zs = imgUrl2 + "android_img_certificate_zs.png";
    /**
     * These three URLs carry no tier suffix, so every tier reads the same files.
     */
    public static String researcherShare = imgUrl2 + "researcher_icon.png";
    public static String researcherLongImg = imgUrl2 + "android_img_researcher_long_img.png";
    public static String researcherCouponEmpty = imgUrl2 + "android_img_coupon_empty.png";

    /**
     * Returns a JSON object whose "result" array holds one entry per benefit tab. The key is
     * spelled "itemNme", so a model that parses this text must use that exact name. Every value,
     * ids included, is a JSON string, e.g. "id":"1" and not a number. contentUrl, phoneUrl, mark
     * and contentList appear only on some entries, so a parser must allow them to be absent. The
     * spaces used for indenting sit between tokens and are ignored by JSON parsers.
     */
    public static String jurisdictionZC() {
        // Four entries with ids 1 to 4 in array order. Only the id 2 entry carries "mark":"zc".
        return "{" +
                "    \"result\":[" +
                "        {" +
                "            \"itemNme\":\"电子证书\"," +
                "            \"id\":\"1\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "android_img_is_researcher_certificate_zc_1.png\"," +
                "            \"contentUrl\":\"" + imgUrl2 + "android_img_is_researcher_certificate_zc_2.png\"" +
                "        }," +
                "        {" +
                "            \"itemNme\":\"50元券/每月\"," +
                "            \"id\":\"2\"," +
                "            \"mark\":\"zc\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "android_img_is_researcher_coupons_zc_1.png\"," +
                "            \"contentUrl\":\"" + imgUrl2 + "android_img_coupon_zc.png\"," +
                "            \"contentList\":\"\"" +
                "        }," +
                "        {" +
                "            \"itemNme\":\"专享报告\"," +
                "            \"id\":\"3\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "android_img_is_researcher_report_zc_1.png\"," +
                "            \"contentList\":\"\"" +
                "        }," +
                "        {" +
                "            \"itemNme\":\"9折杂志\"," +
                "            \"id\":\"4\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "android_img_is_researcher_shop_zc_1.png\"," +
                "            \"contentUrl\":\"" + imgUrl2 + "android_img_is_researcher_shop_zc_2.png\"," +
                "            \"phoneUrl\":\"" + imgUrl2 + "android_img_is_researcher_shop_zc_3.png\"" +
                "        }" +
                "    ]" +
                "}";
    }

    /**
     * Uses the same key layout as jurisdictionZC, plus a fifth entry with id 7 whose only image is
     * tabUrl. Both id 2 and id 7 carry "mark":"hy". The report tab and the shop content and phone
     * images reuse the files named with _zc_, so only the certificate, coupon, shop tab and id 7
     * images are specific to this tier.
     */
    public static String jurisdictionHY() {
        return "{" +
                "    \"result\":[" +
                "        {" +
                "            \"itemNme\":\"电子证书\"," +
                "            \"id\":\"1\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "android_img_is_researcher_certificate_hy_1.png\"," +
                "            \"contentUrl\":\"" + imgUrl2 + "android_img_is_researcher_certificate_hy_2.png\"" +
                "        }," +
                "        {" +
                "            \"itemNme\":\"100元券/每月\"," +
                "            \"id\":\"2\"," +
                "            \"mark\":\"hy\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "android_img_is_researcher_coupons_hy_1.png\"," +
                "            \"contentUrl\":\"" + imgUrl2 + "android_img_coupon_hy.png\"," +
                "            \"contentList\":\"\"" +
                "        }," +
                "        {" +
                "            \"itemNme\":\"专享报告\"," +
                "            \"id\":\"3\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "android_img_is_researcher_report_zc_1.png\"," +
                "            \"contentList\":\"\"" +
                "        }," +
                "        {" +
                "            \"itemNme\":\"8折杂志\"," +
                "            \"id\":\"4\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "android_img_is_researcher_shop_hy_1.png\"," +
                "            \"contentUrl\":\"" + imgUrl2 + "android_img_is_researcher_shop_zc_2.png\"," +
                "            \"phoneUrl\":\"" + imgUrl2 + "android_img_is_researcher_shop_zc_3.png\"" +
                "        }," +
                "        {" +
                "            \"itemNme\":\"线下权益\"," +
                "            \"id\":\"7\"," +
                "            \"mark\":\"hy\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "hangyeyanjiuyuan_hangyeyanjiuyuan_9.png\"" +
                "        }" +
                "    ]" +
                "}";
    }

    /**
     * Six entries in the order 1, 5, 3, 6, 4, 7, so array position, not id, fixes where each tab
     * sits. Ids 5 and 6 appear only here and in jurisdictionZS. Unlike the two lower tiers there
     * is no id 2 entry, and only id 7 carries a mark. The 直播 entry has a phoneUrl but no
     * contentUrl.
     */
    public static String jurisdictionGJ() {
        return "{" +
                "    \"result\":[" +
                "        {" +
                "            \"itemNme\":\"电子证书\"," +
                "            \"id\":\"1\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "android_img_is_researcher_certificate_gj_1.png\"," +
                "            \"contentUrl\":\"" + imgUrl2 + "android_img_is_researcher_certificate_gj_2.png\"" +
                "        }," +
                "        {" +
                "            \"itemNme\":\"VIP\"," +
                "            \"id\":\"5\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "android_img_is_researcher_vip.png\"," +
                "            \"contentList\":\"\"" +
                "        }," +
                "        {" +
                "            \"itemNme\":\"专享报告\"," +
                "            \"id\":\"3\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "android_img_is_researcher_report_zc_1.png\"," +
                "            \"contentList\":\"\"" +
                "        }," +
                "        {" +
                "            \"itemNme\":\"直播\"," +
                "            \"id\":\"6\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "android_img_is_researcher_live_gj_1.png\"," +
                "            \"phoneUrl\":\"" + imgUrl2 + "android_img_is_researcher_live_phone.png\"" +
                "        }," +
                "        {" +
                "            \"itemNme\":\"5折杂志\"," +
                "            \"id\":\"4\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "android_img_is_researcher_shop_gj_1.png\"," +
                "            \"contentUrl\":\"" + imgUrl2 + "android_img_is_researcher_shop_zc_2.png\"," +
                "            \"phoneUrl\":\"" + imgUrl2 + "android_img_is_researcher_shop_zc_3.png\"" +
                "        }," +
                "        {" +
                "            \"itemNme\":\"线下权益\"," +
                "            \"id\":\"7\"," +
                "            \"mark\":\"gj\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "hangyeyanjiuyuan_gaojiyanjiuyuan_10.png\"" +
                "        }" +
                "    ]" +
                "}";
    }

    /**
     * Same shape and order as jurisdictionGJ. Only the certificate, live, shop and offline tab
     * images, the magazine label and the mark "zs" differ.
     */
    public static String jurisdictionZS() {
        // The VIP, report, 直播 phone and shop content and phone images are the same files
        // jurisdictionGJ uses. Renaming any of those files therefore affects both tiers.
        return "{" +
                "    \"result\":[" +
                "        {" +
                "            \"itemNme\":\"电子证书\"," +
                "            \"id\":\"1\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "android_img_is_researcher_certificate_zs_1.png\"," +
                "            \"contentUrl\":\"" + imgUrl2 + "android_img_is_researcher_certificate_zs_2.png\"" +
                "        }," +
                "        {" +
                "            \"itemNme\":\"VIP\"," +
                "            \"id\":\"5\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "android_img_is_researcher_vip.png\"," +
                "            \"contentList\":\"\"" +
                "        }," +
                "        {" +
                "            \"itemNme\":\"专享报告\"," +
                "            \"id\":\"3\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "android_img_is_researcher_report_zc_1.png\"," +
                "            \"contentList\":\"\"" +
                "        }," +
                "        {" +
                "            \"itemNme\":\"直播\"," +
                "            \"id\":\"6\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "android_img_is_researcher_live_zs_1.png\"," +
                "            \"phoneUrl\":\"" + imgUrl2 + "android_img_is_researcher_live_phone.png\"" +
                "        }," +
                "        {" +
                "            \"itemNme\":\"免费杂志\"," +
                "            \"id\":\"4\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "android_img_is_researcher_shop_zs_1.png\"," +
                "            \"contentUrl\":\"" + imgUrl2 + "android_img_is_researcher_shop_zc_2.png\"," +
                "            \"phoneUrl\":\"" + imgUrl2 + "android_img_is_researcher_shop_zc_3.png\"" +
                "        }," +
                "        {" +
                "            \"itemNme\":\"线下权益\"," +
                "            \"id\":\"7\"," +
                "            \"mark\":\"zs\"," +
                "            \"tabUrl\":\"" + imgUrl2 + "hangyeyanjiuyuan_zishenyanjiuyuan_10.png\"" +
                "        }" +
                "    ]" +
                "}";
    }



    /**
     * Returns the icon list for the zc tier. Each entry pairs an unselected iconUrl with a
     * selectIconUrl, and isSelect is the string "true" or "false", not a JSON boolean. Only the
     * first entry starts as "true", so one icon is marked at the outset. Ids run 1 to 4 by
     * position, and here they match the ids of the jurisdictionZC entries with the same labels.
     */
    public static String onlineEquityIconZC() {
        return "{" +
                "    \"result\":[" +
                "        {" +
                "            \"isSelect\":\"true\"," +
                "            \"iconName\":\"电子证书\"," +
                "            \"iconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_unchecked.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_select.png\"," +
                "            \"id\":\"1\"" +
                "        }," +
                "        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"50元券/每月\"," +
                "            \"iconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_unchecked8.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_select8.png\"," +
                "            \"id\":\"2\"" +
                "        }," +
                "        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"专享报告\"," +
                "            \"iconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_unchecked11.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_select11.png\"," +
                "            \"id\":\"3\"" +
                "        }," +
                "        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"9折杂志\"," +
                "            \"iconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_unchecked4.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_select4.png\"," +
                "            \"id\":\"4\"" +
                "        }" +
                "    ]" +
                "}";
    }

    /**
     * Has the same layout as onlineEquityIconZC but uses the hy coupon and magazine labels and
     * icon files. It has four entries while jurisdictionHY has five, and no icon stands for the id
     * 7 entry.
     */
    public static String onlineEquityIconHY() {
        return "{" +
                "    \"result\":[" +
                "        {" +
                "            \"isSelect\":\"true\"," +
                "            \"iconName\":\"电子证书\"," +
                "            \"iconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_unchecked.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_select.png\"," +
                "            \"id\":\"1\"" +
                "        }," +
                "        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"100元券/每月\"," +
                "            \"iconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_unchecked7.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_select7.png\"," +
                "            \"id\":\"2\"" +
                "        }," +
                "        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"专享报告\"," +
                "            \"iconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_unchecked11.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_select11.png\"," +
                "            \"id\":\"3\"" +
                "        }," +
                "        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"8折杂志\"," +
                "            \"iconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_unchecked3.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_select3.png\"," +
                "            \"id\":\"4\"" +
                "        }" +
                "    ]" +
                "}";
    }

    /**
     * Five entries with ids 1 to 5 by position, so the ids do not line up with jurisdictionGJ. The
     * 5折杂志 icon has id 5 here, while the matching tab has id 4 there. The VIP icon has id 2 here,
     * while the VIP tab has id 5 there. Pairing icons with tabs by array position matches the
     * first five tabs, whereas a lookup by id pairs different items.
     */
    public static String onlineEquityIconGJ() {
        return "{" +
                "    \"result\":[" +
                "        {" +
                "            \"isSelect\":\"true\"," +
                "            \"iconName\":\"电子证书\"," +
                "            \"iconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_unchecked.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_select.png\"," +
                "            \"id\":\"1\"" +
                "        }," +
                "        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"VIP权限一年\"," +
                "            \"iconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_unchecked6.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_select6.png\"," +
                "            \"id\":\"2\"" +
                "        }," +
                "        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"专享报告\"," +
                "            \"iconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_unchecked11.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_select11.png\"," +
                "            \"id\":\"3\"" +
                "        }," +
                "        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"1次直播\"," +
                "            \"iconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_unchecked10.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_select10.png\"," +
                "            \"id\":\"4\"" +
                "        }," +
                "        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"5折杂志\"," +
                "            \"iconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_unchecked2.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_select2.png\"," +
                "            \"id\":\"5\"" +
                "        }" +
                "    ]" +
                "}";
    }

    /**
     * The first three entries use the same ids, labels and icon files as onlineEquityIconGJ. Only
     * the fourth and fifth entries have their own labels and icon files.
     */
    public static String onlineEquityIconZS() {
        return "{" +
                "    \"result\":[" +
                "        {" +
                "            \"isSelect\":\"true\"," +
                "            \"iconName\":\"电子证书\"," +
                "            \"iconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_unchecked.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_select.png\"," +
                "            \"id\":\"1\"" +
                "        }," +
                "        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"VIP权限一年\"," +
                "            \"iconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_unchecked6.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_select6.png\"," +
                "            \"id\":\"2\"" +
                "        }," +
                "        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"专享报告\"," +
                "            \"iconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_unchecked11.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_select11.png\"," +
                "            \"id\":\"3\"" +
                "        }," +
                "        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"3次直播\"," +
                "            \"iconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_unchecked9.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_select9.png\"," +
                "            \"id\":\"4\"" +
                "        }," +
                "        {" +
                "            \"isSelect\":\"false\"," +
                "            \"iconName\":\"免费杂志\"," +
                "            \"iconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_unchecked5.png\"," +
                "            \"selectIconUrl\":\"" + imgUrl2 + "android_img_researcher_suspension_icon_select5.png\"," +
                "            \"id\":\"5\"" +
                "        }" +
                "    ]" +
                "}";
    }

    /**
     * Builds the URL anew on each call from imgUrl2. Unlike the two header methods below, it takes
     * no tier argument.
     */
    public static String notResearcherHeaderBgUrl() {
        return imgUrl2 + "android_img_not_researcher_header_bg.png";
    }

    /**
     * Maps the int from getResearcherId to the tier's header tips image; for example, 2 gives the
     * _zc file and 5 the _zs file. Case 1 falls through to default together with 0, -1 and any
     * other value. All of them return an empty string rather than null, so a caller that checks
     * only for null still receives a string holding no URL.
     */
    public static String researcherHeaderTipsUrl(int researcherId) {
        switch (researcherId) {
            case 2:
                return imgUrl2 + "android_img_is_researcher_header_tips_zc.png";
            case 3:
                return imgUrl2 + "android_img_is_researcher_header_tips_hy.png";
            case 4:
                return imgUrl2 + "android_img_is_researcher_header_tips_gj.png";
            case 5:
                return imgUrl2 + "android_img_is_researcher_header_tips_zs.png";
            case 1:
            default:
                return "";
        }
    }

    /**
     * Uses the same mapping as researcherHeaderTipsUrl but returns the header image. For example,
     * getResearcherId() returning 3 yields imgUrl2 followed by
     * android_img_is_researcher_header_img_hy.png, while 0 or -1 yields an empty string. Adding a
     * tier means adding a case here, in researcherHeaderTipsUrl and in getResearcherId.
     */
    public static String researcherHeaderImgUrl(int researcherId) {
        switch (researcherId) {
            case 2:
                return imgUrl2 + "android_img_is_researcher_header_img_zc.png";
            case 3:
                return imgUrl2 + "android_img_is_researcher_header_img_hy.png";
            case 4:
                return imgUrl2 + "android_img_is_researcher_header_img_gj.png";
            case 5:
                return imgUrl2 + "android_img_is_researcher_header_img_zs.png";
            case 1:
            default:
                return "";
        }
    }

    /**
     * Returns 0 when UserPreferences gives no user info and 1 for the NONE identity. ZHU_CE_YJY,
     * HANG_YE_YJY, GAO_JI_YJY and ZI_SHEN_YJY give 2 to 5 in that order, and any other constant of
     * the enum gives -1. UserPreferences.getUserInfo is called every time and nothing is cached
     * here, so the result follows whatever user info that call returns at the moment.
     */
    public static int getResearcherId() {
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        if (null != userInfo) {
            // The case labels are bare enum constants, so getIndentity returns an enum. If it
            // returned null, the switch would throw NullPointerException instead of reaching
            // default.
            switch (userInfo.getIndentity()) {
                case ZHU_CE_YJY:
                    return 2;
                case HANG_YE_YJY:
                    return 3;
                case GAO_JI_YJY:
                    return 4;
                case ZI_SHEN_YJY:
                    return 5;
                case NONE:
                    return 1;
                // Reached for any identity constant not listed above. Both -1 and the 0 below land
                // in the header methods' default branch and give empty URLs.
                default:
                    return -1;
            }
        }
        // The value 0 separates missing user info from the NONE identity, which gives 1.
        return 0;
    }
}
