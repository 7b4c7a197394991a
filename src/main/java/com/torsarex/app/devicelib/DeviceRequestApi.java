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
        // pageIndex and PageSize are passed on unchecked. Zero, negative or oversized values reach
        // the builder as given.
        String entity = DeviceRequestEntityBuilder.deviceSimpleSearch(pageIndex, PageSize, searchStr, deviceCategory, area);
        HttpComponent.post(DeviceRequestConst.API_REPAIR_SEARCH1, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                // The parser is constructed and dropped; no reference to it is kept. The overrides
                // below are the only route by which its outcome reaches the caller, and each one
                // forwards its values unchanged.
                new ResultParser(data) {
                    @Override
                    public void onSuccess(String data) {
                        // Gson leaves fields that are absent from the reply at their defaults. A
                        // reply without the expected list gives a model with null fields, not a
                        // failure.
                        DeviceSearchListModel searchModel = gson.fromJson(data, DeviceSearchListModel.class);
                        responseModel.onSuccess(searchModel);
                    }

                    @Override
                    public void onFail(int code, String detailsMsg) {
                        // Errors reported by the server keep the server's own code and detail
                        // message.
                        responseModel.onFailure(code, detailsMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        // Token failures stay on their own callback and never reach onFailure.
                        // Callers can handle them apart from ordinary errors.
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                // Failures here carry only an error code with no message from the server. The
                // fixed strErrorMsg stands in for the detail, so callers cannot tell these
                // failures apart by message text alone.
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
        // API_SEARCH_RECORD serves this call and both delete calls. The builder's body is the only
        // thing that selects the action, so the three builder methods must keep producing distinct
        // bodies.
        String entity = DeviceRequestEntityBuilder.getSearchListWithSort_v34();
        HttpComponent.post(DeviceRequestConst.API_SEARCH_RECORD, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {
                    @Override
                    public void onSuccess(String data) {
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
        // This has the same endpoint, parameter and result type as deleteSearchRecord. The two
        // differ only in which builder method forms the body.
        String entity = DeviceRequestEntityBuilder.deletedUserSearchRecord(userCode);
        HttpComponent.post(DeviceRequestConst.API_SEARCH_RECORD, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {
                    @Override
                    public void onSuccess(String data) {
                        // The reply is parsed only as a BaseModel, so anything else in it is
                        // ignored by Gson.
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
     * This is the twin of deletedUserSearchRecord. Keep the two builder methods distinct, or both
     * calls will send the same request.
     */
    public static void deleteSearchRecord(String userCode, final ResponseMoldel<BaseModel> responseModel) {
        String entity = DeviceRequestEntityBuilder.deleteSearchRecord(userCode);
        HttpComponent.post(DeviceRequestConst.API_SEARCH_RECORD, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {
                    @Override
                    public void onSuccess(String data) {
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
        // Every filter is passed to the builder as given. Whatever is sent for a null or empty
        // keyword, group, state or device is up to the builder.
        String entity = DeviceRequestEntityBuilder.getTotalPatrolStatus(keyword, groupId, patrolState, device);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {
                    @Override
                    public void onSuccess(String data) {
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

    public static void exitGroup(String patrolPlanGroupID, final ResponseMoldel<BaseModel> responseModel) {
        // The reply is parsed only as a BaseModel. Callers learn whether the server accepted the
        // request and nothing about the group's state afterwards.
        String entity = DeviceRequestEntityBuilder.exitGroup(patrolPlanGroupID);
        HttpComponent.post(DeviceRequestConst.API_GROUP_REQUEST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {
                    @Override
                    public void onSuccess(String data) {
                        // The group id goes into the body unchecked. A server-side rejection comes
                        // back through onFail, not through a null model.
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
        // API_DEVICE_QC_METERING also serves getQCCountTopFiveWithDeviceInfo, so the body is what
        // selects number generation.
        String entity = DeviceRequestEntityBuilder.meteringGenerateNumber();
        HttpComponent.post(DeviceRequestConst.API_DEVICE_QC_METERING, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {

                    @Override
                    public void onSuccess(String data) {
                        // Gson fills only the fields that EventModel declares. A reply without a
                        // number gives a model whose number field is null.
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
        // API_DEVICE_BAD_EVENT also serves getProvinceListWithTopFive. The reply is read only as a
        // BaseModel, so Gson ignores any field that BaseModel does not declare.
        String entity = DeviceRequestEntityBuilder.exportBadEventInfo(beginDate, endDate);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_BAD_EVENT, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {

                    @Override
                    public void onSuccess(String data) {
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
        // This posts to API_SAVE_REQUEST, which generateRepairNumber shares. As with the bad-event
        // export, anything outside BaseModel's fields is dropped.
        String entity = DeviceRequestEntityBuilder.exportRepairCartInfo(beginDate, endDate);
        HttpComponent.post(DeviceRequestConst.API_SAVE_REQUEST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {

                    @Override
                    public void onSuccess(String data) {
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

    public static void getQCCountTopFiveWithDeviceInfo(String beginDate, String endDate, String deviceName, final ResponseMoldel<QCCountTopFiveWithDeviceInfo> responseModel) {
        // This shares its endpoint with meteringGenerateNumber. The dates and device name go into
        // the builder's body unchecked, including nulls.
        String entity = DeviceRequestEntityBuilder.getQCCountTopFiveWithDeviceInfo(beginDate, endDate, deviceName);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_QC_METERING, entity, new HttpResponseHandler() {

            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {

                    @Override
                    public void onSuccess(String data) {
                        // The model is handed over as Gson built it, with no check that five
                        // entries came back.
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
        // The sixteen leading empty strings fill the assess, fill and metering slots of
        // getqcMeteringUpdate. They follow the same order that qcMeteringUpdate uses, so only the
        // device and state fields come from the caller. The compiler does not check the order of
        // these positional strings. Any change to the builder's parameter order has to be made
        // here and in qcMeteringUpdate together.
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
        HttpComponent.post(DeviceRequestConst.API_REPAIR_QCMETERING_REQUEST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {
                    @Override
                    public void onSuccess(String data) {
                        // The event is posted before the reply is parsed. Subscribers are
                        // therefore told of every update the server accepts, even if building the
                        // MeteringModel then throws and the caller's onSuccess never runs. The
                        // save and both update calls all post the same code 1015, so a subscriber
                        // cannot tell them apart by the code alone.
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
        // Every argument is forwarded in declaration order. The simplified update relies on the
        // first sixteen positions here lining up with its empty strings.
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
        HttpComponent.post(DeviceRequestConst.API_REPAIR_QCMETERING_REQUEST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {
                    @Override
                    public void onSuccess(String data) {
                        // The order matches the simplified update: the 1015 event is posted first,
                        // then the model is parsed and passed to the caller.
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
        // Save uses its own builder method with a different parameter order. It posts to the same
        // endpoint as both updates, so only the body separates a save from an update.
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
        HttpComponent.post(DeviceRequestConst.API_REPAIR_QCMETERING_REQUEST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {
                    @Override
                    public void onSuccess(String data) {
                        // A successful save posts the same 1015 event as the two updates, before
                        // the caller gets the parsed model.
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
        // API_REPAIR_CART_HISTORY_REQUEST also serves getPageList. The body alone decides whether
        // one record or a page is returned.
        String entity = DeviceRequestEntityBuilder.getRCHInfo(equipmentRepairID);
        HttpComponent.post(DeviceRequestConst.API_REPAIR_CART_HISTORY_REQUEST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {
                    @Override
                    public void onSuccess(String data) {
                        // The model is handed over as Gson built it. A missing history gives null
                        // fields rather than a call to onFailure.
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
        // This builds exactly the same body as generateNumber and differs only in posting to
        // API_SAVE_REQUEST. That endpoint also serves exportRepairCartInfo, so the body is what
        // tells those two calls apart.
        String entity = DeviceRequestEntityBuilder.generateNumber();
        HttpComponent.post(DeviceRequestConst.API_SAVE_REQUEST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {

                    @Override
                    public void onSuccess(String data) {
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

    public static void getPageList(String keyword, int pageIndex, int pageSize, final ResponseMoldel<PageListModel> responseModel) {
        // This shares its endpoint with getRCHInfo. keyword, pageIndex and pageSize go into the
        // builder's body unchecked.
        String entity = DeviceRequestEntityBuilder.getPageList(keyword, pageIndex, pageSize);
        HttpComponent.post(DeviceRequestConst.API_REPAIR_CART_HISTORY_REQUEST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {

                    @Override
                    public void onSuccess(String data) {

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
        // This shares API_DEVICE_BAD_EVENT with exportBadEventInfo. The date range and device name
        // are the only things that separate the request bodies.
        String entity = DeviceRequestEntityBuilder.getProvinceListWithTopFive(deviceName, beginDate, endDate);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_BAD_EVENT, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {

                    @Override
                    public void onSuccess(String data) {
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
        // API_BAD_EVENT_REQUEST also serves generateNumber. The id goes into the body as given,
        // with no check for null or empty.
        String entity = DeviceRequestEntityBuilder.deleteBadEvent(id);
        HttpComponent.post(DeviceRequestConst.API_BAD_EVENT_REQUEST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {

                    @Override
                    public void onSuccess(String data) {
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
        // The body is identical to generateRepairNumber's. Only API_BAD_EVENT_REQUEST separates
        // this number request from the repair one.
        String entity = DeviceRequestEntityBuilder.generateNumber();
        HttpComponent.post(DeviceRequestConst.API_BAD_EVENT_REQUEST, entity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String data) {
                new ResultParser(data) {

                    @Override
                    public void onSuccess(String data) {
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


}
