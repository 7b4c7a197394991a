/*
 * Shows the details of one repair or maintenance order and offers the actions that fit the
 * viewer's role. getBundleExtras reads the order id, the role `type` and the `from` flag.
 * initViewsAndEvents binds views in findViewId and then calls loadData, which hands a successful
 * response to setData. setData fills the header fields and media grids, sets up the bottom buttons
 * through setStatus and setBottomBtnOnClick, and feeds the step timeline to the inner
 * RecordProcessAdapter and RecordProcessHolder. Button handlers call request methods such as
 * urgeOrder, acceptOrder, cancelOrderByPublishUser and setStarFlagByOrder, which reload the order
 * or post EventBus events, and onEventComming reloads or closes the screen when other screens post
 * events. Fields such as startFlag, telKf, isTopOpen, isFirst and ll_five_tips are shared between
 * these callbacks and the adapter.
 */
package com.torsarex.app.hyg_equipment.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.adapter.CommonStartAdapter;
import com.galtatec.common.help.ModuleOnClickHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.module.ByCodeModule;
import com.galtatec.common.module.CommonTelsModule;
import com.galtatec.common.net.CommonRequestApi;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.common.utils.CommonPreferencesUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.CommonAlertStyleDialog;
import com.galtatec.common.view.recycleritemanim.ExpandableViewHoldersUtil;
import com.galtatec.common.view.recycleritemanim.LayoutAnimator;
import com.galtatec.common.view.recycleritemanim.ViewHolderAnimator;
import com.jakewharton.rxbinding2.view.RxView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.frameworklib.utils.TLog;
import com.torsarex.app.helplib.ui.activity.askforhelp.AskForHelpNavigationLocationActivity;
import com.torsarex.app.helplib.ui.widgets.voicebutton.CusRowVoice;
import com.torsarex.app.helplib.ui.widgets.voicebutton.CusRowVoicePlayClickListener;
import com.torsarex.app.hyg_equipment.EquipmentOnClickHelp;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.adapter.FaultPicture3Adapter;
import com.torsarex.app.hyg_equipment.adapter.FiveRecordProcessAdapter;
import com.torsarex.app.hyg_equipment.adapter.RepairReceivingImg2Adapter;
import com.torsarex.app.hyg_equipment.module.DetailListModule;
import com.torsarex.app.hyg_equipment.module.EquipmentCompanyAndProductModule;
import com.torsarex.app.hyg_equipment.module.SuccessModule;
import com.torsarex.app.hyg_equipment.module.SuccessResultModule;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Uses BaseActivity members that are not declared here: mContext, mToast, mDialog, mTitleBarView
 * and the $ view lookup. Every view field below is assigned in findViewId, so any code that
 * touches a view must run after findViewId.
 */
public class RepairDetailsActivity extends BaseActivity {
    private ImageView iv_top_img;
    private RecyclerView img_list_view, list_video;
    private ImageView iv_engineer_into;
    private LinearLayout ll_more_brand2, ll_open_view;
    private NestedScrollView scroll_view;
    private View view_open;
    private LinearLayout ll_expandable;
    private RecyclerView rlv_bottom;
    private TextView tv_more_brand;
    private ImageView iv_more_brand;
    private TextView tv_product_line_txt, tv_number;
    private TextView tv_brand_line_txt, tv_dept_name_line_txt;
    private TextView tv_model_line_txt;
    private TextView tv_budget_name_line_txt, tv_hospital_name_line_txt, tv_hospital_address_line_txt;
    private TextView tv_type_line_txt;
    private TextView tv_status_line_txt;
    private TextView tv_audio_line_txt, tv_order_status, tv_img_null_txt, tv_video_null_txt, tv_invoice_null_txt;
    private LinearLayout ll_order_status, ll_five_tips;
    private MultiStateView repair_list_multiStateView;
    private ImageView iv_phone_second, iv_phone_first, iv_phone_third, con_unbind;
    private CusRowVoice crv_voice;
    /**
     * Order id taken from the launching intent. It is sent with the detail query, used when
     * logging phone calls from this screen, and passed on when the order is published again.
     */
    private String id_2 = "";
    /**
     * Besides the roles in the trailing comment, this value is sent with the detail query. It
     * picks the page title, decides whether the star toggle and the full step-7 evaluation are
     * shown, and turns on the engineer tips bar in step 4.
     */
    private int type = 0;//1：报修方视角   2：工程师视角   3：隐藏订单状态和底部按钮
    /**
     * When this is 1, setData masks hospital and contact fields with asterisks and hides the call
     * and navigation icons. The timeline arrow shows a notice instead of expanding, setStatus
     * hides every bottom button, and loadData skips its ownership check.
     */
    private int from = 0;//1：非本单参与者视角，隐藏敏感信息
    int typeNo = -1;
    /**
     * Built again on every setData call. The holder's doCustomAnim reads this field to look up the
     * step of the item being toggled, so it must point at the adapter that is currently attached.
     */
    private RecordProcessAdapter recordProcessAdapter;
    private RelativeLayout ll_brand, rl_crv_voice;
    private TextView tv_left_btn_txt, tv_right_btn_txt_two,
            tv_right_btn_txt;
    private TextView tv_public_name_line_txt, tv_public_phone_line_txt,
            tv_link_user_name_line_txt, tv_link_user_phone_line_txt;
    private LinearLayout ll_check_btn, ll_more_brand;
    /**
     * Current star state of the order as an int. 0 means not starred. The star click sends the
     * opposite value, and a successful setStarFlagByOrder writes the new value back, so the next
     * click flips it again.
     */
    private int startFlag = 0;
    /**
     * Passed to the adapter constructor as its starting list. setData then calls setList with the
     * module's detail list, so the timeline shows what the server returned.
     */
    public List<DetailListModule> detailList = new ArrayList<>();
    /**
     * Not set in the activity. Each RecordProcessHolder constructor assigns it from the
     * ExpandableViewHoldersUtil singleton. onBindViewHolder uses it, which works because
     * RecyclerView creates a holder before binding it.
     */
    private ExpandableViewHoldersUtil.KeepOneHolder<RecordProcessHolder> keepOne;
    /**
     * isTopOpen tracks whether the expandable top section is open. isFirst routes the first expand
     * through startLoading, so a loading dialog is shown the first time the section opens.
     */
    private boolean isTopOpen = false, isFirst = true;
    /**
     * Request code passed when the record-repair-process screen is started from the bottom button
     * with action 4.
     */
    private int RESUIT_CODE = 4002;
    private final int SING_BACK_RESULT_OK = 2;
    /**
     * Loading dialog used while the top section opens. It is created in findViewId, and
     * startLoading creates it again only if it is still null.
     */
    private DialogUtil dialogUtil;
    private String tel = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing "id" extra leaves id_2 null. Missing int extras default to 0, so type and from
        // are both 0 when the caller omits them.
        id_2 = extras.getString("id");
        type = extras.getInt("type");
        from = extras.getInt("from");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_repair_details;
    }

    /**
     * Customer-service phone number. getByCode fills it asynchronously, so it stays empty until
     * that request succeeds. The call button and the "not yet registered" dialog in
     * TakeOrdersImmediately both read it.
     */
    private String telKf = "";

    @Override
    protected void initViewsAndEvents() {
        // Makes the status bar transparent with dark icons. The spacer view sized in findViewId
        // then keeps the content below the status bar.
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
        Log.e("dadfasdfa", "fasdfasf:" + type);
        // Fetches the customer-service number early, so telKf is usually filled by the time the
        // user taps a call button.
        getByCode();
        // Only the reporter role (type 1) gets the first title string. Every other role, including
        // 0 when the extra is missing, gets the second.
        initTitleBar(type == 1 ? "报修详情" : "维修详情", true)
                .setTitleColor(Color.parseColor("#FFFFFF"));
        mTitleBarView.setBackgroundResource(R.color.common_color_00000000);
        mTitleBarView.mBtnBack.setVisibility(View.GONE); //注意前后顺序
        // Must come before loadData, because the response callbacks and setData write into the
        // view fields that this call looks up.
        findViewId();
        // Sets a flag on the shared ExpandableViewHoldersUtil singleton before any timeline holder
        // exists, so every holder created later works under this setting.
        ExpandableViewHoldersUtil.getInstance().init().setNeedExplanedOnlyOne(false);
        loadData();
    }

    /**
     * Switches the MultiStateView to state 3 before the request. A response with data ends in
     * setData, which sets state 0. A null body sets state 2, and a failure sets state 1, whose
     * retry button is wired back to this method in findViewId.
     */
    public void loadData() {
        repair_list_multiStateView.setViewState(3);
        EquipmentRequestApi.queryOrderDetailById(id_2, type, new BaseRequestApi.ResponseMoldel<EquipmentCompanyAndProductModule>() {
            @Override
            public void onSuccess(EquipmentCompanyAndProductModule module) {
                if (module != null) {
                    // Ownership check for the engineer role. Suppose the order has status 2,
                    // repair user "A", and the current user is "B", with from not 1: the dialog
                    // appears and its button closes the screen. Status 1 or from == 1 skips the
                    // check.
                    if (!TextUtils.isEmpty(module.getRepairUserId()) && type == 2) {
                        TLog.e("tag", "===:" + FrameworkLibManager.getLibListener().getUserId());

                        if (from != 1 && module.getOrderStatus() != 1 && !module.getRepairUserId().equals(FrameworkLibManager.getLibListener().getUserId())) {
                            CommonAlertDialog.showDialogGeneralTips(mContext, "", "订单状态已变更，请刷新订单列表", false, "20", "center", "", "知道了", false, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Both branches dismiss. Only the positive or negative button
                                    // also finishes the activity.
                                    dialog.dismiss();
                                    if (which == DialogInterface.BUTTON_POSITIVE || which == DialogInterface.BUTTON_NEGATIVE) {
                                        dialog.dismiss();
                                        finish();
                                    }

                                }
                            });
                        }
                    }
                    // Runs even when the dialog above was shown, so the details stay visible
                    // behind it until the user closes the screen.
                    setData(module);
                } else {
                    repair_list_multiStateView.setViewState(2);

                }
            }

            @Override
            public void onFailure(int code, String msg) {

                repair_list_multiStateView.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Fills the whole screen from one response. It runs on every successful loadData, so each
     * reload builds the adapters and click listeners again. At the end it leaves the top section
     * collapsed.
     */
    private void setData(EquipmentCompanyAndProductModule module) {
        // Role 3 hides the status strip. Otherwise the header image is reset to the first icon
        // before the switch, so statuses 5 and 6 can replace it. A status outside 1 to 6 leaves
        // the status text as it was.
        if (type == 3) {
            ll_order_status.setVisibility(View.GONE);
        } else {

            ll_order_status.setVisibility(View.VISIBLE);
            iv_top_img.setImageResource(R.drawable.details_top_icon_1);
            switch (module.getOrderStatus()) {
                case 1:
                    tv_order_status.setText("待接单");
                    break;
                case 2:
                    tv_order_status.setText("已接单待签到");
                    break;
                case 3:
                    tv_order_status.setText("已签到维修中");
                    break;
                case 4:
                    tv_order_status.setText("已完成待评价");
                    break;
                case 5:
                    tv_order_status.setText("已评价");
                    iv_top_img.setImageResource(R.drawable.details_top_icon_2);
                    break;
                case 6:
                    tv_order_status.setText("已取消");
                    iv_top_img.setImageResource(R.drawable.details_top_icon_3);

                    break;
            }
        }
        // Bottom buttons depend on both the order status and the role, so setStatus works them out
        // from the same status value.
        setStatus(module.getOrderStatus(), module);
        tv_number.setText(module.getOrderNo());
        tv_product_line_txt.setText(TextUtils.isEmpty(module.getProductLineName()) ? "-" : module.getProductLineName());
        // The arrow is shown, and the brand row clicks through, only when the company name is
        // non-empty and the company id is non-empty and not "0". For example, an id of "0" hides
        // the arrow, and the click listener then returns early.
        if (!TextUtils.isEmpty(module.getBaoxiuCompanyName())) {
            if (TextUtils.isEmpty(module.getBaoxiuCompanyId()) || module.getBaoxiuCompanyId().equals("0")) {
                iv_engineer_into.setVisibility(View.GONE);

            } else {
                iv_engineer_into.setVisibility(View.VISIBLE);
            }


            tv_brand_line_txt.setText(TextUtils.isEmpty(module.getBaoxiuCompanyName()) ? "-" : module.getBaoxiuCompanyName());
        } else {
            tv_brand_line_txt.setText("-");
            iv_engineer_into.setVisibility(View.GONE);
        }
        tv_model_line_txt.setText(TextUtils.isEmpty(module.getProductModel()) ? "-" : module.getProductModel());
        // The raw type code is written first, then replaced for codes "1" to "4", so any other
        // code is shown as it is. The type must be non-null, because switching on a null String
        // throws NullPointerException.
        tv_type_line_txt.setText(module.getType());
        switch (module.getType()) {
            case "1":
                tv_type_line_txt.setText("维修");
                break;
            case "2":
                tv_type_line_txt.setText("保养");
                break;
            case "3":
                tv_type_line_txt.setText("巡检");
                break;
            case "4":
                tv_type_line_txt.setText("安装");
                break;
        }
        // A guarantee status of 1 shows the in-warranty label. Any other value shows the
        // out-of-warranty label.
        tv_status_line_txt.setText(module.getGuaranteeStatus() == 1 ? "保内" : "保外");
        tv_audio_line_txt.setText(TextUtils.isEmpty(module.getFaultDesc()) ? "-" : module.getFaultDesc());
        //重点关注
        if (type == 1) {
            con_unbind.setVisibility(View.VISIBLE);
            ll_check_btn.setVisibility(View.VISIBLE);
            startFlag = Integer.parseInt(module.getStarFlag());
            if (module.getStarFlag().equals("0")) {
                con_unbind.setImageResource(R.drawable.baoxiujilu_xuanzhong_white);
            } else {
                con_unbind.setImageResource(R.drawable.baoxiujilu_xuanzhong);
            }
        } else {
            con_unbind.setVisibility(View.GONE);
            ll_check_btn.setVisibility(View.GONE);
        }
        tv_budget_name_line_txt.setText(TextUtils.isEmpty(module.getBudgetName()) ? "-" : module.getBudgetName());
        // from == 1 masks each field with asterisks. Otherwise an empty value is shown as "-". The
        // publisher phone on the next lines has no "-" fallback and shows whatever the server
        // sent.
        tv_hospital_name_line_txt.setText(from == 1 ? "********" : TextUtils.isEmpty(module.getHospitalName()) ? "-" : module.getHospitalName());
        tv_dept_name_line_txt.setText(from == 1 ? "********" : TextUtils.isEmpty(module.getHospitalDeptName()) ? "-" : module.getHospitalDeptName());
        tv_hospital_address_line_txt.setText(from == 1 ? "********" : TextUtils.isEmpty(module.getHospitalAddress()) ? "-" : module.getHospitalAddress());
        tv_public_name_line_txt.setText(from == 1 ? "********" : TextUtils.isEmpty(module.getPublishUserName()) ? "-" : module.getPublishUserName());
        tv_public_phone_line_txt.setText(from == 1 ? "********" : module.getPublishUserPhone());
        tv_link_user_name_line_txt.setText(from == 1 ? "********" : TextUtils.isEmpty(module.getLinkUserName()) ? "-" : module.getLinkUserName());
        tv_link_user_phone_line_txt.setText(from == 1 ? "********" : TextUtils.isEmpty(module.getLinkUserPhone()) ? "-" : module.getLinkUserPhone());

        // A new adapter is created on every reload. resetExpanedList runs before setAdapter, so
        // expanded-state records from the earlier adapter are not carried over to the new rows.
        recordProcessAdapter = new RecordProcessAdapter(mContext, detailList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rlv_bottom.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the list scrolls together with the outer
        // NestedScrollView instead of on its own.
        rlv_bottom.setNestedScrollingEnabled(false);
        ExpandableViewHoldersUtil.getInstance().resetExpanedList();
        rlv_bottom.setAdapter(recordProcessAdapter);
        recordProcessAdapter.setList(module.getDetailList());
        // The voice clip is shown only when there is a URL and a positive length. Otherwise
        // tv_invoice_null_txt is shown as the empty placeholder for this section. audioUrl and
        // audioLength are kept as fields for later use.
        if (!TextUtils.isEmpty(module.getAudioUrl()) && module.getAudioTimeLength() > 0) {
            audioUrl = module.getAudioUrl();
            audioLength = module.getAudioTimeLength() + "";
            crv_voice.setParams(module.getAudioUrl(), null, module.getAudioTimeLength(), this);
            crv_voice.renderVoiceTimeLength(module.getAudioTimeLength());
            rl_crv_voice.setVisibility(View.VISIBLE);
            tv_invoice_null_txt.setVisibility(View.GONE);
        } else {
            rl_crv_voice.setVisibility(View.GONE);
            tv_invoice_null_txt.setVisibility(View.VISIBLE);
        }

        // The single video URL is wrapped in a one-element list so the same three-column grid
        // adapter used for pictures can show it.
        if (!TextUtils.isEmpty(module.getVideoUrl())) {

            List<String> videoList = new ArrayList<>();
            videoList.add(module.getVideoUrl());
            GridLayoutManager layoutManager2 = new GridLayoutManager(mContext, 3);
            list_video.setLayoutManager(layoutManager2);
            list_video.setNestedScrollingEnabled(false);
            FaultPicture3Adapter pictureAdapter = new FaultPicture3Adapter(mContext);
            list_video.setAdapter(pictureAdapter);
            list_video.setNestedScrollingEnabled(false);

            pictureAdapter.setList(videoList);
            tv_video_null_txt.setVisibility(View.GONE);
        } else {
            tv_video_null_txt.setVisibility(View.VISIBLE);
        }
        GridLayoutManager layoutManager1 = new GridLayoutManager(mContext, 3);
        Log.e("img", "img:" + module.getImageList());
        // A null or empty image list hides the grid and shows the empty-text placeholder. The grid
        // uses the three-column layoutManager1 created just above.
        if (module.getImageList() != null && module.getImageList().size() > 0) {
            img_list_view.setVisibility(View.VISIBLE);
            RepairReceivingImg2Adapter receivingImg2Adapter = new RepairReceivingImg2Adapter(mContext, 2);
            img_list_view.setLayoutManager(layoutManager1);
            img_list_view.setNestedScrollingEnabled(false);
            img_list_view.setAdapter(receivingImg2Adapter);
            receivingImg2Adapter.setList(module.getImageList());
            tv_img_null_txt.setVisibility(View.GONE);
        } else {
            img_list_view.setVisibility(View.GONE);
            tv_img_null_txt.setVisibility(View.VISIBLE);
        }
        //点击事件
        ll_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iv_engineer_into.getVisibility() == View.GONE) {
                    return;
                }
                EquipmentOnClickHelp.hitBaoxiuCompanyCrad("" + module.getBaoxiuCompanyId(), "");

                ModuleOnClickHelp.startWebSuccess((Activity) mContext, module.getBaoxiuCompanyId(), "", 308);
            }
        });
        // The call icon follows whether the publisher phone is present. The from == 1 block at the
        // end of setData may hide it again.
        if (TextUtils.isEmpty(module.getPublishUserPhone())) {
            iv_phone_second.setVisibility(View.GONE);
        } else {
            iv_phone_second.setVisibility(View.VISIBLE);
        }
        // Opens the permission dialog. Only choice 1 goes on: it asks for CALL_PHONE, dials the
        // publisher's phone, and logs the call with the order id and the publisher's id.
        iv_phone_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FrameworkLibManager.getLibListener().DialogPermissions(mContext,
                        1, new PermissionsDialogListener() {
                            @Override
                            public void onItemClick(int i) {
                                if (i == 1) {
                                    CommonPermissionUtils.testRequestEachPhone((AppCompatActivity) mContext,
                                            module.getPublishUserPhone(), 1, "android.permission.CALL_PHONE");
                                    EquipmentOnClickHelp.insertOrderTelRecord(id_2, module.getPublishUserId());

                                }
                            }
                        });
            }

        });
        if (TextUtils.isEmpty(module.getLinkUserPhone())) {
            iv_phone_first.setVisibility(View.GONE);
        } else {
            iv_phone_first.setVisibility(View.VISIBLE);
        }
        // Same flow as the publisher phone, but it dials the link user's phone. The call is logged
        // through insertOrderTelRecord with id_2 and the publisher's id.
        iv_phone_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FrameworkLibManager.getLibListener().DialogPermissions(mContext,
                        1, new PermissionsDialogListener() {
                            @Override
                            public void onItemClick(int i) {
                                if (i == 1) {
                                    CommonPermissionUtils.testRequestEachPhone((AppCompatActivity) mContext,
                                            module.getLinkUserPhone(), 1, "android.permission.CALL_PHONE");
                                    EquipmentOnClickHelp.insertOrderTelRecord(id_2, module.getPublishUserId());

                                }
                            }
                        });

            }
        });
        // Navigation starts only when the location permission check returns true. The stored
        // coordinates are parsed with Double.parseDouble, so non-empty but non-numeric values
        // throw NumberFormatException. Empty coordinates show a short toast instead.
        iv_phone_third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (CommonPermissionUtils.testRequestEachLoaction((AppCompatActivity) mContext,
                        4, "android.permission.ACCESS_FINE_LOCATION")) {
                    if (!TextUtils.isEmpty(module.getHospitalLatitude()) && !TextUtils.isEmpty(module.getHospitalLongitude())) {
                        AskForHelpNavigationLocationActivity.actionStart((Activity) mContext,
                                Double.parseDouble(module.getHospitalLatitude()),
                                Double.parseDouble(module.getHospitalLongitude()),
                                module.getHospitalAddress(), "");
                    } else {
                        Toast.makeText(mContext, "医院定位为空", Toast.LENGTH_SHORT).show();

                    }

                }

            }
        });
        // Same navigation as the icon, except that it returns at once when from == 1, because the
        // address text is then masked and the icon is hidden.
        tv_hospital_address_line_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (from == 1) {
                    return;
                }
                if (CommonPermissionUtils.testRequestEachLoaction((AppCompatActivity) mContext,
                        4, "android.permission.ACCESS_FINE_LOCATION")) {
                    if (!TextUtils.isEmpty(module.getHospitalLatitude()) && !TextUtils.isEmpty(module.getHospitalLongitude())) {
                        AskForHelpNavigationLocationActivity.actionStart((Activity) mContext,
                                Double.parseDouble(module.getHospitalLatitude()),
                                Double.parseDouble(module.getHospitalLongitude()),
                                module.getHospitalAddress(), "");
                    } else {
                        Toast.makeText(mContext, "医院定位为空", Toast.LENGTH_SHORT).show();

                    }

                }
            }
        });
        // Sends the opposite of the current flag. For example, startFlag 0 sends "1". startFlag
        // only changes once the server call succeeds, so a failed request leaves it as it was.
        ll_check_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("fasdfasdfa", "fasdfasdf=" + startFlag);
                setStarFlagByOrder(module.getId(), startFlag == 0 ? "1" : "0");
            }
        });
        // State 0 shows the filled content and replaces the state 3 view set by loadData.
        repair_list_multiStateView.setViewState(0);

        // Hides ll_expandable right away and turns the arrow from 180 back to 0 degrees on every
        // reload. isTopOpen and the two expand/collapse controls are left as they are.
        closeHolder(ll_expandable, ll_expandable, false);
        ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(iv_more_brand, 180f, 0f);
        // Placed last so it wins over the phone-icon visibility set earlier in this method for
        // non-participant viewers.
        if (from == 1) {
            iv_phone_third.setVisibility(View.GONE);
            iv_phone_second.setVisibility(View.GONE);
            iv_phone_first.setVisibility(View.GONE);
        }
    }


    /**
     * Looks up and wires the views that exist before any data arrives. Listeners that depend on
     * the order itself are attached later in setData.
     */
    private void findViewId() {
        repair_list_multiStateView = $(R.id.repair_list_multiStateView);
        //顶部状态
        iv_top_img = $(R.id.iv_top_img);
        ll_order_status = $(R.id.ll_order_status);
        view_open = $(R.id.view_open);
        ll_more_brand2 = $(R.id.ll_more_brand2);

        //空数据
        tv_invoice_null_txt = $(R.id.tv_invoice_null_txt);
        tv_video_null_txt = $(R.id.tv_video_null_txt);
        tv_img_null_txt = $(R.id.tv_img_null_txt);
        ll_five_tips = $(R.id.ll_five_tips);
        tv_number = $(R.id.tv_number);
        scroll_view = $(R.id.scroll_view);//nestedscrollview控件

        iv_engineer_into = $(R.id.iv_engineer_into);
        ll_open_view = $(R.id.ll_open_view);
        // With a transparent status bar, this spacer is given the status bar's height so the
        // layout starts below it. The layout params object is changed in place before the first
        // layout pass.
        View view_top = $(R.id.view_trance_height);
        ViewGroup.LayoutParams layoutParams = view_top.getLayoutParams();
        layoutParams.height = DeviceUtils.getStatusBarHeight(mContext);
        // The layout's own back icon replaces the title bar button hidden in initViewsAndEvents.
        $(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // If telKf is still empty, getByCode is requested again. That request is asynchronous, so
        // this tap's dial option still uses the current value, and only a later tap can use the
        // fetched number.
        $(R.id.ll_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(telKf)) {
                    getByCode();
                }
                FrameworkLibManager.getLibListener().DialogPermissions(mContext,
                        1, new PermissionsDialogListener() {
                            @Override
                            public void onItemClick(int i) {
                                if (i == 1) {
                                    CommonPermissionUtils.testRequestEachPhone((AppCompatActivity) mContext,
                                            telKf, 1, "android.permission.CALL_PHONE");
                                }
                            }
                        });

            }
        });
        // The view for state 1 is the one set on request failure, so its retry button simply
        // repeats loadData.
        repair_list_multiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });


        tv_order_status = $(R.id.tv_order_status);
        tv_product_line_txt = $(R.id.tv_product_line_txt);

        tv_brand_line_txt = $(R.id.tv_brand_line_txt);
        tv_model_line_txt = $(R.id.tv_model_line_txt);
        tv_type_line_txt = $(R.id.tv_type_line_txt);
        tv_status_line_txt = $(R.id.tv_status_line_txt);
        tv_audio_line_txt = $(R.id.tv_audio_line_txt);
        ll_check_btn = $(R.id.ll_check_btn);

        tv_budget_name_line_txt = $(R.id.tv_budget_name_line_txt);
        tv_hospital_name_line_txt = $(R.id.tv_hospital_name_line_txt);
        tv_dept_name_line_txt = $(R.id.tv_dept_name_line_txt);
        tv_hospital_address_line_txt = $(R.id.tv_hospital_address_line_txt);
        tv_public_name_line_txt = $(R.id.tv_public_name_line_txt);
        tv_public_phone_line_txt = $(R.id.tv_public_phone_line_txt);
        tv_link_user_name_line_txt = $(R.id.tv_link_user_name_line_txt);
        tv_link_user_phone_line_txt = $(R.id.tv_link_user_phone_line_txt);


        tv_more_brand = $(R.id.tv_more_brand);
        iv_more_brand = $(R.id.iv_more_brand);

        ll_expandable = $(R.id.ll_expandable);
        rlv_bottom = $(R.id.rlv_bottom);//底部

        iv_phone_second = $(R.id.iv_phone_second);//报修人电话

        iv_phone_first = $(R.id.iv_phone_first);//联系人电话

        iv_phone_third = $(R.id.iv_phone_third);//医院导航

        ll_brand = $(R.id.ll_brand);

        img_list_view = $(R.id.img_list_view);//图片View
        list_video = $(R.id.list_video);//视频View
        rl_crv_voice = $(R.id.rl_crv_voice);
        crv_voice = $(R.id.crv_voice);//语音View

        //底部按钮
        tv_left_btn_txt = $(R.id.tv_left_btn_txt);//取消
        tv_right_btn_txt_two = $(R.id.tv_right_btn_txt_two);
        tv_right_btn_txt = $(R.id.tv_right_btn_txt);
        ll_more_brand = $(R.id.ll_more_brand);
        dialogUtil = new DialogUtil(mContext);
        // Initial state of the top section: closed, with the first expand still pending. Only the
        // expand control ll_more_brand2 is visible, and the collapse control ll_more_brand stays
        // hidden until the section opens.
        isTopOpen = false;
        isFirst = true;
        ll_more_brand.setVisibility(View.GONE);
        ll_more_brand2.setVisibility(View.VISIBLE);
        // The first tap goes through startLoading, which opens the section after 200 ms behind a
        // loading dialog. Later taps open it at once, swap the controls, hide view_open and close
        // any dialog that is still showing.
        ll_more_brand2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFirst) {
                    startLoading();
                    isFirst = false;
                } else {
                    isTopOpen = true;
                    openHolder(ll_expandable, ll_expandable, false);
                    ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(iv_more_brand, 0f, 180f);
                    ll_more_brand.setVisibility(View.VISIBLE);
                    ll_more_brand2.setVisibility(View.GONE);
                    view_open.setVisibility(View.GONE);
                    dialogUtil.closeDialog();
                }

            }
        });
        // While the section is open, a tap closes it without animation, swaps the controls back,
        // shows view_open and scrolls the outer view to the top. If isTopOpen is false, the tap
        // instead runs the animated openHolder.
        ll_more_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isTopOpen) {
                    isTopOpen = false;
                    closeHolder(ll_expandable, ll_expandable, false);
                    ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(iv_more_brand, 180f, 0f);
                    ll_more_brand.setVisibility(View.GONE);
                    ll_more_brand2.setVisibility(View.VISIBLE);
                    view_open.setVisibility(View.VISIBLE);
                    if (scroll_view != null) {
                        scroll_view.smoothScrollTo(0, 0);
                    }

                } else {
                    openHolder(ll_expandable, ll_expandable, true);
                    ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(iv_more_brand, 0f, 180f);
                }
            }
        });
        // Looked up last, but setData reads it only after the network response arrives, which is
        // after this method has finished.
        con_unbind = $(R.id.con_unbind);


    }

    /**
     * Every call in this class passes the same view as both arguments. With animation, the view is
     * made visible and its height grows from its current measured size to its content size, while
     * its alpha goes to 1 over 800 ms. Both animations play together.
     */
    private void openHolder(View expandedView, View view, boolean needAnim) {
        if (!needAnim) {
            view.setVisibility(View.VISIBLE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        Animator heightAnim = ofItemViewHeight(expandedView);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, View.ALPHA, 1);
        alphaAnim.setDuration(800);
        //高度动画与透明度动画同时执行
        AnimatorSet expandSet = new AnimatorSet();
        expandSet.playTogether(heightAnim, alphaAnim);
        expandSet.start();

    }

    /**
     * Both calls in this class pass false, so only the immediate GONE branch runs. The animated
     * branch makes the view visible again for the height animation and then, on end or cancel,
     * sets it GONE with alpha 0, which is the start point openHolder animates from.
     */
    private void closeHolder(final View expandedView, final View view, boolean needAnim) {
        if (!needAnim) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.GONE);
        Animator heightAnim = ofItemViewHeight(expandedView);
        view.setVisibility(View.VISIBLE);
        heightAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                view.setAlpha(0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                view.setVisibility(View.GONE);
                view.setAlpha(0f);
            }
        });
        heightAnim.start();

    }

    /**
     * Reads the current measured height first, because measure() then overwrites it with the
     * content height. The content height comes from measuring with at most the parent's width and
     * an unspecified height. For example, a collapsed view measured at 0 whose content measures
     * 420 px animates from 0 to 420. The view must have a parent, or this method throws
     * IllegalStateException.
     */
    public static Animator ofItemViewHeight(View view) {
        View itemView = (View) view.getParent();
        if (itemView == null) {
            throw new IllegalStateException(
                    "Cannot animate the layout of a view that has no parent");
        }

        int startHeight = view.getMeasuredHeight();
        view.measure(View.MeasureSpec.makeMeasureSpec(itemView.getMeasuredWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int endHeight = view.getMeasuredHeight();

        Animator animator = LayoutAnimator.ofHeight(view, startHeight, endHeight);

        //动画只改变高度，需监听并同步修改布局参数
        animator.addListener(new ViewHolderAnimator.LayoutParamsAnimatorListener(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return animator;
    }

    /**
     * Set in setData only when the order has a voice clip with a positive length. The length is
     * stored as a decimal string.
     */
    String audioUrl = "", audioLength = "";

    /**
     * One step row of the timeline. It implements ExpandableViewHoldersUtil.Expandable, so the
     * utility can show or hide ll_expandable through getExpandView and call doCustomAnim to update
     * the arrow and label.
     */
    public class RecordProcessHolder extends RecyclerView.ViewHolder implements ExpandableViewHoldersUtil.Expandable {
        private LinearLayout ll_item_root_view;

        private TextView tv_circle, tv_circle2;
        private TextView tv_step_name, tv_step_title, tv_step_title_intro;
        private LinearLayout ll_more_brand;
        private LinearLayout ll_first;
        private TextView tv_first_time_left, tv_first_time, tv_first_time2, tv_first_intro;


        private LinearLayout ll_second;
        private TextView tv_second_time_left, tv_second_time, tv_second_time2, tv_second_intro;
        private View view1, view2, view_seven_root;


        private LinearLayout ll_expandable;
        private LinearLayout include_engineer;
        private LinearLayout ll_emgineer_person;//工程师主页
        private SimpleDraweeView iv_engineer_header_img;


        private TextView tv_engineer_brand, tv_engineer_name, tv_engineer_company, tv_engineer_service,
                tv_engineer_evaluate, tv_engineer_content;


        private ImageView iv_engineer_phone;//打电话
        private TextView tv_title_item;


        private LinearLayout include_four;
        private TextView tv_four_first_txt, tv_four_second_txt, tv_four_third_txt;
        private RecyclerView rlv_img;


        private LinearLayout include_six;
        private TextView tv_six_first_txt, tv_six_second_txt, tv_six_third_txt,
                tv_six_four_txt, tv_six_five_txt, tv_six_six_txt, tv_six_seven_txt,
                tv_six_eight_txt, tv_six_nine_txt, tv_six_ten_txt, tv_six_eleven_txt, tv_six_twelve_txt;
        private RecyclerView rlv_six_img, rlv_six_img2, rlv_six_img3;
        private LinearLayout ll_part_change;
        private TextView tv_null_first, tv_null_second, tv_null_third;

        private RecyclerView rlv_five_list;
        private LinearLayout include_seven;
        private TextView tv_seven_first_txt;
        private TextView tv_seven_second_txt;
        private TextView tv_seven_third_txt;
        private TextView tv_seven_four_txt;
        private TextView tv_seven_five_txt;
        private TextView tv_seven_six_txt;
        private TextView tv_seven_eight_txt;
        private TextView tv_seven_nine_txt;
        private TextView tv_seven_eleven_txt;
        private TextView tv_seven_fourteen_txt;
        private TextView tv_seven_tips_first;
        private TextView tv_seven_seven_txt;
        private TextView tv_seven_twelve_txt;
        private TextView tv_seven_thirteen_txt;
        private TextView tv_seven_fifteen_txt;
        private TextView tv_seven_sixteen_txt;

        private TextView tv_seven_seventeen_txt;
        private TextView tv_seven_eighteen_txt;
        private TextView tv_seven_tips_second;
        private TextView tv_seven_twenty_txt;
        private TextView tv_seven_twenty_one_txt;
        private TextView tv_seven_twenty_two_txt;
        private TextView tv_seven_twenty_four_txt;
        private TextView tv_seven_twenty_five_txt;
        private TextView tv_seven_twenty_third_txt;
        private TextView tv_seven_twenty_seven_txt;
        private TextView tv_seven_twenty_eight_txt;
        private ImageView iv_seven_jin_qi;
        private TextView tv_more_brand_holder;
        private ImageView iv_more_brand_holder;
        private RecyclerView list_start_first, list_start_second, list_start_third, list_start_four,
                list_start_five, list_start_six, list_start_seven;
        private TextView tv_seven_txt_intro1, tv_seven_txt_intro2;
        private LinearLayout ll_seven_txt_intro;

        /**
         * Finds the sub-sections used by each step number: the engineer card for step 3, sign-in
         * details for step 4, the nested list for step 5, repair results for step 6 and the
         * evaluation for step 7. onBindViewHolder shows or hides them for each position.
         */
        public RecordProcessHolder(View view) {
            super(view);
            ll_item_root_view = view.findViewById(R.id.ll_item_root_view);//最父布局的LinearLayout
            //7
            view_seven_root = view.findViewById(R.id.view_seven_root);

            tv_circle = view.findViewById(R.id.tv_circle);
            tv_circle2 = view.findViewById(R.id.tv_circle2);//底部圆点
            //1
            tv_step_name = view.findViewById(R.id.tv_step_name);//顶部icon数据
            tv_step_title = view.findViewById(R.id.tv_step_title);//标题
            tv_step_title_intro = view.findViewById(R.id.tv_step_title_intro);//标题小字
            //2
            ll_more_brand = view.findViewById(R.id.ll_more_brand);//展开箭头Linear
            ll_first = view.findViewById(R.id.ll_first);//第一项//Linear
            tv_first_time_left = view.findViewById(R.id.tv_first_time_left);//1空
            tv_first_time = view.findViewById(R.id.tv_first_time);//2空
            tv_first_time2 = view.findViewById(R.id.tv_first_time2);//3空
            tv_first_intro = view.findViewById(R.id.tv_first_intro);//第一项说明文字
            //3
            ll_second = view.findViewById(R.id.ll_second);//第二项Linear
            tv_second_time_left = view.findViewById(R.id.tv_second_time_left);//1空
            tv_second_time = view.findViewById(R.id.tv_second_time);//2空
            tv_second_time2 = view.findViewById(R.id.tv_second_time2);//3空
            tv_second_intro = view.findViewById(R.id.tv_second_intro);//第二项说明文字
            //4
            view1 = view.findViewById(R.id.view1);
            view2 = view.findViewById(R.id.view2);
            //5
            ll_expandable = view.findViewById(R.id.ll_expandable);//展开部分最父布局

            //6
            include_engineer = view.findViewById(R.id.include_engineer);//工程师信息
            include_engineer = view.findViewById(R.id.include_engineer);
            ll_emgineer_person = view.findViewById(R.id.ll_emgineer_person);
            iv_engineer_header_img = view.findViewById(R.id.iv_engineer_header_img);
            tv_engineer_brand = view.findViewById(R.id.tv_engineer_brand);
            tv_engineer_name = view.findViewById(R.id.tv_engineer_name);
            tv_engineer_company = view.findViewById(R.id.tv_engineer_company);
            tv_engineer_service = view.findViewById(R.id.tv_engineer_service);
            tv_engineer_evaluate = view.findViewById(R.id.tv_engineer_evaluate);
            tv_engineer_content = view.findViewById(R.id.tv_engineer_content);
            iv_engineer_phone = view.findViewById(R.id.iv_engineer_phone);
            //第二项展开内容
            tv_title_item = view.findViewById(R.id.tv_title_item);
            //第二项展开内容,4//签到
            include_four = view.findViewById(R.id.include_four);//4//签到
            tv_four_first_txt = view.findViewById(R.id.tv_four_first_txt);//4签到地址
            tv_four_second_txt = view.findViewById(R.id.tv_four_second_txt);//4详细地址
            tv_four_third_txt = view.findViewById(R.id.tv_four_third_txt);//4距离

            rlv_img = view.findViewById(R.id.rlv_img);//4图片

            //第二项展开内容,6 //维修
            include_six = view.findViewById(R.id.include_six);
            tv_six_first_txt = view.findViewById(R.id.tv_six_first_txt);//维修结果
            tv_six_second_txt = view.findViewById(R.id.tv_six_second_txt);//维修结束时间
            tv_six_third_txt = view.findViewById(R.id.tv_six_third_txt);//故障描述
            tv_six_four_txt = view.findViewById(R.id.tv_six_four_txt);//故障原因
            tv_six_five_txt = view.findViewById(R.id.tv_six_five_txt);//维修描述

            rlv_six_img = view.findViewById(R.id.rlv_six_img);//第一个图片
            rlv_six_img2 = view.findViewById(R.id.rlv_six_img2);//第二个图片
            rlv_six_img3 = view.findViewById(R.id.rlv_six_img3);//第三个图片

            ll_part_change = view.findViewById(R.id.ll_part_change);//零件更换
            tv_six_six_txt = view.findViewById(R.id.tv_six_six_txt);
            tv_six_seven_txt = view.findViewById(R.id.tv_six_seven_txt);
            tv_six_eight_txt = view.findViewById(R.id.tv_six_eight_txt);
            tv_six_nine_txt = view.findViewById(R.id.tv_six_nine_txt);
            tv_six_ten_txt = view.findViewById(R.id.tv_six_ten_txt);
            tv_six_eleven_txt = view.findViewById(R.id.tv_six_eleven_txt);
            tv_six_twelve_txt = view.findViewById(R.id.tv_six_twelve_txt);
            tv_null_first = view.findViewById(R.id.tv_null_first);
            tv_null_second = view.findViewById(R.id.tv_null_second);
            tv_null_third = view.findViewById(R.id.tv_null_third);

            //5
            rlv_five_list = view.findViewById(R.id.rlv_five_list);
            //7
            include_seven = view.findViewById(R.id.include_seven);
            tv_seven_first_txt = view.findViewById(R.id.tv_seven_first_txt);//维修结果
            tv_seven_second_txt = view.findViewById(R.id.tv_seven_second_txt);
            tv_seven_third_txt = view.findViewById(R.id.tv_seven_third_txt);//企业工程师确认的维修结束时间
            tv_seven_four_txt = view.findViewById(R.id.tv_seven_four_txt);//企业工程师确认的维修时长
            tv_seven_five_txt = view.findViewById(R.id.tv_seven_five_txt);//医院确认的维修结束时间
            tv_seven_six_txt = view.findViewById(R.id.tv_seven_six_txt);//医院确认的维修时长
            tv_seven_eight_txt = view.findViewById(R.id.tv_seven_eight_txt);//分数 有星星
            tv_seven_nine_txt = view.findViewById(R.id.tv_seven_nine_txt);
            tv_seven_eleven_txt = view.findViewById(R.id.tv_seven_eleven_txt);
            tv_seven_fourteen_txt = view.findViewById(R.id.tv_seven_fourteen_txt);
            tv_seven_tips_first = view.findViewById(R.id.tv_seven_tips_first);
            tv_seven_tips_second = view.findViewById(R.id.tv_seven_tips_second);
            tv_seven_seven_txt = view.findViewById(R.id.tv_seven_seven_txt);
            tv_seven_twelve_txt = view.findViewById(R.id.tv_seven_twelve_txt);
            tv_seven_thirteen_txt = view.findViewById(R.id.tv_seven_thirteen_txt);
            tv_seven_fifteen_txt = view.findViewById(R.id.tv_seven_fifteen_txt);//报修次数
            tv_seven_sixteen_txt = view.findViewById(R.id.tv_seven_sixteen_txt);
            tv_seven_seventeen_txt = view.findViewById(R.id.tv_seven_seventeen_txt);
            tv_seven_eighteen_txt = view.findViewById(R.id.tv_seven_eighteen_txt);
            tv_seven_twenty_txt = view.findViewById(R.id.tv_seven_twenty_txt);
            tv_seven_twenty_one_txt = view.findViewById(R.id.tv_seven_twenty_one_txt);
            tv_seven_twenty_two_txt = view.findViewById(R.id.tv_seven_twenty_two_txt);
            tv_seven_twenty_four_txt = view.findViewById(R.id.tv_seven_twenty_four_txt);
            tv_seven_twenty_five_txt = view.findViewById(R.id.tv_seven_twenty_five_txt);
            tv_seven_twenty_third_txt = view.findViewById(R.id.tv_seven_twenty_third_txt);
            tv_seven_twenty_seven_txt = view.findViewById(R.id.tv_seven_twenty_seven_txt);
            tv_seven_twenty_eight_txt = view.findViewById(R.id.tv_seven_twenty_eight_txt);
            iv_seven_jin_qi = view.findViewById(R.id.iv_seven_jin_qi);
            list_start_first = view.findViewById(R.id.list_start_first);
            list_start_second = view.findViewById(R.id.list_start_second);
            list_start_third = view.findViewById(R.id.list_start_third);
            list_start_four = view.findViewById(R.id.list_start_four);
            list_start_five = view.findViewById(R.id.list_start_five);
            list_start_six = view.findViewById(R.id.list_start_six);
            list_start_seven = view.findViewById(R.id.list_start_seven);
            tv_seven_txt_intro1 = view.findViewById(R.id.tv_seven_txt_intro1);
            tv_seven_txt_intro2 = view.findViewById(R.id.tv_seven_txt_intro2);
            ll_seven_txt_intro = view.findViewById(R.id.ll_seven_txt_intro);
            tv_more_brand_holder = view.findViewById(R.id.tv_more_brand_holder);
            iv_more_brand_holder = view.findViewById(R.id.iv_more_brand_holder);

            // Each new holder sets the shared keepOne field from the singleton, so
            // onBindViewHolder can use it as soon as the first holder exists.
            keepOne = ExpandableViewHoldersUtil.getInstance().getKeepOneHolder();
            // New holders start collapsed and fully transparent, matching the state closeHolder
            // leaves after it collapses a view.
            ll_expandable.setVisibility(View.GONE);
            ll_expandable.setAlpha(0f);
        }

        /**
         * desc  : 这个方法中为每个ViewHolder定义View的点击行为，点击后ViewHolder可以进行扩展，也可以收缩
         *
         * @return : View类型
         */
        @Override
        public View getExpandView() {
            // The view that ExpandableViewHoldersUtil shows or hides when this row is toggled.
            return ll_expandable;
        }

        /**
         * desc  : 这个方法中定义点击后的对ViewHolder里View的动画效果
         *
         * @param expand : true点击展开, false点击收缩
         */
        @Override
        public void doCustomAnim(boolean expand, int position) {
            // When the flag is true, the arrow turns from 180 to 0 degrees and the label becomes
            // the "expand to view all" prompt for the step at this position. When it is false, the
            // arrow turns from 0 to 180 and the label reads "collapse". The step lookup needs the
            // outer adapter's list to be non-empty and position to be within it.
            if (expand) {
                ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(iv_more_brand_holder,
                        180f, 0f);
                if (recordProcessAdapter != null && recordProcessAdapter.getList() != null && recordProcessAdapter.getList().size() > 0) {
                    // Steps 3 and 4 put the step's own name into the prompt. Steps 6 and 7 use
                    // fixed prompts, and every other step falls back to the prompt about
                    // order-acceptance information.
                    switch (recordProcessAdapter.getList().get(position).getStepNo()) {
                        case 3:
                        case 4:
                            tv_more_brand_holder.setText("展开查看全部" + recordProcessAdapter.getList().get(position).getStepName() + "信息");
                            break;
                        case 6:
                            tv_more_brand_holder.setText("展开查看全部企业工程师确认维修结束信息");
                            break;
                        case 7:
                            tv_more_brand_holder.setText("展开查看全部医院确认维修结果和评价信息");
                            break;
                        default:
                            tv_more_brand_holder.setText("展开查看全部接单信息");
                            break;
                    }
                }
            } else {
                ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(iv_more_brand_holder,
                        0f, 180f);
                tv_more_brand_holder.setText("收起");

            }

        }
    }

    /**
     * Adapter for the order's step list. It reads the activity fields type, from and ll_five_tips
     * while binding, so rows are drawn according to the current role.
     */
    public class RecordProcessAdapter extends BaseAdapter<DetailListModule, RecordProcessHolder> {
        /**
         * Set only when the last position is bound: true when that last step is 5. A step-5 row
         * passes whatever value the most recent bind of the last position left, which is false
         * before that bind happens.
         */
        private boolean stepNo = false;

        public RecordProcessAdapter(Context context, List<DetailListModule> data) {
            super(context, data);

        }

        @Override
        public RecordProcessHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The row is inflated with the RecyclerView as parent but not attached, because
            // RecyclerView adds item views itself.
            return new RecordProcessHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_item_record_process, parent, false));
        }

        @Override
        public void onBindViewHolder(RecordProcessHolder holder, int position) {

            // Syncs this recycled holder with its position in the KeepOneHolder before the row's
            // views are reset below.
            keepOne.bind(holder, position);
            // The last row gets the bottom dot and the highlighted background, while other rows
            // get the top dot and the plain background. Recycled holders need both branches set.
            if (position == getList().size() - 1) {
                holder.tv_circle.setVisibility(View.INVISIBLE);
                holder.tv_circle2.setVisibility(View.VISIBLE);
                holder.ll_item_root_view.setBackgroundResource(R.drawable.shape_stroke_rect_4_f4f8ff_blue);
                if (getList().get(position).getStepNo() == 5) {
                    stepNo = true;
                } else {
                    stepNo = false;
                }
            } else {
                holder.tv_circle.setVisibility(View.VISIBLE);
                holder.tv_circle2.setVisibility(View.INVISIBLE);
                holder.ll_item_root_view.setBackgroundResource(R.drawable.shape_rect_4_f9);
            }
            // Hidden by default. Only step 7 shows it, and only for roles other than 1.
            holder.view_seven_root.setVisibility(View.GONE);
            // Non-participants get a notice that only the accepting engineer and the publishing
            // hospital may view the details. Everyone else toggles the row's expansion through
            // keepOne.
            holder.ll_more_brand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (from == 1) {
                        CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "该报修单已被接单，更多详细信息只允许接单工程师和发布报修单的医院查看", "center", "", "知道了", 16, false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                    } else {
                        keepOne.toggle(holder, position);
                    }
                }
            });
            // The step badge is hidden when the step has no badge text, so recycled rows do not
            // show an old label.
            if (TextUtils.isEmpty(getList().get(position).getStepNoName())) {
                holder.tv_step_name.setVisibility(View.GONE);
            } else {
                holder.tv_step_name.setVisibility(View.VISIBLE);
            }
            holder.tv_step_name.setText(getList().get(position).getStepNoName());
            holder.tv_step_title.setText(getList().get(position).getStepName());
            // Recycled holders keep whatever the last bind set, so every optional section is reset
            // here first. Each case in the switch then shows only what its step needs.
            holder.tv_step_title_intro.setVisibility(View.GONE);
            holder.include_engineer.setVisibility(View.GONE);
            holder.include_four.setVisibility(View.GONE);
            holder.include_six.setVisibility(View.GONE);
            holder.include_seven.setVisibility(View.GONE);
            holder.ll_more_brand.setVisibility(View.VISIBLE);
            holder.tv_circle.setVisibility(position == getList().size() - 1 ? View.INVISIBLE : View.VISIBLE);
            holder.ll_item_root_view.setVisibility(View.VISIBLE);
            holder.rlv_five_list.setVisibility(View.GONE);

            switch (getList().get(position).getStepNo()) {
                //订单取消
                case 0:
                    holder.ll_first.setVisibility(View.VISIBLE);
                    holder.tv_first_time_left.setText("取消时间：");
                    holder.tv_first_time.setText(getList().get(position).getOrderCancelTime());
                    holder.tv_first_time2.setVisibility(View.GONE);
                    holder.tv_first_intro.setVisibility(View.GONE);
                    holder.ll_expandable.setVisibility(View.GONE);
                    holder.view1.setVisibility(View.INVISIBLE);
                    holder.ll_second.setVisibility(View.GONE);
                    holder.ll_more_brand.setVisibility(View.GONE);
                    break;
                //订单提交
                case 1:
                    holder.ll_first.setVisibility(View.VISIBLE);
                    holder.tv_first_time_left.setText("发布时间：");
                    holder.tv_first_time.setText(TextUtils.isEmpty(getList().get(position).getOrderPublishTime()) ? "-" : getList().get(position).getOrderPublishTime());
                    holder.tv_first_time2.setVisibility(View.GONE);
                    holder.tv_first_intro.setVisibility(View.GONE);
                    holder.ll_expandable.setVisibility(View.GONE);
                    holder.view1.setVisibility(View.INVISIBLE);
                    holder.ll_second.setVisibility(View.GONE);
                    holder.ll_more_brand.setVisibility(View.GONE);
                    break;
                //首次电话响应
                case 2:
                    holder.ll_first.setVisibility(View.VISIBLE);
                    holder.tv_first_time_left.setText("电话响应时间：");
                    holder.tv_first_time.setText(TextUtils.isEmpty(getList().get(position).getFirstResponseTime()) ? "-" : getList().get(position).getFirstResponseTime());
                    holder.tv_first_time2.setVisibility(View.GONE);
                    holder.tv_first_intro.setText("是指：企业第一次电话回复的时间");

                    holder.ll_second.setVisibility(View.VISIBLE);
                    holder.tv_second_time_left.setText("电话响应时长：");
                    if (getList().get(position).getFirstResponseTimeLength() > 0) {
                        millisecondsConvertToDHMS(getList().get(position).getFirstResponseTimeLength(), holder.tv_second_time);
                    } else if (getList().get(position).getFirstResponseTimeLength() == 0) {
                        holder.tv_second_time.setText(Html.fromHtml("0<font color='#333333'><small><small>天</small></small></font>0<font color='#333333'><small><small>小时</small></small></font>1<font color='#333333'><small><small>分钟</small></small></font>"));
                    } else {
                        holder.tv_second_time.setText("-");
                    }
                    holder.tv_second_time2.setVisibility(View.GONE);
                    holder.tv_second_intro.setText("是指：从医院发单到企业第一次电话回复的时长");
                    holder.view2.setVisibility(View.INVISIBLE);
                    holder.ll_expandable.setVisibility(View.GONE);
                    holder.ll_more_brand.setVisibility(View.GONE);
                    break;
                //企业工程师接单时间
                case 3:
                    holder.ll_first.setVisibility(View.VISIBLE);
                    holder.tv_more_brand_holder.setText("展开查看全部" + getList().get(position).getStepName() + "信息");
                    holder.tv_first_time_left.setText("企业工程师接单时间：");
                    holder.tv_first_time.setVisibility(View.GONE);
                    holder.tv_first_time2.setText(TextUtils.isEmpty(getList().get(position).getOrderAcceptTime()) ? "-" : getList().get(position).getOrderAcceptTime());

                    holder.tv_first_intro.setVisibility(View.GONE);
                    holder.ll_second.setVisibility(View.GONE);
                    //工程师信息
                    holder.tv_title_item.setText("工程师信息：");
                    holder.include_engineer.setVisibility(View.VISIBLE);
                    holder.tv_engineer_name.setText(getList().get(position).getRepairUserName());
                    holder.tv_engineer_company.setText(getList().get(position).getRepairCompanyName());
                    holder.tv_engineer_service.setText("累计服务:" + getList().get(position).getRepairUserOrderNum() + "单");
                    holder.tv_engineer_evaluate.setText(getList().get(position).getRepairUserSatisfaction() + "分");

                    holder.tv_engineer_content.setVisibility(View.VISIBLE);
                    holder.tv_engineer_content.setText("工程师已接单，到场响应时间开始计时，工程师会主动与您联系，并尽快到场。");
                    holder.iv_engineer_header_img.setImageURI(getList().get(position).getRepairUserImageUrl());
                    holder.tv_engineer_brand.setText(getList().get(position).getRepairCompanyName());
                    if (getList().get(position).isBrandEngineer()) {
                        holder.tv_engineer_brand.setText("原厂");
                        holder.tv_engineer_brand.setTextColor(mContext.getResources().getColor(R.color.common_color_F11F1F));
                        holder.tv_engineer_brand.setBackgroundResource(R.drawable.shape_rect_2_fee7e7);
                    } else {

                        holder.tv_engineer_brand.setText("第三方");
                        holder.tv_engineer_brand.setTextColor(mContext.getResources().getColor(R.color.common_color_4285F5));
                        holder.tv_engineer_brand.setBackgroundResource(R.drawable.shape_rect_2_e5ecfe);

                    }

                    // Taps are ignored when the engineer has no phone number. Otherwise choice 1
                    // in the permission dialog logs the call through telEngineer and then dials.
                    // The listener reads the list at the position given to this bind.
                    holder.iv_engineer_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (TextUtils.isEmpty(getList().get(position).getRepairUserTelNo())) {
                                return;
                            }
                            FrameworkLibManager.getLibListener().DialogPermissions(mContext,
                                    1, new PermissionsDialogListener() {
                                        @Override
                                        public void onItemClick(int i) {
                                            if (i == 1) {
                                                EquipmentOnClickHelp.telEngineer(getList().get(position).getEngineerId(), "");

                                                CommonPermissionUtils.testRequestEachPhone((AppCompatActivity) mContext,
                                                        getList().get(position).getRepairUserTelNo(), 1, "android.permission.CALL_PHONE");
                                            }
                                        }
                                    });

                        }
                    });
                    // A disabled engineer shows a notice instead of the profile. Otherwise the
                    // profile opens with the engineer's user id, name and company id.
                    holder.ll_emgineer_person.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (!getList().get(position).isEnableEngineer()) {
                                CommonAlertDialog.showDialogGeneralTips(mContext, "友情提示", "该工程师已注销，暂时无法查看他的主页", "center", "", "知道了", false, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });

                            } else {
                                ModuleOnClickHelp.startEngineerPerson((Activity) mContext, getList().get(position).getRepairUserId(), getList().get(position).getRepairUserName(), getList().get(position).getRepairCompanyId());

                            }
                        }
                    });

                    break;
                //企业工程师签到
                case 4:
                    holder.ll_first.setVisibility(View.VISIBLE);
                    holder.tv_more_brand_holder.setText("展开查看全部" + getList().get(position).getStepName() + "信息");
                    holder.tv_first_time_left.setText("企业工程师到达现场签到时间：");
                    holder.tv_first_time.setVisibility(View.GONE);
                    holder.tv_first_intro.setVisibility(View.GONE);
                    holder.ll_second.setVisibility(View.VISIBLE);
                    holder.tv_second_time_left.setText("企业工程师“现场响应”时长：");
                    millisecondsConvertToDHMS(getList().get(position).getSignTimeLength(), holder.tv_second_time2);

                    holder.tv_second_time.setVisibility(View.GONE);
                    holder.tv_second_intro.setText("是指：从医院发单到企业工程师到达现场的时长");

                    holder.include_four.setVisibility(View.VISIBLE);
                    //签到记录
                    if (getList().get(position).getRecordList() != null && getList().get(position).getRecordList().size() > 0) {
                        holder.tv_first_time2.setText(getList().get(position).getRecordList().get(0).getCreatedOn());
                        holder.tv_four_first_txt.setText(getList().get(position).getRecordList().get(0).getSignRepairAddress());
                        holder.tv_four_second_txt.setText(getList().get(position).getRecordList().get(0).getSignUpAddress());
                        holder.tv_four_third_txt.setText(getList().get(position).getRecordList().get(0).getSignDistance() + "米");
                        //图片
                        RepairReceivingImg2Adapter receivingImg2Adapter = new RepairReceivingImg2Adapter(mContext, 3);
                        GridLayoutManager layoutManager2 = new GridLayoutManager(mContext, 3);
                        layoutManager2.setOrientation(RecyclerView.VERTICAL);
                        holder.rlv_img.setLayoutManager(layoutManager2);
                        holder.rlv_img.setNestedScrollingEnabled(false);
                        holder.rlv_img.setAdapter(receivingImg2Adapter);
                        receivingImg2Adapter.setList(getList().get(position).getRecordList().get(0).getSignImageUrlList());
                    }
                    // ll_five_tips belongs to the activity, not the row. Steps 5, 6 and 7 hide it
                    // when they bind, so its final visibility depends on which of these rows was
                    // bound most recently.
                    if (type == 2) {
                        ll_five_tips.setVisibility(View.VISIBLE);
                    }


                    break;
                //维修过程记录
                case 5:
                    holder.rlv_five_list.setVisibility(View.VISIBLE);
                    holder.ll_item_root_view.setVisibility(View.GONE);
                    FiveRecordProcessAdapter processAdapter = new FiveRecordProcessAdapter(mContext, getList().get(position).getStepName(), getList().get(position).getRecordList(), stepNo, from);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    holder.rlv_five_list.setNestedScrollingEnabled(false);

                    holder.rlv_five_list.setLayoutManager(layoutManager);
                    holder.rlv_five_list.setAdapter(processAdapter);
                    processAdapter.setList(getList().get(position).getRecordList());
                    ll_five_tips.setVisibility(View.GONE);
                    holder.include_six.setVisibility(View.GONE);

                    break;
                //企业工程师确认维修结束
                case 6:
                    holder.ll_first.setVisibility(View.VISIBLE);
                    holder.tv_more_brand_holder.setText("展开查看全部企业工程师确认维修结束信息");
                    holder.tv_first_time_left.setText("企业工程师确认的维修结束时间：");
                    holder.tv_first_time.setVisibility(View.GONE);
                    holder.tv_first_intro.setVisibility(View.GONE);
                    ll_five_tips.setVisibility(View.GONE);

                    holder.ll_second.setVisibility(View.VISIBLE);
                    holder.tv_second_time_left.setText("企业工程师确认的维修时长：");
                    holder.tv_second_time2.setVisibility(View.GONE);
                    holder.tv_second_intro.setText("是指：从首次医院发单到工程师确认维修结束的时长");
                    //维修过程记录
                    if (getList().get(position).getRecordList() != null && getList().get(position).getRecordList().size() > 0) {
                        if (getList().get(position).getRecordList().get(0).getPartChange().equals("1")) {
                            holder.ll_part_change.setVisibility(View.VISIBLE);
                        } else {
                            holder.ll_part_change.setVisibility(View.GONE);
                        }
                        holder.tv_first_time2.setText(TextUtils.isEmpty(getList().get(position).getRecordList().get(0).getRepairEndDate()) ? "-" : getList().get(position).getRecordList().get(0).getRepairEndDate());

                        // The repair duration goes into tv_second_time, so the repair time is
                        // formatted in the same way as the other steps.
                        millisecondsConvertToDHMS(getList().get(position).getRecordList().get(0).getRepairUseTime(), holder.tv_second_time);
                        //维修结果（1：已修好 2：本次维修未完成，回去准备，再次维修 3：故障复杂，无法解决，放弃维修）
                        switch (getList().get(position).getRecordList().get(0).getRepairStatus()) {
                            case "1":
                                holder.tv_six_first_txt.setText("已修好");
                                break;
                            case "2":
                                holder.tv_six_first_txt.setText("本次维修未完成，回去准备，再次维修");
                                break;
                            case "3":
                                holder.tv_six_first_txt.setText("故障复杂，无法解决，放弃维修");
                                break;

                        }
                        holder.tv_six_second_txt.setText(getList().get(position).getRecordList().get(0).getRepairEndDate());

                        holder.tv_six_third_txt.setText(getList().get(position).getRecordList().get(0).getFailureDesc());//故障描述
                        holder.tv_six_four_txt.setText(getList().get(position).getRecordList().get(0).getFailureReason());//故障原因
                        holder.tv_six_five_txt.setText(getList().get(position).getRecordList().get(0).getRepairDesc());//维修描述

                        RepairReceivingImg2Adapter receivingImg2Adapter = new RepairReceivingImg2Adapter(mContext, 2);
                        GridLayoutManager layoutManager2 = new GridLayoutManager(mContext, 3);
                        layoutManager2.setOrientation(RecyclerView.VERTICAL);
                        holder.rlv_six_img.setLayoutManager(layoutManager2);
                        holder.rlv_six_img.setNestedScrollingEnabled(false);
                        holder.rlv_six_img.setAdapter(receivingImg2Adapter);
                        receivingImg2Adapter.setList(getList().get(position).getRecordList().get(0).getRepairImageUrlList());//维修图片
                        // Each of the three image grids shows its empty placeholder when its list
                        // has no items.
                        if (getList().get(position).getRecordList().get(0).getRepairImageUrlList().size() > 0) {
                            holder.tv_null_first.setVisibility(View.GONE);
                        } else {
                            holder.tv_null_first.setVisibility(View.VISIBLE);
                        }

                        //维修更换的配件
                        holder.tv_six_six_txt.setText(getList().get(position).getRecordList().get(0).getPartName());
                        holder.tv_six_seven_txt.setText(TextUtils.isEmpty(getList().get(position).getRecordList().get(0).getPartModel()) ? "-" : getList().get(position).getRecordList().get(0).getPartModel());
                        holder.tv_six_eight_txt.setText(TextUtils.isEmpty(getList().get(position).getRecordList().get(0).getPartNo()) ? "-" : getList().get(position).getRecordList().get(0).getPartNo());
                        RepairReceivingImg2Adapter receivingImg2Adapter1 = new RepairReceivingImg2Adapter(mContext, 2);
                        GridLayoutManager layoutManager3 = new GridLayoutManager(mContext, 3);
                        layoutManager3.setOrientation(RecyclerView.VERTICAL);
                        holder.rlv_six_img2.setLayoutManager(layoutManager3);
                        holder.rlv_six_img2.setNestedScrollingEnabled(false);
                        holder.rlv_six_img2.setAdapter(receivingImg2Adapter1);
                        receivingImg2Adapter1.setList(getList().get(position).getRecordList().get(0).getPartFailUrlList());//故障部件图片
                        if (getList().get(position).getRecordList().get(0).getPartFailUrlList().size() > 0) {
                            holder.tv_null_second.setVisibility(View.GONE);
                        } else {
                            holder.tv_null_second.setVisibility(View.VISIBLE);

                        }
                        RepairReceivingImg2Adapter receivingImg2Adapter2 = new RepairReceivingImg2Adapter(mContext, 2);
                        GridLayoutManager layoutManager4 = new GridLayoutManager(mContext, 3);
                        layoutManager4.setOrientation(RecyclerView.VERTICAL);
                        holder.rlv_six_img3.setLayoutManager(layoutManager4);
                        holder.rlv_six_img3.setNestedScrollingEnabled(false);
                        holder.rlv_six_img3.setAdapter(receivingImg2Adapter2);
                        receivingImg2Adapter2.setList(getList().get(position).getRecordList().get(0).getPartNewUrlList());//新配件图片
                        if (getList().get(position).getRecordList().get(0).getPartNewUrlList().size() > 0) {
                            holder.tv_null_third.setVisibility(View.GONE);
                        } else {
                            holder.tv_null_third.setVisibility(View.VISIBLE);

                        }

                        holder.tv_six_nine_txt.setText(getList().get(position).getRecordList().get(0).getPartCount());
                        holder.tv_six_ten_txt.setText(TextUtils.isEmpty(getList().get(position).getRecordList().get(0).getRepairObCode()) ? "-" : getList().get(position).getRecordList().get(0).getRepairObCode());
                        holder.tv_six_eleven_txt.setText(TextUtils.isEmpty(getList().get(position).getRecordList().get(0).getRepairGuaranteeStartDate()) ? "-" : getList().get(position).getRecordList().get(0).getRepairGuaranteeStartDate());
                        // The guarantee period has a month suffix added, unless it is empty, in
                        // which case "-" is shown.
                        holder.tv_six_twelve_txt.setText(TextUtils.isEmpty(getList().get(position).getRecordList().get(0).getRepairGuaranteeMonth()) ? "-" : getList().get(position).getRecordList().get(0).getRepairGuaranteeMonth() + "个月");

                    }
                    // The repair section is shown whether or not a record exists. Without records,
                    // its text views are not filled during this bind.
                    holder.include_six.setVisibility(View.VISIBLE);

                    break;
                // Step 7, hospital confirmation and evaluation. The reporter role (type 1) gets
                // the full evaluation section, the expand control and the note that the engineer
                // cannot see the evaluation. Other roles get only a summary note and
                // view_seven_root.
                case 7:
                    ll_five_tips.setVisibility(View.GONE);

                    holder.tv_more_brand_holder.setText("展开查看全部医院确认维修结果和评价信息");
                    holder.tv_step_title_intro.setVisibility(View.VISIBLE);
                    if (type == 1) {
                        holder.tv_step_title_intro.setText("评价对工程师不可见，请放心公正评价。");
                        holder.include_seven.setVisibility(View.VISIBLE);
                        holder.ll_more_brand.setVisibility(View.VISIBLE);
                        holder.view_seven_root.setVisibility(View.GONE);
                    } else {
                        holder.tv_step_title_intro.setText("评价详情暂不开放，仅作为评分依据");
                        holder.ll_more_brand.setVisibility(View.GONE);
                        holder.include_seven.setVisibility(View.GONE);
                        holder.view_seven_root.setVisibility(View.VISIBLE);

                    }
                    // Without an evaluation object, only the title and the note above are shown
                    // for this step.
                    if (getList().get(position).getEval() != null) {
                        holder.ll_first.setVisibility(View.VISIBLE);
                        holder.tv_first_time_left.setText("医院确认维修结束时间：");
                        holder.tv_first_time2.setVisibility(View.VISIBLE);
                        holder.tv_first_time2.setText(TextUtils.isEmpty(getList().get(position).getEval().getHospitalFinishTime()) ? "-" : getList().get(position).getEval().getHospitalFinishTime());
                        holder.tv_first_time.setVisibility(View.GONE);
                        holder.tv_first_intro.setVisibility(View.GONE);
                        holder.ll_second.setVisibility(View.VISIBLE);
                        holder.tv_second_time_left.setText("医院确认的维修时长：");
                        millisecondsConvertToDHMS(getList().get(position).getEval().getHospitalFinishTimeLength(), holder.tv_second_time);
                        holder.tv_second_time2.setVisibility(View.GONE);
                        holder.tv_second_intro.setText("是指：从首次医院发单到医院确认维修结束的时长");
                        holder.view2.setVisibility(View.GONE);
                        //状态（1：已修好 2：尚未修好 3：尚不能判断是否修好）
                        switch (getList().get(position).getEval().getStatus()) {
                            case "1":
                                holder.tv_seven_first_txt.setText("已修好");
                                break;
                            case "2":
                                holder.tv_seven_first_txt.setText("尚未修好");
                                break;
                            case "3":
                                holder.tv_seven_first_txt.setText("尚不能判断是否修好");
                                break;
                        }
                        holder.tv_seven_third_txt.setText(TextUtils.isEmpty(getList().get(position).getEval().getEngineerFinishTime()) ? "-" : getList().get(position).getEval().getEngineerFinishTime());
                        // The two durations in the evaluation section use the red-unit formatter.
                        // The header duration above uses the grey one.
                        millisecondsConvertToDHMSRed(getList().get(position).getEval().getEngineerFinishTimeLength(), holder.tv_seven_four_txt);
                        holder.tv_seven_five_txt.setText(TextUtils.isEmpty(getList().get(position).getEval().getHospitalFinishTime()) ? "-" : getList().get(position).getEval().getHospitalFinishTime());
                        millisecondsConvertToDHMSRed(getList().get(position).getEval().getHospitalFinishTimeLength(), holder.tv_seven_six_txt);
                        holder.tv_seven_seven_txt.setText("对工程师“" + getList().get(position).getEval().getRepairUserName() + "”的本次售后服务满意度");
                        holder.tv_seven_eight_txt.setText(getList().get(position).getEval().getUserLevelScore() + "分");
                        // Each of the seven score rows gets its own vertical LinearLayoutManager
                        // and a CommonStartAdapter built from that score.
                        LinearLayoutManager startLayoutManager = new LinearLayoutManager(mContext);
                        holder.list_start_first.setNestedScrollingEnabled(false);

                        startLayoutManager.setOrientation(RecyclerView.VERTICAL);
                        holder.list_start_first.setLayoutManager(startLayoutManager);
                        CommonStartAdapter resultStartAdapter = new CommonStartAdapter(mContext, getList().get(position).getEval().getUserLevelScore());
                        holder.list_start_first.setAdapter(resultStartAdapter);
                        holder.tv_seven_nine_txt.setText(getList().get(position).getEval().getUserServiceScore() + "分");
                        LinearLayoutManager startLayoutManager2 = new LinearLayoutManager(mContext);
                        holder.list_start_second.setNestedScrollingEnabled(false);

                        startLayoutManager2.setOrientation(RecyclerView.VERTICAL);
                        holder.list_start_second.setLayoutManager(startLayoutManager2);
                        CommonStartAdapter resultStartAdapter2 = new CommonStartAdapter(mContext, getList().get(position).getEval().getUserServiceScore());
                        holder.list_start_second.setAdapter(resultStartAdapter2);
                        holder.tv_seven_eleven_txt.setText(getList().get(position).getEval().getUserRespondScore() + "分");
                        LinearLayoutManager startLayoutManager3 = new LinearLayoutManager(mContext);
                        holder.list_start_third.setNestedScrollingEnabled(false);

                        startLayoutManager3.setOrientation(RecyclerView.VERTICAL);
                        holder.list_start_third.setLayoutManager(startLayoutManager3);

                        CommonStartAdapter resultStartAdapter3 = new CommonStartAdapter(mContext, getList().get(position).getEval().getUserRespondScore());
                        holder.list_start_third.setAdapter(resultStartAdapter3);
                        //提示
                        holder.tv_seven_tips_first.setText(Html.fromHtml("<font color='#FA6400'>提示：</font>以下为本次服务的相关数据，供您做打分参考。"));
                        //响应时长
                        holder.tv_seven_twelve_txt.setText(getList().get(position).getEval().getUserRespondTimeLength() <= 0 ? "-" : millisecondsConvertToDHMS(getList().get(position).getEval().getUserRespondTimeLength()));
                        // The on-site response duration is embedded as bold red text in HTML, with
                        // "-" when it is 0 or less.
                        holder.tv_seven_thirteen_txt.setText(Html.fromHtml("现场响应时长：<strong><font color='#F11F1F'>" + (getList().get(position).getEval().getUserSignTimeLength() <= 0 ? "-" : millisecondsConvertToDHMS(getList().get(position).getEval().getUserSignTimeLength())) + "</font></strong>"));

                        holder.tv_seven_fourteen_txt.setText(getList().get(position).getEval().getUserEffectScore() + "分");
                        LinearLayoutManager startLayoutManager4 = new LinearLayoutManager(mContext);
                        holder.list_start_four.setNestedScrollingEnabled(false);

                        startLayoutManager4.setOrientation(RecyclerView.VERTICAL);
                        holder.list_start_four.setLayoutManager(startLayoutManager4);

                        CommonStartAdapter resultStartAdapter4 = new CommonStartAdapter(mContext, getList().get(position).getEval().getUserEffectScore());
                        holder.list_start_four.setAdapter(resultStartAdapter4);
                        holder.tv_seven_tips_second.setText(Html.fromHtml("<font color='#FA6400'>提示：</font>以下为本次服务的相关数据，供您做打分参考。"));
                        holder.tv_seven_fifteen_txt.setText(getList().get(position).getEval().getOrderRepairCount() + "次");
                        holder.tv_seven_sixteen_txt.setText(getList().get(position).getEval().getEngineerFinishTimeLength() <= 0 ? "-" : millisecondsConvertToDHMS(getList().get(position).getEval().getEngineerFinishTimeLength()));
                        holder.tv_seven_twenty_txt.setText("对企业“" + getList().get(position).getEval().getBaoxiuCompanyName() + "”本次售后服务满意度");
                        holder.tv_seven_twenty_one_txt.setText(getList().get(position).getEval().getBrandFeeScore() + "分");
                        LinearLayoutManager startLayoutManager5 = new LinearLayoutManager(mContext);
                        holder.list_start_five.setNestedScrollingEnabled(false);

                        startLayoutManager5.setOrientation(RecyclerView.VERTICAL);
                        holder.list_start_five.setLayoutManager(startLayoutManager5);
                        CommonStartAdapter resultStartAdapter5 = new CommonStartAdapter(mContext, getList().get(position).getEval().getBrandFeeScore());
                        holder.list_start_five.setAdapter(resultStartAdapter5);
                        holder.tv_seven_twenty_two_txt.setText(getList().get(position).getEval().getBrandRespondScore() + "分");
                        LinearLayoutManager startLayoutManager6 = new LinearLayoutManager(mContext);
                        holder.list_start_six.setNestedScrollingEnabled(false);

                        startLayoutManager6.setOrientation(RecyclerView.VERTICAL);
                        holder.list_start_six.setLayoutManager(startLayoutManager6);
                        CommonStartAdapter resultStartAdapter6 = new CommonStartAdapter(mContext, getList().get(position).getEval().getBrandRespondScore());
                        holder.list_start_six.setAdapter(resultStartAdapter6);
                        holder.tv_seven_twenty_four_txt.setText(getList().get(position).getEval().getOrderContactCount() + "次");
                        holder.tv_seven_twenty_five_txt.setText(getList().get(position).getEval().getBrandServiceScore() + "分");
                        LinearLayoutManager startLayoutManager7 = new LinearLayoutManager(mContext);
                        holder.list_start_seven.setNestedScrollingEnabled(false);

                        startLayoutManager7.setOrientation(RecyclerView.VERTICAL);
                        holder.list_start_seven.setLayoutManager(startLayoutManager7);
                        CommonStartAdapter resultStartAdapter7 = new CommonStartAdapter(mContext, getList().get(position).getEval().getBrandServiceScore());
                        holder.list_start_seven.setAdapter(resultStartAdapter7);
                        holder.tv_seven_txt_intro1.setText(Html.fromHtml("①嘉奖一朵小红花相当于增加<big><strong><font color = '#F11F1F'>1次</font></strong></big>“个人评价四项全5分”的评价记录，会提高被评价工程师的评价分值；"));
                        holder.tv_seven_txt_intro2.setText(Html.fromHtml("②嘉奖一面锦旗相当于增加<big><strong><font color = '#F11F1F'>2次</font></strong></big>“个人评价四项全5分“的评价记录，会提高被评价工程师的评价分值。"));
                        holder.tv_seven_twenty_seven_txt.setText(TextUtils.isEmpty(getList().get(position).getEval().getSuggestDesc()) ? "-" : getList().get(position).getEval().getSuggestDesc());
                        holder.tv_seven_twenty_eight_txt.setText(TextUtils.isEmpty(getList().get(position).getEval().getComplaintDesc()) ? "-" : getList().get(position).getEval().getComplaintDesc());
                        // Praise 0 shows the "no reward" image and hides the reward explanation.
                        // Praise 1 and 2 show their images together with the explanation. Any
                        // other value leaves the image and explanation as they were.
                        switch (getList().get(position).getEval().getPraise()) {
                            case 0:
                                //无嘉奖
                                holder.iv_seven_jin_qi.setImageResource(R.drawable.baoxiuxiangqing_zanwujiajiang);
                                holder.iv_seven_jin_qi.setVisibility(View.VISIBLE);
                                holder.ll_seven_txt_intro.setVisibility(View.GONE);
                                break;
                            case 1:
                                //小红花
                                holder.iv_seven_jin_qi.setImageResource(R.drawable.shebeibaoxiu_xiaohonghua);
                                holder.iv_seven_jin_qi.setVisibility(View.VISIBLE);
                                holder.ll_seven_txt_intro.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                //锦旗
                                holder.iv_seven_jin_qi.setImageResource(R.drawable.shebeibaoxiu_jinqi);
                                holder.iv_seven_jin_qi.setVisibility(View.VISIBLE);
                                holder.ll_seven_txt_intro.setVisibility(View.VISIBLE);

                                break;
                        }
                        holder.tv_seven_twenty_third_txt.setText(Html.fromHtml("<font color='#FA6400'>提示：</font>以下为本次服务的相关数据，供您做打分参考。"));


                    }
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 when no list has been set, so an empty or missing step list draws no rows.
            if (getList() != null) {
                return getList().size();
            }
            return 0;
        }

    }

    /**
     * Converts milliseconds into days, hours and minutes as HTML, with small grey unit labels. A
     * negative value shows "-", and exactly 0 shows one minute. Seconds are dropped, except that a
     * zero minute field with leftover seconds is raised to 1. For example, 3,725,000 ms becomes
     * 3,725 s, shown as 0 days, 1 hour, 2 minutes. A value of 3,601,000 ms shows 0 days, 1 hour, 1
     * minute.
     */
    private void millisecondsConvertToDHMS(long maxTime, TextView textView) {
        long ss = maxTime / 1000;  //秒
        if (maxTime <= 0) {
            if (maxTime < 0) {
                textView.setText("-");

            } else if (maxTime == 0) {
                textView.setText(Html.fromHtml("0<font color='#333333'><small><small>天</small></small></font>0<font color='#333333'><small><small>小时</small></small></font>1<font color='#333333'><small><small>分钟</small></small></font>"));

            }
            return;
        }
        // Integer division splits the seconds: 86,400 per day, 3,600 per hour, 60 per minute. Each
        // part is kept as a string so it can be concatenated into the HTML.
        String day = ss / (24 * 60 * 60) + "";
        String hour = (ss % (24 * 60 * 60)) / (60 * 60) + "";
        String minute = ss % (60 * 60) / 60 + "";
        String second = ss % 60 + "";

        // A positive value under 1,000 ms gives 0 seconds here and shows 0 minutes. Exactly 0 ms,
        // by contrast, shows one minute through the early branch above.
        if (minute.equals("0") && Long.parseLong(second) > 0) {

            minute = "1";
        }
        textView.setText(Html.fromHtml(day +
                "<font color='#333333'><small><small>" +
                "天" +
                "</small></small></font>" +
                hour +
                "<font color='#333333'><small><small>" +
                "小时" +
                "</small></small></font>" +
                minute +
                "<font color='#333333'><small><small>" +
                "分钟" +
                "</small></small></font>"));
    }

    /**
     * Same arithmetic and the same rounding of the minute field as millisecondsConvertToDHMS. Only
     * the unit labels are coloured red (#F11F1F) instead of grey.
     */
    private void millisecondsConvertToDHMSRed(long maxTime, TextView textView) {
        long ss = maxTime / 1000;  //秒
        if (maxTime <= 0) {
            if (maxTime < 0) {
                textView.setText("-");

            } else if (maxTime == 0) {
                textView.setText(Html.fromHtml("0<font color='#F11F1F'><small><small>天</small></small></font>0<font color='#F11F1F'><small><small>小时</small></small></font>1<font color='#F11F1F'><small><small>分钟</small></small></font>"));

            }
            return;
        }

        String day = ss / (24 * 60 * 60) + "";
        String hour = (ss % (24 * 60 * 60)) / (60 * 60) + "";
        String minute = ss % (60 * 60) / 60 + "";
        String second = ss % 60 + "";

        if (minute.equals("0") && Long.parseLong(second) > 0) {

            minute = "1";
        }
        textView.setText(Html.fromHtml(day +
                "<font color='#F11F1F'><small><small>" +
                "天" +
                "</small></small></font>" +
                hour +
                "<font color='#F11F1F'><small><small>" +
                "小时" +
                "</small></small></font>" +
                minute +
                "<font color='#F11F1F'><small><small>" +
                "分钟" +
                "</small></small></font>"));
    }

    /**
     * Plain-text version of the same conversion, for embedding inside other strings. For example,
     * 45,000 ms gives 0 days, 0 hours, 0 minutes with 45 seconds left over, which is returned as 0
     * days, 0 hours, 1 minute.
     */
    private String millisecondsConvertToDHMS(long maxTime) {
        long ss = maxTime / 1000;  //秒
        if (maxTime < 0) {
            return "-";

        } else if (maxTime == 0) {
            return "0天0小时1分钟";
        } else {
            String day = ss / (24 * 60 * 60) + "";
            String hour = (ss % (24 * 60 * 60)) / (60 * 60) + "";
            String minute = ss % (60 * 60) / 60 + "";
            String second = ss % 60 + "";
            if (minute.equals("0") && Long.parseLong(second) > 0) {
                minute = "1";
            }
            return day + "天" +
                    hour + "小时" +
                    minute + "分钟";
        }
    }


    /**
     * 根据订单状态和查看角色设置底部按钮
     */
    private void setStatus(int status, EquipmentCompanyAndProductModule module) {
        // All three buttons start hidden on both paths, so a status change on reload does not
        // leave an earlier button showing. Each case then shows buttons and attaches an action
        // code. Action 8 cancels, 1 urges, 2 accepts, 3 signs in, 4 records the repair process, 5
        // evaluates and 6 re-publishes.
        if (type == 3) {
            tv_left_btn_txt.setVisibility(View.GONE);
            tv_right_btn_txt_two.setVisibility(View.GONE);
            tv_right_btn_txt.setVisibility(View.GONE);
        } else {
            tv_left_btn_txt.setVisibility(View.GONE);
            tv_right_btn_txt_two.setVisibility(View.GONE);
            tv_right_btn_txt.setVisibility(View.GONE);
            switch (status) {
                case 1:
                    if (type == 1) {
                        tv_left_btn_txt.setVisibility(View.VISIBLE);
                        tv_right_btn_txt.setVisibility(View.VISIBLE);
                        tv_right_btn_txt.setText("催单");
                        setBottomBtnOnClick(tv_right_btn_txt, 1, module);
                        setBottomBtnOnClick(tv_left_btn_txt, 8, module);
                    } else {
                        tv_left_btn_txt.setVisibility(View.GONE);
                        tv_right_btn_txt.setVisibility(View.VISIBLE);
                        tv_right_btn_txt.setText("立即接单");
                        setBottomBtnOnClick(tv_right_btn_txt, 2, module);

                    }
                    break;
                case 2:
                    if (type == 1) {
                        tv_left_btn_txt.setVisibility(View.VISIBLE);
                        tv_right_btn_txt.setVisibility(View.VISIBLE);
                        tv_right_btn_txt.setText("催单");
                        setBottomBtnOnClick(tv_right_btn_txt, 1, module);
                        setBottomBtnOnClick(tv_left_btn_txt, 8, module);
                    } else {
                        tv_left_btn_txt.setVisibility(View.GONE);
                        tv_right_btn_txt.setVisibility(View.VISIBLE);
                        tv_right_btn_txt.setText("签到");
                        setBottomBtnOnClick(tv_right_btn_txt, 3, module);

                    }
                    break;
                case 3:
                    if (type == 1) {
                        tv_left_btn_txt.setVisibility(View.GONE);
                        tv_right_btn_txt.setVisibility(View.VISIBLE);
                        tv_right_btn_txt.setText("催单");
                        setBottomBtnOnClick(tv_right_btn_txt, 1, module);
                    } else {
                        tv_left_btn_txt.setVisibility(View.GONE);
                        tv_right_btn_txt.setVisibility(View.VISIBLE);
                        tv_right_btn_txt.setText("记录维修过程");
                        setBottomBtnOnClick(tv_right_btn_txt, 4, module);
                        ll_five_tips.setVisibility(View.VISIBLE);

                    }
                    break;
                // In status 4, the right button gets action 5 for every role, but only role 1
                // makes it visible with the evaluation text. The second button receives its text
                // and action 6 while staying hidden.
                case 4:
                    if (type == 1) {
                        tv_left_btn_txt.setVisibility(View.GONE);
                        tv_right_btn_txt.setVisibility(View.VISIBLE);
                        tv_right_btn_txt.setText("确认维修结果并评价");
                        tv_right_btn_txt_two.setVisibility(View.GONE);
                        tv_right_btn_txt_two.setText("重新发单");
                        setBottomBtnOnClick(tv_right_btn_txt_two, 6, module);

                    }
                    setBottomBtnOnClick(tv_right_btn_txt, 5, module);
                    break;
                // In statuses 5 and 6, role 1 sets the re-publish text and action 6 on the right
                // button but leaves it hidden.
                case 5:
                    if (type == 1) {
                        tv_left_btn_txt.setVisibility(View.GONE);
                        tv_right_btn_txt.setVisibility(View.GONE);
                        tv_right_btn_txt.setText("重新发单");
                        setBottomBtnOnClick(tv_right_btn_txt, 6, module);
                    }
                    break;
                case 6:
                    if (type == 1) {
                        tv_left_btn_txt.setVisibility(View.GONE);
                        tv_right_btn_txt.setVisibility(View.GONE);
                        tv_right_btn_txt.setText("重新发单");
                        setBottomBtnOnClick(tv_right_btn_txt, 6, module);
                    }

                    break;
            }
        }
        // Runs after the switch so that non-participants never see any bottom button, whatever the
        // status.
        if (from == 1) {
            tv_left_btn_txt.setVisibility(View.GONE);
            tv_right_btn_txt_two.setVisibility(View.GONE);
            tv_right_btn_txt.setVisibility(View.GONE);
        }

    }

    /**
     * The parameter type hides the role field of the same name, so inside this method type is the
     * action code, not the viewer's role. throttleFirst passes the first click and drops any
     * further clicks within one second. The returned subscription is not stored.
     */
    private void setBottomBtnOnClick(View listenView, int type, EquipmentCompanyAndProductModule module) {
        RxView.clicks(listenView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                switch (type) {
                    case 1:
                        Log.e("setBottomBtnOnClick", "催单");
                        urgeOrder(module.getId());
                        break;
                    case 2:
                        Log.e("setBottomBtnOnClick", "立即接单");

                        TakeOrdersImmediately(module.getId(), module);
                        break;
                    case 3:
                        Log.e("setBottomBtnOnClick", "签到");
                        toSing(module);
                        break;
                    case 4:
                        Log.e("setBottomBtnOnClick", "记录维修过程");

                        // Starts the record-process screen with the order id, its creation time
                        // and the RESUIT_CODE request code.
                        EquipmentOnClickHelp.startRecordTheMaintenanceProcessActivity(RepairDetailsActivity.this, module.getId(), module.getCreatedOn(), RESUIT_CODE);
                        break;
                    case 5:
                        Log.e("setBottomBtnOnClick", "评价");
                        //跳转到评价页面
                        ModuleOnClickHelp.startWebSuccess((Activity) mContext, module.getId(), "", 307);

                        break;
                    case 6:
                        Log.e("setBottomBtnOnClick", "重新发单");
                        // Re-publishing goes ahead only when repairPageNeedRegisterDialog returns
                        // true. The original order id is passed on.
                        if (EquipmentOnClickHelp.repairPageNeedRegisterDialog(mContext)) {
                            EquipmentOnClickHelp.startRepairPageActivity(id_2);
                        }
                        break;
                    case 7:
                        Log.e("setBottomBtnOnClick", "置顶");
                        break;
                    case 8:
                        Log.e("setBottomBtnOnClick", "取消订单");
                        //二次确认
                        CommonAlertDialog.showDialogGeneralTips(mContext, "", "确定取消报修订单吗？", "center", "取消", "确定", 18, false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    cancelOrderByPublishUser(module.getId(), "", module.getOrderStatus());
                                }
                            }
                        });


                        break;

                }
            }
        });
    }

    /**
     * The response must be non-null, since isResult is called on it directly. A true result shows
     * the confirmation dialog, a false one shows a generic failure toast, and a request failure
     * shows the server's message.
     */
    private void urgeOrder(String id) {
        EquipmentRequestApi.urgeOrder(id, new BaseRequestApi.ResponseMoldel<SuccessModule>() {
            @Override
            public void onSuccess(SuccessModule module) {
                if (module.isResult()) {
                    CommonAlertDialog.showDialogGeneralTips(mContext, "催单成功", "已收到催单请求，我们将尽快协调", "center", "", "知道了", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                } else {
                    mToast.showMessage("操作失败！", 1000);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Signing in opens only when the location permission check returns true. The whole order
     * module is passed to the sign-in screen together with the value 2.
     */
    private void toSing(EquipmentCompanyAndProductModule module) {
        //需要定位权限才能签到
        if (CommonPermissionUtils.testRequestEachLoaction((AppCompatActivity) mContext,
                4, "android.permission.ACCESS_FINE_LOCATION")) {
            EquipmentOnClickHelp.startEngineerSignActivity((Activity) mContext, module, 2);
        }
    }

    //订单状态（1：待接单，2：已接单待签到，3：已签到维修中，4：已完成待评价，5：已评价，6：已取消）
    private void cancelOrderByPublishUser(String id, String message, int orderStatus) {
        // Status 0 counts as success: the details are reloaded and event 350001 is posted. Any
        // other status shows the server's message. A null response does nothing.
        EquipmentRequestApi.cancelOrderByPublishUser(id, message, new BaseRequestApi.ResponseMoldel<SuccessResultModule>() {
            @Override
            public void onSuccess(SuccessResultModule module) {
                if (module != null) {

                    if (module.getStatus() == 0) {
                        loadData();
                        EventBus.getDefault().post(new EventCenter<>(350001));
                    } else {
                        mToast.showMessage(module.getValue(), 1000);
                    }

                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    protected void onEventComming(EventCenter event) {
        super.onEventComming(event);
        switch (event.getEventCode()) {
            case 350000:
            case 350007:
                Log.e("afasfas", "jsNative_openNativePage_repair_comment_success4:");
            case 350002:
            case 350003:
                loadData();
                break;
            case 350006:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置或取消重点关注
     */
    private void setStarFlagByOrder(String id, String type) {
        EquipmentRequestApi.setStarFlagByOrder(id, type, new BaseRequestApi.ResponseMoldel<SuccessModule>() {
            @Override
            public void onSuccess(SuccessModule module) {
                if (type.equals("0")) {
                    startFlag = 0;
                    mToast.showMessage("已取消重点关注", 1000, R.drawable.shape_rect_10_00000000_tr_60);
                    con_unbind.setImageResource(R.drawable.baoxiujilu_xuanzhong_white);
                } else {
                    startFlag = 1;
                    mToast.showMessage("已标为重点关注", 1000, R.drawable.shape_rect_10_00000000_tr_60);
                    con_unbind.setImageResource(R.drawable.baoxiujilu_xuanzhong);
                }
                EventBus.getDefault().post(new EventCenter<>(350004, id));
            }

            @Override
            public void onFailure(int code, String msg) {
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * 立即接单
     */
    private void TakeOrdersImmediately(String id, EquipmentCompanyAndProductModule module) {

        // Identity value 4 shows the notice that the user's organisation cannot accept orders yet,
        // with telKf built into the text. If getByCode has not returned yet, the number in that
        // text is empty.
        if (CommonPreferencesUtils.get_equipment_is_select_engineer_identity() == 4) {
            if (CommonPreferencesUtils.get_equipment_is_select_engineer_identity() == 4) {
                String str = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;您所在单位尚未入驻“好医工APP”报修平台，无法接单，请尽快入驻。" +
                        "<br>" +
                        " &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;请拨打" + telKf + "快速完成企业入驻、工程师身份认证。";

                CommonAlertDialog.showDialogGeneralHtmlTips(mContext, "友情提示", str, "left", "", "立即入驻", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only BUTTON_NEGATIVE leads on to the dial flow. The dialog is dismissed
                        // for every button.
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            //拨打电话
                            FrameworkLibManager.getLibListener().DialogPermissions(mContext,
                                    1, new PermissionsDialogListener() {
                                        @Override
                                        public void onItemClick(int i) {
                                            if (i == 1) {
                                                CommonPermissionUtils.testRequestEachPhone((AppCompatActivity) mContext,
                                                        telKf, 1, "android.permission.CALL_PHONE");
                                            }
                                        }
                                    });
                        }
                        dialog.dismiss();
                    }
                });
            }

        } else {
            // Lists only the phones that are present. When neither phone is set, the dialog still
            // opens, just with an empty list.
            if (module != null) {
                List<CommonTelsModule> dataList = new ArrayList<>();
                if (!TextUtils.isEmpty(module.getPublishUserPhone())) {
                    CommonTelsModule commonTelsModule = new CommonTelsModule();
                    commonTelsModule.setTelNo(module.getPublishUserPhone());
                    commonTelsModule.setTelName("报修人");
                    commonTelsModule.setContacts(module.getPublishUserName());
                    dataList.add(commonTelsModule);
                }
                if (!TextUtils.isEmpty(module.getLinkUserPhone())) {
                    CommonTelsModule commonTelsModule = new CommonTelsModule();
                    commonTelsModule.setTelNo(module.getLinkUserPhone());
                    commonTelsModule.setTelName("维修负责人");
                    commonTelsModule.setContacts(module.getLinkUserName());
                    dataList.add(commonTelsModule);
                }
                // The prompt names the hospital and publisher from the module, so null values
                // would appear as text inside it.
                String hmtlText = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;该报修单的发起者是“" + module.getHospitalName() + "”的“" + module.getPublishUserName() + "”，请确保与医院客户协商一致再接单";

                CommonAlertStyleDialog.showDialogReceivingPhoneList(mContext, "接单提示", hmtlText, dataList, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any button press on this dialog dismisses it and sends the accept
                        // request. Phone taps go to the second listener instead.
                        dialog.dismiss();
                        acceptOrder(module.getId());
                    }
                }, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int position, String key, int index, String value, boolean isChecked, Object extra) {
                        //点击电话时记录通话
                        EquipmentOnClickHelp.insertOrderTelRecord(module.getId(), module.getPublishUserId());
                    }
                });
            }
        }
    }

    /**
     * 立即接单
     */
    private void acceptOrder(String id) {
        // The loading dialog is closed in both the success and the failure callback. onTokenFail
        // leaves it open.
        mDialog.showLoadingDialog();
        EquipmentRequestApi.acceptOrder(id, "", new BaseRequestApi.ResponseMoldel<SuccessResultModule>() {
            @Override
            public void onSuccess(SuccessResultModule module) {
                mDialog.closeDialog();
                if (module.getStatus() == 0) {
                    CommonAlertDialog.showDialogGeneralTips(mContext, "接单成功", "请尽快与发单方协调上门时间，并到场签到", "center", "", "知道了", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Reloading and posting event 350005 happen only when the tip dialog
                            // reports BUTTON_NEGATIVE or 9. Other button values only dismiss it.
                            if (which == DialogInterface.BUTTON_NEGATIVE || which == 9) {
                                loadData();
                                EventBus.getDefault().post(new EventCenter<>(350005));
                            }
                        }
                    });
                } else {
                    CommonAlertDialog.showDialogGeneralTips(mContext, "接单失败", module.getValue(), "center", "", "知道了", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                mDialog.closeDialog();
                mToast.showMessage(msg, 1000);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops whatever voice clip the shared static listener is playing, so playback does not
        // continue after this screen is paused.
        if (CusRowVoicePlayClickListener.currentPlayListener != null) {
            CusRowVoicePlayClickListener.currentPlayListener.stopPlayVoice();
        }
    }

    private void getByCode() {
        // Fetches the configuration entry with this key and keeps its attribute value as the
        // customer-service number. A failure leaves telKf unchanged.
        CommonRequestApi.getByCode("BAOXIU_CUSTOM_SERVICE", new BaseRequestApi.ResponseMoldel<ByCodeModule>() {
            @Override
            public void onSuccess(ByCodeModule module) {
                telKf = module.getAttrValue();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Shows the loading dialog, opens the top section without animation after 200 ms, and closes
     * the dialog after 800 ms. Both Handlers use the looper of the calling thread, which is the
     * main thread when called from a click.
     */
    public void startLoading() {//加载gif
        if (dialogUtil == null) {
            dialogUtil = new DialogUtil(mContext);
        }
        dialogUtil.showLoadingDialog();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                isTopOpen = true;
                openHolder(ll_expandable, ll_expandable, false);
                ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(iv_more_brand, 0f, 180f);
                ll_more_brand.setVisibility(View.VISIBLE);
                ll_more_brand2.setVisibility(View.GONE);
                view_open.setVisibility(View.GONE);
            }
        }, 200);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dialogUtil.closeDialog();
            }
        }, 800);
    }
}
