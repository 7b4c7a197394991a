/*
 * Shows a person's avatar, name and introduction text, all passed as string extras through
 * ARouter, with an optional num extra that switches the title between two labels.
 */
package com.torsarex.app.classroomlib.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;

import de.hdodenhof.circleimageview.CircleImageView;

@Route(path = "/ClassroomLib/VideoUserIntroduceActivity")
public class VideoUserIntroduceActivity extends BaseActivity {

    /**
     * Sends no num extra, which leads to the "讲师介绍" title.
     */
    public static void actionStart(Context context, String userImageUrl, String name, String content) {
        ARouter.getInstance().build("/ClassroomLib/VideoUserIntroduceActivity")
                .withString("userImageUrl",userImageUrl)
                .withString("name",name)
                .withString("content",content)
                .navigation();
    }
    /**
     * Also sends num; the value "1" switches to the "专家介绍" title and the "专家详情" heading.
     */
    public static void actionStart(Context context, String userImageUrl, String name, String content,String num) {
        ARouter.getInstance().build("/ClassroomLib/VideoUserIntroduceActivity")
                .withString("userImageUrl",userImageUrl)
                .withString("name",name)
                .withString("num",num)
                .withString("content",content)
                .navigation();
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video_user_introduce;
    }
    private TextView tv_introduce;
    private CircleImageView circleImageView;
    private TextView txt_lecturer_name;
    private TextView content_tv;
    @Override
    protected void initViewsAndEvents() {
        tv_introduce = (TextView) $(R.id.tv_introduce);
        // With num absent the title is "讲师介绍"; with num "1" it is "专家介绍" and tv_introduce gets
        // "专家详情"; any other num value matches neither branch, so this method sets no title.
        if (getIntent().getStringExtra("num")!= null) {
            if (getIntent().getStringExtra("num").equals("1")){
                initTitleBar("专家介绍", true);
                tv_introduce.setText("专家详情");
            }
        }
        else {
            initTitleBar("讲师介绍", true);
        }
        circleImageView = (CircleImageView) $(R.id.civ_lecturer_avator_civ);
        txt_lecturer_name = (TextView) $(R.id.txt_lecturer_name);
        content_tv = (TextView) $(R.id.content_tv);
        // Avatar URL, name and content come straight from the intent extras, and getStringExtra
        // yields null for any extra that was not sent.
        ImageLoaderHelper.displayImage(getIntent().getStringExtra("userImageUrl"), circleImageView,
                ImageLoaderHelper.getPersonBitmapUtilsConfig());
        txt_lecturer_name.setText(getIntent().getStringExtra("name"));
        content_tv.setText(getIntent().getStringExtra("content"));
    }

    /**
     * Does nothing, because initViewsAndEvents reads every extra through getIntent().
     */
    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

}
