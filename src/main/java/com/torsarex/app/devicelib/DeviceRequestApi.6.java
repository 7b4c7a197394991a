package com.torsarex.app.devicelib;
import com.torsarex.app.devicelib.config.DeviceRequestConst;
import com.torsarex.app.devicelib.model.DeviceBadEventListModel;
import com.torsarex.app.devicelib.model.DeviceManagerByDepartModel;
import com.torsarex.app.devicelib.model.DevicePatrolCartIndicatorListModel;
import com.torsarex.app.devicelib.model.DeviceRepairCartListModel;
import com.torsarex.app.devicelib.model.DeviceSelectItemListModel;
import com.torsarex.app.devicelib.model.DeviceStatisticsInfoModel;
import com.torsarex.app.devicelib.model.DeviceZKJLDetailModel;
import com.torsarex.app.devicelib.net.DeviceRequestEntityBuilder;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;

/**
 * Each call builds a request body with DeviceRequestEntityBuilder and posts it to a
 * DeviceRequestConst endpoint. The outcome goes to the caller's ResponseMoldel as one of three
 * callbacks: onSuccess with the decoded model, onFailure with a code and message, or onTokenFail.
 * Several methods post to the same endpoint, so the request body is what tells them apart, and
 * each method must call the builder method of the same name.
 */
public class DeviceRequestApi extends BaseRequestApi {

	/**
	 * Fetches options filtered by device, date range and faultInfoId. responseModel is final
	 * because the anonymous handlers below capture it.
	 */
	public static void getDepartListOnMaintainIndicator(String deviceName, 
			String deviceKey, String beginDate, String endDate,
			String faultInfoId, final BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel> responseModel) {
		// Every filter is a plain String, so swapped arguments (for example beginDate and endDate)
		// still compile. The order must match the builder's parameter list.
		String requestEntity = DeviceRequestEntityBuilder.getDepartListOnMaintainIndicator(deviceName,
				deviceKey, beginDate, endDate, faultInfoId);
		// The transport-level outcome arrives here first. The server's own result is only examined
		// by ResultParser inside onSuccess.
		HttpComponent.post(DeviceRequestConst.API_DEVICE_REPAIR_CART, requestEntity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				// The parser instance is not kept. It is created only for its overridden
				// callbacks.
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
						// If resultEntity is empty, Gson yields null, and the caller's onSuccess
						// then receives a null model.
						DeviceSelectItemListModel model = gson.fromJson(resultEntity, DeviceSelectItemListModel.class);
						responseModel.onSuccess(model);
					}

					@Override
					public void onFail(int errCode, String errMsg) {
						// The server rejected the request, and its own code and message are passed
						// through unchanged.
						responseModel.onFailure(errCode, errMsg);
					}

					@Override
					public void onTokenFail() {
                        // This stays separate from onFailure so callers can handle a token failure
                        // apart from ordinary errors.
                        responseModel.onTokenFail();
					}
				};
			}

			@Override
			public void onFailure(int errCode) {
				// A transport failure carries no server message, so the code is paired with the
				// shared strErrorMsg text.
				responseModel.onFailure(errCode, strErrorMsg);
			}
		});
	}
	
	/**
	 * Uses the same endpoint as getDepartListOnMaintainIndicator, but takes departName where that
	 * method takes faultInfoId.
	 */
	public static void getFaultPhenomenonOnMaintainIndicator(String deviceName, 
			String deviceKey, String beginDate, String endDate, 
			String departName, final BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel> responseModel) {
		
		String requestEntity = DeviceRequestEntityBuilder.getFaultPhenomenonOnMaintainIndicator(deviceName, 
				deviceKey, beginDate, endDate, departName);
		HttpComponent.post(DeviceRequestConst.API_DEVICE_REPAIR_CART, requestEntity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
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
	 * Same endpoint and filters as getFaultPhenomenonOnMaintainIndicator. Only the builder method,
	 * and therefore the body, differs.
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
		// Posts to the bad-event endpoint, yet decodes into the same
		// DevicePatrolCartIndicatorListModel that getListByCondition uses.
		String entity = DeviceRequestEntityBuilder.getAdverseCartList(deviceName, deviceKey, departName, startDate, endDate);
		HttpComponent.post(DeviceRequestConst.API_DEVICE_BAD_EVENT, entity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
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
	 * The three adverse-indicator option queries share the bad-event endpoint and the same four
	 * filters. Unlike the maintain-indicator queries, they take no date range.
	 */
	public static void getSiteOnAdverseIndicator(String deviceName, 
			String deviceKey, String departName,
			String productLine, 
			final BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel> responseModel) {
		String requestEntity = DeviceRequestEntityBuilder.getSiteOnAdverseIndicator(deviceName, 
				deviceKey, departName, productLine);
		HttpComponent.post(DeviceRequestConst.API_DEVICE_BAD_EVENT, requestEntity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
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
	 * Same inputs and endpoint as getSiteOnAdverseIndicator. Only the builder method differs.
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
	 * Same inputs and endpoint as getSiteOnAdverseIndicator. Only the builder method differs.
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
	 * Uses the repair-cart endpoint like the maintain-indicator queries, but filters by departName
	 * plus a time range and decodes a DeviceRepairCartListModel.
	 */
	public static void getRepairCartListByDeviceId(String deviceName, String deviceKey, 
			String departName, String startTime, String endTime, 
			final BaseRequestApi.ResponseMoldel<DeviceRepairCartListModel> responseModel) {
		String requestEntity = DeviceRequestEntityBuilder.getRepairCartListByDeviceId(deviceName, deviceKey,
				departName, startTime, endTime);
		HttpComponent.post(DeviceRequestConst.API_DEVICE_REPAIR_CART, requestEntity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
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
        // Takes the same filters and endpoint as getAdverseCartList but decodes into
        // DeviceBadEventListModel. The two callers' model types therefore differ even though the
        // requests look alike.
        String requestEntity = DeviceRequestEntityBuilder.getBadEventList(deviceName,
				deviceKey, departName, startTime, endTime);
        HttpComponent.post(DeviceRequestConst.API_DEVICE_BAD_EVENT, requestEntity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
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
	 * Device-only lookup: just deviceName and deviceKey, with no department or dates.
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
	 * Bad-event endpoint counterpart of getFPListByDevice, with the same two filters.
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
	 * The only call here that posts to the department endpoint rather than a device one.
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
	 * The result is not decoded into a model, so the callback type is String.
	 */
	public static void deleteDevice(String deviceId, final BaseRequestApi.ResponseMoldel<String> responseModel) {
		String requestEntity = DeviceRequestEntityBuilder.deleteDevice(deviceId);
		HttpComponent.post(DeviceRequestConst.API_DEVICE, requestEntity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
                        // The raw result text is handed over unparsed. The caller gets whatever
                        // the server put in the result.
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
		// whereClause reaches the builder as given, so the caller composes the whole condition.
		String requestEntity = DeviceRequestEntityBuilder.getDeviceStatisticsInfo(whereClause);
		HttpComponent.post(DeviceRequestConst.API_DEVICE, requestEntity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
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
		// Single-device lookup by deviceId on the QC-metering endpoint.
		String requestEntity = DeviceRequestEntityBuilder.getQCMeteringInfo(deviceId);
		HttpComponent.post(DeviceRequestConst.API_DEVICE_QC_METERING, requestEntity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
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
		// Posts to the QC-metering endpoint but decodes the same model as getAdverseCartList.
		// Screens showing that model can be fed from either endpoint.
		String entity = DeviceRequestEntityBuilder.getListByCondition(deviceName, deviceKey, departName, startDate, endDate);
		HttpComponent.post(DeviceRequestConst.API_DEVICE_QC_METERING, entity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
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
	 * The option queries on the QC-metering endpoint filter by device and date range only, with no
	 * department or fault filter.
	 */
	public static void getDepartListOnZkjl(String deviceName, 
			String deviceKey, String beginDate, String endDate,
			final BaseRequestApi.ResponseMoldel<DeviceSelectItemListModel> responseModel) {
		String requestEntity = DeviceRequestEntityBuilder.getDepartListOnZkjl(deviceName,
				deviceKey, beginDate, endDate);
		HttpComponent.post(DeviceRequestConst.API_DEVICE_QC_METERING, requestEntity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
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
		String requestEntity = DeviceRequestEntityBuilder.getProductLineOnZkjl(deviceName,
				deviceKey, beginDate, endDate);
		HttpComponent.post(DeviceRequestConst.API_DEVICE_QC_METERING, requestEntity, new HttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				new ResultParser(response) {
					@Override
					public void onSuccess(String resultEntity) {
						// Decoding and delivery happen in one step here. The behaviour matches the
						// other option queries.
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

}
