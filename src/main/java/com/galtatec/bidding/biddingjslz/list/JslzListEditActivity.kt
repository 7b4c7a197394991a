/*
 * Shows product classifications, each holding products, and lets the user select products to build
 * a technical comparison table or, in edit mode, to delete them. Selection lives in two places
 * that must agree: the isSel flags on the group and product objects, which the adapter draws, and
 * tempList, which the bottom button reads. getProductListTech loads the groups and preselects the
 * first one. Adapter callbacks and the select-all button change both places and then refresh the
 * select-all state. A successful delete clears tempList and reloads the list.
 */
package com.galtatec.bidding.biddingjslz.list

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.galtatec.bidding.R
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivityJslzListEditBinding
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.IdListParam
import com.galtatec.bidding.network.vo.BiddingModelNoItemVo
import com.galtatec.bidding.network.vo.JslzClassificationVo
import com.galtatec.bidding.startHospitalTable
import com.galtatec.common.listener.OnClickCallBackListener
import com.galtatec.common.view.CommonAlertDialog
import com.torsarex.app.component.dialog.LoadingDialog
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.BaseRequestApi.ResponseMoldel
import com.torsarex.app.userlib.arouter.UserArouterConstants

class JslzListEditActivity : BaseKtActivity<ActivityJslzListEditBinding>(R.layout.activity_jslz_list_edit) {

    /**
     * True only when every product is selected; the select-all button flips it, and setivUnstate
     * sets it to a recomputed value.
     */
    var isAll = false
    /**
     * When false the bottom button generates a table; when true it deletes. closePage leaves edit
     * mode before it ever finishes the screen.
     */
    var isEdit = false
    private var waitDialog: LoadingDialog? = null
    /**
     * Selected products whose ids the bottom button sends. Each path that adds to it adds only
     * products that just became selected, so the same product is not added twice.
     */
    val tempList  = mutableListOf<BiddingModelNoItemVo>()

    /**
     * The order matters: initView installs the ModelGroupAdapter that getProductListTech later
     * casts and fills, and the dialog must exist before the request shows it.
     */
    override fun initViewsAndEvents() {
        initView()
        waitDialog = LoadingDialog(this)
        getProductListTech()
    }

    private fun initView() {
        binding.ivBack.setOnClickListener {
            closePage()
        }
        isEdit = false
        binding.tvTitle.text = "入选产品技术论证清单"
        binding.tvEdit.onDebouncedClick {
            // This only enters edit mode; leaving it goes through closePage.
            if (!isEdit) {
                isEdit = !isEdit
                binding.tvEdit.text = ""
                binding.tvTitle.text = "编辑"
                binding.btnRecord.text = "删除"
                binding.ivUn.visibility = View.VISIBLE
            }
        }

        binding.ivUn.onDebouncedClick {
            isAll = !isAll
            setivUnstate(isAll)
            val list = (binding.rlvGroup.adapter as ModelGroupAdapter).list
            // The list is cleared and then rebuilt, so selecting all never duplicates entries, and
            // deselecting all leaves it empty.
            tempList.clear()
            if (isAll) {
                list.forEach {
                    it.isSel = true
                    it.productList.forEach { product ->
                        product.isSel = true
                    }
                    tempList.addAll(it.productList)
                }
            } else {
                list.forEach {
                    it.isSel = false
                    it.productList.forEach { product ->
                        product.isSel = false
                    }
                }
            }
            binding.rlvGroup.adapter?.notifyDataSetChanged()
        }

        // Type 20 means a group was tapped and data is that group; type 21 means a product was
        // tapped, data is the product and status is its group's position.
        binding.rlvGroup.adapter = ModelGroupAdapter(this).setOnClickCallBackListener(OnClickCallBackListener { type, code, status, value, share, data ->
            if (type == 20) {
                val productClassVo = data as JslzClassificationVo
                productClassVo.isSel = !productClassVo.isSel
                // Only products whose flag differs from the group's new flag are collected. For
                // example, selecting a group of 3 products with 1 already selected adds just the
                // other 2 to tempList.
                val productChangeList = mutableListOf<BiddingModelNoItemVo>()
                productClassVo.productList.forEach { product ->
                    if (productClassVo.isSel != product.isSel) {
                        productChangeList.add(product)
                    }
                    product.isSel = productClassVo.isSel
                }
                if (productClassVo.isSel) {
                    tempList.addAll(productChangeList)
                } else {
                    // Removal matches by id rather than by object, and the id set is rebuilt for
                    // each element checked.
                    tempList.removeAll { item -> productChangeList.map { it.id }.toSet().contains(item.id) }
                }
            } else if (type == 21) {
                val itemVo = data as BiddingModelNoItemVo
                itemVo.isSel = !itemVo.isSel
                val groupVo = (binding.rlvGroup.adapter as ModelGroupAdapter).list[status] as JslzClassificationVo
                // The group counts as selected only if all of its products are; a group with no
                // products ends up selected.
                var parentSel = true
                groupVo.productList.forEach {
                    parentSel = parentSel and it.isSel
                }
                groupVo.isSel = parentSel
                if (itemVo.isSel) {
                    tempList.add(itemVo)
                } else {
                    tempList.removeAll {
                        it.id == itemVo.id
                    }
                }
            }
            // Recomputed over every product in every group after each tap; with no groups at all
            // it stays true.
            var isAllSel = true
            val groupList = (binding.rlvGroup.adapter as ModelGroupAdapter).list
            groupList.forEach { group ->
                group.productList.forEach {
                    isAllSel = isAllSel and it.isSel
                }
            }
            setivUnstate(isAllSel)
            binding.rlvGroup.adapter?.notifyDataSetChanged()
        })

        binding.btnRecord.onDebouncedClick{
            val mMap = tempList.map {item ->
                "${item.id}"
            }
            // Both modes need at least one selected product.
            if (mMap.isEmpty()) {
                mToast?.showMessage("请先选择设备型号", 1000)
                return@onDebouncedClick
            }
            if (isEdit) {
                showDialog(mMap)
            } else {
                // Every selected product must share the first one's categoryId. A selection
                // spanning two categories stops here with a toast.
                if (tempList.find {
                            tempList[0].categoryId != it.categoryId
                        } != null) {
                    mToast?.showMessage("只有同分类下的设备型号可以进行对比并生成技术论证表", 1000)
                    return@onDebouncedClick
                }
                // Generation is capped at 20 products; 21 or more are rejected.
                if (mMap.size > 20) {
                    mToast?.showMessage("最多能选20个型号进行生成技术论证表，请减少选中的型号", 1000)
                    return@onDebouncedClick
                }
                // A copy of tempList is passed, so later selection changes do not alter what the
                // auth callback uses.
                hospitalUserAuth(ArrayList(tempList))
            }
        }
    }

    /**
     * Keeps isAll, the selected look and the label of the select-all button in step with one
     * another.
     */
    private fun setivUnstate(isAllSel: Boolean) {
        isAll = isAllSel
        if (isAll) {
            binding.ivUn.isSelected = true
            binding.ivUn.text = "取消全选"
        } else {
            binding.ivUn.isSelected = false
            binding.ivUn.text = "全选"

        }
    }


    //返回键
    fun closePage() {
        // In edit mode, back returns to generate mode and hides the select-all button; the
        // selections stay as they are.
        if (isEdit) {
            isEdit = !isEdit
            binding.tvEdit.text = "编辑"
            binding.tvTitle.text = "入选产品技术论证清单"
            binding.btnRecord.text = "生成技术论证表"
            binding.ivUn.visibility = View.GONE
        } else {
            finish()
        }
    }

    fun getProductListTech() {
        waitDialog?.show()
        // Called on first load and after a successful delete, which clears tempList first; this
        // callback adds the first group's products without clearing.
        BiddingRequestApi.getProductListTech(null,object:ResponseMoldel<List<JslzClassificationVo>>{
            override fun onSuccess(sourceList: List<JslzClassificationVo>) {
                if (sourceList.isEmpty()) {
                    binding.emptyview.visibility = View.VISIBLE
                } else {
                    binding.emptyview.visibility = View.GONE
                    //初始化选中第一个Group数据,实际上该组下的产品也是选中的
                    val groupVo = sourceList[0]
                    groupVo.isSel = true
                    groupVo.productList.forEach {
                        it.isSel = true
                    }
                    tempList.addAll(groupVo.productList)
                }
                (binding.rlvGroup.adapter as ModelGroupAdapter).list = sourceList
                waitDialog?.dismiss()
            }

            // On failure only the dialog closes; the shown list and selections are unchanged.
            override fun onFailure(code: Int, errorMsg: String?) {
                waitDialog?.dismiss()
            }

            override fun onTokenFail() {
            }
        })
    }

    private fun showDialog(productIdList: List<String>) {
        CommonAlertDialog.showDialogGeneralTips2(mContext, "友情提示", "确认删除该型号吗？", "left", "我再想想", "确定", false
        )
        { dialog, which ->
            if (dialog != null) {
                dialog.dismiss()
            }
            // The delete runs only when the callback reports BUTTON_NEGATIVE; any other button
            // just closes the dialog.
            when (which) {
                DialogInterface.BUTTON_NEGATIVE -> {
                    deleteTechCompList(productIdList)
                }
            }
        }
    }

    fun deleteTechCompList(list: List<String>) {
        // The ids come from tempList. On success, the reload preselects the first group again.
        BiddingRequestApi.deleteTechCompList(IdListParam(list),object:ResponseMoldel<String>{
            override fun onSuccess(sourceList: String) {
                mToast?.showMessage("删除成功", 1000)
                tempList.clear()
                getProductListTech()
            }

            override fun onFailure(code: Int, errorMsg: String?) {
                // On failure tempList is kept, so the same selection can be retried.
                mToast?.showMessage(errorMsg, 1000)
            }

            override fun onTokenFail() {
            }

        })

    }

    /**
     * 医院用户认证状态
     * 1-可生成技术论证表
     * 2-未认证
     * 3-未上传营业执照
     */
    private fun hospitalUserAuth(list: ArrayList<BiddingModelNoItemVo>) {
        // Only the responses "1", "2" and "3" are handled; any other value does nothing.
        BiddingRequestApi.hospitalUserAuth7311(object:ResponseMoldel<String>{
            override fun onSuccess(string: String?) {
                when (string) {
                    "1" -> {
                        // Using the first product's category for all of them is sound because the
                        // button already rejected mixed categories.
                        startHospitalTable(this@JslzListEditActivity, list[0].categoryId, list[0].categoryName, list)
                    }
                    "2" -> {
                        // Both refusal branches call getUserInfoNew before showing their dialog.
                        UserArouterConstants.getUserInfoNew()
                        CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "      医院工作人员才可以生成技术论证表，您暂未认证，快去认证吧！ ", "left", "取消", "去认证", false
                        ) { dialog, which ->
                            if (dialog != null) {
                                dialog.dismiss()
                            }
                            when (which) {
                                DialogInterface.BUTTON_NEGATIVE -> {
                                    // 去认证
                                    UserArouterConstants.actionStart(mContext)
                                }
                            }
                        }
                    }
                    "3" -> {
                        UserArouterConstants.getUserInfoNew()
                        CommonAlertDialog.showDialogGeneralTips2(mContext, "友情提示", "      您的医院工作人员认证，未上传医院营业执照，请上传营业执照后再生成技术论证表。", "left", "取消", "去上传", false
                        ) { dialog, which ->
                            if (dialog != null) {
                                dialog.dismiss()
                            }
                            when (which) {
                                DialogInterface.BUTTON_NEGATIVE -> {
                                    // 去上传
                                    UserArouterConstants.actionStart(mContext)
                                }
                            }
                        }
                    }
                }
            }

            override fun onFailure(code: Int, errorMsg: String) {
                // The server's error message is not shown; every failure gets the same toast.
                mToast!!.showMessage("操作失败", 1000)
            }

            override fun onTokenFail() {
            }

        })

    }

    override fun getBundleExtras(extras: Bundle?) {

    }

    override fun onBackPressed() {
        // The system back key follows the same path as the on-screen back arrow, so it leaves edit
        // mode first.
        closePage()
    }

}
