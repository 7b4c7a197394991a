package com.galtatec.oa.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.utils.ListToString;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.galtatec.oa.module.AuditUser;
import com.galtatec.oa.module.ExamineApproveModule;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.module.ResultSearchOaNum;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.module.SaveModInvoiceModule;
import com.galtatec.oa.qualifications.module.StampExamineModule;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static request helpers for OA endpoints. Each one posts a JSON body through HttpComponent.postOA
 * and reports to a ResponseMoldel callback. A transport failure carries only its numeric code,
 * paired with the shared BaseRequestApi.strErrorMsg.
 */
public class OARequestApi extends BaseRequestApi {


    /**
     * Pages through the current user's audit records. Each list entry's businessInfo string is
     * decoded into a typed module chosen by business code and attached to the matching entry.
     */
    public static void queryMyAuditRecordPage(int pageIndex, String keywords, String endTime,
                                              String businessCode, String beginTime,
                                              String auditStatus, String field, String sort,
                                              ResponseMoldel<ExamineApproveModule> callback) {
        String jsonStr = OARequestEntityBuilder.queryMyAuditRecordPage(pageIndex, keywords, endTime,
                businessCode, beginTime, auditStatus, field, sort);
        HttpComponent.postOA(OARequestConst.OA_BUSINESS_AUDIT_MY_QUERY_PAGE_URL, jsonStr, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {
                                // The typed bean comes from the shared Gson instance first. The
                                // org.json pass below only adds per-entry modules to it, so a
                                // failure there never loses the base result.
                                ExamineApproveModule resultBean = BaseRequestApi.gson.fromJson(result, ExamineApproveModule.class);
                                try {
                                    JSONObject job = new JSONObject(result);
                                    // Throws JSONException when "list" is absent or not an array.
                                    // The catch below then skips all enrichment, but the plain
                                    // Gson bean is still delivered.
                                    JSONArray jsonArray = job.getJSONArray("list");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // getString throws when an entry has no "businessInfo"
                                        // key. That exception ends the whole loop, not just this
                                        // entry.
                                        String businessInfo = jsonArray.getJSONObject(i).getString("businessInfo");
                                        String bCode;
                                        // An empty businessInfo leaves this entry without any
                                        // attached module, whatever its business code.
                                        if (!TextUtils.isEmpty(businessInfo)) {
                                            // A non-empty businessCode from the caller is used for
                                            // every entry, and each entry's own "businessCode" is
                                            // then never read. Only an empty or null argument
                                            // makes the switch use the per-entry code.
                                            if (TextUtils.isEmpty(businessCode)) {
                                                bCode = jsonArray.getJSONObject(i).getString("businessCode");
                                            } else {
                                                bCode = businessCode;
                                            }
                                            // Parse the business info by its business code and attach it to the list entry at the same index
                                            switch (bCode) {
                                                case "40000":
                                                    ProjectFilingChild2Module list = new Gson().fromJson(businessInfo, ProjectFilingChild2Module.class);
                                                    // Only the iteration where j equals i does anything,
                                                    // so this sets the module on getList().get(i) when i
                                                    // is within the typed list. A raw entry whose index
                                                    // is past the end of the typed list gets no module
                                                    // and raises no error. Raw array and typed list are
                                                    // read from the same result string, so index i
                                                    // refers to the same entry in both.
                                                    for (int j = 0; j < resultBean.getList().size(); j++) {
                                                        if (i == j) {
                                                            resultBean.getList().get(j).setFilingChild2Module(list);
                                                        }
                                                    }
                                                    break;
                                                case "10000":
                                                    ProjectFilingChild2Module list1 = new Gson().fromJson(businessInfo, ProjectFilingChild2Module.class);
                                                    for (int j = 0; j < resultBean.getList().size(); j++) {
                                                        if (i == j) {
                                                            resultBean.getList().get(j).setProjectModule(list1);
                                                        }
                                                    }
                                                    break;
                                                case "20200":
                                                    SaveModInvoiceModule list2 = new Gson().fromJson(businessInfo, SaveModInvoiceModule.class);
                                                    for (int j = 0; j < resultBean.getList().size(); j++) {
                                                        if (i == j) {
                                                            resultBean.getList().get(j).setInvoiceModule(list2);
                                                        }
                                                    }
                                                    break;
                                                case "20300":
                                                    SaveModExpenseModule list3 = new Gson().fromJson(businessInfo, SaveModExpenseModule.class);
                                                    for (int j = 0; j < resultBean.getList().size(); j++) {
                                                        if (i == j) {
                                                            resultBean.getList().get(j).setModExpenseModule(list3);
                                                        }
                                                    }
                                                    break;
                                                case "20400":
                                                    SaveLoans2Module list4 = new Gson().fromJson(businessInfo, SaveLoans2Module.class);
                                                    for (int j = 0; j < resultBean.getList().size(); j++) {
                                                        if (i == j) {
                                                            resultBean.getList().get(j).setSaveLoans2Module(list4);
                                                        }
                                                    }
                                                    break;
                                                case "50200":
                                                    StampExamineModule list5 = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                    for (int j = 0; j < resultBean.getList().size(); j++) {
                                                        if (i == j) {
                                                            resultBean.getList().get(j).setSealExamineModule(list5);
                                                        }
                                                    }
                                                    break;
                                                case "50300":
                                                    StampExamineModule list6 = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                    for (int j = 0; j < resultBean.getList().size(); j++) {
                                                        if (i == j) {
                                                            resultBean.getList().get(j).setLendingExamineModule(list6);
                                                        }
                                                    }
                                                    break;
                                                case "50400":
                                                    StampExamineModule list7 = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                    for (int j = 0; j < resultBean.getList().size(); j++) {
                                                        if (i == j) {
                                                            resultBean.getList().get(j).setBorrowingExamineModule(list7);
                                                        }
                                                    }
                                                    break;
                                                case "50500":
                                                    StampExamineModule list8 = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                    for (int j = 0; j < resultBean.getList().size(); j++) {
                                                        if (i == j) {
                                                            resultBean.getList().get(j).setFundModule(list8);
                                                        }
                                                    }
                                                    break;
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Runs after the catch, so the callback gets resultBean even when
                                // the JSON pass failed. Entries before the failing index keep
                                // their attached modules, and later entries keep none.
                                callback.onSuccess(resultBean);
                            }

                            @Override
                            public void onTokenFail() {
                                callback.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                callback.onFailure(code, msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        callback.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        callback.onFailure(code, msg);
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                // The transport layer supplies only a code here, so the message is always the
                // generic BaseRequestApi.strErrorMsg.
                callback.onFailure(code, BaseRequestApi.strErrorMsg);
            }
        });
    }

    /**
     * 查询搜索我提交的全部流程审核结果
     */
    public static void searchMyAuditRecordPage(int BusSearh, String code, String keywords,
                                               ResponseMoldel<ExamineApproveModule> callback) {
        // The response handling matches queryMyAuditRecordPage. Only the request body and endpoint
        // differ, and code takes the role of businessCode.
        String jsonStr = OARequestEntityBuilder.searchMyAuditTotalRecordPage(BusSearh, code, keywords);
        HttpComponent.postOA(OARequestConst.OA_BUSINESS_AUDIT_MY_SEARCH_PAGE_URL, jsonStr, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {
                                ExamineApproveModule resultBean = BaseRequestApi.gson.fromJson(result, ExamineApproveModule.class);
                                try {
                                    JSONObject job = new JSONObject(result);
                                    JSONArray jsonArray = job.getJSONArray("list");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        String businessInfo = jsonArray.getJSONObject(i).getString("businessInfo");
                                        String bCode;
                                        if (!TextUtils.isEmpty(businessInfo)) {
                                            // The same override rule applies here: a non-empty
                                            // code is used for every entry, and each entry's own
                                            // "businessCode" is then ignored.
                                            if (TextUtils.isEmpty(code)) {
                                                bCode = jsonArray.getJSONObject(i).getString("businessCode");
                                            } else {
                                                bCode = code;
                                            }
                                            // Parse the business info by its business code and attach it to the list entry at the same index
                                            switch (bCode) {
                                                case "40000":
                                                    ProjectFilingChild2Module list = new Gson().fromJson(businessInfo, ProjectFilingChild2Module.class);
                                                    // Same index alignment as the query method: only the
                                                    // typed entry at index i receives the parsed module.
                                                    for (int j = 0; j < resultBean.getList().size(); j++) {
                                                        if (i == j) {
                                                            resultBean.getList().get(j).setFilingChild2Module(list);
                                                        }
                                                    }
                                                    break;
                                                case "10000":
                                                    ProjectFilingChild2Module list1 = new Gson().fromJson(businessInfo, ProjectFilingChild2Module.class);
                                                    for (int j = 0; j < resultBean.getList().size(); j++) {
                                                        if (i == j) {
                                                            resultBean.getList().get(j).setProjectModule(list1);
                                                        }
                                                    }
                                                    break;
                                                case "20200":
                                                    SaveModInvoiceModule list2 = new Gson().fromJson(businessInfo, SaveModInvoiceModule.class);
                                                    for (int j = 0; j < resultBean.getList().size(); j++) {
                                                        if (i == j) {
                                                            resultBean.getList().get(j).setInvoiceModule(list2);
                                                        }
                                                    }
                                                    break;
                                                case "20300":
                                                    SaveModExpenseModule list3 = new Gson().fromJson(businessInfo, SaveModExpenseModule.class);
                                                    for (int j = 0; j < resultBean.getList().size(); j++) {
                                                        if (i == j) {
                                                            resultBean.getList().get(j).setModExpenseModule(list3);
                                                        }
                                                    }
                                                    break;
                                                case "20400":
                                                    SaveLoans2Module list4 = new Gson().fromJson(businessInfo, SaveLoans2Module.class);
                                                    for (int j = 0; j < resultBean.getList().size(); j++) {
                                                        if (i == j) {
                                                            resultBean.getList().get(j).setSaveLoans2Module(list4);
                                                        }
                                                    }
                                                    break;
                                                case "50200":
                                                    StampExamineModule list5 = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                    for (int j = 0; j < resultBean.getList().size(); j++) {
                                                        if (i == j) {
                                                            resultBean.getList().get(j).setSealExamineModule(list5);
                                                        }
                                                    }
                                                    break;
                                                case "50300":
                                                    StampExamineModule list6 = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                    for (int j = 0; j < resultBean.getList().size(); j++) {
                                                        if (i == j) {
                                                            resultBean.getList().get(j).setLendingExamineModule(list6);
                                                        }
                                                    }
                                                    break;
                                                case "50400":
                                                    StampExamineModule list7 = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                    for (int j = 0; j < resultBean.getList().size(); j++) {
                                                        if (i == j) {
                                                            resultBean.getList().get(j).setBorrowingExamineModule(list7);
                                                        }
                                                    }
                                                    break;
                                                case "50500":
                                                    StampExamineModule list8 = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                    for (int j = 0; j < resultBean.getList().size(); j++) {
                                                        if (i == j) {
                                                            resultBean.getList().get(j).setFundModule(list8);
                                                        }
                                                    }
                                                    break;
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Also reached after a JSONException, with any modules attached up
                                // to that point.
                                callback.onSuccess(resultBean);
                            }

                            @Override
                            public void onTokenFail() {
                                callback.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                callback.onFailure(code, msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        callback.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        callback.onFailure(code, msg);
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                // The message is always the generic BaseRequestApi.strErrorMsg, because only a
                // code arrives here.
                callback.onFailure(code, BaseRequestApi.strErrorMsg);
            }
        });
    }

    @Deprecated
    public static void searchMyTotalAuditUser(ResponseMoldel<List<AuditUser>> callback) {
        // The request body is always the empty JSON object "{}".
        String jsonStr = new JSONObject().toString();
        HttpComponent.postOA(OARequestConst.OA_BUSINESS_SEARCH_TOTAL_AUDITUSER, jsonStr, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                Log.i(">>>>>", "onSuccess: " + response);
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        // The result must be a JSON array of AuditUser objects. Anything else
                        // makes Gson throw inside this callback.
                        List<AuditUser> auditList = new Gson().fromJson(result, new TypeToken<List<AuditUser>>() {
                        }.getType());
                        callback.onSuccess(auditList);
                    }

                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                };
            }

            @Override
            public void onFailure(int code) {
                callback.onFailure(code, BaseRequestApi.strErrorMsg);
            }
        });
    }

    public static void searchMyTotalAuditPrompt(String keywords, String field,
                                                ResponseMoldel<List<String>> callback) {
        // keywords and field are packed by OARequestEntityBuilder, and the reply is read as a
        // plain list of strings.
        String jsonStr = OARequestEntityBuilder.searchMyTotalAuditPage(keywords, field);
        HttpComponent.postOA(OARequestConstFridge.OA_SEARCH_MY_TOTAL_AUDIT_PROMPT, jsonStr, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                Log.i(">>>>>", "onSuccess: " + response);
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        // The result is expected to be a JSON array of strings.
                        List<String> auditList = new Gson().fromJson(result, new TypeToken<List<String>>() {
                        }.getType());
                        callback.onSuccess(auditList);
                    }

                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                };
            }

            @Override
            public void onFailure(int code) {
                callback.onFailure(code, BaseRequestApi.strErrorMsg);
            }
        });
    }

    /**
     * strHttpType is posted to as the endpoint itself, so the caller chooses which prompt list is
     * searched. The request body is built the same way for every endpoint.
     */
    public static void searchProjectDepPrompt(String strField1, int strType, String strHttpType, ResponseMoldel<List<String>> callback) {
        ResultSearchOaNum objNum = new ResultSearchOaNum();
        // Only these three strType values add department ids to the request. For any other value
        // depIds stays unset on objNum.
        if (strType == 6 || strType == 9 || strType == 10) {
            // The stored OA department id string is split on commas into the list the request
            // expects.
            objNum.setDepIds(ListToString.stringToList(CommonPreferencesUtils.getOADepId(), ","));
        }
        objNum.setKeywords(strField1);
        // The request always asks for the first page of 100 as strings, so at most that many
        // suggestions are requested and later pages are never fetched.
        objNum.setPageNum("1");
        objNum.setPageSize("100");
        // The body is serialized from objNum with a fresh Gson, so unset fields follow Gson's
        // default handling of nulls.
        String jsonStr = new Gson().toJson(objNum);
        HttpComponent.postOA(strHttpType, jsonStr, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                Log.i(">>>>>", "onSuccess: " + response);
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        // The result is expected to be a JSON array of strings, the same shape as
                        // searchMyTotalAuditPrompt.
                        List<String> auditList = new Gson().fromJson(result, new TypeToken<List<String>>() {
                        }.getType());
                        callback.onSuccess(auditList);
                    }

                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                };
            }

            @Override
            public void onFailure(int code) {
                callback.onFailure(code, BaseRequestApi.strErrorMsg);
            }
        });
    }

}
