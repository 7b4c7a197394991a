/*
 * Shows one evaluation. The engineer's image URL and name come in the launch bundle and are shown
 * at once. The professional level, service attitude, remark and date are fetched by rasid through
 * HelpRequestApi.getComment and filled in when the reply arrives.
 */
package com.torsarex.app.helplib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.helplib.HelpRequestApi;
import com.torsarex.app.helplib.R;
import com.torsarex.app.helplib.model.RepairCommentModel;

/**
 * 查看评价: the evaluation the asker gave an engineer's solution (rasid is the solution's id):
 * the engineer's head and name, then the professional level, the service attitude, the remark and
 * its date as the server holds them (getEvaluateBySolutionId).
 */
public class RepairCommentActivity extends BaseActivity {

    /**
     * The keys imgurl, name and rasid must match those read in getBundleExtras. rasid is the key
     * the comment request is made with.
     */
    public static void actionStart(Context context, String imgurl, String name, String rasid) {
        Bundle bundle = new Bundle();
        bundle.putString("imgurl", imgurl);
        bundle.putString("name", name);
        bundle.putString("rasid", rasid);
        ARouter.getInstance().build("/HelpLib/RepairCommentActivity").with(bundle).navigation(context);
    }

    String imgurl;
    String name;
    String rasid;

    ImageView imgHead;
    TextView textName;
    TextView textJiShuNengLi;
    TextView textFuWuTaiDu;
    TextView textContent;
    TextView textTime;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // extras is read without a null check, so the screen expects to be started with the bundle
        // that actionStart builds.
        imgurl = extras.getString("imgurl");
        name = extras.getString("name");
        rasid = extras.getString("rasid");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_repair_comment;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("查看评价", true);
        // All views are looked up before the request starts, so the callback finds them ready to
        // fill.
        imgHead = $(R.id.imgHead);
        textName = $(R.id.textName);
        textJiShuNengLi = $(R.id.textJiShuNengLi);
        textFuWuTaiDu = $(R.id.textFuWuTaiDu);
        textContent = $(R.id.textContent);
        textTime = $(R.id.textTime);

        // The head image and name come straight from the launch bundle and do not wait for the
        // network.
        ImageLoaderHelper.displayImageViewPlaceHolderForListener(mContext, imgurl, imgHead);
        textName.setText(name);

        HelpRequestApi.getComment(rasid, new BaseRequestApi.ResponseMoldel<RepairCommentModel>() {
            @Override
            public void onSuccess(RepairCommentModel result) {
                // A null reply returns early and leaves the four text fields as the layout shows
                // them.
                if (result == null) {
                    return;
                }
                textJiShuNengLi.setText(result.getTechnology());
                textFuWuTaiDu.setText(result.getService());
                textContent.setText(result.getRemark());
                textTime.setText(result.getEvaluatedate());
            }

            @Override
            public void onFailure(int code, String error) {
                // A failure shows the error text from the request through mToast, and the fields
                // stay unfilled.
                mToast.showMessage(error, 200);
            }

            // A token failure does nothing on this screen.
            @Override
            public void onTokenFail() {
            }
        });
    }
}
