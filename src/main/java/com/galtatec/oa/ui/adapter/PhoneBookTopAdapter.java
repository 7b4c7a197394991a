/*
 * Shows a grid of pinned contacts in which each row shows the last two characters of the contact's
 * name, the full name and a delete icon. The public flag_delete_but switches between call mode and
 * edit mode, and changeDeleteBut redraws every row after a switch. In call mode, a tap on a row
 * records a calling log and then places a call once the phone permission callback answers. In edit
 * mode, a long press enables dragging through the injected ItemDragHelperCallback, and onItemMove
 * reorders the shared list.
 */
package com.galtatec.oa.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.R;
import com.galtatec.oa.module.PhoneBookModule;
import com.galtatec.oa.module.PhoneBookTopModule;
import com.galtatec.oa.net.OARequestApi;
import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.ItemDragHelperCallback;
import com.torsarex.app.frameworklib.utils.xpermission.PermissionsSuccessListener;
import com.torsarex.app.frameworklib.utils.xpermission.XxPermissionsUtils;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.util.Collections;
import java.util.List;

/**
 * The adapter is the drag callback's move listener, so row moves during a drag arrive in
 * onItemMove.
 */
public class PhoneBookTopAdapter extends BaseAdapter<PhoneBookTopModule.userinfoAddressBookResponse, PhoneBookTopAdapter.MarketDevelopmentFreeFirstHolder>
        implements ItemDragHelperCallback.OnItemMoveListener {

    /**
     * 头像编辑按钮
     */
    public boolean flag_delete_but = false;

    /**
     * The vibrator is fetched from the constructor's context and is used only for the long-press
     * pulse.
     */
    private Vibrator vibrator = null;

    /**
     * This listener receives delete taps, and row taps do nothing while it is null.
     */
    private OnClickCallBackListener listener;

    public void setListener(OnClickCallBackListener listener) {
        this.listener = listener;
    }

    public PhoneBookTopAdapter(Context context, List<PhoneBookTopModule.userinfoAddressBookResponse> list) {
        super(context, list);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public PhoneBookTopAdapter.MarketDevelopmentFreeFirstHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView
                = LayoutInflater.from(mContext).inflate(R.layout.adapter_top_phone_book, parent, false);

        return new PhoneBookTopAdapter.MarketDevelopmentFreeFirstHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PhoneBookTopAdapter.MarketDevelopmentFreeFirstHolder holder, final int position) {
        // The row reads its entry by the position passed at bind time, and the click handlers
        // below keep this same listBean reference.
        final PhoneBookTopModule.userinfoAddressBookResponse listBean = getList().get(position);

        // Names of one or two characters are shown whole. Longer names show their last two
        // characters, so a four-character name "ABCD" shows "CD". A null or empty name clears
        // book_name_postfix.
        if (!TextUtils.isEmpty(listBean.getFullName()) && listBean.getFullName().length() > 0) {

            if (listBean.getFullName().length() == 1 || listBean.getFullName().length() == 2) {
                holder.book_name_postfix.setText(listBean.getFullName());
            } else {
                // The substring runs from length minus 2 to length. For "ABCDE" that is 3 to 5,
                // which gives "DE".
                holder.book_name_postfix.
                        setText(listBean.getFullName().substring(listBean.getFullName().length() - 2, listBean.getFullName().length()));
            }
        } else {
            holder.book_name_postfix.setText("");
        }

        holder.book_name.setText(listBean.getFullName());
        // Each bind sets the delete icon's visibility again from flag_delete_but, so a recycled
        // row never keeps the state from its last use.
        if (flag_delete_but) {
            holder.iv_top_delete.setVisibility(View.VISIBLE);
        } else {
            holder.iv_top_delete.setVisibility(View.GONE);
        }

        // 长按事件
        handleLongPress(holder, listBean, position);
        holder.iv_top_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (getList().size() == 0) {
                        return;
                    }
                    //删除事件
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The position sent is the live one, but the id and mobile come from the entry
                    // captured when the row was bound.
                    listener.OnClickButton(1, listBean.getUserinfoId(), currentPosition, listBean.getMobile(), false, null);

                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tag", "======v");
                if (listener != null) {
                    if (getList().size() == 0) {
                        return;
                    }
                    // Taps only place calls when the delete icon is hidden. In edit mode a tap
                    // does nothing.
                    if (!flag_delete_but) { //= false 展示通讯录电话
                        // The calling log is posted before the permission request, so it is sent
                        // even if no call follows.
                        insertUserCallingLog(listBean.getUserinfoId());
                        XxPermissionsUtils.phonePermissions(mContext, new PermissionsSuccessListener() {
                            @Override
                            public void onItemClick(int item) {
                                // Only item 1 leads to a call. Item 0 and any other value return
                                // without action.
                                switch (item) {
                                    case 0:
                                        break;
                                    case 1:
                                        //电话事件
                                        ShowDialogUtils.callNumber((Activity) mContext, getList().get(position).getMobile());
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });

                    }
                }
            }
        });
    }

    /**
     * This callback must be set before rows are bound. If it is null, handleLongPress attaches no
     * long-click listener.
     */
    private ItemDragHelperCallback mItemDragHelperCallback;

    public void setItemDragHelperCallback(ItemDragHelperCallback mItemDragHelperCallback) {
        this.mItemDragHelperCallback = mItemDragHelperCallback;
    }

    /**
     * 处理长按事件
     * @param holder
     * @param listBean
     * @param position
     */
    private void handleLongPress(final PhoneBookTopAdapter.MarketDevelopmentFreeFirstHolder holder,
                                 final PhoneBookTopModule.userinfoAddressBookResponse listBean, final int position) {
        if (mItemDragHelperCallback != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // 长按操作
                    if(!flag_delete_but){
                        // Returning true consumes the long press in call mode, so no drag begins.
                        return true;
                    }
                    // With no logged-in user, the login screen opens, a toast shows and long-press
                    // dragging is turned off.
                    if (UserPreferences.getUserInfo() == null) {
                        LoginActivity.actionStart(mContext);
                        new CustomToast(mContext).showMessage("请先登录再进行操作", 1000);
                        mItemDragHelperCallback.setLongPressEnabled(false);
                    } else {
                        // 震动手机
                        vibrator.vibrate(new long[]{500, 50, 1000}, -1);
                        // 设置拖动支持
                        mItemDragHelperCallback.setLongPressEnabled(true);
                    }
                    // Returning false leaves the long press unconsumed, so it still reaches other
                    // handlers.
                    return false;
                }
            });
        }
    }

    /**
     * The holder caches the name suffix, the full name and the delete icon views, which are looked
     * up once per inflated row.
     */
    public class MarketDevelopmentFreeFirstHolder extends RecyclerView.ViewHolder {
        private TextView book_name_postfix, book_name;
        private ImageView iv_top_delete;

        public MarketDevelopmentFreeFirstHolder(View itemView) {
            super(itemView);
            book_name_postfix = (TextView) itemView.findViewById(R.id.book_name_postfix);
            book_name = (TextView) itemView.findViewById(R.id.book_name);
            iv_top_delete = itemView.findViewById(R.id.iv_top_delete);
        }

    }

    /**
     * 切换删除按钮状态
     * @param flag_delete_but
     */
    public void changeDeleteBut(boolean flag_delete_but) {
        // The flag is set before the list check, so it takes effect on the next bind even when no
        // list exists yet.
        this.flag_delete_but = flag_delete_but;
        if (getList() != null) {
            notifyDataSetChanged();
        }
    }


    /**
     * 拖动移动事件
     * @param fromPosition
     * @param toPosition
     * @return
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // 交换数据
        if (fromPosition < toPosition) {
            // Adjacent swaps carry the item step by step. Moving from 1 to 3 swaps (1,2) and then
            // (2,3), so the item ends at 3 and the old items 2 and 3 shift down by one.
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(getList(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(getList(), i, i - 1);
            }
        }
        // Only the single move is reported, which matches the net effect of the swaps on the list.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * 新增通讯录拨号记录
     *
     * @param id
     */
    private void insertUserCallingLog(String id) {

        // The request is fire-and-forget, because success, failure and token failure all return
        // without acting.
        OARequestApi.insertUserCallingLog(id, new BaseRequestApi.ResponseMoldel<PhoneBookModule>() {
            @Override
            public void onSuccess(PhoneBookModule dataObj) {
            }

            @Override
            public void onFailure(int code, String errorMsg) {

            }

            @Override
            public void onTokenFail() {
            }
        });

    }


}
