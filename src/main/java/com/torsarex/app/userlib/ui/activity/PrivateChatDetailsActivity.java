/*
 * Shows one private chat thread, identified by the "id" intent extra, and lets the user send text
 * or one picked image into it. Messages load page by page through UserRequestApi: page 1 replaces
 * the list and scrolls to the bottom, while each pull-to-refresh fetches the next page and puts it
 * above the messages already shown. Sending an image goes through a permission explanation dialog,
 * a storage request and then a camera request, the picker, and a background thread that compresses
 * and uploads before saveData posts the reply. A successful send resets paging to page 1, reloads,
 * and sets the activity result to OK.
 */
package com.torsarex.app.userlib.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.torsarex.app.commonlib.ui.widgets.UnifiedAlertDialog;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.userlib.R;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.FeedBackDetailsModel;
import com.torsarex.app.userlib.model.ListImageModel;
import com.torsarex.app.userlib.ui.adapter.FeedBackDetailsAdapter;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

public class PrivateChatDetailsActivity  extends BaseActivity implements View.OnClickListener {
    RecyclerView recycle;
    private SwipeRefreshLayout srlRefresh;
    private LinearLayoutManager linearLayoutManager;
    private FeedBackDetailsAdapter mAdapter;
    /**
     * Next page to request; starts at 1, grows only on pull-to-refresh until it reaches pageCont,
     * and saveData resets it to 1.
     */
    private int pages = 1;
    /**
     * Total page count from the last successful load; it is 0 until the first response arrives, so
     * a refresh before then stops at once because pages (1) is already >= 0.
     */
    private int pageCont;
    private TextView tv_send;//发送
    private ImageView img_send; //发送图片
    private EditText ed_send_text;//输入内容
    SweetAlertDialog uploadDialog;
    /**
     * Progress text for the upload dialog; %1$s is the number uploaded so far and %2$s the total,
     * so after the first of two images it reads (1/2).
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";
    /**
     * Filled by the upload thread in picker order and handed to saveData once every upload has
     * finished; cleared at the start of each actionSubmit.
     */
    List<String> uploadImgUrl = new ArrayList<String>(); //循环上传到服务器返回的字符串数组 集合
    /**
     * Written on the upload thread and read in the final main-thread callback; set false as soon
     * as one upload returns no image URL.
     */
    boolean isImageLoadSuccess=true;// 判读是否全部全部上传完毕的

    /**
     * The context must be an Activity because the route is started for a result with request code
     * 1, which saveData's setResult(RESULT_OK) answers; the id extra is read back in loadData and
     * saveData.
     */
    public static void actionStart(Context context, String  id ) {
        ARouter.getInstance().build("/UserLib/PrivateChatDetailsActivity").withString("id",id).navigation((Activity) context, 1);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feed_back_details;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    /**
     * Created in initViewsAndEvents and used by testRequestEach, so permission requests only work
     * once the views have been set up.
     */
    RxPermissions rxPermissions;
    @Override
    protected void initViewsAndEvents() {
        initTitleBar("私聊", true);
//        状态栏
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);
        recycle = (RecyclerView) $(R.id.recycle);
        tv_send = (TextView)$(R.id.tv_send);
        img_send = (ImageView)$(R.id.img_send);
        ed_send_text = (EditText)$(R.id.ed_send_text);
        srlRefresh = (SwipeRefreshLayout) $(R.id.srlRefresh);
        rxPermissions = new RxPermissions(this);
        ed_send_text.setHint("请输入私聊内容...");
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = ed_send_text.getText().toString().trim();
                // Text is trimmed first, so whitespace-only input sends nothing; type "1" with an
                // empty URL list marks a text reply.
                if (content.isEmpty()) return;
                saveData(content,new ArrayList<String>(),"1");
            }
        });
        //发送图片
        img_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the explanation dialog with type 2; only choice 1 continues, asking for
                // storage with type 3, which testRequestEach's last branch chains into the camera
                // request before the picker opens.
                FrameworkLibManager.getLibListener().DialogPermissions(mContext,  2, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int select) {
                        if(select==1) testRequestEach(3 , Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                });
            }
        });

        $(R.id.save_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 flow: after the explanation dialog, CALL_PHONE is requested and, if
                // granted, the customer-service phone dialog is shown.
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 1, new PermissionsDialogListener() {

                    @Override
                    public void onItemClick(int select) {
                        if(select==1) testRequestEach(1,Manifest.permission.CALL_PHONE);
                    }
                });
            }
        });


        srlRefresh.setColorSchemeColors(Color.parseColor("#4285F5"));

        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new FeedBackDetailsAdapter(mContext);
        recycle.setLayoutManager(linearLayoutManager);
        recycle.setAdapter(mAdapter);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh loads older history instead of reloading: with pageCont 3 it
                // fetches pages 2 and 3, and any later pull only stops the spinner.
                if (pages >= pageCont) {
                    srlRefresh.setRefreshing(false);
                    return;
                }
                pages++;
                loadData(pages);
            }
        });

        loadData(pages);

    }


    /**
     * Requests each permission and branches on permissionsType for each result. Type 1 shows the
     * phone dialog, type 2 opens the single-image picker, and any other value requests CAMERA with
     * type 2, so the picker opens only after both storage and camera are granted. A denial that
     * gives no rationale shows PermissionsCommonUtils' dialog for the same type.
     */
    public void testRequestEach(int permissionsType ,String... permissions) {
        rxPermissions.requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            if(permissionsType==1){
                                UnifiedAlertDialog.showPhoneNumDialog(mContext, "友情提示",
                                        "给您带来的不便深感抱歉我们会尽快解决您的问题。如有紧急咨询,请直接拨打免费客服电话 400-000-0000 ，"
                                        + " 人工客服时间为工作日 09:00-18:00。",
                                        "400-000-0000",
                                        "", 0, "", "", "",
                                        false,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        },
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Only button index 1 dials; other buttons just
                                                // close the dialog.
                                                if ((which == 1)) {
                                                    ShowDialogUtils.callNumber((Activity) mContext,"400-000-0000");
                                                }
                                            }
                                        });
                            }else if(permissionsType==2){
                                // 单选
                                VideoPicker.getInstance().setTitle("图片选择器")
                                        .showCamera(true)
                                        .showImage(true)
                                        .showVideo(false)//不显示视频
                                        .filterGif(true)
                                        .setMaxCount(1)
                                        .setSingleType(true)
                                        .setImagePaths(new ArrayList<String>())
                                        .setImageLoader(new ImageLoader() {
                                            // Glide loads both grid thumbnails and previews from
                                            // the local path. The picker allows one still image
                                            // with GIFs filtered out, and its result returns to
                                            // onActivityResult under PHOTO_DATA.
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
                                                Glide.get(mContext).clearMemory();
                                            }
                                        })
                                        .start(PrivateChatDetailsActivity.this, PHOTO_DATA);
                            }else{
                                testRequestEach(2,Manifest.permission.CAMERA);
                            }

                        } else if (permission.shouldShowRequestPermissionRationale) {
                        } else {
                            PermissionsCommonUtils.showNormalDialog(PrivateChatDetailsActivity.this, permissionsType);
                        }
                    }
                });

    }


    /**
     * Fetches one page of the chat; onSuccess decides between replace and prepend from the field
     * pages, not the pageCount argument, and every caller passes pages.
     */
    private void loadData(int pageCount) {
        UserRequestApi.getChatReplyPageList_v420(pageCount, getIntent().getStringExtra("id"), new BaseRequestApi.ResponseMoldel<FeedBackDetailsModel>() {
            @Override
            public void onSuccess(FeedBackDetailsModel model) {
                // Refreshed on each response, so the refresh limit follows the server's current
                // count.
                pageCont = model.getPageCount();
                if (pages == 1) {
                    mAdapter.setList(model.getList());
                    // Page 1 holds the newest replies, so the view jumps to the last item.
                    linearLayoutManager.scrollToPositionWithOffset(mAdapter.getItemCount() - 1, Integer.MIN_VALUE);
                } else {
                    // Older pages go on top: the current items are appended to the new page's
                    // list, so page 2 [a,b] plus shown [c,d] becomes [a,b,c,d].
                    List list = model.getList();
                    list.addAll(mAdapter.getList());
                    mAdapter.setList(list);
                }
                mAdapter.notifyDataSetChanged();
                srlRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Only the spinner stops; the shown list stays as it was.
                srlRefresh.setRefreshing(false);
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    @Override
    public void onClick(View v) {

    }
    /**
     * Request code that pairs the picker launch in testRequestEach with onActivityResult.
     */
    private static final int PHOTO_DATA = 0X2F;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == PHOTO_DATA) {
            //返回图片集合
            ArrayList<String> imagePaths = data.getStringArrayListExtra("selectItems");
            // The picker returns the selected paths under "selectItems"; actionSubmit ignores a
            // null list.
            actionSubmit(imagePaths);
        }
    }

    //    上传图片
    public void actionSubmit(final List<String> imgPaths) {
        if (imgPaths == null) return;
        // Any earlier upload dialog is dismissed, so only one is shown at a time.
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
        uploadDialog = new SweetAlertDialog(mContext, 5);
        uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
        uploadDialog.setContentText(String.format(uploadContentStr, "0", imgPaths.size() + ""));
        uploadDialog.show();
        // Reset for each batch so URLs and the failure flag from an earlier attempt do not carry
        // over.
        uploadImgUrl.clear();
        isImageLoadSuccess = true;
        //批量压缩并上传图片
        new Thread() {
            @Override
            public void run() {
                // Runs on a plain thread because compression and UserRequestApi.uploadImage are
                // called synchronously here; every UI change is posted through mHandler.
                for (int i = 0; i < imgPaths.size(); i++) {
                    final int tempI = i;
                    String path = imgPaths.get(i);


                    File output;
                    output = CompressImageUtil.compressImage(new File(path));
                    ListImageModel model = UserRequestApi.uploadImage(output.getAbsolutePath());
                    // The compressed copy is deleted right after its upload, whatever the result.
                    output.delete();
                    // A missing model or an empty image list counts as failure: the loop stops at
                    // that image and no reply is sent.
                    if (model == null || model.getImageList() == null || model.getImageList().size() <= 0) {
                        isImageLoadSuccess = false;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadDialog.dismiss();
                            }
                        });
                        break;
                    } else {
                        // Only the first returned URL of each upload is kept.
                        String resultHttp = model.getImageList().get(0).getImageurl();
                            uploadImgUrl.add(resultHttp);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // tempI is a final copy of i for the posted Runnable; the
                                    // dialog closes once the last image's count, such as 1/1, has
                                    // been shown.
                                    uploadDialog.setContentText(String.format(uploadContentStr, (tempI + 1) + "", imgPaths.size() + ""));
                                    if (tempI + 1 == imgPaths.size()) {
                                        uploadDialog.dismiss();
                                    }
                                }
                            });
                    }
                }
                // Posted after all progress updates, so it runs after them on the main thread;
                // success sends the URLs as a type "2" reply, and failure shows a retry toast.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isImageLoadSuccess) {
                            //调用接口
                            saveData("",uploadImgUrl,"2");
                        } else {
                            mToast.showMessage("上传图片失败,请重试", Toast.LENGTH_SHORT);
                        }
                    }
                });

            }
        }.start();
    }

    //提交数据 或者上传图片
    public  void  saveData(String content,List<String> imgUrls,String types){
        // Text replies pass type "1" with no URLs, image replies pass type "2" with empty text,
        // and the URLs are combined by StringUtils.connectJoins with ',' as the separator.
        UserRequestApi.addChatReply_v420(getIntent().getStringExtra("id"),
                content, StringUtils.connectJoins("", imgUrls, ','), types, new BaseRequestApi.ResponseMoldel<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // On success the input is cleared, paging restarts at 1, and the reloaded
                        // first page replaces the list and scrolls to the bottom.
                        ed_send_text.setText("");
                        pages = 1;
                        setResult(RESULT_OK);
                        loadData(pages);
                    }

                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        // The server's error message is shown as it comes; the input text is kept
                        // so it can be sent again.
                        mToast.showMessage(errMsg,Toast.LENGTH_LONG);
                    }
                });
    }

}
