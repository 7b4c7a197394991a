package com.galtatec.oa.net;

import com.google.gson.Gson;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.utils.ListToString;
import com.galtatec.oa.archive.module.MyDepArchiveGroupCountListModule;
import com.galtatec.oa.archive.module.SetFilingModule;
import com.galtatec.oa.archive.module.SetMyDepArchiveGroupCountListModule;
import com.galtatec.oa.module.Attachment;
import com.galtatec.oa.module.FridgeListModule;
import com.galtatec.oa.module.ResultBoolean;
import com.galtatec.oa.module.ResultNum;
import com.galtatec.oa.module.ResultPermissionsModule;
import com.galtatec.oa.module.ResultStringListNum;
import com.galtatec.oa.module.ResultStringNum;
import com.galtatec.oa.module.ReticketItemModule;
import com.galtatec.oa.module.StatusListModule;
import com.galtatec.oa.module.StrategicConferenceModule;
import com.galtatec.oa.module.SysDictByCodeSingleModule;
import com.torsarex.app.component.pop1.LikeTopUpDownDataBean;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;

/**
 * Des: OA接口Api
 */
public class OARequestApi extends BaseRequestApi {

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
}
