/*
 * Lets the user rate a micro-class video with stars and write a comment, then submits both to the
 * server. The video ID arrives in the launch bundle under the class's TAG key and is read back in
 * getBundleExtras. The submit button checks the input and then calls CommitToServer. That method
 * shows a loading dialog, which every response callback closes. On success it broadcasts
 * add_comment and closes the screen.
 */
package com.torsarex.app.classroomlib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MyRatingBar;
import com.torsarex.app.frameworklib.ui.widgets.TitleBarView;
import com.torsarex.app.frameworklib.utils.DialogUtil;

/**
 *
 * 类名称：小课堂-添加评论总界面Activity
 */
public class TinyClassRoomCommentsActivity extends BaseActivity  {
    /**
     * Also used as the bundle key for the video ID, so actionStart and getBundleExtras must keep
     * using the same constant.
     */
    private static final String TAG="TinyClassRoomCommentsActivity";
    String vedioID;
    TitleBarView titleBarView;
    TextView mTvCommit;//提交按钮
    EditText mEtCotent;//评论内容
    RatingBar mRbStar;//星级
    MyRatingBar myRatingBar;
    DialogUtil dialogUtil;
    /** 方便激活该Activity
     * @param context
     * @param vedioID 当前视频ID
     *
     */
    public static void actionStart(Context context, String vedioID) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG,vedioID);
        ARouter.getInstance().build("/ClassroomLib/TinyClassRoomCommentsActivity").with(bundle).navigation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras == null) {
            return;
        }
        // The value was stored with putString; reading it with getSerializable works because a
        // String is Serializable, and the cast yields null if the key is absent.
        vedioID =(String) extras.getSerializable(TAG);

    }

    @Override
    protected int getContentViewLayoutID() {
        return  R.layout.activity_tinyclassroomcomments_rating;

    }

    @Override
    protected void initViewsAndEvents() {
        titleBarView= (TitleBarView) findViewById(R.id.titlebar);
        initTitleBar(titleBarView,"添加评论",true);
        mTvCommit= (TextView) findViewById(R.id.tv_commit);
        mEtCotent = (EditText) findViewById(R.id.et_content);
        myRatingBar=(MyRatingBar)findViewById(R.id.rb_start);
        dialogUtil=new DialogUtil(this);
        myRatingBar.setRatingImage(R.drawable.pingjiatubiao_first,R.drawable.pingjiatubiao_sencond);
        myRatingBar.setClick(true);
        mTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float star = myRatingBar.getRating();//评论星级
                String content = mEtCotent.getText().toString();//评论内容
                // The rating is checked first, so a form with no stars and no text shows only the
                // star message; content is rejected only when it is exactly the empty string.
                if (star==0){
                    mToast.showMessage("评论星级不能为空",1000);
                    return;
                }else if (content.equals("")){
                    mToast.showMessage("评论内容不能为空,输入一点内容吧",1000);
                    return;
                }
                CommitToServer(vedioID,star,content);
            }
        });
    }
    /**
     * 提交到服务器
     * @param vedioId 小课堂ID
     * @param star 评论星级
     * @param content 评论内容
     */
    public void CommitToServer(String vedioId,float star,String content){
        // The dialog is closed in each of the three callbacks, so no outcome leaves it on screen.
        dialogUtil.showLoadingDialog();
        ClassRoomRequestApi.addTinyClassRoomComment(vedioId, "2", star, content,"","",new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onTokenFail() {
                dialogUtil.closeDialog();
                mToast.showMessage("登录已过期，请重新登录后再提交",1000);
            }

            @Override
            public void onFailure(int statusCode, String msg) {

                dialogUtil.closeDialog();
                mToast.showMessage(msg,1000);
            }

            @Override
            public void onSuccess(Object o) {

                dialogUtil.closeDialog();
                mToast.showMessage("提交成功",1000);
                sendStatusRefresh();
                finish();
            }
        } );
    }
    /**
     * Sends an implicit broadcast with action add_comment and no extras; any receiver registered
     * for that action learns that a comment was added.
     */
    public void sendStatusRefresh(){
        Intent intent=new Intent();
        intent.setAction("add_comment");
        sendBroadcast(intent);
    }

}
