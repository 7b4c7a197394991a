/*
 * Screen for leaving a message, laid out like the comment screen with a star bar and a text box.
 * The rsid comes from the nested "bundle" extra that both start methods put. Tapping commit trims
 * the text, shows a toast when it is empty, and otherwise calls onCommit, which sends the text
 * through JournalRequestApi.addLeaveMessage behind a loading dialog. On success it returns
 * DiscussListActivity.RESPONSE_FOR_COMMENT and finishes, the same result code the comment screen
 * uses.
 */
package com.torsarex.app.journallib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MyRatingBar;
import com.torsarex.app.journallib.JournalRequestApi;
import com.torsarex.app.journallib.R;

public class DiscussTwoActivity extends BaseActivity {
    public static final String RSID = "rsid";
    private String rsid ;

    public static void actionStart(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DiscussTwoActivity.class);
        if (bundle != null) intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * Starting for result lets the caller's onActivityResult receive RESPONSE_FOR_COMMENT once the
     * message is posted.
     */
    public static void actionStartActivityForResult(BaseActivity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, DiscussTwoActivity.class);
        if (bundle != null) intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, requestCode);
    }
    @Override
    protected void getBundleExtras(Bundle extras) {
        Bundle bundle = extras.getBundle("bundle");
        rsid = bundle.getString(RSID);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_leavemsg;
    }

    @Override
    protected void initViewsAndEvents() {
        // Unlike the comment screen, the title bar and status bar keep their default colours here.
        initTitleBar(getString(R.string.edit_comment_leave), true);

        rb_star = (MyRatingBar) $(R.id.rb_star);
        rb_star.setRatingImage(R.drawable.pingjiatubiao_first, R.drawable.pingjiatubiao_sencond);
        rb_star.setClick(true);
        et_content = (EditText) $(R.id.et_content);

        tv_commit = (TextView) $(R.id.tv_commit, new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               String comment = et_content.getText().toString().trim();
               if (!TextUtils.isEmpty(comment)) {
                   onCommit(rsid,rb_star.getRating(),comment);
               } else {
                   mToast.showMessage("您还没有输入留言内容！", Toast.LENGTH_SHORT);
               }
           }
        });
    }

    private void onCommit(String book, int star, String content) {
        // Each callback closes this dialog before showing its toast, so it is dismissed whatever
        // the outcome of the request.
        mDialog.showLoadingDialog();
        JournalRequestApi.addLeaveMessage(content, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
                mToast.showMessage("onTokenFail", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int state, String errMsg) {
                mDialog.closeDialog();
                // The server's error message is appended directly after the failure text in the
                // toast.
                mToast.showMessage("留言失败" + errMsg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(BaseModel m) {
                mDialog.closeDialog();
                mToast.showMessage("留言成功", Toast.LENGTH_SHORT);
                setResult(DiscussListActivity.RESPONSE_FOR_COMMENT);
                finish();
            }
        });
    }

    MyRatingBar rb_star;
    EditText et_content;
    private TextView tv_commit;
}
