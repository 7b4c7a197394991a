package com.galtatec.oa.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.utils.ListToString;
import com.galtatec.oa.module.BankAccountTotalModule;
import com.galtatec.oa.module.ChooseProjectByNameModule;
import com.galtatec.oa.module.DepartmentModuleList;
import com.galtatec.oa.module.HomeProjectListFridgeModule;
import com.galtatec.oa.module.HomeProjectListModule;
import com.galtatec.oa.module.HomeProjectNoticeModule;
import com.galtatec.oa.module.ProjectFilingChild2Module;
import com.galtatec.oa.module.ProjectFilingChildModule;
import com.galtatec.oa.module.ResultNum;
import com.galtatec.oa.module.ResultStringNum;
import com.galtatec.oa.module.ResultUserOaNum;
import com.galtatec.oa.module.SaveEndProjectModule;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import java.util.HashMap;
import java.util.List;
import com.google.gson.reflect.TypeToken;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.ProjectContractAdd;
import com.galtatec.oa.module.ProjectRequestParent;
import com.galtatec.oa.module.ResultSearchOaNum;
import com.galtatec.oa.module.SetAreaListModule;
import com.galtatec.oa.module.SetProjectCountModule;
import com.galtatec.oa.module.StatusListModule;
import com.galtatec.common.module.AuditRuleUserModule;
import com.galtatec.common.module.CommonProjectListModule;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.oa.module.FridgeListModule;
import com.galtatec.oa.module.ProjectRequest;
import com.galtatec.oa.module.GetProjectCountModule;
import com.galtatec.oa.module.MarketDevelopmentFeeModule;
import com.galtatec.oa.module.ResultBeanModule;
import com.galtatec.oa.module.ResultBoolean;
import com.galtatec.oa.loans.bean.SaveLoansListModule;
import com.galtatec.oa.module.ClaimedAccountModule;
import com.galtatec.oa.module.ClaimedListModule;
import com.galtatec.oa.module.SaveModExpenseParentModule;
import com.galtatec.oa.module.SaveModInvoiceParentModule;
import com.galtatec.oa.module.StatusResultModule;
import com.galtatec.oa.module.SubmitAuditProject;
import com.galtatec.oa.refund.model.ApplyRefundIncomeModel;
import com.galtatec.oa.refund.model.RefundDetailByClaimIdModel;
import com.galtatec.oa.refund.model.RefundRecordListModel;
import com.galtatec.oa.module.ClaimedList2Module;
import com.galtatec.oa.module.LastExpenseByTreatUser;
import com.galtatec.oa.module.ModExpenseItemTypeTreeModule;
import com.galtatec.oa.module.ProjectNumModule;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.module.SaveTicketLoanModule;
import com.galtatec.oa.module.SetClaimIncome;
import android.util.Log;
import android.widget.Toast;
import com.galtatec.oa.invoice.module.SaveModInvoice;
import com.galtatec.oa.module.MeetingAttachment;
import com.galtatec.oa.module.PhoneBookModule;
import com.galtatec.oa.module.PhoneBookModule1;
import com.galtatec.oa.module.PhoneBookModule2;
import com.galtatec.oa.module.PhoneBookTopModule;
import com.galtatec.oa.module.SaveMeetingAttachment;
import com.galtatec.oa.reimbursement.module.SortTypeModel;
import com.torsarex.app.userlib.UserPreferences;
import com.galtatec.oa.loans.bean.DefaultUserCompanyDeptPostModule;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.galtatec.oa.module.CompanyListByNameModule;
import com.galtatec.oa.module.LoanCollectionModule;
import com.galtatec.oa.module.SaveModInvoiceModule;
import com.galtatec.oa.module.YizhangtongCountModule;
import com.galtatec.oa.lock.module.ProjectArchiveLackModule;
import com.galtatec.oa.module.ExamineApproveModule;
import com.galtatec.oa.qualifications.module.StampExamineModule;
import com.torsarex.app.frameworklib.utils.TLog;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.galtatec.oa.module.AuditUser;
import com.galtatec.common.module.ClientModule;
import com.galtatec.oa.module.AreaListModule;
import com.galtatec.oa.archive.module.MyDepArchiveGroupCountListModule;
import com.galtatec.oa.archive.module.SetFilingModule;
import com.galtatec.oa.archive.module.SetMyDepArchiveGroupCountListModule;
import com.galtatec.oa.module.ResultPermissionsModule;
import com.galtatec.oa.module.ResultStringListNum;
import com.galtatec.oa.module.ReticketItemModule;
import com.galtatec.oa.module.StrategicConferenceModule;
import com.galtatec.oa.module.SysDictByCodeSingleModule;
import com.torsarex.app.component.pop1.LikeTopUpDownDataBean;
import com.galtatec.oa.archive.module.ArchiveListChildModule;
import com.galtatec.oa.archive.module.ArchiveListModule;
import com.galtatec.oa.archive.module.GetAssertArchiveUserModule;
import com.galtatec.oa.archive.module.GetAssertArchiveUserTelsModule;
import com.galtatec.oa.archive.module.SetArchiveListModule;
import com.galtatec.oa.archive.module.SetPhoneAssertModule;
import com.galtatec.oa.lock.module.SaveProjectArchiveLackModule;
import com.galtatec.oa.module.FridgeResultListModule;
import com.galtatec.oa.module.InvoiceAmountTextModule;
import com.galtatec.oa.module.InvoiceGetListModulePage;
import com.galtatec.oa.module.param.Conditions;
import com.galtatec.oa.module.param.InvoiceGetListParam;
import com.galtatec.oa.module.param.InvoiceGetListParam2;
import com.torsarex.app.component.pop1.FridgePopWinItemModule;
import java.lang.reflect.Type;

/**
 * Static wrappers over HttpComponent.postOA, one per OA endpoint, each reporting to the caller's
 * ResponseMoldel. Two reply styles are used. Some methods hand the whole body straight to Gson.
 * Others pass it through ResultParser, whose onSuccess, onTokenFail and onFail are forwarded to
 * the caller unchanged. Only the ResultParser methods can ever call the caller's onTokenFail.
 */
public class OARequestApi extends BaseRequestApi {

    /**
     * 获取首页的数据列表
     */
    public static void getMenuListByUser(final ResponseMoldel<HomeProjectListModule> responseModel) {
        // Builds the body with getMenuListByUser, the same one isCurrentDay sends. The reply is
        // read as a whole body, so the caller never gets onTokenFail from this method.
        String jsonen = OARequestEntityBuilder.getMenuListByUser();
        HttpComponent.postOA(OARequestConst.OA_HOME_LIST_URL, jsonen, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                // Gson returns null for an empty body, so onSuccess can receive null. A body that
                // does not match the type throws from here and does not reach onFailure.
                HomeProjectListModule response = gson.fromJson(result, HomeProjectListModule.class);
                responseModel.onSuccess(response);
            }

            @Override
            public void onFailure(int statusCode) {
                // Transport failures carry the status code together with the shared strErrorMsg.
                // Server-side messages only reach the caller through ResultParser.onFail in the
                // other methods.
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * 获取部门列表
     */
    public static void remotePerformanceDepartmentList2(final ResponseMoldel<DepartmentModuleList> responseModel) {
        // This endpoint takes no request fields, so the body comes from getNotParams.
        String jsonen = OARequestEntityBuilder.getNotParams();
        HttpComponent.postOA(OARequestConst.REMOTE_PERFORMANCE_DEPARTMENT_LIST2, jsonen, new HttpResponseHandler() {

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String responseData) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String responseData) {
                                DepartmentModuleList response = gson.fromJson(responseData, DepartmentModuleList.class);
                                responseModel.onSuccess(response);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                responseModel.onFailure(errorCode, errorMsg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * 是否是当天
     */
    public static void isCurrentDay(final ResponseMoldel<String> responseModel) {
        // Sends the same request body as getMenuListByUser.
        String jsonen = OARequestEntityBuilder.getMenuListByUser();
        HttpComponent.postOA(OARequestConst.OA_IS_CURRENT_DAY, jsonen, new HttpResponseHandler() {

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String responseData) {
                        // The data string is passed on with no Gson step, so the caller must
                        // interpret its format.
                        responseModel.onSuccess(responseData);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * 分页查询系统公告列表
     */
    public static void getInfoPageList(final ResponseMoldel<HomeProjectNoticeModule> responseModel) {
        // Uses the same request body as getInfoPageListNum and moduleUserCheckCount.
        String jsonen = OARequestEntityBuilder.getInfoPageList();
        HttpComponent.postOA(OARequestConst.OA_HOME_NOTICE_PAGE_URL, jsonen, new HttpResponseHandler() {

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String responseData) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String responseData) {
                                HomeProjectNoticeModule response = gson.fromJson(responseData, HomeProjectNoticeModule.class);
                                responseModel.onSuccess(response);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                responseModel.onFailure(errorCode, errorMsg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * 查询系统公告数量
     */
    public static void getInfoPageListNum(final ResponseMoldel<ResultStringNum> responseModel) {
        // The count reply is read as a whole body, unlike the notice list above. A token error
        // therefore arrives as a ResultStringNum, not as onTokenFail.
        String jsonen = OARequestEntityBuilder.getInfoPageList();
        HttpComponent.postOA(OARequestConst.OA_HOME_NOTICE_PAGE_NUM_URL, jsonen, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                // An empty body gives null here, and the null is passed to onSuccess as it is.
                ResultStringNum response = gson.fromJson(result, ResultStringNum.class);
                responseModel.onSuccess(response);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    //待办
    public static void queryMyAuditTodoPage(final ResponseMoldel<HomeProjectNoticeModule> responseModel) {
        // The to-do list needs no request fields, yet it is parsed into the same
        // HomeProjectNoticeModule type as the notice list.
        String jsonen = OARequestEntityBuilder.getNotParams();
        HttpComponent.postOA(OARequestConst.OA_HOME_AUDIT_TODO_PAGE_URL, jsonen, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String responseData) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String responseData) {
                                HomeProjectNoticeModule response = gson.fromJson(responseData, HomeProjectNoticeModule.class);
                                responseModel.onSuccess(response);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                responseModel.onFailure(errorCode, errorMsg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * OA 首页模块列表审核条数
     */
    public static void moduleUserCheckCount(final ResponseMoldel<HashMap<String, String>> responseModel) {
        // Uses the same request body as the notice list.
        String jsonen = OARequestEntityBuilder.getInfoPageList();
        HttpComponent.postOA(OARequestConst.OA_HOME_MODULE_CHECK_COUNT_URL, jsonen, new HttpResponseHandler() {

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String responseData) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String responseData) {
                                // The reply is parsed into a raw HashMap, so Gson picks each
                                // value's type from the JSON. Numbers arrive as Double and nested
                                // objects as maps, whatever the String type parameter on the
                                // callback says.
                                HashMap response = gson.fromJson(responseData, HashMap.class);
                                responseModel.onSuccess(response);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                responseModel.onFailure(errorCode, errorMsg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * 查询银行账户汇总
     */
    public static void getBankAccountTotal(final ResponseMoldel<BankAccountTotalModule> responseModel) {
        // Takes no request fields, so getNotParams builds the body.
        String jsonen = OARequestEntityBuilder.getNotParams();
        HttpComponent.postOA(OARequestConst.OA_HOME_BANK_ACCOUNT_TOTAL_URL, jsonen, new HttpResponseHandler() {

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String responseData) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String responseData) {
                                BankAccountTotalModule response = gson.fromJson(responseData, BankAccountTotalModule.class);
                                responseModel.onSuccess(response);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                responseModel.onFailure(errorCode, errorMsg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * 结束项目
     */
    public static void endProject(SaveEndProjectModule paramsModule, final ResponseMoldel<ResultNum> responseModel) {
        // The module is serialized as given. A plain new Gson() leaves out null fields, so any
        // field the caller did not set is absent from the request, not sent as null.
        HttpComponent.postOA(OARequestConst.SAVE_END_PROJECT_URL, new Gson().toJson(paramsModule), new HttpResponseHandler() {

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String responseData) {
                        // ResultNum is read from the parsed data part here. getProjectCount and
                        // getProjectCount2 read their ResultNum from the whole body instead.
                        ResultNum response = gson.fromJson(responseData, ResultNum.class);
                        responseModel.onSuccess(response);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }



    /**
     * 查询项目不同状态的数量
     */
    public static void queryProjectStatusCountList(final ResponseMoldel<HomeProjectListFridgeModule> responseModel) {
        String jsonen = OARequestEntityBuilder.getNotParams();
        // This is the only endpoint in this class taken from OARequestConstFridge. Its reply is
        // read as a whole body.
        HttpComponent.postOA(OARequestConstFridge.PROJECT_STATUS_COUNT_LIST, jsonen, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                HomeProjectListFridgeModule response = gson.fromJson(result, HomeProjectListFridgeModule.class);
                responseModel.onSuccess(response);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * 归档预警
     */
    public static void getFilingsWarnCount(String url, final ResponseMoldel<HomeProjectListModule.ListBean> responseModel) {
        // The caller chooses the endpoint, so whatever that URL returns must fit
        // HomeProjectListModule.ListBean.
        String jsonen = OARequestEntityBuilder.getNotParams();
        HttpComponent.postOA(url, jsonen, new HttpResponseHandler() {

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String responseData) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String responseData) {
                                HomeProjectListModule.ListBean response = gson.fromJson(responseData, HomeProjectListModule.ListBean.class);
                                responseModel.onSuccess(response);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                responseModel.onFailure(errorCode, errorMsg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }




    /**
     * 查询项目数量归档列表
     */
    public static void queryProjectStatusReadCountList(final ResponseMoldel<HomeProjectListModule> responseModel) {
        // Reads the whole body, whereas queryProjectCount reads the same module type from the
        // parsed data part.
        String jsonen = OARequestEntityBuilder.getNotParams();
        HttpComponent.postOA(OARequestConst.PROJECT_STATUS_READ_COUNT_LIST, jsonen, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                HomeProjectListModule response = gson.fromJson(result, HomeProjectListModule.class);
                responseModel.onSuccess(response);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * 查询新的项目数量归档列表
     */
    public static void queryProjectCount(final ResponseMoldel<HomeProjectListModule> responseModel) {
        String jsonen = OARequestEntityBuilder.getNotParams();
        HttpComponent.postOA(OARequestConst.PROJECT_COUNT_LIST_SECOND, jsonen, new HttpResponseHandler() {

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String responseData) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String responseData) {
                                HomeProjectListModule response = gson.fromJson(responseData, HomeProjectListModule.class);
                                responseModel.onSuccess(response);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                responseModel.onFailure(errorCode, errorMsg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }



    /**
     * 查询项目数量归档列表
     */
    public static void queryProjectDateCountList(int statistics, String projectStatus, List<String> depIds, final ResponseMoldel<HomeProjectListModule> responseModel) {
        OARequestEntityBuilder.getProjectDateReadCountList2(projectStatus, depIds);

        // The request body is built from this module, not from the builder call above. Unlike
        // queryProjectDateReadCountList, this one also sends statistics.
        ProjectFilingChildModule paramsModule = new ProjectFilingChildModule();
        paramsModule.setProjectStatus(projectStatus);
        paramsModule.setDepIds(depIds);
        paramsModule.setStatistics(statistics);

        // Reads the reply as a whole body, so token errors never reach onTokenFail.
        HttpComponent.postOA(OARequestConst.PROJECT_STATUS_COUNT_LIST_SECOND, new Gson().toJson(paramsModule), new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                HomeProjectListModule response = gson.fromJson(result, HomeProjectListModule.class);
                responseModel.onSuccess(response);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * 查询项目数量归档列表   有过滤
     */
    public static void queryProjectDateReadCountList(String projectStatus, List<String> depIds, final ResponseMoldel<HomeProjectListModule> responseModel) {
        OARequestEntityBuilder.getProjectDateReadCountList2(projectStatus, depIds);

        // Sends the same fields as queryProjectDateCountList, minus statistics, to a different
        // endpoint.
        ProjectFilingChildModule paramsModule = new ProjectFilingChildModule();
        paramsModule.setProjectStatus(projectStatus);
        paramsModule.setDepIds(depIds);

        HttpComponent.postOA(OARequestConst.PROJECT_STATUS_READ_COUNT_LIST_SECOND, new Gson().toJson(paramsModule), new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                HomeProjectListModule response = gson.fromJson(result, HomeProjectListModule.class);
                responseModel.onSuccess(response);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * 新的项目 归档次数  bean
     */
    public static void getProjectCount2(ResultUserOaNum paramsModule, final ResponseMoldel<ResultNum> responseModel) {
        // ResultUserOaNum is serialized as given, with null fields left out. It goes to the same
        // PROJECT_COUNT endpoint that getProjectCount uses with a time and status body.
        HttpComponent.postOA(OARequestConst.PROJECT_COUNT, new Gson().toJson(paramsModule), new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                ResultNum response = gson.fromJson(result, ResultNum.class);
                responseModel.onSuccess(response);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * 查询项目归档次数
     */
    public static void getProjectCount(String time, String projectStatus, final ResponseMoldel<ResultNum> responseModel) {
        // The body is built from time and projectStatus. Both are passed on unchanged, with no
        // check for null or empty.
        String jsonen = OARequestEntityBuilder.getProjectCount(time, projectStatus);

        HttpComponent.postOA(OARequestConst.PROJECT_COUNT, jsonen, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                ResultNum response = gson.fromJson(result, ResultNum.class);
                responseModel.onSuccess(response);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * 新的项目  主项目查询项目归档详情
     */
    public static void getMajorProjectById(String projectId, final ResponseMoldel<ProjectFilingChild2Module> responseModel) {
        // projectId goes to the builder unchanged, with no check for null or empty.
        String jsonen = OARequestEntityBuilder.getMajorProjectById(projectId);
        HttpComponent.postOA(OARequestConst.GET_MAJOR_PROJECT_ID, jsonen, new HttpResponseHandler() {

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String responseData) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String responseData) {
                                ProjectFilingChild2Module response = gson.fromJson(responseData, ProjectFilingChild2Module.class);
                                responseModel.onSuccess(response);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                responseModel.onFailure(errorCode, errorMsg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }



    /**
     * 搜索页面   分页查询可选项目列表
     */
    public static void queryChooseProjectPageList(int pageNum, String chooseCode, List<String> depIds, final ResponseMoldel<ProjectFilingChildModule> responseModel) {
        OARequestEntityBuilder.queryChooseProjectPageList(pageNum, chooseCode);
        // The module below is what gets sent. Page size is fixed at 20 and pageNum is passed
        // through as given. For example, if pages start at 1, pageNum 3 asks for items 41 to 60.
        ProjectFilingChildModule paramsModule = new ProjectFilingChildModule();
        paramsModule.setPageNum(pageNum);
        paramsModule.setPageSize(20);
        paramsModule.setChooseCode(chooseCode);
        // Department ids come from the caller here. chooseProjectByName reads them from
        // preferences instead.
        paramsModule.setDepIds(depIds);
        HttpComponent.postOA(OARequestConst.PROJECT_CHOOSE_PAGE_LIST, new Gson().toJson(paramsModule), new HttpResponseHandler() {

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String responseData) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String responseData) {
                                ProjectFilingChildModule response = gson.fromJson(responseData, ProjectFilingChildModule.class);
                                responseModel.onSuccess(response);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                responseModel.onFailure(errorCode, errorMsg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    //根据项目名称查询项目字典表
    public static void chooseProjectByName(int pageNum, String projectType, String projectName, String projectId, String chooseCode, final ResponseMoldel<ProjectFilingChildModule> responseModel) {
        ChooseProjectByNameModule paramsModule = new ChooseProjectByNameModule();
        paramsModule.setPageNum(pageNum);
        paramsModule.setPageSize(20);
        // projectType is sent as chooseType and projectName as chooseKey.
        paramsModule.setChooseType(projectType);
        paramsModule.setChooseKey(projectName);
        paramsModule.setChooseCode(chooseCode);
        // The user's saved OA department ids are split on commas, so a stored "12,15" is sent as
        // ["12", "15"].
        List<String> list = ListToString.stringToList(CommonPreferencesUtils.getOADepId(), ",");
        paramsModule.setUserDepIds(list);

        // For a null or empty projectId, parentId stays unset and Gson omits it. The request then
        // carries no parentId at all.
        if (!TextUtils.isEmpty(projectId)) {
            paramsModule.setParentId(projectId);
        }
        OARequestEntityBuilder.chooseProjectByName(pageNum, projectType, projectName, projectId, chooseCode);
        // Page size is fixed at 20, matching queryChooseProjectPageList, so both searches page the
        // same way.
        HttpComponent.postOA(OARequestConst.PROJECT_CHOOSE_PROJECT_NAME_LIST, new Gson().toJson(paramsModule), new HttpResponseHandler() {

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String responseData) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String responseData) {
                                ProjectFilingChildModule response = gson.fromJson(responseData, ProjectFilingChildModule.class);
                                responseModel.onSuccess(response);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                responseModel.onFailure(errorCode, errorMsg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /*
     * Static helpers that post OA project, contract, and status requests and pass
     * the parsed results or failures to a caller-supplied response model.
     */


    /**
     * 按统计部门搜索项目
     * @param pageNum
     * @param data 关键字
     * @param searchEmployee 请求地址
     * @param taskChooseSort 部门 id 列表
     * @param currentPage
     * @param responseModel
     */
    public static void searchProjectByStatisticsDep(final int pageNum, String data, String searchEmployee,
                                                    List<String> taskChooseSort, int currentPage, final ResponseMoldel<ProjectFilingChildModule> responseModel) {
        OARequestEntityBuilder.searchProject(pageNum, data);
        ResultSearchOaNum searchOaNum = new ResultSearchOaNum();
        searchOaNum.setDepIds(taskChooseSort);
        searchOaNum.setKeywords(data);
        // pageNum is sent as a decimal string, so 3 becomes "3". The page size is fixed at 20.
        searchOaNum.setPageNum(pageNum + "");
        searchOaNum.setPageSize("20");
        // The endpoint comes from the caller through searchEmployee, and the body is the JSON form
        // of searchOaNum.
        HttpComponent.postOA(searchEmployee, new Gson().toJson(searchOaNum), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data2) {
                        // The outer parser only gates the call. On success, a second parser reads
                        // the same raw response again. The data from this second pass, not data2,
                        // is what gets deserialized. A failure or token failure from either pass
                        // reaches the caller through the matching callback.
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // Gson throws on a payload that is not valid JSON. Such an error
                                // is raised inside this callback and is not turned into onFailure.
                                ProjectFilingChildModule projectFilingChildModule = gson.fromJson(data, ProjectFilingChildModule.class);
                                responseModel.onSuccess(projectFilingChildModule);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                responseModel.onFailure(errorCode, errorMsg);
                            }
                        };
                    }

                    // Token failures are kept apart from other failures so the caller can react to
                    // them separately from an error code.
                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int httpCode) {
                // On a transport failure the HTTP status code is paired with strErrorMsg inherited
                // from BaseRequestApi. Every HTTP error carries the same message text, so callers
                // must tell them apart by code.
                responseModel.onFailure(httpCode, strErrorMsg);
            }
        });
    }


    /**
     * 按统计部门搜索提示词
     * @param data 关键字
     * @param searchEmployee 请求地址
     * @param responseModel
     */
    public static void searchProjectByStatisticsDepPrompt(String data, String searchEmployee,
                                                               List<String> taskChooseSort, int currentPage, final ResponseMoldel<List<String>> responseModel) {
        ResultSearchOaNum searchOaNum = new ResultSearchOaNum();
        searchOaNum.setDepIds(taskChooseSort);
        searchOaNum.setKeywords(data);
        // The prompt list always asks for page 1 with up to 100 entries. Suggestions past the
        // hundredth are never requested.
        searchOaNum.setPageNum("1");
        searchOaNum.setPageSize("100");
        // The endpoint comes from the caller, and the department ids passed in are sent unchanged.
        HttpComponent.postOA(searchEmployee, new Gson().toJson(searchOaNum), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data2) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // A TypeToken is needed because a plain class literal cannot carry
                                // the element type. The payload must be a JSON array of strings.
                                List<String> strings = new Gson().fromJson(data, new TypeToken<List<String>>() {}.getType());
                                responseModel.onSuccess(strings);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                responseModel.onFailure(errorCode, errorMsg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int httpCode) {
                responseModel.onFailure(httpCode, strErrorMsg);
            }
        });
    }


    /**
     * 搜索
     * @param pageNum
     * @param data
     * @param searchEmployee 请求地址
     * @param currentPage 为 6、9、10 时按当前用户部门过滤
     * @param responseModel
     */
    public static void searchProject(final int pageNum, String data, String searchEmployee,
                                     int currentPage, final ResponseMoldel<ProjectFilingChildModule> responseModel) {
        ResultSearchOaNum searchOaNum = new ResultSearchOaNum();
        // Only pages 6, 9 and 10 limit the search to the stored departments. On any other page
        // depIds stays null and Gson omits it, so the request carries no department filter.
        if (currentPage == 6 || currentPage == 9 || currentPage == 10) {
            // The stored department ids are split on commas, so "12,15" becomes ["12", "15"].
            List<String> depIds = ListToString.stringToList(CommonPreferencesUtils.getOADepId(), ",");
            searchOaNum.setDepIds(depIds);
        }
        searchOaNum.setKeywords(data);
        searchOaNum.setPageNum(pageNum + "");
        searchOaNum.setPageSize("20");
        // The body is the JSON of searchOaNum, with depIds present only for the three filtered
        // pages.
        HttpComponent.postOA(searchEmployee, new Gson().toJson(searchOaNum), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data2) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                ProjectFilingChildModule projectFilingChildModule = gson.fromJson(data, ProjectFilingChildModule.class);
                                responseModel.onSuccess(projectFilingChildModule);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                responseModel.onFailure(errorCode, errorMsg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int httpCode) {
                responseModel.onFailure(httpCode, strErrorMsg);
            }
        });
    }


    /**
     * 分页项目列表
     *
     * @param pageNum
     * @param projectStatus
     * @param responseModel
     */
    @Deprecated
    public static void queryProjectPageList3(final int pageNum, String projectStatus, List<String> depIds, String dateCode, String startDate, String endDate,
                                             final ResponseMoldel<ProjectFilingChildModule> responseModel) {
        // Every filter, including the date range, is copied into the request as given, with page
        // fields as strings.
        ResultUserOaNum searchOaNum = new ResultUserOaNum();
        searchOaNum.setPageNum(pageNum + "");
        searchOaNum.setPageSize("20");
        searchOaNum.setProjectStatus(projectStatus);
        searchOaNum.setDepIds(depIds);
        searchOaNum.setDateCode(dateCode);
        searchOaNum.setStartDate(startDate);
        searchOaNum.setEndDate(endDate);
        // Posts to the same endpoint as queryProjectPageList and queryProjectPageList4.
        HttpComponent.postOA(OARequestConst.PROJECT_PAGE_LIST, new Gson().toJson(searchOaNum), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data2) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                ProjectFilingChildModule projectFilingChildModule = gson.fromJson(data, ProjectFilingChildModule.class);
                                responseModel.onSuccess(projectFilingChildModule);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                responseModel.onFailure(errorCode, errorMsg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int httpCode) {
                responseModel.onFailure(httpCode, strErrorMsg);
            }
        });
    }


    /**
     * 分页项目列表
     *
     * @param pageNum
     * @param projectStatus
     * @param statistics 为 1 时按统计查询，否则按 depId 查询
     * @param responseModel
     */
    public static void queryProjectPageList4(final int pageNum, String projectStatus, String depId, List<String> depIds,
                                             String dateCode, String startDate, String endDate, int statistics, String projectItem,
                                             String isContractReceive, String isExternalPartner,
                                             final ResponseMoldel<ProjectFilingChildModule> responseModel) {
        // This variant posts a ProjectFilingChildModule with numeric page fields. The deprecated
        // variant posts ResultUserOaNum with string page fields. Both go to PROJECT_PAGE_LIST.
        ProjectFilingChildModule searchOaNum = new ProjectFilingChildModule();
        searchOaNum.setPageNum(pageNum);
        // A fixed page size of 20 means page 3 covers items 41 to 60.
        searchOaNum.setPageSize(20);
        searchOaNum.setDateCode(dateCode);
        searchOaNum.setProjectStatus(projectStatus);
        searchOaNum.setDepIds(depIds);
        searchOaNum.setIsContractReceive(isContractReceive);
        searchOaNum.setIsExternalPartner(isExternalPartner);
        // statistics and depId exclude each other. A value of 1 sends only the statistics flag.
        // Any other value sends only depId and leaves statistics unset. depIds is set in both
        // cases.
        if (statistics == 1) {
            searchOaNum.setStatistics(statistics);
        } else {
            searchOaNum.setDepId(depId);
        }
        // An empty or null projectItem becomes null. Gson leaves null fields out of the JSON by
        // default, so the field is dropped instead of being posted as an empty string.
        if (TextUtils.isEmpty(projectItem)) {
            searchOaNum.setProjectItem(null);
        } else {
            searchOaNum.setProjectItem(projectItem);
        }
        // The result is parsed the same way as in the other page list calls.
        HttpComponent.postOA(OARequestConst.PROJECT_PAGE_LIST, new Gson().toJson(searchOaNum), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data2) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                ProjectFilingChildModule projectFilingChildModule = gson.fromJson(data, ProjectFilingChildModule.class);
                                responseModel.onSuccess(projectFilingChildModule);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                responseModel.onFailure(errorCode, errorMsg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int httpCode) {
                responseModel.onFailure(httpCode, strErrorMsg);
            }
        });
    }


    /**
     * 获取当前项目数量
     *
     * @param responseModel
     */

    public static void getProjectCount3(String isExternalPartner, String isContractReceive, String projectStatus, String depId, List<String> depIds,
                                        String dateCode, String startDate, String endDate, int statistics, String projectItem,
                                        final ResponseMoldel<ResultStringNum> responseModel) {
        // Builds the same filters as queryProjectPageList4 without paging fields and posts them to
        // the count endpoint.
        ProjectFilingChildModule searchOaNum = new ProjectFilingChildModule();
        searchOaNum.setIsExternalPartner(isExternalPartner);
        searchOaNum.setIsContractReceive(isContractReceive);
        searchOaNum.setDateCode(dateCode);
        searchOaNum.setProjectStatus(projectStatus);
        searchOaNum.setDepIds(depIds);
        // Same exclusive rule as the page list: 1 sends only the statistics flag, anything else
        // sends only depId.
        if (statistics == 1) {
            searchOaNum.setStatistics(statistics);
        } else {
            searchOaNum.setDepId(depId);
        }
        // Empty or null projectItem is sent as null so the field is left out of the JSON.
        if (TextUtils.isEmpty(projectItem)) {
            searchOaNum.setProjectItem(null);
        } else {
            searchOaNum.setProjectItem(projectItem);
        }
        // HTTP failures still go to onFailure with strErrorMsg.
        HttpComponent.postOA(OARequestConst.PROJECT_GET_COUNT_PAGE_LIST, new Gson().toJson(searchOaNum), new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                // The count endpoint's body goes to gson as is, with no ResultParser pass. This
                // call therefore never reports onTokenFail. Any body returned with a successful
                // HTTP status is handed over as a ResultStringNum rather than routed to onFailure.
                ResultStringNum data2 = gson.fromJson(data, ResultStringNum.class);
                responseModel.onSuccess(data2);
            }

            @Override
            public void onFailure(int httpCode) {
                responseModel.onFailure(httpCode, strErrorMsg);
            }
        });
    }


    /**
     * 分页项目列表
     *
     * @param pageNum
     * @param projectStatus
     * @param isExternalPartner
     * @param responseModel
     */
    public static void queryProjectPageList(final int pageNum, String projectStatus, String dateCode, String startDate, String endDate,
                                            String isExternalPartner, String isContractReceive, String budgetStatus, String projectItem, final ResponseMoldel<ProjectFilingChildModule> responseModel) {

        // The body is a JSON string built by OARequestEntityBuilder. The argument after
        // budgetStatus is fixed at 0 here and cannot be set by callers.
        String entity = OARequestEntityBuilder.queryProjectPageList(pageNum, projectStatus, dateCode, startDate, endDate,
                isExternalPartner, isContractReceive, budgetStatus, 0, projectItem);
        HttpComponent.postOA(OARequestConst.PROJECT_PAGE_LIST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data2) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                ProjectFilingChildModule projectFilingChildModule = gson.fromJson(data, ProjectFilingChildModule.class);
                                responseModel.onSuccess(projectFilingChildModule);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                responseModel.onFailure(errorCode, errorMsg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int httpCode) {
                responseModel.onFailure(httpCode, strErrorMsg);
            }
        });
    }


    /**
     * 分页项目列表2
     *
     * @param pageNum
     * @param projectStatus
     * @param isExternalPartner
     * @param responseModel
     */
    public static void queryProjectPageList2(final int pageNum, String projectStatus, String dateCode, String startDate, String endDate,
                                             String isExternalPartner, String isContractReceive, List<String> depIds, final ResponseMoldel<ProjectFilingChildModule> responseModel) {

        // Unlike queryProjectPageList, this builder returns a SetProjectCountModule that is
        // serialized here and posted to PROJECT_PAGE_LIST2.
        SetProjectCountModule entity = OARequestEntityBuilder.queryProjectPageList2(pageNum, projectStatus, dateCode, startDate, endDate,
                isExternalPartner, isContractReceive, depIds);
        HttpComponent.postOA(OARequestConst.PROJECT_PAGE_LIST2, new Gson().toJson(entity), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data2) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                ProjectFilingChildModule projectFilingChildModule = gson.fromJson(data, ProjectFilingChildModule.class);
                                responseModel.onSuccess(projectFilingChildModule);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                responseModel.onFailure(errorCode, errorMsg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int httpCode) {
                responseModel.onFailure(httpCode, strErrorMsg);
            }
        });
    }


    /**
     * 获取专业化服务项目列表
     *
     * @param pageNum
     * @param responseModel
     */
    public static void queryRequirementProjectPageList(final int pageNum, String lackType, String contactUserName,
                                                       List<String> cooperationTelNos, String contactUnitName, String contactUserProductline,
                                                       String contactUserDepartment, List<SetAreaListModule> provinceList,
                                                       String contactExpertDepartment, final ResponseMoldel<ProjectFilingChildModule> responseModel) {
        // Page fields are strings here as well, for example page 2 with size "20".
        SetProjectCountModule setProjectCountModule = new SetProjectCountModule();
        setProjectCountModule.setPageNum(pageNum + "");
        setProjectCountModule.setPageSize("20");
        setProjectCountModule.setLackType(lackType);
        setProjectCountModule.setContactUserName(contactUserName);
        setProjectCountModule.setCooperationTelNos(cooperationTelNos);
        setProjectCountModule.setContactUnitName(contactUnitName);
        setProjectCountModule.setContactUserProductline(contactUserProductline);
        setProjectCountModule.setContactUserDepartment(contactUserDepartment);
        setProjectCountModule.setProvinceList(provinceList);
        // The same province list is sent under two fields, provinceList and contactArea.
        setProjectCountModule.setContactArea(provinceList);
        setProjectCountModule.setContactExpertDepartment(contactExpertDepartment);
        // Posts to PROJECT_PAGE_LIST3, and the result is parsed in the same two passes as the
        // other list calls.
        HttpComponent.postOA(OARequestConst.PROJECT_PAGE_LIST3, new Gson().toJson(setProjectCountModule), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data2) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                ProjectFilingChildModule projectFilingChildModule = gson.fromJson(data, ProjectFilingChildModule.class);
                                responseModel.onSuccess(projectFilingChildModule);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                responseModel.onFailure(errorCode, errorMsg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int httpCode) {
                responseModel.onFailure(httpCode, strErrorMsg);
            }
        });
    }


    /**
     * 获取专业化服务项目详情
     *
     * @param id
     * @param responseModel
     */
    public static void getMajorProjectInfoById(String id, final ResponseMoldel<ProjectRequestParent> responseModel) {
        // Both detail lookups build their body with OARequestEntityBuilder.giveUp(id). They differ
        // only in the endpoint they post to and share the ProjectRequestParent result type.
        String entity = OARequestEntityBuilder.giveUp(id);
        HttpComponent.postOA(OARequestConst.GET_MAJOR_PROJECT_INFO_BY_ID_ID, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data2) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // A payload that does not match ProjectRequestParent field names
                                // leaves those fields at their defaults.
                                ProjectRequestParent projectFilingChildModule = gson.fromJson(data, ProjectRequestParent.class);
                                responseModel.onSuccess(projectFilingChildModule);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                responseModel.onFailure(errorCode, errorMsg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int httpCode) {
                responseModel.onFailure(httpCode, strErrorMsg);
            }
        });
    }


    /**
     * 获取项目详情
     *
     * @param id
     * @param responseModel
     */
    public static void getProjectInfoById(String id, final ResponseMoldel<ProjectRequestParent> responseModel) {
        // Same body as getMajorProjectInfoById, posted to the plain project detail endpoint.
        String entity = OARequestEntityBuilder.giveUp(id);
        HttpComponent.postOA(OARequestConst.GET_PROJECT_INFO_BY_ID_ID, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data2) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                ProjectRequestParent projectFilingChildModule = gson.fromJson(data, ProjectRequestParent.class);
                                responseModel.onSuccess(projectFilingChildModule);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                responseModel.onFailure(errorCode, errorMsg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int httpCode) {
                responseModel.onFailure(httpCode, strErrorMsg);
            }
        });
    }


    /**
     * 查询合同
     *
     * @param id
     * @param responseModel
     */
    public static void getStatusContract(String id, final ResponseMoldel<ProjectContractAdd> responseModel) {
        // The body comes from getDetailById, and the response is deserialized as a
        // ProjectContractAdd.
        String entity = OARequestEntityBuilder.getDetailById(id);
        HttpComponent.postOA(OARequestConst.GET_STATUS_CONTRACT, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data2) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // Field names in the payload must match ProjectContractAdd for the
                                // values to be filled in.
                                ProjectContractAdd parent = gson.fromJson(data, ProjectContractAdd.class);
                                responseModel.onSuccess(parent);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                responseModel.onFailure(errorCode, errorMsg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int httpCode) {
                responseModel.onFailure(httpCode, strErrorMsg);
            }
        });
    }


    /**
     * 更新合同
     *
     * @param id
     * @param responseModel
     */
    public static void getStatusUpdateContract(String id, String codeList, String orderModel, String signFile,
                                                 Attachment file,
                                               final ResponseMoldel<Boolean> responseModel) {
        // The body is built from the id, the code list, the order model, the sign file and the
        // attachment. The caller gets back only the boolean result.
        String entity = OARequestEntityBuilder.getUpdateContract(id, codeList, orderModel, signFile, file);
        HttpComponent.postOA(OARequestConst.GET_STATUS_UPDATE_CONTRACT, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data2) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                // Boolean.parseBoolean gives true only for "true" in any letter
                                // case. Any other payload, including null, reaches the caller as
                                // false rather than as a failure.
                                boolean abc = Boolean.parseBoolean(data);
                                responseModel.onSuccess(abc);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                responseModel.onFailure(errorCode, errorMsg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int httpCode) {
                responseModel.onFailure(httpCode, strErrorMsg);
            }
        });
    }


    /**
     * 获取用户业务排行
     *
     * @param type
     * @param page
     * @param rows
     * @param responseModel
     */

    public static void topUserBusiness(int type, int page, int rows,
                                             final ResponseMoldel<String> responseModel) {
        // type, page and rows are passed straight to the builder without checks.
        String entry = OARequestEntityBuilder.topUserBusiness(type, page, rows);
        HttpComponent.postOA(OARequestConst.GET_TOP_USER_BUSINESS, entry, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Only one parser pass runs here. The data string goes to the caller
                        // unparsed, and the caller must decode it.
                        responseModel.onSuccess(data);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int httpCode) {
                responseModel.onFailure(httpCode, strErrorMsg);
            }
        });
    }


    /**
     * 获取业务排行
     *
     * @param start
     * @param end
     * @param quantity
     * @param responseModel
     */

    public static void topBusiness(String start, String end, int quantity, final ResponseMoldel<String> responseModel) {
        // start, end and quantity are passed straight to the builder without checks.
        String entry = OARequestEntityBuilder.topBusiness(start, end, quantity);
        HttpComponent.postOA(OARequestConst.GET_TOP_BUSINESS, entry, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // As in topUserBusiness, the caller receives the raw data string after a
                        // single parser pass.
                        responseModel.onSuccess(data);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }
                };
            }

            @Override
            public void onFailure(int httpCode) {
                responseModel.onFailure(httpCode, strErrorMsg);
            }
        });
    }


    /**
     * 获取审批列表状态
     * @param keyword
     * @param userId
     * @param responseModel
     */
    public static void getStatusList(String keyword, String userId, String responseModel2, String earlywarningContractIdList,
                                     String status, String startDate, String endDate,
                                     final ResponseMoldel<StatusListModule> responseModel) {
        // All filter values go to the builder as strings, including the contract id list.
        String entry = OARequestEntityBuilder.getStatusList(keyword, userId, responseModel2, earlywarningContractIdList, status, startDate, endDate);
        HttpComponent.postOA(OARequestConst.GET_STATUS_LIST_ONE, entry, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // As with the count call, the whole response is deserialized without ResultParser.
                // Token problems and business error codes are not split out from success here.
                StatusListModule statusListModule = gson.fromJson(response, StatusListModule.class);
                responseModel.onSuccess(statusListModule);
            }

            @Override
            public void onFailure(int httpCode) {
                responseModel.onFailure(httpCode, strErrorMsg);
            }
        });
    }

    /**
     * Every method here builds one request body, posts it to an OA endpoint through
     * HttpComponent.postOA and reports back only through the ResponseMoldel callback. Nothing is
     * returned. gson and strErrorMsg are not declared in this file and come from BaseRequestApi.
     */


    /**
     * 查询项目冰箱列表
     *
     * @param account          用户名称
     * @param curProjectNumber 当前项目编号
     * @param projectStartTime 项目开始时间
     * @param projectEndTime   项目结束时间
     * @param projectName      项目名称
     * @param pageNo           当前页数
     * @param pageSize         当前条数
     */
    public static void queryProjectTitleStatusCountFridgeList(final String account, final String curProjectNumber, final String projectStartTime, final String projectEndTime, final String projectName, final String pageNo, final String pageSize, final ResponseMoldel<FridgeListModule> responseModel) {
        // pageNo and pageSize travel as Strings exactly as given. Nothing here parses or
        // range-checks them, so "0", an empty string or null reach the builder unchanged.
        String statusList2 = OARequestEntityBuilder.getStatusList(account, curProjectNumber, projectStartTime, projectEndTime, projectName, pageNo, pageSize);
        HttpComponent.postOA(OARequestConstFridge.OA_QUERY_PROJECT_TITLE_STATUS_COUNT_FRIDGE, statusList2, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // The whole body goes to Gson without ResultParser, so any status the server
                // writes into the body still arrives through onSuccess, and the caller must check
                // it. An empty body yields a null module. Malformed JSON throws
                // JsonSyntaxException here, and nothing in this handler catches it, so the caller
                // then hears neither onSuccess nor onFailure.
                FridgeListModule module = gson.fromJson(response, FridgeListModule.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int errorCode) {
                // Transport failures hand over the shared strErrorMsg rather than a message for
                // this request. errorCode is the only request-specific value the caller gets.
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * 获取项目列表
     */
    public static void getStatusList2(final String account, final String curProjectNumber, final String projectStartTime, final String projectEndTime, final String projectName, final ResponseMoldel<StatusListModule> responseModel) {
        // No paging arguments go into this body, unlike the other status list calls, so the reply
        // covers whatever the endpoint returns without a page window.
        String statusList2 = OARequestEntityBuilder.getStatusList2(account, curProjectNumber, projectStartTime, projectEndTime, projectName);
        HttpComponent.postOA(OARequestConst.GET_STATUS_LIST_TWO, statusList2, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                StatusListModule module = gson.fromJson(response, StatusListModule.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }



    /**
     * 获取现金项目列表
     */
    public static void getStatusList3(final String account, final String statu, final String projectStartTime, final String projectEndTime, final String projectName, final String pageNo, final String pageSize, final ResponseMoldel<StatusListModule> responseModel) {
        String statusList2 = OARequestEntityBuilder.getStatusList3(account, statu, projectStartTime, projectEndTime, projectName, pageNo, pageSize);
        HttpComponent.postOA(OARequestConst.GET_STATUS_LIST_THIRD, statusList2, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                StatusListModule module = gson.fromJson(response, StatusListModule.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * 获取项目列表(不带参数页面)
     */
    public static void getStatusList4(final String account, final String statu, final String projectStartTime, final String projectEndTime, final String projectName, final String pageNo, final String pageSize, final ResponseMoldel<StatusListModule> responseModel) {
        String statusList2 = OARequestEntityBuilder.getStatusList4(account, statu, projectStartTime, projectEndTime, projectName, pageNo, pageSize);
        HttpComponent.postOA(OARequestConst.GET_STATUS_LIST_FOUR, statusList2, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                StatusListModule module = gson.fromJson(response, StatusListModule.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }



    /**
     * 获取已办事项列表
     */
    public static void getStatusList5(final String account, final String statu, final String projectStartTime, final String projectEndTime, final String projectName, final String pageNo, final String pageSize, final ResponseMoldel<StatusListModule> responseModel) {
        String statusList5 = OARequestEntityBuilder.getStatusList5(account, statu, projectStartTime, projectEndTime, projectName, pageNo, pageSize);
        HttpComponent.postOA(OARequestConst.GET_STATUS_LIST_FIVE, statusList5, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                StatusListModule module = gson.fromJson(response, StatusListModule.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }



    /**
     * 获取预核算经营池项目列表
     */
    public static void getStatusList6(final String account, final String statu, final String projectStartTime, final String projectEndTime, final String projectName, final String pageNo, final String pageSize, final ResponseMoldel<StatusListModule> responseModel) {
        String statusList6 = OARequestEntityBuilder.getStatusList6(account, statu, projectStartTime, projectEndTime, projectName, pageNo, pageSize);
        HttpComponent.postOA(OARequestConst.GET_STATUS_LIST_SIX, statusList6, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                StatusListModule module = gson.fromJson(response, StatusListModule.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }



    /**
     * Posts to the same endpoint as getStatusList6, but the body is SetProjectCountModule
     * serialized field by field. Its field names become the JSON keys, so renaming a field changes
     * the request. The local module inside onSuccess hides this parameter.
     */
    public static void getStatusList61(final SetProjectCountModule module, final ResponseMoldel<StatusListModule> responseModel) {
        String json = new Gson().toJson(module);
        HttpComponent.postOA(OARequestConst.GET_STATUS_LIST_SIX, json, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                StatusListModule module = gson.fromJson(response, StatusListModule.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }



    /**
     * 获取我的事项列表
     */
    public static void getStatusList51(final SetProjectCountModule module, final ResponseMoldel<StatusListModule> responseModel) {
        // Same endpoint as getStatusList5, with the body taken from the module's fields instead of
        // the entity builder. Both forms must stay acceptable to that endpoint.
        String json = new Gson().toJson(module);
        HttpComponent.postOA(OARequestConst.GET_STATUS_LIST_FIVE, json, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                StatusListModule module = gson.fromJson(response, StatusListModule.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * 获取现金项目列表筛选
     */
    public static void getStatusList3_select(final SetProjectCountModule module, final ResponseMoldel<StatusListModule> responseModel) {
        // Same endpoint as getStatusList3, with the body taken from the module's fields instead of
        // the positional builder arguments.
        String json = new Gson().toJson(module);
        HttpComponent.postOA(OARequestConst.GET_STATUS_LIST_THIRD, json, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                StatusListModule module = gson.fromJson(response, StatusListModule.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }



    /**
     * 查询组织部门冰箱列表
     */
    public static void queryProjectTitleDepCountFridgeList(final SetProjectCountModule module, final ResponseMoldel<FridgeListModule> responseModel) {
        // Overload of the string-argument version below. Both hit the same endpoint and parse into
        // FridgeListModule, so a change to that type affects both.
        String json = new Gson().toJson(module);
        HttpComponent.postOA(OARequestConstFridge.OA_QUERY_PROJECT_TITLE_DEP_COUNT_FRIDGE, json, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                FridgeListModule module = gson.fromJson(response, FridgeListModule.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * 查询组织部门冰箱列表
     */
    public static void queryProjectTitleDepCountFridgeList(final String account, final String curDepartNumber, final String departmentNumber, final String pageNo, final String pageSize, final String projectStartTime, final String projectEndTime, final ResponseMoldel<FridgeListModule> responseModel) {
        // All seven builder arguments are Strings, so a swapped pair compiles unnoticed. The
        // positions here decide which value lands in which part of the body.
        String statusList3 = OARequestEntityBuilder.getStatusList3(account, curDepartNumber, departmentNumber, pageNo, pageSize, projectStartTime, projectEndTime);
        HttpComponent.postOA(OARequestConstFridge.OA_QUERY_PROJECT_TITLE_DEP_COUNT_FRIDGE, statusList3, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                FridgeListModule module = gson.fromJson(response, FridgeListModule.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * Submitting and cancelling build the body with the same builder call and differ only in URL.
     * A change to the body format therefore affects both.
     */
    public static void submitObjection(final String btxxId, final String userId, final ResponseMoldel<StatusListModule> responseModel) {
        String notParams = OARequestEntityBuilder.submitObjection(btxxId, userId);
        HttpComponent.postOA(OARequestConst.SET_SUBMIT_OBJECTION_URL, notParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                StatusListModule module = gson.fromJson(response, StatusListModule.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    public static void cancelObjection(final String btxxId, final String userId, final ResponseMoldel<StatusListModule> responseModel) {
        // Reuses submitObjection's body builder; only the target URL makes this a cancel.
        String notParams = OARequestEntityBuilder.submitObjection(btxxId, userId);
        HttpComponent.postOA(OARequestConst.SET_SUBMIT_OBJECTION_CANCEL_URL, notParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                StatusListModule module = gson.fromJson(response, StatusListModule.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * 获取项目类型列表
     */
    public static void getProjectIncomeType(final ResponseMoldel<CommonProjectListModule> responseModel) {
        // The body carries no query parameters. getProvinceList sends the same request to a
        // different URL, and both parse into CommonProjectListModule.
        String notParams = OARequestEntityBuilder.getNotParams();
        HttpComponent.postOA(OARequestConst.GET_INCOME_TYPE_URL, notParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {

                CommonProjectListModule module = gson.fromJson(response, CommonProjectListModule.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * 获取省份列表
     */
    public static void getProvinceList(final ResponseMoldel<CommonProjectListModule> responseModel) {
        String notParams = OARequestEntityBuilder.getNotParams();
        HttpComponent.postOA(OARequestConst.GET_PROVINCE_LIST_URL, notParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                CommonProjectListModule module = gson.fromJson(response, CommonProjectListModule.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }



    /**
     * 根据父Code获取信息列表
     */
    public static void getSysDictByParentCode(final String code, final ResponseMoldel<CommonProjectListModule> responseModel) {
        // code is handed to the builder as given, with no check for null or empty here.
        String sysDictByParentCode = OARequestEntityBuilder.getSysDictByParentCode(code);
        HttpComponent.postOA(OARequestConst.GET_SYS_DICT_BY_PARENT_CODE_URL, sysDictByParentCode, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                CommonProjectListModule module = gson.fromJson(response, CommonProjectListModule.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }



    /**
     * 查询用户信息列表
     *
     * @param curUserId 用户ID
     */
    public static void queryUserinfoList(final String curUserId, final ResponseMoldel<UserInfoListProjectModule> responseModel) {
        // curUserId is handed to the builder as given. queryMarketUserinfoList builds its body
        // with the same call.
        String userinfoParams = OARequestEntityBuilder.queryUserinfoList(curUserId);
        HttpComponent.postOA(OARequestConst.GET_QUERY_USER_INFO_LIST_URL, userinfoParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                UserInfoListProjectModule module = gson.fromJson(response, UserInfoListProjectModule.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }



    /**
     * 查询用户信息列表市场部
     *
     * @param curUserId 用户ID
     */
    public static void queryMarketUserinfoList(final String curUserId, final ResponseMoldel<UserInfoListProjectModule> responseModel) {
        // Same body as queryUserinfoList; only the URL selects the department list. Both replies
        // share UserInfoListProjectModule.
        String userinfoParams = OARequestEntityBuilder.queryUserinfoList(curUserId);
        HttpComponent.postOA(OARequestConst.GET_QUERY_USER_DEPART_LIST_URL, userinfoParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                UserInfoListProjectModule module = gson.fromJson(response, UserInfoListProjectModule.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }



    /**
     * 查询审核人列表
     *
     * @param projectId 审核项目ID
     */
    public static void getAuditRuleUser(final String projectId, final ResponseMoldel<AuditRuleUserModule> responseModel) {
        String auditRuleUser = OARequestEntityBuilder.getAuditRuleUser(projectId);
        HttpComponent.postOA(OARequestConst.GET_QUERY_AUDIT_RULE_USER_LIST_URL, auditRuleUser, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                // Unlike the list calls, this reply goes through ResultParser. A token failure is
                // routed to onTokenFail, so the caller can tell an expired session from an error.
                // A server-side error keeps its own errno and errstr instead of the shared
                // strErrorMsg.
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String resultData) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String resultData) {
                                // Gson reads the resultData extracted by the parser, not the raw
                                // body, so AuditRuleUserModule must match only the data part of
                                // the reply.
                                AuditRuleUserModule module = gson.fromJson(resultData, AuditRuleUserModule.class);
                                responseModel.onSuccess(module);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errno, String errstr) {
                                responseModel.onFailure(errno, errstr);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errno, String errstr) {
                        responseModel.onFailure(errno, errstr);
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                // Only transport failures reach this branch, and it never calls onTokenFail. Token
                // problems surface only through the parser above.
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }



    /**
     * 查询审核人列表
     *
     * @param projectId 审核项目ID
     */
    public static void getBusinessAuditRuleUser(final String projectId, final String orgCode, final ResponseMoldel<AuditRuleUserModule> responseModel) {
        // Same parsing path as getAuditRuleUser. orgCode goes to the builder alongside projectId,
        // and the reply type is the same, so both screens read one model.
        String businessAuditRuleUser = OARequestEntityBuilder.getBusinessAuditRuleUser(projectId, orgCode);
        HttpComponent.postOA(OARequestConst.GET_QUERY_AUDIT_RULE_BUSINESS_USER_LIST_URL, businessAuditRuleUser, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String resultData) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String resultData) {
                                AuditRuleUserModule module = gson.fromJson(resultData, AuditRuleUserModule.class);
                                responseModel.onSuccess(module);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errno, String errstr) {
                                responseModel.onFailure(errno, errstr);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errno, String errstr) {
                        responseModel.onFailure(errno, errstr);
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * 检查结束项目列表
     */
    public static void checkEndProject(final String userId, final ResponseMoldel<AuditRuleUserModule> responseModel) {
        // The body is built from userId alone with the user-info builder. checkEndProject and
        // deleteInvoiceDraft send the same shape of body and differ only in URL.
        String userParams = OARequestEntityBuilder.queryOAUserInfo(userId);
        HttpComponent.postOA(OARequestConst.GET_CHECK_END_PROJECT, userParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String resultData) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String resultData) {
                                AuditRuleUserModule module = gson.fromJson(resultData, AuditRuleUserModule.class);
                                responseModel.onSuccess(module);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errno, String errstr) {
                                responseModel.onFailure(errno, errstr);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errno, String errstr) {
                        responseModel.onFailure(errno, errstr);
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }



    /**
     * 删除开票申请
     */
    public static void deleteInvoiceDraft(final String userId, final ResponseMoldel<AuditRuleUserModule> responseModel) {
        // Only userId goes into the body, so the endpoint alone decides which draft is removed.
        String userParams = OARequestEntityBuilder.queryOAUserInfo(userId);
        HttpComponent.postOA(OARequestConst.GET_QUERY_DELETE_INVOICE_URL, userParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String resultData) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String resultData) {
                                AuditRuleUserModule module = gson.fromJson(resultData, AuditRuleUserModule.class);
                                responseModel.onSuccess(module);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errno, String errstr) {
                                responseModel.onFailure(errno, errstr);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errno, String errstr) {
                        responseModel.onFailure(errno, errstr);
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }



    /**
     * 重新申请开票申请
     */
    public static void optModInvoice(final String projectId, final String userId, final ResponseMoldel<AuditRuleUserModule> responseModel) {
        // projectId and userId go to the builder in that order. Both are Strings, so swapping them
        // still compiles.
        String optModParams = OARequestEntityBuilder.optModInvoice(projectId, userId);
        HttpComponent.postOA(OARequestConst.GET_QUERY_OPT_MOD_INVOICE_URL, optModParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String resultData) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String resultData) {
                                AuditRuleUserModule module = gson.fromJson(resultData, AuditRuleUserModule.class);
                                responseModel.onSuccess(module);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errno, String errstr) {
                                responseModel.onFailure(errno, errstr);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errno, String errstr) {
                        responseModel.onFailure(errno, errstr);
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }



    /**
     * The reply is parsed as UserInfoListProjectModule, the same type as the user list queries. A
     * change to that type affects department and cost-center results too.
     */
    public static void queryDepartmentByName(final String curUserId, final ResponseMoldel<UserInfoListProjectModule> responseModel) {
        String departmentParams = OARequestEntityBuilder.queryDepartmentByName(curUserId);
        HttpComponent.postOA(OARequestConst.GET_DEPARTMENT_BY_NAME_LIST_URL, departmentParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                UserInfoListProjectModule module = gson.fromJson(response, UserInfoListProjectModule.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }



    /**
     * Same reply type as queryDepartmentByName. Only the builder and the URL differ.
     */
    public static void queryCostCenterList(final String curUserId, final ResponseMoldel<UserInfoListProjectModule> responseModel) {
        String costCenterParams = OARequestEntityBuilder.queryCostCenterList(curUserId);
        HttpComponent.postOA(OARequestConst.GET_QUERY_COST_CENTER_LIST_URL, costCenterParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                UserInfoListProjectModule module = gson.fromJson(response, UserInfoListProjectModule.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }



    public static void saveSingleProject(final ProjectRequest projectRequest, final ResponseMoldel<ResultNum> responseModel) {
        // The body is ProjectRequest serialized field by field with a fresh Gson. Under Gson's
        // default settings, null fields are left out, so unset values are absent from the request
        // rather than sent as null.
        String json = new Gson().toJson(projectRequest);
        HttpComponent.postOA(OARequestConst.SAVE_SINGLE_PROJECT_URL, json, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // The reply is read as ResultNum straight from the body, so the token check that
                // ResultParser performs in the audit-rule and invoice calls does not happen here.
                ResultNum module = gson.fromJson(response, ResultNum.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }



    public static void saveProject(final ProjectRequest projectRequest, final ResponseMoldel<ResultNum> responseModel) {
        // Same serialization and reply handling as saveSingleProject; only the endpoint differs.
        String json = new Gson().toJson(projectRequest);
        HttpComponent.postOA(OARequestConst.SAVE_PROJECT_URL, json, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                ResultNum module = gson.fromJson(response, ResultNum.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    /**
     * Static entry points for OA server calls. Each builds a JSON body, posts it with
     * HttpComponent.postOA and reports to a ResponseMoldel through onSuccess or onFailure. Replies
     * that go through ResultParser can also reach onTokenFail.
     */


    public static void saveMajorProject(ProjectRequest entity, final ResponseMoldel<ResultStringNum> responseModel) {
        // saveSingleProject runs on entity before toJson and its return value is ignored. Anything
        // it changes in entity reaches the server only because it runs before serialization, so it
        // must stay ahead of the post.
        OARequestEntityBuilder.saveSingleProject(entity);

        // Requests are serialized with a fresh default Gson, while responses are read with the
        // inherited gson, so settings on gson affect only reading. A default Gson leaves null
        // fields out, so any property of entity that is still null is not in the body.
        HttpComponent.postOA(OARequestConst.SAVE_MAJOR_PROJECT_URL, new Gson().toJson(entity),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        // The whole body maps straight onto ResultStringNum with no ResultParser
                        // step, so that class has to hold the server's status fields, and
                        // onTokenFail is never called on this path. Gson returns null for a null
                        // or empty body, which reaches onSuccess as a null model.
                        responseModel.onSuccess(gson.fromJson(response,ResultStringNum.class));
                    }

                    @Override
                    public void onFailure(int errorNo) {
                        // The message is the inherited strErrorMsg, the same text whatever errorNo
                        // is.
                        responseModel.onFailure(errorNo, strErrorMsg);
                    }
                });
    }


    public static void saveMajorMultiProject(ProjectRequest entity, final ResponseMoldel<ResultStringNum> responseModel) {
        // The multi-project save uses the same single-project preparation before posting.
        OARequestEntityBuilder.saveSingleProject(entity);

        HttpComponent.postOA(OARequestConst.SAVE_MAJOR_MULTI_PROJECT_URL, new Gson().toJson(entity),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        responseModel.onSuccess(gson.fromJson(response,ResultStringNum.class));
                    }

                    @Override
                    public void onFailure(int errorNo) {
                        responseModel.onFailure(errorNo, strErrorMsg);
                    }
                });
    }


    /**
     * Same preparation as the save calls, but the reply is read as ResultBoolean.
     */
    public static void updateMajorProjectInfo(ProjectRequest entity, final ResponseMoldel<ResultBoolean> responseModel) {
        OARequestEntityBuilder.saveSingleProject(entity);

        HttpComponent.postOA(OARequestConst.SAVE_UPDATE_MAJOR_MULTI_PROJECT_URL, new Gson().toJson(entity),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        responseModel.onSuccess(gson.fromJson(response,ResultBoolean.class));
                    }

                    @Override
                    public void onFailure(int errorNo) {
                        responseModel.onFailure(errorNo, strErrorMsg);
                    }
                });
    }


    public static void updateProjectInfo(ProjectRequest entity, final ResponseMoldel<ResultBoolean> responseModel) {
        OARequestEntityBuilder.saveSingleProject(entity);

        HttpComponent.postOA(OARequestConst.SAVE_UPDATE_MULTI_PROJECT_URL, new Gson().toJson(entity),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        responseModel.onSuccess(gson.fromJson(response,ResultBoolean.class));
                    }

                    @Override
                    public void onFailure(int errorNo) {
                        responseModel.onFailure(errorNo, strErrorMsg);
                    }
                });
    }


    /**
     * The five filters go through getProjectCountNewFiling here, while the cooperate queries below
     * fill SetProjectCountModule directly.
     */
    public static void getProjectCount(String contactType, String contactUserName, String contactTelNo, List<String> cooperationTelNos, String lackType, final ResponseMoldel<ResultNum> responseModel){
        final SetProjectCountModule entity = OARequestEntityBuilder.getProjectCountNewFiling(contactType, contactUserName, contactTelNo, cooperationTelNos, lackType);
        // The try covers only the postOA call itself. An exception thrown there is printed and
        // swallowed, and then neither callback method is called.
        try {
            HttpComponent.postOA(OARequestConst.GET_PROJECT_COUNT_NEW_FILING, new Gson().toJson(entity),
                    new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {
                            responseModel.onSuccess(gson.fromJson(response,ResultNum.class));
                        }

                        @Override
                        public void onFailure(int errorNo) {
                            responseModel.onFailure(errorNo, strErrorMsg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void getCooperateDetail(String contactType, String contactUserName, List<String> cooperationTelNos, final ResponseMoldel<GetProjectCountModule> responseModel) {
        // Built by hand rather than through OARequestEntityBuilder. Only contact type, user name
        // and cooperation numbers are set, and any field left null is dropped from the JSON by the
        // default Gson.
        final SetProjectCountModule entity = new SetProjectCountModule();
        entity.setContactType(contactType);
        entity.setContactUserName(contactUserName);
        entity.setCooperationTelNos(cooperationTelNos);
        try {
            HttpComponent.postOA(OARequestConst.GET_PROJECT_COUNT_COOPERATE_DETAIL_FILING, new Gson().toJson(entity),
                    new HttpResponseHandler() {
                        // response is final so the nested parsers can read it. Routing the reply
                        // through ResultParser is what lets a token failure reach the caller as
                        // onTokenFail.
                        @Override
                        public void onSuccess(final String response) {
                            // the raw response is parsed once more after the first successful parse
                            new ResultParser(response) {
                                @Override
                                public void onSuccess(String data) {
                                    // This second parser reads the full response again rather than
                                    // data, so the model is built from what this pass hands to its
                                    // own onSuccess. A token or error result from either pass is
                                    // forwarded the same way, so the caller cannot tell which pass
                                    // produced it.
                                    new ResultParser(response) {
                                        @Override
                                        public void onSuccess(String result) {
                                            responseModel.onSuccess(gson.fromJson(result,GetProjectCountModule.class));
                                        }

                                        @Override
                                        public void onTokenFail() {
                                            responseModel.onTokenFail();
                                        }

                                        @Override
                                        public void onFail(int code, String message) {
                                            responseModel.onFailure(code,message);
                                        }
                                    };
                                }

                                @Override
                                public void onTokenFail() {
                                    responseModel.onTokenFail();
                                }

                                @Override
                                public void onFail(int code, String message) {
                                    responseModel.onFailure(code,message);
                                }
                            };
                        }

                        @Override
                        public void onFailure(int errorNo) {
                            responseModel.onFailure(errorNo, strErrorMsg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void getCooperateArchiveCount(String lackType, String contactUserName, List<String> cooperationTelNos, String contactUnitName, String contactUserProductline, String contactUserDepartment, List<SetAreaListModule> areaList, String contactExpertDepartment, final ResponseMoldel<GetProjectCountModule> responseModel) {
        // getCooperateArchiveCount and queryCooperateArchive build this same body from the same
        // eight arguments; only the endpoint differs.
        final SetProjectCountModule entity = new SetProjectCountModule();
        entity.setLackType(lackType);
        entity.setContactUserName(contactUserName);
        entity.setCooperationTelNos(cooperationTelNos);
        entity.setContactUnitName(contactUnitName);
        entity.setContactUserProductline(contactUserProductline);
        entity.setContactUserDepartment(contactUserDepartment);
        entity.setProvinceList(areaList);
        // The same areaList is sent twice, as provinceList and as contactArea, so both JSON fields
        // always carry identical areas and callers cannot set them apart through this method.
        entity.setContactArea(areaList);
        entity.setContactExpertDepartment(contactExpertDepartment);
        try {
            HttpComponent.postOA(OARequestConst.GET_PROJECT_COUNT_COOPERATE_ARCHIVE_FILING, new Gson().toJson(entity),
                    new HttpResponseHandler() {
                        @Override
                        public void onSuccess(final String response) {
                            // Same two-pass ResultParser handling as getCooperateDetail, ending in
                            // a GetProjectCountModule.
                            new ResultParser(response) {
                                @Override
                                public void onSuccess(String data) {
                                    new ResultParser(response) {
                                        @Override
                                        public void onSuccess(String result) {
                                            responseModel.onSuccess(gson.fromJson(result,GetProjectCountModule.class));
                                        }

                                        @Override
                                        public void onTokenFail() {
                                            responseModel.onTokenFail();
                                        }

                                        @Override
                                        public void onFail(int code, String message) {
                                            responseModel.onFailure(code,message);
                                        }
                                    };
                                }

                                @Override
                                public void onTokenFail() {
                                    responseModel.onTokenFail();
                                }

                                @Override
                                public void onFail(int code, String message) {
                                    responseModel.onFailure(code,message);
                                }
                            };
                        }

                        @Override
                        public void onFailure(int errorNo) {
                            responseModel.onFailure(errorNo, strErrorMsg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void queryCooperateArchive(String lackType, String contactUserName, List<String> cooperationTelNos, String contactUnitName, String contactUserProductline, String contactUserDepartment, List<SetAreaListModule> areaList, String contactExpertDepartment, final ResponseMoldel<GetProjectCountModule> responseModel) {
        final SetProjectCountModule entity = new SetProjectCountModule();
        entity.setLackType(lackType);
        entity.setContactUserName(contactUserName);
        entity.setCooperationTelNos(cooperationTelNos);
        entity.setContactUnitName(contactUnitName);
        entity.setContactUserProductline(contactUserProductline);
        entity.setContactUserDepartment(contactUserDepartment);
        entity.setProvinceList(areaList);
        // As in getCooperateArchiveCount, one areaList fills both provinceList and contactArea.
        entity.setContactArea(areaList);
        entity.setContactExpertDepartment(contactExpertDepartment);
        try {
            HttpComponent.postOA(OARequestConst.GET_PROJECT_QUERY_COOPERATE_ARCHIVE_FILING, new Gson().toJson(entity),
                    new HttpResponseHandler() {
                        @Override
                        public void onSuccess(final String response) {
                            new ResultParser(response) {
                                @Override
                                public void onSuccess(String data) {
                                    new ResultParser(response) {
                                        @Override
                                        public void onSuccess(String result) {
                                            responseModel.onSuccess(gson.fromJson(result,GetProjectCountModule.class));
                                        }

                                        @Override
                                        public void onTokenFail() {
                                            responseModel.onTokenFail();
                                        }

                                        @Override
                                        public void onFail(int code, String message) {
                                            responseModel.onFailure(code,message);
                                        }
                                    };
                                }

                                @Override
                                public void onTokenFail() {
                                    responseModel.onTokenFail();
                                }

                                @Override
                                public void onFail(int code, String message) {
                                    responseModel.onFailure(code,message);
                                }
                            };
                        }

                        @Override
                        public void onFailure(int errorNo) {
                            responseModel.onFailure(errorNo, strErrorMsg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void getMarketPolicyTree(final ResponseMoldel<MarketDevelopmentFeeModule> responseModel) {
        // getNotParams supplies the body as a finished string, which is posted without further
        // serialization.
        String entity = OARequestEntityBuilder.getNotParams();
        try {
            HttpComponent.postOA(OARequestConst.GET_MARKET_POLICY_TREE_URL, entity,
                    new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {
                            responseModel.onSuccess(gson.fromJson(response,MarketDevelopmentFeeModule.class));
                        }

                        @Override
                        public void onFailure(int errorNo) {
                            responseModel.onFailure(errorNo, strErrorMsg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public static void upMoveAppMenu(String targetId, String menuId, final ResponseMoldel<ResultNum> responseModel) {
        // upMoveAppMenu and upMoveUserTop take the same two ids in the same order but build
        // through different builder methods and post to different endpoints.
        String entity = OARequestEntityBuilder.upMoveAppMenu(targetId, menuId);
        try {
            HttpComponent.postOA(OARequestConst.UP_MOVE_APP_MENU_URL, entity,
                    new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {
                            responseModel.onSuccess(gson.fromJson(response,ResultNum.class));
                        }

                        @Override
                        public void onFailure(int errorNo) {
                            responseModel.onFailure(errorNo, strErrorMsg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void upMoveUserTop(String targetId, String menuId, final ResponseMoldel<ResultNum> responseModel) {
        String entity = OARequestEntityBuilder.upMoveUserTop(targetId, menuId);
        try {
            HttpComponent.postOA(OARequestConst.UP_MOVE_APP_ALL_MENU_URL, entity,
                    new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {
                            responseModel.onSuccess(gson.fromJson(response,ResultNum.class));
                        }

                        @Override
                        public void onFailure(int errorNo) {
                            responseModel.onFailure(errorNo, strErrorMsg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void queryOAUserInfo(String userId, final ResponseMoldel<ResultUserOaNum> responseModel) {
        String entity = OARequestEntityBuilder.queryOAUserInfo(userId);
        try {
            HttpComponent.postOA(OARequestConst.OA_USER_INFO_DEP_ID_URL, entity,
                    new HttpResponseHandler() {
                        @Override
                        public void onSuccess(final String response) {
                            // Same two-pass ResultParser handling as getCooperateDetail; the final
                            // result is mapped to ResultUserOaNum.
                            new ResultParser(response) {
                                @Override
                                public void onSuccess(String data) {
                                    new ResultParser(response) {
                                        @Override
                                        public void onSuccess(String result) {
                                            responseModel.onSuccess(gson.fromJson(result,ResultUserOaNum.class));
                                        }

                                        @Override
                                        public void onTokenFail() {
                                            responseModel.onTokenFail();
                                        }

                                        @Override
                                        public void onFail(int code, String message) {
                                            responseModel.onFailure(code,message);
                                        }
                                    };
                                }

                                @Override
                                public void onTokenFail() {
                                    responseModel.onTokenFail();
                                }

                                @Override
                                public void onFail(int code, String message) {
                                    responseModel.onFailure(code,message);
                                }
                            };
                        }

                        @Override
                        public void onFailure(int errorNo) {
                            responseModel.onFailure(errorNo, strErrorMsg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void queryUserDefaultDept(String userId, final ResponseMoldel<ResultUserOaNum> responseModel) {
        String entity = OARequestEntityBuilder.queryOAUserInfo(userId);
        try {
            // The body comes from the same builder as queryOAUserInfo and only the endpoint
            // differs, so both calls send identical payloads for a given userId.
            HttpComponent.postOA(OARequestConst.OA_USER_INFO_DEPT_ID_URL, entity,
                    new HttpResponseHandler() {
                        @Override
                        public void onSuccess(final String response) {
                            new ResultParser(response) {
                                @Override
                                public void onSuccess(String data) {
                                    new ResultParser(response) {
                                        @Override
                                        public void onSuccess(String result) {
                                            responseModel.onSuccess(gson.fromJson(result,ResultUserOaNum.class));
                                        }

                                        @Override
                                        public void onTokenFail() {
                                            responseModel.onTokenFail();
                                        }

                                        @Override
                                        public void onFail(int code, String message) {
                                            responseModel.onFailure(code,message);
                                        }
                                    };
                                }

                                @Override
                                public void onTokenFail() {
                                    responseModel.onTokenFail();
                                }

                                @Override
                                public void onFail(int code, String message) {
                                    responseModel.onFailure(code,message);
                                }
                            };
                        }

                        @Override
                        public void onFailure(int errorNo) {
                            responseModel.onFailure(errorNo, strErrorMsg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void queryMyProjectCountList(int type, final ResponseMoldel<HomeProjectListModule> responseModel) {
        // Project item "1" is the same value every list and status query in this class sends.
        String entity = OARequestEntityBuilder.setProjectItem("1");
        HttpComponent.postOA(OARequestConst.OA_MY_PROJECT_COUNT_LIST_URL, entity,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        responseModel.onSuccess(gson.fromJson(response,HomeProjectListModule.class));
                    }

                    @Override
                    public void onFailure(int errorNo) {
                        responseModel.onFailure(errorNo, strErrorMsg);
                    }
                });
    }


    public static void queryMyProjectCountList2(int type, final ResponseMoldel<ResultBeanModule> responseModel) {
        OARequestEntityBuilder.getNotParams();
        // ResultUserOaNum serves here as the request body. Fields not set below stay out of the
        // JSON while they are null, because a default Gson omits nulls.
        ResultUserOaNum temp = new ResultUserOaNum();
        // The stored OA department ids are read as one string and turned into a list with "," as
        // the separator, so the server receives them as list entries rather than as a single
        // string.
        temp.setDepIds(ListToString.stringToList(CommonPreferencesUtils.getOADepId(),","));
        temp.setProjectItem("1");
        HttpComponent.postOA(OARequestConst.OA_LEADING_COUNT_LIST_URL, new Gson().toJson(temp),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        responseModel.onSuccess(gson.fromJson(response,ResultBeanModule.class));
                    }

                    @Override
                    public void onFailure(int errorNo) {
                        responseModel.onFailure(errorNo, strErrorMsg);
                    }
                });
    }


    public static void queryMyProjectCountList3(int type, final ResponseMoldel<HomeProjectListModule> responseModel) {
        OARequestEntityBuilder.getNotParams();
        ResultUserOaNum temp = new ResultUserOaNum();
        temp.setDepIds(ListToString.stringToList(CommonPreferencesUtils.getOADepId(),","));
        temp.setProjectItem("1");
        HttpComponent.postOA(OARequestConst.OA_MY_DEP_COUNT_LIST_URL, new Gson().toJson(temp),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        responseModel.onSuccess(gson.fromJson(response,HomeProjectListModule.class));
                    }

                    @Override
                    public void onFailure(int errorNo) {
                        responseModel.onFailure(errorNo, strErrorMsg);
                    }
                });
    }


    public static void queryMyDepProjectTitleDateCountList(String projectStatus, final ResponseMoldel<HomeProjectListModule> responseModel) {
        OARequestEntityBuilder.getProjectDateReadCountList(projectStatus);
        ResultUserOaNum temp = new ResultUserOaNum();
        temp.setDepIds(ListToString.stringToList(CommonPreferencesUtils.getOADepId(),","));
        // The projectStatus argument travels in the code field; the body sets no projectStatus
        // value.
        temp.setCode(projectStatus);
        temp.setProjectItem("1");
        HttpComponent.postOA(OARequestConst.OA_MY_DEP_PROJECT_TITLE_DATE_COUNT_LIST_URL, new Gson().toJson(temp),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        responseModel.onSuccess(gson.fromJson(response,HomeProjectListModule.class));
                    }

                    @Override
                    public void onFailure(int errorNo) {
                        responseModel.onFailure(errorNo, strErrorMsg);
                    }
                });
    }


    public static void getManagementStatusList(String code, String projectStatus, String dateCode, String startDate, String endDate, final ResponseMoldel<FridgeListModule> responseModel) {
        ResultUserOaNum temp = new ResultUserOaNum();
        temp.setDepIds(ListToString.stringToList(CommonPreferencesUtils.getOADepId(),","));
        temp.setCode(code);
        temp.setProjectStatus(projectStatus);
        temp.setDateCode(dateCode);
        temp.setStartDate(startDate);
        temp.setEndDate(endDate);
        temp.setProjectItem("1");

        // getFridgeManagementStatusList sends exactly this body; only the OARequestConstFridge
        // endpoint differs.
        HttpComponent.postOA(OARequestConstFridge.OA_MY_MANAGEMENT_PROJECT_STATUS_LIST_URL, new Gson().toJson(temp),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        responseModel.onSuccess(gson.fromJson(response,FridgeListModule.class));
                    }

                    @Override
                    public void onFailure(int errorNo) {
                        responseModel.onFailure(errorNo, strErrorMsg);
                    }
                });
    }

    public static void getFridgeManagementStatusList(String code, String projectStatus, String dateCode, String startDate, String endDate, final ResponseMoldel<FridgeListModule> responseModel) {
        ResultUserOaNum temp = new ResultUserOaNum();
        temp.setDepIds(ListToString.stringToList(CommonPreferencesUtils.getOADepId(),","));
        temp.setCode(code);
        temp.setProjectStatus(projectStatus);
        temp.setDateCode(dateCode);
        temp.setStartDate(startDate);
        temp.setEndDate(endDate);
        temp.setProjectItem("1");

        HttpComponent.postOA(OARequestConstFridge.OA_MY_MANAGEMENT_PROJECT_STATUS_LIST_URL_Fridge, new Gson().toJson(temp),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        responseModel.onSuccess(gson.fromJson(response,FridgeListModule.class));
                    }

                    @Override
                    public void onFailure(int errorNo) {
                        responseModel.onFailure(errorNo, strErrorMsg);
                    }
                });
    }


    public static void getManagementStatusTimeList(String code, String projectStatus, String dateCode, String startDate, String endDate, final ResponseMoldel<StatusListModule> responseModel) {
        OARequestEntityBuilder.getManagementDateList(code, projectStatus);
        ResultUserOaNum temp = new ResultUserOaNum();
        temp.setCode(code);
        temp.setProjectStatus(projectStatus);
        temp.setDateCode(dateCode);
        temp.setStartDate(startDate);
        temp.setEndDate(endDate);
        temp.setDepIds(ListToString.stringToList(CommonPreferencesUtils.getOADepId(),","));
        temp.setProjectItem("1");
        // Same URL as getManagementStatusDepList, but this body also carries the stored department
        // ids.
        HttpComponent.postOA(OARequestConst.OA_MY_MANAGEMENT_PROJECT_DATE_LIST_URL, new Gson().toJson(temp),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        responseModel.onSuccess(gson.fromJson(response,StatusListModule.class));
                    }

                    @Override
                    public void onFailure(int errorNo) {
                        responseModel.onFailure(errorNo, strErrorMsg);
                    }
                });
    }

    public static void getManagementStatusDepList(String code, String projectStatus, String dateCode, String startDate, String endDate, final ResponseMoldel<StatusListModule> responseModel) {
        ResultUserOaNum temp = new ResultUserOaNum();
        temp.setCode(code);
        temp.setProjectStatus(projectStatus);
        temp.setDateCode(dateCode);
        temp.setStartDate(startDate);
        temp.setEndDate(endDate);
        temp.setProjectItem("1");
        // Unlike getManagementStatusTimeList, which posts to this same URL, this body never sets
        // depIds, so the stored department ids are not sent.
        HttpComponent.postOA(OARequestConst.OA_MY_MANAGEMENT_PROJECT_DATE_LIST_URL, new Gson().toJson(temp),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        responseModel.onSuccess(gson.fromJson(response,StatusListModule.class));
                    }

                    @Override
                    public void onFailure(int errorNo) {
                        responseModel.onFailure(errorNo, strErrorMsg);
                    }
                });
    }

    /*
     * OA工作台相关网络请求接口
     * */


    /**
     * 项目列表带接口
     */
    public static void queryMyProjectPageList(int currentPage, String filter, String startTime, String endTime,
                                              String orderProp, String orderType, final ResponseMoldel<ProjectFilingChildModule> listener) {
        // This method has no try/catch, unlike the audit calls, so an exception from building,
        // serializing or posting reaches the caller.
        SetProjectCountModule mSetProjectCountModule = OARequestEntityBuilder.queryMyProjectPageList(currentPage, filter,
                startTime, endTime, orderProp, orderType);
        Gson gson = new Gson();
        String str = gson.toJson(mSetProjectCountModule);
        HttpComponent.postOA(OARequestConst.OA_MY_MANAGEMENT_PROJECT_LIST_URL, str, new HttpResponseHandler() {

            @Override
            public void onSuccess(final String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        // 内层解析器再次解析原始响应
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String response) {
                                // Inside this callback, response is the parser's own parameter,
                                // which shadows the raw body captured by the outer handler.
                                ProjectFilingChildModule mQueryProjectById = BaseRequestApi.gson.fromJson(response, ProjectFilingChildModule.class);
                                listener.onSuccess(mQueryProjectById);
                            }

                            @Override
                            public void onTokenFail() {
                                listener.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                listener.onFailure(code, msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        listener.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        listener.onFailure(code, msg);
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                // Transport failures pass the HTTP status code together with the inherited
                // strErrorMsg rather than a message parsed from a response.
                listener.onFailure(statusCode, strErrorMsg);
            }
        });
    }



    /**
     * 项目延期
     */
    public static void delayProject(String projectId, String delayReason, final ResponseMoldel<ResultNum> listener) {
        String str = OARequestEntityBuilder.delayProject(projectId, delayReason);
        // Only an exception thrown while posting is caught. It is printed and the listener gets no
        // callback.
        try {
            HttpComponent.postOA(OARequestConst.OA_MY_PROJECT_DELAY_URL, str, new HttpResponseHandler() {

                @Override
                public void onSuccess(String response) {
                    // The body is mapped straight to ResultNum with no ResultParser, so
                    // onTokenFail is never called here. The listener sees only what ResultNum maps
                    // from the raw body.
                    ResultNum mStatusResultModule = gson.fromJson(response, ResultNum.class);
                    listener.onSuccess(mStatusResultModule);
                }

                @Override
                public void onFailure(int statusCode) {
                    listener.onFailure(statusCode, strErrorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 项目审批
     */
    public static void auditExpenseLoanTicketByBoss(final String id, int auditType, String businessId,
                                                    String moduleId, String auditStatus, String auditReason,
                                                    String auditParam, List<String> businessItems, final ResponseMoldel<ResultNum> listener) {

        SubmitAuditProject mast = new SubmitAuditProject();
        mast.setId(id);

        // auditType decides the module code and which ids are sent. 1 sends businessId with
        // "20301", 3 sends businessId with "20401", and 4 sends businessId and moduleId with
        // "60101". Any other value, 2 or 0 included, sends only moduleId with "20403". A new type
        // needs its own branch here, or it falls into the last one.
        if (auditType == 1) {
            mast.setBusinessId(businessId);
            mast.setModuleCode("20301");
        }

        else if (auditType == 3) {
            mast.setBusinessId(businessId);
            mast.setModuleCode("20401");
        }

        else if (auditType == 4) {
            mast.setBusinessId(businessId);
            mast.setModuleId(moduleId);
            mast.setModuleCode("60101");
        }

        else {
            // This branch is reached for every auditType other than 1, 3 and 4. businessId is not
            // sent from here even when the caller passes one.
            mast.setModuleId(moduleId);
            mast.setModuleCode("20403");
        }

        // These fields are set after the branch for every type, so each audit request carries
        // status, reason, param and items whatever auditType was.
        mast.setAuditStatus(auditStatus);
        mast.setAuditReason(auditReason);
        mast.setAuditParam(auditParam);
        mast.setBusinessItems(businessItems);

        Gson gson = new Gson();
        String str;
        // Serialization and posting share this try. An exception in either is printed and the
        // listener gets no callback.
        try {
            str = gson.toJson(mast);
            HttpComponent.postOA(OARequestConst.OA_BUSINESS_AUDIT_PROJECT_BOSS_URL, str, new HttpResponseHandler() {

                @Override
                public void onSuccess(String response) {
                    // The response is read with the shared BaseRequestApi.gson, while the local
                    // gson above only serializes the request.
                    ResultNum mResultNum = BaseRequestApi.gson.fromJson(response, ResultNum.class);
                    listener.onSuccess(mResultNum);
                }

                @Override
                public void onFailure(int statusCode) {
                    listener.onFailure(statusCode, strErrorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 审批
     */
    public static void auditProject(final String id, String auditStatus,
                                    String auditReason, String auditParam,
                                    List<String> businessItems, final ResponseMoldel<ResultNum> listener) {

        SubmitAuditProject mast = new SubmitAuditProject();
        // No module code, module id or business id is set here, unlike
        // auditExpenseLoanTicketByBoss. The request goes to OA_BUSINESS_AUDIT_PROJECT_URL with
        // only the audit fields.
        mast.setId(id);
        mast.setAuditStatus(auditStatus);
        mast.setAuditReason(auditReason);
        mast.setAuditParam(auditParam);
        mast.setBusinessItems(businessItems);

        Gson gson = new Gson();
        String str;
        try {
            // The local gson serializes the request, while the handler below reads the response
            // with BaseRequestApi.gson.
            str = gson.toJson(mast);
            HttpComponent.postOA(OARequestConst.OA_BUSINESS_AUDIT_PROJECT_URL, str, new HttpResponseHandler() {

                @Override
                public void onSuccess(String response) {
                    ResultNum mResultNum = BaseRequestApi.gson.fromJson(response, ResultNum.class);
                    listener.onSuccess(mResultNum);
                }

                @Override
                public void onFailure(int statusCode) {
                    listener.onFailure(statusCode, strErrorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 放弃此项目
     */
	public static void giveUp(String projectId, final ResponseMoldel<ResultNum> listener) {
		String str = OARequestEntityBuilder.giveUp(projectId);
		try {
			// The response is handled as in delayProject: the raw body goes straight to ResultNum,
			// and an exception while posting is printed without calling the listener.
			HttpComponent.postOA(OARequestConst.OA_MY_PROJECT_GIVE_UP_URL, str, new HttpResponseHandler() {

				@Override
				public void onSuccess(String response) {
					ResultNum mStatusResultModule = gson.fromJson(response, ResultNum.class);
					listener.onSuccess(mStatusResultModule);
				}

				@Override
				public void onFailure(int statusCode) {
					listener.onFailure(statusCode, strErrorMsg);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


    /**
     * 审批详情@Description: 签发业务审批详细信息
     */
    public static void queryBusinessInfoAuditRecordList(String businessId, final ResponseMoldel<RefundRecordListModel> listener) {
        String str = "";
        str = OARequestEntityBuilder.queryBusinessInfoAuditRecordList(businessId);
        // There is no ResultParser here. The raw body is mapped into RefundRecordListModel, and
        // onTokenFail is never called. An exception while posting is not caught and reaches the
        // caller.
        HttpComponent.postOA(OARequestConst.OA_MODE_BUSINESS_INFO_RECORD_URL, str, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                RefundRecordListModel refundRecordListModel = gson.fromJson(response, RefundRecordListModel.class);
                listener.onSuccess(refundRecordListModel);
            }

            @Override
            public void onFailure(int statusCode) {
                listener.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * 通过收入认领id获取认领款基本信息
     * @param claimId 认领款id
     */
    public static void getRefundBaseInfoById(String claimId,final ResponseMoldel<RefundDetailByClaimIdModel> listener){
        String str = OARequestEntityBuilder.getRefundDetailByClaimId(claimId);
        // The body comes from the same builder that getRefundDetailByClaimId uses. Only the
        // endpoint differs, which is OA_MODE_REFUND_INCOME_ID_URL here.
        HttpComponent.postOA(OARequestConst.OA_MODE_REFUND_INCOME_ID_URL, str, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String response) {
                        RefundDetailByClaimIdModel refundListModel = gson.fromJson(response, RefundDetailByClaimIdModel.class);
                        listener.onSuccess(refundListModel);
                    }
                    @Override
                    public void onTokenFail() {
                        listener.onTokenFail();
                    }
                    @Override
                    public void onFail(int code, String msg) {
                        listener.onFailure(code,msg);
                    }
                };
            }
            @Override
            public void onFailure(int statusCode) {
                listener.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * 退款申请
     */
    public static void getRefundDetailByClaimId(String claimId, final ResponseMoldel<RefundDetailByClaimIdModel> listener) {


        String str = "";
        str = OARequestEntityBuilder.getRefundDetailByClaimId(claimId);
        // This sends the same claim-id body as getRefundBaseInfoById, but to the apply-refund
        // detail endpoint.
        HttpComponent.postOA(OARequestConst.OA_MODE_APPLY_REFUND_DETAIL_URL, str, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String response) {
                        RefundDetailByClaimIdModel refundListModel = gson.fromJson(response, RefundDetailByClaimIdModel.class);
                        listener.onSuccess(refundListModel);
                    }

                    @Override
                    public void onTokenFail() {
                        listener.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        listener.onFailure(code,msg);
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                listener.onFailure(statusCode, strErrorMsg);
            }
        });

    }


    /*
     * 申请认领
     * */
    public static void applyRefundIncome(final ApplyRefundIncomeModel model, final ResponseMoldel<ResultNum> listener) {
        Gson gson = new Gson();
        // The model is sent as a default Gson serializes it, so its null fields are left out of
        // the body.
        String str = gson.toJson(model);
        HttpComponent.postOA(OARequestConst.OA_MODE_APPLY_REFUND_INCOME_URL, str, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                // A single parser is used here, so the unwrapped payload is mapped to ResultNum.
                // The delay, give-up and audit calls map the raw body instead.
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String response) {
                        ResultNum resultNum = BaseRequestApi.gson.fromJson(response, ResultNum.class);
                        listener.onSuccess(resultNum);
                    }

                    @Override
                    public void onTokenFail() {
                        listener.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        listener.onFailure(code,msg);
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                listener.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /*
     * 收入认领 --- 我认领的
     * */
    public static void getIncomeClaimSearchParamsByMine(int currentPage, String url,String filter,
                                                        String startTime, String endTime, final ResponseMoldel<StatusResultModule> listener) {

        String str = "";
        str = OARequestEntityBuilder.getIncomeClaimSearchParamsByMine(currentPage, filter,
                startTime, endTime);
        // The caller chooses the endpoint, and the body is built the same way whichever url is
        // given.
        HttpComponent.postOA(url, str, new HttpResponseHandler() {

            @Override
            public void onSuccess(final String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String response) {
                        StatusResultModule mStatusResultModule = gson.fromJson(response, StatusResultModule.class);
                        listener.onSuccess(mStatusResultModule);
                    }

                    @Override
                    public void onTokenFail() {
                        listener.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        listener.onFailure(code,msg);
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                listener.onFailure(statusCode, strErrorMsg);
            }
        });
    }



    /**
     * 获取申请退款/我认领的列表
     *
     * @param currentPage 页码
     * @param filter      搜索框文字
     * @param startTime   开始时间
     * @param endTime     结束时间
     */
    public static void getModIncomeClaimPageByMine(int currentPage, String url, int status, String filter, String startTime, String endTime, final ResponseMoldel<ClaimedListModule> listener) {

        String str = "";
        str = OARequestEntityBuilder.getModIncomeClaimPageByMine(currentPage, status, filter, startTime, endTime);
        // The caller chooses the endpoint. status is sent in the body as an int, while
        // getIncomeClaimTotalByUserYear takes it as a String.
        HttpComponent.postOA(url, str, new HttpResponseHandler() {

            @Override
            public void onSuccess(final String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        // The outer result is not used. The listener gets what this inner parser
                        // extracts from the same raw response, and only after both parsers report
                        // success. A token or business failure from either parser reaches the
                        // listener exactly once, since the inner parser is built only after the
                        // outer one succeeds.
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String response) {
                                ClaimedListModule mStatusResultModule = gson.fromJson(response, ClaimedListModule.class);
                                listener.onSuccess(mStatusResultModule);
                            }

                            @Override
                            public void onTokenFail() {
                                listener.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                listener.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        listener.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        listener.onFailure(code,msg);
                    }
                };

            }

            @Override
            public void onFailure(int statusCode) {
                listener.onFailure(statusCode, strErrorMsg);
            }
        });
    }



    /**
     * 获取申请退款列表 我可以认领的列表
     */
    public static void getIncomeClaimTotalByUserYear(int currentPage, String status,
                                                     String userId, String year,
                                                     String month, String filter, String url, final ResponseMoldel<ClaimedListModule> listener) {

        String str = "";
        // The url argument goes into the request body through the builder and is not given to
        // postOA. The endpoint stays fixed at OA_MODE_INCOME_TOTAL_BY_USER_YEAR_URL.
        // getModIncomeClaimPageByMine, by contrast, posts to the url it receives.
        str = OARequestEntityBuilder.getIncomeClaimTotalByUserYearMonth(currentPage, status,
                userId, year, month, filter, url);
        HttpComponent.postOA(OARequestConst.OA_MODE_INCOME_TOTAL_BY_USER_YEAR_URL, str, new HttpResponseHandler() {

            @Override
            public void onSuccess(final String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String response) {
                                ClaimedListModule mStatusResultModule = gson.fromJson(response, ClaimedListModule.class);
                                listener.onSuccess(mStatusResultModule);
                            }

                            @Override
                            public void onTokenFail() {
                                listener.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                listener.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        listener.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        listener.onFailure(code,msg);
                    }
                };

            }

            @Override
            public void onFailure(int statusCode) {
                listener.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * 获取调账列表 我可以看到的列表
     */
    public static void getIncomeClaimTotalAccountByUserYear(int currentPage, String status,
                                                            String userId, String year,
                                                            String month, String filter, String url, final ResponseMoldel<ClaimedAccountModule> listener) {

        String str = "";
        // This uses the same body builder as getIncomeClaimTotalByUserYear, url included in the
        // body. Only the endpoint and the ClaimedAccountModule response type differ.
        str = OARequestEntityBuilder.getIncomeClaimTotalByUserYearMonth(currentPage, status,
                userId, year, month, filter, url);
        HttpComponent.postOA(OARequestConst.OA_MODE_INCOME_ADJUST_ACCOUNT_BY_USER_YEAR_URL, str, new HttpResponseHandler() {

            @Override
            public void onSuccess(final String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String response) {
                                ClaimedAccountModule mStatusResultModule = gson.fromJson(response, ClaimedAccountModule.class);
                                listener.onSuccess(mStatusResultModule);
                            }

                            @Override
                            public void onTokenFail() {
                                listener.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                listener.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        listener.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        listener.onFailure(code,msg);
                    }
                };

            }

            @Override
            public void onFailure(int statusCode) {
                listener.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * 模糊搜索跳转到的收入认领列表(申请认领)
     */
    public static void searchIncome(int pageNum, String search, final ResponseMoldel<ClaimedListModule> listener) {
        String str = "";
        str = OARequestEntityBuilder.searchIncome(pageNum, search);

        // searchIncome posts to OA_MODE_SEARCH_INCOME2_URL and searchIncome2 posts to
        // OA_MODE_SEARCH_INCOME_URL. Both build the body the same way, so the endpoint is all that
        // separates them.
        HttpComponent.postOA(OARequestConst.OA_MODE_SEARCH_INCOME2_URL, str, new HttpResponseHandler() {

            @Override
            public void onSuccess(final String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String response) {
                                ClaimedListModule model = gson.fromJson(response, ClaimedListModule.class);
                                listener.onSuccess(model);
                            }

                            @Override
                            public void onTokenFail() {
                                listener.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                listener.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        listener.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        listener.onFailure(code,msg);
                    }
                };

            }

            @Override
            public void onFailure(int statusCode) {
                listener.onFailure(statusCode, strErrorMsg);
            }
        });

    }


    /**
     * 模糊搜索跳转到的收入认领列表(申请退款)
     */
    public static void searchIncome2(int pageNum, String search, final ResponseMoldel<ClaimedListModule> listener) {
        String str = "";
        str = OARequestEntityBuilder.searchIncome(pageNum, search);

        HttpComponent.postOA(OARequestConst.OA_MODE_SEARCH_INCOME_URL, str, new HttpResponseHandler() {

            @Override
            public void onSuccess(final String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String response) {
                                ClaimedListModule model = gson.fromJson(response, ClaimedListModule.class);
                                listener.onSuccess(model);
                            }

                            @Override
                            public void onTokenFail() {
                                listener.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                listener.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        listener.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        listener.onFailure(code,msg);
                    }
                };

            }

            @Override
            public void onFailure(int statusCode) {
                listener.onFailure(statusCode, strErrorMsg);
            }
        });

    }


    /**
     * 模糊搜索费用列表
     */
    public static void searchIncome3(int pageNum, String search, final ResponseMoldel<SaveModExpenseParentModule> listener) {
        String str = "";
        // This reuses the searchIncome body with the expense search endpoint and maps the payload
        // to SaveModExpenseParentModule.
        str = OARequestEntityBuilder.searchIncome(pageNum, search);

        HttpComponent.postOA(OARequestConst.OA_MODE_SEARCH_EXPENSE_URL, str, new HttpResponseHandler() {

            @Override
            public void onSuccess(final String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String response) {
                                SaveModExpenseParentModule model = gson.fromJson(response, SaveModExpenseParentModule.class);
                                listener.onSuccess(model);
                            }

                            @Override
                            public void onTokenFail() {
                                listener.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                listener.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        listener.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        listener.onFailure(code,msg);
                    }
                };

            }

            @Override
            public void onFailure(int statusCode) {
                listener.onFailure(statusCode, strErrorMsg);
            }
        });

    }


    /**
     * 跳转到发票校验listactivity
     */
    public static void searchIncome4(int pageNum, String search,String year, final ResponseMoldel<SaveModInvoiceParentModule> listener) {
        String str = "";
        // The searchIncome2 builder adds year to the page number and search text. searchIncome5
        // sends this same body to the loan endpoint.
        str = OARequestEntityBuilder.searchIncome2(pageNum, search,year);

        HttpComponent.postOA(OARequestConst.OA_MODE_SEARCH_INVOICE_URL, str, new HttpResponseHandler() {

            @Override
            public void onSuccess(final String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String response) {
                                SaveModInvoiceParentModule model = gson.fromJson(response, SaveModInvoiceParentModule.class);
                                listener.onSuccess(model);
                            }

                            @Override
                            public void onTokenFail() {
                                listener.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                listener.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        listener.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        listener.onFailure(code,msg);
                    }
                };

            }

            @Override
            public void onFailure(int statusCode) {
                listener.onFailure(statusCode, strErrorMsg);
            }
        });

    }


    /**
     * 跳转到借款listactivity
     */
    public static void searchIncome5(int pageNum, String search,String year, final ResponseMoldel<SaveLoansListModule> listener) {
        String str = "";
        // The body is the same as in searchIncome4. Only the endpoint and the SaveLoansListModule
        // response type differ.
        str = OARequestEntityBuilder.searchIncome2(pageNum, search,year);

        HttpComponent.postOA(OARequestConst.OA_MODE_SEARCH_LOAD_URL, str, new HttpResponseHandler() {

            @Override
            public void onSuccess(final String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String response) {
                                SaveLoansListModule model = gson.fromJson(response, SaveLoansListModule.class);
                                listener.onSuccess(model);
                            }

                            @Override
                            public void onTokenFail() {
                                listener.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                listener.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        listener.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        listener.onFailure(code,msg);
                    }
                };

            }

            @Override
            public void onFailure(int statusCode) {
                listener.onFailure(statusCode, strErrorMsg);
            }
        });

    }

    /**
     * Static wrappers around HttpComponent.postOA for the income and expense screens. Each method
     * builds a request body, posts it and reports through the ResponseMoldel it is given. None returns
     * a value, so callers must wait for a callback. gson and strErrorMsg are not declared here; they
     * come from BaseRequestApi.
     */


    /*费用搜索*/
    public static void searchIncome7(int current, String keyword, String type, final ResponseMoldel<ProjectFilingChildModule> responseModel) {
        // The body comes from the searchIncome2 builder even though this method is searchIncome7.
        // keyword and type are passed to it unchanged.
        String str = OARequestEntityBuilder.searchIncome2(current, keyword, type);
        HttpComponent.postOA(OARequestConst.OA_MODE_SEARCH_FEE_URL, str, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // The parser object is not kept, so it exists only for the callbacks it fires. Its
                // onSuccess gets the unwrapped payload in res, and that payload is mapped to the
                // module.
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String res) {
                        // A malformed payload makes gson throw here, before
                        // responseModel.onSuccess is reached.
                        ProjectFilingChildModule module = gson.fromJson(res, ProjectFilingChildModule.class);
                        responseModel.onSuccess(module);
                    }

                    // Kept apart from onFailure, so callers see a rejected token as a case of its
                    // own.
                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    // ResultParser names its failure onFail, while ResponseMoldel names it
                    // onFailure. err and msg are forwarded as they arrive.
                    @Override
                    public void onFail(int err, String msg) {
                        responseModel.onFailure(err, msg);
                    }
                };
            }

            @Override
            public void onFailure(int err) {
                // A transport failure carries no server text, so every such error reports the same
                // shared strErrorMsg.
                responseModel.onFailure(err, strErrorMsg);
            }
        });
    }


    //收入分页列表
    public static void getModIncomePageList(int current, String keyword, String approveStatus, String startTime, String endTime, final ResponseMoldel<ClaimedListModule> responseModel) {
        // Paging goes by the current page number. keyword, approveStatus and the time range go to
        // the builder as given.
        String str = OARequestEntityBuilder.getModIncomePageList(current, keyword, approveStatus, startTime, endTime);

        HttpComponent.postOA(OARequestConst.OA_MODE_INCOME_PAGE_LIST_URL, str, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String res) {
                        // The inner parser is built from the raw response again, not from the
                        // outer res, and the outer res is never used. On this path only the inner
                        // parser's callbacks reach responseModel. The same nesting recurs in most
                        // methods below.
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String res) {
                                ClaimedListModule module = gson.fromJson(res, ClaimedListModule.class);
                                responseModel.onSuccess(module);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int err, String msg) {
                                responseModel.onFailure(err, msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int err, String msg) {
                        responseModel.onFailure(err, msg);
                    }
                };
            }

            @Override
            public void onFailure(int err) {
                responseModel.onFailure(err, strErrorMsg);
            }
        });
    }


    //收入搜索参数
    public static void getIncomeSearchParams(String type, String keyword, String startTime, String endTime, final ResponseMoldel<StatusResultModule> responseModel) {
        String str = OARequestEntityBuilder.getIncomeSearchParams(type, keyword, startTime, endTime);

        // This URL constant comes from OARequestConstFridge, not from OARequestConst like the rest
        // of this class.
        HttpComponent.postOA(OARequestConstFridge.OA_MODE_INCOME_SEARCH_PARAMS_URL, str, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String res) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String res) {
                                StatusResultModule module = gson.fromJson(res, StatusResultModule.class);
                                responseModel.onSuccess(module);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int err, String msg) {
                                responseModel.onFailure(err, msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int err, String msg) {
                        responseModel.onFailure(err, msg);
                    }
                };
            }

            @Override
            public void onFailure(int err) {
                responseModel.onFailure(err, strErrorMsg);
            }
        });
    }



    //根据id查询详情
    public static void getDetailById(String url, String id, final ResponseMoldel<ClaimedListModule.LiseBean> responseModel) {
        // The body holds only the id. The caller's url decides which record is fetched, but the
        // reply is always read as ClaimedListModule.LiseBean.
        String str = OARequestEntityBuilder.getDetailById(id);

        HttpComponent.postOA(url, str, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String res) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String res) {
                                ClaimedListModule.LiseBean module = gson.fromJson(res, ClaimedListModule.LiseBean.class);
                                responseModel.onSuccess(module);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int err, String msg) {
                                responseModel.onFailure(err, msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int err, String msg) {
                        responseModel.onFailure(err, msg);
                    }
                };
            }

            @Override
            public void onFailure(int err) {
                responseModel.onFailure(err, strErrorMsg);
            }
        });
    }



    //认领收入 提交
    public static void claimIncome(SetClaimIncome module, final ResponseMoldel<String> responseModel) {
        // The whole SetClaimIncome object is serialized as the body, so every field it carries is
        // sent. A fresh Gson is used here rather than the inherited gson.
        String str = new Gson().toJson(module);

        HttpComponent.postOA(OARequestConst.OA_MODE_INCOME_CLAIM_INCOME_URL, str, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String res) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String res) {
                                // The payload string is handed over unparsed, so callers must
                                // decode it themselves.
                                responseModel.onSuccess(res);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int err, String msg) {
                                responseModel.onFailure(err, msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int err, String msg) {
                        responseModel.onFailure(err, msg);
                    }
                };
            }

            @Override
            public void onFailure(int err) {
                responseModel.onFailure(err, strErrorMsg);
            }
        });
    }



    //加载收入认领费用列表，flag为1时直接解析返回结果
    public static void loadIncomeClaimFee(String url, final int flag, String id, final ResponseMoldel<ClaimedListModule> responseModel) {
        // flag is final so the anonymous handler can read it. With flag 1 the id is sent; with any
        // other value the id is ignored and a no-parameter body is sent.
        String str = flag == 1 ? OARequestEntityBuilder.loadIncomeClaimFee(id) :
                OARequestEntityBuilder.getNotParams();

        HttpComponent.postOA(url, str, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // With flag 1 the raw response is read straight into ClaimedListModule with no
                // ResultParser. Token failures and server error codes then never reach onTokenFail
                // or onFailure, and a malformed body throws from gson.
                if (flag == 1) {
                    ClaimedListModule module = gson.fromJson(response, ClaimedListModule.class);
                    responseModel.onSuccess(module);
                } else {
                    // Any flag other than 1 takes the nested parser path used elsewhere in this
                    // class.
                    new ResultParser(response) {
                        @Override
                        public void onSuccess(String res) {
                            new ResultParser(response) {
                                @Override
                                public void onSuccess(String res) {
                                    ClaimedListModule module = gson.fromJson(res, ClaimedListModule.class);
                                    responseModel.onSuccess(module);
                                }

                                @Override
                                public void onTokenFail() {
                                    responseModel.onTokenFail();
                                }

                                @Override
                                public void onFail(int err, String msg) {
                                    responseModel.onFailure(err, msg);
                                }
                            };
                        }

                        @Override
                        public void onTokenFail() {
                            responseModel.onTokenFail();
                        }

                        @Override
                        public void onFail(int err, String msg) {
                            responseModel.onFailure(err, msg);
                        }
                    };
                }

            }

            @Override
            public void onFailure(int err) {
                responseModel.onFailure(err, strErrorMsg);
            }
        });
    }



    //收入撤回
    public static void goBackIncome(String id, final ResponseMoldel<ClaimedList2Module> responseModel) {
        // This uses the same id-only body as getDetailById, sent to the income withdrawal URL.
        String str = OARequestEntityBuilder.getDetailById(id);

        HttpComponent.postOA(OARequestConst.OA_MODE_INCOME_BACK_INCOME_URL, str, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String res) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String res) {
                                ClaimedList2Module module = gson.fromJson(res, ClaimedList2Module.class);
                                responseModel.onSuccess(module);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int err, String msg) {
                                responseModel.onFailure(err, msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int err, String msg) {
                        responseModel.onFailure(err, msg);
                    }
                };
            }

            @Override
            public void onFailure(int err) {
                responseModel.onFailure(err, strErrorMsg);
            }
        });
    }



    /*****************支出操作*******************/

    //获取费用相关参数值
    public static void getFeeParams(final ResponseMoldel<StatusResultModule> responseModel) {
        // The request carries no parameters. The reply is unwrapped by a single parser, not by the
        // nested pair used in the income calls.
        String str = OARequestEntityBuilder.getNotParams();

        HttpComponent.postOA(OARequestConst.OA_MODE_GET_FEE_PARAMS_URL, str, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String res) {
                        StatusResultModule module = gson.fromJson(res, StatusResultModule.class);
                        responseModel.onSuccess(module);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int err, String msg) {
                        responseModel.onFailure(err, msg);
                    }
                };
            }

            @Override
            public void onFailure(int err) {
                responseModel.onFailure(err, strErrorMsg);
            }
        });
    }



    //查询当前用户默认部门下的全部用户
    public static void queryMyDefaultDeptUserAll(final ResponseMoldel<StatusResultModule> responseModel) {
        String str = OARequestEntityBuilder.getNotParams();
        HttpComponent.postOA(OARequestConst.OA_MODE_GET_MY_DEFAULT_DEPT_USER_ALL_URL, str, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // The reply is read without ResultParser. onTokenFail is never called, and server
                // error codes are not turned into onFailure. A malformed body throws from gson
                // inside this callback.
                StatusResultModule module = gson.fromJson(response, StatusResultModule.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int err) {
                responseModel.onFailure(err, strErrorMsg);
            }
        });
    }



    //获取用户最近一次费用
    public static void getLastExpenseByTreatUser(String treatUser, final ResponseMoldel<LastExpenseByTreatUser> responseModel) {
        // treatUser is passed to the builder unchanged. The reply is read as
        // LastExpenseByTreatUser.
        String str = OARequestEntityBuilder.getLastExpenseByTreatUser(treatUser);
        HttpComponent.postOA(OARequestConst.OA_MODE_EXPENSE_LAST_TYPE_TREE_URL, str, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String res) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String res) {
                                LastExpenseByTreatUser module = gson.fromJson(res, LastExpenseByTreatUser.class);
                                responseModel.onSuccess(module);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int err, String msg) {
                                responseModel.onFailure(err, msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int err, String msg) {
                        responseModel.onFailure(err, msg);
                    }
                };
            }

            @Override
            public void onFailure(int err) {
                responseModel.onFailure(err, strErrorMsg);
            }
        });
    }



    //我的费用报销分页列表
    public static void getMyExpenseByPage(String url, int pageNo, int pageSize, String keyword, String approveStatus, String approveResult, String startTime, String endTime, final ResponseMoldel<SaveModExpenseParentModule> responseModel) {
        // The caller chooses the url, so one paging body serves more than one list endpoint. Both
        // the approveStatus and approveResult filters are sent, together with pageNo and pageSize.
        String str = OARequestEntityBuilder.getMyExpenseByPage(pageNo, pageSize, keyword, approveStatus, approveResult, startTime, endTime);
        HttpComponent.postOA(url, str, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String res) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String res) {
                                SaveModExpenseParentModule module = gson.fromJson(res, SaveModExpenseParentModule.class);
                                responseModel.onSuccess(module);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int err, String msg) {
                                responseModel.onFailure(err, msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int err, String msg) {
                        responseModel.onFailure(err, msg);
                    }
                };
            }

            @Override
            public void onFailure(int err) {
                responseModel.onFailure(err, strErrorMsg);
            }
        });
    }



    //根据用户、年份查询报销总金额
    public static void getExpenseTotalByUserYear(int unt, String useId, String deptId, final ResponseMoldel<SaveModExpenseParentModule> responseModel) {
        // The body is built by the income-claim total builder from unt, useId and deptId, with its
        // last two arguments always empty strings. The reply is read as
        // SaveModExpenseParentModule.
        String str = OARequestEntityBuilder.getIncomeClaimTotalByUserYear(unt, useId, deptId, "", "");
        HttpComponent.postOA(OARequestConst.OA_MODE_EXPENSE_TOTAL_USER_YEAR_URL, str, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String res) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String res) {
                                SaveModExpenseParentModule module = gson.fromJson(res, SaveModExpenseParentModule.class);
                                responseModel.onSuccess(module);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int err, String msg) {
                                responseModel.onFailure(err, msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int err, String msg) {
                        responseModel.onFailure(err, msg);
                    }
                };
            }

            @Override
            public void onFailure(int err) {
                responseModel.onFailure(err, strErrorMsg);
            }
        });
    }



    //获取费用树状结构
    public static void getModExpenseItemTypeTree(int parentId, final ResponseMoldel<ModExpenseItemTypeTreeModule> responseModel) {
        // Both tree methods post to the same URL and differ only in how the builder puts parentId
        // into the body.
        String str = OARequestEntityBuilder.getModExpenseItemTypeTree(parentId);

        HttpComponent.postOA(OARequestConst.OA_MODE_EXPENSE_ITEM_TYPE_TREE_URL, str, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // This reply is read without ResultParser, as in the user query above: there is no
                // token handling, and malformed JSON throws here.
                ModExpenseItemTypeTreeModule module = gson.fromJson(response, ModExpenseItemTypeTreeModule.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int err) {
                responseModel.onFailure(err, strErrorMsg);
            }
        });
    }



    //获取费用树状结构
    public static void getModExpenseItemTypeTree2(int parentId, final ResponseMoldel<ModExpenseItemTypeTreeModule> responseModel) {
        // Same endpoint and reply type as getModExpenseItemTypeTree; only the body builder
        // differs.
        String str = OARequestEntityBuilder.getModExpenseItemTypeTree2(parentId);

        HttpComponent.postOA(OARequestConst.OA_MODE_EXPENSE_ITEM_TYPE_TREE_URL, str, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                ModExpenseItemTypeTreeModule module = gson.fromJson(response, ModExpenseItemTypeTreeModule.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int err) {
                responseModel.onFailure(err, strErrorMsg);
            }
        });
    }



    //费用总计查询
    public static void getMyExpenseTotalFee(final int flag, String personnalBoId, String url, final ResponseMoldel<ProjectNumModule> responseModel) {
        // With flag 1 personnalBoId is sent; with any other value it is ignored and no parameters
        // go out. The flag changes only the body, not how the reply is parsed. The url decides
        // which total is requested.
        String str = flag == 1 ? OARequestEntityBuilder.getExpenseTotalFee(personnalBoId) : OARequestEntityBuilder.getNotParams();

        HttpComponent.postOA(url, str, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String res) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String res) {
                                ProjectNumModule module = gson.fromJson(res, ProjectNumModule.class);
                                responseModel.onSuccess(module);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int err, String msg) {
                                responseModel.onFailure(err, msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int err, String msg) {
                        responseModel.onFailure(err, msg);
                    }
                };
            }

            @Override
            public void onFailure(int err) {
                responseModel.onFailure(err, strErrorMsg);
            }
        });
    }



    //保存提交申请 费用报销
    public static void saveModExpense(SaveModExpenseModule module, final ResponseMoldel<ResultNum> responseModel) {
        // The module is serialized whole as the body with a fresh Gson. The reply is unwrapped
        // once and read as ResultNum.
        String str = new Gson().toJson(module);

        HttpComponent.postOA(OARequestConst.OA_MODE_EXPENSE_SAVE_MOD_EXPENSE_URL, str, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String res) {
                        // This local module shadows the method parameter of the same name. The
                        // submitted object is not touched here.
                        ResultNum module = gson.fromJson(res, ResultNum.class);
                        responseModel.onSuccess(module);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int err, String msg) {
                        responseModel.onFailure(err, msg);
                    }
                };
            }

            @Override
            public void onFailure(int err) {
                responseModel.onFailure(err, strErrorMsg);
            }
        });
    }


    //保存提交申请 票据借款单
    public static void saveTicketLoanExpense(SaveTicketLoanModule module, final ResponseMoldel<ResultNum> responseModel) {
        // Same shape as saveModExpense: the whole SaveTicketLoanModule is serialized and posted to
        // the ticket loan URL.
        String str = new Gson().toJson(module);

        HttpComponent.postOA(OARequestConst.OA_MODE_TICKET_LOAN_MOD_EXPENSE_URL, str, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String res) {
                        ResultNum module = gson.fromJson(res, ResultNum.class);
                        responseModel.onSuccess(module);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int err, String msg) {
                        responseModel.onFailure(err, msg);
                    }
                };
            }

            @Override
            public void onFailure(int err) {
                responseModel.onFailure(err, strErrorMsg);
            }
        });
    }



    //票据借款单详情
    public static void getLoanTicketDetail(String loanId, final ResponseMoldel<SaveTicketLoanModule> responseModel) {
        // The body is built by the builder named for rejected loan tickets and carries only
        // loanId.
        String str = OARequestEntityBuilder.getRejectLoanTicketByLoanId(loanId);

        HttpComponent.postOA(OARequestConst.OA_MODE_TICKET_DETAIL_LOAN_MOD_EXPENSE_URL, str, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String res) {
                        // The reply is read as SaveTicketLoanModule, the same type that
                        // saveTicketLoanExpense sends.
                        SaveTicketLoanModule module = gson.fromJson(res, SaveTicketLoanModule.class);
                        responseModel.onSuccess(module);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int err, String msg) {
                        responseModel.onFailure(err, msg);
                    }
                };
            }

            @Override
            public void onFailure(int err) {
                responseModel.onFailure(err, strErrorMsg);
            }
        });
    }

    /**
     * Static wrappers over HttpComponent.postOA for the OA endpoints. Each call builds a JSON body,
     * posts it and reports back through the given ResponseMoldel. Two reply shapes are handled. Most
     * calls unwrap the body with ResultParser, which can end in onSuccess, onTokenFail or onFail. The
     * phone-book and income-type calls map the raw body straight onto a module, so onTokenFail is
     * never reached from them.
     */


    /**
     * Sends the whole SaveMeetingAttachment as the body. Gson's default settings leave null fields
     * out. Success is reported as a Boolean parsed from the payload text.
     */
    public static void updataProjectMeetingAttachment( SaveMeetingAttachment  saveMod,
                                                       final ResponseMoldel<Boolean> responseModel) {
        String json = new Gson().toJson(saveMod);
        HttpComponent.postOA(OARequestConst.OA_MODE_TICKET_MEETING_MEETING_ATTACHMENT_UPDATA,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        // The parser is created and dropped without keeping a reference. Its
                        // construction is what reads the envelope and runs one of the overrides
                        // below, so the bare new expression is all that is needed.
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {

                                // Boolean.valueOf gives true only for the text "true" in any
                                // letter case. "TRUE" gives true, while "1", "yes", an empty
                                // string or null all give false, so an unexpected payload reads as
                                // false rather than as an error.
                                responseModel.onSuccess(Boolean.valueOf(result));

                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {

                                responseModel.onFailure(code, msg);

                            }
                        };
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        // Transport-level failure. The HTTP status code is passed on with the
                        // inherited strErrorMsg rather than a server message, so the text is the
                        // same for every transport failure and only the code tells them apart.
                        responseModel.onFailure(statusCode, strErrorMsg);
                    }
                });
    }


    /**
     * Reads the saved meeting attachment for userId. The body comes from the same builder as
     * getLastMeetingAttachment; only the endpoint and the result type differ.
     */
    public static void getProjectMeetingAttachment(String userId,final ResponseMoldel<SaveMeetingAttachment> responseModel) {
        String json = OARequestEntityBuilder.getLastMeetingAttachment(userId);
        HttpComponent.postOA(OARequestConst.OA_MODE_TICKET_MEETING_MEETING_ATTACHMENT_GET,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {

                                SaveMeetingAttachment module = gson.fromJson(result, SaveMeetingAttachment.class);
                                responseModel.onSuccess(module);

                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {

                                responseModel.onFailure(code, msg);

                            }
                        };
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        responseModel.onFailure(statusCode, strErrorMsg);
                    }
                });
    }


    //获取报销项目或会议
    public static void getLastMeetingAttachment(String userId,final ResponseMoldel<MeetingAttachment> responseModel) {
        // This call and getTicketLastMeetingAttachment send an identical body built from userId
        // and differ only in the URL.
        String json = OARequestEntityBuilder.getLastMeetingAttachment(userId);
        HttpComponent.postOA(OARequestConst.OA_MODE_EXPENSE_MEETING_ATTACHMENT_URL,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {

                                MeetingAttachment module = gson.fromJson(result, MeetingAttachment.class);
                                responseModel.onSuccess(module);

                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {

                                responseModel.onFailure(code, msg);

                            }
                        };
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        responseModel.onFailure(statusCode, strErrorMsg);
                    }
                });
    }


    //获取报销项目或会议
    public static void getTicketLastMeetingAttachment(String userId,final ResponseMoldel<MeetingAttachment> responseModel) {
        // Ticket counterpart of the call above: same builder, same MeetingAttachment result,
        // different endpoint.
        String json = OARequestEntityBuilder.getLastMeetingAttachment(userId);
        HttpComponent.postOA(OARequestConst.OA_MODE_TICKET_MEETING_ATTACHMENT_URL,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {

                                MeetingAttachment module = gson.fromJson(result, MeetingAttachment.class);
                                responseModel.onSuccess(module);

                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {

                                responseModel.onFailure(code, msg);

                            }
                        };
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        responseModel.onFailure(statusCode, strErrorMsg);
                    }
                });
    }



    /**
     * The caller chooses url, so one body layout serves several list endpoints. All filters and
     * pageNum go into the body, and the payload is always read as StatusResultModule.
     */
    public static void getMyExpenseSearchParams(int pageNum, String url,
                                                 String startDate, String endDate, String searchType, String userIds, String status, final ResponseMoldel<StatusResultModule> responseModel) {

        String json = OARequestEntityBuilder.getMyExpenseSearchParams(pageNum,  startDate, endDate,searchType,userIds,status);
        HttpComponent.postOA(url,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {

                                 StatusResultModule module = gson.fromJson(result, StatusResultModule.class);
                                responseModel.onSuccess(module);

                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {

                                responseModel.onFailure(code, msg);

                            }
                        };
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        responseModel.onFailure(statusCode, strErrorMsg);
                    }
                });
    }


    /**
     * Fetches one expense by expid for editing and returns the payload as SaveModExpenseModule.
     */
    public static void getExpenseEditDataById(String expid, final ResponseMoldel<SaveModExpenseModule> responseModel) {
        String json = OARequestEntityBuilder.getExpenseEditDataById(expid);
        HttpComponent.postOA(OARequestConst.OA_MODE_EXPENSE_EDIT_DATA_URL,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {
                                Log.i(">>>>>", "onSuccess: "+result);

                                SaveModExpenseModule module = gson.fromJson(result, SaveModExpenseModule.class);
                                responseModel.onSuccess(module);

                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {

                                responseModel.onFailure(code, msg);

                            }
                        };
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        responseModel.onFailure(statusCode, strErrorMsg);
                    }
                });
    }


    /**
     * The body carries only userId, built by queryOAUserInfo, and no expense id. The payload is
     * read as SaveModExpenseModule.
     */
    public static void deleteExpenseDraft(String userId, final ResponseMoldel<SaveModExpenseModule> responseModel) {
        String json = OARequestEntityBuilder.queryOAUserInfo(userId);
        HttpComponent.postOA(OARequestConst.OA_MODE_EXPENSE_DELETE_EXPENSE_DRAFT_URL,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {

                                new ResultParser(response) {
                                    @Override
                                    public void onSuccess(String result) {
                                        SaveModExpenseModule module = gson.fromJson(result, SaveModExpenseModule.class);
                                        responseModel.onSuccess(module);
                                    }

                                    public void onTokenFail() {
                                        responseModel.onTokenFail();
                                    }

                                    @Override
                                    public void onFail(int code, String msg) {
                                        responseModel.onFailure(code, msg);
                                    }
                                };

                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {

                                responseModel.onFailure(code, msg);

                            }
                        };
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        responseModel.onFailure(statusCode, strErrorMsg);
                    }
                });
    }


    public static void updateUserPackStatus(String packMemberId, String deaftType, String packId, String jTOAUserId,
                                            final ResponseMoldel<String> responseModel) {
        String json = OARequestEntityBuilder.updateUserPackStatus(packMemberId, deaftType, packId, jTOAUserId);
        HttpComponent.postOA(OARequestConst.OA_UPDATE_USER_PACK_STATUS_URL,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onFailure(int statusCode) {
                    }
                });
    }


    public static void updateUserSortType(int type, String userId, String sortTypeValue, int isDecrDate,
                                          final ResponseMoldel<String> responseModel) {
        String json = OARequestEntityBuilder.updateUserSortType(type, userId, sortTypeValue, isDecrDate);
        HttpComponent.postOA(OARequestConst.OA_UPDATE_USER_SORT_TYPE_URL,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onFailure(int statusCode) {
                    }
                });
    }


    /**
     * Only type varies between calls; the two "0" arguments are fixed. The payload is read as
     * SortTypeModel.
     */
    public static void queryUserSortType(int type, final ResponseMoldel<SortTypeModel> responseModel) {
        String json = OARequestEntityBuilder.queryUserSortType("0", "0", type);
        HttpComponent.postOA(OARequestConst.OA_QUERY_USER_SORT_TYPE_URL,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {

                            new ResultParser(response) {
                                @Override
                                public void onSuccess(String result) {
                                    SortTypeModel module = new Gson().fromJson(result, SortTypeModel.class);
                                    responseModel.onSuccess(module);
                                }

                                @Override
                                public void onTokenFail() {
                                    responseModel.onTokenFail();
                                }

                                @Override
                                public void onFail(int code, String msg) {
                                    responseModel.onFailure(code, msg);
                                    }
                            };
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        // On a transport failure this method only shows a short toast through the
                        // inherited mContext and does not call responseModel. A caller therefore
                        // gets no onFailure for that case.
                        Toast.makeText(mContext, strErrorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * The body carries only userId, built by queryOAUserInfo. Success is reported as a Boolean
     * parsed from the payload text.
     */
    public static void giveupExpenseDraft(String userId, final ResponseMoldel<Boolean> responseModel) {
        String json = OARequestEntityBuilder.queryOAUserInfo(userId);
        HttpComponent.postOA(OARequestConst.OA_MODE_EXPENSE_GIVEUP_EXPENSE_DRAFT_URL,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {
                                new ResultParser(response) {
                                    @Override
                                    public void onSuccess(String result) {
                                        responseModel.onSuccess(Boolean.valueOf(result));
                                    }
                                    public void onTokenFail() {
                                        responseModel.onTokenFail();
                                    }

                                    @Override
                                    public void onFail(int code, String msg) {
                                        responseModel.onFailure(code, msg);
                                    }
                                };

                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {

                                responseModel.onFailure(code, msg);

                            }
                        };
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        responseModel.onFailure(statusCode, strErrorMsg);
                    }
                });
    }


    /**
     * The body is built from userId and expId by optModInvoice; the payload is read as
     * SaveModExpenseModule.
     */
    public static void optModExpense(String userId, String expId,final ResponseMoldel<SaveModExpenseModule> responseModel) {
        String json = OARequestEntityBuilder.optModInvoice(userId, expId);
        HttpComponent.postOA(OARequestConst.OA_MODE_EXPENSE_OPT_EXPENSE_DRAFT_URL,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {

                                new ResultParser(response) {
                                    @Override
                                    public void onSuccess(String result) {

                                        SaveModExpenseModule module = gson.fromJson(result, SaveModExpenseModule.class);
                                        responseModel.onSuccess(module);

                                    }

                                    public void onTokenFail() {
                                        responseModel.onTokenFail();
                                    }

                                    @Override
                                    public void onFail(int code, String msg) {
                                        responseModel.onFailure(code, msg);
                                    }
                                };

                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {

                                responseModel.onFailure(code, msg);

                            }
                        };
                    }

                    @Override
                    public void onFailure(int statusCode) {
                        responseModel.onFailure(statusCode, strErrorMsg);
                    }
                });
    }


    /**
     * Needs a signed-in user. If UserPreferences.getUserInfo() is null the method returns at once
     * and responseModel is never called, so a caller waiting on it gets no callback. The same rule
     * holds for every address-book call below.
     */
    public static void getUserBookCollectList(final ResponseMoldel<PhoneBookModule1> responseModel) {

        if (UserPreferences.getUserInfo() == null) {
            return;
        }
        String json = OARequestEntityBuilder.getUserBookCollectList(UserPreferences.getUserInfo().getJtoaUserId());
        try {
            HttpComponent.postOA(OARequestConstFridge
                            .OA_USER_BOOK_ADDRESS_URL,
                    json, new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {

                            // The whole response is mapped onto PhoneBookModule1 without
                            // ResultParser. Any error the server puts in the body arrives through
                            // onSuccess inside the module, never through onTokenFail or onFailure.
                            PhoneBookModule1 phoneBookModule = gson.fromJson(response, PhoneBookModule1.class);
                            responseModel.onSuccess(phoneBookModule);

                        }

                        @Override
                        public void onFailure(int statusCode) {
                            responseModel.onFailure(statusCode, strErrorMsg);
                        }
                    });
        } catch (Exception e) {
            // An exception thrown while building or posting the request is printed and swallowed
            // here; responseModel is not told about it.
            e.printStackTrace();
        }
    }


    /**
     * Sends both the signed-in user's JtoaUserId and the given userId. The raw response is mapped
     * onto PhoneBookModule2 without ResultParser.
     */
    public static void getUserBook2CollectList(String userId,final ResponseMoldel<PhoneBookModule2> responseModel) {

        if (UserPreferences.getUserInfo() == null) {
            return;
        }
        String json = OARequestEntityBuilder.getUserBookCollectList2(UserPreferences.getUserInfo().getJtoaUserId(),userId);
        try {
            HttpComponent.postOA(OARequestConstFridge
                            .OA_USER_BOOK_ADDRESS_URL2,
                    json, new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {

                            PhoneBookModule2 phoneBookModule = gson.fromJson(response, PhoneBookModule2.class);
                            responseModel.onSuccess(phoneBookModule);

                        }

                        @Override
                        public void onFailure(int statusCode) {
                            responseModel.onFailure(statusCode, strErrorMsg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same body as getUserBookCollectList, but posted to the collect-list endpoint; the raw
     * response is read as PhoneBookTopModule.
     */
    public static void getUserBookCollectList2(final ResponseMoldel<PhoneBookTopModule> responseModel) {

        if (UserPreferences.getUserInfo() == null) {
            return;
        }
        String json = OARequestEntityBuilder.getUserBookCollectList(UserPreferences.getUserInfo().getJtoaUserId());
        try {
            HttpComponent.postOA(OARequestConst.
                            OA_USER_BOOK_COLLECT_LIST_URL,
                    json, new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {

                            PhoneBookTopModule phoneBookModule = gson.fromJson(response, PhoneBookTopModule.class);
                            responseModel.onSuccess(phoneBookModule);

                        }

                        @Override
                        public void onFailure(int statusCode) {
                            responseModel.onFailure(statusCode, strErrorMsg);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Adds collectUserId to the signed-in user's collected contacts. The raw response, not a
     * ResultParser payload, is mapped onto PhoneBookModule.
     */
    public static void insertUserBookCollect(String collectUserId, final ResponseMoldel<PhoneBookModule> responseModel) {

        if (UserPreferences.getUserInfo() == null) {
            return;
        }
        String json = OARequestEntityBuilder.insertUserBookCollect(UserPreferences.getUserInfo().getJtoaUserId(),
                collectUserId);
        try {
            HttpComponent.postOA(OARequestConst.
                            OA_USER_BOOK_COLLECT_INSERT_URL,
                    json, new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {

                            PhoneBookModule phoneBookModule = gson.fromJson(response, PhoneBookModule.class);
                            responseModel.onSuccess(phoneBookModule);

                        }

                        @Override
                        public void onFailure(int statusCode) {
                            responseModel.onFailure(statusCode, strErrorMsg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The body is built by the same builder as insertUserBookCollect and has the same layout; only
     * the endpoint differs from the insert call.
     */
    public static void cancelUserBookCollect(String collectUserId, final ResponseMoldel<PhoneBookModule> responseModel) {

        if (UserPreferences.getUserInfo() == null) {
            return;
        }
        String json = OARequestEntityBuilder.insertUserBookCollect(UserPreferences.getUserInfo().getJtoaUserId(),
                collectUserId);
        try {
            HttpComponent.postOA(OARequestConst
                            .OA_USER_BOOK_COLLECT_CANCEL_URL,
                    json, new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {

                            PhoneBookModule phoneBookModule = gson.fromJson(response, PhoneBookModule.class);
                            responseModel.onSuccess(phoneBookModule);

                        }

                        @Override
                        public void onFailure(int statusCode) {
                            responseModel.onFailure(statusCode, strErrorMsg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * callingUserId goes into the same body layout as a collect request, next to the signed-in
     * user's JtoaUserId; only the endpoint differs.
     */
    public static void insertUserCallingLog(String callingUserId, final ResponseMoldel<PhoneBookModule> responseModel) {

        if (UserPreferences.getUserInfo() == null) {
            return;
        }
        String json = OARequestEntityBuilder.insertUserBookCollect(UserPreferences.getUserInfo().getJtoaUserId(),
                callingUserId);
        try {
            HttpComponent.postOA(OARequestConst
                            .OA_USER_BOOK_INSERT_USER_CALL_URL,
                    json, new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {

                            PhoneBookModule phoneBookModule = gson.fromJson(response, PhoneBookModule.class);
                            responseModel.onSuccess(phoneBookModule);

                        }

                        @Override
                        public void onFailure(int statusCode) {
                            responseModel.onFailure(statusCode, strErrorMsg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the whole refreshList in one request, together with the signed-in user's JtoaUserId
     * taken at call time.
     */
    public static void insertUserBookCollectByList(List<PhoneBookTopModule.userinfoAddressBookResponse> refreshList,
                                                   final ResponseMoldel<PhoneBookTopModule> responseModel) {

        if (UserPreferences.getUserInfo() == null) {
            return;
        }
        PhoneBookTopModule.setUserinfoAddressBookResponse setUserinfoAddressBookResponse =
                new PhoneBookTopModule.setUserinfoAddressBookResponse();
        setUserinfoAddressBookResponse.setUserId(UserPreferences.getUserInfo().getJtoaUserId());
        setUserinfoAddressBookResponse.setUserBookCollectList(refreshList);

        // The try also covers serialization, so a Gson failure here is swallowed in the same way
        // as a post failure.
        try {
            // A fresh Gson with default settings leaves null fields out, so a null refreshList is
            // not sent as a list field at all, while an empty list is sent as [].
            String json = new Gson().toJson(setUserinfoAddressBookResponse);
            HttpComponent.postOA(OARequestConst
                            .OA_USER_BOOK_COLLECT_BY_LIST_URL,
                    json, new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {

                            PhoneBookTopModule phoneBookModule = gson.fromJson(response, PhoneBookTopModule.class);
                            responseModel.onSuccess(phoneBookModule);

                        }

                        @Override
                        public void onFailure(int statusCode) {
                            responseModel.onFailure(statusCode, strErrorMsg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * keyName is passed to the builder as given, next to the signed-in user's JtoaUserId; the raw
     * response is read as PhoneBookTopModule.
     */
    public static void getAddressBookByName(String keyName, final ResponseMoldel<PhoneBookTopModule> responseModel) {

        if (UserPreferences.getUserInfo() == null) {
            return;
        }
        String json = OARequestEntityBuilder.getAddressBookByName(UserPreferences.getUserInfo().getJtoaUserId(), keyName);
        try {
            HttpComponent.postOA(OARequestConst
                            .OA_USER_BOOK_GET_ADDRESS_NAME_URL,
                    json, new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {

                            PhoneBookTopModule phoneBookModule = gson.fromJson(response, PhoneBookTopModule.class);
                            responseModel.onSuccess(phoneBookModule);

                        }

                        @Override
                        public void onFailure(int statusCode) {
                            responseModel.onFailure(statusCode, strErrorMsg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Serializes the whole invoice with a fresh Gson, so null fields are left out of the body. The
     * payload is read as ResultNum.
     */
    public static void saveModInvoice(SaveModInvoice invoice,final ResponseMoldel<ResultNum> responseModel) {

        String json = new Gson().toJson(invoice);
        HttpComponent.postOA(OARequestConst
                        .OA_MOD_INVOICE_SAVE_URL,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {

                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {

                                ResultNum phoneBookModule = gson.fromJson(result, ResultNum.class);
                                responseModel.onSuccess(phoneBookModule);

                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {

                                responseModel.onFailure(code, msg);

                            }
                        };

                    }

                    @Override
                    public void onFailure(int statusCode) {
                        responseModel.onFailure(statusCode, strErrorMsg);
                    }
                });
    }


    /**
     * The request has no parameters (getNotParams). The raw response, not a ResultParser payload,
     * is mapped onto CommonProjectListModule, so onTokenFail is never called here.
     */
    public static void getModInvoiceIncomeTypeList(final ResponseMoldel<CommonProjectListModule> responseModel) {
        String json = OARequestEntityBuilder.getNotParams();
        HttpComponent.postOA(OARequestConst.OA_MOD_INVOICE_INCOME_TYPE_URL,
                json, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {

                        CommonProjectListModule commonProjectListModule = gson.fromJson(response, CommonProjectListModule.class);
                        responseModel.onSuccess(commonProjectListModule);

                    }

                    @Override
                    public void onFailure(int statusCode) {
                        responseModel.onFailure(statusCode, strErrorMsg);
                    }
                });
    }

    /**
     * Static wrappers around HttpComponent.postOA for the OA endpoints. Nothing is returned; results
     * reach the caller only through the ResponseMoldel passed in. Methods follow one of two patterns.
     * Some map the body straight onto a module with Gson. Others first run it through ResultParser, so
     * that token expiry goes to onTokenFail and server error codes go to onFailure.
     */


    /**
     * 查询公司列表
     */
    public static void getCompanyListByName(final ResponseMoldel<CompanyListByNameModule> responseModel) {
        // getNotParams supplies the body, so this request carries no filter fields.
        final String businessData = OARequestEntityBuilder.getNotParams();
        HttpComponent.postOA(OARequestConst.OA_COMPANY_LIST_URL, businessData, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String result) {
                // No ResultParser here. The whole body is mapped onto CompanyListByNameModule, so
                // a server error code or an expired token arrives inside the model rather than
                // through onTokenFail or onFailure. Body text that is not valid JSON makes
                // fromJson throw inside this callback, and nothing here catches it.
                CompanyListByNameModule model = gson.fromJson(result, CompanyListByNameModule.class);
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int stateCode) {
                // This is a transport-level failure. The HTTP state code is paired with the
                // inherited strErrorMsg, not with a message taken from the server.
                responseModel.onFailure(stateCode, strErrorMsg);
            }
        });
    }

    
    /**
     * 根据项目查询出差申请单
     */
    public static void getModInvoicePageByProject(String url, int pageNum, int status, String title, String startTime, String endTime, String statusValue,
                                                  final ResponseMoldel<SaveModInvoiceParentModule> responseModel) {
        // All six filters go through the builder unchanged. Any of them may be null or empty; this
        // method does not check them.
        final String businessData = OARequestEntityBuilder.getModInvoicePageByProject(pageNum, status, title, startTime, endTime, statusValue);
        // The caller chooses the endpoint, so this one body layout is posted to whatever URL is
        // passed in.
        HttpComponent.postOA(url, businessData, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String result) {
                // The parser instance is created and never kept. Constructing it is what routes
                // the body to exactly one of the three callbacks below.
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {

                        // result is the value ResultParser hands over, not the raw response. Only
                        // that value is mapped onto SaveModInvoiceParentModule.
                        SaveModInvoiceParentModule model = gson.fromJson(result, SaveModInvoiceParentModule.class);
						responseModel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        // Token expiry is kept apart from ordinary failures so the caller can
                        // react to it separately.
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        responseModel.onFailure(errorCode, msg);
                    }
                };
            }

            @Override
            public void onFailure(int stateCode) {
                responseModel.onFailure(stateCode, strErrorMsg);
            }
        });
    }


    /**
     * 查询出差申请单--我发起的
     */
    public static void getMyModInvoicePage(int pageNum, String title, String startTime, String endTime, final ResponseMoldel<SaveModInvoiceParentModule> responseModel) {
        // Unlike getModInvoicePageByProject, no status filter is sent, and the endpoint is fixed.
        final String businessData = OARequestEntityBuilder.getMyModInvoicePage(pageNum, title, startTime, endTime);
        HttpComponent.postOA(OARequestConst.OA_MOD_INVOICE_MY_PROJECT_TWO_URL, businessData, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        SaveModInvoiceParentModule model = gson.fromJson(result, SaveModInvoiceParentModule.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        responseModel.onFailure(errorCode, msg);
                    }
                };
            }

            @Override
            public void onFailure(int stateCode) {
                responseModel.onFailure(stateCode, strErrorMsg);
            }
        });
    }

    /**
     * 未完结借款单--收入认领
     */
    public static void getMyUnFinishLoanPageByIncomeClaim(int pageNum, String invreId, String statusValue, String title, String startTime, String endTime, final ResponseMoldel<SaveLoansListModule> responseModel) {
        // Only pageNum, title, startTime and endTime reach the builder.
        final String businessData = OARequestEntityBuilder.getMyUnFinishLoanPageByIncomeClaim(pageNum, title, startTime, endTime);
        HttpComponent.postOA(OARequestConst.OA_MOD_LOAN_UN_FINISH_INCOME_CLAIM_URL, businessData, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {

                        SaveLoansListModule model = gson.fromJson(result, SaveLoansListModule.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        responseModel.onFailure(errorCode, msg);
                    }
                };
            }

            @Override
            public void onFailure(int stateCode) {
                responseModel.onFailure(stateCode, strErrorMsg);
            }
        });
    }


    /**
     * 根据单据id查询出差申请单
     */
    public static void getModInvoiceDetailById(String id, final ResponseMoldel<SaveModInvoiceModule> responseModel) {
        // The id is sent as given; a null or blank id is not rejected here.
        final String businessData = OARequestEntityBuilder.getModInvoiceDetailById(id);
        HttpComponent.postOA(OARequestConst.OA_MOD_INVOICE_DETAIL_BY_ID_URL, businessData, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                // Three parsers are nested over the same raw response. Each level must report
                // success before the next one is built. A token or error failure at any level ends
                // the chain, and exactly one caller callback fires.
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        // This parser reads the captured raw response again, not the result handed
                        // to the enclosing onSuccess.
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {
                                new ResultParser(response) {
                                    @Override
                                    public void onSuccess(String result) {

                                        // Only the innermost parser's result is mapped onto
                                        // SaveModInvoiceModule.
                                        SaveModInvoiceModule model = gson.fromJson(result, SaveModInvoiceModule.class);
                                        responseModel.onSuccess(model);
                                    }

                                    @Override
                                    public void onTokenFail() {
                                        responseModel.onTokenFail();
                                    }

                                    @Override
                                    public void onFail(int errorCode, String msg) {
                                        responseModel.onFailure(errorCode, msg);
                                    }
                                };
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                responseModel.onFailure(errorCode, msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        responseModel.onFailure(errorCode, msg);
                    }
                };
            }

            @Override
            public void onFailure(int stateCode) {
                responseModel.onFailure(stateCode, strErrorMsg);
            }
        });
    }


    /**
     * 出差申请单查询条件--我发起的
     */
    public static void getMyInvoiceSearchParams(int pageNum, String url, String sdqUserId, String content, String invreId, String businessData, final ResponseMoldel<StatusResultModule> responseModel) {
        // The businessData parameter is an input that the builder folds into postData. postData is
        // the only thing posted.
        final String postData = OARequestEntityBuilder.getMyInvoiceSearchParams(pageNum, sdqUserId, content, invreId, businessData);
        // The endpoint comes from the caller, so the same search-parameter body can be posted to
        // different URLs.
        HttpComponent.postOA(url, postData, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                // The raw response passes two parser levels. A failure at the outer level means
                // the inner parser is never built.
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {
                                StatusResultModule model = gson.fromJson(result, StatusResultModule.class);
                                responseModel.onSuccess(model);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                responseModel.onFailure(errorCode, msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        responseModel.onFailure(errorCode, msg);
                    }
                };
            }

            @Override
            public void onFailure(int stateCode) {
                responseModel.onFailure(stateCode, strErrorMsg);
            }
        });
    }

    /**
     * 借款单查询条件
     */
    public static void getMyLoanSearchParams(int pageNum, String url, String sdqUserId, String title, String startTime, String endTime, String businessData, final ResponseMoldel<StatusResultModule> responseModel) {
        // As in getMyInvoiceSearchParams, businessData is a field combined into postData, and only
        // postData is posted.
        final String postData = OARequestEntityBuilder.getMyLoanSearchParams(pageNum, sdqUserId, title, startTime, endTime, businessData);
        HttpComponent.postOA(url, postData, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {
                                StatusResultModule model = gson.fromJson(result, StatusResultModule.class);
                                responseModel.onSuccess(model);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                responseModel.onFailure(errorCode, msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        responseModel.onFailure(errorCode, msg);
                    }
                };
            }

            @Override
            public void onFailure(int stateCode) {
                responseModel.onFailure(stateCode, strErrorMsg);
            }
        });
    }

    /**
     * 获取默认的用户公司、部门、岗位
     */
    public static void getDefaultUserCompanyDeptPost(String id, final ResponseMoldel<DefaultUserCompanyDeptPostModule> responseModel) {
        // This body is built by getExpenseEditDataById, the same builder getModLoanDetailById
        // uses. The id is the only input.
        final String businessData = OARequestEntityBuilder.getExpenseEditDataById(id);
        HttpComponent.postOA(OARequestConst.OA_MOD_DEFAULT_USER_COMPANY_DEPT_POST_URL, businessData, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {

                        DefaultUserCompanyDeptPostModule model = gson.fromJson(result, DefaultUserCompanyDeptPostModule.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        responseModel.onFailure(errorCode, msg);
                    }
                };
            }

            @Override
            public void onFailure(int stateCode) {
                responseModel.onFailure(stateCode, strErrorMsg);
            }
        });
    }

    /**
     * 根据单据id查询借款单
     */
    public static void getModLoanDetailById(String id, final ResponseMoldel<SaveLoans2Module> responseModel) {
        // This shares its body builder with getDefaultUserCompanyDeptPost. Only the endpoint and
        // the target module differ.
        final String businessData = OARequestEntityBuilder.getExpenseEditDataById(id);
        HttpComponent.postOA(OARequestConst.OA_MOD_LOAN_DETAIL_BY_ID_URL_715, businessData, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {

                        SaveLoans2Module model = gson.fromJson(result, SaveLoans2Module.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        responseModel.onFailure(errorCode, msg);
                    }
                };
            }

            @Override
            public void onFailure(int stateCode) {
                responseModel.onFailure(stateCode, strErrorMsg);
            }
        });
    }

    /**
     * 出差借款查询
     */
    public static void getMyModLoanPageList(int pageSize, int currentPage,String url, String orig, String loanDateStart, String loanDateEnd, String srbzStateName, String modInvoiceId, final ResponseMoldel<SaveLoansListModule> responseModel) {
        // The builder takes currentPage before pageSize, which is the reverse of this method's own
        // parameter order. Keep both orders in step when changing either one.
        final String businessData = OARequestEntityBuilder.getMyModLoanPageList(currentPage, pageSize,orig, loanDateStart, loanDateEnd, srbzStateName, modInvoiceId);
        // The caller supplies the endpoint, so one list shape serves every URL passed in.
        HttpComponent.postOA(url, businessData, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        // This second parser again reads the raw response. The model is built only
                        // after both levels succeed.
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {
                                SaveLoansListModule model = gson.fromJson(result, SaveLoansListModule.class);
                                responseModel.onSuccess(model);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                responseModel.onFailure(errorCode, msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        responseModel.onFailure(errorCode, msg);
                    }
                };
            }

            @Override
            public void onFailure(int stateCode) {
                responseModel.onFailure(stateCode, strErrorMsg);
            }
        });
    }

    /**
     * 根据单位名称查询缴款账号
     */
    public static void accountByUnitName(String unitName, final ResponseMoldel<LoanCollectionModule> responseModel) {
        final String businessData = OARequestEntityBuilder.queryAccountByUnitName(unitName);
        HttpComponent.postOA(OARequestConst.OA_QUERY_ACCOUNT_BY_UNIT_NAME, businessData, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String result) {

                // This is parsed without ResultParser, so an error payload still reaches onSuccess
                // as a LoanCollectionModule.
                LoanCollectionModule model = gson.fromJson(result, LoanCollectionModule.class);
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int stateCode) {
                responseModel.onFailure(stateCode, strErrorMsg);
            }
        });
    }

    /**
     * 提交出差借款
     */
    public static void submitLoan(SaveLoans2Module model, final ResponseMoldel<String> responseModel) {
        // The posted body is the model itself, serialized with a new Gson rather than built by
        // OARequestEntityBuilder. By Gson's default, fields that are null are left out of the
        // JSON.
        HttpComponent.postOA(OARequestConst.OA_MOD_LOAN_SUBMIT_LOAN_URL_715, new Gson().toJson(model), new HttpResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {
                                // The caller receives the innermost result as a plain string. No
                                // module is built from it.
                                responseModel.onSuccess(result);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                responseModel.onFailure(errorCode, msg);
                            }
                        };

                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        responseModel.onFailure(errorCode, msg);
                    }
                };
            }

            @Override
            public void onFailure(int stateCode) {
                responseModel.onFailure(stateCode, strErrorMsg);
            }
        });
    }

    /**
     * 提交出差还款
     */
    public static void repayLoan(String id, String isTogetherRepayment, String debitsId,final ResponseMoldel<ResultNum> responseModel) {
        // isTogetherRepayment and debitsId are passed to the builder as strings, without
        // conversion or checks.
        final String businessData = OARequestEntityBuilder.repayLoan(id,isTogetherRepayment,debitsId);
        HttpComponent.postOA(OARequestConst.OA_MOD_LOAN_REPAY_LOAN_URL, businessData, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {
                                // The repayment answer is mapped onto ResultNum only after both
                                // parser levels succeed.
                                ResultNum model = gson.fromJson(result, ResultNum.class);
                                responseModel.onSuccess(model);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                responseModel.onFailure(errorCode, msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        responseModel.onFailure(errorCode, msg);
                    }
                };
            }

            @Override
            public void onFailure(int stateCode) {
                responseModel.onFailure(stateCode, strErrorMsg);
            }
        });
    }


    /**
     * 查询费用状态标题
     */
    public static void queryProjectFeeStatusTitle(String projectFeeSettlementId, String projectFeeStatus, String microengravingNum, final ResponseMoldel<FridgeListModule> responseModel) {
        // The endpoint constant comes from OARequestConstFridge, not from OARequestConst like the
        // rest of this class.
        final String businessData = OARequestEntityBuilder.queryProjectFeeStatusTitle(projectFeeSettlementId, projectFeeStatus, microengravingNum);
        HttpComponent.postOA(OARequestConstFridge.OA_QUERY_FEE_STATUS_TITLE_URL, businessData, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String result) {
                // No ResultParser is used here. Error codes and token expiry arrive inside
                // FridgeListModule rather than through the failure callbacks.
                FridgeListModule model = gson.fromJson(result, FridgeListModule.class);
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int stateCode) {
                responseModel.onFailure(stateCode, strErrorMsg);
            }
        });
    }

    /**
     * 查询费用状态金额
     */
    public static void queryProjectFeeAmountTitle(String projectFeeSettlementId, String projectFeeStatus, String microengravingNum, final ResponseMoldel<StatusListModule> responseModel) {
        // This uses the same body builder as queryProjectFeeStatusTitle with the same three
        // inputs. The two calls differ only in endpoint and in the module the body is mapped to.
        final String businessData = OARequestEntityBuilder.queryProjectFeeStatusTitle(projectFeeSettlementId, projectFeeStatus, microengravingNum);
        HttpComponent.postOA(OARequestConst.OA_QUERY_FEE_STATUS_AMOUNT_URL, businessData, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String result) {
                // The body is mapped directly, with no ResultParser, just as in
                // queryProjectFeeStatusTitle.
                StatusListModule model = gson.fromJson(result, StatusListModule.class);
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int stateCode) {
                responseModel.onFailure(stateCode, strErrorMsg);
            }
        });
    }

    /**
     * 报账校验单--我提交的费用类型数量--业务
     */
    public static void queryMySubmitMarketFeeAmount(final ResponseMoldel<ProjectNumModule> responseModel) {
        // getNotParams supplies the body, so the counts cover everything the server ties to the
        // current session.
        final String businessData = OARequestEntityBuilder.getNotParams();
        HttpComponent.postOA(OARequestConst.OA_BUSINESS_AUDIT_QUERY_SUBMIT_AMOUNT_URL, businessData, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {
                                ProjectNumModule model = gson.fromJson(result, ProjectNumModule.class);
                                responseModel.onSuccess(model);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                responseModel.onFailure(errorCode, msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        responseModel.onFailure(errorCode, msg);
                    }
                };
            }

            @Override
            public void onFailure(int stateCode) {
                responseModel.onFailure(stateCode, strErrorMsg);
            }
        });
    }


    /**
     * 报账校验单--我提交的分页列表--业务
     */
    public static void queryMySubmitPage(int currentPage, String statusValue, String startTime, final ResponseMoldel<ProjectFilingChildModule> responseModel) {
        // currentPage, statusValue and startTime are the only filters sent. There is no end date
        // or page size here.
        final String businessData = OARequestEntityBuilder.queryMySubmitPage(currentPage, statusValue, startTime);
        HttpComponent.postOA(OARequestConst.OA_BUSINESS_AUDIT_QUERY_SUBMIT_PAGE_URL, businessData, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                // Two parser levels guard the list. Any failure at either level skips
                // deserialization entirely.
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {
                                ProjectFilingChildModule model = gson.fromJson(result, ProjectFilingChildModule.class);
                                responseModel.onSuccess(model);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                responseModel.onFailure(errorCode, msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        responseModel.onFailure(errorCode, msg);
                    }
                };
            }

            @Override
            public void onFailure(int stateCode) {
                responseModel.onFailure(stateCode, strErrorMsg);
            }
        });
    }

    /**
     * 一站通--借款审核数量
     */
    public static void queryMyLoanAuditCount(String loanId, final ResponseMoldel<YizhangtongCountModule> responseModel) {
        // loanId is the only input. It is passed to the builder as given.
        final String businessData = OARequestEntityBuilder.queryMyLoanAuditCount(loanId);
        HttpComponent.postOA(OARequestConst.OA_BUSINESS_AUDIT_QUERY_COUNT_YIZHANGTONG, businessData, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {
                                // This parse uses a fresh Gson instance instead of the inherited
                                // gson, so any settings on that shared instance do not apply here.
                                YizhangtongCountModule model = new Gson().fromJson(result, YizhangtongCountModule.class);
                                responseModel.onSuccess(model);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                responseModel.onFailure(errorCode, msg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        responseModel.onFailure(errorCode, msg);
                    }
                };
            }

            @Override
            public void onFailure(int stateCode) {
                // As everywhere else in this class, a transport failure carries only the state
                // code plus the inherited strErrorMsg.
                responseModel.onFailure(stateCode, strErrorMsg);
            }
        });
    }

    /**
     * OA Api请求
     */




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

    /**
     * Static request helpers for OA endpoints. Each one posts a JSON body through HttpComponent.postOA
     * and reports to a ResponseMoldel callback. A transport failure carries only its numeric code,
     * paired with the shared BaseRequestApi.strErrorMsg.
     */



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

    /**
     * Static entry points for the OA audit record queries. Each one posts a body built by
     * OARequestEntityBuilder. It then turns every row's businessInfo text into a typed module chosen
     * by business code, and attaches that module to the row at the same index in the Gson-parsed
     * result.
     */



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

    /**
     * oa 请求接口
     */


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

    /**
     * Des: OA接口Api
     */


    /**
     * Shares its body builder with the deprecated query below. Only the URL constants for cases 1
     * and 2 and the result type differ. The whole response is parsed as FridgeListModule without
     * ResultParser, so onTokenFail is never raised from this method.
     */
    public static void queryMyAuditDepGroupCountFridge(int leaderStatus, String depId, String userId, String beginDate, String endDate, String type, String interestClassifData, String sortType, String keywords,
                                                       final ResponseMoldel<FridgeListModule> responseModel) {
        // status is kept separate from leaderStatus because the body and the URL choice need
        // different values for the same input. Remapping leaderStatus itself would stop case 3
        // below from matching.
        int status = leaderStatus;
        // 状态3按4提交
        if (leaderStatus == 3) {
            status = 4;
        }
        String params = OARequestEntityBuilder.queryMyAuditDepGroupCount(status, depId, userId, beginDate, endDate, type, interestClassifData, sortType, keywords);
        String url = "";
        // The switch reads the original leaderStatus, not the remapped status, so 3 selects the
        // time-count URL while the body carries 4. Any value other than 1, 2 or 3 leaves url
        // empty, and the request is still posted with it.
        switch (leaderStatus) {
            case 1:
                url = OARequestConstFridge.OA_QUERY_MY_AUDIT_DEP_GROUP_COUNT_URL;//科室那边
                break;
            case 2:
                url = OARequestConstFridge.OA_QUERY_MY_AUDIT_STATUS_GROUP_COUNT_URL;// 自己
                break;
            case 3:
                url = OARequestConst.OA_QUERY_MY_AUDIT_TIME_DATA_COUNT_URL;
                break;
        }
        HttpComponent.postOA(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                FridgeListModule listModule = gson.fromJson(response, FridgeListModule.class);
                responseModel.onSuccess(listModule);
            }

            @Override
            public void onFailure(int statusCode) {
                // Transport failures pass on the status code with the base class's strErrorMsg,
                // not any text from the server.
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * 查询部门审批情况列表----过期
     */
    @Deprecated
    public static void queryMyAuditDepGroupCount(int leaderStatus, String depId, String userId, String beginDate, String endDate, String type, String interestClassifData, String sortType, String keywords, final ResponseMoldel<StatusListModule> responseModel) {
        int status = leaderStatus;
        // 状态3按4提交
        if (leaderStatus == 3) {
            status = 4;
        }
        String params = OARequestEntityBuilder.queryMyAuditDepGroupCount(status, depId, userId, beginDate, endDate, type, interestClassifData, sortType, keywords);
        String url = "";
        // Same rule as the Fridge variant above: the URL comes from the unmapped leaderStatus,
        // while the body gets 4 for 3. Values outside 1 to 3 post to an empty url.
        switch (leaderStatus) {
            case 1:
                url = OARequestConst.OA_QUERY_MY_AUDIT_DEP_GROUP_COUNT_URL;//科室那边
                break;
            case 2:
                url = OARequestConst.OA_QUERY_MY_AUDIT_STATUS_GROUP_COUNT_URL;// 自己
                break;
            case 3:
                url = OARequestConst.OA_QUERY_MY_AUDIT_TIME_DATA_COUNT_URL;
                break;
        }
        HttpComponent.postOA(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                StatusListModule listModule = gson.fromJson(response, StatusListModule.class);
                responseModel.onSuccess(listModule);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * 查询我的审批总统计
     */
    @Deprecated
    public static void queryMyAuditTotalDepGroupCount(String depId, String userId, String beginDate, String endDate, final ResponseMoldel<StatusListModule> responseModel) {
        String params = OARequestEntityBuilder.queryMyAuditTotalDepGroupCount(depId, userId, beginDate, endDate);
        HttpComponent.postOA(OARequestConst.OA_QUERY_MY_AUDIT_SUM_DEP_GROUP_COUNT_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {

                StatusListModule listModule = gson.fromJson(response, StatusListModule.class);
                responseModel.onSuccess(listModule);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * 查询我的审批总统计
     */
    public static void queryMyTotalAuditBusinessGroupCountFridge(String depId, String userId, String beginDate, String endDate, final ResponseMoldel<FridgeListModule> responseModel) {
        // Uses the same body builder as the deprecated total query. Only the endpoint and the
        // result type differ.
        String params = OARequestEntityBuilder.queryMyAuditTotalDepGroupCount(depId, userId, beginDate, endDate);
        HttpComponent.postOA(OARequestConstFridge.OA_QUERY_MY_AUDIT_AUDIT_BUSINESS_GROUP_COUNT_URL_Fridge, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                FridgeListModule listModule = gson.fromJson(response, FridgeListModule.class);
                responseModel.onSuccess(listModule);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * 查询我的审批总统计
     */
    public static void queryMyAuditTotalDateGroupCount(String depId, String userId, String beginDate, String endDate, final ResponseMoldel<StatusListModule> responseModel) {
        // Reuses queryMyAuditDepGroupCount2 with a fixed first argument of 3 and empty strings in
        // the third and fifth slots. Only depId, userId and the two dates come from the caller.
        String params = OARequestEntityBuilder.queryMyAuditDepGroupCount2(3, depId, "", userId, "", beginDate, endDate);
        HttpComponent.postOA(OARequestConst.OA_QUERY_MY_AUDIT_TIME_GROUP_COUNT_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {

                StatusListModule listModule = gson.fromJson(response, StatusListModule.class);
                responseModel.onSuccess(listModule);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * 查询我的审批BU列表
     */
    public static void queryMyTotalAuditBusinessGroupCount(int leaderStatus, String depId, String userId, String beginDate, String endDate, String title, final ResponseMoldel<StatusListModule> responseModel) {
        // Unlike the department queries, leaderStatus goes into the body unchanged, with no 3 to 4
        // remapping. Only 1 and 2 map to a URL; any other value posts to an empty url.
        String params = OARequestEntityBuilder.queryMyTotalAuditBusinessGroupCount(leaderStatus, depId, userId, beginDate, endDate, title);
        String url = "";
        switch (leaderStatus) {
            case 1:
                url = OARequestConst.OA_QUERY_MY_AUDIT_AUDIT_BUSINESS_GROUP_COUNT_URL;
                break;
            case 2:
                url = OARequestConst.OA_QUERY_MY_AUDIT_TOTAL_BUSINESS_GROUP_COUNT_URL;
                break;
        }
        HttpComponent.postOA(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                StatusListModule listModule = gson.fromJson(response, StatusListModule.class);
                responseModel.onSuccess(listModule);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * 查询我的审批BU列表
     */
    public static void queryMyTotalAuditBusinessGroupCountFridge(int leaderStatus, String depId, String userId, String beginDate, String endDate, String title, final ResponseMoldel<FridgeListModule> responseModel) {
        // Same body and status handling as the method above, with Fridge URL constants and
        // FridgeListModule as the result type.
        String params = OARequestEntityBuilder.queryMyTotalAuditBusinessGroupCount(leaderStatus, depId, userId, beginDate, endDate, title);
        String url = "";
        switch (leaderStatus) {
            case 1:
                url = OARequestConstFridge.OA_QUERY_MY_TOTAL_AUDIT_BUSINESS_GROUP_COUNT_FRIDGE;
                break;
            case 2:
                url = OARequestConstFridge.OA_QUERY_MY_AUDIT_TOTAL_BUSINESS_GROUP_COUNT_URL_Fridge;
                break;
        }
        HttpComponent.postOA(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                FridgeListModule listModule = gson.fromJson(response, FridgeListModule.class);
                responseModel.onSuccess(listModule);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * The first argument is used directly as the request URL, not as a body field. The body is the
     * bean serialized with a new Gson instance.
     */
    public static void interestClassification(String base_entity_id, LikeTopUpDownDataBean bean, final ResponseMoldel<String> responseModel) {
        HttpComponent.postOA(base_entity_id, new Gson().toJson(bean), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // The response body is ignored. Any transport success reports the literal
                // "Success", whatever the server returned.
                responseModel.onSuccess("Success");
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * The whole response is parsed into ReticketItemModule without ResultParser, so token failures
     * are not reported through onTokenFail.
     */
    public static void getItemListByLoanTicket(String loanTicket_id, final ResponseMoldel<ReticketItemModule> responseModel1) {
        String params = OARequestEntityBuilder.getItemListByLoanTicket(loanTicket_id);
        HttpComponent.postOA(OARequestConst.OA_ITEM_BY_LOAN_TICKET_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {

                ReticketItemModule children = gson.fromJson(response, ReticketItemModule.class);
                responseModel1.onSuccess(children);

            }

            @Override
            public void onFailure(int statusCode) {
                responseModel1.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * Differs from getItemListByLoanTicket in both body builder and endpoint: it takes a loan id
     * rather than a loan ticket id. The response is still parsed whole as ReticketItemModule.
     */
    public static void getItemListByLoanTicket_715(String loan_id, final ResponseMoldel<ReticketItemModule> responseModel1) {
        String params = OARequestEntityBuilder.getItemListByLoan(loan_id);
        HttpComponent.postOA(OARequestConst.OA_ITEM_LIST_BY_LOAN, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {

                ReticketItemModule children = gson.fromJson(response, ReticketItemModule.class);
                responseModel1.onSuccess(children);

            }

            @Override
            public void onFailure(int statusCode) {
                responseModel1.onFailure(statusCode, strErrorMsg);
            }
        });
    }



    /**
     * The caller supplies the full URL, and the body comes from getNotParams. This lets one call
     * shape serve any endpoint that takes no arguments.
     */
    public static void queryProjectStrategyList(String url, final int type, final ResponseMoldel<StrategicConferenceModule> responseModel) {
        String params = OARequestEntityBuilder.getNotParams();
        try {
            HttpComponent.postOA(url, params, new HttpResponseHandler() {
                @Override
                public void onSuccess(String response) {
                    StrategicConferenceModule result = gson.fromJson(response, StrategicConferenceModule.class);
                    responseModel.onSuccess(result);
                }

                @Override
                public void onFailure(int statusCode) {
                    responseModel.onFailure(statusCode, strErrorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends fileName to the access-key endpoint. The extracted result is mapped to
     * Attachment.AttachmentChild with a new Gson instance rather than the shared gson.
     */
    public static void getAliOssUploadTempAccessKey(String fileName, final ResponseMoldel<Attachment.AttachmentChild> responseModel) {
        String params = OARequestEntityBuilder.getAliOssUploadTempAccessKey(fileName);
        try {
            HttpComponent.postOA(OARequestConst.OA_IMAGE_UP_LOAD_ACCESS_KEY_URL, params, new HttpResponseHandler() {
                @Override
                public void onSuccess(String response) {
                    // The parser instance is not kept. It is created only so the overridden
                    // callbacks receive its outcome. onSuccess gets the result string the parser
                    // extracts, not the full response, and token and server failures come back
                    // through their own callbacks.
                    new ResultParser(response) {
                        @Override
                        public void onSuccess(String result) {
                            Attachment.AttachmentChild child = new Gson().fromJson(result, Attachment.AttachmentChild.class);
                            responseModel.onSuccess(child);
                        }

                        @Override
                        public void onTokenFail() {
                            responseModel.onTokenFail();
                        }

                        @Override
                        public void onFail(int statusCode, String errorMsg) {
                            responseModel.onFailure(statusCode, errorMsg);
                        }
                    };
                }

                @Override
                public void onFailure(int statusCode) {
                    responseModel.onFailure(statusCode, strErrorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Sends fileName and url to the thumbnail endpoint. The extracted result string goes back
     * unchanged, with no model mapping.
     */
    public static void getAliOssUploadTempAccessKey300(String fileName, String url, final ResponseMoldel<String> responseModel) {
        String params = OARequestEntityBuilder.getAliOssUploadTempAccessKey300(fileName, url);
        try {
            HttpComponent.postOA(OARequestConst.OA_API_GENERATE_THUMBNAIL_PIC, params, new HttpResponseHandler() {
                @Override
                public void onSuccess(String response) {


                    new ResultParser(response) {
                        @Override
                        public void onSuccess(String result) {
                            responseModel.onSuccess(result);
                        }

                        @Override
                        public void onTokenFail() {
                            responseModel.onTokenFail();

                        }

                        @Override
                        public void onFail(int statusCode, String errorMsg) {
                            responseModel.onFailure(statusCode, errorMsg);
                        }
                    };

                }

                @Override
                public void onFailure(int statusCode) {
                    responseModel.onFailure(statusCode, strErrorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * ResultParser is nested twice over the same response. The model is built only when both
     * levels reach onSuccess, and either level can report token or server failure.
     */
    public static void getSysDictByCodeSingle(String code, final ResponseMoldel<SysDictByCodeSingleModule> responseModel) {
        String params = OARequestEntityBuilder.getSysDictByCodeSingle(code);
        HttpComponent.postOA(OARequestConst.OA_SYS_DICT_BY_CODE_SINGLE_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {
                                SysDictByCodeSingleModule model = gson.fromJson(result, SysDictByCodeSingleModule.class);

                                responseModel.onSuccess(model);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int statusCode, String errorMsg) {
                                responseModel.onFailure(statusCode, errorMsg);
                            }
                        };
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();

                    }

                    @Override
                    public void onFail(int statusCode, String errorMsg) {
                        responseModel.onFailure(statusCode, errorMsg);

                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * Same double nesting over response as getSysDictByCodeSingle. A permissions module reaches
     * the caller only if both parses succeed.
     */
    public static void getUserPermissions(final ResponseMoldel<ResultPermissionsModule> responseModel) {
        String params = OARequestEntityBuilder.getNotParams();
        try {
            HttpComponent.postOA(OARequestConst.OA_PERMISSIONS_USER_URL, params, new HttpResponseHandler() {
                @Override
                public void onSuccess(String response) {
                    new ResultParser(response) {
                        @Override
                        public void onSuccess(String result) {
                            new ResultParser(response) {
                                @Override
                                public void onSuccess(String result) {
                                    ResultPermissionsModule module = gson.fromJson(result, ResultPermissionsModule.class);
                                    responseModel.onSuccess(module);
                                }

                                @Override
                                public void onTokenFail() {

                                    responseModel.onTokenFail();
                                }

                                @Override
                                public void onFail(int statusCode, String errorMsg) {
                                    responseModel.onFailure(statusCode, errorMsg);

                                }
                            };
                        }

                        @Override
                        public void onTokenFail() {
                            responseModel.onTokenFail();
                        }

                        @Override
                        public void onFail(int statusCode, String errorMsg) {
                            responseModel.onFailure(statusCode, errorMsg);
                        }
                    };
                }

                @Override
                public void onFailure(int statusCode) {
                    responseModel.onFailure(statusCode, strErrorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void saveProjectViewType(int type, final ResponseMoldel<ResultStringNum> responseModel) {
        // The int type is sent as its decimal string, for example 2 becomes "2".
        String params = OARequestEntityBuilder.saveProjectViewType(type + "");
        try {
            HttpComponent.postOA(OARequestConst.OA_PROJECT_VIEW_TYPE, params, new HttpResponseHandler() {
                @Override
                public void onSuccess(String response) {
                    new ResultParser(response) {
                        @Override
                        public void onSuccess(String result) {
                            ResultStringNum model = gson.fromJson(result, ResultStringNum.class);
                            responseModel.onSuccess(model);
                        }

                        @Override
                        public void onTokenFail() {
                            responseModel.onTokenFail();
                        }

                        @Override
                        public void onFail(int statusCode, String errorMsg) {
                            responseModel.onFailure(statusCode, errorMsg);
                        }
                    };
                }

                @Override
                public void onFailure(int statusCode) {
                    responseModel.onFailure(statusCode, strErrorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void queryProjectArchiveNameList(int leaderStatus, String depId, final ResponseMoldel<ResultStringListNum> responseModel) {
        // The body is built from depId alone.
        String params = OARequestEntityBuilder.queryProjectArchiveNameList(depId);
        HttpComponent.postOA(OARequestConst.OA_PROJECT_ARCHIVE_NAME_LIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // Parsed from the full response without ResultParser, so the caller sees whatever
                // status fields ResultStringListNum maps and must check them itself.
                ResultStringListNum result = gson.fromJson(response, ResultStringListNum.class);
                responseModel.onSuccess(result);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * Posts the module itself as JSON and reads the reply as ResultBoolean. The whole response is
     * parsed without ResultParser.
     */
    public static void updateProjectArchive(SetFilingModule module, final BaseRequestApi.ResponseMoldel<ResultBoolean> responseModel) {
        HttpComponent.postOA(OARequestConst.OA_ARCHIVE_ENTERPRISE_UP_DATA_LIST, new Gson().toJson(module), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                ResultBoolean result = gson.fromJson(response, ResultBoolean.class);
                responseModel.onSuccess(result);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });

    }


    /**
     * Posts the same module type as updateProjectArchive to a different endpoint and reads the
     * reply as ResultNum. This is also parsed whole, without ResultParser.
     */
    public static void saveProjectArchive(SetFilingModule module, final BaseRequestApi.ResponseMoldel<ResultNum> responseModel) {
        HttpComponent.postOA(OARequestConst.OA_ARCHIVE_ENTERPRISE_LIST, new Gson().toJson(module), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                ResultNum result = gson.fromJson(response, ResultNum.class);
                responseModel.onSuccess(result);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    public static void queryMyDepArchiveGroupCountList(final BaseRequestApi.ResponseMoldel<MyDepArchiveGroupCountListModule> responseModel) {
        SetMyDepArchiveGroupCountListModule module = new SetMyDepArchiveGroupCountListModule();
        // The department ids come from the stored OA dep id string, converted to a list with ","
        // as the separator. That list is the only field set on the body.
        module.setDepIds(ListToString.stringToList(CommonPreferencesUtils.getOADepId(), ","));
        HttpComponent.postOA(OARequestConst.OA_PROJECT_ARCHIVE_GROUP_COUNT_LIST, new Gson().toJson(module), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // The parser is nested twice over the same response, as in getUserPermissions. The
                // list module is built only after both levels succeed.
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {
                                MyDepArchiveGroupCountListModule listModule = gson.fromJson(result, MyDepArchiveGroupCountListModule.class);

                                responseModel.onSuccess(listModule);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int statusCode, String errorMsg) {
                                responseModel.onFailure(statusCode, errorMsg);
                            }
                        };

                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int statusCode, String errorMsg) {
                        responseModel.onFailure(statusCode, errorMsg);

                    }
                };

            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * Same body and nested parsing as queryMyDepArchiveGroupCountList. Only the endpoint differs,
     * and it comes from OARequestConstFridge.
     */
    public static void queryMyDepArchiveLackGroupCountList(final BaseRequestApi.ResponseMoldel<MyDepArchiveGroupCountListModule> responseModel) {
        SetMyDepArchiveGroupCountListModule module = new SetMyDepArchiveGroupCountListModule();
        // Department ids are read from preferences on every call, so a change to the stored value
        // takes effect on the next request.
        module.setDepIds(ListToString.stringToList(CommonPreferencesUtils.getOADepId(), ","));
        HttpComponent.postOA(OARequestConstFridge.OA_ARCHIVE_PROJECT_LACK_GROUP_COUNT_LIST, new Gson().toJson(module), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String result) {
                                MyDepArchiveGroupCountListModule listModule = gson.fromJson(result, MyDepArchiveGroupCountListModule.class);

                                responseModel.onSuccess(listModule);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int statusCode, String errorMsg) {
                                responseModel.onFailure(statusCode, errorMsg);
                            }
                        };

                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int statusCode, String errorMsg) {
                        responseModel.onFailure(statusCode, errorMsg);

                    }
                };

            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * These are static helpers for OA archive requests. Each one builds a request body, posts it with
     * HttpComponent.postOA and reports the outcome to the given ResponseMoldel as onSuccess,
     * onTokenFail or onFailure.
     */

	public static void queryMyDepArchiveLackGroupCountList2(String depId, final ResponseMoldel<MyDepArchiveGroupCountListModule> responseModel) {
		SetMyDepArchiveGroupCountListModule modul=new SetMyDepArchiveGroupCountListModule();
		// The stored OA department ids are turned into a list with "," as the separator and sent
		// as notDepIds. The two queries below send the same list as depIds instead.
		modul.setNotDepIds(ListToString.stringToList(CommonPreferencesUtils.getOADepId(),","));
		modul.setDeptId(depId);
		// The department ids come from stored preferences, so only depId is taken from the caller.
		HttpComponent.postOA(OARequestConstFridge.OA_ARCHIVE_DEP_LACK_GROUP_COUNT_LIST2, new Gson().toJson(modul), new HttpResponseHandler() {
			@Override
			public void onSuccess(final String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String body) {
						// The inner parser is built from the whole response again, not from body,
						// so the json handed below comes out of the same raw text the outer parser
						// already read. Both levels forward token and error results to
						// responseModel in the same way.
						new ResultParser(response) {
							@Override
							public void onSuccess(String json) {
								MyDepArchiveGroupCountListModule data = gson.fromJson(json, MyDepArchiveGroupCountListModule.class);
								responseModel.onSuccess(data);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int errorMsgId, String errorMsg) {
								responseModel.onFailure(errorMsgId, errorMsg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int errorMsgId, String errorMsg) {
						responseModel.onFailure(errorMsgId, errorMsg);
					}
				};
			}

			@Override
			public void onFailure(int errorCode) {
				// A transport failure supplies only a code, so the message passed on is the
				// inherited strErrorMsg, not text from the server.
				responseModel.onFailure(errorCode, strErrorMsg);
			}
		});
	}


	public static void queryDepArchiveGroupCountList(final ResponseMoldel<MyDepArchiveGroupCountListModule> responseModel) {
		SetMyDepArchiveGroupCountListModule modul=new SetMyDepArchiveGroupCountListModule();
		// This is the same stored list as in queryMyDepArchiveLackGroupCountList2, but here it
		// goes into depIds rather than notDepIds.
		modul.setDepIds(ListToString.stringToList(CommonPreferencesUtils.getOADepId(),","));
		HttpComponent.postOA(OARequestConstFridge.OA_DEP_ARCHIVE_GROUP_COUNT_LIST, new Gson().toJson(modul), new HttpResponseHandler() {
			@Override
			public void onSuccess(final String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String body) {
						new ResultParser(response) {
							@Override
							public void onSuccess(String json) {
								MyDepArchiveGroupCountListModule data = gson.fromJson(json, MyDepArchiveGroupCountListModule.class);
								responseModel.onSuccess(data);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int errorMsgId, String errorMsg) {
								responseModel.onFailure(errorMsgId, errorMsg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int errorMsgId, String errorMsg) {
						responseModel.onFailure(errorMsgId, errorMsg);
					}
				};
			}

			@Override
			public void onFailure(int errorCode) {
				responseModel.onFailure(errorCode, strErrorMsg);
			}
		});
	}

	public static void queryDepArchiveLackGroupCountList(final ResponseMoldel<MyDepArchiveGroupCountListModule> responseModel) {
		SetMyDepArchiveGroupCountListModule modul=new SetMyDepArchiveGroupCountListModule();
		modul.setDepIds(ListToString.stringToList(CommonPreferencesUtils.getOADepId(),","));
		HttpComponent.postOA(OARequestConstFridge.OA_ARCHIVE_DEP_LACK_GROUP_COUNT_LIST, new Gson().toJson(modul), new HttpResponseHandler() {
			@Override
			public void onSuccess(final String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String body) {
						new ResultParser(response) {
							@Override
							public void onSuccess(String json) {
								MyDepArchiveGroupCountListModule data = gson.fromJson(json, MyDepArchiveGroupCountListModule.class);
								responseModel.onSuccess(data);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int errorMsgId, String errorMsg) {
								responseModel.onFailure(errorMsgId, errorMsg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int errorMsgId, String errorMsg) {
						responseModel.onFailure(errorMsgId, errorMsg);
					}
				};
			}

			@Override
			public void onFailure(int errorCode) {
				responseModel.onFailure(errorCode, strErrorMsg);
			}
		});
	}

	/**
	 * 项目档案查询条件
	 **/
	public static void queryProjectArchivePage(int pageNum, String depCode, List<String> depIds, String depId
			, String archiveDepartment, String archiveExpertPost, String archiveExpertTitle, final ResponseMoldel<ArchiveListModule> responseModel) {

		SetArchiveListModule myRequestModel = new SetArchiveListModule();
		myRequestModel.setDepCode(depCode);
		myRequestModel.setDepIds(depIds);
		myRequestModel.setDepId(depId);
		myRequestModel.setPageNum(pageNum);
		// Pages are always 20 rows. pageNum is passed through unchecked, so the caller decides
		// where numbering starts.
		myRequestModel.setPageSize(20);
		myRequestModel.setArchiveDepartment(archiveDepartment);
		myRequestModel.setArchiveExpertPost(archiveExpertPost);
		myRequestModel.setArchiveExpertTitle(archiveExpertTitle);
		// By default Gson leaves null fields out of the JSON, so any filter passed as null is
		// absent from the request body rather than sent as null.
		HttpComponent.postOA(OARequestConst.OA_QUERY_PROJECT_ARCHIVE_PAGE_LIST, new Gson().toJson(myRequestModel), new HttpResponseHandler() {
			@Override
			public void onSuccess(final String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String data) {
						new ResultParser(response) {
							@Override
							public void onSuccess(String data) {
								ArchiveListModule module = gson.fromJson(data, ArchiveListModule.class);
								responseModel.onSuccess(module);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int errorMsgId, String errorMsg) {
								responseModel.onFailure(errorMsgId, errorMsg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int errorMsgId, String errorMsg) {
						responseModel.onFailure(errorMsgId, errorMsg);
					}
				};
			}

			@Override
			public void onFailure(int errorCode) {
				responseModel.onFailure(errorCode, strErrorMsg);
			}
		});
	}


	/**
	 * 企业档案查询条件
	 **/
	public static void queryEnterpriseArchivePage(int pageNum, String depCode, List<String> depIds, String depId
			, String archiveProductline, String archiveDepartment, String archivePosition, final ResponseMoldel<ArchiveListModule> responseModel) {

		SetArchiveListModule myRequestModel = new SetArchiveListModule();
		myRequestModel.setDepCode(depCode);
		myRequestModel.setDepIds(depIds);
		myRequestModel.setDepId(depId);
		myRequestModel.setPageNum(pageNum);
		// This uses the same fixed page size of 20 as queryProjectArchivePage.
		myRequestModel.setPageSize(20);
		myRequestModel.setArchiveProductline(archiveProductline);
		myRequestModel.setArchiveDepartment(archiveDepartment);
		myRequestModel.setArchivePosition(archivePosition);
		HttpComponent.postOA(OARequestConst.OA_QUERY_ENTERPRISE_ARCHIVE_PAGE_LIST, new Gson().toJson(myRequestModel), new HttpResponseHandler() {
			@Override
			public void onSuccess(final String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String data) {
						new ResultParser(response) {
							@Override
							public void onSuccess(String data) {
								ArchiveListModule module = gson.fromJson(data, ArchiveListModule.class);
								responseModel.onSuccess(module);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int errorMsgId, String errorMsg) {
								responseModel.onFailure(errorMsgId, errorMsg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int errorMsgId, String errorMsg) {
						responseModel.onFailure(errorMsgId, errorMsg);
					}
				};
			}

			@Override
			public void onFailure(int errorCode) {
				responseModel.onFailure(errorCode, strErrorMsg);
			}
		});
	}

	/**
	 * 我的同事详情档案分类统计列表
	 **/
	public static void queryPersonalArchiveTitleCountList(String depCode,String titleType, List<String> depIds, String depId
			, String archiveDepartment, String archiveExpertPost, String archiveExpertTitle, final ResponseMoldel<StatusListModule> responseModel) {
		// No page number or size is set here, unlike the paged archive queries that share
		// SetArchiveListModule.
		SetArchiveListModule myRequestModel = new SetArchiveListModule();
		myRequestModel.setDepCode(depCode);
		myRequestModel.setTitleType(titleType);
		myRequestModel.setDepIds(depIds);
		myRequestModel.setDepId(depId);
		myRequestModel.setArchiveDepartment(archiveDepartment);
		myRequestModel.setArchiveExpertPost(archiveExpertPost);
		myRequestModel.setArchiveExpertTitle(archiveExpertTitle);
		HttpComponent.postOA(OARequestConst.OA_PERSONAL_ARCHIVE_TITLE_COUNT_LIST, new Gson().toJson(myRequestModel), new HttpResponseHandler() {
			@Override
			public void onSuccess(final String json) {
				// The raw response goes straight into Gson, without ResultParser, so onTokenFail
				// is never called from here. A server-side error reaches the caller only as
				// whatever StatusListModule Gson builds from that text.
				StatusListModule module = gson.fromJson(json, StatusListModule.class);
				responseModel.onSuccess(module);
			}

			@Override
			public void onFailure(int errorCode) {
				responseModel.onFailure(errorCode, strErrorMsg);
			}
		});
	}


	/**
	 * 公司详情档案分类统计列表
	 **/
	public static void queryEnterpriseArchiveTitleCountList(String depCode,String titleType, List<String> depIds, String depId
			, String archiveProductline, String archiveDepartment, String archivePosition, final ResponseMoldel<StatusListModule> responseModel) {

		// No page number or size is set, matching queryPersonalArchiveTitleCountList.
		SetArchiveListModule myRequestModel = new SetArchiveListModule();
		myRequestModel.setDepCode(depCode);
		myRequestModel.setTitleType(titleType);
		myRequestModel.setDepIds(depIds);
		myRequestModel.setDepId(depId);
		myRequestModel.setArchiveProductline(archiveProductline);
		myRequestModel.setArchiveDepartment(archiveDepartment);
		myRequestModel.setArchivePosition(archivePosition);
		HttpComponent.postOA(OARequestConst.OA_ENTERPRISE_ARCHIVE_TITLE_COUNT_LIST, new Gson().toJson(myRequestModel), new HttpResponseHandler() {
			@Override
			public void onSuccess(final String json) {
				// Parsed directly, as in queryPersonalArchiveTitleCountList, so onTokenFail is
				// never reached from this call.
				StatusListModule module = gson.fromJson(json, StatusListModule.class);
				responseModel.onSuccess(module);
			}

			@Override
			public void onFailure(int errorCode) {
				responseModel.onFailure(errorCode, strErrorMsg);
			}
		});
	}

	
	/**  获取项目档案详情信息 **/
	public static void getProjectArchive(String archiveQuery, final ResponseMoldel<ArchiveListChildModule> responseModel) {
		// The builder already returns the request string, so it is posted as-is with no Gson step.
		final String myRequestModel = OARequestEntityBuilder.getProjectArchive(archiveQuery);
		HttpComponent.postOA(OARequestConst.OA_ARCHIVE_PROJECT_LIST, myRequestModel, new HttpResponseHandler() {
			@Override
			public void onSuccess(final String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String data) {
						new ResultParser(response) {
							@Override
							public void onSuccess(String data) {
								ArchiveListChildModule entity = gson.fromJson(data, ArchiveListChildModule.class);
								responseModel.onSuccess(entity);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int errorMsgId, String errorMsg) {
								responseModel.onFailure(errorMsgId, errorMsg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int errorMsgId, String errorMsg) {
						responseModel.onFailure(errorMsgId, errorMsg);
					}
				};
			}

			@Override
			public void onFailure(int errorCode) {
				responseModel.onFailure(errorCode, strErrorMsg);
			}
		});
	}

	/**  获取项目档案被缺失人 **/
	public static void assertArchiveUser(String type, String id, String archiveUserName,
										 List<String> telNos, final ResponseMoldel<GetAssertArchiveUserTelsModule> responseModel) {
		SetPhoneAssertModule module = new SetPhoneAssertModule();
		module.setId(id);
		module.setArchiveUserName(archiveUserName);
		module.setTelNos(telNos);
		// Anything thrown while serializing the module or starting the post is printed and dropped
		// here. In that case responseModel gets no callback at all.
		try {
			HttpComponent.postOA(OARequestConst.OA_ARCHIVE_PROJECT_ASSERT_USER_LIST, new Gson().toJson(module), new HttpResponseHandler() {
				@Override
				public void onSuccess(final String json) {
					// The reply is read straight into the module without ResultParser, so token
					// failures never arrive through onTokenFail.
					GetAssertArchiveUserTelsModule module = gson.fromJson(json, GetAssertArchiveUserTelsModule.class);
					responseModel.onSuccess(module);
				}

				@Override
				public void onFailure(int errorCode) {
					responseModel.onFailure(errorCode, strErrorMsg);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**  获取缺失人员信息 **/
	public static void assertArchiveLackUserTel(String type, String id, String archiveUserName,
												List<String> telNos, final ResponseMoldel<GetAssertArchiveUserTelsModule> responseModel) {
		SetPhoneAssertModule module = new SetPhoneAssertModule();
		module.setId(id);
		module.setLackType(type);
		module.setArchiveUserName(archiveUserName);
		module.setTelNos(telNos);
		try {
			// This is the same request shape as assertArchiveUser, plus lackType, posted to the
			// lack-user endpoint.
			HttpComponent.postOA(OARequestConst.OA_ARCHIVE_PROJECT_ASSERT_LACK_USER_LIST, new Gson().toJson(module), new HttpResponseHandler() {
				@Override
				public void onSuccess(final String json) {
					GetAssertArchiveUserTelsModule module = gson.fromJson(json, GetAssertArchiveUserTelsModule.class);
					responseModel.onSuccess(module);
				}

				@Override
				public void onFailure(int errorCode) {
					responseModel.onFailure(errorCode, strErrorMsg);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**  获取缺失人员档案 **/
	public static void assertArchiveLack(String type, String id, String archiveName,
										 String archiveProductline, String archiveDepartment,List<SetAreaListModule> provinceList, final ResponseMoldel<GetAssertArchiveUserModule> responseModel) {
		SetPhoneAssertModule module = new SetPhoneAssertModule();
		module.setLackType(type);
		module.setId(id);
		module.setArchiveName(archiveName);
		module.setArchiveProductline(archiveProductline);
		module.setArchiveDepartment(archiveDepartment);
		module.setProvinceList(provinceList);
		try {
			// The province list is serialized as part of the module, and an empty list is sent as
			// an empty JSON array.
			HttpComponent.postOA(OARequestConst.OA_ARCHIVE_PROJECT_ASSERT_LACK_LIST, new Gson().toJson(module), new HttpResponseHandler() {
				@Override
				public void onSuccess(final String json) {
					GetAssertArchiveUserModule module = gson.fromJson(json, GetAssertArchiveUserModule.class);
					responseModel.onSuccess(module);
				}

				@Override
				public void onFailure(int errorCode) {
					responseModel.onFailure(errorCode, strErrorMsg);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**  删除项目档案 **/
	public static void deleteArchive(String archiveQuery, final ResponseMoldel<ResultStringNum> responseModel) {
		// The delete body is built by the same builder as getProjectArchive, so both calls take
		// the same archiveQuery string.
		final String myRequestModel = OARequestEntityBuilder.getProjectArchive(archiveQuery);
		try {
			HttpComponent.postOA(OARequestConst.OA_ARCHIVE_DELETE_LIST, myRequestModel, new HttpResponseHandler() {
				@Override
				public void onSuccess(final String json) {
					// The reply is read straight into ResultStringNum without ResultParser, so
					// onTokenFail is never called for a delete.
					ResultStringNum resultStringNum=gson.fromJson(json,ResultStringNum.class);
					responseModel.onSuccess(resultStringNum);
				}

				@Override
				public void onFailure(int errorCode) {
					responseModel.onFailure(errorCode, strErrorMsg);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * 查询项目档案信息列表
	 */
	public static void searchArchiveRecord(final int pageNum, final String projectName,
										   final int strLabelName,
										   final ResponseMoldel<ArchiveListModule> responseModel) {
		// The body carries only the page number and project name, both taken from
		// OARequestEntityBuilder.
		final String myRequestModel = OARequestEntityBuilder.searchProject(pageNum, projectName);
		HttpComponent.postOA(OARequestConst.OA_ARCHIVE_SEARCH_RECORD_LIST, myRequestModel, new HttpResponseHandler() {
			@Override
			public void onSuccess(final String body) {
				// Only one ResultParser level is used here, while the paged queries above nest
				// two.
				new ResultParser(body) {
					@Override
					public void onSuccess(final String json) {
						ArchiveListModule entity = gson.fromJson(json, ArchiveListModule.class);
						responseModel.onSuccess(entity);
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(final int errorCode, final String errorMsg) {
						responseModel.onFailure(errorCode, errorMsg);
					}
				};
			}

			@Override
			public void onFailure(int errorCode) {
				responseModel.onFailure(errorCode, strErrorMsg);
			}
		});
	}


	/**
	 * 某企业的项目档案列表查询提示
	 */
	public static void searchProjectArchiveRecordPrompt(final String companyName,
														final int strLabelName,
														final ResponseMoldel<List<String>> responseModel) {
		final String myRequestModel = OARequestEntityBuilder.searchProject(companyName);
		// The endpoint constant comes from OARequestConstFridge, while searchArchiveRecord takes
		// its endpoint from OARequestConst.
		HttpComponent.postOA(OARequestConstFridge.OA_ARCHIVE_SEARCH_RECORD_LIST, myRequestModel, new HttpResponseHandler() {
			@Override
			public void onSuccess(final String body) {
				new ResultParser(body) {
					@Override
					public void onSuccess(final String json) {
						// TypeToken keeps the String element type for Gson, which a plain
						// List.class would lose to erasure.
						List<String> list = new Gson().fromJson(json, new TypeToken<List<String>>() {
						}.getType());
						responseModel.onSuccess(list);
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(final int errorCode, final String errorMsg) {
						responseModel.onFailure(errorCode, errorMsg);
					}
				};
			}

			@Override
			public void onFailure(int errorCode) {
				responseModel.onFailure(errorCode, strErrorMsg);
			}
		});
	}

	/**
	 * 查询项目档案缺失信息列表
	 */
	public static void searchArchiveLackRecord(final int pageNum, final String projectName,
										   final int strLabelName,
										   final ResponseMoldel<ArchiveListModule> responseModel) {
		final String myRequestModel = OARequestEntityBuilder.searchProject(pageNum, projectName);
		HttpComponent.postOA(OARequestConst.OA_ARCHIVE_SEARCH_LACK_RECORD_LIST, myRequestModel, new HttpResponseHandler() {
			@Override
			public void onSuccess(final String body) {
				new ResultParser(body) {
					@Override
					public void onSuccess(final String json) {
						ArchiveListModule entity = gson.fromJson(json, ArchiveListModule.class);
						responseModel.onSuccess(entity);
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(final int errorCode, final String errorMsg) {
						responseModel.onFailure(errorCode, errorMsg);
					}
				};
			}

			@Override
			public void onFailure(int errorCode) {
				responseModel.onFailure(errorCode, strErrorMsg);
			}
		});
	}

	/**
	 * 某企业的项目档案缺失信息查询提示
	 */
	public static void searchProjectArchiveLackRecordPrompt(final String companyName,
														final int strLabelName,
														final ResponseMoldel<List<String>> responseModel) {
		final String myRequestModel = OARequestEntityBuilder.searchProject(companyName);
		// The endpoint constant comes from OARequestConstFridge, while searchArchiveLackRecord
		// takes its endpoint from OARequestConst.
		HttpComponent.postOA(OARequestConstFridge.OA_ARCHIVE_SEARCH_LACK_RECORD_LIST, myRequestModel, new HttpResponseHandler() {
			@Override
			public void onSuccess(final String body) {
				new ResultParser(body) {
					@Override
					public void onSuccess(final String json) {
						// TypeToken is needed for the same reason as in
						// searchProjectArchiveRecordPrompt, to keep the element type as String.
						List<String> list = new Gson().fromJson(json, new TypeToken<List<String>>() {
						}.getType());
						responseModel.onSuccess(list);
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(final int errorCode, final String errorMsg) {
						responseModel.onFailure(errorCode, errorMsg);
					}
				};
			}

			@Override
			public void onFailure(int errorCode) {
				responseModel.onFailure(errorCode, strErrorMsg);
			}
		});
	}


	/**
	 * 缺失档案列表
	 **/
	public static void queryProjectArchiveLackPage(int pageNum,String depCode,String lackType, List<String> depIds, String depId
			, String archiveUserName,String archiveName,String archiveDepartment,String archiveExpertPost,String archiveExpertTitle,
												   String archivePosition,String archiveProductline, final ResponseMoldel<ArchiveListModule> responseModel) {
		SetArchiveListModule myRequestModel = new SetArchiveListModule();
		myRequestModel.setLackType(lackType);
		myRequestModel.setDepCode(depCode);
		myRequestModel.setDepIds(depIds);
		myRequestModel.setDepId(depId);
		myRequestModel.setPageNum(pageNum);
		// This uses the same fixed page size of 20 as the other paged archive queries.
		myRequestModel.setPageSize(20);
		myRequestModel.setArchiveUserName(archiveUserName);
		myRequestModel.setArchiveName(archiveName);
		myRequestModel.setArchiveDepartment(archiveDepartment);
		myRequestModel.setArchiveExpertPost(archiveExpertPost);
		myRequestModel.setArchiveExpertTitle(archiveExpertTitle);
		myRequestModel.setArchivePosition(archivePosition);
		myRequestModel.setArchiveProductline(archiveProductline);
		// All twelve filters travel in one SetArchiveListModule, and any left null are dropped
		// from the JSON by Gson.
		HttpComponent.postOA(OARequestConst.OA_PROJECT_LACK_PAGE, new Gson().toJson(myRequestModel), new HttpResponseHandler() {
			@Override
			public void onSuccess(final String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String data) {
						new ResultParser(response) {
							@Override
							public void onSuccess(String data) {
								ArchiveListModule module = gson.fromJson(data, ArchiveListModule.class);
								responseModel.onSuccess(module);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int errorMsgId, String errorMsg) {
								responseModel.onFailure(errorMsgId, errorMsg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int errorMsgId, String errorMsg) {
						responseModel.onFailure(errorMsgId, errorMsg);
					}
				};
			}

			@Override
			public void onFailure(int errorCode) {
				responseModel.onFailure(errorCode, strErrorMsg);
			}
		});
	}

    /**
     * Static wrappers around HttpComponent.postOA for the OA screens. Every method returns at once,
     * and results reach the caller only through the ResponseMoldel callbacks. Two reply styles are
     * used: some methods wrap the reply in ResultParser, which routes token and server failures to
     * onTokenFail or onFailure; others hand the raw body or a direct Gson mapping to onSuccess.
     */

	
	/**
	 * 新增缺档件
	 * @param saveProjectArchiveLackModule
	 * @param responseModel
	 */
	public static void saveProjectArchiveLack(SaveProjectArchiveLackModule saveProjectArchiveLackModule,
											   final ResponseMoldel<ResultStringNum> responseModel) {

		// This serializes with a new Gson instance, not the shared gson, so any settings on the
		// shared instance do not apply to this request body.
		String json = new Gson().toJson(saveProjectArchiveLackModule);
		String url = OARequestConst.OA_PROJECT_LACK_ARCHIVE_PAGE;

		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				// The whole reply body is mapped without ResultParser, so a token or server-side
				// failure still arrives as onSuccess. The caller has to check the fields of
				// ResultStringNum itself.
				ResultStringNum strModule = gson.fromJson(response,
						ResultStringNum.class);

				responseModel.onSuccess(strModule);
			}

			@Override
			public void onFailure(int statusCode) {
				// Only HTTP-level failures come here. The status code is forwarded with the shared
				// strErrorMsg, not with any text from the server.
				responseModel.onFailure(statusCode, strErrorMsg);
			}
		});
	}

	
	/**
	 * 修改缺档件
	 * @param saveProjectArchiveLackModule
	 * @param responseModel
	 */
	public static void updateProjectArchiveLack(SaveProjectArchiveLackModule saveProjectArchiveLackModule,
											   final ResponseMoldel<ResultStringNum> responseModel) {

		String json = new Gson().toJson(saveProjectArchiveLackModule);
		String url = OARequestConst.OA_PROJECT_UP_DATE_LACK_ARCHIVE_PAGE;

		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				// As in saveProjectArchiveLack, the raw body is mapped directly, so server error
				// codes are not split out into onFailure.
				ResultStringNum strModule = gson.fromJson(response,
						ResultStringNum.class);

				responseModel.onSuccess(strModule);
			}

			@Override
			public void onFailure(int statusCode) {
				responseModel.onFailure(statusCode, strErrorMsg);
			}
		});
	}

	
	/**
	 * 项目档案详情处理缺档件
	 * @param projectArchiveId
	 * @param responseModel
	 */
	public static void getProjectArchiveLack(String projectArchiveId,
											   final ResponseMoldel<SaveProjectArchiveLackModule> responseModel) {

		String json = OARequestEntityBuilder.getProjectArchive(projectArchiveId);
		String url = OARequestConst.OA_PROJECT_LACK_ARCHIVE_DETAILS_URL;

		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				// The parser is not kept after construction. Its callbacks are the only path to
				// responseModel, so one of them must forward the result or the caller never hears
				// back.
				new ResultParser(response) {
					
					@Override
					public void onSuccess(String data) {
						// Gson returns null for a null or empty data string, so onSuccess can
						// receive null here.
						SaveProjectArchiveLackModule archiveLackModule = gson.fromJson(data,
								SaveProjectArchiveLackModule.class);
						responseModel.onSuccess(archiveLackModule);
					}
					
					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int paramChildEnum, String msg) {

						responseModel.onFailure(paramChildEnum, msg);
					}
				};
			}

			@Override
			public void onFailure(int statusCode) {
				responseModel.onFailure(statusCode, strErrorMsg);
			}
		});
	}


	/**
	 * 冷柜管理模块系统当前时间戳
	 */
	public static void getSystemTimestamp(final ResponseMoldel<ResultStringNum> responseModel) {
		//无请求参数
		String json = OARequestEntityBuilder.getNotParams();
		// This uses the fridge constants, unlike the other methods in this class. The reply body
		// is mapped directly, like saveProjectArchiveLack.
		String url = OARequestConstFridge.OA_SYSTEM_TIME_STAMP_URL;

		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				ResultStringNum module = gson.fromJson(response,
						ResultStringNum.class);

				responseModel.onSuccess(module);
			}

			@Override
			public void onFailure(int statusCode) {
				responseModel.onFailure(statusCode, strErrorMsg);
			}
		});
	}



	/**
	 * The URL comes from the caller, so this same envelope handling serves any endpoint that
	 * returns an InvoiceGetListModulePage.
	 */
	public static void getModInputInvoiceList(String url, InvoiceGetListParam modParam,
											  final ResponseMoldel<InvoiceGetListModulePage> responseModel) {
		String json = gson.toJson(modParam);

		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {

				new ResultParser(response) {
					@Override
					public void onSuccess(String result) {
						// The inner parser reads the full response again, not result. It only runs
						// after the outer parser has reported success on that same body, and only
						// the inner data is mapped.
						new ResultParser(response) {
							@Override
							public void onSuccess(String data) {
								InvoiceGetListModulePage page = gson.fromJson(data,
										InvoiceGetListModulePage.class);
								responseModel.onSuccess(page);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int paramChildEnum, String msg) {
								responseModel.onFailure(paramChildEnum, msg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int paramChildEnum, String msg) {
						responseModel.onFailure(paramChildEnum, msg);
					}
				};
			}

			@Override
			public void onFailure(int statusCode) {
				responseModel.onFailure(statusCode, strErrorMsg);
			}
		});
	}


	public static void getInputInvoiceTopList(String url, InvoiceGetListParam modParam,
											  final ResponseMoldel<List<FridgePopWinItemModule>> responseModel) {
		String json = gson.toJson(modParam);

		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {

				new ResultParser(response) {
					@Override
					public void onSuccess(String result) {
						new ResultParser(response) {
							@Override
							public void onSuccess(String data) {
								// A TypeToken is needed because List.class loses the element type
								// to erasure. Without it, Gson would fill the list with generic
								// maps instead of FridgePopWinItemModule.
								Type type = new TypeToken<List<FridgePopWinItemModule>>() {
								}.getType();
								List<FridgePopWinItemModule> page = gson.fromJson(data,
										type);
								responseModel.onSuccess(page);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int paramChildEnum, String msg) {
								responseModel.onFailure(paramChildEnum, msg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int paramChildEnum, String msg) {
						responseModel.onFailure(paramChildEnum, msg);
					}
				};
			}

			@Override
			public void onFailure(int statusCode) {
				responseModel.onFailure(statusCode, strErrorMsg);
			}
		});
	}


	public static void getBuyerCompanyNameTopList(String url, InvoiceGetListParam modParam,
											  final ResponseMoldel<FridgeResultListModule> responseModel) {
		String json = gson.toJson(modParam);

		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {

				new ResultParser(response) {
					@Override
					public void onSuccess(String result) {
						new ResultParser(response) {
							@Override
							public void onSuccess(String data) {
								// This can be null when data is empty, because of how Gson handles
								// empty input.
								FridgeResultListModule module = gson.fromJson(data, FridgeResultListModule.class);
								responseModel.onSuccess(module);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int paramChildEnum, String msg) {
								responseModel.onFailure(paramChildEnum, msg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int paramChildEnum, String msg) {
						responseModel.onFailure(paramChildEnum, msg);
					}
				};
			}

			@Override
			public void onFailure(int statusCode) {
				responseModel.onFailure(statusCode, strErrorMsg);
			}
		});
	}


	/**
	 * The reply is mapped back into InvoiceGetListParam2, the same type that setRecord sends, so a
	 * saved condition set can be read back into the same form.
	 */
	public static void getRecord(InvoiceGetListParam2 modParam,
											  final ResponseMoldel<InvoiceGetListParam2> responseModel) {
		String json = gson.toJson(modParam);

			String url = OARequestConst.OA_GET_RECORD;

		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {

				new ResultParser(response) {
					@Override
					public void onSuccess(String result) {
						new ResultParser(response) {
							@Override
							public void onSuccess(String data) {
								InvoiceGetListParam2 module = gson.fromJson(data,
									InvoiceGetListParam2.class);
								responseModel.onSuccess(module);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int paramChildEnum, String msg) {
								responseModel.onFailure(paramChildEnum, msg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int paramChildEnum, String msg) {
						responseModel.onFailure(paramChildEnum, msg);
					}
				};
			}

			@Override
			public void onFailure(int statusCode) {
				responseModel.onFailure(statusCode, strErrorMsg);
			}
		});
	}


	public static void setRecord(InvoiceGetListParam2 modParam,
							 final ResponseMoldel<String> responseModel) {
		// Unlike the other calls, the parameters are not sent bare. They are wrapped in Conditions
		// under the fixed key MOD_INVOICE_CONDITION.
		Conditions c = new Conditions("MOD_INVOICE_CONDITION", modParam);
		String json = gson.toJson(c);

		String url = OARequestConst.OA_SAVE_RECORD;

		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {

				new ResultParser(response) {
					@Override
					public void onSuccess(String data) {
						// The payload string is forwarded unparsed, and the caller decides what it
						// means.
						responseModel.onSuccess(data);
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int paramChildEnum, String msg) {
						responseModel.onFailure(paramChildEnum, msg);
					}
				};
			}

			@Override
			public void onFailure(int statusCode) {
				responseModel.onFailure(statusCode, strErrorMsg);
			}
		});
	}


	public static void delInputInvoice(InvoiceGetListParam modParam,
							 final ResponseMoldel<String> responseModel) {
		String json = gson.toJson(modParam);

		String url = OARequestConst.OA_DELETE_INPUT_INVOICE;

		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				// The raw body is forwarded, envelope included, with no ResultParser. A
				// server-side rejection still reaches onSuccess and has to be detected by the
				// caller.
				responseModel.onSuccess(response);
			}

			@Override
			public void onFailure(int statusCode) {
				responseModel.onFailure(statusCode, strErrorMsg);
			}
		});
	}


	public static void backInputInvoice(InvoiceGetListParam modParam,
										 final ResponseMoldel<String> responseModel) {
		String json = gson.toJson(modParam);

		String url = OARequestConst.OA_BACK_INPUT_INVOICE;

		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				// As in delInputInvoice, the raw body goes to onSuccess without any check of the
				// envelope.
				responseModel.onSuccess(response);
			}

			@Override
			public void onFailure(int statusCode) {
				responseModel.onFailure(statusCode, strErrorMsg);
			}
		});
	}

	/**进账发票统计**/
	public static void getInputInvoiceAmountCount(InvoiceGetListParam modParam,
										 final ResponseMoldel<InvoiceAmountTextModule> responseModel) {
		String json = gson.toJson(modParam);

		String url = OARequestConst.OA_INPUT_INVOICE_AMOUNT_COUNT;

		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String result) {
						// This follows the same two-step parse as getModInputInvoiceList. Token
						// and server failures are reported from whichever parser detects them
						// first.
						new ResultParser(response) {
							@Override
							public void onSuccess(String data) {
								InvoiceAmountTextModule module = gson.fromJson(data, InvoiceAmountTextModule.class);
								responseModel.onSuccess(module);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int paramChildEnum, String msg) {
								responseModel.onFailure(paramChildEnum, msg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int paramChildEnum, String msg) {
						responseModel.onFailure(paramChildEnum, msg);
					}
				};

			}

			@Override
			public void onFailure(int statusCode) {
				responseModel.onFailure(statusCode, strErrorMsg);
			}
		});
	}


	/**
	 * 获取待关联预付借款分页
	 */
	public static void getWaitRelatePrepayLoanPage(InvoiceGetListParam modParam, ResponseMoldel<SaveLoansListModule> responseModel){
		String json = gson.toJson(modParam);
		String url = OARequestConst.OA_WAIT_RELATE_PREPAY_LOAN_PAGE;
		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String result) {
						new ResultParser(response) {
							@Override
							public void onSuccess(String data) {
								SaveLoansListModule module = gson.fromJson(data, SaveLoansListModule.class);
								responseModel.onSuccess(module);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int paramChildEnum, String msg) {
								responseModel.onFailure(paramChildEnum, msg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int paramChildEnum, String msg) {
						responseModel.onFailure(paramChildEnum, msg);
					}
				};
			}

			@Override
			public void onFailure(int i) {
				responseModel.onFailure(i, strErrorMsg);
			}
		});
	}


	/**借款是否可以还款*/
	public static void validLoanCouldRepay(InvoiceGetListParam modParam, ResponseMoldel<String> responseModel){
		String json = gson.toJson(modParam);
		String url = OARequestConst.OA_VALID_LOAN_COULD_REPAY;
		HttpComponent.postOA(url, json, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String result) {
						new ResultParser(response) {
							@Override
							public void onSuccess(String data) {
								// The repay check result is passed on as the raw payload string.
								// Any yes or no decision is left to the caller.
								responseModel.onSuccess(data);
							}

							@Override
							public void onTokenFail() {
								responseModel.onTokenFail();
							}

							@Override
							public void onFail(int paramChildEnum, String msg) {
								responseModel.onFailure(paramChildEnum, msg);
							}
						};
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}

					@Override
					public void onFail(int paramChildEnum, String msg) {
						responseModel.onFailure(paramChildEnum, msg);
					}
				};
			}

			@Override
			public void onFailure(int i) {
				responseModel.onFailure(i, strErrorMsg);
			}
		});
	}

}
