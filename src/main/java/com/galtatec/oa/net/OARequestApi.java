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

}
