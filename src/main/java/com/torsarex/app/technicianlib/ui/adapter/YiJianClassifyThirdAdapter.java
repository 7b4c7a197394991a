/*
 * Shows third-level classification entries, each as a title plus an embedded three-column grid of
 * its brands. Binding a row builds a fresh YiJianClassifyFourthAdapter over that entry's brand
 * list. The nested adapter's tap callback is forwarded unchanged to this adapter's onBackCall, so
 * a listener set here receives brand taps from every nested grid. Long titles are shortened, and
 * every shown title ends with the brand count.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.model.YiJianClassifySecondModel;

import java.util.List;

public class YiJianClassifyThirdAdapter extends BaseAdapter<YiJianClassifySecondModel.ClassifyList, YiJianClassifyThirdAdapter.ViewHolder> {

    private onBackCall onBackCall;

    public void setOnBackCall(YiJianClassifyThirdAdapter.onBackCall onBackCall) {
        this.onBackCall = onBackCall;
    }

    private Context mContext;
    private int type;

    public YiJianClassifyThirdAdapter(Context context) {
        super(context);
    }

    public YiJianClassifyThirdAdapter(Context context, List<YiJianClassifySecondModel.ClassifyList> list) {
        super(context, list);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yijian_class_thrid, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // An empty or null name hides the title; the brand grid is still bound below it.
        if (TextUtils.isEmpty(getList().get(position).getName())) {
            holder.tv_item_third_title.setVisibility(View.GONE);
        } else {
            holder.tv_item_third_title.setVisibility(View.VISIBLE);
            // Length is tested on the trimmed name but cut from the untrimmed one, which is at
            // least as long, so substring(0, 16) cannot run past the end. For a 20-character name
            // with 3 brands, the title is its first 16 characters followed by "...(3)".
            if (getList().get(position).getName().toString().trim().length() > 16) {
                holder.tv_item_third_title.setText(getList().get(position).getName().substring(0, 16) + "...(" + getList().get(position).getBrandList().size() + ")");
            } else {
                // E.g. "Filters" with 2 brands shows "Filters(2)".
                holder.tv_item_third_title.setText(getList().get(position).getName() + "(" + getList().get(position).getBrandList().size() + ")");
            }

        }

        //四级分类
        YiJianClassifyFourthAdapter yiJianClassifyFourthAdapter = new YiJianClassifyFourthAdapter(mContext, getList().get(position).getBrandList());
        // Three columns laid out top to bottom. A new adapter and manager are made on every bind,
        // so a recycled row drops the previous entry's grid entirely.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        holder.rlv_four_view.setLayoutManager(gridLayoutManager);
        // With nested scrolling off, scrolling is left to the outer list instead of the inner
        // grid.
        holder.rlv_four_view.setNestedScrollingEnabled(false);
        holder.rlv_four_view.setAdapter(yiJianClassifyFourthAdapter);
        yiJianClassifyFourthAdapter.setOnBackCall(new YiJianClassifyFourthAdapter.onBackCall() {
            @Override
            public void onBackCall(String id,String websiteLink,String subscribeId,String headPhone,String relationId
                    ,String subscribeStatus) {
                // The null check runs at tap time, so a listener set after binding is still used.
                if (onBackCall != null) {
                    onBackCall.onBackCall(id,websiteLink,subscribeId,headPhone,relationId,subscribeStatus);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (getList() != null) {
            return getList().size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_third_title;

        private RecyclerView rlv_four_view;

        public ViewHolder(View view) {
            super(view);
            tv_item_third_title = view.findViewById(R.id.tv_item_third_title);
            rlv_four_view = view.findViewById(R.id.rlv_four_view);
        }
    }


    public interface onBackCall {
        public void onBackCall(String brandId,String websiteLink,String subscribeId,String headPhone,String relationId,String subscribeStatus);
    }
}
