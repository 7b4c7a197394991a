/*
 * Builds the JSON request bodies for the user module's server calls, as static helpers that share
 * no state. Most methods follow one path. They take the envelope text from buildCommonData, given
 * an action name, or from buildCommonNewData, and parse it into a JSONObject. Then they fill a
 * fresh params object from the arguments, attach it under "params" and return the serialized text;
 * any exception is printed and turns into a null return. Paged lists start params from
 * generateCommonPageData or set currentPage and countPerPage by hand. The clock-in methods instead
 * return a string map from buildPartsMarketCommonData, and getMessageNum alone reads the stored
 * user and local database.
 */
package com.torsarex.app.userlib.net;

import android.text.TextUtils;
import android.util.Log;

import com.torsarex.app.frameworklib.net.BaseRequestEntityBuilder;
import com.torsarex.app.userlib.UserDbManager;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.DictionaryModel;
import com.torsarex.app.userlib.model.UserSpecialityModel;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The class declares no fields and every method is static, so one call never depends on an earlier
 * one and callers may use the methods in any order.
 */
public class UserRequestEntityBuilder extends BaseRequestEntityBuilder {

	//-----------------------------------------------------
	public static String updateUserIsActiveV2(String base64Url,String activeMethod) {

		try {
			// The envelope comes back from buildCommonData as JSON text and is parsed here so
			// "params" can be added to it; if that text does not parse, the constructor throws and
			// the method returns null through the catch below.
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("updateUserIsActiveV2"));
			JSONObject paramsNode = new JSONObject();

			// TextUtils.isEmpty is true for both null and "", so an empty string leaves the key
			// out rather than sending an empty value.
			if (!TextUtils.isEmpty(base64Url)) {
				paramsNode.put("activeImg", base64Url);
			}
			if (!TextUtils.isEmpty(activeMethod)) {
				paramsNode.put("activeMethod", activeMethod);
			}

			rootNode.put("params", paramsNode);

			// toString gives compact JSON text with the envelope fields and the nested params
			// object, e.g. a call with only activeMethod "2" yields a params of
			// {"activeMethod":"2"}.
			return rootNode.toString();

		} catch (Exception e) {
			// Every exception, whether from parsing or from put, is only printed; the caller
			// learns of the failure solely from the null return, so a null result must be checked
			// before sending.
			e.printStackTrace();
		}

		return null;
	}


	//-----------------------------------------------------
	//完善资料更新接口V2
	public static String updateUserV2(String identity, String age, String sex,
									  String username, String address, String eMail, String postId,
									  String otherPostName, String titleId, String masterId,
									  String hospitalId,String deptName,String introduce,
									  String userSpecialityList, String other_hospital, String other_title,
									  String departmentId, String other_department,String other_speciality,
									  List<String> list_Image,List<String> list_Image_hospital,
									  String wechatId) {


		try {
			JSONObject rootNode = new JSONObject( buildCommonData("updateUserV28"));
			// Several keys differ from the argument names: sex goes out as gender, departmentId as
			// deptId, other_hospital, other_title and other_department as otherHospitalName,
			// otherTitleName and otherDeptName, and wechatId as weChatNo.
			JSONObject paramsNode = new JSONObject();
			if (!TextUtils.isEmpty(identity)) {
				paramsNode.put("identity", identity);
			}

			if (!TextUtils.isEmpty(age)) {
				paramsNode.put("age", age);
			}

			if (!TextUtils.isEmpty(sex)) {
				paramsNode.put("gender", sex);
			}
			// userName is put without an emptiness check, unlike its neighbours; under Android's
			// JSONObject a null value removes the key, so null drops it while "" is sent as an
			// empty string.
			paramsNode.put("userName",username);

			if (!TextUtils.isEmpty(address)) {
				paramsNode.put("address", address);
			}

			if (!TextUtils.isEmpty(eMail)) {
				paramsNode.put("email", eMail);
			}

			if (!TextUtils.isEmpty(postId)) {
				paramsNode.put("postId", postId);
			}
			if (!TextUtils.isEmpty(otherPostName)) {
				paramsNode.put("otherPostName", otherPostName);
			}

			if (!TextUtils.isEmpty(titleId)) {
				paramsNode.put("titleId", titleId);
			}

			if (!TextUtils.isEmpty(masterId)) {
				paramsNode.put("masterId", masterId);
			}

			if (!TextUtils.isEmpty(hospitalId)) {
				paramsNode.put("hospitalId", hospitalId);
			}
			if (!TextUtils.isEmpty(deptName)) {//科室名字
				paramsNode.put("deptName", deptName);
			}
			if (!TextUtils.isEmpty(introduce)) {
				paramsNode.put("introduce", introduce);
			}
			// userSpecialityList arrives here as one string and goes out as a JSON string value,
			// not as the array of objects that generatewanchengList builds from models.
			if (!TextUtils.isEmpty(userSpecialityList)) {//专长
				paramsNode.put("userSpecialityList", userSpecialityList);
			}
			if (!TextUtils.isEmpty(other_hospital)) {//其他医院名字
				paramsNode.put("otherHospitalName", other_hospital);
			}
			if (!TextUtils.isEmpty(other_title)) {//其他职称名字
				paramsNode.put("otherTitleName", other_title);
			}
			if (!TextUtils.isEmpty(departmentId)) {//科室id
				paramsNode.put("deptId", departmentId);
			}
			if (!TextUtils.isEmpty(other_department)) {//其他科室名字
				paramsNode.put("otherDeptName", other_department);
			}
			if (!TextUtils.isEmpty(other_speciality)) {//其他专长
				paramsNode.put("otherSpecialityList", other_speciality);
			}
			// Only a non-empty list is sent; an empty list and null both leave activeImg out.
			if (list_Image != null && list_Image.size() > 0) {
				// as a JSON array: a List put as it is goes out as its toString text
				paramsNode.put("activeImg", new JSONArray(list_Image));
			}
			// Only the first hospital image is sent, as a plain string rather than an array;
			// forceUpdate "1" is sent only when no hospital image list is given or it is empty.
			if (list_Image_hospital != null && list_Image_hospital.size() > 0) {
				paramsNode.put("hospitalLicenseImg", list_Image_hospital.get(0));
			} else {
				paramsNode.put("forceUpdate", "1");
			}
			if (!TextUtils.isEmpty(wechatId)) {//微信号
				paramsNode.put("weChatNo", wechatId);
			}
			rootNode.put("params", paramsNode);

			return rootNode.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	//-----------------------------------------------------

	public static String getListByTypeCode(String typeCode) {

		try {
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData("getListByTypeCode"));
			JSONObject paramsNode = new JSONObject();

			// code is put unconditionally; a null typeCode removes the key under Android's
			// JSONObject, so the body then carries an empty params object.
			paramsNode.put("code",typeCode);

			rootNode.put("params", paramsNode);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	//-----------------------------------------------------


	public static String generateFavoriteList(int currentPage){
		try {
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData("getFavoriteList"));
			JSONObject paramsNode = new JSONObject();
			paramsNode.put("currentPage",currentPage);
			// Page size is fixed at 20; currentPage is passed through as given with no range
			// check, so the caller decides where numbering starts.
			paramsNode.put("countPerPage",20);
			rootNode.put("params", paramsNode);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	public static String generateQyfwList(int currentPage){
		try {
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData("getCompanyFavoriteList"));
			JSONObject paramsNode = new JSONObject();
			paramsNode.put("currentPage",currentPage);
			paramsNode.put("countPerPage",20);
			// type "1" is a string literal, so it serializes in quotes, unlike the numeric
			// countPerPage; generateCpfwList sends "2" to its own action in the same way.
			paramsNode.put("type","1");
			rootNode.put("params", paramsNode);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	public static String generateWktList(String type,int currentPage){
		try {
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData("getMyvideoList_v28"));
			JSONObject paramsNode = new JSONObject();
			paramsNode.put("currentPage",currentPage);
			paramsNode.put("countPerPage",20);
			// type is optional: null or "" leaves only the two paging fields in params.
			if (!TextUtils.isEmpty(type)) {
				paramsNode.put("type", type);
			}
			rootNode.put("params", paramsNode);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public static String generateHyzxList(String type,int currentPage){
		try {
			// Same shape as generateWktList, for the getNotesList action: fixed page size 20 and
			// an optional type.
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData("getNotesList"));
			JSONObject paramsNode = new JSONObject();
			paramsNode.put("currentPage",currentPage);
			paramsNode.put("countPerPage",20);
			if (!TextUtils.isEmpty(type)) {
				paramsNode.put("type", type);
			}
			rootNode.put("params", paramsNode);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public static String generateXsqkList(String title,String author){
		// No paging fields are sent; title and author are optional filters, each omitted when null
		// or empty, so two empty arguments give an empty params object.
		try {
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData("getBookSubNotesByClient"));
			JSONObject paramsNode = new JSONObject();
			if (!TextUtils.isEmpty(title)) {
				paramsNode.put("title", title);
			}
			if (!TextUtils.isEmpty(author)) {
				paramsNode.put("author", author);
			}
			rootNode.put("params", paramsNode);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	public static String generateWxbList(int currentPage){
		try {
			// For the same currentPage this produces the same body as generateFavoriteList, with
			// the same action and the same fixed page size.
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData("getFavoriteList"));
			JSONObject paramsNode = new JSONObject();
			paramsNode.put("currentPage",currentPage);
			paramsNode.put("countPerPage",20);
			rootNode.put("params", paramsNode);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	public static String generateCpfwList(int currentPage) {
		try {
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData("getProductFavoriteList"));
			JSONObject paramsNode = new JSONObject();
			// The paging fields match generateQyfwList; only the action name and the type value
			// "2" differ.
			paramsNode.put("currentPage",currentPage);
			paramsNode.put("countPerPage",20);
			paramsNode.put("type","2");
			rootNode.put("params", paramsNode);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;

	}
	//-----------------------------------------------------
	
	public static String generateRegister(String accountNo,String password,String code,String userCode) {

		try {
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData("register"));
			JSONObject paramsNode = new JSONObject();
			
			// These fields use plain null checks, not TextUtils.isEmpty, so an empty string is
			// still sent as "" while null omits the key.
			if(accountNo!=null)
			{
				paramsNode.put("accountNo", accountNo);
			}
			if(password!=null)
			{
				paramsNode.put("password", password);
			}
			if(code!=null)
			{
				paramsNode.put("code", code);
			}
			if(userCode!=null)
			{
				// userCode is sent under the key pleaseCode.
				paramsNode.put("pleaseCode", userCode);
			}
			rootNode.put("params", paramsNode);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	
	//-----------------------------------------------------
	
	public static String generateForgetPwd(String accountNo,String password,String code) {

		try {
			// Builds a findPassword body from the account, the new password and the verification
			// code, each added only when non-null.
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData("findPassword"));
			JSONObject paramsNode = new JSONObject();
			
			if(accountNo!=null)
			{
				paramsNode.put("accountNo", accountNo);
			}
			if(password!=null)
			{
				paramsNode.put("password", password);
			}
			if(code!=null)
			{
				paramsNode.put("code", code);
			}
			rootNode.put("params", paramsNode);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	//-----------------------------------------------------
	
	public static String generateChangePwd(String password,String newPassword) {

		try {
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData("updatePassword"));
			JSONObject paramsNode = new JSONObject();
			
			// The current password goes under password and the replacement under newPassword;
			// passing null leaves either one out.
			if(password!=null)
			{
				paramsNode.put("password", password);
			}
			if(newPassword!=null)
			{
				paramsNode.put("newPassword", newPassword);
			}
			rootNode.put("params", paramsNode);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	//-----------------------------------------------------
	
	public static String generateChangePhone(String accountNo,String code,String password) {

		try {
			// Carries the new account number with its verification code and the password, each
			// only when non-null.
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData("updateUserAccountNo"));
			JSONObject paramsNode = new JSONObject();
			
			if(accountNo!=null)
			{
				paramsNode.put("accountNo", accountNo);
			}
			if(code!=null)
			{
				paramsNode.put("code", code);
			}
			if(password!=null)
			{
				paramsNode.put("password", password);
			}
			rootNode.put("params", paramsNode);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	//-----------------------------------------------------
	
	public static String generateLogout() {

		try {
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData("logout"));
			// Logout has no fields, but params is still sent as an empty object so the body keeps
			// the same envelope shape as the other requests.
			JSONObject paramsNode = new JSONObject();
			

			rootNode.put("params", paramsNode);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	//-----------------------------------------------------
	
	public static String generateLogin(String accountNo,String password) {

		try {
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData("loginAppWithPlatForm"));
			JSONObject paramsNode = new JSONObject();
			// platform is always "app" here, whereas generateLoginAppByCode takes platform from
			// its caller and omits it on null.
			paramsNode.put("platform", "app");
			if(accountNo!=null)
			{
				paramsNode.put("accountNo", accountNo);
			}
			if(password!=null)
			{
				paramsNode.put("password", password);
			}
			rootNode.put("params", paramsNode);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	//-----------------------------------------------------
	
	public static String generateThridLogin(String type,String uniqueId) {

		try {
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData("thirdUserLoginApp"));
			JSONObject paramsNode = new JSONObject();
			
			// The signature takes (type, uniqueId) while generateThirdUserUnbindPhone takes
			// (uniqueId, type); since both are strings the compiler cannot catch swapped
			// arguments, so callers must match each signature.
			if(uniqueId!=null)
			{
				paramsNode.put("uniqueId", uniqueId);
			}
			if(type!=null)
			{
				paramsNode.put("type", type);
			}
			rootNode.put("params", paramsNode);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	//-----------------------------------------------------
	
	public static String generateThirdUserUnbindPhone(String uniqueId,String type) {

		try {
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData("thirdUserUnBindPhone"));
			JSONObject paramsNode = new JSONObject();
			
			if(uniqueId!=null)
			{
				paramsNode.put("uniqueId", uniqueId);
			}
			if(type!=null)
			{
				paramsNode.put("type", type);
			}
			rootNode.put("params", paramsNode);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	
	//-----------------------------------------------------
	
	public static String generateThirdUserBindPhone(String uniqueId,String accountNo,String code,String type) {

		try {
			// Uses the same thirdUserBindPhone action as generateBindMobile, but sends only
			// uniqueId, accountNo, code and type, without userName, imageUrl or password.
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData("thirdUserBindPhone"));
			JSONObject paramsNode = new JSONObject();
			
			if(uniqueId!=null)
			{
				paramsNode.put("uniqueId", uniqueId);
			}
			if(accountNo!=null)
			{
				paramsNode.put("accountNo", accountNo);
			}
			if(code!=null)
			{
				paramsNode.put("code", code);
			}
			if(type!=null)
			{
				paramsNode.put("type", type);
			}
			rootNode.put("params", paramsNode);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	
	//-----------------------------------------------------
	
	public static String generateLoginAppByCode(String accountNo,String code,String platform) {

		try {
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData("loginAppByCode"));
			JSONObject paramsNode = new JSONObject();
			
			// Each field, platform included, is optional here; a null platform is simply not sent.
			if(accountNo!=null)
			{
				paramsNode.put("accountNo", accountNo);
			}
			if(code!=null)
			{
				paramsNode.put("code", code);
			}
			if(platform!=null)
			{
				paramsNode.put("platform", platform);
			}
			
			rootNode.put("params", paramsNode);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	//-----------------------------------------------------
	
	public static String generateBindMobile(String type,String uniqueId,String userName,String imageUrl,String accountNo,String password,String code) {

		try {
			// The fullest third-party binding body: besides the identity fields it can carry the
			// profile name, image URL and a password, each only when non-null.
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData("thirdUserBindPhone"));
			JSONObject paramsNode = new JSONObject();
			
			if(type!=null)
			{
				paramsNode.put("type", type);
			}
			if(uniqueId!=null)
			{
				paramsNode.put("uniqueId", uniqueId);
			}
			if(userName!=null)
			{
				paramsNode.put("userName", userName);
			}
			if(imageUrl!=null)
			{
				paramsNode.put("imageUrl", imageUrl);
			}
			if(accountNo!=null)
			{
				paramsNode.put("accountNo", accountNo);
			}
			if(password!=null)
			{
				paramsNode.put("password", password);
			}
			if(code!=null)
			{
				paramsNode.put("code", code);
			}
			rootNode.put("params", paramsNode);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	//-----------------------------------------------------
	
	public static String generateGetCode(String type,String phone) {
		try {
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData("getCode"));
			JSONObject paramsNode = new JSONObject();
			// type and phone are each sent only when non-null; an empty string is still sent as
			// "".
			if(type!=null)
			{
				paramsNode.put("type",type);
			}
			if(phone!=null)
			{
				paramsNode.put("phone",phone);
			}
			rootNode.put("params", paramsNode);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	//-----------------------------------------------------
	
	public static String generateAddrList(int currentPage,int countPerPage) {

		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("appPageList"));

			// generateCommonPageData supplies the whole params object here, so this request
			// carries nothing but the paging fields.
			rootNode.put("params",
					UserRequestEntityBuilder.generateCommonPageData(currentPage,
							countPerPage));

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;

	}
	
	//-----------------------------------------------------
	
	public static String generateSetDefaultAddr(String addrId) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("updateUserAddressStatus"));

			JSONObject params = new JSONObject();
			// Without an id the body still goes out, with an empty params object.
			if(addrId!=null)
			{
				params.put("userAddressId", addrId);
			}

			rootNode.put("params",params );
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	//-----------------------------------------------------
	
	public static String generateDeleteAddr(String addrId) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("deleteUserAddressList"));

			JSONObject params = new JSONObject();
			if(addrId!=null)
			{
				// The single id is wrapped in a one-element JSON array, e.g. "12" becomes
				// {"userAddressList":["12"]}, because this field is sent as a list.
				JSONArray addrIdNode = new JSONArray();
				addrIdNode.put(addrId);
				params.put("userAddressList", addrIdNode);
			}

			rootNode.put("params",params );
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	
	//-----------------------------------------------------
	
	public static String generateCityList() {

		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("appAllPageList"));
			// No filters are sent; params is an empty object.
			rootNode.put("params", new JSONObject());

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;

	}
	
	
	//-----------------------------------------------------
	
	public static String generateAddAddr(String countyId, String userName,
			String phone, String address, String postalCode, String status ) {

		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("addUserAddress"));
			JSONObject params = new JSONObject();

			// Each field is optional here: null omits it, while an empty string is sent as "".
			if (countyId != null) {
				params.put("countyId", countyId);
			}
			if (userName != null) {
				params.put("userName", userName);
			}
			if (phone != null) {
				params.put("phone", phone);
			}
			if (address != null) {
				params.put("address", address);
			}
			if (postalCode != null) {
				params.put("postalCode", postalCode);
			}
			// status is passed through as a string and its values are not interpreted here.
			if (status != null) {
				params.put("status", status);
			}
			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	
	
	//-----------------------------------------------------
	
	public static String generateUpdateAddr(String userAddrId,String countyId, String userName,
			String phone, String address, String postalCode, String status) {

		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("updateUserAddress"));
			JSONObject params = new JSONObject();

			// Same fields as generateAddAddr plus userAddressId, which names the address to
			// change; fields left null are not sent.
			if (userAddrId != null) {
				params.put("userAddressId", userAddrId);
			}
			if (countyId != null) {
				params.put("countyId", countyId);
			}
			if (userName != null) {
				params.put("userName", userName);
			}
			if (phone != null) {
				params.put("phone", phone);
			}
			if (address != null) {
				params.put("address", address);
			}
			if (postalCode != null) {
				params.put("postalCode", postalCode);
			}
			if (status != null) {
				params.put("status", status);
			}
			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}


	//-----------------------------------------------------
	
	public static String generateFeedBack(String content) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("addFeedback"));
			JSONObject params = new JSONObject();
			// Only content is sent; addFeedBack builds a richer feedback body for a different
			// action with images and a fixed type.
			if (content != null) {
				params.put("content", content);
			}
			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	//-----------------------------------------------------
	
	public static String generateHelpAbout(String alias) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("getAppPageSet"));
			JSONObject params = new JSONObject();
			// alias selects which page set is asked for; it is sent only when non-null.
			if (alias != null) {
				params.put("alias", alias);
			}
			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	
	//-----------------------------------------------------
	
	public static String generateUpdateUserHead(String imageUrl) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("updateUserImage"));
			JSONObject params = new JSONObject();
			// The image is given by URL or path text, not uploaded here; the string is sent as is
			// when non-null.
			if (imageUrl != null) {
				params.put("imageUrl", imageUrl);
			}
			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	//-----------------------------------------------------
	
	
	public static String generateUpdateUserInfo(String userName,int gender,String address,String eMail,String birthday) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("updateUser"));
			JSONObject params = new JSONObject();
			if (userName != null) {
				params.put("userName", userName);
			}
			// -1 marks a gender that is not sent; any other int, including 0, goes out as a JSON
			// number.
			if (gender!= -1) {
				params.put("gender", gender);
			}
			if (address!= null) {
				params.put("address", address);
			}
			if (eMail!= null) {
				params.put("email", eMail);
			}
			// birthday is sent as the caller formats it; no date parsing happens here.
			if (birthday!= null) {
				params.put("birthday", birthday);
			}
			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	//-----------------------------------------------------
	
	public static String generateGetUserInfo() {
		try {
			// No arguments are needed; params is an empty object.
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("getUser_v370"));
			JSONObject params = new JSONObject();
			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	//----------------------------------------------------

	public static String getUserInfoNew() {
		try {
			// buildCommonNewData takes no action name, unlike buildCommonData; its envelope is
			// sent with an empty params object.
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonNewData());
			JSONObject params = new JSONObject();
			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	//-----------------------------------------------------
	
	public static String generateDictionaryList() {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("getBasedateList"));
			JSONObject params = new JSONObject();
			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	//-----------------------------------------------------
	
	public static String generateHospitalList(String provinceId,String cityId,String name,int currentPage,int countPerPage) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("getHospitalList"));
			// Paging comes from generateCommonPageData and the filters are added to that same
			// object, so provinceId, cityId and name sit beside the paging keys in params.
			JSONObject params = UserRequestEntityBuilder.generateCommonPageData(currentPage,countPerPage);
			if (provinceId != null) {
				params.put("provinceId", provinceId);
			}
			if (cityId != null) {
				params.put("cityId", cityId);
			}
			if (name != null) {
				params.put("name", name);
			}
			
			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	
	//-----------------------------------------------------
	
	public static String generateSpecialityList() {

		try {
			// No filters are sent; params is an empty object.
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("getBrandProLineList"));
			rootNode.put("params", new JSONObject());

			return rootNode.toString();
		} catch (Exception e) {
		}

		return null;

	}
	
	//-----------------------------------------------------
	
	public static String generaterenUpdateUserCoordinate(float longitude, float latitude, String loginAddress) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("updateUserCoordinate"));
			JSONObject params = new JSONObject();
			// A coordinate of exactly 0 is left out; a float widens to double on put, so e.g.
			// 116.4f is sent as about 116.40000152587891 rather than 116.4.
			if (longitude != 0) {
				params.put("longitude", longitude);
			}
			if (latitude != 0) {
				params.put("latitude", latitude);
			}
			// loginAddress is put unconditionally; a null value removes the key under Android's
			// JSONObject.
			params.put("loginAddress", loginAddress);
			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	//-----------------------------------------------------
	
	public static String generateKeFuList(){
		try {
			// No arguments are needed; params is an empty object.
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData("getUserServiceList"));
			JSONObject paramsNode = new JSONObject();
			rootNode.put("params", paramsNode);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
		
	//-----------------------------------------------------
	
	public static String generaterenzhengList(List<String> activeImg, String activeMethod, String fastUserId, String phone, String code){
		try {
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData("updateUserIsActive"));
			JSONObject paramsNode = new JSONObject();
			// Unlike updateUserV2, an empty but non-null image list is still sent, as an empty
			// JSON array.
			if (activeImg!=null) {
				paramsNode.put("activeImg", new JSONArray(activeImg));
			}
			if (activeMethod!=null) {
				paramsNode.put("activeMethod", activeMethod);
			}
			// fastUserId, phone and code are each optional and sent only when non-null.
			if (fastUserId != null) {
				paramsNode.put("fastUserId", fastUserId);				
			}
			if (phone != null) {
				paramsNode.put("phone", phone);
			}
			if (code != null) {
				paramsNode.put("code", code);
			}
			rootNode.put("params", paramsNode);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	//-----------------------------------------------------
	
	public static String generatewanchengList(String age, String sex, String username, String address,String eMail
			,String postId,String otherPostName,String titleId,String masterId,String hospitalId,String deptName,String introduce,
			List<UserSpecialityModel> userSpecialityList){
		
		try {
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData("updateUser"));
			JSONObject paramsNode = new JSONObject();
			// Plain null checks here, so empty strings are sent as "", unlike updateUserV2 which
			// skips them.
			if (age != null) {
				paramsNode.put("age", age);
			}
			if (sex != null) {
				paramsNode.put("gender", sex);
			}
			if (username != null) {
				paramsNode.put("userName", username);
			}
			if (address != null) {
				paramsNode.put("address", address);
			}
			if (eMail != null) {
				paramsNode.put("email", eMail);
			}
			if (postId != null) {
				paramsNode.put("postId", postId);
			}
			if (otherPostName != null) {
				// The key here is otherpostName with a lower-case p, whereas updateUserV2 sends
				// otherPostName.
				paramsNode.put("otherpostName", otherPostName);
			}
			if (titleId != null) {
				paramsNode.put("titleId", titleId);
			}
			if (masterId != null) {
				paramsNode.put("masterId", masterId);
			}
			if (hospitalId != null) {
				paramsNode.put("hospitalId", hospitalId);
			}
			if (deptName != null) {
				paramsNode.put("deptName", deptName);
			}
			if (introduce != null) {
				paramsNode.put("introduce", introduce);
			}
			// Each speciality becomes an object holding productLineId and brandlist, where
			// brandlist keeps only the ids of its DictionaryModel entries, in list order; a model
			// with two brands yields a two-element id array.
			if (userSpecialityList != null) {
				JSONArray specialityList = new JSONArray();
				for (int i=0;i<userSpecialityList.size();i++)
				{
					JSONObject specialityObject = new JSONObject();
					UserSpecialityModel userSpecialityModel = userSpecialityList.get(i);
					specialityObject.put("productLineId", userSpecialityModel.getProductLineId());
					// A speciality with a null or empty brand list still gets a brandlist key,
					// holding an empty array.
					JSONArray brandlist = new JSONArray();
					if (userSpecialityModel.getBrandlist() != null && userSpecialityModel.getBrandlist().size() > 0) {
						List<DictionaryModel > brandlist_ = userSpecialityModel.getBrandlist();
						for (int j=0;j<brandlist_.size();j++)
						{
							DictionaryModel model_ = brandlist_.get(j);
							brandlist.put(model_.getId());
						}
					}
					specialityObject.put("brandlist", brandlist);
					specialityList.put(specialityObject);
				}
				// An empty specialities list is sent as an empty array; only null leaves the key
				// out.
				paramsNode.put("userSpecialityList", specialityList);
			}
			rootNode.put("params", paramsNode);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	//-----------------------------------------------------
	
	//纠错接口
	public static String generatejiucuoList(String hospitalId) {

		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("sendErrorMsg"));
			JSONObject params = new JSONObject();
			// The hospital id is the only field; null leaves params empty.
			if (hospitalId != null) {
				params.put("hospitalId",hospitalId);
			}

			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	//-----------------------------------------------------
	
	//收藏宝贝
	public static String generateAddOrCancelWish(String productId) {

		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("isMywish"));
			JSONObject params = new JSONObject();
			// The same isMywish action is used for adding and cancelling; the body only names the
			// product, and nothing in it says which of the two is wanted.
			if (productId != null) {
				params.put("productId",productId);
			}

			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	//-------------------------------------------
	public static String generateClassRoomList(String type,int currentPage, int countPerPage) {

		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("getProductTypeList")
			);

			// Paging comes from generateCommonPageData; type is added only when non-empty.
			JSONObject params = UserRequestEntityBuilder.generateCommonPageData(currentPage, countPerPage);
			if (!TextUtils.isEmpty(type)) {
				params.put("type", type);
			}
			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;

	} 
	
	//-------------------------------------------
	// 消息类型列表
	public static String MessagetypeList() {

		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("getUserBranchByUserId")
			);
			// No arguments are needed; params is an empty object.
			JSONObject params = new JSONObject();
			rootNode.put("params",params);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;

	}
	//-------------------------------------------
	public static String generateUserMessageType() {

		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("getUserMessageType")
			);

			// No arguments are needed; params is an empty object.
			JSONObject params = new JSONObject();
			rootNode.put("params",params);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;

	}

	//-------------------------------------------
	public static String MessageList(String branchId,int currentPage, int countPerPage) {

		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("messagePageList")
			);

			// Paging plus an optional branchId, which is sent only when non-empty.
			JSONObject params = UserRequestEntityBuilder.generateCommonPageData(currentPage, countPerPage);
			if (!TextUtils.isEmpty(branchId)) {
				params.put("branchId", branchId);
			}
			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	//-------------------接口分页-----------------------
	public static String generateMessageListV2(String branchId,int currentPage, int countPerPage) {

		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("messagePageListV27")
			);

			// Same body as MessageList, sent to the messagePageListV27 action instead.
			JSONObject params = UserRequestEntityBuilder.generateCommonPageData(currentPage, countPerPage);
			if (!TextUtils.isEmpty(branchId)) {
				params.put("branchId", branchId);
			}
			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}


	//-------------------------------------------
	public static String SysytemMessageList(String systemMessageId) {

		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("getSystemMessageList")
			);
			JSONObject params = new JSONObject();
			// systemMessageId is sent only when non-empty, so an empty id yields empty params.
			if (!TextUtils.isEmpty(systemMessageId)) {
				params.put("systemMessageId", systemMessageId);
			}
			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	//-------------------------------------------
	
	public static String Messagebody(String id) {

		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("messageDetail")
			);
			JSONObject params = new JSONObject();
			// id is put unconditionally; a null id removes the key.
			params.put("id", id);

			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	
    //-------------------------------------------
	public static String MessageIsRead(List<String> msgIdList,String readed) {

		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("updateMessageStatus")
			);
			JSONObject params = new JSONObject();
			// The id list is copied into a JSON array, so an empty list still sends
			// userMessageList as []; only null omits it.
			if (msgIdList!=null) {
				params.put("userMessageList", new JSONArray(msgIdList));
			}
			// readed is a string flag sent only when non-empty.
			if (!TextUtils.isEmpty(readed)) {
				params.put("readed",readed);
			}

			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	
	//-------------------------------------------
	public static String MessageDelete(List<String> deletelist) {

		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("deleteUserMessageList")
			);
			JSONObject params = new JSONObject();
			// Same list handling as MessageIsRead: null omits the key, an empty list sends [].
			if (deletelist!=null) {
				params.put("userMessageList", new JSONArray(deletelist));
			}

			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	
	//-------------------------------------------
	public static String IsMessage(String systtemMessageId) {

		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("getUserMessageStatus")
			);
			JSONObject params = new JSONObject();
			// The parameter spelling differs from the key: the value goes out as systemMessageId.
			if (systtemMessageId!=null) {
				params.put("systemMessageId", systtemMessageId);
			}

			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	//--------------------------------------------
	public static String HomeSearch(int currentpage, int countPerPage, String name, int type) {

		try{
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("getEachList")
			);
			// Paging comes from generateCommonPageData; name is sent only when non-null.
			JSONObject params = UserRequestEntityBuilder.generateCommonPageData(currentpage, countPerPage);
			if (name!=null) {
				params.put("name", name);
			}
			// type is sent only in the range 1 to 6; 0, negatives and 7 or more leave it out, e.g.
			// 3 is sent and 7 is not.
			if (type>0 && type<7) {
				params.put("type", type);
			}
			rootNode.put("params", params);
			return rootNode.toString();
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}


	//-------------------我的维修-----------------------

	public static String Myweixiu(String productName, String timelimit, int status, int currentpage, int countPerPage) {

		try{
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("getRepairApplyByCondition")
			);

			JSONObject params = UserRequestEntityBuilder.generateCommonPageData(currentpage, countPerPage);
			if (productName!=null) {
				// productName goes out under the key product_line.
				params.put("product_line", productName);
			}
			if (timelimit!=null) {
				params.put("timelimit",timelimit);
			}
			if (status+""!= null) {
				params.put("status", status);
			}

			rootNode.put("params", params);
			return rootNode.toString();
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}

	//-------------------我的经验-----------------------
	public static String Myjingyan(int currentpage, int countPerPage) {

		try{
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("getExpForActionCode")
			);

			// Only the paging fields are sent.
			JSONObject params = UserRequestEntityBuilder.generateCommonPageData(currentpage, countPerPage);
			rootNode.put("params", params);
			return rootNode.toString();

		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}

	//-----------------------------------------------------

	public static String Mykouling(String strStatus) {

		try{
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("getGoldForUserCenter")
			);
			JSONObject params = new JSONObject();
			if (strStatus!=null) {
				// strStatus is sent under the key goldCode.
				params.put("goldCode", strStatus);
			}
			rootNode.put("params",params);
			return rootNode.toString();
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}

	//----------------------------------------------------

	public static String Myjieshao(int id) {

		try{
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("introduceInitByid")
			);
			JSONObject params = new JSONObject();
			if (id==4) {
				params.put("id", id);
			}
			rootNode.put("params",params);
			return rootNode.toString();
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}


	//-----------
	public static String generateManuscriptUserByClient() {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder
							.buildCommonData("getManuscriptUserByCient_v26"));
			// No arguments are needed; params is an empty object.
			JSONObject params = new JSONObject();

			rootNode.put("params", params);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	//------------
	public static String generateToBackBundlingUserForManuscriptByClient() {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder
							.buildCommonData("toBackBundlingUserForManuscriptByClient_v26"));
			// No arguments are needed; params is an empty object.
			JSONObject params = new JSONObject();

			rootNode.put("params", params);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	//------------//获取用户设置信息（会话、评论、回复消息推送设置）接口
	public static String generategetUserSet() {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder
							.buildCommonData("getUserSet"));
			// No arguments are needed; params is an empty object.
			JSONObject params = new JSONObject();

			rootNode.put("params", params);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	//------------//更新用户设置信息（会话、评论、回复消息推送设置）接口
	public static String updateUserChatSet(int type,int chatSet,int commentNotice,int replyNotice) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder
							.buildCommonData("updateUserChatSet"));
			JSONObject params = new JSONObject();
			// type is always sent; the three switches use -1 to mean not sent, so e.g. (1, -1, 0,
			// -1) yields params with type 1 and commentNotice 0 only.
			params.put("type", type);
			if (chatSet != -1) {
				params.put("chatSet", chatSet);
			}
			if (commentNotice != -1) {
				params.put("commentNotice", commentNotice);
			}
			if (replyNotice != -1) {
				params.put("replyNotice", replyNotice);
			}
			rootNode.put("params", params);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	//-----------//批量更新消息设置接口
	public static String updateStatusByUserId(String branchIds) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder
							.buildCommonData("updataStatusByUserId"));
			JSONObject params = new JSONObject();
			// branchIds is a single string put as is; any joining of several ids happens before
			// this call.
			params.put("branchIds", branchIds);
			rootNode.put("params", params);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	//-----------提交会员等级
	public static String submitMemberGrade(String gradeId) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder
							.buildCommonData("submitMemberGrade"));
			JSONObject params = new JSONObject();
			// gradeId is put unconditionally; null removes the key.
			params.put("gradeId", gradeId);
			rootNode.put("params", params);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	//-----------获取等级列表
	public static String getListByCode() {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder
							.buildCommonData("getListByCode"));
			JSONObject params = new JSONObject();
			// The code is a fixed literal, so this always asks for the same list, unlike
			// getListByTypeCode and getListByCodeV30, which take the code as an argument.
			params.put("code", "HYTX");
			rootNode.put("params", params);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	//-----------//产品品牌接口
	public static String setBrandList(String brantname) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder
							.buildCommonData("getBrandListV28"));
			JSONObject params = new JSONObject();
			if (brantname !=null) {
				// The argument brantname goes out as productLineId, and only when non-null.
				params.put("productLineId", brantname);
			}
			rootNode.put("params", params);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	//-----------//品牌类别接口
	public static String setBrandLists(String flag, String name) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder
							.buildCommonData("getProductLineByName"));
			JSONObject params = new JSONObject();
			// flag and name are put unconditionally; a null value removes its key.
			params.put("flag", flag);
			params.put("name", name);
			rootNode.put("params", params);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	//-----------//别名列表接口
	public static String getLineAndAliasList(String listIds, String businessLineId) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder
							.buildCommonData("getLineAndAliasList"));
			JSONObject params = new JSONObject();
			// listIds becomes aliasIds and businessLineId becomes productLineIds; both strings are
			// passed unchanged.
			params.put("aliasIds", listIds);
			params.put("productLineIds", businessLineId);
			rootNode.put("params", params);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	//-----------//金币记录
	public static String getGetMyGoldRecordListForAppV29(String year, String Month, String type, int currentpage, int countPerPage) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder
							.buildCommonData("getMyGoldRecordListForAppV29"));
			JSONObject params = new JSONObject();
			params.put("year", year);
			params.put("month", Month);
			// type goes out as flag, and paging is set by hand from the arguments rather than
			// through generateCommonPageData; null year or month removes that key.
			params.put("flag", type);
			params.put("currentPage", currentpage);
			params.put("countPerPage", countPerPage);
			rootNode.put("params", params);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	//-----------//钻石记录
	public static String getGetMyDiamondRecordListForAppV29(String year, String Month, String type, int currentpage, int countPerPage) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder
							.buildCommonData("getMyDiamondRecordListForAppV29"));
			// Same shape as the gold record request, for the diamond record action.
			JSONObject params = new JSONObject();
			params.put("year", year);
			params.put("month", Month);
			params.put("flag", type);
			params.put("currentPage", currentpage);
			params.put("countPerPage", countPerPage);
			rootNode.put("params", params);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	//------------销售排行
	public static String getGetRewardRankToMe(String Month, int currentpage, int countPerPage) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder
							.buildCommonData("getRewardRankToMe"));
			JSONObject params = new JSONObject();
			// The Month argument is sent under the key type, beside the paging fields.
			params.put("type", Month);
			params.put("currentPage", currentpage);
			params.put("countPerPage", countPerPage);
			rootNode.put("params", params);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	//-------------现金记录（分页参数未使用）
	public static String getGetCashRecordListForAppV29(String allTime, String strTime, int currentpage, int countPerPage) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder
							.buildCommonData("getCashRecordListForAppV29"));
			JSONObject params = new JSONObject();
			// allTime is sent as year and strTime as month.
			params.put("year", allTime);
			params.put("month", strTime);
			rootNode.put("params", params);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	//---------
	public static String getGetListByCodeWithCount(String status) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder
							.buildCommonData("getListByCodeWithCount"));
			JSONObject params = new JSONObject();
			// status is sent under the key code.
			params.put("code", status);
			rootNode.put("params", params);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getConferenceNotice(String page,String num) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder
							.buildCommonData("getMyFavoriteMeetingList_v34"));
			JSONObject params = new JSONObject();
			// page is a String, so currentPage goes out as a JSON string such as "2", while
			// countPerPage is fixed at the number 10 and num is sent as type.
			params.put("currentPage", page);
			params.put("countPerPage", 10);
			params.put("type", num);
			rootNode.put("params", params);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getGetMemberBenefits() {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder
							.buildCommonData("getMemberBenefits"));
			// No arguments are needed; params is an empty object.
			JSONObject params = new JSONObject();
			rootNode.put("params", params);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getGetMemberBenefitsInfo(String id) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder
							.buildCommonData("getMemberBenefitsInfo"));
			JSONObject params = new JSONObject();
			// id is put unconditionally; null removes the key.
			params.put("id", id);
			rootNode.put("params", params);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getMedalList(String id) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder
							.buildCommonData("getMedalList"));
			JSONObject params = new JSONObject();
			Log.e("uid","uid:"+id);
			// The id goes out under the lower-case key userid.
			params.put("userid", id);
			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String addOrUpdateMedalApplication(String medalid,String id,List<String> base64Url,String remark) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder
							.buildCommonData("addOrUpdateMedalApplication"));
			JSONObject params = new JSONObject();
			// id and medalId are each optional and sent only when non-empty.
			if (!TextUtils.isEmpty(id)) {
				params.put("id", id);
			}
			if (!TextUtils.isEmpty(medalid)) {
				params.put("medalId", medalid);
			}
			// The images go out as an array under imageUrl, and remark under note; an empty list
			// or empty remark is left out.
			if (base64Url != null && base64Url.size() > 0) {
				params.put("imageUrl", new JSONArray(base64Url));
			}
			if (!TextUtils.isEmpty(remark)) {
				params.put("note", remark);
			}
			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getMedalApplicationInfo(String id) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder
							.buildCommonData("getMedalApplicationInfo"));
			JSONObject params = new JSONObject();
			// id is sent only when non-empty; otherwise params is empty.
			if (!TextUtils.isEmpty(id)) {
				params.put("id", id);
			}
			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

    public static String getPersonalDataCount() {
        try {
            JSONObject rootNode = new JSONObject(
                    UserRequestEntityBuilder
                            .buildCommonData("getPersionalDataCount_v370"));
            // No arguments are needed; params is an empty object.
            JSONObject params = new JSONObject();
            rootNode.put("params", params);
            return rootNode.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
	
	public static String getListByCodeV30(String code) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder
							.buildCommonData("getListByCodeV30"));
			JSONObject params = new JSONObject();
			// code is put unconditionally; null removes the key.
			params.put("code", code);
			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String updateUserGroupIsActive(String authenticationType,String activeMethod) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder
							.buildCommonData("updateUserGroupIsActive"));
			JSONObject params = new JSONObject();
			// Both fields are put unconditionally; a null value removes its key.
			params.put("authenticationType", authenticationType);
			params.put("activeMethod", activeMethod);
			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	//--------------------
	//    签到接口
    //----------------------
    public static Map<String, String> saveClock(String userId,String clockTime,String place,
                                                String longitude, String latitude,
                                                String province, String city, String area,
                                                String note,String fileUrl,String phoneNo,String locationname) {

        // The map from buildPartsMarketCommonData is filled in place with the fields as plain
        // strings; nothing is serialized here and no exception is caught, so a failing put reaches
        // the caller.
        Map<String, String> params = UserRequestEntityBuilder.buildPartsMarketCommonData();

        params.put("userId", userId);
        params.put("clockTime", clockTime);
        params.put("place", place);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("note", note);
        params.put("fileUrl", fileUrl);
        params.put("phoneNo", phoneNo);
        params.put("locationname", locationname);
        // Logs every entry, including the common fields, at info level before returning.
        for (String key : params.keySet()) {
            Log.i(">>>>", key + " : " + params.get(key));
		}
        return params;
	}

	//反馈接口v420
	public static String addFeedBack(String content,String images) {
		try {
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData("addUserFeedback_v420"));
			JSONObject params = new JSONObject();
			// content and images are put unconditionally, and type is fixed to the string "0".
			params.put("content", content);
			params.put("images", images);
			params.put("type", "0");

			rootNode.put("params", params);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	//--------------------
	//    查询签到接口
    //----------------------
    public static Map<String, String> queryDate(String userId) {

        Map<String, String> params = UserRequestEntityBuilder.buildPartsMarketCommonData();

        // Only userId is added to the common map.
        params.put("userId", userId);

        return params;
    }


	//--------------------
	//    查询签到接口
	//----------------------
	public static Map<String, String> queryClock(String userId,String clockTime) {

		Map<String, String> params = UserRequestEntityBuilder.buildPartsMarketCommonData();

		// clockTime narrows the query beside userId; both are put unconditionally.
		params.put("userId", userId);
		params.put("clockTime",clockTime);

		return params;
	}

    //--------------------
    //  签到     获取签到合计
    //----------------------
    public static Map<String, String> getClockTotal(String userId,String clockTime) {

        // Builds the same keys as queryClock on a fresh common map.
        Map<String, String> params = UserRequestEntityBuilder.buildPartsMarketCommonData();

        params.put("userId", userId);
		params.put("clockTime",clockTime);

        return params;
    }

	//意见反馈列表
	public static String getFeedbackPageList(int currentPage , String apiName, String accountNo) {

		try {
			// The action name comes from the caller, so the caller chooses which list endpoint
			// this body targets; paging is fixed at 20 per page.
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData(apiName));
			JSONObject params = UserRequestEntityBuilder.generateCommonPageData(currentPage, 20);

			// accountNo is added only when non-empty.
			if (!TextUtils.isEmpty(accountNo))
				params.put("accountNo", accountNo);

			rootNode.put("params", params);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	//获取消息个数
	public static String getMessageNum() {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("getUnReadMessageNum"));
			JSONObject params = new JSONObject();
			// Sends the count of system messages stored locally for the current user; if
			// getUserInfo() or the query returns null, the NullPointerException is caught and null
			// is returned.
			List<?> list = UserDbManager.getInstance().querySystemMessageModel(UserPreferences.getUserInfo().getId());
			params.put("systemMessageLocalNumber", list.size());
			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	//获取未读反馈消息
	public static String getUserChatLastReply_v420() {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("getUserChatLastReply_v420"));
			// No arguments are needed; params is an empty object.
			JSONObject params = new JSONObject();
			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	//获取反馈回复分页界面
	public static String getFeedbackReplyPageList_v420(int currentPage, String id) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("getFeedbackReplyPageList_v420"));
			// Paging is fixed at 20 per page, and feedbackId names the thread whose replies are
			// listed.
			JSONObject params = UserRequestEntityBuilder.generateCommonPageData(currentPage, 20);
			params.put("feedbackId", id);
			rootNode.put("params", params);
			
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	//增加反馈回复
	public static String addFeedbackReply_v420(String id, String content, String images, String pushUserIds) {
		try {
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData("addFeedbackReply_v420"));
			JSONObject params = new JSONObject();
			params.put("content", content);
			params.put("images", images);
			params.put("feedbackId", id);
			// pushUserIds is sent under the key type; content and images are passed unchanged.
			params.put("type", pushUserIds);

			rootNode.put("params", params);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	//获取公告回复列表
	public static String getChatReplyPageList_v420(int currentPage, String id) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("getChatReplyPageList_v420"));
			// Mirrors getFeedbackReplyPageList_v420 with chatRoomId in place of feedbackId.
			JSONObject params = UserRequestEntityBuilder.generateCommonPageData(currentPage, 20);
			params.put("chatRoomId", id);
			rootNode.put("params", params);
			
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	//增加公告回复
	public static String addChatReply_v420(String id, String content, String images, String pushUserIds) {
		try {
			JSONObject rootNode = new JSONObject(UserRequestEntityBuilder.buildCommonData("addChatReply_v420"));
			JSONObject params = new JSONObject();
			params.put("content", content);
			params.put("images", images);
			// Mirrors addFeedbackReply_v420, keyed by chatRoomId instead of feedbackId;
			// pushUserIds again goes under type.
			params.put("chatRoomId", id);
			params.put("type", pushUserIds);

			rootNode.put("params", params);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	//根据id获取反馈信息
	public static String getFeedbackById_v420(String id) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonData("getFeedbackById_v420"));
			JSONObject params = new JSONObject();
			// id is put unconditionally; null removes the key.
			params.put("id", id);
			rootNode.put("params", params);
			
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String updateUserV3(String name, String username, String authenticationId, String id) {
		try {
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonNewData());
			JSONObject params = new JSONObject();
			// The caller supplies the key names: name is the field key and username its value,
			// e.g. ("userName","x") gives params {"userName":"x"}; a null name makes put throw, so
			// the method returns null.
			params.put(name, username);
			// A second key and value pair is added only when both are non-empty.
			if (!TextUtils.isEmpty(authenticationId) && !TextUtils.isEmpty(id)) {
				params.put(authenticationId, id);
			}
			rootNode.put("params", params);
			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getProvinceCityList() {
		try {
			// Same body shape as getUserInfoNew: the new-style envelope with an empty params
			// object.
			JSONObject rootNode = new JSONObject(
					UserRequestEntityBuilder.buildCommonNewData());
			JSONObject params = new JSONObject();
			rootNode.put("params", params);

			return rootNode.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
