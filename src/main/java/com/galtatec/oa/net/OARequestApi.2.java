package com.galtatec.oa.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.utils.ListToString;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.ProjectContractAdd;
import com.galtatec.oa.module.ProjectFilingChildModule;
import com.galtatec.oa.module.ProjectRequestParent;
import com.galtatec.oa.module.ResultSearchOaNum;
import com.galtatec.oa.module.ResultStringNum;
import com.galtatec.oa.module.ResultUserOaNum;
import com.galtatec.oa.module.SetAreaListModule;
import com.galtatec.oa.module.SetProjectCountModule;
import com.galtatec.oa.module.StatusListModule;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import java.util.List;

/*
 * Static helpers that post OA project, contract, and status requests and pass
 * the parsed results or failures to a caller-supplied response model.
 */
public class OARequestApi extends BaseRequestApi {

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

}
