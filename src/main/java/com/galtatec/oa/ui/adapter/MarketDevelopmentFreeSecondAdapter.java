/*
 * Shows a two-level list of market development fee policies in a RecyclerView. A row whose
 * children list is non-null becomes a collapsible group, and that group hosts another instance of
 * this adapter over those children. A row with null children becomes a selectable leaf with an
 * expandable policy image. A leaf tap travels up through the listener of each enclosing adapter.
 * The chosen item id comes back as an EventBus event with code 1267, and every attached instance
 * applies it to its own rows through setUpData and partial payload rebinds. Group rows and leaf
 * rows keep their expand state in separate helper instances.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.glide.GlideUtils;
import com.galtatec.common.view.recycleritemanim.ExpandableViewHoldersUtil2;
import com.galtatec.oa.R;
import com.galtatec.oa.module.MarketDevelopmentFeeModule;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.TLog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class MarketDevelopmentFreeSecondAdapter extends BaseAdapter<MarketDevelopmentFeeModule.ListBean, RecyclerView.ViewHolder> {

    /**
     * Receives leaf selection clicks. Each nested adapter is given a listener that forwards to its
     * parent's listener, so a click reaches the outermost adapter's listener when one is set
     * there.
     */
    private OnClickCallBackListener listener;

    public void setListener(OnClickCallBackListener listener) {
        this.listener = listener;
    }

    /**
     * Two helper instances are kept, one per row type. Group rows bind and toggle through keepOne,
     * and leaf rows through keepOne2, each against its own expand state. This first instance also
     * supplies the icon rotation that both holder classes use.
     */
    private ExpandableViewHoldersUtil2 expandableViewHoldersUtil2 = new ExpandableViewHoldersUtil2();
    private ExpandableViewHoldersUtil2.KeepOneHolder<MarketDevelopmentFreeFirstHolder> keepOne;
    private ExpandableViewHoldersUtil2.KeepOneHolder<MarketDevelopmentFreeSecondHolder> keepOne2;

    public MarketDevelopmentFreeSecondAdapter(Context mContext, List<MarketDevelopmentFeeModule.ListBean> listBeanList) {
        super(mContext, listBeanList);
        expandableViewHoldersUtil2.setNeedExplanedOnlyOne(false);
        expandableViewHoldersUtil2.resetExpanedList();
        keepOne = expandableViewHoldersUtil2.getKeepOneHolder();

        expandableViewHoldersUtil3 = new ExpandableViewHoldersUtil2();
        expandableViewHoldersUtil3.setNeedExplanedOnlyOne(false);
        expandableViewHoldersUtil3.resetExpanedList();
        keepOne2 = expandableViewHoldersUtil3.getKeepOneHolder();

    }

    // Every instance registers itself while attached to a RecyclerView, including each nested
    // adapter created in onBindViewHolder. So one 1267 event updates the selection at every
    // nesting level, and an adapter replaced on rebind stops receiving events.
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    private String itemId = "";

    /**
     * A non-null children list makes a group row even when it is empty; only null makes a leaf
     * row. The type chosen here decides which holder class onBindViewHolder casts to, so the two
     * must stay in agreement.
     */
    @Override
    public int getItemViewType(int position) {
        if (getList().get(position).getChildren() != null) {
            return TYPE_FIRST;
        } else {
            return TYPE_SECOND;
        }
    }

    private ExpandableViewHoldersUtil2 expandableViewHoldersUtil3;

    private static final int TYPE_FIRST = 1;
    private static final int TYPE_SECOND = 2;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_FIRST gets the leaf layout and holder.
        if (viewType == TYPE_FIRST) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_second_market_free, parent, false);
            return new MarketDevelopmentFreeFirstHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_four_market_free, parent, false);
            return new MarketDevelopmentFreeSecondHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        MarketDevelopmentFeeModule.ListBean listBean = getList().get(position);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (getItemViewType(position) == TYPE_SECOND) {
                if (listBean.isSelect()) {
                    ((MarketDevelopmentFreeSecondHolder) holder).tv_select.setSelected(true);
                } else {
                    ((MarketDevelopmentFreeSecondHolder) holder).tv_select.setSelected(false);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MarketDevelopmentFreeSecondHolder viewHolder;
        final MarketDevelopmentFeeModule.ListBean listBean = getList().get(position);
        // Group row: the title is shown, the expand arrow is made visible and the selection marker
        // hidden, and then the children are laid out in a vertical nested list.
        if (getItemViewType(position) == TYPE_FIRST) {
            keepOne.bind((MarketDevelopmentFreeFirstHolder) holder, position);
            MarketDevelopmentFreeFirstHolder firstHolder = (MarketDevelopmentFreeFirstHolder) holder;
            firstHolder.tv_first_title.setText(listBean.getPolicyName());
            firstHolder.iv_tv_move_up.setVisibility(View.VISIBLE);
            firstHolder.tv_select.setVisibility(View.GONE);
            // Default child layout params use full width and wrap-content height, so each nested
            // row spans the group's width.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            firstHolder.list_first_page.setLayoutManager(linearLayoutManager);
            // Nested scrolling is turned off so the inner list does not scroll on its own inside
            // the outer list.
            firstHolder.list_first_page.setNestedScrollingEnabled(false);

            // A fresh nested adapter is built on every bind of a group row, and it registers with
            // EventBus once attached to the nested list.
            final MarketDevelopmentFreeSecondAdapter adapter = new MarketDevelopmentFreeSecondAdapter(mContext, listBean.getChildren());

            firstHolder.list_first_page.setAdapter(adapter);

            // Tapping the header toggles the nested list through the group rows' KeepOneHolder,
            // using the position captured when this row was bound.
            firstHolder.ll_view_onclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listBean.getChildren()!=null){
                        keepOne.toggle((MarketDevelopmentFreeFirstHolder) holder, position);
                    }
                }
            });
            // The nested adapter's clicks are passed to this adapter's listener field as it is
            // read at click time, so a listener set after binding still receives them. Through a
            // chain of nested groups, a leaf click passes up one level at a time.
            adapter.setListener(new OnClickCallBackListener() {
                @Override
                public void OnClickButton(int i, String s, int i1, String s1, boolean b, Object o) {
                    if (listener!=null){
                        listener.OnClickButton(i, s, i1, s1, b, o);
                    }
                }
            });
        } else {
            TLog.e("listBean", "listBean:" + new Gson().toJson(listBean));
            // Leaf row: the title and selection marker are shown and the expand arrow is hidden.
            // The marker's selected state mirrors the bean's isSelect flag.
            keepOne2.bind((MarketDevelopmentFreeSecondHolder) holder, position);
            viewHolder = (MarketDevelopmentFreeSecondHolder) holder;
            viewHolder.tv_first_title.setText(listBean.getPolicyName());
            viewHolder.iv_tv_move_up.setVisibility(View.GONE);
            viewHolder.tv_select.setVisibility(View.VISIBLE);
            if (listBean.isSelect()) {
                viewHolder.tv_select.setSelected(true);
            } else {
                viewHolder.tv_select.setSelected(false);
            }
            // The policy text block is shown only when getH5ImageUrl is non-empty. The image
            // itself is loaded from getH5PolicyImageUrl, which is a separate field.
            if (TextUtils.isEmpty(listBean.getH5ImageUrl())) {
                viewHolder.ll_policy_text.setVisibility(View.GONE);
            } else {
                viewHolder.ll_policy_text.setVisibility(View.VISIBLE);
            }
            GlideUtils.loadImageView(mContext, listBean.getH5PolicyImageUrl(), viewHolder.img_long);
            // The expand control and the pack-up control both toggle the same leaf row, so either
            // one flips its state.
            viewHolder.ll_ex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    keepOne2.toggle((MarketDevelopmentFreeSecondHolder) holder, position);
                }
            });
            viewHolder.ll_ex_pack_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    keepOne2.toggle((MarketDevelopmentFreeSecondHolder) holder, position);
                }
            });
            // A tap only reports the leaf to the listener, with action 4, its item id, position
            // and policy name; the row's own selection is not changed here. The boolean is false
            // when the code equals "C1" and true for any other code. A null code throws
            // NullPointerException.
            viewHolder.ll_select_item_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        if (listBean.getCode().equals("C1")) {
                            listener.OnClickButton(4, listBean.getItemId(), position, listBean.getPolicyName(), false, null);
                        } else {
                            listener.OnClickButton(4, listBean.getItemId(), position, listBean.getPolicyName(), true, null);

                        }
                    }

                }
            });
        }
    }

    /**
     * 设置列表状态
     */
    public void setUpData(String ids) {
        for (int i = 0; i < getList().size(); i++) {
            if (getItemViewType(i) == TYPE_SECOND) {
                if (getList().get(i).getItemId().equals(ids)) {
                    if (!getList().get(i).isSelect()) {
                        getList().get(i).setSelect(true);
                    }
                } else {
                    getList().get(i).setSelect(false);
                }
            }else{
                getList().get(i).setSelect(false);
            }
            // Because the payload is non-empty, the three-argument onBindViewHolder only updates
            // tv_select instead of rebinding the whole row.
            notifyItemChanged(i, R.id.tv_select);
        }
    }

    /**
     * Runs on the main thread, so the list changes and notify calls made by setUpData happen on
     * the UI thread. Only code 1267 is handled and its data is cast to String; other codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case 1267:
                Log.e("getData", "getData:" + (String) eventCenter.getData());
                setUpData((String) eventCenter.getData());
                break;
            default:
                break;
        }
    }

    /**
     * Holder for group rows. Its expandable view is the nested list, which starts hidden and fully
     * transparent until the helper expands it.
     */
    public class MarketDevelopmentFreeFirstHolder extends RecyclerView.ViewHolder implements ExpandableViewHoldersUtil2.Expandable {

        private TextView tv_first_title;
        private LinearLayout ll_tv_move_up;
        private ImageView iv_tv_move_up;
        private TextView tv_select;
        private RecyclerView list_first_page;
        private LinearLayout ll_view_onclick;

        public MarketDevelopmentFreeFirstHolder(View itemView) {
            super(itemView);
            tv_first_title = (TextView) itemView.findViewById(R.id.tv_first_title);
            ll_tv_move_up = (LinearLayout) itemView.findViewById(R.id.ll_tv_move_up);
            iv_tv_move_up = (ImageView) itemView.findViewById(R.id.iv_tv_move_up);
            tv_select = (TextView) itemView.findViewById(R.id.tv_select);
            list_first_page = itemView.findViewById(R.id.list_first_page);
            ll_view_onclick = itemView.findViewById(R.id.ll_view_onclick);

            list_first_page.setVisibility(View.GONE);
            list_first_page.setAlpha(0);
        }

        @Override
        public View getExpandView() {
            return list_first_page;
        }

        @Override
        public void openClose(int position) {

        }

        /**
         * On expand the arrow rotates from 180 to 0 degrees, and on collapse it rotates back from
         * 0 to 180. Each direction applies its own color filter.
         */
        @Override
        public void doCustomAnim(boolean needExpand, int duration) {
            if (needExpand) {
                expandableViewHoldersUtil2.rotateExpandIcon(iv_tv_move_up, 180f, 0f);
                iv_tv_move_up.setColorFilter(Color.parseColor("#999999"));
            } else {
                expandableViewHoldersUtil2.rotateExpandIcon(iv_tv_move_up, 0f, 180f);
                iv_tv_move_up.setColorFilter(Color.parseColor("#4285F5"));
            }
        }

    }

    /**
     * Holder for leaf rows. Its expandable view is ll_img_view, which holds the policy image and
     * is hidden and transparent at construction.
     */
    public class MarketDevelopmentFreeSecondHolder extends RecyclerView.ViewHolder implements ExpandableViewHoldersUtil2.Expandable {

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
        private LinearLayout ll_select_item_id;

        public MarketDevelopmentFreeSecondHolder(View itemView) {
            super(itemView);
            tv_first_title = (TextView) itemView.findViewById(R.id.tv_first_title);
            ll_tv_move_up = (LinearLayout) itemView.findViewById(R.id.ll_tv_move_up);
            iv_tv_move_up = (ImageView) itemView.findViewById(R.id.iv_tv_move_up);
            tv_select = (TextView) itemView.findViewById(R.id.tv_select);
            img_long = (ImageView) itemView.findViewById(R.id.img_long);
            iv_image_am = (ImageView) itemView.findViewById(R.id.iv_image_am);
            ll_img_view = (LinearLayout) itemView.findViewById(R.id.ll_img_view);
            tv_txt_change = (TextView) itemView.findViewById(R.id.tv_txt_change);
            ll_ex = (LinearLayout) itemView.findViewById(R.id.ll_ex);
            ll_policy_text = itemView.findViewById(R.id.ll_policy_text);
            ll_ex_pack_up = (LinearLayout) itemView.findViewById(R.id.ll_ex_pack_up);
            ll_select_item_id = itemView.findViewById(R.id.ll_select_item_id);
            ll_img_view.setVisibility(View.GONE);
            ll_img_view.setAlpha(0);

        }

        @Override
        public View getExpandView() {
            return ll_img_view;
        }

        @Override
        public void openClose(int position) {

        }

        /**
         * Rotates the small arrow iv_image_am and switches the label between its expand wording
         * and its collapse wording. It calls rotateExpandIcon on the group helper, although leaf
         * rows are bound through the second helper.
         */
        @Override
        public void doCustomAnim(boolean needExpand, int duration) {
            if (needExpand) {
                expandableViewHoldersUtil2.rotateExpandIcon(iv_image_am, 180f, 0f);
                tv_txt_change.setText("展开查看“政策原文”");
            } else {
                expandableViewHoldersUtil2.rotateExpandIcon(iv_image_am, 0f, 180f);
                tv_txt_change.setText("收起“政策原文”");
            }
        }
    }
}
