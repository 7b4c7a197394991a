/*
 * Shows the detail page for one selected person, fetched by the id passed in the extras, with a
 * collapsible list of prizes and a title bar that fades in as the page scrolls. initViewsAndEvents
 * binds the views, sets up the list and starts loadData, whose callback fills the header, share
 * fields and adapter and switches the MultiStateView between loading, content, empty and error.
 * The shared onClick listener and the scroll listener then read the fields that the callback set:
 * subscribeId, userId, shareTitle, shareImg, isAvailable and isMore. rxPermissions must be created
 * before the phone row is tapped, since testRequestEach uses it.
 */
package com.torsarex.app.technicianlib.hyglist.activity;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.galtatec.common.help.AppHelp;
import com.galtatec.common.help.SubscriptionHelp;
import com.galtatec.common.view.recycleritemanim.ExpandableViewHoldersUtil;
import com.hyphenate.util.DensityUtil;
import com.torsarex.app.classroomlib.utils.MicroClassSettingsUtils;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.commonlib.utils.ShowDialogUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.hyglist.adapter.SelectionUserInfoAdapter;
import com.torsarex.app.technicianlib.hyglist.model.AnnualSelectionModel;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout is a NestedScrollView holding the header, the introduction and a non-scrolling prize
 * list, with a title bar laid over the status bar.
 */
public class SelectionUserInfoActivity extends BaseActivity {
    private RecyclerView tlv_selection_user_info_list;
    private MultiStateView multiStateView;
    private TextView tv_introduce;
    private SimpleDraweeView iv_selection_user_info_header;
    private TextView tv_selection_user_info_name;
    private TextView tv_selection_user_info_info;
    private TextView tv_is_open;
    private ImageView iv_selection_user_info_sub;
    private LinearLayout ll_phone;
    private ImageView iv_back, iv_chengjiu;
    private ImageView iv_share;
    private ImageView iv_img;
    private TextView tv_user_txt;
    private LinearLayout ll_title_bg_view, ll_is_open;
    private View view_bar;
    private NestedScrollView scroll_root_view;
    private ImageView item_arrow_image;
    /**
     * Holds the "id" extra; it keys both the detail request and the share link. If the extra is
     * missing, getString returns null and replaces the empty default.
     */
    private String id_2 = "";
    private SelectionUserInfoAdapter selectionUserInfoAdapter;
    /**
     * This list is handed to the adapter at creation; later data arrives through setList, not by
     * filling this list.
     */
    private List<AnnualSelectionModel.Prizes> listBeanList = new ArrayList<>();
    private String subscribeId = "";
    private View view_selection_user_info_sub;
    private View view_selection_user_info_sub2;
    private View view_title_bottom_line;
    /**
     * True while the adapter is told to show two items with the flag true; each tap on ll_is_open
     * flips it and the label.
     */
    private boolean isMore = false;
    private String shareImg = "";
    private String shareTitle = "";
    private int userId = 0;
    /**
     * Makes sure the loading state is shown only on the first load; a retry from the error view
     * keeps the error view until the callback replaces it.
     */
    private boolean isloadeddetail = false;
    /**
     * Set by the Glide listener to say whether the header image last loaded; share falls back to a
     * default image when it is false.
     */
    private boolean isAvailable = true;
    private boolean isStow = false;

    @Override
    protected void getBundleExtras(Bundle extras) {
        id_2 = extras.getString("id");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_selection_user_info;
    }

    @Override
    protected void initViewsAndEvents() {
        // The bar is made transparent with dark icons first; findViewId then sets light icons to
        // match the see-through title bar at scroll position zero.
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        // Must run before any tap on the phone row, because testRequestEach calls requestEach on
        // this field.
        rxPermissions = new RxPermissions(this);
        findViewId();
        // The placeholder under the transparent status bar is sized to it, so the title bar
        // content starts below the system icons.
        view_bar.getLayoutParams().height = DeviceUtils.getStatusBarHeight(mContext);
        // state 1 is the error view
        View retry = multiStateView.getView(1).findViewById(R.id.retry);
        // Retry calls loadData again; the request is sent again, but the loading state is skipped
        // because isloadeddetail is already true.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
        setRecycleViewData();
        loadData();
    }

    private void setRecycleViewData() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,
                false);
        tlv_selection_user_info_list.setLayoutManager(mLayoutManager);
        // Turning off nested scrolling makes the list move with the outer NestedScrollView, whose
        // scrollY drives the title fade.
        tlv_selection_user_info_list.setNestedScrollingEnabled(false);
        selectionUserInfoAdapter = new SelectionUserInfoAdapter(mContext, listBeanList);
        tlv_selection_user_info_list.setAdapter(selectionUserInfoAdapter);
    }

    private void loadData() {
        if (!isloadeddetail) {
            // loading state
            multiStateView.setViewState(3);
            isloadeddetail = true;
        }
        // The request result lands in one of three callbacks; onTokenFail leaves the view in
        // whatever state it was in.
        TechnicianRequestApi.getSelectionUserInfo(id_2, new BaseRequestApi.ResponseMoldel<AnnualSelectionModel>() {
            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(AnnualSelectionModel annualSelectionModelBaseDto) {
                // content state
                multiStateView.setViewState(0);
                // With a null model the content state stays on but no view is filled.
                if (annualSelectionModelBaseDto != null) {
                    // userId takes the subscribe id, and it is what the achievement icon puts in
                    // its page address.
                    userId = annualSelectionModelBaseDto.getSubscribeId();
                    // needRedirect 0 shows the introduction text and 1 shows the achievement icon
                    // instead; any other value leaves both as they were.
                    if (annualSelectionModelBaseDto.getNeedRedirect() == 0) {
                        tv_introduce.setVisibility(View.VISIBLE);
                        iv_chengjiu.setVisibility(View.GONE);
                    } else if (annualSelectionModelBaseDto.getNeedRedirect() == 1) {
                        tv_introduce.setVisibility(View.GONE);
                        iv_chengjiu.setVisibility(View.VISIBLE);
                    }
                    // Literal "&nbsp;" entities are dropped before the HTML is turned into styled
                    // text.
                    tv_introduce.setText(Html.fromHtml(annualSelectionModelBaseDto.getIntroduce().replaceAll("&nbsp;", "")));
                    // Fresco decodes the header image resized to 80×80, and the old controller is
                    // reused so the view does not start a new drawee setup for each load.
                    ImageRequest imageRequest = ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(annualSelectionModelBaseDto.getImage()))
                            .setResizeOptions(new ResizeOptions(80, 80))
                            .build();
                    PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setOldController(iv_selection_user_info_header.getController())
                            .setImageRequest(imageRequest)
                            .build();
                    iv_selection_user_info_header.setController(controller);
                    iv_selection_user_info_header.setImageURI(annualSelectionModelBaseDto.getImage());
                    // The same image also goes through Glide into iv_img; the listener only
                    // records success or failure in isAvailable, and returning false lets Glide go
                    // on with its usual handling.
                    Glide.with(mContext).load(annualSelectionModelBaseDto.getImage()).listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            isAvailable = false;
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            isAvailable = true;
                            return false;
                        }
                    }).into(iv_img);
                    tv_selection_user_info_name.setText(annualSelectionModelBaseDto.getName());
                    shareImg = annualSelectionModelBaseDto.getImage();
                    tv_user_txt.setText(annualSelectionModelBaseDto.getName());
                    // Work unit and position are joined with one space.
                    tv_selection_user_info_info.setText(annualSelectionModelBaseDto.getWorkUnit() + " " + annualSelectionModelBaseDto.getPosition());
                    subscribeId = annualSelectionModelBaseDto.getSubscribeId() + "";
                    shareTitle = annualSelectionModelBaseDto.getName();
                    // A subscribe id above zero shows the subscribe button; otherwise it is made
                    // INVISIBLE, which keeps its space in the layout.
                    if (annualSelectionModelBaseDto.getSubscribeId() > 0) {
                        iv_selection_user_info_sub.setVisibility(View.VISIBLE);
                        view_selection_user_info_sub.setVisibility(View.GONE);
                    } else {
                        iv_selection_user_info_sub.setVisibility(View.INVISIBLE);
                        view_selection_user_info_sub.setVisibility(View.GONE);
                    }

                    // If the prize list is null or empty, the empty state replaces the content
                    // state set above, even though the header has been filled.
                    if (selectionUserInfoAdapter != null && annualSelectionModelBaseDto.getPrizes() != null && annualSelectionModelBaseDto.getPrizes().size() > 0) {
                        // The share title becomes the name, a fixed joining word, then the first
                        // prize's activity period and prize name.
                        shareTitle = shareTitle + "获得" + annualSelectionModelBaseDto.getPrizes().get(0).getActivityPeriods() + annualSelectionModelBaseDto.getPrizes().get(0).getPrizeName();
                        selectionUserInfoAdapter.setList(annualSelectionModelBaseDto.getPrizes());
                        // With three or more prizes, the adapter gets setSize(2, true) and the
                        // toggle row is shown; with one or two, the toggle is hidden and isMore
                        // stays false.
                        if (annualSelectionModelBaseDto.getPrizes().size() > 2) {
                            ll_is_open.setVisibility(View.VISIBLE);
                            isMore = true;
                            selectionUserInfoAdapter.setSize(2, true);
                        } else {
                            ll_is_open.setVisibility(View.GONE);
                        }
                    } else {
                        // empty state
                        multiStateView.setViewState(2);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // error state
                multiStateView.setViewState(1);
            }
        });
    }

    /**
     * The views passed with onClick are the ones the shared listener tells apart by id: the
     * subscribe button, phone row, share icon and toggle row.
     */
    private void findViewId() {
        tlv_selection_user_info_list = (RecyclerView) $(R.id.tlv_selection_user_info_list);
        multiStateView = (MultiStateView) $(R.id.multi_selection_state_view);
        tv_introduce = (TextView) $(R.id.tv_introduce);
        iv_selection_user_info_header = (SimpleDraweeView) $(R.id.iv_selection_user_info_header);
        tv_selection_user_info_name = (TextView) $(R.id.tv_selection_user_info_name);
        tv_selection_user_info_info = (TextView) $(R.id.tv_selection_user_info_info);
        iv_selection_user_info_sub = (ImageView) $(R.id.iv_selection_user_info_sub, onClick);
        ll_phone = (LinearLayout) $(R.id.ll_phone, onClick);
        view_bar = $(R.id.view_bar);
        iv_chengjiu = (ImageView) $(R.id.iv_chengjiu);
        iv_chengjiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The web page address is built from the H5 base, userId and a fixed activity id
                // of 1.
                AppHelp.startWebViewX5Activity(BaseRequestConst.BASE_SERVER_H5 + "subscription/activeList.html?id=" + userId + "&activeid=" + 1, "");
            }
        });
        view_selection_user_info_sub = $(R.id.view_selection_user_info_sub);
        view_selection_user_info_sub2 = $(R.id.view_selection_user_info_sub2);
        scroll_root_view = (NestedScrollView) $(R.id.scroll_root_view);
        iv_share = (ImageView) $(R.id.iv_share, onClick);
        iv_back = (ImageView) $(R.id.iv_back);
        ll_title_bg_view = (LinearLayout) $(R.id.ll_title_bg_view);
        tv_user_txt = (TextView) $(R.id.tv_user_txt);
        tv_is_open = (TextView) $(R.id.tv_is_open);
        item_arrow_image = (ImageView) $(R.id.item_arrow_image);
        iv_img = (ImageView) $(R.id.iv_img);
        ll_is_open = (LinearLayout) $(R.id.ll_is_open, onClick);
        view_title_bottom_line = $(R.id.view_title_bottom_line);
        // The starting look matches scrollY 0: a fully transparent background, title text with
        // alpha 0, no bottom line and a white back arrow. mutate keeps the alpha change from
        // reaching other users of the same drawable state.
        ll_title_bg_view.getBackground().mutate().setAlpha(0);
        tv_user_txt.setTextColor(Color.argb(0, 0xff, 0xff, 0xff));
        view_title_bottom_line.setVisibility(View.GONE);
        StatusBarUtil.setAndroidNativeLightStatusBar(SelectionUserInfoActivity.this, false);
        iv_back.setColorFilter(getResources().getColor(R.color.common_color_FFFFFF));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scroll_root_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The fade spans 255 dp converted to pixels for this screen.
                int df = DensityUtil.dip2px(mContext, 255);
                if (scrollY <= df) {
                    Drawable drawable = ll_title_bg_view.getBackground().mutate();
                    // Alpha grows in a straight line with scroll. Example: at density 3, df is
                    // 765, and scrollY 382 gives (382/765)×255 = 127.3, cast to 127.
                    int a = (int) (((float) scrollY / df) * 255);
                    drawable.setAlpha(a);
                    tv_user_txt.setTextColor(Color.argb(a, 0x33, 0x33, 0x33));
                    view_title_bottom_line.setVisibility(View.GONE);
                    iv_share.setImageResource(R.drawable.share_icon_bg_gary);
                    iv_back.setColorFilter(getResources().getColor(R.color.common_color_FFFFFF));
                    StatusBarUtil.setAndroidNativeLightStatusBar(SelectionUserInfoActivity.this, false);
                } else {
                    ll_title_bg_view.getBackground().mutate().setAlpha(255);
                    tv_user_txt.setTextColor(Color.argb(255, 0x33, 0x33, 0x33));
                    view_title_bottom_line.setVisibility(View.VISIBLE);
                    iv_share.setImageResource(R.drawable.share_icon_bg_black);
                    iv_back.setColorFilter(getResources().getColor(R.color.common_color_333333));
                    StatusBarUtil.setAndroidNativeLightStatusBar(SelectionUserInfoActivity.this, true);
                }
            }
        });
    }

    /**
     * Created when the activity object is built, so it already exists when findViewId passes it to
     * the views.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_selection_user_info_sub) {
                SubscriptionHelp.startTechPersonalHomePageActivity(subscribeId);
            } else if (v.getId() == R.id.ll_is_open) {
                // When isMore is true the adapter gets setSize(2, false), the label changes and
                // the arrow turns 0→180; the other branch reverses all three.
                if (isMore) {
                    isMore = false;
                    tv_is_open.setText("收起");
                    if (selectionUserInfoAdapter != null) {
                        selectionUserInfoAdapter.setSize(2, false);
                        ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(item_arrow_image, 0, 180);
                    }
                } else {
                    isMore = true;
                    tv_is_open.setText("展开查看全部");
                    if (selectionUserInfoAdapter != null) {
                        selectionUserInfoAdapter.setSize(2, true);
                        ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(item_arrow_image, 180, 0);
                    }
                }
            } else if (v.getId() == R.id.iv_share) {
                // If the Glide load failed, the share image is replaced by the server's default
                // image path; the shareImg loaded from the model is overwritten until the next
                // load.
                if (!isAvailable) {
                    shareImg = BaseRequestConst.BASE_FILE + "/upload/default/default@3x.png";
                }
                MicroClassSettingsUtils.showDialog(mContext, "101", "101", shareTitle, "点击查看获奖详情、主要成就等更多信息", shareImg, BaseRequestConst.BASE_SERVER_H5_SHARE + "hygBang/userDatail.html?id=" + id_2, false);
            } else if (v.getId() == R.id.ll_phone) {
                // A permission explanation dialog is shown first, and only choice type 1 goes on
                // to request CALL_PHONE.
                FrameworkLibManager.getLibListener().DialogPermissions(mContext, 1, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int type) {
                        if (type == 1) {
                            testRequestEach(1, Manifest.permission.CALL_PHONE);
                        }
                    }
                });
            }
        }
    };
    /**
     * Set in initViewsAndEvents; testRequestEach depends on that having run.
     */
    RxPermissions rxPermissions;

    /**
     * requestEach emits one Permission result for each name requested, so the consumer runs once
     * per permission; permissionsType chooses the action taken on grant.
     */
    public void testRequestEach(final int permissionsType, String... permission) {
        rxPermissions
                .requestEach(permission)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Only type 1 has a granted action, placing a call to the fixed service
                        // number; other types do nothing on grant.
                        if (permission.granted) {
                            // 用户已经同意该权限
                            switch (permissionsType) {
                                case 1:
                                    ShowDialogUtils.callNumber((Activity) mContext, "4000-0000-00");
                                    break;
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            PermissionsCommonUtils.showNormalDialog(SelectionUserInfoActivity.this, permissionsType);
                        }
                    }
                });
    }
}
