/*
 * Keeps the project being edited in item. initViewsAndEvents first copies a passed
 * TenderDetailParam into item, then loads the saved detail when an id is known, taken from the
 * "id" extra or else from the id the param carried. show writes item into the form, read takes the
 * form back into item, and submit sends item to the save or publish request and then opens the
 * detail for the returned id. Values that read does not take from the form, such as the brands,
 * the file group and the start and end times, go out as the param or the loaded detail set them.
 */
package com.galtatec.bidding.biddingrecord.add

import android.os.Bundle
import android.text.TextUtils
import com.galtatec.bidding.R
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivityAddEditBiddingBinding
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.TenderDetailParam
import com.galtatec.bidding.network.vo.TenderListItem
import com.galtatec.bidding.startBiddingDetailActivity
import com.torsarex.app.frameworklib.BaseRequestApi

/**
 * 发布招标通知 / 编辑中标记录: a tender notice's form. Opened with "id" it edits the saved project
 * (its detail is loaded); opened with "param" (TenderDetailParam) it starts a new notice from
 * what the caller knows (the brands picked, or what the AI read from the tender document).
 * Save keeps the project, send publishes the invitations to its brands; both open its detail.
 */
class BiddingAddEditActivity : BaseKtActivity<ActivityAddEditBiddingBinding>(R.layout.activity_add_edit_bidding) {

    /**
     * A non-empty id gives the edit title and makes the screen load that project.
     */
    var id: String? = null
    var param: TenderDetailParam? = null
    /**
     * Starts empty and is filled from param, then replaced by the loaded detail if one arrives.
     */
    var item: TenderListItem = TenderListItem()

    override fun getBundleExtras(extras: Bundle?) {
        id = extras?.getString("id")
        // A missing "param" extra casts to null, so no prefill happens.
        param = extras?.getSerializable("param") as TenderDetailParam?
    }

    override fun initViewsAndEvents() {
        binding.tvTitle.text = if (id.isNullOrEmpty()) "发布招标通知" else "编辑招标通知"
        binding.ivBack.setOnClickListener { finish() }
        binding.btnSave.setOnClickListener { submit(false) }
        binding.btnSend.setOnClickListener { submit(true) }
        param?.let {
            // An empty id becomes null, so the load check below treats the notice as new.
            item.id = if (it.id.isNullOrEmpty()) null else it.id
            // These four fields get "" in place of null; location, files and brands are copied as
            // they are.
            item.projectCode = it.projectCode ?: ""
            item.projectName = it.projectName ?: ""
            item.tenderStartTime = it.tenderStartTime ?: ""
            item.tenderEndTime = it.tenderEndTime ?: ""
            item.tenderLocation = it.tenderLocation
            item.tenderFileGroup = it.tenderFileGroup
            item.projectProductBrandList = it.projectProductBrandList
            show()
        }
        // The "id" extra wins over the param's id; for example, with no extra and a param id of
        // "12", project 12 is loaded.
        val loadId = if (!id.isNullOrEmpty()) id else item.id
        if (!loadId.isNullOrEmpty()) {
            BiddingRequestApi.queryTenderProjectDetailById(TenderDetailParam(id = loadId),
                object : BaseRequestApi.ResponseMoldel<TenderListItem> {
                    override fun onSuccess(vo: TenderListItem?) {
                        vo ?: return
                        // Brands picked by the caller are added to those the project already has.
                        val picked = item.projectProductBrandList
                        // picked was taken from item before this replacement, so the caller's
                        // brands are not lost.
                        item = vo
                        // Matching is by tbiId: if the caller picked A and B and the project
                        // already has B, only A is appended.
                        picked.filter { p -> vo.projectProductBrandList.none { it.tbiId == p.tbiId } }
                            .forEach { item.projectProductBrandList.add(it) }
                        // show then rewrites every form field from the loaded project.
                        show()
                    }

                    override fun onFailure(code: Int, errorMsg: String?) {
                        mToast?.showMessage(errorMsg, 1000)
                    }

                    override fun onTokenFail() {
                    }
                })
        }
    }

    private fun show() {
        binding.projectName.setText(item.projectName)
        binding.projectCode.setText(item.projectCode)
        binding.tenderLocation.setText(item.tenderLocation ?: "")
        binding.installLocation.setText(item.installLocation ?: "")
        binding.tenderWebsite.setText(item.tenderWebsite ?: "")
        binding.tenderEmail.setText(item.tenderEmail ?: "")
        binding.tenderText.setText(item.tenderText ?: "")
        // Shown as plain text; read does not take it back, so the start time sent is the one
        // already in item.
        binding.tenderStartTime.text = item.tenderStartTime
        binding.tenderHospitalName.text = item.tenderHospitalName ?: ""
        binding.statusName.text = item.statusName ?: ""
    }

    /** Takes the form's texts into the project; a project needs a name. */
    private fun read(): Boolean {
        // Every text is trimmed, so a name of only spaces counts as empty.
        item.projectName = binding.projectName.text.toString().trim()
        item.projectCode = binding.projectCode.text.toString().trim()
        item.tenderLocation = binding.tenderLocation.text.toString().trim()
        item.installLocation = binding.installLocation.text.toString().trim()
        item.tenderWebsite = binding.tenderWebsite.text.toString().trim()
        item.tenderEmail = binding.tenderEmail.text.toString().trim()
        item.tenderText = binding.tenderText.text.toString().trim()
        // The name is the only required field; everything else may be sent empty.
        if (TextUtils.isEmpty(item.projectName)) {
            mToast?.showMessage("请输入项目名称", 1000)
            return false
        }
        return true
    }

    private fun submit(send: Boolean) {
        // An invalid form stops here, before any request is made.
        if (!read()) {
            return
        }
        val callback = object : BaseRequestApi.ResponseMoldel<TenderListItem> {
            override fun onSuccess(vo: TenderListItem?) {
                // The server's id comes first, and the id the project already had is the fallback;
                // with neither, no detail opens but the screen still closes.
                val savedId = vo?.id ?: item.id
                mToast?.showMessage(if (send) "已发送" else "已保存", 1000)
                if (!savedId.isNullOrEmpty()) {
                    startBiddingDetailActivity(this@BiddingAddEditActivity, savedId)
                }
                finish()
            }

            override fun onFailure(code: Int, errorMsg: String?) {
                mToast?.showMessage(errorMsg, 1000)
            }

            override fun onTokenFail() {
            }
        }
        // Send publishes the invitations to the project's brands; save only stores the project.
        if (send) {
            BiddingRequestApi.publishTenderProjectInvite(item, callback)
        } else {
            BiddingRequestApi.saveTenderProjectInfo(item, callback)
        }
    }
}
