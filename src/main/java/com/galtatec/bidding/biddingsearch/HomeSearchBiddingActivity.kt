/*
 * Runs a keyword search screen for bidding items with live prompts and follow toggles. Typing asks
 * the server for up to 20 prompt strings for the autocomplete list. Picking a prompt, tapping
 * search or pressing Enter stores the trimmed text in keyWord, hides the keyboard, drops focus and
 * loads one page of 10 results into SearchBiddingAdapter. The keyWord and onSel fields are shared
 * by these listeners. Rows can be followed or unfollowed, and onResume copies a follow change held
 * in the shared webBiddingInterestBean back into the matching row.
 */
package com.galtatec.bidding.biddingsearch

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.galtatec.bidding.R
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivitySearchHomeBiddingBinding
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.SearchLikeParam
import com.galtatec.bidding.network.param.SearchParam
import com.galtatec.bidding.network.vo.BiddingModelVo
import com.galtatec.bidding.network.vo.SearchModelPageVo
import com.galtatec.common.listener.OnClickCallBackListener
import com.galtatec.bidding.startSearchClassificationActivity
import com.galtatec.bidding.webBiddingInterestBean
import com.torsarex.app.component.autoComplete.AutoCompleteListView
import com.torsarex.app.component.extensionFun.highlightNumbers
import com.torsarex.app.component.pop1.FridgePopWinItemCodeModule
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.utils.StatusBarUtil

class HomeSearchBiddingActivity :
    BaseKtActivity<ActivitySearchHomeBiddingBinding>(R.layout.activity_search_home_bidding) {

    /**
     * The rlMore listener reads keyWord when it is clicked, not when it is registered, so it
     * passes the last committed search. initView runs after the title bar is set up.
     */
    override fun initViewsAndEvents() {
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.common_color_3CCCCCCC)
        StatusBarUtil.StatusBarDarkMode(this)
        mTitleBarView!!.setTitleColor(resources.getColor(R.color.common_color_333333))
        mTitleBarView!!.setBackgroundResource(R.color.common_color_FFFFFF)
        mTitleBarView!!.setOnBackListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                back()
            }
        })
        binding.rlMore.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                startSearchClassificationActivity(this@HomeSearchBiddingActivity,keyWord)
            }

        })
        initView()
    }

    override fun onResume() {
        super.onResume()
//        加关注  之后回显
        if (!webBiddingInterestBean.id.isNullOrEmpty()) {
            if (binding.rlvResultListView.adapter != null) {
                val list = (binding.rlvResultListView.adapter as SearchBiddingAdapter).list
                list?.let {
                    for (i in 0 until it.size) {
                        if (webBiddingInterestBean.id!!.toLong() == (list[i].id)) {
                            list[i].item.isInterest = if (webBiddingInterestBean.isInterest == "1") 1 else 0
                            binding.rlvResultListView.adapter?.notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }

    /**
     * Set by a prompt selection just before setText. afterTextChanged then sees it, clears it and
     * returns, so the programmatic text change does not fetch prompts again.
     */
    var onSel: Boolean = false
    private fun initView() {
        // The same state 2 is used when the field is cleared, when a search returns nothing and
        // when a search fails. State 3 is used while loading and state 0 when rows are shown.
        binding.msvResultLoadView.setViewState(2)
        setAclvListener()
        // The adapter is created once here. onResume and loadData cast it back to
        // SearchBiddingAdapter, so it must stay this type. Only BiddingModelVo rows start a follow
        // toggle, and the callback's id argument is passed on as the row position to refresh.
        binding.rlvResultListView.adapter =
            SearchBiddingAdapter(this, "").setOnClickCallBackListener(object :
                OnClickCallBackListener {
                override fun OnClickButton(
                    position: Int,
                    view1: String?,
                    id: Int,
                    text: String?,
                    configuration: Boolean,
                    obj: Any?
                ) {
                    //关注 / 取关

                    if (obj is BiddingModelVo) {

                        val entity: FridgePopWinItemCodeModule = obj.item
                        interestProductByPlain(id, entity)
                    }


                }

            })

        // setText("") also triggers afterTextChanged, which hides the clear button and the prompt
        // list. Focus and keyboard come back so the user can type again at once.
        binding.clearIv.setOnClickListener {
            binding.queryEt.setText("")
            keyWord = ""
            getFocus()
            openKeybord(binding.queryEt, mContext)
            binding.msvResultLoadView.setViewState(2)
        }

        // Delayed by 200 ms so the focus request and keyboard call happen after the screen is laid
        // out.
        binding.queryEt.postDelayed(Runnable {
            getFocus()
            openKeybord(binding.queryEt, mContext)
        }, 200)

        binding.searchTv.setOnClickListener {
            // The trim removes every character up to and including space, control characters too.
            // For example, "  ABC \n" becomes "ABC". Text that is empty after trimming only shows
            // the toast.
            keyWord = binding.queryEt.text.toString().trim { it <= ' ' }
            if (!TextUtils.isEmpty(keyWord)) {
                hideSoft()
                clearFocus()
                loadData()
                if (binding.rlvResultListView != null) {
                    binding.rlvResultListView.scrollToPosition(0)
                }

            } else {
                mToast?.showMessage("请输入设备名称、型号", 1000)
            }
        }

        // getFocus restores the focusability that clearFocus removed. Returning false lets the
        // EditText still handle the touch itself.
        binding.queryEt.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                getFocus()
                return false
            }
        })

        binding.queryEt.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(p0: View?, keyCode: Int, event: KeyEvent?): Boolean {
                when (keyCode) {
                    // An empty keyword consumes the event by returning true after the toast.
                    // Otherwise the search runs and false lets the key event continue.
                    KeyEvent.KEYCODE_ENTER -> {
                        keyWord = binding.queryEt.text.toString().trim { it <= ' ' }
                        if (TextUtils.isEmpty(keyWord)) {
                            mToast?.showMessage("请输入设备名称、型号", 1000)
                            return true
                        }
                        if (!TextUtils.isEmpty(keyWord)) {
                            hideSoft()
                            clearFocus()
                            loadData()
                            if (binding.rlvResultListView != null) {
                                binding.rlvResultListView.scrollToPosition(0)
                            }
                        }
                    }
                }
                return false
            }

        })
    }

    /**
     * Wires the prompt list, the text watcher and the focus listener. Together these decide when
     * prompts are requested and when the list is hidden.
     */
    private fun setAclvListener() {
        binding.aclv.setOnListener(object :AutoCompleteListView.OnListener{
            // onSel is set before setText so the resulting text change is ignored by the watcher.
            override fun onItemClick(position: Int, text: String) {
                keyWord = text
                onSel = true
                binding.queryEt.setText(keyWord)
                Log.i(">>>>>>>>>", "setOnListener: setOnListener 我快")
                if (!TextUtils.isEmpty(keyWord)) {
                    hideSoft()
                    clearFocus()
                    loadData()
                    if (binding.rlvResultListView != null) {
                        binding.rlvResultListView.scrollToPosition(0)
                    }
                }
            }

            override fun onEmptyClick() {
                hideSoft()
                clearFocus()
            }

        })

        binding.queryEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (onSel) {
                    onSel = false
                    return
                }
                // The clear button hides only when the text is fully empty. Whitespace such as "
                // " trims to empty but has length 2, so the button stays visible.
                if (TextUtils.isEmpty(s.toString().trim { it <= ' ' }) && s.toString().length <= 0) {
                    binding.clearIv.setVisibility(View.GONE)
                    keyWord = ""
                    binding.msvResultLoadView.setViewState(2)
                } else {
                    binding.clearIv.setVisibility(View.VISIBLE)
                }
                // Prompts are requested for any non-empty text, sent trimmed. Whitespace-only text
                // therefore asks with an empty keyword.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.aclv.setVisibility(View.GONE)
                } else {
                    Log.i(">>>>>>>>>", "afterTextChanged: afterTextChanged 我快")
                    searchAuditPrompt(s.toString().trim { it <= ' ' })

                }
            }
        })

        binding.queryEt.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(p0: View?, isHasFoucs: Boolean) {
                // Regaining focus with text present asks for prompts again. Losing focus always
                // hides the list.
                if (isHasFoucs) {
                    val text = binding.queryEt.text.toString().trim { it <= ' ' }
                    if (TextUtils.isEmpty(text)) {
                        binding.aclv.setVisibility(View.GONE)
                        return
                    }
                    searchAuditPrompt(text)

                } else {
                    binding.aclv.setVisibility(View.GONE)
                }
            }

        })

    }

    private fun searchAuditPrompt(keyword: String) {
        // Each request passes its own keyword to setList along with the returned strings. Failures
        // and token errors are ignored, so the list keeps whatever it showed before.
        BiddingRequestApi.searchProductPrompts(
            SearchParam(keyWord = keyword, pageSize = "20"),
            object : BaseRequestApi.ResponseMoldel<List<String>> {
                override fun onSuccess(list: List<String>) {
                    binding.aclv.setList(this@HomeSearchBiddingActivity, keyword, list)
                }

                override fun onFailure(code: Int, errorMsg: String) {}
                override fun onTokenFail() {}
            })
    }


    /**
     * Searches with the keyWord field, not the live field text, so keyWord must be set before
     * calling this.
     */
    private fun loadData() {
        binding.msvResultLoadView.setViewState(3)
        BiddingRequestApi.searchProductPage(
            SearchParam(keyWord = keyWord, pageSize = "10"),
            object : BaseRequestApi.ResponseMoldel<SearchModelPageVo> {
                override fun onSuccess(data: SearchModelPageVo?) {
                    // Null data or an empty list shows state 2. Non-null data still updates the
                    // count and the adapter even when its list is empty, so earlier rows are
                    // replaced. For example, an amount of 35 gives the label "设备名称/型号(35)", and
                    // then highlightNumbers is applied to it.
                    if (data?.list.isNullOrEmpty()) {
                        binding.msvResultLoadView.setViewState(2)
                    } else {
                        binding.msvResultLoadView.setViewState(0)
                    }
                    data?.let {
                        binding.tvMore.setText("设备名称/型号(${data.amount})")
                        binding.tvMore.highlightNumbers()
                        val mAdapter =
                            binding.rlvResultListView.adapter as SearchBiddingAdapter
                        mAdapter.setList(data.list)
                    }

                }

                // The view switches to state 2, but the adapter keeps the rows from the last
                // successful search.
                override fun onFailure(code: Int, errorMsg: String?) {
                    binding.msvResultLoadView.setViewState(2)
                }

                override fun onTokenFail() {}

            }
        )
    }

    /**
     * 关注 &取关
     */
    private fun interestProductByPlain(
        pos: Int,
        dataItem: FridgePopWinItemCodeModule
    ) {
        // The action is the opposite of the current flag. A row with isInterest 1 sends "0", and
        // any other value sends "1". The local flag is flipped and the row redrawn only after the
        // server reports success, so a failure leaves the row unchanged.
        BiddingRequestApi.interestProductByPlain(
            SearchLikeParam(
                code = dataItem.classifyCode,
                action = if (dataItem.isInterest == 1) "0" else "1",
                dataItem = dataItem
            ),
            object : BaseRequestApi.ResponseMoldel<String> {
                override fun onSuccess(data: String) {
                    if (dataItem.isInterest == 1) {
                        dataItem.isInterest = 0
                    } else {
                        dataItem.isInterest = 1
                    }
                    binding.rlvResultListView.adapter?.notifyItemChanged(pos)
                }

                override fun onFailure(code: Int, errorMsg: String?) {
                }

                override fun onTokenFail() {}
            }
        )
    }


    /**
     * Holds the last committed search text. Search, Enter and prompt selection write it, and
     * clearing or emptying the field resets it. loadData and the rlMore button read it.
     */
    var keyWord: String = ""


    /**
     * 打开软键盘
     */
    fun openKeybord(mEditText: EditText, mContext: Context?) {
        // mContext!! throws if the context is null. SHOW_FORCED asks the input method to show even
        // though the field may have just regained focus.
        val imm = mContext!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED)
    }

    /**
     * 隐藏软键盘
     */
    fun hideSoft() {
        // Uses the decor view's window token, so the keyboard closes whichever view holds focus.
        // The prompt list is also hidden.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        }
        binding.aclv.setVisibility(View.GONE)
    }

    fun clearFocus() {
        binding.queryEt.clearFocus()
        // Making the field non-focusable keeps it from taking focus again until getFocus
        // re-enables it.
        binding.queryEt.setFocusable(false)
    }

    fun getFocus() {
        // Focusability is restored in both modes before requestFocus, since requestFocus does not
        // give focus to a view that cannot take it.
        binding.queryEt.setFocusable(true)
        binding.queryEt.setFocusableInTouchMode(true)
        binding.queryEt.isCursorVisible = true
        binding.queryEt.requestFocus()
    }

    override fun onBackPressed() {
        // The system back key follows the same two-step path as the title bar back button.
        back()
    }

    private fun back() {
        // When the prompt list is visible, the first back press only closes it and the keyboard. A
        // later press finishes the screen.
        if (binding.aclv.visibility == View.VISIBLE) {
            binding.aclv.setVisibility(View.GONE)
            clearFocus()
            hideSoft()
        } else {
            hideSoft()
            finish()
        }


    }

    /**
     * No extras are read, so the screen always starts from an empty search.
     */
    override fun getBundleExtras(extras: Bundle?) {

    }



}
