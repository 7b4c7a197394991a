package com.galtatec.bidding.network

import com.torsarex.app.frameworklib.config.BaseRequestConst

/**
 * 描述：招标相关接口
 */
object BiddingApi {
    /**
     * 产品分类 {品类产品树} > 分类 > 一级分类
     */
    val API_BIDDING_LEVEL_ONE_CLASSIFICATION_LIST = BaseRequestConst.BASE_APP_URL + "/master/tender/classification/getLevelOneClassificationList"

    /**
     * 产品分类 {品类产品树} > 分类 > 二级分类
     */
    val API_BIDDING_LEVEL_TWO_CLASSIFICATION_LIST = BaseRequestConst.BASE_APP_URL + "/master/tender/classification/getLevelTwoClassificationList"

    /**
     * 产品分类 {品类产品树} > 分类 > 三级分类
     */
    val API_BIDDING_LEVEL_THREE_CLASSIFICATION_TREE = BaseRequestConst.BASE_APP_URL + "/master/tender/classification/getTenderProductClassificationTree"

    /**
     * 查询用户关注分类
     */
    val API_BIDDING_INTEREST_CLASSIFICATION_LIST = BaseRequestConst.BASE_APP_URL + "/master/tender/classification/getInterestClassificationList"

    /**
     * 更新品类关注
     */
    val API_BIDDING_INTEREST = BaseRequestConst.BASE_APP_URL + "/master/tender/classification/interest"

    /**
     * 置顶品类OA后台
     */
    val OA_TOP_CLASSIFICATION = "${BaseRequestConst.BASE_APP_URL}/master/fridgeClassification/topClassification"

    /**
     * 移动品类OA后台
     */
    val OA_MOVE_CLASSIFICATION = "${BaseRequestConst.BASE_APP_URL}/master/fridgeClassification/moveClassification"

    /**
     * 查询分类下品牌档案
     */
    val API_BIDDING_BRAND_FRIDGE_LIST = BaseRequestConst.BASE_APP_URL + "/master/tender/brand/getBrandFridgeList"

    /**
     * 查询用户关注的品牌
     */
    val API_BIDDING_INTEREST_BRAND = BaseRequestConst.BASE_APP_URL + "/master/tender/brand/interestBrand"

    /**
     * 查询品牌下机型（挑选机型）
     */
    val API_BIDDING_BRAND_SELECTIONS = BaseRequestConst.BASE_APP_URL + "/master/tender/brand/getBrandSelections"

    /**
     * 查询品牌下机型
     */
    val API_BIDDING_PRODUCT_FRIDGE_LIST = BaseRequestConst.BASE_APP_URL + "/master/tender/brand/getProductFridgeList"

    /**
     * 用户"关注/取消关注"机型
     */
    val API_BIDDING_INTEREST_PRODUCT = BaseRequestConst.BASE_APP_URL + "/master/tender/brand/interestProduct"

    /**
     * 搜索产品-提示
     */
    val API_BIDDING_SEARCH_PRODUCT_PROMPTS = BaseRequestConst.BASE_APP_URL + "/master/tender/brand/searchProductPrompts"

    /**
     * 搜索产品-分页
     */
    val API_BIDDING_SEARCH_PRODUCT_PAGE = BaseRequestConst.BASE_APP_URL + "/master/tender/brand/searchProductPage"

    /**
     * 搜索 品牌识别
     */
    val API_BIDDING_BRAND_NAME_BY_SEARCH = BaseRequestConst.BASE_APP_URL + "/master/tender/brand/getBrandNameBySearch"

    /**
     * 查询用户关注的机型（平铺）
     */
    val API_BIDDING_BRAND_INTEREST_PRODUCT_BY_PLAIN = BaseRequestConst.BASE_APP_URL + "/master/tender/brand/interestProductByPlain"

    /**
     * 搜索 申请品牌信息
     */
    val API_BIDDING_BRAND_APPLY_INFO = BaseRequestConst.BASE_APP_URL + "/master/tender/brand/applyBrand"

    /**
     * 获取品牌申请信息
     */
    val API_BIDDING_BRAND_GET_APPLY_INFO = BaseRequestConst.BASE_APP_URL + "/master/tender/brand/getApplyInfo"

    /**
     *查询当前登录用户医院近期公示项目
     */
    val API_BIDDING_QUERY_MY_TENDER_RECORD714 = BaseRequestConst.BASE_APP_URL + "/master/tenderProject/queryMyTenderRecord/V714"

    /**
     *查询当前登录用户是否有医院权限
     */
    val API_BIDDING_QUERY_HOSPITAL_USER_AUTH = BaseRequestConst.BASE_APP_URL + "/master/tenderProject/hospitalUserAuth/V714"

    /**
     *查询当前登录用户医院公示项目年份类别列表
     */
    val API_BIDDING_QUERY_MY_TENDER_RECORD714_YEAR = BaseRequestConst.BASE_APP_URL + "/master/tenderProject/queryMyTenderRecordYear/V714"

    /**
     *查询医院项目
     */
    val API_BIDDING_QUERY_MY_TENDER_PROJECTS_BY_PAGE = BaseRequestConst.BASE_APP_URL + "/master/tenderProject/queryMyTenderProjectsByPage/V714"

    /**
     *查询项目详情
     */
    val API_BIDDING_QUERY_TENDER_PROJECT_DETAIL_BY_ID = BaseRequestConst.BASE_APP_URL + "/master/tenderProject/queryTenderProjectDetailById/V714"

    /**
     *查询地区列表
     */
    val API_BIDDING_AREA_LIST = BaseRequestConst.BASE_APP_URL + "/master/area/getAreaList"

    /**
     *创建或更新招采项目信息
     */
    val API_BIDDING_SAVE_TENDER_PROJECT_INFO = BaseRequestConst.BASE_APP_URL + "/master/tenderProject/saveTenderProjectInfo/V714"

    /**
     *发布项目邀请
     */
    val API_BIDDING_PUBLISH_TENDER_PROJECT_INVITE = BaseRequestConst.BASE_APP_URL + "/master/tenderProject/publishTenderProjectInvite/V714"

    /**
     *设置项目状态
     */
    val API_BIDDING_SET_TENDER_PROJECT_STATUS = BaseRequestConst.BASE_APP_URL + "/master/tenderProject/setTenderProjectStatus/V714"

    /**
     *从AI获取招采信息
     */
    val API_BIDDING_AI_GET_TENDER_PROJECT_INFO = BaseRequestConst.BASE_APP_URL + "/master/ai/getTenderProjectInfo"

    /**
     *更新项目中标文件
     */
    val API_BIDDING_UPDATE_TENDER_PROJECT_WIN_FILE = BaseRequestConst.BASE_APP_URL + "/master/tenderProject/updateTenderProjectWinFile/V714"

    /**
     *更新项目品牌中标状态(多个品牌)
     */
    val API_BIDDING_UPDATE_TENDER_PROJECT_BRAND_WIN_STATUS = BaseRequestConst.BASE_APP_URL + "/master/tenderProject/updateTenderProjectBrandWinStatus/V714"

    /**
     *获取项目的AI扫描状态
     */
    val API_BIDDING_GET_TENDER_AI_STATUS = BaseRequestConst.BASE_APP_URL + "/master/tenderProject/getTenderAiStatus/V714"

    /**
     * 获取当前登陆人院内权限、院外身份
     */
    val API_BIDDING_GET_IDENTITY = BaseRequestConst.BASE_APP_URL + "/master/techCompRecord/getIdentity"

    /**
     * 获取Icon小红点数量
     */
    val API_BIDDING_GET_ICON_RED_DOT_COUNT = BaseRequestConst.BASE_APP_URL + "/master/techCompRecord/getIconRedDotCount"

    /**
     * 获取竞价记录小红点数量
     */
    val API_BIDDING_GET_TECH_COMP_RECORD_RED_DOT_COUNT = BaseRequestConst.BASE_APP_URL + "/master/techCompRecord/getTechCompRecordRedDotCount"

    /**
     * 添加品牌
     */
    val API_BIDDING_SAVE_TECH_COMP_HOSP_BRAND = BaseRequestConst.BASE_APP_URL + "/master/techCompBrand/saveTechCompBrand"

    /**
     * 添加型号
     */
    val API_BIDDING_SAVE_TECH_COMP_HOSP_MODEL = BaseRequestConst.BASE_APP_URL + "/master/techCompModel/saveTechCompModel"

    /**
     * 保存技术参数表
     */
    val API_BIDDING_SAVE_TECH_COMP_LIST = BaseRequestConst.BASE_APP_URL + "/master/techCompList/saveTechCompList"

    /**
     * 获取某个型号的分类，品牌，型号等个数
     */
    val API_BIDDING_GET_TECH_COMP_LIST_COUNT = BaseRequestConst.BASE_APP_URL + "/master/techCompList/getModelListCount"

    /**
     * 获取对应型号的所有参数信息--按类别展示
     */
    val API_BIDDING_GET_PRODUCT_LIST_TECH_TABLE = BaseRequestConst.BASE_APP_URL + "/master/techCompList/getProductListTechTable"

    /**
     * 获取对应型号的所有参数信息--列表展示
     */
    val API_BIDDING_GET_PRODUCT_LIST_TECH = BaseRequestConst.BASE_APP_URL + "/master/techCompList/getProductListTech"

    /**
     * 删除技术参数表对应型号
     */
    val API_BIDDING_DELETE_TECH_COMP_LIST = BaseRequestConst.BASE_APP_URL + "/master/techCompList/deleteTechCompList"

    /**
     * 查询所有竞价项目/邀请我的/我邀请的/已完成项目的数量
     */
    val API_BIDDING_GET_RECORD_COUNT = BaseRequestConst.BASE_APP_URL + "/master/techCompRecord/getRecordCount"

    /**
     * 获取所有竞价项目/邀请我的/我邀请的/已完成项目
     */
    val API_BIDDING_GET_CATEGORY_LIST = BaseRequestConst.BASE_APP_URL + "/master/techCompRecord/getCategoryList"

    /**
     * 根据具体某个状态获取竞价项目
     */
    val API_BIDDING_GET_CATEGORY_RECORD_LIST = BaseRequestConst.BASE_APP_URL + "/master/techCompRecord/getCategoryRecordList"

    /**
     * 查询当前登录用户是否有医院权限
     */
    val API_BIDDING_GET_HOSPITAL_USER_AUTH = BaseRequestConst.BASE_APP_URL + "/master/techCompProject/hospitalUserAuth/V7311"

    /**
     * 获取初始项目信息
     */
    val API_BIDDING_GET_INIT_TENDER_PROJECT_INFO = BaseRequestConst.BASE_APP_URL + "/master/techCompProject/getInitTenderProjectInfo/V7311"

    /**
     * 创建标准品竞价项目
     */
    val API_BIDDING_SAVE_INIT_TENDER_PROJECT_INFO = BaseRequestConst.BASE_APP_URL + "/master/techCompProject/save/V7311"

    /**
     * 指定供应商参与标准品竞价
     */
    val API_BIDDING_INVITE_TECH_COMP_PROJECT = BaseRequestConst.BASE_APP_URL + "/master/techCompProject/inviteTechCompProject/V7311"

    /**
     * 获取当前用户可加入的标准品竞价项目列表
     */
    val API_BIDDING_GET_COULD_JOIN_TENDER_PROJECT_LIST = BaseRequestConst.BASE_APP_URL + "/master/techCompProject/getCouldJoinTenderProjectList/V7311"

    /**
     * 获取字典数据表数据
     */
    val GET_SYS_DICT_BY_PARENT_CODE_URL = BaseRequestConst.BASE_APP_URL + "/master/basedata/getDataList"

    /**
     * 标准品竞价 > 查询项目详情
     */
    val API_BIDDING_QUERY_DETAIL_BYID = BaseRequestConst.BASE_APP_URL + "/master/techCompProject/queryDetailById/V7311"

    /**
     * 标准品竞价 > 获取项目基本信息
     */
    val API_BIDDING_QUERY_BASE_INFO_BY_ID = BaseRequestConst.BASE_APP_URL + "/master/techCompProject/queryBaseInfoById/V7311"

    /**
     * 标准品竞价 > 查询项目状态分组列表
     */
    val API_BIDDING_QUERY_TECH_COMP_PROJECT_STATUS_GROUP = BaseRequestConst.BASE_APP_URL + "/master/techCompProject/queryTechCompProjectStatusGroup/V7311"

    /**
     * 标准品竞价 > 查询项目时间类型列表
     */
    val API_BIDDING_QUERY_TECH_COMP_PROJECT_TIME_TYPE_LIST = BaseRequestConst.BASE_APP_URL + "/master/techCompProject/queryTechCompProjectTimeTypeList/V7311"

    /**
     * 标准品竞价 > 查询我的标准品竞价项目
     */
    val API_BIDDING_QUERY_MY_TECH_COMP_PROJECT_BY_PAGE = BaseRequestConst.BASE_APP_URL + "/master/techCompProject/queryMyTechCompProjectByPage/V7311"

    /**
     * 标准品竞价 > 关闭标准品项目
     */
    val API_BIDDING_CLOSE_TECH_COMP_PROJECT = BaseRequestConst.BASE_APP_URL + "/master/techCompProject/closeTechCompProject/V7311"

    /**
     * 标准品竞价 > 删除标准品项目
     */
    val API_BIDDING_DEL_TECH_COMP_PROJECT = BaseRequestConst.BASE_APP_URL + "/master/techCompProject/deleteTechCompProject/V7311"

    /**
     * 获取我的竞价项目机型数量
     */
    val API_BIDDING_GET_CATEGORY_RECORD_LIST_COUNT = BaseRequestConst.BASE_APP_URL + "/master/techCompRecord/getCategoryRecordListCount"

    /**
     * 获取我的竞价项目状态
     */
    val API_BIDDING_GET_STATUS_COUNT = BaseRequestConst.BASE_APP_URL + "/master/techCompRecord/getStatusCount"

    /**
     * 获取我的竞价项目详情
     */
    val API_BIDDING_GET_RECORD_DETAIL = BaseRequestConst.BASE_APP_URL + "/master/techCompRecord/getRecordDetail"

    /**
     * 获取技术参数list及key value信息
     */
    val API_BIDDING_GET_TECH_COMPARISON_SPEC_FORM = BaseRequestConst.BASE_APP_URL + "/master/tech-comparison/getTechComparisonSpecForm"

    /**
     * 获取核心技术信息
     */
    val API_BIDDING_GET_TECH_COMP_CORE_TECH_FORM = BaseRequestConst.BASE_APP_URL + "/master/tech-comparison/getTechCompCoreTechForm"

    /**
     * 获取部件信息
     */
    val API_BIDDING_GET_TECH_COMP_COMPONENT_FORM = BaseRequestConst.BASE_APP_URL + "/master/tech-comparison/getTechCompComponentForm"

    /**
     * 获取用户机型品牌占比详情
     */
    val API_BIDDING_GET_TECH_COMP_BRAND_PERCENTAGE_FORM = BaseRequestConst.BASE_APP_URL + "/master/tech-comparison/getTechCompBrandPercentageForm"

    /**
     * 保存技术参数比较
     */
    val API_BIDDING_SAVE_TECH_COMPARISON = BaseRequestConst.BASE_APP_URL + "/master/tech-comparison/saveTechComparison"

    /**
     * 保存并导出技术参数比较
     */
    val API_BIDDING_SAVE_AND_EXPORT_TECH_COMPARISON = BaseRequestConst.BASE_APP_URL + "/master/tech-comparison/saveAndExportTechComparison"

    /**
     * 获取我的技术参数list及key value信息
     */
    val API_BIDDING_GET_MY_TECH_COMPARISON_SPEC_FORM = BaseRequestConst.BASE_APP_URL + "/master/tech-comparison/getMyTechComparisonSpecForm"

    /**
     * 获取我的核心技术信息
     */
    val API_BIDDING_GET_MY_TECH_COMP_CORE_TECH_FORM = BaseRequestConst.BASE_APP_URL + "/master/tech-comparison/getMyTechCompCoreTechForm"

    /**
     * 获取我的部件信息
     */
    val API_BIDDING_GET_MY_TECH_COMP_COMPONENT_FORM = BaseRequestConst.BASE_APP_URL + "/master/tech-comparison/getMyTechCompComponentForm"

    /**
     * 获取品牌占比详情
     */
    val API_BIDDING_GET_MY_TECH_COMP_BRAND_PERCENTAGE_FORM = BaseRequestConst.BASE_APP_URL + "/master/tech-comparison/getMyTechCompBrandPercentageForm"

    /**
     * 更新技术参数比较
     */
    val API_BIDDING_SAVE_TECH_COMPARISON2 = BaseRequestConst.BASE_APP_URL + "/master/tech-comparison/updateTechComparison"

    /**
     * 更新并导出技术参数比较
     */
    val API_BIDDING_UPDATE_AND_EXPORT_TECH_COMPARISON2 = BaseRequestConst.BASE_APP_URL + "/master/tech-comparison/updateAndExportTechComparison"

    /**
     * 企业填报 获取型号名称规格
     */
    val API_BIDDING_GET_MODEL_NAME_SPEC = BaseRequestConst.BASE_APP_URL + "/master/tech-enterprise/getModelNameSpec"

    /**
     * 参数记录小红点消除
     */
    val API_BIDDING_COMPARISON_REMOVE_RED_DOT = BaseRequestConst.BASE_APP_URL + "/master/tech-comparison/removeRedDot"

    /**
     * 企业填报小红点消除
     */
    val API_BIDDING_ENTERPRISE_REMOVE_RED_DOT = BaseRequestConst.BASE_APP_URL + "/master/tech-enterprise/removeCorpRedDot"

    /**
     * 获取参数记录/企业填报小红点数量
     */
    val API_BIDDING_GET_RED_DOT_COUNT = BaseRequestConst.BASE_APP_URL + "/master/tech-comparison/getRedDotCount"

    /**
     * 根据项目获取型号列表
     */
    val API_BIDDING_GET_MODEL_LIST_BY_PROJECT = BaseRequestConst.BASE_APP_URL + "/master/techCompRecord/getModelListByProject"

    /**
     * 获取医院等级评分
     */
    val API_BIDDING_GET_SCORE_HOSPITAL_LEVEL = BaseRequestConst.BASE_APP_URL + "/master/techCompExamAnswer/getScoreHospitalLevel"

    /**
     * 获取医院等级评分详情
     */
    val API_BIDDING_GET_SCORE_HOSPITAL_LEVEL_DETAILS = BaseRequestConst.BASE_APP_URL + "/master/techCompExamAnswer/getScoreHospitalLevelDetails"

    /**
     * 获取技术参数list及key value信息——企业填报
     */
    val API_BIDDING_GET_TECH_COMP_SPEC_RECORD = BaseRequestConst.BASE_APP_URL + "/master/tech-enterprise/getTechCompSpecRecord"

    /**
     * 企业填报获取核心技术信息
     */
    val API_BIDDING_GET_TECH_COMP_CORE_TECH_RECORD = BaseRequestConst.BASE_APP_URL + "/master/tech-enterprise/getTechCompCoreTechRecord"

    /**
     * 企业填报获取部件信息
     */
    val API_BIDDING_GET_TECH_COMP_COMPONENT_RECORD = BaseRequestConst.BASE_APP_URL + "/master/tech-enterprise/getTechCompComponentRecord"

    /**
     * 企业填报获取详情
     */
    val API_BIDDING_GET_TECH_COMP_DETAIL = BaseRequestConst.BASE_APP_URL + "/master/tech-enterprise/getTechCompDetail"

    /**
     * 企业填报保存详情
     */
    val API_BIDDING_SAVE_TECH_COMP_DETAIL = BaseRequestConst.BASE_APP_URL + "/master/tech-enterprise/saveTechCompDetail"

    /**
     * 保存反馈信息
     */
    val API_BIDDING_SAVE_SPEC_FEED_BACK = BaseRequestConst.BASE_APP_URL + "/master/tech-enterprise/saveSpecFeedBack"

    /**
     * 参数搜索
     */
    val API_BIDDING_SEARCH_PARAM_INFO_BY_NAME = BaseRequestConst.BASE_APP_URL + "/master/tech-enterprise/searchParamInfoByName"

    /**
     * 校验参数
     */
    val API_BIDDING_VERIFY_PARAME = BaseRequestConst.BASE_APP_URL + "/master/tech-enterprise/verifyParam"

    /**
     * 填报完毕、提交
     */
    val API_BIDDING_FILL_DETAIL = BaseRequestConst.BASE_APP_URL + "/master/tech-enterprise/fillDetail"

    /**
     * 删除标准品参记录
     */
    val API_BIDDING_DELETE_TECH_COMP_RECORD = BaseRequestConst.BASE_APP_URL + "/master/tech-comparison/deleteTechCompRecord"

    /**
     * 获取 AI 状态
     */
    val API_BIDDING_GET_AI_STATUS = BaseRequestConst.BASE_APP_URL + "/master/ai/getAiStatus"

    /**
     * 品牌搜索提示
     */
    val API_BIDDING_GET_BRAND_SEARCH_PROMPT = BaseRequestConst.BASE_APP_URL + "/master/tender/brand/getBrandSearchPrompt"

    /**
     * 搜索品牌分页
     */
    val API_BIDDING_GET_BRAND_SEARCH = BaseRequestConst.BASE_APP_URL + "/master/tender/brand/getBrandSearch"

    /**
     * 查询用户关注的品牌（平铺）
     */
    val API_BIDDING_INTEREST_BRAND_PLAIN = BaseRequestConst.BASE_APP_URL + "/master/tender/brand/interestBrandPlain"
}
