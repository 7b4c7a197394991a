/*
 * Lists UserInfoModel entries, each showing a name and a hospital, and opens FriendInfoV2Activity
 * with that user's id when a row is tapped.
 */
package com.torsarex.app.imlib.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.ui.activity.FriendInfoV2Activity;
import com.torsarex.app.userlib.model.UserInfoModel;

public class MapUserAdapter extends BaseAdapter<UserInfoModel, MapUserViewHolder> {
    public MapUserAdapter(Context context) {
        super(context);
    }

    @Override
    public MapUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the root's layout attributes in the XML are not
        // turned into layout params here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_yigongditu_list,
                null);
        MapUserViewHolder holder = new MapUserViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MapUserViewHolder holder, int position) {
        UserInfoModel model = getList().get(position);
        holder.tv_name.setText(model.getUserName());
        holder.tv_hospital.setText(model.getHospitalName());
        // The listener captures the model from this bind, and rebinding the holder replaces it, so
        // a tap always uses the row's current user.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FriendInfoV2Activity.actionStart(mContext,model.getId());
            }
        });
    }
}
