/*
 * Shows a single-column drop-down filter picker under an anchor view, reusing the category layout
 * with its left list hidden. The type string picks which model list is shown and which field marks
 * a row as selected: "1" uses order entries matched by order, "2" uses trade-type entries matched
 * by trade type, and "3" uses status entries matched by status. setData supplies the model, the
 * selected flag value and the type. Tapping a row reports its type, order or status, trade type
 * and name to the listener, and tapping the bottom area dismisses the window and reports "close".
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
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 * 筛选弹框*/
public class ClassificationSortPopWindow extends PopupWindow {
    private final View view;
    private Activity context;
    private RecyclerView rlvFirstList;
    private RecyclerView rlvSecondList;
    private SecondPopWindowAdapter secondPopWindowAdapter;
    private CommonClassificationListener commonClassificationListener;
    private static final String TAG = "ClassificationSortPopWindow";
    /**
     * Value of the currently selected entry, compared against the order, trade type or status
     * field depending on type.
     */
    private String flag = "";
    private List<ClassifictionModel.FristList> firstList = new ArrayList<>();
    private List<ClassifictionModel.FristList> secondList = new ArrayList<>();
    private ClassifictionModel list;
    /**
     * Set by the constructor and replaced by setData; it is read on every bind and in every click,
     * so it must not be null.
     */
    private String type;

    public void setCommonClassificationListener(CommonClassificationListener commonClassificationListener) {
        this.commonClassificationListener = commonClassificationListener;
    }

    /**
     * The type is stored before initView so it is available as soon as rows bind.
     */
    public ClassificationSortPopWindow(Activity context, String type) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pop_classification_layout, null);
        // As in the category window, tapping the bottom area dismisses first and then reports
        // "close" with empty values.
        view.findViewById(R.id.view_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassificationSortPopWindow.this.dismiss();
                if (commonClassificationListener != null) {
                    commonClassificationListener.onItemClickListener("close", "", "", "", null);
                }
            }
        });
        this.context = context;
        this.type = type;
        initView();
        initPopWindow();
    }

    private void initView() {
        if (view == null) {
            return;
        }
        rlvFirstList = (RecyclerView) view.findViewById(R.id.rlv_first_list);
        rlvSecondList = (RecyclerView) view.findViewById(R.id.rlv_second_list);
        // Only the right list is used for filters, so the left list is removed from the layout.
        rlvFirstList.setVisibility(View.GONE);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        secondPopWindowAdapter = new SecondPopWindowAdapter(context, secondList);
        rlvSecondList.setLayoutManager(linearLayoutManager);
        rlvSecondList.setAdapter(secondPopWindowAdapter);
    }


    /* 添加数据 */
    public void setData(ClassifictionModel list, String flag, String type) {
        // A type other than "1", "2" or "3" leaves the adapter's list unchanged. Both list and
        // type must be non-null, since they are dereferenced here.
        this.list = list;
        this.flag = flag;
        Log.e("sssss", "ssss" + flag);
        this.type = type;
        if (secondPopWindowAdapter != null) {
            if (type.equals("1")) {
                secondPopWindowAdapter.setList(list.getOrderList());
            } else if (type.equals("2")) {
                secondPopWindowAdapter.setList(list.getTradeTypeList());
            } else if (type.equals("3")) {
                secondPopWindowAdapter.setList(list.getStatusList());
            }
        }
    }


    /**
     * Same placement rules as the category window: the height fills down to the screen bottom on
     * API 24, wraps content on later versions, and keeps the initial height before that.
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
        // A zero alpha byte makes this background fully transparent.
        ColorDrawable dw = new ColorDrawable(0xffffff);
        // 设置SelectPicPopup弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }


    /**
     * Single filter column whose row text, selection test and click values all depend on the outer
     * type field.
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
        public void onBindViewHolder(ItemViewHolder holder, final int position) {

            // Filter rows always show the separator line, unlike the category window's sub-entry
            // rows.
            holder.viewLine.setVisibility(View.VISIBLE);
            if (type.equals("1")) {
                holder.itemSecondText.setText(getList().get(position).getName());
                // An entry with no order stops here: it is shown unselected and has no click
                // listener.
                if (TextUtils.isEmpty(getList().get(position).getOrder())) {
                    holder.itemSecondText.setTextColor(Color.parseColor("#333333"));
                    holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    holder.itemSecondIv.setVisibility(View.GONE);
                    // Clearing the listener matters because a recycled holder may still carry the
                    // click handler from an earlier row.
                    holder.itemView.setOnClickListener(null);
                    return;
                } else {
                    if (getList().get(position).getOrder().equals(flag)) {
                        holder.itemSecondText.setTextColor(Color.parseColor("#4285F5"));
                        holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        holder.itemSecondIv.setVisibility(View.VISIBLE);
                    } else {
                        holder.itemSecondText.setTextColor(Color.parseColor("#333333"));
                        holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        holder.itemSecondIv.setVisibility(View.GONE);
                    }
                }

            } else if (type.equals("2")) {
                // Trade-type rows show the video count in brackets, for example "name(5)".
                holder.itemSecondText.setText(getList().get(position).getName() + "(" + getList().get(position).getVideoNum() + ")");
                if (getList().get(position).getTradeType().equals(flag)) {
                    holder.itemSecondText.setTextColor(Color.parseColor("#4285F5"));
                    holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    holder.itemSecondIv.setVisibility(View.VISIBLE);
                } else {
                    holder.itemSecondText.setTextColor(Color.parseColor("#333333"));
                    holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    holder.itemSecondIv.setVisibility(View.GONE);
                }

            } else if (type.equals("3")) {
                // Status rows show the general count in brackets instead of the video count.
                holder.itemSecondText.setText(getList().get(position).getName() + "(" + getList().get(position).getNum() + ")");
                if (getList().get(position).getStatus().equals(flag)) {
                    holder.itemSecondText.setTextColor(Color.parseColor("#4285F5"));
                    holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    holder.itemSecondIv.setVisibility(View.VISIBLE);
                } else {
                    holder.itemSecondText.setTextColor(Color.parseColor("#333333"));
                    holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    holder.itemSecondIv.setVisibility(View.GONE);
                }
            }
            // The second value is the order when it is non-empty, otherwise the status. For
            // example, a type "3" entry with an empty order and status "2" sends "2". Trade type
            // and name are passed as they are, and the window is not dismissed here.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commonClassificationListener != null) {
                        commonClassificationListener.onItemClickListener(type
                                , TextUtils.isEmpty(getList().get(position).getOrder()) ? getList().get(position).getStatus() : getList().get(position).getOrder()
                                , getList().get(position).getTradeType()
                                , getList().get(position).getName()
                                , null);
                    }

                }
            });
        }

        /**
         * Same row views as the category window's sub-entry rows, inflated from the same row
         * layout.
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
     * 设置窗口背景的透明度
     */
    public void backgroundAlpha(Activity activity, float alpha) {
        // Changes the activity window's alpha, for example to 0.5f while the popup is open and 1f
        // after it closes. The dim flag is added on every call.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
