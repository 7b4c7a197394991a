/*
 * Renders Selection options as list rows, highlighting the row whose key matches the current key
 * and reporting choices through an OnClickCallBackListener. A normal row reports its pick as soon
 * as it is tapped, with code 0. A custom row shows low and high fields and reports only when OK is
 * pressed, with code -1, after storing the entered bounds on its Selection. Both click paths set
 * key and rebind, so the highlight moves. Each holder's fields open the soft keyboard on touch and
 * are cut to two decimal places as the user types.
 */
package com.galtatec.bidding.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.bidding.R;
import com.galtatec.bidding.network.vo.Selection;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;

public class BiddingPopWindowAdapter extends BaseAdapter<Selection, BiddingPopWindowAdapter.MyViewHolder> {
    /**
     * Must be set through setListener before any row or OK button is tapped, because both click
     * handlers call it directly.
     */
    private OnClickCallBackListener onClickCallBackListener;
    /**
     * Key of the highlighted row. It starts empty, so no row is highlighted until setKey or a
     * click assigns a key that a Selection matches.
     */
    private String key = "";
    private int selectedPosition = 0;
    /**
     * Assigned in onBindViewHolder and used by the decimal-limit watcher to show its warning.
     */
    private CustomToast customToast;

    public BiddingPopWindowAdapter(Context context) {
        super(context);
    }

    public void setListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    public void setKey(String key) {
        this.key = key;
        // Rebinds every row, because any row may have matched the old key and must now recheck.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_pop_bidding, null);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        customToast = new CustomToast(mContext);
        Selection selection = getList().get(position);
        // Rows flagged with a count append it in parentheses; for example, value "Any" with count
        // 12 shows "Any(12)".
        if (selection.isCount()) {
            holder.tv_name.setText(selection.getValue() + "(" + selection.getCount() + ")");
        } else {
            holder.tv_name.setText(selection.getValue());
        }
        if (selection.getKey().equals(key)) {
            holder.tv_name.setTextColor(Color.parseColor("#4285F5"));
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.iv_sel.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setTextColor(Color.parseColor("#333333"));
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.iv_sel.setVisibility(View.GONE);
        }

        // Custom rows are always bold, which overrides the normal style set above. Their fields
        // are refilled from the stored bounds on each bind.
        if (selection.isCustom()) {
            holder.tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.cl_custom.setVisibility(View.VISIBLE);
            holder.et_low.setText(selection.getLow());
            holder.et_hight.setText(selection.getHight());

        } else {
            holder.cl_custom.setVisibility(View.GONE);
        }
        // Listeners are reattached on every bind because holders are recycled, and each lambda
        // captures this row's selection and position.
        holder.ll_root.setOnClickListener(v -> {
            key = selection.getKey();
            notifyDataSetChanged();
            // A custom row only moves the highlight here; its choice is reported from btn_ok once
            // bounds are entered.
            if (selection.isCustom()) {
                return;
            }
            //选中
            onClickCallBackListener.OnClickButton(0, selection.getKey(), position, selection.getValue(), false, selection);
        });
        holder.btn_ok.setOnClickListener(v -> {
            key = selection.getKey();
            setSelectedPosition(position);
            String hight = holder.et_hight.getText().toString().trim();
            String low = holder.et_low.getText().toString().trim();
            if (TextUtils.isEmpty(low)) {
                low = "";
            }

            if (TextUtils.isEmpty(hight)) {
                hight = "";
            }
            // Bounds are written back to the Selection so that a later rebind refills the fields
            // with them.
            selection.setLow(low);
            selection.setHight(hight);

            onClickCallBackListener.OnClickButton(-1, selection.getKey(), position, selection.getValue(), false, selection);
        });


    }

    private void mRequestFocus(EditText et) {
        // Returning false leaves the touch unconsumed, so the EditText still handles it normally,
        // for example placing the cursor.
        et.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                et.requestFocus();
                ((InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
            }

            return false;
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                // For "12.345", the split gives "12" and "345", which has three digits. The last
                // 6-(3-2)=1 character is deleted, leaving "12.34", and the delete runs this
                // watcher again, which then passes. Input like "12." splits into one part and is
                // kept.
                if (content.contains(".")) {
                    String[] ss = content.split("\\.");
                    if (ss.length > 1 && ss[1].length() > 2) {
                        customToast.showMessage("最多输入小数点后两位",1000);
                        s.delete(content.length() - (ss[1].length() - 2), content.length());
                    }
                }
            }
        });
    }

    public void setSelectedPosition(int selectedPosition) {
        int oldPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // Both the old and new rows are notified so that each rebinds against the current key.
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private Button btn_ok;
        private EditText et_low;
        private EditText et_hight;
        private TextView tv_name;
        private ImageView iv_sel;
        private LinearLayout ll_root;
        private ConstraintLayout cl_custom;

        public MyViewHolder(View view) {
            super(view);
            btn_ok = view.findViewById(R.id.btn_ok);
            et_low = view.findViewById(R.id.et_low);
            et_hight = view.findViewById(R.id.et_hight);
            tv_name = view.findViewById(R.id.tv_name);
            iv_sel = view.findViewById(R.id.iv_sel);
            ll_root = view.findViewById(R.id.ll_root);
            cl_custom = view.findViewById(R.id.cl_custom);
            // Watchers are added once per holder rather than on each bind, so recycled holders do
            // not collect duplicate listeners.
            mRequestFocus(et_low);
            mRequestFocus(et_hight);
        }
    }
}
