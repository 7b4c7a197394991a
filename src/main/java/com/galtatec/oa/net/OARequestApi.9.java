package com.galtatec.oa.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.galtatec.oa.lock.module.ProjectArchiveLackModule;
import com.galtatec.oa.module.ExamineApproveModule;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.module.SaveModInvoiceModule;
import com.galtatec.oa.qualifications.module.StampExamineModule;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.frameworklib.utils.TLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OA Api请求
 */
public class OARequestApi extends BaseRequestApi {



    /**
     * 查询待审批记录(翌掌通)
     *
     * @param pageNo
     * @param responseModel
     */
    public static void queryMyAuditPage_yizhangtong(final int pageNo, final String businessCode, final ResponseMoldel<ExamineApproveModule> responseModel) {

        // Fetches one page of pending audit records from the
        // OA_BUSINESS_AUDIT_QUERY_PAGE_YIZHANGTONG endpoint. The request body comes from the same
        // builder as queryMyAuditPage, and the decoding below matches it. Only the endpoint
        // constant differs, so any change to the code mapping has to be made in both methods.
        String content = OARequestEntityBuilder.queryMyAuditPage(pageNo, businessCode);

        HttpComponent.postOA(OARequestConst.OA_BUSINESS_AUDIT_QUERY_PAGE_YIZHANGTONG, content, new HttpResponseHandler() {

            @Override
            public void onSuccess(final String response) {
                new ResultParser(response) {

                    @Override
                    public void onSuccess(final String data) {

                        // The same raw response is parsed a second time here. The outer data
                        // argument is not used; only this inner parse's data reaches the model and
                        // the handler. Token and failure results from either parse go to the same
                        // callbacks.
                        new ResultParser(response) {

                            @Override
                            public void onSuccess(final String data) {

                                // The whole page is bound by Gson first, and the loop below only
                                // attaches typed detail objects to entries of this model. If the
                                // data string is empty, the model is null and the JSONObject
                                // constructor throws. That exception is caught and null is passed
                                // on as a success.
                                ExamineApproveModule model = gson.fromJson(data, ExamineApproveModule.class);

                                // Any JSONException, such as a missing "list", "businessInfo" or
                                // "businessCode" key, stops decorating at that entry. Entries
                                // already handled keep their modules, and the model is still
                                // delivered as a success.
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    JSONArray jsonArray = jsonObject.getJSONArray("list");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // businessInfo is read as text and decoded separately, by
                                        // the type that matches the business code. An entry with
                                        // an empty businessInfo is skipped and keeps no detail
                                        // module.
                                        String businessInfo = jsonArray.getJSONObject(i).getString("businessInfo");
                                        if (!TextUtils.isEmpty(businessInfo)) {
                                            // A non-empty businessCode argument overrides each
                                            // entry's own code, so every entry is decoded as that
                                            // one type. The per-entry "businessCode" is read only
                                            // when the argument is empty, which lets a mixed list
                                            // carry several types.
                                            String code = businessCode;
                                            if (TextUtils.isEmpty(businessCode)) { //获取不同的业务列表
                                                code = jsonArray.getJSONObject(i).getString("businessCode");
                                            }
                                            // A code with no matching case leaves the entry
                                            // without a detail module. This method does not decode
                                            // 50500, 60100 or 60200; only queryMyTotalAuditPage
                                            // does.
                                            switch (code) {
                                                case "20200":
                                                    SaveModInvoiceModule invoiceModule = new Gson().fromJson(businessInfo, SaveModInvoiceModule.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        // Entry i of the raw "list" array is matched to
                                                        // entry i of the Gson-built list, so both must stay
                                                        // in the same order. If the Gson list is shorter
                                                        // than the raw array, the extra raw entries get no
                                                        // detail module. The inner loop only ever touches
                                                        // index i.
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setInvoiceModule(invoiceModule);
                                                        }
                                                    }
                                                    break;
                                                case "20300":
                                                    SaveModExpenseModule fundApplicationModule = new Gson().fromJson(businessInfo, SaveModExpenseModule.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setModExpenseModule(fundApplicationModule);
                                                        }
                                                    }
                                                    break;
                                                case "20400":
                                                    SaveLoans2Module saveLoans2Module = new Gson().fromJson(businessInfo, SaveLoans2Module.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setSaveLoans2Module(saveLoans2Module);
                                                        }
                                                    }
                                                    break;
                                                case "40000":

                                                    // Codes 40000 and 10000 decode into the same
                                                    // ProjectFilingChild2Module type but are stored
                                                    // through different setters.
                                                    ProjectFilingChild2Module filingChild2Module = new Gson().fromJson(businessInfo, ProjectFilingChild2Module.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setFilingChild2Module(filingChild2Module);
                                                        }
                                                    }
                                                    break;

                                                //特殊处理
                                                case "10000":
                                                    // This uses the same type as code 40000 but is
                                                    // stored through setProjectModule rather than
                                                    // setFilingChild2Module. Readers of the entry must
                                                    // look in that field for this code.
                                                    ProjectFilingChild2Module projectFilingChild = new Gson().fromJson(businessInfo, ProjectFilingChild2Module.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setProjectModule(projectFilingChild);
                                                        }
                                                    }
                                                    break;
                                                case "50100":
                                                    ProjectArchiveLackModule lackModule = new Gson().fromJson(businessInfo, ProjectArchiveLackModule.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setSaveProjectArchiveLackModule(lackModule);
                                                        }
                                                    }
                                                    break;
                                                case "50200":
                                                    // Codes 50200, 50300 and 50400 all decode into
                                                    // StampExamineModule. Only the setter tells them
                                                    // apart, so the field an entry fills depends
                                                    // entirely on the case taken.
                                                    StampExamineModule projectFundsBankModule = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setSealExamineModule(projectFundsBankModule);
                                                        }
                                                    }
                                                    break;
                                                //资质借出
                                                case "50300":
                                                    StampExamineModule lendingExamineModule = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setLendingExamineModule(lendingExamineModule);
                                                        }
                                                    }
                                                    break;
                                                //资质借外
                                                case "50400":
                                                    StampExamineModule borrowingExamineModule = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setBorrowingExamineModule(borrowingExamineModule);
                                                        }
                                                    }
                                                    break;

                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    TLog.e("getMessage", "getMessage:" + e.getMessage());
                                }
                                // This call sits after the try block, so it runs whether decoding
                                // finished or stopped early on a JSONException.
                                responseModel.onSuccess(model);

                                // The full model is serialized for the log after the handler has
                                // been called, on every successful page.
                                TLog.e("getMessage", "getMessage-model:" + new Gson().toJson(model));
                            }

                            @Override
                            public void onTokenFail() {
                                // A token failure from the inner parse is forwarded unchanged.
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String message) {
                                responseModel.onFailure(errorCode, message);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        // A token failure from the outer parse is forwarded the same way as one
                        // from the inner parse.
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        responseModel.onFailure(errorCode, message);
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                // A transport-level failure passes the status code together with the shared
                // strErrorMsg text, not a server message.
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 查询待审批记录
     *
     * @param pageNo
     * @param resultHandler
     */
    public static void queryMyAuditPage(final int pageNo, final String businessCode, final ResponseMoldel<ExamineApproveModule> resultHandler) {

        // This has the same request body and decoding as queryMyAuditPage_yizhangtong and posts to
        // OA_BUSINESS_AUDIT_QUERY_PAGE_URL. Codes 50500, 60100 and 60200 are not decoded here
        // either.
        String content = OARequestEntityBuilder.queryMyAuditPage(pageNo, businessCode);

        HttpComponent.postOA(OARequestConst.OA_BUSINESS_AUDIT_QUERY_PAGE_URL, content, new HttpResponseHandler() {

            @Override
            public void onSuccess(final String response) {
                new ResultParser(response) {

                    @Override
                    public void onSuccess(final String data) {

                        // The response is parsed again here, and only this inner data is bound.
                        new ResultParser(response) {

                            @Override
                            public void onSuccess(final String data) {

                                // An empty data string yields a null model, which is still
                                // delivered through onSuccess after the caught JSONException.
                                ExamineApproveModule model = gson.fromJson(data, ExamineApproveModule.class);

                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    JSONArray jsonArray = jsonObject.getJSONArray("list");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        String businessInfo = jsonArray.getJSONObject(i).getString("businessInfo");
                                        if (!TextUtils.isEmpty(businessInfo)) {
                                            // A non-empty businessCode forces one type for all
                                            // entries; an empty one falls back to each entry's own
                                            // code.
                                            String code = businessCode;
                                            if (TextUtils.isEmpty(businessCode)) { //获取不同的业务列表
                                                code = jsonArray.getJSONObject(i).getString("businessCode");
                                            }
                                            switch (code) {
                                                case "20200":
                                                    SaveModInvoiceModule invoiceModule = new Gson().fromJson(businessInfo, SaveModInvoiceModule.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        // Raw index i and model index i must refer to the
                                                        // same record. When the model list is shorter, the
                                                        // entry is left without a module.
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setInvoiceModule(invoiceModule);
                                                        }
                                                    }
                                                    break;
                                                case "20300":
                                                    SaveModExpenseModule fundApplicationModule = new Gson().fromJson(businessInfo, SaveModExpenseModule.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setModExpenseModule(fundApplicationModule);
                                                        }
                                                    }
                                                    break;
                                                case "20400":
                                                    SaveLoans2Module saveLoans2Module = new Gson().fromJson(businessInfo, SaveLoans2Module.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setSaveLoans2Module(saveLoans2Module);
                                                        }
                                                    }
                                                    break;

                                                case "40000":
                                                    ProjectFilingChild2Module filingChild2Module = new Gson().fromJson(businessInfo, ProjectFilingChild2Module.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setFilingChild2Module(filingChild2Module);
                                                        }
                                                    }
                                                    break;
                                                //特殊处理
                                                case "10000":
                                                    // The type is shared with 40000, but the value goes
                                                    // to setProjectModule.
                                                    ProjectFilingChild2Module projectFilingChild = new Gson().fromJson(businessInfo, ProjectFilingChild2Module.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setProjectModule(projectFilingChild);
                                                        }
                                                    }
                                                    break;
                                                case "50100":
                                                    ProjectArchiveLackModule lackModule = new Gson().fromJson(businessInfo, ProjectArchiveLackModule.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setSaveProjectArchiveLackModule(lackModule);
                                                        }
                                                    }
                                                    break;
                                                case "50200":
                                                    StampExamineModule projectFundsBankModule = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setSealExamineModule(projectFundsBankModule);
                                                        }
                                                    }
                                                    break;
                                                //资质借出
                                                case "50300":
                                                    StampExamineModule lendingExamineModule = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setLendingExamineModule(lendingExamineModule);
                                                        }
                                                    }
                                                    break;
                                                //资质借外
                                                case "50400":
                                                    StampExamineModule borrowingExamineModule = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setBorrowingExamineModule(borrowingExamineModule);
                                                        }
                                                    }
                                                    break;

                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    TLog.e("getMessage", "getMessage:" + e.getMessage());
                                }
                                // The handler is reached even when decoding stopped on a
                                // JSONException, so some entries may lack their detail module.
                                resultHandler.onSuccess(model);

                                TLog.e("getMessage", "getMessage-model:" + new Gson().toJson(model));
                            }

                            @Override
                            public void onTokenFail() {
                                resultHandler.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String message) {
                                resultHandler.onFailure(errorCode, message);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        resultHandler.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        resultHandler.onFailure(errorCode, message);
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                resultHandler.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 我的审批数量
     *
     * @param pageNo
     * @param resultHandler
     */
    public static void queryMyAuditLoanCount(final int pageNo, final String businessCode, final ResponseMoldel<Integer> resultHandler) {

        // This reuses the page request body, so pageNo and businessCode are also sent to the count
        // endpoint. The result is delivered as an Integer.
        String content = OARequestEntityBuilder.queryMyAuditPage(pageNo, businessCode);

        HttpComponent.postOA(OARequestConst.OA_BUSINESS_AUDIT_LOAN_COUNT_URL, content, new HttpResponseHandler() {

            @Override
            public void onSuccess(final String response) {
                // The raw response is logged on every HTTP success, before it is parsed.
                Log.i(">>>>>", "onSuccess: " + response);
                new ResultParser(response) {

                    @Override
                    public void onSuccess(final String data) {
                        // data must be a plain decimal integer string. Empty or non-numeric data
                        // makes Integer.valueOf throw NumberFormatException, and nothing in this
                        // method catches it.
                        resultHandler.onSuccess(Integer.valueOf(data));
                    }

                    // On a token failure the handler receives no callback at all.
                    @Override
                    public void onTokenFail() {

                    }

                    // Business failures are dropped too. In that case the caller gets neither
                    // onSuccess nor onFailure; only a transport failure reaches onFailure.
                    @Override
                    public void onFail(int errorCode, String message) {

                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                // Transport failures report the status code with the shared strErrorMsg text.
                resultHandler.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 我的审批
     *
     * @param pageNo        当前页码
     * @param businessCode  业务code
     * @param resultHandler
     */
    public static void queryMyTotalAuditPage(final int pageNo, final String businessCode, final ResponseMoldel<ExamineApproveModule> resultHandler) {

        // Fetches one page from OA_BUSINESS_AUDIT_MY_TOTAL_PAGE_URL with the same request body as
        // the pending-list methods. It decodes every code those methods handle, plus 50500, 60100
        // and 60200.
        String content = OARequestEntityBuilder.queryMyAuditPage(pageNo, businessCode);

        HttpComponent.postOA(OARequestConst.OA_BUSINESS_AUDIT_MY_TOTAL_PAGE_URL, content, new HttpResponseHandler() {

            @Override
            public void onSuccess(final String response) {
                new ResultParser(response) {

                    @Override
                    public void onSuccess(final String data) {

                        // The inner parse of the same response supplies the data that is bound;
                        // the outer data argument is ignored.
                        new ResultParser(response) {

                            @Override
                            public void onSuccess(final String data) {

                                // An empty data string leaves this null, and null is still
                                // delivered as a success.
                                ExamineApproveModule model = gson.fromJson(data, ExamineApproveModule.class);

                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    JSONArray jsonArray = jsonObject.getJSONArray("list");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        String businessInfo = jsonArray.getJSONObject(i).getString("businessInfo");
                                        if (!TextUtils.isEmpty(businessInfo)) {
                                            // A non-empty businessCode argument decides the type
                                            // for every entry. The per-entry code is used only
                                            // when the argument is empty.
                                            String code = businessCode;
                                            if (TextUtils.isEmpty(businessCode)) { //获取不同的业务列表
                                                code = jsonArray.getJSONObject(i).getString("businessCode");
                                            }
                                            switch (code) {
                                                case "20200":
                                                    SaveModInvoiceModule invoiceModule = new Gson().fromJson(businessInfo, SaveModInvoiceModule.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        // Raw array index and model list index must line up.
                                                        // A model list shorter than the raw array leaves the
                                                        // extra entries undecorated.
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setInvoiceModule(invoiceModule);
                                                        }
                                                    }
                                                    break;
                                                case "20300":
                                                    SaveModExpenseModule fundApplicationModule = new Gson().fromJson(businessInfo, SaveModExpenseModule.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setModExpenseModule(fundApplicationModule);
                                                        }
                                                    }
                                                    break;
                                                case "20400":
                                                    SaveLoans2Module saveLoans2Module = new Gson().fromJson(businessInfo, SaveLoans2Module.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setSaveLoans2Module(saveLoans2Module);
                                                        }
                                                    }
                                                    break;
                                                case "40000":

                                                    ProjectFilingChild2Module filingChild2Module = new Gson().fromJson(businessInfo, ProjectFilingChild2Module.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setFilingChild2Module(filingChild2Module);
                                                        }
                                                    }
                                                    break;
                                                //特殊处理
                                                case "10000":
                                                    // The type is the same as 40000, but the value is
                                                    // stored through setProjectModule.
                                                    ProjectFilingChild2Module projectFilingChild = new Gson().fromJson(businessInfo, ProjectFilingChild2Module.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setProjectModule(projectFilingChild);
                                                        }
                                                    }
                                                    break;
                                                case "50100":
                                                    ProjectArchiveLackModule lackModule = new Gson().fromJson(businessInfo, ProjectArchiveLackModule.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setSaveProjectArchiveLackModule(lackModule);
                                                        }
                                                    }
                                                    break;
                                                case "50200":
                                                    // Codes 50200 to 60200 all decode into
                                                    // StampExamineModule, and each goes through its own
                                                    // setter.
                                                    StampExamineModule projectFundsBankModule = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setSealExamineModule(projectFundsBankModule);
                                                        }
                                                    }
                                                    break;
                                                //资质借出
                                                case "50300":
                                                    StampExamineModule lendingExamineModule = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setLendingExamineModule(lendingExamineModule);
                                                        }
                                                    }
                                                    break;
                                                //资质借外
                                                case "50400":
                                                    StampExamineModule borrowingExamineModule = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setBorrowingExamineModule(borrowingExamineModule);
                                                        }
                                                    }
                                                    break;


                                                // Codes 50500, 60100 and 60200 are decoded only in
                                                // this method. The same list fetched through the
                                                // other two methods leaves these entries without a
                                                // detail module.
                                                case "50500":
                                                    StampExamineModule fundModule = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setFundModule(fundModule);
                                                        }
                                                    }
                                                    break;
                                                case "60100":
                                                    StampExamineModule adjustment = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setAdjustmentAccounts(adjustment);
                                                        }
                                                    }
                                                    break;

                                                case "60200": //退款
                                                    StampExamineModule refund = new Gson().fromJson(businessInfo, StampExamineModule.class);
                                                    for (int j = 0; j < model.getList().size(); j++) {
                                                        if (i == j) {
                                                            ExamineApproveModule.ExamineChildList examineList = model.getList().get(j);
                                                            examineList.setRefund(refund);
                                                        }
                                                    }
                                                    break;

                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    TLog.e("getMessage", "getMessage:" + e.getMessage());
                                }
                                // Delivered whether or not every entry was decorated, because a
                                // JSONException ends the loop early.
                                resultHandler.onSuccess(model);

                                // The model is logged after the handler returns.
                                TLog.e("getMessage", "getMessage-model:" + new Gson().toJson(model));
                            }

                            @Override
                            public void onTokenFail() {
                                resultHandler.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String message) {
                                resultHandler.onFailure(errorCode, message);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        resultHandler.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        resultHandler.onFailure(errorCode, message);
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                // Transport failures pass the status code with strErrorMsg.
                resultHandler.onFailure(statusCode, strErrorMsg);
            }
        });
    }


}
