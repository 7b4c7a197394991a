package com.torsarex.app.devicelib;
import com.google.gson.reflect.TypeToken;
import com.torsarex.app.devicelib.config.DeviceRequestConst;
import com.torsarex.app.devicelib.model.BadEventInfoModel;
import com.torsarex.app.devicelib.model.DeviceManagerByDepartModel;
import com.torsarex.app.devicelib.model.EventModel;
import com.torsarex.app.devicelib.model.FollowListModel;
import com.torsarex.app.devicelib.model.GroupListModel;
import com.torsarex.app.devicelib.model.ListByRepairCartIdModel;
import com.torsarex.app.devicelib.model.ListCodeModel;
import com.torsarex.app.devicelib.model.RepairCartInfoModel;
import com.torsarex.app.devicelib.model.RepairOrderModel;
import com.torsarex.app.devicelib.model.UserInfoListModel;
import com.torsarex.app.devicelib.net.DeviceRequestEntityBuilder;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;

import de.greenrobot.event.EventBus;
import java.util.List;

/**
 * Static wrappers for the device module's server calls. Each one builds a request entity, posts it
 * and reports to the given ResponseMoldel in one of three ways: a parsed model, a failure code
 * with a message, or a token failure. responseModel is only used inside callbacks, so a null one
 * fails when a response arrives, not when the call is made.
 */
public class DeviceRequestApi extends BaseRequestApi{
    /**
     * Fetches the dictionary entries for a code and wraps the bare list in a ListCodeModel,
     * because the response carries no outer object.
     */
    public static void getRepairListCode(String code, final ResponseMoldel<ListCodeModel> responseModel) {
        String requestEntity = DeviceRequestEntityBuilder.getListCode(code);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_BASE_DATA, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                // The parser object is never stored or called after construction, so its
                // constructor alone must do the work of splitting the body and calling one of the
                // three overrides below. Keep it a one-shot expression.
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
                        ListCodeModel listCodeModel = new ListCodeModel();
                        // The server sends a bare JSON array here. The TypeToken carries the
                        // element type past erasure; a plain List.class would give Gson-built maps
                        // instead of DictionariesModel objects. The cast is unchecked and is only
                        // as sound as this type.
                        listCodeModel.setList((List<ListCodeModel.DictionariesModel>) gson.fromJson(jsonResult,
                                new TypeToken<List<ListCodeModel.DictionariesModel>>() {
                                }.getType()));
                        responseModel.onSuccess(listCodeModel);
                    }

                    // In this scope code is the int error code from the parser, which shadows the
                    // method's String code parameter. The request code is not reachable here by
                    // that name.
                    @Override
                    public void onFail(int code, String error) {
                        responseModel.onFailure(code, error);
                    }

                    @Override
                    public void onTokenFail() {
                        // A rejected token gets its own callback, separate from onFailure, so
                        // callers can react to it apart from ordinary errors. Every method here
                        // passes it through unchanged.
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int errorCode) {
                // A transport failure brings only a number, so the shared strErrorMsg text is sent
                // with it. Callers cannot tell from the message alone whether the server or the
                // connection failed.
                responseModel.onFailure(errorCode, strErrorMsg);
            }
        });
    }

    public static void getRepairCartInfo(String id, final ResponseMoldel<RepairCartInfoModel> responseModel) {
        String requestEntity = DeviceRequestEntityBuilder.getRepairCartInfo(id);
        // The cart lookup, the cart delete and both repair-order calls post to this same endpoint.
        // The server can only tell them apart by the entity the builder makes, so the builder call
        // must match the intended operation.
        HttpComponent.post(DeviceRequestConst.API_SAVE_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
                        // Gson gives null for an empty or literal-null body rather than throwing,
                        // so the callback can receive null without a failure being reported.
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

    public static void deleteRepairCart(String id, final ResponseMoldel<BaseModel> responseModel) {
        String requestEntity = DeviceRequestEntityBuilder.deleteRepairCart(id);
        HttpComponent.post(DeviceRequestConst.API_SAVE_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
                        // Callers that only need success or failure still receive the parsed
                        // BaseModel, so any fields the server sends back stay available to them.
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
     * Gets one bad-event record by id from the bad-event endpoint that badEventAddOrUpdate also
     * posts to.
     */
    public static void getBadEventInfo(String id, final ResponseMoldel<BadEventInfoModel> responseModel) {
        String requestEntity = DeviceRequestEntityBuilder.getBadEventInfo(id);
        HttpComponent.post(DeviceRequestConst.API_BAD_EVENT_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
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
     * Saves or updates a bad-event record with one argument per form field. The id and czlx
     * arguments go to the builder like the rest; this class does not decide whether the call adds
     * or updates.
     */
    public static void badEventAddOrUpdate(String id, String orgId, String czlx, String eventId, String ssjg, String sszy, String bdgh, String dclb,
                                           String sblxid,  String sblxmc, String changjia, String sbmc, String sbbm, String xh, String gzxt, String ssbw, String sbmjh,
                                           String jdrq, String sbfl, String sblb,  String pmsbzt, String pmsdztbfb, String pcsj,
                                           String gzmsfldm, String sdwd, String ssd, String wordOrderId, String czr, String czry, String czrylx, String czztdm, String bjrq,
                                           String bxdw, String bxdwdz, String bxryxm, String bxrydh, String bxrq, String podzkc, String bgyj, String bxcyxm, String bxcydh,
                                           String tzqk, String wgqk, String bxmsl, String bxqx, String bxgzxt,  String spztdm, String zksheyj, String  spzt, String cgspr, String cgsprzw, String zcgspr, String zcgsprzw,
                                           String sprzw, String blrzw, String dxshr, String dxshrzw, String blry, String sqblrzw, String qjrq, final BaseRequestApi.ResponseMoldel<EventModel> responseModel) {
        // The builder takes these arguments by position and every one is a String, so a swapped
        // pair still compiles and sends the wrong values. This list must stay in exactly the same
        // order as the builder's signature.
        String requestEntity = DeviceRequestEntityBuilder.badEventAddOrUpdate(id, orgId,  czlx,  eventId,  ssjg,  sszy,  bdgh,  dclb,  sblxid,  sblxmc,  changjia, sbmc, sbbm, xh, gzxt, ssbw, sbmjh, jdrq, sbfl, sblb, pmsbzt, pmsdztbfb, pcsj,
                                                gzmsfldm, sdwd, ssd, wordOrderId, czr, czry, czrylx, czztdm, bjrq, bxdw,bxdwdz, bxryxm, bxrydh, bxrq, podzkc, bgyj, bxcyxm, bxcydh,
                                                 tzqk, wgqk, bxmsl, bxqx, bxgzxt, spztdm, zksheyj, spzt, cgspr, cgsprzw, zcgspr, zcgsprzw,
                                                 sprzw, blrzw, dxshr, dxshrzw, blry, sqblrzw, qjrq );
        HttpComponent.post(DeviceRequestConst.API_BAD_EVENT_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
                        // The event is posted before the body is parsed, so listeners for code
                        // 10005 are notified even if Gson then throws, and they hear of it before
                        // the caller's own onSuccess runs. Keep this order if listeners must not
                        // depend on the parsed EventModel.
                        EventBus.getDefault().post(new EventCenter<>(10005));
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
     * Updates an existing repair order by id. On success it posts event 10004 before handing back
     * the parsed RepairOrderModel.
     */
    public static void updateRepairOrder(String id, String orgId, String czlx, String eventId,
                                                      String ssjg, String sszy, final String userId, String sbmc, String sbbm,
                                                      String xh, String gzxt, String ssbw, String gzms, String wxnr, String wxjg,
                                                      String wxry, String wxrq, String wcsj, String bz,
                                                      final BaseRequestApi.ResponseMoldel<RepairOrderModel> responseModel){
        // The positional order must match the builder, as in badEventAddOrUpdate. userId is
        // declared final but is only read here, outside the callbacks.
        String requestEntity = DeviceRequestEntityBuilder.updateRepairOrder(id, orgId, czlx, eventId, ssjg, sszy, userId,
                sbmc, sbbm, xh, gzxt, ssbw, gzms, wxnr, wxjg, wxry, wxrq, wcsj, bz);
        HttpComponent.post(DeviceRequestConst.API_SAVE_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
                        // The event is posted before parsing, as in badEventAddOrUpdate, so
                        // listeners for code 10004 are told before the caller's callback and even
                        // when parsing fails. addRepairOrder posts no event, so only updates reach
                        // these listeners.
                        EventBus.getDefault().post(new EventCenter<>(10004));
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
     * Creates a repair order through the same endpoint as updateRepairOrder and takes no id.
     * Unlike the update, it does not post an event.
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
     * updateUserDepart, saveDepart, deleteDeviceManager and getDeviceManagerByGroup all post to
     * the department endpoint. The builder's entity is what tells the server which action to run.
     */
    public static void updateUserDepart(String guid2, String orgId, String userId, final BaseRequestApi.ResponseMoldel<BaseModel> responseModel){
        String requestEntity = DeviceRequestEntityBuilder.updateUserDepart(guid2, orgId,  userId);
        HttpComponent.post(DeviceRequestConst.API_DEPART_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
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
     * Creates a department named name for userId. The result carries only the BaseModel fields.
     */
    public static void saveDepart(String userId, String name, final BaseRequestApi.ResponseMoldel<BaseModel> responseModel){
        String requestEntity = DeviceRequestEntityBuilder.saveDepart(userId,name);
        HttpComponent.post(DeviceRequestConst.API_DEPART_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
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

    /**
     * page and pageSize are passed to the builder unchecked. Range and paging rules are left to
     * the builder and the server.
     */
    public static void getUserInfoListV34(String tenantId, String userId, int page, int pageSize, final ResponseMoldel<UserInfoListModel> responseModel) {
        String requestEntity = DeviceRequestEntityBuilder.getUserInfoListV34(tenantId, userId, page, pageSize);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_SERVER_USER, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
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

    /**
     * Gets the follow list for one tenant. The result is parsed whole into FollowListModel.
     */
    public static void getFollowListV34(String tenantId, final ResponseMoldel<FollowListModel> responseModel) {
        String requestEntity = DeviceRequestEntityBuilder.getFollowListV34(tenantId);
        HttpComponent.post(DeviceRequestConst.API_FOLLOW_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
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

    /**
     * roleId goes over as an int, so an absent role cannot be sent as null. The caller must choose
     * a real value.
     */
    public static void editUserAuthority(String tenantId, String userId, int roleId , final BaseRequestApi.ResponseMoldel<BaseModel> responseModel) {
        String requestEntity = DeviceRequestEntityBuilder.editUserAuthority(tenantId, userId, roleId);
        HttpComponent.post(DeviceRequestConst.API_USERGROUPS_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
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

    /**
     * Goes through the department endpoint, not the user-groups one that editUserAuthority uses.
     */
    public static void deleteDeviceManager(String tenantId, String userId, final BaseRequestApi.ResponseMoldel<BaseModel> responseModel){
        String requestEntity = DeviceRequestEntityBuilder.deleteDeviceManager(tenantId, userId);
        HttpComponent.post(DeviceRequestConst.API_DEPART_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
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

    /**
     * The whole response is parsed into DeviceManagerByDepartModel. Any grouping of managers comes
     * from the server's response shape.
     */
    public static void getDeviceManagerByGroup(String tenantId, final BaseRequestApi.ResponseMoldel<DeviceManagerByDepartModel> responseModel){
        String requestEntity = DeviceRequestEntityBuilder.getDeviceManagerByGroup(tenantId);
        HttpComponent.post(DeviceRequestConst.API_DEPART_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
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

    /**
     * Takes no input. The builder alone makes the entity, so this call sends the same request
     * every time.
     */
    public static void getGroupList(final BaseRequestApi.ResponseMoldel<GroupListModel> responseModel){
        String requestEntity = DeviceRequestEntityBuilder.getGroupList();
        HttpComponent.post(DeviceRequestConst.API_GROUP_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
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

    /**
     * addAccessories, getListByRepairCartId, updateAccessories and deleteAccessories share the
     * repair-parts endpoint. Their entities must differ by operation.
     */
    public static void  addAccessories(String userId, String guid2, String czxm, String specificationNum, String sblx, String houseNum,
                                        final BaseRequestApi.ResponseMoldel<BaseModel> responseModel){
        String requestEntity = DeviceRequestEntityBuilder.addAccessories(userId, guid2, czxm, specificationNum, sblx, houseNum);
        HttpComponent.post(DeviceRequestConst.API_REPAIR_PARTS_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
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
     * Lists the parts for one repair cart. The id is passed on as given.
     */
    public static void getListByRepairCartId(String id, final BaseRequestApi.ResponseMoldel<ListByRepairCartIdModel> responseModel){
        String requestEntity = DeviceRequestEntityBuilder.getListByRepairCartId(id);
        HttpComponent.post(DeviceRequestConst.API_REPAIR_PARTS_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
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
        // This argument order differs from addAccessories, which puts userId before guid2. Match
        // each builder's own signature when editing.
        String requestEntity = DeviceRequestEntityBuilder.updateAccessories(  id,  guid2, userId, czxm, specificationNum, sblx, houseNum);
        HttpComponent.post(DeviceRequestConst.API_REPAIR_PARTS_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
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
     * The part is identified by both id and guid2. The builder receives both and this method
     * checks neither.
     */
    public static void deleteAccessories(String id, String guid2, final BaseRequestApi.ResponseMoldel<BaseModel> responseModel){
        String requestEntity = DeviceRequestEntityBuilder.deleteAccessories(id, guid2);
        HttpComponent.post(DeviceRequestConst.API_REPAIR_PARTS_REQUEST, requestEntity, new HttpResponseHandler() {
            @Override
            public void onSuccess(String responseBody) {
                new ResultParser(responseBody) {
                    @Override
                    public void onSuccess(String jsonResult) {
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
}
