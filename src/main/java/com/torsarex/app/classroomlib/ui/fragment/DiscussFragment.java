/*
 * Runs the discussion tab of a live classroom: a comment list with pull-down paging, a text and
 * emoji input bar, and image posting. loadAllCommentList fetches comments newer than the CommentId
 * cursor, appends them to the shared list, scrolls to the end and keeps a 5-second polling timer
 * alive, while a pull-down calls loadOldDiscussData with preCommentId to prepend older ones.
 * Sending goes through uploadDiscuss, which pauses polling and triggers a refresh on success.
 * Images go from the picker through onActivityResult and upLoadImage, and the returned URL is then
 * posted as a comment. A "start_timer" broadcast restarts polling, and becoming invisible or
 * detaching stops it.
 */
package com.torsarex.app.classroomlib.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.DiscussListModel;
import com.torsarex.app.classroomlib.model.ImageListModel;
import com.torsarex.app.classroomlib.model.VideoListModel2;
import com.torsarex.app.classroomlib.ui.activity.LiveClassRoomActivity;
import com.torsarex.app.classroomlib.ui.adapter.DiscussListAdapter;
import com.torsarex.app.classroomlib.utils.KeyBoardUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.net.data.ResultStatus;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicFrameLayout;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrDefaultHandler;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrFrameLayout;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrHandler;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

public class DiscussFragment extends BaseLazyFragment {

    RecyclerView mRvDiscuss;
    PtrClassicFrameLayout ptrFramed;
    LinearLayoutManager manager;
    Button toolboxBtnSend;
    CheckBox toolboxBtnFace;
    CheckBox toolboxBtnMore;
    EmojiconEditText toolboxEtMessage;
    boolean isFaceOpen;
    boolean isMoreOpen;
    RelativeLayout toolboxLayoutFace;
    FrameLayout emojiIcons;
    PullRefreshAndLoadMoreHelper mPLHelper;
    private static final String TAG = "DiscussFragment";
    /**
     * Cursor holding the id of the newest loaded comment; it starts at "0" before any comment is
     * loaded and only moves forward in loadAllCommentList.
     */
    public String CommentId = "0";
    /**
     * Backing list handed to the adapter: new comments are appended at the end and older pages are
     * inserted at the front.
     */
    private List<DiscussListModel.CommentListModel> all = new ArrayList<>();
    private DiscussListAdapter mAdapter;
    TextView statusText;
    private boolean isBottom = false;
    Emojicon emojicon;
    TextView status_text;
    private VideoListModel2 videoListBean;
    /**
     * Id of the oldest loaded comment, used as the cursor for older pages; "nothing" marks that no
     * batch has arrived yet.
     */
    private String preCommentId = "nothing";
    MultiStateView multiStateView;
    /**
     * When true, list loads drive the loading, error and content states of multiStateView; it is
     * set by first visibility and retry, and cleared by initTimer and RefreshDiscussList.
     */
    boolean isFirst;

    //图像裁剪
    private static final int RESIZE_PHOTO_CODE = 10010;
    private ArrayList<String> imageList;
    private PhotoSelectFragment photofragment;
    /**
     * Request code passed to the picker and matched in onActivityResult.
     */
    public static final int PHOTO_CODE = 20102;
    /**
     * 100 ms polling timer used by initFirstTimer; separate from the 5-second timer field.
     */
    private Timer f_timer;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_discuss;
    }

    @Override
    protected void initViewsAndEvents() {
        // The host must be LiveClassRoomActivity; its video id is sent with every comment and
        // upload request in this class.
        videoListBean = ((LiveClassRoomActivity) getActivity()).getVideoList();
        mRvDiscuss = (RecyclerView) $(R.id.recyclerView_discuss);
        ptrFramed = (PtrClassicFrameLayout) $(R.id.ptrFramed_discuss);
        statusText = (TextView) $(R.id.status_text);
        multiStateView = (MultiStateView) $(R.id.msv_discuss);

        //添加表情发送控件
        toolboxBtnSend = (Button) $(R.id.toolbox_btn_send, onClickListener);
        toolboxBtnFace = (CheckBox) $(R.id.toolbox_btn_face);
        toolboxBtnMore = (CheckBox) $(R.id.toolbox_btn_more);
        toolboxEtMessage = (EmojiconEditText) $(R.id.toolbox_et_message);
        emojiIcons = (FrameLayout) $(R.id.emoji_icons);
        toolboxLayoutFace = (RelativeLayout) $(R.id.toolbox_layout_face);
        status_text = (TextView) $(R.id.status_text);
        toolboxBtnFace.setOnCheckedChangeListener(listener);
        toolboxBtnMore.setOnCheckedChangeListener(listener);
        initRecycleView();
        // 1: 错误状态视图
        multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFirst = true;
                loadAllCommentList();
            }
        });
        // Any "start_timer" broadcast restarts the 5-second polling; it is unregistered in
        // onDetach.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                startTimer();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("start_timer");
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * Face and more buttons share one panel, toolboxLayoutFace, and are mutually exclusive.
     * Example: face is open and the user checks more, so isMoreOpen becomes true and the panel is
     * shown. isFaceOpen is cleared before face is unchecked, so the nested callback (face,
     * unchecked) finds isFaceOpen false and leaves the panel visible. The photo fragment then
     * replaces the emoji one.
     */
    CompoundButton.OnCheckedChangeListener listener=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int id = buttonView.getId();
            if (id == R.id.toolbox_btn_face) {
                        if (isChecked) {
                            isFaceOpen = true;
                            //隐藏键盘
                            KeyBoardUtils.closeKeybord(toolboxEtMessage, mContext);
                            //显示表情键盘
                            toolboxLayoutFace.setVisibility(View.VISIBLE);
                            // Clearing the flag before setChecked(false) stops the re-entrant
                            // callback from hiding the panel that was just shown.
                            if (isMoreOpen) {
                                isMoreOpen = false;
                                toolboxBtnMore.setChecked(false);
                            }
                            setEmojiconFragment(false);
                        } else {
                            if (isFaceOpen) {
                                toolboxLayoutFace.setVisibility(View.GONE);
                            }
                        }
            } else if (id == R.id.toolbox_btn_more) {
                    if (isChecked) {
                        isMoreOpen = true;
                        KeyBoardUtils.closeKeybord(toolboxEtMessage, mContext);
                        //显示表情键盘
                        toolboxLayoutFace.setVisibility(View.VISIBLE);
                        if (isFaceOpen) {
                            isFaceOpen = false;
                            toolboxBtnFace.setChecked(false);
                        }
                        setPhotoFragment();
                    } else {
                        if (isMoreOpen) {
                            toolboxLayoutFace.setVisibility(View.GONE);
                        }
                    }
            }
        }
    };

    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Empty input is ignored; anything else is posted as a comment.
            if (v.getId() == R.id.toolbox_btn_send) {
                    String content = toolboxEtMessage.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        return;
                    } else {
                        uploadDiscuss(content);
                    }
            }
        }
    };

    /**
     * Stops the 5-second poll while posting; failure and token-fail paths restart it through
     * initTimer, and success restarts it through RefreshDiscussList, whose successful load calls
     * initTimer.
     */
    private void uploadDiscuss(String content) {
        if (timer != null) {
            timer.cancel();
            timer = null;
            Log.d("skt", "定时器2关闭");
        }
        // The input is cleared before the request, so a failed post does not restore the text.
        toolboxEtMessage.setText("");

        try{
            // If encoding throws, the raw text is sent unchanged.
            content = Uri.encode(content, "UTF-8");
          }catch(Exception  e){
            e.printStackTrace();
        }
        ClassRoomRequestApi.addComments(videoListBean.getId(), "1", "0", content, new BaseRequestApi.ResponseMoldel<ResultStatus>() {
            @Override
            public void onTokenFail() {
                initTimer();
            }

            @Override
            public void onFailure(int code, String error) {
                mToast.showMessage(error, 200);
                toolboxBtnFace.setChecked(false);
                toolboxBtnMore.setChecked(false);
                initTimer();
            }

            @Override
            public void onSuccess(ResultStatus data) {

                RefreshDiscussList();
                mToast.showMessage("发送成功", 200);
                toolboxBtnFace.setChecked(false);
                toolboxBtnMore.setChecked(false);

            }
        });
    }

    /**
     * Wires the adapter and a vertical layout, and turns the pull-down gesture into a request for
     * older comments.
     */
    private void initRecycleView() {

        mAdapter = new DiscussListAdapter(mContext, (LiveClassRoomActivity) getActivity(), mRvDiscuss);
        manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvDiscuss.setLayoutManager(manager);
        mRvDiscuss.setAdapter(mAdapter);
        //对PtrFrameLayout进行设置
        ptrFramed.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadOldDiscussData();

            }


            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is only allowed when the list is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRvDiscuss, header);
            }

        });
        //设置例如：刷新时候的滑滑动阻力（手指滑动的距离和触发的滑动后的距离比例,默认大一点好）
        ptrFramed.setResistance(2f);
        //设置相对顶部拉动的距离
        ptrFramed.setRatioOfHeaderHeightToRefresh(1.0f);
        ptrFramed.setEnabledNextPtrAtOnce(true);
    }

    //底部评论数据发送成功后调用
    public void RefreshDiscussList() {
        isFirst = false;
        loadAllCommentList();
    }

    /**
     * Only disables the input; passing false leaves its current enabled state unchanged.
     */
    public void setEditEnable(boolean flag) {
        if (flag) {
            toolboxEtMessage.setEnabled(false);
        }
    }

    /**
     * 改变文本控件文字
     *
     * @param flag true:显示直播已结束提示   false:显示报名提示
     */
    public void setTextChange(boolean flag) {
        if (flag) {
            status_text.setText("直播已经结束了亲.");
        } else {
            status_text.setText("请先报名，在观看.");
        }
    }

    /**
     * 输入表情
     *
     * @param emojicon
     */
    public void setEmojiText(Emojicon emojicon) {
        // The emoji is stored even when the input view is not ready yet.
        this.emojicon = emojicon;
        if (toolboxEtMessage == null || emojicon == null) {
            return;
        }

        // When selection start is negative the emoji is appended at the end. Otherwise it replaces
        // the selected range, and min and max handle a selection made backwards. Example: "ab"
        // with cursor at 1..1 becomes "a", emoji, "b".
        int start = toolboxEtMessage.getSelectionStart();
        int end = toolboxEtMessage.getSelectionEnd();
        if (start < 0) {
            toolboxEtMessage.append(emojicon.getEmoji());
        } else {
            toolboxEtMessage.getText().replace(Math.min(start, end),
                    Math.max(start, end), emojicon.getEmoji(), 0,
                    emojicon.getEmoji().length());
        }
    }


    /**
     * 显示空白界面
     */
    public void showEmptyView(boolean flag) {
        statusText.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * 删除表情
     */
    public void delEmojiText() {
        backspace(toolboxEtMessage);
    }


    /**
     * Deletes like a soft-keyboard backspace by dispatching a synthetic DEL key-down event to the
     * field, so the EditText's own deletion logic runs.
     */
    public static void backspace(EditText editText) {
        KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        editText.dispatchKeyEvent(event);
    }


    /**
     * Fetches comments after the current CommentId and appends them with a scroll to the end; it
     * does not move CommentId, touch the state view or start polling, and failures are silent.
     */
    private void loadData(int index) {
        ClassRoomRequestApi.getNewCommentList(videoListBean.getId(), CommentId, "1", new BaseRequestApi.ResponseMoldel<DiscussListModel>() {

            @Override
            public void onSuccess(DiscussListModel object) {

                if (object == null) {
                    return;
                } else {
                    List<DiscussListModel.CommentListModel> commentList = object.getCommentList();
                    all.addAll(commentList);

                    mAdapter.setList(all);
                    mAdapter.notifyDataSetChanged();
                    mRvDiscuss.smoothScrollToPosition(all.size() - 1);
                }

            }

            @Override
            public void onFailure(int code, String error) {

            }

            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }
        });
    }


    @Override
    protected void onFirstUserVisible() {
        // The first time the tab is seen, the load shows the loading view.
        isFirst = true;
        loadAllCommentList();
    }

    @Override
    protected void onUserVisible() {
        // Later visibility reloads without resetting isFirst.
        loadAllCommentList();
    }

    /**
     * Cancelling first means the restart waits a fresh 5 seconds instead of keeping the old
     * schedule.
     */
    protected void startTimer() {

        if (timer != null) {
            timer.cancel();
            timer = null;

        }
        initTimer();
    }

    /**
     * 定时器1
     * 立即开始，每100毫秒刷新一次评论列表
     */
    public void initFirstTimer() {
        // Once f_timer exists, further calls only log; loads begin immediately and repeat every
        // 100 ms on the timer thread.
        if (f_timer == null) {
            f_timer = new Timer();
            f_timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    loadAllCommentList();
                }
            }, 0, 100);
            Log.d("skt", "定时器1初始化");
        } else {
            Log.d("skt", "定时器1每隔100毫秒刷新");

        }

    }

    /**
     * 定时器2
     * 5s刷新一次列表
     */
    public void initTimer() {
        // Clearing isFirst here means that, after the first successful load, periodic polls no
        // longer switch multiStateView.
        isFirst = false;
        // A non-null timer means polling is already running, so the call from every successful
        // load does not stack timers.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    loadAllCommentList();
                }
            }, 5000, 5000);
            Log.d("skt", "定时器2初始化");
        } else {
            Log.d("skt", "定时器2每隔5秒刷新");
        }

    }

    /**
     * 不可见时 停止定时器2
     */
    @Override
    protected void onUserInvisible() {
        // Only the 5-second timer is stopped; f_timer is left as it is.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        Log.d("skt", "定时器1.2关闭");
    }

    /**
     * 5-second polling timer; null means polling is stopped.
     */
    private Timer timer;
    BroadcastReceiver receiver;


    /**
     * May be called from a Timer thread, which is why the loading-state change is posted to the UI
     * thread.
     */
    public void loadAllCommentList() {
        if (isFirst && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 3: 加载中
                    multiStateView.setViewState(3);
                }
            });
        }
        // The cursor is captured per request so that a response can be checked against the current
        // CommentId when it arrives.
        final String cursor = CommentId;
        ClassRoomRequestApi.getNewCommentList(videoListBean.getId(), cursor, "1", new BaseRequestApi.ResponseMoldel<DiscussListModel>() {

            @Override
            public void onTokenFail() {
                mDialog.showTokenFailDialog();
            }

            @Override
            public void onFailure(int code, String error) {
                if (isFirst) {
                    // 1: 错误
                    multiStateView.setViewState(1);
                }
            }

            @Override
            public void onSuccess(DiscussListModel object) {
                if (isFirst) {
                    // 0: 内容
                    multiStateView.setViewState(0);
                }
                List<DiscussListModel.CommentListModel> commentList = object == null ? null : object.getCommentList();
                if (object != null) {

                    // Drops a stale response whose cursor no longer matches. Example: two polls
                    // are both sent with cursor "50"; the first returns 51 to 53 and moves
                    // CommentId to "53", and the second still carries "50", so its duplicate batch
                    // is ignored.
                    if (commentList != null && commentList.size() > 0 && cursor.equals(CommentId)) {
                        // The last element becomes the new cursor and the first element seeds
                        // preCommentId, which treats each batch as ordered oldest to newest.
                        CommentId = commentList.get(commentList.size() - 1).getId();

                        if (preCommentId.equals("nothing")) {
                            preCommentId = commentList.get(0).getId();
                        }
                        all.addAll(commentList);
                        Log.d("skt", "大小 = " + all.size());
                        mAdapter.setList(all);
                        mAdapter.notifyDataSetChanged();
                        mRvDiscuss.smoothScrollToPosition(all.size() - 1);
                    }
                    // Every non-null response, even an empty one, keeps the 5-second polling
                    // alive.
                    initTimer();
                }
            }
        });


    }


    /**
     * Loads the page before preCommentId and prepends it; every callback ends the pull-down header
     * animation.
     */
    public void loadOldDiscussData() {
        ClassRoomRequestApi.getOldCommentList(videoListBean.getId(), preCommentId, "1", new BaseRequestApi.ResponseMoldel<DiscussListModel>() {
            @Override
            public void onSuccess(DiscussListModel object) {

                List<DiscussListModel.CommentListModel> commentList = object == null ? null : object.getCommentList();
                if (object != null) {

                    if (commentList != null && commentList.size() > 0) {
                        List<DiscussListModel.CommentListModel> list = new ArrayList<>();
                        list.addAll(commentList);
                        // The batch's first element becomes the new oldest cursor, so the next
                        // pull-down continues further back.
                        preCommentId = commentList.get(0).getId();
                        // Inserting from the last element to the first at index 0 keeps the batch
                        // order. Example: all [5,6] with batch [2,3,4] gives [4,5,6], then
                        // [3,4,5,6], then [2,3,4,5,6].
                        for (int i = list.size() - 1; i >= 0; i--) {
                            all.add(0, commentList.get(i));
                        }
                        Log.d("skt", "大小 = " + all.size());
                        mAdapter.setList(all);
                        mAdapter.notifyDataSetChanged();

                    }
                }
                // It ends the pull-down header animation.
                ptrFramed.refreshComplete();
            }

            @Override
            public void onFailure(int code, String error) {
                ptrFramed.refreshComplete();
            }

            @Override
            public void onTokenFail() {
                ptrFramed.refreshComplete();
                mDialog.showTokenFailDialog();
            }
        });

    }


    /**
     * 设置表情fragment
     */
    private void setEmojiconFragment(boolean useSystemDefault) {
        // Both panels share the emoji_icons container, so each replace swaps out the other panel.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.emoji_icons, EmojiconsFragment.newInstance(useSystemDefault))
                .commit();
    }

    private void setPhotoFragment() {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.emoji_icons, photofragment= new PhotoSelectFragment())
                .commit();
        // The listener is attached to the instance right after the commit is queued.
        photofragment.addPhotoSelectListener(SelectListener);
        
    }
    /**
     * The permission dialog is asked with type 2, and the picker only opens when it reports index
     * 1.
     */
    PhotoSelectFragment.OnPhotoSelectListener SelectListener=new PhotoSelectFragment.OnPhotoSelectListener() {
        @Override
        public void OnSelectClick(View view) {
           FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2, new PermissionsDialogListener() {
                @Override
                public void onItemClick(int index) {
                    if(index==1){
                        showPhotoChoose();
                    }
                }
            });
        }
    };

    public  void showPhotoChoose(){
        // A fresh list each time means the picker opens with no paths preselected.
        imageList=new ArrayList<>();

        // Images only, camera allowed, GIFs filtered out, at most 10; the result comes back under
        // PHOTO_CODE.
        VideoPicker.getInstance()
                .setTitle("图片选择器")
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .filterGif(true)
                .setMaxCount(10)
                .setSingleType(true)
                .setImagePaths(imageList)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void loadImage(ImageView imageView, String imagePath) {
                        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
                    }

                    @Override
                    public void loadPreImage(ImageView imageView, String imagePath) {
                        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
                    }
                    @Override
                    public void clearMemoryCache() {
                        //清除Glide内存缓存
                        Glide.get(mContext).clearMemory();
                    }
                })
                .start(getActivity(), PHOTO_CODE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the first selected path is used: it is compressed, uploaded, and the compressed
        // file is deleted after the upload call returns.
        if (data != null) {
            if (requestCode == PHOTO_CODE) {
                ArrayList<String> arrayList = data.getStringArrayListExtra("selectItems");
                toolboxLayoutFace.setVisibility(View.GONE);
                if (arrayList != null && ! TextUtils.isEmpty(arrayList.get(0))) {
                    File file = CompressImageUtil.compressImage(new File(arrayList.get(0)));
                    upLoadImage(file.getAbsolutePath());
                    file.delete();
                }
            }
        }
    }


    /**
     * 保存裁剪之后的图片数据
     *
     * @param data
     */
    private String saveImage(Intent data) {
        // Reads the bitmap returned under "data" (as requested by resizeImage's return-data),
        // saves it and returns the path of a compressed copy; with no extras it returns an empty
        // string.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap bitmap = extras.getParcelable("data");
            String fileDir = saveLocalPic(bitmap);
            return CompressImageUtil.compressImage(new File(fileDir)).getAbsolutePath();
        }
        return "";
    }

    /**
     * 将图片保存的手机上
     *
     * @param bmp 要保存的图片
     * @return 保存的文件路径
     */
    private String saveLocalPic(Bitmap bmp) {
        // Fixed file name, so each save overwrites the previous cached image.
        String imgName = BaseAppConstants.getFileDir() + "/discuss_cache.jpg";
        File discuss_img = new File(imgName);
        if (discuss_img.exists()) {
            discuss_img.delete();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(discuss_img);
            // JPEG at quality 90; on any exception the stream is closed and the path is still
            // returned.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e1) {
            e1.printStackTrace();
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        return imgName;
    }

    /**
     * 调用裁剪图片功能
     *
     * @param uri
     */
    public void resizeImage(Uri uri) {
        // Asks a crop activity for a square 150 by 150 image returned as bitmap data; the result
        // uses RESIZE_PHOTO_CODE.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(uri, "image/*");
        //1:1 裁剪
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", 150);
        cropIntent.putExtra("outputY", 150);
        cropIntent.putExtra("return-data", true);
        startActivityForResult(cropIntent, RESIZE_PHOTO_CODE);
    }

    public void upLoadImage(String smallFilePath) {

        // The loading dialog is closed in each of the three callbacks.
        mDialog.showLoadingDialog();

        ClassRoomRequestApi.uploadImage(smallFilePath, new BaseRequestApi.ResponseMoldel<ImageListModel>() {
            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
                mToast.showMessage("非法用户",200);
                Log.e(TAG, "onTokenFail");
            }

            @Override
            public void onFailure(int code, String error) {
                mDialog.closeDialog();
                mToast.showMessage(error.toString(),200);
                toolboxBtnMore.setChecked(false);
                toolboxBtnFace.setChecked(false);
                Log.e(TAG, "onFailure");
            }

            @Override
            public void onSuccess(final ImageListModel object) {
                mDialog.closeDialog();
                mToast.showMessage("上传成功",200);
                Log.e(TAG,object.toString());

                toolboxBtnMore.setChecked(false);
                toolboxBtnFace.setChecked(false);
                // The first returned image URL is posted through uploadDiscuss, so an image is
                // sent as a comment whose text is its URL.
                uploadDiscuss(object.getImageList().get(0).getImageurl());

            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in initViewsAndEvents and stops 5-second polling when the
        // fragment leaves its activity.
        getActivity().unregisterReceiver(receiver);
        if (timer != null) {
            timer.cancel();
            timer = null;

        }
    }
    public void hideInputKey() {
        // Skipped when the fragment has no activity.
        if(getActivity()!=null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(toolboxEtMessage.getWindowToken(), 0);
        }
    }
    public Bitmap compressionImg(String path) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only reads the dimensions without allocating pixels; the second decode
        // uses the computed sample size.
        options.inJustDecodeBounds = true;
        Bitmap bm = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        //按高度200计算采样率
        int withRatio = (int) (options.outHeight / (200f));
        options.inSampleSize = withRatio > 0 ? withRatio : 1;
        bm = BitmapFactory.decodeFile(path, options);
        return bm;
    }
}
