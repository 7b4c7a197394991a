/*
 * Shows a two-level list of groups and their products, fetched by getProductListTech and drawn by
 * ModelGroupAdapter. The screen has two modes switched by isEdit. In normal mode, ticks collect in
 * tableTemp; in edit mode, they collect in delList. The adapter's click callback flips the isSel
 * flags on groups and products and copies each change into the list that the current mode owns.
 * closePage leaves edit mode by rebuilding every tick from tableTemp, and finishes the activity
 * only when already in normal mode.
 */
package com.galtatec.bidding.biddingjslz.list

import android.os.Bundle
import android.view.View
import com.galtatec.bidding.R
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivityJslzListEditBinding
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.vo.BiddingModelNoItemVo
import com.galtatec.bidding.network.vo.BiddingModelVo
import com.galtatec.bidding.network.vo.JslzClassificationVo
import com.galtatec.common.listener.OnClickCallBackListener
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.component.pop1.FridgePopWinItemCodeModule
import com.torsarex.app.frameworklib.BaseRequestApi

@Deprecated("This class is deprecated")
class JslzListEditActivity2: BaseKtActivity<ActivityJslzListEditBinding>(R.layout.activity_jslz_list_edit) {

    override fun getBundleExtras(extras: Bundle?) {

    }

    /**
     * initView must run first, because it installs the ModelGroupAdapter that the fetch callback
     * casts and fills.
     */
    override fun initViewsAndEvents() {
        initView()
        getProductListTech()
    }

    /**
     * Tracks the select-all button state, which is only shown in edit mode.
     */
    var isAll = false
    var isEdit = false
    val tableTemp = mutableListOf<BiddingModelNoItemVo>() // 暂存所有选中的
    /**
     * Emptied on entering edit mode, on every select-all toggle and on leaving edit mode, so it
     * never carries picks across sessions.
     */
    val delList = mutableListOf<BiddingModelNoItemVo>()  // 编辑选中的

    private fun initData() {
        val lst = mutableListOf<JslzClassificationVo>()
        for (i in 1..5) {
            val productList = mutableListOf<BiddingModelVo>()
            for (j in 1..5) {
                val proId = "$i$j".toLong()
                productList.add(BiddingModelVo(id = proId, item = FridgePopWinItemCodeModule()))
            }
        }
        if (lst.isEmpty()) binding.emptyview.visibility = View.VISIBLE
        else binding.emptyview.visibility = View.GONE
        (binding.rlvGroup.adapter as ModelGroupAdapter).list = lst

    }

    private fun initView() {
        binding.ivBack.setOnClickListener { closePage() }

        // 默认是新增技术论证
        isEdit = false
        binding.tvTitle.text = "入选产品技术论证清单"
        // Only enters edit mode; leaving it is handled by closePage. Every group and product flag
        // is cleared so edit selection starts blank, while tableTemp keeps the normal-mode picks
        // for later restoration.
        binding.tvEdit.onDebouncedClick {
            if (!isEdit) {
                isEdit = !isEdit
                delList.clear()
                binding.tvEdit.text = ""
                binding.tvTitle.text = "编辑"
                binding.btnRecord.text = "删除"
                binding.ivUn.visibility = View.VISIBLE
                isAll = false
                binding.ivUn.isSelected = isAll
                binding.ivUn.text = "全选"

                (binding.rlvGroup.adapter as ModelGroupAdapter).list.forEach {
                    it.isSel = false
                    it.productList.forEach { ai -> ai.isSel = false }
                }
                binding.rlvGroup.adapter?.notifyDataSetChanged()
            }
        }
        // delList is rebuilt from scratch on each toggle. Select all adds every product of every
        // group, so 5 groups of 5 products give 25 entries. Deselect leaves it empty.
        binding.ivUn.onDebouncedClick {
            delList.clear()
            isAll = !isAll
            if (isAll) {
                binding.ivUn.isSelected = isAll
                binding.ivUn.text = "取消全选"
                (binding.rlvGroup.adapter as ModelGroupAdapter).list.forEach {
                    it.isSel = true
                    it.productList.forEach { ai -> ai.isSel = true }
                    delList.addAll(it.productList)
                }

            }
            else {
                binding.ivUn.isSelected = isAll
                binding.ivUn.text = "全选"
                (binding.rlvGroup.adapter as ModelGroupAdapter).list.forEach {
                    it.isSel = false
                    it.productList.forEach { ai -> ai.isSel = false }
                }
            }
            binding.rlvGroup.adapter?.notifyDataSetChanged()
        }

        binding.rlvGroup.adapter = ModelGroupAdapter(this).setOnClickCallBackListener(object : OnClickCallBackListener {
            override fun OnClickButton(view: Int, code: String, position: Int, text: String?, selected: Boolean, data: Any?) {
                if (view == 20) {

                    // Group tap: the group flag is flipped first, and only products whose flag
                    // differed from the new value are collected. For example, ticking a group of 3
                    // with 1 already ticked adds just 2 entries, so no product is listed twice.
                    val vo = data as JslzClassificationVo
                    vo.isSel = !vo.isSel
                    val productChangeList = mutableListOf<BiddingModelNoItemVo>()
                    vo.productList.forEach { pro ->
                        if (vo.isSel != pro.isSel) productChangeList.add(pro)
                        pro.isSel = vo.isSel
                    }

                    if (!isEdit) {
                        if (vo.isSel) {
                            tableTemp.addAll(productChangeList)
                        } else {
                            // Removal matches by id rather than by object identity.
                            tableTemp.removeAll { it.id in productChangeList.map{x->x.id}.toSet() }
                        }
                    } else {
                        if (vo.isSel) {
                            delList.addAll(productChangeList)
                        } else {
                            delList.removeAll { it.id in productChangeList.map{x->x.id}.toSet() }
                        }
                    }
                }
                else if (view == 21) {
                    // Product tap: one product is flipped, then its parent group is re-evaluated,
                    // ticked only when every product in it is ticked. position is used as the
                    // index into the group list.
                    val item = data as BiddingModelNoItemVo
                    item.isSel = !item.isSel
                    (binding.rlvGroup.adapter as ModelGroupAdapter).list.get(position).apply {
                        isSel = !productList.any { it.isSel == false } // 如果每一个组件没有被选中就不自动全选上层目录
                    }

                    if (!isEdit) {
                        if (item.isSel) {
                            tableTemp.add(item)
                        } else {
                            tableTemp.removeAll { it.id == item.id }
                        }
                    } else {
                        if (item.isSel) {
                            delList.add(item)
                        } else {
                            delList.removeAll { it.id == item.id }
                        }
                    }

                }

                // The whole list is redrawn after every tap so group and product ticks stay
                // consistent.
                binding.rlvGroup.adapter?.notifyDataSetChanged()
                 mToast?.showMessage("tableTemp: ${tableTemp.size}\ndelList: ${delList.size}",1000)
            }
        })

        binding.btnRecord.onDebouncedClick {
            if (!isEdit) {
                val listInfo = tableTemp
            }
        }
    }

    /**
     * In edit mode this only returns to normal mode; outside edit mode it closes the screen.
     */
    fun closePage() {
        if (isEdit) {
            isEdit = !isEdit
            delList.clear()
            binding.tvEdit.text = "编辑"
            binding.tvTitle.text = "入选产品技术论证清单"
            binding.btnRecord.text = "生成技术论证表"
            binding.ivUn.visibility = View.GONE

            (binding.rlvGroup.adapter as ModelGroupAdapter).list.forEach {
                // Starts true and is cleared by any unticked product, so a group with no products
                // ends up ticked.
                var isAllT = true
                it.productList.forEach { proList ->
                    proList.isSel = false
                    // Each product's tick is re-derived from tableTemp by id, discarding the ticks
                    // made during editing.
                    proList.isSel = tableTemp.any{ x->x.id == proList.id }  // 编辑状态的多选在恢复编辑前先恢复默认选择状态
                    if (!proList.isSel) isAllT = false
                }
                it.isSel = isAllT
            }
            binding.rlvGroup.adapter?.notifyDataSetChanged()
        }
        else finish()
    }


    /**
     * On success, the empty view is shown only for an empty result, and the adapter's list is
     * replaced with the response. Failure and token failure leave the screen unchanged.
     */
    fun getProductListTech() {
        BiddingRequestApi.getProductListTech(null,object :BaseRequestApi.ResponseMoldel<List<JslzClassificationVo>>{
            override fun onSuccess(sourceList: List<JslzClassificationVo>) {
                if (sourceList.isEmpty())  binding.emptyview.visibility = View.VISIBLE
                else binding.emptyview.visibility = View.GONE
                (binding.rlvGroup.adapter as ModelGroupAdapter).list = sourceList
            }

            override fun onFailure(code: Int, errorMsg: String?) {

            }

            override fun onTokenFail() {

            }
        })
    }

    /**
     * Routed through closePage so the first back press in edit mode only exits editing.
     */
    override fun onBackPressed() {
        closePage()
    }
}
