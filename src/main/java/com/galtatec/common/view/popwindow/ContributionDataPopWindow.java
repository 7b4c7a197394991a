/*
 * Shows a two-level drop-down picker. The left list holds groups with counts, and the right list
 * holds the month entries of the selected group. setData supplies the groups, the selected group
 * name and the selected entry date. Binding the row whose name equals parentId highlights it and
 * loads its months into the right adapter, and tapping a left row reassigns parentId and rebinds.
 * Tapping a month reports code 2 with its date, its position and a "group-month" label, while
 * tapping the bottom area dismisses the window and reports code 1.
 */
package com.galtatec.common.view.popwindow;

import android.annotation.SuppressLint;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.ContributionPopWindowModule;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.utils.StringLengthsUtil;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 贡献数据
 */

public class ContributionDataPopWindow extends PopupWindow {

    private static final String TAG = ContributionDataPopWindow.class.getSimpleName();
    private final View view;
    private RecyclerView rlvFirstList;
    private RecyclerView rlvSecondList;
    private Activity context;
    /**
     * Both adapters are built once in initView and kept, so setData and left-row binding can push
     * new lists into them.
     */
    private FirstClassPopWindowAdapter firstClassPopWindowAdapter;
    private SecondPopWindowAdapter secondPopWindowAdapter;
    /**
     * Null until setCommonClassificationListener is called; every callback site checks for null,
     * so taps made before that only dismiss the window or change the selection.
     */
    private OnClickCallBackListener onClickCallBackListener;
    private String type;
    /**
     * Name of the selected group; compared with each group's name during binding, replaced on
     * left-row taps, and used as the prefix of the label sent on month taps.
     */
    private String parentId = "";
    /**
     * Date of the selected month entry; only setData changes it, so tapping a month does not move
     * the highlight inside this window.
     */
    private String childId ="";
    /**
     * Overwritten with the highlighted group's name each time that row is bound.
     */
    private String title = "";
    /**
     * Empty lists handed to the adapters at construction, so each adapter has a backing list
     * before setData runs.
     */
    private List<ContributionPopWindowModule.ResultDTO> firstList = new ArrayList<>();
    private List<ContributionPopWindowModule.ResultDTO.MontListDTO> secondList = new ArrayList<>();

    public void setCommonClassificationListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;

    }
    /**
     * The bottom view acts as the tap-outside area: it dismisses the window and reports code 1
     * with empty values. context must be assigned before initView, because the layout managers and
     * adapters are built from it.
     */
    @SuppressLint("InflateParams")
    public ContributionDataPopWindow(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pop_classification_layout, null);
        view.findViewById(R.id.view_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onClickCallBackListener != null) {
                    onClickCallBackListener.OnClickButton(1, "", 0,"",false,null);
                }
            }
        });
        this.context = context;
        initView();
        initPopWindow();
    }

    private void initView() {
        if (view == null) return;
        rlvFirstList = view.findViewById(R.id.rlv_first_list);
        rlvSecondList = view.findViewById(R.id.rlv_second_list);
        // Rows are inflated with a null root and so carry no layout params; RecyclerView then asks
        // the layout manager for defaults, and this override makes each row full width and as tall
        // as its content.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        firstClassPopWindowAdapter = new FirstClassPopWindowAdapter(context, firstList);
        rlvFirstList.setLayoutManager(layoutManager);
        rlvFirstList.setAdapter(firstClassPopWindowAdapter);

        LinearLayoutManager secondlayoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        secondPopWindowAdapter = new SecondPopWindowAdapter(context, secondList);
        rlvSecondList.setLayoutManager(secondlayoutManager);
        rlvSecondList.setAdapter(secondPopWindowAdapter);
    }


    /**
     * The list goes straight to the left adapter; the right list is filled later, when the row
     * whose name equals parentId is bound. If no group name matches, the right list keeps whatever
     * entries it held before.
     */
    public void setData( List<ContributionPopWindowModule.ResultDTO> list,String parentId,String childId) {
        this.parentId = parentId;
        this.childId = childId;
        if (firstClassPopWindowAdapter != null) {
            firstClassPopWindowAdapter.setList(list);
        }

    }
    /**
     * On API 24 exactly, the height is fixed to the space from the anchor's visible bottom to the
     * screen bottom. For example, a 1920 px screen with the anchor bottom at 300 gives 1620. Later
     * versions wrap the content, and earlier ones keep the size set in initPopWindow.
     */
    public void showPpw(View view) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            view.getGlobalVisibleRect(visibleFrame);
            int height = view.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
            showAsDropDown(view);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            view.getGlobalVisibleRect(visibleFrame);
            int height = view.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            showAsDropDown(view);
        } else {
            showAsDropDown(view);
        }
    }

    /**
     * Width spans the parent and height wraps the content unless showPpw replaces it; the
     * background colour's alpha byte is zero, so nothing is painted behind the content.
     */
    private void initPopWindow() {
        setContentView(view);
        //设置弹出窗体的宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //实例化一个透明的ColorDrawable作为背景
        ColorDrawable dw = new ColorDrawable(0xffffff);
        this.setBackgroundDrawable(dw);
    }


    /**
     * Left list of groups; each row shows the group name and its count in parentheses.
     */
    public class FirstClassPopWindowAdapter extends BaseAdapter<ContributionPopWindowModule.ResultDTO, FirstClassPopWindowAdapter.ItemViewHolder> {

        public FirstClassPopWindowAdapter(Context context, List<ContributionPopWindowModule.ResultDTO> list) {
            super(context, list);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }


        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemViewHolder itemViewHolder = new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_item_first_classcification_list, null));
            return itemViewHolder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            holder.itemFirstText.setText(getList().get(position).getName());
            holder.itemFirstTextNum.setText("(" + getList().get(position).getNum() + ")");

            // A null or empty name becomes "", so equals below never runs on null, and a null
            // parentId simply matches no row.
            String stringTitle = "";
            if (TextUtils.isEmpty(getList().get(position).getName())) {
                stringTitle = "";
            } else {
                stringTitle = getList().get(position).getName();
            }

            if (stringTitle.equals(parentId)) {
                holder.itemFirstText.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.itemFirstText.setTextColor(Color.parseColor("#4285F5"));
                holder.itemFirstText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                holder.itemFirstTextNum.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.itemFirstTextNum.setTextColor(Color.parseColor("#4285F5"));
                holder.itemFirstTextNum.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                // Binding the selected row is what loads the right list, so any rebind of this
                // row, including the one triggered by notifyDataSetChanged, refreshes the month
                // entries.
                title = getList().get(position).getName();
                if (secondPopWindowAdapter != null) {
                    secondPopWindowAdapter.setList(getList().get(position).getMontList());
                }

            } else {
                holder.itemFirstText.setBackgroundColor(Color.parseColor("#F6F6F6"));
                holder.itemFirstText.setTextColor(Color.parseColor("#333333"));
                holder.itemFirstText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                holder.itemFirstTextNum.setBackgroundColor(Color.parseColor("#F6F6F6"));
                holder.itemFirstTextNum.setTextColor(Color.parseColor("#333333"));
                holder.itemFirstTextNum.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            // The handler uses the position captured at bind time. A tap replaces the right list
            // at once, records the tapped name as parentId and rebinds every row, so only the new
            // row is highlighted. No callback fires for group taps.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (secondPopWindowAdapter != null) {
                        secondPopWindowAdapter.setList(getList().get(position).getMontList());
                    }
                    parentId = getList().get(position).getName();
                    notifyDataSetChanged();
                }
            });
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            private TextView itemFirstText;
            private TextView itemFirstTextNum;

            public ItemViewHolder(View itemView) {
                super(itemView);
                itemFirstText = itemView.findViewById(R.id.item_first_pop_text);
                itemFirstTextNum = (TextView) itemView.findViewById(R.id.item_first_pop_text_num);
            }
        }

    }

    /**
     * Right list of the month entries belonging to the highlighted group.
     */
    public class SecondPopWindowAdapter extends BaseAdapter<ContributionPopWindowModule.ResultDTO.MontListDTO, SecondPopWindowAdapter.ItemViewHolder> {

        public SecondPopWindowAdapter(Context context, List<ContributionPopWindowModule.ResultDTO.MontListDTO> list) {
            super(context, list);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemViewHolder itemViewHolder = new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_item_secon_classcification_list, null));
            return itemViewHolder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Row text is month then count, e.g. month "Jan" with count 5 shows "Jan(5)".
            holder.itemSecondText.setText(getList().get(position).getMonth() + "(" + getList().get(position).getNum() + ")");
            // 超过两行时截断月份文字，保留末尾的数量
            holder.itemSecondText.post(new Runnable() {
                @Override
                public void run() {
                    if (holder.itemSecondText.getLineCount() > 2) {
                        Log.e("line", "lines:" + StringLengthsUtil.getDesignationLines(holder.itemSecondText, 0, 2));
                        String twoLines = StringLengthsUtil.getDesignationLines(holder.itemSecondText, 0, 2);
                        String numMonth = "(" + getList().get(position).getNum() + ")";
                        String presentText = holder.itemSecondText.getText().toString().trim().substring(0, twoLines.length() - numMonth.length());
                        holder.itemSecondText.setText(presentText + " ..." + "(" + getList().get(position).getNum() + ")");
                    }
                }
            });
            holder.viewLine.setVisibility(View.VISIBLE);
            // If either the entry's date or childId is non-empty, only the entry whose date equals
            // childId is highlighted; with childId empty and dates present, no entry is
            // highlighted. Only when both are empty does the first entry get the highlight.
            if (!TextUtils.isEmpty(getList().get(position).getDate()) || !TextUtils.isEmpty(childId)){
                if (!TextUtils.isEmpty(getList().get(position).getDate()) && getList().get(position).getDate().equals(childId)) {
                    holder.itemSecondText.setTextColor(Color.parseColor("#4285F5"));
                    holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    holder.itemSecondIv.setVisibility(View.VISIBLE);
                }else{
                    holder.itemSecondText.setTextColor(Color.parseColor("#333333"));
                    holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    holder.itemSecondIv.setVisibility(View.GONE);
                }
            }else{
                if (position == 0) {
                    holder.itemSecondText.setTextColor(Color.parseColor("#4285F5"));
                    holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    holder.itemSecondIv.setVisibility(View.VISIBLE);
                }else{
                    holder.itemSecondText.setTextColor(Color.parseColor("#333333"));
                    holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    holder.itemSecondIv.setVisibility(View.GONE);

                }

            }

            // Reports code 2 with the entry's date, its position and a label joining the current
            // parentId and the month with "-", e.g. "Group1-Jan". The window stays open.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickCallBackListener != null) {
                        onClickCallBackListener.OnClickButton(2, getList().get(position).getDate(), position, parentId + "-" + getList().get(position).getMonth(), false,null);
                    }
                }
            });
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            private TextView itemSecondText;
            private View viewLine;
            private ImageView itemSecondIv;

            public ItemViewHolder(View itemView) {
                super(itemView);
                itemSecondText = itemView.findViewById(R.id.item_second_pop_text);
                viewLine = itemView.findViewById(R.id.view_line_down_line);
                itemSecondIv = itemView.findViewById(R.id.item_second_pop_iv);
            }
        }

    }

    /**
     * Changes the alpha of the activity's own window, not the popup's, and adds FLAG_DIM_BEHIND;
     * the flag is never cleared here, so it stays set across later calls.
     */
    public void backgroundAlpha(Activity bgAlpha, float bgAlphaFloat) {
        WindowManager.LayoutParams lay = bgAlpha.getWindow().getAttributes();
        lay.alpha = bgAlphaFloat;
        bgAlpha.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        bgAlpha.getWindow().setAttributes(lay);
    }
}
