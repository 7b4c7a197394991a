package com.torsarex.app.technicianlib;

import android.util.Log;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.industrylib.config.IndustryRequestConst;
import com.torsarex.app.industrylib.net.IndustryRequestEntityBuilder;
import com.torsarex.app.technicianlib.config.TechnicianRequestConst;
import com.torsarex.app.technicianlib.model.SearchDatasListModel;
import com.torsarex.app.technicianlib.net.TechnicianRequestEntityBuilder;
import com.torsarex.app.technicianlib.wallet.module.AiYiAllCardListModule;
import com.torsarex.app.technicianlib.wallet.module.AiYiBalanceBillTypeModule;
import com.torsarex.app.technicianlib.wallet.module.AiYiHomeCardListModule;
import com.torsarex.app.technicianlib.wallet.module.AiYiHomeProductModule;
import com.torsarex.app.technicianlib.wallet.module.AiYiWalletDetailsModule;
import com.torsarex.app.technicianlib.wallet.module.ProductDetailsModule;
import com.torsarex.app.technicianlib.wallet.module.SeedUserAddModule;
import com.torsarex.app.technicianlib.wallet.module.SeedUserLiStModule;

/**
 * Static request wrappers. Each method builds a request body, POSTs it with
 * HttpComponent.postRest, and forwards the outcome to a ResponseMoldel callback. Most unwrap the
 * response with ResultParser. loadReceiving, evaluation and getAllCardList read the raw response
 * instead, so they never report onTokenFail.
 */
public class TechnicianRequestApi extends BaseRequestApi {


    /**
     * 事件订单对应的艾e保发票状态列表
     */
    public static void getBillList(final int page, final String actionType, final ResponseMoldel<AiYiBalanceBillTypeModule> responseModel) {
        String entity = TechnicianRequestEntityBuilder.getBillList(page, actionType);
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_WALLET_BILL_LIST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // ResultParser splits the response envelope three ways: the payload goes to
                // onSuccess, a server error code with its message to onFail, and a token failure
                // to onTokenFail. Each outcome is forwarded one-to-one, so every wrapped request
                // gives callers the same three outcomes.
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        // A malformed payload makes gson throw here, and nothing in this method
                        // catches it. This contrasts with the seed-user requests, which catch the
                        // exception and deliver null.
                        AiYiBalanceBillTypeModule o = gson.fromJson(result, AiYiBalanceBillTypeModule.class);
                        responseModel.onSuccess(o);

                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        responseModel.onFailure(errorCode, errorMessage);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int resCode) {
                // Transport-level failure: only an int code arrives and there is no server body,
                // so the message passed on is strErrorMsg, not server text.
                responseModel.onFailure(resCode, strErrorMsg);
            }
        });
    }

    /**
     * 交易明细
     */
    public static void getBillListDetails(String accountCode, final ResponseMoldel<AiYiWalletDetailsModule> responseModel) {
        // Builds the body with the single-id builder named loadReceiving, with accountCode in the
        // id slot. Changing that builder also changes loadReceiving, getAiyiCaredOrderById and
        // getCommentProductByOrderId.
        String entity = TechnicianRequestEntityBuilder.loadReceiving(accountCode);
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_WALLET_BILL_LIST_DETAILS, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        AiYiWalletDetailsModule o = gson.fromJson(result, AiYiWalletDetailsModule.class);
                        responseModel.onSuccess(o);

                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        responseModel.onFailure(errorCode, errorMessage);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int resCode) {
                responseModel.onFailure(resCode, strErrorMsg);
            }
        });
    }

    /**
     * 我的保通过ID查询忠诚度维护明细
     */
    public static void getAiyiCaredOrderById(String carCode, final ResponseMoldel<AiYiHomeProductModule.ListBean> responseModel) {
        String entity = TechnicianRequestEntityBuilder.loadReceiving(carCode);
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_CARED_ORDER_ID_DETAILS, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        // The payload is parsed as a single ListBean item, not as the list wrapper
                        // AiYiHomeProductModule used by getProductList.
                        AiYiHomeProductModule.ListBean o = gson.fromJson(result, AiYiHomeProductModule.ListBean.class);
                        responseModel.onSuccess(o);

                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        responseModel.onFailure(errorCode, errorMessage);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int resCode) {
                responseModel.onFailure(resCode, strErrorMsg);
            }
        });
    }

    /**
     * 艾e保产品列表
     */
    public static void getProductList(final int page, final String isNew, final ResponseMoldel<AiYiHomeProductModule> responseModel) {
        String entity = TechnicianRequestEntityBuilder.getProductList(page, isNew);
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_HOME_PRODUCT_LIST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        AiYiHomeProductModule o = gson.fromJson(result, AiYiHomeProductModule.class);
                        responseModel.onSuccess(o);

                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        responseModel.onFailure(errorCode, errorMessage);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int resCode) {
                responseModel.onFailure(resCode, strErrorMsg);
            }
        });
    }

    /**
     * 我的领保列表
     */
    public static void queryAiyiCardOrderPage(final int page, final ResponseMoldel<AiYiHomeProductModule> responseModel) {
        String entity = TechnicianRequestEntityBuilder.queryAiyiCardOrderPage(page);
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_CARD_ORDER_PAGE_LIST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        AiYiHomeProductModule o = gson.fromJson(result, AiYiHomeProductModule.class);
                        responseModel.onSuccess(o);

                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        responseModel.onFailure(errorCode, errorMessage);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int resCode) {
                responseModel.onFailure(resCode, strErrorMsg);
            }
        });
    }

    /**
     * 获取不同状态下我的领保数量
     */
    public static void queryAiyiCardOrderCount(final ResponseMoldel<AiYiHomeProductModule> responseModel) {
        // Sends the body from getNotParams(). The counts are parsed into AiYiHomeProductModule,
        // the same type as the paged list from queryAiyiCardOrderPage, so readers must know which
        // fields this endpoint fills.
        String entity = TechnicianRequestEntityBuilder.getNotParams();
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_CARD_ORDER_COUNT_LIST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        AiYiHomeProductModule o = gson.fromJson(result, AiYiHomeProductModule.class);
                        responseModel.onSuccess(o);

                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        responseModel.onFailure(errorCode, errorMessage);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int resCode) {
                responseModel.onFailure(resCode, strErrorMsg);
            }
        });
    }


    /**
     * 领取 ，分享等有状态改变的操作
     */
    public static void loadReceiving(String apiName, final String id, final ResponseMoldel<BaseModel> responseModel) {
        String entity = TechnicianRequestEntityBuilder.loadReceiving(id);
        // apiName is the endpoint chosen by the caller, so this one method serves every single-id
        // state change, such as receiving or sharing. The endpoint is not fixed in this class.
        HttpComponent.postRest(apiName, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // No ResultParser here. The whole response is read as BaseModel, so onTokenFail is
                // never called, and a server-side error still arrives through onSuccess. Callers
                // must inspect the model themselves to tell success from a rejected request.
                BaseModel baseModel = null;
                // If parsing throws, the exception is only printed and onSuccess still runs with a
                // null model, so callers must null-check before reading it.
                try {
                    baseModel = gson.fromJson(response, BaseModel.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                responseModel.onSuccess(baseModel);
            }

            @Override
            public void onFailure(int resCode) {
                Log.e("sdfasdf", "sdfasdf556" + strErrorMsg);
                responseModel.onFailure(resCode, strErrorMsg);
            }
        });
    }

    /**
     * 通过登录的令牌识别 获取订单的商品信息
     */
    public static void getCommentProductByOrderId(final String id, final ResponseMoldel<ProductDetailsModule> responseModel) {
        String entity = TechnicianRequestEntityBuilder.loadReceiving(id);
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_PRODUCT_ORDER_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        ProductDetailsModule o = gson.fromJson(result, ProductDetailsModule.class);
                        responseModel.onSuccess(o);

                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        responseModel.onFailure(errorCode, errorMessage);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int resCode) {
                responseModel.onFailure(resCode, strErrorMsg);
            }
        });
    }

    /**
     * 首页轮播图
     */
    public static void getAiyiHomeImage(final ResponseMoldel<ProductDetailsModule> responseModel) {
        // Sends the walletCenter() body, shared with getProductTop3List, getAllCardList and
        // getMyCardList. A change to that builder affects all four requests.
        String entity = TechnicianRequestEntityBuilder.walletCenter();
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_HOME_IMAGE_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        // Carousel data is parsed into ProductDetailsModule, the same type as the
                        // order product details from getCommentProductByOrderId.
                        ProductDetailsModule o = gson.fromJson(result, ProductDetailsModule.class);
                        responseModel.onSuccess(o);

                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        responseModel.onFailure(errorCode, errorMessage);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int resCode) {
                responseModel.onFailure(resCode, strErrorMsg);
            }
        });
    }

    /**
     * 艾e保评论
     * 根据Order ID 进行评论
     */
    public static void evaluation(String carId, String textContent, String voiceContent, String voiceLen, String quality, final ResponseMoldel<ProductDetailsModule> responseModel) {
        String entity = TechnicianRequestEntityBuilder.evaluation(carId, textContent, voiceContent, voiceLen, quality);
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_EVALUATION_SACE_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // Unlike the wrapped requests, the raw response is parsed here, not a ResultParser
                // payload. A server error code or a token failure therefore reaches the caller
                // through onSuccess and never through onFail or onTokenFail. A parse exception is
                // not caught in this method.
                ProductDetailsModule o = gson.fromJson(response, ProductDetailsModule.class);
                responseModel.onSuccess(o);
            }

            @Override
            public void onFailure(int resCode) {
                responseModel.onFailure(resCode, strErrorMsg);
            }
        });
    }


    /**
     * Home-page product list built from the walletCenter() body. It uses the wrapped ResultParser
     * pattern and parses into AiYiHomeProductModule.
     */
    public static void getProductTop3List(final ResponseMoldel<AiYiHomeProductModule> responseModel) {
        String entity = TechnicianRequestEntityBuilder.walletCenter();
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_PRODUCT_TOP_LIST_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        AiYiHomeProductModule o = gson.fromJson(result, AiYiHomeProductModule.class);
                        responseModel.onSuccess(o);

                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        responseModel.onFailure(errorCode, errorMessage);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int resCode) {
                responseModel.onFailure(resCode, strErrorMsg);
            }
        });
    }

    /**
     * 获取服务器中所有的车险卡
     */


    public static void getAllCardList(final ResponseMoldel<AiYiAllCardListModule> responseModel) {
        String entity = TechnicianRequestEntityBuilder.walletCenter();
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_HOME_ALL_CARD_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // Raw-response parse, as in evaluation: no ResultParser, so onTokenFail is never
                // forwarded, server error codes come back inside the model, and a parse exception
                // is not caught here.
                AiYiAllCardListModule o = gson.fromJson(response, AiYiAllCardListModule.class);
                responseModel.onSuccess(o);
            }

            @Override
            public void onFailure(int resCode) {
                responseModel.onFailure(resCode, strErrorMsg);
            }
        });
    }

    /**
     * 获取服务器中我的车险卡
     */


    public static void getMyCardList(final ResponseMoldel<AiYiHomeCardListModule> responseModel) {
        String entity = TechnicianRequestEntityBuilder.walletCenter();
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_HOME_MY_CARD_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        // Wrapped by ResultParser, unlike getAllCardList above, so here a token
                        // failure reaches onTokenFail.
                        AiYiHomeCardListModule o = gson.fromJson(result, AiYiHomeCardListModule.class);
                        responseModel.onSuccess(o);

                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        responseModel.onFailure(errorCode, errorMessage);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };

            }

            @Override
            public void onFailure(int resCode) {
                responseModel.onFailure(resCode, strErrorMsg);
            }
        });
    }

    /**
     * 种子用户
     */


    public static void getSeedUserList(int page, final ResponseMoldel<SeedUserLiStModule> responseModel) {
        // Paging here goes through commonSetData(page), a different builder from the other paged
        // requests in this class, so page handling may differ between them.
        String entity = TechnicianRequestEntityBuilder.commonSetData(page);
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_HOME_SEED_USER_LIST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        SeedUserLiStModule o = gson.fromJson(result, SeedUserLiStModule.class);
                        responseModel.onSuccess(o);

                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        responseModel.onFailure(errorCode, errorMessage);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int resCode) {
                responseModel.onFailure(resCode, strErrorMsg);
            }
        });
    }

    /**
     * 种子用户：提交审核
     */
    public static void addSeedUser(String customerName, String mobilePhone, String identiCard,String userCode, String
            address, String remarks, final ResponseMoldel<SeedUserAddModule> responseModel) {
        String entity = TechnicianRequestEntityBuilder.addSeedUser(customerName, mobilePhone, identiCard,userCode, address,
                remarks);
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_ADD_SEED_USER_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        // Starts as null so that a parse failure, which is only printed, still
                        // reaches onSuccess with null instead of leaving the caller without any
                        // callback. Callers must null-check.
                        SeedUserAddModule baseModel = null;
                        try {
                            baseModel = gson.fromJson(result, SeedUserAddModule.class);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        responseModel.onSuccess(baseModel);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        responseModel.onFailure(errorCode, errorMessage);
                    }
                };


            }

            @Override
            public void onFailure(int resCode) {
                responseModel.onFailure(resCode, strErrorMsg);
            }
        });
    }


    public static void addSeedSureUser(String customerName, String mobilePhone, String identiCard, String spokesmanCode,String
            address, String communityName, final ResponseMoldel<SeedUserAddModule> responseModel) {
        // Reuses the addSeedUser body builder. spokesmanCode takes the position addSeedUser fills
        // with userCode, and communityName takes the position of remarks, so the server receives
        // them under those same fields. Changing that builder changes both requests.
        String entity = TechnicianRequestEntityBuilder.addSeedUser(customerName, mobilePhone, identiCard,spokesmanCode, address,
                communityName);
        // Same body shape as addSeedUser but a different endpoint, so the two methods differ only
        // in where the data is posted.
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_ADD_SAVE_SEED_USER_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        // Same rule as addSeedUser: a parse failure is printed and onSuccess
                        // receives null.
                        SeedUserAddModule baseModel = null;
                        try {
                            baseModel = gson.fromJson(result, SeedUserAddModule.class);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        responseModel.onSuccess(baseModel);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        responseModel.onFailure(errorCode, errorMessage);
                    }
                };

            }

            @Override
            public void onFailure(int resCode) {
                responseModel.onFailure(resCode, strErrorMsg);
            }
        });
    }

    /**
     * 种子用户:根据订单状态查询
     */
    public static void getSeedUserOrderList(final int page, final String valueCode, final ResponseMoldel<
            SearchDatasListModel> responseModel) {
        String entity = TechnicianRequestEntityBuilder.getSeedUserOrderList(page,valueCode);
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_ADD_GET_SEED_USER_ORDER_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        // A parse failure is printed and onSuccess receives null, so list screens
                        // must handle a null model as well as an empty list.
                        SearchDatasListModel model = null;
                        try {
                            model = gson.fromJson(result, SearchDatasListModel.class);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        responseModel.onFailure(errorCode, errorMessage);
                    }
                };

            }

            @Override
            public void onFailure(int resCode) {
                responseModel.onFailure(resCode, strErrorMsg);
            }
        });
    }


    /**
     * 根据当前的E保卡得到适用的商家
     */


    public static void getCouponAvailableBusinessList(final int page, final String referId, final String isNew,
                                                      final ResponseMoldel<
            SearchDatasListModel> responseModel) {
        // Both the body and the endpoint come from the industry library
        // (IndustryRequestEntityBuilder, IndustryRequestConst), not the technician ones. The
        // request format follows that library, and only the callback handling lives here.
        String entity = IndustryRequestEntityBuilder.getCouponAvailableBusinessList(page, referId, isNew);
        HttpComponent.postRest(IndustryRequestConst.GET_AVAILABLE_BUSINESS_LIST, entity, new HttpResponseHandler() {
            @Override
            public void onFailure(int resCode) {
                responseModel.onFailure(resCode, strErrorMsg);
            }


            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        SearchDatasListModel o = gson.fromJson(result, SearchDatasListModel.class);
                        responseModel.onSuccess(o);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        responseModel.onFailure(errorCode, errorMessage);
                    }
                };

            }
        });
    }

    /**
     * 根据当前的E保卡得到适用的商家的商品
     */

    public static void getProductListByCard(final int page, final String cardCode, final ResponseMoldel<SearchDatasListModel>
            responseModel) {
        // Card-based product list: same wrapped pattern as getCouponAvailableBusinessList, but
        // built with the technician builder and constant, keyed by cardCode.
        String entity = TechnicianRequestEntityBuilder.getProductListByCard(page, cardCode);
        HttpComponent.postRest(TechnicianRequestConst.GET_AVAILABLE_PRODUCT_LIST_CARD_LIST, entity, new HttpResponseHandler() {

            @Override
            public void onFailure(int resCode) {
                responseModel.onFailure(resCode, strErrorMsg);
            }
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        SearchDatasListModel o = gson.fromJson(result, SearchDatasListModel.class);
                        responseModel.onSuccess(o);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        responseModel.onFailure(errorCode, errorMessage);
                    }
                };

            }
        });
    }


}
