/*
 * Shows a centred dialog where the user renames a table item: a parameter, a core technology or a
 * component, chosen by the techCompType of the TableParameParam. Callers chain setData,
 * setTableParameParam and setOnBtnClickListener before the view is created, because initView reads
 * cell, param and callback only once. On confirm, the typed name is checked against the names held
 * in tableData1, tableData2 or tableData3 and, if no other item uses it, is passed to the callback
 * with true. Once the view is built, getData fetches the standard and per-model names for the same
 * param and fills the list.
 */
package com.galtatec.bidding.biddingjslz.table.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import com.galtatec.bidding.R
import com.galtatec.bidding.tableData1
import com.galtatec.bidding.tableData2
import com.galtatec.bidding.tableData3
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.TableParameParam
import com.galtatec.bidding.network.vo.Cell
import com.galtatec.bidding.network.vo.ModelLabelName
import com.galtatec.bidding.network.vo.ParameCommonNameVo
import com.galtatec.bidding.network.vo.TechCompCoreTechFormVo
import com.galtatec.bidding.network.vo.TechComparisonSpecFormVo
import com.galtatec.bidding.view.LimitedEditText
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.ui.widgets.CustomToast

class EditParametersDialog : DialogFragment() {

    private var toast: CustomToast? = null
    private var param: TableParameParam? = null
    private var cell: Cell? = null
    var listview: ListView? = null
    /**
     * Backs the list adapter. getData clears and refills it on success: first the standard name,
     * then one entry per model.
     */
    var modelLabelNames: MutableList<ModelLabelName> = mutableListOf()
    var projectCommon: TextView? = null

    /**
     * Receives the entered name and whether the user confirmed. True is sent only from the OK
     * button after the duplicate check passes.
     */
    var callback: ((String, Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view = inflater.inflate(R.layout.dialog_edit_param, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toast = CustomToast(view.context)
        initView(view)
    }

    /**
     * Each setter returns this so the calls can be chained. They must run before onViewCreated,
     * since later changes are not shown in the view.
     */
    fun setData(cell: Cell?): EditParametersDialog {
        this.cell = cell
        return this
    }

    fun setTableParameParam(param: TableParameParam): EditParametersDialog {
        this.param = param
        return this
    }

    fun setOnBtnClickListener(callback: (String, Boolean) -> Unit): EditParametersDialog {
        this.callback = callback
        return this
    }

    private fun initView(view: View) {
        // Close and cancel both report ("", false), so the caller cannot tell them apart.
        view.findViewById<View>(R.id.rl_close).setOnClickListener {
            callback?.invoke("", false)
            dismiss()
        }

        view.findViewById<View>(R.id.dialog_information_cancel).setOnClickListener {
            callback?.invoke("", false)
            dismiss()
        }

        listview = view.findViewById(R.id.listview)
        var projectName = view.findViewById<LimitedEditText>(R.id.project_name)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvOne = view.findViewById<TextView>(R.id.tv_one)
        // 根据返回的类型修改对应的数据
        when (param?.techCompType) {
            "SPEC" -> {
                tvTitle.text = "修改参数名称"
                tvOne.text = "您对该参数的命名："
            }
            "CORE_TECH" -> {
                tvTitle.text = "修改技术名称"
                tvOne.text = "您对该技术的命名："
            }
            "COMPONENT" -> {
                tvTitle.text = "修改配件名称"
                tvOne.text = "您对该配件的命名："
            }
        }

        // Prefills the input with the current name. A null cell leaves it empty.
        projectName.setText(cell?.specName)
        // 确认
        val okBtn = view.findViewById<View>(R.id.dialog_information_ok)
        okBtn.onDebouncedClick {
            // The text is compared exactly as typed, with no trimming, so "abc " does not match
            // "abc".
            val paramName = projectName.text.toString()

            when (param?.techCompType) {
                "SPEC" -> {
                    // 判断当前名称是否重复 非自身的实体类
                    var techComparisonSpecFormVo = tableData1.value as TechComparisonSpecFormVo?


                    techComparisonSpecFormVo?.cells?.forEach {
                        // The SPEC table keeps cells as a list of lists, while the other two keep
                        // rows that each have a cells field. A name match counts as a duplicate
                        // only when the itemCode differs from the param's. Saving an item under
                        // its own current name finds its own cell and passes.
                        it.forEach {
                            if (it.specName == paramName) {
                                if (it.itemCode != param?.itemCode) {
                                    // Returning here keeps the dialog open so the user can edit
                                    // the name.
                                    toast!!.showMessage("技术论证表中已存在该技术参数，请勿重复添加", 1000)
                                    return@onDebouncedClick
                                }
                            }
                        }
                    }
                }
                "CORE_TECH" -> {
                    // 判断当前名称是否重复 非自身的实体类
                    var techComparisonSpecFormVo = tableData2.value as TechCompCoreTechFormVo?


                    techComparisonSpecFormVo?.rows?.forEach {
                        it.cells.forEach {
                            if (it.specName == paramName) {
                                if (it.itemCode != param?.itemCode) {
                                    toast!!.showMessage("技术论证表中已存在该关键核心技术，请勿重复添加", 1000)
                                    // Unlike the other two branches, this one also dismisses the
                                    // dialog, and no callback is invoked.
                                    dismiss()
                                    return@onDebouncedClick
                                }
                            }
                        }
                    }
                }
                "COMPONENT" -> {
                    // 判断当前名称是否重复 非自身的实体类
                    var techComparisonSpecFormVo = tableData3.value as TechCompCoreTechFormVo?

                    techComparisonSpecFormVo?.rows?.forEach {
                        it.cells.forEach {
                            if (it.specName == paramName) {
                                if (it.itemCode != param?.itemCode) {
                                    toast!!.showMessage("技术论证表中已存在该关键零配件，请勿重复添加", 1000)
                                    return@onDebouncedClick
                                }
                            }
                        }
                    }
                }
            }

            // Reached when no conflicting cell is found. This also happens when the type is
            // unknown or the table value is null, since no check runs then.
            callback?.invoke(projectName.text.toString(), true)
            dismiss()
        }

        // The adapter reads modelLabelNames live, so the list is empty until getData's success
        // fills it.
        listview?.adapter = object : BaseAdapter() {
            override fun getCount(): Int {
                return modelLabelNames.size
            }

            override fun getItem(position: Int): Any {
                return modelLabelNames[position]
            }

            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                // Reuses the recycled row when there is one, and inflates item_param only for new
                // rows.
                val rowView =
                    convertView
                        ?: layoutInflater.inflate(R.layout.item_param, parent, false)
                val modelLabelName = modelLabelNames[position]
                rowView.findViewById<TextView>(R.id.tv_one).text = modelLabelName.label
                rowView.findViewById<TextView>(R.id.project_name).text=modelLabelName.content
                return rowView
            }
        }

        // Must run after the adapter is set, because onSuccess casts listview's adapter to
        // BaseAdapter and refreshes it.
        getData()
    }

    private fun getData() {
        BiddingRequestApi.getModelNameSpec(param, object :
            BaseRequestApi.ResponseMoldel<ParameCommonNameVo> {
            override fun onSuccess(data: ParameCommonNameVo) {
                projectCommon?.text = data.commonName

                modelLabelNames.clear()

                // Supplies the word placed into every row label. An unknown type gives an empty
                // word.
                val type = when (param?.techCompType) {
                    "SPEC" -> "参数"
                    "CORE_TECH" -> "技术"
                    "COMPONENT" -> "配件"
                    else -> ""
                }

                // The first row shows the standard name. For SPEC with commonName X, its label is
                // "该参数的标准名称:" and its content is X.
                modelLabelNames.add(
                    ModelLabelName(
                        data.commonName,
                        "该$type"+"的标准名称:"
                       )
                )

                for (item in data.modelLabelNames) {
                    // Each model row's label starts with that model's own label, followed by the
                    // same suffix built from type.
                    modelLabelNames.add(ModelLabelName(item.content, "${item.label}对该$type"+"的命名:"))
                }

                (listview?.adapter as BaseAdapter).notifyDataSetChanged()
            }

            // Failure and token failure do nothing, so the list stays empty and no message is
            // shown.
            override fun onFailure(code: Int, errorMsg: String) {

            }

            override fun onTokenFail() {
            }
        })

    }

    //region 调整布局相关
    override fun onStart() {
        super.onStart()

        // The window can be null if the dialog has no window yet, and then no styling is applied.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setPadding(0, 0, 0, 0)
            dialog?.apply {
                // With cancel and outside touch disabled, only the close, cancel and OK buttons
                // dismiss the dialog.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }
            val dm = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(dm)
            // The width is 85% of the screen width, truncated. For example, 1080 px gives 918 px,
            // while the height wraps the content.
            window.setLayout((dm.widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)

        }
    }
    //endregion
}
