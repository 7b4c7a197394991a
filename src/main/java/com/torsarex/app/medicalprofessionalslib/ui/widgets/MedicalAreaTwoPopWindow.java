/*
 * Shows a full-width drop-down popup listing areas, sorted with PinyinComparator and grouped under
 * sticky headers, with a quick side bar for jumping between letters. The four-argument constructor
 * builds everything at once: it maps each area's szm value to a list position, fills the side bar
 * with the sorted distinct values, and attaches the adapter and header decoration. Side-bar
 * touches come back through onLetterChanged and onLetterTouching, which update the tip view and
 * scroll the list. Tapping an area reports it to the OnCallBackListener given to the constructor;
 * the code here never dismisses the popup on a tap.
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

public class MedicalAreaTwoPopWindow extends PopupWindow implements View.OnClickListener, OnQuickSideBarTouchListener {
    private Context mContext;
    RecyclerView recyclerView;

    private OnCallBackListener onCallBackListener;
    QuickSideBarView quickSideBarView;
    QuickSideBarTipsView quickSideBarTipsView;
    /**
     * Area id of the current selection; the row whose areaId string equals this number is drawn in
     * the highlight colour.
     */
    private int id_2;

    /**
     * Only stores the context; it builds no content view and leaves the area list empty.
     */
    public MedicalAreaTwoPopWindow(final Context context) {
        super(context);
        mContext = context;

    }

    /**
     * Maps each distinct szm value to the index of the first area carrying it, as met while
     * initView walks areaBeans; onLetterChanged scrolls to these indexes.
     */
    HashMap<String, Integer> letters = new HashMap<>();

    /**
     * Replaced by the caller's list in the four-argument constructor, so initView sorts that same
     * list object in place.
     */
    List<AppHygDataItemInfoModel.AreaBean> areaBeans = new ArrayList<>();

    /**
     * The implicit super() call uses PopupWindow's no-argument constructor; areaBeans must be
     * assigned before initView runs, since initView reads it.
     */
    public MedicalAreaTwoPopWindow(final Activity activity, List<AppHygDataItemInfoModel.AreaBean> area, int id_2, OnCallBackListener onCallBackListener) {
        this.areaBeans = area;
        this.id_2 = id_2;
        this.onCallBackListener = onCallBackListener;
        initView(activity);


    }

    /**
     * 初始化视图
     *
     * @param context
     */
    private void initView(Activity context) {
        mContext = context;
        ScreenUtil screenUtil = ScreenUtil.instance(mContext);
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_area_popwindow, null);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        quickSideBarView = (QuickSideBarView) rootView.findViewById(R.id.quickSideBarView);
        quickSideBarTipsView = (QuickSideBarTipsView) rootView.findViewById(R.id.quickSideBarTipsView);
        // The popup itself receives letter changes and touch state from the side bar.
        quickSideBarView.setOnQuickSideBarTouchListener(this);

        LinearLayoutManager llm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        CityListWithHeadersAdapter recycleViewAdapter = new CityListWithHeadersAdapter();
        List<String> letterList = new ArrayList<>();

        // i counts every area, so a repeated szm keeps the index of its first occurrence; for szm
        // values B, A, B the map becomes {B=0, A=1} and letterList is [B, A] before sorting.
        int i = 0;
        for (AppHygDataItemInfoModel.AreaBean item : areaBeans) {
            String index = item.getSzm();
            if (!letters.containsKey(index)) {
                letters.put(index, i);
                letterList.add(index);
            }
            i++;
        }
        // Natural String order for the side bar, so [B, A] becomes [A, B].
        Collections.sort(letterList);
        PinyinComparator pinyinComparator = new PinyinComparator();
        // Runs after the index map is built; the adapter receives the list in this sorted order.
        Collections.sort(areaBeans, pinyinComparator);
        quickSideBarView.setLetters(letterList);
        recycleViewAdapter.addAll(areaBeans);
        recyclerView.setAdapter(recycleViewAdapter);
        // Headers come from getHeaderId, so consecutive rows whose szm starts with the same
        // character sit under one header.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(recycleViewAdapter);
        recyclerView.addItemDecoration(headersDecor);

        // 设置PopupWindow的View
        this.setContentView(rootView);
        // 设置PopupWindow弹窗的宽度
        this.setWidth(screenUtil.getScreenWidth());
        // 7.0 上高度设为屏幕高度，其余版本自适应
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            // On API 24 the popup starts at full screen height; showPpw later narrows it to the
            // space below the anchor.
            this.setHeight(screenUtil.getScreenHeight());
        } else {
            this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);//WRAP_CONTENT
        }
        // 设置PopupWindow的透明背景
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * 显示PopupWindow
     */
    public void showPpw(View view) {
        // On API 24 the height becomes the display height minus the bottom of the anchor's visible
        // rectangle in screen coordinates: a 1920-pixel display with the anchor ending at 400
        // gives 1520, so the popup fills the rest of the screen below the anchor.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            view.getGlobalVisibleRect(visibleFrame);
            int visibleHeight = view.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;//屏幕高度-popwindow下固定高度
            this.setHeight(visibleHeight);
            this.showAsDropDown(view);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            view.getGlobalVisibleRect(visibleFrame);
            int visibleHeight = view.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;//屏幕高度-popwindow下固定高度
            // Above API 24 the height is reset to wrap the content before showing.
            this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            this.showAsDropDown(view);
        } else {
            // Below API 24 the WRAP_CONTENT height set in initView is kept.
            this.showAsDropDown(view);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLetterChanged(String letter, int position, float y) {
        // The tip view is updated for every letter, even one with no entry in letters.
        quickSideBarTipsView.setText(letter, position, y);
        //有此key则获取位置并滚动到该位置
        if (letters.containsKey(letter)) {
            // Only letters recorded in initView scroll the list; any other letter leaves the
            // position unchanged.
            recyclerView.scrollToPosition(letters.get(letter));
        }

    }

    @Override
    public void onLetterTouching(boolean touching) {
        // The tip shows only while the side bar is touched; INVISIBLE keeps its layout space.
        quickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
    }

    public interface OnCallBackListener {
        /**
         * Receives the tapped area's id, a second string and a type code; the row click handler in
         * onBindViewHolder decides which values are sent.
         */
        void OnClickButton(String id, String remark, int type);
    }

    /**
     * Binds area rows and their headers; items are supplied through addAll in initView and read
     * back by position with getItem.
     */
    private class CityListWithHeadersAdapter extends CityListAdapter<CityListWithHeadersAdapter.DiscussViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

        /**
         * 创建ViewHolder
         *
         * @param parent
         * @param viewType
         * @return
         */
        @Override
        public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View customView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item, parent, false);
            DiscussViewHolder holder = new DiscussViewHolder(customView);
            return holder;

        }

        /**
         * 绑定ViewHolder
         *
         * @param holder
         * @param position
         */
        @Override
        public void onBindViewHolder(DiscussViewHolder holder, final int position) {
            TextView textView = holder.tv_name;

            // The label is the area name plus " (num)" when num is neither empty nor "0", so num
            // "12" gives "Name (12)"; the area with id "111" is also prefixed with "本省：".
            if (getItem(position).getAreaId().equals("111")) {
                textView.setText("本省：" + getItem(position).getAreaName() + (TextUtils.isEmpty(getItem(position).getNum()) || getItem(position).getNum().equals("0") ? "" : " (" + getItem(position).getNum() + ")"));
            } else {
                textView.setText(getItem(position).getAreaName() + (TextUtils.isEmpty(getItem(position).getNum()) || getItem(position).getNum().equals("0") ? "" : " (" + getItem(position).getNum() + ")"));
            }
            // id_2 is turned into a string so it can be compared with the String areaId.
            if (getItem(position).getAreaId().equals(id_2 + "")) {
                textView.setTextColor(Color.parseColor("#019DDD"));
            } else {
                textView.setTextColor(Color.parseColor("#333333"));
            }

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Area "111" reports its name as the second argument with type 2; every other
                    // area reports its id twice with type 1.
                    if (onCallBackListener != null) {
                        if (getItem(position).getAreaId().equals("111")) {
                            onCallBackListener.OnClickButton(getItem(position).getAreaId(), getItem(position).getAreaName(), 2);
                        } else {
                            onCallBackListener.OnClickButton(getItem(position).getAreaId(), getItem(position).getAreaId(), 1);
                        }

                    }
                }
            });

        }

        /**
         * 返回HeaderId
         *
         * @param position
         * @return
         */
        @Override
        public long getHeaderId(int position) {
            // The first character of szm, widened to long, is the header id, so szm values
            // starting with the same character share one header.
            return getItem(position).getSzm().charAt(0);
        }

        /**
         * 创建HeaderViewHolder
         *
         * @param parent
         * @return
         */
        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);

            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract and the
            // header needs no extra fields.
            return new RecyclerView.ViewHolder(header) {
            };
        }

        /**
         * 绑定HeaderViewHolder
         *
         * @param holder
         * @param position
         */
        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            View itemView = holder.itemView;
            // The cast requires the root of view_header to be a TextView; the header shows the
            // full szm of the row at this position.
            TextView textView = (TextView) itemView;
            textView.setText(String.valueOf(getItem(position).getSzm()));
        }

        class DiscussViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_name;

            public DiscussViewHolder(View itemView) {
                super(itemView);

                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
