package com.torsarex.app.technicianlib;
import com.google.gson.JsonSyntaxException;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.technicianlib.config.TechnicianRequestConst;
import com.torsarex.app.technicianlib.model.BrandModle;
import com.torsarex.app.technicianlib.model.BySubscibeIdModel;
import com.torsarex.app.technicianlib.model.HomeTabModel;
import com.torsarex.app.technicianlib.model.RoluModle;
import com.torsarex.app.technicianlib.model.SearchDatasListModel;
import com.torsarex.app.technicianlib.model.SearchDatasModel;
import com.torsarex.app.technicianlib.model.SearchTabModel;
import com.torsarex.app.technicianlib.model.SubscribeFansLikeListModel;
import com.torsarex.app.technicianlib.model.SubscribeListModel;
import com.torsarex.app.technicianlib.model.TreeListForSubscribe2Model;
import com.torsarex.app.technicianlib.model.TreeListForSubscribeModel;
import com.torsarex.app.technicianlib.model.YiJianClassifyModel;
import com.torsarex.app.technicianlib.model.YiJianClassifySecondModel;
import com.torsarex.app.technicianlib.net.TechnicianRequestEntityBuilder;

/**
 * These are static entry points that each build a POST body with TechnicianRequestEntityBuilder,
 * send it to one TechnicianRequestConst endpoint, and answer through a ResponseMoldel. Replies
 * take one of two paths. Some are parsed whole with gson. Others first go through ResultParser,
 * which can also route to onTokenFail or onFail with a server message.
 */
public class TechnicianRequestApi extends BaseRequestApi {

    /**
     * The user id is posted to the home page classify endpoint, and the whole body is parsed as
     * HomeTabModel. There is no ResultParser step, so onTokenFail is never called.
     */
    public static void getHomePageClassifyLists(int userInfoId,final ResponseMoldel<HomeTabModel> responseModel){
        String postData = TechnicianRequestEntityBuilder.getHomePageClassifyLists(userInfoId);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_PORTAL_HOME_PAGE_CLASSIFY_ACTION_TEST,
                postData, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String strResult) {
                        HomeTabModel model = null;
                        // Only JsonSyntaxException is caught, and the handler is empty. A
                        // malformed body therefore leaves model null, and onSuccess still runs
                        // with null. Any other runtime exception from Gson escapes this callback.
                        try {
                            model = gson.fromJson(strResult, HomeTabModel.class);
                        } catch (JsonSyntaxException e) {

                        }
                        // This is reached whether parsing worked or not, so a caller's onSuccess
                        // must accept a null model. onFailure is left for transport errors only.
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code) {
                        // The handler supplies only a numeric code, so the message passed on is
                        // strErrorMsg rather than anything read from this response.
                        responseModel.onFailure(code,strErrorMsg);
                    }
                });
    }
    /**
     * This takes no arguments, and the builder alone produces the body. The reply is parsed
     * directly as TreeListForSubscribeModel.
     */
    public static void getSubscribeClassifyTree_v450(final ResponseMoldel<TreeListForSubscribeModel> responseMoldel){
        String postData = TechnicianRequestEntityBuilder.getSubscribeClassifyTree_v450();
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_SUB_CLASSIFY_TREE_ACTION_TEST,
                postData, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String strResult) {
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
     * pageIndex and pageSize go to the builder as given, with no range check here. The reply
     * passes through ResultParser before becoming a SubscribeListModel.
     */
    public static void getSubscribesByClassify_v450(String classifyName, String tags, String distinct, int pageIndex, int pageSize, final ResponseMoldel<SubscribeListModel> responseMoldel){
        String postData = TechnicianRequestEntityBuilder.getSubscribesByClassify_v450(classifyName,tags,distinct,pageIndex,pageSize);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_SUB_CLASSIFY_BY_ACTION_TEST,
                postData, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String strResult) {
                        // Nothing keeps this ResultParser instance or calls into it afterwards, so
                        // creating it is what leads to one of the three overrides below. Only the
                        // methods built this way ever report onTokenFail. The methods that parse
                        // strResult directly never do.
                        new ResultParser(strResult) {
                            @Override
                            public void onSuccess(String strResponseResult) {
                                SubscribeListModel model = null;
                                try {
                                    // Gson reads strResponseResult, the string ResultParser hands
                                    // over, which can differ from strResult. SubscribeListModel
                                    // has to match that string, not necessarily the whole response
                                    // body.
                                    model = gson.fromJson(strResponseResult,SubscribeListModel.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                responseMoldel.onSuccess(model);
                            }

                            @Override
                            public void onTokenFail() {
                                // Token failure is its own callback and not a failure code, so
                                // callers of the ResultParser-based methods must handle
                                // onTokenFail separately from onFailure.
                                responseMoldel.onTokenFail();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                // Both code and message come from ResultParser here. The transport
                                // onFailure below can only pair its code with strErrorMsg.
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
     * The whole body is parsed as BySubscibeIdModel. Exception is caught, so any parse failure
     * yields null through onSuccess.
     */
    public static void getBySubscibeId_v450(String subscribeId, final ResponseMoldel<BySubscibeIdModel> responseMoldel){
        String postData = TechnicianRequestEntityBuilder.getBySubscibeId_v450(subscribeId);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_SUB_CLASSIFY_ID_ACTION_TEST,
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
     * This uses the same argument, model and parsing as getBySubscibeId_v450. Only the builder
     * method and the endpoint constant differ, so both callbacks receive a BySubscibeIdModel.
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
     * The reply is parsed directly as TreeListForSubscribe2Model. A failed parse still reaches
     * onSuccess with null.
     */
    public static void getModuleClassifyList_v450(String subscribeId, final ResponseMoldel<TreeListForSubscribe2Model> responseMoldel){
        String postData = TechnicianRequestEntityBuilder.getModuleClassifyList_v450(subscribeId);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_SUB_CLASSIFY_LIST_ACTION_TEST,
                postData, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String strResult) {
                        TreeListForSubscribe2Model model = null;

                        try {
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
     * Fourteen String arguments go to the builder in exactly this order. Because all of them share
     * one type, swapping two still compiles and passes each value in the other's position. The
     * reply is parsed directly as TreeListForSubscribe2Model, the same type as
     * getModuleClassifyList_v450.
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
     * This takes no arguments, and the reply is parsed directly as YiJianClassifyModel.
     */
    public static void firstLevelClassifyList_v460(final ResponseMoldel<YiJianClassifyModel> responseModel){
        String postData = TechnicianRequestEntityBuilder.firstLevelClassifyList_v460();
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_CLASSIFY_FIRST_ACTION_TEST,
                postData, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String strResult) {
                        YiJianClassifyModel model = null;
                        try {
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
     * classifyName and distinct are passed to the builder unchanged. The reply is parsed directly
     * as YiJianClassifySecondModel.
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
     * userRole is sent as an int with no check here. The reply goes through ResultParser before
     * becoming a RoluModle.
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
     * pageIndex and KeyWord are forwarded unchanged. The reply goes through ResultParser and
     * becomes a BrandModle.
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
     * The reply is read as BrandModle, the same type brandList uses, after passing through
     * ResultParser.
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
     * condition and userId are forwarded unchanged. The string from ResultParser is parsed as
     * SearchDatasModel.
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
     * This takes the same condition and userId as searchAllV470, adds pageIndex, and uses a
     * different endpoint. The result is parsed as SearchDatasListModel.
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
        // Like getHomePageClassifyLists and getSubscribeClassifyTree_v450, this parses the whole
        // body and catches only JsonSyntaxException. subscribeId is a String here, though the fan
        // list methods below take an int.
        String postData = TechnicianRequestEntityBuilder.getModuleList(subscribeId);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SEARCH_TAB_ACTION_TEST,
                postData, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String strResult) {
                        SearchTabModel model = null;
                        try {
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
        // subscribeId is an int here but a String in getModuleList and the _v450 methods. The
        // reply passes through ResultParser.
        String postData = TechnicianRequestEntityBuilder.getFansUserListBySubscribeId(subscribeId,tag);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_FANS_USER_LIST_URL,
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
     * 获取指定专题的粉丝关注的人
     */
    public static void getFansSubscribeListBySubscribeId(int subscribeId, int pageIndex, String tag,final ResponseMoldel<SubscribeFansLikeListModel> responseModel){
        // This shares SubscribeFansLikeListModel and the ResultParser path with
        // getFansUserListBySubscribeId. It adds pageIndex and posts to its own endpoint constant.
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
}
