/*
 * Lists the user's technical-argument projects for one status, loaded page by page through
 * PullRefreshAndLoadMoreHelper, with a popup that picks a time sort key. The state extra decides
 * compStatus. Every list request sends compStatus, keySort and a page, and each one also fetches
 * the popup's options and their counts again. Picking an option or swiping srlHomeRefresh reloads
 * from page 1, and the helper asks for later pages through getList. On resume, one request sized
 * to cover every page loaded so far fetches the list again. A result from the adapter's picker
 * updates a single row in place.
 */
package com.galtatec.bidding.biddingjslz.record

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.widget.PopupWindow
import com.galtatec.bidding.R
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivityListRecordJslzBinding
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.CompStatusParam
import com.galtatec.bidding.network.vo.GeneralModelPageVo
import com.galtatec.bidding.network.vo.MyTechCompProjectVo
import com.galtatec.bidding.network.vo.Selection
import com.galtatec.bidding.network.vo.TechCompProjectStatusGroupVo
import com.galtatec.bidding.view.BiddingPopWindow3
import com.galtatec.common.listener.OnClickCallBackListener
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper

class RecordJslzListActivity : BaseKtActivity<ActivityListRecordJslzBinding>(R.layout.activity_list_record_jslz) {

    private var mHelper: PullRefreshAndLoadMoreHelper<MyTechCompProjectVo>? = null
    var popWindowSort: BiddingPopWindow3? = null
    /**
     * This starting value is overwritten in getBundleExtras, and becomes null when there are no
     * extras.
     */
    var state: String? = "已结束"
    var compStatus: String ="2"

    override fun getBundleExtras(extras: Bundle?) {
        state = extras?.getString("state")
        // Only the ended label gives "2". Any other state, null included, gives "1".
        compStatus = if ("已结束" == state) "2" else "1"
    }

    override fun initViewsAndEvents() {
        binding.tvTitle.text = "${state}的技术论证"
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        // initWindow also builds the list helper through initList, so mHelper is already set when
        // resetView is called below.
        initWindow()

        binding.msvResultLoadView.setViewState(2)
        mHelper?.resetView()
    }

    override fun onResume() {
        super.onResume()
        // Calls getListPageMore rather than getList, so coming back from another screen keeps
        // every page already loaded.
        getListPageMore()
    }

    /**
     * Sort key sent with each list request. It is replaced by the title of the popup option
     * picked, and it is handed back to the popup through setKey before every show.
     */
    var keySort: String = "0"
    private fun initWindow() {
        //时间排序弹出框
        popWindowSort = BiddingPopWindow3(this)
        popWindowSort?.setListener(object : OnClickCallBackListener {
            override fun OnClickButton(position: Int, title: String, code: Int, json: String?, check: Boolean, isLoad: Any?) {
                keySort = title
                // Options whose text contains 全部 get the fixed caption 时间(全部). Any other option
                // shows its own text as the caption.
                if (json?.contains("全部") == true){
                    binding.tvTime.text = "时间(全部)"
                }else{
                    binding.tvTime.text = json
                }
                binding.tvTime.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                // Reset the helper, then load page 1 with the new key.
                mHelper?.resetView()
                getList(1)
            }
        })?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            // Runs whenever the popup closes, whether an option was picked or not, so the caption
            // always drops its selected, bold look.
            override fun onDismiss() {
                binding.tvTime.isSelected = false
                binding.tvTime.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        })
        binding.tvTime.setOnClickListener {
            // A tap on the caption while the popup is showing closes it. Otherwise the caption is
            // marked selected and bold and the popup opens under it.
            if (popWindowSort != null && popWindowSort?.isShowing == true) {
                popWindowSort?.dismiss()
            } else {
                binding.tvTime.isSelected = true
                binding.tvTime.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                popWindowSort?.setKey(keySort)
                popWindowSort?.showPpw(binding.tvTime)
            }
        }
        initList()
        binding.srlHomeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_blue))
        binding.srlHomeRefresh.setOnRefreshListener {
            getList(1)
        }
    }

    private fun initList() {
        mHelper = PullRefreshAndLoadMoreHelper(mContext, binding.rlvResultListView, JslzRecordSelAdapter(this, object : JslzRecordSelAdapter.OnExpandStateChangeListener {
            override fun delAll() {
                binding.msvResultLoadView.setViewState(2)
            }
        }), object : PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener {

            // The helper calls this with the page it wants. Going through getList means page is
            // updated for getListPageMore.
            override fun loadListData(currentPage: Int) {
                getList(currentPage)
            }

            override fun checkCanDoRefresh(): Boolean {
                return false
            }
        })
        mHelper!!.addPullToRefrensh(binding.pflResultPtrView)
        mHelper!!.addLoadMoreView()
        mHelper!!.setFirstLoadingAndFailViewDefault(binding.msvResultLoadView)
        mHelper!!.resetView()
        // Starts the first load only after the helper is attached to its refresh view, load-more
        // view and load-state view.
        mHelper!!.loadingStart(1)
    }

    /**
     * Returns true only when it closed a popup that was showing. This lets onBackPressed use a
     * back press to close the popup before it closes the screen.
     */
    fun closeAllPop(): Boolean {
        if (popWindowSort?.isShowing == true) {
            popWindowSort?.dismiss()
            return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK)// 指定返回
            return
        if (requestCode == JslzRecordSelAdapter.DEPARTMENT_REQUEST_CODE && data != null){
            val projectName = data.getStringExtra("projectName")
            val projectCode = data.getStringExtra("projectCode")
            // The adapter keeps the tapped row's position in JslzRecordSelAdapter.index. The
            // picked project name and code are written into that row, and then the whole list is
            // redrawn.
            val getVo = mHelper?.contentAdapter as JslzRecordSelAdapter
            val mvo = getVo.list[JslzRecordSelAdapter.index] as MyTechCompProjectVo
            mvo.projectName = projectName
            mvo.projectCode = projectCode
            binding.rlvResultListView.adapter?.notifyDataSetChanged()
        }
    }

    override fun onBackPressed() {
        if (!closeAllPop()) {
            finish()
        }
    }

    var page = 1

    fun getList(aPage: Int) {
        queryTechCompProjectTimeTypeList()

        // Remembers the last page requested, so getListPageMore can fetch that many pages again.
        page = aPage
        BiddingRequestApi.queryMyTechCompProjectByPage(CompStatusParam(compStatus,keySort,aPage.toString(),"10"),
            object : BaseRequestApi.ResponseMoldel<GeneralModelPageVo<MyTechCompProjectVo>> {
                override fun onTokenFail() {
                    if (binding.srlHomeRefresh != null) {
                        binding.srlHomeRefresh.setRefreshing(false)
                    }
                }

                override fun onSuccess(data: GeneralModelPageVo<MyTechCompProjectVo>) {
                    if (binding.srlHomeRefresh != null) {
                        binding.srlHomeRefresh.setRefreshing(false)
                    }
                    // The helper receives the page's items and pageCount. An amount of 0 also sets
                    // the load view to state 2.
                    mHelper!!.loadingSuccess(data.list, data.pageCount)
                    if (data.amount == 0) {
                        binding.msvResultLoadView.setViewState(2)
                    }
                }

                override fun onFailure(code: Int, errorMsg: String?) {
                    if (binding.srlHomeRefresh != null) {
                        binding.srlHomeRefresh.setRefreshing(false)
                    }
                    binding.msvResultLoadView.setViewState(2)
                    // Even on failure the helper receives an empty list with page count 1, so its
                    // loading state ends.
                    mHelper!!.loadingSuccess(ArrayList<Any>(), 1)
                }
            })
    }

    fun getListPageMore() {
        queryTechCompProjectTimeTypeList()
        // Asks for page "1" with size page*10 so that one request covers every loaded page. After
        // page 3 has been loaded, the size sent is "30".
        BiddingRequestApi.queryMyTechCompProjectByPage(CompStatusParam(compStatus,keySort,"1",(page*10).toString()),
            object : BaseRequestApi.ResponseMoldel<GeneralModelPageVo<MyTechCompProjectVo>> {
                override fun onTokenFail() {
                }

                override fun onSuccess(data: GeneralModelPageVo<MyTechCompProjectVo>) {
                    if (binding.srlHomeRefresh != null) {
                        binding.srlHomeRefresh.setRefreshing(false)
                    }
                    // The result replaces the adapter's list directly, without going through
                    // loadingSuccess.
                    mHelper?.contentAdapter?.list = data.list
                    if (data.amount == 0) {
                        binding.msvResultLoadView.setViewState(2)
                    }
                }

                override fun onFailure(code: Int, errorMsg: String?) {
                    if (binding.srlHomeRefresh != null) {
                        binding.srlHomeRefresh.setRefreshing(false)
                    }
                    binding.msvResultLoadView.setViewState(2)
                    mHelper!!.loadingSuccess(ArrayList<Any>(), 1)
                }
            })
    }

    fun queryTechCompProjectTimeTypeList() {
        // Only compStatus is sent here; the sort key and page are not.
        BiddingRequestApi.queryTechCompProjectTimeTypeList(CompStatusParam(compStatus),
            object : BaseRequestApi.ResponseMoldel<List<TechCompProjectStatusGroupVo>> {
                override fun onTokenFail() {
                }

                override fun onSuccess(data: List<TechCompProjectStatusGroupVo>) {
                    val list = ArrayList<Selection>()
                    data.forEach {
                        // Each group becomes an unselected Selection built from its type, name and
                        // count. The whole list then replaces the popup's options.
                        list.add(Selection(it.type,it.name,false,null,null,it.count,true))
                    }
                    popWindowSort?.setDate(list)
                }

                override fun onFailure(code: Int, errorMsg: String?) {

                }

            })
    }


}
