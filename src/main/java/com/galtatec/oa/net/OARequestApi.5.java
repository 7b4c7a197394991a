package com.galtatec.oa.net;

import com.google.gson.Gson;
import com.galtatec.oa.loans.bean.SaveLoansListModule;
import com.galtatec.oa.module.ClaimedAccountModule;
import com.galtatec.oa.module.ClaimedListModule;
import com.galtatec.oa.module.ProjectFilingChildModule;
import com.galtatec.oa.module.ResultNum;
import com.galtatec.oa.module.SaveModExpenseParentModule;
import com.galtatec.oa.module.SaveModInvoiceParentModule;
import com.galtatec.oa.module.SetProjectCountModule;
import com.galtatec.oa.module.StatusResultModule;
import com.galtatec.oa.module.SubmitAuditProject;
import com.galtatec.oa.refund.model.ApplyRefundIncomeModel;
import com.galtatec.oa.refund.model.RefundDetailByClaimIdModel;
import com.galtatec.oa.refund.model.RefundRecordListModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import java.util.List;

/*
 * OA工作台相关网络请求接口
 * */
public class OARequestApi extends BaseRequestApi {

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

}
