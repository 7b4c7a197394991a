package com.galtatec.oa.net;

import com.google.gson.Gson;
import com.galtatec.oa.module.ClaimedList2Module;
import com.galtatec.oa.module.ClaimedListModule;
import com.galtatec.oa.module.LastExpenseByTreatUser;
import com.galtatec.oa.module.ModExpenseItemTypeTreeModule;
import com.galtatec.oa.module.ProjectFilingChildModule;
import com.galtatec.oa.module.ProjectNumModule;
import com.galtatec.oa.module.ResultNum;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.module.SaveModExpenseParentModule;
import com.galtatec.oa.module.SaveTicketLoanModule;
import com.galtatec.oa.module.SetClaimIncome;
import com.galtatec.oa.module.StatusResultModule;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;

/**
 * Static wrappers around HttpComponent.postOA for the income and expense screens. Each method
 * builds a request body, posts it and reports through the ResponseMoldel it is given. None returns
 * a value, so callers must wait for a callback. gson and strErrorMsg are not declared here; they
 * come from BaseRequestApi.
 */
public class OARequestApi extends BaseRequestApi{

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

}
