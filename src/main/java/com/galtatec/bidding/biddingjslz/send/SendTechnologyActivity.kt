/*
 * Loads a technology-argumentation project by id, fills an editable form and a product list from
 * it, and lets the user save or send the edited project. Setup in initViewsAndEvents wires the
 * views, click listeners and time selector, and requests the post options; onResume then fetches
 * the project detail, whose callback feeds setTenderProjectInfo and setShebeiView. Picker results
 * land in shared fields (beginTime, endTime, departmentId, compPostId) that canSubmit later
 * copies, with the trimmed text fields, into a new TenderProjectInfoVo. The save and send handlers
 * call canSubmit first and post that object only when it returns true.
 */
package com.galtatec.bidding.biddingjslz.send

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.TextUtils
import com.galtatec.bidding.JiShuLunZheng
import com.galtatec.bidding.R
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivitySendTechnologyBinding
import com.galtatec.bidding.getJiShuLunZheng
import com.galtatec.bidding.setJiShuLunZheng
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.IdParam
import com.galtatec.bidding.network.param.ParentCodeParam
import com.galtatec.bidding.network.vo.GeneralModelPageVo
import com.galtatec.bidding.network.vo.TenderProjectInfoVo
import com.galtatec.bidding.network.vo.TenderProjectVo
import com.galtatec.bidding.refreshData
import com.galtatec.bidding.startBiddingAddEditActivity
import com.galtatec.bidding.startBiddingListActivity
import com.galtatec.common.module.CommonProjectListModule
import com.galtatec.common.utils.CommonDataUtils
import com.galtatec.common.view.CommonAlertDialog
import com.galtatec.common.view.CommonTimeSelectorV4
import com.torsarex.app.component.dialog.LoadingDialog
import com.torsarex.app.component.extensionFun.highlightNumbers
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.utils.StatusBarUtil
import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * Form state lives in the mutable fields below, shared by the listeners, the time-selector
 * callback, onActivityResult and canSubmit.
 */
open class SendTechnologyActivity:BaseKtActivity<ActivitySendTechnologyBinding>(R.layout.activity_send_technology) {

    /**
     * Replaced with a fresh object by every successful canSubmit; the click handlers read it right
     * after that call.
     */
    var tenderProjectInfoVo:TenderProjectInfoVo?=null
    private var timeSelector: CommonTimeSelectorV4? = null
    /**
     * Only read in onResume; while it stays 0, every resume refetches the project detail.
     */
    var typePage:Int = 0

    private var waitDialog: LoadingDialog? = null

    /**
     * Both ends are null or empty until loaded or picked; after a selector pick they carry a
     * day-start or day-end time suffix, and canSubmit copies them as they stand.
     */
    var beginTime:String?=""
    var endTime:String?=""
    /**
     * Matched in onActivityResult to recognise the department picker's result.
     */
    private val BRAND_DEPARTMENT_REQUEST_CODE = 232

    /**
     * Stays empty until getSysDictByParentCode succeeds; while empty, tapping the post field does
     * nothing.
     */
    var contactExpertPostList: MutableList<CommonProjectListModule.ResultDTO> = mutableListOf()
    var techCompProjectId:String?=""
    var departmentId:String?=""
    var compPostId:String =""
    /**
     * Filled only by the first setTenderProjectInfo pass, so before the detail loads
     * clearFocusableView only hides the keyboard.
     */
    val editTexts:MutableList<EditText> = mutableListOf()
    override fun getBundleExtras(extras: Bundle?) {
        // With no extras, techCompProjectId becomes null and the detail request is sent with a
        // null id.
        techCompProjectId = extras?.getString("techCompProjectId")

    }
    /**
     * The loading dialog must exist before any send; the listeners read timeSelector only when
     * tapped, so creating it after initListen is fine.
     */
    override fun initViewsAndEvents() {
        waitDialog = LoadingDialog(this)
        initView()
        initListen()
        initTimeSelector()
        getSysDictByParentCode()
        // Only shows the empty label when "0" is posted; other values leave it unchanged.
        refreshData.observe(this, Observer {
            if (it is String && it == "0"){
                binding.tvEmpty.visibility = View.VISIBLE
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Returning from the department picker also triggers a reload, but setTenderProjectInfo
        // refills form fields only once, so edits survive and only the product list is redrawn.
        if (typePage ==1)return
        getApplyInfo()
    }

    private fun initView(){
        // Forces the editable layout: the edit rows and send button are shown and the read-only
        // row is hidden.
        binding.rlEt.visibility = View.VISIBLE
        binding.rlTv.visibility = View.GONE
        binding.statusName.visibility = View.VISIBLE
        binding.llShebei.visibility = View.VISIBLE
        binding.btnSend.visibility = View.VISIBLE
        binding.titleText.text = "技术论证项目包详情"
        binding.statusName.text = "论证状态:进行中"
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarDarkMode(this)
        binding.titleText.setTextColor(Color.argb(255, 255, 255, 255))
        // mutate() keeps the alpha change off other users of the same drawable; the header starts
        // fully transparent.
        binding.llHeaderView.background.mutate().alpha = 0
        // Maps scroll offset to header opacity: up to 20 the header is transparent with a white
        // title; from 21 to 250 alpha equals scrollY (e.g. 120 gives alpha 120 of 255, dark-gray
        // title); above 250 it is opaque.
        binding.nestedScrollView.viewTreeObserver.addOnScrollChangedListener {
            val scrollY = binding.nestedScrollView.scrollY
            if (scrollY <= 20) {
                binding.titleText.setTextColor(Color.argb(255, 255, 255, 255))
                binding.llHeaderView.background.mutate().alpha = 0
                binding.ivBack.setColorFilter(Color.WHITE)
            } else if (scrollY <= 250) {
                binding.llHeaderView.background.mutate().alpha = scrollY
                binding.titleText.setTextColor(Color.argb(scrollY, 51, 51, 51))
                binding.ivBack.setColorFilter(Color.BLACK)
            } else {
                binding.titleText.setTextColor(Color.argb(255, 51, 51, 51))
                binding.llHeaderView.background.mutate().alpha = 255
                binding.ivBack.setColorFilter(Color.BLACK)
            }
        }
    }

    fun initTimeSelector() {
        // Only the date part is parsed; the appended time text is ignored, so the comparison is by
        // day.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        timeSelector = CommonTimeSelectorV4(this,
            CommonTimeSelectorV4.ResultHandler { startTime, endTime ->
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    var s = startTime +" 00:00:00"
                    var e = endTime +" 23:59:59"

                    try {

                        // A start later than the end is swapped, so beginTime is always the
                        // earlier day at 00:00:00 and endTime the later day at 23:59:59; the same
                        // day on both ends gives the same result either way.
                        if (simpleDateFormat.parse(s).before(simpleDateFormat.parse(e))) {
                            beginTime = startTime +" 00:00:00"
                            this.endTime = endTime +" 23:59:59"

                        } else {
                            beginTime = endTime +" 00:00:00"
                            this.endTime = startTime +" 23:59:59"
                        }
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }

                    // The label shows both ends converted through CommonDataUtils and joined by a
                    // separator character.
                    binding.etCompTime.text = CommonDataUtils.DateToStr(CommonDataUtils.stringToData3(beginTime))+"至"+CommonDataUtils.DateToStr(CommonDataUtils.stringToData3(this.endTime))


                }
            }, "2000-01-01", "2100-12-31")
            // The two date strings just above bound the selectable range.
            timeSelector?.setTitle("论证时间")
        timeSelector?.setIsLoop(true)
    }


    private fun initListen(){
        binding.ivBack.onDebouncedClick {
            finish()
        }
        binding.tvDescribe.onDebouncedClick {
            hospitalDescribe()
        }
        binding.etDescribe.onDebouncedClick {
            hospitalDescribe()
        }
        // Saves with type 1, which opens the bidding list on success; unlike the buttons below, it
        // does not attach allProducts.
        binding.tvAdd.onDebouncedClick {
            if (canSubmit()){
                saveTenderProjectInfo(tenderProjectInfoVo,1)
            }

        }

        // Attaches the full product list kept by setShebeiView, not just the five shown when
        // collapsed, then saves with type 0.
        binding.btnSave.onDebouncedClick(1000) {
            if (canSubmit()){
                tenderProjectInfoVo?.productClassList = allProducts
                saveTenderProjectInfo(tenderProjectInfoVo,0)
            }

        }

        // Sends directly; nothing is saved first.
        binding.btnSend.onDebouncedClick(1000) {
            if (canSubmit()){
                tenderProjectInfoVo?.productClassList = allProducts
                sendTenderProjectInfo(tenderProjectInfoVo)
            }
        }

        binding.btnSendBidding.onDebouncedClick(1000) {
            startBiddingAddEditActivity(this,techCompProjectId)
        }

        // Converts the stored range to the display form before handing it to the selector; any
        // conversion error is swallowed and the values stay unchanged.
        binding.etCompTime.onDebouncedClick {
            try {
                 beginTime = CommonDataUtils.DateToStr(CommonDataUtils.stringToData3(beginTime))
                endTime = CommonDataUtils.DateToStr(CommonDataUtils.stringToData3(endTime))
            }catch (_: Exception){}

            timeSelector?.setTimeSlot(beginTime, endTime);
            // Created in initViewsAndEvents, so it is set before any tap can reach here.
            timeSelector!!.show()
        }
        binding.etCompDeptName.onDebouncedClick {
            // Passes the current departmentId to the picker; its choice comes back through
            // onActivityResult under BRAND_DEPARTMENT_REQUEST_CODE.
            val departCard = ARouter.getInstance().build("/equipment/HospitalDepartmentActivity")
                .withString("departmentId", departmentId)
            departCard.navigation(this, BRAND_DEPARTMENT_REQUEST_CODE)
        }

        binding.etCompName.onDebouncedClick {
            // Hides the keyboard and unfocuses the registered inputs so the dialog is not covered.
            clearFocusableView()
            if (contactExpertPostList.isEmpty())return@onDebouncedClick
            // The current id and label are passed for preselection; the callback stores the chosen
            // id for canSubmit and shows its name.
            CommonAlertDialog.showDialogProjectIncomeType(mContext,contactExpertPostList,compPostId,binding.etCompName.text.toString().trim(),"请选择职务",true) { _, id, _, str,_,_ ->
                compPostId = id
                binding.etCompName.text = str
            }
        }


    }

    /**
     * A single-button tip shown when either description view is tapped; dismissing it changes
     * nothing.
     */
    private fun hospitalDescribe(){
        CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "      需要修改单位信息，请前往个人中心重新认证单位信息", "left", "", "知道了", false) { dialogInterface, _ -> dialogInterface?.dismiss() }
    }

    /**
     * The result is set and the screen closed only when the callback reports BUTTON_NEGATIVE; any
     * other button just dismisses.
     */
    private fun showDialog(){
        CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "     您的技术论证邀请已发送至入选产品医疗器械厂商，后续可在技术论证记录内查看厂商反馈内容。", "left", "", "我知道了", false) { dialogInterface, i ->
            dialogInterface?.dismiss()
            if (i == DialogInterface.BUTTON_NEGATIVE){
                val intent = Intent()
                // The caller receives the trimmed project name and code with RESULT_OK.
                intent.putExtra("projectName",binding.etProjectName.text.toString().trim())
                intent.putExtra("projectCode",binding.etProjectCode.text.toString().trim())
                setResult(RESULT_OK,intent)
                finish()
            }
        }
    }

    /**
     * 存起[editText]以便后续使用
     */
    private fun addEditText(editText: EditText) {
        editTexts.add(editText)
    }

    /**
     * 清除掉所有的[EditText]的焦点
     */
    fun clearFocusableView() {
        hideSoft()
        editTexts.forEach {
            it.clearFocus()
        }
    }

    /**
     * 隐藏键盘
     */
    fun hideSoft() {
        // Hiding uses the decor view's window token, and only when the input method is active.
        val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (im.isActive) {
            im.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, and null data leaves departmentId unchanged.
        if (RESULT_OK == resultCode){
            if (BRAND_DEPARTMENT_REQUEST_CODE == requestCode){
                //  获取科室
                if (data != null) {
                    // A result without the extra sets departmentId to null.
                    departmentId = data.getStringExtra("departmentId")
                    val departmentName = data.getStringExtra("departmentName")
                    binding.etCompDeptName.text  = departmentName
                }
            }
        }
    }

    /**
     * Suppresses the lint warning for the string concatenations passed to setText below.
     */
    @SuppressLint("SetTextI18n")
    fun setTenderProjectInfo(vo: TenderProjectInfoVo){
        // Guarded so that the reload on every resume fills the inputs only on the first response;
        // each value goes to both the editable view and its read-only twin.
        if (isFrist){
            binding.etHospitalName.text = vo.tenderHospitalName
            binding.tvHospitalName.text = vo.tenderHospitalName

            addEditText(binding.etProjectName)
            binding.etProjectName.setText(vo.projectName)
            binding.tvProjectName.text = vo.projectName

            addEditText(binding.etProjectCode)
            binding.etProjectCode.setText(vo.projectCode)
            binding.tvProjectCode.text = vo.projectCode

            // Converted for display only when both ends are present; otherwise the raw server
            // values stay in the fields and canSubmit copies them.
            beginTime = vo.compStartTime
            endTime = vo.compEndTime
            if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)){
                beginTime = CommonDataUtils.DateToStr(CommonDataUtils.stringToData3(beginTime))
                endTime = CommonDataUtils.DateToStr(CommonDataUtils.stringToData3(endTime))

                binding.etCompTime.text = "$beginTime"+"至"+"$endTime"
                binding.tvCompTime.text = "$beginTime"+"至"+"$endTime"
                timeSelector?.setTimeSlot(beginTime, endTime)
            }

            binding.etCompDeptName.setText(vo.compDeptName)
            binding.tvCompDeptName.text = vo.compDeptName
            departmentId = vo.compDeptId

            // A null post id becomes "" so compPostId stays non-null.
            compPostId = vo.compPostId ?: ""
            binding.etCompName.setText(vo.compPostName)
            binding.tvCompName.text = vo.compPostName

            addEditText(binding.etCompUserName)
            binding.etCompUserName.setText(vo.compUserName)
            binding.tvCompUserName.text = vo.compUserName

            addEditText(binding.etCompPhone)
            binding.etCompPhone.setText(vo.compPhone)
            binding.tvCompPhone.text = vo.compPhone

        }
        // The product list, unlike the form, is reapplied on every response.
        isFrist = false
        if (vo.productClassList.isNullOrEmpty()){
            binding.tvEmpty.visibility = View.VISIBLE
        }else{
            binding.rvShebei.adapter = ShebeiAdapter(this,techCompProjectId,false)
            (binding.rvShebei.adapter as ShebeiAdapter).list = vo.productClassList
            binding.tvEmpty.visibility = View.GONE
        }

        // setShebeiView installs the adapter and empty state that stay on screen, and records
        // allProducts for save and send.
        setShebeiView(vo.productClassList,techCompProjectId)

    }

    /**
     * Keeps the full list in allProducts and shows at most five products behind an expand toggle.
     * With 8 products, first5 holds 5 and the toggle row is visible; one tap flips isExpanded to
     * false and shows all 8. With 3 products the row is hidden.
     */
    private fun setShebeiView(list:List<TenderProjectVo>?,techCompProjectId:String?){
        allProducts = list
        binding.rvShebei.adapter = ShebeiAdapter(this,techCompProjectId,false)

        if(list.isNullOrEmpty()){
            binding.tvEmpty.visibility = View.VISIBLE
        }else{
            binding.tvEmpty.visibility = View.GONE
            first5.clear()
            first5.addAll(list.take(5))
            if(list.size > 5){
                binding.llOpen.visibility = View.VISIBLE
                (binding.rvShebei.adapter as ShebeiAdapter).list = first5
            }else{
                binding.llOpen.visibility = View.GONE
                (binding.rvShebei.adapter as ShebeiAdapter).list = list
            }
            binding.tvOpen.text ="展开查看全部${list.size}个产品"
            binding.tvOpen.highlightNumbers()
            // The listener is replaced on each call and captures this call's list, so after a
            // reload it toggles the newest data.
            binding.llOpen.setOnClickListener {
                // isExpanded true means the collapsed five-item view, so a tap while collapsed
                // expands the list.
                isExpanded = !isExpanded
                if(isExpanded){
                    binding.tvOpen.text ="展开查看全部${list.size}个产品"
                    binding.tvOpen.highlightNumbers()
                    binding.ivImg.setImageResource(R.drawable.down_icon_bold)
                    (binding.rvShebei.adapter as ShebeiAdapter).list = first5
                }else{
                    (binding.rvShebei.adapter as ShebeiAdapter).list = list
                    binding.tvOpen.text ="收起"
                    binding.ivImg.setImageResource(R.drawable.up_icon_bold)
                }
            }
        }



        // Reapplies the current toggle state over the branch above, so a reload keeps the user's
        // expand choice; e.g. after expanding 8 products, the reload still shows all 8.
        if (isExpanded){
            binding.tvOpen.text ="展开查看全部${list?.size}个产品"
            binding.tvOpen.highlightNumbers()
            binding.ivImg.setImageResource(R.drawable.down_icon_bold)
            (binding.rvShebei.adapter as ShebeiAdapter).list = first5
        }else{
            (binding.rvShebei.adapter as ShebeiAdapter).list = list
            binding.tvOpen.text ="收起"
            binding.ivImg.setImageResource(R.drawable.up_icon_bold)
        }
    }
    /**
     * Reused buffer, cleared and refilled only when a non-empty list arrives.
     */
    var first5:MutableList<TenderProjectVo> =   mutableListOf()
    private var allProducts: List<TenderProjectVo>? = null
    /**
     * True until the first detail response has filled the form.
     */
    var isFrist = true
    var isExpanded = true
    /**
     * Checks fields in a fixed order, shows a toast for the first empty one and returns false. On
     * success it builds a new object from the trimmed inputs and the stored range, department and
     * post ids, so loaded values not set here, such as productClassList, are absent unless the
     * caller adds them.
     */
    private fun canSubmit():Boolean{
        val hospitalName = binding.etHospitalName.text.toString().trim()
        if (TextUtils.isEmpty(hospitalName)){
            mToast?.showMessage("请输入医院名称",1000)
            return false
        }
        val projectName = binding.etProjectName.text.toString().trim()
        if (TextUtils.isEmpty(projectName)){
            mToast?.showMessage("请输入项目名称",1000)
            return false
        }
        val projectCode = binding.etProjectCode.text.toString().trim()
        if (TextUtils.isEmpty(projectCode)){
            mToast?.showMessage("请输入项目编号",1000)
            return false
        }
        // The check uses the label text, not beginTime or endTime.
        val compTime = binding.etCompTime.text.toString()
        if (TextUtils.isEmpty(compTime.trim())){
            mToast?.showMessage("请选择论证时间",1000)
            return false
        }
        val compDepartmentName = binding.etCompDeptName.text.toString().trim()
        if (TextUtils.isEmpty(compDepartmentName)){
            mToast?.showMessage("请选择科室",1000)
            return false
        }
        val compName = binding.etCompName.text.toString().trim()
        if (TextUtils.isEmpty(compName)){
            mToast?.showMessage("请选择职务",1000)
            return false
        }
        val compUserName = binding.etCompUserName.text.toString().trim()
        if (TextUtils.isEmpty(compUserName)){
            mToast?.showMessage("请输入姓名",1000)
            return false
        }
        val compPhone = binding.etCompPhone.text.toString().trim()
        if (TextUtils.isEmpty(compPhone)){
            mToast?.showMessage("请输入手机",1000)
            return false
        }
        tenderProjectInfoVo = TenderProjectInfoVo()
        tenderProjectInfoVo?.id = techCompProjectId
        tenderProjectInfoVo?.tenderHospitalName = hospitalName
        tenderProjectInfoVo?.projectName = projectName
        tenderProjectInfoVo?.projectCode = projectCode
        tenderProjectInfoVo?.compStartTime = beginTime
        tenderProjectInfoVo?.compEndTime = endTime
        tenderProjectInfoVo?.compDeptId = departmentId
        tenderProjectInfoVo?.compDeptName = compDepartmentName
        tenderProjectInfoVo?.compPostId = compPostId
        tenderProjectInfoVo?.compPostName = compName
        tenderProjectInfoVo?.compUserName = compUserName
        tenderProjectInfoVo?.compPhone = compPhone
        tenderProjectInfoVo?.compPhone = compPhone
        return true
    }

    /**
     * 获取职务下拉
     */
    fun getSysDictByParentCode() {
        // Loads the options for the post dialog; failures and token errors leave the list as it
        // was.
        BiddingRequestApi.getSysDictByParentCode(
            ParentCodeParam(),
            object : BaseRequestApi.ResponseMoldel<GeneralModelPageVo<CommonProjectListModule.ResultDTO>> {
                override fun onSuccess(vo: GeneralModelPageVo<CommonProjectListModule.ResultDTO>) {
                    // Cleared before refilling, so repeated calls do not duplicate entries.
                    contactExpertPostList.clear()
                    contactExpertPostList.addAll(vo.list)
                }

                override fun onFailure(code: Int, errorMsg: String?) {
                }

                override fun onTokenFail() {
                }
            })
    }


    fun getApplyInfo(){
        // The response goes through setTenderProjectInfo; a failure shows the server's message.
        BiddingRequestApi.queryDetailByIdTechCompProject(IdParam(id =techCompProjectId ),object :BaseRequestApi.ResponseMoldel<TenderProjectInfoVo>{
            override fun onFailure(code: Int, errorMsg: String?) {
                mToast?.showMessage(errorMsg, 1000)
            }

            override fun onSuccess(sourceList: TenderProjectInfoVo) {
                setTenderProjectInfo(sourceList)

            }
            override fun onTokenFail(){}
        })
    }
    /**
     * 保存项目信息，type为1时跳转列表页，否则提示保存成功并关闭页面
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun saveTenderProjectInfo(vo: TenderProjectInfoVo?,type:Int){
        // No loading dialog is shown here, and every failure shows the same fixed message.
        BiddingRequestApi.saveTenderProjectInfo(vo,object:BaseRequestApi.ResponseMoldel<TenderProjectInfoVo>{
            override fun onFailure(code: Int, errorMsg: String) {
                mToast!!.showMessage("操作失败", 1000)
            }
            override fun onSuccess(tenderProjectInfoVo: TenderProjectInfoVo) {
                // Type 1 records JiShuLunZheng.Yiyuan and opens the bidding list without
                // finishing; any other type returns RESULT_OK with an empty intent and closes.
                if (type ==1){
                    setJiShuLunZheng(JiShuLunZheng.Yiyuan)
                    startBiddingListActivity(this@SendTechnologyActivity)
                }else{
                    mToast?.showMessage("保存成功", 1000)
                    setResult(RESULT_OK,Intent())
                    finish()
                }
            }
            override fun onTokenFail(){}
        })
    }


    private fun sendTenderProjectInfo(vo: TenderProjectInfoVo?){
        // Shown before the request and dismissed in each of the three callbacks.
        waitDialog?.show()
        BiddingRequestApi.sendTenderProjectInfo(vo,object:BaseRequestApi.ResponseMoldel<String>{
            override fun onFailure(code: Int, errorMsg: String) {
                waitDialog?.dismiss()
                mToast!!.showMessage("操作失败", 1000)
            }
            override fun onSuccess(tenderProjectInfoVo: String) {
                waitDialog?.dismiss()
                // The dialog decides whether the project name and code are returned and the screen
                // closed.
                showDialog()
            }
            override fun onTokenFail(){
                waitDialog?.dismiss()
            }
        })
    }

}
