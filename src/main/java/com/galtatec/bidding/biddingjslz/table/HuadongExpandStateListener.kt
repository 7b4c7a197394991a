/*
 * Listens to one ExpandableItemView and, when its add button is pressed, lets the user name a new
 * entry for the matching shared table data: tableData1 for the first item, tableData2 or
 * tableData3 for the next two. The entered name is checked against every existing specName, and a
 * duplicate is rejected with a toast. Otherwise new Cell objects marked customType "add" are
 * inserted, the same holder value is re-posted and the global isEdit flag is set. The fourth
 * item's add button opens a web page instead, and collapsing from the bottom scrolls the page back
 * by the collapsed height.
 */
package com.galtatec.bidding.biddingjslz.table

import com.galtatec.bidding.biddingjslz.table.dialog.NewParamNameDialog
import com.galtatec.bidding.isEdit
import com.galtatec.bidding.network.vo.Cell
import com.galtatec.bidding.tableData1
import com.galtatec.bidding.tableData2
import com.galtatec.bidding.tableData3
import com.galtatec.bidding.view.ExpandableItemView
import com.galtatec.common.help.AppHelp
import com.torsarex.app.frameworklib.config.BaseRequestConst

internal class HuadongExpandStateListener(
    private val activity: HospitalTableActivity, private val expandableItem: ExpandableItemView
) : ExpandableItemView.OnExpandStateChangeListener {
    override fun onExpand(view: ExpandableItemView) {
    }

    override fun onAddBtn(view: ExpandableItemView) {
        // Reference equality against the binding's items picks the branch for the item this
        // listener was built with, so each instance serves exactly one table.
        if (expandableItem == activity.binding.expandableItem1) {
            // In landscape, toggleScreenOrientation(true) runs before the dialog opens. The
            // callback calls toggleScreenOrientation(false) whenever isLandscape holds, on every
            // exit path: duplicate, confirm or cancel.
            if (activity.isLandscape) {
                activity.toggleScreenOrientation(true)
            }
            // post defers the dialog to the view's message queue, so it is created after the
            // orientation call has returned.
            activity.binding.expandableItem1.post {
                NewParamNameDialog()
                    .setTypeName("技术参数")
                    .setOnBtnClickListener { str, isConfirm ->
                        if (isConfirm) {
                            // Scans every cell of every row; cells here may be null, hence the
                            // safe call. A match shows a toast and leaves through the labelled
                            // return, so nothing is added and isEdit stays unchanged.
                            tableData1.value?.cells?.forEach {
                                it.forEach {
                                    if (it?.specName == str) {
                                        activity.mToast!!.showMessage("技术论证表中已存在该技术参数，请勿重复添加", 1000)
                                        if (activity.isLandscape) {
                                            activity.toggleScreenOrientation(false)
                                        }
                                        return@setOnBtnClickListener
                                    }
                                }
                            }
                            // The new row takes its length from the last row, so cells must be
                            // non-empty here, because last() throws on an empty list.
                            val lastRow = tableData1.value?.cells?.last()
                            // 存储新行数据的列表
                            val row = mutableListOf<Cell>()
                            lastRow?.forEachIndexed { index, lastCell ->
                                // 创建对应的单元格
                                val cell = Cell()
                                // Only the first cell carries the name, empty value, status 1,
                                // customType "add" and the last row's modelId. For example, a last
                                // row of 4 cells yields 1 filled cell plus 3 default Cell
                                // instances.
                                if (index == 0) {
                                    cell.customType = "add"
                                    cell.specName = str
                                    cell.specValue = ""
                                    cell.status = 1
                                    cell.modelId = lastCell.modelId               // 模板ID
                                }
                                row += cell                             // 将单元格添加到行数据列表中
                            }
                            // The list is changed in place, and postValue re-delivers that same
                            // object so observers redraw.
                            tableData1.value?.cells?.add(row)
                            tableData1.postValue(tableData1.value)
                            // 标记为已修改
                           isEdit = true
                        }
                        if (activity.isLandscape) {
                            activity.toggleScreenOrientation(false)
                        }
                    }.show(activity.supportFragmentManager, "TAG")
            }
        } else if (expandableItem == activity.binding.expandableItem2) {
            if (activity.isLandscape) {
                activity.toggleScreenOrientation(true)
            }
            activity.binding.expandableItem2.post {
                NewParamNameDialog()
                    .setTypeName("关键核心技术")
                    .setOnBtnClickListener { str, isConfirm ->
                        if (isConfirm) {
                            // Rows of tableData2 hold a cells list of non-null Cell, so no safe
                            // call is needed in this duplicate scan. The return rules are the same
                            // as for the first table.
                            tableData2.value?.rows?.forEach {
                                it.cells.forEach {
                                    if (it.specName == str) {
                                        activity.mToast!!.showMessage("技术论证表中已存在该关键核心技术，请勿重复添加", 1000)
                                        if (activity.isLandscape) {
                                            activity.toggleScreenOrientation(false)
                                        }
                                        return@setOnBtnClickListener
                                    }
                                }
                            }
                            // Unlike the first table, one cell is appended to every existing row
                            // instead of adding a row. All cells from one confirm share this
                            // millisecond-time itemCode.
                            val itemCode = System.currentTimeMillis().toString()
                            tableData2.value?.rows?.forEach {
                                val cell = Cell()
                                cell.customType = "add"
                                cell.specName = str
                                cell.publishTime = ""
                                cell.score = ""
                                cell.specValue = ""
                                cell.status = 1
                                cell.itemCode = itemCode
                                // modelId comes from each row itself, not from a last row.
                                cell.modelId = it.modelId           // 模板ID
                                it.cells += cell                    // 将单元格添加到行数据列表中
                            }
                            tableData2.postValue(tableData2.value)
                            // 标记为已修改
                           isEdit = true
                        }
                        if (activity.isLandscape) {
                            activity.toggleScreenOrientation(false)
                        }
                    }.show(activity.supportFragmentManager, "TAG")
            }
        } else if (expandableItem == activity.binding.expandableItem3) {
            if (activity.isLandscape) {
                activity.toggleScreenOrientation(true)
            }
            activity.binding.expandableItem3.post {
                NewParamNameDialog()
                    .setTypeName("关键零配件")
                    .setOnBtnClickListener { str, isConfirm ->
                        if (isConfirm) {
                            // Same flow as the second table, applied to tableData3 with its own
                            // toast text.
                            tableData3.value?.rows?.forEach {
                                it.cells.forEach {
                                    if (it.specName == str) {
                                        activity.mToast!!.showMessage("技术论证表中已存在该关键零配件，请勿重复添加", 1000)
                                        if (activity.isLandscape) {
                                            activity.toggleScreenOrientation(false)
                                        }
                                        return@setOnBtnClickListener
                                    }
                                }
                            }
                            // One shared itemCode for every cell appended by this confirm, as in
                            // the second table.
                            val itemCode = System.currentTimeMillis().toString()
                            tableData3.value?.rows?.forEach {
                                val cell = Cell()
                                cell.customType = "add"
                                cell.specName = str
                                cell.publishTime = ""
                                cell.score = ""
                                cell.specValue = ""
                                cell.status = 1
                                cell.itemCode = itemCode
                                cell.modelId = it.modelId           // 模板ID
                                it.cells += cell                    // 将单元格添加到行数据列表中
                            }
                            tableData3.postValue(tableData3.value)
                            // 标记为已修改
                           isEdit = true
                        }
                        if (activity.isLandscape) {
                            activity.toggleScreenOrientation(false)
                        }
                    }.show(activity.supportFragmentManager, "TAG")
            }
        } else if (expandableItem == activity.binding.expandableItem4) {
            // The fourth item has no dialog or orientation handling; it opens a web page whose
            // address is BASE_SERVER_H5 followed by a fixed path, with an empty second argument.
            AppHelp.startWebViewX5Activity(BaseRequestConst.BASE_SERVER_H5 + "appH5New/index.html#/industryData_questionnaireList", "")
        }
    }

    override fun onCollapse(view: ExpandableItemView) {
    }

    /**
     * Moves the scroll position up by expandHeight from where it is now; for example, scrollY 900
     * with expandHeight 300 scrolls to 600.
     */
    override fun onCollapseBottom(view: ExpandableItemView, expandHeight: Int) {
        activity.binding.nestedScrollView.scrollTo(
            0, -expandHeight + activity.binding.nestedScrollView.scrollY
        )
    }
}
