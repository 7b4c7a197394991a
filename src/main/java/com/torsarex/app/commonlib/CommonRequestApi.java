/*
 * Wraps each server call of the common library in a static method that builds a request body with
 * CommonRequestEntityBuilder, posts it through HttpComponent to a URL from CommonRequestConstants,
 * and reports the outcome to the caller's ResponseMoldel. Most methods hand the raw reply to a
 * ResultParser, which routes it to onSuccess with a payload string, to onFail with a server code
 * and message, or to onTokenFail. The payload is then turned into a model by the gson instance
 * shared from BaseRequestApi. Transport failures reach the handler's onFailure with only an error
 * code, so they are paired with the shared strErrorMsg text. Most methods sent through postRest
 * skip ResultParser, parse the whole reply themselves and give the caller null when parsing
 * throws. Apart from gson and strErrorMsg the methods share no state, so they need no call order.
 */
package com.torsarex.app.commonlib;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsarex.app.commonlib.config.CommonRequestConstants;
import com.torsarex.app.commonlib.model.CodeModel;
import com.torsarex.app.commonlib.model.CommentCouponModel;
import com.torsarex.app.commonlib.model.CommonAddressListModel;
import com.torsarex.app.commonlib.model.CommonAddressModel;
import com.torsarex.app.commonlib.model.CommonBannerModel;
import com.torsarex.app.commonlib.model.CommonClassListModel;
import com.torsarex.app.commonlib.model.CommonDiscuzzListModel;
import com.torsarex.app.commonlib.model.CommonDiscuzzModel;
import com.torsarex.app.commonlib.model.CommonDiscuzzReplyListModel;
import com.torsarex.app.commonlib.model.CommonGoldInfoModel;
import com.torsarex.app.commonlib.model.CommonInvoiceListModel;
import com.torsarex.app.commonlib.model.CommonInvoiceModel;
import com.torsarex.app.commonlib.model.CommonListDiscountCouponModel;
import com.torsarex.app.commonlib.model.CommonPraiseListModel;
import com.torsarex.app.commonlib.model.CommonProductLineAlisaModel;
import com.torsarex.app.commonlib.model.CommonProductLineListModel;
import com.torsarex.app.commonlib.model.CommonStatusModel;
import com.torsarex.app.commonlib.model.DiamondNumListModel;
import com.torsarex.app.commonlib.model.FollowStatusModelV2;
import com.torsarex.app.commonlib.model.GoldAndDiamondBalanceModel;
import com.torsarex.app.commonlib.model.GoldNumListModel;
import com.torsarex.app.commonlib.model.HistoryHotModel;
import com.torsarex.app.commonlib.model.InvoiceInfoModel;
import com.torsarex.app.commonlib.model.MemberDiscountInfo;
import com.torsarex.app.commonlib.model.PayDiamondModule;
import com.torsarex.app.commonlib.model.PayInFoModel;
import com.torsarex.app.commonlib.model.ReMenLabelListModel;
import com.torsarex.app.commonlib.model.UnifiedCommentModel;
import com.torsarex.app.commonlib.model.UserPayAndroidModel;
import com.torsarex.app.commonlib.model.UserPayOrderModel;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.commonlib.model.common.CommonAllClassModel;
import com.torsarex.app.commonlib.model.common.CommonInvoiceListNewModel;
import com.torsarex.app.commonlib.model.common.VatListInvoiceResultModel;
import com.torsarex.app.commonlib.net.CommonRequestEntityBuilder;
import com.torsarex.app.commonlib.ui.widgets.overallsearch.model.OverallModel;
import com.torsarex.app.frameworklib.BaseRequestApi.ResponseMoldel;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;

import java.util.List;

import static com.torsarex.app.frameworklib.BaseRequestApi.gson;
import static com.torsarex.app.frameworklib.BaseRequestApi.strErrorMsg;

/**
 * Holds only static methods and is not instantiated in this code. Each method creates its own
 * HttpResponseHandler, so calls in flight share no callback objects, only the static gson and
 * strErrorMsg imported from BaseRequestApi.
 */
public class CommonRequestApi {

    /**
     * Runs the simple overall search. Type, keyword and paging go into the body through
     * generategetEachList, the body is posted to API_HOME_SIMPLE_SEARCH_LIST, and the caller
     * receives an OverallModel. pageNo and pageSize are passed through unchanged, so whether pages
     * count from 0 or 1 is up to the builder and the server.
     */
    public static void getEachList(int type, String search, int pageNo, int pageSize,
            final ResponseMoldel<OverallModel> responseModel) {
        String entity = CommonRequestEntityBuilder.generategetEachList(type, search, pageNo, pageSize);
        // The handler has two outcomes: onSuccess gets a reply that arrived, which may still carry
        // a server-side error, and onFailure gets a transport-level failure that has only a code.
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                // The parser object is neither stored nor called again here, so routing to one of
                // the three overrides below is driven by its construction alone; without this line
                // an arrived reply would produce no callback to the caller.
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        // Gson returns null for an empty payload, so the caller can receive
                        // onSuccess(null). A malformed payload throws JsonSyntaxException out of
                        // this callback instead of reaching onFailure.
                        OverallModel model = gson.fromJson(data, OverallModel.class);
                        // Logs the model under tag skt before delivery; String.valueOf writes
                        // "null" for a null model instead of throwing.
                        Log.d("skt", String.valueOf(model));
                        responseModel.onSuccess(model);
                    }

                    // Server-reported errors keep the server's own code and message, unlike
                    // transport failures, which get the shared text.
                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
                    }

                    // A token failure is forwarded as its own callback, so the caller can handle
                    // it apart from onFailure.
                    @Override
                    public void onTokenFail() { responseModel.onTokenFail(); }
                };
            }
            // A transport failure carries no server message, so the shared strErrorMsg text is
            // paired with the code.
            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        };
        // The request is sent only after the handler is built; results reach the caller only
        // through that handler.
        HttpComponent.post(CommonRequestConstants.API_HOME_SIMPLE_SEARCH_LIST, entity, handler);

    }

    /**
     * Same flow as getEachList, but with no type filter, its body built by generategetHomeSearchV2
     * and posted to API_HOME_JOIN_SEARCH_LIST. Both searches deliver OverallModel and log it under
     * tag skt, so code that reads one result can read the other.
     */
    public static void getHomeSearchV2(String search, int pageNo, int pageSize,
                                       final ResponseMoldel<OverallModel> responseModel) {
        String entity = CommonRequestEntityBuilder.generategetHomeSearchV2(search, pageNo, pageSize);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        OverallModel model = gson.fromJson(data, OverallModel.class);
                        Log.d("skt", String.valueOf(model));
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_HOME_JOIN_SEARCH_LIST, entity, handler);

    }

    /**
     * Posts userId, userName, count and type to API_ADD_USER_PAY and returns the reply parsed as
     * CodeModel, also logged under tag skt. Nothing is checked locally, so a zero or negative
     * count reaches the server unchanged.
     */
    public static void addUserPay(String userId,String userName,int count,int type, final ResponseMoldel<CodeModel> responseModel){
        String entity = CommonRequestEntityBuilder.generateaddUserPay(userId,userName,count,type);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        CodeModel model = gson.fromJson(data, CodeModel.class);
                        Log.d("skt", String.valueOf(model));
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_ADD_USER_PAY, entity, handler);
    }


    /**
     * Fetches one comment by commentId within targetId as a CommonDiscuzzModel. API_COMMON_COMMENT
     * is also the URL of the reply list, add and delete calls below, so only the body from
     * CommonRequestEntityBuilder tells these operations apart. responseModel is not declared
     * final, yet the anonymous classes capture it, so the language requires that it is never
     * reassigned in this method.
     */
    public static void getAppCommentById(String commentId, String targetId, ResponseMoldel<CommonDiscuzzModel> responseModel) {
        String entity = CommonRequestEntityBuilder.getAppCommentById(commentId, targetId);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        CommonDiscuzzModel model = gson.fromJson(data, CommonDiscuzzModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_COMMON_COMMENT, entity, handler);

    }

    /**
     * Pages replies to commentId under targetId and returns CommonDiscuzzListModel. It shares
     * API_COMMON_COMMENT with getAppCommentById; pageNo and pageSize go to the builder as given,
     * with no local range check.
     */
    public static void getAppPageReplyList(String commentId, String targetId, int pageNo, int pageSize, ResponseMoldel<CommonDiscuzzListModel> responseModel) {
        String entity = CommonRequestEntityBuilder.getAppPageReplyList(commentId, targetId, pageNo, pageSize);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        CommonDiscuzzListModel model = gson.fromJson(data, CommonDiscuzzListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_COMMON_COMMENT, entity, handler);

    }

    /**
     * Posts a new comment on moduleid, optionally replying to refCommentId and carrying extra, to
     * API_COMMON_COMMENT. The reply payload is not parsed: every success is reported as Boolean
     * true, which is why the callback type is Object.
     */
    public static void addModelComments(String moduleid, String content, String userId, String refCommentId, String extra, final ResponseMoldel<Object> responseModel) {
        String entity = CommonRequestEntityBuilder.generateAddModelComments(moduleid, content, userId, refCommentId,extra);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        // data is ignored, so the caller cannot read back anything the server
                        // returned about the new comment from this call.
                        responseModel.onSuccess(true);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errCode, String strMsg) {
                        responseModel.onFailure(errCode, strMsg);
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        };
        HttpComponent.post(CommonRequestConstants.API_COMMON_COMMENT, entity, handler);
    }

    /**
     * Sends commentId, type and flag through generateaddOrDeleteDianzan to
     * API_COMMON_ADDORDElETEDIANZAN. An overload further down takes a String second argument and
     * posts to BASE_SUBSCRIBE_COMMENT_ACTION instead; for example addOrDeleteDianzan("7", 1, 0)
     * binds here, while addOrDeleteDianzan("7", "u1", 0) binds to the other one.
     */
    public static void addOrDeleteDianzan(String commentId, int type, int flag, final ResponseMoldel<BaseModel> responseModel) {
        String entity = CommonRequestEntityBuilder.generateaddOrDeleteDianzan(commentId, type, flag);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_COMMON_ADDORDElETEDIANZAN, entity, handler);

    }

    /**
     * Deletes by comment_id and id through API_COMMON_COMMENT and parses the reply into BaseModel.
     * deleteCommentsById further down has a nearly identical name but posts to
     * BASE_SUBSCRIBE_COMMENT_ACTION, so the two are not interchangeable.
     */
    public static void deleteCommentById(String comment_id,String id, final ResponseMoldel<BaseModel> responseModel) {
        String entity = CommonRequestEntityBuilder.generateDeleteCommentById(comment_id,id);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_COMMON_COMMENT, entity, handler);
    }

    /**
     * Sends user_id, uuid, type and systemUuid, built by generategetGoldCollarForSystem, to
     * API_COMMON_SERVER_PAY and hands the parsed CommonGoldInfoModel to the caller; none of the
     * four values is checked before sending.
     */
    public static void goldCollarForSystem(String user_id, String uuid, int type, String systemUuid, final ResponseMoldel<CommonGoldInfoModel> responseModel) {
        String entity = CommonRequestEntityBuilder.generategetGoldCollarForSystem(user_id, uuid, type, systemUuid);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        CommonGoldInfoModel model = gson.fromJson(data, CommonGoldInfoModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_COMMON_SERVER_PAY, entity, handler);

    }

    /**
     * Pages reply records from API_COMMON_SERVER_PRO into CommonDiscuzzReplyListModel. The body
     * comes from generateGetCommentAppPageList, whose name differs from this method's, and no user
     * id is passed, so whose records are returned is settled by the builder or the server.
     */
    public static void getCommonCommentReplyRecordList(int pageNo, int pageSize, ResponseMoldel<CommonDiscuzzReplyListModel> responseModel) {
        String entity = CommonRequestEntityBuilder.generateGetCommentAppPageList(pageNo, pageSize);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        CommonDiscuzzReplyListModel model = gson.fromJson(data, CommonDiscuzzReplyListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_COMMON_SERVER_PRO, entity, handler);

    }

    /**
     * Pages like records from API_COMMON_ADDORDElETEDIANZAN, the same URL as the like toggle, and
     * parses them into CommonPraiseListModel; like the reply record list it sends only paging
     * values.
     */
    public static void getDianZanRecordPageList(int pageNo, int pageSize, ResponseMoldel<CommonPraiseListModel> responseModel) {
        String entity = CommonRequestEntityBuilder.generateGetDianZanRecordCommentAppPageList(pageNo, pageSize);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        CommonPraiseListModel model = gson.fromJson(data, CommonPraiseListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_COMMON_ADDORDElETEDIANZAN, entity, handler);

    }

    /**
     * Deletes the record keyed by mainId at API_COMMON_SERVER_PRO, the URL shared with the reply
     * record list and setDiscuzzReplyIsRead, so the body from generateDeleteCommentRecord is what
     * selects the action.
     */
    public static void deleteCommentRecord(String mainId,  final ResponseMoldel<BaseModel> responseModel) {
        String entity = CommonRequestEntityBuilder.generateDeleteCommentRecord(mainId);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_COMMON_SERVER_PRO, entity, handler);
    }

    /**
     * Sends mainId and userid, built by generateIsRead, to API_COMMON_SERVER_PRO; the parsed
     * BaseModel is the only result the caller receives.
     */
    public static void setDiscuzzReplyIsRead(String mainId, String userid,  final ResponseMoldel<BaseModel> responseModel) {
        String entity = CommonRequestEntityBuilder.generateIsRead(mainId, userid);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_COMMON_SERVER_PRO, entity, handler);
    }

    /**
     * Sends user_id, report_type and description to API_GENERAL. The payload is handed back as the
     * raw String without parsing, so the caller decides how to read it.
     */
    public static void generalgenerateaddReportTable(String user_id, int report_type,String description, final ResponseMoldel<Object> responseModel){
        String entity = CommonRequestEntityBuilder.generateaddReportTable(user_id, report_type, description);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        // Because data is passed on unparsed, a null or empty payload arrives as
                        // is and no JSON error can be thrown here.
                        responseModel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_GENERAL, entity, handler);
    }

    /**
     * 获取金币列表
     */
    public static void getGoldNumList(final ResponseMoldel<GoldNumListModel> responseModel) {
        // Takes no arguments, so the body depends only on the builder; the reply from
        // GET_GOLD_LIST is parsed into GoldNumListModel.
        String entity = CommonRequestEntityBuilder.getGoldNumList();
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        // The raw payload is logged at error level before parsing, so it appears
                        // in the log even when the parse that follows throws.
                        Log.e("getGoldNumList: ",data);
                        GoldNumListModel model = gson.fromJson(data, GoldNumListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.GET_GOLD_LIST, entity, handler);
    }

    /**
     * 钻石兑换金币
     */
    public static void getDiamondRewardList(final ResponseMoldel<DiamondNumListModel> responseModel) {
        // Takes no arguments; the body from getDiamondRewardList goes to
        // API_COMMON_DIAMONDS_RECORD and the reply becomes DiamondNumListModel.
        String entity = CommonRequestEntityBuilder.getDiamondRewardList();
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        // This tag is the same one getGoldNumList uses, so payloads of both lists
                        // show up under one tag when filtering logs.
                        Log.e("getGoldNumList: ", data);
                        DiamondNumListModel model = gson.fromJson(data, DiamondNumListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_COMMON_DIAMONDS_RECORD, entity, handler);
    }


    /**
     * 获取产品列表
     */
    public static void getCommonProductLine(int type,final ResponseMoldel<CommonProductLineListModel> responseModel) {
        // Fetches the list for an int type from API_COMMON_PRODUCT_LINE into
        // CommonProductLineListModel; setProductLineTop posts to the same URL, so the builder body
        // distinguishes listing from updating.
        String entity = CommonRequestEntityBuilder.getCommonProductLine(type);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        CommonProductLineListModel model = gson.fromJson(data, CommonProductLineListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_COMMON_PRODUCT_LINE, entity, handler);
    }

    /**
     * Sends productLineId and flag, built by generateSetTop, to API_COMMON_PRODUCT_LINE and
     * returns BaseModel. flag is not checked here, so its allowed values are fixed by the builder
     * and the server.
     */
    public static void setProductLineTop(String productLineId, int flag, final ResponseMoldel<BaseModel> responseModel){
        String entity = CommonRequestEntityBuilder.generateSetTop(productLineId, flag);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_COMMON_PRODUCT_LINE, entity, handler);
    }

    /**
     * Searches by name and vodDeviceType but posts to API_COMMON_REPAIR_APPLY rather than the
     * product line URL. The reply is still read as CommonProductLineListModel, the class also used
     * by the brand lookups below.
     */
    public static void getCommonProductLineByName(String name,int vodDeviceType, final ResponseMoldel<CommonProductLineListModel> responseModel) {
        String entity = CommonRequestEntityBuilder.getCommonProductLineListByName(name,vodDeviceType);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        CommonProductLineListModel model = gson.fromJson(data, CommonProductLineListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_COMMON_REPAIR_APPLY, entity, handler);
    }

    /**
     * 获取产品线列表
     */
    public static void getProductLineByName(String name,int deviceType,int pageNo,
                                            final ResponseMoldel<CommonProductLineAlisaModel> responseModel) {
        // Pages product lines matching name and deviceType from
        // API_COMMON_GET_PRODUCT_LINE_BY_NAME. Only pageNo is passed, so page size comes from the
        // builder, and the reply class CommonProductLineAlisaModel differs from the other product
        // line calls.
        String entity = CommonRequestEntityBuilder.getProductLineByName(name,deviceType,pageNo);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        CommonProductLineAlisaModel model = gson.fromJson(data, CommonProductLineAlisaModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_COMMON_GET_PRODUCT_LINE_BY_NAME, entity, handler);
    }

    /**
     * Lists entries for a String type from API_COMMON_DEVICE via getCommonBrandListAddRP; type is
     * a String here while getCommonProductLine takes an int, so the two are not called with the
     * same value type.
     */
    public static void getCommonBrandListADDRP(String type,final ResponseMoldel<CommonProductLineListModel> responseModel) {
        String entity = CommonRequestEntityBuilder.getCommonBrandListAddRP(type);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        CommonProductLineListModel model = gson.fromJson(data, CommonProductLineListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_COMMON_DEVICE, entity, handler);
    }

    /**
     * Filters by name and type; like getCommonProductLineByName it posts to
     * API_COMMON_REPAIR_APPLY, so that one URL serves two different body builders.
     */
    public static void getCommonBrandListByName(String name,String type,final ResponseMoldel<CommonProductLineListModel> responseModel) {
        String entity = CommonRequestEntityBuilder.getCommonBrandListByName(name,type);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        CommonProductLineListModel model = gson.fromJson(data, CommonProductLineListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_COMMON_REPAIR_APPLY, entity, handler);
    }

    /**
     * Searches within brandId by name and type at API_COMMON_GET_BRAND_MODEL;
     * getCommonBrandModelList uses the same URL and reply class but sends no name.
     */
    public static void getCommonBrandModelListByName(String brandId,String name ,String type,final ResponseMoldel<CommonProductLineListModel> responseModel) {
        String entity = CommonRequestEntityBuilder.getCommonBrandModelListName(brandId,name,type);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        CommonProductLineListModel model = gson.fromJson(data, CommonProductLineListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_COMMON_GET_BRAND_MODEL, entity, handler);
    }

    /**
     * Lists entries for brandId and type from API_COMMON_GET_BRAND_MODEL without a name filter and
     * parses CommonProductLineListModel.
     */
    public static void getCommonBrandModelList(String brandId,String type, final ResponseMoldel<CommonProductLineListModel> responseModel) {
        String entity = CommonRequestEntityBuilder.getCommonBrandModelList(brandId,type);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        CommonProductLineListModel model = gson.fromJson(data, CommonProductLineListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_COMMON_GET_BRAND_MODEL, entity, handler);
    }

    /**
     * Loads labels for type from API_LABEL_BASE_DATA into ReMenLabelListModel; getSearchlist_v28
     * reads the same model class from another URL, so code that renders one can render the other.
     */
    public static void getReMenLabelList_v28(int type,final ResponseMoldel<ReMenLabelListModel> responseModel){
        String entity = CommonRequestEntityBuilder.getReMenLabelList_v28(type);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        ReMenLabelListModel model = gson.fromJson(data, ReMenLabelListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_LABEL_BASE_DATA, entity, handler);
    }


    /**
     * Loads records for type from API_SEARCH_RECORD into ReMenLabelListModel;
     * deletedUserSearchRecord posts to the same URL with a different body.
     */
    public static void getSearchlist_v28(int type,final ResponseMoldel<ReMenLabelListModel> responseModel){
        String entity = CommonRequestEntityBuilder.getSearchlist_v28(type);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        ReMenLabelListModel model = gson.fromJson(data, ReMenLabelListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_SEARCH_RECORD, entity, handler);
    }

    /**
     * 删除关键字
     */
    public static void deletedUserSearchRecord(int recordId, final ResponseMoldel<BaseModel> responseModel) {
        // Sends an int recordId to API_SEARCH_RECORD. deleteUserSearchRecord further down takes a
        // String, posts through postRest to another URL and returns HistoryHotModel; the two names
        // differ by one letter.
        String entity = CommonRequestEntityBuilder.deletedUserSearchRecord(recordId);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_SEARCH_RECORD, entity, handler);
    }

    /**
     * 提交已构建好的请求体，领取系统钻石
     * @param entity 请求体
     * @param responseModel 回调
     */
    public static void getDiamondCollarForSystem(String entity,final ResponseMoldel<BaseModel> responseModel){
        // Unlike its neighbours this method builds no body: the caller's entity is posted to
        // API_DIAMONDS_RECORD unchanged, so the caller owns its format and a null or empty entity
        // reaches HttpComponent as given.
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_DIAMONDS_RECORD, entity, handler);
    }

    /**
     * Sends goods_id and count, built by addUserPayAndroid, to API_DIAMONDS_RECORD, the same URL
     * as getDiamondCollarForSystem, and parses UserPayAndroidModel; both ints pass unchecked, so
     * zero or negative values go to the server.
     */
    public static void addUserPayAndroid(int goods_id, int count, final ResponseMoldel<UserPayAndroidModel> responseModel){
        String entity = CommonRequestEntityBuilder.addUserPayAndroid(goods_id, count);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        UserPayAndroidModel model = gson.fromJson(data, UserPayAndroidModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_DIAMONDS_RECORD, entity, handler);
    }


    /**
     * Posts the fields of a CommonInvoiceModel via generateAddInvoice to API_INVOICE. The reply
     * payload is returned as the raw String, so the callback type is String and no JSON error can
     * arise here.
     */
    public static void addInvoice(CommonInvoiceModel model,final ResponseMoldel<String> responseMoldel){
        String entity = CommonRequestEntityBuilder.generateAddInvoice(model);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        responseMoldel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseMoldel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_INVOICE, entity, handler);
    }


    /**
     * Pages invoices from API_INVOICE into CommonInvoiceListModel. Every invoice call from
     * addInvoice through updateInvoice shares this URL, so the builder body selects the action.
     */
    public static void getInvoiceList(int pageNo, int pageSize, final ResponseMoldel<CommonInvoiceListModel> responseModel) {
        String entity = CommonRequestEntityBuilder.getInvoicePageList(pageNo, pageSize);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        CommonInvoiceListModel model = gson.fromJson(data, CommonInvoiceListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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

        };
        HttpComponent.post(CommonRequestConstants.API_INVOICE, entity, handler);

    }

    /**
     * Sends a list of Integer ids to API_INVOICE through deleteInvoiceList; an empty or null list
     * goes to the builder with no local check.
     */
    public static void deleteInvoiceList(List<Integer> params,final ResponseMoldel<BaseModel> responseModel){
        String entity = CommonRequestEntityBuilder.deleteInvoiceList(params);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_INVOICE, entity, handler);
    }


    /**
     * Fetches one invoice by its id string and parses it into the same CommonInvoiceModel class
     * that addInvoice and updateInvoice send, so a fetched object can be edited and sent back.
     */
    public static void getInvoiceById(String params,final ResponseMoldel<CommonInvoiceModel> responseModel){
        String entity = CommonRequestEntityBuilder.getInvoiceById(params);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        CommonInvoiceModel model = gson.fromJson(data, CommonInvoiceModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_INVOICE, entity, handler);
    }

    /**
     * Sends an edited CommonInvoiceModel via updateInvoice to API_INVOICE and returns the
     * BaseModel reply.
     */
    public static void updateInvoice(CommonInvoiceModel model,final ResponseMoldel<BaseModel> responseModel){
        String entity = CommonRequestEntityBuilder.updateInvoice(model);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        // This local model shadows the method's model parameter inside the
                        // callback, so the invoice that was sent cannot be reached here.
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_INVOICE, entity, handler);
    }


    /**
     * 用户增加地址
     */
    public static void addUserAddress(CommonAddressModel model, final ResponseMoldel<BaseModel> responseMoldel) {

        // Posts a new address built from CommonAddressModel to API_ADDRESS. The address calls that
        // follow share this URL, so only the builder body tells add, list, delete, fetch and
        // update apart.
        String entity = CommonRequestEntityBuilder.generateAddAddress(model);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        BaseModel codeModel = gson.fromJson(data, BaseModel.class);
                        responseMoldel.onSuccess(codeModel);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseMoldel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_ADDRESS, entity, handler);
    }

    /**
     * Loads all addresses with no input from API_ADDRESS into CommonAddressListModel.
     */
    public static void getAddressList(final ResponseMoldel<CommonAddressListModel> responseModel) {
        String entity = CommonRequestEntityBuilder.getAddressList();
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        CommonAddressListModel model = gson.fromJson(data, CommonAddressListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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

        };
        HttpComponent.post(CommonRequestConstants.API_ADDRESS, entity, handler);

    }

    /**
     * Sends Integer address ids to API_ADDRESS; as with deleteInvoiceList, an empty or null list
     * is not checked locally.
     */
    public static void deleteUserAddressList(List<Integer> params,final ResponseMoldel<BaseModel> responseModel){
        String entity = CommonRequestEntityBuilder.deleteUserAddressList(params);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_ADDRESS, entity, handler);
    }


    /**
     * Loads one address by its id string into CommonAddressModel, the same class that
     * addUserAddress and updateUserAddress send.
     */
    public static void getUserAddressById(String params,final ResponseMoldel<CommonAddressModel> responseModel){
        String entity = CommonRequestEntityBuilder.getUserAddressById(params);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        CommonAddressModel model = gson.fromJson(data, CommonAddressModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_ADDRESS, entity, handler);
    }

    /**
     * Sends the edited address via updateUserAddress to API_ADDRESS and returns BaseModel.
     */
    public static void updateUserAddress(CommonAddressModel model,final ResponseMoldel<BaseModel> responseModel){
        String entity = CommonRequestEntityBuilder.updateUserAddress(model);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        // Shadows the model parameter within the callback, as in updateInvoice, so
                        // the address that was sent is not reachable here.
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_ADDRESS, entity, handler);
    }

    /**
     *	关注的增加删除
     */
    public static void addOrDeleteFollow(String userId,int type,final ResponseMoldel<FollowStatusModelV2> responseModel) {
        // Sends userId and type to API_GET_FOLLOW through getAddOrDeleteFollow and returns
        // FollowStatusModelV2; type is forwarded unchanged, so the builder decides what each value
        // means.
        String entity = CommonRequestEntityBuilder.getAddOrDeleteFollow(userId,type);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        FollowStatusModelV2 model = gson.fromJson(data, FollowStatusModelV2.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_GET_FOLLOW, entity, handler);
    }

    private static Object simpleUserInfo;
    /**
     * 工具类获取钻石和金币请求接口
     */
    public static void getSimpleUserInfo(final ResponseMoldel<GoldAndDiamondBalanceModel> responseModel){
        // Takes no arguments: the body from getGgetSimpleUserInfo goes to API_DIAMOND_GOLD_COIN
        // and the reply is parsed into GoldAndDiamondBalanceModel.
        String entity = CommonRequestEntityBuilder.getGgetSimpleUserInfo();
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        GoldAndDiamondBalanceModel model = gson.fromJson(data, GoldAndDiamondBalanceModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_DIAMOND_GOLD_COIN, entity, handler);
    }

    /**
     * Forwards thirteen String fields, in order, to getGunifiedOrderPaymentAddUserPay and posts
     * the body to API_USER_PAY. Because every argument is a String, swapping two still compiles,
     * so this order must match the builder's parameter list exactly. The reply becomes
     * UserPayOrderModel.
     */
    public static void UnifiedOrderPaymentAddUserPay(String userId,String goodsId,String amount, String currency,String operatorId,String tenantId,String payType,String payFlat,String orderNo,String body,String notifyUrl,String tradeNo,String clientIp,final ResponseMoldel<UserPayOrderModel> responseModel){
        String entity = CommonRequestEntityBuilder.getGunifiedOrderPaymentAddUserPay(userId,goodsId,amount,currency,operatorId,tenantId,payType,payFlat,orderNo,body,notifyUrl,tradeNo,clientIp);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        UserPayOrderModel model = gson.fromJson(data, UserPayOrderModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_USER_PAY, entity, handler);

    }

    /**
     * Sends userId, typeId and companyName to API_USER_VIDEO, not one of the invoice URLs, and
     * parses the reply into InvoiceInfoModel.
     */
    public static void getInvoiceInfoByType(String userId, String typeId, String companyName, final ResponseMoldel<InvoiceInfoModel> responseModel){
        String entity = CommonRequestEntityBuilder.getGetInvoiceInfoByType(userId,  typeId,  companyName);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        InvoiceInfoModel invoiceInfoModel = gson.fromJson(data, InvoiceInfoModel.class);
                        responseModel.onSuccess(invoiceInfoModel);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_USER_VIDEO, entity, handler);
    }

    /**
     * 获取我拥有的优惠券
     * @param pageNum
     * @param pageSize
     * @param responseModel
     */
    public static void getMyCouponList(int pageNum, int pageSize,final ResponseMoldel<CommonListDiscountCouponModel> responseModel){
        // Pages coupons via getMyCouponList from API_COMMON_COUPON; getCouponList returns the same
        // CommonListDiscountCouponModel class from a different builder. The parameter is named
        // pageNum here, unlike pageNo elsewhere.
        String entity = CommonRequestEntityBuilder.getMyCouponList(pageNum,pageSize);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        CommonListDiscountCouponModel model = gson.fromJson(data, CommonListDiscountCouponModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_COMMON_COUPON, entity, handler);
    }


    /**
     * Pages coupons via geCouponList; API_COMMON_COUPON also serves getMyCouponList,
     * operationReceiveCoupon and getUserCouponList, so the body is what separates them.
     */
    public static void getCouponList(int pageNum, int pageSize,final ResponseMoldel<CommonListDiscountCouponModel> responseModel){
        String entity = CommonRequestEntityBuilder.geCouponList(pageNum,pageSize);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        CommonListDiscountCouponModel model = gson.fromJson(data, CommonListDiscountCouponModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_COMMON_COUPON, entity, handler);
    }

    /**
     * Sends couponId via generateReceiveCoupon to API_COMMON_COUPON and returns BaseModel.
     */
    public static void operationReceiveCoupon(String couponId,final ResponseMoldel<BaseModel> responseModel){
        String entity = CommonRequestEntityBuilder.generateReceiveCoupon(couponId);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_COMMON_COUPON, entity, handler);
    }

    /**
     * Lists coupons for a courseId, videoId, columnId and tinyId combination; all four go to
     * generateUserCouponList unchanged, so which of them may be null or empty is decided there.
     */
    public static void getUserCouponList(String courseId, String videoId,String columnId,String tinyId,final ResponseMoldel<CommonListDiscountCouponModel> responseModel){
        String entity = CommonRequestEntityBuilder.generateUserCouponList(courseId,videoId,columnId,tinyId);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        CommonListDiscountCouponModel model = gson.fromJson(data, CommonListDiscountCouponModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_COMMON_COUPON, entity, handler);
    }

    //优惠券好评礼
    public static void commentCouponMethod(String couponId,String talentId,String content, String imgUrl,String star,String courseId ,final ResponseMoldel<CommentCouponModel> responseModel){
        // Sends couponId, talentId, content, imgUrl, star and courseId to API_USER_PAY, the same
        // URL as the payment calls, and parses CommentCouponModel. star is a String, so no numeric
        // range is checked here.
        String entity = CommonRequestEntityBuilder.generateCommentCouponMethod(couponId,talentId,content,imgUrl,star,courseId);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        CommentCouponModel model = gson.fromJson(data, CommentCouponModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_USER_PAY, entity, handler);
    }

    /**
     * Sends actualAmount as a double together with orderNo and userId to API_USER_PAY; how the
     * double is written into the body is left to generateUpdateOrderStatus.
     */
    public static void updateOrderStatus(double actualAmount,String orderNo, String userId,final ResponseMoldel<BaseModel> responseModel){
        String entity = CommonRequestEntityBuilder.generateUpdateOrderStatus(actualAmount,orderNo,userId);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_USER_PAY, entity, handler);
    }


    /**
     * Sends userId, orderId, coupId and coursePrice to API_USER_PAY and parses MemberDiscountInfo.
     * coursePrice travels as a String, so its format is whatever the caller supplies.
     */
    public static void memberDiscountInfo(String userId,String orderId,String coupId,String coursePrice,final ResponseMoldel<MemberDiscountInfo> responseModel){
        String entity = CommonRequestEntityBuilder.generateMemberDiscountInfo(userId,orderId,coupId,coursePrice);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        MemberDiscountInfo model = gson.fromJson(data, MemberDiscountInfo.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.API_USER_PAY, entity, handler);
    }


    /**
     * Pages comments of subscribeId for userId from BASE_SUBSCRIBE_COMMENT_ACTION. Only pageNo is
     * sent, so page size is set by the builder.
     */
    public static void getSubscribeCommentPageListBySubscribeId_v370(String subscribeId,int pageNo,String userId, final ResponseMoldel<UnifiedCommentModel> responseMoldel) {

        String entity = CommonRequestEntityBuilder.getSubscribeCommentPageListBySubscribeId_v370(subscribeId,pageNo,userId);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        // Parses strResult, the whole reply, rather than the payload data, so
                        // UnifiedCommentModel is mapped from the full envelope that the parser has
                        // already accepted as a success.
                        UnifiedCommentModel model = gson.fromJson(strResult, UnifiedCommentModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {

                        responseMoldel.onFailure(errorCode, strMsg);
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode,strErrorMsg);
            }
        };
        HttpComponent.post(CommonRequestConstants.BASE_SUBSCRIBE_COMMENT_ACTION, entity, handler);
    }

    /**
     * Pages replies under parentId for userId from BASE_SUBSCRIBE_COMMENT_ACTION, with page size
     * again set by the builder.
     */
    public static void getSubscribeCommentPageListByParentId_v370(String parentId, int pageNo, String userId, final ResponseMoldel<UnifiedCommentModel> responseMoldel) {

        String entity = CommonRequestEntityBuilder.getSubscribeCommentPageListByParentId_v370(parentId,pageNo,userId);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        // As in the subscribeId variant, the full strResult is parsed, so both
                        // methods hand over models with the same outer shape.
                        UnifiedCommentModel model = gson.fromJson(strResult, UnifiedCommentModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {

                        responseMoldel.onFailure(errorCode, strMsg);
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode,strErrorMsg);
            }
        };
        HttpComponent.post(CommonRequestConstants.BASE_SUBSCRIBE_COMMENT_ACTION, entity, handler);
    }


    /**
     * Posts a comment on id, with optional refCommentId and userName, to
     * BASE_SUBSCRIBE_COMMENT_ACTION. As with addModelComments, the payload is ignored and success
     * arrives as Boolean true.
     */
    public static void addTinyClassRoomComment(String  id, String userId, String content, String refCommentId,String userName,final ResponseMoldel<Object> responseModel) {
        String entity = CommonRequestEntityBuilder.generateAddTinyClassRoomComments(id, userId, content,refCommentId,userName);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {

                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        responseModel.onSuccess(true);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errCode, String strMsg) {
                        responseModel.onFailure(errCode, strMsg);
                    }

                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode,strErrorMsg);
            }
        };
        HttpComponent.post(CommonRequestConstants.BASE_SUBSCRIBE_COMMENT_ACTION, entity, handler);
    }



    /**
     * Overload of addOrDeleteDianzan taking user_id as a String; it posts to
     * BASE_SUBSCRIBE_COMMENT_ACTION rather than API_COMMON_ADDORDElETEDIANZAN. A null second
     * argument binds to this overload, since null cannot be an int.
     */
    public static void addOrDeleteDianzan(String commentId, String user_id, int flag, final ResponseMoldel<BaseModel> responseModel) {
        String entity = CommonRequestEntityBuilder.generateaddOrDeleteDianzan(commentId, user_id, flag);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.BASE_SUBSCRIBE_COMMENT_ACTION, entity, handler);

    }

    /**
     * Deletes by commentId and id at BASE_SUBSCRIBE_COMMENT_ACTION, while deleteCommentById above
     * targets API_COMMON_COMMENT, so pick the one matching where the comment lives.
     */
    public static void deleteCommentsById(String commentId,String id, final ResponseMoldel<BaseModel> responseModel) {
        String entity = CommonRequestEntityBuilder.generateDeleteCommentsById(commentId,id);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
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
        };
        HttpComponent.post(CommonRequestConstants.BASE_SUBSCRIBE_COMMENT_ACTION, entity, handler);
    }


    /**
     * Fetches payment info for orderNo and userId from API_GET_PAY_INFO. responseMoldel is not
     * declared final but is captured by the callbacks, so it must stay unassigned.
     */
    public static void getPayInfo(String orderNo,String userId,ResponseMoldel<PayInFoModel> responseMoldel) {
        String entity = CommonRequestEntityBuilder.getPayInfo(orderNo,userId);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        // Like the v370 comment lists, this maps the full strResult rather than
                        // data into PayInFoModel.
                        PayInFoModel model = gson.fromJson(strResult, PayInFoModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {

                        responseMoldel.onFailure(errorCode, strMsg);
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode,strErrorMsg);
            }
        };
        HttpComponent.post(CommonRequestConstants.API_GET_PAY_INFO, entity, handler);
    }


    /**
     * Loads banners for position through postRest to BASE_SUBSCRIBE_ARTICLE_INFO_ACTION_TEST. It
     * still goes through ResultParser, so server errors and token failures arrive apart from
     * parsing.
     */
    public static void getBannerList(String position, final ResponseMoldel<CommonBannerModel> responseModel) {
        String entity = CommonRequestEntityBuilder.getBannerList(position);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        CommonBannerModel model = null;
                        // The parse is guarded: a malformed payload is printed and becomes
                        // onSuccess(null) instead of an exception, so callers must accept a null
                        // model on success.
                        try {
                            model = gson.fromJson(data, CommonBannerModel.class);
                        }catch (Exception e){
                            e.printStackTrace();
                            model = null;
                        }
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
                    }

                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }

        };
        // postRest is used here instead of post, and the same holds for every method from here
        // down except getAllPrompt.
        HttpComponent.postRest(CommonRequestConstants.BASE_SUBSCRIBE_ARTICLE_INFO_ACTION_TEST, entity, handler);

    }

    /**
     * Posts param via getModuleClassifyList to BASE_SUBSCRIBE_ARTICLE_CLASS_ACTION_TEST. No
     * ResultParser is used, so onTokenFail is never called and any server error code has to be
     * read from the parsed ClassifictionModel.
     */
    public static void getModuleClassifyList(String param, final ResponseMoldel<ClassifictionModel> responseModel) {
        String entity = CommonRequestEntityBuilder.getModuleClassifyList(param);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                // A parse failure yields null rather than an error callback, so onSuccess(null)
                // means the reply could not be read.
                ClassifictionModel model = null;
                try {
                    model = gson.fromJson(strResult, ClassifictionModel.class);
                }catch (Exception e){
                    e.printStackTrace();
                    model = null;
                }
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }

        };
        HttpComponent.postRest(CommonRequestConstants.BASE_SUBSCRIBE_ARTICLE_CLASS_ACTION_TEST, entity, handler);

    }

    /**
     * Builds the same body as getModuleClassifyList but posts it to BASE_SUBSCRIBE_TEST; the reply
     * goes into the same ClassifictionModel with the same null-on-failure rule.
     */
    public static void getModuleList(String param, final ResponseMoldel<ClassifictionModel> responseModel) {
        String entity = CommonRequestEntityBuilder.getModuleClassifyList(param);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                ClassifictionModel model = null;
                try {
                    model = gson.fromJson(strResult, ClassifictionModel.class);
                }catch (Exception e){
                    e.printStackTrace();
                    model = null;
                }
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }

        };
        HttpComponent.postRest(CommonRequestConstants.BASE_SUBSCRIBE_TEST, entity, handler);

    }


    /**
     * The URL comes from the caller in videoTypeUrl, while the body from getAllVideoType takes no
     * input. Replies pass through ResultParser and then a guarded parse that gives null on bad
     * JSON.
     */
    public static void getAllVideoType(String videoTypeUrl, final ResponseMoldel<CommonClassListModel> responseModel) {
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        CommonClassListModel model = null;
                        try {
                            model = gson.fromJson(data, CommonClassListModel.class);
                        }catch (Exception e){
                            e.printStackTrace();
                            model = null;
                        }
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {
                        responseModel.onFailure(errorCode, strMsg);
                    }

                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }

        };
        // The body is built inline at post time because nothing else in the method uses it.
        HttpComponent.postRest(videoTypeUrl, CommonRequestEntityBuilder.getAllVideoType(), handler);

    }



    /**
     * Sends classifyId, type and status to BASE_SUBSCRIBE_ARTICLE_STICK_ACTION_TEST and parses the
     * whole reply into CommonStatusModel, null on a parse error; there is no token-failure path.
     */
    public static void stickClassify(String classifyId, String type, String status, final ResponseMoldel<CommonStatusModel> responseModel) {
        String entity = CommonRequestEntityBuilder.stickClassify(classifyId, type, status);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                CommonStatusModel model = null;
                try {
                    model = gson.fromJson(strResult, CommonStatusModel.class);
                }catch (Exception e){
                    e.printStackTrace();
                    model = null;
                }
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }

        };
        HttpComponent.postRest(CommonRequestConstants.BASE_SUBSCRIBE_ARTICLE_STICK_ACTION_TEST, entity, handler);

    }


    /***
     * 请求门户分类
     * */
    public static void getPortalClassify(String params, final ResponseMoldel<CommonAllClassModel> responseModel) {
        // Sends params to BASE_SUBSCRIBE_ARTICLE_PORTAL_CLASSIFY_ACTION_TEST and reads the whole
        // reply into CommonAllClassModel, null if unreadable; saveMyClassify returns the same
        // class, so the screen can refresh from either reply.
        String entity = CommonRequestEntityBuilder.getPortalClassify(params);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                CommonAllClassModel model = null;
                try {
                    model = gson.fromJson(strResult, CommonAllClassModel.class);
                }catch (Exception e){
                    e.printStackTrace();
                    model = null;
                }
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }

        };
        HttpComponent.postRest(CommonRequestConstants.BASE_SUBSCRIBE_ARTICLE_PORTAL_CLASSIFY_ACTION_TEST, entity, handler);

    }

    /***
     * 保存我的分类
     * */
    public static void saveMyClassify(String params, String data, final ResponseMoldel<CommonAllClassModel> responseModel) {
        // Sends params and data via saveMyClassify to the portal save URL and reads the reply as
        // CommonAllClassModel, null if it cannot be parsed.
        String entity = CommonRequestEntityBuilder.saveMyClassify(params, data);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
               CommonAllClassModel model = null;
                try {
                    model = gson.fromJson(strResult,  CommonAllClassModel.class);
                }catch (Exception e){
                    e.printStackTrace();
                    model = null;
                }
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }

        };
        HttpComponent.postRest(CommonRequestConstants.BASE_SUBSCRIBE_ARTICLE_PORTAL_SAVE_CLASSIFY_ACTION_TEST, entity, handler);


    }


    /***
     * 获取用户的搜索记录
     * */
    public static void getUserSearchHistory( final ResponseMoldel<HistoryHotModel> responseModel) {
        // Takes no input: the body from getUserSearchHistory goes to
        // BASE_SEARCH_HISTORY_ACTION_TEST. getHotwords, deleteUserSearchRecord and saveSearchInfo
        // also return HistoryHotModel under the same null-on-parse-failure rule.
        String entity = CommonRequestEntityBuilder.getUserSearchHistory();
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                HistoryHotModel model = null;
                try {
                    model = gson.fromJson(strResult,  HistoryHotModel.class);
                }catch (Exception e){
                    e.printStackTrace();
                    model = null;
                }
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }

        };
        HttpComponent.postRest(CommonRequestConstants.BASE_SEARCH_HISTORY_ACTION_TEST, entity, handler);



    }


    /***
     * 获取热词
     * */
    public static void getHotwords( final ResponseMoldel<HistoryHotModel> responseModel) {
        // Loads hot words with no input from BASE_SEARCH_HOT_ACTION_TEST and parses the whole
        // reply the same way as the history call.
        String entity = CommonRequestEntityBuilder.getHotwords();
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                HistoryHotModel model = null;
                try {
                    model = gson.fromJson(strResult,  HistoryHotModel.class);
                }catch (Exception e){
                    e.printStackTrace();
                    model = null;
                }
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }

        };
        HttpComponent.postRest(CommonRequestConstants.BASE_SEARCH_HOT_ACTION_TEST, entity, handler);


    }


    /***
     * 删除用户关键字
     * */
    public static void deleteUserSearchRecord(String params,  final ResponseMoldel<HistoryHotModel> responseModel) {
        // Sends params to BASE_SEARCH_DELETE_HISTORY_ACTION_TEST through postRest; this is
        // separate from deletedUserSearchRecord, which posts an int id to API_SEARCH_RECORD.
        String entity = CommonRequestEntityBuilder.deleteUserSearchRecord(params);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                HistoryHotModel model = null;
                try {
                    model = gson.fromJson(strResult,   HistoryHotModel.class);
                }catch (Exception e){
                    e.printStackTrace();
                    model = null;
                }
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }

        };
        HttpComponent.postRest(CommonRequestConstants.BASE_SEARCH_DELETE_HISTORY_ACTION_TEST, entity, handler);

    }

    /**
     * Fetches suggestions for keyword through postOA, the only postOA call in this class, and
     * returns them as a List<String>.
     */
    public static void getAllPrompt(String keyword, final ResponseMoldel<List<String>> responseModel) {
        String entity = CommonRequestEntityBuilder.getAllPrompt(keyword);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                // Logs the full raw reply at info level before parsing, so every keyword request
                // writes its response to the log.
                Log.i(">>>>>","onSuccess: "+strResult);
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        // A TypeToken carries the generic List<String> type, which a Class literal
                        // cannot express under erasure. A fresh Gson is made here instead of the
                        // shared gson, so settings on the shared instance do not apply. A payload
                        // of ["a","ab"] gives a two-element list; an empty payload gives null.
                        List<String> list = new Gson().fromJson(data, new TypeToken<List<String>>() {}.getType());
                        responseModel.onSuccess(list);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errCode, String strMsg) {
                        responseModel.onFailure(errCode, strMsg);
                    }

                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }

        };
        HttpComponent.postOA(CommonRequestConstants.API_ALL_PROMPT, entity, handler);
    }


    /***
     * 保存搜索的结果
     * */
    public static void saveSearchInfo(String params,  final ResponseMoldel<HistoryHotModel> responseModel) {
        // Sends params via saveSearchInfo to BASE_SEARCH_SAVE_SEARCH_INFO_ACTION_TEST and reads
        // HistoryHotModel, null on a parse failure.
        String entity = CommonRequestEntityBuilder.saveSearchInfo(params);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                HistoryHotModel model = null;
                try {
                    model = gson.fromJson(strResult,   HistoryHotModel.class);
                }catch (Exception e){
                    e.printStackTrace();
                    model = null;
                }
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }

        };
        HttpComponent.postRest(CommonRequestConstants.BASE_SEARCH_SAVE_SEARCH_INFO_ACTION_TEST, entity, handler);

    }


    /***
     * 获取发票抬头列表
     * */
    public static void getInvoiceListNew( final ResponseMoldel<CommonInvoiceListNewModel> responseModel) {
        // Loads invoice titles with no input from BASE_INVOICE_GET_INVOICE_LIST into
        // CommonInvoiceListNewModel. Unlike getInvoiceList, which pages API_INVOICE, it skips
        // ResultParser and sends no paging values.
        String entity = CommonRequestEntityBuilder.getInvoiceList();
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                CommonInvoiceListNewModel model = null;
                try {
                    model = gson.fromJson(strResult,   CommonInvoiceListNewModel.class);
                }catch (Exception e){
                    e.printStackTrace();
                    model = null;
                }
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }

        };
        HttpComponent.postRest(CommonRequestConstants.BASE_INVOICE_GET_INVOICE_LIST, entity, handler);

    }

    /***
     * 获取发票详情
     * */
    public static void getInvoiceDetails(String params,  final ResponseMoldel<VatListInvoiceResultModel> responseModel) {
        // Sends params to BASE_INVOICE_GET_INVOICE_DETAILS and reads VatListInvoiceResultModel,
        // the class also used by deleteInvoice and saveInvoice.
        String entity = CommonRequestEntityBuilder.getInvoiceDetails(params);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                VatListInvoiceResultModel model = null;
                try {
                    model = gson.fromJson(strResult,   VatListInvoiceResultModel.class);
                }catch (Exception e){
                    e.printStackTrace();
                    model = null;
                }
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }

        };
        HttpComponent.postRest(CommonRequestConstants.BASE_INVOICE_GET_INVOICE_DETAILS, entity, handler);

    }


    /***
     * 删除发票
     * */
    public static void deleteInvoice(String params,  final ResponseMoldel<VatListInvoiceResultModel> responseModel) {
        // Sends params to BASE_INVOICE_DELETE_INVOICE; this is the postRest route, while
        // deleteInvoiceList takes Integer ids and goes to API_INVOICE.
        String entity = CommonRequestEntityBuilder.deleteInvoice(params);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                VatListInvoiceResultModel model = null;
                try {
                    model = gson.fromJson(strResult,   VatListInvoiceResultModel.class);
                }catch (Exception e){
                    e.printStackTrace();
                    model = null;
                }
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }

        };
        HttpComponent.postRest(CommonRequestConstants.BASE_INVOICE_DELETE_INVOICE, entity, handler);

    }


    /***
     * 保存发票
     * */
    public static void saveInvoice(String invoiceType, String titleType, String invoiceTitle, String taxId, String address,
                                   String mobile, String openingBank, String bankAccount, String eleInvoiceEmail, String receiveName,
                                   String userInvoiceId, String userId,String contentType,String currPhone, final ResponseMoldel<VatListInvoiceResultModel> responseModel) {
        // Forwards fourteen String fields in the same order to saveInvoice; because all are
        // Strings, a swapped pair still compiles, so the order must track the builder's
        // parameters. The reply becomes VatListInvoiceResultModel, or null if unreadable.
        String entity = CommonRequestEntityBuilder.saveInvoice(invoiceType, titleType, invoiceTitle, taxId, address, mobile, openingBank, bankAccount, eleInvoiceEmail, receiveName, userInvoiceId, userId, contentType, currPhone);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                VatListInvoiceResultModel model = null;
                try {
                    model = gson.fromJson(strResult,   VatListInvoiceResultModel.class);
                }catch (Exception e){
                    e.printStackTrace();
                    model = null;
                }
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }

        };
        HttpComponent.postRest(CommonRequestConstants.BASE_INVOICE_SAVE_INVOICE, entity, handler);

    }

    /***
     * 用户的点击数量
     * */
    public static void saveModuleClickRecord(String rowID,String userID) {
        // Takes no callback, so callers get no result and no error; the body from rowID and userID
        // goes to BASE_USER_RECORD_SAVE_MODULE_RECORD and every outcome ends inside this handler.
        String entity = CommonRequestEntityBuilder.saveModuleClickRecord(rowID,userID);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        String str = null;
                        try {
                            // The parse sits in a try block, so a payload that is not a JSON
                            // string is printed rather than thrown.
                            str = gson.fromJson(data, String.class);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {

                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
            }

        };
        HttpComponent.postRest(CommonRequestConstants.BASE_USER_RECORD_SAVE_MODULE_RECORD, entity, handler);

    }

    //课程手机购买判断
    public static void  payDiscountInfo(String courseId,  String userId ,int payChannel,  String coupId, final ResponseMoldel<PayDiamondModule> responseMoldel) {
        // Sends courseId, userId, payChannel and coupId via preInfo to API_PAY_DIAMOND_URL through
        // postRest, yet still uses ResultParser, so server errors and token failures are reported
        // apart from success. Unlike the other postRest calls that parse, the PayDiamondModule
        // parse has no guard.
        String entity = CommonRequestEntityBuilder.preInfo(courseId,userId,payChannel,coupId);
        HttpResponseHandler handler = new HttpResponseHandler() {
            @Override
            public void onSuccess(String strResult) {
                new ResultParser(strResult) {
                    @Override
                    public void onSuccess(String data) {
                        PayDiamondModule model = gson.fromJson(data, PayDiamondModule.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int errorCode, String strMsg) {

                        responseMoldel.onFailure(errorCode, strMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseMoldel.onFailure(errorCode,strErrorMsg);
            }
        };
        HttpComponent.postRest(CommonRequestConstants.API_PAY_DIAMOND_URL, entity, handler);
    }




}
