/*
 * Shows a filterable, paged list of AllRepairApplyModel rows inside a LinearLayout. Above the list
 * sit three header choosers (classification, time, gold amount), a hot/new toggle row and one
 * dropdown ListView shared by the first two choosers. A RecyclerView is driven by
 * PullRefreshAndLoadMoreHelper. The current filters are kept in fields: choiceClassificationModel,
 * choiceTimeModel, gold_number_type and screeningType. Each reload reads those fields and passes
 * them to a CurrencyTableViewListener, which fetches the data and reports back through onSuccess
 * or onFailure. No load is sent until setCurrencyTableViewListener has been called, because every
 * load path first checks or uses that listener.
 */
package com.torsarex.app.helplib.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torsarex.app.devicelib.utils.TimeUtils;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.helplib.HelpLibManager;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.AllRepairApplyModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the three header choosers and the two hot/new labels, and as the
 * item listener for the dropdown. onClick dispatches on the clicked view's id, and onItemClick
 * dispatches on selectType.
 */
public class CurrencyTableView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * These values are stored in selectType and passed as filterType to
     * OnFilterConditionChangeListener. They are not final, so reassigning either one changes what
     * onItemClick matches against.
     */
    public static int CLASSIFICATIONTYPE = 1;
    public static int TIMETYPE = 2;
    /**
     * Status codes compared with RepairApplyModel.getStatus(). getStateString turns them into
     * labels. No constant exists for 5, so a status of 5 gets the fallback text.
     */
    public static final int STATUS_QIUZHUZHONG = 0;
    public static final int STATUS_DAIQUEREN = 1;
    public static final int STATUS_WEIXIUZHONG = 2;
    public static final int STATUS_DAIYANSHOU = 3;
    public static final int STATUS_YIWANCHENG = 4;
    public static final int STATUS_YIPINGJIA = 6;
    public static final int STATUS_ZHONGZHIDINGDAN = 9;
    private View choiceClassificationLay;
    private TextView choiceClassificationTv;
    private ImageView choiceClassificationIv;
    private View choiceTimeLay;
    private TextView choiceTimeTv;
    private ImageView choiceTimeIv;
    private View choiceGoldNumberLay;
    private TextView choiceGoldNumberTv;
    private ImageView choiceGoldNumberIv;
    private RecyclerView recyclerView;
    private CurrencyListAdapter mAdapter;
    /**
     * selectlist backs the dropdown adapter at start. selectlist1 and selectlist2 are the caller's
     * choices for classification and time, and each header click swaps one of them into
     * selectAdapter. While a list is null, its header click does nothing.
     */
    private ArrayList<SelectModel> selectlist;
    private ArrayList<SelectModel> selectlist1;
    private ArrayList<SelectModel> selectlist2;
    private ListView listSelect;
    private SelectAdapter selectAdapter;
    //判断当前列表是分类还是时间
    private int selectType = 0;
    //判断金额排序类型
    private int gold_number_type = 3;
    //最热最新排序类型
    private int screeningType = 1;
    //判断金额排序不同期的状态，点亮还是正常的状态
    private boolean goldFlg = true;
    //是否由adapter自身加载更多
    private boolean onlyUserMadapterflg = false;
    /**
     * Empty-data view. onSuccess shows or hides it only when first-visible loading is turned off.
     */
    private View data_empty_linear;
    private TextView hot_screening_tv;
    private TextView new_screening_tv;
    //最热，最新
    private ArrayList<TextView> screeningList;
    /**
     * classificationFlg and timeFlg record which chooser currently has listSelect open. At most
     * one is true, because opening either chooser clears the other flag.
     */
    private boolean classificationFlg = false;
    private boolean timeFlg = false;
    private boolean goldNumber = false;
    //是否显示未读状态
    private boolean showUnReadOrNot = true;
    //最热最新
    private boolean screeningHot = true;
    private boolean screeningNew = false;


    /**
     * The helper receives this view for its first-loading state when first-visible loading is on.
     * ititUI and onSuccess set it to states 3 and 0.
     */
    private MultiStateView multiStateView;
    /**
     * Owns pull-to-refresh and load-more. Its loadListData callback turns a page number into
     * listener requests that carry the current filters.
     */
    PullRefreshAndLoadMoreHelper mPLHelper;

    private PtrClassicFrameLayout ptrFrame;
    private Context mContext;
    /**
     * 设置属性
     **/
    private String CurrencyTableView_choice_classification_tv;
    /**
     * When true, the adapter adds a row at position 0 showing the total count, and every data row
     * moves down by one position.
     */
    private boolean CurrencyTableView_query_item_number_visible;
    /**
     * Defaults to true. In that case the first load starts as soon as the listener is set, and the
     * helper gets multiStateView for its first-loading view. When false, onSuccess drives
     * data_empty_linear instead.
     */
    private boolean CurrencyTableView_firstvisible_loaddata;
    /**
     * A value of 1 hides the header and the hot/new row. Any other value, including the default 0,
     * shows both.
     */
    private int CurrencyTableView_is_or_not_hide_head = 0;
    private String CurrencyTableView_choice_time_tv;
    private String CurrencyTableView_choice_gold_number_tv;

    private View head_layout;
    private View two_level_screening;
    /**
     * 当前选中的时间
     **/
    private SelectModel choiceTimeModel;
    /**
     * 当前选中的分类
     **/
    private SelectModel choiceClassificationModel;
    /**
     * 数据总数
     **/
    private int query_item_amount_number = 0;

    /**
     * The first three entries are the selected icons and the last three the unselected ones, so
     * index i + 3 is the unselected twin of index i. Only the first two pairs are used, for the
     * two hot/new labels.
     */
    private int[] drawableArray;
    private String[] stringArray;

    public CurrencyTableView(Context context) {
        this(context, null);
    }

    public CurrencyTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurrencyTableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CurrencyTableView);//把所有自定义属性存放在TypedArray数组
        CurrencyTableView_choice_classification_tv = a.getString(R.styleable.CurrencyTableView_choice_classification_tv);
        CurrencyTableView_query_item_number_visible = a.getBoolean(R.styleable.CurrencyTableView_query_item_number_visible, false);
        CurrencyTableView_firstvisible_loaddata = a.getBoolean(R.styleable.CurrencyTableView_firstvisible_loaddata, true);
        CurrencyTableView_is_or_not_hide_head = a.getInt(R.styleable.CurrencyTableView_is_or_not_hide_head, 0);
        CurrencyTableView_choice_time_tv = a.getString(R.styleable.CurrencyTableView_choice_time_tv);
        CurrencyTableView_choice_gold_number_tv = a.getString(R.styleable.CurrencyTableView_choice_gold_number_tv);
        a.recycle();
        // Runs after every attribute is read, because inItView uses them for texts, header
        // visibility and the initial filter models.
        inItView(mContext);
    }

    /**
     * The layout must be inflated before any findViewById call. The hide-head attribute is applied
     * right after inflating.
     */
    private void inItView(Context context) {
        drawableArray = new int[]{R.drawable.new_select_p, R.drawable.hot_select_p, R.drawable.zan_select_p,
                R.drawable.new_select_nor, R.drawable.hot_select_nor, R.drawable.zan_select_nor};
        stringArray = new String[]{"最新", "最热"};
        inflate(context, R.layout.currency_table_new_layout, this);
        head_layout = findViewById(R.id.head_layout);
        two_level_screening = findViewById(R.id.two_level_screening);
        if (CurrencyTableView_is_or_not_hide_head == 1) {
            head_layout.setVisibility(View.GONE);
            two_level_screening.setVisibility(View.GONE);
        } else {
            head_layout.setVisibility(View.VISIBLE);
            two_level_screening.setVisibility(View.VISIBLE);
        }
        choiceClassificationLay = findViewById(R.id.choice_classification_lay);
        choiceClassificationLay.setOnClickListener(this);
        choiceClassificationTv = (TextView) findViewById(R.id.choice_classification_tv);
        setTextViewStr(choiceClassificationTv, CurrencyTableView_choice_classification_tv);
        choiceClassificationIv = (ImageView) findViewById(R.id.choice_classification_iv);

        choiceTimeLay = findViewById(R.id.choice_time_lay);
        choiceTimeLay.setOnClickListener(this);
        choiceTimeTv = (TextView) findViewById(R.id.choice_time_tv);
        setTextViewStr(choiceTimeTv, CurrencyTableView_choice_time_tv);
        choiceTimeIv = (ImageView) findViewById(R.id.choice_time_iv);

        choiceGoldNumberLay = findViewById(R.id.choice_gold_number_lay);
        choiceGoldNumberLay.setOnClickListener(this);
        choiceGoldNumberTv = (TextView) findViewById(R.id.choice_gold_number_tv);
        setTextViewStr(choiceGoldNumberTv, CurrencyTableView_choice_gold_number_tv);
        choiceGoldNumberIv = (ImageView) findViewById(R.id.choice_gold_number_iv);

        multiStateView = (MultiStateView) findViewById(R.id.multiStateView);
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptrFrame);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // A vertical linear layout, so rows stack like a ListView.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));//这里用线性显示 类似于listview
        //禁用动画
        recyclerView.getItemAnimator().setChangeDuration(0L);
        // Created before mPLHelper because the helper takes the adapter in its constructor.
        mAdapter = new CurrencyListAdapter(context);
        // Initial filters have an empty id and the attribute text as their name. They must exist
        // before mPLHelper is built, because its callback calls getId() on both.
        choiceClassificationModel = new SelectModel("", CurrencyTableView_choice_classification_tv);
        choiceTimeModel = new SelectModel("", CurrencyTableView_choice_time_tv);
        mPLHelper = new PullRefreshAndLoadMoreHelper(context, recyclerView, mAdapter,
                new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
                    @Override
                    public void loadListData(int number) {
                        if (currencytableviewlistener != null) {
                            // Both overloads are sent for every page, and the second one adds
                            // screeningType. A listener that acts on both calls gets two requests
                            // for the same page.
                            currencytableviewlistener.loadData(choiceClassificationModel.getId(), choiceTimeModel.getId(), gold_number_type, number);
                            currencytableviewlistener.loadData(choiceClassificationModel.getId(), choiceTimeModel.getId(), gold_number_type, number, screeningType);
                        }
                    }

                    @Override
                    public boolean checkCanDoRefresh() {
                        return true;
                    }
                });
        mPLHelper.addPullToRefrensh(ptrFrame);//设置下拉刷新
        mPLHelper.addLoadMoreView();//设置加载更多
        data_empty_linear = findViewById(R.id.data_empty_linear);
        // Only with first-visible loading does the helper take over multiStateView for its
        // first-load and failure display.
        if (CurrencyTableView_firstvisible_loaddata)
            mPLHelper.setFirstLoadingAndFailViewDefault(multiStateView);

        // One ListView serves both choosers. Its contents are swapped on each header click.
        listSelect = (ListView) findViewById(R.id.listSelect);
        selectlist = new ArrayList<>();
        selectAdapter = new SelectAdapter(context, selectlist);
        listSelect.setAdapter(selectAdapter);
        listSelect.setOnItemClickListener(this);
        screeningList = new ArrayList<>();
        hot_screening_tv = (TextView) findViewById(R.id.hot_screening_tv);
        hot_screening_tv.setOnClickListener(this);
        screeningList.add(hot_screening_tv);

        new_screening_tv = (TextView) findViewById(R.id.new_screening_tv);
        new_screening_tv.setOnClickListener(this);
        screeningList.add(new_screening_tv);
        // Initial look matches screeningHot = true and screeningType = 1. Label 0 gets
        // drawableArray[0] in the title color, and label 1 gets drawableArray[1 + 3], index 4, in
        // the assist color.
        for (int i = 0; i < screeningList.size(); i++) {
            if (i == 0)
                setTextAndImage(screeningList.get(i), drawableArray[0], stringArray[i], R.color.haoyigong_helplib_text_title_color_hei);
            else
                setTextAndImage(screeningList.get(i), drawableArray[i + 3], stringArray[i], R.color.haoyigong_helplib_text_assist_color);
        }
    }

    /**
     * type 0 sets the classification text, 1 the time text and 2 the gold text. Any other type is
     * ignored. So is a call made before all three header views were found.
     */
    public void inItStr(String str, int type) {
        if (choiceClassificationTv == null || choiceTimeTv == null || choiceGoldNumberTv == null)
            return;
        if (type == 0)
            setTextViewStr(choiceClassificationTv, str);
        else if (type == 1)
            setTextViewStr(choiceTimeTv, str);
        else if (type == 2)
            setTextViewStr(choiceGoldNumberTv, str);

    }

    /**
     * Stores the caller's lists by reference. Later changes to them appear the next time their
     * chooser opens, because selectAdapter is given the same list object.
     */
    public CurrencyTableView setSelectList(ArrayList<SelectModel> selectlist1, ArrayList<SelectModel> selectlist2) {
        this.selectlist1 = selectlist1;
        this.selectlist2 = selectlist2;
        return this;
    }

    public CurrencyTableView setSelectList1(ArrayList<SelectModel> selectlist1) {
        this.selectlist1 = selectlist1;
        return this;
    }

    public CurrencyTableView setSelectList2(ArrayList<SelectModel> selectlist2) {
        this.selectlist2 = selectlist2;
        return this;
    }

    /**
     * 上下接口的实例回调监听器
     */
    private CurrencyTableViewListener currencytableviewlistener;

    /**
     * Nothing loads without the listener, so first-visible loading begins here. The adapter gets
     * the listener for clicks and self paging, then the helper is reset and page 1 is requested.
     */
    public void setCurrencyTableViewListener(CurrencyTableViewListener currencytableviewlistener) {
        this.currencytableviewlistener = currencytableviewlistener;
        if (mAdapter == null) {
            return;

        }
        mAdapter.setListener(currencytableviewlistener);
        if (CurrencyTableView_firstvisible_loaddata) {
            mPLHelper.resetView();
            mPLHelper.loadingStart(1);
        }
    }


    /**
     * Replaces the adapter's rows directly and rebinds them all. This bypasses the helper's paging
     * state.
     */
    public void setListData(ArrayList<AllRepairApplyModel.RepairApplyModel> repairApplyList) {
        if (mAdapter == null) {
            return;

        }
        mAdapter.setList(repairApplyList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * When true, the adapter requests the next page itself whenever the last data row binds. It
     * uses currentPage and the setLoadEnd flag, which the caller keeps up to date.
     */
    public void setOnlyUserMadapter(boolean flg) {
        onlyUserMadapterflg = flg;
    }

    /**
     * loadData receives the category id, time id, amount sort type (3 unsorted, 1 or 0 after
     * amount clicks) and page number. The five-argument form adds screeningType: 1 hot, 0 new, -1
     * neither. OnFilterConditionChangeListener receives CLASSIFICATIONTYPE or TIMETYPE along with
     * the chosen model.
     */
    public interface CurrencyTableViewListener {
        void loadData(String categories, String timeType, int sortType, int pageIndex);

        void loadData(String categories, String timeType, int sortType, int pageIndex, int likecount);

        void OnItemClickListener(AllRepairApplyModel.RepairApplyModel model);

        void OnItemLongClickListener(int postion, AllRepairApplyModel.RepairApplyModel model);

        void OnFilterConditionChangeListener(int filterType, SelectModel selectModel);

    }


    /**
     * Passes only msg to the helper's failure handling.
     */
    public void onFailure(int code, String msg) {
        mPLHelper.loadingFail(msg);
    }

    /**
     * Sets multiStateView to state 0 first, then stores the total for the header row, then hands
     * the page rows and page count to the helper.
     */
    public void onSuccess(AllRepairApplyModel model) {
        multiStateView.setViewState(0);
        // The empty view is driven here only when first-visible loading is off, in which case the
        // helper was not given multiStateView.
        if (data_empty_linear != null && !CurrencyTableView_firstvisible_loaddata)
            if (model.getRepairApplyList().isEmpty())
                data_empty_linear.setVisibility(View.VISIBLE);
            else
                data_empty_linear.setVisibility(View.GONE);

        // Read by the header row when it binds. For example, an amount of 37 shows as 共37个结果.
        query_item_amount_number = model.getAmount();
        mPLHelper.loadingSuccess(model.getRepairApplyList(), model.getPageCount());
    }

    public SelectModel getChoiceClassificationModel() {
        return choiceClassificationModel;
    }

    public SelectModel getChoiceTimeModel() {
        return choiceTimeModel;
    }

    @Override
    public void onClick(View v) {
        // A chooser opens only if its list was supplied. The list is installed before the toggle,
        // so the shared dropdown always shows the chooser that was just tapped.
        if (v.getId() == R.id.choice_classification_lay) {
            if (selectlist1 != null) {
                selectType = CLASSIFICATIONTYPE;
                selectAdapter.setList(selectlist1);
                showClassification();
            }
        } else if (v.getId() == R.id.choice_time_lay) {
            if (selectlist2 != null) {
                selectType = TIMETYPE;
                selectAdapter.setList(selectlist2);
                showTime();
            }
        } else if (v.getId() == R.id.choice_gold_number_lay) {
            // Amount sorting needs the listener. screeningChange(10, true) first clears the
            // hot/new highlight without loading. goldFlg then flips: the first click sends type 1
            // with the up arrow, the next sends 0 with the down arrow, and so on. screeningType
            // keeps its old value, so the five-argument call still carries the last hot/new
            // choice.
            if (currencytableviewlistener != null) {
                ititUI();
                screeningChange(10, true);
                if (goldFlg) {
                    gold_number_type = 1;
                    currencytableviewlistener.loadData(choiceClassificationModel.getId(), choiceTimeModel.getId(), gold_number_type, 1);
                    currencytableviewlistener.loadData(choiceClassificationModel.getId(), choiceTimeModel.getId(), gold_number_type, 1, screeningType);
                    choiceGoldNumberIv.setImageDrawable(getResources().getDrawable(R.drawable.by_gold_number_up));
                    goldFlg = false;
                } else {
                    gold_number_type = 0;
                    currencytableviewlistener.loadData(choiceClassificationModel.getId(), choiceTimeModel.getId(), gold_number_type, 1);
                    currencytableviewlistener.loadData(choiceClassificationModel.getId(), choiceTimeModel.getId(), gold_number_type, 1, screeningType);
                    choiceGoldNumberIv.setImageDrawable(getResources().getDrawable(R.drawable.by_gold_number_down));
                    goldFlg = true;
                }
                // Closes any open chooser and resets both arrows, keeping the two flags in step
                // with listSelect.
                choiceTimeIv.setImageDrawable(getResources().getDrawable(R.drawable.jiantou_down_p));
                choiceClassificationIv.setImageDrawable(getResources().getDrawable(R.drawable.jiantou_down_p));
                listSelect.setVisibility(View.GONE);
                classificationFlg = false;
                timeFlg = false;
            }
        } else if (v.getId() == R.id.hot_screening_tv) {
            // Tapping the label that is already active returns early inside screeningChange
            // without reloading.
            screeningChange(0, false);
        } else if (v.getId() == R.id.new_screening_tv) {
            screeningChange(1, false);
        }
    }

    /**
     * 初始化UI
     */
    public void ititUI() {
        // Sets state 3 and clears the helper's list state. Without a listener nothing changes.
        if (currencytableviewlistener != null) {
            multiStateView.setViewState(3);
            mPLHelper.resetView();
        }

    }

    /**
     * 切换最新最热分类
     */
    private void screeningChange(int i, boolean reset) {
        // i is the label index, 0 for hot and 1 for new. Any value of 2 or more only repaints both
        // labels as unselected, and reset clears both flags. For example, screeningChange(10,
        // true) skips both branches, sets both flags false, paints every label with its [j + 3]
        // icon and stops before reloading.
        if (i == 0)
            if (screeningHot)
                return;
            else {
                screeningHot = true;
                screeningNew = false;
            }
        else if (i == 1) {
            screeningHot = false;
            if (screeningNew) {
                return;
            } else {
                screeningNew = true;
            }

        }
        if (reset) {
            screeningHot = false;
            screeningNew = false;
        }
        // The selected label uses drawableArray[i] in the title color, and the others use
        // drawableArray[j + 3] in the assist color. For example, i = 1 paints label 0 with index 3
        // and label 1 with index 1.
        for (int j = 0; j < screeningList.size(); j++) {
            if (j == i)
                setTextAndImage(screeningList.get(j), drawableArray[i], stringArray[j], R.color.haoyigong_helplib_text_title_color_hei);
            else
                setTextAndImage(screeningList.get(j), drawableArray[j + 3], stringArray[j], R.color.haoyigong_helplib_text_assist_color);
        }
        // A hot/new choice cancels amount sorting, setting the type back to 3. It then shows the
        // loading state and reloads page 1 with the new screeningType, using only the
        // five-argument overload.
        if (i < 2) {
            initGoldState();
            if (screeningHot)
                screeningType = 1;
            else if (screeningNew)
                screeningType = 0;
            else
                screeningType = -1;
            ititUI();
            currencytableviewlistener.loadData(choiceClassificationModel.getId(), choiceTimeModel.getId(), gold_number_type, 1, screeningType);
        }
    }

    /**
     * 3 is the unsorted default. goldFlg true makes the next amount click start with type 1 and
     * the up arrow.
     */
    private void initGoldState() {
        gold_number_type = 3;
        goldFlg = true;
        choiceGoldNumberIv.setImageDrawable(getResources().getDrawable(R.drawable.default_p));
    }

    /**
     * Puts an icon before the text by embedding the drawable id as an img src. Html calls the
     * ImageGetter with that src, which parses it back to an int. The resource must be a
     * BitmapDrawable, otherwise the cast fails.
     */
    private void setTextAndImage(TextView textView, int id, String string, int color) {
        textView.setText(Html.fromHtml("<img src='" + id + "'> " + string, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {/*此处的source就是上面传入的R.drawable id*/
                int id = Integer.parseInt(source);
                //根据id从资源文件中获取图片对象
                BitmapDrawable drawable = (BitmapDrawable) ContextCompat.getDrawable(mContext, id);
                // Wrapping the bitmap in UrlDrawable means it is drawn shifted up by 1dp from the
                // top of its bounds.
                CurrencyTableView.UrlDrawable urlDrawable = new CurrencyTableView.UrlDrawable();
                urlDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());/*这句不能掉，如果不加，那么图片的宽和高都是0,*/
                urlDrawable.setBitmap(drawable.getBitmap());
                return urlDrawable;

            }
        }, null));
        // color is a color resource id, resolved here through ContextCompat.
        textView.setTextColor(ContextCompat.getColor(mContext, color));
    }

    /**
     * Toggles the shared dropdown for classification. If it opens while time is open, listSelect
     * stays visible but now holds selectlist1, because onClick swapped the list first, and the
     * time arrow and flag are reset.
     */
    private void showClassification() {
        if (classificationFlg) {
            choiceClassificationIv.setImageDrawable(getResources().getDrawable(R.drawable.jiantou_down_p));
            listSelect.setVisibility(View.GONE);
            classificationFlg = false;
        } else {
            choiceClassificationIv.setImageDrawable(getResources().getDrawable(R.drawable.jiantou_up_p));
            listSelect.setVisibility(View.VISIBLE);
            choiceTimeIv.setImageDrawable(getResources().getDrawable(R.drawable.jiantou_down_p));
            timeFlg = false;
            classificationFlg = true;


        }

    }

    /**
     * Mirrors showClassification for the time chooser, resetting the classification arrow and flag
     * when it opens.
     */
    private void showTime() {

        if (timeFlg) {
            choiceTimeIv.setImageDrawable(getResources().getDrawable(R.drawable.jiantou_down_p));
            listSelect.setVisibility(View.GONE);
            timeFlg = false;
        } else {
            choiceTimeIv.setImageDrawable(getResources().getDrawable(R.drawable.jiantou_up_p));
            listSelect.setVisibility(View.VISIBLE);
            choiceClassificationIv.setImageDrawable(getResources().getDrawable(R.drawable.jiantou_down_p));
            classificationFlg = false;
            timeFlg = true;
        }


    }

    private void setTextViewStr(TextView textView, String str) {
        textView.setText(str);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (selectType == CLASSIFICATIONTYPE) {
            choiceClassificationModel = selectAdapter.getItem(position);
            setTextViewStr(choiceClassificationTv, selectAdapter.getItem(position).getName());
            if (currencytableviewlistener != null)
                currencytableviewlistener.OnFilterConditionChangeListener(selectType, choiceClassificationModel);

        } else if (selectType == TIMETYPE) {
            choiceTimeModel = selectAdapter.getItem(position);
            setTextViewStr(choiceTimeTv, selectAdapter.getItem(position).getName());
            if (currencytableviewlistener != null)
                currencytableviewlistener.OnFilterConditionChangeListener(selectType, choiceTimeModel);
        }
        listSelect.setVisibility(View.GONE);
        choiceTimeIv.setImageDrawable(getResources().getDrawable(R.drawable.jiantou_down_p));
        choiceClassificationIv.setImageDrawable(getResources().getDrawable(R.drawable.jiantou_down_p));
        classificationFlg = false;
        timeFlg = false;
        if (currencytableviewlistener != null) {
            mPLHelper.resetView();
            mPLHelper.loadingStart(1);
        }
    }


    /**
     * 刷新页面
     */
    public void refreshData() {
        if (currencytableviewlistener != null) {
            mPLHelper.resetView();
            currencytableviewlistener.loadData(choiceClassificationModel.getId(), choiceTimeModel.getId(), gold_number_type, 1);
            currencytableviewlistener.loadData(choiceClassificationModel.getId(), choiceTimeModel.getId(), gold_number_type, 1, screeningType);
        }
    }

    /**
     * 删除对应的列表
     */
    public void removeModel(int postion) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.removeModelByPosition(postion);
        if (mAdapter.getList() != null && mAdapter.getList().size() <= 0)
            refreshData();
    }

    /**
     * An inner class, so at bind time it reads the outer view's count-row flag, total, unread
     * flag, self-paging flag and screeningType.
     */
    public class CurrencyListAdapter extends BaseAdapter<AllRepairApplyModel.RepairApplyModel, RecyclerView.ViewHolder> {
        @Override

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_QUERY_NUMBER_ITEM) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.currency_item_number_layout, parent, false);//引用自定义渲染的布局文件
                return new CurrencyListItemNumberViewHolder(v);
            } else {
                View v = LayoutInflater.from(mContext).inflate(R.layout.currency_item_card_layout, parent, false);
                return new CurrencyListViewHolder(v);
            }

        }

        @Override
        public int getItemCount() {
            // An empty list reports zero rows, so the count row never shows on its own. For
            // example, 5 rows with the count row on gives 6, with position 0 as the header.
            if (getList().size() <= 0)
                return 0;
            if (CurrencyTableView_query_item_number_visible)
                return getList().size() + 1;
            else
                return getList().size();
        }

        /**
         * Kept apart from the outer listener. setCurrencyTableViewListener sets both. Row clicks
         * and self paging use this copy.
         */
        private CurrencyTableViewListener listener;

        public CurrencyListAdapter(Context context) {
            super(context);
            this.mContext = context;
        }

        public void setListener(CurrencyTableViewListener listener) {
            this.listener = listener;
        }

        private Context mContext;
        private boolean loadEnd = false;           //是否已全部加载
        private int currentPage = 1;                 //当前页数
        /**
         * Position 0 is the header only when the count row is enabled. Every other position is a
         * data row.
         */
        private final int TYPE_QUERY_NUMBER_ITEM = 0;
        private final int TYPE_NORMAL_ITEM = 1;
        private List<String> liststr = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            if (CurrencyTableView_query_item_number_visible && position == 0) {
                return TYPE_QUERY_NUMBER_ITEM;
            } else {
                return TYPE_NORMAL_ITEM;
            }
        }

        /**
         * 设置当前页
         */
        public void setCurrentPage(int currentPage) {
            // Only the caller moves currentPage. The adapter reads it and requests currentPage +
            // 1.
            this.currentPage = currentPage;
        }

        /**
         * 设置加载完毕
         */
        public void setLoadEnd(boolean loadEnd) {
            this.loadEnd = loadEnd;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The header row shows query_item_amount_number, which onSuccess sets from the model's
            // amount.
            if (getItemViewType(position) == TYPE_QUERY_NUMBER_ITEM) {
                ((CurrencyListItemNumberViewHolder) holder).txt_item_number.setText("共" + query_item_amount_number + "个结果");
            } else {

            final CurrencyListViewHolder mholder = (CurrencyListViewHolder) holder;
            final int number;
                // Converts the adapter position to a data index. For example, with the count row
                // on, position 3 binds data index 2.
                if (CurrencyTableView_query_item_number_visible)
                    number = position - 1;
                else
                    number = position;
                final AllRepairApplyModel.RepairApplyModel model = getList().get(number);
            // isReaded 1 with unread display on grays the texts and shows person_icon_view. Every
            // other case restores the normal colors and hides that view, which matters because
            // holders are reused.
            if (model.getIsReaded() == 1 && showUnReadOrNot) {
                mholder.person_name_tv.setTextColor(mContext.getResources().getColor(R.color.haoyigong_item_simple_gray_text_color));
                mholder.person_time_tv.setTextColor(mContext.getResources().getColor(R.color.haoyigong_item_simple_gray_text_color));
                mholder.offer_a_reward_gold_tv.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_color_gold2));
                mholder.state_tv.setTextColor(mContext.getResources().getColor(R.color.haoyigong_item_simple_gray_text_color));
                mholder.content_tv.setTextColor(mContext.getResources().getColor(R.color.haoyigong_item_simple_gray_text_color));
                mholder.category_lab_tv1.setTextColor(mContext.getResources().getColor(R.color.haoyigong_item_simple_gray_text_color));
                mholder.category_lab_tv2.setTextColor(mContext.getResources().getColor(R.color.haoyigong_item_simple_gray_text_color));
                mholder.category_lab_tv3.setTextColor(mContext.getResources().getColor(R.color.haoyigong_item_simple_gray_text_color));
                mholder.person_icon_view.setVisibility(View.VISIBLE);
            } else {
                mholder.person_name_tv.setTextColor(mContext.getResources().getColor(R.color.haoyigong_black_text_color));
                mholder.person_time_tv.setTextColor(mContext.getResources().getColor(R.color.haoyigong_gray_text_color_666));
                mholder.offer_a_reward_gold_tv.setTextColor(mContext.getResources().getColor(R.color.haoyigong_helplib_text_color_gold));
                mholder.state_tv.setTextColor(mContext.getResources().getColor(R.color.haoyigong_black_text_color));
                mholder.content_tv.setTextColor(mContext.getResources().getColor(R.color.haoyigong_black_text_color));
                mholder.category_lab_tv1.setTextColor(mContext.getResources().getColor(R.color.haoyigong_gray_text_color_666));
                mholder.category_lab_tv2.setTextColor(mContext.getResources().getColor(R.color.haoyigong_gray_text_color_666));
                mholder.category_lab_tv3.setTextColor(mContext.getResources().getColor(R.color.haoyigong_gray_text_color_666));
                mholder.person_icon_view.setVisibility(View.GONE);
            }


            // liststr is shared by all binds and cleared first, so it only ever holds this row's
            // labels.
            liststr.clear();
            ImageLoaderHelper.displayImage(model.getUserImage(), mholder.person_icon_iv, ImageLoaderHelper.getPersonBitmapUtilsConfig());
            // Tapping the avatar or all_relay opens the user page through HelpLibManager's
            // listener. Rows with an empty user id ignore the tap.
            mholder.person_icon_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(model.getUserId())) {
                        HelpLibManager.getLibListener().JumpUserInfo(model.getUserId());
                    }
                }
            });

            mholder.all_relay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(model.getUserId())) {
                        HelpLibManager.getLibListener().JumpUserInfo(model.getUserId());
                    }
                }
            });

            mholder.person_name_tv.setText(model.getUserName());
            // submitdate is parsed and reformatted through TimeUtils before display.
            mholder.person_time_tv.setText(TimeUtils.getDate4YTime(TimeUtils.StringToDate4StrikeTime(model.getSubmitdate())));
            mholder.offer_a_reward_gold_tv.setText("悬赏" + model.getReward() + "金币");
            mholder.state_tv.setText(getStateString(model.getStatus()));
            // Status 9 also shows shop_order_iv. The else branch hides it again on reused holders.
            if (model.getStatus() == STATUS_ZHONGZHIDINGDAN)
                mholder.shop_order_iv.setVisibility(View.VISIBLE);
            else
                mholder.shop_order_iv.setVisibility(View.GONE);
            mholder.content_tv.setText(model.getTrouble());
            // Collects up to three non-empty labels in a fixed order: product line, brand, model.
            if (!TextUtils.isEmpty(model.getProductlinename()))
                liststr.add(model.getProductlinename());
            if (!TextUtils.isEmpty(model.getBrandname()))
                liststr.add(model.getBrandname());
            if (!TextUtils.isEmpty(model.getBrandmodel()))
                liststr.add(model.getBrandmodel());
            // All three are reset to INVISIBLE, keeping their space, then one is shown per
            // collected label in order. For example, with product line and model set but brand
            // empty, tv1 shows the product line, tv2 the model, and tv3 stays hidden.
            mholder.category_lab_tv1.setVisibility(View.INVISIBLE);
            mholder.category_lab_tv2.setVisibility(View.INVISIBLE);
            mholder.category_lab_tv3.setVisibility(View.INVISIBLE);
            for (int i = 0; i < liststr.size(); i++) {
                if (i == 0) {
                    mholder.category_lab_tv1.setText(liststr.get(i));
                    mholder.category_lab_tv1.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    mholder.category_lab_tv2.setText(liststr.get(i));
                    mholder.category_lab_tv2.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    mholder.category_lab_tv3.setText(liststr.get(i));
                    mholder.category_lab_tv3.setVisibility(View.VISIBLE);
                }
            }
            // Only runs when the adapter pages by itself. Binding the row at data index size - 1
            // requests currentPage + 1 with null filters and sort type 3 until loadEnd is set, and
            // after that it shows the "loaded all" label. currentPage only changes through
            // setCurrentPage, so the caller has to advance it after each page or the same page is
            // asked for again on every rebind.
            if (onlyUserMadapterflg && number + 1 == getList().size() && !loadEnd) {
                Log.e("onlyUserMadapterflg", "size:" + getList().size() + "position:" + position + "number:" + currentPage);
                listener.loadData(null, null, 3, currentPage + 1);
                listener.loadData(null, null, 3, currentPage + 1, screeningType);
            } else if (onlyUserMadapterflg && number + 1 == getList().size() && loadEnd)
                mholder.jiazai_wanbi_tv.setVisibility(View.VISIBLE);
            else
                mholder.jiazai_wanbi_tv.setVisibility(View.GONE);

            //itemView 的点击事件
            mholder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reports the row first. Then, with unread display on, an unread row is marked
                    // read, written back to the list and rebound at the position captured when it
                    // was bound.
                    if (listener != null) {
                        listener.OnItemClickListener(getList().get(number));
                        if (showUnReadOrNot && model.getIsReaded() == 0) {
                            model.setIsReaded(1);
                            List<AllRepairApplyModel.RepairApplyModel> list = getList();
                            list.set(number, model);
                            setList(list);
                            notifyItemChanged(position);
                        }
                    }
                }
            });
                mholder.itemView.setOnLongClickListener(new View.OnLongClickListener() {


                @Override
                public boolean onLongClick(View v) {

                    // Consumes the long press only when a listener exists. In that case the normal
                    // click does not also fire.
                    if (listener != null) {
                        listener.OnItemLongClickListener(number, getList().get(number));
                        return true;
                    }
                    return false;
                }
            });
            }
        }


        /**
         * Removes the row by data index. It notifies the removal and the shift of the rows after
         * it, then notifies the whole set, which rebinds the rows and refreshes the position and
         * number each holder captured.
         */
        public void removeModelByPosition(int postion) {
            List<AllRepairApplyModel.RepairApplyModel> list = getList();
            list.remove(postion);
            setList(list);
            notifyItemRemoved(postion);
            //注意这里，不更新postion的位置会发生错乱
            if (postion < getList().size()) {//避免删除最后一个item后数组下标越界的异常
                // For example, with 5 rows, removing index 1 leaves 4, so a range starting at 1
                // with count 4 - 1 = 3 is notified.
                notifyItemRangeChanged(postion, getList().size() - postion);
            }
            notifyDataSetChanged();//刷新全部
        }

        class CurrencyListItemNumberViewHolder extends RecyclerView.ViewHolder {
            public TextView txt_item_number;

            public CurrencyListItemNumberViewHolder(View itemView) {
                super(itemView);
                txt_item_number = (TextView) itemView.findViewById(R.id.txt_item_number);
            }
        }


        /**
         * tab_lay is looked up here, but the labels are bound through category_lab_tv1 to
         * category_lab_tv3 in onBindViewHolder.
         */
        class CurrencyListViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView person_icon_iv;
            public TextView person_name_tv;
            public TextView person_time_tv;
            public TextView offer_a_reward_gold_tv;
            public TextView state_tv;
            public TextView content_tv;
            public LinearLayout tab_lay;
            public TextView category_lab_tv1;
            public TextView category_lab_tv2;
            public TextView category_lab_tv3;
            public TextView jiazai_wanbi_tv;
            public ImageView shop_order_iv;
            public View person_icon_view;
            public View all_relay;

            public CurrencyListViewHolder(View itemView) {
                super(itemView);
                person_icon_iv = (CircleImageView) itemView.findViewById(R.id.person_icon_iv);
                person_name_tv = (TextView) itemView.findViewById(R.id.person_name_tv);
                person_time_tv = (TextView) itemView.findViewById(R.id.person_time_tv);
                offer_a_reward_gold_tv = (TextView) itemView.findViewById(R.id.offer_a_reward_gold_tv);
                state_tv = (TextView) itemView.findViewById(R.id.state_tv);
                content_tv = (TextView) itemView.findViewById(R.id.content_tv);
                tab_lay = (LinearLayout) itemView.findViewById(R.id.tab_lay);
                category_lab_tv1 = (TextView) itemView.findViewById(R.id.category_lab_tv1);
                category_lab_tv2 = (TextView) itemView.findViewById(R.id.category_lab_tv2);
                category_lab_tv3 = (TextView) itemView.findViewById(R.id.category_lab_tv3);
                jiazai_wanbi_tv = (TextView) itemView.findViewById(R.id.jiazai_wanbi_tv);
                shop_order_iv = (ImageView) itemView.findViewById(R.id.shop_order_iv);
                person_icon_view = itemView.findViewById(R.id.person_icon_view);
                all_relay = itemView.findViewById(R.id.all_relay);

            }
        }
    }

    /**
     * Affects only rows bound afterwards. Rows already on screen keep their colors until they are
     * rebound.
     */
    public void setShowUnReadOrNot(boolean b) {
        showUnReadOrNot = b;
    }

    /**
     * Clears tab_lay, then inflates one label view per string in list order, each showing its text
     * in tab_tv.
     */
    private void addLable(List<String> list, LinearLayout tab_lay) {
        tab_lay.removeAllViews();
        for (String mstr : list) {
            View mview = View.inflate(mContext, R.layout.currencytable_text_lay, null);
            TextView textview = (TextView) mview.findViewById(R.id.tab_tv);
            textview.setText(mstr);
            tab_lay.addView(mview);
        }
    }

    /**
     * Maps each status constant to its label. Any other value, such as 5, returns the
     * four-character text null rather than a null reference.
     */
    public static String getStateString(int int_state) {
        if (int_state == STATUS_QIUZHUZHONG) {
            return "求助中";
        } else if (int_state == STATUS_DAIQUEREN) {
            return "待确认";
        } else if (int_state == STATUS_WEIXIUZHONG) {
            return "维修中";
        } else if (int_state == STATUS_DAIYANSHOU) {
            return "待验收";
        } else if (int_state == STATUS_YIWANCHENG) {
            return "已完成";
        }else if (int_state == STATUS_ZHONGZHIDINGDAN) {
            return "已删除";
        }else if(int_state == STATUS_YIPINGJIA){
            return "已评价";
        }
        return "null";
    }

    /**
     * A non-static inner class, so code outside this view needs an outer instance, as in view.new
     * SelectModel(...), to build one. loadData receives id, the header and dropdown show name, and
     * the dropdown row also shows count.
     */
    public class SelectModel extends BaseModel {
        private String id;
        private String name;
        private int count;
        private String value;

        /**
         * With this constructor count stays 0 and value stays null. The initial filter models are
         * built this way with an empty id.
         */
        public SelectModel(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public SelectModel(String id, String name, int count) {
            this.id = id;
            this.name = name;
            this.count = count;
        }

        public SelectModel(String id, String name, int count, String value) {
            this.id = id;
            this.name = name;
            this.count = count;
            this.value = value;
        }


        public String getId() {
            return id;
        }


        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Its own selectlist and mContext fields shadow the outer view's fields of the same names. The
     * constructor assigns the inner ones.
     */
    class SelectAdapter extends android.widget.BaseAdapter {
        public SelectAdapter(Context context, ArrayList<SelectModel> list) {
            mContext = context;
            selectlist = list;
        }

        private ArrayList<SelectModel> selectlist;
        private Context mContext;

        @Override
        public int getCount() {
            return selectlist.size();
        }

        @Override
        public SelectModel getItem(int position) {
            return selectlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_ask_for_help_list_type, null);
            }
            TextView nameText = (TextView) convertView.findViewById(R.id.textName);
            // Row text is the name, then the count in parentheses, then the literal suffix 条.
            // Reusing convertView only skips inflation, and the text is always rewritten.
            nameText.setText(selectlist.get(position).name + "(" + selectlist.get(position).getCount() + ")条");
            return convertView;
        }

        /**
         * Installs the list by reference and redraws the dropdown, so edits the caller later makes
         * to that list appear on the next redraw.
         */
        public void setList(ArrayList<SelectModel> list) {
            selectlist = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Set Image And Text In One View
     */
    private class UrlDrawable extends BitmapDrawable {
        /**
         * The bitmap taken from the resource drawable. super.draw runs first, then this bitmap is
         * drawn at x 0, 1dp above the top of the bounds, with this drawable's paint.
         */
        private Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            if (bitmap != null)
                canvas.drawBitmap(bitmap, 0, -ScreenUtil.instance(mContext).dip2px(1), getPaint());
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }


}
