package com.galtatec.bidding.base

import android.app.Activity
import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.torsarex.app.frameworklib.R
import com.torsarex.app.frameworklib.eventbus.EventCenter
import com.torsarex.app.frameworklib.listener.NoDoubleClickListener
import com.torsarex.app.frameworklib.rxbus.RxManager
import com.torsarex.app.frameworklib.ui.widgets.CustomToast
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView
import com.torsarex.app.frameworklib.utils.DialogUtil
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe

abstract class BaseKtLazyFragment<VB : ViewDataBinding>(var contentViewLayoutID: Int) : Fragment() {

    var mRxManager: RxManager? = null

    var mHandler: Handler = Handler()
    var mTitleBarView: TitleBarView? = null
    var mDialog: DialogUtil? = null
    var mToast: CustomToast? = null
    private var _binding: VB? = null

    var mContext: Context? = null
        protected set
    var baseFragMeoryCache: MutableList<Any>? = ArrayList()

    // 添加时进行缓存,销毁时回收可回收对象
    @Synchronized
    fun addObjectToCache(obj: Any?) {
        if (baseFragMeoryCache != null && obj != null) {
            baseFragMeoryCache!!.add(obj)
        }
    }

    // 对可回收资源进行回收
    fun clearBaseFragCache() {
        if (baseFragMeoryCache != null) {
            if (baseFragMeoryCache!!.size > 0) {
                val size = baseFragMeoryCache!!.size
                for (i in 0 until size) {
                    val temp = baseFragMeoryCache!![i]
                    if (temp is Bitmap) {
                        if (!temp.isRecycled) {
                            temp.recycle()
                        }
                    }
                }
                baseFragMeoryCache = null
            }
        }
    }

    private var isFirstResume = true
    private var isFirstVisible = true
    private var isFirstInvisible = true
    private var isPrepared: Boolean = false

    val binding: VB
        get() = _binding!!

    inner class ImageLoadCallBack : ImageLoadingListener {

        private var key: String? = null

        constructor(tempKey: String) {
            key = tempKey
        }

        constructor()

        override fun onLoadingStarted(imageUri: String, view: View) {}

        override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {}

        override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {
            addObjectToCache(loadedImage)
        }

        override fun onLoadingCancelled(imageUri: String, view: View) {}

    }

    fun <T : View> `$`(id: Int): T {
        return view!!.findViewById<View>(id) as T
    }

    fun <T : View> `$`(id: Int, listener: View.OnClickListener?): T {
        val tempView = view!!.findViewById<View>(id)
        tempView!!.setOnClickListener(listener)
        return tempView as T
    }

    fun <T : View> `$`(view: View, id: Int): T {
        return view.findViewById<View>(id) as T
    }

    fun <T : View> `$`(view: View, id: Int, listener: View.OnClickListener?): T {
        val tempView = view.findViewById<View>(id)
        tempView!!.setOnClickListener(listener)
        return tempView as T
    }

    fun <T : View> `$`(view: View, id: Int, listener: NoDoubleClickListener?): T {
        val tempView = view.findViewById<View>(id)
        tempView!!.setOnClickListener(listener)
        return tempView as T
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TAG_LOG = this.javaClass.simpleName
    }

    protected fun initTitleBar(titleStr: String?): TitleBarView? {
        mTitleBarView = `$`(R.id.titlebar)
        mTitleBarView!!.setBackgroundResource(R.color.title_bar_color)
        mTitleBarView!!.setTitleText(titleStr)
        mTitleBarView!!.setTitleBarHeight(resources.getDimensionPixelSize(R.dimen.title_height))
        mTitleBarView!!.setBackVisibility(View.GONE)
        return mTitleBarView
    }


    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
        mDialog = DialogUtil(mContext)
        mToast = CustomToast(mContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (contentViewLayoutID != 0) {
            // dataBinding 绑定 方式
            _binding = DataBindingUtil.inflate(inflater, contentViewLayoutID, container, false)
            binding.lifecycleOwner = viewLifecycleOwner
            return binding.root
        }
        return super.onCreateView(inflater, container, savedInstanceState)

    }


    protected abstract fun initViewsAndEvents()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mRxManager = RxManager.getInstance()
        ARouter.getInstance().inject(this)
        initViewsAndEvents()
    }

    fun isInterceptEvent(): Boolean {
        return false
    }

    @Subscribe
    fun onEventMainThread(eventCenter: EventCenter<*>?) {
        if (eventCenter != null) {
            onEventComming(eventCenter)
        }
    }

    protected fun onEventComming(eventCenter: EventCenter<*>?) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mToast!!.cancel()
        mRxManager!!.clear()
        ImageLoader.getInstance().clearMemoryCache()
        clearBaseFragCache()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initPrepare()
    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
            return
        }
        if (userVisibleHint) {
            onUserVisible()
        }
        if (mToast != null) mToast!!.onResume()
    }

    override fun onPause() {
        super.onPause()
        if (userVisibleHint) {
            onUserInvisible()
        }
        if (mToast != null) mToast!!.onPause()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false
                initPrepare()
            } else {
                onUserVisible()
            }
            if (mToast != null) mToast!!.onResume()
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false
                onFirstUserInvisible()
            } else {
                onUserInvisible()
            }
            if (mToast != null) mToast!!.onPause()
        }
    }

    @Synchronized
    private fun initPrepare() {
        if (isPrepared) {
            onFirstUserVisible()
        } else {
            isPrepared = true
        }
    }



    private fun onFirstUserInvisible() {

    }

    companion object {
        protected var TAG_LOG: String? = null
    }

    /**
     * 第一次fragment可见（进行初始化工作）
     */
    protected abstract fun onFirstUserVisible()

    /**
     * fragment可见（切换回来或者onResume）
     */
    protected abstract fun onUserVisible()

    /**
     * fragment不可见（切换掉或者onPause）
     */
    protected abstract fun onUserInvisible()

}
