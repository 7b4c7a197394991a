/*
 * A launcher screen for debug destinations, shown as a three-column staggered grid. onCreate
 * stores the activity as mContext and builds the adapter around the still-empty mList. initData
 * then fills that same list and notifies the adapter. The order matters: initData calls
 * adapter.notifyDataSetChanged, so running it before initView would hit the uninitialized lateinit
 * adapter and throw. "H5" entries carry paths relative to the H5 server, "WEB" entries carry full
 * URLs, and the rest carry only an activity class.
 */
package com.torsarex.app.debug

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager

import com.galtatec.bidding.HomeBidActivity
import com.galtatec.oa.invoice_e.InvoicingElectronicHomeActivity
import com.galtatec.oa.invoice_e.InvoicingElectronicMineActivity
import com.wltx.app.zgylsb.R

class DebugActivity : Activity() {
    lateinit var mContext: Activity
    /**
     * This is the very list instance passed to the adapter, so adding to it and notifying is
     * enough to refresh the grid.
     */
    val mList = mutableListOf<WaterfallItem>()
    lateinit var adapter: WaterfallAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug);
        mContext=this
        initView()
        initData()
    }

    private fun initView() {
        val recyclerView=findViewById<RecyclerView> (R.id.recyclerview)
        // Three spans, scrolling vertically; cell heights differ per item.
        val layoutManager = StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL)
        recyclerView.layoutManager = layoutManager
        adapter=WaterfallAdapter(mContext,mList)
        recyclerView.adapter = adapter
    }

    private fun initData() {
        val list: MutableList<WaterfallItem> = mutableListOf<WaterfallItem>()
        list.add(WaterfallItem(text = "我认领的发票", clz = InvoicingElectronicMineActivity::class.java))
        list.add(WaterfallItem(text = "发票认领专区", clz = InvoicingElectronicHomeActivity::class.java))

        list.add(WaterfallItem(text = "技术论证", clz = HomeBidActivity::class.java))
        list.add(WaterfallItem(text = "组件库", clz = ComponentLibrarygActivity::class.java))

        list.add(WaterfallItem(text = "伸缩布局01", clz = CoordinatorLayoutOneActivity::class.java))
        list.add(WaterfallItem(text = "伸缩布局02", clz = CoordinatorLayoutTwoActivity::class.java))


        // The adapter checks type before clz, so the clz given to "H5" and "WEB" entries is never
        // used for navigation.
        list.add(WaterfallItem("H5", "示例应用页面Map", h5Url = "appH5New/index.html#/homePagesList", clz = DebugActivity::class.java))
        list.add(WaterfallItem("H5", "示例机构", h5Url = "jtoa/index.html#/home", clz = DebugActivity::class.java))
        list.add(WaterfallItem("WEB", "baidu", h5Url = "https://www.baidu.com/", clz = DebugActivity::class.java))
        list.add(WaterfallItem("WEB", "ppt", h5Url = "https://view.officeapps.live.com/op/view.aspx?src=https://files-test.example/server/upload/meeting/1753927806151-7993.ppt", clz = DebugActivity::class.java))
        list.add(WaterfallItem("WEB", "docx", h5Url = "https://view.officeapps.live.com/op/view.aspx?src=https://files-test.example/server/upload/meeting/1753927788844-6775.docx", clz = DebugActivity::class.java))
        list.add(WaterfallItem("WEB", "xlsx", h5Url = "https://view.officeapps.live.com/op/view.aspx?src=https://files-test.example/server/upload/meeting/1753927791631-940.xlsx", clz = DebugActivity::class.java))
        list.add(WaterfallItem("WEB", "png", h5Url = "https://files.example/server/upload/default/202507/1753684262971-9ysilc.png", clz = DebugActivity::class.java))
        // Entries are copied with a random height and image before being shown.
        mList.addAll(DebugUtils.initItem(list))
        adapter.notifyDataSetChanged()
    }

}
