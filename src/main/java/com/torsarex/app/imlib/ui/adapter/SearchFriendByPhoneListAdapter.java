/*
 * Binds user search results into list rows that show a name, a hospital and title line, an avatar
 * and a relation button, and sends friend requests through the chat client. A tap on a row's
 * relation button goes to the listener with that row's position, and a tap on the row itself opens
 * the friend info screen. addContact runs its checks on the calling thread, then makes the request
 * on a new thread and posts the outcome back through mHandler. A successful request adds the user
 * id to existList and refreshes the list, and existThis tests whether an id is in that list.
 */
package com.torsarex.app.imlib.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.utils.CommonUtils;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.ui.activity.FriendInfoV2Activity;
import com.torsarex.app.imlib.ui.widgets.button.FollowLoadingButton;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendByPhoneListAdapter extends BaseAdapter<UserInfoModel, SearchFriendByPhoneViewHolder> {
    public static final int REQUEST_CODE_FRIEND_INFO = 111;
    DialogUtil mDialog;
    CustomToast mToast;
    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that builds the
     * adapter. The adapter must be built on the main thread for the posted dialog and toast work
     * to run there.
     */
    Handler mHandler = new Handler();
    /**
     * Holds the user ids that had a request sent during this adapter's lifetime. Nothing stops the
     * same id from being added more than once.
     */
    List<String> existList = new ArrayList<>();

    private SearchFriendByPhoneListAdapterListener mDelegate;

    public SearchFriendByPhoneListAdapter(Context context, DialogUtil dialog, CustomToast toast,
                                          SearchFriendByPhoneListAdapterListener mDelegate) {
        super(context);
        this.mDialog = dialog;
        this.mToast = toast;
        this.mDelegate = mDelegate;
    }

    @Override
    public void onBindViewHolder(final SearchFriendByPhoneViewHolder holder, final int position) {
        final UserInfoModel model = getList().get(position);
        holder.textName.setText(CommonUtils.getNotFriendName(model.getUserName()));

        /**
         *  hospitalName 为空时使用 otherHospitalName
         */
        String hospitalContent = "";
        if (!TextUtils.isEmpty(model.getHospitalName())) {
            hospitalContent = model.getHospitalName();
        } else {
            // The fallback applies only when hospitalName is empty and otherHospitalName is not.
            // If both are empty, hospitalContent stays "".
            if (TextUtils.isEmpty(model.getHospitalName()) && !TextUtils.isEmpty(model.getOtherHospitalName())) {
                hospitalContent = model.getOtherHospitalName();
            }
        }


        // With hospital "A" and title "B" the text is "A|B". With only one of them set, that value
        // is shown alone with no separator, and a null title adds "".
        if (!TextUtils.isEmpty(hospitalContent) && !TextUtils.isEmpty(model.getTitleName())) {
            if (!TextUtils.isEmpty(hospitalContent) && !TextUtils.isEmpty(model.getTitleName())) {
                holder.textContent.setText(hospitalContent + "|" + model.getTitleName());
            }
        } else {
            holder.textContent.setText(hospitalContent + (model.getTitleName() == null ? "" : model.getTitleName()));
        }
        ImageLoader.getInstance().displayImage(model.getImageUrl(), holder.imgIcon, ImageLoaderHelper.getPersonBitmapUtilsConfig());
        // Status values other than 0, 1 and 2 leave the button with whatever status an earlier
        // bind of this recycled holder gave it.
        if (model.getStatus() == 0) {
            holder.flRelation.setButtonStatus(0);
        } else if (model.getStatus() == 1) {
            holder.flRelation.setButtonStatus(1);
        } else if (model.getStatus() == 2) {
            holder.flRelation.setButtonStatus(2);
        }

        holder.flRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null) {
                    // Passes the position captured when the row was bound, not the holder's
                    // current position.
                    mDelegate.onItemRelationChangeClick((FollowLoadingButton) v, position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the adapter's context to be an Activity.
                FriendInfoV2Activity.actionStart((Activity) mContext, model.getId());
            }
        });
    }

    @Override
    public SearchFriendByPhoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the layout params of the item's root view are not taken from a
        // parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_friend, null);
        return new SearchFriendByPhoneViewHolder(view);
    }

    public void addContact(final String username, final String helloText) {
        if (EMClient.getInstance().getCurrentUser().equals(username)) {
            new EaseAlertDialog(mContext, R.string.not_add_myself).show();
            return;
        }

        // Users who are already contacts get one of two messages, depending on whether they are
        // also on the block list.
        if (DemoHelper.getInstance().getContactList().containsKey(username)) {
            //the user already in the contact list
            if (EMClient.getInstance().contactManager().getBlackListUsernames().contains(username)) {
                new EaseAlertDialog(mContext, R.string.user_already_in_contactlist).show();
                return;
            }

            new EaseAlertDialog(mContext, R.string.This_user_is_already_your_friend).show();
            return;
        }

        // This dialog is closed in both the success and the failure posts below, so each path must
        // keep its closeDialog call.
        mDialog.showLoadingDialog();

        new Thread(new Runnable() {
            public void run() {

                try {
                    //未传入验证消息时使用默认文案
                    String s = helloText == null ? mContext.getResources().getString(R.string.Add_a_friend) : helloText;
                    // Blocking call made off the main thread. Any exception it throws goes to the
                    // failure branch, and no id is recorded in that case.
                    EMClient.getInstance().contactManager().addContact(username, s);
                    mHandler.post(new Runnable() {
                        public void run() {
                            mDialog.closeDialog();
                            String s1 = mContext.getResources().getString(R.string.send_successful);
                            mToast.showMessage(s1, 1);
                            changeUserToExistState(username);
                        }
                    });
                } catch (Exception e) {
                    mHandler.post(new Runnable() {
                        public void run() {
                            mDialog.closeDialog();
                            String s2 = mContext.getResources().getString(R.string.Request_add_buddy_failure);
                            mToast.showMessage(s2, 1);
                        }
                    });
                }
            }
        }).start();
    }

    public interface SearchFriendByPhoneListAdapterListener {
        void onItemRelationChangeClick(FollowLoadingButton fl, int position);
    }

    /**
     * Appends the id without checking for duplicates, then calls the base adapter's dataSetChange.
     */
    public void changeUserToExistState(String easemobUserId) {
        existList.add(easemobUserId);
        dataSetChange();
    }

    /**
     * Linear scan using equals, so a null argument returns false.
     */
    public boolean existThis(String easemobUserId) {
        for (String realUserId:existList) {
            if (realUserId.equals(easemobUserId)) {
                return true;
            }
        }
        return false;
    }
}
