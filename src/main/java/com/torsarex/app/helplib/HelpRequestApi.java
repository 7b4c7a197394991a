/*
 * Wraps the help and repair-request backend as static calls that report through callbacks. Most
 * methods follow one path: a HelpRequestEntityBuilder method turns the arguments into a body
 * string, HttpComponent.post sends it to a HelpRequestConst URL, and an HttpResponseHandler
 * receives the raw reply. A reply that arrives is handed to an anonymous ResultParser, whose three
 * overrides pass the caller's ResponseMoldel one of four things: a Gson-decoded model, a fixed
 * true, the raw string, or a failure or token-expiry signal. A transport failure is reported with
 * the inherited strErrorMsg. uploadImage instead returns its model directly, and uploadAudio
 * reports through UploadFile's listener.
 */
package com.torsarex.app.helplib;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.UploadFile;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.frameworklib.net.data.ResultStatus;
import com.torsarex.app.helplib.config.HelpRequestConst;
import com.torsarex.app.helplib.model.AllRepairApplyCountModel;
import com.torsarex.app.helplib.model.AllRepairApplyModel;
import com.torsarex.app.helplib.model.AskForHelpOrderDetailModel;
import com.torsarex.app.helplib.model.AskForHelpOrderDetailV2Model;
import com.torsarex.app.helplib.model.AskForHelpOrderDetailV3Model;
import com.torsarex.app.helplib.model.HelpBreakDownLabelListModel;
import com.torsarex.app.helplib.model.HelpBreakDownLabelModel;
import com.torsarex.app.helplib.model.HelpDictionaryListModel;
import com.torsarex.app.helplib.model.HelpListBudgetModel;
import com.torsarex.app.helplib.model.HelpListImageModel;
import com.torsarex.app.helplib.model.HelpProductLineListModel;
import com.torsarex.app.helplib.model.HelpProductLineListModelV2;
import com.torsarex.app.helplib.model.HelpTimeListModel;
import com.torsarex.app.helplib.model.HelpTimeModel;
import com.torsarex.app.helplib.model.HelpUserEngineerListModel;
import com.torsarex.app.helplib.model.LastCallRepairApplyModel;
import com.torsarex.app.helplib.model.ListFeedBackTypeModel;
import com.torsarex.app.helplib.model.ListRepairModel;
import com.torsarex.app.helplib.model.MyGlobalGoldActionModel;
import com.torsarex.app.helplib.model.OperationRecordListModel;
import com.torsarex.app.helplib.model.ProvinceListModel;
import com.torsarex.app.helplib.model.RepairApplyListModel;
import com.torsarex.app.helplib.model.RepairCommentModel;
import com.torsarex.app.helplib.model.RepairManagerModel;
import com.torsarex.app.helplib.model.SelectListModel;
import com.torsarex.app.helplib.model.SolutionListModel;
import com.torsarex.app.helplib.model.UnReadedCountModel;
import com.torsarex.app.helplib.model.UploadVoiceFileListModel;
import com.torsarex.app.helplib.model.UploadVoiceFileModel;
import com.torsarex.app.helplib.model.WxBrandListModel;
import com.torsarex.app.helplib.model.WxProductLineModel;
import com.torsarex.app.helplib.model.WxUserListModel;
import com.torsarex.app.helplib.net.HelpRequestEntityBuilder;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * 互助项目接口服务
 *
 */
public class HelpRequestApi extends BaseRequestApi {

    /**
     * 获取服务器的字典
     */
    public static void getHelpDictionaryList(String type, final ResponseMoldel<HelpDictionaryListModel> responseModel) {
        // Builds the body from the dictionary type alone. The four-argument overload below uses
        // another builder overload and posts to API_HELPBASEDATA instead of API_BASEDATA, so the
        // two overloads are not interchangeable even when parentCode and productType would be
        // empty.
        String params = HelpRequestEntityBuilder.getHelpDictionaryList(type);

        // The method returns void. Every outcome, whether decoded data, a server-side failure,
        // token expiry or a transport error, reaches the caller only through responseModel, so
        // nothing can be read from the call itself.
        HttpComponent.post(HelpRequestConst.API_BASEDATA, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                // The parser is constructed with the raw body and then dropped, with no further
                // call on it. Whatever dispatch into the three overrides below takes place must
                // therefore be started by its constructor.
                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // Decodes the payload straight into HelpDictionaryListModel, so the
                        // payload has to be a JSON object whose member names match the model's
                        // fields. Gson leaves absent members at their Java defaults. An empty or
                        // JSON-null payload yields a null model, which is passed on unchecked.
                        HelpDictionaryListModel responseResult = gson.fromJson(result, HelpDictionaryListModel.class);

                        responseModel.onSuccess(responseResult);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                        // A server-reported failure keeps the server's own code and message. The
                        // transport branch further down has only an error number to offer.
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {

                        // Token expiry gets its own callback rather than onFailure, so a caller
                        // can tell a login problem apart from an ordinary error and react to it
                        // separately.
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorNo) {

                // A transport failure carries only errorNo. The message is the inherited
                // strErrorMsg, so every transport failure in this class shows the same text
                // whatever went wrong.
                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 获取服务器的字典 new
     */
    public static void getHelpDictionaryList(String type, String parentCode, String productType, final ResponseMoldel<HelpDictionaryListModel> responseModel) {
        // Adds parentCode and productType to the dictionary request and posts to API_HELPBASEDATA.
        // That endpoint is shared with order submission, order detail, product lines,
        // recommendations and several list queries, so only the body from the builder separates
        // these calls on the wire.
        String params = HelpRequestEntityBuilder.getHelpDictionaryList(type, parentCode, productType);

        HttpComponent.post(HelpRequestConst.API_HELPBASEDATA, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // Unlike the overload above, this payload is a bare JSON array. The
                        // wrapper model is therefore created here and filled with the decoded list
                        // before it is handed to the caller.
                        HelpDictionaryListModel model = new HelpDictionaryListModel();

                        // The anonymous TypeToken subclass captures the generic element type,
                        // which Gson needs because a class literal cannot express
                        // List<HelpDictionaryBean>. A payload of two JSON objects becomes a
                        // two-element list, and [] becomes an empty list. JSON null gives a null
                        // list, which is stored as it is. A payload that is an object rather than
                        // an array makes Gson throw instead.
                        List<HelpDictionaryListModel.HelpDictionaryBean> list =
                                gson.fromJson(result, new TypeToken<List<HelpDictionaryListModel.HelpDictionaryBean>>(){}.getType());

                        // Only the list is set on the new model, so every other field keeps
                        // whatever the model's constructor leaves in it.
                        model.setBaseDataList(list);

                        responseModel.onSuccess(model);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 提交问题单
     */
    public static void submitAskForHelpOrder(AskForHelpOrderDetailModel params, final ResponseMoldel<String> responseModel) {
        // The whole AskForHelpOrderDetailModel is passed to the builder for serialising.
        // getAskForHelpOrderDetail decodes replies into the same class, so one model type serves
        // both for sending a V1 order and for reading one back.
        String jsonParams = HelpRequestEntityBuilder.getSubmitAskForHelpOrderData(params);

        HttpComponent.post(HelpRequestConst.API_HELPBASEDATA, jsonParams, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // The payload is passed on as an undecoded string. Whatever the server
                        // returns on success is left to the caller to interpret, and an empty
                        // payload arrives as an empty string rather than as null.
                        responseModel.onSuccess(result);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                        // The server's failure code and message go through unchanged, so a caller
                        // that must tell validation errors apart has to inspect code itself.
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {

                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * Same flow, endpoint and raw-string result as submitAskForHelpOrder, but with the V2 model
     * and its own builder method. The body the builder produces is the only thing that separates a
     * V2 submission from a V1 one on the wire.
     */
    public static void submitAskForHelpV2Order(AskForHelpOrderDetailV2Model params, final ResponseMoldel<String> responseModel) {
        String jsonParams = HelpRequestEntityBuilder.getSubmitAskForHelpOrderV2Data(params);

        HttpComponent.post(HelpRequestConst.API_HELPBASEDATA, jsonParams, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // The raw payload string is again the success value, so V1 and V2 callers
                        // can share one result handler.
                        responseModel.onSuccess(result);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * V3 submission. Its builder method follows the generate... naming, unlike the get... names
     * used for V1 and V2. Success still hands back the raw payload string and failures follow the
     * same three paths.
     */
    public static void submitAskForHelpV3Order(AskForHelpOrderDetailV3Model params, final ResponseMoldel<String> responseModel) {
        String jsonParams = HelpRequestEntityBuilder.generateSubmitAskForHelpOrderV3Data(params);

        HttpComponent.post(HelpRequestConst.API_HELPBASEDATA, jsonParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        // No decoding takes place, so a change in the shape of the server's V3
                        // reply does not break this method, only the callers that parse the
                        // string.
                        responseModel.onSuccess(result);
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
            public void onFailure(int errorNo) {
                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 维修中心列表请求接口
     */
    public static void getHelpList(int type, String productCode, double latitude, double longitude, int start, int length,
                                   final ResponseMoldel<ListRepairModel> responseModel) {
        // Coordinates are primitive doubles, so a caller without a location must still supply
        // numbers. start and length go to the builder unchanged with no range checks, so zero,
        // negative or very large values reach the server exactly as given.
        String params = HelpRequestEntityBuilder.generateHelpList(type, productCode, latitude, longitude, start, length);
        // Posts to API_REPAIR_APPLY_SOLUTION. getAskHelpList below decodes the same
        // ListRepairModel from API_REPAIR_APPLY, so the two feed one result type from different
        // endpoints.
        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY_SOLUTION, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // The decoded list model goes to the caller with no null or emptiness
                        // check. An empty or JSON-null payload gives null, so callers must handle
                        // a successful callback whose value is null.
                        ListRepairModel listRepairModel = gson.fromJson(result, ListRepairModel.class);
                        responseModel.onSuccess(listRepairModel);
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
            public void onFailure(int errorNo) {
                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 获取请求列表数据
     *
     * @param type
     * @param productId
     * @param userId
     * @param start
     * @param length
     * @param responseModel
     */
    public static void getAskHelpList(int type, String productId, String userId, int start, int length, final ResponseMoldel<ListRepairModel> responseModel) {

        // productId and userId are Strings here, while updateRepairStatus and several other calls
        // below take an int userId. Callers may have to convert between the two forms.
        String params = HelpRequestEntityBuilder.generateAskHelpList(type, productId, userId, start, length);

        // Same ListRepairModel result as getHelpList, but filtered by product and user instead of
        // by location, and sent to API_REPAIR_APPLY.
        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // Fields missing from the reply stay at Java defaults in ListRepairModel,
                        // so a server that drops a field produces zeros or nulls instead of an
                        // error.
                        ListRepairModel listRepairModel = gson.fromJson(result, ListRepairModel.class);
                        responseModel.onSuccess(listRepairModel);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 获取请求详情数据
     */
    public static void getRepairDetail(String repairApplyId, final ResponseMoldel<RepairManagerModel> responseModel) {
        // Only the repair application id is sent. The full detail comes back decoded into
        // RepairManagerModel through onSuccess.
        String params = HelpRequestEntityBuilder.generateRepairDetail(repairApplyId);

        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // A payload shaped differently from RepairManagerModel makes Gson throw
                        // inside this override instead of reaching onFailure, because nothing here
                        // catches the exception.
                        RepairManagerModel model = gson.fromJson(result, RepairManagerModel.class);
                        responseModel.onSuccess(model);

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
            public void onFailure(int errorNo) {
                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 报修数据的处理流程数据
     */
    public static void getSolutionListById(String repairApplyId, String helpId, final ResponseMoldel<SolutionListModel> responseModel) {
        // Sends both repairApplyId and helpId to API_REPAIR_APPLY_LIST_BY_FLAGV2. choiseBestV2 and
        // getRepairApplyListByFlagV2 use that endpoint too, so the three are told apart only by
        // what the builder writes.
        String params = HelpRequestEntityBuilder.generateGetSolutionListById(repairApplyId, helpId);

        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY_LIST_BY_FLAGV2, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // The solution list is decoded whole into SolutionListModel. An empty or
                        // null payload gives a null model rather than an empty list.
                        SolutionListModel model = gson.fromJson(result, SolutionListModel.class);
                        responseModel.onSuccess(model);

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
            public void onFailure(int errorNo) {
                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 请求详情
     */
    public static void getAskForHelpOrderDetail(String orderId, final ResponseMoldel<AskForHelpOrderDetailModel> responseModel) {
        // V1 detail request sent to API_HELPBASEDATA. The reply is decoded into the same
        // AskForHelpOrderDetailModel that submitAskForHelpOrder serialises.
        String params = HelpRequestEntityBuilder.getAskForHelpOrderDataDetailData(orderId);
        HttpComponent.post(HelpRequestConst.API_HELPBASEDATA, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // The reply has to match AskForHelpOrderDetailModel's field names; members
                        // the model lacks are ignored by Gson.
                        AskForHelpOrderDetailModel responseResult = gson.fromJson(result, AskForHelpOrderDetailModel.class);

                        responseModel.onSuccess(responseResult);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 请求详情
     */
    public static void getAskForHelpOrderDetailV2(String orderId, final ResponseMoldel<AskForHelpOrderDetailModel> responseModel) {
        // Differs from getAskForHelpOrderDetail only in the builder method. The reply is still
        // decoded into the V1 AskForHelpOrderDetailModel, not the V2 model that
        // submitAskForHelpV2Order sends, so fields present only in the V2 model are not read here.
        String params = HelpRequestEntityBuilder.getAskForHelpOrderDataDetailDataV2(orderId);

        HttpComponent.post(HelpRequestConst.API_HELPBASEDATA, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        AskForHelpOrderDetailModel responseResult = gson.fromJson(result, AskForHelpOrderDetailModel.class);

                        responseModel.onSuccess(responseResult);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * V3 detail request, decoded into AskForHelpOrderDetailV3Model, the same type
     * submitAskForHelpV3Order sends. Both detail reads above decode into the V1 model instead, so
     * a V3 order read through them loses any V3-only fields.
     */
    public static void getAskForHelpOrderDetailV3(String orderId, final ResponseMoldel<AskForHelpOrderDetailV3Model> responseModel) {
        String params = HelpRequestEntityBuilder.getAskForHelpOrderDataDetailDataV3(orderId);

        HttpComponent.post(HelpRequestConst.API_HELPBASEDATA, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {
                        AskForHelpOrderDetailV3Model responseResult = gson.fromJson(result, AskForHelpOrderDetailV3Model.class);

                        responseModel.onSuccess(responseResult);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 提交方案
     */
    public static void submitScheme(String repairApplyId, String schemeContent, final ResponseMoldel<Object> responseModel) {
        // schemeContent is passed straight to the builder. Nothing here checks it for emptiness or
        // length, so an empty scheme is sent as it is.
        String params = HelpRequestEntityBuilder.submitScheme(repairApplyId, schemeContent);

        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY_SOLUTION, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // The reply payload is ignored and true is delivered through the
                        // Object-typed callback. A success therefore means only that the server
                        // accepted the call; any id or object it returned is not passed on.
                        responseModel.onSuccess(true);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 提交方案
     */
    public static void submitRepairSolution(String orderId, String solutionContent, final ResponseMoldel<Object> responseModel) {
        // Same endpoint and fixed-true success as submitScheme, but keyed by orderId and built by
        // a separate builder method.
        String params = HelpRequestEntityBuilder.submitRepairSolution(orderId, solutionContent);

        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY_SOLUTION, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // As with submitScheme, the server's payload is dropped. A caller that
                        // needs the stored solution has to fetch it again, for example through
                        // getSolutionListById.
                        responseModel.onSuccess(true);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 更新请求状态
     */
    public static void updateRepairStatus(int status, String orderId, String remark, int userId, final ResponseMoldel<Object> responseModel) {
        // Arguments reach the builder in this method's own order. userId is an int here, unlike
        // the String userId that getAskHelpList and submitComment take.
        String params = HelpRequestEntityBuilder.updateRepairStatus(status, orderId, remark, userId);

        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // Success is again the fixed value true, so a caller that needs the new
                        // status has to reload the detail.
                        responseModel.onSuccess(true);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 接受请求或者拒绝请求
     */
    public static void acceptOrRejectRepairApply(String repairApplyId, int status, int userId, final ResponseMoldel<Object> responseModel) {
        // One status int covers both accepting and rejecting. This method passes it through
        // without checking its value, so any int reaches the builder.
        String params = HelpRequestEntityBuilder.onAcceptOrRejectRepairApply(repairApplyId, status, userId);

        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // The reply body is dropped; the caller sees only true on success.
                        responseModel.onSuccess(true);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 维修申请的更新
     */
    public static void onUpdateRepairApplyStatus(String orderId, int status, String id, String name, String repairName,
                                                 String repairPhone, int userId, String remark, final ResponseMoldel<BaseModel> responseModel) {
        // Eight arguments go to the builder in the same order. Several adjacent parameters are
        // Strings (id, name, repairName, repairPhone), so swapping two of them at a call site
        // compiles cleanly and sends the values in the wrong fields.
        String params = HelpRequestEntityBuilder.onUpdateRepairApplyStatus(orderId, status, id, name, repairName, repairPhone,userId,remark);

        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {
                        // Unlike the Object-typed updates above, this one decodes the payload into
                        // BaseModel, so callers receive the server's data rather than a fixed
                        // true.
                        BaseModel model = gson.fromJson(result, BaseModel.class);
                        responseModel.onSuccess(model);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 移交和取消移交人员
     */
    public static void selectOrCancelEngineer(int status, String orderId, String employeeName, int userId, final ResponseMoldel<Object> responseModel) {
        // The builder takes (orderId, status, userId, employeeName), which differs from this
        // method's own order (status, orderId, employeeName, userId). Any change to either
        // signature has to keep this mapping in step.
        String params = HelpRequestEntityBuilder.selectOrCancelEngineer(orderId, status, userId, employeeName);

        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // The server's reply is replaced by true, so the caller learns nothing
                        // about which engineer the server recorded.
                        responseModel.onSuccess(true);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 更新请求状态
     */
    public static void updateRepairStatusForHelp(int status, String orderId, final ResponseMoldel<Object> responseModel) {
        // Only status and orderId are sent, with no user or remark. The call goes to
        // API_REPAIR_APPLY_SOLUTION rather than the API_REPAIR_APPLY used by updateRepairStatus,
        // so the two status updates are not interchangeable.
        String params = HelpRequestEntityBuilder.updateRepairStatusForHelp(status, orderId);

        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY_SOLUTION, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // Success is reported as true regardless of the payload content.
                        responseModel.onSuccess(true);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 选择最佳处理流程
     */
    public static void choiseBest(String repairApplyId, String solutionId, final ResponseMoldel<Object> responseModel) {
        // Sends repairApplyId and solutionId to API_REPAIR_APPLY. choiseBestV2 sends the same two
        // ids through another builder method to API_REPAIR_APPLY_LIST_BY_FLAGV2.
        String params = HelpRequestEntityBuilder.choiseBest(repairApplyId, solutionId);

        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // Success yields true only, so the caller has to refresh the solution list
                        // to see the choice reflected.
                        responseModel.onSuccess(true);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 选择最佳处理流程
     */
    public static void choiseBestV2(String repairApplyId, String solutionId, final ResponseMoldel<Object> responseModel) {

        // Differs from choiseBest only in builder method and endpoint. Both report success as the
        // fixed value true.
        String params = HelpRequestEntityBuilder.choiseBestV2(repairApplyId, solutionId);

        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY_LIST_BY_FLAGV2, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        responseModel.onSuccess(true);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });

    }

    /**
     * 提交反馈结果
     */
    public static void submitFeedBack(String repairApplyId, String feedbackType, String feedbackContent, final ResponseMoldel<Object> responseModel) {
        // feedbackType and feedbackContent are sent as given. submitFeedBackRepairSituation below
        // takes the same three Strings but builds its body with a separate builder method.
        String params = HelpRequestEntityBuilder.submitFeedBack(repairApplyId, feedbackType, feedbackContent);

        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY_SOLUTION, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // The reply payload is dropped in favour of true.
                        responseModel.onSuccess(true);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 提交反馈结果
     */
    public static void submitFeedBackRepairSituation(String repairApplyId, String feedBackType, String feedBackContent, final ResponseMoldel<Object> responseModel) {
        // Same endpoint and fixed-true success as submitFeedBack; only the builder call differs.
        // Note the parameter spelling here is feedBackType and feedBackContent.
        String params = HelpRequestEntityBuilder.submitFeedBackRepairSituation(repairApplyId, feedBackType, feedBackContent);

        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY_SOLUTION, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        responseModel.onSuccess(true);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });

    }

    /**
     * 提交评论
     */
    public static void submitComment(String repairApplyId, String userId, String content, String score, final ResponseMoldel<Object> responseModel) {

        // score is a String in this version, while submitCommentV3 takes an int score, so callers
        // moving between versions must convert. userId is also a String here.
        String params = HelpRequestEntityBuilder.submitComment(repairApplyId, userId, content, score);

        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // Success is true only; reading the comment back goes through getComment.
                        responseModel.onSuccess(true);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });

    }

    /**
     * 评论
     */
    public static void submitCommentV2(String repairApplyId, String userId, String content, String score, String imageUrl,
                                       final ResponseMoldel<Object> responseModel) {

        // Adds imageUrl to the V1 comment fields. The URL is passed through unchanged, and this
        // method uploads nothing itself.
        String params = HelpRequestEntityBuilder.submitCommentV2(repairApplyId, userId, content, score, imageUrl);

        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // As with V1, the payload is replaced by true.
                        responseModel.onSuccess(true);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * V3版本的评论
     */
    public static void submitCommentV3(String repairApplyId, int score, String content, String imageUrl, String voice,
                                       String name, String corporateName, String phone, String extra,
                                       final ResponseMoldel<BaseModel> responseModel) {
        // Nine fields go to the builder in order. score is an int here, and the success payload is
        // decoded into BaseModel instead of being replaced by true as in the V1 and V2 comment
        // calls.
        String params = HelpRequestEntityBuilder.submitCommentV3(repairApplyId,score, content, imageUrl, voice,name,corporateName,phone,extra);

        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {
                        // An empty or null payload yields a null BaseModel, delivered through
                        // onSuccess all the same.
                        BaseModel responseResult = gson.fromJson(result, BaseModel.class);

                        responseModel.onSuccess(responseResult);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 查看评论
     */
    public static void getComment(String repairApplyId, final ResponseMoldel<RepairCommentModel> responseModel) {
        // Reads back the comment for one repair application from API_REPAIR_APPLY, the endpoint
        // the submitComment variants write to.
        String params = HelpRequestEntityBuilder.getComment(repairApplyId);

        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // The comment is decoded into RepairCommentModel; absent members stay at
                        // Java defaults.
                        RepairCommentModel responseResult = gson.fromJson(result, RepairCommentModel.class);

                        responseModel.onSuccess(responseResult);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 获取反馈的类型
     */
    public static void getTypeList(String code, final ResponseMoldel<ListFeedBackTypeModel> responseModel) {
        // code selects the type list to fetch. The request goes to API_BASEDATA like the
        // single-argument getHelpDictionaryList, not to API_HELPBASEDATA.
        String params = HelpRequestEntityBuilder.getTypeList(code);

        HttpComponent.post(HelpRequestConst.API_BASEDATA, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // Decoded as an object into ListFeedBackTypeModel, unlike the
                        // four-argument dictionary call, which expects a bare array.
                        ListFeedBackTypeModel responseResult = gson.fromJson(result, ListFeedBackTypeModel.class);

                        responseModel.onSuccess(responseResult);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 获取换领取
     */
    public static void getGoldForActionCode(final ResponseMoldel<MyGlobalGoldActionModel> responseModel) {

        // The action code is a literal, which is why this method takes no arguments besides the
        // callback. Every call passes the same value to the builder.
        String params = HelpRequestEntityBuilder.getGoldForActionCode("GOLDONTHELINE");

        // API_GOLD_FOR_ACTION_CODE is used by this method alone in this class.
        HttpComponent.post(HelpRequestConst.API_GOLD_FOR_ACTION_CODE, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        MyGlobalGoldActionModel responseResult = gson.fromJson(result, MyGlobalGoldActionModel.class);

                        responseModel.onSuccess(responseResult);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 根据探索条件获取网点数据
     */
    public static void getAllRepairApplyByCondition(String code, String productLine, String providence, String brand,
                                                    String category, String sortCode, int pageIndex, int userId,
                                                    final ResponseMoldel<AllRepairApplyModel> responseModel) {
        // Page size is fixed at 20, passed as the builder's last argument. pageIndex goes through
        // unchanged, so a caller pages by asking for successive pageIndex values, each request
        // asking for 20 rows.
        String params = HelpRequestEntityBuilder.generateAllRepairApplyByCondition(code,productLine,providence,
                brand, category,sortCode,pageIndex, userId, 20);

        // getAllRepairApplyByConditionV2 sends an identical body to this same endpoint. The two
        // differ only in decoding the reply into AllRepairApplyModel here and RepairApplyListModel
        // there.
        HttpComponent.post(HelpRequestConst.API_ALL_REPAIR_APPLY_BY_CONDITION, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {
                        // The same reply is read here through AllRepairApplyModel's field names.
                        // Members that match no field are ignored, and missing ones stay at
                        // defaults.
                        AllRepairApplyModel responseResult = gson.fromJson(result, AllRepairApplyModel.class);

                        responseModel.onSuccess(responseResult);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * V2
     */
    public static void getAllRepairApplyByConditionV2(String code, String productLine, String providence, String brand,
                                                      String category, String sortCode, int pageIndex, int userId,
                                                      final ResponseMoldel<RepairApplyListModel> responseModel) {
        // Identical request to getAllRepairApplyByCondition, including the page size of 20. Only
        // the target model differs, so callers choose the version by the result type they want.
        String params = HelpRequestEntityBuilder.generateAllRepairApplyByCondition(code,productLine,providence,
                brand, category,sortCode,pageIndex, userId, 20);

        HttpComponent.post(HelpRequestConst.API_ALL_REPAIR_APPLY_BY_CONDITION, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {
                        // Decoding into RepairApplyListModel lets this result share a type with
                        // the keyword, recommendation and V28 list calls below.
                        RepairApplyListModel responseResult = gson.fromJson(result, RepairApplyListModel.class);

                        responseModel.onSuccess(responseResult);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 根据关键字查询网点数据
     */
    public static void getAllRepairApplyBySearch(String keyword, int pageIndex, int userId,
                                                 final ResponseMoldel<RepairApplyListModel> responseModel) {
        // Keyword search also fixes the page size at 20 and posts to API_SEARCH_DATA, an endpoint
        // no other method here uses.
        String params = HelpRequestEntityBuilder.generateAllRepairApplyBySearch(keyword, pageIndex, userId, 20);

        HttpComponent.post(HelpRequestConst.API_SEARCH_DATA, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {
                        RepairApplyListModel responseResult = gson.fromJson(result, RepairApplyListModel.class);

                        responseModel.onSuccess(responseResult);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 根据我申请的和我帮助的查询数据接口
     */
    public static void getRepairApplyListByFlagV2(String userId, String providence, String productLine, String orderType, int userType,
                                                  String brand, int pageIndex, String productType, String orderCode, final ResponseMoldel<AllRepairApplyModel> responseMoldel) {
        // The fixed page size 20 is inserted right after pageIndex, so the builder's argument
        // order differs from this method's from productType on. userType is an int while brand,
        // productType and orderCode are Strings.
        String params = HelpRequestEntityBuilder.generateRepairApplyListByFlagV2(userId, providence, productLine, orderType,
                userType, brand, pageIndex, 20, productType, orderCode);

        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY_LIST_BY_FLAGV2, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // Decoded into AllRepairApplyModel, the same type as the condition search,
                        // so both lists can feed one adapter.
                        AllRepairApplyModel model = gson.fromJson(result, AllRepairApplyModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                        responseMoldel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {

                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorNo) {

                responseMoldel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 图片上传
     */
    public static HelpListImageModel uploadImage(String imagePath) {
        // The two-argument UploadFile.uploadFile returns the reply as a String. This method
        // therefore waits for it and hands back the model itself instead of using a callback. The
        // File is built from the path without any existence check.
        File file = new File(imagePath);
        String url = HelpRequestConst.API_ORDER_UPLOAD_IMAGE;
        // A null reply skips every parsing step and ends in the null return at the bottom.
        String obj = UploadFile.uploadFile(url, file);
        if (obj != null) {
            try {
                // The reply is read as an envelope with separate status and result members. The
                // status text is decoded with a fresh Gson instance into ResultStatus.
                JSONObject json = new JSONObject(obj);
                ResultStatus status = new Gson().fromJson(json.getString("status"), ResultStatus.class);
                // Only code 200 yields a model. Any other code, for example 500, falls through to
                // the null return without the code or message being passed on.
                if (status.getCode() == 200) {
                    String result = json.getString("result");
                    // The result member is decoded with the inherited gson, not with the fresh
                    // instance used for status.
                    HelpListImageModel imageModel = gson.fromJson(result, HelpListImageModel.class);

                    return imageModel;
                }
            } catch (Exception e) {
                // Every exception lands here and is only printed: a missing status or result key,
                // malformed JSON, or a null ResultStatus whose getCode throws. The method then
                // returns null.
                e.printStackTrace();
            }

        }

        // Reached for a null reply, a non-200 status or any exception, so callers must check for
        // null and cannot tell these cases apart.
        return null;
    }

    /**
     * 获取维修记录数据
     */
    public static void getScheduleWebPageList(String repairApplyId, final ResponseMoldel<OperationRecordListModel> responseModel) {
        // Fetches the operation record list for one repair application from
        // API_REPAIR_OPERATION_RECORD, which only this method uses.
        String params = HelpRequestEntityBuilder.generateGetWebPageList(repairApplyId);
        HttpComponent.post(HelpRequestConst.API_REPAIR_OPERATION_RECORD, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {

                        // Decoded whole into OperationRecordListModel; an empty payload gives a
                        // null model.
                        OperationRecordListModel model = gson.fromJson(result, OperationRecordListModel.class);
                        responseModel.onSuccess(model);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 删除和恢复报修，
     */
    public static void signDeleteRepairApply(String repairApplyId, int flag, final ResponseMoldel<BaseModel> responseModel) {

        // One flag int covers both deleting and restoring. It is passed to the builder unchecked
        // and the request goes to API_DELETE_REPAIR_APPLY.
        String params = HelpRequestEntityBuilder.generateSignDeleteRepairApply(repairApplyId,flag);

        HttpComponent.post(HelpRequestConst.API_DELETE_REPAIR_APPLY, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        // The server reply is decoded into BaseModel rather than replaced by true,
                        // so the caller can read any data the server returns.
                        BaseModel model = gson.fromJson(result, BaseModel.class);
                        responseModel.onSuccess(model);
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
            public void onFailure(int errorNo) {
                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 获取服务器的产品线数据
     */
    public static void getHelpProductLine(String type, String categoryCode, String sortCode, final ResponseMoldel<HelpProductLineListModel> responseModel) {
        // type, categoryCode and sortCode go to API_HELPBASEDATA. The time lookup below takes the
        // same three plus a code argument, and expects an array payload instead of an object.
        String params = HelpRequestEntityBuilder.generateHelpProductLineParams(type, categoryCode, sortCode);

        HttpComponent.post(HelpRequestConst.API_HELPBASEDATA, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // Decoded as an object into HelpProductLineListModel, not the V2
                        // product-line model that getProductLine returns.
                        HelpProductLineListModel responseResult = gson.fromJson(result, HelpProductLineListModel.class);
                        responseModel.onSuccess(responseResult);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 获取服务器的时间
     */
    public static void getHelpTimeByProductLine(String type, String categoryCode, String sortCode, String code, final ResponseMoldel<HelpTimeListModel> responseModel) {
        // All four Strings go to the builder in order; the endpoint is the shared
        // API_HELPBASEDATA.
        String params = HelpRequestEntityBuilder.generateHelpTimeParams(type, categoryCode, sortCode, code);

        HttpComponent.post(HelpRequestConst.API_HELPBASEDATA, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {
                        // As in the four-argument dictionary call, the payload is a bare JSON
                        // array, wrapped here into a newly created model through setCodeList.
                        HelpTimeListModel model = new HelpTimeListModel();

                        // Three array elements give a three-element list and [] an empty one. JSON
                        // null stores null in the model, and a non-array payload makes Gson throw
                        // inside this override.
                        List<HelpTimeModel> list =
                                gson.fromJson(result, new TypeToken<List<HelpTimeModel>>() {}.getType());

                        model.setCodeList(list);

                        responseModel.onSuccess(model);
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
            public void onFailure(int errorNo) {

                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });

    }

    /**
     * 根据电池位置来获取数据
     */
    public static void getRepairApplyListByDistance(int flag, String productCode, String providenceCode, int start,
                                                    int length, final ResponseMoldel<AllRepairApplyModel> responseMoldel) {
        // Posts to API_REPAIR_APPLY_SOLUTIONV2, which differs from the API_REPAIR_APPLY_SOLUTION
        // used by getRepairApplyListByDistanceV28. The reply is decoded into AllRepairApplyModel,
        // while the V28 variant uses RepairApplyListModel.
        String params = HelpRequestEntityBuilder.generateRepairApplyListByDistance(flag, productCode, providenceCode, start, length);

        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY_SOLUTIONV2, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {
                        // Pagination comes from the caller's start and length here, unlike the
                        // fixed 20 of the condition searches.
                        AllRepairApplyModel model = gson.fromJson(result, AllRepairApplyModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);

                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorNo) {
                responseMoldel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 获取新的评论的信息，并且刷新底部TabBar消息
     */
    public static void getUnReadedCount(Double latitude, Double longitude, final ResponseMoldel<UnReadedCountModel> responseMoldel) {

        // latitude and longitude are boxed Doubles here, unlike getAllRepairApplyCount's primitive
        // doubles. A caller can therefore pass null, and this method hands it to the builder
        // unchanged.
        String jsonParams = HelpRequestEntityBuilder.generateGetUnReadedCount(latitude, longitude);

        HttpComponent.post(HelpRequestConst.API_GET_UNREADED_COUNT, jsonParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        // Counts are decoded into UnReadedCountModel; numeric fields absent from
                        // the reply read as 0.
                        UnReadedCountModel model = gson.fromJson(result, UnReadedCountModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorNo) {
                responseMoldel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 已查看最新消息，根据点击进入不同条目，更新查看状态
     */
    public static void updateApplyRepairApplyStatus(String repairApplyId, int status, final ResponseMoldel<BaseModel> responseMoldel) {
        // repairApplyId and status go unchanged to API_UPDATE_APPLY_REPAIR_APPLY_STATUS, an
        // endpoint only this method uses.
        String jsonParams = HelpRequestEntityBuilder.generateUpdateApplyRepairApplyStatus(repairApplyId, status);
        HttpComponent.post(HelpRequestConst.API_UPDATE_APPLY_REPAIR_APPLY_STATUS, jsonParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        BaseModel model = gson.fromJson(result, BaseModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorNo) {
                responseMoldel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 根据ID，type来更新状态，所有状态更新为1
     */
    public static void updataStatusByUserIdType(int type, final ResponseMoldel<BaseModel> responseMoldel) {
        // Only type is passed to the builder; this method has no user id parameter.
        String jsonParams = HelpRequestEntityBuilder.generateUpdataStatusByUserIdType(type);

        HttpComponent.post(HelpRequestConst.API_UPDATA_STATUS_BY_USERID_TYPE, jsonParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        // The reply is decoded into BaseModel and passed on even when the payload
                        // is empty, in which case the model is null.
                        BaseModel model = gson.fromJson(result, BaseModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorNo) {
                responseMoldel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 获取底部TabBar的现实信息
     */
    public static void getAllRepairApplyCount(double latitude, double longitude, final ResponseMoldel<AllRepairApplyCountModel> responseMoldel) {
        // Primitive doubles are used here, so, unlike getUnReadedCount, a missing location cannot
        // be passed as null. The call shares API_REPAIR_APPLY_SOLUTION with many list and update
        // requests.
        String jsonParams = HelpRequestEntityBuilder.generategetAllRepairApplyCount(latitude, longitude);
        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY_SOLUTION, jsonParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        // Decoded into AllRepairApplyCountModel; counts missing from the reply
                        // stay 0.
                        AllRepairApplyCountModel model = gson.fromJson(result, AllRepairApplyCountModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorNo) {
                responseMoldel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 获取最后一条申请记录的电话
     */
    public static void getLastCallRepairApply(final ResponseMoldel<LastCallRepairApplyModel> responseMoldel) {
        // Takes no arguments besides the callback; the builder produces the whole body.
        String jsonParams = HelpRequestEntityBuilder.generategetLastCallRepairApply();
        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY_SOLUTION, jsonParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        // An empty payload gives a null LastCallRepairApplyModel, so callers must
                        // check before reading the phone number.
                        LastCallRepairApplyModel model = gson.fromJson(result, LastCallRepairApplyModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorNo) {
                responseMoldel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 获取产品线列表
     */
    public static void getProductLine(String userId, final ResponseMoldel<HelpProductLineListModelV2> responseMoldel) {
        // userId is a String. The product line list is decoded into HelpProductLineListModelV2,
        // not into the HelpProductLineListModel that getHelpProductLine returns.
        String jsonParams = HelpRequestEntityBuilder.generategetProductLine(userId);
        HttpComponent.post(HelpRequestConst.API_USER_PRODUCT_LINE, jsonParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        HelpProductLineListModelV2 model = gson.fromJson(result, HelpProductLineListModelV2.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorNo) {
                responseMoldel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 推荐接口
     */
    public static void getRecommendRepairApply(int flag, int pageIndex, String orderCode, String productLine, String provinceCode, String userId, String type,
                                               final ResponseMoldel<RepairApplyListModel> responseMoldel) {
        // Seven filters go to the builder in order. flag and pageIndex are ints and the rest
        // Strings, so swapping two String filters at a call site compiles but sends each in the
        // wrong field.
        String jsonParams = HelpRequestEntityBuilder.generategetRecommendRepairApply(flag, pageIndex, orderCode, productLine, provinceCode, userId, type);
        HttpComponent.post(HelpRequestConst.API_HELPBASEDATA, jsonParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        // The recommendation list shares RepairApplyListModel with the search and
                        // V28 list calls.
                        RepairApplyListModel model = gson.fromJson(result, RepairApplyListModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorNo) {
                responseMoldel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 设置首页
     */
    public static void setTop(String orderId, int id, final ResponseMoldel<BaseModel> responseMoldel) {
        // Posts to API_USER_PRODUCT_LINE, the same endpoint as getProductLine, although this is a
        // setting call. Only the body from the builder tells the two apart.
        String jsonParams = HelpRequestEntityBuilder.generatesetTop(orderId, id);
        HttpComponent.post(HelpRequestConst.API_USER_PRODUCT_LINE, jsonParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        // The reply is decoded into BaseModel and passed on; no local state is
                        // changed.
                        BaseModel model = gson.fromJson(result, BaseModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorNo) {
                responseMoldel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 根据REPAIRAPPLY和productLine来获取BD_LIST
     */
    public static void getBDListByCode(String productLine, int status, String orderType, String provinceCode, String paramsCode,
                                       String positionType, String userId, final ResponseMoldel<SelectListModel> responseMoldel) {
        // getBDListByCode, getDisListByCode and getBudListByCode share the same seven-argument
        // shape, the API_HELPBASEDATA endpoint and the SelectListModel result. They differ only in
        // builder method. The sixth argument is positionType here and in getDisListByCode, and
        // positionCode in getBudListByCode.
        String jsonParams = HelpRequestEntityBuilder.generategetBDListByCode(productLine, status, orderType, provinceCode, paramsCode, positionType, userId);
        HttpComponent.post(HelpRequestConst.API_HELPBASEDATA, jsonParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        // Each of the three selection lists is decoded into the same
                        // SelectListModel, so one picker can show any of them.
                        SelectListModel model = gson.fromJson(result, SelectListModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorNo) {
                responseMoldel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 选择省份
     */
    public static void getDisListByCode(String productLine, int status, String orderType, String provinceCode, String paramsCode,
                                        String positionType, String userId, final ResponseMoldel<SelectListModel> responseMoldel) {
        // Same arguments and endpoint as getBDListByCode; only the builder method differs.
        String jsonParams = HelpRequestEntityBuilder.generategetDisListByCode(productLine, status, orderType, provinceCode, paramsCode, positionType, userId);
        HttpComponent.post(HelpRequestConst.API_HELPBASEDATA, jsonParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        SelectListModel model = gson.fromJson(result, SelectListModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorNo) {
                responseMoldel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 选择标签
     */
    public static void getBudListByCode(String productLine, int status, String orderType, String provinceCode, String paramsCode,
                                        String positionCode, String userId, final ResponseMoldel<SelectListModel> responseMoldel) {
        // Same shape again; the sixth argument is named positionCode but sits in the same position
        // as positionType in the two calls above.
        String jsonParams = HelpRequestEntityBuilder.generategetBudListByCode(productLine, status, orderType, provinceCode, paramsCode, positionCode, userId);
        HttpComponent.post(HelpRequestConst.API_HELPBASEDATA, jsonParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        SelectListModel model = gson.fromJson(result, SelectListModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorNo) {
                responseMoldel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 为了重磅推荐传递产品线根据条件查询
     */
    public static void getRepairApplyByProductLine(int id, int pageIndex, String orderCode, String productLine, String parentCode, String categoryCode, String userId, String productType,
                                                   final ResponseMoldel<RepairApplyListModel> responseMoldel) {
        // Eight arguments go to the builder in order. id and pageIndex are ints, and productType
        // comes last, after userId.
        String jsonParams = HelpRequestEntityBuilder.generategetRepairApplyByProductLine(id, pageIndex, orderCode, productLine, parentCode, categoryCode, userId, productType);
        HttpComponent.post(HelpRequestConst.API_HELPBASEDATA, jsonParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        // Decoded into RepairApplyListModel, matching the recommendation call
                        // above.
                        RepairApplyListModel model = gson.fromJson(result, RepairApplyListModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorNo) {
                responseMoldel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 获取签约数据
     */
    public static void getQZYSListByCode(final ResponseMoldel<HelpListBudgetModel> responseMoldel) {
        // Takes no filters. The builder supplies the whole body, which is sent to API_BASEDATA
        // like the feedback type list.
        String jsonParams = HelpRequestEntityBuilder.generateGetQZYSListByCode();
        HttpComponent.post(HelpRequestConst.API_BASEDATA, jsonParams, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        // The reply is decoded into HelpListBudgetModel; an empty payload yields
                        // null.
                        HelpListBudgetModel model = gson.fromJson(result, HelpListBudgetModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorNo) {
                responseMoldel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 根据电池位置来获取数据
     */
    public static void getUserListByType(String orderCode, String productLine, String provinceCode, String categoryCode, String latitude,
                                         String longitude, int flag, int page, final ResponseMoldel<HelpUserEngineerListModel> responseMoldel) {
        // latitude and longitude are Strings here rather than numbers, unlike the other location
        // calls, so callers format them before calling. flag and page go unchanged to
        // API_SERVER_USER.
        String params = HelpRequestEntityBuilder.generateGetUserListByType(orderCode, productLine, provinceCode, categoryCode, latitude, longitude, flag, page);

        HttpComponent.post(HelpRequestConst.API_SERVER_USER, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {
                        // The engineer list is decoded into HelpUserEngineerListModel and passed
                        // on unchecked.
                        HelpUserEngineerListModel model = gson.fromJson(result, HelpUserEngineerListModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);

                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorNo) {
                responseMoldel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 语音上传
     */
    public static void uploadAudio(String fileName, final ResponseMoldel<UploadVoiceFileModel> responseModel) {

        // Unlike uploadImage, this upload reports through a listener, so the method returns void
        // and delivers its result through responseModel. The File is created without an existence
        // check.
        File file = new File(fileName);
        String url = HelpRequestConst.API_HELPLIB_UPLOAD_AUDIO;
        UploadFile.uploadFile(url, file, new UploadFile.OnUploadFileListener() {
            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {
                    @Override
                    public void onSuccess(String result) {
                        // The reply is decoded into a model holding a list of uploaded files.
                        UploadVoiceFileListModel model = gson.fromJson(result, UploadVoiceFileListModel.class);
                        // A missing list and an empty list both lead to onSuccess(null), so a
                        // success callback can carry null and callers must check for it. With two
                        // or more entries only the first is passed on.
                        if (model.getFileList() != null && model.getFileList().size() > 0) {
                            responseModel.onSuccess(model.getFileList().get(0));
                        } else {
                            responseModel.onSuccess(null);
                        }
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
            public void onFail(String error) {
                // The listener's error text is not used and the code is fixed at -1. Callers get
                // the same code and inherited message for every upload failure.
                responseModel.onFailure(-1, strErrorMsg);
            }
        });
    }

    /**
     * 根据关键字查询数据并且分页
     */
    public static void getAllRepairApplyByConditionV28(String keyword, int start, int userType,
                                                       final ResponseMoldel<RepairApplyListModel> responseMoldel) {
        // keyword, start and userType go to the builder unchanged. This V28 search posts to
        // API_HELPBASEDATA, while the older keyword search getAllRepairApplyBySearch uses
        // API_SEARCH_DATA with a fixed page size.
        String params = HelpRequestEntityBuilder.generategetAllRepairApplyByConditionV28(keyword, start, userType);
        HttpComponent.post(HelpRequestConst.API_HELPBASEDATA, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {
                        // Decoded into RepairApplyListModel, the same type as the older keyword
                        // search, so both can feed one list.
                        RepairApplyListModel model = gson.fromJson(result, RepairApplyListModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorNo) {
                responseMoldel.onFailure(errorNo, strErrorMsg);
            }
        });
    }


    /**
     * 获取我帮助的列表
     */
    public static void getMyHelpRepairApplyListV28(String userId, int start, int length,
                                                   final ResponseMoldel<RepairApplyListModel> responseMoldel) {
        // The page length here comes from the caller, unlike the older list calls with their fixed
        // 20. start and length go through unchecked.
        String params = HelpRequestEntityBuilder.generategetMyHelpRepairApplyListV28(userId,start,length);
        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY_SOLUTION, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {
                        // An empty payload yields a null model passed through onSuccess.
                        RepairApplyListModel model = gson.fromJson(result, RepairApplyListModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);

                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorNo) {
                responseMoldel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 获取低电压的列表信息
     *
     * @param type
     * @param productType
     * @param code
     * @param orderCode    发布人
     * @param positionCode
     */
    public static void getCallRepairApplyListV28(int type, int start, String productType, String code, String orderCode,
                                                 String positionCode, String path, final ResponseMoldel<RepairApplyListModel> responseMoldel) {
        // All seven values, ending with path, go to the builder in the same order as this method's
        // parameters.
        String params = HelpRequestEntityBuilder.generategetCallRepairApplyListV28(type, start, productType, code, orderCode, positionCode, path);
        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY_SOLUTION, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {
                        // Decoded into RepairApplyListModel like the other V28 lists.
                        RepairApplyListModel model = gson.fromJson(result, RepairApplyListModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);

                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorNo) {
                responseMoldel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 根据电池位置来获取数据
     */
    public static void getRepairApplyListByDistanceV28(String code, String productType, double latitude,
                                                       double longitude, int start, int length,final ResponseMoldel<RepairApplyListModel> responseMoldel) {
        // code and productType come first, then the numeric coordinates and start/length paging,
        // all sent to API_REPAIR_APPLY_SOLUTION in parameter order.
        String params = HelpRequestEntityBuilder.generategetRepairApplyListByDistanceV28(code,productType,latitude,longitude,start,length);
        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY_SOLUTION, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {
                        // Result type RepairApplyListModel, whereas the older
                        // getRepairApplyListByDistance decodes into AllRepairApplyModel.
                        RepairApplyListModel model = gson.fromJson(result, RepairApplyListModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);

                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorNo) {
                responseMoldel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 获取省份的列表接口
     */
    public static void getProvinceList(final ResponseMoldel<ProvinceListModel> responseMoldel) {
        // Takes no filters. The province list comes from API_REPAIR_APPLY_SOLUTION, not from the
        // API_BASEDATA dictionary endpoint.
        String params = HelpRequestEntityBuilder.generategetProvinceList();
        HttpComponent.post(HelpRequestConst.API_REPAIR_APPLY_SOLUTION, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {
                        // Decoded into ProvinceListModel; an empty payload gives null.
                        ProvinceListModel model = gson.fromJson(result, ProvinceListModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);

                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorNo) {
                responseMoldel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 获取故障分析标签
     */
    public static void getUserLabel(String type, final ResponseMoldel<HelpBreakDownLabelListModel> responseMoldel) {
        // getUserLabel, addLabel and deleteUserLabel all post to API_SERVER_USER_LABEL. Only the
        // body from the builder distinguishes reading, adding and deleting.
        String params = HelpRequestEntityBuilder.generateGetUserLabel(type);

        HttpComponent.post(HelpRequestConst.API_SERVER_USER_LABEL, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // The label list is decoded into HelpBreakDownLabelListModel.
                        HelpBreakDownLabelListModel model = gson.fromJson(result, HelpBreakDownLabelListModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);

                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorNo) {
                responseMoldel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 添加标签
     */
    public static void addLabel(String type, String labelName, final ResponseMoldel<HelpBreakDownLabelModel> responseMoldel) {
        // type and labelName go to the builder unchecked, so an empty label name reaches the
        // server as it is.
        String params = HelpRequestEntityBuilder.generateAddLabel(type, labelName);

        HttpComponent.post(HelpRequestConst.API_SERVER_USER_LABEL, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // The reply is decoded into the single-label HelpBreakDownLabelModel
                        // rather than the list model used by getUserLabel.
                        HelpBreakDownLabelModel model = gson.fromJson(result, HelpBreakDownLabelModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);

                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorNo) {
                responseMoldel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 删除标签
     */
    public static void deleteUserLabel(String userLabelId, final ResponseMoldel<BaseModel> responseMoldel) {
        // Deletion needs only userLabelId; the builder method for it is named
        // getnerateDeleteUserLabel.
        String params = HelpRequestEntityBuilder.getnerateDeleteUserLabel(userLabelId);

        HttpComponent.post(HelpRequestConst.API_SERVER_USER_LABEL, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // The reply is decoded into BaseModel and passed on whatever its content.
                        BaseModel model = gson.fromJson(result, BaseModel.class);
                        responseMoldel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        responseMoldel.onFailure(code, msg);

                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorNo) {
                responseMoldel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**
     * 点赞
     */
    public static void addOrDeleteDianzan(String orderId, int userId, int type, final ResponseMoldel<BaseModel> responseModel) {
        // One type int covers both adding and removing the like. It is passed through unchecked
        // with orderId and the int userId to API_HELPLIB_DIAN_ZAN.
        String params = HelpRequestEntityBuilder.generateaddOrDeleteDianzan(orderId, userId, type);

        HttpComponent.post(HelpRequestConst.API_HELPLIB_DIAN_ZAN, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {

                        // The payload is decoded into BaseModel instead of being replaced by true,
                        // so a caller can read any returned data.
                        BaseModel model = gson.fromJson(result, BaseModel.class);
                        responseModel.onSuccess(model);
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
            public void onFailure(int errorNo) {
                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    /**以下是维基接口*/
    //第一步获取产品线列表
    public static void getWxProductLineList(final ResponseMoldel<WxProductLineModel> responseModel){
        // The Wx and JY list calls below all post to API_ALL_REPAIR_APPLY_BY_CONDITION, the
        // endpoint of the condition searches above. The body from each builder method is what
        // separates them.
        String params = HelpRequestEntityBuilder.generategetWxProductLineList();
        HttpComponent.post(HelpRequestConst.API_ALL_REPAIR_APPLY_BY_CONDITION, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {
                        // Decoded into WxProductLineModel and passed on unchecked.
                        WxProductLineModel model = gson.fromJson(result, WxProductLineModel.class);
                        responseModel.onSuccess(model);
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
            public void onFailure(int errorNo) {
                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }
//    第二步获取产品线品牌列表
    public static void getWxBrandList(String productLine,String productId,String positionCode,final ResponseMoldel<WxBrandListModel> responseModel){
        // The three selections taken here are also the first three arguments of getWxUserList.
        String params = HelpRequestEntityBuilder.generategetWxBrandList(productLine, productId, positionCode);
        HttpComponent.post(HelpRequestConst.API_ALL_REPAIR_APPLY_BY_CONDITION, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {
                        // Decoded into WxBrandListModel; an empty payload gives null.
                        WxBrandListModel model = gson.fromJson(result, WxBrandListModel.class);
                        responseModel.onSuccess(model);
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
            public void onFailure(int errorNo) {
                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }
    //第三步获取高级用户列表数据
    public static void getWxUserList(String productLine,String productId,String positionCode,
            String braindId,String count,int start,int length,final ResponseMoldel<WxUserListModel> responseModel){
        // braindId and count are Strings, while start and length are ints. All seven values go to
        // the builder in parameter order.
        String params = HelpRequestEntityBuilder.generategetWxUserList(productLine, productId, positionCode, braindId, count, start, length);
        HttpComponent.post(HelpRequestConst.API_ALL_REPAIR_APPLY_BY_CONDITION, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {
                        // Decoded into WxUserListModel.
                        WxUserListModel model = gson.fromJson(result, WxUserListModel.class);
                        responseModel.onSuccess(model);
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
            public void onFailure(int errorNo) {
                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    //获取列表
    public static void getJYUserList(final ResponseMoldel<WxUserListModel> responseModel){
        // Takes no filters but decodes into the same WxUserListModel as getWxUserList, so both can
        // fill one list.
        String params = HelpRequestEntityBuilder.generategetJYUserList();
        HttpComponent.post(HelpRequestConst.API_ALL_REPAIR_APPLY_BY_CONDITION, params, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {

                new ResultParser(result) {

                    @Override
                    public void onSuccess(String result) {
                        // An empty payload yields a null WxUserListModel, which is passed through
                        // onSuccess unchecked.
                        WxUserListModel model = gson.fromJson(result, WxUserListModel.class);
                        responseModel.onSuccess(model);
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
            public void onFailure(int errorNo) {
                responseModel.onFailure(errorNo, strErrorMsg);
            }
        });
    }

    private static Object wxProductLineList;

    private static Object provinceList;

    private static Object JYUserList;


}
