/*
 * Shows a two-column drop-down category picker under an anchor view. The left list holds the
 * model's top-level categories, and the right list holds the sub-entries of whichever top-level
 * row is highlighted. setData loads the left list and records the preselected parent and child
 * ids. When the left adapter binds the row whose id equals parentId, it pushes that row's sub-list
 * into the right adapter and stores its name in title. Tapping a left row moves the highlight, and
 * tapping a right row reports its level, id, parent id and name to the listener. Both lists stay
 * empty until setData is called.
 */
package com.torsarex.app.commonlib.ui.widgets.common.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.commonlib.utils.StringLengthsUtil;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The content view is inflated once in the constructor and reused every time the window is shown,
 * so selection state in the fields carries over between shows.
 */
public class ClassificationPopWindow extends PopupWindow {
    private final View view;
    private Activity context;
    private RecyclerView rlvFirstList;
    private RecyclerView rlvSecondList;
    private FirstClassPopWindowAdapter firstClassPopWindowAdapter;
    private SecondPopWindowAdapter secondPopWindowAdapter;
    private CommonClassificationListener commonClassificationListener;
    private static final String TAG = "ClassificationPopWindow";
    /**
     * Id of the highlighted top-level row; it starts as the value given to setData and is replaced
     * on every left-list tap.
     */
    private String parentId = "";
    /**
     * Copy of the parent id given to setData that left-list taps never change, so the check mark
     * on a right row only appears under the originally chosen parent.
     */
    private String parentIds = "";
    /**
     * Id of the selected sub-entry, compared with each right row's id during binding.
     */
    private String childId = "";
    /**
     * Starting lists handed to the adapters when they are built; later contents arrive through
     * setList rather than through these fields.
     */
    private List<ClassifictionModel.FristList> firstList = new ArrayList<>();
    private List<ClassifictionModel.FristList> secondList = new ArrayList<>();
    private ClassifictionModel list;
    /**
     * Name of the currently highlighted top-level row, reported in place of a sub-entry's own name
     * when that sub-entry is named "全部".
     */
    private String title;
    private String type;

    public void setCommonClassificationListener(CommonClassificationListener commonClassificationListener) {
        this.commonClassificationListener = commonClassificationListener;
    }

    /**
     * Assigns the context before initView, because the layout managers and adapters built there
     * receive it.
     */
    public ClassificationPopWindow(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pop_classification_layout, null);
        // Tapping the bottom area dismisses the window first and then reports "close" with empty
        // ids and a null last argument, so the listener can tell closing apart from choosing a
        // row.
        view.findViewById(R.id.view_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassificationPopWindow.this.dismiss();
                if (commonClassificationListener != null) {
                    commonClassificationListener.onItemClickListener("close", "", "", "", null);
                }
            }
        });
        this.context = context;
        initView();
        initPopWindow();
    }

    private void initView() {
        if (view == null) {
            return;
        }
        rlvFirstList = (RecyclerView) view.findViewById(R.id.rlv_first_list);
        rlvSecondList = (RecyclerView) view.findViewById(R.id.rlv_second_list);
        // A LayoutManager can serve only one RecyclerView, so each list gets its own; the override
        // makes every row fill the list's width and wrap its height.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        firstClassPopWindowAdapter = new FirstClassPopWindowAdapter(context, firstList);
        rlvFirstList.setLayoutManager(linearLayoutManager);
        rlvFirstList.setAdapter(firstClassPopWindowAdapter);

        final LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        secondPopWindowAdapter = new SecondPopWindowAdapter(context, secondList);
        rlvSecondList.setLayoutManager(linearLayoutManager1);
        rlvSecondList.setAdapter(secondPopWindowAdapter);

    }


    /* 添加数据 */
    public void setData(ClassifictionModel list, String parentId, String childId) {
        // Fills only the left list; the right list fills later, when the left adapter binds the
        // row matching parentId. The list argument must be non-null, since getClassifyList is
        // called on it.
        this.list = list;
        this.parentId = parentId;
        this.parentIds = parentId;
        this.childId = childId;
        if (firstClassPopWindowAdapter != null) {
            firstClassPopWindowAdapter.setList(list.getClassifyList());
        }
    }


    /**
     * On API 24 the height is the space from the anchor's visible bottom to the screen bottom, for
     * example 1920 - 300 = 1620 pixels. On later versions the height wraps the content, and
     * earlier versions keep the height set in initPopWindow.
     */
    public void showPpw(View view) {

        // 设置在控件下方
        if (Build.VERSION.SDK_INT == 24){
            Rect visibleFrame = new Rect();

            view.getGlobalVisibleRect(visibleFrame);
            DisplayMetrics metrics = view.getResources().getDisplayMetrics();
            setHeight(metrics.heightPixels - visibleFrame.bottom);

            showAsDropDown(view);
        } else if (Build.VERSION.SDK_INT > 24){
            Rect visibleFrame = new Rect();
            view.getGlobalVisibleRect(visibleFrame);
            DisplayMetrics metrics = view.getResources().getDisplayMetrics();
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            showAsDropDown(view);
        }else {
            showAsDropDown(view);
        }

    }


    private void initPopWindow() {
        // 设置SelectPicPopup的View
        this.setContentView(view);
        // 设置SelectPicPopup弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopup弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The colour 0xffffff has a zero alpha byte, so this background is fully transparent.
        ColorDrawable dw = new ColorDrawable(0xffffff);
        // 设置SelectPicPopup弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }



    /**
     * Right column of sub-entries, each shown as "name(num)" and marked with blue bold text and
     * the check icon when it is the selected child.
     */
    public class SecondPopWindowAdapter extends BaseAdapter<ClassifictionModel.FristList, SecondPopWindowAdapter.ItemViewHolder> {

        public SecondPopWindowAdapter(Context context, List<ClassifictionModel.FristList> lists) {
            super(context, lists);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_item_secon_classcification_list, null));
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, final int position) {
            holder.itemSecondText.setText(getList().get(position).getName() + "(" + getList().get(position).getNum() + ")");
                // Posting defers the line check until the TextView has been laid out, because
                // getLineCount is only meaningful after layout.
                holder.itemSecondText.post(new Runnable() {
                @Override
                public void run() {
                    // 超过两行时截断名称，保留末尾的数量
                    if(holder.itemSecondText.getLineCount()>2){
                        Log.e("line","lines:"+StringLengthsUtil.getDesignationLines(holder.itemSecondText,0,2));
                        String str1 =  StringLengthsUtil.getDesignationLines(holder.itemSecondText,0,2);
                        String endChild="("+getList().get(position).getNum()+")";
                        // Keeps as many characters as the first two lines hold, minus room for the
                        // " ..." and the count. For example, 20 characters shown and "(12)" of 4
                        // leaves 12 name characters, then " ...(12)".
                        String str=holder.itemSecondText.getText().toString().trim().substring(0,str1.length()-endChild.length()-" ...".length());
                        holder.itemSecondText.setText( str+" ...("+getList().get(position).getNum()+")");
                    }
                }
                });

            // Sub-entry rows never show the separator line.
            holder.viewLine.setVisibility(View.GONE);
            if (TextUtils.isEmpty(getList().get(position).getParentId())){

            }else {

            }
            // Selection needs both the parent id and the child id to match, so a sub-entry with
            // the same id under a different parent stays unmarked.
            if (getList().get(position).getParentId().equals(parentIds)&&getList().get(position).getId().equals(childId)) {
                holder.itemSecondText.setTextColor(Color.parseColor("#4285F5"));
                holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.itemSecondIv.setVisibility(View.VISIBLE);
            } else {
                holder.itemSecondText.setTextColor(Color.parseColor("#333333"));
                holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.itemSecondIv.setVisibility(View.GONE);
            }
            // Empty level, id or parent id are sent as "". A row named "全部" reports the
            // highlighted top-level name instead of its own, so "all" is labelled by its category.
            // The window is not dismissed here.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commonClassificationListener != null) {
                        commonClassificationListener.onItemClickListener(TextUtils.isEmpty(getList().get(position).getLevel()) ? "" : getList().get(position).getLevel()
                                , TextUtils.isEmpty(getList().get(position).getId()) ? "" : getList().get(position).getId()
                                , !TextUtils.isEmpty(getList().get(position).getParentId()) ? getList().get(position).getParentId() : ""
                                ,getList().get(position).getName().equals("全部")?title:getList().get(position).getName()
                                , null);
                    }

                }
            });
        }

        /**
         * Caches the row's text, its separator line and its check icon so binding avoids repeated
         * view lookups.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            private TextView itemSecondText;
            private View viewLine;
            private ImageView itemSecondIv;

            public ItemViewHolder(View itemView) {
                super(itemView);
                itemSecondText = (TextView) itemView.findViewById(R.id.item_second_pop_text);
                viewLine = itemView.findViewById(R.id.view_line_down_line);
                itemSecondIv = (ImageView) itemView.findViewById(R.id.item_second_pop_iv);
            }

        }
    }

    /**
     * Left column of top-level categories. The highlighted row gets a white background and blue
     * bold name and count; other rows get grey and normal text.
     */
    public class FirstClassPopWindowAdapter extends BaseAdapter<ClassifictionModel.FristList, FirstClassPopWindowAdapter.ItemViewHolder> {

        public FirstClassPopWindowAdapter(Context context, List<ClassifictionModel.FristList> lists) {
            super(context, lists);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_item_first_classcification_list, null));
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, final int position) {
            holder.itemFirstText.setText(getList().get(position).getName());
            holder.itemFirstTextNum.setText("(" + getList().get(position).getNum() + ")");
            // A null or empty id is compared as "", so an empty parentId highlights a row that has
            // no id.
            if ((TextUtils.isEmpty(getList().get(position).getId()) ? "" : getList().get(position).getId()).equals(parentId)) {
                holder.itemFirstText.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.itemFirstText.setTextColor(Color.parseColor("#4285F5"));
                holder.itemFirstText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                holder.itemFirstTextNum.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.itemFirstTextNum.setTextColor(Color.parseColor("#4285F5"));
                holder.itemFirstTextNum.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                // Binding the highlighted row also loads its sub-list into the right column and
                // records its name. This is how the parent preselected by setData shows its
                // sub-entries without a tap.
                title = getList().get(position).getName();
                if (secondPopWindowAdapter != null)
                    secondPopWindowAdapter.setList(getList().get(position).getSmallTypeList());
            } else {
                holder.itemFirstText.setBackgroundColor(Color.parseColor("#F6F6F6"));
                holder.itemFirstText.setTextColor(Color.parseColor("#333333"));
                holder.itemFirstText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                holder.itemFirstTextNum.setBackgroundColor(Color.parseColor("#F6F6F6"));
                holder.itemFirstTextNum.setTextColor(Color.parseColor("#333333"));
                holder.itemFirstTextNum.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // A tap loads the tapped row's sub-list and moves parentId and title to it.
            // notifyDataSetChanged then rebinds every row, so the highlight moves. parentIds and
            // childId are left alone, so the right-side check mark stays with the original choice.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (secondPopWindowAdapter != null) {
                        secondPopWindowAdapter.setList(getList().get(position).getSmallTypeList());
                    }
                    parentId = TextUtils.isEmpty(getList().get(position).getId()) ? "" : getList().get(position).getId();
                    title = getList().get(position).getName();
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Holds the name and count views, which are styled together as one highlighted or plain
         * pair.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            private TextView itemFirstText;
            private TextView itemFirstTextNum;

            public ItemViewHolder(View itemView) {
                super(itemView);
                itemFirstText = (TextView) itemView.findViewById(R.id.item_first_pop_text);
                itemFirstTextNum = (TextView) itemView.findViewById(R.id.item_first_pop_text_num);
            }

        }
    }

    /**
     * 设置窗口背景的透明度
     */
    public void backgroundAlpha(Activity activity, float alpha) {
        // Sets the activity window's alpha, for example 0.5f to dim it to half and 1f to restore
        // it. The dim flag is added on every call, and nothing in this class calls this method.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
