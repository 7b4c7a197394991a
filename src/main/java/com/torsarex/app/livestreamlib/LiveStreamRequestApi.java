/*
 * Wraps the app's live-stream server calls in static methods. Each method builds a request body
 * with LiveStreamEntityBuilder, posts it through HttpComponent, and turns the reply into a call on
 * the caller's ResponseMoldel. Most methods go through two layers: an HttpResponseHandler reports
 * either the raw reply or a transport error code, and on a reply a ResultParser splits the server
 * envelope into data, a status failure or a token failure, after which gson maps the data to the
 * method's model class. Every transport error is forwarded with strErrorMsg. The three
 * classification-edit methods skip ResultParser and pass the raw reply string through.
 */
package com.torsarex.app.livestreamlib;

import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.component.pop2.FridgePopWin2Module;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.livestreamlib.config.LiveStreamRequestConstants;
import com.torsarex.app.livestreamlib.model.LiveAndSubscribeModel;
import com.torsarex.app.livestreamlib.model.LiveClassLivingModel;
import com.torsarex.app.livestreamlib.model.LiveClassModel;
import com.torsarex.app.livestreamlib.model.LiveCountGroupModel;
import com.torsarex.app.livestreamlib.model.LiveCourseBannerModel;
import com.torsarex.app.livestreamlib.model.LiveCourseListModel;
import com.torsarex.app.livestreamlib.model.SeriesBocastRoomModel;
import com.torsarex.app.livestreamlib.model.SeriesRoomHomeModel;
import com.torsarex.app.livestreamlib.net.LiveStreamEntityBuilder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class declares no fields of its own, so a call keeps nothing between requests. The gson and
 * strErrorMsg names used inside the callbacks are not declared in this class; they resolve through
 * BaseRequestApi or the framework types the anonymous classes extend.
 */
public class LiveStreamRequestApi extends BaseRequestApi {

    /**
     * 获取回放列表
     *
     * @param curWeekDay
     * @param subject
     * @param responseModel
     */
    public static void getPlayBackList(int curWeekDay, String subject, final ResponseMoldel<LiveCourseListModel> responseModel) {
        // The builder turns the weekday and subject into the request body. Nine other methods in
        // this class post to API_LIVE_CLASS_LIST too, so the endpoint does not tell this request
        // apart from the others; only the body built here does.
        String entity = LiveStreamEntityBuilder.getPlayBackList(curWeekDay, subject);
        // The anonymous handler receives either the reply text in onSuccess or an integer code in
        // onFailure. It captures responseModel, which is why that parameter is declared final; a
        // non-final parameter could not be used inside these anonymous classes under older Java
        // rules.
        HttpComponent.post(LiveStreamRequestConstants.API_LIVE_CLASS_LIST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                // The parser is built and then dropped without any method being called on it. Any
                // dispatch to the three overrides below must therefore start from its constructor,
                // using the result passed in.
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // Gson maps the data part of the envelope onto LiveCourseListModel. For
                        // null or empty data Gson returns null, so the caller's onSuccess can
                        // receive null. If the JSON is malformed, fromJson throws, and this method
                        // does not catch it.
                        LiveCourseListModel resultModel = gson.fromJson(data, LiveCourseListModel.class);
                        responseModel.onSuccess(resultModel);
                    }

                    @Override
                    public void onFail(int status, String message) {
                        // A failure reported by the server keeps its own status and message,
                        // unlike a transport failure, which has only a code.
                        responseModel.onFailure(status, message);
                    }

                    @Override
                    public void onTokenFail() {
                        // Token failures go to their own callback, so a caller can treat them
                        // apart from ordinary failures. A token failure never also arrives as
                        // onFailure through this path.
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                // A transport error carries no server text, so the raw error code is paired with
                // the generic strErrorMsg message.
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    /**
     * 获取banner列表
     *
     * @param responseModel
     */
    public static void getBanner(final ResponseMoldel<LiveCourseBannerModel> responseModel) {
        // This builder takes no arguments, so every banner request sends the same body to the
        // shared list endpoint.
        String entity = LiveStreamEntityBuilder.getBanner();
        HttpComponent.post(LiveStreamRequestConstants.API_LIVE_CLASS_LIST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // The same data-to-model step as the playback list, but targeting
                        // LiveCourseBannerModel. A null or empty data string again gives the
                        // caller null.
                        LiveCourseBannerModel resultModel = gson.fromJson(data, LiveCourseBannerModel.class);
                        responseModel.onSuccess(resultModel);
                    }

                    @Override
                    public void onFail(int status, String message) {
                        responseModel.onFailure(status, message);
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
     * 获取直播类型列表
     *
     * @param responseModel
     */
    public static void getPortalLiveType(final ResponseMoldel<LiveClassModel> responseModel) {
        // A fixed body on the shared list endpoint asks for the portal's live types. The reply is
        // read as LiveClassModel.
        String entity = LiveStreamEntityBuilder.getPortalLiveType();
        HttpComponent.post(LiveStreamRequestConstants.API_LIVE_CLASS_LIST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // An uncaught Gson exception here leaves the caller with no callback at
                        // all for this request.
                        LiveClassModel resultModel = gson.fromJson(data, LiveClassModel.class);
                        responseModel.onSuccess(resultModel);
                    }

                    @Override
                    public void onFail(int status, String message) {
                        responseModel.onFailure(status, message);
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
     * 获取正在直播列表
     *
     * @param responseModel
     */
    public static void getLivingList(final ResponseMoldel<LiveClassLivingModel> responseModel) {
        // This call also has no arguments and uses plain post to the shared endpoint. The
        // builder's body is all that separates it from the banner and type requests.
        String entity = LiveStreamEntityBuilder.getLivingList();
        HttpComponent.post(LiveStreamRequestConstants.API_LIVE_CLASS_LIST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // The reply for the currently-live list is read as LiveClassLivingModel.
                        // The other shared-endpoint lists use other model classes.
                        LiveClassLivingModel resultModel = gson.fromJson(data, LiveClassLivingModel.class);
                        responseModel.onSuccess(resultModel);
                    }

                    @Override
                    public void onFail(int status, String message) {
                        responseModel.onFailure(status, message);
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
     * 获取预告列表
     *
     * @param responseModel
     */
    public static void getPrevueList(final ResponseMoldel<LiveCourseListModel> responseModel) {
        // The upcoming-list request reuses LiveCourseListModel, the same reply type as the
        // playback list. A caller can handle both with the same model code.
        String entity = LiveStreamEntityBuilder.getPrevueList();
        HttpComponent.post(LiveStreamRequestConstants.API_LIVE_CLASS_LIST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        LiveCourseListModel resultModel = gson.fromJson(data, LiveCourseListModel.class);
                        responseModel.onSuccess(resultModel);
                    }

                    @Override
                    public void onFail(int status, String message) {
                        responseModel.onFailure(status, message);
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
     * 获取置顶直播课列表
     *
     * @param responseModel
     */
    public static void getTopList(final ResponseMoldel<LiveCourseListModel> responseModel) {
        // Unlike getNewTopList_v540 below, this top list goes through plain post to the shared
        // list endpoint, and its builder takes no arguments.
        String entity = LiveStreamEntityBuilder.getTopList();
        HttpComponent.post(LiveStreamRequestConstants.API_LIVE_CLASS_LIST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        LiveCourseListModel resultModel = gson.fromJson(data, LiveCourseListModel.class);
                        responseModel.onSuccess(resultModel);
                    }

                    @Override
                    public void onFail(int status, String message) {
                        responseModel.onFailure(status, message);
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
     * 获取置顶直播课列表(5.4.0)
     *
     * @param kalelingdudeunxinxi
     * @param responseModel
     */
    public static void getNewTopList_v540(String kalelingdudeunxinxi, final ResponseMoldel<LiveCourseListModel> responseModel) {
        // The single string argument goes into the body through getTopList_v540. The method name
        // says getNewTopList_v540, but the builder method it calls does not have the "New" in its
        // name.
        String entity = LiveStreamEntityBuilder.getTopList_v540(kalelingdudeunxinxi);
        // This call uses postRest and the dedicated API_LIVE_LIST_TOP endpoint, so it does not
        // share an endpoint with getTopList. Both parse the reply into LiveCourseListModel.
        HttpComponent.postRest(LiveStreamRequestConstants.API_LIVE_LIST_TOP, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        LiveCourseListModel resultModel = gson.fromJson(data, LiveCourseListModel.class);
                        responseModel.onSuccess(resultModel);
                    }

                    @Override
                    public void onFail(int status, String message) {
                        responseModel.onFailure(status, message);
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
     * 获取在线个数列表
     *
     * @param classify
     * @param pageIndex
     * @param pageSize
     * @param xuexiaoid
     * @param kalelingdudeunxinxi
     * @param responseModel
     */
    public static void getCountGroupByType(String xuexiaoid, String classify, String pageIndex, String pageSize, String kalelingdudeunxinxi, final ResponseMoldel<LiveCountGroupModel> responseModel) {
        // The arguments reach the builder in the method's own order, with xuexiaoid first, even
        // though the javadoc lists classify first. Callers must follow the signature. Page index
        // and size stay strings and are not checked or converted here.
        String entity = LiveStreamEntityBuilder.getCountGroupByType(xuexiaoid, classify, pageIndex, pageSize, kalelingdudeunxinxi);
        HttpComponent.post(LiveStreamRequestConstants.API_LIVE_CLASS_LIST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // The grouped counts are read as LiveCountGroupModel. The other callbacks
                        // map exactly as in the earlier list calls.
                        LiveCountGroupModel resultModel = gson.fromJson(data, LiveCountGroupModel.class);
                        responseModel.onSuccess(resultModel);
                    }

                    @Override
                    public void onFail(int status, String message) {
                        responseModel.onFailure(status, message);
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
     * 获取直播列表
     *
     * @param classify
     * @param pageIndex
     * @param pageSize
     * @param xuexiaoid
     * @param kalelingdudeunxinxi
     * @param responseModel
     */
    public static void getLiveList(String xuexiaoid, String classify, String pageIndex, String pageSize, String kalelingdudeunxinxi, final ResponseMoldel<LiveCourseListModel> responseModel) {
        // This takes the same five string arguments in the same order as getCountGroupByType and
        // posts them to the same endpoint. Only the builder method and the reply model differ.
        String entity = LiveStreamEntityBuilder.getLiveList(xuexiaoid, classify, pageIndex, pageSize, kalelingdudeunxinxi);
        HttpComponent.post(LiveStreamRequestConstants.API_LIVE_CLASS_LIST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        LiveCourseListModel resultModel = gson.fromJson(data, LiveCourseListModel.class);
                        responseModel.onSuccess(resultModel);
                    }

                    @Override
                    public void onFail(int status, String message) {
                        responseModel.onFailure(status, message);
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
     * 添加或删除订阅
     *
     * @param classify
     * @param id
     * @param cancelSubs
     * @param responseModel
     */

    public static void addOrDeleteSubscription(String classify, String id, String cancelSubs, final ResponseMoldel<LiveCourseListModel> responseModel) {
        // The three strings go to the builder unchanged and are posted to
        // API_LIVE_SUBCRIPTION_BUSINESS, the one call in this class that uses that endpoint.
        String entity = LiveStreamEntityBuilder.addOrDeleteSubscription(classify, id, cancelSubs);
        HttpComponent.post(LiveStreamRequestConstants.API_LIVE_SUBCRIPTION_BUSINESS, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // The subscription reply is parsed into LiveCourseListModel, the same type
                        // the list calls use. Any field missing from this reply is left at its
                        // default by Gson.
                        LiveCourseListModel resultModel = gson.fromJson(data, LiveCourseListModel.class);
                        responseModel.onSuccess(resultModel);

                    }

                    @Override
                    public void onFail(int status, String message) {
                        responseModel.onFailure(status, message);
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
     * Asks the shared list endpoint for a LiveAndSubscribeModel using a body built from no
     * arguments. Success, server failure, token failure and transport failure map to the callback
     * the same way as in the list calls above.
     */
    public static void getLivingCount(final ResponseMoldel<LiveAndSubscribeModel> responseModel) {
        String entity = LiveStreamEntityBuilder.getLivingCount();
        HttpComponent.post(LiveStreamRequestConstants.API_LIVE_CLASS_LIST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // The reply model here is LiveAndSubscribeModel, not a list model. It is
                        // the only place in the class where that type is parsed.
                        LiveAndSubscribeModel resultModel = gson.fromJson(data, LiveAndSubscribeModel.class);
                        responseModel.onSuccess(resultModel);
                    }

                    @Override
                    public void onFail(int status, String message) {
                        responseModel.onFailure(status, message);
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
     * 获取直播系列课列表(4.2.0)
     *
     * @param kalelingdudeunxinxi
     * @param type
     * @param xuexiaoid
     * @param responseModel4_2_0
     */
    public static void getLiveSerialList_v42(String kalelingdudeunxinxi, String type, String xuexiaoid, final ResponseMoldel<SeriesBocastRoomModel> responseModel4_2_0) {
        // The v42 series list is posted with plain post to the shared endpoint. The v42 portal
        // series list below uses postRest and its own endpoint, so the two differ in transport as
        // well as in body.
        String entity = LiveStreamEntityBuilder.getLiveSerialList_v42(kalelingdudeunxinxi, type, xuexiaoid);
        HttpComponent.post(LiveStreamRequestConstants.API_LIVE_CLASS_LIST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // The data is read as SeriesBocastRoomModel. Unlike
                        // liveSerialGetList_v450, which reads the same type, nothing here catches
                        // a Gson exception.
                        SeriesBocastRoomModel resultModel = gson.fromJson(data, SeriesBocastRoomModel.class);
                        responseModel4_2_0.onSuccess(resultModel);
                    }

                    @Override
                    public void onFail(int status, String message) {
                        responseModel4_2_0.onFailure(status, message);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel4_2_0.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel4_2_0.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    /**
     * 获取直播系列课门户列表(4.2.0)
     *
     * @param responseModel4_2_0
     */
    public static void getPortalSerialList_v42(final ResponseMoldel<SeriesRoomHomeModel> responseModel4_2_0) {
        // This builder takes no arguments, so every call sends the same body to
        // API_PORTAL_SERIAL_LIST.
        String entity = LiveStreamEntityBuilder.getPortalSerialList_v42();
        HttpComponent.postRest(LiveStreamRequestConstants.API_PORTAL_SERIAL_LIST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // The portal series data maps onto SeriesRoomHomeModel. It goes to the
                        // callback stored in responseModel4_2_0, the only callback this method
                        // holds.
                        SeriesRoomHomeModel resultModel = gson.fromJson(data, SeriesRoomHomeModel.class);
                        responseModel4_2_0.onSuccess(resultModel);
                    }

                    @Override
                    public void onFail(int status, String message) {
                        responseModel4_2_0.onFailure(status, message);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel4_2_0.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel4_2_0.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    /**
     * 回放列表
     *
     * @param type
     * @param currentPage
     * @param pageSize
     * @param xuexiaoid
     * @param cinemabackTime
     * @param kalelingdudeunxinxi
     * @param keyWord
     * @param responseModel
     */
    public static void getList(int type, String currentPage, String pageSize, String xuexiaoid, String cinemabackTime, String kalelingdudeunxinxi, String keyWord, final ResponseMoldel<LiveCourseListModel> responseModel) {
        // type is the only int argument. The other six strings, ending with keyWord, pass to the
        // builder in signature order. The call uses postRest and the API_LIVE_LIST_ALL endpoint,
        // unlike getPlayBackList, which uses the shared list endpoint.
        String entity = LiveStreamEntityBuilder.getList(type, currentPage, pageSize, xuexiaoid, cinemabackTime, kalelingdudeunxinxi, keyWord);
        HttpComponent.postRest(LiveStreamRequestConstants.API_LIVE_LIST_ALL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // The reply is read as LiveCourseListModel, so a caller can reuse the same
                        // handling it has for the older playback and upcoming lists.
                        LiveCourseListModel resultModel = gson.fromJson(data, LiveCourseListModel.class);
                        responseModel.onSuccess(resultModel);
                    }

                    @Override
                    public void onFail(int status, String message) {
                        responseModel.onFailure(status, message);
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
     * 加载回放数量
     *
     * @param responseModel
     */
    public static void loadPalybackData(final ResponseMoldel<String> responseModel) {
        // The body comes from getLiveListSerialClassify_v450, the same no-argument builder the
        // video classification calls use. Here it is posted to the count endpoint
        // API_ALL_COUNT_LIVEBACK.
        String entity = LiveStreamEntityBuilder.getLiveListSerialClassify_v450();
        HttpComponent.postRest(LiveStreamRequestConstants.API_ALL_COUNT_LIVEBACK, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            // The data is read with org.json instead of Gson, because only one
                            // field is needed.
                            JSONObject jsonObject = new JSONObject(data);
                            // Only "count" is read, and it is handed to the caller as a string;
                            // other fields in the object are ignored. For example, data
                            // {"count":"12"} gives onSuccess("12").
                            String count = jsonObject.getString("count");
                            responseModel.onSuccess(count);
                        } catch (JSONException e) {
                            // If "count" is missing, or the data is not a JSON object, org.json
                            // throws JSONException. That path is reported through onFailure.
                            responseModel.onFailure(-1, strErrorMsg);
                        }
                    }

                    @Override
                    public void onFail(int status, String message) {
                        responseModel.onFailure(status, message);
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
     * 回放课分类接口(4.5.0)
     *
     * @param type
     * @param classify
     * @param xuexiaoid
     * @param cinemabackTime
     * @param kalelingdudeunxinxi
     * @param responseModel
     */
    public static void getLiveListClassify_v450(String type, String classify, String xuexiaoid, String cinemabackTime, String kalelingdudeunxinxi, final ResponseMoldel<ClassifictionModel> responseModel) {
        // This builds the same body as getLiveListClassify_V712 from the same five strings. It
        // posts to API_LIVE_LIST_CLASSIFY_ALL_712 and reads ClassifictionModel, while that method
        // posts elsewhere and reads FridgePopWin2Module.
        String entity = LiveStreamEntityBuilder.getLiveListClassify_v450(type, classify, xuexiaoid, cinemabackTime, kalelingdudeunxinxi);
        HttpComponent.postRest(LiveStreamRequestConstants.API_LIVE_LIST_CLASSIFY_ALL_712, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // resultModel starts as null and stays null if fromJson throws. The
                        // exception is only printed, and onSuccess still runs, so this callback
                        // must accept a null model even though the server reported success.
                        ClassifictionModel resultModel=null;
                        try {
                          resultModel = gson.fromJson(data, ClassifictionModel.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The caller gets onSuccess both when parsing works and when it throws.
                        // The series classification methods below report a parse exception through
                        // onFailure instead.
                        responseModel.onSuccess(resultModel);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int status, String message) {
                        responseModel.onFailure(status, message);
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
     * 点击置顶
     *
     * @param type
     * @param createtime
     * @param sortDtoList
     * @param responseModel
     */
    public static void stickClassification(String type, String createtime, String sortDtoList, final ResponseMoldel<String> responseModel) {
        // The three strings are passed to the builder unchanged. No type, time or list format is
        // checked here.
        String entity = LiveStreamEntityBuilder.stickClassification(type, createtime, sortDtoList);
        HttpComponent.postRest(LiveStreamRequestConstants.API_STICK_CLASSIFICATION,entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                    // The reply skips ResultParser and reaches the caller as raw text. A status
                    // failure or token failure inside the envelope therefore arrives through
                    // onSuccess, and the caller must parse it. This method never calls
                    // onTokenFail.
                    responseModel.onSuccess(result);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * 点击识趣屏蔽
     *
     * @param type
     * @param createtime
     * @param sortDtoList
     * @param responseModel
     */
    public static void interestClassification(String type, String createtime, String sortDtoList, final ResponseMoldel<String> responseModel) {
        // This builds its body with the same stickClassification builder and the same three values
        // as stickClassification. Only the endpoint, API_INTEREST_CLASSIFICATION, differs.
        String entity = LiveStreamEntityBuilder.stickClassification(type, createtime, sortDtoList);
        HttpComponent.postRest(LiveStreamRequestConstants.API_INTEREST_CLASSIFICATION, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                // As with stickClassification, the raw reply text is handed over unparsed, and
                // only transport errors reach onFailure.
                responseModel.onSuccess(result);
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * 点击编辑
     *
     * @param kind
     * @param sortDtoList
     * @param responseModel
     */
    public static void editKindClassificationInterest(String kind, List<String> sortDtoList, final ResponseMoldel<String> responseModel) {
        // This calls the list-and-kind overload of the builder. The list goes first there,
        // although this method takes kind first; swapping them would not compile, because the
        // types differ.
        String entity = LiveStreamEntityBuilder.stickClassification(sortDtoList, kind);
        HttpComponent.postRest(LiveStreamRequestConstants.API_EDIT_KIND_CLASSIFICATION_INTEREST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                // The raw reply goes straight to the caller. An empty list is passed on to the
                // builder unchanged.
                responseModel.onSuccess(result);

            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    /**
     * 直播课分类接口_v7.1.2
     *
     * @param type
     * @param classify
     * @param xuexiaoid
     * @param cinemabackTime
     * @param kalelingdudeunxinxi
     * @param responseModel
     */
    public static void getLiveListClassify_V712(String type, String classify, String xuexiaoid, String cinemabackTime, String kalelingdudeunxinxi, final ResponseMoldel<FridgePopWin2Module> responseModel) {
        // Despite the v712 name, the body comes from the v450 classification builder. The request
        // goes to API_LIVE_LIST_CLASSIFY, and the reply is read as FridgePopWin2Module.
        String entity = LiveStreamEntityBuilder.getLiveListClassify_v450(type, classify, xuexiaoid, cinemabackTime, kalelingdudeunxinxi);
        HttpComponent.postRest(LiveStreamRequestConstants.API_LIVE_LIST_CLASSIFY, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // fromJson has no try/catch here. A malformed payload throws out of this
                        // override instead of reaching onSuccess or onFailure.
                        FridgePopWin2Module resultModel = gson.fromJson(data, FridgePopWin2Module.class);
                        responseModel.onSuccess(resultModel);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int status, String message) {
                        responseModel.onFailure(status, message);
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
     * 视频列表(v7.1.2)
     *
     * @param responseModel
     */
    public static void getVideoListClassify_V712(final ResponseMoldel<FridgePopWin2Module> responseModel) {
        // The same no-argument serial-classify body is posted to API_LIVE_LIST_CLASSIFY_V712. The
        // reply type is the same FridgePopWin2Module used by getLiveListClassify_V712.
        String entity = LiveStreamEntityBuilder.getLiveListSerialClassify_v450();
        HttpComponent.postRest(LiveStreamRequestConstants.API_LIVE_LIST_CLASSIFY_V712, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // As in getLiveListClassify_V712, a Gson exception is not caught here. If
                        // the payload is not valid JSON, no callback is made.
                        FridgePopWin2Module resultModel = gson.fromJson(data, FridgePopWin2Module.class);
                        responseModel.onSuccess(resultModel);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int status, String message) {
                        responseModel.onFailure(status, message);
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
     * 直播系列课列表(4.5.0)
     *
     * @param currentPage
     * @param pageSize
     * @param xuexiaoid
     * @param cinemabackTime
     * @param kalelingdudeunxinxi
     * @param responseModel
     */
    public static void liveSerialGetList_v450(int currentPage, String pageSize, String xuexiaoid, String cinemabackTime, String kalelingdudeunxinxi, final ResponseMoldel<SeriesBocastRoomModel> responseModel) {
        // currentPage is an int while pageSize stays a string. Both pass to the builder unchanged,
        // along with the three string filters, and the call goes to API_LIVE_LIST_SERIAL_ALL.
        String entity = LiveStreamEntityBuilder.liveSerialGetList_v450(currentPage, pageSize, xuexiaoid, cinemabackTime, kalelingdudeunxinxi);
        HttpComponent.postRest(LiveStreamRequestConstants.API_LIVE_LIST_SERIAL_ALL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // A parse failure is logged and reported through onFailure.
                        SeriesBocastRoomModel resultModel=null;
                        try {
                            // For example, data that is not valid JSON makes fromJson throw. The
                            // catch prints the stack trace and reports onFailure with code -1, and
                            // the return stops onSuccess from also running. Empty data does not
                            // throw and gives onSuccess(null).
                            resultModel = gson.fromJson(data, SeriesBocastRoomModel.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // -1 is the code this class uses for a reply that arrived but could
                            // not be read. It goes with the generic strErrorMsg.
                            responseModel.onFailure(-1, strErrorMsg);
                            return;
                        }
                        responseModel.onSuccess(resultModel);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int status, String message) {
                        responseModel.onFailure(status, message);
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
     * 获取系列课分类列表
     *
     * @param responseModel
     */
    public static void getVideoListClassify_v450(final ResponseMoldel<ClassifictionModel> responseModel) {
        // The serial-classify body is posted to API_LIVE_LIST_SERIAL_CLASSIFY_ALL_712, and the
        // reply is read as ClassifictionModel.
        String entity = LiveStreamEntityBuilder.getLiveListSerialClassify_v450();
        HttpComponent.postRest(LiveStreamRequestConstants.API_LIVE_LIST_SERIAL_CLASSIFY_ALL_712, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // A parse failure is logged and reported through onFailure.
                        ClassifictionModel resultModel=null;
                        try {
                            resultModel = gson.fromJson(data, ClassifictionModel.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Reporting the failure and then returning means the caller gets
                            // exactly one callback for an unreadable payload. Without the return,
                            // onSuccess(null) would follow the failure.
                            responseModel.onFailure(-1, strErrorMsg);
                            return;
                        }

                        responseModel.onSuccess(resultModel);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int status, String message) {
                        responseModel.onFailure(status, message);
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
     * 获取系列课分类列表
     *
     * @param responseModel
     */
    public static void getVideoListClassify_v710(final ResponseMoldel<ClassifictionModel> responseModel) {
        // Uses the same body and endpoint as getVideoListClassify_v450, with the same
        // parse-failure handling. Both methods hand back the same result for the same
        // server reply.
        String entity = LiveStreamEntityBuilder.getLiveListSerialClassify_v450();
        // The endpoint and body match getVideoListClassify_v450, so a change to either must be
        // made in both methods to keep them in step.
        HttpComponent.postRest(LiveStreamRequestConstants.API_LIVE_LIST_SERIAL_CLASSIFY_ALL_712, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        ClassifictionModel resultModel=null;
                        try {
                            // Parsing into ClassifictionModel works as in
                            // getVideoListClassify_v450. Null or empty data gives a null model
                            // through onSuccess, not a failure.
                            resultModel = gson.fromJson(data, ClassifictionModel.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A Gson exception becomes onFailure(-1, strErrorMsg), and the return
                            // keeps onSuccess from running after it.
                            responseModel.onFailure(-1, strErrorMsg);
                            return;
                        }

                        responseModel.onSuccess(resultModel);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int status, String message) {
                        responseModel.onFailure(status, message);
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
