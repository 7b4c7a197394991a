/*
 * Keeps one ItemEnterpriseParam, apply, as the model for the whole form. initViewsAndEvents sets
 * up the four department pages and asks for the saved application. show copies that application
 * into the fields and the pages, and submit copies the fields and each page's head list back into
 * apply before it checks the required texts and sends. Index i always pairs deptNames[i], depts[i]
 * and the i-th saved list, in the order sale, market, after-sale, other. The pager's height is set
 * from outside through adjustViewPagerHeight.
 */
package com.galtatec.bidding.biddingenterprise

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import com.galtatec.bidding.R
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivityEnterpriseSettlementBinding
import com.galtatec.bidding.enterpriseTypeList
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.ItemEnterpriseParam
import com.galtatec.bidding.network.param.ItemPersonParam
import com.galtatec.common.adapter.CommonTabAdapter
import com.galtatec.common.view.tab.CommonNavigator
import com.galtatec.common.view.tab.CommonNavigatorAdapter
import com.galtatec.common.view.tab.IPagerIndicator
import com.galtatec.common.view.tab.IPagerTitleView
import com.galtatec.common.view.tab.LinePagerIndicator
import com.galtatec.common.view.tab.ScaleTransitionPagerTitleView
import com.galtatec.common.view.tab.ViewPagerHelper
import com.torsarex.app.frameworklib.BaseRequestApi

/**
 * 厂商入驻: the manufacturer's application (company, type, address, contact, the heads and their
 * phones, and a page of heads per department: EnterpriseListFragment), loaded from what it sent
 * before and sent again with 提交.
 */
class EnterpriseSettlementActivity :
    BaseKtActivity<ActivityEnterpriseSettlementBinding>(R.layout.activity_enterprise_settlement) {

    /**
     * Replaced as a whole by the loaded application. If nothing is loaded, submit sends a fresh
     * one that holds only what the form contains.
     */
    var apply: ItemEnterpriseParam = ItemEnterpriseParam()
    /**
     * The order here fixes the tab order, each page's index argument, and which of the four
     * department lists show and submit pair with each page.
     */
    private val deptNames = listOf("销售体系", "市场体系", "售后体系", "其他部门体系")
    /**
     * Built when the activity is constructed, so show and submit can reach every page through this
     * list whether or not the page has been displayed yet.
     */
    val depts: List<EnterpriseListFragment> = deptNames.mapIndexed { i, name -> EnterpriseListFragment.newInstance(name, i) }

    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun initViewsAndEvents() {
        binding.titleText.text = "厂商入驻"
        binding.ivBack.setOnClickListener { finish() }
        binding.tvProperty.setOnClickListener {
            // The dialog's item index matches enterpriseTypeList, so the chosen entry's id goes
            // into apply and its name onto the label.
            val names = enterpriseTypeList.map { it.name }.toTypedArray()
            AlertDialog.Builder(this).setItems(names) { dialog, which ->
                apply.enterpriseType = enterpriseTypeList[which].id
                binding.tvProperty.text = enterpriseTypeList[which].name
                dialog.dismiss()
            }.show()
        }
        binding.btn.setOnClickListener { submit() }
        // The pager is ready before the saved application is requested.
        initDepartments()
        BiddingRequestApi.getApplyInfo(object : BaseRequestApi.ResponseMoldel<ItemEnterpriseParam> {
            override fun onSuccess(vo: ItemEnterpriseParam?) {
                // A null result leaves the empty form; failures and token failures show nothing.
                vo ?: return
                apply = vo
                show()
            }

            override fun onFailure(code: Int, errorMsg: String?) {
            }

            override fun onTokenFail() {
            }
        })
    }

    private fun initDepartments() {
        binding.viewPager.adapter = CommonTabAdapter(this, depts as List<Fragment>, deptNames, supportFragmentManager)
        // A limit equal to the page count keeps all four pages alive, so none is destroyed when
        // the user moves between tabs and submit can read every page's list.
        binding.viewPager.offscreenPageLimit = deptNames.size
        val navigator = CommonNavigator(this)
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = deptNames.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(context)
                titleView.text = deptNames[index]
                titleView.setNormalColor(Color.parseColor("#666666"))
                titleView.setSelectedColor(Color.parseColor("#4285F5"))
                // Tapping a title moves the pager to that page.
                titleView.setOnClickListener { binding.viewPager.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#4285F5"))
                return indicator
            }
        }
        binding.allTab.setNavigator(navigator)
        ViewPagerHelper.bind(binding.allTab, binding.viewPager)
    }

    private fun show() {
        // These four lists follow the order of deptNames, so i picks the matching page.
        listOf(apply.saleDeptList, apply.marketDeptList, apply.afterSaleDeptList, apply.otherDeptList).forEachIndexed { i, heads ->
            val dept = depts[i]
            // A page that already has a view is updated through setPersonList. A page without one
            // yet only has its list refilled in place.
            if (dept.view != null) {
                // A department missing from the reply is shown as having no heads.
                dept.setPersonList(heads ?: emptyList())
            } else {
                dept.list.clear()
                dept.list.addAll(heads ?: emptyList())
            }
        }
        binding.etNameEnterprise.setText(apply.enterpriseName ?: "")
        binding.etAddrEnterprise.setText(apply.enterpriseRegisteredAddress ?: "")
        // The label is found by matching the type id; an id not in enterpriseTypeList leaves the
        // label blank.
        binding.tvProperty.text = enterpriseTypeList.firstOrNull { it.id == apply.enterpriseType }?.name ?: ""
        binding.etContact.setText(apply.contact ?: "")
        binding.etPhone.setText(apply.phone ?: "")
        binding.etNameBoss.setText(apply.chairmanName ?: "")
        binding.etPhoneBoss.setText(apply.chairmanPhone ?: "")
        binding.etNameZong.setText(apply.generalManagerName ?: "")
        binding.etPhoneZong.setText(apply.generalManagerPhone ?: "")
        binding.etNameFuzong.setText(apply.viceGeneralManagerName ?: "")
        binding.etPhoneFuzong.setText(apply.viceGeneralManagerPhone ?: "")
    }

    private fun submit() {
        // Every text is trimmed before it goes into apply, so a field holding only spaces counts
        // as empty in the checks below.
        apply.enterpriseName = binding.etNameEnterprise.text.toString().trim()
        apply.enterpriseRegisteredAddress = binding.etAddrEnterprise.text.toString().trim()
        apply.contact = binding.etContact.text.toString().trim()
        apply.phone = binding.etPhone.text.toString().trim()
        apply.chairmanName = binding.etNameBoss.text.toString().trim()
        apply.chairmanPhone = binding.etPhoneBoss.text.toString().trim()
        apply.generalManagerName = binding.etNameZong.text.toString().trim()
        apply.generalManagerPhone = binding.etPhoneZong.text.toString().trim()
        apply.viceGeneralManagerName = binding.etNameFuzong.text.toString().trim()
        apply.viceGeneralManagerPhone = binding.etPhoneFuzong.text.toString().trim()
        // map is inline, so the return inside the lambda leaves submit itself: if any page gives
        // null, nothing is checked or sent.
        val heads: List<MutableList<ItemPersonParam>> = depts.map { it.getPersonList() ?: return }
        // heads follows the order of depts, so index 0 is sales and index 3 is other departments.
        apply.saleDeptList = heads[0]
        apply.marketDeptList = heads[1]
        apply.afterSaleDeptList = heads[2]
        apply.otherDeptList = heads[3]
        // Only these three fields are required, and they are checked in this order, so only the
        // first missing one is reported. The heads are already copied into apply even when a check
        // fails.
        when {
            TextUtils.isEmpty(apply.enterpriseName) -> mToast?.showMessage("请输入厂家全称", 1000)
            TextUtils.isEmpty(apply.contact) -> mToast?.showMessage("请输入负责人", 1000)
            TextUtils.isEmpty(apply.phone) -> mToast?.showMessage("请输入联系电话", 1000)
            else -> BiddingRequestApi.setApplyInfo(apply, object : BaseRequestApi.ResponseMoldel<String> {
                override fun onSuccess(result: String?) {
                    mToast?.showMessage("提交成功", 1000)
                    // The screen closes only after a successful send; on failure the form stays
                    // open with the server's message.
                    finish()
                }

                override fun onFailure(code: Int, errorMsg: String?) {
                    mToast?.showMessage(errorMsg, 1000)
                }

                override fun onTokenFail() {
                }
            })
        }
    }

    /** The department pages (EnterpriseListFragment) ask the pager to take their content's height. */
    fun adjustViewPagerHeight(height: Int) {
        // The value replaces the pager's layout height in pixels, as LayoutParams measures it.
        // Assigning layoutParams again makes the view take the new size.
        val params = binding.viewPager.layoutParams
        params.height = height
        binding.viewPager.layoutParams = params
    }
}
