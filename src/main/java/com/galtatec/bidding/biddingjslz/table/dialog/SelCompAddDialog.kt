/*
 * A bottom-anchored dialog that loads the tender projects that can be joined and passes the one
 * the user picks back to the caller. onViewCreated first wires the views and installs the adapter
 * in initView, then calls getList(false), whose success handler fills that adapter or shows the
 * empty panel. The save button asks the adapter for its selection and hands it to the callback
 * before dismissing. setType and setOnBtnClickListener return the dialog so they can be chained
 * before it is shown, and onStart reshapes the window each time it starts.
 */
package com.galtatec.bidding.biddingjslz.table.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import com.galtatec.bidding.R
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.vo.CouldJoinTenderProjectVo
import com.galtatec.bidding.startProjectPackage
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.BaseRequestApi

class SelCompAddDialog : DialogFragment() {
    /**
     * Request code that the add button passes to startProjectPackage when it opens project
     * creation.
     */
    private val REQUEST_CODE = 24
    //是否外部导入
    var isOut: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_sel_comp_add, container, false)
        return view

    }

    /**
     * These views are assigned in initView, and getList's handlers reach them only through safe
     * calls.
     */
    var nestedScrollView: NestedScrollView? = null
    var recyclerView: RecyclerView? = null
    var rl_empty: RelativeLayout? = null
    var btn_save: View? = null
    /**
     * Receives the chosen project when save is pressed; if it was never set, save still dismisses
     * but reports nothing.
     */
    var callback: ((CouldJoinTenderProjectVo)->Unit)? = null
    /**
     * initView must come before getList, because the success handler casts the adapter that
     * initView installs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
        getList(false)
    }

    fun setType(b: Boolean): SelCompAddDialog {
        isOut = b
        return this
    }

    /**
     * Returns the dialog so it can be chained with setType.
     */
    fun setOnBtnClickListener(callback:(CouldJoinTenderProjectVo)->Unit): SelCompAddDialog {
        this.callback = callback
        return this
    }
    private fun initView(view: View) {

        view.findViewById<RelativeLayout>(R.id.rl_close).setOnClickListener {
            dismiss()
        }

        view.findViewById<TextView>(R.id.emptyMsg).text = "暂无招标项目,点击下方按钮去创建"
        btn_save = view.findViewById(R.id.btn_save)
        btn_save?.onDebouncedClick {
            // The cast relies on initView having set a TenderProjecSelAdapter.
            val adapter = recyclerView?.adapter as TenderProjecSelAdapter
            val list = adapter.getSelBidding()
            // A null selection means nothing is picked, so a toast is shown and the dialog stays
            // open.
            if (list != null) {
                callback?.invoke(list)
                dismiss()
            } else {
                Toast.makeText(requireActivity(), "请选择招标项目", Toast.LENGTH_SHORT).show()
            }
        }
        val tvAdd = view.findViewById<View>(R.id.tv_add)
        tvAdd.onDebouncedClick {
            startProjectPackage(requireActivity(), REQUEST_CODE)
        }
        rl_empty = view.findViewById(R.id.rl_empty)
        recyclerView = view.findViewById(R.id.recyclerView)
        nestedScrollView = view.findViewById(R.id.nestedScrollView)
        recyclerView?.adapter = TenderProjecSelAdapter(view.context)
    }

    /**
     * When selFrist is true, the first project is flagged isSel before the list reaches the
     * adapter, so getList(true) with three projects shows the first one already chosen. An empty
     * list shows the empty panel and hides the save button and list, and the adapter still
     * receives the empty list. Failure and token callbacks do nothing, so the views keep their
     * current state.
     */
    fun getList(selFrist: Boolean) {

        BiddingRequestApi.getCouldJoinTenderProjectList(object : BaseRequestApi.ResponseMoldel<List<CouldJoinTenderProjectVo>> {
            override fun onSuccess(list: List<CouldJoinTenderProjectVo>) {
                if (list.isEmpty()) {
                    rl_empty?.visibility = View.VISIBLE
                    btn_save?.visibility = View.GONE
                    recyclerView?.visibility = View.GONE
                }else {
                    rl_empty?.visibility = View.GONE
                    btn_save?.visibility = View.VISIBLE
                    recyclerView?.visibility = View.VISIBLE
                    list[0].isSel = selFrist
                }
                (recyclerView?.adapter as TenderProjecSelAdapter).setList(list)
                // Posted so the scroll to top runs after the RecyclerView has taken the new items.
                recyclerView?.post {
                    nestedScrollView?.fullScroll(ScrollView.FOCUS_UP)
                }
            }

            override fun onFailure(code: Int, errorMsg: String) {

            }

            override fun onTokenFail() {

            }
        })
    }
    override fun onStart() {
        super.onStart()
        // The window is reconfigured here because the dialog and its window exist by onStart.
        dialog?.window?.apply {
            // 设置背景透明
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 去掉内边距
            decorView.setPadding(0, 0, 0, 0)

            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            // For example, a screen 2000 px tall gives a dialog 1400 px tall.
            params.height = (resources.displayMetrics.heightPixels * 0.7).toInt()  // 占屏幕70%高度
            params.gravity = Gravity.BOTTOM
            params.horizontalMargin = 0f
            attributes = params
        }
    }

}
