/*
 * Feeds a RecyclerView with five fixed summary cards for one device, all filled from one
 * DeviceStatisticsInfoModel that the adapter holds and that every inner view holder reads through
 * the outer instance. getItemViewType maps each position to an ITEM_TYPE constant,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the
 * holder back and calls its renderView. The XunJian, BuLiangShiJian, WeiXiu and ZhiKongJiLiang
 * cards choose between a data block and an empty-state block from a list size or a parsed count,
 * and send taps on their 查看全部 label and icon to the delegate. setDeviceStatisticsInfoModel must
 * run before the first bind.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.commonlib.utils.FontsUtils;
import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceStatisticsInfoModel;
import com.torsarex.app.devicelib.utils.StringUtils;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

/**
 * No code in this class reads items of the Object type parameter; the number of cards comes from
 * getItemCount and their contents from mDeviceStatisticsInfoModel alone.
 */
public class DeviceDetailInformationFragmentAdapter extends BaseAdapter<Object, DeviceDetailInformationFragmentAdapter.DeviceDetailInformationViewHolder> {

    /**
     * Receives the 查看全部 taps and may be null, in which case every click listener below skips the
     * call and taps do nothing. Listeners read it when the tap happens, not when they are created.
     */
    private delegateDeviceDetailInformationFragmentAdapter mDelegate;

    /**
     * Shared by all five holders through DeviceDetailInformationFragmentAdapter.this. Every
     * renderView dereferences it without a null check, so it must be set before RecyclerView binds
     * any card, or binding throws NullPointerException.
     */
    private DeviceStatisticsInfoModel mDeviceStatisticsInfoModel;

    /**
     * View-type ids whose values do not match card positions: getItemViewType puts BAOXIU at 0,
     * BULIANGSHIJIAN at 1, WEIXIU at 2, XUNJIAN at 3 and ZHIKONGJILIANG at 4. As final fields with
     * constant initializers they still count as constant expressions for the switch labels in
     * onBindViewHolder, but outside code needs an adapter instance to read them.
     */
    public final int ITEM_TYPE_BAOXIU = 0;
    public final int ITEM_TYPE_XUNJIAN = 1;
    public final int ITEM_TYPE_WEIXIU = 2;
    public final int ITEM_TYPE_BULIANGSHIJIAN = 3;
    public final int ITEM_TYPE_ZHIKONGJILIANG = 4;


    /**
     * Callbacks for the four cards that have a 查看全部 entry; the BaoXiu card has none. Each method
     * is called from two listeners, one on the label and one on the icon, so a tap on either gives
     * the same call.
     */
    public interface delegateDeviceDetailInformationFragmentAdapter {
        void onMoreXunJianClick();             //巡检查看全部点击
        void onMoreShiJianClick();             //不良事件查看全部点击
        void onMoreWeiXiuClick();              //维修查看全部点击
        void onMoreZhiKongJiLiangClick();      //质控计量查看全部点击
    }

    /**
     * The context goes to the BaseAdapter constructor; this class later reads mContext, which it
     * does not declare itself. The model is not taken here and has to be supplied through
     * setDeviceStatisticsInfoModel.
     */
    public DeviceDetailInformationFragmentAdapter(Context context, delegateDeviceDetailInformationFragmentAdapter delegate){
        super(context);
        this.mDelegate = delegate;
    }

    /**
     * Returns the stored reference, which is null until the setter has run.
     */
    public DeviceStatisticsInfoModel getDeviceStatisticsInfoModel() {
        return mDeviceStatisticsInfoModel;
    }

    /**
     * Only stores the reference; nothing here calls a notify method, so cards already on screen
     * keep their old content until the adapter is rebound. Later binds see the new model because
     * each renderView looks it up again instead of caching values in the holder.
     */
    public void setDeviceStatisticsInfoModel(DeviceStatisticsInfoModel deviceStatisticsInfoModel) {
        this.mDeviceStatisticsInfoModel = deviceStatisticsInfoModel;
    }

    @Override
    public DeviceDetailInformationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Starts null, but every branch of the chain below assigns it, so a holder is returned for
        // any viewType.
        DeviceDetailInformationViewHolder deviceDetailInformationViewHolder = null;

        // Each branch pairs one layout with one holder subclass. onBindViewHolder casts by the
        // same type id, so a branch must create the holder subclass that onBindViewHolder expects
        // for that id, or the cast throws ClassCastException.
        if (viewType == ITEM_TYPE_BAOXIU){
            // Passing parent with attachToRoot false lets the inflated layout take the parent's
            // layout params while leaving the actual attachment to RecyclerView.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_device_detail_information_fragment_adapter_baoxiu_layout, parent, false);
            deviceDetailInformationViewHolder = new DeviceDetailInformationBaoXiuViewHolder(view);
        }else if (viewType == ITEM_TYPE_XUNJIAN){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_device_detail_information_fragment_adapter_xunjian_layout, parent, false);
            deviceDetailInformationViewHolder = new DeviceDetailInformationXunJianViewHolder(view);
        }else if (viewType == ITEM_TYPE_WEIXIU){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_device_detail_information_fragment_adapter_weixiu_layout, parent, false);
            deviceDetailInformationViewHolder = new DeviceDetailInformationWeiXiuViewHolder(view);
        }else if (viewType == ITEM_TYPE_BULIANGSHIJIAN){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_device_detail_information_fragment_adapter_buliangshijian_layout, parent, false);
            deviceDetailInformationViewHolder = new DeviceDetailInformationBuLiangShiJianViewHolder(view);
        }else{
            // Covers ITEM_TYPE_ZHIKONGJILIANG and any other value, so an unexpected view type
            // still yields a ZhiKongJiLiang holder rather than null.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_device_detail_information_fragment_adapter_zhikongjiliang_layout, parent, false);
            deviceDetailInformationViewHolder = new DeviceDetailInformationZhiKongJiLiangViewHolder(view);
        }

        return deviceDetailInformationViewHolder;
    }

    /**
     * Example: position 3 gives 3 % 5 = 3 and returns ITEM_TYPE_XUNJIAN, whose value is 1, so the
     * card at position 3 is inflated from the xunjian layout and bound by the XunJian holder.
     */
    @Override
    public int getItemViewType(int position) {
        // The initial 0 is overwritten by every branch; it is never returned as is.
        int viewType = 0;

        // With getItemCount fixed at 5, position % 5 equals the position itself. The modulo only
        // matters if the count grows, in which case the five-card order repeats every five
        // positions, e.g. position 7 gives 2 and another WeiXiu card.
        if (position % 5 == 0){
            viewType = ITEM_TYPE_BAOXIU;
        }else if (position % 5 == 1){
            viewType = ITEM_TYPE_BULIANGSHIJIAN;
        }else if (position % 5 == 2){
            viewType = ITEM_TYPE_WEIXIU;
        }else if (position % 5 == 3){
            viewType = ITEM_TYPE_XUNJIAN;
        }else {
            viewType = ITEM_TYPE_ZHIKONGJILIANG;
        }

        return viewType;
    }

    /**
     * Recomputes the type from position instead of reading the holder's own type. The two agree
     * because RecyclerView created this holder for getItemViewType(position), so each cast below
     * matches what onCreateViewHolder built. Each call passes the holder both as receiver and as
     * argument.
     */
    @Override
    public void onBindViewHolder(DeviceDetailInformationViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // getItemViewType returns only the five constants, so with the current mapping the default
        // case is never reached.
        switch (itemViewType){
            case ITEM_TYPE_BAOXIU:
                ((DeviceDetailInformationBaoXiuViewHolder)holder).renderView(holder, this.mContext);
                break;
            case ITEM_TYPE_XUNJIAN:
                ((DeviceDetailInformationXunJianViewHolder)holder).renderView(holder, this.mContext);
                break;
            case ITEM_TYPE_WEIXIU:
                ((DeviceDetailInformationWeiXiuViewHolder)holder).renderView(holder, this.mContext);
                break;
            case ITEM_TYPE_BULIANGSHIJIAN:
                ((DeviceDetailInformationBuLiangShiJianViewHolder)holder).renderView(holder, this.mContext);
                break;
            case ITEM_TYPE_ZHIKONGJILIANG:
                ((DeviceDetailInformationZhiKongJiLiangViewHolder)holder).renderView(holder, this.mContext);
                break;
            default:
                break;
        }
    }

    /**
     * The count does not depend on the model, so RecyclerView binds all five cards whenever it
     * lays out the list, which requires the model to be set by then.
     */
    @Override
    public int getItemCount() {
        int itemCount = 5;
        return itemCount;
    }

    /**
     * 基类ViewHolder
     */
    public abstract class DeviceDetailInformationViewHolder extends RecyclerView.ViewHolder{

        public DeviceDetailInformationViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Fills the card's views from the outer model. Every caller in this class passes the
         * holder itself as holder, so the cast at the top of each implementation succeeds. context
         * is the adapter's mContext and is used only to obtain the FontsUtils typeface.
         */
        public abstract void renderView(DeviceDetailInformationViewHolder holder, Context context);
    }

    /**
     * 保修ViewHolder
     */
    public class DeviceDetailInformationBaoXiuViewHolder extends DeviceDetailInformationViewHolder{

        /**
         * Looked up by txt_right_edit but only made INVISIBLE in renderView, which keeps its space
         * in the layout, unlike GONE.
         */
        private TextView txtRightEdit;
        private TextView txtBaoxiuStatusValue;
        private TextView txtRubaoValue;
        private TextView txtBaoxiuValue;
        private TextView txtChubaoValue;

        /**
         * Views are resolved once per holder; RecyclerView reuses the holder for later binds, so
         * renderView never needs findViewById.
         */
        public DeviceDetailInformationBaoXiuViewHolder(View itemView) {
            super(itemView);
            this.txtBaoxiuStatusValue = itemView.findViewById(R.id.txt_baoxiu_status_value);
            this.txtRubaoValue = itemView.findViewById(R.id.txt_rubao_value);
            this.txtBaoxiuValue = itemView.findViewById(R.id.txt_baoxiu_value);
            this.txtChubaoValue = itemView.findViewById(R.id.txt_chubao_value);
            this.txtRightEdit = itemView.findViewById(R.id.txt_right_edit);
        }

        /**
         * Fills the status text, the two date texts and the duration text from four model getters.
         * Unlike the other cards it has no list, no empty state and no delegate callback.
         */
        @Override
        public void renderView(DeviceDetailInformationViewHolder holder, Context context) {
            DeviceDetailInformationBaoXiuViewHolder baoXiuViewHolder = ((DeviceDetailInformationBaoXiuViewHolder) holder);

            //隐藏编辑按钮
            baoXiuViewHolder.txtRightEdit.setVisibility(View.INVISIBLE);

            //保修状态
            String baoxiuStatusValue = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getJputoutTimeName();
            // The status string is shown as returned, with no span or typeface change.
            baoXiuViewHolder.txtBaoxiuStatusValue.setText(baoxiuStatusValue);

            //入保时间
            baoXiuViewHolder.txtRubaoValue.setTypeface(FontsUtils.getBebasNeueTypeface(context));

            //保修时长
            baoXiuViewHolder.txtBaoxiuValue.setTypeface(FontsUtils.getBebasNeueTypeface(context));
            // Example: getBaoxiuTime() returning "24" gives "24月" of length 3, and the spans below
            // cover index 2 to 3, only the 月 character. getBaoxiuTime() is called again for each
            // index, so it must return the same string on every call.
            SpannableString baoxiuValue = new SpannableString(DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getBaoxiuTime() + "月");
            // AbsoluteSizeSpan(40) has no dip flag, so the suffix is sized at 40 pixels, while the
            // other cards use 14 dip. The number part keeps the TextView's own size.
            baoxiuValue.setSpan(new AbsoluteSizeSpan(40), DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getBaoxiuTime().length(), DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getBaoxiuTime().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Colors only that same one-character suffix range with #999999.
            baoxiuValue.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")) , DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getBaoxiuTime().length(), DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getBaoxiuTime().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            baoXiuViewHolder.txtBaoxiuValue.setText(baoxiuValue);

            //出保时间
            baoXiuViewHolder.txtChubaoValue.setTypeface(FontsUtils.getBebasNeueTypeface(context));
            // String.replace swaps every occurrence, so "12-34-56" becomes "12.34.56". Both date
            // texts are set after all three typefaces have been applied.
            baoXiuViewHolder.txtRubaoValue.setText(DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getPutinTime().replace("-", "."));

            // Same dash-to-dot conversion for the getPutoutTime() value.
            baoXiuViewHolder.txtChubaoValue.setText(DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getPutoutTime().replace("-", "."));
        }
    }

    /**
     * 巡检ViewHolder
     */
    public class DeviceDetailInformationXunJianViewHolder extends DeviceDetailInformationViewHolder{

        /**
         * The four value texts show the counts of entries 0 to 3 of getPatrolStatusList(); the
         * Yichang, Tiaozheng and Value3 hints take the names of entries 1 to 3.
         */
        private TextView txtXunjianValue;
        private TextView txtXunjianHint;
        private TextView txtXunjianYichangValue;
        private TextView txtXunjianYichangHint;
        private TextView txtXunjianTiaozhengValue;
        private TextView txtXunjianTiaozhengHint;
        private TextView txtXunJianAll;
        private ImageView ivXunJianAll;
        private LinearLayout llXjData;              //巡检有数据
        private RelativeLayout llXjData1;           //巡检有数据1
        private View llXjDataLine1;                 //巡检有数据线1
        private RelativeLayout llXjData2;           //巡检有数据2
        private View llXjDataLine2;                 //巡检有数据线2
        private RelativeLayout llXjData3;           //巡检有数据3
        private TextView txtXunjianValue3;
        private TextView txtXunjianValue3Hint;

        /**
         * Empty-state block. After each renderView exactly one of it and llXjData is VISIBLE,
         * whatever the list size.
         */
        private RelativeLayout rlEmptyData;

        /**
         * All lookups run once per holder and are reused across binds.
         */
        public DeviceDetailInformationXunJianViewHolder(View itemView) {
            super(itemView);
            this.txtXunjianValue = itemView.findViewById(R.id.txt_xunjian_value);
            this.txtXunjianHint = itemView.findViewById(R.id.txt_xunjian_hint);
            this.txtXunjianYichangValue = itemView.findViewById(R.id.txt_xunjian_yichang_value);
            this.txtXunjianYichangHint = itemView.findViewById(R.id.txt_xunjian_yichang_hint);
            this.txtXunjianTiaozhengValue = itemView.findViewById(R.id.txt_xunjian_tiaozheng_value);
            this.txtXunjianTiaozhengHint = itemView.findViewById(R.id.txt_xunjian_tiaozheng_hint);
            this.txtXunJianAll = itemView.findViewById(R.id.txt_xunjian_all);
            this.ivXunJianAll = itemView.findViewById(R.id.iv_xunjian_all);
            this.llXjData = itemView.findViewById(R.id.ll_xj_data);
            this.llXjData1 = itemView.findViewById(R.id.ll_xj_data_1);
            this.llXjDataLine1 = itemView.findViewById(R.id.ll_xj_data_line_1);
            this.llXjData2 = itemView.findViewById(R.id.ll_xj_data_2);
            this.llXjDataLine2 = itemView.findViewById(R.id.ll_xj_data_line_2);
            this.llXjData3 = itemView.findViewById(R.id.ll_xj_data_3);
            this.txtXunjianValue3 = itemView.findViewById(R.id.txt_xunjian_value_3);
            this.txtXunjianValue3Hint = itemView.findViewById(R.id.txt_xunjian_value_3_hint);
            this.rlEmptyData = itemView.findViewById(R.id.rl_empty_data);
        }

        /**
         * Reads getPatrolStatusList() on each bind, takes counts and names from at most its first
         * four entries, chooses which rows are visible by list size, then writes all four value
         * texts whether their rows are visible or not.
         */
        @Override
        public void renderView(DeviceDetailInformationViewHolder holder, Context context) {
            DeviceDetailInformationXunJianViewHolder xunJianViewHolder = ((DeviceDetailInformationXunJianViewHolder) holder);

            // Defaults for a short list. xunjianCount3 starts as an empty string rather than "0",
            // so with fewer than four entries the fourth value text is just "项".
            String xunjianCount = "0";
            String xunjianCount1 = "0";
            String xunjianCount2 = "0";
            String xunjianCount3 = "";
            String xunjianItem2 = "";
            String xunjianItem3 = "";
            String xunjianItem4 = "";

            // Only the size is tested, from the largest threshold down, so the first match wins.
            // Entries beyond index 3 are ignored, and entry 0 gives its count but never its name.
            // getPatrolStatusList() is called again for every read, so it must return the same
            // list throughout the bind.
            if (DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getPatrolStatusList().size() >= 4){
                xunjianCount = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getPatrolStatusList().get(0).getCount();
                xunjianCount1 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getPatrolStatusList().get(1).getCount();
                xunjianItem2 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getPatrolStatusList().get(1).getName();
                xunjianCount2 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getPatrolStatusList().get(2).getCount();
                xunjianItem3 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getPatrolStatusList().get(2).getName();
                xunjianItem4 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getPatrolStatusList().get(3).getName();
                xunjianCount3 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getPatrolStatusList().get(3).getCount();
                // The outer block, every row and both divider lines are shown, and rlEmptyData is
                // hidden.
                xunJianViewHolder.llXjData.setVisibility(View.VISIBLE);
                xunJianViewHolder.llXjData1.setVisibility(View.VISIBLE);
                xunJianViewHolder.llXjDataLine1.setVisibility(View.VISIBLE);
                xunJianViewHolder.llXjData2.setVisibility(View.VISIBLE);
                xunJianViewHolder.llXjDataLine2.setVisibility(View.VISIBLE);
                xunJianViewHolder.llXjData3.setVisibility(View.VISIBLE);
                xunJianViewHolder.rlEmptyData.setVisibility(View.GONE);
            }else if (DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getPatrolStatusList().size() >= 3){
                xunjianCount = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getPatrolStatusList().get(0).getCount();
                xunjianCount1 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getPatrolStatusList().get(1).getCount();
                xunjianItem2 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getPatrolStatusList().get(1).getName();
                xunjianCount2 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getPatrolStatusList().get(2).getCount();
                xunjianItem3 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getPatrolStatusList().get(2).getName();
                xunJianViewHolder.llXjData.setVisibility(View.VISIBLE);
                xunJianViewHolder.llXjData1.setVisibility(View.VISIBLE);
                xunJianViewHolder.llXjDataLine1.setVisibility(View.VISIBLE);
                xunJianViewHolder.llXjData2.setVisibility(View.VISIBLE);
                xunJianViewHolder.llXjDataLine2.setVisibility(View.GONE);
                xunJianViewHolder.llXjData3.setVisibility(View.GONE);
                xunJianViewHolder.rlEmptyData.setVisibility(View.GONE);
            }else if (DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getPatrolStatusList().size() >= 2){
                xunjianCount = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getPatrolStatusList().get(0).getCount();
                xunjianCount1 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getPatrolStatusList().get(1).getCount();
                xunjianItem2 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getPatrolStatusList().get(1).getName();
                xunJianViewHolder.llXjData.setVisibility(View.VISIBLE);
                xunJianViewHolder.llXjData1.setVisibility(View.VISIBLE);
                xunJianViewHolder.llXjDataLine1.setVisibility(View.GONE);
                xunJianViewHolder.llXjData2.setVisibility(View.GONE);
                xunJianViewHolder.llXjDataLine2.setVisibility(View.GONE);
                xunJianViewHolder.llXjData3.setVisibility(View.GONE);
                xunJianViewHolder.rlEmptyData.setVisibility(View.GONE);
            }else if (DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getPatrolStatusList().size() >= 1) {
                xunjianCount = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getPatrolStatusList().get(0).getCount();
                xunJianViewHolder.llXjData.setVisibility(View.GONE);
                xunJianViewHolder.rlEmptyData.setVisibility(View.VISIBLE);
            }else{
                xunJianViewHolder.llXjData.setVisibility(View.GONE);
                xunJianViewHolder.rlEmptyData.setVisibility(View.VISIBLE);
            }

            //查看全部
            xunJianViewHolder.txtXunJianAll.setText("查看全部(" + xunjianCount + ")");
            // The label shows entry 0's count, e.g. a first count of "7" gives 查看全部(7). A new
            // listener replaces the previous one on every bind, and mDelegate is checked at tap
            // time, so a null delegate turns the tap into a no-op.
            xunJianViewHolder.txtXunJianAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null){
                        mDelegate.onMoreXunJianClick();
                    }
                }
            });
            // The icon triggers the same onMoreXunJianClick as the label, so changing one callback
            // means changing both.
            xunJianViewHolder.ivXunJianAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null){
                        mDelegate.onMoreXunJianClick();
                    }
                }
            });

            //第一条数据
            SpannableString xunjianValueContent = new SpannableString(xunjianCount + "项");
            // The span range starts at the count's length and ends one later, which is exactly the
            // appended 项: for "12项" that is index 2 to 3. AbsoluteSizeSpan(14, true) sizes it at
            // 14 dip while the digits keep the TextView's size.
            xunjianValueContent.setSpan(new AbsoluteSizeSpan(14, true), xunjianCount.length(), xunjianCount.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The #999999 color covers the same one-character suffix only.
            xunjianValueContent.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")) , xunjianCount.length(), xunjianCount.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            xunJianViewHolder.txtXunjianValue.setText(xunjianValueContent);
            // The typeface applies to the whole TextView, suffix included, and is requested again
            // on every bind.
            xunJianViewHolder.txtXunjianValue.setTypeface(FontsUtils.getBebasNeueTypeface(context));

            //第二条数据
            SpannableString xunjianYichangValueContent = new SpannableString(xunjianCount1 + "项");
            xunjianYichangValueContent.setSpan(new AbsoluteSizeSpan(14, true), xunjianCount1.length(), xunjianCount1.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            xunjianYichangValueContent.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")) , xunjianCount1.length(), xunjianCount1.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            xunJianViewHolder.txtXunjianYichangValue.setText(xunjianYichangValueContent);
            xunJianViewHolder.txtXunjianYichangValue.setTypeface(FontsUtils.getBebasNeueTypeface(context));
            // Entry 1's name, or an empty string when the list has fewer than two entries.
            xunJianViewHolder.txtXunjianYichangHint.setText(xunjianItem2);

            //第三条数据
            SpannableString xunjianTiaozhengValueContent = new SpannableString(xunjianCount2 + "项");
            xunjianTiaozhengValueContent.setSpan(new AbsoluteSizeSpan(14, true), xunjianCount2.length(), xunjianCount2.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            xunjianTiaozhengValueContent.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")) , xunjianCount2.length(), xunjianCount2.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            xunJianViewHolder.txtXunjianTiaozhengValue.setText(xunjianTiaozhengValueContent);
            xunJianViewHolder.txtXunjianTiaozhengValue.setTypeface(FontsUtils.getBebasNeueTypeface(context));
            // Entry 2's name, or empty when fewer than three entries exist.
            xunJianViewHolder.txtXunjianTiaozhengHint.setText(xunjianItem3);

            //第四条数据
            SpannableString xunjianValue3Content = new SpannableString(xunjianCount3 + "项");
            // With fewer than four entries xunjianCount3 is "", the text is "项" of length 1, and
            // the spans cover index 0 to 1, so the whole text is the small gray suffix.
            xunjianValue3Content.setSpan(new AbsoluteSizeSpan(14, true), xunjianCount3.length(), xunjianCount3.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            xunjianValue3Content.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")) , xunjianCount3.length(), xunjianCount3.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            xunJianViewHolder.txtXunjianValue3.setText(xunjianValue3Content);
            xunJianViewHolder.txtXunjianValue3.setTypeface(FontsUtils.getBebasNeueTypeface(context));
            // Entry 3's name, empty below four entries.
            xunJianViewHolder.txtXunjianValue3Hint.setText(xunjianItem4);
        }
    }

    /**
     * 不良事件
     */
    public class DeviceDetailInformationBuLiangShiJianViewHolder extends DeviceDetailInformationViewHolder{

        /**
         * Besides the headline value and hint, three value/hint pairs (Siwang, Weijishengming,
         * Qita) take entries 1, 2 and 3 of getEventResultList(), and rlBlsjData1 to rlBlsjData3
         * with two dividers are toggled by its size.
         */
        private TextView txtBuliangshiJianValue;
        private TextView txtBuliangshiJianHint;
        private LinearLayout llBlsjData;                  //不良事件有数据
        private RelativeLayout rlBlsjData1;               //不良事件有数据1
        private TextView txtSiwangValue;
        private TextView txtSiwangHint;
        private View viewBlsjLine1;                       //不良事件有数据线1
        private RelativeLayout rlBlsjData2;               //不良事件有数据2
        private TextView txtWeijishengmingValue;
        private TextView txtWeijishengmingHint;
        private View viewBlsjLine2;                       //不良事件有数据线2
        private RelativeLayout rlBlsjData3;               //不良事件有数据3
        private TextView txtQitaValue;
        private TextView txtQitaHint;

        /**
         * Looked up in this holder's own layout by txt_xunjian_all and iv_xunjian_all, so these
         * ids must exist in the buliangshijian layout; taps on them call onMoreShiJianClick.
         */
        private TextView txtXunJianAll;
        private ImageView ivXunJianAll;

        private RelativeLayout rlEmptyData;

        /**
         * Resolves every view once; the holder is reused for later binds.
         */
        public DeviceDetailInformationBuLiangShiJianViewHolder(View itemView) {
            super(itemView);
            this.txtBuliangshiJianValue = itemView.findViewById(R.id.txt_buliangshijian_value);
            this.txtBuliangshiJianHint = itemView.findViewById(R.id.txt_buliangshijian_hint);
            this.llBlsjData = itemView.findViewById(R.id.ll_blsj_data);
            this.rlBlsjData1 = itemView.findViewById(R.id.rl_blsj_data_1);
            this.txtSiwangValue = itemView.findViewById(R.id.txt_siwang_value);
            this.txtSiwangHint = itemView.findViewById(R.id.txt_siwang_hint);
            this.viewBlsjLine1 = itemView.findViewById(R.id.view_blsj_line_1);
            this.rlBlsjData2 = itemView.findViewById(R.id.rl_blsj_data_2);
            this.txtWeijishengmingValue = itemView.findViewById(R.id.txt_weijishengming_value);
            this.txtWeijishengmingHint = itemView.findViewById(R.id.txt_weijishengming_hint);
            this.viewBlsjLine2 = itemView.findViewById(R.id.view_blsj_line_2);
            this.rlBlsjData3 = itemView.findViewById(R.id.rl_blsj_data_3);
            this.txtQitaValue = itemView.findViewById(R.id.txt_qita_value);
            this.txtQitaHint = itemView.findViewById(R.id.txt_qita_hint);

            this.txtXunJianAll = itemView.findViewById(R.id.txt_xunjian_all);
            this.ivXunJianAll = itemView.findViewById(R.id.iv_xunjian_all);
            this.rlEmptyData = itemView.findViewById(R.id.rl_empty_data);
        }

        /**
         * Same size ladder as the XunJian card but over getEventResultList(), with 份 as the
         * suffix, a fixed headline hint and onMoreShiJianClick as the callback.
         */
        @Override
        public void renderView(DeviceDetailInformationViewHolder holder, Context context) {
            DeviceDetailInformationBuLiangShiJianViewHolder buLiangShiJianViewHolder = ((DeviceDetailInformationBuLiangShiJianViewHolder) holder);

            // Unlike the XunJian card, all four counts default to "0", so a missing fourth entry
            // renders "0份" rather than a bare suffix.
            String xunjianCount = "0";
            String xunjianCount1 = "0";
            String xunjianCount2 = "0";
            String xunjianCount3 = "0";
            String xunjianItem2 = "";
            String xunjianItem3 = "";
            String xunjianItem4 = "";

            // Tested from the largest size down so the first match wins; five or more entries take
            // this branch and only indexes 0 to 3 are read.
            if (DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getEventResultList().size() >= 4){
                xunjianCount = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getEventResultList().get(0).getCount();
                xunjianCount1 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getEventResultList().get(1).getCount();
                xunjianItem2 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getEventResultList().get(1).getName();
                xunjianCount2 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getEventResultList().get(2).getCount();
                xunjianItem3 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getEventResultList().get(2).getName();
                xunjianCount3 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getEventResultList().get(3).getCount();
                xunjianItem4 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getEventResultList().get(3).getName();
                buLiangShiJianViewHolder.llBlsjData.setVisibility(View.VISIBLE);
                buLiangShiJianViewHolder.rlBlsjData1.setVisibility(View.VISIBLE);
                buLiangShiJianViewHolder.viewBlsjLine1.setVisibility(View.VISIBLE);
                buLiangShiJianViewHolder.rlBlsjData2.setVisibility(View.VISIBLE);
                buLiangShiJianViewHolder.viewBlsjLine2.setVisibility(View.VISIBLE);
                buLiangShiJianViewHolder.rlBlsjData3.setVisibility(View.VISIBLE);

                buLiangShiJianViewHolder.rlEmptyData.setVisibility(View.GONE);
            }else if (DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getEventResultList().size() >= 3){
                xunjianCount = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getEventResultList().get(0).getCount();
                xunjianCount1 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getEventResultList().get(1).getCount();
                xunjianItem2 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getEventResultList().get(1).getName();
                xunjianCount2 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getEventResultList().get(2).getCount();
                xunjianItem3 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getEventResultList().get(2).getName();
                buLiangShiJianViewHolder.llBlsjData.setVisibility(View.VISIBLE);
                buLiangShiJianViewHolder.rlBlsjData1.setVisibility(View.VISIBLE);
                buLiangShiJianViewHolder.viewBlsjLine1.setVisibility(View.VISIBLE);
                buLiangShiJianViewHolder.rlBlsjData2.setVisibility(View.VISIBLE);
                buLiangShiJianViewHolder.viewBlsjLine2.setVisibility(View.GONE);
                buLiangShiJianViewHolder.rlBlsjData3.setVisibility(View.GONE);

                buLiangShiJianViewHolder.rlEmptyData.setVisibility(View.GONE);
            }else if (DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getEventResultList().size() >= 2){
                xunjianCount = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getEventResultList().get(0).getCount();
                xunjianCount1 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getEventResultList().get(1).getCount();
                xunjianItem2 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getEventResultList().get(1).getName();
                buLiangShiJianViewHolder.llBlsjData.setVisibility(View.VISIBLE);
                buLiangShiJianViewHolder.rlBlsjData1.setVisibility(View.VISIBLE);
                buLiangShiJianViewHolder.viewBlsjLine1.setVisibility(View.GONE);
                buLiangShiJianViewHolder.rlBlsjData2.setVisibility(View.GONE);
                buLiangShiJianViewHolder.viewBlsjLine2.setVisibility(View.GONE);
                buLiangShiJianViewHolder.rlBlsjData3.setVisibility(View.GONE);

                buLiangShiJianViewHolder.rlEmptyData.setVisibility(View.GONE);
            }else if (DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getEventResultList().size() >= 1) {
                xunjianCount = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getEventResultList().get(0).getCount();
                buLiangShiJianViewHolder.llBlsjData.setVisibility(View.GONE);
                buLiangShiJianViewHolder.rlBlsjData1.setVisibility(View.GONE);
                buLiangShiJianViewHolder.viewBlsjLine1.setVisibility(View.GONE);
                buLiangShiJianViewHolder.rlBlsjData2.setVisibility(View.GONE);
                buLiangShiJianViewHolder.viewBlsjLine2.setVisibility(View.GONE);
                buLiangShiJianViewHolder.rlBlsjData3.setVisibility(View.GONE);

                buLiangShiJianViewHolder.rlEmptyData.setVisibility(View.VISIBLE);
            }else{
                buLiangShiJianViewHolder.llBlsjData.setVisibility(View.GONE);
                buLiangShiJianViewHolder.rlEmptyData.setVisibility(View.VISIBLE);
            }

            // The label uses entry 0's count, the same value the headline text shows below.
            buLiangShiJianViewHolder.txtXunJianAll.setText("查看全部(" + xunjianCount + ")");
            // Taps on the label or the icon go to onMoreShiJianClick, and only when a delegate was
            // given to the constructor.
            buLiangShiJianViewHolder.txtXunJianAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null){
                        mDelegate.onMoreShiJianClick();
                    }
                }
            });
            buLiangShiJianViewHolder.ivXunJianAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null){
                        mDelegate.onMoreShiJianClick();
                    }
                }
            });

            //第一条数据
            SpannableString xunjianValueContent = new SpannableString(xunjianCount + "份");
            // For "3份" the spans cover index 1 to 2, the 份 suffix alone.
            xunjianValueContent.setSpan(new AbsoluteSizeSpan(14, true), xunjianCount.length(), xunjianCount.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            xunjianValueContent.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")) , xunjianCount.length(), xunjianCount.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            buLiangShiJianViewHolder.txtBuliangshiJianValue.setText(xunjianValueContent);
            buLiangShiJianViewHolder.txtBuliangshiJianValue.setTypeface(FontsUtils.getBebasNeueTypeface(context));
            // The headline hint is a fixed string rather than entry 0's name.
            buLiangShiJianViewHolder.txtBuliangshiJianHint.setText("不良事件");

            //第二条数据
            SpannableString xunjianYichangValueContent = new SpannableString(xunjianCount1 + "份");
            xunjianYichangValueContent.setSpan(new AbsoluteSizeSpan(14, true), xunjianCount1.length(), xunjianCount1.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            xunjianYichangValueContent.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")) , xunjianCount1.length(), xunjianCount1.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            buLiangShiJianViewHolder.txtSiwangValue.setText(xunjianYichangValueContent);
            buLiangShiJianViewHolder.txtSiwangValue.setTypeface(FontsUtils.getBebasNeueTypeface(context));
            // Entry 1's name, empty when the list has fewer than two entries.
            buLiangShiJianViewHolder.txtSiwangHint.setText(xunjianItem2);

            //第三条数据
            SpannableString xunjianTiaozhengValueContent = new SpannableString(xunjianCount2 + "份");
            xunjianTiaozhengValueContent.setSpan(new AbsoluteSizeSpan(14, true), xunjianCount2.length(), xunjianCount2.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            xunjianTiaozhengValueContent.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")) , xunjianCount2.length(), xunjianCount2.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            buLiangShiJianViewHolder.txtWeijishengmingValue.setText(xunjianTiaozhengValueContent);
            buLiangShiJianViewHolder.txtWeijishengmingValue.setTypeface(FontsUtils.getBebasNeueTypeface(context));
            // Entry 2's name, empty when the list has fewer than three entries.
            buLiangShiJianViewHolder.txtWeijishengmingHint.setText(xunjianItem3);

            //第四条数据
            SpannableString xunjianValue3Content = new SpannableString(xunjianCount3 + "份");
            xunjianValue3Content.setSpan(new AbsoluteSizeSpan(14, true), xunjianCount3.length(), xunjianCount3.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            xunjianValue3Content.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")) , xunjianCount3.length(), xunjianCount3.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            buLiangShiJianViewHolder.txtQitaValue.setText(xunjianValue3Content);
            buLiangShiJianViewHolder.txtQitaValue.setTypeface(FontsUtils.getBebasNeueTypeface(context));
            // Entry 3's name; with fewer than four entries the value reads "0份" and the hint is
            // empty.
            buLiangShiJianViewHolder.txtQitaHint.setText(xunjianItem4);
        }
    }

    /**
     * 维修
     */
    public class DeviceDetailInformationWeiXiuViewHolder extends DeviceDetailInformationViewHolder{

        /**
         * Fed from getFaultPhenomenonList(): txtXunjianValue holds entry 0's count, and the
         * Renwei, Guzhang and Wjys pairs hold entries 1 to 3. The txt_xunjian_* and iv_xunjian_all
         * ids are looked up in the weixiu layout.
         */
        private TextView txtXunjianValue;
        private TextView txtXunjianHint;
        private TextView txtXunJianAll;
        private ImageView ivXunJianAll;
        private LinearLayout llWxData;                 //维修有数据
        private RelativeLayout rlWxData1;              //维修有数据1
        private TextView txtRenweiValue;
        private TextView txtRenweiHint;
        private View viewWeixiuLine1;                  //维修有数据线1
        private RelativeLayout rlWxData2;              //维修有数据2
        private TextView txtGuzhangValue;
        private TextView txtGuzhangHint;
        private View viewWeixiuLine2;                  //维修有数据线2
        private RelativeLayout rlWxData3;              //维修有数据3
        private TextView txtWjysValue;
        private TextView txtWjysHint;
        private RelativeLayout rlEmptyData;

        /**
         * Resolves every view once per holder; binds reuse these references.
         */
        public DeviceDetailInformationWeiXiuViewHolder(View itemView) {
            super(itemView);
            this.txtXunjianValue = itemView.findViewById(R.id.txt_xunjian_value);
            this.txtXunjianHint = itemView.findViewById(R.id.txt_xunjian_hint);
            this.txtXunJianAll = itemView.findViewById(R.id.txt_xunjian_all);
            this.ivXunJianAll = itemView.findViewById(R.id.iv_xunjian_all);
            this.llWxData = itemView.findViewById(R.id.ll_wx_data);
            this.rlWxData1 = itemView.findViewById(R.id.rl_wx_data_1);
            this.txtRenweiValue = itemView.findViewById(R.id.txt_renwei_value);
            this.txtRenweiHint = itemView.findViewById(R.id.txt_renwei_hint);
            this.viewWeixiuLine1 = itemView.findViewById(R.id.view_weixiu_line_1);
            this.rlWxData2 = itemView.findViewById(R.id.rl_wx_data_2);
            this.txtGuzhangValue = itemView.findViewById(R.id.txt_guzhang_value);
            this.txtGuzhangHint = itemView.findViewById(R.id.txt_guzhang_hint);
            this.viewWeixiuLine2 = itemView.findViewById(R.id.view_weixiu_line_2);
            this.rlWxData3 = itemView.findViewById(R.id.rl_wx_data_3);
            this.txtWjysValue = itemView.findViewById(R.id.txt_wjys_value);
            this.txtWjysHint = itemView.findViewById(R.id.txt_wjys_hint);
            this.rlEmptyData = itemView.findViewById(R.id.rl_empty_data);
        }

        /**
         * Same ladder as the other list cards over getFaultPhenomenonList(), with 次 as the suffix
         * and onMoreWeiXiuClick as the callback.
         */
        @Override
        public void renderView(DeviceDetailInformationViewHolder holder, Context context) {
            DeviceDetailInformationWeiXiuViewHolder weiXiuViewHolder = ((DeviceDetailInformationWeiXiuViewHolder) holder);

            // All counts default to "0" and names to empty, which is what a short list leaves in
            // positions it does not reach.
            String xunjianCount = "0";
            String xunjianCount1 = "0";
            String xunjianCount2 = "0";
            String xunjianCount3 = "0";
            String xunjianItem2 = "";
            String xunjianItem3 = "";
            String xunjianItem4 = "";

            // The 维修 card runs the same ladder over getFaultPhenomenonList(). Like the 不良事件 and
            // 巡检 cards, it hides rlEmptyData in every branch with two or more
            // entries.
            if (DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getFaultPhenomenonList().size() >= 4){
                // Four or more entries: indexes 0 to 3 are read, with names taken only from 1 to
                // 3.
                xunjianCount = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getFaultPhenomenonList().get(0).getCount();
                xunjianCount1 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getFaultPhenomenonList().get(1).getCount();
                xunjianItem2 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getFaultPhenomenonList().get(1).getName();
                xunjianCount2 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getFaultPhenomenonList().get(2).getCount();
                xunjianItem3 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getFaultPhenomenonList().get(2).getName();
                xunjianCount3 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getFaultPhenomenonList().get(3).getCount();
                xunjianItem4 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getFaultPhenomenonList().get(3).getName();
                // All these visibility calls run in one pass of the bind, so their order inside a
                // branch has no visible effect; only the state after the branch matters.
                weiXiuViewHolder.llWxData.setVisibility(View.VISIBLE);
                weiXiuViewHolder.rlEmptyData.setVisibility(View.GONE);
                weiXiuViewHolder.rlWxData1.setVisibility(View.VISIBLE);
                weiXiuViewHolder.viewWeixiuLine1.setVisibility(View.VISIBLE);
                weiXiuViewHolder.rlWxData2.setVisibility(View.VISIBLE);
                weiXiuViewHolder.viewWeixiuLine2.setVisibility(View.VISIBLE);
                weiXiuViewHolder.rlWxData3.setVisibility(View.VISIBLE);
            }else if (DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getFaultPhenomenonList().size() >= 3){
                // Three entries: the second divider and rlWxData3 are hidden, and the fourth value
                // keeps "0次" with an empty hint.
                xunjianCount = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getFaultPhenomenonList().get(0).getCount();
                xunjianCount1 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getFaultPhenomenonList().get(1).getCount();
                xunjianItem2 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getFaultPhenomenonList().get(1).getName();
                xunjianCount2 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getFaultPhenomenonList().get(2).getCount();
                xunjianItem3 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getFaultPhenomenonList().get(2).getName();
                weiXiuViewHolder.llWxData.setVisibility(View.VISIBLE);
                weiXiuViewHolder.rlEmptyData.setVisibility(View.GONE);
                weiXiuViewHolder.rlWxData1.setVisibility(View.VISIBLE);
                weiXiuViewHolder.viewWeixiuLine1.setVisibility(View.VISIBLE);
                weiXiuViewHolder.rlWxData2.setVisibility(View.VISIBLE);
                weiXiuViewHolder.viewWeixiuLine2.setVisibility(View.GONE);
                weiXiuViewHolder.rlWxData3.setVisibility(View.GONE);
            }else if (DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getFaultPhenomenonList().size() >= 2){
                // Two entries: only rlWxData1 remains visible inside the data block.
                xunjianCount = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getFaultPhenomenonList().get(0).getCount();
                xunjianCount1 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getFaultPhenomenonList().get(1).getCount();
                xunjianItem2 = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getFaultPhenomenonList().get(1).getName();
                weiXiuViewHolder.llWxData.setVisibility(View.VISIBLE);
                weiXiuViewHolder.rlEmptyData.setVisibility(View.GONE);
                weiXiuViewHolder.rlWxData1.setVisibility(View.VISIBLE);
                weiXiuViewHolder.viewWeixiuLine1.setVisibility(View.GONE);
                weiXiuViewHolder.rlWxData2.setVisibility(View.GONE);
                weiXiuViewHolder.viewWeixiuLine2.setVisibility(View.GONE);
                weiXiuViewHolder.rlWxData3.setVisibility(View.GONE);
            }else if (DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getFaultPhenomenonList().size() >= 1){
                // One entry: the count is read for the label and first value, but the data block
                // is hidden and the empty state shown, the same outcome as an empty list.
                xunjianCount = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getFaultPhenomenonList().get(0).getCount();
                weiXiuViewHolder.llWxData.setVisibility(View.GONE);
                weiXiuViewHolder.rlEmptyData.setVisibility(View.VISIBLE);
            }else{
                weiXiuViewHolder.llWxData.setVisibility(View.GONE);
                weiXiuViewHolder.rlEmptyData.setVisibility(View.VISIBLE);
            }

            // The label shows entry 0's count, or 查看全部(0) for an empty list.
            weiXiuViewHolder.txtXunJianAll.setText("查看全部(" + xunjianCount + ")");
            // Listeners are replaced on each bind and forward to onMoreWeiXiuClick only when
            // mDelegate is non-null.
            weiXiuViewHolder.txtXunJianAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null){
                        mDelegate.onMoreWeiXiuClick();
                    }
                }
            });
            weiXiuViewHolder.ivXunJianAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null){
                        mDelegate.onMoreWeiXiuClick();
                    }
                }
            });

            //第一条数据
            SpannableString xunjianValueContent = new SpannableString(xunjianCount + "次");
            // For "10次" the spans cover index 2 to 3, the 次 alone.
            xunjianValueContent.setSpan(new AbsoluteSizeSpan(14, true), xunjianCount.length(), xunjianCount.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            xunjianValueContent.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")) , xunjianCount.length(), xunjianCount.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            weiXiuViewHolder.txtXunjianValue.setText(xunjianValueContent);
            weiXiuViewHolder.txtXunjianValue.setTypeface(FontsUtils.getBebasNeueTypeface(context));

            //第二条数据
            SpannableString xunjianYichangValueContent = new SpannableString(xunjianCount1 + "次");
            xunjianYichangValueContent.setSpan(new AbsoluteSizeSpan(14, true), xunjianCount1.length(), xunjianCount1.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            xunjianYichangValueContent.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")) , xunjianCount1.length(), xunjianCount1.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            weiXiuViewHolder.txtRenweiValue.setText(xunjianYichangValueContent);
            weiXiuViewHolder.txtRenweiValue.setTypeface(FontsUtils.getBebasNeueTypeface(context));
            // Entry 1's name, empty below two entries.
            weiXiuViewHolder.txtRenweiHint.setText(xunjianItem2);

            //第三条数据
            SpannableString xunjianTiaozhengValueContent = new SpannableString(xunjianCount2 + "次");
            xunjianTiaozhengValueContent.setSpan(new AbsoluteSizeSpan(14, true), xunjianCount2.length(), xunjianCount2.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            xunjianTiaozhengValueContent.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")) , xunjianCount2.length(), xunjianCount2.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            weiXiuViewHolder.txtGuzhangValue.setText(xunjianTiaozhengValueContent);
            weiXiuViewHolder.txtGuzhangValue.setTypeface(FontsUtils.getBebasNeueTypeface(context));
            // Entry 2's name, empty below three entries.
            weiXiuViewHolder.txtGuzhangHint.setText(xunjianItem3);

            //第四条数据
            SpannableString xunjianValue3Content = new SpannableString(xunjianCount3 + "次");
            xunjianValue3Content.setSpan(new AbsoluteSizeSpan(14, true), xunjianCount3.length(), xunjianCount3.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            xunjianValue3Content.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")) , xunjianCount3.length(), xunjianCount3.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // With fewer than four entries this shows "0次" and the hint below is empty.
            weiXiuViewHolder.txtWjysValue.setText(xunjianValue3Content);
            weiXiuViewHolder.txtWjysValue.setTypeface(FontsUtils.getBebasNeueTypeface(context));
            weiXiuViewHolder.txtWjysHint.setText(xunjianItem4);
        }
    }

    /**
     * 质控计量
     */
    public class DeviceDetailInformationZhiKongJiLiangViewHolder extends DeviceDetailInformationViewHolder{

        /**
         * Unlike the list cards, this one is driven by a single count string from
         * getQcMeterCount(), and both txtJiliangValue and txtCgzValue display it.
         */
        private TextView txtJiliangValue;
        private TextView txtJiliangHint;
        private LinearLayout llZkjlData;         //质控计量有数据
        private TextView txtCgzValue;
        private TextView txtCgzHint;
        private RelativeLayout rlEmptyData;
        private TextView txtJiliangAll;
        private ImageView ivJiliangAll;

        /**
         * Resolves every view once per holder for reuse across binds.
         */
        public DeviceDetailInformationZhiKongJiLiangViewHolder(View itemView) {
            super(itemView);
            this.txtJiliangValue = itemView.findViewById(R.id.txt_jiliang_value);
            this.txtJiliangHint = itemView.findViewById(R.id.txt_jiliang_hint);
            this.llZkjlData = itemView.findViewById(R.id.ll_zkjl_data);
            this.txtCgzValue = itemView.findViewById(R.id.txt_cgz_value);
            this.txtCgzHint = itemView.findViewById(R.id.txt_cgz_hint);
            this.rlEmptyData = itemView.findViewById(R.id.rl_empty_data);
            this.txtJiliangAll = itemView.findViewById(R.id.txt_jiliang_all);
            this.ivJiliangAll = itemView.findViewById(R.id.iv_jiliang_all);
        }

        /**
         * Parses the count string to an int only to decide between data and empty state; the texts
         * show the string itself, not the parsed number.
         */
        @Override
        public void renderView(DeviceDetailInformationViewHolder holder, Context context) {
            DeviceDetailInformationZhiKongJiLiangViewHolder zkjlViewHolder = ((DeviceDetailInformationZhiKongJiLiangViewHolder) holder);

            // Stays "0" whenever StringUtils.isStringEmpty reports the model value as empty.
            String zkjlCount = "0";
            if (!StringUtils.isStringEmpty(DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getQcMeterCount())){
                zkjlCount = DeviceDetailInformationFragmentAdapter.this.mDeviceStatisticsInfoModel.getQcMeterCount();
            }

            int zkjlCountInt = 0;
            try{
                // Integer.parseInt throws NumberFormatException for anything that is not a plain
                // decimal integer, such as "abc", " 5" or "1.5", and for values outside int range
                // such as "3000000000"; the catch then leaves zkjlCountInt at 0.
                zkjlCountInt = Integer.parseInt(zkjlCount);
            }catch (Exception e){
                // 非数字按0处理
            }

            // Zero or negative hides the data block: "-2" parses to -2 and shows the empty state,
            // while "3" shows the data block.
            if (zkjlCountInt <= 0){
                zkjlViewHolder.llZkjlData.setVisibility(View.GONE);
                zkjlViewHolder.rlEmptyData.setVisibility(View.VISIBLE);
            }else {
                zkjlViewHolder.llZkjlData.setVisibility(View.VISIBLE);
                zkjlViewHolder.rlEmptyData.setVisibility(View.GONE);
            }

            // Uses the string, not the parsed int, so "abc" gives 查看全部(abc) while the empty state
            // is shown.
            zkjlViewHolder.txtJiliangAll.setText("查看全部(" + zkjlCount + ")");
            // Label and icon both forward to onMoreZhiKongJiLiangClick, skipped when mDelegate is
            // null.
            zkjlViewHolder.txtJiliangAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null){
                        mDelegate.onMoreZhiKongJiLiangClick();
                    }
                }
            });
            zkjlViewHolder.ivJiliangAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDelegate != null){
                        mDelegate.onMoreZhiKongJiLiangClick();
                    }
                }
            });

            // For "5次" the spans cover index 1 to 2, the 次 alone.
            SpannableString jiliang = new SpannableString(zkjlCount + "次");
            jiliang.setSpan(new AbsoluteSizeSpan(14, true), zkjlCount.length(), zkjlCount.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            jiliang.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")) , zkjlCount.length(), zkjlCount.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            zkjlViewHolder.txtJiliangValue.setText(jiliang);
            zkjlViewHolder.txtJiliangValue.setTypeface(FontsUtils.getBebasNeueTypeface(context));

            // Built from the same zkjlCount as jiliang above, so both value texts show identical
            // text.
            SpannableString cgz = new SpannableString(zkjlCount + "次");
            cgz.setSpan(new AbsoluteSizeSpan(14, true), zkjlCount.length(), zkjlCount.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            cgz.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")) , zkjlCount.length(), zkjlCount.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            zkjlViewHolder.txtCgzValue.setText(cgz);
            zkjlViewHolder.txtCgzValue.setTypeface(FontsUtils.getBebasNeueTypeface(context));
        }
    }
}
