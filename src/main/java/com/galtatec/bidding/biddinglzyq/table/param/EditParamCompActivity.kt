/*
 * Edits one row of a comparison table and writes the saved row back into one of three shared
 * lists, choosing technical parameter, core technology or component from the "type" extra. Launch
 * extras fill the fields, initView derives techCompTyp from type, getList loads the row into vo
 * and setData fills the form; if the form is still empty, fillDetail fetches stored details and
 * setData2 applies them. Saving runs canSave, which copies the form into vo, then a local
 * duplicate check, then the server check in verifyParam, and only after both pass saveList and
 * setTable. The values modeId and specCode come from the extras, setData2 can replace them, and
 * every later request reads them.
 */
package com.galtatec.bidding.biddinglzyq.table.param

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.utils.TextUtils
import com.galtatec.bidding.R
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivityCompEditParmaBinding
import com.galtatec.bidding.isEditHos
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.TableIdParam4
import com.galtatec.bidding.network.param.TableIdParam5
import com.galtatec.bidding.network.param.TableIdParam6
import com.galtatec.bidding.network.vo.Cell
import com.galtatec.bidding.network.vo.FillDetailVo
import com.galtatec.bidding.network.vo.VerifyVo
import com.galtatec.bidding.startBiddingDetailActivity
import com.galtatec.bidding.tableDataHos1
import com.galtatec.bidding.tableDataHos2
import com.galtatec.bidding.tableDataHos3
import com.galtatec.common.utils.CommonDataUtils
import com.galtatec.common.view.imageUpload.ImageFileGroup
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.userlib.ui.widgets.selectDialog.TimeSelector2
import java.text.ParseException
import java.util.ArrayList
import java.util.Date

class EditParamCompActivity : BaseKtActivity<ActivityCompEditParmaBinding>(R.layout.activity_comp_edit_parma) {

    /**
     * Row id sent with getList so the server can find the row to edit.
     */
    var id: String? = null
    private var timeSelector: TimeSelector2? = null
    /**
     * Stays null until getList succeeds; canSave refuses to save while it is null, and canSave
     * writes the form into this object before it is sent.
     */
    var vo: Cell? = null

    /**
     * Request code handed to the image upload widget in initView; onActivityResult uses it to find
     * results from the image picker.
     */
    var PHOTO_DATA_THREE = 200
    /**
     * Result code checked in onActivityResult; a status of 1, 2 or 3 with it opens the bidding
     * detail screen and closes this one.
     */
    var STATE_DATA_THREE = 201
    var time: String = ""
    /**
     * Selects the table: 1, 2 or 3 in initView, the duplicate checks and setTable. Any other value
     * matches no branch, which leaves typeName and techCompTyp empty.
     */
    var type: Int? = 1
    var typeName: String = ""
    /**
     * Position of the edited row in the shared list; setTable overwrites that slot, and
     * canSaveParma skips it so the row is not compared with itself.
     */
    var index: Int = -1
    override fun getBundleExtras(extras: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so -1 applies only when there are no extras
        // at all. In the same way, type becomes null only when extras is null and becomes 0 when
        // the key is missing.
        index = extras?.getInt("index") ?: -1
        id = extras?.getString("id")
        type = extras?.getInt("type")
        specName = extras?.getString("specName")
        modeId = extras?.getString("modelId")
        specCode = extras?.getString("specCode")
        isFromFeedback = extras?.getString("isFeedback")
        feedbackValue = extras?.getString("feedbackValue")
        feedbackDate = extras?.getString("feedbackDate")
        fileIds = extras?.getString("fileIds")
        feedbackFileIds = extras?.getString("feedbackFileIds")
        specValue = extras?.getString("specValue")
        publishTime = extras?.getString("publishTime")
        projectId = extras?.getString("projectId")
        originalName = extras?.getString("originalName")


    }

    /**
     * The values below are set in getBundleExtras before initViewsAndEvents runs. modeId and
     * specCode can later be replaced by setData2.
     */
    var specName: String? = ""
    var modeId: String? = ""
    var specCode: String? = ""
    var techCompTyp: String? = ""
    var isFromFeedback: String? = ""
    var feedbackValue: String? = ""
    var feedbackDate: String? = ""
    var fileIds: String? = ""
    var feedbackFileIds: String? = ""
    var specValue: String? = ""
    var publishTime: String? = ""
    var projectId: String? = ""
    var originalName: String? = ""


    /**
     * Order matters: initView sets techCompTyp, and getList sends it in its request, so getList
     * must run after initView.
     */
    override fun initViewsAndEvents() {
        initView()
        initListener()
        getList()
        initTimeSelector()
    }

    private fun initView() {
        // Allows up to 10 images. The request code links picker results back to the
        // PHOTO_DATA_THREE branch of onActivityResult.
        binding.imageupload.init(this)?.setTitle("")?.setTitle2("")?.setNoStart()?.setImgcount(10)?.setRequestCode(PHOTO_DATA_THREE)

        // The title starts fully transparent and the header background is hidden until the scroll
        // listener below first runs.
        binding.tvTitle.setTextColor(Color.argb(0, 255, 255, 255))
        binding.llHeaderView.background.mutate().alpha = 0
        // Header fade: at scroll 20 or less the title is opaque white over a transparent header.
        // From 21 to 250 the scroll offset becomes the alpha of both the header and the dark
        // title, so scrollY 100 gives alpha 100 of 255. Above 250 both are opaque.
        binding.nestedScrollView.viewTreeObserver.addOnScrollChangedListener {
            val scrollY: Int = binding.nestedScrollView.scrollY
            if (scrollY <= 20) {
                binding.tvTitle.setTextColor(Color.argb(255, 255, 255, 255))
                binding.llHeaderView.background.mutate().alpha = 0
                binding.ivBack.setColorFilter(Color.WHITE)

            } else if (scrollY <= 250) {
                binding.llHeaderView.background.mutate().alpha = scrollY
                binding.tvTitle.setTextColor(Color.argb(scrollY, 51, 51, 51))
                binding.ivBack.setColorFilter(Color.BLACK)

            } else {
                binding.tvTitle.setTextColor(Color.argb(255, 51, 51, 51))
                binding.llHeaderView.background.mutate().alpha = 255
                binding.ivBack.setColorFilter(Color.BLACK)

            }
        }

        // techCompTyp picks the table for the duplicate checks and the server requests. Types 2
        // and 3 also show the date row, which canSave then requires.
        when (type) {
            1 -> {
                binding.llTime.visibility = View.GONE
                typeName = "技术参数"
                techCompTyp = "SPEC"
            }
            2 -> {
                binding.llTime.visibility = View.VISIBLE
                binding.tvTitleTime.text = "发布时间"
                binding.tenderStartTime.hint = "请选择发布时间"

                typeName = "关键核心技术"
                techCompTyp = "CORE_TECH"
            }
            3 -> {
                binding.llTime.visibility = View.VISIBLE
                binding.tvTitleTime.text = "上市时间"
                binding.tenderStartTime.hint = "请选择上市时间"
                typeName = "关键零配件"
                techCompTyp = "COMPONENT"
            }
        }
        binding.tvTitleValue.text = typeName + "简介"
        binding.tvTitleName.text = typeName + "名称"
        // In feedback mode the description comes from feedbackValue; otherwise it comes from
        // specValue. An empty value leaves the field blank, which later lets setData call
        // fillDetail.
        if (isFromFeedback == "1") {
            if (!TextUtils.isEmpty(feedbackValue)) {
                binding.projectValue.setText(feedbackValue)
            }
        } else {
            if (!TextUtils.isEmpty(specValue)) {
                binding.projectValue.setText(specValue)
            }
        }

        //时间选择
        if (isFromFeedback == "1") {
            // In feedback mode feedbackDate is used even when empty, so selTime may be null here.
            // The other path sets selTime only when publishTime has text.
            selTime = feedbackDate
            binding.tenderStartTime.text = selTime
        } else {
            if (!TextUtils.isEmpty(publishTime)) {
                selTime = publishTime
                binding.tenderStartTime.text = selTime
            }
        }
    }

    private fun initListener() {
        binding.ivBack.onDebouncedClick {
            finish()
        }
        // Copies a fixed plain-text value to the system clipboard and shows a short confirmation.
        binding.tvCopy.onDebouncedClick {
            val cm: ClipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 将文本内容放到系统剪贴板里。
            cm.primaryClip = ClipData.newPlainText("Label", "https://www.company.example")
            mToast?.showMessage("复制成功", 1000)

        }
        binding.tenderStartTime.onDebouncedClick {
            timeSelector?.show()
            // With no time chosen yet, the picker opens on today's date, formatted by DateToStr4.
            // That value stays in selTime even if the picker is dismissed, but the label changes
            // only through the picker's handler.
            if (selTime.isNullOrEmpty()) {
                selTime = CommonDataUtils.DateToStr4(Date())
            }
            timeSelector?.setSelected(selTime)
        }

        binding.btnSave.onDebouncedClick {
            save()
        }
        // When the name field loses focus, the same local and server duplicate checks run with
        // isSave false, so the user only sees warnings and nothing is saved.
        binding.projectName.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                val projectName =
                    binding.projectName.text.toString().trim()
                if (!TextUtils.isEmpty(projectName)) {
                    if (canSaveParma(projectName)) {
                        verifyParam(projectName, false)
                    }
                }
            }

        }
    }

    /**
     * Local duplicate check against the shared list for the current techCompTyp. A row counts as a
     * duplicate when it sits at another position and has the same specName but a different
     * specCode. For example, with index 2, specCode "c9" and row 1 holding name "A" with code
     * "c1", entering "A" returns false. The return inside forEachIndexed leaves this method, which
     * works because forEachIndexed is inline. A null list or an unknown type returns true.
     */
    private fun canSaveParma(specName: String): Boolean {
        when (techCompTyp) {
            "SPEC" -> {
                tableDataHos1.value?.forEachIndexed { index2, it ->
                    if (index2 != index) {
                        if (it.specName == specName && it.specCode != specCode) {
                            mToast?.showMessage("产品技术论证对比信息中已存在该技术参数，请勿重复添加", 1000)
                            return false
                        }
                    }
                }

            }
            "CORE_TECH" -> {
                tableDataHos2.value?.forEachIndexed { index2, it ->
                    if (index2 != index) {
                        if (it.specName == specName && it.specCode != specCode) {
                            mToast?.showMessage("产品技术论证对比信息中已存在该关键核心技术，请勿重复添加", 1000)
                            return false
                        }
                    }
                }

            }
            "COMPONENT" -> {
                tableDataHos3.value?.forEachIndexed { index2, it ->
                    if (index2 != index) {
                        if (it.specName == specName && it.specCode != specCode) {
                            mToast?.showMessage("产品技术论证对比信息中已存在该关键零配件，请勿重复添加", 1000)
                            return false
                        }
                    }
                }


            }

        }
        return true
    }

    /**
     * Entry point of the save button. Validation and copying into vo happen first, then the local
     * check; the server check in verifyParam makes the final decision and starts saveList.
     */
    private fun save() {
        if (canSave()) {
            val projectName =
                binding.projectName.text.toString().trim()
            if (!TextUtils.isEmpty(projectName)) {
                if (canSaveParma(projectName)) {
                    verifyParam(projectName, true)
                }
            }
        }
    }

    /**
     * Besides validating, this mutates vo: name, description, time, files, modelId, techCompType
     * and customType "update" are written in, so a failure in a later check still leaves the form
     * copied into vo.
     */
    private fun canSave(): Boolean {
        if (vo == null) {
            mToast?.showMessage("数据加载失败，请稍后重试", 1000)
            return false
        }
        val projectName =
            binding.projectName.text.toString().trim()
        if (TextUtils.isEmpty(projectName)) {
            mToast?.showMessage("请输入${typeName}名称", 1000)
            return false
        }

        val projectValue =
            binding.projectValue.text.toString().trim()
        if (TextUtils.isEmpty(projectValue)) {
            mToast?.showMessage("请输入${typeName}简介", 1000)
            return false
        }
        val projectTime =
            binding.tenderStartTime.text.toString().trim()
        var projectTime2 = projectTime
        // For types 2 and 3 the date is required, and the text shown is stored with "-01"
        // appended. Type 1 stores the label text unchanged, which is normally empty because the
        // date row is hidden.
        if (type != 1) {
            if (TextUtils.isEmpty(projectTime)) {
                mToast?.showMessage("请选择" + binding.tvTitleTime.text, 1000)
                return false
            } else {
                projectTime2 = "$projectTime-01"

            }
        }
        if (isFromFeedback == "1") {
            vo?.let {
                it.customType = "update"
                it.modelId = modeId
                it.techCompType = techCompTyp
                it.specName = projectName
                it.specValue = projectValue
                it.publishTime = projectTime2
                it.fileGroup = ImageFileGroup(
                    binding.imageupload.imageBeanList,
                    binding.imageupload.fujianList
                )
            }
        } else {
            vo?.let {
                it.customType = "update"
                it.modelId = modeId
                it.techCompType = techCompTyp
                it.specName = projectName
                it.specValue = projectValue
                it.publishTime = projectTime2
                it.fileGroup = ImageFileGroup(
                    binding.imageupload.imageBeanList,
                    binding.imageupload.fujianList
                )
            }

        }

        return true
    }

    /**
     * Called after getList succeeds. It fills the form from the server row and, if nothing has
     * been filled in yet, asks fillDetail for stored details.
     */
    private fun setData(vo: Cell) {
        this.vo = vo
        // The server's specCode is overwritten with the one from the extras, so the emptiness
        // check below tests the launch value.
        this.vo?.specCode = specCode
        // For adoptStatus values other than "0", "1" or "2", the status label keeps its layout
        // state.
        when (vo.adoptStatus) {
            "0" -> {
                binding.statusName.visibility = View.GONE
            }
            "1" -> {
                binding.statusName.text = "医院反馈状态:已采纳"
            }
            "2" -> {
                binding.statusName.text = "医院反馈状态:未采纳"

            }
        }
        if (vo.isFeedback == "1") {
            binding.tvTitle.text = typeName + "简介"
        } else {
            binding.tvTitle.text = "补充反馈"
        }
        if (!TextUtils.isEmpty(vo.specName)) {
            binding.projectName.setText(vo.specName)
        }
        // With no specCode, the name from the extras replaces any name the server returned.
        if (TextUtils.isEmpty(vo.specCode)) {
            binding.projectName.setText(specName)
        }
        if (!TextUtils.isEmpty(vo.commonSpecName)) {
            binding.tvName2.text = vo.commonSpecName
        }

        if (!TextUtils.isEmpty(vo.customSpecName)) {
            binding.tvName3.text = vo.customSpecName
        }
        binding.imageupload.setImgcount(10)
        var list: List<String>? = null
        // Feedback mode shows the feedback files; otherwise it shows the row's own files. Images
        // without a fileUrl are dropped, and a missing group yields an empty attachment list and a
        // null image list.
        if (isFromFeedback == "1") {
            list = vo.feedbackFile?.let {
                it.imageList?.mapNotNull { it2 ->
                    it2.fileUrl
                }
            }
            binding.imageupload.setFujianList(vo.feedbackFile?.otherList ?: ArrayList())
            binding.imageupload.setListUrl(list)
        }else{
            list = vo.fileGroup?.let {
                it.imageList?.mapNotNull { it2 ->
                    it2.fileUrl
                }
            }
            binding.imageupload.setFujianList(vo.fileGroup?.otherList?:ArrayList())
            binding.imageupload.setListUrl(list)
        }
        // fillDetail runs only when the description, attachments and images are all empty, and for
        // types 2 and 3 only when the date is also empty. It receives the current name and an
        // empty specCode.
        if (binding.projectValue.text.toString().isEmpty()) {
            if (binding.imageupload.fujianList.isNullOrEmpty() && binding.imageupload.listUrl.isNullOrEmpty()) {
                if (type != 1) {
                    if (binding.tenderStartTime.text.toString().isEmpty()) {
                        val projectName = binding.projectName.text.toString().trim()
                        fillDetail(projectName,"")
                    }
                }
                if (type == 1) {
                    val projectName = binding.projectName.text.toString().trim()
                    fillDetail(projectName,"")
                }
            }
        }

    }

    /**
     * The handler converts the picked time with stringToData3 and then DateToStr4, so the label
     * and selTime share the DateToStr4 format. If parsing fails, both keep their previous values.
     */
    fun initTimeSelector() {
        timeSelector = TimeSelector2(mContext, object : TimeSelector2.ResultHandler {
            override fun handle(time: String?) {
                try {
                    selTime = CommonDataUtils.DateToStr4(CommonDataUtils.stringToData3(time))
                    binding.tenderStartTime.text = selTime
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }

        }, "1900-01-01", "2100-12-31")
        timeSelector?.setIsLoop(true)
    }

    /**
     * Time value shared by initView, the picker opening and the picker's handler. canSave reads
     * the label text, not this field.
     */
    var selTime: String? = ""
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A status outside 1 to 3, or a missing Intent, leaves this screen open.
        if (requestCode == STATE_DATA_THREE) {
            if (data != null) {
                val status = data.getIntExtra("status", 0)
                val id = data.getStringExtra("id")
                val dialog = data.getBooleanExtra("dialog", false)
                if (status == 1 || status == 2 || status == 3) {
                    startBiddingDetailActivity(this, id.toString(), dialog)
                    finish()
                }
            }
        }
        if (requestCode == PHOTO_DATA_THREE) {
            //图片上传
            var resultList: MutableList<String> = ArrayList<String>()
            // resultCode 0 is also accepted. Any result without "selectItems" hands setListUrl an
            // empty list, which leaves the shown images as they are.
            if ((resultCode == RESULT_OK || resultCode == 0) && data != null) {
                val getList: MutableList<String>? = data.getStringArrayListExtra("selectItems")
                if (!getList.isNullOrEmpty()) {
                    resultList.addAll(getList)
                }
            }

            // This runs for every result with this request code, including the empty-list case
            // described above.
            binding.imageupload.setListUrl(resultList);
        }
    }

    //调用接口传参校验
    fun verifyParam(specName: String, isSave: Boolean) {
        // Sends the current techCompTyp, modeId, name and specCode, so values replaced by setData2
        // take part in the check.
        val params = TableIdParam6(techCompTyp, modeId, specName, specCode)
        BiddingRequestApi.verifyParam(params, object : BaseRequestApi.ResponseMoldel<VerifyVo> {
            override fun onFailure(code: Int, errorMsg: String?) {
                mToast?.showMessage(errorMsg, 1000)
            }

            override fun onTokenFail() {
            }

            override fun onSuccess(verifyVo: VerifyVo) {
                // Only verifyStatus 1 counts as passing. With isSave false, a pass does nothing.
                // Any other status shows the duplicate warning for the current type.
                if (verifyVo.verifyStatus == 1) {
                    if (isSave) {
                        saveList(vo)
                    }
                } else {
                    //已存在
                    canSaveParmaNet(specName)
                }
            }

        })
    }

    /**
     * Shows the server-side duplicate warning for the current techCompTyp; an unknown type shows
     * nothing.
     */
    private fun canSaveParmaNet(specName: String) {
        when (techCompTyp) {
            "SPEC" -> {
                mToast?.showMessage("产品技术论证对比信息中已存在该技术参数，请勿重复添加。", 1000)
            }
            "CORE_TECH" -> {
                mToast?.showMessage("产品技术论证对比信息中已存在该关键核心技术，请勿重复添加。", 1000)


            }
            "COMPONENT" -> {
                mToast?.showMessage("产品技术论证对比信息中已存在该关键零配件，请勿重复添加。", 1000)
            }
        }
    }

    //填充
    fun fillDetail(specName: String, specCode: String) {
        val params = TableIdParam6(techCompTyp, modeId, specName, specCode)
        BiddingRequestApi.fillDetail(params, object : BaseRequestApi.ResponseMoldel<FillDetailVo> {
            override fun onTokenFail() {
            }

            override fun onSuccess(vo: FillDetailVo) {
                val hasDetail = vo.hasDetail
                val detailInfo = vo.detailInfo
                if (hasDetail == 1) {
                    detailInfo?.let {
                        setData2(it)
                    }
                }
            }

            override fun onFailure(code: Int, errorMsg: String) {
            }

        })
    }


    /**
     * Applies fetched details. It replaces modeId and specCode, which verifyParam and saveList
     * send later. The time label is set directly, so selTime keeps its old value and the picker
     * still opens on it.
     */
    private fun setData2(vo: Cell) {
        modeId = vo.modelId
        specCode = vo.specCode
        if (!TextUtils.isEmpty(vo.specValue)) {
            binding.projectValue.setText(vo.specValue)
        }
        if (!TextUtils.isEmpty(vo.publishTime)) {
            binding.tenderStartTime.setText(vo.publishTime)
        }

        binding.imageupload.setImgcount(10)

        // Images without a fileUrl are dropped. A null fileGroup clears the attachments and passes
        // a null image list.
        val list: List<String>? = vo.fileGroup?.let {
            it.imageList?.mapNotNull { it2 ->
                it2.fileUrl
            }
        }
        binding.imageupload.setFujianList(vo.fileGroup?.otherList?: ArrayList())
        binding.imageupload.setListUrl(list)

    }

    /**
     * The request reads techCompTyp, so it needs initView to have run first. On success the row
     * goes to setData; on failure the server message is shown and vo stays null.
     */
    fun getList() {
        val param =
            TableIdParam4(id, techCompTyp, modeId, specCode, fileIds, feedbackFileIds)
        BiddingRequestApi.getTechCompDetail(
            param,
            object : BaseRequestApi.ResponseMoldel<Cell> {
                override fun onTokenFail() {
                }

                override fun onSuccess(vo: Cell) {
                    setData(vo)
                }

                override fun onFailure(code: Int, errorMsg: String?) {
                    mToast?.showMessage(errorMsg, 1000)
                }
            })
    }

    /**
     * Adds originalName, projectId and the current specCode to the row before sending. The
     * server's returned row, not the local one, goes into the table.
     */
    fun saveList(cell: Cell?) {
        cell?.originalName = originalName
        cell?.projectId = projectId
        cell?.specCode = specCode
        BiddingRequestApi.saveTechCompDetail(
            cell,
            object : BaseRequestApi.ResponseMoldel<Cell> {
                override fun onTokenFail() {
                }

                override fun onSuccess(vo: Cell) {
                    setTable(vo)
                }

                override fun onFailure(code: Int, errorMsg: String?) {
                    mToast?.showMessage(errorMsg, 1000)
                }
            })
    }

    /**
     * Replaces the row at index in the list chosen by type, reposts the list so observers update,
     * and sets isEditHos true. The row is marked with redDotCorp "0" first. index must be a valid
     * position in that list. The screen closes whatever the type.
     */
    private fun setTable(vo: Cell) {
        vo.redDotCorp = "0"
        when (type) {
            1 -> {
                tableDataHos1.value?.set(index, vo)
                tableDataHos1.postValue(tableDataHos1.value)
                isEditHos = true
            }
            2 -> {
                tableDataHos2.value?.set(index, vo)
                tableDataHos2.postValue(tableDataHos2.value)
                isEditHos = true
            }
            3 -> {
                tableDataHos3.value?.set(index, vo)
                tableDataHos3.postValue(tableDataHos3.value)
                isEditHos = true
            }
        }
        finish()
    }

    private fun removeRedDot(id: String?) {
        var params: TableIdParam5? = null
        if (type != 2) {
            params = TableIdParam5(id.toString(), "COMPONENT")
        } else {
            params = TableIdParam5(id.toString(), "CORE_TECH")
        }
        BiddingRequestApi.removeEnterpriseCorpRedDot(
            params,
            object : BaseRequestApi.ResponseMoldel<String> {
                override fun onTokenFail() {
                }

                override fun onSuccess(data: String) {
                }

                override fun onFailure(code: Int, errorMsg: String?) {

                }

            })
    }
}
