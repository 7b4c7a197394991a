/*
 * Shows one feedback thread: a collapsible header with the original feedback and its images, a
 * paged list of replies below it, and an input bar for sending a text reply or one picked image.
 * initViewsAndEvents wires the views, then loads reply page 1 and the header. Pull-to-refresh
 * fetches the next page and places it above the replies already shown. Text goes straight to
 * saveData. An image goes through a storage-then-camera permission chain, the picker,
 * onActivityResult and a background upload in actionSubmit before saveData. A successful save
 * reloads page 1 and sets RESULT_OK for the caller.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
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
import com.torsarex.app.userlib.model.FeedBackByIdModel;
import com.torsarex.app.userlib.model.FeedBackDetailsModel;
import com.torsarex.app.userlib.model.ListImageModel;
import com.torsarex.app.userlib.ui.adapter.FeedBackDetailsAdapter;
import com.torsarex.app.userlib.ui.widgets.ExpandView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;
import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * 反馈详情
 */
public class FeedBackDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Reply list; its adapter holds the merged pages, with the most recently fetched page first.
     */
    RecyclerView recycle;
    RxPermissions rxPermissions;
    private SwipeRefreshLayout srlRefresh;
    private TextView tv_send;
    private ImageView img_send;
    private EditText ed_send_text;
    private LinearLayoutManager linearLayoutManager;
    private FeedBackDetailsAdapter mAdapter;
    /**
     * Highest reply page requested so far. It starts at 1, is raised by pull-to-refresh, is rolled
     * back when a load fails and is reset to 1 after a save.
     */
    private int pages = 1;
    /**
     * Page count from the last reply response. It stays 0 until the first response, so an earlier
     * pull only stops the spinner.
     */
    private int pageCont;
    /**
     * Line count of the collapsed header title, measured after layout in loadHeaderData and reused
     * by the focus listener to re-apply the two-line limit.
     */
    private int lines;
    /**
     * True when the feedback has at least one image. Only then do expand and collapse toggle the
     * single collapsed-state thumbnail img_first_top.
     */
    private boolean isClose = false;
    /**
     * Full-size image URLs derived from the feedback's images, in server order, passed to the
     * image viewer with the tapped index.
     */
    private ArrayList<String> arrayList = new ArrayList<>();

    private TextView tv_header_title, tv_header_title2, tv_header_top_time, tv_header_userName, tv_header_phone;
    private TextView tv_down_time;
    private SimpleDraweeView img_first_top, img_first_top1, img_first_top2, img_first_top3, img_first_top4;
    private SimpleDraweeView img_head_view;
    private LinearLayout ll_header_up;
    private LinearLayout ll_header_view;
    private LinearLayout ll_top_time;
    private LinearLayout ll_down_view;
    private LinearLayout ll_header_close;
    private ExpandView mExpandView;
    private LinearLayout ll_imgages_view;

    /**
     * Opens this screen through ARouter with the feedback id and request code 1, so the calling
     * activity's onActivityResult sees the RESULT_OK set after a successful reply.
     */
    public static void actionStart(Context mContext, String id) {
        ARouter.getInstance().build("/UserLib/FeedBackDetailsActivity")
                .withString("id", id)
                .navigation((Activity) mContext, 1);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feed_back_details;
    }

    /**
     * Nothing is read here; every request method reads the feedback id from the launching intent's
     * "id" extra itself.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    /**
     * Progress text for uploads; the first placeholder is the number uploaded so far and the
     * second the total, e.g. 2 and 3 for the second of three images.
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";
    /**
     * Progress dialog for the current upload batch; actionSubmit dismisses any earlier one before
     * creating a new one.
     */
    SweetAlertDialog uploadDialog;

    @Override
    protected void initViewsAndEvents() {
        // Title bar and status bar are styled first. The views below must be bound before any
        // listener or load uses them.
        initTitleBar("反馈详情", true);
        StatusBarUtil.setStatusBarColor(FeedBackDetailsActivity.this, R.color.haoyigong_userlib_while_color, R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(FeedBackDetailsActivity.this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_text_title_color_hei));//字体颜色
        mTitleBarView.setBackgroundResource(R.color.haoyigong_userlib_while_color);//背景颜色
        recycle = (RecyclerView) $(R.id.recycle);
        tv_send = (TextView) $(R.id.tv_send);
        img_send = (ImageView) $(R.id.img_send);
        ed_send_text = (EditText) $(R.id.ed_send_text);
        srlRefresh = (SwipeRefreshLayout) $(R.id.srlRefresh);
        // Sends the trimmed text as a reply with no images and status "1"; image replies use
        // status "2" from actionSubmit.
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData(ed_send_text.getText().toString().trim(), new ArrayList<String>(), "1");
            }
        });
        rxPermissions = new RxPermissions(this);
        // Image button. When the framework permission dialog reports item 1, storage permission is
        // requested with type 3, so a grant then requests the camera with type 2, and only that
        // grant opens the picker.
        img_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int item) {
                        if (item == 1) {
                            testRequestEach(3,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });
            }
        });
        // Contact button. It goes through the same framework dialog, then asks for CALL_PHONE with
        // type 1, whose grant shows the support phone dialog.
        $(R.id.save_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 1, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int item) {
                        if (item == 1) {
                            testRequestEach(1, Manifest.permission.CALL_PHONE);
                        }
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
        // Pull-to-refresh loads older replies rather than reloading. Example: with pageCont 3 and
        // pages 1, two pulls load pages 2 and 3, and a third pull only stops the spinner.
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (pages >= pageCont) {
                    srlRefresh.setRefreshing(false);
                } else {
                    pages++;
                    loadData(pages);
                }
            }
        });
        // Replies and header are requested independently; either response may arrive first.
        // findHeaderById must still run before loadHeaderData's callback touches the header views.
        loadData(pages);
        findHeaderById();
        loadHeaderData();
        // Focusing the input collapses an expanded header. It restores the same views as the close
        // button and, like loadHeaderData, clamps a long title back to two lines with an ellipsis.
        ed_send_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mExpandView.isExpand()) {
                        mExpandView.collapse();
                        ll_top_time.setVisibility(View.VISIBLE);
                        if (isClose) {
                            img_first_top.setVisibility(View.VISIBLE);
                        }
                        tv_header_title2.setVisibility(View.GONE);
                        tv_header_title.setVisibility(View.VISIBLE);
                        if (lines > 2) {
                            tv_header_title.setLines(2);
                            tv_header_title.setEllipsize(TextUtils.TruncateAt.END);
                        }
                    }
                }
            }
        });
    }

    /**
     * permissionsType: 1 call phone, 2 pick image, otherwise request the camera next
     */
    public void testRequestEach(final int permissionsType, String... permissions) {
        // requestEach emits one Permission per requested permission. Each call here passes one
        // permission, so accept runs once per request.
        rxPermissions.requestEach(permissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                // Only type 1 or 2 opens anything. Any other granted type, which is the storage
                // step, chains into the camera request.
                if (permission.granted) {
                    if (permissionsType == 1) {
                        // The first listener ignores the dismiss case. The second dials the number
                        // only when the dialog reports which == 1.
                        UnifiedAlertDialog.showPhoneNumDialog(mContext, "友情提示",
                                "给您带来的不便深感抱歉我们会尽快解决您的问题。如有紧急咨询,请直接拨打免费客服电话 4000-0000-00 ， 人工客服时间为工作日 09:00-18:00。",
                                "4000-0000-00", "", 0, "", "", "", false,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == 1) {
                                            ShowDialogUtils.callNumber((Activity) mContext, "4000-0000-00");
                                        }
                                    }
                                });
                    } else if (permissionsType == 2) {
                        // The picker is limited to a single still image with the camera entry
                        // shown and GIFs filtered out. It returns its selection to
                        // onActivityResult under PHOTO_DATA.
                        VideoPicker.getInstance().setTitle("图片选择器")
                                .showCamera(true)  // show camera or not
                                .showImage(true)   // show image or not
                                .showVideo(false)   // show video or not
                                .filterGif(true)   // filter gif file
                                .setMaxCount(1)     // max select image count
                                .setSingleType(true)
                                .setImagePaths(new ArrayList<String>())   // saved selected image paths
                                .setImageLoader(new ImageLoader() {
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
                                }) // glide image loader
                                .start(FeedBackDetailsActivity.this, PHOTO_DATA);
                    } else {
                        testRequestEach(2, Manifest.permission.CAMERA);
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // Denied permission without ask never again
                } else {
                    PermissionsCommonUtils.showNormalDialog(FeedBackDetailsActivity.this, permissionsType);
                }
            }
        });
    }

    /**
     * Fetches one page of replies. The parameter is only the page to request; onSuccess tests the
     * field pages to decide whether to replace or prepend.
     */
    private void loadData(int pages) {
        UserRequestApi.getFeedbackReplyPageList_v420(pages, getIntent().getStringExtra("id"), new BaseRequestApi.ResponseMoldel<FeedBackDetailsModel>() {
            @Override
            public void onSuccess(FeedBackDetailsModel model) {
                // pageCont is refreshed on every success so the pull-to-refresh bound follows the
                // server's current count.
                pageCont = model.getPageCount();
                if (FeedBackDetailsActivity.this.pages == 1) {
                    // Page 1 replaces the list and jumps to its last item, so a first load or a
                    // reload after sending shows the bottom of the thread.
                    mAdapter.setList(model.getList());
                    linearLayoutManager.scrollToPositionWithOffset(mAdapter.getItemCount() - 1, Integer.MIN_VALUE);
                } else {
                    // Later pages go in front of the existing items. Example: adapter [c, d] and
                    // fetched [a, b] become [a, b, c, d]. The fetched list object itself receives
                    // the old items.
                    List list = model.getList();
                    list.addAll(mAdapter.getList());
                    mAdapter.setList(list);
                }
                mAdapter.notifyDataSetChanged();
                srlRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(int errorcode, String errMsg) {
                // Undoes the increment made by pull-to-refresh so the next pull asks for the same
                // page again. Page 1 is never decremented.
                if (FeedBackDetailsActivity.this.pages > 1) {
                    FeedBackDetailsActivity.this.pages--;
                }
                srlRefresh.setRefreshing(false);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Binds the header views and the two expand and collapse handlers. It must run before
     * loadHeaderData's callback writes to these fields.
     */
    private void findHeaderById() {
        mExpandView = (ExpandView) $(R.id.expand_view);
        // The expand view is given its content before its isExpand, expand and collapse calls are
        // used by the listeners below.
        mExpandView.setContentView();
        ll_header_view = (LinearLayout) $(R.id.ll_header_view);
        ll_header_up = (LinearLayout) $(R.id.ll_header_up);
        ll_top_time = (LinearLayout) $(R.id.ll_top_time);
        tv_header_title = (TextView) $(R.id.tv_header_title);
        tv_header_title2 = (TextView) $(R.id.tv_header_title2);
        tv_header_top_time = (TextView) $(R.id.tv_header_top_time);
        tv_header_userName = (TextView) $(R.id.tv_header_userName);
        tv_header_phone = (TextView) $(R.id.tv_header_phone);
        tv_down_time = (TextView) $(R.id.tv_down_time);
        ll_down_view = (LinearLayout) $(R.id.ll_down_view);
        ll_header_close = (LinearLayout) $(R.id.ll_header_close);
        img_first_top = (SimpleDraweeView) $(R.id.img_first_top);
        img_first_top1 = (SimpleDraweeView) $(R.id.img_first_top1);
        img_first_top2 = (SimpleDraweeView) $(R.id.img_first_top2);
        img_first_top3 = (SimpleDraweeView) $(R.id.img_first_top3);
        img_first_top4 = (SimpleDraweeView) $(R.id.img_first_top4);
        img_head_view = (SimpleDraweeView) $(R.id.img_head_view);
        ll_imgages_view = (LinearLayout) $(R.id.ll_imgages_view);

        // Expanding hides the collapsed time row and the two-line title and shows the full title.
        // When images exist it also hides the collapsed thumbnail.
        ll_header_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mExpandView.isExpand()) {
                    mExpandView.expand();
                    ll_top_time.setVisibility(View.GONE);
                    tv_header_title2.setVisibility(View.VISIBLE);
                    tv_header_title.setVisibility(View.GONE);
                    if (isClose) {
                        img_first_top.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Collapsing reverses exactly what the expand handler changed. Unlike the input-focus
        // path, it does not re-apply the two-line limit.
        ll_header_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExpandView.isExpand()) {
                    mExpandView.collapse();
                    ll_top_time.setVisibility(View.VISIBLE);
                    if (isClose) {
                        img_first_top.setVisibility(View.VISIBLE);
                    }
                    tv_header_title2.setVisibility(View.GONE);
                    tv_header_title.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Fills the header from the feedback record. On failure nothing is shown, because
     * ll_header_view is made visible only on success.
     */
    private void loadHeaderData() {
        UserRequestApi.getFeedbackById_v420(getIntent().getStringExtra("id"), new BaseRequestApi.ResponseMoldel<FeedBackByIdModel>() {
            @Override
            public void onSuccess(FeedBackByIdModel model) {
                ll_header_view.setVisibility(View.VISIBLE);
                // The same trimmed content feeds both the two-line collapsed title and the full
                // expanded title.
                tv_header_title.setText(model.getFeedback().getContent().trim());
                tv_header_title2.setText(model.getFeedback().getContent().trim());
                tv_header_top_time.setText(model.getFeedback().getCreatedOn());
                tv_down_time.setText(model.getFeedback().getCreatedOn());
                tv_header_userName.setText(model.getFeedback().getUserName());
                tv_header_phone.setText(model.getFeedback().getAccountNo());
                img_head_view.setImageURI(model.getFeedback().getImageUrl());
                // A null image list and an empty one both end with the image row and thumbnail
                // hidden and isClose false.
                if (model.getFeedback().getContentImages() != null) {
                    for (int i = 0; i < model.getFeedback().getContentImages().size(); i++) {
                        // thumbnails end in ".small.<ext>"; strip both suffixes for the full image
                        if (model.getFeedback().getContentImages().get(i).contains(".small")) {
                            // Example: "p/x.small.jpg" has its last dot before "jpg" and the one
                            // before that before "small", so substring keeps "p/x".
                            int dotIndex = model.getFeedback().getContentImages().get(i).lastIndexOf(".");
                            int dotIndex2 = model.getFeedback().getContentImages().get(i).lastIndexOf(".", dotIndex - 1);
                            String imageUrl = model.getFeedback().getContentImages().get(i).substring(0, dotIndex2);
                            arrayList.add(imageUrl);
                        } else {
                            arrayList.add(model.getFeedback().getContentImages().get(i));
                        }
                    }
                    // With one image, img_first_top and img_first_top1 show it, and slots 2 to 4
                    // stay INVISIBLE so they keep their space. Tapping either one opens the viewer
                    // at index 0.
                    if (model.getFeedback().getContentImages().size() == 1) {
                        ll_imgages_view.setVisibility(View.VISIBLE);
                        img_first_top.setVisibility(View.VISIBLE);
                        isClose = true;
                        img_first_top.setImageURI(model.getFeedback().getContentImages().get(0));
                        img_first_top1.setImageURI(model.getFeedback().getContentImages().get(0));
                        img_first_top.setVisibility(View.VISIBLE);
                        img_first_top1.setVisibility(View.VISIBLE);
                        img_first_top2.setVisibility(View.INVISIBLE);
                        img_first_top3.setVisibility(View.INVISIBLE);
                        img_first_top4.setVisibility(View.INVISIBLE);
                        img_first_top.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowImageDetailActivity.actionStart(mContext, 0, 0, arrayList);
                            }
                        });
                        img_first_top1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowImageDetailActivity.actionStart(mContext, 0, 0, arrayList);
                            }
                        });
                    } else if (model.getFeedback().getContentImages().size() == 2) {
                        ll_imgages_view.setVisibility(View.VISIBLE);
                        img_first_top.setVisibility(View.VISIBLE);
                        isClose = true;
                        img_first_top.setImageURI(model.getFeedback().getContentImages().get(0));
                        img_first_top1.setImageURI(model.getFeedback().getContentImages().get(0));
                        img_first_top2.setImageURI(model.getFeedback().getContentImages().get(1));
                        img_first_top.setVisibility(View.VISIBLE);
                        img_first_top1.setVisibility(View.VISIBLE);
                        img_first_top2.setVisibility(View.VISIBLE);
                        img_first_top3.setVisibility(View.INVISIBLE);
                        img_first_top4.setVisibility(View.INVISIBLE);
                        img_first_top.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowImageDetailActivity.actionStart(mContext, 0, 0, arrayList);
                            }
                        });
                        img_first_top1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowImageDetailActivity.actionStart(mContext, 0, 0, arrayList);
                            }
                        });
                        img_first_top2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowImageDetailActivity.actionStart(mContext, 0, 1, arrayList);
                            }
                        });
                    } else if (model.getFeedback().getContentImages().size() > 2) {
                        ll_imgages_view.setVisibility(View.VISIBLE);
                        img_first_top.setVisibility(View.VISIBLE);
                        isClose = true;
                        img_first_top.setImageURI(model.getFeedback().getContentImages().get(0));
                        img_first_top1.setImageURI(model.getFeedback().getContentImages().get(0));
                        img_first_top2.setImageURI(model.getFeedback().getContentImages().get(1));
                        img_first_top3.setImageURI(model.getFeedback().getContentImages().get(2));
                        img_first_top.setVisibility(View.VISIBLE);
                        img_first_top1.setVisibility(View.VISIBLE);
                        img_first_top2.setVisibility(View.VISIBLE);
                        img_first_top3.setVisibility(View.VISIBLE);
                        img_first_top4.setVisibility(View.INVISIBLE);
                        img_first_top.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowImageDetailActivity.actionStart(mContext, 0, 0, arrayList);
                            }
                        });
                        img_first_top1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowImageDetailActivity.actionStart(mContext, 0, 0, arrayList);
                            }
                        });
                        img_first_top2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowImageDetailActivity.actionStart(mContext, 0, 1, arrayList);
                            }
                        });
                        img_first_top3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowImageDetailActivity.actionStart(mContext, 0, 2, arrayList);
                            }
                        });
                    } else if (model.getFeedback().getContentImages().size() == 0) {
                        ll_imgages_view.setVisibility(View.GONE);
                        img_first_top.setVisibility(View.GONE);
                        isClose = false;
                    }
                } else {
                    ll_imgages_view.setVisibility(View.GONE);
                    img_first_top.setVisibility(View.GONE);
                    isClose = false;
                }
                // getLineCount is only valid after the text has been laid out, so the measurement
                // is posted to run after this layout pass.
                tv_header_title.post(new Runnable() {
                    @Override
                    public void run() {
                        lines = tv_header_title.getLineCount();
                        Log.e("image", "image4:" + lines + "--" + tv_header_title2.getLineCount());
                        // Titles longer than two lines are clamped with an ellipsis. Example: 5
                        // measured lines show as 2 ending in an ellipsis, while the expanded title
                        // keeps all 5.
                        if (lines > 2) {
                            tv_header_title.setLines(2);
                            tv_header_title.setEllipsize(TextUtils.TruncateAt.END);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorcode, String errMsg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Request code shared by the picker's start call and the check in onActivityResult.
     */
    private static final int PHOTO_DATA = 47;

    /**
     * Views in this screen use their own anonymous listeners, so the activity-level listener has
     * nothing to handle.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a confirmed picker result is handled. The "selectItems" extra carries the local
        // paths of the chosen images.
        if (resultCode == RESULT_OK && requestCode == PHOTO_DATA) {
            //获取选择器返回的数据
            ArrayList<String> images = data.getStringArrayListExtra("selectItems");
            actionSubmit(images);
        }
    }

    /**
     * URLs returned by the upload service, filled by the worker thread and then passed to saveData
     * on the main thread.
     */
    List<String> uploadImgUrl = new ArrayList<>();
    /**
     * Set false by the worker on the first failed upload; read on the main thread to choose
     * between saving and the failure toast.
     */
    boolean isImageLoadSuccess = true;

    /**
     * Compresses and uploads each path in order on a worker thread, reporting progress through
     * mHandler, and then submits all returned URLs as a single image reply.
     */
    public void actionSubmit(final List<String> imgPaths) {
        // A null selection does nothing. An empty list runs no uploads, but the final post still
        // calls saveData with no URLs.
        if (imgPaths == null) return;
        if (uploadDialog != null) uploadDialog.dismiss();
        uploadDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
        uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + imgPaths.size()));
        uploadDialog.show();
        // The URL list and success flag are reset before the thread starts, so a previous batch
        // cannot leak into this one.
        uploadImgUrl.clear();
        isImageLoadSuccess = true;
        new Thread() {
            public void run() {
                for (int i = 0; i < imgPaths.size(); i++) {
                    final String imgPath = imgPaths.get(i);

                    // uploadImage is called synchronously on this worker thread. The compressed
                    // copy is deleted whether or not the upload returned a URL.
                    File file = CompressImageUtil.compressImage(new File(imgPath));
                    ListImageModel listImageModel = UserRequestApi.uploadImage(file.getAbsolutePath());
                    file.delete();
                    // A missing model, a missing image list or an empty list counts as failure.
                    // The dialog is closed on the main thread and the remaining images are
                    // skipped.
                    if (listImageModel == null || listImageModel.getImageList() == null || listImageModel.getImageList().size() <= 0) {
                        isImageLoadSuccess = false;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadDialog.dismiss();
                            }
                        });
                        break;
                    } else {
                        // Only the first URL of each response is kept, one URL per uploaded file.
                        String imageurl = listImageModel.getImageList().get(0).getImageurl();
                        uploadImgUrl.add(imageurl);
                        // The index is copied into a final local so the posted runnable sees this
                        // iteration's value. Example: tempI 1 of 3 shows 2/3, and tempI 2 shows
                        // 3/3 and closes the dialog.
                        final int tempI = i;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadDialog.setContentText(String.format(uploadContentStr, (tempI + 1) + "", imgPaths.size() + ""));
                                if (tempI + 1 == imgPaths.size()) {
                                    uploadDialog.dismiss();
                                }
                            }
                        });
                    }

                }
                // Posted after the loop, so it runs after every progress update queued on the
                // handler. The reply is sent only if every image uploaded.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isImageLoadSuccess) {
                            saveData("", uploadImgUrl, "2");
                        } else {
                            mToast.showMessage("上传图片失败,请重试", Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        }.start();
    }


    /**
     * Posts a reply to the feedback from the intent. Image URLs are joined with commas into one
     * string, and status tells text ("1") from images ("2").
     */
    public void saveData(String content, List<String> uploadImgUrl, String status) {

        UserRequestApi.addUserFeedback_v420(getIntent().getStringExtra("id"), content, StringUtils.connectJoins("", uploadImgUrl, ','), status, new BaseRequestApi.ResponseMoldel<String>() {
            @Override
            public void onSuccess(String mData) {
                // On success the input is cleared, paging restarts at 1 and RESULT_OK (-1) is set.
                // Reloading page 1 replaces the list and scrolls to the bottom.
                ed_send_text.setText("");
                pages = 1;
                setResult(-1);
                loadData(pages);
            }

            @Override
            public void onFailure(int errorcode, String errMsg) {
                // On failure the server message is shown and the input text is kept, so the user
                // can send it again.
                mToast.showMessage(errMsg, Toast.LENGTH_LONG);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
