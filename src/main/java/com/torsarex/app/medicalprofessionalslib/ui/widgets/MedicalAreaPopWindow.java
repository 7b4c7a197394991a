/*
 * Shows a popup listing areas grouped under sticky letter headers, with a quick side bar for
 * jumping to a letter. The activity constructor sorts the given list with PinyinComparator and
 * records the first index of each szm value in letters. The side bar gets those letters, and its
 * touch callbacks scroll the list to the stored index. Tapping a row reports the area to
 * OnCallBackListener with a type code of 1 or 2. showPpw anchors the popup below a view, and on
 * API 24 it sizes the height to the space left under that view.
 */
package com.torsarex.app.medicalprofessionalslib.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.medicalprofessionalslib.R;
import com.torsarex.app.medicalprofessionalslib.model.AppHygDataItemInfoModel;
import com.torsarex.app.medicalprofessionalslib.ui.adapter.CityListAdapter;
import com.torsarex.app.medicalprofessionalslib.ui.widgets.quicksidebar.listener.OnQuickSideBarTouchListener;
import com.torsarex.app.medicalprofessionalslib.ui.widgets.quicksidebar.listener.QuickSideBarTipsView;
import com.torsarex.app.medicalprofessionalslib.ui.widgets.quicksidebar.listener.QuickSideBarView;
import com.torsarex.app.medicalprofessionalslib.utils.PinyinComparator;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MedicalAreaPopWindow extends PopupWindow implements View.OnClickListener, OnQuickSideBarTouchListener {

    private Context mContext;

    RecyclerView recyclerView;
    QuickSideBarTipsView quickSideBarTipsView;
    QuickSideBarView quickSideBarView;
    /**
     * Maps each szm to the index of its first item in the sorted areaBeans, which is also its
     * adapter position.
     */
    HashMap<String, Integer> letters = new HashMap<>();
    List<AppHygDataItemInfoModel.AreaBean> areaBeans = new ArrayList<>();
    /**
     * Compared as a string against each item's areaId to choose the highlight color.
     */
    private int selectedAreaId;
    private String areaName;
    private OnCallBackListener onCallBackListener;


    /**
     * Sets no content view and leaves recyclerView and both side bar fields null.
     */
    public MedicalAreaPopWindow(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The fields are assigned before initView because initView sorts areaBeans and the adapter
     * later reads selectedAreaId and onCallBackListener.
     */
    public MedicalAreaPopWindow(Activity activity, List<AppHygDataItemInfoModel.AreaBean> areaBeans, int selectedAreaId, MedicalAreaPopWindow.OnCallBackListener onCallBackListener) {
        this.areaBeans = areaBeans;
        this.selectedAreaId = selectedAreaId;
        this.onCallBackListener = onCallBackListener;
        initView(activity);
    }

    private void initView(Activity activity) {
        mContext = activity;
        ScreenUtil screenUtil = ScreenUtil.instance(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_area_popwindow, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        quickSideBarView = (QuickSideBarView) view.findViewById(R.id.quickSideBarView);
        quickSideBarTipsView = (QuickSideBarTipsView) view.findViewById(R.id.quickSideBarTipsView);

        //联动事件
        quickSideBarView.setOnQuickSideBarTouchListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        CityListWithHeadersAdapter cityListWithHeadersAdapter = new CityListWithHeadersAdapter();
        //对areaBeans每一项排序
        PinyinComparator pinyinComparator = new PinyinComparator();
        // Sorts the caller's list in place. It must run before the loop so the indexes stored in
        // letters match adapter positions.
        Collections.sort(areaBeans, pinyinComparator);
        ArrayList<String> strings = new ArrayList<>();

        int position = 0;
        // Only the first item of each szm is recorded. Sorted szm values A, A, B give letters
        // {A=0, B=2} and strings [A, B].
        for (AppHygDataItemInfoModel.AreaBean areaBean : areaBeans) {
            String szm = areaBean.getSzm();
            if (!letters.containsKey(szm)) {
                letters.put(szm, position);
                strings.add(szm);
            }
            position++;
        }
        //对strings进行排序
        Collections.sort(strings);

        // The side bar's letters are sorted separately, in natural String order. Scrolling looks
        // positions up in letters, so the list order stays as the comparator produced it.
        quickSideBarView.setLetters(strings);
        cityListWithHeadersAdapter.addAll(areaBeans);
        recyclerView.setAdapter(cityListWithHeadersAdapter);
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(cityListWithHeadersAdapter);
        recyclerView.addItemDecoration(headersDecor);

        setContentView(view);
        // The popup is 20dp narrower than the screen. For example, a 1080px screen at 3x density
        // gives 1020px.
        setWidth(screenUtil.getScreenWidth() - DensityUtils.dip2px(mContext, 20));
        // Only API 24 gets full screen height here, and showPpw replaces it with the space below
        // the anchor. Other versions wrap content.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            setHeight(screenUtil.getScreenHeight());
        } else {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void onClick(View v) {

    }

    private class CityListWithHeadersAdapter extends CityListAdapter<CityListWithHeadersAdapter.DiscussViewHolder>
            implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

        @Override
        public long getHeaderId(int position) {
            // Items are grouped by the char code of szm's first character, so 'A' gives 65. szm
            // must be non-empty, or charAt throws.
            return getItem(position).getSzm().charAt(0);
        }

        @Override
        public DiscussViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_item, parent, false);
            return new DiscussViewHolder(view);
        }


        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_header, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        /**
         * The header shows the full szm of the first item in its group, not just the first
         * character.
         */
        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
            ((TextView) viewholder.itemView).setText(String.valueOf(getItem(position).getSzm()));
        }

        @Override
        public void onBindViewHolder(final CityListWithHeadersAdapter.DiscussViewHolder viewHolder, final int position) {

            final TextView tv_name = viewHolder.tv_name;
            // The item with areaId "111" gets a fixed label before its name. Either way, num is
            // appended in parentheses unless it is empty or "0", so name X with num "12" shows "X
            // (12)".
            if (getItem(position).getAreaId().equals("111")) {//特殊情况
                tv_name.setText("本省：" + getItem(position).getAreaName() +
                        ((TextUtils.isEmpty(getItem(position).getNum()) || getItem(position).getNum().equals("0")) ? "" : " (" + getItem(position).getNum() + ")"));
            } else {
                tv_name.setText(getItem(position).getAreaName() +
                        ((TextUtils.isEmpty(getItem(position).getNum()) || getItem(position).getNum().equals("0")) ? "" : " (" + getItem(position).getNum() + ")"));
            }

            // With selectedAreaId 5, only the item whose areaId equals "5" gets the highlight
            // color. Every other item is reset to the default color, because recycled holders keep
            // their old color.
            if (getItem(position).getAreaId().equals(selectedAreaId + "")) {
                tv_name.setTextColor(Color.parseColor("#019DDD"));
            } else {
                tv_name.setTextColor(Color.parseColor("#333333"));
            }
            // The listener captures the position from bind time and reads the item again when
            // clicked.
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCallBackListener != null) {
                        // Area "111" reports its name with type 2. Other areas pass areaId in both
                        // the id and name slots, with type 1.
                        if (getItem(position).getAreaId().equals("111")) {
                            onCallBackListener.OnClickButton(getItem(position).getAreaId(), getItem(position).getAreaName(), 2);
                        } else {
                            onCallBackListener.OnClickButton(getItem(position).getAreaId(), getItem(position).getAreaId(), 1);
                        }
                    }
                }
            });
        }

        class DiscussViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_name;

            public DiscussViewHolder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }
    }

    /**
     * 添加黑色半透明背景
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        // Changes the activity window's alpha and adds FLAG_DIM_BEHIND. setAttributes applies the
        // change, and this method never clears the flag.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 显示
     */
    public void showPpw(View parent) {
        // On API 24 the popup is sized to the space under the anchor. For example, a 1920px screen
        // with the anchor's visible bottom at 300 gives 1620.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            //获取屏幕的高度
            int screenHeight = parent.getResources().getDisplayMetrics().heightPixels;
            //设置PopUpWindow的高度
            int popHeight = screenHeight - rect.bottom;
            setHeight(popHeight);
            showAsDropDown(parent);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            // Above API 24, popHeight is computed but the height is set to wrap content. Below API
            // 24, the height set in initView is kept.
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            //获取屏幕的高度
            int screenHeight = parent.getResources().getDisplayMetrics().heightPixels;
            int popHeight = screenHeight - rect.bottom;
            //设置PopUpWindow的高度
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            showAsDropDown(parent);
        } else {
            //重现菜单窗口并且显示在父容器的哪个位置
            showAsDropDown(parent);

        }
    }

    @Override
    public void onLetterChanged(String letter, int position, float y) {
        // The tip text updates on every change, but the list scrolls only when the letter has a
        // recorded first position.
        quickSideBarTipsView.setText(letter, position, y);
        //有此key则获取位置并滚动到该位置
        if (letters.containsKey(letter)) {
            recyclerView.scrollToPosition(letters.get(letter));
        }
    }

    @Override
    public void onLetterTouching(boolean touching) {
        // The tip view shows only while the side bar is being touched.
        quickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * type is 2 for area "111" and 1 for any other area, as set in onBindViewHolder.
     */
    public interface OnCallBackListener {
        void OnClickButton(String areaId, String areaName, int type);
    }
}
