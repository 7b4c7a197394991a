/*
 * Wraps each square-feed server call. A SquareRequestEntityBuilder method encodes the arguments
 * into a request body, and HttpComponent.post sends it to a SquareRequestConst endpoint. A
 * ResultParser then splits the reply into success data, a business failure or a token failure.
 * Success data is either deserialised by gson into the model type each method names or passed on
 * as a raw String, and it is delivered to the caller's ResponseMoldel. Transport failures reach
 * the same onFailure callback with the HTTP status and strErrorMsg. Every method except
 * uploadImage returns void and reports only through callbacks.
 */
package com.torsarex.app.squarelib;

import com.google.gson.Gson;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.UploadFile;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.frameworklib.net.data.ResultStatus;
import com.torsarex.app.squarelib.config.SquareRequestConst;
import com.torsarex.app.squarelib.model.DynamicListModel;
import com.torsarex.app.squarelib.model.FollowDynamicListModel;
import com.torsarex.app.squarelib.model.ListImageModel;
import com.torsarex.app.squarelib.model.ListSquareHotLabelModel;
import com.torsarex.app.squarelib.model.SquareHotLabelModel;
import com.torsarex.app.squarelib.model.SquareProvinceModelList;
import com.torsarex.app.squarelib.model.SquareTabListModel;
import com.torsarex.app.squarelib.model.SquareTopicListModel;
import com.torsarex.app.squarelib.model.SquareTopicUserListModel;
import com.torsarex.app.squarelib.model.TopicDetailModel;
import com.torsarex.app.squarelib.model.TopicHottestCommentModel;
import com.torsarex.app.squarelib.model.TopicLabelDetailModel;
import com.torsarex.app.squarelib.model.TopicNewestCommentModel;
import com.torsarex.app.squarelib.model.TopicPublishModel;
import com.torsarex.app.squarelib.net.SquareRequestEntityBuilder;

import java.io.File;

import org.json.JSONObject;

/**
 * 动态接口请求类
 */
public class SquareRequestApi extends BaseRequestApi {
    //热门动态
    public static void getSquareTopicList(String labelID, int page, int pagesize, String cityName, String longitude, String latitude, int sort, final ResponseMoldel<SquareTopicListModel> responseModel) {
        // Arguments reach the builder in the order given. Here cityName comes before longitude and
        // latitude, while getSquareAppNearPageList takes lon, lat, city. Keep each call site
        // matched to its own order.
        String bizData = SquareRequestEntityBuilder.generateSquareTopicList(labelID, page, pagesize, cityName, longitude, latitude, sort);
        // API_SQUARE_TOPIC is also the endpoint for getSquareAppNearPageList. The two requests
        // therefore differ only in the body their builder methods produce.
        HttpComponent.post(SquareRequestConst.API_SQUARE_TOPIC, bizData, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                // The parser instance is never stored. Its three overrides are the only route by
                // which this reply reaches responseModel, and each override calls exactly one
                // responseModel method.
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String data) {
                        // Deserialises the data part with the gson field from the base class, so
                        // the field names in SquareTopicListModel must match the server's JSON
                        // keys.
                        SquareTopicListModel model = gson.fromJson(data, SquareTopicListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Business-level failure: code and msg come from the parsed reply, not
                        // from the HTTP layer.
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        // A token failure has its own callback, so callers can handle it apart
                        // from ordinary failures.
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                // A transport failure reuses onFailure with the HTTP status code and the shared
                // strErrorMsg text. As a result, HTTP codes and server business codes arrive
                // through the same callback, and the signature alone cannot tell them apart.
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    public static void getSquareAppNearPageList(int page, int pagesize, String lon, String lat, String city, int sort, String labelId, final ResponseMoldel<SquareTopicListModel> responseModel) {
        // Forwards page, pagesize, lon, lat, city, sort and labelId in that order. It posts to the
        // same endpoint as getSquareTopicList.
        String bizData = SquareRequestEntityBuilder.generateSquareAppNearPageList(page, pagesize, lon, lat, city, sort, labelId);
        HttpComponent.post(SquareRequestConst.API_SQUARE_TOPIC, bizData, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String data) {
                        // Uses the same parsing and model as the hot-topic list, so any change to
                        // SquareTopicListModel affects both feeds.
                        SquareTopicListModel model = gson.fromJson(data, SquareTopicListModel.class);
                        responseModel.onSuccess(model);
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
                // Same transport-failure mapping as above: HTTP status plus strErrorMsg.
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    public static void getSquareHotLabelData(final ResponseMoldel<ListSquareHotLabelModel> responseModel) {

        // Takes no arguments, so the whole request body comes from the builder.
        String bizData = SquareRequestEntityBuilder.generateSquareHotLabelData();

        // API_SQUARE_LABELBASEDATA also serves getTopicLabelDetail and addTopicUserLabelData. Only
        // the built body tells these three requests apart.
        HttpComponent.post(SquareRequestConst.API_SQUARE_LABELBASEDATA, bizData, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String data) {
                        // The reply is read as the list type ListSquareHotLabelModel.
                        // addTopicUserLabelData reads a single SquareHotLabelModel from the same
                        // endpoint.
                        ListSquareHotLabelModel model = gson.fromJson(data, ListSquareHotLabelModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The server's own code and message are passed through unchanged.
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

    /**
     * 上传素材图片
     *
     * @param filePath 图片路径
     */
    public static ListImageModel uploadImage(String filePath) {
        // Runs synchronously: the response string comes straight back from UploadFile.uploadFile,
        // so the caller waits until the upload finishes.
        File file = new File(filePath);
        String responseResult = UploadFile.uploadFile(SquareRequestConst.API_SQUARE_UPLOAD_IMAGE, file);

        // A null response skips all parsing and ends in the final return null.
        if (responseResult != null) {
            try {
                // The reply is expected to be a JSON object holding a status object and a result
                // value. getString fails if either key is absent.
                JSONObject jsStu = new JSONObject(responseResult);
                // status is extracted as a string and parsed by a fresh Gson into ResultStatus,
                // while the result below uses the shared gson field.
                ResultStatus resultStatus = new Gson().fromJson(jsStu.getString("status"), ResultStatus.class);
                // Only code 200 produces a model. For example, a reply whose status code is 500
                // falls through to return null, just like a null response. A caller therefore gets
                // null for every failure and cannot tell which kind occurred.
                if (resultStatus.getCode() == 200) {
                    String result = jsStu.getString("result");
                    // result is deserialised into ListImageModel and returned directly from inside
                    // the try block.
                    return gson.fromJson(result, ListImageModel.class);
                }
            } catch (Exception e) {
                // Any exception, such as a missing key or malformed JSON, is printed and
                // swallowed, and control reaches the final return null.
                e.printStackTrace();
            }
        }
        return null;
    }

    // 发布动态
    public static void submitSquareTopicData(TopicPublishModel data, final ResponseMoldel<String> responseModel) {
        // The whole TopicPublishModel is handed to the builder. Publishing shares
        // API_SQUARE_DYNAMIC_BASE_DATA with the detail, follow-list and publisher-list reads,
        // which differ only by body.
        String bizData = SquareRequestEntityBuilder.generateSquareTopicData(data);
        HttpComponent.post(SquareRequestConst.API_SQUARE_DYNAMIC_BASE_DATA, bizData, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String data) {
                        // The data string is passed through unparsed, so this
                        // ResponseMoldel<String> receives the raw server payload.
                        responseModel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Business failure: the server's code and msg.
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
                // Transport failure: HTTP status plus the shared strErrorMsg.
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });

    }

    // 添加或删除点赞
    public static void addOrDeleteDianzan(String dynamicId, int Type, int Status, final ResponseMoldel<BaseModel> responseModel) {
        // dynamicId, Type and Status are forwarded as-is to the builder. This method does not
        // check or interpret their values.
        String bizData = SquareRequestEntityBuilder.generateaddOrDeleteDianzan(dynamicId, Type, Status);
        // API_SQUARE_ADDORDElETEDIANZAN is used by no other method here, so both adding and
        // removing go to this one endpoint.
        HttpComponent.post(SquareRequestConst.API_SQUARE_ADDORDElETEDIANZAN, bizData, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String data) {
                        // The reply is parsed only into BaseModel, the same type deleteDynamic
                        // returns.
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        // A token failure is routed separately from ordinary failures, as in every
                        // request here.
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

    // 动态查询标签列表
    public static void getDynamicLabelList(String ids, String labelId, final ResponseMoldel<SquareTabListModel> responseModel) {
        // ids and labelId are both forwarded unchanged. Any joining of several ids into one string
        // is left to the caller.
        String bizData = SquareRequestEntityBuilder.generateDynamicLabelList(ids, labelId);
        // API_DYNAMIC_LABE_HOT is used only by this method.
        HttpComponent.post(SquareRequestConst.API_DYNAMIC_LABE_HOT, bizData, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String data) {
                        // The reply is read as SquareTabListModel, so its fields must match the
                        // keys the server returns for this request.
                        SquareTabListModel model = gson.fromJson(data, SquareTabListModel.class);
                        responseModel.onSuccess(model);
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

    // 根据动态id查询动态基本信息
    public static void getTopicDetailModelInfor(String topicID, final ResponseMoldel<TopicDetailModel> responseModel) {
        // Fetches one dynamic by id from API_SQUARE_DYNAMIC_BASE_DATA, the endpoint that also
        // receives publish and list requests.
        String bizData = SquareRequestEntityBuilder.generateGetTopicDetailModelInforData(topicID);
        HttpComponent.post(SquareRequestConst.API_SQUARE_DYNAMIC_BASE_DATA, bizData, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String data) {
                        // The data part is deserialised into TopicDetailModel.
                        TopicDetailModel model = gson.fromJson(data, TopicDetailModel.class);
                        responseModel.onSuccess(model);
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
                // Transport failure: HTTP status with strErrorMsg rather than a server message.
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });

    }

    // 根据动态id查询最热评论
    public static void getTopicHottestComments(String topicID, final ResponseMoldel<TopicHottestCommentModel> responseModel) {
        // Hottest comments take only the topic id and no paging arguments, unlike
        // getTopicNewestComments.
        String bizData = SquareRequestEntityBuilder.generateTopicHottestCommentsData(topicID);
        // API_SQUARE_DYNAMIC_COMMENT_BASE_DATA is shared with newest comments and addTopicComment,
        // which differ only in the built body.
        HttpComponent.post(SquareRequestConst.API_SQUARE_DYNAMIC_COMMENT_BASE_DATA, bizData, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String data) {
                        // The data part is deserialised into TopicHottestCommentModel.
                        TopicHottestCommentModel model = gson.fromJson(data, TopicHottestCommentModel.class);
                        responseModel.onSuccess(model);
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

    // 根据动态id查询最新评论
    public static void getTopicNewestComments(String topicID, int size, int page, final ResponseMoldel<TopicNewestCommentModel> responseModel) {
        // Here size comes before page, while the list requests take page before pagesize. Passing
        // them in list order would request a page of the wrong size and number, for example page
        // 20 of size 1 instead of page 1 of size 20.
        String bizData = SquareRequestEntityBuilder.generateTopicNewestCommentsData(topicID, size, page);
        HttpComponent.post(SquareRequestConst.API_SQUARE_DYNAMIC_COMMENT_BASE_DATA, bizData, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String data) {
                        // The data part is deserialised into TopicNewestCommentModel, a different
                        // type from the hottest-comment reply although the endpoint is the same.
                        TopicNewestCommentModel model = gson.fromJson(data, TopicNewestCommentModel.class);
                        responseModel.onSuccess(model);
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

    // 删除动态
    public static void deleteDynamic(String topicID, final ResponseMoldel<BaseModel> responseModel) {
        // Deleting a dynamic posts to API_SQUARE_DELETE_COMMENT, an endpoint no other method uses.
        String bizData = SquareRequestEntityBuilder.generateDeleteDynamic(topicID);
        HttpComponent.post(SquareRequestConst.API_SQUARE_DELETE_COMMENT, bizData, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String data) {
                        // The reply is read only as BaseModel, like the like and unlike request.
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        // Token failure is forwarded to its own callback.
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

    // 添加评论
    public static void addTopicComment(String topicID, String content, final ResponseMoldel<String> responseModel) {
        // topicID and content go straight to the builder. This method makes no length or empty
        // check.
        String bizData = SquareRequestEntityBuilder.generateAddTopicCommentData(topicID, content);
        HttpComponent.post(SquareRequestConst.API_SQUARE_DYNAMIC_COMMENT_BASE_DATA, bizData, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String data) {
                        // As with submitSquareTopicData, the raw data string goes to the caller
                        // unparsed.
                        responseModel.onSuccess(data);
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
                // Transport failure: HTTP status plus strErrorMsg.
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });

    }

    // 关注动态列表
    public static void getFollowDynamicPageList(int page, int pagesize, final ResponseMoldel<FollowDynamicListModel> responseModel) {
        // page and pagesize are forwarded in that order. The request shares
        // API_SQUARE_DYNAMIC_BASE_DATA with the detail and publish calls.
        String bizData = SquareRequestEntityBuilder.generateGetFollowDynamicPageList(page, pagesize);
        HttpComponent.post(SquareRequestConst.API_SQUARE_DYNAMIC_BASE_DATA, bizData, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String data) {
                        // The data part is deserialised into FollowDynamicListModel.
                        FollowDynamicListModel model = gson.fromJson(data, FollowDynamicListModel.class);
                        responseModel.onSuccess(model);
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

    // 关注动态列表V2
    public static void getFollowDynamicV2PageList(int page, int pagesize, String userId, int firstLoginFlag, final ResponseMoldel<FollowDynamicListModel> responseModel) {
        // V2 adds userId and firstLoginFlag to the request body. Its reply is read into the same
        // FollowDynamicListModel as the first version, so both must keep one JSON shape.
        String bizData = SquareRequestEntityBuilder.generateGetFollowDynamicV2PageList(page, pagesize, userId, firstLoginFlag);
        HttpComponent.post(SquareRequestConst.API_SQUARE_DYNAMIC_BASE_DATA, bizData, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String data) {
                        // The reply is parsed exactly as in getFollowDynamicPageList.
                        FollowDynamicListModel model = gson.fromJson(data, FollowDynamicListModel.class);
                        responseModel.onSuccess(model);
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

    // 动态发布者列表
    public static void getDynamicUserList(String userid, int page, int pagesize, final ResponseMoldel<DynamicListModel> responseModel) {
        // userid comes first, then page and pagesize, and all are forwarded in that order to the
        // same base-data endpoint.
        String bizData = SquareRequestEntityBuilder.generateGetDynamicUserList(userid, page, pagesize);
        HttpComponent.post(SquareRequestConst.API_SQUARE_DYNAMIC_BASE_DATA, bizData, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String data) {
                        // The reply is read as DynamicListModel, unlike the follow lists, which
                        // use FollowDynamicListModel.
                        DynamicListModel model = gson.fromJson(data, DynamicListModel.class);
                        responseModel.onSuccess(model);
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

    // 关注用户推荐列表
    public static void getRecommendFollowUserList(String lon, String lat, String city, final ResponseMoldel<SquareTopicUserListModel> responseModel) {
        // lon, lat and city are forwarded in that order, the same order getSquareAppNearPageList
        // uses.
        String bizData = SquareRequestEntityBuilder.generateGetFollowUserList(lon, lat, city);
        // API_SQUARE_DYNAMIC_USER_DATA is shared with getMedicalMapList.
        HttpComponent.post(SquareRequestConst.API_SQUARE_DYNAMIC_USER_DATA, bizData, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String data) {
                        // The data part is deserialised into SquareTopicUserListModel.
                        SquareTopicUserListModel model = gson.fromJson(data, SquareTopicUserListModel.class);
                        responseModel.onSuccess(model);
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

    //根据标签ID查询标签信息
    public static void getTopicLabelDetail(String topicId, final ResponseMoldel<TopicLabelDetailModel> responseModel) {
        // topicId is passed unchanged to generateGetLabelDetail, and the request goes to the label
        // endpoint shared with the hot-label requests.
        String bizData = SquareRequestEntityBuilder.generateGetLabelDetail(topicId);

        HttpComponent.post(SquareRequestConst.API_SQUARE_LABELBASEDATA, bizData, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String data) {
                        // The data part is deserialised into TopicLabelDetailModel.
                        TopicLabelDetailModel model = gson.fromJson(data, TopicLabelDetailModel.class);
                        responseModel.onSuccess(model);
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

    /* 添加热门标签用户与标签的关联关系*/
    public static void addTopicUserLabelData(String ids, final ResponseMoldel<SquareHotLabelModel> responseModel) {
        // ids is forwarded as one string. Any separator between several ids has to match what the
        // builder and server expect.
        String bizData = SquareRequestEntityBuilder.generateAddUserLabelBaseData(ids);
        HttpComponent.post(SquareRequestConst.API_SQUARE_LABELBASEDATA, bizData, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String data) {
                        // Although this request writes a link rather than reading a list, the
                        // reply is still parsed into a SquareHotLabelModel for the caller.
                        SquareHotLabelModel model = gson.fromJson(data, SquareHotLabelModel.class);
                        responseModel.onSuccess(model);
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

    /**
     * 查询全国各省市medical_image数量汇总
     */
    public static void getMedicalMapList(final ResponseMoldel<SquareProvinceModelList> responseModel) {
        // Takes no arguments, so the body comes entirely from the builder. It posts to the
        // user-data endpoint shared with getRecommendFollowUserList.
        String bizData = SquareRequestEntityBuilder.generateGetMedicalMapList();
        HttpComponent.post(SquareRequestConst.API_SQUARE_DYNAMIC_USER_DATA, bizData, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String data) {
                        // The data part is deserialised into SquareProvinceModelList.
                        SquareProvinceModelList model = gson.fromJson(data, SquareProvinceModelList.class);
                        responseModel.onSuccess(model);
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
                // Transport failure: HTTP status plus strErrorMsg, the same mapping used by every
                // asynchronous request in this class.
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }
}
