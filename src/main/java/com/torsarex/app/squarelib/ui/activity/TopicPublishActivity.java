/*
 * Shows a form for posting a status update in one of three modes chosen by the fromtype extra:
 * sharing an item (0), forwarding an existing post (2), or a plain post (any other value). The
 * user types text, adds images from the camera or the gallery picker, and opens a separate screen
 * to choose hot labels. Results from those screens come back through onActivityResult into
 * imageList and listSquareHotLable, and both adapters hold those same list instances. Publishing
 * first runs collectionTopicFormData to fill topicPublishModel. If there are images, a background
 * thread uploads them one by one and posts progress and results to the main thread through
 * mHandler. submitTopicFormDataInfor then sends the model, and on success it posts EventBus
 * events, opens MineSquareActivity and finishes.
 */
package com.torsarex.app.squarelib.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteGridView;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteRecylerView;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.dialog.ActionSheetDialog;
import com.torsarex.app.frameworklib.ui.widgets.dialog.OpenAppSetting;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.frameworklib.utils.PermissionUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.SquareRequestApi;
import com.torsarex.app.squarelib.model.ListImageModel;
import com.torsarex.app.squarelib.model.SquareHotLabelModel;
import com.torsarex.app.squarelib.model.TopicPublishModel;
import com.torsarex.app.squarelib.ui.adapter.TopicHotLabelGridItemDecoration;
import com.torsarex.app.squarelib.ui.adapter.TopicPublishImageAdapter;
import com.torsarex.app.squarelib.ui.adapter.TopicPublishSelectedHotLableAdapter;
import com.torsarex.app.squarelib.ui.widgets.forwardemoj.ForwardAnFQNumEmojiconEditText;
import com.torsarex.app.squarelib.utils.ShareControlUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;

import de.greenrobot.event.EventBus;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import me.nereo.multi_image_selector.ShowImageDetailActivity;
import me.nereo.multi_image_selector.utils.FileUtils;

/**
 * 发布动态(话题发布表单)界面
 */
public class TopicPublishActivity extends BaseActivity implements View.OnClickListener, TopicPublishSelectedHotLableAdapter.delegateTopicPublishSelectedHotLable {
    /**
     * 选择热门标签Request code
     */
    public static final int SELECTED_HOT_LABEL_REQUEST_CODE = 1;
    private MultiStateView multiStateView;
    private ScrollView svTopicPublihForm;        //发表话题表单
    private TableLayout tlTopicPublishForm;      //表单组件
    /**
     * Text input whose value collectionTopicFormData reads; in forward mode it is prefilled with
     * the content extra.
     */
    private ForwardAnFQNumEmojiconEditText anfqMaxLineText;
    private TableRow trLabel;
    private ImageView ivArrowRight;
    private AbsoluteRecylerView rlSquareHotLabel; //标签列表
    private AbsoluteGridView gridImage;           //图文

    /**
     * Row shown only in share mode (fromtype 0); it holds the iv_share and tv_share preview of the
     * shared item.
     */
    private View table_share;
    private ImageView iv_share;
    private TextView tv_share;
    /**
     * Shown only for a plain post; share and forward modes hide it.
     */
    private View table_public;
    /**
     * Shown only in forward mode; it holds forwordIv, forwordTitleTv and forwordContentTv with the
     * original post.
     */
    private LinearLayout tableForword;
    private ImageView forwordIv;
    private TextView forwordTitleTv;
    private EmojiconTextView forwordContentTv;
    private TextView buttonPublish;
    /**
     * Backed by listSquareHotLable; its selected label IDs become the model's labels field when
     * publishing.
     */
    private TopicPublishSelectedHotLableAdapter topicPublishHotLabelAdapter;
    /**
     * Holds the same imageList instance, so every change to imageList must be followed by
     * notifyDataSetChanged to keep the grid in step.
     */
    private TopicPublishImageAdapter topicPublishImageAdapter;

    /**
     * Local file paths. A gallery result replaces the whole list, while a camera shot is appended.
     * The list is also passed as default_list so the picker preselects the current images.
     */
    public List<String> imageList = new ArrayList<>();// 选择的图片路径
    /**
     * Filled by the upload thread in upload order; entry i here and entry i in
     * uploadNarrowImageList come from the same image. Both lists are cleared at the start of each
     * upload attempt.
     */
    public List<String> uploadImageList = new ArrayList<>();//上传后的大图URL
    public List<String> uploadNarrowImageList = new ArrayList<>();//上传后的缩略图URL
    /**
     * Progress dialog, rebuilt for each upload. It is dismissed when the last image finishes, when
     * an upload fails, or in the submit callbacks.
     */
    SweetAlertDialog uploadDialog;
    /**
     * %1$s is the number of images done and %2$s the total, so after the second of five images the
     * text reads 上传图片中(2/5).
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";
    /**
     * Reset to true before each upload; the worker sets it false on the first failed image, which
     * stops the final submit.
     */
    boolean isImageUpLoadSuccess = true;//是否上传成功
    /**
     * Passed to the image adapter; image taps open the full-screen viewer only when this equals 1.
     */
    private int reviewType = 0;                  // 0 或 空   写入状态， 1       预览状态

    /**
     * The same instance backs the label adapter, which is why results are copied into it in place
     * rather than by replacing the list.
     */
    private List<SquareHotLabelModel> listSquareHotLable = new ArrayList<SquareHotLabelModel>();              //热门标签
    /**
     * Filled step by step: the mode setup, then collectionTopicFormData, then the upload callback,
     * and finally sent by submitTopicFormDataInfor.
     */
    private TopicPublishModel topicPublishModel = new TopicPublishModel();//话题发布表单model
    /**
     * All four start at -1. The single pair is taken from the first uploaded image, and the multi
     * pair is sent when more than one image was uploaded.
     */
    int singleNarrowWidth=-1;
    int singleNarrowHeight=-1;
    int mulitileNarrowWidth=-1;
    int mulitileNarrowHeight=-1;
    /**
     * Event code posted through EventBus, with no payload, after a successful publish.
     */
    private int EVENTCODE_COIN_NUMBER=800;
    /**
     * Read from the extras; it also selects the title bar text and which form rows are visible.
     */
    private int fromtype=0;//0分享 2转发 其他直接发布

    /**
     * Used in share mode: type becomes the linked module and id_2 the linked id. title and
     * imageUrl also serve forward mode.
     */
    private String type;
    private String id_2;
    private String title;
    private String imageUrl;

    /**
     * Read only in forward mode; they set the reply IDs and the preview of the original post.
     */
    private String dynamicId;
    private String originalId;
    private String content;
    private String originalContent;

    /**
     * Carries only the mode. A screen opened this way reads every other extra in getBundleExtras
     * as null.
     */
    public static void actionStart(Context context,int fromtype) {
        ARouter.getInstance().build("/SquareLib/TopicPublishActivity")
                .withInt("fromtype",fromtype)
                .navigation();
    }

    /**
     * Forward-mode launcher. These keys must match the ones getBundleExtras reads for fromtype 2.
     * Note that originalContent comes before content in the parameter order.
     */
    public static void actionStart(Context context, int fromtype,String dynamicId,String originalId,String title,String imageUrl,String originalContent,String content) {
        ARouter.getInstance().build("/SquareLib/TopicPublishActivity")
                .withInt("fromtype",fromtype)
                .withString("dynamicId",dynamicId)
                .withString("originalId",originalId)
                .withString("title",title)
                .withString("imageUrl",imageUrl)
                .withString("content",content)
                .withString("originalContent",originalContent)
                .navigation();
    }
    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt returns 0 when the key is absent, so a launch without fromtype falls into
        // share mode. initViewsAndEvents relies on this field being set here first.
        fromtype = extras.getInt("fromtype");
        if(fromtype==0) {
            type = extras.getString("type");
            id_2 = extras.getString("id");
            title = extras.getString("title");
            imageUrl = extras.getString("imageUrl");
        }else if(fromtype==2){
            dynamicId = extras.getString("dynamicId");
            originalId = extras.getString("originalId");
            title = extras.getString("title");
            imageUrl = extras.getString("imageUrl");
            content = extras.getString("content");
            originalContent = extras.getString("originalContent");
        }
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic_publish;
    }

    @Override
    protected void initViewsAndEvents() {
        // The title text follows the mode: 转发 for forwarding, 发表动态 otherwise.
        if(fromtype==2) {
            initTitleBar("转发", true);
        }else{
            initTitleBar("发表动态", true);
        }

        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_square_while_color,R.color.haoyigong_square_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_square_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_square_while_color);
        multiStateView = $(R.id.multi_state_view);
        svTopicPublihForm=$(R.id.sv_topic_publih_form);
        tlTopicPublishForm=$(R.id.tl_topic_publish_form);
        anfqMaxLineText=$(R.id.anfq_max_line_text);
        trLabel=$(R.id.tr_label,this);
        ivArrowRight=$(R.id.iv_arrow_right,this);
        rlSquareHotLabel=$(R.id.rl_square_hot_label);
        gridImage=$(R.id.grid_image);
        table_share =$(R.id.table_share);
        tableForword =$(R.id.table_forword);
        forwordIv =$(R.id.forword_iv);
        forwordTitleTv =$(R.id.forword_title_tv);
        forwordContentTv =$(R.id.forword_content_tv);
        iv_share =$(R.id.iv_share);
        tv_share =$(R.id.tv_share);
        table_public =$(R.id.table_public);
        buttonPublish=$(R.id.button_publish,this);
        anfqMaxLineText.setEtHint("请输入内容")//设置提示语
                    .setType("Number_Tip")//设置提示类型
                    .setSection("End").show();//设置截取方式

        // The callbacks below are how the grid edits imageList and opens the picker or the viewer.
        topicPublishImageAdapter = new TopicPublishImageAdapter(TopicPublishActivity.this, imageList, reviewType,new TopicPublishImageAdapter.TopicPublishFormActivityDelegate() {
            @Override
            public void onClickImageRemove(int position) {
                // The bounds check ignores a stale position if the list has already shrunk.
                if (imageList.size() > position) {
                    imageList.remove(position);
                    topicPublishImageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onClickImageItem(int position) {
                if(reviewType==1) {
                    ShowImageDetailActivity.actionStart(TopicPublishActivity.this, 0, position, (ArrayList<String>) imageList);
                }
            }

            @Override
            public void onClickImageAdd(int position) {
                // Tapping the add tile opens the camera or gallery sheet.
                showActionSheetDialog();
            }

        });

        gridImage.setNumColumns(3);

        gridImage.setAdapter(topicPublishImageAdapter);

        // The label list is wired up empty here and only gets entries when the label chooser
        // returns.
        renderSquareHotLabelData();
        //初始化UI界面
        if(fromtype==0){
            table_share.setVisibility(View.VISIBLE);
            table_public.setVisibility(View.GONE);
          inItShare();
        }else if(fromtype==2){
            table_public.setVisibility(View.GONE);
            tableForword.setVisibility(View.VISIBLE);
           initForward();
        }else{
            // A plain post marks forward as "0" and share mode marks it "1"; forward mode sets
            // isReply instead and leaves this field untouched.
            topicPublishModel.setForward("0");
            table_share.setVisibility(View.GONE);
            table_public.setVisibility(View.VISIBLE);
        }


        svTopicPublihForm.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            }

        });
    }
    /**
     * Stops a second sheet from opening on repeated taps. It is cleared on cancel and when either
     * item is chosen.
     */
    private boolean isActionSheetShow=false;
    private void showActionSheetDialog() {
        if(isActionSheetShow){
            return;
        }

        // The sheet can be cancelled but not by touching outside it, so it closes through the
        // cancel listeners or an item.
        ActionSheetDialog actionSheetDialog=new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(false);

        actionSheetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isActionSheetShow=false;
            }
        },new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isActionSheetShow=false;
            }
        });
        actionSheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                isActionSheetShow=false;
                showCamera();
            }
        });
        actionSheetDialog.addSheetItem("选择相册", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                isActionSheetShow=false;
                // 选择图片
                Intent intent = new Intent(TopicPublishActivity.this, MultiImageSelectorActivity.class);
                // 是否显示调用相机拍照
                intent.putExtra("show_camera", true);
                // 最大图片选择数量
                intent.putExtra("max_select_count", 9);
                // 设置选择模式
                intent.putExtra("select_count_mode", 1);

                // Passes the current paths so images already chosen show as selected; the result
                // then replaces imageList as a whole.
                intent.putStringArrayListExtra("default_list", (ArrayList<String>) imageList);

                // The result comes back to onActivityResult under PHOTO_DATA.
                startActivityForResult(intent, PHOTO_DATA);
            }
        });
        actionSheetDialog.show();

        // Set only after show(); every path that closes the sheet resets it.
        isActionSheetShow=true;
    }
    
    /**
     * File the camera app writes into; the REQUEST_CAMERA branch of onActivityResult reads it
     * back.
     */
    private File mTmpFile;
    /**
     * Request codes must differ from SELECTED_HOT_LABEL_REQUEST_CODE (1) so the switch in
     * onActivityResult can tell the results apart.
     */
    private static final int REQUEST_CAMERA = 38;
    private static final int PHOTO_DATA = 40;
    //跳转到拍照界面
    private void showCamera() {

        // Runtime permissions exist only from Android 6.0; on older versions they are granted at
        // install, so the camera opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isAllGranted = PermissionUtils.checkCameraGroupPermission(this);
            Log.e("ABC", "isAllGranted=>" + isAllGranted);
            if (isAllGranted == false) {
                // After the request, onRequestPermissionsResult only deals with a denial, so the
                // user must choose 拍照 again once access is granted.
                PermissionUtils.requestCameraGroupPermission(this);
            } else {
                showCameraAction();
            }

        } else {
            showCameraAction();
        }
    }


    private void showCameraAction() {
        // 跳转到系统照相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app handles image capture, which leads to
        // the no-camera toast.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            // 设置系统相机拍照后的输出路径
            // 创建临时文件
            try {
                // If creation throws, the exception is only printed and the existence check below
                // decides whether to go on.
                mTmpFile = FileUtils.createTmpFile(this);
            }catch (IOException e) {
                e.printStackTrace();
            }
            if (mTmpFile != null && mTmpFile.exists()) {
                Uri mImageUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //通过FileProvider创建一个content类型的Uri
                    mImageUri = FileProvider.getUriForFile(getContext(), "com.torsarex.app.haoyigong.fileProvider", mTmpFile);
                } else {
                    mImageUri = Uri.fromFile(mTmpFile);
                }
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera writes the full image into mTmpFile, so the result
                // handler reads the file and ignores the returned Intent.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                startActivityForResult(cameraIntent, REQUEST_CAMERA);
            } else {
                Toast.makeText(this, "图片错误", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 10000) {
            return;
        }
        // An empty grantResults array, as when the request is interrupted, skips the loop and
        // counts as all granted, so no settings prompt appears.
        boolean isAllGranted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }
        // Any denied permission sends the user to the app settings screen with an explanation.
        if (!isAllGranted) {
            OpenAppSetting.openAppDetailsForCamera(TopicPublishActivity.this, "拍照需要访问照相权限，请到 “应用信息 -> 权限” 中授予！");
        }

    }

    /**
     * Forward mode: fills the reply IDs in the model and shows the original post below the input.
     */
    private  void initForward(){
        topicPublishModel.setIsReply(1);
        topicPublishModel.setDynamicId(dynamicId);
        topicPublishModel.setOriginalId(originalId);
        // The image is loaded only for a non-empty URL; otherwise forwordIv keeps its layout
        // default.
        if(!TextUtils.isEmpty(imageUrl)) {
            ImageLoaderHelper.displayImage(imageUrl, forwordIv, ImageLoaderHelper.getDisplayOptions());
        }

        anfqMaxLineText.setValue(content);
        // The title is prefixed with @, so a title of abc shows as @abc.
        forwordTitleTv.setText("@"+title);
        forwordContentTv.setText(originalContent);
    }
    /**
     * Share mode: copies the linked item's ID, module, image and title into the model and shows a
     * preview row.
     */
    private  void inItShare(){
        topicPublishModel.setForward("1");
        topicPublishModel.setLinkedId(id_2);
        topicPublishModel.setLinkedModule(type);
        topicPublishModel.setForwardImage(imageUrl);
        topicPublishModel.setForwardTitle(title);
        // The title is rendered as HTML for display, while the model keeps the raw string.
        tv_share.setText(Html.fromHtml(title));

        ShareControlUtil.showImage(this, imageUrl, type, iv_share);

    }
    /**
     * 渲染热门标签
     */
    private void renderSquareHotLabelData() {
        // Passing this as the delegate is what routes label item taps to onItemClick.
        topicPublishHotLabelAdapter = new TopicPublishSelectedHotLableAdapter(this,listSquareHotLable,this);
        //设置布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rlSquareHotLabel.setLayoutManager(layoutManager);
        float space = getResources().getDimension(R.dimen.dimen_square_dp_5);
        float paddLeftRight = getResources().getDimension(R.dimen.dimen_square_dp_10);
        // Three columns with the given spacing and side padding, matching the GridLayoutManager
        // span count above.
        TopicHotLabelGridItemDecoration topicHotLabelGridItemDecoration = new TopicHotLabelGridItemDecoration(3, (int) space, (int) paddLeftRight, false);
        rlSquareHotLabel.addItemDecoration(topicHotLabelGridItemDecoration);
        //设置适配器
        rlSquareHotLabel.setAdapter(topicPublishHotLabelAdapter);
        topicPublishHotLabelAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK are ignored for every request code, so a cancelled pick or
        // capture leaves the form unchanged.
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case SELECTED_HOT_LABEL_REQUEST_CODE:
                // The chooser returns the full selection, so the list is cleared and refilled in
                // place to keep the adapter's reference valid.
                listSquareHotLable.clear();
                listSquareHotLable.addAll((List<SquareHotLabelModel>) data.getSerializableExtra("data"));
                topicPublishHotLabelAdapter.notifyDataSetChanged();
                break;
            case REQUEST_CAMERA:
                // The broadcast asks the media scanner to index the new photo. Its path is then
                // appended, so camera shots add to the current images rather than replacing them.
                if (mTmpFile != null) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(mTmpFile);
                    intent.setData(contentUri);
                    sendBroadcast(intent);
                    imageList.add(mTmpFile.getAbsolutePath());
                    topicPublishImageAdapter.notifyDataSetChanged();
                }
                break;
            case PHOTO_DATA:
                // The gallery result replaces the whole list; a null or empty result clears every
                // image.
                List<String> select = data.getStringArrayListExtra("select_result");
                imageList.clear();
                if (select != null && select.size() > 0){
                    imageList.addAll(select);
                }
                topicPublishImageAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only button_publish, tr_label and iv_arrow_right were registered with this listener,
        // through the two-argument $ calls.
        if (v.getId() == R.id.button_publish) {
            this.submitTopicFormData();
        } else if (v.getId() == R.id.tr_label||v.getId() == R.id.iv_arrow_right) {
            // Passes the current labels so the chooser opens with the existing selection.
            TopicHotLabelChooseActivity.actionStart(this, topicPublishHotLabelAdapter.getList(), SELECTED_HOT_LABEL_REQUEST_CODE);
        }
    }

    /**
     * 收集话题发布表单数据
     */
    private boolean collectionTopicFormData() {
        //话题内容
        if(StringUtils.isStringEmpty(anfqMaxLineText.getValue())) {
            // Empty text is handled by mode. Forward sends 转发 as the content, and share leaves the
            // content unset. A plain post needs at least one image, so empty text with no images
            // shows a toast and returns false.
            if(fromtype==2||fromtype==0){
                if(fromtype==2){
                    topicPublishModel.setContent("转发");
                }
            }else {
                if (imageList == null || imageList.size() <= 0) {
                    mToast.showMessage("请填写动态内容", 1000);
                    return false;
                }
            }
        }else{
            // Non-empty text is URL-encoded as UTF-8 before it is stored, so a space becomes +. If
            // encoding throws, the raw text is kept.
            String value=  anfqMaxLineText.getValue();
            try {
                value= URLEncoder.encode(value,"UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            topicPublishModel.setContent(value);
        }
        //标签id集合
        String labels = StringUtils.connectJoins("", topicPublishHotLabelAdapter.getSelectedHotLabelIds(), ',');
        // The selected label IDs are joined with commas into one string.
        topicPublishModel.setLabels(labels);
        return true;
    }

    /**
     * 提交话题表单
     */
    private void submitTopicFormData() {
        // Validation runs before any upload, so a rejected form never starts uploading.
        if (collectionTopicFormData()) {
            submitTopicFormImageData();
        }
    }

    /**
     * 上传图片
     */
    private void submitTopicFormImageData() {
        // With no images the upload step is skipped and the form is submitted directly.
        if (imageList != null && imageList.size() > 0) {
            // Closes any dialog left from an earlier attempt before replacing the reference.
            if(uploadDialog!=null){
                uploadDialog.dismiss();
            }
            uploadDialog = new SweetAlertDialog(this.mContext, 5);
            uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
            // Progress starts at 0 of the total number of images.
            uploadDialog.setContentText(String.format(uploadContentStr,"0",""+imageList.size()));
            uploadDialog.show();
            // Clearing the result lists and the flag lets a retry start from scratch.
            uploadImageList.clear();
            uploadNarrowImageList.clear();
            isImageUpLoadSuccess=true;
            // A snapshot copy, so edits to imageList during the upload do not change what the
            // thread iterates over.
            final List<String> uploadPaths = new ArrayList<>(imageList);
            // Uploads run one after another on a plain thread. uploadImage is called synchronously
            // here, and every UI change goes through mHandler.
            new Thread() {
                @Override
                public void run() {
                    for(int i=0;i<uploadPaths.size();i++){
                        String  imagePath=uploadPaths.get(i);
                        File file = new File(imagePath);
                        ListImageModel  getListImageModel = SquareRequestApi.uploadImage(file.getAbsolutePath());
                        // A null model or an empty image list counts as failure. The flag is
                        // cleared, the dialog is closed with a toast on the main thread, and the
                        // loop stops. URLs already collected are discarded on the next attempt.
                        if (getListImageModel == null || getListImageModel.getImageList() == null || getListImageModel.getImageList().size() <= 0) {
                            isImageUpLoadSuccess=false;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    uploadDialog.dismiss();
                                    mToast.showMessage("上传图片失败,请重试",Toast.LENGTH_SHORT);
                                }
                            });
                            break;
                        }
                        String url = getListImageModel.getImageList().get(0).getImageurl();//大图URL
                        String nurl = getListImageModel.getImageList().get(0).getNarrow();//缩略图URL
                        // Only the first image's returned width and height are recorded.
                        if(i==0){
                            //压缩文件的真实宽高
                            singleNarrowWidth=getListImageModel.getImageList().get(0).getWidth();
                            singleNarrowHeight=getListImageModel.getImageList().get(0).getHeight();
                        }
                        uploadImageList.add(url);
                        uploadNarrowImageList.add(nurl);
                        // Final copy for the Runnable. After the second of three images the text
                        // shows 2/3, and the dialog closes when tempI+1 equals 3.
                        final int tempI = i;
                        //更新上传进度
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadDialog.setContentText(String.format(uploadContentStr,""+(tempI+1),""+uploadPaths.size()));
                                if((tempI+1)==uploadPaths.size()){
                                    uploadDialog.dismiss();
                                }
                            }
                        });
                    }
                    // Posted after the loop, so it runs after every progress update already queued
                    // on the same handler. It submits only if every image succeeded.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                           if(isImageUpLoadSuccess){
                               //图片URL集合
                               topicPublishModel.setImageUrl(StringUtils.connectJoins("", uploadImageList, ','));
                               topicPublishModel.setNarrow(StringUtils.connectJoins("", uploadNarrowImageList, ','));
                               // More than one uploaded image sends the multi pair; exactly one
                               // sends the first image's size.
                               if(uploadNarrowImageList.size()>1){
                                   topicPublishModel.setWidth(mulitileNarrowWidth);
                                   topicPublishModel.setHeight(mulitileNarrowHeight);
                               }else{
                                   topicPublishModel.setWidth(singleNarrowWidth);
                                   topicPublishModel.setHeight(singleNarrowHeight);
                               }

                               submitTopicFormDataInfor();
                           }

                        }
                    });
                }
            }.start();

        } else {
            // The no-image path goes straight to the final submit.
            submitTopicFormDataInfor();
        }
    }

    /**
     * 最终提交表格数据
     */
    private void submitTopicFormDataInfor() {
        //点击之后加载数据等待dialog
        mDialog.showLoadingDialog();
        // Disabled to block repeat submits; only onFailure enables it again.
        buttonPublish.setEnabled(false);
        SquareRequestApi.submitSquareTopicData(topicPublishModel, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int code, String message) {
                // Every branch does the same thing: close the dialogs and show the server message,
                // replacing 点击刷新一下试试 with 发布失败.
                if (code == 1986) {
                    mDialog.closeDialog();
                    if(uploadDialog!=null){
                        uploadDialog.dismiss();
                    }
                    mToast.showMessage(message.equals("点击刷新一下试试") ? "发布失败" : message, Toast.LENGTH_SHORT);
                } else if (code == 1987) {
                    mDialog.closeDialog();
                    if(uploadDialog!=null){
                        uploadDialog.dismiss();
                    }
                    mToast.showMessage(message.equals("点击刷新一下试试") ? "发布失败" : message, Toast.LENGTH_SHORT);
                } else if (code == 1988) {
                    mDialog.closeDialog();
                    if(uploadDialog!=null){
                        uploadDialog.dismiss();
                    }
                    mToast.showMessage(message.equals("点击刷新一下试试") ? "发布失败" : message, Toast.LENGTH_SHORT);
                } else {
                    mDialog.closeDialog();
                    if(uploadDialog!=null){
                        uploadDialog.dismiss();
                    }
                    mToast.showMessage(message.equals("点击刷新一下试试") ? "发布失败" : message, Toast.LENGTH_SHORT);
                }
                // Enabled again so the user can retry after a failure.
                buttonPublish.setEnabled(true);
            }

            @Override
            public void onSuccess(String model) {
                // Stays disabled because the screen finishes below.
                buttonPublish.setEnabled(false);
                CustomToast.makeText(mContext,"发布成功", Toast.LENGTH_LONG).show();
                mDialog.closeDialog();
                if(uploadDialog!=null){
                    uploadDialog.dismiss();
                }
                // Sends the published model to EventBus subscribers under code 9003.
                EventBus.getDefault().post(new EventCenter<TopicPublishModel>(9003,topicPublishModel));
                // MineSquareActivity is started before this screen finishes.
                MineSquareActivity.actionStart(mContext);
                TopicPublishActivity.this.finish();
                EventBus.getDefault().post(new EventCenter(EVENTCODE_COIN_NUMBER));

                // Logs the analytics event with the user ID, or an empty string when no user info
                // is stored.
                UserInfoModel userInfoModel=UserPreferences.getUserInfo();
                Map<String,Object> mapX=new HashMap<>();
                if(userInfoModel!=null) {
                    mapX.put("uid", userInfoModel.getId());
                }else{
                    mapX.put("uid","");
                }
                MobclickHelper.onEventObject(mContext, "fb_dt_success",mapX);
            }
        });
    }

    /**
     * Hides the keyboard using the decor view's window token, only while the input method is
     * active.
     */
    private void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        if (imm.isActive()) {
            // 如果开启
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            // 关闭软键盘
        }
    }

    /**
     * Tapping a label item opens the chooser with the current list, just like tapping the label
     * row; the result arrives under SELECTED_HOT_LABEL_REQUEST_CODE.
     */
    @Override
    public void onItemClick(int position) {
        TopicHotLabelChooseActivity.actionStart(this, topicPublishHotLabelAdapter.getList(), SELECTED_HOT_LABEL_REQUEST_CODE);
    }
}
