package com.galtatec.oa.archive.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.recycleritemanim.ExpandableViewHoldersUtil2;
import com.galtatec.oa.R;
import com.galtatec.oa.archive.module.ArchiveTypeNumber;
import com.galtatec.oa.module.FridgeMultipleOpen;
import com.torsarex.app.component.extensionFun.ClickFunKt;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;

import java.util.List;

public class ItemArchiveDepGroupFridgeLAdapter extends BaseAdapter<ArchiveTypeNumber, ItemArchiveDepGroupFridgeLAdapter.ItemViewHolder> {

    private int comeType = 0;
    private ExpandableViewHoldersUtil2 expandableViewHoldersUtil2;
    private FridgeMultipleOpen fridgeMultipleOpen;
    private OnClickCallBackListener onClickCallBackListener;

    public ItemArchiveDepGroupFridgeLAdapter(Context context, List<ArchiveTypeNumber> list, int comeType) {
        super(context, list);
        this.comeType = comeType;
        expandableViewHoldersUtil2 = new ExpandableViewHoldersUtil2();
        expandableViewHoldersUtil2.setNeedExplanedOnlyOne(false);
        expandableViewHoldersUtil2.resetExpanedList();
    }

    public void setOnClickCallBackListener(FridgeMultipleOpen fridgeMultipleOpen, OnClickCallBackListener onClickCallBackListener) {
        this.fridgeMultipleOpen = fridgeMultipleOpen;
        this.onClickCallBackListener = onClickCallBackListener;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_archive_dep_group_fridge, null));

    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        //部门字段
        final ArchiveTypeNumber number = getList().get(position);
        holder.tv_fist_text.setText(
                Html.fromHtml(getList().get(position).getDepName() + "(<font color='#F11F1F'>" + getList().get(position).getNumber() + "</font>个档案)"));

        if (getList().get(position).getArchiveTypeNumber() != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.rlv_result_list_third.setLayoutManager(linearLayoutManager);
            holder.rlv_result_list_third.setNestedScrollingEnabled(false);
            ItemArchiveGroupLAdapter2 itemArchiveGroupLAdapter = new ItemArchiveGroupLAdapter2(mContext, getList().get(position).getArchiveTypeNumber(), 2,
                    getList().get(position).getDepName(), getList().get(position).getDepId());
            holder.rlv_result_list_third.setAdapter(itemArchiveGroupLAdapter);

        }
        if (!TextUtils.isEmpty(getList().get(position).getUnReadNum()) && !getList().get(position).getUnReadNum().equals("0")) {
            ViewGroup.LayoutParams layoutParams = holder.tv_fist_red_number_text.getLayoutParams();
            if (getList().get(position).getUnReadNum().length() > 2) {
                layoutParams.width = ScreenUtil.instance(mContext).dip2px(26);
                holder.tv_fist_red_number_text.setBackgroundResource(R.drawable.shape_rect_10_red_fff);
                holder.tv_fist_red_number_text.setText("99+");
            } else if (getList().get(position).getUnReadNum().length() > 1) {
                layoutParams.width = ScreenUtil.instance(mContext).dip2px(22);
                holder.tv_fist_red_number_text.setBackgroundResource(R.drawable.shape_rect_10_red_fff);
                holder.tv_fist_red_number_text.setText(getList().get(position).getUnReadNum());
            } else {
                layoutParams.width = ScreenUtil.instance(mContext).dip2px(20);
                holder.tv_fist_red_number_text.setBackgroundResource(R.drawable.shape_oval_f11f1f_fff);
                holder.tv_fist_red_number_text.setText(getList().get(position).getUnReadNum());
            }
            holder.tv_fist_red_number_text.setLayoutParams(layoutParams);
            holder.tv_fist_red_number_text.setVisibility(View.VISIBLE);
        } else {
            holder.tv_fist_red_number_text.setVisibility(View.INVISIBLE);
        }
        View.OnClickListener onClickListener = v -> {
            Boolean isOpen = fridgeMultipleOpen.getFather().isOpen();
            if (isOpen) {
                int height = holder.rlv_result_list_third.getHeight();
                if (v.getId() == R.id.tv_details || v.getId() == R.id.rl_details) {
                    onClickCallBackListener.OnClickButton(21, "", 1, "", isOpen, height);
                }
            }
            clickOpenClose(position, number);
        };
        holder.tv_open_close.setOnClickListener(onClickListener);
        holder.tv_details.setOnClickListener(onClickListener);
        holder.rl_details.setOnClickListener(onClickListener);
        //分类打开关闭
        ClickFunKt.setOnClickListener(holder.ll_third_click, v -> {
            clickOpenClose(position, number);
        });

        setStates(holder, position, number);
        holder.tv_like.setOnClickListener(v -> {
            if (onClickCallBackListener != null) {
                fridgeMultipleOpen.getFather().setOpen(false);
                onClickCallBackListener.OnClickButton(10, number.getDepId(), position, number.getName(),
                        false, number);
            }
        });
        holder.rl_like.setOnClickListener(v -> {
            if (onClickCallBackListener != null) {
                fridgeMultipleOpen.getFather().setOpen(false);
                onClickCallBackListener.OnClickButton(10, number.getDepId(), position, number.getName(),
                        false, number);
            }
        });

        holder.tv_top.setOnClickListener(v -> {
            if (onClickCallBackListener != null) {
                fridgeMultipleOpen.getFather().setOpen(false);
                onClickCallBackListener.OnClickButton(11, number.getDepId(), position, number.getName(),
                        false, number);
            }
        });
        holder.rl_top.setOnClickListener(v -> {
            if (onClickCallBackListener != null) {
                fridgeMultipleOpen.getFather().setOpen(false);
                onClickCallBackListener.OnClickButton(11, number.getDepId(), position, number.getName(),
                        false, number);
            }
        });
        holder.tv_up.setOnClickListener(v -> {
            if (onClickCallBackListener != null) {
                if (holder.tv_up.isSelected()) {
                    fridgeMultipleOpen.getFather().setOpen(false);
                    onClickCallBackListener.OnClickButton(12, number.getDepId(), position, number.getName(),
                            false, number);
                }
            }
        });
        holder.rl_up.setOnClickListener(v -> {
            if (onClickCallBackListener != null) {
                if (holder.tv_up.isSelected()) {
                    fridgeMultipleOpen.getFather().setOpen(false);
                    onClickCallBackListener.OnClickButton(12, number.getDepId(), position, number.getName(),
                            false, number);
                }
            }
        });
        holder.tv_down.setOnClickListener(v -> {
            if (onClickCallBackListener != null) {
                if (holder.tv_down.isSelected()) {
                    fridgeMultipleOpen.getFather().setOpen(false);
                    onClickCallBackListener.OnClickButton(13, number.getDepId(), position, number.getName(),
                            false, number);
                }

            }

        });
        holder.rl_down.setOnClickListener(v -> {
            if (onClickCallBackListener != null) {
                if (holder.tv_down.isSelected()) {
                    fridgeMultipleOpen.getFather().setOpen(false);
                    onClickCallBackListener.OnClickButton(13, number.getDepId(), position, number.getName(),
                            false, number);
                }
            }
        });
    }

    private void clickOpenClose(int position, ArchiveTypeNumber number) {
        if (number.getDepId().equals(fridgeMultipleOpen.getFather().getId())) {
            fridgeMultipleOpen.getFather().setOpen(!fridgeMultipleOpen.getFather().isOpen());
        } else {
            fridgeMultipleOpen.getFather().setOpen(true);
        }
        if (fridgeMultipleOpen.getFather().isOpen()) {
            fridgeMultipleOpen.getFather().setId(number.getDepId());
        } else {
            fridgeMultipleOpen.getFather().setId("");
        }
        notifyDataSetChanged();
        Boolean isOpen = fridgeMultipleOpen.getFather().isOpen();
        onClickCallBackListener.OnClickButton(31, "", 1, "", isOpen, null);
    }

    private void setStates(ItemViewHolder holder, int position, ArchiveTypeNumber number) {
        if (fridgeMultipleOpen != null) {
            if (!fridgeMultipleOpen.getFather().isOpen()) {
                openClose(false, holder);
            } else if (fridgeMultipleOpen.getFather().isOpen()) {
                if (fridgeMultipleOpen.getFather().getId().equals(number.getDepId())) {
                    openClose(true, holder);
                } else {
                    openClose(false, holder);
                }
            }
        }

        holder.tv_up.setSelected(true);
        holder.tv_down.setSelected(true);
        if (position == 0) {
            holder.tv_up.setSelected(false);
        }
        int size = getList().size();
        if (size - 1 == position || 1 == size) {
            holder.tv_down.setSelected(false);
        }
        if (number.getItem().isTop() > 0) {
            holder.tv_top.setSelected(true);
            holder.tv_top.setText("取消置顶");
        } else {
            holder.tv_top.setSelected(false);
            holder.tv_top.setText("置顶");
        }
        if (number.getItem().isInterest() > 0) {
            holder.tv_like.setSelected(true);
            holder.tv_like.setText("取消感兴趣");
        } else {
            holder.tv_like.setSelected(false);
            holder.tv_like.setText("我感兴趣");
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_fist_red_number_text;
        private TextView tv_fist_text;
        private RecyclerView rlv_result_list_third;
        private LinearLayout ll_third_click;
        private ImageView iv_open_close;
        private TextView tv_like, tv_top, tv_up, tv_down, tv_details, tv_open_close;
        private View rl_like, rl_top, rl_up, rl_down, rl_details;
        private View rl_root_view;
        private View view_line;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rl_like = itemView.findViewById(R.id.rl_like);
            rl_top = itemView.findViewById(R.id.rl_top);
            rl_up = itemView.findViewById(R.id.rl_up);
            rl_down = itemView.findViewById(R.id.rl_down);
            rl_details = itemView.findViewById(R.id.rl_details);
            tv_fist_red_number_text = (TextView) itemView.findViewById(R.id.tv_fist_red_number_text);
            tv_fist_text = (TextView) itemView.findViewById(R.id.tv_fist_text);
            rlv_result_list_third = itemView.findViewById(R.id.rlv_result_list_third);
            iv_open_close = itemView.findViewById(R.id.iv_open_close);
            ll_third_click = (LinearLayout) itemView.findViewById(R.id.ll_third_click);
            tv_like = itemView.findViewById(R.id.tv_like);
            tv_top = itemView.findViewById(R.id.tv_top);
            tv_up = itemView.findViewById(R.id.tv_up);
            tv_down = itemView.findViewById(R.id.tv_down);
            tv_details = itemView.findViewById(R.id.tv_details);
            tv_open_close = itemView.findViewById(R.id.tv_open_close);
            rl_root_view = itemView.findViewById(R.id.rl_root_view);
            view_line = itemView.findViewById(R.id.view_line);
            rlv_result_list_third.setVisibility(View.GONE);
        }

    }

    private void openClose(boolean openClose, ItemViewHolder holder) {
        if (openClose) {
            holder.tv_details.setText("收起");
            holder.rlv_result_list_third.setVisibility(View.VISIBLE);
            holder.view_line.setVisibility(View.VISIBLE);
            holder.tv_open_close.setVisibility(View.VISIBLE);
            holder.rl_root_view.setSelected(true);
            holder.iv_open_close.setImageResource(R.drawable.up_icon_bold);
        } else {
            holder.tv_details.setText("展开");
            holder.rlv_result_list_third.setVisibility(View.GONE);
            holder.view_line.setVisibility(View.GONE);
            holder.tv_open_close.setVisibility(View.INVISIBLE);
            holder.rl_root_view.setSelected(false);
            holder.iv_open_close.setImageResource(R.drawable.down_icon_bold);
        }
    }
}
