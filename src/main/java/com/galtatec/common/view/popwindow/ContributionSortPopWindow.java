/*
 * Shows a single-list drop-down of phases with counts and optional intro text, highlighting the
 * row whose phase name equals the flag passed to setData. It reuses the two-list layout but hides
 * the left list and gives it no adapter. Tapping a row reports code 2 with that phase name and
 * position through the listener. Tapping the bottom area dismisses the window and reports code 1
 * with "close".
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtatec.common.R;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.ContributionPopWindowModuleStaff;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 贡献数据
 */

public class ContributionSortPopWindow extends PopupWindow {

    private static final String TAG = ContributionSortPopWindow.class.getSimpleName();
    private final View view;
    private RecyclerView rlvFirstList;
    private RecyclerView rlvSecondList;
    private Activity context;
    private SecondPopWindowAdapter secondPopWindowAdapter;
    private OnClickCallBackListener onClickCallBackListener;
    /**
     * Phase name of the selected row; only setData changes it, so taps do not move the highlight.
     */
    private String flag = "";
    /**
     * Holds the last list passed to setData; binding reads rows through the adapter's getList
     * instead.
     */
    private List<ContributionPopWindowModuleStaff.MontListDTO> list;
    /**
     * Empty list given to the adapter at construction, so it has a backing list before setData
     * runs.
     */
    private List<ContributionPopWindowModuleStaff.MontListDTO> secondList = new ArrayList<>();

    public void setCommonClassificationListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;

    }
    @SuppressLint("InflateParams")
    public ContributionSortPopWindow(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent. context must be assigned before initView, because the layout
        // manager and adapter are built from it.
        view = inflater.inflate(R.layout.pop_classification_layout, null);
        view.findViewById(R.id.view_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onClickCallBackListener != null) {
                    onClickCallBackListener.OnClickButton(1, "close", 0,"",false,null);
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
        // Only the right list is used here; the left one is hidden and never receives an adapter.
        rlvFirstList.setVisibility(View.GONE);
        // Rows inflated with a null root take these defaults, so each row spans the full width and
        // wraps its content.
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
     * flag is stored before the list reaches the adapter, so rows bound from the new list compare
     * against the new value.
     */
    public void setData( List<ContributionPopWindowModuleStaff.MontListDTO> list,String flag) {
        this.list = list;
        this.flag = flag;
        Log.e("sssss","ssss"+this.flag);
        if (secondPopWindowAdapter != null) {
            secondPopWindowAdapter.setList(list);
        }

    }
    /**
     * Same sizing rule as the other picker. On API 24 the height becomes the screen height minus
     * the anchor's visible bottom, and later versions wrap the content.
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

    private void initPopWindow() {
        setContentView(view);
        //设置弹出窗体的宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        //实例化一个透明的ColorDrawable作为背景
        ColorDrawable dw = new ColorDrawable(0xffffff);
        this.setBackgroundDrawable(dw);
    }




    public class SecondPopWindowAdapter extends BaseAdapter<ContributionPopWindowModuleStaff.MontListDTO, SecondPopWindowAdapter.ItemViewHolder> {

        public SecondPopWindowAdapter(Context context, List<ContributionPopWindowModuleStaff.MontListDTO> list) {
            super(context, list);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemViewHolder itemViewHolder = new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_item_common_classcification_list, null));
            return itemViewHolder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.itemSecondText.setText(getList().get(position).getName() + "(" + getList().get(position).getNum() + ")");
            // Rows whose phase name equals flag get blue bold text and the visible icon; every
            // other row is reset, so recycled holders lose an earlier highlight.
            if (getList().get(position).getPhaseName().equals(flag)) {
                holder.itemSecondText.setTextColor(Color.parseColor("#4285F5"));
                holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.itemSecondIv.setVisibility(View.VISIBLE);
            }else{
                holder.itemSecondText.setTextColor(Color.parseColor("#333333"));
                holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.itemSecondIv.setVisibility(View.GONE);
            }
            // The intro block appears only when the row has non-empty intro text, so a recycled
            // row never keeps an earlier intro.
            if (!TextUtils.isEmpty(getList().get(position).getIntro())){
                holder.ll_layout_introduce.setVisibility(View.VISIBLE);
                holder.tv_introduce.setText(getList().get(position).getIntro());
            }else{
                holder.ll_layout_introduce.setVisibility(View.GONE);
            }

            // Reports code 2 with the phase name, the position captured at bind time and an empty
            // label; the window stays open.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickCallBackListener != null) {
                        onClickCallBackListener.OnClickButton(2, getList().get(position).getPhaseName(), position, "", false,null);
                    }
                }
            });
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            private TextView itemSecondText;
            private TextView tv_introduce;
            private LinearLayout ll_layout_introduce;
            private View viewLine;
            private ImageView itemSecondIv;

            public ItemViewHolder(View itemView) {
                super(itemView);
                itemSecondText = itemView.findViewById(R.id.item_second_pop_text);
                tv_introduce = itemView.findViewById(R.id.tv_introduce);
                viewLine = itemView.findViewById(R.id.view_line_down_line);
                ll_layout_introduce = itemView.findViewById(R.id.ll_layout_introduce);
                itemSecondIv = itemView.findViewById(R.id.item_second_pop_iv);

            }
        }

    }

    /**
     * Changes the alpha of the activity's window, not the popup's, and adds FLAG_DIM_BEHIND, which
     * is never cleared here.
     */
    public void backgroundAlpha(Activity bgAlpha, float bgAlphaFloat) {
        WindowManager.LayoutParams lay = bgAlpha.getWindow().getAttributes();
        lay.alpha = bgAlphaFloat;
        bgAlpha.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        bgAlpha.getWindow().setAttributes(lay);
    }

}
