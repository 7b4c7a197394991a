/*
 * Shows a four-column grid of default avatar images fetched from the server and returns the one
 * the user taps. A tap puts that image's URL into the result under "defaultAvatarUrl" with
 * RESULT_OK and closes the screen. Until the fetch succeeds the list is null and the grid is
 * empty.
 */
package com.torsarex.app.userlib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListByCodeV30Model;

import java.util.List;

/**
 * 选择默认头像
 */
public class SelectDefaultAvatarActivity extends BaseActivity {
    /**
     * Stays null until a successful fetch returns a non-null result.
     */
    private List<ListByCodeV30Model.ListByCodeModel> list;
    private RecyclerView recycle;
    /**
     * The adapter reads the list field directly, so replacing the list and notifying it is enough
     * to refresh the grid.
     */
    private RecyclerView.Adapter adapter = new RecyclerView.Adapter<DefaultAvatarViewHolder>() {
        @Override
        public DefaultAvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DefaultAvatarViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_select_default_item, parent, false));
        }

        @Override
        public void onBindViewHolder(DefaultAvatarViewHolder holder, final int position) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.defaultAvatarTv.getLayoutParams();
            // Positions 0 to 3 are the first row of the four-column grid, so they get a 20dp top
            // margin above the shared 10dp bottom margin. For example, position 5 sits in the
            // second row and gets no top margin.
            if (position >= 0 && position <= 3) {
                params.setMargins(0, ScreenUtil.instance(mContext).dip2px(20), 0, ScreenUtil.instance(mContext).dip2px(10));
            } else {
                params.setMargins(0, 0, 0, ScreenUtil.instance(mContext).dip2px(10));
            }
            holder.defaultAvatarTv.setLayoutParams(params);

            ImageLoaderHelper.displayImageViewPlaceHolderForListener(mContext, list.get(position).getImageUrl(), holder.defaultAvatarTv);
            // The click handler reads the bound position from the list when tapped, and returns
            // that item's URL.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("defaultAvatarUrl", list.get(position).getImageUrl());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports 0 while the list is null, so the grid draws nothing before data arrives.
            if (list != null) {
                return list.size();
            }
            return 0;
        }
    };

    /**
     * Opens this screen through the route and expects the chosen URL back under requestCode.
     */
    public static void actionStart(Activity activity, int requestCode) {
        ARouter.getInstance().build("/UserLib/SelectDefaultAvatarActivity").navigation(activity, requestCode);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_default_avatar;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("选择默认头像", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);

        recycle = (RecyclerView) $(R.id.recycle);
        initView();
    }

    private void initView() {
        // The span count of 4 must match the first-row check in onBindViewHolder.
        recycle.setLayoutManager(new GridLayoutManager(mContext, 4));
        recycle.setAdapter(adapter);
        initDate();
    }

    private void initDate() {
        // The avatar set is fetched by the code "DEFAULTIMG". A null result or a token failure
        // leaves the grid empty; a failure shows its message.
        UserRequestApi.getListByCodeV30("DEFAULTIMG", new BaseRequestApi.ResponseMoldel<ListByCodeV30Model>() {
            @Override
            public void onSuccess(ListByCodeV30Model result) {
                if (result != null) {
                    list = result.getList();
                    // Redraws the grid from the new list.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int errorcode, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    class DefaultAvatarViewHolder extends RecyclerView.ViewHolder {
        ImageView defaultAvatarTv;

        public DefaultAvatarViewHolder(View itemView) {
            super(itemView);
            defaultAvatarTv = (ImageView) itemView.findViewById(R.id.default_avatar_tv);
        }
    }
}
