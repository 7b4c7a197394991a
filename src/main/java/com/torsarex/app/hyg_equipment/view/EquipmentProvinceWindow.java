/*
 * Shows a two-level picker in a drop-down popup: the left list holds provinces and the right list
 * holds the cities of the selected province. setData passes the provinces with the selected
 * province code (parentId) and city code (childId). The right list is filled only when the left
 * adapter binds the row whose code equals parentId, or when a province is tapped. Tapping a
 * province moves parentId and title and rebinds the left list. Tapping a city sends "data" with
 * province code, city code and a display name to the CommonClassificationListener, and tapping the
 * bottom area dismisses and sends "close".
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

import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.listener.CommonClassificationListener;
import com.torsarex.app.commonlib.utils.StringLengthsUtil;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.hyg_equipment.module.EquipmentProvinceListModule;

import java.util.ArrayList;
import java.util.List;

public class EquipmentProvinceWindow extends PopupWindow {

    private final View view;
    private Activity context;
    /**
     * Code of the selected province, "0" until setData; province rows compare their code with it,
     * city rows their province code.
     */
    private String parentId = "0";
    /**
     * Code of the selected city, "-1" until setData; only setData changes it, and a province tap
     * leaves it as it is.
     */
    private String childId = "-1";
    /**
     * Name of the selected province, set while binding or tapping it; it is sent in place of the
     * city name when the "全部" row is tapped.
     */
    private String title;
    private String type;
    private static final String TAG = "EquipmentProductLinePopWindow";
    private RecyclerView rlvFirstList;
    private RecyclerView rlvSecondList;
    private List<EquipmentProvinceListModule> firstList = new ArrayList<>();
    private List<EquipmentProvinceListModule> secondList = new ArrayList<>();
    private SecondPopWindowAdapter secondPopWindowAdapter;
    private FirstClassPopWindowAdapter firstClassPopWindowAdapter;
    private CommonClassificationListener commonClassificationListener;
    private List<EquipmentProvinceListModule> list;


    /*初始化*/
    public EquipmentProvinceWindow(Activity context) {
        super(context);
        // The layout comes from the common library's resources; the view must exist before
        // initView looks up the lists and initPopWindow sets it as content.
        this.view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_classification_layout, null);
        // The bottom area dismisses the popup, then reports "close" with empty ids and name.
        view.findViewById(R.id.view_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (commonClassificationListener != null) {
                    commonClassificationListener.onItemClickListener("close", "", "", "",null);
                }
            }
        });
        // Stored before initView, which builds both layout managers and adapters from it.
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

        // Rows are inflated without a parent, so this default gives each row full width instead of
        // wrap-content.
        LinearLayoutManager firtsLayoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        // Both adapters start over empty lists; the left one is filled by setData, the right one
        // by the left adapter.
        firstClassPopWindowAdapter = new FirstClassPopWindowAdapter(context, firstList);
        rlvFirstList.setLayoutManager(firtsLayoutManager);
        rlvFirstList.setAdapter(firstClassPopWindowAdapter);


        LinearLayoutManager SecondLayoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        secondPopWindowAdapter = new SecondPopWindowAdapter(context, secondList);
        rlvSecondList.setLayoutManager(SecondLayoutManager);
        rlvSecondList.setAdapter(secondPopWindowAdapter);

    }

    /**
     * The ids are stored before the provinces reach the left adapter, so binding the row whose
     * code equals parentId can load its cities with childId already known.
     */
    public void setData(List<EquipmentProvinceListModule> list, String parentId, String childId) {
        this.list = list;
        this.parentId = parentId;
        this.childId = childId;
        if (null != firstClassPopWindowAdapter)
            firstClassPopWindowAdapter.setList(list);
    }

    public void showPpw(View v) {
        // On API 24 exactly, the height is screen height minus the bottom of the anchor's visible
        // rect, e.g. 2000 − 500 = 1500 px; later versions use WRAP_CONTENT, and earlier ones keep
        // the WRAP_CONTENT from initPopWindow.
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

            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            showAsDropDown(v);
        } else {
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
     * Sets the given activity window's alpha, e.g. 0.5f or 1f, and adds FLAG_DIM_BEHIND on every
     * call.
     */
    public void backgroundAlpha(Activity bgAlpha, float bgAlphaFloat) {
        WindowManager.LayoutParams lp = bgAlpha.getWindow().getAttributes();
        lp.alpha = bgAlphaFloat;
        bgAlpha.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        bgAlpha.getWindow().setAttributes(lp);
    }

    /**
     * Left-hand adapter for provinces; binding its selected row also feeds the right-hand adapter
     * through the popup's fields.
     */
    public class FirstClassPopWindowAdapter extends BaseAdapter<EquipmentProvinceListModule, FirstClassPopWindowAdapter.ItemViewHolder> {

        public FirstClassPopWindowAdapter(Context context, List<EquipmentProvinceListModule> list) {
            super(context, list);
        }


        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public FirstClassPopWindowAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View inflate = inflater.inflate(R.layout.adapter_item_first_classcification_list, null);
            return new FirstClassPopWindowAdapter.ItemViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(FirstClassPopWindowAdapter.ItemViewHolder holder, final int position) {
            // The count is always appended in full-width parentheses, e.g. "X（5）", so the separate
            // count view is hidden.
            holder.itemFirstText.setText(getList().get(position).getName() + "（" + getList().get(position).getNum() + "）");
            holder.itemFirstTextNum.setVisibility(View.GONE);
            // Rows with an empty code skip both styling branches.
            if (!TextUtils.isEmpty(getList().get(position).getCode())) {
                // The selected province gets a white background and blue bold text. Binding it
                // records title and hands its getCityResponseList to the right list, so the cities
                // follow parentId without a tap. Other rows get a grey background.
                if (getList().get(position).getCode().equals(parentId)) {
                    holder.itemFirstText.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    holder.itemFirstText.setTextColor(Color.parseColor("#4285F5"));
                    holder.itemFirstText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    title=getList().get(position).getName();
                    if (null != secondPopWindowAdapter) {
                        secondPopWindowAdapter.setList(getList().get(position).getCityResponseList());
                    }
                } else {
                    holder.itemFirstText.setBackgroundColor(Color.parseColor("#F6F6F6"));
                    holder.itemFirstText.setTextColor(Color.parseColor("#333333"));
                    holder.itemFirstText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }





            // A tap loads the tapped province's cities first, then moves parentId and title.
            // notifyDataSetChanged rebinds every row so the white highlight moves to the tapped
            // row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != secondPopWindowAdapter) {
                        secondPopWindowAdapter.setList(getList().get(position).getCityResponseList());
                    }
                    parentId = getList().get(position).getCode();
                    title=getList().get(position).getName();

                    notifyDataSetChanged();
                }
            });
        }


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
     * Right-hand adapter for one province's cities; its list is replaced from the left adapter,
     * never by setData.
     */
    public class SecondPopWindowAdapter extends BaseAdapter<EquipmentProvinceListModule, SecondPopWindowAdapter.ItemViewHolder> {

        public SecondPopWindowAdapter(Context context, List<EquipmentProvinceListModule> list) {
            super(context, list);
        }


        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public SecondPopWindowAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View inflate = inflater.inflate(R.layout.adapter_item_secon_classcification_list, null);
            return new SecondPopWindowAdapter.ItemViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(SecondPopWindowAdapter.ItemViewHolder holder, final int position) {
            holder.itemSecondText.setText(getList().get(position).getName() +"（" + getList().get(position).getNum() + "）");
            // The line count is known only after the TextView is laid out, so the two-line check
            // runs in a Runnable posted to the view.
            holder.itemSecondText.post(new Runnable() {
                @Override
                public void run() {
                    // Shorten to two lines with an ellipsis, keeping the count at the end
                    if (holder.itemSecondText.getLineCount() > 2) {
                        Log.e("line", "lines:" + StringLengthsUtil.getDesignationLines(holder.itemSecondText, 0, 2));
                        String lines = StringLengthsUtil.getDesignationLines(holder.itemSecondText, 0, 2);
                        String partStr = "("+ getList().get(position).getNum() + ")";
                        String finishStr = holder.itemSecondText.getText().toString().trim().substring(0, lines.length() - partStr.length());
                        holder.itemSecondText.setText(finishStr + " ..." + "（" + getList().get(position).getNum() + "）");

                    }
                }
            });
            // The divider is shown on every city row.
            holder.viewLine.setVisibility(View.VISIBLE);
            TextUtils.isEmpty(getList().get(position).getProvinceCode());

            // A city is selected only if it belongs to the province in parentId and its code
            // equals childId, so an equal city code under another province stays plain.
            if (!TextUtils.isEmpty(getList().get(position).getProvinceCode()) && getList().get(position).getProvinceCode().equals(parentId) && getList().get(position).getCode().equals(childId)) {
                holder.itemSecondText.setTextColor(Color.parseColor("#4285F5"));
                holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.itemSecondIv.setVisibility(View.VISIBLE);

            } else {
                holder.itemSecondText.setTextColor(Color.parseColor("#333333"));
                holder.itemSecondText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.itemSecondIv.setVisibility(View.GONE);
            }

            // Sends the province code and city code. The row named "全部" sends title instead of its
            // name, e.g. province "X" makes that row report "X"; other rows send their own name.
            // This handler does not dismiss the popup.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commonClassificationListener != null) {
                        commonClassificationListener.onItemClickListener("data", getList().get(position).getProvinceCode(),
                                getList().get(position).getCode(),
                                getList().get(position).getName().equals("全部")?title:getList().get(position).getName(),null
                                );
                    }
                }
            });
        }


        /**
         * Holds the row views, looked up once per inflated row.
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
}
