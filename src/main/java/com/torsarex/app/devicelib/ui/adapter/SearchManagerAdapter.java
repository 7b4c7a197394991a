/*
 * Binds a RecyclerView list of users with a checkbox, a highlighted name, an avatar, a follow icon
 * and paging footers. Each row's checked state comes from checkList, and taps toggle it up to a
 * limit of 10 and report the change to the listener. Tapping the follow icon calls the follow API
 * and updates the row in place. Binding the last row asks the listener for the next page while
 * userInfoListModel says more pages remain. All values passed to the setters are read only at bind
 * time.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.AddDeviceManagerModel;
import com.torsarex.app.devicelib.model.UserInfoListModel;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.model.FollowStatusModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchManagerAdapter extends BaseAdapter<AddDeviceManagerModel, SearchManagerAdapter.SearchManagerViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Receives both the selection changes and the next-page requests.
     */
    private AddDeviceManagerAdapter.ItemClickListener mListener;
    /**
     * A row is shown checked when its id matches an entry here, and the size of this list is what
     * the 10-user limit checks against.
     */
    private List<AddDeviceManagerModel> checkList;
    /**
     * Substring highlighted in red inside each user name; it is empty by default.
     */
    private String hightText="";
    /**
     * Its current page and page count decide which footer the last row shows and whether another
     * page is requested.
     */
    private UserInfoListModel userInfoListModel;//上拉
    public SearchManagerAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }



    @Override
    public SearchManagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so the layout params from the XML apply; it is not attached,
        // because RecyclerView attaches the view itself.
        SearchManagerViewHolder holder = new SearchManagerViewHolder(mInflater.inflate(R.layout.layout_add_device_manager_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final SearchManagerViewHolder holder, final int position) {
        // The checkbox is checked when this row's id appears in checkList. If checkList is null or
        // empty, the checkbox is unchecked.
        holder.checkBox.setChecked(false);
        if (checkList != null) {
            for (AddDeviceManagerModel model : checkList) {
                // Ids are compared with equals, and the loop stops at the first match.
                if (model.getId().equals(getList().get(position).getId())) {
                    holder.checkBox.setChecked(true);
                    break;
                } else {
                    holder.checkBox.setChecked(false);
                }
            }
        }
        holder.view.setVisibility(View.VISIBLE);
        final AddDeviceManagerModel model = getList().get(position);
        // Both views are set in each branch, so a recycled row never keeps the look of its
        // previous user.
        if (model.getIsSelect() == 0) {//不可选择
            holder.noCheck.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
        } else {//可选
            holder.noCheck.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        holder.name.setText(StringUtils.highlight(mContext, model.getUserName(), hightText, "#EA2D2D", 0, 0));
        ImageLoaderHelper.displayImage(model.getImageUrl(), holder.avatar,ImageLoaderHelper.getPersonBitmapUtilsConfig() );

        //是否关注
        if (model.getStatus() == 1) {
            holder.followIv.setVisibility(View.VISIBLE);
        } else {
            holder.followIv.setVisibility(View.GONE);
        }
        holder.followIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success, the returned status is stored on the model so that a later rebind
                // uses it, and the icon is hidden right away.
                IMRequestApi.addOrDeleteFollow(model.getId(), 0, new BaseRequestApi.ResponseMoldel<FollowStatusModel>() {
                    @Override
                    public void onSuccess(FollowStatusModel response) {
                        Toast.makeText(mContext, "关注成功", Toast.LENGTH_SHORT).show();
                        model.setStatus(response.getStatus());
                        holder.followIv.setVisibility(View.GONE);
                    }

                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        // The click works with the model captured at bind time and with the checkbox's current
        // state.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.getIsSelect() == 0) {//不可被选择
                    return;
                } else {//可被选择
                    if (holder.checkBox.isChecked()) {
                        holder.checkBox.setChecked(false);
                    } else {
                        // Only a new check is capped: unchecking is always allowed, but with 10
                        // entries already in checkList the tap shows the toast and leaves the box
                        // unchecked.
                        if (checkList.size() >= 10) {
                            Toast.makeText(mContext, "每次最多邀请10名用户", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        holder.checkBox.setChecked(true);
                    }
                    // The listener receives the row's model together with the checkbox's new
                    // state.
                    if (mListener != null) {
                        mListener.onItemClick(getList().get(position), holder.checkBox.isChecked());
                    }
                }
            }
        });


        /**
         * 上拉加载下一页判断
         */
        if (userInfoListModel != null && mListener != null) {
            // Last row with pages remaining: shows the loading footer and requests the next page.
            // For example, 20 rows on page 1 of 3 means binding position 19 calls onLoadMore(2).
            if ((position + 1) >= getList().size() && userInfoListModel.getCurrentPage() < userInfoListModel.getPageCount()) {
                holder.linMoreEnd.setVisibility(View.GONE);
                holder.linMoreLoading.setVisibility(View.VISIBLE);
                mListener.onLoadMore(userInfoListModel.getCurrentPage() + 1);
            } else if ((position + 1) >= getList().size() && userInfoListModel.getCurrentPage() == userInfoListModel.getPageCount()) {
                holder.linMoreEnd.setVisibility(View.VISIBLE);
                holder.linMoreLoading.setVisibility(View.GONE);
            } else if ((position + 1) < getList().size()) {
                holder.linMoreEnd.setVisibility(View.GONE);
                holder.linMoreLoading.setVisibility(View.GONE);
            }
        } else {
            // Without both a paging model and a listener, neither footer is shown.
            holder.linMoreEnd.setVisibility(View.GONE);
            holder.linMoreLoading.setVisibility(View.GONE);
        }
    }


    public class SearchManagerViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        CircleImageView avatar;
        TextView name;
        ImageView followIv;
        View view;
        View linMoreLoading;
        View linMoreEnd;
        View noCheck;

        public SearchManagerViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.check_box);
            avatar = (CircleImageView) view.findViewById(R.id.avatar);
            name = (TextView) view.findViewById(R.id.name);
            followIv = (ImageView) view.findViewById(R.id.follow_iv);
            // The field is qualified with this because the constructor parameter has the same
            // name.
            this.view = view.findViewById(R.id.view);
            linMoreLoading = view.findViewById(R.id.linMoreLoading);
            linMoreEnd = view.findViewById(R.id.linMoreEnd);
            noCheck = view.findViewById(R.id.no_check);
        }
    }

    /**
     * Kept by reference and consulted on the next bind.
     */
    public void setCheckList(List<AddDeviceManagerModel> list) {
        this.checkList = list;
    }

    public void setItemClickListener(AddDeviceManagerAdapter.ItemClickListener listener) {
        mListener = listener;
    }

    public void setHightText(String hightText) {
        this.hightText = hightText;
    }

    public void setModel(UserInfoListModel model) {
        this.userInfoListModel = model;
    }
}
