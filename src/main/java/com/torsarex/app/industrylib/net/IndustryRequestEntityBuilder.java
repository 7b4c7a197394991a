/*
 * Builds the JSON request bodies, as strings, for the industry module's server calls: reports,
 * product lines, areas, surveys, searches, coupons and pinning. Each static method parses the
 * envelope string from an inherited helper (buildCommonData with a call tag, or buildCommonNewData
 * with no argument) into a JSONObject. It then adds a "params" object holding its arguments plus
 * fixed paging values, and serializes the result. The methods share no state and can be called in
 * any order. On a JSON failure each method prints the stack trace and returns null, so callers
 * must check for null before sending.
 */
package com.torsarex.app.industrylib.net;

import com.torsarex.app.frameworklib.net.BaseRequestEntityBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseRequestEntityBuilder so the unqualified buildCommonData and buildCommonNewData calls
 * below resolve to inherited helpers. The class declares no fields and only static methods.
 */
public class IndustryRequestEntityBuilder extends BaseRequestEntityBuilder {

    /**
     * Takes no arguments, but still attaches an empty "params" object so the body always carries
     * that key. getReportListOverTheYears, getChoicenessYearList, getYjyInfo_v31,
     * getNationReportHomePage_v35 and GET_MY_NATION_REPORT_COUNT follow the same pattern with
     * different tags.
     */
    public static String getAppHomePageInfo() {
        try {
            // The envelope string must be valid JSON object text; if it is not, the JSONObject
            // constructor throws JSONException and the catch below returns null.
            JSONObject json = new JSONObject(buildCommonData("getAppHomePageInfo_v30"));
            json.put("params", new JSONObject());
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //getReportListOverTheYears_v35   //行业_获取历年报告列表
    public static String getReportListOverTheYears() {
        try {
            JSONObject json = new JSONObject(buildCommonData("getReportListOverTheYears_v35"));
            json.put("params", new JSONObject());
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //getProductLineList_v30  //产品线列表 yearid  (areaid ,isShow0)
    public static String getProductLineList(String yearid) {
        try {
            JSONObject json = new JSONObject(buildCommonData("getProductLineList_v30"));
            JSONObject params = new JSONObject();
            params.put("yearid", yearid);
            params.put("areaid", -1);
            params.put("isShow0", 0);
            json.put("params", params);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //getAreaList_v30  //区域列表yearid
    public static String getAreaList(String yearid) {
        try {
            // Sends exactly the same params as getProductLineList and differs only in the call
            // tag, so a change to one parameter set does not carry over to the other.
            JSONObject json = new JSONObject(buildCommonData("getAreaList_v30"));
            JSONObject params = new JSONObject();
            params.put("yearid", yearid);
            params.put("areaid", -1);
            params.put("isShow0", 0);
            json.put("params", params);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //getNationReportList_v33
    public static String getNationReportList(int currentPage, String dateTime, String area, String productLine, String choiceness) {
        try {
            JSONObject json = new JSONObject(buildCommonData("getNationReportList_v33"));
            JSONObject params = new JSONObject();
            params.put("currentPage", currentPage);
            params.put("countPerPage", 30);//每页的总条数
            // With org.json, putting a null value removes the key, so a null filter argument here
            // leaves that key out of the request instead of sending a JSON null.
            params.put("choiceness", choiceness);
            params.put("dateTime", dateTime);
            params.put("area", area);
            params.put("productLine", productLine);
            json.put("params", params);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes the same arguments as getNationReportList but targets the tagless envelope. It renames
     * the paging keys to pageNo and pageSize, uses 20 items per page, and sends pageSize as the
     * string "20" rather than a number.
     */
    public static String getNationReportLists(int currentPage, String dateTime, String area, String productLine, String choiceness) {
        try {
            JSONObject json = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            params.put("pageNo", currentPage);
            params.put("pageSize", "20");//每页的总条数
            params.put("choiceness", choiceness);
            params.put("dateTime", dateTime);
            params.put("area", area);
            params.put("productLine", productLine);
            json.put("params", params);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //stickProductLine_v30
    public static String setIsTop(String productlineid, String type, String controlflag) {
        try {
            JSONObject json = new JSONObject(buildCommonData("stickProductLine_v30"));
            JSONObject params = new JSONObject();
            params.put("productLine", productlineid);
            params.put("type", type);
            params.put("controlflag", controlflag);
            json.put("params", params);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //getPayedReportTypeList_v35  //报告类型列表
    public static String getPayedReportType(String choiceness) {
        try {
            JSONObject json = new JSONObject(buildCommonData("getPayedReportTypeList_v35"));
            JSONObject params = new JSONObject();
            // The choiceness argument is sent as "choicenessId" here, while getNationReportList
            // and orderList send it as "choiceness".
            params.put("choicenessId", choiceness);
            json.put("params", params);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the tagless envelope. pageSize is the number 20, and pageNo is whatever string the
     * caller passes. Asking for page "3" gives {"pageSize":20,"pageNo":"3","moduleId":...}.
     */
    public static String getPayedReportList100(String moduleId, String currentPage) {
        try {
            JSONObject json = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            params.put("pageSize", 20);//每页的总条数
            params.put("pageNo", currentPage);//当前页
            params.put("moduleId", moduleId);
            json.put("params", params);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //getPayedReportList_v35   //根据类型、筛选条件获取报告列表
    public static String getPayedReportList(String currentPage, String productLine, String name, String choiceness) {
        try {
            JSONObject json = new JSONObject(buildCommonData("getPayedReportList_v35"));
            JSONObject params = new JSONObject();
            params.put("productLine", productLine);
            params.put("currentPage", currentPage);
            params.put("name", name);
            params.put("choicenessId", choiceness);
            params.put("countPerPage", "10");
            json.put("params", params);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes the same arguments as getPayedReportList but uses the tagless envelope. It maps
     * currentPage to pageNo, uses a string pageSize of "20", and sends choiceness under
     * "choiceness" rather than "choicenessId".
     */
    public static String orderList(String currentPage, String productLine, String name, String choiceness) {
        try {
            JSONObject json = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            params.put("productLine", productLine);
            params.put("pageNo", currentPage);//当前页
            params.put("name", name);
            params.put("choiceness", choiceness);
            params.put("pageSize", "20");//每页条数
            json.put("params", params);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //getChoicenessYearList_v30  //精选年份列表
    public static String getChoicenessYearList() {
        try {
            JSONObject json = new JSONObject(buildCommonData("getChoicenessYearList_v30"));
            json.put("params", new JSONObject());
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //getReMenLabelList_v28  //热门标签
    public static String getRenmenUrl(String type) {
        try {
            JSONObject json = new JSONObject(buildCommonData("getReMenLabelList_v28"));
            JSONObject params = new JSONObject();
            params.put("type", type);//热门搜索类型
            json.put("params", params);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //deletedUserSearchRecord  //删除搜索记录
    public static String deletedUserSearchRecord(String type) {
        try {
            // This tag carries no version suffix, unlike the other tags in this class.
            JSONObject json = new JSONObject(buildCommonData("deletedUserSearchRecord"));
            JSONObject params = new JSONObject();
            params.put("type", type);
            json.put("params", params);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //getSearchlist_v28
    public static String getSearchHosUrl(String type) {
        try {
            JSONObject json = new JSONObject(buildCommonData("getSearchlist_v28"));
            JSONObject params = new JSONObject();
            params.put("type", type);
            json.put("params", params);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //getYjyInfo_v31
    public static String getYjyInfo_v31() {
        try {
            JSONObject json = new JSONObject(buildCommonData("getYjyInfo_v31"));
            json.put("params", new JSONObject());
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //getNationReportHomePage_v35  //首页数据
    public static String getNationReportHomePage_v35() {
        try {
            JSONObject json = new JSONObject(buildCommonData("getNationReportHomePage_v35"));
            json.put("params", new JSONObject());
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //getAllNationReportList_v35  //报告列表
    public static String getAllNationReportList_v35(int currentPage) {
        try {
            JSONObject json = new JSONObject(buildCommonData("getAllNationReportList_v35"));
            JSONObject params = new JSONObject();
            params.put("currentPage", currentPage);
            params.put("countPerPage", 10);
            json.put("params", params);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //getAllWenJuanList_v35  //问卷列表
    public static String getAllWenJuanList_v35(int currentPage) {
        try {
            JSONObject json = new JSONObject(buildCommonData("getAllWenJuanList_v35"));
            JSONObject params = new JSONObject();
            params.put("currentPage", currentPage);
            params.put("countPerPage", 10);
            json.put("params", params);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //getAllSubjectList_v35  //课题列表
    public static String getAllSubjectList_v35(int currentPage) {
        try {
            JSONObject json = new JSONObject(buildCommonData("getAllSubjectList_v35"));
            JSONObject params = new JSONObject();
            params.put("currentPage", currentPage);
            params.put("countPerPage", 10);
            json.put("params", params);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //getMyNationReportCount_v35   //获取我的报告个数
    public static String GET_MY_NATION_REPORT_COUNT() {
        try {
            JSONObject json = new JSONObject(buildCommonData("getMyNationReportCount_v35"));
            json.put("params", new JSONObject());
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //getPayedNationReportList_v35
    public static String getPayedNationReportList_v35(int currentPage) {
        try {
            JSONObject json = new JSONObject(buildCommonData("getPayedNationReportList_v35"));
            JSONObject params = new JSONObject();
            params.put("currentPage", currentPage);
            params.put("countPerPage", 10);
            json.put("params", params);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //getMyWenJuanList_v35   //我的问卷列表
    public static String getMyWenJuanList_v35(int currentPage) {
        try {
            JSONObject json = new JSONObject(buildCommonData("getMyWenJuanList_v35"));
            JSONObject params = new JSONObject();
            params.put("currentPage", currentPage);
            params.put("countPerPage", 10);
            json.put("params", params);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //getMyWenJuanApplyList_v35 //我参与的问卷列表
    public static String getMyWenJuanApplyList_v35(int currentPage) {
        try {
            JSONObject json = new JSONObject(buildCommonData("getMyWenJuanApplyList_v35"));
            JSONObject params = new JSONObject();
            params.put("currentPage", currentPage);
            params.put("countPerPage", 10);
            json.put("params", params);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends relatId as "id", labelType as "type" and hotSearch as "controlflag". This is the shape
     * setIsTop uses, but under the addOrDeleteTop_v28 tag.
     */
    public static String getTop(String relatId, String labelType, String hotSearch) {
        try {
            JSONObject json = new JSONObject(buildCommonData("addOrDeleteTop_v28"));
            JSONObject params = new JSONObject();
            params.put("id", relatId);
            params.put("type", labelType);
            params.put("controlflag", hotSearch);
            json.put("params", params);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 获取优惠券可用项目列表
    public static String getCouponAvailableBusinessList(int pageNo, String couponProTemplatedId, String type) {
        try {
            JSONObject json = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            // The one page number goes out under both currentPage and page, and the size 30 under
            // both countPerPage and pageSize. For pageNo 2 the params hold currentPage 2,
            // countPerPage 30, page 2 and pageSize 30.
            params.put("currentPage", pageNo);
            params.put("countPerPage", 30);
            params.put("page", pageNo);
            params.put("pageSize", 30);
            params.put("couponProTemplateId", couponProTemplatedId);
            params.put("businessType", type);
            json.put("params", params);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //获取详情
    public static String getNationReportDetails(String id) {
        // Sends only the report id inside params on the tagless envelope. A null id leaves params
        // empty, because org.json drops null values.
        try {
            JSONObject json = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            params.put("id", id);
            json.put("params", params);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //首页数据
    public static String getNationReportHomePage_v713() {
        // Always asks for the first page with three items. Both values are strings ("1" and "3")
        // under the keys page and pageSize, unlike the pageNo key used by the other tagless list
        // calls.
        try {
            JSONObject json = new JSONObject(buildCommonNewData());
            JSONObject params = new JSONObject();
            params.put("page", "1");
            params.put("pageSize", "3");//每页的总条数
            json.put("params", params);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

}
