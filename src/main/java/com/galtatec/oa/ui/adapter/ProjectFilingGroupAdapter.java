/*
 * Binds project filing groups to RecyclerView rows whose look and click behavior depend on a mode
 * (0, 1 or 2) fixed at construction. Each bind first resets the row to the default blue style,
 * then fills in the project count and a red badge sized by digit count; in mode 0 it also applies
 * per-code colors and icons. Row taps and move-up taps both go to one OnClickCallBackListener,
 * with action 1 and action 0 respectively. Drag moves arrive through onItemMove, which swaps list
 * entries and then calls upData; after half a second, upData clears the move lock and rebinds
 * every row.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.listener.TouchCallBack;
import com.galtatec.oa.R;
import com.galtatec.oa.module.HomeProjectListModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;

import java.util.Collections;
import java.util.List;

public class ProjectFilingGroupAdapter extends BaseAdapter<HomeProjectListModule.ListBean, ProjectFilingGroupAdapter.HomeProjectHolder> implements TouchCallBack {

    /**
     * Mode chosen by the caller. Values 0, 1 and 2 each set up visibility and click data
     * differently; any other value skips all mode-specific setup.
     */
    private int type = 0;

    private OnClickCallBackListener onClickCallBackListener;
    /**
     * Set when a move-up tap is forwarded and cleared only in upData's timer. While it is true,
     * further move-up taps are dropped.
     */
    private boolean isMove = false;

    /**
     * One-based index of the row that shows the empty marker. Zero or less shows the marker on no
     * row.
     */
    private int pageNum = 0;

    public ProjectFilingGroupAdapter(Context context, List<HomeProjectListModule.ListBean> list, int type) {
        super(context, list);
        this.type = type;
    }

    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public HomeProjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_filing_group, parent, false);
        return new HomeProjectHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeProjectHolder holder, int position) {
        HomeProjectListModule.ListBean bean = getList().get(position);

        // Holders are recycled, so the default background and colors are restored on every bind.
        // Without this, a row reused from a code 1000 row would keep its orange styling.
        holder.ll_root_view.setBackgroundResource(R.drawable.shape_rect_6_4285f5_transparent_8);
        holder.tv_move_up.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
        holder.tv_filing_name.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
        holder.tv_filing_num.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
        holder.iv_filing_num_right.setColorFilter(mContext.getResources().getColor(R.color.common_color_4285F5));

        // The count is shown bold inside parentheses. For example, a project number of 5 shows as
        // a bold "(5)".
        holder.tv_filing_num.setText(Html.fromHtml("(<font><strong>" + bean.getProjectNum() + "</strong></font>)"));

        // The raw count is shown first and is replaced by "99+" only when it has three or more
        // characters.
        holder.tv_filing_red_num.setText(bean.getRedNum());
        // The badge is shown only for text that is non-empty, is not "0", and parses to a positive
        // integer.
        if (!TextUtils.isEmpty(bean.getRedNum()) && !bean.getRedNum().equals("0") && Integer.parseInt(bean.getRedNum()) > 0) {
            ViewGroup.LayoutParams layoutParams = holder.tv_filing_red_num.getLayoutParams();
            // Badge width follows the number of characters. "150" gets 26dp and the text "99+",
            // "12" gets 22dp, and "7" gets a 17dp by 17dp oval.
            if (bean.getRedNum().length() > 2) {
                layoutParams.width = ScreenUtil.instance(mContext).dip2px(26);
                holder.tv_filing_red_num.setBackgroundResource(R.drawable.shape_rect_10_red_fff);
                holder.tv_filing_red_num.setText("99+");
            } else if (bean.getRedNum().length() > 1) {
                layoutParams.width = ScreenUtil.instance(mContext).dip2px(22);
                holder.tv_filing_red_num.setBackgroundResource(R.drawable.shape_rect_10_red_fff);
            } else {
                layoutParams.width = ScreenUtil.instance(mContext).dip2px(17);
                layoutParams.height = ScreenUtil.instance(mContext).dip2px(17);
                holder.tv_filing_red_num.setBackgroundResource(R.drawable.shape_oval_f11f1f_fff);
            }
            holder.tv_filing_red_num.setLayoutParams(layoutParams);
            holder.tv_filing_red_num.setVisibility(View.VISIBLE);

            // Code 1003 hides the badge even when its count is positive. INVISIBLE keeps the
            // badge's space in the layout.
            if (!TextUtils.isEmpty(bean.getCode()) && bean.getCode().equals("1003")) {
                holder.tv_filing_red_num.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.tv_filing_red_num.setVisibility(View.INVISIBLE);
        }

        // Mode 1 shows only the name and count. The move-up control, status text and icon are
        // removed.
        if (type == 1) {
            holder.tv_filing_name.setText(bean.getName());
            holder.ll_move_up.setVisibility(View.GONE);
            holder.tv_filing_status_txt.setVisibility(View.GONE);
            holder.tv_filing_icon.setVisibility(View.GONE);
        } else if (type == 0) {
            // The top row cannot move up. Its control is made INVISIBLE rather than GONE so the
            // row keeps the same layout as the others.
            if (position == 0) {
                holder.ll_move_up.setVisibility(View.INVISIBLE);
            } else {
                holder.ll_move_up.setVisibility(View.VISIBLE);
            }
            // Codes 1000 to 1003 get an icon and their own color. Any other code shows the status
            // text instead. This branch calls getCode without an empty check, so mode 0 relies on
            // every bean having a code.
            if (bean.getCode().equals("1000") || bean.getCode().equals("1001") || bean.getCode().equals("1002") || bean.getCode().equals("1003")) {
                holder.tv_filing_name.setText(bean.getName());
                holder.tv_filing_status_txt.setVisibility(View.GONE);
                holder.tv_filing_icon.setVisibility(View.VISIBLE);

                if (bean.getCode().equals("1000")) {
                    holder.ll_root_view.setBackgroundResource(R.drawable.shape_rect_6_fe90f03_transparent_8);
                    holder.tv_filing_name.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                    holder.tv_filing_icon.setImageResource(R.drawable.xiangmubeiangongshiqu_tongzhiwoguanzhudexiangmu);
                } else if (bean.getCode().equals("1001")) {
                    holder.ll_root_view.setBackgroundResource(R.drawable.shape_rect_6_f11f1f_transparent_8);
                    holder.tv_filing_name.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                    holder.tv_filing_icon.setImageResource(R.drawable.xiangmubeiangongshiqu_beianguoqiyujingqu);
                } else if (bean.getCode().equals("1002")) {
                    holder.ll_root_view.setBackgroundResource(R.drawable.shape_rect_6_fee6d6_transparent_8);
                    holder.tv_filing_name.setTextColor(mContext.getResources().getColor(R.color.common_color_FF3F03));
                    holder.tv_filing_icon.setImageResource(R.drawable.xiangmubeiangongshiqu_tichuyiyi);
                } else if (bean.getCode().equals("1003")) {
                    holder.ll_root_view.setBackgroundResource(R.drawable.shape_rect_6_e3f9e0_transparent_8);
                    holder.tv_filing_name.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));
                    holder.tv_filing_icon.setImageResource(R.drawable.xiangmubeiangongshiqu_start);
                }
            } else {
                holder.tv_filing_name.setText(bean.getName());
                holder.tv_filing_status_txt.setVisibility(View.VISIBLE);
                holder.tv_filing_icon.setVisibility(View.GONE);
            }

        } else if (type == 2) {
            holder.tv_filing_name.setText(bean.getName());
            if (position == 0) {
                holder.ll_move_up.setVisibility(View.INVISIBLE);
            } else {
                holder.ll_move_up.setVisibility(View.VISIBLE);
            }
            holder.tv_filing_status_txt.setVisibility(View.GONE);
            holder.tv_filing_icon.setVisibility(View.GONE);
        }

        // A tap on the row sends action 1 with the code, position and name. Modes 0 and 2 also
        // pass the bean, while mode 1 passes null.
        holder.ll_root_view.setOnClickListener(v -> {
            if (type == 1) {
                onClickCallBackListener.OnClickButton(1, bean.getCode(), position, bean.getName(), false, null);
            } else if (type == 0) {
                onClickCallBackListener.OnClickButton(1, bean.getCode(), position, bean.getName(), false, bean);
            } else if (type == 2) {
                onClickCallBackListener.OnClickButton(1, bean.getCode(), position, bean.getName(), false, bean);
            }
        });

        // A move-up tap sends action 0 with an empty name. The position is the one captured at
        // bind time, which is why upData rebinds all rows after a move.
        holder.ll_move_up.setOnClickListener(v -> {
            if (onClickCallBackListener != null) {
                if (position == 0) {
                    return;
                }
                if (isMove) {
                    return;
                }
                isMove = true;
                onClickCallBackListener.OnClickButton(0, bean.getCode(), position, "", false, null);
            }
        });


        // The empty marker goes on the row at index pageNum - 1. For example, pageNum 3 marks
        // position 2.
        if (pageNum > 0) {
            if (pageNum - 1 == position) {
                holder.tv_filing_empty.setVisibility(View.VISIBLE);
            } else {
                holder.tv_filing_empty.setVisibility(View.GONE);
            }
        } else {
            holder.tv_filing_empty.setVisibility(View.GONE);
        }
    }

    /**
     * This does not refresh the list, so the new value appears only when rows are next bound.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * The holder looks up each child view once so that binds do not repeat findViewById.
     */
    public class HomeProjectHolder extends RecyclerView.ViewHolder {
        private TextView tv_filing_name, tv_filing_num, tv_filing_red_num, tv_filing_status_txt, tv_move_up;
        private View tv_filing_empty;
        private ImageView tv_filing_icon, iv_filing_num_right;
        private LinearLayout ll_move_up, ll_root_view;

        public HomeProjectHolder(View itemView) {
            super(itemView);
            tv_filing_name = itemView.findViewById(R.id.tv_filing_name);
            tv_filing_num = itemView.findViewById(R.id.tv_filing_num);
            tv_filing_red_num = itemView.findViewById(R.id.tv_filing_red_num);
            ll_move_up = itemView.findViewById(R.id.ll_move_up);
            ll_root_view = itemView.findViewById(R.id.ll_root_view);
            tv_filing_status_txt = itemView.findViewById(R.id.tv_filing_status_txt);
            tv_filing_icon = itemView.findViewById(R.id.tv_filing_icon);
            tv_filing_empty = itemView.findViewById(R.id.tv_filing_empty);
            tv_move_up = itemView.findViewById(R.id.tv_move_up);
            iv_filing_num_right = itemView.findViewById(R.id.iv_filing_num_right);
        }
    }

    @Override
    public void onItemMove(RecyclerView recyclerView, int oldPosition, int newPosition) {
        // The two entries are swapped in the backing list and the move is animated. upData then
        // rebinds everything, so the first-row move-up state and the positions captured by the
        // listeners match the new order.
        Collections.swap(getList(), oldPosition, newPosition);
        notifyItemMoved(oldPosition, newPosition);
        upData();
    }

    @Override
    public void onItemDelete(int position) {

    }


    public void upData() {
        // The tick interval is longer than the total time, so only onFinish matters. It runs about
        // 500 ms later and releases the move lock before the full rebind.
        new CountDownTimer(500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                isMove = false;
                notifyDataSetChanged();
                cancel();
            }
        }.start();
    }

}
