/*
 * Shows a drop-down popup for picking classifications, with three lists. The first is an editable,
 * reorderable grid of the user's interest categories. The second is a primary list of categories.
 * The third is a two-column secondary grid that lists each category's items under a full-width
 * title row. setData copies a data module into the three backing lists, rebuilds the secondary
 * rows and indexes where each category starts. Scrolling the secondary grid then moves the primary
 * highlight, and tapping a primary row jumps the grid to that category. Taps that change data are
 * forwarded to a CommonClassificationListener, and a loading dialog stays up until the owner calls
 * setResetUI or setData.
 */
package com.torsarex.app.component.pop2;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.component.dialog.WaitDialogUtils;
import com.torsarex.app.frameworklib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

public class CommonFridge2PopWindow extends PopupWindow {

    /**
     * Shown while a forwarded action runs; getData and setResetUI hide it again.
     */
    private final WaitDialogUtils waitDialogUtils;
    private RecyclerView primaryList, secondaryList;
    private PrimaryAdapter primaryAdapter;
    private SecondaryAdapter secondaryAdapter;
    /**
     * Index in secondList where each category's run of rows begins; entry k is treated as the
     * start of primary row k, and the list is rebuilt after every setData.
     */
    private List<Integer> categoryPositions = new ArrayList<>();
    /**
     * Primary row last highlighted; updatePrimarySelection compares against it so scroll events
     * inside one category do not re-select or re-scroll the primary list.
     */
    private int currentPrimaryPosition = 0;

    private AppBarLayout appBarLayout;

    /**
     * mContext is assigned first because initView and initPopWindow build inflaters, layout
     * managers and adapters from it.
     */
    public CommonFridge2PopWindow(Context context) {
        super(context);
        mContext = context;
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_with_header, null);
        initView(view);
        initPopWindow(view);
        waitDialogUtils = new WaitDialogUtils(mContext);
    }

    private CommonClassificationListener commonClassificationListener;

    /**
     * Without a listener, taps still run their login checks and the dismiss on selection, but
     * nothing is forwarded and no loading dialog appears.
     */
    public CommonFridge2PopWindow setCommonClassificationListener(CommonClassificationListener commonClassificationListener) {
        this.commonClassificationListener = commonClassificationListener;
        return this;
    }

    /**
     * Called by the owner after a forwarded action finishes, to hide the loading dialog and redraw
     * the secondary grid without reloading data.
     */
    public CommonFridge2PopWindow setResetUI() {
        if (waitDialogUtils != null) {
            waitDialogUtils.showLoading(false);
        }
        if (secondaryAdapter != null) {
            secondaryAdapter.notifyDataSetChanged();
        }
        return this;
    }

    /**
     * Empty ids fall back to "0", which getData then uses when looking for the selected item. The
     * title shows the interest count in red followed by the unit, so a sum of 4 with the default
     * unit ends in (4个). The data argument is dereferenced without a check.
     */
    public CommonFridge2PopWindow setData(FridgePopWin2Module data, String fatherId, String id) {
        if (TextUtils.isEmpty(fatherId)) {
            fatherId = "0";
        }
        if (TextUtils.isEmpty(id)) {
            id = "0";
        }
        parentId = fatherId;
        childId = id;
        if (tv_title_name != null) {
            tv_title_name.setText(Html.fromHtml("我感兴趣的" + "(" + "<font color='#F11F1F'>" + data.getMyInterestClassifySum() + "</font>" + (unit == null ? "" : unit) + ")"));
        }
        getData(data);
        // Must run after getData, because it scans the secondList that getData has just rebuilt.
        prepareCategoryPositions();
        return this;
    }

    private String parentId;
    private String childId;

    private void getData(FridgePopWin2Module data) {
        // Fresh data ends any pending forwarded action, so the loading dialog is hidden here.
        waitDialogUtils.showLoading(false);
        myInterestList.clear();
        myInterestList.addAll(data.getMyInterestClassifyList());
        // This visibility also gates the edit button, which refuses to enter edit mode while the
        // empty view shows.
        if (myInterestList.isEmpty()) {
            ll_empty_view_text.setVisibility(View.VISIBLE);
        } else {
            ll_empty_view_text.setVisibility(View.GONE);
        }
        labChannelAdapter.notifyDataSetChanged();

        fristList.clear();
        fristList.addAll(data.getOtherClassifyList());
        primaryAdapter.notifyDataSetChanged();

        secondList.clear();
        // Each category contributes one title row followed by its items. The title carries
        // line=true, the category id as parentId and its count as text. Categories A with 3 items
        // and B with 2 yield 7 rows: title A, 3 items, title B, 2 items.
        for (FridgePopWin2Module.OtherClassifyList item : fristList) {
            //每个一级分类前插入一条标题行
            FridgePopWin2Module.SmallTypeListDTO model = new FridgePopWin2Module.SmallTypeListDTO();
            model.setLine(true);
            model.setUnit(unit);
            model.setUuKey(item.getUuKey());
            model.setParentId(item.getId());
            model.setName(item.getName());
            model.setNum(item.getNum() + "");
            secondList.add(model);
            secondList.addAll(item.getSmallTypeList());
        }
        // Marks the row whose id equals childId as selected.
        secondaryAdapter.setSel(childId);
        secondaryAdapter.notifyDataSetChanged();
        // Only the first load after showPop or a primary-row tap jumps to the selected item,
        // because the flag is cleared below. Reloads after a like, add or delete therefore keep
        // the scroll position. Rows match when both id and parentId equal the stored strings. If
        // several match, the last one wins, scrolled to 10 pixels below the top.
        if (isScrollToPositionWithOffset) {
            for (int i = 0; i < secondList.size(); i++) {
                if (("" + secondList.get(i).getId()).equals(childId) && ("" + secondList.get(i).getParentId()).equals(parentId)) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) secondaryList.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(i, 10);
                }
            }
        }
        isScrollToPositionWithOffset = false;
    }

    /**
     * Appended to counts in the title and header rows; setUnit must be called before setData,
     * since headers copy the value when they are built.
     */
    private String unit = "个";

    public void setUnit(String unit) {
        this.unit = unit;
    }


    /**
     * Set by showPop and by the primary-row action, cleared by getData after one use.
     */
    private boolean isScrollToPositionWithOffset = true;

    /**
     * Re-arms the jump to the selected item for the next setData. On API 24 the height becomes the
     * screen height minus the anchor's visible bottom, e.g. 1920 − 400 = 1520 pixels. Above 24 it
     * becomes -2, the WRAP_CONTENT value. Below 24 the height set in initPopWindow is kept.
     */
    public void showPop(View view) {
        isScrollToPositionWithOffset = true;
        // 判断Android版本
        if (Build.VERSION.SDK_INT == 24) {
            Rect rect = new Rect();
            // 获取屏幕的可用高度
            view.getGlobalVisibleRect(rect);
            int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
            showAsDropDown(view);
        } else if (Build.VERSION.SDK_INT > 24) {
            Rect rect = new Rect();
            // 获取屏幕的可用高度
            view.getGlobalVisibleRect(rect);
            int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            h = -2;
            setHeight(h);
            showAsDropDown(view);
        } else {
            showAsDropDown(view);
        }
    }


    /**
     * Full width, content height, with a fully transparent background so only the inflated
     * layout's own drawing shows.
     */
    private void initPopWindow(View view) {
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        // 设置透明背景
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));
    }

    private LinearLayout ll_empty_view_text;
    private TextView tv_title_name;
    private Context mContext;

    private void initView(View view) {
        appBarLayout = view.findViewById(R.id.appBarLayout);
        ll_empty_view_text = view.findViewById(R.id.ll_empty_view_text);
        TextView tv_empty_view_text = view.findViewById(R.id.tv_empty_view_text);
        tv_empty_view_text.setText("点击分类图标下方“我感兴趣的”按钮，设置您的感兴趣的分类");
        // Highlights the button label inside the hint in red.
        tv_empty_view_text.setText(Html.fromHtml("点击分类图标下方“" + "<font color='#F11F1F'>" + "我感兴趣的" + "</font>" + "”按钮，设置您的感兴趣的分类"));

        RecyclerView LabTopRecyclerView;
        TextView tv_micro_class_classifty_change;
        LabTopRecyclerView = view.findViewById(R.id.micro_classify_top_view_lab);
        tv_title_name = view.findViewById(R.id.tv_title_name);
        tv_micro_class_classifty_change = view.findViewById(R.id.tv_micro_class_classifty_change);
        //允许拖动AppBarLayout
        appBarLayout.post(() -> {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) lp.getBehavior();
            // BaseBehavior and its BaseDragCallback are not public; Behavior.DragCallback is the public form.
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return true;
                }
            });
        });
        //我感兴趣的分类
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        LabTopRecyclerView.setLayoutParams(LabTopRecyclerView.getLayoutParams());
        labChannelAdapter = initRecycleView(gridLayoutManager, LabTopRecyclerView, myInterestList);

        // The button's label doubles as its state: "编辑" shows delete buttons and switches the
        // label to "完成", which hides them again. A logged-out user is sent to login instead, and
        // an empty list only gets a hint.
        tv_micro_class_classifty_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserPreferences.getUserInfo() == null) {
                    ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
                    Toast.makeText(mContext, "登录后才可编辑", Toast.LENGTH_SHORT).show();
                    return;
                }
                String b = tv_micro_class_classifty_change.getText().toString().trim();
                switch (b) {
                    case "完成":
                        if (labChannelAdapter != null) {
                            labChannelAdapter.changeDeleteBut(false);
                            tv_micro_class_classifty_change.setText("编辑");
                        }
                        break;
                    case "编辑":
                        //没有数据时给个提示
                        if (ll_empty_view_text.getVisibility() == View.VISIBLE) {
                            Toast.makeText(mContext, "您还没有设置分类，点击下列分类图标上的加入我感兴趣设置您的自定义分类", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        labChannelAdapter.changeDeleteBut(true);
                        tv_micro_class_classifty_change.setText("完成");
                        break;
                }
            }
        });

        primaryList = view.findViewById(R.id.primaryRecyclerView);
        // The first argument is the tapped row's index into fristList and the second selects the
        // action. 0 jumps the secondary grid to that category. Any other value needs a logged-in
        // user and forwards the category as type "top" with classificationType "0". It also
        // re-arms the jump so the reload that follows scrolls to the selection.
        primaryAdapter = new PrimaryAdapter(fristList, (OtherClassificationItem, position) -> {
            if (position == 0) {
                //滑动到对应分类
                scrollToCategory(OtherClassificationItem);
                return;
            }
            if (UserPreferences.getUserInfo() == null) {
                ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
                Toast.makeText(mContext, "登录后才可编辑", Toast.LENGTH_SHORT).show();
                return;
            }
            if (commonClassificationListener != null) {
                isScrollToPositionWithOffset = true;
                commonClassificationListener.onItemClickListener("top", "", "", "0", fristList.get(OtherClassificationItem));
                waitDialogUtils.showLoading(true);
            }
        });
        primaryList.setLayoutManager(new LinearLayoutManager(mContext));
        primaryList.setAdapter(primaryAdapter);
        // Setup Secondary RecyclerView
        secondaryList = view.findViewById(R.id.secondaryRecyclerView);

        // The second argument chooses the action: 0 selects the item, 1 adds it to interests as
        // "top", 2 likes it; other values do nothing. Only 1 and 2 require login and show the
        // loading dialog.
        secondaryAdapter = new SecondaryAdapter(secondList, (secondaryItem, position) -> {
            UserInfoModel userInfo = UserPreferences.getUserInfo();
            if (position == 0) {
                //数据的点击处理
                if (commonClassificationListener != null) {
                    // The parent uuKey comes from the category whose id matches the item's parentId.
                    String parentUuKey = "";
                    // Both ids are turned into strings before comparing, so they match by value;
                    // if no category matches, an empty parent uuKey is forwarded.
                    for (FridgePopWin2Module.OtherClassifyList category : fristList) {
                        if (("" + category.getId()).equals("" + secondaryItem.getParentId())) {
                            parentUuKey = category.getUuKey();
                            break;
                        }
                    }
                    commonClassificationListener.onItemClickListener("data", secondaryItem.getUuKey(), parentUuKey, "1", secondaryItem);
                }
                //点击后关闭弹窗
                dismiss();
                return;
            }
            if (position == 1) {//加入我感兴趣的
                if (userInfo == null) {
                    ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
                    Toast.makeText(mContext, "登录后才可编辑", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (commonClassificationListener != null) {
                    commonClassificationListener.onItemClickListener("top", "",
                            "", "1", secondaryItem);
                    waitDialogUtils.showLoading(true);
                }
                return;
            }
            if (position == 2) {//赞
                if (userInfo == null) {
                    ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
                    Toast.makeText(mContext, "登录后才可编辑", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (commonClassificationListener != null) {
                    commonClassificationListener.onItemClickListener("like", "", "", "1", secondaryItem);
                    waitDialogUtils.showLoading(true);
                }
            }
        });
        // Two columns; the span lookup below makes each category title fill both.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(mContext, 2);
        secondaryList.setLayoutManager(gridLayoutManager1); // 根据需要更改列数
        secondaryList.setAdapter(secondaryAdapter);

        // A title row spans 2 columns and an item 1, so with A holding 3 items the grid shows A's
        // title alone, then items in pairs, then the next title on its own line.
        gridLayoutManager1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return isCategoryTitle(position) ? 2 : 1;
            }
        });

        // Every scroll, including those caused by scrollToCategory and getData, re-derives the
        // highlighted primary row.
        secondaryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updatePrimarySelection();
            }
        });


    }

    /**
     * Shared with LabChannelAdapter and CommonItemTouchHelper, which reorders it in place, so it
     * is cleared and refilled rather than replaced.
     */
    private List<FridgePopWin2Module.SmallTypeListDTO> myInterestList = new ArrayList<>();
    private LabChannelAdapter labChannelAdapter;
    /**
     * Same instance that PrimaryAdapter displays; also read to resolve parent uuKeys.
     */
    private List<FridgePopWin2Module.OtherClassifyList> fristList = new ArrayList<>();
    /**
     * Flattened title-and-item rows; SecondaryAdapter and the span lookup read this same instance.
     */
    private List<FridgePopWin2Module.SmallTypeListDTO> secondList = new ArrayList<>();

    /**
     * Moves animate over 200 ms and removals show at once. Action 0 selects a category and closes
     * the popup, and action 3 deletes it after a login check. Dragging reorders the shared list in
     * place.
     */
    private LabChannelAdapter initRecycleView(GridLayoutManager gridLayoutManager, RecyclerView otherRecyclerView, List<FridgePopWin2Module.SmallTypeListDTO> othersAddList) {
        otherRecyclerView.setLayoutManager(gridLayoutManager);
        DefaultItemAnimator ani = new DefaultItemAnimator();
        ani.setMoveDuration(200);
        ani.setRemoveDuration(0);
        otherRecyclerView.setItemAnimator(ani);
        LabChannelAdapter otherAdapter = new LabChannelAdapter(mContext, othersAddList);
        otherRecyclerView.setAdapter(otherAdapter);
        otherAdapter.setOnItemClickListener((position, modelChild) -> {
            if (position == 0) {
                if (commonClassificationListener != null) {
                    commonClassificationListener.onItemClickListener("data", "", "", "2", modelChild);
                }
                //点击后关闭弹窗
                dismiss();
                return;
            }
            //感兴趣分类的删除处理
            if (position == 3) {
                if (UserPreferences.getUserInfo() == null) {
                    ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
                    Toast.makeText(mContext, "登录后才可编辑", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (commonClassificationListener != null) {
                    commonClassificationListener.onItemClickListener("del", "", "", "2", modelChild);
                    waitDialogUtils.showLoading(true);
                }
            }
        });

        // Run from clearView when a drag ends; forwards the whole already-reordered list as type
        // "move".
        ItemTouchHelper.Callback callback = new CommonItemTouchHelper(mContext, otherAdapter, othersAddList, () -> {
            if (UserPreferences.getUserInfo() == null) {
                ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
                Toast.makeText(mContext, "登录后才可编辑", Toast.LENGTH_SHORT).show();
                return;
            }
            //我感兴趣的分类的顺序更改
            if (commonClassificationListener != null) {
                commonClassificationListener.onItemClickListener("move", "", "", "2", othersAddList);
                waitDialogUtils.showLoading(true);
            }
        });

        // 为RecyclerView设置ItemTouchHelper
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(otherRecyclerView);
        return otherAdapter;
    }

    /**
     * Title rows are position 0 and every row whose parentId differs from the row before it; with
     * parentIds 5,5,5,8,8 positions 0 and 3 are titles. Position must be inside secondList.
     */
    private boolean isCategoryTitle(int position) {
        if (position == 0) {
            return true; // 第一项总是标题
        }
        return secondList.get(position).getParentId() != secondList.get(position - 1).getParentId();
    }

    /**
     * Records each index where parentId changes, so parentIds 5,5,5,8,8 give [0, 3]. The starting
     * value -1 makes the first row start a run whenever its parentId is not -1.
     */
    private void prepareCategoryPositions() {
        categoryPositions.clear();
        int lastCategoryId = -1;
        for (int i = 0; i < secondList.size(); i++) {
            if (secondList.get(i).getParentId() != lastCategoryId) {
                categoryPositions.add(i);
                lastCategoryId = secondList.get(i).getParentId();
            }
        }
    }


    /**
     * Indexes outside categoryPositions are ignored, e.g. before any setData. The selection is
     * updated before scrolling, so the scroll events from the jump map to the same category and do
     * not re-select. The cast holds because GridLayoutManager extends LinearLayoutManager.
     */
    private void scrollToCategory(int position) {
        if (position < 0 || position >= categoryPositions.size()) return;

        currentPrimaryPosition = position;
        primaryAdapter.setSelectedPosition(position);

        RecyclerView secondaryList = getContentView().findViewById(R.id.secondaryRecyclerView);
        int scrollPosition = categoryPositions.get(position);
        LinearLayoutManager layoutManager = (LinearLayoutManager) secondaryList.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
    }

    /**
     * Maps the first visible secondary row to its category. Only when that differs from the
     * current one does it highlight the row and smooth-scroll the primary list to it. NO_POSITION,
     * returned when no row is laid out, is ignored.
     */
    private void updatePrimarySelection() {
        RecyclerView secondaryList = getContentView().findViewById(R.id.secondaryRecyclerView);
        LinearLayoutManager layoutManager = (LinearLayoutManager) secondaryList.getLayoutManager();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        if (firstVisibleItem != RecyclerView.NO_POSITION) {
            int primaryPosition = findPrimaryPosition(firstVisibleItem);
            if (primaryPosition != currentPrimaryPosition) {
                currentPrimaryPosition = primaryPosition;
                primaryAdapter.setSelectedPosition(primaryPosition);
                ((RecyclerView) getContentView().findViewById(R.id.primaryRecyclerView)).smoothScrollToPosition(primaryPosition);
            }
        }
    }

    // 二分查找可见位置所属的一级分类
    private int findPrimaryPosition(int secondaryPosition) {
        // Returns the last index whose start is at or before secondaryPosition. With [0, 3, 7] and
        // 5: mid 1 (3 ≤ 5) sets pos 1, then mid 2 (7 > 5) narrows, giving 1. An empty list returns
        // 0.
        int low = 0, high = categoryPositions.size() - 1, pos = 0;
        while (low <= high) {
            int mid = (low + high) / 2;
            if (secondaryPosition >= categoryPositions.get(mid)) {
                pos = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return pos;
    }


    /**
     * The item's type depends on the source: a primary category for "top" with "0", a single row
     * for secondary and interest taps, and the whole interest list for "move". uuKey and
     * parentUuKey are filled only for secondary "data" taps; other calls pass empty strings.
     */
    public interface CommonClassificationListener {
        void onItemClickListener(String type,// 操作类型：data、top、like、del、move
                                 String uuKey, // 当前数据的uuKey
                                 String parentUuKey, // 数据的父级uuKey
                                 String classificationType, // 0为一级分类，1为二级分类，2为我感兴趣的分类
                                 Object item // 点击的对象
        );
    }


}
