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
import com.galtatec.common.view.recycleritemanim.ExpandableViewHoldersUtil2;
import com.galtatec.oa.R;
import com.galtatec.oa.archive.module.ArchiveTypeNumber;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;

import java.util.List;

@Deprecated
public class ItemArchiveDepGroupLAdapter extends BaseAdapter<ArchiveTypeNumber, ItemArchiveDepGroupLAdapter.ItemViewHolder> {

    private int comeType = 0;
    private ExpandableViewHoldersUtil2 expandableViewHoldersUtil2;
    private ExpandableViewHoldersUtil2.KeepOneHolder<ItemViewHolder> keepOne;

    public ItemArchiveDepGroupLAdapter(Context context, List<ArchiveTypeNumber> list, int comeType) {
        super(context, list);
        this.comeType = comeType;
        expandableViewHoldersUtil2 = new ExpandableViewHoldersUtil2();
        expandableViewHoldersUtil2.setNeedExplanedOnlyOne(false);
        expandableViewHoldersUtil2.resetExpanedList();
        keepOne = expandableViewHoldersUtil2.getKeepOneHolder();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_archive_dep_group, null));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        keepOne.bind(holder, position);
        holder.tv_fist_text.setText(getList().get(position).getDepName());
        holder.tv_number.setText(Html.fromHtml("(<strong><font>" + getList().get(position).getNumber() + "</font></strong>)"));

        if (position == getList().size() - 1) {
            holder.vie_bottom_line.setVisibility(View.GONE);
        } else {
            holder.vie_bottom_line.setVisibility(View.VISIBLE);
        }
        holder.vie_bottom_line2.setVisibility(View.GONE);

        if (getList().get(position).getArchiveTypeNumber() != null) {
            holder.iv_tv_move_up.setVisibility(View.VISIBLE);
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
        //分类打开关闭
        holder.ll_third_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getList().get(position).getArchiveTypeNumber() != null) {
                    keepOne.toggle(holder, position);
                }
            }
        });
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements ExpandableViewHoldersUtil2.Expandable {
        private TextView tv_fist_red_number_text;
        private TextView tv_fist_text;
        private View vie_bottom_line;
        private View vie_bottom_line2;
        private RecyclerView rlv_result_list_third;
        private ImageView iv_tv_move_up;
        private LinearLayout ll_third_click;
        private TextView tv_number;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_fist_red_number_text = (TextView) itemView.findViewById(R.id.tv_fist_red_number_text);
            tv_fist_text = (TextView) itemView.findViewById(R.id.tv_fist_text);
            vie_bottom_line = itemView.findViewById(R.id.vie_bottom_line);
            vie_bottom_line2 = itemView.findViewById(R.id.vie_bottom_line2);
            rlv_result_list_third = (RecyclerView) itemView.findViewById(R.id.rlv_result_list_third);
            iv_tv_move_up = (ImageView) itemView.findViewById(R.id.iv_tv_move_up);
            ll_third_click = (LinearLayout) itemView.findViewById(R.id.ll_third_click);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            rlv_result_list_third.setVisibility(View.GONE);
            rlv_result_list_third.setAlpha(0);
        }

        @Override
        public View getExpandView() {
            return rlv_result_list_third;
        }

        @Override
        public void doCustomAnim(boolean up, int position) {
            if (up) {
                expandableViewHoldersUtil2.rotateExpandIcon(iv_tv_move_up, 0xB4, 0x00);
                vie_bottom_line.setVisibility(View.GONE);
            } else {
                expandableViewHoldersUtil2.rotateExpandIcon(iv_tv_move_up, 0x00, 0xB4);
                vie_bottom_line.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void openClose(int position) {

        }
    }
}
