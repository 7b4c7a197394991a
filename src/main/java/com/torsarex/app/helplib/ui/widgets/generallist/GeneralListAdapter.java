/*
 * Binds repair-apply records to RecyclerView rows and drives page-by-page loading from the last
 * row. setData replaces the rows and both page counters, addData appends a later page, and
 * loadMoreFail marks a failed fetch; each one clears the pending-load flag and redraws. When the
 * last row is bound with the footer enabled, it compares currentPage with pageCount and shows a
 * loading, retry or end footer. With automatic loading on, it also asks the listener for the next
 * page. Clicking an unread row marks it read and restyles it, and an optional count header can sit
 * above the first row.
 */
package com.torsarex.app.helplib.ui.widgets.generallist;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.utils.GoldUtils;
import com.torsarex.app.commonlib.utils.JumpControllerUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.RepairApplyListModel;
import com.torsarex.app.helplib.model.RepairApplyModel;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpNavigationLocationActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Rows live in BaseAdapter and are read and written through getList and setList; this class keeps
 * only the paging flags and display options beside them.
 */
public class GeneralListAdapter extends BaseAdapter<RepairApplyModel, GeneralListAdapter.GeneralListViewHolder> {
    private ItemClickListener onItemClickListener;
    /**
     * Holds the last model passed to setData; addData does not replace it.
     */
    private RepairApplyListModel data;

    /**
     * Both counters come from the server model, and more pages remain while currentPage <
     * pageCount; e.g. page 2 of 5 makes the footer request page 3, while page 5 of 5 shows the end
     * footer.
     */
    private int currentPage = 0;
    private int pageCount = 0;

    /**
     * Set by loadMoreFail and cleared by setData and addData; while it is true, the footer shows
     * the retry view and makes no automatic request.
     */
    private boolean isLoadMoreFail = false;
    /**
     * Stays false until setAutomaticLoading is called; while false, a next page is requested only
     * from the retry view's click.
     */
    private boolean isAutomaticLoading = false;
    /**
     * Stops repeated loadMore calls while the last row is rebound; it is set just before loadMore
     * and cleared when a page or a failure arrives.
     */
    private boolean isLoadingMore = false;

    /**
     * Count header on row 0, enabled by setShowNumber; a count of 0 also hides row 0's
     * allContentLayout.
     */
    private boolean isShowNumber = false;
    private int showNumber = 0;
    /**
     * When false, the last row's footer stays hidden and no automatic load is triggered.
     */
    private boolean showLoadView = true;

    private LayoutInflater inflater;

    public GeneralListAdapter(Context context) {
        super(context);
        // A single inflater is reused for the rows and for the tag views that inflaterLayout adds.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public GeneralListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        return new GeneralListViewHolder(inflater.inflate(R.layout.layout_general_list_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // Only data rows are counted, because the footer is drawn inside the last row rather than
        // as a separate view type.
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(GeneralListViewHolder holder, final int position) {
        // Rows are recycled, so content is made visible again before the header check may hide it.
        holder.allContentLayout.setVisibility(View.VISIBLE);
        // Example: setShowNumber(3) shows "(共3个)" above row 0, while setShowNumber(0) shows
        // "(共0个)" and hides row 0's allContentLayout.
        if(isShowNumber && position == 0){
            holder.dataLay.setVisibility(View.VISIBLE);
            holder.txtItemNumber.setText("(共"+showNumber+"个)");
            if(showNumber==0){
                holder.allContentLayout.setVisibility(View.GONE);
            }
        }else {
            holder.dataLay.setVisibility(View.GONE);
        }

        final RepairApplyModel model = getList().get(position);
        holder.userNameTv.setText(model.getUserName());
        holder.timeTv.setText(model.getSubmitdate());

        // Sets both the state label and its coloured dot on the left.
        getStateString(holder.stateTv, model.getStatus());

        holder.budgetTv.setText(GoldUtils.getPlasticForString(model.getBudget()));

        // A diamond amount takes precedence over a reward. With diamond 5 and reward 20 the text
        // is "5" with the diamond icon; with both at 0 the icon is removed and a fixed text is
        // shown.
        if(model.getDiamond()!=0){
            // setCompoundDrawables uses the drawable's bounds as given, so the bounds are set to
            // its minimum size before it is placed.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.diamond_perpetual);// 取得图像资源
            drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置图像界限
            holder.offerARewardTv.setCompoundDrawables(null, null, drawable, null); // 放置到右侧
            holder.offerARewardTv.setText(""+model.getDiamond());
        }else if(model.getReward()!=0){
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.golden_perpetual);// 取得图像资源
            drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置图像界限
            holder.offerARewardTv.setCompoundDrawables(null, null, drawable, null); // 放置到右侧
            holder.offerARewardTv.setText(""+model.getReward());
        }else {//金币为0，则不显示图片，直接显示
            // The drawable is cleared because a recycled row may still carry an icon from its
            // previous binding.
            holder.offerARewardTv.setCompoundDrawables(null, null, null, null);
            holder.offerARewardTv.setText("无");
        }

        // Tag views are appended on every bind, so the old ones are removed first; otherwise a
        // recycled row would pile them up.
        holder.tableListLlayout.removeAllViews();
        holder.userInfoLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpControllerUtils.jumpUserPage(mContext, model.getUserId(), false, "");
            }
        });
        // Up to three tags are added, in the order product line, brand, model; null or empty
        // values are skipped.
        if (!TextUtils.isEmpty(model.getProductlinename())) {
            inflaterLayout(holder.tableListLlayout, model.getProductlinename());
        }
        if (!TextUtils.isEmpty(model.getBrandname())) {
            inflaterLayout(holder.tableListLlayout, model.getBrandname());
        }
        if (!TextUtils.isEmpty(model.getBrandmodel())) {
            inflaterLayout(holder.tableListLlayout, model.getBrandmodel());
        }

        ImageLoaderHelper.displayImage(model.getUserImage(), holder.userIconIv, ImageLoaderHelper.getPersonBitmapUtilsConfig());

        // The address block is hidden when the location is null or empty, but its text is still
        // set below.
        if (TextUtils.isEmpty(model.getDevicecelocation())) {
            holder.addressLlayout.setVisibility(View.GONE);
        } else {
            holder.addressLlayout.setVisibility(View.VISIBLE);
        }

        holder.addressTv.setText(model.getDevicecelocation());

        // Spans are added to this text only in the unread branch.
        SpannableString ss = new SpannableString("故障描述:" + model.getTrouble());
        // Both branches set every text colour because a recycled holder may come from a row in the
        // other read state.
        if (model.getIsReaded() == 1) { // 已读
            holder.stateTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_helplib_text_assist_color));
            holder.userNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_helplib_text_assist_color));
            holder.faultDescriptionTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_helplib_text_assist_color));
            holder.budgetTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_helplib_text_assist_color));
            holder.addressTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_helplib_text_assist_color));
            holder.faultDescriptionTv.setText(ss);
        } else {// 未读
            holder.stateTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_helplib_text_content_color));
            holder.userNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_helplib_text_title_color_hei));
            holder.budgetTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_helplib_text_title_color_hei));
            holder.addressTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_helplib_text_title_color_hei));
            holder.faultDescriptionTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_helplib_text_content_color));
            // The span from 0 to 4 covers the prefix's first four characters, leaving the colon
            // and the description in the view's own colour.
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.haoyigong_black_text_color)), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.faultDescriptionTv.setText(ss);
        }

        // The status is compared as text, so only status 9 shows the order badge.
        if("9".equals(model.getStatus() + "")){
            holder.shopOrderIv.setVisibility(View.VISIBLE);
        }else {
            holder.shopOrderIv.setVisibility(View.GONE);
        }

        // The position is captured at bind time. The listener is told first; then an unread row is
        // set to read and only that row is rebound, so it redraws in read colours. With no
        // listener set, a click does nothing, not even the read update.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                    if (model.getIsReaded() == 0) {
                        model.setIsReaded(1);
                        List<RepairApplyModel> list = getList();
                        list.set(position, model);
                        setList(list);
                        notifyItemChanged(position);
                    }
                }
            }
        });

        // Returning true consumes the long press, so no click follows it.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(position, model);
                }
                return true;
            }
        });

        // Navigation starts only when both coordinates are non-null; they are parsed from strings
        // to doubles, and the adapter's context must be an Activity for the cast.
        holder.navigationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model.getLongitude() != null && model.getLatitude() != null) {
                    AskForHelpNavigationLocationActivity.actionStart((Activity) mContext,
                            Double.parseDouble(model.getLatitude()),
                            Double.parseDouble(model.getLongitude()),
                            model.getDevicecelocation(),
                            model.getDeviceAddress());
                }
            }
        });

        // Example: at currentPage 2 of 5, with no failure and automatic loading on, loadMore(3) is
        // called once; isLoadingMore then blocks repeats on later binds until setData, addData or
        // loadMoreFail clears it.
        if (position == getList().size() - 1 && showLoadView) {
            holder.loadMoreLlayout.setVisibility(View.VISIBLE);

            if (currentPage < pageCount) {// load more
                if (isLoadMoreFail) {
                    loadMoreState(holder, 1);
                } else {
                    if (isAutomaticLoading && onItemClickListener != null && !isLoadingMore) {
                        isLoadingMore = true;
                        onItemClickListener.loadMore(currentPage + 1);
                    }
                    // The loading footer is shown even when automatic loading is off or a request
                    // is already pending.
                    loadMoreState(holder, 0);
                }
            } else {// loadmore finish
                loadMoreState(holder, 2);
            }
        } else {
            holder.loadMoreLlayout.setVisibility(View.GONE);
        }

        // Retry asks for the same next page that failed; this view is visible only in the failure
        // state.
        holder.linMoreFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.loadMore(currentPage + 1);
                }
            }
        });
    }

    /**
     * Each tag is inflated without a parent and appended at the end of the tag row.
     */
    private void inflaterLayout(LinearLayout tableListLlayout, String text) {
        View view = inflater.inflate(R.layout.textview_general_list_item_layout, null);
        TextView textView = view.findViewById(R.id.hyperlink_tv);
        textView.setText(text);
        tableListLlayout.addView(view);
    }

    /**
     * State 0 shows loading and starts the spinner, 1 shows failure, 2 shows that all pages are
     * loaded, and 3 hides all three; any other value changes nothing.
     */
    private void loadMoreState(GeneralListViewHolder holder, int state) {
        switch (state) {
            case 0://加载中
                holder.linMoreLoading.setVisibility(View.VISIBLE);
                holder.linMoreFail.setVisibility(View.GONE);
                holder.linMoreEnd.setVisibility(View.GONE);
                // The loading image's drawable must be an AnimationDrawable, or this cast throws.
                AnimationDrawable animationDrawable = (AnimationDrawable) holder.imgLoading.getDrawable();
                animationDrawable.start();
                break;
            case 1:// 加载失败
                holder.linMoreLoading.setVisibility(View.GONE);
                holder.linMoreFail.setVisibility(View.VISIBLE);
                holder.linMoreEnd.setVisibility(View.GONE);
                break;
            case 2:// 加载完成
                holder.linMoreLoading.setVisibility(View.GONE);
                holder.linMoreFail.setVisibility(View.GONE);
                holder.linMoreEnd.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.linMoreLoading.setVisibility(View.GONE);
                holder.linMoreFail.setVisibility(View.GONE);
                holder.linMoreEnd.setVisibility(View.GONE);
                break;
        }
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A one-way switch; nothing in this adapter turns automatic loading back off.
     */
    public void setAutomaticLoading() {
        this.isAutomaticLoading = true;
    }

    /**
     * Replaces the rows with a first page and clears the failure and pending flags so the footer
     * may request again; pageCount is read only here.
     */
    public void setData(RepairApplyListModel data) {
        this.isLoadMoreFail = false;
        isLoadingMore = false;
        this.data = data;
        currentPage = data.getCurrentPage();
        pageCount = data.getPageCount();
        setList(data.getRepairApplyList());
        notifyDataSetChanged();
    }

    /**
     * Appends a later page to the current list and updates currentPage; pageCount keeps the value
     * from setData, and the whole list is redrawn.
     */
    public void addData(RepairApplyListModel data) {
        isLoadMoreFail = false;
        isLoadingMore = false;
        currentPage = data.getCurrentPage();
        List<RepairApplyModel> list = getList();
        list.addAll(data.getRepairApplyList());
        setList(list);
        notifyDataSetChanged();
    }

    /**
     * Switches the footer to the retry view and allows a new request.
     */
    public void loadMoreFail() {
        isLoadMoreFail = true;
        isLoadingMore = false;
        notifyDataSetChanged();
    }

    /**
     * Removes the row with its animation, then rebinds the rows after it so their captured
     * positions match. For example, removing row 2 of 6 leaves 5 rows and rebinds rows 2 to 4. The
     * final full refresh then redraws every row.
     */
    public void removeModelByPosition(int position){
        List<RepairApplyModel> list = getList();
        list.remove(position);
        setList(list);
        notifyItemRemoved(position);
        if(position<getList().size()){
            notifyItemRangeChanged(position,getList().size()-position);
        }
        notifyDataSetChanged();
    }

    /**
     * Row click, long press with the bound model, and a request for a page number.
     */
    public interface ItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(int position, RepairApplyModel model);

        void loadMore(int page);
    }

    /**
     * Looks up every row view once per inflation; the count header and the footer are part of
     * every row.
     */
    class GeneralListViewHolder extends RecyclerView.ViewHolder {
        View userInfoLlayout;
        CircleImageView userIconIv;
        TextView userNameTv;
        TextView timeTv;
        LinearLayout tableListLlayout;
        TextView faultDescriptionTv;
        TextView budgetTv;
        TextView offerARewardTv;
        View addressLlayout;
        TextView addressTv;
        TextView navigationTv;
        TextView stateTv;
        ImageView shopOrderIv;

        View loadMoreLlayout;
        View linMoreLoading;
        View linMoreFail;
        View linMoreEnd;

        ImageView imgLoading;
        View dataLay;
        TextView txtItemNumber;
        View allContentLayout;

        public GeneralListViewHolder(View itemView) {
            super(itemView);
            userInfoLlayout = itemView.findViewById(R.id.user_info_llayout);
            userIconIv = itemView.findViewById(R.id.user_icon_iv);
            userNameTv = itemView.findViewById(R.id.user_name_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
            tableListLlayout = itemView.findViewById(R.id.table_list_llayout);
            stateTv = itemView.findViewById(R.id.state_tv);
            faultDescriptionTv = itemView.findViewById(R.id.fault_description_tv);
            budgetTv = itemView.findViewById(R.id.budget_tv);
            offerARewardTv = itemView.findViewById(R.id.offer_a_reward_tv);
            addressTv = itemView.findViewById(R.id.address_tv);
            addressLlayout = itemView.findViewById(R.id.address_llayout);
            navigationTv = itemView.findViewById(R.id.navigation_tv);
            shopOrderIv = itemView.findViewById(R.id.shop_order_iv);

            dataLay = itemView.findViewById(R.id.data_lay);
            allContentLayout = itemView.findViewById(R.id.all_content_layout);
            txtItemNumber = itemView.findViewById(R.id.txt_item_number);
            loadMoreLlayout = itemView.findViewById(R.id.load_more_llayout);
            imgLoading = (ImageView) itemView.findViewById(R.id.imgLoading);
            linMoreLoading = itemView.findViewById(R.id.linMoreLoading);
            linMoreFail = itemView.findViewById(R.id.linMoreFail);
            linMoreEnd = itemView.findViewById(R.id.linMoreEnd);
        }
    }

    /**
     * Turns the count header on; the adapter has no call that turns it off again.
     */
    public void setShowNumber(int number){
        isShowNumber = true;
        this.showNumber = number;
    }
    /**
     * Also controls automatic loading, since loads are triggered only when the footer is shown.
     */
    public void showLoadview(boolean isShowLoadView){
        this. showLoadView = isShowLoadView;
    }

    /**
     * 求助申请状态
     * <p/>
     * 0:求助中 1：待接单 2：已接单 3：维修中 4：已完成 6：已评价 9:已删除
     */
    public void getStateString(TextView stateTv, int state) {


        // Labels and dot colours are set separately: a state outside this list sets no text, while
        // the switch below still gives it the red dot.
        if (state == 0) {
            stateTv.setText("求助中");
        } else if (state == 1) {
            stateTv.setText("待接单");
        } else if (state == 2) {
            stateTv.setText("已接单");
        } else if (state == 3) {
            stateTv.setText("维修中");
        } else if (state == 4) {
            stateTv.setText("已完成");
        } else if (state == 9) {
            stateTv.setText("已删除");
        } else if (state == 6) {
            stateTv.setText("已评价");
        }

        // Yellow for 0, 1 and 3; green for 2, 4 and 6; red for 9 and any other value.
        switch (state) {
            case 0:
            case 1:
            case 3://
            {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_yellow_halo_round);// 取得图像资源
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置图像界限
                stateTv.setCompoundDrawables(drawable, null, null, null); // 放置到左侧
                break;
            }
            case 2:
            case 4:
            case 6://
            {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_green_halo_round);// 取得图像资源
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置图像界限
                stateTv.setCompoundDrawables(drawable, null, null, null); // 放置到左侧
                break;
            }
            case 9:
            default: {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_red_halo_round);// 取得图像资源
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); // 设置图像界限
                stateTv.setCompoundDrawables(drawable, null, null, null); // 放置到左侧
                break;
            }
        }

    }

}
