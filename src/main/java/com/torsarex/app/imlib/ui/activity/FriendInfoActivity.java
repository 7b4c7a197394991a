/*
 * Shows another user's profile, fetched by the id passed in the launch intent, keeps the local
 * contact store in step with it, and offers add, message, delete and report actions depending on
 * friendship. getBundleExtras reads the id and hideBtn flag, initViewsAndEvents binds the views
 * and calls loadData, and a successful fetch reaches loadDataSuccess, which updates the contact
 * store, sets isFriend, fills the views and picks which buttons to show. Adding a friend goes from
 * an input dialog to addContact on a worker thread. Deleting posts event 111114 carrying the id,
 * and onEventComming finishes a screen whose id matches.
 */
package com.torsarex.app.imlib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.CommonUtils;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.CustomConfirmDialog;
import com.torsarex.app.frameworklib.ui.widgets.FlowLayout;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.dialog.InputDialog;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.R;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.DictionaryModel;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.model.UserSpecialityModel;

import de.greenrobot.event.EventBus;

import io.github.wangeason.multiphotopicker.PhotoPagerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * model is assigned only in loadDataSuccess and is read by the click handler and the add-friend
 * dialog, so those actions depend on a fetch having succeeded.
 */
public class FriendInfoActivity extends BaseActivity {
    LinearLayout linBtns;
    ImageView imgIcon;
    TextView textName,textContent,textLevel;
    FlowLayout flowZhuanChang,flowRongYao;
    TextView textJianJie;
    Button btnAddFriend,btnSendMsg,btnDeleteFriend;
    MultiStateView multiStateView;
    TextView textReport;

    UserInfoModel model;
    /**
     * User id taken from the "id" extra; it is used for the fetch, the chat intent, the report and
     * delete requests, and for matching the deletion event.
     */
    String id_2;
    /**
     * Read with Bundle.getBoolean, so it is false when the extra is absent, as with the two
     * launchers that do not set it.
     */
    boolean hideBtn;
    /**
     * Becomes true only when the contact store holds this user with group id "0". It selects the
     * plain or not-friend name format and which buttons appear.
     */
    boolean isFriend = false;

    public static void actionStart(Context mContext,String id){
        Intent intent = new Intent(mContext, FriendInfoActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }
    /**
     * Same "id" extra as the plain launcher, but started for a result with the caller's request
     * code; hideBtn is left unset, so the buttons row stays visible.
     */
    public static void actionStart(Activity mContext,String id,int requestCode){
        Intent intent = new Intent(mContext, FriendInfoActivity.class);
        intent.putExtra("id", id);
        mContext.startActivityForResult(intent,requestCode);
    }

    /**
     * Passing true hides the whole linBtns row in initViewsAndEvents, on top of the per-button
     * choices made after loading.
     */
    public static void actionStart(Context mContext,String id,boolean hideBtn){
        Intent intent = new Intent(mContext, FriendInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("hideBtn",hideBtn);
        mContext.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        id_2 = extras.getString("id");
        hideBtn = extras.getBoolean("hideBtn");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_friend_info;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("个人资料",true);

        linBtns = $(R.id.linBtns);
        imgIcon = $(R.id.imgIcon);
        textName = $(R.id.textName);
        textContent = $(R.id.textContent);
        textLevel = $(R.id.textLevel);
        textReport=$(R.id.tv_report);

        flowZhuanChang = $(R.id.flowZhuanChang);
        flowRongYao = $(R.id.flowRongYao);
        textJianJie = $(R.id.textJianJie);
        btnAddFriend = $(R.id.btnAddFriend);
        btnSendMsg = $(R.id.btnSendMsg);
        btnDeleteFriend = $(R.id.btnDeleteFriend);
        multiStateView = $(R.id.multiStateView);

        // All these views share one listener, but it only acts on imgIcon, the three buttons and
        // tv_report. Clicks on the name, content and level texts match no branch and do nothing.
        $(R.id.imgIcon,onClick);
        $(R.id.textName,onClick);
        $(R.id.textContent,onClick);
        $(R.id.textLevel,onClick);
        $(R.id.tv_report,onClick);
        $(R.id.btnAddFriend,onClick);
        $(R.id.btnSendMsg,onClick);
        $(R.id.btnDeleteFriend,onClick);

        // 1: error state
        multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns the full load, which switches back to the loading state first.
                loadData();
            }
        });
        if(hideBtn) {
            linBtns.setVisibility(View.GONE);
        }else{
            linBtns.setVisibility(View.VISIBLE);
        }

        // The dialog helper is created before the first request is sent.
        initLoadingDialog();
        loadData();
    }

    DialogUtil dialogUtil;
    SweetAlertDialog dialog;
    public void initLoadingDialog(){
      dialogUtil=new DialogUtil(mContext);

    }



    /**
     * Dispatches by view id; each branch starts a separate flow: photo preview, add-friend dialog,
     * chat, delete confirmation or report.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.imgIcon){
                // No preview is opened when StringUtils.equalsNull judges the avatar URL empty.
                if(StringUtils.equalsNull(model.getImageUrl())){
                    return;
                }
                // The pager gets a one-item list opened at index 0 with show_delete false, so it
                // only previews the avatar.
                ArrayList<String> photos = new ArrayList<>();
                photos.add(model.getImageUrl());
                Intent intentToPreView = new Intent(mContext, PhotoPagerActivity.class);
                intentToPreView.putExtra("current_item",0);
                intentToPreView.putStringArrayListExtra("photos",photos);
                intentToPreView.putExtra("show_delete",false);
                mContext.startActivity(intentToPreView);
            }else if(v.getId() == R.id.btnAddFriend){
                showAddContactDialog();
            }else if(v.getId() == R.id.btnSendMsg){//发消息
                // Posts event code 111115 to the default bus before the chat screen is started, so
                // subscribers see it first.
                EventBus.getDefault().post(new EventCenter<>(111115));

                Intent intent = new Intent(mContext,ChatActivity.class);
                // Opens the chat with this user's id and chatType 1.
                intent.putExtra("userId", id_2);
                intent.putExtra("chatType", 1);
                startActivity(intent);
            }
            else if(v.getId() == R.id.btnDeleteFriend){
                // deleteFriend runs only after the user confirms in the dialog.
                mDialog.showConfirmDialog("删除好友", "确定要删除此好友吗?", new Runnable() {
                    @Override
                    public void run() {
                        deleteFriend();
                    }
                });
            }
            //举报用户
            else if(v.getId()==R.id.tv_report){
                ReportUser();
            }
        }
    };

    /**
     * Shows the loading state, then fetches asynchronously. Success hands off to loadDataSuccess,
     * failure switches to the error state whose retry button calls back here, and a token failure
     * leaves the loading state on screen.
     */
    public void loadData(){
        // 3: loading state
        multiStateView.setViewState(3);
        IMRequestApi.getFriendInfo(id_2,new BaseRequestApi.ResponseMoldel<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel response) {
                loadDataSuccess(response);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                multiStateView.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });


    }

    /**
     * Stores the response, syncs it into the contact store, switches to the content state, fills
     * every view, then sets button visibility from isFriend and the login state.
     */
    public void loadDataSuccess(UserInfoModel response){
        model = response;
        /**
         * 这个人有可能是好友，也有可能是工作群里面的好友
         */
        Map<String, EaseUser> userlist = DemoHelper.getInstance().getAllContactList();

        // A known contact gets its avatar, nick and hospital refreshed. Group id "0" marks a
        // friend, which is saved with saveContact and sets isFriend. Any other group id is saved
        // with saveGroupContact.
        if (userlist.containsKey(model.getId()) ) {
            EaseUser easeUser = userlist.get(model.getId());
            easeUser.setAvatar(model.getImageUrl());
            easeUser.setNick(model.getUserName());
            easeUser.setHospitalName(model.getHospitalName());

            if(easeUser.getGroupId().equals("0")) {//好友
                isFriend=true;
                DemoHelper.getInstance().saveContact(easeUser);
            }else{
                DemoHelper.getInstance().saveGroupContact(easeUser);
            }
        } else {
            // A user unknown to the store is saved as a group contact with group id "-1", so a
            // later addContact call does not treat them as a friend.
            EaseUser easeUser = new EaseUser(model.getId());
            easeUser.setAvatar(model.getImageUrl());
            easeUser.setNick(model.getUserName());
            easeUser.setHospitalName(model.getHospitalName());
            easeUser.setGroupId("-1");

            DemoHelper.getInstance().saveGroupContact(easeUser);
        }


        // 0: content state
        multiStateView.setViewState(0);
        ImageLoaderHelper.displayImage(model.getImageUrl(), imgIcon,ImageLoaderHelper.getPersonBitmapUtilsConfig());
        // Friends show the raw user name; everyone else gets the name passed through
        // CommonUtils.getNotFriendName.
        if(isFriend)
        textName.setText(model.getUserName());
        else {
            textName.setText(CommonUtils.getNotFriendName(model.getUserName()));
        }
        String realHospitalName = model.getRealHospitalName();
        String realTitleName = model.getRealTitleName();
        // Hospital "A" and title "B" give "A|B". The else branch is reached only when at most one
        // of them is non-empty, so only that one is shown, and if both are empty the text is not
        // set.
        if(!TextUtils.isEmpty(realHospitalName) && !TextUtils.isEmpty(realTitleName)){
            textContent.setText(realHospitalName+"|"+realTitleName);
        }else{
            if(!TextUtils.isEmpty(realHospitalName)){
                textContent.setText(realHospitalName);
            }
            if(!TextUtils.isEmpty(realTitleName)){
                textContent.setText(realTitleName);
            }
        }

        textLevel.setText("等级: "+model.getUserLevel());
        textJianJie.setText(model.getIntroduce());
        List<UserSpecialityModel> userSpecialityList = model.getUserSpecialityList();
        String spe=model.getOtherSpecialityList();

        // Only the product line name of the first speciality entry is shown. If that is empty, the
        // otherSpecialityList string is used instead, and with neither the flow is made INVISIBLE,
        // which still keeps its space.
        String speOfPL="";
        if(userSpecialityList !=null && userSpecialityList.size() >0){
            speOfPL=userSpecialityList.get(0).getProductLineName();
        }

        if(!StringUtils.isStringEmpty(speOfPL)){
            flowZhuanChang.setVisibility(View.VISIBLE);
            initSpecialityView(speOfPL);
        }else if(!StringUtils.isStringEmpty(spe)){
            flowZhuanChang.setVisibility(View.VISIBLE);
            initSpecialityView(spe);
        }else{
            flowZhuanChang.setVisibility(View.INVISIBLE);
        }
        List<String> honorList = model.getHonorList();
        // Honor tags are added only for a non-null list; an empty list adds none.
        if(honorList!=null){
            initRongYaoView(honorList);
        }
        //如果我不是好友，就将添加好友的button显示
        btnSendMsg.setVisibility(View.GONE);
        // All three buttons are hidden first, so only the branch below decides what shows.
        btnDeleteFriend.setVisibility(View.GONE);
        btnAddFriend.setVisibility(View.GONE);
        // With no logged-in user every button stays hidden. Otherwise friends get send and delete,
        // and everyone else gets add.
        if(UserPreferences.getUserInfo()!=null){//没有登录的时候自然不会看到那些不好看的
            if (isFriend){
                btnSendMsg.setVisibility(View.VISIBLE);
                btnDeleteFriend.setVisibility(View.VISIBLE);
            }else{
                btnAddFriend.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 加好友，显示已申请
     */
    public void existSendAddMessage(){
        // Turns the add button grey, labels it as already requested and disables it so the request
        // cannot be sent again from this button.
        btnAddFriend.setBackgroundResource(R.drawable.add_friend_clickble_gray_round);
        btnAddFriend.setText("已申请");
        btnAddFriend.setTextColor(Color.BLACK);
        btnAddFriend.setEnabled(false);

    }

    //每个专场的描述
    public void initSpecialityView(String ColumnText){
        // Inflates one tag view with the given text and appends it, so each call adds another tag
        // to the flow.
        TextView textView = (TextView) View.inflate(mContext,R.layout.item_friend_zhuanchang_text,null);
        textView.setText(ColumnText);
        flowZhuanChang.addView(textView);
    }

    /**
     * Builds one tag per speciality as the product line name plus its brands. For example, line
     * "X" with brands "a" and "b" gives "X(a、b)", and a line with no brands gives just "X".
     */
    public void initSpecialityView(List<UserSpecialityModel> ColumnList){
        for (UserSpecialityModel zhuanchang : ColumnList) {

            TextView textView = (TextView) View.inflate(mContext,R.layout.item_friend_zhuanchang_text,null);
            String brandStr="";
            if(zhuanchang.getBrandlist() !=null&&zhuanchang.getBrandlist().size()>0){
                brandStr+="(";
                for (int i=0;i<zhuanchang.getBrandlist().size();i++){
                    // Each brand list item is cast to DictionaryModel to read its name.
                    DictionaryModel d=(DictionaryModel) zhuanchang.getBrandlist().get(i);
                    brandStr+=d.getName();
                    // The separator goes between names only, never after the last one.
                    if(i!=(zhuanchang.getBrandlist().size()-1)){
                        brandStr+="、";
                    }
                }
                brandStr+=")";
            }

            textView.setText(zhuanchang.getProductLineName()+brandStr);
            flowZhuanChang.addView(textView);
        }
    }



    /**
     * Adds one tag per honor string, in list order.
     */
    public void initRongYaoView(List<String> rongyaoList){
        for (String rongyao : rongyaoList) {
            TextView textView = (TextView) View.inflate(mContext,R.layout.item_friend_rongyao_text,null);
            textView.setText(rongyao);

            flowRongYao.addView(textView);
        }
    }

    //举报用户
    public void ReportUser(){
        // The report request is sent and its result is not used; the phone dialog below opens at
        // once, whatever the outcome.
        IMRequestApi.reportUser(id_2,new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object response) {

            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }

            @Override
            public void onTokenFail() {

            }
        });

        // Shows a fixed report number. Confirming dismisses the dialog and opens the dialer via
        // ACTION_DIAL, which only prefills the number and does not place the call. Cancel just
        // dismisses.
        SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
        dialog.setTitleText("举报电话");
        dialog.setContentText("010-12345678");
        dialog.setConfirmText("拨打电话");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
        {

            @Override
            public void onClick(SweetAlertDialog dialog)
            {
                dialog.dismiss();

                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+"01012345678"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        dialog.setCancelText("取消");
        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
        {

            @Override
            public void onClick(SweetAlertDialog dialog)
            {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 删除联系人
     */
    public void deleteFriend() {
        // Shows the loading dialog, then asks the Hyphenate contact manager to delete the contact
        // asynchronously. Both callbacks go through runOnUiThread before touching the dialog,
        // toast or bus.
        mDialog.showLoadingDialog();
        EMClient.getInstance().contactManager().aysncDeleteContact(id_2, new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        mDialog.closeDialog();
                        Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                        // Event 111114 carries the deleted id; onEventComming finishes a screen
                        // showing that id when it receives this code.
                        EventBus.getDefault().post(new EventCenter<>(111114,id_2));
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // Code and message are joined with no separator, so code 201 and message "x" give
                // "201x".
                final String errorText = code+message;
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        mDialog.closeDialog();
                        mToast.showMessage(errorText , 2000);
                    }
                });
            }
        });

    }


    /**
     * Opens an input dialog for the verification message. Confirm rejects input longer than 20
     * characters and keeps the dialog open; otherwise it calls addContact with the loaded user's
     * id and the text, then dismisses.
     */
    public void showAddContactDialog() {
        final EditText et = new EditText(mContext);
        et.setBackgroundResource(R.drawable.border_globle);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtils.dip2px(mContext,10);
        params.bottomMargin = DensityUtils.dip2px(mContext,10);
        et.setLayoutParams(params);
        final InputDialog dialog = new InputDialog(mContext, "请输入验证信息", "你需要发送验证申请，等对方通过","");
        dialog.setListener(new CustomConfirmDialog.OnCustomConfirmListener() {
            @Override
            public void clickConfirm() {

                String content = dialog.getContent();
                // Input of 21 characters shows the limit toast and returns before addContact, so
                // the dialog stays open for editing.
                if (content.length() > 20){
                    mToast.showMessage("输入字符限制在20个以内.", 0);
                    return;
                }

                addContact(model.getId(), content);
                dialog.dismiss();

            }

            @Override
            public void clickCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * @param toAddUsername
     * @param helloText
     */
    public void addContact(final String toAddUsername,final String helloText) {
        // Adding yourself is refused with an alert before any request is sent.
        if (EMClient.getInstance().getCurrentUser().equals(toAddUsername)) {
            new EaseAlertDialog(this, R.string.not_add_myself).show();
            return;
        }

        //这个人有可能是群里面的好友
        Map<String, EaseUser> userlist = DemoHelper.getInstance().getAllContactList();
        // Only a store entry with group id "0" blocks the request as already a friend. Group
        // contacts, including the "-1" entries saved on load, go on to send a request.
        if (userlist.containsKey(toAddUsername) ) {
            EaseUser easeUser = userlist.get(toAddUsername);
            if(easeUser.getGroupId().equals("0")) {//好友
                new EaseAlertDialog(this, R.string.This_user_is_already_your_friend).show();
                return;
            }
        }

        mDialog.showLoadingDialog();
        // The SDK addContact call runs on a new worker thread and reports failure by throwing,
        // which the catch below turns into a toast. Both paths close the loading dialog on the UI
        // thread.
        new Thread(new Runnable() {
            public void run() {

                try {
                    String s = helloText;
                    // A null greeting is replaced by the Add_a_friend string resource, while an
                    // empty string is sent as it is.
                    if (s == null) {
                        s = getResources().getString(R.string.Add_a_friend);
                    }
                    EMClient.getInstance().contactManager().addContact(toAddUsername, s);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            mDialog.closeDialog();
                            String s1 = getResources().getString(R.string.send_successful);
                            mToast.showMessage(s1, 1);
                        }
                    });

                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            mDialog.closeDialog();
                            String s2 = getResources().getString(R.string.Request_add_buddy_failure);
                            mToast.showMessage(s2, 1);
                        }
                    });
                }
            }
        }).start();

    }


    @Override
    protected void onEventComming(EventCenter event) {
        super.onEventComming(event);
        if (event.getEventCode() == 111114) {
            String friendId = (String) event.getData();
            if(this.id_2.equals(friendId))
                finish();
        }
    }

}
