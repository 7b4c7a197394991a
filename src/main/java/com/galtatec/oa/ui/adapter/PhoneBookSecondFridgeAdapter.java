/*
 * Shows a list of departments, each row with a header giving its name and red member count, a
 * nested list of its members, and buttons to expand, like, pin, and move the row up or down.
 * Expansion state is not kept per row: it lives in one shared FridgeMultipleOpen child, which
 * records whether a row is open, its department id, its position, its like flag and the nested
 * list's measured height. Binding reads that state in setSates to show or hide each row's nested
 * list, and every click writes it back before reporting a numeric code to the registered callback.
 * setOnClickCallBackListener must be called before any row is clicked, because the click handlers
 * use the shared state and the callback without a null check.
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
import android.widget.LinearLayout;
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

/***
 * 通讯录 部门
 * */

public class PhoneBookSecondFridgeAdapter extends BaseAdapter<PhoneBookModule.UserInfoBookDepResponse, PhoneBookSecondFridgeAdapter.MarketDevelopmentFreeFirstHolder> {

    /**
     * Receives clicks from the nested member lists, forwarded unchanged except that the open flag
     * is always false.
     */
    private OnClickCallBackListener listener;
    public void setListener(OnClickCallBackListener listener) {
        this.listener = listener;
    }
    /**
     * Receives the row-level codes sent by the expand, like, pin, up and down handlers.
     */
    private OnClickCallBackListener onClickCallBackListener;
    /**
     * Shared open state for all rows; openClose writes the measured nested-list height into it,
     * and the click handlers read it back.
     */
    private FridgeMultipleOpen  fridgeMultipleOpen;
    public void setOnClickCallBackListener(FridgeMultipleOpen fridgeMultipleOpen, OnClickCallBackListener onClickCallBackListener) {
        this.fridgeMultipleOpen = fridgeMultipleOpen;
        this.onClickCallBackListener = onClickCallBackListener;
    }
    /**
     * Sent along with codes 31 and 10 to 13 so the callback knows which company the department
     * belongs to.
     */
    private String companyId;
    /**
     * Registers with the default EventBus at construction, so onEvent receives events even before
     * the adapter is attached to a RecyclerView.
     */
    public PhoneBookSecondFridgeAdapter(Context context, String companyId, List<PhoneBookModule.UserInfoBookDepResponse> list) {
        super(context, list);
        this.companyId  = companyId;
        expandableViewHoldersUtil2 = new ExpandableViewHoldersUtil2();
        expandableViewHoldersUtil2.setNeedExplanedOnlyOne(false);
        expandableViewHoldersUtil2.resetExpanedList();
        EventBus.getDefault().register(this);
    }
    private ExpandableViewHoldersUtil2 expandableViewHoldersUtil2;
    /**
     * Detaching unregisters, so reattaching registers again; the isRegistered check stops a second
     * register call when the constructor's registration is still active.
     */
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
    @Override
    public MarketDevelopmentFreeFirstHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_second_phone_book_fridge, viewGroup, false);

            return new MarketDevelopmentFreeFirstHolder(view);

    }
    @Override
    public void onBindViewHolder(final MarketDevelopmentFreeFirstHolder holder, final int i) {
        // Each bind rebuilds the header, the nested adapter and every click listener, so the
        // listeners capture the current position i and this row's bean.
        final PhoneBookModule.UserInfoBookDepResponse listBean = getList().get(i);
        //部门名称(5人)
         holder.tv_fist_text.setText(Html.fromHtml(listBean.getDepName() +"(" + "<font color=\'#F11F1F\'>" + listBean.getUserinfoAddressBookResponse().size() + "</font>" + "人)"));
        // Overridden so nested rows default to full width with wrap-content height, rather than
        // the default wrap-content width.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.rlv_result_list_third.setLayoutManager(manager);
        // Disabling nested scrolling keeps the inner list from scrolling on its own; it lays out
        // all its rows inside the outer list.
        holder.rlv_result_list_third.setNestedScrollingEnabled(false);
        final PhoneBookThreeAdapter adapter = new PhoneBookThreeAdapter(mContext, listBean.getUserinfoAddressBookResponse());
        holder.rlv_result_list_third.setAdapter(adapter);
        adapter.setListener((type, id, position, companyId, isOpen, object) -> {
            if (listener!=null){
                listener.OnClickButton(type, id, position, companyId, false, object);
            }
        });

        // One listener serves the four expand controls; it runs three steps in order: report a
        // collapse of the open row, update the shared position and like flag, then toggle the open
        // state and report code 31 or 1.
        View.OnClickListener ll_view_onclick = view -> {
            // Only the details controls take this path: if this very row is the open one, code 21
            // is sent with the nested list's live height.
            if (view.getId()==R.id.tv_details || view.getId()== R.id.rl_details){

                Boolean isOpen = fridgeMultipleOpen.getChild().isOpen();
                if (isOpen && fridgeMultipleOpen.getChild().getPosition()==i){
                    //折叠
                    int height = holder.rlv_result_list_third.getHeight();
                    onClickCallBackListener.OnClickButton(21,"",1,"",isOpen,height);
                }
            }

            // When some row is open, code 21 with the stored height is sent only in some cases,
            // depending on the open row's like flag, this row's interest flag and their position
            // difference. Example: open row 2 is liked; clicking liked row 5 gives cha 3 and
            // reports; clicking liked row 1 gives cha -1 and reports nothing; clicking any
            // non-liked row always reports.
            if (view.getId()==R.id.ll_third_click ||view.getId()==R.id.tv_open_close || view.getId()==R.id.tv_details || view.getId()== R.id.rl_details){
                Boolean isOpen = fridgeMultipleOpen.getChild().isOpen();
                if (isOpen ) {
                    //折叠

                    if (fridgeMultipleOpen.getChild().isLike()){

                        if (listBean.getItem().isInterest()>0){
                            //新的是我喜欢
                            int cha = i - fridgeMultipleOpen.getChild().getPosition();//变化的数量

                            if (cha<0) {
                                //向前变化
                            } else if (cha>0) {
                                //向后变化
                                int height = fridgeMultipleOpen.getChild().getHeight();
                                onClickCallBackListener.OnClickButton(21, "", 1, "", isOpen, height);
                            }
                        }else{
                            int height = fridgeMultipleOpen.getChild().getHeight();
                            onClickCallBackListener.OnClickButton(21,"",1,"",isOpen,height);
                        }
                    }else{
                        // When the open row was not liked, clicking a liked row reports nothing,
                        // and a non-liked row reports only when it lies after the open row.
                        if (listBean.getItem().isInterest()>0){
                            //新的是我喜欢

                        }else{
                            int cha = i - fridgeMultipleOpen.getChild().getPosition();//变化的数量

                            if (cha<0) {
                                //向前变化

                            } else if (cha>0) {
                                //向后变化
                                int height = fridgeMultipleOpen.getChild().getHeight();
                                onClickCallBackListener.OnClickButton(21, "", 1, "", isOpen, height);
                            }
                        }

                    }
                }

            }

            // Position and like flag are written only after the checks above, which compare
            // against the previously opened row.
            if (listBean.getItem().isInterest()>0){
                fridgeMultipleOpen.getChild().setLike(true);
                fridgeMultipleOpen.getChild().setPosition(i);
            }else{
                fridgeMultipleOpen.getChild().setLike(false);
                fridgeMultipleOpen.getChild().setPosition(i);
            }
            // Clicking the department that is already open toggles it; clicking any other
            // department opens it. The id is cleared on close so setSates stops matching it.
            if (listBean.getUserinfoAddressBookResponse() != null) {
                //展开
                if (listBean.getDepId().equals(fridgeMultipleOpen.getChild().getId()) ){
                    fridgeMultipleOpen.getChild().setOpen(!fridgeMultipleOpen.getChild().isOpen());
                }else{
                    fridgeMultipleOpen.getChild().setOpen(true);
                }

                if (fridgeMultipleOpen.getChild().isOpen()) {
                    fridgeMultipleOpen.getChild().setId(listBean.getDepId());
                }else{
                    fridgeMultipleOpen.getChild().setId("");
                }

                if (onClickCallBackListener!=null){
                    onClickCallBackListener.OnClickButton(31, listBean.getDepId(), i, companyId,true,listBean);
                }

            }else{
                // With no member list the row is still marked open under its id, but code 1 is
                // reported with an empty company id and a false flag.
                fridgeMultipleOpen.getChild().setOpen(true);
                fridgeMultipleOpen.getChild().setId(listBean.getDepId());
                if (onClickCallBackListener!=null){
                    onClickCallBackListener.OnClickButton(1, listBean.getDepId(), i, "",false,listBean);
                }
            }

        };
        holder.tv_open_close.setOnClickListener(ll_view_onclick);
        holder.ll_third_click.setOnClickListener(ll_view_onclick);
        holder.tv_details.setOnClickListener(ll_view_onclick);
        holder.rl_details.setOnClickListener(ll_view_onclick);

        // Applies the shared open state and the button states after the listeners are set, so each
        // rebound row matches the current state.
        setSates(holder,i,listBean);

        // The like buttons first send code 21 with the stored height if any row is open, then mark
        // the state closed and report code 10. The id is left as it was, but setSates checks the
        // open flag first, so no row shows as expanded.
        View.OnClickListener setOnClickListener = view -> {
            if (onClickCallBackListener!=null){
                Boolean isOpen = fridgeMultipleOpen.getChild().isOpen();
                //不管是否折叠，点击置顶，擦操作的时点击的那条二级数据，都需要折叠
                if (isOpen ) {
                    //折叠
                    int height = fridgeMultipleOpen.getChild().getHeight();
                    onClickCallBackListener.OnClickButton(21,"",1,"",isOpen,height);
                }
                //置顶、我喜欢、上移、下移
                fridgeMultipleOpen.getChild().setOpen(false);
                onClickCallBackListener.OnClickButton(10, listBean.getDepId(), i, companyId,true,listBean);
            }
        };

        holder.tv_like.setOnClickListener(setOnClickListener);
        holder.rl_like.setOnClickListener(setOnClickListener);

        // Same sequence as the like buttons, but reports code 11 for the pin buttons.
        View.OnClickListener setOnClickListener1 = view -> {
            if (onClickCallBackListener!=null){
                Boolean isOpen = fridgeMultipleOpen.getChild().isOpen();
                //不管是否折叠，点击置顶，擦操作的时点击的那条二级数据，都需要折叠
                if (isOpen ) {
                    //折叠
                    int height = fridgeMultipleOpen.getChild().getHeight();
                    onClickCallBackListener.OnClickButton(21,"",1,"",isOpen,height);
                }
                //置顶、我喜欢、上移、下移
                fridgeMultipleOpen.getChild().setOpen(false);
                onClickCallBackListener.OnClickButton(11, listBean.getDepId(), i, companyId,true,listBean);
            }
        };
        holder.tv_top.setOnClickListener(setOnClickListener1);
        holder.rl_top.setOnClickListener(setOnClickListener1);

        View.OnClickListener setOnClickListener2 = view -> {
            // Acts only when tv_up is selected, which setSates uses as an enabled flag, so the
            // first row cannot be moved up; reports code 12.
            if (onClickCallBackListener!=null && holder.tv_up.isSelected()){
                Boolean isOpen = fridgeMultipleOpen.getChild().isOpen();
                //不管是否折叠，点击置顶，擦操作的时点击的那条二级数据，都需要折叠
                if (isOpen ) {
                    //折叠
                    int height = fridgeMultipleOpen.getChild().getHeight();
                    onClickCallBackListener.OnClickButton(21,"",1,"",isOpen,height);
                }
                //置顶、我喜欢、上移、下移
                fridgeMultipleOpen.getChild().setOpen(false);
                onClickCallBackListener.OnClickButton(12, listBean.getDepId(), i, companyId,true,listBean);
            }
        };
        holder.tv_up.setOnClickListener(setOnClickListener2);
        holder.rl_up.setOnClickListener(setOnClickListener2);

        View.OnClickListener setOnClickListener3 = view -> {
            // Acts only when tv_down is selected, so the last row cannot be moved down; reports
            // code 13.
            if (onClickCallBackListener!=null && holder.tv_down.isSelected()){
                Boolean isOpen = fridgeMultipleOpen.getChild().isOpen();
                //不管是否折叠，点击置顶，擦操作的时点击的那条二级数据，都需要折叠
                if (isOpen ) {
                    //折叠
                    int height = fridgeMultipleOpen.getChild().getHeight();
                    onClickCallBackListener.OnClickButton(21,"",1,"",isOpen,height);
                }
                //置顶、我喜欢、上移、下移
                fridgeMultipleOpen.getChild().setOpen(false);
                onClickCallBackListener.OnClickButton(13, listBean.getDepId(), i, companyId,true,listBean);
            }
        };
        holder.tv_down.setOnClickListener(setOnClickListener3);
        holder.rl_down.setOnClickListener(setOnClickListener3);
    }

    /**
     * Sets the expanded look, the enabled state of the up and down buttons, and the pin and like
     * labels for one row.
     */
    private void setSates(MarketDevelopmentFreeFirstHolder holder, int i, PhoneBookModule.UserInfoBookDepResponse listBean) {


        // A row is shown expanded only when the shared state is open and its id equals this row's
        // department id; every other row is collapsed.
        if (fridgeMultipleOpen!=null){
            if (fridgeMultipleOpen.getChild().isOpen()){
                if (fridgeMultipleOpen.getChild().getId().equals(listBean.getDepId())){
                    openClose(true,holder);
                }else{
                    openClose(false,holder);
                }
            }else{
                openClose(false,holder);
            }
        }


        // Both buttons start enabled and are then switched off at the ends of the list. Example
        // with 3 rows: row 0 has up off, row 2 has down off, row 1 keeps both; with a single row
        // both are off.
        holder.tv_up.setSelected(true);
        holder.tv_down.setSelected(true);

        if (i==0){
            //第一个置顶时 上移不可以点
            holder.tv_up.setSelected(false);
        }

        int size = getList().size();
        if (size-1 ==i || 1 == size){
            //最后一个置顶 下移不可以点
            holder.tv_down.setSelected(false);
        }

        // A positive isTop or isInterest value selects the button and shows the cancel label; zero
        // or less shows the plain label.
        if (listBean.getItem().isTop()>0 ){
            holder.tv_top.setSelected(true);
            holder.tv_top.setText("取消置顶");
        }else{
            holder.tv_top.setSelected(false);
            holder.tv_top.setText("置顶");
        }

        if (listBean.getItem().isInterest()>0){
            holder.tv_like.setSelected(true);
            holder.tv_like.setText("取消感兴趣");
        }else{
            holder.tv_like.setSelected(false);
            holder.tv_like.setText("我感兴趣");
        }
    }

    /**
     * Switches one row between its collapsed and expanded views: the labels, the divider, the
     * nested list, the root view's selected state and the arrow icon.
     */
    private void openClose(boolean isOpen,MarketDevelopmentFreeFirstHolder holder) {

        if (!isOpen) {
            holder.tv_details.setText("展开");
            holder.view_line.setVisibility(View.GONE);
            holder.tv_open_close.setVisibility(View.INVISIBLE);
            holder.rlv_result_list_third.setVisibility(View.GONE);
            holder.rl_root_view.setSelected(false);
            holder.iv_open_close.setImageResource(R.drawable.down_icon_bold);
        } else {
            holder.tv_details.setText("收起");
            holder.view_line.setVisibility(View.VISIBLE);
            holder.rlv_result_list_third.setVisibility(View.VISIBLE);
            holder.tv_open_close.setVisibility(View.VISIBLE);
            holder.rl_root_view.setSelected(true);
            holder.iv_open_close.setImageResource(R.drawable.up_icon_bold);
            // The height is read in a posted runnable, after the now-visible nested list has been
            // laid out, and stored for the handlers that later send code 21.
            holder.rlv_result_list_third.post(() -> {
                fridgeMultipleOpen.getChild().setHeight(holder.rlv_result_list_third.getHeight());
            });
        }
    }
    /**
     * Runs on the main thread; for code 1249 the event data is cast to a collection of department
     * responses, copied and logged as JSON, so the data must be such a collection.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventCenter event) {
        if (event.getEventCode()== 1249){

            List<PhoneBookModule.UserInfoBookDepResponse> mListTop2  = new ArrayList<>();
            mListTop2.addAll((Collection<? extends PhoneBookModule.UserInfoBookDepResponse>) event.getData());
            TLog.e("mListTop2", "mListTop2-2:"+new Gson().toJson(mListTop2));
        }

    }
    /**
     * Caches the row's views once, so each bind only updates their content and listeners.
     */
    public class MarketDevelopmentFreeFirstHolder extends RecyclerView.ViewHolder {

        private TextView tv_fist_text;
        private TextView tv_fist_red_number_text;
        private  LinearLayout ll_third_click;
        private TextView tv_open_close;
        private ImageView iv_open_close;
        private RecyclerView rlv_result_list_third;
        private View view_line;
        private View rl_root_view;
        private TextView tv_details;


        private View rl_details;
        private View rl_like;
        private TextView tv_like;
        private View rl_top;
        private TextView tv_top;
        private View rl_up;
        private TextView tv_up;
        private View rl_down;
        private TextView tv_down;

        public MarketDevelopmentFreeFirstHolder(View itemView) {
            super(itemView);
            rl_like = itemView.findViewById(R.id.rl_like);
            rl_top = itemView.findViewById(R.id.rl_top);
            rl_up = itemView.findViewById(R.id.rl_up);
            rl_down = itemView.findViewById(R.id.rl_down);
            rl_details = itemView.findViewById(R.id.rl_details);

            tv_fist_red_number_text = (TextView)itemView.findViewById(R.id.tv_fist_red_number_text);
            tv_fist_text = (TextView)itemView.findViewById(R.id.tv_fist_text);
            rlv_result_list_third = (RecyclerView)itemView.findViewById(R.id.rlv_result_list_third);
            iv_open_close = (ImageView)itemView.findViewById(R.id.iv_open_close);
            ll_third_click = (LinearLayout) itemView.findViewById(R.id.ll_third_click);

            tv_like = (TextView)itemView.findViewById(R.id.tv_like);
            tv_top = (TextView)itemView.findViewById(R.id.tv_top);
            tv_up = (TextView)itemView.findViewById(R.id.tv_up);
            tv_down = (TextView)itemView.findViewById(R.id.tv_down);
            tv_details = (TextView)itemView.findViewById(R.id.tv_details);
            tv_open_close = (TextView)itemView.findViewById(R.id.tv_open_close);
            rl_root_view =  itemView.findViewById(R.id.rl_root_view);
            view_line =  itemView.findViewById(R.id.view_line);


            // The nested list starts hidden; only openClose(true) shows it.
            rlv_result_list_third.setVisibility(View.GONE);
        }

    }
}
