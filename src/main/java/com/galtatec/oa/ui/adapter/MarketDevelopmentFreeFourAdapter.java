/*
 * Binds a list of policy entries to rows of the adapter_four_market_free layout. Each row shows a
 * title, a long image loaded with Glide and a collapsible section. Expanding and collapsing go
 * through one shared ExpandableViewHoldersUtil2 and its KeepOneHolder: every bind registers the
 * holder with its position, and taps on ll_ex or ll_ex_pack_up toggle it. Taps on ll_tv_move_up
 * are passed to the optional listener only for entries without children.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.glide.GlideUtils;
import com.galtatec.common.view.recycleritemanim.ExpandableViewHoldersUtil2;
import com.galtatec.oa.R;
import com.galtatec.oa.module.MarketDevelopmentFeeModule;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

import java.util.List;

/**
 * 长图样式
 */
@Deprecated public class MarketDevelopmentFreeFourAdapter
    extends BaseAdapter<MarketDevelopmentFeeModule.ListBean, MarketDevelopmentFreeFourAdapter.MarketDevelopmentFreeFirstHolder> {
    /**
     * Optional callback. While it is null, taps on ll_tv_move_up do nothing.
     */
    private OnClickCallBackListener listener;

    public void setListener(OnClickCallBackListener listener) {
        this.listener = listener;
    }

    /**
     * One instance per adapter, shared by every holder, so expand state and icon rotation are
     * handled in one place for all rows.
     */
    private ExpandableViewHoldersUtil2 expandableViewHoldersUtil2 = new ExpandableViewHoldersUtil2();
    private ExpandableViewHoldersUtil2.KeepOneHolder<MarketDevelopmentFreeFirstHolder> keepOne;

    public MarketDevelopmentFreeFourAdapter(Context context, List<MarketDevelopmentFeeModule.ListBean> list) {
        super(context, list);
        //设置展开后阻塞点击事件,即同一时间只展开一个条目
        //点击展开后未收起之前，默认不展开其他条目,设置为false，可预览其他item的内容
        expandableViewHoldersUtil2.setNeedExplanedOnlyOne(false);
        //重置展开状态
        expandableViewHoldersUtil2.resetExpanedList();
        // Fetched after the util is configured and reset above. Binding and both toggle handlers
        // use this same holder object.
        keepOne = expandableViewHoldersUtil2.getKeepOneHolder();
    }

    /**
     * Declared as a non-static inner class so it can reach the adapter's
     * expandableViewHoldersUtil2 for the icon rotation.
     */
    public class MarketDevelopmentFreeFirstHolder extends RecyclerView.ViewHolder implements ExpandableViewHoldersUtil2.Expandable {
        private TextView tv_first_title;
        private LinearLayout ll_tv_move_up;
        private ImageView iv_tv_move_up;
        private TextView tv_select;
        private ImageView img_long;
        private ImageView iv_image_am;
        private LinearLayout ll_img_view;
        private TextView tv_txt_change;
        private LinearLayout ll_ex;
        private LinearLayout ll_policy_text;
        private LinearLayout ll_ex_pack_up;

        public MarketDevelopmentFreeFirstHolder(View view) {
            super(view);
            tv_first_title = (TextView) view.findViewById(R.id.tv_first_title);
            ll_tv_move_up = (LinearLayout) view.findViewById(R.id.ll_tv_move_up);
            iv_tv_move_up = (ImageView) view.findViewById(R.id.iv_tv_move_up);
            tv_select = (TextView) view.findViewById(R.id.tv_select);
            img_long = (ImageView) view.findViewById(R.id.img_long);
            iv_image_am = (ImageView) view.findViewById(R.id.iv_image_am);
            ll_img_view = (LinearLayout) view.findViewById(R.id.ll_img_view);
            tv_txt_change = (TextView) view.findViewById(R.id.tv_txt_change);
            ll_ex = (LinearLayout) view.findViewById(R.id.ll_ex);
            ll_policy_text = (LinearLayout) view.findViewById(R.id.ll_policy_text);
            ll_ex_pack_up = (LinearLayout) view.findViewById(R.id.ll_ex_pack_up);
            // Alpha is also set to 0, so a row starts fully collapsed and invisible before any
            // expand animation runs.
            ll_img_view.setVisibility(View.GONE);//需要先让子布局hide一下
            ll_img_view.setAlpha(0);
        }

        @Override
        public View getExpandView() {
            // ll_img_view is the part that is shown or hidden when the row toggles.
            return ll_img_view;
        }

        @Override
        public void doCustomAnim(boolean doExpand, int duration) {
            // Expanding rotates the arrow from 180 to 0 degrees and sets the label to the collapse
            // text. Collapsing does the reverse.
            if (doExpand) {
                expandableViewHoldersUtil2.rotateExpandIcon(iv_image_am, 180f, 0f);
                tv_txt_change.setText("收起“政策原文”");
            } else {
                expandableViewHoldersUtil2.rotateExpandIcon(iv_image_am, 0f, 180f);
                tv_txt_change.setText("展开查看“政策原文”");
            }
        }

        /**
         * Left empty because toggling is driven through keepOne in onBindViewHolder.
         */
        @Override
        public void openClose(int position) {

        }
    }


    @Override
    public MarketDevelopmentFreeFirstHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_four_market_free, parent, false);
        return new MarketDevelopmentFreeFirstHolder(view);
    }

    @Override
    public void onBindViewHolder(MarketDevelopmentFreeFirstHolder viewHolder, final int position) {
        final MarketDevelopmentFeeModule.ListBean listBean = getList().get(position);
        // Runs on every bind, so a recycled holder is tied to its new position and its expand
        // state.
        keepOne.bind(viewHolder, position);

        viewHolder.tv_first_title.setText(listBean.getPolicyName());
        // Any non-null children list, even an empty one, shows the arrow icon and hides tv_select.
        // A null list shows tv_select instead.
        if (listBean.getChildren() != null) {
            viewHolder.iv_tv_move_up.setVisibility(View.VISIBLE);
            viewHolder.tv_select.setVisibility(View.GONE);
        } else {
            viewHolder.iv_tv_move_up.setVisibility(View.GONE);
            viewHolder.tv_select.setVisibility(View.VISIBLE);
        }

        // A null or empty URL hides the policy text section, but Glide is still called with that
        // URL.
        if (TextUtils.isEmpty(listBean.getH5ImageUrl())) {
            viewHolder.ll_policy_text.setVisibility(View.GONE);
        } else {
            viewHolder.ll_policy_text.setVisibility(View.VISIBLE);
        }
        GlideUtils.loadImageView(mContext, listBean.getH5ImageUrl(), viewHolder.img_long);



        // Both this handler and the pack-up handler toggle the same holder, so either one opens or
        // closes the row, using the position captured at bind time.
        viewHolder.ll_ex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keepOne.toggle(viewHolder, position);
            }
        });

        viewHolder.ll_ex_pack_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keepOne.toggle(viewHolder, position);
            }
        });

        viewHolder.ll_tv_move_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only entries whose children are null report a tap. They pass 1, the entry id,
                // the position, an empty string, false and null.
                if (listBean.getChildren() == null) {
                    if (listener != null) {
                        listener.OnClickButton(1, listBean.getId(), position, "", false, null);
                    }
                }
            }
        });
    }

}
