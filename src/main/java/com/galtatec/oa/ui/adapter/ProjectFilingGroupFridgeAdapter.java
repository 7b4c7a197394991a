/*
 * Binds a list of project groups to RecyclerView rows whose look depends on a mode fixed at
 * construction. Every row action goes to one external listener as an integer action code plus the
 * row's code, position, name and bean. onBindViewHolder resets each recycled row to the default
 * blue styling, fills the count and unread badge, and applies the mode's layout. It then wires the
 * click handlers and calls setSel to set the up, down, top and like states. Drag reordering
 * arrives through the TouchCallBack methods, which reorder the backing list in place and schedule
 * a delayed full rebind through upData; setPageNum and setEmpty only store state read during
 * binding, so callers must trigger a refresh afterwards.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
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

/**
 * Implements TouchCallBack so a drag helper can reorder rows; the list returned by getList is
 * mutated directly, and it is the same list the base adapter binds from.
 */
public class ProjectFilingGroupFridgeAdapter extends BaseAdapter<HomeProjectListModule.ListBean, ProjectFilingGroupFridgeAdapter.HomeProjectHolder> implements TouchCallBack {

    /**
     * Receives every row action; the codes sent here are 1 for opening a row, 10 for like, 11 for
     * top, 12 for moving up and 13 for moving down.
     */
    private OnClickCallBackListener onClickCallBackListener;
    private int type = 0;//0.项目分组，1.正常状态项目区，2. 收藏
    private boolean isMove = false;
    /**
     * Read as one-based: 0 disables the empty marker, and a value of n marks position n - 1.
     */
    private int pageNum = 0;//在第几个上增加
    private boolean isEmpty = false;

    /**
     * The mode passed here holds for the adapter's whole life, since nothing else in the class
     * assigns type.
     */
    public ProjectFilingGroupFridgeAdapter(Context mContext, List<HomeProjectListModule.ListBean> mData, int mType) {
        super(mContext, mData);
        this.type = mType;
    }


    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }


    @Override
    public HomeProjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeProjectHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_home_filing_group_fridge, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeProjectHolder holder, int position) {
        HomeProjectListModule.ListBean info = getList().get(position);

        // Resets the default colours on every bind because holders are recycled; without this, a
        // row that once showed a coloured special group in mode 0 would keep that colour when
        // reused for another item.
        holder.ll_root_view.setBackgroundResource(R.drawable.shape_rect_6_4285f5_transparent_8);
        holder.tv_move_up.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
        holder.tv_filing_name.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
        holder.iv_filing_num_right.setColorFilter(mContext.getResources().getColor(R.color.common_color_4285F5));
        holder.tv_filing_num.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));

        // The count is wrapped in a red font tag, which Html.fromHtml turns into a coloured span;
        // modes that put the count into the name clear this text again further down.
        holder.tv_filing_num.setText(Html.fromHtml(
                "(" + "<font color='#F11F1F'>" + info.getProjectNum() + "</font>" + "个项目)"
        ));

        holder.tv_filing_red_num.setText(info.getRedNum());
        // The checks short-circuit in order, so Integer.parseInt is reached only for a non-empty
        // value other than "0". The badge is made INVISIBLE rather than GONE, so it keeps its
        // space in the row layout.
        if (TextUtils.isEmpty(info.getRedNum()) || info.getRedNum().equals("0") || Integer.parseInt(info.getRedNum()) <= 0) {
            holder.tv_filing_red_num.setVisibility(View.INVISIBLE);
        } else {
            ViewGroup.LayoutParams layoutParams = holder.tv_filing_red_num.getLayoutParams();
            // The badge size follows the digit count of the raw string: "5" gets a 17 by 17 dp
            // oval, "42" a 22 dp wide rounded rectangle, and "150" a 26 dp rectangle whose text is
            // replaced by "99+".
            if (info.getRedNum().length() > 2) {
                layoutParams.width = ScreenUtil.instance(mContext).dip2px(26);
                holder.tv_filing_red_num.setBackgroundResource(R.drawable.shape_rect_10_red_fff);
                holder.tv_filing_red_num.setText("99+");
            } else if (info.getRedNum().length() > 1) {
                layoutParams.width = ScreenUtil.instance(mContext).dip2px(22);
                holder.tv_filing_red_num.setBackgroundResource(R.drawable.shape_rect_10_red_fff);
            } else {
                layoutParams.width = ScreenUtil.instance(mContext).dip2px(17);
                layoutParams.height = ScreenUtil.instance(mContext).dip2px(17);
                holder.tv_filing_red_num.setBackgroundResource(R.drawable.shape_oval_f11f1f_fff);
            }
            holder.tv_filing_red_num.setLayoutParams(layoutParams);
//  导入项目过来的不显示小红点
            holder.tv_filing_red_num.setVisibility(View.VISIBLE);
            // Runs after the badge is made visible, so code "1003" hides it even when its count is
            // positive.
            if (!TextUtils.isEmpty(info.getCode()) && info.getCode().equals("1003")) {
                holder.tv_filing_red_num.setVisibility(View.INVISIBLE);
            }
        }
        // Mode 1 shows the quoted name, the state suffix and the red count in one line, so the
        // separate count text is cleared and neither the status text nor the icon is shown.
        if (type == 1) {
            Spanned spanned;
            spanned = Html.fromHtml("“" + info.getName() + "”" + "状态的项目区"
                    + "(" + "<font color='#F11F1F'>" + info.getProjectNum() + "</font>" + "个项目)"
            );
            holder.tv_filing_name.setText(spanned);
            holder.tv_filing_num.setText("");
            holder.tv_filing_status_txt.setVisibility(View.GONE);
            holder.tv_filing_icon.setVisibility(View.GONE);

        } else if (type == 0) {//分组
            // Codes 1000 to 1003 are fixed special groups: they keep the plain name and the
            // separate count, show an icon, and replace the default blue with their own
            // background, text colour and icon.
            if (info.getCode().equals("1000") || info.getCode().equals("1001") || info.getCode().equals("1002") || info.getCode().equals("1003")) {
                holder.tv_filing_name.setText(info.getName());
                holder.tv_filing_status_txt.setVisibility(View.GONE);
                holder.tv_filing_icon.setVisibility(View.VISIBLE);
                if (info.getCode().equals("1000")) {//关注，
                    holder.ll_root_view.setBackgroundResource(R.drawable.shape_rect_6_fe90f03_transparent_8);
                    holder.tv_filing_name.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));

                    holder.tv_filing_num.setTextColor(mContext.getResources().getColor(R.color.common_color_FA6400));
                    holder.tv_filing_icon.setImageResource(R.drawable.xiangmubeiangongshiqu_tongzhiwoguanzhudexiangmu);
                } else if (info.getCode().equals("1001")) {//备案过期，
                    holder.ll_root_view.setBackgroundResource(R.drawable.shape_rect_6_f11f1f_transparent_8);
                    holder.tv_filing_name.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));

                    holder.tv_filing_num.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                    holder.tv_filing_icon.setImageResource(R.drawable.xiangmubeiangongshiqu_beianguoqiyujingqu);
                } else if (info.getCode().equals("1002")) {//楼盘异议，
                    holder.ll_root_view.setBackgroundResource(R.drawable.shape_rect_6_fee6d6_transparent_8);
                    holder.tv_filing_name.setTextColor(mContext.getResources().getColor(R.color.common_color_FF3F03));

                    holder.tv_filing_num.setTextColor(mContext.getResources().getColor(R.color.common_color_FF3F03));
                    holder.tv_filing_icon.setImageResource(R.drawable.xiangmubeiangongshiqu_tichuyiyi);
                } else if (info.getCode().equals("1003")) {//导入项目
                    holder.ll_root_view.setBackgroundResource(R.drawable.shape_rect_6_e3f9e0_transparent_8);
                    holder.tv_filing_name.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));

                    holder.tv_filing_num.setTextColor(mContext.getResources().getColor(R.color.common_color_34A854));
                    holder.tv_filing_icon.setImageResource(R.drawable.xiangmubeiangongshiqu_start);
                }
            } else {
                // Groups with any other code use the same combined name and count line as mode 1
                // but, unlike mode 1, keep the status text visible.
                holder.tv_filing_name.setText(info.getName());

                Spanned spanned;
                spanned = Html.fromHtml("“" + info.getName() + "”" + "状态的项目区"
                        + "(" + "<font color='#F11F1F'>" + info.getProjectNum() + "</font>" + "个项目)"
                );
                holder.tv_filing_name.setText(spanned);

                holder.tv_filing_num.setText("");
                holder.tv_filing_status_txt.setVisibility(View.VISIBLE);
                holder.tv_filing_icon.setVisibility(View.GONE);
            }


        } else if (type == 2) {//收藏
            // Mode 2 renders like mode 1, but its click handler passes the bean to the listener
            // rather than null.
            holder.tv_filing_name.setText(info.getName());

            Spanned spanned;
            spanned = Html.fromHtml("“" + info.getName() + "”" + "状态的项目区"
                    + "(" + "<font color='#F11F1F'>" + info.getProjectNum() + "</font>" + "个项目)"
            );
            holder.tv_filing_name.setText(spanned);

            holder.tv_filing_num.setText("");
            holder.tv_filing_status_txt.setVisibility(View.GONE);
            holder.tv_filing_icon.setVisibility(View.GONE);

        }

        // Clicks on the root and the details text share this one handler with action 1; only mode
        // 1 passes null instead of the bean. The lambda captures the bind-time position, which is
        // why moves must be followed by a rebind.
        View.OnClickListener onClickListener = v -> {
            if (type == 1) {
                onClickCallBackListener.OnClickButton(1, info.getCode(), position, info.getName(), false, null);
            } else if (type == 0) {
                onClickCallBackListener.OnClickButton(1, info.getCode(), position, info.getName(), false, info);

            } else if (type == 2) {
                onClickCallBackListener.OnClickButton(1, info.getCode(), position, info.getName(), false, info);
            }
        };
        holder.tv_details.setOnClickListener(onClickListener);
        holder.ll_root_view.setOnClickListener(onClickListener);


        // Example: after setPageNum(3) and setEmpty(true), only position 2 shows the empty marker;
        // with pageNum 0 no row shows it.
        boolean isSel = pageNum > 0 && pageNum - 1 == position && isEmpty;
        holder.tv_filing_empty.setVisibility(isSel ? View.VISIBLE : View.GONE);

        // The selected states set here are what the up and down handlers below check at click
        // time.
        setSel(holder, position, info);

        holder.tv_like.setOnClickListener(v -> {
            if (onClickCallBackListener != null) {
                onClickCallBackListener.OnClickButton(10, info.getCode(), position, info.getName(), false, info);
            }
        });
        holder.rl_like.setOnClickListener(v -> {
            if (onClickCallBackListener != null) {
                onClickCallBackListener.OnClickButton(10, info.getCode(), position, info.getName(), false, info);
            }
        });
        holder.tv_top.setOnClickListener(v -> {
            if (onClickCallBackListener != null) {
                onClickCallBackListener.OnClickButton(11, info.getCode(), position, info.getName(), false, info);
            }
        });
        holder.rl_top.setOnClickListener(v -> {
            if (onClickCallBackListener != null) {
                onClickCallBackListener.OnClickButton(11, info.getCode(), position, info.getName(), false, info);
            }
        });
        // Up and down report only while the matching button is selected, so the first row cannot
        // ask to move up and the last row cannot ask to move down; each button and its surrounding
        // area send the same code.
        holder.tv_up.setOnClickListener(v -> {
            if (onClickCallBackListener != null && holder.tv_up.isSelected()) {
                onClickCallBackListener.OnClickButton(12, info.getCode(), position, info.getName(), false, info);
            }
        });
        holder.rl_up.setOnClickListener(v -> {
            if (onClickCallBackListener != null && holder.tv_up.isSelected()) {
                onClickCallBackListener.OnClickButton(12, info.getCode(), position, info.getName(), false, info);
            }
        });
        holder.tv_down.setOnClickListener(v -> {
            if (onClickCallBackListener != null && holder.tv_down.isSelected()) {
                onClickCallBackListener.OnClickButton(13, info.getCode(), position, info.getName(), false, info);
            }
        });
        holder.rl_down.setOnClickListener(v -> {
            if (onClickCallBackListener != null && holder.tv_down.isSelected()) {
                onClickCallBackListener.OnClickButton(13, info.getCode(), position, info.getName(), false, info);
            }
        });


    }

    /**
     * Derives the per-row toggle states from the position and the bean's flags; both move buttons
     * start enabled and are then disabled at the list edges.
     */
    private void setSel(HomeProjectHolder holder, int position, HomeProjectListModule.ListBean info) {
        holder.tv_up.setSelected(true);
        holder.tv_down.setSelected(true);
        if (position == 0) {
            holder.tv_up.setSelected(false);
        }
        int size = getList().size();
        // In a one-item list, position 0 is both first and last, so both move buttons end up
        // unselected.
        if (size - 1 == position || 1 == size) {
            holder.tv_down.setSelected(false);
        }


        // Any positive flag counts as set; the selected state and the label switch together, and
        // the interest flag below follows the same rule.
        int top = info.getItem().isTop();
        if (top > 0) {
            holder.tv_top.setSelected(true);
            holder.tv_top.setText("取消置顶");
        } else {
            holder.tv_top.setSelected(false);
            holder.tv_top.setText("置顶");
        }

        int likeS = info.getItem().isInterest();
        if (likeS > 0) {
            holder.tv_like.setSelected(true);
            holder.tv_like.setText("取消感兴趣");
        } else {
            holder.tv_like.setSelected(false);
            holder.tv_like.setText("我感兴趣");
        }

    }

    /**
     * Only stores the value and sends no notification, so the marker changes at the next bind.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }


    /**
     * Moves the item from one position to the other, shifting the rows between, then notifies the
     * move so the drag animates. The click
     * lambdas captured their position at bind time, so upData rebinds everything once the drag
     * settles.
     */
    @Override
    public void onItemMove(RecyclerView mRecyclerView, final int fromPosition, final int toPosition) {
        // Rotating the range by -1 moves the dragged item to the end of the range. For A, B, C, D,
        // moving 0 to 2 turns A, B, C into B, C, A, giving B, C, A, D; in the other direction,
        // rotating by 1 brings the last item of the range to its front.
        if (fromPosition < toPosition) {
            Collections.rotate(getList().subList(fromPosition, toPosition + 1), -1);
        } else {
            Collections.rotate(getList().subList(toPosition, fromPosition + 1), 1);
        }
        // The list is already reordered when notifyItemMoved runs, so the animation matches the
        // data.
        notifyItemMoved(fromPosition, toPosition);
        upData();
    }

    @Override
    public void onItemDelete(int position) {

    }

    /**
     * Every call starts a new timer, so a drag spanning several moves schedules several full
     * rebinds. Because the 500 ms total is shorter than the 1000 ms interval, onTick does nothing
     * and onFinish runs after about 500 ms, resets isMove and rebinds all rows so their click
     * handlers hold fresh positions.
     */
    public void upData() {
        new CountDownTimer(500, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                isMove = false;
                notifyDataSetChanged();
                cancel();
            }
        }.start();
    }

    /**
     * Works with pageNum in onBindViewHolder; like setPageNum, it does not refresh the list by
     * itself.
     */
    public void setEmpty(boolean p) {
        isEmpty = p;
    }


    /**
     * Looks up every child view once, when the holder is created, so each later bind uses the
     * stored references instead of searching the row again.
     */
    public class HomeProjectHolder extends RecyclerView.ViewHolder {

        private TextView tv_filing_name;
        private TextView tv_filing_num;
        private TextView tv_filing_red_num;
        private LinearLayout ll_root_view;
        private TextView tv_filing_status_txt;
        private ImageView tv_filing_icon;
        private View tv_filing_empty;
        private TextView tv_move_up;
        private ImageView iv_filing_num_right;

        private View rl_like;
        private View rl_top;
        private View rl_up;
        private View rl_down;
        private View rl_details;
        private TextView tv_like;
        private TextView tv_top;
        private TextView tv_up;
        private TextView tv_down;
        private TextView tv_details;

        public HomeProjectHolder(View itemView) {
            super(itemView);
            rl_like = itemView.findViewById(R.id.rl_like);
            rl_top = itemView.findViewById(R.id.rl_top);
            rl_up = itemView.findViewById(R.id.rl_up);
            rl_down = itemView.findViewById(R.id.rl_down);
            rl_details = itemView.findViewById(R.id.rl_details);

            tv_filing_name = itemView.findViewById(R.id.tv_filing_name);
            tv_filing_num = itemView.findViewById(R.id.tv_filing_num);
            tv_filing_red_num = itemView.findViewById(R.id.tv_filing_red_num);
            ll_root_view = itemView.findViewById(R.id.ll_root_view);
            tv_filing_status_txt = itemView.findViewById(R.id.tv_filing_status_txt);
            tv_filing_icon = itemView.findViewById(R.id.tv_filing_icon);
            tv_filing_empty = itemView.findViewById(R.id.tv_filing_empty);
            tv_move_up = itemView.findViewById(R.id.tv_move_up);
            iv_filing_num_right = itemView.findViewById(R.id.iv_filing_num_right);

            tv_like = itemView.findViewById(R.id.tv_like);
            tv_top = itemView.findViewById(R.id.tv_top);
            tv_up = itemView.findViewById(R.id.tv_up);
            tv_down = itemView.findViewById(R.id.tv_down);
            tv_details = itemView.findViewById(R.id.tv_details);
        }
    }
}
