/*
 * A custom LinearLayout that lays out specification values of several models side by side for
 * comparison. A fixed column of parameter names sits beside two horizontal RecyclerViews: one
 * holds model title cells followed by an add cell, the other holds value columns followed by an
 * empty column. Scroll listeners mirror each list's scrolling onto the other. addData appends a
 * model whose values are aligned to the names taken from the first model; the close buttons on
 * title cells and cleanData remove models, and an optional listener hears about add, remove and
 * clear. The model name list and value list share indices, so index i in both is the same model.
 */
package com.torsarex.app.partsmarketlib.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.widgets.rv.HorizontalRecyclerView;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.ModelspecificationQueryModel;

import java.util.ArrayList;
import java.util.List;

public class ParameterComparisonView extends LinearLayout {
    private LayoutInflater mInflater;

    private LinearLayout parameterLl;
    private HorizontalRecyclerView scrollView;
    private HorizontalRecyclerView horizontalTitle;
    private Context mContext;
    /**
     * Parameter names in display order. They are set only by the first model added while this list
     * is empty.
     */
    private ArrayList<String> parameterNameList;
    /**
     * One value list per model, each aligned by index with parameterNameList.
     */
    private ArrayList<List<String>> parameterValueList;

    /**
     * Title text per model, at the same index as that model's entry in parameterValueList.
     */
    private ArrayList<String> modelNameList;

    /**
     * Optional; every call site checks it for null first.
     */
    private ParameterComparisonListener mListener;

    public ParameterComparisonView(Context context) {
        this(context, null);
    }

    public ParameterComparisonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParameterComparisonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);

        initView();
    }

    /**
     * The adapter fields are instance initializers, so they already exist when the constructor
     * calls this method. The lists are created before the adapters are attached because both
     * getItemCount methods read them.
     */
    private void initView() {
        parameterNameList = new ArrayList<>();
        parameterValueList = new ArrayList<>();
        modelNameList = new ArrayList<>();
        inflate(mContext, R.layout.layout_paramenter_comparison, this);
        parameterLl = (LinearLayout) findViewById(R.id.parameter_ll);
        horizontalTitle = (HorizontalRecyclerView) findViewById(R.id.horizontal_title);
        horizontalTitle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        horizontalTitle.setAdapter(titleAdapter);

        scrollView =  (HorizontalRecyclerView)findViewById(R.id.horizontal);
        scrollView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        scrollView.setAdapter(adapter);

        // Keep the title row and the value columns scrolled in sync
        scrollView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (horizontalTitle != null) {
                    // Only movement from a drag or fling is forwarded. The mirrored list stays
                    // idle during scrollBy, so its own listener does not send the same offset
                    // back, which would otherwise loop.
                    if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        horizontalTitle.scrollBy(dx, dy);
                    }
                }
            }
        });

        horizontalTitle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollView != null) {
                    if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                        scrollView.scrollBy(dx, dy);
                    }
                }
            }
        });
    }

    /**
     * Example: the first model has brand "A", model "X" and specs [Weight=5, Color=red], giving
     * title "AX", names [Weight, Color] and values [[5, red]]. A second model with specs
     * [Color=blue, Size=3] gets its model name alone as title and values ["", blue]; Size is
     * dropped because it is not among the names.
     */
    public void addData(ModelspecificationQueryModel modelspecificationQueryModel) {

        // The first model fixes which parameter names appear and in what order. Later models are
        // matched to those names: a name the later model lacks gets an empty value, and a name it
        // has twice uses its first value.
        if (parameterNameList.isEmpty()) {
            modelNameList.add(modelspecificationQueryModel.getBrandName() + modelspecificationQueryModel.getModelName());
            List<String> parameterValue = new ArrayList<>();
            // If the first model has no specifications, parameterNameList stays empty, so the next
            // addData call also takes this branch.
            for (ModelspecificationQueryModel.ModelSpecificationInfoModel modelSpecificationInfoModel : modelspecificationQueryModel.getModelSpecificationInfo()) {

                parameterNameList.add(modelSpecificationInfoModel.getSpecificationName());
                parameterValue.add(modelSpecificationInfoModel.getValue());
            }
            // This notifies the adapters before the values are added; the notify calls at the end
            // of addData run again once the new column exists.
            fillParameterView();
            parameterValueList.add(parameterValue);
        }else {
            modelNameList.add(modelspecificationQueryModel.getModelName());
            List<String> cacheList = new ArrayList<>();
            for (String parameterName : parameterNameList) {
                String value = "";
                for (ModelspecificationQueryModel.ModelSpecificationInfoModel modelSpecificationInfoModel : modelspecificationQueryModel.getModelSpecificationInfo()) {
                    if (parameterName.equals(modelSpecificationInfoModel.getSpecificationName())) {
                        value = modelSpecificationInfoModel.getValue();
                        break;
                    }
                }
                cacheList.add(value);
            }
            parameterValueList.add(cacheList);
        }
        titleAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    /**
     * Resets all three lists together so their indices stay aligned, empties the name column and
     * tells the listener.
     */
    public void cleanData() {
        modelNameList.clear();
        parameterValueList.clear();
        parameterNameList.clear();
        fillParameterView();
        if (mListener != null) {
            mListener.onClear();
        }
    }

    /**
     * Rebuilds the name column from scratch, one row per name, in the same order the value cells
     * are filled so that rows line up.
     */
    private void fillParameterView() {
        parameterLl.removeAllViews();
        for (String parameterName : parameterNameList) {
            View view = View.inflate(mContext, R.layout.parameter_type_one, null);
            TextView parameterNameTv = (TextView)view.findViewById(R.id.parameter_name_tv);
            parameterNameTv.setText(parameterName);
            parameterLl.addView(view);
        }
        titleAdapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }

    private void fillParameterItemView(LinearLayout linearLayout, final int index) {
        linearLayout.removeAllViews();
        // The value adapter has one item more than there are models, so the last column reaches
        // this check and stays empty, matching the add cell in the title row.
        if (index >= parameterValueList.size()) {
            return ;
        }
        for (String parameterValue : parameterValueList.get(index)) {
            View view = View.inflate(mContext, R.layout.parameter_type_item_one, null);
            TextView parameterNameTv = (TextView)view.findViewById(R.id.parameter);
            // Tapping a value passes its current text to showDialog, which ignores text shorter
            // than 16 characters.
            parameterNameTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(parameterNameTv.getText().toString());
                }
            });
            parameterNameTv.setText(parameterValue);
            linearLayout.addView(view);
        }
    }

    /**
     * Value columns, one per model plus one trailing empty column, so its item count equals
     * titleAdapter's.
     */
    RecyclerView.Adapter<HorizontalViewHolder> adapter = new RecyclerView.Adapter<HorizontalViewHolder>() {

        @Override
        public HorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HorizontalViewHolder(mInflater.inflate(R.layout.layout_paramenter_item, parent, false));
        }

        @Override
        public void onBindViewHolder(HorizontalViewHolder holder, int position) {
            fillParameterItemView(holder.parameterItemLl, position);
        }

        @Override
        public int getItemCount() {
            return parameterValueList.size()+1;
        }
    };

    public class HorizontalViewHolder extends RecyclerView.ViewHolder {

        LinearLayout parameterItemLl;

        public HorizontalViewHolder(View itemView) {
            super(itemView);
            parameterItemLl = (LinearLayout)itemView.findViewById(R.id.parameter_item_ll);
        }
    }

    /**
     * Title row. View type 1 is a model cell with a close button; view type 2 is the final add
     * cell.
     */
    RecyclerView.Adapter<TitleAdapterViewHolder> titleAdapter = new RecyclerView.Adapter<TitleAdapterViewHolder>() {

        @Override
        public TitleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType ==1) {
                return new TitleAdapterViewHolder(mInflater.inflate(R.layout.layout_paramenter_title_item, parent, false));
            } else {
                return new TitleAdapterViewHolder(mInflater.inflate(R.layout.layout_paramenter_title_add_item, parent, false));
            }

        }

        @Override
        public void onBindViewHolder(TitleAdapterViewHolder viewHolder, int position) {
            if (getItemViewType(position) == 1) {
                viewHolder.modelNameTv.setText(modelNameList.get(position));
                // The listener gets the index before the lists change, so it still refers to the
                // removed model. The same index is then removed from both the name and value
                // lists. When no model is left, the parameter names are cleared as well, so the
                // next addData sets a new name order.
                viewHolder.closedIv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.removValue(position);
                        }
                        modelNameList.remove(position);
                        parameterValueList.remove(position);
                        if (modelNameList.size() == 0) {
                            parameterNameList.clear();
                            fillParameterView();
                            if (mListener != null) {
                                mListener.onClear();
                            }

                        }
                        // Both adapters are refreshed so the value columns shift together with the
                        // titles. Rebinding also renews the position captured by each close
                        // listener.
                        adapter.notifyDataSetChanged();
                        notifyDataSetChanged();
                    }
                });
            }else {
                // The add cell only informs the listener; the view itself adds a model only
                // through addData.
                viewHolder.modelAddTv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.addValue();
                        }
                    }
                });
            }

        }

        @Override
        public int getItemViewType(int position) {
            // The last item is the "add" button
            if (position == modelNameList.size()) {
                return 2;
            }
            return 1;
        }

        @Override
        public int getItemCount() {
            return modelNameList.size() + 1;
        }
    };

    /**
     * Holds views from both title layouts. Views missing from the inflated layout are null, and
     * onBindViewHolder touches only those of the holder's view type.
     */
    class TitleAdapterViewHolder extends RecyclerView.ViewHolder {

        TextView modelNameTv;
        TextView modelAddTv;
        View closedIv;

        public TitleAdapterViewHolder(View itemView) {
            super(itemView);
            modelNameTv = (TextView)itemView.findViewById(R.id.model_name_tv);
            modelAddTv = (TextView)itemView.findViewById(R.id.model_add_tv);
            closedIv = itemView.findViewById(R.id.closed_iv);
        }
    }
    /**
     * Accepts null, which turns off the callbacks.
     */
    public void setParameterComparisonListener(ParameterComparisonListener listener) {
        this.mListener = listener;
    }

    /**
     * Shows only long values in full, since empty text or text under 16 characters returns early.
     * On a 1080x1920 screen the dialog is 810 pixels wide, and its content view is at least 633
     * pixels high (1920 times 0.33, truncated).
     */
    private void showDialog(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (content.length() < 16) {
            return;
        }
        final Dialog dialog = new Dialog(mContext, R.style.PartsMarketNormalDialogStyle);
        View view = View.inflate(mContext, R.layout.layout_show_content_view,null);
        TextView contentTv = (TextView)view.findViewById(R.id.content_tv);
        view.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        contentTv.setText(content);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        view.setMinimumHeight((int)(ScreenUtil.instance(mContext).getScreenHeight()*0.33f));
        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenUtil.instance(mContext).getScreenWidth() * 0.75f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * removValue receives the index of the model about to be removed. addValue fires when the add
     * cell is tapped. onClear fires from cleanData and when the last model is removed.
     */
    public interface ParameterComparisonListener {
        void removValue(int index);
        void addValue();
        void onClear();
    }
}
