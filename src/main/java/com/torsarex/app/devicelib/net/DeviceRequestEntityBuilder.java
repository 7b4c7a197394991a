/*
 * Builds the JSON request bodies for the device library's server calls and returns them as
 * strings. Almost every static method parses the base class's buildCommonData(operation) into a
 * JSONObject, fills a fresh params object from its arguments or from a Gson serialization of a
 * model, stores it under "params" and returns the text. generateGetDevicesData is the one builder
 * that skips that envelope and writes a flat object. Any exception inside a builder is printed and
 * becomes a null return, so a caller has to check for null before sending. The filter builders
 * come in families in which each request carries every filter of its list request except the one
 * it lists.
 */
package com.torsarex.app.devicelib.net;

import android.util.Log;

import com.google.gson.Gson;
import com.torsarex.app.devicelib.model.DeviceXJDBasicInformationModel;
import com.torsarex.app.devicelib.model.PatrolContentModel;
import com.torsarex.app.devicelib.model.ProductDeviceDetailModel;
import com.torsarex.app.devicelib.model.ProductDeviceDetailV2Model;
import com.torsarex.app.devicelib.model.WarrantCartModel;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.net.BaseRequestEntityBuilder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static builders. Extending BaseRequestEntityBuilder is what lets every method call
 * buildCommonData, and generateDeviceListByWhere call generateCommonPageData, without
 * qualification.
 */
public class DeviceRequestEntityBuilder extends BaseRequestEntityBuilder {

	/**
	 * Only generateGetDevicesData reads this field, sending it as the top-level userId. It is
	 * public, static and not final, so a reassignment anywhere changes every request that method
	 * builds afterwards.
	 */
	public static String ZS_HYG_TEST_ACCOINT = "1001";
	
	/**
	 * 日巡检统计
	 */
	public static String getTotalPatrolStatus(String groupId, String code, String deviceType, String patrolDate){
		// All four values are put unconditionally, unlike the indicator builders further down. An
		// empty string goes out as "", while a null argument makes org.json remove that key
		// instead of sending null.
		JSONObject jsonObject = null;
    	try {
    		// The common envelope text must parse as a JSON object. If it does not, the
    		// JSONException reaches the catch and the caller gets null.
    		jsonObject = new JSONObject(buildCommonData("getTotalPatrolStatus"));
    		JSONObject dataObject = new JSONObject();
    		dataObject.put("groupId", groupId);
    		dataObject.put("code", code);
    		dataObject.put("deviceType", deviceType);
    		dataObject.put("patrolDate", patrolDate);
    		// put replaces any params key the common envelope may already hold, so the arguments
    		// built here are what the server receives.
    		jsonObject.put("params", dataObject);
    		return jsonObject.toString();
    	} catch (Exception e) {
    		// The stack trace is the only trace of a failure. The null return below is the one
    		// signal every builder in this class gives.
    		e.printStackTrace();
    	}
    	return null;
	}
	
	/**
	 * Sends operation deletedUserSearchRecord keyed by type. deleteSearchRecord below differs only
	 * in operation name and in sending an id.
	 */
	public static String deletedUserSearchRecord(String type){
		JSONObject jsonObject = null;
    	try {
    		jsonObject = new JSONObject(buildCommonData("deletedUserSearchRecord"));
    		JSONObject dataObject = new JSONObject();
    		// type is passed through as given. A null type leaves params as {}.
    		dataObject.put("type", type);
    		jsonObject.put("params", dataObject);
    		return jsonObject.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
	}
	
	/**
	 * Builds the deleteSearchRecord body with one id key. A null id leaves params empty, and an
	 * empty one is sent as "".
	 */
	public static String deleteSearchRecord(String id){
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(buildCommonData("deleteSearchRecord"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("id", id);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Takes no arguments because both values are fixed. They differ in JSON type: sort goes out as
	 * the number 2 and type as the string "12".
	 */
	public static String getSearchListWithSort_v34(){
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(buildCommonData("getSearchListWithSort_v34"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("sort", 2);
			dataObject.put("type", "12");
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Sends exitGroup with the id put unconditionally, in the same shape as deleteGroup but under
	 * a different operation.
	 */
	public static String exitGroup(String id){
		JSONObject jsonObject = null;
    	try {
    		jsonObject = new JSONObject(buildCommonData("exitGroup"));
    		JSONObject dataObject = new JSONObject();
    		dataObject.put("id", id);
    		jsonObject.put("params", dataObject);
    		return jsonObject.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
	
	}
	
	/**
	 * The Java name differs from the operation it sends, simpleSearch. The page values are ints,
	 * so currentPage 0 is sent as the number 0 rather than being left out.
	 */
	public static String deviceSimpleSearch(int currentPage,int countPerPage,String name,String type,String groupId){
		JSONObject jsonObject = null;
    	try {
    		jsonObject = new JSONObject(buildCommonData("simpleSearch"));
    		JSONObject dataObject = new JSONObject();
    		dataObject.put("currentPage", currentPage);
    		dataObject.put("countPerPage", countPerPage);
    		dataObject.put("name", name);
    		dataObject.put("type", type);
    		// groupId, name and type are put unconditionally, so an empty name goes out as "" and
    		// a null one removes the key.
    		dataObject.put("groupId", groupId);
    		jsonObject.put("params", dataObject);
    		return jsonObject.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
	}
	
	
	/**
	 * Sends operation generateNumber with an empty params object. The method named generateNumber
	 * further down sends generateNameAndNumber instead.
	 */
	public static String meteringGenerateNumber(){
		JSONObject jsonObject = null;
    	try {
    		jsonObject = new JSONObject(buildCommonData("generateNumber"));
    		JSONObject dataObject = new JSONObject();
    		// params is still attached when empty, so the body always has a params key, here {}.
    		jsonObject.put("params", dataObject);
    		return jsonObject.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
	}
	
	/**
	 * 导出不良事件信息
	 */
	public static String exportBadEventInfo(String id, String recipientAddress) {
		JSONObject jsonObject = null;
		try {
			// Shares the V3_5_3 operation suffix with getBadEventInfo, badEventAddOrUpdate and
			// getBadEventList.
			jsonObject = new JSONObject(buildCommonData("exportBadEventInfoV3_5_3"));
			JSONObject dataObject = new JSONObject();
			// Blank id or recipientAddress is left out rather than sent empty. With both blank,
			// the request carries params {}.
			if (!StringUtils.isStringEmpty(id)) {
				dataObject.put("id", id);
			}
			if (!StringUtils.isStringEmpty(recipientAddress)) {
				dataObject.put("recipientAddress", recipientAddress);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 导出报修卡信息
	 */
	public static String exportRepairCartInfo(String id, String recipientAddress) {
		JSONObject jsonObject = null;
		try {
			// Same shape as exportBadEventInfo, changing only the operation name.
			// exportPatrolCartInfo and exportQCMeteringInfo further down follow the same pattern.
			jsonObject = new JSONObject(buildCommonData("exportRepairCartInfo"));
			JSONObject dataObject = new JSONObject();
			if (!StringUtils.isStringEmpty(id)) {
				dataObject.put("id", id);
			}
			if (!StringUtils.isStringEmpty(recipientAddress)) {
				dataObject.put("recipientAddress", recipientAddress);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 质控计量排行
	 */
	public static String getQCCountTopFiveWithDeviceInfo(String groupId,
			String deviceType, String qcDate) {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(
					buildCommonData("getQCCountTopFiveWithDeviceInfo"));
			JSONObject dataObject = new JSONObject();
			// Each filter is added only when non-empty. For example, groupId "8" with an empty
			// qcDate and deviceType yields params {"groupId":"8"}.
			if (!StringUtils.isStringEmpty(groupId)) {
				dataObject.put("groupId", groupId);
			}
			if (!StringUtils.isStringEmpty(qcDate)) {
				dataObject.put("qcDate", qcDate);
			}
			if (!StringUtils.isStringEmpty(deviceType)) {
				dataObject.put("deviceType", deviceType);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 质控计量修改
	 */

	public static String getqcMeteringUpdate(String qcNumber,
			String qcRecordNumber, String reportNumber, String applyCompany,
			String address, String checkCompany, String alignOfficer,
			String checkedBy, String alignAddress, String sampleName,
			String sampleNumber, String sampleCompany, String temperature,
			String pressure, String relativeHumidity, String alignDate,
			String id, String type, String snRatioArray,
			String sesRatioArray, String uniFormArray, String slArray,
			String slvArray, String hrArray, String lrArray, String thkArray,
			String lrUncertainty, String slUncertainty, String thkUncertainty) {
		JSONObject jsonObject = null;
		try {
			// The update operation name is also sent by updateAccessories and updateRepairOrder,
			// so only the params keys differ between those three bodies.
			jsonObject = new JSONObject(buildCommonData("update"));
			JSONObject dataObject = new JSONObject();
			// The first sixteen keys match getqcMeteringSave one for one. Update then carries id
			// and type where save carries deviceId, so a caller switching between them must supply
			// different identifiers.
			dataObject.put("qcNumber", qcNumber);
			dataObject.put("qcRecordNumber", qcRecordNumber);
			dataObject.put("reportNumber", reportNumber);
			dataObject.put("applyCompany", applyCompany);
			dataObject.put("address", address);
			dataObject.put("checkCompany", checkCompany);
			dataObject.put("alignOfficer", alignOfficer);
			dataObject.put("checkedBy", checkedBy);
			dataObject.put("alignAddress", alignAddress);
			dataObject.put("sampleName", sampleName);
			dataObject.put("sampleNumber", sampleNumber);
			dataObject.put("sampleCompany", sampleCompany);
			dataObject.put("temperature", temperature);
			dataObject.put("pressure", pressure);
			dataObject.put("relativeHumidity", relativeHumidity);
			dataObject.put("alignDate", alignDate);
			dataObject.put("id", id);
			dataObject.put("type", type);
			// Every *Array and *Uncertainty argument is a String, so each is sent as a JSON string
			// value, never as a JSON array, whatever text it holds.
			dataObject.put("snRatioArray", snRatioArray);
			dataObject.put("sesRatioArray", sesRatioArray);
			dataObject.put("uniFormArray", uniFormArray);
			dataObject.put("slArray", slArray);
			dataObject.put("slvArray", slvArray);
			dataObject.put("hrArray", hrArray);
			dataObject.put("lrArray", lrArray);
			dataObject.put("thkArray", thkArray);
			dataObject.put("lrUncertainty", lrUncertainty);
			dataObject.put("slUncertainty", slUncertainty);
			dataObject.put("thkUncertainty", thkUncertainty);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 质控计量添加
	 */
	public static String getqcMeteringSave(String qcNumber,
			String qcRecordNumber, String reportNumber, String applyCompany,
			String address, String checkCompany, String alignOfficer,
			String checkedBy, String alignAddress, String sampleName,
			String sampleNumber, String sampleCompany, String temperature,
			String pressure, String relativeHumidity, String alignDate,
			String deviceId) {
		JSONObject jsonObject = null;
		try {
			// The save operation name is shared with addAccessories and addRepairOrder, whose
			// params differ.
			jsonObject = new JSONObject(buildCommonData("save"));
			JSONObject dataObject = new JSONObject();
			// Values are put unconditionally in signature order. A long run of String parameters
			// means a swapped argument still compiles and is sent under the wrong key.
			dataObject.put("qcNumber", qcNumber);
			dataObject.put("qcRecordNumber", qcRecordNumber);
			dataObject.put("reportNumber", reportNumber);
			dataObject.put("applyCompany", applyCompany);
			dataObject.put("address", address);
			dataObject.put("checkCompany", checkCompany);
			dataObject.put("alignOfficer", alignOfficer);
			dataObject.put("checkedBy", checkedBy);
			dataObject.put("alignAddress", alignAddress);
			dataObject.put("sampleName", sampleName);
			dataObject.put("sampleNumber", sampleNumber);
			dataObject.put("sampleCompany", sampleCompany);
			dataObject.put("temperature", temperature);
			dataObject.put("pressure", pressure);
			dataObject.put("relativeHumidity", relativeHumidity);
			dataObject.put("alignDate", alignDate);
			dataObject.put("deviceId", deviceId);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getRCHInfo(String id) {
		JSONObject jsonObject = null;
		try {
			// Sends getRCHInfo with a single id that is put even when empty.
			jsonObject = new JSONObject(buildCommonData("getRCHInfo"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("id", id);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getPageList(String rcId,int currentPage,int countPerPage){
		JSONObject jsonObject = null;
		try {
			// rcId is put as given. The two page numbers are ints and are therefore always
			// present, for example currentPage 1 and countPerPage 20.
			jsonObject = new JSONObject(buildCommonData("getPageList"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("rcId", rcId);
			dataObject.put("currentPage", currentPage);
			dataObject.put("countPerPage", countPerPage);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	
	/**
	 * 省份排名
	 */

	public static String getProvinceListWithTopFive(String groupId,String eventDate,String deviceType){
		JSONObject jsonObject = null;
		try {
			// getProvinceListWithTopFive puts all its arguments even when empty. The adverse-event
			// filter builders further down skip empty ones.
			jsonObject = new JSONObject(buildCommonData("getProvinceListWithTopFive"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("groupId", groupId);
			dataObject.put("eventDate", eventDate);
			dataObject.put("deviceType", deviceType);
			// A fixed code added on every call, the same value getEventResultOnAdverseIndicator
			// sends.
			dataObject.put("code", "sjhg");
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public static String deleteBadEvent(String id){
		JSONObject jsonObject = null;
		try {
			// Operation delete is also used by deleteAccessories and the three patrol delete
			// builders. For id "" this one sends {"id":""}, whereas deletePatrolProblem sends {}.
			jsonObject = new JSONObject(buildCommonData("delete"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("id", id);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String generateNumber(){
		JSONObject jsonObject = null;
		try {
			// Despite the method's name, the operation is generateNameAndNumber, so this output is
			// identical to that of generateNameAndNumber() further down.
			jsonObject = new JSONObject(buildCommonData("generateNameAndNumber"));
			JSONObject dataObject = new JSONObject();
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	
	}
	
	/**
	 * 1 添加不良事件
	 * 
	 * 2 编辑不良事件
	 */
	public static String badEventAddOrUpdate(String id, String deviceId,
			String type, String number, String name, String source,
			String otherSource, String reporter, String address, String phone,
			String userName, String age, String sex, String treat,
			String birthDate, String ageType, String caseNumber,
			String pastMedHis, String performance, String imgurl,
			String occureDate, String knowDate, String provinceId,
			String usePlace, String usePlaceValue, String eventResult,
			String eventResultDate, String eventState, String accidentFailure,
			String productName, String regcertificateNo, String model,
			String specifications, String productPi, String productNum,
			String udi, String holdername, String usedate, String useProcess,
			String instructionsDevice, String eventAnalysisDes,
			String reportStatusNew, String causeAnalysisNew, String company,
			String companyAddress, String companyPhone, String operator,
			String operateName, String effectiveDate, String createdDate,
			String stopDate, String implantDate, String causeAnalysis,
			String handleSituation, String reportStatus,
			String reportStatusDate, String isOrder, String isInjuryType,
			String isExplain, String conclusion) {
		JSONObject jsonObject = null;
		try {
			// One operation name covers both cases in the Javadoc. Nothing here branches on add or
			// edit, and id is simply one more value passed through.
			jsonObject = new JSONObject(
					buildCommonData("addOrUpdateV3_5_3"));
			JSONObject dataObject = new JSONObject();
			// Every argument is put unconditionally under a key equal to its parameter name. An
			// empty string is sent as "", and a null removes the key, so a null id produces a body
			// without any id.
			dataObject.put("id", id);
			dataObject.put("deviceId", deviceId);
			dataObject.put("type", type);
			dataObject.put("number", number);
			dataObject.put("name", name);
			dataObject.put("source", source);
			dataObject.put("otherSource", otherSource);
			dataObject.put("reporter", reporter);
			dataObject.put("address", address);
			dataObject.put("phone", phone);
			dataObject.put("userName", userName);
			dataObject.put("age", age);
			dataObject.put("sex", sex);
			dataObject.put("treat", treat);
			dataObject.put("birthDate", birthDate);
			dataObject.put("ageType", ageType);
			dataObject.put("caseNumber", caseNumber);
			dataObject.put("pastMedHis", pastMedHis);
			dataObject.put("performance", performance);
			// imgurl is lower-case here, while updateRepairOrder and addRepairOrder use imgUrl.
			// Each key must be kept exactly as the server expects it.
			dataObject.put("imgurl", imgurl);
			dataObject.put("occureDate", occureDate);
			dataObject.put("knowDate", knowDate);
			dataObject.put("provinceId", provinceId);
			dataObject.put("usePlace", usePlace);
			dataObject.put("usePlaceValue", usePlaceValue);
			dataObject.put("eventResult", eventResult);
			dataObject.put("eventResultDate", eventResultDate);
			dataObject.put("eventState", eventState);
			dataObject.put("accidentFailure", accidentFailure);
			dataObject.put("productName", productName);
			dataObject.put("regcertificateNo", regcertificateNo);
			dataObject.put("model", model);
			dataObject.put("specifications", specifications);
			dataObject.put("productPi", productPi);
			dataObject.put("productNum", productNum);
			dataObject.put("udi", udi);
			dataObject.put("holdername", holdername);
			dataObject.put("usedate", usedate);
			dataObject.put("useProcess", useProcess);
			dataObject.put("instructionsDevice", instructionsDevice);
			dataObject.put("eventAnalysisDes", eventAnalysisDes);
			dataObject.put("reportStatusNew", reportStatusNew);
			dataObject.put("causeAnalysisNew", causeAnalysisNew);
			dataObject.put("company", company);
			dataObject.put("companyAddress", companyAddress);
			dataObject.put("companyPhone", companyPhone);
			dataObject.put("operator", operator);
			dataObject.put("operateName", operateName);
			dataObject.put("effectiveDate", effectiveDate);
			dataObject.put("createdDate", createdDate);
			dataObject.put("stopDate", stopDate);
			dataObject.put("implantDate", implantDate);
			dataObject.put("causeAnalysis", causeAnalysis);
			dataObject.put("handleSituation", handleSituation);
			dataObject.put("reportStatus", reportStatus);
			dataObject.put("reportStatusDate", reportStatusDate);
			dataObject.put("isOrder", isOrder);
			dataObject.put("isInjuryType", isInjuryType);
			dataObject.put("isExplain", isExplain);
			dataObject.put("conclusion", conclusion);
			// Adding a field needs both a new parameter and a new put. Callers pass these values
			// positionally, so a new parameter has to be inserted at the same place in every call.
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	
	/**
	 * 不良事件详情
	 */

	public static String getBadEventInfo(String id) {
		JSONObject jsonObject = null;
		try {
			// Same V3_5_3 operation family as the export and add-or-update builders above, with a
			// lone id put unconditionally.
			jsonObject = new JSONObject(buildCommonData("getBadEventInfoV3_5_3"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("id", id);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public static String deleteRepairCart(String id){
		JSONObject jsonObject = null;
		try {
			// Sends deleteRepairCart with a single id put as given.
			jsonObject = new JSONObject(buildCommonData("deleteRepairCart"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("id", id);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getRepairCartInfo(String id){
		JSONObject jsonObject = null;
		try {
			// Sends getRepairCartInfo with a single id put as given. The same id is what
			// exportRepairCartInfo expects.
			jsonObject = new JSONObject(buildCommonData("getRepairCartInfo"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("id", id);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String deleteAccessories(String id, String rcId){
		JSONObject jsonObject = null;
		try {
			// Shares the delete operation with deleteBadEvent. The extra rcId key is the only
			// difference between the two bodies.
			jsonObject = new JSONObject(buildCommonData("delete"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("id", id);
			dataObject.put("rcId", rcId);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * 更新配件
	 */
	
	public static String updateAccessories(String id,String rcId,String partsName,String partsNo,String img,String unitPrice,String count){
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(buildCommonData("update"));
			JSONObject dataObject = new JSONObject();
			// id and rcId come first, then the part fields, all put unconditionally.
			dataObject.put("id", id);
			dataObject.put("rcId", rcId);
			dataObject.put("partsName", partsName);
			dataObject.put("partsNo", partsNo);
			dataObject.put("img", img);
			// unitPrice and count arrive as Strings and go out as JSON strings, so a count of 3 is
			// sent as "3", not 3.
			dataObject.put("unitPrice", unitPrice);
			dataObject.put("count", count);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 添加配件
	 */
	public static String addAccessories(String rcId,String partsName,String partsNo,String img,String unitPrice,String count){
		JSONObject jsonObject = null;
		try {
			// Uses the save operation with the same part fields as updateAccessories, minus id.
			jsonObject = new JSONObject(buildCommonData("save"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("rcId", rcId);
			dataObject.put("partsName", partsName);
			dataObject.put("partsNo", partsNo);
			dataObject.put("img", img);
			dataObject.put("unitPrice", unitPrice);
			dataObject.put("count", count);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getListByRepairCartId(String rcId){
		JSONObject jsonObject = null;
		try {
			// Sends getListByRepairCartId with rcId put as given, the same key the part builders
			// use.
			jsonObject = new JSONObject(buildCommonData("getListByRepairCartId"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("rcId", rcId);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 更新维修卡
	 */
	public static String updateRepairOrder(String type,String id,String name,String imgUrl,String number,
			   String company,String engineer,String phone,String memo,String rtId,String fpId,
			   String fcId,String rmId,String faultImg,String rsId,String hourFee,String partFee,
			   String trafficFee,String otherFee){
			JSONObject jsonObject = null;
		    try {
		    	// Uses the shared update operation. It carries id and no deviceId, which is the
		    	// reverse of addRepairOrder.
		    	jsonObject = new JSONObject(buildCommonData("update"));
				JSONObject dataObject = new JSONObject();
				dataObject.put("type", type);
				dataObject.put("name", name);
				dataObject.put("imgUrl", imgUrl);
				dataObject.put("number", number);
				dataObject.put("company", company);
				dataObject.put("engineer", engineer);
				dataObject.put("phone", phone);
				dataObject.put("memo", memo);
				// The id is put after memo rather than in argument order. The key set is the same,
				// and only the text order of the body changes.
				dataObject.put("id", id);
				dataObject.put("rtId", rtId);
				dataObject.put("fpId", fpId);
				dataObject.put("fcId", fcId);
				dataObject.put("rmId", rmId);
				dataObject.put("faultImg", faultImg);
				dataObject.put("rsId", rsId);
				// All four fees are Strings and are sent as JSON strings, so a caller passing
				// "12.5" gets "12.5" in the body.
				dataObject.put("hourFee", hourFee);
				dataObject.put("partFee", partFee);
				dataObject.put("trafficFee", trafficFee);
				dataObject.put("otherFee", otherFee);
				jsonObject.put("params", dataObject);
				return jsonObject.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
	     }
	/**
	 * 维修卡添加
	 */
    public static String addRepairOrder(String name,String imgUrl,String number,String company,
      String engineer,String phone,String memo,String deviceId){
      JSONObject jsonObject = null;
      try {
    	  // Uses the shared save operation. deviceId appears here and is absent from
    	  // updateRepairOrder, which carries id instead.
    	  jsonObject = new JSONObject(buildCommonData("save"));
		    JSONObject dataObject = new JSONObject();
		    dataObject.put("name", name);
		    dataObject.put("imgUrl", imgUrl);
		    dataObject.put("number", number);
		    dataObject.put("company", company);
		    dataObject.put("engineer", engineer);
		    dataObject.put("phone", phone);
		    dataObject.put("memo", memo);
		    dataObject.put("deviceId", deviceId);
		    jsonObject.put("params", dataObject);
		    return jsonObject.toString();
	} catch (Exception e) {
		e.printStackTrace();
	}
      return null;
   }
    
    /**
     * 部门转移
     */
    public static String updateUserDepart(String departId,String nDepartId,String upUserId){
    	 JSONObject jsonObject = null;
         try {
       	  // Sends the three identifiers unconditionally under their parameter names.
       	  jsonObject = new JSONObject(buildCommonData("updateUserDepart"));
   		    JSONObject dataObject = new JSONObject();
   		    dataObject.put("departId", departId);
   		    dataObject.put("nDepartId", nDepartId);
   		    dataObject.put("upUserId", upUserId);
   		    jsonObject.put("params", dataObject);
   		    return jsonObject.toString();
   		} catch (Exception e) {
   			e.printStackTrace();
   		}
         return null;
    }
    
    
	/**
	 * 分配科室成员
	 */
     public static String saveDepart(String departId,String userStr){
    	JSONObject jsonObject = null;
        try {
      	  // userStr is a single String, so any list of users must already be joined into it before
      	  // this call.
      	  jsonObject = new JSONObject(buildCommonData("saveDepart"));
  		    JSONObject dataObject = new JSONObject();
  		    dataObject.put("departId", departId);
  		    dataObject.put("userStr", userStr);
  		    jsonObject.put("params", dataObject);
  		    return jsonObject.toString();
  		} catch (Exception e) {
  			e.printStackTrace();
  		}
        return null;
     }
	
     
     
     public static String getUserInfoListV34(String groupId,String accountNo, int currentPage, int countPerPage){
    	 JSONObject jsonObject = null;
         try {
       	  // Paging values are ints and always present. groupId and accountNo are put as given, so
       	  // a null drops that key.
       	  jsonObject = new JSONObject(buildCommonData("getUserInfoListV34"));
   		    JSONObject dataObject = new JSONObject();
   		    dataObject.put("groupId", groupId);
   		    dataObject.put("accountNo", accountNo);
   		    dataObject.put("currentPage", currentPage);
   		    dataObject.put("countPerPage", countPerPage);
   		    jsonObject.put("params", dataObject);
   		    return jsonObject.toString();
   		} catch (Exception e) {
   			e.printStackTrace();
   		}
         return null;
    
     }
     
     
     public static String getFollowListV34(String groupId){
    	JSONObject jsonObject = null;
        try {
      	  // Sends getFollowListV34 with groupId only, put as given.
      	  jsonObject = new JSONObject(buildCommonData("getFollowListV34"));
  		    JSONObject dataObject = new JSONObject();
  		    dataObject.put("groupId", groupId);
  		    jsonObject.put("params", dataObject);
  		    return jsonObject.toString();
  		} catch (Exception e) {
  			e.printStackTrace();
  		}
        return null;
    
        }
     
     
     public static String editUserAuthority(String groupId,String userId,int isEdit){
    	 JSONObject jsonObject = null;
         try {
       	  jsonObject = new JSONObject(buildCommonData("editUserAuthority"));
   		    JSONObject dataObject = new JSONObject();
   		    dataObject.put("groupId", groupId);
   		    dataObject.put("userId", userId);
   		    // isEdit is an int, so it goes out as a JSON number such as 1, not the string "1".
   		    dataObject.put("isEdit", isEdit);
   		    jsonObject.put("params", dataObject);
   		    return jsonObject.toString();
   		} catch (Exception e) {
   			e.printStackTrace();
   		}
         return null;

     }
     
     
     
     /**
 	 * 删除科室管理员
 	 */
 	public static String deleteDeviceManager(String departId,String bUserId){
 		JSONObject jsonObject = null;
 		try {
 			// Both values are put as given, so an empty departId is sent as "".
 			jsonObject = new JSONObject(buildCommonData("deleteDeviceManager"));
 			JSONObject dataObject = new JSONObject();
 		    dataObject.put("departId",departId);
 		    dataObject.put("bUserId",bUserId);
 			jsonObject.put("params", dataObject);
 			return jsonObject.toString();
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
 		return null;
 	}
    
    
    
    
     /**
 	 * 管理员用户列表信息
 	 */
 	public static String getDeviceManagerByGroup(String groupId){
 		JSONObject jsonObject = null;
 		try {
 			// Sends groupId unconditionally. getDeviceManagerByDepart further down leaves empty
 			// values out instead.
 			jsonObject = new JSONObject(buildCommonData("getDeviceManagerByGroup"));
 			JSONObject dataObject = new JSONObject();
 		    dataObject.put("groupId",groupId);
 			jsonObject.put("params", dataObject);
 			return jsonObject.toString();
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
 		return null;
 	}
 	/**
	 * 所属组织列表
	 */
	public static String getGroupList(){
		JSONObject jsonObject = null;
		try {
			// No arguments, and params is an empty object.
			jsonObject = new JSONObject(buildCommonData("getGroupList"));
			JSONObject dataObject = new JSONObject();
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * 更新科室
	 */
	public static String updateDepart(String id,String name){
		JSONObject jsonObject = null;
		try {
			// Sends updateDepart with id and name put unconditionally.
			jsonObject = new JSONObject(buildCommonData("updateDepart"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("id", id);
			dataObject.put("name", name);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
		
	/**
	 * 科室添加
	 */
	public static String addDepart(String groupId,String name){
		JSONObject jsonObject = null;
		try {
			// Sends addDepart with the group to add to and the new name.
			jsonObject = new JSONObject(buildCommonData("addDepart"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("groupId", groupId);
			dataObject.put("name", name);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 删除科室
	 */
	public static String deleteDepart(String id){
		JSONObject jsonObject = null;
		try {
			// Sends deleteDepart with a single id put as given.
			jsonObject = new JSONObject(buildCommonData("deleteDepart"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("id", id);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 科室列表
	 */
	public static String getDepartListByGroup(String groupId){
		JSONObject jsonObject = null;
		try {
			// Sends getDepartListByGroup with groupId put even when empty.
			jsonObject = new JSONObject(buildCommonData("getDepartListByGroup"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("groupId", groupId);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 删除组织
	 */
	public static String deleteGroup(String id){
		JSONObject jsonObject = null;
		try {
			// Sends deleteGroup with a single id put as given.
			jsonObject = new JSONObject(buildCommonData("deleteGroup"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("id", id);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 更新组织
	 */
	public static String updateGroup(String id,String name){
		JSONObject jsonObject = null;
		try {
			// Sends updateGroup with id and name, mirroring updateDepart.
			jsonObject = new JSONObject(buildCommonData("updateGroup"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("id", id);
			dataObject.put("name", name);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 组织添加
	 */
	public static String saveGroup(String name){
		JSONObject jsonObject = null;
		try {
			// The Java method is saveGroup, but the operation sent is addGroup.
			jsonObject = new JSONObject(buildCommonData("addGroup"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("name", name);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * 获取该用户所有产品
	 */
	public static String getProductLine(int type){
		JSONObject jsonObject = null;
    	try {
    		// Shares the getProductLine operation with the three-argument overload. This one sends
    		// only type, as a number.
    		jsonObject = new JSONObject(buildCommonData("getProductLine"));
    		JSONObject dataObject = new JSONObject();
    		dataObject.put("type", type);
    		jsonObject.put("params", dataObject);
    		return jsonObject.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
	}
	
	/**
	 * 获取产品，添加报修申请时获取
	 */
	public static String getProductLineAddRP(int type){
		JSONObject jsonObject = null;
    	try {
    		// Same shape as getProductLine(int) but sent under getProductLineAddRP.
    		jsonObject = new JSONObject(buildCommonData("getProductLineAddRP"));
    		JSONObject dataObject = new JSONObject();
    		dataObject.put("type", type);
    		jsonObject.put("params", dataObject);
    		return jsonObject.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
	}
	
	/**
	 * 按状态、类型和时间获取产品
	 */
	public static String getProductLine(int state,int type,String jputoutTime){
		JSONObject jsonObject = null;
    	try {
    		jsonObject = new JSONObject(buildCommonData("getProductLine"));
    		JSONObject dataObject = new JSONObject();
    		// state and type are ints and always present. jputoutTime is put as given, so only
    		// that key can vanish, when it is null.
    		dataObject.put("state", state);
    		dataObject.put("type", type);
    		dataObject.put("jputoutTime", jputoutTime);
    		jsonObject.put("params", dataObject);
    		return jsonObject.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
	}
	

	/**
	 * 该产品下拥有所使用品牌
	 */
	public static String getBrandList(String productLineId){
		JSONObject jsonObject = null;
    	try {
    		// Shares getBrandList with the four-argument overload. This one sends productLineId
    		// alone.
    		jsonObject = new JSONObject(buildCommonData("getBrandList"));
    		JSONObject dataObject = new JSONObject();
    		dataObject.put("productLineId", productLineId);
    		jsonObject.put("params", dataObject);
    		return jsonObject.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
	}
	
	/**
	 * 添加时获取该产品下拥有所使用品牌
	 */
	public static String getBrandListAddRP(String productLineId){
		JSONObject jsonObject = null;
    	try {
    		// Same shape as getBrandList(String) under the getBrandListAddRP operation.
    		jsonObject = new JSONObject(buildCommonData("getBrandListAddRP"));
    		JSONObject dataObject = new JSONObject();
    		dataObject.put("productLineId", productLineId);
    		jsonObject.put("params", dataObject);
    		return jsonObject.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
	}
	
	/**
	 * 按状态、类型和时间获取该产品下的品牌
	 */
	public static String getBrandList(String productLineId,int state,int type,String jputoutTime){
		JSONObject jsonObject = null;
    	try {
    		jsonObject = new JSONObject(buildCommonData("getBrandList"));
    		JSONObject dataObject = new JSONObject();
    		// Adds the state, type and jputoutTime filters of the matching getProductLine overload
    		// to productLineId.
    		dataObject.put("productLineId", productLineId);
    		dataObject.put("state", state);
    		dataObject.put("type", type);
    		dataObject.put("jputoutTime", jputoutTime);
    		jsonObject.put("params", dataObject);
    		return jsonObject.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
	}
	
	/**
	 * 获取设备详情基础数据字典列表
	 */
	public static String getDeviceDictionaryList(String code) {
		JSONObject jsonObject = null;
		try {
			// This overload sends getDataList under the key dataTypeCode. The four-argument
			// overload sends getListByTypeCode under the key code.
			jsonObject = new JSONObject(buildCommonData("getDataList"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("dataTypeCode", code);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getDeviceDictionaryList(String code,String productLineId,String brandId,int state) {
		JSONObject jsonObject = null;
		try {
			// The same operation is used by getSBZTListByTypeCode, which sends filter keys instead
			// of productLineId and brandId.
			jsonObject = new JSONObject(buildCommonData("getListByTypeCode"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("code", code);
			dataObject.put("productLineId", productLineId);
			dataObject.put("brandId", brandId);
			// state is an int, so it is always sent, even as 0.
			dataObject.put("state", state);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	
	/**
	 * 设备详情信息保存
	 */
	public static String getSubmitDeviceInforData(ProductDeviceDetailModel data) {
		JSONObject jsonObject = null;
		try {
			// Operation addDeviceList. updateDeviceById sends the same model shape under
			// updateDeviceList.
			jsonObject = new JSONObject(buildCommonData("addDeviceList"));
			// Gson serializes the model and the text is parsed back into a JSONObject. Gson skips
			// null fields by default, so unset fields are absent. A null model serializes as
			// "null", which JSONObject rejects, so the method returns null.
			JSONObject dataObject = new JSONObject(new Gson().toJson(data));
			jsonObject.put("params", dataObject);
			// Logs the complete request body at debug level under tag KKK. This is the only
			// builder here that logs.
			Log.d("KKK", jsonObject.toString());
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 根据条件获取设备列表内容。
	 */
	public static String generateDeviceListByWhere(String status,int currentPage,
			int countPerPage,String productLineId,String brandId,String jputoutTime,String deviceName) {
		JSONObject jsonObject = null;
    	try {
    		// Uses getDeviceList with a params object from the base class rather than a fresh one.
    		jsonObject = new JSONObject(buildCommonData("getDeviceList"));
    		
    		// generateCommonPageData builds the params object from the two page values, and the
    		// filters below are added to it.
    		JSONObject dataObject = generateCommonPageData(currentPage, countPerPage);
    		// Every filter key is always present, unlike in the V34 builders: an empty value is
    		// replaced by "". For example, status "" and brandId "7" give "state":"" and
    		// "brandId":"7". The status argument is sent under the key state.
    		if (StringUtils.isStringEmpty(status)) {
    			dataObject.put("state","");
    		} else {
    			dataObject.put("state",status);
    		}
    		
    		if(StringUtils.isStringEmpty(productLineId)){
    			dataObject.put("productLineId","");
    		} else {
    			dataObject.put("productLineId",productLineId);
    		}
    		if(StringUtils.isStringEmpty(brandId)){
    			dataObject.put("brandId","");
    		} else{
    			dataObject.put("brandId",brandId);
    		}
    		if(StringUtils.isStringEmpty(jputoutTime)){
    			dataObject.put("jputoutTime","");
    		} else{
    			dataObject.put("jputoutTime",jputoutTime);
    		}
    		if(StringUtils.isStringEmpty(deviceName)){
    			dataObject.put("deviceName","");
    		} else {
    			dataObject.put("deviceName",deviceName);
    		}
    		
    		jsonObject.put("params", dataObject);
    		return jsonObject.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
	}
	
	/**
	 * 更改设备状态
	 */
	public static String getChangeDeviceStatusInforData(int id,String status) {
		JSONObject jsonObject = null;
    	try {
    		// The operation name changeSatus is sent exactly as spelled. changeDeviceStatus
    		// further down sends changeSatusV34 with a String id.
    		jsonObject = new JSONObject(buildCommonData("changeSatus"));
    		JSONObject dataObject = new JSONObject();
    		// id is an int, so it goes out as a JSON number, while status is put as given.
    		dataObject.put("id",id);
    		dataObject.put("status",status);
    		jsonObject.put("params", dataObject);
    		return jsonObject.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
	}
	
	/**
	 * 获得设备详情信息
	 */
	public static String getDeviceById(int deviceId){
		JSONObject jsonObject = null;
    	try {
    		jsonObject = new JSONObject(buildCommonData("getDeviceById"));
    		JSONObject dataObject = new JSONObject();
    		// deviceId is an int and is sent as a number. getDeviceByIdV34 sends the same key as a
    		// string.
    		dataObject.put("deviceId",deviceId);
    		jsonObject.put("params", dataObject);
    		return jsonObject.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
	}
	
	/**
	 * 设备详情信息修改保存
	 */
	public static String updateDeviceById(ProductDeviceDetailModel data){
		JSONObject jsonObject = null;
    	try {
    		jsonObject = new JSONObject(buildCommonData("updateDeviceList"));
    		// Same Gson path as getSubmitDeviceInforData, with the same null-model behaviour, but
    		// without the debug log.
    		JSONObject dataObject = new JSONObject(new Gson().toJson(data));
    		jsonObject.put("params", dataObject);
    		return jsonObject.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
	}
	
	/**
	 * 删除设备
	 */
	public static String deleteDeviceById(int id){
		JSONObject jsonObject = null;
    	try {
    		// Shares deleteDevice with deleteDevice(String). Here id 42 goes out as the number 42,
    		// whereas there it goes out as the string "42".
    		jsonObject = new JSONObject(buildCommonData("deleteDevice"));
    		JSONObject dataObject = new JSONObject();
    		dataObject.put("id", id);
    		jsonObject.put("params", dataObject);
    		return jsonObject.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
	}

	
	
	public static String generateGetDevicesData(String query, String type, String catalog, int currentPage, int countPerPage){
		JSONObject jsonObject = null;
    	try {
    		// Builds a bare JSONObject instead of parsing buildCommonData. The body has no common
    		// envelope and no params wrapper, and every value sits at the top level.
    		jsonObject = new JSONObject();
    		// userId always comes from the static field, not from any argument.
    		jsonObject.put("userId", ZS_HYG_TEST_ACCOINT);
    		
    		jsonObject.put("query", query);
    		// The type argument is sent under the key ksname.
    		jsonObject.put("ksname", type);
    		
    		// The page values are ints, so both keys are always present.
    		jsonObject.put("currentPage", currentPage);
    		jsonObject.put("countPerPage", countPerPage);
    		return jsonObject.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
	}
	
	/**
	 * 更新用户身份的接口
	 */
	public static String updateUserIdentity(int userIdentity){
		JSONObject jsonObject = null;
    	try {
    		jsonObject = new JSONObject(buildCommonData("updateUserIdentity"));
    		JSONObject dataObject = new JSONObject();
    		// userIdentity is an int and is sent as a number.
    		dataObject.put("userIdentity", userIdentity);
    		jsonObject.put("params", dataObject);
    		return jsonObject.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
	}
	
	/**
	 * 获得设备省级列表信息
	 */
	public static String getDeviceProvinceCityList() {
		JSONObject jsonObject = null;
    	try {
    		// Takes no filter and sends appAllPageListV34 with empty params.
    		jsonObject = new JSONObject(buildCommonData("appAllPageListV34"));
    		JSONObject dataObject = new JSONObject();
    		jsonObject.put("params", dataObject);
    		return jsonObject.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
	}
	
	/**
	 * 获得某城市下的区县列表信息
	 */
	public static String getDeviceCountyList(String cityid) {
		JSONObject jsonObject = null;
    	try {
    		jsonObject = new JSONObject(buildCommonData("appPageList"));
    		JSONObject dataObject = new JSONObject();
    		// The parameter cityid is sent under the camel-cased key cityId.
    		dataObject.put("cityId", cityid);
    		jsonObject.put("params", dataObject);
    		return jsonObject.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
	}
	
	/**
	 * 设备详情新增或修改
	 */
	public static String getSubmitDeviceInforV2Data(ProductDeviceDetailV2Model data) {
		JSONObject jsonObject = null;
		try {
			// One operation, addOrUpdateDevice, covers both cases. This method does not tell them
			// apart and passes the model's Gson fields through unchanged.
			jsonObject = new JSONObject(buildCommonData("addOrUpdateDevice"));
			// As with the other Gson builders, a null model gives "null", which fails to parse, so
			// the result is null.
			JSONObject dataObject = new JSONObject(new Gson().toJson(data));
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 获取设备详情列表内容。
	 */
	public static String getDeviceListV34(String productLineId,String deviceStatus, String departId, String deviceType,
			String groupId, int currentPage, int countPerPage) {
		JSONObject jsonObject = null;
    	try {
    		// The list request of the V34 device family. getProductLineV34,
    		// getDepartListWithCount, getBaseList and getSBZTListByTypeCode each carry its filters
    		// minus the one they list.
    		jsonObject = new JSONObject(buildCommonData("getDeviceListV34"));
    		JSONObject dataObject = new JSONObject();

    		// The five filters are optional and left out when empty. For example, only groupId "3"
    		// with page 1 of 20 gives params {"groupId":"3","currentPage":1,"countPerPage":20}.
    		if(!StringUtils.isStringEmpty(productLineId)){
    			dataObject.put("productLineId", productLineId);
    		}
    		
    		if(!StringUtils.isStringEmpty(deviceStatus)){
    			dataObject.put("deviceStatus", deviceStatus);
    		}
    		
    		if(!StringUtils.isStringEmpty(departId)){
    			dataObject.put("departId", departId);
    		}
    		
    		if(!StringUtils.isStringEmpty(deviceType)){
    			dataObject.put("deviceType", deviceType);
    		}
    		
    		if(!StringUtils.isStringEmpty(groupId)){
    			dataObject.put("groupId", groupId);
    		}
    		
    		// The page numbers are always sent, so callers must pass real values even when they
    		// want every row.
    		dataObject.put("currentPage", currentPage);
			dataObject.put("countPerPage", countPerPage);
			
    		jsonObject.put("params", dataObject);
    		return jsonObject.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
	}
	
	
	/**
	 * 根据ID获取设备详情
	 */
	public static String getDeviceByIdV34(String deviceId){
		JSONObject jsonObject = null;
    	try {
    		// Sends deviceId as a String, unlike getDeviceById, which sends an int.
    		jsonObject = new JSONObject(buildCommonData("getDeviceByIdV34"));
    		JSONObject dataObject = new JSONObject();
    		dataObject.put("deviceId", deviceId);
    		jsonObject.put("params", dataObject);
    		return jsonObject.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
	}
	
	
	public static String getProductLineV34(String groupId,String departId,String deviceType,String deviceStatus){
		JSONObject jsonObject = null;
    	try {
    		// Carries every filter of getDeviceListV34 except productLineId, the dimension this
    		// request lists. The operation name is getProductLineV34_1.
    		jsonObject = new JSONObject(buildCommonData("getProductLineV34_1"));
    		JSONObject dataObject = new JSONObject();
    		
    		if(!StringUtils.isStringEmpty(groupId)){
    			dataObject.put("groupId", groupId);
    		}
    		if(!StringUtils.isStringEmpty(departId)){
    			dataObject.put("departId", departId);
    		}
    		if(!StringUtils.isStringEmpty(deviceType)){
    			dataObject.put("deviceType", deviceType);
    		}
    		if(!StringUtils.isStringEmpty(deviceStatus)){
    			dataObject.put("deviceStatus", deviceStatus);
    		}
    		// A fixed type value sent on every call. The indicator product-line builders and
    		// getProductLineOnZkjl send the same value.
    		dataObject.put("type", "5");
    		
    		jsonObject.put("params", dataObject);
    		return jsonObject.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
	}
	
	public static String getDepartListWithCount(String groupId, String productLineId, String deviceType,String deviceStatus) {
		JSONObject jsonObject = null;
    	try {
    		// Carries the getDeviceListV34 filters except departId, the dimension whose counts it
    		// asks for.
    		jsonObject = new JSONObject(buildCommonData("getDepartListWithCountV35_3"));
    		JSONObject dataObject = new JSONObject();
    		
    		if (!StringUtils.isStringEmpty(groupId)) {
    			dataObject.put("groupId",groupId);
    		}
			if (!StringUtils.isStringEmpty(productLineId)) {
				dataObject.put("productLineId", productLineId);
			}
			if (!StringUtils.isStringEmpty(deviceType)) {
				dataObject.put("deviceType", deviceType);
			}
			if (!StringUtils.isStringEmpty(deviceStatus)) {
				dataObject.put("deviceStatus", deviceStatus);
			}
			
    		jsonObject.put("params", dataObject);
    		return jsonObject.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
	}
	
	public static String getBaseList(String groupId,String productLineId,String departId,String deviceStatus){
		JSONObject jsonObject = null;
    	try {
    		// Carries the V34 filters except deviceType, the dimension the fixed code below
    		// selects.
    		jsonObject = new JSONObject(buildCommonData("getBaseList"));
    		JSONObject dataObject = new JSONObject();
    		if(!StringUtils.isStringEmpty(groupId)){
    			dataObject.put("groupId", groupId);
    		}
    		if(!StringUtils.isStringEmpty(productLineId)){
    			dataObject.put("productLineId", productLineId);
    		}
    		if(!StringUtils.isStringEmpty(departId)){
    			dataObject.put("departId", departId);
    		}
    		if(!StringUtils.isStringEmpty(deviceStatus)){
    			dataObject.put("deviceStatus", deviceStatus);
    		}
    		// Fixed dictionary code sent on every call.
    		dataObject.put("code", "SBLX");//设备类型 code固定
    		jsonObject.put("params", dataObject);
    		return jsonObject.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
	}
	
	
	public static String getSBZTListByTypeCode(String groupId,String productLineId,String departId,String deviceType){
		JSONObject jsonObject = null;
    	try {
    		// Shares getListByTypeCode with the four-argument getDeviceDictionaryList. Here it
    		// carries the V34 filters except deviceStatus.
    		jsonObject = new JSONObject(buildCommonData("getListByTypeCode"));
    		JSONObject dataObject = new JSONObject();
    		if(!StringUtils.isStringEmpty(groupId)){
    			dataObject.put("groupId", groupId);
    		}
    		if(!StringUtils.isStringEmpty(productLineId)){
    			dataObject.put("productLineId", productLineId);
    		}
    		if(!StringUtils.isStringEmpty(departId)){
    			dataObject.put("departId", departId);
    		}
    		if(!StringUtils.isStringEmpty(deviceType)){
    			dataObject.put("deviceType", deviceType);
    		}
    		// Fixed dictionary code sent on every call.
    		dataObject.put("code", "DENOWE");//设备状态 code固定
    		jsonObject.put("params", dataObject);
    		return jsonObject.toString();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
	}
	
	/**
	 * 更改设备状态
	 */
	public static String changeDeviceStatus(String id,String status) {
		JSONObject jsonObject = null;
		try {
			// String id version of the status change, with the V34 operation name. Unlike
			// getChangeDeviceStatusInforData, empty values are left out.
			jsonObject = new JSONObject(buildCommonData("changeSatusV34"));
			JSONObject dataObject = new JSONObject();

			if (!StringUtils.isStringEmpty(id)) {
				dataObject.put("id", id);
			}
			if (!StringUtils.isStringEmpty(status)) {
				dataObject.put("status", status);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getWarrantCartList(String deviceId){
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(buildCommonData("getWarrantCartList"));
			JSONObject dataObject = new JSONObject();
			// With an empty deviceId the request carries params {}.
			if(!StringUtils.isStringEmpty(deviceId)){
				dataObject.put("deviceId", deviceId);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String addOrUpdateWarrantCart(WarrantCartModel data){
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(buildCommonData("addOrUpdateWarrantCart"));
			// The warrant card model goes through Gson. A null model fails to parse, and the
			// method returns null.
			JSONObject dataObject = new JSONObject(new Gson().toJson(data));
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String deleteWarrantCart(String deviceId,String id){
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(buildCommonData("deleteWarrantCart"));
			JSONObject dataObject = new JSONObject();
			// Either key is left out when empty, so a blank id sends only deviceId.
			if(!StringUtils.isStringEmpty(deviceId)){
				dataObject.put("deviceId", deviceId);
			}
			if(!StringUtils.isStringEmpty(id)){
				dataObject.put("id", id);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getListCode(String code) {
		JSONObject jsonObject = null;
		
		try {
			// Sends getListCode with code put as given.
			jsonObject = new JSONObject(buildCommonData("getListCode"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("code", code);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return null;
	}
	
	public static String saveOrUpdate(DeviceXJDBasicInformationModel data) {
		JSONObject jsonObject = null;
		try {
			// Three other builders send the same saveOrUpdate operation with different params.
			// This one sends the model's Gson fields directly as params.
			jsonObject = new JSONObject(buildCommonData("saveOrUpdate"));
			JSONObject dataObject = new JSONObject(new Gson().toJson(data));
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return null;
	}
	
	public static String getPatrolContentList(String patrolId){
		JSONObject jsonObject = null;
		try {
			// Sends getPatrolContentList with patrolId put as given.
			jsonObject = new JSONObject(buildCommonData("getPatrolContentList"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("patrolId", patrolId);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String saveItem(String patrolId,String name){
		JSONObject jsonObject = null;
		try {
			// Pairs with deletePatrolContent, which sends deleteItem for the same kind of item.
			jsonObject = new JSONObject(buildCommonData("saveItem"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("patrolId", patrolId);
			dataObject.put("name", name);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String saveOrUpdate(String patrolId, List<PatrolContentModel> dataArray){
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(buildCommonData("saveOrUpdate"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("patrolId", patrolId);
			// The list goes through Gson into a JSONArray under patrolContentArray. An empty list
			// gives [], and a null list gives "null", which JSONArray rejects, so null is
			// returned.
			JSONArray arrayObject =  new JSONArray(new Gson().toJson(dataArray));
			dataObject.put("patrolContentArray", arrayObject);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String saveOrUpdate(String patrolId, String title,String content,String id){
		JSONObject jsonObject = null;
		try {
			// Produces exactly the same body as saveOrUpdateImprove and saveOrUpdateFutureImprove
			// for the same arguments. Empty values are omitted, so with an empty id the id key is
			// absent.
			jsonObject = new JSONObject(buildCommonData("saveOrUpdate"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(patrolId)){
				dataObject.put("patrolId", patrolId);
			}
			if(!StringUtils.isStringEmpty(title)){
				dataObject.put("title", title);
			}
			if(!StringUtils.isStringEmpty(content)){
				dataObject.put("content", content);
			}
			if(!StringUtils.isStringEmpty(id)){
				dataObject.put("id", id);
			}
			
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getListByPatrolId(String patrolId){
		JSONObject jsonObject = null;
		try {
			// Sends getListByPatrolId. An empty patrolId leaves params as {}.
			jsonObject = new JSONObject(buildCommonData("getListByPatrolId"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(patrolId)){
				dataObject.put("patrolId", patrolId);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String saveOrUpdateImprove(String patrolId, String title,String content,String id){
		JSONObject jsonObject = null;
		try {
			// Identical in output to saveOrUpdate(String, String, String, String) and
			// saveOrUpdateFutureImprove. Only the Java name differs.
			jsonObject = new JSONObject(buildCommonData("saveOrUpdate"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(patrolId)){
				dataObject.put("patrolId", patrolId);
			}
			if(!StringUtils.isStringEmpty(title)){
				dataObject.put("title", title);
			}
			if(!StringUtils.isStringEmpty(content)){
				dataObject.put("content", content);
			}
			if(!StringUtils.isStringEmpty(id)){
				dataObject.put("id", id);
			}
			
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String saveOrUpdateFutureImprove(String patrolId, String title,String content,String id){
		JSONObject jsonObject = null;
		try {
			// Same body as the two builders above for the same arguments.
			jsonObject = new JSONObject(buildCommonData("saveOrUpdate"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(patrolId)){
				dataObject.put("patrolId", patrolId);
			}
			if(!StringUtils.isStringEmpty(title)){
				dataObject.put("title", title);
			}
			if(!StringUtils.isStringEmpty(content)){
				dataObject.put("content", content);
			}
			if(!StringUtils.isStringEmpty(id)){
				dataObject.put("id", id);
			}
			
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public static String deletePatrolProblem(String id){
		JSONObject jsonObject = null;
		try {
			// Same operation and key as deletePatrolImprove and deletePatrolFutureImprove, so the
			// three bodies are identical for a given id.
			jsonObject = new JSONObject(buildCommonData("delete"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(id)){
				dataObject.put("id", id);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String deletePatrolImprove(String id){
		JSONObject jsonObject = null;
		try {
			// Identical to deletePatrolProblem's output, with the empty id omitted.
			jsonObject = new JSONObject(buildCommonData("delete"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(id)){
				dataObject.put("id", id);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String deletePatrolFutureImprove(String id){
		JSONObject jsonObject = null;
		try {
			// Identical to the two patrol delete builders above.
			jsonObject = new JSONObject(buildCommonData("delete"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(id)){
				dataObject.put("id", id);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String deletePatrolContent(String id){
		JSONObject jsonObject = null;
		try {
			// Uses deleteItem, the counterpart of the saveItem operation, with an empty id
			// omitted.
			jsonObject = new JSONObject(buildCommonData("deleteItem"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(id)){
				dataObject.put("id", id);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getPatrolCartListByDeviceId(String deviceId,String sortFlag,String patrolStatus, String name, String status){
		JSONObject jsonObject = null;
		try {
			// All five values are optional. patrolStatus is the filter whose choices
			// getPatrolStatusByDevice asks for using only deviceId and name.
			jsonObject = new JSONObject(buildCommonData("getPatrolCartListByDeviceId"));
			JSONObject dataObject = new JSONObject();
			if (!StringUtils.isStringEmpty(deviceId)) {
				dataObject.put("deviceId", deviceId);
			}
			if (!StringUtils.isStringEmpty(sortFlag)) {
				dataObject.put("sortFlag", sortFlag);
			}
			if (!StringUtils.isStringEmpty(patrolStatus)) {
				dataObject.put("patrolStatus", patrolStatus);
			}
			
			if (!StringUtils.isStringEmpty(name)) {
				dataObject.put("name", name);
			}
			if (!StringUtils.isStringEmpty(status)) {
				dataObject.put("status", status);
			}
			
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getPatrolStatusByDevice(String deviceId,String name){
		JSONObject jsonObject = null;
		try {
			// Sends only deviceId and name, the same two keys the device-scoped list request
			// carries besides its sort, filter and status.
			jsonObject = new JSONObject(buildCommonData("getPatrolStatusByDevice"));
			JSONObject dataObject = new JSONObject();
			if (!StringUtils.isStringEmpty(deviceId)) {
				dataObject.put("deviceId", deviceId);
			}
			if (!StringUtils.isStringEmpty(name)) {
				dataObject.put("name", name);
			}
			
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getPatrolCartInfo(String id){
		JSONObject jsonObject = null;
		try {
			// Sends getPatrolCartInfo. An empty id yields params {}.
			jsonObject = new JSONObject(buildCommonData("getPatrolCartInfo"));
			JSONObject dataObject = new JSONObject();
			if (!StringUtils.isStringEmpty(id)) {
				dataObject.put("id", id);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String deletePatrolCart(String id){
		JSONObject jsonObject = null;
		try {
			// Sends deletePatrolCart, and an empty id yields params {}.
			jsonObject = new JSONObject(buildCommonData("deletePatrolCart"));
			JSONObject dataObject = new JSONObject();
			if (!StringUtils.isStringEmpty(id)) {
				dataObject.put("id", id);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 巡检卡
	 */
	public static String getPatrolCartList(String groupId,String productLineId,String departId,String patrolStatus,String patrolDate,String deviceType){
		JSONObject jsonObject = null;
		try {
			// pageList is also the operation of getMaintenanceCartList. The two bodies differ only
			// in their filter keys.
			jsonObject = new JSONObject(buildCommonData("pageList"));
			JSONObject dataObject = new JSONObject();
			// Six optional filters. Each of the four patrol indicator builders below carries five
			// of them, leaving out the one it lists.
			if (!StringUtils.isStringEmpty(groupId)) {
				dataObject.put("groupId", groupId);
			}
			if(!StringUtils.isStringEmpty(productLineId)){
				dataObject.put("productLineId", productLineId);
			}
			if(!StringUtils.isStringEmpty(departId)){
				dataObject.put("departId", departId);
			}
			if(!StringUtils.isStringEmpty(patrolStatus)){
				dataObject.put("patrolStatus", patrolStatus);
			}
			if(!StringUtils.isStringEmpty(patrolDate)){
				dataObject.put("patrolDate", patrolDate);
			}
			if(!StringUtils.isStringEmpty(deviceType)){
				dataObject.put("deviceType", deviceType);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getProductLineOnPatrolIndicator(String groupId,String departId,String patrolStatus,String patrolDate,String deivceType){
		JSONObject jsonObject = null;
		try {
			// Carries the patrol filters except productLineId. The parameter deivceType is sent
			// under the key deviceType.
			jsonObject = new JSONObject(buildCommonData("getProductLineV3_5_3"));
			JSONObject dataObject = new JSONObject();
			if (!StringUtils.isStringEmpty(groupId)) {
				dataObject.put("groupId", groupId);
			}
			if (!StringUtils.isStringEmpty(departId)) {
				dataObject.put("departId", departId);
			}
			// A fixed type value put between the optional filters on every call.
			dataObject.put("type", "5");
			if (!StringUtils.isStringEmpty(patrolStatus)) {
				dataObject.put("patrolStatus", patrolStatus);
			}
			if (!StringUtils.isStringEmpty(patrolDate)) {
				dataObject.put("patrolDate", patrolDate);
			}
			if (!StringUtils.isStringEmpty(deivceType)) {
				dataObject.put("deviceType", deivceType);
			}
			
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getDepartListOnPatrolIndicator(String groupId,String patrolStatus,String patrolDate,String productLineId,String deviceType){
		JSONObject jsonObject = null;
		try {
			// Carries the patrol filters except departId. getDepartListV3_5_3 is also sent by the
			// maintenance and Zkjl department builders.
			jsonObject = new JSONObject(buildCommonData("getDepartListV3_5_3"));
			JSONObject dataObject = new JSONObject();
			if (!StringUtils.isStringEmpty(groupId)) {
				dataObject.put("groupId", groupId);
			}
			if (!StringUtils.isStringEmpty(patrolStatus)) {
				dataObject.put("patrolStatus", patrolStatus);
			}
			if (!StringUtils.isStringEmpty(patrolDate)) {
				dataObject.put("patrolDate", patrolDate);
			}
			if (!StringUtils.isStringEmpty(productLineId)) {
				dataObject.put("productLineId", productLineId);
			}
			if (!StringUtils.isStringEmpty(deviceType)) {
				dataObject.put("deviceType", deviceType);
			}
			
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getPatrolStatusOnPatrolIndicator(String groupId,String departId,String patrolDate,String productLineId,String deviceType){
		JSONObject jsonObject = null;
		try {
			// Carries the patrol filters except patrolStatus, the dimension it lists.
			jsonObject = new JSONObject(buildCommonData("getPatrolStatus"));
			JSONObject dataObject = new JSONObject();
			if (!StringUtils.isStringEmpty(groupId)) {
				dataObject.put("groupId", groupId);
			}
			if (!StringUtils.isStringEmpty(departId)) {
				dataObject.put("departId", departId);
			}
			if (!StringUtils.isStringEmpty(patrolDate)) {
				dataObject.put("patrolDate", patrolDate);
			}
			if (!StringUtils.isStringEmpty(productLineId)) {
				dataObject.put("productLineId", productLineId);
			}
			if (!StringUtils.isStringEmpty(deviceType)) {
				dataObject.put("deviceType", deviceType);
			}
			
			// Fixed code sent on every call.
			dataObject.put("code", "xjzt");
			
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getPatrolDateOnPatrolIndicator(String groupId,String departId,String patrolStatus,String productLineId,String deviceType){
		JSONObject jsonObject = null;
		try {
			// Carries the patrol filters except patrolDate.
			jsonObject = new JSONObject(buildCommonData("getPatrolDate"));
			JSONObject dataObject = new JSONObject();
			if (!StringUtils.isStringEmpty(groupId)) {
				dataObject.put("groupId", groupId);
			}
			if (!StringUtils.isStringEmpty(departId)) {
				dataObject.put("departId", departId);
			}
			if (!StringUtils.isStringEmpty(patrolStatus)) {
				dataObject.put("patrolStatus", patrolStatus);
			}
			if (!StringUtils.isStringEmpty(productLineId)) {
				dataObject.put("productLineId", productLineId);
			}
			if (!StringUtils.isStringEmpty(deviceType)) {
				dataObject.put("deviceType", deviceType);
			}
			// The same fixed code as the other date builders: getRepairDateOnMaintainIndicator,
			// getBadEventDateOnAdverseIndicator and getQCMeteringDateOnZkjl.
			dataObject.put("code", "rqselect");
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getMaintenanceCartList(String groupId,String productLineId,String departId,String repairType,String repairDate, String deviceType){
		JSONObject jsonObject = null;
		try {
			// Shares pageList with getPatrolCartList. Here the type and date filters are
			// repairType and repairDate.
			jsonObject = new JSONObject(buildCommonData("pageList"));
			JSONObject dataObject = new JSONObject();
			// Six optional filters. Each maintenance indicator builder below carries five of them.
			if (!StringUtils.isStringEmpty(groupId)) {
				dataObject.put("groupId", groupId);
			}
			if(!StringUtils.isStringEmpty(productLineId)){
				dataObject.put("productLineId", productLineId);
			}
			if(!StringUtils.isStringEmpty(departId)){
				dataObject.put("departId", departId);
			}
			if(!StringUtils.isStringEmpty(repairType)){
				dataObject.put("repairType", repairType);
			}
			if(!StringUtils.isStringEmpty(deviceType)){
				dataObject.put("deviceType", deviceType);
			}
			if(!StringUtils.isStringEmpty(repairDate)){
				dataObject.put("repairDate", repairDate);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getProductLineOnMaintainIndicator(String groupId,String departId,String repairType,String repairDate,String deviceType){
		JSONObject jsonObject = null;
		try {
			// Carries the maintenance filters except productLineId, plus the fixed type value used
			// by the other product-line builders.
			jsonObject = new JSONObject(buildCommonData("getProductLineV3_5_3"));
			JSONObject dataObject = new JSONObject();
			if (!StringUtils.isStringEmpty(groupId)) {
				dataObject.put("groupId", groupId);
			}
			if (!StringUtils.isStringEmpty(departId)) {
				dataObject.put("departId", departId);
			}
			dataObject.put("type", "5");
			if (!StringUtils.isStringEmpty(repairType)) {
				dataObject.put("repairType", repairType);
			}
			if (!StringUtils.isStringEmpty(repairDate)) {
				dataObject.put("repairDate", repairDate);
			}
			if (!StringUtils.isStringEmpty(deviceType)) {
				dataObject.put("deviceType", deviceType);
			}
			
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getDepartListOnMaintainIndicator(String groupId,String productLineId,String repairType,String repairDate,String deviceType){
		JSONObject jsonObject = null;
		try {
			// Carries the maintenance filters except departId.
			jsonObject = new JSONObject(buildCommonData("getDepartListV3_5_3"));
			JSONObject dataObject = new JSONObject();
			if (!StringUtils.isStringEmpty(groupId)) {
				dataObject.put("groupId", groupId);
			}
			if (!StringUtils.isStringEmpty(productLineId)) {
				dataObject.put("productLineId", productLineId);
			}
			if (!StringUtils.isStringEmpty(repairType)) {
				dataObject.put("repairType", repairType);
			}
			if (!StringUtils.isStringEmpty(repairDate)) {
				dataObject.put("repairDate", repairDate);
			}
			if (!StringUtils.isStringEmpty(deviceType)) {
				dataObject.put("deviceType", deviceType);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getFaultPhenomenonOnMaintainIndicator(String groupId,String productLineId,String departId,String repairDate,String deviceType){
		JSONObject jsonObject = null;
		try {
			// Carries the maintenance filters except repairType, which is the dimension this
			// operation lists.
			jsonObject = new JSONObject(buildCommonData("getFaultPhenomenon"));
			JSONObject dataObject = new JSONObject();
			if (!StringUtils.isStringEmpty(groupId)) {
				dataObject.put("groupId", groupId);
			}
			if (!StringUtils.isStringEmpty(productLineId)) {
				dataObject.put("productLineId", productLineId);
			}
			if (!StringUtils.isStringEmpty(departId)) {
				dataObject.put("departId", departId);
			}
			if (!StringUtils.isStringEmpty(repairDate)) {
				dataObject.put("repairDate", repairDate);
			}
			if (!StringUtils.isStringEmpty(deviceType)) {
				dataObject.put("deviceType", deviceType);
			}
			// Fixed code sent on every call.
			dataObject.put("code", "gzxx");
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getRepairDateOnMaintainIndicator(String groupId,String productLineId,String departId,String repairType,String deviceType){
		JSONObject jsonObject = null;
		try {
			// Carries the maintenance filters except repairDate.
			jsonObject = new JSONObject(buildCommonData("getRepairDate"));
			JSONObject dataObject = new JSONObject();
			if (!StringUtils.isStringEmpty(groupId)) {
				dataObject.put("groupId", groupId);
			}
			if (!StringUtils.isStringEmpty(productLineId)) {
				dataObject.put("productLineId", productLineId);
			}
			if (!StringUtils.isStringEmpty(departId)) {
				dataObject.put("departId", departId);
			}
			if (!StringUtils.isStringEmpty(repairType)) {
				dataObject.put("repairType", repairType);
			}
			if (!StringUtils.isStringEmpty(deviceType)) {
				dataObject.put("deviceType", deviceType);
			}
			dataObject.put("code", "rqselect");
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public static String getAdverseCartList(String groupId,String provinceId,String eventResult,String eventDate,String deviceType){
		JSONObject jsonObject = null;
		try {
			// Adverse-event list request with five optional filters. The three indicator builders
			// below each leave out the one they list.
			jsonObject = new JSONObject(buildCommonData("pageListV3_5_3"));
			JSONObject dataObject = new JSONObject();
			if (!StringUtils.isStringEmpty(groupId)) {
				dataObject.put("groupId", groupId);
			}
			if(!StringUtils.isStringEmpty(provinceId)){
				dataObject.put("provinceId", provinceId);
			}
			if(!StringUtils.isStringEmpty(eventResult)){
				dataObject.put("eventResult", eventResult);
			}
			
			if(!StringUtils.isStringEmpty(deviceType)){
				dataObject.put("deviceType", deviceType);
			}
			if(!StringUtils.isStringEmpty(eventDate)){
				dataObject.put("eventDate", eventDate);
			}
			
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getSiteOnAdverseIndicator(String groupId,String eventResult,String eventDate,String deviceType){
		JSONObject jsonObject = null;
		try {
			// Carries the adverse filters except provinceId. Unlike getProvinceListWithTopFive, it
			// omits empty values and sends no code.
			jsonObject = new JSONObject(buildCommonData("getProvinceList"));
			JSONObject dataObject = new JSONObject();
			if (!StringUtils.isStringEmpty(groupId)) {
				dataObject.put("groupId", groupId);
			}
			if (!StringUtils.isStringEmpty(eventResult)) {
				dataObject.put("eventResult", eventResult);
			}
			if (!StringUtils.isStringEmpty(eventDate)) {
				dataObject.put("eventDate", eventDate);
			}
			if (!StringUtils.isStringEmpty(deviceType)) {
				dataObject.put("deviceType", deviceType);
			}
			
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getEventResultOnAdverseIndicator(String groupId,String provinceId,String eventDate,String deviceType){
		JSONObject jsonObject = null;
		try {
			// Carries the adverse filters except eventResult.
			jsonObject = new JSONObject(buildCommonData("getEventResult"));
			JSONObject dataObject = new JSONObject();
			if (!StringUtils.isStringEmpty(groupId)) {
				dataObject.put("groupId", groupId);
			}
			if (!StringUtils.isStringEmpty(provinceId)) {
				dataObject.put("provinceId", provinceId);
			}
			if (!StringUtils.isStringEmpty(eventDate)) {
				dataObject.put("eventDate", eventDate);
			}
			if (!StringUtils.isStringEmpty(deviceType)) {
				dataObject.put("deviceType", deviceType);
			}
			// Same fixed code as getProvinceListWithTopFive.
			dataObject.put("code", "sjhg");
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getBadEventDateOnAdverseIndicator(String groupId,String provinceId,String eventResult,String deviceType){
		JSONObject jsonObject = null;
		try {
			// Carries the adverse filters except eventDate.
			jsonObject = new JSONObject(buildCommonData("getBadEventDate"));
			JSONObject dataObject = new JSONObject();
			if (!StringUtils.isStringEmpty(groupId)) {
				dataObject.put("groupId", groupId);
			}
			if (!StringUtils.isStringEmpty(provinceId)) {
				dataObject.put("provinceId", provinceId);
			}
			if (!StringUtils.isStringEmpty(eventResult)) {
				dataObject.put("eventResult", eventResult);
			}
			if (!StringUtils.isStringEmpty(deviceType)) {
				dataObject.put("deviceType", deviceType);
			}
			dataObject.put("code", "rqselect");
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getRepairCartListByDeviceId(String deviceId,String sortFlag,String fpId,String name, String status ){
		JSONObject jsonObject = null;
		try {
			// The operation is getListByDeviceId. fpId is the filter whose choices
			// getFPListByDevice asks for.
			jsonObject = new JSONObject(buildCommonData("getListByDeviceId"));
			JSONObject dataObject = new JSONObject();
			if (!StringUtils.isStringEmpty(deviceId)) {
				dataObject.put("deviceId", deviceId);
			}
			if (!StringUtils.isStringEmpty(sortFlag)) {
				dataObject.put("sortFlag", sortFlag);
			}
			if (!StringUtils.isStringEmpty(fpId)) {
				dataObject.put("fpId", fpId);
			}
			
			if (!StringUtils.isStringEmpty(name)) {
				dataObject.put("name", name);
			}
			if (!StringUtils.isStringEmpty(status)) {
				dataObject.put("status", status);
			}
			
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public static String getBadEventList(String deviceId,String sortFlag,String eventResult,String name, String status){
		JSONObject jsonObject = null;
		try {
			// eventResult is the filter whose choices getEventResultByDevice asks for, using only
			// deviceId and name.
			jsonObject = new JSONObject(buildCommonData("getBadEventListV3_5_3"));
			JSONObject dataObject = new JSONObject();
			if (!StringUtils.isStringEmpty(deviceId)) {
				dataObject.put("deviceId", deviceId);
			}
			if (!StringUtils.isStringEmpty(sortFlag)) {
				dataObject.put("sortFlag", sortFlag);
			}
			
			if (!StringUtils.isStringEmpty(eventResult)) {
				dataObject.put("eventResult", eventResult);
			}
			
			if (!StringUtils.isStringEmpty(name)) {
				dataObject.put("name", name);
			}
			if (!StringUtils.isStringEmpty(status)) {
				dataObject.put("status", status);
			}
			
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getFPListByDevice(String deviceId,String name){
		JSONObject jsonObject = null;
		try {
			// Sends only deviceId and name. An empty value drops its key.
			jsonObject = new JSONObject(buildCommonData("getFPListByDevice"));
			JSONObject dataObject = new JSONObject();
			if (!StringUtils.isStringEmpty(deviceId)) {
				dataObject.put("deviceId", deviceId);
			}
			if (!StringUtils.isStringEmpty(name)) {
				dataObject.put("name", name);
			}
			
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getEventResultByDevice(String deviceId,String name){
		JSONObject jsonObject = null;
		try {
			// Mirrors getFPListByDevice under the getEventResultByDevice operation.
			jsonObject = new JSONObject(buildCommonData("getEventResultByDevice"));
			JSONObject dataObject = new JSONObject();
			if (!StringUtils.isStringEmpty(deviceId)) {
				dataObject.put("deviceId", deviceId);
			}
			if (!StringUtils.isStringEmpty(name)) {
				dataObject.put("name", name);
			}
			
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public static String getDeviceManagerByDepart(String groupId,String departId){
		JSONObject jsonObject = null;
		try {
			// Unlike getDeviceManagerByGroup, empty values are omitted here, so an empty departId
			// sends only groupId.
			jsonObject = new JSONObject(buildCommonData("getDeviceManagerByDepart"));
			JSONObject dataObject = new JSONObject();
			if (!StringUtils.isStringEmpty(groupId)) {
				dataObject.put("groupId", groupId);
			}
			if (!StringUtils.isStringEmpty(departId)) {
				dataObject.put("departId", departId);
			}
			
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public static String deleteDevice(String id) {
		JSONObject jsonObject = null;
		try {
			// String id version of deleteDeviceById, sharing its operation. An id of 42 is sent
			// here as the string "42".
			jsonObject = new JSONObject(buildCommonData("deleteDevice"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("id", id);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * 设备统计
	 */
	public static String getDeviceStatisticsInfo(String deviceId){
		JSONObject jsonObject = null;
		try {
			// deviceId is put unconditionally, so an empty value is sent as "".
			jsonObject = new JSONObject(buildCommonData("getDeviceStatisticsInfo"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("deviceId", deviceId);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 质控计量信息
	 */
	public static String getQCMeteringInfo(String id){
		JSONObject jsonObject = null;
		try {
			// Sends getQCMeteringInfo with the id put as given. The same id is what
			// exportQCMeteringInfo and deleteQCMetering send.
			jsonObject = new JSONObject(buildCommonData("getQCMeteringInfo"));
			JSONObject dataObject = new JSONObject();
			dataObject.put("id", id);
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public static String getListByCondition(String groupId,String productLineId,String departId,String qcDate,String deviceType){
		JSONObject jsonObject = null;
		try {
			// List request of the Zkjl family. Each of the three Zkjl builders below carries these
			// filters minus the one it lists.
			jsonObject = new JSONObject(buildCommonData("getListByCondition"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(groupId)){
				dataObject.put("groupId", groupId);
			}
			
			if(!StringUtils.isStringEmpty(productLineId)){
				dataObject.put("productLineId", productLineId);
			}
			
			if(!StringUtils.isStringEmpty(departId)){
				dataObject.put("departId", departId);
			}
			
			if(!StringUtils.isStringEmpty(qcDate)){
				dataObject.put("qcDate", qcDate);
			}
			
			if(!StringUtils.isStringEmpty(deviceType)){
				dataObject.put("deviceType", deviceType);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public static String getDepartListOnZkjl(String groupId,String productLineId,String qcDate,String deviceType){
		JSONObject jsonObject = null;
		try {
			// Carries the Zkjl filters except departId, under the shared getDepartListV3_5_3
			// operation.
			jsonObject = new JSONObject(buildCommonData("getDepartListV3_5_3"));
			JSONObject dataObject = new JSONObject();
			
			if(!StringUtils.isStringEmpty(groupId)){
				dataObject.put("groupId", groupId);
			}
			if(!StringUtils.isStringEmpty(productLineId)){
				dataObject.put("productLineId", productLineId);
			}
			if(!StringUtils.isStringEmpty(qcDate)){
				dataObject.put("qcDate", qcDate);
			}
			if(!StringUtils.isStringEmpty(deviceType)){
				dataObject.put("deviceType", deviceType);
			}
			
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public static String getProductLineOnZkjl(String groupId,String departId,String qcDate,String deviceType){
		JSONObject jsonObject = null;
		try {
			// Carries the Zkjl filters except productLineId.
			jsonObject = new JSONObject(buildCommonData("getProductLineV3_5_3"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(groupId)){
				dataObject.put("groupId", groupId);
			}
			if(!StringUtils.isStringEmpty(departId)){
				dataObject.put("departId", departId);
			}
			if(!StringUtils.isStringEmpty(qcDate)){
				dataObject.put("qcDate", qcDate);
			}
			if(!StringUtils.isStringEmpty(deviceType)){
				dataObject.put("deviceType", deviceType);
			}

			// A fixed type value, added here after the filters rather than between them.
			dataObject.put("type","5");
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public static String getQCMeteringDateOnZkjl(String groupId,String productLineId,String departId,String deviceType){
		JSONObject jsonObject = null;
		try {
			// Carries the Zkjl filters except qcDate, plus the shared fixed date code.
			jsonObject = new JSONObject(buildCommonData("getQCMeteringDate"));
			JSONObject dataObject = new JSONObject();
			
			if(!StringUtils.isStringEmpty(groupId)){
				dataObject.put("groupId", groupId);
			}
			if(!StringUtils.isStringEmpty(productLineId)){
				dataObject.put("productLineId", productLineId);
			}
			if(!StringUtils.isStringEmpty(departId)){
				dataObject.put("departId", departId);
			}
			if(!StringUtils.isStringEmpty(deviceType)){
				dataObject.put("deviceType", deviceType);
			}
			
			dataObject.put("code", "rqselect");
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * 删除质控计量列表
	 */
	public static String deleteQCMetering(String id){
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(buildCommonData("deleteQCMetering"));
			JSONObject dataObject = new JSONObject();
			
			// An empty id yields params {}.
			if(!StringUtils.isStringEmpty(id)){
				dataObject.put("id", id);
			}
			
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	
	/**
	 * 详情统计下的质控计量列表
	 */
	public static String getQCMeteringListById(String deviceId,String number,String sortFlag,String status) {
		JSONObject jsonObject = null;
		try {
			// Every value is optional, deviceId included, so a call with all four empty sends
			// params {}.
			jsonObject = new JSONObject(buildCommonData("getQCMeteringList"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(deviceId)){
				dataObject.put("deviceId", deviceId);
			}
			if(!StringUtils.isStringEmpty(number)){
				dataObject.put("number", number);
			}
			if(!StringUtils.isStringEmpty(sortFlag)){
				dataObject.put("sortFlag", sortFlag);
			}
			
			if(!StringUtils.isStringEmpty(status)){
				dataObject.put("status", status);
			}
		
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 名称与编号自动生成
	 */
	public static String generateNameAndNumber(){
		JSONObject jsonObject = null;
		try {
			// Same body as generateNumber(), since both send generateNameAndNumber with empty
			// params.
			jsonObject = new JSONObject(buildCommonData("generateNameAndNumber"));
			JSONObject dataObject = new JSONObject();
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	
	}
	
	public static String exportPatrolCartInfo(String id,String recipientAddress){
		JSONObject jsonObject = null;
		try {
			// Same shape as the other export builders. An empty recipientAddress is left out
			// rather than sent as "".
			jsonObject = new JSONObject(buildCommonData("exportPatrolCartInfo"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(id)){
				dataObject.put("id", id);
			}
			
			if(!StringUtils.isStringEmpty(recipientAddress)){
				dataObject.put("recipientAddress", recipientAddress);
			}
			
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * 导出质控计量
	 */
	public static String exportQCMeteringInfo(String id,String recipientAddress){
		JSONObject jsonObject = null;
		try {
			// Same shape as exportPatrolCartInfo under the exportQCMeteringInfo operation.
			jsonObject = new JSONObject(buildCommonData("exportQCMeteringInfo"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(id)){
				dataObject.put("id", id);
			}
			
			if(!StringUtils.isStringEmpty(recipientAddress)){
				dataObject.put("recipientAddress", recipientAddress);
			}
			
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	
	
	/**
	 * 检测次数
	 */
	public static String getCountInfoWithDevice(String deviceId,String departId){
		JSONObject jsonObject = null;
		try {
			// Both keys are optional, so with two empty values params is {}.
			jsonObject = new JSONObject(buildCommonData("getCountInfoWithDevice"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(deviceId)){
				dataObject.put("deviceId", deviceId);
			}
			
			if(!StringUtils.isStringEmpty(departId)){
				dataObject.put("departId", departId);
			}
			
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	
	public static String productLineCancelStick(String productLineId){
		JSONObject jsonObject = null;
		try {
			// The OfRepairCart, OfPatrol and OfZKJL variants further down build exactly this body.
			// Only the Java names differ.
			jsonObject = new JSONObject(buildCommonData("productLineCancelStick"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(productLineId)){
				dataObject.put("productLineId", productLineId);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public static String productLineStick(String productLineId){
		JSONObject jsonObject = null;
		try {
			// The counterpart of productLineCancelStick, using the same optional productLineId.
			jsonObject = new JSONObject(buildCommonData("productLineStick"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(productLineId)){
				dataObject.put("productLineId", productLineId);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public static String deviceStick(String departId){
		JSONObject jsonObject = null;
		try {
			// Despite the method name, the key sent is departId.
			jsonObject = new JSONObject(buildCommonData("deviceStick"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(departId)){
				dataObject.put("departId", departId);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	
	public static String deviceCancelStick(String departId){
		JSONObject jsonObject = null;
		try {
			// The counterpart of deviceStick. An empty departId yields params {}.
			jsonObject = new JSONObject(buildCommonData("deviceCancelStick"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(departId)){
				dataObject.put("departId", departId);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	
	public static String productLineCancelStickOfRepairCart(String productLineId){
		JSONObject jsonObject = null;
		try {
			// Identical output to productLineCancelStick.
			jsonObject = new JSONObject(buildCommonData("productLineCancelStick"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(productLineId)){
				dataObject.put("productLineId", productLineId);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public static String productLineStickOfRepairCart(String productLineId){
		JSONObject jsonObject = null;
		try {
			// Identical output to productLineStick.
			jsonObject = new JSONObject(buildCommonData("productLineStick"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(productLineId)){
				dataObject.put("productLineId", productLineId);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public static String deviceStickOfRepairCart(String departId){
		JSONObject jsonObject = null;
		try {
			// Identical output to deviceStick.
			jsonObject = new JSONObject(buildCommonData("deviceStick"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(departId)){
				dataObject.put("departId", departId);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	
	public static String deviceCancelStickOfRepairCart(String departId){
		JSONObject jsonObject = null;
		try {
			// Identical output to deviceCancelStick.
			jsonObject = new JSONObject(buildCommonData("deviceCancelStick"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(departId)){
				dataObject.put("departId", departId);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public static String productLineCancelStickOfPatrol(String productLineId){
		JSONObject jsonObject = null;
		try {
			// Identical output to productLineCancelStick and its other variants.
			jsonObject = new JSONObject(buildCommonData("productLineCancelStick"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(productLineId)){
				dataObject.put("productLineId", productLineId);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public static String productLineStickOfPatrol(String productLineId){
		JSONObject jsonObject = null;
		try {
			// Identical output to productLineStick.
			jsonObject = new JSONObject(buildCommonData("productLineStick"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(productLineId)){
				dataObject.put("productLineId", productLineId);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	
	public static String deviceStickOfPatrol(String departId){
		JSONObject jsonObject = null;
		try {
			// Identical output to deviceStick.
			jsonObject = new JSONObject(buildCommonData("deviceStick"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(departId)){
				dataObject.put("departId", departId);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public static String deviceCancelStickOfPatrol(String departId){
		JSONObject jsonObject = null;
		try {
			// Identical output to deviceCancelStick.
			jsonObject = new JSONObject(buildCommonData("deviceCancelStick"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(departId)){
				dataObject.put("departId", departId);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	
	public static String productLineCancelStickOfZKJL(String productLineId){
		JSONObject jsonObject = null;
		try {
			// Identical output to productLineCancelStick.
			jsonObject = new JSONObject(buildCommonData("productLineCancelStick"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(productLineId)){
				dataObject.put("productLineId", productLineId);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public static String productLineStickOfZKJL(String productLineId){
		JSONObject jsonObject = null;
		try {
			// Identical output to productLineStick.
			jsonObject = new JSONObject(buildCommonData("productLineStick"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(productLineId)){
				dataObject.put("productLineId", productLineId);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	
	public static String deviceStickOfZKJL(String departId){
		JSONObject jsonObject = null;
		try {
			// Identical output to deviceStick, still keyed by departId.
			jsonObject = new JSONObject(buildCommonData("deviceStick"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(departId)){
				dataObject.put("departId", departId);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	public static String deviceCancelStickOfZKJL(String departId){
		JSONObject jsonObject = null;
		try {
			// Identical output to deviceCancelStick. A change to one of these twin builders has to
			// be repeated in each of the four copies.
			jsonObject = new JSONObject(buildCommonData("deviceCancelStick"));
			JSONObject dataObject = new JSONObject();
			if(!StringUtils.isStringEmpty(departId)){
				dataObject.put("departId", departId);
			}
			jsonObject.put("params", dataObject);
			return jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
}
