package com.torsarex.app.devicelib;
import com.google.gson.reflect.TypeToken;
import com.torsarex.app.devicelib.config.DeviceRequestConst;
import com.torsarex.app.devicelib.model.DepartListModel;
import com.torsarex.app.devicelib.model.GroupModel;
import com.torsarex.app.devicelib.model.ProductBrandListModel;
import com.torsarex.app.devicelib.model.ProductDeviceDetailModel;
import com.torsarex.app.devicelib.model.ProductDeviceDictionaryBean;
import com.torsarex.app.devicelib.model.ProductDeviceDictionaryListModel;
import com.torsarex.app.devicelib.model.ProductDeviceSimpleDetailListModel;
import com.torsarex.app.devicelib.model.ProductLineListModel;
import com.torsarex.app.devicelib.net.DeviceRequestEntityBuilder;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import java.util.List;

/**
 * Static entry points for department, group and device requests. Each method turns its arguments
 * into a form body with DeviceRequestEntityBuilder, posts it, and reports only through the
 * supplied callback; nothing is returned to the caller. The callback is captured by anonymous
 * handlers, which is why it is declared final.
 */
public class DeviceRequestApi extends BaseRequestApi {
    /**
     * Renames a department. Add, delete and list post to the same department endpoint, so the form
     * body from the builder is what selects the operation. The reply is read only as BaseModel.
     */
    public static void updateDepart(String id, String departName, final ResponseMoldel<BaseModel> responseModel) {
        String formKey = DeviceRequestEntityBuilder.updateDepart(id, departName);
        // A transport failure arrives in this handler's onFailure below. A body that did arrive
        // still goes through ResultParser, which can report a server-side failure or an expired
        // token instead of success.
        HttpComponent.post(DeviceRequestConst.API_DEPART_REQUEST, formKey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                // The parser is never stored. The overrides below are the only way its outcome
                // reaches the caller.
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
                        // Gson returns null for an empty payload, so onSuccess can receive null
                        // and callers have to check.
                        BaseModel obj = gson.fromJson(strObj, BaseModel.class);
                        responseModel.onSuccess(obj);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Server-side error codes and HTTP status codes both end up in the same
                        // onFailure, so the callback alone does not tell a caller which kind it
                        // received.
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        // Token expiry is forwarded on its own callback and never through
                        // onFailure, so a caller that only handles onFailure will not see it.
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int statusCode) {
                // The message comes from strErrorMsg, not from the response, so only statusCode
                // distinguishes one transport failure from another.
                responseModel.onFailure(statusCode, strErrorMsg);
            }
        });
    }

    /**
     * Creates a department under parentDepartId. The endpoint and reply handling are the same as
     * in updateDepart.
     */
    public static void addDepart(String parentDepartId, String departName, final ResponseMoldel<BaseModel> responseModel) {
        String formKey = DeviceRequestEntityBuilder.addDepart(parentDepartId, departName);
        HttpComponent.post(DeviceRequestConst.API_DEPART_REQUEST, formKey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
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

    /**
     * Deletes a department by id. The reply is parsed only as BaseModel, so any extra fields are
     * dropped.
     */
    public static void deleteDepart(String departId, final ResponseMoldel<BaseModel> responseModel) {
        String requestParam = DeviceRequestEntityBuilder.deleteDepart(departId);
        HttpComponent.post(DeviceRequestConst.API_DEPART_REQUEST, requestParam, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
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

    /**
     * Lists departments for a project code. Uses the same endpoint as the department changes, but
     * the reply is parsed as DepartListModel.
     */
    public static void getDepartListByGroup(String projectCode, final ResponseMoldel<DepartListModel> responseModel) {
        String requestParam = DeviceRequestEntityBuilder.getDepartListByGroup(projectCode);
        HttpComponent.post(DeviceRequestConst.API_DEPART_REQUEST, requestParam, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {
                    @Override
                    public void onSuccess(String strObj) {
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

    /**
     * The group calls share API_GROUP_REQUEST. deleteGroup, updateGroup and saveGroup differ only
     * in the form body the builder produces.
     */
    public static void deleteGroup(String id, final ResponseMoldel<BaseModel> responseModel) {
        String requestParam = DeviceRequestEntityBuilder.deleteGroup(id);
        HttpComponent.post(DeviceRequestConst.API_GROUP_REQUEST, requestParam, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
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
        String requestParam = DeviceRequestEntityBuilder.updateGroup(id, name);
        HttpComponent.post(DeviceRequestConst.API_GROUP_REQUEST, requestParam, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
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

    /**
     * Unlike deleteGroup and updateGroup, the reply is parsed as GroupModel rather than BaseModel,
     * so its fields reach the caller.
     */
    public static void saveGroup(String name, final ResponseMoldel<GroupModel> responseModel) {
        String requestParam = DeviceRequestEntityBuilder.saveGroup(name);
        HttpComponent.post(DeviceRequestConst.API_GROUP_REQUEST, requestParam, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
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
        // All product line, brand and device calls post to API_DEVICE. The builder's body alone
        // decides which action the server runs, so the builder method must match the intended
        // call.
        String formKey = DeviceRequestEntityBuilder.getProductLine(departId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, formKey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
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
     * Same endpoint and reply type as getProductLine(int); only the builder method differs.
     */
    public static void getProductLineAddRP(final int id, final ResponseMoldel<ProductLineListModel> responseModel) {
        String formKey = DeviceRequestEntityBuilder.getProductLineAddRP(id);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, formKey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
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
        // Java picks this overload by argument list. It returns the same ProductLineListModel as
        // getProductLine(int), so callers receive one model type from both.
        String formKey = DeviceRequestEntityBuilder.getProductLine(pageNo, pagSize, productLineName);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, formKey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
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
        // Brand list for one product line. The AddRP variant and the paged overload below return
        // the same ProductBrandListModel.
        String formKey = DeviceRequestEntityBuilder.getBrandList(productLineId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, formKey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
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
        // Only the builder call differs from getBrandList; parsing and callbacks are identical.
        String formKey = DeviceRequestEntityBuilder.getBrandListAddRP(productLineId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, formKey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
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
        // productLineId, pageNo, pagSize and productLineName are passed to the builder in this
        // order. Because two of them are Strings and two are ints, a swapped argument still
        // compiles.
        String formKey = DeviceRequestEntityBuilder.getBrandList(productLineId, pageNo, pagSize, productLineName);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, formKey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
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
        // This overload expects the payload to be a bare JSON array. It builds the list model
        // itself, while the paged overload below expects an object that maps onto the model
        // directly. Moving one parsing style to the other method would fail on the other response
        // shape.
        String formkey = DeviceRequestEntityBuilder.getDeviceDictionaryList(brandNumber);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, formkey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {
                    @Override
                    public void onSuccess(String strObj) {
                        ProductDeviceDictionaryListModel obj = new ProductDeviceDictionaryListModel();
                        // The TypeToken keeps the element type that erasure would lose. With a
                        // plain List.class, Gson would fill the list with its own map objects
                        // instead of ProductDeviceDictionaryBean. An empty payload makes setResult
                        // receive null.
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
        String formkey = DeviceRequestEntityBuilder.getDeviceDictionaryList(brandNumber, deviceType, deviceCode, pageNo);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, formkey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {
                    @Override
                    public void onSuccess(String strObj) {
                        // Here the whole payload is parsed as the model, unlike the
                        // single-argument overload, which wraps a bare array.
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
        // The reply is typed String, and the payload is passed to the caller unparsed. Whatever
        // structure it has is left to the caller.
        String formkey = DeviceRequestEntityBuilder.getSubmitDeviceInforData(productDeviceDetailModel);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, formkey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {
                    @Override
                    public void onSuccess(String strObj) {
                        // strObj is handed over as is, with no Gson step, so no parse error can
                        // occur here.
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
        // Seven filter and sort values go to the builder positionally. Five of them are Strings,
        // so a swapped pair such as labName and labState still compiles and silently changes the
        // query.
        String formKey = DeviceRequestEntityBuilder.generateDeviceListByWhere(departName, pageNo, pagSize, labName, labState, sortType, sort);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, formKey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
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
        // The int argument is the only device identifier sent; labState is sent with it. The reply
        // is passed through as an unparsed String.
        String formKey = DeviceRequestEntityBuilder.getChangeDeviceStatusInforData(productDeviceSimpleDetailBean, labState);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, formKey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {
                    @Override
                    public void onSuccess(String strObj) {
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
        String formKey = DeviceRequestEntityBuilder.getDeviceById(deviceId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, formKey, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {

                    @Override
                    public void onSuccess(String strObj) {
                        // Fields missing from the payload keep their Java defaults in the parsed
                        // model, for example 0 for an int and null for a String.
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
        // The whole model is given to the builder, unlike deleteDeviceById, which sends only the
        // id.
        String requestParam = DeviceRequestEntityBuilder.updateDeviceById(productDeviceDetailModel);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, requestParam, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {
                    @Override
                    public void onSuccess(String strObj) {
                        // The reply is passed through unparsed, like the other String-typed calls.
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
        // getId() is read before any request is built. A null model therefore throws on the
        // calling thread, and no callback fires.
        String requestParam = DeviceRequestEntityBuilder.deleteDeviceById(productDeviceDetailModel.getId());
        HttpComponent.post(DeviceRequestConst.API_DEVICE, requestParam, new HttpResponseHandler() {
            @Override
            public void onSuccess(String resultBody) {
                new ResultParser(resultBody) {
                    @Override
                    public void onSuccess(String strObj) {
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

}
