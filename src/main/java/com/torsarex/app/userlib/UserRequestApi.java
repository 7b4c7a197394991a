/*
 * Static helpers that turn user-centre actions into HTTP calls and hand the results to a
 * ResponseMoldel callback. Each asynchronous method gets a request body from
 * UserRequestEntityBuilder and posts it through HttpComponent to an endpoint constant from
 * UserRequestConst. The raw reply is wrapped in a ResultParser, or a PartsMarketResultParser for
 * the attendance calls, whose success, failure and token-expiry branches are forwarded to the
 * callback, usually after Gson turns the payload into a model. Transport errors reach onFailure
 * with the shared strErrorMsg text. Some methods answer from TestData when TestData.USE_TEST is
 * set, and a few upload variants block and return a model or null.
 */
package com.torsarex.app.userlib;

import android.util.Log;

import com.google.gson.Gson;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.net.FileUploader;
import com.torsarex.app.frameworklib.net.FileUploaderSync;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.UploadFile;
import com.torsarex.app.frameworklib.net.data.PartsMarketResultParser;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.frameworklib.net.data.ResultStatus;
import com.torsarex.app.userlib.config.UserRequestConst;
import com.torsarex.app.userlib.model.BrandBeanList;
import com.torsarex.app.userlib.model.BrandListBean;
import com.torsarex.app.userlib.model.CollectionModuleListModel;
import com.torsarex.app.userlib.model.ConfrenceNoticeModel;
import com.torsarex.app.userlib.model.FaceVerificationStatusModel;
import com.torsarex.app.userlib.model.FeedBackByIdModel;
import com.torsarex.app.userlib.model.FeedBackDetailsModel;
import com.torsarex.app.userlib.model.FeedBackListModel;
import com.torsarex.app.userlib.model.GoldForUserCenterModel;
import com.torsarex.app.userlib.model.HelpAboutModel;
import com.torsarex.app.userlib.model.IsReadModel;
import com.torsarex.app.userlib.model.JieShaoModel;
import com.torsarex.app.userlib.model.LineAndAliasListModel;
import com.torsarex.app.userlib.model.ListAddrModel;
import com.torsarex.app.userlib.model.ListByCodeV30Model;
import com.torsarex.app.userlib.model.ListCityModel;
import com.torsarex.app.userlib.model.ListDictionaryModel;
import com.torsarex.app.userlib.model.ListEachrModel;
import com.torsarex.app.userlib.model.ListHospitalModel;
import com.torsarex.app.userlib.model.ListImageModel;
import com.torsarex.app.userlib.model.ListJingYanModel;
import com.torsarex.app.userlib.model.ListMessageType;
import com.torsarex.app.userlib.model.ListRepairModel;
import com.torsarex.app.userlib.model.ListSystemMessageModel;
import com.torsarex.app.userlib.model.ListTypeModel;
import com.torsarex.app.userlib.model.ListUserServiceModel;
import com.torsarex.app.userlib.model.ListUserSpecialityModel;
import com.torsarex.app.userlib.model.MedalDetailModel;
import com.torsarex.app.userlib.model.MedalListModel;
import com.torsarex.app.userlib.model.MemberBenefitsModel;
import com.torsarex.app.userlib.model.MessageListModel;
import com.torsarex.app.userlib.model.MyRecordListForAppV29Model;
import com.torsarex.app.userlib.model.PropertyModel;
import com.torsarex.app.userlib.model.RegionModel;
import com.torsarex.app.userlib.model.RewardRankToMeModel;
import com.torsarex.app.userlib.model.UserInfoCompletionModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.model.UserInfoNewModel;
import com.torsarex.app.userlib.model.UserMessageModel;
import com.torsarex.app.userlib.model.UserPersonalDataCountModel;
import com.torsarex.app.userlib.model.UserQueryDateModel;
import com.torsarex.app.userlib.model.UserSetModel;
import com.torsarex.app.userlib.model.UserSignClockModelList;
import com.torsarex.app.userlib.model.UserSpecialityModel;
import com.torsarex.app.userlib.model.VideoListModel;
import com.torsarex.app.userlib.model.VipListModel;
import com.torsarex.app.userlib.model.collect.AcademicModel;
import com.torsarex.app.userlib.model.collect.BusinessDataModel;
import com.torsarex.app.userlib.model.collect.BusinessNewsModel;
import com.torsarex.app.userlib.model.collect.CompanyServerModel;
import com.torsarex.app.userlib.model.collect.MaintenanceModel;
import com.torsarex.app.userlib.model.collect.ProductServerModel;
import com.torsarex.app.userlib.model.collect.TinyClassModel;
import com.torsarex.app.userlib.net.UserRequestEntityBuilder;
import com.torsarex.app.userlib.test.TestData;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 *  个人中心中网络请求
 */
public class UserRequestApi extends BaseRequestApi {

    /**
     * 查询用户过滤非激活状态
     * @param
     * @param responseModel
     */
    public static void updateUserIsActiveV2(String isActiveUserId,String isAllow, final ResponseMoldel<UserInfoModel> responseModel){
        // The builder takes the target user id and the isAllow flag and returns a finished body
        // string. This method adds nothing to it, so field names, encoding and any handling of
        // null arguments all live in UserRequestEntityBuilder.
        String entity = UserRequestEntityBuilder.updateUserIsActiveV2(isActiveUserId,isAllow);
        // Posts to the general API_USER endpoint, which about thirty methods in this class share.
        // Only the body the builder produces tells those requests apart, so two builder methods
        // must never emit the same body for different actions.
        HttpComponent.post(UserRequestConst.API_USER, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        // The parser is constructed with the reply text and then dropped; nothing
                        // else is called on it. Building it is therefore what routes the reply
                        // into one of the three overridden branches below, and moving this line
                        // would stop the callback from ever firing.
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                // Only the payload string the parser passes in is decoded, not the
                                // whole envelope. If that payload does not fit UserInfoModel, Gson
                                // throws here, before responseModel hears anything.
                                UserInfoModel model = gson.fromJson(result,
                                        UserInfoModel.class);
                                responseModel.onSuccess(model);
                            }

                            @Override
                            public void onFail(int code, String message) {
                                // A rejection reported by the server keeps the server's own code
                                // and message. Transport failures further down carry the
                                // HTTP-layer code with the generic strErrorMsg instead, so callers
                                // can tell the two apart by message.
                                responseModel.onFailure(code, message);
                            }

                            @Override
                            public void onTokenFail() {
                                // Token expiry has its own callback so the caller can treat an
                                // invalid session, for example by sending the user back to login,
                                // separately from ordinary errors.
                                responseModel.onTokenFail();
                            }

                        };

                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // errorCode comes from the HTTP layer when no usable reply arrived. The
                        // message is always the shared strErrorMsg, because there is no server
                        // text to show.
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }


    /**
     * 查询用户是不是集团过滤非激活状态
     * @param
     * @param responseModel
     */
    public static void updateUserGroupIsActive(String isActiveUserId,String isAllow, final ResponseMoldel<UserInfoModel> responseModel){
        // Takes the same two arguments as updateUserIsActiveV2 but uses a different builder
        // method. Both post to API_USER, so the body content alone separates the group check from
        // the plain one.
        String entity = UserRequestEntityBuilder.updateUserGroupIsActive(isActiveUserId,isAllow);
        // Same endpoint and same reply handling as updateUserIsActiveV2. A change to how API_USER
        // replies are parsed affects both methods at once.
        HttpComponent.post(UserRequestConst.API_USER, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                // Decodes into a full UserInfoModel, the same model the non-group
                                // variant returns, so callers can share the code that reads it.
                                UserInfoModel model = gson.fromJson(result,
                                        UserInfoModel.class);
                                responseModel.onSuccess(model);
                            }

                            @Override
                            public void onFail(int code, String message) {
                                // The server's code and message pass through unchanged. Nothing is
                                // mapped or translated here, so any user-facing wording comes from
                                // the server.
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
                        // Reached when the request itself failed rather than being rejected. The
                        // code is the transport's and the text is the shared strErrorMsg.
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }

    /**
     * 提交考勤签到
     * @param responseModel
     */
    public static void saveClock(
            String longitude,
            String latitude,
            String address,
            String clockType,
            String distance,
            String type,
            String imageUrl,
            String remark,
            String sfcode,
            String lx,
            String userId,
            String checked,
            final ResponseMoldel<String> responseModel) {

        // Unlike the JSON-string bodies elsewhere in this class, the attendance calls build a
        // key/value Map. All twelve values are Strings, so coordinates, distance and flags must
        // already be formatted by the caller; the map keys are chosen inside the builder.
        Map<String, String> map = UserRequestEntityBuilder.saveClock(longitude,latitude,address,clockType,distance,type,imageUrl,remark,sfcode,lx,userId,checked);
        // Every call that goes through postMarket in this class reads its reply with
        // PartsMarketResultParser, while the post calls use ResultParser. Keep the two paired when
        // adding an attendance endpoint.
        HttpComponent.postMarket(UserRequestConst.MED_SAVE_CLOCK, map,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        // Same construct-and-drop pattern as the ResultParser calls. The market
                        // parser's constructor is what drives the overridden branches.
                        new PartsMarketResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                // The payload string is forwarded unparsed, matching the String
                                // type of the callback. The caller decides what, if anything, to
                                // read from it.
                                responseModel.onSuccess(result);
                            }

                            @Override
                            public void onFail(int code, String message) {
                                // The server's code and message are forwarded as the market parser
                                // extracted them.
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
                        // Transport failure on an attendance submit is reported like every other
                        // call here. The clock entry is not queued or retried by this method, so a
                        // retry is up to the caller.
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }


    /**
     *考勤日期查询
     * @param responseModel
     */
    public static void queryDate(String type,final ResponseMoldel<UserQueryDateModel> responseModel) {

        // Only the type argument goes into the form map. The endpoint MED_QUERY_DATE and the
        // market parser follow the same pairing as saveClock.
        Map<String, String> map = UserRequestEntityBuilder.queryDate(type);
        HttpComponent.postMarket(UserRequestConst.MED_QUERY_DATE, map,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        // Read through the market parser because the request went through
                        // postMarket.
                        new PartsMarketResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {

                                // queryDate and getClockTotal both decode into UserQueryDateModel,
                                // so a field added to or renamed in that model affects both calls.
                                UserQueryDateModel model = gson.fromJson(result,
                                        UserQueryDateModel.class);
                                responseModel.onSuccess(model);
                            }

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
                        // No cached or partial result is kept; a transport failure reaches only
                        // the callback.
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }


    /**
     *获取考勤总数
     * @param responseModel
     */
    public static void getClockTotal(String startDate ,String endDate,final ResponseMoldel<UserQueryDateModel> responseModel){

        // The start and end dates are sent exactly as the caller formatted them. No parsing or
        // ordering check happens, so an end date earlier than the start is sent unchanged and any
        // complaint comes back through onFail.
        Map<String, String> map = UserRequestEntityBuilder.getClockTotal(startDate,endDate);
        HttpComponent.postMarket(UserRequestConst.MED_CLOCK_TOTAL, map,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new PartsMarketResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {

                                // Same model as queryDate. The server decides which of its fields
                                // are filled for a totals request.
                                UserQueryDateModel model = gson.fromJson(result,
                                        UserQueryDateModel.class);
                                responseModel.onSuccess(model);
                            }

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

    /**
     * 获取当前月的全部打卡记录
     * @param startDate
     * @param endDate
     * @param responseModel
     */
    public static void queryClock(String startDate, String endDate, final ResponseMoldel<UserSignClockModelList> responseModel){
        // The two dates bound the records requested. Nothing here forces them into a single month;
        // the range is whatever the caller passes.
        Map<String, String> map = UserRequestEntityBuilder.queryClock(startDate,endDate);
        HttpComponent.postMarket(UserRequestConst.MED_QUERY_CLOCK, map,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new PartsMarketResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                // The whole payload becomes one UserSignClockModelList wrapper
                                // rather than a bare array, so the payload must be a JSON object
                                // for Gson to accept it.
                                UserSignClockModelList model = gson.fromJson(result,
                                        UserSignClockModelList.class);
                                responseModel.onSuccess(model);
                            }

                            @Override
                            public void onFail(int code, String message) {
                                responseModel.onFailure(code, message);
                            }

                            @Override
                            public void onTokenFail() {
                                // Token expiry on the attendance endpoints is reported the same
                                // way as on API_USER, through the market parser's own token
                                // branch.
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

    // 更新用户信息
    public static void updateUserV2(String userId,String attr, String sex,
                                    String phone, String email, String card, String headUrl
            , String qq, String company, String title,
                                    String province,String city,String area, String address,String
                                            industry,String profession,String
                                            isCheck,String IsActive,String state,
                                    List<String> specialtys, String openId, final ResponseMoldel<UserInfoModel> responseModel) {
        // Delegates to the full overload with diseases set to null, so callers without a disease
        // list use the same request path. What the server receives for that slot depends on how
        // the builder treats a null list.
        updateUserV2(userId, attr, sex, phone, email, card, headUrl
                ,qq,company,title,province,city,area,address,industry,profession,
                isCheck,IsActive,state,specialtys,null,openId,responseModel);
    }

    // 更新用户信息
    public static void updateUserV2(String userId,String attr, String sex,
                                    String phone, String email, String card, String headUrl
            , String qq, String company, String title,
                                    String province,String city,String
                                            area, String address, String
                                            industry,String
                                            profession,String isCheck,String IsActive,String state, List<String> specialtys,
                                    List<String> diseases,String
                                            openId, final ResponseMoldel<UserInfoModel> responseModel) {
        // Twenty Strings and two lists are passed by position. Because almost every parameter is a
        // String, swapping two neighbours still compiles and silently sends a value under the
        // wrong field, so keep this argument order exactly as the builder declares it.
        String entity = UserRequestEntityBuilder.updateUserV2(userId,attr, sex,
                phone, email,card, headUrl,qq,company,title,
                province,city,area, address, industry ,profession,isCheck,IsActive,state,
                specialtys,diseases, openId);
        // Profile updates share API_USER with login, registration and the password calls; the
        // builder's body selects the update action.
        HttpComponent.post(UserRequestConst.API_USER, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                // The server returns the updated profile as a UserInfoModel, so
                                // the caller can refresh its copy from this reply without a
                                // separate getUserInfo call.
                                UserInfoModel model = gson.fromJson(result,
                                        UserInfoModel.class);
                                responseModel.onSuccess(model);
                            }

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
                        // A failed update leaves no trace here. The caller's local profile is
                        // unchanged unless it already applied the edit optimistically.
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }
    /**
     * 查询编码名称
     *
     * @param typeCode
     * @param
     */
    public static void getListByTypeCode(
            String typeCode,
            final ResponseMoldel<ListTypeModel[]> entity) {

        // typeCode is the only input. It goes to API_BASEDATA, the endpoint getDictionaryList,
        // getListByCodeWithCount and getListByCodeV30 also use with their own bodies.
        String jsonContent = UserRequestEntityBuilder.getListByTypeCode(typeCode);

        // The callback parameter is named entity here but plays the same role as responseModel in
        // the other methods.
        HttpComponent.post(
                UserRequestConst.API_BASEDATA,
                jsonContent,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                // The payload must be a JSON array, because it is decoded straight
                                // into ListTypeModel[]. An object-shaped payload makes Gson throw
                                // instead of reaching the callback; an empty array yields a
                                // zero-length array.
                                ListTypeModel[] model = gson
                                        .fromJson(result, ListTypeModel[].class);
                                entity.onSuccess(model);
                            }

                            @Override
                            public void onFail(int code, String message) {
                                entity.onFailure(code, message);
                            }

                            @Override
                            public void onTokenFail() {
                                entity.onTokenFail();
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // Transport failure is reported through the same entity callback.
                        entity.onFailure(errorCode, strErrorMsg);
                    }
                });
    }

    /**
     * 获取行业数据收藏列表
     *
     * @param responseModel
     * @param
     */
    public static void getHysjCollect(int page, final ResponseMoldel<BusinessDataModel> responseModel) {
        // The page number is the only input. Anything else in the body, such as a page size, comes
        // from generateFavoriteList itself.
        String entity = UserRequestEntityBuilder.generateFavoriteList(page);
        // Posts to COLLECT_HYSJ with the shorter handler layout used by all seven favourite lists,
        // but the same three-way routing as the rest of the class.
        HttpComponent.post(UserRequestConst.COLLECT_HYSJ, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultStr) {
                new ResultParser(resultStr) {
                    @Override
                    public void onSuccess(String result) {
                        // Decoded into BusinessDataModel from the collect package. Each favourite
                        // list has its own model, so the seven lists cannot share a decode step.
                        BusinessDataModel model = gson.fromJson(result, BusinessDataModel.class);
                        responseModel.onSuccess(model);
                    }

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

    /**
     * 获取产品服务收藏
     *
     * @param responseModel
     * @param
     */
    public static void getCpfwCollect(int page, final ResponseMoldel<ProductServerModel> responseModel) {
        // Sent to COLLECT_ZLK. getQyfwCollect uses the neighbouring COLLECT_ZLK2 constant with a
        // different builder method, so the two lists differ in both endpoint and body.
        String entity = UserRequestEntityBuilder.generateCpfwList(page);
        HttpComponent.post(UserRequestConst.COLLECT_ZLK, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultStr) {
                new ResultParser(resultStr) {
                    @Override
                    public void onSuccess(String result) {
                        // ProductServerModel receives the payload. A page past the last one still
                        // comes back through this branch, with whatever empty list the server
                        // sends.
                        ProductServerModel model = gson.fromJson(result, ProductServerModel.class);
                        responseModel.onSuccess(model);
                    }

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

    /**
     * 获取企业服务
     * @param page
     * @param responseModel
     */
    public static void getQyfwCollect(int page, final ResponseMoldel<CompanyServerModel> responseModel) {
        // Same single int page as getCpfwCollect, but built by generateQyfwList and posted to
        // COLLECT_ZLK2.
        String entity = UserRequestEntityBuilder.generateQyfwList(page);
        HttpComponent.post(UserRequestConst.COLLECT_ZLK2, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultStr) {
                new ResultParser(resultStr) {
                    @Override
                    public void onSuccess(String result) {
                        // Decoded as CompanyServerModel; failure and token handling match the
                        // other favourite lists.
                        CompanyServerModel model = gson.fromJson(result, CompanyServerModel.class);
                        responseModel.onSuccess(model);
                    }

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

    /**
     * 获取微课堂
     *
     * @param keyword
     * @param page
     * @param responseModel
     */
    public static void getWktCollect(String keyword, int page, final ResponseMoldel<TinyClassModel> responseModel) {
        // This list and getHyzxCollect also take a keyword, so these favourites can be filtered as
        // well as paged. The keyword is passed on as given, with no trimming or null check here.
        String entity = UserRequestEntityBuilder.generateWktList(keyword, page);
        HttpComponent.post(UserRequestConst.COLLECT_WKT, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultStr) {
                new ResultParser(resultStr) {
                    @Override
                    public void onSuccess(String result) {
                        // TinyClassModel holds the filtered page.
                        TinyClassModel model = gson.fromJson(result, TinyClassModel.class);
                        responseModel.onSuccess(model);
                    }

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

    /**
     * 获取行业资讯
     *
     * @param keyword
     * @param page
     * @param responseModel
     */
    public static void getHyzxCollect(String keyword, int page, final ResponseMoldel<BusinessNewsModel> responseModel) {
        // Keyword first and an int page second, the same order as getWktCollect. Both go to
        // generateHyzxList unchanged.
        String entity = UserRequestEntityBuilder.generateHyzxList(keyword, page);
        HttpComponent.post(UserRequestConst.COLLECT_HYZX, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultStr) {
                new ResultParser(resultStr) {
                    @Override
                    public void onSuccess(String result) {
                        // Decoded as BusinessNewsModel.
                        BusinessNewsModel model = gson.fromJson(result, BusinessNewsModel.class);
                        responseModel.onSuccess(model);
                    }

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

    /**
     * 获取维修宝列表
     *
     * @param
     * @param page
     * @param responseModel
     */
    public static void getWxbCollect(int page, final ResponseMoldel<MaintenanceModel> responseModel) {
        // Only the page is sent. Unlike the keyword lists, this favourite list cannot be filtered
        // through this method.
        String entity = UserRequestEntityBuilder.generateWxbList(page);
        HttpComponent.post(UserRequestConst.COLLECT_WXB, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultStr) {
                new ResultParser(resultStr) {
                    @Override
                    public void onSuccess(String result) {
                        // MaintenanceModel receives the payload for the COLLECT_WXB list.
                        MaintenanceModel model = gson.fromJson(result, MaintenanceModel.class);
                        responseModel.onSuccess(model);
                    }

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

    /**
     * 获取学术前沿
     *
     * @param page
     * @param keyword
     * @param responseModel
     */
    public static void getXsqkCollect(String page,String keyword,final ResponseMoldel<AcademicModel> responseModel) {
        // Here the page arrives as a String and comes before the keyword, the reverse of
        // getWktCollect and getHyzxCollect, which take the keyword first and an int page. Passing
        // arguments in the wrong order still compiles because both are Strings.
        String entity = UserRequestEntityBuilder.generateXsqkList(page,keyword);
        HttpComponent.post(UserRequestConst.COLLECT_XSQK, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultStr) {
                new ResultParser(resultStr) {
                    @Override
                    public void onSuccess(String result) {
                        // Decoded as AcademicModel.
                        AcademicModel model = gson.fromJson(result, AcademicModel.class);
                        responseModel.onSuccess(model);
                    }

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

    /**
     * 忘记密码
     *
     * @param mobile
     * @param password
     * @param code
     * @param responseModel
     */
    public static void forgetPwd(String mobile, String password, String code,
                                 final ResponseMoldel responseModel) {

        // The mobile number, the new password and the verification code travel together in one
        // body. None of them is checked for emptiness here, so empty input is sent and rejected,
        // if at all, by the server.
        String entity = UserRequestEntityBuilder.generateForgetPwd(mobile,
                password, code);

        HttpComponent.post(UserRequestConst.API_USER, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                // The payload is ignored and Boolean true is delivered instead.
                                // The raw-typed callback therefore learns only that the reset was
                                // accepted, not any data the server sent back.
                                responseModel.onSuccess(true);
                            }

                            @Override
                            public void onFail(int code, String message) {
                                // A wrong or expired verification code comes back here with the
                                // server's own code and message.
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

    /**
     * 修改密码
     *
     * @param oldPwd
     * @param newPwd
     * @param responseModel
     */
    public static void changePwd(String oldPwd, String newPwd,
                                 final ResponseMoldel responseModel) {

        // Old and new password go to the builder in that order. Both are Strings, so swapping them
        // still compiles and would be sent reversed.
        String entity = UserRequestEntityBuilder.generateChangePwd(oldPwd,
                newPwd);

        HttpComponent.post(UserRequestConst.API_USER, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                // As with forgetPwd, success is reported as Boolean true and the
                                // reply payload is discarded.
                                responseModel.onSuccess(true);
                            }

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

    /**
     * Changes the account's mobile number: the new number, its verification code and the
     * mobilePassowrd value are posted to API_USER. Success arrives as Boolean true with the
     * payload discarded, and server rejections arrive with the server's own code and message.
     */
    public static void changePhone(String newMobile, String code,
                                   String mobilePassowrd, final ResponseMoldel responseModel) {

        String entity = UserRequestEntityBuilder.generateChangePhone(newMobile,
                code, mobilePassowrd);

        HttpComponent.post(UserRequestConst.API_USER, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                // true is passed through a raw ResponseMoldel, so the compiler
                                // does not check the type the caller expects.
                                responseModel.onSuccess(true);
                            }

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

    /**
     * 退出
     *
     * @param responseModel
     */
    public static void logout(final ResponseMoldel responseModel) {

        // The logout body takes no arguments, so whatever identifies the session is added by the
        // builder or by HttpComponent, not by this method.
        String entity = UserRequestEntityBuilder.generateLogout();

        HttpComponent.post(UserRequestConst.API_USER, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                // Success only means the server accepted the request. No local
                                // session state is cleared here, so the caller must do that
                                // itself.
                                responseModel.onSuccess(true);
                            }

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

    /**
     * 注册用户
     *
     * @param mobile
     * @param password
     * @param mobilePassowrd
     * @param responseModel
     */
    public static void register(String mobile, String password,
                                String mobilePassowrd, String invitationCode,
                                final ResponseMoldel<UserInfoModel> responseModel) {
        // With TestData.USE_TEST set, canned login data is delivered synchronously before any body
        // is built. All four arguments are ignored and no request is made.
        if (TestData.USE_TEST) {
            responseModel.onSuccess(TestData.dataLogin());
            return;
        }

        // invitationCode travels with the mobile number and both passwords. None of them is
        // validated before the request is sent.
        String entity = UserRequestEntityBuilder.generateRegister(mobile,
                password, mobilePassowrd, invitationCode);

        HttpComponent.post(UserRequestConst.API_USER, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                // A successful registration yields a UserInfoModel, the same type
                                // login returns, so the caller can treat the new account as signed
                                // in.
                                UserInfoModel model = gson.fromJson(result,
                                        UserInfoModel.class);
                                responseModel.onSuccess(model);
                            }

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

    /**
     * 账号登陆
     *
     * @param mobile
     * @param password
     * @param responseModel
     */
    public static void login(String mobile, String password,
                             final ResponseMoldel<UserInfoModel> responseModel) {
        // Uses the same TestData shortcut as register and thridLogin and delivers the same canned
        // model, so all three look identical in test mode.
        if (TestData.USE_TEST) {
            responseModel.onSuccess(TestData.dataLogin());
            return;
        }

        // Mobile number and password are the only inputs. The builder turns them into the login
        // body for API_USER.
        String entity = UserRequestEntityBuilder.generateLogin(mobile, password);

        HttpComponent.post(UserRequestConst.API_USER, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                UserInfoModel model = gson.fromJson(result,
                                        UserInfoModel.class);
                                responseModel.onSuccess(model);
                            }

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

    /**
     * 第三方登陆
     *
     * @param openId
     * @param type
     * @param responseModel
     */
    public static void thridLogin(String openId, String type,
                                  final ResponseMoldel<UserInfoModel> responseModel) {
        // Same test shortcut; openId and type are ignored while it is active.
        if (TestData.USE_TEST) {
            responseModel.onSuccess(TestData.dataLogin());
            return;
        }

        // openId and type identify the external account together and are passed on unchanged.
        String entity = UserRequestEntityBuilder.generateThridLogin(openId, type);

        HttpComponent.post(UserRequestConst.API_USER, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {

                                // A successful external login yields the same UserInfoModel as a
                                // password login, so downstream code does not need to know which
                                // login path was used.
                                UserInfoModel model = gson.fromJson(result,
                                        UserInfoModel.class);
                                responseModel.onSuccess(model);
                            }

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

    /**
     * 第三方解绑
     *
     * @param openId
     * @param type
     * @param responseModel
     */
    public static void thirdUserUnbindPhone(String openId, String type,
                                            final ResponseMoldel responseModel) {
        // openId and type select which external binding to remove; the request goes to API_USER
        // like the other account actions.
        String entity = UserRequestEntityBuilder.generateThirdUserUnbindPhone(
                openId, type);

        HttpComponent.post(UserRequestConst.API_USER, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                // Reports Boolean true rather than a model. Because the callback
                                // is raw-typed, a caller that expects a UserInfoModel here would
                                // fail only at run time.
                                responseModel.onSuccess(true);
                            }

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

    /**
     * 第三方绑定（登录）
     *
     * @param openId
     * @param type
     * @param mobile
     * @param code
     * @param responseModel
     */
    public static void thirdUserBindPhone(String openId, String type,
                                          String mobile, String code,
                                          final ResponseMoldel<UserInfoModel> responseModel) {
        // The external account identifiers are sent together with the mobile number and its
        // verification code in a single body.
        String entity = UserRequestEntityBuilder.generateThirdUserBindPhone(
                openId, type, mobile, code);

        HttpComponent.post(UserRequestConst.API_USER, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                // Unlike the unbind call, binding returns a full UserInfoModel, so
                                // a bind can also act as the login step.
                                UserInfoModel model = gson.fromJson(result,
                                        UserInfoModel.class);
                                responseModel.onSuccess(model);
                            }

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

    /***
     * 用户应用 登录，注册
     * @param mobile
     * @param code
     * @param referralCode
     * @param responseModel
     */
    public static void loginAppByCode(String mobile,
                                      String code,String referralCode,
                                      final ResponseMoldel<UserInfoModel> responseModel) {
        // referralCode travels with the mobile number and SMS code. None of the three is validated
        // here, and a null referral code is passed to the builder as is.
        String entity = UserRequestEntityBuilder.generateLoginAppByCode(
                mobile, code,referralCode);

        HttpComponent.post(UserRequestConst.API_USER, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                // Decoded into UserInfoModel whether the server treated the call
                                // as sign-in or sign-up. The method itself does not distinguish
                                // the two.
                                UserInfoModel model = gson.fromJson(result,
                                        UserInfoModel.class);
                                responseModel.onSuccess(model);
                            }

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

    /**
     * 绑定手机
     *
     * @param accessToken
     * @param type
     * @param mobile
     * @param code
     * @param nickName
     * @param imgUrl
     * @param responseModel
     */
    public static void bindMobile(String accessToken, String type,
                                  String mobile, String code, String nickName, String imgUrl, String referralCode,
                                  final ResponseMoldel<UserInfoModel> responseModel) {
        // The test shortcut returns the canned login model before the seven arguments are used.
        if (TestData.USE_TEST) {
            responseModel.onSuccess(TestData.dataLogin());
            return;
        }

        // Seven values go to the builder in order; nickName and imgUrl sit between code and
        // referralCode. All are Strings, so keep the order exact.
        String entity = UserRequestEntityBuilder.generateBindMobile(accessToken,
                type, mobile, code, nickName, imgUrl, referralCode);

        HttpComponent.post(UserRequestConst.API_USER, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                UserInfoModel model = gson.fromJson(result,
                                        UserInfoModel.class);
                                responseModel.onSuccess(model);
                            }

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

    /**
     * 获取验证码
     *
     * @param mobile
     * @param type
     * @param responseModel
     */
    public static void getCode(String mobile, String type,
                               final ResponseMoldel<String> responseModel) {
        if (TestData.USE_TEST) {
            String code = "";
            responseModel.onSuccess(code);
            return;
        }

        // mobile and type are the only inputs; type lets one builder method serve several code
        // purposes, as the server interprets it.
        String entity = UserRequestEntityBuilder.generateGetCode(mobile, type);

        HttpComponent.post(UserRequestConst.API_USER, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {

                                // The payload is decoded into a PropertyModel, but only its code
                                // field is forwarded. The caller receives a plain String rather
                                // than the model.
                                PropertyModel model = gson.fromJson(result,
                                        PropertyModel.class);
                                // If the server omits the code field, the getter's value, possibly
                                // null, is what the caller receives.
                                responseModel.onSuccess(model.getCode());
                            }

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

    /**
     * 用户地址列表
     *
     * @param pageSize
     * @param pageIndex
     * @param responseModel
     */
    public static void getAddrList(int pageSize, int pageIndex,
                                   final ResponseMoldel<ListAddrModel> responseModel) {
        // pageSize comes before pageIndex here, the opposite of getHospitalList's index-then-size.
        // Both are ints, so swapping them compiles and silently requests the wrong page.
        String entity = UserRequestEntityBuilder.generateAddrList(pageSize, pageIndex);

        HttpComponent.post(UserRequestConst.API_USER_ADDRESS, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {

                                // Decoded as ListAddrModel; an empty address book arrives through
                                // this same success branch.
                                ListAddrModel model = gson.fromJson(result,
                                        ListAddrModel.class);
                                responseModel.onSuccess(model);
                            }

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

    /**
     * 设置默认地址
     */
    public static void setDefaultAddr(String addressId, final ResponseMoldel<Object> responseModel) {
        // Only the address id is sent. The server decides what happens to the previously default
        // address.
        String entity = UserRequestEntityBuilder.generateSetDefaultAddr(addressId);

        HttpComponent.post(UserRequestConst.API_USER_ADDRESS, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                // true is delivered through a callback typed
                                // ResponseMoldel<Object>, and the address endpoint's payload is
                                // discarded.
                                responseModel.onSuccess(true);
                            }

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

    /**
     * 删除地址
     */
    public static void deleteAddr(String addressId, final ResponseMoldel<Object> responseModel) {
        // The address id alone selects the record to remove. Deleting an id that does not exist is
        // reported, if at all, through onFail.
        String entity = UserRequestEntityBuilder.generateDeleteAddr(addressId);

        HttpComponent.post(UserRequestConst.API_USER_ADDRESS, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                responseModel.onSuccess(true);
                            }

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

    /**
     * 省市区列表
     *
     * @param responseModel
     */
    public static void getCityList(final ResponseMoldel<ListCityModel> responseModel) {
        // In test mode the canned city list is returned and neither the cache nor the network is
        // touched.
        if (TestData.USE_TEST) {
            responseModel.onSuccess(TestData.dataCityList());
            return;
        }

        // cached list is delivered first; the network result then only refreshes the cache
        final ListCityModel localList = UserPreferences.getCitysInfo();
        // localList is final so the handler below can see whether the cache already answered. A
        // null cache means the caller is waiting on the network reply.
        if (localList != null) {
            responseModel.onSuccess(localList);
        }

        // The request is sent in both cases, so the cache is refreshed even when it already
        // answered the caller.
        String entity = UserRequestEntityBuilder.generateCityList();

        HttpComponent.post(UserRequestConst.API_PROVINCE, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {

                                // The fresh list is decoded before any decision about delivery,
                                // because it is stored either way.
                                ListCityModel model = gson.fromJson(result,
                                        ListCityModel.class);

                                // Every successful reply overwrites the stored city list, whether
                                // or not the caller is shown it, so the next call starts from the
                                // newer data.
                                UserPreferences.setCitysInfo(model);

                                // Delivers the network list only when nothing was cached. With a
                                // cache, the caller already has a list and gets no second
                                // onSuccess from this call.
                                if (localList == null) {
                                    responseModel.onSuccess(model);
                                }
                            }

                            @Override
                            public void onFail(int code, String message) {
                                // A server rejection is forwarded even when the cached list was
                                // already delivered, and the stored list stays as it was.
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
                        // Transport failure is also forwarded regardless of the cache, so a caller
                        // may receive onSuccess followed by onFailure from the same call.
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });

    }

    /***
     * 添加地址
     *
     * @param responseModel
     */
    public static void addAddr(String contact, String mobile,
                               String province, String city, String area,
                               String detailAddress,
                               final ResponseMoldel<Object> responseModel) {

        // Contact name, mobile and the province, city and area values are sent as supplied.
        // updateAddr names the same three region slots provinceId, cityId and districtId.
        String entity = UserRequestEntityBuilder.generateAddAddr(contact, mobile,
                province, city, area, detailAddress);

        HttpComponent.post(UserRequestConst.API_USER_ADDRESS, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                // true is delivered and the new address's id, if the server
                                // returned one, is discarded. A caller that needs it has to reload
                                // with getAddrList.
                                responseModel.onSuccess(true);
                            }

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

    /**
     * 修改地址
     *
     * @param addressId
     * @param consignee
     * @param mobile
     * @param provinceId
     * @param cityId
     * @param districtId
     * @param detailaddress
     * @param responseModel
     */
    public static void updateAddr(String addressId, String consignee, String mobile,
                                  String provinceId, String cityId, String districtId, String detailaddress,
                                  final ResponseMoldel<Object> responseModel) {

        // addressId leads, followed by the same six values addAddr sends. Nothing here merges with
        // the stored record, so every field is sent as the caller passes it.
        String entity = UserRequestEntityBuilder.generateUpdateAddr(addressId, consignee, mobile,
                provinceId, cityId, districtId, detailaddress);

        HttpComponent.post(UserRequestConst.API_USER_ADDRESS, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                responseModel.onSuccess(true);
                            }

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

    /**
     * 反馈和建议
     *
     * @param content
     * @param responseModel
     */
    public static void feedback(String content,
                                final ResponseMoldel<Object> responseModel) {
        // The feedback text is the only input and is sent as given, including an empty string.
        String entity = UserRequestEntityBuilder.generateFeedBack(content);

        // Posts to API_FEEDBACK, which addFeedBack, getFeedbackReplyPageList_v420,
        // addUserFeedback_v420 and getFeedbackById_v420 also use with their own bodies.
        HttpComponent.post(UserRequestConst.API_FEEDBACK, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                responseModel.onSuccess(true);
                            }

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

    /**
     * 获取帮助关于
     *
     * @param type
     * @param responseModel
     */
    public static void getHelpAbout(String type,
                                    final ResponseMoldel<HelpAboutModel> responseModel) {
        // type picks which page the API_PAGESET endpoint returns.
        String entity = UserRequestEntityBuilder.generateHelpAbout(type);

        HttpComponent.post(UserRequestConst.API_PAGESET, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {

                                // The page content is decoded as HelpAboutModel and passed on
                                // whole.
                                HelpAboutModel model = gson.fromJson(result,
                                        HelpAboutModel.class);
                                responseModel.onSuccess(model);
                            }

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

    /**
     * 添加或取消心愿单
     *
     * @param goodUnitId
     * @param responseModel
     */
    public static void getAddOrCancelWish(String goodUnitId,
                                          final ResponseMoldel<PropertyModel> responseModel) {
        // A single request either adds or removes the wish-list entry, depending on the server's
        // state. The caller does not say which action it wants.
        String entity = UserRequestEntityBuilder.generateAddOrCancelWish(goodUnitId);

        HttpComponent.post(UserRequestConst.API_MYWISH, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {

                                // The whole PropertyModel is delivered rather than Boolean true,
                                // unlike the other changes in this class, so the caller can read
                                // whatever state the server reports.
                                PropertyModel model = gson.fromJson(result,
                                        PropertyModel.class);
                                responseModel.onSuccess(model);
                            }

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

    /**
     * 修改用户头像
     *
     * @param imgUrl
     * @param responseModel
     */
    public static void updateUserHead(String imgUrl,
                                      final ResponseMoldel<Object> responseModel) {
        // Only the image URL is sent, so the image must already be uploaded, for example through
        // uploadImage, before this call.
        String entity = UserRequestEntityBuilder.generateUpdateUserHead(imgUrl);

        HttpComponent.post(UserRequestConst.API_USER, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                responseModel.onSuccess(true);
                            }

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

    /**
     * 上传图片
     *
     * @param filePath
     * @param responseModel
     */
    public static void uploadImage(String filePath,
                                   final ResponseMoldel<ListImageModel> responseModel) {
        // The path is wrapped in a File without checking that it exists; whether a missing file
        // fails is left to UploadFile.
        File file = new File(filePath);

        // Uses UploadFile's listener form, so the reply arrives through the two callbacks below
        // instead of as a return value.
        UploadFile.uploadFile(UserRequestConst.API_UPLOAD_IMAGE, file,
                new UploadFile.OnUploadFileListener() {

                    @Override
                    public void onSuccess(String result) {
                        // The upload reply goes through the same ResultParser envelope handling as
                        // the JSON posts, so token expiry on upload is reported the usual way.
                        new ResultParser(result) {

                            @Override
                            public void onSuccess(String result) {
                                ListImageModel model = gson.fromJson(result,
                                        ListImageModel.class);
                                responseModel.onSuccess(model);
                            }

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
                    public void onFail(String errorMsg) {
                        // UploadFile's own errorMsg is dropped. The caller always receives code -1
                        // with the shared strErrorMsg for an upload failure.
                        responseModel.onFailure(-1, strErrorMsg);
                    }
                });
    }

    /**
     * Blocking counterpart of the callback upload: it sends the file, checks the envelope by hand
     * and returns the ListImageModel, or null on any failure. It waits for the reply, so it
     * belongs on a background thread.
     */
    public static ListImageModel uploadImage(String filePath) {
        File file = new File(filePath);
        // The listener-free UploadFile overload returns the reply text directly, or null.
        String result = UploadFile.uploadFile(
                UserRequestConst.API_UPLOAD_IMAGE, file);
        // A null reply skips parsing and falls through to the final return null.
        if (result != null) {
            try {
                // The reply must be a JSON object with status and result members. If either is
                // missing, JSONException is thrown and caught below.
                JSONObject jsonObject = new JSONObject(result);
                Gson g = new Gson();
                // The status member is read as text and decoded with a local Gson into
                // ResultStatus, while the payload later uses the shared gson instance.
                ResultStatus resultStatus = g.fromJson(
                        jsonObject.getString("status"), ResultStatus.class);
                // Only code 200 counts as success. Any other code, say 401 or 500, leaves the
                // block without a model, and the method returns null.
                if (resultStatus.getCode() == 200) {
                    // result is read as text so Gson can decode it; an absent result member throws
                    // and ends up in the catch.
                    String resultStr = jsonObject.getString("result");
                    ListImageModel model = gson.fromJson(resultStr,
                            ListImageModel.class);
                    return model;
                }
            } catch (Exception e1) {
                // Malformed JSON, a missing member or a Gson mismatch all land here. The trace is
                // printed and null is returned, so callers cannot tell these cases from a non-200
                // status.
                e1.printStackTrace();
            }
        }
        // Reached for a null reply, a non-200 status or a caught exception. Callers must treat
        // null as failure.
        return null;
    }

    /**
     * Same envelope rules as the synchronous uploadImage, but the transfer goes through
     * FileUploaderSync. That call can throw, so the whole sequence sits inside one try.
     */
    public static ListImageModel uploadImageOkhttpSync(String filePath) {
        File file = new File(filePath);
        String result;
        try {
            // Blocks until FileUploaderSync returns the reply text. An exception from the transfer
            // skips straight to the catch below.
            result = FileUploaderSync.uploadFileSync(
                    UserRequestConst.API_UPLOAD_IMAGE, file);
            // From here on the parsing matches uploadImage(String): status code 200 with a result
            // member yields a model.
            if (result != null) {
                JSONObject jsonObject = new JSONObject(result);
                Gson g = new Gson();
                ResultStatus resultStatus = g.fromJson(
                        jsonObject.getString("status"), ResultStatus.class);
                if (resultStatus.getCode() == 200) {
                    String resultStr = jsonObject.getString("result");
                    ListImageModel model = gson.fromJson(resultStr,
                            ListImageModel.class);
                    return model;
                }
            } else {
                // A null reply returns at once; the final return null below gives the same value
                // for the non-200 path.
                return null;
            }
        } catch (Exception e1) {
            // Transfer and parsing exceptions share this handler and both end in null.
            e1.printStackTrace();
        }
        return null;
    }

    public static ListImageModel uploadImageOkhttp(String filePath) {
        File file = new File(filePath);
        try {
            FileUploader.uploadFile(
                    UserRequestConst.API_UPLOAD_IMAGE, file);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * Synchronous upload to the max-width endpoint. It returns a ListImageModel or null under the
     * same envelope rules as uploadImage.
     */
    public static ListImageModel bigfileupload(String filePath,
                                               String maxWidth,
                                               String mimeType) {
        File file = new File(filePath);
        // maxWidth and mimeType are appended with no separator between them. maxWidth "800" with
        // mimeType "abc" yields "?maxwidth=800abc", so mimeType must carry its own separator if it
        // is meant as a separate parameter. Neither value is URL-encoded here.
        String result = UploadFile.uploadFile(
                UserRequestConst.API_UPLOAD_IMAGE_MAX_WIDTH + "?maxwidth="
                        + maxWidth + mimeType, file);
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                Gson g = new Gson();
                ResultStatus resultStatus = g.fromJson(
                        jsonObject.getString("status"), ResultStatus.class);
                // Same 200-only rule as the other synchronous uploads. A rejection from this
                // endpoint returns null, exactly like a network failure.
                if (resultStatus.getCode() == 200) {
                    String resultStr = jsonObject.getString("result");
                    ListImageModel model = gson.fromJson(resultStr,
                            ListImageModel.class);
                    return model;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 修改用户资料
     *
     * @param userId
     * @param gender
     * @param name
     * @param birthDate
     * @param description
     * @param responseModel
     */
    public static void updateUserInfo(String userId,int gender,
                                      String name, String birthDate, String description,
                                      final ResponseMoldel<Object> responseModel) {
        // gender is the only int among the profile inputs; userId, name, birthDate and description
        // are Strings passed as given.
        String entity = UserRequestEntityBuilder.generateUpdateUserInfo(userId,gender,
                name, birthDate, description);

        HttpComponent.post(UserRequestConst.API_USER, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                responseModel.onSuccess(true);
                            }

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

    /**
     * 获取用户资料
     *
     * @param responseModel
     */
    public static void getUserInfo(final ResponseMoldel<UserInfoModel> responseModel) {
        // The body takes no arguments, so the profile returned is the one tied to the current
        // session.
        String entity = UserRequestEntityBuilder.generateGetUserInfo();

        HttpComponent.post(UserRequestConst.API_USER, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                // The full UserInfoModel is delivered. The same type comes back
                                // from login and updateUserV2, so one refresh path can handle all
                                // of them.
                                UserInfoModel model = gson.fromJson(result,
                                        UserInfoModel.class);
                                responseModel.onSuccess(model);
                            }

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

    /**
     * 字典列表
     *
     * @param responseModel
     */
    public static void getDictionaryList(
            final ResponseMoldel<ListDictionaryModel> responseModel) {
        // Test mode returns canned dictionary data and skips the request.
        if (TestData.USE_TEST) {
            responseModel.onSuccess(TestData.dataDictionaryList());
            return;
        }

        String entity = UserRequestEntityBuilder.generateDictionaryList();

        HttpComponent.post(UserRequestConst.API_BASEDATA, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {

                                // Decoded as ListDictionaryModel and forwarded unchanged, with no
                                // caching, unlike getCityList.
                                ListDictionaryModel model = gson.fromJson(
                                        result, ListDictionaryModel.class);
                                responseModel
                                        .onSuccess(model);
                            }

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

    /**
     * 医院列表
     *
     * @param keywords
     * @param responseModel
     */
    public static void getHospitalList(String cityId,
                                       String areaId, String
                                               keywords,
                                       int pageIndex,
                                        int pageSize,
                                       final ResponseMoldel<ListHospitalModel> responseModel) {
        // Test mode returns canned hospital data, ignoring the search and paging arguments.
        if (TestData.USE_TEST) {
            responseModel.onSuccess(TestData.dataHospitalList());
            return;
        }

        // cityId and areaId narrow the search by place, keywords by text. pageIndex comes before
        // pageSize, the reverse of getAddrList.
        String entity = UserRequestEntityBuilder.generateHospitalList(cityId,
                areaId, keywords,pageIndex,pageSize);

        HttpComponent.post(UserRequestConst.API_HOSPITAL, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {

                                ListHospitalModel model = gson.fromJson(result,
                                        ListHospitalModel.class);
                                responseModel.onSuccess(model);
                            }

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

    /***
     * 更新用户坐标（上传定位）
     * @param lat
     * @param lon
     * @param userId
     * @param responseModel
     */
    public static void updateUserCoordinate(float lat,
                                            float lon,
                                            String userId,
                                            final ResponseMoldel<Object> responseModel){
        // Latitude and longitude arrive as floats, which hold about seven significant digits. A
        // longitude near 116 degrees therefore keeps steps of roughly 0.0000076 degrees, under a
        // metre; the builder decides how the values are written into the body.
        String entity = UserRequestEntityBuilder.generaterenUpdateUserCoordinate(lat, lon,userId);

        HttpComponent.post(UserRequestConst.API_USER,entity,
                new HttpResponseHandler(){

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                // The location update reports only true; nothing from the reply is
                                // used.
                                responseModel.onSuccess(true);
                            }

                            @Override
                            public void onFail(int code, String message) {
                                responseModel.onFailure(code,message);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }
                        };
                    }

                    @Override
                    public void onFailure(int errorCode){
                        responseModel.onFailure(errorCode,strErrorMsg);
                    }

                }
        );
    }

    /**
     * Posts an argument-free body to API_USERSERVICE and delivers the reply as a
     * ListUserServiceModel. Failures follow the same three routes as the other ResultParser calls.
     */
    public static void getKeFuList(final ResponseMoldel<ListUserServiceModel> responseModel) {
        String entity = UserRequestEntityBuilder.generateKeFuList();

        HttpComponent.post(UserRequestConst.API_USERSERVICE, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {

                                ListUserServiceModel model = gson.fromJson(result,
                                        ListUserServiceModel.class);
                                responseModel.onSuccess(model);
                            }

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

    /**
     * Argument-free request to API_USER whose reply is decoded as ListUserSpecialityModel. Server
     * and transport failures are forwarded unchanged.
     */
    public static void getSpecialityList(final ResponseMoldel<ListUserSpecialityModel> responseModel) {

        String entity = UserRequestEntityBuilder.generateSpecialityList();

        HttpComponent.post(UserRequestConst.API_USER, entity,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {

                                ListUserSpecialityModel model = gson.fromJson(result,
                                        ListUserSpecialityModel.class);
                                responseModel.onSuccess(model);
                            }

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

    /**
     * Sends a list of image URLs plus realName, cardCode, verifyUserHospital and department to
     * API_USERREQUEST, and returns the resulting UserInfoModel. The list is handed to the builder
     * as given, so an empty list is sent without any check.
     */
    public static void getRenZhengList(List<String> bigImageUrl,String realName,String cardCode,String verifyUserHospital,String department, final ResponseMoldel<UserInfoModel> responseModel){
        String entity = UserRequestEntityBuilder.generaterenzhengList(bigImageUrl,realName,cardCode,verifyUserHospital,department);
        HttpComponent.post(UserRequestConst.API_USERREQUEST, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                UserInfoModel model = gson.fromJson(result,
                                        UserInfoModel.class);
                                responseModel.onSuccess(model);
                            }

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

    /**
     * Posts thirteen values to API_USERREQUEST: twelve Strings covering hospital, region,
     * identity, title and work-year fields, and a list of UserSpecialityModel. The reply is
     * decoded into UserInfoModel and passed to a raw-typed callback.
     */
    public static void getWanShanList(String hospitalId,
                                      String hospitalName,
                                      String hospitalLevelId,
                                      String provinceId,
                                      String cityId,
                                      String areaId,
                                      String locations,
                                      String customerRealName,
                                      String customerCardId,
                                      String isVisibleCard,
                                      String title,
                                      String workYear,
                                      List<UserSpecialityModel> lists,final ResponseMoldel responseModel){
        String entity = UserRequestEntityBuilder.generatewanchengList( hospitalId,
                hospitalName, hospitalLevelId,
                provinceId, cityId, areaId,locations,customerRealName
               ,customerCardId,isVisibleCard,title,workYear,lists);
        Log.d("sj","entity:"+entity);

        HttpComponent.post(UserRequestConst.API_USERREQUEST, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                Log.d("sj","result:"+result);
                                UserInfoModel model = gson.fromJson(result,
                                        UserInfoModel.class);
                                responseModel.onSuccess(model);
                            }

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

    /**
     * Sends one image URL to API_USERREQUEST and forwards the reply payload as an unparsed String.
     */
    public static void getJiuCuoList(String imageUrl, final ResponseMoldel<String> responseModel){
        String entity = UserRequestEntityBuilder.generatejiucuoList( imageUrl);

        HttpComponent.post(UserRequestConst.API_USERREQUEST, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                // The payload is passed on as text; the caller decides whether to
                                // parse it.
                                responseModel.onSuccess(result);
                            }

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

    public static void getClassRoomList(String url, int page, int pageSize, ResponseMoldel<VideoListModel> moldel) {

        moldel.onSuccess(TestData.videoList());

    }

    /**
     * Posts the MessagetypeList body to API_MESSAGETYPE. getUserMessageType and getMessageNum post
     * to the same endpoint with different bodies and decode the same ListMessageType.
     */
    public static void getmesagetype(final ResponseMoldel<ListMessageType> responseModel){
        String entity = UserRequestEntityBuilder.MessagetypeList( );

        HttpComponent.post(UserRequestConst.API_MESSAGETYPE, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                ListMessageType type = gson.fromJson(result,
                                        ListMessageType.class);
                                responseModel.onSuccess(type);
                            }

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
    /**
     * Same endpoint and model as getmesagetype but built by generateUserMessageType, so only the
     * body differs between the two.
     */
    public static void getUserMessageType(final ResponseMoldel<ListMessageType> responseMoldel){
        String entity = UserRequestEntityBuilder.generateUserMessageType( );

        HttpComponent.post(UserRequestConst.API_MESSAGETYPE, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                ListMessageType type = gson.fromJson(result,
                                        ListMessageType.class);
                                responseMoldel.onSuccess(type);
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
                    public void onFailure(int errorCode) {
                        responseMoldel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }

    /**
     * type selects the message category, and pageIndex and pageSIze page it. getMesageListV27
     * takes identical arguments and differs only in its builder method, generateMessageListV2.
     */
    public static void getmesagelist(String type,int pageIndex,int pageSIze, final ResponseMoldel<MessageListModel> responseModel){
        String entity = UserRequestEntityBuilder.MessageList( type,
                pageIndex,pageSIze);

        HttpComponent.post(UserRequestConst.API_MESSAGLIST, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                MessageListModel model = gson.fromJson(result,
                                        MessageListModel.class);
                                responseModel.onSuccess(model);
                            }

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

    /**
     * Same endpoint, arguments and MessageListModel as getmesagelist; only the body built by
     * generateMessageListV2 differs.
     */
    public static void getMesageListV27(String type,int pageIndex,int pageSIze, final ResponseMoldel<MessageListModel> responseModel){
        String entity = UserRequestEntityBuilder.generateMessageListV2( type,
                pageIndex,pageSIze);

        HttpComponent.post(UserRequestConst.API_MESSAGLIST, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                MessageListModel model = gson.fromJson(result,
                                        MessageListModel.class);
                                responseModel.onSuccess(model);
                            }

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

    /**
     * Goes to its own API_SYSSYTEMMESSAGLIST endpoint with only a type, no paging, and decodes
     * ListSystemMessageModel.
     */
    public static void getSystemmesagelist(String type,final ResponseMoldel<ListSystemMessageModel> responseModel){
        String entity = UserRequestEntityBuilder.SysytemMessageList( type);

        HttpComponent.post(UserRequestConst.API_SYSSYTEMMESSAGLIST, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                ListSystemMessageModel model = gson.fromJson(result,
                                        ListSystemMessageModel.class);
                                responseModel.onSuccess(model);
                            }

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

    /**
     * Fetches one message by id from the shared message endpoint. The result is a single
     * UserMessageModel rather than a list.
     */
    public static void getmessagebody(String messageId,final ResponseMoldel<UserMessageModel> responseModel){
        String entity = UserRequestEntityBuilder.Messagebody( messageId);

        HttpComponent.post(UserRequestConst.API_MESSAGLIST, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                UserMessageModel model = gson.fromJson(result,
                                        UserMessageModel.class);
                                responseModel.onSuccess(model);
                            }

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

    /**
     * Marks the given messageIds as read under the given type. The raw payload string goes to a
     * raw-typed callback.
     */
    public static void getmessageIsRead(List<String>messageIds,String type,final ResponseMoldel responseModel){
        String entity = UserRequestEntityBuilder.MessageIsRead( messageIds,type);

        HttpComponent.post(UserRequestConst.API_MESSAGLIST, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                // No model is built; whatever text the server returns is passed
                                // through.
                                responseModel.onSuccess(result);
                            }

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

    /**
     * Sends the id list to the shared message endpoint for deletion and forwards the raw reply
     * text. An empty list is passed to the builder unchanged.
     */
    public static void getmessagedelete(List<String>messageIds,final ResponseMoldel responseModel){
        String entity = UserRequestEntityBuilder.MessageDelete( messageIds);

        HttpComponent.post(UserRequestConst.API_MESSAGLIST, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                responseModel.onSuccess(result);
                            }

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
    /**
     * Asks the message endpoint about read state for one type and decodes IsReadModel.
     */
    public static void getismessage(String type,final ResponseMoldel<IsReadModel> responseModel){
        String entity = UserRequestEntityBuilder.IsMessage(type);

        HttpComponent.post(UserRequestConst.API_MESSAGLIST, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                IsReadModel model = gson.fromJson(result,
                                        IsReadModel.class);
                                responseModel.onSuccess(model);
                            }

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


    /**
     * type and pageIndex come before keyWord, and pageSIze comes last; the builder receives them
     * in the same order and the reply is ListEachrModel.
     */
    public static void getHomeSearch(int type,int pageIndex,String keyWord,int pageSIze, final ResponseMoldel<ListEachrModel> responseModel){
        String entity = UserRequestEntityBuilder.HomeSearch( type,
                pageIndex,keyWord,pageSIze);

        HttpComponent.post(UserRequestConst.API_HOMESEARCH, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                ListEachrModel model = gson.fromJson(result,
                                        ListEachrModel.class);
                                responseModel.onSuccess(model);
                            }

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
    /**
     * Five values go to API_WEIXIU in the order userId, keyWord, pageIndex, pageSize, type. The
     * reply is decoded as ListRepairModel.
     */
    public static void getAskHelpList(String userId,String keyWord,int pageIndex,int pageSize,int type, final ResponseMoldel<ListRepairModel> responseModel){
        String entity= UserRequestEntityBuilder.Myweixiu(userId,keyWord,pageIndex,pageSize,type);

        HttpComponent.post(UserRequestConst.API_WEIXIU, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                ListRepairModel model = gson.fromJson(result,
                                        ListRepairModel.class);
                                responseModel.onSuccess(model);
                            }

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
    /**
     * Paged request to API_JINGYAN. getMyGoldRecordListForAppV29 also posts to this endpoint with
     * a different body.
     */
    public static void getJingYan(int pageIndex,int pageSize, final ResponseMoldel<ListJingYanModel> responseModel){
        String entity= UserRequestEntityBuilder.Myjingyan(pageIndex,pageSize);

        HttpComponent.post(UserRequestConst.API_JINGYAN, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                ListJingYanModel model = gson.fromJson(result,
                                        ListJingYanModel.class);
                                responseModel.onSuccess(model);
                            }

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
    /**
     * Posts the user id to API_KOULING and decodes GoldForUserCenterModel.
     */
    public static void getKouLing(String userId, final ResponseMoldel<GoldForUserCenterModel> responseModel){
        String entity= UserRequestEntityBuilder.Mykouling(userId);

        HttpComponent.post(UserRequestConst.API_KOULING, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                GoldForUserCenterModel model = gson.fromJson(result,
                                        GoldForUserCenterModel.class);
                                responseModel.onSuccess(model);
                            }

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

    /**
     * The int type picks what API_JIESHAO returns; the reply is decoded as JieShaoModel.
     */
    public static void getJieShao(int type, final ResponseMoldel<JieShaoModel> responseModel){
        String entity= UserRequestEntityBuilder.Myjieshao(type);

        HttpComponent.post(UserRequestConst.API_JIESHAO, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                JieShaoModel model = gson.fromJson(result,
                                        JieShaoModel.class);
                                responseModel.onSuccess(model);
                            }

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

    /***
     * 手稿用户同步数据
     * @param responseModel
     */
    public static void getManuscriptUserByCient(final ResponseMoldel<BaseModel> responseModel) {
        // The body is generated without arguments, and the payload is decoded as the framework
        // BaseModel, so only its common fields reach the caller.
        String entity = UserRequestEntityBuilder.generateManuscriptUserByClient();

        HttpComponent.post(UserRequestConst.API_FBOOK, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                BaseModel model = gson.fromJson(result,
                                        BaseModel.class);
                                responseModel.onSuccess(model);
                            }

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

    /**
     * Shares API_FBOOK with getManuscriptUserByCient and also returns a plain BaseModel.
     */
    public static void exitFBookUserAccount(final ResponseMoldel<BaseModel> responseMoldel) {
        String entity= UserRequestEntityBuilder.generateToBackBundlingUserForManuscriptByClient();

        HttpComponent.post(UserRequestConst.API_FBOOK, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                BaseModel model = gson.fromJson(result,
                                        BaseModel.class);
                                responseMoldel.onSuccess(model);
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
                    public void onFailure(int errorCode) {
                        responseMoldel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }

    /**
     * Reads the chat settings from API_USER_CHAT as a UserSetModel; updateUserChatSet writes them
     * back through the same endpoint.
     */
    public static void getUserSet(final ResponseMoldel<UserSetModel> responseMoldel){
        String entity= UserRequestEntityBuilder.generategetUserSet();

        HttpComponent.post(UserRequestConst.API_USER_CHAT, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                UserSetModel model = gson.fromJson(result,
                                        UserSetModel.class);
                                responseMoldel.onSuccess(model);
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
                    public void onFailure(int errorCode) {
                        responseMoldel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }
    /**
     * 更新用户设置
     * notifyStatus 通知
     * soundStatus 声音
     * shockStatus 震动
     * previewStatus 预览
     **/
    public static void updateUserChatSet(int notifyStatus,int soundStatus,int shockStatus,int previewStatus,
                                         final ResponseMoldel<BaseModel> responseMoldel){
        // The four status ints are passed in notify, sound, shock, preview order. Their allowed
        // values are set by the server, and none is range-checked here.
        String entity=UserRequestEntityBuilder.updateUserChatSet(notifyStatus,soundStatus, shockStatus,
                previewStatus);
        HttpComponent.post(UserRequestConst.API_USER_CHAT, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                // The reply is decoded as UserSetModel but handed to a callback
                                // typed BaseModel. That compiles only because UserSetModel is
                                // assignable to BaseModel, and a caller can cast back to read the
                                // saved settings.
                                UserSetModel model = gson.fromJson(result,
                                        UserSetModel.class);
                                responseMoldel.onSuccess(model);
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
                    public void onFailure(int errorCode) {
                        responseMoldel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }

    public static void updateStatusByUserId(String userId,final ResponseMoldel<BaseModel> moldel){
        String entity=UserRequestEntityBuilder.updateStatusByUserId(userId);
        HttpComponent.post(UserRequestConst.API_USER_MESSAGE, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {

                    }

                    @Override
                    public void onFailure(int errorCode) {

                    }
                });
    }

    /**
     * Sends one member-grade string to API_USER and delivers the reply as a plain BaseModel.
     */
    public static void submitMemberGrade(String memberGrade,
                                         final ResponseMoldel<BaseModel> responseMoldel){
        String entity=UserRequestEntityBuilder.submitMemberGrade(memberGrade);
        HttpComponent.post(UserRequestConst.API_USER, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                BaseModel model=gson.fromJson(result, BaseModel.class);
                                responseMoldel.onSuccess(model);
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
                    public void onFailure(int errorCode) {
                        responseMoldel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }



    /**
     *
     * 该方法未支持缓存
     *
     * 获取等级列表
     *
     * @param
     */
    public static void getListByCode(
            final ResponseMoldel<VipListModel> responseMoldel) {
        // No code is passed in; the builder alone decides which list API_USER returns, and the
        // reply is decoded as VipListModel.
        String entity=UserRequestEntityBuilder.getListByCode();
        HttpComponent.post(UserRequestConst.API_USER, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                VipListModel bean=gson.fromJson(result, VipListModel.class);
                                responseMoldel.onSuccess(bean);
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
                    public void onFailure(int errorCode) {
                        responseMoldel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }
    /**
     * brandName filters the list on API_USER_BRAND, and the whole reply is decoded into
     * BrandBeanList in one Gson step.
     */
    public static void getBrandList( String brandName,final ResponseMoldel<BrandBeanList> responseModel){
        String entity=UserRequestEntityBuilder.setBrandList(brandName);
        HttpComponent.post(UserRequestConst.API_USER_BRAND, entity,
                new HttpResponseHandler() {

            @Override
            public void onSuccess(String resultStr) {
                new ResultParser(resultStr) {

                    @Override
                    public void onSuccess(String result) {
                        BrandBeanList list=gson.fromJson(result, BrandBeanList.class);
                        responseModel.onSuccess(list);
                    }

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
    /**
     * Unlike getBrandList, this reply is read field by field into a BrandListBean instead of
     * through Gson, using four top-level keys.
     */
    public static void getBrandListLian(String brandId,String brandName,final ResponseMoldel<BrandListBean> responseModel){
        String entity=UserRequestEntityBuilder.setBrandLists(brandId,brandName);
        HttpComponent.post(UserRequestConst.API_USER_PRODUCT_LINE, entity,

                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {
                            @Override
                            public void onSuccess(String result) {
                                // getString and getInt throw JSONException when a key is absent,
                                // and getInt also throws for a non-numeric brandId, so one bad
                                // field turns the whole reply into a failure.
                                try {
                                    // The bean is filled by hand. If a later getter throws, this
                                    // partly filled bean is dropped and never reaches the caller.
                                    BrandListBean list=new BrandListBean();
                                    JSONObject jsonObject=new JSONObject(result);
                                    list.setAliasName(jsonObject.getString("aliasName"));
                                    list.setAliasId(jsonObject.getString("aliasId"));
                                    // brandId is read as an int. org.json accepts a numeric string
                                    // such as "12" here, but a value like "A12" throws.
                                    list.setBrandId(jsonObject.getInt("brandId"));
                                    list.setBrandName(jsonObject.getString("brandName"));
                                    responseModel.onSuccess(list);

                                }catch (Exception e){
                                    e.printStackTrace();
                                    // A parse failure is reported as code -1 with the shared
                                    // strErrorMsg, the same code the callback upload uses for its
                                    // failures.
                                    responseModel.onFailure(-1, strErrorMsg);
                                }
                            }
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


    /**
     * 提交品牌以及分类线别
     *
     * @param brandId
     * @param aliasId
     */
    public static void getLineAndAliasList(String brandId, String aliasId,final ResponseMoldel<LineAndAliasListModel> responseModel) {
        // Posts brandId and aliasId to API_USER_PRODUCT_LINE, the endpoint getBrandListLian also
        // uses, and decodes LineAndAliasListModel with Gson.
        String str = UserRequestEntityBuilder.getLineAndAliasList(brandId,aliasId);

        HttpComponent.post(UserRequestConst.API_USER_PRODUCT_LINE, str,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                LineAndAliasListModel model = gson.fromJson(result,
                                        LineAndAliasListModel.class);
                                responseModel.onSuccess(model);
                            }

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



    /**
     * userId, a time window and paging go to API_JINGYAN. The window strings are passed as given,
     * with no date parsing here.
     */
    public static void getMyGoldRecordListForAppV29(String userId,String effectStartTime, String efefctEndTime, int page, int pageSize, final ResponseMoldel<MyRecordListForAppV29Model> responseModel) {
        String entity= UserRequestEntityBuilder.getGetMyGoldRecordListForAppV29(userId,effectStartTime,efefctEndTime,page,pageSize);
        HttpComponent.post(UserRequestConst.API_JINGYAN, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            // This parser overrides the two-argument onSuccess so the parsed
                            // ResultStatus is available next to the payload.
                            @Override
                            public void onSuccess(ResultStatus status,String result) {
                                // super runs first, so whatever the base parser does for a success
                                // happens before the model is built.
                                super.onSuccess(status,result);
                                MyRecordListForAppV29Model model = gson.fromJson(result,
                                        MyRecordListForAppV29Model.class);
                                // Copies the envelope's sysdate onto the model's own status
                                // object, so the caller gets the server time with the records. The
                                // decoded payload must contain a status object for getStatus() to
                                // be non-null here.
                                model.getStatus().setSystemTime(status.getSysdate());
                                responseModel.onSuccess(model);
                            }

                            @Override
                            public void onFail(int code,String result) {
                                responseModel.onFailure(code, result);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            // Left empty; all delivery for this request happens in the
                            // two-argument override above.
                            @Override
                            public void onSuccess(String result) {
                            }

                        };

                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }

    /**
     * Same arguments and model as the gold variant, but posted to API_USER_DIAMONDS_RECORD with
     * its own builder method.
     */
    public static void getMyDiamondRecordListForAppV29(String userId,String effectStartTime, String efefctEndTime, int page, int pageSize, final ResponseMoldel<MyRecordListForAppV29Model> responseModel) {
        String entity= UserRequestEntityBuilder.getGetMyDiamondRecordListForAppV29(userId,effectStartTime,efefctEndTime,page,pageSize);
        HttpComponent.post(UserRequestConst.API_USER_DIAMONDS_RECORD, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(ResultStatus status,String result) {
                                super.onSuccess(status,result);
                                MyRecordListForAppV29Model model = gson.fromJson(result,
                                        MyRecordListForAppV29Model.class);
                                // Like the gold list, stamps the server time from the envelope
                                // onto the decoded status.
                                model.getStatus().setSystemTime(status.getSysdate());
                                responseModel.onSuccess(model);
                            }

                            @Override
                            public void onFail(int code,String result) {
                                responseModel.onFailure(code, result);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onSuccess(String result) {
                            }

                        };

                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }

    /**
     * userId with page and pageSize go to API_USER_INVOICE. Unlike the record lists, no server
     * time is copied onto the model.
     */
    public static void getRewardRankToMe(String userId,int page, int pageSize, final ResponseMoldel<RewardRankToMeModel> responseModel) {
        String entity= UserRequestEntityBuilder.getGetRewardRankToMe(userId,page,pageSize);
        HttpComponent.post(UserRequestConst.API_USER_INVOICE, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(ResultStatus status,String result) {
                                super.onSuccess(status,result);
                                RewardRankToMeModel model = gson.fromJson(result,
                                        RewardRankToMeModel.class);
                                responseModel.onSuccess(model);
                            }

                            @Override
                            public void onFail(int code,String result) {
                                responseModel.onFailure(code, result);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onSuccess(String result) {
                            }

                        };

                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }

    /**
     * A single date string replaces the start and end window. The reply reuses
     * MyRecordListForAppV29Model but, unlike the gold and diamond calls, gets no server time.
     */
    public static void getCashRecordListForAppV29(String userId,String date, int page, int pageSize, final ResponseMoldel<MyRecordListForAppV29Model> responseModel) {
        String entity= UserRequestEntityBuilder.getGetCashRecordListForAppV29(userId,date,page,pageSize);
        HttpComponent.post(UserRequestConst.API_USER_INTEGRAL_RECORD, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(ResultStatus status,String result) {
                                super.onSuccess(status,result);
                                MyRecordListForAppV29Model model = gson.fromJson(result,
                                        MyRecordListForAppV29Model.class);
                                responseModel.onSuccess(model);
                            }

                            @Override
                            public void onFail(int code,String result) {
                                responseModel.onFailure(code, result);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onSuccess(String result) {
                            }

                        };

                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }

    /**
     * Posts a code to API_BASEDATA through the two-argument success path and decodes
     * CollectionModuleListModel.
     */
    public static void getListByCodeWithCount(String code, final ResponseMoldel<CollectionModuleListModel> responseModel) {
        String entity= UserRequestEntityBuilder.getGetListByCodeWithCount(code);
        HttpComponent.post(UserRequestConst.API_BASEDATA, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(ResultStatus status,String result) {
                                super.onSuccess(status,result);
                                CollectionModuleListModel model = gson.fromJson(result,
                                        CollectionModuleListModel.class);
                                responseModel.onSuccess(model);
                            }

                            @Override
                            public void onFail(int code,String result) {
                                responseModel.onFailure(code, result);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onSuccess(String result) {
                            }

                        };

                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }

    /**
     * 获取会员权益
     * @param responseModel
     */
    public static void getMemberBenefits(final ResponseMoldel<MemberBenefitsModel> responseModel) {
        // Argument-free request to API_USER_MEMBER_BENEFITS, decoded as MemberBenefitsModel
        // through the two-argument success path.
        String entity= UserRequestEntityBuilder.getGetMemberBenefits();
        HttpComponent.post(UserRequestConst.API_USER_MEMBER_BENEFITS, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(ResultStatus status,String result) {
                                super.onSuccess(status,result);
                                MemberBenefitsModel model = gson.fromJson(result, MemberBenefitsModel.class);
                                responseModel.onSuccess(model);
                            }

                            @Override
                            public void onFail(int code,String result) {
                                responseModel.onFailure(code, result);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onSuccess(String result) {
                            }

                        };

                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }

    /**
     * @param userId
     * @param responseModel
     */
    public static void getMedalList(String userId,final ResponseMoldel<MedalListModel> responseModel) {
        // Posts the user id to API_GET_MEDAL and decodes MedalListModel.
        String entity= UserRequestEntityBuilder.getMedalList(userId);
        HttpComponent.post(UserRequestConst.API_GET_MEDAL, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(ResultStatus status,String result) {
                                super.onSuccess(status,result);
                                MedalListModel model = gson.fromJson(result, MedalListModel.class);
                                responseModel.onSuccess(model);
                            }

                            @Override
                            public void onFail(int code,String result) {
                                responseModel.onFailure(code, result);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onSuccess(String result) {
                            }

                        };

                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }

    /**
     *  获取非会员用户相信息
     * @param userId
     * @param responseModel
     */
    public static void getMemberBenefitsInfo(String userId,final ResponseMoldel<MemberBenefitsModel.PaidMemberModel> responseModel) {
        // Same endpoint as getMemberBenefits but with a userId. The reply is decoded into the
        // nested PaidMemberModel instead of the outer MemberBenefitsModel.
        String entity= UserRequestEntityBuilder.getGetMemberBenefitsInfo(userId);
        HttpComponent.post(UserRequestConst.API_USER_MEMBER_BENEFITS, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(ResultStatus status,String result) {
                                super.onSuccess(status,result);
                                MemberBenefitsModel.PaidMemberModel model = gson.fromJson(result, MemberBenefitsModel.PaidMemberModel.class);
                                responseModel.onSuccess(model);
                            }

                            @Override
                            public void onFail(int code,String result) {
                                responseModel.onFailure(code, result);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onSuccess(String result) {
                            }

                        };

                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }

    /**
     * id, userId, image URLs and reason go to API_GET_MEDAL. No branch here separates adding from
     * updating; that is left to the body the builder writes from these four values.
     */
    public static void addOrUpdateMedalApplication(String id,String userId,List<String> imgUrl,String reason
            ,final ResponseMoldel<BaseModel> responseModel){
        String entity= UserRequestEntityBuilder.addOrUpdateMedalApplication(id,userId,imgUrl,reason);
        HttpComponent.post(UserRequestConst.API_GET_MEDAL, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(ResultStatus status,String result) {
                                super.onSuccess(status,result);
                                BaseModel model = gson.fromJson(result,BaseModel.class);
                                responseModel.onSuccess(model);
                            }

                            @Override
                            public void onFail(int code,String result) {
                                responseModel.onFailure(code, result);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onSuccess(String result) {
                            }

                        };

                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }

    /**
     *
     * @param userId
     * @param labelCategoryId   标签ID
     * @param responseModel
     */
    public static void getConferenceNotice(String userId,String labelCategoryId,
                                           final ResponseMoldel<ConfrenceNoticeModel> responseModel){
        // userId and labelCategoryId go to API_USER_CONFERENCE_NOTICE_NEW, and the reply is
        // decoded as ConfrenceNoticeModel.
        String entity= UserRequestEntityBuilder.getConferenceNotice(userId,labelCategoryId);
        HttpComponent.post(UserRequestConst.API_USER_CONFERENCE_NOTICE_NEW, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(ResultStatus status,String result) {
                                super.onSuccess(status,result);
                                ConfrenceNoticeModel model = gson.fromJson(result, ConfrenceNoticeModel.class);
                                responseModel.onSuccess(model);
                            }

                            @Override
                            public void onFail(int code,String result) {
                                responseModel.onFailure(code, result);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onSuccess(String result) {
                            }

                        };

                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }

    /**
     * 获取勋章详情
     * @param circleId
     * @param responseModel
     */
    public static void getMedalApplicationInfo(String circleId,final ResponseMoldel<MedalDetailModel> responseModel){
        // The argument is named circleId and is passed unchanged to the medal-detail builder; the
        // reply is decoded as MedalDetailModel.
        String entity=UserRequestEntityBuilder.getMedalApplicationInfo(circleId);
        HttpComponent.post(UserRequestConst.API_GET_MEDAL, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(ResultStatus status,String result) {
                                super.onSuccess(status,result);
                                MedalDetailModel model = gson.fromJson(result, MedalDetailModel.class);
                                responseModel.onSuccess(model);
                            }

                            @Override
                            public void onFail(int code,String result) {
                                responseModel.onFailure(code, result);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onSuccess(String result) {
                            }

                        };

                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });

    }

    /**
     * Argument-free request to API_USER decoded as UserPersonalDataCountModel.
     */
    public static void getPersonalDataCount(final ResponseMoldel<UserPersonalDataCountModel> responseModel) {
        String entity=UserRequestEntityBuilder.getPersonalDataCount();
        HttpComponent.post(UserRequestConst.API_USER, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(ResultStatus status,String result) {
                                super.onSuccess(status,result);
                                UserPersonalDataCountModel model = gson.fromJson(result, UserPersonalDataCountModel.class);
                                responseModel.onSuccess(model);
                            }

                            @Override
                            public void onFail(int code,String result) {
                                responseModel.onFailure(code, result);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onSuccess(String result) {
                            }

                        };

                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }

    /**
     * Posts a code to API_BASEDATA and decodes ListByCodeV30Model; getListByCodeWithCount uses the
     * same endpoint with a different body.
     */
    public static void getListByCodeV30(String code,final ResponseMoldel<ListByCodeV30Model> responseModel){
        String entity=UserRequestEntityBuilder.getListByCodeV30(code);
        HttpComponent.post(UserRequestConst.API_BASEDATA, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(ResultStatus status,String result) {
                                super.onSuccess(status,result);
                                ListByCodeV30Model model = gson.fromJson(result, ListByCodeV30Model.class);
                                responseModel.onSuccess(model);
                            }

                            @Override
                            public void onFail(int code,String result) {
                                responseModel.onFailure(code, result);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onSuccess(String result) {
                            }

                        };

                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });

    }

    /**
     * keyword and phone are the two inputs. The raw payload string is delivered, unlike feedback,
     * which reports only true.
     */
    public static void addFeedBack(String keyword,String phone,final ResponseMoldel<String> responseModel){
        String entity=UserRequestEntityBuilder.addFeedBack(keyword,phone);
        HttpComponent.post(UserRequestConst.API_FEEDBACK, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(ResultStatus status,String result) {
                                super.onSuccess(status,result);
                                responseModel.onSuccess(result);
                            }

                            @Override
                            public void onFail(int code,String result) {
                                responseModel.onFailure(code, result);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onSuccess(String result) {
                            }

                        };

                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });

    }

    /**
     * The endpoint is supplied by the caller, so this same parsing serves any URL that returns a
     * FeedBackListModel payload. page, type and keyword are passed to the builder in that order.
     */
    public static void getFeedbackPageList(String url,int page,String type,String keyword,final ResponseMoldel<FeedBackListModel> responseModel){

        HttpComponent.post(url, UserRequestEntityBuilder.getFeedbackPageList(page,type,keyword), new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultStr) {
                new ResultParser(resultStr) {

                    @Override
                    public void onSuccess(String result) {
                        FeedBackListModel model = gson.fromJson(result, FeedBackListModel.class);
                        responseModel.onSuccess(model);
                    }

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


    /**
     * Third body for API_MESSAGETYPE, after getmesagetype and getUserMessageType, decoded into the
     * same ListMessageType.
     */
    public static void getMessageNum( final ResponseMoldel<ListMessageType> responseMoldel) {
        String entity = UserRequestEntityBuilder.getMessageNum();
        HttpComponent.post(UserRequestConst.API_MESSAGETYPE, entity, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                ListMessageType type = gson.fromJson(result,ListMessageType.class);
                                responseMoldel.onSuccess(type);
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
                    public void onFailure(int errorCode) {
                        responseMoldel.onFailure(errorCode, strErrorMsg);
                    }
                });

    }


    /**
     * Posts to API_FHAT and decodes FeedBackListModel, the same model getFeedbackPageList returns.
     */
    public static void getUserChatLastReply_v420(final ResponseMoldel<FeedBackListModel> responseModel) {

        String entity = UserRequestEntityBuilder.getUserChatLastReply_v420();
        HttpComponent.post(UserRequestConst.API_FHAT, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                FeedBackListModel list = gson.fromJson(result,FeedBackListModel.class);
                                responseModel.onSuccess(list);
                            }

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

    /**
     * Pairs with getChatReplyPageList_v420: same arguments and FeedBackDetailsModel result, but
     * this one posts to API_FEEDBACK while that one uses API_FHAT.
     */
    public static void getFeedbackReplyPageList_v420(int page,String userId,  final ResponseMoldel<FeedBackDetailsModel> responseModel) {

        String entity = UserRequestEntityBuilder.getFeedbackReplyPageList_v420(page,userId);
        HttpComponent.post(UserRequestConst.API_FEEDBACK, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                FeedBackDetailsModel list = gson.fromJson(result,FeedBackDetailsModel.class);
                                responseModel.onSuccess(list);
                            }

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

    /**
     * The builder is named addFeedbackReply_v420. content, feedbackId, contentType and
     * feedbackType are passed in order, and the raw reply payload is forwarded.
     */
    public static void addUserFeedback_v420(String content,String feedbackId,String contentType,String feedbackType,final ResponseMoldel<String> responseModel){
        String entity=UserRequestEntityBuilder.addFeedbackReply_v420(content,feedbackId,contentType,feedbackType);
        HttpComponent.post(UserRequestConst.API_FEEDBACK, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(ResultStatus status,String result) {
                                super.onSuccess(status,result);
                                responseModel.onSuccess(result);
                            }

                            @Override
                            public void onFail(int code,String result) {
                                responseModel.onFailure(code, result);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onSuccess(String result) {
                            }

                        };

                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });

    }

    /**
     * Same page and userId inputs as getFeedbackReplyPageList_v420, sent to API_FHAT instead of
     * API_FEEDBACK.
     */
    public static void getChatReplyPageList_v420(int page, String userId,  final ResponseMoldel<FeedBackDetailsModel> responseModel) {

        String entity = UserRequestEntityBuilder.getChatReplyPageList_v420(page,userId);
        HttpComponent.post(UserRequestConst.API_FHAT, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                FeedBackDetailsModel list = gson.fromJson(result,FeedBackDetailsModel.class);
                                responseModel.onSuccess(list);
                            }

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

    /**
     * Counterpart of addUserFeedback_v420 for API_FHAT, with userId in place of feedbackId; the
     * raw reply string is forwarded.
     */
    public static void addChatReply_v420(String content,String userId,String contentType,String feedbackType,final ResponseMoldel<String> responseModel){
        String entity=UserRequestEntityBuilder.addChatReply_v420(content,userId,contentType,feedbackType);
        HttpComponent.post(UserRequestConst.API_FHAT, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(ResultStatus status,String result) {
                                super.onSuccess(status,result);
                                responseModel.onSuccess(result);
                            }

                            @Override
                            public void onFail(int code,String result) {
                                responseModel.onFailure(code, result);
                            }

                            @Override
                            public void onTokenFail() {
                                responseModel.onTokenFail();
                            }

                            @Override
                            public void onSuccess(String result) {
                            }

                        };

                    }

                    @Override
                    public void onFailure(int errorCode) {
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });

    }

    /**
     * One feedback id goes to API_FEEDBACK and the reply is decoded as FeedBackByIdModel through
     * the single-argument success path.
     */
    public static void getFeedbackById_v420(String feedbackId,final ResponseMoldel<FeedBackByIdModel> responseModel){

        String entity=UserRequestEntityBuilder.getFeedbackById_v420(feedbackId);
        HttpComponent.post(UserRequestConst.API_FEEDBACK, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                FeedBackByIdModel model=gson.fromJson(result,FeedBackByIdModel.class);
                                responseModel.onSuccess(model);
                            }

                            @Override
                            public void onFail(int code,String result) {
                                responseModel.onFailure(code, result);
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

    /**
     * 修改基本资料
     *
     * @param userId
     * @param sex    性别
     * @param name
     */
    public static void updateUserV3(String userId,String name, String sex,
                                      String birthDay,final ResponseMoldel<UserInfoModel> responseModel) {
        // userId, name, sex and birthDay are all Strings passed in that order, a smaller set than
        // updateUserV2 sends.
        String entity = UserRequestEntityBuilder.updateUserV3(userId,name, sex,birthDay);
        // Uses postRest to a dedicated endpoint instead of the shared API_USER post, yet still
        // parses the reply through ResultParser.
        HttpComponent.postRest(UserRequestConst.API_USER_UP_DATA_USER_INFO, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {

                                UserInfoModel model = gson.fromJson(result,
                                        UserInfoModel.class);
                                responseModel.onSuccess(model);
                            }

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

    /**
     * Fetches the province and city tree with postRest and returns it as a RegionModel.
     */
    public static void getProvinceCityList(final ResponseMoldel<RegionModel> responseModel){
        String entity = UserRequestEntityBuilder.getProvinceCityList();
        // Posted with postRest to API_USER_AREA_PROVINCE_CITY_LIST; nothing is cached, unlike
        // getCityList.
        HttpComponent.postRest(UserRequestConst.API_USER_AREA_PROVINCE_CITY_LIST, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        // The reply text is decoded directly, with no ResultParser, so there is no
                        // status check and no onTokenFail. Any body Gson can read becomes a
                        // RegionModel, and one it cannot read throws here instead of reaching
                        // onFailure.
                        RegionModel model = gson.fromJson(resultStr,
                                RegionModel.class);
                        responseModel.onSuccess(model);
                    }
                    @Override
                    public void onFailure(int errorCode) {
                        // The only failure route for this call; server-side rejections arrive as
                        // successful replies and are decoded like data.
                        responseModel.onFailure(errorCode, strErrorMsg);
                    }
                });
    }

    /**
     * 完善用户信息
     * @param responseModel
     */
    public static void getUserInfoCompletion(final ResponseMoldel<UserInfoCompletionModel> responseModel) {
        String entity = UserRequestEntityBuilder.getProvinceCityList();
        // Posted with postRest to API_USER_INFO_COMPLETION_URL, and the payload is decoded as
        // UserInfoCompletionModel.
        HttpComponent.postRest(UserRequestConst.API_USER_INFO_COMPLETION_URL, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                UserInfoCompletionModel model = gson.fromJson(result,
                                        UserInfoCompletionModel.class);
                                responseModel.onSuccess(model);
                            }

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


    /**
     * 获取用户信息
     * @param responseModel
     */
    public static void getUserInfoNew(final ResponseMoldel<UserInfoNewModel> responseModel) {
        // Argument-free body posted with postRest; the reply is decoded as UserInfoNewModel.
        // getUserInformation, getUserWorkbench and getUserAuthInfo reuse this same body.
        String entity = UserRequestEntityBuilder.getUserInfoNew();
        HttpComponent.postRest(UserRequestConst.API_USER_INFO_URL, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                UserInfoNewModel model = gson.fromJson(result,
                                        UserInfoNewModel.class);
                                responseModel.onSuccess(model);
                            }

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

    /**
     * 获取待办数量
     * @param responseModel
     */
    public static void enterTodoCount(final ResponseMoldel<HashMap<String, String>> responseModel){
        UserRequestEntityBuilder.getUserInfoNew();
        // postOA is given the text of an empty JSON object, {}, as its body, so the request
        // carries no parameters of its own.
        HttpComponent.postOA(UserRequestConst.API_USER_OA_ENTER_TODO_COUNT_URL, new JSONObject().toString(),
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                HashMap model = gson.fromJson(result,
                                        HashMap.class);
                                responseModel.onSuccess(model);
                            }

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


    /**
     * Reuses the getUserInfoNew body; only the endpoint differs, and the reply is decoded into the
     * nested UserInformation type.
     */
    public static void getUserInformation(final ResponseMoldel<UserInfoNewModel.UserInformation> responseModel){
        String entity = UserRequestEntityBuilder.getUserInfoNew();
        HttpComponent.postRest(UserRequestConst.API_USER_INFORMATION_URL, entity,
                new HttpResponseHandler() {

            @Override
            public void onSuccess(String resultStr) {
                new ResultParser(resultStr) {

                    @Override
                    public void onSuccess(String result) {
                        UserInfoNewModel.UserInformation model = gson.fromJson(result,
                                UserInfoNewModel.UserInformation.class);
                        responseModel.onSuccess(model);
                    }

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

    /**
     * Same body as getUserInfoNew sent to API_USER_WORKBENCH_URL, decoded into the nested
     * WorkbenchDTO type.
     */
    public static void getUserWorkbench(final ResponseMoldel<UserInfoNewModel.WorkbenchDTO> responseModel){
        String entity = UserRequestEntityBuilder.getUserInfoNew();
        HttpComponent.postRest(UserRequestConst.API_USER_WORKBENCH_URL, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                UserInfoNewModel.WorkbenchDTO model = gson.fromJson(result,
                                        UserInfoNewModel.WorkbenchDTO.class);
                                responseModel.onSuccess(model);
                            }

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

    /**
     * 人脸识别页面取当前认证状态
     * @param responseModel
     */
    public static void getUserAuthInfo(final ResponseMoldel<FaceVerificationStatusModel> responseModel){
        // Same body again, sent to API_USER_GET_USER_AUTH_INFO_URL. The reply is decoded as
        // FaceVerificationStatusModel and passed on unchanged.
        String entity = UserRequestEntityBuilder.getUserInfoNew();
        HttpComponent.postRest(UserRequestConst.API_USER_GET_USER_AUTH_INFO_URL, entity,
                new HttpResponseHandler() {

                    @Override
                    public void onSuccess(String resultStr) {
                        new ResultParser(resultStr) {

                            @Override
                            public void onSuccess(String result) {
                                FaceVerificationStatusModel model = gson.fromJson(result,
                                        FaceVerificationStatusModel.class);
                                responseModel.onSuccess(model);
                            }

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
