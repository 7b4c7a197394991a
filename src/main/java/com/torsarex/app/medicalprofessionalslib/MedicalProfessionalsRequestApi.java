/*
 * Wraps each medical-professionals backend call in a static method that builds a request body,
 * posts it and reports the outcome to a caller-supplied callback. Every method takes the same
 * path. MedicalProfessionalsRequestEntityBuilder produces the request string, HttpComponent.post
 * sends it to an endpoint constant from MedicalProfessionalsRequestConst, and a ResultParser
 * subclass sorts the reply into data, token failure or error. Data is turned by gson into the
 * method's model type before it reaches the callback, while transport failures bypass the parser.
 * The class declares no mutable state, so nothing here ties one call to another.
 */
package com.torsarex.app.medicalprofessionalslib;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.medicalprofessionalslib.config.MedicalProfessionalsRequestConst;
import com.torsarex.app.medicalprofessionalslib.model.AppHygDataItemInfoModel;
import com.torsarex.app.medicalprofessionalslib.model.AppHygPortalInfoModel;
import com.torsarex.app.medicalprofessionalslib.model.HistoryListModel;
import com.torsarex.app.medicalprofessionalslib.model.HonorListModel;
import com.torsarex.app.medicalprofessionalslib.model.HosDataModel;
import com.torsarex.app.medicalprofessionalslib.model.StatusModel;
import com.torsarex.app.medicalprofessionalslib.model.UserExpertHygDetailModel;
import com.torsarex.app.medicalprofessionalslib.model.UserExpertHygListModel;
import com.torsarex.app.medicalprofessionalslib.net.MedicalProfessionalsRequestEntityBuilder;

/**
 * Holds only static methods and is not instantiated here; gson and strErrorMsg are not declared in
 * this class and are used from the surrounding scope.
 */
public class MedicalProfessionalsRequestApi extends BaseRequestApi {

    private static final String TAG = MedicalProfessionalsRequestApi.class.getSimpleName();

    /**
     * 卫生从业者和卫生申请者列表
     *
     * @param type
     * @param page
     * @param pageSize
     * @param sort
     * @param responseModel
     */
    public static void getUserExpertHygList(String keyword, int type, int page, int pageSize, int sort, int status, String startTime, final String endTime, final ResponseMoldel<UserExpertHygListModel> responseModel) {
        // Keyword, filter, paging, sort, status and time-range values go to the builder unchanged;
        // this method applies no checks, so page or pageSize values such as zero or negatives are
        // passed on as given.
        String request = MedicalProfessionalsRequestEntityBuilder.getUserExpertHygList(keyword, type, page, pageSize, sort, status, startTime, endTime);
        // Posts to BASE_SERVER_PRO, the endpoint shared by most methods here; the handler
        // separates an HTTP-level success, which still needs parsing, from a transport failure
        // that has only an error code.
        HttpComponent.post(MedicalProfessionalsRequestConst.BASE_SERVER_PRO, request, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // A successful HTTP reply may still carry a business error or a token problem, so
                // the raw body goes through ResultParser, whose three overrides map onto the
                // callback's onSuccess, onTokenFail and onFailure; no reference to the parser is
                // kept.
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String result) {
                        // result is the payload handed on by the parser, not the raw body; gson
                        // maps it onto UserExpertHygListModel, and fields absent from the payload
                        // keep their Java defaults (null, 0, false).
                        UserExpertHygListModel model = gson.fromJson(result, UserExpertHygListModel.class);
                        // No thread switch happens in this class, so the callback runs on
                        // whichever thread delivers the parser's result.
                        responseModel.onSuccess(model);
                    }
                    @Override
                    public void onTokenFail() {
                        // Kept apart from onFailure, so the caller sees a token failure as a
                        // distinct event with no code or message attached.
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // Server-reported errors keep the server's own code and message.
                        responseModel.onFailure(code, message);
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                // A transport failure has only a code, so strErrorMsg fills the message slot, and
                // by signature alone the caller cannot tell this case from a server-reported
                // error.
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    /**
     * 获取卫生从业者推荐数据和推荐用户
     * @param response
     */
    public static void getAppHygPortalInfo(final ResponseMoldel<AppHygPortalInfoModel> response) {
        // The builder is called with no arguments, so the request carries nothing supplied by the
        // caller.
        String request = MedicalProfessionalsRequestEntityBuilder.getAppHygPortalInfo();
        HttpComponent.post(MedicalProfessionalsRequestConst.BASE_SERVER_PRO, request, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                // The callback parameter here is named response, so the HTTP body is named s to
                // avoid shadowing it inside the nested classes.
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        // Same parse-and-forward step as the list call, with AppHygPortalInfoModel
                        // as the target type.
                        AppHygPortalInfoModel model = gson.fromJson(result, AppHygPortalInfoModel.class);
                        response.onSuccess(model);

                    }

                    @Override
                    public void onTokenFail() {
                        response.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        response.onFailure(code, message);
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                response.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    /**
     * 点赞
     * @param hosId
     * @param userId
     * @param letType
     * @param response
     */
    public static void addOrDeleteTop(String hosId, String userId, String letType, final ResponseMoldel<StatusModel> response) {
        // hosId, userId and letType are passed on as strings without checks; there is no branch
        // here for adding versus deleting, so whatever selects the action travels inside the
        // request built from these values.
        String request = MedicalProfessionalsRequestEntityBuilder.addOrDeleteTop(hosId, userId, letType);
        // This call posts to BASE_SERVER rather than BASE_SERVER_PRO, so changing one of those
        // constants does not redirect the other calls.
        HttpComponent.post(MedicalProfessionalsRequestConst.BASE_SERVER, request, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        // Only a status comes back, parsed into StatusModel.
                        StatusModel model = gson.fromJson(result, StatusModel.class);
                        response.onSuccess(model);

                    }

                    @Override
                    public void onTokenFail() {
                        response.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        response.onFailure(code, message);
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                response.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    /**获取医院档案的医护从业者/健康档案病历/个人推荐/医院名人*/
    public static void getAppHygDataItemInfo(int page, int pageSize, int hosId, int type, String keyword, final ResponseMoldel<AppHygDataItemInfoModel> responseModel) {
        // Arguments go to the builder in the order page, pageSize, hosId, type, keyword; hosId is
        // an int here, whereas addOrDeleteTop and getRenMenUrl take it as a String, so a caller
        // holding one form must convert.
        String request = MedicalProfessionalsRequestEntityBuilder.getAppHygDataItemInfo(page, pageSize, hosId, type, keyword);
        HttpComponent.post(MedicalProfessionalsRequestConst.BASE_SERVER_PRO, request, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        // Whatever type is requested, the reply is parsed into the single
                        // AppHygDataItemInfoModel class.
                        AppHygDataItemInfoModel model = gson.fromJson(result, AppHygDataItemInfoModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        responseModel.onFailure(code, message);
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    /**从业者详情*/
    public static void getUserExpertHygDetail(int userId, final ResponseMoldel<UserExpertHygDetailModel> responseModel) {
        // userId is an int here but a String in getHygUserHonorList and addOrDeleteFollow.
        String request = MedicalProfessionalsRequestEntityBuilder.getUserExpertHygDetail(userId);
        HttpComponent.post(MedicalProfessionalsRequestConst.BASE_SERVER_PRO, request, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        UserExpertHygDetailModel model = gson.fromJson(result, UserExpertHygDetailModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        responseModel.onFailure(code, message);
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    /**历史记录*/
    public static void getHygHistoryList(final ResponseMoldel<HistoryListModel> responseModel) {
        // No arguments reach the builder, so the caller of this method does not pick whose history
        // is returned.
        String request = MedicalProfessionalsRequestEntityBuilder.getHygHistoryList();
        HttpComponent.post(MedicalProfessionalsRequestConst.BASE_SERVER_PRO, request, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        HistoryListModel model = gson.fromJson(result, HistoryListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        responseModel.onFailure(code, message);
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    /**获取荣誉称号列表
     * @param userId 用户userId
     * @param expertType */
    public static void getHygUserHonorList(String userId, String expertType, final ResponseMoldel<HonorListModel> responseModel) {
        // userId and expertType are strings passed straight to the builder; neither is checked for
        // null or empty here.
        String request = MedicalProfessionalsRequestEntityBuilder.getHygUserHonorList(userId, expertType);
        HttpComponent.post(MedicalProfessionalsRequestConst.BASE_SERVER_PRO, request, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        HonorListModel model = gson.fromJson(result, HonorListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        responseModel.onFailure(code, message);
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    /**医院名人*/
    public static void getRenMenUrl(final ResponseMoldel<HosDataModel> responseModel, String hosId) {
        // This method and the two after it take the callback first and the key second, the reverse
        // of the other methods; the builder method is spelled getRenmenUrl, with a different case
        // from this method's name.
        String request = MedicalProfessionalsRequestEntityBuilder.getRenmenUrl(hosId);
        // Posts to BASE_REN_MEN, an endpoint used by no other method here, and reads the reply as
        // HosDataModel, like the two hospital-search calls below.
        HttpComponent.post(MedicalProfessionalsRequestConst.BASE_REN_MEN, request, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {

                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        HosDataModel model = gson.fromJson(result, HosDataModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        responseModel.onFailure(code, message);
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    /**删除历史*/
    public static void deletedUserSearchRecord(final ResponseMoldel<HosDataModel> responseModel, String searchKey) {
        // Sends searchKey to BASE_SEARCH_HOS_DELETE; the reply is parsed into HosDataModel, the
        // same type the search call returns.
        String request = MedicalProfessionalsRequestEntityBuilder.deletedUserSearchRecord(searchKey);
        HttpComponent.post(MedicalProfessionalsRequestConst.BASE_SEARCH_HOS_DELETE, request, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        HosDataModel model = gson.fromJson(result, HosDataModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        responseModel.onFailure(code, message);
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    /**医院查询*/
    public static void getSearchHosUrl(final ResponseMoldel<HosDataModel> responseModel, String searKey) {
        // searKey goes to the builder as given and the request is posted to BASE_SEARCH_HOS, with
        // results delivered as HosDataModel.
        String request = MedicalProfessionalsRequestEntityBuilder.getSearchHosUrl(searKey);
        HttpComponent.post(MedicalProfessionalsRequestConst.BASE_SEARCH_HOS, request, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        HosDataModel model = gson.fromJson(result, HosDataModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        responseModel.onFailure(code, message);
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    /**关注*/
    public static void addOrDeleteFollow(String userId, int letUserId, final ResponseMoldel<StatusModel> responseModel) {
        // userId is a String and letUserId an int; the builder method here is
        // getAddOrDeleteFollow, and the request goes to API_GET_FOLLOW, the only endpoint in this
        // class named with API_ rather than BASE_.
        String request = MedicalProfessionalsRequestEntityBuilder.getAddOrDeleteFollow(userId, letUserId);
        HttpComponent.post(MedicalProfessionalsRequestConst.API_GET_FOLLOW, request, new HttpResponseHandler() {
            @Override
            public void onSuccess(String s) {
                new ResultParser(s) {
                    @Override
                    public void onSuccess(String result) {
                        StatusModel model = gson.fromJson(result, StatusModel.class);
                        responseModel.onSuccess(model);
                    }

                    // onFail is declared before onTokenFail here, but declaration order has no
                    // effect, and the mapping to the callback matches every other method.
                    @Override
                    public void onFail(int code, String message) {
                        responseModel.onFailure(code, message);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }

}
