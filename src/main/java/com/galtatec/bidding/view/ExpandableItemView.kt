/*
 * A collapsible card that inflates its own layout and takes its title, add-button text, hint text
 * and AI icon from XML attributes. Tapping the header row or the close row changes state through
 * setExpanded. That method shows the progress bar and posts the real change to setExpandedView,
 * which updates the label, arrow and selected flags and then tells the single listener. The
 * content container can be filled by appending, replacing or fading in child views. In init,
 * initView must run first because every other step uses its lateinit references.
 */
package com.galtatec.bidding.view

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.galtatec.bidding.R
import com.torsarex.app.component.extensionFun.highlightNumbers
import com.torsarex.app.component.squareview.SquareTextView

/**
 * 可展开收起的项目组件
 *
 * 功能：
 * 1. 点击标题行可展开/收起内容区域
 * 2. 支持自定义标题文本
 * 3. 可动态向内容区域添加视图
 * 4. 提供展开状态变化监听
 */
class ExpandableItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {


    // 状态标志：是否展开
    var isExpanded = false

    /**
     * Backing flag for showAi; writing it directly changes no visibility.
     */
    var ai = false

    // AI 处理中视图与数据视图的切换
    var showAi: Boolean
        get() = ai
        set(flag) {
            // The AI-in-progress view and the data view are always swapped together, so exactly
            // one of them is visible after each assignment.
            ai = flag
            if (flag) {
                rl_ai_ing.visibility = View.VISIBLE
                ll_data.visibility = View.GONE
            } else {
                rl_ai_ing.visibility = View.GONE
                ll_data.visibility = View.VISIBLE
            }
        }

    // 状态变化监听器
    private var expandListener: OnExpandStateChangeListener? = null

    // 子视图引用
    private lateinit var tvToggle: TextView  // 展开/收起状态文本
    private lateinit var ivArrow: ImageView  // 箭头图标
    private lateinit var tvHint: TextView
    private lateinit var llFirstView: LinearLayout
    private lateinit var tvTitle: TextView  // 标题文本
    private lateinit var tvTitle2: TextView

    private lateinit var llItemRoot: LinearLayout
    private lateinit var ll_expand: LinearLayout
    private lateinit var rlContainer: RelativeLayout
    private lateinit var rlClose: RelativeLayout
    private lateinit var tvAddItem: SquareTextView  // 新增按钮
    private lateinit var iv_ai: ImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var rl_ai_ing:View
    private lateinit var ll_data:View

    // 初始化代码块
    init {
        // 加载布局文件
        initView(context)
        // 获取自定义属性
        initAttrs(context, attrs)
        // 设置点击事件
        setupClickListeners()
        // 初始状态为收起
        setExpanded(false)
    }

    /**
     * 初始化视图
     */
    private fun initView(context: Context) {
        // 通过LayoutInflater加载XML布局
        LayoutInflater.from(context).inflate(R.layout.view_expandable_layout, this, true)

        // 初始化所有子视图引用
        ll_expand = findViewById(R.id.ll_expand)
        llItemRoot = findViewById(R.id.ll_item_root)
        llFirstView = findViewById(R.id.ll_first_view)
        tvTitle = findViewById(R.id.tv_fist_parent_text)
        tvTitle2 = findViewById(R.id.tv_second_parent_text)
        tvToggle = findViewById(R.id.tv_first_open)
        ivArrow = findViewById(R.id.iv_tv_move_up)
        tvHint = findViewById(R.id.tv_hint)
        rlContainer = findViewById(R.id.container)
        tvAddItem = findViewById(R.id.tv_add_project_brand)
        rlClose = findViewById(R.id.rl_close)
        progressBar = findViewById(R.id.progressBar)
        iv_ai = findViewById(R.id.iv_ai)
        rl_ai_ing = findViewById(R.id.rl_ai_ing)
        ll_data = findViewById(R.id.ll_data)
    }

    /**
     * 从自定义属性中获取配置
     */
    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        // When attrs is null, the returned array has no values, so every default below applies.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableItemView)
        // AI 图标
        val aiIcon = typedArray.getResourceId(R.styleable.ExpandableItemView_aiIcon, 0)
        // A missing aiIcon attribute gives resource id 0 here.
        iv_ai.setImageResource(aiIcon)
        // 标题文本
        val titleText = typedArray.getString(R.styleable.ExpandableItemView_titleText)
        // The fallbacks apply only when the attribute is absent from XML.
        tvTitle.text = titleText ?: "标题"  // 默认值

        val addText = typedArray.getString(R.styleable.ExpandableItemView_addText)
        tvAddItem.text = addText ?: "新增"  // 默认值

        val hintText = typedArray.getString(R.styleable.ExpandableItemView_hintText)
        tvHint.text = hintText ?: "左右滑动查看完整表格"  // 默认值

        // This runs after the final hint text is set; setHint and setSecondTitle repeat the call
        // after each new text.
        tvHint.highlightNumbers()
        // 释放TypedArray
        typedArray.recycle()

    }

    public fun setHint(spanned: String) {
        tvHint.text = spanned
        tvHint.highlightNumbers()
    }

    /**
     * The Spanned is shown as given, with no number highlighting, unlike the hint and second
     * title.
     */
    fun setTieltSpanned(spanned: Spanned) {
        tvTitle.text = spanned
    }

    public fun setSecondTitle(spanned: String) {
        tvTitle2.text = spanned
        tvTitle2.highlightNumbers()
    }

    /**
     * 设置点击事件
     */
    private fun setupClickListeners() {
        // 点击标题区域切换展开状态
        llFirstView.setOnClickListener { toggleExpand() }

        // Passing top = false makes a collapse from here report through onCollapseBottom instead
        // of onCollapse.
        rlClose.setOnClickListener { setExpanded(false, false) }
        // 新增
        tvAddItem.setOnClickListener {
            // The view itself is passed so one listener can serve several instances.
            expandListener?.onAddBtn(this)
        }
    }

    fun getContainer(): RelativeLayout {
        // Callers that add views here bypass the replace and animation helpers below.
        return rlContainer
    }

    /**
     * 动态向内容区域添加视图
     * @param view 要添加的视图
     */
    fun addViewToContainer(view: View) {
        rlContainer.addView(view)
    }

    /**
     * 动态添加自定义布局到内容区域
     * @param layoutResId 布局资源ID
     */
    fun addLayoutToContainer(layoutResId: Int): View {
        val inflater = LayoutInflater.from(context)
        // Inflating against rlContainer with attachToRoot false gives the view RelativeLayout
        // params, while the add is still done by hand after clearing.
        val view = inflater.inflate(layoutResId, rlContainer, false)
        // Unlike addViewToContainer, which appends, this replaces any existing content.
        rlContainer.removeAllViews() // 清除现有内容
        rlContainer.addView(view)
        return view
    }

    /**
     * 动态添加多个视图到内容区域
     * @param views 要添加的视图列表
     */
    fun addViewsToContainer(views: List<View>) {
        for (view: View? in views) {
            // Views are added in list order, so in this RelativeLayout later ones draw over
            // earlier ones.
            rlContainer.addView(view)
        }
    }

    /**
     * 清空内容区域的所有视图
     */
    fun clearContainer() {
        rlContainer.removeAllViews()
    }

    /**
     * 替换内容区域的视图（先清空再添加）
     * @param view 要设置的视图
     */
    fun setContainerContent(view: View) {
        clearContainer()
        addViewToContainer(view)
    }

    /**
     * 替换内容区域的布局
     * @param layoutResId 布局资源ID
     */
    fun setContainerContent(layoutResId: Int): View {
        clearContainer()
        return addLayoutToContainer(layoutResId)
    }

    /**
     * 带动画动态向内容区域添加视图
     * @param view 要添加的视图
     */
    fun addViewToContainerWithAnimation(view: View) {
        // 初始隐藏
        view.alpha = 0f
        // Old content is removed at once, but the add is posted, so the container stays empty
        // until the next pass of the message loop; alpha 0 keeps the new view hidden until the
        // fade.
        rlContainer.removeAllViews() // 清除现有内容

        // 添加视图
        rlContainer.post(Runnable { rlContainer.addView(view) })

        // 淡入动画
        view.animate()
            .alpha(1f)
            .setDuration(300)
            .start()
    }

    /**
     * 带动画添加自定义布局
     * @param layoutResId 布局资源ID
     * @return 添加的视图
     */
    fun addLayoutToContainerWithAnimation(layoutResId: Int): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(layoutResId, rlContainer, false)

        // Replaces the container content, same as addViewToContainerWithAnimation.
        addViewToContainerWithAnimation(view)
        return view
    }

    /**
     * 设置展开状态变化监听器
     */
    fun setOnExpandStateChangeListener(listener: OnExpandStateChangeListener) {
        // Only one listener is held; a later call replaces the earlier one.
        this.expandListener = listener
    }

    /**
     * 切换展开/收起状态
     */
    fun toggleExpand() {
        setExpanded(!isExpanded)
    }

    /**
     * 设置展开状态
     * @param expand true展开，false收起
     */
    fun setExpanded(expand: Boolean, top: Boolean = true) {
        // 如果状态没变，直接返回
        if (isExpanded == expand) return

        // Repeating the current state returns early with no callbacks. Otherwise the spinner shows
        // now and is set to INVISIBLE inside the posted runnable, so it keeps its space. The guard
        // also makes the init call setExpanded(false) a no-op, so the first collapsed look comes
        // from the inflated layout.
        progressBar.visibility = View.VISIBLE
        progressBar.post {
            setExpandedView(expand, top)
            progressBar.visibility = View.INVISIBLE
        }
    }

    /**
     * Public, so a direct call skips the same-state guard and the progress bar.
     */
    fun setExpandedView(expand: Boolean, top: Boolean = true) {
        var location = IntArray(2)
        ll_expand.getLocationInWindow(location)
        // The height is read before visibility changes, so when collapsing it is the expanded
        // height: a 400 px tall ll_expand reports 400 to onCollapseBottom.
        var h = ll_expand.getHeight();

        isExpanded = expand

        // The container is GONE whenever the item is collapsed, so added content takes no space.
        rlContainer.visibility = if (isExpanded) VISIBLE else GONE


        if (isExpanded) {  // 展开状态
            tvToggle.text = "收起"
            ivArrow.setImageResource(R.drawable.up_icon_bold)
            ll_expand.visibility = VISIBLE
            llItemRoot.setSelected(true)
            llFirstView.setSelected(false)
            tvTitle.setSelected(true)
            tvTitle2.setSelected(true)
            // The listener is called only after every view reflects the new state.
            expandListener?.onExpand(this)
        } else {      // 收起状态
            tvToggle.text = "展开"
            ivArrow.setImageResource(R.drawable.down_icon_bold)
            ll_expand.visibility = GONE
            llItemRoot.setSelected(false)
            llFirstView.setSelected(false)
            tvTitle.setSelected(false)
            tvTitle2.setSelected(false)
            // top is true by default, as in header taps and toggleExpand; only the close row
            // passes false.
            if (top) {
                expandListener?.onCollapse(this)
            } else {
                expandListener?.onCollapseBottom(this, h)
            }
        }
        // Runs on every state change, in both branches.
        tvTitle2.highlightNumbers()
    }

    /**
     * 展开状态变化监听器接口
     */
    interface OnExpandStateChangeListener {
        fun onAddBtn(view: ExpandableItemView)
        fun onExpand(view: ExpandableItemView)
        fun onCollapse(view: ExpandableItemView)

        /**
         * expandHeight is ll_expand's height taken just before it was hidden.
         */
        fun onCollapseBottom(view: ExpandableItemView, expandHeight: Int)
    }
}
