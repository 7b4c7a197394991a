package com.torsarex.app.technicianlib;
import com.google.gson.JsonSyntaxException;
import com.galtatec.common.module.CommonSubscribeTagModule;
import com.galtatec.common.module.DraftCountModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.industrylib.model.IndustryDataHomePageModel;
import com.torsarex.app.technicianlib.config.TechnicianRequestConst;
import com.torsarex.app.technicianlib.model.EditorDetailsModel;
import com.torsarex.app.technicianlib.model.EditorDraftsListModel;
import com.torsarex.app.technicianlib.model.SearchDatasListModel;
import com.torsarex.app.technicianlib.model.SearchTabModel;
import com.torsarex.app.technicianlib.model.SubscribeFansLikeListModel;
import com.torsarex.app.technicianlib.model.SubscribeListModel;
import com.torsarex.app.technicianlib.net.TechnicianRequestEntityBuilder;

import java.util.List;

/**
 * Static request helpers. Each builds a body with TechnicianRequestEntityBuilder, posts it with
 * HttpComponent.postRest and reports back through the caller's ResponseMoldel. Replies are handled
 * in two ways. Most methods hand the body to ResultParser, which separates success, token failure
 * and server error. The rest parse the whole body into the model directly, so a server-side error
 * reaches the caller through onSuccess, not onFailure. A failure at the HTTP level always reaches
 * onFailure with the status code and the inherited strErrorMsg.
 */
public class TechnicianRequestApi extends BaseRequestApi {
    /**
     * This list is paged. page and pageSize are strings and reach the builder unchanged;
     * subscribeId is an int here.
     */
    public static void getDianZanRecprdListBySubscribeId(int subscribeId,String page,String pageSize,final ResponseMoldel<SubscribeFansLikeListModel> responseModel) {
        String entity = TechnicianRequestEntityBuilder.getDianZanRecprdListBySubscribeId(subscribeId,page,pageSize);
        HttpComponent.postRest(TechnicianRequestConst.BASE_SUBSCRIBE_DIAN_ZAN_LIST_URL, entity, new HttpResponseHandler() {

            @Override
            public void onSuccess(String str) {
                // The ResultParser instance is never kept. It exists only to route str into one of
                // the three callbacks below. The model is parsed from the string ResultParser
                // passes in, not from the raw str.
                new ResultParser(str) {
                    @Override
                    public void onSuccess(String result) {
                        // If fromJson throws, model stays null, and the exception is only printed.
                        // onSuccess still fires with null, so callers must check for null; a body
                        // that cannot be parsed never arrives through onFailure.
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
                // This path covers failure at the HTTP level. statusCode is the transport status
                // and is paired with the shared strErrorMsg, never with a message from the server.
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * This method takes the subscribe id as a String, while the paged variant takes an int. Both
     * results parse into SubscribeFansLikeListModel.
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
     * classify and page are passed to the builder unchanged; the result is a SubscribeListModel.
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
     * The caller chooses the URL, but the body is always the one from getCollectionTabList().
     * Unlike the paged lists, the reply is not passed through ResultParser.
     */
    public static void getCollectionTabList(String url, final ResponseMoldel<SearchTabModel> responseModel) {
        String entity = TechnicianRequestEntityBuilder.getCollectionTabList();
        HttpComponent.postRest(url, entity, new HttpResponseHandler() {

            @Override
            public void onSuccess(String str) {
                SearchTabModel tab = null;
                // Only JsonSyntaxException is caught here, and nothing is printed. On that error
                // tab stays null and onSuccess(null) still follows. Any other runtime exception
                // from fromJson leaves this callback uncaught and onSuccess is not called.
                try {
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
     * type and page are passed unchanged. The result shares its model, SearchDatasListModel, with
     * userPublish and userOrder.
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
        // The body comes from the same builder as userFavorite, so both requests share one body
        // shape. Only the URL and the result model, IndustryDataHomePageModel, differ. A change to
        // userFavorite's builder changes this request as well.
        String entity = TechnicianRequestEntityBuilder.userFavorite(type, page);
        HttpComponent.postRest(TechnicianRequestConst.BASE_USER_WRITE_LIST_URL, entity, new HttpResponseHandler() {

            @Override
            public void onSuccess(String str) {
                new ResultParser(str) {
                    @Override
                    public void onSuccess(String result) {
                        IndustryDataHomePageModel mode = null;
                        try {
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

    /**
     * type, status and page go to the builder in this order. type is an int and status a String.
     */
    public static void userPublish(int type, String status, String page, final ResponseMoldel<SearchDatasListModel> responseModel) {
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
        // The body comes from the userMeetingFavorite builder, with arguments in the order status,
        // type, page, orderType. Here status is an int and type a String, the reverse of
        // userPublish.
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
    /**
     * This request takes no arguments; the body comes entirely from getDraftCount().
     */
    public static void getDraftCount(final ResponseMoldel<DraftCountModel> responseModel) {
        String entity = TechnicianRequestEntityBuilder.getDraftCount();
        HttpComponent.postRest(TechnicianRequestConst.BASE_DRAFT_GRAFT_COUNT_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String str) {
                new ResultParser(str) {
                    @Override
                    public void onSuccess(String result) {
                        DraftCountModel model = null;
                        try {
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

    /**
     * position is passed unchanged to the builder and is the only request argument.
     */
    public static void getDraftRecordList(int position, final ResponseMoldel<EditorDraftsListModel> responseModel) {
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

    /**
     * The result model, EditorDetailsModel, is the same one the save methods return, so one parser
     * serves both loading and saving a draft.
     */
    public static void getDraftDetail(String draftId, String type, final ResponseMoldel<EditorDetailsModel> responseModel) {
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

    /**
     * The caller supplies the URL, so one method can post to whichever save endpoint is passed.
     * The URL is not part of the body; only draftId, content, from and title are.
     */
    public static void saveDraftTitle(String url, String draftId, String content, String from, String title, final ResponseMoldel<EditorDetailsModel> responseModel) {
        String entity = TechnicianRequestEntityBuilder.saveDraftTitle(draftId, content, from, title);
        HttpComponent.postRest(url, entity, new HttpResponseHandler() {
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

    /**
     * The body comes from getSubscribeTagList() with no arguments. The reply is parsed whole, as
     * in saveSubscribeTag.
     */
    public static void getSubscribeTagList(final ResponseMoldel<CommonSubscribeTagModule> responseModel) {
        String entity = TechnicianRequestEntityBuilder.getSubscribeTagList();
        HttpComponent.postRest(TechnicianRequestConst.API_GET_SUBSCRIBE_TAG_LIST_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String str) {
                // The whole body is parsed without ResultParser. onTokenFail is never called on
                // this path, and whatever status the body carries has to be read from the model.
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

    /**
     * title is the only argument. The reply is parsed whole into CommonSubscribeTagModule, the
     * same model the tag list uses.
     */
    public static void saveSubscribeTag(String title, final ResponseMoldel<CommonSubscribeTagModule> responseModel) {
        String entity = TechnicianRequestEntityBuilder.saveSubscribeTag(title);
        HttpComponent.postRest(TechnicianRequestConst.API_SUBSCRIBE_SAVE_TAG_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String str) {
                // On a parse error model stays null, and onSuccess is still called with it.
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

    /**
     * ids go to the builder as a list. The reply is parsed whole as a plain BaseModel, and a body
     * that cannot be parsed arrives as onSuccess(null).
     */
    public static void batchDelete(List<String> ids, final ResponseMoldel<BaseModel> responseModel) {
        String entity = TechnicianRequestEntityBuilder.batchDelete(ids);
        HttpComponent.postRest(TechnicianRequestConst.API_SUBSCRIBE_BATCH_DELETE_TAG_URL, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String str) {
                BaseModel model = null;
                try {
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

    /**
     * ids and tag are lists here. The reply is parsed whole, without ResultParser, so token
     * failures do not reach onTokenFail.
     */
    public static void saveDraftDetail(String content, String from, List<String> ids, List<String> tag, final ResponseMoldel<EditorDetailsModel> responseModel) {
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
        // The body builder is the same one saveDraftDetail uses. Only the endpoint differs, so a
        // change to that body affects both saving and submitting.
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

    /**
     * In this method from and coverImg are lists while id and tag are single strings. In
     * saveDraftDetail ids and tag are the lists. The arguments are passed in the builder's own
     * order, so keep the two in step.
     */
    public static void saveArticleDraftDetail(String content, List<String> from, String id, String tag, String title, List<String> coverImg, String status, final ResponseMoldel<EditorDetailsModel> responseModel) {
        String entity = TechnicianRequestEntityBuilder.saveArticleDraftDetail(content, from, id, tag, title, coverImg, status);
        HttpComponent.postRest(TechnicianRequestConst.API_SUBSCRIBE_SAVE_ARTICLE_DETAIL_URL, entity, new HttpResponseHandler() {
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

}
