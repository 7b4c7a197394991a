/*
 * Wraps each magazine and manuscript request in a static call. A body built by
 * MagazineRequestEntityBuilder is posted through HttpComponent, either to an address from
 * MagazineRequestConst or to one given by the caller, and the reply is turned into a typed model
 * for the caller's ResponseMoldel. Most replies pass through a ResultParser, which splits them
 * into a success payload, a coded failure or a token failure; four methods skip it and hand the
 * raw body straight to Gson. Transport failures go to onFailure with the HTTP status and the
 * shared strErrorMsg text. In all but one method a JsonSyntaxException is swallowed, so callers
 * can get onSuccess(null) and must check for it; no state is kept between calls.
 */
package com.galtatec.module.magazine.net;

import com.google.gson.JsonSyntaxException;
import com.galtatec.common.module.CommonBaseModule;
import com.galtatec.common.module.CommonTabSelectFilletModule;
import com.galtatec.common.module.ContributionPopWindowModule;
import com.galtatec.common.module.ContributionPopWindowModuleStaff;
import com.galtatec.module.magazine.module.ContributionDetailsModule;
import com.galtatec.module.magazine.module.ContributionManuscriptRecordsListModule;
import com.galtatec.module.magazine.module.ContributionManuscriptRecordsPhoneListModule;
import com.galtatec.module.magazine.module.ContributionUserBindingInfoModule;
import com.galtatec.module.magazine.module.MagazineItemModule;
import com.galtatec.module.magazine.module.MagazineListModule;
import com.galtatec.module.magazine.module.MagazinePeriodicalModule;
import com.galtatec.module.magazine.module.MagazineSubjectModule;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;

public class MagazineRequestApi extends BaseRequestApi {

    /**
     * Posts the list request for one type id to the REST list address with postRest. Unlike the
     * other methods, its parse step catches every Exception, not only JsonSyntaxException, and
     * prints the stack trace, so any decoding problem ends as onSuccess(null) rather than escaping
     * the callback.
     */
    public static void getMagazineList(final ResponseMoldel<MagazineListModule.ResultBean> mResponseModel, String typeId) {
        String entity = MagazineRequestEntityBuilder.getMagazineList(typeId);
        HttpComponent.postRest(MagazineRequestConst.GET_MAGAZINE_LIST_URL, entity, new HttpResponseHandler() {

            @Override
            public void onFailure(int statusCode) {
                // A transport-level failure carries only the HTTP status, so it is paired with the
                // shared strErrorMsg text as the message; the server's own message is never seen
                // on this path.
                mResponseModel.onFailure(statusCode, strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                // The parser instance is not stored or called afterwards, so its callbacks are
                // driven from construction. Exactly one of onSuccess, onFail or onTokenFail is
                // expected to receive the response, depending on what the parser finds in it.
                new ResultParser(response) {

                    @Override
                    public void onSuccess(String json) {
                        // Starts as null so that a failed parse still reaches the caller, as
                        // onSuccess(null) rather than as a failure callback.
                        MagazineListModule.ResultBean module = null;
                        try {
                            module = gson.fromJson(json, MagazineListModule.ResultBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached whether or not parsing worked, so success here means only that
                        // the server reply was accepted, not that module is usable.
                        mResponseModel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mResponseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        // Token failures are forwarded on their own channel, kept apart from coded
                        // failures, so the caller can handle them differently from onFailure.
                        mResponseModel.onTokenFail();
                    }
                };

            }

        });
    }

    /****
     * 获取期刊年份列表
     *
     * @param magarineId
     * @param mResponseModel
     */
    public static void getMagazineYearList(String magarineId, final ResponseMoldel<CommonTabSelectFilletModule> mResponseModel) {
        // Uses plain post to the shared BASE_MAGAZINE_URL endpoint, which three other methods here
        // also use; with the address the same, this request differs from them only by the body
        // getMagazineYearList builds from magarineId.
        String entity = MagazineRequestEntityBuilder.getMagazineYearList(magarineId);
        HttpComponent.post(MagazineRequestConst.BASE_MAGAZINE_URL, entity, new HttpResponseHandler() {

            @Override
            public void onFailure(int statusCode) {
                mResponseModel.onFailure(statusCode, strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {

                    @Override
                    public void onSuccess(String json) {
                        CommonTabSelectFilletModule module = null;
                        try {
                            module = gson.fromJson(json,
                                    CommonTabSelectFilletModule.class);
                        } catch (JsonSyntaxException e) {
                        }
                        // Delivered even when module is null, so the caller sees onSuccess for a
                        // reply whose payload could not be read.
                        mResponseModel.onSuccess(module);
                    }

                    @Override
                    public void onTokenFail() {
                        mResponseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mResponseModel.onFailure(code, msg);
                    }

                };
            }

        });
    }

    /****
     * 获取期刊列表
     *
     * @param qiKanNia
     * @param journalId
     * @param fineSubjectId
     * @param mResponseModel
     */
    public static void getMagazinePeriodical(String qiKanNia, String journalId, String fineSubjectId,
                                             final ResponseMoldel<MagazinePeriodicalModule> mResponseModel) {
        // The builder receives fineSubjectId before journalId, the reverse of this method's own
        // parameter order, so arguments have to be matched by name if either signature is changed;
        // for example journalId "7" and fineSubjectId "3" reach the builder as ("3", "7") after
        // qiKanNia.
        String entity = MagazineRequestEntityBuilder.getMagazinePeriodical(qiKanNia, fineSubjectId, journalId);
        HttpComponent.post(MagazineRequestConst.BASE_MAGAZINE_URL, entity, new HttpResponseHandler() {

            @Override
            public void onFailure(int statusCode) {
                mResponseModel.onFailure(statusCode, strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {

                    @Override
                    public void onSuccess(String json) {
                        MagazinePeriodicalModule module = null;
                        try {
                            module = gson.fromJson(json,
                                    MagazinePeriodicalModule.class);
                        } catch (JsonSyntaxException e) {
                        }
                        mResponseModel.onSuccess(module);
                    }

                    @Override
                    public void onTokenFail() {
                        mResponseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mResponseModel.onFailure(code, msg);
                    }

                };
            }

        });
    }

    /****
     * 获取期刊详情
     *
     * @param mResponseModel
     * @param journalId
     */
    public static void getMagazineDetail(final ResponseMoldel<MagazineItemModule> mResponseModel,
                                         String journalId) {
        // Same flow as the year list: body from getMagazineDetail for one journalId, the shared
        // book endpoint, and a reply decoded into MagazineItemModule, or null on a syntax error.
        String entity = MagazineRequestEntityBuilder.getMagazineDetail(journalId);
        HttpComponent.post(MagazineRequestConst.BASE_MAGAZINE_URL, entity, new HttpResponseHandler() {

            @Override
            public void onFailure(int statusCode) {
                mResponseModel.onFailure(statusCode, strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {

                    @Override
                    public void onSuccess(String json) {
                        MagazineItemModule module = null;
                        try {
                            module = gson.fromJson(json,
                                    MagazineItemModule.class);
                        } catch (JsonSyntaxException e) {
                        }
                        mResponseModel.onSuccess(module);
                    }

                    @Override
                    public void onTokenFail() {
                        mResponseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mResponseModel.onFailure(code, msg);
                    }

                };
            }

        });
    }

    /****
     * 获取期刊专题
     *
     * @param mResponseModel
     * @param subjectId
     */
    public static void getMagazineSubject(final ResponseMoldel<MagazineSubjectModule> mResponseModel,
                                          String subjectId) {
        // Posts the subject body to the shared book endpoint and decodes into
        // MagazineSubjectModule, the same reply type getBookSub uses for its REST address.
        String entity = MagazineRequestEntityBuilder.getMagazineSubject(subjectId);
        HttpComponent.post(MagazineRequestConst.BASE_MAGAZINE_URL, entity, new HttpResponseHandler() {

            @Override
            public void onFailure(int statusCode) {
                mResponseModel.onFailure(statusCode, strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {

                    @Override
                    public void onSuccess(String json) {
                        MagazineSubjectModule module = null;
                        try {
                            module = gson.fromJson(json,
                                    MagazineSubjectModule.class);
                        } catch (JsonSyntaxException e) {
                        }
                        mResponseModel.onSuccess(module);
                    }

                    @Override
                    public void onTokenFail() {
                        mResponseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mResponseModel.onFailure(code, msg);
                    }

                };
            }

        });
    }

    /**
     * Takes no input of its own; the body comes entirely from getUserBindingInfo called with no
     * arguments, and the reply decodes into ContributionUserBindingInfoModule.
     */
    public static void getUserBindingInfo(final ResponseMoldel<ContributionUserBindingInfoModule> mResponseModel) {
        String entity = MagazineRequestEntityBuilder.getUserBindingInfo();
        HttpComponent.postRest(MagazineRequestConst.GET_USER_BINDING_INFO_URL, entity, new HttpResponseHandler() {

            @Override
            public void onFailure(int statusCode) {
                mResponseModel.onFailure(statusCode, strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {

                    @Override
                    public void onSuccess(String json) {
                        ContributionUserBindingInfoModule module = null;
                        try {
                            module = gson.fromJson(json,
                                    ContributionUserBindingInfoModule.class);
                        } catch (JsonSyntaxException e) {
                        }
                        mResponseModel.onSuccess(module);
                    }

                    @Override
                    public void onTokenFail() {
                        mResponseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mResponseModel.onFailure(code, msg);
                    }

                };
            }

        });

    }

    /****
     * 投稿记录
     *
     * @param pageNum
     * @param mResponseModel
     */
    public static void manuscriptRecords(int pageNum, String journalId, String qk, String h,
                                         final ResponseMoldel<ContributionManuscriptRecordsListModule> mResponseModel) {
        // Passes pageNum, journalId, qk and h through to the builder unchanged; no paging bounds
        // are checked here, so a pageNum of 0 or below is sent exactly as given.
        String entity = MagazineRequestEntityBuilder.manuscriptRecords(pageNum, journalId, qk, h);
        HttpComponent.postRest(MagazineRequestConst.GET_MANUSCRIPT_RECORDS_URL, entity, new HttpResponseHandler() {

            @Override
            public void onFailure(int statusCode) {
                mResponseModel.onFailure(statusCode, strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {

                    @Override
                    public void onSuccess(String json) {
                        ContributionManuscriptRecordsListModule module = null;
                        try {
                            // The reply type is shared with myManuscriptList, so both record lists
                            // decode into the same ContributionManuscriptRecordsListModule.
                            module = gson.fromJson(json, ContributionManuscriptRecordsListModule.class);
                        } catch (JsonSyntaxException e) {
                        }
                        mResponseModel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mResponseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        mResponseModel.onTokenFail();
                    }
                };
            }

        });
    }

    /****
     * 我的投稿
     *
     * @param pageNum
     * @param mResponseModel
     */
    public static void myManuscriptList(int pageNum, String status, String levelId,
                                        final ResponseMoldel<ContributionManuscriptRecordsListModule> mResponseModel) {
        // Shares its reply type with manuscriptRecords; it differs by address and by filtering on
        // status and levelId instead of journal fields.
        String entity = MagazineRequestEntityBuilder.myManuscriptList(pageNum, status, levelId);
        HttpComponent.postRest(MagazineRequestConst.GET_MY_MANUSCRIPT_LIST_URL, entity, new HttpResponseHandler() {

            @Override
            public void onFailure(int statusCode) {
                mResponseModel.onFailure(statusCode, strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {

                    @Override
                    public void onSuccess(String json) {
                        ContributionManuscriptRecordsListModule module = null;
                        try {
                            module = gson.fromJson(json, ContributionManuscriptRecordsListModule.class);
                        } catch (JsonSyntaxException e) {
                        }
                        mResponseModel.onSuccess(module);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mResponseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        mResponseModel.onTokenFail();
                    }
                };
            }

        });
    }

    /****
     * 根据手机号搜索用户列表
     *
     * @param phoneNum
     * @param mResponseModel
     */
    public static void userListByPhone(String phoneNum,
                                       final ResponseMoldel<ContributionManuscriptRecordsPhoneListModule> mResponseModel) {
        String entity = MagazineRequestEntityBuilder.userListByPhone(phoneNum);
        // Posts to the phone-search address with postRest; the phone number goes into the body as
        // given, with no check for empty or malformed input here.
        HttpComponent.postRest(MagazineRequestConst.GET_MANUSCRIPT_PHONE_LIST_URL, entity, new HttpResponseHandler() {

            @Override
            public void onFailure(int statusCode) {
                mResponseModel.onFailure(statusCode, strErrorMsg);
            }

            // No ResultParser here: the whole response body goes to Gson, so a coded server
            // failure or token failure is not routed to onFailure or onTokenFail; it either
            // decodes into a module or, on a syntax error, arrives as onSuccess(null).
            @Override
            public void onSuccess(String json) {
                ContributionManuscriptRecordsPhoneListModule module = null;
                try {
                    module = gson.fromJson(json, ContributionManuscriptRecordsPhoneListModule.class);
                } catch (JsonSyntaxException e) {
                }
                mResponseModel.onSuccess(module);
            }

        });
    }

    /***
     * 为稿件绑定用户
     *
     * @param userId
     * @param mResponseModel
     */
    public static void toBundlingUserForManuscriptByClient(String manuscriptId, String userId,
                                                           final ResponseMoldel<CommonBaseModule> mResponseModel) {
        String entity = MagazineRequestEntityBuilder.toBundlingUserForManuscriptByClient(manuscriptId, userId);
        // Uses plain post to BASE_CONTRIBUTION_URL, the only method here that sends to that
        // address; the body from the builder carries both manuscriptId and userId.
        HttpComponent.post(MagazineRequestConst.BASE_CONTRIBUTION_URL, entity, new HttpResponseHandler() {

            @Override
            public void onFailure(int statusCode) {
                mResponseModel.onFailure(statusCode, strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {

                    @Override
                    public void onFail(int code, String msg) {
                        mResponseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onSuccess(String json) {
                        // Parsed without a try block, so a JsonSyntaxException is not turned into
                        // null here; it propagates out of this callback and the caller's onSuccess
                        // is not reached.
                        CommonBaseModule module = gson.fromJson(json, CommonBaseModule.class);
                        mResponseModel.onSuccess(module);
                    }

                    @Override
                    public void onTokenFail() {
                        mResponseModel.onTokenFail();
                    }
                };
            }

        });
    }

    /****
     * 解绑用户
     *
     * @param mResponseModel
     */
    public static void unbindUser(final ResponseMoldel<BaseModel> mResponseModel) {
        // Takes no arguments; the reply decodes into the framework BaseModel, so only fields that
        // class declares are read from it.
        String entity = MagazineRequestEntityBuilder.unbindUser();
        HttpComponent.postRest(MagazineRequestConst.GET_MANUSCRIPT_UNBIND_USER_URL, entity, new HttpResponseHandler() {

            @Override
            public void onFailure(int statusCode) {
                mResponseModel.onFailure(statusCode, strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {

                    @Override
                    public void onSuccess(String json) {
                        BaseModel module = null;
                        try {
                            module = gson.fromJson(json, BaseModel.class);
                        } catch (JsonSyntaxException e) {
                        }
                        // As elsewhere, a syntax error still ends here with a null module passed
                        // to onSuccess.
                        mResponseModel.onSuccess(module);

                    }

                    @Override
                    public void onTokenFail() {
                        mResponseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mResponseModel.onFailure(code, msg);
                    }

                };
            }

        });
    }

    /****
     * 绑定用户
     *
     * @param userId
     * @param mResponseModel
     */
    public static void bindUser(String userId, final ResponseMoldel<CommonBaseModule> mResponseModel) {
        // Posts one userId to the bind address with postRest.
        String entity = MagazineRequestEntityBuilder.bindUser(userId);
        HttpComponent.postRest(MagazineRequestConst.GET_MANUSCRIPT_BIND_USER_URL, entity, new HttpResponseHandler() {

            @Override
            public void onFailure(int statusCode) {
                mResponseModel.onFailure(statusCode, strErrorMsg);
            }

            // Like userListByPhone, this skips ResultParser and decodes the raw body, so the
            // caller never gets onTokenFail or a coded onFailure from this request.
            @Override
            public void onSuccess(String json) {
                CommonBaseModule module = null;
                try {
                    module = gson.fromJson(json, CommonBaseModule.class);
                } catch (JsonSyntaxException e) {
                }
                mResponseModel.onSuccess(module);
            }

        });
    }

    /****
     * 稿件详情
     *
     * @param manuscriptId
     * @param mResponseModel
     */
    public static void manuscriptDetail(String manuscriptId, final ResponseMoldel<ContributionDetailsModule> mResponseModel) {
        // Fetches one manuscript by manuscriptId and decodes the parsed payload into
        // ContributionDetailsModule, or null if Gson reports a syntax error.
        String entity = MagazineRequestEntityBuilder.manuscriptDetail(manuscriptId);
        HttpComponent.postRest(MagazineRequestConst.GET_MANUSCRIPT_DETAILS_URL, entity, new HttpResponseHandler() {

            @Override
            public void onFailure(int statusCode) {
                mResponseModel.onFailure(statusCode, strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {

                    @Override
                    public void onSuccess(String json) {
                        ContributionDetailsModule module = null;
                        try {
                            module = gson.fromJson(json, ContributionDetailsModule.class);
                        } catch (JsonSyntaxException e) {
                        }
                        mResponseModel.onSuccess(module);
                    }

                    @Override
                    public void onTokenFail() {
                        mResponseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mResponseModel.onFailure(code, msg);
                    }

                };
            }

        });
    }

    /****
     * 日期列表
     *
     * @param url
     * @param mResponseModel
     */
    public static void manuscriptDateList(String home, String qk, String url,
                                          final ResponseMoldel<ContributionPopWindowModule> mResponseModel) {
        // The endpoint is the url argument rather than a constant, so the caller decides where the
        // body built from home and qk is sent.
        String entity = MagazineRequestEntityBuilder.manuscriptDateList(home, qk);
        HttpComponent.postRest(url, entity, new HttpResponseHandler() {

            @Override
            public void onFailure(int statusCode) {
                mResponseModel.onFailure(statusCode, strErrorMsg);
            }

            // The raw response is decoded directly, without ResultParser, so only transport
            // failures ever reach onFailure for this request.
            @Override
            public void onSuccess(String json) {
                ContributionPopWindowModule module = null;
                try {
                    module = gson.fromJson(json, ContributionPopWindowModule.class);
                } catch (JsonSyntaxException e) {
                }
                mResponseModel.onSuccess(module);
            }

        });
    }

    /****
     * 审批流程
     *
     * @param url
     * @param mResponseModel
     */
    public static void manuscriptPhaseList(String journalId, String qk, String url,
                                           final ResponseMoldel<ContributionPopWindowModuleStaff> mResponseModel) {
        // Builds the same body as myManuscriptPhaseList and also posts to a caller-given url; the
        // two differ only in that this one routes the reply through ResultParser.
        String entity = MagazineRequestEntityBuilder.manuscriptPhaseList(journalId, qk);
        HttpComponent.postRest(url, entity, new HttpResponseHandler() {

            @Override
            public void onFailure(int statusCode) {
                mResponseModel.onFailure(statusCode, strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {

                    @Override
                    public void onSuccess(String json) {
                        ContributionPopWindowModuleStaff module = null;
                        try {
                            // Decodes only the payload ResultParser passes on, not the whole
                            // response as myManuscriptPhaseList does.
                            module = gson.fromJson(json, ContributionPopWindowModuleStaff.class);
                        } catch (JsonSyntaxException e) {
                        }
                        mResponseModel.onSuccess(module);
                    }

                    @Override
                    public void onTokenFail() {
                        mResponseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mResponseModel.onFailure(code, msg);
                    }
                };
            }

        });
    }

    /****
     * 审批流程
     *
     * @param url
     * @param mResponseModel
     */
    public static void myManuscriptPhaseList(String journalId, String qk, String url,
                                             final ResponseMoldel<ContributionPopWindowModuleStaff> mResponseModel) {
        // Reuses the manuscriptPhaseList body builder but decodes the raw response directly, so a
        // coded failure or token failure from the server never reaches the caller as such; it
        // arrives as whatever Gson makes of the body.
        String entity = MagazineRequestEntityBuilder.manuscriptPhaseList(journalId, qk);
        HttpComponent.postRest(url, entity, new HttpResponseHandler() {

            @Override
            public void onFailure(int statusCode) {
                mResponseModel.onFailure(statusCode, strErrorMsg);
            }

            @Override
            public void onSuccess(String json) {
                ContributionPopWindowModuleStaff module = null;
                try {
                    module = gson.fromJson(json, ContributionPopWindowModuleStaff.class);
                } catch (JsonSyntaxException e) {
                }
                mResponseModel.onSuccess(module);
            }

        });
    }

    /****
     * 获取专题文章列表
     *
     * @param subjectId
     * @param mResponseModel
     */
    public static void getBookSub(String subjectId, final ResponseMoldel<MagazineSubjectModule> mResponseModel) {
        // Posts the subject id with postRest to the getBookSub address and decodes into
        // MagazineSubjectModule, the same type getMagazineSubject produces from the book endpoint.
        String entity = MagazineRequestEntityBuilder.getBookSub(subjectId);
        HttpComponent.postRest(MagazineRequestConst.GET_MANUSCRIPT_DATA_DETAILS_URL, entity, new HttpResponseHandler() {

            @Override
            public void onFailure(int statusCode) {
                mResponseModel.onFailure(statusCode, strErrorMsg);
            }

            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {

                    @Override
                    public void onSuccess(String json) {
                        MagazineSubjectModule module = null;
                        try {
                            module = gson.fromJson(json, MagazineSubjectModule.class);
                        } catch (JsonSyntaxException e) {
                        }
                        mResponseModel.onSuccess(module);
                    }

                    @Override
                    public void onTokenFail() {
                        mResponseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mResponseModel.onFailure(code, msg);
                    }

                };
            }

        });
    }

}
