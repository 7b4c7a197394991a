/*
 * Displays a list of companies as expandable rows. Each row shows the company name with its
 * headcount and, when expanded, two nested department lists ("interested" and "other") backed by
 * PhoneBookSecondFridgeAdapter. Open and closed state lives in a FridgeMultipleOpen object the
 * host supplies through setOnClickCallBackListener: its father part records which company row is
 * open (by id and position), whether that row is in the interested group, and the measured height
 * of its expanded section, and its child part records a nested department. Row taps update that
 * state, rebind the list and report numeric action codes to the host. The adapter also re-posts
 * EventBus code 1250 data as code 1249.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.recycleritemanim.ExpandableViewHoldersUtil2;
import com.galtatec.oa.R;
import com.galtatec.oa.module.FridgeMultipleOpen;
import com.galtatec.oa.module.PhoneBookModule;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.TLog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows come from getList(), one ListBean per company. The host must call
 * setOnClickCallBackListener before rows are tapped, because the click handlers and openClose read
 * fridgeMultipleOpen directly and only setState checks it for null.
 */
public class PhoneBookFirstFridgeAdapter extends BaseAdapter<PhoneBookModule.ListBean, PhoneBookFirstFridgeAdapter.MarketDevelopmentFreeFirstHolder> {
    private ExpandableViewHoldersUtil2 expandableViewHoldersUtil2;

    public void setListener(OnClickCallBackListener listener) {
        this.listener = listener;
    }

    /**
     * Receives events from the nested adapters' setListener channel, forwarded with the obj
     * argument replaced by null. Checked for null before each use.
     */
    private OnClickCallBackListener listener;
    /**
     * Receives this adapter's row action codes: 1 opens a company with no departments, 10 is
     * interest, 11 is pin, 12 is move up, 13 is move down, 21 reports a collapse height and 31
     * reports the new open state. It also receives every non-31 code coming from the nested
     * adapters.
     */
    private OnClickCallBackListener onClickCallBackListener;
    /**
     * The same instance is handed to both nested adapters of every row, so all rows and
     * departments share one open state.
     */
    private FridgeMultipleOpen fridgeMultipleOpen;

    public void setOnClickCallBackListener(FridgeMultipleOpen fridgeMultipleOpen, OnClickCallBackListener onClickCallBackListener) {
        this.fridgeMultipleOpen = fridgeMultipleOpen;
        this.onClickCallBackListener = onClickCallBackListener;
    }

    public PhoneBookFirstFridgeAdapter(Context context, List<PhoneBookModule.ListBean> list) {
        super(context, list);
        expandableViewHoldersUtil2 = new ExpandableViewHoldersUtil2();
        // Several items may be expanded at the same time
        expandableViewHoldersUtil2.setNeedExplanedOnlyOne(false);
        expandableViewHoldersUtil2.resetExpanedList();
        // Registering here lets onEvent receive code 1250 as soon as the adapter exists. EventBus
        // accepts the registration because this class declares a @Subscribe method.
        EventBus.getDefault().register(this);
    }

    // Follows the list's window attachment so the bus subscription ends with the screen and
    // starts again if the same list is shown again.
    private final ListBusSubscription busSubscription = new ListBusSubscription(this);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The same RecyclerView is handed back on detach, so each attach is paired with a detach
        // for that view.
        busSubscription.attach(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        busSubscription.detach(recyclerView);
    }

    @Override
    public MarketDevelopmentFreeFirstHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the row layout's params,
        // and RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.include_fridge2, parent, false);
        return new MarketDevelopmentFreeFirstHolder(view);
    }

    @Override
    public void onBindViewHolder(MarketDevelopmentFreeFirstHolder viewHolder, int i) {
        PhoneBookModule.ListBean listBean = getList().get(i);
        // For example, company "A" with a total of 12 renders as A(12人) with 12 in red.
        viewHolder.tv_fist_text.setText(Html.fromHtml(listBean.getCompanyName() + "(<font color='#F11F1F'>" + listBean.getTotalNumber() + "</font>人)"));

        // Overriding the default params makes each nested item fill the row's width and wrap its
        // height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        // Fresh nested adapters are built on every bind, both keyed by company id, and they
        // replace any adapters left on a recycled holder.
        PhoneBookSecondFridgeAdapter phoneBookOneLevelAdapter = new PhoneBookSecondFridgeAdapter(mContext, listBean.getCompanyId(), listBean.getInterestuserInfoBookDepResponse());
        PhoneBookSecondFridgeAdapter phoneBookOneLevelAdapter2 = new PhoneBookSecondFridgeAdapter(mContext, listBean.getCompanyId(), listBean.getOtheruserInfoBookDepResponse());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.recyclerview_like.setLayoutManager(layoutManager);
        // With nested scrolling off, the inner list does not scroll by itself; the outer list
        // scrolls the whole row.
        viewHolder.recyclerview_like.setNestedScrollingEnabled(false);
        viewHolder.recyclerview_like.setAdapter(phoneBookOneLevelAdapter);
        // Code 31 from a nested adapter means a department was toggled. The row is restyled as
        // open and both lists are refreshed so each reflects the shared child state. Other codes
        // go straight to the host.
        phoneBookOneLevelAdapter.setOnClickCallBackListener(fridgeMultipleOpen, new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String name, int position, String id, boolean isChecked, Object obj) {
                if (type == 31) {
                    openClose(true, viewHolder);
                    //更新状态
                    phoneBookOneLevelAdapter.notifyDataSetChanged();
                    phoneBookOneLevelAdapter2.notifyDataSetChanged();
                } else {
                    onClickCallBackListener.OnClickButton(type, name, position, id, isChecked, obj);
                }
            }
        });
        // A null or empty department list shows the empty view instead of the list.
        setEmpty(listBean.getInterestuserInfoBookDepResponse(), viewHolder.empty_like, viewHolder.recyclerview_like);

        viewHolder.tv_like_title.setText(Html.fromHtml("我感兴趣的部门(<font color='#F11F1F'>" + listBean.getInterestCount() + "</font>人)"));
        // The second listener channel forwards to listener only when one is set, dropping obj.
        phoneBookOneLevelAdapter.setListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String name, int position, String id, boolean isChecked, Object obj) {
                if (listener != null) {
                    listener.OnClickButton(type, name, position, id, isChecked, null);
                }
            }
        });

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.recyclerview_other.setLayoutManager(layoutManager2);
        viewHolder.recyclerview_other.setNestedScrollingEnabled(false);
        viewHolder.recyclerview_other.setAdapter(phoneBookOneLevelAdapter2);

        // Same handling as for the first list, refreshing the list that raised the event first.
        phoneBookOneLevelAdapter2.setOnClickCallBackListener(fridgeMultipleOpen, new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String name, int position, String id, boolean isChecked, Object obj) {
                if (type == 31) {
                    openClose(true, viewHolder);
                    //更新状态
                    phoneBookOneLevelAdapter2.notifyDataSetChanged();
                    phoneBookOneLevelAdapter.notifyDataSetChanged();
                } else {
                    onClickCallBackListener.OnClickButton(type, name, position, id, isChecked, obj);
                }
            }
        });
        setEmpty(listBean.getOtheruserInfoBookDepResponse(), viewHolder.empty_other, viewHolder.recyclerview_other);

        viewHolder.tv_other_title.setText(Html.fromHtml("其他部门(<font color='#F11F1F'>" + listBean.getOtherCount() + "</font>人)"));
        phoneBookOneLevelAdapter2.setListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String name, int position, String id, boolean isChecked, Object obj) {
                if (listener != null) {
                    listener.OnClickButton(type, name, position, id, isChecked, null);
                }
            }
        });

        // Applies the open or closed look and the button states before the click handlers below
        // are attached.
        setState(viewHolder, i, listBean);

        // If any row is open, the host first gets code 21 with this row's expanded-section height.
        // All open state is then cleared and code 10 is sent with the company and the bound
        // position i. The same sequence, with other codes, drives pin, up and down.
        View.OnClickListener onClickLike = v -> {
            if (onClickCallBackListener != null) {
                Boolean isOpen = fridgeMultipleOpen.getFather().isOpen();
                if (isOpen) {
                    //收起部分滑动
                    int height = viewHolder.ll_open_close.getHeight();
                    onClickCallBackListener.OnClickButton(21, "", 1, "", isOpen, height);
                }
                //清楚所有关闭状态
                fridgeMultipleOpen.getFather().setOpen(false);
                fridgeMultipleOpen.getChild().setOpen(false);
                onClickCallBackListener.OnClickButton(10, listBean.getCompanyId(), i, "", false, listBean);
            }
        };
        //我感兴趣
        viewHolder.tv_like.setOnClickListener(onClickLike);
        viewHolder.rl_like.setOnClickListener(onClickLike);
        View.OnClickListener onClickTop = v -> {
            if (onClickCallBackListener != null) {
                Boolean isOpen = fridgeMultipleOpen.getFather().isOpen();
                if (isOpen) {
                    //收起部分滑动
                    int height = viewHolder.ll_open_close.getHeight();
                    onClickCallBackListener.OnClickButton(21, "", 1, "", isOpen, height);
                }
                //清楚所有关闭状态
                fridgeMultipleOpen.getFather().setOpen(false);
                fridgeMultipleOpen.getChild().setOpen(false);
                onClickCallBackListener.OnClickButton(11, listBean.getCompanyId(), i, "", false, listBean);
            }
        };
        //置顶
        viewHolder.tv_top.setOnClickListener(onClickTop);
        viewHolder.rl_top.setOnClickListener(onClickTop);
        View.OnClickListener onClickUp = v -> {
            // Acts only while tv_up is selected, and setState unselects it on the first row, so
            // the top row cannot move up.
            if (onClickCallBackListener != null && viewHolder.tv_up.isSelected()) {
                Boolean isOpen = fridgeMultipleOpen.getFather().isOpen();
                if (isOpen) {
                    //收起部分滑动
                    int height = viewHolder.ll_open_close.getHeight();
                    onClickCallBackListener.OnClickButton(21, "", 1, "", isOpen, height);
                }
                //清楚所有关闭状态
                fridgeMultipleOpen.getFather().setOpen(false);
                fridgeMultipleOpen.getChild().setOpen(false);
                //向上
                onClickCallBackListener.OnClickButton(12, listBean.getCompanyId(), i, "", false, listBean);
            }
        };
        viewHolder.tv_up.setOnClickListener(onClickUp);
        viewHolder.rl_up.setOnClickListener(onClickUp);
        View.OnClickListener onClickDown = v -> {
            // Acts only while tv_down is selected, and setState unselects it on the last row.
            if (onClickCallBackListener != null && viewHolder.tv_down.isSelected()) {
                Boolean isOpen = fridgeMultipleOpen.getFather().isOpen();
                if (isOpen) {
                    //收起部分滑动
                    int height = viewHolder.ll_open_close.getHeight();
                    onClickCallBackListener.OnClickButton(21, "", 1, "", isOpen, height);
                }
                //清楚所有关闭状态
                fridgeMultipleOpen.getFather().setOpen(false);
                fridgeMultipleOpen.getChild().setOpen(false);
                //向下
                onClickCallBackListener.OnClickButton(13, listBean.getCompanyId(), i, "", false, listBean);
            }
        };
        viewHolder.tv_down.setOnClickListener(onClickDown);
        viewHolder.rl_down.setOnClickListener(onClickDown);
        // Handles taps on the title, the expand text and the details controls: it reports collapse
        // heights, records this row as the current one, and then toggles or opens it.
        View.OnClickListener onClickParent = v -> {
            // A details tap on the row that is already open reports code 21 with its current, live
            // height.
            if (v.getId() == R.id.tv_details || v.getId() == R.id.rl_details) {
                Boolean isOpen = fridgeMultipleOpen.getFather().isOpen();
                if (isOpen && fridgeMultipleOpen.getFather().getPosition() == i) {
                    int height = viewHolder.ll_open_close.getHeight();
                    onClickCallBackListener.OnClickButton(21, "", 1, "", isOpen, height);
                }
            }
            // When another row is open, code 21 carries the stored height of that row's section.
            // Within the same group this is reported only when the open row sits above this one
            // (position < i). A tap on a non-interested row while an interested row is open always
            // reports it. A tap on an interested row while a non-interested row is open reports
            // nothing.
            if (v.getId() == R.id.ll_title || v.getId() == R.id.tv_open_close || v.getId() == R.id.tv_details || v.getId() == R.id.rl_details) {
                Boolean isOpen = fridgeMultipleOpen.getFather().isOpen();
                if (isOpen) {
                    if (fridgeMultipleOpen.getFather().isLike()) {
                        if (listBean.getItem().isInterest() > 0) {
                            if (fridgeMultipleOpen.getFather().getPosition() < i) {
                                //收起部分滑动
                                int height = fridgeMultipleOpen.getFather().getHeight();
                                onClickCallBackListener.OnClickButton(21, "", 1, "", isOpen, height);
                            }
                        } else {
                            //收起部分滑动
                            int height = fridgeMultipleOpen.getFather().getHeight();
                            onClickCallBackListener.OnClickButton(21, "", 1, "", isOpen, height);
                        }
                    } else {
                        if (listBean.getItem().isInterest() <= 0) {
                            if (fridgeMultipleOpen.getFather().getPosition() < i) {
                                //收起部分滑动
                                int height = fridgeMultipleOpen.getFather().getHeight();
                                onClickCallBackListener.OnClickButton(21, "", 1, "", isOpen, height);
                            }
                        }
                    }
                }
            }
            // Records this row's group and position before the open state changes, so the next tap
            // can compare against them.
            if (listBean.getItem().isInterest() > 0) {
                fridgeMultipleOpen.getFather().setLike(true);
                fridgeMultipleOpen.getFather().setPosition(i);
            } else {
                fridgeMultipleOpen.getFather().setLike(false);
                fridgeMultipleOpen.getFather().setPosition(i);
            }
            //清楚子关闭状态
            fridgeMultipleOpen.getChild().setOpen(false);
            // A company with no departments in either list is marked open and reported with code
            // 1. The list is not rebound, so its look does not change here.
            if ((listBean.getInterestuserInfoBookDepResponse() == null || listBean.getInterestuserInfoBookDepResponse().isEmpty())
                    && (listBean.getOtheruserInfoBookDepResponse() == null || listBean.getOtheruserInfoBookDepResponse().isEmpty())) {
                fridgeMultipleOpen.getFather().setOpen(true);
                fridgeMultipleOpen.getFather().setId(listBean.getCompanyId());
                if (onClickCallBackListener != null) {
                    onClickCallBackListener.OnClickButton(1, listBean.getCompanyId(), i, "", false, listBean);
                }
            } else {
                // Tapping the row that is already open closes it; tapping any other row opens that
                // row instead. For example, with row 2 open, tapping row 2 leaves nothing open,
                // while tapping row 3 makes row 3 open.
                if (listBean.getCompanyId().equals(fridgeMultipleOpen.getFather().getId())) {
                    fridgeMultipleOpen.getFather().setOpen(!fridgeMultipleOpen.getFather().isOpen());
                } else {
                    fridgeMultipleOpen.getFather().setOpen(true);
                }
                if (fridgeMultipleOpen.getFather().isOpen()) {
                    fridgeMultipleOpen.getFather().setId(listBean.getCompanyId());
                } else {
                    // An empty id matches no company, so setState draws every row collapsed.
                    fridgeMultipleOpen.getFather().setId("");
                }
                // Rebinding every row lets setState redraw the previously open row as closed and
                // the tapped row as open.
                notifyDataSetChanged();
            }
            Boolean isOpen2 = fridgeMultipleOpen.getFather().isOpen();
            // Always sent last, with the resulting father open state.
            onClickCallBackListener.OnClickButton(31, "", 1, "", isOpen2, null);
        };
        viewHolder.ll_title.setOnClickListener(onClickParent);
        viewHolder.tv_details.setOnClickListener(onClickParent);
        viewHolder.rl_details.setOnClickListener(onClickParent);
        viewHolder.tv_open_close.setOnClickListener(onClickParent);
    }

    /**
     * Takes a raw List so it serves both department lists; null counts as empty.
     */
    private void setEmpty(List list, View empty, View recyclerView) {
        if (list == null || list.isEmpty()) {
            empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the row whose company id equals the father id is drawn open, so at most one company row
     * appears expanded.
     */
    private void setState(MarketDevelopmentFreeFirstHolder viewHolder, int i, PhoneBookModule.ListBean listBean) {
        if (fridgeMultipleOpen != null) {
            if (fridgeMultipleOpen.getFather().isOpen()) {
                if (fridgeMultipleOpen.getFather().getId().equals(listBean.getCompanyId())) {
                    openClose(true, viewHolder);
                } else {
                    openClose(false, viewHolder);
                }
            } else {
                //收起
                openClose(false, viewHolder);
            }
        }
        // Up and down start enabled and are then turned off at the ends. For example, with 3 rows,
        // row 0 loses up and row 2 loses down; with 1 row, both are off.
        viewHolder.tv_up.setSelected(true);
        viewHolder.tv_down.setSelected(true);
        if (i == 0) {
            viewHolder.tv_up.setSelected(false);
        }
        int size = getList().size();
        if (size - 1 == i || 1 == size) {
            viewHolder.tv_down.setSelected(false);
        }
        // A positive isTop marks the row pinned, and the button then offers to unpin (取消置顶).
        if (listBean.getItem().isTop() > 0) {
            viewHolder.tv_top.setSelected(true);
            viewHolder.tv_top.setText("取消置顶");
        } else {
            viewHolder.tv_top.setSelected(false);
            viewHolder.tv_top.setText("置顶");
        }
        // A positive isInterest marks the row as interested, and the button offers to cancel
        // (取消感兴趣).
        if (listBean.getItem().isInterest() > 0) {
            viewHolder.tv_like.setSelected(true);
            viewHolder.tv_like.setText("取消感兴趣");
        } else {
            viewHolder.tv_like.setSelected(false);
            viewHolder.tv_like.setText("我感兴趣");
        }
    }

    /**
     * Styles a row as expanded (true) or collapsed (false). When expanded, it also stores the
     * section's height in the father state.
     */
    private void openClose(boolean isOpen2, MarketDevelopmentFreeFirstHolder viewHolder) {
        if (isOpen2) {
            // When a department inside is also open, the row uses the neutral background, an
            // unselected title and a grey divider. Otherwise the row is highlighted, with a blue
            // divider.
            if (fridgeMultipleOpen.getFather().isOpen() && fridgeMultipleOpen.getChild().isOpen()) {
                viewHolder.tv_details.setText("收起");
                viewHolder.iv_tv_move_up.setImageResource(R.drawable.up_icon_bold);
                viewHolder.tv_open_close.setVisibility(View.VISIBLE);
                viewHolder.ll_open_close.setVisibility(View.VISIBLE);
                viewHolder.ll_item_root.setBackgroundResource(R.drawable.shape_line_bg_nom2);
                viewHolder.tv_fist_text.setSelected(false);
                viewHolder.view.setBackgroundColor(mContext.getResources().getColor(R.color.common_color_DDDDDD));
            } else {
                viewHolder.tv_details.setText("收起");
                viewHolder.iv_tv_move_up.setImageResource(R.drawable.up_icon_bold);
                viewHolder.tv_open_close.setVisibility(View.VISIBLE);
                viewHolder.ll_open_close.setVisibility(View.VISIBLE);
                viewHolder.ll_item_root.setBackgroundResource(R.drawable.sel_line2);
                viewHolder.ll_item_root.setSelected(true);
                viewHolder.tv_fist_text.setSelected(true);
                viewHolder.view.setBackgroundColor(mContext.getResources().getColor(R.color.common_color_4285F5));
            }
            // Height is read in a posted task because the section has only just become visible and
            // is measured in the next layout pass. That stored height feeds the code 21 reports.
            viewHolder.ll_open_close.post(() -> {
                fridgeMultipleOpen.getFather().setHeight(viewHolder.ll_open_close.getHeight());
            });
        } else {
            viewHolder.tv_details.setText("展开");
            viewHolder.iv_tv_move_up.setImageResource(R.drawable.down_icon_bold);
            // INVISIBLE keeps the expand text's space in the title bar, while GONE removes the
            // whole section from layout.
            viewHolder.tv_open_close.setVisibility(View.INVISIBLE);
            viewHolder.ll_open_close.setVisibility(View.GONE);
            viewHolder.ll_item_root.setBackgroundResource(R.drawable.sel_line2);
            viewHolder.ll_item_root.setSelected(false);
        }
    }

    /**
     * Caches the row's views, looked up once per inflated row.
     */
    public class MarketDevelopmentFreeFirstHolder extends RecyclerView.ViewHolder {
        private View rl_like;
        private View rl_top;
        private View rl_up;
        private View rl_down;
        private View rl_details;
        private View view;
        private TextView tv_like_title, tv_other_title, tv_fist_text;
        private View ll_open_close;
        private TextView tv_open_close;
        private View rl_close;
        private View ll_item_root;
        private RecyclerView recyclerview_like, recyclerview_other;
        private View empty_like, empty_other;
        private ImageView iv_tv_move_up;
        private View ll_title;
        private TextView tv_fist_red_number_text, tv_like, tv_top, tv_up, tv_down, tv_details;

        public MarketDevelopmentFreeFirstHolder(View view) {
            super(view);

            rl_like = view.findViewById(R.id.rl_like);
            rl_top = view.findViewById(R.id.rl_top);
            rl_up = view.findViewById(R.id.rl_up);
            rl_down = view.findViewById(R.id.rl_down);
            rl_details = view.findViewById(R.id.rl_details);
            this.view = view.findViewById(R.id.view);
            tv_like_title = (TextView) view.findViewById(R.id.tv_like_title);
            tv_other_title = (TextView) view.findViewById(R.id.tv_other_title);
            // Some field names differ from their ids: tv_fist_text is tv_title, iv_tv_move_up is
            // iv_open_close, and tv_fist_red_number_text is tv_red_number.
            tv_fist_text = (TextView) view.findViewById(R.id.tv_title);
            ll_open_close = view.findViewById(R.id.ll_open_close);
            tv_open_close = (TextView) view.findViewById(R.id.tv_open_close);
            rl_close = view.findViewById(R.id.rl_close);
            ll_item_root = view.findViewById(R.id.ll_item_root);
            recyclerview_like = (RecyclerView) view.findViewById(R.id.recyclerview_like);
            recyclerview_other = (RecyclerView) view.findViewById(R.id.recyclerview_other);
            empty_like = view.findViewById(R.id.empty_like);
            empty_other = view.findViewById(R.id.empty_other);
            iv_tv_move_up = (ImageView) view.findViewById(R.id.iv_open_close);
            ll_title = view.findViewById(R.id.ll_title);
            tv_fist_red_number_text = (TextView) view.findViewById(R.id.tv_red_number);
            tv_like = (TextView) view.findViewById(R.id.tv_like);
            tv_top = (TextView) view.findViewById(R.id.tv_top);
            tv_up = (TextView) view.findViewById(R.id.tv_up);
            tv_down = (TextView) view.findViewById(R.id.tv_down);
            tv_details = (TextView) view.findViewById(R.id.tv_details);
        }

    }

    /**
     * Runs on the main thread for every EventCenter posted on the default bus while the adapter is
     * registered; codes other than 1250 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case 1250:
                // The data is copied into a new list, so the code 1249 event carries a list
                // separate from the incoming collection, though it holds the same elements.
                List mListTop2 = new ArrayList<>();
                mListTop2.addAll((Collection) eventCenter.getData());
                TLog.e("mListTop2", "mListTop2-1:" + new Gson().toJson(mListTop2));
                // Posting on the default bus reaches every subscriber to EventCenter, including
                // this adapter, where code 1249 falls to the default branch.
                EventBus.getDefault().post(new EventCenter<>(1249, mListTop2));
                break;
            default:
                break;
        }
    }

}
