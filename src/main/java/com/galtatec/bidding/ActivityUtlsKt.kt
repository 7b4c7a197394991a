/*
 * Holds process-wide state for the bidding screens and builds explicit Intents that open them.
 * Top-level vars, lists and LiveData act as globals that every screen reads and writes. The
 * selection lists feed filter menus. The JiShuLunZheng role and the brand ids are kept in SPUtils,
 * so they survive restarts. Each launcher copies its arguments into Intent extras whose key
 * strings must match what the target activity reads. The table launchers clear the shared table
 * state before calling startActivity, so the new screen does not start with data left from an
 * earlier one.
 */
@file:JvmName("ActivityUtlsKt")

package com.galtatec.bidding

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galtatec.bidding.biddingenterprise.EnterpriseSettlementActivity
import com.galtatec.bidding.biddingjslz.list.JslzListEditActivity
import com.galtatec.bidding.biddingjslz.pingfen.PingFenHomeActivity
import com.galtatec.bidding.biddingjslz.pingfen.PingFenListActivity
import com.galtatec.bidding.biddingjslz.record.RecordHomeActivity
import com.galtatec.bidding.biddingjslz.record.RecordJslzListActivity
import com.galtatec.bidding.biddingjslz.send.ProjectPackageActivity
import com.galtatec.bidding.biddingjslz.send.ProjectPackageEndActivity
import com.galtatec.bidding.biddingjslz.send.ProjectPackageSaveActivity
import com.galtatec.bidding.biddingjslz.send.SendTechnologyActivity
import com.galtatec.bidding.biddingjslz.table.HospitalTableActivity
import com.galtatec.bidding.biddinglist.companylist.BiddingCompanyActivity
import com.galtatec.bidding.biddinglist.list.BiddingListActivity
import com.galtatec.bidding.biddinglist.modellist.BiddingModelActivity
import com.galtatec.bidding.biddinglzyq.RecordLzyqHomeActivity
import com.galtatec.bidding.biddinglzyq.level.RecordLzyq5Activity
import com.galtatec.bidding.biddinglzyq.level.RecordLzyqActivity
import com.galtatec.bidding.biddinglzyq.reply_list.ReplyListLzqyActivity
import com.galtatec.bidding.biddinglzyq.table.CompanyTableActivity
import com.galtatec.bidding.biddinglzyq.table.param.AddParamCompActivity
import com.galtatec.bidding.biddinglzyq.table.param.EditParamCompActivity
import com.galtatec.bidding.biddinglzyq.table.param.PaemaSelActivity
import com.galtatec.bidding.biddinglzyq.table.param.ParmaDetailActivity
import com.galtatec.bidding.biddingrecord.HomeBidRecordActivity
import com.galtatec.bidding.biddingrecord.add.BiddingAddEditActivity
import com.galtatec.bidding.biddingrecord.detail.BiddingDetailActivity
import com.galtatec.bidding.biddingrecord.record.BiddingRecordActivity
import com.galtatec.bidding.biddingrecord.result.BiddingResultActivity
import com.galtatec.bidding.biddingrecord.setState.BiddingStateSettingActivity
import com.galtatec.bidding.biddingsearch.HomeSearchBiddingActivity
import com.galtatec.bidding.biddingsearch.HomeSearchCompBiddingActivity
import com.galtatec.bidding.biddingsearch.SearchClassificationActivity
import com.galtatec.bidding.network.param.TableIdParam6
import com.galtatec.bidding.network.param.TenderDetailParam
import com.galtatec.bidding.network.vo.BiddingModelNoItemVo
import com.galtatec.bidding.network.vo.Cell
import com.galtatec.bidding.network.vo.CellH5
import com.galtatec.bidding.network.vo.Selection
import com.galtatec.bidding.network.vo.TechCompBrandPercentageFormVo
import com.galtatec.bidding.network.vo.TechCompCoreTechFormVo
import com.galtatec.bidding.network.vo.TechComparisonSpecFormVo
import com.galtatec.bidding.network.vo.TenderListItem
import com.galtatec.common.help.AppHelp
import com.galtatec.common.module.CommonProjectListModule
import com.torsarex.app.frameworklib.config.BaseRequestConst
import com.torsarex.app.frameworklib.utils.AppManager
import com.torsarex.app.frameworklib.utils.SPUtils

import java.lang.reflect.Type

/**
 * As a top-level var it lives for the whole process and is shared by every screen; this file
 * neither assigns nor reads it.
 */
var beanTemp: TenderListItem? = null
/**
 * Set to false by both startHospitalTable overloads before they launch, so each hospital table
 * screen opens in the non-editing state.
 */
var isEdit: Boolean = false//数据是否编辑
/**
 * Counterpart of isEdit for the company table; startCompanyTable sets it to false before
 * launching.
 */
var isEditHos: Boolean = false//数据是否编辑
/**
 * Checked by the startHospitalTable overload that takes projectId and by startSendTechnology; when
 * true, the existing instance is finished through AppManager before a new one is started.
 */
var jiShuLunZhengFinsh: Boolean = false//为true时先关闭已打开的同名页面
/**
 * One default-constructed instance shared across the process; reassigning the var replaces it for
 * every later reader.
 */
var sameProject = SameProject()
/**
 * A single shared instance created at class load, like sameProject.
 */
var webBiddingInterestBean: WebBiddingInterestBean = WebBiddingInterestBean()
/**
 * Sort options. The first argument is the option code ("0" to "3") and the second is the menu
 * label. The list is mutable and global, so a change made by one screen is seen by all later
 * readers.
 */
var orderSelection: MutableList<Selection> = mutableListOf(
    Selection("0", "排序(默认)"),
    Selection("1", "按照价格从高到低"),
    Selection("2", "按照价格从低到高"),
    Selection("3", "按照中标次数从高到低")
)
/**
 * Status filter options: code "0" for all, "1" for in progress, "2" for ended.
 */
var statusSelection: MutableList<Selection> = mutableListOf(
    Selection("0", "论证状态(全部)"),
    Selection("1", "进行中"),
    Selection("2", "已结束")
)
/**
 * Time filter options with codes "0" to "7", from all time through "more than a year ago".
 */
var timeSelection: MutableList<Selection> = mutableListOf(
    Selection("0", "时间 (全部)"),
    Selection("1", "最近三天"),
    Selection("2", "最近七天"),
    Selection("3", "最近半个月"),
    Selection("4", "最近一个月"),
    Selection("5", "最近半年"),
    Selection("6", "最近一年内"),
    Selection("7", "一年以前")
)
/**
 * Price filter options. The fourth and fifth arguments are bounds in yuan that match the labels;
 * for example "10-20万" carries "100000" and "200000", since 10万 is 100000. Only the entry with
 * code "-100" (the custom range) passes true as the third argument.
 */
var priceSelection: MutableList<Selection> = mutableListOf(
    Selection("0", "价格区间(全部)", false, "", ""),
    Selection("1", "10万以下", false, "0", "100000"),
    Selection("2", "10-20万", false, "100000", "200000"),
    Selection("3", "20-50万", false, "200000", "500000"),
    Selection("4", "50-100万", false, "500000", "1000000"),
    Selection("5", "100-200万", false, "1000000", "2000000"),
    Selection("6", "200万以上", false, "2000000", ""),
    Selection("-100", "自定义价格区间：", true, "", "")
)
/**
 * Enterprise type choices with codes "1" to "5", built from the shared
 * CommonProjectListModule.ResultDTO type.
 */
var enterpriseTypeList: MutableList<CommonProjectListModule.ResultDTO> = mutableListOf(
    CommonProjectListModule.ResultDTO("1", "央企"),
    CommonProjectListModule.ResultDTO("2", "国企"),
    CommonProjectListModule.ResultDTO("3", "民企"),
    CommonProjectListModule.ResultDTO("4", "外商独资"),
    CommonProjectListModule.ResultDTO("5", "合资")
)

/**
 * Reads the persisted role and maps it back to the enum. Together with setJiShuLunZheng, this
 * gives a round trip through one SPUtils key.
 */
fun getJiShuLunZheng(): JiShuLunZheng {
    // Falls back to the None string when nothing has been saved yet.
    val s = SPUtils.getString("JiShuLunZheng", JiShuLunZheng_None)
    // Compares the saved text against the constants below. Any text that matches none of them,
    // including an unknown or outdated value, maps to JiShuLunZheng.None rather than failing.
    return if (s == JiShuLunZheng_Yiyuan) JiShuLunZheng.Yiyuan else
        if (s == JiShuLunZheng_QiYe) JiShuLunZheng.QiYe else
            if (s == JiShuLunZheng_CaiGou) JiShuLunZheng.CaiGou
            else JiShuLunZheng.None
}

/**
 * Stores the role as one of the fixed strings below, under the same key that getJiShuLunZheng
 * reads. Each enum value has its own branch.
 */
fun setJiShuLunZheng(value: JiShuLunZheng) {
    when (value) {
        JiShuLunZheng.None -> SPUtils.put("JiShuLunZheng", JiShuLunZheng_None)
        JiShuLunZheng.Yiyuan -> SPUtils.put("JiShuLunZheng", JiShuLunZheng_Yiyuan)
        JiShuLunZheng.QiYe -> SPUtils.put("JiShuLunZheng", JiShuLunZheng_QiYe)
        JiShuLunZheng.CaiGou -> SPUtils.put("JiShuLunZheng", JiShuLunZheng_CaiGou)
    }
}

/**
 * These strings are what gets written to storage. Renaming one would make previously saved values
 * fall through to None when read.
 */
val JiShuLunZheng_None = "None"//无
val JiShuLunZheng_Yiyuan = "Yiyuan"//医院
val JiShuLunZheng_QiYe = "QiYe"//企业
val JiShuLunZheng_CaiGou = "CaiGou"//采购中心

/**
 * Loads the brand-id list that setBrandIds saved as JSON.
 */
fun getBrandIds(): MutableList<String> {
    val string = SPUtils.getString("brandIds", "")
    val gson = Gson()
    // The anonymous TypeToken subclass keeps the List<String> element type at runtime, which plain
    // generics lose through erasure. Without it, Gson could not be told the target type.
    val typeOf: Type = object : TypeToken<List<String>>() {}.type
    // If parsing yields null, a fresh empty list is returned instead. Text that is not valid JSON
    // makes Gson throw rather than return null.
    return gson.fromJson(string, typeOf) ?: mutableListOf()
}

/**
 * The four tableData holders carry the spec, core-tech and brand-percentage forms shared between
 * the hospital table screens. startHospitalTable posts null to each of them before launching.
 */
val tableData2 = MutableLiveData<TechCompCoreTechFormVo>()
val tableData3 = MutableLiveData<TechCompCoreTechFormVo>()
val tableData1 = MutableLiveData<TechComparisonSpecFormVo>()
val tableData4 = MutableLiveData<TechCompBrandPercentageFormVo>()
/**
 * The del lists and deleteModelIds collect removed rows and model ids across screens. Both
 * startHospitalTable overloads clear them, so deletions from an earlier session are not carried
 * over.
 */
val delData2: MutableList<Cell> = mutableListOf()
val delData3: MutableList<Cell> = mutableListOf()
val delData1: MutableList<List<Cell>> = mutableListOf()
val deleteModelIds: MutableList<String> = mutableListOf()

/**
 * Company-table counterparts of tableData; startCompanyTable posts null to all three before
 * launching.
 */
val tableDataHos2 = MutableLiveData<MutableList<Cell>>()
val tableDataHos3 = MutableLiveData<MutableList<Cell>>()
val tableDataHos1 = MutableLiveData<MutableList<Cell>>()

/**
 * tableScore and tableAccept are reset to null alongside tableData in both startHospitalTable
 * overloads.
 */
val tableScore = MutableLiveData<CellH5?>()
val tableAccept = MutableLiveData<CellH5?>()
/**
 * A shared signal holder that any screen can post to or observe; this file never sets or reads it.
 */
val refreshData = MutableLiveData<Any>()

/**
 * Saves the list as JSON. A null or empty list is written as "[]", so getBrandIds then returns an
 * empty list. For example, listOf("a","b") is stored as ["a","b"].
 */
fun setBrandIds(value: List<String>?) {
    SPUtils.put("brandIds", Gson().toJson(if (value.isNullOrEmpty()) emptyList() else value))
}

/**
 * 初始化项目
 */
fun startHomeSearchBid(activity: Activity) {
    // The launchers below all follow one pattern: an explicit Intent for the target class, named
    // extras, then startActivity or startActivityForResult.
    activity.startActivity(Intent(activity, HomeSearchBiddingActivity::class.java))
}

/**
 * 初始化项目
 */
fun startHomeCompSearchBid(activity: Activity, categoryId: String?, categoryName: String?) {
    val intent = Intent(activity, HomeSearchCompBiddingActivity::class.java)
    // The category values may be null; a null String extra is stored as null, and the target's
    // getStringExtra then returns null.
    intent.putExtra("categoryId", categoryId)
    intent.putExtra("categoryName", categoryName)
    activity.startActivity(intent)
}

/**
 * 全部分类
 */
fun startSearchClassificationActivity(activity: Activity, keyWord: String) {
    val intent = Intent(activity, SearchClassificationActivity::class.java)
    // The search keyword is passed unchanged under "keyWord".
    intent.putExtra("keyWord", keyWord)
    activity.startActivity(intent)
}

/**
 * 选择分类
 */
fun startBiddingListActivity(activity: Activity) {
    activity.startActivity(Intent(activity, BiddingListActivity::class.java))
}

/**
 * 企业获取挂网记录
 */
fun startHomeBidRecordActivity(activity: Activity) {
    activity.startActivity(Intent(activity, HomeBidRecordActivity::class.java))
}

/**
 * 企业获取挂网记录
 */
fun startBiddingRecordActivity(activity: Activity, state: String) {
    val intent = Intent(activity, BiddingRecordActivity::class.java)
    // The record list reads its filter from the "state" extra.
    intent.putExtra("state", state)
    activity.startActivity(intent)
}

/**
 * 厂商跳转至申请页
 */
fun startEnterpriseSettlementActivity(activity: Activity) {
    activity.startActivity(Intent(activity, EnterpriseSettlementActivity::class.java))
}

/**
 * 通过一级分类查询生产厂商
 */
fun startBiddingCompany(activity: Activity, categoryId: String, categorName: String) {
    val intent = Intent(activity, BiddingCompanyActivity::class.java)
    // The key is spelled "categorName"; the receiving screen must read this exact spelling.
    intent.putExtra("categoryId", categoryId)
    intent.putExtra("categorName", categorName)
    activity.startActivity(intent)
}

/**
 * 通过一级分类二级品牌查询型号
 */
fun startBiddingModelActivity(
    activity: Activity,
    categoryId: String,
    brandId: String,
    categorNames: String
) {
    val intent = Intent(activity, BiddingModelActivity::class.java)
    // The category, brand and category-name extras together select which models are listed.
    intent.putExtra("categoryId", categoryId)
    intent.putExtra("brandId", brandId)
    intent.putExtra("categorNames", categorNames)
    activity.startActivity(intent)
}

/**
 * 查看详情
 */
fun startBiddingDetailActivity(activity: Context, id: String, dialog: Boolean = false) {
    val intent = Intent(activity, BiddingDetailActivity::class.java)
    // The dialog flag defaults to false. It is sent as a boolean extra, so the target can read it
    // with getBooleanExtra.
    intent.putExtra("id", id)
    intent.putExtra("dialog", dialog)
    activity.startActivity(intent)
}

/**
 * 添加或者编辑中标记录
 */
fun startBiddingAddEditActivity(activity: Context, id: String?) {
    val intent = Intent(activity, BiddingAddEditActivity::class.java)
    // A null id is sent as a null extra, which the target can use to tell adding a record apart
    // from editing one.
    intent.putExtra("id", id)
    activity.startActivity(intent)
}

/**
 * 添加或者编辑中标记录
 */
fun startBiddingAddEditActivity(activity: Context, param: TenderDetailParam) {
    val intent = Intent(activity, BiddingAddEditActivity::class.java)
    // Passes the whole TenderDetailParam as one extra, so the type must be Serializable or
    // Parcelable for putExtra to accept it.
    intent.putExtra("param", param)
    activity.startActivity(intent)
}

/**
 * 添加或者编辑中标记录
 */
fun startBiddingAddEditActivitySingleTask(activity: Context, param: TenderDetailParam) {
    val intent = Intent(activity, BiddingAddEditActivity::class.java)
    intent.putExtra("param", param)
    // NEW_TASK lets this start from a Context that is not an Activity. CLEAR_TOP closes any
    // activities above an existing BiddingAddEditActivity in its task; with the standard launch
    // mode, that instance is then recreated with this Intent.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
    activity.startActivity(intent)
}

/**
 * 状态设置
 */
fun startBiddingStateSettingActivityForResult(
    activity: Activity,
    id: String?,
    state: Int?,
    requestCode: Int
) {
    val intent = Intent(activity, BiddingStateSettingActivity::class.java)
    intent.putExtra("id", id)
    intent.putExtra("state", state)
    // The chosen state comes back through the caller's onActivityResult under the given
    // requestCode.
    activity.startActivityForResult(intent, requestCode)
}

/**
 * 中标结果
 */
fun startBiddingResultActivityForResult(activity: Activity, id: String?, requestCode: Int) {
    val intent = Intent(activity, BiddingResultActivity::class.java)
    intent.putExtra("id", id)
    // Same result-based pattern as the state setting screen, keyed by the caller's requestCode.
    activity.startActivityForResult(intent, requestCode)
}

/**
 * 技术论证清单
 */
fun startJslzListEdit(activity: Activity) {
    // Opens the list editor with no extras.
    activity.startActivity(Intent(activity, JslzListEditActivity::class.java))
}

/**
 * 组件申请
 */
fun startHospitalTable(
    activity: Activity,
    categoryId: String?,
    categoryName: String?,
    idList: ArrayList<BiddingModelNoItemVo>
) {
    //编辑项目默认不可编辑
    isEdit = false
    // postValue queues the null for the main thread instead of setting it at once, while the clear
    // calls below empty the lists immediately.
    tableData1.postValue(null)
    tableData2.postValue(null)
    tableData3.postValue(null)
    tableData4.postValue(null)
    delData1.clear()
    delData2.clear()
    delData3.clear()
    deleteModelIds.clear()
    tableScore.postValue(null)
    tableAccept.postValue(null)

    val intent = Intent(activity, HospitalTableActivity::class.java)
    // The ArrayList goes in as a Serializable extra, so its BiddingModelNoItemVo elements must be
    // serializable for the extras to be written.
    intent.putExtra("idList", idList)
    intent.putExtra("categoryId", categoryId)
    intent.putExtra("categoryName", categoryName)
    activity.startActivity(intent)
}

/**
 * 组件申请
 */
fun startHospitalTable(
    activity: Activity,
    projectId: String,
    categoryId: String,
    categoryName: String?,
    modelIds: java.util.ArrayList<String>?
) {
    //编辑项目默认不可编辑
    isEdit = false
    // Same reset as the other overload, so both entry points start the hospital table from empty
    // shared state.
    tableData1.postValue(null)
    tableData2.postValue(null)
    tableData3.postValue(null)
    tableData4.postValue(null)
    delData1.clear()
    delData2.clear()
    delData3.clear()
    deleteModelIds.clear()
    tableScore.postValue(null)
    tableAccept.postValue(null)
    // Only this overload finishes a running HospitalTableActivity first; the other overload leaves
    // existing instances open.
    if (jiShuLunZhengFinsh) {
        AppManager.getInstance().finishActivity(HospitalTableActivity::class.java)
    }
    val intent = Intent(activity, HospitalTableActivity::class.java)
    intent.putExtra("projectId", projectId)
    intent.putExtra("categoryId", categoryId)
    intent.putExtra("categoryName", categoryName)
    // modelIds may be null, in which case the target's getStringArrayListExtra returns null.
    intent.putStringArrayListExtra("modelIds", modelIds)
    activity.startActivity(intent)
}

/**
 * 平分汇总
 */
fun startPingFenHome(activity: Activity, code: String?, modelId: String?, type: String?) {
    // The code, modelId and type extras identify which score summary to show; all of them may be
    // null.
    val intent = Intent(activity, PingFenHomeActivity::class.java)
    intent.putExtra("code", code)
    intent.putExtra("modelId", modelId)
    intent.putExtra("type", type)
    activity.startActivity(intent)
}

/**
 * 平分汇总
 */
fun startPingFenList(
    activity: Activity,
    state: String,
    levelCode: String?,
    code: String?,
    modelId: String?,
    type: String?
) {
    // Adds state and levelCode on top of the extras that startPingFenHome sends.
    val intent = Intent(activity, PingFenListActivity::class.java)
    intent.putExtra("state", state)
    intent.putExtra("levelCode", levelCode)
    intent.putExtra("code", code)
    intent.putExtra("modelId", modelId)
    intent.putExtra("type", type)
    activity.startActivity(intent)
}

/**
 * 采购发送科技论证
 */
fun startSendTechnology(activity: Activity, techCompProjectId: String?) {
    // The same finish-first check as startHospitalTable, driven by jiShuLunZhengFinsh.
    if (jiShuLunZhengFinsh) {
        AppManager.getInstance().finishActivity(SendTechnologyActivity::class.java)
    }
    val intent = Intent(activity, SendTechnologyActivity::class.java)
    intent.putExtra("techCompProjectId", techCompProjectId)
    activity.startActivity(intent)
}

/**
 * 申报内容
 */
fun startProjectPackage(activity: Activity, requestCode: Int) {
    // Opens the package screen with no extras; its answer comes back through onActivityResult with
    // requestCode.
    activity.startActivityForResult(
        Intent(activity, ProjectPackageActivity::class.java),
        requestCode
    )
}

/**
 * 采购准备
 */
fun startProjectPackageSave(activity: Activity, techCompProjectId: String) {
    // Plain launch; the result-based variant below sends the same extra.
    val intent = Intent(activity, ProjectPackageSaveActivity::class.java)
    intent.putExtra("techCompProjectId", techCompProjectId)
    activity.startActivity(intent)
}

/**
 * 采购准备
 */
fun startActivityForResultProjectPackageSave(activity: Activity, techCompProjectId: String,code:Int) {
    // Identical extras to startProjectPackageSave, but the caller receives a result under code.
    val intent = Intent(activity, ProjectPackageSaveActivity::class.java)
    intent.putExtra("techCompProjectId", techCompProjectId)
    activity.startActivityForResult(intent,code)
}

/**
 * 采购准备
 */
fun startProjectPackageEnd(activity: Activity, techCompProjectId: String) {
    // The end screen is keyed only by techCompProjectId.
    val intent = Intent(activity, ProjectPackageEndActivity::class.java)
    intent.putExtra("techCompProjectId", techCompProjectId)
    activity.startActivity(intent)
}

/**
 * 我的记录
 */
fun startRecordHome(activity: Activity) {
    // Entry point of the records area, with no extras.
    activity.startActivity(Intent(activity, RecordHomeActivity::class.java))
}

/**
 * 记录内的技术论证
 */
fun startRecordJslzList(activity: Activity, type: String) {
    val intent = Intent(activity, RecordJslzListActivity::class.java)
    // The type argument is stored under the key "state", not "type".
    intent.putExtra("state", type)
    activity.startActivity(intent)
}

/**
 * 我的记录-零值议签
 */
fun startRecordLzyqHome(activity: Activity) {
    activity.startActivity(Intent(activity, RecordLzyqHomeActivity::class.java))
}

/**
 * 我的记录-零值议签
 */
fun startRecordLzyq(
    activity: Activity,
    type: String,
    level: Int,
    categoryId: String,
    lujing: String = ""
) {
    // Here too type goes under "state". The level is an Int extra, and lujing defaults to an empty
    // string when the caller omits it.
    val intent = Intent(activity, RecordLzyqActivity::class.java)
    intent.putExtra("state", type)
    intent.putExtra("level", level)
    intent.putExtra("lujing", lujing)
    intent.putExtra("categoryId", categoryId)
    activity.startActivity(intent)
}

/**
 * 我的记录-零值议签
 */
fun startRecordLzyq5(
    activity: Activity,
    type: String,
    categoryId: String,
    lujing: String = ""
) {
    // Like startRecordLzyq but with no level extra.
    val intent = Intent(activity, RecordLzyq5Activity::class.java)
    intent.putExtra("state", type)
    intent.putExtra("categoryId", categoryId)
    intent.putExtra("lujing", lujing)
    activity.startActivity(intent)
}

/**
 *驳回详情
 */
fun startReplyListLzqy(
    activity: Activity,
    categoryId: String,
    categorName: String,
    replyStatus: String
) {
    // Passes replyStatus together with the category extras, using the same "categorName" spelling
    // as startBiddingCompany.
    val intent = Intent(activity, ReplyListLzqyActivity::class.java)
    intent.putExtra("categoryId", categoryId)
    intent.putExtra("categorName", categorName)
    intent.putExtra("replyStatus", replyStatus)
    activity.startActivity(intent)
}

/**
 * 科技论证申报
 */
fun startCompanyTable(
    activity: Activity,
    tcrId: String,
    projectId: String,
    modelId: String,
    categoryId: String,
    replyStatus: String
) {
    //编辑项目默认不可编辑
    isEditHos = false
    // Clears the company-table LiveData so the new screen does not show forms from an earlier
    // project.
    tableDataHos2.postValue(null)
    tableDataHos3.postValue(null)
    tableDataHos1.postValue(null)
    val intent = Intent(activity, CompanyTableActivity::class.java)
    intent.putExtra("tcrId", tcrId)
    intent.putExtra("projectId", projectId)//项目id
    intent.putExtra("modelId", modelId)
    intent.putExtra("categoryId", categoryId)
    intent.putExtra("replyStatus", replyStatus)//状态
    activity.startActivity(intent)
}

/**
 * 查看参数申报详情
 */
fun startParmaDetail(
    modelName: String?,
    id: String?,
    type: Int,
    fromFeedBack: Int?,
    fromRecord: Int?,
    specCode: String?,
    specName: String?
) {
    // Opens an H5 page in a WebView instead of a native screen. Each string is escaped with
    // Uri.encode, so "a b" becomes "a%20b". Uri.encode returns null for null input, so a null id
    // or name appears as the text "null". The two nullable Ints and type are appended unescaped.
    com.galtatec.common.help.AppHelp.startWebViewX5Activity(
        BaseRequestConst.BASE_SERVER_H5 + "appH5New/#/biddingSelection_manufacturerParameter?id=" + Uri.encode(id)
                + "&modelName=" + Uri.encode(modelName)
                + "&fromFeedBack=" + fromFeedBack + "&fromRecord=" + fromRecord + "&specCode=" + Uri.encode(specCode) + "&specName=" + Uri.encode(specName) + "&type=" + type,
        ""
    )
}

/**
 * 查看参数申报详情
 */
fun startCompanyParmaDetail(
    activity: Activity,
    id: String?,
    type: Int,
    specName: String?,
    modelId: String?,
    specCode: String?,
    isFeedback: String?,//是否回馈
    redDotCorp: String?,//是否红点
    feedbackValue: String?,//回馈内容
    feedbackDate: String?,//回馈时间
    fileIds: String?,
    feedbackFileIds: String?,
    specValue: String?,
    publishTime: String?
) {
    // Each argument is copied under a key of the same name, and ParmaDetailActivity must read
    // these exact keys.
    val intent = Intent(activity, ParmaDetailActivity::class.java)
    intent.putExtra("id", id)
    intent.putExtra("type", type)
    intent.putExtra("specName", specName)
    intent.putExtra("modelId", modelId)
    intent.putExtra("specCode", specCode)
    intent.putExtra("isFeedback", isFeedback)
    intent.putExtra("redDotCorp", redDotCorp)
    intent.putExtra("feedbackValue", feedbackValue)
    intent.putExtra("feedbackDate", feedbackDate)
    intent.putExtra("fileIds", fileIds)
    intent.putExtra("feedbackFileIds", feedbackFileIds)
    intent.putExtra("specValue", specValue)
    intent.putExtra("publishTime", publishTime)
    activity.startActivity(intent)
}

/**
 * 编辑参数申报
 */
fun startEditParamComp(
    activity: Activity,
    index: Int,
    id: String?,
    type: Int,
    specName: String?,
    modelId: String?,
    specCode: String?,
    isFeedback: String?,//是否回馈
    redDotCorp: String?,//是否红点
    feedbackValue: String?,//回馈内容
    feedbackDate: String?,//回馈时间
    fileIds: String?,
    feedbackFileIds: String?,
    specValue: String?,
    publishTime: String?,
    projectId: String?,
    originalName: String?
) {
    // Sends the same extras as startCompanyParmaDetail, plus index, projectId and originalName.
    val intent = Intent(activity, EditParamCompActivity::class.java)
    intent.putExtra("index", index)
    intent.putExtra("id", id)
    intent.putExtra("type", type)
    intent.putExtra("specName", specName)
    intent.putExtra("modelId", modelId)
    intent.putExtra("specCode", specCode)
    intent.putExtra("isFeedback", isFeedback)
    intent.putExtra("redDotCorp", redDotCorp)
    intent.putExtra("feedbackValue", feedbackValue)
    intent.putExtra("feedbackDate", feedbackDate)
    intent.putExtra("fileIds", fileIds)
    intent.putExtra("feedbackFileIds", feedbackFileIds)
    intent.putExtra("specValue", specValue)
    intent.putExtra("publishTime", publishTime)
    intent.putExtra("projectId", projectId)
    intent.putExtra("originalName", originalName)
    activity.startActivity(intent)
}

/**
 * 新增参数
 */
fun startAddParamComp(activity: Activity, type: Int, modelId: String?, projectId: String?) {
    // A new parameter is tied to its model and project only through these extras.
    val intent = Intent(activity, AddParamCompActivity::class.java)
    intent.putExtra("type", type)
    intent.putExtra("modelId", modelId)
    intent.putExtra("projectId", projectId)
    activity.startActivity(intent)
}

/**
 * 选择参数
 */
fun startPaemaSel(activity: Activity, typeName: String?, param: TableIdParam6?, requestCode: Int) {
    // The chosen parameter is delivered back through onActivityResult under requestCode; param may
    // be null.
    val intent = Intent(activity, PaemaSelActivity::class.java)
    intent.putExtra("typeName", typeName)
    intent.putExtra("param", param)
    activity.startActivityForResult(intent, requestCode)
}
