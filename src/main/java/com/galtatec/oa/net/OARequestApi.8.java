package com.galtatec.oa.net;

import com.google.gson.Gson;
import com.galtatec.oa.loans.bean.DefaultUserCompanyDeptPostModule;
import com.galtatec.oa.loans.bean.SaveLoans2Module;
import com.galtatec.oa.loans.bean.SaveLoansListModule;
import com.galtatec.oa.module.CompanyListByNameModule;
import com.galtatec.oa.module.FridgeListModule;
import com.galtatec.oa.module.LoanCollectionModule;
import com.galtatec.oa.module.ProjectFilingChildModule;
import com.galtatec.oa.module.ProjectNumModule;
import com.galtatec.oa.module.ResultNum;
import com.galtatec.oa.module.SaveModInvoiceModule;
import com.galtatec.oa.module.SaveModInvoiceParentModule;
import com.galtatec.oa.module.StatusListModule;
import com.galtatec.oa.module.StatusResultModule;
import com.galtatec.oa.module.YizhangtongCountModule;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;

/**
 * Static wrappers around HttpComponent.postOA for the OA endpoints. Nothing is returned; results
 * reach the caller only through the ResponseMoldel passed in. Methods follow one of two patterns.
 * Some map the body straight onto a module with Gson. Others first run it through ResultParser, so
 * that token expiry goes to onTokenFail and server error codes go to onFailure.
 */
public class OARequestApi extends BaseRequestApi {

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
}
