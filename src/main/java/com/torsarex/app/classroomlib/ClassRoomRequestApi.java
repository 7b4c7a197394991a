/*
 * Wraps the server calls for classrooms, micro-classes, chat videos, search, payment and sharing
 * as static methods that report back through callbacks. Each method asks
 * ClassRoomRequestEntityBuilder or CommonRequestEntityBuilder for a request body string. It sends
 * that body to a URL constant with HttpComponent.post or postRest, or sends a file with
 * UploadFile. Most replies go to an anonymous ResultParser, which splits them into success, status
 * failure and token failure; on success gson maps the body onto a model that reaches the caller's
 * ResponseMoldel. Every method returns void, and the methods keep no state of their own between
 * calls.
 */
package com.torsarex.app.classroomlib;

import android.util.Log;

import com.google.gson.Gson;
import com.torsarex.app.analysislib.config.AnalysisRequestConst;
import com.torsarex.app.classroomlib.config.ClassRoomRequestConst;
import com.torsarex.app.classroomlib.model.BalanceModel;
import com.torsarex.app.classroomlib.model.CategoryListModel;
import com.torsarex.app.classroomlib.model.ClassRoomHomeVideoNumModel;
import com.torsarex.app.classroomlib.model.CollectionDetailsBean;
import com.torsarex.app.classroomlib.model.CourseDetailModel;
import com.torsarex.app.classroomlib.model.DiscussListModel;
import com.torsarex.app.classroomlib.model.GoldInfoModel;
import com.torsarex.app.classroomlib.model.HaveAChatDeatilModel;
import com.torsarex.app.classroomlib.model.HaveAChatModel;
import com.torsarex.app.classroomlib.model.HaveChatTabBean;
import com.torsarex.app.classroomlib.model.HotLableModel;
import com.torsarex.app.classroomlib.model.HotResultModel;
import com.torsarex.app.classroomlib.model.ImageListModel;
import com.torsarex.app.classroomlib.model.ListClassroomBannerModel;
import com.torsarex.app.classroomlib.model.ListClassroomHomeHotLableModel;
import com.torsarex.app.classroomlib.model.OrderModel;
import com.torsarex.app.classroomlib.model.SearchResultModel;
import com.torsarex.app.classroomlib.model.SpecialLabelListModel;
import com.torsarex.app.classroomlib.model.StatusModel;
import com.torsarex.app.classroomlib.model.SubjectListModel;
import com.torsarex.app.classroomlib.model.VideoListModel;
import com.torsarex.app.classroomlib.model.VideoListModel2;
import com.torsarex.app.classroomlib.model.VideoTrainModel;
import com.torsarex.app.classroomlib.model.WktDiscussModel;
import com.torsarex.app.classroomlib.model.microclass.CountModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassDetailsBannerModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassDetailsModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeBannerModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeFooterModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeGuessModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassListClassTypeModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassNumModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassSpeicalDetailsHeaderModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassSpeicalListModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassVideoAuthorModel;
import com.torsarex.app.classroomlib.model.microclass.ShareDetailsModel;
import com.torsarex.app.classroomlib.net.ClassRoomRequestEntityBuilder;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.commonlib.net.CommonRequestEntityBuilder;
import com.torsarex.app.component.pop2.FridgePopWin2Module;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.UploadFile;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.frameworklib.net.data.ResultStatus;

import java.io.File;
import java.util.List;

public class ClassRoomRequestApi extends BaseRequestApi {


    /**
     * 获取课堂视频列表
     *
     * @param responseModel
     */
    public static void getProductTypeList(String keyword, String categoryId, String sort, int page, int pageSize, String type, String status, String labelId, String typeId, int range, final ResponseMoldel<VideoListModel> responseModel) {
        // This is the full form of the classroom video list request. The builder receives all ten
        // filters in the order the signature lists them, and the body is logged under the tag sk
        // before it is sent. API_LIVE_CATEGOTY also receives the comment, like, collect,
        // watch-record, training-list and detail requests further down this class. Because the URL
        // is shared, only the body built here tells the server which action and filters are meant.
        String requestBody = ClassRoomRequestEntityBuilder.getProductTypeList(keyword, categoryId, sort, page, pageSize, type, status, labelId, typeId, range);
        Log.d("sk", requestBody);
        // The outer handler sees only transport results. A reply that arrives here is not yet
        // known to be a success, so it is handed to ResultParser, which chooses one of the three
        // inner callbacks.
        HttpComponent.post(ClassRoomRequestConst.API_LIVE_CATEGOTY, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                // Nothing keeps or calls this ResultParser after it is constructed, so the parse
                // and the dispatch to onSuccess, onFail or onTokenFail start from the constructor.
                // Nearly every method below relies on this same pattern.
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        // The model is built from the body string that ResultParser passes on, not
                        // from responseBody directly. The body is logged under sk before the model
                        // goes to the caller.
                        VideoListModel videoListModel = gson.fromJson(body, VideoListModel.class);
                        Log.d("sk", body);
                        responseModel.onSuccess(videoListModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        // A status failure reported by the parser keeps the server's own code and
                        // message. The transport failure below has only a code to pass on.
                        responseModel.onFailure(statusCode, statusMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        // A token failure gets its own callback with no arguments, so the caller
                        // decides how to react to it.
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                // On a transport failure the handler gives only a status code. The fixed
                // strErrorMsg text is therefore passed as the message. The same mapping is used
                // throughout this class.
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 获取课堂视频列表
     *
     * @param responseModel
     */
    public static void getProductTypeList(String keyword, String categoryId, String sort, int page, int pageSize, String type, String status, final ResponseMoldel<VideoListModel> responseModel) {
        // This shorter overload sends labelId and typeId as empty strings and range as 0. For
        // example, calling it with keyword "math", page 1 and pageSize 20 builds the same body as
        // the ten-filter form called with "", "", 0 in those three positions. Endpoint, logging
        // and parsing are identical to the full form.
        String requestBody = ClassRoomRequestEntityBuilder.getProductTypeList(keyword, categoryId, sort, page, pageSize, type, status, "", "", 0);
        Log.d("sk", requestBody);
        HttpComponent.post(ClassRoomRequestConst.API_LIVE_CATEGOTY, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        VideoListModel videoListModel = gson.fromJson(body, VideoListModel.class);
                        Log.d("sk", body);
                        responseModel.onSuccess(videoListModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 获取课堂视频列表
     *
     * @param responseModel
     */
    public static void getProductTypeListV1(String keyword, String categoryId, String sort, int page, int pageSize, String type, String status, String typeId, int range, final ResponseMoldel<VideoListModel> responseModel) {
        // This V1 variant builds the body with getProductTypeListV1 instead of getProductTypeList.
        // It always sends labelId as an empty string but passes typeId and range through. The
        // reply is parsed into VideoListModel exactly as in the two list calls above.
        String requestBody = ClassRoomRequestEntityBuilder.getProductTypeListV1(keyword, categoryId, sort, page, pageSize, type, status, "", typeId, range);
        Log.d("sk", requestBody);
        HttpComponent.post(ClassRoomRequestConst.API_LIVE_CATEGOTY, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        VideoListModel videoListModel = gson.fromJson(body, VideoListModel.class);
                        Log.d("sk", body);
                        responseModel.onSuccess(videoListModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 获取课堂列表
     *
     * @param responseModel
     */
    public static void getClassRoomList(String keyword, int page, int pageSize, final ResponseMoldel<VideoListModel> responseModel) {
        // Requests the classroom list by keyword, page and pageSize, using generateClassRoomList.
        // It logs the request body, the raw reply and the parsed model under the tag aa. The
        // model's log line relies on VideoListModel's toString, so what it prints depends on that
        // class.
        String RequestBody = ClassRoomRequestEntityBuilder.generateClassRoomList(keyword, page, pageSize);
        Log.d("aa", "我的课堂entity:" + RequestBody);
        HttpComponent.post(ClassRoomRequestConst.API_LIVE_CATEGOTY, RequestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                Log.d("aa", "我的课堂response:" + responseBody);
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        VideoListModel videoListModel = gson.fromJson(body, VideoListModel.class);
                        // The parsed model is logged before delivery. A null model would print as
                        // the text null, because string concatenation does not throw on null.
                        Log.d("aa", "我的课堂response:" + videoListModel);
                        responseModel.onSuccess(videoListModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 获取新评论列表
     *
     * @param responseModel
     */
    public static void getNewCommentList(String id, String type, String pagetoken, final ResponseMoldel<DiscussListModel> responseModel) {
        // Requests newer comments for item id of the given type, after pagetoken.
        // getOldCommentList is the matching call for older comments. Both post to API_DISSCUSS and
        // map the body onto DiscussListModel, so paging in either direction yields the same model
        // type.
        String RequestBody = ClassRoomRequestEntityBuilder.getNewCommentList(id, type, pagetoken);
        HttpComponent.post(ClassRoomRequestConst.API_DISSCUSS, RequestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
               new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        DiscussListModel comentListModel = gson.fromJson(body, DiscussListModel.class);
                        responseModel.onSuccess(comentListModel);

                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 获取旧评论列表
     *
     * @param responseModel
     */
    public static void getOldCommentList(String id, String type, String pagetoken, final ResponseMoldel<DiscussListModel> responseModel) {
        // Older-comment counterpart of getNewCommentList. Only the builder method differs; the
        // endpoint, model and failure mapping are the same.
        String RequestBody = ClassRoomRequestEntityBuilder.getOldCommentList(id, type, pagetoken);
        HttpComponent.post(ClassRoomRequestConst.API_DISSCUSS, RequestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
              new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        DiscussListModel comentListModel = gson.fromJson(body, DiscussListModel.class);
                        responseModel.onSuccess(comentListModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 获取课堂分类列表
     *
     * @param responseModel
     */
    public static void getLiveCategoryList(final ResponseMoldel<CategoryListModel> responseModel) {
        // Fetches the classroom category list. Unlike the other classroom list calls, it posts to
        // API_MICRO_CLASS, the URL the micro-class methods below share, so only its builder body
        // tells the server which list is wanted.
        String RequestBody = ClassRoomRequestEntityBuilder.getLiveCategotyList();
        HttpComponent.post(ClassRoomRequestConst.API_MICRO_CLASS, RequestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
               new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        CategoryListModel categoryListModel = gson.fromJson(body, CategoryListModel.class);
                        responseModel.onSuccess(categoryListModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 点击购买上报服务器
     *
     * @param responseModel
     */
    public static void addUserPay(String userId, String goodsId, String payType, String cupId, String remark, final ResponseMoldel<ResultStatus> responseModel) {
        // Reports a purchase click to API_BUY with user, goods, pay type, coupon id and remark.
        // The reply body is read as a ResultStatus, so the caller receives the status object
        // parsed from the body, not order details.
        String RequestBody = ClassRoomRequestEntityBuilder.addUserPay(userId, goodsId, payType, cupId, remark);
        HttpComponent.post(ClassRoomRequestConst.API_BUY, RequestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
              new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        ResultStatus resultStatus = gson.fromJson(body, ResultStatus.class);
                        responseModel.onSuccess(resultStatus);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 点击购买上报服务器
     *
     * @param responseModel
     */
    public static void addUserPaynew(String userId,double amount, String goodsId, String payType, String couponId, String remark, String channel,String issubTable, final ResponseMoldel<OrderModel> responseModel) {
        // Newer purchase report. It adds amount, channel and the issubTable string, and uses the
        // eight-argument addUserPay builder overload. It posts to the same API_BUY URL as
        // addUserPay, so the two are told apart only by their bodies. The reply is read as an
        // OrderModel instead of a ResultStatus.
        String RequestBody = ClassRoomRequestEntityBuilder.addUserPay(userId,amount, goodsId, payType, couponId, remark, channel,issubTable);
        HttpComponent.post(ClassRoomRequestConst.API_BUY, RequestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        OrderModel resultStatus = gson.fromJson(body, OrderModel.class);
                        responseModel.onSuccess(resultStatus);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * Posts a comment with target id, type, content and parentId through the shared
     * API_LIVE_CATEGOTY URL. The caller receives the body parsed as ResultStatus. The meaning of
     * parentId, including an empty one, is settled by the builder and the server, not here.
     */
    public static void addComments(String id, String type, String content, String parentId, final ResponseMoldel<ResultStatus> responseModel) {
        String RequestBody = ClassRoomRequestEntityBuilder.addComments(id, type, content, parentId);
        HttpComponent.post(ClassRoomRequestConst.API_LIVE_CATEGOTY, RequestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        ResultStatus resultStatus = gson.fromJson(body, ResultStatus.class);
                        responseModel.onSuccess(resultStatus);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 课堂点赞
     *
     * @param id
     * @param responseModel
     */
    public static void addTinyClassRoomLike(long id, final ResponseMoldel<Object> responseModel) {
        // Likes a classroom item by its numeric id. On success the reply body is ignored and the
        // caller receives Boolean true, so ResponseMoldel<Object> consumers can only learn that
        // the call succeeded. The three sibling methods below have the same shape and differ only
        // in the builder call.
        String requestBody = ClassRoomRequestEntityBuilder.generateAddTinyClassRoomLike(id);
        HttpComponent.post(ClassRoomRequestConst.API_LIVE_CATEGOTY, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {

                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        // true is passed instead of a parsed model, so nothing the server returned
                        // in body reaches the caller.
                        responseModel.onSuccess(true);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 课堂取消点赞
     *
     * @param id
     * @param responseModel
     */
    public static void deleteTinyClassRoomLike(long id, final ResponseMoldel<Object> responseModel) {
        // Removes a like. The flow matches addTinyClassRoomLike, including the constant true
        // result; only the builder method changes.
        String requestBody = ClassRoomRequestEntityBuilder.generateDeleteTinyClassRoomLike(id);
        HttpComponent.post(ClassRoomRequestConst.API_LIVE_CATEGOTY, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {

                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        responseModel.onSuccess(true);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 课堂收藏
     *
     * @param id
     * @param responseModel
     */
    public static void addTinyClassRoomCollect(long id, final ResponseMoldel<Object> responseModel) {
        // Adds a collect for the numeric id. Success again yields true, and the reply body is
        // discarded.
        String requestBody = ClassRoomRequestEntityBuilder.generateAddTinyClassRoomCollect(id);
        HttpComponent.post(ClassRoomRequestConst.API_LIVE_CATEGOTY, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {

                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        responseModel.onSuccess(true);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 课堂取消收藏
     *
     * @param id
     * @param responseModel
     */
    public static void deleteTinyClassRoomCollect(long id, final ResponseMoldel<Object> responseModel) {
        // Undoes addTinyClassRoomCollect through the delete builder. Every other step matches the
        // add call.
        String requestBody = ClassRoomRequestEntityBuilder.generateDeleteTinyClassRoomCollect(id);
        HttpComponent.post(ClassRoomRequestConst.API_LIVE_CATEGOTY, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {

                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        responseModel.onSuccess(true);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 微课评论
     *
     * @param id
     * @param content
     * @param parentId
     * @param responseModel
     */
    public static void addTinyClassRoomComment(String id, String type, float star, String content, String parentId, String userId, final ResponseMoldel<Object> responseModel) {
        // Sends a micro-class comment with a float star rating, content, parentId and userId
        // through API_LIVE_CATEGOTY. As with the like and collect calls, success is reported as
        // Boolean true and the server body is dropped, so nothing the server returns about the new
        // comment is passed on.
        String requestBody = ClassRoomRequestEntityBuilder.generateAddTinyClassRoomComments(id, type, star, content, parentId, userId);
        HttpComponent.post(ClassRoomRequestConst.API_LIVE_CATEGOTY, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {

                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        responseModel.onSuccess(true);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 获取微课研修列表
     *
     * @param keyword
     * @param page
     * @param responseModel
     */
    public static void getTinyClassRoomTrainList(String keyword, int page, int pageSize, final ResponseMoldel<VideoTrainModel> responseModel) {
        // Fetches the micro-class training list by keyword, page and pageSize. It builds with
        // getTrainList, posts to API_LIVE_CATEGOTY and maps the reply onto VideoTrainModel.
        String requestBody = ClassRoomRequestEntityBuilder.getTrainList(keyword, page, pageSize);
        HttpComponent.post(ClassRoomRequestConst.API_LIVE_CATEGOTY, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        VideoTrainModel videoTrainModel = gson.fromJson(body, VideoTrainModel.class);
                        responseModel.onSuccess(videoTrainModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 获取微课研究列表
     *
     * @param keyword
     * @param page
     * @param responseModel
     */
    public static void getTinyClassRoomTrainListV1(String keyword, int page, int pageSize, final ResponseMoldel<VideoTrainModel> responseModel) {
        // V1 of the training list. It has the same signature and result model as
        // getTinyClassRoomTrainList, but builds with getVideoTraniedListV1 and posts to
        // API_SUBJECT. The two methods therefore reach different endpoints even though callers use
        // them the same way.
        String requestBody = ClassRoomRequestEntityBuilder.getVideoTraniedListV1(keyword, page, pageSize);
        HttpComponent.post(ClassRoomRequestConst.API_SUBJECT, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        VideoTrainModel videoTrainModel = gson.fromJson(body, VideoTrainModel.class);
                        responseModel.onSuccess(videoTrainModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 获取视频
     *
     * @param id
     * @param responseModel
     */
    public static void getVideoById(String id, String type, final ResponseMoldel<VideoListModel2> responseModel) {
        // Loads one video by id and type. This method overrides the onSuccess form that also
        // receives the ResultStatus, because that status is needed to fill in the model's system
        // time. The raw body is logged with Log.e before parsing.
        String requestBody = ClassRoomRequestEntityBuilder.getVideoById(id, type);
        HttpComponent.post(ClassRoomRequestConst.API_LIVE_CATEGOTY, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(ResultStatus resultStatus, String body) {
                        Log.e("onSuccess: ", body);
                        VideoListModel2 videoListModel = gson.fromJson(body, VideoListModel2.class);
                        // The status's sysdate is copied onto the model, so the caller receives
                        // the server's time together with the video. This is why the two-argument
                        // onSuccess is used here.
                        videoListModel.setSystemtime(resultStatus.getSysdate());
                        responseModel.onSuccess(videoListModel);
                    }

                    // Left empty: the caller's onSuccess is reached only through the two-argument
                    // overload above.
                    @Override
                    public void onSuccess(String body) {
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 获取课程详情byid
     *
     * @param id
     * @param responseModel
     */
    public static void getCourseDetailById(String id, final ResponseMoldel<CourseDetailModel> responseModel) {
        // Fetches course detail by id through API_LIVE_CATEGOTY. It uses the two-argument
        // onSuccess like getVideoById, but ignores the ResultStatus; the body alone becomes a
        // CourseDetailModel.
        String requestBody = ClassRoomRequestEntityBuilder.getCourseDetailById(id);
        HttpComponent.post(ClassRoomRequestConst.API_LIVE_CATEGOTY, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(ResultStatus resultStatus, String body) {
                        CourseDetailModel courseDetailModel = gson.fromJson(body, CourseDetailModel.class);
                        responseModel.onSuccess(courseDetailModel);
                    }

                    // As in getVideoById, this overload is empty, and delivery happens in the
                    // two-argument one.
                    @Override
                    public void onSuccess(String body) {
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 获取课程评论列表
     *
     * @param id
     * @param paeg
     * @param responseModel
     */
    public static void getWktCommentList(String id, int paeg, String pagetoken, final ResponseMoldel<WktDiscussModel> responseModel) {
        // Fetches a course's comment list. paeg is the page number and pagetoken a paging token,
        // and the builder sends both in the body to API_DISSCUSS. The raw body is logged with
        // Log.e under the tag getWktCommentList before it is mapped onto WktDiscussModel.
        String requestBody = ClassRoomRequestEntityBuilder.getWktCommentList(id, paeg, pagetoken);
        HttpComponent.post(ClassRoomRequestConst.API_DISSCUSS, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {

                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        Log.e("getWktCommentList: ",body);
                        WktDiscussModel wktDiscussModel = gson.fromJson(body, WktDiscussModel.class);
                        responseModel.onSuccess(wktDiscussModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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


    public static void uploadImage(String path, final ResponseMoldel<ImageListModel> responseModel) {
        // The path is wrapped in a File as given and handed to UploadFile together with
        // UPLOAD_IMAGE_URL, bypassing HttpComponent. The upload's result string then goes through
        // the same ResultParser split as the posted calls.
        File file = new File(path);
        UploadFile.uploadFile(ClassRoomRequestConst.UPLOAD_IMAGE_URL, file, new UploadFile.OnUploadFileListener() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String body) {
                        // On success the body becomes an ImageListModel, the same gson mapping the
                        // posted calls use.
                        ImageListModel imageListModel = gson.fromJson(body, ImageListModel.class);
                        responseModel.onSuccess(imageListModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFail(String errorResult) {
                // UploadFile reports failure as a text errorResult with no code. The caller
                // therefore gets -1 as the status code and the generic strErrorMsg as the message;
                // the errorResult text is not forwarded.
                responseModel.onFailure(-1, strErrorMsg);
            }
        });

    }

    /**
     * Sends a like change for id with an int type and an int status to API_GENERAL. This method
     * has no branch of its own; what each status value means is decided by the builder and the
     * server. On success the raw body string, not a model, is passed to the caller.
     */
    public static void generaladdOrDeleteDianzan(String id, int type, int status, final ResponseMoldel<Object> responseModel) {
        String requestBody = ClassRoomRequestEntityBuilder.generateaddorDeleteLike(id, type, status);
        HttpComponent.post(ClassRoomRequestConst.API_GENERAL, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        responseModel.onSuccess(body);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * Favourite counterpart of generaladdOrDeleteDianzan. It posts to the same API_GENERAL URL and
     * passes the unparsed body string to the caller.
     */
    public static void generaladdFavorite(String id, int type, int status, final ResponseMoldel<Object> responseModel) {
        String requestBody = ClassRoomRequestEntityBuilder.generateaddFavorite(id, type, status);
        HttpComponent.post(ClassRoomRequestConst.API_GENERAL, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        responseModel.onSuccess(body);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * Files a report with a reason text for id of an int type, again through API_GENERAL. The
     * unparsed body string is handed back.
     */
    public static void generalgenerateaddReportTable(String id, int type, String reason, final ResponseMoldel<Object> responseModel) {
        String requestBody = ClassRoomRequestEntityBuilder.generateaddReportTable(id, type, reason);
        HttpComponent.post(ClassRoomRequestConst.API_GENERAL, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        responseModel.onSuccess(body);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * Asks API_EXCEPTIONLA for gold tied to type, id and the isshared flag, and maps the reply
     * onto GoldInfoModel.
     */
    public static void generalgenerategetGoldCollarForSystem(int type, String id, int isshared, final ResponseMoldel<GoldInfoModel> responseModel) {
        String requestBody = ClassRoomRequestEntityBuilder.generategetGoldCollarForSystem(type, id, isshared);
        HttpComponent.post(ClassRoomRequestConst.API_EXCEPTIONLA, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        GoldInfoModel goldInfoModel = gson.fromJson(body, GoldInfoModel.class);

                        // String.valueOf is used for the log line, so a null model prints as the
                        // text null instead of throwing before the callback runs.
                        Log.d("skt", String.valueOf(goldInfoModel));
                        responseModel.onSuccess(goldInfoModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * Share variant of the gold call. It has no isshared flag, builds with
     * generategetGoldCollarForShare, posts to API_SHARE, and otherwise matches the call above,
     * including the skt log line.
     */
    public static void generalgenerategetGoldForShare(int type, String id, final ResponseMoldel<GoldInfoModel> responseModel) {
        String requestBody = ClassRoomRequestEntityBuilder.generategetGoldCollarForShare(type, id);
        HttpComponent.post(ClassRoomRequestConst.API_SHARE, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        GoldInfoModel goldInfoModel = gson.fromJson(body, GoldInfoModel.class);
                        Log.d("skt", String.valueOf(goldInfoModel));
                        responseModel.onSuccess(goldInfoModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 获取研修或视频列表
     *
     * @param keyword
     * @param type
     * @param responseModel
     */
    public static void getVideoAndVideoTrainedList(String keyword, String type, final ResponseMoldel<SearchResultModel> responseModel) {
        // Combined search over videos and trainings. The keyword and type go to
        // GET_WKT_SEARCH_JOIN, and the reply is mapped onto a single SearchResultModel.
        String requestBody = ClassRoomRequestEntityBuilder.getVideoAndVideoTrainedLists(keyword, type);
        HttpComponent.post(ClassRoomRequestConst.GET_WKT_SEARCH_JOIN, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        SearchResultModel searchResultModel = gson.fromJson(body, SearchResultModel.class);
                        responseModel.onSuccess(searchResultModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 根据labelid获取视频
     *
     * @param labelid
     * @param page
     * @param pageSize
     * @param sort
     * @param status
     * @param responseModel
     */
    public static void getArtListByLabelId(int labelid, String keyWord, int page, int pageSize, String sort, int status, final ResponseMoldel<VideoListModel> responseModel) {
        // Lists videos under an int label id, with keyword, page, pageSize, sort and an int
        // status, posting to GET_ARTLIST_BYLABELID. The reply reuses VideoListModel, the model of
        // the classroom list calls, so both kinds of call give the caller the same type.
        String requestBody = ClassRoomRequestEntityBuilder.getArtListByLabelId(labelid, keyWord, page, pageSize, sort, status);
        HttpComponent.post(ClassRoomRequestConst.GET_ARTLIST_BYLABELID, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        VideoListModel videoListModel = gson.fromJson(body, VideoListModel.class);
                        responseModel.onSuccess(videoListModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 获取首页推荐专区列表
     *
     * @param responseModel
     */
    public static void getRecommondSubjects(final ResponseMoldel<SubjectListModel> responseModel) {
        // Fetches the recommended subject areas for the home page. The builder takes no arguments,
        // and the body posts to API_SUBJECT, the URL also used by getTinyClassRoomTrainListV1.
        String requestBody = ClassRoomRequestEntityBuilder.generateGetRecommondSubjectListModel();
        HttpComponent.post(ClassRoomRequestConst.API_SUBJECT, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        SubjectListModel subjectListModel = gson.fromJson(body, SubjectListModel.class);
                        responseModel.onSuccess(subjectListModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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


    public static void getClassroomHomeHotLabelData(final ResponseMoldel<ListClassroomHomeHotLableModel> responseModel) {
        // Loads the classroom home page's hot labels from API_HOT_LABEL, using a no-argument
        // builder. The reply is mapped onto ListClassroomHomeHotLableModel.
        String requestBody = ClassRoomRequestEntityBuilder.generateGetClassRoomHotLabelData();
        HttpComponent.post(ClassRoomRequestConst.API_HOT_LABEL, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        ListClassroomHomeHotLableModel listClassroomHomeHotLableModel = gson.fromJson(body, ListClassroomHomeHotLableModel.class);
                        responseModel.onSuccess(listClassroomHomeHotLableModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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


    public static void getClassRoomBannerData(int type, final ResponseMoldel<ListClassroomBannerModel> responseModel) {
        // Loads banners for an int type from API_CLASSROOM_BANNER. The type is the only input, so
        // which banner set comes back depends entirely on it.
        String requestBody = ClassRoomRequestEntityBuilder.generateBannerData(type);
        HttpComponent.post(ClassRoomRequestConst.API_CLASSROOM_BANNER, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        ListClassroomBannerModel classRoomBannerModel = gson.fromJson(body, ListClassroomBannerModel.class);
                        responseModel.onSuccess(classRoomBannerModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 获取课堂搜索热门榜单
     */
    public static void getAppHotlist(String type, final ResponseMoldel<HotResultModel> responseModel) {
        // Fetches the hot-search ranking for type from GET_APP_HOT_LIST. This URL also serves
        // getSearchListWithSort_v34, addUserSearchRecord and deleteSearchRecord below, so the
        // builder's body decides which of these actions runs.
        String requestBody = ClassRoomRequestEntityBuilder.getAppHotlist(type);
        HttpComponent.post(ClassRoomRequestConst.GET_APP_HOT_LIST, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        HotResultModel hotResultModel = gson.fromJson(body, HotResultModel.class);
                        responseModel.onSuccess(hotResultModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    public static void saveWatchRecord(String fileId, String filetype, String userId, final ResponseMoldel<Object> responseModel) {
        // Records that userId watched fileId of filetype, through the shared API_LIVE_CATEGOTY
        // URL. On success the caller receives the raw body string.
        String requestBody = ClassRoomRequestEntityBuilder.getSaveWatchRecord(fileId, filetype, userId);
        HttpComponent.post(ClassRoomRequestConst.API_LIVE_CATEGOTY, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        responseModel.onSuccess(body);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    public static void getLabelListByType(String labelType, final ResponseMoldel<SpecialLabelListModel> responseModel) {
        // Loads labels of labelType from GET_LABEL_LIST_BY_TYPE and maps them onto
        // SpecialLabelListModel.
        String requestBody = ClassRoomRequestEntityBuilder.getLabelListByType(labelType);
        HttpComponent.post(ClassRoomRequestConst.GET_LABEL_LIST_BY_TYPE, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        SpecialLabelListModel hotResultModel = gson.fromJson(body, SpecialLabelListModel.class);
                        responseModel.onSuccess(hotResultModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    //获取课堂分类视频数目
    public  static  void getClassRoomHomeVideoNum(final ResponseMoldel<ClassRoomHomeVideoNumModel> responseModel){
        // Fetches per-category video counts for the classroom home page. It posts a no-argument
        // builder body to GETVIDEOANDVIDEOTRAINEDLIST and parses ClassRoomHomeVideoNumModel.
        String requestBody = ClassRoomRequestEntityBuilder.getClassRoomHomeVideoNumParams();
        HttpComponent.post(ClassRoomRequestConst.GETVIDEOANDVIDEOTRAINEDLIST, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        ClassRoomHomeVideoNumModel classRoomHomeVideoNumModel = gson.fromJson(body, ClassRoomHomeVideoNumModel.class);
                        responseModel.onSuccess(classRoomHomeVideoNumModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    /**
     * 获取用户金币数量
     */
    public static void getBalanceByUser(final ResponseMoldel<BalanceModel> responseModel) {
        // Fetches the gold balance into BalanceModel from GET_BALANCE_BY_USER. The builder takes
        // no user argument, so the method's inputs name no user.
        String requestBody = ClassRoomRequestEntityBuilder.getgetBalanceByUser();
        HttpComponent.post(ClassRoomRequestConst.GET_BALANCE_BY_USER, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        BalanceModel balanceModel = gson.fromJson(body, BalanceModel.class);
                        responseModel.onSuccess(balanceModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 增加或删除点赞
     * @param id
     * @param type
     * @param status
     * @param responseModel
     */
    public static void addOrDeleteDianzan(String id, int type, int status, final ResponseMoldel<BaseModel> responseModel) {
        // Adds or removes a like through API_CLASSROOM_ADDORDElETEDIANZAN. It takes the same id,
        // type and status as generaladdOrDeleteDianzan, but uses another builder and URL and
        // parses the reply into a BaseModel instead of passing on the raw string.
        String requestBody = ClassRoomRequestEntityBuilder.generateaddOrDeleteDianzan(id,type,status);
        HttpComponent.post(ClassRoomRequestConst.API_CLASSROOM_ADDORDElETEDIANZAN, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        BaseModel baseModel = gson.fromJson(body, BaseModel.class);
                        responseModel.onSuccess(baseModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 获取热门搜索关键字列表
     *
     * @param keyword
     * @param responseModel
     */
    public static void getHotLablelist(String keyword, final ResponseMoldel<HotLableModel> responseModel) {
        // Fetches hot search keywords for keyword from GET_HOT_LABLE_LIST and maps them onto
        // HotLableModel.
        String requestBody = ClassRoomRequestEntityBuilder.getHotLabellist(keyword);
        HttpComponent.post(ClassRoomRequestConst.GET_HOT_LABLE_LIST, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        HotLableModel hotLableModel = gson.fromJson(body, HotLableModel.class);
                        responseModel.onSuccess(hotLableModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * Loads search items for userId from the shared GET_APP_HOT_LIST URL, built with
     * getSearchListWithSort_v34. The reply is parsed into HotLableModel, the type the two record
     * calls below also return.
     */
    public static void getSearchListWithSort_v34(String userId, final ResponseMoldel<HotLableModel> responseModel) {
        String requestBody = ClassRoomRequestEntityBuilder.getSearchListWithSort_v34(userId);
        HttpComponent.post(ClassRoomRequestConst.GET_APP_HOT_LIST, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        HotLableModel hotLableModel = gson.fromJson(body, HotLableModel.class);
                        responseModel.onSuccess(hotLableModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    /**
     * Saves label as a search record for userId on the shared hot-list URL. The reply is still
     * parsed as HotLableModel, like the list calls.
     */
    public static void addUserSearchRecord(String userId, String label,  final ResponseMoldel<HotLableModel> responseModel) {
        String requestBody = ClassRoomRequestEntityBuilder.addUserSearchRecord(userId,label);
        HttpComponent.post(ClassRoomRequestConst.GET_APP_HOT_LIST, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        HotLableModel hotLableModel = gson.fromJson(body, HotLableModel.class);
                        responseModel.onSuccess(hotLableModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    /**
     * Deletes search records for userId. Unlike addUserSearchRecord, it sends no label, only the
     * user id.
     */
    public static void deleteSearchRecord(String userId,  final ResponseMoldel<HotLableModel> responseModel) {
        String requestBody = ClassRoomRequestEntityBuilder.deleteSearchRecord(userId);
        HttpComponent.post(ClassRoomRequestConst.GET_APP_HOT_LIST, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        HotLableModel hotLableModel = gson.fromJson(body, HotLableModel.class);
                        responseModel.onSuccess(hotLableModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    public static void getHaveAChat_Video_Tuilist(String userId,String type,String page,String pagesize, final ResponseMoldel<HaveAChatModel> responseModel) {
        // Recommended chat-video list. userId, type, page and pagesize are all strings here,
        // unlike the int paging of the classroom calls, so callers pass numbers as text. It builds
        // with getHaveATuiChat; getHaveAChat_Videolist below differs only in the builder.
        String requestBody = ClassRoomRequestEntityBuilder.getHaveATuiChat(userId,type,page,pagesize);
        HttpComponent.post(ClassRoomRequestConst.GET_HAVEACHATVIDEO_LIST, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        HaveAChatModel hotLableModel = gson.fromJson(body, HaveAChatModel.class);
                        responseModel.onSuccess(hotLableModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    public static void getHaveAChat_Videolist(String userId,String type,String page,String pagesize, final ResponseMoldel<HaveAChatModel> responseModel) {
        // Plain chat-video list. Its inputs, URL and HaveAChatModel match
        // getHaveAChat_Video_Tuilist; only the builder, getHaveAChat, differs.
        String requestBody = ClassRoomRequestEntityBuilder.getHaveAChat(userId,type,page,pagesize);
        HttpComponent.post(ClassRoomRequestConst.GET_HAVEACHATVIDEO_LIST, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        HaveAChatModel hotLableModel = gson.fromJson(body, HaveAChatModel.class);
                        responseModel.onSuccess(hotLableModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    public static void getHaveAChat_Headlist(String userId, final ResponseMoldel<CollectionDetailsBean> responseModel) {
        // Header data for userId, parsed into CollectionDetailsBean. GET_HAVEACHATVIDEO_LIST
        // serves this call and the chat-video lists, tabs, collections and details below, plus
        // getMyAddVideoList, so the bodies tell them apart.
        String requestBody = ClassRoomRequestEntityBuilder.getHeadData(userId);
        HttpComponent.post(ClassRoomRequestConst.GET_HAVEACHATVIDEO_LIST, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        CollectionDetailsBean taBean = gson.fromJson(body, CollectionDetailsBean.class);
                        responseModel.onSuccess(taBean);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    public static void getHaveAChat_Tablist(final ResponseMoldel<HaveChatTabBean> responseModel) {
        // Tab data for the chat-video screen, from a no-argument builder, mapped onto
        // HaveChatTabBean.
        String requestBody = ClassRoomRequestEntityBuilder.getHaveAChatTab();
        HttpComponent.post(ClassRoomRequestConst.GET_HAVEACHATVIDEO_LIST, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        HaveChatTabBean tabBean = gson.fromJson(body, HaveChatTabBean.class);
                        responseModel.onSuccess(tabBean);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    public static void getLiaoVideoShouCangList(String userid,String page, final ResponseMoldel<HaveAChatModel> responseModel) {
        // Collected chat videos of userid, with page as a string, parsed into HaveAChatModel like
        // the lists above.
        String requestBody = ClassRoomRequestEntityBuilder.getHaveShouCangList(userid,page);
        HttpComponent.post(ClassRoomRequestConst.GET_HAVEACHATVIDEO_LIST, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        HaveAChatModel tabBean = gson.fromJson(body, HaveAChatModel.class);
                        responseModel.onSuccess(tabBean);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    public static void getLiaoVideoSubjectList(String userid, String bannerId, String page, final ResponseMoldel<HaveAChatModel> responseModel) {
        // Chat videos under bannerId for userid and page, parsed into HaveAChatModel.
        String requestBody = ClassRoomRequestEntityBuilder.getHaveSubjectList(userid,bannerId,page);
        HttpComponent.post(ClassRoomRequestConst.GET_HAVEACHATVIDEO_LIST, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        HaveAChatModel tabBean = gson.fromJson(body, HaveAChatModel.class);
                        responseModel.onSuccess(tabBean);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    public static void getGaoVideolist(String type, final ResponseMoldel<HaveAChatModel> responseModel) {
        // Video list for type, built with getGaoVideoList, on the chat-video URL and parsed into
        // HaveAChatModel.
        String requestBody = ClassRoomRequestEntityBuilder.getGaoVideoList(type);
        HttpComponent.post(ClassRoomRequestConst.GET_HAVEACHATVIDEO_LIST, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        HaveAChatModel haveAChatModel = gson.fromJson(body, HaveAChatModel.class);
                        responseModel.onSuccess(haveAChatModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    /**
     * @param page  页码
     * @param pageSize  每页size
     * @param responseModel
     */
    public static void getGaoVideoShouCanglist(int page, int pageSize, final ResponseMoldel<HaveAChatModel> responseModel) {
        // Collected videos with int page and pageSize on the chat-video URL. The int paging here
        // differs from the string paging of the other chat-video lists, so callers must supply
        // numbers, not text.
        String requestBody = ClassRoomRequestEntityBuilder.getGaoVideoShouCangList(page,pageSize);
        HttpComponent.post(ClassRoomRequestConst.GET_HAVEACHATVIDEO_LIST, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        HaveAChatModel haveAChatModel = gson.fromJson(body, HaveAChatModel.class);
                        responseModel.onSuccess(haveAChatModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    public static void getHaveAchatDetailById(String id, final ResponseMoldel<HaveAChatDeatilModel> responseModel) {
        // Chat-video detail by id. As in getCourseDetailById, the result comes from the
        // two-argument onSuccess, and the ResultStatus is not used.
        String requestBody = ClassRoomRequestEntityBuilder.getHaveAChatDetailById(id);
        HttpComponent.post(ClassRoomRequestConst.GET_HAVEACHATVIDEO_LIST, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(ResultStatus resultStatus, String body) {
                        HaveAChatDeatilModel courseDetailModel = gson.fromJson(body, HaveAChatDeatilModel.class);
                        responseModel.onSuccess(courseDetailModel);
                    }
                    @Override
                    public void onSuccess(String body) {
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    public static void getDuiHuaVideoDetailById(String id, final ResponseMoldel<HaveAChatDeatilModel> responseModel) {
        // Detail by id built with getGaoVideoDetailById. The URL, the HaveAChatDeatilModel result
        // and the delivery through the two-argument onSuccess are the same as in
        // getHaveAchatDetailById.
        String requestBody = ClassRoomRequestEntityBuilder.getGaoVideoDetailById(id);
        HttpComponent.post(ClassRoomRequestConst.GET_HAVEACHATVIDEO_LIST, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(ResultStatus resultStatus, String body) {
                        HaveAChatDeatilModel courseDetailModel = gson.fromJson(body, HaveAChatDeatilModel.class);
                        responseModel.onSuccess(courseDetailModel);
                    }
                    @Override
                    public void onSuccess(String body) {
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    /**
     * 获取课程评论列表
     *
     * @param id
     * @param paeg
     * @param responseModel
     */
    public static void getHaveAChatCommentList(String id, int paeg, String pagetoken, final ResponseMoldel<WktDiscussModel> responseModel) {
        // Chat-video comment list. It takes the same inputs and uses the same API_DISSCUSS URL,
        // Log.e tag and WktDiscussModel as getWktCommentList; only the builder,
        // getHaveAChatCommentList, differs.
        String requestBody = ClassRoomRequestEntityBuilder.getHaveAChatCommentList(id, paeg, pagetoken);
        HttpComponent.post(ClassRoomRequestConst.API_DISSCUSS, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {

                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        Log.e("getWktCommentList: ",body);
                        WktDiscussModel wktDiscussModel = gson.fromJson(body, WktDiscussModel.class);
                        responseModel.onSuccess(wktDiscussModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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


    public static void getTop(String userId,String page,String type,final ResponseMoldel<StatusModel> responseModel) {
        // Fetches a list for userId, page and type from GET_TOP_LIST into StatusModel. It logs the
        // raw body under the same getWktCommentList tag as the comment calls, so filtering the log
        // by that tag shows these replies too.
        String requestBody = ClassRoomRequestEntityBuilder.getTop(userId,page,type);
        HttpComponent.post(ClassRoomRequestConst.GET_TOP_LIST, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {

                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        Log.e("getWktCommentList: ",body);
                        StatusModel wktDiscussModel = gson.fromJson(body, StatusModel.class);
                        responseModel.onSuccess(wktDiscussModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    public static void getGuan(String userId,String page,String type,final ResponseMoldel<StatusModel> responseModel) {
        // Same shape as getTop, but posts to GET_GUAN_LIST with getGuan as the builder; it also
        // uses the same log tag.
        String requestBody = ClassRoomRequestEntityBuilder.getGuan(userId,page,type);
        HttpComponent.post(ClassRoomRequestConst.GET_GUAN_LIST, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {

                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        Log.e("getWktCommentList: ",body);
                        StatusModel wktDiscussModel = gson.fromJson(body, StatusModel.class);
                        responseModel.onSuccess(wktDiscussModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    public static void addOrDeleteFollow(String userId,int type,final ResponseMoldel<StatusModel> responseModel) {
        // Follows or unfollows userId, chosen by the int type, through API_GET_FOLLOW. The reply
        // is parsed into a StatusModel.
        String requestBody = ClassRoomRequestEntityBuilder.getAddOrDeleteFollow(userId,type);
        HttpComponent.post(ClassRoomRequestConst.API_GET_FOLLOW, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        StatusModel statusModel = gson.fromJson(body, StatusModel.class);
                        responseModel.onSuccess(statusModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    public static void getMyAddVideoList(int page,int pageSize, final ResponseMoldel<VideoListModel> responseModel) {
        // Lists added videos by int page and pageSize on the chat-video URL. It parses them into
        // VideoListModel, the classroom list model, rather than HaveAChatModel.
        String requestBody = ClassRoomRequestEntityBuilder.getMyAddVideoList(page,pageSize);
        HttpComponent.post(ClassRoomRequestConst.GET_HAVEACHATVIDEO_LIST, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        VideoListModel videoListModel = gson.fromJson(body, VideoListModel.class);
                        responseModel.onSuccess(videoListModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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





    /**
     * 微课容器首页banner
     * @param responseModel
     */
    public static void getPortalVideoList_v31(final ResponseMoldel<MicroClassHomeHeaderModel> responseModel) {
        // Micro-class home header from API_MICRO_CLASS, using a no-argument builder. Many
        // micro-class methods below post to this same URL, so each one is distinguished only by
        // its builder method and its result model.
        String requestBody = ClassRoomRequestEntityBuilder.getPortalVideoList_v31();
        HttpComponent.post(ClassRoomRequestConst.API_MICRO_CLASS, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        MicroClassHomeHeaderModel classroomHomeVideoNumModel = gson.fromJson(body, MicroClassHomeHeaderModel.class);
                        responseModel.onSuccess(classroomHomeVideoNumModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 微课容器类型导航列表
     * @param responseModel
     */
    public static void getPortalRecommendTypeInfo_v31(final ResponseMoldel<MicroClassHomeBannerModel> responseModel) {
        // Micro-class type navigation from a no-argument builder, parsed into
        // MicroClassHomeBannerModel. getUserPortalClassType_v34, saveUserPortalClassType_v34 and
        // getClassList return this same model.
        String requestBody = ClassRoomRequestEntityBuilder.getPortalRecommendTypeInfo_v31();
        HttpComponent.post(ClassRoomRequestConst.API_MICRO_CLASS, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        MicroClassHomeBannerModel microClassHomeModel = gson.fromJson(body, MicroClassHomeBannerModel.class);
                        responseModel.onSuccess(microClassHomeModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    /**
     * 微课容器的更多精彩
     * @param page
     * @param type
     * @param responseModel
     */
    public static void getMoreGoodVideo_v31(int page,String type, final ResponseMoldel<MicroClassHomeFooterModel> responseModel) {
        // More videos for an int page and a type string, parsed into MicroClassHomeFooterModel.
        String requestBody = ClassRoomRequestEntityBuilder.getMoreGoodVideo_v31(page,type);
        HttpComponent.post(ClassRoomRequestConst.API_MICRO_CLASS, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        MicroClassHomeFooterModel microClassHomeFooterModel = gson.fromJson(body, MicroClassHomeFooterModel.class);
                        responseModel.onSuccess(microClassHomeFooterModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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



    /**
     * 获取总精品数目
     * @param responseModel
     */
    public static void getAllCount_710(final ResponseMoldel<String> responseModel) {
        // Total count: the body comes from getPortalVideoList_v54 and is sent with postRest, not
        // post, to API_GET_ALL_COUNT.
        String requestBody = ClassRoomRequestEntityBuilder.getPortalVideoList_v54();
        HttpComponent.postRest(ClassRoomRequestConst.API_GET_ALL_COUNT, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        // A fresh Gson instance parses this reply into CountModel, and only its
                        // getCount() value reaches the caller, matching the ResponseMoldel<String>
                        // callback type.
                        CountModel countModel = new Gson().fromJson(body, CountModel.class);
                        responseModel.onSuccess(countModel.getCount());
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 换一换
     * @param responseModel
     */
    public static void changeGuessVideo_v31(final ResponseMoldel<MicroClassHomeGuessModel> responseModel) {
        // Fetches another batch of guess videos. The builder takes no arguments and no page is
        // sent, so any difference between replies comes from the server. The result is a
        // MicroClassHomeGuessModel.
        String requestBody = ClassRoomRequestEntityBuilder.changeGuessVideo_v31();
        HttpComponent.post(ClassRoomRequestConst.API_MICRO_CLASS, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        MicroClassHomeGuessModel microClassHomeGuessModel = gson.fromJson(body, MicroClassHomeGuessModel.class);
                        responseModel.onSuccess(microClassHomeGuessModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    /**
     * 微课详情
     * @param videoId
     * @param responseModel
     */
    public static void getVideoById_v31(String videoId, final ResponseMoldel<MicroClassDetailsModel> responseModel) {
        // Micro-class detail by videoId, parsed into MicroClassDetailsModel. Unlike getVideoById
        // above, it uses the one-argument onSuccess, so no server time is attached to the model.
        String requestBody = ClassRoomRequestEntityBuilder.getVideoById_v31(videoId);
        HttpComponent.post(ClassRoomRequestConst.API_MICRO_CLASS, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        MicroClassDetailsModel videoListModel = gson.fromJson(body, MicroClassDetailsModel.class);
                        responseModel.onSuccess(videoListModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    /**
     * 获取作者信息
     * @param lecturerId
     * @param responseModel
     */
    public static void getLectureInfo_v31(int lecturerId,String videoId, final ResponseMoldel<MicroClassVideoAuthorModel> responseModel) {
        // Author information for an int lecturerId and a videoId, parsed into
        // MicroClassVideoAuthorModel. Several micro-class video lists below also parse into this
        // model.
        String requestBody = ClassRoomRequestEntityBuilder.getLectureInfo_v31(lecturerId,videoId);
        HttpComponent.post(ClassRoomRequestConst.API_MICRO_CLASS, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        MicroClassVideoAuthorModel microClassVideoAuthorModel = gson.fromJson(body, MicroClassVideoAuthorModel.class);
                        responseModel.onSuccess(microClassVideoAuthorModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    /**
     * 微课容器微课视频列表
     * @param page
     * @param keyword
     * @param grade
     * @param sortBy
     * @param labelList
     * @param responseModel
     */
    public static void getMicroClassVideoList_v31(int page, String keyword, String grade, String sortBy, String labelList, final ResponseMoldel<MicroClassVideoAuthorModel> responseModel) {
        // Micro-class video list filtered by page, keyword, grade, sortBy and labelList. labelList
        // is a single string, so several labels must already be combined in whatever form the
        // builder expects.
        String requestBody = ClassRoomRequestEntityBuilder.getMicroClassVideoList_v31(page,keyword,grade,sortBy,labelList);
        HttpComponent.post(ClassRoomRequestConst.API_MICRO_CLASS, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        MicroClassVideoAuthorModel microClassVideoAuthorModel = gson.fromJson(body, MicroClassVideoAuthorModel.class);
                        responseModel.onSuccess(microClassVideoAuthorModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    /**
     * 我的微课观看历史
     * @param page
     * @param responseModel
     */
    public static void getMyWatchRecordList_v41(int page,   final ResponseMoldel<MicroClassVideoAuthorModel> responseModel) {
        // Watch history by int page, parsed into MicroClassVideoAuthorModel like the other
        // micro-class video lists.
        String requestBody = ClassRoomRequestEntityBuilder.getMyWatchRecordList_v41(page);
        HttpComponent.post(ClassRoomRequestConst.API_MICRO_CLASS, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        MicroClassVideoAuthorModel microClassVideoAuthorModel = gson.fromJson(body, MicroClassVideoAuthorModel.class);
                        responseModel.onSuccess(microClassVideoAuthorModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    /**
     * 获取微课分类数目
     * @param page
     * @param responseModel
     */
    public static void getListClassType_v31(String page, String pageSize,  final ResponseMoldel<MicroClassListClassTypeModel> responseModel) {
        // Micro-class category counts. page and pageSize are strings here, unlike the int page of
        // the neighbouring micro-class calls.
        String requestBody = ClassRoomRequestEntityBuilder.getListClassType_v31(page,pageSize);
        HttpComponent.post(ClassRoomRequestConst.API_MICRO_CLASS, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        MicroClassListClassTypeModel microClassListClassTypeModel = gson.fromJson(body, MicroClassListClassTypeModel.class);
                        responseModel.onSuccess(microClassListClassTypeModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    /**
     * 获取微课产品线分类数目
     * @param responseModel
     */
    public static void getClassProductLineList_v32( final ResponseMoldel<MicroClassListClassTypeModel> responseModel) {
        // Product-line counts from a no-argument builder, parsed into the same
        // MicroClassListClassTypeModel that getListClassType_v31 returns.
        String requestBody = ClassRoomRequestEntityBuilder.getClassProductLineList_v32();
        HttpComponent.post(ClassRoomRequestConst.API_MICRO_CLASS, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        MicroClassListClassTypeModel microClassListClassTypeModel = gson.fromJson(body, MicroClassListClassTypeModel.class);
                        responseModel.onSuccess(microClassListClassTypeModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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





    /**
     * 获取特色研修列表
     * @param page
     * @param keyword
     * @param sortBy
     * @param responseModel
     */
    public static void getVideoTrainList_v32(int page,String keyword,String sortBy,final ResponseMoldel<MicroClassSpeicalListModel> responseModel) {
        // Featured training list by int page, keyword and sortBy, parsed into
        // MicroClassSpeicalListModel.
        String requestBody = ClassRoomRequestEntityBuilder.getVideoTrainList_v32(page,keyword,sortBy);
        HttpComponent.post(ClassRoomRequestConst.API_MICRO_CLASS, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        MicroClassSpeicalListModel microClassSpeicalListModel = gson.fromJson(body, MicroClassSpeicalListModel.class);
                        responseModel.onSuccess(microClassSpeicalListModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 获取微课研修视频列表
     * @param page
     * @param keyword
     * @param labelId
     * @param responseModel
     */
    public static void getMicroClassVideoListByLabel_v32(int page,String keyword,String labelId,  final ResponseMoldel<MicroClassVideoAuthorModel> responseModel) {
        // Training videos for labelId with page and keyword, parsed into
        // MicroClassVideoAuthorModel.
        String requestBody = ClassRoomRequestEntityBuilder.getMicroClassVideoListByLabel_v32(page,keyword,labelId);
        HttpComponent.post(ClassRoomRequestConst.API_MICRO_CLASS, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        MicroClassVideoAuthorModel microClassVideoAuthorModel = gson.fromJson(body, MicroClassVideoAuthorModel.class);
                        responseModel.onSuccess(microClassVideoAuthorModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 我的微课视频列表
     * @param page
     * @param labelId
     * @param keyWord
     * @param responseModel
     */
    public static void getMyMicroClassVideoList_v32(int page,String labelId,String keyWord, final ResponseMoldel<MicroClassVideoAuthorModel> responseModel) {
        // Micro-class videos by page, labelId and keyWord. The argument order is page, labelId,
        // keyWord, while getMicroClassVideoListByLabel_v32 takes page, keyword, labelId, so
        // switching between the two needs the strings swapped.
        String requestBody = ClassRoomRequestEntityBuilder.getMyMicroClassVideoList_v32(page,labelId,keyWord);
        HttpComponent.post(ClassRoomRequestConst.API_MICRO_CLASS, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        MicroClassVideoAuthorModel microClassVideoAuthorModel = gson.fromJson(body, MicroClassVideoAuthorModel.class);
                        responseModel.onSuccess(microClassVideoAuthorModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    /**
     * 我的微课收藏列表
     * @param page
     * @param keyWord
     * @param responseModel
     */
    public static void getMyFavMicroClassList_v32(int page,String keyWord, final ResponseMoldel<MicroClassVideoAuthorModel> responseModel) {
        // Favourite micro-class list by page and keyWord, parsed into MicroClassVideoAuthorModel.
        String requestBody = ClassRoomRequestEntityBuilder.getMyFavMicroClassList_v32(page,keyWord);
        HttpComponent.post(ClassRoomRequestConst.API_MICRO_CLASS, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        MicroClassVideoAuthorModel microClassVideoAuthorModel = gson.fromJson(body, MicroClassVideoAuthorModel.class);
                        responseModel.onSuccess(microClassVideoAuthorModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    /**
     * 我的微课收藏列表
     * @param page
     * @param keyWord
     * @param responseModel
     */
    public static void getMyFavMicroClassList_two_v32(int page,String keyWord, final ResponseMoldel<MicroClassSpeicalListModel> responseModel) {
        // Sends exactly the request of getMyFavMicroClassList_v32, with the same builder and URL,
        // but reads the reply as MicroClassSpeicalListModel. The caller picks the result model by
        // picking the method.
        String requestBody = ClassRoomRequestEntityBuilder.getMyFavMicroClassList_v32(page,keyWord);
        HttpComponent.post(ClassRoomRequestConst.API_MICRO_CLASS, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        MicroClassSpeicalListModel microClassVideoAuthorModel = gson.fromJson(body, MicroClassSpeicalListModel.class);
                        responseModel.onSuccess(microClassVideoAuthorModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    /**
     * 我的微课购买视频列表
     * @param page
     * @param keyWord
     * @param responseModel
     */
    public static void getMyBuyMicroClassVideoList_v41(int page,String keyWord, final ResponseMoldel<MicroClassSpeicalListModel> responseModel) {
        // Bought micro-class videos by page and keyWord, parsed into MicroClassSpeicalListModel.
        String requestBody = ClassRoomRequestEntityBuilder.getMyBuyMicroClassVideoList_v41(page,keyWord);
        HttpComponent.post(ClassRoomRequestConst.API_MICRO_CLASS, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        MicroClassSpeicalListModel microClassVideoAuthorModel = gson.fromJson(body, MicroClassSpeicalListModel.class);
                        responseModel.onSuccess(microClassVideoAuthorModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    /**
     * 获取产品线数目
     * @param responseModel
     */
    public static void getMyMicroClassVideoNums_v32( final ResponseMoldel<MicroClassNumModel> responseModel) {
        // Product-line counts from a no-argument builder, parsed into MicroClassNumModel.
        String requestBody = ClassRoomRequestEntityBuilder.getMyMicroClassVideoNums_v32();
        HttpComponent.post(ClassRoomRequestConst.API_MICRO_CLASS, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        MicroClassNumModel microClassNumModel = gson.fromJson(body, MicroClassNumModel.class);
                        responseModel.onSuccess(microClassNumModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    /**
     * 获取研修标签
     *
     * @param page
     * @param keyword
     * @param subjectId
     * @param responseModel
     */
    public static void getMicroClassVideoListByTrain_v32(int page, String keyword, String subjectId, final ResponseMoldel<MicroClassVideoAuthorModel> responseModel) {
        // Training videos under subjectId with page and keyword, on the shared micro-class URL,
        // parsed into MicroClassVideoAuthorModel.
        String requestBody = ClassRoomRequestEntityBuilder.getMicroClassVideoListByTrain_v32(page, keyword, subjectId);
        HttpComponent.post(ClassRoomRequestConst.API_MICRO_CLASS, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        MicroClassVideoAuthorModel microClassVideoAuthorModel = gson.fromJson(body, MicroClassVideoAuthorModel.class);
                        responseModel.onSuccess(microClassVideoAuthorModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 获取研修分类
     *
     * @param page
     * @param keyword
     * @param sortBy
     * @param filter
     * @param labelId
     * @param typeId
     * @param responseModel
     */
    public static void getMicroClassVideoListByTrain(int page, String keyword, String sortBy, String filter, String labelId, String typeId, final ResponseMoldel<MicroClassVideoAuthorModel> responseModel) {
        // Training-based video list sent with postRest to BASE_MICRO_CLASS_VIDEO_LISTBY_TRAIN. It
        // takes an int page and five strings: keyword, sortBy, filter, labelId and typeId.
        // getMicroClassVideoListByLecturer takes the same inputs and differs only in builder and
        // URL.
        String requestBody = ClassRoomRequestEntityBuilder.getMicroClassVideoListByTrain(page, keyword, sortBy, filter, labelId, typeId);
        HttpComponent.postRest(ClassRoomRequestConst.BASE_MICRO_CLASS_VIDEO_LISTBY_TRAIN, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        MicroClassVideoAuthorModel microClassVideoAuthorModel = gson.fromJson(body, MicroClassVideoAuthorModel.class);
                        responseModel.onSuccess(microClassVideoAuthorModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 获取上课老师
     *
     * @param page
     * @param keyword
     * @param sortBy
     * @param filter
     * @param labelId
     * @param typeId
     * @param responseModel
     */
    public static void getMicroClassVideoListByLecturer(int page, String keyword, String sortBy, String filter, String labelId, String typeId, final ResponseMoldel<MicroClassVideoAuthorModel> responseModel) {
        // Lecturer-based counterpart of getMicroClassVideoListByTrain. It has the same six inputs
        // and the same model, and is sent with postRest to BASE_MICRO_CLASS_VIDEO_LISTBY_LECTURER.
        String requestBody = ClassRoomRequestEntityBuilder.getMicroClassVideoListByLecturer(page, keyword, sortBy, filter, labelId, typeId);
        HttpComponent.postRest(ClassRoomRequestConst.BASE_MICRO_CLASS_VIDEO_LISTBY_LECTURER, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        MicroClassVideoAuthorModel microClassVideoAuthorModel = gson.fromJson(body, MicroClassVideoAuthorModel.class);
                        responseModel.onSuccess(microClassVideoAuthorModel);
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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


    /**
     * 获取特色研修详情
     * @param id
     * @param responseModel
     */
    public static void getVideoTrain_v32(String id,  final ResponseMoldel<MicroClassSpeicalDetailsHeaderModel> responseModel) {
        // Featured training detail by id, parsed into MicroClassSpeicalDetailsHeaderModel.
        String requestBody = ClassRoomRequestEntityBuilder.getVideoTrain_v32(id);
        HttpComponent.post(ClassRoomRequestConst.API_MICRO_CLASS, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        MicroClassSpeicalDetailsHeaderModel microClassSpeicalDetailsHeaderModel = gson.fromJson(body, MicroClassSpeicalDetailsHeaderModel.class);
                        responseModel.onSuccess(microClassSpeicalDetailsHeaderModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    /**
     * 获取用户上一次展示的方式
     * @param  responseModel
     */
    public static void getUserPortalClassType_v34( final ResponseMoldel<MicroClassHomeBannerModel> responseModel) {
        // Reads the display mode the user last chose. It pairs with saveUserPortalClassType_v34,
        // which stores the mode; both post to API_MICRO_CLASS and parse into
        // MicroClassHomeBannerModel.
        String requestBody = ClassRoomRequestEntityBuilder.getUserPortalClassType_v34();
        HttpComponent.post(ClassRoomRequestConst.API_MICRO_CLASS, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        MicroClassHomeBannerModel microClassHomeBannerModel = gson.fromJson(body, MicroClassHomeBannerModel.class);
                        responseModel.onSuccess(microClassHomeBannerModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    /**
     *  存储用户点击的方式
     * @param   classType
     * @param  responseModel
     */
    public static void saveUserPortalClassType_v34(String classType,final ResponseMoldel<MicroClassHomeBannerModel> responseModel) {
        // Stores classType as the user's display mode. The reply is parsed into the same model
        // that the read call returns.
        String requestBody = ClassRoomRequestEntityBuilder.saveUserPortalClassType_v34(classType);
        HttpComponent.post(ClassRoomRequestConst.API_MICRO_CLASS, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        MicroClassHomeBannerModel microClassHomeBannerModel = gson.fromJson(body, MicroClassHomeBannerModel.class);
                        responseModel.onSuccess(microClassHomeBannerModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 分享上报服务器
     * @param id
     * @param shareType
     * @param userid
     */
    public static void onShare(String id,String shareType,String userid){
        // Reports a share to AnalysisRequestConst.API_BASESHARE, the only URL in this class taken
        // from the analysis constants, and passes the builder a fixed fourth argument of "1". The
        // method takes no callback, and every handler below is empty, so success, status failure,
        // token failure and transport failure are all dropped and the caller learns nothing.
        String requestBody = ClassRoomRequestEntityBuilder.getShareParamData(id,shareType,userid,"1");
        HttpComponent.post(AnalysisRequestConst.API_BASESHARE, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                    }

                    @Override
                    public void onTokenFail() {
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
            }
        });
    }

    /**
     * 获取分享URL
     *
     * @param id
     * @param responseModel
     */
    public static void getPosterThumbnailList_v410(String id,String type, final ResponseMoldel<ShareDetailsModel> responseModel) {
        // Fetches poster thumbnail data for id of type from API_SHARE_URL, parsed into
        // ShareDetailsModel.
        String requestBody = ClassRoomRequestEntityBuilder.getPosterThumbnailList_v410(id,type);
        HttpComponent.post(ClassRoomRequestConst.API_SHARE_URL, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        ShareDetailsModel shareDetailsModel = gson.fromJson(body, ShareDetailsModel.class);
                        responseModel.onSuccess(shareDetailsModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    /**
     * 获取专属二维码
     *
     * @param responseModel
     */
    public static void getPosterQRCode(final ResponseMoldel<ShareDetailsModel> responseModel) {
        // Fetches the QR code with postRest to BASE_PROMOTE_CODE_URL, using a no-argument builder,
        // and parses it into ShareDetailsModel.
        String requestBody = ClassRoomRequestEntityBuilder.getPosterQRCode();
        HttpComponent.postRest(ClassRoomRequestConst.BASE_PROMOTE_CODE_URL, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        ShareDetailsModel shareDetailsModel = gson.fromJson(body, ShareDetailsModel.class);
                        responseModel.onSuccess(shareDetailsModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
    /**
     * 获取海报生成的图片URl
     *
     * @param id
     * @param responseModel
     */
    public static void getPosterUrl_v410(String id, String type, String QrCode, String thumUrl, final ResponseMoldel<ShareDetailsModel> responseModel) {
        // Asks API_SHARE_URL for the generated poster image URL. It sends id, type, the QR code
        // and the thumbnail URL, all as strings, and shares the endpoint and the ShareDetailsModel
        // result with getPosterThumbnailList_v410.
        String requestBody = ClassRoomRequestEntityBuilder.getPosterUrl_v410(id,type,QrCode,thumUrl);
        HttpComponent.post(ClassRoomRequestConst.API_SHARE_URL, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        ShareDetailsModel shareDetailsModel = gson.fromJson(body, ShareDetailsModel.class);
                        responseModel.onSuccess(shareDetailsModel);
                    }
                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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

    /**
     * 获取首页分类目录
     *
     * @param responseModel
     */
    public static void getClassList(final ResponseMoldel<MicroClassHomeBannerModel> responseModel) {
        // Home category directory. It builds the body with
        // CommonRequestEntityBuilder.getClassDisplay and sends it with postRest. It skips
        // ResultParser and parses the whole responseBody, so any reply that reaches this handler
        // counts as success, and neither onFail nor onTokenFail can fire.
        String requestBody = CommonRequestEntityBuilder.getClassDisplay();
        HttpComponent.postRest(ClassRoomRequestConst.BASE_SUBSCRIBE_ARTICLE_CLASS_DISPLAY_ACTION_TEST, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {

                MicroClassHomeBannerModel microClassHomeBannerModel;
                // If gson throws on the reply, the exception does not leave the handler. The model
                // is set to null, the stack trace is printed, and onSuccess still runs with null,
                // so callers must null-check the result.
                try {
                    microClassHomeBannerModel = gson.fromJson(responseBody, MicroClassHomeBannerModel.class);
                } catch (Exception e) {
                    microClassHomeBannerModel = null;
                    e.printStackTrace();
                }
                responseModel.onSuccess(microClassHomeBannerModel);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }
/**
 * 根据分类查询视频
 *
 * @param page
 * @param responseModel
 */
    public static void getClassList_v450(String sortBy, String page, String sortByFilter,String labelId,String typeId,final ResponseMoldel<MicroClassVideoAuthorModel> responseModel) {
        // Videos by category. It passes five strings through
        // CommonRequestEntityBuilder.getClassList_v450 and sends them with postRest. Unlike
        // getClassList, it does use ResultParser, so status and token failures still reach the
        // caller.
        String requestBody = CommonRequestEntityBuilder.getClassList_v450(sortBy,page,sortByFilter,labelId,typeId);
        HttpComponent.postRest(ClassRoomRequestConst.BASE_SUBSCRIBE_ARTICLE_CLASS_LIST_ACTION_TEST, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        MicroClassVideoAuthorModel microClassVideoAuthorModel;
                        // Because fromJson is wrapped, a body gson cannot map gives
                        // onSuccess(null) instead of an exception. For example, a plain-text body
                        // makes gson throw, and the caller then sees a null model.
                        try {
                            microClassVideoAuthorModel = gson.fromJson(body, MicroClassVideoAuthorModel.class);
                        }catch (Exception e){
                            microClassVideoAuthorModel=null;
                            e.printStackTrace();
                        }
                        responseModel.onSuccess(microClassVideoAuthorModel);
                    }
                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
     * 获取我的课堂
     * @param page
     * @param responseModel
     */
    public static void getClassList_v450_home(String sortBy, String page, String sortByFilter,String labelId,String typeId,String status ,final ResponseMoldel<MicroClassVideoAuthorModel> responseModel) {
        // Same as getClassList_v450 with an extra status string. It builds with
        // getClassList_v450_home and sends to the same
        // BASE_SUBSCRIBE_ARTICLE_CLASS_LIST_ACTION_TEST URL, so the builder call is all that
        // separates the two.
        String requestBody = CommonRequestEntityBuilder.getClassList_v450_home(sortBy,page,sortByFilter,labelId,typeId,status);
        HttpComponent.postRest(ClassRoomRequestConst.BASE_SUBSCRIBE_ARTICLE_CLASS_LIST_ACTION_TEST, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {
                        MicroClassVideoAuthorModel microClassVideoAuthorModel;
                        // Same null-on-failure handling as getClassList_v450: a mapping exception
                        // is printed, and null is delivered as success.
                        try {
                            microClassVideoAuthorModel = gson.fromJson(body, MicroClassVideoAuthorModel.class);
                        }catch (Exception e){
                            microClassVideoAuthorModel=null;
                            e.printStackTrace();
                        }
                        responseModel.onSuccess(microClassVideoAuthorModel);
                    }
                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
     * 获取专区全部分类
     *
     * @param responseModel
     */
    public static void getVideoListClassify_v710(String sortBy,String page,String status,final ResponseMoldel<FridgePopWin2Module> responseModel) {
        // Area classifications as FridgePopWin2Module. It uses
        // CommonRequestEntityBuilder.getVideoListClassify_v450, the builder
        // getVideoListClassify_v450 below also uses, but posts with postRest to the FRIDGE URL.
        // fromJson here is not wrapped in try/catch, unlike the ClassifictionModel versions.
        String requestBody = CommonRequestEntityBuilder.getVideoListClassify_v450(sortBy,page,status);
        HttpComponent.postRest(ClassRoomRequestConst.BASE_SUBSCRIBE_ARTICLE_CLASSIFY_LIST_ACTION_TEST_FRIDGE, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {

                        FridgePopWin2Module fridgePopWinMudle = gson.fromJson(body, FridgePopWin2Module.class);
                        responseModel.onSuccess(fridgePopWinMudle);
                    }
                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
     * 获取全部课堂列表
     *
     * @param page
     * @param responseModel
     */
    public static void getVideoListClassifyByLectureTrain(String sortBy, String page, String sortByFilter,String labelId,String typeId,String status,final ResponseMoldel<FridgePopWin2Module> responseModel) {
        // Full classroom list as FridgePopWin2Module from
        // BASE_VIDEO_LIST_CLASSIFY_BY_LECTURE_TRAIN, with the six inputs passed to
        // getVideoListClassify_v710. getVideoListDropDownByLectureTrain builds the same body but
        // sends it to another URL and parses a ClassifictionModel.
        String requestBody = CommonRequestEntityBuilder.getVideoListClassify_v710(sortBy,page,sortByFilter,labelId,typeId,status);
        HttpComponent.postRest(ClassRoomRequestConst.BASE_VIDEO_LIST_CLASSIFY_BY_LECTURE_TRAIN, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {

                        FridgePopWin2Module fridgePopWinMudle = gson.fromJson(body, FridgePopWin2Module.class);
                        responseModel.onSuccess(fridgePopWinMudle);
                    }
                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
     * 获取专区下方选择列表（科目列表）
     *
     * @param responseModel
     */
    public static void getVideoTraniedClassify_710(final ResponseMoldel<FridgePopWin2Module> responseModel) {
        // Subject list for the area as FridgePopWin2Module. It is built by
        // CommonRequestEntityBuilder.getAllVideoType and posted with postRest to the FRIDGE2 URL.
        String requestBody = CommonRequestEntityBuilder.getAllVideoType();
        HttpComponent.postRest(ClassRoomRequestConst.BASE_SUBSCRIBE_ARTICLE_CLASSIFY_LIST_ACTION_TEST_FRIDGE2, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {

                        FridgePopWin2Module fridgePopWinMudle = gson.fromJson(body, FridgePopWin2Module.class);
                        responseModel.onSuccess(fridgePopWinMudle);
                    }
                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
     * 获取专区全部分类
     *
     * @param responseModel
     */
    public static void getVideoListClassify_v450(String sortBy,String page,String status,final ResponseMoldel<ClassifictionModel> responseModel) {
        // ClassifictionModel counterpart of getVideoListClassify_v710. It uses the same builder
        // and inputs, sends to the _712 URL, and turns a parse exception into onSuccess(null).
        String requestBody = CommonRequestEntityBuilder.getVideoListClassify_v450(sortBy,page,status);
        HttpComponent.postRest(ClassRoomRequestConst.BASE_SUBSCRIBE_ARTICLE_CLASSIFY_LIST_ACTION_TEST_712, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {

                        ClassifictionModel classifictionModel;
                        // The caught exception is printed, and null is passed to onSuccess, so an
                        // unmappable body looks like a successful empty result.
                        try
                        { classifictionModel = gson.fromJson(body, ClassifictionModel.class);
                        }catch (Exception e){
                            classifictionModel=null;
                            e.printStackTrace();
                        }
                        responseModel.onSuccess(classifictionModel);
                    }
                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
     * 获取全部课堂列表
     *
     * @param responseModel
     */
    public static void getVideoListDropDownByLectureTrain(String sortBy, String page, String sortByFilter,String labelId,String typeId,String status,final ResponseMoldel<ClassifictionModel> responseModel) {
        // Drop-down form of the full classroom list. It sends the same body as
        // getVideoListClassifyByLectureTrain to BASE_VIDEO_LIST_DROP_DOWNBY_LECTURE_TRAIN and
        // returns a ClassifictionModel, which is null if parsing throws.
        String requestBody = CommonRequestEntityBuilder.getVideoListClassify_v710(sortBy,page,sortByFilter,labelId,typeId,status);
        HttpComponent.postRest(ClassRoomRequestConst.BASE_VIDEO_LIST_DROP_DOWNBY_LECTURE_TRAIN, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {

                        ClassifictionModel fridgePopWinMudle;
                        try
                        { fridgePopWinMudle = gson.fromJson(body, ClassifictionModel.class);
                        }catch (Exception e){
                            fridgePopWinMudle=null;
                            e.printStackTrace();
                        }

                        responseModel.onSuccess(fridgePopWinMudle);
                    }
                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
     * 获取专区下方选择列表（科目列表）
     *
     * @param responseModel
     */
    public static void getVideoTraniedClassify_v450(final ResponseMoldel<ClassifictionModel> responseModel) {
        // Training subject classification, built by
        // ClassRoomRequestEntityBuilder.getVideoTraniedClassify_v450 rather than the common
        // builder and sent with postRest. A parse exception gives onSuccess(null), as in the other
        // ClassifictionModel calls.
        String requestBody = ClassRoomRequestEntityBuilder.getVideoTraniedClassify_v450();
        HttpComponent.postRest(ClassRoomRequestConst.BASE_SUBSCRIBE_ARTICLE_VIDEO_TRANIED_CLASSIFY_ACTION_TEST_FRIDGE, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {

                        ClassifictionModel fridgePopWinMudle;
                        try
                        { fridgePopWinMudle = gson.fromJson(body, ClassifictionModel.class);
                        }catch (Exception e){
                            fridgePopWinMudle=null;
                            e.printStackTrace();
                        }

                        responseModel.onSuccess(fridgePopWinMudle);
                    }
                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
     * 获取特色研修列表
     *
     * @param range
     * @param page
     * @param keyword
     * @param responseModel
     */
    public static void getVideoTraniedgetList_v450(int range, String page, String keyword, String typeId, final ResponseMoldel<MicroClassSpeicalListModel> responseModel) {
        // Featured training list by an int range, a page string, keyword and typeId, sent with
        // postRest. A body gson cannot map is delivered as onSuccess(null).
        String requestBody = ClassRoomRequestEntityBuilder.getVideoTraniedgetList_v450(range, page, keyword, typeId);
        HttpComponent.postRest(ClassRoomRequestConst.BASE_SUBSCRIBE_ARTICLE_VIDEO_TRANIED_LIST_ACTION_TEST, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String body) {

                        MicroClassSpeicalListModel microClassSpeicalListModel;
                        try {
                            microClassSpeicalListModel = gson.fromJson(body, MicroClassSpeicalListModel.class);
                        } catch (Exception e) {
                            microClassSpeicalListModel = null;
                            e.printStackTrace();
                        }
                        responseModel.onSuccess(microClassSpeicalListModel);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int statusCode, String statusMsg) {
                        responseModel.onFailure(statusCode, statusMsg);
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
     * 获取课堂和研修的banner
     *
     * @param type
     * @param responseModel
     */
    public static void getBannerListByBusinessId(String type, final ResponseMoldel<MicroClassDetailsBannerModel> responseModel) {
        // Banners for classroom and training by a type string. Like getClassList, it bypasses
        // ResultParser: the raw responseBody is parsed, a mapping error gives onSuccess(null), and
        // there is no status or token failure path.
        String requestBody = ClassRoomRequestEntityBuilder.getBannerListByBusinessId(type);
        HttpComponent.postRest(ClassRoomRequestConst.BASE_SUBSCRIBE_ARTICLE_BANNER_LIST_ACTION_TEST, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                MicroClassDetailsBannerModel microClassDetailsBannerModel;
                try {
                    microClassDetailsBannerModel = gson.fromJson(responseBody, MicroClassDetailsBannerModel.class);
                } catch (Exception e) {
                    microClassDetailsBannerModel = null;
                    e.printStackTrace();
                }
                responseModel.onSuccess(microClassDetailsBannerModel);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 置顶
     *
     * @param sourseType
     * @param targetType
     * @param targetId
     * @param responseModel
     */
    public static void stickClassification(String sourseType, String targetType, String targetId, final ResponseMoldel<String> responseModel) {
        // Pins a target. sourseType, targetType and targetId go to the builder, and postRest sends
        // the body to API_STICK_CLASSIFICATION.
        String requestBody = ClassRoomRequestEntityBuilder.stickClassification(sourseType, targetType, targetId);
        HttpComponent.postRest(ClassRoomRequestConst.API_STICK_CLASSIFICATION, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                // The response body is passed on unparsed and unchecked, so a status error the
                // server writes inside the body still arrives through onSuccess.
                responseModel.onSuccess(responseBody);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 兴趣分类和科目
     *
     * @param status
     * @param labelid
     * @param userid
     * @param responseModel
     */
    public static void interestClassification(String status, String labelid, String userid, final ResponseMoldel<String> responseModel) {
        // Interest categories and subjects. It reuses the three-string stickClassification
        // builder, putting status, labelid and userid in its three positions, posts to
        // API_INTEREST_CLASSIFICATION, and passes the raw body on.
        String requestBody = ClassRoomRequestEntityBuilder.stickClassification(status, labelid, userid);
        HttpComponent.postRest(ClassRoomRequestConst.API_INTEREST_CLASSIFICATION, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                responseModel.onSuccess(responseBody);
            }
            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 修改兴趣分类
     *
     * @param userid
     * @param labelList     选择的科目id
     * @param responseModel
     */
    public static void editKindClassificationInterest(String userid, List<String> labelList, final ResponseMoldel<String> responseModel) {
        // Saves the chosen subject ids in labelList for userid through the List overload of
        // stickClassification. An empty list is passed to the builder as it is, so what it means
        // is decided there and on the server. The raw body comes back unparsed, with no
        // ResultParser check.
        String requestBody = ClassRoomRequestEntityBuilder.stickClassification(labelList, userid);
        HttpComponent.postRest(ClassRoomRequestConst.API_EDIT_KIND_CLASSIFICATION_INTEREST, requestBody, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                responseModel.onSuccess(responseBody);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }
}
