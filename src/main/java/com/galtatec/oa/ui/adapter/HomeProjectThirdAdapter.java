/*
 * Shows the third level of the project home page: each child entry is handed whole to an
 * OAHomeThreeView, whose setData does the rendering. HomeProjectTwoAdapter places this adapter in
 * a grid and chooses its column count from the number of children.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.module.HomeProjectListModule;
import com.galtatec.oa.ui.business_view.OAHomeThreeView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 类描述：项目首页
 */
public class HomeProjectThirdAdapter extends BaseAdapter<HomeProjectListModule.ListBean, HomeProjectThirdAdapter.HomeProjectHolder> {
    private OnClickCallBackListener onClickCallBackListener;

    public HomeProjectThirdAdapter(Context context, List<HomeProjectListModule.ListBean> list) {
        super(context, list);
    }

    /**
     * 设置监听
     *
     * @param onClickCallBackListener
     */
    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }


    @Override
    public HomeProjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_project_third2, parent, false);

        return new HomeProjectHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeProjectHolder holder, int position) {
        HomeProjectListModule.ListBean listBean = getList().get(position);
        // All display work is delegated, so a reused holder shows the new entry only because
        // setData is called on every bind.
        holder.oa_home_three_view.setData(listBean);
    }

    /**
     * Looks up the single OAHomeThreeView once per inflated cell, so binds need no findViewById.
     */
    public class HomeProjectHolder extends RecyclerView.ViewHolder {
        private OAHomeThreeView oa_home_three_view;

        public HomeProjectHolder(View view) {
            super(view);
            oa_home_three_view = (OAHomeThreeView) view.findViewById(R.id.oa_home_three_view);
        }
    }

}
