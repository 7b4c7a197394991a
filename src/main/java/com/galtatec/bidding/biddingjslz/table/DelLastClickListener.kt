/*
 * Confirms deletion of the model at position pos in HospitalTableActivity. It drops that model
 * from the activity's lists, strips its cells and rows from the three shared tables, saves the
 * reduced comparison, and closes the activity on success. The deleted id is added to the shared
 * deleteModelIds collection, which this code never clears, so each save carries every id collected
 * so far.
 */
package com.galtatec.bidding.biddingjslz.table

import android.content.DialogInterface
import com.galtatec.bidding.biddingjslz.list.ModelSelAdapter
import com.galtatec.bidding.deleteModelIds
import com.galtatec.bidding.delData1
import com.galtatec.bidding.delData2
import com.galtatec.bidding.delData3
import com.galtatec.bidding.network.BiddingApi
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.vo.CoreTechFormVo
import com.galtatec.bidding.network.vo.SpecFormVo
import com.galtatec.bidding.network.vo.TabelVo
import com.galtatec.bidding.tableData1
import com.galtatec.bidding.tableData2
import com.galtatec.bidding.tableData3
import com.torsarex.app.frameworklib.BaseRequestApi

class DelLastClickListener(private val activity: HospitalTableActivity, private val pos: Int) :
    DialogInterface.OnClickListener {

    /**
     * Only the negative button is handled, so any other button leaves the dialog open through this
     * listener.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                // With no projectId nothing is deleted or saved, and the activity just finishes.
                if (activity.projectId.isNullOrEmpty()) {
                    activity.finish()
                } else {
                    // idList and voList are indexed in parallel, so pos must be valid in both, and
                    // removing from only one would misalign ids and rows.
                    val deleteId = activity.idList[pos]
                    deleteModelIds.add(deleteId)
                    activity.idList.removeAt(pos)
                    activity.voList.removeAt(pos)

                    // For example, when collapsed with 3 items left, setTopList is skipped,
                    // firstTow holds voList[0] and voList[1], and the adapter shows all 3.
                    if (activity.isExpanded) activity.setTopList(activity.voList)
                    else {
                        if (activity.voList.size <= 2) activity.setTopList(activity.voList)
                        activity.firstTow.clear()
                        activity.firstTow.addAll(activity.voList.take(2))
                        val adapter = activity.binding.recyclerview.adapter as ModelSelAdapter
                        adapter.setList(activity.voList)
                    }
                    // Each inner cell list of table 1, and the row lists of tables 2 and 3, lose
                    // entries with the deleted modelId, and a null table is skipped.
                    tableData1.value?.cells?.forEach { cell ->
                        cell.removeAll { it.modelId == deleteId }
                    }
                    tableData2.value?.rows?.removeAll { it.modelId == deleteId }
                    tableData3.value?.rows?.removeAll { it.modelId == deleteId }

                    val idList = activity.idList
                    // A null table yields a form with null cells or rows.
                    val spec = SpecFormVo(delData1, tableData1.value?.cells)
                    val core1 = CoreTechFormVo(delData2, tableData2.value?.rows)
                    val core2 = CoreTechFormVo(delData3, tableData3.value?.rows)
                    val param =
                        TabelVo(
                            activity.projectId,
                            activity.categoryId,
                            idList,
                            spec,
                            core1,
                            core2,
                            deleteModelIds
                        )
                    BiddingRequestApi.saveTechComparison(
                        param,
                        BiddingApi.API_BIDDING_SAVE_TECH_COMPARISON2,
                        object : BaseRequestApi.ResponseMoldel<String> {
                            // The activity closes only on success; on failure it stays open and
                            // shows a toast.
                            override fun onSuccess(data: String?) {
                                activity.finish()
                            }

                            override fun onTokenFail() {
                                activity.mToast?.showMessage("失败", 1000)
                            }

                            override fun onFailure(code: Int, errorMsg: String?) {
                                activity.mToast?.showMessage(errorMsg, 1000)
                            }
                        }
                    )
                }
                // Dismissed in both branches once saveTechComparison returns.
                dialog.dismiss()
            }
        }
    }
}
