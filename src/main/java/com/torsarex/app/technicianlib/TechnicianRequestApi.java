/*
 * Every public static method here turns one request into one HTTP call: it gets a request body
 * string from an entity builder, posts it with HttpComponent (post or postRest) to an endpoint
 * constant or a caller-supplied URL, and converts the reply with Gson into the model type named by
 * the caller's ResponseMoldel. Most replies are unwrapped by a ResultParser, whose three overrides
 * route the reply as a data string, a token failure or a coded server failure. The other methods
 * parse the raw reply body directly, so they never call onTokenFail. Every transport failure is
 * forwarded as the handler's int code with the inherited strErrorMsg. The class holds no fields of
 * its own, so calls share only the inherited gson and strErrorMsg and need no particular order.
 */
package com.torsarex.app.technicianlib;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.galtatec.common.module.SignModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.technicianlib.config.TechnicianRequestConst;
import com.torsarex.app.technicianlib.model.AllChannelsModel;
import com.torsarex.app.technicianlib.model.BannerModel;
import com.torsarex.app.technicianlib.model.SubscribeListModel;
import com.torsarex.app.technicianlib.model.TechHomeModel;
import com.torsarex.app.technicianlib.model.TechHomeTabModel;
import com.torsarex.app.technicianlib.model.TechMoneyModel;
import com.torsarex.app.technicianlib.model.TreeListForSubscribeModel;
import com.torsarex.app.technicianlib.net.TechnicianRequestEntityBuilder;
import java.util.List;
import com.google.gson.Gson;
import com.galtatec.bidding.network.vo.HomeIdentityVo;
import com.torsarex.app.technicianlib.model.HomeListModel;
import com.torsarex.app.technicianlib.model.HomeTabModel;
import com.torsarex.app.technicianlib.model.ListBannerModel;
import com.torsarex.app.technicianlib.model.SubscribeAuthorListModel;
import com.torsarex.app.technicianlib.model.SubscribeDynamicListModel;
import com.torsarex.app.technicianlib.model.SubscribeModel;
import com.torsarex.app.technicianlib.model.BrandModle;
import com.torsarex.app.technicianlib.model.BySubscibeIdModel;
import com.torsarex.app.technicianlib.model.RoluModle;
import com.torsarex.app.technicianlib.model.SearchDatasListModel;
import com.torsarex.app.technicianlib.model.SearchDatasModel;
import com.torsarex.app.technicianlib.model.SearchTabModel;
import com.torsarex.app.technicianlib.model.SubscribeFansLikeListModel;
import com.torsarex.app.technicianlib.model.TreeListForSubscribe2Model;
import com.torsarex.app.technicianlib.model.YiJianClassifyModel;
import com.torsarex.app.technicianlib.model.YiJianClassifySecondModel;
import com.galtatec.common.module.CommonSubscribeTagModule;
import com.galtatec.common.module.DraftCountModel;
import com.torsarex.app.industrylib.model.IndustryDataHomePageModel;
import com.torsarex.app.technicianlib.model.EditorDetailsModel;
import com.torsarex.app.technicianlib.model.EditorDraftsListModel;
import com.galtatec.common.module.CommonResultStringModule;
import com.galtatec.common.module.ResearcherIdentityModule;
import com.galtatec.common.net.CommonConst;
import com.galtatec.common.net.CommonRequestEntityBuilder;
import com.torsarex.app.technicianlib.model.SearchDatasListBeanModel;
import com.torsarex.app.technicianlib.model.WalletModel;
import com.torsarex.app.technicianlib.researcher.data.ResearcherCouponReportBean;
import com.torsarex.app.technicianlib.wallet.fragment.AiYiCardUserByPageListModule;
import com.torsarex.app.technicianlib.wallet.module.AiYiBalanceModule;
import com.torsarex.app.technicianlib.wallet.module.AiYiHomeCardListModule;
import com.torsarex.app.technicianlib.wallet.module.AiYiWalletCentModule;
import android.util.Log;
import com.torsarex.app.industrylib.config.IndustryRequestConst;
import com.torsarex.app.industrylib.net.IndustryRequestEntityBuilder;
import com.torsarex.app.technicianlib.wallet.module.AiYiAllCardListModule;
import com.torsarex.app.technicianlib.wallet.module.AiYiBalanceBillTypeModule;
import com.torsarex.app.technicianlib.wallet.module.AiYiHomeProductModule;
import com.torsarex.app.technicianlib.wallet.module.AiYiWalletDetailsModule;
import com.torsarex.app.technicianlib.wallet.module.ProductDetailsModule;
import com.torsarex.app.technicianlib.wallet.module.SeedUserAddModule;
import com.torsarex.app.technicianlib.wallet.module.SeedUserLiStModule;
import com.galtatec.common.module.CommonShareModule;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.component.pop2.FridgePopWin2Module;
import com.torsarex.app.technicianlib.association_physicians.model.AssociationFollowCommitteeModel;
import com.torsarex.app.technicianlib.association_physicians.model.AssociationHomeMyClassifyModel;
import com.torsarex.app.technicianlib.association_physicians.model.AssociationMoreResultModel;
import com.torsarex.app.technicianlib.association_physicians.model.AticleTabListModel;
import com.torsarex.app.technicianlib.medal.model.MedalDetailsModel;
import com.torsarex.app.technicianlib.medal.model.MedalListModel;
import com.torsarex.app.technicianlib.model.BringForthNewIdeasModel;
import com.torsarex.app.technicianlib.model.HonorListModel;
import com.torsarex.app.technicianlib.association_physicians.model.AssociationSearchAllModel;
import com.torsarex.app.technicianlib.hyglist.model.AnnualSelectionHomeModel;
import com.torsarex.app.technicianlib.hyglist.model.AnnualSelectionModel;
import com.torsarex.app.technicianlib.hyglist.model.AnnualSelectionSearchModel;
import com.torsarex.app.technicianlib.hyglist.model.AreaModel;
import com.torsarex.app.technicianlib.hyglist.model.MezzanineInfoModule;
import com.torsarex.app.technicianlib.hyglist.model.SuccessResultModule;
import com.torsarex.app.technicianlib.sign.model.SignListModel;


/**
 * gson and strErrorMsg are used unqualified in the callbacks but are not declared in this class,
 * so they come through BaseRequestApi. Because every method is static, callers never create an
 * instance, and two calls in flight do not affect each other through anything declared here.
 */
public class TechnicianRequestApi extends BaseRequestApi {

    //轮播图
    public static void loadYJData(final ResponseMoldel<BannerModel> responseModel) {
        // The body comes from a builder call with no caller input. The reply is read as
        // BannerModel, the same type loadBannerData reads, but this method uses postRest and the
        // classify portal constant, while loadBannerData uses post and the server info constant.
        String bannerUrl = TechnicianRequestEntityBuilder.loadYJData();
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_CLASSIFY_PORTAL_ACTION_TEST, bannerUrl, new HttpResponseHandler() {

            @Override
            public void onSuccess(String res) {
                // The ResultParser is created and then dropped, so anything the parse does must
                // come from its constructor calling one of the three overrides below. The override
                // that runs decides which responseModel method the caller receives.
                new ResultParser(res) {

                    @Override
                    public void onSuccess(String data) {
                        // userModel starts as null. If Gson throws JsonSyntaxException, the empty
                        // catch swallows it and the caller still receives onSuccess, but with
                        // null. Callers must check for null before reading banner fields.
                        BannerModel userModel = null;
                        try {
                            userModel = gson.fromJson(data, BannerModel.class);
                        } catch (JsonSyntaxException e) {
                        }
                        responseModel.onSuccess(userModel);
                    }

                    @Override
                    public void onTokenFail() {
                        // A token failure is passed on unchanged. Nothing here retries or logs in
                        // again, so session handling is left to the caller's onTokenFail.
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String failMsg) {
                        // Server-side failures keep the code and message the parser extracted.
                        // Transport failures, handled below, carry only the shared strErrorMsg.
                        responseModel.onFailure(errorCode, failMsg);
                    }
                };

            }

            @Override
            public void onFailure(int exception) {
                // This runs when the HTTP call itself fails. The int is the code HttpComponent
                // reports, and the message is always the inherited strErrorMsg because there is no
                // server text on this path.
                responseModel.onFailure(exception, strErrorMsg);
            }

        });
    }

    //轮播图
    public static void loadBannerData(final ResponseMoldel<BannerModel> responseModel) {
        // Sent with HttpComponent.post to BASE_TECH_SERVER_INFO_ACTION, the endpoint
        // getSubjectTabList also uses. The builder's body is the only thing that tells these two
        // requests apart, so changing either builder method can change which reply comes back.
        String bannerUrl = TechnicianRequestEntityBuilder.loadBannerData();
        HttpComponent.post(TechnicianRequestConst.BASE_TECH_SERVER_INFO_ACTION, bannerUrl, new HttpResponseHandler() {

            @Override
            public void onSuccess(String res) {
                new ResultParser(res) {

                    @Override
                    public void onSuccess(String data) {
                        BannerModel userModel = null;
                        try {
                            // Only JsonSyntaxException is caught here, and it leaves userModel
                            // null. Any other runtime exception thrown by Gson is not caught by
                            // this clause.
                            userModel = gson.fromJson(data, BannerModel.class);
                        } catch (JsonSyntaxException e) {
                        }
                        responseModel.onSuccess(userModel);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String failMsg) {
                        responseModel.onFailure(errorCode, failMsg);
                    }
                };

            }

            @Override
            public void onFailure(int exception) {
                responseModel.onFailure(exception, strErrorMsg);
            }

        });
    }

    //首页主体内容列表
    public static void getSubjectTabList(String userId, String platform, final ResponseMoldel<TechHomeModel> responseModel) {
        // userId and platform are packed into the body by getHomeTabData. Neither is checked here,
        // so null or empty values go to the builder as received.
        String url = TechnicianRequestEntityBuilder.getHomeTabData(userId, platform);
        HttpComponent.post(TechnicianRequestConst.BASE_TECH_SERVER_INFO_ACTION, url, new HttpResponseHandler() {

            @Override
            public void onSuccess(String res) {
                new ResultParser(res) {

                    @Override
                    public void onSuccess(String data) {
                        TechHomeModel userModel = null;
                        try {
                            // The data is read as TechHomeModel, the type changeUserIdentityTmp
                            // also returns. A syntax error gives the caller a null model through
                            // onSuccess, not a failure callback.
                            userModel = gson.fromJson(data, TechHomeModel.class);
                        } catch (JsonSyntaxException e) {
                        }
                        responseModel.onSuccess(userModel);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String failMsg) {
                        responseModel.onFailure(errorCode, failMsg);
                    }
                };

            }

            @Override
            public void onFailure(int exception) {
                responseModel.onFailure(exception, strErrorMsg);
            }

        });
    }

    //获取技师绑定或者未绑定状态
    public static void getHomeIsMoney(String userId, final ResponseMoldel<TechMoneyModel> responsemodel) {
        // Only userId goes into the body. The builder method is gethomeIsmoney, spelled in lower
        // case as the builder declares it, and the body is posted with post to API_HOMEMONEY.
        String url = TechnicianRequestEntityBuilder.gethomeIsmoney(userId);
        HttpComponent.post(TechnicianRequestConst.API_HOMEMONEY, url, new HttpResponseHandler() {
            @Override
            public void onSuccess(String res) {
                new ResultParser(res) {
                    @Override
                    public void onSuccess(String data) {
                        // There is no try here. A JsonSyntaxException from Gson propagates out of
                        // onSuccess instead of becoming a null result, and in that case
                        // responsemodel.onSuccess is not reached.
                        TechMoneyModel rs = gson.fromJson(data, TechMoneyModel.class);
                        responsemodel.onSuccess(rs);
                    }

                    @Override
                    public void onFail(int errorCode, String failMsg) {
                        // The order of the overrides inside the anonymous class has no effect.
                        // Only which override the parser calls matters.
                        responsemodel.onFailure(errorCode, failMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responsemodel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int exception) {
                responsemodel.onFailure(exception, strErrorMsg);
            }
        });
    }


    //签到查询今日是否已签到
    public static void querySignToday(final ResponseMoldel<SignModel> responseModel) {
        // getNotParams supplies the parameterless body. querySignToday, addSign,
        // toggleRemindStatus, queryAiyiCardOrderCount, the annual selection info calls and several
        // association calls all reuse it, so changing that builder changes all of them.
        String loginurl = TechnicianRequestEntityBuilder.getNotParams();
        HttpComponent.postRest(TechnicianRequestConst.API_QUERY_SIGN_TODAY, loginurl, new HttpResponseHandler() {

            @Override
            public void onSuccess(String res) {
                new ResultParser(res) {

                    @Override
                    public void onSuccess(String data) {
                        // SignModel is parsed without a try, so malformed data throws out of this
                        // callback. addSign and toggleRemindStatus parse the same type but catch
                        // the failure and deliver null.
                        SignModel loginModel = gson.fromJson(data, SignModel.class);
                        responseModel.onSuccess(loginModel);
                    }

                    @Override
                    public void onFail(int errorCode, String failMsg) {
                        responseModel.onFailure(errorCode, failMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int exception) {
                responseModel.onFailure(exception, strErrorMsg);
            }

        });
    }

    //变更用户身份，忽略结果
    public static void changeUserIdentityTmps(String userType) {
        // Wraps changeUserIdentityTmp with three empty callbacks. The request is still sent, but
        // every outcome is dropped: success, server failure, token failure and transport failure.
        // Use the two-argument method when the caller needs to react.
        changeUserIdentityTmp(userType, new ResponseMoldel<TechHomeModel>() {
            @Override
            public void onSuccess(TechHomeModel object) {

            }

            @Override
            public void onFailure(int errorCode, String failMsg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    //变更用户身份
    public static void changeUserIdentityTmp(String userType, final ResponseMoldel<TechHomeModel> responseModel) {
        // userType is the only input. The builder turns it into the body, which is posted with
        // post, not postRest, to API_CHANGE_USER_ID.
        String userParams = TechnicianRequestEntityBuilder.changeUserIdentityTmp(userType);
        HttpComponent.post(TechnicianRequestConst.API_CHANGE_USER_ID, userParams, new HttpResponseHandler() {

            @Override
            public void onSuccess(String res) {
                new ResultParser(res) {

                    @Override
                    public void onSuccess(String data) {
                        // The reply is read as TechHomeModel without a try, so a parse error
                        // escapes here. getSubjectTabList catches syntax errors for the same type.
                        TechHomeModel loginModel = gson.fromJson(data, TechHomeModel.class);
                        responseModel.onSuccess(loginModel);
                    }

                    @Override
                    public void onFail(int errorCode, String failMsg) {
                        responseModel.onFailure(errorCode, failMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int exception) {
                responseModel.onFailure(exception, strErrorMsg);
            }

        });
    }

    //首页选项卡（我的频道）
    public static void getMyChannel_v370(final ResponseMoldel<TechHomeTabModel> responseModel) {
        // BASE_TECH_CHANNEL_ACTION is shared with getAllChannel_v370 and setTabData. Each sends a
        // different builder body, and the body is the only difference in what the three requests
        // send.
        String userParams = TechnicianRequestEntityBuilder.getMyChannel_v370();
        HttpComponent.post(TechnicianRequestConst.BASE_TECH_CHANNEL_ACTION, userParams, new HttpResponseHandler() {

            @Override
            public void onSuccess(String res) {
                new ResultParser(res) {

                    @Override
                    public void onSuccess(String data) {
                        TechHomeTabModel userModel = null;
                        try {
                            // A JsonSyntaxException yields a null TechHomeTabModel, delivered
                            // through onSuccess exactly like a valid result.
                            userModel = gson.fromJson(data, TechHomeTabModel.class);
                        } catch (JsonSyntaxException e) {
                        }
                        responseModel.onSuccess(userModel);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String failMsg) {
                        responseModel.onFailure(errorCode, failMsg);
                    }
                };

            }

            @Override
            public void onFailure(int exception) {
                responseModel.onFailure(exception, strErrorMsg);
            }

        });
    }

    /**
     * The code goes through getTreeListForSubscribe_v370 to GET_TREE_LIST_FOR_SUBSCRIBE_URL. The
     * _admin variant below posts to the same URL and parses the same type; only the builder that
     * shapes the body differs.
     */
    public static void getTreeListForSubscribe_v370(String code, final ResponseMoldel<TreeListForSubscribeModel> responseModel) {
        String params = TechnicianRequestEntityBuilder.getTreeListForSubscribe_v370(code);
        HttpComponent.post(TechnicianRequestConst.GET_TREE_LIST_FOR_SUBSCRIBE_URL, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String res) {
                new ResultParser(res) {

                    @Override
                    public void onSuccess(String data) {
                        // model starts as null and any Exception is caught, not just syntax
                        // errors. Every parse problem is printed and turned into onSuccess(null).
                        TreeListForSubscribeModel model = null;
                        try {
                            model = gson.fromJson(data, TreeListForSubscribeModel.class);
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
                    public void onFail(int errorCode, String failMsg) {
                        responseModel.onFailure(errorCode, failMsg);
                    }
                };

            }

            @Override
            public void onFailure(int exception) {
                responseModel.onFailure(exception, strErrorMsg);
            }
        });
    }

    /**
     * Same flow as getTreeListForSubscribe_v370 on the same endpoint; only
     * getTreeListForSubscribe_admin's body differs. A change to reply handling has to be made in
     * both methods to keep them alike.
     */
    public static void getTreeListForSubscribe_admin(String code, final ResponseMoldel<TreeListForSubscribeModel> responseModel) {
        String params = TechnicianRequestEntityBuilder.getTreeListForSubscribe_admin(code);
        HttpComponent.post(TechnicianRequestConst.GET_TREE_LIST_FOR_SUBSCRIBE_URL, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String res) {
                new ResultParser(res) {

                    @Override
                    public void onSuccess(String data) {
                        TreeListForSubscribeModel model = null;
                        try {
                            model = gson.fromJson(data, TreeListForSubscribeModel.class);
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
                    public void onFail(int errorCode, String failMsg) {
                        responseModel.onFailure(errorCode, failMsg);
                    }
                };

            }

            @Override
            public void onFailure(int exception) {
                responseModel.onFailure(exception, strErrorMsg);
            }
        });
    }

    /**
     * keyword, page and pageSize go to the builder unchanged. No range check happens here, so a
     * page of 0 or a negative pageSize reaches the request body as given.
     */
    public static void getSubscribeListByKeyWord_v370(String keyword, int page, int pageSize, final ResponseMoldel<SubscribeListModel> responseModel) {
        String params = TechnicianRequestEntityBuilder.getSubscribeListByKeyWord_v370(keyword, page, pageSize);
        HttpComponent.post(TechnicianRequestConst.BASE_TECH_SINSCRIBE_ACTION, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String res) {
                new ResultParser(res) {
                    @Override
                    public void onSuccess(String data) {
                        SubscribeListModel model = null;
                        try {
                            // A parse failure of any kind delivers a null SubscribeListModel.
                            // getSubscribeListAllByPage, getSubscribesByClassify_v450 and
                            // getNewSubscribesByClassify return the same type.
                            model = gson.fromJson(data, SubscribeListModel.class);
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
                    public void onFail(int errorCode, String failMsg) {
                        responseModel.onFailure(errorCode, failMsg);
                    }
                };

            }

            @Override
            public void onFailure(int exception) {
                responseModel.onFailure(exception, strErrorMsg);
            }
        });
    }

    /**
     * Adds subscribeType and attestLevel filters to the keyword search. It posts to the same
     * BASE_TECH_SINSCRIBE_ACTION endpoint, so the body alone tells this request apart from the
     * keyword-only search and from getSubscribeListAll.
     */
    public static void getSubscribeListAllByPage(String subscribeType, String attestLevel, String keyword, int page, int pageSize, final ResponseMoldel<SubscribeListModel> responseModel) {
        String params = TechnicianRequestEntityBuilder.getSubscribeListAllByPage(subscribeType, attestLevel, keyword, page, pageSize);
        HttpComponent.post(TechnicianRequestConst.BASE_TECH_SINSCRIBE_ACTION, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String res) {
                new ResultParser(res) {

                    @Override
                    public void onSuccess(String data) {
                    // Same null-on-failure rule as the keyword search: model stays null if Gson
                    // throws, and onSuccess still runs.
                    SubscribeListModel model=null;
                    try{
                        model = gson.fromJson(data, SubscribeListModel.class);
                    }catch(Exception e){e.printStackTrace();}
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String failMsg) {
                        responseModel.onFailure(errorCode, failMsg);
                    }
                };
            }
            @Override
            public void onFailure(int exception) {
                responseModel.onFailure(exception, strErrorMsg);
            }
        });
    }



    /**
     * The callback type is the nested AllChannelsModel.ResultBean, so the data string is read
     * directly as that inner bean, not as the outer AllChannelsModel.
     */
    public static void getAllChannel_v370(final ResponseMoldel<AllChannelsModel.ResultBean> responseModel) {
        String urlParams = TechnicianRequestEntityBuilder.getAllChannel_v370();
        HttpComponent.post(TechnicianRequestConst.BASE_TECH_CHANNEL_ACTION, urlParams, new HttpResponseHandler() {

            @Override
            public void onSuccess(String res) {
                new ResultParser(res) {
                    @Override
                    public void onSuccess(String data) {
                        AllChannelsModel.ResultBean mobile = null;
                        try {
                            // Only JsonSyntaxException is caught. It leaves mobile null, and the
                            // caller receives that null through onSuccess.
                            mobile = gson.fromJson(data, AllChannelsModel.ResultBean.class);
                        } catch (JsonSyntaxException e) {
                        }
                        responseModel.onSuccess(mobile);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String failMsg) {
                        responseModel.onFailure(errorCode, failMsg);
                    }
                };
            }

            @Override
            public void onFailure(int exception) {
                responseModel.onFailure(exception, strErrorMsg);
            }
        });
    }

    /**
     * The eight strings are passed to addSubscribeForAttestation by position. Swapping two of them
     * compiles without a warning and sends each value in the other's place.
     */
    public static void addSubscribeForAttestation(String teacherId, String attestLevel, String description, String applicationReason, String firstAttestType, String firstAttest, String zhongjicyd, String ccia, final ResponseMoldel<BaseModel> responseModel) {
        String params = TechnicianRequestEntityBuilder.addSubscribeForAttestation(teacherId, attestLevel, description, applicationReason, firstAttestType, firstAttest, zhongjicyd, ccia);
        HttpComponent.post(TechnicianRequestConst.ADD_SUBSCRIBE_FOR_ATTESTATION_URL, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String res) {
                new ResultParser(res) {
                    @Override
                    public void onSuccess(String data) {
                        // The reply is read as the generic BaseModel. A parse failure is printed
                        // and yields onSuccess(null), never onFailure.
                        BaseModel model = null;
                        try {
                            model = gson.fromJson(data, BaseModel.class);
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
                    public void onFail(int errorCode, String failMsg) {
                        responseModel.onFailure(errorCode, failMsg);
                    }
                };

            }

            @Override
            public void onFailure(int exception) {
                responseModel.onFailure(exception, strErrorMsg);
            }
        });
    }

    /**
     * Extends the first attestation request with second-attestation fields, three image strings,
     * aboutType and level. It posts to the same ADD_SUBSCRIBE_FOR_ATTESTATION_URL, so only the
     * builder's body separates the two submissions.
     */
    public static void addSubscribeForAttestationTwo(String teacherId, String attestLevel, String description, String applicationReason, String firstAttestType, String firstAttest, String secondAttestType,
                                                     String secondAttest, String aboutType, String secondAttest_img1, String secondAttest_img2, String secondAttest_img3, String level,
                                                     final ResponseMoldel<BaseModel> responseModel) {
        // Thirteen arguments are forwarded in declared order. All of them are strings, so the
        // compiler cannot catch a misordered pair.
        String params = TechnicianRequestEntityBuilder.addSubscribeForAttestationTwo(teacherId, attestLevel, description, applicationReason, firstAttestType, firstAttest, secondAttestType,
                secondAttest, aboutType, secondAttest_img1, secondAttest_img2, secondAttest_img3, level);
        HttpComponent.post(TechnicianRequestConst.ADD_SUBSCRIBE_FOR_ATTESTATION_URL, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String res) {
                new ResultParser(res) {
                    @Override
                    public void onSuccess(String data) {
                        BaseModel model = null;
                        try {
                            model = gson.fromJson(data, BaseModel.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Both attestation methods report success through this BaseModel path. A
                        // null here means the data could not be parsed, not that the request
                        // failed.
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String failMsg) {
                        responseModel.onFailure(errorCode, failMsg);
                    }
                };

            }

            @Override
            public void onFailure(int exception) {
                responseModel.onFailure(exception, strErrorMsg);
            }
        });
    }


    /**
     * Unlike the other subscribe list calls, the data is parsed as a JSON array of
     * SubscribeInfoModel and wrapped by hand, not read as a whole SubscribeListModel.
     */
    public static void getSubscribeListAll(int page, int pagesize, final ResponseMoldel<SubscribeListModel> responseModel) {
        String params = TechnicianRequestEntityBuilder.getSubscribeListAll(page, pagesize);
        HttpComponent.post(TechnicianRequestConst.BASE_TECH_SINSCRIBE_ACTION, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String res) {
                new ResultParser(res) {
                    @Override
                    public void onSuccess(String data) {
                        // The model is created before parsing, so onSuccess never receives null
                        // here. If parsing fails, the caller gets a SubscribeListModel on which
                        // setList was never called.
                        SubscribeListModel model = new SubscribeListModel();
                        try {
                            // The TypeToken subclass keeps the element type
                            // List<SubscribeInfoModel> at runtime. Passing List.class would lose
                            // it to erasure, and Gson would build generic maps instead of
                            // SubscribeInfoModel objects.
                            List<SubscribeListModel.SubscribeInfoModel> infoModelList = gson.fromJson(data, new TypeToken<List<SubscribeListModel.SubscribeInfoModel>>() {
                            }.getType());
                            model.setList(infoModelList);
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
                    public void onFail(int errorCode, String failMsg) {
                        responseModel.onFailure(errorCode, failMsg);
                    }
                };
            }

            @Override
            public void onFailure(int exception) {
                responseModel.onFailure(exception, strErrorMsg);
            }
        });
    }

    /**
     * setTabData serialises the data argument into the body before the call. Inside the parser
     * override below, a parameter with the same name hides it, so data there means the reply, not
     * what was sent.
     */
    public static void setTabData(String data, final ResponseMoldel<AllChannelsModel.ResultBean> responseModel) {
        String urlParams = TechnicianRequestEntityBuilder.setTabData(data);
        HttpComponent.post(TechnicianRequestConst.BASE_TECH_CHANNEL_ACTION, urlParams, new HttpResponseHandler() {

            @Override
            public void onSuccess(String res) {
                new ResultParser(res) {
                    @Override
                    public void onSuccess(String data) {
                        AllChannelsModel.ResultBean stateModel = null;
                        try {
                            // Only syntax errors are caught. The result type matches
                            // getAllChannel_v370, so a saved tab set and a loaded one reach the
                            // caller in the same shape.
                            stateModel = gson.fromJson(data, AllChannelsModel.ResultBean.class);
                        } catch (JsonSyntaxException e) {
                        }
                        responseModel.onSuccess(stateModel);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int errorCode, String failMsg) {
                        responseModel.onFailure(errorCode, failMsg);
                    }
                };

            }

            @Override
            public void onFailure(int exception) {
                responseModel.onFailure(exception, strErrorMsg);
            }

        });
    }



    /**
     * 根据id获取订阅实体
     * @param subscribeId 订阅ID
     * @param userId 查询人的ID
     * @param responseModel
     */
    public static void getSubscribeById(String subscribeId,String userId,final ResponseMoldel<SubscribeModel> responseModel) {

        // This lookup posts to ADD_SUBSCRIBE_FOR_ATTESTATION_URL, the endpoint both attestation
        // submissions use. The subscribeId and userId body from getSubscribeById is the only
        // difference in what is sent.
        String requestJsonString = TechnicianRequestEntityBuilder.getSubscribeById(subscribeId,userId);

        HttpComponent.post(TechnicianRequestConst.ADD_SUBSCRIBE_FOR_ATTESTATION_URL, requestJsonString, new HttpResponseHandler() {


            @Override
            public void onSuccess(String obj) {
                new ResultParser(obj) {

                    @Override
                    public void onSuccess(String data) {
                        SubscribeModel subscribeModel = null;
                        try{
                            // Any exception during parsing is printed, and the caller gets
                            // onSuccess(null), not onFailure. A missing subscription and an
                            // unreadable reply therefore look the same.
                            subscribeModel = gson.fromJson(data,SubscribeModel.class);
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }

                        responseModel.onSuccess(subscribeModel);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code,msg);
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * 检测是否关注了
     * @param subscribeId 订阅ID
     * @param userId 用户ID
     * @param responseModel 网络请求回调
     */
    public static void doSubscribe(String subscribeId, String userId, final ResponseMoldel<TechMoneyModel> responseModel) {

        // This is the (String, String) overload. The overload below takes an int type and returns
        // the raw data string. Java chooses between them by the static type of the second argument
        // alone.
        String requestJsonString = TechnicianRequestEntityBuilder.doSubscribe(subscribeId,userId);

        HttpComponent.post(TechnicianRequestConst.BASE_TECH_SINSCRIBE_ACTION, requestJsonString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String obj) {
                new ResultParser(obj) {

                    @Override
                    public void onSuccess(String data) {
                        // There is no try, so malformed data throws JsonSyntaxException out of
                        // this callback and onSuccess is not reached. The reply is read as
                        // TechMoneyModel, the type getHomeIsMoney returns.
                        TechMoneyModel techMoneyModel = gson.fromJson(data, TechMoneyModel.class);

                        responseModel.onSuccess(techMoneyModel);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseModel.onFailure(code,msg);
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }


    /**
     * 获取推荐的关注列表
     */
    public static void getSubscribeForUserId(String userId, final ResponseMoldel<SubscribeAuthorListModel> responseMoldel) {
        // Only userId goes into the body, which is sent with postRest to
        // BASE_SUBSCRIBE_RECOMMEND_LIST_URL.
        String requestJsonString = TechnicianRequestEntityBuilder.getSubscribeForUserId(userId);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_RECOMMEND_LIST_URL, requestJsonString, new HttpResponseHandler() {
            @Override
            public void onSuccess(String obj) {
                new ResultParser(obj) {
                    @Override
                    public void onSuccess(String data) {
                        // Parsed without a try, so a syntax error escapes the callback instead of
                        // delivering null.
                        SubscribeAuthorListModel recommendAuthorListModel = gson.fromJson(data,SubscribeAuthorListModel.class);
                        responseMoldel.onSuccess(recommendAuthorListModel);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code,msg);
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseMoldel.onFailure(code,strErrorMsg);
            }
        });
    }


    /**
     * 有回调的关注或取消订阅 eg:关注成功或取消关注成功
     *
     * @param subscribeId 订阅的id
     * @param type        操作：取消或关注
     */
    public static void doSubscribe(String subscribeId, int type, final ResponseMoldel<String> responseMoldel) {
        // type is an int chosen by the caller and goes into the body untouched. Its meaning is set
        // by the builder and the server, not checked here, so any int is sent.
        String requestJsonString = TechnicianRequestEntityBuilder.doSubscribe(subscribeId, type);
        HttpComponent.post(TechnicianRequestConst.BASE_TECH_SINSCRIBE_ACTION, requestJsonString, new HttpResponseHandler() {
            @Override
            public void onSuccess(String obj) {
                new ResultParser(obj) {
                    @Override
                    public void onSuccess(String data) {
                        // The data string is forwarded without Gson. The caller gets exactly what
                        // the parser extracted and has to interpret it.
                        responseMoldel.onSuccess(data);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseMoldel.onFailure(code, strErrorMsg);
            }
        });

    }

    /**
     * 获取订阅的动态列表
     */
    public static void getSubscribeDynamicList(int pageIndex, int pageSize, String userId, final ResponseMoldel<SubscribeDynamicListModel> responseMoldel) {
        // Sent with postRest to BASE_TECH_SINSCRIBE_ACTION_SUB. getSubscribeDynamicAllList posts
        // to BASE_TECH_SINSCRIBE_ACTION with post instead. Arguments are forwarded in declared
        // order: pageIndex, pageSize, userId.
        String subscribeDynamicListJson = TechnicianRequestEntityBuilder.getSubscribeDynamicList(pageIndex,pageSize,userId);

        HttpComponent.postRest(TechnicianRequestConst.BASE_TECH_SINSCRIBE_ACTION_SUB, subscribeDynamicListJson, new HttpResponseHandler() {
            @Override
            public void onSuccess(String obj) {
                new ResultParser(obj){
                    @Override
                    public void onSuccess(String data) {
                        // SubscribeDynamicListModel is the reply type for this call and for the
                        // document, shop window, video, all-list and article calls that follow.
                        // Here it is parsed without a try.
                        SubscribeDynamicListModel model = gson.fromJson(data,SubscribeDynamicListModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseMoldel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * 获取文档资料列表通过订阅信息ID
     *
     * @param subscribeId
     * @param p           页码
     * @param ps          每页数目
     * @param objId       对象Id 可不填
     * @param userId      用户Id 可不填
     */
    public static void getSubscribeDocumentListBySubscribeIdPage(String subscribeId, int p, int ps, String objId, String userId
            , final ResponseMoldel<SubscribeDynamicListModel> responseMoldel) {
        // objId and userId are documented as optional and are passed to the builder as received,
        // including null. The page number p and size ps are not range-checked.
        String subscribeDocumentListJson = TechnicianRequestEntityBuilder.getSubscribeDocumentListBySubscribeIdPage(subscribeId, p, ps, objId, userId);

        HttpComponent.post(TechnicianRequestConst.BASE_SUBSCRIBE_DOCUMENT_ACTION, subscribeDocumentListJson, new HttpResponseHandler() {
            @Override
            public void onSuccess(String obj) {
                new ResultParser(obj) {
                    @Override
                    public void onSuccess(String data) {
                        // No try: a malformed payload throws out of onSuccess, and the caller
                        // receives no callback from this path.
                        SubscribeDynamicListModel model = gson.fromJson(data,SubscribeDynamicListModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseMoldel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * 获取橱窗列表通过订阅信息ID
     *
     * @param subscribeId 订阅的ID
     * @param pageIndex   页码
     * @param pageSize    每页数目
     * @param objId       对象Id 可不填
     * @param userId      用户Id 可不填
     */
    public static void getSubscribeShopwindowListBySubscribeIdPage(String subscribeId, int pageIndex, int pageSize, String objId, String userId,
                                                                   final ResponseMoldel<SubscribeDynamicListModel> responseMoldel) {
        // Same argument shape as the document list, but sent with post to
        // BASE_SUBSCRIBE_SHOP_WINDOW_ACTION. pageIndex and pageSize are passed through without
        // bounds checking.
        String shopWindowListJson = TechnicianRequestEntityBuilder.getSubscribeShopwindowListBySubscribeIdPage(subscribeId, pageIndex, pageSize, objId, userId);

        HttpComponent.post(TechnicianRequestConst.BASE_SUBSCRIBE_SHOP_WINDOW_ACTION, shopWindowListJson, new HttpResponseHandler() {

            @Override
            public void onSuccess(String obj) {
                new ResultParser(obj){

                    @Override
                    public void onSuccess(String data) {
                        // Like the document list, the shop window reply is parsed without a try.
                        // Both return SubscribeDynamicListModel, so a caller can render either
                        // with the same code.
                        SubscribeDynamicListModel model = gson.fromJson(data,SubscribeDynamicListModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseMoldel.onFailure(code, strErrorMsg);
            }

        });
    }


    /**
     * 微课堂列表查询
     *
     * @param subscribeId 订阅的ID
     * @param p           页码
     * @param ps          每页的个数
     * @param objId       可不填
     * @param userId      可不填
     */
    public static void getVideoListBysubscribeUserId(String subscribeId, int p, int ps, String objId, String userId, final ResponseMoldel<SubscribeDynamicListModel> responseMoldel) {
        // The builder receives two fixed "1" strings between subscribeId and the page number.
        // Callers cannot change them, and the body built here always contains them ahead of p and
        // ps.
        String videoListJson = TechnicianRequestEntityBuilder.getVideoListBysubscribeUserId(subscribeId,"1","1",p,ps,objId,userId);

        HttpComponent.post(TechnicianRequestConst.BASE_SUBSCRIBE_MICRO_CLASSROOM_ACTION, videoListJson, new HttpResponseHandler() {
            @Override
            public void onSuccess(String obj) {
                new ResultParser(obj){
                    @Override
                    public void onSuccess(String data) {
                        // Parsed without a try into the shared dynamic list type.
                        SubscribeDynamicListModel model = gson.fromJson(data,SubscribeDynamicListModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseMoldel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * 获取关注的所有的订阅列表信息
     *
     * @param userId      可不填
     * @param subtype     可不填
     * @param classifyIds 可不填
     * @param p           页码
     * @param ps          每页的个数
     */
    public static void getSubscribeDynamicAllList(int p, int ps, String userId, String subtype, String classifyIds, final ResponseMoldel<SubscribeDynamicListModel> responseMoldel) {
        // The builder takes p, ps, userId, subtype and classifyIds in the same order as this
        // method's parameters, so each value passes straight through.
        String requestDynamicAllListJson = TechnicianRequestEntityBuilder.getSubscribeDynamicAllList(p, ps, userId, subtype, classifyIds);

        HttpComponent.post(TechnicianRequestConst.BASE_TECH_SINSCRIBE_ACTION, requestDynamicAllListJson, new HttpResponseHandler() {
            @Override
            public void onSuccess(String obj) {
                new ResultParser(obj){
                    @Override
                    public void onSuccess(String data) {
                        // Like the other dynamic list calls, this one has no try, so a syntax
                        // error leaves the callback unanswered.
                        SubscribeDynamicListModel model = gson.fromJson(data,SubscribeDynamicListModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseMoldel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * 查询某个文章的信息
     * @param articleId 文章的Id
     * @param appVersion 可不填
     * @param userId 可不填
     * @param imgSize 可不填
     * @param v 可不填
     * @param responseMoldel 回调
     */
    public static void getArticleInfoListByUser(String articleId, int appVersion, String userId, String imgSize, int v, final ResponseMoldel<SubscribeDynamicListModel> responseMoldel) {
        // The builder's order differs from this method's: v comes before userId and imgSize, so
        // the call passes articleId, appVersion, v, userId, imgSize. Any new caller of the builder
        // must follow the builder's order, not this signature.
        String articleInfoJson = TechnicianRequestEntityBuilder.getArticleInfoListByUser(articleId,appVersion,v,userId,imgSize);
        HttpComponent.post(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_INFO_ACTION, articleInfoJson, new HttpResponseHandler() {
            @Override
            public void onSuccess(String obj) {

                new ResultParser(obj){
                    @Override
                    public void onSuccess(String data) {
                        // One articleId is queried, but the reply is read into the list type
                        // SubscribeDynamicListModel, without a try.
                        SubscribeDynamicListModel model = gson.fromJson(data,SubscribeDynamicListModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseMoldel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * 获取轮播图
     * @param type type
     * @param responseModel
     */
    public static void getBannerData(int type,final ResponseMoldel<ListBannerModel> responseModel) {
        // The int type is the only input. generateBannerData turns it into the body for
        // API_BANNER, whose reply is ListBannerModel, not the BannerModel the two earlier banner
        // calls return.
        String requestJsonString = TechnicianRequestEntityBuilder.generateBannerData(type);
        HttpComponent.post(TechnicianRequestConst.API_BANNER, requestJsonString, new HttpResponseHandler() {
            @Override
            public void onSuccess(String obj) {
                new ResultParser(obj) {
                    @Override
                    public void onSuccess(String data) {
                        // Unlike loadBannerData, there is no try around the parse, so a syntax
                        // error escapes this callback.
                        ListBannerModel listBannerModel = gson.fromJson(data, ListBannerModel.class);
                        responseModel.onSuccess(listBannerModel);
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
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }

    public static void addUserTreaty_v370(final ResponseMoldel<String> responseMoldel) {
        // No caller input: the builder produces the body by itself. The reply's data string is
        // passed back unparsed, so the caller learns success or failure plus whatever text the
        // server put in data.
        String requestJsonString = TechnicianRequestEntityBuilder.addUserTreaty_v370();

        HttpComponent.post(TechnicianRequestConst.BASE_TECH_TREATY_ACTION, requestJsonString, new HttpResponseHandler() {
            @Override
            public void onSuccess(String obj) {
                new ResultParser(obj) {
                    @Override
                    public void onSuccess(String data) {
                        responseMoldel.onSuccess(data);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseMoldel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * 获取文档资料
     * @param documentId
     * @param responseMoldel
     */
    public static void getSubscribeDocumentById_v370(String documentId,final ResponseMoldel<String> responseMoldel) {
        // Shares BASE_SUBSCRIBE_DOCUMENT_ACTION with getSubscribeDocumentListBySubscribeIdPage.
        // Only the documentId body separates this single-document request from the paged list.
        String requestJsonString = TechnicianRequestEntityBuilder.getSubscribeDocumentById_v370(documentId);

        HttpComponent.post(TechnicianRequestConst.BASE_SUBSCRIBE_DOCUMENT_ACTION, requestJsonString, new HttpResponseHandler() {
            @Override
            public void onSuccess(String obj) {
                new ResultParser(obj) {
                    @Override
                    public void onSuccess(String data) {
                        // The document comes back as the raw data string, and the caller has to
                        // parse it.
                        responseMoldel.onSuccess(data);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseMoldel.onFailure(code, strErrorMsg);
            }
        });
    }

    public static void getIconRedDotCount(final ResponseMoldel<HomeIdentityVo> responseMoldel) {
        // No caller input. The body is sent with postRest to API_BIDDING_GET_ICON_RED_DOT_COUNT,
        // and the reply type HomeIdentityVo comes from a separate bidding network package.
        String requestJsonString = TechnicianRequestEntityBuilder.getIconRedDotCount();
        HttpComponent.postRest(TechnicianRequestConst.API_BIDDING_GET_ICON_RED_DOT_COUNT, requestJsonString, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String obj) {
                new ResultParser(obj) {

                    @Override
                    public void onSuccess(String data) {
                        // A new Gson is created for this parse instead of using the inherited
                        // gson, and there is no try, so a syntax error escapes onSuccess.
                        HomeIdentityVo homeIdentityVo = new Gson().fromJson(data, HomeIdentityVo.class);
                        responseMoldel.onSuccess(homeIdentityVo);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseMoldel.onFailure(code, strErrorMsg);
            }
        });
    }


    /**
     * 获取首页列表
     *
     * @param condition   条件
     * @param bidTypeCode 招投标类型
     * @param responseMoldel      responseMoldel
     */
    public static void getList(String condition, String bidTypeCode, final ResponseMoldel<HomeListModel> responseMoldel) {
        // condition and bidTypeCode go into the body through getList and are posted to
        // BASE_HOME_LIST_ACTION.
        String requestJsonString = TechnicianRequestEntityBuilder.getList(condition, bidTypeCode);
        HttpComponent.postRest(TechnicianRequestConst.BASE_HOME_LIST_ACTION, requestJsonString, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String obj) {
                // The whole raw reply is parsed as HomeListModel without a ResultParser. No
                // envelope is unwrapped, onTokenFail is never called, and with no try a syntax
                // error escapes the handler.
                HomeListModel homeMode = new Gson().fromJson(obj,HomeListModel.class);
                responseMoldel.onSuccess(homeMode);
            }

            @Override
            public void onFailure(int code) {
                responseMoldel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * 首页——分类获取
     *
     * @param url            请求地址
     * @param responseMoldel     responseMoldel
     */
    public static void getHomePageClassifyList(final String url, final ResponseMoldel<HomeTabModel> responseMoldel) {
        // The caller chooses the URL, while the body is always the parameterless
        // getHomePageClassifyList one. One method can therefore serve any endpoint that accepts
        // that body and answers with HomeTabModel.
        String requestJsonString = TechnicianRequestEntityBuilder.getHomePageClassifyList();
        HttpComponent.postRest(url, requestJsonString, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String obj) {
                // Parsed straight from the raw reply with a new Gson and no try. Nothing here
                // reports onTokenFail.
                HomeTabModel homeMode = new Gson().fromJson(obj,HomeTabModel.class);
                responseMoldel.onSuccess(homeMode);
            }

            @Override
            public void onFailure(int code) {
                responseMoldel.onFailure(code, strErrorMsg);
            }
        });
    }

    /**
     * 保存自定义原创分类
     *
     * @param classifyIds      多个，逗号结尾，如1,2,3,4,5,6,
     * @param responseModel responseModel
     */
    public static void saveUserDefinedClassify(final String classifyIds, final ResponseMoldel<HomeTabModel.TabistBean> responseModel) {
        // classifyIds is documented as a comma-terminated list such as 1,2,3, and is passed to the
        // builder as-is. This method neither adds nor checks the trailing comma, so the caller
        // must format it.
        String requestJsonString = TechnicianRequestEntityBuilder.saveUserDefinedClassify(classifyIds);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_PORTAL_SAVE_CLASSIFY_DEFINED_ACTION_TEST, requestJsonString, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String obj) {
                // The reply is unwrapped by ResultParser, so a token failure reaches onTokenFail
                // instead of being parsed as a tab.
                new ResultParser(obj) {

                    @Override
                    public void onSuccess(String data) {
                        HomeTabModel.TabistBean TabistBean = null;
                        try {
                            // Any exception while parsing is printed, and the caller receives
                            // onSuccess(null).
                            TabistBean = gson.fromJson(data, HomeTabModel.TabistBean.class);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        responseModel.onSuccess(TabistBean);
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
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }


    /**
     * 保存用户订阅的分类
     *
     * @param classifyIds      多个，逗号结尾，如1,2,3,4,5,6,
     * @param responseModel responseModel
     */
    public static void saveUserSubscribedClassify(final String classifyIds, final ResponseMoldel<HomeTabModel.TabistBean> responseModel) {
        // Same flow as saveUserDefinedClassify, but with the saveUserSubscribedClassify builder
        // and the SUB endpoint constant. The same comma-terminated classifyIds format applies.
        String requestJsonString = TechnicianRequestEntityBuilder.saveUserSubscribedClassify(classifyIds);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_PORTAL_SAVE_CLASSIFY_SUB_ACTION_TEST, requestJsonString, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String obj) {
                new ResultParser(obj) {
                    @Override
                    public void onSuccess(String data) {
                        HomeTabModel.TabistBean TabistBean = null;
                        try {
                            // As in the defined-classify save, a parse failure is printed and
                            // delivered as a null TabistBean.
                            TabistBean = gson.fromJson(data, HomeTabModel.TabistBean.class);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        responseModel.onSuccess(TabistBean);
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
            public void onFailure(int code) {
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }


    /**
     * userInfoId is an int here, while most calls take user ids as strings. It is handed to the
     * builder as an int.
     */
    public static void getHomePageClassifyLists(int userInfoId,final ResponseMoldel<HomeTabModel> responseModel){
        String postData = TechnicianRequestEntityBuilder.getHomePageClassifyLists(userInfoId);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_PORTAL_HOME_PAGE_CLASSIFY_ACTION_TEST,
                postData, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String strResult) {
                        // The raw reply is parsed directly, without a ResultParser. A syntax error
                        // leaves model null, and only a transport failure produces onFailure.
                        HomeTabModel model = null;
                        try {
                            model = gson.fromJson(strResult, HomeTabModel.class);
                        } catch (JsonSyntaxException e) {

                        }
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code) {
                        responseModel.onFailure(code,strErrorMsg);
                    }
                });
    }
    /**
     * No caller input. The same getSubscribeClassifyTree_v450 builder also supplies the body for
     * researcherZone, downloadCertificate and researcherGrade.
     */
    public static void getSubscribeClassifyTree_v450(final ResponseMoldel<TreeListForSubscribeModel> responseMoldel){
        String postData = TechnicianRequestEntityBuilder.getSubscribeClassifyTree_v450();
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_SUB_CLASSIFY_TREE_ACTION_TEST,
                postData, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String strResult) {
                        // The raw reply is parsed directly. A JsonSyntaxException leaves model
                        // null, and onSuccess still runs.
                        TreeListForSubscribeModel model = null;
                        try {
                            model = gson.fromJson(strResult, TreeListForSubscribeModel.class);
                        } catch (JsonSyntaxException e) {

                        }
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code) {
                        responseMoldel.onFailure(code,strErrorMsg);
                    }
                });
    }

    /**
     * Five values go to the builder in declared order: classifyName, tags, distinct, pageIndex and
     * pageSize.
     */
    public static void getSubscribesByClassify_v450(String classifyName, String tags, String distinct, int pageIndex, int pageSize, final ResponseMoldel<SubscribeListModel> responseMoldel){
        String postData = TechnicianRequestEntityBuilder.getSubscribesByClassify_v450(classifyName,tags,distinct,pageIndex,pageSize);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_SUB_CLASSIFY_BY_ACTION_TEST,
                postData, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String strResult) {
                        // Unlike the _v450 calls around it, this reply is unwrapped by a
                        // ResultParser, so a token failure reaches onTokenFail instead of being
                        // parsed as list data.
                        new ResultParser(strResult) {
                            @Override
                            public void onSuccess(String strResponseResult) {
                                SubscribeListModel model = null;
                                try {
                                    model = gson.fromJson(strResponseResult,SubscribeListModel.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                responseMoldel.onSuccess(model);
                            }

                            @Override
                            public void onTokenFail() {
                                responseMoldel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseMoldel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int code) {
                        responseMoldel.onFailure(code,strErrorMsg);
                    }
                });
    }
    /**
     * Posts subscribeId to the classify ID endpoint and reads the raw reply as BySubscibeIdModel.
     * getBySubscibeIdRed_v450 below does the same with its own builder and the _NEW constant.
     */
    public static void getBySubscibeId_v450(String subscribeId, final ResponseMoldel<BySubscibeIdModel> responseMoldel){
        String postData = TechnicianRequestEntityBuilder.getBySubscibeId_v450(subscribeId);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_SUB_CLASSIFY_ID_ACTION_TEST,
                postData, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String strResult) {
                        BySubscibeIdModel model = null;

                        try {
                            // Any exception leaves model null, which reaches the caller through
                            // onSuccess.
                            model = gson.fromJson(strResult, BySubscibeIdModel.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code) {
                        responseMoldel.onFailure(code, strErrorMsg);
                    }
                });
    }
    /**
     * Same reply type and handling as getBySubscibeId_v450. Only the builder method and the
     * endpoint constant ending in _NEW differ.
     */
    public static void getBySubscibeIdRed_v450(String subscribeId, final ResponseMoldel<BySubscibeIdModel> responseMoldel){
        String postData = TechnicianRequestEntityBuilder.getBySubscibeIdRed_v450(subscribeId);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_SUB_CLASSIFY_ID_ACTION_TEST_NEW,
                postData, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String strResult) {
                        BySubscibeIdModel model = null;

                        try {
                            model = gson.fromJson(strResult, BySubscibeIdModel.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code) {
                        responseMoldel.onFailure(code, strErrorMsg);
                    }
                });
    }
    /**
     * Returns TreeListForSubscribe2Model, the type addAttestation_v450 and getPublishClassifyList
     * also parse, from the raw reply.
     */
    public static void getModuleClassifyList_v450(String subscribeId, final ResponseMoldel<TreeListForSubscribe2Model> responseMoldel){
        String postData = TechnicianRequestEntityBuilder.getModuleClassifyList_v450(subscribeId);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_SUB_CLASSIFY_LIST_ACTION_TEST,
                postData, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String strResult) {
                        TreeListForSubscribe2Model model = null;

                        try {
                            // Any exception while parsing is printed, and the caller gets a null
                            // model.
                            model = gson.fromJson(strResult, TreeListForSubscribe2Model.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code) {
                        responseMoldel.onFailure(code, strErrorMsg);
                    }
                });
    }
    /**
     * Fourteen strings, including the id and the photo and image values, are forwarded to the
     * builder in declared order. All are strings, so a misordered pair still compiles.
     */
    public static void addAttestation_v450(String id,String realName, String age, String sex, String cover, String idPhotoCover, String idPhotoFront, String idPhotoBack,
                                           String qualifications, String certification, String profile, String showPlatform, String city, String wxImage,
                                           final ResponseMoldel<TreeListForSubscribe2Model> responseMoldel){
        String postData = TechnicianRequestEntityBuilder.addAttestation_v450(id,realName, age, sex, cover, idPhotoCover, idPhotoFront, idPhotoBack,
                qualifications, certification, profile, showPlatform, city, wxImage);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_SUB_ATTESTATION_ACTION_TEST,
                postData, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String strResult) {
                        TreeListForSubscribe2Model model = null;
                        try {
                            // The attestation reply is read as TreeListForSubscribe2Model from the
                            // raw body. Any exception leaves it null.
                            model = gson.fromJson(strResult,TreeListForSubscribe2Model.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code) {
                        responseMoldel.onFailure(code,strErrorMsg);
                    }
                });
    }
    /**
     * Posts to the FIRST classify constant with a parameterless body. classifyDetail_v460 posts to
     * the SECOND constant and parses YiJianClassifySecondModel.
     */
    public static void firstLevelClassifyList_v460(final ResponseMoldel<YiJianClassifyModel> responseModel){
        String postData = TechnicianRequestEntityBuilder.firstLevelClassifyList_v460();
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_CLASSIFY_FIRST_ACTION_TEST,
                postData, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String strResult) {
                        YiJianClassifyModel model = null;
                        try {
                            // Raw reply, with every exception turned into a null model.
                            model = gson.fromJson(strResult,YiJianClassifyModel.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code) {
                        responseModel.onFailure(code,strErrorMsg);
                    }
                });
    }
    /**
     * classifyName and distinct go into the body. The raw reply is parsed with every exception
     * caught.
     */
    public static void classifyDetail_v460(String classifyName, String distinct, final ResponseMoldel<YiJianClassifySecondModel> responseModel){
        String postData = TechnicianRequestEntityBuilder.classifyDetail_v460(classifyName,distinct);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_CLASSIFY_SECOND_ACTION_TEST,
                postData, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String strResult) {
                        YiJianClassifySecondModel model = null;
                        try {
                            model = gson.fromJson(strResult,YiJianClassifySecondModel.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code) {
                        responseModel.onFailure(code,strErrorMsg);
                    }
                });
    }
    /**
     * userRole is sent as an int. The reply is unwrapped by ResultParser and read as RoluModle.
     */
    public static void addUserRole_v460(int userRole, final ResponseMoldel<RoluModle> responseModel){
        String postData = TechnicianRequestEntityBuilder.addUserRole_v460(userRole);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_USER_ROLE_ACTION_TEST,
                postData, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String strResult) {
                        new ResultParser(strResult) {
                            @Override
                            public void onSuccess(String strResponseResult) {
                                RoluModle model = null;
                                try {
                                    // Any exception during parsing is printed, and the caller gets
                                    // onSuccess(null).
                                    model = gson.fromJson(strResponseResult,RoluModle.class);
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
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int code) {
                        responseModel.onFailure(code,strErrorMsg);
                    }
                });
    }
    /**
     * pageIndex and KeyWord, capitalised as declared, are forwarded. The reply goes through
     * ResultParser into BrandModle.
     */
    public static void brandList(int pageIndex, String KeyWord, final ResponseMoldel<BrandModle> responseModel){
        String postData = TechnicianRequestEntityBuilder.brandList(pageIndex,KeyWord);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_BRAND_LIST_ACTION_TEST,
                postData, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String strResult) {
                        new ResultParser(strResult) {
                            @Override
                            public void onSuccess(String strResponseResult) {
                                BrandModle model = null;
                                try {
                                    model = gson.fromJson(strResponseResult,BrandModle.class);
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
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int code) {
                        responseModel.onFailure(code,strErrorMsg);
                    }
                });
    }
    /**
     * Sends id and keyWord to the brand save endpoint. The reply is parsed as BrandModle, the same
     * type brandList returns.
     */
    public static void saveBrandClick(String id, String keyWord, final ResponseMoldel<BrandModle> responseModel){
        String postData = TechnicianRequestEntityBuilder.saveBrandClick(id,keyWord);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_BRAND_SAVE_ACTION_TEST,
                postData, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String strResult) {
                        new ResultParser(strResult) {
                            @Override
                            public void onSuccess(String strResponseResult) {
                                BrandModle model = null;
                                try {
                                    model = gson.fromJson(strResponseResult,BrandModle.class);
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
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int code) {
                        responseModel.onFailure(code,strErrorMsg);
                    }
                });
    }
    /**
     * condition and userId go into the body. searchModuleV470 adds a pageIndex and parses
     * SearchDatasListModel instead of SearchDatasModel.
     */
    public static void searchAllV470(String condition, String userId, final ResponseMoldel<SearchDatasModel> responseMoldel){
        String postData = TechnicianRequestEntityBuilder.searchAllV470(condition,userId);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SEARCH_ALL_ACTION_TEST,
                postData, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String strResult) {
                        new ResultParser(strResult) {
                            @Override
                            public void onSuccess(String strResponseResult) {
                                // A parse failure of any kind delivers null through onSuccess.
                                SearchDatasModel model = null;
                                try {
                                    model = gson.fromJson(strResponseResult,SearchDatasModel.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                responseMoldel.onSuccess(model);
                            }

                            @Override
                            public void onTokenFail() {
                                responseMoldel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseMoldel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int code) {
                        responseMoldel.onFailure(code,strErrorMsg);
                    }
                });
    }
    /**
     * pageIndex, condition and userId go to the builder in that order, the same order as this
     * method's parameters.
     */
    public static void searchModuleV470(int pageIndex, String condition, String userId, final ResponseMoldel<SearchDatasListModel> responseMoldel){
        String postData = TechnicianRequestEntityBuilder.searchModuleV470(pageIndex,condition,userId);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SEARCH_MODULE_ACTION_TEST,
                postData, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String strResult) {
                        new ResultParser(strResult) {
                            @Override
                            public void onSuccess(String strResponseResult) {
                                SearchDatasListModel model = null;
                                try {
                                    model = gson.fromJson(strResponseResult,SearchDatasListModel.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                responseMoldel.onSuccess(model);
                            }

                            @Override
                            public void onTokenFail() {
                                responseMoldel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                responseMoldel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int code) {
                        responseMoldel.onFailure(code,strErrorMsg);
                    }
                });
    }
    /**
     * 获取搜索tab列表
     */
    public static void getModuleList(String subscribeId,final ResponseMoldel<SearchTabModel> responseModel){
        // Posts subscribeId to the search tab endpoint and parses the raw reply.
        // getCollectionTabList and LoadBillType return the same SearchTabModel.
        String postData = TechnicianRequestEntityBuilder.getModuleList(subscribeId);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SEARCH_TAB_ACTION_TEST,
                postData, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String strResult) {
                        SearchTabModel model = null;
                        try {
                            // Only syntax errors are caught, and they leave model null.
                            model = gson.fromJson(strResult, SearchTabModel.class);
                        } catch (JsonSyntaxException e) {

                        }
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code) {
                        responseModel.onFailure(code,strErrorMsg);
                    }
                });
    }
    /**
     * 获取指定专题下用户列表
     */
    public static void getFansUserListBySubscribeId(int subscribeId, String tag,final ResponseMoldel<SubscribeFansLikeListModel> responseModel){
        // subscribeId is an int here, unlike the String ids elsewhere, and goes to the builder
        // together with tag.
        String postData = TechnicianRequestEntityBuilder.getFansUserListBySubscribeId(subscribeId,tag);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_FANS_USER_LIST_URL,
                postData, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String strResult) {
                        new ResultParser(strResult) {
                            @Override
                            public void onSuccess(String strResponseResult) {
                                // Unwrapped by ResultParser first. Any parse exception gives a
                                // null SubscribeFansLikeListModel.
                                SubscribeFansLikeListModel model = null;
                                try {
                                    model = gson.fromJson(strResponseResult,SubscribeFansLikeListModel.class);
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
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int code) {
                        responseModel.onFailure(code,strErrorMsg);
                    }
                });
    }
    /**
     * 获取指定专题的粉丝关注的人
     */
    public static void getFansSubscribeListBySubscribeId(int subscribeId, int pageIndex, String tag,final ResponseMoldel<SubscribeFansLikeListModel> responseModel){
        // pageIndex sits between subscribeId and tag, matching the builder's order. The reply type
        // is the same as the fans user list's.
        String postData = TechnicianRequestEntityBuilder.getFansSubscribeListBySubscribeId(subscribeId,pageIndex,tag);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_FANS_ID_USER_LIST_URL,
                postData, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String strResult) {
                        new ResultParser(strResult) {
                            @Override
                            public void onSuccess(String strResponseResult) {
                                SubscribeFansLikeListModel model = null;
                                try {
                                    model = gson.fromJson(strResponseResult,SubscribeFansLikeListModel.class);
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
                            public void onFail(int code, String msg) {
                                responseModel.onFailure(code,msg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int code) {
                        responseModel.onFailure(code,strErrorMsg);
                    }
                });
    }

    /**
     * page and pageSize are strings here, so nothing checks that they are numeric before they
     * reach the body.
     */
    public static void getDianZanRecprdListBySubscribeId(int subscribeId,String page,String pageSize,final ResponseMoldel<SubscribeFansLikeListModel> responseModel) {
        String entity = TechnicianRequestEntityBuilder.getDianZanRecprdListBySubscribeId(subscribeId,page,pageSize);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_DIAN_ZAN_LIST_URL, entity, new HttpResponseHandler() {

            @Override
            public void onSuccess(String str) {
                new ResultParser(str) {
                    @Override
                    public void onSuccess(String result) {
                        SubscribeFansLikeListModel model = null;
                        try {
                            model = gson.fromJson(result, SubscribeFansLikeListModel.class);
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
     * subscribeId is a String in this call, while getDianZanRecprdListBySubscribeId takes an int
     * for the same name.
     */
    public static void getDianZanTopUserListBySubscribeId(String subscribeId, final ResponseMoldel<SubscribeFansLikeListModel> responseModel) {
        String entity = TechnicianRequestEntityBuilder.getDianZanTopUserListBySubscribeId(subscribeId);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_DIAN_ZAN_ID_LIST_URL, entity, new HttpResponseHandler() {

            @Override
            public void onSuccess(String str) {
                new ResultParser(str) {
                    @Override
                    public void onSuccess(String result) {
                        SubscribeFansLikeListModel model = null;
                        try {
                            model = gson.fromJson(result, SubscribeFansLikeListModel.class);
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
     * classify and page, a String, are sent. The reply goes through ResultParser into
     * SubscribeListModel.
     */
    public static void getNewSubscribesByClassify(String classify, String page, final ResponseMoldel<SubscribeListModel> responseModel) {
        String entity = TechnicianRequestEntityBuilder.getNewSubscribesByClassify(classify, page);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_NEW_LIST_URL, entity, new HttpResponseHandler() {

            @Override
            public void onSuccess(String str) {
                new ResultParser(str) {
                    @Override
                    public void onSuccess(String result) {
                        SubscribeListModel model = null;
                        try {
                            model = gson.fromJson(result, SubscribeListModel.class);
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
     * The caller supplies the URL. The body is the fixed getCollectionTabList one, and the raw
     * reply is parsed directly.
     */
    public static void getCollectionTabList(String url, final ResponseMoldel<SearchTabModel> responseModel) {
        String entity = TechnicianRequestEntityBuilder.getCollectionTabList();
        HttpComponent.postRest(url, entity, new HttpResponseHandler() {

            @Override
            public void onSuccess(String str) {
                SearchTabModel tab = null;
                try {
                    // Only syntax errors are caught. tab stays null in that case.
                    tab = gson.fromJson(str, SearchTabModel.class);
                } catch (JsonSyntaxException e) {
                }
                responseModel.onSuccess(tab);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * type and page go to userFavorite unchanged. page is a String, so no numeric check is made.
     */
    public static void userFavorite(int type, String page, final ResponseMoldel<SearchDatasListModel> responseModel) {
        String entity = TechnicianRequestEntityBuilder.userFavorite(type, page);
        HttpComponent.postRest(TechnicianRequestConst.BASE_USER_FAVORITE_LIST_URL, entity, new HttpResponseHandler() {

            @Override
            public void onSuccess(String str) {
                new ResultParser(str) {
                    @Override
                    public void onSuccess(String result) {
                        SearchDatasListModel newsModel = null;
                        try {
                            // A parse failure is printed and delivered as a null
                            // SearchDatasListModel.
                            newsModel = gson.fromJson(result, SearchDatasListModel.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        responseModel.onSuccess(newsModel);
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
     * 我填写的
     */
    public static void userFillIn(int type, String page, final ResponseMoldel<IndustryDataHomePageModel> responseModel) {
        // Reuses the userFavorite builder, so the body has the same shape as in userFavorite. Only
        // the endpoint BASE_USER_WRITE_LIST_URL and the reply type IndustryDataHomePageModel
        // differ.
        String entity = TechnicianRequestEntityBuilder.userFavorite(type, page);
        HttpComponent.postRest(TechnicianRequestConst.BASE_USER_WRITE_LIST_URL, entity, new HttpResponseHandler() {

            @Override
            public void onSuccess(String str) {
                new ResultParser(str) {
                    @Override
                    public void onSuccess(String result) {
                        IndustryDataHomePageModel mode = null;
                        try {
                            // Any exception leaves mode null, and onSuccess still runs.
                            mode = gson.fromJson(result, IndustryDataHomePageModel.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        responseModel.onSuccess(mode);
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

    public static void userPublish(int type, String status, String page, final ResponseMoldel<SearchDatasListModel> responseModel) {
        // type, status and page go to userPublish. The reply is the same SearchDatasListModel that
        // favourites use.
        String entity = TechnicianRequestEntityBuilder.userPublish(type, status, page);
        HttpComponent.postRest(TechnicianRequestConst.BASE_USER_PUBLISH_LIST_URL, entity, new HttpResponseHandler() {

            @Override
            public void onSuccess(String str) {
                new ResultParser(str) {
                    @Override
                    public void onSuccess(String result) {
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

    public static void userOrder(int status, String type, String page, String orderType, final ResponseMoldel<SearchDatasListModel> responseModel) {
        // Built with userMeetingFavorite, whose order (status, type, page, orderType) matches this
        // signature. Here status is an int and type a String, the reverse of userPublish.
        String entity = TechnicianRequestEntityBuilder.userMeetingFavorite(status, type, page, orderType);
        HttpComponent.postRest(TechnicianRequestConst.BASE_USER_ORDER_LIST_URL, entity, new HttpResponseHandler() {

            @Override
            public void onSuccess(String str) {
                new ResultParser(str) {
                    @Override
                    public void onSuccess(String result) {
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
    public static void getDraftCount(final ResponseMoldel<DraftCountModel> responseModel) {
        // No caller input. getUserWallet reuses the same getDraftCount body.
        String entity = TechnicianRequestEntityBuilder.getDraftCount();
        HttpComponent.postRest(TechnicianRequestConst.BASE_DRAFT_GRAFT_COUNT_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String str) {
                new ResultParser(str) {
                    @Override
                    public void onSuccess(String result) {
                        DraftCountModel model = null;
                        try {
                            // The count reply is parsed with every exception caught, so a null
                            // DraftCountModel means unreadable data.
                            model = gson.fromJson(result, DraftCountModel.class);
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

    public static void getDraftRecordList(int position, final ResponseMoldel<EditorDraftsListModel> responseModel) {
        // position is the only value forwarded. The reply is EditorDraftsListModel.
        String entity = TechnicianRequestEntityBuilder.getDraftRecordList(position);
        HttpComponent.postRest(TechnicianRequestConst.BASE_DRAFT_GRAFT_LIST_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String str) {
                new ResultParser(str) {
                    @Override
                    public void onSuccess(String result) {
                        EditorDraftsListModel model = null;
                        try {
                            model = gson.fromJson(result, EditorDraftsListModel.class);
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

    public static void getDraftDetail(String draftId, String type, final ResponseMoldel<EditorDetailsModel> responseModel) {
        // draftId and type go into the body. The reply is EditorDetailsModel, the type the save
        // and submit calls also return.
        String entity = TechnicianRequestEntityBuilder.getDraftDetail(draftId, type);
        HttpComponent.postRest(TechnicianRequestConst.API_ARTICLE_GET_DRAFT_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String str) {
                new ResultParser(str) {
                    @Override
                    public void onSuccess(String result) {
                        EditorDetailsModel model = null;
                        try {
                            model = gson.fromJson(result, EditorDetailsModel.class);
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

    public static void saveDraftTitle(String url, String draftId, String content, String from, String title, final ResponseMoldel<EditorDetailsModel> responseModel) {
        // The caller supplies url, and the builder receives draftId, content, from and title. The
        // same method can therefore post to any endpoint that accepts that body.
        String entity = TechnicianRequestEntityBuilder.saveDraftTitle(draftId, content, from, title);
        HttpComponent.postRest(url, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String str) {
                new ResultParser(str) {
                    @Override
                    public void onSuccess(String result) {
                        // Unwrapped by ResultParser, then parsed with any exception giving null.
                        EditorDetailsModel model = null;
                        try {
                            model = gson.fromJson(result, EditorDetailsModel.class);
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

    public static void getSubscribeTagList(final ResponseMoldel<CommonSubscribeTagModule> responseModel) {
        // Raw reply, no ResultParser. saveSubscribeTag parses the same CommonSubscribeTagModule
        // type.
        String entity = TechnicianRequestEntityBuilder.getSubscribeTagList();
        HttpComponent.postRest(TechnicianRequestConst.API_GET_SUBSCRIBE_TAG_LIST_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String str) {
                CommonSubscribeTagModule model = null;
                try {
                    // Any exception is printed and delivered as a null model.
                    model = gson.fromJson(str, CommonSubscribeTagModule.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    public static void saveSubscribeTag(String title, final ResponseMoldel<CommonSubscribeTagModule> responseModel) {
        // title alone goes into the body. The raw reply is parsed like the tag list.
        String entity = TechnicianRequestEntityBuilder.saveSubscribeTag(title);
        HttpComponent.postRest(TechnicianRequestConst.API_SUBSCRIBE_SAVE_TAG_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String str) {
                CommonSubscribeTagModule model = null;
                try {
                    model = gson.fromJson(str, CommonSubscribeTagModule.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    public static void batchDelete(List<String> ids, final ResponseMoldel<BaseModel> responseModel) {
        // ids is a List<String> handed to batchDelete. No emptiness check is made here.
        String entity = TechnicianRequestEntityBuilder.batchDelete(ids);
        HttpComponent.postRest(TechnicianRequestConst.API_SUBSCRIBE_BATCH_DELETE_TAG_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String str) {
                BaseModel model = null;
                try {
                    // The raw reply is read as BaseModel. A parse failure gives onSuccess(null).
                    model = gson.fromJson(str, BaseModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    public static void saveDraftDetail(String content, String from, List<String> ids, List<String> tag, final ResponseMoldel<EditorDetailsModel> responseModel) {
        // content, from and the two lists go into the body. submitAudit sends the same body to a
        // different endpoint.
        String entity = TechnicianRequestEntityBuilder.saveDraftDetail(content, from, ids, tag);
        HttpComponent.postRest(TechnicianRequestConst.API_SUBSCRIBE_SAVE_DRAFT_DETAIL_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String str) {
                EditorDetailsModel model = null;
                try {
                    model = gson.fromJson(str, EditorDetailsModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    public static void submitAudit(String content, String from, List<String> ids, List<String> tag, final ResponseMoldel<EditorDetailsModel> responseModel) {
        // Same builder call as saveDraftDetail; only API_SUBSCRIBE_SAVE_AUDIT_URL differs, so the
        // two share the body shape exactly.
        String entity = TechnicianRequestEntityBuilder.saveDraftDetail(content, from, ids, tag);
        HttpComponent.postRest(TechnicianRequestConst.API_SUBSCRIBE_SAVE_AUDIT_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String str) {
                EditorDetailsModel model = null;
                try {
                    model = gson.fromJson(str, EditorDetailsModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    public static void saveArticleDraftDetail(String content, List<String> from, String id, String tag, String title, List<String> coverImg, String status, final ResponseMoldel<EditorDetailsModel> responseModel) {
        // Arguments follow the builder's order: content, the from list, id, tag, title, the
        // coverImg list, status.
        String entity = TechnicianRequestEntityBuilder.saveArticleDraftDetail(content, from, id, tag, title, coverImg, status);
        HttpComponent.postRest(TechnicianRequestConst.API_SUBSCRIBE_SAVE_ARTICLE_DETAIL_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String str) {
                EditorDetailsModel model = null;
                try {
                    // Raw reply parsed as EditorDetailsModel, with any exception giving null.
                    model = gson.fromJson(str, EditorDetailsModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }


    /**
     * 获取分类列表
     *
     * @param classifyId
     */
    public static void getPublishClassifyList(String classifyId,
                                              final ResponseMoldel<TreeListForSubscribe2Model> responseModel) {
        // One classifyId goes in, and the raw reply comes back as TreeListForSubscribe2Model.
        String requestJsonEntity = TechnicianRequestEntityBuilder.getPublishClassifyList(classifyId);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_PUBLISH_URL, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // Declared without an initializer. Both the try path and the catch path assign it,
                // which satisfies Java's definite-assignment rule before the onSuccess call.
                TreeListForSubscribe2Model chooseSubscribeAreaModel;
                try {
                    chooseSubscribeAreaModel = gson.fromJson(response, TreeListForSubscribe2Model.class);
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
        // Calls the same saveArticleDraftDetail builder as the method above, whose parameters are
        // (String, List, String, String, String, List, String). The builder reads arguments by
        // position, so id, tagList, title, subtitle, cover, detailList and coupon fill those seven
        // slots in that order.
        String requestJsonEntity = TechnicianRequestEntityBuilder.saveArticleDraftDetail(id, tagList, title, subtitle, cover, detailList, coupon);
        HttpComponent.postRest(TechnicianRequestConst.API_SUBSCRIBE_SAVE_ARTICLE_AUDIT_URL, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                EditorDetailsModel chooseSubscribeAreaModel;
                try {
                    // Both branches assign the model, and a parse failure means onSuccess(null).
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
        // articleId and the final int onLine go to articleSetOnline. The reply goes through
        // ResultParser.
        String requestJsonEntity = TechnicianRequestEntityBuilder.articleSetOnline(articleId, onLine);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_ONLINE_URL, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Same definite-assignment pattern: both branches set model, and an
                        // unreadable reply yields null.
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
     * 文章删除
     *
     * @param articleId
     * @param type      1文章删除,其他橱窗删除
     */
    public static void articleDelete(String articleId, final int type,
                                     final ResponseMoldel<BaseModel> responseModel) {
        // The body contains only articleId. type is never sent; it only picks the endpoint.
        String requestJsonEntity = TechnicianRequestEntityBuilder.articleDelete(articleId);
        String url;
        // Example: type 1 posts to BASE_SUBSCRIBE_ARTICLE_DELETE_URL. Any other value, such as 0
        // or 2, posts to BASE_SUBSCRIBE_SHOP_WINDOW_DELETE_URL, so no value of type is rejected.
        if (type == 1)
            url = TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_DELETE_URL;
        else
            url = TechnicianRequestConst.BASE_SUBSCRIBE_SHOP_WINDOW_DELETE_URL;
        // The URL is fixed before the call, and the reply is handled the same way for both
        // targets.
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
        // shopId and onLine go to shopWindowSetOnline. The flow matches articleSetOnline apart
        // from the builder and the endpoint.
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
        // Reuses getSubscribeTagList's body for BASE_SUBSCRIBE_IDENTITYS_WEB_URL. The raw reply is
        // read as CommonResultStringModule.
        String requestJsonEntity = TechnicianRequestEntityBuilder.getSubscribeTagList();
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_IDENTITYS_WEB_URL, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                CommonResultStringModule chooseSubscribeAreaModel;
                try {
                    // A parse failure sets the model to null inside the catch and still calls
                    // onSuccess.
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
        // id and type go to objectDetail. The raw reply is parsed as SearchDatasListBeanModel.
        String requestJsonEntity = TechnicianRequestEntityBuilder.objectDetail(id, type);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_OBJECT_DETAILS_URL, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                SearchDatasListBeanModel chooseSubscribeAreaModel;
                try {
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
        // Uses getSubscribeClassifyTree_v450's body. downloadCertificate and researcherGrade do
        // the same and parse the same ResearcherCouponReportBean; only the endpoint differs.
        String requestJsonEntity = TechnicianRequestEntityBuilder.getSubscribeClassifyTree_v450();
        HttpComponent.postRest(TechnicianRequestConst.BASE_RESEARCHER_ZONE_URL, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        ResearcherCouponReportBean model;
                        try {
                            // Unwrapped by ResultParser, then parsed with any exception giving
                            // null.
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
        // Same body and reply type as researcherZone, sent to BASE_DOWN_IMAGE_URL.
        String requestJsonEntity = TechnicianRequestEntityBuilder.getSubscribeClassifyTree_v450();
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
        // Same body and reply type again, this time sent to BASE_DOWN_RESEARCHER_GRADE_URL.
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
        // The only call that uses the imported CommonRequestEntityBuilder, reusing its
        // getMyCouponCountList body and posting to CommonConst.API_RESEARCHER_IDENTITY_URL.
        String requestJsonEntity = CommonRequestEntityBuilder.getMyCouponCountList();
        HttpComponent.postRest(CommonConst.API_RESEARCHER_IDENTITY_URL, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // No try, so malformed identity data throws out of this callback.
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
        // Posted with postRest to BASE_USER_WALLET_URL. The reply goes through ResultParser.
        HttpComponent.postRest(TechnicianRequestConst.BASE_USER_WALLET_URL, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        WalletModel model;
                        try {
                            // Any exception sets model to null, and onSuccess delivers that null.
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
        // pageLong, an int, and keys go to the builder in that order.
        String requestJsonEntity = TechnicianRequestEntityBuilder.queryBelongUserDetailByPage(pageLong, keys);
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_QUERY_BELONG_BELONG_USER_DETAIL_PAGE, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // No try, so a syntax error escapes onSuccess.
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
        // Parses the raw reply without a ResultParser or a try. A token failure is not reported
        // separately, and a syntax error escapes.
        String requestJsonEntity = TechnicianRequestEntityBuilder.queryBelongUserDetail(userId);
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_QUERY_BELONG_BELONG_USER_DETAIL, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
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
        // The caller chooses url, while the body always comes from queryShareRecordByPage(page,
        // keys).
        String requestJsonEntity = TechnicianRequestEntityBuilder.queryShareRecordByPage(page, keys);
        HttpComponent.postRest(url, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Unwrapped by ResultParser and parsed without a try.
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
        // Uses the walletCenter body, which seven other calls here also use, and reads the raw
        // reply directly without a try.
        String requestJsonEntity = TechnicianRequestEntityBuilder.walletCenter();
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_QUERY_BELONG_USER_COUNT, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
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
        // The same walletCenter body goes to AI_YI_WALLET_CENTER, and this time the reply is
        // unwrapped by ResultParser.
        String requestJsonEntity = TechnicianRequestEntityBuilder.walletCenter();
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_WALLET_CENTER, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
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
        // walletCenter body again, sent to AI_YI_WALLET_BALANCE. The data is parsed into
        // AiYiBalanceModule without a try.
        String requestJsonEntity = TechnicianRequestEntityBuilder.walletCenter();
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_WALLET_BALANCE, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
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
        // The raw reply is read as SearchTabModel, the tab type the search and collection tab
        // calls also use.
        String requestJsonEntity = TechnicianRequestEntityBuilder.walletCenter();
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_WALLET_BILL_TYPE, requestJsonEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                SearchTabModel model = gson.fromJson(response, SearchTabModel.class);
                responseModel.onSuccess(model);
            }

            @Override
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }



    /**
     * 事件订单对应的艾e保发票状态列表
     */
    public static void getBillList(final int page, final String actionType, final ResponseMoldel<AiYiBalanceBillTypeModule> responseModel) {
        // page and actionType go to getBillList. The reply goes through ResultParser.
        String entity = TechnicianRequestEntityBuilder.getBillList(page, actionType);
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_WALLET_BILL_LIST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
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
                responseModel.onFailure(resCode, strErrorMsg);
            }
        });
    }

    /**
     * 交易明细
     */
    public static void getBillListDetails(String accountCode, final ResponseMoldel<AiYiWalletDetailsModule> responseModel) {
        // accountCode is fed to the loadReceiving builder. Four calls here use that builder for a
        // body carrying a single id.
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
        // carCode also goes through loadReceiving. The data is read as the nested ListBean of
        // AiYiHomeProductModule.
        String entity = TechnicianRequestEntityBuilder.loadReceiving(carCode);
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_CARED_ORDER_ID_DETAILS, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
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
        // page and isNew go to getProductList. The reply is AiYiHomeProductModule.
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
        // Only page is sent. The reply type matches getProductList.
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
        // Parameterless body. The reply is read as AiYiHomeProductModule, like the product and
        // order lists.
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
        // apiName is used as the URL, so the caller picks the endpoint and the body carries only
        // id.
        String entity = TechnicianRequestEntityBuilder.loadReceiving(id);
        HttpComponent.postRest(apiName, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                BaseModel baseModel = null;
                try {
                    // The raw reply is parsed with any exception caught. A null BaseModel reaches
                    // onSuccess.
                    baseModel = gson.fromJson(response, BaseModel.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                responseModel.onSuccess(baseModel);
            }

            @Override
            public void onFailure(int resCode) {
                // Logs strErrorMsg at error level before forwarding it. The tag and prefix are
                // fixed strings that only label the log line.
                Log.e("sdfasdf", "sdfasdf556" + strErrorMsg);
                responseModel.onFailure(resCode, strErrorMsg);
            }
        });
    }

    /**
     * 通过登录的令牌识别 获取订单的商品信息
     */
    public static void getCommentProductByOrderId(final String id, final ResponseMoldel<ProductDetailsModule> responseModel) {
        // The order id goes through the loadReceiving body. The reply is ProductDetailsModule.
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
        // walletCenter body. The reply is ProductDetailsModule, like getCommentProductByOrderId.
        String entity = TechnicianRequestEntityBuilder.walletCenter();
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_HOME_IMAGE_URL, entity, new HttpResponseHandler() {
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
     * 艾e保评论
     * 根据Order ID 进行评论
     */
    public static void evaluation(String carId, String textContent, String voiceContent, String voiceLen, String quality, final ResponseMoldel<ProductDetailsModule> responseModel) {
        // Five strings are forwarded in declared order. The raw reply is parsed without a
        // ResultParser.
        String entity = TechnicianRequestEntityBuilder.evaluation(carId, textContent, voiceContent, voiceLen, quality);
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_EVALUATION_SACE_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // No try, so a syntax error escapes onSuccess.
                ProductDetailsModule o = gson.fromJson(response, ProductDetailsModule.class);
                responseModel.onSuccess(o);
            }

            @Override
            public void onFailure(int resCode) {
                responseModel.onFailure(resCode, strErrorMsg);
            }
        });
    }


    public static void getProductTop3List(final ResponseMoldel<AiYiHomeProductModule> responseModel) {
        // walletCenter body sent to AI_YI_PRODUCT_TOP_LIST_URL. The reply is unwrapped into
        // AiYiHomeProductModule.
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
        // walletCenter body. The raw reply is parsed directly into AiYiAllCardListModule without a
        // try.
        String entity = TechnicianRequestEntityBuilder.walletCenter();
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_HOME_ALL_CARD_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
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
        // walletCenter body. Unlike getAllCardList, the reply goes through ResultParser into
        // AiYiHomeCardListModule.
        String entity = TechnicianRequestEntityBuilder.walletCenter();
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_HOME_MY_CARD_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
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
        // page goes to commonSetData. The reply is SeedUserLiStModule, spelled as declared.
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
        // Six strings go to addSeedUser in declared order: customerName, mobilePhone, identiCard,
        // userCode, address, remarks.
        String entity = TechnicianRequestEntityBuilder.addSeedUser(customerName, mobilePhone, identiCard,userCode, address,
                remarks);
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_ADD_SEED_USER_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        SeedUserAddModule baseModel = null;
                        try {
                            // Any exception is printed and delivered as a null SeedUserAddModule.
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
        // Reuses the addSeedUser builder. spokesmanCode takes the userCode slot and communityName
        // the remarks slot, and the endpoint is AI_YI_ADD_SAVE_SEED_USER_URL.
        String entity = TechnicianRequestEntityBuilder.addSeedUser(customerName, mobilePhone, identiCard,spokesmanCode, address,
                communityName);
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_ADD_SAVE_SEED_USER_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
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
        // page and valueCode go to getSeedUserOrderList. The reply is SearchDatasListModel.
        String entity = TechnicianRequestEntityBuilder.getSeedUserOrderList(page,valueCode);
        HttpComponent.postRest(TechnicianRequestConst.AI_YI_ADD_GET_SEED_USER_ORDER_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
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
        // Built with IndustryRequestEntityBuilder and IndustryRequestConst, not the technician
        // ones. onFailure is declared before onSuccess, which changes nothing.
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
        // page and cardCode go to getProductListByCard. The reply is unwrapped and parsed without
        // a try.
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

    // 获取订阅列表
    public static void getSubscribeList(String userId, String channelId, String pagesize, String page, String order,
                                        String url, final ResponseMoldel<SubscribeFansLikeListModel> responseModel) {
        // userId, channelId, pagesize, page and order go to the builder as strings. The caller
        // chooses url.
        String param = TechnicianRequestEntityBuilder.getSubscribeList(userId, channelId, pagesize, page, order);
        HttpComponent.postRest(url, param, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String resultData) {
                        SubscribeFansLikeListModel model = null;
                        try {
                            // Logs the data at error level on every successful reply, before
                            // parsing it.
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
                responseModel.onFailure(failureCode, strErrorMsg);
            }
        });
    }


    /**
     * 获取列表页分类数据
     */
    public static void getListClassifyList_Fridge(String USERID, String PUSH_ARTICLE, String CHECK_GROUPS, String url,
                                                  final ResponseMoldel<FridgePopWin2Module> responseModel) {
        // The full package name is needed because the imported CommonRequestEntityBuilder has the
        // same simple name but is a different class.
        String params = com.torsarex.app.commonlib.net.CommonRequestEntityBuilder.getVideoListClassify_v450(USERID, PUSH_ARTICLE, CHECK_GROUPS);
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String resultData) {
                        // No try, so malformed data throws out of this callback.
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
        // Same body as the fridge variant. It differs in parsing ClassifictionModel and in
        // catching parse exceptions.
        String params = com.torsarex.app.commonlib.net.CommonRequestEntityBuilder.getVideoListClassify_v450(USERID, PUSH_ARTICLE, CHECK_GROUPS);
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String resultData) {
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
        // userId and theYear go into the body. The raw reply is parsed without a try.
        String params = TechnicianRequestEntityBuilder.getHonorAnnualActivityList(userId, theYear);
        String url = TechnicianRequestConst.SUBSCRIBE_HONOR_ANNUAL_ACTIVITY_LIST_URL;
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

    /**
     * 荣誉活动列表
     */
    public static void getHonorActivityList(String userId, final ResponseMoldel<BringForthNewIdeasModel> responseModel) {
        // Only userId is sent. The reply type matches the annual list.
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
        // The data is read directly as the nested HonorListModel.Result.
        String params = TechnicianRequestEntityBuilder.getHonorList(userId, page);
        String url = TechnicianRequestConst.SUBSCRIBE_HYG_HONOR_URL;
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String resultData) {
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
        // userId must be non-null, because equals is called on it. Example: "1" posts to
        // BASE_SUBSCRIBE_USER_MEDAL_WALL_LIST_ACTION_TEST, while any other id, such as "25", posts
        // to BASE_SUBSCRIBE_MY_MEDAL_WALL_LIST_ACTION_TEST. The body is the same either way.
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
        // method, userId and trophyId go into the body. The raw reply is parsed with any exception
        // giving null.
        String params = TechnicianRequestEntityBuilder.getMyMedalDetail(method, userId, trophyId);
        String url = TechnicianRequestConst.BASE_SUBSCRIBE_MY_MEDAL_DETAILS_LIST_ACTION_TEST;

        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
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
        // The caller supplies url. articleAll and handler go into the body.
        String params = TechnicianRequestEntityBuilder.getShareData(articleAll, handler);
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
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
        // Uses a new Gson per call on the raw reply, with no try.
        String params = TechnicianRequestEntityBuilder.getAssociationHomePageTab(userId);
        String url = TechnicianRequestConst.BASE_ASSOCIATION_HOMEPAGE_TAB_URL;
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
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
        // userId and pageNo go into the body. The raw reply is parsed without a try.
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
        // This method takes pageNo before userId, but the builder wants userId first, so they are
        // swapped back here. The body matches getAssociationHomePageList; the URL and the
        // ResultParser handling differ.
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
        // Parameterless body. The raw reply is parsed with a new Gson.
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
        // Parameterless body. The raw reply is parsed with a new Gson and no try.
        String params = TechnicianRequestEntityBuilder.getNotParams();
        String url = TechnicianRequestConst.BASE_ASSOCIATION_HOME_My_FOLLOW_URL;
        HttpComponent.postRest(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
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
        // Parameterless. Like getAssociationHomePageArticleList, it unwraps with ResultParser into
        // AticleTabListModel.
        String params = TechnicianRequestEntityBuilder.getNotParams();
        String url = TechnicianRequestConst.BASE_ASSOCIATION_HOME_ARTICLE_LIST_URL;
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
     * 我的分类列表
     */
    public static void getMyClassify(String userId,
                                     final ResponseMoldel<AssociationHomeMyClassifyModel> responseModel) {
        // userId goes to getMyClassify. The raw reply is parsed without a try.
        String params = TechnicianRequestEntityBuilder.getMyClassify(userId);
        String url = TechnicianRequestConst.BASE_ASSOCIATION_MY_CLASSIFY_LIST_URL;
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
     * 不在我的分类中的分类列表
     */
    public static void getNotExistMineModuleClassifyList(String userId,
                                                         final ResponseMoldel<AssociationHomeMyClassifyModel> responseModel) {
        // Same builder as getMyClassify. Only the endpoint for classifications not yet among the
        // user's own differs.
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
        // userId and groups go into the body. The raw reply is parsed without a try.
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
        // Parameterless body. The raw reply is read as AssociationFollowCommitteeModel.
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
        // Seven values are forwarded in declared order. url only picks the endpoint and is not
        // part of the body.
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


    /**
     * parentCode and code go into the body. The raw reply is parsed with any exception caught.
     */
    public static void getArticleClassifyTabList(String parentCode,String code,final ResponseMoldel<HomeTabModel> responseModel) {
        String params = TechnicianRequestEntityBuilder.getArticleClassifyTabList(parentCode,code);
        HttpComponent.postRest(TechnicianRequestConst.BASE_ARTICLE_PAGE_TAB_LIST_URL, params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        HomeTabModel m = null;
                        try {
                            m = gson.fromJson(response, HomeTabModel.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        responseModel.onSuccess(m);
                    }

                    @Override
                    public void onFailure(int code) {
                        responseModel.onFailure(code, strErrorMsg);
                    }
                });
    }

    /**
     * 查询所有关联医师--查看更多/资讯查看更多
     *
     * @param gropId       医协
     * @param url          接口地址(对应method是)
     * @param areaId       区域ID
     * @param pageNo       页码
     * @param pageSize     页的大小
     * @param menuIds      分型
     * @param responseMold
     */
    public static void getMoreResultClassAssociation(String gropId, String url, String areaId, String pageNo, String pageSize, String menuIds, final ResponseMoldel<ClassifictionModel> responseMold) {
        // url is not passed to the builder; it only picks the endpoint. The other five values are
        // forwarded in order.
        String params = TechnicianRequestEntityBuilder.getMoreResultClassAssociation(gropId, areaId, pageNo, pageSize, menuIds);
        HttpComponent.postRest(url, params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                ClassifictionModel m = null;
                                try {
                                    m = gson.fromJson(data, ClassifictionModel.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                responseMold.onSuccess(m);
                            }

                            @Override
                            public void onTokenFail() {
                                responseMold.onTokenFail();
                            }

                            @Override
                            public void onFail(int errcode, String errmsg) {
                                responseMold.onFailure(errcode, errmsg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int code) {
                        responseMold.onFailure(code, strErrorMsg);
                    }
                });
    }


    public static void getSearchResultList( int pageNo, String searchKey, final ResponseMoldel<AssociationSearchAllModel> responseModel) {

        // pageNo and searchKey go into the body. The reply is unwrapped by ResultParser.
        String params = TechnicianRequestEntityBuilder.getSearchResultList(pageNo, searchKey);
        HttpComponent.postRest(TechnicianRequestConst.BASE_ASSOCIATION_PAGE_LIST_URL, params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                AssociationSearchAllModel m = null;
                                try {
                                    m = gson.fromJson(data, AssociationSearchAllModel.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                responseModel.onSuccess(m);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errcode, String errmsg) {
                                responseModel.onFailure(errcode, errmsg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int code) {
                        responseModel.onFailure(code, strErrorMsg);
                    }
                });
    }

    public static void addMyAssociationUser(int pageNo, String searchKey, final ResponseMoldel<AssociationFollowCommitteeModel> responseModel) {

        // Only pageNo and searchKey are sent. The reply is read as
        // AssociationFollowCommitteeModel, like the other committee calls.
        String params = TechnicianRequestEntityBuilder.addMyAssociationUser(pageNo, searchKey);
        HttpComponent.postRest(TechnicianRequestConst.BASE_ASSOCIATION_ADD_LIST_URL, params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                AssociationFollowCommitteeModel m = null;
                                try {
                                    m = gson.fromJson(data, AssociationFollowCommitteeModel.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                responseModel.onSuccess(m);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errcode, String errmsg) {
                                responseModel.onFailure(errcode, errmsg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int code) {
                        responseModel.onFailure(code, strErrorMsg);
                    }
                });
    }

    /**
     * 年度评选活动列表
     *
     * @param responseModel
     */
    public static void getAnnualSelectionActivityList(final ResponseMoldel<AnnualSelectionHomeModel> responseModel) {

        // Parameterless body. The raw reply is parsed with any exception caught.
        String params = TechnicianRequestEntityBuilder.getNotParams();
        HttpComponent.postRest(TechnicianRequestConst.BASE_ANNUAL_SELECTION_LIST_URL, params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        AnnualSelectionHomeModel m = null;
                        try {
                            m = gson.fromJson(response, AnnualSelectionHomeModel.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        responseModel.onSuccess(m);
                    }

                    @Override
                    public void onFailure(int code) {
                        responseModel.onFailure(code, strErrorMsg);
                    }
                });
    }

    /**
     * 获取评选活动信息
     *
     * @param responseModel
     */
    public static void getSelectionActivityInfo(final ResponseMoldel<AnnualSelectionModel> responseModel) {
        // Parameterless. The reply is unwrapped by ResultParser into AnnualSelectionModel.
        String params = TechnicianRequestEntityBuilder.getNotParams();
        HttpComponent.postRest(TechnicianRequestConst.BASE_ANNUAL_SELECTION_ACTIVITY_INFO_URL, params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                AnnualSelectionModel m = null;
                                try {
                                    m = gson.fromJson(data, AnnualSelectionModel.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                responseModel.onSuccess(m);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errcode, String errmsg) {
                                responseModel.onFailure(errcode, errmsg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int code) {
                        responseModel.onFailure(code, strErrorMsg);
                    }
                });
    }

    public static void getSelectionCountsByPrize(final int type,String prizeKey, String areaId, final ResponseMoldel<AnnualSelectionHomeModel> responseModel) {
        // type is never sent; only prizeKey and areaId go into the body.
        String params = TechnicianRequestEntityBuilder.getSelectionCountsByPrize(prizeKey, areaId);
        // Example: type 1 posts to BASE_ANNUAL_SELECTION_ACTIVITY_PRIZE_URL. Any other value posts
        // to BASE_ANNUAL_SELECTION_ACTIVITY_PRIZE_PROVINCE_URL.
        HttpComponent.postRest(type == 1 ? TechnicianRequestConst.BASE_ANNUAL_SELECTION_ACTIVITY_PRIZE_URL : TechnicianRequestConst.BASE_ANNUAL_SELECTION_ACTIVITY_PRIZE_PROVINCE_URL, params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                AnnualSelectionHomeModel m = null;
                                try {
                                    m = gson.fromJson(data, AnnualSelectionHomeModel.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                responseModel.onSuccess(m);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errcode, String errmsg) {
                                responseModel.onFailure(errcode, errmsg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int code) {
                        responseModel.onFailure(code, strErrorMsg);
                    }
                });
    }

    /**
     * 获取区域医协和区域评选用户
     *
     * @param prizeKey
     * @param areaId
     * @param groupId
     * @param responseModel
     */
    public static void getSelectionGroupsAndUsers(String prizeKey, String areaId, String groupId, final ResponseMoldel<AnnualSelectionHomeModel> responseModel) {

        // prizeKey, areaId and groupId go into the body. The reply is AnnualSelectionHomeModel.
        String params = TechnicianRequestEntityBuilder.getSelectionGroupsAndUsers(prizeKey, areaId, groupId);
        HttpComponent.postRest(TechnicianRequestConst.BASE_ANNUAL_SELECTION_GROUP_USERS_URL, params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                AnnualSelectionHomeModel m = null;
                                try {
                                    m = gson.fromJson(data, AnnualSelectionHomeModel.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                responseModel.onSuccess(m);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errcode, String errmsg) {
                                responseModel.onFailure(errcode, errmsg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int code) {
                        responseModel.onFailure(code, strErrorMsg);
                    }
                });
    }

    /**
     * 获取评选用户详情
     *
     * @param userId
     */
    public static void getSelectionUserInfo(String userId, final ResponseMoldel<AnnualSelectionModel> responseModel) {

        // Only userId is sent. The reply is AnnualSelectionModel.
        String params = TechnicianRequestEntityBuilder.getSelectionUserInfo(userId);
        HttpComponent.postRest(TechnicianRequestConst.BASE_ANNUAL_SELECTION_USER_INFO_URL, params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                AnnualSelectionModel m = null;
                                try {
                                    m = gson.fromJson(data, AnnualSelectionModel.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                responseModel.onSuccess(m);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errcode, String errmsg) {
                                responseModel.onFailure(errcode, errmsg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int code) {
                        responseModel.onFailure(code, strErrorMsg);
                    }
                });
    }

    public static void getAnnualSelection(int pageIndex, String keyVal, final ResponseMoldel<AnnualSelectionSearchModel> responseModel) {

        // pageIndex and keyVal go into the body. The reply is AnnualSelectionSearchModel.
        String params = TechnicianRequestEntityBuilder.getAnnualSelection(pageIndex, keyVal);
        HttpComponent.postRest(TechnicianRequestConst.BASE_ANNUAL_SEARCH_URL, params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                AnnualSelectionSearchModel m = null;
                                try {
                                    m = gson.fromJson(data, AnnualSelectionSearchModel.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                responseModel.onSuccess(m);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errcode, String errmsg) {
                                responseModel.onFailure(errcode, errmsg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int code) {
                        responseModel.onFailure(code, strErrorMsg);
                    }
                });
    }

    /**
     * 按给奖地区统计获奖人数
     * @param prizeKey
     * @param responseModel
     */
    public static void getSelectionCountsByArea(String prizeKey, final ResponseMoldel<AreaModel> responseModel) {
        // prizeKey goes into the body. The raw reply is parsed as AreaModel.
        String params = TechnicianRequestEntityBuilder.getSelectionCountsByArea(prizeKey);
        HttpComponent.postRest(TechnicianRequestConst.BASE_ANNUAL_SELECTION_COUNTS_AREA_URL, params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {

                        AreaModel m = null;
                        try {
                            m = gson.fromJson(response, AreaModel.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        responseModel.onSuccess(m);
                    }

                    @Override
                    public void onFailure(int code) {
                        responseModel.onFailure(code, strErrorMsg);
                    }
                });
    }


    /**
     * 查看历史签到排行
     *
     * @param page
     */
    public static void querySignRank(int page,final ResponseMoldel<SignListModel> responseModel) {

        // page goes to querySignRank. The reply is SignListModel.
        String params = TechnicianRequestEntityBuilder.querySignRank(page);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SIGN_RANK_LIST_URL, params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                SignListModel m = null;
                                try {
                                    m = gson.fromJson(data, SignListModel.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                responseModel.onSuccess(m);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errcode, String errmsg) {
                                responseModel.onFailure(errcode, errmsg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int code) {
                        responseModel.onFailure(code, strErrorMsg);
                    }
                });
    }


    public static void addSign(final ResponseMoldel<SignModel> responseModel) {

        // Parameterless. The reply is SignModel, with parse exceptions caught.
        String params = TechnicianRequestEntityBuilder.getNotParams();
        HttpComponent.postRest(TechnicianRequestConst.BASE_SIGN_ADD_URL, params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                SignModel m = null;
                                try {
                                    m = gson.fromJson(data, SignModel.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                responseModel.onSuccess(m);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errcode, String errmsg) {
                                responseModel.onFailure(errcode, errmsg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int code) {
                        responseModel.onFailure(code, strErrorMsg);
                    }
                });
    }

    /**
     * 推送接收设置
     *
     * @param responseModel
     */
    public static void toggleRemindStatus(final ResponseMoldel<SignModel> responseModel) {
        // Parameterless. It parses the same SignModel as addSign.
        String params = TechnicianRequestEntityBuilder.getNotParams();
        HttpComponent.postRest(TechnicianRequestConst.BASE_SIGN_REMIND_STATUS_URL, params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                SignModel m = null;
                                try {
                                    m = gson.fromJson(data, SignModel.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                responseModel.onSuccess(m);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onFail(int errcode, String errmsg) {
                                responseModel.onFailure(errcode, errmsg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int code) {
                        responseModel.onFailure(code, strErrorMsg);
                    }
                });
    }

    public static void createUploadVideo(String params,final ResponseMoldel<SuccessResultModule> responseMoldel) {
        // params arrives already built from the caller; there is no builder step.
        HttpComponent.postRest(CommonConst.VIDEO_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        SuccessResultModule m = gson.fromJson(data, SuccessResultModule.class);
                        responseMoldel.onSuccess(m);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        responseMoldel.onFailure(code,message);
                    }

                    @Override
                    public void onTokenFail() {

                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseMoldel.onFailure(code, strErrorMsg);
            }
        });
    }

    public static void uploadImgVioUrl(String httpUrl,String parmsMap,final ResponseMoldel<Boolean> responseMoldel) {
        HttpComponent.postRest(httpUrl, parmsMap, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {


                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        Log.i(">>>>>>" , "onSuccess: "+data);
                        // Logged at info level, then Gson's Boolean result is unboxed into a
                        // primitive before it is passed on.
                        boolean flag = gson.fromJson(data, Boolean.class);
                        responseMoldel.onSuccess(flag);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        responseMoldel.onFailure(code,message);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };


            }

            @Override
            public void onFailure(int code) {
                responseMoldel.onFailure(code, strErrorMsg);
            }
        });

    }

    public static void getMezzanineInfo(String params,final ResponseMoldel<MezzanineInfoModule> responseMoldel) {
        // params arrives already built. The reply is unwrapped by ResultParser and parsed without
        // a try.
        HttpComponent.postRest(CommonConst.GET_MEZZANINE_IF_FO, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                       MezzanineInfoModule m = gson.fromJson(data, MezzanineInfoModule.class);
                        responseMoldel.onSuccess(m);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        responseMoldel.onFailure(code, message);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                responseMoldel.onFailure(code, strErrorMsg);
            }
        });

    }
}
