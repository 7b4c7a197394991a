/*
 * Turns the values chosen on the OA screens into request bodies for server calls. Most methods
 * create a fresh JSONObject, put fixed keys such as pageNum and pageSize next to the caller's
 * filters or ids, and return its toString(). If a put throws JSONException, the trace is printed
 * and null is returned. A few builders instead return a filled SetProjectCountModule, or a model
 * serialized by Gson, and leave the sending to the caller. The class keeps no fields of its own,
 * so calls can come in any order; only queryMyProjectPageList reads outside state, the stored OA
 * department id text.
 */
package com.galtatec.oa.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.utils.ListToString;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.ProjectContractAdd;
import com.galtatec.oa.module.ProjectRequest;
import com.galtatec.oa.module.SetProjectCountModule;
import com.torsarex.app.frameworklib.net.BaseRequestEntityBuilder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static builders live here. JSONObject.put with a null value removes that key, so a null
 * String argument leaves its field out of the body instead of sending JSON null, while an empty
 * string is sent as "". Primitive int arguments can never be dropped this way. Callers of the
 * try/catch builders must handle a null return.
 */
public class OARequestEntityBuilder extends BaseRequestEntityBuilder {

    /**
     * Takes no input and asks for the first page of a short list. pageNum "1" and queryType "0" go
     * out as JSON strings, while pageSize goes out as the number 3, so the server receives those
     * exact types.
     */
    public static String getInfoPageList() {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", "1");
            object.put("pageSize", 3);
            object.put("queryType", "0");
            return object.toString();
        } catch (JSONException e) {
            // A JSONException is only logged here. Control then falls through to return null, so
            // the caller gets no body rather than an exception; the same handling repeats in every
            // try/catch builder below.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Wraps a single id, giving one "id" entry; a null id yields the empty object {}, because put
     * drops null values.
     */
    public static String getMajorProjectById(String id) {
        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Paged chooser query with 20 rows per page. chooseType, chooseKey and chooseCode are always
     * put, so a null is dropped and an empty string is sent. parentId is handled differently and
     * goes through an emptiness check first.
     */
    public static String chooseProjectByName(int pageNum, String chooseType, String chooseKey, String parentId, String chooseCode) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", pageNum);
            object.put("pageSize", 20);
            object.put("chooseType", chooseType);
            object.put("chooseKey", chooseKey);
            object.put("chooseCode", chooseCode);
            // TextUtils.isEmpty is true for both null and a zero-length string. A parentId of ""
            // therefore adds no key, while "12" adds "parentId":"12".
            if (!TextUtils.isEmpty(parentId)) {
                object.put("parentId", parentId);
            }
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Paged keyword search with 20 rows per page. pageNum is sent as a JSON number exactly as
     * passed, with no check that it is at least 1.
     */
    public static String searchProject(int pageNum, String keywords) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", pageNum);
            object.put("pageSize", 20);
            object.put("keywords", keywords);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Overload without a page argument: it always asks for page 1 with 100 rows. Matches past the
     * first 100 are not requested by this body.
     */
    public static String searchProject(String keywords) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", 1);
            object.put("pageSize", 100);
            object.put("keywords", keywords);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Paged list filtered by a single chooseCode, 20 rows per page; a null chooseCode leaves only
     * the two paging keys.
     */
    public static String queryChooseProjectPageList(int pageNum, String chooseCode) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", pageNum);
            object.put("pageSize", 20);
            object.put("chooseCode", chooseCode);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Project list filter with 20 rows per page. Every string filter is put unconditionally, so
     * each null filter drops out of the JSON on its own. statistics is the one field that goes
     * through a value check before being sent.
     */
    public static String queryProjectPageList(int pageNum, String isExternalPartner, String isContractReceive, String projectStatus, String depId, String dateCode, String startDate, String endDate
            , int statistics, String incomeType) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", pageNum);
            object.put("pageSize", 20);
            object.put("isExternalPartner", isExternalPartner);
            object.put("isContractReceive", isContractReceive);
            object.put("projectStatus", projectStatus);
            object.put("depId", depId);
            object.put("dateCode", dateCode);
            object.put("startDate", startDate);
            object.put("endDate", endDate);
            object.put("incomeType", incomeType);
            // statistics 1 adds "statistics":1. A value of 0, or any value other than 1, leaves
            // the key out entirely rather than sending that value.
            if (statistics == 1)
                object.put("statistics", statistics);

            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Count query with the same status, department and date-range keys as queryProjectPageList,
     * but with no paging, statistics, partner, contract or income fields.
     */
    public static String getProjectCount2(String projectStatus, String depId, String dateCode, String startDate, String endDate) {
        try {
            JSONObject object = new JSONObject();
            object.put("projectStatus", projectStatus);
            object.put("depId", depId);
            object.put("dateCode", dateCode);
            object.put("startDate", startDate);
            object.put("endDate", endDate);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a SetProjectCountModule, not a string, so turning it into JSON is the caller's job.
     * pageNum becomes text through pageNum+"", so 2 becomes "2". Unlike queryMyProjectPageList,
     * this method sets no page size. The cooperation name and phone list are set exactly as
     * passed.
     */
    public static SetProjectCountModule queryProjectPageList2(int pageNum, String projectStatus, String leaderDepId, String dateCode, String startDate, String endDate,
                                                              String cooperationUserName, List<String> cooperationTelNos) {
        SetProjectCountModule setProjectCountModule = new SetProjectCountModule();
        setProjectCountModule.setPageNum(pageNum+"");
        setProjectCountModule.setProjectStatus(projectStatus);
        setProjectCountModule.setLeaderDepId(leaderDepId);
        setProjectCountModule.setDateCode(dateCode);
        setProjectCountModule.setStartDate(startDate);
        setProjectCountModule.setEndDate(endDate);
        setProjectCountModule.setCooperationUserName(cooperationUserName);
        setProjectCountModule.setCooperationTelNos(cooperationTelNos);
        return setProjectCountModule;
    }

    /**
     * Smallest count filter: only status and date code. Each one is dropped if null.
     */
    public static String getProjectCount(String projectStatus, String dateCode) {
        try {
            JSONObject object = new JSONObject();
            object.put("projectStatus", projectStatus);
            object.put("dateCode", dateCode);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends only projectStatus. See getProjectDateReadCountList2 for the variant that also narrows
     * by departments.
     */
    public static String getProjectDateReadCountList(String projectStatus) {
        try {
            JSONObject object = new JSONObject();
            object.put("projectStatus", projectStatus);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * isEmpty is called on depIds, so the list must not be null. A non-empty list is first turned
     * into JSON text by Gson, and that text is put as a string value, not a nested array. For
     * example, ["3","5"] becomes "depIds":"[\"3\",\"5\"]". An empty list leaves the key out.
     */
    public static String getProjectDateReadCountList2(String projectStatus, List<String> depIds) {
        try {
            JSONObject object = new JSONObject();
            object.put("projectStatus", projectStatus);
            if(!depIds.isEmpty())
                object.put("depIds", new Gson().toJson(depIds));
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fixed body that asks for menus with menuSource "2". The value is a JSON string, not a
     * number.
     */
    public static String getMenuListByUser() {
        try {
            JSONObject object = new JSONObject();
            object.put("menuSource", "2");
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds an object with exactly one entry whose name and value are both empty strings. This is
     * a different body from the {} that getNotParams returns.
     */
    public static String setVideoParams() {
        try {
            JSONObject object = new JSONObject();
            object.put("", "");
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * No put is made, so no JSONException can arise and no try is needed. The result is always the
     * empty object text {} and is never null.
     */
    public static String getNotParams() {
        JSONObject object = new JSONObject();
        return object.toString();
    }

    /**
     * Sends the chosen view type under the key "value"; a null value gives {}.
     */
    public static String saveProjectViewType(String value) {
        try {
            JSONObject object = new JSONObject();
            object.put("value", value);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends only the file name the upload key is requested for. A null fileName gives the empty
     * object.
     */
    public static String getAliOssUploadTempAccessKey(String fileName) {
        try {
            JSONObject object = new JSONObject();
            object.put("fileName", fileName);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * maxWidth is typed as a String, so it goes out as a JSON string such as "300" rather than a
     * number. fileUrl is dropped if null.
     */
    public static String getAliOssUploadTempAccessKey300(String fileUrl,String maxWidth) {
        try {
            JSONObject object = new JSONObject();
            object.put("fileUrl", fileUrl);
            object.put("maxWidth", maxWidth);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends statistics as a JSON number with whatever value the caller passes. In
     * queryProjectPageList, by contrast, it is sent only when it equals 1.
     */
    public static String queryProjectStatusCountList(int statistics) {
        try {
            JSONObject object = new JSONObject();
            object.put("statistics", statistics);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Fills a ProjectContractAdd model and serializes it with Gson, with no JSONObject and no try,
     * so this builder does not return null on a JSONException. Gson skips null fields by default,
     * so a null contractRemark or attachment is simply absent from the output.
     */
    public static String getUpdateContract(String id, String isContractReceive, String contractPosition, String contractRemark, Attachment attachment) {
        ProjectContractAdd projectContractAdd = new ProjectContractAdd();
        projectContractAdd.setId(id);
        projectContractAdd.setIsContractReceive(isContractReceive);
        projectContractAdd.setContractPosition(contractPosition);
        projectContractAdd.setContractRemark(contractRemark);
        projectContractAdd.setContractFileAdd(attachment);
        return new Gson().toJson(projectContractAdd);
    }

    /**
     * isTop is an int and is always sent as a JSON number. businessCode and businessValue identify
     * the item and are dropped if null.
     */
    public static String topBusiness(String businessCode, String businessValue, int isTop) {
        try {
            JSONObject object = new JSONObject();
            object.put("businessCode", businessCode);
            object.put("businessValue", businessValue);
            object.put("isTop", isTop);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * All three values are ints, so every key is always present; the body cannot shrink the way
     * String-based builders do.
     */
    public static String topUserBusiness(int isTop, int businessId, int businessType) {
        try {
            JSONObject object = new JSONObject();
            object.put("isTop", isTop);
            object.put("businessId", businessId);
            object.put("businessType", businessType);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * The getStatusList builders all send status-count filters without paging, and each differs in
     * which keys it includes. This one has the date range, department, income type and both
     * partner and contract flags, but no projectStatus.
     */
    public static String getStatusList(String dateCode, String depId, String startDate, String endDate, String incomeType, String isContractReceive, String isExternalPartner) {
        try {
            JSONObject object = new JSONObject();
            object.put("dateCode", dateCode);
            object.put("depId", depId);
            object.put("startDate", startDate);
            object.put("endDate", endDate);
            object.put("incomeType", incomeType);
            object.put("isContractReceive", isContractReceive);
            object.put("isExternalPartner", isExternalPartner);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Has projectStatus with the department, income and both flag filters, but no dateCode or date
     * range, so counts are not limited by time here.
     */
    public static String getStatusList2(String projectStatus, String depId, String incomeType, String isContractReceive, String isExternalPartner) {
        try {
            JSONObject object = new JSONObject();
            object.put("projectStatus", projectStatus);
            object.put("depId", depId);
            object.put("incomeType", incomeType);
            object.put("isContractReceive", isContractReceive);
            object.put("isExternalPartner", isExternalPartner);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Has projectStatus, the date range, the department and both flags, but leaves out incomeType.
     */
    public static String getStatusList4(String projectStatus, String dateCode, String startDate, String endDate, String depId, String isContractReceive, String isExternalPartner) {
        try {
            JSONObject object = new JSONObject();
            object.put("projectStatus", projectStatus);
            object.put("dateCode", dateCode);
            object.put("startDate", startDate);
            object.put("endDate", endDate);
            object.put("depId", depId);
            object.put("isContractReceive", isContractReceive);
            object.put("isExternalPartner", isExternalPartner);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Has projectStatus, the date range, the department and incomeType, plus only the
     * external-partner flag; isContractReceive is not sent.
     */
    public static String getStatusList5(String projectStatus, String dateCode, String startDate, String endDate, String depId, String incomeType, String isExternalPartner) {
        try {
            JSONObject object = new JSONObject();
            object.put("projectStatus", projectStatus);
            object.put("dateCode", dateCode);
            object.put("startDate", startDate);
            object.put("endDate", endDate);
            object.put("depId", depId);
            object.put("incomeType", incomeType);
            object.put("isExternalPartner", isExternalPartner);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Has projectStatus, the date range, the department and incomeType, plus only the contract
     * flag; isExternalPartner is not sent.
     */
    public static String getStatusList6(String projectStatus, String dateCode, String startDate, String endDate, String depId, String incomeType, String isContractReceive) {
        try {
            JSONObject object = new JSONObject();
            object.put("projectStatus", projectStatus);
            object.put("dateCode", dateCode);
            object.put("startDate", startDate);
            object.put("endDate", endDate);
            object.put("depId", depId);
            object.put("incomeType", incomeType);
            object.put("isContractReceive", isContractReceive);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Has projectStatus, the date range, incomeType and both flags, but no depId, so counts are
     * not narrowed by department.
     */
    public static String getStatusList3(String projectStatus, String dateCode, String startDate, String endDate, String incomeType, String isContractReceive, String isExternalPartner) {
        try {
            JSONObject object = new JSONObject();
            object.put("projectStatus", projectStatus);
            object.put("dateCode", dateCode);
            object.put("startDate", startDate);
            object.put("endDate", endDate);
            object.put("incomeType", incomeType);
            object.put("isContractReceive", isContractReceive);
            object.put("isExternalPartner", isExternalPartner);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Pairs the target id with the objection text. If the text is null, only the id is sent.
     */
    public static String submitObjection(String id, String objection) {
        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            object.put("objection", objection);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Dictionary lookup by a single code. The body it returns is identical to
     * getSysDictByCodeSingle's.
     */
    public static String getSysDictByParentCode(String code) {
        try {
            JSONObject object = new JSONObject();
            object.put("code", code);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Audit-rule lookup scoped to one business record as well as a module. getAuditRuleUser sends
     * the module code alone.
     */
    public static String getBusinessAuditRuleUser(String businessId, String moduleCode) {
        try {
            JSONObject object = new JSONObject();
            object.put("businessId", businessId);
            object.put("moduleCode", moduleCode);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same lookup as getBusinessAuditRuleUser, without a businessId.
     */
    public static String getAuditRuleUser(String moduleCode) {
        try {
            JSONObject object = new JSONObject();
            object.put("moduleCode", moduleCode);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Name search for users. The name is sent as given, with no trimming or empty check.
     */
    public static String queryUserinfoList(String fullName) {
        try {
            JSONObject object = new JSONObject();
            object.put("fullName", fullName);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Department search by name; a null depName sends {}.
     */
    public static String queryDepartmentByName(String depName) {
        try {
            JSONObject object = new JSONObject();
            object.put("depName", depName);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Cost-center list filtered by the note text.
     */
    public static String queryCostCenterList(String note) {
        try {
            JSONObject object = new JSONObject();
            object.put("note", note);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Serializes the request with Gson, then parses that text back into a JSONObject, so
     * projectRequest is nested as a real JSON object. depIds in getProjectDateReadCountList2, by
     * contrast, stays a string. If the Gson text cannot be parsed as an object, the JSONException
     * leads to a null return.
     */
    public static String saveSingleProject(ProjectRequest projectRequest) {
        try {
            JSONObject object = new JSONObject();
            object.put("projectRequest", new JSONObject(new Gson().toJson(projectRequest)));
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Like queryProjectPageList2, this returns a model for the caller to serialize. It sets no
     * paging fields, only status, date code and the contact filters.
     */
    public static SetProjectCountModule getProjectCountNewFiling(String projectStatus, String dateCode, String contactUserName, List<String> telNos, String contactUnitName) {
        SetProjectCountModule setProjectCountModule = new SetProjectCountModule();
        setProjectCountModule.setProjectStatus(projectStatus);
        setProjectCountModule.setDateCode(dateCode);
        setProjectCountModule.setContactUserName(contactUserName);
        setProjectCountModule.setTelNos(telNos);
        setProjectCountModule.setContactUnitName(contactUnitName);
        return setProjectCountModule;
    }

    /**
     * Moves an app menu entry. level and businessId are both strings and are dropped if null.
     */
    public static String upMoveAppMenu(String level, String businessId) {
        try {
            JSONObject object = new JSONObject();
            object.put("level", level);
            object.put("businessId", businessId);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reorders a user's pinned item. businessType is a String here.
     */
    public static String upMoveUserTop(String businessType, String businessId) {
        try {
            JSONObject object = new JSONObject();
            object.put("businessType", businessType);
            object.put("businessId", businessId);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sets the pack status of an item under its parent. All four values are strings, so any null
     * among them drops out of the body.
     */
    public static String updateUserPackStatus(String businessType, String parentBusinessId, String businessId, String packStatus) {
        try {
            JSONObject object = new JSONObject();
            object.put("businessType", businessType);
            object.put("parentBusinessId", parentBusinessId);
            object.put("businessId", businessId);
            object.put("packStatus", packStatus);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * businessType is an int here but a String in upMoveUserTop and updateUserPackStatus. The same
     * key can therefore arrive as a JSON number or a JSON string depending on the builder used.
     */
    public static String queryUserSortType(String parentBusinessId, String businessId, int businessType) {
        try {
            JSONObject object = new JSONObject();
            object.put("parentBusinessId", parentBusinessId);
            object.put("businessId", businessId);
            object.put("businessType", businessType);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * businessType and sortType are ints and are always present. The parent and business ids are
     * strings that drop out if null.
     */
    public static String updateUserSortType(int businessType, String parentBusinessId, String businessId, int sortType) {
        try {
            JSONObject object = new JSONObject();
            object.put("businessType", businessType);
            object.put("parentBusinessId", parentBusinessId);
            object.put("businessId", businessId);
            object.put("sortType", sortType);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Single-id lookup with the same shape as getMajorProjectById and getDetailById.
     */
    public static String queryOAUserInfo(String id) {
        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the invoice id together with the status to apply.
     */
    public static String optModInvoice(String id, String optStatus) {
        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            object.put("optStatus", optStatus);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Management status counts filtered by code and an optional date range. Each null value is
     * dropped from the body.
     */
    public static String getManagementStatusList(String code, String dateCode, String startDate, String endDate) {
        try {
            JSONObject object = new JSONObject();
            object.put("code", code);
            object.put("dateCode", dateCode);
            object.put("startDate", startDate);
            object.put("endDate", endDate);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Management date counts for one code and project status.
     */
    public static String getManagementDateList(String code, String projectStatus) {
        try {
            JSONObject object = new JSONObject();
            object.put("code", code);
            object.put("projectStatus", projectStatus);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the project id and the reason given for the delay.
     */
    public static String delayProject(String id, String submitReason) {
        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            object.put("submitReason", submitReason);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only the project id is sent.
     */
    public static String giveUp(String id) {
        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a model with page size "20" and projectItem "1" fixed, and pageNum turned into text
     * as in queryProjectPageList2. depIds is not taken from the arguments.
     */
    public static SetProjectCountModule queryMyProjectPageList(int pageNum, String code, String projectStatus, String dateCode, String startDate,
                                                               String endDate) {
        SetProjectCountModule setProjectCountModule = new SetProjectCountModule();
        setProjectCountModule.setPageNum(pageNum+"");
        setProjectCountModule.setPageSize("20");
        setProjectCountModule.setCode(code);
        // The department ids come from the stored OA department id text, split on commas by
        // ListToString.stringToList. Preferences are read on each call, so a changed stored value
        // takes effect on the next request.
        setProjectCountModule.setDepIds( ListToString.stringToList(CommonPreferencesUtils.getOADepId(),","));
        setProjectCountModule.setProjectStatus(projectStatus);
        setProjectCountModule.setDateCode(dateCode);
        setProjectCountModule.setStartDate(startDate);
        setProjectCountModule.setEndDate(endDate);
        setProjectCountModule.setProjectItem("1");
        return setProjectCountModule;
    }

    /**
     * Income search with the same shape as searchProject(int, String): 20 rows per page plus
     * keywords.
     */
    public static String searchIncome(int pageNum, String keywords) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", pageNum);
            object.put("pageSize", 20);
            object.put("keywords", keywords);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds projectId to searchIncome. A null projectId makes the body match searchIncome's
     * exactly.
     */
    public static String searchIncome2(int pageNum, String keywords, String projectId) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", pageNum);
            object.put("pageSize", 20);
            object.put("keywords", keywords);
            object.put("projectId", projectId);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Paged yearly income totals for one user. year, costCenterId and stType are sent as given,
     * and any null among them is dropped.
     */
    public static String getIncomeClaimTotalByUserYear(int pageNum, String incomeUserId, String year, String costCenterId, String stType) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", pageNum);
            object.put("pageSize", 20);
            object.put("incomeUserId", incomeUserId);
            object.put("year", year);
            object.put("costCenterId", costCenterId);
            object.put("stType", stType);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as getIncomeClaimTotalByUserYear, with a month range inside the year added through
     * stMonthStart and stMonthEnd.
     */
    public static String getIncomeClaimTotalByUserYearMonth(int pageNum, String incomeUserId, String year, String stMonthStart, String stMonthEnd, String costCenterId, String stType) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", pageNum);
            object.put("pageSize", 20);
            object.put("incomeUserId", incomeUserId);
            object.put("year", year);
            object.put("stMonthStart", stMonthStart);
            object.put("stMonthEnd", stMonthEnd);
            object.put("costCenterId", costCenterId);
            object.put("stType", stType);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * viewType picks extra flag keys before the common paging and filter keys are added. 1 adds
     * forInvoice and forMyDept as "1", 0 adds forIncomeClaim "1", and 2 adds forIncomeClaim "0".
     * Any other value adds no flag at all.
     */
    public static String getModIncomeClaimPageByMine(int viewType, int pageNum, String projectId, String incomeCompanyId, String commonFeeParam) {
        try {
            JSONObject object = new JSONObject();
            // The three checks cannot overlap, so at most one branch adds keys. For example,
            // viewType 2 yields forIncomeClaim "0" plus pageNum, pageSize 20 and the three
            // filters.
            if (viewType == 1) {
                object.put("forInvoice", "1");
                object.put("forMyDept", "1");
            }
            if (viewType == 0) {
                object.put("forIncomeClaim", "1");
            }
            if (viewType == 2) {
                object.put("forIncomeClaim", "0");
            }
            object.put("pageNum", pageNum);
            object.put("pageSize", 20);
            object.put("projectId", projectId);
            object.put("incomeCompanyId", incomeCompanyId);
            object.put("commonFeeParam", commonFeeParam);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Paged income list with 20 rows per page, filtered by company, fee text, status and cost
     * center.
     */
    public static String getModIncomePageList(int pageNum, String incomeCompanyId, String commonFeeParam, String status, String incomeCostCenterId) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", pageNum);
            object.put("pageSize", 20);
            object.put("incomeCompanyId", incomeCompanyId);
            object.put("commonFeeParam", commonFeeParam);
            object.put("status", status);
            object.put("incomeCostCenterId", incomeCostCenterId);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same four filter keys as getModIncomePageList, without paging.
     */
    public static String getIncomeSearchParams(String incomeCompanyId, String commonFeeParam, String status, String incomeCostCenterId) {
        try {
            JSONObject object = new JSONObject();
            object.put("incomeCompanyId", incomeCompanyId);
            object.put("commonFeeParam", commonFeeParam);
            object.put("status", status);
            object.put("incomeCostCenterId", incomeCostCenterId);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Detail lookup that sends only the id.
     */
    public static String getDetailById(String id) {
        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Claim-fee lookup for one project.
     */
    public static String loadIncomeClaimFee(String projectId) {
        try {
            JSONObject object = new JSONObject();
            object.put("projectId", projectId);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Sends projectId, incomeCompanyId and commonFeeParam as given; null values drop out.
     */
    public static String getIncomeClaimSearchParamsByMine(int type, String projectId, String incomeCompanyId, String commonFeeParam) {
        try {
            JSONObject object = new JSONObject();
            object.put("projectId", projectId);
            object.put("incomeCompanyId", incomeCompanyId);
            object.put("commonFeeParam", commonFeeParam);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The claim id is sent under the plain key "id", not a claim-specific name.
     */
    public static String getRefundDetailByClaimId(String id) {
        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * businessCode is fixed at "60200" for this audit record query. Only businessId comes from the
     * caller.
     */
    public static String queryBusinessInfoAuditRecordList(String businessId) {
        try {
            JSONObject object = new JSONObject();
            object.put("businessCode", "60200");
            object.put("businessId", businessId);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up by the treated user's name only.
     */
    public static String getLastExpenseByTreatUser(String treatUserName) {
        try {
            JSONObject object = new JSONObject();
            object.put("treatUserName", treatUserName);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * pageSize here is the string "20", unlike the numeric 20 in the project and income lists.
     * projectId is sent only when projectFlag is 1. With any other flag the list is not limited by
     * project, even if a projectId is given.
     */
    public static String getMyExpenseByPage(int pageNum, int projectFlag, String costCenterId, String commonFeeParam, String projectId, String status, String payCompanyId) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", pageNum);
            object.put("pageSize", "20");
            object.put("costCenterId", costCenterId);
            object.put("commonFeeParam", commonFeeParam);
            object.put("status", status);
            object.put("payCompanyId", payCompanyId);
            if (projectFlag == 1) {
                object.put("projectId", projectId);
            }
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both tree builders send ignoreEmpty "1" and the caller's dangerType as a number. This one
     * also sends a fixed ignoreType value, while getModExpenseItemTypeTree2 sends ignoreType as an
     * empty string.
     */
    public static String getModExpenseItemTypeTree(int dangerType) {
        try {
            JSONObject object = new JSONObject();
            object.put("dangerType", dangerType);
            object.put("ignoreEmpty", "1");
            object.put("ignoreType", "HDF-ZJJKF");
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as getModExpenseItemTypeTree except for ignoreType. The key is still present, because
     * an empty string is not dropped the way null is.
     */
    public static String getModExpenseItemTypeTree2(int dangerType) {
        try {
            JSONObject object = new JSONObject();
            object.put("dangerType", dangerType);
            object.put("ignoreEmpty", "1");
            object.put("ignoreType", "");
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Total expense lookup by project.
     */
    public static String getExpenseTotalFee(String projectId) {
        try {
            JSONObject object = new JSONObject();
            object.put("projectId", projectId);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Search-parameter version of getMyExpenseByPage, without paging. type plays the role of
     * projectFlag, so projectId is kept only when type is 1.
     */
    public static String getMyExpenseSearchParams(int type, String projectId, String costCenterId, String commonFeeParam, String status, String payCompanyId) {
        try {
            JSONObject object = new JSONObject();
            if (type == 1) {
                object.put("projectId", projectId);
            }
            object.put("costCenterId", costCenterId);
            object.put("commonFeeParam", commonFeeParam);
            object.put("status", status);
            object.put("payCompanyId", payCompanyId);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fetches one expense's edit data by id.
     */
    public static String getExpenseEditDataById(String id) {
        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Collected contacts for one user.
     */
    public static String getUserBookCollectList(String addUserid) {
        try {
            JSONObject object = new JSONObject();
            object.put("addUserid", addUserid);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as getUserBookCollectList, narrowed by companyId when it is non-null.
     */
    public static String getUserBookCollectList2(String addUserid, String companyId) {
        try {
            JSONObject object = new JSONObject();
            object.put("addUserid", addUserid);
            object.put("companyId", companyId);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Pairs the collecting user with the contact being collected.
     */
    public static String insertUserBookCollect(String addUserid, String userinfoId) {
        try {
            JSONObject object = new JSONObject();
            object.put("addUserid", addUserid);
            object.put("userinfoId", userinfoId);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Address book search within one user's book by full name.
     */
    public static String getAddressBookByName(String addUserid, String fullName) {
        try {
            JSONObject object = new JSONObject();
            object.put("addUserid", addUserid);
            object.put("fullName", fullName);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The invoice id goes under "invoiceId", not "id".
     */
    public static String getModInvoiceDetailById(String invoiceId) {
        try {
            JSONObject object = new JSONObject();
            object.put("invoiceId", invoiceId);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Paged invoice list with pageSize as the string "20". projectId follows the same projectFlag
     * == 1 rule as getMyExpenseByPage.
     */
    public static String getModInvoicePageByProject(int pageNum, int projectFlag, String companyId, String status, String projectId, String commonFeeParam) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", pageNum);
            object.put("pageSize", "20");
            object.put("companyId", companyId);
            object.put("status", status);
            object.put("commonFeeParam", commonFeeParam);
            if (projectFlag == 1) {
                object.put("projectId", projectId);
            }
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Page size is "10". effectiveStatus "1" and claimStatus "0" are fixed, and companyId and
     * projectId come from the caller.
     */
    public static String getMyModInvoicePage(int pageNum, String companyId, String payCompanyId, String projectId) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", pageNum);
            object.put("pageSize", "10");
            object.put("companyId", companyId);
            object.put("effectiveStatus", "1");
            object.put("claimStatus", "0");
            object.put("projectId", projectId);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Paged list of unfinished loans, 10 rows per page, filtered by project, loan user and fee
     * text.
     */
    public static String getMyUnFinishLoanPageByIncomeClaim(int pageNum, String projectId, String loanUserId, String commonFeeParam) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", pageNum);
            object.put("pageSize", "10");
            object.put("projectId", projectId);
            object.put("loanUserId", loanUserId);
            object.put("commonFeeParam", commonFeeParam);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Invoice search parameters without paging. projectId is included only when type is 1.
     */
    public static String getMyInvoiceSearchParams(int type, String projectId, String companyId, String status, String commonFeeParam) {
        try {
            JSONObject object = new JSONObject();
            if (type == 1) {
                object.put("projectId", projectId);
            }
            object.put("companyId", companyId);
            object.put("status", status);
            object.put("commonFeeParam", commonFeeParam);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loan search parameters without paging. projectId is gated by type == 1, and the other four
     * filters are always put.
     */
    public static String getMyLoanSearchParams(int type, String projectId, String commonFeeParam, String status, String payCompanyId, String classType) {
        try {
            JSONObject object = new JSONObject();
            if (type == 1) {
                object.put("projectId", projectId);
            }
            object.put("commonFeeParam", commonFeeParam);
            object.put("status", status);
            object.put("payCompanyId", payCompanyId);
            object.put("classType", classType);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Latest meeting attachment for one project.
     */
    public static String getLastMeetingAttachment(String projectId) {
        try {
            JSONObject object = new JSONObject();
            object.put("projectId", projectId);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rejected ticket lookup keyed by loanId.
     */
    public static String getRejectLoanTicketByLoanId(String loanId) {
        try {
            JSONObject object = new JSONObject();
            object.put("loanId", loanId);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Paged loan list with pageSize "20". It has the same filter keys as getMyLoanSearchParams,
     * with projectFlag deciding whether projectId is sent.
     */
    public static String getMyModLoanPageList(int pageNum, int projectFlag, String projectId, String commonFeeParam, String status, String payCompanyId, String classType) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", pageNum);
            object.put("pageSize", "20");
            object.put("commonFeeParam", commonFeeParam);
            object.put("classType", classType);
            object.put("status", status);
            object.put("payCompanyId", payCompanyId);
            if (projectFlag == 1) {
                object.put("projectId", projectId);
            }
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Counts audits for the given business code.
     */
    public static String queryMyLoanAuditCount(String businessCode) {
        try {
            JSONObject object = new JSONObject();
            object.put("businessCode", businessCode);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * repayFee is a String, so the amount is sent as the exact text the caller formats. No numeric
     * parsing or rounding happens here.
     */
    public static String repayLoan(String loanId, String repayFee, String repayType) {
        try {
            JSONObject object = new JSONObject();
            object.put("loanId", loanId);
            object.put("repayFee", repayFee);
            object.put("repayType", repayType);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * businessCode is fixed at "40000". The caller supplies only the page, the project status and
     * the amount code, with 20 rows per page.
     */
    public static String queryMySubmitPage(int pageNum, String projectStatus, String amountCode) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", pageNum);
            object.put("pageSize", "20");
            object.put("businessCode", "40000");
            object.put("projectStatus", projectStatus);
            object.put("amountCode", amountCode);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same filter keys as queryMySubmitPage, but businessCode comes from the caller and there is
     * no paging.
     */
    public static String queryProjectFeeStatusTitle(String businessCode, String projectStatus, String amountCode) {
        try {
            JSONObject object = new JSONObject();
            object.put("businessCode", businessCode);
            object.put("projectStatus", projectStatus);
            object.put("amountCode", amountCode);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Paged audit list, 10 rows per page, for one business code.
     */
    public static String queryMyAuditPage(int pageNum, String businessCode) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", pageNum);
            object.put("pageSize", "10");
            object.put("businessCode", businessCode);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Paged seal audit records, 20 rows per page. typeCode, actionType and keyWord are each
     * dropped if null.
     */
    public static String queryMySealAuditRecordPage(int pageNum, String typeCode, String actionType, String keyWord) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", pageNum);
            object.put("pageSize", "20");
            object.put("typeCode", typeCode);
            object.put("actionType", actionType);
            object.put("keyWord", keyWord);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * businessCode, actionType, depId, dateCode and keyWord are added only when non-empty.
     * startDate and endDate are always put, so only null removes them and an empty string is still
     * sent.
     */
    public static String queryMyAuditRecordPage(int pageNum, String startDate, String endDate, String businessCode, String actionType, String depId, String dateCode, String keyWord) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", pageNum);
            object.put("pageSize", "20");
            // For example, businessCode "" adds no key, while startDate "" still yields
            // "startDate":"". The two groups of filters treat empty input differently.
            if (!TextUtils.isEmpty(businessCode))
                object.put("businessCode", businessCode);
            if (!TextUtils.isEmpty(actionType))
                object.put("actionType", actionType);
            if (!TextUtils.isEmpty(depId))
                object.put("depId", depId);
            if (!TextUtils.isEmpty(dateCode))
                object.put("dateCode", dateCode);
            object.put("startDate", startDate);
            object.put("endDate", endDate);
            if (!TextUtils.isEmpty(keyWord)) {
                object.put("keyWord", keyWord);
            }
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Paged totals, 10 rows per page. Unlike queryMyAuditRecordPage, every filter is put
     * unconditionally, so empty strings are sent.
     */
    public static String queryMyAuditTotalRecordPage(int pageNum, String startDate, String endDate, String businessCode, String dateCode, String depId) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", pageNum);
            object.put("pageSize", "10");
            object.put("businessCode", businessCode);
            object.put("dateCode", dateCode);
            object.put("depId", depId);
            object.put("startDate", startDate);
            object.put("endDate", endDate);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Paged audit search by business code, with "keywords" as the key name.
     */
    public static String searchAudit(int pageNum, String businessCode, String keywords) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", pageNum);
            object.put("pageSize", "20");
            object.put("businessCode", businessCode);
            object.put("keywords", keywords);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Paged overload that uses the key "keyWord", not "keywords", with 20 rows per page.
     */
    public static String searchMyTotalAuditPage(int pageNum, String keyWord) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", pageNum);
            object.put("pageSize", "20");
            object.put("keyWord", keyWord);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Overload with no page argument: page 1 with "100" rows, narrowed by businessCode.
     */
    public static String searchMyTotalAuditPage(String businessCode, String keyWord) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", 1);
            object.put("pageSize", "100");
            object.put("keyWord", keyWord);
            object.put("businessCode", businessCode);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as searchMyTotalAuditPage(String, String), except the search text goes under "keywords"
     * instead of "keyWord".
     */
    public static String searchMyTotalAuditPages(String businessCode, String keywords) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", 1);
            object.put("pageSize", "100");
            object.put("keywords", keywords);
            object.put("businessCode", businessCode);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Paged record search, 20 rows per page, by business code and keyWord.
     */
    public static String searchMyAuditTotalRecordPage(int pageNum, String businessCode, String keyWord) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", pageNum);
            object.put("pageSize", "20");
            object.put("businessCode", businessCode);
            object.put("keyWord", keyWord);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Unpaged overload. pageNum is the string "1" here, not the number 1 used in
     * searchMyTotalAuditPage(String, String).
     */
    public static String searchMyAuditTotalRecordPage(String businessCode, String keyWord) {
        try {
            JSONObject object = new JSONObject();
            object.put("pageNum", "1");
            object.put("pageSize", "100");
            object.put("businessCode", businessCode);
            object.put("keyWord", keyWord);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The filter's key name comes from the caller. For example, key "status" with value "1" yields
     * "status":"1" plus the paging keys. If key is "pageNum" or "pageSize", the later put replaces
     * the caller's value, because put overwrites an existing name.
     */
    public static String getClientPageList(int pageNum, String key,String value) {
        try {
            JSONObject object = new JSONObject();
            object.put(key, value);
            object.put("pageNum", pageNum);
            object.put("pageSize", "20");
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Department group counts for one business code and an optional date range.
     */
    public static String queryMyAuditTotalDepGroupCount(String businessCode, String dateCode, String startDate, String endDate) {
        try {
            JSONObject object = new JSONObject();
            object.put("businessCode", businessCode);
            object.put("dateCode", dateCode);
            object.put("startDate", startDate);
            object.put("endDate", endDate);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only actionType is sent, with no paging keys.
     */
    public static String queryAuditSealRecordGroupList(int pageNum, String actionType) {
        try {
            JSONObject object = new JSONObject();
            object.put("actionType", actionType);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only typeCode is sent, with no paging keys.
     */
    public static String querySealAuditRecordActionGroup(int pageNum, String typeCode) {
        try {
            JSONObject object = new JSONObject();
            object.put("typeCode", typeCode);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * type selects which filters are sent. 0, or any value outside 1 to 4, gives the empty object.
     * 3 sends only businessCode. 2 is the only case that adds sealType and licenseType.
     */
    public static String queryMyAuditDepGroupCount(int type, String startDate, String endDate, String businessCode, String dateCode, String depId, String actionType, String sealType, String licenseType) {
        try {
            JSONObject object = new JSONObject();
            // For example, type 1 sends businessCode, dateCode, actionType and both dates. Type 4
            // sends the same keys plus depId.
            switch (type) {
                case 0:
                    break;
                case 1:
                    object.put("businessCode", businessCode);
                    object.put("dateCode", dateCode);
                    object.put("actionType", actionType);
                    object.put("startDate", startDate);
                    object.put("endDate", endDate);
                    break;
                case 2:
                    object.put("businessCode", businessCode);
                    object.put("dateCode", dateCode);
                    object.put("depId", depId);
                    object.put("sealType", sealType);
                    object.put("licenseType", licenseType);
                    object.put("startDate", startDate);
                    object.put("endDate", endDate);
                    break;
                case 3:
                    object.put("businessCode", businessCode);
                    break;
                case 4:
                    object.put("businessCode", businessCode);
                    object.put("dateCode", dateCode);
                    object.put("actionType", actionType);
                    object.put("depId", depId);
                    object.put("startDate", startDate);
                    object.put("endDate", endDate);
                    break;
            }
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * startDate and endDate are put before the switch, so every type carries them when they are
     * non-null. For type 0, or any value above 3, they are the only keys.
     */
    public static String queryMyAuditDepGroupCount2(int type, String businessCode, String dateCode,String depId, String actionType, String startDate, String endDate) {
        try {
            JSONObject object = new JSONObject();
            object.put("startDate", startDate);
            object.put("endDate", endDate);
            // Type 1 adds actionType and type 2 adds depId, each alongside businessCode and
            // dateCode. Type 3 adds businessCode and depId without dateCode.
            switch (type) {
                case 0:
                    break;
                case 1:
                    object.put("businessCode", businessCode);
                    object.put("dateCode", dateCode);
                    object.put("actionType", actionType);
                    break;
                case 2:
                    object.put("businessCode", businessCode);
                    object.put("dateCode", dateCode);
                    object.put("depId", depId);
                    break;
                case 3:
                    object.put("businessCode", businessCode);
                    object.put("depId", depId);
                    break;
            }
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only type 2 adds keys: dateCode, depId and the date range. Types 0, 1 and any other value
     * return the empty object.
     */
    public static String queryMyTotalAuditBusinessGroupCount(int type, String businessCode, String dateCode,String depId, String startDate, String endDate) {
        try {
            JSONObject object = new JSONObject();
            // Case 1 adds nothing, the same as case 0, so callers passing 1 get an unfiltered
            // body.
            switch (type) {
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    object.put("dateCode", dateCode);
                    object.put("depId", depId);
                    object.put("startDate", startDate);
                    object.put("endDate", endDate);
                    break;
            }
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }




    /////////////////////////////////////给票
    public static String getItemListByLoanTicket(String loanTicketId) {
        // Item list for one loan ticket, keyed by loanTicketId.
        try {
            JSONObject object = new JSONObject();
            object.put("loanTicketId", loanTicketId);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Item list for a loan, keyed by loanId.
     */
    public static String getItemListByLoan(String loanId) {
        try {
            JSONObject object = new JSONObject();
            object.put("loanId", loanId);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the same {"code": code} body as getSysDictByParentCode.
     */
    public static String getSysDictByCodeSingle(String code) {
        try {
            JSONObject object = new JSONObject();
            object.put("code", code);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    //////////////////////////////////////////归档
    public static String queryProjectArchiveNameList(String contactUnitName) {
        // Archive name list filtered by the contact unit name.
        try {
            JSONObject object = new JSONObject();
            object.put("contactUnitName", contactUnitName);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Single archive lookup by id.
     */
    public static String getProjectArchive(String id) {
        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Sends only the projectItem value as given. Compare queryMyProjectPageList, which fixes it at
     * "1".
     */
    public static String setProjectItem(String projectItem) {
        try {
            JSONObject object = new JSONObject();
            object.put("projectItem", projectItem);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * The unit name is sent under the key collectionName.
     */
    public static String queryAccountByUnitName(String collectionName) {
        try {
            JSONObject object = new JSONObject();
            object.put("collectionName", collectionName);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
