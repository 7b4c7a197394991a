/*
 * Shows FriendRelationModel rows in a RecyclerView for one of three relation lists, picked by the
 * constructor's type of 0, 1 or 2. With type 0, the rows added through setListNewFansModel come
 * first and use their own layout, and the base list follows them. Adapter positions are therefore
 * shifted by the new-fans count before the base list is indexed. getItemViewType picks the layout,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder sends the row to one
 * render method that downcasts the holder, so these three must stay in agreement. Each render
 * method fills in a section header from the initial letter, an avatar, a name, a
 * hospital-and-title line and a relation button. It then routes taps either to the listener or to
 * a profile screen.
 */
package com.torsarex.app.imlib.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.FriendRelationModel;
import com.torsarex.app.imlib.ui.widgets.button.FollowLoadingButton;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.PersonalInfoActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic holder type is the shared base class, so one adapter can hand out both holder kinds;
 * mContext and getList() are inherited from BaseAdapter.
 */
public class FriendRelationAdapter extends BaseAdapter<FriendRelationModel, FriendRelationAdapter.BaseRelationViewHolder> {
    // item type infor
    private final int NEW_FANS_ITEM_TYPE = 0;
    /**
     * NORMAL_ITEM_TYPE is used for every base-list row, and for every row at all when the type is
     * 1 or 2.
     */
    private final int NORMAL_ITEM_TYPE = 1;

    /**
     * Receives relation-button taps from both row kinds; it must be non-null for a tap to be
     * handled.
     */
    private FriendRelationAdapterListener mListener;

    /**
     * Starts empty and is only ever appended to, so it is never null; in type 0 its size is the
     * offset between adapter positions and base-list indices.
     */
    private List<FriendRelationModel> listNewFansModel = new ArrayList<>();

    /**
     * user info model
     */
    private UserInfoModel mUserInforModel;

    /**
     * friend type, the value is
     * { 0:粉丝；1:关注;2:互粉 }
     */
    private int mType = 0;

    /**
     * Reads the user info from UserPreferences once; the click handlers compare row ids against
     * this snapshot, so a later change there is not seen by this adapter instance.
     */
    public FriendRelationAdapter(Context context, List<FriendRelationModel> list, int type, FriendRelationAdapterListener listener) {
        super(context, list);
        mListener = listener;
        mUserInforModel = UserPreferences.getUserInfo();
        mType = type;
    }

    /**
     * set new fans data
     */
    public void setListNewFansModel(List<FriendRelationModel> listNewFansModel) {
        // Appends rather than replaces, so repeated calls add up; null or empty input leaves the
        // list as it was.
        if (null != listNewFansModel && listNewFansModel.size() > 0) {
            this.listNewFansModel.addAll(listNewFansModel);
        }
    }

    /**
     * Returns the field itself rather than a copy, so edits by the caller change the rows the
     * adapter shows.
     */
    public List<FriendRelationModel> getListNewFansModel() {
        return listNewFansModel;
    }

    @Override
    public int getItemCount() {
        // For type 0 the count is new fans plus base rows, e.g. 2 new fans and 5 fans give 7;
        // other types use BaseAdapter's count.
        if (mType == 0) {
            return listNewFansModel.size() + getList().size();
        }

        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 0 has new-fans rows, and they sit below the new-fans size: with 2 new fans,
        // positions 0 and 1 are NEW_FANS_ITEM_TYPE and 2 onward are NORMAL_ITEM_TYPE.
        if (mType == 0) {
            if (listNewFansModel != null && listNewFansModel.size() > 0 && position < listNewFansModel.size())
                return NEW_FANS_ITEM_TYPE;
        }

        return NORMAL_ITEM_TYPE;
    }

    @Override
    public BaseRelationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder class returned here must match the cast in the render method onBindViewHolder
        // picks for the same view type, or binding throws ClassCastException.
        if (viewType == NEW_FANS_ITEM_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_friend_new_fans_layout, parent, false);
            return new FriendsNewFansViewHolder(view);
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_friend_attention_layout, parent, false);
        return new FriendsRelationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRelationViewHolder holder, int position) {
        // bind data to view
        switch (getItemViewType(position)) {
            case NEW_FANS_ITEM_TYPE:
                // New-fans rows start at position 0, so the adapter position is already an index
                // into listNewFansModel.
                renderNewFriendFansItem(holder, position);
                break;

            case NORMAL_ITEM_TYPE:
                // An mType other than 0, 1 or 2 binds nothing, so a reused view keeps its earlier
                // content.
                switch (mType) {
                    // Subtracting the new-fans count turns the adapter position into a base-list
                    // index, e.g. position 3 with 2 new fans becomes index 1.
                    case 0:
                        // 粉丝列表
                        renderFriendFansItem(holder, position - listNewFansModel.size());
                        break;
                    case 1:
                        // 关注列表
                        renderFriendFollowItem(holder, position);
                        break;
                    case 2:
                        // 互粉
                        renderFriendMatualItem(holder, position);
                        break;
                }
                break;
        }
    }

    /**
     * Binds a type 1 row; position is used directly as the getList() index and is also the value
     * the listener later receives.
     */
    private void renderFriendFollowItem(BaseRelationViewHolder holder, int position) {
        final FriendsRelationViewHolder friendHolder = (FriendsRelationViewHolder) holder;
        final FriendRelationModel friendRelationModel = getList().get(position);
        String initialLetter = friendRelationModel.getInitialLetter();

        // The header is hidden when the row is not first and its letter is null or equals the
        // previous row's letter. For example, letters A, A, B show A at index 0, nothing at index
        // 1 and B at index 2. At index 0 a null or empty letter also hides it.
        if (0 != position && (null == initialLetter || initialLetter.equals(getList().get(position - 1).getInitialLetter()))) {
            friendHolder.txtHeader.setVisibility(View.GONE);
            friendHolder.viewHeaderLine.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(initialLetter)) {
                friendHolder.txtHeader.setVisibility(View.GONE);
                friendHolder.viewHeaderLine.setVisibility(View.GONE);
            } else {
                friendHolder.txtHeader.setVisibility(View.VISIBLE);
                friendHolder.viewHeaderLine.setVisibility(View.VISIBLE);
                friendHolder.txtHeader.setText(initialLetter);
            }
        }

        // 显示图片的配置
        ImageLoaderHelper.displayImage(friendRelationModel.getImageUrl(), friendHolder.ivAvator,
                ImageLoaderHelper.getPersonBitmapUtilsConfig());
        friendHolder.txtNickName.setText(friendRelationModel.getUserName());
        // The bar and title are added only when the title is non-empty, e.g. hospital X with title
        // Y shows X|Y, and with no title just X.
        friendHolder.txtSignature.setText("" + friendRelationModel.getHospitalName() + (TextUtils.isEmpty(friendRelationModel.getTitleName()) ? "" : "|" + friendRelationModel
                .getTitleName()));
        // 设置按钮状态
        if (friendRelationModel.getStatus() == 0)
            friendHolder.flRelation.setButtonStatus(0);
        else if (friendRelationModel.getStatus() == 1)
            friendHolder.flRelation.setButtonStatus(1);
        else if (friendRelationModel.getStatus() == 2)
            friendHolder.flRelation.setButtonStatus(2);

        // Only statuses 0, 1 and 2 set the button; any other value keeps whatever state the reused
        // button already had. The click reports the index captured when the row was bound.
        friendHolder.flRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemRelationChangeClick((FollowLoadingButton) v, position);
            }
        });

        friendHolder.ivAvator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The viewer's own row opens the personal info screen with the viewer's id under
                // portrait; any other row navigates by route, passing the row's id. The row id is
                // turned into a string before it is compared.
                if (null != mUserInforModel && mUserInforModel.getId().equals("" + friendRelationModel.getId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("portrait", "" + mUserInforModel.getId());
                    PersonalInfoActivity.actionStart(mContext, bundle);
                } else {
                    ARouter.getInstance().build("/ImLib/FriendInfoV2Activity")
                            .withCharSequence("id", friendRelationModel.getId())
                            .navigation();
                }

            }
        });

        // A tap anywhere on the row does the same navigation as a tap on the avatar.
        friendHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mUserInforModel && mUserInforModel.getId().equals("" + friendRelationModel.getId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("portrait", "" + mUserInforModel.getId());
                    PersonalInfoActivity.actionStart(mContext, bundle);
                } else {
                    ARouter.getInstance().build("/ImLib/FriendInfoV2Activity")
                            .withCharSequence("id", friendRelationModel.getId())
                            .navigation();
                }

            }
        });
    }

    /**
     * Binds a type 2 row in the same way as the follow list, using position directly as the
     * getList() index.
     */
    private void renderFriendMatualItem(BaseRelationViewHolder holder, int position) {
        final FriendsRelationViewHolder friendHolder = (FriendsRelationViewHolder) holder;
        final FriendRelationModel friendRelationModel = getList().get(position);
        String initialLetter = friendRelationModel.getInitialLetter();

        // Same header rule as the follow list: the letter shows only where it changes and is
        // non-empty.
        if (0 != position && (null == initialLetter || initialLetter.equals(getList().get(position - 1).getInitialLetter()))) {

            friendHolder.txtHeader.setVisibility(View.GONE);
            friendHolder.viewHeaderLine.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(initialLetter)) {
                friendHolder.txtHeader.setVisibility(View.GONE);
                friendHolder.viewHeaderLine.setVisibility(View.GONE);
            } else {
                friendHolder.txtHeader.setVisibility(View.VISIBLE);
                friendHolder.viewHeaderLine.setVisibility(View.VISIBLE);
                friendHolder.txtHeader.setText(initialLetter);
            }
        }

        // 显示图片的配置
        ImageLoaderHelper.displayImage(friendRelationModel.getImageUrl(), friendHolder.ivAvator,
                ImageLoaderHelper.getPersonBitmapUtilsConfig());
        friendHolder.txtNickName.setText(friendRelationModel.getUserName());
        // Unlike the follow list, the bar is always inserted, so hospital X with an empty title
        // shows X|.
        friendHolder.txtSignature.setText(friendRelationModel.getHospitalName() + "|" + friendRelationModel
                .getTitleName());

        // 设置按钮状态
        if (friendRelationModel.getStatus() == 0)
            friendHolder.flRelation.setButtonStatus(0);
        else if (friendRelationModel.getStatus() == 1)
            friendHolder.flRelation.setButtonStatus(1);
        else if (friendRelationModel.getStatus() == 2)
            friendHolder.flRelation.setButtonStatus(2);

        friendHolder.flRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemRelationChangeClick((FollowLoadingButton) v, position);
            }
        });

        // Same own-profile or routed navigation as the other row kinds.
        friendHolder.ivAvator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mUserInforModel && mUserInforModel.getId().equals("" + friendRelationModel.getId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("portrait", "" + mUserInforModel.getId());
                    PersonalInfoActivity.actionStart(mContext, bundle);
                } else {
                    ARouter.getInstance().build("/ImLib/FriendInfoV2Activity")
                            .withCharSequence("id", friendRelationModel.getId())
                            .navigation();
                }

            }
        });

        friendHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mUserInforModel && mUserInforModel.getId().equals("" + friendRelationModel.getId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("portrait", "" + mUserInforModel.getId());
                    PersonalInfoActivity.actionStart(mContext, bundle);
                } else {
                    ARouter.getInstance().build("/ImLib/FriendInfoV2Activity")
                            .withCharSequence("id", friendRelationModel.getId())
                            .navigation();
                }

            }
        });
    }

    /**
     * Binds a type 0 base row. The position has already been reduced by the new-fans count, so the
     * getList() lookup, the previous-row comparison and the listener all work with base-list
     * indices, not adapter positions.
     */
    private void renderFriendFansItem(BaseRelationViewHolder holder, int position) {
        final FriendsRelationViewHolder friendHolder = (FriendsRelationViewHolder) holder;
        final FriendRelationModel friendRelationModel = getList().get(position);
        String initialLetter = friendRelationModel.getInitialLetter();

        // The previous-row check stays within the base list, so the first base row after the new
        // fans shows its header whenever its letter is non-empty.
        if (0 != position && (null == initialLetter || initialLetter.equals(getList().get(position - 1).getInitialLetter()))) {
            friendHolder.txtHeader.setVisibility(View.GONE);
            friendHolder.viewHeaderLine.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(initialLetter)) {
                friendHolder.txtHeader.setVisibility(View.GONE);
                friendHolder.viewHeaderLine.setVisibility(View.GONE);
            } else {
                friendHolder.txtHeader.setVisibility(View.VISIBLE);
                friendHolder.viewHeaderLine.setVisibility(View.VISIBLE);
                friendHolder.txtHeader.setText(initialLetter);
            }
        }
        // 显示图片的配置
        ImageLoaderHelper.displayImage(friendRelationModel.getImageUrl(), friendHolder.ivAvator,
                ImageLoaderHelper.getPersonBitmapUtilsConfig());
        friendHolder.txtNickName.setText(friendRelationModel.getUserName());
        // As in the type 2 list, the bar is always placed between hospital and title.
        friendHolder.txtSignature.setText(friendRelationModel.getHospitalName() + "|" + friendRelationModel
                .getTitleName());

        // 设置按钮状态
        if (friendRelationModel.getStatus() == 0)
            friendHolder.flRelation.setButtonStatus(0);
        else if (friendRelationModel.getStatus() == 1)
            friendHolder.flRelation.setButtonStatus(1);
        else if (friendRelationModel.getStatus() == 2)
            friendHolder.flRelation.setButtonStatus(2);


        // The listener gets the base-list index, e.g. adapter position 3 with 2 new fans arrives
        // as 1.
        friendHolder.flRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemRelationChangeClick((FollowLoadingButton) v, position);
            }
        });

        friendHolder.ivAvator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same own-profile or routed navigation as the other row kinds.
                if (null != mUserInforModel && mUserInforModel.getId().equals("" + friendRelationModel.getId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("portrait", "" + mUserInforModel.getId());
                    PersonalInfoActivity.actionStart(mContext, bundle);
                } else {
                    ARouter.getInstance().build("/ImLib/FriendInfoV2Activity")
                            .withCharSequence("id", friendRelationModel.getId())
                            .navigation();
                }

            }
        });

        friendHolder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mUserInforModel && mUserInforModel.getId().equals("" + friendRelationModel.getId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("portrait", "" + mUserInforModel.getId());
                    PersonalInfoActivity.actionStart(mContext, bundle);
                } else {
                    ARouter.getInstance().build("/ImLib/FriendInfoV2Activity")
                            .withCharSequence("id", friendRelationModel.getId())
                            .navigation();
                }

            }
        });
    }

    /**
     * Binds a new-fans row, where position indexes listNewFansModel directly; it returns without
     * binding when that list is empty.
     */
    private void renderNewFriendFansItem(BaseRelationViewHolder holder, int position) {
        if (listNewFansModel != null && listNewFansModel.size() <= 0)
            return;

        final FriendsNewFansViewHolder friendHolder = (FriendsNewFansViewHolder) holder;
        final FriendRelationModel friendRelationModel = listNewFansModel.get(position);

        // Only the first new-fans row shows the header block, so the group has one title above it.
        if (position == 0) {
            friendHolder.llFansHeader.setVisibility(View.VISIBLE);
        } else {
            friendHolder.llFansHeader.setVisibility(View.GONE);
        }

        // The header text includes the total new-fans count; it is set on every row, though it is
        // visible only on the first.
        friendHolder.txtFansHeader.setText("新增" + listNewFansModel.size() + "个粉丝");

        // 显示图片的配置
        ImageLoaderHelper.displayImage(friendRelationModel.getImageUrl(), friendHolder.ivFansAvatar,
                ImageLoaderHelper.getPersonBitmapUtilsConfig());
        friendHolder.txtFansNickName.setText(friendRelationModel.getUserName());
        friendHolder.txtFansSignature.setText(friendRelationModel.getHospitalName() + "|" + friendRelationModel
                .getTitleName());

        // 设置按钮状态
        if (friendRelationModel.getStatus() == 0)
            friendHolder.flFansRelation.setButtonStatus(0);
        else if (friendRelationModel.getStatus() == 1)
            friendHolder.flFansRelation.setButtonStatus(1);
        else if (friendRelationModel.getStatus() == 2)
            friendHolder.flFansRelation.setButtonStatus(2);

        // The tab label shows only on the last new-fans row, e.g. with 3 new fans only at position
        // 2, just before the base rows begin.
        if(position == listNewFansModel.size() - 1) {
            friendHolder.txtFansTab.setVisibility(View.VISIBLE);
        } else {
            friendHolder.txtFansTab.setVisibility(View.GONE);
        }

        // New-fans taps use their own callback with the listNewFansModel index, so the listener
        // can tell them apart from base-list taps.
        friendHolder.flFansRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemNewFansChangeClick((FollowLoadingButton) v, position);
            }
        });

        friendHolder.ivFansAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same own-profile or routed navigation as the base rows.
                if (null != mUserInforModel && mUserInforModel.getId().equals("" + friendRelationModel.getId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("portrait", "" + mUserInforModel.getId());
                    PersonalInfoActivity.actionStart(mContext, bundle);
                } else {
                    ARouter.getInstance().build("/ImLib/FriendInfoV2Activity")
                            .withCharSequence("id", friendRelationModel.getId())
                            .navigation();
                }

            }
        });

        friendHolder.rlFansItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mUserInforModel && mUserInforModel.getId().equals("" + friendRelationModel.getId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("portrait", "" + mUserInforModel.getId());
                    PersonalInfoActivity.actionStart(mContext, bundle);
                } else {
                    ARouter.getInstance().build("/ImLib/FriendInfoV2Activity")
                            .withCharSequence("id", friendRelationModel.getId())
                            .navigation();
                }

            }
        });
    }

    /**
     * Both callbacks pass the tapped button and a list index: onItemRelationChangeClick indexes
     * getList(), and onItemNewFansChangeClick indexes getListNewFansModel().
     */
    public interface FriendRelationAdapterListener {
        void onItemRelationChangeClick(FollowLoadingButton view, int position);

        void onItemNewFansChangeClick(FollowLoadingButton view, int position);
    }

    /**
     * Common holder type that lets onCreateViewHolder return either layout's holder; it holds no
     * views itself.
     */
    public static class BaseRelationViewHolder extends RecyclerView.ViewHolder {

        public BaseRelationViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * item holder
     */
    public static class FriendsRelationViewHolder extends BaseRelationViewHolder {
        // define view
        private TextView txtHeader;// 头
        private View viewHeaderLine;
        private LinearLayout rlItem;
        private View viewItemLine;
        private CircleImageView ivAvator;// 头像
        private RelativeLayout rlCurrentItem;
        private TextView txtNickName; // 姓名
        private TextView txtSignature;// 签名
        private FollowLoadingButton flRelation;// 关注

        /**
         * Looks up the row views once per holder so that each bind reuses them; an id missing from
         * the attention item layout leaves its field null.
         */
        public FriendsRelationViewHolder(View itemView) {
            super(itemView);
            // find view by id
            txtHeader = itemView.findViewById(R.id.txt_header);
            viewHeaderLine = itemView.findViewById(R.id.view_header_line);
            rlItem = itemView.findViewById(R.id.rl_item);
            viewItemLine = itemView.findViewById(R.id.view_item_line);
            ivAvator = itemView.findViewById(R.id.iv_avatar);
            rlCurrentItem = itemView.findViewById(R.id.rl_current_item);
            txtNickName = itemView.findViewById(R.id.txt_nick_name);
            txtSignature = itemView.findViewById(R.id.txt_signature);
            flRelation = itemView.findViewById(R.id.fl_relation);
        }
    }

    /**
     * item holder
     */
    public static class FriendsNewFansViewHolder extends BaseRelationViewHolder {
        // define view
        private LinearLayout llFansHeader;
        private TextView txtFansHeader;// 头
        private View viewFansHeaderLine;
        private LinearLayout rlFansItem;
        private CircleImageView ivFansAvatar;// 头像
        private RelativeLayout rlFansCurrentItem;
        private TextView txtFansNickName; // 姓名
        private TextView txtFansSignature;// 签名
        private FollowLoadingButton flFansRelation;// 关注
        private View viewFansItemLine;
        private TextView txtFansTab;

        /**
         * Same lookups for the new-fans layout; renderNewFriendFansItem shows or hides
         * llFansHeader and txtFansTab for each row.
         */
        public FriendsNewFansViewHolder(View itemView) {
            super(itemView);
            // find view by id
            llFansHeader = itemView.findViewById(R.id.ll_fans_header);
            txtFansHeader = itemView.findViewById(R.id.txt_fans_header);
            viewFansHeaderLine = itemView.findViewById(R.id.view_fans_header_line);
            rlFansItem = itemView.findViewById(R.id.rl_fans_item);
            ivFansAvatar = itemView.findViewById(R.id.iv_fans_avatar);
            rlFansCurrentItem = itemView.findViewById(R.id.rl_fans_current_item);
            txtFansNickName = itemView.findViewById(R.id.txt_fans_nick_name);
            txtFansSignature = itemView.findViewById(R.id.txt_fans_signature);
            flFansRelation = itemView.findViewById(R.id.fl_fans_relation);
            viewFansItemLine = itemView.findViewById(R.id.view_fans_item_line);
            txtFansTab = itemView.findViewById(R.id.txt_fans_tab);
        }
    }
}
