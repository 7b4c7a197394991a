/*
 * Wraps each backend call the app makes in a static method with one shape: build the request body
 * with RequestEntityBuilder, send it to a RequestConst endpoint through HttpComponent, then turn
 * the reply into a typed model and hand it to the caller's ResponseMoldel callback. Most methods
 * route the reply body through a ResultParser, whose three overrides map onto the callback's
 * success, failure and token-failure paths. A transport failure instead reports the HTTP status
 * together with the shared strErrorMsg text. The last few methods use postRest and skip
 * ResultParser, parsing the raw body directly, so they never signal a token failure. The class
 * declares no fields, and each method touches only its own callback.
 */
package com.torsarex.app;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.torsarex.app.commonlib.model.CommonBannerModel;
import com.torsarex.app.config.RequestConst;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.livestreamlib.model.LiveAndSubscribeModel;
import com.torsarex.app.model.AbordLabelListModel;
import com.torsarex.app.model.BugLogModel;
import com.torsarex.app.model.CacheManagerModel;
import com.torsarex.app.model.CommentRecordModel;
import com.torsarex.app.model.GoldInfoModel;
import com.torsarex.app.model.HomeMoneyModel;
import com.torsarex.app.model.InterestedClassifyListModel;
import com.torsarex.app.model.IsDingYueModel;
import com.torsarex.app.model.ListArticleModel;
import com.torsarex.app.model.ListBannerModel;
import com.torsarex.app.model.ListDiscoverHomeChannelModel;
import com.torsarex.app.model.ListHomeBtnModel;
import com.torsarex.app.model.ListHomeChannelModel;
import com.torsarex.app.model.ListHomeHotLabelModel;
import com.torsarex.app.model.ListHomeModel;
import com.torsarex.app.model.ListSignRecordModel;
import com.torsarex.app.model.NationReportByIdModel;
import com.torsarex.app.model.NumByLabelModel;
import com.torsarex.app.model.RecommendLabelModel;
import com.torsarex.app.model.SplashBannerListModel;
import com.torsarex.app.model.SubUserLabelBasedataListModel;
import com.torsarex.app.model.TimedBannerModel;
import com.torsarex.app.model.UnReadedCountModel;
import com.torsarex.app.net.RequestEntityBuilder;
import com.torsarex.app.partsmarketlib.model.ComprehensiveModel;
import com.torsarex.app.ui.adapter.SearchResultListModel;
import com.torsarex.app.userlib.model.EachrListModel;

import java.util.List;

import org.json.JSONObject;

/**
 * Every member is static, so callers use RequestApi.method directly. The gson instance and the
 * strErrorMsg text used unqualified in every handler are inherited members rather than locals.
 * Changing either in the base type therefore changes the parsing or the failure message of every
 * call below.
 */
public class RequestApi extends BaseRequestApi {
    /**
     * Requests ListHomeBtnModel data from API_BASEDATA. The method returns nothing itself, and the
     * outcome reaches the caller only through responseModel. The same build, post, parse and
     * forward steps repeat in almost every method in this class, so a change to the pattern here
     * usually has to be made in each copy.
     */
    public static void getHomeBtnData(final ResponseMoldel<ListHomeBtnModel> responseModel) {
        // API_BASEDATA is also the target of getHomeChannelDataV2, getHomeNewChannelData and
        // getDiscoverHomeChannelData. The body built here is therefore the only part of the
        // outgoing request that differs between these four calls.
        String requestEntity = RequestEntityBuilder.generateHomeBtnData();
        // The anonymous HttpResponseHandler has two exits. onSuccess receives the raw reply text,
        // and onFailure receives only a status code, so every failure path below ends in
        // responseModel.onFailure or onTokenFail.
        HttpComponent.post(RequestConst.API_BASEDATA, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                // The parser instance is never stored. The shown code relies on constructing it
                // with the raw body s to route that body to the three overrides below, so nothing
                // else needs to be called on it afterwards.
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        // result is the payload that ResultParser passes on as success data, not
                        // the whole body s. Gson maps it onto ListHomeBtnModel by field name. If
                        // the payload is malformed, fromJson throws inside this callback instead
                        // of reaching onFailure.
                        ListHomeBtnModel model = gson.fromJson(result, ListHomeBtnModel.class);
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
     * Follows the same flow as getHomeBtnData against API_BASEDATA. Here the body comes from
     * generateHomeChannelDataV2 and the payload is read as ListHomeChannelModel.
     * getHomeNewChannelData reads the same model from the same endpoint using a different builder,
     * so any change to ListHomeChannelModel affects both calls.
     */
    public static void getHomeChannelDataV2(final ResponseMoldel<ListHomeChannelModel> responseModel) {
        String requestEntity = RequestEntityBuilder.generateHomeChannelDataV2();
        HttpComponent.post(RequestConst.API_BASEDATA, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        // Decodes into the same ListHomeChannelModel as getHomeNewChannelData.
                        // Both replies must therefore fit one field layout for Gson to fill them
                        // alike.
                        ListHomeChannelModel model = gson.fromJson(result, ListHomeChannelModel.class);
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
     * position is the only caller input and goes straight into generateBannerData. No range check
     * is made here, so any int, including zero or a negative value, is sent as given. This method
     * shares API_BANNER with getTimedBanner, which parses TimedBannerModel instead of
     * ListBannerModel.
     */
    public static void getBannerData(int position, final ResponseMoldel<ListBannerModel> responseModel) {
        String requestEntity = RequestEntityBuilder.generateBannerData(position);
        HttpComponent.post(RequestConst.API_BANNER, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        ListBannerModel model = gson.fromJson(result, ListBannerModel.class);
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
     * Posts to API_LABELBASEDATA, the endpoint that most label calls in this class also use: the
     * hot-label article list, the user label library calls, both search calls and both
     * interested-label calls. The reply here is read as ListHomeHotLabelModel, and the builder
     * takes no caller input.
     */
    public static void getHomeHotLabelData(final ResponseMoldel<ListHomeHotLabelModel> responseModel) {
        String requestEntity = RequestEntityBuilder.generateHotLabelData();
        HttpComponent.post(RequestConst.API_LABELBASEDATA, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        ListHomeHotLabelModel model = gson.fromJson(result, ListHomeHotLabelModel.class);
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
     * Posts to API_ARTICLE and parses ListHomeModel. getHomeListDatav1 differs only in calling
     * generateHomeListDatav1. The two calls therefore share one callback type, and any change to
     * ListHomeModel must suit both replies.
     */
    public static void getHomeListData(final ResponseMoldel<ListHomeModel> responseModel) {
        String requestEntity = RequestEntityBuilder.generateHomeListData();
        HttpComponent.post(RequestConst.API_ARTICLE, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        ListHomeModel model = gson.fromJson(result, ListHomeModel.class);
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
     * Twin of getHomeListData: the two methods send different bodies to the same API_ARTICLE
     * endpoint and decode the same model. Callers choose between the variants only by which
     * builder runs.
     */
    public static void getHomeListDatav1(final ResponseMoldel<ListHomeModel> responseModel) {
        String requestEntity = RequestEntityBuilder.generateHomeListDatav1();
        HttpComponent.post(RequestConst.API_ARTICLE, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        ListHomeModel model = gson.fromJson(result, ListHomeModel.class);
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
     * Sends generateHomeRecommendList to API_HOME_RECOMMEND_LIST and decodes ListHomeModel.
     * getHomeRecommendListV30 hits the same endpoint but decodes ComprehensiveModel, so the two
     * are not interchangeable for a caller expecting one model type.
     */
    public static void getHomeRecommendList(final ResponseMoldel<ListHomeModel> responseModel) {
        String requestEntity = RequestEntityBuilder.generateHomeRecommendList();
        HttpComponent.post(RequestConst.API_HOME_RECOMMEND_LIST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        ListHomeModel model = gson.fromJson(result, ListHomeModel.class);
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
     * Reuses generateHomeRecommendList, the same builder getHomeRecommendList calls, but posts the
     * body to API_MAINTENANCE. Editing that builder therefore changes what both endpoints receive,
     * and only the endpoint constant separates the two requests.
     */
    public static void getHomeRecommendFixList(final ResponseMoldel<ListHomeModel> responseModel) {
        String requestEntity = RequestEntityBuilder.generateHomeRecommendList();
        HttpComponent.post(RequestConst.API_MAINTENANCE, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        ListHomeModel model = gson.fromJson(result, ListHomeModel.class);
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
     * API_ARTICLESTUDY is targeted by no other method in this class. The body comes from
     * generateHomeListStudyData, and the reply decodes into the same ListHomeModel that the
     * article and recommend lists use.
     */
    public static void getHomeListSutdyData(final ResponseMoldel<ListHomeModel> responseModel) {
        String requestEntity = RequestEntityBuilder.generateHomeListStudyData();
        HttpComponent.post(RequestConst.API_ARTICLESTUDY, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        ListHomeModel model = gson.fromJson(result, ListHomeModel.class);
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
     * Same endpoint and model as getHomeChannelDataV2. Only the builder differs,
     * generateHomeNewChannelData, so the body alone decides which channel list the server answers
     * with.
     */
    public static void getHomeNewChannelData(final ResponseMoldel<ListHomeChannelModel> responseModel) {
        String requestEntity = RequestEntityBuilder.generateHomeNewChannelData();
        HttpComponent.post(RequestConst.API_BASEDATA, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        ListHomeChannelModel model = gson.fromJson(result, ListHomeChannelModel.class);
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
     * The builder name, generateDiscoverListData, does not follow the method name; search for that
     * name when changing the body. The reply decodes as ListDiscoverHomeChannelModel from the
     * shared API_BASEDATA endpoint.
     */
    public static void getDiscoverHomeChannelData(final ResponseMoldel<ListDiscoverHomeChannelModel> responseModel) {
        String requestEntity = RequestEntityBuilder.generateDiscoverListData();
        HttpComponent.post(RequestConst.API_BASEDATA, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        ListDiscoverHomeChannelModel model = gson.fromJson(result, ListDiscoverHomeChannelModel.class);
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
     * channelIds is handed to generateHomeEditChannelData as one string, and its separator and
     * order are decided by the caller and the builder, not here. This is the only call to
     * API_USERBASEDATA.
     */
    public static void submitHomeEditChannelData(String channelIds, final ResponseMoldel<String> responseModel) {
        String requestEntity = RequestEntityBuilder.generateHomeEditChannelData(channelIds);
        HttpComponent.post(RequestConst.API_USERBASEDATA, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {

                    @Override
                    public void onSuccess(String result) {
                        // No deserialization happens here. result is forwarded verbatim as the
                        // String the callback is typed for, so the caller receives exactly the
                        // text ResultParser extracted, including an empty payload.
                        responseModel.onSuccess(result);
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
     * labelId, page and rows pass through to the builder in that order without validation. For
     * example, page 2 with rows 20 is sent exactly as 2 and 20. This code does not decide whether
     * pages count from 0 or 1, and rows of 0 is not rejected.
     */
    public static void getHotLabelArticleList(String labelId, int page, int rows, final ResponseMoldel<ListArticleModel> responseModel) {
        String requestEntity = RequestEntityBuilder.generateHotLabelArticleListData(labelId, page, rows);
        HttpComponent.post(RequestConst.API_LABELBASEDATA, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        // The list decodes into ListArticleModel. Fetching the next page means
                        // calling this method again with a larger page value, because no paging
                        // state is kept here.
                        ListArticleModel model = gson.fromJson(result, ListArticleModel.class);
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
     * Posts the body from gethomemoney to API_HOMEMONEY and decodes HomeMoneyModel. getHomeIsMoney
     * and getGoldCollarRecord use the same endpoint with their own builders, so the body alone
     * separates the three requests.
     */
    public static void getHomeMoney(final ResponseMoldel<HomeMoneyModel> responseModel) {
        String requestEntity = RequestEntityBuilder.gethomemoney();
        HttpComponent.post(RequestConst.API_HOMEMONEY, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        HomeMoneyModel model = gson.fromJson(result, HomeMoneyModel.class);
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
     * issign is a String and is forwarded untouched to gethomeIsmoney; no allowed values are
     * checked here. The reply decodes into the same HomeMoneyModel as getHomeMoney, so callers of
     * both read the same fields.
     */
    public static void getHomeIsMoney(String issign, final ResponseMoldel<HomeMoneyModel> responseModel) {
        String requestEntity = RequestEntityBuilder.gethomeIsmoney(issign);
        HttpComponent.post(RequestConst.API_HOMEMONEY, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        HomeMoneyModel model = gson.fromJson(result, HomeMoneyModel.class);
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
     * Third call to API_HOMEMONEY. Unlike the other two, it decodes ListSignRecordModel, so the
     * same endpoint is expected to answer this body with a different reply shape.
     */
    public static void getGoldCollarRecord(final ResponseMoldel<ListSignRecordModel> responseModel) {
        String requestEntity = RequestEntityBuilder.getGoldCollarRecord();
        HttpComponent.post(RequestConst.API_HOMEMONEY, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        ListSignRecordModel model = gson.fromJson(result, ListSignRecordModel.class);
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
     * 获取国家报告详情
     */
    public static void getNationReportById(String id, final ResponseMoldel<NationReportByIdModel> responseModel) {
        // id is forwarded to getnationreportbyid without checks. API_HOMEById is used by no other
        // method here, and the reply decodes into NationReportByIdModel.
        String requestEntity = RequestEntityBuilder.getnationreportbyid(id);
        HttpComponent.post(RequestConst.API_HOMEById, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        NationReportByIdModel model = gson.fromJson(result, NationReportByIdModel.class);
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
     * 通用型点赞
     *
     * @param postId        动态、报告id
     * @param type          类型
     * @param responseModel
     */
    public static void generaladdOrDeleteDianzan(String postId, int type, int action, final ResponseMoldel<Object> responseModel) {
        // postId, type and action go to generateaddorDeleteLike in that order, and action is
        // passed through unchecked. The callback is typed Object but always receives the raw
        // result String, so a caller that casts must cast to String.
        String requestEntity = RequestEntityBuilder.generateaddorDeleteLike(postId, type, action);
        HttpComponent.post(RequestConst.API_GENERAL, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {

                    @Override
                    public void onSuccess(String result) {
                        // Forwards result without parsing; this is the same String-as-Object
                        // delivery used by the two other API_GENERAL calls that follow.
                        responseModel.onSuccess(result);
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
     * 通用型收藏、取消收藏
     *
     * @param targetId     目标id
     * @param targetType   目标类型
     * @param favoriteType 收藏/取消收藏
     */
    public static void generaladdFavorite(String targetId, int targetType, int favoriteType, String moldule, final ResponseMoldel<Object> responseModel) {
        // Builds its body with generateaddFavorite, passing moldule as the fourth argument. Like
        // the like/unlike call, it returns the raw result String through an Object-typed callback.
        // addOrDeleteFavorite posts to the same API_GENERAL endpoint with a different builder and
        // decodes BaseModel instead, so the two methods cannot be swapped without changing the
        // caller's callback.
        String requestEntity = RequestEntityBuilder.generateaddFavorite(targetId, targetType, favoriteType, moldule);
        HttpComponent.post(RequestConst.API_GENERAL, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {

                    @Override
                    public void onSuccess(String result) {
                        responseModel.onSuccess(result);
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
     * 通用型举报
     *
     * @param reportId      动态、报告id
     * @param type          类型
     * @param whatReport    原因
     * @param responseModel
     */

    public static void generalgenerateaddReportTable(String reportId, int type, String whatReport, final ResponseMoldel<Object> responseModel) {
        // reportId, type and whatReport are forwarded in that order. whatReport goes into the body
        // as given, with no length or emptiness check. This is the third API_GENERAL call that
        // returns the raw result String typed as Object.
        String requestEntity = RequestEntityBuilder.generateaddReportTable(reportId, type, whatReport);
        HttpComponent.post(RequestConst.API_GENERAL, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        responseModel.onSuccess(result);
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
     * 通用型领取系统金块
     *
     * @param action        领取动作
     * @param countParam    协同action的参数
     * @param responseModel
     */

    public static void generalgenerategetGoldCollarForSystem(int action, final String countParam, int appId, final ResponseMoldel<GoldInfoModel> responseModel) {
        // The only call to API_EXCEPTIONLA. action, countParam and appId are passed to
        // generategetGoldCollarForSystem in that order. countParam is final, but it is read only
        // once, before the request is sent.
        String requestEntity = RequestEntityBuilder.generategetGoldCollarForSystem(action, countParam, appId);
        HttpComponent.post(RequestConst.API_EXCEPTIONLA, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        GoldInfoModel model = gson.fromJson(result, GoldInfoModel.class);
                        // Logs the decoded model under the tag skt before it is delivered. If Gson
                        // returns null, String.valueOf writes the text null instead of throwing a
                        // NullPointerException, and the null model is still passed on.
                        Log.d("skt", String.valueOf(model));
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
     * 通用型分享获得金币
     *
     * @param type 分享类型
     * @param params
     * @param responseModel
     */

    public static void generalgenerategetGoldForShare(int type, final String params, final ResponseMoldel<GoldInfoModel> responseModel) {
        // type and params go to generategetGoldCollarForShare, whose name differs from this
        // method's. The body is posted to API_SHARE, which no other method here uses. The decoded
        // GoldInfoModel is logged and then delivered, the same as in the system gold call above.
        String requestEntity = RequestEntityBuilder.generategetGoldCollarForShare(type, params);
        HttpComponent.post(RequestConst.API_SHARE, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        // Decodes into the same GoldInfoModel as the system gold call. Both reward
                        // replies must therefore share that field layout.
                        GoldInfoModel model = gson.fromJson(result, GoldInfoModel.class);
                        Log.d("skt", String.valueOf(model));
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
     * 判断用户是否订阅
     */
    public static void getIsDingyue(final ResponseMoldel<IsDingYueModel> responseModel) {
        // Takes no input besides the callback. The body comes entirely from getisdingyue and goes
        // to API_ISDINGYUE, and the reply is decoded as IsDingYueModel.
        String requestEntity = RequestEntityBuilder.getisdingyue();
        HttpComponent.post(RequestConst.API_ISDINGYUE, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        IsDingYueModel model = gson.fromJson(result, IsDingYueModel.class);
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
     * 系统报修模块数据
     */
    public static void getMaintenanceByIdV1(String id, final ResponseMoldel<EachrListModel> responseModel) {
        // id goes to generategetMaintenanceByIdV1. The request posts to API_MAINTENANCE, which is
        // shared with getHomeRecommendFixList and getMaintenancetreasureListV30, and the reply
        // decodes as EachrListModel, which is logged under skt before delivery.
        String requestEntity = RequestEntityBuilder.generategetMaintenanceByIdV1(id);
        HttpComponent.post(RequestConst.API_MAINTENANCE, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        EachrListModel model = gson.fromJson(result, EachrListModel.class);
                        Log.d("skt", String.valueOf(model));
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
     * 保存用户访问记录
     */
    public static void SaveUserAccess(int type, final ResponseMoldel<BaseModel> responseModel) {
        // type is forwarded to generateSaveUserAccess and posted to API_SAVE_USER_ACCESS. The
        // reply decodes into the generic BaseModel and is logged before delivery, so callers
        // receive no model specific to this call.
        String requestEntity = RequestEntityBuilder.generateSaveUserAccess(type);
        HttpComponent.post(RequestConst.API_SAVE_USER_ACCESS, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        BaseModel model = gson.fromJson(result, BaseModel.class);
                        Log.d("skt", String.valueOf(model));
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
     * 获取未读数
     */
    public static void getUnReadedCount(int type, final ResponseMoldel<UnReadedCountModel> responseModel) {
        // type goes to generategetUnReadedCount. The request goes to API_ARTICLE, so it shares
        // that endpoint with the home list and top-article calls, and only its body and its
        // UnReadedCountModel decoding set it apart.
        String requestEntity = RequestEntityBuilder.generategetUnReadedCount(type);
        HttpComponent.post(RequestConst.API_ARTICLE, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        UnReadedCountModel model = gson.fromJson(result, UnReadedCountModel.class);
                        Log.d("skt", String.valueOf(model));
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
     * 清除服务器缓存
     */
    public static void getDeleteCache(String cacheCode, final ResponseMoldel<CacheManagerModel> responseModel) {
        // cacheCode is forwarded to generateGetDeleteCache and posted to API_SERVER_DELETE_CACHE,
        // and the reply decodes into CacheManagerModel. The method itself clears nothing on the
        // device.
        String requestEntity = RequestEntityBuilder.generateGetDeleteCache(cacheCode);
        HttpComponent.post(RequestConst.API_SERVER_DELETE_CACHE, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        CacheManagerModel model = gson.fromJson(result, CacheManagerModel.class);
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
     * 定时轮播图
     */
    public static void getTimedBanner(final ResponseMoldel<TimedBannerModel> responseModel) {
        // Takes no caller input. geneGetTimedBanner builds the body, and the reply is decoded as
        // TimedBannerModel from the same API_BANNER endpoint that getBannerData uses with a
        // position.
        String requestEntity = RequestEntityBuilder.geneGetTimedBanner();
        HttpComponent.post(RequestConst.API_BANNER, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        TimedBannerModel model = gson.fromJson(result, TimedBannerModel.class);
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
     * 客户端首页推荐列表
     */
    public static void getHomeRecommendListV30(final ResponseMoldel<ComprehensiveModel> responseModel) {
        // Uses the same endpoint as getHomeRecommendList but decodes ComprehensiveModel. Its body
        // builder, geneGetHomeRecommendListV30, is also reused by getMaintenancetreasureListV30,
        // so a change there reaches two endpoints.
        String requestEntity = RequestEntityBuilder.geneGetHomeRecommendListV30();
        HttpComponent.post(RequestConst.API_HOME_RECOMMEND_LIST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        ComprehensiveModel model = gson.fromJson(result, ComprehensiveModel.class);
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
     * 首页置顶文章列表
     */
    public static void getTopArticleListV30(final ResponseMoldel<ComprehensiveModel> responseModel) {
        // Sends the body from geneGetTopArticleListV30 to API_ARTICLE and decodes
        // ComprehensiveModel, the same model used by the V30 recommend and maintenance lists. All
        // three replies therefore share one model type.
        String requestEntity = RequestEntityBuilder.geneGetTopArticleListV30();
        HttpComponent.post(RequestConst.API_ARTICLE, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        ComprehensiveModel model = gson.fromJson(result, ComprehensiveModel.class);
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
     * 通用型添加 / 取消收藏
     */
    public static void addOrDeleteFavorite(String targetId, int targetType, int favoriteType, String module, final ResponseMoldel<BaseModel> responseModel) {
        // targetId, targetType, favoriteType and module go to geneAddOrDeleteFavorite in that
        // order. The reply is parsed into BaseModel, unlike generaladdFavorite, which hands back
        // the raw String from the same API_GENERAL endpoint.
        String requestEntity = RequestEntityBuilder.geneAddOrDeleteFavorite(targetId, targetType, favoriteType, module);
        HttpComponent.post(RequestConst.API_GENERAL, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        BaseModel model = gson.fromJson(result, BaseModel.class);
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
     * 维修宝专区列表
     */
    public static void getMaintenancetreasureListV30(final ResponseMoldel<ComprehensiveModel> responseModel) {
        // Sends the exact body that getHomeRecommendListV30 sends, built by
        // geneGetHomeRecommendListV30, but to API_MAINTENANCE. Only the endpoint tells the two
        // requests apart, so changes to that builder affect both.
        String requestEntity = RequestEntityBuilder.geneGetHomeRecommendListV30();
        HttpComponent.post(RequestConst.API_MAINTENANCE, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        ComprehensiveModel model = gson.fromJson(result, ComprehensiveModel.class);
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
     * 获取用户标签库
     */
    public static void getSubUserLabelBasedataList(String userId, final ResponseMoldel<SubUserLabelBasedataListModel> responseModel) {
        // userId is forwarded to geneGetSubUserLabelBasedataList. The reply decodes into
        // SubUserLabelBasedataListModel, the same list model that getWSubUserLabelBasedataList
        // returns.
        String requestEntity = RequestEntityBuilder.geneGetSubUserLabelBasedataList(userId);
        HttpComponent.post(RequestConst.API_LABELBASEDATA, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        SubUserLabelBasedataListModel model = gson.fromJson(result, SubUserLabelBasedataListModel.class);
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
     * 获取用户创建标签库
     */
    public static void getWSubUserLabelBasedataList(String userId, final ResponseMoldel<SubUserLabelBasedataListModel> responseModel) {
        // Uses the same endpoint, input type and model as getSubUserLabelBasedataList; only the
        // builder, geneGetWSubUserLabelBasedataList, differs. Both replies must fit one field
        // layout.
        String requestEntity = RequestEntityBuilder.geneGetWSubUserLabelBasedataList(userId);
        HttpComponent.post(RequestConst.API_LABELBASEDATA, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        SubUserLabelBasedataListModel model = gson.fromJson(result, SubUserLabelBasedataListModel.class);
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
     * 新增用户标签库
     */
    public static void addUserLabelBasedata(String title,final ResponseMoldel<SubUserLabelBasedataListModel.SubUserLabelBasedataModel> responseModel) {
        // title is the only input. Unlike every other call here, the success payload is read field
        // by field with org.json rather than Gson. The result is a single
        // SubUserLabelBasedataModel built for the callback, not a list.
        String requestEntity = RequestEntityBuilder.geneGaddUserLabelBasedata(title);
        HttpComponent.post(RequestConst.API_LABELBASEDATA, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        // Any exception in this block is caught below and only printed. If the
                        // reply has no id, name or isRepeat key, or the payload is not a JSON
                        // object, the caller receives neither onSuccess nor onFailure.
                        try {
                            SubUserLabelBasedataListModel.SubUserLabelBasedataModel model = new SubUserLabelBasedataListModel.SubUserLabelBasedataModel();
                            JSONObject object=new JSONObject(result);
                            // JSONObject.getString throws JSONException when the key is absent.
                            // The three reads run in order, so a failure on an earlier read stops
                            // the remaining ones.
                            model.setId(object.getString("id"));
                            model.setName(object.getString("name"));
                            model.setIsRepeat(object.getString("isRepeat"));
                            // createSource and remmondStatus are not read from the reply. These
                            // fixed strings are set locally on every label created through this
                            // method before it reaches the caller.
                            model.setCreateSource("1");
                            model.setRemmondStatus("0");
                            // This call sits inside the try, so an exception thrown by the
                            // caller's own onSuccess is also caught and printed here instead of
                            // propagating.
                            responseModel.onSuccess(model);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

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
     * 删除用户标签
     */
    public static void deleteUserLabelBasedata(String Id, final ResponseMoldel<BaseModel> responseModel) {
        // Id goes to geneDeleteUserLabelBasedata unchecked, so an empty id is still handed to the
        // builder. The reply decodes to BaseModel.
        String requestEntity = RequestEntityBuilder.geneDeleteUserLabelBasedata(Id);
        HttpComponent.post(RequestConst.API_LABELBASEDATA, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        BaseModel model = gson.fromJson(result, BaseModel.class);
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
     * 排序用户标签库
     */
    public static void sortSubLabelBasedata(String labelIds, final ResponseMoldel<BaseModel> responseModel) {
        // labelIds is one string. The order and separator of the ids inside it are set by the
        // caller and the builder, and neither is checked here. The reply decodes to BaseModel.
        String requestEntity = RequestEntityBuilder.geneSortSubLabelBasedata(labelIds);
        HttpComponent.post(RequestConst.API_LABELBASEDATA, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        BaseModel model = gson.fromJson(result, BaseModel.class);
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
     * 获取搜索结果统计
     */
    public static void getSearchResultNumByLabel(String keyword, final ResponseMoldel<NumByLabelModel> responseModel) {
        // keyword is sent as given, whether empty or blank; nothing is trimmed. The reply decodes
        // into NumByLabelModel from API_LABELBASEDATA.
        String requestEntity = RequestEntityBuilder.geneGetSearchResultNumByLabel(keyword);
        HttpComponent.post(RequestConst.API_LABELBASEDATA, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        NumByLabelModel model = gson.fromJson(result, NumByLabelModel.class);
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
     * 获取某标签下的搜索结果列表
     */
    public static void getSearchResultListByLabel(int start, String keyword, String labelid, String type, int limit, final ResponseMoldel<SearchResultListModel> responseModel) {
        // Arguments reach the builder in this method's own order: start, keyword, labelid, type,
        // limit. start and limit are ints, while type is a String here, unlike the int type
        // parameters elsewhere. For example, start 20 with limit 10 is forwarded as those two
        // numbers; no offset is computed from a page number.
        String requestEntity = RequestEntityBuilder.geneGetSearchResultListByLabel(start, keyword, labelid, type, limit);
        HttpComponent.post(RequestConst.API_LABELBASEDATA, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        // A TypeToken of a non-generic class yields the same Type as
                        // SearchResultListModel.class, so this parse behaves like the class-based
                        // calls above.
                        SearchResultListModel model = gson.fromJson(result, new TypeToken<SearchResultListModel>() {
                        }.getType());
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
     * 获取报告目录(展现标签）
     */
    public static void getAbordLabelList(String reportId, final ResponseMoldel<AbordLabelListModel> responseModel) {
        // reportId goes to geneGetAbordLabelList and is posted to API_SERVER_ABROAD, an endpoint
        // shared only with getAbordListByLabel. The reply decodes into AbordLabelListModel.
        String requestEntity = RequestEntityBuilder.geneGetAbordLabelList(reportId);
        HttpComponent.post(RequestConst.API_SERVER_ABROAD, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        // As in the search call, the TypeToken wraps a plain class, so this is
                        // equivalent to passing AbordLabelListModel.class.
                        AbordLabelListModel model = gson.fromJson(result, new TypeToken<AbordLabelListModel>() {
                        }.getType());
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
     * 获取报告锚点（报告段落内容）
     */
    public static void getAbordListByLabel(int start, String keyword, int limit, final ResponseMoldel<SearchResultListModel> responseModel) {
        // Takes start, keyword and limit in the same relative order as the search call but has no
        // label id or type. The reply decodes into the same SearchResultListModel, so results from
        // both calls share one model.
        String requestEntity = RequestEntityBuilder.geneGetAbordListByLabel(start, keyword, limit);
        HttpComponent.post(RequestConst.API_SERVER_ABROAD, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        SearchResultListModel model = gson.fromJson(result, new TypeToken<SearchResultListModel>() {
                        }.getType());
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
     * 获取感兴趣标签列表
     *
     * @param type          标签类型
     * @param responseModel
     */
    public static void getRecommendLabelList_v31(int type, final ResponseMoldel<RecommendLabelModel> responseModel) {
        // type is forwarded to the builder of the same name, and the reply decodes as
        // RecommendLabelModel from API_LABELBASEDATA.
        String requestEntity = RequestEntityBuilder.getRecommendLabelList_v31(type);
        HttpComponent.post(RequestConst.API_LABELBASEDATA, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        RecommendLabelModel model = gson.fromJson(result, RecommendLabelModel.class);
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
     * 保存感兴趣标签
     */
    public static void saveInterestedLabel_v31(int type, String userId, String labelId, final ResponseMoldel<RecommendLabelModel> responseModel) {
        // type, userId and labelId go to the builder in that order. The save reply is decoded with
        // the same RecommendLabelModel as the list call, so the caller receives a
        // RecommendLabelModel even for this write.
        String requestEntity = RequestEntityBuilder.saveInterestedLabel_v31(type, userId, labelId);
        HttpComponent.post(RequestConst.API_LABELBASEDATA, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        RecommendLabelModel model = gson.fromJson(result, RecommendLabelModel.class);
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
     * 消息中心 通知以及评论未读列表状态查询(最新状态查询）
     */
    public static void getMsgUnReadStatus(final ResponseMoldel<CommentRecordModel> responseModel) {
        // Takes no input. It posts the body from getMsgUnReadStatus to API_MAIN_COMMENT_RECORD,
        // which no other method uses, and decodes CommentRecordModel.
        String requestEntity = RequestEntityBuilder.getMsgUnReadStatus();
        HttpComponent.post(RequestConst.API_MAIN_COMMENT_RECORD, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        CommentRecordModel model = gson.fromJson(result, CommentRecordModel.class);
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
     * Banner 请求（开屏页）
     */
    public static void getSplashOpenPageBanner(final ResponseMoldel<SplashBannerListModel> responseMoldel) {
        // Uses API_BANNER_ACTION through plain post and decodes SplashBannerListModel. From here
        // on the callback parameter is named responseMoldel, which makes no difference to
        // behaviour.
        String requestEntity = RequestEntityBuilder.getSplashOpenPageBanner();
        HttpComponent.post(RequestConst.API_BANNER_ACTION, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        SplashBannerListModel model = gson.fromJson(result, SplashBannerListModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                responseMoldel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * Banner 请求（按位置）
     */
    public static void getSplashBanner(String position, final ResponseMoldel<CommonBannerModel> responseMoldel) {
        // The first method in the class to send through HttpComponent.postRest instead of post.
        // position is a String here, unlike the int in getBannerData, and goes to getBannerList.
        // The body still passes through ResultParser, so token failures are still reported.
        String requestEntity = RequestEntityBuilder.getBannerList(position);
        HttpComponent.postRest(RequestConst.API_BANNER_URL, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        // Decodes into CommonBannerModel, the model from the common library,
                        // rather than the app-level banner models used above.
                        CommonBannerModel model = gson.fromJson(result, CommonBannerModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                responseMoldel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 上报 Banner 点击量
     */
    public static void setBannerHits(String action, final ResponseMoldel<String> responseMoldel) {
        // action is forwarded to the builder's setBannerHits and sent with postRest to
        // API_BANNER_HITS_URL.
        String requestEntity = RequestEntityBuilder.setBannerHits(action);
        HttpComponent.postRest(RequestConst.API_BANNER_HITS_URL, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        // Gson reads result as a JSON string value, so a quoted JSON string yields
                        // its unquoted text. If the payload is an object or array, fromJson throws
                        // inside this callback instead of reaching onFailure.
                        String model = gson.fromJson(result, String.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                responseMoldel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * Fire-and-forget wrapper around setBannerHits. Success, failure and token failure each land
     * in an empty override, so the outcome of the hit report is discarded and the caller learns
     * nothing.
     */
    public static void setBannerHitsClick(String action) {
        setBannerHits(action, new ResponseMoldel<String>() {
            @Override
            public void onFailure(int statusCode, String strError) {

            }

            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    /**
     * 保存用户信息
     */
    public static void setUserPro(String param, String type,String userId, final ResponseMoldel<String> responseMoldel) {
        // param, type and userId are forwarded in that order and sent with postRest to
        // API_USER_PRO_URL. As in setBannerHits, the success text is decoded as a JSON string
        // value.
        String requestEntity = RequestEntityBuilder.setUserPro(param,type,userId);
        HttpComponent.postRest(RequestConst.API_USER_PRO_URL, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        // An object or array payload makes this decode throw, so the server's
                        // success data must be a single JSON value for the caller to receive it.
                        String model = gson.fromJson(result, String.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                responseMoldel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 获取用户感兴趣资料列表
     */
    public static void getUserInterestedClassifyList(String userId, final ResponseMoldel<InterestedClassifyListModel> responseModel) {
        // Unlike the methods above, this one decodes the body s straight into
        // InterestedClassifyListModel without ResultParser. An error or token failure reported by
        // the server still arrives as onSuccess, carrying whatever fields Gson could fill, and
        // onTokenFail is never called.
        String requestEntity = RequestEntityBuilder.getUserInterestedClassifyList(userId);
        HttpComponent.postRest(RequestConst.API_USER_INTERESTED_CLASS_LIST_URL, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                // s is the full reply body here, not the extracted payload that the
                // ResultParser-based methods parse. The model must therefore match the whole
                // reply.
                InterestedClassifyListModel model = gson.fromJson(s, InterestedClassifyListModel.class);
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 保存用户感兴趣资料
     */
    public static void saveUserInterestedClassifyList(String userId, String interestedIds, final ResponseMoldel<InterestedClassifyListModel> responseModel) {
        // interestedIds is a single string whose format is left to the builder. The reply bypasses
        // ResultParser and is decoded directly into the same model as the list call.
        String requestEntity = RequestEntityBuilder.saveUserInterestedClassifyList(userId, interestedIds);
        HttpComponent.postRest(RequestConst.API_SAVE_USER_INTERESTED_CLASS_LIST_URL, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                InterestedClassifyListModel model = gson.fromJson(s, InterestedClassifyListModel.class);
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 可用优惠券数量
     */
    public static void getAvailableCouponCount(final ResponseMoldel<LiveAndSubscribeModel> responseModel) {
        // Takes no input. The raw body goes straight into LiveAndSubscribeModel, again without
        // ResultParser, so this call has no token-failure path.
        String requestEntity = RequestEntityBuilder.getAvailableCouponCount();
        HttpComponent.postRest(RequestConst.API_AVAILABLE_COUPON_COUNT_URL, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                LiveAndSubscribeModel model = gson.fromJson(s, LiveAndSubscribeModel.class);
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * list is handed whole to the builder's saveClientErrorLog. This method neither filters nor
     * trims it, so an empty list is still posted. The reply body is passed to the caller unparsed.
     */
    public static void saveClientErrorLog(List<BugLogModel>list, final ResponseMoldel<String> responseModel) {
        String requestEntity = RequestEntityBuilder.saveClientErrorLog(list);
        HttpComponent.postRest(RequestConst.API_SAVE_CLIENT_ERROR_LOG_URL, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                // This info log with tag CrashHandler records only that the upload returned, not
                // what the reply contained.
                Log.i("CrashHandler", "onSuccess: saveClientErrorLog");
                responseModel.onSuccess(s);
            }

            @Override
            public void onFailure(int statusCode) {
                // As in every other method, a transport failure reports statusCode with the
                // generic strErrorMsg rather than any server text.
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


}
