/*
 * Holds fixed values for the classroom module. These are a storage location under the external
 * storage root, plus string and integer codes for address defaults, verification-code request
 * types, order statuses, payment methods, hospital categories, product or service queries, and
 * live versus classroom content. getFileDir is the only method and creates the storage directory
 * on demand.
 */
package com.torsarex.app.classroomlib.config;

import android.os.Environment;

import java.io.File;

public class ClassRoomAppConstants {

	public static final String TAG_CURRENT_PAGER = "CurrentPager";

	/**
	 * Computed once when the class first loads, so ROOT_PATH and IMAGE_LOADER_CACHE_PATH reflect
	 * the external storage path at that moment.
	 */
	public static final String SDCARD_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath();

	public static final String APP_PATH = "klgz" + File.separator + "app";

	/**
	 * With an external root of "/storage/emulated/0", this becomes "/storage/emulated/0/klgz/app".
	 */
	public static final String ROOT_PATH = SDCARD_PATH + File.separator
			+ APP_PATH;

	/**
	 * 获取文件路径
	 * 
	 * @return
	 */
	public static String getFileDir() {
		// Points at the same location as ROOT_PATH, but unlike that plain string it creates any
		// missing folders before returning the path.
		File dir = new File(SDCARD_PATH, APP_PATH);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}

	/**
	 * Ends with a separator, so a file name can be appended directly to get a path inside the
	 * image cache folder.
	 */
	public static final String IMAGE_LOADER_CACHE_PATH = ROOT_PATH
			+ File.separator + "/Images/";

	/**
	 * 不是默认地址0，默认地址1
	 */
	public static final String ADDR_DEFAULT_NO = "0";

	public static final String ADDR_DEFAULT_YES = "1";

	/**
	 * 找回密码
	 */
	public static final String GET_CODE_TYPE_FINDPASSWORD = "2";

	/**
	 * 注册
	 */
	public static final String GET_CODE_TYPE_REGISTER = "1";

	/**
	 * 绑定手机号
	 */
	public static final String GET_CODE_TYPE_BINDMOBILE = "3";

	/**
	 * 修改手机号
	 */
	public static final String GET_CODE_TYPE_CHANGEMOBILE = "4";

	/**
	 * 快捷登录
	 */
	public static final String GET_CODE_TYPE_QUICK = "5";

	/**
	 * 订单状态为全部
	 */
	public static final int ORDER_STATUS_ALL = -1;

	/**
	 * 订单状态代付款
	 */
	public static final int ORDER_STATUS_DAIFUKUAN = 0;

	/**
	 * 订单状态代收货
	 */
	public static final int ORDER_STATUS_DAISHOUHUO = 1;

	/**
	 * 订单状态代评价
	 */
	public static final int ORDER_STATUS_DAIPINGJIA = 2;

	/**
	 * 支付方式：微信
	 */
	public static final int PAYMENT_WEIXINZHIFU = 0;

	/**
	 * 支付方式：支付宝
	 */
	public static final int PAYMENT_ZHIFUBAO = 1;

	/**
	 * 支付类型：当面支付
	 */
	public static final int PAYMENT_DANGMIANZHIFU = 2;

	/**
	 * 医院专科类型：综合性
	 */
	public static final int HOSPITAL_TYPE_ZONGHE = 0;
	/**
	 * The type, spec and unitspec groups all reuse 0 and 1, so a bare 0 or 1 only has meaning when
	 * compared against constants of the same group.
	 */
	public static final int HOSPITAL_SPEC_GONGLI = 0;
	public static final int HOSPITAL_UNITSPEC_YIYUAN = 0;

	/**
	 * 医院专科类型：专科性
	 */
	public static final int HOSPITAL_TYPE_ZHUANKE = 1;
	/**
	 * Same 1 as HOSPITAL_TYPE_ZHUANKE and HOSPITAL_UNITSPEC_JIGOU, and it is only meaningful
	 * within the spec group.
	 */
	public static final int HOSPITAL_SPEC_FEIGONGLI = 1;
	public static final int HOSPITAL_UNITSPEC_JIGOU = 1;

	/**
	 * 参数type属性为0：查询所产品列表
	 */
	public static final String GET_TYPE_PRODUCT = "0";
	/**
	 * 参数type属性为1：查询所服务列表
	 */
	public static final String GET_TYPE_SERVICE = "1";

	/**
	 * 留言点赞
	 */
	public static final int COMMENT_CODE = 66666;
	/**
	 * 直播
	 */
	public static final int TYPE_LIVE = 1;

	/**
	 * 课堂
	 */
	public static final int TYPE_CLASSROOM = 2;

}
