/*
 * Shows a bottom sheet style dialog that lists the user's tender projects so one can be picked and
 * opened for editing together with a list of product brands supplied by the caller. The caller
 * fills the brand list through setCompanyList before showing the dialog. onViewCreated binds the
 * views and attaches the adapter, then requests the first page of projects. The response toggles
 * between an empty state and the list. The select button reads the adapter's chosen project and
 * starts the edit screen, while the add button hands the same brand list to NewCompAddBidDialog.
 */
package com.galtatec.bidding.biddinglist.companylist

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.galtatec.bidding.R
import com.galtatec.bidding.sameProject
import com.galtatec.bidding.startBiddingAddEditActivity
import com.galtatec.bidding.startBiddingAddEditActivitySingleTask
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.ProductBrandParam
import com.galtatec.bidding.network.param.TenderDetailParam
import com.galtatec.bidding.network.param.TenderParam
import com.galtatec.bidding.network.vo.TenderList
import com.galtatec.bidding.network.vo.TenderListItem
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.BaseRequestApi

class SelCompAddBidDialog(): DialogFragment() {
    var btn_sel: Button?=null
    /**
     * Holds a copy of the caller's brands, passed unchanged as projectProductBrandList to the edit
     * screen or to the next dialog.
     */
    private val selBrandList: MutableList<ProductBrandParam> = mutableListOf()
    var recyclerView: RecyclerView?=null
    var rl_empty:RelativeLayout?=null
    var tv_title: TextView?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_sel_comp_add_bid, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
        // Runs after initView because the response callback writes to the view fields and casts
        // the adapter that initView sets.
        getList(1)
    }

    private fun initView(view: View) {
        view.findViewById<RelativeLayout>(R.id.rl_close).setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.emptyMsg)
            .setText("暂无招标项目,点击下方按钮去创建")
        btn_sel = view.findViewById<Button>(R.id.btn_sel)
        btn_sel?.onDebouncedClick {
            // The cast needs the adapter assigned at the end of initView; the click can only fire
            // after that.
            val adapter =recyclerView?.adapter as BiddingRecordSelAdapter
            val selBidding: TenderListItem? =adapter.getSelBidding()
            if (selBidding!=null) {
                // The single-task launcher is chosen only when the sameProject flag is set and the
                // picked id equals its projectId; any other case uses the normal launcher.
                if (sameProject.singleTask&&selBidding.id==sameProject.projectId){
                    startBiddingAddEditActivitySingleTask(requireActivity(), TenderDetailParam(id = selBidding.id, projectProductBrandList = selBrandList))
                }else{
                    startBiddingAddEditActivity(requireActivity(), TenderDetailParam(id = selBidding.id, projectProductBrandList = selBrandList))
                }
                // The dialog closes only after a launch; with nothing selected it stays open and
                // shows a toast.
                dismiss()
            }else{
                Toast.makeText(requireActivity(),"请选择招标项目", Toast.LENGTH_SHORT).show()
            }
        }
        view.findViewById<View>(R.id.btn_add).onDebouncedClick{
            // The new dialog gets the same brand list, and this one is dismissed after it is
            // shown.
            var dialog = NewCompAddBidDialog().setCompanyList(selBrandList)
            dialog.show(requireActivity().supportFragmentManager,"TAG")
            dismiss()
        }
        rl_empty =view.findViewById<RelativeLayout>(R.id.rl_empty)
        tv_title =view.findViewById<TextView>(R.id.tv_title)
        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.adapter = BiddingRecordSelAdapter(view.context)
    }
    /**
     * Clears before adding, so repeated calls replace the list instead of appending; returns this
     * so it can be chained before show.
     */
    fun setCompanyList(list:List<ProductBrandParam>):SelCompAddBidDialog{
        selBrandList.clear()
        selBrandList.addAll(list)
        return this
    }
    private fun getList(page:Int){
        // Requests page 1 with rows "100", so at most that many projects appear here.
        BiddingRequestApi.queryMyTenderProjectsByPage(TenderParam(tenderStatus = "0",startCreationTime = "",page = page.toString(),rows = "100"),
            object : BaseRequestApi.ResponseMoldel<TenderList> {
                override fun onSuccess(data: TenderList) {
                    // A null or empty list shows the empty view and hides the title, the select
                    // button and the list; any non-empty list reverses this.
                    if (data.list.isNullOrEmpty()){
                        rl_empty?.visibility =View.VISIBLE
                        tv_title?.visibility =View.GONE
                        btn_sel?.visibility =View.GONE
                        recyclerView?.visibility =View.GONE
                    }else{
                        rl_empty?.visibility =View.GONE
                        tv_title?.visibility =View.VISIBLE
                        btn_sel?.visibility =View.VISIBLE
                        recyclerView?.visibility =View.VISIBLE
                    }
                    (recyclerView?.adapter as BiddingRecordSelAdapter).setList(data.list)
                }
                // Token and request failures change nothing, so the views keep their layout
                // defaults.
                override fun onTokenFail() {
                }
                override fun onFailure(code: Int, errorMsg: String) {
                }
            })
    }


    override fun onStart() {
        super.onStart()
        val dialog = dialog
        var window = dialog?.window
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setPadding(0, 0, 0, 0);
        val attributes = window?.attributes
        /*重要:设置属性值，否则不能完全填充屏幕*/
        attributes?.width= -1
        // Half the screen height, for example 1920 px gives 960 px.
        attributes?.height = (resources.displayMetrics.heightPixels*0.5).toInt()
        attributes?.gravity = Gravity.BOTTOM
        attributes?.horizontalMargin = 0f

        window?.attributes = attributes
    }


}
