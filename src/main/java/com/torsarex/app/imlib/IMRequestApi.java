/*
 * Wraps the app's instant-messaging and social server calls as static methods: user lookups and
 * searches, friend, follow and fan lists, dynamics, authority and unread counts, simple chat,
 * private chat and audio upload. Most methods follow one path: IMRequestEntityBuilder builds the
 * request body, HttpComponent.post sends it to an IMRequestConst endpoint, and the raw reply goes
 * to an anonymous ResultParser. Its success, failure or token-failure outcome is then forwarded to
 * the caller's ResponseMoldel, usually after gson has turned the result payload into a model. The
 * one blocking method unwraps the reply itself and returns the model or null. uploadAudio sends a
 * file through UploadFile instead of posting a body. No state is kept between calls; the only
 * shared values are the gson converter and the strErrorMsg text used in the callbacks.
 */
package com.torsarex.app.imlib;

import android.util.Log;

import com.google.gson.Gson;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.UploadFile;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.frameworklib.net.data.ResultStatus;
import com.torsarex.app.imlib.config.IMRequestConst;
import com.torsarex.app.imlib.model.AuthorityModel;
import com.torsarex.app.imlib.model.ChatConversationListModel;
import com.torsarex.app.imlib.model.ChatListtModel;
import com.torsarex.app.imlib.model.CommentPraiseUnReadNumber;
import com.torsarex.app.imlib.model.FollowStatusModel;
import com.torsarex.app.imlib.model.FriendInforProfileModel;
import com.torsarex.app.imlib.model.FriendRelationCountModel;
import com.torsarex.app.imlib.model.FriendRelationListModel;
import com.torsarex.app.imlib.model.IMDictionaryModel;
import com.torsarex.app.imlib.model.ListEnginnerUserModel;
import com.torsarex.app.imlib.model.ListFriendInforDynamicModel;
import com.torsarex.app.imlib.model.ListRecommandEnginnerModel;
import com.torsarex.app.imlib.model.PersonalDynamicListModel;
import com.torsarex.app.imlib.model.PrivateChatModel;
import com.torsarex.app.imlib.net.IMRequestEntityBuilder;
import com.torsarex.app.userlib.model.ListImageModel;
import com.torsarex.app.userlib.model.ListUserInfoModel;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * @describe 网络请求
 */

public class IMRequestApi extends BaseRequestApi {


    /**
     * Asynchronously fetches basic user info for a list of strings and delivers a
     * ListUserInfoModel through responseModel. The method itself returns nothing; the outcome
     * arrives later through exactly one of the callback's success, failure or token-failure
     * methods, depending on which branch below runs.
     */
    public static void getSimpleUserInfoList(List<String> list, final ResponseMoldel<ListUserInfoModel> responseModel) {
        // API_USER is shared by many methods in this class, so the body built here is the only
        // thing that marks this request as the simple-user-list lookup; the whole list goes into
        // one request.
        String content = IMRequestEntityBuilder.generateSimpleUserList(list);
        // post returns at once. The handler runs when the transport finishes: onSuccess when a
        // reply body came back, and onFailure(int) when no usable reply arrived.
        HttpComponent.post(IMRequestConst.API_USER, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                // The parser instance is never stored, so everything it does happens during
                // construction: it reads the reply envelope and calls back into the three
                // overrides below. The same arrangement repeats in every asynchronous method of
                // this class.
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        // The result passed here is the envelope's inner payload, not the full
                        // reply. If it is not valid JSON for this model, Gson throws inside this
                        // callback, and the error does not reach onFail.
                        ListUserInfoModel model = gson.fromJson(result, ListUserInfoModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        // Server-reported errors keep the server's own status and message, so
                        // callers can tell them apart from transport failures, which carry
                        // strErrorMsg instead.
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        // Token failure is a separate callback rather than an onFailure status, so
                        // the caller can handle an invalid session on its own path.
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                // The transport status is forwarded as is, but the message is always the shared
                // strErrorMsg. For example, a timeout and a refused connection produce the same
                // text and differ only in status.
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * Blocking counterpart of the method above. It uses the same body and endpoint, but waits on
     * the calling thread and returns the model directly. Every failure, whether transport, server
     * code or parsing, returns null, and there is no separate token-failure signal.
     */
    public static ListUserInfoModel getSimpleUserInfoList(List<String> list) {
        String content = IMRequestEntityBuilder.generateSimpleUserList(list);
        // postSynchronous returns the outcome and the body together. When isSuccessful is false,
        // the try block is skipped entirely and the method falls through to the final return null.
        HttpComponent.SynchronousData data = HttpComponent.postSynchronous(IMRequestConst.API_USER, content);
        if (data.isSuccessful()) {
            try {
                // Unwraps the envelope by hand instead of using ResultParser. The reply is
                // expected to be a JSON object with a status member and a result member.
                JSONObject jsonObject = new JSONObject(data.getResultData());
                // getString coerces the status value to its JSON text, which a separate Gson
                // instance then reads into ResultStatus to get the code.
                ResultStatus resultStatus = new Gson().fromJson(jsonObject.getString("status"), ResultStatus.class);
                // The result member is read before the code is checked. A reply that has a status
                // but no result therefore throws JSONException and ends in the catch, which also
                // returns null.
                String result = jsonObject.getString("result");
                // Only code 200 produces a model. For example, a status code of 500, or any
                // token-error code, skips the parse and reaches the final return null.
                if (resultStatus.getCode() == 200) {
                    ListUserInfoModel model = gson.fromJson(result, ListUserInfoModel.class);
                    return model;
                }
            } catch (Exception e) {
                // A malformed envelope, a missing key or a Gson mismatch is printed and turned
                // into null. Callers therefore get the same null as for a server or transport
                // failure.
                e.printStackTrace();
                return null;
            }
        }
        // Reached when the transport failed or the status code was not 200.
        return null;
    }

    /**
     * Paged user search by a single phone string. pageIndex and pageSize go into the body
     * unchanged, with no range check here.
     */
    public static void getSimpleUserInfoListByPhone(String phone, int pageIndex, int pageSize, final ResponseMoldel<ListUserInfoModel> responseModel) {
        // The endpoint and response model match getSimpleUserInfoList, so the body from this
        // builder method is what makes the request a paged phone search.
        String content = IMRequestEntityBuilder.generateSimpleUserListByPhone(phone, pageIndex, pageSize);
        HttpComponent.post(IMRequestConst.API_USER, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        ListUserInfoModel model = gson.fromJson(result, ListUserInfoModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * Same parameters, endpoint, model and callbacks as getSimpleUserInfoListByPhone. Only the
     * body comes from the V27 builder method, so any difference in the server's answer comes from
     * that body.
     */
    public static void getSimpleUserInfoListByPhoneV27(String phone, int pageIndex, int pageSize, final ResponseMoldel<ListUserInfoModel> responseModel) {
        String content = IMRequestEntityBuilder.generateSimpleUserListByPhoneV27(phone, pageIndex, pageSize);
        HttpComponent.post(IMRequestConst.API_USER, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        ListUserInfoModel model = gson.fromJson(result, ListUserInfoModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * Overload of getSimpleUserInfoListByPhone that takes a list instead of one phone string. Java
     * selects it by the type of the first argument. The body comes from
     * generateSimpleUserListByAddressList, and paging works as in the single-string form.
     */
    public static void getSimpleUserInfoListByPhone(List<String> list, int pageIndex, int pageSize, final ResponseMoldel<ListUserInfoModel> responseModel) {
        String content = IMRequestEntityBuilder.generateSimpleUserListByAddressList(list, pageIndex, pageSize);
        HttpComponent.post(IMRequestConst.API_USER, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        ListUserInfoModel model = gson.fromJson(result, ListUserInfoModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * V27 counterpart of the list overload. Only the builder method differs from
     * getSimpleUserInfoListByPhone(List, int, int, ...); parsing into ListUserInfoModel and all
     * callbacks are the same.
     */
    public static void getSimpleUserInfoListByPhoneV27(List<String> list, int pageIndex, int pageSize, final ResponseMoldel<ListUserInfoModel> responseModel) {
        String content = IMRequestEntityBuilder.generateSimpleUserListByAddressListV27(list, pageIndex, pageSize);
        HttpComponent.post(IMRequestConst.API_USER, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        ListUserInfoModel model = gson.fromJson(result, ListUserInfoModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * Filtered, sorted and paged user search. The body comes from
     * getSimpleUserInfoListByConditionV2, and the reply is parsed into the same ListUserInfoModel
     * as the other user queries, so one list screen can show any of them.
     */
    public static void getSimpleUserInfoListByCondition(String search, String address, String type, String label, String master, String sort, int pageIndex, int pageSize, final ResponseMoldel<ListUserInfoModel> responseModel) {
        // The filter strings are handed to the builder as they are; this method does not check or
        // normalise them for null or empty values.
        String content = IMRequestEntityBuilder.getSimpleUserInfoListByConditionV2(search, type, label, master, sort, pageIndex, pageSize);
        HttpComponent.post(IMRequestConst.API_USER, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        ListUserInfoModel model = gson.fromJson(result, ListUserInfoModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * V27 form of the condition search. It has the same signature and parsing as
     * getSimpleUserInfoListByCondition and differs only in the builder method used.
     */
    public static void getSimpleUserInfoListByConditionV27(String search, String address, String type, String label, String master, String sort, int pageIndex, int pageSize, final ResponseMoldel<ListUserInfoModel> responseModel) {
        String content = IMRequestEntityBuilder.getSimpleUserInfoListByConditionV27(search, type, label, master, sort, pageIndex, pageSize);
        HttpComponent.post(IMRequestConst.API_USER, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        ListUserInfoModel model = gson.fromJson(result, ListUserInfoModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * Sends a list to API_USER. The reply's result payload is not read: on success the caller
     * receives Boolean true, so success carries no data.
     */
    public static void sendFriendList(List<String> list, final ResponseMoldel<Object> responseModel) {
        String content = IMRequestEntityBuilder.generatesendFriendList(list);
        HttpComponent.post(IMRequestConst.API_USER, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        // true is autoboxed to Boolean, which fits the Object type parameter of
                        // the callback.
                        responseModel.onSuccess(true);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * Fetches one user's details by userId and parses them as UserInfoModel.
     */
    public static void getFriendInfo(String userId, final ResponseMoldel<UserInfoModel> responseModel) {
        String content = IMRequestEntityBuilder.generatesendFriendInfo(userId);
        HttpComponent.post(IMRequestConst.API_USER, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        UserInfoModel model = gson.fromJson(result, UserInfoModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * V28 form of getFriendInfo. It posts to the same endpoint but uses a different builder
     * method, and parses the reply as FriendInforProfileModel instead of UserInfoModel.
     */
    public static void getFriendInfoV28(String userId, final ResponseMoldel<FriendInforProfileModel> responseModel) {
        String content = IMRequestEntityBuilder.generatesendFriendInfoV28(userId);
        HttpComponent.post(IMRequestConst.API_USER, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        FriendInforProfileModel model = gson.fromJson(result, FriendInforProfileModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * Reports the given recipient. This goes to API_REPORT_USER, its own endpoint rather than
     * API_USER. Success is reported as true, and the payload is discarded.
     */
    public static void reportUser(String recipient, final ResponseMoldel<Object> responseModel) {
        String content = IMRequestEntityBuilder.generatereportUser(recipient);
        HttpComponent.post(IMRequestConst.API_REPORT_USER, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        responseModel.onSuccess(true);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * Changes the description of the given group. Success is reported as true, and the reply
     * payload is not parsed.
     */
    public static void updateGroupDesc(String groupid, String groupDesc, final ResponseMoldel<Object> responseModel) {
        String content = IMRequestEntityBuilder.updateGroupDesc(groupid, groupDesc);
        HttpComponent.post(IMRequestConst.API_USER, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        responseModel.onSuccess(true);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * Removes the listed members from the given group. Unlike updateGroupDesc, the reply payload
     * is parsed, into IMDictionaryModel, and handed to the caller.
     */
    public static void deleteGroupMember(String groupid, List<String> list, final ResponseMoldel<IMDictionaryModel> responseModel) {
        String content = IMRequestEntityBuilder.deleteGroupMember(groupid, list);
        HttpComponent.post(IMRequestConst.API_USER, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        IMDictionaryModel model = gson.fromJson(result, IMDictionaryModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * Map-area user search with paging. center and range are plain strings passed to the builder
     * as given; nothing here parses or validates them.
     */
    public static void getMapUserList(String search, String center, String range, int pageIndex, int pageSize, final ResponseMoldel<ListUserInfoModel> responseModel) {
        String content = IMRequestEntityBuilder.generaterenMapUserList(search, center, range, pageIndex, pageSize);
        HttpComponent.post(IMRequestConst.API_USER, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        ListUserInfoModel model = gson.fromJson(result, ListUserInfoModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });

    }

    /**
     * Nearby-user search from float coordinates lat and log, plus paging and a sort string. All of
     * these are forwarded to the builder unchanged.
     */
    public static void getNearUserList(float lat, float log, int pageIndex, int pageSize, String sort, final ResponseMoldel<ListUserInfoModel> responseModel) {
        String content = IMRequestEntityBuilder.generaterenNearUserList(lat, log, pageIndex, pageSize, sort);
        HttpComponent.post(IMRequestConst.API_USER, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        ListUserInfoModel model = gson.fromJson(result, ListUserInfoModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });

    }

    /**
     * Takes no query arguments. The body comes from getEnginnerList and is posted to
     * API_REPAIR_APPLY, unlike the user searches above, which use API_USER.
     */
    public static void getEnginnerList(final ResponseMoldel<ListEnginnerUserModel> responseModel) {
        String content = IMRequestEntityBuilder.getEnginnerList();
        HttpComponent.post(IMRequestConst.API_REPAIR_APPLY, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        // The payload is parsed into ListEnginnerUserModel, a different model from
                        // the ListUserInfoModel used by the user searches.
                        ListEnginnerUserModel model = gson.fromJson(result, ListEnginnerUserModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });

    }

    /**
     * Recommended-engineer list. It posts to API_USER rather than the API_REPAIR_APPLY used by
     * getEnginnerList, and parses into ListRecommandEnginnerModel.
     */
    public static void getRecommandEnginnerList(final ResponseMoldel<ListRecommandEnginnerModel> responseModel) {
        String content = IMRequestEntityBuilder.getRecommandEnginnerList();
        HttpComponent.post(IMRequestConst.API_USER, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        ListRecommandEnginnerModel model = gson.fromJson(result, ListRecommandEnginnerModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });

    }

    /**
     * Paged dynamics list for userId, from API_PERSION_DYNAMIC. dateTime and start are passed to
     * the builder as given, so their format and meaning are decided there and on the server.
     */
    public static void getFriendInforDynamicPageList(String dateTime, String userId, int start, int pageSize, final ResponseMoldel<ListFriendInforDynamicModel> responseModel) {
        String content = IMRequestEntityBuilder.getFriendInforDynamicPageList(dateTime, userId, start, pageSize);
        HttpComponent.post(IMRequestConst.API_PERSION_DYNAMIC, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        ListFriendInforDynamicModel model = gson.fromJson(result, ListFriendInforDynamicModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });

    }

    /**
     * 获取朋友圈权限
     *
     * @param responseModel
     */
    public static void getAuthority(final ResponseMoldel<AuthorityModel> responseModel) {
        // The body is built with no arguments, and the reply from API_GET_AUTHORITY is parsed into
        // AuthorityModel.
        String content = IMRequestEntityBuilder.getgetAuthority();
        HttpComponent.post(IMRequestConst.API_GET_AUTHORITY, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        AuthorityModel model = gson.fromJson(result, AuthorityModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });

    }

    /**
     * 获取个人动态类型
     *
     * @param query
     * @param responseModel
     */
    public static void getPersonalDynamicType(String query, final ResponseMoldel<PersonalDynamicListModel> responseModel) {
        // Shares API_PERSION_DYNAMIC with getFriendInforDynamicPageList, so the query string built
        // into the body is what makes this a type lookup. The reply is parsed into
        // PersonalDynamicListModel.
        String content = IMRequestEntityBuilder.getPersonalDynamicType(query);
        HttpComponent.post(IMRequestConst.API_PERSION_DYNAMIC, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        PersonalDynamicListModel model = gson.fromJson(result, PersonalDynamicListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });

    }

    /**
     * 消息中心未读消息数量
     *
     * @param responseModel
     */
    public static void getCommenUnReadNumber(final ResponseMoldel<CommentPraiseUnReadNumber> responseModel) {
        // The body is built without arguments and posted to API_GET_MESSAGE_CENTER_UNREAD_NUMBER.
        String content = IMRequestEntityBuilder.getUnReadCommonPraiseNumber();
        HttpComponent.post(IMRequestConst.API_GET_MESSAGE_CENTER_UNREAD_NUMBER, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        // The counts come back in CommentPraiseUnReadNumber. Nothing is cached
                        // here, so each call asks the server again.
                        CommentPraiseUnReadNumber model = gson.fromJson(result, CommentPraiseUnReadNumber.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });

    }

    /**
     * 添加关注/取消关注
     *
     * @param beFollowId
     * @param isFollow
     * @param responseModel
     */
    public static void addOrDeleteFollow(String beFollowId, int isFollow, final ResponseMoldel<FollowStatusModel> responseModel) {
        // isFollow is an int passed unchanged to the builder, so one method covers both adding and
        // removing a follow. The server's reply is parsed into FollowStatusModel and returned.
        String content = IMRequestEntityBuilder.getAddOrDeleteFollow(beFollowId, isFollow);
        // Posts to API_GET_FOLLOW, the endpoint also used by getHisFollowOrFansList, not the
        // API_FOLLOW used by the list and count calls.
        HttpComponent.post(IMRequestConst.API_GET_FOLLOW, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        FollowStatusModel model = gson.fromJson(result, FollowStatusModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    public static void getFollowList(final ResponseMoldel<FriendRelationListModel> responseModel) {
        // Takes no arguments. getFollowList, getFansList and getFriendList all post to API_FOLLOW
        // and parse into FriendRelationListModel; only the body distinguishes them.
        String content = IMRequestEntityBuilder.getFollowList();
        HttpComponent.post(IMRequestConst.API_FOLLOW, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        FriendRelationListModel model = gson.fromJson(result, FriendRelationListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    public static void getFansList(String userId, final ResponseMoldel<FriendRelationListModel> responseModel) {
        // Unlike getFollowList and getFriendList, this one takes a userId, which the builder puts
        // into the body.
        String content = IMRequestEntityBuilder.getFansList(userId);
        HttpComponent.post(IMRequestConst.API_FOLLOW, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        FriendRelationListModel model = gson.fromJson(result, FriendRelationListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    public static void getFriendList(final ResponseMoldel<FriendRelationListModel> responseModel) {
        // Friend list from API_FOLLOW. It has the same model and handling as getFollowList, and
        // only the builder method differs.
        String content = IMRequestEntityBuilder.getFriendList();
        HttpComponent.post(IMRequestConst.API_FOLLOW, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        FriendRelationListModel model = gson.fromJson(result, FriendRelationListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    public static void getHisFollowOrFansList(String hisUserid, int flag, int pageIndex, int pageSize, final ResponseMoldel<FriendRelationListModel> responseModel) {
        // flag, hisUserid and the paging values are forwarded to the builder. This is the only
        // paged relation list, and it posts to API_GET_FOLLOW rather than API_FOLLOW.
        String content = IMRequestEntityBuilder.getHisFollowOrFansList(hisUserid, flag, pageIndex, pageSize);
        HttpComponent.post(IMRequestConst.API_GET_FOLLOW, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        FriendRelationListModel model = gson.fromJson(result, FriendRelationListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * 发送简易聊天消息
     *
     * @param recipient     接收人ID
     * @param messageBody   消息内容
     * @param responseModel
     */
    public static void sendMessage(String recipient, String messageBody, final ResponseMoldel<BaseModel> responseModel) {
        // Posts the recipient and messageBody to API_USER_CHAT. The reply payload is parsed into
        // BaseModel and handed back, so success means the server accepted the message.
        String content = IMRequestEntityBuilder.sendMessage(recipient, messageBody);
        HttpComponent.post(IMRequestConst.API_USER_CHAT, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        BaseModel model = gson.fromJson(result, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });

    }

    /**
     * 两人之间简易聊天列表
     *
     * @param recipient     聊天对象
     * @param startIndex    当前请求页码
     * @param pageSize      每页请求数量
     * @param responseModel
     */
    public static void getUserChatPageList(String recipient, int startIndex, int pageSize, final IMRequestApi.ResponseMoldel<ChatListtModel> responseModel) {
        // Paged history with one recipient. startIndex and pageSize go to the builder unchanged.
        // The reply is parsed into ChatListtModel.
        String content = IMRequestEntityBuilder.getUserChatPageList(recipient, startIndex, pageSize);
        HttpComponent.post(IMRequestConst.API_USER_CHAT, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        ChatListtModel model = gson.fromJson(result, ChatListtModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });

    }

    /**
     * 删除和某人之间简易聊天列表
     *
     * @param recipient
     * @param responseModel
     */
    public static void deleteUserSimpleChat(String recipient, final ResponseMoldel<BaseModel> responseModel) {
        // The callback is typed for BaseModel, but the payload is parsed as ChatListtModel. This
        // compiles only if ChatListtModel is a subtype of BaseModel.
        String content = IMRequestEntityBuilder.deleteUserSimpleChat(recipient);
        HttpComponent.post(IMRequestConst.API_USER_CHAT, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        ChatListtModel model = gson.fromJson(result, ChatListtModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });

    }

    /**
     * 获取用户的关注数量和粉丝数量
     *
     * @param responseModel
     */
    public static void getRelationFriendCount(final ResponseMoldel<FriendRelationCountModel> responseModel) {
        // Takes no arguments. It posts to API_FOLLOW and parses the counts into
        // FriendRelationCountModel.
        String content = IMRequestEntityBuilder.getRelationFriendCount();
        HttpComponent.post(IMRequestConst.API_FOLLOW, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        FriendRelationCountModel model = gson.fromJson(result, FriendRelationCountModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });
    }

    /**
     * Conversation list from API_USER_CHAT, parsed into ChatConversationListModel. Like the other
     * chat calls, it shares that endpoint and relies on the body to choose the operation.
     */
    public static void getUserChatList(final ResponseMoldel<ChatConversationListModel> responseModel) {
        String content = IMRequestEntityBuilder.getUserChatList();
        HttpComponent.post(IMRequestConst.API_USER_CHAT, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        ChatConversationListModel model = gson.fromJson(result, ChatConversationListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });

    }

    /**
     * 删除和某人之间简易聊天列表
     *
     * @param recipient
     * @param responseMoldel
     */
    public static void deleteAllUserChat(String recipient, final ResponseMoldel<BaseModel> responseMoldel) {
        // The body comes from generateDeleteAllUserChat, a different builder method from the one
        // deleteUserSimpleChat uses. The reply is parsed as plain BaseModel.
        String content = IMRequestEntityBuilder.generateDeleteAllUserChat(recipient);
        HttpComponent.post(IMRequestConst.API_USER_CHAT, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        BaseModel model = gson.fromJson(result, BaseModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseMoldel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseMoldel.onFailure(status, strErrorMsg);
            }
        });

    }

    /**
     * Posts a check for the recipient to API_USER_CHAT. The caller learns the answer from which
     * callback fires, since the success payload is only a BaseModel.
     */
    public static void checkSendMessage(String recipient, final ResponseMoldel<BaseModel> responseMoldel) {
        String content = IMRequestEntityBuilder.generateCheckSendMessage(recipient);
        HttpComponent.post(IMRequestConst.API_USER_CHAT, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        BaseModel model = gson.fromJson(result, BaseModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseMoldel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseMoldel.onFailure(status, strErrorMsg);
            }
        });

    }

    /**
     * Uploads the audio file at filePath through UploadFile rather than HttpComponent.post, so no
     * request body is built by IMRequestEntityBuilder.
     */
    public static void uploadAudio(String filePath, final ResponseMoldel<ListImageModel> responseModel) {
        // Creating a File does not touch the disk, so a wrong or empty path is not detected at
        // this point.
        File file = new File(filePath);
        // This listener exposes onSuccess(String) and onFail(String) rather than the onSuccess and
        // onFailure(int) pair that HttpResponseHandler provides.
        UploadFile.uploadFile(IMRequestConst.API_UPLOAD_AUDIO, file, new UploadFile.OnUploadFileListener() {
            @Override
            public void onSuccess(String result) {
                // The upload reply uses the same envelope as the posted requests, so the same
                // ResultParser split into success, failure and token failure applies.
                new ResultParser(result) {

                    @Override
                    public void onSuccess(String data) {
                        // Writes the raw payload to the verbose log under a fixed tag before
                        // parsing.
                        Log.v("声音", data);
                        // The upload result is parsed into ListImageModel, the model imported from
                        // the user library.
                        ListImageModel model = gson.fromJson(data, ListImageModel.class);
                        responseModel.onSuccess(model);

                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);

                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };

            }

            @Override
            public void onFail(String error) {
                // An upload failure always reaches the caller with status -1 and the shared
                // strErrorMsg. The error text supplied by the uploader is not passed on.
                responseModel.onFailure(-1, strErrorMsg);
            }
        });
    }


    /**
     * 添加一对一聊天
     *
     * @param recipient
     * @param responseModel
     */
    public static void addChatRoom_v420(String recipient, final ResponseMoldel<PrivateChatModel> responseModel) {
        // The body comes from addChatRoom_v420 and is posted to API_PRIVATE_CHAT, the only method
        // here that uses that endpoint. The reply is parsed into PrivateChatModel and handed to
        // the caller.
        String content = IMRequestEntityBuilder.addChatRoom_v420(recipient);
        HttpComponent.post(IMRequestConst.API_PRIVATE_CHAT, content, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        PrivateChatModel model = gson.fromJson(result, PrivateChatModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int status, String errorMesg) {
                        responseModel.onFailure(status, errorMesg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int status) {
                responseModel.onFailure(status, strErrorMsg);
            }
        });

    }


}
