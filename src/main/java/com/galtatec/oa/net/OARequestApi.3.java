package com.galtatec.oa.net;

import com.google.gson.Gson;
import com.galtatec.common.module.AuditRuleUserModule;
import com.galtatec.common.module.CommonProjectListModule;
import com.galtatec.common.module.UserInfoListProjectModule;
import com.galtatec.oa.module.FridgeListModule;
import com.galtatec.oa.module.ProjectRequest;
import com.galtatec.oa.module.ResultNum;
import com.galtatec.oa.module.SetProjectCountModule;
import com.galtatec.oa.module.StatusListModule;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;

/**
 * Every method here builds one request body, posts it to an OA endpoint through
 * HttpComponent.postOA and reports back only through the ResponseMoldel callback. Nothing is
 * returned. gson and strErrorMsg are not declared in this file and come from BaseRequestApi.
 */
public class OARequestApi extends BaseRequestApi {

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
}
