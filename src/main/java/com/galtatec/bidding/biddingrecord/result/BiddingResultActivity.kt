/*
 * Loads one tender's detail by the id passed in the extras, lists its main-project brands, and
 * posts the user's brand selection back as the tender's win status. After the extras set id,
 * initViewsAndEvents wires the views and then calls getList, whose result setData copies into
 * mainProjectBrandList. The adapter shares that list, so it is refilled in place rather than
 * reassigned. On success the activity returns RESULT_OK with the same id and closes, while a
 * scroll listener fades the header in as the page scrolls.
 */
package com.galtatec.bidding.biddingrecord.result

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.galtatec.bidding.R
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivityResultBiddingBinding
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.ProductBrandParam
import com.galtatec.bidding.network.param.TenderDetailParam
import com.galtatec.bidding.network.vo.MainProjectBrand
import com.galtatec.bidding.network.vo.TenderListItem
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.BaseRequestApi

/**
 * 招标结果录入
 */
class BiddingResultActivity :
    BaseKtActivity<ActivityResultBiddingBinding>(R.layout.activity_result_bidding) {
    var id: String? = ""
    /**
     * The adapter holds this exact instance, so only clear and addAll keep it in sync, followed by
     * notifyDataSetChanged.
     */
    val mainProjectBrandList: MutableList<MainProjectBrand> = ArrayList()

    override fun getBundleExtras(extras: Bundle?) {
        id = extras?.getString("id")
    }

    override fun initViewsAndEvents() {
        initView()
        initListener()

        // Runs after initView so the adapter already exists when setData notifies it.
        getList(id)
    }

    private fun initView() {
        binding.ivBack.onDebouncedClick {
            finish()
        }
        binding.rvAdd.adapter = TenderProductSelAdapter(mainProjectBrandList) {
            // Posting defers the scroll by the adapter-supplied pixel amount until after the
            // pending layout pass.
            binding.nestedScrollView.post { binding.nestedScrollView.scrollBy(0, it) }
        }
        binding.tvTitle.setTextColor(Color.argb(0, 255, 255, 255))
        // Starts fully transparent to match the scrollY up to 20 case; mutate keeps the alpha
        // change off other views sharing the same drawable state.
        binding.llHeaderView.background.mutate().alpha = 0
    }

    private fun initListener() {
        binding.nestedScrollView.getViewTreeObserver().addOnScrollChangedListener {
            val scrollY: Int = binding.nestedScrollView.getScrollY()
            // Within 21 to 250 the alpha is the scroll offset itself, so scrollY 120 gives alpha
            // 120 for both header and title. Past 250 it is fixed at 255, and the back icon
            // switches from white to black once past 20.
            if (scrollY <= 20) {
                // 滑动距离小于20时，完全透明
                val alpha = 0
                binding.tvTitle.setTextColor(Color.argb(alpha, 255, 255, 255))
                binding.llHeaderView.background.mutate().alpha = 0
                binding.ivBack.setColorFilter(Color.WHITE)
            } else if (scrollY <= 250) {
                // 滑动距离在20到250之间，透明度逐渐变化
                val alpha = scrollY
                binding.llHeaderView.background.mutate().alpha = alpha
                binding.tvTitle.setTextColor(Color.argb(alpha, 0x33, 0x33, 0x33))
                binding.ivBack.setColorFilter(Color.BLACK)
            } else {
                // 滑动距离大于250时，完全不透明
                val alpha = 255
                binding.tvTitle.setTextColor(Color.argb(alpha, 0x33, 0x33, 0x33))
                binding.llHeaderView.background.mutate().alpha = 255
                binding.ivBack.setColorFilter(Color.BLACK)
            }
        }
        binding.btnOk.onDebouncedClick {
            val param = TenderDetailParam(id)
            // Gathers every selected brand across all main brands as a tpcId and tbiId string
            // pair; with nothing selected the request is still sent with an empty list.
            for (mainBrand in mainProjectBrandList) {
                for (brand in mainBrand.projectBrandList) {
                    if (brand.sel) {
                        param.projectProductBrandList.add(
                            ProductBrandParam(
                                brand.tpcId.toString(),
                                brand.tbiId.toString()
                            )
                        )
                    }
                }
            }
            updateTenderProjectBrandWinStatus(param)
        }
    }

    private fun updateTenderProjectBrandWinStatus(tenderDetailParam: TenderDetailParam) {
        BiddingRequestApi.updateTenderProjectBrandWinStatus(
            tenderDetailParam,
            object : BaseRequestApi.ResponseMoldel<String> {
                override fun onSuccess(data: String?) {
                    val intent = Intent().apply {
                        putExtra("id", id)
                    }
                    // Returns the tender id so the caller can tell which record changed.
                    setResult(RESULT_OK, intent)
                    finish()
                }

                override fun onFailure(code: Int, errorMsg: String?) {
                    // On failure only the server message is shown and the activity stays open for
                    // a retry.
                    Toast.makeText(this@BiddingResultActivity, errorMsg, Toast.LENGTH_SHORT).show()
                }

                override fun onTokenFail() {
                }
            }
        )
    }

    private fun setData(vo: TenderListItem) {
        mainProjectBrandList.clear()
        mainProjectBrandList.addAll(vo.mainProjectBrandList)
        for (mainBrand in mainProjectBrandList) {
            for (brand in mainBrand.projectBrandList) {
                // Brands already in status 5 start selected, so confirming without changes
                // resubmits them.
                if (brand.status == 5) {
                    brand.sel = true
                }
            }
        }
        if (mainProjectBrandList.isEmpty()) {
            binding.tvAddEmpty.visibility = View.VISIBLE
        } else {
            binding.tvAddEmpty.visibility = View.GONE
        }
        binding.rvAdd.adapter?.notifyDataSetChanged()

    }

    fun getList(id: String?) {
        BiddingRequestApi.queryTenderProjectDetailById(
            TenderDetailParam(id),
            object : BaseRequestApi.ResponseMoldel<TenderListItem> {
                override fun onSuccess(vo: TenderListItem) {
                    setData(vo)
                }

                // Errors are ignored here, so the list stays as it was and no message appears.
                override fun onFailure(code: Int, errorMsg: String?) {

                }

                override fun onTokenFail() {

                }
            })

    }


}
