/*
 * Lists a user's activity entries below a fixed header view. Position 0 is always the header, and
 * each later position maps to the list entry one before it. getItemCount, getItemViewType and
 * onBindViewHolder all depend on this same offset of one. Tapping an entry routes by its type to
 * an order detail, a course detail, an interaction detail through the library listener, or a topic
 * detail, passing the entry's main id as a string.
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
import com.torsarex.app.imlib.IMLibManager;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.BaseIndirectModel;
import com.torsarex.app.imlib.model.FriendInforDynamicModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 个人动态列表 adapter（带顶部View）
 */

public class FriendInfoDynamicListFragmentAdapter extends BaseAdapter<FriendInforDynamicModel, FriendInfoDynamicListFragmentAdapter.BaseFriendInfoDynamicListFragmentViewHolder> {

    /**
     * View type constants; the header type is used only for position 0.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    // 定义一个顶部View的成员变量
    private View header;
    private Context mContext;

    public FriendInfoDynamicListFragmentAdapter(Context context,List<FriendInforDynamicModel> dynamicModelList){
        super(context,dynamicModelList);
        mContext = context;
    }
    // 设置RecyclerView的顶部View
    public void setHeader(View headview) {
        // Must be set before the RecyclerView creates the holder for position 0, because
        // onCreateViewHolder wraps this view directly.
        header = headview;
    }
    @Override
    public BaseFriendInfoDynamicListFragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header holder wraps the view given to setHeader unchanged.
            return new FriendInfoDynamicListFragmentHeaderViewHolder(header);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.friend_infor_dynamic_list_fragment_item, null);
        return new FriendInfoDynamicListFragmentContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseFriendInfoDynamicListFragmentViewHolder holder, int position) {
        // Header rows need no binding here, since their content belongs to whoever supplied the
        // header view.
        if(getItemViewType(position) == TYPE_ITEM){
            // For example, adapter position 3 reads list entry 2.
            final FriendInforDynamicModel friendInforDynamicModel = getList().get(position-1);/*减去header占用的位置*/
            FriendInfoDynamicListFragmentContentViewHolder friendInfoDynamicListFragmentViewHolder = (FriendInfoDynamicListFragmentContentViewHolder)holder;
            ImageLoaderHelper.displayImage(friendInforDynamicModel.getImageUrl(), friendInfoDynamicListFragmentViewHolder.dynamicCivPerson, ImageLoaderHelper.getPersonBitmapUtilsConfig());
            friendInfoDynamicListFragmentViewHolder.dynamicTxtNickName.setText(friendInforDynamicModel.getUserName());
            friendInfoDynamicListFragmentViewHolder.dynamicTxtOption.setText(friendInforDynamicModel.getActionName());
            friendInfoDynamicListFragmentViewHolder.dynamicTxtTime.setText(friendInforDynamicModel.getCreateTime());
            friendInfoDynamicListFragmentViewHolder.dynamicTxtContent.setText(friendInforDynamicModel.getTitle());
            friendInfoDynamicListFragmentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Types 1 to 4 each open a different detail screen, and any other type makes
                    // the tap do nothing. The "" prefix turns the numeric main id into the string
                    // each target expects.
                    if(friendInforDynamicModel.getType() == 1){
                        Bundle args = new Bundle();
                        args.putString("orderId",""+friendInforDynamicModel.getMainId());//订单id
                        ARouter.getInstance().build("/HelpLib/AskForHelpOrderDetailActivity").with(args).navigation();
                    } else if(friendInforDynamicModel.getType() == 2){
                        Bundle args = new Bundle();
                        args.putString("id",""+friendInforDynamicModel.getMainId());//课程详情
                        ARouter.getInstance().build("/ClassroomLib/CourseDetailActivity").with(args).navigation();
                    } else if(friendInforDynamicModel.getType() == 3){
                        // Interaction details go through the library listener rather than a route,
                        // with the id paired with 1 in the indirect model.
                        IMLibManager.getLibListener().onJumpMainActivity(mContext, new BaseIndirectModel(""+friendInforDynamicModel.getMainId(), 1));//互动详情
                    } else if(friendInforDynamicModel.getType() == 4){
                        ARouter.getInstance().build("/SquareLib/TopicDetailActivity").withCharSequence("id",""+friendInforDynamicModel.getMainId()).navigation();//话题详情
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return !isHeader(position) ? TYPE_ITEM : TYPE_HEADER;
    }
    @Override
    public int getItemCount() {
        //数据条数+1（header）
        return getList().size()+1;
    }
    public boolean isHeader(int position) {
        return position == 0;
    }

    /**
     * Common holder type, so both the header holder and the content holder fit the adapter's
     * single holder type parameter.
     */
    public static class BaseFriendInfoDynamicListFragmentViewHolder extends RecyclerView.ViewHolder{
        public BaseFriendInfoDynamicListFragmentViewHolder(View view) {
            super(view);
        }
    }

    public static class FriendInfoDynamicListFragmentHeaderViewHolder extends BaseFriendInfoDynamicListFragmentViewHolder{

        public FriendInfoDynamicListFragmentHeaderViewHolder(View view) {
            super(view);
        }
    }


    public static class FriendInfoDynamicListFragmentContentViewHolder extends BaseFriendInfoDynamicListFragmentViewHolder{
        private CircleImageView dynamicCivPerson;
        private TextView dynamicTxtNickName;
        private TextView dynamicTxtOption;
        private TextView dynamicTxtTime;
        private TextView dynamicTxtContent;

        public FriendInfoDynamicListFragmentContentViewHolder(View view) {
            super(view);
            dynamicCivPerson = (CircleImageView) view.findViewById(R.id.dynamic_civ_person);
            dynamicTxtNickName = (TextView) view.findViewById(R.id.dynamic_txt_nick_name);
            dynamicTxtOption = (TextView) view.findViewById(R.id.dynamic_txt_option);
            dynamicTxtTime = (TextView) view.findViewById(R.id.dynamic_txt_time);
            dynamicTxtContent = (TextView) view.findViewById(R.id.dynamic_txt_content);
        }
    }
}
