/*
 * Screen where the user rates with stars and writes a comment for the rsid passed in. The rsid
 * arrives in a nested Bundle under the "bundle" extra, which both start methods put and
 * getBundleExtras reads. Tapping commit trims the text, refuses empty input with a toast, and
 * otherwise calls onCommit, which posts through JournalRequestApi.addComment behind a loading
 * dialog. On success it sets DiscussListActivity.RESPONSE_FOR_COMMENT as the result and finishes,
 * so a list that started it for result can reload.
 */
package com.torsarex.app.journallib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.journallib.JournalRequestApi;
import com.torsarex.app.journallib.R;

public class DiscussActivity extends BaseActivity {
    public static final String RSID = "rsid";
    private String rsid ;

    public static void actionStart(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DiscussActivity.class);
        if (bundle != null) intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * Use this start when the caller must react: the caller's onActivityResult receives
     * RESPONSE_FOR_COMMENT after a successful post.
     */
    public static void actionStartActivityForResult(BaseActivity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, DiscussActivity.class);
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
        return R.layout.activity_discuss;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(getString(R.string.edit_comment), true).setTitleColor(Color.parseColor("#333333"));

        mTitleBarView.setBackgroundResource(R.color.haoyigong_journal_while_color);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_journal_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        rb_star = (MyRatingBar) $(R.id.rb_star);
        // The bar draws its stars with these two drawables, and setClick(true) lets the user
        // change the rating by tapping.
        rb_star.setRatingImage(R.drawable.pingjiatubiao_first, R.drawable.pingjiatubiao_sencond);
        rb_star.setClick(true);
        et_content = (EditText) $(R.id.et_content);

        tv_commit = (TextView) $(R.id.tv_commit, new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Trimming makes input of only spaces count as empty, so it is rejected like a
               // blank box.
               String comment = et_content.getText().toString().trim();
               if (!TextUtils.isEmpty(comment)) {
                   onCommit(rsid,rb_star.getRating(),comment);
               } else {
                   mToast.showMessage("您还没有输入评论内容！", Toast.LENGTH_SHORT);
               }
           }
        });
    }

    private void onCommit(String book, int star, String content) {
        // Each of the three callbacks closes this dialog before its toast, so it is dismissed
        // whatever the request's outcome.
        mDialog.showLoadingDialog();
        JournalRequestApi.addComment(book, star, content, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onTokenFail() {
                mDialog.closeDialog();
                mToast.showMessage("onTokenFail", Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(int state, String errMsg) {
                mDialog.closeDialog();
                mToast.showMessage("评价失败" + errMsg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(BaseModel m) {
                mDialog.closeDialog();
                mToast.showMessage("评价成功", Toast.LENGTH_SHORT);
                // DiscussListActivity checks this result code together with its own request code
                // before reloading from its first page.
                setResult(DiscussListActivity.RESPONSE_FOR_COMMENT);
                finish();
            }
        });
    }

    MyRatingBar rb_star;
    EditText et_content;
    private TextView tv_commit;
}
