/*
 * Shows a one-to-one private message thread with the user whose id, name and avatar URL arrive as
 * intent extras, and lets the signed-in user send, copy and delete messages. History is fetched
 * ten items per page through IMRequestApi into a PrivateLetterAdapter on a reverse-ordered list,
 * and the adapter asks for later pages through loadMore. A successful send clears the input and
 * reloads page one. A long press records the message index in selectPosition and opens a
 * MemuPopWindow whose copy and delete callbacks read that index. Each fresh first page also writes
 * a conversation record to IMDbManager.
 */
package com.torsarex.app.imlib.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.imlib.IMDbManager;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.ChatConversationModel;
import com.torsarex.app.imlib.model.ChatListtModel;
import com.torsarex.app.imlib.ui.adapter.PrivateLetterAdapter;
import com.torsarex.app.imlib.ui.widgets.MemuPopWindow;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.net.URLEncoder;
import java.util.List;

@Route(path = "/ImLib/PrivateLetterActivity")
public class PrivateLetterActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, PrivateLetterAdapter.PrivateLetterListener, MemuPopWindow.ClickListener {
    private RecyclerView privateLetterList;
    private EmojiconEditText messageEt;
    private TextView sendTv;
    private UserInfoModel userInfo;
    /**
     * Id of the other party in the thread; every request in this activity (load, send) is keyed by
     * it.
     */
    private String id_2;
    private String name;
    private String imageUrl;
    private PrivateLetterAdapter letterAdapter;
    /**
     * A view inside the layout that is shown or hidden as a busy indicator, not a real dialog.
     */
    private View LoadingDialog;
    private MemuPopWindow popu;
    private ClipboardManager cm;

    /**
     * Opens this screen through its ARouter path with the three extras that initViewsAndEvents
     * reads back by the same keys.
     */
    public static void actionStart(Context context, String id, String name, String imageUrl) {
        ARouter.getInstance().build("/ImLib/PrivateLetterActivity")
                .withCharSequence("id", id).withString("name", name).withString("imageUrl", imageUrl)
                .navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_private_letter;
    }

    @Override
    protected void initViewsAndEvents() {
        // The extras are read from the launching intent here rather than in getBundleExtras, which
        // is left empty.
        id_2 = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        imageUrl = getIntent().getStringExtra("imageUrl");
        initTitleBar(name, true);
        privateLetterList = (RecyclerView) $(R.id.private_letter_list);
        privateLetterList.setOnTouchListener(this);
        messageEt = (EmojiconEditText) $(R.id.message_et);
        LoadingDialog = $(R.id.LoadingDialog, this);
        sendTv = (TextView) $(R.id.send_tv, this);
        userInfo = UserPreferences.getUserInfo();
        popu = new MemuPopWindow(this, this);
        cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The adapter must exist before initData runs, because its success callback writes
        // straight into letterAdapter.
        initRecycleView();
        initData(1);
    }

    /**
     * Page 1 replaces the adapter's list; any later page is appended to the list already shown,
     * and an empty later page marks the adapter as having no more data. The adapter's current page
     * is taken from the response, so the next loadMore request continues from the server's count.
     */
    private void initData(final int page) {
        IMRequestApi.getUserChatPageList(id_2, page, 10, new BaseRequestApi.ResponseMoldel<ChatListtModel>() {
            @Override
            public void onSuccess(ChatListtModel chatListtModel) {
                letterAdapter.setCurrentPage(chatListtModel.getCurrentPage());
                if (page == 1) {
                    letterAdapter.setList(chatListtModel.getChatList());
                    if (!chatListtModel.getChatList().isEmpty()) {
                        // Index 0 is the item the reversed layout draws at the bottom, and its
                        // creation time becomes the conversation's timestamp in the local store.
                        setModelAndSave((ChatListtModel.ChatModel) chatListtModel.getChatList().get(0));
                    }
                } else {
                    if (chatListtModel.getChatList().isEmpty()) {
                        letterAdapter.setNoMoreData(true);
                        letterAdapter.notifyDataSetChanged();
                    } else {
                        // The existing list is extended in place and passed back, so earlier pages
                        // stay above the new ones.
                        List<ChatListtModel.ChatModel> list = letterAdapter.getList();
                        list.addAll(chatListtModel.getChatList());
                        letterAdapter.setList(list);
                    }
                }
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 200);
            }
        });
    }

    private void initRecycleView() {
        letterAdapter = new PrivateLetterAdapter(this);
        letterAdapter.setPrivateLetterListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // With reverse layout, position 0 sits at the bottom of the screen, so pages appended to
        // the end of the list appear above the messages already loaded.
        layoutManager.setReverseLayout(true);
        privateLetterList.setLayoutManager(layoutManager);
        privateLetterList.setAdapter(letterAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.send_tv) {
            sendLetter();

        }
    }

    /**
     * Requires a stored user: with none it opens the login screen, and with empty text it shows a
     * toast, and neither case sends anything.
     */
    private void sendLetter() {
        if (userInfo == null) {
            LoginActivity.actionStart(mContext);
            return;
        }
        String content = messageEt.getText().toString();
        if (TextUtils.isEmpty(content)) {
            mToast.showMessage("请输入私信内容", 200);
            return;
        }
        try {
            // The text is URL-encoded as UTF-8 before sending; if encoding throws, the unencoded
            // text is sent instead.
            content = URLEncoder.encode(content, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoadingDialog(true);
        IMRequestApi.sendMessage(id_2, content, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {
                // The indicator is hidden on every outcome, so a failed or rejected send never
                // leaves the screen looking busy.
                showLoadingDialog(false);
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 200);
                showLoadingDialog(false);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                showLoadingDialog(false);
                messageEt.setText("");
                // Reloading page one replaces the list, so the new message appears and any later
                // pages loaded earlier are dropped.
                initData(1);
            }
        });
    }

    private void showLoadingDialog(boolean isShow) {
        if (isShow) {
            LoadingDialog.setVisibility(View.VISIBLE);
        } else {
            LoadingDialog.setVisibility(View.GONE);

        }

    }


    public void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide call is made only while the input method reports itself active, using the decor
        // view's window token so whichever field has focus is covered.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Index of the message last long-pressed; -1 means no message has been chosen, and onCopy and
     * onDelete do nothing with it in that case.
     */
    private int selectPosition = -1;
    @Override
    public void itemOnLongClick(View v, final int position, boolean isLeft) {
        // The index is stored before the menu opens because the menu callbacks get no position of
        // their own.
        selectPosition = position;
        SweetAlertDialog dialog=new SweetAlertDialog(mContext);
        dialog.setContentText("确定删除这条信息吗？");
        dialog.setCancelText("取消").setConfirmText("确定");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                deleteUserSimpleChat(position);
            }
        });
        showPopuWindow(popu, v, isLeft);
    }

    /**
     * Places the popup near the pressed bubble in screen pixels. Example: screen 1080x1920, menu
     * 300px high and 270px wide, bubble at (600,1700) sized 400x200. The space below is
     * 1920-1700-200=20, less than 300, so y=1700-(300-100)=1500 puts the menu above the bubble.
     * For a right-side bubble no wider than 540, x=540+(600-540)/2=570.
     */
    private void showPopuWindow(MemuPopWindow popu, View v, boolean isLeft) {
        if (popu.isShowing()) {
            popu.dismiss();
        }
        int[] posXY = new int[2];//用来存放计算之后的位置
        int[] v_selected_location = new int[2];//当前item中的按钮的位置数组
        v.getLocationOnScreen(v_selected_location);//获取当前按钮的位置

        int viewHeight = v.getHeight();
        int viewWidth = v.getWidth();
        ScreenUtil screenUtil = ScreenUtil.instance(this);
        int screenHeight = screenUtil.getScreenHeight();
        int screenWidth = screenUtil.getScreenWidth();
        int height = screenUtil.dip2px(100);//需要的pop高度100dp
        int width = screenUtil.dip2px(90);//需要pop的宽度90dp
        boolean reach = screenHeight - v_selected_location[1] - viewHeight < height;//判断下面空间够不够
        // 如果按钮下方显示不下的话,就把popMenu显示到按钮的上面
        if (reach) {
            // The menu's top edge is pulled up by its own height minus half the bubble's height,
            // so its lower edge sits at the bubble's vertical middle.
            posXY[1] = (v_selected_location[1] - (height - viewHeight / 2));//设置显示的Y坐标
        } else {
            posXY[1] = v_selected_location[1] + viewHeight / 2;
        }

        if (isLeft) {
            if (viewWidth > screenWidth / 2) {
                //当前的view的宽度大于屏幕宽度一半,则基于屏幕中间向左偏移
                posXY[0] = (screenWidth / 2 - width * 3 / 4);//设置显示的X坐标
            } else {
                //当前view的宽度没有超过屏幕宽度一半,直接基于自己的view的v_selected_location[0] 左侧进行转移
                posXY[0] = (v_selected_location[0] + viewWidth / 2);
            }
        } else {
            //右侧显示
            if (viewWidth > screenWidth / 2) {
                // With width 270 this gives 540-67=473, so most of the menu lies right of the
                // centre line.
                posXY[0] = screenWidth / 2 - width / 4;//设置显示的X坐标
            } else {
                //当前的view屏幕宽度没有一半,则进行计算转移到屏幕中间
                posXY[0] = screenWidth / 2 + (v_selected_location[0] - screenWidth / 2) / 2;
            }

        }
        if (!popu.isShowing()) {
            // Gravity TOP|START makes the computed values absolute offsets from the screen's
            // top-left corner.
            popu.showAtLocation(v, Gravity.TOP | Gravity.START, posXY[0], posXY[1]);
        }
    }

    /**
     * The position is taken when the call is made, and the same index is removed from the adapter
     * when the server reports success; failures only show the server message.
     */
    private void deleteUserSimpleChat(final int position) {
        IMRequestApi.deleteUserSimpleChat(((ChatListtModel.ChatModel) letterAdapter.getList().get(position)).getId(), new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                mToast.showMessage("删除成功",200);
                letterAdapter.remove(position);
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 200);
            }
        });
    }

    @Override
    public void loadMore(int page) {
        initData(page);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touching the message list hides the keyboard and closes any open menu. Returning false
        // lets the list still scroll and handle the touch itself.
        if (v.getId() == R.id.private_letter_list) {
            hideSoft();
            if (popu != null) {
                popu.dismiss();
            }
        }
        return false;
    }

    public void Refresh() {
        initData(1);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Event code 111116 only reloads the first page; code 100 first rereads the stored user so
        // sendLetter checks the current value, then reloads.
        if (eventCenter.getEventCode() == 111116) {
            Refresh();
        } else if (eventCenter.getEventCode() == 100) {
            userInfo = UserPreferences.getUserInfo();
            Refresh();
        }
    }

    /**
     * Saves or updates the local conversation entry with the other party's name, id and avatar, an
     * unread count of 0, and the given message's time; it does nothing when no user is stored.
     */
    private void setModelAndSave(ChatListtModel.ChatModel chatModel) {
        UserInfoModel userInfoModel = UserPreferences.getUserInfo();
        if (userInfoModel == null) {
            return;
        }
        ChatConversationModel chatConversationModel = new ChatConversationModel();
        chatConversationModel.setUserName(name);
        chatConversationModel.setUserId(id_2);
        chatConversationModel.setMyUserId(userInfoModel.getId());
        chatConversationModel.setCreatedOn(chatModel.getCreatedOn());
        chatConversationModel.setCount(0);
        chatConversationModel.setImageUrl(imageUrl);
        IMDbManager.getInstance().addChatConversationModelBySendMesage(chatConversationModel);
    }

    @Override
    public void onDelete() {
        // The menu is closed in every case, even when no message index was recorded.
        if (selectPosition!=-1) {
            deleteUserSimpleChat(selectPosition);
        }
        popu.dismiss();
    }

    @Override
    public void onCopy() {
        if(selectPosition!=-1) {
            // Copies the selected message's content to the system clipboard, using the index saved
            // at long-press time.
            cm.setText(((ChatListtModel.ChatModel) letterAdapter.getList().get(selectPosition)).getContent());
            mToast.showMessage("复制到剪贴板",200);
        }
        popu.dismiss();
    }
}
