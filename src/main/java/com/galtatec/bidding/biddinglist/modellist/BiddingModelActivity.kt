/*
 * Shows the models of one category and brand in two lists, the user's "interested" models and all
 * others, filtered by a sort key and a price range. getBundleExtras fills the ids,
 * initViewsAndEvents wires the views and then resets the filters and loads, and onResume loads
 * again. Adapter callbacks lead either to operateButton (interest, top, move), which is blocked by
 * showDialog while any filter is non-default, or to clickMove, which adds a model to the
 * comparison list and flies a ball toward rlBtn. Every successful change reloads through
 * getProductFridgeList, which also refreshes the badge count and stores the response in
 * sourceLists for building later requests.
 */
package com.galtatec.bidding.biddinglist.modellist

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow

import com.facebook.drawee.view.SimpleDraweeView
import com.galtatec.bidding.JiShuLunZheng
import com.galtatec.bidding.R
import com.galtatec.bidding.base.BaseKtActivity
import com.galtatec.bidding.databinding.ActivityModelBiddingBinding
import com.galtatec.bidding.orderSelection
import com.galtatec.bidding.priceSelection
import com.galtatec.bidding.getJiShuLunZheng
import com.galtatec.bidding.setJiShuLunZheng
import com.galtatec.bidding.network.BiddingApi
import com.galtatec.bidding.network.BiddingRequestApi
import com.galtatec.bidding.network.param.CompanyParam
import com.galtatec.bidding.network.param.TechCompHospBrandParam
import com.galtatec.bidding.network.param.TechCompHospListParam
import com.galtatec.bidding.network.vo.BiddingModelFridgeVo
import com.galtatec.bidding.network.vo.BiddingModelVo
import com.galtatec.bidding.network.vo.ModelListCountVo
import com.galtatec.bidding.network.vo.Selection
import com.galtatec.bidding.startHomeSearchBid
import com.galtatec.bidding.startJslzListEdit
import com.galtatec.bidding.view.BiddingPopWindow
import com.galtatec.bidding.view.KeyboardVisibilityUtils
import com.galtatec.common.listener.OnClickCallBackListener
import com.galtatec.common.utils.glide.GlideUtils
import com.torsarex.app.component.dialog.AlertDialogUtils
import com.torsarex.app.component.dialog.LoadingDialog
import com.torsarex.app.component.extensionFun.isNotEmpty
import com.torsarex.app.component.pop1.LikeTopUpDownDataBean
import com.torsarex.app.frameworklib.BaseRequestApi

class BiddingModelActivity : BaseKtActivity<ActivityModelBiddingBinding>(R.layout.activity_model_bidding) {
    var brandId: String? = ""  //品牌id
    var categoryId: String? = ""  //品类id
    /**
     * Used as the page title, and its text before the first "-" becomes the brand name sent when
     * adding a model.
     */
    var categorName: String? = ""  //品类名称
    /**
     * showDialog treats "0" as the default sort. It stays "" until getBrandSelections sets it to
     * "0".
     */
    var keySort: String? = ""  //排序
    /**
     * The custom-range entry of priceSelection is reset in place elsewhere, so clearing it here
     * affects every holder of that list.
     */
    var keyPrice: Selection = priceSelection[0]  //价格
    var popWindowSort: BiddingPopWindow? = null  //排序选择器
    /**
     * The last successful list response. operateButton copies both lists from it, so before the
     * first load its request carries empty lists and no target item.
     */
    var sourceLists: BiddingModelFridgeVo? = null

    private var waitDialog: LoadingDialog? = null

    /**
     * The category name is read under the key "categorNames", not "categorName", so callers must
     * use that exact key.
     */
    override fun getBundleExtras(extras: Bundle?) {
        brandId = extras?.getString("brandId")
        categoryId = extras?.getString("categoryId")
        categorName = extras?.getString("categorNames")
    }

    /**
     * initView must run first because it creates popWindowSort. If the order were reversed, the
     * null-safe setDate call in getBrandSelections would skip the sort options without any error.
     */
    override fun initViewsAndEvents() {
        initView()
        getBrandSelections()
    }

    /**
     * Reloading on every resume picks up changes made on the screens opened from here, such as the
     * comparison list editor or the search screen.
     */
    override fun onResume() {
        super.onResume()
        getProductFridgeList()
    }

    private fun initView() {
        waitDialog = LoadingDialog(this)

        // Only in Yiyuan mode are the info text, the add button and the comparison button shown.
        // The ball animation flies toward rlBtn, so it has a visible target only in this mode.
        if (getJiShuLunZheng() == JiShuLunZheng.Yiyuan) {
            binding.tvInfo.visibility = View.VISIBLE
            binding.sclAdd.visibility = View.VISIBLE
            binding.rlBtn.visibility = View.VISIBLE
        } else {
            binding.tvInfo.visibility = View.GONE
            binding.sclAdd.visibility = View.GONE
            binding.rlBtn.visibility = View.GONE
        }

        binding.rlBtn.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                startJslzListEdit(this@BiddingModelActivity)
            }
        })

        binding.sclAdd.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val compBrandParam = TechCompHospBrandParam()
                // For example, "A-B" gives "A", and a name with no "-" is used whole. If
                // categorName is null, brandName is null.
                compBrandParam.brandName = categorName?.split("-")?.first()
                compBrandParam.brandId = brandId
                compBrandParam.categoryId = categoryId
                // Once the dialog reports a new model name, the list is scrolled to the top and
                // reloaded so the new entry appears.
                NewModelNameDialog().setCompName(compBrandParam).setOnBtnClickListener { name: String ->
                    binding.nsv.scrollTo(0, 0)
                    getProductFridgeList()
                }.show(supportFragmentManager, "TAG")
            }
        })

        binding.ivBack.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                closePage()
            }
        })
        binding.tvTitle.text = categorName

        // Both counts start at 0 and are replaced with the real list sizes after each successful
        // load.
        binding.tvTitleLike.text = Html.fromHtml("我感兴趣的型号(<font color='#F11F1F'>0</font>个型号)")
        binding.tvTitleOther.text = Html.fromHtml("其他型号(<font color='#F11F1F'>0</font>个型号)")

        popWindowSort = BiddingPopWindow(this)
        popWindowSort?.setListener(object : OnClickCallBackListener {
            // A sort choice stores its key, shows its label and reloads from the top. The bold
            // style set when the popup opened is undone here.
            override fun OnClickButton(t: Int, key: String?, position: Int, value: String?, allMunu: Boolean, obj: Any?) {
                keySort = key
                binding.tvSort.text = (value)
                binding.tvSort.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                binding.nsv.scrollTo(0, 0)
                getProductFridgeList()
            }
        })?.setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss() {
                binding.tvSort.isSelected = false
                binding.tvSort.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        })

        binding.priceSelectorView.setListener(object : OnClickCallBackListener {
            override fun OnClickButton(t: Int, key: String?, position: Int, value: String?, allMunu: Boolean, obj: Any?) {
                hideSoft()

                // t == -1 marks a custom range. It is applied only if obj is a Selection and is
                // ignored otherwise.
                if (t == -1) {//自定义
                    if (obj is Selection) {
                        keyPrice = obj
                        binding.tvPrice.text = ("自定义价格")
                        binding.tvPrice.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        binding.nsv.scrollTo(0, 0)
                        getProductFridgeList()
                    }
                } else {
                    // Preset choices are looked up by position in priceSelection, so the
                    // selector's items must follow that same order.
                    keyPrice = priceSelection[position]
                    binding.tvPrice.text = (value)
                    binding.tvPrice.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    binding.nsv.scrollTo(0, 0)
                    getProductFridgeList()
                }
            }
        })?.setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss() {
                binding.tvPrice.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                binding.tvPrice.isSelected = false
            }
        })

        binding.ivSearch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startHomeSearchBid(this@BiddingModelActivity)
            }
        })

        // Adapter codes: 10 toggles interest and 11 toggles top, each based on the item's current
        // flag (for example, isInterest 1 sends "0"). 12 and 13 send "move" with "1" and "0". 20
        // starts the add animation, with obj as the tapped view and value as the image url.
        binding.rlvLike.adapter = ModelFridgeAdapter(this).setOnClickCallBackListener(object : OnClickCallBackListener {
            override fun OnClickButton(t: Int, code: String, position: Int, value: String?, allMunu: Boolean, obj: Any?) {
                if (t == 10) {
                    operateButton("like", code, if ((obj as BiddingModelVo).item.isInterest > 0) "0" else "1")
                } else if (t == 11) {
                    operateButton("top", code, if ((obj as BiddingModelVo).item.isTop > 0) "0" else "1")
                } else if (t == 12) {
                    operateButton("move", code, "1")
                } else if (t == 13) {
                    operateButton("move", code, "0")

                }else if (t == 20) {
                    // The position argument is passed on as the model id, so the adapter must put
                    // the model id in that slot.
                    clickMove(obj as View, value, position)
                }
            }
        })

        // Same code mapping as the interested list, so both lists act alike.
        binding.rlvOther.adapter = ModelFridgeAdapter(this).setOnClickCallBackListener(object : OnClickCallBackListener {
            override fun OnClickButton(t: Int, code: String, position: Int, value: String?, allMunu: Boolean, obj: Any?) {
                if (t == 10) {
                    operateButton("like", code, if ((obj as BiddingModelVo).item.isInterest > 0) "0" else "1")
                } else if (t == 11) {
                    operateButton("top", code, if ((obj as BiddingModelVo).item.isTop > 0) "0" else "1")
                } else if (t == 12) {
                    operateButton("move", code, "1")
                } else if (t == 13) {
                    operateButton("move", code, "0")
                }else if (t == 20) {
                    clickMove(obj as View, value, position)
                }
            }
        })

        // The sort and price popups exclude each other: opening one dismisses the other, and
        // tapping the same label again closes its popup.
        binding.tvSort.setOnClickListener {
            if (binding.priceSelectorView?.isShowing == true){//价格
                binding.priceSelectorView?.dismiss()
            }

            if (popWindowSort?.isShowing == true){//排序
                popWindowSort?.dismiss()
            }else{
                binding.tvSort.isSelected = true
                binding.tvSort.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // The current key is pushed before showing so the popup can mark the active
                // choice.
                popWindowSort?.setKey(keySort)
                popWindowSort?.showPpw(binding.llPop)
            }
        }
        binding.tvPrice.setOnClickListener {
            if (popWindowSort?.isShowing == true){//排序
                popWindowSort?.dismiss()
            }

            if (binding.priceSelectorView?.isShowing == true){//价格
                binding.priceSelectorView?.dismiss()
            }else{
                binding.tvPrice.isSelected = true
                binding.tvPrice.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding.priceSelectorView?.setKey(keyPrice.key)
                binding.priceSelectorView?.showPpw(binding.llPop)
            }
        }
        // While the keyboard is up, the price selector scrolls down by 1000 so the custom range
        // inputs stay reachable. It scrolls back to 0 when the keyboard hides.
        KeyboardVisibilityUtils.setKeyboardVisibilityListener(
                this,
                object : KeyboardVisibilityUtils.KeyboardVisibilityListener {
                    override fun onKeyboardShown() {
                        binding.priceSelectorView.scrollTo(1000)
                    }
                    override fun onKeyboardHidden() {
                        binding.priceSelectorView.scrollTo(0)
                    }
                })
    }

    //动画效果图
    private fun clickMove(view: View, url: String?, modelId: Int?) {
        // A new ball view is inflated for each tap, so several animations can run at once. Each
        // ball removes itself when its animation ends.
        val ballView: View =
                View.inflate(this@BiddingModelActivity, R.layout.view_animation_btn, null)
        val sdv = ballView.findViewById<SimpleDraweeView>(R.id.iv_sdv)
        GlideUtils.loadCircleImage2(mContext, url, R.mipmap.iv_def_logo_fang, sdv, 8)

        val startLoc = IntArray(2)
        // These are the tapped view's top-left coordinates in the window. They are converted to
        // root-layout coordinates later.
        view.getLocationInWindow(startLoc)
        addTechCompList(modelId, startLoc[0].toFloat(), startLoc[1].toFloat(), ballView)
    }

    /**
     * The ball flies only after the server accepts the model. On failure the error is shown and
     * the count is still refreshed, and a token failure is ignored.
     */
    fun addTechCompList(modelId: Int?, startX: Float, startY: Float, redDot: View) {
        BiddingRequestApi.addTechCompList(TechCompHospListParam(modelId = modelId), object : BaseRequestApi.ResponseMoldel<String> {
            override fun onSuccess(sourceList: String) {
                getTechCompListCount()
                startParabolaAnimation(startX, startY, redDot)
            }

            override fun onFailure(code: Int, errorMsg: String?) {
                mToast?.showMessage(errorMsg, 1000)
                getTechCompListCount()
            }

            override fun onTokenFail() {
            }
        })
    }

    fun getTechCompListCount() {
        // No filter parameter is sent. The returned count string goes straight to updateCartBadge.
        BiddingRequestApi.getTechCompListCount(null, object : BaseRequestApi.ResponseMoldel<ModelListCountVo> {
            override fun onSuccess(vo: ModelListCountVo) {
                updateCartBadge(vo.count)
            }

            override fun onFailure(code: Int, errorMsg: String?) {
                mToast?.showMessage(errorMsg, 1000)
            }

            override fun onTokenFail() {
            }
        })
    }

    // 小球从点击位置沿抛物线飞向底部按钮，(x,y) 为点击位置在窗口中的坐标
    private fun startParabolaAnimation(x: Float, y: Float, view: View) {

        // 根布局位置设为起点
        val rootLoc = IntArray(2)
        // Root-relative start point centered on the tap. For example, a tap at (300, 800) with the
        // root at (0, 100) and a 40x40 ball gives (280, 680).
        binding.rootLayout.getLocationInWindow(rootLoc)
        val sw = view.width
        val sh = view.height
        var startX = x - rootLoc[0] - sw / 2.0f
        var startY = y - rootLoc[1] - sh / 2.0f


        view.x = startX
        view.y = startY
        // x and y are set before the view is added so the ball first appears at the start point.
        binding.rootLayout.addView(view)//添加到根布局中

        // 设置终点
        val end = IntArray(2)
        binding.rlBtn.getLocationInWindow(end)//按钮在窗口中的位置
        // The end point is the center of rlBtn, shifted by half the ball's size. For example, a
        // button at window (500, 1500) that is 100x60, with the root at (0, 100), gives (530,
        // 1410).
        var endX = (end[0] - rootLoc[0]).toFloat() + binding.rlBtn.width / 2.0f - sw / 2.0f
        var endY = (end[1] - rootLoc[1]).toFloat() + binding.rlBtn.height / 2.0f - sh / 2.0f

        // 抛物线path
        val path = Path()
        path.moveTo(view.x, view.y)  //贝塞尔曲线的起点坐标

        // Continuing the example, the control x is (280 + 530) / 2 = 405. Since 680 is not greater
        // than 1410, the control y is 680 - 200 = 480, so the curve first arcs upward.
        val controllerX = (view.x + endX) / 2
        val controllerY = (view.y - 200)
        //控制点：x取起点和终点的中点，起点低于终点时在起点下方200，否则在起点上方200
        val controllerEndY = if (view.y > endY)
            view.y + 200
        else
            controllerY

        //前两个参数为控制点坐标，后两个参数为终点坐标
        path.quadTo(controllerX, controllerEndY,
                endX,
                endY)
        // forceClosed is false, so the measured length covers only the open curve and not a return
        // segment.
        val pm = PathMeasure(path, false)

        // 属性动画实现（按0到1的比例取Path上的位置）
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        val currentPosition = FloatArray(2)
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation!!.animatedValue as Float
                // The animated fraction times the curve length gives the distance along the path.
                // For example, 0.5 puts the ball at the curve's midpoint. currentPosition is
                // reused on every frame to avoid allocations.
                pm.getPosTan(pm.length * value, currentPosition, null)
                view.x = currentPosition[0]
                view.y = currentPosition[1]

            }

        })

        //缩小动画
        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0f)
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0f)
        val alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.2f)
        val animatorSet = AnimatorSet()
        // The path motion and both shrinks run together, and the fade starts only after they
        // finish. AnimatorSet.setDuration applies 500 ms to each child, so the whole set lasts
        // about one second.
        animatorSet.play(valueAnimator).with(scaleX).with(scaleY).before(alpha)
        animatorSet.duration = 500
        animatorSet.interpolator = AccelerateDecelerateInterpolator()

        //动画结束后移除小球并刷新角标
        animatorSet.addListener(object : Animator.AnimatorListener {

            override fun onAnimationEnd(animation: Animator) {
                //动画结束后将其从根视图中移除
                binding.rootLayout.removeView(view)
                // The badge is redrawn from its own current value without another request, because
                // the count was already fetched in addTechCompList.
                updateCartBadge(binding.tvNum.count.toString())
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        animatorSet.start()
    }

    /**
     * A null or empty count shows 0. Any other text goes through Integer.parseInt, which throws
     * NumberFormatException for non-numeric input.
     */
    private fun updateCartBadge(qty: String?) {
        if (qty.isNullOrEmpty()){
            binding.tvNum.setCount(0)
        }else{
            binding.tvNum.setCount(Integer.parseInt(qty))
        }
    }

    //隐藏popupWindow
    fun closeAllPop(): Boolean {
        if (popWindowSort?.isShowing == true) {
            popWindowSort?.dismiss()
            return true
        } else if (binding.priceSelectorView?.isShowing == true) {
            binding.priceSelectorView?.dismiss()
            return true
        }
        return false
    }

    /**
     * The keyboard is hidden through the window's decor view token, and only when the input method
     * reports itself active.
     */
    fun hideSoft() {
        val iniManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        iniManager?.apply {
            if (isActive)
                hideSoftInputFromWindow(this@BiddingModelActivity.window.decorView.windowToken, 0)
        }
    }

    //感兴趣、置顶、移动
    private fun operateButton(type: String, code: String, action: String) {
        // If any filter is non-default, the action is dropped and the reset dialog is shown
        // instead. The user must repeat the action after the reset.
        if (showDialog()) {
            return
        }

        // The payload carries every item of both lists. code is matched against each entry id, so
        // for example code "42" fills code, action and dataItem from the entry whose id is 42.
        // With no match those fields keep "", "" and null.
        val data = LikeTopUpDownDataBean("", "", null, arrayListOf(), arrayListOf())
        sourceLists?.myInterestList?.forEach {
            data.myInterests.add(it.item)

            if (code.toLong() == it.id) {
                data.code = it.item.classifyCode
                data.action = action
                data.dataItem = it.item
            }
        }
        sourceLists?.otherList?.forEach {
            data.others.add(it.item)

            if (code.toLong() == it.id) {
                data.code = it.item.classifyCode
                data.action = action
                data.dataItem = it.item
            }
        }
        // Only "like", "top" and "move" send a request. Any other type builds the payload and does
        // nothing with it.
        when (type) {
            "like" -> {
                likeClassification(data)
            }
            "top" -> {
                topMoveClassification(BiddingApi.OA_TOP_CLASSIFICATION, data)
            }
            "move" -> {
                topMoveClassification(BiddingApi.OA_MOVE_CLASSIFICATION, data)
            }
        }
    }

    private fun showDialog(): Boolean {
        // The filters count as non-default if the sort key is anything other than "0", or if the
        // chosen price selection has a low or high bound.
        val isDismiss = ("0" != keySort) || (keyPrice.low.isNotEmpty() || keyPrice.hight.isNotEmpty())
        if (isDismiss) {
            AlertDialogUtils.showDialogScr(mContext, true, "友情提示",
                    "排序、加入感兴趣和置顶操作，需要在所有筛选条件都设置为“默认”时才可操作，点击下方“确定”按钮，系统自动将所有筛选条件切换为“默认”",
                    "", "", "", "取消", "确定", false, object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface, i: Int) {
                    // -2 is the value of DialogInterface.BUTTON_NEGATIVE. Pressing that button
                    // resets both filters the same way getBrandSelections does and reloads. Every
                    // button dismisses the dialog.
                    when (i) {
                        -2 -> {
                            keySort = "0"
                            binding.tvSort.text = ("排序(默认)")
                            binding.tvSort.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

                            keyPrice = priceSelection[0]
                            // The custom entry's bounds are cleared so a later custom choice does
                            // not start with the old range.
                            val priceDto = priceSelection[7]//自定义
                            priceDto.low = ""
                            priceDto.hight = ""
                            binding.tvPrice.text = (keyPrice.value)
                            binding.tvPrice.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            getProductFridgeList()
                            binding.nsv.scrollTo(0, 0)
                        }
                    }
                    dialogInterface.dismiss()
                }
            })
        }
        return isDismiss
    }

    //加入或取消感兴趣
    private fun likeClassification(likeTopUpDownData: LikeTopUpDownDataBean) {
        BiddingRequestApi.setInterestProduct(likeTopUpDownData, object : BaseRequestApi.ResponseMoldel<String> {
            override fun onSuccess(string: String?) {
                getProductFridgeList()
            }

            override fun onFailure(code: Int, errorMsg: String) {
                mToast!!.showMessage("操作失败", 1000)
            }

            override fun onTokenFail() {
            }
        })
    }

    /**
     * Top and move share one request and differ only in the endpoint url. Both reload on success.
     */
    private fun topMoveClassification(url: String, likeTopUpDownData: LikeTopUpDownDataBean) {
        BiddingRequestApi.interestClassification(url, likeTopUpDownData, object : BaseRequestApi.ResponseMoldel<String> {
            override fun onSuccess(string: String?) {
                getProductFridgeList()
            }

            override fun onFailure(code: Int, errorMsg: String) {
                mToast!!.showMessage("操作失败", 1000)
            }

            override fun onTokenFail() {
            }
        })
    }

    //重置价格和排序筛选条件并加载列表
    private fun getBrandSelections() {
        // The price and sort selections are reset and their options fed to the selectors before
        // the first load, so the first request uses sort "0" and the first price selection.
        keyPrice = priceSelection[0]
        val priceDto = priceSelection[7]//自定义
        priceDto.low = ""
        priceDto.hight = ""
        binding.priceSelectorView?.setDate(priceSelection)

        keySort = "0"
        popWindowSort?.setDate(orderSelection)

        getProductFridgeList()
    }

    fun getProductFridgeList() {
        // The badge count is refreshed on every list load, so callers that reload also update the
        // badge.
        getTechCompListCount()
        BiddingRequestApi.getProductFridgeList(CompanyParam(categoryId = categoryId, isDefaultSort = keySort,
                factoryId = brandId, priceLow = keyPrice.low, priceHigh = keyPrice.hight),
                object : BaseRequestApi.ResponseMoldel<BiddingModelFridgeVo> {
                    override fun onSuccess(sourceList: BiddingModelFridgeVo) {
                        sourceLists = sourceList
                        // A null list and an empty list both show that list's empty view.
                        if (sourceList.myInterestList.isNullOrEmpty()) {
                            binding.emptyviewLike.visibility = View.VISIBLE
                        } else {
                            binding.emptyviewLike.visibility = View.GONE
                        }

                        if (sourceList.otherList.isNullOrEmpty()) {
                            binding.emptyviewOther.visibility = View.VISIBLE
                        } else {
                            binding.emptyviewOther.visibility = View.GONE
                        }

                        // Each title shows its list's size, or 0 when the list is null.
                        binding.tvTitleLike.text = Html.fromHtml("我感兴趣的型号(<font color='#F11F1F'>${sourceList.myInterestList?.size
                                ?: 0}</font>个型号)")
                        (binding.rlvLike.adapter as ModelFridgeAdapter).setList(sourceList.myInterestList)

                        binding.tvTitleOther.text = Html.fromHtml("其他型号(<font color='#F11F1F'>${sourceList.otherList?.size
                                ?: 0}</font>个型号)")
                        (binding.rlvOther.adapter as ModelFridgeAdapter).setList(sourceList.otherList)
                        // The wait dialog is dismissed through post, so the dismissal queues
                        // behind the work the list update schedules on the UI thread.
                        binding.rlvOther.post(object : Runnable {
                            override fun run() {
                                waitDialog?.dismiss()
                            }
                        })
                    }

                    override fun onFailure(code: Int, errorMsg: String?) {
                        waitDialog?.dismiss()
                    }

                    override fun onTokenFail() {
                    }
                })
    }

    /**
     * Back goes through closePage, so the first press closes an open popup instead of leaving the
     * screen.
     */
    override fun onBackPressed() {
        closePage()
    }

    fun closePage() {
        if (closeAllPop()) {//展开的有popupWindow
            return
        }
        finish()
    }
}
