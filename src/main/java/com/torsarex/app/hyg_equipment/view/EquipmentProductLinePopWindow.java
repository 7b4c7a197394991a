/*
 * Shows a full-width drop-down popup with one list of product lines; the first list in the shared
 * layout is hidden. Callers create it with an Activity, register a CommonClassificationListener,
 * pass the items and the selected id through setData, then call showPpw with an anchor view. Each
 * bind compares a row's id with the stored flag to style the selected row. A tap on a row that has
 * an id sends "data" with that id and name to the listener. Tapping the bottom area dismisses the
 * popup and sends "close".
 */
package com.torsarex.app.hyg_equipment.view;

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

import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.module.EquipmentProductLineListModule;

import java.util.ArrayList;
import java.util.List;

public class EquipmentProductLinePopWindow extends PopupWindow {

    private final View view;
    private Activity context;
    /**
     * Id of the selected product line, "0" until setData replaces it; each bound row's id is
     * compared with it.
     */
    private String flag="0";
    private static final String TAG = "ClassificationSortPopWindow";
    private RecyclerView rlvFirstList;
    private RecyclerView rlvSecondList;
    private List<ClassifictionModel.FristList> firstList = new ArrayList<>();
    private List<EquipmentProductLineListModule> secondList = new ArrayList<>();
    private EquipmentProductLinePopWindow.SecondPopWindowAdapter secondPopWindowAdapter;
    private CommonClassificationListener commonClassificationListener;
    private List<EquipmentProductLineListModule> list;


    /*初始化*/
    public EquipmentProductLinePopWindow(Activity context) {
        super(context);
        this.view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_classification_layout, null);
        // The bottom area outside the list closes the popup: it dismisses first, then reports
        // "close" with empty ids and name.
        view.findViewById(R.id.view_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (commonClassificationListener != null) {
                    commonClassificationListener.onItemClickListener("close", "", "", "",null);
                }
            }
        });
        // The context must be stored before initView, which builds the layout manager and the
        // adapter from it.
        this.context = context;
        initView();
        initPopWindow();
    }



    public void setCommonClassificationListener(CommonClassificationListener commonClassificationListener) {
        this.commonClassificationListener = commonClassificationListener;
    }


    private void initView() {
        if (view == null) {
            return;
        }
        rlvFirstList = (RecyclerView) view.findViewById(R.id.rlv_first_list);
        rlvSecondList = (RecyclerView) view.findViewById(R.id.rlv_second_list);

        rlvFirstList.setVisibility(View.GONE);
        // Rows inflated without a parent take their layout params from this manager; MATCH_PARENT
        // width makes each row span the list instead of the default wrap-content size.
        LinearLayoutManager SecondLayoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        secondPopWindowAdapter = new EquipmentProductLinePopWindow.SecondPopWindowAdapter(context, secondList);
        rlvSecondList.setLayoutManager(SecondLayoutManager);
        rlvSecondList.setAdapter(secondPopWindowAdapter);

    }

    /**
     * flag is assigned before the list reaches the adapter, so any row bound from the new list is
     * compared with the new selection.
     */
    public void setData(List<EquipmentProductLineListModule> list,String flag) {
        this.list = list;
        this.flag=flag;
        Log.e("sssss","ssss"+flag);
        if (null != secondPopWindowAdapter)
            secondPopWindowAdapter.setList(list);
    }

    public void showPpw(View v) {
        // On API 24 exactly, the height is the space below the anchor: screen height minus the
        // bottom of its visible rect, e.g. 1920 − 400 = 1520 px, so the popup fills the rest of
        // the screen.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            v.getGlobalVisibleRect(visibleFrame);

            int height = v.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            this.setHeight(height);

            showAsDropDown(v);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {

            Rect visibleFrame = new Rect();
            v.getGlobalVisibleRect(visibleFrame);

            int height = v.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;

            // Newer versions size the popup to its content below the anchor.
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            showAsDropDown(v);
        } else {
            // Older versions keep the WRAP_CONTENT height set in initPopWindow.
            showAsDropDown(v);
        }

    }

    private void initPopWindow() {
        this.setContentView(view);//设置显示视图
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置弹窗的宽度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置弹出窗口的高度
        this.setBackgroundDrawable(new ColorDrawable(0x00ffffff));


    }

    /**
     * Sets the given activity window's alpha, e.g. 0.5f for translucent and 1f for opaque;
     * FLAG_DIM_BEHIND is added on every call and never cleared here.
     */
    public void backgroundAlpha(Activity bgAlpha, float bgAlphaFloat) {
        WindowManager.LayoutParams lp = bgAlpha.getWindow().getAttributes();
        lp.alpha = bgAlphaFloat;
        bgAlpha.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        bgAlpha.getWindow().setAttributes(lp);
    }



    /**
     * Inner class, so it reads the popup's current flag and listener at bind and click time.
     */
    public class SecondPopWindowAdapter extends BaseAdapter<EquipmentProductLineListModule, EquipmentProductLinePopWindow.SecondPopWindowAdapter.ItemViewHolder> {

        public SecondPopWindowAdapter(Context context, List<EquipmentProductLineListModule> list) {
            super(context, list);
        }


        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public EquipmentProductLinePopWindow.SecondPopWindowAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflated with a null parent, so the row width comes from the layout manager's
            // default params set in initView.
            View inflate = inflater.inflate(R.layout.item_all_product_line, null);
            return new EquipmentProductLinePopWindow.SecondPopWindowAdapter.ItemViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(EquipmentProductLinePopWindow.SecondPopWindowAdapter.ItemViewHolder holder, final int position) {

            // Each path below sets text color, typeface and icon again because holders are reused
            // for other positions.
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.item_second_pop_tv_top.setText("置顶");
            // The top label gets its text but stays invisible on every row.
            holder.item_second_pop_tv_top.setVisibility(View.INVISIBLE);
            // The label is the name plus the count in full-width parentheses when there is a
            // count, e.g. name "A" and num "12" give "A（12）", while an empty num gives just "A".
            holder.item_second_pop_text.setText(getList().get(position).getName() + (TextUtils.isEmpty(getList().get(position).getNum()) ? "" : "（" + getList().get(position).getNum() + "）"));
            // Items with an empty id are shown unselected and have no click handler.
            if (TextUtils.isEmpty(getList().get(position).getId())) {
                holder.item_second_pop_text.setTextColor(Color.parseColor("#333333"));
                holder.item_second_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.item_second_pop_iv.setVisibility(View.GONE);
                // Cleared because a recycled holder may still carry the handler of a row that had
                // an id.
                holder.itemView.setOnClickListener(null);
                return;
            }

            // The row whose id equals flag is shown blue, bold and with the check icon.
            if (getList().get(position).getId().equals(flag)) {
                holder.item_second_pop_text.setTextColor(Color.parseColor("#4285F5"));
                holder.item_second_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.item_second_pop_iv.setVisibility(View.VISIBLE);

            } else {
                holder.item_second_pop_text.setTextColor(Color.parseColor("#333333"));
                holder.item_second_pop_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
               holder.item_second_pop_iv.setVisibility(View.GONE);
            }

            // Reports the id and name of the position bound here as "data"; this handler does not
            // dismiss the popup.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonClassificationListener != null) {

                        commonClassificationListener.onItemClickListener("data", getList().get(position).getId(),
                                "", getList().get(position).getName(), null);
                    }
                }
            });
        }


        class ItemViewHolder extends RecyclerView.ViewHolder {
            private TextView item_second_pop_text,item_second_pop_tv_top;
            private View viewLine;
            private ImageView item_second_pop_iv;

            public ItemViewHolder(View itemView) {
                super(itemView);

                item_second_pop_text = (TextView) itemView.findViewById(R.id.item_second_pop_text);
                item_second_pop_tv_top=(TextView)itemView.findViewById(R.id.item_second_pop_tv_top);
                viewLine = itemView.findViewById(R.id.view_line_down_line);
                item_second_pop_iv = (ImageView) itemView.findViewById(R.id.item_second_pop_iv);
            }
        }
    }

}
