/*
 * Shows a bidding classification screen with three lists: the user's interest list, a primary
 * category list and the secondary categories of the selected primary one. The first visible call
 * fetches the interest list and the primary list, and a successful primary load selects row 0 and
 * fetches that row's secondary list. Toggling interest from either the interest list or the
 * secondary list sends it to the server and then refetches. The root id from the arguments is sent
 * with every request, and the last requested secondary parent is kept so failed toggles can reload
 * that list.
 */
package com.galtatec.bidding.biddinglist.list

import android.os.Bundle
import android.view.View
import com.galtatec.bidding.R
import com.galtatec.bidding.base.BaseKtLazyFragment
import com.galtatec.bidding.databinding.FragmentBiddingListBinding
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.LevelParam
import com.galtatec.bidding.network.vo.BiddingLevelVo
import com.torsarex.app.component.extensionFun.highlightNumbers
import com.torsarex.app.frameworklib.BaseRequestApi

class BiddingListFragment :
    BaseKtLazyFragment<FragmentBiddingListBinding>(R.layout.fragment_bidding_list) {


    companion object {
        /**
         * Stores the id under "rootId", the same key initViewsAndEvents reads back into rootId.
         */
        fun newInstance(type: Long): BiddingListFragment {
            val fragment = BiddingListFragment()
            val bundle = Bundle()
            bundle.putLong("rootId", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * True when the interest list is expanded; it is kept when the list is refetched, because
     * setOpen reads it every time.
     */
    private var open = false
    /**
     * listPrimary and listSecondary are handed to their adapters at construction, so loads clear
     * and refill these same instances instead of reassigning them.
     */
    private var listPrimary: MutableList<BiddingLevelVo> = arrayListOf()
    private var listSecondary: MutableList<BiddingLevelVo> = arrayListOf()
    private var listLike: MutableList<BiddingLevelVo> = arrayListOf()

    /**
     * Sent as rootDataId or parentDataId in every request; -1 is used only when there are no
     * arguments, since getLong returns 0 for a missing key.
     */
    private var rootId: Long? = -1L
    /**
     * Null until the first secondary load starts; afterwards it holds the parent of the most
     * recent secondary request.
     */
    private var secondaryParentId: Long? = null
    override fun initViewsAndEvents() {
        rootId = arguments?.getLong("rootId") ?: -1L
        binding.rvLike.adapter = LikeListAdapter(requireActivity(), object :
            LikeListAdapter.OnClickListener {
            override fun onClick(id: Long, actionStatus: Int, name: String) {
                // The toggled id is also passed to the secondary adapter along with its
                // RecyclerView, so a row shown in both lists is updated there too.
                interestLike(id, actionStatus)
                (binding.secondaryRecyclerView.adapter as SecondBidAdapter).updataLike(
                    id,
                    binding.secondaryRecyclerView
                )
            }
        })
        binding.primaryRecyclerView.adapter =
            PrimaryBidAdapter(listPrimary, object : PrimaryBidAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, id: Int) {
                    // The adapter reports an Int id, which is widened to Long for the request.
                    updataSecondary(id.toLong())
                }

            })
        binding.secondaryRecyclerView.adapter =
            SecondBidAdapter(requireActivity(), listSecondary,
                object : SecondBidAdapter.OnItemClickListener {
                    override fun onItemClick(id: Int, actionStatus: Int) {
                        interestLike(id.toLong(), actionStatus)
                    }
                })

        binding.llOpen.setOnClickListener {
            open = true
            setOpen()
        }

        binding.llClose.setOnClickListener {
            open = false
            setOpen()
        }

    }

    override fun onFirstUserVisible() {
        // Issues both loads; an exception thrown while starting them is discarded, and the screen
        // stays as it was.
        try {
            upData()
        } catch (e: Exception) {

        }
    }


    fun upData() {
        updataLike()
        updataPrimary()
    }

    private fun interestLike(dataId: Long, actionStatus: Int) {
        BiddingRequestApi.setInterest(LevelParam(
            rootDataId = rootId,
            dataId = dataId,
            active = actionStatus
        ), object : BaseRequestApi.ResponseMoldel<String> {
            override fun onSuccess(sourceList: String) {
                // After a successful toggle the interest list is fetched again, so the title count
                // and rows come from the server; failures reload both lists from the server.
                updataLike()
            }

            override fun onTokenFail() {
                reloadInterestState()
            }

            override fun onFailure(code: Int, errorMsg: String?) {
                reloadInterestState()
            }
        })
    }

    private fun reloadInterestState() {
        // If no secondary list has been requested yet, only the interest list is reloaded.
        updataLike()
        secondaryParentId?.let { updataSecondary(it) }
    }

    private fun updataLike() {
        BiddingRequestApi.getInterestClassificationList(LevelParam(rootDataId = rootId),
            object : BaseRequestApi.ResponseMoldel<MutableList<BiddingLevelVo>> {

                override fun onSuccess(sourceList: MutableList<BiddingLevelVo>) {
                    listLike.clear()
                    listLike.addAll(sourceList)
                    setOpen()
                }

                override fun onFailure(code: Int, errorMsg: String?) {

                }


                override fun onTokenFail() {

                }
            })
    }

    /**
     * Example with 6 interests: the title shows (6); when collapsed only 4 rows show and llOpen is
     * visible, and when expanded all 6 show and llClose is visible. With 3 interests both buttons
     * are hidden and all 3 rows show.
     */
    private fun setOpen() {

        binding.tvTitleName.text = "我感兴趣的(${listLike.size})"
        binding.tvTitleName.highlightNumbers()
        //超过4个才展示展开和收起

        if (listLike.size > 4) {
            if (open) {
                binding.llOpen.visibility = View.GONE
                binding.llClose.visibility = View.VISIBLE
                (binding.rvLike.adapter as LikeListAdapter).setList(listLike)
            } else {
                binding.llOpen.visibility = View.VISIBLE
                binding.llClose.visibility = View.GONE
                (binding.rvLike.adapter as LikeListAdapter).setList(listLike.take(4))
            }
        } else {
            binding.llOpen.visibility = View.GONE
            binding.llClose.visibility = View.GONE
            (binding.rvLike.adapter as LikeListAdapter).setList(listLike)
        }

        // The empty view depends only on the full list size, not on how many rows are shown.
        if (listLike.isEmpty()) {
            binding.emptyviewLike.visibility = View.VISIBLE
        } else {
            binding.emptyviewLike.visibility = View.GONE
        }
    }

    private fun updataPrimary() {

        BiddingRequestApi.getLevelTwoClassificationList(LevelParam(parentDataId = rootId),
            object : BaseRequestApi.ResponseMoldel<List<BiddingLevelVo>> {
                override fun onSuccess(sourceList: List<BiddingLevelVo>) {
                    // An empty reply leaves the previous primary and secondary lists in place.
                    if (sourceList.isEmpty()) return
                    listPrimary.clear()
                    listPrimary.addAll(sourceList)
                    (binding.primaryRecyclerView.adapter as PrimaryBidAdapter).setSelectedPosition(0)
                    binding.primaryRecyclerView.adapter?.notifyDataSetChanged()
                    updataSecondary(sourceList[0].id!!)
                }

                // Failures leave the current lists unchanged.
                override fun onFailure(code: Int, errorMsg: String?) {

                }


                override fun onTokenFail() {
                }

            })
    }

    private fun updataSecondary(parentId: Long) {
        // Recorded before the request, so a failed interest toggle reloads the list the user last
        // chose even if this request has not returned.
        secondaryParentId = parentId
        binding.secondaryRecyclerView.scrollToPosition(0)
        BiddingRequestApi.getTenderProductClassificationTree(LevelParam(rootDataId = rootId,
            parentDataId = parentId),
            object : BaseRequestApi.ResponseMoldel<MutableList<BiddingLevelVo>> {
                override fun onSuccess(sourceList: MutableList<BiddingLevelVo>) {
                    listSecondary.clear()
                    listSecondary.addAll(sourceList)
                    // The adapter is notified before the visibility swap, so the list already
                    // holds the new rows when it is shown again.
                    binding.secondaryRecyclerView.adapter?.notifyDataSetChanged()
                    if (listSecondary.isEmpty()) {
                        binding.emptySecond.visibility = View.VISIBLE
                        binding.secondaryRecyclerView.visibility = View.GONE
                    } else {
                        binding.emptySecond.visibility = View.GONE
                        binding.secondaryRecyclerView.visibility = View.VISIBLE
                    }
                }

                override fun onFailure(code: Int, errorMsg: String?) {
                }


                override fun onTokenFail() {

                }

            })
    }

    /**
     * Nothing is refetched on later visibility changes; data changes only through the first load,
     * primary clicks and interest toggles.
     */
    override fun onUserInvisible() {
    }

    override fun onUserVisible() {
    }

}
