/*
 * Configures the inherited send-technology screen for creating a new project package. typePage is
 * set to 1, the status label, device section and send button are hidden, and the initial tender
 * project info is fetched. On success that info goes to setTenderProjectInfo, and on failure a
 * toast is shown.
 */
package com.galtatec.bidding.biddingjslz.send

import android.view.View

import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.vo.TenderProjectInfoVo
import com.torsarex.app.frameworklib.BaseRequestApi

class ProjectPackageActivity : SendTechnologyActivity() {

    override fun initViewsAndEvents() {
        // Assigned before super.initViewsAndEvents() so the mode is already set while the base
        // setup runs.
        typePage = 1
        super.initViewsAndEvents()
        binding.statusName.visibility = View.GONE
        binding.titleText.text = "新建项目包"
        binding.llShebei.visibility = View.GONE
        binding.btnSend.visibility = View.GONE

        getInitTenderProjectInfo()
    }

    private fun getInitTenderProjectInfo(){
        BiddingRequestApi.getInitTenderProjectInfo((object :BaseRequestApi.ResponseMoldel<TenderProjectInfoVo>{
            override fun onTokenFail() {

            }

            override fun onFailure(code: Int, errorMsg: String) {
                mToast!!.showMessage("操作失败", 1000)
            }

            override fun onSuccess(tenderProjectInfoVo: TenderProjectInfoVo) {
                setTenderProjectInfo(tenderProjectInfoVo)
            }

        }))
    }



}
