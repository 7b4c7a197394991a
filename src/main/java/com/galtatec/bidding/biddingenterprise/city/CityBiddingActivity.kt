/*
 * Lets the user pick intended regions from a two-level province and city list and returns the
 * picks to the caller. Picks passed in through the intent seed listSelAll, which holds the full
 * selection. The area request then marks the matching cities as selected and tallies a count for
 * each province. Taps in the city list or on a chip at the top keep listSelAll, the isSel flags
 * and the province counts in step. After each change, openOrClose rebuilds the visible chip list
 * from listSelAll, and saving returns listSelAll.
 */
package com.galtatec.bidding.biddingenterprise.city

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galtatec.bidding.R
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivityCityBiddingBinding
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.vo.BiddingCityVoItem
import com.galtatec.bidding.network.vo.CityVo
import com.torsarex.app.component.extensionFun.highlightNumbers
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.frameworklib.BaseRequestApi
import java.io.Serializable

/**
 * 意向地区  选择地区
 */
class CityBiddingActivity :
    BaseKtActivity<ActivityCityBiddingBinding>(R.layout.activity_city_bidding) {

    /**
     * Whether the chip area shows the whole selection. Both the expand and collapse buttons flip
     * it, and it only matters when more than count cities are picked.
     */
    var open = false
    /**
     * Provinces from the area request; each item's count tracks how many of its cities are
     * currently selected.
     */
    private var listPrimary: MutableList<BiddingCityVoItem> = ArrayList()
    /**
     * Cities of the province last tapped, backing the secondary list. It is refilled in place, so
     * the secondary adapter keeps working on the same list object.
     */
    private var listSecondary: MutableList<CityVo> = ArrayList()
    private var listSel: MutableList<CityVo> = ArrayList()   // 当前已选择的标签
    private var listSelAll: MutableList<CityVo> = ArrayList()   // 当前已选择的总集合
    private var listSelPro: MutableList<CityVo> = ArrayList()  // 编辑界面进来这里有上个界面选择的值  需要显示 并标注
    var count = 6 // 控制显示的个数
    private val categoryPositions =
        mutableListOf<Int>()  // 每个category第一个位置的数组  positions【1，0，0，0】 代表第二个category 第二项展示   用于二级定位一级


    override fun getBundleExtras(extras: Bundle?) {
        // Holds the selection the caller passed under REQUEST_EXTRA_CITY; initView copies it into
        // listSelAll.
        listSelPro = intent?.getSerializableExtra(REQUEST_EXTRA_CITY) as MutableList<CityVo>
    }

    override fun initViewsAndEvents() {
        // initView runs first so the adapters exist and listSelAll is seeded before the area
        // response looks for already selected cities.
        initView()
        getAreaList()
    }

    private fun initView() {
        binding.ivBack.onDebouncedClick { finish() }
        listSelPro?.let { listSelAll.addAll(it) }
        if (listSel.isEmpty()) binding.emptyviewLike.visibility = View.VISIBLE else binding.emptyviewLike.visibility = View.GONE
        binding.rvLike.adapter =
            CityTopAdapter(listSel, object : CityTopAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, extra: Int) {
                    // Indexing listSelAll with a chip position works because listSel, the list the
                    // chip adapter shows, is always a prefix of listSelAll: either all of it or
                    // its first count items.
                    val vo = listSelAll[position]
                    for (item in listPrimary) {
                        if (item.code == vo.provinceCode) {
                            // The province count drops once for the removed chip, and the inner
                            // loop clears isSel on every city with the same cityCode.
                            item.count--
                        }
                        for (vo1 in item.cityList) {
                            if (vo1.cityCode == vo.cityCode) {
                                vo1.isSel = false
                            }
                        }
                    }
                    (binding.primaryRecyclerView.adapter as CityPrimaryAdapter).notifyDataSetChanged()
                    (binding.secondaryRecyclerView.adapter as CitySecondaryAdapter).notifyDataSetChanged()
                    // Removed only after the lookups above, which still need the item at this
                    // position.
                    listSelAll.removeAt(position)
                    openOrClose()
                }
            })
        binding.primaryRecyclerView.adapter =
            CityPrimaryAdapter(listPrimary, object : CityPrimaryAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, extra: Int) {
                    // Cleared and refilled rather than reassigned, because the secondary adapter
                    // holds this same list.
                    listSecondary.clear()
                    listSecondary.addAll(listPrimary[position].cityList)
                    (binding.secondaryRecyclerView.adapter as CitySecondaryAdapter).notifyDataSetChanged()
                }
            })
        binding.secondaryRecyclerView.adapter =
            CitySecondaryAdapter(listSecondary, object : CitySecondaryAdapter.OnItemClickListener {
                override fun onItemClick(item: CityVo, position: Int) {
                    for (item1 in listPrimary) {
                        if (item1.code == item.provinceCode) {
                            // isSel is read as the city's new state. When it is set, the province
                            // count rises and the city is appended. Otherwise the count falls and
                            // every entry with the same cityCode is dropped.
                            if (item.isSel) {
                                item1.count++
                                listSelAll.add(item)
                            } else {
                                item1.count--
                                listSelAll.removeAll { it.cityCode == item.cityCode }
                            }
                        }
                    }
                    (binding.primaryRecyclerView.adapter as CityPrimaryAdapter).notifyDataSetChanged()
                    // Refreshes the chips and the title count after the selection changed.
                    openOrClose()
                }
            })
        binding.llOpen.onDebouncedClick {
            open = !open
            openOrClose()
        }
        binding.llClose.onDebouncedClick {
            open = !open
            openOrClose()
        }
        binding.btnSave.onDebouncedClick {
            val intent = Intent()
            // Returns the full selection, not just the chips currently shown.
            intent.putExtra(RESULT_EXTRA_CITY, listSelAll as Serializable)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        openOrClose()
    }


    private fun openOrClose() {
        // Example with count 6 and 8 picks: collapsed shows the first 6 chips and the expand
        // button, and expanded shows all 8 and the collapse button. With 6 or fewer picks, all of
        // them show and both buttons are hidden.
        if (listSelAll.size > count) {
            if (open) {
                listSel.clear()
                listSel.addAll(listSelAll)
                (binding.rvLike.adapter as CityTopAdapter).notifyDataSetChanged()
                if (listSel.isEmpty()) binding.emptyviewLike.visibility = View.VISIBLE else binding.emptyviewLike.visibility = View.GONE
                binding.llOpen.visibility = View.GONE
                binding.llClose.visibility = View.VISIBLE
            } else {
                val list = listSelAll.take(count)
                listSel.clear()
                listSel.addAll(list)
                (binding.rvLike.adapter as CityTopAdapter).notifyDataSetChanged()
                if (listSel.isEmpty()) binding.emptyviewLike.visibility = View.VISIBLE else binding.emptyviewLike.visibility = View.GONE
                binding.llOpen.visibility = View.VISIBLE
                binding.llClose.visibility = View.GONE
            }
        } else {
            listSel.clear()
            listSel.addAll(listSelAll)
            (binding.rvLike.adapter as CityTopAdapter).notifyDataSetChanged()
            if (listSel.isEmpty()) binding.emptyviewLike.visibility = View.VISIBLE else binding.emptyviewLike.visibility = View.GONE
            binding.llOpen.visibility = View.GONE
            binding.llClose.visibility = View.GONE
        }
        // The title counts the full selection, not the chips shown.
        binding.tvTitleName.text = "当前已选择(${listSelAll.size}个)"
        binding.tvTitleName.highlightNumbers()
    }

    /**
     * Binary search for the last index whose start in categoryPositions is at most
     * secondaryPosition, which is the category containing that row. Example: with positions [0, 5,
     * 9] and secondaryPosition 7, the result is 1. It returns 0 when the list is empty or the
     * position comes before every entry.
     */
    private fun findPrimaryPosition(secondaryPosition: Int): Int {
        var left = 0
        var right = categoryPositions.size - 1
        var result = 0

        while (left <= right) {
            val mid = (left + right) / 2
            if (secondaryPosition >= categoryPositions[mid]) {
                result = mid
                left = mid + 1
            } else {
                right = mid - 1
            }
        }

        return result
    }

    private fun getAreaList() {
        BiddingRequestApi.getAreaList(object : BaseRequestApi.ResponseMoldel<List<BiddingCityVoItem>> {
            override fun onTokenFail() {
            }

            override fun onFailure(code: Int, errorMsg: String) {
            }

            override fun onSuccess(data: List<BiddingCityVoItem>) {
                listPrimary.clear()
                listPrimary.addAll(data)
                listSecondary.clear()
                for (item in listPrimary) {
                    for (vo in item.cityList) {
                        vo.provinceName = item.name
                        // Cities already in listSelAll are matched on both city and province code;
                        // each match sets isSel and adds one to the province count.
                        for (vo1 in listSelAll) {
                            if (vo.cityCode == vo1.cityCode && vo.provinceCode == vo1.provinceCode) {
                                vo.isSel = true
                                item.count++
                            }
                        }
                    }
                }
                // The first province's cities are shown by default.
                listSecondary.addAll(listPrimary.get(0).cityList)
                (binding.secondaryRecyclerView.adapter as CitySecondaryAdapter).notifyDataSetChanged()
                (binding.primaryRecyclerView.adapter as CityPrimaryAdapter).notifyDataSetChanged()
            }
        })
    }

}
