/*
 * Shows PhoneBookModule address-book entries in the same row layout, with the same badge,
 * dividers, call-on-tap and add/cancel control. Here a successful add or cancel only reports code
 * 1 or 2 to the listener and leaves the entry's type alone. Types change only in onEvent: the list
 * constructor registers the adapter on the default EventBus, and an event with code 1248 carries
 * the current marked entries. Those entries set type 0 on matching rows and 1 on all the others.
 * The adapter unregisters when detached from its RecyclerView. An instance built with the
 * context-only constructor never registers, so its marks are never updated from events.
 */
package com.galtatec.oa.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.module.PhoneBookModule;
import com.galtatec.oa.module.PhoneBookTopModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.ui.activity.PhoneBookActivity;
import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.frameworklib.utils.xpermission.PermissionsSuccessListener;
import com.torsarex.app.frameworklib.utils.xpermission.XxPermissionsUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PhoneBookThreeAdapter extends BaseAdapter<PhoneBookModule.userinfoAddressBookResponse, PhoneBookThreeAdapter.MarketDevelopmentFreeFirstHolder> {
    /**
     * Optional; receives code 1 after an add, 2 after a cancel and 3 when adding is refused, with
     * fixed filler values for the other arguments.
     */
    private OnClickCallBackListener listener;

    public void setListener(OnClickCallBackListener listener) {
        this.listener = listener;
    }

    public PhoneBookThreeAdapter(Context context, List<PhoneBookModule.userinfoAddressBookResponse> list) {
        super(context, list);
        // Only this constructor registers, so only instances built with a list receive onEvent.
        EventBus.getDefault().register(this);

    }

    public PhoneBookThreeAdapter(Context context) {
        super(context);
    }

    /** A child adapter replaced on its row's next bind leaves the bus with its list. */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The check skips unregistering an instance that was never registered, such as one built
        // with the context-only constructor.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public MarketDevelopmentFreeFirstHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_three_phone_book, parent, false);
        return new PhoneBookThreeAdapter.MarketDevelopmentFreeFirstHolder(view);
    }

    @Override
    public void onBindViewHolder(final MarketDevelopmentFreeFirstHolder holder, final int position) {
        // Final so the click handlers read this entry's type as it is when clicked, which onEvent
        // may have changed since binding.
        final PhoneBookModule.userinfoAddressBookResponse listBean = getList().get(position);
        // Last two characters of the name, or the whole name if it has one or two. For example,
        // "ABC" gives "BC". An empty or null name clears this view.
        if (!TextUtils.isEmpty(listBean.getFullName()) && listBean.getFullName().length() > 0) {
            switch (listBean.getFullName().length()) {
                case 1:
                    holder.book_name_postfix.setText(listBean.getFullName());
                    break;
                case 2:
                    holder.book_name_postfix.setText(listBean.getFullName());
                    break;
                default:
                    holder.book_name_postfix.setText(listBean.getFullName().substring(listBean.getFullName().length() - 2, listBean.getFullName().length()));
                    break;
            }
        } else {
            holder.book_name_postfix.setText("");
        }
        {
            holder.book_name.setText(listBean.getFullName());
            holder.book_phone.setText(listBean.getMobile());
            // String concatenation shows a null company or department as "null", and an empty or
            // null position leaves the third line blank.
            holder.book_company.setText(listBean.getCompanyName() + "\n" + listBean.getDepName() + "\n" + (TextUtils.isEmpty(listBean.getPositionName()) ? "" : listBean.getPositionName())
            );
            // Both visibility branches are needed because recycled holders would keep the previous
            // row's divider state.
            if (position == 0) {
                holder.view_first.setVisibility(View.VISIBLE);
            } else {
                holder.view_first.setVisibility(View.GONE);
            }
            // The last row hides its bottom divider but keeps its space (INVISIBLE rather than
            // GONE).
            if (position == getList().size() - 1) {
                holder.view_second.setVisibility(View.INVISIBLE);
            } else {
                holder.view_second.setVisibility(View.VISIBLE);
            }
            // Type 0 shows the cancel label and hides the add icon, and any other type shows the
            // add label and the icon.
            if (listBean.getType() == 0) {
                holder.tv_add_txt.setText("取消常用");
                holder.iv_add.setVisibility(View.GONE);
            } else {
                holder.tv_add_txt.setText("加入常用");
                holder.iv_add.setVisibility(View.VISIBLE);
            }
            holder.ll_add_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listBean.getType() == 0) {
                        cancelUserBookCollect(listBean.getId());
                    } else {
                        // Reads the static PhoneBookActivity.listSize; at 16 or more the listener
                        // gets code 3 and no add request is sent.
                        if(PhoneBookActivity.listSize>=16){
                            if (listener != null) {
                                listener.OnClickButton(3,"", 0,"",false,null);
                            }
                            return;
                        }
                        insertUserBookCollect(listBean.getId());
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logged before the permission check, so the log request goes out even if
                    // permission is refused.
                    insertUserCallingLog(listBean.getId());

                    XxPermissionsUtils.phonePermissions(mContext, new PermissionsSuccessListener() {
                        @Override
                        public void onItemClick(int type) {
                            if(type==1){
                                // Casts mContext to Activity, so the adapter needs an Activity
                                // context for dialing.
                                ShowDialogUtils.callNumber((Activity) mContext,getList().get(position).getMobile());
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * On success only the listener hears of it with code 1, and the row keeps its label until an
     * event with code 1248 resets the types. On failure the server message is logged and shown for
     * 1000 ms.
     */
    private void insertUserBookCollect(String addUserid) {
        OARequestApi.insertUserBookCollect(addUserid, new BaseRequestApi.ResponseMoldel<PhoneBookModule>() {
            @Override
            public void onFailure(int errorType, String errorMessage) {
                TLog.e("errorMessage", "errorMessage22:" + errorMessage);
                new CustomToast(mContext).showMessage(errorMessage, 1000);
            }

            @Override
            public void onSuccess(PhoneBookModule data) {
                if (listener != null) {
                    listener.OnClickButton(1,addUserid, 0,"",false,null);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Same flow as insertUserBookCollect but for removal, reporting code 2 on success.
     */
    private void cancelUserBookCollect(String addUserid) {
        OARequestApi.cancelUserBookCollect(addUserid, new BaseRequestApi.ResponseMoldel<PhoneBookModule>() {
            @Override
            public void onFailure(int errorType, String errorMessage) {
                TLog.e("errorMessage", "errorMessage:" + errorMessage);
                new CustomToast(mContext).showMessage(errorMessage, 1000);

            }

            @Override
            public void onSuccess(PhoneBookModule data) {
                if (listener != null) {
                    listener.OnClickButton(2,addUserid, 0,"",false,null);
                }
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Fire and forget: every callback is empty, so failures are silently dropped.
     */
    private void insertUserCallingLog(String userId) {
        OARequestApi.insertUserCallingLog(userId, new BaseRequestApi.ResponseMoldel<PhoneBookModule>() {
            @Override
            public void onFailure(int errorType, String errorMessage) {
            }

            @Override
            public void onSuccess(PhoneBookModule data) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }




    /**
     * Runs on the main thread as the annotation requests, so it can change the list and its rows
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventCenter event) {
        if (event.getEventCode() == 1248) {
            final List<PhoneBookTopModule.userinfoAddressBookResponse> mListTop = new ArrayList<>();
            // The event data must be a non-null collection of PhoneBookTopModule entries; it is
            // copied into a fresh list before use.
            mListTop.addAll((Collection<PhoneBookTopModule.userinfoAddressBookResponse>) event.getData());
            // Logs the received entries serialized as JSON with Gson.
            TLog.e("mListTop2", "mListTop2:" + new Gson().toJson(mListTop));
            //处理常用电话本标记
            if (mListTop.isEmpty()) {
                for (int i = 0; i < getList().size(); i++) {
                    getList().get(i).setType(1);
                }
            } else {
                //先将所有的type设置成1（没有添加至常用电话本）
                for (int i = 0; i < getList().size(); i++) {
                    getList().get(i).setType(1);
                }
                //在循环取出用户id所对应的常用电话
                for (int i = 0; i < getList().size(); i++) {
                    // Compares every row with every event entry, so the cost grows with the
                    // product of both list sizes, and every matching row is marked.
                    for (int j = 0; j < mListTop.size(); j++) {
                        if (getList().get(i).getId().equals(mListTop.get(j).getUserinfoId())) {
                            getList().get(i).setType(0);
                        }
                    }
                }
            }
            // Hands the updated list back to BaseAdapter's setList so the rows are redrawn with
            // the new types.
            setList(getList());
        }
    }

    /**
     * Caches the row's views once, when the holder is created, for reuse on each bind.
     */
    public class MarketDevelopmentFreeFirstHolder extends RecyclerView.ViewHolder {
        private TextView book_name_postfix, book_name, book_phone, book_company, tv_add_txt;
        private View view_first, view_second;
        private LinearLayout ll_add_collect;
        private ImageView iv_add;

        public MarketDevelopmentFreeFirstHolder(View itemView) {
            super(itemView);
            book_name_postfix = (TextView) itemView.findViewById(R.id.book_name_postfix);
            book_name = (TextView) itemView.findViewById(R.id.book_name);
            book_phone = (TextView) itemView.findViewById(R.id.book_phone);
            book_company = (TextView) itemView.findViewById(R.id.book_company);
            view_first = (View) itemView.findViewById(R.id.view_first);
            view_second = (View) itemView.findViewById(R.id.view_second);
            ll_add_collect = (LinearLayout) itemView.findViewById(R.id.ll_add_collect);
            iv_add = (ImageView) itemView.findViewById(R.id.iv_add);
            tv_add_txt = (TextView) itemView.findViewById(R.id.tv_add_txt);
        }
    }
}
