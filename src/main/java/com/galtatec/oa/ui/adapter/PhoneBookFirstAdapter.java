/*
 * Adapter for the top level of a two-level phone book list: each row shows a company name and
 * total count and, when the row carries a department list, hosts a nested RecyclerView driven by
 * PhoneBookSecondAdapter. Nested lists start collapsed and are toggled by tapping the row, through
 * a KeepOneHolder taken from an ExpandableViewHoldersUtil2 instance that each adapter owns. Clicks
 * inside a nested list reach the outer listener set with setListener. The adapter also subscribes
 * to the EventBus and reposts the list data carried by one event code under another.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.view.recycleritemanim.ExpandableViewHoldersUtil2;
import com.galtatec.oa.R;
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

@Deprecated
public class PhoneBookFirstAdapter extends BaseAdapter<PhoneBookModule.ListBean, PhoneBookFirstAdapter.MarketDevelopmentFreeFirstHolder> {
    /**
     * Each adapter owns its own util, so expand state is not shared between adapter instances.
     */
    private ExpandableViewHoldersUtil2 expandableViewHoldersUtil2
            = new ExpandableViewHoldersUtil2();
    private ExpandableViewHoldersUtil2.KeepOneHolder<MarketDevelopmentFreeFirstHolder> keepOne;
    private OnClickCallBackListener listener;

    /**
     * 子列表条目点击的回调
     */
    public void setListener(OnClickCallBackListener listener) {
        this.listener = listener;
    }

    public PhoneBookFirstAdapter(final Context context, final List<PhoneBookModule.ListBean> list) {
        super(context, list);
        // Configured with false before getKeepOneHolder is called, so the holder is taken from an
        // already configured util.
        expandableViewHoldersUtil2.setNeedExplanedOnlyOne(false);
        expandableViewHoldersUtil2.resetExpanedList();
        keepOne = expandableViewHoldersUtil2.getKeepOneHolder();

        // Registering here is what lets onEvent receive EventCenter posts. Each adapter instance
        // registers in its constructor, and again when its list is reattached.
        EventBus.getDefault().register(this);
    }

    // Follows the list's window attachment so the bus subscription ends with the screen and
    // starts again if the same list is shown again.
    private final ListBusSubscription busSubscription = new ListBusSubscription(this);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        busSubscription.attach(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        busSubscription.detach(recyclerView);
    }

    @Override
    public MarketDevelopmentFreeFirstHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_first_phone_book, viewGroup, false);
        return new MarketDevelopmentFreeFirstHolder(view);
    }

    @Override
    public void onBindViewHolder(final MarketDevelopmentFreeFirstHolder viewHolder, final int position) {
        final PhoneBookModule.ListBean listBean = getList().get(position);
        // Runs on every bind because holders are recycled, so keepOne ties this holder to its
        // current position.
        keepOne.bind(viewHolder, position);
        // Full-width parentheses, e.g. company "Sales" with total 12 shows "Sales（12）".
        viewHolder.tv_first_title.setText(listBean.getCompanyName() + "（" + listBean.getTotalNumber() + "）");
        viewHolder.tv_select.setVisibility(View.GONE);
        //第一層 子条目列表
        if (listBean.getUserInfoBookDepResponse() != null) {
            // A non-null department list, even an empty one, shows the arrow icon and hides
            // tv_select; null does the reverse.
            viewHolder.iv_tv_move_up.setVisibility(View.VISIBLE);
            viewHolder.tv_select.setVisibility(View.GONE);

            // A new layout manager and child adapter are created on every bind, so a recycled
            // holder never keeps the previous row's departments.
            LinearLayoutManager manager = new LinearLayoutManager(mContext) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    //子项宽度撑满，高度自适应
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            };
            manager.setOrientation(LinearLayoutManager.VERTICAL);

            viewHolder.list_first_page.setLayoutManager(manager);
            // Disabled so the inner list does not scroll on its own inside the outer list.
            viewHolder.list_first_page.setNestedScrollingEnabled(false);
            PhoneBookSecondAdapter phoneBookSecondAdapter = new PhoneBookSecondAdapter(mContext, listBean.getUserInfoBookDepResponse());
            viewHolder.list_first_page.setAdapter(phoneBookSecondAdapter);

            // The outer listener field is read at click time, so setListener still takes effect
            // for rows bound earlier; the last argument is always forwarded as null.
            phoneBookSecondAdapter.setListener(new OnClickCallBackListener() {
                @Override
                public void OnClickButton(final int viewId, final String IsClickTitle, final int id, final String title, final boolean isAllSelect, final Object object) {
                    if (listener != null) {
                        listener.OnClickButton(viewId, IsClickTitle, id, title,isAllSelect, null);
                    }
                }
            });
        } else {
            viewHolder.iv_tv_move_up.setVisibility(View.GONE);
            viewHolder.tv_select.setVisibility(View.VISIBLE);
        }

        // The arrow container is shown only for a non-empty list; an empty list keeps the icon
        // visible but hides its container.
        if (listBean.getUserInfoBookDepResponse() != null&&!listBean.getUserInfoBookDepResponse().isEmpty()) {
            viewHolder.ll_tv_move_up.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_tv_move_up.setVisibility(View.GONE);
        }

        // Rows with a null department list ignore taps; the position toggled is the one captured
        // at bind time.
        viewHolder.ll_view_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (listBean.getUserInfoBookDepResponse() != null) {
                    keepOne.toggle(viewHolder, position);
                }
            }
        });
    }

    /**
     * Implements Expandable so the util can show or hide the nested list returned by
     * getExpandView.
     */
    public class MarketDevelopmentFreeFirstHolder extends RecyclerView.ViewHolder implements ExpandableViewHoldersUtil2.Expandable {
        private LinearLayout ll_view_onclick;
        private TextView tv_first_title;
        private LinearLayout ll_tv_move_up;
        private ImageView iv_tv_move_up;
        private TextView tv_select;
        private android.support.v7.widget.RecyclerView list_first_page;
        private View view_line;

        public MarketDevelopmentFreeFirstHolder(final View inflate) {
            super(inflate);
            tv_first_title = (TextView) inflate.findViewById(R.id.tv_first_title);
            ll_tv_move_up = (LinearLayout) inflate.findViewById(R.id.ll_tv_move_up);
            iv_tv_move_up = (ImageView) inflate.findViewById(R.id.iv_tv_move_up);
            tv_select = (TextView) inflate.findViewById(R.id.tv_select);
            list_first_page = (RecyclerView) inflate.findViewById(R.id.list_first_page);
            view_line = (View) inflate.findViewById(R.id.view_line);
            ll_view_onclick = (LinearLayout) inflate.findViewById(R.id.ll_view_onclick);
            //子列表初始为收起状态
            list_first_page.setVisibility(View.GONE);
            // Both visibility and alpha start at their collapsed values until the holder is
            // expanded.
            list_first_page.setAlpha(0);
        }

        @Override
        public View getExpandView() {
            return list_first_page;
        }

        /**
         * 可以进行一些自定义的动画
         */
        @Override
        public void doCustomAnim(boolean isExpand, int position) {
            // Expanding passes 180 then 0 to rotateExpandIcon and tints gray; collapsing passes
            // them in the reverse order and tints blue.
            if (isExpand) {
                expandableViewHoldersUtil2.rotateExpandIcon(iv_tv_move_up, 180, 0);
                iv_tv_move_up.setColorFilter(Color.parseColor("#999999"));
            } else {
                expandableViewHoldersUtil2.rotateExpandIcon(iv_tv_move_up, 0, 180);
                iv_tv_move_up.setColorFilter(Color.parseColor("#4285F5"));
            }
        }

        /**
         * 打开关闭时的一些view 回调
         */
        @Override
        public void openClose(int position) {

        }
    }

    /**
     * Delivered on the main thread, and only while this instance is registered with the default
     * bus.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventCenter eventCenter) {
        // The data for code 1250 must be a Collection of ListBean; addAll throws on null, and the
        // unchecked cast does not check element types.
        if (eventCenter.getEventCode() == 1250) {
            // A shallow copy, so subscribers to 1249 receive a list separate from the one posted
            // with 1250.
            List<PhoneBookModule.ListBean> mListTop2 = new ArrayList<PhoneBookModule.ListBean>();
            mListTop2.addAll((Collection<PhoneBookModule.ListBean>) eventCenter.getData());
            // The copied list is logged as JSON at error level.
            TLog.e("mListTop2", "mListTop2-1:" + new Gson().toJson(mListTop2));

            // Reposted on the default bus, so every registered instance of this adapter posts its
            // own copy.
            EventBus.getDefault().post(new EventCenter<List<PhoneBookModule.ListBean>>(1249, mListTop2));
        }
    }

}
