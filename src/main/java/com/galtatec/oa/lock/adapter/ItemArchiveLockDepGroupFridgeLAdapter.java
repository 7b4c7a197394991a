/*
 * Binds one row per department in a list of archive locks: a title with its archive count, an
 * unread badge, buttons for interest, pin, move up and move down, and a panel that expands to show
 * two nested lists. Expansion is not stored per row but in one FridgeMultipleOpen object shared
 * with the host, whose father record holds the open flag, the open department's id, the last
 * clicked position, its interest group and the panel's measured height. Clicks are passed to the
 * host through OnClickButton with numeric codes, and code 21 is sent first when an open panel must
 * be collapsed. Each toggle calls notifyDataSetChanged, and setState then redraws every row as
 * open or closed from the shared record.
 */
package com.galtatec.oa.lock.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.recycleritemanim.ExpandableViewHoldersUtil2;
import com.galtatec.oa.R;
import com.galtatec.oa.archive.module.ArchiveTypeNumber;
import com.galtatec.oa.module.FridgeMultipleOpen;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;

import java.util.List;

/**
 * 档案锁定的部门分组列表，包括感兴趣、置顶、上移下移、展开收起功能
 */

public class ItemArchiveLockDepGroupFridgeLAdapter extends BaseAdapter<ArchiveTypeNumber, ItemArchiveLockDepGroupFridgeLAdapter.ItemViewHolder> {

    /**
     * Passed on to both nested adapters in secondList, so clicks inside the expanded panel reach
     * the same host callback.
     */
    private OnClickCallBackListener onClickCallBackListener;
    private int comeType = 0;

    /**
     * The click handlers read fridgeMultipleOpen without guarding against null, so this must be
     * called before any row is clicked. setState does tolerate null and then leaves the
     * open/closed visuals as they are.
     */
    public void setOnClickCallBackListener(FridgeMultipleOpen openFirst, OnClickCallBackListener callBackListener) {
        this.fridgeMultipleOpen = openFirst;
        this.onClickCallBackListener = callBackListener;
    }

    /**
     * Shared expansion record: only one department id is held in it at a time, so at most one row
     * is drawn as open.
     */
    private FridgeMultipleOpen fridgeMultipleOpen;
    private ExpandableViewHoldersUtil2 expandableViewHoldersUtil2;


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public ItemArchiveLockDepGroupFridgeLAdapter(Context context, List<ArchiveTypeNumber> list, int comeType) {
        super(context, list);
        this.comeType = comeType;

        // The helper is set to allow more than one expanded holder and its expanded list is
        // cleared when the adapter is built.
        expandableViewHoldersUtil2 = new ExpandableViewHoldersUtil2();
        expandableViewHoldersUtil2.setNeedExplanedOnlyOne(false);
        expandableViewHoldersUtil2.resetExpanedList();
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the XML root are not applied; the
        // LayoutManager supplies the default layout params instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.include_fridge2, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final ArchiveTypeNumber number = getList().get(position);

        // Builds "depName(N个档案)" with N in red. For example, depName "Sales" and number 5 show as
        // Sales(5个档案) with 5 in red.
        holder.tv_fist_text.setText(Html.fromHtml(
                getList().get(position).getDepName()
                        + "(<font color='#F11F1F'>" + number.getNumber() + "</font>"
                        + "个档案)"));

        // The badge appears only when the unread string is non-empty and not "0". Its width and
        // shape follow the string length: "120" (3 chars) becomes 26dp showing "99+", "15" becomes
        // 22dp on a rounded rectangle, and "7" becomes 20dp on an oval.
        if (!TextUtils.isEmpty(getList().get(position).getUnReadNum()) && !getList().get(position).getUnReadNum().equals("0")) {

            ViewGroup.LayoutParams params = holder.tv_fist_red_number_text.getLayoutParams();
            if (getList().get(position).getUnReadNum().length() > 2) {
                params.width = ScreenUtil.instance(mContext).dip2px(26);
                holder.tv_fist_red_number_text.setBackgroundResource(R.drawable.shape_rect_10_red_fff);
                holder.tv_fist_red_number_text.setText("99+");
            } else if (getList().get(position).getUnReadNum().length() > 1) {
                params.width = ScreenUtil.instance(mContext).dip2px(22);
                holder.tv_fist_red_number_text.setBackgroundResource(R.drawable.shape_rect_10_red_fff);
                holder.tv_fist_red_number_text.setText(getList().get(position).getUnReadNum());
            } else {
                params.width = ScreenUtil.instance(mContext).dip2px(20);
                holder.tv_fist_red_number_text.setBackgroundResource(R.drawable.shape_oval_f11f1f_fff);
                holder.tv_fist_red_number_text.setText(getList().get(position).getUnReadNum());
            }

            // The params object was changed in place; setting it again makes the view request a
            // new layout with the new width.
            holder.tv_fist_red_number_text.setLayoutParams(params);
            holder.tv_fist_red_number_text.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's space, so the title does not shift when the count drops
            // to zero.
            holder.tv_fist_red_number_text.setVisibility(View.INVISIBLE);
        }

        // The nested adapters are rebuilt on every bind before setState draws the open state, so
        // the panel always reflects the current child lists.
        secondList(holder, number);
        setState(holder, position, number);

        View.OnClickListener tv_key_like_people_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallBackListener != null) {
                    // If a row is already open, the host gets code 21 with the open row's stored
                    // height before the action. The state is then marked closed, so no row stays
                    // expanded across the reorder.
                    Boolean boolean_is_open = fridgeMultipleOpen.getFather().isOpen();
                    //首先缩小已经打开的冰箱
                    if (boolean_is_open) {
                        int i = fridgeMultipleOpen.getFather().getHeight();
                        onClickCallBackListener.OnClickButton(21, "", 1,
                                "", boolean_is_open, i);//如果有打开的冰箱就先缩小他
                    }

                    fridgeMultipleOpen.getFather().setOpen(false);//点击取消关注就认为是收起上一级冰箱
                    // Code 10 carries the row's type, position, depId and the whole item. The open
                    // flag argument is always false because the state was just closed.
                    onClickCallBackListener.OnClickButton(10, number.getType(), position, number.getDepId(), false, number);
                }
            }
        };

        // The text and its container share one listener, so a tap on either target does the same
        // thing.
        holder.tv_like.setOnClickListener(tv_key_like_people_listener);
        holder.rl_like.setOnClickListener(tv_key_like_people_listener);

        // Same collapse-then-report sequence as the interest button, but reports code 11 from the
        // pin control.
        View.OnClickListener rl_first_set_top_onclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallBackListener != null) {
                    Boolean boolean_is_open = fridgeMultipleOpen.getFather().isOpen();
                    //首先缩小已经打开的冰箱
                    if (boolean_is_open) {
                        int i = fridgeMultipleOpen.getFather().getHeight();
                        onClickCallBackListener.OnClickButton(21, "", 1,
                                "", boolean_is_open, i);//如果有打开的冰箱就先缩小他
                    }
                    fridgeMultipleOpen.getFather().setOpen(false);
                    onClickCallBackListener.OnClickButton(11, number.getType(), position, number.getDepId(), false, number);
                }
            }
        };

        holder.tv_top.setOnClickListener(rl_first_set_top_onclickListener);
        holder.rl_top.setOnClickListener(rl_first_set_top_onclickListener);

        // Acts only while tv_up is selected. setState clears that selection on the first row, so
        // tapping up on row 0 does nothing and sends no callback.
        View.OnClickListener rl_first_move_up_onclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallBackListener != null) {
                    //向上的箭头
                    if (holder.tv_up.isSelected()) {
                        Boolean boolean_is_open = fridgeMultipleOpen.getFather().isOpen();
                        //首先缩小已经打开的冰箱
                        if (boolean_is_open) {
                            int i = fridgeMultipleOpen.getFather().getHeight();
                            onClickCallBackListener.OnClickButton(21, "", 1,
                                    "", boolean_is_open, i);//如果有打开的冰箱就先缩小他
                        }
                        fridgeMultipleOpen.getFather().setOpen(false);

                        onClickCallBackListener.OnClickButton(12, number.getType(), position, number.getDepId(), false, number);
                    }
                }
            }
        };

        holder.tv_up.setOnClickListener(rl_first_move_up_onclickListener);
        holder.rl_up.setOnClickListener(rl_first_move_up_onclickListener);

        // Mirrors the up handler with code 13. setState clears tv_down on the last row, so a tap
        // there is ignored.
        View.OnClickListener rl_first_move_down_onclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallBackListener != null) {
                    //向下的箭头
                    if (holder.tv_down.isSelected()) {
                        Boolean boolean_is_open = fridgeMultipleOpen.getFather().isOpen();
                        //首先缩小已经打开的冰箱
                        if (boolean_is_open) {
                            int i = fridgeMultipleOpen.getFather().getHeight();
                            onClickCallBackListener.OnClickButton(21, "", 1,
                                    "", boolean_is_open, i);//如果有打开的冰箱就先缩小他
                        }
                        fridgeMultipleOpen.getFather().setOpen(false);

                        onClickCallBackListener.OnClickButton(13, number.getType(), position, number.getDepId(), false, number);

                    }
                }

            }
        };

        holder.tv_down.setOnClickListener(rl_first_move_down_onclickListener);
        holder.rl_down.setOnClickListener(rl_first_move_down_onclickListener);

        // Shared by the title bar, the open/close text and the details button. The view id checks
        // inside decide which collapse callbacks to send before the shared record is updated.
        View.OnClickListener rl_first_open_close_onclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the details button gets this branch. If this very row is the open one, code
                // 21 carries the panel's live height instead of the stored one.
                if (v.getId() == R.id.tv_details || v.getId() == R.id.rl_details) {
                    Boolean boolean_is_open = fridgeMultipleOpen.getFather().isOpen();
                    //首先缩小已经打开的冰箱
                    if (boolean_is_open && fridgeMultipleOpen.getFather().getPosition() == position) {
                        int i = holder.ll_open_close.getHeight();
                        onClickCallBackListener.OnClickButton(21, "", 1,
                                "", boolean_is_open, i);//如果有打开的冰箱就先缩小他
                    }
                }
                // The stored height is sent only when the open row could push this row. If the
                // open row is in the interest group, a tap on a non-interest row always sends 21,
                // and a tap on an interest row sends it only when the open row sits above it (e.g.
                // open at 2, tap at 5). If the open row is not in the interest group, only
                // non-interest rows below it trigger 21.
                if (v.getId() == R.id.ll_title || v.getId() == R.id.tv_open_close
                        || v.getId() == R.id.tv_details || v.getId() == R.id.rl_details) {
                    Boolean boolean_is_open = fridgeMultipleOpen.getFather().isOpen();
                    //首先缩小已经打开的冰箱
                    if (boolean_is_open) {

                        if (fridgeMultipleOpen.getFather().isLike()) {
                            if (number.getItem().isInterest() > 0) {
                                if (fridgeMultipleOpen.getFather().getPosition() < position) {
                                    int i = fridgeMultipleOpen.getFather().getHeight();
                                    onClickCallBackListener.OnClickButton(21, "", 1,
                                            "", boolean_is_open, i);//如果有打开的冰箱就先缩小他
                                }
                            } else {
                                int i = fridgeMultipleOpen.getFather().getHeight();
                                onClickCallBackListener.OnClickButton(21, "", 1,
                                        "", boolean_is_open, i);//如果有打开的冰箱就先缩小他
                            }
                        } else {
                            if (number.getItem().isInterest() <= 0) {
                                if (fridgeMultipleOpen.getFather().getPosition() < position) {
                                    int i = fridgeMultipleOpen.getFather().getHeight();
                                    onClickCallBackListener.OnClickButton(21, "", 1,
                                            "", boolean_is_open, i);//如果有打开的冰箱就先缩小他
                                }
                            }
                        }


                    }
                }
                // Records the tapped row's group and position as the new reference for the next
                // comparison in the block above. This happens before the open flag is toggled.
                if (number.getItem().isInterest() > 0) {
                    fridgeMultipleOpen.getFather().setLike(true);
                    fridgeMultipleOpen.getFather().setPosition(position);
                } else {
                    fridgeMultipleOpen.getFather().setLike(false);
                    fridgeMultipleOpen.getFather().setPosition(position);
                }


                // When either child list has entries, tapping the row that is already open closes
                // it and clears the id. Tapping any other row opens it and stores its depId. For
                // example, with X open: tap X gives closed and ""; tap Y gives open and Y.
                if ((number.getArchiveTypeNumberInterestList() != null && !number.getArchiveTypeNumberInterestList().isEmpty())
                        || (number.getArchiveTypeNumberOtherList() != null && !number.getArchiveTypeNumberOtherList().isEmpty())) {
                    if (number.getDepId().equals(fridgeMultipleOpen.getFather().getId())) {
                        fridgeMultipleOpen.getFather().setOpen(!fridgeMultipleOpen.getFather().isOpen());
                    } else {
                        fridgeMultipleOpen.getFather().setOpen(true);
                    }

                    if (fridgeMultipleOpen.getFather().isOpen()) {
                        fridgeMultipleOpen.getFather().setId(number.getDepId());
                    } else {
                        fridgeMultipleOpen.getFather().setId("");
                    }
                    notifyDataSetChanged();
                } else {
                    //没有则直接展示暂无数据
                    fridgeMultipleOpen.getFather().setOpen(true);
                    // With no children, the row is marked open and code 1 asks the host for this
                    // depId's data. This branch does not call notifyDataSetChanged itself.
                    fridgeMultipleOpen.getFather().setId(number.getDepId());
                    if (null != onClickCallBackListener)
                        onClickCallBackListener.OnClickButton(1, number.getDepId(), position, "", false, number);
                }


                // Every tap on these four targets ends by reporting the resulting open flag with
                // code 31.
                Boolean open = fridgeMultipleOpen.getFather().isOpen();
                onClickCallBackListener.OnClickButton(31, "", 1, "", open, null);


            }
        };

        // All four targets share the listener above; its view id checks tell them apart.
        holder.ll_title.setOnClickListener(rl_first_open_close_onclickListener);
        holder.tv_open_close.setOnClickListener(rl_first_open_close_onclickListener);
        holder.rl_details.setOnClickListener(rl_first_open_close_onclickListener);
        holder.tv_details.setOnClickListener(rl_first_open_close_onclickListener);
    }

    /**
     * Fills the expanded panel. It gives each of the two nested lists its own
     * ItemArchiveLockGroupFridgeLAdapter, a count title and an empty-view switch.
     */
    private void secondList(ItemViewHolder holder, ArchiveTypeNumber number) {
        // Made visible on every bind; openClose later picks its up or down arrow image.
        holder.iv_tv_move_up.setVisibility(View.VISIBLE);


        // Overrides the default child params so each nested item fills the width and wraps its
        // height.
        LinearLayoutManager mgr = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };

        mgr.setOrientation(LinearLayout.VERTICAL);//设置为垂直布局，这也是默认的

        holder.recyclerview_like.setLayoutManager(mgr);
        // Nested scrolling is off, so the inner list does not scroll by itself inside the outer
        // list.
        holder.recyclerview_like.setNestedScrollingEnabled(false);

        //第三级adapter

        ItemArchiveLockGroupFridgeLAdapter itemArchiveLockDepGroupFridgeLAdapter = new ItemArchiveLockGroupFridgeLAdapter(mContext, number.getArchiveTypeNumberInterestList(), 2, number.getDepName(), number.getDepId());
        // The nested adapter receives the same callback, so its clicks go straight to the host.
        itemArchiveLockDepGroupFridgeLAdapter.setOnClickCallBackListener(onClickCallBackListener);
        holder.recyclerview_like.setAdapter(itemArchiveLockDepGroupFridgeLAdapter);

        // The count shown comes from getArchiveTypeNumberInterestCount, not from the list's size.
        holder.tv_like_title.setText(Html.fromHtml("我感兴趣的企业/专家锁定(" + "<font color='#F11F1F'>" + number.getArchiveTypeNumberInterestCount() + "</font>" + ")"));

        // A null or empty interest list hides the RecyclerView and shows empty_like.
        setEmpty(number.getArchiveTypeNumberInterestList(), holder.empty_like, holder.recyclerview_like);
        //other
        LinearLayoutManager mgrOther = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };

        mgrOther.setOrientation(LinearLayout.VERTICAL);//设置为垂直布局，这也是默认的

        holder.recyclerview_other.setLayoutManager(mgrOther);
        holder.recyclerview_other.setNestedScrollingEnabled(false);

        // The "other" list gets the same setup: the same adapter class, mode 2, and the
        // department's name and id.
        ItemArchiveLockGroupFridgeLAdapter itemArchiveLockDepGroupFridgeOtherLAdapter = new ItemArchiveLockGroupFridgeLAdapter(mContext, number.getArchiveTypeNumberOtherList(), 2, number.getDepName(), number.getDepId());
        itemArchiveLockDepGroupFridgeOtherLAdapter.setOnClickCallBackListener(onClickCallBackListener);
        holder.recyclerview_other.setAdapter(itemArchiveLockDepGroupFridgeOtherLAdapter);


        // This title uses getArchiveTypeNumberOtherCount in the same way.
        holder.tv_other_title.setText(Html.fromHtml("其他企业/专家锁定(" + "<font color='#F11F1F'>" + number.getArchiveTypeNumberOtherCount() + "</font>" + ")"));
        setEmpty(number.getArchiveTypeNumberOtherList(), holder.empty_other, holder.recyclerview_other);
    }

    ///state
    private void setState(final ItemViewHolder holder, int position, ArchiveTypeNumber archiveTypeNumber) {
        // A row is drawn open only when the shared record is open and its id equals this row's
        // depId; every other row is drawn closed.
        if (null != fridgeMultipleOpen) {
            if (fridgeMultipleOpen.getFather().isOpen()) {
                if (this.fridgeMultipleOpen.getFather().getId().equals(archiveTypeNumber.getDepId())) {
                    openClose(true, holder);
                } else {
                    openClose(false, holder);
                }
            } else {
                openClose(false, holder);
            }
        }

        // Both arrows start selected (active) and are cleared at the edges. With 3 rows, row 0
        // loses up and row 2 loses down; a single row loses both.
        holder.tv_up.setSelected(true);
        holder.tv_down.setSelected(true);

        //向上的箭头
        if (position == 0) {
            holder.tv_up.setSelected(false);
        }
        int size = getList().size();
        //向下的箭头
        if ((size - 1 == position) || (1 == size)) {
            holder.tv_down.setSelected(false);
        }


        // isTop above 0 selects the pin button and labels it to unpin; otherwise it is unselected
        // with the pin label.
        if (archiveTypeNumber.getItem().isTop() > 0) {
            holder.tv_top.setSelected(true);
            holder.tv_top.setText("取消置顶");
        } else {
            holder.tv_top.setSelected(false);
            holder.tv_top.setText("置顶");
        }

        // isInterest uses the same rule; the click handler above also reads it to pick the row's
        // group.
        if (archiveTypeNumber.getItem().isInterest() > 0) {
            holder.tv_like.setSelected(true);
            holder.tv_like.setText("取消感兴趣");
        } else {
            holder.tv_like.setSelected(false);
            holder.tv_like.setText("我感兴趣");
        }
    }

    /**
     * Switches one row's details label, arrow image, panel visibility and root selection between
     * the open and closed look.
     */
    private void openClose(boolean open, final ItemViewHolder holder) {
        if (open) {
            holder.tv_details.setText("收起");
            holder.iv_tv_move_up.setImageResource(R.drawable.up_icon_bold);
            holder.tv_open_close.setVisibility(View.VISIBLE);
            holder.ll_open_close.setVisibility(View.VISIBLE);
            // The height is read in a posted task, after the panel that just became visible has
            // been laid out. Reading it at once would give the previous height. This stored value
            // is the one later code-21 callbacks send.
            holder.ll_open_close.post(() -> fridgeMultipleOpen.getFather().setHeight(holder.ll_open_close.getHeight()));
            holder.ll_item_root.setSelected(true);
        } else {
            holder.tv_details.setText("展开");
            holder.iv_tv_move_up.setImageResource(R.drawable.down_icon_bold);
            // The toggle text stays INVISIBLE and keeps its space, while the panel is GONE and
            // takes no space.
            holder.tv_open_close.setVisibility(View.INVISIBLE);
            holder.ll_open_close.setVisibility(View.GONE);
            holder.ll_item_root.setSelected(false);
        }

    }

    /**
     * Shows the empty placeholder for a null or empty list and the RecyclerView otherwise; the two
     * views are never visible together.
     */
    private void setEmpty(List<ArchiveTypeNumber> arrayList, View empty, View recycle_View) {
        if (arrayList == null || arrayList.isEmpty()) {
            empty.setVisibility(View.VISIBLE);
            recycle_View.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            recycle_View.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Caches every view of one row so binding does no repeated lookups.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_fist_text;
        private TextView tv_fist_red_number_text;

        private TextView tv_like;

        private TextView tv_top;

        private ImageView iv_tv_move_up;

        private RecyclerView recyclerview_other;

        private RecyclerView recyclerview_like;

        private View rl_like;

        private View rl_top;

        private View rl_up;

        private View rl_down;

        private View rl_details;

        private View ll_title;

        private View ll_open_close;

        private View ll_item_root;

        private TextView tv_open_close;

        private View rl_close;

        private View empty_like;

        private View empty_other;

        private TextView tv_like_title;

        private TextView tv_other_title;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rl_like = itemView.findViewById(R.id.rl_like);
            rl_top = itemView.findViewById(R.id.rl_top);
            rl_up = itemView.findViewById(R.id.rl_up);
            rl_down = itemView.findViewById(R.id.rl_down);
            rl_details = itemView.findViewById(R.id.rl_details);
            // Several field names differ from their layout ids: tv_fist_text is tv_title,
            // tv_fist_red_number_text is tv_red_number, and iv_tv_move_up is iv_open_close.
            tv_fist_text = (TextView) itemView.findViewById(R.id.tv_title);
            rl_close = itemView.findViewById(R.id.rl_close);
            ll_open_close = itemView.findViewById(R.id.ll_open_close);
            tv_open_close = (TextView) itemView.findViewById(R.id.tv_open_close);
            ll_item_root = itemView.findViewById(R.id.ll_item_root);
            recyclerview_like = (RecyclerView) itemView.findViewById(R.id.recyclerview_like);
            recyclerview_other = (RecyclerView) itemView.findViewById(R.id.recyclerview_other);
            empty_like = itemView.findViewById(R.id.empty_like);
            empty_other = itemView.findViewById(R.id.empty_other);
            iv_tv_move_up = (ImageView) itemView.findViewById(R.id.iv_open_close);
            ll_title = itemView.findViewById(R.id.ll_title);
            tv_fist_red_number_text = (TextView) itemView.findViewById(R.id.tv_red_number);
            tv_like_title = (TextView) itemView.findViewById(R.id.tv_like_title);
            tv_other_title = (TextView) itemView.findViewById(R.id.tv_other_title);

            tv_like = (TextView) itemView.findViewById(R.id.tv_like);
            tv_top = (TextView) itemView.findViewById(R.id.tv_top);
            tv_up = (TextView) itemView.findViewById(R.id.tv_up);
            tv_down = (TextView) itemView.findViewById(R.id.tv_down);
            tv_details = (TextView) itemView.findViewById(R.id.tv_details);


        }

        /**
         * These are declared after the constructor but are still assigned in it, like the fields
         * above.
         */
        private TextView tv_up;
        private TextView tv_down;
        private TextView tv_details;

    }
}
