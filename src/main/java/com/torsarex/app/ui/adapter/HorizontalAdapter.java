/*
 * Shows video items as an image with a title, in `item_class_layout` rows. A tap first checks for
 * stored user info. Without it, the user gets a short message and the login screen; with it,
 * ARouter opens the class detail route with the item id.
 */
package com.torsarex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.model.VideoModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.wltx.app.zgylsb.R;

import java.util.List;

public class HorizontalAdapter extends BaseAdapter<VideoModel,HorizontalAdapter.ClassViewHolder> {
    public HorizontalAdapter(Context mContext, List<VideoModel> mList) {
        super(mContext, mList);
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row's root layout params are not applied.
        ClassViewHolder classViewHolder=new ClassViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_class_layout,null));
        return classViewHolder;
    }

    @Override
    public void onBindViewHolder(ClassViewHolder holder, int position) {
        final VideoModel model=getList().get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoModel userInfo = UserPreferences.getUserInfo();
                // Missing user info is treated as not logged in: a 1000 ms message is shown, login
                // is started, and no navigation to the class happens.
                if (userInfo==null)
                {
                    CustomToast customToast = new CustomToast(mContext);
                    customToast.showMessage("请先登录再进行浏览", 1000);
                    LoginActivity.actionStart(mContext);
                }else {
                    // The route string must match the path registered by the target activity, and
                    // the id is passed as a CharSequence under the key "id".
                    ARouter.getInstance().build("/ClassroomLib/MicroClassDetailsActivity").withCharSequence("id",model.getId()).navigation();
                }
            }
        });
        // The image is loaded on every bind, so a recycled row's old picture is replaced by this
        // item's picture.
        ImageLoaderHelper.displayImage(model.getImage(),holder.iv_img, ImageLoaderHelper.getBigRectBitmapUtilsConfig());
        holder.txt_value.setText(model.getTitle());
    }
    class ClassViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_img;
        TextView txt_value;
        public ClassViewHolder(View itemView) {
            super(itemView);
            iv_img= (ImageView) itemView.findViewById(R.id.iv_img);
            txt_value= (TextView) itemView.findViewById(R.id.txt_value);
        }
    }
}
