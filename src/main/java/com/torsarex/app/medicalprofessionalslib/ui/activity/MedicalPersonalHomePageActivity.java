/*
 * Shows a profile page for the person whose id arrives in the "id" extra. It loads one detail
 * model and fills the header images, name, intro line, honors list, product list, share count,
 * like and follow controls from it. It also fades the title bar in as the page scrolls.
 * initViewsAndEvents binds views (findById), sets up adapters and the scroll listener (initViews),
 * then calls getUserExpertHygDetail. That load runs again from the retry button and when a result
 * with CALL_BACK_CODE comes back. Click handlers read isZan, dianzan, atten, UserId, shareTitle
 * and userImage as the last successful load left them. The title bar look is shared state between
 * the scroll listener and the load callbacks, via setAlpha and the flag field.
 */
package com.torsarex.app.medicalprofessionalslib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torsarex.app.commonlib.ui.activity.RewardActivity;
import com.torsarex.app.commonlib.ui.activity.UnifiedOrderPaymentActivity;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.roundimage.RoundedImageView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.medicalprofessionalslib.MedicalProfessionalsRequestApi;
import com.torsarex.app.medicalprofessionalslib.R;
import com.torsarex.app.medicalprofessionalslib.eventbus.OnClickCallBackListener;
import com.torsarex.app.medicalprofessionalslib.model.StatusModel;
import com.torsarex.app.medicalprofessionalslib.model.UserExpertHygDetailModel;
import com.torsarex.app.medicalprofessionalslib.ui.adapter.MedicalAwardListAdapter;
import com.torsarex.app.medicalprofessionalslib.ui.adapter.MedicalProductListAdapter;
import com.torsarex.app.medicalprofessionalslib.ui.widgets.ProductPopWindow;
import com.torsarex.app.medicalprofessionalslib.utils.GeneralSettingsUtils;
import com.torsarex.app.medicalprofessionalslib.utils.SoftHideKeyBoardUtil;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.torsarex.app.userlib.ui.activity.PaidMemberActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the click listener for the like, reward, share, back, info, follow and avatar
 * views, so one onClick dispatches on the view id.
 */
public class MedicalPersonalHomePageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Any activity result carrying this request code makes onActivityResult reload the profile,
     * whatever the result code.
     */
    public static final int CALL_BACK_CODE = 1;
    /**
     * shareTitle and userImage start empty, so sharing before the first successful load sends
     * empty title and image strings.
     */
    private String id_2,isZan,shareTitle = "",userImage = "";;
    /**
     * UserId stays 0 until a load succeeds, and the reward click treats 0 as having no account to
     * reward.
     */
    private int UserId,dianzan;
    private RoundedImageView imgHead;
    private ImageView iv_attention,iv_zan_img,iv_tip_onclick,iv_header_img, iv_back;
    private TextView tv_name,tv_introduce,tv_lunw,tv_yeji,tv_zan_text,tv_no_discount_introduce,tv_medial_details_tip,tv_share_num,title_text;
    private RecyclerView rlv_award_list,rlv_production_list;
    private MedicalAwardListAdapter awardListAdapter;
    private MedicalProductListAdapter productListAdapter;
    private ScrollView sv_layout_scroll;
    private RelativeLayout rl_tip_item,titlebar_home_page;
    private LinearLayout ll_award_list,ll_product_view,ll_zan;
    private MultiStateView llState;
    /**
     * Once true, later loads from retry or onActivityResult skip the loading state and keep the
     * current view until the response arrives.
     */
    private boolean isloadeddetail = false;
    private View view_header_bar,view_header_line;
    /**
     * True while the title bar is in its top, transparent look and false after it has been fully
     * opaque. The middle scroll band uses it to choose between only tinting the back icon and also
     * swapping its image.
     */
    private boolean flag = true;
    /**
     * Handed to the award adapter at construction. After a load with honors, the adapter gets the
     * server list through setList and this field is pointed at the same list.
     */
    private List<UserExpertHygDetailModel.HonorBean> mList = new ArrayList<>();
    private List<UserExpertHygDetailModel.ProductBean> mLists = new ArrayList<>();
    /**
     * Set to the userId passed by the product callback just before the payment screen opens.
     */
    private int postion;
    /**
     * Raw follow status from the last load. While it is still empty, a follow click matches no
     * branch and does nothing.
     */
    private String atten = "";

    /**
     * 提供跳转方法
     *
     * @param context
     */
    public static void actionStart(Context context, String id_2) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id_2);
        Intent intent = new Intent(context, MedicalPersonalHomePageActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        id_2 = extras.getString("id");
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_medical_presonal_homepage;
    }

    @Override
    protected void initViewsAndEvents() {
        StatusBarUtil.transparencyBar(MedicalPersonalHomePageActivity.this);
        StatusBarUtil.StatusBarDarkMode(MedicalPersonalHomePageActivity.this);
        findById();
        initViews();
        // Runs after findById, because setAlpha uses the title bar and header bar fields. It
        // starts the bar transparent to match the top-of-page look.
        setAlpha(0);
        getUserExpertHygDetail(Integer.parseInt(id_2));
        title_text.setTextColor(Color.argb(0, 255, 255, 255));
        // 1: error state view
        llState.getView(1).findViewById(R.id.ll_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserExpertHygDetail(Integer.parseInt(id_2));
            }
        });

    }


    /**
     * Must run before initViews and setAlpha, which use these fields. The like, reward, share and
     * info views are not kept in fields and only get this activity as their click listener.
     */
    private void findById(){
        view_header_bar = $(R.id.view_header_bar);
        llState = (MultiStateView)$(R.id.ll_state);
        imgHead = (RoundedImageView)$(R.id.imgHead);
        tv_name = (TextView) $(R.id.tv_name);
        iv_header_img = (ImageView) $(R.id.iv_header_img);
        tv_introduce = (TextView) $(R.id.tv_introduce);
        tv_introduce = (TextView) $(R.id.tv_introduce);
        rlv_award_list = (RecyclerView) $(R.id.rlv_award_list);
        tv_yeji = (TextView) $(R.id.tv_yeji);
        tv_lunw = (TextView) $(R.id.tv_lunw);
        iv_attention = (ImageView) $(R.id.iv_attention);

        rlv_production_list = (RecyclerView) $(R.id.rlv_production_list);
        tv_medial_details_tip = (TextView) $(R.id.tv_medial_details_tip);
        iv_tip_onclick = (ImageView) $(R.id.iv_tip_onclick);
        tv_no_discount_introduce = (TextView) $(R.id.tv_no_discount_introduce);
        rl_tip_item = (RelativeLayout) $(R.id.rl_tip_item);
        ll_award_list = (LinearLayout) $(R.id.ll_award_list);
        sv_layout_scroll = (ScrollView) $(R.id.sv_layout_scroll);
        iv_back = (ImageView) $(R.id.iv_back);
        title_text = (TextView) $(R.id.title_text);
        titlebar_home_page = (RelativeLayout) $(R.id.titlebar_home_page);
        view_header_line = $(R.id.view_header_line);
        iv_zan_img = (ImageView) $(R.id.iv_zan_img);
        tv_zan_text = (TextView) $(R.id.tv_zan_text);
        ll_product_view = (LinearLayout) $(R.id.ll_product_view);
        tv_share_num = (TextView) $(R.id.tv_share_num);
        $(R.id.ll_zan).setOnClickListener(this);
        $(R.id.ll_dashang).setOnClickListener(this);
        $(R.id.ll_shared).setOnClickListener(this);
        $(R.id.iv_pop).setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_attention.setOnClickListener(this);
        imgHead.setOnClickListener(this);
        // The name is read from tv_name at click time, so a click before a successful load passes
        // whatever text the layout holds.
        ll_award_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedicalAwardActivity.actionStart(mContext,id_2,tv_name.getText().toString().trim());
            }
        });
    }
    private void initViews() {
        awardListAdapter = new MedicalAwardListAdapter(mContext, mList);
        // Returning false from canScrollVertically stops the RecyclerView from scrolling by
        // itself, so the outer ScrollView moves the whole page and the list is laid out in full.
        LinearLayoutManager manager = new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_award_list.setLayoutManager(manager);
        rlv_award_list.setAdapter(awardListAdapter);
        // Sizes the header bar to the status bar height. With the transparent status bar, that
        // strip then gets the same background whose alpha setAlpha changes.
        view_header_bar.getLayoutParams().height = SoftHideKeyBoardUtil.getStatusBarHeight(this);
        productListAdapter = new MedicalProductListAdapter(mContext, mLists);
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_production_list.setLayoutManager(manager1);
        rlv_production_list.setAdapter(productListAdapter);
        sv_layout_scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is recomputed on each scroll event, and the title bar's measured
                // height is 0 until it has been laid out. Example: a 1080 px wide display and a
                // 150 px title bar give f = 591.84 - 150 = 441.84.
                float f = DensityUtils.getDisplayWidth(getContext()) *0.548f - titlebar_home_page.getMeasuredHeight();
                if (scrollY <= 0) { // 设置标题的背景颜色
                    setAlpha(0);
                    iv_back.setColorFilter(Color.parseColor("#FFFFFF"));
                    title_text.setTextColor(Color.argb(0, 255, 255, 255));//文字颜色
                    flag = true;
                    view_header_line.setVisibility(View.GONE);
                } else if (scrollY > 0 && scrollY <= f) {
                    float scale = (float) scrollY / f;
                    float alpha = (255 * scale);
                    setAlpha((int) alpha);
                    title_text.setTextColor(Color.argb((int) alpha, 51, 51, 51));
                    // When flag is true the bar came down from the top state, so only a dark tint
                    // is applied. When false the bar came back up from the opaque state, so the
                    // dark image is set and the divider is hidden.
                    if(flag) {
                        iv_back.setColorFilter(Color.parseColor("#333333"));
                    }else {
                        iv_back.setImageResource(R.drawable.titlebar_left_black);
                        view_header_line.setVisibility(View.GONE);
                    }
                } else { // 滑动到banner下面设置普通颜色
                    setAlpha(255);
                    iv_back.setColorFilter(Color.parseColor("#333333"));
                    iv_back.setImageAlpha(255);
                    iv_back.setImageResource(R.drawable.titlebar_left_black);
                    title_text.setTextColor(Color.argb((int) 255, 51, 51, 51));
                    flag = false;
                    view_header_line.setVisibility(View.VISIBLE);
                }
            }
        });
        // Product ids 1 and 3 differ only in which of two payment arguments receives userImage.
        // Any other activityId does nothing.
        productListAdapter.setOnDiscussListListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(View v, String hyg_name, int userId, String userImage, int activityId, boolean isBuy) {
                if (activityId==1){
                    // Because && binds tighter than ||, this reads as "no listener, or a listener
                    // with a null user id". Both cases count as not logged in, which shows a toast
                    // and opens the login screen.
                    if (FrameworkLibManager.getLibListener() == null||FrameworkLibManager.getLibListener()!=null&&FrameworkLibManager.getLibListener().getUserId()==null){
                        mToast.showMessage("请先登录再进行浏览",1000);
                        LoginActivity.actionStart(mContext);
                    }else {
                        postion = userId;
                        UnifiedOrderPaymentActivity.actionStart((Activity) mContext, "5", ""+userId, hyg_name, hyg_name, "", userImage,
                                "", 1);
                    }
                }else if (activityId==3){
                    if (FrameworkLibManager.getLibListener() == null||FrameworkLibManager.getLibListener()!=null&&FrameworkLibManager.getLibListener().getUserId()==null){
                        mToast.showMessage("请先登录再进行浏览",1000);
                        LoginActivity.actionStart(mContext);
                    }else {
                        postion = userId;
                        UnifiedOrderPaymentActivity.actionStart((Activity) mContext, "5", ""+userId, hyg_name, hyg_name, userImage, "",
                                "", 1);
                    }
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, such as the 3 used for sharing, do not reload the page.
        if (requestCode==CALL_BACK_CODE){
            getUserExpertHygDetail(Integer.parseInt(id_2));
        }
    }
    private void setAlpha(int alpha){
        // mutate() gives each view its own drawable state, so changing alpha here does not fade
        // other views that share the same background resource.
        titlebar_home_page.getBackground().mutate().setAlpha(alpha);
        view_header_bar.getBackground().mutate().setAlpha(alpha);
    }

    /**
     * 获取专家大拿详情
     * @param userId
     */
    private void getUserExpertHygDetail(int userId) {
        if (!isloadeddetail) {
            // 3: loading state
            llState.setViewState(3);
            isloadeddetail = true;
        }
        // onTokenFail is empty, so a token failure leaves the state view as it was, possibly still
        // loading.
        MedicalProfessionalsRequestApi.getUserExpertHygDetail(userId, new BaseRequestApi.ResponseMoldel<UserExpertHygDetailModel>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                 // 1: error state
                 llState.setViewState(1);
                    // On failure the bar is forced fully opaque with a dark back icon and visible
                    // divider, the same look as the scrolled-past branch, with flag set to false
                    // to match.
                    setAlpha(255);
                    iv_back.setColorFilter(Color.parseColor("#333333"));
                    iv_back.setImageAlpha(255);
                    iv_back.setImageResource(R.drawable.titlebar_left_black);
                    title_text.setTextColor(Color.argb((int) 255, 51, 51, 51));
                    flag = false;
                     view_header_line.setVisibility(View.VISIBLE);
            }
            @Override
            public void onSuccess(UserExpertHygDetailModel mModel) {
                // 0: content state
                llState.setViewState(0);
                // A successful load resets the bar to the same look as the scrollY <= 0 branch.
                setAlpha(0);
                iv_back.setColorFilter(Color.parseColor("#FFFFFF"));
                title_text.setTextColor(Color.argb(0, 255, 255, 255));//文字颜色
                flag = true;
                view_header_line.setVisibility(View.GONE);
                ImageLoaderHelper.displayImage(mModel.getUser().getImage(), imgHead, ImageLoaderHelper.getPersonBitmapUtilsConfig());
                ImageLoaderHelper.displayImage(mModel.getPortalImage(), iv_header_img, null);
                tv_name.setText(mModel.getUser().getUserName());
                title_text.setText(mModel.getUser().getUserName());
                isZan = mModel.getIsZan();
                dianzan = mModel.getDianzan();
                UserId = mModel.getUser().getUserId();
                // Concatenates the user name, a fixed word, getJie() and getShareAward() with no
                // separators. The share button later uses the result as its title.
                shareTitle = mModel.getUser().getUserName() + "获得"+ mModel.getUser().getJie() + mModel.getUser().getShareAward();
                userImage = mModel.getUser().getImage();
                // Must come after isZan and dianzan are assigned, since setText reads both.
                setText();
                // Empty tips hide both tip views. An isDiscount of "0" shows the plain text view.
                // Any other value shows the tip row, and authorityType then decides whether the
                // tap icon appears.
                if (mModel.getProduct()!=null){
                    if (!TextUtils.isEmpty(mModel.getProduct().getDiscountsTips())) {
                        if (mModel.getProduct().getIsDiscount().equals("0")){
                            rl_tip_item.setVisibility(View.GONE);
                            tv_no_discount_introduce.setVisibility(View.VISIBLE);
                            tv_no_discount_introduce.setText(mModel.getProduct().getDiscountsTips());
                        }else {
                            rl_tip_item.setVisibility(View.VISIBLE);
                            tv_no_discount_introduce.setVisibility(View.GONE);
                            tv_medial_details_tip.setText(mModel.getProduct().getDiscountsTips());
                            // Types "0" to "4" show an icon that opens login when not logged in,
                            // and the paid-member screen otherwise. Types "5" to "7" hide it. Any
                            // other value leaves the icon's visibility and listener as a previous
                            // load left them.
                            switch (mModel.getProduct().getAuthorityType()) {
                                case "0":
                                case "1":
                                case "2":
                                case "3":
                                case "4":
                                    iv_tip_onclick.setVisibility(View.VISIBLE);
                                    iv_tip_onclick.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (FrameworkLibManager.getLibListener() == null||FrameworkLibManager.getLibListener()!=null&&FrameworkLibManager.getLibListener().getUserId()==null){
                                                LoginActivity.actionStart(mContext);
                                            }else {
                                                PaidMemberActivity.actionStart(mContext);
                                            }
                                        }
                                    });
                                    break;
                                case "5":
                                case "6":
                                case "7":
                                    iv_tip_onclick.setVisibility(View.GONE);
                                    break;
                            }

                        }
                    }else {
                        rl_tip_item.setVisibility(View.GONE);
                        tv_no_discount_introduce.setVisibility(View.GONE);
                    }

                }

                // Example: company "A" and postname "B" give "A | B", while an empty postname
                // gives just "A".
                tv_introduce.setText(mModel.getUser().getCompany()+(TextUtils.isEmpty( mModel.getUser().getPostname())?"" :" | "+ mModel.getUser().getPostname()));
                tv_yeji.setText(mModel.getIntroduce());
                // A share count above 0 is shown in the label's parentheses, for example 3 appears
                // as 3 inside them. A count of 0 or below shows the label alone.
                if (mModel.getShare()>0){
                    tv_share_num.setText("分享（"+mModel.getShare()+"）");
                }else {
                    tv_share_num.setText("分享");
                }
                // Only "0" and "1" change the icon. Any other status keeps the previous icon, but
                // atten still stores the raw value.
                if (mModel.getUser().getIsFollw().equals("0")){
                    iv_attention.setImageResource(R.drawable.attention_normal);
                }else if (mModel.getUser().getIsFollw().equals("1")){
                    iv_attention.setImageResource(R.drawable.attention_select);
                }
                atten = mModel.getUser().getIsFollw();
               // Honors replace the adapter list only when the response has at least one. An empty
               // or null list on a reload leaves the earlier honors showing. By contrast, an empty
               // product list hides the whole product section.
               if (mModel.getHonor()!=null&&mModel.getHonor().size()>0){
                    awardListAdapter.setList(mModel.getHonor());
                    mList =  mModel.getHonor();
                }
                if (mModel.getProduct()!=null&&mModel.getProduct().getList()!=null&&mModel.getProduct().getList().size()>0){
                    productListAdapter.setList(mModel.getProduct().getList());
                    mLists = mModel.getProduct().getList();
                    ll_product_view.setVisibility(View.VISIBLE);
                }else {
                    ll_product_view.setVisibility(View.GONE);
                }

            }
            @Override
            public void onTokenFail() {

            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgHead) {
        }else if (v.getId() == R.id.iv_attention){
            if (FrameworkLibManager.getLibListener() == null||FrameworkLibManager.getLibListener()!=null&&FrameworkLibManager.getLibListener().getUserId()==null){
                mToast.showMessage("请先登录再进行浏览",1000);
                LoginActivity.actionStart(mContext);
            }else {

                // "0" and "2" both count as not followed and send 1. "1" sends 0 to unfollow. Any
                // other value does nothing. The icon and atten change before the request and are
                // restored if it fails.
                if (atten.equals("0")||atten.equals("2")){
                    iv_attention.setImageResource(R.drawable.attention_select);
                    atten = "1";
                    addOrDeleteFollow(""+UserId,Integer.parseInt(atten));
                }else if (atten.equals("1")){
                    iv_attention.setImageResource(R.drawable.attention_normal);
                    atten = "0";
                    addOrDeleteFollow(""+ UserId,Integer.parseInt(atten));
                }
            }
        }else if (v.getId() == R.id.ll_zan){
            if (FrameworkLibManager.getLibListener() == null||FrameworkLibManager.getLibListener()!=null&&FrameworkLibManager.getLibListener().getUserId()==null){
                mToast.showMessage("请先登录再进行浏览",1000);
                LoginActivity.actionStart(mContext);
            }else {
                // Local state changes only when the server has recorded the like. Otherwise the
                // icon and count stay as they were.
                GeneralSettingsUtils.getInstance(mContext).addOrDeleteDianzan(""+ id_2,35,isZan, () -> {
                    if (isZan.equals("0")){
                        isZan = "1";
                    }else {
                        isZan = "0";
                    }
                    if (isZan.equals("0")){
                        dianzan = dianzan - 1;
                    }else {
                        dianzan = dianzan + 1;
                    }
                    setText();
                });
            }
        } else if (v.getId() == R.id.ll_dashang) {
            if (FrameworkLibManager.getLibListener() == null||FrameworkLibManager.getLibListener()!=null&&FrameworkLibManager.getLibListener().getUserId()==null){
                mToast.showMessage("请先登录再进行浏览",1000);
                LoginActivity.actionStart(mContext);
            }else {
                // UserId is 0 until a load succeeds, so before that, or for a person whose id is
                // not above 0, a popup opens instead of the reward screen.
                if (UserId>0 ) {
                    RewardActivity.actionStart((Activity) mContext, 26,id_2,"AHYGREWARD");
                }else {
                    new ProductPopWindow(MedicalPersonalHomePageActivity.this,"温馨提示","此用户还未注册好医工账号，暂无法接受您的打赏");
                }
            }
        }
        else if (v.getId() == R.id.ll_shared){ //分享
            Bundle bundle = new Bundle();
            bundle.putString("title", shareTitle);
            bundle.putString("desc", "点击查看获奖详情、主要成就等更多信息");
            bundle.putString("imgUrl", userImage);
            // The link is the base share URL, a fixed page path and the id_2 query value. No login
            // is required to share.
            bundle.putString("link", BaseRequestConst.BASE_SERVER_H5_SHARE+"shareNew/hygHomePageShare.html?id="+id_2);
            bundle.putString("funName", "");
            // Uses request code 3 rather than CALL_BACK_CODE, so returning from the share dialog
            // does not reload the page.
            ShareDialogActivity.actionStartActivityForResult((Activity) mContext, bundle,3);
        }else if (v.getId() == R.id.iv_back){ //返回
            finish();
        }
        else if (v.getId() == R.id.iv_pop){
            new ProductPopWindow(MedicalPersonalHomePageActivity.this,"授权提醒","本参赛作品已获得作者授权，您可以在好医工APP中浏览查阅，严禁以任何形式传播，最终解释权归好医工APP所有。");
        }
    }

    /**
     * Any isZan other than "0" shows the pressed icon. The count appears only when above 0, so 0
     * or a negative value shows the plain label.
     */
    private void setText(){
        if (isZan.equals("0")){
            iv_zan_img.setImageResource(R.drawable.base_option_praised_normal);
        }else {
            iv_zan_img.setImageResource(R.drawable.base_option_praised_pressed);
        }
        if (dianzan>0){
            tv_zan_text.setText("点赞("+dianzan+")");
        }else {
            tv_zan_text.setText("点赞");
        }
    }


    /**
     * 关注接口
     * @param id
     * @param att
     */
    private void addOrDeleteFollow(String id,int att) {
        // The caller has already switched the icon and atten. onSuccess keeps that change, and
        // onFailure swaps it back based on att: a failed follow (1) reverts to "0", and a failed
        // unfollow reverts to "1". So a status that started as "2" comes back as "0".
        MedicalProfessionalsRequestApi.addOrDeleteFollow(id,att, new BaseRequestApi.ResponseMoldel<StatusModel>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (att == 1){
                    iv_attention.setImageResource(R.drawable.attention_normal);
                    atten = "0";
                }else {
                    iv_attention.setImageResource(R.drawable.attention_select);
                    atten = "1";
                }
            }

            @Override
            public void onSuccess(StatusModel mModel) {
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


}
