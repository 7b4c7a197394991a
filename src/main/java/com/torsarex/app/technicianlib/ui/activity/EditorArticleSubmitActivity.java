/*
 * Collects the last settings of an article before it is saved as a draft or sent for review: the
 * cover layout and cover images, a summary, subscription tags, an original or reprint declaration,
 * and the identity and classification scope. Intent extras seed the shared fields, and each click
 * or text change rewrites them and recolours the submit button through setSubmitTextBg. A chosen
 * cover image goes through a storage-then-camera permission chain, an image picker,
 * onActivityResult and actionSubmit, which writes the uploaded URL into coverImgs before
 * setImageView redraws the slots and recomputes cover. The classification bottom sheet keeps its
 * choices in hashNap, copies them to numberList and classifyIds on confirm, and recounts the
 * number shown for each identity through a delayed Handler message.
 */
package com.torsarex.app.technicianlib.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.adapter.CommonLabelAdapter;
import com.galtatec.common.help.TechnicianHelp;
import com.galtatec.common.help.UserHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.CommonSubscribeTagModule;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.utils.CommonTransitionUtils;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.EditorDetailsModel;
import com.torsarex.app.technicianlib.model.TreeListForSubscribe2Model;
import com.torsarex.app.technicianlib.ui.adapter.ContentGenerationContentAdapter;
import com.torsarex.app.technicianlib.ui.adapter.ContentGenerationTypeAdapter;
import com.torsarex.app.technicianlib.ui.adapter.IdentityTypeAdapter;
import com.torsarex.app.technicianlib.ui.widgets.AutoLineFeedLayoutManager;
import com.torsarex.app.technicianlib.ui.widgets.CenterImageSpan;
import com.torsarex.app.technicianlib.ui.widgets.SimplifyBottomSheetDialog;
import com.torsarex.app.userlib.utils.ImageLoader;
import com.torsarex.app.technicianlib.utils.TechStatusBarUtils;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.nereo.multi_image_selector.ShowImageDetailActivity;
import me.nereo.multi_image_selector.VideoPicker;

/**
 * 创作者中心---作品编辑---文章内容编辑--提交页
 */
public class EditorArticleSubmitActivity extends BaseActivity {
    /**
     * Both adapters are created again each time the bottom sheet opens, so they stay null until it
     * is opened once; deleateNumber checks typeAdapter for null for this reason.
     */
    private ContentGenerationTypeAdapter typeAdapter;
    private ContentGenerationContentAdapter contentAdapter;
    /**
     * getBundleExtras replaces this list with the one from the extras, and confirming the bottom
     * sheet clears and refills it. Submit is refused while it is empty.
     */
    private List<String> classifyIds = new ArrayList<>();// 内容分类Ids
    private List<String> tagIds = new ArrayList<>();// 标签Ids
    /**
     * Draft id from the extras, sent back unchanged with both the draft-save and the submit
     * request.
     */
    private String id = "";
    /**
     * Cover layout: "0" shows one image and "1" shows three. It decides how cover is built from
     * coverImgs and how many slots setImageView shows.
     */
    private String type = "";
    /**
     * Value sent to the server, derived from coverImgs: the first URL in one-image mode, or the
     * whole list joined by CommonTransitionUtils.ListToString in three-image mode. When coverImgs
     * is empty it keeps its last value.
     */
    private String cover = "";
    /**
     * Uploaded cover URLs, with index 0, 1 and 2 matching image slots 1, 2 and 3. actionSubmit
     * writes flg - 1 as the index.
     */
    private List<String> coverImgs = new ArrayList<>();
    private String summary = "";
    private String workType = "1";//（1原创 2转载）
    private IdentityTypeAdapter identityTypeAdapter;
    private LinearLayout ll_original, ll_reprint, include_img_bg, include_img_bg2, include_img_bg3;
    private TextView tv_original, tv_reprint, editor_bottom_left, editor_bottom_right, tv_one_img, tv_three_img, tv_img_replace, tv_img_replace2, type_tv, tv_img_replace3;
    private SimpleDraweeView sdv_img, sdv_img2, sdv_img3;
    private EditText ed_summary;
    private RelativeLayout rl_img_one, rl_img_two, rl_img_three;
    /**
     * The same list instance is passed to commonLabelAdapter, so changing an item's select flag
     * here changes what the adapter draws on its next setList.
     */
    private List<CommonSubscribeTagModule.ResultBean> labelList = new ArrayList<>();
    private CommonLabelAdapter commonLabelAdapter;
    private RecyclerView label_view;
    /**
     * Single click handler for every clickable view that findViewId registers. It dispatches on
     * the view id.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_one_img) {// 切换为一图
                // Switching layout keeps every entry in coverImgs. setImageView only changes which
                // slots are shown and rebuilds cover for the new mode.
                type = "0";
                setImageView();
            } else if (v.getId() == R.id.tv_three_img) {// 切换为三图
                type = "1";
                setImageView();
            } else if (v.getId() == R.id.editor_bottom_left) {// 存草稿
                // cover is rebuilt here so that it matches the current layout even after uploads.
                // For example, with type "1" and three URLs the joined string is saved. With no
                // images, cover keeps whatever it held before.
                if (type.equals("0")) {// 一图
                    if (!coverImgs.isEmpty() && coverImgs.size() > 0) {
                        cover = coverImgs.get(0);
                    }
                } else if (type.equals("1")) {// 三图
                    if (!coverImgs.isEmpty() && coverImgs.size() > 0) {
                        cover = CommonTransitionUtils.ListToString(coverImgs);
                    }
                }
                // Drafts are saved with no field checks, so incomplete articles can be stored.
                saveArticleDraftDetail();
            } else if (v.getId() == R.id.editor_bottom_right) {// 提交审核
                if (type.equals("0")) {// 一图
                    if (!coverImgs.isEmpty() && coverImgs.size() > 0) {
                        cover = coverImgs.get(0);
                    }
                } else if (type.equals("1")) {// 三图
                    if (!coverImgs.isEmpty() && coverImgs.size() > 0) {
                        cover = CommonTransitionUtils.ListToString(coverImgs);
                    }
                }
                // The checks run in a fixed order, and the first one that fails shows its toast
                // and stops the submit.
                if (classifyIds.isEmpty()) {
                    mToast.showMessage("请选择身份显示范围", 1000);
                    return;
                }
                if (TextUtils.isEmpty(cover)) {
                    mToast.showMessage("请上传封面图", 1000);
                    return;
                }
                if (type.equals("0") && coverImgs.size() < 0) {
                    mToast.showMessage("请上传封面图", 1000);
                    return;
                }
                // In three-image mode all three slots must be filled. For example, two uploaded
                // images show the cover toast and nothing is sent.
                if (type.equals("1") && coverImgs.size() < 3) {
                    mToast.showMessage("请上传封面图", 1000);
                    return;
                }
                if (TextUtils.isEmpty(summary)) {
                    mToast.showMessage("请输入摘要内容", 1000);
                    return;
                }
                if (TextUtils.isEmpty(workType) && (!workType.equals("1") && !workType.equals("2"))) {
                    mToast.showMessage("请选择文章声明", 1000);
                    return;
                }
                submitArticleAudit();
            } else if (v.getId() == R.id.ll_reprint) {// 转载
                // Each toggle only rewrites workType. setWorkType then moves the selected state
                // and recolours the submit button.
                workType = "2";
                setWorkType();
            } else if (v.getId() == R.id.ll_original) {// 原创
                workType = "1";
                setWorkType();
            } else if (v.getId() == R.id.ll_watch_label_style) {// 查看标签个体展示样式
                // Opens an example image in the full-screen viewer at index 0 so the user can see
                // how a tag is displayed.
                ArrayList<String> strings = new ArrayList<>();
                strings.add("https://file2.example/server/upload/1632623573466-4486.jpg");
                ShowImageDetailActivity.actionStart(mContext, 0, 0, strings);
            } else if (v.getId() == R.id.sdv_img) {// 图片上传
                // The click only starts the permission chain when the dialog listener reports item
                // 1.
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int number) {
                        if (number == 1) {//先申请读写权限
                            // permissionsType 3 asks for storage first. testRequestEach then asks
                            // for the camera and opens the picker for slot 1.
                            testRequestEach(1, 3, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });
            } else if (v.getId() == R.id.sdv_img2) {// 图片上传
                // Slot 2 opens only after slot 1 holds an image. This keeps coverImgs.add(1, …) in
                // actionSubmit valid, because List.add throws when the index is larger than the
                // size.
                if (coverImgs.size() > 0) {
                    FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2, new PermissionsDialogListener() {
                        @Override
                        public void onItemClick(int number) {
                            if (number == 1) {//先申请读写权限
                                testRequestEach(2, 3, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        }
                    });
                }
            } else if (v.getId() == R.id.sdv_img3) {// 图片上传
                // Slot 3 needs at least two images already, for the same index reason as slot 2.
                if (coverImgs.size() > 1 && coverImgs.size() > 0) {
                    FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2, new PermissionsDialogListener() {
                        @Override
                        public void onItemClick(int number) {
                            if (number == 1) {//先申请读写权限
                                testRequestEach(3, 3, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        }
                    });
                }
            } else if (v.getId() == R.id.tv_add_label) {// 标签新建
                // The text entered in the dialog goes straight to saveSubscribeTag, which reloads
                // the tag list when it succeeds.
                CommonAlertDialog.showDialogEditText(mContext, "新建标签", "", "确定",
                        10, false, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int postion, String params, int position, String text, boolean selected, Object deletePosition) {
                                saveSubscribeTag(text);
                            }
                        });
            } else if (v.getId() == R.id.ll_identity_select) {// 展示选择身份
                // Opens the identity and classification picker, which writes its confirmed result
                // into numberList and classifyIds.
                showBottomSheetDialog(mContext,"");
            }
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The three lists below replace the empty lists made at field initialisation with whatever
        // the caller put in the extras.
        id = extras.getString("id");
        classifyIds = extras.getStringArrayList("classifyIds");
        // A missing or empty "type" falls back to one-image mode "0".
        type = TextUtils.isEmpty(extras.getString("type")) ? "0" : extras.getString("type");
        coverImgs = extras.getStringArrayList("coverImgs");
        summary = TextUtils.isEmpty(extras.getString("summary")) ? "" : extras.getString("summary");
        tagIds = extras.getStringArrayList("tagIds");
        // workType becomes "1" (original) when the extra is missing, empty or "0". For example,
        // "0" gives "1" and "2" stays "2".
        workType = !TextUtils.isEmpty(extras.getString("workType")) && !extras.getString("workType").equals("0") ? extras.getString("workType") : "1";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_editor_article_submit;
    }

    @Override
    protected void initViewsAndEvents() {
        // The order matters: findViewId must bind the views before setSummary, setImageView and
        // setWorkType touch them. hashNap and numberList must exist before the bottom sheet can
        // open.
        initTitleBar("", true);
        //状态栏颜色修改为白色，字体修改为黑色
        StatusBarUtil.setStatusBarColor(EditorArticleSubmitActivity.this, R.color.haoyigong_while_color_tenchnician, R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(EditorArticleSubmitActivity.this);
        //修改标题颜色为黑色
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);

        findViewId();
        setSummary();
        setImageView();
        // This request runs asynchronously, and its callback fills labelList and marks the tags
        // already listed in tagIds.
        getSubscribeTagList();
        setWorkType();
        hashNap = new HashMap<>();
        // numberList is a copy and not the same list as classifyIds, so the clear() on classifyIds
        // during confirm does not empty the list it is being refilled from.
        numberList = new ArrayList<>();
        numberList.addAll(classifyIds);
        type_tv.setText("已选择" + numberList.size() + "类");
    }
    private void setWorkType() {
        // Only "1" and "2" change the selection. Any other value leaves both toggles as they were,
        // but the button is still recoloured.
        if (!TextUtils.isEmpty(workType)) {
            switch (workType) {
                case "1":// 原创
                    tv_original.setSelected(true);
                    tv_reprint.setSelected(false);
                    break;
                case "2":// 转载
                    tv_original.setSelected(false);
                    tv_reprint.setSelected(true);
                    break;
            }
        }
        setSubmitTextBg();
    }

    private void setSummary() {
        // The text is set before the watcher is added, so loading the initial summary does not go
        // through the watcher. summary already holds that value.
        ed_summary.setText(summary);
        ed_summary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit updates summary at once, so the save, submit and button-colour logic
                // always read the current text.
                summary = s.toString();
                setSubmitTextBg();
            }
        });
        setSubmitTextBg();
    }
    private void setSubmitTextBg() {
        // Only the button background changes here, and clicks are never blocked; the submit branch
        // of onClick does the real checks. For example, type "1" with two images stays dimmed, and
        // type "0" with a cover and the other fields set becomes active.
        if (!classifyIds.isEmpty() && !TextUtils.isEmpty(cover) && !TextUtils.isEmpty(summary) && !TextUtils.isEmpty(workType)) {
            if (type.equals("1")) {
                if (coverImgs.size() < 3) {
                    editor_bottom_right.setBackgroundResource(R.drawable.shape_gradual_rect_30_blue_light_blue2);
                } else {
                    editor_bottom_right.setBackgroundResource(R.drawable.shape_gradual_rect_30_blue_light_blue);
                }
            } else {
                editor_bottom_right.setBackgroundResource(R.drawable.shape_gradual_rect_30_blue_light_blue);
            }
        } else {
            editor_bottom_right.setBackgroundResource(R.drawable.shape_gradual_rect_30_blue_light_blue2);
        }
    }

    private void setImageView() {
        // In three-image mode all three slots are shown. For each slot that holds an image, the
        // placeholder is hidden, the replace label is shown and the URL is loaded; empty slots
        // keep their placeholder.
        if (type.equals("1")) {
            // 三图
            if (!coverImgs.isEmpty() && coverImgs.size() > 0) {
                switch (coverImgs.size()) {
                    case 1:
                        rl_img_one.setVisibility(View.VISIBLE);
                        rl_img_two.setVisibility(View.VISIBLE);
                        rl_img_three.setVisibility(View.VISIBLE);
                        include_img_bg.setVisibility(View.INVISIBLE);
                        include_img_bg2.setVisibility(View.VISIBLE);
                        include_img_bg3.setVisibility(View.VISIBLE);
                        tv_img_replace.setVisibility(View.VISIBLE);
                        tv_img_replace2.setVisibility(View.GONE);
                        tv_img_replace3.setVisibility(View.GONE);
                        ImageLoader.loadImage(sdv_img, coverImgs.get(0));
                        break;
                    case 2:
                        rl_img_one.setVisibility(View.VISIBLE);
                        rl_img_two.setVisibility(View.VISIBLE);
                        rl_img_three.setVisibility(View.VISIBLE);
                        include_img_bg.setVisibility(View.INVISIBLE);
                        include_img_bg2.setVisibility(View.INVISIBLE);
                        include_img_bg3.setVisibility(View.VISIBLE);
                        tv_img_replace.setVisibility(View.VISIBLE);
                        tv_img_replace2.setVisibility(View.VISIBLE);
                        tv_img_replace3.setVisibility(View.GONE);
                        ImageLoader.loadImage(sdv_img, coverImgs.get(0));
                        ImageLoader.loadImage(sdv_img2, coverImgs.get(1));
                        break;
                    case 3:
                        rl_img_one.setVisibility(View.VISIBLE);
                        rl_img_two.setVisibility(View.VISIBLE);
                        rl_img_three.setVisibility(View.VISIBLE);
                        include_img_bg.setVisibility(View.INVISIBLE);
                        include_img_bg2.setVisibility(View.INVISIBLE);
                        include_img_bg3.setVisibility(View.INVISIBLE);
                        tv_img_replace.setVisibility(View.VISIBLE);
                        tv_img_replace2.setVisibility(View.VISIBLE);
                        tv_img_replace3.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(sdv_img, coverImgs.get(0));
                        ImageLoader.loadImage(sdv_img2, coverImgs.get(1));
                        ImageLoader.loadImage(sdv_img3, coverImgs.get(2));
                        break;
                }
            } else {
                rl_img_one.setVisibility(View.VISIBLE);
                rl_img_two.setVisibility(View.VISIBLE);
                rl_img_three.setVisibility(View.VISIBLE);
                include_img_bg.setVisibility(View.VISIBLE);
                include_img_bg2.setVisibility(View.VISIBLE);
                include_img_bg3.setVisibility(View.VISIBLE);
                tv_img_replace.setVisibility(View.INVISIBLE);
                tv_img_replace2.setVisibility(View.INVISIBLE);
                tv_img_replace3.setVisibility(View.INVISIBLE);
            }
            tv_three_img.setBackgroundResource(R.drawable.shape_gradual_rect_30_blue_light_blue);
            tv_three_img.setTextColor(getResources().getColor(R.color.common_color_FFFFFF));
            tv_one_img.setBackgroundResource(R.drawable.shape_rect_30_gray);
            tv_one_img.setTextColor(getResources().getColor(R.color.common_color_333333));
        } else {
            // 一图
            tv_three_img.setBackgroundResource(R.drawable.shape_rect_30_gray);
            tv_three_img.setTextColor(getResources().getColor(R.color.common_color_333333));
            tv_one_img.setBackgroundResource(R.drawable.shape_gradual_rect_30_blue_light_blue);
            tv_one_img.setTextColor(getResources().getColor(R.color.common_color_FFFFFF));
            if (coverImgs.isEmpty()) {
                rl_img_one.setVisibility(View.VISIBLE);
                rl_img_two.setVisibility(View.INVISIBLE);
                rl_img_three.setVisibility(View.INVISIBLE);
                include_img_bg.setVisibility(View.VISIBLE);
                include_img_bg2.setVisibility(View.VISIBLE);
                include_img_bg3.setVisibility(View.VISIBLE);
                tv_img_replace.setVisibility(View.INVISIBLE);
                tv_img_replace2.setVisibility(View.INVISIBLE);
                tv_img_replace3.setVisibility(View.INVISIBLE);
            } else if (coverImgs.size() > 0) {
                rl_img_one.setVisibility(View.VISIBLE);
                rl_img_two.setVisibility(View.INVISIBLE);
                rl_img_three.setVisibility(View.INVISIBLE);
                include_img_bg.setVisibility(View.INVISIBLE);
                include_img_bg2.setVisibility(View.INVISIBLE);
                include_img_bg3.setVisibility(View.INVISIBLE);
                tv_img_replace.setVisibility(View.VISIBLE);
                tv_img_replace2.setVisibility(View.INVISIBLE);
                tv_img_replace3.setVisibility(View.INVISIBLE);
                ImageLoader.loadImage(sdv_img, coverImgs.get(0));
            }
        }
        // cover is recomputed after every redraw, so uploads and layout switches keep it in step
        // with coverImgs.
        if (type.equals("0")) {// 一图
            if (!coverImgs.isEmpty() && coverImgs.size() > 0) {
                cover = coverImgs.get(0);
            }
        } else if (type.equals("1")) {// 三图
            if (!coverImgs.isEmpty() && coverImgs.size() > 0) {
                cover = CommonTransitionUtils.ListToString(coverImgs);
            }
        }
        setSubmitTextBg();
    }

    private void findViewId() {
        // Binds each view field and attaches the shared onClick handler to the clickable ones. It
        // also wires the tag list adapter to labelList and tagIds.
        tv_one_img = $(R.id.tv_one_img,onClick);
        tv_three_img = $(R.id.tv_three_img,onClick);
        rl_img_one = $(R.id.rl_img_one);
        rl_img_two = $(R.id.rl_img_two);
        rl_img_three = $(R.id.rl_img_three);
        sdv_img = $(R.id.sdv_img, onClick);
        sdv_img2 = $(R.id.sdv_img2, onClick);
        sdv_img3 = $(R.id.sdv_img3, onClick);
        include_img_bg = $(R.id.include_img_bg);
        include_img_bg2 = $(R.id.include_img_bg2);
        include_img_bg3 = $(R.id.include_img_bg3);
        tv_img_replace = $(R.id.tv_img_replace);
        tv_img_replace2 = $(R.id.tv_img_replace2);
        tv_img_replace3 = $(R.id.tv_img_replace3);
        ed_summary = $(R.id.ed_summary);
        label_view = $(R.id.label_view);
        ll_original = $(R.id.ll_original, onClick);
        ll_reprint = $(R.id.ll_reprint, onClick);
        tv_original = $(R.id.tv_original);
        tv_reprint = $(R.id.tv_reprint);
        editor_bottom_left = $(R.id.editor_bottom_left, onClick);
        editor_bottom_right = $(R.id.editor_bottom_right, onClick);
        $(R.id.ll_watch_label_style, onClick);
        $(R.id.ll_identity_select, onClick);
        $(R.id.tv_add_label, onClick);
        type_tv = $(R.id.type_tv);
        commonLabelAdapter = new CommonLabelAdapter(mContext, labelList);
        label_view.setLayoutManager(new AutoLineFeedLayoutManager());
        label_view.setAdapter(commonLabelAdapter);
        commonLabelAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int postion, String params, int position, String text, boolean selected, Object deletePosition) {
                // params carries the tag id of the clicked label. A match flips its select flag
                // and toggles its id in tagIds. For example, a tag not in tagIds becomes selected
                // and is added, and a second click removes it again.
                for (int i = 0; i < labelList.size(); i++) {
                    if (labelList.get(i).getTagId().equals(params)) {
                        labelList.get(i).setSelect(!labelList.get(i).isSelect());
                        if (tagIds.contains(labelList.get(i).getTagId())) {
                            tagIds.remove(labelList.get(i).getTagId());
                        } else {
                            tagIds.add(labelList.get(i).getTagId());
                        }
                    }
                }
                // labelList is passed back in even though it is the same list, so the adapter
                // redraws with the changed flags.
                commonLabelAdapter.setList(labelList);
            }
        });
    }

    /***
     * 查询 订阅标签 全部
     */
    private void getSubscribeTagList() {
        TechnicianRequestApi.getSubscribeTagList(new BaseRequestApi.ResponseMoldel<CommonSubscribeTagModule>() {
            @Override
            public void onSuccess(CommonSubscribeTagModule model) {
                // A null or empty result leaves the current labels untouched. On success the
                // contents are replaced and every tag whose id is in tagIds is marked selected
                // again.
                if (model != null && model.getResult() != null && model.getResult().size() > 0) {
                    labelList.clear();
                    labelList.addAll(model.getResult());
                    for (int i = 0; i < labelList.size(); i++) {
                        if (!tagIds.isEmpty()) {
                            for (int j = 0; j < tagIds.size(); j++) {
                                if (labelList.get(i).getTagId().equals(tagIds.get(j))) {
                                    labelList.get(i).setSelect(true);
                                }
                            }
                        }
                    }
                    commonLabelAdapter.setList(labelList);
                }
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String message) {
            }
        });
    }

    /***
     * 保存 订阅标签
     */
    private void saveSubscribeTag(String tagName) {
        // After a successful save the whole tag list is fetched again, so the new tag appears and
        // earlier selections are restored from tagIds. On failure the server message is shown.
        TechnicianRequestApi.saveSubscribeTag(tagName, new BaseRequestApi.ResponseMoldel<CommonSubscribeTagModule>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String message) {
                mToast.showMessage(message, 1000);
            }

            @Override
            public void onSuccess(CommonSubscribeTagModule model) {
                getSubscribeTagList();
            }
        });
    }

    /***
     * 保存文章草稿
     */
    private void saveArticleDraftDetail() {
        // All current fields are sent without any checks. On success an event is posted, this
        // screen finishes and the drafts screen is started.
        TechnicianRequestApi.saveArticleDraftDetail(id, classifyIds, type, cover, summary, tagIds, workType, new BaseRequestApi.ResponseMoldel<EditorDetailsModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String message) {
                mToast.showMessage("保存草稿失败,请稍后重试...", 1000);
            }

            @Override
            public void onSuccess(EditorDetailsModel model) {
                mToast.showMessage("保存草稿成功！", 1000);
                EventBus.getDefault().post(new EventCenter<>(311121));
                finish();
                TechnicianHelp.startEditorDraftsActivity();
            }
        });
    }

    /***
     * 文章提交审核
     */
    private void submitArticleAudit() {
        // Runs only after the checks in onClick pass. On success a result dialog with three
        // buttons decides where the user goes next.
        TechnicianRequestApi.submitArticleAudit(id, classifyIds, type, cover, summary, tagIds, workType, new BaseRequestApi.ResponseMoldel<EditorDetailsModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String message) {
                mToast.showMessage("提交审核失败,请稍后重试...", 1000);
            }

            @Override
            public void onSuccess(EditorDetailsModel model) {
                CommonAlertDialog.showDialogTipsImageLink(mContext, true, R.drawable.succeess_icon
                        , "发布成功"
                        , "请耐心等待审核<br>"
                        + "您可以在“<strong><font color=#FA6400>我的</font></strong>”→“<strong><font color=#FA6400>我发布的</font></strong>”中<br>"
                        + "查看审核进度"
                        , "center", "我发布的", "知道了", "PC电脑端操作更方便(点击查看教程）", false,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    // The tutorial button opens a server page but neither
                                    // dismisses the dialog nor finishes the activity here, so the
                                    // user can come back to the same dialog.
                                    case DialogInterface.BUTTON_NEUTRAL:// 点击查看教程
                                        CommonLibManager.getLibListener().classifyJumpToTarget((Activity) mContext, "1000021", BaseRequestConst.BASE_SERVER_H5 + "subscription/pcSubscription.html");//跳转页面
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:// 知道了
                                        dialog.dismiss();
                                        EventBus.getDefault().post(new EventCenter<>(311122));
                                        finish();
                                        break;
                                    // Opens the user's published-works screen, then posts the
                                    // event and finishes this screen.
                                    case DialogInterface.BUTTON_POSITIVE:// 我发布的
                                        dialog.dismiss();
                                        UserHelp.startMyAboutBaseActivity(mContext, 2, "920");
                                        EventBus.getDefault().post(new EventCenter<>(311123));
                                        finish();
                                        break;
                                }
                            }
                        });
            }
        });
    }

    /***
     * 文件上传权限申请
     *
     * @param permissionsType 类型：3读写权限 2拍摄权限
     */
    public void testRequestEach(int from, int permissionsType, String... permissions) {
        // Works as a two-step chain keyed by permissionsType: 3 asks for storage, and once it is
        // granted the method calls itself with 2 and the camera permission; a camera grant opens
        // the picker for slot from. For example, from 2 leads to storage, then camera, then
        // imageList2 is cleared and the picker starts with request code 42. A denial marked "don't
        // ask again" shows the settings dialog, and any other denial does nothing.
        new RxPermissions(this)
                .requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                                if (permissionsType == 2) {// 打开图片选择器
                                    switch (from) {
                                        case 1:
                                            // Each slot's selection list is cleared before the
                                            // picker starts, so it opens with nothing preselected
                                            // and returns a single new choice.
                                            imageList.clear();
                                            showImageLoader(PHOTO_DATA, (ArrayList<String>) imageList);
                                            break;
                                        case 2:
                                            imageList2.clear();
                                            showImageLoader(PHOTO_DATA_TWO, (ArrayList<String>) imageList2);
                                            break;
                                        case 3:
                                            imageList3.clear();
                                            showImageLoader(PHOTO_DATA_THREE, (ArrayList<String>) imageList3);
                                            break;
                                    }
                                } else if (permissionsType == 3) {// 读写权限已有，再申请拍照权限
                                    testRequestEach(from, 2, Manifest.permission.CAMERA);
                                }
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            // 拒绝且不再询问，需要去设置页开启
                            PermissionsCommonUtils.showNormalDialog(EditorArticleSubmitActivity.this, permissionsType);
                        }
                    }
                });
    }

    private void showImageLoader(int PHOTO, ArrayList<String> oldPhotos) {
        // Configures a single-image picker with the camera on, video off, GIFs filtered and a
        // maximum of one item. The choice comes back through onActivityResult under the given
        // request code, and the three Glide callbacks serve the picker's thumbnails, previews and
        // memory clearing.
        VideoPicker.getInstance()
                .setTitle("图片选择器")
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .filterGif(true)
                .setMaxCount(1)
                .setSingleType(true)
                .setImagePaths(oldPhotos)
                .setImageLoader(new me.nereo.multi_image_selector.utils.ImageLoader() {
                    @Override
                    public void loadImage(ImageView imageView, String imagePath) {
                        Glide.with(imageView.getContext())
                                .load(imagePath)
                                .into(imageView);
                    }

                    @Override
                    public void loadPreImage(ImageView imageView, String imagePath) {
                        Glide.with(imageView.getContext())
                                .load(imagePath)
                                .into(imageView);
                    }

                    @Override
                    public void clearMemoryCache() {
                        Glide.get(mContext).clearMemory();
                    }


                }).start(this, PHOTO);
    }

    /**
     * Request codes that tell the three cover slots apart in onActivityResult, so they must stay
     * distinct.
     */
    private final int PHOTO_DATA = 40;
    private final int PHOTO_DATA_TWO = 42;
    private final int PHOTO_DATA_THREE = 43;
    /**
     * Last picker selection for each slot, also handed to the picker as its preselected paths.
     */
    private List<String> imageList = new ArrayList<>();
    private List<String> imageList2 = new ArrayList<>();
    private List<String> imageList3 = new ArrayList<>();
    /**
     * One progress dialog is shared by all uploads, and any earlier one is dismissed before a new
     * one is created.
     */
    private SweetAlertDialog uploadDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. Each case takes the first path from the "selectItems"
        // extra, hides that slot's placeholder at once and starts the upload for the matching slot
        // number.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_DATA:
                    List<String> List = data.getStringArrayListExtra("selectItems");
                    imageList.clear();
                    if (List != null && List.size() > 0) {
                        imageList.addAll(List);
                    }
                    if (!imageList.isEmpty()) {
                        include_img_bg.setVisibility(View.GONE);
                        tv_img_replace.setVisibility(View.VISIBLE);
                        actionSubmit(1, imageList.get(0));
                    }
                    break;
                case PHOTO_DATA_TWO:
                    List<String> List2 = data.getStringArrayListExtra("selectItems");
                    imageList2.clear();
                    if (List2 != null && List2.size() > 0) {
                        imageList2.addAll(List2);
                    }
                    if (!imageList2.isEmpty()) {
                        include_img_bg2.setVisibility(View.GONE);
                        tv_img_replace2.setVisibility(View.VISIBLE);
                        actionSubmit(2, imageList2.get(0));
                    }
                    break;
                case PHOTO_DATA_THREE:
                    List<String> List3 = data.getStringArrayListExtra("selectItems");
                    imageList3.clear();
                    if (List3 != null && List3.size() > 0) {
                        imageList3.addAll(List3);
                    }
                    if (!imageList3.isEmpty()) {
                        include_img_bg3.setVisibility(View.GONE);
                        tv_img_replace3.setVisibility(View.VISIBLE);
                        actionSubmit(3, imageList3.get(0));
                    }
                    break;
            }
        }
    }

    /**
     * Written by the upload worker thread and read inside the Runnable it posts to the main
     * thread, which decides whether the slots are redrawn.
     */
    private boolean isImageLoadSuccess = true;

    /***
     * 调用上传图片接口,图片文件上传至文件服务器
     */
    public void actionSubmit(int flg, final String imgPath) {
        if (!imgPath.contains("http://") && !imgPath.contains("https://")) {
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            uploadDialog = new SweetAlertDialog(mContext, 5);
            uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
            uploadDialog.setContentText("上传图片中...");
            uploadDialog.show();
            new Thread() {
                @Override
                public void run() {
                    // Compression and upload run on a plain background thread. The compressed temp
                    // file is deleted whatever the upload result, and the first returned image's
                    // tailored URL is stored.
                    File imgCompress = CompressImageUtil.compressImage(new File(imgPath));
                    ListImageModel model = UserRequestApi.bigfileupload(imgCompress.getAbsolutePath(), "960", "&tailor=middle_224_148");
                    imgCompress.delete();
                    if (model != null && model.getImageList() != null && model.getImageList().size() > 0) {
                        String imgPath_url = model.getImageList().get(0).getImageTailorUrl();
                        isImageLoadSuccess = true;
                        if (flg == 1) {
                            // The slot index is flg - 1: an existing entry is replaced, otherwise
                            // the URL is inserted. For example, flg 2 with one entry adds at index
                            // 1, and flg 2 with three entries replaces index 1.
                            if (coverImgs.size() > 0) {
                                coverImgs.set(0, imgPath_url);
                            } else {
                                coverImgs.add(0, imgPath_url);
                            }
                        } else if (flg == 2) {
                            if (coverImgs.size() > 1) {
                                coverImgs.set(1, imgPath_url);
                            } else {
                                coverImgs.add(1, imgPath_url);
                            }
                        } else if (flg == 3) {
                            if (coverImgs.size() > 2) {
                                coverImgs.set(2, imgPath_url);
                            } else {
                                coverImgs.add(2, imgPath_url);
                            }
                        }
                    } else {
                        isImageLoadSuccess = false;
                        // On failure the toast and dismiss run on the main thread, and the
                        // Runnable below then skips the redraw because the flag is false.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mToast.showMessage("上传图片失败,请重试", 0);
                                uploadDialog.dismiss();
                            }
                        });
                    }
                    // This is always posted. View work has to happen on the main thread, so the
                    // dialog dismissal and setImageView are handed over through mHandler.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            uploadDialog.dismiss();
                            if (isImageLoadSuccess) {
                                setImageView();
                            }
                        }
                    });
                }
            }.start();
        } else {
            // Remote URLs update coverImgs directly. No redraw happens in this branch, and cover
            // is rebuilt later by setImageView or by the save and submit clicks.
            if (flg == 1) {
                if (coverImgs.size() > 0) {
                    coverImgs.set(0, imgPath);
                } else {
                    coverImgs.add(0, imgPath);
                }
            } else if (flg == 2) {
                if (coverImgs.size() > 1) {
                    coverImgs.set(1, imgPath);
                } else {
                    coverImgs.add(1, imgPath);
                }
            } else if (flg == 3) {
                if (coverImgs.size() > 2) {
                    coverImgs.set(2, imgPath);
                } else {
                    coverImgs.add(2, imgPath);
                }
            }
        }
    }


    public void showBottomSheetDialog(Context context, String typeTag) {
        // Each opening starts from the last confirmed selection, rebuilt from numberList after loading.
        hashNap = new HashMap<>();
        // Builds a new three-level picker on each call: identities in a horizontal list, then
        // their first-level classifications, then second-level ones. Choices collect in hashNap,
        // keyed by first-level id, until confirm copies them out.
        SimplifyBottomSheetDialog bottomSheetDialog = new SimplifyBottomSheetDialog(context);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setContentView(R.layout.layout__bottom_generation_type_dialog);
        FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(android.R.color.transparent);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        // The sheet height is three quarters of the screen height, with integer division first.
        // For example, 1921 px gives 480 × 3 = 1440 px.
        layoutParams.height = (getResources().getDisplayMetrics().heightPixels / 4) * 3;
        TextView tips_tv = (TextView) bottomSheetDialog.findViewById(R.id.tips_tv);
        TextView title_tv = (TextView) bottomSheetDialog.findViewById(R.id.title_tv);
        title_tv.setText("身份显示范围");
        // The leading character is covered by the tip icon span set on index 0 only, and the
        // second space separates the icon from the text.
        SpannableString spannableString = new SpannableString("  选择该内容的身份显示范围和分类");
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.tech_tips_p);
        // 设置图片大小
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterImageSpan span = new CenterImageSpan(drawable);
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips_tv.setText(spannableString);
        View line_view_bottom = (View) bottomSheetDialog.findViewById(R.id.line_view_bottom);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The bottom spacer takes the navigation bar height and is hidden when that height is
            // 0, so the sheet content is not covered by the bar.
            line_view_bottom.getLayoutParams().height = TechStatusBarUtils.getNavigationBarHeightIfRoom(mContext);
            Log.e("height", "height:" + TechStatusBarUtils.getNavigationBarHeightIfRoom(mContext));
            if (TechStatusBarUtils.getNavigationBarHeightIfRoom(mContext) > 0) {
                line_view_bottom.setVisibility(View.VISIBLE);
            } else {
                line_view_bottom.setVisibility(View.GONE);
            }
        }
        View delete_iv = bottomSheetDialog.findViewById(R.id.delete_iv);
        delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing throws away the in-sheet choices. numberList and classifyIds keep the
                // last confirmed selection.
                hashNap = new HashMap<>();
                Log.e("sdfgh", "wertyu" + numberList.toString() + "6789:" + hashNap.size() + ":23456:" + hashNap.toString());
                bottomSheetDialog.cancel();
            }
        });

        View next_tv = bottomSheetDialog.findViewById(R.id.next_tv);
        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // size counts identities whose getNumber() is above 0. Choices under more than one
                // identity keep the sheet open with a tip. For example, counts of 2 and 1 on two
                // identities give size 2.
                int size = 0;
                if (identityTypeAdapter != null) {
                    for (int i = 0; i < identityTypeAdapter.getList().size(); i++) {
                        if (identityTypeAdapter.getList().get(i).getNumber() > 0) {
                            size++;
                        }
                    }
                    Log.e("sdfgh", "wertyu256789:" + hashNap.size() + ":23456:" + hashNap.toString() + "size:" + size);
                }
                if (size > 1) {
                    CommonAlertDialog.showDialogGeneralTips(mContext, "", "最多只能选择一个身份。", "center", "", "知道了", 18, false,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                } else {
                    // hashNap is flattened into numberList in HashMap iteration order, not in the
                    // order items were picked. addNumber prevents duplicates only within one
                    // first-level key.
                    numberList.clear();
                    for (String key : hashNap.keySet()) {
                        for (String value : hashNap.get(key)) {
                            numberList.add(value);
                        }
                    }
                    type_tv.setText("已选择" + numberList.size() + "类");
                    // classifyIds takes the new selection, so the later draft-save or submit sends
                    // it, and the button colour is refreshed.
                    classifyIds.clear();
                    classifyIds.addAll(numberList);
                    setSubmitTextBg();
                    Log.e("sdfgh", "wertyu2" + numberList.toString() + "56789:" + hashNap.size() + ":23456:" + hashNap.toString());
                    bottomSheetDialog.cancel();
                }

            }
        });

        MultiStateView multiStateView = (MultiStateView) bottomSheetDialog.findViewById(R.id.multi_state_view);

        //全部身份类型
        identityTypeAdapter = new IdentityTypeAdapter(mContext);
        RecyclerView recycle_identity = (RecyclerView) bottomSheetDialog.findViewById(R.id.recycle_identity);
        recycle_identity.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recycle_identity.setAdapter(identityTypeAdapter);
        identityTypeAdapter.notifyDataSetChanged();
        identityTypeAdapter.setContentGenerationTypeListener(new IdentityTypeAdapter.ContentGenerationTypeListener() {
            @Override
            public void onClickType(int position) {
                try {
                    if (identityTypeAdapter.getList().get(position).getChildClassifys() != null) {
                        if (identityTypeAdapter.getList().get(position).getChildClassifys().size() > 0) {
                            for (int i = 0; i < identityTypeAdapter.getList().get(position).getChildClassifys().size(); i++) {
                                if (i == 0) {
                                    identityTypeAdapter.getList().get(position).getChildClassifys().get(i).setSelected(true);
                                } else {
                                    identityTypeAdapter.getList().get(position).getChildClassifys().get(i).setSelected(false);
                                }
                            }
                        }
                        parentId = identityTypeAdapter.getList().get(position).getIdentityName();
                        typeAdapter.setList(identityTypeAdapter.getList().get(position).getChildClassifys());
                        typeAdapter.notifyDataSetChanged();
                        if (identityTypeAdapter.getList().get(position).getChildClassifys() != null && identityTypeAdapter.getList().get(position).getChildClassifys().size() > 0) {
                            contentAdapter.setList(identityTypeAdapter.getList().get(position).getChildClassifys().get(0).getChildClassifys());
                            contentAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //一级
        typeAdapter = new ContentGenerationTypeAdapter(mContext);
        // The adapter gets the same map instance that addNumber and deleateNumber change, and each
        // change is passed to it again through setRedNumber.
        typeAdapter.setRedNumber(hashNap);
        identityTypeAdapter.notifyDataSetChanged();
        multiStateView.getView(1).setOnClickListener(new View.OnClickListener() {// 错误页点击重试
            @Override
            public void onClick(View v) {
                multiStateView.setViewState(3);// 加载中
                // The retry listener reads the typeAdapter and contentAdapter fields when it is
                // clicked. contentAdapter is assigned further down, so it is set by the time a
                // click can happen.
                getModuleClassifyList_v450(typeAdapter, contentAdapter, identityTypeAdapter, multiStateView);
            }
        });


        RecyclerView recycle_view = (RecyclerView) bottomSheetDialog.findViewById(R.id.recycle_view);
        recycle_view.setLayoutManager(new LinearLayoutManager(context));
        recycle_view.setAdapter(typeAdapter);
        typeAdapter.setContentGenerationTypeListener(new ContentGenerationTypeAdapter.ContentGenerationTypeListener() {
            @Override
            public void onClickType(int position) {
                try {
                    // A first-level item without children is ignored. Otherwise it becomes the
                    // only selected item and its children fill the second-level list.
                    if (typeAdapter.getList().get(position).getChildClassifys() != null && typeAdapter.getList().get(position).getChildClassifys().size() > 0) {
                        for (int i = 0; i < typeAdapter.getList().size(); i++) {
                            if (i == position) {
                                typeAdapter.getList().get(i).setSelected(true);
                            } else {
                                typeAdapter.getList().get(i).setSelected(false);
                            }
                        }
                        typeAdapter.setList(typeAdapter.getList());
                        typeAdapter.notifyDataSetChanged();
                        contentAdapter.setList(typeAdapter.getList().get(position).getChildClassifys());
                        contentAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //二级
        contentAdapter = new ContentGenerationContentAdapter(mContext);
        RecyclerView sub_recycle_view = (RecyclerView) bottomSheetDialog.findViewById(R.id.sub_recycle_view);
        sub_recycle_view.setLayoutManager(new LinearLayoutManager(context));
        sub_recycle_view.setAdapter(contentAdapter);
        contentAdapter.setContentGenerationContentListener(new ContentGenerationContentAdapter.ContentGenerationContentListener() {
            // A click on a selected item removes it through deleateNumber and returns false. A
            // click on an unselected item returns addNumber's verdict, and the boolean goes back
            // to the adapter. The identity and the first-level key come from each adapter's
            // getSelectedPosition.
            @Override
            public boolean onClickContent(int position) {
                TreeListForSubscribe2Model.TreeListForSubscribeList module = contentAdapter.getList().get(position);
                if (module.getSelected()) {// 删除
                    deleateNumber(identityTypeAdapter.getList().get(identityTypeAdapter.getSelectedPosition()).getIdentityName(), typeAdapter.getList().get(typeAdapter.getSelectedPosition()).getClassifyId(), module.getClassifyId());
                    return false;
                } else {// 添加
                    return addNumber(true, identityTypeAdapter.getList().get(identityTypeAdapter.getSelectedPosition()).getIdentityName(), typeAdapter.getList().get(typeAdapter.getSelectedPosition()).getClassifyId(), module.getClassifyId());
                }
            }
        });

        // The load starts only after all three adapters and their listeners exist, because its
        // callback writes to all of them.
        getModuleClassifyList_v450(typeAdapter, contentAdapter, identityTypeAdapter, multiStateView);
        bottomSheetDialog.show();
        bottomSheetDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back-key event dismisses the sheet, and returning false still
                // lets the default key handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getRepeatCount() == 0) {
                        bottomSheetDialog.dismiss();
                    }
                }
                return false;
            }
        });
    }

    /**
     * The id is removed from the list stored under the first-level item selected in typeAdapter,
     * not under parentCityid. The changed map is pushed to the adapter and the identity's count is
     * updated.
     */
    private void deleateNumber(String identityName, String parentCityid, String cityid1) {
        if (typeAdapter != null) {
            hashNap.get(typeAdapter.getList().get(typeAdapter.getSelectedPosition()).getClassifyId()).remove(cityid1);
            typeAdapter.setRedNumber(hashNap);
            setNum(identityName);
        }
    }

    /**
     * Runs only for the identity currently shown. It sets that identity's count to the sum of the
     * first-level getNumber() values minus one; for example, counts of 2 and 1 give 3, so 2 is
     * shown.
     */
    private void setNum(String identityName) {
        if (parentId.equals(identityName)) {
            int num = 0;
            for (int i = 0; i < typeAdapter.getList().size(); i++) {
                num = num + typeAdapter.getList().get(i).getNumber();
            }
            identityTypeAdapter.setRedNumbers(identityName, num - 1);
            Log.e("num", "num311111:" + num);
        }

    }

    private boolean addNumber(boolean isToast, String identityName, String parentCityid, String cityid) {
        Log.e("identify", "----:" + parentId + "-" + identityName);
        // The limit applies only to the identity currently shown. A running sum of first-level
        // counts updates the identity's count to the smaller of num + 1 and 3. Once the sum
        // reaches 3, the method returns false and shows a toast when isToast is set. For example,
        // [1, 2] stops at the second item, while [1, 1] finishes the loop and the id is added.
        if (parentId.equals(identityName)) {
            int num = 0;
            for (int i = 0; i < typeAdapter.getList().size(); i++) {
                num = num + typeAdapter.getList().get(i).getNumber();
                if (num >= 3) {
                    identityTypeAdapter.setRedNumbers(identityName, 3);
                } else {
                    identityTypeAdapter.setRedNumbers(identityName, num + 1);
                }
                if (num > 2) {
                    if (isToast) {
                        mToast.showMessage("最多选择3个", 0);
                    }
                    return false;
                }
            }
        }
        // The id is stored under its first-level id, a list is created the first time that key
        // appears, and an id already in the list is not added twice.
        if (hashNap.keySet().contains(parentCityid)) {
            List<String> list = hashNap.get(parentCityid);
            if (!list.contains(cityid)) {
                list.add(cityid);
            }
            hashNap.put(parentCityid, list);
            typeAdapter.setRedNumber(hashNap);
        } else {
            List<String> typeList = new ArrayList<>(); // 创建数据集合
            typeList.add(cityid);
            hashNap.put(parentCityid, typeList); // 保存数据
            typeAdapter.setRedNumber(hashNap);
        }
        return true;
    }


    // 一级分类Id -> 已选二级分类Id
    private HashMap<String, List<String>> hashNap;
    // 已选分类Id
    private List<String> numberList;
    /**
     * Name of the identity currently shown in the sheet. It stays "" until the classification list
     * first loads, and addNumber and setNum compare identity names against it.
     */
    private String parentId = "";


    /***
     * 统计每个身份下已选分类的数量
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Walks identities, then first-level items, then second-level items, counting those
            // selected. The identity's count becomes that total, which next_tv reads to enforce
            // the one-identity rule. For example, 2 selected under one child and 1 under another
            // gives 3.
            for (int i = 0; i < identityTypeAdapter.getList().size(); i++) {
                int countNumber = 0;
                for (int j = 0; j < identityTypeAdapter.getList().get(i).getChildClassifys().size(); j++) {  // 一级
                    for (int k = 0; k < identityTypeAdapter.getList().get(i).getChildClassifys().get(j).getChildClassifys().size(); k++) {  // 二级
                        if (identityTypeAdapter.getList().get(i).getChildClassifys().get(j).getChildClassifys().get(k).getSelected()) {
                            countNumber = countNumber + 1;
                        }
                    }
                }
                identityTypeAdapter.getList().get(i).setNumber(countNumber);
            }
            identityTypeAdapter.notifyDataSetChanged();
        }

    };

    private void getModuleClassifyList_v450(ContentGenerationTypeAdapter typeAdapter, ContentGenerationContentAdapter contentAdapter,
                                            IdentityTypeAdapter identityTypeAdapter, MultiStateView multiStateView) {
        // On failure the error state is shown, and its retry view calls this method again.
        TechnicianRequestApi.getPublishClassifyList("920", new BaseRequestApi.ResponseMoldel<TreeListForSubscribe2Model>() {
            @Override
            public void onTokenFail() {
            }

            @Override
            public void onFailure(int errorCode, String message) {
                multiStateView.setViewState(1);// 错误页
            }

            @Override
            public void onSuccess(TreeListForSubscribe2Model model) {
                try {
                    multiStateView.setViewState(0);// 内容页
                    if (model != null && model.getResult() != null) {
                        identityTypeAdapter.setList(model.getResult());
                        // Every second-level item found in numberList is marked selected and fed
                        // to addNumber without a toast, which rebuilds hashNap from the last
                        // confirmed selection. The limit branch runs only for the identity
                        // matching parentId, which here still holds its value from before this
                        // load.
                        for (TreeListForSubscribe2Model.TreeListForSubscribeList ids : identityTypeAdapter.getList()) {
                            for (TreeListForSubscribe2Model.TreeListForSubscribeList classifys : ids.getChildClassifys()) {
                                for (TreeListForSubscribe2Model.TreeListForSubscribeList moduleList : classifys.getChildClassifys()) {
                                    if (numberList.contains(moduleList.getClassifyId())) {
                                        moduleList.setSelected(true);
                                        addNumber(false, ids.getIdentityName(), classifys.getClassifyId(), moduleList.getClassifyId());
                                    } else {
                                        moduleList.setSelected(false);
                                    }
                                }
                            }
                        }
                        if (identityTypeAdapter.getList().size() > 0) {
                            if (identityTypeAdapter.getList().get(0) != null && identityTypeAdapter.getList().get(0).getChildClassifys() != null && identityTypeAdapter.getList().get(0).getChildClassifys().size() > 0) {
                                identityTypeAdapter.getList().get(0).getChildClassifys().get(0).setSelected(true);
                            }
                            // The first identity starts as the one shown, so parentId and both
                            // lists match it until the user picks another.
                            parentId = identityTypeAdapter.getList().get(0).getIdentityName();
                            typeAdapter.setList(identityTypeAdapter.getList().get(0).getChildClassifys());
                        }

                        if (identityTypeAdapter.getList().get(0) != null && identityTypeAdapter.getList().get(0).getChildClassifys() != null && identityTypeAdapter.getList().get(0).getChildClassifys().size() > 0) {
                            contentAdapter.setList(identityTypeAdapter.getList().get(0).getChildClassifys().get(0).getChildClassifys());
                        }
                        // The counts for each identity are recomputed only after the delay set in
                        // setNumP.
                        setNumP();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void setNumP() {
        // A one-shot Timer sends message 1 to handler after 1000 ms and then cancels itself. The
        // Timer runs on its own thread, so the adapter update is handed to the main-thread
        // handler.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1); // 通知Handler刷新身份数量
                timer.cancel();
            }
        }, 1000L);
    }
}
