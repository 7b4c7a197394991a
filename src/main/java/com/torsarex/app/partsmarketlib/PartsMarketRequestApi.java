/*
 * Wraps parts-market server endpoints in static methods. Each method builds a request with
 * PartsMarketRequestEntityBuilder, hands it to a transport together with a response handler, and
 * reports back through a typed ResponseMoldel callback. Most methods post a String-keyed map
 * through HttpComponent.postMarket and decode the reply with PartsMarketResultParser. A smaller
 * group posts a prebuilt String body through HttpComponent.post and decodes with ResultParser, and
 * the two image uploads go through UploadFile instead. On success the data payload is turned into
 * a model with Gson, wrapped in a list model when it is a bare JSON array, or passed on raw as a
 * String; failures go to onFailure or onTokenFail, and no fields are declared here, so calls do
 * not depend on each other's order.
 */
package com.torsarex.app.partsmarketlib;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.UploadFile;
import com.torsarex.app.frameworklib.net.data.PartsMarketResultParser;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.partsmarketlib.config.PartsMarketRequestConst;
import com.torsarex.app.partsmarketlib.model.BannerListModel;
import com.torsarex.app.partsmarketlib.model.BrandListModel;
import com.torsarex.app.partsmarketlib.model.BrandModelListModel;
import com.torsarex.app.partsmarketlib.model.BrandmodelInfo;
import com.torsarex.app.partsmarketlib.model.CaseCountListModel;
import com.torsarex.app.partsmarketlib.model.CatalogCountModel;
import com.torsarex.app.partsmarketlib.model.CategoryListModel;
import com.torsarex.app.partsmarketlib.model.CenterOdersNumModel;
import com.torsarex.app.partsmarketlib.model.CollectCountModel;
import com.torsarex.app.partsmarketlib.model.CollectListModel;
import com.torsarex.app.partsmarketlib.model.CommentNameListModel;
import com.torsarex.app.partsmarketlib.model.CommonSearchModel;
import com.torsarex.app.partsmarketlib.model.ComprehensiveModel;
import com.torsarex.app.partsmarketlib.model.EnquiryOrderListModel;
import com.torsarex.app.partsmarketlib.model.FollowStatusModel;
import com.torsarex.app.partsmarketlib.model.GoodsListListModel;
import com.torsarex.app.partsmarketlib.model.HomestoreModel;
import com.torsarex.app.partsmarketlib.model.ListImageModel;
import com.torsarex.app.partsmarketlib.model.ModelParamsModel;
import com.torsarex.app.partsmarketlib.model.ModelspecificationQueryModel;
import com.torsarex.app.partsmarketlib.model.OfferOrderGoodsDetailModel;
import com.torsarex.app.partsmarketlib.model.OfferOrderListModel;
import com.torsarex.app.partsmarketlib.model.OfferOrderModel;
import com.torsarex.app.partsmarketlib.model.OrderCountModel;
import com.torsarex.app.partsmarketlib.model.OrderModel;
import com.torsarex.app.partsmarketlib.model.OrderOrderListModel;
import com.torsarex.app.partsmarketlib.model.ParsMarketStoreListLittleDetailModel;
import com.torsarex.app.partsmarketlib.model.PartsHotwordsListModel;
import com.torsarex.app.partsmarketlib.model.PartsHotwordsModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketBrandModelList;
import com.torsarex.app.partsmarketlib.model.PartsMarketCartStoreListModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketCategoryGroupListModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketCommonAddressListModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketEnquiryNumberListModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketLeaveMessageListModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketLeaveMessageReplyListModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketProductCategoryMainModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketProductCommentBeanModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketProductCommentListBeanModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketProductCommentReplyListModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketProductCommentReplyModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketProductDetailWrapModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketProvinceModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketProvinceModelList;
import com.torsarex.app.partsmarketlib.model.PartsMarketUnReadMessageModel;
import com.torsarex.app.partsmarketlib.model.ProductCountModel;
import com.torsarex.app.partsmarketlib.model.RequestCommentModelList;
import com.torsarex.app.partsmarketlib.model.requestmodel.ParsMarketRequestStoreModel;
import com.torsarex.app.partsmarketlib.model.requestmodel.PartsMarketRequestAddOrderModel;
import com.torsarex.app.partsmarketlib.net.PartsMarketRequestEntityBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * All members are static, so callers use the class name directly and never create an instance. The
 * strErrorMsg that every transport-failure branch sends back resolves to a member inherited from
 * BaseRequestApi, since nothing in this class declares it.
 */
public class PartsMarketRequestApi extends BaseRequestApi {

    /**
     * 获取消息的个数
     *
     * @param responseMoldel
     */
    public static void getUnReadMessage(final ResponseMoldel<PartsMarketUnReadMessageModel> responseMoldel) {

        // The builder takes no arguments here, so the map holds only whatever the builder adds on
        // its own. It is computed before the call so that postMarket receives a finished map.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.generateUnReadMessage();

        // postMarket is paired with PartsMarketResultParser throughout this class. The handler's
        // onSuccess gets the raw reply body, and its onFailure gets only a numeric code with no
        // message.
        HttpComponent.postMarket(PartsMarketRequestConst.API_MESSAGE_UN_READ_MESSAGE, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // The parser instance is created and never stored. Its only job is to route the
                // decoded reply into one of its three overrides, and each override forwards the
                // result to the caller's callback.
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The data payload is read as a single JSON object. If the payload is
                        // null, Gson returns null and the caller receives a null model. If the
                        // payload has a shape that does not fit the model, Gson throws here
                        // instead of this code calling onFailure.
                        PartsMarketUnReadMessageModel model = gson.fromJson(data, PartsMarketUnReadMessageModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        // This branch handles a reply the server marked as failed. The server's
                        // code and message are forwarded unchanged, so the caller sees exactly
                        // what the reply carried.
                        responseMoldel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        // A token failure has its own callback, so the caller can handle an
                        // expired or invalid login apart from ordinary errors. No code or message
                        // is passed with it.
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                // A transport failure arrives with a code only, so the inherited strErrorMsg
                // supplies the text. Callers therefore cannot tell two transport failures apart by
                // their message, only by errorCode.
                responseMoldel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * Unlike its neighbours, this method sends a String body through HttpComponent.post and
     * decodes the reply with ResultParser. Everywhere in this class, post is paired with
     * ResultParser and postMarket with PartsMarketResultParser. Keep that pairing if the endpoint
     * or transport changes.
     */
    public static void getAddressList(final ResponseMoldel<PartsMarketCommonAddressListModel> responseModel) {

        // The builder returns the finished request body as a String, which is the form
        // HttpComponent.post takes. postMarket takes a map instead.
        String params = PartsMarketRequestEntityBuilder.getAddressList();

        HttpComponent.post(PartsMarketRequestConst.API_ADDRESS, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // ResultParser exposes the same three overrides as PartsMarketResultParser, so the
                // callback mapping stays the same even though the transport differs.
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The address list arrives as one JSON object and is decoded straight into
                        // the list model, not through a TypeToken. A null payload gives a null
                        // model.
                        PartsMarketCommonAddressListModel model = gson.fromJson(data, PartsMarketCommonAddressListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 获取消息回话列表
     *
     * @param responseMoldel
     */
    public static void getChatList(final ResponseMoldel<PartsMarketLeaveMessageListModel> responseMoldel) {

        // The chat-list request takes no caller input, so its contents come entirely from the
        // builder.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.generateChatList();

        // The chat endpoints (list, begin, send, pin, delete) all go through postMarket and report
        // back through the same three-way callback.
        HttpComponent.postMarket(PartsMarketRequestConst.API_MESSAGE_CHAT_LIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The conversation list is decoded as one object wrapping the entries. If
                        // the server sent a bare array instead, this call would need the TypeToken
                        // approach used in getCommentReply.
                        PartsMarketLeaveMessageListModel model = gson.fromJson(data, PartsMarketLeaveMessageListModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseMoldel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * 获取会话详细
     *
     * @param chatId
     * @param responseMoldel
     */
    public static void getBeginChat(final String chatId, final ResponseMoldel<PartsMarketLeaveMessageReplyListModel> responseMoldel) {

        // chatId is passed only into the builder. The reply handler never reads it, so a wrong or
        // empty id shows up only as whatever the server replies.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.generateBeginChat(chatId);

        HttpComponent.postMarket(PartsMarketRequestConst.API_MESSAGE_BEGIN_CHAT, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Replies to the conversation are decoded as a single wrapper object and
                        // handed over whole.
                        PartsMarketLeaveMessageReplyListModel model = gson.fromJson(data, PartsMarketLeaveMessageReplyListModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseMoldel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    /**
     * 获取发送消息的接口
     *
     * @param receiverId
     * @param content
     * @param messageType
     * @param responseMoldel
     */
    public static void sendPersonalMessage(final String receiverId, final String content, final String messageType, final ResponseMoldel<String> responseMoldel) {

        // receiverId, content and messageType are forwarded to the builder as given. No length,
        // empty or type check happens at this layer.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.generateSendPersonalMessage(receiverId, content, messageType);

        HttpComponent.postMarket(PartsMarketRequestConst.API_MESSAGE_SEND_PERSONAL_MESSAGE, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The payload is passed on as a raw String with no Gson step. A caller
                        // that needs fields from it must parse it itself, and may get null if the
                        // reply had no data.
                        responseMoldel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseMoldel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * isTop is an int that the builder turns into a form value. Which numbers the endpoint accepts
     * is not checked here, so any int is sent as it is.
     */
    public static void executeIsTopChat(final String chatId, final int isTop, final ResponseMoldel<String> responseMoldel) {

        final Map<String, String> params = PartsMarketRequestEntityBuilder.generateIsTopChat(chatId, isTop);

        HttpComponent.postMarket(PartsMarketRequestConst.API_MESSAGE_IS_TOP_CHAT, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Success carries only the raw data string. Callers that just need
                        // confirmation can ignore its contents.
                        responseMoldel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseMoldel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * Deleting a chat needs only the chat id. The reply is passed back raw, as in the other chat
     * actions.
     */
    public static void executeDeleteChat(final String chatId, final ResponseMoldel<String> responseMoldel) {

        final Map<String, String> params = PartsMarketRequestEntityBuilder.generateDeleteChat(chatId);

        HttpComponent.postMarket(PartsMarketRequestConst.API_MESSAGE_DELETE_CHAT, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        responseMoldel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseMoldel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * 获取评价信息的详细：品牌图片，价格，标题 ，订单类型  ，评价星星信息
     *
     * @param commenId
     * @param responseMoldel
     */
    public static void getCommentDetail(final String commenId, final ResponseMoldel<PartsMarketProductCommentBeanModel> responseMoldel) {

        // The builder is called generateCommenDetail and the parameter is commenId, both as they
        // stand. Renaming the builder would require changing its declaration too.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.generateCommenDetail(commenId);

        HttpComponent.postMarket(PartsMarketRequestConst.API_EVALUATE_DETAIL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The detail is a single object decoded into
                        // PartsMarketProductCommentBeanModel. The list endpoint in getCommentList
                        // decodes into a different wrapper model.
                        PartsMarketProductCommentBeanModel model = gson.fromJson(data, PartsMarketProductCommentBeanModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseMoldel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * 根据id获取回复列表
     *
     * @param commentId
     * @param responseMoldel
     */
    public static void getCommentReply(final String commentId, final ResponseMoldel<PartsMarketProductCommentReplyListModel> responseMoldel) {

        // The reply list is fetched by comment id. Each call is independent, so paging through
        // many comments means one call per comment.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.generateCommentReply(commentId);

        HttpComponent.postMarket(PartsMarketRequestConst.API_GOOD_COMMENT_REPLY, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The reply payload is a bare JSON array, so an empty wrapper is created
                        // first and the decoded list is stored into it. That gives the callback
                        // the same single-object type as the other methods.
                        PartsMarketProductCommentReplyListModel listModel = new PartsMarketProductCommentReplyListModel();
                        // Generic type information is erased at runtime, so the anonymous
                        // TypeToken subclass carries List of PartsMarketProductCommentReplyModel
                        // to Gson. For example, a payload of two reply objects yields a
                        // two-element list, and a null payload gives setList a null list.
                        listModel.setList((List<PartsMarketProductCommentReplyModel>) gson.fromJson(data, new TypeToken<List<PartsMarketProductCommentReplyModel>>() {
                        }.getType()));
                        responseMoldel.onSuccess(listModel);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseMoldel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    /**
     * 添加评论内容
     *
     * @param goodsId
     * @param orderId
     * @param content
     * @param score   1-5
     * @param responseMoldel
     */
    public static void addGoodComment(final String goodsId, final String orderId, final String content, final String score, final ResponseMoldel<String> responseMoldel) {

        // score is a String forwarded unchanged. The range given in the doc comment is not
        // enforced here, so a value outside it reaches the server and is rejected or accepted
        // there.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.generateGoodComment(goodsId, orderId, content, score);

        HttpComponent.postMarket(PartsMarketRequestConst.API_GOOD_COMMENT, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // A successful comment post returns the raw data string, so the caller
                        // cannot read the created comment from it without parsing.
                        responseMoldel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseMoldel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * quertity is spelled as it stands and passed as a String, so a non-numeric value is not
     * caught on the client.
     */
    public static void updateMyEnquiryGoods(final String enquiryId, final String goodsId, final String quertity, final String remark, final ResponseMoldel<String> responseMoldel) {

        // This builder belongs to the update-my-enquiry flow. It is distinct from
        // updateEnquiryGoods, which is used by addEnquiryGoods and updateEnquiryGoods below.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.updateMyEnquiryGoods(enquiryId, goodsId, quertity, remark);

        HttpComponent.postMarket(PartsMarketRequestConst.API_UPDATE_MY_ENQUIRY_GOODS, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        responseMoldel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseMoldel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * 获取询价单的数目 待报价  ，待采购  ，已完成  ，已打回
     *
     * @param responseMoldel
     */
    public static void getEnquiryCount(final ResponseMoldel<PartsMarketEnquiryNumberListModel> responseMoldel) {

        // The count request carries no caller input. The four counters named in the doc comment
        // come back together in one reply.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.generateEnquiryCount();

        HttpComponent.postMarket(PartsMarketRequestConst.API_ENQUIRY_COUNT, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {

                        // All the counters arrive in a single object, so one call refreshes every
                        // tab count at once instead of needing one request per status.
                        PartsMarketEnquiryNumberListModel model = gson.fromJson(data, PartsMarketEnquiryNumberListModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseMoldel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    /**
     * 获取商品评论列表
     *
     * @param goodsId        主键ID
     * @param currentPage    当前页
     * @param showNumPerPage 每页显示条数
     * @param responseMoldel
     */
    public static void getCommentList(final String goodsId, final int currentPage, final int showNumPerPage, final ResponseMoldel<PartsMarketProductCommentListBeanModel> responseMoldel) {
        // The paging values are ints that the builder turns into form values. For example,
        // currentPage 2 with showNumPerPage 10 asks for the second page of ten comments. Nothing
        // here guards against zero or negative values.
        final Map<String, String> map = PartsMarketRequestEntityBuilder.generateCommentList(goodsId, currentPage, showNumPerPage);

        HttpComponent.postMarket(PartsMarketRequestConst.API_COMMENT_COMMENTLIST, map, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {

                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The decoded wrapper holds the page of comments. Any total or page data
                        // inside it is whatever the server sent.
                        PartsMarketProductCommentListBeanModel model = gson.fromJson(data, PartsMarketProductCommentListBeanModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseMoldel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * 发送邮箱
     *
     * @param schemeId
     * @param email
     * @param responseMoldel
     */
    public static void sendExcelEmail(final String schemeId, final String email, final ResponseMoldel<String> responseMoldel) {

        // schemeId and email go to the builder unchanged. The address format is not validated on
        // the client.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.generateSendEmail(schemeId, email);

        HttpComponent.postMarket(PartsMarketRequestConst.API_QUERY_PROJECT_INFO_BY_SCHEMEID, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Only the raw reply string is returned, so success means the server
                        // accepted the request, not that a mail was confirmed delivered.
                        responseMoldel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseMoldel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * 删除询价单
     *
     * @param enquiryId
     * @param responseMoldel
     */
    public static void deleteEnquiry(final String enquiryId, final ResponseMoldel<String> responseMoldel) {

        // The id goes to the builder for the delete-my-enquiry request.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.generateDeleteEnquiry(enquiryId);

        // This endpoint differs from the one used by exeEnquiryDelete, so the two delete calls are
        // not interchangeable even though both take an enquiryId.
        HttpComponent.postMarket(PartsMarketRequestConst.API_DELETE_MY_ENQUIRY, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        responseMoldel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseMoldel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode, strErrorMsg);
            }
        });


    }

    /**
     * This call removes one goods line from an enquiry by its own enquiryGoodsId, not by the
     * enquiry id.
     */
    public static void deleteEnquiryGoods(final String enquiryGoodsId, final ResponseMoldel<String> responseMoldel) {

        // The builder is named deleteEnquiryGoods without the generate prefix, as it stands.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.deleteEnquiryGoods(enquiryGoodsId);

        HttpComponent.postMarket(PartsMarketRequestConst.API_DELETE_ENQUIRY_GOODS, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        responseMoldel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseMoldel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode, strErrorMsg);
            }
        });


    }


    /**
     * Closing an enquiry posts only its id, and the raw reply string is returned on success.
     */
    public static void exeEnquiryClose(final String enquiryId, final ResponseMoldel<String> responseMoldel) {

        // The close request is built separately from the delete request, so closing does not share
        // a payload with either delete call.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.generateEnquiryClose(enquiryId);

        HttpComponent.postMarket(PartsMarketRequestConst.API_ENQUIRY_CLOSE, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        responseMoldel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseMoldel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * Uses API_DELETE_ENQUIRY, unlike deleteEnquiry, which uses API_DELETE_MY_ENQUIRY. Pick the
     * method that matches the screen's endpoint.
     */
    public static void exeEnquiryDelete(final String enquiryId, final ResponseMoldel<String> responseMoldel) {

        final Map<String, String> params = PartsMarketRequestEntityBuilder.generateEnquiryDelete(enquiryId);

        HttpComponent.postMarket(PartsMarketRequestConst.API_DELETE_ENQUIRY, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        responseMoldel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseMoldel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * Despite the get prefix, this call removes a cart entry by cartId and returns the raw reply
     * string, not a model.
     */
    public static void getCartDelete(final String cartId, final ResponseMoldel<String> responseMoldel) {

        // The builder produces the delete parameters for the single cart entry named by cartId.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.generateCartDeleteParam(cartId);

        HttpComponent.postMarket(PartsMarketRequestConst.API_CART_DELETE, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        responseMoldel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseMoldel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode, strErrorMsg);
            }
        });

    }


    /**
     * 获取询价单详细，获取询价单的详细信息
     *
     * @param enquiryId
     * @param responseMoldel
     */
    public static void getGoodsEnquiry(final String enquiryId, final ResponseMoldel<OfferOrderModel> responseMoldel) {

        // The enquiry id selects one enquiry, and its full detail comes back as an
        // OfferOrderModel.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.generateGetGoodsEnquiry(enquiryId);

        HttpComponent.postMarket(PartsMarketRequestConst.API_GET_GOODS_ENQUIRY, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {

                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // myEnquiry decodes into the same OfferOrderModel from a different
                        // endpoint, so changes to the model affect both screens.
                        OfferOrderModel model = gson.fromJson(data, OfferOrderModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseMoldel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * enquiryId and remark are not final because they are used only by the builder and never
     * captured by the anonymous handler.
     */
    public static void enquiryRemind(String enquiryId, String remark, final ResponseMoldel<String> responseMoldel) {
        final Map<String, String> params = PartsMarketRequestEntityBuilder.generateEnquiryRemind(enquiryId, remark);

        HttpComponent.postMarket(PartsMarketRequestConst.API_ENQUIRY_REMIND, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {

                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        responseMoldel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseMoldel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            // On a transport failure the callback is not invoked at all, so a caller waiting for a
            // result gets neither success nor failure in that case.
            @Override
            public void onFailure(int errorCode) {
                // 网络失败时不通知调用方
            }
        });
    }


    /**
     * The add request is built with the same builder as updateEnquiryGoods, so both send the same
     * payload shape from the item model and differ only in endpoint. A change to that builder
     * affects both.
     */
    public static void addEnquiryGoods(OfferOrderGoodsDetailModel itemModel, final ResponseMoldel<String> responseMoldel) {
        final Map<String, String> params = PartsMarketRequestEntityBuilder.updateEnquiryGoods(itemModel);

        HttpComponent.postMarket(PartsMarketRequestConst.API_ADD_ENQUIRY_GOODS, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Success returns the raw data string, not the saved goods line.
                        responseMoldel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseMoldel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * Shares its request builder with addEnquiryGoods, so the endpoint alone decides whether the
     * server updates or adds.
     */
    public static void updateEnquiryGoods(OfferOrderGoodsDetailModel itemModel, final ResponseMoldel<String> responseMoldel) {
        final Map<String, String> params = PartsMarketRequestEntityBuilder.updateEnquiryGoods(itemModel);

        HttpComponent.postMarket(PartsMarketRequestConst.API_UPDATE_ENQUIRY_GOODS, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The raw payload is forwarded. To see the updated line, call
                        // getEnquiryGoods afterwards.
                        responseMoldel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseMoldel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * Fetches one enquiry goods line by its id and decodes it into the same
     * OfferOrderGoodsDetailModel that add and update send.
     */
    public static void getEnquiryGoods(final String enquiryGoodsId, final ResponseMoldel<OfferOrderGoodsDetailModel> responseMoldel) {
        final Map<String, String> params = PartsMarketRequestEntityBuilder.getEnquiryGoods(enquiryGoodsId);

        HttpComponent.postMarket(PartsMarketRequestConst.API_GET_ENQUIRY_GOODS, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Because this model type is also the input to the add and update calls, a
                        // fetched item can be edited and passed straight back to
                        // updateEnquiryGoods.
                        OfferOrderGoodsDetailModel model = gson.fromJson(data, OfferOrderGoodsDetailModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseMoldel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * pageNum and rowNum page the list, while goodQuality and enquiry_status filter it. All four
     * pass through the builder unchanged.
     */
    public static void getQueryGoodsEnquiryList(final int pageNum, final int rowNum, final String goodQuality, final String enquiry_status, final ResponseMoldel<OfferOrderListModel> responseMoldel) {

        final Map<String, String> params = PartsMarketRequestEntityBuilder.generateQueryGoodsEnquiryList(pageNum, rowNum, goodQuality, enquiry_status);


        HttpComponent.postMarket(PartsMarketRequestConst.API_GOODS_ENQUIRY_LIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The decoded OfferOrderListModel holds one page of enquiries. The caller
                        // must combine pages itself.
                        OfferOrderListModel model = gson.fromJson(data, OfferOrderListModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseMoldel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * 获取购物车列表
     *
     * @param responseModel
     */
    public static void getCarts(final ResponseMoldel<PartsMarketCartStoreListModel> responseModel) {

        // The cart request needs no input, so the cart contents come entirely from the builder.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.generateGetCarts();

        HttpComponent.postMarket(PartsMarketRequestConst.API_GET_CARTS, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The cart comes back grouped by store in one wrapper object, as the
                        // PartsMarketCartStoreListModel type shows.
                        PartsMarketCartStoreListModel model = gson.fromJson(data, PartsMarketCartStoreListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * The six filters (two paging ints, three region ids and keywords) go to the builder in the
     * same order as the parameters. Swapping two region Strings still compiles.
     */
    public static void getQueryStoreEnquiry(final int currentPage, final int showNumPerPage, final String provinceId, final String cityId, final String countryId, final String keywords, final ResponseMoldel<ParsMarketStoreListLittleDetailModel> responseMoldel) {

        final Map<String, String> params = PartsMarketRequestEntityBuilder.generateQueryStoreEnquiry(currentPage, showNumPerPage, provinceId, cityId, countryId, keywords);

        HttpComponent.postMarket(PartsMarketRequestConst.API_QUWER_ENQUIRY, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Store results are decoded into ParsMarketStoreListLittleDetailModel,
                        // whose name is spelled as it stands.
                        ParsMarketStoreListLittleDetailModel model = gson.fromJson(data, ParsMarketStoreListLittleDetailModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseMoldel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    /**
     * goodsId and number are Strings that the builder puts into the request. The amount to
     * subtract is not range-checked on the client.
     */
    public static void minusCart(String goodsId, String number, final ResponseMoldel<String> responseModel) {
        final Map<String, String> params = PartsMarketRequestEntityBuilder.generateMinusCart(goodsId, number);

        HttpComponent.postMarket(PartsMarketRequestConst.API_CART_MINUS, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The raw reply is returned. Re-read the cart with getCarts to get the
                        // updated quantities.
                        responseModel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * addCart mirrors minusCart with its own builder and endpoint. number is a String, so "2" asks
     * for two items and the server interprets the value.
     */
    public static void addCart(String goodsId, String number, final ResponseMoldel<String> responseModel) {

        final Map<String, String> params = PartsMarketRequestEntityBuilder.generateAddCart(goodsId, number);

        HttpComponent.postMarket(PartsMarketRequestConst.API_ADD_GOODS_TO_CART, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Only the raw payload is forwarded on success.
                        responseModel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 查看我的询价单的详细信息
     *
     * @param enquiryId
     * @param responseModel
     */
    public static void myEnquiry(String enquiryId, final ResponseMoldel<OfferOrderModel> responseModel) {
        // The builder named myEnquiry needs only the enquiry id.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.myEnquiry(enquiryId);

        // The endpoint differs from getGoodsEnquiry, yet the reply is decoded into the same
        // OfferOrderModel.
        HttpComponent.postMarket(PartsMarketRequestConst.API_TO_MY_QUOTATION, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        OfferOrderModel model = gson.fromJson(data, OfferOrderModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 添加询价单的数据
     *
     * @param listModelList
     * @param responseModel
     */
    public static void addEnquiry(List<ParsMarketRequestStoreModel> listModelList, final ResponseMoldel<String> responseModel) {

        // The whole list of store models goes to the builder in one call, so one request covers
        // every store in the list. What an empty list produces depends on the builder.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.addEnquiry(listModelList);


        HttpComponent.postMarket(PartsMarketRequestConst.API_ADD_ENQUIRY, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The raw data string is returned, so the caller cannot see the new
                        // enquiry ids without parsing it.
                        responseModel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
 * 添加订单数据
 *
 * @param model
 * @param responseModel
 */
    public static void addOrderData(PartsMarketRequestAddOrderModel model, final ResponseMoldel<String> responseModel) {

        // The whole order model is handed to the builder, which decides which of its fields go
        // into the form map.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.generateAddOrderData(model);

        HttpComponent.postMarket(PartsMarketRequestConst.API_ADD_ORDER, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The raw reply string is returned, not a parsed order.
                        responseModel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 获取查询询价单列表信息
     *
     * @param currentPage    当前页
     * @param showNumPerPage 每页条数
     * @param status         1：待提交 2：待报价 3：已报价 4：已成交
     * @param responseModel
     */
    public static void enquiryList(int currentPage, int showNumPerPage, String status, final ResponseMoldel<EnquiryOrderListModel> responseModel) {

        // status is a String matched against the values in the doc comment. A value outside that
        // list is sent anyway.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.enquiryList(currentPage, showNumPerPage, status);

        HttpComponent.postMarket(PartsMarketRequestConst.API_ENQUIRY_LIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The decoded EnquiryOrderListModel holds one page, selected by
                        // currentPage and showNumPerPage.
                        EnquiryOrderListModel model = gson.fromJson(data, EnquiryOrderListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 字母顺序排序搜索获得品牌、子类目、父类目
     *
     * @param allcataid
     * @param responseModel
     */
    public static void getAllBrandByCategory(String allcataid, final ResponseMoldel<PartsMarketProductCategoryMainModel> responseModel) {

        // This overload has no shop id and posts to API_BRAND_MERGE. The two-argument overload
        // below goes to the shopping endpoint instead.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.generateGetAllBrandByCategory(allcataid);

        HttpComponent.postMarket(PartsMarketRequestConst.API_BRAND_MERGE, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Both overloads decode into PartsMarketProductCategoryMainModel, so
                        // screens can share the result handling.
                        PartsMarketProductCategoryMainModel model = gson.fromJson(data, PartsMarketProductCategoryMainModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * Adding shopId switches both the builder overload and the endpoint
     * (API_BRAND_MERGE_FOR_SHOPPING), which limits the merge to one shop.
     */
    public static void getAllBrandByCategory(String allcataid, String shopId, final ResponseMoldel<PartsMarketProductCategoryMainModel> responseModel) {
        final Map<String, String> params = PartsMarketRequestEntityBuilder.generateGetAllBrandByCategory(allcataid, shopId);

        HttpComponent.postMarket(PartsMarketRequestConst.API_BRAND_MERGE_FOR_SHOPPING, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        PartsMarketProductCategoryMainModel model = gson.fromJson(data, PartsMarketProductCategoryMainModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    public static void getGoodDetail(final String goodId, final ResponseMoldel<PartsMarketProductDetailWrapModel> responseModel) {
        // The product id is passed to the builder, and the detail comes back in a wrapper model.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.generateGetGoodDetail(goodId);

        HttpComponent.postMarket(PartsMarketRequestConst.API_GOODS_DETAIL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The wrapper model is decoded in one pass, so every nested part of the
                        // product detail comes from this single reply.
                        PartsMarketProductDetailWrapModel model = gson.fromJson(data, PartsMarketProductDetailWrapModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * The builder is genegetClassification with one argument, an overload of the no-argument
     * builder used by getClassification.
     */
    public static void getAllCategoryList(String parent_id, final ResponseMoldel<PartsMarketCategoryGroupListModel> responseModel) {

        final Map<String, String> params = PartsMarketRequestEntityBuilder.genegetClassification(parent_id);

        HttpComponent.postMarket(PartsMarketRequestConst.API_ALL_CATEGORY, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Category groups are decoded into PartsMarketCategoryGroupListModel, the
                        // same type as the shop overload and getCategoryListByBrand.
                        PartsMarketCategoryGroupListModel model = gson.fromJson(data, PartsMarketCategoryGroupListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * The shop overload adds shopId and posts to API_ALL_CATEGORY_FOR_SHOPING, spelled as it
     * stands.
     */
    public static void getAllCategoryList(String parent_id, String shopId, final ResponseMoldel<PartsMarketCategoryGroupListModel> responseModel) {
        final Map<String, String> params = PartsMarketRequestEntityBuilder.genegetClassification(parent_id, shopId);

        HttpComponent.postMarket(PartsMarketRequestConst.API_ALL_CATEGORY_FOR_SHOPING, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        PartsMarketCategoryGroupListModel model = gson.fromJson(data, PartsMarketCategoryGroupListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 根据品牌获取类别
     *
     * @param parent_id
     * @param responseModel
     */
    public static void getCategoryListByBrand(String parent_id, final ResponseMoldel<PartsMarketCategoryGroupListModel> responseModel) {
        // The parameter is named parent_id but is handed to the by-brand builder, so the caller
        // passes the value that builder expects.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.genegetGetClassByBrand(parent_id);

        HttpComponent.postMarket(PartsMarketRequestConst.API_GET_BY_BRAND, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The reply type matches getAllCategoryList, so both calls can feed the
                        // same list view.
                        PartsMarketCategoryGroupListModel model = gson.fromJson(data, PartsMarketCategoryGroupListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 添加关注
     *
     * @param sharedId
     * @param type
     * @param responseModel
     */
    public static void addOrDeleteFollow(String sharedId, int type, final ResponseMoldel<FollowStatusModel> responseModel) {
        // Uses the String body through HttpComponent.post with ResultParser, like the other
        // content-side calls. type is forwarded as an int.
        String params = PartsMarketRequestEntityBuilder.getAddOrDeleteFollow(sharedId, type);

        HttpComponent.post(PartsMarketRequestConst.API_GET_FOLLOW, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The reply is decoded into FollowStatusModel, so the caller learns the
                        // follow state that results from this call.
                        FollowStatusModel model = gson.fromJson(data, FollowStatusModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 点赞接口
     *
     * @param postId        文章/病例id
     * @param targetType    仅评论文章时可传如下值 1  点赞文章  2 点赞评论
     * @param isLike        类型  0 点赞 1  取消
     * @param responseModel
     */
    public static void addOrDeleteDianzan(String postId, int isLike, int targetType, final ResponseMoldel<BaseModel> responseModel) {

        // The signature order is postId, isLike, targetType, and the builder receives them in that
        // same order, although the doc comment lists targetType first. Both are ints, so swapping
        // them at a call site compiles but changes the request.
        String params = PartsMarketRequestEntityBuilder.generateaddOrDeleteDianzan(postId, isLike, targetType);

        HttpComponent.post(PartsMarketRequestConst.API_SQUARE_ADDORDElETEDIANZAN, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {

                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The reply is decoded into the generic BaseModel, because this endpoint
                        // returns no specific fields the caller needs.
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 添加收藏或取消收藏
     * 标识 type 1：视频  2：文章  3：案例
     * 状态 status0：取消 1：加入
     */
    public static void addOrDeleteFavorite(String sourceId, int type, int status, String sourceInfo, final ResponseMoldel<BaseModel> responseModel) {

        // sourceId, type, status and sourceInfo go into one String body. The numeric codes in the
        // doc comment are not checked here.
        String params = PartsMarketRequestEntityBuilder.geneAddOrDeleteFavorite(sourceId, type, status, sourceInfo);

        // Posts to API_GENERAL through the plain transport, unlike collectAddordelete, which uses
        // the market transport for a similar action.
        HttpComponent.post(PartsMarketRequestConst.API_GENERAL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {

                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * The top-level category request takes no input. getClassificationSubclass requests the next
     * level by id.
     */
    public static void getClassification(final ResponseMoldel<CategoryListModel> responseModel) {

        final Map<String, String> params = PartsMarketRequestEntityBuilder.genegetClassification();

        HttpComponent.postMarket(PartsMarketRequestConst.API_FIRST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Top-level and second-level categories both decode into
                        // CategoryListModel, so a single adapter can show either level.
                        CategoryListModel model = gson.fromJson(data, CategoryListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * category_id selects the parent whose subclasses are returned.
     */
    public static void getClassificationSubclass(String category_id, final ResponseMoldel<CategoryListModel> responseModel) {

        final Map<String, String> params = PartsMarketRequestEntityBuilder.genegetClassificationSubclass(category_id);

        HttpComponent.postMarket(PartsMarketRequestConst.API_SECOND, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        CategoryListModel model = gson.fromJson(data, CategoryListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * The custom request carries the category id, and the reply is reduced to a BaseModel.
     */
    public static void getCustom(String category_id, final ResponseMoldel<BaseModel> responseModel) {

        final Map<String, String> params = PartsMarketRequestEntityBuilder.genegetCustom(category_id);

        HttpComponent.postMarket(PartsMarketRequestConst.API_CUSTOM, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Only BaseModel fields are read from the reply, so any extra data the
                        // endpoint returns is discarded.
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 行医地图-所有品牌
     */
    public static void getMedicalMapList(final ResponseMoldel<PartsMarketBrandModelList> responseModel) {
        // getMedicalMapList and getProvinceMedicalMapList send the same builder output to the same
        // endpoint. They differ only in the model type the reply is decoded into.
        String params = PartsMarketRequestEntityBuilder.generateGetMedicalMapList();
        HttpComponent.post(PartsMarketRequestConst.API_SQUARE_DYNAMIC_USER_DATA, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The reply is decoded as a brand list here. The same payload is read as a
                        // province list in the next method.
                        PartsMarketBrandModelList list = gson.fromJson(data, PartsMarketBrandModelList.class);
                        responseModel.onSuccess(list);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    public static void getProvinceMedicalMapList(final ResponseMoldel<PartsMarketProvinceModelList> responseModel) {
        // The request is identical to getMedicalMapList, so the server returns the same data and
        // only this decoding step differs.
        String params = PartsMarketRequestEntityBuilder.generateGetMedicalMapList();
        HttpComponent.post(PartsMarketRequestConst.API_SQUARE_DYNAMIC_USER_DATA, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Decoding the reply as PartsMarketProvinceModelList keeps only the fields
                        // that type declares.
                        PartsMarketProvinceModelList list = gson.fromJson(data, PartsMarketProvinceModelList.class);
                        responseModel.onSuccess(list);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 获取地址列表
     */
    public static void getProvinceCityAddress(final ResponseMoldel<PartsMarketProvinceModelList> responseModel) {
        // The address tree request uses the market transport, unlike the two medical-map calls
        // above, which use the plain transport.
        Map<String, String> params = PartsMarketRequestEntityBuilder.generateGetProcinceCityAddress();

        HttpComponent.postMarket(PartsMarketRequestConst.API_GET_ADDRESS, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The payload is a bare JSON array of provinces, so a TypeToken keeps the
                        // element type for Gson. For example, a reply of three province objects
                        // gives a list of three models.
                        List<PartsMarketProvinceModel> provinceList = gson.fromJson(data, new TypeToken<List<PartsMarketProvinceModel>>() {
                        }.getType());
                        // The list is wrapped so the callback gets the same
                        // PartsMarketProvinceModelList type as getProvinceMedicalMapList.
                        PartsMarketProvinceModelList list = new PartsMarketProvinceModelList();
                        list.setProvinceList(provinceList);
                        responseModel.onSuccess(list);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * Without a shop id the request goes to API_LIST. The overload below adds shopId and uses
     * API_GET_LIST.
     */
    public static void getCommonClassificationList(String category_id, final ResponseMoldel<CategoryListModel> responseModel) {

        final Map<String, String> params = PartsMarketRequestEntityBuilder.genegetCommonClassificationList(category_id);

        HttpComponent.postMarket(PartsMarketRequestConst.API_LIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Both overloads decode into CategoryListModel, so their results can feed
                        // the same view.
                        CategoryListModel model = gson.fromJson(data, CategoryListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * shopId goes to the builder as the second argument and selects the shop-scoped endpoint.
     */
    public static void getCommonClassificationList(String category_id, String shopId, final ResponseMoldel<CategoryListModel> responseModel) {

        final Map<String, String> params = PartsMarketRequestEntityBuilder.genegetCommonClassificationList(category_id, shopId);

        HttpComponent.postMarket(PartsMarketRequestConst.API_GET_LIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        CategoryListModel model = gson.fromJson(data, CategoryListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * The banner request takes no input, so the same call returns the current banners each time.
     */
    public static void getBannerList(final ResponseMoldel<BannerListModel> responseModel) {

        final Map<String, String> params = PartsMarketRequestEntityBuilder.genegetBannerList();

        HttpComponent.postMarket(PartsMarketRequestConst.API_BANNER, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Banners are decoded in one object, so ordering is whatever the server
                        // sends.
                        BannerListModel model = gson.fromJson(data, BannerListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * The keyword goes to the builder even when it is empty. Only the endpoint choice below
     * depends on it.
     */
    public static void getBrandListAll(String keyword, final ResponseMoldel<BrandListModel> responseModel) {

        final Map<String, String> params = PartsMarketRequestEntityBuilder.genegetBrandListAll(keyword);

        // TextUtils.isEmpty is true for null and for "", so either one selects API_BRAND_ALLBRAND.
        // A keyword such as "ab" selects API_BRAND_LISTALL. Both endpoints decode into
        // BrandListModel.
        HttpComponent.postMarket(!TextUtils.isEmpty(keyword) ? PartsMarketRequestConst.API_BRAND_LISTALL : PartsMarketRequestConst.API_BRAND_ALLBRAND, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        BrandListModel model = gson.fromJson(data, BrandListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * The ubrand list decodes into CategoryListModel, the same type as the category calls, so the
     * same adapter can show it.
     */
    public static void getUbrandList(final ResponseMoldel<CategoryListModel> responseModel) {

        final Map<String, String> params = PartsMarketRequestEntityBuilder.genegetUbrandList();

        HttpComponent.postMarket(PartsMarketRequestConst.API_UBRAND_LIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Reusing CategoryListModel means the ubrand entries must share the
                        // category fields for the view to show them.
                        CategoryListModel model = gson.fromJson(data, CategoryListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * ubrandId goes to the builder, and the reply is posted to API_UCATALOG_CUSTOM.
     */
    public static void ubrandCustom(String ubrandId, final ResponseMoldel<BaseModel> responseModel) {

        final Map<String, String> params = PartsMarketRequestEntityBuilder.geneubrandCustom(ubrandId);

        HttpComponent.postMarket(PartsMarketRequestConst.API_UCATALOG_CUSTOM, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Only BaseModel fields are kept from the reply.
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 顶部的推荐文章接口
     *
     * @param responseModel
     */
    public static void getTopArticleListV30(final ResponseMoldel<ComprehensiveModel> responseModel) {
        // The top-article request is a String body for the plain transport, and the reply is
        // decoded as ComprehensiveModel.
        String params = PartsMarketRequestEntityBuilder.geneGetTopArticleListV30();
        HttpComponent.post(PartsMarketRequestConst.API_ARTICLE, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // ComprehensiveModel is shared by all the V30 feed calls and the search
                        // calls, so one view model can render any of them.
                        ComprehensiveModel model = gson.fromJson(data, ComprehensiveModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }

        });
    }


    public static void getMaintenancetreasureListV30(final ResponseMoldel<ComprehensiveModel> responseModel) {
        // Builds its request with geneGetHomeRecommendListV30, the same builder
        // getHomeRecommendListV30 uses, but posts to API_MAINTENANCE. A change to that builder
        // affects both calls.
        String params = PartsMarketRequestEntityBuilder.geneGetHomeRecommendListV30();
        HttpComponent.post(PartsMarketRequestConst.API_MAINTENANCE, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The reply is decoded the same way as the other V30 feeds.
                        ComprehensiveModel model = gson.fromJson(data, ComprehensiveModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 获取首页底部的推荐列表
     *
     * @param responseModel
     */
    public static void getHomeRecommendListV30(final ResponseMoldel<ComprehensiveModel> responseModel) {
        // This builder's output is shared with getMaintenancetreasureListV30, so the two requests
        // carry identical bodies and differ only in endpoint.
        String params = PartsMarketRequestEntityBuilder.geneGetHomeRecommendListV30();
        HttpComponent.post(PartsMarketRequestConst.API_HOME_RECOMMEND_LIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Bottom-of-home recommendations are decoded into the shared
                        // ComprehensiveModel.
                        ComprehensiveModel model = gson.fromJson(data, ComprehensiveModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 按品牌搜索获得型号
     */
    public static void brandmodelListModel(String brandId, String keyword, String page, final ResponseMoldel<BrandModelListModel> responseModel) {

        // page is a String here, not an int as in most paged calls, so the caller formats the
        // number itself.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.genebrandmodelListModel(brandId, keyword, page);

        HttpComponent.postMarket(PartsMarketRequestConst.API_BRANDMODEL_LISTMODEL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The model list for the brand is decoded as one object wrapping the
                        // entries.
                        BrandModelListModel model = gson.fromJson(data, BrandModelListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 根据型号id获取详细信息
     * 返回型号、体系、七大体系总路数、是否为规格型谱（isscp=true）、所有规格（spec=[PartsMarketModelSpecificationModel]）
     *
     * @param modelId
     * @param responseModel
     */
    public static void brandmodelInfo(String modelId, final ResponseMoldel<BrandmodelInfo> responseModel) {
        // modelId alone selects the model, and the full info comes back in one object.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.genebrandmodelInfo(modelId);

        HttpComponent.postMarket(PartsMarketRequestConst.API_BRANDMODEL_INFO, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Any specification list inside BrandmodelInfo is filled by this same
                        // decode; there is no second request for it.
                        BrandmodelInfo info = gson.fromJson(data, BrandmodelInfo.class);
                        responseModel.onSuccess(info);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * type only selects the endpoint and is not itself sent in the request body.
     */
    public static void getListWithShoping(String type, String keyword, ModelParamsModel modelParams, String categoryId, String page, String rows, String brandId, String groupApi, final ResponseMoldel<ComprehensiveModel> responseModel) {

        // The same seven-argument builder is used by simpleSearchForShoping, where the last two
        // positions carry province and city instead of brandId and groupApi. The builder sees only
        // the positions.
        String params = PartsMarketRequestEntityBuilder.geneGetListWithShopingV2(keyword, modelParams, categoryId, page, rows, brandId, groupApi);

        // "type_article", "type_video" and "type_case" all resolve to API_SEARCH_ACTION, so those
        // three types reach the same endpoint and are told apart only by the request body.
        String api = type.equals("type_article") ?
                PartsMarketRequestConst.API_SEARCH_ACTION : type.equals("type_video") ?
                PartsMarketRequestConst.API_SEARCH_ACTION : type.equals("type_case") ?
                PartsMarketRequestConst.API_SEARCH_ACTION : "";

        HttpComponent.post(api, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Search results for every matched type are decoded into the same
                        // ComprehensiveModel.
                        ComprehensiveModel model = gson.fromJson(data, ComprehensiveModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 首页获取商品列表
     *
     * @param responseModel
     */
    public static void goodsGoodsList(final ResponseMoldel<GoodsListListModel> responseModel) {
        // The home goods list needs no input.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.geneGoodsGoodsList();

        HttpComponent.postMarket(PartsMarketRequestConst.API_GOODS_HOMEPAGELIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Decoded into GoodsListListModel, a wrapper object around the goods.
                        GoodsListListModel model = gson.fromJson(data, GoodsListListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    public static void indexCaseCount(final ResponseMoldel<CaseCountListModel> responseModel) {
        // The index case count takes no input and returns a CaseCountListModel.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.geneIndexCaseCount();

        HttpComponent.postMarket(PartsMarketRequestConst.API_INDEX_CASECOUNT, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The same count model is used by brandmodelCount and brandmodelGetCount,
                        // so all three can feed one display.
                        CaseCountListModel model = gson.fromJson(data, CaseCountListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * brandId and keyword go to geneBrandmodelCount, the same builder brandmodelGetCount uses with
     * a model id in the first position.
     */
    public static void brandmodelCount(String brandId, String keyword, final ResponseMoldel<CaseCountListModel> responseModel) {
        final Map<String, String> params = PartsMarketRequestEntityBuilder.geneBrandmodelCount(brandId, keyword);
        // API_BRANDMODEL_COUNT differs from API_BRANDMODEL_GETCOUNT in brandmodelGetCount, even
        // though both requests share a builder.
        HttpComponent.postMarket(PartsMarketRequestConst.API_BRANDMODEL_COUNT, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        CaseCountListModel model = gson.fromJson(data, CaseCountListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 根据ID获得配件销售信息
     *
     * @param id            配件ID（查看详细接口返参）
     * @param responseModel
     */
    public static void goodsProductCount(String id, final ResponseMoldel<ProductCountModel> responseModel) {
        // id is the part id from the detail reply. Sales figures come back as a ProductCountModel.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.geneGoodsProductCount(id);

        HttpComponent.postMarket(PartsMarketRequestConst.API_GOODS_GETPRODUCTCOUNT, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // getGoodsCount decodes into the same model from API_GOODS_GETGOODSCOUNT.
                        ProductCountModel model = gson.fromJson(data, ProductCountModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 获取收藏列表：商品、门店
     * <p/>
     * 类型 1：商品 2：门店
     */
    public static void collectList(String artType, int pageIndex, int pageSize, final ResponseMoldel<CollectListModel> responseModel) {
        // artType is a String, with the meanings listed in the doc comment. The paging ints pass
        // through unchanged.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.geneCollectList(artType, pageIndex, pageSize);

        HttpComponent.postMarket(PartsMarketRequestConst.API_COLLECT_LIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Collected goods and collected stores both decode into CollectListModel.
                        CollectListModel model = gson.fromJson(data, CollectListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * api and params start empty and are set only by one of the two branches below.
     */
    public static void goodsListOrQueryStore(String type, String categoryId, String brandId, int page, int rows, String qualit, String keyword, final ResponseMoldel<CollectListModel> responseModel) {
        String api = "";
        Map<String, String> params = null;
        // "commodity_type" requests goods, using categoryId, brandId, paging, quality and keyword.
        if (type.equals("commodity_type")) {
            api = PartsMarketRequestConst.API_GOODS_LIST;
            params = PartsMarketRequestEntityBuilder.geneGoodsList(categoryId, brandId, page, rows, qualit, keyword);
        } else if (type.equals("SHOP_TYPE")) {
            api = PartsMarketRequestConst.API_QUERY_STORE;
            params = PartsMarketRequestEntityBuilder.geneQueryStore(brandId, page, rows, qualit, keyword);
        }

        HttpComponent.postMarket(api, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Goods and store results share CollectListModel, so one list handler
                        // works for either branch.
                        CollectListModel model = gson.fromJson(data, CollectListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    public static void getGoodsCount(String id, final ResponseMoldel<ProductCountModel> responseModel) {
        // This uses a different builder and endpoint from goodsProductCount but decodes into the
        // same ProductCountModel.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.geneGetGoodsCount(id);

        HttpComponent.postMarket(PartsMarketRequestConst.API_GOODS_GETGOODSCOUNT, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The count reply has the same shape as the product sales reply.
                        ProductCountModel model = gson.fromJson(data, ProductCountModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 添加或取消收藏前调用
     * 标识 type 1商品 2门店 3视频 4文章 5案例
     *
     * @param id
     */
    public static void collectAddordelete(String id, String type, final ResponseMoldel<BaseModel> responseModel) {
        // id and type go to the builder. The doc comment lists five type codes, and this layer
        // does not validate them.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.geneCollectAddordelete(id, type);

        HttpComponent.postMarket(PartsMarketRequestConst.API_COLLECT_ADDORDELETE, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The reply is reduced to BaseModel, so the resulting collected state is
                        // not returned here.
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 取消收藏
     * 标识 type 1商品 2门店 3视频 4文章 5案例  {目前只能取消商品与门店的收藏}
     *
     * @param id
     */
    public static void collectDelete(String id, String type, final ResponseMoldel<BaseModel> responseModel) {
        // Uses a separate builder and endpoint from collectAddordelete, so removing an item does
        // not depend on a toggle.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.geneCollectDelete(id, type);

        HttpComponent.postMarket(PartsMarketRequestConst.API_COLLECT_DELETE, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Only BaseModel fields come back.
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    public static void getGoods(String categoryId, String brandId, int page, int rows, String qualit, String keyword, final ResponseMoldel<CollectListModel> responseModel) {
        // Takes the same six filter values as the commodity branch of goodsListOrQueryStore but
        // uses geneGetGoods and API_GOODS_GETGOODS.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.geneGetGoods(categoryId, brandId, page, rows, qualit, keyword);

        HttpComponent.postMarket(PartsMarketRequestConst.API_GOODS_GETGOODS, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Results decode into CollectListModel, matching the other goods list
                        // calls.
                        CollectListModel model = gson.fromJson(data, CollectListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });

    }


    public static void homeStore(String id, final ResponseMoldel<HomestoreModel> responseModel) {
        // id selects the store, and its home page data comes back in HomestoreModel.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.geneHomeStore(id);

        HttpComponent.postMarket(PartsMarketRequestConst.API_STORE_HOMESTORE, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The whole store page is decoded from one reply.
                        HomestoreModel model = gson.fromJson(data, HomestoreModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    public static void modelspecificationQuery(String modelId, final ResponseMoldel<ModelspecificationQueryModel> responseModel) {
        // modelId selects the model whose specifications are queried.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.geneModelspecificationQuery(modelId);
        HttpComponent.postMarket(PartsMarketRequestConst.API_MODELSPECIFICATION_QUERY, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The specification data is decoded into ModelspecificationQueryModel as
                        // one object.
                        ModelspecificationQueryModel model = gson.fromJson(data, ModelspecificationQueryModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    public static void collectCount(final ResponseMoldel<CollectCountModel> responseModel) {
        // The collect count takes no input.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.geneCollectCount();

        HttpComponent.postMarket(PartsMarketRequestConst.API_COLLECT_COUNT, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // All collect counts arrive in one CollectCountModel.
                        CollectCountModel model = gson.fromJson(data, CollectCountModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 根据状态获取订单列表
     *
     * @param orderStatus
     * @param pageIndex
     * @param pageSize
     * @param responseModel
     */
    public static void orderOrderList(String orderStatus, int pageIndex, int pageSize, final ResponseMoldel<OrderOrderListModel> responseModel) {
        // orderStatus is a String filter, and the two ints page the list.
        Map<String, String> params = PartsMarketRequestEntityBuilder.geneOrderOrderList(orderStatus, pageIndex, pageSize);

        HttpComponent.postMarket(PartsMarketRequestConst.API_ORDER_ORDERLIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // One page of orders is decoded into OrderOrderListModel. The caller
                        // combines pages itself.
                        OrderOrderListModel model = gson.fromJson(data, OrderOrderListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 更新订单状态
     * status  1 待付款，2 待发货，3 待签收，4 已签收，5 订单失效
     * 默认传 4  ---我的采购  默认传 3  ------ 确认收货
     *
     * @param pId
     * @param statsus
     * @param responseModel
     */
    public static void updateOrderStatus(String pId, String statsus, String remark, final ResponseMoldel<OrderModel> responseModel) {
        // statsus (spelled as it stands) and remark go to the builder unchanged. The status codes
        // in the doc comment are not checked here.
        Map<String, String> params = PartsMarketRequestEntityBuilder.geneUpdateOrderStatus(pId, statsus, remark);

        HttpComponent.postMarket(PartsMarketRequestConst.API_ORDER_UPDATEORDERSTATUS, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The updated order is returned as an OrderModel, so the caller can
                        // refresh from the reply without another fetch.
                        OrderModel model = gson.fromJson(data, OrderModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 上传图片
     *
     * @param imgPath
     * @param responseModel
     */
    public static void uploadImage(String imgPath, final ResponseMoldel<ListImageModel> responseModel) {

        // A one-element list is built so that the single-image call can reuse the same multi-file
        // upload used by uploadImages.
        List<String> paths = new ArrayList<>();
        paths.add(imgPath);

        // The upload goes through UploadFile, not HttpComponent, but its reply still passes
        // through PartsMarketResultParser like the market calls.
        UploadFile.uploadPartsMarketFile(PartsMarketRequestConst.API_UPLOAD_IMAGE, paths, new UploadFile.OnUploadFileListener() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The uploaded image data is decoded into ListImageModel, the same type as
                        // the batch upload.
                        ListImageModel model = gson.fromJson(data, ListImageModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            // The upload listener supplies only a message, and that message is not forwarded.
            // Callers get -1 as the code and the inherited strErrorMsg as the text.
            @Override
            public void onFail(String msg) {
                responseModel.onFailure(-1, strErrorMsg);
            }
        });

    }

    /**
     * 批量上传图片
     *
     * @param imgPath
     * @param responseModel
     */
    public static void uploadImages(List<String> imgPath, final ResponseMoldel<ListImageModel> responseModel) {

        // The caller's list is passed straight to the uploader, so every path in it goes in one
        // upload request.
        UploadFile.uploadPartsMarketFile(PartsMarketRequestConst.API_UPLOAD_IMAGE, imgPath, new UploadFile.OnUploadFileListener() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // One ListImageModel describes the whole batch.
                        ListImageModel model = gson.fromJson(data, ListImageModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFail(String msg) {
                // As in uploadImage, -1 marks an upload-side failure, and the listener's msg is
                // replaced by strErrorMsg.
                responseModel.onFailure(-1, strErrorMsg);
            }
        });

    }

    /**
     * 删除订单
     *
     * @param orderId
     * @param responseModel
     */
    public static void deleteOrder(String orderId, final ResponseMoldel<BaseModel> responseModel) {
        // orderId alone selects the order to delete.
        Map<String, String> params = PartsMarketRequestEntityBuilder.geneDeleteOrder(orderId);

        HttpComponent.postMarket(PartsMarketRequestConst.API_ORDER_DELETEORDER, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Only BaseModel fields come back.
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 添加商品评论
     *
     * @param commentList
     * @param responseModel
     */
    public static void commentComment(final RequestCommentModelList commentList, final ResponseMoldel<OrderModel> responseModel) {
        // The builder returns a String body here, yet the call still uses postMarket. This is the
        // only market call in this class that sends a String instead of a map.
        String params = PartsMarketRequestEntityBuilder.geneCommentComment(commentList);

        HttpComponent.postMarket(PartsMarketRequestConst.API_COMMENT_COMMENT, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The reply is decoded as an OrderModel, so the caller receives order data
                        // after posting comments.
                        OrderModel model = gson.fromJson(data, OrderModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 上传凭证
     *
     * @param id
     * @param payProve
     * @param responseModel
     */
    public static void addPayProve(final String id, final String payProve, final ResponseMoldel<OrderModel> responseModel) {

        // id and payProve go to the builder. The doc comment calls payProve a voucher, and it is
        // sent as a String.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.geneAddPayProve(id, payProve);

        HttpComponent.postMarket(PartsMarketRequestConst.API_ADD_PAY_PROVE, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The updated order comes back as OrderModel.
                        OrderModel model = gson.fromJson(data, OrderModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 五大订单数量
     *
     * @param responseModel
     */
    public static void orderCount(final ResponseMoldel<OrderCountModel> responseModel) {
        // Order counts need no input.
        Map<String, String> params = PartsMarketRequestEntityBuilder.geneOrderCount();

        HttpComponent.postMarket(PartsMarketRequestConst.API_ORDER_ORDERCOUNT, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // All counters arrive together in OrderCountModel.
                        OrderCountModel model = gson.fromJson(data, OrderCountModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 订单详情
     *
     * @param orderId
     * @param responseModel
     */
    public static void getorderDetails(final String orderId, final ResponseMoldel<OrderModel> responseModel) {
        // orderId selects the order, and its details come back as OrderModel.
        Map<String, String> params = PartsMarketRequestEntityBuilder.geneGetorderDetails(orderId);

        HttpComponent.postMarket(PartsMarketRequestConst.API_ORDER_ORDERDETAILS, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The same OrderModel type is used by updateOrderStatus, addPayProve and
                        // commentComment.
                        OrderModel model = gson.fromJson(data, OrderModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 评论姓名
     *
     * @param id
     * @param responseModel
     */
    public static void commentName(String id, final ResponseMoldel<CommentNameListModel> responseModel) {

        // id selects which names to fetch, and the reply is a name list.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.geneCommentName(id);

        HttpComponent.postMarket(PartsMarketRequestConst.API_COMMENTPLUS_COMMENTNAME, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The list comes back wrapped as CommentNameListModel.
                        CommentNameListModel model = gson.fromJson(data, CommentNameListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    public static void userCenterOdersNum(final ResponseMoldel<CenterOdersNumModel> responseModel) {
        // The user-center order numbers need no input.
        Map<String, String> params = PartsMarketRequestEntityBuilder.geneUserCenterOdersNum();

        HttpComponent.postMarket(PartsMarketRequestConst.API_USERCENTER_ODERSNUM, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // All numbers arrive together in CenterOdersNumModel.
                        CenterOdersNumModel model = gson.fromJson(data, CenterOdersNumModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }




    public static void simpleSearchForShoping(String keyword, ModelParamsModel modelParams, String categoryId, String page, String p, String province,
                                              String city, final ResponseMoldel<ComprehensiveModel> responseModel) {

        // The builder receives province and city in the positions that getListWithShoping fills
        // with brandId and groupApi.
        String params = PartsMarketRequestEntityBuilder.geneGetListWithShopingV2(keyword, modelParams, categoryId, page, p, province, city);

        // Unlike getListWithShoping, the search endpoint is fixed here, with no branch on a type.
        String api = PartsMarketRequestConst.API_SEARCH_ACTION;

        HttpComponent.post(api, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Results decode into ComprehensiveModel.
                        ComprehensiveModel model = gson.fromJson(data, ComprehensiveModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 个专搜索
     * @param useKeyword
     * @param brand
     * @param page
     * @param pageSize
     * @param responseModel
     */
    public static void commonSearch(String useKeyword, String brand, int page, int pageSize, final ResponseMoldel<CommonSearchModel> responseModel) {

        // page and pageSize are ints here, while brand and useKeyword go to the builder as they
        // stand.
        Map<String, String> params = PartsMarketRequestEntityBuilder.geneCommonSearch(useKeyword, brand, page, pageSize);

        HttpComponent.postMarket(PartsMarketRequestConst.API_COMMON_SEARCH, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        CommonSearchModel model = gson.fromJson(data, CommonSearchModel.class);
                        // String.valueOf turns a null model into the text "null", so logging
                        // cannot throw even when the payload was empty.
                        Log.d("skt", String.valueOf(model));
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    public static void deleteUserHistory( final ResponseMoldel<BaseModel> responseModel) {

        // Deleting the history takes no input.
        Map<String, String> params = PartsMarketRequestEntityBuilder.deleteUserHistory();

        HttpComponent.postMarket(PartsMarketRequestConst.API_DELETE_USER_HISTORY, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Only BaseModel fields come back.
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    public static void queryClearHistory( final ResponseMoldel<PartsHotwordsListModel> responseModel) {

        // Uses its own builder and API_QUERY_CLEAR_HISTORY, separate from the user-history query.
        Map<String, String> params = PartsMarketRequestEntityBuilder.queryClearHistory();

        HttpComponent.postMarket(PartsMarketRequestConst.API_QUERY_CLEAR_HISTORY, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {

                        // The reply is a bare JSON array, so an empty wrapper is created to hold
                        // the decoded list.
                        PartsHotwordsListModel listModel = new PartsHotwordsListModel();
                        // A TypeToken over ArrayList keeps the element type. For example, a
                        // payload of five hot words gives an ArrayList of five models.
                        ArrayList<PartsHotwordsModel> list = gson.fromJson(data, new TypeToken<ArrayList<PartsHotwordsModel>>(){}.getType());
                        listModel.setList(list);
                        responseModel.onSuccess(listModel);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    public static void queryUserHistory( final ResponseMoldel<PartsHotwordsListModel> responseModel) {

        // The request needs no input and goes to API_QUERY_USER_HISTORY.
        Map<String, String> params = PartsMarketRequestEntityBuilder.queryUserHistory();

        HttpComponent.postMarket(PartsMarketRequestConst.API_QUERY_USER_HISTORY, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {

                        // The wrapper is built the same way as in queryClearHistory, so both calls
                        // return PartsHotwordsListModel.
                        PartsHotwordsListModel listModel = new PartsHotwordsListModel();
                        ArrayList<PartsHotwordsModel> list = gson.fromJson(data, new TypeToken<ArrayList<PartsHotwordsModel>>(){}.getType());
                        listModel.setList(list);
                        responseModel.onSuccess(listModel);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * APP资讯类列表搜索
     * @param useKeyword
     * @param brand
     * @param page
     * @param pageSize
     * @param responseModel
     */
    public static void appSimpleSearch(String useKeyword, String brand, int page, int pageSize, final ResponseMoldel<CommonSearchModel> responseModel) {

        // Uses the same four parameters as commonSearch but a different builder and endpoint.
        Map<String, String> params = PartsMarketRequestEntityBuilder.geneAppSimpleSearch(useKeyword, brand, page, pageSize);

        HttpComponent.postMarket(PartsMarketRequestConst.API_COMMON_APPSIMPLESEARCH, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        CommonSearchModel model = gson.fromJson(data, CommonSearchModel.class);
                        // The same null-tolerant logging as in commonSearch, through
                        // String.valueOf.
                        Log.d("skt", String.valueOf(model));
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 获取个品目录的数量
     *
     * @param id
     * @param responseModel
     */
    public static void catalogCount(String id, final ResponseMoldel<CatalogCountModel> responseModel) {
        // id selects the catalog, and the counts come back as CatalogCountModel.
        Map<String, String> params = PartsMarketRequestEntityBuilder.geneCatalogCount(id);

        HttpComponent.postMarket(PartsMarketRequestConst.API_CATALOG_COUNT, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // brandCount decodes into the same model.
                        CatalogCountModel model = gson.fromJson(data, CatalogCountModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    public static void brandCount(String brandId, final ResponseMoldel<CatalogCountModel> responseModel) {
        // brandId selects the brand for the count.
        Map<String, String> params = PartsMarketRequestEntityBuilder.geneBrandCount(brandId);

        HttpComponent.postMarket(PartsMarketRequestConst.API_BRAND_COUNT, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The count reply has the same shape as the catalog count.
                        CatalogCountModel model = gson.fromJson(data, CatalogCountModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 商城首页综合搜索、资讯列表搜索、按品牌获取商品、按类目获取商品
     * <p/>
     * * @param useKeyword 搜索关键字   例如：输入“血压”
     * * @param sort         排序字段     0:综合排序 </br>1:按价格升序 2:按价格降序
     * * @param province      当前选中的省
     * * @param city         当前选中的城市
     * * @param category     选中的类目ID   (可选    例子： “内分泌”对应ID 20， 搜索时 category=20)
     * * @param brand         选中的品牌ID  (可选    例子： “赛诺辛”、“敏惠尔”对应ID 19，23  搜索时 brand=19,23)
     *
     * @param pageNum    页码
     * @param pageSize   页长
     * @param responseModel
     */
    public static void simpleSearchForShopingV33(String useKeyword, String sort, String province,
                                              String city,String category,String brand,String pageNum,String pageSize,
                                              final ResponseMoldel<ComprehensiveModel> responseModel) {

        // All eight values are Strings and go to the builder in signature order. For example, sort
        // "1" asks for ascending price, and brand "19,23" filters two brands.
        String params = PartsMarketRequestEntityBuilder.geneSimpleSearchForShopingV33(useKeyword,sort, province, city,category,brand,pageNum,pageSize);

        // The endpoint is the same search endpoint as the other shopping searches. Only the body
        // differs.
        String api = PartsMarketRequestConst.API_SEARCH_ACTION;

        HttpComponent.post(api, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Results decode into the shared ComprehensiveModel.
                        ComprehensiveModel model = gson.fromJson(data, ComprehensiveModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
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
     * 获取型号下的总案例数
     *
     * @param brandmodelId 型号id
     * @param keyword
     * @param responseModel
     */
    public static void brandmodelGetCount(String brandmodelId, String keyword, final ResponseMoldel<CaseCountListModel> responseModel) {

        // Reuses geneBrandmodelCount from brandmodelCount, passing the model id where that call
        // passes a brand id.
        final Map<String, String> params = PartsMarketRequestEntityBuilder.geneBrandmodelCount(brandmodelId, keyword);

        // API_BRANDMODEL_GETCOUNT is distinct from API_BRANDMODEL_COUNT, so the shared builder
        // output reaches two different endpoints.
        HttpComponent.postMarket(PartsMarketRequestConst.API_BRANDMODEL_GETCOUNT, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new PartsMarketResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The count is decoded into CaseCountListModel, like the index and
                        // brand-model counts.
                        CaseCountListModel model = gson.fromJson(data, CaseCountListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String pErrorMsg) {
                        responseModel.onFailure(errorCode, pErrorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });


    }
}
