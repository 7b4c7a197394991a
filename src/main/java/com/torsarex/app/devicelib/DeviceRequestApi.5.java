package com.torsarex.app.devicelib;
import com.torsarex.app.devicelib.config.DeviceRequestConst;
import com.torsarex.app.devicelib.model.ContainOfProblemListModel;
import com.torsarex.app.devicelib.model.DevicePatrolCartIndicatorListModel;
import com.torsarex.app.devicelib.model.DevicePatrolCartModelList;
import com.torsarex.app.devicelib.model.DeviceSelectItemListModel;
import com.torsarex.app.devicelib.model.DeviceXJDDetailModel;
import com.torsarex.app.devicelib.model.PatrolContentModel;
import com.torsarex.app.devicelib.net.DeviceRequestEntityBuilder;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import java.util.List;

/**
 *
 * 设备库。。请求API
 */

public class DeviceRequestApi extends BaseRequestApi{

    /**
     * 新增巡检内容
     */
    public static void saveOrUpdate(String patrolId, List<PatrolContentModel> patrolContentModelList, final ResponseMoldel<String> responseModel){
        // Every call in this class follows one shape: build the request body as a string with
        // DeviceRequestEntityBuilder, post it, then pass the outcome to the caller's
        // ResponseMoldel. This overload and the next share the name saveOrUpdate and differ only
        // by parameters: a list of content models here, four strings there.
        String valuePairs = DeviceRequestEntityBuilder.saveOrUpdate(patrolId, patrolContentModelList);
        // Posted to the content endpoint, which deletePatrolContent also uses. The body format is
        // set entirely by the builder.
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CONTENT, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                // The parser object is never stored. It is built only so the response text is
                // routed to one of the three overrides below.
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // Save, update and delete calls do not parse data; the caller receives the
                        // raw data string unchanged.
                        responseModel.onSuccess(data);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        responseModel.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onTokenFail() {
                        // Token failure has its own callback instead of going through onFailure,
                        // so callers can handle it apart from ordinary error codes.
                        responseModel.onTokenFail();
                    }
                };
            }

            // Reached when the HTTP request itself fails, so no ResultParser runs and no response
            // body is read.
            @Override
            public void onFailure(int HTTP_CODE) {
                // A failed HTTP request reports through the same onFailure as server-side errors
                // from ResultParser. The HTTP status takes the errorCode slot and the message is
                // always the shared strErrorMsg, so callers see both kinds of failure through one
                // callback.
                responseModel.onFailure(HTTP_CODE, strErrorMsg);
            }
        });
    }

    /**
     * 新增问题
     */
    public static void saveOrUpdate(String patrolId, String patrolProblemId, String patrolProblemName, String patrolProblemContent, final ResponseMoldel<String> responseModel) {
        // This saveOrUpdate overload takes four strings and posts to the problem endpoint, not the
        // content endpoint. Choosing the wrong overload sends the data to a different endpoint.
        String valuePairs = DeviceRequestEntityBuilder.saveOrUpdate(patrolId, patrolProblemId, patrolProblemName, patrolProblemContent);
        // This URL is shared with getListByPatrolId and deletePatrolProblem. Only the body built
        // by DeviceRequestEntityBuilder tells the three calls apart, so those builder methods must
        // keep producing distinct bodies.
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_PROBLEM, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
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
        String valuePairs = DeviceRequestEntityBuilder.getListByPatrolId(patrolId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_PROBLEM, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // If data is null or empty, Gson returns null and that null is passed to
                        // onSuccess as is. JSON that does not fit the model makes fromJson throw
                        // before onSuccess is reached.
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
        String valuePairs = DeviceRequestEntityBuilder.saveOrUpdateImprove(patrolId, patrolImproveId, patrolImproveName, patrolImproveContent);
        // Shared with deletePatrolImprove; only the body built by the builder separates saving
        // from deleting.
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_IMPROVE, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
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
        String valuePairs = DeviceRequestEntityBuilder.saveOrUpdateFutureImprove(patrolId, futureImproveId, futureImproveName, futureImproveContent);
        // Shared with deletePatrolFutureImprove; only the body built by the builder separates
        // saving from deleting.
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_FUTURE_IMPROVE, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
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
        String valuePairs = DeviceRequestEntityBuilder.deletePatrolProblem(patrolProblemId);
        // Same problem endpoint as the save and list calls; only patrolProblemId goes into the
        // body.
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_PROBLEM, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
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
        String valuePairs = DeviceRequestEntityBuilder.deletePatrolImprove(patrolImproveId);
        // Same improve endpoint as saveOrUpdateImprove; only patrolImproveId goes into the body.
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_IMPROVE, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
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
        String valuePairs = DeviceRequestEntityBuilder.deletePatrolFutureImprove(patrolFutureImproveId);
        // Same future improve endpoint as saveOrUpdateFutureImprove; only patrolFutureImproveId
        // goes into the body.
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_FUTURE_IMPROVE, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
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
        String valuePairs = DeviceRequestEntityBuilder.deletePatrolContent(patrolContentId);
        // Same content endpoint as the list based saveOrUpdate; only patrolContentId goes into the
        // body.
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CONTENT, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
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
        // index and size are strings handed straight to the builder with no checks here. The
        // paging values are whatever the caller supplies.
        String valuePairs = DeviceRequestEntityBuilder.getPatrolCartListByDeviceId(repairCode, beginDate, endDate, index, size);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // Same parsing edge cases as in getListByPatrolId: null or empty data
                        // gives a null list model. A body that does not match the model throws
                        // here.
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
        // inspectionId and patrolingDevice are passed to the builder as given; this call does not
        // check them.
        String valuePairs = DeviceRequestEntityBuilder.getPatrolStatusByDevice(inspectionId, patrolingDevice);
        // The patrol cart URL serves the paged list, status filter, detail, delete, indicator list
        // and dropdown calls alike. The body from the builder is the only thing that selects the
        // operation.
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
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
        // The detail is looked up by repairId on the patrol cart endpoint.
        String valuePairs = DeviceRequestEntityBuilder.getPatrolCartInfo(repairId);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // The detail model comes from the same Gson call, so a missing data string
                        // yields a null detail passed to onSuccess.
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
        // Deletion is keyed by repairCode, the same name the paged list call takes as its first
        // filter.
        String valuePairs = DeviceRequestEntityBuilder.deletePatrolCart(repairCode);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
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
        // Only currentPage is sent for paging here. No page size is passed, unlike
        // getPatrolCartListByDeviceId, which sends index and size.
        String valuePairs = DeviceRequestEntityBuilder.getPatrolCartList(assetNumber, beginDate, endDate, patrolStatus, productLine, currentPage);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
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
        // Product line options are requested with every filter except productLine itself, so the
        // line already chosen does not narrow its own list. The department, status and date
        // dropdown calls below follow the same pattern, each leaving out the filter it fills, and
        // a new dropdown call should keep that rule.
        String valuePairs = DeviceRequestEntityBuilder.getProductLineOnPatrolIndicator(assetNumber, beginDate, endDate, patrolStatus, employee);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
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
        // Department options send productLine but leave out employee, which the other dropdown
        // calls send. This mirrors the product line call, which sends employee and leaves out
        // productLine.
        String valuePairs = DeviceRequestEntityBuilder.getDepartListOnPatrolIndicator(assetNumber, beginDate, endDate, patrolStatus, productLine);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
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
        // Status options send every filter except patrolStatus, so the status list is not cut down
        // to the status already selected.
        String valuePairs = DeviceRequestEntityBuilder.getPatrolStatusOnPatrolIndicator(assetNumber, beginDate, endDate, productLine, employee);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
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
        // Date options send beginDate but not endDate, unlike the other dropdown calls, which send
        // both dates.
        String valuePairs = DeviceRequestEntityBuilder.getPatrolDateOnPatrolIndicator(assetNumber, beginDate, patrolStatus, productLine, employee);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_PATROL_CART, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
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
        // Paging here also rests on currentPage alone, and the status filter is sent as
        // repairStatus.
        String valuePairs = DeviceRequestEntityBuilder.getMaintenanceCartList(repairCode,beginDate,endDate,productLine,repairStatus,currentPage);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_REPAIR_CART, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
                        // Repair cart results are read into the same model as the patrol indicator
                        // list in getPatrolCartList. A field change in
                        // DevicePatrolCartIndicatorListModel affects both calls.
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
        // Maintenance product line options follow the same exclusion: productLine is left out
        // while repairType and employee are sent. This call goes to the repair cart endpoint, not
        // the patrol cart one.
        String valuePairs = DeviceRequestEntityBuilder.getProductLineOnMaintainIndicator(repairCode, beginDate, endDate, repairType, employee);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_REPAIR_CART, valuePairs, new HttpResponseHandler() {
            @Override
            public void onSuccess(String result) {
                new ResultParser(result) {
                    @Override
                    public void onSuccess(String data) {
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

}
