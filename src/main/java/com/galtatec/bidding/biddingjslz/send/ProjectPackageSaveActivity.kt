/*
 * Opens an in-progress package with typePage 2 set before base setup, showing the status label,
 * device section and save button.
 */
package com.galtatec.bidding.biddingjslz.send

import android.view.View

class ProjectPackageSaveActivity : SendTechnologyActivity() {
    override fun initViewsAndEvents() {
        typePage = 2
        super.initViewsAndEvents()
        binding.titleText.text = "技术论证项目包详情"
        binding.statusName.visibility = View.VISIBLE


        binding.llShebei.visibility = View.VISIBLE
        binding.btnSave.visibility = View.VISIBLE

        binding.statusName.text = "论证状态:进行中"

    }


}
