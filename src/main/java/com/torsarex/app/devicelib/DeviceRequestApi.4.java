package com.torsarex.app.devicelib;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsarex.app.devicelib.config.DeviceRequestConst;
import com.torsarex.app.devicelib.model.DeviceCountryModelList;
import com.torsarex.app.devicelib.model.DeviceListImageModel;
import com.torsarex.app.devicelib.model.DeviceProvinceModelList;
import com.torsarex.app.devicelib.model.DeviceSelectItemListModel;
import com.torsarex.app.devicelib.model.DeviceXJDBasicInformationModel;
import com.torsarex.app.devicelib.model.PatrolContentModelList;
import com.torsarex.app.devicelib.model.ProductDeviceDetailV2Model;
import com.torsarex.app.devicelib.model.ProductDeviceDictionaryBean;
import com.torsarex.app.devicelib.model.ProductDeviceDictionaryListModel;
import com.torsarex.app.devicelib.model.ProductDeviceSimpleDetailListV2Model;
import com.torsarex.app.devicelib.model.ProductDeviceSimpleDetailListV3Model;
import com.torsarex.app.devicelib.model.WarrantCartModel;
import com.torsarex.app.devicelib.model.WarrantCartModelList;
import com.torsarex.app.devicelib.net.DeviceRequestEntityBuilder;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.UploadFile;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.frameworklib.net.data.ResultStatus;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能：
 * 网络请求处理方法
 * <p>
 */

public class DeviceRequestApi extends BaseRequestApi {

    /**
     * 获取设备列表数据
     */
    public static void getZSDeviceData(String orgId, String sbmc, String sbztCode, int pageNum, int pageSize, final ResponseMoldel<ProductDeviceSimpleDetailListV2Model> responseModel) {
        // responseModel is called on every path without a null check, so it must not be null.
        // pageNum and pageSize go to the builder as given, and no range is checked here.
        String data = DeviceRequestEntityBuilder.generateGetDevicesData(orgId, sbmc, sbztCode, pageNum, pageSize);
        // This is the only request in the class sent through postNoEntry; every other method uses
        // HttpComponent.post. Keep the call this endpoint is sent with in step with how the
        // endpoint expects to be reached.
        HttpComponent.postNoEntry(DeviceRequestConst.API_ZS_HYG_DEVICE, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                // The parser is built only for its callbacks, and no reference to it is kept. Its
                // three overrides route success, a failure reported by the server, and a token
                // failure to the matching callback on responseModel.
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
                        // gson is inherited from BaseRequestApi. Gson yields null for an empty or
                        // JSON-null result, so onSuccess can receive null.
                        ProductDeviceSimpleDetailListV2Model entry = gson.fromJson(json, ProductDeviceSimpleDetailListV2Model.class);
                        responseModel.onSuccess(entry);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failure reported by the server keeps the server's own code and
                        // message.
                        responseModel.onFailure(code, msg);
                    }

                    @Override
                    public void onTokenFail() {
                        // Token failures take their own path and never reach onFailure, so a
                        // caller that handles only onFailure misses them.
                        responseModel.onTokenFail();
                    }
                };
            }

            @Override
            public void onFailure(int code) {
                // A transport failure carries no server message. The code from the HTTP layer is
                // paired with the shared strErrorMsg from BaseRequestApi.
                responseModel.onFailure(code, strErrorMsg);
            }
        });
    }


    /**
     * Unlike the other calls here, this one has no callback. UploadFile.uploadFile hands back the
     * response body as its return value, so the upload finishes on the caller's thread before this
     * method returns. It returns null when there is no body, when the status code is not 200, or
     * when any step below throws.
     */
    public static DeviceListImageModel uploadImage(String imageUrl) {
        String url = DeviceRequestConst.API_DEVICE_UPLOAD_IMAGE;
        // imageUrl is used as a local file path.
        File img = new File(imageUrl);
        String responseStr = UploadFile.uploadFile(url, img);
        if (responseStr != null) {
            try {
                JSONObject responseJson = new JSONObject(responseStr);
                // The status is a nested object, read back as JSON text so that Gson can map it
                // onto ResultStatus. A missing "status" or "result" key makes getString throw, and
                // the catch turns that into a null return.
                String dataJson = responseJson.getString("status");
                ResultStatus status = new Gson().fromJson(dataJson, ResultStatus.class);
                // Only code 200 counts as success. Any other code falls through to the null return
                // without the code being reported. A JSON null status leaves status null, and the
                // exception that follows is also caught.
                if (status.getCode() == 200) {
                    String json = responseJson.getString("result");
                    DeviceListImageModel result = gson.fromJson(json, DeviceListImageModel.class);
                    return result;
                }
            } catch (Exception e) {
                // The exception is printed and not rethrown, so the caller only ever sees null.
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void updateUserIdentity(int type, final ResponseMoldel<String> responseModel){
        String data = DeviceRequestEntityBuilder.updateUserIdentity(type);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_SERVER_USER, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
                        // For String responses the raw result JSON is passed on unparsed, and the
                        // caller decides how to read it. The same holds for the status change,
                        // cart and saveItem calls.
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
        String data = DeviceRequestEntityBuilder.getDeviceProvinceCityList();
        HttpComponent.post(DeviceRequestConst.API_DEVICE_SERVER_PROVINCE, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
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
        String data = DeviceRequestEntityBuilder.getDeviceCountyList(code);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_SERVER_COUNTRY, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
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
        // The server's reply is parsed into a new model and handed back. It is not merged into
        // deviceInfor, so a caller that needs the server's values must use the returned entry.
        String data = DeviceRequestEntityBuilder.getSubmitDeviceInforV2Data(deviceInfor);
        // Several operations in this class post to API_DEVICE, so what the server does is decided
        // by the body the builder produces, not by the URL.
        HttpComponent.post(DeviceRequestConst.API_DEVICE, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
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
        // The builder takes zyDateCode before statusCode, the reverse of this method's own
        // parameter order. Keep this call matched to the builder's signature, not to the order
        // here, or the two filters are swapped in the request.
        String data = DeviceRequestEntityBuilder.getDeviceListV34(companyId, zyDateCode, statusCode, keyWord, sbztCode, pageNum, pageSize);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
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
        String data = DeviceRequestEntityBuilder.getDeviceByIdV34(deviceId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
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
        String data = DeviceRequestEntityBuilder.getProductLineV34(companyId, qxCode, statusCode, userId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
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

    public static void getDepartListWithCount(final String companyId, final String qxCode, final String statusCode, final String userId, final ResponseMoldel<DeviceSelectItemListModel> responseModel) {
        String data = DeviceRequestEntityBuilder.getDepartListWithCount(companyId, qxCode, statusCode, userId);
        // getProductLineV34, getBaseList and getSBZTListByTypeCode take the same four arguments,
        // but unlike them this list is posted to API_DEVICE_DEPART rather than API_DEVICE.
        HttpComponent.post(DeviceRequestConst.API_DEVICE_DEPART, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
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


    public static void getBaseList(final String companyId, final String qxCode, final String statusCode, final String userId, final ResponseMoldel<DeviceSelectItemListModel> responseModel) {
        String data = DeviceRequestEntityBuilder.getBaseList(companyId, qxCode, statusCode, userId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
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

    public static void getSBZTListByTypeCode(final String companyId, final String qxCode, final String statusCode, final String userId, final ResponseMoldel<DeviceSelectItemListModel> responseModel) {
        String data = DeviceRequestEntityBuilder.getSBZTListByTypeCode(companyId, qxCode, statusCode, userId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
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

    public static void changeDeviceStatus(String deviceId, String status, final ResponseMoldel<String> responseModel) {
        String data = DeviceRequestEntityBuilder.changeDeviceStatus(deviceId, status);
        HttpComponent.post(DeviceRequestConst.API_DEVICE, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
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
        String data = DeviceRequestEntityBuilder.getWarrantCartList(userId);
        // The three cart calls share API_DEVICE_WARRANT_CART, and the body from the builder is
        // what tells list, add-or-update and delete apart.
        HttpComponent.post(DeviceRequestConst.API_DEVICE_WARRANT_CART, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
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
        String data = DeviceRequestEntityBuilder.addOrUpdateWarrantCart(newwarrantCart);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_WARRANT_CART, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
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
        String data = DeviceRequestEntityBuilder.deleteWarrantCart(userId, deviceId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_WARRANT_CART, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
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
        String data = DeviceRequestEntityBuilder.getListCode(listCode);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_BASE_DATA, data, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
                        ProductDeviceDictionaryListModel entry = new ProductDeviceDictionaryListModel();
                        // This endpoint returns a bare JSON array rather than an object. It is
                        // read through a TypeToken, which keeps the element type that erasure
                        // would otherwise lose, and then wrapped in a
                        // ProductDeviceDictionaryListModel by hand. If the result is JSON null,
                        // the list set here is null.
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
        // The body is built as a String before the call, so it reflects data as it stands now.
        // Changes made to data after this line do not reach the server.
        String request = DeviceRequestEntityBuilder.saveOrUpdate(data);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, request, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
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
        String request = DeviceRequestEntityBuilder.getPatrolContentList(itemCode);
        // getPatrolContentList and saveItem share API_DEVICE_PATROL_CONTENT, so here too the
        // builder's body selects the operation.
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CONTENT, request, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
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
        String request = DeviceRequestEntityBuilder.saveItem(typeCode, itemName);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CONTENT, request, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                new ResultParser(content) {
                    @Override
                    public void onSuccess(String json) {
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
}
