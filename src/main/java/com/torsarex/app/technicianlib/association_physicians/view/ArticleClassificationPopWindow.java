/*
 * A drop-down popup that lists second-level classification tabs, each with a count, in one
 * vertical RecyclerView, and reports taps to a CommonClassificationListener. The constructor
 * inflates the layout and wires the bottom close area. initView then builds the list and
 * initPopWindow configures the window. Callers fill the rows with setData, mark one row with
 * upDataPosition, and open the popup under an anchor with showPpw. A row tap sends the code "d"
 * with the row index as a string. The bottom area dismisses the popup and sends "close". Only the
 * second RecyclerView is filled; the first is hidden.
 */
package com.torsarex.app.technicianlib.association_physicians.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.HomeTabModel;

import java.util.ArrayList;
import java.util.List;

public class ArticleClassificationPopWindow extends PopupWindow {
    private static final String TAG = "ArticleClassificationPopWindow";
    private View view;
    private Activity context;
    private RecyclerView rlvFirstList, rlvSecondList;
    private List<ClassifictionModel.FristList> firstList = new ArrayList<>();
    private List<HomeTabModel.TabistBean> secondList = new ArrayList<>();
    private SecondPopWindowAdapter secondPopWindowAdapter;
    /**
     * May stay null; both click paths check it before calling, so clicks without a listener do
     * nothing beyond dismissing.
     */
    private CommonClassificationListener commonClassificationListener;

    public void setCommonClassificationListener(CommonClassificationListener commonClassificationListener) {
        this.commonClassificationListener = commonClassificationListener;
    }

    public ArticleClassificationPopWindow(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pop_classification_layout, null);
        // Tapping view_bottom dismisses first, then notifies with the code "close", empty strings
        // and a null last argument.
        view.findViewById(R.id.view_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleClassificationPopWindow.this.dismiss();
                if (commonClassificationListener != null) {
                    commonClassificationListener.onItemClickListener("close", "", "", "", null);
                }
            }
        });
        // Must be assigned before initView, which hands context to the layout manager and the
        // adapter.
        this.context = context;
        initView();
        initPopWindow();
    }

    private void initView() {
        if (view == null) return;
        rlvFirstList = (RecyclerView) view.findViewById(R.id.rlv_first_list);
        rlvSecondList = (RecyclerView) view.findViewById(R.id.rlv_second_list);
        rlvFirstList.setVisibility(View.GONE);
        // Rows are inflated with a null parent (see onCreateViewHolder), so their own layout
        // params are dropped; these defaults make each row fill the width and wrap its height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        // The adapter starts on the empty secondList; setData later replaces its list.
        secondPopWindowAdapter = new SecondPopWindowAdapter(context, secondList);
        rlvSecondList.setLayoutManager(linearLayoutManager);
        rlvSecondList.setAdapter(secondPopWindowAdapter);
    }

    /**
     * Silently ignored when the adapter was never built, which happens only if initView returned
     * early on a null view.
     */
    public void setData(List<HomeTabModel.TabistBean> lists) {
        if (secondPopWindowAdapter != null) {
            secondPopWindowAdapter.setList(lists);
        }
    }

    /**
     * Leaves exactly one row selected, the one at position; for example position 2 with 4 rows
     * sets rows 0, 1 and 3 false and row 2 true. A position outside the list, such as -1, clears
     * every row.
     */
    public void upDataPosition(int position) {
        if (secondPopWindowAdapter != null) {
            for (int i = 0; i < secondPopWindowAdapter.getList().size(); i++) {
                if (position == i) {
                    secondPopWindowAdapter.getList().get(i).setSelect(true);
                } else {
                    secondPopWindowAdapter.getList().get(i).setSelect(false);
                }
            }
            // The modified list is passed back through setList, the same path setData uses.
            secondPopWindowAdapter.setList(secondPopWindowAdapter.getList());
        }

    }

    public void showPpw(View view) {
        // Only on API 24 is the height set explicitly, to the screen height minus the anchor's
        // bottom edge in screen coordinates; e.g. a 1920 px screen with the anchor ending at 400
        // gives 1520. Above 24 the height goes back to wrap content. Below 24 the wrap-content
        // height from initPopWindow is kept.
        if (Build.VERSION.SDK_INT == 24) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
            showAsDropDown(view);
        } else if (Build.VERSION.SDK_INT > 24) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            showAsDropDown(view);
        } else {
            showAsDropDown(view);
        }
    }

    private void initPopWindow() {
        // Runs once from the constructor, after initView has set up the content view.
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus and outside touch, together with a non-null (fully transparent) background
        // drawable, let a touch outside the window or the back key dismiss the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));
    }

    /**
     * Changes the host activity's window, not the popup: alpha runs from 0 (invisible) to 1
     * (opaque), and FLAG_DIM_BEHIND is added each call.
     */
    public void backgroundAlpha(Activity context, float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }


    /**
     * Inner, not static, so row clicks can reach the enclosing popup's listener field.
     */
    public class SecondPopWindowAdapter extends BaseAdapter<HomeTabModel.TabistBean, SecondPopWindowAdapter.ItemViewHolder> {
        public SecondPopWindowAdapter(Context context, List<HomeTabModel.TabistBean> lists) {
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
            holder.viewLine.setVisibility(View.VISIBLE);
            // Shows "name(count)" and caps counts above 99; e.g. num "120" gives "name(99+)", "7"
            // gives "name(7)". getNum must parse as an int, or Integer.parseInt throws.
            holder.itemSecondText.setText(getList().get(position).getName() + "(" + (Integer.parseInt(getList().get(position).getNum()) > 99 ? "99+" : getList().get(position).getNum()) + ")");
            // Both branches set colour, weight, icon visibility and tint, because recycled holders
            // keep the look of whatever row they showed before.
            if (getList().get(position).isSelect()) {
                holder.itemSecondText.setTextColor(Color.parseColor("#093C90"));
                holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.itemSecondIv.setVisibility(View.VISIBLE);
                holder.itemSecondIv.setColorFilter(mContext.getResources().getColor(R.color.common_color_093C90));
            } else {
                holder.itemSecondText.setTextColor(Color.parseColor("#333333"));
                holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.itemSecondIv.setVisibility(View.GONE);
                holder.itemSecondIv.setColorFilter(mContext.getResources().getColor(R.color.common_color_999999));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonClassificationListener != null) {
                        // position is the bind-time index captured as final, sent as a decimal
                        // string.
                        commonClassificationListener.onItemClickListener("d", position + "", "", "", null);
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
                itemSecondText = (TextView) itemView.findViewById(R.id.item_second_pop_text);
                viewLine = itemView.findViewById(R.id.view_line_down_line);
                itemSecondIv = (ImageView) itemView.findViewById(R.id.item_second_pop_iv);
            }
        }
    }

}
