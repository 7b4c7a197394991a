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

/**
 * Static request wrappers for the technician module. Each method builds its params with
 * TechnicianRequestEntityBuilder, posts them, and forwards the outcome to the given ResponseMoldel
 * as onSuccess, onFailure or onTokenFail.
 */
public class TechnicianRequestApi extends BaseRequestApi {

    //轮播图
    public static void loadYJData(final ResponseMoldel<BannerModel> responseModel) {
        String bannerUrl = TechnicianRequestEntityBuilder.loadYJData();
        // This goes through postRest rather than post, unlike loadBannerData, even though both
        // deliver a BannerModel.
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_CLASSIFY_PORTAL_ACTION_TEST, bannerUrl, new HttpResponseHandler() {

            @Override
            public void onSuccess(String res) {
                // The parser instance is never stored. Its result reaches the caller only through
                // the three overrides below, each forwarding to one responseModel method.
                new ResultParser(res) {

                    @Override
                    public void onSuccess(String data) {
                        BannerModel userModel = null;
                        try {
                            // Only JsonSyntaxException is caught. On that error userModel stays
                            // null and is still handed to onSuccess, so callers must accept a null
                            // model. Any other runtime exception from parsing leaves the callback.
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
                // A transport failure brings only an int code. The shared strErrorMsg is paired
                // with it so the caller keeps one two-argument onFailure for both server and
                // transport errors.
                responseModel.onFailure(exception, strErrorMsg);
            }

        });
    }

    //轮播图
    public static void loadBannerData(final ResponseMoldel<BannerModel> responseModel) {
        // This shares BASE_TECH_SERVER_INFO_ACTION with getSubjectTabList. The builder's params
        // alone decide which data comes back.
        String bannerUrl = TechnicianRequestEntityBuilder.loadBannerData();
        HttpComponent.post(TechnicianRequestConst.BASE_TECH_SERVER_INFO_ACTION, bannerUrl, new HttpResponseHandler() {

            @Override
            public void onSuccess(String res) {
                new ResultParser(res) {

                    @Override
                    public void onSuccess(String data) {
                        BannerModel userModel = null;
                        try {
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
        String url = TechnicianRequestEntityBuilder.getHomeTabData(userId, platform);
        HttpComponent.post(TechnicianRequestConst.BASE_TECH_SERVER_INFO_ACTION, url, new HttpResponseHandler() {

            @Override
            public void onSuccess(String res) {
                new ResultParser(res) {

                    @Override
                    public void onSuccess(String data) {
                        TechHomeModel userModel = null;
                        try {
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
        String url = TechnicianRequestEntityBuilder.gethomeIsmoney(userId);
        // This uses its own endpoint, API_HOMEMONEY. The only input is userId, passed through the
        // builder unchanged.
        HttpComponent.post(TechnicianRequestConst.API_HOMEMONEY, url, new HttpResponseHandler() {
            @Override
            public void onSuccess(String res) {
                new ResultParser(res) {
                    @Override
                    public void onSuccess(String data) {
                        // There is no try block here. A JsonSyntaxException escapes this callback,
                        // so responsemodel gets neither onSuccess nor onFailure for a malformed
                        // body.
                        TechMoneyModel rs = gson.fromJson(data, TechMoneyModel.class);
                        responsemodel.onSuccess(rs);
                    }

                    @Override
                    public void onFail(int errorCode, String failMsg) {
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
        // getNotParams supplies the request body, since querySignToday takes no input of its own.
        String loginurl = TechnicianRequestEntityBuilder.getNotParams();
        // This goes through postRest, as loadYJData does, rather than post.
        HttpComponent.postRest(TechnicianRequestConst.API_QUERY_SIGN_TODAY, loginurl, new HttpResponseHandler() {

            @Override
            public void onSuccess(String res) {
                new ResultParser(res) {

                    @Override
                    public void onSuccess(String data) {
                        // As in getHomeIsMoney, a parse error is not caught here. The exception
                        // leaves the callback and responseModel is never told.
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
        // Success, failure and token failure are all dropped, so the caller cannot tell whether
        // the identity change took effect. Use changeUserIdentityTmp when the outcome matters.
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
        String userParams = TechnicianRequestEntityBuilder.changeUserIdentityTmp(userType);
        // The outcome is parsed as a TechHomeModel, the same type getSubjectTabList returns.
        HttpComponent.post(TechnicianRequestConst.API_CHANGE_USER_ID, userParams, new HttpResponseHandler() {

            @Override
            public void onSuccess(String res) {
                new ResultParser(res) {

                    @Override
                    public void onSuccess(String data) {
                        // A parse error here is not caught either. The exception leaves the
                        // callback, and the ignore-all wrapper above is not reached through any of
                        // its methods.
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
        String userParams = TechnicianRequestEntityBuilder.getMyChannel_v370();
        HttpComponent.post(TechnicianRequestConst.BASE_TECH_CHANNEL_ACTION, userParams, new HttpResponseHandler() {

            @Override
            public void onSuccess(String res) {
                new ResultParser(res) {

                    @Override
                    public void onSuccess(String data) {
                        TechHomeTabModel userModel = null;
                        try {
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

    public static void getTreeListForSubscribe_v370(String code, final ResponseMoldel<TreeListForSubscribeModel> responseModel) {
        String params = TechnicianRequestEntityBuilder.getTreeListForSubscribe_v370(code);
        HttpComponent.post(TechnicianRequestConst.GET_TREE_LIST_FOR_SUBSCRIBE_URL, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String res) {
                new ResultParser(res) {

                    @Override
                    public void onSuccess(String data) {
                        TreeListForSubscribeModel model = null;
                        try {
                            // Every exception is caught here, unlike the methods that catch only
                            // JsonSyntaxException. The model stays null and onSuccess still runs.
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
     * The URL and parsing are the same as getTreeListForSubscribe_v370. Only the params built from
     * code differ.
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
     * keyword, page and pageSize go to the builder unchanged, with no range or null check in this
     * method.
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
     * All five filter and paging values go to the builder unchanged. This call shares
     * BASE_TECH_SINSCRIBE_ACTION with the keyword and full-list calls.
     */
    public static void getSubscribeListAllByPage(String subscribeType, String attestLevel, String keyword, int page, int pageSize, final ResponseMoldel<SubscribeListModel> responseModel) {
        String params = TechnicianRequestEntityBuilder.getSubscribeListAllByPage(subscribeType, attestLevel, keyword, page, pageSize);
        HttpComponent.post(TechnicianRequestConst.BASE_TECH_SINSCRIBE_ACTION, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String res) {
                new ResultParser(res) {

                    @Override
                    public void onSuccess(String data) {
                    // The model stays null if parsing throws, and onSuccess is still called with
                    // it.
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
                            // The body is parsed straight into the inner ResultBean, so data must
                            // already be that object rather than a full AllChannelsModel.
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

    public static void addSubscribeForAttestation(String teacherId, String attestLevel, String description, String applicationReason, String firstAttestType, String firstAttest, String zhongjicyd, String ccia, final ResponseMoldel<BaseModel> responseModel) {
        // All eight values are Strings passed by position, so a swapped pair still compiles. Keep
        // the order the same as the builder's parameter list.
        String params = TechnicianRequestEntityBuilder.addSubscribeForAttestation(teacherId, attestLevel, description, applicationReason, firstAttestType, firstAttest, zhongjicyd, ccia);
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

    public static void addSubscribeForAttestationTwo(String teacherId, String attestLevel, String description, String applicationReason, String firstAttestType, String firstAttest, String secondAttestType,
                                                     String secondAttest, String aboutType, String secondAttest_img1, String secondAttest_img2, String secondAttest_img3, String level,
                                                     final ResponseMoldel<BaseModel> responseModel) {
        // The same positional rule holds for all thirteen Strings. The image arguments are passed
        // in img1, img2, img3 order.
        String params = TechnicianRequestEntityBuilder.addSubscribeForAttestationTwo(teacherId, attestLevel, description, applicationReason, firstAttestType, firstAttest, secondAttestType,
                secondAttest, aboutType, secondAttest_img1, secondAttest_img2, secondAttest_img3, level);
        // This posts to the same URL as addSubscribeForAttestation. Only the params built above
        // tell the two requests apart.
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
     * Unlike the other subscribe list calls, this one expects a JSON array in the response and
     * wraps it into a SubscribeListModel below.
     */
    public static void getSubscribeListAll(int page, int pagesize, final ResponseMoldel<SubscribeListModel> responseModel) {
        String params = TechnicianRequestEntityBuilder.getSubscribeListAll(page, pagesize);
        HttpComponent.post(TechnicianRequestConst.BASE_TECH_SINSCRIBE_ACTION, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String res) {
                new ResultParser(res) {
                    @Override
                    public void onSuccess(String data) {
                        // The model is created before parsing, so the caller always gets a
                        // non-null SubscribeListModel. If parsing fails, only its list is left
                        // unset.
                        SubscribeListModel model = new SubscribeListModel();
                        try {
                            // The body must be a bare JSON array of SubscribeInfoModel items. The
                            // TypeToken keeps the element type, which would be lost to erasure
                            // with a plain List.class.
                            List<SubscribeListModel.SubscribeInfoModel> infoModelList = gson.fromJson(data, new TypeToken<List<SubscribeListModel.SubscribeInfoModel>>() {
                            }.getType());
                            model.setList(infoModelList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This runs even after a caught exception, so a failed parse looks like a
                        // successful response with an unset list.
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
     * This posts to the same channel endpoint as getAllChannel_v370 and returns the same
     * ResultBean type. A null result means the body did not parse as JSON.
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

}
