package com.torsarex.app.devicelib;

import com.torsarex.app.devicelib.config.DeviceRequestConst;
import com.torsarex.app.devicelib.model.DeviceDetailCountInfoModel;
import com.torsarex.app.devicelib.model.DeviceSelectItemListModel;
import com.torsarex.app.devicelib.model.DeviceXJDBasicInformationModel;
import com.torsarex.app.devicelib.model.DeviceZKJLModelList;
import com.torsarex.app.devicelib.net.DeviceRequestEntityBuilder;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;

/**
 * Every call here posts a body built by DeviceRequestEntityBuilder and reports back only through
 * the given ResponseMoldel. It uses one of three callbacks: onSuccess, onFailure or onTokenFail.
 * No method returns a result, so callers must react inside those callbacks.
 */
public class DeviceRequestApi extends BaseRequestApi {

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
        // This endpoint is shared by the QC metering query, delete, list and export calls, so the
        // body built here is the only thing that tells the server which action is meant. Keep each
        // builder call paired with its own method.
        String postString = DeviceRequestEntityBuilder.getQCMeteringDateOnZkjl(zkjlId, startTime, endTime, deviceId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_QC_METERING, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                // The parser instance is never stored, so parsing the reply and dispatching to one
                // of the three overrides below must happen while it is constructed. Every method
                // in this class relies on that.
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // fromJson maps the payload onto the model class. Fields the class doesn't
                        // declare are dropped, and fields absent from the payload keep their
                        // defaults, so a changed server reply can fail to fill the model without
                        // raising any error here.
                        DeviceSelectItemListModel dataInfo = gson.fromJson(objectstr, DeviceSelectItemListModel.class);
                        responseModel.onSuccess(dataInfo);
                    }

                    // A failure reported by the server itself carries its own code and message
                    // text from the reply. This is separate from the transport failure handled in
                    // the outer handler.
                    @Override
                    public void onFail(int code, String msgJson) {
                        responseModel.onFailure(code, msgJson);
                    }

                    // Token failure gets its own callback and is never folded into onFailure, so a
                    // caller that only handles onFailure sees nothing for an expired token.
                    @Override
                    public void onTokenFail() {
                        responseModel.onTokenFail();
                    }
                };
            }

            // A transport failure has a code but no reply body, so strErrorMsg fills the message
            // argument in place of server text. Callers can't tell the two kinds of failure apart
            // by the callback alone.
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
        String postString = DeviceRequestEntityBuilder.deleteQCMetering(qcMeteringId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_QC_METERING, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // The delete reply is handed on as the raw payload string, with no model
                        // parsed. Any structure in it is left for the caller to read.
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
        String postString = DeviceRequestEntityBuilder.getQCMeteringListById(qcId, startTime, endTime, deviceId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_QC_METERING, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // If the payload is empty, fromJson returns null, and onSuccess receives
                        // null rather than an empty list model.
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
        // This call takes no arguments, so the request body comes entirely from the builder. The
        // name and number arrive in the parsed model.
        String postString = DeviceRequestEntityBuilder.generateNameAndNumber();
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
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
        // Patrol cart export shares API_DEVICE_PATROL_CART with the name-and-number call and the
        // patrol stick calls, so the body again carries the action.
        String postString = DeviceRequestEntityBuilder.exportPatrolCartInfo(patrolCartId, type);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // The export reply is parsed into BaseModel, so only the fields BaseModel
                        // declares survive. Anything else the server sends with the export is
                        // discarded here.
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
        // QC metering export shares API_DEVICE_QC_METERING with query, list and delete. The type
        // value travels only inside the body.
        String postString = DeviceRequestEntityBuilder.exportQCMeteringInfo(qcMeteringId, type);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_QC_METERING, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // As with the patrol cart export, only BaseModel's own fields are kept
                        // from the reply.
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
        // type is handed to the builder as given; nothing here checks its value before posting.
        String postString = DeviceRequestEntityBuilder.getCountInfoWithDevice(deviceId, type);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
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
        // Stick and cancel-stick post to the same endpoint and differ only in the body the builder
        // makes. Swapping the builder call would reverse the action without any other visible
        // change.
        String postString = DeviceRequestEntityBuilder.productLineStick(id);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
                        // The reply payload is passed through as an unparsed string. Callers get
                        // whatever text the server put in the data part.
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
        // Same endpoint as ProductLineStick; only the builder body turns this into a cancel.
        String postString = DeviceRequestEntityBuilder.productLineCancelStick(id);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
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
        String postString = DeviceRequestEntityBuilder.deviceStick(id);
        HttpComponent.post(DeviceRequestConst.API_DEPART_REQUEST, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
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
        // Same endpoint as deviceStick; only the builder body turns this into a cancel.
        String postString = DeviceRequestEntityBuilder.deviceCancelStick(id);
        HttpComponent.post(DeviceRequestConst.API_DEPART_REQUEST, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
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
        // The repair-record variants follow the same stick and cancel pattern, all posting to
        // API_DEVICE_REPAIR_CART. Only the builder body chooses the action.
        String postString = DeviceRequestEntityBuilder.productLineStickOfRepairCart(id);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_REPAIR_CART, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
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
        String postString = DeviceRequestEntityBuilder.productLineCancelStickOfRepairCart(id);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_REPAIR_CART, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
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
        String postString = DeviceRequestEntityBuilder.deviceStickOfRepairCart(id);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_REPAIR_CART, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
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
        String postString = DeviceRequestEntityBuilder.deviceCancelStickOfRepairCart(id);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_REPAIR_CART, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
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
        String postString = DeviceRequestEntityBuilder.productLineStickOfRepairCart(id);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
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
        String postString = DeviceRequestEntityBuilder.productLineCancelStickOfRepairCart(id);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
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
        String postString = DeviceRequestEntityBuilder.deviceStickOfRepairCart(id);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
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
        String postString = DeviceRequestEntityBuilder.deviceCancelStickOfRepairCart(id);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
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
        String postString = DeviceRequestEntityBuilder.productLineStickOfZKJL(id);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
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
        String postString = DeviceRequestEntityBuilder.productLineCancelStickOfZKJL(id);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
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
        String postString = DeviceRequestEntityBuilder.deviceStickOfRepairCart(id);
        HttpComponent.post(DeviceRequestConst.API_REPAIR_QCMETERING_REQUEST, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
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
        String postString = DeviceRequestEntityBuilder.deviceCancelStickOfRepairCart(id);
        HttpComponent.post(DeviceRequestConst.API_REPAIR_QCMETERING_REQUEST, postString, new HttpResponseHandler() {

            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String objectstr) {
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
