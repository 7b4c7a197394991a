/*
 * Wraps each device-module server call in a static method: a DeviceRequestEntityBuilder method
 * turns the arguments into a request body, HttpComponent sends it to one of the DeviceRequestConst
 * endpoints, and the reply reaches the caller through a ResponseMoldel callback. A delivered HTTP
 * reply is handed to an anonymous ResultParser whose onSuccess, onFail and onTokenFail overrides
 * forward to the callback's onSuccess, onFailure and onTokenFail, while a failed HTTP exchange
 * goes straight to onFailure with its error code and strErrorMsg. On success most methods decode
 * the result text with gson into a model class, some pass the raw text through, and a few wrap a
 * JSON array in a list model. A few save and update calls post an EventCenter on the default
 * EventBus before decoding. uploadImage is the one method that returns its result directly instead
 * of through a callback.
 */
package com.torsarex.app.devicelib;

import com.torsarex.app.devicelib.config.DeviceRequestConst;
import com.torsarex.app.devicelib.model.DeviceHistoryModel;
import com.torsarex.app.devicelib.model.DeviceSearchListModel;
import com.torsarex.app.devicelib.model.DeviceSelectItemListModel;
import com.torsarex.app.devicelib.model.EventModel;
import com.torsarex.app.devicelib.model.MeteringModel;
import com.torsarex.app.devicelib.model.PageListModel;
import com.torsarex.app.devicelib.model.ProvinceListWithTopFiveModel;
import com.torsarex.app.devicelib.model.QCCountTopFiveWithDeviceInfo;
import com.torsarex.app.devicelib.model.RepairCartInfoModel;
import com.torsarex.app.devicelib.net.DeviceRequestEntityBuilder;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import de.greenrobot.event.EventBus;
import com.google.gson.reflect.TypeToken;
import com.torsarex.app.devicelib.model.BadEventInfoModel;
import com.torsarex.app.devicelib.model.DeviceManagerByDepartModel;
import com.torsarex.app.devicelib.model.FollowListModel;
import com.torsarex.app.devicelib.model.GroupListModel;
import com.torsarex.app.devicelib.model.ListByRepairCartIdModel;
import com.torsarex.app.devicelib.model.ListCodeModel;
import com.torsarex.app.devicelib.model.RepairOrderModel;
import com.torsarex.app.devicelib.model.UserInfoListModel;
import java.util.List;
import com.torsarex.app.devicelib.model.DepartListModel;
import com.torsarex.app.devicelib.model.GroupModel;
import com.torsarex.app.devicelib.model.ProductBrandListModel;
import com.torsarex.app.devicelib.model.ProductDeviceDetailModel;
import com.torsarex.app.devicelib.model.ProductDeviceDictionaryBean;
import com.torsarex.app.devicelib.model.ProductDeviceDictionaryListModel;
import com.torsarex.app.devicelib.model.ProductDeviceSimpleDetailListModel;
import com.torsarex.app.devicelib.model.ProductLineListModel;
import com.google.gson.Gson;
import com.torsarex.app.devicelib.model.DeviceCountryModelList;
import com.torsarex.app.devicelib.model.DeviceListImageModel;
import com.torsarex.app.devicelib.model.DeviceProvinceModelList;
import com.torsarex.app.devicelib.model.DeviceXJDBasicInformationModel;
import com.torsarex.app.devicelib.model.PatrolContentModelList;
import com.torsarex.app.devicelib.model.ProductDeviceDetailV2Model;
import com.torsarex.app.devicelib.model.ProductDeviceSimpleDetailListV2Model;
import com.torsarex.app.devicelib.model.ProductDeviceSimpleDetailListV3Model;
import com.torsarex.app.devicelib.model.WarrantCartModel;
import com.torsarex.app.devicelib.model.WarrantCartModelList;
import com.torsarex.app.frameworklib.net.UploadFile;
import com.torsarex.app.frameworklib.net.data.ResultStatus;
import java.io.File;
import org.json.JSONObject;
import com.torsarex.app.devicelib.model.ContainOfProblemListModel;
import com.torsarex.app.devicelib.model.DevicePatrolCartIndicatorListModel;
import com.torsarex.app.devicelib.model.DevicePatrolCartModelList;
import com.torsarex.app.devicelib.model.DeviceXJDDetailModel;
import com.torsarex.app.devicelib.model.PatrolContentModel;
import com.torsarex.app.devicelib.model.DeviceBadEventListModel;
import com.torsarex.app.devicelib.model.DeviceRepairCartListModel;
import com.torsarex.app.devicelib.model.DeviceStatisticsInfoModel;
import com.torsarex.app.devicelib.model.DeviceZKJLDetailModel;
import com.torsarex.app.devicelib.model.DeviceDetailCountInfoModel;
import com.torsarex.app.devicelib.model.DeviceZKJLModelList;


/**
 * 设施请求Api 分为 设施计量 设施维修 不良事件
 *
 */

public class DeviceRequestApi extends BaseRequestApi {


    /**
     * 设施简单搜索
     *
     * @param pageIndex
     * @param PageSize
     * @param searchStr
     * @param area
     */
    public static void deviceSimpleSearch(int pageIndex, int PageSize, String searchStr, String deviceCategory, String area, final ResponseMoldel<DeviceSearchListModel> responseModel) {
        // The builder receives pageIndex, PageSize, searchStr, deviceCategory and area unchanged
        // and in this order; nothing here checks that the page numbers are positive or that the
        // strings are non-null, so any such rule lives in the builder or on the server.
        String entity = DeviceRequestEntityBuilder.deviceSimpleSearch(pageIndex, PageSize, searchStr, deviceCategory, area);
        // API_REPAIR_SEARCH1 is posted to by this method alone in this class; the handler splits
        // on the HTTP outcome, with a delivered body going to onSuccess and a transport error to
        // onFailure further down.
        HttpComponent.post(DeviceRequestConst.API_REPAIR_SEARCH1, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                // The parser is created and not stored, so the three overrides below are the only
                // route by which its verdict on the body reaches responseModel.
                new ResultParser(data) {
                    @Override
                    public void onSuccess(String data) {
                        // The accepted result text is decoded as DeviceSearchListModel; nothing in
                        // this override catches a Gson parse error, so text that does not fit the
                        // model never becomes a normal onSuccess call.
                        DeviceSearchListModel searchModel = gson.fromJson(data, DeviceSearchListModel.class);
                        responseModel.onSuccess(searchModel);
                    }

                    @Override
                    public void onFail(int code, String detailsMsg) {
                        // A rejection reported by the parser keeps its own code and detail
                        // message, unlike the transport branch, which has only an HTTP code and
                        // strErrorMsg.
                        responseModel.onFailure(code, detailsMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        // Token failures get their own callback rather than being folded into
                        // onFailure, so the caller can tell an authentication problem from an
                        // ordinary error.
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                // Reached when the HTTP exchange itself fails: the parser never runs, so the
                // caller receives the numeric error code paired with strErrorMsg instead of any
                // text from the server.
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }


    /**
     * 搜索记录
     *
     * @param responseModel
     */
    public static void getSearchListWithSort_v34(final ResponseMoldel<DeviceHistoryModel> responseModel) {
        // The builder takes no arguments, so every field of this request body comes from
        // DeviceRequestEntityBuilder itself rather than from the caller.
        String entity = DeviceRequestEntityBuilder.getSearchListWithSort_v34();
        // API_SEARCH_RECORD is shared with deletedUserSearchRecord and deleteSearchRecord; the
        // endpoint is identical for all three, so only the built body distinguishes a read from a
        // delete.
        HttpComponent.post(DeviceRequestConst.API_SEARCH_RECORD, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {
                    @Override
                    public void onSuccess(String data) {
                        // The reply is decoded as DeviceHistoryModel and handed on without any
                        // filtering or sorting on the client side.
                        DeviceHistoryModel model = gson.fromJson(data, DeviceHistoryModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String detailsMsg) {
                        responseModel.onFailure(code, detailsMsg);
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
     * 删除搜索记录
     *
     * @param responseModel
     */
    public static void deletedUserSearchRecord(String userCode, final ResponseMoldel<BaseModel> responseModel) {
        // userCode goes to the deletedUserSearchRecord builder; deleteSearchRecord below takes the
        // same argument but calls a different builder method, so the two bodies can differ even
        // though both go to API_SEARCH_RECORD.
        String entity = DeviceRequestEntityBuilder.deletedUserSearchRecord(userCode);
        HttpComponent.post(DeviceRequestConst.API_SEARCH_RECORD, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {
                    @Override
                    public void onSuccess(String data) {
                        // Only the framework's BaseModel is decoded here, so the caller learns
                        // that the call was accepted but receives no device-specific data.
                        BaseModel baseModel = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(baseModel);
                    }

                    @Override
                    public void onFail(int code, String detailsMsg) {
                        responseModel.onFailure(code, detailsMsg);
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
     * Same endpoint, argument and BaseModel result as deletedUserSearchRecord; the only difference
     * in this class is the builder method, deleteSearchRecord, that produces the body.
     */
    public static void deleteSearchRecord(String userCode, final ResponseMoldel<BaseModel> responseModel) {
        String entity = DeviceRequestEntityBuilder.deleteSearchRecord(userCode);
        HttpComponent.post(DeviceRequestConst.API_SEARCH_RECORD, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {
                    @Override
                    public void onSuccess(String data) {
                        // Decoding mirrors the other search-record delete: a BaseModel, passed
                        // through without inspection.
                        BaseModel baseModel = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(baseModel);
                    }

                    @Override
                    public void onFail(int code, String detailsMsg) {
                        responseModel.onFailure(code, detailsMsg);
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
     * 获取分组的数据
     */
    public static void getTotalPatrolStatus(String keyword, String groupId, String patrolState, String device, final ResponseMoldel<DeviceSelectItemListModel> responseModel) {
        // keyword, groupId, patrolState and device are all Strings passed by position, so a
        // swapped pair still compiles but sends the wrong values; keep this order in step with the
        // builder's parameter list.
        String entity = DeviceRequestEntityBuilder.getTotalPatrolStatus(keyword, groupId, patrolState, device);
        // Posted to API_DEVICE_PATROL_CART, the endpoint shared by the patrol-cart list, detail,
        // delete, indicator and stick calls further down.
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {
                    @Override
                    public void onSuccess(String data) {
                        // The reply is read as DeviceSelectItemListModel, the selection-list type
                        // most filter-option calls in this class also return.
                        DeviceSelectItemListModel model = gson.fromJson(data, DeviceSelectItemListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String detailsMsg) {
                        responseModel.onFailure(code, detailsMsg);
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
     * patrolPlanGroupID is the only input; the body goes to API_GROUP_REQUEST, the same endpoint
     * as getGroupList, saveGroup, updateGroup and deleteGroup, so the builder alone decides which
     * group action is sent.
     */
    public static void exitGroup(String patrolPlanGroupID, final ResponseMoldel<BaseModel> responseModel) {
        String entity = DeviceRequestEntityBuilder.exitGroup(patrolPlanGroupID);
        HttpComponent.post(DeviceRequestConst.API_GROUP_REQUEST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {
                    @Override
                    public void onSuccess(String data) {
                        // A BaseModel is the whole result; nothing about the group is returned to
                        // the caller.
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String detailsMsg) {
                        responseModel.onFailure(code, detailsMsg);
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
     * 生成编号
     */
    public static void meteringGenerateNumber(final ResponseMoldel<EventModel> responseModel) {
        // No argument is needed; the builder supplies the full body for API_DEVICE_QC_METERING,
        // and the reply is decoded as EventModel, the same type generateRepairNumber and
        // generateNumber use for their numbers.
        String entity = DeviceRequestEntityBuilder.meteringGenerateNumber();
        HttpComponent.post(DeviceRequestConst.API_DEVICE_QC_METERING, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {

                    @Override
                    public void onSuccess(String data) {
                        // The EventModel is forwarded as decoded; any number it carries is read by
                        // the caller, not here.
                        EventModel eventModel = gson.fromJson(data, EventModel.class);
                        responseModel.onSuccess(eventModel);
                    }

                    @Override
                    public void onFail(int code, String detailsMsg) {
                        responseModel.onFailure(code, detailsMsg);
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
     * 不良事件导出所有
     *
     * @param responseModel
     */
    public static void exportBadEventInfo(String beginDate, String endDate, final ResponseMoldel<BaseModel> responseModel) {
        // beginDate and endDate go to the builder exactly as given, with no format or order check
        // here, so an end date earlier than the begin date is sent as it stands.
        String entity = DeviceRequestEntityBuilder.exportBadEventInfo(beginDate, endDate);
        // API_DEVICE_BAD_EVENT also serves the bad-event list, province summary and
        // adverse-indicator calls; the body built above is what marks this one as an export.
        HttpComponent.post(DeviceRequestConst.API_DEVICE_BAD_EVENT, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {

                    @Override
                    public void onSuccess(String data) {
                        // The export result is decoded only as a BaseModel, so whatever the server
                        // returns beyond the base fields is not surfaced by this method.
                        BaseModel responseData = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(responseData);
                    }

                    @Override
                    public void onFail(int code, String detailsMsg) {
                        responseModel.onFailure(code, detailsMsg);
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
     * 设施维修导出所有
     *
     * @param responseModel 回调
     */
    public static void exportRepairCartInfo(String beginDate, String endDate, final ResponseMoldel<BaseModel> responseModel) {
        // Same date-range shape as exportBadEventInfo, but the body comes from
        // exportRepairCartInfo and goes to API_SAVE_REQUEST, the endpoint also used for repair
        // cart save, fetch, delete and number generation.
        String entity = DeviceRequestEntityBuilder.exportRepairCartInfo(beginDate, endDate);
        HttpComponent.post(DeviceRequestConst.API_SAVE_REQUEST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {

                    @Override
                    public void onSuccess(String data) {
                        // BaseModel again: the caller gets the generic reply, not the exported
                        // content.
                        BaseModel responseData = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(responseData);
                    }

                    @Override
                    public void onFail(int code, String detailsMsg) {
                        responseModel.onFailure(code, detailsMsg);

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
     * Takes beginDate, endDate, deviceName in that order, which differs from
     * getProvinceListWithTopFive below (deviceName first); both take three Strings, so copying a
     * call between them compiles but shifts every value.
     */
    public static void getQCCountTopFiveWithDeviceInfo(String beginDate, String endDate, String deviceName, final ResponseMoldel<QCCountTopFiveWithDeviceInfo> responseModel) {
        String entity = DeviceRequestEntityBuilder.getQCCountTopFiveWithDeviceInfo(beginDate, endDate, deviceName);
        // Posted to API_DEVICE_QC_METERING alongside the other metering queries, with the
        // builder's body deciding which report is requested.
        HttpComponent.post(DeviceRequestConst.API_DEVICE_QC_METERING, entity, new HttpResponseHandler() {

            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {

                    @Override
                    public void onSuccess(String data) {
                        // Decoded straight into QCCountTopFiveWithDeviceInfo; the method does not
                        // check how many entries the reply holds.
                        QCCountTopFiveWithDeviceInfo model = gson.fromJson(data, QCCountTopFiveWithDeviceInfo.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String detailsMsg) {
                        responseModel.onFailure(code, detailsMsg);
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
     * 更新
     *
     * @param responseModel
     */
    public static void qcMeteringUpdateSimplified(String QCId
            , String state
            , String isEventKnown
            , String inequalityIndex
            , String deviceName
            , String deviceSignName
            , String deviceClassify
            , String location
            , String deviceAssetNumber
            , String repairCartType
            , String planTime
            , String actualTime
            , String isOverPlanTime
            , final ResponseMoldel<MeteringModel> responseModel) {
        // Reuses the full update builder: the 16 leading empty strings occupy the assessTeam
        // through controlledIndexAfter slots, and the 13 real arguments follow in the same
        // positions qcMeteringUpdate uses, 29 in all; adding or dropping one empty string shifts
        // every later value into the wrong field.
        String entity = DeviceRequestEntityBuilder.getqcMeteringUpdate(""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , ""
                , QCId
                , state
                , isEventKnown
                , inequalityIndex
                , deviceName
                , deviceSignName
                , deviceClassify
                , location
                , deviceAssetNumber
                , repairCartType
                , planTime
                , actualTime
                , isOverPlanTime);
        // API_REPAIR_QCMETERING_REQUEST is shared by both update calls, qcMeteringSave and the two
        // ZKJL device stick calls at the end of the class.
        HttpComponent.post(DeviceRequestConst.API_REPAIR_QCMETERING_REQUEST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {
                    @Override
                    public void onSuccess(String data) {
                        // An EventCenter with code 1015 goes out on the default EventBus before
                        // the body is decoded, so subscribers are notified even if the gson call
                        // on the next line throws and responseModel never hears of the success.
                        EventBus.getDefault().post(new EventCenter<>(1015));
                        // The decoded MeteringModel is what the caller receives; the event above
                        // carries no part of it.
                        MeteringModel model = gson.fromJson(data, MeteringModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String detailsMsg) {
                        responseModel.onFailure(code, detailsMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                // A failed HTTP exchange posts no event, so listeners for code 1015 only hear
                // about updates the parser accepted.
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    /**
     * 更新
     *
     * @param responseModel
     */
    public static void qcMeteringUpdate(String assessTeam
            , String assessTeamPhone
            , String assessPerson
            , String assessPersonPhone
            , String fillPerson
            , String fillPersonPhone
            , String fillTeam
            , String fillTeamPhone
            , String planMeteringTime
            , String actualMeteringTime
            , String controlledValueAfter
            , String controlledValue
            , String errors
            , String errorsAfter
            , String controlledIndex
            , String controlledIndexAfter
            , String QCId
            , String state
            , String isEventKnown
            , String inequalityIndex
            , String deviceName
            , String deviceSignName
            , String deviceClassify
            , String location
            , String deviceAssetNumber
            , String repairCartType
            , String planTime
            , String actualTime
            , String isOverPlanTime
            , final ResponseMoldel<MeteringModel> responseModel) {
        // All 29 arguments reach the builder positionally in declaration order, for example
        // controlledValueAfter as the 11th and controlledValue as the 12th; every one is a String,
        // so the compiler cannot catch two values swapped here or at the call site.
        String entity = DeviceRequestEntityBuilder.getqcMeteringUpdate(assessTeam
                , assessTeamPhone
                , assessPerson
                , assessPersonPhone
                , fillPerson
                , fillPersonPhone
                , fillTeam
                , fillTeamPhone
                , planMeteringTime
                , actualMeteringTime
                , controlledValueAfter
                , controlledValue
                , errors
                , errorsAfter
                , controlledIndex
                , controlledIndexAfter
                , QCId
                , state
                , isEventKnown
                , inequalityIndex
                , deviceName
                , deviceSignName
                , deviceClassify
                , location
                , deviceAssetNumber
                , repairCartType
                , planTime
                , actualTime
                , isOverPlanTime);
        // Same endpoint as the simplified update; the two differ only in whether the first 16
        // fields carry real values or empty strings.
        HttpComponent.post(DeviceRequestConst.API_REPAIR_QCMETERING_REQUEST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {
                    @Override
                    public void onSuccess(String data) {
                        // Code 1015 is posted here too, ahead of decoding, so a subscriber cannot
                        // tell from the event whether the full or the simplified update ran.
                        EventBus.getDefault().post(new EventCenter<>(1015));
                        MeteringModel model = gson.fromJson(data, MeteringModel.class);
                        // The decoded MeteringModel is delivered after the event, so listeners may
                        // react before the caller's own onSuccess runs.
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String detailsMsg) {
                        responseModel.onFailure(code, detailsMsg);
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
     * 保存
     *
     * @param responseModel
     */
    public static void qcMeteringSave(String deviceName
            , String deviceSignName
            , String deviceClassify
            , String location
            , String deviceAssetNumber
            , String repairCartType
            , String planTime
            , String actualTime
            , String isOverPlanTime
            , String reason
            , String notes
            , String meteringNumber
            , String planMeteringTime
            , String actualMeteringTime
            , String inequalityIndex
            , String controlledValueAfter
            , String controlledIndexAfter
            , final ResponseMoldel<MeteringModel> responseModel) {
        // Calls getqcMeteringSave, a different builder from the update calls, with 17 values; QCId
        // is not among them, unlike both update methods, which always send one.
        String entity = DeviceRequestEntityBuilder.getqcMeteringSave(deviceName
                , deviceSignName
                , deviceClassify
                , location
                , deviceAssetNumber
                , repairCartType
                , planTime
                , actualTime
                , isOverPlanTime
                , reason
                , notes
                , meteringNumber
                , planMeteringTime
                , actualMeteringTime
                , inequalityIndex
                , controlledValueAfter
                , controlledIndexAfter);
        // Save and update share API_REPAIR_QCMETERING_REQUEST, so the difference between them is
        // carried entirely by the two builder methods.
        HttpComponent.post(DeviceRequestConst.API_REPAIR_QCMETERING_REQUEST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {
                    @Override
                    public void onSuccess(String data) {
                        // Saving raises the same code 1015 as updating, again before decoding, so
                        // one subscriber covers all three write paths.
                        EventBus.getDefault().post(new EventCenter<>(1015));
                        MeteringModel model = gson.fromJson(data, MeteringModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String detailsMsg) {
                        responseModel.onFailure(code, detailsMsg);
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
     * 获取设施维修履历
     *
     * @param responseModel
     */
    public static void getRCHInfo(String equipmentRepairID, final ResponseMoldel<RepairCartInfoModel> responseModel) {
        // equipmentRepairID is sent to API_REPAIR_CART_HISTORY_REQUEST; the reply is decoded as
        // RepairCartInfoModel, the same type getRepairCartInfo obtains from API_SAVE_REQUEST with
        // a different builder.
        String entity = DeviceRequestEntityBuilder.getRCHInfo(equipmentRepairID);
        HttpComponent.post(DeviceRequestConst.API_REPAIR_CART_HISTORY_REQUEST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {
                    @Override
                    public void onSuccess(String data) {
                        // One RepairCartInfoModel is produced per call; an empty or missing
                        // history reaches the caller in whatever form gson gives it.
                        RepairCartInfoModel model = gson.fromJson(data, RepairCartInfoModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String detailsMsg) {
                        responseModel.onFailure(code, detailsMsg);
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
     * 生成维修编号
     *
     * @param responseModel 成功回调
     */
    public static void generateRepairNumber(final ResponseMoldel<EventModel> responseModel) {
        // Uses the same generateNumber builder as generateNumber further down; the body is built
        // identically and only the endpoint differs, API_SAVE_REQUEST here against
        // API_BAD_EVENT_REQUEST there.
        String entity = DeviceRequestEntityBuilder.generateNumber();
        HttpComponent.post(DeviceRequestConst.API_SAVE_REQUEST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {

                    @Override
                    public void onSuccess(String data) {
                        // The number arrives inside an EventModel, as with the other generate
                        // calls, and is not cached or reused by this class.
                        EventModel eventModel = gson.fromJson(data, EventModel.class);
                        responseModel.onSuccess(eventModel);
                    }

                    @Override
                    public void onFail(int code, String detailsMsg) {
                        responseModel.onFailure(code, detailsMsg);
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
     * keyword, pageIndex and pageSize are sent as given to API_REPAIR_CART_HISTORY_REQUEST; no
     * defaults are applied here for an empty keyword or a zero page size.
     */
    public static void getPageList(String keyword, int pageIndex, int pageSize, final ResponseMoldel<PageListModel> responseModel) {
        String entity = DeviceRequestEntityBuilder.getPageList(keyword, pageIndex, pageSize);
        HttpComponent.post(DeviceRequestConst.API_REPAIR_CART_HISTORY_REQUEST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {

                    @Override
                    public void onSuccess(String data) {

                        // PageListModel is the only paged result type in this class decoded from
                        // the repair-history endpoint.
                        PageListModel model = gson.fromJson(data, PageListModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String detailsMsg) {
                        responseModel.onFailure(code, detailsMsg);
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
     * 根据筛选条件的列表头信息
     *
     * @param responseModel 回调
     */
    public static void getProvinceListWithTopFive(String deviceName, String beginDate, String endDate, final ResponseMoldel<ProvinceListWithTopFiveModel> responseModel) {
        // deviceName comes first here, unlike getQCCountTopFiveWithDeviceInfo, which puts it last;
        // the three Strings reach the builder in this order and go to API_DEVICE_BAD_EVENT.
        String entity = DeviceRequestEntityBuilder.getProvinceListWithTopFive(deviceName, beginDate, endDate);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_BAD_EVENT, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {

                    @Override
                    public void onSuccess(String data) {
                        // Decoded as ProvinceListWithTopFiveModel; how the top entries are chosen
                        // is left to the server.
                        ProvinceListWithTopFiveModel model = gson.fromJson(data, ProvinceListWithTopFiveModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String detailsMsg) {
                        responseModel.onFailure(code, detailsMsg);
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
     * 不良事件删除记录
     *
     * @param responseModel 成功回调
     */
    public static void deleteBadEvent(String id, final ResponseMoldel<BaseModel> responseModel) {
        // The single id goes to API_BAD_EVENT_REQUEST, shared with generateNumber, getBadEventInfo
        // and badEventAddOrUpdate.
        String entity = DeviceRequestEntityBuilder.deleteBadEvent(id);
        HttpComponent.post(DeviceRequestConst.API_BAD_EVENT_REQUEST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {

                    @Override
                    public void onSuccess(String data) {
                        // Deletion yields only a BaseModel; no event is posted here, unlike
                        // badEventAddOrUpdate, so listeners for that code do not hear of
                        // deletions.
                        BaseModel model = gson.fromJson(data, BaseModel.class);
                        responseModel.onSuccess(model);
                    }

                    @Override
                    public void onFail(int code, String detailsMsg) {
                        responseModel.onFailure(code, detailsMsg);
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
     * 生成不良事件编号
     *
     * @param responseModel
     */
    public static void generateNumber(final ResponseMoldel<EventModel> responseModel) {
        // Same no-argument builder as generateRepairNumber, but posted to API_BAD_EVENT_REQUEST;
        // calling one when the other is meant sends an identical body to the wrong endpoint.
        String entity = DeviceRequestEntityBuilder.generateNumber();
        HttpComponent.post(DeviceRequestConst.API_BAD_EVENT_REQUEST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {

                    @Override
                    public void onSuccess(String data) {
                        // The generated value arrives in an EventModel, matching the two other
                        // generate calls.
                        EventModel eventModel = gson.fromJson(data, EventModel.class);
                        responseModel.onSuccess(eventModel);
                    }

                    @Override
                    public void onFail(int code, String detailsMsg) {
                        responseModel.onFailure(code, detailsMsg);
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
     * Sends code through the getListCode builder to API_DEVICE_BASE_DATA, exactly as getListCode
     * further down does; the two methods differ only in how the reply is decoded.
     */
    public static void getRepairListCode(String code, final ResponseMoldel<ListCodeModel> responseModel) {
        String requestEntity = DeviceRequestEntityBuilder.getListCode(code);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_BASE_DATA, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
                        // The reply is a bare JSON array rather than an object, so a fresh
                        // ListCodeModel is created to hold it.
                        ListCodeModel listCodeModel = new ListCodeModel();
                        // Gson needs the TypeToken because a class literal cannot carry the List
                        // element type after erasure; without it the elements would not become
                        // DictionariesModel, and the unchecked cast only satisfies the compiler.
                        listCodeModel.setList((List<ListCodeModel.DictionariesModel>) gson.fromJson(jsonResult,
                                new TypeToken<List<ListCodeModel.DictionariesModel>>() {
                                }.getType()));
                        responseModel.onSuccess(listCodeModel);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        responseModel.onFailure(code, error);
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
     * id is the only input; the body goes to API_SAVE_REQUEST, the endpoint also used by
     * deleteRepairCart, the repair-order writes, exportRepairCartInfo and generateRepairNumber.
     */
    public static void getRepairCartInfo(String id, final ResponseMoldel<RepairCartInfoModel> responseModel) {
        String requestEntity = DeviceRequestEntityBuilder.getRepairCartInfo(id);
        HttpComponent.post(DeviceRequestConst.API_SAVE_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
                        // Decoded as RepairCartInfoModel, the same type getRCHInfo returns, so one
                        // view can take either result.
                        RepairCartInfoModel repairCartInfoModel = gson.fromJson(jsonResult, RepairCartInfoModel.class);
                        responseModel.onSuccess(repairCartInfoModel);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        responseModel.onFailure(code, error);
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
     * Uses the deleteRepairCart builder on API_SAVE_REQUEST; the body is what separates it from
     * the fetch above, which sends the same kind of id.
     */
    public static void deleteRepairCart(String id, final ResponseMoldel<BaseModel> responseModel) {
        String requestEntity = DeviceRequestEntityBuilder.deleteRepairCart(id);
        HttpComponent.post(DeviceRequestConst.API_SAVE_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
                        // Only the base reply comes back after deletion, and no EventBus event is
                        // posted here.
                        BaseModel baseModel = gson.fromJson(jsonResult, BaseModel.class);
                        responseModel.onSuccess(baseModel);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        responseModel.onFailure(code, error);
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
     * id is sent to API_BAD_EVENT_REQUEST through the getBadEventInfo builder.
     */
    public static void getBadEventInfo(String id, final ResponseMoldel<BadEventInfoModel> responseModel) {
        String requestEntity = DeviceRequestEntityBuilder.getBadEventInfo(id);
        HttpComponent.post(DeviceRequestConst.API_BAD_EVENT_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
                        // The whole record is decoded as BadEventInfoModel and passed through
                        // without checks.
                        BadEventInfoModel badEventInfoModel = gson.fromJson(jsonResult, BadEventInfoModel.class);
                        responseModel.onSuccess(badEventInfoModel);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        responseModel.onFailure(code, error);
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
     * Takes sixty String fields plus the callback and forwards them to the builder in exactly this
     * order; with so many same-typed positional arguments, adding a field means editing both lists
     * at the same index.
     */
    public static void badEventAddOrUpdate(String id, String orgId, String czlx, String eventId, String ssjg, String sszy, String bdgh, String dclb,
                                           String sblxid,  String sblxmc, String changjia, String sbmc, String sbbm, String xh, String gzxt, String ssbw, String sbmjh,
                                           String jdrq, String sbfl, String sblb,  String pmsbzt, String pmsdztbfb, String pcsj,
                                           String gzmsfldm, String sdwd, String ssd, String wordOrderId, String czr, String czry, String czrylx, String czztdm, String bjrq,
                                           String bxdw, String bxdwdz, String bxryxm, String bxrydh, String bxrq, String podzkc, String bgyj, String bxcyxm, String bxcydh,
                                           String tzqk, String wgqk, String bxmsl, String bxqx, String bxgzxt,  String spztdm, String zksheyj, String  spzt, String cgspr, String cgsprzw, String zcgspr, String zcgsprzw,
                                           String sprzw, String blrzw, String dxshr, String dxshrzw, String blry, String sqblrzw, String qjrq, final BaseRequestApi.ResponseMoldel<EventModel> responseModel) {
        // The argument list here matches the method's own parameter order one for one, from id
        // through qjrq; keep it aligned with the builder's signature.
        String requestEntity = DeviceRequestEntityBuilder.badEventAddOrUpdate(id, orgId,  czlx,  eventId,  ssjg,  sszy,  bdgh,  dclb,  sblxid,  sblxmc,  changjia, sbmc, sbbm, xh, gzxt, ssbw, sbmjh, jdrq, sbfl, sblb, pmsbzt, pmsdztbfb, pcsj,
                                                gzmsfldm, sdwd, ssd, wordOrderId, czr, czry, czrylx, czztdm, bjrq, bxdw,bxdwdz, bxryxm, bxrydh, bxrq, podzkc, bgyj, bxcyxm, bxcydh,
                                                 tzqk, wgqk, bxmsl, bxqx, bxgzxt, spztdm, zksheyj, spzt, cgspr, cgsprzw, zcgspr, zcgsprzw,
                                                 sprzw, blrzw, dxshr, dxshrzw, blry, sqblrzw, qjrq );
        // Goes to API_BAD_EVENT_REQUEST, so add and update share an endpoint and the body built
        // from id and the rest decides which happens.
        HttpComponent.post(DeviceRequestConst.API_BAD_EVENT_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
                        // Posts EventCenter code 10005 before decoding, and only on the parser's
                        // success path, so onFail, onTokenFail and transport errors never trigger
                        // it.
                        EventBus.getDefault().post(new EventCenter<>(10005));
                        // The reply is read as EventModel, the same type the generate calls use,
                        // rather than as a bad-event record.
                        EventModel eventModel = gson.fromJson(jsonResult, EventModel.class);
                        responseModel.onSuccess(eventModel);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        responseModel.onFailure(code, error);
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
     * Nineteen Strings reach the builder in declaration order, from id through bz; userId is
     * declared final but is used only in the builder call.
     */
    public static void updateRepairOrder(String id, String orgId, String czlx, String eventId,
                                                      String ssjg, String sszy, final String userId, String sbmc, String sbbm,
                                                      String xh, String gzxt, String ssbw, String gzms, String wxnr, String wxjg,
                                                      String wxry, String wxrq, String wcsj, String bz,
                                                      final BaseRequestApi.ResponseMoldel<RepairOrderModel> responseModel){
        String requestEntity = DeviceRequestEntityBuilder.updateRepairOrder(id, orgId, czlx, eventId, ssjg, sszy, userId,
                sbmc, sbbm, xh, gzxt, ssbw, gzms, wxnr, wxjg, wxry, wxrq, wcsj, bz);
        // Posted to API_SAVE_REQUEST alongside addRepairOrder, so the two builders are what tell
        // an update from an add.
        HttpComponent.post(DeviceRequestConst.API_SAVE_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
                        // Code 10004 goes out on the EventBus before decoding; addRepairOrder
                        // below posts nothing, so listeners hear about updates only.
                        EventBus.getDefault().post(new EventCenter<>(10004));
                        // The updated order is decoded as RepairOrderModel, the same type
                        // addRepairOrder returns.
                        RepairOrderModel repairOrderModel = gson.fromJson(jsonResult, RepairOrderModel.class);
                        responseModel.onSuccess(repairOrderModel);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        responseModel.onFailure(code, error);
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
     * Sends eight values, with userId first and guid2 seventh, unlike updateRepairOrder, which
     * leads with id; both go to API_SAVE_REQUEST.
     */
    public static void addRepairOrder(String userId, String orgId, String czlx,  String eventId,
                                      String ssjg, String  sszy, String guid2, String bz, final BaseRequestApi.ResponseMoldel<RepairOrderModel> responseModel){
        String requestEntity = DeviceRequestEntityBuilder.addRepairOrder(userId,  orgId,  czlx,   eventId, ssjg,    sszy,  guid2, bz);
        HttpComponent.post(DeviceRequestConst.API_SAVE_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
                        // Decoded as RepairOrderModel and passed on, with no EventBus notification
                        // in this method.
                        RepairOrderModel repairOrderModel = gson.fromJson(jsonResult, RepairOrderModel.class);
                        responseModel.onSuccess(repairOrderModel);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        responseModel.onFailure(code, error);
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

    public static void updateUserDepart(String guid2, String orgId, String userId, final BaseRequestApi.ResponseMoldel<BaseModel> responseModel){
        // guid2, orgId and userId are passed in this order to the updateUserDepart builder and
        // sent to API_DEPART_REQUEST.
        String requestEntity = DeviceRequestEntityBuilder.updateUserDepart(guid2, orgId,  userId);
        HttpComponent.post(DeviceRequestConst.API_DEPART_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
                        // Only a BaseModel comes back, so the caller must refetch if it needs the
                        // new department assignment.
                        BaseModel baseModel = gson.fromJson(jsonResult, BaseModel.class);
                        responseModel.onSuccess(baseModel);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        responseModel.onFailure(code, error);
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
    public static void saveDepart(String userId, String name, final BaseRequestApi.ResponseMoldel<BaseModel> responseModel){
        // userId and name build the body; API_DEPART_REQUEST is the endpoint for every department
        // write in this class, and the builder decides which one runs.
        String requestEntity = DeviceRequestEntityBuilder.saveDepart(userId,name);
        HttpComponent.post(DeviceRequestConst.API_DEPART_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
                        // The reply is a BaseModel, so any id the server gives the new department
                        // is not surfaced here.
                        BaseModel baseModel = gson.fromJson(jsonResult,BaseModel.class);
                        responseModel.onSuccess(baseModel);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        responseModel.onFailure(code, error);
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

    public static void getUserInfoListV34(String tenantId, String userId, int page, int pageSize, final ResponseMoldel<UserInfoListModel> responseModel) {
        // tenantId, userId, page and pageSize go to API_DEVICE_SERVER_USER, which
        // updateUserIdentity also uses; page values are passed as given, with no lower bound
        // applied here.
        String requestEntity = DeviceRequestEntityBuilder.getUserInfoListV34(tenantId, userId, page, pageSize);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_SERVER_USER, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
                        // Decoded as UserInfoListModel, one page per call; combining pages is left
                        // to the caller.
                        UserInfoListModel userInfoListModel = gson.fromJson(jsonResult, UserInfoListModel.class);
                        responseModel.onSuccess(userInfoListModel);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        responseModel.onFailure(code, error);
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

    public static void getFollowListV34(String tenantId, final ResponseMoldel<FollowListModel> responseModel) {
        // tenantId alone selects the data; API_FOLLOW_REQUEST is posted to by this method only.
        String requestEntity = DeviceRequestEntityBuilder.getFollowListV34(tenantId);
        HttpComponent.post(DeviceRequestConst.API_FOLLOW_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
                        // The follow list arrives as a FollowListModel, unfiltered on the client.
                        FollowListModel followListModel = gson.fromJson(jsonResult, FollowListModel.class);
                        responseModel.onSuccess(followListModel);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        responseModel.onFailure(code, error);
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

    public static void editUserAuthority(String tenantId, String userId, int roleId , final BaseRequestApi.ResponseMoldel<BaseModel> responseModel) {
        // roleId is the only int among the three inputs; this is the only method here that posts
        // to API_USERGROUPS_REQUEST.
        String requestEntity = DeviceRequestEntityBuilder.editUserAuthority(tenantId, userId, roleId);
        HttpComponent.post(DeviceRequestConst.API_USERGROUPS_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
                        // Success yields only a BaseModel, so the caller does not get back the
                        // changed role.
                        BaseModel  baseModel= gson.fromJson(jsonResult, BaseModel.class);
                        responseModel.onSuccess(baseModel);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        responseModel.onFailure(code, error);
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

    public static void deleteDeviceManager(String tenantId, String userId, final BaseRequestApi.ResponseMoldel<BaseModel> responseModel){
        // tenantId and userId go to API_DEPART_REQUEST through the deleteDeviceManager builder.
        String requestEntity = DeviceRequestEntityBuilder.deleteDeviceManager(tenantId, userId);
        HttpComponent.post(DeviceRequestConst.API_DEPART_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
                        // A BaseModel confirms the call; nothing is cleared locally by this
                        // method.
                        BaseModel baseModel= gson.fromJson(jsonResult, BaseModel.class);
                        responseModel.onSuccess(baseModel);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        responseModel.onFailure(code, error);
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

    public static void getDeviceManagerByGroup(String tenantId, final BaseRequestApi.ResponseMoldel<DeviceManagerByDepartModel> responseModel){
        // Only tenantId is sent; the result type, DeviceManagerByDepartModel, is the same one
        // getDeviceManagerByDepart returns from a different builder.
        String requestEntity = DeviceRequestEntityBuilder.getDeviceManagerByGroup(tenantId);
        HttpComponent.post(DeviceRequestConst.API_DEPART_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
                        // The grouped managers are decoded as one model and passed through without
                        // reordering.
                        DeviceManagerByDepartModel deviceManagerByDepartModel = gson.fromJson(jsonResult,DeviceManagerByDepartModel.class);
                        responseModel.onSuccess(deviceManagerByDepartModel);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        responseModel.onFailure(code, error);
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

    public static void getGroupList(final BaseRequestApi.ResponseMoldel<GroupListModel> responseModel){
        // No arguments: the builder supplies the whole body for API_GROUP_REQUEST.
        String requestEntity = DeviceRequestEntityBuilder.getGroupList();
        HttpComponent.post(DeviceRequestConst.API_GROUP_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
                        // Decoded as GroupListModel; an empty group list reaches the caller in
                        // whatever form gson gives it.
                        GroupListModel groupListModel = gson.fromJson(jsonResult, GroupListModel.class);
                        responseModel.onSuccess(groupListModel);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        responseModel.onFailure(code, error);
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

    public static void  addAccessories(String userId, String guid2, String czxm, String specificationNum, String sblx, String houseNum,
                                        final BaseRequestApi.ResponseMoldel<BaseModel> responseModel){
        // Six Strings, with userId first and guid2 second, reach the builder for
        // API_REPAIR_PARTS_REQUEST, the endpoint shared by the accessory list, update and delete
        // calls.
        String requestEntity = DeviceRequestEntityBuilder.addAccessories(userId, guid2, czxm, specificationNum, sblx, houseNum);
        HttpComponent.post(DeviceRequestConst.API_REPAIR_PARTS_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
                        // The add returns only a BaseModel, so the caller must refetch the list
                        // with getListByRepairCartId to see the new row.
                        BaseModel baseModel = gson.fromJson(jsonResult, BaseModel.class);
                        responseModel.onSuccess(baseModel);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        responseModel.onFailure(code, error);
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

    public static void getListByRepairCartId(String id, final BaseRequestApi.ResponseMoldel<ListByRepairCartIdModel> responseModel){
        // id selects the repair cart whose accessories are listed, sent to
        // API_REPAIR_PARTS_REQUEST.
        String requestEntity = DeviceRequestEntityBuilder.getListByRepairCartId(id);
        HttpComponent.post(DeviceRequestConst.API_REPAIR_PARTS_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
                        // Decoded as ListByRepairCartIdModel, the read side of the three accessory
                        // writes around it.
                        ListByRepairCartIdModel listByRepairCartIdModel = gson.fromJson(jsonResult, ListByRepairCartIdModel.class);
                        responseModel.onSuccess(listByRepairCartIdModel);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        responseModel.onFailure(code, error);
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

    public static void updateAccessories(String id, String guid2, String userId, String czxm,
                                         String specificationNum, String sblx, String houseNum,
                                         final BaseRequestApi.ResponseMoldel<BaseModel> responseModel){
        // Note the argument order: id, guid2, userId, whereas addAccessories sends userId before
        // guid2; both are Strings, so mixing the two orders compiles.
        String requestEntity = DeviceRequestEntityBuilder.updateAccessories(  id,  guid2, userId, czxm, specificationNum, sblx, houseNum);
        HttpComponent.post(DeviceRequestConst.API_REPAIR_PARTS_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
                        // Update success is a plain BaseModel, with no event posted.
                        BaseModel baseModel = gson.fromJson(jsonResult, BaseModel.class);
                        responseModel.onSuccess(baseModel);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        responseModel.onFailure(code, error);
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

    public static void deleteAccessories(String id, String guid2, final BaseRequestApi.ResponseMoldel<BaseModel> responseModel){
        // Both id and guid2 are sent to delete one accessory row through API_REPAIR_PARTS_REQUEST.
        String requestEntity = DeviceRequestEntityBuilder.deleteAccessories(id, guid2);
        HttpComponent.post(DeviceRequestConst.API_REPAIR_PARTS_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
                        // Deletion returns a BaseModel only; the local list is not touched here.
                        BaseModel baseModel = gson.fromJson(jsonResult,BaseModel.class);
                        responseModel.onSuccess(baseModel);
                    }

                    @Override
                    public void onFail(int code, String error) {
                        responseModel.onFailure(code, error);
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


    public static void updateDepart(String id, String departName, final ResponseMoldel<BaseModel> responseModel) {
        // id and departName build the body for API_DEPART_REQUEST; the variable name
        // notwithstanding, it holds the builder's result and is posted as the request body like
        // every other.
        String formKey = DeviceRequestEntityBuilder.updateDepart(id, departName);
        HttpComponent.post(DeviceRequestConst.API_DEPART_REQUEST, formKey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
                        // The rename result is a BaseModel passed through unchanged.
                        BaseModel obj = gson.fromJson(strObj, BaseModel.class);
                        responseModel.onSuccess(obj);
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
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    public static void addDepart(String parentDepartId, String departName, final ResponseMoldel<BaseModel> responseModel) {
        // parentDepartId places the new department under an existing one; both Strings go to
        // API_DEPART_REQUEST.
        String formKey = DeviceRequestEntityBuilder.addDepart(parentDepartId, departName);
        HttpComponent.post(DeviceRequestConst.API_DEPART_REQUEST, formKey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
                        // Only the base reply is returned, so the caller has no id for the
                        // department just added.
                        BaseModel obj = gson.fromJson(strObj, BaseModel.class);
                        responseModel.onSuccess(obj);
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
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    public static void deleteDepart(String departId, final ResponseMoldel<BaseModel> responseModel) {
        // departId alone is sent; department add, update and delete all share API_DEPART_REQUEST
        // and differ only in their builder methods.
        String requestParam = DeviceRequestEntityBuilder.deleteDepart(departId);
        HttpComponent.post(DeviceRequestConst.API_DEPART_REQUEST, requestParam, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
                        // A BaseModel confirms the delete; no other state in this class is
                        // changed.
                        BaseModel obj = gson.fromJson(strObj, BaseModel.class);
                        responseModel.onSuccess(obj);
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
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    public static void getDepartListByGroup(String projectCode, final ResponseMoldel<DepartListModel> responseModel) {
        // projectCode is the only filter passed to the getDepartListByGroup builder.
        String requestParam = DeviceRequestEntityBuilder.getDepartListByGroup(projectCode);
        HttpComponent.post(DeviceRequestConst.API_DEPART_REQUEST, requestParam, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {
                    @Override
                    public void onSuccess(String strObj) {
                        // Decoded as DepartListModel, the list form of the department data.
                        DepartListModel obj = gson.fromJson(strObj, DepartListModel.class);
                        responseModel.onSuccess(obj);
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
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    public static void deleteGroup(String id, final ResponseMoldel<BaseModel> responseModel) {
        // id goes to API_GROUP_REQUEST through the deleteGroup builder.
        String requestParam = DeviceRequestEntityBuilder.deleteGroup(id);
        HttpComponent.post(DeviceRequestConst.API_GROUP_REQUEST, requestParam, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
                        // Deleting a group returns just a BaseModel.
                        BaseModel obj = gson.fromJson(strObj, BaseModel.class);
                        responseModel.onSuccess(obj);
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
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    public static void updateGroup(String id, String name, final ResponseMoldel<BaseModel> responseModel) {
        // id and name build the update body for API_GROUP_REQUEST.
        String requestParam = DeviceRequestEntityBuilder.updateGroup(id, name);
        HttpComponent.post(DeviceRequestConst.API_GROUP_REQUEST, requestParam, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
                        // The update result is a BaseModel, not the changed group.
                        BaseModel obj = gson.fromJson(strObj, BaseModel.class);
                        responseModel.onSuccess(obj);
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
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    public static void saveGroup(String name, final ResponseMoldel<GroupModel> responseModel) {
        // Only a name is needed to create a group on API_GROUP_REQUEST.
        String requestParam = DeviceRequestEntityBuilder.saveGroup(name);
        HttpComponent.post(DeviceRequestConst.API_GROUP_REQUEST, requestParam, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
                        // Unlike the other group writes, which yield BaseModel, this one decodes a
                        // GroupModel, so the caller receives the created group.
                        GroupModel obj = gson.fromJson(strObj, GroupModel.class);
                        responseModel.onSuccess(obj);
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
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 获取产品线
     *
     * @param responseModel
     */
    public static void getProductLine(final int departId, final ResponseMoldel<ProductLineListModel> responseModel) {
        // This overload takes one int, departId; Java picks it over the four-argument
        // getProductLine by argument count, and both go to API_DEVICE.
        String formKey = DeviceRequestEntityBuilder.getProductLine(departId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, formKey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
                        // Decoded as ProductLineListModel, the same type the paged overload and
                        // getProductLineAddRP return.
                        ProductLineListModel obj = gson.fromJson(strObj, ProductLineListModel.class);
                        responseModel.onSuccess(obj);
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
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    public static void getProductLineAddRP(final int id, final ResponseMoldel<ProductLineListModel> responseModel) {
        // Same shape and result type as getProductLine(departId), but the int is named id and the
        // body comes from getProductLineAddRP.
        String formKey = DeviceRequestEntityBuilder.getProductLineAddRP(id);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, formKey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
                        // The reply is read as ProductLineListModel, so screens can treat both
                        // product-line variants alike.
                        ProductLineListModel obj = gson.fromJson(strObj, ProductLineListModel.class);
                        responseModel.onSuccess(obj);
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
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 获取产品线list
     *
     * @param responseModel
     */
    public static void getProductLine(final int pageNo, final int pagSize, final String productLineName, final ResponseMoldel<ProductLineListModel> responseModel) {
        // The paged overload: pageNo, pagSize and productLineName reach the builder unchanged,
        // with no check that the page values are positive.
        String formKey = DeviceRequestEntityBuilder.getProductLine(pageNo, pagSize, productLineName);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, formKey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
                        // One page of product lines, decoded as ProductLineListModel.
                        ProductLineListModel obj = gson.fromJson(strObj, ProductLineListModel.class);
                        responseModel.onSuccess(obj);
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
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 获取品牌
     *
     * @param responseModel
     */
    public static void getBrandList(final String productLineId, final ResponseMoldel<ProductBrandListModel> responseModel) {
        // productLineId alone selects the brands; the five-argument getBrandList overload adds
        // paging and a name.
        String formKey = DeviceRequestEntityBuilder.getBrandList(productLineId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, formKey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
                        // Decoded as ProductBrandListModel, shared by all three brand calls.
                        ProductBrandListModel obj = gson.fromJson(strObj, ProductBrandListModel.class);
                        responseModel.onSuccess(obj);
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
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    public static void getBrandListADDRP(final String productLineId, final ResponseMoldel<ProductBrandListModel> responseModel) {
        // Same input and result as getBrandList(productLineId), but the body comes from
        // getBrandListAddRP.
        String formKey = DeviceRequestEntityBuilder.getBrandListAddRP(productLineId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, formKey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
                        // The brand list is passed through as decoded.
                        ProductBrandListModel obj = gson.fromJson(strObj, ProductBrandListModel.class);
                        responseModel.onSuccess(obj);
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
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 获取品牌
     *
     * @param responseModel
     */
    public static void getBrandList(final String productLineId, final int pageNo, final int pagSize, final String productLineName, final ResponseMoldel<ProductBrandListModel> responseModel) {
        // Adds paging to the brand lookup; the last argument is named productLineName here too and
        // is passed to the builder as such.
        String formKey = DeviceRequestEntityBuilder.getBrandList(productLineId, pageNo, pagSize, productLineName);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, formKey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
                        // A page of brands, again as ProductBrandListModel.
                        ProductBrandListModel obj = gson.fromJson(strObj, ProductBrandListModel.class);
                        responseModel.onSuccess(obj);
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
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 获取设备字典库
     *
     * @param brandNumber
     * @param responseModel
     */
    public static void getDeviceDictionaryList(final String brandNumber, final
    ResponseMoldel<ProductDeviceDictionaryListModel> responseModel) {
        // brandNumber alone builds the body; the paged overload below adds deviceType, deviceCode
        // and pageNo.
        String formkey = DeviceRequestEntityBuilder.getDeviceDictionaryList(brandNumber);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, formkey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {
                    @Override
                    public void onSuccess(String strObj) {
                        // This reply is a bare JSON array, so an empty
                        // ProductDeviceDictionaryListModel is created to hold it rather than
                        // decoded directly.
                        ProductDeviceDictionaryListModel obj = new ProductDeviceDictionaryListModel();
                        // The TypeToken keeps the element type, ProductDeviceDictionaryBean,
                        // through erasure; the cast to List only satisfies the compiler.
                        obj.setResult((List<ProductDeviceDictionaryBean>) gson.fromJson(strObj, new TypeToken<List<ProductDeviceDictionaryBean>>() {
                        }.getType()));
                        responseModel.onSuccess(obj);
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
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 获取设备字典库
     *
     * @param brandNumber
     * @param responseModel
     */
    public static void getDeviceDictionaryList(final String brandNumber, final String deviceType, final String deviceCode, final int pageNo,
                                               final ResponseMoldel<ProductDeviceDictionaryListModel> responseModel) {
        // The four filters reach the builder as given; pageNo is an int and no page size is passed
        // from here.
        String formkey = DeviceRequestEntityBuilder.getDeviceDictionaryList(brandNumber, deviceType, deviceCode, pageNo);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, formkey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {
                    @Override
                    public void onSuccess(String strObj) {
                        // Unlike the one-argument overload, this reply is decoded directly as an
                        // object, so the two overloads expect different reply shapes from
                        // API_DEVICE.
                        ProductDeviceDictionaryListModel obj = gson.fromJson(strObj, ProductDeviceDictionaryListModel.class);
                        responseModel.onSuccess(obj);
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
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 提交资产
     *
     * @param productDeviceDetailModel
     * @param resultModel
     */
    public static void submitDeviceInforData(ProductDeviceDetailModel productDeviceDetailModel, final ResponseMoldel<String> resultModel) {
        // The whole ProductDeviceDetailModel is turned into the request body by the builder; the
        // model itself is not changed here.
        String formkey = DeviceRequestEntityBuilder.getSubmitDeviceInforData(productDeviceDetailModel);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, formkey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {
                    @Override
                    public void onSuccess(String strObj) {
                        // The raw result text is handed on with no decoding, so the callback's
                        // type parameter is String.
                        resultModel.onSuccess(strObj);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        resultModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        resultModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                resultModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 获取设备列表
     *
     * @param departName
     * @param pageNo
     * @param pagSize
     * @param labName
     * @param labState
     * @param sort
     * @param responseModel
     */
    public static void getDeviceList(final String departName, final int pageNo, final int pagSize, final String labName, final String labState, final String sortType, final String sort,
                                     final ResponseMoldel<ProductDeviceSimpleDetailListModel> responseModel) {
        // Seven inputs, including sortType and sort, go to generateDeviceListByWhere in
        // declaration order; four are Strings, so swapping labName and labState compiles.
        String formKey = DeviceRequestEntityBuilder.generateDeviceListByWhere(departName, pageNo, pagSize, labName, labState, sortType, sort);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, formKey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
                        // One page of devices, decoded as ProductDeviceSimpleDetailListModel.
                        ProductDeviceSimpleDetailListModel obj = gson.fromJson(strObj, ProductDeviceSimpleDetailListModel.class);
                        responseModel.onSuccess(obj);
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
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 变更设备状态
     *
     * @param productDeviceSimpleDetailBean
     * @param labState
     * @param resultModel
     */
    public static void changeDeviceStatus(final int productDeviceSimpleDetailBean, final String labState, final ResponseMoldel<String> resultModel) {
        // The int overload: the id and labState go to getChangeDeviceStatusInforData, a different
        // builder from the String overload further down, which uses changeDeviceStatus.
        String formKey = DeviceRequestEntityBuilder.getChangeDeviceStatusInforData(productDeviceSimpleDetailBean, labState);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, formKey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {
                    @Override
                    public void onSuccess(String strObj) {
                        // Success delivers the raw result text rather than a model.
                        resultModel.onSuccess(strObj);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        resultModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        resultModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                resultModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 获取设备详情
     *
     * @param deviceId
     * @param responseModel
     */
    public static void getDeviceById(final int deviceId, final ResponseMoldel<ProductDeviceDetailModel> responseModel) {
        // deviceId is an int here; getDeviceByIdV34 takes a String id and returns a different
        // model type.
        String formKey = DeviceRequestEntityBuilder.getDeviceById(deviceId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, formKey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
                        // Decoded as ProductDeviceDetailModel, the same type submitDeviceInforData
                        // and updateDeviceById send.
                        ProductDeviceDetailModel obj = gson.fromJson(strObj, ProductDeviceDetailModel.class);
                        responseModel.onSuccess(obj);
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
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 更新设备
     */
    public static void updateDeviceById(ProductDeviceDetailModel productDeviceDetailModel, final ResponseMoldel<String> responseModel) {
        // The builder turns the full model into the body, so every field the model holds is sent,
        // not just changed ones.
        String requestParam = DeviceRequestEntityBuilder.updateDeviceById(productDeviceDetailModel);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, requestParam, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {
                    @Override
                    public void onSuccess(String strObj) {
                        // The raw result text is passed through undecoded.
                        responseModel.onSuccess(strObj);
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
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * 删除设备
     */
    public static void deleteDeviceById(ProductDeviceDetailModel productDeviceDetailModel, final ResponseMoldel<String> responseModel) {
        // getId() is called before anything is sent, so a null model throws NullPointerException
        // here and no request goes out; only the id is sent, not the rest of the model.
        String requestParam = DeviceRequestEntityBuilder.deleteDeviceById(productDeviceDetailModel.getId());
        HttpComponent.post(DeviceRequestConst.API_DEVICE, requestParam, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {
                    @Override
                    public void onSuccess(String strObj) {
                        // Deletion reports back the raw result text.
                        responseModel.onSuccess(strObj);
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
            public void onFailure(int statusCode) {
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }



    /**
     * 获取设备列表数据
     */
    public static void getZSDeviceData(String orgId, String sbmc, String sbztCode, int pageNum, int pageSize, final ResponseMoldel<ProductDeviceSimpleDetailListV2Model> responseModel) {
        // orgId, sbmc, sbztCode, pageNum and pageSize go to generateGetDevicesData in this order.
        String data = DeviceRequestEntityBuilder.generateGetDevicesData(orgId, sbmc, sbztCode, pageNum, pageSize);
        // This is the only method here that calls HttpComponent.postNoEntry rather than post, and
        // the only one that targets API_ZS_HYG_DEVICE.
        HttpComponent.postNoEntry(DeviceRequestConst.API_ZS_HYG_DEVICE, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
                        // The reply is decoded as ProductDeviceSimpleDetailListV2Model and passed
                        // on unchanged.
                        ProductDeviceSimpleDetailListV2Model entry = gson.fromJson(json, ProductDeviceSimpleDetailListV2Model.class);
                        responseModel.onSuccess(entry);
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
     * Returns a DeviceListImageModel directly instead of using a callback, because uploadFile
     * hands back the response text as its return value; the call therefore finishes on the calling
     * thread.
     */
    public static DeviceListImageModel uploadImage(String imageUrl) {
        String url = DeviceRequestConst.API_DEVICE_UPLOAD_IMAGE;
        // imageUrl is treated as a local file path; nothing here checks that the file exists
        // before the upload.
        File img = new File(imageUrl);
        // A null response skips all parsing and leads to the null return at the end.
        String responseStr = UploadFile.uploadFile(url, img);
        if (responseStr != null) {
            try {
                // The reply is expected to be a JSON object with a status member and a result
                // member, for example {"status":{"code":200},"result":{...}}.
                JSONObject responseJson = new JSONObject(responseStr);
                // The status member is read as text so it can be decoded on the next line.
                String dataJson = responseJson.getString("status");
                // A fresh Gson instance decodes the status, while the result below uses the shared
                // gson field.
                ResultStatus status = new Gson().fromJson(dataJson, ResultStatus.class);
                // Only code 200 leads to a result; with code 401, for example, the method skips to
                // the final return and gives null.
                if (status.getCode() == 200) {
                    String json = responseJson.getString("result");
                    // The result member is decoded as DeviceListImageModel and returned at once.
                    DeviceListImageModel result = gson.fromJson(json, DeviceListImageModel.class);
                    return result;
                }
            } catch (Exception e) {
                // Any JSON or decoding exception is printed and swallowed, so a malformed reply
                // also ends in a null return.
                e.printStackTrace();
            }
        }
        // null stands for every failure case: no response, a status code other than 200, or an
        // exception during parsing.
        return null;
    }

    public static void updateUserIdentity(int type, final ResponseMoldel<String> responseModel){
        // type, an int, is the whole input, sent to API_DEVICE_SERVER_USER, the endpoint
        // getUserInfoListV34 also uses.
        String data = DeviceRequestEntityBuilder.updateUserIdentity(type);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_SERVER_USER, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
                        // The raw result text goes back to the caller.
                        responseModel.onSuccess(json);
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

    public static void getDeviceProvinceCityList(final ResponseMoldel<DeviceProvinceModelList> responseModel){
        // No arguments; the builder supplies the body for API_DEVICE_SERVER_PROVINCE, used by this
        // method alone.
        String data = DeviceRequestEntityBuilder.getDeviceProvinceCityList();
        HttpComponent.post(DeviceRequestConst.API_DEVICE_SERVER_PROVINCE, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
                        // Decoded as DeviceProvinceModelList; the county lookup below takes a code
                        // and a separate endpoint.
                        DeviceProvinceModelList entry = gson.fromJson(json, DeviceProvinceModelList.class);
                        responseModel.onSuccess(entry);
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


    public static void getDeviceCountyList(String code, final ResponseMoldel<DeviceCountryModelList> responseModel){
        // code narrows the counties requested from API_DEVICE_SERVER_COUNTRY;
        // getDeviceProvinceCityList supplies the province side.
        String data = DeviceRequestEntityBuilder.getDeviceCountyList(code);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_SERVER_COUNTRY, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
                        // Decoded as DeviceCountryModelList and passed through.
                        DeviceCountryModelList entry = gson.fromJson(json, DeviceCountryModelList.class);
                        responseModel.onSuccess(entry);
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
     * 提交设备信息
     */
    public static void submitDeviceInforV2Data(ProductDeviceDetailV2Model deviceInfor, final ResponseMoldel<ProductDeviceDetailV2Model> responseModel) {
        // The V2 model is serialised by getSubmitDeviceInforV2Data and sent to API_DEVICE.
        String data = DeviceRequestEntityBuilder.getSubmitDeviceInforV2Data(deviceInfor);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
                        // The reply is decoded back into ProductDeviceDetailV2Model, so the caller
                        // receives the server's version of the record rather than the one it sent.
                        ProductDeviceDetailV2Model entry = gson.fromJson(json, ProductDeviceDetailV2Model.class);
                        responseModel.onSuccess(entry);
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
     * 获取设备列表数据
     */
    public static void getDeviceListV34(final String companyId, final String statusCode, String keyWord, final String zyDateCode, final String sbztCode, int pageNum, int pageSize, final ResponseMoldel<ProductDeviceSimpleDetailListV3Model> responseModel) {
        // The builder receives zyDateCode second, ahead of statusCode and keyWord, so its order
        // differs from this method's own parameter list; all are Strings, so a mismatch still
        // compiles.
        String data = DeviceRequestEntityBuilder.getDeviceListV34(companyId, zyDateCode, statusCode, keyWord, sbztCode, pageNum, pageSize);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
                        // One page of devices, decoded as ProductDeviceSimpleDetailListV3Model.
                        ProductDeviceSimpleDetailListV3Model entry = gson.fromJson(json, ProductDeviceSimpleDetailListV3Model.class);
                        responseModel.onSuccess(entry);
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
     * 根据id获取设备信息
     */
    public static void getDeviceByIdV34(String deviceId, final ResponseMoldel<ProductDeviceDetailV2Model> responseModel) {
        // Takes the id as a String, unlike getDeviceById, which takes an int.
        String data = DeviceRequestEntityBuilder.getDeviceByIdV34(deviceId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
                        // Returns a ProductDeviceDetailV2Model, the same type
                        // submitDeviceInforV2Data returns.
                        ProductDeviceDetailV2Model entry = gson.fromJson(json, ProductDeviceDetailV2Model.class);
                        responseModel.onSuccess(entry);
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
     * 获取器械总数的列表
     */
    public static void getProductLineV34(final String companyId, final String qxCode, final String statusCode, final String userId, final ResponseMoldel<DeviceSelectItemListModel> responseModel) {
        // companyId, qxCode, statusCode and userId reach the builder in this order;
        // getDepartListWithCount, getBaseList and getSBZTListByTypeCode take the same four.
        String data = DeviceRequestEntityBuilder.getProductLineV34(companyId, qxCode, statusCode, userId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
                        // Decoded as DeviceSelectItemListModel, like the three sibling calls that
                        // take the same four inputs.
                        DeviceSelectItemListModel entry = gson.fromJson(json, DeviceSelectItemListModel.class);
                        responseModel.onSuccess(entry);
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
     * Same four inputs as getProductLineV34, but this is the only method here that posts to
     * API_DEVICE_DEPART.
     */
    public static void getDepartListWithCount(final String companyId, final String qxCode, final String statusCode, final String userId, final ResponseMoldel<DeviceSelectItemListModel> responseModel) {
        String data = DeviceRequestEntityBuilder.getDepartListWithCount(companyId, qxCode, statusCode, userId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_DEPART, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
                        // The department counts arrive as a DeviceSelectItemListModel.
                        DeviceSelectItemListModel entry = gson.fromJson(json, DeviceSelectItemListModel.class);
                        responseModel.onSuccess(entry);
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
     * Same four Strings, builder getBaseList, endpoint API_DEVICE.
     */
    public static void getBaseList(final String companyId, final String qxCode, final String statusCode, final String userId, final ResponseMoldel<DeviceSelectItemListModel> responseModel) {
        String data = DeviceRequestEntityBuilder.getBaseList(companyId, qxCode, statusCode, userId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
                        // Decoded into the shared selection-list model.
                        DeviceSelectItemListModel entry = gson.fromJson(json, DeviceSelectItemListModel.class);
                        responseModel.onSuccess(entry);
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
     * Same inputs again, with the getSBZTListByTypeCode builder on API_DEVICE.
     */
    public static void getSBZTListByTypeCode(final String companyId, final String qxCode, final String statusCode, final String userId, final ResponseMoldel<DeviceSelectItemListModel> responseModel) {
        String data = DeviceRequestEntityBuilder.getSBZTListByTypeCode(companyId, qxCode, statusCode, userId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
                        // The status options come back as a DeviceSelectItemListModel.
                        DeviceSelectItemListModel entry = gson.fromJson(json, DeviceSelectItemListModel.class);
                        responseModel.onSuccess(entry);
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
     * The String overload of changeDeviceStatus: both values go to the changeDeviceStatus builder,
     * while the int overload above uses getChangeDeviceStatusInforData.
     */
    public static void changeDeviceStatus(String deviceId, String status, final ResponseMoldel<String> responseModel) {
        String data = DeviceRequestEntityBuilder.changeDeviceStatus(deviceId, status);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
                        // Passes the raw result text back.
                        responseModel.onSuccess(json);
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
     * 获取移位购物车设备
     *
     * @param responseModel
     */
    public static void getWarrantCartList(String userId, final ResponseMoldel<WarrantCartModelList> responseModel) {
        // userId selects whose cart is read from API_DEVICE_WARRANT_CART, the endpoint shared with
        // the add and delete calls below.
        String data = DeviceRequestEntityBuilder.getWarrantCartList(userId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_WARRANT_CART, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
                        // Decoded as WarrantCartModelList and passed through.
                        WarrantCartModelList entry = gson.fromJson(json, WarrantCartModelList.class);
                        responseModel.onSuccess(entry);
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
     * 移位购物车添加设备
     *
     * @param responseModel
     */
    public static void addOrUpdateWarrantCart(WarrantCartModel newwarrantCart, final ResponseMoldel<String> responseModel) {
        // One WarrantCartModel covers both add and update; the builder's body decides which, as
        // both go to API_DEVICE_WARRANT_CART.
        String data = DeviceRequestEntityBuilder.addOrUpdateWarrantCart(newwarrantCart);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_WARRANT_CART, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
                        // Success returns the raw result text, not the stored entry.
                        responseModel.onSuccess(json);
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
     * 删除移位购物车
     *
     * @param responseModel
     */
    public static void deleteWarrantCart(String userId, String deviceId, final ResponseMoldel<String> responseModel) {
        // userId and deviceId together identify the entry to remove.
        String data = DeviceRequestEntityBuilder.deleteWarrantCart(userId, deviceId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_WARRANT_CART, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
                        // Raw result text is returned after deletion.
                        responseModel.onSuccess(json);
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
     * 获得基础字典列表
     *
     * @param listCode
     * @param responseModel
     */
    public static void getListCode(String listCode, final ResponseMoldel<ProductDeviceDictionaryListModel> responseModel) {
        // Same builder and endpoint as getRepairListCode, but the array is wrapped in
        // ProductDeviceDictionaryListModel instead of ListCodeModel.
        String data = DeviceRequestEntityBuilder.getListCode(listCode);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_BASE_DATA, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
                        // The reply is a JSON array, so an empty holder is made first and filled
                        // through setResult.
                        ProductDeviceDictionaryListModel entry = new ProductDeviceDictionaryListModel();
                        // The TypeToken carries the element type ProductDeviceDictionaryBean
                        // through erasure; the cast only satisfies the compiler.
                        entry.setResult((List<ProductDeviceDictionaryBean>) gson.fromJson(json, new TypeToken<List<ProductDeviceDictionaryBean>>() {
                        }.getType()));
                        responseModel.onSuccess(entry);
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
     * 上传创建巡检单
     *
     * @param data
     * @param responseModel
     */
    public static void saveOrUpdate(DeviceXJDBasicInformationModel data, final ResponseMoldel<DeviceXJDBasicInformationModel> responseModel) {
        // The whole DeviceXJDBasicInformationModel is turned into the body; the other saveOrUpdate
        // overloads take ids and content lists instead and go to other endpoints.
        String request = DeviceRequestEntityBuilder.saveOrUpdate(data);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, request, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
                        // The saved record is decoded back into the same model type, so the caller
                        // receives the server's copy.
                        DeviceXJDBasicInformationModel entry = gson.fromJson(json, DeviceXJDBasicInformationModel.class);
                        responseModel.onSuccess(entry);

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
     * 获取基础项
     *
     * @param itemCode
     * @param responseModel
     */
    public static void getPatrolContentList(String itemCode, final ResponseMoldel<PatrolContentModelList> responseModel) {
        // itemCode selects the content items requested from API_DEVICE_PATROL_CONTENT.
        String request = DeviceRequestEntityBuilder.getPatrolContentList(itemCode);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CONTENT, request, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
                        // Decoded as PatrolContentModelList.
                        PatrolContentModelList entry = gson.fromJson(json, PatrolContentModelList.class);
                        responseModel.onSuccess(entry);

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
     * 保存基础项
     *
     * @param typeCode
     * @param itemName
     * @param responseModel
     */
    public static void saveItem(String typeCode, String itemName, final ResponseMoldel<String> responseModel) {
        // typeCode and itemName are all the save needs; the result is raw text.
        String request = DeviceRequestEntityBuilder.saveItem(typeCode, itemName);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CONTENT, request, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
                        // The raw result text goes straight to the caller.
                        responseModel.onSuccess(json);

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
     * 新增巡检内容
     */
    public static void saveOrUpdate(String patrolId, List<PatrolContentModel> patrolContentModelList, final ResponseMoldel<String> responseModel){
        // The list overload: patrolId plus every PatrolContentModel are handed to the builder in
        // one request to API_DEVICE_PATROL_CONTENT.
        String valuePairs = DeviceRequestEntityBuilder.saveOrUpdate(patrolId, patrolContentModelList);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CONTENT, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // Only raw text returns, so ids assigned to new content are not surfaced
                        // here.
                        responseModel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int HTTP_CODE) {
                responseModel.onFailure(HTTP_CODE, strErrorMsg);
            }
        });
    }

    /**
     * 新增问题
     */
    public static void saveOrUpdate(String patrolId, String patrolProblemId, String patrolProblemName, String patrolProblemContent, final ResponseMoldel<String> responseModel) {
        // Four Strings go to API_DEVICE_PATROL_PROBLEM; patrolProblemId is passed as given whether
        // the call adds or updates a problem.
        String valuePairs = DeviceRequestEntityBuilder.saveOrUpdate(patrolId, patrolProblemId, patrolProblemName, patrolProblemContent);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_PROBLEM, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // Raw result text is passed through.
                        responseModel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int HTTP_CODE) {
                responseModel.onFailure(HTTP_CODE, strErrorMsg);
            }
        });
    }

    /**
     * 根据巡检单获取巡检问题列表
     * @param patrolId
     * @param responseModel
     */
    public static void getListByPatrolId(String patrolId, final ResponseMoldel<ContainOfProblemListModel> responseModel) {
        // patrolId selects the problems to list from API_DEVICE_PATROL_PROBLEM.
        String valuePairs = DeviceRequestEntityBuilder.getListByPatrolId(patrolId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_PROBLEM, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // Decoded as ContainOfProblemListModel.
                        ContainOfProblemListModel problemLModel = gson.fromJson(data, ContainOfProblemListModel.class);
                        responseModel.onSuccess(problemLModel);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int HTTP_CODE) {
                responseModel.onFailure(HTTP_CODE, strErrorMsg);
            }
        });
    }

    /**
     * 保存或更新巡检问题改进表
     * @param patrolId
     * @param patrolImproveId
     * @param patrolImproveName
     * @param patrolImproveContent
     * @param responseModel
     */
    public static void saveOrUpdateImprove(String patrolId, String patrolImproveId, String patrolImproveName, String patrolImproveContent, final ResponseMoldel<String> responseModel) {
        // Same four-String shape as the problem save, but the body goes to
        // API_DEVICE_PATROL_IMPROVE.
        String valuePairs = DeviceRequestEntityBuilder.saveOrUpdateImprove(patrolId, patrolImproveId, patrolImproveName, patrolImproveContent);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_IMPROVE, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // Returns raw result text.
                        responseModel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int HTTP_CODE) {
                responseModel.onFailure(HTTP_CODE, strErrorMsg);
            }
        });
    }

    /**
     * 保存或更新巡检问题待改进表
     * @param patrolId
     * @param futureImproveId
     * @param futureImproveName
     * @param futureImproveContent
     * @param responseModel
     */
    public static void saveOrUpdateFutureImprove(String patrolId, String futureImproveId, String futureImproveName, String futureImproveContent, final ResponseMoldel<String> responseModel) {
        // Mirrors saveOrUpdateImprove on API_DEVICE_PATROL_FUTURE_IMPROVE, with futureImproveId in
        // the id slot.
        String valuePairs = DeviceRequestEntityBuilder.saveOrUpdateFutureImprove(patrolId, futureImproveId, futureImproveName, futureImproveContent);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_FUTURE_IMPROVE, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // Raw result text goes back unchanged.
                        responseModel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int HTTP_CODE) {
                responseModel.onFailure(HTTP_CODE, strErrorMsg);
            }
        });
    }

    /**
     * 删除巡检问题
     * @param patrolProblemId
     * @param responseModel
     */
    public static void deletePatrolProblem(String patrolProblemId, final ResponseMoldel<String> responseModel) {
        // One problem id is sent to API_DEVICE_PATROL_PROBLEM through the deletePatrolProblem
        // builder.
        String valuePairs = DeviceRequestEntityBuilder.deletePatrolProblem(patrolProblemId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_PROBLEM, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // Raw text is returned; the problem list is not refreshed here.
                        responseModel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int HTTP_CODE) {
                responseModel.onFailure(HTTP_CODE, strErrorMsg);
            }
        });
    }

    /**
     * 删除巡检问题改进表
     * @param patrolImproveId
     * @param responseModel
     */
    public static void deletePatrolImprove(String patrolImproveId, final ResponseMoldel<String> responseModel) {
        // The improve row is deleted through API_DEVICE_PATROL_IMPROVE.
        String valuePairs = DeviceRequestEntityBuilder.deletePatrolImprove(patrolImproveId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_IMPROVE, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // Raw result text only.
                        responseModel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int HTTP_CODE) {
                responseModel.onFailure(HTTP_CODE, strErrorMsg);
            }
        });
    }

    /**
     * 删除巡检问题待改进表
     * @param patrolFutureImproveId
     * @param responseModel
     */
    public static void deletePatrolFutureImprove(String patrolFutureImproveId, final ResponseMoldel<String> responseModel) {
        // The future-improve row is deleted through its own endpoint,
        // API_DEVICE_PATROL_FUTURE_IMPROVE.
        String valuePairs = DeviceRequestEntityBuilder.deletePatrolFutureImprove(patrolFutureImproveId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_FUTURE_IMPROVE, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // Returns the raw text.
                        responseModel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int HTTP_CODE) {
                responseModel.onFailure(HTTP_CODE, strErrorMsg);
            }
        });
    }

    /**
     * 删除巡检内容
     * @param patrolContentId
     * @param responseModel
     */
    public static void deletePatrolContent(String patrolContentId, final ResponseMoldel<String> responseModel) {
        // patrolContentId goes to API_DEVICE_PATROL_CONTENT via deletePatrolContent.
        String valuePairs = DeviceRequestEntityBuilder.deletePatrolContent(patrolContentId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CONTENT, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // Raw result text returned.
                        responseModel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int HTTP_CODE) {
                responseModel.onFailure(HTTP_CODE, strErrorMsg);
            }
        });
    }

    /**
     * 巡检单列表分页
     */
    public static void getPatrolCartListByDeviceId(String repairCode, String beginDate, String endDate, String index, String size,
                                                   final ResponseMoldel<DevicePatrolCartModelList> responseMoldel) {
        // index and size are Strings here, not ints as in the other paged calls, and reach the
        // builder as given.
        String valuePairs = DeviceRequestEntityBuilder.getPatrolCartListByDeviceId(repairCode, beginDate, endDate, index, size);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // Decoded as DevicePatrolCartModelList; this callback is named
                        // responseMoldel rather than responseModel.
                        DevicePatrolCartModelList patrolCartList = gson.fromJson(data, DevicePatrolCartModelList.class);
                        responseMoldel.onSuccess(patrolCartList);
                    }
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseMoldel.onFailure(errorCode, errorMsg);
                    }
                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int HTTP_CODE) {
                responseMoldel.onFailure(HTTP_CODE, strErrorMsg);
            }
        });
    }

    /**
     * 巡检中状态筛选项
     */
    public static void getPatrolStatusByDevice(String inspectionId, String patrolingDevice,
                                               final ResponseMoldel<DeviceSelectItemListModel> responseModel) {
        // inspectionId and patrolingDevice are the two filters sent to API_DEVICE_PATROL_CART.
        String valuePairs = DeviceRequestEntityBuilder.getPatrolStatusByDevice(inspectionId, patrolingDevice);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // The status options arrive as DeviceSelectItemListModel.
                        DeviceSelectItemListModel patrolContentlist = gson.fromJson(data, DeviceSelectItemListModel.class);
                        responseModel.onSuccess(patrolContentlist);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int HTTP_CODE) {
                responseModel.onFailure(HTTP_CODE, strErrorMsg);
            }
        });
    }

    /**
     * 巡检单详情
     */
    public static void getPatrolCartInfo(String repairId,
                                         final ResponseMoldel<DeviceXJDDetailModel> responseMoldel) {
        // repairId selects the patrol cart whose details are fetched.
        String valuePairs = DeviceRequestEntityBuilder.getPatrolCartInfo(repairId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // Decoded as DeviceXJDDetailModel.
                        DeviceXJDDetailModel xjdDetail = gson.fromJson(data, DeviceXJDDetailModel.class);
                        responseMoldel.onSuccess(xjdDetail);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseMoldel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int HTTP_CODE) {
                responseMoldel.onFailure(HTTP_CODE, strErrorMsg);
            }
        });
    }

    /**
     * 删除巡检单
     * @param repairCode
     * @param responseModel
     */
    public static void deletePatrolCart(String repairCode, final ResponseMoldel<String> responseModel) {
        // repairCode identifies the patrol cart to delete.
        String valuePairs = DeviceRequestEntityBuilder.deletePatrolCart(repairCode);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // Returns raw result text.
                        responseModel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int HTTP_CODE) {
                responseModel.onFailure(HTTP_CODE, strErrorMsg);
            }
        });
    }

    /**
     * 巡检单指标列表
     */
    public static void getPatrolCartList(String assetNumber, String beginDate, String endDate, String patrolStatus,
                                                   String productLine, String currentPage,
                                                   final ResponseMoldel<DevicePatrolCartIndicatorListModel> responseMoldel) {
        // Six Strings, including currentPage, reach the builder in declaration order.
        String valuePairs = DeviceRequestEntityBuilder.getPatrolCartList(assetNumber, beginDate, endDate, patrolStatus, productLine, currentPage);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // Decoded as DevicePatrolCartIndicatorListModel, the same type
                        // getMaintenanceCartList, getAdverseCartList and getListByCondition
                        // return.
                        DevicePatrolCartIndicatorListModel patrolCartList = gson.fromJson(data, DevicePatrolCartIndicatorListModel.class);
                        responseMoldel.onSuccess(patrolCartList);
                    }
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseMoldel.onFailure(errorCode, errorMsg);
                    }
                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int HTTP_CODE) {
                responseMoldel.onFailure(HTTP_CODE, strErrorMsg);
            }
        });
    }

    /**
     * 所属产线 双下拉框
     */
    public static void getProductLineOnPatrolIndicator(String assetNumber, String beginDate, String endDate, String patrolStatus, String employee,
                                                       final ResponseMoldel<DeviceSelectItemListModel> responseModel) {
        // Takes every patrol-indicator filter except productLine, plus employee, so the options
        // returned are for the filter being chosen.
        String valuePairs = DeviceRequestEntityBuilder.getProductLineOnPatrolIndicator(assetNumber, beginDate, endDate, patrolStatus, employee);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // The product-line options come back as DeviceSelectItemListModel.
                        DeviceSelectItemListModel patrolContentlist = gson.fromJson(data, DeviceSelectItemListModel.class);
                        responseModel.onSuccess(patrolContentlist);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int HTTP_CODE) {
                responseModel.onFailure(HTTP_CODE, strErrorMsg);
            }
        });
    }

    /**
     * 所属部门 双下拉框
     */
    public static void getDepartListOnPatrolIndicator(String assetNumber, String beginDate, String endDate, String patrolStatus, String productLine,
                                                      final ResponseMoldel<DeviceSelectItemListModel> responseModel) {
        // Here productLine is sent and the department is the filter left out.
        String valuePairs = DeviceRequestEntityBuilder.getDepartListOnPatrolIndicator(assetNumber, beginDate, endDate, patrolStatus, productLine);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // Department options decoded into the shared selection model.
                        DeviceSelectItemListModel patrolContentlist = gson.fromJson(data, DeviceSelectItemListModel.class);
                        responseModel.onSuccess(patrolContentlist);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int HTTP_CODE) {
                responseModel.onFailure(HTTP_CODE, strErrorMsg);
            }
        });
    }

    /**
     * 巡检状态 双下拉框
     */
    public static void getPatrolStatusOnPatrolIndicator(String assetNumber, String beginDate, String endDate, String productLine, String employee,
                                                        final ResponseMoldel<DeviceSelectItemListModel> responseModel) {
        // patrolStatus is the filter left out, since this call fetches the status options.
        String valuePairs = DeviceRequestEntityBuilder.getPatrolStatusOnPatrolIndicator(assetNumber, beginDate, endDate, productLine, employee);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // Status options as DeviceSelectItemListModel.
                        DeviceSelectItemListModel patrolContentlist = gson.fromJson(data, DeviceSelectItemListModel.class);
                        responseModel.onSuccess(patrolContentlist);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int HTTP_CODE) {
                responseModel.onFailure(HTTP_CODE, strErrorMsg);
            }
        });
    }

    /**
     * 巡检日期 双下拉框
     */
    public static void getPatrolDateOnPatrolIndicator(String assetNumber, String beginDate, String patrolStatus, String productLine, String employee,
                                                      final ResponseMoldel<DeviceSelectItemListModel> responseModel) {
        // Only beginDate is passed, with no endDate, since this call fetches the date options.
        String valuePairs = DeviceRequestEntityBuilder.getPatrolDateOnPatrolIndicator(assetNumber, beginDate, patrolStatus, productLine, employee);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // Date options decoded into the shared selection model.
                        DeviceSelectItemListModel patrolContentlist = gson.fromJson(data, DeviceSelectItemListModel.class);
                        responseModel.onSuccess(patrolContentlist);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int HTTP_CODE) {
                responseModel.onFailure(HTTP_CODE, strErrorMsg);
            }
        });
    }

    /**
     * 保养单指标列表
     */
    public static void getMaintenanceCartList(String repairCode, String beginDate, String endDate, String productLine, String repairStatus, String currentPage,
                                              final ResponseMoldel<DevicePatrolCartIndicatorListModel> responseMoldel) {
        // Six Strings go to API_DEVICE_REPAIR_CART; the reply reuses the patrol indicator list
        // type.
        String valuePairs = DeviceRequestEntityBuilder.getMaintenanceCartList(repairCode,beginDate,endDate,productLine,repairStatus,currentPage);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_REPAIR_CART, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // Decoded as DevicePatrolCartIndicatorListModel, although the request went
                        // to the repair-cart endpoint.
                        DevicePatrolCartIndicatorListModel patrolContentlist = gson.fromJson(data, DevicePatrolCartIndicatorListModel.class);
                        responseMoldel.onSuccess(patrolContentlist);
                    }
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseMoldel.onFailure(errorCode, errorMsg);
                    }
                    @Override
                    public void onTokenFail() {
                        responseMoldel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int HTTP_CODE) {
                responseMoldel.onFailure(HTTP_CODE, strErrorMsg);
            }
        });
    }

    /**
     * 所属产线 双下拉框
     */
    public static void getProductLineOnMaintainIndicator(String repairCode, String beginDate, String endDate, String repairType, String employee,
                                                         final ResponseMoldel<DeviceSelectItemListModel> responseModel) {
        // repairType and employee are sent along with the code and dates to fetch product-line
        // options.
        String valuePairs = DeviceRequestEntityBuilder.getProductLineOnMaintainIndicator(repairCode, beginDate, endDate, repairType, employee);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_REPAIR_CART, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // Options arrive as DeviceSelectItemListModel.
                        DeviceSelectItemListModel patrolContentlist = gson.fromJson(data, DeviceSelectItemListModel.class);
                        responseModel.onSuccess(patrolContentlist);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int HTTP_CODE) {
                responseModel.onFailure(HTTP_CODE, strErrorMsg);
            }
        });
    }



	/**
	 * Five Strings, with faultInfoId last, go to API_DEVICE_REPAIR_CART to fetch department
	 * options.
	 */
	public static void getDepartListOnMaintainIndicator(String deviceName, 
			String deviceKey, String beginDate, String endDate,
			String faultInfoId, final BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel> responseModel) {
		// The builder receives the values in the method's own order.
		String requestEntity = DeviceRequestEntityBuilder.getDepartListOnMaintainIndicator(deviceName,
				deviceKey, beginDate, endDate, faultInfoId);
		HttpComponent.post(DeviceRequestConst.API_DEVICE_REPAIR_CART, requestEntity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
						// Decoded into the shared selection model.
						DeviceSelectItemListModel model = gson.fromJson(resultEntity, DeviceSelectItemListModel.class);
						responseModel.onSuccess(model);
					}

					@Override
					public void onFail(int errCode, String errMsg) {
						responseModel.onFailure(errCode, errMsg);
					}

					@Override
					public void onTokenFail() {
                        responseModel.onTokenFail();
					}
				};
			}

			@Override
			public void onFailure(int errCode) {
				responseModel.onFailure(errCode, strErrorMsg);
			}
		});
	}
	
	/**
	 * Same shape as the department call above, but departName replaces faultInfoId as the fifth
	 * value.
	 */
	public static void getFaultPhenomenonOnMaintainIndicator(String deviceName, 
			String deviceKey, String beginDate, String endDate, 
			String departName, final BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel> responseModel) {
		
		// Values are passed in declaration order to the fault-phenomenon builder.
		String requestEntity = DeviceRequestEntityBuilder.getFaultPhenomenonOnMaintainIndicator(deviceName, 
				deviceKey, beginDate, endDate, departName);
		HttpComponent.post(DeviceRequestConst.API_DEVICE_REPAIR_CART, requestEntity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
						// Decoded as DeviceSelectItemListModel.
						DeviceSelectItemListModel model = gson.fromJson(resultEntity, DeviceSelectItemListModel.class);
						responseModel.onSuccess(model);
					}

					@Override
					public void onFail(int errCode, String errMsg) {
                        responseModel.onFailure(errCode, errMsg);
					}

					@Override
					public void onTokenFail() {
                        responseModel.onTokenFail();
					}
				};
			}

			@Override
			public void onFailure(int errCode) {
                responseModel.onFailure(errCode, strErrorMsg);
			}
		});
	}
	
	/**
	 * Same five inputs as the fault-phenomenon call, sent through the repair-date builder.
	 */
	public static void getRepairDateOnMaintainIndicator(String deviceName, 
			String deviceKey, String beginDate, String endDate, 
			String departName, final BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel> responseModel) {
		String requestEntity = DeviceRequestEntityBuilder.getRepairDateOnMaintainIndicator(deviceName,
				deviceKey, beginDate, endDate, departName);
		HttpComponent.post(DeviceRequestConst.API_DEVICE_REPAIR_CART, requestEntity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
						// Date options in the shared selection model.
						DeviceSelectItemListModel model = gson.fromJson(resultEntity, DeviceSelectItemListModel.class);
						responseModel.onSuccess(model);
					}

					@Override
					public void onFail(int errCode, String errMsg) {
                        responseModel.onFailure(errCode, errMsg);
					}

					@Override
					public void onTokenFail() {
                        responseModel.onTokenFail();
					}
				};
			}

			@Override
			public void onFailure(int errCode) {
                responseModel.onFailure(errCode, strErrorMsg);
			}
		});
	}

	/**   patrol applied in adverse                                   */
	public static void getAdverseCartList(String deviceName, String deviceKey, String departName,
			String startDate, String endDate, final BaseRequestApi.ResponseMoldel<DevicePatrolCartIndicatorListModel> responseMoldel) {
		// The five filters go to API_DEVICE_BAD_EVENT; startDate and endDate are passed as given.
		String entity = DeviceRequestEntityBuilder.getAdverseCartList(deviceName, deviceKey, departName, startDate, endDate);
		HttpComponent.post(DeviceRequestConst.API_DEVICE_BAD_EVENT, entity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
						// Decoded as DevicePatrolCartIndicatorListModel, the shared indicator list
						// type.
						DevicePatrolCartIndicatorListModel model = gson.fromJson(resultEntity, DevicePatrolCartIndicatorListModel.class);
                        responseMoldel.onSuccess(model);
					}

					@Override
					public void onFail(int errCode, String errMsg) {
                        responseMoldel.onFailure(errCode, errMsg);
					}

					@Override
					public void onTokenFail() {
                        responseMoldel.onTokenFail();
					}
				};
			}
			
			@Override
			public void onFailure(int errCode) {
                responseMoldel.onFailure(errCode, strErrorMsg);
			}
		});
	}
	
	/**
	 * deviceName, deviceKey, departName and productLine are sent for the site options.
	 */
	public static void getSiteOnAdverseIndicator(String deviceName, 
			String deviceKey, String departName,
			String productLine, 
			final BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel> responseModel) {
		// Values reach the builder in declaration order.
		String requestEntity = DeviceRequestEntityBuilder.getSiteOnAdverseIndicator(deviceName, 
				deviceKey, departName, productLine);
		HttpComponent.post(DeviceRequestConst.API_DEVICE_BAD_EVENT, requestEntity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
						// Site options arrive as DeviceSelectItemListModel.
						DeviceSelectItemListModel model = gson.fromJson(resultEntity, DeviceSelectItemListModel.class);
						responseModel.onSuccess(model);
					}

					@Override
					public void onFail(int errCode, String errMsg) {
                        responseModel.onFailure(errCode, errMsg);
					}

					@Override
					public void onTokenFail() {
                        responseModel.onTokenFail();
					}
				};
			}

			@Override
			public void onFailure(int errCode) {
                responseModel.onFailure(errCode, strErrorMsg);
			}
		});
	}
	
	/**
	 * Same four inputs as the site call, through the event-result builder.
	 */
	public static void getEventResultOnAdverseIndicator(String deviceName, 
			String deviceKey, String departName,
			String productLine, final BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel> responseModel) {
		String requestEntity = DeviceRequestEntityBuilder.getEventResultOnAdverseIndicator(deviceName, 
				deviceKey, departName, productLine);
		HttpComponent.post(DeviceRequestConst.API_DEVICE_BAD_EVENT, requestEntity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
						// Decoded into the shared selection model.
						DeviceSelectItemListModel model = gson.fromJson(resultEntity, DeviceSelectItemListModel.class);
						responseModel.onSuccess(model);
					}

					@Override
					public void onFail(int errCode, String errMsg) {
                        responseModel.onFailure(errCode, errMsg);
					}

					@Override
					public void onTokenFail() {
                        responseModel.onTokenFail();
					}
				};
			}

			@Override
			public void onFailure(int errCode) {
                responseModel.onFailure(errCode, strErrorMsg);
			}
		});
	}
	
	/**
	 * Same four inputs again, through the bad-event-date builder.
	 */
	public static void getBadEventDateOnAdverseIndicator(String deviceName, 
			String deviceKey, String departName,
			String productLine, final BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel> responseModel) {
		String requestEntity = DeviceRequestEntityBuilder.getBadEventDateOnAdverseIndicator(deviceName, 
				deviceKey, departName, productLine);
		HttpComponent.post(DeviceRequestConst.API_DEVICE_BAD_EVENT, requestEntity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
						// Date options as DeviceSelectItemListModel.
						DeviceSelectItemListModel model = gson.fromJson(resultEntity, DeviceSelectItemListModel.class);
						responseModel.onSuccess(model);
					}

					@Override
					public void onFail(int errCode, String errMsg) {
                        responseModel.onFailure(errCode, errMsg);
					}

					@Override
					public void onTokenFail() {
                        responseModel.onTokenFail();
					}
				};
			}

			@Override
			public void onFailure(int errCode) {
                responseModel.onFailure(errCode, strErrorMsg);
			}
		});
	}
	
	/**
	 * Five Strings go to API_DEVICE_REPAIR_CART; startTime and endTime are not checked here.
	 */
	public static void getRepairCartListByDeviceId(String deviceName, String deviceKey, 
			String departName, String startTime, String endTime, 
			final BaseRequestApi.ResponseMoldel<DeviceRepairCartListModel> responseModel) {
		// The builder receives the values in declaration order.
		String requestEntity = DeviceRequestEntityBuilder.getRepairCartListByDeviceId(deviceName, deviceKey,
				departName, startTime, endTime);
		HttpComponent.post(DeviceRequestConst.API_DEVICE_REPAIR_CART, requestEntity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
						// Decoded as DeviceRepairCartListModel.
						DeviceRepairCartListModel model = gson.fromJson(resultEntity, DeviceRepairCartListModel.class);
						responseModel.onSuccess(model);
					}

					@Override
					public void onFail(int errCode, String errMsg) {
                        responseModel.onFailure(errCode, errMsg);
					}

					@Override
					public void onTokenFail() {
                        responseModel.onTokenFail();
					}
				};
			}
			
			@Override
			public void onFailure(int errCode) {
                responseModel.onFailure(errCode, strErrorMsg);
			}
		});
	}

    /**
     * 获取 不良事件 申请列表
     *
     * @param deviceName
     * @param deviceKey
     * @param departName
     * @param startTime
     * @param endTime
     */
	public static void getBadEventList(String deviceName, String deviceKey, String departName,
                                       String startTime, String endTime,
                                       final ResponseMoldel<DeviceBadEventListModel> responseMoldel) {
        // Same five inputs as getRepairCartListByDeviceId, but sent to API_DEVICE_BAD_EVENT.
        String requestEntity = DeviceRequestEntityBuilder.getBadEventList(deviceName,
				deviceKey, departName, startTime, endTime);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_BAD_EVENT, requestEntity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
						// Decoded as DeviceBadEventListModel.
						DeviceBadEventListModel model = gson.fromJson(resultEntity, DeviceBadEventListModel.class);
						responseMoldel.onSuccess(model);
					}

					@Override
					public void onFail(int errCode, String errMsg) {
						responseMoldel.onFailure(errCode, errMsg);
					}

					@Override
					public void onTokenFail() {
						responseMoldel.onTokenFail();
					}
				};
			}

			@Override
			public void onFailure(int errCode) {
				responseMoldel.onFailure(errCode, strErrorMsg);
			}
		});
	}
	
	/**
	 * deviceName and deviceKey are the only filters, sent to API_DEVICE_REPAIR_CART.
	 */
	public static void getFPListByDevice(String deviceName, String deviceKey,
			final BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel> responseModel) {
		String requestEntity = DeviceRequestEntityBuilder.getFPListByDevice(deviceName, deviceKey);
		HttpComponent.post(DeviceRequestConst.API_DEVICE_REPAIR_CART, requestEntity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
						// Options come back as DeviceSelectItemListModel.
						DeviceSelectItemListModel model = gson.fromJson(resultEntity, DeviceSelectItemListModel.class);
						responseModel.onSuccess(model);
					}

					@Override
					public void onFail(int errCode, String errMsg) {
                        responseModel.onFailure(errCode, errMsg);
					}

					@Override
					public void onTokenFail() {
                        responseModel.onTokenFail();
					}
				};
			}

			@Override
			public void onFailure(int errCode) {
                responseModel.onFailure(errCode, strErrorMsg);
			}
		});
	}
	
	/**
	 * Same two inputs as getFPListByDevice, but sent to API_DEVICE_BAD_EVENT.
	 */
	public static void getEventResultByDevice(String deviceName,
			String deviceKey, final BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel> responseModel) {
		String requestEntity = DeviceRequestEntityBuilder.getEventResultByDevice(deviceName, deviceKey);
		HttpComponent.post(DeviceRequestConst.API_DEVICE_BAD_EVENT, requestEntity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
						// Decoded into the shared selection model.
						DeviceSelectItemListModel model = gson.fromJson(resultEntity, DeviceSelectItemListModel.class);
						responseModel.onSuccess(model);
					}

					@Override
					public void onFail(int errCode, String errMsg) {
                        responseModel.onFailure(errCode, errMsg);
					}

					@Override
					public void onTokenFail() {
                        responseModel.onTokenFail();
					}
				};
			}

			@Override
			public void onFailure(int errCode) {
                responseModel.onFailure(errCode, strErrorMsg);
			}
		});
	}
	
	/**
	 * departName and headOfDepart go to API_DEPART_REQUEST; getDeviceManagerByGroup returns the
	 * same model from tenantId alone.
	 */
	public static void getDeviceManagerByDepart(String departName, String headOfDepart,
			final BaseRequestApi.ResponseMoldel<DeviceManagerByDepartModel> responseModel) {
		String requestEntity = DeviceRequestEntityBuilder.getDeviceManagerByDepart(departName, headOfDepart);
		HttpComponent.post(DeviceRequestConst.API_DEPART_REQUEST, requestEntity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
						// Decoded as DeviceManagerByDepartModel.
						DeviceManagerByDepartModel model = gson.fromJson(resultEntity, DeviceManagerByDepartModel.class);
						responseModel.onSuccess(model);
					}

					@Override
					public void onFail(int errCode, String errMsg) {
                        responseModel.onFailure(errCode, errMsg);
					}

					@Override
					public void onTokenFail() {
                        responseModel.onTokenFail();
					}
				};
			}

			@Override
			public void onFailure(int errCode) {
                responseModel.onFailure(errCode, strErrorMsg);
			}
		});
	}
	
	/**
	 * deviceId is a String, unlike deleteDeviceById, which reads the id from a model.
	 */
	public static void deleteDevice(String deviceId, final BaseRequestApi.ResponseMoldel<String> responseModel) {
		String requestEntity = DeviceRequestEntityBuilder.deleteDevice(deviceId);
		HttpComponent.post(DeviceRequestConst.API_DEVICE, requestEntity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
                        // Raw result text is passed through.
                        responseModel.onSuccess(resultEntity);
					}

					@Override
					public void onFail(int errCode, String errMsg) {
                        responseModel.onFailure(errCode, errMsg);
					}

					@Override
					public void onTokenFail() {
                        responseModel.onTokenFail();
					}
				};
			}

			@Override
			public void onFailure(int errCode) {
                responseModel.onFailure(errCode, strErrorMsg);
			}
		});
	}

    /**
     * 统计 设备 在某类别下的数量
     *
     * @param whereClause
     * @param responseModel
     */
    public static void getDeviceStatisticsInfo(String whereClause, final ResponseMoldel<DeviceStatisticsInfoModel> responseModel) {
		// whereClause is passed to the builder as given; no escaping or checking is done here.
		String requestEntity = DeviceRequestEntityBuilder.getDeviceStatisticsInfo(whereClause);
		HttpComponent.post(DeviceRequestConst.API_DEVICE, requestEntity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
						// Decoded as DeviceStatisticsInfoModel.
						DeviceStatisticsInfoModel model = gson.fromJson(resultEntity, DeviceStatisticsInfoModel.class);
						responseModel.onSuccess(model);
					}

					@Override
					public void onFail(int errCode, String errMsg) {
                        responseModel.onFailure(errCode, errMsg);
					}

					@Override
					public void onTokenFail() {
                        responseModel.onTokenFail();
					}
				};
			}

			@Override
			public void onFailure(int errCode) {
                responseModel.onFailure(errCode, strErrorMsg);
			}
		});
	}

	/**
	 * 获取 质控测量记录
	 * @param deviceId
	 * @param responseModel
     */
	public static void getQCMeteringInfo(String deviceId, final ResponseMoldel<DeviceZKJLDetailModel> responseModel) {
		// deviceId selects the QC metering record fetched from API_DEVICE_QC_METERING.
		String requestEntity = DeviceRequestEntityBuilder.getQCMeteringInfo(deviceId);
		HttpComponent.post(DeviceRequestConst.API_DEVICE_QC_METERING, requestEntity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
						// Decoded as DeviceZKJLDetailModel.
						DeviceZKJLDetailModel model = gson.fromJson(resultEntity, DeviceZKJLDetailModel.class);
						responseModel.onSuccess(model);
					}

					@Override
					public void onFail(int errCode, String errMsg) {
						responseModel.onFailure(errCode, errMsg);
					}

					@Override
					public void onTokenFail() {
						responseModel.onTokenFail();
					}
				};
			}

			@Override
			public void onFailure(int errCode) {
				responseModel.onFailure(errCode, strErrorMsg);
			}
		});
	}

	/**************************** zkjl apply ***********************************************/
	/** patrol applied in zkjl  */
	public static void getListByCondition(String deviceName, String deviceKey, String departName,
			String startDate, String endDate, final BaseRequestApi.ResponseMoldel<DevicePatrolCartIndicatorListModel> responseMoldel) {
		// Five filters go to API_DEVICE_QC_METERING; the indicator list type is shared with the
		// patrol and adverse lists.
		String entity = DeviceRequestEntityBuilder.getListByCondition(deviceName, deviceKey, departName, startDate, endDate);
		HttpComponent.post(DeviceRequestConst.API_DEVICE_QC_METERING, entity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
						// Decoded as DevicePatrolCartIndicatorListModel.
						DevicePatrolCartIndicatorListModel model = gson.fromJson(resultEntity, DevicePatrolCartIndicatorListModel.class);
                        responseMoldel.onSuccess(model);
					}

					@Override
					public void onFail(int errCode, String errMsg) {
                        responseMoldel.onFailure(errCode, errMsg);
					}

					@Override
					public void onTokenFail() {
                        responseMoldel.onTokenFail();
					}
				};
			}
			
			@Override
			public void onFailure(int errCode) {
                responseMoldel.onFailure(errCode, strErrorMsg);
			}
		});
	}
	
	public static void getDepartListOnZkjl(String deviceName, 
			String deviceKey, String beginDate, String endDate,
			final BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel> responseModel) {
		// Four Strings go to API_DEVICE_QC_METERING to fetch department options.
		String requestEntity = DeviceRequestEntityBuilder.getDepartListOnZkjl(deviceName,
				deviceKey, beginDate, endDate);
		HttpComponent.post(DeviceRequestConst.API_DEVICE_QC_METERING, requestEntity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
						// Options arrive as DeviceSelectItemListModel.
						DeviceSelectItemListModel model = gson.fromJson(resultEntity, DeviceSelectItemListModel.class);
						responseModel.onSuccess(model);
					}

					@Override
					public void onFail(int errCode, String errMsg) {
                        responseModel.onFailure(errCode, errMsg);
					}

					@Override
					public void onTokenFail() {
                        responseModel.onTokenFail();
					}
				};
			}

			@Override
			public void onFailure(int errCode) {
                responseModel.onFailure(errCode, strErrorMsg);
			}
		});
	}
	
	public static void getProductLineOnZkjl(String deviceName, 
			String deviceKey, String beginDate, String endDate, 
			final BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel> responseModel) {
		// Same four inputs as the department call, through the product-line builder.
		String requestEntity = DeviceRequestEntityBuilder.getProductLineOnZkjl(deviceName,
				deviceKey, beginDate, endDate);
		HttpComponent.post(DeviceRequestConst.API_DEVICE_QC_METERING, requestEntity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
						// Decodes and delivers in one step, with no local variable in between.
						responseModel.onSuccess(gson.fromJson(resultEntity, DeviceSelectItemListModel.class));
					}

					@Override
					public void onFail(int errCode, String errMsg) {
                        responseModel.onFailure(errCode, errMsg);
					}

					@Override
					public void onTokenFail() {
                        responseModel.onTokenFail();
					}
				};
			}

			@Override
			public void onFailure(int errCode) {
                responseModel.onFailure(errCode, strErrorMsg);
			}
		});
	}



    /**
     * 获取质控计量关联的设备
     *
     * @param zkjlId        质控计量ID
     * @param startTime     开始日期
     * @param endTime       结束日期
     * @param deviceId      设备ID
     * @param responseModel {@link DeviceSelectItemListModel}
     */
    public static void getQCMeteringDateOnZkjl(String zkjlId, String startTime, String endTime, String deviceId, final ResponseMoldel<DeviceSelectItemListModel> responseModel) {
        // zkjlId, startTime, endTime and deviceId are passed in this order.
        String postString = DeviceRequestEntityBuilder.getQCMeteringDateOnZkjl(zkjlId, startTime, endTime, deviceId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_QC_METERING, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // Decoded as DeviceSelectItemListModel.
                        DeviceSelectItemListModel dataInfo = gson.fromJson(objectstr, DeviceSelectItemListModel.class);
                        responseModel.onSuccess(dataInfo);
                    }

                    @Override
                    public void onFail(int code, String msgJson) {
                        responseModel.onFailure(code, msgJson);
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
     * 删除一条质控计量信息
     *
     * @param qcMeteringId  质控计量ID
     * @param responseModel {@link String}
     */
    public static void deleteQCMetering(String qcMeteringId, final ResponseMoldel<String> responseModel) {
        // qcMeteringId alone identifies the record to delete.
        String postString = DeviceRequestEntityBuilder.deleteQCMetering(qcMeteringId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_QC_METERING, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // Raw result text returned.
                        responseModel.onSuccess(objectstr);
                    }

                    @Override
                    public void onFail(int code, String msgJson) {
                        responseModel.onFailure(code, msgJson);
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
     * 通过质控计量ID获取质控计量信息
     *
     * @param qcId          质控计量ID
     * @param startTime     开始日期
     * @param endTime       结束日期
     * @param deviceId      设备信息
     * @param responseModel {@link DeviceZKJLModelList}
     */
    public static void getQCMeteringListById(String qcId, String startTime, String endTime, String deviceId, final ResponseMoldel<DeviceZKJLModelList> responseModel) {
        // Same four-String shape as getQCMeteringDateOnZkjl, with qcId first, through a different
        // builder.
        String postString = DeviceRequestEntityBuilder.getQCMeteringListById(qcId, startTime, endTime, deviceId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_QC_METERING, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // Decoded as DeviceZKJLModelList.
                        DeviceZKJLModelList dataInfo = gson.fromJson(objectstr, DeviceZKJLModelList.class);
                        responseModel.onSuccess(dataInfo);
                    }

                    @Override
                    public void onFail(int code, String msgJson) {
                        responseModel.onFailure(code, msgJson);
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
     * 生成巡检单的名字和编码
     *
     * @param responseModel {@link DeviceXJDBasicInformationModel}
     */
    public static void generateNameAndNumber(final ResponseMoldel<DeviceXJDBasicInformationModel> responseModel) {
        // No arguments; the builder supplies the body for API_DEVICE_PATROL_CART.
        String postString = DeviceRequestEntityBuilder.generateNameAndNumber();
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // The generated name and number arrive in a
                        // DeviceXJDBasicInformationModel, the same type saveOrUpdate(model) sends.
                        DeviceXJDBasicInformationModel dataInfo = gson.fromJson(objectstr, DeviceXJDBasicInformationModel.class);
                        responseModel.onSuccess(dataInfo);
                    }

                    @Override
                    public void onFail(int code, String msgJson) {
                        responseModel.onFailure(code, msgJson);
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
     * 导出巡检单信息
     *
     * @param patrolCartId  巡检单编号
     * @param type          导出类型
     * @param responseModel {@link BaseModel}
     */
    public static void exportPatrolCartInfo(String patrolCartId, String type, final ResponseMoldel<BaseModel> responseModel) {
        // patrolCartId and type are passed as given; type is not checked here.
        String postString = DeviceRequestEntityBuilder.exportPatrolCartInfo(patrolCartId, type);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // Export success is a BaseModel only.
                        BaseModel dataInfo = gson.fromJson(objectstr, BaseModel.class);
                        responseModel.onSuccess(dataInfo);
                    }

                    @Override
                    public void onFail(int code, String msgJson) {
                        responseModel.onFailure(code, msgJson);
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
     * 导出质控计量信息
     *
     * @param qcMeteringId  质控计量编号
     * @param type          导出类型
     * @param responseModel {@link BaseModel}
     */
    public static void exportQCMeteringInfo(String qcMeteringId, String type, final ResponseMoldel<BaseModel> responseModel) {
        // Mirrors exportPatrolCartInfo on API_DEVICE_QC_METERING.
        String postString = DeviceRequestEntityBuilder.exportQCMeteringInfo(qcMeteringId, type);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_QC_METERING, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // Returns a BaseModel only.
                        BaseModel dataInfo = gson.fromJson(objectstr, BaseModel.class);
                        responseModel.onSuccess(dataInfo);
                    }

                    @Override
                    public void onFail(int code, String msgJson) {
                        responseModel.onFailure(code, msgJson);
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
     * 通过设备id获取设备数量的信息
     *
     * @param deviceId      设备ID
     * @param type          类型
     * @param responseModel {@link DeviceDetailCountInfoModel}
     */
    public static void getCountInfoWithDevice(String deviceId, String type, final ResponseMoldel<DeviceDetailCountInfoModel> responseModel) {
        // deviceId and type go to API_DEVICE.
        String postString = DeviceRequestEntityBuilder.getCountInfoWithDevice(deviceId, type);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // Decoded as DeviceDetailCountInfoModel.
                        DeviceDetailCountInfoModel dataInfo = gson.fromJson(objectstr, DeviceDetailCountInfoModel.class);
                        responseModel.onSuccess(dataInfo);
                    }

                    @Override
                    public void onFail(int code, String msgJson) {
                        responseModel.onFailure(code, msgJson);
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
     * 产品线置顶
     *
     * @param id            产品线ID
     * @param responseModel {@link String}
     */
    public static void ProductLineStick(String id, final ResponseMoldel<String> responseModel) {
        // id goes to API_DEVICE through the productLineStick builder; ProductLineCancelStick below
        // uses the same endpoint with the cancel builder.
        String postString = DeviceRequestEntityBuilder.productLineStick(id);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // Returns raw result text.
                        responseModel.onSuccess(objectstr);
                    }

                    @Override
                    public void onFail(int code, String msgJson) {
                        responseModel.onFailure(code, msgJson);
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
     * 产品线取消置顶
     *
     * @param id            产品线ID
     * @param responseModel {@link String}
     */
    public static void ProductLineCancelStick(String id, final ResponseMoldel<String> responseModel) {
        // The cancel counterpart of ProductLineStick, same endpoint.
        String postString = DeviceRequestEntityBuilder.productLineCancelStick(id);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // Raw result text returned.
                        responseModel.onSuccess(objectstr);
                    }

                    @Override
                    public void onFail(int code, String msgJson) {
                        responseModel.onFailure(code, msgJson);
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
     * 设备置顶
     *
     * @param id            设备ID
     * @param responseModel {@link String}
     */
    public static void deviceStick(String id, final ResponseMoldel<String> responseModel) {
        // Unlike ProductLineStick, this posts to API_DEPART_REQUEST.
        String postString = DeviceRequestEntityBuilder.deviceStick(id);
        HttpComponent.post(DeviceRequestConst.API_DEPART_REQUEST, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // Raw result text only.
                        responseModel.onSuccess(objectstr);
                    }

                    @Override
                    public void onFail(int code, String msgJson) {
                        responseModel.onFailure(code, msgJson);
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
     * 设备取消置顶
     *
     * @param id            设备ID
     * @param responseModel {@link String}
     */
    public static void deviceCancelStick(String id, final ResponseMoldel<String> responseModel) {
        // The cancel counterpart of deviceStick, also on API_DEPART_REQUEST.
        String postString = DeviceRequestEntityBuilder.deviceCancelStick(id);
        HttpComponent.post(DeviceRequestConst.API_DEPART_REQUEST, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // Returns raw result text.
                        responseModel.onSuccess(objectstr);
                    }

                    @Override
                    public void onFail(int code, String msgJson) {
                        responseModel.onFailure(code, msgJson);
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
     * 维修记录-产品线置顶
     *
     * @param id            产品线ID
     * @param responseModel {@link String}
     */
    public static void ProductLineStickOfRepairCart(String id, final ResponseMoldel<String> responseModel) {
        // Builder productLineStickOfRepairCart, endpoint API_DEVICE_REPAIR_CART.
        String postString = DeviceRequestEntityBuilder.productLineStickOfRepairCart(id);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_REPAIR_CART, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // Raw result text returned.
                        responseModel.onSuccess(objectstr);
                    }

                    @Override
                    public void onFail(int code, String msgJson) {
                        responseModel.onFailure(code, msgJson);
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
     * 维修记录-产品线取消置顶
     *
     * @param id            产品线ID
     * @param responseModel {@link String}
     */
    public static void ProductLineCancelStickOfRepairCart(String id, final ResponseMoldel<String> responseModel) {
        // The cancel counterpart on API_DEVICE_REPAIR_CART.
        String postString = DeviceRequestEntityBuilder.productLineCancelStickOfRepairCart(id);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_REPAIR_CART, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // Raw result text only.
                        responseModel.onSuccess(objectstr);
                    }

                    @Override
                    public void onFail(int code, String msgJson) {
                        responseModel.onFailure(code, msgJson);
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
     * 维修记录-设备置顶
     *
     * @param id            设备ID
     * @param responseModel {@link String}
     */
    public static void deviceStickOfRepairCart(String id, final ResponseMoldel<String> responseModel) {
        // Builder deviceStickOfRepairCart, also on API_DEVICE_REPAIR_CART.
        String postString = DeviceRequestEntityBuilder.deviceStickOfRepairCart(id);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_REPAIR_CART, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // Returns raw result text.
                        responseModel.onSuccess(objectstr);
                    }

                    @Override
                    public void onFail(int code, String msgJson) {
                        responseModel.onFailure(code, msgJson);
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
     * 维修记录-设备取消置顶
     *
     * @param id            设备ID
     * @param responseModel {@link String}
     */
    public static void deviceCancelStickOfRepairCart(String id, final ResponseMoldel<String> responseModel) {
        // Cancel counterpart of deviceStickOfRepairCart.
        String postString = DeviceRequestEntityBuilder.deviceCancelStickOfRepairCart(id);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_REPAIR_CART, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // Raw result text returned.
                        responseModel.onSuccess(objectstr);
                    }

                    @Override
                    public void onFail(int code, String msgJson) {
                        responseModel.onFailure(code, msgJson);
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
     * 巡检单-产品线置顶
     *
     * @param id            产品线ID
     * @param responseModel {@link String}
     */
    public static void ProductLineStickOfPatrol(String id, final ResponseMoldel<String> responseModel) {
        // Reuses the productLineStickOfRepairCart builder; only the endpoint,
        // API_DEVICE_PATROL_CART, differs from the repair-cart version.
        String postString = DeviceRequestEntityBuilder.productLineStickOfRepairCart(id);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // Raw result text only.
                        responseModel.onSuccess(objectstr);
                    }

                    @Override
                    public void onFail(int code, String msgJson) {
                        responseModel.onFailure(code, msgJson);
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
     * 巡检单-产品线取消置顶
     *
     * @param id            产品线ID
     * @param responseModel {@link String}
     */
    public static void ProductLineCancelStickOfPatrol(String id, final ResponseMoldel<String> responseModel) {
        // Reuses the repair-cart cancel builder on API_DEVICE_PATROL_CART.
        String postString = DeviceRequestEntityBuilder.productLineCancelStickOfRepairCart(id);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // Returns raw result text.
                        responseModel.onSuccess(objectstr);
                    }

                    @Override
                    public void onFail(int code, String msgJson) {
                        responseModel.onFailure(code, msgJson);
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
     * 巡检单-设备置顶
     *
     * @param id            设备ID
     * @param responseModel {@link String}
     */
    public static void deviceStickOfPatrol(String id, final ResponseMoldel<String> responseModel) {
        // Reuses deviceStickOfRepairCart on API_DEVICE_PATROL_CART.
        String postString = DeviceRequestEntityBuilder.deviceStickOfRepairCart(id);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // Raw result text returned.
                        responseModel.onSuccess(objectstr);
                    }

                    @Override
                    public void onFail(int code, String msgJson) {
                        responseModel.onFailure(code, msgJson);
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
     * 巡检单-设备取消置顶
     *
     * @param id            设备ID
     * @param responseModel {@link String}
     */
    public static void deviceCancelStickOfPatrol(String id, final ResponseMoldel<String> responseModel) {
        // Reuses deviceCancelStickOfRepairCart on API_DEVICE_PATROL_CART.
        String postString = DeviceRequestEntityBuilder.deviceCancelStickOfRepairCart(id);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // Raw result text only.
                        responseModel.onSuccess(objectstr);
                    }

                    @Override
                    public void onFail(int code, String msgJson) {
                        responseModel.onFailure(code, msgJson);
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
     * 质控-产品线置顶
     *
     * @param id            产品线ID
     * @param responseModel {@link String}
     */
    public static void ProductLineStickOfZKJL(String id, final ResponseMoldel<String> responseModel) {
        // Builder productLineStickOfZKJL, endpoint API_DEVICE_QC_METERING.
        String postString = DeviceRequestEntityBuilder.productLineStickOfZKJL(id);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_QC_METERING, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // Returns raw result text.
                        responseModel.onSuccess(objectstr);
                    }

                    @Override
                    public void onFail(int code, String msgJson) {
                        responseModel.onFailure(code, msgJson);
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
     * 质控-产品线取消置顶
     *
     * @param id            产品线ID
     * @param responseModel {@link String}
     */
    public static void ProductLineCancelStickOfZKJL(String id, final ResponseMoldel<String> responseModel) {
        // Cancel counterpart on API_DEVICE_QC_METERING.
        String postString = DeviceRequestEntityBuilder.productLineCancelStickOfZKJL(id);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_QC_METERING, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // Raw result text returned.
                        responseModel.onSuccess(objectstr);
                    }

                    @Override
                    public void onFail(int code, String msgJson) {
                        responseModel.onFailure(code, msgJson);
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
     * 质控-设备置顶
     *
     * @param id            设备ID
     * @param responseModel {@link String}
     */
    public static void deviceStickOfZKJL(String id, final ResponseMoldel<String> responseModel) {
        // Reuses deviceStickOfRepairCart but posts to API_REPAIR_QCMETERING_REQUEST, not
        // API_DEVICE_QC_METERING like the two ZKJL product-line calls.
        String postString = DeviceRequestEntityBuilder.deviceStickOfRepairCart(id);
        HttpComponent.post(DeviceRequestConst.API_REPAIR_QCMETERING_REQUEST, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // Raw result text only.
                        responseModel.onSuccess(objectstr);
                    }

                    @Override
                    public void onFail(int code, String msgJson) {
                        responseModel.onFailure(code, msgJson);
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
     * 质控-设备取消置顶
     *
     * @param id            设备ID
     * @param responseModel {@link String}
     */
    public static void deviceCancelStickOfZKJL(String id, final ResponseMoldel<String> responseModel) {
        // Reuses deviceCancelStickOfRepairCart on API_REPAIR_QCMETERING_REQUEST.
        String postString = DeviceRequestEntityBuilder.deviceCancelStickOfRepairCart(id);
        HttpComponent.post(DeviceRequestConst.API_REPAIR_QCMETERING_REQUEST, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // Returns raw result text.
                        responseModel.onSuccess(objectstr);
                    }

                    @Override
                    public void onFail(int code, String msgJson) {
                        responseModel.onFailure(code, msgJson);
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
}
