/*
 * Screen for adding or updating one technical entry of a model: technical parameter, core
 * technology or key component, chosen by the "type" extra (1, 2 or 3). The user taps the name
 * field to open a selection screen, whose result is stored in selParam and triggers getList to
 * load the existing detail into the form. Saving validates the inputs in canSave, which builds a
 * fresh Cell in vo, then saveList sends it with projectId. On success the returned Cell goes into
 * the shared list for the current type and the screen closes. selParam decides whether the save is
 * an "add" or an "update".
 */
package com.galtatec.bidding.biddinglzyq.table.param

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.view.View.GONE
import android.view.View.VISIBLE
import com.alibaba.android.arouter.utils.TextUtils
import com.galtatec.bidding.R
import com.galtatec.bidding.SameProject
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivityCompAddParmaBinding
import com.galtatec.bidding.isEditHos
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.TableIdParam6
import com.galtatec.bidding.network.vo.Cell
import com.galtatec.bidding.network.vo.FillDetailVo
import com.galtatec.bidding.sameProject
import com.galtatec.bidding.startPaemaSel
import com.galtatec.bidding.tableDataHos1
import com.galtatec.bidding.tableDataHos2
import com.galtatec.bidding.tableDataHos3
import com.galtatec.common.utils.CommonDataUtils
import com.galtatec.common.view.CommonAlertDialog
import com.galtatec.common.view.imageUpload.ImageFileGroup
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.userlib.ui.widgets.selectDialog.TimeSelector2
import java.text.ParseException
import java.util.Date

class AddParamCompActivity :
    BaseKtActivity<ActivityCompAddParmaBinding>(R.layout.activity_comp_add_parma) {
    /**
     * Request codes that onActivityResult uses to tell the image picker result (200) apart from
     * the selection screen result (201).
     */
    var PHOTO_DATA_THREE = 200
    var STATE_DATA_THREE = 201

    var time = ""
    /**
     * Null until initTimeSelector runs, so the safe calls in the click listener do nothing before
     * then.
     */
    private var timeSelector: TimeSelector2? = null
    var selParam: Cell? = null
    var type: Int? = 1// 1，技术参数
    var modeId: String? = ""
    var projectId: String? = ""
    var vo: Cell? = null
    var typeName = ""
    var techCompTyp: String? = ""
    var selTime: String? = ""
    /**
     * Clears the shared sameProject holder and reads the type, model id and project id again from
     * the new intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        sameProject = SameProject()
        setIntent(intent)
        getBundleExtras(intent?.extras)
    }

    override fun getBundleExtras(extras: Bundle?) {
        // Bundle.getInt gives 0 when the key is missing and null extras give null, and neither
        // value matches a branch in initView.
        type = extras?.getInt("type")
        modeId = extras?.getString("modelId")
        projectId = extras?.getString("projectId")
    }

    override fun initViewsAndEvents() {
        initView()
        initListener()
        initTimeSelector()
    }

    private fun initView() {
        // Image upload widget allows at most 10 images and reports picks under PHOTO_DATA_THREE.
        binding.imageupload?.init(this)?.setTitle("")?.setTitle2("")?.setNoStart()
            ?.setImgcount(10)?.setRequestCode(PHOTO_DATA_THREE)
        binding.tvTitle.setTextColor(Color.argb(0, 255, 255, 255))
        binding.llHeaderView.background.mutate().alpha = 0
        val nestedScrollView: NestedScrollView = binding.nestedScrollView
        // Header fades in with scroll. At scrollY 100 the header background alpha and the title
        // alpha are both 100. Above 250 both are fully opaque, and at 20 or less the background is
        // transparent with a white back arrow.
        nestedScrollView.viewTreeObserver.addOnScrollChangedListener {
            val scrollY: Int = nestedScrollView.scrollY
            if (scrollY <= 20) {
                binding.tvTitle.setTextColor(Color.argb(255, 255, 255, 255))
                binding.llHeaderView.background.mutate().alpha = 0
                binding.ivBack.colorFilter =
                    PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP) // 设置返回箭头颜色
            } else if (scrollY <= 250) {
                binding.llHeaderView.background.mutate().alpha = scrollY
                binding.tvTitle.setTextColor(Color.argb(scrollY, 51, 51, 51))
                binding.ivBack.colorFilter =
                    PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP) // 设置返回箭头颜色

            } else {
                binding.tvTitle.setTextColor(Color.argb(255, 51, 51, 51))
                binding.llHeaderView.background.mutate().alpha = 255
                binding.ivBack.colorFilter =
                    PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP) // 设置返回箭头颜色
            }
        }
        // type sets the category code sent to the server in techCompTyp and the label text. Only
        // types 2 and 3 show the time row, with their own caption and hint.
        when (type) {
            1 -> {
                binding.llTime.visibility = GONE
                typeName = "技术参数"
                techCompTyp = "SPEC"

            }
            2 -> {
                binding.llTime.visibility = VISIBLE
                binding.tvTitleTime.text = "发布时间"
                binding.tenderStartTime.hint = "请选择发布时间"
                typeName = "关键核心技术"
                techCompTyp = "CORE_TECH"
            }
            3 -> {
                binding.llTime.visibility = VISIBLE
                binding.tvTitleTime.text = "上市时间"
                binding.tenderStartTime.hint = "请选择上市时间"
                typeName = "关键零配件"
                techCompTyp = "COMPONENT"
            }
        }
        binding.tvTitle.text = "添加$typeName"
        binding.tvTitleValue.text = "${typeName}简介"
        binding.tvTitleName.text = "${typeName}名称"
    }

    private fun initListener() {
        binding.ivBack.onDebouncedClick {
            finish()
        }
        binding.tvCopy.onDebouncedClick {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText("Label", "https://www.company.example"))
            mToast?.showMessage("复制成功", 1000)
        }

        // Opens the picker first, then preselects selTime. If nothing was picked yet, it uses the
        // current date formatted by DateToStr4.
        binding.tenderStartTime.onDebouncedClick {
            timeSelector?.show()
            if (selTime.isNullOrEmpty()) {
                selTime = CommonDataUtils.DateToStr4(Date())
            }
            timeSelector?.setSelected(selTime)
        }

        binding.btnSave.onDebouncedClick {
            save()
        }

        // Opens the selection screen filtered by category and model with an empty name. The picked
        // Cell comes back under STATE_DATA_THREE.
        binding.projectName.onDebouncedClick {
            startPaemaSel(this, typeName,TableIdParam6(techCompType = techCompTyp, modelId = modeId, specName = ""),STATE_DATA_THREE)
        }


    }

    private fun save() {
        if (canSave()) {
            saveList(vo)
        }
    }

    /**
     * Each call replaces vo with a new Cell, so fields of a Cell loaded by setData are not kept
     * unless they are copied here. Name and description are trimmed and must be non-empty. The
     * time is required only when type is not 1.
     */
    private fun canSave(): Boolean {
        vo = Cell()
        var str = binding.projectName.text.toString()
        str = str.trim()
        if (TextUtils.isEmpty(str)) {
            mToast?.showMessage("请输入${typeName}名称", 1000)
            return false
        }
        var desc = binding.projectValue.text.toString()
        desc = desc.trim()
        if (TextUtils.isEmpty(desc)) {
            mToast?.showMessage("请输入${typeName}简介", 1000)
            return false
        }
        var publishTime = binding.tenderStartTime.text.toString().trim()
        if (type != 1) {
            if (TextUtils.isEmpty(publishTime)) {
                mToast?.showMessage("请选择${binding.tvTitleTime.text}", 1000)
                return false
            } else {
                // Appends "-01" to the shown time text, so the saved publishTime gets a day part.
                // For type 1 the time is sent as read from the field, which is hidden for that
                // type.
                publishTime = "$publishTime-01"
            }
        }
        // With no specCode from the selection, the entry is a new "add" with isCommon 0. Otherwise
        // it is an "update" that carries the selected specCode and isCommon.
        if (selParam?.specCode.isNullOrEmpty()) {
            vo?.apply {
                techCompType = techCompTyp
                modelId = modeId
                specName = str
                specValue = desc
                isCommon = 0
                hasBrand = 0
                customType = "add"
                this.publishTime = publishTime
                fileGroup = ImageFileGroup(
                    imageList = binding.imageupload.imageBeanList,
                    otherList = binding.imageupload.fujianList
                )
            }
        }else{
            vo?.apply {
                techCompType = techCompTyp
                modelId = modeId
                specName = str
                specCode = selParam?.specCode
                specValue = desc
                isCommon = selParam?.isCommon
                hasBrand = 0
                customType = "update"
                this.publishTime = publishTime
                fileGroup = ImageFileGroup(
                    imageList = binding.imageupload.imageBeanList,
                    otherList = binding.imageupload.fujianList
                )
            }
        }

        return true
    }


    /**
     * Fills the form from a detail loaded by getList and keeps that Cell in vo until the next
     * canSave call replaces it.
     */
    private fun setData(vo: Cell) {
        this.vo = vo
        // Shows the tip dialog only when isFeedback is "1" and adoptStatus is anything other than
        // "1".
        if (vo.isFeedback == "1" && vo.adoptStatus != "1") {
            CommonAlertDialog.showDialogGeneralTips2(
                mContext,
                "友情提示",
                "      您的反馈意见医院已查看，但未采纳反馈内容。依旧采用示例平台AI分析的内容。",
                "left",
                "",
                "我知道了",
                false,
                DialogInterface.OnClickListener { dialog, which ->
                    dialog?.dismiss()
                })
        }

        // Empty description or time values leave whatever is already in those fields.
        if (!TextUtils.isEmpty(vo.specValue)) {
            binding.projectValue.setText(vo.specValue)
        }
        if (!TextUtils.isEmpty(vo.publishTime)) {
            binding.tenderStartTime.setText(vo.publishTime)
        }
        binding.imageupload.setImgcount(10)
        val fileGroup = vo.fileGroup
        // Image entries without a fileUrl are dropped. Attachments default to an empty list when
        // the group or list is null.
        val listUrl =
            fileGroup?.imageList?.mapNotNull { it.fileUrl }
        binding.imageupload.setFujianList(
            fileGroup?.otherList ?: arrayListOf()
        )
        binding.imageupload.setListUrl(listUrl)
    }

    @SuppressLint("SimpleDateFormat")
    fun initTimeSelector() {
        timeSelector = TimeSelector2(
            mContext,
            object : TimeSelector2.ResultHandler {
                override fun handle(s: String?) {
                    try {
                        selTime = CommonDataUtils.DateToStr4(CommonDataUtils.stringToData3(s))
                        binding.tenderStartTime.setText(selTime)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
            },
            "1900-01-01",
            "2100-12-31"
        )
        // Makes the picker wheels wrap around when scrolled past their ends.
        timeSelector?.setIsLoop(true) // 永久循环滚动标志
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result from the selection screen puts its name in the name field. It then asks the
        // server for that entry's detail, matched by name, code and isCommon.
        if (requestCode == STATE_DATA_THREE && data != null) {
            selParam = data.getSerializableExtra("param") as Cell
            binding.projectName.setText(selParam?.specName)
            getList(selParam?.specName,selParam?.specCode,selParam?.isCommon)
        }
        // The image list is rebuilt from "selectItems" only on RESULT_OK or code 0. With no items,
        // or any other code, an empty list is set, which clears the shown images.
        if (requestCode == PHOTO_DATA_THREE) {
            val list = ArrayList<String>()
            if (resultCode == Activity.RESULT_OK || resultCode == 0) {
                if (data != null) {
                    val data2 = data.getStringArrayListExtra("selectItems")
                    if (data2!=null && data2.isNotEmpty()) {
                        list.addAll(data2)
                    }
                }
            }
            binding.imageupload.setListUrl(list)
        }
    }

    /**
     * The request is filtered by the current category and model. Token and request failures are
     * ignored, and the form is filled only when hasDetail is 1.
     */
    fun getList(specName: String?, specCode: String?, isCommon: Int?) {
        BiddingRequestApi.fillDetail(
            TableIdParam6(
                techCompTyp,
                modeId,
                specName = specName,
                specCode = specCode,
                isCommon = isCommon
            ), object :
                BaseRequestApi.ResponseMoldel<FillDetailVo> {
                override fun onTokenFail() {
                }

                override fun onFailure(code: Int, message: String?) {
                }

                override fun onSuccess(model: FillDetailVo) {
                    //detailInfo：查询参数详情
                    //hasDetail 为 1 时，detailInfo才有值
                    if (model.hasDetail == 1) {
                        model.detailInfo?.let { setData(it) }
                    }
                }
            })
    }

    /**
     * Sets the screen's projectId on the Cell before sending it. On failure the server message is
     * shown and the screen stays open.
     */
    fun saveList(cell: Cell?) {
        cell?.apply {
            projectId = this@AddParamCompActivity.projectId
        }
        BiddingRequestApi.saveTechCompDetail(cell, object :
            BaseRequestApi.ResponseMoldel<Cell> {
            override fun onTokenFail() {
            }

            override fun onFailure(code: Int, message: String?) {
                mToast?.showMessage(message, 1000)
            }

            override fun onSuccess(model: Cell) {
                setTable(model)
            }
        })
    }


    /**
     * Marks the saved Cell as "add" whatever the save mode was. It appends the Cell to the
     * existing list of the matching type and posts that same list, so observers see the change.
     * isEditHos is set to flag the edit, and the screen closes even if type matches no branch.
     */
    private fun setTable(vo: Cell) {
        vo.customType = "add"
        when (type) {
            1 -> {
                val data = tableDataHos1.value
                data?.add(vo)
                tableDataHos1.postValue(tableDataHos1.value)
                isEditHos = true
            }
            2 -> {
                val data = tableDataHos2.value
                data?.add(vo)
                tableDataHos2.postValue(tableDataHos2.value)
                isEditHos = true
            }
            3 -> {
                val data = tableDataHos3.value
                data?.add(vo)
                tableDataHos3.postValue(tableDataHos3.value)
                isEditHos = true
            }
        }
        finish()
    }
}
