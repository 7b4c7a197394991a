/*
 * Static launchers for the magazine, contribution and journal pages. Most of them build an ARouter
 * postcard from a fixed path, add string extras under the keys each page reads, and navigate.
 * Launchers given a request code start the page for result, so the calling activity's
 * onActivityResult gets the outcome. The two dialog helpers only toast and dismiss, and no state
 * is kept between calls.
 */
package com.galtatec.common.help;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.commonlib.CommonLibManager;

/**
 * 云投稿
 */
public class MagazineHelp {

    //杂志列表
    public static void startMagazineHomeActivity() {
        ARouter.getInstance().build("/Magazine/MagazineHomeActivity").navigation();
    }

    //杂志主页
    public static void startMagazineHomePageActivity(String magazineId) {
        ARouter.getInstance().build("/Magazine/MagazineHomePageActivity").withString("magazineId",magazineId).navigation();
    }

    //投稿
    public static void startContributionHomeActivity() {
        ARouter.getInstance().build("/Magazine/ContributionHomeActivity").navigation();
    }

    //账号绑定
    public static void startContributionBindingActivity(Activity activity, int requestCode) {
        // Started for result, so the binding page's outcome comes back to activity's
        // onActivityResult under requestCode; the my-contributions launcher below works the same
        // way.
        ARouter.getInstance().build("/Magazine/ContributionBindingActivity").navigation(activity, requestCode);
    }

    //投稿详情
    public static void startContributionDetailsActivity(String manuId) {
        ARouter.getInstance().build("/Magazine/ContributionDetailsActivity").withString("manuId",manuId).navigation();
    }

    //投稿要求
    public static void startContributionRequirements(Activity activity) {
        // Goes through the listener registered with CommonLibManager instead of a route, with a
        // fixed classify id and an empty last argument, so the target page depends on that
        // listener.
        CommonLibManager.getLibListener().classifyJumpToTarget(activity,"1000011","");
    }

    //我的投稿
    public static void startContributionMyActivity(Activity activity, int requestCode) {
        ARouter.getInstance().build("/Magazine/ContributionMyActivity").navigation(activity, requestCode);
    }
    //当期期刊
    public static void startJournalCollectActivity(Activity activity){
        ARouter.getInstance().build("/JournalLib/JournalCollectActivity").navigation();
    }
    //往期列表
    public static void startPreviouslyJournalClassifyV1Activity(Activity activity, String id, String nian, String qi) {
        // The three values go into an inner Bundle stored under the key bundle, so the target must
        // first read that nested Bundle and then read id, nian and qi from it.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("nian", nian);
        bundle.putString("qi", qi);
        Bundle bundle2 = new Bundle();
        bundle2.putBundle("bundle", bundle);
        ARouter.getInstance().build("/JournalLib/PreviouslyJournalClassifyV1Activity").with(bundle2).navigation();
    }
    //往期三目
    public static void startPastSpecialActivity(Activity activity, String journalId) {
        ARouter.getInstance().build("/JournalLib/PastSpecialActivity").withString("journalId",journalId).navigation();
    }
    //期刊详情
    public static void startMagazinePageDetailedIntroductionActivity(Activity activity
            ,String name,String cn,String issn,String post,String zgdw,String zbdw,String bjcb,String introduce) {
        // Each journal field is its own string extra; keys such as zgdw or bjcb are the names the
        // detail page reads, so renaming one here loses that field there.
        ARouter.getInstance().build("/Magazine/MagazinePageDetailedIntroductionActivity")
                .withString("name",name).withString("cn",cn).withString("issn",issn).withString("post",post)
                .withString("zgdw",zgdw).withString("zbdw",zbdw).withString("bjcb",bjcb).withString("introduce",introduce)
                .navigation();
    }
    //修改意见
    public static void startRevisionActivity(Activity activity,String tittle, String opinionFile,String opinionToAuthor) {
        // The title is sent under the key tilte, so the revision page must read that exact
        // spelling.
        ARouter.getInstance().build("/JournalLib/RevisionActivity")
                .withString("tilte", tittle).withString("opinionFile", opinionFile).withString("opinionToAuthor", opinionToAuthor).navigation();
    }

    //云投稿 -- 往期三目页面 -- 知识就在眼前
    public static void startMagazineArticleDetailsActivity(Activity activity,String articleId) {
        ARouter.getInstance().build("/Magazine/MagazineArticleDetailsActivity")
                .withString("articleId", articleId).navigation();
    }

    //邀请认证
    public static void startInviteDialog(final Activity activity) {
        // Both flags and the click listener are handed to CommonAlertDialog as they are; clicks
        // here never navigate anywhere.
        CommonAlertDialog.showDialogInviteCertification(activity, "邀请认证", "完成好医工身份认证，尊享部分直播会议、课程免费观看，更有专属行业数据报告不定期开放！"
                , "取消", "确定", true, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which holds a DialogInterface button constant (-1 positive, -2 negative,
                        // -3 neutral); each case only shows a short toast, and other values show
                        // none.
                        if (which == -1) {
                            Toast.makeText(activity, "取消", Toast.LENGTH_SHORT).show();
                        } else if (which == -2) {
                            Toast.makeText(activity, "确定", Toast.LENGTH_SHORT).show();
                        } else if (which == -3) {
                            Toast.makeText(activity, "不在提示", Toast.LENGTH_SHORT).show();
                        }
                        // Runs after every branch, so any click closes the dialog.
                        dialog.dismiss();
                    }
                });
    }

    //信息完善
    public static void startInformationPerfection(final Activity activity) {
        // Same flow as the invite dialog, with 去完善 as the confirming label; the listener body is
        // the same toast-and-dismiss logic.
        CommonAlertDialog.showDialogInformationPerfection(activity, "信息完善", "完成好医工身份认证，尊享部分直播会议、课程免费观看，更有专属行业数据报告不定期开放！"
                , "取消", "去完善", true, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == -1) {
                            Toast.makeText(activity, "取消", Toast.LENGTH_SHORT).show();
                        } else if (which == -2) {
                            Toast.makeText(activity, "确定", Toast.LENGTH_SHORT).show();
                        } else if (which == -3) {
                            Toast.makeText(activity, "不在提示", Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }
                });
    }
}
