/*
 * Shows a feed of FriendInforDynamicModel entries in a RecyclerView, one row each.
 * onCreateViewHolder inflates the row layout, and the view holder looks up its five child views
 * once. onBindViewHolder then fills those views from the model at the given position. The model's
 * type decides how the content line appears and where a tap on the row leads, either through
 * ARouter routes or through the library listener.
 */
package com.torsarex.app.imlib.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.imlib.IMLibManager;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.BaseIndirectModel;
import com.torsarex.app.imlib.model.FriendInforDynamicModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FriendInforDynamicAdapter extends BaseAdapter<FriendInforDynamicModel,FriendInforDynamicAdapter.FriendInfoDynamicContentViewHolder>{

    public FriendInforDynamicAdapter(Context mContext, List<FriendInforDynamicModel> list) {
        super(mContext, list);
    }

    @Override
    public FriendInfoDynamicContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets this same row layout, because viewType is ignored.
        View view = LayoutInflater.from(mContext).inflate(R.layout.friend_infor_dynamic_list_fragment_item,
                null);
        return new FriendInfoDynamicContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FriendInfoDynamicContentViewHolder holder, int position) {
        // The click listener below captures this model, and each bind installs a new listener, so
        // a recycled row acts on the entry it currently shows.
        FriendInforDynamicModel friendInforDynamicModel = getList().get(position);
        ImageLoaderHelper.displayImage(friendInforDynamicModel.getImageUrl(),holder.dynamicCivPerson,ImageLoaderHelper.getPersonBitmapUtilsConfig());
        holder.dynamicTxtNickName.setText(friendInforDynamicModel.getUserName());
        holder.dynamicTxtOption.setText(friendInforDynamicModel.getActionName());
        // Keeps only the first 16 characters of the creation time's string form. For example, a
        // 19-character value is cut to characters 0–15, while a value of 16 or fewer characters is
        // shown unchanged.
        holder.dynamicTxtTime.setText( friendInforDynamicModel.getCreateTime().toString().length() > 16 ?  friendInforDynamicModel.getCreateTime().toString().substring(0,16) : friendInforDynamicModel.getCreateTime().toString());
        // Type 1 always shows the content line, with a fixed prefix before the title. Other types
        // show the bare title and hide the line when StringUtils reports it empty. Both branches
        // set visibility, so a recycled row never keeps an earlier state.
        if(friendInforDynamicModel.getType()==1){
            holder.dynamicTxtContent.setVisibility(View.VISIBLE);
            holder.dynamicTxtContent.setText("故障描述："+  friendInforDynamicModel.getTitle());
        }else {
            holder.dynamicTxtContent.setVisibility(StringUtils.isStringEmpty(friendInforDynamicModel.getTitle()) ? View.GONE : View.VISIBLE);
            holder.dynamicTxtContent.setText(friendInforDynamicModel.getTitle());
        }
        // Types 1, 2 and 4 open routed screens with the main id turned into a string, under the
        // key "orderId" for type 1 and "id" otherwise. Type 3 hands the id to IMLibManager's
        // listener instead. Any other type makes the tap do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(friendInforDynamicModel.getType()==1){
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", friendInforDynamicModel.getMainId() + "");
                    ARouter.getInstance().build("/HelpLib/AskForHelpOrderDetailV3Activity").with(bundle).navigation();
                }else if(friendInforDynamicModel.getType()==2){
                    Bundle bundle = new Bundle();
                    bundle.putString("id",friendInforDynamicModel.getMainId() + "");
                    ARouter.getInstance().build("/ClassroomLib/MicroClassDetailsActivity").with(bundle).navigation();
                }else if(friendInforDynamicModel.getType()==3){
                    IMLibManager.getLibListener().onJumpMainActivity(mContext,new BaseIndirectModel(friendInforDynamicModel.getMainId()+"",1));
                }else if(friendInforDynamicModel.getType()==4){
                    // This route passes the id as a CharSequence extra directly rather than inside
                    // a Bundle.
                    ARouter.getInstance().build("/SquareLib/TopicDetailActivity").withCharSequence("id",friendInforDynamicModel.getMainId()+"").navigation();
                }
            }
        });
    }

    /**
     * Caches the row's child views so binding skips repeated findViewById lookups. The enclosing
     * adapter reads these private fields directly, which Java permits for nested classes.
     */
    public static  class FriendInfoDynamicContentViewHolder extends RecyclerView.ViewHolder{

        private CircleImageView dynamicCivPerson;
        private TextView dynamicTxtNickName;
        private TextView dynamicTxtOption;
        private TextView dynamicTxtTime;
        private TextView dynamicTxtContent;

        public FriendInfoDynamicContentViewHolder(View itemView) {
            super(itemView);
            dynamicCivPerson = (CircleImageView) itemView.findViewById(R.id.dynamic_civ_person);
            dynamicTxtNickName = (TextView) itemView.findViewById(R.id.dynamic_txt_nick_name);
            dynamicTxtOption = (TextView) itemView.findViewById(R.id.dynamic_txt_option);
            dynamicTxtTime = (TextView) itemView.findViewById(R.id.dynamic_txt_time);
            dynamicTxtContent = (TextView) itemView.findViewById(R.id.dynamic_txt_content);
        }
    }

}
