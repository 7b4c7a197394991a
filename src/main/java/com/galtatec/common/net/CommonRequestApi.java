/*
 * Wraps the app's shared backend calls (coupons, pre-order and payment info, order details,
 * addresses, favorites and likes, sign-in, version lookup, image upload and OSS credentials) as
 * static methods with no state of their own. Almost every method asks CommonRequestEntityBuilder
 * for a request payload, sends it through HttpComponent to an endpoint constant from CommonConst,
 * and receives the raw reply in an HttpResponseHandler. Most of them then hand the reply text to a
 * ResultParser, whose onSuccess, onFail and onTokenFail are forwarded one-to-one to the caller's
 * ResponseMoldel, with the success string turned into a model class by Gson. A failed HTTP
 * exchange goes to onFailure with its status and the strErrorMsg text. Results reach the caller
 * only through these callbacks; every method returns void.
 */
package com.galtatec.common.net;

import android.util.Log;

import com.google.gson.Gson;
import com.galtatec.common.coupon.module.CouponCountModule;
import com.galtatec.common.coupon.module.CouponListModule;
import com.galtatec.common.module.ByCodeModule;
import com.galtatec.common.module.ComSignHomeModel;
import com.galtatec.common.module.CommonListImageModel;
import com.galtatec.common.module.ResearcherIdentityModule;
import com.galtatec.common.module.UserAddressListModule;
import com.galtatec.common.pay.module.OderDetailsModule;
import com.galtatec.common.pay.module.PayModule;
import com.galtatec.common.pay.module.PreOrderInfoModule;
import com.galtatec.common.view.imageUpload.AliStsFileImageModle;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.UploadFile;
import com.torsarex.app.frameworklib.net.data.PartsMarketResultParser;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.userlib.config.UserRequestConst;

import java.util.ArrayList;
import java.util.List;

/**
 * gson and strErrorMsg are used unqualified throughout but are not declared in this class, so they
 * resolve from an inherited or enclosing scope. Every method here is static, so callers never need
 * an instance.
 */
public class CommonRequestApi extends BaseRequestApi {

    /**
     * Uploads the files at imagePaths in a single call to the user library's image upload
     * endpoint. The reply is read with PartsMarketResultParser rather than the ResultParser used
     * by the other methods. The outcome reaches responseModel as a CommonListImageModel, as a code
     * and message, or as a token failure.
     */
    public static void uploadImages(final List<String> imagePaths, final ResponseMoldel<CommonListImageModel> responseModel) {
        // The listener has two outcomes: onSuccess with the server reply text, or onFail with only
        // an error string. Parsing happens only on the first path.
        UploadFile.uploadPartsMarketFile(UserRequestConst.API_UPLOAD_IMAGE, imagePaths, new UploadFile.OnUploadFileListener() {
                    @Override
                    public void onSuccess(String result) {
                        // 解析
                        new PartsMarketResultParser(result) {
                            // The parser object is never stored, so it exists only for the
                            // callbacks it makes with the outcome of parsing result.
                            @Override
                            public void onSuccess(String result) {
                                // Logs the whole parsed payload at error level on each successful
                                // upload. toString on a String returns that same text.
                                Log.e("imageList:", "imageList3:" + result.toString());
                                // Gson maps the string the parser hands to onSuccess onto
                                // CommonListImageModel. If the JSON is malformed, Gson throws out
                                // of this callback, and the caller gets neither onSuccess nor
                                // onFailure.
                                CommonListImageModel imageListModel = gson.fromJson(result.toString(), CommonListImageModel.class);
                                responseModel.onSuccess(imageListModel);
                            }

                            @Override
                            public void onFail(int errorno, String strerror) {
                                // errorno and strerror come from the parser and are passed on
                                // unchanged, so callers see the server's own error code rather
                                // than a transport status.
                                responseModel.onFailure(errorno, strerror);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }
                        };
                    }

                    @Override
                    public void onFail(String strError) {
                        // The upload listener supplies no numeric status, so onFailure always
                        // receives the fixed code -1 on this path. Callers can use -1 to tell a
                        // failed upload from a server-reported error code.
                        responseModel.onFailure(-1, strErrorMsg);
                    }
                }
        );
    }

    /**
     * Fetches one page of the user's coupons filtered by status. Both values go into the payload
     * as given, so no range check on pageNo or status happens here.
     */
    public static void getMyCouponList(int status, int pageNo, final ResponseMoldel<CouponListModule> responseModel) {
        String payload = CommonRequestEntityBuilder.getMyCouponList(status, pageNo);
        // Failure can arrive at two levels. This handler's onFailure covers a failed HTTP
        // exchange. The ResultParser below splits a received body into success, an error code with
        // a message, or a token failure.
        HttpComponent.postRest(CommonConst.API_GET_MY_COUPON_LIST_URL, payload, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                // The parser is created and discarded at once; it is kept only as long as its
                // overridden callbacks need to report the result.
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        // The string the parser passes to onSuccess is deserialized into
                        // CouponListModule. A JSON syntax error thrown by Gson escapes this
                        // callback, so the caller gets no failure callback for it.
                        CouponListModule module = gson.fromJson(result, CouponListModule.class);
                        responseModel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorno, String strerror) {
                        responseModel.onFailure(errorno, strerror);
                    }

                    @Override
                    public void onTokenFail() {
                        // Token failures are forwarded separately from onFailure so the caller can
                        // react to an invalid session differently from an ordinary error.
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                // status is the code HttpComponent reports for the failed request. The handler
                // offers no message, so strErrorMsg is paired with it.
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * 我的-优惠券-优惠券数量
     *
     * @param responseModel
     */
    public static void getMyCouponCountList(final ResponseMoldel<CouponCountModule> responseModel) {
        // The count request takes no arguments, so the payload carries only what the builder adds
        // by itself.
        String payload = CommonRequestEntityBuilder.getMyCouponCountList();
        HttpComponent.postRest(CommonConst.API_GET_MY_COUPON_COUNT_LIST_URL, payload, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                // This body skips ResultParser and hands the raw reply straight to Gson.
                // CouponCountModule must therefore match the whole response, and this method never
                // calls onTokenFail or reports a server error code.
                CouponCountModule module = gson.fromJson(result, CouponCountModule.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * Follows the same flow as getMyCouponList but scoped to one businessId. Note that status is a
     * String here, while getMyCouponList takes an int.
     */
    public static void getBusinessCouponList(int pageNo, String businessId, String status, final ResponseMoldel<CouponListModule> responseModel) {
        String payload = CommonRequestEntityBuilder.getBusinessCouponList(pageNo, businessId, status);
        HttpComponent.postRest(CommonConst.API_GET_COUPON_BUSINESS_LIST_URL, payload, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        CouponListModule module = gson.fromJson(result, CouponListModule.class);
                        responseModel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorno, String strerror) {
                        responseModel.onFailure(errorno, strerror);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * Sends only businessId and reads the reply as a CouponListModule, the same model the list
     * calls use, so one adapter can render any of these replies.
     */
    public static void getCoupon(String businessId, final ResponseMoldel<CouponListModule> responseModel) {
        String payload = CommonRequestEntityBuilder.getCoupon(businessId);
        HttpComponent.postRest(CommonConst.API_GET_COUPON_URL, payload, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        CouponListModule module = gson.fromJson(result, CouponListModule.class);
                        responseModel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorno, String strerror) {
                        // A server-reported failure keeps the parser's errorno, so callers can
                        // tell it apart from an HTTP status on the onFailure path below.
                        responseModel.onFailure(errorno, strerror);

                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * Collects the delivery choice (store pickup, freight), the platform and business discounts
     * with their coupon ids, the express amount id and the invoice request and title into one
     * payload. The reply is a PreOrderInfoModule.
     */
    public static void preOrderInfo(String channelId, String addrId, boolean isSStorePick, boolean isPayFreight, String platDiscount, String platDCouponId,
                                    String bizDiscount, String bizDCouponId, String expressAmountId, boolean isInvoiceReq, String invoiceTitle, final ResponseMoldel<PreOrderInfoModule> responseModel) {
        // All these values are positional and several share the type String or boolean, so a
        // swapped pair still compiles. The argument order must match
        // CommonRequestEntityBuilder.preOrderInfo exactly.
        String payload = CommonRequestEntityBuilder.preOrderInfo(channelId, addrId, isSStorePick, isPayFreight, platDiscount, platDCouponId, bizDiscount,
                bizDCouponId, expressAmountId, isInvoiceReq, invoiceTitle);
        HttpComponent.postRest(CommonConst.API_PAY_ORDER_INFO_URL, payload, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        PreOrderInfoModule module = gson.fromJson(result, PreOrderInfoModule.class);
                        responseModel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorno, String strerror) {
                        responseModel.onFailure(errorno, strerror);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * Posts to the same endpoint as preOrderInfo, but with a payload built from an item string and
     * a list of discount ids. Both calls return PreOrderInfoModule, so callers read the reply the
     * same way whichever path built it.
     */
    public static void preOrderInfoTop100(String from, String items, ArrayList<String> discountIds, final ResponseMoldel<PreOrderInfoModule> responseModel) {
        String payload = CommonRequestEntityBuilder.preOrderInfoTop100(from, items, discountIds);
        // Only the payload builder separates this request from preOrderInfo; URL, handler and
        // parsing are the same.
        HttpComponent.postRest(CommonConst.API_PAY_ORDER_INFO_URL, payload, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        PreOrderInfoModule module = gson.fromJson(result, PreOrderInfoModule.class);
                        responseModel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorno, String strerror) {
                        responseModel.onFailure(errorno, strerror);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * Sends the order context (items, source, order amount as an int, invoice flag and discount
     * type) together with couponId and businessId. The usable coupons come back as the same
     * CouponListModule as the other coupon lists.
     */
    public static void getOrderCouponList(int couponId, String businessId, String items, String from, int orderAmount, boolean isInvoice, String discountType, final ResponseMoldel<CouponListModule> responseModel) {
        String payload = CommonRequestEntityBuilder.getOrderCouponList(couponId, businessId, items, from, orderAmount, isInvoice, discountType);
        HttpComponent.postRest(CommonConst.API_PAY_ORDER_COUPON_LIST_URL, payload, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        CouponListModule module = gson.fromJson(result, CouponListModule.class);
                        responseModel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorno, String strerror) {
                        responseModel.onFailure(errorno, strerror);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * Fetches the user's address list for a channelId and a from value, both passed to the builder
     * as given, and returns UserAddressListModule.
     */
    public static void getUserAddressList(String channelId, String from, final ResponseMoldel<UserAddressListModule> responseModel) {
        String payload = CommonRequestEntityBuilder.getUserAddressList(channelId, from);
        HttpComponent.postRest(CommonConst.API_USER_ADDRESS_LIST_URL, payload, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        UserAddressListModule module = gson.fromJson(result, UserAddressListModule.class);
                        responseModel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorno, String strerror) {
                        responseModel.onFailure(errorno, strerror);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * Returns the raw response body to the caller unparsed. The caller gets the full text as the
     * server sent it, and no token failure or server error code is split out here.
     */
    public static void getAiyiWalletCode(String userId, final ResponseMoldel<String> responseModel) {
        String payload = CommonRequestEntityBuilder.getAiyiWalletCode(userId);
        HttpComponent.postRest(CommonConst.API_USER_WALLET_CODE_URL, payload, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                // No ResultParser runs on this path, so the string given to onSuccess is exactly
                // what HttpComponent received.
                responseModel.onSuccess(result);
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * Counts the coupons usable for an order from the same context as getOrderCouponList, minus
     * couponId and orderAmount.
     */
    public static void getOrderCouponCountList(String businessId, String items, String from, boolean isInvoice, String discountType, final ResponseMoldel<CouponCountModule> responseModel) {
        String payload = CommonRequestEntityBuilder.getOrderCouponCountList(businessId, items, from, isInvoice, discountType);
        HttpComponent.postRest(CommonConst.API_PAY_ORDER_COUPON_LIST_SIZE_URL, payload, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                // Like getMyCouponCountList, this reads the raw body straight into
                // CouponCountModule with no ResultParser, so a token failure would surface only as
                // whatever the model fields contain.
                CouponCountModule module = gson.fromJson(result, CouponCountModule.class);
                responseModel.onSuccess(module);
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * Submits the payment request. The payload comes from CommonRequestEntityBuilder.preInfo, and
     * the reply is parsed into PayModule.
     */
    public static void payInfo(String addrId, String platDiscount, String bizDiscount, String platDCouponId, String bizDCouponId,
                               String totalAmount, String remark, boolean isSStorePick, boolean isPayFreight, String bizId, String orderNum, String items,
                               String payType, String from, String paymentAmount, String expressAmount, String discount, String tuanId, String promoteId,
                               boolean isInvoiceReq, String invoiceTitle, final ResponseMoldel<PayModule> responseModel) {
        // Twenty-one arguments are passed by position, most of them Strings. A reordering on
        // either side compiles silently, so this call and the builder signature must change
        // together.
        String payload = CommonRequestEntityBuilder.preInfo(addrId, platDiscount, bizDiscount, platDCouponId, bizDCouponId, totalAmount,
                remark, isSStorePick, isPayFreight, bizId, orderNum, items, payType, from, paymentAmount, expressAmount, discount, tuanId,
                promoteId, isInvoiceReq, invoiceTitle);
        // Both payInfo and payInfoTop100 post to API_PAY_URL; only the payload shape separates the
        // two requests.
        HttpComponent.postRest(CommonConst.API_PAY_URL, payload, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        PayModule module = gson.fromJson(result, PayModule.class);
                        responseModel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorno, String strerror) {
                        responseModel.onFailure(errorno, strerror);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * Posts to the same payment endpoint as payInfo with a shorter payload. isInvoiceReq is a
     * String here but a boolean in payInfo, so its form in the request is set by preInfoTop100.
     */
    public static void payInfoTop100(String payType, String from, String promoteId, String platId, String usePoint, ArrayList<String> productIds, String isInvoiceReq,
                                     String invoiceTitle, boolean isSStorePick, final ResponseMoldel<PayModule> responseModel) {
        // productIds is passed as the ArrayList itself, so what the builder does with an empty or
        // null list decides what the server receives.
        String payload = CommonRequestEntityBuilder.preInfoTop100(payType, from, promoteId, platId, usePoint, productIds, isInvoiceReq, invoiceTitle, isSStorePick);
        HttpComponent.postRest(CommonConst.API_PAY_URL, payload, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        PayModule module = gson.fromJson(result, PayModule.class);
                        responseModel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorno, String strerror) {
                        responseModel.onFailure(errorno, strerror);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    //获取订单详情
    public static void getOrderDetails(String orderNum, final ResponseMoldel<OderDetailsModule> responseModel) {
        // The order number is the only input; the reply is deserialized into OderDetailsModule.
        String payload = CommonRequestEntityBuilder.getOrderDetails(orderNum);
        HttpComponent.postRest(CommonConst.API_ORDER_URL, payload, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        OderDetailsModule module = gson.fromJson(result, OderDetailsModule.class);
                        responseModel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorno, String strerror) {
                        responseModel.onFailure(errorno, strerror);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * 收藏与取消接口
     *
     * @param targetId
     * @param category
     * @param isFavorite
     * @param responseModel
     */
    public static void addOrDeleteFavorite(String targetId, int category, int isFavorite, final ResponseMoldel<BaseModel> responseModel) {
        // The action is encoded entirely in the payload: targetId, category and isFavorite are
        // ints or Strings passed to the builder as given.
        String payload = CommonRequestEntityBuilder.addOrDeleteFavorite(targetId, category, isFavorite);
        // Uses HttpComponent.post rather than postRest, and the URL is the common base address
        // itself. The server can only tell this request apart from the like request by its
        // payload.
        HttpComponent.post(CommonConst.BASE_SEVER_PRO_COMMON_URL, payload, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        // The reply is read only as a BaseModel, so the caller gets the generic
                        // reply fields and no favorite-specific data.
                        BaseModel module = gson.fromJson(result, BaseModel.class);
                        responseModel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorno, String strerror) {
                        responseModel.onFailure(errorno, strerror);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * 点赞与取消接口
     *
     * @param targetId
     * @param category
     * @param isFavorite
     * @param responseModel
     */
    public static void addOrDeleteDianzan(String targetId, int category, int isFavorite, final ResponseMoldel<BaseModel> responseModel) {
        // Takes the same three inputs as addOrDeleteFavorite, but builds the payload with
        // addOrDeleteDianzan.
        String payload = CommonRequestEntityBuilder.addOrDeleteDianzan(targetId, category, isFavorite);
        // Same base URL and the same post method as addOrDeleteFavorite; the two requests differ
        // only in the payload builder.
        HttpComponent.post(CommonConst.BASE_SEVER_PRO_COMMON_URL, payload, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        BaseModel module = gson.fromJson(result, BaseModel.class);
                        responseModel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorno, String strerror) {
                        responseModel.onFailure(errorno, strerror);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }


    /**
     * 获取当前用户身份
     *
     * @param responseModel
     */
    public static void getResearcherIdentity(final ResponseMoldel<ResearcherIdentityModule> responseModel) {
        // The payload is built by the no-argument getMyCouponCountList builder, so this request
        // sends no values from the caller.
        String payload = CommonRequestEntityBuilder.getMyCouponCountList();
        // Goes through HttpComponent.post like the favorite and like calls, not postRest like most
        // of the others.
        HttpComponent.post(CommonConst.API_RESEARCHER_IDENTITY_URL, payload, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        // The identity comes back as ResearcherIdentityModule through the usual
                        // ResultParser success path.
                        ResearcherIdentityModule module = gson.fromJson(result, ResearcherIdentityModule.class);
                        responseModel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorno, String strerror) {
                        responseModel.onFailure(errorno, strerror);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * 获取urlby参数
     *
     * @param urlId
     * @param responseModel
     */
    public static void getByCode(String urlId, final ResponseMoldel<ByCodeModule> responseModel) {
        // Sends urlId and reads the reply as ByCodeModule, the same model that getUpgradeVersion
        // returns.
        String payload = CommonRequestEntityBuilder.getByCode(urlId);
        HttpComponent.postRest(CommonConst.API_USER_BY_URL, payload, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        ByCodeModule module = gson.fromJson(result, ByCodeModule.class);
                        responseModel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorno, String strerror) {
                        responseModel.onFailure(errorno, strerror);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * 返回个人签到
     *
     * @param userId
     * @param responseModel
     */
    public static void querySignPersonal(String userId, final ResponseMoldel<ComSignHomeModel> responseModel) {
        // Sends userId to the sign-in rank home endpoint and reads the reply as ComSignHomeModel.
        String payload = CommonRequestEntityBuilder.querySignPersonal(userId);
        HttpComponent.postRest(CommonConst.BASE_SIGN_RANK_HOME_LIST_URL, payload, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        // model starts as null, so a Gson exception, which is caught and printed,
                        // still ends in onSuccess with null. Callers must treat a null
                        // ComSignHomeModel as a successful reply with no usable data.
                        ComSignHomeModel model = null;
                        try {
                            model = gson.fromJson(result, ComSignHomeModel.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // onSuccess runs even when parsing failed, unlike the other methods, where
                        // a parse exception stops the callback.
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        // The callback order differs from the other methods, but each override is
                        // a separate path, so only one of them fires for a given outcome.
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorno, String strerror) {
                        responseModel.onFailure(errorno, strerror);
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * 获取升级版本信息
     *
     * @param v
     * @param responseModel
     */
    public static void getUpgradeVersion(String v, final ResponseMoldel<ByCodeModule> responseModel) {
        // Sends the version string v and parses the reply into ByCodeModule. Because getByCode
        // uses the same model, both replies are read through the same fields.
        String payload = CommonRequestEntityBuilder.getUpgradeVersion(v);
        HttpComponent.postRest(CommonConst.API_GET_UP_GRADE_VERSION_URL, payload, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        ByCodeModule module = gson.fromJson(result, ByCodeModule.class);
                        responseModel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int errorno, String strerror) {
                        responseModel.onFailure(errorno, strerror);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }


    /**
     * 获取图片上传的sts(生成临时用户token)
     *
     * @param type
     * @param responseMoldel
     */
    public static void getAliOssUploadTempAccessKey(String type, final ResponseMoldel<AliStsFileImageModle> responseMoldel) {
        // Asks for temporary upload credentials for the given type; the parsed reply becomes
        // AliStsFileImageModle.
        String payload = CommonRequestEntityBuilder.getAliOssUploadTempAccessKey(type);
        // The try covers only exceptions thrown out of postRest itself. When one is caught it is
        // printed and responseMoldel gets no callback at all, so a caller waiting on it must not
        // rely on always hearing back.
        try {
            HttpComponent.postRest(CommonConst.API_GENERATE_STS_TOKEN, payload, new HttpResponseHandler() {
                @Override
                public void onSuccess(String result) {
                    new ResultParser(result) {

                        @Override
                        public void onSuccess(String result) {
                            //sts token 解析
                            Gson gson = new Gson();
                            // A new default Gson is created for this parse instead of the shared
                            // gson used by the other methods.
                            AliStsFileImageModle modle = gson.fromJson(result, AliStsFileImageModle.class);
                            responseMoldel.onSuccess(modle);
                        }

                        @Override
                        public void onTokenFail() {
                            // Token failure is forwarded on its own so the caller can handle an
                            // invalid session before retrying the credential request.
                            responseMoldel.onTokenFail();
                        }

                        @Override
                        public void onFail(int errorno, String strerror) {
                            responseMoldel.onFailure(errorno, strerror);
                        }
                    };

                }

                @Override
                public void onFailure(int status) {
                    // The transport status and strErrorMsg go to the caller unchanged, as in every
                    // other method.
                    responseMoldel.onFailure(status, strErrorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts sourceUrl and fileName to the thumbnail endpoint constant, and hands the parsed string
     * to the caller without deserializing it into a model.
     */
    public static void getAliOssUploadTempAccessKey300(String sourceUrl, String fileName, final ResponseMoldel<String> responseMoldel) {
        String payload = CommonRequestEntityBuilder.getAliOssUploadTempAccessKey300(sourceUrl, fileName);
        // As in getAliOssUploadTempAccessKey, an exception escaping postRest is only printed, and
        // then the caller receives none of its callbacks.
        try {
            HttpComponent.postRest(CommonConst.API_GENERATE_THUMBNAIL_PIC, payload, new HttpResponseHandler() {
                @Override
                public void onSuccess(String result) {
                    new ResultParser(result) {

                        @Override
                        public void onSuccess(String result) {
                            // The caller gets exactly the string the parser passes to onSuccess,
                            // so any further parsing of that result happens on the caller's side.
                            responseMoldel.onSuccess(result);
                        }

                        @Override
                        public void onTokenFail() {
                            responseMoldel.onTokenFail();
                        }

                        @Override
                        public void onFail(int errorno, String strerror) {
                            responseMoldel.onFailure(errorno, strerror);
                        }
                    };
                }

                @Override
                public void onFailure(int status) {
                    // HTTP failures report the status code with the strErrorMsg text, keeping this
                    // path consistent with the rest of the class.
                    responseMoldel.onFailure(status, strErrorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
