package com.galtatec.bidding.biddingenterprise

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import com.galtatec.bidding.R
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivityEnterpriseSettlementBinding
import com.galtatec.bidding.enterpriseTypeList
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.ItemEnterpriseParam
import com.torsarex.app.frameworklib.BaseRequestApi

/**
 * 厂商入驻: the manufacturer's application (company, type, address, contact, the heads and their
 * phones), loaded from what it sent before and sent again with 提交.
 */
class EnterpriseSettlementActivity :
    BaseKtActivity<ActivityEnterpriseSettlementBinding>(R.layout.activity_enterprise_settlement) {

    var apply: ItemEnterpriseParam = ItemEnterpriseParam()

    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun initViewsAndEvents() {
        binding.titleText.text = "厂商入驻"
        binding.ivBack.setOnClickListener { finish() }
        binding.tvProperty.setOnClickListener {
            val names = enterpriseTypeList.map { it.name }.toTypedArray()
            AlertDialog.Builder(this).setItems(names) { dialog, which ->
                apply.enterpriseType = enterpriseTypeList[which].id
                binding.tvProperty.text = enterpriseTypeList[which].name
                dialog.dismiss()
            }.show()
        }
        binding.btn.setOnClickListener { submit() }
        BiddingRequestApi.getApplyInfo(object : BaseRequestApi.ResponseMoldel<ItemEnterpriseParam> {
            override fun onSuccess(vo: ItemEnterpriseParam?) {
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

    private fun show() {
        binding.etNameEnterprise.setText(apply.enterpriseName ?: "")
        binding.etAddrEnterprise.setText(apply.enterpriseRegisteredAddress ?: "")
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
        when {
            TextUtils.isEmpty(apply.enterpriseName) -> mToast?.showMessage("请输入厂家全称", 1000)
            TextUtils.isEmpty(apply.contact) -> mToast?.showMessage("请输入负责人", 1000)
            TextUtils.isEmpty(apply.phone) -> mToast?.showMessage("请输入联系电话", 1000)
            else -> BiddingRequestApi.setApplyInfo(apply, object : BaseRequestApi.ResponseMoldel<String> {
                override fun onSuccess(result: String?) {
                    mToast?.showMessage("提交成功", 1000)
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
        val params = binding.viewPager.layoutParams
        params.height = height
        binding.viewPager.layoutParams = params
    }
}
