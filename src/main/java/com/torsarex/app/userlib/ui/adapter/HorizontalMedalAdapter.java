/*
 * Shows a horizontal row of medal images, and each list entry is an image address handed to
 * ImageLoaderHelper. All cells share the adapter-level id and notTaken flag. When notTaken is
 * false, a tap opens MedalActivity with that id for a logged-in user, or LoginActivity otherwise;
 * when it is true, taps do nothing. Both fields are read inside the click handler, so setId or
 * setNotTaken takes effect on the next tap without rebinding.
 */
package com.torsarex.app.userlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.torsarex.app.userlib.ui.activity.MedalActivity;

import java.util.List;

/**
 * 描述：横向滑动奖章放置adapter
 */

public class HorizontalMedalAdapter extends BaseAdapter<String, HorizontalMedalAdapter.HorizontalMedalAdapterViewHolder>{

    private LayoutInflater inflate;

    /**
     * One id serves the whole row, not each item. A null or empty value is passed on as an empty
     * string.
     */
    private String id;

    private boolean notTaken = false;

    public HorizontalMedalAdapter(Context context,List<String> list){
        super(context,list);
        inflate = LayoutInflater.from(context);
    }

    private OnClickListener mCallback;
    public void setCallback(OnClickListener callback) {
        mCallback = callback;
    }
    public interface OnClickListener{
        void onClick(String id);
    }

    @Override
    public HorizontalMedalAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HorizontalMedalAdapterViewHolder(inflate.inflate(R.layout.item_horizontal_medal_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final HorizontalMedalAdapterViewHolder holder, int position) {
        ImageLoaderHelper.displayImage(getList().get(position), holder.ivMedal,
                ImageLoaderHelper.getBigRectBitmapUtilsConfig());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!notTaken){
                    // Whether the user is logged in is judged by whether stored user info exists
                    // at tap time.
                    if(UserPreferences.getUserInfo() != null){
                        Log.e("idsdfadsfa","ids:"+id);
                        // The first argument is always an empty string here; only the third
                        // carries the adapter's id.
                        MedalActivity.actionStart(mContext,"",TextUtils.isEmpty(id)?"":id);
                    }else{//未登陆状态，则跳转登录页面
                        LoginActivity.actionStart(mContext);
                    }
                }
            }
        });
    }

    public void setNotTaken(boolean notTaken) {
        this.notTaken = notTaken;
    }

    /**
     * Affects every cell at once, including cells that are already bound.
     */
    public void setId(String id){
        this.id = id;
    }

    class HorizontalMedalAdapterViewHolder extends RecyclerView.ViewHolder{
        private ImageView ivMedal;

        public HorizontalMedalAdapterViewHolder(View view){
            super(view);
            ivMedal = (ImageView)view.findViewById(R.id.iv_medal);
        }
    }
}
