/*
 * Shows a finished package read-only with typePage 3 set before base setup. The editable field row
 * is swapped for the text row, and save, send and add are hidden, leaving the send-bidding button.
 */
package com.galtatec.bidding.biddingjslz.send

import android.view.View

class ProjectPackageEndActivity : SendTechnologyActivity() {


    override fun initViewsAndEvents() {
        typePage = 3
        super.initViewsAndEvents()
        binding.titleText.text = "技术论证项目包详情"
        binding.rlEt.visibility = View.GONE
        binding.rlTv.visibility = View.VISIBLE
        binding.statusName.visibility = View.VISIBLE

        binding.llShebei.visibility = View.VISIBLE
        binding.btnSend.visibility = View.GONE
        binding.btnSave.visibility = View.GONE

        binding.btnSendBidding.visibility = View.VISIBLE
        binding.tvAdd.visibility = View.GONE
        binding.statusName.text = "论证状态:已结束"

    }



}
