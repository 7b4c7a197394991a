/*
 * Shows one prize's group list. Launch extras (activity id, province, prize id, name, year, prize
 * type) are read first. Then the views are wired and the nested list gets an empty adapter, and a
 * single request fetches the groups with their users. The data goes to the adapter through
 * setList, and a MultiStateView switches between loading, content, empty and error. Each group row
 * owns an inner list of users that is expanded or collapsed through a keepOne helper shared by
 * every row. A scroll listener fades the title bar in over a fixed distance.
 */
package com.torsarex.app.technicianlib.hyglist.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.help.MedicalHelp;
import com.galtatec.common.utils.ShowImageUtils;
import com.galtatec.common.view.recycleritemanim.ExpandableViewHoldersUtil;
import com.hyphenate.util.DensityUtil;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.hyglist.adapter.GroupListUserAdapter;
import com.torsarex.app.technicianlib.hyglist.model.AnnualSelectionHomeModel;
import com.torsarex.app.technicianlib.hyglist.model.AnnualSelectionModel;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends BaseActivity {

    private RecyclerView hyg_group_list_rlv_list;
    /**
     * Starts empty and is the list handed to the adapter at creation; fetched groups reach the
     * adapter later through setList, not by filling this list.
     */
    private List<AnnualSelectionModel> listBeanList = new ArrayList<>();
    private MultiStateView multiStateView;
    private View view_bar;
    private TextView hyg_group_list_prize_name;
    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_collection;
    private NestedScrollView scroll_root_view;
    private LinearLayout ll_title_bg_view;
    private View view_title_bottom_line;

    private String provinceCode;
    private String prizeId, name, activityId, activityYear;
    private String prizeType;
    /**
     * Guards the loading state so only the first loadData call shows it; retries after an error go
     * straight to the request.
     */
    private boolean isloadeddetail = false;
    private TextView tv_awards_txt;
    private ImageView iv_top_img;

    @Override
    protected void getBundleExtras(Bundle extras) {
        activityId = extras.getString("activityId");
        provinceCode = extras.getString("provinceCode");
        prizeId = extras.getString("prizeId");
        name = extras.getString("name");
        activityYear = extras.getString("activityYear");
        prizeType = extras.getString("prizeType");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_group_list;
    }

    /**
     * findViewId must run first because setRecycleViewData, loadData and the lines below all use
     * the views it looks up.
     */
    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        findViewId();
        // The singleton expand helper is reset here with only-one-expanded turned off, so several
        // group rows can stay open at the same time.
        ExpandableViewHoldersUtil.getInstance().init().setNeedExplanedOnlyOne(false);
        setRecycleViewData();
        loadData();
        // The spacer above the title bar takes the status bar height, because the bar is made
        // transparent above and content draws under it.
        view_bar.getLayoutParams().height = DeviceUtils.getStatusBarHeight(mContext);
        hyg_group_list_prize_name.setText(activityYear + "届" + "-" + name + "-" + "组别列表");
        // The retry button sits inside the view MultiStateView returns for index 1; tapping it
        // repeats loadData without the loading state.
        multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void setRecycleViewData() {
        // The override makes every row added without its own params fill the width and wrap its
        // height.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                RecyclerView.LayoutParams lpp = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
                return lpp;
            }
        };
        manager.setOrientation(OrientationHelper.VERTICAL);
        hyg_group_list_rlv_list.setLayoutManager(manager);
        // Nested scrolling is off because the list sits inside scroll_root_view, which does the
        // scrolling and drives the title fade.
        hyg_group_list_rlv_list.setNestedScrollingEnabled(false);

        groupListAdapter = new GroupListUserInfoAdapter(mContext, listBeanList, prizeType);
        // Clears the expand helper's recorded rows before the adapter is attached, so a fresh
        // screen starts with every group collapsed.
        ExpandableViewHoldersUtil.getInstance().resetExpanedList();
        hyg_group_list_rlv_list.setAdapter(groupListAdapter);
    }

    private GroupListUserInfoAdapter groupListAdapter;

    /**
     * Sends the query built from the three launch ids; the callback maps the result to view
     * states.
     */
    private void loadData() {
        if (!isloadeddetail) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            isloadeddetail = true;
        }
        TechnicianRequestApi.getSelectionGroupsAndUsers(activityId, provinceCode, prizeId, new BaseRequestApi.ResponseMoldel<AnnualSelectionHomeModel>() {
            @Override
            public void onSuccess(AnnualSelectionHomeModel annualSelectionHomeModel) {
                // Content state is set before any check, so a null model returns with content
                // still showing.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                if (annualSelectionHomeModel == null) {
                    return;
                }
                // Loads the activity's base image into the header, with the bundled header
                // drawable given alongside it.
                if (annualSelectionHomeModel.getActivity() != null) {
                    ShowImageUtils.showImageView(mContext, R.drawable.awards_homepage_header_top_img, annualSelectionHomeModel.getActivity().getActivityBaseImg(), iv_top_img);
                }
                // The empty state is shown when the adapter is missing, when the prize list is
                // null, or when it has zero entries.
                if (groupListAdapter != null && annualSelectionHomeModel.getSelectionPrizes() != null && annualSelectionHomeModel.getSelectionPrizes().size() > 0) {
                    groupListAdapter.setList(annualSelectionHomeModel.getSelectionPrizes());
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }
            }

            @Override
            public void onTokenFail() {

            }

            // Any failure code shows the error state, which is where the retry button wired in
            // initViewsAndEvents lives.
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        });
    }

    private void findViewId() {
        hyg_group_list_rlv_list = $(R.id.hyg_group_list_rlv_list);
        multiStateView = $(R.id.multi_group_state_view);
        view_bar = $(R.id.view_bar);
        hyg_group_list_prize_name = $(R.id.hyg_group_list_prize_name);
        iv_back = $(R.id.iv_back);
        iv_collection = $(R.id.iv_collection);
        tv_title = $(R.id.tv_title);
        scroll_root_view = $(R.id.scroll_root_view);
        view_title_bottom_line = $(R.id.view_title_bottom_line);
        tv_awards_txt = $(R.id.tv_awards_txt);
        iv_top_img = $(R.id.iv_top_img);
        ll_title_bg_view = $(R.id.ll_title_bg_view);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // mutate() keeps the alpha change on this view's background instance; the bar starts fully
        // transparent, matching scrollY 0 in the listener.
        ll_title_bg_view.getBackground().mutate().setAlpha(0);
        // Title text starts with alpha 0 and only becomes visible once the bar turns opaque past
        // the fade distance.
        tv_title.setTextColor(Color.argb(0, 0xff, 0xed, 0xd0));
        iv_back.setColorFilter(getResources().getColor(R.color.common_color_FFFFFF));
        view_title_bottom_line.setVisibility(View.GONE);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);

        iv_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedicalHelp.startMedicalNewSearchActivity();
            }
        });

        // Below the fade distance the bar's alpha follows the scroll and the icons stay light.
        // Past it, the bar is opaque, the title is dark grey, the icons are dark, the bottom line
        // shows and the status bar is switched to light mode.
        scroll_root_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The distance is 255 dp, converted to pixels on the next line; the variable named
                // StatusBarHeight holds that pixel distance.
                int fadeDistanceDp = 255;
                int StatusBarHeight = DensityUtil.dip2px(mContext, fadeDistanceDp);
                if (scrollY <= StatusBarHeight) {
                    // Example: if 255 dp converts to 510 px, scrollY 255 gives scale 0.5 and alpha
                    // 127.5, cast to 127; at scrollY 510 the alpha reaches 255.
                    float scale = (float) scrollY / StatusBarHeight;
                    float alpha = (255 * scale);
                    ll_title_bg_view.getBackground().mutate().setAlpha((int) alpha);
                    tv_title.setTextColor(Color.argb((int) 0, 0xff, 0xed, 0xd0));
                    iv_back.setColorFilter(getResources().getColor(R.color.common_color_FFFFFF));
                    iv_collection.setImageResource(R.drawable.serach_icon_bg_gray);
                    view_title_bottom_line.setVisibility(View.GONE);
                    StatusBarUtil.setAndroidNativeLightStatusBar(GroupListActivity.this, false);
                } else {
                    ll_title_bg_view.getBackground().mutate().setAlpha(255);
                    tv_title.setTextColor(Color.argb((int) 255, 0x33, 0x33, 0x33));
                    iv_back.setColorFilter(getResources().getColor(R.color.common_color_333333));
                    iv_collection.setImageResource(R.drawable.serach_icon_bg_black);
                    view_title_bottom_line.setVisibility(View.VISIBLE);
                    StatusBarUtil.setAndroidNativeLightStatusBar(GroupListActivity.this, true);
                }
            }
        });
    }


    /**
     * 团队成员
     */
    public class GroupListUserInfoAdapter extends BaseAdapter<AnnualSelectionModel, GroupListHolder> {
        /**
         * Holds the prize type passed in at construction and picks the label and gradient drawn on
         * every row.
         */
        private String prizeType = "";//奖项类型（0.个人 1.团队 2.企业）

        public GroupListUserInfoAdapter(Context context, List<AnnualSelectionModel> list, String prizeType) {
            super(context, list);
            this.prizeType = prizeType;
        }

        @Override
        public GroupListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GroupListHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_group_list, parent, false));
        }

        @Override
        public void onBindViewHolder(final GroupListHolder viewHolder, final int position) {
            // Passes the holder and position to the shared keepOne helper, the same one the
            // ll_open click toggles.
            keepOne.bind(viewHolder, position);
            // The string type maps to 0, 1 or 2; any other value leaves key at -1, and the label
            // is then left as the recycled view had it.
            int key = -1;
            switch (prizeType) {
                case "0":
                    key = 0;
                    break;
                case "1":
                    key = 1;
                    break;
                case "2":
                    key = 2;
                    break;
            }
            switch (key) {
                case 0:
                    viewHolder.tv_group_type.setText("个人");
                    viewHolder.tv_group_type.setBackgroundResource(R.drawable.shape_gradual_rect_2_ff4848_fa827f);
                    break;
                case 1:
                    viewHolder.tv_group_type.setText("团队");
                    viewHolder.tv_group_type.setBackgroundResource(R.drawable.shape_gradual_rect_2_faa006_ffd938);
                    break;
                case 2:
                    viewHolder.tv_group_type.setText("企业");
                    viewHolder.tv_group_type.setBackgroundResource(R.drawable.shape_gradual_rect_2_86a6f9_4f7df4);
                    break;
                default:
            }

            // Row title is the group name with the user count, e.g. a group of 3 users shows
            // "Name(3)".
            viewHolder.tv_group_name.setText(getList().get(position).getGroupName() + "(" + getList().get(position).getUsers().size() + ")");

            // A new layout manager and user adapter are set on each bind, so a recycled holder
            // always shows the users of the group now at this position.
            LinearLayoutManager manager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
            viewHolder.hyg_group_list_user_rlv_list.setLayoutManager(manager);
            viewHolder.hyg_group_list_user_rlv_list.setNestedScrollingEnabled(false);

            GroupListUserAdapter concernedUserInfoAdapter = new GroupListUserAdapter(mContext, getList().get(position).getUsers());
            viewHolder.hyg_group_list_user_rlv_list.setAdapter(concernedUserInfoAdapter);

            // The listener captures this bind's position, and rebinding replaces it, so the toggle
            // always targets the row's current position.
            viewHolder.ll_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    keepOne.toggle(viewHolder, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return getList() != null ? getList().size() : 0;
        }

    }

    /**
     * Shared by every holder and the adapter. Each holder constructor assigns it, so it is set
     * before onBindViewHolder first reads it.
     */
    private ExpandableViewHoldersUtil.KeepOneHolder<GroupListHolder> keepOne;

    public class GroupListHolder extends RecyclerView.ViewHolder implements ExpandableViewHoldersUtil.Expandable {
        private TextView tv_group_name;
        private TextView tv_group_type;

        private RecyclerView hyg_group_list_user_rlv_list;
        private ImageView item_user_concern_arrow_image;
        private TextView item_user_concern_arrow_txt;
        private LinearLayout ll_open;

        public GroupListHolder(View itemView) {
            super(itemView);
            tv_group_name = itemView.findViewById(R.id.tv_group_name);
            tv_group_type = itemView.findViewById(R.id.tv_group_type);
            hyg_group_list_user_rlv_list = itemView.findViewById(R.id.hyg_group_list_user_rlv_list);
            item_user_concern_arrow_image = itemView.findViewById(R.id.item_user_concern_arrow_image);
            item_user_concern_arrow_txt = itemView.findViewById(R.id.item_user_concern_arrow_txt);
            ll_open = itemView.findViewById(R.id.ll_open);

            // Every new holder fetches the same KeepOneHolder from the singleton and stores it in
            // the activity-wide field.
            keepOne = ExpandableViewHoldersUtil.getInstance().getKeepOneHolder();
            // The user list starts hidden and fully transparent; getExpandView hands this same
            // view to the expand helper.
            hyg_group_list_user_rlv_list.setVisibility(View.GONE);
            hyg_group_list_user_rlv_list.setAlpha(0f);
        }

        @Override
        public View getExpandView() {
            return hyg_group_list_user_rlv_list;
        }

        /**
         * The helper calls this with the expand flag. Expanding rotates the arrow from 180 to 0
         * and collapsing from 0 to 180, with the label text switched to match.
         */
        @Override
        public void doCustomAnim(boolean expand, int position) {
            if (expand) {
                ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(item_user_concern_arrow_image, 180, 0);
                item_user_concern_arrow_txt.setText("展开");
            } else {
                ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(item_user_concern_arrow_image, 0, 180);
                item_user_concern_arrow_txt.setText("收起");
            }
        }
    }

}
