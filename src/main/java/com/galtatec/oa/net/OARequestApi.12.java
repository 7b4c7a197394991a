package com.galtatec.oa.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatec.common.module.ClientModule;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.galtatec.oa.lock.module.ProjectArchiveLackModule;
import com.galtatec.oa.module.AreaListModule;
import com.galtatec.oa.module.ExamineApproveModule;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.module.ResultBoolean;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.module.SaveModInvoiceModule;
import com.galtatec.oa.module.StatusListModule;
import com.galtatec.oa.qualifications.module.StampExamineModule;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.frameworklib.utils.TLog;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * oa 请求接口
 */

public class OARequestApi extends BaseRequestApi {

    // 请求待审核(非纯报账和印章)列表
    public static void searchMyTotalAuditPage(int pagenum, String businessCode, String content, final ResponseMoldel<ExamineApproveModule> responseModel) {
        String request = OARequestEntityBuilder.searchMyTotalAuditPage(pagenum, content);
        HttpComponent.postOA(OARequestConst.OA_BUSINESS_AUDIT_MY_TOTAL_SUM_PAGE_URL, request,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String responseString) {
                        // The outer parser only checks the response envelope; its own result is
                        // never used. Its onSuccess parses the same raw responseString a second
                        // time, and only that inner parse feeds the caller. Both levels forward
                        // token and server failures in the same way, so the caller gets one
                        // failure callback whichever level reports it.
                        new ResultParser(responseString) {
                            @Override
                            public void onSuccess(String outerResult) {
                                // 外层解析成功后再次解析原始响应
                                new ResultParser(responseString) {
                                    @Override
                                    public void onSuccess(String resultJson) {
                                        // Typed items come from Gson. The per-item businessInfo
                                        // payload is then decoded on its own with org.json and
                                        // attached by position. The "list" array in the raw JSON
                                        // and getList() must therefore stay in the same order and
                                        // length.
                                        ExamineApproveModule examineApproveModule = gson.fromJson(resultJson, ExamineApproveModule.class);
                                        // Any JSONException ends the loop at that item: a missing
                                        // "list" array, an element that is not an object, or a
                                        // missing "businessInfo" or "businessCode" key. Items
                                        // before it keep their attached modules, later items stay
                                        // as Gson built them, and onSuccess below still runs.
                                        try {
                                            JSONObject jsonObject = new JSONObject(resultJson);
                                            JSONArray businessInfoArray = jsonObject.getJSONArray("list");
                                            for (int i = 0; i < businessInfoArray.length(); i++) {
                                                String businessInfo = businessInfoArray.getJSONObject(i).getString("businessInfo");
                                                // Items with an empty businessInfo are skipped, so
                                                // they keep no module of any business type.
                                                if (!TextUtils.isEmpty(businessInfo)) {
                                                    // A non-empty businessCode argument overrides every
                                                    // item's own code, so every item on the page is
                                                    // decoded as that one type. Only when it is empty is
                                                    // each item's own "businessCode" read. In this
                                                    // method businessCode only steers decoding; the
                                                    // request body is built from pagenum and content
                                                    // alone.
                                                    String businessCodes = businessCode;
                                                    if (TextUtils.isEmpty(businessCodes)) {
                                                        businessCodes = businessInfoArray.getJSONObject(i).getString("businessCode");//返回集合中
                                                    }
                                                    // Codes not listed here match no case, and the item
                                                    // is left without a business module. 40000 and 10000
                                                    // both decode to ProjectFilingChild2Module, and
                                                    // 50200 to 60200 all decode to StampExamineModule.
                                                    // The setter, not the type, tells them apart, so a
                                                    // new code needs its own case and setter call.
                                                    switch (businessCodes) {
                                                        case "20200"://发票
                                                            SaveModInvoiceModule saveModInvoiceModule = new Gson().fromJson(businessInfo, SaveModInvoiceModule.class);
                                                            // The inner loop only acts at l == i, so this sets
                                                            // the module on the i-th item. If getList() has
                                                            // fewer items than the raw array, payloads past its
                                                            // end are decoded and then dropped.
                                                            for (int l = 0; l < examineApproveModule.getList().size(); l++) {
                                                                if (i == l) {
                                                                    examineApproveModule.getList().get(l).setInvoiceModule(saveModInvoiceModule);
                                                                }
                                                            }
                                                            break;
                                                        case "20300"://报销
                                                            SaveModExpenseModule saveModExpenseModule = new Gson().fromJson(businessInfo, SaveModExpenseModule.class);
                                                            for (int j = 0; j < examineApproveModule.getList().size(); j++) {
                                                                if (i == j) {
                                                                    examineApproveModule.getList().get(j).setModExpenseModule(saveModExpenseModule);
                                                                }
                                                            }
                                                            break;
                                                        case "20400"://借款
                                                            SaveLoans2Module saveModLoansModule = new Gson().fromJson(businessInfo, SaveLoans2Module.class);
                                                            for (int k = 0; k < examineApproveModule.getList().size(); k++) {
                                                                if (i == k) {
                                                                    examineApproveModule.getList().get(k).setSaveLoans2Module(saveModLoansModule);
                                                                }
                                                            }
                                                            break;
                                                        case "40000"://档案归档
                                                            ProjectFilingChild2Module projectFilingModule = new Gson().fromJson(businessInfo, ProjectFilingChild2Module.class);
                                                            for (int k = 0; k < examineApproveModule.getList().size(); k++) {
                                                                if (i == k) {
                                                                    examineApproveModule.getList().get(k).setFilingChild2Module(projectFilingModule);
                                                                }
                                                            }
                                                            break;
                                                        case "10000"://项目
                                                            ProjectFilingChild2Module projectModule = new Gson().fromJson(businessInfo, ProjectFilingChild2Module.class);
                                                            for (int k = 0; k < examineApproveModule.getList().size(); k++) {
                                                                if (i == k) {
                                                                    examineApproveModule.getList().get(k).setProjectModule(projectModule);
                                                                }
                                                            }
                                                            break;
                                                        case "50100"://资质章-资质借阅记录
                                                            ProjectArchiveLackModule documentBorrow = new Gson().fromJson(businessInfo, ProjectArchiveLackModule.class);
                                                            for (int k = 0; k < examineApproveModule.getList().size(); k++) {
                                                                if (i == k) {
                                                                    examineApproveModule.getList().get(k).setSaveProjectArchiveLackModule(documentBorrow);
                                                                }
                                                            }
                                                            break;
                                                        case "50200"://资质章-用印记录
                                                            StampExamineModule signed = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                            for (int k = 0; k < examineApproveModule.getList().size(); k++) {
                                                                if (i == k) {
                                                                    examineApproveModule.getList().get(k).setSealExamineModule(signed);
                                                                }
                                                            }
                                                            break;
                                                        case "50300"://资质章-外出借用记录
                                                            StampExamineModule lend = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                            for (int k = 0; k < examineApproveModule.getList().size(); k++) {
                                                                if (i == k) {
                                                                    examineApproveModule.getList().get(k).setLendingExamineModule(lend);
                                                                }
                                                            }
                                                            break;
                                                        case "50400"://资质章-资质外出记录
                                                            StampExamineModule certification = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                            for (int k = 0; k < examineApproveModule.getList().size(); k++) {
                                                                if (i == k) {
                                                                    examineApproveModule.getList().get(k).setBorrowingExamineModule(certification);
                                                                }
                                                            }
                                                            break;
                                                        case "50500"://资质资金申请
                                                            StampExamineModule fund = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                            for (int k = 0; k < examineApproveModule.getList().size(); k++) {
                                                                if (i == k) {
                                                                    examineApproveModule.getList().get(k).setFundModule(fund);
                                                                }
                                                            }
                                                            break;
                                                        case "60100"://财务提现-调账申请
                                                            StampExamineModule adjustment = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                            for (int k = 0; k < examineApproveModule.getList().size(); k++) {
                                                                if (i == k) {
                                                                    examineApproveModule.getList().get(k).setAdjustmentAccounts(adjustment);
                                                                }
                                                            }
                                                            break;
                                                        case "60200"://财务提现-提现申请
                                                            StampExamineModule object = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                            for (int k = 0; k < examineApproveModule.getList().size(); k++) {
                                                                if (i == k) {
                                                                    examineApproveModule.getList().get(k).setRefund(object);
                                                                }
                                                            }
                                                            break;
                                                    }
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // Also reached after a JSONException, so the caller can
                                        // receive a partly enriched module instead of a failure.
                                        responseModel.onSuccess(examineApproveModule);
                                    }

                                    @Override
                                    public void onTokenFail() {
                                        // A token failure is forwarded as is; the caller decides
                                        // what to do about the session.
                                        responseModel.onTokenFail();
                                    }

                                    @Override
                                    public void onFail(int serverCode, String message) {
                                        // The server code and message from the parser are passed
                                        // through unchanged, so the caller sees the server's own
                                        // failure text.
                                        responseModel.onFailure(serverCode, message);
                                    }
                                };
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int serverCode, String message) {
                                responseModel.onFailure(serverCode, message);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // Transport failures carry only a code. The message passed along is the
                        // strErrorMsg field inherited from BaseRequestApi, not text from the
                        // server.
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }

    // 审核记录获取(非报账)
    public static void searchMyAuditTotalRecordPage(int pagenum, String businessCode, String content, final ResponseMoldel<ExamineApproveModule> responseModel) {
        String request = OARequestEntityBuilder.searchMyAuditTotalRecordPage(pagenum, businessCode, content);
        HttpComponent.postOA(OARequestConst.OA_BUSINESS_AUDIT_TOTAL_SEARCH_PAGE_URL, request,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String responseString) {
                        // A single parser level here. The envelope is unwrapped once and its
                        // result is used directly for both Gson and org.json decoding.
                        new ResultParser(responseString) {
                            @Override
                            public void onSuccess(String resultJson) {
                                // getList() supplies the typed items that the loop below enriches
                                // by position. The "list" key read next must be the same array
                                // Gson mapped into it.
                                ExamineApproveModule examineApproveModule = gson.fromJson(resultJson, ExamineApproveModule.class);
                                try {
                                    JSONObject jsonObject = new JSONObject(resultJson);
                                    JSONArray businessInfoArray = jsonObject.getJSONArray("list");
                                    // The index i is also the position in getList() that receives
                                    // the decoded module, so both lists must keep the same order.
                                    for (int i = 0; i < businessInfoArray.length(); i++) {
                                        String businessInfo = businessInfoArray.getJSONObject(i).getString("businessInfo");//返回集合中
                                        if (!TextUtils.isEmpty(businessInfo)) {
                                            // A non-empty businessCode argument overrides each
                                            // item's own "businessCode", so the whole page is
                                            // decoded as that one type. Here businessCode is also
                                            // sent in the request body.
                                            String businessCodes = businessCode;
                                            if (TextUtils.isEmpty(businessCodes)) {
                                                businessCodes = businessInfoArray.getJSONObject(i).getString("businessCode");//返回集合中
                                            }
                                            // Keep this case list in step with
                                            // searchMyTotalAuditPage. Both map the same codes to
                                            // the same model types and setters, and an unlisted
                                            // code leaves the item without a module.
                                            switch (businessCodes) {
                                                case "20200"://发票
                                                    SaveModInvoiceModule saveModInvoiceModule = new Gson().fromJson(businessInfo, SaveModInvoiceModule.class);
                                                    for (int l = 0; l < examineApproveModule.getList().size(); l++) {
                                                        if (i == l) {
                                                            examineApproveModule.getList().get(l).setInvoiceModule(saveModInvoiceModule);
                                                        }
                                                    }
                                                    break;
                                                case "20300"://报销
                                                    SaveModExpenseModule saveModExpenseModule = new Gson().fromJson(businessInfo, SaveModExpenseModule.class);
                                                    for (int j = 0; j < examineApproveModule.getList().size(); j++) {
                                                        if (i == j) {
                                                            examineApproveModule.getList().get(j).setModExpenseModule(saveModExpenseModule);
                                                        }
                                                    }
                                                    break;
                                                case "20400"://借款
                                                    SaveLoans2Module saveModLoansModule = new Gson().fromJson(businessInfo, SaveLoans2Module.class);
                                                    for (int k = 0; k < examineApproveModule.getList().size(); k++) {
                                                        if (i == k) {
                                                            examineApproveModule.getList().get(k).setSaveLoans2Module(saveModLoansModule);
                                                        }
                                                    }
                                                    break;
                                                case "40000"://档案归档
                                                    ProjectFilingChild2Module projectFilingModule = new Gson().fromJson(businessInfo, ProjectFilingChild2Module.class);
                                                    for (int k = 0; k < examineApproveModule.getList().size(); k++) {
                                                        if (i == k) {
                                                            examineApproveModule.getList().get(k).setFilingChild2Module(projectFilingModule);
                                                        }
                                                    }
                                                    break;
                                                case "10000"://项目
                                                    ProjectFilingChild2Module projectModule = new Gson().fromJson(businessInfo, ProjectFilingChild2Module.class);
                                                    TLog.e("businessInfo","businessInfo3:"+new Gson().toJson(projectModule));
                                                    for (int k = 0; k < examineApproveModule.getList().size(); k++) {
                                                        if (i == k) {
                                                            examineApproveModule.getList().get(k).setProjectModule(projectModule);
                                                        }
                                                    }
                                                    break;
                                                case "50100"://资质章-资质借阅记录
                                                    ProjectArchiveLackModule documentBorrow = new Gson().fromJson(businessInfo, ProjectArchiveLackModule.class);
                                                    for (int k = 0; k < examineApproveModule.getList().size(); k++) {
                                                        if (i == k) {
                                                            examineApproveModule.getList().get(k).setSaveProjectArchiveLackModule(documentBorrow);
                                                        }
                                                    }
                                                    break;
                                                case "50200"://资质章-用印记录
                                                    StampExamineModule signed = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                    for (int k = 0; k < examineApproveModule.getList().size(); k++) {
                                                        if (i == k) {
                                                            examineApproveModule.getList().get(k).setSealExamineModule(signed);
                                                        }
                                                    }
                                                    break;
                                                case "50300"://资质章-外出借用记录
                                                    StampExamineModule lend = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                    for (int k = 0; k < examineApproveModule.getList().size(); k++) {
                                                        if (i == k) {
                                                            examineApproveModule.getList().get(k).setLendingExamineModule(lend);
                                                        }
                                                    }
                                                    break;
                                                case "50400"://资质章-资质外出记录
                                                    StampExamineModule certification = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                    for (int k = 0; k < examineApproveModule.getList().size(); k++) {
                                                        if (i == k) {
                                                            examineApproveModule.getList().get(k).setBorrowingExamineModule(certification);
                                                        }
                                                    }
                                                    break;
                                                case "50500"://资质资金申请
                                                    StampExamineModule fund = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                    for (int k = 0; k < examineApproveModule.getList().size(); k++) {
                                                        if (i == k) {
                                                            examineApproveModule.getList().get(k).setFundModule(fund);
                                                        }
                                                    }
                                                    break;
                                                case "60100"://财务提现-调账申请
                                                    StampExamineModule adjustment = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                    for (int k = 0; k < examineApproveModule.getList().size(); k++) {
                                                        if (i == k) {
                                                            examineApproveModule.getList().get(k).setAdjustmentAccounts(adjustment);
                                                        }
                                                    }
                                                    break;
                                                case "60200"://财务提现-提现申请
                                                    StampExamineModule object = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                    for (int k = 0; k < examineApproveModule.getList().size(); k++) {
                                                        if (i == k) {
                                                            examineApproveModule.getList().get(k).setRefund(object);
                                                        }
                                                    }
                                                    break;
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Reached even when enrichment stopped early, so later items may
                                // carry no business module.
                                responseModel.onSuccess(examineApproveModule);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int serverCode, String message) {
                                responseModel.onFailure(serverCode, message);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // As elsewhere, a transport failure pairs its code with the inherited
                        // strErrorMsg.
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }

    // 我的全部审核筛选审核记录keyWord 下拉框信息
    public static void searchMyAuditTotalRecordPrompt(String keyWord, String businessCode, final ResponseMoldel<List<String>> responseModel) {
        // The body comes from the two-argument overload of searchMyAuditTotalRecordPage. The URL
        // is taken from OARequestConstFridge, not OARequestConst.
        String request = OARequestEntityBuilder.searchMyAuditTotalRecordPage(keyWord,businessCode);
        HttpComponent.postOA(OARequestConstFridge.OA_SEARCH_MY_AUDIT_TOTAL_RECORD_PROMPT, request,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String responseString) {
                        Log.i(">>>>>", "onSuccess: " + responseString);
                        new ResultParser(responseString) {
                            @Override
                            public void onSuccess(String resultJson) {
                                // The unwrapped result is read as a bare JSON array of strings. If
                                // resultJson is null, Gson returns null, and that null is passed
                                // to the caller.
                                List<String> nameList = new Gson().fromJson(resultJson, new TypeToken<List<String>>() {
                                }.getType());
                                responseModel.onSuccess(nameList);
                            }

                            @Override
                            public void onTokenFail() {

                            }

                            @Override
                            public void onFail(int serverCode, String message) {

                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // Transport failures are forwarded with the inherited strErrorMsg as the
                        // message.
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }

    //获取待审核或者我发起的审核下拉框的选项
    public static void searchPrompt(String url,String keyWord, String pageType, final ResponseMoldel<List<String>> responseModel) {
        // The caller supplies url, so this same keyWord and pageType body is posted to whichever
        // prompt endpoint it names. pageType selects between the pending-review and started-by-me
        // lists.
        String request = OARequestEntityBuilder.searchMyTotalAuditPages(keyWord, pageType);
        HttpComponent.postOA(url, request,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String responseString) {
                        Log.i(">>>>>", "onSuccess: " + responseString);
                        new ResultParser(responseString) {
                            @Override
                            public void onSuccess(String resultJson) {
                                // The result must be a bare JSON array of strings. A JSON object
                                // here makes Gson throw instead of reaching the callback.
                                List<String> nameList = new Gson().fromJson(resultJson, new TypeToken<List<String>>() {
                                }.getType());
                                responseModel.onSuccess(nameList);
                            }

                            @Override
                            public void onTokenFail() {

                            }

                            @Override
                            public void onFail(int serverCode, String message) {

                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // Transport failures are forwarded with the inherited strErrorMsg as the
                        // message.
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }

    //获取客户列表
    public static void getClientPageList(int pageNum,String customerCode,String customerName, final ResponseMoldel<ClientModule> responseModel) {
        // Customer code and name are both passed to the builder with the page number. Empty values
        // are left to the builder and server to interpret.
        String request = OARequestEntityBuilder.getClientPageList(pageNum,customerCode,customerName);
        HttpComponent.postOA(OARequestConst.OA_CLIENT_PAGE_LIST_URL, request,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String responseString) {
                        new ResultParser(responseString) {
                            @Override
                            public void onSuccess(String resultJson) {
                                // Decoded with the inherited gson after the envelope is unwrapped.
                                // Token and server failures take the separate callbacks below.
                                ClientModule module = gson.fromJson(resultJson, ClientModule.class);
                                responseModel.onSuccess(module);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int serverCode, String message) {
                                responseModel.onFailure(serverCode, message);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }

    //获取系统字典
    public static void getSysDictByCode(String parentRegionCode, final ResponseMoldel<ResultBoolean> responseModel) {
        String request = OARequestEntityBuilder.getNotParams();
        // This only catches exceptions thrown out of the postOA call itself. A failed request
        // arrives through onFailure, not as an exception here.
        try {
            HttpComponent.postOA(OARequestConst.OA_DICT_BY_CODE, request,
                    new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String resultJson) {
                            // No ResultParser here. The whole response body is decoded, so
                            // ResultBoolean must describe the full envelope, and token or server
                            // errors carried inside it are not routed to onTokenFail or onFailure.
                            ResultBoolean module = gson.fromJson(resultJson, ResultBoolean.class);
                            responseModel.onSuccess(module);
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            // The message is the inherited strErrorMsg, because only an error code
                            // is available on transport failure.
                            responseModel.onFailure(errorCode, strErrorMsg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取省地区
    public static void getAreaList(final ResponseMoldel<AreaListModule> responseModel) {
        // The request carries no parameters; the endpoint returns the province-level area list.
        String request = OARequestEntityBuilder.getNotParams();
        HttpComponent.postOA(OARequestConst.OA_PROVINCE_AREA_LIST, request,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String responseString) {
                        // Decoded straight from the raw response without unwrapping the envelope,
                        // so AreaListModule must model the complete body.
                        AreaListModule module = gson.fromJson(responseString, AreaListModule.class);
                        responseModel.onSuccess(module);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // Only the error code comes from the transport; the message is the
                        // inherited strErrorMsg.
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }

    /**
     * 印章外出记录查询记录
     *
     * @param menuType   "审核类型 1:用印记录审核 2:资质证书借阅记录审核 3:外出借用记录审核"
     * @param pageStatus "页面状态 	        1 	0待我审核 1已审核 2我发起的"
     */
    public static void queryAuditSealRecordGroupList(int menuType, String pageStatus, final ResponseMoldel<StatusListModule> responseModel) {

        // The body is built from menuType and pageStatus before the URL is chosen, so the server
        // receives the menu type as well. Per the Javadoc, 1 is seal-use records, 2 is certificate
        // borrowing and 3 is lending. pageStatus is 0 for pending my review, 1 for reviewed and 2
        // for started by me.
        String request = OARequestEntityBuilder.queryAuditSealRecordGroupList(menuType, pageStatus);
        String strUrl = "";
        // Only menuType 1, 2 and 3 select an endpoint. Any other value leaves strUrl empty, and
        // the post below still goes ahead with it.
        switch (menuType) {
            case 1:// 印章
                strUrl = OARequestConst.OA_QUERY_MY_AUDIT_SEAL_COUNT_URL;
                break;
            case 2:// 资质
                strUrl = OARequestConst.OA_QUERY_MY_AUDIT_CERTIFICATION_COUNT_URL;
                break;
            case 3:// 外借利用
                strUrl = OARequestConst.OA_QUERY_MY_AUDIT_LEND_COUNT_URL;
                break;
        }

        HttpComponent.postOA(strUrl, request,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String resultJson) {
                        // The raw response is decoded without ResultParser, so StatusListModule
                        // must model the whole response body, envelope included. Server-side error
                        // states are not split into onTokenFail or onFailure here.
                        StatusListModule module = gson.fromJson(resultJson, StatusListModule.class);
                        responseModel.onSuccess(module);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // Transport failures are reported with the inherited strErrorMsg, whatever
                        // menuType was requested.
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }

    /**
     * 印章外出记录不同状态发起的记录数量
     *
     * @param menuType   "审核类型 1:用印记录审核 2:资质证书借阅记录审核 3:外出借用记录审核"
     * @param pageStatus "页面状态 	        1 	0待我审核 1已审核 2我发起的"
     */
    public static void querySealAuditRecordActionGroup(int menuType, String pageStatus, final ResponseMoldel<StatusListModule> responseModel) {

        // The body comes from querySealAuditRecordActionGroup with the same menuType and
        // pageStatus meanings as queryAuditSealRecordGroupList.
        String request = OARequestEntityBuilder.querySealAuditRecordActionGroup(menuType, pageStatus);
        String strUrl = "";
        // Same menuType mapping as queryAuditSealRecordGroupList, but to the URL2 endpoints. A
        // value outside 1 to 3 again leaves strUrl empty and the post still runs.
        switch (menuType) {
            case 1:// 印章
                strUrl = OARequestConst.OA_QUERY_MY_AUDIT_SEAL_COUNT_URL2;
                break;
            case 2:// 资质
                strUrl = OARequestConst.OA_QUERY_MY_AUDIT_CERTIFICATION_COUNT_URL2;
                break;
            case 3:// 外借利用
                strUrl = OARequestConst.OA_QUERY_MY_AUDIT_LEND_COUNT_URL2;
                break;
        }

        HttpComponent.postOA(strUrl, request,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String resultJson) {
                        // As above, the whole response body goes to Gson unwrapped, so
                        // StatusListModule must match the full envelope.
                        StatusListModule module = gson.fromJson(resultJson, StatusListModule.class);
                        responseModel.onSuccess(module);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // Transport failures are reported with the inherited strErrorMsg, whatever
                        // menuType was requested.
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }
}
