/*
 * Shows a full-width drop-down popup with one list of options taken from a ClassifictionModel, and
 * highlights the option that is currently selected. The owner builds it with an Activity and a
 * type string. It then calls setData to choose which sub-list to show for type "1", "2" or "3" and
 * which value counts as selected (flag), and then calls showPpw to anchor the popup under a view.
 * The inner adapter reads the popup's type, flag and listener fields each time a row binds, so
 * setData must run before rows bind for the highlight to match. Taps on a row, or on the bottom
 * area, are reported through CommonClassificationListener.
 */
package com.galtatec.common.view.popwindow;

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

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.commonlib.model.common.ClassifictionModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonClassificationSortPopWindow extends PopupWindow {
    private Activity context;
    private CommonClassificationListener commonClassificationListener;
    private final View view;
    private RecyclerView rlvFirstList;
    private RecyclerView rlvSecondList;
    private static final String TAG = "ClassificationSortPopWindow";
    private SecondPopWindowAdapter secondPopWindowAdapter;
    private ClassifictionModel list;
    private String flag = "";
    private List<ClassifictionModel.FristList> firstList = new ArrayList<>();
    private List<ClassifictionModel.FristList> secondList = new ArrayList<>();
    private String type;

    public void setCommonClassificationListener(CommonClassificationListener commonClassificationListener) {
        this.commonClassificationListener = commonClassificationListener;
    }

    /**
     * The layout is inflated before initView and initPopWindow run, because both use the final
     * view field. A tap on the bottom area dismisses the popup and sends "close" with empty
     * strings and null, which lets the listener tell closing apart from picking an option.
     */
    public CommonClassificationSortPopWindow(final Activity context, String type) {
        super(context);
        view = (( LayoutInflater ) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE )).inflate(
                R.layout.pop_classification_layout, null );
        view.findViewById ( R.id.view_bottom ).setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                dismiss ();
                if (commonClassificationListener != null) {
                    commonClassificationListener.onItemClickListener ( "close", "", "", "", null );
                }
            }
        } );
        this.context = context;
        this.type = type;
        initView();
        initPopWindow();
    }

    /**
     * Only the second RecyclerView is used and the first is hidden. The adapter starts on the
     * empty secondList and gets real rows only through setData.
     */
    private void initView() {
        if (view == null) {
            return;
        }
        rlvFirstList = ( RecyclerView ) view.findViewById ( R.id.rlv_first_list );

        rlvSecondList = ( RecyclerView ) view.findViewById ( R.id.rlv_second_list );
        rlvFirstList.setVisibility(View.GONE);

        // Rows are inflated with a null parent, so they carry no layout params of their own; this
        // override makes each row default to full width and wrap-content height.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        secondPopWindowAdapter = new SecondPopWindowAdapter(context, secondList);
        rlvSecondList.setLayoutManager(mLinearLayoutManager);
        rlvSecondList.setAdapter(secondPopWindowAdapter);

    }

    /**
     * The type picks the sub-list: "1" gives the order list, "2" the trade-type list and "3" the
     * status list. Any other value leaves the adapter's rows as they were. The type must not be
     * null, and list must not be null when the type matches. Because this overwrites the type and
     * flag fields that the adapter reads while binding, one popup can switch between the three
     * kinds.
     */
    public void setData(ClassifictionModel list, String flag, String type) {
        this.list = list;
        this.flag = flag;
        Log.e ( "sssss", "ssss" + flag );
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
     * On API 24 the height is set to the screen height minus the anchor's bottom edge on screen,
     * so the popup fills the space below the anchor. For example, a 1920 px screen with the
     * anchor's bottom at 300 gives 1620. Above API 24 the height is wrap content. Below API 24 the
     * current height is kept.
     */
    public void showPpw(View view) {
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
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            showAsDropDown(view);
        } else {
            showAsDropDown(view);
        }
    }

    /**
     * The width fills the parent. A fully transparent ColorDrawable is set as the background, so
     * the window itself shows no fill behind the inflated content.
     */
    private void initPopWindow() {
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));
    }


    /**
     * 设置背景透明度
     */
    public void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * This is a non-static inner class, so every bind and click reads the enclosing popup's
     * current type, flag and listener.
     */
    public class SecondPopWindowAdapter extends BaseAdapter<ClassifictionModel.FristList, SecondPopWindowAdapter.ItemViewHolder> {
        public SecondPopWindowAdapter(Context context, List<ClassifictionModel.FristList> list) {
            super(context, list);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public SecondPopWindowAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_item_secon_classcification_list, null));
        }

        /**
         * A row is selected when its order (type "1"), trade type (type "2") or status (type "3")
         * equals flag. Selected rows show bold text in the highlight colour with the icon visible.
         * Other rows show normal text in the plain colour with the icon gone. Every branch sets
         * all three, so a recycled holder never keeps an earlier row's look.
         */
        @Override
        public void onBindViewHolder(SecondPopWindowAdapter.ItemViewHolder holder, final int position) {
            holder.viewLine.setVisibility(View.VISIBLE);
            if (type.equals("1")) {
                holder.itemSecondText.setText(getList().get(position).getName());
                // For type "1", a row with an empty order is shown unselected.
                if (!TextUtils.isEmpty(getList().get(position).getOrder()) && getList().get(position).getOrder().equals(flag)) {
                    holder.itemSecondText.setTextColor(Color.parseColor("#4285F5"));
                    holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    holder.itemSecondIv.setVisibility(View.VISIBLE);
                } else {
                    holder.itemSecondText.setTextColor(Color.parseColor("#333333"));
                    holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    holder.itemSecondIv.setVisibility(View.GONE);
                }
            } else if (type.equals("2")) {
                // Type "2" adds the video count in brackets after the name, so name "A" with 12
                // shows "A(12)". Type "3" does the same with getNum.
                holder.itemSecondText.setText(getList().get(position).getName() + "(" + getList().get(position).getVideoNum() + ")");
                // getTradeType is called on the row directly, so type "2" rows need a non-null
                // trade type.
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
                holder.itemSecondText.setText(getList().get(position).getName() + "(" + getList().get(position).getNum() + ")");
                // getStatus is called on the row directly, so type "3" rows need a non-null
                // status.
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
            // The listener receives the type, then the order or, when the order is empty, the
            // status, then the trade type and the name. For example, a type "3" row with an empty
            // order and status "2" passes "2" as its second argument. The popup stays open;
            // dismissing it is up to the listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonClassificationListener != null) {
                        commonClassificationListener.onItemClickListener(type, TextUtils.isEmpty(getList().get(position).getOrder()) ? getList().get(position).getStatus() : getList().get(position).getOrder(), getList().get(position).getTradeType(), getList().get(position).getName(), null );
                    }
                }
            });
        }

        /**
         * Looks up the text, divider and icon views once for each inflated row, so binding does
         * not have to search the view tree again.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            private View viewLine;
            private TextView itemSecondText;
            private ImageView itemSecondIv;

            public ItemViewHolder(View itemView) {
                super(itemView);
                itemSecondText = ( TextView ) itemView.findViewById(R.id.item_second_pop_text);
                viewLine = itemView.findViewById(R.id.view_line_down_line);
                itemSecondIv = ( ImageView ) itemView.findViewById(R.id.item_second_pop_iv);
            }
        }
    }
}
