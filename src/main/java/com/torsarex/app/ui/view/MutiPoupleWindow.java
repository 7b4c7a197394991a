/*
 * Shows a drop-down menu of actions (like, favourite, comment, tip, share, report) for one content
 * item, identified by a numeric category `type` and a `model_id`. Each constructor maps the
 * category to row labels, icons, a row count and broadcast intents, records the item in the static
 * lists, then builds the rows. Like and favourite taps call the server through `RequestApi`; on
 * success they update the static `Liked_list` or `Collect_list`, relabel the row, broadcast an
 * intent and post EventBus events. Other rows open a dialog, a page or the share sheet, whose
 * results come back through `MyCallBack`. The static lists are shared by every instance and
 * outlive the popup, so the status shown depends on earlier instances too.
 */
package com.torsarex.app.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.torsarex.app.RequestApi;
import com.torsarex.app.analysislib.AnalysisAgent;
import com.torsarex.app.classroomlib.ui.activity.TinyClassRoomCommentsActivity;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.widgets.CustomConfirmDialog;
import com.torsarex.app.frameworklib.ui.widgets.dialog.InputDialog;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.FileUtils;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.industrylib.eventbus.IndustryEventDatas;
import com.torsarex.app.journallib.eventbus.EventDatas;
import com.torsarex.app.journallib.model.ArticleModel;
import com.torsarex.app.journallib.ui.activity.DiscussListActivity;
import com.torsarex.app.model.CollectedModel;
import com.torsarex.app.model.GoldInfoModel;
import com.torsarex.app.model.LikedModel;
import com.torsarex.app.model.TypeModel;
import com.torsarex.app.ui.activity.ActionWebActivity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginV2Activity;
import com.torsarex.app.utils.ShareLibManager;
import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.UIHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wltx.app.zgylsb.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MutiPoupleWindow extends PopupWindow {
    /**
     * The hosting Activity, used for inflating, resources, toasts, broadcasts and the window-alpha
     * dimming applied while the popup shows.
     */
    Activity context;
    /**
     * Category code 1 to 9, or -1 when getTypeFromModelName gets an unknown name; every
     * per-category branch below switches on it.
     */
    int type;//点赞和收藏  hangyeshuju（行业数据） ziliaoku_canping  ziliaoku_qiye(资料库)
    //weiketang（微课堂）weixiubao(维修宝)xueshuqikan(学术期刊)  hangyezixun(行业资讯)xuehuifenshe(学会分社) shouyefenxiang(首页分享)
    boolean isLiked;//是否已经点赞
    boolean isCollect;//是否已经收藏
    /**
     * Success callbacks run `Integer.parseInt` on this id, so those paths need a decimal integer
     * string or they throw NumberFormatException.
     */
    String model_id;//要点赞和收藏的内容Id
    /**
     * Receives share results posted through UIHandler and turns them into toasts and EventBus
     * posts.
     */
    private MyCallBack myCallBack = new MyCallBack();
    /**
     * Row labels; `names.get(i)` and `draws[i]` describe row `i`, and the click handler dispatches
     * on the label text, not on the index.
     */
    ArrayList<String> names;
    /**
     * Icon resource ids parallel to `names`; null for an unknown category.
     */
    int[] draws;
    /**
     * Number of rows built; the row loop reads `names` and `draws` up to this index, so it must
     * not exceed their lengths.
     */
    int count;
    /**
     * The anchor view last passed to showPoupleWindow.
     */
    View mCbox;
    /**
     * `drawable_left` is scratch reused for each row's default icon; the liked and collected icons
     * are loaded once per constructor.
     */
    Drawable drawable_left, drawable_liked, drawable_collected;
    /**
     * Loading dialog shown for the duration of each server request.
     */
    DialogUtil dialogUtil;
    /**
     * Set by JudgeisFirstInto: true when this (type, model_id) pair was not yet in `type_list`.
     */
    boolean isFirst = false;//判断创建之前是否存在List
    /**
     * Cleared while a like request is in flight so further taps on the like row do nothing until a
     * success or failure callback sets it back.
     */
    boolean isLike_valid = true;//控制点赞有效性
    /**
     * Same in-flight guard as above, for the favourite row.
     */
    boolean isCollect_valid = true;//控制收藏有效性
    /**
     * Intents below are built by getBrodreceiverFromType; only those for the current category are
     * created, the rest stay null.
     */
    Intent intent_hysj_like, intent_hysj_collect;
    Intent intent_zlk_like, intent_zlk_collect;
    Intent intent_wkt_like, intent_wkt_collect, intent_wkt_discuss;
    Intent intent_wxb_like, intent_wxb_collect;
    Intent intent_wsqk_like, intent_wsqk_collect;
    Intent intent_hyzx_like, intent_hyzx_collect;
    Intent intent_xhfs_collect;
    /**
     * Extra category value sent with favourite requests: "2" for type 7, "1" for type 8, and "1"
     * for type 6 only in the date constructor; otherwise empty.
     */
    String smallType = "";

    /**
     * Static, so entries persist across instances; each entry is a (type, model_id) pair seen by
     * some popup.
     */
    public static ArrayList<TypeModel> type_list;//把每一个类型存入list ,判断是否之前有过操作
    /**
     * Static favourite records read by getCollecStatus to choose the label and to decide whether a
     * tap adds or removes.
     */
    public static List<CollectedModel> Collect_list;
    /**
     * Static like records, read by getLikedStatus in the same way.
     */
    public static List<LikedModel> Liked_list;
    /**
     * 分享界面用到的信息
     */
    String title, content, imgurl, url,imagePath;
    /**
     * File name of the default share image kept in the image loader cache directory.
     */
    String  fileName = "share.jpg";
    /**
     * When false, openShareDialog does nothing, though a share row may still be shown.
     */
    boolean isCanShare = true;//控制分享有效性
    /**
     * Display density used to convert dp to pixels as `(int)(dp * scale + 0.5f)`; for example
     * 100dp at 1.5 gives 150.5, truncated to 150.
     */
    float scale;
    /**
     * JSON text used by the type-6 share path; the date constructor sets it, the four-argument
     * constructor passes "" through it, and the other constructors leave it null, which
     * TextUtils.isEmpty treats as empty.
     */
    private String dateStr;

    //类型    文章id或者新闻id
    public MutiPoupleWindow(Activity activity, int type, String model_id) {
        //type =1 行业数据   2资料库(产品) 3资料库（企业）  4微课堂 5维修宝 6学术期刊 7 行业资讯 8学会分社 9首页分享
        this(activity, type, model_id, false, false);
    }

    //类型    文章id或者新闻id   此文章是否已经点赞   此文章是否已经收藏
    public MutiPoupleWindow(Activity activity, int type, String model_id, boolean isLiked, boolean isCollect) {
        super(activity);
        MobclickHelper.submitMobPolicyGrantResult(true);
        context = activity;
        this.type = type;
        this.model_id = model_id;
        // Runs after `model_id` is assigned because the intents it builds copy `model_id` into
        // their extras.
        getBrodreceiverFromType(type);
        count = getChildCountFromType(type);
        names = getItemNamesFromType(type);
        draws = getDrawsFromType(type);
        if (type == 7) {//行业资讯
            smallType = "2";
        }
        if (type == 8) {//学会分社
            smallType = "1";
        }
        // Created lazily and never reset here, so records from earlier popups remain.
        if (null == type_list) {
            type_list = new ArrayList<TypeModel>();
        }
        // Needs `type_list` and `model_id` in place, since it compares against the field
        // `model_id`.
        JudgeisFirstInto(type);
        // This constructor keeps existing lists, unlike the String-category constructors, which
        // replace them.
        if (null == Collect_list) {
            Collect_list = new ArrayList<CollectedModel>();
        }
        if (null == Liked_list) {
            Liked_list = new ArrayList<LikedModel>();
        }
        // May add a duplicate pair; status checks need only one match and the delete helpers
        // remove every match.
        if (isLiked) {
            Liked_list.add(new LikedModel(type, this.model_id));
        }
        if (isCollect) {
            Collect_list.add(new CollectedModel(type, this.model_id));
        }

        scale = activity.getResources().getDisplayMetrics().density;
        drawable_liked = activity.getResources().getDrawable(R.drawable.class_room_yizan);
        drawable_collected = activity.getResources().getDrawable(R.drawable.class_room_collected);
        // initPopupWindow comes last because building rows reads `scale`, the drawables, `names`,
        // `draws` and `count`, all set above.
        initLoadingDialog();
        initPopupWindow();
    }

    //专业名字   内容id   此文章是否已经点赞   此文章是否已经收藏
    public MutiPoupleWindow(Activity activity, String modelType_type, String model_id, boolean isLiked, boolean isCollected, String date) {
        super(activity);
        MobclickHelper.submitMobPolicyGrantResult(true);
        // An unknown name yields -1, which leaves `names` empty, `draws` null and `count` -1, so
        // no rows are built.
        int type = getTypeFromModelName(modelType_type);
        this.context = activity;
        this.dateStr = date;
        this.type = type;
        this.model_id = model_id;
        getBrodreceiverFromType(type);
        count = getChildCountFromType(type);
        names = getItemNamesFromType(type);
        draws = getDrawsFromType(type);
        if (type == 7) {//行业资讯
            smallType = "2";
        }
        if (type == 8) {//学会分社
            smallType = "1";
        }
        if (type == 6) {//学术期刊
            smallType = "1";
        }
        if (null == type_list) {
            type_list = new ArrayList<TypeModel>();
        }
        JudgeisFirstInto(type);
        // Fresh lists discard every like and favourite record left by earlier instances; only the
        // flags passed here count.
        Collect_list = new ArrayList<CollectedModel>();
        Liked_list = new ArrayList<LikedModel>();
        if (isCollected) {
            Collect_list.add(new CollectedModel(type, this.model_id));
        }
        if (isLiked) {
            Liked_list.add(new LikedModel(type, this.model_id));
        }

        scale = activity.getResources().getDisplayMetrics().density;
        drawable_liked = activity.getResources().getDrawable(R.drawable.class_room_yizan);
        drawable_collected = activity.getResources().getDrawable(R.drawable.class_room_collected);
        initLoadingDialog();
        initPopupWindow();
    }

    //专业名字   内容id   此文章是否已经收藏
    public MutiPoupleWindow(Activity activity, String modelType_type, String model_id, boolean isCollected) {
        // Delegates with like status false and an empty date string, so the type-6 share path uses
        // `model_id`.
        this(activity, modelType_type, model_id, false, isCollected,"");
    }

    //专业名字   内容id   此文章是否已经点赞   此文章是否已经收藏   是否可以分享
    public MutiPoupleWindow(Activity activity, String modelType_type, String model_id, boolean isLiked, boolean isCollected, boolean isCanShare) {
        super(activity);
        MobclickHelper.submitMobPolicyGrantResult(true);
        int type = getTypeFromModelName(modelType_type);
        this.context = activity;
        this.type = type;
        // Stored before initPopupWindow, but only openShareDialog reads it.
        this.isCanShare = isCanShare;
        this.model_id = model_id;
        getBrodreceiverFromType(type);
        count = getChildCountFromType(type);
        names = getItemNamesFromType(type);
        draws = getDrawsFromType(type);
        if (type == 7) {//行业资讯
            smallType = "2";
        }
        if (type == 8) {//学会分社
            smallType = "1";
        }
        if (null == type_list) {
            type_list = new ArrayList<TypeModel>();
        }
        JudgeisFirstInto(type);
        // Like the date constructor, replaces the shared lists rather than reusing them.
        Collect_list = new ArrayList<CollectedModel>();
        Liked_list = new ArrayList<LikedModel>();
        if (isCollected) {
            Collect_list.add(new CollectedModel(type, this.model_id));
        }
        if (isLiked) {
            Liked_list.add(new LikedModel(type, this.model_id));
        }

        scale = activity.getResources().getDisplayMetrics().density;
        drawable_liked = activity.getResources().getDrawable(R.drawable.class_room_yizan);
        drawable_collected = activity.getResources().getDrawable(R.drawable.class_room_collected);
        initLoadingDialog();
        initPopupWindow();
    }

    /**
     * Linear search of `type_list` for (type, `model_id`); a match sets `isFirst` false and
     * returns, otherwise the pair is appended and `isFirst` is true. The empty-list branch gives
     * the same result as no match. For example, with [(4,"12")], type 4 and id "12" give false,
     * while id "13" appends and gives true.
     */
    public void JudgeisFirstInto(int type) {
        if (type_list.size() > 0) {
            boolean isExist = false;
            for (int i = 0; i < type_list.size(); i++) {
                if (type_list.get(i).getType() == type && type_list.get(i).getModel_id().equals(model_id)) {
                    isExist = true;
                    isFirst = false;
                    return;
                }
            }
            if (!isExist) {
                type_list.add(new TypeModel(type, model_id));
                isFirst = true;
            }
        } else {
            type_list.add(new TypeModel(type, model_id));
            isFirst = true;
        }
    }

    /**
     * Each popup gets its own DialogUtil bound to the Activity.
     */
    public void initLoadingDialog() {
        dialogUtil = new DialogUtil(context);
    }

    /**
     * Builds the rows, sizes the window to its content and makes it focusable and dismissible by
     * an outside touch.
     */
    public void initPopupWindow() {
        View cview = getPoupleChildren();
        setContentView(cview);//内视图
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);//关闭返回键焦点，通过点击空白处关闭Pop
        setOutsideTouchable(true);//设置点击空白处关闭Pop
        // The colour value has a zero alpha byte, so the background is fully transparent.
        ColorDrawable dw = new ColorDrawable(0x000000);
        setBackgroundDrawable(dw);

        // Restores full window alpha on every dismissal path, undoing the 0.7 dim applied by
        // showPoupleWindow.
        setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Appends (type, `model_id`) to `Collect_list` only when the list is non-empty and holds no
     * such pair; an empty list is left unchanged. For example, [(4,"12")] with type 6 and id "12"
     * gains (6,"12").
     */
    public void JudgeExistInCollect() {
        boolean isExist;

        if (Collect_list.size() > 0) {
            isExist = false;
            for (int i = 0; i < Collect_list.size(); i++) {
                if (Collect_list.get(i).getType() == type && Collect_list.get(i).getModel_id().equals(model_id)) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                Collect_list.add(new CollectedModel(type, model_id));
                Log.d("skk", "Collect--添加");
            }
        }
    }

    /**
     * Same rule as JudgeExistInCollect, applied to `Liked_list`.
     */
    public void JudgeExistInLiked() {
        boolean isExist;

        if (Liked_list.size() > 0) {
            isExist = false;
            for (int i = 0; i < Liked_list.size(); i++) {
                if (Liked_list.get(i).getType() == type && Liked_list.get(i).getModel_id().equals(model_id)) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                Liked_list.add(new LikedModel(type, model_id));
                Log.d("skk", "Like--添加");
            }
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBacground(float bgAlpha) {
        // Changes the alpha of the whole Activity window, not the popup; 1.0 is opaque.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    /**
     * Inflates the container layout and appends one TextView row per index below `count`. Like and
     * favourite rows show their current state from the static lists.
     */
    public View getPoupleChildren() {
        LayoutInflater flater = context.getLayoutInflater();
        View view = flater.inflate(R.layout.mutipop_bug_linelayout, null, false);
        LinearLayout linelayout = (LinearLayout) view.findViewById(R.id.bug_linear);

        LinearLayout linear = new LinearLayout(context);
        // Each row is 100dp by 40dp; at density 3.0 that is 300 by 120 pixels after the +0.5
        // rounding.
        LayoutParams textview_Params = new LayoutParams((int) (100 * scale + 0.5f), (int) (40 * scale + 0.5f));
        LayoutParams linear_Params = new LayoutParams((int) (130 * scale + 0.5f), LayoutParams.WRAP_CONTENT);
        linear.setBackgroundResource(R.drawable.bg_home_pop_too);
        linear.setOrientation(LinearLayout.VERTICAL);
        linear.setLayoutParams(linear_Params);

        // Relies on `names` and `draws` having at least `count` entries; with `count` -1 the loop
        // body never runs.
        for (int i = 0; i < count; i++) {
            final TextView textView = new TextView(context);
            textView.setLayoutParams(textview_Params);
            textView.setTextSize(16);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setClickable(true);
            textView.setPadding((int) (10 * scale + 0.5f), 0, 0, 0);
            textView.setBackgroundResource(R.drawable.bg_dianzan_selector);
            // Final copy of the index so the click listener can read the label for this row.
            final int currentpos = i;//供内部类使用
            // Matching is by substring, so a label containing the like text counts as the like
            // row.
            if (names.get(i).contains("点赞")) {
                if (getLikedStatus(type, model_id)) {//将此条点赞状态界面渲染出来
                    textView.setText("已点赞");
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable_liked, null, null, null);
                } else {
                    textView.setText(names.get(i));
                    // The default icon comes from the same index as the label.
                    drawable_left = context.getResources().getDrawable(draws[i]);
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable_left, null, null, null);
                }
            } else if (names.get(i).contains("收藏")) {

                if (getCollecStatus(type, model_id)) {//将此条收藏状态界面渲染出来
                    textView.setText("已收藏");
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable_collected, null, null, null);
                } else {
                    textView.setText(names.get(i));
                    drawable_left = context.getResources().getDrawable(draws[i]);
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable_left, null, null, null);
                }
            } else {
                textView.setText(names.get(i));
                drawable_left = context.getResources().getDrawable(draws[i]);
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable_left, null, null, null);
            }
            textView.setOnClickListener(new View.OnClickListener() {
                // Initialised when the listener is created during row building, not at click time,
                // so a login made after the popup opens is not seen by this popup.
                public UserInfoModel userInfoModel = UserPreferences.getUserInfo();

                @Override
                public void onClick(View v) {
                    // With no stored user, every row, including share, opens the login screen
                    // instead of its action.
                    if (userInfoModel == null) {
                        LoginV2Activity.actionStart(context);
                        return;
                    } else {
                        if (names.get(currentpos).contains("点赞")) {
                            if (null == userInfoModel) {
                                Toast.makeText(context, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Add or delete is chosen from the cached status; the request
                            // callbacks flip that status, so the next tap does the opposite.
                            if (isLike_valid) {
                                if (getLikedStatus(type, model_id)) {
                                    delLikeFromServer(textView);
                                } else {
                                    addLikeFromServer(textView);
                                }
                            }
                        } else if (names.get(currentpos).contains("收藏")) {
                            if (null == userInfoModel) {
                                Toast.makeText(context, "登录后才可收藏", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Same guard and add/delete toggle as for likes, keyed on
                            // `Collect_list`.
                            if (isCollect_valid) {
                                if (getCollecStatus(type, model_id)) {
                                    delCollectFromServer(textView);
                                } else {
                                    addCollectFromServer(textView);
                                }
                            }
                        } else if (names.get(currentpos).contains("评论")) {
                            if (null == userInfoModel) {
                                Toast.makeText(context, "登录后才可评论", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Opens the category's comment page, then dismisses the menu.
                            goCommentsToServer();
                            closeMultiWindow();
                        } else if (names.get(currentpos).contains("打赏")) {
                            if (null == userInfoModel) {
                                Toast.makeText(context, "登录后才可打赏", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            openExceptionalDialog();
                            closeMultiWindow();
                        } else if (names.get(currentpos).contains("分享")) {
                            // Share depends only on the stored share fields and `isCanShare`.
                            openShareDialog();
                            closeMultiWindow();
                        } else if (names.get(currentpos).contains("举报")) {
                            if (null == userInfoModel) {
                                Toast.makeText(context, "登录后才可举报", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            openReportDialog();
                            closeMultiWindow();
                        }
                    }
                }
            });
            linelayout.addView(textView);
        }
        return view;
    }

    /**
     * An empty reason leaves the dialog open with a hint toast; otherwise the text is sent and the
     * dialog closes only on server success.
     */
    public void openReportDialog() {
        final InputDialog dialog = new InputDialog(context, "举报原因");
        dialog.setListener(new CustomConfirmDialog.OnCustomConfirmListener() {
            @Override
            public void clickConfirm() {
                String report = dialog.getContent();
                if (TextUtils.isEmpty(report)) {
                    Toast.makeText(context, "写点想说的吧...", Toast.LENGTH_SHORT).show();
                    return;
                }
                goReportToServer(report, dialog);
            }

            @Override
            public void clickCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Replaces the confirm button text once the dialog is shown.
        dialog.getBtnConfim().setText("举报");
    }

    /**
     * Parses the input as an int; empty text, non-digits or a value beyond int range shows the
     * same hint toast. For example, "50" sends 50, while "99999999999" fails to parse.
     */
    public void openExceptionalDialog() {
        final InputDialog dialog = new InputDialog(context, "打赏");
        dialog.setListener(new CustomConfirmDialog.OnCustomConfirmListener() {
            @Override
            public void clickConfirm() {
                String exception = dialog.getContent();
                if (TextUtils.isEmpty(exception)) {
                    Toast.makeText(context, "请输入打赏金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                int golds;
                try {
                    golds = Integer.parseInt(exception);
                } catch (NumberFormatException e) {
                    Toast.makeText(context, "请输入打赏金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.d("kkk", "" + golds);
                goExceptionalToServer(golds, dialog);
            }

            @Override
            public void clickCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getBtnConfim().setText("打赏");
        // Numeric input type, set after showing, restricts the keyboard to digits.
        dialog.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog.getEditText().setHint("请输入打赏金额");
    }

    /**
     * Uses `title`, `content`, `imgurl` and `url` stored by setShareInfos; if that was never
     * called they are null.
     */
    public void openShareDialog() {
        if (isCanShare) {
            // The text `content` is passed in the argument slot right after the title.
            String image_url = content;
            // For type 6 with a non-empty dateStr, the share uses dateStr in place of model_id.
            // MyCallBack then parses dateStr as ArticleModel JSON and reads its rsid.
            final String share_id = (type == 6 && !TextUtils.isEmpty(dateStr)) ? dateStr : model_id;
            // Each callback posts a Message whose `arg1` is a result code (1 success, 2 error, 3
            // cancel) that MyCallBack switches on.
            ShareLibManager.getInstance().OneKeyShare(context, type + "", share_id, title, image_url, imgurl, url, new PlatformActionListener() {
                @Override
                public void onCancel(Platform arg0, int arg1) {
                    // 取消
                    Message msg = new Message();
                    msg.arg1 = 3;
                    msg.arg2 = arg1;
                    msg.obj = arg0;
                    UIHandler.sendMessage(msg, myCallBack);
                    ShareSDK.logDemoEvent(5, arg0);
                }

                @Override
                public void onComplete(Platform arg0, int arg1,
                                       HashMap<String, Object> hashMap) {
                    // 成功
                    //先统计出次数
                    if (arg0.getName() == QZone.NAME) {
                        AnalysisAgent.onShare(type + "", share_id, "2");
                    } else if (arg0.getName() == Wechat.NAME) {
                        AnalysisAgent.onShare(type + "", share_id, "3");
                    } else if (arg0.getName() == WechatMoments.NAME) {
                        AnalysisAgent.onShare(type + "", share_id, "4");
                    } else if (arg0.getName() == QQ.NAME) {
                        AnalysisAgent.onShare(type + "", share_id, "5");
                    }
                    Message msg = new Message();
                    msg.arg1 = 1;
                    msg.arg2 = arg1;
                    msg.obj = arg0;
                    UIHandler.sendMessage(msg, myCallBack);

                }

                @Override
                public void onError(Platform arg0, int arg1, Throwable arg2) {
                    // 失败
                    Message msg = new Message();
                    msg.arg1 = 2;
                    msg.arg2 = arg1;
                    // On error, `obj` carries the Throwable, whose simple class name MyCallBack
                    // uses to pick a message.
                    msg.obj = arg2;
                    UIHandler.sendMessage(msg, myCallBack);
                    ShareSDK.logDemoEvent(4, arg0);
                }

            });
        }
    }

    /**
     * 关闭弹窗
     */
    public void closeMultiWindow() {
        // Dismissal triggers the listener set in initPopupWindow, which restores the window alpha.
        dismiss();
    }


    //改变按钮显示的文字
    public void changeShowStatus(TextView textView, int position, boolean isCanclePost) {
        if (type == 8) {
            position = 0;
        }
        if (position == 0) {
            if (type != 8) {
                if (isCanclePost) {
                    textView.setText("点赞");
                    // For type 8 at position 0, `draws[0]` is the favourite icon, which matches
                    // the favourite label set in the branch below.
                    drawable_left = context.getResources().getDrawable(draws[position]);
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable_left, null, null, null);
                    closeMultiWindow();
                } else {
                    textView.setText("已点赞");
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable_liked, null, null, null);
                    closeMultiWindow();
                }

            } else {
                if (isCanclePost) {
                    textView.setText("收藏");
                    drawable_left = context.getResources().getDrawable(draws[position]);
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable_left, null, null, null);
                    closeMultiWindow();
                } else {
                    textView.setText("已收藏");
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable_collected, null, null, null);
                    closeMultiWindow();
                }
            }
        }
        if (position == 1) {
            if (isCanclePost) {
                textView.setText("收藏");
                drawable_left = context.getResources().getDrawable(draws[position]);
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable_left, null, null, null);
                closeMultiWindow();
            } else {
                textView.setText("已收藏");
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable_collected, null, null, null);
                closeMultiWindow();
            }

        }
    }

    //点击Pop显示
    public void showPoupleWindow(View textview) {
        // Keeps the anchor, shows the menu below it with no offset, then dims the Activity to 70%
        // alpha.
        mCbox = textview;
        showAsDropDown(textview, 0, 0);
        setBacground(0.7f);
    }

    /**
     * 分享
     *
     * @param title   标题
     * @param content 内容
     * @param imgurl  图片路径
     * @param url     分享网址
     */
    public void setShareInfos(String title, String content, String imgurl, String url) {
        this.title = title;
        this.content = content;
        this.imgurl = imgurl;
        this.url = url;
        new Thread() {
            @Override
            public void run() {
                super.run();
                saveShareImage();//执行耗时操作
            }
        }.start();
    }

    public void saveShareImage() {
        // `imagePath` is set on the background thread.
        imagePath = BaseAppConstants.getImageLoaderCachePath() + fileName;
        File file = new File(BaseAppConstants.getImageLoaderCachePath(), fileName);
        /*获取默认分享图标*/
        if (!file.exists()) {
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync("drawable://2131232623");
            FileUtils.saveBitmap(BaseAppConstants.getImageLoaderCachePath(), fileName, bitmap);
        }
    }

    /**
     * 通过专业名字获得Type
     */

    public int getTypeFromModelName(String modelName) {
        if (modelName.equals("hangyeshuju")) {
            return 1;
        } else if (modelName.equals("ziliaoku_canping")) {
            return 2;
        } else if (modelName.equals("ziliaoku_qiye")) {
            return 3;
        } else if (modelName.equals("weiketang")) {
            return 4;
        } else if (modelName.equals("weixiubao")) {
            return 5;
        } else if (modelName.equals("xueshuqikan")) {
            return 6;
        } else if (modelName.equals("hangyezixun")) {
            return 7;
        } else if (modelName.equals("xuehuifenshe")) {
            return 8;
        } else if (modelName.equals("shouyefenxiang")) {
            return 9;
        }
        return -1;
    }

    /**
     * 定义type和广播的动作
     *
     * @param type
     */
    public void getBrodreceiverFromType(int type) {
        //type =1 行业数据   2资料库(产品) 3资料库（企业）  4微课堂 5维修宝 6学术期刊 7 行业资讯 8学会分社 9首页分享
        if (type == 1) {
            intent_hysj_like = new Intent();
            intent_hysj_like.putExtra("hysj_like", model_id);
            intent_hysj_like.setAction("hysj_add_like");
            intent_hysj_collect = new Intent();
            intent_hysj_collect.putExtra("hysj_collect", model_id);
            intent_hysj_collect.setAction("hysj_add_collect");
        }
        if (type == 2 || type == 3) {
            intent_zlk_like = new Intent();
            intent_zlk_like.putExtra("zlk_like", model_id);
            intent_zlk_like.setAction("zlk_add_like");

            intent_zlk_collect = new Intent();
            intent_zlk_collect.putExtra("zlk_collect", model_id);
            intent_zlk_collect.setAction("zlk_add_collect");
        }
        if (type == 4) {
            intent_wkt_like = new Intent();
            intent_wkt_like.putExtra("wkt_like", model_id);
            intent_wkt_like.setAction("wkt_add_like");

            intent_wkt_collect = new Intent();
            intent_wkt_collect.putExtra("wkt_collect", model_id);
            intent_wkt_collect.setAction("wkt_add_collect");
            intent_wkt_discuss = new Intent();
            intent_wkt_discuss.putExtra("wkt_discuss", model_id);
            intent_wkt_discuss.setAction("add_comment");
        }
        if (type == 5) {
            intent_wxb_like = new Intent();
            intent_wxb_like.putExtra("wxb_like", model_id);
            intent_wxb_like.setAction("wxb_add_like");

            intent_wxb_collect = new Intent();
            intent_wxb_collect.putExtra("wxb_collect", model_id);
            intent_wxb_collect.setAction("wxb_add_collect");
        }
        if (type == 6) {
            intent_wsqk_like = new Intent();
            intent_wsqk_like.putExtra("wsqk_like", model_id);
            intent_wsqk_like.setAction("wsqk_add_like");

            intent_wsqk_collect = new Intent();
            intent_wsqk_collect.putExtra("wsqk_collect", model_id);
            intent_wsqk_collect.setAction("wsqk_add_collect");
        }
        if (type == 7) {
            intent_hyzx_like = new Intent();
            intent_hyzx_like.putExtra("hyzx_like", model_id);
            intent_hyzx_like.setAction("hyzx_add_like");
            intent_hyzx_collect = new Intent();
            intent_hyzx_collect.putExtra("hyzx_collect", model_id);
            intent_hyzx_collect.setAction("hyzx_add_collect");
        }
        if (type == 8) {
            intent_xhfs_collect = new Intent();
            intent_xhfs_collect.putExtra("xhfs_collect", model_id);
            intent_xhfs_collect.setAction("xhfs_add_collect");
        }
    }

    /**
     * 获得此条item 的收藏状态
     *
     * @param type
     * @param model_id
     * @return 已收藏反返回true,否则返回false
     */
    public boolean getCollecStatus(int type, String model_id) {
        if (Collect_list.size() > 0) {
            for (int i = 0; i < Collect_list.size(); i++) {
                if (Collect_list.get(i).getType() == type && Collect_list.get(i).getModel_id().equals(model_id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获得此条item的点赞状态
     *
     * @param type
     * @param model_id
     * @return 已点赞返回true,否则返回false
     */
    public boolean getLikedStatus(int type, String model_id) {
        // Logs every comparison before testing the match; the result is the same rule as
        // getCollecStatus.
        if (Liked_list.size() > 0) {
            for (int i = 0; i < Liked_list.size(); i++) {
                Log.e("TAG12", "    :" + Liked_list.get(i).getModel_id() + "    :"+model_id+"     :"+type+"   :"+Liked_list.get(i).getType());
                if (Liked_list.get(i).getType() == type && Liked_list.get(i).getModel_id().equals(model_id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 通过item 类型定义点赞和收藏的ItemName
     * type =1 行业数据   2资料库(产品) 3资料库（企业）  4微课堂 5维修宝 6学术期刊 7 行业资讯 8学会分社 9首页分享
     */
    public ArrayList<String> getItemNamesFromType(int type) {
        ArrayList<String> itemName = new ArrayList<String>();
        if (type == 1) {
            itemName.add("点赞");
            itemName.add("收藏");
            itemName.add("评论");
        }
        if (type == 2 || type == 3) {
            itemName.add("点赞");
            itemName.add("分享");
            itemName.add("举报");
        }
        if (type == 4) {
            itemName.add("点赞");
            itemName.add("收藏");
            itemName.add("评论");
            itemName.add("打赏");
            itemName.add("分享");
            itemName.add("举报");
        }
        if (type == 5) {
            itemName.add("举报");
        }
        if (type == 6) {
            itemName.add("点赞");
            itemName.add("收藏");
            itemName.add("评论");
            itemName.add("分享");
            itemName.add("举报");
        }
        if (type == 7) {
            itemName.add("举报");
        }
        if (type == 8) {
            itemName.add("收藏");
            itemName.add("分享");
        }
        if (type == 9) {
            itemName.add("分享");
        }
        return itemName;
    }

    /**
     * 根据item类型设置按钮的图片
     *
     * @param type
     * @return
     */
    public int[] getDrawsFromType(int type) {
        // Each array has the same length and order as the labels for its type, and each length
        // equals getChildCountFromType; for example type 4 has 6 labels, 6 icons and a count of 6.
        int[] draws;
        if (type == 1) {
            draws = new int[]{R.drawable.class_room_zan, R.drawable.class_room_collect, R.drawable.class_room_pinglun};
        } else if (type == 2 || type == 3) {
            draws = new int[]{R.drawable.class_room_zan, R.drawable.class_room_fenxiang, R.drawable.class_room_jubao};
        } else if (type == 4) {
            draws = new int[]{R.drawable.class_room_zan, R.drawable.class_room_collect, R.drawable.class_room_pinglun, R.drawable.class_room_shang, R.drawable.class_room_fenxiang, R.drawable.class_room_jubao};
        } else if (type == 5) {
            draws = new int[]{R.drawable.class_room_jubao};
        } else if (type == 6) {
            draws = new int[]{R.drawable.class_room_zan, R.drawable.class_room_collect, R.drawable.class_room_pinglun, R.drawable.class_room_fenxiang, R.drawable.class_room_jubao};
        } else if (type == 7) {
            draws = new int[]{R.drawable.class_room_jubao};
        } else if (type == 8) {
            draws = new int[]{R.drawable.class_room_collect, R.drawable.class_room_fenxiang};
        } else if (type == 9) {
            draws = new int[]{R.drawable.class_room_fenxiang};
        } else {
            return null;
        }
        return draws;
    }

    /**
     * 发送点赞、收藏和评论的广播
     */
    public void sengBrodcastFromType(int type, int isLiked_collect) {//0 为点赞  1为收藏  2为评论
        //type =1 行业数据   2资料库(产品) 3资料库（企业）  4微课堂 5维修宝 6学术期刊 7 行业资讯 8学会分社 9首页分享
        if (type == 1) {
            if (isLiked_collect == 0) {
                context.sendBroadcast(intent_hysj_like);
            }
            if (isLiked_collect == 1) {
                context.sendBroadcast(intent_hysj_collect);
            }
        }
        if (type == 2 || type == 3) {
            if (isLiked_collect == 0) {
                context.sendBroadcast(intent_zlk_like);
            }
            if (isLiked_collect == 1) {
                context.sendBroadcast(intent_zlk_collect);
            }
        }
        if (type == 4) {
            if (isLiked_collect == 0) {
                context.sendBroadcast(intent_wkt_like);
            }
            if (isLiked_collect == 1) {
                context.sendBroadcast(intent_wkt_collect);
            }
            if (isLiked_collect == 2) {
                context.sendBroadcast(intent_wkt_discuss);
            }
        }
        if (type == 5) {
            if (isLiked_collect == 0) {
                context.sendBroadcast(intent_wxb_like);
            }
            if (isLiked_collect == 1) {
                context.sendBroadcast(intent_wxb_collect);
            }
        }
        if (type == 6) {
            if (isLiked_collect == 0) {
                context.sendBroadcast(intent_wsqk_like);
            }
            if (isLiked_collect == 1) {
                context.sendBroadcast(intent_wsqk_collect);
            }
        }
        if (type == 7) {
            if (isLiked_collect == 0) {
                context.sendBroadcast(intent_hyzx_like);
            }
            if (isLiked_collect == 1) {
                context.sendBroadcast(intent_hyzx_collect);
            }
        }
        if (type == 8) {
            // For type 8, codes 0 and 1 both send the collect intent, since changeShowStatus
            // treats position 0 as collect for this type.
            if (isLiked_collect == 0 || isLiked_collect == 1) {
                context.sendBroadcast(intent_xhfs_collect);
            }
        }
    }

    /**
     * 设置要显示pop的数量
     */
    public void setChildCount(int count) {
        // Rows are built in the constructor, so a new count affects the view only if
        // initPopupWindow runs again; a count above the label list size throws while building
        // rows.
        this.count = count;
    }

    /**
     * 添加一条点赞记录
     */
    public void addLikeFromServer(final TextView textView) {
        // Blocks further like taps and shows the loading dialog until a callback arrives; action
        // code 0 asks the server to add the like.
        isLike_valid = false;
        dialogUtil.showLoadingDialog();
        RequestApi.generaladdOrDeleteDianzan(model_id, type, 0, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onFailure(int i, String s) {
                // On failure the guard is cleared, the menu dismissed and the server message
                // shown; the cached status is left unchanged.
                dialogUtil.closeDialog();
                isLike_valid = true;
                closeMultiWindow();
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(Object data) {
                dialogUtil.closeDialog();
                sengBrodcastFromType(type, 0);
                Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
                EventDatas<Integer> eventDatas = null;
                isLike_valid = true;
                isLiked = false;
                final LikedModel likedModel = new LikedModel();
                likedModel.setType(type);
                likedModel.setModel_id(model_id);
                // Recording before relabelling means a later tap sees the item as liked and sends
                // a delete.
                Liked_list.add(likedModel);//点赞成功后，将点赞信息存入Liked_list
                changeShowStatus(textView, 0, false);
                // Event 10015 with the numeric id is posted on both event classes so subscribers
                // of either type are notified; parseInt throws here for a non-numeric id after the
                // list is already updated.
                eventDatas = new EventDatas<>(
                        10015, Integer
                        .parseInt(model_id), 0);
                IndustryEventDatas<Integer> eventDatas1 = null;
                eventDatas1 = new IndustryEventDatas<>(10015, Integer
                        .parseInt(model_id), 0);
                EventBus.getDefault().post(eventDatas);
                EventBus.getDefault().post(eventDatas1);
                Log.e("TAG", "sfas777");
            }
        });
    }

    /**
     * 删除一条点赞记录
     */
    public void delLikeFromServer(final TextView textView) {
        // Action code 1 asks the server to remove the like.
        isLike_valid = false;
        dialogUtil.showLoadingDialog();
        RequestApi.generaladdOrDeleteDianzan(model_id, type, 1, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onFailure(int i, String s) {
                dialogUtil.closeDialog();
                isLike_valid = true;
                closeMultiWindow();
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(Object data) {
                dialogUtil.closeDialog();
                // Removal sends the same like broadcast (code 0) as adding.
                sengBrodcastFromType(type, 0);
                Toast.makeText(context, "取消点赞成功", Toast.LENGTH_SHORT).show();
                isLike_valid = true;
                isLiked = false;
                // Removing the record makes the next tap send an add again.
                delLikedFromList(type, model_id);//取消点赞成功,从Liked_list中移除此条
                changeShowStatus(textView, 0, true);
                EventDatas<Integer> eventDatas = null;
                // Event 10014 signals the removal on both event classes.
                eventDatas = new EventDatas<>(10014, Integer
                        .parseInt(model_id), 0);
                EventBus.getDefault().post(eventDatas);
                IndustryEventDatas<Integer> eventDatas1 = null;
                eventDatas1 = new IndustryEventDatas<>(10014, Integer
                        .parseInt(model_id), 0);
                EventBus.getDefault().post(eventDatas1);
            }
        });
    }

    /**
     * 添加一条收藏记录
     */
    public void addCollectFromServer(final TextView textView) {
        dialogUtil.showLoadingDialog();
        isCollect_valid = false;
        // Favourite requests also send `smallType`; action code 0 adds.
        RequestApi.generaladdFavorite(model_id, type, 0, smallType, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onFailure(int i, String s) {
                dialogUtil.closeDialog();
                isCollect_valid = true;
                closeMultiWindow();
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(Object data) {
                dialogUtil.closeDialog();
                sengBrodcastFromType(type, 1);
                Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
                isCollect_valid = true;
                // The record is added before relabelling so the next tap sends a removal.
                isCollect = false;
                CollectedModel collectedModel = new CollectedModel();
                collectedModel.setType(type);
                collectedModel.setModel_id(model_id);
                Collect_list.add(collectedModel);
                changeShowStatus(textView, 1, false);
                EventDatas<Integer> eventDatas = null;
                // Event 10017 signals the new favourite on both event classes.
                eventDatas = new EventDatas<>(10017, Integer
                        .parseInt(model_id), 0);
                IndustryEventDatas<Integer> eventDatas1 = null;
                eventDatas1 = new IndustryEventDatas<>(10017, Integer
                        .parseInt(model_id), 0);
                EventBus.getDefault().post(eventDatas);
                EventBus.getDefault().post(eventDatas1);
            }
        });
    }

    /**
     * 删除一条收藏记录
     */
    public void delCollectFromServer(final TextView textView) {
        isCollect_valid = false;
        dialogUtil.showLoadingDialog();
        // Action code 1 removes the favourite, with the same `smallType`.
        RequestApi.generaladdFavorite(model_id, type, 1, smallType, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onFailure(int i, String s) {
                dialogUtil.closeDialog();
                isCollect_valid = true;
                closeMultiWindow();
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(Object data) {
                dialogUtil.closeDialog();
                sengBrodcastFromType(type, 1);
                Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show();
                isCollect_valid = true;
                isCollect = false;
                delCollectedFromList(type, model_id);//取消收藏成功,从Collected_list中移除此条
                changeShowStatus(textView, 1, true);
                EventDatas<Integer> eventDatas1 = null;
                // Event 10016 signals the removal on both event classes.
                eventDatas1 = new EventDatas<>(10016, Integer
                        .parseInt(model_id), 0);
                IndustryEventDatas<Integer> eventDatas2 = null;
                eventDatas2 = new IndustryEventDatas<>(10016, Integer
                        .parseInt(model_id), 0);
                EventBus.getDefault().post(eventDatas1);
                EventBus.getDefault().post(eventDatas2);
            }
        });
    }

    /**
     * 从list中删除一个收藏模型
     *
     * @param type
     * @param model_id
     */
    public void delCollectedFromList(int type, String model_id) {
        // Iterates a snapshot so removals from `Collect_list` do not shift the indices being
        // walked, and every matching entry is removed, including duplicates. For example,
        // [(4,"12"),(6,"12"),(4,"12")] with type 4 and id "12" leaves [(6,"12")].
        List<CollectedModel> list = new ArrayList<CollectedModel>();
        list.addAll(Collect_list);
        if (Collect_list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType() == type && list.get(i).getModel_id().equals(model_id)) {
                    Collect_list.remove(list.get(i));
                }
            }
        }
    }

    /**
     * 从list中删除一个点赞模型
     *
     * @param type
     * @param model_id
     */
    public void delLikedFromList(int type, String model_id) {
        // Same snapshot-and-remove approach for `Liked_list`, removing every duplicate of the
        // pair.
        List<LikedModel> list = new ArrayList<LikedModel>();
        list.addAll(Liked_list);
        if (Liked_list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType() == type && list.get(i).getModel_id().equals(model_id)) {
                    Liked_list.remove(list.get(i));
                }
            }
        }
    }

    /**
     * 打开评论页面
     */
    public void goCommentsToServer() {
        //type =1 行业数据   2资料库(产品) 3资料库（企业）  4微课堂 5维修宝 6学术期刊 7-行业资讯 8-学会分社
        if (type == 1) {//行业数据
            // Types 1, 2, 3, 5 and 7 open a web page under the H5 base with a page-specific query
            // parameter carrying `model_id`; types 4 and 6 open native screens, and types 8 and 9
            // open nothing.
            ActionWebActivity.actionStartForFullPath(context, BaseRequestConst.BASE_SERVER_H5 + "comment/industry_evaluation_list.html", "industryId=" + model_id);
        }
        if (type == 2) {//资料库---产品
            ActionWebActivity.actionStartForFullPath(context, BaseRequestConst.BASE_SERVER_H5 + "database/productDetail.html", "productId=" + model_id + "&second=1");
        }
        if (type == 3) {//资料库---企业
            ActionWebActivity.actionStartForFullPath(context, BaseRequestConst.BASE_SERVER_H5 + "database/companyDetail.html", "companyId=" + model_id + "&second=1");
        }
        if (type == 5) {//维修宝
            ActionWebActivity.actionStartForFullPath(context, BaseRequestConst.BASE_SERVER_H5 + "maintenance/maintenance_evaluation_list.html", "prodectId=" + model_id);
        }
        if (type == 7) {//行业资讯
            ActionWebActivity.actionStartForFullPath(context, BaseRequestConst.BASE_SERVER_H5 + "comment/informationComment_list.html", "id=" + model_id);
        }
        if (type == 4) {//微课堂
            TinyClassRoomCommentsActivity.actionStart(context, model_id);
        }
        if (type == 6) {//学术期刊
            Bundle bundle = new Bundle();
            // The journal discussion screen receives the id under the key "rsid".
            bundle.putString("rsid", model_id);
            DiscussListActivity.actionStart(context, bundle);
        }
    }

    /**
     * 举报
     */
    public void goReportToServer(String report, final Dialog dialog) {
        // The dialog stays open on failure so the user can retry; it closes only after success.
        dialogUtil.showLoadingDialog();
        RequestApi.generalgenerateaddReportTable(model_id, type, report,
                new BaseRequestApi.ResponseMoldel<Object>() {

                    @Override
                    public void onFailure(int arg0, String arg1) {
                        dialogUtil.closeDialog();
                        Toast.makeText(context, arg1, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onSuccess(Object data) {
                        dialogUtil.closeDialog();
                        dialog.dismiss();
                        Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 打赏（微课堂）
     */
    public void goExceptionalToServer(int golds, final Dialog dialog) {
        // Same pattern as reporting: the amount dialog closes only on success, and the toast text
        // comes from the server's reply.
        Log.d("kkk", "Type = " + type + "; Model_id = " + model_id + ";Golds = " + golds);
        dialogUtil.showLoadingDialog();
        RequestApi.generalgenerategetGoldCollarForSystem(type, model_id, golds, new BaseRequestApi.ResponseMoldel<GoldInfoModel>() {
            @Override
            public void onFailure(int i, String s) {
                dialogUtil.closeDialog();
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(GoldInfoModel goldInfoModel) {
                dialogUtil.closeDialog();
                dialog.dismiss();
                Toast.makeText(context, goldInfoModel.getBackmsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 分享成功服务器
     */
    public void openShareToServer() {
        // The loading dialog is closed on both success and failure; success shows nothing further.
        dialogUtil.showLoadingDialog();
        RequestApi.generalgenerategetGoldForShare(type, model_id, new BaseRequestApi.ResponseMoldel<GoldInfoModel>() {


            @Override
            public void onFailure(int i, String s) {
                dialogUtil.closeDialog();
                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(GoldInfoModel goldInfoModel) {
                dialogUtil.closeDialog();
            }
        });
    }

    /**
     * Runs on the handler UIHandler uses, switching on the result code placed in `arg1` by the
     * share listener; returning false leaves the message unconsumed.
     */
    class MyCallBack implements Handler.Callback {
        public final boolean handleMessage(Message msg) {
            switch (msg.arg1) {
                case 1: {
                    // 成功
                    int resId = ResHelper.getStringRes(context, "ssdk_oks_share_completed");
                    if (resId > 0) {
                        toast(context.getString(resId));
                    }
                    // Every share except type 6 with a non-empty `dateStr` posts event 10010 with
                    // the parsed `model_id`.
                    if (type != 6 || TextUtils.isEmpty(dateStr)) {
                        EventDatas<Integer> eventDatas = new EventDatas<>(10010, Integer
                                .parseInt(model_id), 0);
                        EventBus.getDefault().post(eventDatas);

                    }else {
                        Gson gson=new Gson();
                        ArticleModel articleModel=gson.fromJson(dateStr,ArticleModel.class);
                        // Only type 6 with a non-empty dateStr reaches here, and its share used
                        // the JSON date string. The event id therefore comes from the parsed rsid
                        // rather than from model_id itself.
                        EventDatas<Integer> eventDatas = new EventDatas<>(10010, Integer.parseInt(articleModel.getRsid()), 0);
                        EventBus.getDefault().post(eventDatas);
                    }
                }
                break;
                case 2: {
                    // 失败
                    String expName = msg.obj.getClass().getSimpleName();
                    if ("WechatClientNotExistException".equals(expName)
                            || "WechatTimelineNotSupportedException".equals(expName)
                            || "WechatFavoriteNotSupportedException".equals(expName)) {
                        toast("ssdk_wechat_client_inavailable");
                    } else if ("GooglePlusClientNotExistException".equals(expName)) {
                        toast("ssdk_google_plus_client_inavailable");
                    } else if ("QQClientNotExistException".equals(expName)) {
                        toast("ssdk_qq_client_inavailable");
                    } else if ("YixinClientNotExistException".equals(expName)
                            || "YixinTimelineNotSupportedException".equals(expName)) {
                        toast("ssdk_yixin_client_inavailable");
                    } else if ("KakaoTalkClientNotExistException".equals(expName)) {
                        toast("ssdk_kakaotalk_client_inavailable");
                    } else if ("KakaoStoryClientNotExistException".equals(expName)) {
                        toast("ssdk_kakaostory_client_inavailable");
                    } else if ("WhatsAppClientNotExistException".equals(expName)) {
                        toast("ssdk_whatsapp_client_inavailable");
                    } else if ("FacebookMessengerClientNotExistException".equals(expName)) {
                        toast("ssdk_facebookmessenger_client_inavailable");
                    } else {
                        toast("ssdk_oks_share_failed");
                    }
                }
                break;
                case 3: {
                    // 取消
                    toast("ssdk_oks_share_canceled");
                }
                break;
            }
            return false;
        }

    }

    /**
     * Looks up the argument as a string resource name and shows that string, falling back to the
     * raw text when no resource matches. That is why a plain message, such as the one passed from
     * case 1, still displays. Posting through UIHandler puts the toast on the UI thread.
     */
    private void toast(final String resOrName) {
        UIHandler.sendEmptyMessage(0, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                int resId = ResHelper.getStringRes(context, resOrName);
                if (resId > 0) {
                    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, resOrName, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
    }

    /**
     * Returns the number of rows for each category, equal to the label and icon counts; -1 for
     * unknown types gives a loop with no rows.
     */
    public int getChildCountFromType(int type) {
        //type =1 行业数据   2资料库(产品) 3资料库（企业）  4微课堂 5维修宝 6学术期刊 7-行业资讯 8-学会分社 9首页分享
        if (type == 1) {//行业数据
            return 3;
        }
        if (type == 2) {//资料库---产品
            return 3;
        }
        if (type == 3) {//资料库---企业
            return 3;
        }
        if (type == 4) {//微课堂
            return 6;
        }
        if (type == 5) {//维修宝
            return 1;
        }
        if (type == 6) {//学术期刊
            return 5;
        }
        if (type == 7) {//行业资讯
            return 1;
        }
        if (type == 8) {//学会分社
            return 2;
        }
        if (type == 9) {//首页
            return 1;
        }
        return -1;
    }
}
