/*
 * Renders a list of praise notifications in a RecyclerView, one row per CommonPraiseModel from the
 * list given to the base adapter. Binding fills the avatar, liker name, a module label chosen from
 * the item's type code, the title and the creation time, and picks text colours from the read
 * flag. Tapping the avatar opens a friend-info screen through ARouter with the liker's id. Tapping
 * the content area first asks the library listener to jump to the praised object, then reports the
 * row position to the delegate, which the hosting activity supplies.
 */
package com.torsarex.app.commonlib.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonPraiseModel;
import com.torsarex.app.commonlib.ui.activity.CommonDiscuzzPraiseActivity;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommonDiscuzzPraiseAdapter extends BaseAdapter<CommonPraiseModel, CommonDiscuzzPraiseAdapter.CommonDiscuzzPraiseAdapterViewHolder> {
    private UserInfoModel mUserInfoModel;
    /**
     * Passed as the context for detail jumps, so those jumps start from the hosting praise
     * activity rather than from the generic base-adapter context.
     */
    private CommonDiscuzzPraiseActivity commonDiscuzzPraiseActivity;
    /**
     * Receives item-click callbacks after the detail jump has been requested; it must be non-null
     * because every content tap calls it.
     */
    private DelegateCommonDiscuzzPraiseAdapter delegateCommonDiscuzzPraiseAdapter;


    /**
     * The activity is passed both to the base adapter as its context and kept here for navigation;
     * the user info is read once when the adapter is built.
     */
    public CommonDiscuzzPraiseAdapter(CommonDiscuzzPraiseActivity commonDiscuzzPraiseActivity, List<CommonPraiseModel> list , DelegateCommonDiscuzzPraiseAdapter delegateCommonDiscuzzPraiseAdapter) {
        super(commonDiscuzzPraiseActivity, list);
        this.commonDiscuzzPraiseActivity = commonDiscuzzPraiseActivity;
        mUserInfoModel = UserPreferences.getUserInfo();
        this.delegateCommonDiscuzzPraiseAdapter = delegateCommonDiscuzzPraiseAdapter;
    }


    @Override
    public CommonDiscuzzPraiseAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row layout; each new holder looks up its child views once so binding does
        // not repeat findViewById.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_common_discuzz_praise, null);
        return new CommonDiscuzzPraiseAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonDiscuzzPraiseAdapterViewHolder holder, final int position) {
        // Reads the model at the bound position from the base adapter's list; the click listeners
        // below capture this model and the position as they were at bind time.
        final CommonPraiseModel commonPraiseModel = getList().get(position);

        ImageLoaderHelper.displayImage(commonPraiseModel.getUserimageUrl(), holder.ivPerson,
                ImageLoaderHelper.getPersonBitmapUtilsConfig());
        holder.ivPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route path and the "id" extra key must match what the target activity reads;
                // the value is the liker's id, not the praised object's id.
                ARouter.getInstance().build("/ImLib/FriendInfoV2Activity").withCharSequence("id", commonPraiseModel.getDianzanPersonId()).navigation();
            }
        });

        holder.txtNickName.setText(commonPraiseModel.getDianzanPersonName());
        // Type must be non-null because equals is called on it. For example, type "8" shows 动态,
        // and any of the ten comment codes shows 评论. An unknown code clears the label so a
        // recycled row does not keep a previous label.
        if (commonPraiseModel.getType().equals("4")){//课程
            holder.txtModelName.setText("课程");
        }else if (commonPraiseModel.getType().equals("5")){//案例
            holder.txtModelName.setText("案例");
        }else if (commonPraiseModel.getType().equals("8")){//动态
            holder.txtModelName.setText("动态");
        }else if (commonPraiseModel.getType().equals("27")){//解决方案
            holder.txtModelName.setText("解决方案");
        }else if (commonPraiseModel.getType().equals("9") || commonPraiseModel.getType().equals("10")
                || commonPraiseModel.getType().equals("11") || commonPraiseModel.getType().equals("12")
                || commonPraiseModel.getType().equals("14") || commonPraiseModel.getType().equals("16")
                || commonPraiseModel.getType().equals("23") || commonPraiseModel.getType().equals("28")
                || commonPraiseModel.getType().equals("30") || commonPraiseModel.getType().equals("34")) {
            holder.txtModelName.setText("评论");
        } else {
            holder.txtModelName.setText("");
        }
        // Read flag 0 uses the title and body colour resources; any other value turns all four
        // texts to the assist colour. Both branches set every colour because holders are recycled.
        if(commonPraiseModel.getIsRead() == 0){
            holder.txtNickName.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_title_color_hei));
            holder.txtAction.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_color0));
            holder.txtModelName.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_title_color_hei));
            holder.txtContent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_color0));
        }else{
            holder.txtNickName.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_assist_color));
            holder.txtAction.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_assist_color));
            holder.txtModelName.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_assist_color));
            holder.txtContent.setTextColor(mContext.getResources().getColor(R.color.haoyigong_commonlib_text_assist_color));
        }
        holder.txtContent.setText(commonPraiseModel.getTitle());
        holder.txtTime.setText(commonPraiseModel.getCreatedOn());
        // The listener is reassigned on every bind so it always refers to the current row's model.
        holder.llReplyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For these comment-type codes the target id may come from the parent, and the
                // other types jump straight to their own objId.
                if (commonPraiseModel.getType().equals("9") || commonPraiseModel.getType().equals("10")
                        || commonPraiseModel.getType().equals("11") || commonPraiseModel.getType().equals("12")
                        || commonPraiseModel.getType().equals("14") || commonPraiseModel.getType().equals("23")
                        || commonPraiseModel.getType().equals("28") || commonPraiseModel.getType().equals("30")
                        || commonPraiseModel.getType().equals("34")) {

                    String commentType = commonPraiseModel.getType();
                    String objId = "";
                    String parentId = commonPraiseModel.getParentId();
                    // A missing or empty parentId falls back to objId. For example, parentId "77"
                    // with objId "12" jumps with "77", while parentId "" jumps with "12".
                    if (parentId == null || parentId.equals("")) {
                        objId = commonPraiseModel.getObjId();
                    } else {
                        objId = parentId;
                    }
                    CommonLibManager.getLibListener().jumpModuleByCommonPraiseDetail(commonDiscuzzPraiseActivity, objId, commentType,commonPraiseModel.getTitle());
                } else {
                    String commentType = commonPraiseModel.getType();
                    String objId = commonPraiseModel.getObjId();
                    CommonLibManager.getLibListener().jumpModuleByCommonPraiseDetail(commonDiscuzzPraiseActivity, objId, commentType,commonPraiseModel.getTitle());
                }

                // Called after the jump request so the host can update the row, for example its
                // read state, using the bound position.
                delegateCommonDiscuzzPraiseAdapter.onItemClick(position);
            }
        });
    }

    /**
     * Caches the row's avatar, content container and five text views; the ids must exist in
     * item_common_discuzz_praise or the casts yield null fields.
     */
    public static class CommonDiscuzzPraiseAdapterViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivPerson;
        private LinearLayout llReplyContent;
        private TextView txtNickName;
        private TextView txtAction;
        private TextView txtModelName;
        private TextView txtContent;
        private TextView txtTime;


        public CommonDiscuzzPraiseAdapterViewHolder(View itemView) {
            super(itemView);

            ivPerson = (CircleImageView) itemView.findViewById(R.id.iv_person);
            llReplyContent = (LinearLayout) itemView.findViewById(R.id.ll_reply_content);
            txtNickName = (TextView) itemView.findViewById(R.id.txt_nick_name);
            txtAction = (TextView) itemView.findViewById(R.id.txt_action);
            txtModelName = (TextView) itemView.findViewById(R.id.txt_model_name);
            txtContent = (TextView) itemView.findViewById(R.id.txt_content);
            txtTime = (TextView) itemView.findViewById(R.id.txt_time);

        }
    }

    /**
     * 自定义代理接口
     */
    public interface DelegateCommonDiscuzzPraiseAdapter {
        /**
         * Receives the adapter position of a row whose content area was tapped.
         */
        void onItemClick(int position);
    }
}
