package com.galtatec.oa.net;

import android.text.TextUtils;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry points for the OA audit record queries. Each one posts a body built by
 * OARequestEntityBuilder. It then turns every row's businessInfo text into a typed module chosen
 * by business code, and attaches that module to the row at the same index in the Gson-parsed
 * result.
 */
public class OARequestApi extends BaseRequestApi {


    /**
     * 印章审核记录查询
     * @param page
     * @param type 7-印章审核记录；8-证书审核记录；9-借出审核记录
     * @param applyType 申请状态
     * @param sealType 印章类型
     * @param keyword 关键字
     * @param response
     */
    public static void queryMySealAuditRecordPage(final int page,final int type, String applyType, String sealType, String keyword, final ResponseMoldel<ExamineApproveModule> response) {
        // The body carries page, applyType, sealType and keyword. The type argument is not sent in
        // the body; it only chooses the endpoint below.
        String entityString = OARequestEntityBuilder.queryMySealAuditRecordPage(page,applyType,sealType,keyword);
        // Only type 7, 8 or 9 selects an endpoint. Any other value leaves url as the empty string
        // when the post is made.
        String url="";
        switch (type){
            case 7:
                url = OARequestConst.OA_SEAL_AUDIT_RECORD_PAGE_URL;
                break;
            case 8:
                url = OARequestConst.OA_CERTIFICATION_AUDIT_RECORD_PAGE_URL;
                break;
            case 9:
                url=OARequestConst.OA_LEND_AUDIT_RECORD_PAGE_URL;
                break;

        }
        // Each path ends in exactly one call on response: onSuccess with the parsed module,
        // onFailure with a code and message, or onTokenFail.
        HttpComponent.postOA(url, entityString, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String json) {
                // This outer parser's own result is never read. Its failure callbacks forward
                // envelope errors, and its onSuccess only starts a second parser.
                new ResultParser(json) {
                    @Override
                    public void onSuccess(String result) {
                        // The second parser starts again from the raw json, not from the outer
                        // result. Its callbacks are the ones that deliver data.
                        new ResultParser(json){
                            @Override
                            public void onSuccess(String result) {
                                // The whole page is mapped here first, so the rows exist before
                                // their business modules are attached below. If the JSON pass
                                // fails, this object is still delivered without those modules.
                                final ExamineApproveModule examineApproveModule= gson.fromJson(result,ExamineApproveModule.class);
                                try {
                                    JSONObject jsonObject=new JSONObject(result);
                                    // A missing "list" key throws JSONException, so no row gets a
                                    // business module. The module parsed above is still passed to
                                    // response.
                                    JSONArray jsonArray=jsonObject.getJSONArray("list");
                                    // Rows of the raw array and rows of getList() are matched by
                                    // position, so both must be in the same order. For example,
                                    // with three rows where row 1 has businessCode "20200",
                                    // getList().get(1) receives the parsed SaveModInvoiceModule.
                                    for(int i=0;i<jsonArray.length();i++){
                                        // getString throws if a row has no businessInfo key. The
                                        // catch below then ends the loop, so earlier rows keep
                                        // their modules and later rows get none.
                                        String businessInfo = jsonArray.getJSONObject(i).getString("businessInfo");
                                        // Rows with empty businessInfo get no business module.
                                        // Without braces this if guards only the switch, which is
                                        // the rest of the loop body.
                                        if (!TextUtils.isEmpty(businessInfo))
                                        switch (jsonArray.getJSONObject(i).getString("businessCode")){
                                            case "10000":
                                                ProjectFilingChild2Module projectFilingChild2Module=new Gson().fromJson(businessInfo,ProjectFilingChild2Module.class);
                                                // The inner loop acts only when j equals i, so it
                                                // sets row i alone. If getList() has fewer rows than
                                                // the raw array, the extra raw rows are dropped
                                                // without an index error. getList() must not be null
                                                // once the raw array has rows.
                                                for(int j=0;j<examineApproveModule.getList().size();j++){
                                                    if(i==j){
                                                        examineApproveModule.getList().get(j).setProjectModule(projectFilingChild2Module);
                                                    }
                                                }
                                                break;
                                            case "20200":
                                                SaveModInvoiceModule saveModInvoiceModule = new Gson().fromJson(businessInfo,SaveModInvoiceModule.class);
                                                for (int j=0;j<examineApproveModule.getList().size();j++){
                                                    if (i == j){
                                                        examineApproveModule.getList().get(j).setInvoiceModule(saveModInvoiceModule);
                                                    }
                                                }
                                                break;
                                            case "20300":
                                                    SaveModExpenseModule saveModExpenseModule = new Gson().fromJson(businessInfo,SaveModExpenseModule.class);
                                                    for (int j=0;j<examineApproveModule.getList().size();j++){
                                                        if (i == j){
                                                            examineApproveModule.getList().get(j).setModExpenseModule(saveModExpenseModule);
                                                        }
                                                    }
                                                break;
                                            case "20400":
                                                SaveLoans2Module saveLoans2Module = new Gson().fromJson(businessInfo,SaveLoans2Module.class);
                                                for (int j=0;j<examineApproveModule.getList().size();j++){
                                                    if (i == j){
                                                        examineApproveModule.getList().get(j).setSaveLoans2Module(saveLoans2Module);
                                                    }
                                                }
                                                break;
                                            // 40000 parses the same class as 10000 but goes to
                                            // setFilingChild2Module instead of setProjectModule.
                                            case "40000":
                                                    ProjectFilingChild2Module child2Module=new Gson().fromJson(businessInfo,ProjectFilingChild2Module.class);
                                                    for(int j=0;j<examineApproveModule.getList().size();j++){
                                                        if(i==j){
                                                            examineApproveModule.getList().get(j).setFilingChild2Module(child2Module);
                                                        }
                                                    }
                                                break;
                                            // Codes 50200 to 50500 all parse into
                                            // StampExamineModule. The code only decides which
                                            // setter receives it, so a new code needs both a class
                                            // and a setter.
                                            case "50200":
                                                    StampExamineModule stampExamineModule=new Gson().fromJson(businessInfo,StampExamineModule.class);
                                                    for(int j=0;j<examineApproveModule.getList().size();j++){
                                                        if(i==j){
                                                            examineApproveModule.getList().get(j).setSealExamineModule(stampExamineModule);
                                                        }
                                                    }
                                                break;
                                            case "50300":
                                                    StampExamineModule stampExamineModules=new Gson().fromJson(businessInfo,StampExamineModule.class);
                                                    for(int j=0;j<examineApproveModule.getList().size();j++){
                                                        if(i==j){
                                                            examineApproveModule.getList().get(j).setLendingExamineModule(stampExamineModules);
                                                        }
                                                    }
                                                break;
                                            case "50400":
                                                    StampExamineModule stampExamineModule1=new Gson().fromJson(businessInfo,StampExamineModule.class);
                                                    for(int j=0;j<examineApproveModule.getList().size();j++){
                                                        if(i==j){
                                                            examineApproveModule.getList().get(j).setBorrowingExamineModule(stampExamineModule1);
                                                        }
                                                    }
                                                break;
                                            case "50500":
                                                    StampExamineModule fundModule=new Gson().fromJson(businessInfo,StampExamineModule.class);
                                                    for(int j=0;j<examineApproveModule.getList().size();j++){
                                                        if(i==j){
                                                            examineApproveModule.getList().get(j).setFundModule(fundModule);
                                                        }
                                                    }
                                                break;

                                        }
                                    }
                                } catch (JSONException e) {
                                    // Only JSONException is caught here. An exception thrown by
                                    // Gson while parsing businessInfo is not handled by this
                                    // block.
                                    e.printStackTrace();
                                }
                                // This runs even after a caught JSONException, with modules
                                // attached to every row before the failing one.
                                response.onSuccess(examineApproveModule);
                            }

                            @Override
                            public void onTokenFail() {
                                // Token failure is forwarded as its own callback, never as
                                // onFailure.
                                response.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                response.onFailure(errorCode, errorMsg);
                            }
                        };

                    }

                    @Override
                    public void onTokenFail() {
                        response.onTokenFail();
                    }


                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        response.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                // On a transport failure only the HTTP status is known, so the message passed on
                // is strErrorMsg.
                response.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 我的作为所有类型项目总记录查询
     * @param page
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param businessCode 业务类型编码
     * @param handleStatus 审核状态
     * @param keyword 查询关键字
     * @param response
     */
    public static void queryMyAuditTotalRecordPage(final int page, String startTime, String endTime, final String businessCode, String handleStatus, String keyword, final ResponseMoldel<ExamineApproveModule> response) {
        // This follows the same flow as queryMySealAuditRecordPage, but with one fixed endpoint
        // and three more codes: 50100, 60100 and 60200.
        String entityString = OARequestEntityBuilder.queryMyAuditTotalRecordPage(page,startTime,endTime,businessCode,handleStatus,keyword);
        HttpComponent.postOA(OARequestConst.OA_BUSINESS_AUDIT_MY_TOTAL_RECORD_PAGE_URL, entityString, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String json) {
                new ResultParser(json) {
                    @Override
                    public void onSuccess(String result) {
                        new ResultParser(json){
                            @Override
                            public void onSuccess(String result) {
                                final ExamineApproveModule examineApproveModule= gson.fromJson(result,ExamineApproveModule.class);
                                try {
                                    JSONObject jsonObject=new JSONObject(result);
                                    JSONArray jsonArray=jsonObject.getJSONArray("list");
                                    for(int i=0;i<jsonArray.length();i++){
                                        String businessInfo = jsonArray.getJSONObject(i).getString("businessInfo");
                                        if (!TextUtils.isEmpty(businessInfo)){
                                            String code = "";
                                            // A non-empty businessCode argument overrides every
                                            // row's own code, so all rows are parsed as that one
                                            // type. For example, a filter of "20300" parses every
                                            // non-empty businessInfo as SaveModExpenseModule. An
                                            // empty filter falls back to each row's businessCode.
                                            if (TextUtils.isEmpty(businessCode)){
                                                code = jsonArray.getJSONObject(i).getString("businessCode");
                                            }
                                            else {
                                                code = businessCode;
                                            }
                                            switch (code){
                                                case "10000":
                                                    ProjectFilingChild2Module projectFilingChild2Module=new Gson().fromJson(businessInfo,ProjectFilingChild2Module.class);
                                                    for(int j=0;j<examineApproveModule.getList().size();j++){
                                                        if(i==j){
                                                            examineApproveModule.getList().get(j).setProjectModule(projectFilingChild2Module);
                                                        }
                                                    }
                                                    break;
                                                case "20200":
                                                    SaveModInvoiceModule saveModInvoiceModule = new Gson().fromJson(businessInfo,SaveModInvoiceModule.class);
                                                    for (int j=0;j<examineApproveModule.getList().size();j++){
                                                        if (i == j){
                                                            examineApproveModule.getList().get(j).setInvoiceModule(saveModInvoiceModule);
                                                        }
                                                    }
                                                    break;
                                                case "20300":
                                                    SaveModExpenseModule saveModExpenseModule = new Gson().fromJson(businessInfo,SaveModExpenseModule.class);
                                                    for (int j=0;j<examineApproveModule.getList().size();j++){
                                                        if (i == j){
                                                            examineApproveModule.getList().get(j).setModExpenseModule(saveModExpenseModule);
                                                        }
                                                    }
                                                    break;
                                                case "20400":
                                                    SaveLoans2Module saveLoans2Module = new Gson().fromJson(businessInfo,SaveLoans2Module.class);
                                                    for (int j=0;j<examineApproveModule.getList().size();j++){
                                                        if (i == j){
                                                            examineApproveModule.getList().get(j).setSaveLoans2Module(saveLoans2Module);
                                                        }
                                                    }
                                                    break;
                                                case "40000":
                                                    ProjectFilingChild2Module child2Module=new Gson().fromJson(businessInfo,ProjectFilingChild2Module.class);
                                                    for(int j=0;j<examineApproveModule.getList().size();j++){
                                                        if(i==j){
                                                            examineApproveModule.getList().get(j).setFilingChild2Module(child2Module);
                                                        }
                                                    }
                                                    break;
                                                // 50100 is the only code that parses
                                                // ProjectArchiveLackModule.
                                                case "50100":
                                                    ProjectArchiveLackModule projectArchiveLackModule=new Gson().fromJson(businessInfo,ProjectArchiveLackModule.class);
                                                    for(int j=0;j<examineApproveModule.getList().size();j++){
                                                        if(i==j){
                                                            examineApproveModule.getList().get(j).setSaveProjectArchiveLackModule(projectArchiveLackModule);
                                                        }
                                                    }
                                                    break;
                                                case "50200":
                                                    StampExamineModule stampExamineModule=new Gson().fromJson(businessInfo,StampExamineModule.class);
                                                    for(int j=0;j<examineApproveModule.getList().size();j++){
                                                        if(i==j){
                                                            examineApproveModule.getList().get(j).setSealExamineModule(stampExamineModule);
                                                        }
                                                    }
                                                    break;
                                                case "50300":
                                                    StampExamineModule stampExamineModules=new Gson().fromJson(businessInfo,StampExamineModule.class);
                                                    for(int j=0;j<examineApproveModule.getList().size();j++){
                                                        if(i==j){
                                                            examineApproveModule.getList().get(j).setLendingExamineModule(stampExamineModules);
                                                        }
                                                    }
                                                    break;
                                                case "50400":
                                                    StampExamineModule stampExamineModule1=new Gson().fromJson(businessInfo,StampExamineModule.class);
                                                    for(int j=0;j<examineApproveModule.getList().size();j++){
                                                        if(i==j){
                                                            examineApproveModule.getList().get(j).setBorrowingExamineModule(stampExamineModule1);
                                                        }
                                                    }
                                                    break;
                                                case "50500":
                                                    StampExamineModule fundModule=new Gson().fromJson(businessInfo,StampExamineModule.class);
                                                    for(int j=0;j<examineApproveModule.getList().size();j++){
                                                        if(i==j){
                                                            examineApproveModule.getList().get(j).setFundModule(fundModule);
                                                        }
                                                    }
                                                    break;
                                                // 60100 and 60200 also reuse StampExamineModule and
                                                // differ only in which setter receives it.
                                                case "60100":
                                                    StampExamineModule adjust =new Gson().fromJson(businessInfo,StampExamineModule.class);
                                                    for(int j=0;j<examineApproveModule.getList().size();j++){
                                                        if(i==j){
                                                            examineApproveModule.getList().get(j).setAdjustmentAccounts(adjust);
                                                        }
                                                    }
                                                    break;
                                                case "60200":
                                                    StampExamineModule refunds =new Gson().fromJson(businessInfo,StampExamineModule.class);
                                                    for(int j=0;j<examineApproveModule.getList().size();j++){
                                                        if(i==j){
                                                            examineApproveModule.getList().get(j).setRefund(refunds);
                                                        }
                                                    }
                                                    break;
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    // Only JSONException is caught. Rows after the failing one
                                    // keep no business module.
                                    e.printStackTrace();
                                }
                                // The result is delivered whether or not the JSON pass finished.
                                response.onSuccess(examineApproveModule);
                            }

                            @Override
                            public void onTokenFail() {
                                response.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                response.onFailure(errorCode, errorMsg);
                            }
                        };

                    }

                    @Override
                    public void onTokenFail() {
                        response.onTokenFail();
                    }


                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        response.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                response.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 所有审核类型综合查询
     * @param page
     * @param type 查询类型
     * @param keyword 搜索关键字
     * @param response
     */
    public static void searchAudit(int page, String type, String keyword, final ResponseMoldel<ExamineApproveModule> response) {
        // This follows the same flow as queryMyAuditTotalRecordPage. Here the search type plays
        // the role of the business code filter.
        String entityString = OARequestEntityBuilder.searchAudit(page,type,keyword);
        HttpComponent.postOA(OARequestConst.OA_BUSINESS_AUDIT_SEARCH_PAGE_URL, entityString, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String json) {
                new ResultParser(json) {
                    @Override
                    public void onSuccess(String result) {
                        new ResultParser(json){
                            @Override
                            public void onSuccess(String result) {
                                final ExamineApproveModule examineApproveModule = gson.fromJson(result,ExamineApproveModule.class);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                                    for (int i=0;i<jsonArray.length();i++){
                                        String businessInfo =jsonArray.getJSONObject(i).getString("businessInfo");
                                        if (!TextUtils.isEmpty(businessInfo)){
                                            String businessCode = "";
                                            // A non-empty type is used as the business code of
                                            // every row. An empty type uses each row's own
                                            // businessCode.
                                            if (TextUtils.isEmpty(type)){
                                                businessCode = jsonArray.getJSONObject(i).getString("businessCode");
                                            }
                                            else {
                                                businessCode = type;
                                            }
                                            switch (businessCode){
                                                case "10000":
                                                    ProjectFilingChild2Module projectFilingChild2Module=new Gson().fromJson(businessInfo,ProjectFilingChild2Module.class);
                                                    for(int j=0;j<examineApproveModule.getList().size();j++){
                                                        if(i==j){
                                                            examineApproveModule.getList().get(j).setProjectModule(projectFilingChild2Module);
                                                        }
                                                    }
                                                    break;
                                                case "20200":
                                                    SaveModInvoiceModule saveModInvoiceModule = new Gson().fromJson(businessInfo,SaveModInvoiceModule.class);
                                                    for (int j=0;j<examineApproveModule.getList().size();j++){
                                                        if (i == j){
                                                            examineApproveModule.getList().get(j).setInvoiceModule(saveModInvoiceModule);
                                                        }
                                                    }
                                                    break;
                                                case "20300":
                                                    SaveModExpenseModule saveModExpenseModule = new Gson().fromJson(businessInfo,SaveModExpenseModule.class);
                                                    for (int j=0;j<examineApproveModule.getList().size();j++){
                                                        if (i == j){
                                                            examineApproveModule.getList().get(j).setModExpenseModule(saveModExpenseModule);
                                                        }
                                                    }
                                                    break;
                                                case "20400":
                                                    SaveLoans2Module saveLoans2Module = new Gson().fromJson(businessInfo,SaveLoans2Module.class);
                                                    for (int j=0;j<examineApproveModule.getList().size();j++){
                                                        if (i == j){
                                                            examineApproveModule.getList().get(j).setSaveLoans2Module(saveLoans2Module);
                                                        }
                                                    }
                                                    break;
                                                case "40000":
                                                    ProjectFilingChild2Module child2Module=new Gson().fromJson(businessInfo,ProjectFilingChild2Module.class);
                                                    for(int j=0;j<examineApproveModule.getList().size();j++){
                                                        if(i==j){
                                                            examineApproveModule.getList().get(j).setFilingChild2Module(child2Module);
                                                        }
                                                    }
                                                    break;
                                                case "50100":
                                                    ProjectArchiveLackModule projectArchiveLackModule=new Gson().fromJson(businessInfo,ProjectArchiveLackModule.class);
                                                    for(int j=0;j<examineApproveModule.getList().size();j++){
                                                        if(i==j){
                                                            examineApproveModule.getList().get(j).setSaveProjectArchiveLackModule(projectArchiveLackModule);
                                                        }
                                                    }
                                                    break;
                                                case "50200":
                                                    StampExamineModule stampExamineModule=new Gson().fromJson(businessInfo,StampExamineModule.class);
                                                    for(int j=0;j<examineApproveModule.getList().size();j++){
                                                        if(i==j){
                                                            examineApproveModule.getList().get(j).setSealExamineModule(stampExamineModule);
                                                        }
                                                    }
                                                    break;
                                                case "50300":
                                                    StampExamineModule stampExamineModules=new Gson().fromJson(businessInfo,StampExamineModule.class);
                                                    for(int j=0;j<examineApproveModule.getList().size();j++){
                                                        if(i==j){
                                                            examineApproveModule.getList().get(j).setLendingExamineModule(stampExamineModules);
                                                        }
                                                    }
                                                    break;
                                                case "50400":
                                                    StampExamineModule stampExamineModule1=new Gson().fromJson(businessInfo,StampExamineModule.class);
                                                    for(int j=0;j<examineApproveModule.getList().size();j++){
                                                        if(i==j){
                                                            examineApproveModule.getList().get(j).setBorrowingExamineModule(stampExamineModule1);
                                                        }
                                                    }
                                                    break;
                                                case "50500":
                                                    StampExamineModule fundModule=new Gson().fromJson(businessInfo,StampExamineModule.class);
                                                    for(int j=0;j<examineApproveModule.getList().size();j++){
                                                        if(i==j){
                                                            examineApproveModule.getList().get(j).setFundModule(fundModule);
                                                        }
                                                    }
                                                    break;
                                                case "60100":
                                                    StampExamineModule adjust =new Gson().fromJson(businessInfo,StampExamineModule.class);
                                                    for(int j=0;j<examineApproveModule.getList().size();j++){
                                                        if(i==j){
                                                            examineApproveModule.getList().get(j).setAdjustmentAccounts(adjust);
                                                        }
                                                    }
                                                    break;
                                                case "60200":
                                                    StampExamineModule refunds =new Gson().fromJson(businessInfo,StampExamineModule.class);
                                                    for(int j=0;j<examineApproveModule.getList().size();j++){
                                                        if(i==j){
                                                            examineApproveModule.getList().get(j).setRefund(refunds);
                                                        }
                                                    }
                                                    break;
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The result is delivered even after a caught JSONException, with
                                // modules attached up to the failing row.
                                response.onSuccess(examineApproveModule);
                            }

                            @Override
                            public void onTokenFail() {
                                response.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                response.onFailure(errorCode, errorMsg);
                            }
                        };

                    }

                    @Override
                    public void onTokenFail() {
                        response.onTokenFail();
                    }


                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        response.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                response.onFailure(statusCode, strErrorMsg);
            }
        });
    }

}
