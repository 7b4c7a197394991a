/*
 * Shows a list of PhoneBookTopModule address-book entries as rows. Each row has a short name
 * badge, the full name, the mobile number, and company, department and position on three lines.
 * The row's add/cancel control sends an insert or cancel request, chosen by the entry's type,
 * where 0 means marked. On success it flips the type of every entry with that id, redraws all rows
 * and reports to the optional listener with code 1 or 2. Tapping the row logs a call request, then
 * asks for phone permission and dials the number.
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

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.module.PhoneBookModule;
import com.galtatec.oa.module.PhoneBookTopModule;
import com.galtatec.oa.net.OARequestApi;
import com.galtatec.oa.ui.activity.PhoneBookActivity;
import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.utils.xpermission.PermissionsSuccessListener;
import com.torsarex.app.frameworklib.utils.xpermission.XxPermissionsUtils;

import java.util.List;

public class PhoneBookThree2Adapter extends BaseAdapter<PhoneBookTopModule.userinfoAddressBookResponse, PhoneBookThree2Adapter.MarketDevelopmentFreeFirstHolder> {
    /**
     * Optional; every call passes a code first (1 after add, 2 after cancel, 3 when adding is
     * refused) and fixed filler values for the other arguments, and each call site checks it for
     * null.
     */
    private OnClickCallBackListener listener;

    public void setListener(OnClickCallBackListener listener) {
        this.listener = listener;
    }

    public PhoneBookThree2Adapter(Context context, List<PhoneBookTopModule.userinfoAddressBookResponse> list) {
        super(context, list);
    }

    public PhoneBookThree2Adapter(Context context) {
        super(context);
    }

    @Override
    public MarketDevelopmentFreeFirstHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever viewType is.
        View view= LayoutInflater.from(mContext).inflate(R.layout.adapter_three_phone_book,parent, false);
        return new PhoneBookThree2Adapter.MarketDevelopmentFreeFirstHolder(view);
    }

    @Override
    public void onBindViewHolder(final MarketDevelopmentFreeFirstHolder holder, final int position) {
        // Captured as final so the click handlers below read this entry's current type when
        // clicked, not when bound.
        final PhoneBookTopModule.userinfoAddressBookResponse listBean = getList().get(position);
        // Shows the last two characters of the name, and names of one or two characters in full.
        // For example, "ABC" gives "BC". An empty or null name clears this view.
        if(!TextUtils.isEmpty(listBean.getFullName())&&listBean.getFullName().length()>0) {
            switch (listBean.getFullName().length()){
                case 1:
                    holder.book_name_postfix.setText(listBean.getFullName());
                    break;
                case 2:
                    holder.book_name_postfix.setText(listBean.getFullName());
                    break;
                default:
                    holder.book_name_postfix.setText(listBean.getFullName().substring( listBean.getFullName().length()-2,listBean.getFullName().length()));
                    break;
            }
        } else {
            holder.book_name_postfix.setText("");
        }
        holder.book_name.setText(listBean.getFullName());
        holder.book_phone.setText(listBean.getMobile());
        // String concatenation writes a null company or department as the text "null", while an
        // empty or null position leaves the third line blank.
        holder.book_company.setText(listBean.getCompanyName() + "\n" + listBean.getDepName() + "\n" + (TextUtils.isEmpty(listBean.getPositionName()) ? "" : listBean.getPositionName())
        );
        // Both branches set the visibility because holders are recycled, so a reused holder would
        // otherwise keep the first row's top divider.
        if (position == 0) {
            holder.view_first.setVisibility(View.VISIBLE);
        } else {
            holder.view_first.setVisibility(View.GONE);
        }
        // On the last row the bottom divider is INVISIBLE, not GONE, so it stops showing but keeps
        // its space.
        if (position == getList().size() - 1) {
            holder.view_second.setVisibility(View.INVISIBLE);
        } else {
            holder.view_second.setVisibility(View.VISIBLE);
        }
        // Type 0 shows the cancel label and hides the add icon, and any other value shows the add
        // label and the icon.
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
                    // Adding is refused when the static PhoneBookActivity.listSize is 16 or more:
                    // the listener gets code 3 and no request is sent.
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
                // The call log request goes out before the permission check, so it is sent even if
                // permission is refused.
                insertUserCallingLog(listBean.getId());

                XxPermissionsUtils.phonePermissions(mContext, new PermissionsSuccessListener() {
                    @Override
                    public void onItemClick(int type) {
                        if(type==1){
                            // mContext is cast to Activity, so this adapter must be built with an
                            // Activity context for dialing to work.
                            ShowDialogUtils.callNumber((Activity) mContext,getList().get(position).getMobile());
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the add request. On failure the server message is shown as a toast for 1000 ms. On
     * success the local type becomes 0 and the listener gets code 1.
     */
    private void insertUserBookCollect(String addUserid) {
        OARequestApi.insertUserBookCollect(addUserid, new BaseRequestApi.ResponseMoldel<PhoneBookModule>() {
            @Override
            public void onFailure(int errorType, String errorMessage) {
                new CustomToast(mContext).showMessage(errorMessage, 1000);
            }

            @Override
            public void onSuccess(PhoneBookModule data) {
                // Every entry whose id matches is updated, so duplicates of one person all change
                // their label together.
                for (int i = 0; i < getList().size(); i++) {
                    if (getList().get(i).getId().equals(addUserid)) {
                        getList().get(i).setType(0);
                    }
                }
                // The whole list is redrawn so the tapped row's label and icon follow the new
                // type.
                notifyDataSetChanged();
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
     * Mirrors insertUserBookCollect, but sets type 1 on matching entries and reports code 2.
     */
    private void cancelUserBookCollect(String addUserid) {
        OARequestApi.cancelUserBookCollect(addUserid, new BaseRequestApi.ResponseMoldel<PhoneBookModule>() {
            @Override
            public void onFailure(int errorType, String errorMessage) {
                new CustomToast(mContext).showMessage(errorMessage, 1000);
            }

            @Override
            public void onSuccess(PhoneBookModule data) {
                for (int i = 0; i < getList().size(); i++) {
                    if (getList().get(i).getId().equals(addUserid)) {
                        getList().get(i).setType(1);
                    }
                }
                notifyDataSetChanged();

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
     * Fire and forget: all three callbacks are empty, so a failed log gives the user no sign.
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
     * Looks up each row view once, at creation, so onBindViewHolder only sets values.
     */
    public class MarketDevelopmentFreeFirstHolder extends RecyclerView.ViewHolder {
        private TextView book_name_postfix,book_name, book_phone, book_company,tv_add_txt;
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
