/*
 * A brand search screen for one category. Text typed into queryEt is sent to
 * BiddingRequestApi.getBrandSearchPrompt and the suggestions appear in aclv. A search can start
 * from the search button, the Enter key or a picked suggestion. Each of these stores the trimmed
 * text in keyWord and calls loadData, which fills SearchCompBiddingAdapter and switches
 * msvResultLoadView between numbered states. Tapping an item's button toggles interest through
 * interestProductByPlain. The onSel flag and the getFocus/clearFocus pair share state across the
 * listeners: clearFocus makes the field non-focusable until getFocus restores it.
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
import com.galtatec.bidding.databinding.ActivitySearchHomeBiddingCompBinding
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.InterestBrandPlainParam
import com.galtatec.bidding.network.param.SearchCompParam
import com.galtatec.bidding.network.vo.BiddingCompanyVo
import com.galtatec.bidding.network.vo.SearchCompanyList
import com.galtatec.common.listener.OnClickCallBackListener
import com.torsarex.app.component.autoComplete.AutoCompleteListView
import com.torsarex.app.component.extensionFun.highlightNumbers
import com.torsarex.app.component.pop1.FridgePopWinItemCodeModule
import com.torsarex.app.frameworklib.BaseRequestApi
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView
import com.torsarex.app.frameworklib.utils.StatusBarUtil

class HomeSearchCompBiddingActivity : BaseKtActivity<ActivitySearchHomeBiddingCompBinding>(R.layout.activity_search_home_bidding_comp) {

    /**
     * Set to true by a suggestion click just before setText. afterTextChanged consumes it once and
     * resets it, so text set in code does not fire another prompt request.
     */
    var onSel = false
    /**
     * The trimmed query used by loadData. The clear button and an emptied field reset it to "".
     */
    var keyWord = ""
    /**
     * Sent with every prompt, search and interest request. getBundleExtras turns a missing extra
     * into "", which keeps the `!!` in interestProductByPlain from failing once extras have been
     * read.
     */
    var categoryId: String? = ""
    var categoryName: String? = ""

    override fun getBundleExtras(extras: Bundle?) {
        categoryId = extras?.getString("categoryId") ?: ""
        categoryName = extras?.getString("categoryName") ?: ""
    }

    /**
     * Styles the status and title bars, then routes the title bar's back button to back(), the
     * same path the system Back key takes.
     */
    override fun initViewsAndEvents() {
        StatusBarUtil.setStatusBarColor(this, R.color.common_color_FFFFFF, R.color.common_color_3CCCCCCC)
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView!!.setTitleColor(resources.getColor(R.color.common_color_333333))
        mTitleBarView!!.setBackgroundResource(R.color.common_color_FFFFFF)

        mTitleBarView!!.setOnBackListener { back() }

        initView()
    }

    private fun initView() {
        with(binding) {
            // The screen starts in state 2, the same state used when the query is cleared, a
            // search returns nothing or a search fails.
            msvResultLoadView.setViewState(2)
            setAclvListener()
            // The adapter gets the category name and id. Its callback acts only when data is a
            // BiddingCompanyVo, and it passes childPosition as the row to refresh after the
            // toggle.
            rlvResultListView.adapter = SearchCompBiddingAdapter(this@HomeSearchCompBiddingActivity,
                categoryName, categoryId)
                .setOnClickCallBackListener(object : OnClickCallBackListener {
                    override fun OnClickButton(position: Int,
                                               model: String,
                                               childPosition: Int,
                                               code: String,
                                               flag: Boolean,
                                               data: Any?) {

                        if (data is BiddingCompanyVo) {

                            interestProductByPlain(childPosition, data.item);
                        }
                    }
                })
            // Emptying the field also fires afterTextChanged, which hides this button and the
            // suggestions. The field is then refocused and the keyboard reopened.
            clearIv.setOnClickListener {
                queryEt.setText("")
                keyWord = ""
                getFocus()
                openKeybord(queryEt, mContext)
                msvResultLoadView.setViewState(2)
            }
            // Focus and the keyboard request are posted to run 200 ms after setup, not
            // immediately.
            queryEt.postDelayed({
                getFocus()
                openKeybord(queryEt, mContext)
            }, 200)
            // The trim removes any character up to ' ', so "  nike " becomes "nike". Blank input
            // shows a toast instead of searching. hideSoft also hides aclv, so the suggestions are
            // gone before the results load.
            searchTv.setOnClickListener {
                keyWord = binding.queryEt.text.toString().trim { it <= ' ' }
                if (!TextUtils.isEmpty(keyWord)) {
                    hideSoft()
                    clearFocus()
                    loadData()
                    if (binding.rlvResultListView != null) {
                        binding.rlvResultListView.scrollToPosition(0)
                    }
                } else {
                    mToast?.showMessage("请输入品牌名称", 1000)
                }
            }
            // Returning false lets the touch reach the EditText. getFocus restores the
            // focusability that clearFocus removed after a search.
            queryEt.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    getFocus()
                    return false
                }
            })
            // Only ENTER is handled. The non-ACTION_DOWN event is consumed without work, so one
            // key press runs one search. Other keys return false and keep their normal handling.
            queryEt.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    if (event.action != KeyEvent.ACTION_DOWN) {
                        return@OnKeyListener true
                    }
                    keyWord = queryEt.text.toString().trim { it <= ' ' }
                    if (TextUtils.isEmpty(keyWord)) {
                        mToast?.showMessage("请输入品牌名称", 1000)
                        return@OnKeyListener true
                    } else if (!TextUtils.isEmpty(keyWord)) {
                        hideSoft()
                        clearFocus()
                        loadData()
                        if (binding.rlvResultListView != null) {
                            binding.rlvResultListView.scrollToPosition(0)
                        }
                        // Returning true keeps the Enter key from the field's default handling
                        // after the search starts.
                        return@OnKeyListener true
                    }
                }
                false
            })
        }
    }

    /**
     * Links the suggestion list, the text watcher and the focus listener, which together decide
     * when aclv is shown.
     */
    private fun setAclvListener() {
        binding.aclv.setOnListener(object : AutoCompleteListView.OnListener {
            // onSel is set before setText so the afterTextChanged it causes skips the prompt
            // request. The search then runs on the chosen value.
            override fun onItemClick(position: Int, value: String) {
                keyWord = value
                onSel = true
                binding.queryEt.setText(keyWord)
                Log.i(">>>>>>>>>", "setOnListener: setOnListener 我快")
                if (!TextUtils.isEmpty(keyWord!!)) {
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
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Text set from a suggestion click must not trigger a new prompt
                if (onSel) {
                    onSel = false
                    return
                }
                // Because of the length check, this branch runs only for truly empty text.
                // Whitespace-only text such as "  " keeps the clear button visible and falls
                // through to request prompts with the trimmed keyword "".
                if (TextUtils.isEmpty(s.toString().trim { it <= ' ' }) && s.toString().length <= 0) {
                    binding.clearIv.setVisibility(View.GONE)
                    keyWord = ""
                    binding.msvResultLoadView.setViewState(2)
                } else {
                    binding.clearIv.setVisibility(View.VISIBLE)
                }
                if (TextUtils.isEmpty(s.toString())) {
                    binding.aclv.setVisibility(View.GONE)
                    return
                }
                Log.i(">>>>>>>>>", "afterTextChanged: afterTextChanged 我快")
                searchAuditPrompt(s.toString().trim { it <= ' ' })
            }
        })

        // Gaining focus requests prompts again for any text already in the field. Losing focus
        // hides the suggestions.
        binding.queryEt.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    val str2: String = binding.queryEt.text.toString().trim { it <= ' ' }
                    if (TextUtils.isEmpty(str2)) {
                        binding.aclv.setVisibility(View.GONE)
                        return
                    }
                    searchAuditPrompt(str2)
                } else {
                    // 此处为失去焦点时的处理内容
                    binding.aclv.setVisibility(View.GONE)
                }
            }
        })
    }

    /**
     * The keyword is passed to aclv.setList along with the returned list. On a failure or token
     * failure nothing on screen changes.
     */
    private fun searchAuditPrompt(keyword: String) {

        BiddingRequestApi.getBrandSearchPrompt(SearchCompParam(categoryId, keyword), object : BaseRequestApi.ResponseMoldel<List<String>> {
            override fun onSuccess(list: List<String>) {
                binding.aclv.setList(this@HomeSearchCompBiddingActivity, keyword, list)
            }

            override fun onFailure(code: Int, errorMsg: String?) {

            }

            override fun onTokenFail() {

            }
        })
    }

    /**
     * State 3 is set while the request runs. A success with a null or empty list gives state 2,
     * any other success gives state 0, and a failure gives state 2. A token failure leaves state 3
     * in place.
     */
    private fun loadData() {

        binding.msvResultLoadView.setViewState(3)
        BiddingRequestApi.getBrandSearch(SearchCompParam(categoryId, keyWord),
                object : BaseRequestApi.ResponseMoldel<SearchCompanyList> {
                    override fun onSuccess(data: SearchCompanyList?) {
                        if (data?.searchList.isNullOrEmpty()) {

                            binding.msvResultLoadView.setViewState(2)
                        } else {

                            binding.msvResultLoadView.setViewState(0)
                        }

                        // The count label and the adapter list update whenever data is non-null,
                        // even with an empty list. For example, searchNum 0 shows "(0)" with the
                        // number highlighted. The cast relies on the adapter set in initView.
                        data?.let {
                            binding.tvMore.text = "品牌名称(" + data.searchNum + ")"
                            binding.tvMore.highlightNumbers()

                            (binding.rlvResultListView.adapter as SearchCompBiddingAdapter).setList(data.searchList)
                        }
                    }

                    override fun onFailure(code: Int, errorMsg: String?) {

                        binding.msvResultLoadView.setViewState(2)
                    }

                    override fun onTokenFail() {

                    }
                });
    }

    /**
     * tagValue is the requested new state: "0" when isInterest is 1, and "1" for 0 or any other
     * value. The local flag flips and row pos redraws only in onSuccess, so a failed request
     * leaves the item as it was.
     */
    private fun interestProductByPlain(pos: Int, dataItem: FridgePopWinItemCodeModule) {

        val code = dataItem.classifyCode
        var tagValue = if (dataItem.isInterest == 1) "0" else "1"
        BiddingRequestApi.interestBrandPlain(InterestBrandPlainParam(code, tagValue, categoryId!!, dataItem),
            object : BaseRequestApi.ResponseMoldel<String> {
                override fun onSuccess(data: String?) {

                    if (dataItem.isInterest == 1) {
                        dataItem.isInterest = 0
                    } else {
                        dataItem.isInterest = 1
                    }
                    binding.rlvResultListView.adapter?.notifyItemChanged(pos)
                }

                override fun onFailure(code: Int, errorMsg: String?) {

                }

                override fun onTokenFail() {

                }

            })

    }

    /**
     * showSoftInput with flag 0 targets this field. Callers run getFocus first so the field can
     * hold focus.
     */
    fun openKeybord(mEditText: EditText, mContext: Context?) {
        val imm = mContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mEditText, 0)
    }

    /**
     * The keyboard is hidden through the decor view's window token only while the manager is
     * active. The suggestions are hidden in every case.
     */
    fun hideSoft() {
        val manager = this.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
        if (manager.isActive) {
            manager.hideSoftInputFromWindow(this.window.decorView.windowToken, 0)
        }
        binding.aclv.setVisibility(View.GONE)
    }

    /**
     * Besides dropping focus, this makes the field non-focusable, so it cannot take focus again
     * until getFocus runs.
     */
    fun clearFocus() {
        binding.queryEt.clearFocus()
        binding.queryEt.setFocusable(false)
    }

    /**
     * Reverses clearFocus, including focus in touch mode, and shows the cursor. requestFocus can
     * fire the focus listener, which may request prompts.
     */
    fun getFocus() {
        binding.queryEt.setFocusable(true)
        binding.queryEt.setFocusableInTouchMode(true)
        binding.queryEt.setCursorVisible(true)
        binding.queryEt.requestFocus()
    }

    /**
     * The system Back key follows the same two-step path as the title bar button.
     */
    override fun onBackPressed() {

        back()
    }

    /**
     * When suggestions are visible, the first back only closes them, the focus and the keyboard.
     * Otherwise it hides the keyboard and finishes the activity.
     */
    private fun back() {

        if (binding.aclv.visibility == View.VISIBLE) {
            binding.aclv.visibility = View.GONE
            clearFocus()
            hideSoft()
        } else {
            hideSoft()
            finish()
        }
    }
}
