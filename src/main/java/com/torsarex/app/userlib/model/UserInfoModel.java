/*
 * Holds one user's profile, account, location, membership and subscription data as a serializable
 * bean. Most members are plain getter and setter pairs over private fields, and field declarations
 * are interleaved with their accessors. A few readers derive values instead of returning a field
 * as is. The getReal*Name methods prefer the standard name, then fall back to the free-text
 * "other" name, then to an empty string. getIndentity maps a raw string code to UserIndentityEnum,
 * and getIsShowSubscribeEnter turns a string flag into a boolean. No call order is required, but
 * fields without an initializer read as null or 0 until a setter runs.
 */
package com.torsarex.app.userlib.model;

import android.text.TextUtils;

import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization also writes the list fields, so the element types they hold must themselves
 * be serializable for writeObject to succeed on a populated instance.
 */
public class UserInfoModel extends BaseModel implements Serializable {
	private static final String TAG = UserInfoModel.class.getSimpleName();

	private String id;

	private String weChatNo;
	private String accountNo;
	private String imageUrl;
	private int age;
	private String masterId;//老师id
	private String masterName;//老师名
	private int gender;
	private String userName;
	private String tel;
	private String deptId;
	/**
	 * Starts as an empty string rather than null, so getTitleId on a fresh instance returns "".
	 */
	private String titleId="";
	private String postId;

	/**
	 * 注册研究员
	 * 0 是  1不是
	 */
	private String identity;

	/**
	 * Stored and returned as given; nothing in this class derives it from the identity code above.
	 */
	private String identityName;

	public String getSubscribeStatus() {
		return subscribeStatus;
	}

	public void setSubscribeStatus(String subscribeStatus) {
		this.subscribeStatus = subscribeStatus;
	}

	private String subscribeStatus;

	public String getIdentityCode() {
		return identityCode;
	}

	public void setIdentityCode(String identityCode) {
		this.identityCode = identityCode;
	}

	/**
	 * Defaults to an empty string, so getIdentityCode on a fresh instance returns "" rather than
	 * null.
	 */
	private String identityCode="";

	private String hospitalId;

	public int getInfoCompletionRate() {
		return infoCompletionRate;
	}

	public void setInfoCompletionRate(int infoCompletionRate) {
		this.infoCompletionRate = infoCompletionRate;
	}

	/**
	 * Same value an int field would get anyway; the setter accepts any int, with no clamping to a
	 * percentage range.
	 */
	private int infoCompletionRate=0;

	public String getInfoCompletionContrast() {
		return infoCompletionContrast;
	}

	public void setInfoCompletionContrast(String infoCompletionContrast) {
		this.infoCompletionContrast = infoCompletionContrast;
	}

	private String infoCompletionContrast;//信息完整率三项对比

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	/**
	 * The backing field is declared further down, which Java allows because member order does not
	 * affect method bodies.
	 */
	public int getAuthenticationType() {
		return authenticationType;
	}

	public void setAuthenticationType(int authenticationType) {
		this.authenticationType = authenticationType;
	}

	private String address;
	private String token;
	/**
	 * Starts at "1", so getAppIdentity returns a value even when nothing has set it.
	 */
	private String appIdentity = "1";
	private int isActive = 0;// 1已激活 0 没有激活

	private String otherpostName;//其他职务名
	private String otherTitleName;
	private String otherHospitalName;
	private String otherDeptName;

	private String deptName;
	private String titleName;
	private String hospitalName;
	private String uniqueId;

	public String getIsAssistant() {
		return isAssistant;
	}

	public void setIsAssistant(String isAssistant) {
		this.isAssistant = isAssistant;
	}

	/**
	 * Starts at "0", so a user is treated as not an assistant until a setter stores another value.
	 */
	private String isAssistant="0";//0不是大咖助理 

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	private String content ;
	/**
	 * Kept as a string, so callers must parse it before doing arithmetic, and it is null until
	 * set.
	 */
	public String getBackLogCount() {
		return backLogCount;
	}

	public void setBackLogCount(String backLogCount) {
		this.backLogCount = backLogCount;
	}

	private String backLogCount;

	public String getIsJtoa() {
		return isJtoa;
	}

	public void setIsJtoa(String isJtoa) {
		this.isJtoa = isJtoa;
	}

	public String getJtoaUserId() {
		return jtoaUserId;
	}

	public void setJtoaUserId(String jtoaUserId) {
		this.jtoaUserId = jtoaUserId;
	}

	private String isJtoa;//是否绑定 Jtoa账号 1为是 0 为否
	private String jtoaUserId;

	public String getToBind() {
		return toBind;
	}

	public void setToBind(String toBind) {
		this.toBind = toBind;
	}

	private String toBind;//是否有绑定的账号

	public String getUniqueId(){
		return uniqueId;
	}

	public void setUniqueId(String uniqueId){
		this.uniqueId=uniqueId;
	}

	/**
	 * Defaults to an empty string, and getMemberGrade returns exactly what was stored, with no
	 * mapping.
	 */
	private String memberGrade="";

	public String getMemberGrade() {
		return memberGrade;
	}

	public void setMemberGrade(String memberGrade) {
		this.memberGrade = memberGrade;
	}

	public String getMemberGradeId() {
		return memberGradeId;
	}

	public void setMemberGradeId(String memberGradeId) {
		this.memberGradeId = memberGradeId;
	}

	public String getJjMemberGradeId() {
		return jjMemberGradeId;
	}

	public void setJjMemberGradeId(String jjMemberGradeId) {
		this.jjMemberGradeId = jjMemberGradeId;
	}

	public String getIsAudit() {
		return isAudit;
	}

	public void setIsAudit(String isAudit) {
		this.isAudit = isAudit;
	}

	/**
	 * These three default to empty strings, so their getters return "" on a fresh instance instead
	 * of null.
	 */
	private String memberGradeId="";
	private String jjMemberGradeId="";
	private String isAudit="";


	/**
	 * A plain int, unlike the follow and fan counts below, which are held as strings.
	 */
	private int golded;
	/**
	 * Both counts are strings and null until set, so parse and null-check them before comparing or
	 * adding.
	 */
	private String followCount;
	private String fansCount;
	private int status;
	private String otherSpecialityList;
	private int authenticationType;

	public int getGolded() {
		return golded;
	}

	public void setGolded(int golded) {
		this.golded = golded;
	}

	public String getFollowCount() {
		return followCount;
	}

	public void setFollowCount(String followCount) {
		this.followCount = followCount;
	}

	public String getFansCount() {
		return fansCount;
	}

	public void setFansCount(String fansCount) {
		this.fansCount = fansCount;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	private String integrity;//信息完整度
	private int pay;//是否付款0 未付款 1已付款
	private int expert;//是否是专家0 否  1是
	private String positionType;//：医院等级(A：三级甲等，B：三级乙等，C：二级甲等，D：二级乙等，E：其他医院，F：军队医院，G：成人教育学院)
	private String userLevel;//	研究员等级(A副主任，B主任，C1,C2,C3)
	private String pleaseCode;//卡片编号
	//头衔 List
	private List<String> honorList;
	/**
	 * The image list starts empty, so getActiveImg never returns null unless a caller passes null
	 * to the setter.
	 */
	private ArrayList<String> activeImg = new ArrayList<String>();
	/**
	 * Defaults to an empty string, so an unset licence image reads as "".
	 */
	private String hospitalLicenseImg = "";
	/**
	 * Both medal lists start as empty lists; the setters replace the reference with whatever is
	 * passed, including null.
	 */
	private List<MedalBean> medal = new ArrayList<MedalBean>();
	private List<MedalBean> myMedalList = new ArrayList<MedalBean>();


	/**
	 * TextUtils.isEmpty treats null and "" the same. For example, titleName "" with otherTitleName
	 * "Chief" returns "Chief". With both null it returns "", so the result is never null.
	 */
	public String getRealTitleName() {
		if (!TextUtils.isEmpty(titleName)) {
			return titleName;
		} else if (!TextUtils.isEmpty(otherTitleName)) {
			return otherTitleName;
		} else {
			return "";
		}
	}


	/**
	 * Same fallback order as the title: hospitalName first, then otherHospitalName, then "". For
	 * example, a null hospitalName with otherHospitalName "City" gives "City".
	 */
	public String getRealHospitalName() {
		if (!TextUtils.isEmpty(hospitalName)) {
			return hospitalName;
		} else if (!TextUtils.isEmpty(otherHospitalName)) {
			return otherHospitalName;
		} else {
			return "";
		}
	}

	/**
	 * Prefers deptName, then otherDeptName, then ""; an empty deptName counts as missing, so it
	 * never returns "".
	 */
	public String getRealDeptName() {
		if (!TextUtils.isEmpty(deptName)) {
			return deptName;
		} else if (!TextUtils.isEmpty(otherDeptName)) {
			return otherDeptName;
		} else {
			return "";
		}
	}


	/**
	 * Reads postName, declared further down, before otherpostName; the result is "" when both are
	 * null or empty.
	 */
	public String getRealPostName() {
		if (!TextUtils.isEmpty(postName)) {
			return postName;
		} else if (!TextUtils.isEmpty(otherpostName)) {
			return otherpostName;
		} else {
			return "";
		}

	}



	public String getOtherSpecialityList() {
		return otherSpecialityList;
	}

	public void setOtherSpecialityList(String otherSpecialityList) {
		this.otherSpecialityList = otherSpecialityList;
	}

	/**
	 * Returns the held list itself, so changes made through it change this model's medals
	 * directly.
	 */
	public List<MedalBean> getMedal() {
		return medal;
	}

	public void setMedal(List<MedalBean> medal) {
		this.medal = medal;
	}

	public List<MedalBean> getMyMedalList() {
		return myMedalList;
	}

	public void setMyMedalList(List<MedalBean> myMedalList) {
		this.myMedalList = myMedalList;
	}


	public String getOtherDeptName() {
		return otherDeptName;
	}

	public void setOtherDeptName(String otherDeptName) {
		this.otherDeptName = otherDeptName;
	}

	public String getOtherTitleName() {
		return otherTitleName;
	}

	public void setOtherTitleName(String otherTitleName) {
		this.otherTitleName = otherTitleName;
	}

	public String getOtherHospitalName() {
		return otherHospitalName;
	}

	public void setOtherHospitalName(String otherHospitalName) {
		this.otherHospitalName = otherHospitalName;
	}

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}


	public String getTitleId() {
		return titleId;
	}

	public void setTitleId(String titleId) {
		this.titleId = titleId;
	}

	public String getMasterId() {
		return masterId;
	}

	public void setMasterId(String masterId) {
		this.masterId = masterId;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getIdentityName() {
		return identityName;
	}

	public void setIdentityName(String identityName) {
		this.identityName = identityName;
	}

	public String getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public String getIntegrity() {
		return integrity;
	}

	public void setIntegrity(String integrity) {
		this.integrity = integrity;
	}

	public int getPay() {
		return pay;
	}

	public void setPay(int pay) {
		this.pay = pay;
	}

	public int getExpert() {
		return expert;
	}

	public void setExpert(int expert) {
		this.expert = expert;
	}

	public String getPositionType() {
		return positionType;
	}

	public void setPositionType(String positionType) {
		this.positionType = positionType;
	}

	public String getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}

	public String getPleaseCode() {
		return pleaseCode;
	}

	public void setPleaseCode(String pleaseCode) {
		this.pleaseCode = pleaseCode;
	}

	public List<String> getHonorList() {
		return honorList;
	}

	public void setHonorList(List<String> honorList) {
		this.honorList = honorList;
	}

	/**
	 * Exposes the concrete ArrayList type, so a caller's adds or removes affect the stored list.
	 */
	public ArrayList<String> getActiveImg() {
		return activeImg;
	}

	public void setActiveImg(ArrayList<String> activeImg) {
		this.activeImg = activeImg;
	}

	public String getHospitalLicenseImg() {
		return hospitalLicenseImg;
	}

	public void setHospitalLicenseImg(String hospitalLicenseImg) {
		this.hospitalLicenseImg = hospitalLicenseImg;
	}

	private String postName;

	public String getPostName() {
		return postName;
	}

	public void setPostName(String postName) {
		this.postName = postName;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Backs the birthday field, which is separate from birthDate; toString prints only birthday.
	 */
	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getWeChatNo() {
		return weChatNo;
	}

	public void setWeChatNo(String weChatNo) {
		this.weChatNo = weChatNo;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getErweima() {
		return erweima;
	}

	public void setErweima(String erweima) {
		this.erweima = erweima;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getHospitalSpec() {
		return hospitalSpec;
	}

	public void setHospitalSpec(String hospitalSpec) {
		this.hospitalSpec = hospitalSpec;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public int getIsActive() {
		return isActive;
	}

	public void setIsActive(int isActive) {
		this.isActive = isActive;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getMasterName() {
		return masterName;
	}

	public void setMasterName(String masterName) {
		this.masterName = masterName;
	}

	/**
	 * Expected in the yyyy-MM-dd form noted on the field, but nothing here checks the format.
	 */
	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCity_code() {
		return city_code;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getProvince_code() {
		return province_code;
	}

	public void setProvince_code(String province_code) {
		this.province_code = province_code;
	}

	public String getOtherpostName() {
		return otherpostName;
	}

	public void setOtherpostName(String otherpostName) {
		this.otherpostName = otherpostName;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	// 1普通 2导师
	public String getAppIdentity() {
		return appIdentity;
	}

	public void setAppIdentity(String appIdentity) {
		this.appIdentity = appIdentity;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUnitSpec() {
		return unitSpec;
	}

	public void setUnitSpec(String unitSpec) {
		this.unitSpec = unitSpec;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public List<UserSpecialityModel> getUserSpecialityList() {
		return userSpecialityList;
	}

	/**
	 * Stores the given list without emptying the previously held one, so other references to the
	 * old list keep their contents. Passing the list that is already held keeps it as is. A null
	 * argument is stored as is.
	 */
	public void setUserSpecialityList(
			List<UserSpecialityModel> userSpecialityList) {
		if (this.userSpecialityList != null && !this.userSpecialityList.isEmpty()) {
			this.userSpecialityList = new ArrayList<UserSpecialityModel>();
		}
		this.userSpecialityList = userSpecialityList;
	}

	public String getWechatUnique() {
		return wechatUnique;
	}

	public void setWechatUnique(String wechatUnique) {
		this.wechatUnique = wechatUnique;
	}

	/**
	 * Reads indentity, not the identity field. A null or empty value returns NONE. The exact
	 * strings "0" to "3" map to the four ranked constants, and anything else also returns NONE.
	 * For example, "7" gives NONE, whose index is 6, so the returned index does not always equal
	 * the raw code.
	 */
	public UserIndentityEnum getIndentity() {
		if (TextUtils.isEmpty(indentity)) {
			return UserIndentityEnum.NONE;
		}

		// equals is exact and case- and whitespace-sensitive, so " 0" or "00" falls through to
		// NONE.
		if (indentity.equals("0"))
			return UserIndentityEnum.ZHU_CE_YJY;
		if (indentity.equals("1"))
			return UserIndentityEnum.HANG_YE_YJY;
		if (indentity.equals("2"))
			return UserIndentityEnum.GAO_JI_YJY;
		// The else belongs only to this last if; earlier matches have already returned before
		// reaching it.
		if (indentity.equals("3"))
			return UserIndentityEnum.ZI_SHEN_YJY;
		else
			return UserIndentityEnum.NONE;
	}

	/**
	 * Stores the raw code unchecked; it is converted only when getIndentity reads it.
	 */
	public void setIndentity(String indentity) {
		this.indentity = indentity;
	}

	/**
	 * Each constant pairs a display label with an index. Indices 0 to 3 match the codes
	 * getIndentity accepts, and NONE carries 6. Each constant is a single shared instance, so
	 * setName or setIndex changes it for every caller in the process.
	 */
	public enum UserIndentityEnum {
		ZHU_CE_YJY("注册研究员", 0), HANG_YE_YJY("行业研究员", 1), GAO_JI_YJY("高级研究员", 2), ZI_SHEN_YJY(
				"资深研究员", 3), NONE("未申请", 6);

		private String name;
		private int index;

		private UserIndentityEnum(String name, int index) {
			this.name = name;
			this.index = index;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getIndex() {
			return index;
		}

		public void setIndex(int index) {
			this.index = index;
		}

	}

	/**
	 * Both are printed by toString but take part in no derived value here.
	 */
	private String unitSpec;
	private String hospitalSpec;

	/**
	 * 生日yyyy-MM-dd
	 */
	private String birthDate;

	/**
	 * 所在城市
	 */
	private String cityName;

	/**
	 * 所在城市id
	 */
	private String city;

	/**
	 * 所在城市编号
	 */
	private String city_code;

	/**
	 * 省份
	 */
	private String provinceName;

	/**
	 * 所在省份id
	 */
	private String province;

	/**
	 * 所在省份编号
	 */
	private String province_code;

	/**
	 * 1老师 2普通用户
	 */
	private String type;

	/**
	 * Read and written through setPassWord and getPassWord, whose capital W differs from the field
	 * name; toString leaves it out.
	 */
	private String password;
	private String level;
	private String introduce;
	private String longitude;
	private String latitude;
	private String erweima;
	private String birthday;
	private String email;

	/**
	 * Raw code consumed by getIndentity; it is separate from identity, identityCode, appIdentity
	 * and userIdentity.
	 */
	private String indentity;

	private String wechatUnique;

	/**
	 * Has no initializer, so getUserSpecialityList returns null until the setter stores a list.
	 */
	private List<UserSpecialityModel> userSpecialityList;

	public void setPassWord(String password){
		this.password=password;
	}

	public String getPassWord(){
		return password;
	}

	/**
	 * Both lists start empty, and the setters replace them by reference, including with null.
	 */
	private ArrayList<TechniqueModel> jsnlList = new ArrayList<TechniqueModel>();
	private ArrayList<ServerStateModel> fwtdList = new ArrayList<ServerStateModel>();

	public ArrayList<TechniqueModel> getJsnlList() {
		return jsnlList;
	}

	public void setJsnlList(ArrayList<TechniqueModel> jsnlList) {
		this.jsnlList = jsnlList;
	}

	public ArrayList<ServerStateModel> getFwtdList() {
		return fwtdList;
	}

	public void setFwtdList(ArrayList<ServerStateModel> fwtdList) {
		this.fwtdList = fwtdList;
	}

	/**
	 * An int, independent of the string identity codes above; it is 0 until set.
	 */
	private int userIdentity;
	public int getUserIdentity() {
		return userIdentity;
	}

	public void setUserIdentity(int userIdentity) {
		this.userIdentity = userIdentity;
	}

	public String getSubscribeId() {
		return subscribeId;
	}

	public void setSubscribeId(String subscribeId) {
		this.subscribeId = subscribeId;
	}

	public String getSubscribeActiveStatus() {
		return subscribeActiveStatus;
	}

	public void setSubscribeActiveStatus(String subscribeActiveStatus) {
		this.subscribeActiveStatus = subscribeActiveStatus;
	}

	private String subscribeId;
	/**
	 * Starts at "-1", so an unset active status is distinguishable from any value a setter stores.
	 */
	private String subscribeActiveStatus="-1";

	public boolean getIsShowSubscribeEnter() {
		// True only when the stored flag is exactly "1". Values such as "0", "true" or " 1" give
		// false. The helper check runs before equals, so equals is reached only when the helper
		// reports the value as non-empty.
		return !StringUtils.isStringEmpty(isShowSubscribeEnter )&& isShowSubscribeEnter.equals("1");
	}

	public void setIsShowSubscribeEnter(String isShowSubscribeEnter) {
		this.isShowSubscribeEnter = isShowSubscribeEnter;
	}

	/**
	 * Has no initializer, so a fresh instance reports false from getIsShowSubscribeEnter.
	 */
	private String isShowSubscribeEnter;

	@Override
	public String toString() {
		// Prints a subset of the fields; tel, the medal lists and the subscription fields are left
		// out. String fields are wrapped in single quotes even when null, so an unset id prints as
		// id='null'. Lists print through their own toString.
		return "UserInfoModel{" +
				"id='" + id + '\'' +
				", accountNo='" + accountNo + '\'' +
				", imageUrl='" + imageUrl + '\'' +
				", age=" + age +
				", gender=" + gender +
				", userName='" + userName + '\'' +
				", birthday='" + birthday + '\'' +
				", email='" + email + '\'' +
				", address='" + address + '\'' +
				", token='" + token + '\'' +
				", appIdentity='" + appIdentity + '\'' +
				", isActive=" + isActive +
				", otherpostName='" + otherpostName + '\'' +
				", titleName='" + titleName + '\'' +
				", masterName='" + masterName + '\'' +
				", activeImg=" + activeImg +
				", hospitalName='" + hospitalName + '\'' +
				", deptName='" + deptName + '\'' +
				", unitSpec='" + unitSpec + '\'' +
				", hospitalSpec='" + hospitalSpec + '\'' +
				", type='" + type + '\'' +
				", level='" + level + '\'' +
				", introduce='" + introduce + '\'' +
				", longitude='" + longitude + '\'' +
				", latitude='" + latitude + '\'' +
				", erweima='" + erweima + '\'' +
				", postName='" + postName + '\'' +
				", userSpecialityList=" + userSpecialityList +
				'}';
	}
}
