package com.torsarex.app.technicianlib;

import com.google.gson.Gson;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.technicianlib.config.TechnicianRequestConst;
import com.torsarex.app.technicianlib.model.HomeIdentityVo;
import com.torsarex.app.technicianlib.model.HomeListModel;
import com.torsarex.app.technicianlib.model.HomeTabModel;
import com.torsarex.app.technicianlib.model.ListBannerModel;
import com.torsarex.app.technicianlib.model.SubscribeAuthorListModel;
import com.torsarex.app.technicianlib.model.SubscribeDynamicListModel;
import com.torsarex.app.technicianlib.model.SubscribeModel;
import com.torsarex.app.technicianlib.model.TechMoneyModel;
import com.torsarex.app.technicianlib.net.TechnicianRequestEntityBuilder;

/*
* 工程师库里请求的方法
 */
public class TechnicianRequestApi extends BaseRequestApi {


    /**
     * 根据id获取订阅实体
     * @param subscribeId 订阅ID
     * @param userId 查询人的ID
     * @param responseModel
     */
    public static void getSubscribeById(String subscribeId,String userId,final ResponseMoldel<SubscribeModel> responseModel) {

        String requestJsonString = TechnicianRequestEntityBuilder.getSubscribeById(subscribeId,userId);

        HttpComponent.post(TechnicianRequestConst.ADD_SUBSCRIBE_FOR_ATTESTATION_URL, requestJsonString, new HttpResponseHandler() {


            @Override
            public void onSuccess(String obj) {
                // The parser object is never stored or called again, so its constructor must do
                // the parsing and then call one of the overrides below. Every ResultParser in this
                // class relies on that.
                new ResultParser(obj) {

                    @Override
                    public void onSuccess(String data) {
                        SubscribeModel subscribeModel = null;
                        // A parse failure is caught here, so onSuccess still fires, with a null
                        // model. Callers must null-check the SubscribeModel.
                        try{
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
                // On a transport failure only the code comes from HttpComponent. The message is
                // always strErrorMsg, never text from the server.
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

        // This posts to the same URL as the int overload of doSubscribe and as
        // getSubscribeDynamicAllList. Only the body built here differs between them.
        String requestJsonString = TechnicianRequestEntityBuilder.doSubscribe(subscribeId,userId);

        HttpComponent.post(TechnicianRequestConst.BASE_TECH_SINSCRIBE_ACTION, requestJsonString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String obj) {
                new ResultParser(obj) {

                    @Override
                    public void onSuccess(String data) {
                        // There is no try here, unlike getSubscribeById. Malformed data throws out
                        // of this callback before responseModel is called, so the caller gets
                        // neither success nor failure.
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
        String requestJsonString = TechnicianRequestEntityBuilder.getSubscribeForUserId(userId);
        // This uses postRest, not post. Methods in this class are split between the two, so keep
        // the same variant when changing an endpoint.
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_RECOMMEND_LIST_URL, requestJsonString, new HttpResponseHandler() {
            @Override
            public void onSuccess(String obj) {
                new ResultParser(obj) {
                    @Override
                    public void onSuccess(String data) {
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
        // The builder encodes type, which the javadoc says selects follow or cancel. No value is
        // checked here.
        String requestJsonString = TechnicianRequestEntityBuilder.doSubscribe(subscribeId, type);
        HttpComponent.post(TechnicianRequestConst.BASE_TECH_SINSCRIBE_ACTION, requestJsonString, new HttpResponseHandler() {
            @Override
            public void onSuccess(String obj) {
                new ResultParser(obj) {
                    @Override
                    public void onSuccess(String data) {
                        // The data string is passed through unparsed, so callers receive whatever
                        // the server returned as data.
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
        // pageIndex and pageSize go to the builder unchecked. Zero or negative values are sent as
        // they are.
        String subscribeDynamicListJson = TechnicianRequestEntityBuilder.getSubscribeDynamicList(pageIndex,pageSize,userId);

        HttpComponent.postRest(TechnicianRequestConst.BASE_TECH_SINSCRIBE_ACTION_SUB, subscribeDynamicListJson, new HttpResponseHandler() {
            @Override
            public void onSuccess(String obj) {
                new ResultParser(obj){
                    @Override
                    public void onSuccess(String data) {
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
        // objId and userId are optional per the javadoc and are handed on as given, null included.
        String subscribeDocumentListJson = TechnicianRequestEntityBuilder.getSubscribeDocumentListBySubscribeIdPage(subscribeId, p, ps, objId, userId);

        // This shares its endpoint with getSubscribeDocumentById_v370. Only the request body
        // distinguishes the two calls.
        HttpComponent.post(TechnicianRequestConst.BASE_SUBSCRIBE_DOCUMENT_ACTION, subscribeDocumentListJson, new HttpResponseHandler() {
            @Override
            public void onSuccess(String obj) {
                new ResultParser(obj) {
                    @Override
                    public void onSuccess(String data) {
                        // The document, shop-window, micro-classroom, all-dynamics and article
                        // calls all decode into SubscribeDynamicListModel, so a change to that
                        // model affects every one of them.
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
        // pageIndex, pageSize, objId and userId pass through unchanged, as in the document list
        // call.
        String shopWindowListJson = TechnicianRequestEntityBuilder.getSubscribeShopwindowListBySubscribeIdPage(subscribeId, pageIndex, pageSize, objId, userId);

        HttpComponent.post(TechnicianRequestConst.BASE_SUBSCRIBE_SHOP_WINDOW_ACTION, shopWindowListJson, new HttpResponseHandler() {

            @Override
            public void onSuccess(String obj) {
                new ResultParser(obj){

                    @Override
                    public void onSuccess(String data) {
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
        // The two "1" arguments are fixed, so callers of this method cannot vary them. Only
        // subscribeId, p, ps, objId and userId come from the caller.
        String videoListJson = TechnicianRequestEntityBuilder.getVideoListBysubscribeUserId(subscribeId,"1","1",p,ps,objId,userId);

        HttpComponent.post(TechnicianRequestConst.BASE_SUBSCRIBE_MICRO_CLASSROOM_ACTION, videoListJson, new HttpResponseHandler() {
            @Override
            public void onSuccess(String obj) {
                new ResultParser(obj){
                    @Override
                    public void onSuccess(String data) {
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
        // This posts to BASE_TECH_SINSCRIBE_ACTION, the same URL as both doSubscribe overloads.
        // subtype and classifyIds may be null per the javadoc.
        String requestDynamicAllListJson = TechnicianRequestEntityBuilder.getSubscribeDynamicAllList(p, ps, userId, subtype, classifyIds);

        HttpComponent.post(TechnicianRequestConst.BASE_TECH_SINSCRIBE_ACTION, requestDynamicAllListJson, new HttpResponseHandler() {
            @Override
            public void onSuccess(String obj) {
                new ResultParser(obj){
                    @Override
                    public void onSuccess(String data) {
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
        // The builder takes v before userId and imgSize, which is not this method's parameter
        // order. Keep the two orders matched when editing either signature.
        String articleInfoJson = TechnicianRequestEntityBuilder.getArticleInfoListByUser(articleId,appVersion,v,userId,imgSize);
        HttpComponent.post(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_INFO_ACTION, articleInfoJson, new HttpResponseHandler() {
            @Override
            public void onSuccess(String obj) {

                new ResultParser(obj){
                    @Override
                    public void onSuccess(String data) {
                        // There is no try around this parse, so bad data throws out of the
                        // callback and responseMoldel is not called.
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
        // type is passed straight to the builder, and the API_BANNER response decodes into
        // ListBannerModel.
        String requestJsonString = TechnicianRequestEntityBuilder.generateBannerData(type);
        HttpComponent.post(TechnicianRequestConst.API_BANNER, requestJsonString, new HttpResponseHandler() {
            @Override
            public void onSuccess(String obj) {
                new ResultParser(obj) {
                    @Override
                    public void onSuccess(String data) {
                        // A malformed banner payload throws here uncaught, and responseModel
                        // receives no callback.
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

    /**
     * This takes no input; the builder produces the whole body. The server's data string is handed
     * back without parsing.
     */
    public static void addUserTreaty_v370(final ResponseMoldel<String> responseMoldel) {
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
        // documentId goes to the builder unchanged, and the result is the raw data string, not a
        // model.
        String requestJsonString = TechnicianRequestEntityBuilder.getSubscribeDocumentById_v370(documentId);

        HttpComponent.post(TechnicianRequestConst.BASE_SUBSCRIBE_DOCUMENT_ACTION, requestJsonString, new HttpResponseHandler() {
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
     * This sends a request with no caller input and decodes the data into HomeIdentityVo.
     */
    public static void getIconRedDotCount(final ResponseMoldel<HomeIdentityVo> responseMoldel) {
        String requestJsonString = TechnicianRequestEntityBuilder.getIconRedDotCount();
        HttpComponent.postRest(TechnicianRequestConst.API_BIDDING_GET_ICON_RED_DOT_COUNT, requestJsonString, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String obj) {
                new ResultParser(obj) {

                    @Override
                    public void onSuccess(String data) {
                        // A new Gson with default settings is used here instead of the gson field
                        // the other parsers use.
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
        // condition and bidTypeCode go to the builder unchanged.
        String requestJsonString = TechnicianRequestEntityBuilder.getList(condition, bidTypeCode);
        HttpComponent.postRest(TechnicianRequestConst.BASE_HOME_LIST_ACTION, requestJsonString, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String obj) {
                // No ResultParser is used, so the whole response body is decoded directly.
                // onTokenFail is never called from this method, a server-side error code arrives
                // through onSuccess inside the model, and a parse failure is not caught.
                HomeListModel homeMode = new Gson().fromJson(obj,HomeListModel.class);
                responseMoldel.onSuccess(homeMode);
            }

            @Override
            public void onFailure(int code) {
                // Only transport failures reach onFailure from this method.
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
        // The body carries no caller input; only the endpoint varies.
        String requestJsonString = TechnicianRequestEntityBuilder.getHomePageClassifyList();
        // The URL comes from the caller, not from TechnicianRequestConst, so the same body can be
        // posted to different classify endpoints.
        HttpComponent.postRest(url, requestJsonString, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String obj) {
                // As in getList, the raw body is decoded without ResultParser, so there is no
                // token-fail path and a malformed body throws uncaught.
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
        // classifyIds is sent as given, for example "1,2,3,", with the trailing comma shown in the
        // javadoc. No reformatting or validation happens here.
        String requestJsonString = TechnicianRequestEntityBuilder.saveUserDefinedClassify(classifyIds);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_PORTAL_SAVE_CLASSIFY_DEFINED_ACTION_TEST, requestJsonString, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String obj) {
                new ResultParser(obj) {

                    @Override
                    public void onSuccess(String data) {
                        // This stays null if decoding fails below, and onSuccess is still called
                        // with it.
                        HomeTabModel.TabistBean TabistBean = null;
                        try {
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
        // This differs from saveUserDefinedClassify only in the builder method and the endpoint.
        // Parsing and callbacks are identical.
        String requestJsonString = TechnicianRequestEntityBuilder.saveUserSubscribedClassify(classifyIds);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_ARTICLE_PORTAL_SAVE_CLASSIFY_SUB_ACTION_TEST, requestJsonString, new HttpResponseHandler() {
            @Override
            public void onSuccess(final String obj) {
                new ResultParser(obj) {
                    @Override
                    public void onSuccess(String data) {
                        // This is null on a parse failure, and that null is still delivered
                        // through onSuccess.
                        HomeTabModel.TabistBean TabistBean = null;
                        try {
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
}
