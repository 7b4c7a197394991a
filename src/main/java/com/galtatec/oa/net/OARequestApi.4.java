package com.galtatec.oa.net;

import com.google.gson.Gson;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.utils.ListToString;
import com.galtatec.oa.module.FridgeListModule;
import com.galtatec.oa.module.GetProjectCountModule;
import com.galtatec.oa.module.HomeProjectListModule;
import com.galtatec.oa.module.MarketDevelopmentFeeModule;
import com.galtatec.oa.module.ProjectRequest;
import com.galtatec.oa.module.ResultBeanModule;
import com.galtatec.oa.module.ResultBoolean;
import com.galtatec.oa.module.ResultNum;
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

/**
 * Static entry points for OA server calls. Each builds a JSON body, posts it with
 * HttpComponent.postOA and reports to a ResponseMoldel through onSuccess or onFailure. Replies
 * that go through ResultParser can also reach onTokenFail.
 */
public class OARequestApi extends BaseRequestApi {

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

}
