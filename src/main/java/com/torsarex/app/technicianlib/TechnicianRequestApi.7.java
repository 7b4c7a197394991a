package com.torsarex.app.technicianlib;

import android.util.Log;

import com.google.gson.Gson;
import com.galtatec.common.module.CommonShareModule;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.component.pop2.FridgePopWin2Module;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.technicianlib.association_physicians.model.AssociationFollowCommitteeModel;
import com.torsarex.app.technicianlib.association_physicians.model.AssociationHomeMyClassifyModel;
import com.torsarex.app.technicianlib.association_physicians.model.AssociationMoreResultModel;
import com.torsarex.app.technicianlib.association_physicians.model.AticleTabListModel;
import com.torsarex.app.technicianlib.config.TechnicianRequestConst;
import com.torsarex.app.technicianlib.medal.model.MedalDetailsModel;
import com.torsarex.app.technicianlib.medal.model.MedalListModel;
import com.torsarex.app.technicianlib.model.BringForthNewIdeasModel;
import com.torsarex.app.technicianlib.model.HomeListModel;
import com.torsarex.app.technicianlib.model.HomeTabModel;
import com.torsarex.app.technicianlib.model.HonorListModel;
import com.torsarex.app.technicianlib.model.SubscribeFansLikeListModel;
import com.torsarex.app.technicianlib.net.TechnicianRequestEntityBuilder;

/**
 * These are static wrappers, and each one builds a request body, posts it, maps the JSON reply to
 * a model and reports back through one ResponseMoldel. There are two patterns. Some calls go
 * through ResultParser, which can report token failure and server error codes separately. Others
 * hand the raw body straight to Gson, and every HTTP success becomes onSuccess.
 */
public class TechnicianRequestApi extends BaseRequestApi {
    // 获取订阅列表
    public static void getSubscribeList(String userId, String channelId, String pagesize, String page, String order,
                                        String url, final ResponseMoldel<SubscribeFansLikeListModel> responseModel) {
        // The url is supplied by the caller rather than taken from TechnicianRequestConst. The
        // same body can therefore be posted to different subscribe-list endpoints.
        String param = TechnicianRequestEntityBuilder.getSubscribeList(userId, channelId, pagesize, page, order);
        HttpComponent.postRest(url, param, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                // No method is called on this parser instance afterwards, so the dispatch to
                // onSuccess, onTokenFail or onFail must start from its constructor. The instance
                // itself can be discarded.
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String resultData) {
                        // The model stays null when Gson throws, and onSuccess is still called
                        // with it. Callers of this method must null-check on success rather than
                        // expect onFailure for a malformed body. Gson also returns null for an
                        // empty body without throwing.
                        SubscribeFansLikeListModel model = null;
                        try {
                            Log.e("ssssss", "ssss" + resultData);
                            model = gson.fromJson(resultData, SubscribeFansLikeListModel.class);
                        }catch (Exception e){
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
            public void onFailure(int failureCode) {
                // Transport failures always pass the shared strErrorMsg text. The message does not
                // vary with failureCode, so callers that need to tell failures apart must use the
                // code.
                responseModel.onFailure(failureCode, strErrorMsg);
            }
        });
    }


    /**
     * 获取列表页分类数据
     */
    public static void getListClassifyList_Fridge(String USERID, String PUSH_ARTICLE, String CHECK_GROUPS, String url,
                                                  final ResponseMoldel<FridgePopWin2Module> responseModel) {
        // This body is built by the same common builder as getListClassifyList. The two differ
        // only in the model the reply is mapped to and in whether parse errors are caught.
        String params = com.torsarex.app.commonlib.net.CommonRequestEntityBuilder.getVideoListClassify_v450(USERID, PUSH_ARTICLE, CHECK_GROUPS);
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String resultData) {
                        // Unlike getListClassifyList, this parse has no try block. A body Gson
                        // cannot map throws out of this callback, so neither onSuccess nor
                        // onFailure reaches responseModel.
                        FridgePopWin2Module model =
                                gson.fromJson(resultData, FridgePopWin2Module.class);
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
            public void onFailure(int failureCode) {
                responseModel.onFailure(failureCode, strErrorMsg);
            }
        });
    }

    /**
     * 获取列表页分类数据
     */
    public static void getListClassifyList(String USERID, String PUSH_ARTICLE, String CHECK_GROUPS, String url,
                                           final ResponseMoldel<ClassifictionModel> responseModel) {
        String params = com.torsarex.app.commonlib.net.CommonRequestEntityBuilder.getVideoListClassify_v450(USERID, PUSH_ARTICLE, CHECK_GROUPS);
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String resultData) {
                        // A parse error is swallowed, and a null model is then delivered as
                        // success.
                        ClassifictionModel model = null;
                        try{
                            model = gson.fromJson(resultData, ClassifictionModel.class);
                        }catch (Exception e){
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
            public void onFailure(int failureCode) {
                responseModel.onFailure(failureCode, strErrorMsg);
            }
        });
    }

    /**
     * 荣誉年度活动列表
     */
    public static void getHonorAnnualActivityList(String userId, String theYear,
                                                  final ResponseMoldel<BringForthNewIdeasModel> responseModel) {
        String params = TechnicianRequestEntityBuilder.getHonorAnnualActivityList(userId, theYear);
        String url = TechnicianRequestConst.SUBSCRIBE_HONOR_ANNUAL_ACTIVITY_LIST_URL;
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                // The raw response is parsed without ResultParser, so token expiry and server
                // error codes are not split out. They arrive through onSuccess as whatever Gson
                // maps from the body. A parse error throws out of the callback instead of calling
                // responseModel.
                BringForthNewIdeasModel model = gson.fromJson(result, BringForthNewIdeasModel.class);
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int failureCode) {
                responseModel.onFailure(failureCode, strErrorMsg);
            }
        });
    }

    /**
     * 荣誉活动列表
     */
    public static void getHonorActivityList(String userId, final ResponseMoldel<BringForthNewIdeasModel> responseModel) {
        String params = TechnicianRequestEntityBuilder.getHonorActivityList(userId);
        String url = TechnicianRequestConst.SUBSCRIBE_HONOR_ACTIVITY_LIST_URL;
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                BringForthNewIdeasModel model = gson.fromJson(result, BringForthNewIdeasModel.class);
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int failureCode) {
                responseModel.onFailure(failureCode, strErrorMsg);
            }
        });
    }

    // 荣誉列表
    public static void getHonorList(String userId, String page, final ResponseMoldel<HonorListModel.Result> responseModel) {
        String params = TechnicianRequestEntityBuilder.getHonorList(userId, page);
        String url = TechnicianRequestConst.SUBSCRIBE_HYG_HONOR_URL;
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String resultData) {
                        // There is no try block here, so a malformed result body throws out of the
                        // callback and responseModel is never called.
                        HonorListModel.Result model = gson.fromJson(resultData, HonorListModel.Result.class);
                        responseModel.onSuccess(model);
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
            public void onFailure(int failureCode) {
                responseModel.onFailure(failureCode, strErrorMsg);
            }
        });
    }

    /**
     * 我的勋章墙
     */
    public static void getMyMedalWall(String userId, String pageNo, final ResponseMoldel<MedalListModel> responseModel) {
        String params = TechnicianRequestEntityBuilder.getMyMedalWall(userId, pageNo);
        String url;
        // The literal "1" selects the user medal-wall URL and any other id selects the
        // my-medal-wall URL, so callers must pass exactly "1", with no padding, to get the first
        // endpoint. A null userId throws a NullPointerException here, before any request is sent.
        if (userId.equals("1")) {
            url = TechnicianRequestConst.BASE_SUBSCRIBE_USER_MEDAL_WALL_LIST_ACTION_TEST;
        } else {
            url = TechnicianRequestConst.BASE_SUBSCRIBE_MY_MEDAL_WALL_LIST_ACTION_TEST;
        }
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String resultData) {
                        // A parse error leaves this null, and the caller still receives it through
                        // onSuccess.
                        MedalListModel medalListModel = null;
                        try {
                            medalListModel = gson.fromJson(resultData, MedalListModel.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        responseModel.onSuccess(medalListModel);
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
            public void onFailure(int failureCode) {
                responseModel.onFailure(failureCode, strErrorMsg);
            }
        });
    }

    /**
     * 我的勋章墙详情
     */
    public static void getMyMedalDetail(String method, String userId, String trophyId,
                                        final ResponseMoldel<MedalDetailsModel> responseModel) {
        String params = TechnicianRequestEntityBuilder.getMyMedalDetail(method, userId, trophyId);
        String url = TechnicianRequestConst.BASE_SUBSCRIBE_MY_MEDAL_DETAILS_LIST_ACTION_TEST;

        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                // A parse error leaves the model null and still calls onSuccess. Because
                // ResultParser is skipped, an error envelope from the server is also reported as
                // success.
                MedalDetailsModel model = null;
                try {
                    model = gson.fromJson(result, MedalDetailsModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                responseModel.onSuccess(model);
            }


            @Override
            public void onFailure(int failureCode) {
                responseModel.onFailure(failureCode, strErrorMsg);
            }
        });
    }

    /**
     * 分享
     */
    public static void getShareData(String url, String articleAll, String handler,
                                    final ResponseMoldel<CommonShareModule> responseModel) {
        String params = TechnicianRequestEntityBuilder.getShareData(articleAll, handler);
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                // The url comes from the caller, so this method posts to whatever endpoint it is
                // given. A null model on success means the reply could not be parsed.
                CommonShareModule model = null;
                try {
                    model = gson.fromJson(result, CommonShareModule.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int failureCode) {
                responseModel.onFailure(failureCode, strErrorMsg);
            }
        });
    }

    /**
     * ****************************
     * 协会-首页
     * *******************************
     */
    // 协会首页Tab
    public static void getAssociationHomePageTab(String userId, final ResponseMoldel<HomeTabModel> responseMoldel) {
        String params = TechnicianRequestEntityBuilder.getAssociationHomePageTab(userId);
        String url = TechnicianRequestConst.BASE_ASSOCIATION_HOMEPAGE_TAB_URL;
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                // A new Gson is built on every reply here, while other methods use the shared
                // gson. A parse error is not caught and escapes this callback.
                HomeTabModel homeTabModel = new Gson().fromJson(result, HomeTabModel.class);
                responseMoldel.onSuccess(homeTabModel);
            }

            @Override
            public void onFailure(int failureCode) {
                responseMoldel.onFailure(failureCode, strErrorMsg);
            }
        });
    }

    // 协会首页list
    public static void getAssociationHomePageList(String userId, String pageNo, final ResponseMoldel<HomeListModel> responseMoldel) {
        String params = TechnicianRequestEntityBuilder.getAssociationHomePageList(userId, pageNo);
        String url = TechnicianRequestConst.BASE_ASSOCIATION_HOMEPAGE_LIST_URL;
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                HomeListModel listModel = new Gson().fromJson(result, HomeListModel.class);
                responseMoldel.onSuccess(listModel);
            }

            @Override
            public void onFailure(int failureCode) {
                responseMoldel.onFailure(failureCode, strErrorMsg);
            }
        });
    }

    /**
     * 协会 - 文章首页列表
     *
     * @param pageNo
     * @param userId
     * @param responseMoldel
     */
    public static void getAssociationHomePageArticleList(String pageNo, String userId, final ResponseMoldel<AticleTabListModel> responseMoldel) {
        // The builder takes userId before pageNo, the reverse of this method's own parameter
        // order. This method swaps them back, so callers pass pageNo first. The builder is shared
        // with getAssociationHomePageList, and only the URL differs.
        String params = TechnicianRequestEntityBuilder.getAssociationHomePageList(userId, pageNo);
        String url = TechnicianRequestConst.BASE_ASSOCIATION_HOMEPAGE_ARTICLE_LIST_URL;
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String resultData) {
                        AticleTabListModel listModel = new Gson().fromJson(resultData, AticleTabListModel.class);
                        responseMoldel.onSuccess(listModel);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        responseMoldel.onFailure(errorCode, errorMessage);
                    }
                };
            }

            @Override
            public void onFailure(int failureCode) {
                responseMoldel.onFailure(failureCode, strErrorMsg);
            }
        });
    }

    /**
     * 协会 - 我的分类
     */
    public static void getAssociationHomeMyClassify(final ResponseMoldel<AssociationHomeMyClassifyModel> responseMoldel) {
        // This endpoint takes no caller-specific fields and sends the builder's empty parameter
        // body.
        String params = TechnicianRequestEntityBuilder.getNotParams();
        String url = TechnicianRequestConst.BASE_ASSOCIATION_HOME_MY_CLASSIFY_URL;
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                AssociationHomeMyClassifyModel associationHomeMyClassifyModel
                        = new Gson().fromJson(result, AssociationHomeMyClassifyModel.class);
                responseMoldel.onSuccess(associationHomeMyClassifyModel);
            }

            @Override
            public void onFailure(int failureCode) {
                responseMoldel.onFailure(failureCode, strErrorMsg);
            }
        });
    }

    /**
     * 协会 - 我关注的委员会
     */
    public static void getAssociationFollowCommittee(final ResponseMoldel<AssociationFollowCommitteeModel> responseMoldel) {
        String params = TechnicianRequestEntityBuilder.getNotParams();
        String url = TechnicianRequestConst.BASE_ASSOCIATION_HOME_My_FOLLOW_URL;
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                // This uses a new Gson per reply and does not catch parse errors, so a malformed
                // body escapes this callback.
                AssociationFollowCommitteeModel associationFollowCommitteeModel = new Gson().fromJson(result, AssociationFollowCommitteeModel.class);
                responseMoldel.onSuccess(associationFollowCommitteeModel);
            }

            @Override
            public void onFailure(int failureCode) {
                responseMoldel.onFailure(failureCode, strErrorMsg);

            }
        });
    }

    /**
     * 协会 - 文章首页默认数据
     *
     * @param responseMoldel
     */
    public static void getAssociationHomeArticleList(final ResponseMoldel<AticleTabListModel> responseMoldel) {
        String params = TechnicianRequestEntityBuilder.getNotParams();
        String url = TechnicianRequestConst.BASE_ASSOCIATION_HOME_ARTICLE_LIST_URL;
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String resultData) {
                        // This is parsed from the unwrapped result data, unlike the sibling
                        // association calls that parse the whole body.
                        AticleTabListModel listModel = new Gson().fromJson(resultData, AticleTabListModel.class);
                        responseMoldel.onSuccess(listModel);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        responseMoldel.onFailure(errorCode, errorMessage);
                    }
                };
            }

            @Override
            public void onFailure(int failureCode) {
                responseMoldel.onFailure(failureCode, strErrorMsg);
            }
        });


    }


    /**
     * 我的分类列表
     */
    public static void getMyClassify(String userId,
                                     final ResponseMoldel<AssociationHomeMyClassifyModel> responseModel) {
        String params = TechnicianRequestEntityBuilder.getMyClassify(userId);
        String url = TechnicianRequestConst.BASE_ASSOCIATION_MY_CLASSIFY_LIST_URL;
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                // The raw body is parsed directly, so an error envelope from the server is
                // delivered as a success model. A parse error throws out of the callback.
                AssociationHomeMyClassifyModel model = gson.fromJson(result, AssociationHomeMyClassifyModel.class);
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int failureCode) {
                responseModel.onFailure(failureCode, strErrorMsg);
            }
        });
    }

    /**
     * 不在我的分类中的分类列表
     */
    public static void getNotExistMineModuleClassifyList(String userId,
                                                         final ResponseMoldel<AssociationHomeMyClassifyModel> responseModel) {
        // This request reuses the getMyClassify body, so the two calls send identical parameters
        // and differ only in URL.
        String params = TechnicianRequestEntityBuilder.getMyClassify(userId);
        String url = TechnicianRequestConst.BASE_ASSOCIATION_NOT_EXIST_MINE_CLASSIFY_LIST_URL;
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                AssociationHomeMyClassifyModel model = gson.fromJson(result, AssociationHomeMyClassifyModel.class);
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int failureCode) {
                responseModel.onFailure(failureCode, strErrorMsg);
            }
        });
    }

    /**
     * 更新User数据
     */
    public static void updateMyAssociationUser(String userId, String groups,
                                               final ResponseMoldel<AssociationFollowCommitteeModel> responseModel) {
        // groups is passed through unchanged to the builder. The reply is parsed as the same model
        // as the followed-committee list.
        String params = TechnicianRequestEntityBuilder.updateMyAssociationUser(userId, groups);
        String url = TechnicianRequestConst.BASE_ASSOCIATION_UP_DATA_PHYSICIAN_LIST_URL;
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                AssociationFollowCommitteeModel model = gson.fromJson(result, AssociationFollowCommitteeModel.class);
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int failureCode) {
                responseModel.onFailure(failureCode, strErrorMsg);
            }
        });
    }

    /**
     * 不属于我的医师协会列表
     */
    public static void getNotMinePhysicianAssociation(final ResponseMoldel<AssociationFollowCommitteeModel> responseModel) {
        String params = TechnicianRequestEntityBuilder.getNotParams();
        String url = TechnicianRequestConst.BASE_ASSOCIATION_NOT_MINE_PHYSICIAN_LIST_URL;
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                AssociationFollowCommitteeModel model = gson.fromJson(result, AssociationFollowCommitteeModel.class);
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int failureCode) {
                responseModel.onFailure(failureCode, strErrorMsg);
            }
        });
    }

    /**
     * 搜索结果更多
     */
    public static void getMoreResultAssociation(String url, int pageno, String userId, String view,
                                                String kwd, String size, String theClass, String groupName,
                                                final ResponseMoldel<AssociationMoreResultModel> responseModel) {
        // Only pageno is an int. The builder receives it as a number while every other field is
        // passed as a String.
        String params = TechnicianRequestEntityBuilder.getMoreResultAssociation(pageno, userId, view, kwd,
                size, theClass, groupName);
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String resultData) {
                        AssociationMoreResultModel model = null;
                        try {
                            // A parse error is swallowed, and the caller gets a null model through
                            // onSuccess instead of a failure callback.
                            model = gson.fromJson(resultData, AssociationMoreResultModel.class);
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
            public void onFailure(int failureCode) {
                responseModel.onFailure(failureCode, strErrorMsg);
            }
        });
    }


}
