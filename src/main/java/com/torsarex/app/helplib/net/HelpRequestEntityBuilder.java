/*
 * Builds the JSON request bodies for the help and repair-request calls, with one static method per
 * remote action. Each method takes the text returned by the inherited buildCommonData for a fixed
 * action name and parses it into a JSONObject. It then fills a separate params object from its
 * arguments, attaches it under the key params, and returns the whole object as a string. Optional
 * arguments are left out when they hold a marker value: null for references, -1 for most ints,
 * exactly 0 for some double coordinates, or empty text where TextUtils.isEmpty is used. A few
 * methods start params from generateCommonPageData or from a Gson serialization of a model instead
 * of an empty object. Every method prints any exception and returns null, so callers must check
 * for null before sending.
 */
package com.torsarex.app.helplib.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torsarex.app.frameworklib.net.BaseRequestEntityBuilder;
import com.torsarex.app.helplib.model.AskForHelpOrderDetailModel;
import com.torsarex.app.helplib.model.AskForHelpOrderDetailV2Model;
import com.torsarex.app.helplib.model.AskForHelpOrderDetailV3Model;

import org.json.JSONObject;

/**
 * Declares no fields of its own, so the methods hold no state between calls. buildCommonData and
 * generateCommonPageData come from the base class.
 */
public class HelpRequestEntityBuilder extends BaseRequestEntityBuilder {
	/**
	 * Puts code without a null check. Android's org.json removes the key when put is given a null
	 * value, so a null code produces an empty params object rather than a JSON null.
	 */
	public static String getHelpDictionaryList(String code) {
		try {
			// If buildCommonData returns text that is not a valid JSON object, this constructor
			// throws a JSONException. The catch below turns that into a null return, and every
			// builder in this class follows the same pattern.
			JSONObject json = new JSONObject(buildCommonData("getBaseDataListByCode"));
			JSONObject jsonParams = new JSONObject();
			jsonParams.put("code", code);
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			// The exception is only printed to stderr. Execution then falls through to return
			// null, so a caller cannot tell a parse failure from a put failure.
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * The whole model is serialized with Gson and reparsed. Params therefore carry exactly the
	 * model's serialized field names, and Gson skips null fields by default, so unset fields are
	 * absent rather than sent as null.
	 */
	public static String getSubmitAskForHelpOrderData(AskForHelpOrderDetailModel model) {
		try {
			JSONObject json = new JSONObject(buildCommonData("toIssueRepairApplyWithContent"));
			String jsonDetail = new Gson().toJson(model);
			// Reparsing the Gson text into a JSONObject nests it as a real object. Putting the raw
			// string instead would send params as one quoted string.
			JSONObject jsonParams = new JSONObject(jsonDetail);
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Has the same shape as getSubmitAskForHelpOrderData, but uses the V2 model type and a
	 * different action name. The params keys follow that model's serialized fields.
	 */
	public static String getSubmitAskForHelpOrderV2Data(AskForHelpOrderDetailV2Model model) {
		try {
			JSONObject json = new JSONObject(buildCommonData("issueRepairApply"));
			String jsonDetail = new Gson().toJson(model);
			JSONObject jsonParams = new JSONObject(jsonDetail);
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Has the same Gson-to-JSONObject route as the other submit builders, with the V3 model and
	 * its own action name. A renamed field in AskForHelpOrderDetailV3Model changes the params keys
	 * directly.
	 */
	public static String generateSubmitAskForHelpOrderV3Data(AskForHelpOrderDetailV3Model model) {
		try {
			JSONObject json = new JSONObject(buildCommonData("issueRepairApplyV28"));
			String jsonDetail = new Gson().toJson(model);
			JSONObject jsonParams = new JSONObject(jsonDetail);
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Params start from generateCommonPageData, so the paging keys come from the base class, and
	 * the filters below are added to that object. An operFlag of -1 and a null condition are left
	 * out.
	 */
	public static String generateHelpList(int operFlag, String condition, double latitude, double longitude, int currentPage, int countPerPage) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getRepairApplyListByFlag"));
			JSONObject jsonParams = generateCommonPageData(currentPage, countPerPage);
			
			if (operFlag != -1) {
				jsonParams.put("operflag", operFlag);
			}
			
			if (condition != null) {
				jsonParams.put("condition", condition);
			}
			
			// A coordinate that is exactly 0 is treated as unset. For example, latitude 0.0 with
			// longitude 113.2 sends only longitude, and NaN would make put throw, so the method
			// would return null.
			if (latitude != 0) {
				jsonParams.put("latitude", latitude);
			}
			
			if (longitude != 0) {
				jsonParams.put("longitude", longitude);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Paging keys come from generateCommonPageData. A status of -1 is left out, productType is
	 * sent under product_line and orderType under timelimit, so the argument names differ from the
	 * wire keys.
	 */
	public static String generateAskHelpList(int status, String productType, String orderType, int currentPage, int countPerPage) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getRepairApplyByCondition"));
			JSONObject jsonParams = generateCommonPageData(currentPage, countPerPage);
			
			if (status != -1) {
				jsonParams.put("status", status);
			}
			
			if (productType != null) {
				jsonParams.put("product_line", productType);
			}
			
			if (orderType != null) {
				jsonParams.put("timelimit", orderType);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Sends the id under the lowercase key repairid. A null repairId gives an empty params object,
	 * and the request is still built.
	 */
	public static String generateRepairDetail(String repairId) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getRepairApplyDetailSolutionListById"));
			JSONObject jsonParams = new JSONObject();
			
			if (repairId != null) {
				jsonParams.put("repairid", repairId);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	// v28
	public static String generateGetSolutionListById(String repairId, String engineerId) {
		// Both ids are optional. engineerId uses camelCase while repairid stays lowercase, so the
		// two keys cannot be derived from one naming rule.
		try {
			JSONObject json = new JSONObject(buildCommonData("getSolutionListByIdV28"));
			JSONObject jsonParams = new JSONObject();
			
			if (repairId != null) {
				jsonParams.put("repairid", repairId);
			}
			
			if (engineerId != null) {
				jsonParams.put("engineerId", engineerId);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Shares its params shape with the two builders below, and only the action name differs. Each
	 * sends a lone optional repairid.
	 */
	public static String getAskForHelpOrderDataDetailData(String repairId) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getRepairApplyDetailById"));
			JSONObject jsonParams = new JSONObject();
			
			if (repairId != null) {
				jsonParams.put("repairid", repairId);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Has the same params as getAskForHelpOrderDataDetailData; the only change is the action name
	 * passed to buildCommonData.
	 */
	public static String getAskForHelpOrderDataDetailDataV2(String repairId) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getRepairApplyById"));
			JSONObject jsonParams = new JSONObject();
			
			if (repairId != null) {
				jsonParams.put("repairid", repairId);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Has the same params as the two detail builders above, under the action name for the V28
	 * detail call.
	 */
	public static String getAskForHelpOrderDataDetailDataV3(String repairId) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getRepairApplyByIdV28"));
			JSONObject jsonParams = new JSONObject();
			
			if (repairId != null) {
				jsonParams.put("repairid", repairId);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * The scheme text travels under the key trouble, not scheme. Either value may be null and is
	 * then left out.
	 */
	public static String submitScheme(String repairId, String scheme) {
		try {
			JSONObject json = new JSONObject(buildCommonData("toAddSolutionWithRepairId"));
			JSONObject jsonParams = new JSONObject();
			
			if (repairId != null) {
				jsonParams.put("repairid", repairId);
			}
			
			if (scheme != null) {
				jsonParams.put("trouble", scheme);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Uses the same keys as submitScheme, repairid and trouble, but names a different action.
	 * Which of the two is called decides the remote operation, not the params.
	 */
	public static String submitRepairSolution(String repairId, String scheme) {
		try {
			JSONObject json = new JSONObject(buildCommonData("toAddRepairSolution"));
			JSONObject jsonParams = new JSONObject();
			
			if (repairId != null) {
				jsonParams.put("repairid", repairId);
			}
			
			if (scheme != null) {
				jsonParams.put("trouble", scheme);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Sends solutionid, response and responseremark in lowercase. Each is optional and is omitted
	 * when null.
	 */
	public static String submitFeedBack(String solutionId, String response, String responseRemark) {
		try {
			JSONObject json = new JSONObject(buildCommonData("toUpdateSolutionWithaccept"));
			JSONObject jsonParams = new JSONObject();
			
			if (solutionId != null) {
				jsonParams.put("solutionid", solutionId);
			}
			
			if (response != null) {
				jsonParams.put("response", response);
			}
			
			if (responseRemark != null) {
				jsonParams.put("responseremark", responseRemark);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Mirrors submitFeedBack, but identifies the record by repairid instead of solutionid.
	 */
	public static String submitFeedBackRepairSituation(String repairId, String response, String responseRemark) {
		try {
			JSONObject json = new JSONObject(buildCommonData("feedbackRepairSituation"));
			JSONObject jsonParams = new JSONObject();
			
			if (repairId != null) {
				jsonParams.put("repairid", repairId);
			}
			
			if (response != null) {
				jsonParams.put("response", response);
			}
			
			if (responseRemark != null) {
				jsonParams.put("responseremark", responseRemark);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Every rating and the remark are strings and individually optional. With all four null, only
	 * solutionid can remain in params.
	 */
	public static String submitComment(String solutionId, String technology, String service, String remark) {
		try {
			JSONObject json = new JSONObject(buildCommonData("toAddEvaluateWithSolutionId"));
			JSONObject jsonParams = new JSONObject();
			
			if (solutionId != null) {
				jsonParams.put("solutionid", solutionId);
			}
			
			if (technology != null) {
				jsonParams.put("technology", technology);
			}
			
			if (service != null) {
				jsonParams.put("service", service);
			}
			
			if (remark != null) {
				jsonParams.put("remark", remark);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Adds repairid to the fields of submitComment and uses its own action name. All five keys are
	 * lowercase.
	 */
	public static String submitCommentV2(String repairId, String solutionId, String technology, String service, String remark) {
		try {
			JSONObject json = new JSONObject(buildCommonData("addEvaluateWithSolutionId"));
			JSONObject jsonParams = new JSONObject();
			
			if (repairId != null) {
				jsonParams.put("repairid", repairId);
			}
			
			if (solutionId != null) {
				jsonParams.put("solutionid", solutionId);
			}
			
			if (technology != null) {
				jsonParams.put("technology", technology);
			}
			
			if (service != null) {
				jsonParams.put("service", service);
			}
			
			if (remark != null) {
				jsonParams.put("remark", remark);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Uses camelCase keys, including repairId, unlike the lowercase repairid used by most builders
	 * here. A repairStatus of -1 is left out, and the rating strings are sent as given, with no
	 * numeric parsing.
	 */
	public static String submitCommentV3(String repairId, int repairStatus, String reeTechnology, String reeService, String reePrice, String reeEfficiency, String reeSpeed, String total, String content) {
		try {
			JSONObject json = new JSONObject(buildCommonData("evaluateEngineerWithRepairId"));
			JSONObject jsonParams = new JSONObject();
			
			if (repairId != null) {
				jsonParams.put("repairId", repairId);
			}
			
			if (repairStatus != -1) {
				jsonParams.put("repairStatus", repairStatus);
			}
			
			if (reeTechnology != null) {
				jsonParams.put("reeTechnology", reeTechnology);
			}
			
			if (reeService != null) {
				jsonParams.put("reeService", reeService);
			}
			
			if (reePrice != null) {
				jsonParams.put("reePrice", reePrice);
			}
			
			if (reeEfficiency != null) {
				jsonParams.put("reeEfficiency", reeEfficiency);
			}
			
			if (reeSpeed != null) {
				jsonParams.put("reeSpeed", reeSpeed);
			}
			
			if (reeSpeed != null) {
				jsonParams.put("reeSpeed", reeSpeed);
			}
			
			if (total != null) {
				jsonParams.put("total", total);
			}
			
			if (content != null) {
				jsonParams.put("content", content);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Looks up ratings by solution. A null solutionId yields empty params.
	 */
	public static String getComment(String solutionId) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getEvaluateBySolutionId"));
			JSONObject jsonParams = new JSONObject();
			
			if (solutionId != null) {
				jsonParams.put("solutionid", solutionId);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Calls the same action as getHelpDictionaryList(String). The explicit null check gives the
	 * same result as the unchecked put there, because a null value leaves the key absent either
	 * way.
	 */
	public static String getTypeList(String code) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getBaseDataListByCode"));
			JSONObject jsonParams = new JSONObject();
			
			if (code != null) {
				jsonParams.put("code", code);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * An operFlag or repairStatus of -1 is omitted. For example, updateRepairStatus(-1, "r1",
	 * null, 3) produces params {"repairid":"r1","repairstatus":3}.
	 */
	public static String updateRepairStatus(int operFlag, String repairId, String solutionId, int repairStatus) {
		try {
			JSONObject json = new JSONObject(buildCommonData("toControlRepairApplyWithStatus"));
			JSONObject jsonParams = new JSONObject();
			
			if (operFlag != -1) {
				jsonParams.put("operflag", operFlag);
			}
			
			if (repairId != null) {
				jsonParams.put("repairid", repairId);
			}
			
			if (solutionId != null) {
				jsonParams.put("solutionid", solutionId);
			}
			
			if (repairStatus != -1) {
				jsonParams.put("repairstatus", repairStatus);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Keys are camelCase here: repairId, operFlag, repairStatus and engineerId. The two int
	 * arguments use -1 to mean omit.
	 */
	public static String selectOrCancelEngineer(String repairId, int operFlag, int repairStatus, String engineerId) {
		try {
			JSONObject json = new JSONObject(buildCommonData("selectOrCancelEngineer"));
			JSONObject jsonParams = new JSONObject();
			
			if (repairId != null) {
				jsonParams.put("repairId", repairId);
			}
			
			if (operFlag != -1) {
				jsonParams.put("operFlag", operFlag);
			}
			
			if (repairStatus != -1) {
				jsonParams.put("repairStatus", repairStatus);
			}
			
			if (engineerId != null) {
				jsonParams.put("engineerId", engineerId);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * The flag is sent under the key operaFlag, spelled exactly as written. repairstatus stays
	 * lowercase, and both ints use -1 for omit.
	 */
	public static String onAcceptOrRejectRepairApply(String repairId, int repairStatus, int operaFlag) {
		try {
			JSONObject json = new JSONObject(buildCommonData("acceptOrRejectRepairApplyV28"));
			JSONObject jsonParams = new JSONObject();
			
			if (repairId != null) {
				jsonParams.put("repairid", repairId);
			}
			
			if (repairStatus != -1) {
				jsonParams.put("repairstatus", repairStatus);
			}
			
			if (operaFlag != -1) {
				jsonParams.put("operaFlag", operaFlag);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
     * 更新维修记录状态
     * @param repairId	维修id
     * @param repairStatus	维修状态，为-1时不传
     * @param arrivalDate	到达时间
     * @param putinTime	寄修日期
     * @param baoxiuTime	保修日期
     * @param putoutTime	寄出日期
     * @param flag			为-1时不传
     * @param operFlag		为null时不传
     * @return json字符串，出错时为null
     */
	public static String onUpdateRepairApplyStatus(String repairId, int repairStatus, String arrivalDate, String putinTime, String baoxiuTime, String putoutTime, int flag, String operFlag) {
		// repairid is lowercase while repairStatus and operFlag are camelCase. operFlag is a
		// String here, so it is omitted on null rather than -1, and the date strings are passed
		// through without any formatting.
		try {
			JSONObject json = new JSONObject(buildCommonData("updateRepairApplyStatus"));
			JSONObject jsonParams = new JSONObject();
			
			if (repairId != null) {
				jsonParams.put("repairid", repairId);
			}
			
			if (repairStatus != -1) {
				jsonParams.put("repairStatus", repairStatus);
			}
			
			if (arrivalDate != null) {
				jsonParams.put("arrivalDate", arrivalDate);
			}
			
			if (putinTime != null) {
				jsonParams.put("putinTime", putinTime);
			}
			
			if (baoxiuTime != null) {
				jsonParams.put("baoxiuTime", baoxiuTime);
			}
			
			if (putoutTime != null) {
				jsonParams.put("putoutTime", putoutTime);
			}
			
			if (flag != -1) {
				jsonParams.put("flag", flag);
			}
			
			if (operFlag != null) {
				jsonParams.put("operFlag", operFlag);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Sends the flag as camelCase operFlag, whereas updateRepairStatus sends lowercase operflag.
	 * The two are not interchangeable.
	 */
	public static String updateRepairStatusForHelp(int operFlag, String solutionId) {
		try {
			JSONObject json = new JSONObject(buildCommonData("toControlRepairSolution"));
			JSONObject jsonParams = new JSONObject();
			
			if (operFlag != -1) {
				jsonParams.put("operFlag", operFlag);
			}
			
			if (solutionId != null) {
				jsonParams.put("solutionid", solutionId);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Uses lowercase repairid and solutionid. choiseBestV2 below sends the same values under
	 * camelCase keys to a different action.
	 */
	public static String choiseBest(String repairId, String solutionid) {
		try {
			JSONObject json = new JSONObject(buildCommonData("toSelectBestreplyBySolutionId"));
			JSONObject jsonParams = new JSONObject();
			
			if (repairId != null) {
				jsonParams.put("repairid", repairId);
			}
			
			if (solutionid != null) {
				jsonParams.put("solutionid", solutionid);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Has the same arguments as choiseBest, but with camelCase keys repairId and solutionId.
	 */
	public static String choiseBestV2(String repairId, String solutionid) {
		try {
			JSONObject json = new JSONObject(buildCommonData("signBestRepairSolution"));
			JSONObject jsonParams = new JSONObject();
			
			if (repairId != null) {
				jsonParams.put("repairId", repairId);
			}
			
			if (solutionid != null) {
				jsonParams.put("solutionId", solutionid);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * actionCode is put without a check. A null value leaves actioncode out of params.
	 */
	public static String getGoldForActionCode(String actionCode) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getGoldForActionCode"));
			JSONObject jsonParams = new JSONObject();
			jsonParams.put("actioncode", actionCode);
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Params do not start from generateCommonPageData; currentPage and countPerPage are added
	 * explicitly at the end. timeLimit, modelKey and flag are put unconditionally, so only a null
	 * drops them.
	 */
	public static String generateAllRepairApplyByCondition(String productLine, String status, 
			String timeLimit, String goldFlag, String modelKey, String flag, int repairType, int currentPage, int countPerPage) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getAllRepairApplyByConditionV2"));
			JSONObject jsonParams = new JSONObject();
			
			if (productLine != null) {
				jsonParams.put("productLine", productLine);
			}
			
			if (status != null) {
				jsonParams.put("status", status);
			}
			
			jsonParams.put("timeLimit", timeLimit);
			
			// goldFlag must not be null, because equals on null throws and the whole method
			// returns null. The exact value "3" leaves the key out; for example, "1" is sent and
			// "3" is not.
			if (!goldFlag.equals("3")) {
				jsonParams.put("goldFlag", goldFlag);
			}
			
			jsonParams.put("modelKey", modelKey);
			jsonParams.put("flag", flag);
			
			if (repairType != -1) {
				// The repairType argument is sent under the key type, and -1 leaves it out.
				jsonParams.put("type", repairType);
			}
			
			jsonParams.put("currentPage", currentPage);
			jsonParams.put("countPerPage", countPerPage);
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * The search text goes under name and the int flag under type. All four values are always
	 * present apart from a null modelKey.
	 */
	public static String generateAllRepairApplyBySearch(String modelKey, int flag, int currentPage, int countPerPage) {
		try {
			JSONObject json = new JSONObject(buildCommonData("simpleSearch"));
			JSONObject jsonParams = new JSONObject();
			
			jsonParams.put("name", modelKey);
			jsonParams.put("type", flag);
			jsonParams.put("currentPage", currentPage);
			jsonParams.put("countPerPage", countPerPage);
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String generateRepairApplyListByFlagV2(String productLine, String status, 
			String timeLimit, String goldFlag, int repairType, String operFlag, int currentPage, int countPerPage, String longitude, String latitude) {
		try {
			JSONObject json;

			// 求助是2
			if (operFlag.equals("2")) {
				json = new JSONObject(buildCommonData("getMyHelpRepairApplyListV2"));
			} else {
				json = new JSONObject(buildCommonData("getCallRepairApplyList"));
			}
			
			JSONObject jsonParams = new JSONObject();
			
			if (productLine != null) {
				jsonParams.put("productLine", productLine);
			}
			
			if (status != null) {
				jsonParams.put("status", status);
			}
			
			if (timeLimit != null) {
				jsonParams.put("timeLimit", timeLimit);
			}
			
			// Unlike generateAllRepairApplyByCondition, this check tolerates a null goldFlag. The
			// value "3" is still left out.
			if (goldFlag != null && !goldFlag.equals("3")) {
				jsonParams.put("goldFlag", goldFlag);
			}
			
			if (repairType != -1) {
				jsonParams.put("type", repairType);
			}
			
			// operflag is sent in lowercase whichever action was chosen above, so the server sees
			// the same value that picked the action.
			jsonParams.put("operflag", operFlag);
			jsonParams.put("currentPage", currentPage);
			jsonParams.put("countPerPage", countPerPage);
			
			// Coordinates are strings here, so a "0" is still sent. The double-based builders skip
			// a coordinate that equals 0.
			if (longitude != null) {
				jsonParams.put("longitude", longitude);
			}
			
			if (latitude != null) {
				jsonParams.put("latitude", latitude);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	// v28
	public static String generateGetWebPageList(String repairId) {
		// repairid is put without a check, so a null repairId gives empty params.
		try {
			JSONObject json = new JSONObject(buildCommonData("getWebPageListV28"));
			JSONObject jsonParams = new JSONObject();
			
			jsonParams.put("repairid", repairId);
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * repairStatus is always sent, including -1, unlike the builders that treat -1 as absent.
	 */
	public static String generateSignDeleteRepairApply(String repairId, int repairStatus) {
		try {
			JSONObject json = new JSONObject(buildCommonData("signDeleteRepairApply"));
			JSONObject jsonParams = new JSONObject();
			
			jsonParams.put("repairid", repairId);
			jsonParams.put("repairStatus", repairStatus);
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * All three values are put unconditionally. Any that are null simply do not appear in params.
	 */
	public static String generateHelpProductLineParams(String type, String timeLimit, String queryFlag) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getProductLine"));
			JSONObject jsonParams = new JSONObject();
			
			jsonParams.put("type", type);
			jsonParams.put("timeLimit", timeLimit);
			jsonParams.put("queryFlag", queryFlag);
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * All four filters are optional and dropped on null. productLineId keeps its camelCase key.
	 */
	public static String generateHelpTimeParams(String code, String productLineId, String queryFlag, String status) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getListByTypeCode"));
			JSONObject jsonParams = new JSONObject();
			
			if (code != null) {
				jsonParams.put("code", code);
			}
			
			if (productLineId != null) {
				jsonParams.put("productLineId", productLineId);
			}
			
			if (queryFlag != null) {
				jsonParams.put("queryFlag", queryFlag);
			}
			
			if (status != null) {
				jsonParams.put("status", status);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Overloads getHelpDictionaryList(String) with two more keys on the same action. All three are
	 * put without checks, so null ones are absent.
	 */
	public static String getHelpDictionaryList(String code, String timeLimit, String queryFlag) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getBaseDataListByCode"));
			JSONObject jsonParams = new JSONObject();
			
			jsonParams.put("code", code);
			jsonParams.put("timeLimit", timeLimit);
			jsonParams.put("queryFlag", queryFlag);
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * The int type and paging values are always sent. The coordinates are strings and are dropped
	 * only when null.
	 */
	public static String generateRepairApplyListByDistance(int type, String longitude, String latitude, int currentPage, int countPerPage) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getRepairApplyListByDistanceV2"));
			JSONObject jsonParams = new JSONObject();
			
			jsonParams.put("type", type);
			jsonParams.put("longitude", longitude);
			jsonParams.put("latitude", latitude);
			jsonParams.put("currentPage", currentPage);
			jsonParams.put("countPerPage", countPerPage);
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Takes boxed Doubles so that null can mean unset, and in that case 0.0 is sent. A NaN or
	 * infinite value makes put throw, and the method returns null.
	 */
	public static String generateGetUnReadedCount(Double longitude, Double latitude) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getUnReadedCount"));
			JSONObject jsonParams = new JSONObject();
			
			if (longitude != null) jsonParams.put("longitude", longitude);
			
			if (latitude != null) jsonParams.put("latitude", latitude);
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * The int status is sent under the key readed, and the id under raId.
	 */
	public static String generateUpdateApplyRepairApplyStatus(String raId, int status) {
		try {
			JSONObject json = new JSONObject(buildCommonData("updateApplyRepairApplyStatus"));
			JSONObject jsonParams = new JSONObject();
			
			jsonParams.put("raId", raId);
			jsonParams.put("readed", status);
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Builds params containing only the int type, which is always present.
	 */
	public static String generateUpdataStatusByUserIdType(int type) {
		try {
			JSONObject json = new JSONObject(buildCommonData("updataStatusByUserIdType"));
			JSONObject jsonParams = new JSONObject();
			
			jsonParams.put("type", type);
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Paging keys come from generateCommonPageData. productId is sent under specialityId, and each
	 * of the six filters is dropped on null.
	 */
	public static String generateGetUserListByType(String productId, String brandId, String type, String aOrder, String bOrder, String cOrder, int currentPage, int countPerPage) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getUserListByType"));
			JSONObject jsonParams = generateCommonPageData(currentPage, countPerPage);
			
			if (productId != null) {
				jsonParams.put("specialityId", productId);
			}
			
			if (brandId != null) {
				jsonParams.put("brandId", brandId);
			}
			
			if (type != null) {
				jsonParams.put("type", type);
			}
			
			if (aOrder != null) {
				jsonParams.put("aOrder", aOrder);
			}
			
			if (bOrder != null) {
				jsonParams.put("bOrder", bOrder);
			}
			
			if (cOrder != null) {
				jsonParams.put("cOrder", cOrder);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Takes no arguments. The code value is fixed in the source, so every call produces the same
	 * body.
	 */
	public static String generateGetQZYSListByCode() {
		try {
			JSONObject json = new JSONObject(buildCommonData("getListByCode"));
			JSONObject jsonParams = new JSONObject();
			
			jsonParams.put("code", "QZYS");
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Both doubles are always sent, including 0. Note the argument order here is longitude then
	 * latitude.
	 */
	public static String generategetAllRepairApplyCount(double longitude, double latitude) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getAllRepairApplyCount"));
			JSONObject jsonParams = new JSONObject();
			
			jsonParams.put("longitude", longitude);
			jsonParams.put("latitude", latitude);
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * An empty params object is still attached, so the body always has a params key.
	 */
	public static String generategetLastCallRepairApply() {
		try {
			JSONObject json = new JSONObject(buildCommonData("getLastCallRepairApply"));
			JSONObject jsonParams = new JSONObject();
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * TextUtils.isEmpty drops both null and empty strings; for example, distance "" is omitted
	 * while "5" is sent. raProductLine goes under productLineId, and code and queryFlag are always
	 * put.
	 */
	public static String generategetDisListByCode(String code, int queryFlag, String distance, String budget, String raProvince, String raCity, String raProductLine) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getDisListByCode"));
			JSONObject jsonParams = new JSONObject();
			
			jsonParams.put("code", code);
			jsonParams.put("queryFlag", queryFlag);
			
			if (!TextUtils.isEmpty(distance)) {
				jsonParams.put("distance", distance);
			}
			
			if (!TextUtils.isEmpty(budget)) {
				jsonParams.put("budget", budget);
			}
			
			if (!TextUtils.isEmpty(raProvince)) {
				jsonParams.put("raProvince", raProvince);
			}
			
			if (!TextUtils.isEmpty(raCity)) {
				jsonParams.put("raCity", raCity);
			}
			
			if (!TextUtils.isEmpty(raProductLine)) {
				jsonParams.put("productLineId", raProductLine);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Paging values are always sent. Each text filter is omitted when null or empty, which differs
	 * from the null-only checks in the older builders.
	 */
	public static String generategetRecommendRepairApply(int currentPage, int countPerPage, String raProvince, String raCity, String qzTime, String distance, String budget) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getRecommendRepairApply"));
			JSONObject jsonParams = new JSONObject();
			
			jsonParams.put("currentPage", currentPage);
			jsonParams.put("countPerPage", countPerPage);
			
			if (!TextUtils.isEmpty(raProvince)) {
				jsonParams.put("raProvince", raProvince);
			}
			
			if (!TextUtils.isEmpty(raCity)) {
				jsonParams.put("raCity", raCity);
			}
			
			if (!TextUtils.isEmpty(qzTime)) {
				jsonParams.put("qzTime", qzTime);
			}
			
			if (!TextUtils.isEmpty(distance)) {
				jsonParams.put("distance", distance);
			}
			
			if (!TextUtils.isEmpty(budget)) {
				jsonParams.put("budget", budget);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Calls the same action as generateHelpProductLineParams, but sends only type.
	 */
	public static String generategetProductLine(String type) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getProductLine"));
			JSONObject jsonParams = new JSONObject();
			jsonParams.put("type", type);
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * The record id is sent under the generic key id, alongside the int flag.
	 */
	public static String generatesetTop(String raId, int flag) {
		try {
			JSONObject json = new JSONObject(buildCommonData("setTop"));
			JSONObject jsonParams = new JSONObject();
			
			jsonParams.put("id", raId);
			jsonParams.put("flag", flag);
			
			json.put("params", jsonParams);			
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Has the same params rules as generategetDisListByCode and differs only in the action name.
	 */
	public static String generategetBDListByCode(String code, int queryFlag, String distance, String budget, String raProvince, String raCity, String raProductLine) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getBDListByCode"));
			JSONObject jsonParams = new JSONObject();
			
			jsonParams.put("code", code);
			jsonParams.put("queryFlag", queryFlag);
			
			if (!TextUtils.isEmpty(distance)) {
				jsonParams.put("distance", distance);
			}
			
			if (!TextUtils.isEmpty(budget)) {
				jsonParams.put("budget", budget);
			}
			
			if (!TextUtils.isEmpty(raProvince)) {
				jsonParams.put("raProvince", raProvince);
			}
			
			if (!TextUtils.isEmpty(raCity)) {
				jsonParams.put("raCity", raCity);
			}
			
			if (!TextUtils.isEmpty(raProductLine)) {
				jsonParams.put("productLineId", raProductLine);
			}
			
			json.put("params", jsonParams);			
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Has the same params rules as generategetDisListByCode. Here the argument named productId
	 * goes under productLineId.
	 */
	public static String generategetBudListByCode(String code, int queryFlag, String distance, String budget, String raProvince, String raCity, String productId) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getBudListByCode"));
			JSONObject jsonParams = new JSONObject();
			
			jsonParams.put("code", code);
			jsonParams.put("queryFlag", queryFlag);
			
			if (!TextUtils.isEmpty(distance)) {
				jsonParams.put("distance", distance);
			}
			
			if (!TextUtils.isEmpty(budget)) {
				jsonParams.put("budget", budget);
			}
			
			if (!TextUtils.isEmpty(raProvince)) {
				jsonParams.put("raProvince", raProvince);
			}
			
			if (!TextUtils.isEmpty(raCity)) {
				jsonParams.put("raCity", raCity);
			}
			
			if (!TextUtils.isEmpty(productId)) {
				jsonParams.put("productLineId", productId);
			}
			
			json.put("params", jsonParams);			
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * productLineId is put without the isEmpty test, so an empty string is sent as "" and only
	 * null drops it. The other text filters are dropped when empty.
	 */
	public static String generategetRepairApplyByProductLine(int currentPage, int countPerPage, String productId, String raProvince, String raCity, String qzTime, String distance, String budget) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getRepairApplyByProductLine"));
			JSONObject jsonParams = new JSONObject();
			
			jsonParams.put("currentPage", currentPage);
			jsonParams.put("countPerPage", countPerPage);
			
			if (!TextUtils.isEmpty(raProvince)) {
				jsonParams.put("raProvince", raProvince);
			}
			
			jsonParams.put("productLineId", productId);
			
			if (!TextUtils.isEmpty(raCity)) {
				jsonParams.put("raCity", raCity);
			}
			
			if (!TextUtils.isEmpty(qzTime)) {
				jsonParams.put("qzTime", qzTime);
			}
			
			if (!TextUtils.isEmpty(distance)) {
				jsonParams.put("distance", distance);
			}
			
			if (!TextUtils.isEmpty(budget)) {
				jsonParams.put("budget", budget);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * The status string is sent under the key type, not status.
	 */
	public static String generategetMyHelpRepairApplyListV28(String status, int currentPage, int countPerPage) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getMyHelpRepairApplyListV28"));
			JSONObject jsonParams = new JSONObject();
			
			jsonParams.put("type", status);
			jsonParams.put("currentPage", currentPage);
			jsonParams.put("countPerPage", countPerPage);
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Like generategetMyHelpRepairApplyListV28, this sends the status argument under type, for the
	 * V28 condition query.
	 */
	public static String generategetAllRepairApplyByConditionV28(String status, int currentPage, int countPerPage) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getAllRepairApplyByConditionV28"));
			JSONObject jsonParams = new JSONObject();
			
			jsonParams.put("type", status);
			jsonParams.put("currentPage", currentPage);
			jsonParams.put("countPerPage", countPerPage);
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Has the same filter rules as generategetRecommendRepairApply, with a different action name.
	 */
	public static String generategetCallRepairApplyListV28(int currentPage, int countPerPage, String raProvince, String raCity, String qzTime, String distance, String budget) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getCallRepairApplyListV28"));
			JSONObject jsonParams = new JSONObject();
			
			jsonParams.put("currentPage", currentPage);
			jsonParams.put("countPerPage", countPerPage);
			
			if (!TextUtils.isEmpty(raProvince)) {
				jsonParams.put("raProvince", raProvince);
			}
			
			if (!TextUtils.isEmpty(raCity)) {
				jsonParams.put("raCity", raCity);
			}
			
			if (!TextUtils.isEmpty(qzTime)) {
				jsonParams.put("qzTime", qzTime);
			}
			
			if (!TextUtils.isEmpty(distance)) {
				jsonParams.put("distance", distance);
			}
			
			if (!TextUtils.isEmpty(budget)) {
				jsonParams.put("budget", budget);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * raProvinceId goes under provinceId and cityName under curProvinceName. Coordinates equal to
	 * 0 are omitted, and latitude comes before longitude in the argument list, the reverse of
	 * generategetAllRepairApplyCount.
	 */
	public static String generategetRepairApplyListByDistanceV28(String raProvinceId, String cityName, double latitude, double longitude, int currentPage, int countPerPage) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getRepairApplyListByDistanceV28"));
			JSONObject jsonParams = new JSONObject();
			
			if (!TextUtils.isEmpty(raProvinceId)) {
				jsonParams.put("provinceId", raProvinceId);	
			}
			
			if (!TextUtils.isEmpty(cityName)) {
				jsonParams.put("curProvinceName", cityName);
			}
			
			if (latitude != 0) {
				jsonParams.put("latitude", latitude);		
			}
			
			if (longitude != 0) {
				jsonParams.put("longitude", longitude);
			}
			
			jsonParams.put("currentPage", currentPage);
			jsonParams.put("countPerPage", countPerPage);
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Sends an empty params object, with no filters.
	 */
	public static String generategetProvinceList() {
		try {
			JSONObject json = new JSONObject(buildCommonData("getProvinceList"));
			JSONObject jsonParams = new JSONObject();
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * The type string is put without a check, so a null type leaves it out.
	 */
	public static String generateGetUserLabel(String type) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getUserLabel"));
			JSONObject jsonParams = new JSONObject();
			
			jsonParams.put("type", type);
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * The label text is sent under name, together with type.
	 */
	public static String generateAddLabel(String label, String type) {
		try {
			JSONObject json = new JSONObject(buildCommonData("addLabel"));
			JSONObject jsonParams = new JSONObject();
			
			jsonParams.put("name", label);
			jsonParams.put("type", type);
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Sends only the label id under id. A null id leaves params empty.
	 */
	public static String getnerateDeleteUserLabel(String id) {
		try {
			JSONObject json = new JSONObject(buildCommonData("deleteUserLabel"));
			JSONObject jsonParams = new JSONObject();
			
			jsonParams.put("id", id);
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * helpId goes under id, flag under type and controlFlag under lowercase controlflag. The
	 * action name carries its own _v27 suffix.
	 */
	public static String generateaddOrDeleteDianzan(String helpId, int flag, int controlFlag) {
		try {
			JSONObject json = new JSONObject(buildCommonData("addOrDeleteDianzan_v27"));
			JSONObject jsonParams = new JSONObject();
			
			jsonParams.put("id", helpId);
			jsonParams.put("type", flag);
			jsonParams.put("controlflag", controlFlag);
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Sends an empty params object.
	 */
	public static String generategetWxProductLineList() {
		try {
			JSONObject json = new JSONObject(buildCommonData("getWxProductLineList"));
			JSONObject jsonParams = new JSONObject();
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * productLineId is always put, with null dropping it. The two order strings are dropped when
	 * null or empty.
	 */
	public static String generategetWxBrandList(String productLineId, String bOrder, String cOrder) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getWxBrandList"));
			JSONObject jsonParams = new JSONObject();
			
			jsonParams.put("productLineId", productLineId);
			
			if (!TextUtils.isEmpty(bOrder)) {
				jsonParams.put("bOrder", bOrder);
			}
			
			if (!TextUtils.isEmpty(cOrder)) {
				jsonParams.put("cOrder", cOrder);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * productLineId and brandId are put without checks. The paging ints are always sent, and the
	 * three order strings are sent only when non-empty.
	 */
	public static String generategetWxUserList(String productLineId, String brandId, String order, String bOrder, String cOrder, int currentPage, int countPerPage) {
		try {
			JSONObject json = new JSONObject(buildCommonData("getWxUserList"));
			JSONObject jsonParams = new JSONObject();
			
			jsonParams.put("productLineId", productLineId);
			jsonParams.put("brandId", brandId);
			
			jsonParams.put("currentPage", currentPage);
			jsonParams.put("countPerPage", countPerPage);
			
			if (!TextUtils.isEmpty(order)) {
				jsonParams.put("order", order);
			}
			
			if (!TextUtils.isEmpty(bOrder)) {
				jsonParams.put("bOrder", bOrder);
			}
			
			if (!TextUtils.isEmpty(cOrder)) {
				jsonParams.put("cOrder", cOrder);
			}
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Sends an empty params object, so only the action name distinguishes this request.
	 */
	public static String generategetJYUserList() {
		try {
			JSONObject json = new JSONObject(buildCommonData("getJYUserList"));
			JSONObject jsonParams = new JSONObject();
			
			json.put("params", jsonParams);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
