package com.torsarex.app.technicianlib;
import com.galtatec.common.module.CommonResultStringModule;
import com.galtatec.common.module.ResearcherIdentityModule;
import com.galtatec.common.net.CommonConst;
import com.galtatec.common.net.CommonRequestEntityBuilder;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.technicianlib.config.TechnicianRequestConst;
import com.torsarex.app.technicianlib.model.EditorDetailsModel;
import com.torsarex.app.technicianlib.model.SearchDatasListBeanModel;
import com.torsarex.app.technicianlib.model.SearchTabModel;
import com.torsarex.app.technicianlib.model.TreeListForSubscribe2Model;
import com.torsarex.app.technicianlib.model.WalletModel;
import com.torsarex.app.technicianlib.net.TechnicianRequestEntityBuilder;
import com.torsarex.app.technicianlib.researcher.data.ResearcherCouponReportBean;
import com.torsarex.app.technicianlib.wallet.fragment.AiYiCardUserByPageListModule;
import com.torsarex.app.technicianlib.wallet.module.AiYiBalanceModule;
import com.torsarex.app.technicianlib.wallet.module.AiYiHomeCardListModule;
import com.torsarex.app.technicianlib.wallet.module.AiYiWalletCentModule;

import java.util.List;

/**
 * Static wrappers over HttpComponent.postRest. Each one builds a JSON body, posts it, maps the
 * reply with gson and reports to a ResponseMoldel. Some calls unwrap the reply through
 * ResultParser and some map it directly. Only the first kind can report onTokenFail or a server
 * error code.
 */
public class TechnicianRequestApi extends BaseRequestApi {

    /**
     * 获取分类列表
     *
     * @param classifyId
     */
    public static void getPublishClassifyList(String classifyId,
                                              final ResponseMoldel<TreeListForSubscribe2Model> responseModel) {
        String requestJsonEntity = TechnicianRequestEntityBuilder.getPublishClassifyList(classifyId);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_PUBLISH_URL, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                TreeListForSubscribe2Model chooseSubscribeAreaModel;
                try {
                    // The whole response is mapped, not an unwrapped data field, so no onTokenFail
                    // path exists for this call. If parsing throws, the caller still gets
                    // onSuccess, but with null, and must check for it.
                    chooseSubscribeAreaModel = gson.fromJson(response, TreeListForSubscribe2Model.class);
                } catch (Exception e) {
                    chooseSubscribeAreaModel = null;
                    e.printStackTrace();
                }
                responseModel.onSuccess(chooseSubscribeAreaModel);

            }

            @Override
            public void onFailure(int statusCode) {
                // Transport failures report the HTTP status with the shared strErrorMsg, so
                // callers cannot tell statuses apart by the message, only by the code.
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }



    /**
     * 提交文章审核
     *
     * @param id         文章id
     * @param tagList
     * @param title      题目
     * @param subtitle   副标题
     * @param cover      封面
     * @param detailList 内容详情
     * @param coupon
     */
    public static void submitArticleAudit(String id, List<String> tagList, String title, String subtitle, String cover, List<String> detailList,
                                          String coupon, final ResponseMoldel<EditorDetailsModel> responseModel) {
        // The submit call reuses the draft save body builder, and only the endpoint marks this as
        // a submit for audit. So the draft and audit requests send the same fields.
        String requestJsonEntity = TechnicianRequestEntityBuilder.saveArticleDraftDetail(id, tagList, title, subtitle, cover, detailList, coupon);
        HttpComponent.postRest(TechnicianRequestConst.API_SUBSCRIBE_SAVE_ARTICLE_AUDIT_URL, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                EditorDetailsModel chooseSubscribeAreaModel;
                try {
                    chooseSubscribeAreaModel = gson.fromJson(response, EditorDetailsModel.class);
                } catch (Exception e) {
                    chooseSubscribeAreaModel = null;
                    e.printStackTrace();
                }
                responseModel.onSuccess(chooseSubscribeAreaModel);

            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 文章上架/下架
     *
     * @param articleId
     * @param onLine
     */
    public static void articleSetOnline(String articleId, final int onLine,
                                        final ResponseMoldel<BaseModel> responseModel) {
        // onLine is passed through to the builder as it is given, so the caller decides which
        // value means on and which means off.
        String requestJsonEntity = TechnicianRequestEntityBuilder.articleSetOnline(articleId, onLine);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_ONLINE_URL, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // The parser is created only for its callbacks and the instance is never kept. It
                // splits the reply three ways: data goes to onSuccess, token expiry to
                // onTokenFail, and any other server failure to onFailure with the server's code
                // and message.
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        BaseModel model;
                        try {
                            // If parsing fails, the caller still gets onSuccess, but with a null
                            // model, so every caller must handle null as well as a real result.
                            model = gson.fromJson(data, BaseModel.class);
                        } catch (Exception e) {
                            model = null;
                            e.printStackTrace();
                        }
                        responseModel.onSuccess(model);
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
     * 文章删除
     *
     * @param articleId
     * @param type      1文章删除,其他橱窗删除
     */
    public static void articleDelete(String articleId, final int type,
                                     final ResponseMoldel<BaseModel> responseModel) {
        // The body carries only the article id whatever the type is. The type just picks the
        // endpoint: 1 is an article delete, and every other value, including 0 or a negative
        // number, goes to the shop window delete.
        String requestJsonEntity = TechnicianRequestEntityBuilder.articleDelete(articleId);
        String url;
        if (type == 1)
            url = TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_DELETE_URL;
        else
            url = TechnicianRequestConst.BASE_SUBSCRIBE_SHOP_WINDOW_DELETE_URL;
        HttpComponent.postRest(url, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        BaseModel model;
                        try {
                            model = gson.fromJson(data, BaseModel.class);
                        } catch (Exception e) {
                            model = null;
                            e.printStackTrace();
                        }
                        responseModel.onSuccess(model);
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
     * 商品上架/下架
     *
     * @param shopId
     * @param onLine
     * @param responseModel
     */
    public static void shopWindowSetOnline(String shopId, final int onLine,
                                           final ResponseMoldel<BaseModel> responseModel) {
        // onLine is forwarded unchanged to the body builder. This method does not check its range.
        String requestJsonEntity = TechnicianRequestEntityBuilder.shopWindowSetOnline(shopId, onLine);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_SHOP_WINDOW_ONLINE_URL, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        BaseModel model;
                        try {
                            model = gson.fromJson(data, BaseModel.class);
                        } catch (Exception e) {
                            model = null;
                            e.printStackTrace();
                        }
                        responseModel.onSuccess(model);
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
     * 获取用户身份信息
     */
    public static void getSubScribeIdentitys(final ResponseMoldel<CommonResultStringModule> responseModel) {
        // The body is the one built for the subscribe tag list, sent to the identity endpoint.
        // Changing that builder also changes this request.
        String requestJsonEntity = TechnicianRequestEntityBuilder.getSubscribeTagList();
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_IDENTITYS_WEB_URL, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                CommonResultStringModule chooseSubscribeAreaModel;
                try {
                    // If the response does not parse, onSuccess receives null.
                    chooseSubscribeAreaModel = gson.fromJson(response, CommonResultStringModule.class);
                } catch (Exception e) {
                    chooseSubscribeAreaModel = null;
                    e.printStackTrace();
                }
                responseModel.onSuccess(chooseSubscribeAreaModel);

            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 获取对象详情
     */
    public static void objectDetail(String id, String type, final ResponseMoldel<SearchDatasListBeanModel> responseModel) {
        String requestJsonEntity = TechnicianRequestEntityBuilder.objectDetail(id, type);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_OBJECT_DETAILS_URL, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                SearchDatasListBeanModel chooseSubscribeAreaModel;
                try {
                    // If the response does not parse, onSuccess receives null. The caller must
                    // check for it before reading any fields.
                    chooseSubscribeAreaModel = gson.fromJson(response, SearchDatasListBeanModel.class);
                } catch (Exception e) {
                    chooseSubscribeAreaModel = null;
                    e.printStackTrace();
                }
                responseModel.onSuccess(chooseSubscribeAreaModel);

            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 研究员专区
     */
    public static void researcherZone(final ResponseMoldel<ResearcherCouponReportBean> responseModel) {
        // This body comes from the classify tree builder and is shared with downloadCertificate
        // and researcherGrade.
        String requestJsonEntity = TechnicianRequestEntityBuilder.getSubscribeClassifyTree_v450();
        HttpComponent.postRest(TechnicianRequestConst.BASE_RESEARCHER_ZONE_URL, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        ResearcherCouponReportBean model;
                        try {
                            // A parse failure of the data field is reported as a null success, not
                            // as a failure.
                            model = gson.fromJson(data, ResearcherCouponReportBean.class);
                        } catch (Exception e) {
                            model = null;
                            e.printStackTrace();
                        }
                        responseModel.onSuccess(model);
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
     * 下载证书
     */
    public static void downloadCertificate(final ResponseMoldel<ResearcherCouponReportBean> responseModel) {
        String requestJsonEntity = TechnicianRequestEntityBuilder.getSubscribeClassifyTree_v450();
        // This sends the same body as researcherZone and researcherGrade, and decodes into the
        // same bean type. Only the endpoint differs, so a change to that builder or bean affects
        // all three calls.
        HttpComponent.postRest(TechnicianRequestConst.BASE_DOWN_IMAGE_URL, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        ResearcherCouponReportBean model;
                        try {
                            model = gson.fromJson(data, ResearcherCouponReportBean.class);
                        } catch (Exception e) {
                            model = null;
                            e.printStackTrace();
                        }
                        responseModel.onSuccess(model);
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
     * 等级
     */
    public static void researcherGrade(final ResponseMoldel<ResearcherCouponReportBean> responseModel) {
        String requestJsonEntity = TechnicianRequestEntityBuilder.getSubscribeClassifyTree_v450();
        HttpComponent.postRest(TechnicianRequestConst.BASE_DOWN_RESEARCHER_GRADE_URL, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        ResearcherCouponReportBean model;
                        try {
                            model = gson.fromJson(data, ResearcherCouponReportBean.class);
                        } catch (Exception e) {
                            model = null;
                            e.printStackTrace();
                        }
                        responseModel.onSuccess(model);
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
     * 获取研究员身份
     */
    public static void getResearcherIdentity(final ResponseMoldel<ResearcherIdentityModule> responseModel) {
        // The body builder and URL come from the common module, not from
        // TechnicianRequestEntityBuilder and TechnicianRequestConst, so edits to the technician
        // builders do not affect this call.
        String requestJsonEntity = CommonRequestEntityBuilder.getMyCouponCountList();
        HttpComponent.postRest(CommonConst.API_RESEARCHER_IDENTITY_URL, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Unlike the guarded parses elsewhere in this class, an exception from
                        // fromJson is not caught here. It leaves the handler, and responseModel
                        // receives neither onSuccess nor onFailure.
                        ResearcherIdentityModule researcherIdentityModule = gson.fromJson(data, ResearcherIdentityModule.class);
                        responseModel.onSuccess(researcherIdentityModule);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }



    //获取用户钱包
    public static void getUserWallet(final ResponseMoldel<WalletModel> responseModel) {
        //请求体复用草稿数的构造
        String requestJsonEntity = TechnicianRequestEntityBuilder.getDraftCount();
        HttpComponent.postRest(TechnicianRequestConst.BASE_USER_WALLET_URL, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        WalletModel model;
                        try {
                            // A parse failure of the data field is swallowed, and the caller
                            // receives onSuccess with null.
                            model = gson.fromJson(data, WalletModel.class);
                        } catch (Exception e) {
                            model = null;
                            e.printStackTrace();
                        }
                        responseModel.onSuccess(model);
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
     * 爱意卡：查詢歸屬用戶詳情
     *
     * @param pageLong
     * @param keys
     */
    public static void queryBelongUserDetailByPage(int pageLong, String keys, final ResponseMoldel<AiYiHomeCardListModule> responseModel) {
        // pageLong and keys go into the body unchanged, so the caller owns the paging position and
        // the search keys.
        String requestJsonEntity = TechnicianRequestEntityBuilder.queryBelongUserDetailByPage(pageLong, keys);
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_QUERY_BELONG_BELONG_USER_DETAIL_PAGE, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The paged query maps only the data field. It is also unguarded, so a
                        // parse exception escapes the handler and no callback runs.
                        AiYiHomeCardListModule model = gson.fromJson(data, AiYiHomeCardListModule.class);
                        responseModel.onSuccess(model);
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
     * 爱意卡：从userId查询统计详情
     *
     * @param userId
     */
    public static void queryBelongUserDetail(String userId, final ResponseMoldel<AiYiHomeCardListModule> responseModel) {
        String requestJsonEntity = TechnicianRequestEntityBuilder.queryBelongUserDetail(userId);
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_QUERY_BELONG_BELONG_USER_DETAIL, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // This handler maps the whole response body rather than a ResultParser data field,
                // so a server error code or an expired token arrives here as an ordinary success,
                // and onTokenFail is never called. fromJson is not guarded, so a malformed body
                // throws out of this handler and responseModel gets no callback.
                AiYiHomeCardListModule model = gson.fromJson(response, AiYiHomeCardListModule.class);
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 爱意卡：分页查询分享记录
     *
     * @param page
     */
    public static void queryShareRecordByPage(int page, String url, String keys, final ResponseMoldel<AiYiCardUserByPageListModule> responseModel) {
        String requestJsonEntity = TechnicianRequestEntityBuilder.queryShareRecordByPage(page, keys);
        // The endpoint comes from the caller, so this parse is applied to whatever url is passed
        // in. Any endpoint used here must return a data field that fits
        // AiYiCardUserByPageListModule.
        HttpComponent.postRest(url, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // This parse is unguarded. A malformed data field throws here instead of
                        // reaching responseModel.
                        AiYiCardUserByPageListModule model = gson.fromJson(data, AiYiCardUserByPageListModule.class);
                        responseModel.onSuccess(model);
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
     * 爱意卡：歸屬用戶数量
     */
    public static void queryBelongUserCount(final ResponseMoldel<AiYiHomeCardListModule> responseModel) {
        // This call, walletCenter, LoadBalanceData and LoadBillType all send the walletCenter
        // body. Changing that builder changes all four requests.
        String requestJsonEntity = TechnicianRequestEntityBuilder.walletCenter();
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_QUERY_BELONG_USER_COUNT, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // This maps the whole response into AiYiHomeCardListModule, while
                // queryBelongUserDetailByPage maps only the unwrapped data field into the same
                // type. Token expiry and server error codes therefore come back through onSuccess
                // here, and a parse exception escapes the handler.
                AiYiHomeCardListModule model = gson.fromJson(response, AiYiHomeCardListModule.class);
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 爱意卡：钱包中心
     */
    public static void walletCenter(final ResponseMoldel<AiYiWalletCentModule> responseModel) {
        String requestJsonEntity = TechnicianRequestEntityBuilder.walletCenter();
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_WALLET_CENTER, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // This parse is unguarded, so a parse exception skips every callback on
                        // responseModel.
                        AiYiWalletCentModule model = gson.fromJson(data, AiYiWalletCentModule.class);
                        responseModel.onSuccess(model);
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

    //载入余额信息
    public static void LoadBalanceData(final ResponseMoldel<AiYiBalanceModule> responseModel) {
        String requestJsonEntity = TechnicianRequestEntityBuilder.walletCenter();
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_WALLET_BALANCE, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // This parse is unguarded. A malformed data field throws here instead of
                        // reaching responseModel.
                        AiYiBalanceModule model = gson.fromJson(data, AiYiBalanceModule.class);
                        responseModel.onSuccess(model);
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

    //全部账单类型
    public static void LoadBillType(final ResponseMoldel<SearchTabModel> responseModel) {
        String requestJsonEntity = TechnicianRequestEntityBuilder.walletCenter();
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_WALLET_BILL_TYPE, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // The whole body is mapped with no ResultParser, so server error codes and token
                // expiry are delivered as onSuccess. An exception from fromJson goes up out of the
                // handler without reaching responseModel.
                SearchTabModel model = gson.fromJson(response, SearchTabModel.class);
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


}
