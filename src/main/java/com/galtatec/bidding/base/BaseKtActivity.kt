package com.galtatec.bidding.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.torsarex.app.frameworklib.FrameworkLibManager
import com.torsarex.app.frameworklib.R
import com.torsarex.app.frameworklib.eventbus.EventCenter
import com.torsarex.app.frameworklib.listener.NoDoubleClickListener
import com.torsarex.app.frameworklib.rxbus.RxManager
import com.torsarex.app.frameworklib.ui.widgets.CustomToast
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView
import com.torsarex.app.frameworklib.utils.AppManager
import com.torsarex.app.frameworklib.utils.DialogUtil
import com.torsarex.app.frameworklib.utils.StatusBarUtil
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe

import java.lang.reflect.Field

/**
 * 功能：基础的Activity
 */
abstract class BaseKtActivity<VB : ViewDataBinding>(
    var contentViewLayoutID: Int
) : AppCompatActivity() {

    /* 表示ToolBar */
    var mTitleBarView: TitleBarView? = null

    var mContext: Context? = null
        protected set

    /* 提示对话框 */
    var mDialog: DialogUtil? = null
    var mToast: CustomToast? = null
    /* rxbus */
    var mRxManager: RxManager? = null
    var mHandler = Handler()

    /* 首次访问时通过DataBindingUtil设置布局并创建binding */
    val binding by lazy { DataBindingUtil.setContentView<VB>(this, contentViewLayoutID) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        binding?.setLifecycleOwner(this)
        AppManager.getInstance().addActivity(this)
        TAG_LOG = this.javaClass.simpleName
        mDialog = DialogUtil(this)
        /* 消息提示 */mToast = CustomToast(this)

        ARouter.getInstance().inject(this)

        /* 获取Bundle中的参数 */
        val mBundle = intent.extras
        if (null != mBundle) {
            getBundleExtras(mBundle)
        }

        setContentView(binding.root)
        /* 设置Title */
        initBaseView()
        EventBus.getDefault().register(this)
        mRxManager = RxManager.getInstance()
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarDarkMode(this)

        /* 初始化组件和事件 */initViewsAndEvents()

        onOberver()
    }

    /**
     * 初始化Activity参数
     *
     * @param extras
     */
    protected abstract fun getBundleExtras(extras: Bundle?)

    /**
     * 初始化组件和事件
     */
    protected abstract fun initViewsAndEvents()

    private fun initBaseView() {
        /* 设置TitleBar */
        mTitleBarView = `$`(R.id.titlebar)
        val view = TextView(this)
        view.text = "token:" + FrameworkLibManager.getLibListener().getUserToken()
    }

    protected fun initTitleBar(titlebar: TitleBarView?, titleStr: String?, showBackBtn: Boolean): TitleBarView? {
        mTitleBarView = titlebar
        return initTitleBar(titleStr, showBackBtn)
    }

    protected fun initTitleBar(titleStr: String?, showBackBtn: Boolean): TitleBarView? {
        mTitleBarView!!.setBackgroundResource(R.color.title_bar_color)
        mTitleBarView!!.setTitleText(titleStr)
        mTitleBarView!!.setTitleBarHeight(resources.getDimensionPixelSize(R.dimen.title_height))
        if (!showBackBtn) {
            mTitleBarView!!.setBackVisibility(View.GONE)
        } else {
            mTitleBarView!!.setBackVisibility(View.VISIBLE)
            mTitleBarView!!.setOnBackListener {
                /* 返回按钮 */
                finish()
            }
        }
        return mTitleBarView
    }




    var lastStartActivityName: String? = null
    var lastStartActivityTime = 0L

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        if (canStartActivity(intent)) {
            super.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * 根据intent判定是否启动该activity
     * 用于解决 activity被多次启动的问题
     */
    fun canStartActivity(intent: Intent): Boolean {
        val now = System.currentTimeMillis()
        val timeDiff = now - lastStartActivityTime
        val className = intent.component?.className ?: ""
        return if (timeDiff in 0..1000 && className == lastStartActivityName) {
            //判定为多次启动
            false
        } else {
            lastStartActivityName = className
            lastStartActivityTime = now
            true
        }
    }


    protected fun initTitleBar(titleRes: Int, showBackBtn: Boolean): TitleBarView? {
        return initTitleBar(getString(titleRes), showBackBtn)
    }

    /**
     * 获取控件
     *
     * @param id
     * @return View
     */
    fun <T : View> `$`(id: Int): T? {
        return super.findViewById(id) as T?
    }

    /**
     * 获取控件 添加监听
     *
     * @param id
     * @param listener
     * @return View
     */
    fun <T : View> `$`(id: Int, listener: View.OnClickListener?): T? {
        val view = super.findViewById<View>(id) as T?
        view!!.setOnClickListener(listener)
        return view
    }

    /**
     * 获取控件
     *
     * @param parent 父控件
     * @param id
     * @return View
     */
    fun <T : View> `$`(parent: View, id: Int): T? {
        return parent.findViewById<View>(id) as T?
    }

    /**
     * 获取控件
     *
     * @param parent   父控件
     * @param id
     * @param listener
     * @return View
     */
    fun <T : View> `$`(parent: View, id: Int, listener: View.OnClickListener?): T? {
        val view = parent.findViewById<View>(id) as T?
        view!!.setOnClickListener(listener)
        return view
    }

    /**
     * 带防止暴力点击的监听
     */
    fun <T : View> `$`(parent: View, id: Int, listener: NoDoubleClickListener?): T? {
        val view = parent.findViewById<View>(id) as T?
        view!!.setOnClickListener(listener)
        return view
    }

    @Subscribe
    fun onEventMainThread(eventCenter: EventCenter<*>?) {
        if (eventCenter != null) {
            onEventComming(eventCenter)
        }
    }

    /**
     * 接收到消息后处理
     *
     * @param eventCenter
     */
    protected fun onEventComming(eventCenter: EventCenter<*>) {
        when (eventCenter.getEventCode()) {
            -1 -> {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        /* Toast样式显示 */
        mToast!!.onResume()
        FrameworkLibManager.getLibListener().onResumeMobclickAgent(this)
    }

    override fun onPause() {
        super.onPause()
        mToast!!.onPause()
        FrameworkLibManager.getLibListener().onPauseMobclickAgent(this)
    }

    override fun onDestroy() {
        AppManager.getInstance().finishActivity(this)
        super.onDestroy()
        /* 取消注册 */
        EventBus.getDefault().unregister(this)
        /* Rxbus */
        mRxManager!!.clear()
        mToast!!.cancel()
        ImageLoader.getInstance().clearMemoryCache()
        clearBaseActiCache()
    }

    protected fun setStatusBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            val statusHeight = getStatusBarHeight()
            mHandler.post {
                var params = mTitleBarView!!.getLayoutParams() as RelativeLayout.LayoutParams
                params.setMargins(0, statusHeight, 0, 0)
                mTitleBarView!!.setLayoutParams(params)
            }
        }
    }

    protected fun getStatusBarHeight():Int {
        try {
            var c: Class<*> = Class.forName("com.android.internal.R\$dimen");
            var obj: Any = c.newInstance();
            var field: Field = c.getField("status_bar_height");
            var x: Int = Integer.parseInt(field.get(obj).toString());
            return resources.getDimensionPixelSize(x);
        } catch (e: Exception) {
            e.printStackTrace();
        }
        return 0;
    }

    private fun showNavigationBar() {
        this.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    private fun hideNavigationBar() {
        this.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    @SuppressLint("NewApi")
    fun clearBaseActiCache(){
        if(null!= baseActiMeoryCache && baseActiMeoryCache!!.size>0){
            for (i in baseActiMeoryCache!!.indices){
                var `object` = baseActiMeoryCache!!.get(i)
                if(`object` is Bitmap){
                    if(!`object`.isRecycled){
                        `object`.recycle()
                    }
                }

            }
            baseActiMeoryCache = null
        }
    }

    @Synchronized fun addObjectToCache(`object`:Any?){
        if(null!= baseActiMeoryCache && `object`!=null){

            baseActiMeoryCache!!.add(`object`)
        }
    }

    /**
     * 可以根据自己的需求设置需要使用Rxbus 还是其他
     */
    open fun onOberver(){

    }

    companion object {
        protected var TAG_LOG: String? = null
    }

    var baseActiMeoryCache:MutableList<Any>? = ArrayList()

    inner class ImageLoadCallBack: ImageLoadingListener {
        private var key:String? = null
        constructor(tempKey:String?){
            key = tempKey
        }
        constructor()
        override fun onLoadingStarted(imageUri: String, view: View) {

        }

        override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {

        }

        override fun onLoadingCancelled(imageUri: String, view: View) {

        }

        override fun onLoadingComplete(imageUrl: String, view: View, bitmap: Bitmap) {
            addObjectToCache(bitmap)
        }
    }
}
