package com.torsarex.app.technicianlib;

import android.util.Log;
import com.galtatec.common.module.SignModel;
import com.galtatec.common.net.CommonConst;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.technicianlib.association_physicians.model.AssociationFollowCommitteeModel;
import com.torsarex.app.technicianlib.association_physicians.model.AssociationSearchAllModel;
import com.torsarex.app.technicianlib.config.TechnicianRequestConst;
import com.torsarex.app.technicianlib.hyglist.model.AnnualSelectionHomeModel;
import com.torsarex.app.technicianlib.hyglist.model.AnnualSelectionModel;
import com.torsarex.app.technicianlib.hyglist.model.AnnualSelectionSearchModel;
import com.torsarex.app.technicianlib.hyglist.model.AreaModel;
import com.torsarex.app.technicianlib.hyglist.model.MezzanineInfoModule;
import com.torsarex.app.technicianlib.hyglist.model.SuccessResultModule;
import com.torsarex.app.technicianlib.model.HomeTabModel;
import com.torsarex.app.technicianlib.net.TechnicianRequestEntityBuilder;
import com.torsarex.app.technicianlib.sign.model.SignListModel;

// Static request methods that post to the technician endpoints, parse the responses
// and pass the models back to the caller through a response callback.
public class TechnicianRequestApi extends BaseRequestApi {

    public static void getArticleClassifyTabList(String parentCode,String code,final ResponseMoldel<HomeTabModel> responseModel) {
        String params = TechnicianRequestEntityBuilder.getArticleClassifyTabList(parentCode,code);
        HttpComponent.postRest(TechnicianRequestConst.BASE_ARTICLE_PAGE_TAB_LIST_URL, params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        HomeTabModel m = null;
                        try {
                            // The raw response is parsed directly, not the data field a
                            // ResultParser would extract. HomeTabModel must therefore map the
                            // whole response body, and this call has no onTokenFail path.
                            m = gson.fromJson(response, HomeTabModel.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This runs even when parsing threw, so the caller's onSuccess must accept
                        // a null HomeTabModel.
                        responseModel.onSuccess(m);
                    }

                    @Override
                    public void onFailure(int code) {
                        // On a transport failure only the code is known, so the shared strErrorMsg
                        // fills in the message.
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
        // The caller supplies url, and it is posted to unchanged. It is not part of params, so the
        // same builder output serves every url passed in.
        String params = TechnicianRequestEntityBuilder.getMoreResultClassAssociation(gropId, areaId, pageNo, pageSize, menuIds);
        HttpComponent.postRest(url, params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        // The anonymous ResultParser is created and never stored. Whatever it does
                        // with response happens during construction, which is what leads to the
                        // three overrides below.
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                ClassifictionModel m = null;
                                try {
                                    m = gson.fromJson(data, ClassifictionModel.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // This is reached after a caught parse error too. responseMold can
                                // get null from onSuccess, not only a populated
                                // ClassifictionModel.
                                responseMold.onSuccess(m);
                            }

                            @Override
                            public void onTokenFail() {
                                // Token failure is forwarded on its own callback, not folded into
                                // onFailure, so callers can handle it apart from ordinary errors.
                                responseMold.onTokenFail();
                            }

                            @Override
                            public void onFail(int errcode, String errmsg) {
                                // This is a failure reported inside the response, so errcode and
                                // errmsg come from the parser. The transport-level onFailure below
                                // has only a code.
                                responseMold.onFailure(errcode, errmsg);
                            }
                        };
                    }

                    @Override
                    public void onFailure(int code) {
                        // Transport failures carry only a code. The message is always the shared
                        // strErrorMsg, never text from the server.
                        responseMold.onFailure(code, strErrorMsg);
                    }
                });
    }


    public static void getSearchResultList( int pageNo, String searchKey, final ResponseMoldel<AssociationSearchAllModel> responseModel) {

        // pageNo and searchKey reach the builder unchanged. This method checks neither the page
        // range nor an empty key.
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

        // The same paging and search arguments as getSearchResultList are built here, but they are
        // posted to BASE_ASSOCIATION_ADD_LIST_URL and parsed as AssociationFollowCommitteeModel.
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

        // This endpoint takes no arguments. The body still comes from getNotParams, as with every
        // argument-free call in this class.
        String params = TechnicianRequestEntityBuilder.getNotParams();
        HttpComponent.postRest(TechnicianRequestConst.BASE_ANNUAL_SELECTION_LIST_URL, params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        AnnualSelectionHomeModel m = null;
                        try {
                            // As with the tab list, the whole response body is parsed without
                            // ResultParser. AnnualSelectionHomeModel has to map the top-level
                            // JSON, and token failures are not reported separately.
                            m = gson.fromJson(response, AnnualSelectionHomeModel.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // This may pass null when the response did not parse.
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
        // There are no caller arguments. The body comes from getNotParams, and the activity info
        // is read from the parsed data field.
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
        // Only prizeKey and areaId go into the body. The endpoint choice is carried by type alone.
        String params = TechnicianRequestEntityBuilder.getSelectionCountsByPrize(prizeKey, areaId);
        // A type of 1 selects the prize URL. Every other value, including 0 and negatives, selects
        // the province URL. type only picks the endpoint and is not put into params.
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

        // All three ids are passed through to the builder unchecked. Empty or null values reach
        // the request as the builder renders them.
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

        // userId is the only argument, and the builder receives it unchecked.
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

        // pageIndex and keyVal go to the builder as given, with no paging bounds applied here.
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
        // prizeKey is the only request argument for the per-area counts.
        String params = TechnicianRequestEntityBuilder.getSelectionCountsByArea(prizeKey);
        HttpComponent.postRest(TechnicianRequestConst.BASE_ANNUAL_SELECTION_COUNTS_AREA_URL, params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {

                        AreaModel m = null;
                        try {
                            // The whole response body is parsed into AreaModel without
                            // ResultParser. There is no token-failure callback on this path, and a
                            // parse error still ends in onSuccess with null.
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

        // page is passed unchanged to the builder. Paging limits, if any, are applied by the
        // server.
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

        // No sign-in details are sent from here. The body is only what getNotParams produces.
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
        // The request carries no target remind state, only the getNotParams body. The resulting
        // state comes back in the parsed SignModel.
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

    /**
     * The caller builds params itself and it is posted unchanged to CommonConst.VIDEO_URL. No
     * TechnicianRequestEntityBuilder call shapes it here.
     */
    public static void createUploadVideo(String params,final ResponseMoldel<SuccessResultModule> responseMoldel) {
        HttpComponent.postRest(CommonConst.VIDEO_URL, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Unlike the endpoints above, this parse has no try block. A Gson
                        // exception on malformed data leaves this method before
                        // responseMoldel.onSuccess runs, so the caller is not handed a null model.
                        SuccessResultModule m = gson.fromJson(data, SuccessResultModule.class);
                        responseMoldel.onSuccess(m);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // In these three upload-related methods the override order differs from
                        // the methods above. Each callback still maps one to one onto
                        // responseMoldel.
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
                // The transport failure message is the shared strErrorMsg, the same as for every
                // other request in this class.
                responseMoldel.onFailure(code, strErrorMsg);
            }
        });
    }

    public static void uploadImgVioUrl(String httpUrl,String parmsMap,final ResponseMoldel<Boolean> responseMoldel) {
        // Both httpUrl and parmsMap come from the caller. parmsMap is a String and is posted as
        // the body exactly as given.
        HttpComponent.postRest(httpUrl, parmsMap, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {


                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // Every successful data payload for this call is written to the info log
                        // under the tag ">>>>>>".
                        Log.i(">>>>>>" , "onSuccess: "+data);
                        // Gson returns a Boolean here that is unboxed into a primitive, so data
                        // must be a JSON true or false. If Gson yields null, the unboxing throws
                        // before responseMoldel is called. No try block surrounds this line.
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
        // params is built by the caller and posted unchanged, as in createUploadVideo.
        HttpComponent.postRest(CommonConst.GET_MEZZANINE_IF_FO, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                       // No try block here either. A Gson exception on malformed data leaves
                       // before responseMoldel.onSuccess runs, instead of passing null as the
                       // guarded methods do.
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
