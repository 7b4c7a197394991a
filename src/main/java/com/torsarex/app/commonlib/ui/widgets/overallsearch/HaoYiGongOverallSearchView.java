/*
 * Builds a search screen: a query box with a hot-word and history panel, above a pull-to-refresh
 * list with one section per result category. Typing, a hot-word tap or the search button calls the
 * helper's loadingStart(1); the helper's loadListData callback then sends keyWord and the page
 * number to the host's OverallSearchListener. The host replies with loadingSuccess or loadingFail.
 * The outer adapter holds one OverallModel, and each section reads its own sub-list from it
 * through a nested RecyclerView. A module type other than 400 switches to a single-category mode
 * backed by eachrList, and unpaid data rows go through a payment screen before refreshPayState
 * marks them.
 */
package com.torsarex.app.commonlib.ui.widgets.overallsearch;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.ui.activity.UnifiedOrderPaymentActivity;
import com.torsarex.app.commonlib.ui.widgets.hotwordsandhistorical.HotWordsHistoricalView;
import com.torsarex.app.commonlib.ui.widgets.overallsearch.model.OverallModel;
import com.torsarex.app.commonlib.ui.widgets.overallsearch.model.SuperOveralDatalModel;
import com.torsarex.app.commonlib.utils.GoldUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 综合搜索(根网络数据，进行整体布局)
 */
public class HaoYiGongOverallSearchView extends LinearLayout implements View.OnClickListener, HotWordsHistoricalView.HotWordsHistoricalListener {

    /**
     * Log tag, used only when the helper asks for a page before any listener has been set.
     */
    private final String TAG = "OverallSearchView";
    /**
     * Context from the constructor. The status bar setup, the payment launch and the soft input
     * mode calls all cast it to Activity, so the view must be built with an Activity context or
     * those casts throw ClassCastException.
     */
    Context mContext;
    /**
     * Activity passed to setOnOverallSearchListener. Until that call it stays null, and hideSoft
     * returns without doing anything.
     */
    private Activity aContext;

    /**
     * Current query text. It is kept in step with the EditText by the watcher's afterTextChanged
     * and by setKeyWord, and it is the value loadListData and the section footers send to the
     * host. It starts empty, and a load with an empty keyword still reaches loadData.
     */
    private String keyWord = "";

    /**
     * Section order from the last full result (datas.getSortList()). Each entry's type is a server
     * code that SortReturnValu turns into a ModelType ordinal, and outside single-category mode
     * the list's size is the number of sections shown.
     */
    private List<OverallModel.SortModel> sortList = new ArrayList<>();
    /**
     * Maps server type codes to ModelType ordinals. SetCollection fills it once, after initView,
     * and SortReturnValu falls back to the position's own ordinal for any code it lacks.
     */
    private HashMap<Integer, Integer> sortMap;
    /**
     * Overlay that is hidden when the search button or a hot word starts a search, and when a page
     * loads with a non-empty keyword.
     */
    private View showData_view;
    private ImageView clean_quaretext_iv;
    private TextView search_ok_tv;
    private EditText quary;
    //加载页面
    private MultiStateView multiStateView;
    private PtrClassicFrameLayout ptrFrame;
    private RecyclerView recycleViewCurrencyList;

    private OverallSearchListener mOverallSearchListener;


    /**
     * Drives pull-to-refresh, load-more and the first-load and fail states for the result list.
     * Every search trigger in this class calls its loadingStart(1), and its loadListData callback
     * is the only place the host's loadData is called.
     */
    private PullRefreshAndLoadMoreHelper<CurrencyListAdapter> mPLHelper;
    /**
     * Outer adapter whose list holds the OverallModel handed over by loadingSuccess; every section
     * reads getList().get(0).
     */
    private CurrencyListAdapter adapter;

    /**
     * Set by each loadingSuccess call. When true, section footers are hidden and nested lists show
     * every row instead of stopping at their per-section cap.
     */
    private boolean showAll = false;//是否全部展示了
    /**
     * Mirrors whether the adapter's moduleType differs from 400 (see setModuleType). When true,
     * the outer list shows exactly one section, typed by moduleType, and each nested list reads
     * eachrList instead of its category list.
     */
    private boolean showSpecialCase = false;//需要展示特殊情况。

    /**
     * Styleable values read in the constructor: the hint and show_head are applied in initView,
     * show_botton decides whether load-more is added, and head_style is only stored.
     */
    private String HaoYiGongOverallSearchView_hint_content;
    private boolean HaoYiGongOverallSearchView_show_head;
    private boolean HaoYiGongOverallSearchView_show_botton;
    private int HaoYiGongOverallSearchView_head_style;
    private HotWordsHistoricalView hotwordsandhistorical;
    private TitleBarView titlebar;

    /**
     * Cleared by setKeyWord. Once it is false, dataIsEmpty hides the hot-word panel and starts a
     * load even when the panel reports data.
     */
    private boolean hotwordsandhistoricalIsShow = true;//默认
    /**
     * When true, the clear button, query taps and dataIsEmpty no longer show the hot-word panel,
     * and dataIsEmpty no longer starts a load.
     */
    private boolean hidHotWords = false;//去除热词


    /**
     * Row index within the data section of the last item sent to the payment screen. It is -1
     * until addUserPay runs, and refreshPayState ignores -1.
     */
    private int payPosition = -1;

    public HaoYiGongOverallSearchView(Context context) {
        this(context, null);
    }

    public HaoYiGongOverallSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the attributes, then builds the views and the sort map. initView (through
     * initRecycleView) creates adapter and mPLHelper, so nothing may use them before it returns.
     * SetCollection runs last, so sortMap is still null during inflation, a case SortReturnValu
     * handles.
     */
    public HaoYiGongOverallSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        TypedArray typeArr = context.obtainStyledAttributes(attrs, R.styleable.HaoYiGongOverallSearchView);
        HaoYiGongOverallSearchView_hint_content = typeArr.getString(R.styleable.HaoYiGongOverallSearchView_hint_content);
        // show_head and show_botton default to true and head_style to 0. The hint may be null, and
        // initView then keeps the hint from the layout.
        HaoYiGongOverallSearchView_show_head = typeArr.getBoolean(R.styleable.HaoYiGongOverallSearchView_show_head, true);
        HaoYiGongOverallSearchView_show_botton = typeArr.getBoolean(R.styleable.HaoYiGongOverallSearchView_show_botton, true);
        HaoYiGongOverallSearchView_head_style = typeArr.getInt(R.styleable.HaoYiGongOverallSearchView_head_style, 0);
        typeArr.recycle();
        initView();
        SetCollection();
    }

    /**
     * @附加功能 设置是否隐藏热词
     */
    public void setHidHotWords(boolean hidHotWords) {
        // Only read when a later clear, query tap or dataIsEmpty happens; setting it does not hide
        // a panel that is already showing.
        this.hidHotWords = hidHotWords;
    }

    private void initView() {
        inflate(mContext, R.layout.overall_search_layout, this);
        hotwordsandhistorical = (HotWordsHistoricalView) findViewById(R.id.hotwordsandhistorical);
        // The listener is registered before initRecycleView creates mPLHelper and adapter. A
        // dataIsEmpty call in that window finds them null, and the null checks there skip the
        // work.
        hotwordsandhistorical.setHotWordsHistoricalListener(this);
        titlebar = (TitleBarView) findViewById(R.id.titlebar);

        // Casts mContext to Activity to colour the status bar and switch it to dark icons; a
        // non-Activity context fails here during construction.
        StatusBarUtil.setStatusBarColor((Activity) mContext, R.color.haoyigong_commonlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode((Activity) mContext);
        titlebar.setBackgroundResource(R.color.haoyigong_commonlib_while_color);
        // Back acts only once a listener is set. It hides the keyboard first and then tells the
        // host through OnBackListener.
        titlebar.setOnBackListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOverallSearchListener != null) {
                    hideSoft();
                    mOverallSearchListener.OnBackListener();
                }

            }
        });

        showData_view = (View) findViewById(R.id.showData_view);
        findViewById(R.id.s_p_iv).setOnClickListener(this);
        showData_view.setOnClickListener(this);
        quary = (EditText) findViewById(R.id.quary);
        // The watcher field's initializer runs before the constructor body, so it already exists
        // when initView attaches it here.
        quary.addTextChangedListener(watcher);
        quary.setOnClickListener(this);
        clean_quaretext_iv = (ImageView) findViewById(R.id.clean_quaretext_iv);
        search_ok_tv = (TextView) findViewById(R.id.search_ok_tv);
        clean_quaretext_iv.setOnClickListener(this);
        search_ok_tv.setOnClickListener(this);

        multiStateView = (MultiStateView) findViewById(R.id.multiStateView);
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptrFrame);
        recycleViewCurrencyList = (RecyclerView) findViewById(R.id.recycle_view_currency_list);
        // An empty or missing attribute hint leaves the layout's own hint in place.
        if (!TextUtils.isEmpty(HaoYiGongOverallSearchView_hint_content)) {
            quary.setHint(HaoYiGongOverallSearchView_hint_content);
        }
        if (HaoYiGongOverallSearchView_show_head) {
            titlebar.setVisibility(VISIBLE);
        } else {
            titlebar.setVisibility(GONE);
        }

        // Runs after the list views are found, because the helper needs recycleViewCurrencyList,
        // ptrFrame and multiStateView.
        initRecycleView();

    }

    /**
     * @设置热词类型
     */
    public void setHotwordsandhistorical(HotWordsHistoricalView.HotWordsType type) {
        // Passes the chosen hot-word type to the panel; the null check only matters if this is
        // called during construction before initView.
        if (hotwordsandhistorical != null) {
            hotwordsandhistorical.setTypeIndexes(type);
        }
    }

    /**
     * Shows the clear icon only while the box holds text and copies each edit into keyWord.
     * Programmatic setText calls, such as the clear button and setKeyWord, pass through it too.
     */
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            if (!TextUtils.isEmpty(arg0)) {
                clean_quaretext_iv.setVisibility(View.VISIBLE);
            } else {
                clean_quaretext_iv.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {
            // Runs after every change, so keyWord always holds the full current text, including an
            // empty string after clearing.
            keyWord = arg0.toString();
        }
    };

    /**
     * @附加功能 隐藏软键盘
     */
    public void hideSoft() {
        // Uses aContext rather than mContext, so it is a no-op until setOnOverallSearchListener
        // has run.
        if (aContext == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) aContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            // Hides the keyboard using the decor view's window token, which works whichever view
            // holds focus.
            inputMethodManager.hideSoftInputFromWindow(aContext.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private void initRecycleView() {
        adapter = new CurrencyListAdapter(mContext);
        recycleViewCurrencyList.setAdapter(adapter);
        mPLHelper = new PullRefreshAndLoadMoreHelper<>(mContext, recycleViewCurrencyList, adapter, new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {

            // Pull-to-refresh is allowed at any scroll position or state.
            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }

            @Override
            public void loadListData(int pageNo) {
                hotwordsandhistorical.setVisibility(GONE);
                if (mOverallSearchListener != null) {
                    if (!TextUtils.isEmpty(keyWord)) {
                        showData_view.setVisibility(GONE);
                    }
                    mOverallSearchListener.loadData(keyWord, pageNo);
                } else {
                    Log.v(TAG, "mOverallSearchListener is null");
                }
            }
        });
        //设置下拉刷新及加载更多
        mPLHelper.resetView();
        mPLHelper.addPullToRefrensh(ptrFrame);
        if (HaoYiGongOverallSearchView_show_botton) {
            mPLHelper.addLoadMoreView();
        }
        mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);
    }

    /**
     * @附加功能 默认全部显示时候，滚动到第一个位置
     */
    public void setPostion() {
        // Jumps the outer list back to its first section without animation.
        recycleViewCurrencyList.scrollToPosition(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clean_quaretext_iv) {
            // Clearing through setText fires the watcher, so keyWord becomes empty and the clear
            // icon hides.
            quary.setText("");
            //清除的时候，显示热词
            if (!hidHotWords) {
                hotwordsandhistorical.setVisibility(VISIBLE);
            }
        } else if (v.getId() == R.id.search_ok_tv) {
            //点击搜索操作
            if (mOverallSearchListener != null) {
                showData_view.setVisibility(GONE);
                multiStateView.setViewState(3);
                mPLHelper.loadingStart(1);
                hideSoft();
            }
        } else if (v.getId() == R.id.s_p_iv) {
            // Makes the query box focusable and focused, then asks for the keyboard through
            // mContext, so this works even before a listener is set.
            quary.setFocusable(true);
            quary.setFocusableInTouchMode(true);
            quary.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(quary, 0);
        } else if (v.getId() == R.id.quary) {
            // Tapping the query box brings the hot-word panel back unless hot words are turned
            // off.
            if (!hidHotWords) {
                hotwordsandhistorical.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Exposes the helper so the host can work the list's refresh and load-more state directly.
     */
    public PullRefreshAndLoadMoreHelper<CurrencyListAdapter> getMPLHelper() {
        return mPLHelper;
    }


    /**
     * @设置监听
     */
    public void setOnOverallSearchListener(Activity aContext, OverallSearchListener overallSearchListener) {
        this.aContext = aContext;
        this.mOverallSearchListener = overallSearchListener;
        mPLHelper.loadingStart(1);
    }

    /**
     * @设置关键词
     */
    public void setKeyWord(String keyWords) {
        // setText already updates keyWord through the watcher, and the explicit assignment repeats
        // it. Clearing hotwordsandhistoricalIsShow makes the next dataIsEmpty hide the panel and
        // load results.
        quary.setText(keyWords);
        quary.requestFocus();
        keyWord = keyWords;
        hotwordsandhistoricalIsShow = false;
    }

    /**
     * @设置提示文字 可隐藏数据界面
     */
    public void setHaoYiGongOverallSearchView_hint_content(String content, Boolean isClear) {
        // isClear is a Boolean and is unboxed here, so passing null throws NullPointerException.
        if (isClear) {
            showData_view.setVisibility(GONE);
        }
        HaoYiGongOverallSearchView_hint_content = content;
        quary.setHint(HaoYiGongOverallSearchView_hint_content);
    }


    /**
     * @显示加载失败
     */
    public void loadingFail(String msg) {
        // Sets multiStateView to 1, then passes the message to the helper's fail handling.
        multiStateView.setViewState(1);
        mPLHelper.loadingFail(msg);
    }

    /**
     * @显示加载成功
     * @showAll  | 是否全部显示
     */
    public void loadingSuccess(int refreshType, boolean showAll, int moduleType, OverallModel datas) {
        // refreshType 1 is treated as a first-page result: it refreshes the history panel and,
        // below, replaces the list contents.
        if (refreshType == 1) {
            hotwordsandhistorical.refreshHistorical();
        }
        multiStateView.setViewState(0);
        // showAll is stored before the helper rebinds, so the footers and nested caps use the new
        // value.
        this.showAll = showAll;
        // Sets the adapter's moduleType first, because setModuleType flips showSpecialCase, which
        // decides how the list is rebuilt and bound.
        adapter.setModuleType(moduleType);
        List<OverallModel> mList = new ArrayList<>();
        // Overall mode (400) always replaces the content. In single-category mode, page 1 or an
        // empty adapter replaces it, and later pages merge: if the shown model holds 10 eachr
        // items and page 2 brings 10, tempList grows to 20 and is set onto the new datas, so the
        // adapter still gets one model.
        if (moduleType == 400 || adapter.getList().isEmpty() || refreshType == 1) {
            adapter.getList().clear();
            // sortList changes only on a replacing result, so merged pages keep the first page's
            // section order.
            sortList = datas.getSortList();
            mList.add(datas);
        } else {
            // Appends into the eachr list read from the currently shown model, then puts that
            // combined list onto the incoming datas before it is handed over.
            List<SuperOveralDatalModel> tempList = adapter.getList().get(0).getEachrList();
            tempList.addAll(datas.getEachrList());
            datas.setEachrList(tempList);
            mList.add(datas);
        }
        // Hands the one-model list and the server page count to the helper, which decides whether
        // more pages can load.
        mPLHelper.loadingSuccess(mList, datas.getPageCount());
    }

    /**
     * Uses the no-argument constructor, so it runs on the Looper of the thread that built the
     * view. Message 1 carries a row index in obj. The matching item's state becomes "1", the list
     * is set back on the adapter, the host gets onItemClick with the DATA ordinal, and everything
     * is rebound.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int postion = (int) msg.obj;
                // In single-category mode the index points into eachrList. Otherwise it points
                // into the data list through getBeanByTandP. Either way the type reported to the
                // host is the DATA ordinal.
                if (showSpecialCase) {
                    List<OverallModel> list = adapter.getList();
                    list.get(0).getEachrList().get(postion).setState("1");
                    adapter.setList(list);
                    mOverallSearchListener.onItemClick(ModelType.DATA.ordinal(), list.get(0).getEachrList().get(postion));
                } else {
                    List<OverallModel> list = adapter.getList();
                    // State "1" makes that data row show its report label and skip the payment
                    // path on the next click.
                    getBeanByTandP(list.get(0), ModelType.DATA.ordinal(), postion).setState("1");
                    adapter.setList(list);
                    mOverallSearchListener.onItemClick(ModelType.DATA.ordinal(), getBeanByTandP(list.get(0), ModelType.DATA.ordinal(), postion));
                }
                adapter.notifyDataSetChanged();
            }
        }

    };


    /**
     * Replays the stored payPosition through mHandler instead of handling it here, so the state
     * change and onItemClick happen in a later pass of the handler's loop. Nothing happens while
     * payPosition is -1.
     */
    public void refreshPayState() {
        if (payPosition == -1) return;
        Message msg = mHandler.obtainMessage();
        msg.what = 1;
        msg.obj = payPosition;
        mHandler.sendMessage(msg);
    }

    /**
     * 支付处理
     *
     * @param relationId
     * @param uid
     * @param reportName
     * @param position
     * @param payAmount  真正支付
     * @param payDiamond 支付金币
     * @param buyCode
     */
    private void addUserPay(String relationId, String uid, String reportName, int position, String payAmount, String payDiamond, String buyCode) {
        // Stores the row index for refreshPayState, then opens UnifiedOrderPaymentActivity with
        // the fixed "4", reportName passed twice, and request code 400. At the call sites, the
        // row's getPay() value arrives as uid.
        payPosition = position;
        UnifiedOrderPaymentActivity.actionStart((Activity) mContext, "4", relationId, reportName, reportName, payAmount, payDiamond, uid, buyCode, 400);
    }


    /**
     * Outer adapter with one item per section. Each bind gives the section's RecyclerView a new
     * layout manager and a new anonymous adapter whose rows come from getList().get(0), the single
     * OverallModel from loadingSuccess.
     */
    class CurrencyListAdapter extends BaseAdapter<OverallModel, CurrencyListAdapter.CurrencyViewHolder> {
        private LayoutInflater layoutInflate;
        /**
         * 400 means overall mode; any other value is used directly as the single section's view
         * type and must then be a ModelType ordinal.
         */
        private int moduleType = 400;
        /**
         * Row model shared by every nested adapter. Each nested onBindViewHolder assigns it before
         * reading, so its value only means something inside the bind that set it.
         */
        private SuperOveralDatalModel textbBean;
        private OverallModel data;
        /**
         * Row counts per section kind: size0 for shops, size1 for products, size2 for bid info,
         * and size for the text sections. The shop, product and bid-info nested adapters read
         * their field whenever RecyclerView asks for a count, not only when the section was bound.
         */
        private int size = 0, size1 = 0, size2 = 0, size0 = 0;

        public CurrencyListAdapter(Context context) {
            super(context);
            layoutInflate = LayoutInflater.from(context);

        }

        @Override
        public int getItemViewType(int position) {
            // In single-category mode every item has the moduleType as its view type. Otherwise
            // SortReturnValu turns the server order into a ModelType ordinal.
            if (showSpecialCase) {
                return moduleType;
            }
            return SortReturnValu(position);
        }

        @Override
        public int getItemCount() {
            // Single-category mode always shows one section. Otherwise, with 20 ModelType
            // constants, a list of fewer than 20 models (normally exactly one) gives
            // sortList.size() sections, and an empty sortList gives none.
            if (showSpecialCase) {
                return 1;
            } else {
                if (getList().size() < ModelType.values().length) {
                    return sortList.size();
                } else {
                    return ModelType.values().length;
                }
            }

        }

        @Override
        public CurrencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = layoutInflate.inflate(R.layout.home_item_currency_layout, parent, false);
            return new CurrencyViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(final CurrencyViewHolder holder, final int position) {
            // Computed once and captured by the footer and row click listeners, so clicks report
            // the section's ModelType ordinal.
            final int viewType = getItemViewType(position);
            // viewType indexes ModelType.values(), so in single-category mode moduleType must be 0
            // to 19. The value 400 cannot arrive here, because it turns that mode off.
            holder.title_tv.setText(ModelType.values()[viewType].getName());
            if (showAll) {
                holder.bottom_tv.setVisibility(GONE);
            } else {
                holder.bottom_tv.setVisibility(VISIBLE);
            }
            // The footer passes viewType, a ModelType ordinal, to onMoreClick, not the adapter
            // position.
            holder.bottom_tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOverallSearchListener.onMoreClick(keyWord, viewType);
                }
            });
            // Shop section: a vertical list of shop rows, each with a logo, a name and up to three
            // product thumbnails.
            if (viewType == ModelType.SHOP.ordinal()) {
                if (showSpecialCase) {
                    size0 = getList().get(0).getEachrList().size();
                    holder.numberTitleTv.setText(getStringAndNumberV2(getList().get(0).getAmount()));
                } else {
                    size0 = getList().get(0).getComList().isEmpty() ? 0 : getList().get(0).getComList().size();
                }
                // The footer count comes from comAmount in both modes, and the divider below hides
                // when comList is empty.
                holder.bottom_tv.setText(getStringAndNumber(getList().get(0).getComAmount()));
                if (getList().get(0).getComList().isEmpty()) {
                    holder.bottom_line_v.setVisibility(GONE);
                } else {
                    holder.bottom_line_v.setVisibility(VISIBLE);
                }
                holder.recycle_view_currency_list.setLayoutManager(new LinearLayoutManager(mContext));
                holder.recycle_view_currency_list.setAdapter(new RecyclerView.Adapter() {

                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                        View view = layoutInflate.inflate(R.layout.home_item_shop_layout, viewGroup, false);
                        RecyclerView.ViewHolder holder = new ShopViewHolder(view);
                        return holder;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder2, final int position) {
                        if (showSpecialCase) {
                            // In single-category mode rows come from eachrList, otherwise from
                            // comList, with the same index.
                            textbBean = getList().get(0).getEachrList().get(position);
                        } else {
                            textbBean = getList().get(0).getComList().get(position);
                        }
                        String img = textbBean.getImg();
                        final ShopViewHolder holder = (ShopViewHolder) holder2;
                        ImageLoaderHelper.displayImage(img, holder.ivLeftPhoto, ImageLoaderHelper.getSquareBitmapUtilsConfig());
                        // The divider check uses comList's size in both modes. The last comList
                        // row has none; when capped at three, the third row (position 2) is the
                        // last shown and also has none.
                        if (position == getList().get(0).getComList().size() - 1) {
                            holder.qyBottomLineV.setVisibility(GONE);
                        } else {
                            if (showAll) {
                                holder.qyBottomLineV.setVisibility(VISIBLE);
                            } else {
                                if (position == 2) {
                                    holder.qyBottomLineV.setVisibility(GONE);
                                } else {
                                    holder.qyBottomLineV.setVisibility(VISIBLE);
                                }
                            }
                        }
                        RelativeLayout.LayoutParams para, param, paraCollectPay;
                        para = (RelativeLayout.LayoutParams) holder.pic1Iv1.getLayoutParams();
                        // Each thumbnail is a square of one third of the screen width minus 60dp:
                        // on a 1080px screen at density 3, 60dp is 180px, giving (1080 - 180) / 3
                        // = 300px.
                        para.height = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(60)) / 3;
                        para.width = para.height;
                        holder.pic1Iv1.setLayoutParams(para);
                        param = (RelativeLayout.LayoutParams) holder.pic1Iv2.getLayoutParams();
                        param.height = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(60)) / 3;
                        param.width = param.height;
                        holder.pic1Iv2.setLayoutParams(param);
                        paraCollectPay = (RelativeLayout.LayoutParams) holder.pic1Iv3.getLayoutParams();
                        paraCollectPay.height = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(60)) / 3;
                        paraCollectPay.width = paraCollectPay.height;
                        holder.pic1Iv3.setLayoutParams(paraCollectPay);
                        holder.tvTopTitle.setText(textbBean.getName());

                        // Holders are reused, so all three thumbnails are hidden before the shop's
                        // products are applied. Only the first three products show, and any beyond
                        // that are ignored.
                        holder.pic1Iv1.setVisibility(View.GONE);
                        holder.pic1Iv2.setVisibility(View.GONE);
                        holder.pic1Iv3.setVisibility(View.GONE);
                        if (textbBean.getShopRecommendProductList() == null || textbBean.getShopRecommendProductList().isEmpty()) {
                            holder.morePicLay.setVisibility(View.GONE);
                        } else {
                            holder.morePicLay.setVisibility(View.VISIBLE);
                            for (int i = 0; i < textbBean.getShopRecommendProductList().size(); i++) {
                                if (i == 0) {
                                    holder.pic1Iv1.setVisibility(View.VISIBLE);
                                    ImageLoaderHelper.displayImage(textbBean.getShopRecommendProductList().get(i).getProductImage(), holder.pic1Iv1, ImageLoaderHelper.getPartsMarketDisplayOptions(mContext, 4));
                                } else if (i == 1) {
                                    holder.pic1Iv2.setVisibility(View.VISIBLE);
                                    ImageLoaderHelper.displayImage(textbBean.getShopRecommendProductList().get(i).getProductImage(), holder.pic1Iv2, ImageLoaderHelper.getPartsMarketDisplayOptions(mContext, 4));
                                } else if (i == 2) {
                                    holder.pic1Iv3.setVisibility(View.VISIBLE);
                                    ImageLoaderHelper.displayImage(textbBean.getShopRecommendProductList().get(i).getProductImage(), holder.pic1Iv3, ImageLoaderHelper.getPartsMarketDisplayOptions(mContext, 4));
                                }
                            }

                        }

                        holder.rootView.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Single-category mode reports the eachrList item; otherwise
                                // getBeanByTandP looks the shop up in comList.
                                if (showSpecialCase) {
                                    mOverallSearchListener.onItemClick(viewType, getList().get(0).getEachrList().get(position));
                                } else {
                                    mOverallSearchListener.onItemClick(viewType, getBeanByTandP(getList().get(0), viewType, position));
                                }
                            }
                        });
                    }

                    @Override
                    public int getItemCount() {
                        // Shows every shop when showAll is set, otherwise at most three.
                        if (showAll) {
                            return size0;
                        } else {
                            if (size0 <= 3) {
                                return size0;
                            } else {
                                return 3;
                            }
                        }
                    }
                });
            } else if (viewType == ModelType.PRODUC.ordinal()) {
                // Product section: a two-column grid of product images and names.
                if (showSpecialCase) {
                    size1 = getList().get(0).getEachrList().size();
                    holder.numberTitleTv.setText(getStringAndNumberV2(getList().get(0).getAmount()));
                } else {
                    size1 = getList().get(0).getProductList().isEmpty() ? 0 : getList().get(0).getProductList().size();
                }
                LinearLayout.LayoutParams params;
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // An empty product list removes the top margin and the divider. With products, a
                // 10dp top margin is added above the grid.
                if (getList().get(0).getProductList().isEmpty()) {
                    holder.bottom_line_v.setVisibility(GONE);
                    params.setMargins(ScreenUtil.instance(mContext).dip2px(10), 0, ScreenUtil.instance(mContext).dip2px(10), 0);

                } else {
                    holder.bottom_line_v.setVisibility(VISIBLE);
                    params.setMargins(ScreenUtil.instance(mContext).dip2px(10), ScreenUtil.instance(mContext).dip2px(10), ScreenUtil.instance(mContext).dip2px(10), 0);
                }

                holder.bottom_tv.setText(getStringAndNumber(getList().get(0).getProductAmount()));
                holder.recycle_view_currency_list.setLayoutParams(params);
                holder.recycle_view_currency_list.setLayoutManager(new GridLayoutManager(mContext, 2));
                holder.recycle_view_currency_list.setAdapter(new RecyclerView.Adapter() {

                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                        View view = layoutInflate.inflate(R.layout.home_item_produc_layout, viewGroup, false);
                        RecyclerView.ViewHolder holder = new ProducViewHolder(view);
                        return holder;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder2, final int position) {
                        if (showSpecialCase) {
                            textbBean = getList().get(0).getEachrList().get(position);
                        } else {
                            textbBean = getList().get(0).getProductList().get(position);
                        }
                        ProducViewHolder holder = (ProducViewHolder) holder2;
                        LinearLayout.LayoutParams paraCollectPay = (LinearLayout.LayoutParams) holder.producIconIv.getLayoutParams();
                        // Each product image is a square of half the screen width minus 60dp: with
                        // 1080px and 180px that is 450px.
                        paraCollectPay.height = (ScreenUtil.instance(mContext).getScreenWidth() - ScreenUtil.instance(mContext).dip2px(60)) / 2;
                        paraCollectPay.width = paraCollectPay.height;
                        holder.producIconIv.setLayoutParams(paraCollectPay);
                        ImageLoaderHelper.displayImage(textbBean.getImg(), holder.producIconIv, ImageLoaderHelper.getPartsMarketDisplayOptions(mContext, 4));
                        holder.contentTextTv.setText(textbBean.getName());
                        holder2.itemView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (showSpecialCase) {
                                    mOverallSearchListener.onItemClick(viewType, getList().get(0).getEachrList().get(position));
                                } else {
                                    mOverallSearchListener.onItemClick(viewType, getBeanByTandP(getList().get(0), viewType, position));
                                }
                            }
                        });
                    }

                    @Override
                    public int getItemCount() {
                        // Shows every product when showAll is set, otherwise at most two, one grid
                        // row.
                        if (showAll) {
                            return size1;
                        } else {
                            if (size1 <= 2) {
                                return size1;
                            } else {
                                return 2;
                            }
                        }
                    }
                });
            } else if (viewType == ModelType.DATA.ordinal()
                    || viewType == ModelType.MAINTENANCE.ordinal()
                    || viewType == ModelType.LEARN.ordinal()
                    || viewType == ModelType.HAVEACHAT.ordinal()
                    || viewType == ModelType.HEIGHTHAVEACHAT.ordinal()
                    || viewType == ModelType.MAGAZINE.ordinal()
                    || viewType == ModelType.MAINTENANCEFORHELP.ordinal()
                    || viewType == ModelType.CLASSROOMSPECIAL.ordinal()
                    || viewType == ModelType.CLASSROOMVIDEO.ordinal()
                    || viewType == ModelType.MODEL.ordinal()
                    || viewType == ModelType.NEWMAGAZINE.ordinal()
                    || viewType == ModelType.MAGAZINESPECIAL.ordinal()
                    || viewType == ModelType.LIVE.ordinal()
                    || viewType == ModelType.PRODUCTSHOWROOM.ordinal()
                    || viewType == ModelType.SPECIALCOLUMN.ordinal()
                    || viewType == ModelType.COUSULTATION.ordinal()
                    || viewType == ModelType.LIVESERIAL.ordinal()) {


                // Text sections: every category not handled above shows one line of text per row.
                // In single-category mode the count is eachrList's size and the header shows the
                // total; otherwise each category sets its footer count and its own list size.
                if (showSpecialCase) {
                    size = getList().get(0).getEachrList().size();
                    holder.numberTitleTv.setText(getStringAndNumberV2(getList().get(0).getAmount()));
                } else {
                    if (viewType == ModelType.LIVESERIAL.ordinal()) {
                        holder.bottom_tv.setText(getStringAndNumber(getList().get(0).getLiveSerialAmount()));
                        size = getList().get(0).getLiveSerialList().isEmpty() ? 0 : getList().get(0).getLiveSerialList().size();
                    } else if (viewType == ModelType.COUSULTATION.ordinal()) {
                        holder.bottom_tv.setText(getStringAndNumber(getList().get(0).getArticleAmount()));
                        size = getList().get(0).getArticleList().isEmpty() ? 0 : getList().get(0).getArticleList().size();
                    } else if (viewType == ModelType.SPECIALCOLUMN.ordinal()) {
                        holder.bottom_tv.setText(getStringAndNumber(getList().get(0).getSubscribeAmount()));
                        size = getList().get(0).getSubscribeList().isEmpty() ? 0 : getList().get(0).getSubscribeList().size();
                    } else if (viewType == ModelType.PRODUCTSHOWROOM.ordinal()) {
                        holder.bottom_tv.setText(getStringAndNumber(getList().get(0).getSubscribeShopwindowAmount()));
                        size = getList().get(0).getSubscribeShopwindowList().isEmpty() ? 0 : getList().get(0).getSubscribeShopwindowList().size();
                    } else if (viewType == ModelType.LIVE.ordinal()) {
                        holder.bottom_tv.setText(getStringAndNumber(getList().get(0).getLiveAmount()));
                        size = getList().get(0).getLiveList().isEmpty() ? 0 : getList().get(0).getLiveList().size();
                    } else if (viewType == ModelType.DATA.ordinal()) {
                        holder.bottom_tv.setText(getStringAndNumber(getList().get(0).getDataAmount()));
                        size = getList().get(0).getDataList().isEmpty() ? 0 : getList().get(0).getDataList().size();
                    } else if (viewType == ModelType.MAINTENANCE.ordinal()) {
                        holder.bottom_tv.setText(getStringAndNumber(getList().get(0).getMaintenanceAmount()));
                        size = getList().get(0).getMaintenanceList().isEmpty() ? 0 : getList().get(0).getMaintenanceList().size();
                    } else if (viewType == ModelType.MAGAZINE.ordinal()) {
                        holder.bottom_tv.setText(getStringAndNumber(getList().get(0).getBookAmount()));
                        size = getList().get(0).getBookList().isEmpty() ? 0 : getList().get(0).getBookList().size();
                    } else if (viewType == ModelType.NEWMAGAZINE.ordinal()) {
                        holder.bottom_tv.setText(getStringAndNumber(getList().get(0).getJournalAmount()));
                        size = getList().get(0).getJournalList().isEmpty() ? 0 : getList().get(0).getJournalList().size();
                    } else if (viewType == ModelType.MAGAZINESPECIAL.ordinal()) {
                        holder.bottom_tv.setText(getStringAndNumber(getList().get(0).getBookSubjectAmount()));
                        size = getList().get(0).getBookSubjectList().isEmpty() ? 0 : getList().get(0).getBookSubjectList().size();
                    } else if (viewType == ModelType.MAINTENANCEFORHELP.ordinal()) {
                        holder.bottom_tv.setText(getStringAndNumber(getList().get(0).getRepairApplyAmount()));
                        size = getList().get(0).getRepairApplyList().isEmpty() ? 0 : getList().get(0).getRepairApplyList().size();
                    } else if (viewType == ModelType.MODEL.ordinal()) {
                        holder.bottom_tv.setText(getStringAndNumber(getList().get(0).getModelAmount()));
                        size = getList().get(0).getModelList().isEmpty() ? 0 : getList().get(0).getModelList().size();
                    } else if (viewType == ModelType.HAVEACHAT.ordinal()) {
                        holder.bottom_tv.setText(getStringAndNumber(getList().get(0).getLiaoVideoAmount()));
                        size = getList().get(0).getLiaoVideoList().isEmpty() ? 0 : getList().get(0).getLiaoVideoList().size();
                    } else if (viewType == ModelType.HEIGHTHAVEACHAT.ordinal()) {
                        holder.bottom_tv.setText(getStringAndNumber(getList().get(0).getGaoVideoAmount()));
                        size = getList().get(0).getGaoVideoList().isEmpty() ? 0 : getList().get(0).getGaoVideoList().size();
                    } else if (viewType == ModelType.LEARN.ordinal()) {
                        holder.bottom_tv.setText(getStringAndNumber(getList().get(0).getLearnAmount()));
                        size = getList().get(0).getLearnList().isEmpty() ? 0 : getList().get(0).getLearnList().size();
                    } else if (viewType == ModelType.CLASSROOMSPECIAL.ordinal()) {
                        holder.bottom_tv.setText(getStringAndNumber(getList().get(0).getVideoTraniedAmount()));
                        size = getList().get(0).getVideoTraniedList().isEmpty() ? 0 : getList().get(0).getVideoTraniedList().size();
                    } else if (viewType == ModelType.CLASSROOMVIDEO.ordinal()) {
                        holder.bottom_tv.setText(getStringAndNumber(getList().get(0).getVideoAmount()));
                        size = getList().get(0).getVideoList().isEmpty() ? 0 : getList().get(0).getVideoList().size();
                    }
                }
                // A section with no rows drops its bottom divider.
                if (size == 0) {
                    holder.bottom_line_v.setVisibility(GONE);
                } else {
                    holder.bottom_line_v.setVisibility(VISIBLE);
                }
                //通用
                final int rows = size; // this section's own count: the field size is rebound by every section
                holder.recycle_view_currency_list.setLayoutManager(new LinearLayoutManager(mContext));
                holder.recycle_view_currency_list.setAdapter(new RecyclerView.Adapter() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                        View view = layoutInflate.inflate(R.layout.textview_item_layout, viewGroup, false);
                        RecyclerView.ViewHolder holder = new TextViewHolder(view);
                        return holder;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                        // Returns early on an empty or null outer list or a null model, leaving
                        // the row as it was last bound.
                        if (getList() == null || getList().size() == 0) {
                            return;
                        }
                        if (getList() == null || getList().size() == 0 || getList().size() == 0) {
                            return;
                        }
                        if (getList().get(0) == null) {
                            return;
                        }
                        // Chooses the row model by category. When the chosen list is empty,
                        // textbBean keeps whatever an earlier bind left in it.
                        if (showSpecialCase) {
                            textbBean = getList().get(0).getEachrList().get(position);
                        } else if (viewType == ModelType.DATA.ordinal()) {
                            if (getList().get(0).getDataList().size() > 0) {
                                textbBean = getList().get(0).getDataList().get(position);
                            }
                        } else if (viewType == ModelType.MAINTENANCE.ordinal()) {
                            if (getList().get(0).getMaintenanceList().size() > 0) {
                                textbBean = getList().get(0).getMaintenanceList().get(position);
                            }
                        } else if (viewType == ModelType.MAGAZINE.ordinal()) {
                            if (getList().get(0).getBookList().size() > 0) {
                                textbBean = getList().get(0).getBookList().get(position);
                            }
                        } else if (viewType == ModelType.LIVE.ordinal()) {
                            if (getList().get(0).getLiveList().size() > 0) {
                                textbBean = getList().get(0).getLiveList().get(position);
                            }
                        } else if (viewType == ModelType.LIVESERIAL.ordinal()) {
                            if (getList().get(0).getLiveSerialList().size() > 0) {
                                textbBean = getList().get(0).getLiveSerialList().get(position);
                            }
                        } else if (viewType == ModelType.COUSULTATION.ordinal()) {
                            if (getList().get(0).getArticleList().size() > 0) {
                                textbBean = getList().get(0).getArticleList().get(position);
                            }
                        } else if (viewType == ModelType.SPECIALCOLUMN.ordinal()) {
                            if (getList().get(0).getSubscribeList().size() > 0) {
                                textbBean = getList().get(0).getSubscribeList().get(position);
                            }
                        } else if (viewType == ModelType.PRODUCTSHOWROOM.ordinal()) {
                            if (getList().get(0).getSubscribeShopwindowList().size() > 0) {
                                // An out-of-range index in the showroom list is caught, leaving
                                // textbBean from the previous bind.
                                try {
                                    textbBean = getList().get(0).getSubscribeShopwindowList().get(position);
                                } catch (IndexOutOfBoundsException e) {

                                }

                            }
                        } else if (viewType == ModelType.NEWMAGAZINE.ordinal()) {
                            if (getList().get(0).getJournalList().size() > 0) {
                                textbBean = getList().get(0).getJournalList().get(position);
                            }
                        } else if (viewType == ModelType.MAGAZINESPECIAL.ordinal()) {
                            if (getList().get(0).getBookSubjectList().size() > 0) {
                                textbBean = getList().get(0).getBookSubjectList().get(position);
                            }
                        } else if (viewType == ModelType.MAINTENANCEFORHELP.ordinal()) {
                            if (getList().get(0).getRepairApplyList().size() > 0) {
                                textbBean = getList().get(0).getRepairApplyList().get(position);
                            }
                        } else if (viewType == ModelType.MODEL.ordinal()) {
                            if (getList().get(0).getModelList().size() > 0) {
                                textbBean = getList().get(0).getModelList().get(position);
                            }
                        } else if (viewType == ModelType.CLASSROOMSPECIAL.ordinal()) {
                            if (getList().get(0).getVideoTraniedList().size() > 0) {
                                textbBean = getList().get(0).getVideoTraniedList().get(position);
                            }
                        } else if (viewType == ModelType.CLASSROOMVIDEO.ordinal()) {
                            if (getList().get(0).getVideoList().size() > 0) {
                                textbBean = getList().get(0).getVideoList().get(position);
                            }
                        } else if (viewType == ModelType.HAVEACHAT.ordinal()) {
                            if (getList().get(0).getLiaoVideoList().size() > 0) {
                                textbBean = getList().get(0).getLiaoVideoList().get(position);
                            }
                        } else if (viewType == ModelType.HEIGHTHAVEACHAT.ordinal()) {
                            if (getList().get(0).getGaoVideoList().size() > 0) {
                                textbBean = getList().get(0).getGaoVideoList().get(position);
                            }
                        } else if (viewType == ModelType.LEARN.ordinal()) {
                            if (getList().get(0).getLearnList().size() > 0) {
                                textbBean = getList().get(0).getLearnList().get(position);
                            }
                        }

                        TextViewHolder holder2 = (TextViewHolder) holder;
                        // The button and coin icon are hidden first because holders are reused
                        // across categories; only the data and maintenance rows turn the button
                        // back on.
                        holder2.buttonTv.setVisibility(GONE);
                        holder2.jinbiIv.setVisibility(GONE);
                        if (viewType == ModelType.DATA.ordinal()) {
                            holder2.buttonTv.setVisibility(VISIBLE);
                            holder2.contentTextTv.setText(textbBean.getName());
                            // State "1" shows the blue report label. Any other state shows the
                            // orange price formatted by GoldUtils from getAndroidPay(). A null
                            // state throws NullPointerException here.
                            if (textbBean.getState().equals("1")) {
                                //查看报告
                                holder2.buttonTv.setText("查看报告");
                                holder2.buttonTv.setTextColor(Color.parseColor("#019DDD"));
                            } else {
                                holder2.buttonTv.setTextColor(Color.parseColor("#F5A623"));
                                holder2.jinbiIv.setVisibility(GONE);
                                holder2.buttonTv.setText(GoldUtils.getPlasticForString(textbBean.getAndroidPay()));
                            }
                        } else if (viewType == ModelType.MAINTENANCE.ordinal()) {

                            // Maintenance names can hold markup, so they pass through delHtmlTag,
                            // which also strips spaces.
                            holder2.buttonTv.setVisibility(View.VISIBLE);
                            //解析标签文字
                            holder2.contentTextTv.setText(delHtmlTag(textbBean.getName()));
                        } else if (viewType == ModelType.LIVE.ordinal()) {
                            holder2.contentTextTv.setText(textbBean.getName());
                        } else if (viewType == ModelType.LIVESERIAL.ordinal()) {
                            holder2.contentTextTv.setText(textbBean.getName() );
                        } else if (viewType == ModelType.COUSULTATION.ordinal()) {
                            holder2.contentTextTv.setText(textbBean.getName());
                        } else if (viewType == ModelType.SPECIALCOLUMN.ordinal()) {
                            // Subscription rows show name and subscription name joined by a
                            // hyphen.
                            holder2.contentTextTv.setText(textbBean.getName() + "-" + textbBean.getSubscribe_name());
                        } else if (viewType == ModelType.PRODUCTSHOWROOM.ordinal()) {
                            holder2.contentTextTv.setText(textbBean.getTitle());
                        } else if (viewType == ModelType.MAGAZINE.ordinal()) {
                            holder2.contentTextTv.setText(textbBean.getTitle());
                        } else if (viewType == ModelType.NEWMAGAZINE.ordinal()) {
                            holder2.contentTextTv.setText(textbBean.getTitle());
                        } else if (viewType == ModelType.MAGAZINESPECIAL.ordinal()) {
                            holder2.contentTextTv.setText(textbBean.getTitle());
                        } else if (viewType == ModelType.MAINTENANCEFORHELP.ordinal()) {
                            holder2.contentTextTv.setText(textbBean.getRepairName());
                        } else if (viewType == ModelType.MODEL.ordinal()) {
                            // Model rows show brand and name separated by one space.
                            holder2.contentTextTv.setText(textbBean.getBrand() + " " + textbBean.getName());
                        } else if (viewType == ModelType.CLASSROOMSPECIAL.ordinal()) {
                            holder2.contentTextTv.setText(textbBean.getName());
                        } else if (viewType == ModelType.CLASSROOMVIDEO.ordinal()) {
                            holder2.contentTextTv.setText(textbBean.getTitle());
                        } else if (viewType == ModelType.HAVEACHAT.ordinal()) {
                            holder2.contentTextTv.setText(textbBean.getTitle());
                        } else if (viewType == ModelType.HEIGHTHAVEACHAT.ordinal()) {
                            holder2.contentTextTv.setText(textbBean.getTitle());
                        } else if (viewType == ModelType.LEARN.ordinal()) {
                            holder2.contentTextTv.setText(textbBean.getTitleName());
                        }
                        // The divider hides on the section's last row and, unless showAll is set,
                        // on the third row (position 2).
                        if (position == rows - 1) {
                            holder2.bottomLineV.setVisibility(GONE);
                        } else {
                            if (showAll) {
                                holder2.bottomLineV.setVisibility(VISIBLE);
                            } else {
                                if (position == 2) {
                                    holder2.bottomLineV.setVisibility(GONE);
                                } else {
                                    holder2.bottomLineV.setVisibility(VISIBLE);
                                }
                            }
                        }
                        holder2.itemView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A data row whose state is "0" goes to payment and returns, so
                                // the host is not told of the click until refreshPayState replays
                                // it. Other states fall through to onItemClick.
                                if (viewType == ModelType.DATA.ordinal()) {
                                    if (showSpecialCase) {
                                        if (getList().get(0).getEachrList().get(position).getState().equals("0")) {
                                            addUserPay(getList().get(0).getEachrList().get(position).getId()
                                                    , getList().get(0).getEachrList().get(position).getPay()
                                                    , getList().get(0).getEachrList().get(position).getName()
                                                    , position, getList().get(0).getEachrList().get(position).getPayAmount()
                                                    , getList().get(0).getEachrList().get(position).getPayDiamond()
                                                    , getList().get(0).getEachrList().get(position).getBuyCode());
                                            return;
                                        }
                                    } else {
                                        // Outside single-category mode the item is looked up again
                                        // for each field through getBeanByTandP on the data list.
                                        if (getBeanByTandP(getList().get(0), viewType, position).getState().equals("0")) {
                                            addUserPay(getBeanByTandP(getList().get(0), viewType, position).getId()
                                                    , getBeanByTandP(getList().get(0), viewType, position).getPay()
                                                    , getBeanByTandP(getList().get(0), viewType, position).getName()
                                                    , position, getBeanByTandP(getList().get(0), viewType, position).getPayAmount()
                                                    , getBeanByTandP(getList().get(0), viewType, position).getPayDiamond()
                                                    , getBeanByTandP(getList().get(0), viewType, position).getBuyCode());
                                            return;
                                        }
                                    }

                                }
                                // Every non-payment click reports the section's ordinal and the
                                // row model to the host.
                                if (showSpecialCase) {
                                    mOverallSearchListener.onItemClick(viewType, getList().get(0).getEachrList().get(position));
                                } else {
                                    mOverallSearchListener.onItemClick(viewType, getBeanByTandP(getList().get(0), viewType, position));
                                }
                            }
                        });
                    }

                    @Override
                    public int getItemCount() {
                        // Both branches return rows, so text sections are not capped the way shop,
                        // product and bid sections are.
                        if (rows == 0) {
                            return 0;
                        }
                        if (showAll) {
                            return rows;
                        } else {
                            if (rows <= 3) {
                                return rows;
                            } else {
                                return rows;
                            }
                        }
                    }
                });
            } else if (viewType == ModelType.BIDINFO.ordinal()) {
                // Bid section: rows show product, brand and model, bid date, buyer, winner, level,
                // province and average amount.
                holder.bottom_tv.setText(getStringAndNumber(getList().get(0).getBidInfoAmount()));
                if (showSpecialCase) {
                    size2 = getList().get(0).getEachrList().size();
                    holder.numberTitleTv.setText(getStringAndNumberV2(getList().get(0).getAmount()));
                } else {
                    size2 = getList().get(0).getBidInfoList().isEmpty() ? 0 : getList().get(0).getBidInfoList().size();
                }
                holder.recycle_view_currency_list.setLayoutManager(new LinearLayoutManager(mContext));
                holder.recycle_view_currency_list.setAdapter(new RecyclerView.Adapter() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                        View view = layoutInflate.inflate(R.layout.bidinfo_item_layout, viewGroup, false);
                        RecyclerView.ViewHolder holder = new BidinfoViewHolder(view);
                        return holder;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder2, final int position) {

                        // Outside single-category mode rows come from the bid list, otherwise from
                        // eachrList.
                        if (!showSpecialCase) {
                            textbBean = getList().get(0).getBidInfoList().get(position);
                        } else {
                            textbBean = getList().get(0).getEachrList().get(position);
                        }
                        BidinfoViewHolder holder = (BidinfoViewHolder) holder2;
                        holder.productName_tv.setText(textbBean.getProductName());
                        holder.pCode_tv.setText(textbBean.getBrandName() + "/" + textbBean.getModelId());
                        // Each hyphen in the bid date becomes a slash, so a-b-c shows as a/b/c. A
                        // null date throws NullPointerException.
                        holder.bidDate_tv.setText("开标时间  " + textbBean.getBidDate().replace("-", "/"));
                        holder.hospitalName_tv.setText("采购单位  " + textbBean.getHospitalName());
                        holder.bider_tv.setText("中标单位  " + textbBean.getBider());
                        holder.level_tv.setText(textbBean.getLevel());
                        holder.provinceName_tv.setText(textbBean.getProvinceName());

                        // When the amount field holds the members-only text "钻石会员可见", an image
                        // replaces the number. Otherwise the amount plus "万元" is shown in red at
                        // 15sp with the background removed.
                        if (textbBean.getAvgAmount().equals("钻石会员可见")) {
                            holder.avgAmount_iv.setVisibility(VISIBLE);
                            holder.avgAmount_tv.setVisibility(GONE);
                        } else {
                            holder.avgAmount_iv.setVisibility(GONE);
                            holder.avgAmount_tv.setVisibility(VISIBLE);
                            holder.avgAmount_tv.setText(textbBean.getAvgAmount() + "万元");
                            holder.avgAmount_tv.setBackgroundDrawable(null);
                            holder.avgAmount_tv.setTextColor(Color.parseColor("#F64B42"));
                            holder.avgAmount_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        }

                        // The divider hides on the last bid row and, unless showAll is set, on the
                        // second row (position 1), the last one shown under the cap of two.
                        if (position == size2 - 1) {
                            holder.bottomLineV.setVisibility(GONE);
                        } else {
                            if (showAll) {
                                holder.bottomLineV.setVisibility(VISIBLE);
                            } else {
                                if (position == 1) {
                                    holder.bottomLineV.setVisibility(GONE);
                                } else {
                                    holder.bottomLineV.setVisibility(VISIBLE);
                                }
                            }
                        }
                        holder2.itemView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (showSpecialCase) {
                                    mOverallSearchListener.onItemClick(viewType, getList().get(0).getEachrList().get(position));
                                } else {
                                    mOverallSearchListener.onItemClick(viewType, getBeanByTandP(getList().get(0), viewType, position));
                                }
                            }
                        });
                    }

                    @Override
                    public int getItemCount() {
                        // Shows every bid row when showAll is set, otherwise at most two.
                        if (size2 == 0) {
                            return 0;
                        }
                        if (showAll) {
                            return size2;
                        } else {
                            if (size2 <= 2) {
                                return size2;
                            } else {
                                return 2;
                            }
                        }
                    }
                });
            }
            // The shop section hides its llItemRoot, while every other section shows it, since
            // holders are reused across types.
            if (viewType == ModelType.SHOP.ordinal()) {
                holder.llItemRoot.setVisibility(GONE);
            } else {
                holder.llItemRoot.setVisibility(VISIBLE);
            }
        }

        /**
         * Holds one section's header title, count label, nested list, "view all" footer and bottom
         * divider.
         */
        class CurrencyViewHolder extends RecyclerView.ViewHolder {//综合显示（此项功能仅仅显示可变换）

            LinearLayout llItemRoot;
            TextView title_tv;
            TextView numberTitleTv;
            RecyclerView recycle_view_currency_list;
            TextView bottom_tv;
            View bottom_line_v;

            public CurrencyViewHolder(View itemView) {
                super(itemView);
                llItemRoot = (LinearLayout) itemView.findViewById(R.id.ll_item_root);
                title_tv = (TextView) itemView.findViewById(R.id.title_tv);
                numberTitleTv = (TextView) itemView.findViewById(R.id.number_title_tv);
                recycle_view_currency_list = (RecyclerView) itemView.findViewById(R.id.recycle_view_currency_list);
                bottom_tv = (TextView) itemView.findViewById(R.id.bottom_tv);
                bottom_line_v = (View) itemView.findViewById(R.id.bottom_line_v);
            }
        }

        /**
         * One text row: the content line, an optional price or report button, a coin icon and a
         * divider.
         */
        class TextViewHolder extends RecyclerView.ViewHolder {//文本
            TextView contentTextTv;
            TextView buttonTv;
            ImageView jinbiIv;
            View bottomLineV;

            public TextViewHolder(View itemView) {
                super(itemView);
                contentTextTv = (TextView) itemView.findViewById(R.id.content_text_tv);
                buttonTv = (TextView) itemView.findViewById(R.id.button_tv);
                jinbiIv = (ImageView) itemView.findViewById(R.id.jinbi_iv);
                bottomLineV = (View) itemView.findViewById(R.id.bottom_line_v);
            }
        }

        class ProducViewHolder extends RecyclerView.ViewHolder {//产品
            ImageView producIconIv;
            TextView contentTextTv;

            public ProducViewHolder(View itemView) {
                super(itemView);
                producIconIv = (ImageView) itemView.findViewById(R.id.produc_icon_iv);
                contentTextTv = (TextView) itemView.findViewById(R.id.content_text_tv);
            }
        }

        /**
         * One bid row; avgAmount_tv and avgAmount_iv take turns depending on whether the amount is
         * visible.
         */
        class BidinfoViewHolder extends RecyclerView.ViewHolder {//投标
            TextView productName_tv;
            TextView pCode_tv;
            TextView bidDate_tv;
            TextView hospitalName_tv;
            TextView bider_tv;
            TextView avgAmount_tv;
            ImageView avgAmount_iv;
            TextView provinceName_tv;
            TextView level_tv;
            View bottomLineV;

            public BidinfoViewHolder(View itemView) {
                super(itemView);
                productName_tv = (TextView) itemView.findViewById(R.id.productName_tv);
                pCode_tv = (TextView) itemView.findViewById(R.id.pCode_tv);
                bidDate_tv = (TextView) itemView.findViewById(R.id.bidDate_tv);
                hospitalName_tv = (TextView) itemView.findViewById(R.id.hospitalName_tv);
                bider_tv = (TextView) itemView.findViewById(R.id.bider_tv);
                avgAmount_tv = (TextView) itemView.findViewById(R.id.avgAmount_tv);
                avgAmount_iv = (ImageView) itemView.findViewById(R.id.avgAmount_iv);
                provinceName_tv = (TextView) itemView.findViewById(R.id.provinceName_tv);
                level_tv = (TextView) itemView.findViewById(R.id.level_tv);
                bottomLineV = (View) itemView.findViewById(R.id.bottom_line_v);
            }
        }

        /**
         * One shop row: logo, title, three thumbnail slots inside morePicLay, and a divider.
         */
        class ShopViewHolder extends RecyclerView.ViewHolder {//店铺

            LinearLayout rootView;
            ImageView ivLeftPhoto;
            TextView tvTopTitle;
            TextView tvBottonContext;
            TextView txtTime;

            RelativeLayout morePicLay;
            ImageView pic1Iv1;
            ImageView pic1Iv2;
            ImageView pic1Iv3;
            View qyBottomLineV;

            public ShopViewHolder(View itemView) {
                super(itemView);
                rootView = (LinearLayout) itemView.findViewById(R.id.ll_qyfw_root);
                ivLeftPhoto = (ImageView) itemView.findViewById(R.id.iv_qyfw_photo);
                tvTopTitle = (TextView) itemView.findViewById(R.id.collect_qyfw_title);
                tvBottonContext = (TextView) itemView.findViewById(R.id.collect_qyfw_context);
                txtTime = (TextView) itemView.findViewById(R.id.qyfw_context_time);
                morePicLay = (RelativeLayout) itemView.findViewById(R.id.more_pic_lay);
                pic1Iv1 = (ImageView) itemView.findViewById(R.id.pic1_iv1);
                pic1Iv2 = (ImageView) itemView.findViewById(R.id.pic1_iv2);
                pic1Iv3 = (ImageView) itemView.findViewById(R.id.pic1_iv3);
                qyBottomLineV = (View) itemView.findViewById(R.id.qy_bottom_line_v);


            }
        }

        /**
         * The only place showSpecialCase is set. Any value other than 400 turns single-category
         * mode on. It notifies right away, before loadingSuccess rebuilds the list.
         */
        public void setModuleType(int moduleType) {
            this.moduleType = moduleType;
            if (moduleType != 400) {
                showSpecialCase = true;
            } else {
                showSpecialCase = false;
            }
            notifyDataSetChanged();
        }

        /**
         * Builds the footer text: 12 gives "查看全部12个结果" ("view all 12 results").
         */
        private String getStringAndNumber(String number) {
            return "查看全部" + number + "个结果";
        }

        /**
         * Builds the header count for single-category mode: 12 gives "(共12个)", or "(共12篇)" when
         * moduleType is the MAGAZINE ordinal, 9.
         */
        private String getStringAndNumberV2(String number) {
            String mHead = "(共";
            String mFooter = "个)";
            if (moduleType == ModelType.MAGAZINE.ordinal()) {
                mFooter = "篇)";
            }
            return mHead + number + mFooter;
        }

    }

    /**
     * @功能 模块弹出对象
     */
    private SuperOveralDatalModel getBeanByTandP(OverallModel bean, int type, int postion) {
        if (type == ModelType.DATA.ordinal()) {
            return bean.getDataList().get(postion);
        } else if (type == ModelType.MAINTENANCE.ordinal()) {
            return bean.getMaintenanceList().get(postion);
        } else if (type == ModelType.LIVE.ordinal()) {
            return bean.getLiveList().get(postion);
        } else if (type == ModelType.LIVESERIAL.ordinal()) {
            return bean.getLiveSerialList().get(postion);
        } else if (type == ModelType.COUSULTATION.ordinal()) {
            return bean.getArticleList().get(postion);
        } else if (type == ModelType.SPECIALCOLUMN.ordinal()) {
            return bean.getSubscribeList().get(postion);
        } else if (type == ModelType.PRODUCTSHOWROOM.ordinal()) {
            return bean.getSubscribeShopwindowList().get(postion);
        } else if (type == ModelType.MAGAZINE.ordinal()) {
            return bean.getBookList().get(postion);
        } else if (type == ModelType.MAINTENANCEFORHELP.ordinal()) {
            return bean.getRepairApplyList().get(postion);
        } else if (type == ModelType.MODEL.ordinal()) {
            return bean.getModelList().get(postion);
        } else if (type == ModelType.HAVEACHAT.ordinal()) {
            return bean.getLiaoVideoList().get(postion);
        } else if (type == ModelType.HEIGHTHAVEACHAT.ordinal()) {
            return bean.getGaoVideoList().get(postion);
        } else if (type == ModelType.LEARN.ordinal()) {
            return bean.getLearnList().get(postion);
        } else if (type == ModelType.CLASSROOMSPECIAL.ordinal()) {
            return bean.getVideoTraniedList().get(postion);
        } else if (type == ModelType.CLASSROOMVIDEO.ordinal()) {
            return bean.getVideoList().get(postion);
        } else if (type == ModelType.SHOP.ordinal()) {
            return bean.getComList().get(postion);
        } else if (type == ModelType.PRODUC.ordinal()) {
            return bean.getProductList().get(postion);
        } else if (type == ModelType.BIDINFO.ordinal()) {
            return bean.getBidInfoList().get(postion);
        } else if (type == ModelType.NEWMAGAZINE.ordinal()) {
            return bean.getJournalList().get(postion);
        } else if (type == ModelType.MAGAZINESPECIAL.ordinal()) {
            return bean.getBookSubjectList().get(postion);
        }
        return null;

    }

    /**
     * 剔除标签
     */
    public static String delHtmlTag(String str_text) {
        String str = str_text.replaceAll("<[.[^>]]*>", "");
        return str.replaceAll(" ", "");
    }

    /**
     * Turns a section position into a ModelType ordinal. With an empty sortList, or a type code
     * sortMap lacks, position N simply gives ordinal N. Otherwise the server code decides: a
     * sortList of types 7 then 1 gives BIDINFO (7) at position 0 and DATA (0) at position 1.
     */
    private int SortReturnValu(int position) {
        //如果是空，直接排序
        if (sortList == null || sortList.isEmpty()) {
            return ModelType.values()[position].ordinal();
        }
        if (sortMap == null || !sortMap.keySet().contains(sortList.get(position).getType())) {
            return ModelType.values()[position].ordinal();
        }
        return sortMap.get(sortList.get(position).getType());

    }

    /**
     * Holds 20 entries, one per ModelType constant. Server codes 13, 14, 17, 18 and 20 are absent,
     * so SortReturnValu falls back to the position's ordinal for them.
     */
    private void SetCollection() {
        sortMap = new HashMap<>();
        sortMap.put(1, ModelType.DATA.ordinal());
        sortMap.put(2, ModelType.PRODUC.ordinal());
        sortMap.put(3, ModelType.SHOP.ordinal());
        sortMap.put(4, ModelType.CLASSROOMVIDEO.ordinal());
        sortMap.put(5, ModelType.MAINTENANCE.ordinal());
        sortMap.put(6, ModelType.CLASSROOMSPECIAL.ordinal());
        sortMap.put(7, ModelType.BIDINFO.ordinal());

        sortMap.put(8, ModelType.MAGAZINE.ordinal());
        sortMap.put(9, ModelType.HAVEACHAT.ordinal());
        sortMap.put(10, ModelType.LEARN.ordinal());
        sortMap.put(11, ModelType.HEIGHTHAVEACHAT.ordinal());
        sortMap.put(12, ModelType.MAINTENANCEFORHELP.ordinal());

        sortMap.put(15, ModelType.NEWMAGAZINE.ordinal());
        sortMap.put(16, ModelType.MAGAZINESPECIAL.ordinal());
        sortMap.put(19, ModelType.MODEL.ordinal());

        sortMap.put(21, ModelType.LIVE.ordinal());
        sortMap.put(24, ModelType.PRODUCTSHOWROOM.ordinal());
        sortMap.put(23, ModelType.SPECIALCOLUMN.ordinal());
        sortMap.put(22, ModelType.COUSULTATION.ordinal());
        sortMap.put(25, ModelType.LIVESERIAL.ordinal());

    }


    /**
     * Ordinals serve as view types, sortMap values, getBeanByTandP selectors and the type passed
     * to the host, so reordering constants changes all of them together. setName changes the title
     * everywhere, because each constant is shared.
     */
    public static enum ModelType {
        DATA("历年中国医疗设备行业数据调查报告"),
        CLASSROOMSPECIAL("微课堂专题"),
        CLASSROOMVIDEO("精品课程"),
        MAINTENANCE("维修案例"),
        PRODUC("产品"),
        MODEL("型号"),
        SHOP("店铺"),
        BIDINFO("中标信息"),
        MAINTENANCEFORHELP("维修求助"),
        MAGAZINE("文章"),
        HAVEACHAT("聊一聊"),
        HEIGHTHAVEACHAT("高端对话"),
        LEARN("会议通知"),
        NEWMAGAZINE("杂志"),
        MAGAZINESPECIAL("杂志专题"),
        LIVE("直播"),
        PRODUCTSHOWROOM("商品橱窗"),
        SPECIALCOLUMN("专栏订阅号"),
        COUSULTATION("资讯"),
        LIVESERIAL("系列直播间");
        private String name;

        public void setName(String name) {
            this.name = name;
        }


        ModelType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

    }


    /**
     * @desc 回调接口，加载，加载不多，点击，更多
     */
    public interface OverallSearchListener {

        /**
         * Called from the helper's loadListData with the current keyword, which may be empty, and
         * the page number.
         */
        void loadData(String keyWord, int pageNo);

        /**
         * type is a ModelType ordinal. For data rows reached through payment it is always the DATA
         * ordinal.
         */
        void onItemClick(int type, SuperOveralDatalModel bean);

        /**
         * Despite its name, position receives the section's ModelType ordinal.
         */
        void onMoreClick(String keyword, int position);

        void OnBackListener();
    }

    /**
     * @点击热词后开始搜索
     */
    @Override
    public void onTableClick(String bean) {
        quary.setText(bean);
        quary.setSelection(quary.getText().length());
        if (mOverallSearchListener != null) {
            showData_view.setVisibility(GONE);
            multiStateView.setViewState(3);
            mPLHelper.loadingStart(1);
            hideSoft();
        }

    }

    @Override
    public void dataIsEmpty(boolean isempty) {

        if (isempty || !hotwordsandhistoricalIsShow) {
            hotwordsandhistorical.setVisibility(GONE);
            if (mPLHelper != null) {
                showData_view.setVisibility(GONE);
                // When a previous result holds an empty eachrList, multiStateView is set to 3
                // before the new load starts.
                if (adapter != null && adapter.getList() != null && adapter.getList().size() != 0) {
                    int size = adapter.getList().get(0).getEachrList().size();
                    if (size <= 0) {
                        //此时代表搜索出结果，但是没有任何结果的时候。
                        multiStateView.setViewState(3);
                    }
                }
                // With hot words turned off, the panel is hidden but no load is started from here.
                if (!hidHotWords) mPLHelper.loadingStart(1);
                ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            }
        } else {
            if (!hidHotWords) {
                hotwordsandhistorical.setVisibility(VISIBLE);
                ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }
    }


}
