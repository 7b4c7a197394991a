/*
 * Shows a list of FridgePopWinItemModule rows, each with a label and like, pin, up and down
 * buttons, and reports clicks to a FridgePopWindow.CommonClassificationListener. The mode string
 * in the shared ParameterPop1Bean decides which fields each row shows and compares. Every report
 * carries an action tag and that same bean, with its code first overwritten by the clicked row's
 * code. setCode must be called before binding, because onBindViewHolder reads selBean with no null
 * check. Like, pin and move clicks go through showDialog first, which blocks them while the bean's
 * isNot flag is set.
 */
package com.torsarex.app.component.pop1;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.component.dialog.AlertDialogUtils;
import com.torsarex.app.frameworklib.R;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

public class FridgePopWindowAdapter extends BaseAdapter<FridgePopWinItemModule, FridgePopWindowAdapter.ItemViewHolder> {


    /**
     * Optional; every click handler checks it for null, so without it clicks are silently ignored.
     */
    private FridgePopWindow.CommonClassificationListener commonClassificationListener;
    /**
     * One mutable instance serves as both the selection reference and the report payload; its
     * getCode() must not be null, since binding calls equals on it.
     */
    private ParameterPop1Bean selBean;

    public FridgePopWindowAdapter(Context context, List<FridgePopWinItemModule> list) {
        super(context, list);
    }

    public void setCommonClassificationListener(FridgePopWindow.CommonClassificationListener commonClassificationListener) {
        this.commonClassificationListener = commonClassificationListener;
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_top_up_down_like, null);
        return new ItemViewHolder(view);
    }


    /**
     * Returns this so the call can be chained after construction.
     */
    public FridgePopWindowAdapter setCode(ParameterPop1Bean selBean) {
        this.selBean = selBean;
        return this;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Up and down both start selected and are cleared at the list edges; the move handlers
        // only report while selected. Example with size 3: position 0 clears up, position 2 clears
        // down, and position 1 keeps both.
        int size = getList().size();
        holder.tv_up.setSelected(true);
        holder.tv_down.setSelected(true);
        if (0 == position) {
            holder.tv_up.setSelected(false);
        }
        if (size - 1 == position || 1 == size) {
            holder.tv_down.setSelected(false);
        }
        FridgePopWinItemModule fridgePopWinItemModule = getList().get(position);

        String name = "";
        String number = "";
        String code = "";
        // "code" and "code2" read getCode(isZero) and differ only in getNumber versus getNum;
        // "type" and "id" use getCount. Any other mode leaves all three strings empty.
        switch (selBean.getCodeOrTypeOrId()) {
            case "code":
                name = fridgePopWinItemModule.getName();
                number = fridgePopWinItemModule.getNumber();
                code = fridgePopWinItemModule.getCode(selBean.isZero());
                break;
            case "type":
                name = fridgePopWinItemModule.getName();
                number = fridgePopWinItemModule.getCount() + "";
                code = fridgePopWinItemModule.getType();
                break;
            case "id":
                name = fridgePopWinItemModule.getName();
                number = fridgePopWinItemModule.getCount() + "";
                code = fridgePopWinItemModule.getId();
                break;
            case "code2":
                name = fridgePopWinItemModule.getName();
                number = fridgePopWinItemModule.getNum();
                code = fridgePopWinItemModule.getCode(selBean.isZero());
                break;
        }

        StringBuffer name2 = new StringBuffer();
        // With isNum the label becomes name（number）, falling back to getProjectNum when number is
        // empty. Example: name "A", number "", project number "5" gives "A（5）".
        if (!selBean.isNum()) {
            name2.append(name);
        } else {
            name2.append(name + "（" + (TextUtils.isEmpty(number) ? fridgePopWinItemModule.getProjectNum() : number) + "）");
        }
        // Only a deleted value of exactly 1 adds the deleted marker.
        if (fridgePopWinItemModule.getDeleted() == 1) {
            name2.append("（已删除）");
        }
        holder.tv_text.setText(name2);


        // A row is highlighted when its code equals the bean's code. getCode rewrites that code on
        // each click, so the clicked row matches on the next bind.
        if (selBean.getCode().equals(code)) {
            holder.tv_text.setTextColor(Color.parseColor("#4285F5"));
            holder.tv_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.tv_text.setTextColor(Color.parseColor("#333333"));
            holder.tv_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // A null item is drawn as unpinned and not liked.
        if (fridgePopWinItemModule.getItem() != null && fridgePopWinItemModule.getItem().isTop() > 0) {
            holder.tv_top.setSelected(true);
            holder.tv_top.setText("取消置顶");
        } else {
            holder.tv_top.setSelected(false);
            holder.tv_top.setText("置顶");
        }

        if (fridgePopWinItemModule.getItem() != null && fridgePopWinItemModule.getItem().isInterest() > 0) {
            holder.tv_like.setSelected(true);
            holder.tv_like.setText("取消感兴趣");
        } else {
            holder.tv_like.setSelected(false);
            holder.tv_like.setText("我感兴趣");
        }

        // Effectively final copies so the click lambdas can capture them.
        String finalName = name;
        String finalCode = code;

        // 选中分类
        holder.tv_text.setOnClickListener((View v) -> {
            if (null != commonClassificationListener) {
                // A selection report ("data") has an empty extra argument and skips the filter
                // check.
                commonClassificationListener.onItemClickListener("data", getCode(finalCode), finalName, "", null);
            }
        });

        // Rows without an item get only the label handler; like, pin and move handlers are not set
        // for them here.
        if (fridgePopWinItemModule.getItem() == null) {
            return;
        }

        //感兴趣
        holder.tv_like.setOnClickListener(v -> {
            if (showDialog(finalName, finalCode, selBean)) {
                return;
            }
            if (null != commonClassificationListener) {
                // The extra argument is the requested state: "0" to cancel an existing interest,
                // "1" to add it.
                commonClassificationListener.onItemClickListener("like", getCode(finalCode), fridgePopWinItemModule.getName(), (fridgePopWinItemModule.getItem().isInterest() > 0 ? "0" : "1"), null);
            }
        }
        );

        //置顶
        holder.tv_top.setOnClickListener(v -> {
                    if (showDialog(finalName, finalCode, selBean)) {
                        return;
                    }
                    if (null != commonClassificationListener) {
                        // Same pattern as like: "0" unpins a pinned row, "1" pins it.
                        commonClassificationListener.onItemClickListener("top", getCode(finalCode), fridgePopWinItemModule.getName(), (fridgePopWinItemModule.getItem().isTop() > 0 ? "0" : "1"), null);
                    }
                }
        );

        //上
        holder.tv_up.setOnClickListener(view -> {
            if (showDialog(finalName, finalCode, selBean)) {
                return;
            }
            if (null != commonClassificationListener) {
                // Edge rows have this button unselected, so the first row never reports an upward
                // move; "1" means up.
                if (holder.tv_up.isSelected()) {
                    commonClassificationListener.onItemClickListener("move", getCode(finalCode), fridgePopWinItemModule.getName(), "1", null);
                }
            }
        });
        //下
        holder.tv_down.setOnClickListener(view -> {
            if (showDialog(finalName, finalCode, selBean)) {
                return;
            }
            if (null != commonClassificationListener) {
                if (holder.tv_down.isSelected()) {
                    // "0" means down; the last row never reports it.
                    commonClassificationListener.onItemClickListener("move", getCode(finalCode), fridgePopWinItemModule.getName(), "0", null);
                }
            }
        });
    }


    /**
     * Mutates and returns the shared bean, so the adapter and the listener see the same code
     * afterwards.
     */
    private ParameterPop1Bean getCode(String code) {
        selBean.setCode(code);
        return selBean;
    }

    // 筛选条件未全部设为“全部”时弹出提示，并返回 true 以阻止排序、感兴趣和置顶操作
    private boolean showDialog(String name, String code, ParameterPop1Bean selBean) {
        if (selBean.isNot()) {
            AlertDialogUtils.showDialogScr(mContext, true, "友情提示", "排序、加入感兴趣和置顶操作，需要在所有筛选条件都设置为“全部”时才可操作，点击下方“确定”按钮，系统自动将所有筛选条件切换为“全部”。", "", "", "", "取消", "确定", false, (dialog, which) -> {
                // Only the button delivered as -2 (DialogInterface.BUTTON_NEGATIVE) sends the
                // "not" report; both buttons dismiss.
                if (-2 == which) {
                    if (null != commonClassificationListener) {
                        commonClassificationListener.onItemClickListener("not", getCode(code), name, "0", null);
                    }
                }
                dialog.dismiss();
            });
        }
        // The dialog does not block, so this returns at once and the caller cancels its action
        // whether or not the user confirms.
        return selBean.isNot();
    }

    /**
     * Caches the row's text views, looked up by id in item_top_up_down_like, so binding skips
     * repeated findViewById calls.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_text;
        private TextView tv_like;
        private TextView tv_top;
        private TextView tv_up;
        private TextView tv_down;
        private ConstraintLayout cl_tool;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.tv_text = itemView.findViewById(R.id.tv_text);
            this.tv_like = itemView.findViewById(R.id.tv_like);
            this.tv_top = itemView.findViewById(R.id.tv_top);
            this.tv_up = itemView.findViewById(R.id.tv_up);
            this.tv_down = itemView.findViewById(R.id.tv_down);
        }
    }
}
