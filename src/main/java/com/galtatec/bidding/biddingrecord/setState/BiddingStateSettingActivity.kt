/*
 * Lets the user change a bidding record's project status and who it is published to, then submits
 * the change and returns the result to the caller. The incoming state comes from getBundleExtras
 * and is kept as a baseline; taps on the option rows update biddingState or userState and redraw
 * the selection marks. Saving syncs the uploaded images, runs canSave, builds a BiddingStateParam
 * and sends it through BiddingRequestApi. On success the activity finishes with the new status, id
 * and a dialog flag.
 */
package com.galtatec.bidding.biddingrecord.setState

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.utils.TextUtils
import com.galtatec.bidding.R
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivitySettingStateBiddingBinding
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.BiddingStateParam
import com.galtatec.bidding.network.vo.LinkUser
import com.galtatec.common.view.imageUpload.ImageFileGroup
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.BaseRequestApi
import me.nereo.multi_image_selector.ShowImageDetailActivity

class BiddingStateSettingActivity : BaseKtActivity<ActivitySettingStateBiddingBinding>(R.layout.activity_setting_state_bidding) {
    var userState: Int = 0
    var id: String? = ""
    var biddingStateInit: Int? = 0
    /**
     * This is evaluated at construction, so it starts as 0; getBundleExtras overwrites it with the
     * state passed in.
     */
    var biddingState: Int? = biddingStateInit
    var linkUserList: MutableList<LinkUser> = mutableListOf()
    var PHOTO_DATA_THREE:Int=200
    var shiliUrl="https://file2.example/server/upload/newFolder/1750151447844-4249.png"
    private val fileAdd = ImageFileGroup(mutableListOf(), mutableListOf())


    override fun getBundleExtras(extras: Bundle?) {
        // getInt yields 0 when the key is missing, but null when extras itself is null, which then
        // matches no branch in setBiddingState.
        biddingState = extras?.getInt("state")
        // This is the baseline that canSave compares against, so an unchanged status is refused.
        biddingStateInit=biddingState
        id = extras?.getString("id")
        if (biddingState == 0){
            binding.llUn.visibility = View.GONE
        } else if (biddingState == 2) {
            binding.llPause.visibility = View.GONE
        }
    }

    override fun initViewsAndEvents() {
        initView()
        initListener()

    }

    private fun initView(){
       binding.ivBack.onDebouncedClick { finish() }
       // Seeds one empty row so the person list shows an entry before any tap on add.
       linkUserList.add(LinkUser())
       binding.recyclerview.adapter=UserAddAdapter(this,linkUserList)
       binding.imageupload.setTitle("上传中标公告:")
        // The request code links this picker to the check in onActivityResult.
        binding.imageupload?.init(this)?.setTitle("上传中标公告")?.setImgcount(10)?.setRequestCode(PHOTO_DATA_THREE)


        // Applies the initial selection from the extras, and the default user state 0, before any
        // tap.
        setBiddingState()
        setUserState()
    }

    private fun initListener(){
        binding.llUn.onDebouncedClick {
            biddingState=0
            setBiddingState()

        }
        binding.llFinish.onDebouncedClick {
            biddingState=1
            setBiddingState()
        }
        binding.llPause.onDebouncedClick {
            biddingState=2
            setBiddingState()
        }
        binding.llAbandon.onDebouncedClick {
            biddingState=3
            setBiddingState()
        }
        binding.llNoOpen.onDebouncedClick {
            userState=0
            setUserState()
        }
        binding.llOpen.onDebouncedClick {
            userState=1
            setUserState()
        }
        binding.llVisible.onDebouncedClick {
            userState=2
            setUserState()
        }
        binding.textView.onDebouncedClick {
            ShowImageDetailActivity.actionStart(mContext,0,0, arrayListOf(shiliUrl))
        }
        binding.tvCopy.onDebouncedClick {
            val clipboard: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies this fixed literal text, not shiliUrl, then shows a toast.
            val clip: ClipData = ClipData.newPlainText("Label", "网址")
            clipboard.setPrimaryClip(clip)
            mToast?.showMessage("复制成功", 1000)
        }
        binding.tvAddUser.onDebouncedClick {
            linkUserList.add(LinkUser())
            // The new row was appended, so its position is size - 1; for example, a third row goes
            // in at index 2.
            binding.recyclerview.adapter?.notifyItemInserted(linkUserList.size - 1)
        }
        binding.btnSave.onDebouncedClick {
            save()
        }
    }

    private fun save(){
        if (canSave()){
            val param = BiddingStateParam()
            param.id = id.toString()
            param.status = biddingState.toString()
            param.publishHospitalStatus = userState.toString()
            // Drops only rows where both name and phone are empty. A row with just one field still
            // passes when userState is 0 or 1, because canSave checks completeness only for state
            // 2.
            param.publishHospitalUserList = linkUserList.filter { !(TextUtils.isEmpty(it.userName) && TextUtils.isEmpty(it.phone)) }.toMutableList()
            param.winFileGroup=fileAdd
            setTenderProjectStatus(param)
        }
    }

    private fun canSave():Boolean{
        // Pulls the current images from the upload view, so the check below and save() use what is
        // on screen.
        fileAdd.imageList=binding.imageupload.imageBeanList
        // Example: the screen was opened with state 2 and the user taps the pause row again, so 2
        // == 2 and saving is refused.
        if (biddingStateInit==biddingState){
            mToast?.showMessage("请选择项目状态", 1000)
            return false
        }
        // A null imageList makes this comparison false, so only an empty, non-null list blocks
        // status 1.
        if (biddingState==1&&fileAdd.imageList?.isEmpty() == true){
            mToast?.showMessage("请上传中标公告", 1000)
            return false
        }
        // Example: rows ("A", "") and ("", ""). The second is dropped as blank, the first is kept
        // but lacks a phone, so saving is refused.
        if (userState==2){
            val filter = linkUserList.filter { !(TextUtils.isEmpty(it.userName) && TextUtils.isEmpty(it.phone)) }
            if (filter.isEmpty()){
                mToast?.showMessage("请填写指定人员信息", 1000)
                return false
            }
            filter.forEach {
                if (TextUtils.isEmpty(it.userName)||TextUtils.isEmpty(it.phone)
                ) {
                    mToast?.showMessage("请完善指定人员信息", 1000)
                    return false
                }
            }
        }
        return true
    }

    /**
     * Clears all four marks first so that exactly one is selected. A null or unknown state leaves
     * none selected and sllFinish unchanged.
     */
    private fun setBiddingState() {
        binding.ivUn.isSelected = false
        binding.ivFinish.isSelected = false
        binding.ivPause.isSelected = false
        binding.ivAbandon.isSelected = false
        when(biddingState){
            0 -> {
                binding.ivUn.isSelected = true
                binding.sllFinish.visibility =View.GONE
            }
            1 -> {
                binding.ivFinish.isSelected = true
                binding.sllFinish.visibility =View.VISIBLE
            }
            2 -> {
                binding.ivPause.isSelected = true
                binding.sllFinish.visibility =View.GONE
            }
            3 -> {
                binding.ivAbandon.isSelected = true
                binding.sllFinish.visibility =View.GONE
            }
        }
    }

    /**
     * Same pattern as setBiddingState; only state 2 shows the person list.
     */
    private fun setUserState() {
        binding.ivNoOpen.isSelected = false
        binding.ivOpen.isSelected = false
        binding.ivVisible.isSelected = false
        when(userState){
            0 -> {
                binding.ivNoOpen.isSelected = true
                binding.llAddUser.visibility=View.GONE
            }
            1 -> {
                binding.ivOpen.isSelected = true
                binding.llAddUser.visibility=View.GONE
            }
            2 -> {
                binding.ivVisible.isSelected = true
                binding.llAddUser.visibility=View.VISIBLE
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PHOTO_DATA_THREE) {
            val files = ArrayList<String>()
            // Accepts RESULT_OK or a result code of 0. With no data, files stays empty and the
            // view is still given an empty list.
            if ((resultCode == Activity.RESULT_OK || resultCode == 0) && data != null) {
                val selectImages = data.getStringArrayListExtra("selectItems")
                if (selectImages != null && !selectImages.isEmpty()) files.addAll(selectImages)
            }
            binding.imageupload.setListUrl(files)
        }
    }

    /*
   设置项目状态
    */
    private fun setTenderProjectStatus(param:BiddingStateParam) {
        param.let {
            // Only onSuccess closes the screen; a failure shows the server message and leaves the
            // form open.
            BiddingRequestApi.setTenderProjectStatus(it,object : BaseRequestApi.ResponseMoldel<String> {
                override fun onSuccess(data: String?) {
                    // The dialog flag is true only when the saved status is 1.
                    mFinish(biddingState==1)
                }

                // A token failure is ignored here, so the screen stays open with no message.
                override fun onTokenFail() {
                }

                override fun onFailure(code: Int, errorMsg: String?) {
                    mToast?.showMessage(errorMsg, 1000)
                }
            })
        }
    }

    /**
     * The caller receives the new status, the record id and the dialog flag under RESULT_OK.
     */
    private fun mFinish(b: Boolean){
        val intent = Intent()
        intent.putExtra("status",biddingState)
        intent.putExtra("id",id)
        intent.putExtra("dialog",b)
        setResult(RESULT_OK,intent)
        finish()
    }
}
