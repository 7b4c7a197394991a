/*
 * Shows area items in a popup list grouped under sticky letter headers, with a side bar of index
 * letters that scrolls the list. The four-argument constructor inflates the layout, sizes the
 * window and calls fillList; setData swaps in a new list and rebuilds the adapter, while setId
 * only changes which code is highlighted and rebinds the rows. Tapping a row reports its name,
 * code and total count with type 1 through OnCallBackListener, and dismissing reports empty
 * strings with type -1. The letters map and the adapter are shared between fillList and the
 * side-bar handler onLetterChanged.
 */
package com.torsarex.app.technicianlib.hyglist.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtatec.common.view.listener.CommonOnQuickSideBarTouchListener;
import com.galtatec.common.view.listener.CommonQuickSideBarTipsView;
import com.galtatec.common.view.listener.CommonQuickSideBarView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.hyglist.adapter.CityListAdapter;
import com.torsarex.app.technicianlib.hyglist.model.AreaItemModel;
import com.torsarex.app.technicianlib.utils.CommonPinyinComparator;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MedicalAreaWindow extends PopupWindow implements View.OnClickListener, CommonOnQuickSideBarTouchListener {

    RecyclerView recyclerView;
    CommonQuickSideBarView quickSideBarView;
    CommonQuickSideBarTipsView quickSideBarTipsView;

    private ScreenUtil screenUtils;
    private Context mContext;
    CityListWithHeadersAdapter adapter;
    private OnCallBackListener onCallBackListener;
    /**
     * Maps each szm key to the index of its first item in areaBeans before sorting;
     * onLetterChanged reads only its keys, to check that a touched letter exists.
     */
    HashMap<String, Integer> letters = new HashMap<>();

    List<AreaItemModel> areaBeans = new ArrayList<>();
    private int mToPosition;
    private boolean mShouldScroll;
    private String id_2;
    private String areaName;

    /**
     * Only stores the context and builds no views, so setData, setId and showPpw rely on the
     * fields that the four-argument constructor sets up through initView.
     */
    public MedicalAreaWindow(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public MedicalAreaWindow(Activity mContext, List<AreaItemModel> orgBeans, String id_2, final OnCallBackListener onCallBackListener) {

        // The list is kept by reference and fillList sorts it in place, so the caller's list is
        // reordered too.
        this.areaBeans = orgBeans;
        this.id_2 = id_2;
        this.onCallBackListener = onCallBackListener;
        initView(mContext);

    }

    public void setData(List<AreaItemModel> orgBeans, String id_2) {
        this.areaBeans = orgBeans;
        this.id_2 = id_2;
        fillList();
    }

    /**
     * Unlike setData this keeps the adapter and its sorted rows and only rebinds them, so just the
     * highlight moves to the row whose code matches.
     */
    public void setId(String id_1) {
        this.id_2 = id_1;

        adapter.notifyDataSetChanged();
    }

    private void initView(Activity mContext) {
        this.mContext = mContext;
        screenUtils = ScreenUtil.instance(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_area_popwindow, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        quickSideBarView = (CommonQuickSideBarView) view.findViewById(R.id.quickSideBarView);
        quickSideBarTipsView = (CommonQuickSideBarTipsView) view.findViewById(R.id.quickSideBarTipsView);

        quickSideBarView.setOnQuickSideBarTouchListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext, RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        fillList();
        this.setContentView(view);
        // Width is the screen width less 30dp; height is three fifths of the screen height with
        // the division done first, e.g. 1920 / 5 = 384, times 3 = 1152.
        this.setWidth(screenUtils.getScreenWidth() - DensityUtils.dip2px(this.mContext , 30));
        this.setHeight(screenUtils.getScreenHeight() / 5 * 3);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dismissing sends type -1 with empty strings, which lets the listener tell a close apart
        // from a row pick (type 1).
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                if (onCallBackListener != null) {
                    onCallBackListener.OnClickButton("", "", "", -1);
                }
            }
        });
    }

    /** Sorts areaBeans, gives the side bar their letters and shows them in a new adapter. */
    private void fillList() {
        // Clearing the map and building a new adapter on each call keeps keys and rows from an
        // earlier list out of the new one.
        letters.clear();
        adapter = new CityListWithHeadersAdapter();
        int position = 0;
        ArrayList<String> _letters = new ArrayList<>();
        for (AreaItemModel model : areaBeans) {
            String key = model.getSzm();
            //获取索引tab
            if (!letters.containsKey(key)) {
                // Only the first item with a given key is recorded; e.g. keys B, A, B give B→0 and
                // A→1, and _letters becomes [B, A], then [A, B] after sorting.
                letters.put(key, position);
                _letters.add(key);
            }
            position++;
        }
        Collections.sort(_letters); //索引按a-z排序。
        CommonPinyinComparator pinyinComparator = new CommonPinyinComparator();
        //获得数据中所有地市列表，并按照地市名排序
        Collections.sort(areaBeans, pinyinComparator);
        quickSideBarView.setLetters(_letters);
        adapter.addAll(areaBeans);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
    }


    public interface OnCallBackListener {
        /**
         * type is 1 for a picked row and -1 on dismiss; for a pick, fHid carries the row's total
         * count as a string.
         */
        void OnClickButton(String area, String areaId, String fHid, int type);
    }

    /**
     * bgAlpha is the window alpha from 0.0 to 1.0; the dim-behind flag is added on every call.
     * Nothing in this class calls it.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * Every branch resets the height to three fifths of the screen and shows the popup directly
     * below the anchor view.
     */
    public void showPpw(View view) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int h = view.getResources().getDisplayMetrics().heightPixels;
            int hd = h - rect.bottom;
            this.setHeight(screenUtils.getScreenHeight() / 5 * 3);
            this.showAsDropDown(view);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int h = view.getResources().getDisplayMetrics().heightPixels;
            int hd = h - rect.bottom;
            this.setHeight(screenUtils.getScreenHeight() / 5 * 3);
            this.showAsDropDown(view);
        } else {
            this.setHeight(screenUtils.getScreenHeight() / 5 * 3);
            this.showAsDropDown(view);
        }
    }

    @Override
    public void onLetterChanged(String letter, int position, float y) {
        quickSideBarTipsView.setText(letter, position, y);
        //有此key则获取位置并滚动到该位置
        if (letters.containsKey(letter)) {
            if (recyclerView != null && recyclerView.getLayoutManager() != null && letters.size() > 0 && adapter != null) {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    // Only the first matching row issues a scroll, so the list lands on the
                    // letter's first row.
                    if (letter.charAt(0) == adapter.getHeaderId(i)) {
                        smoothMoveToPosition(recyclerView, i);
                        break;
                    }
                }

            }
        }
    }

    //滑动到指定位置
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        LinearLayoutManager mLayoutManager = ((LinearLayoutManager) mRecyclerView.getLayoutManager());
        Log.e("pos:","firstPosition2==========:"+mLayoutManager.findFirstVisibleItemPosition());
        // Jumps without animation, despite the method name; LinearLayoutManager scrolls just
        // enough to bring the row into view, so an already visible row does not move.
        mLayoutManager.scrollToPosition(position);
    }

    @Override
    public void onLetterTouching(boolean touching) {
        // The tips bubble is visible only while a finger is on the side bar.
        quickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Adapter for the rows: each row shows one AreaItemModel, and rows that share the first
     * character of szm are grouped under one sticky header.
     */
    private class CityListWithHeadersAdapter extends CityListAdapter<CityListWithHeadersAdapter.DiscussViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

        @Override
        public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item, parent, false);
            return new DiscussViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DiscussViewHolder holder, final int position) {
            TextView tv_name = holder.tv_name;
            // Row text is the name followed by the total in brackets, e.g. "Name (12)".
            tv_name.setText(getItem(position).getName() + " (" + getItem(position).getTotalNum() + ")");
            // The row whose code equals id_2 is drawn bold in the highlight color with its check
            // image shown; every other row is reset, since recycled holders keep their old
            // styling.
            if (getItem(position).getCode().equals(id_2)) {
                tv_name.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.iv_select_img.setVisibility(View.VISIBLE);
            } else {
                tv_name.setTextColor(mContext.getResources().getColor(R.color.common_color_333333));
                tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.iv_select_img.setVisibility(View.GONE);
            }
            holder.tv_name.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onCallBackListener != null) {
                        // A row whose code is the literal "id" ignores taps; position is the value
                        // captured when the row was bound.
                        if (getItem(position).getCode().equals("id")) {
                            return;
                        } else {
                            onCallBackListener.OnClickButton(getItem(position).getName(), getItem(position).getCode(), getItem(position).getTotalNum() + "", 1);
                        }
                    }
                }
            });


        }

        @Override
        public long getHeaderId(int position) {
            // Rows sharing the first character of szm share a header id, e.g. 'A' gives 65, which
            // is how the sticky headers group them.
            int i = getItem(position).getSzm().charAt(0);
            return i;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            // The header shows the full szm string of the first row in its group, not only its
            // first character.
            textView.setText(String.valueOf(getItem(position).getSzm()));
        }

        class DiscussViewHolder extends RecyclerView.ViewHolder {

            private TextView tv_name;

            private ImageView iv_select_img;

            private LinearLayout ll_root_view;

            public DiscussViewHolder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);

                iv_select_img = (ImageView) itemView.findViewById(R.id.iv_select_img);

                ll_root_view = (LinearLayout) itemView.findViewById(R.id.ll_root_view);

            }
        }
    }

}
