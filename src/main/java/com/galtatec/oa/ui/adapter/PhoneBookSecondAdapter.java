/*
 * Binds a list of phone-book departments. Each row shows the department name and an inner vertical
 * list of that department's people, rendered by PhoneBookThreeAdapter. Tapping a row's click area
 * toggles the inner list through the keep-one helper when the department has people, and shows a
 * notice dialog when it has none. Clicks on people in any inner list are passed on to the listener
 * given to setListener. The adapter registers itself with EventBus when it is built and logs the
 * payload of events with code 1249.
 */
package com.galtatec.oa.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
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
import com.galtatec.common.view.CommonAlertDialog;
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

/***
 * 通讯录 部门
 * */
@Deprecated
public class PhoneBookSecondAdapter extends BaseAdapter<PhoneBookModule.UserInfoBookDepResponse, PhoneBookSecondAdapter.MarketDevelopmentFreeFirstHolder> {

    /**
     * Receives clicks from every inner person list; it may stay null, and then those clicks are
     * dropped.
     */
    private OnClickCallBackListener listener;
    public void setListener(OnClickCallBackListener listener) {
        this.listener = listener;
    }
    /**
     * Field initializers run before this constructor body, so expandableViewHoldersUtil2 already
     * exists here even though it is declared further down.
     */
    public PhoneBookSecondAdapter(Context context, List<PhoneBookModule.UserInfoBookDepResponse> list) {
        super(context, list);
        expandableViewHoldersUtil2.setNeedExplanedOnlyOne(false);
        expandableViewHoldersUtil2.resetExpanedList();
        // keepOne is fetched only after the helper has been configured and reset; every bind and
        // every toggle below goes through it.
        keepOne = expandableViewHoldersUtil2.getKeepOneHolder();
        // Once registered, the adapter's onEvent receives EventCenter posts for as long as it
        // stays registered.
        EventBus.getDefault().register(this);
    }
    private ExpandableViewHoldersUtil2 expandableViewHoldersUtil2 = new ExpandableViewHoldersUtil2();
    /**
     * Tracks the expand state of the row holders; bound per position in onBindViewHolder and
     * toggled on click.
     */
    private ExpandableViewHoldersUtil2.KeepOneHolder<MarketDevelopmentFreeFirstHolder> keepOne;

    @Override
    public MarketDevelopmentFreeFirstHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_second_phone_book, viewGroup, false);

            return new MarketDevelopmentFreeFirstHolder(view);

    }
    @Override
    public void onBindViewHolder(final MarketDevelopmentFreeFirstHolder viewHolder, final int i) {
        final PhoneBookModule.UserInfoBookDepResponse listBean = getList().get(i);
        // Called on every bind, so the helper sees each holder with its current position; the
        // toggle below passes the same position.
        keepOne.bind(viewHolder, i);
        viewHolder.tv_first_title.setText(listBean.getDepName());
        viewHolder.iv_tv_move_up.setVisibility(View.VISIBLE);
        viewHolder.tv_select.setVisibility(View.GONE);
        // The arrow container is shown only for a department with at least one person; a null list
        // and an empty list both hide it.
        if (listBean.getUserinfoAddressBookResponse()!=null&&!listBean.getUserinfoAddressBookResponse().isEmpty()) {
            viewHolder.ll_tv_move_up.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ll_tv_move_up.setVisibility(View.GONE);
        }
        // Children default to full width and wrapped height, so each person row spans the inner
        // list.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.list_first_page.setLayoutManager(manager);
        // With nested scrolling turned off, the inner list does not scroll on its own and moves
        // with the outer list.
        viewHolder.list_first_page.setNestedScrollingEnabled(false);
        // A new layout manager and inner adapter are built on every bind, so a recycled holder
        // always shows the current department's people.
        final PhoneBookThreeAdapter adapter = new PhoneBookThreeAdapter(mContext, listBean.getUserinfoAddressBookResponse());
        viewHolder.list_first_page.setAdapter(adapter);
        adapter.setListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int type, String id, int position, String companyId, boolean isOpen, Object object) {
                if (listener!=null){
                    // Passes the inner click on unchanged, except that isOpen is always reported
                    // as false.
                    listener.OnClickButton(type, id, position, companyId, false, object);
                }
            }
        });
        viewHolder.ll_view_onclick2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same emptiness test as the arrow: a department with people toggles its
                // inner list, and one with none gets a dialog whose only button dismisses it.
                if (listBean.getUserinfoAddressBookResponse() != null && listBean.getUserinfoAddressBookResponse().size() > 0) {
                    keepOne.toggle(viewHolder, i);
                }else {

                    CommonAlertDialog.showDialogScr2(mContext, true, "友情提示", "该部门下还没有员工", "", "", "left", "", "知道了", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();

                        }
                    });
                }
            }
        });


    }
    /**
     * Runs on the main thread and ignores every event code except 1249.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventCenter event) {
        if (event.getEventCode()== 1249){

            List<PhoneBookModule.UserInfoBookDepResponse> mListTop2  = new ArrayList<>();
            // The unchecked cast fails when the data is not a Collection, and addAll throws on
            // null data; the copy is only logged as JSON.
            mListTop2.addAll((Collection<? extends PhoneBookModule.UserInfoBookDepResponse>) event.getData());
            TLog.e("mListTop2", "mListTop2-2:"+new Gson().toJson(mListTop2));
        }

    }
    /**
     * Row holder that exposes its inner list as the view the expand helper shows and hides, and
     * animates the arrow itself.
     */
    public class MarketDevelopmentFreeFirstHolder extends RecyclerView.ViewHolder implements ExpandableViewHoldersUtil2.Expandable {

        private TextView tv_first_title;
        private  LinearLayout  ll_view_onclick2;
        private LinearLayout ll_tv_move_up;
        private ImageView iv_tv_move_up;
        private TextView tv_select;
        private RecyclerView list_first_page;

        public MarketDevelopmentFreeFirstHolder(View itemView) {
            super(itemView);
            tv_first_title = (TextView)itemView.findViewById(R.id.tv_first_title);
            ll_tv_move_up = (LinearLayout)itemView.findViewById(R.id.ll_tv_move_up);
            iv_tv_move_up = (ImageView)itemView.findViewById(R.id.iv_tv_move_up);
            tv_select = (TextView)itemView.findViewById(R.id.tv_select);
            list_first_page = (RecyclerView)itemView.findViewById(R.id.list_first_page);
            ll_view_onclick2 = (LinearLayout)itemView.findViewById(R.id.ll_view_onclick2);
            // A newly created row starts collapsed, with its inner list hidden and fully
            // transparent.
            list_first_page.setVisibility(View.GONE);
            list_first_page.setAlpha(0.f);
        }
        @Override
        public View getExpandView() {
            return list_first_page;
        }

        /**
         * Required by Expandable; this holder does no work here and relies on getExpandView and
         * doCustomAnim instead.
         */
        @Override
        public void openClose(int i) {

        }

        @Override
        public void doCustomAnim(boolean show, int duration) {
            // Opening turns the arrow from 180 to 0 degrees with a grey tint; closing turns it
            // back to 180 degrees with a blue tint.
            if (show){
                expandableViewHoldersUtil2.rotateExpandIcon(iv_tv_move_up,180f,0f);
                iv_tv_move_up.setColorFilter(Color.parseColor("#999999"));
            }else {
                //上滑
                expandableViewHoldersUtil2.rotateExpandIcon(iv_tv_move_up,0f,180f);
                iv_tv_move_up.setColorFilter(Color.parseColor("#4285F5"));
            }
        }
    }

}
