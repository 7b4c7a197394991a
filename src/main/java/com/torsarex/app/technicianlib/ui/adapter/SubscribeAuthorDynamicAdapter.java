/*
 * Turns a list of SubscribeDynamicModel feed entries into RecyclerView cards of six kinds: video,
 * article with three, one or no images, document and product, shown in one of two page modes.
 * getCusItemViewType picks a view-type constant for each row from the model and the adapter's
 * typeWrapper and typeIndependence settings, onCusCreateViewHolder inflates the matching layout,
 * and onCusBindViewHolder hands the holder to renderSubscribeMinePage or
 * renderSubscribePersonalHomePage. Each renderer fills the header and footer shared by
 * SubscribeWrapperViewHolder, then the type-specific body, and wires taps for opening the item,
 * liking and unliking through CommonInterfaceRequest.dianZanAdd2, sharing, and delegate callbacks.
 * The like-burst counter kept in mHits and num lives on the adapter, so every row shares it.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.help.CommonInterfaceRequest;
import com.galtatec.common.help.UserInformationLoginHelp;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.AnimatorUtil;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.utils.glide.GlideUtils;
import com.galtatec.common.view.CommonAlertDialog;
import com.galtatec.common.view.like.KsgLikeView;
import com.torsarex.app.classroomlib.ui.activity.microclass.ShareDetailsActivity;
import com.torsarex.app.commonlib.utils.GlideUtil;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.SubscribeDynamicModel;
import com.torsarex.app.technicianlib.model.SubscribeModel;
import com.torsarex.app.technicianlib.ui.widgets.TechSubscribeButton;
import com.torsarex.app.technicianlib.ui.widgets.recylerviewhelper.BaseAdapter;
import com.torsarex.app.userlib.utils.ImageLoader;
import com.torsarex.app.technicianlib.utils.TechGeneralSettingsUtils;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.util.List;

/**
 * 关注动态适配器
 */
public class SubscribeAuthorDynamicAdapter extends BaseAdapter<SubscribeDynamicModel> {
    /**
     * 动态项显示类型分为以下几种：视频类型、文章类型（三图、单图、无图）、文档类型、商品类型；
     */
    public static final int TYPE_SUBSCRIBE_DYNAMIC_VIDEO = 0;
    /**
     * Values 1 to 3 are separate view types that all inflate the same article layout and
     * SubscribeDynamicZiXunViewHolder. RecyclerView pools holders by view type, so a holder
     * created for one of them is only re-bound to rows of that same type.
     */
    public static final int TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_3 = 1;
    public static final int TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_1 = 2;
    public static final int TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC = 3;
    /**
     * Also compared as the literal 4 when the share button is hidden. getCusItemViewType returns
     * it unchanged when typeIndependence is 4.
     */
    public static final int TYPE_SUBSCRIBE_DYNAMIC_DOCUMENT = 4;
    /**
     * Also the catch-all. getCusItemViewType returns it for any unrecognised moduleType, and
     * onCusCreateViewHolder inflates the product layout for every viewType it does not match.
     */
    public static final int TYPE_SUBSCRIBE_DYNAMIC_PRODUCT = 5;

    /**
     * Selects renderSubscribeMinePage in onCusBindViewHolder and the moduleType-based mapping in
     * getCusItemViewType.
     */
    public static final int TYPE_WRAPPER_SUBSCRIBE_MINE_PAGE = 0;
    /**
     * Only 0 is tested, so any non-zero typeWrapper takes the personal-home-page path exactly as
     * this value does.
     */
    public static final int TYPE_WRAPPER_SUBSCRIBE_PERSONAL_HOME_PAGE = 1;

    /**
     * Author shown on every row in the personal-home-page path (avatar, name, publisher text,
     * description). The mine-page path reads the author from each item instead. While this is null
     * those views are not written, so a recycled holder keeps the author it showed before.
     */
    private SubscribeModel mSubscribeModel;
    /**
     * 设置连续点击次数
     */
    int num = 0;
    //多击
    private long[] mHits = {1L, 2L, 3L};
    private int flag = 0;
    /**
     * Only the third constructor sets this. renderSubscribeMinePage shows the shield icon only
     * when it equals "recommend", so adapters built by the other two constructors never show that
     * icon.
     */
    private String target = "";
    /**
     *  动态封装显示类型分为以下两种
     *  TYPE_WRAPPER_SUBSCRIBE_MINE_PAGE = 0
     *  TYPE_WRAPPER_SUBSCRIBE_PERSONAL_HOME_PAGE = 1;
     */
    private int typeWrapper = TYPE_WRAPPER_SUBSCRIBE_MINE_PAGE;

    /**
     *  如果设置TYPE_WRAPPER_SUBSCRIBE_PERSONAL_HOME_PAGE动态封装显示类型
     */
    private int typeIndependence = -1;
    /**
     * Holds the value parsed by setTypeRecommend and stays -1 until then. In the mine-page path, 0
     * hides both the subscribe button and the shield icon, while -1 or any other value shows the
     * subscribe button.
     */
    private int recommend = -1;

    /**
     * Receives avatar taps and subscribe-button taps. Every call site checks for null, so a null
     * delegate turns both taps into no-ops.
     */
    private delegateSubscribeAuthorDynamicAdapter mDelegate;

    /**
     * Records flag along with the delegate. target keeps its default, so the shield icon never
     * appears for an adapter built this way.
     */
    public SubscribeAuthorDynamicAdapter(Context context, List<SubscribeDynamicModel> list, int flag, delegateSubscribeAuthorDynamicAdapter mDelegate) {
        super(context, list);
        this.flag = flag;
        this.mDelegate = mDelegate;
    }

    /**
     * Leaves flag at 0 and target at its default, so only the header and footer settings made
     * through the setters change how rows look.
     */
    public SubscribeAuthorDynamicAdapter(Context context, List<SubscribeDynamicModel> list, delegateSubscribeAuthorDynamicAdapter mDelegate) {
        super(context, list);
        this.mDelegate = mDelegate;
    }
    /**
     * The only way to set target. Passing "recommend" lets renderSubscribeMinePage show the shield
     * icon whenever recommend is not 0.
     */
    public SubscribeAuthorDynamicAdapter(Context context, List<SubscribeDynamicModel> list, String target, delegateSubscribeAuthorDynamicAdapter mDelegate) {
        super(context, list);
        this.mDelegate = mDelegate;
        this.target = target;
    }

    /**
     * 设置动态封装类型  可选：SubscribeAuthorDynamicAdapter（TYPE_WRAPPER_SUBSCRIBE_MINE_PAGE = 0，TYPE_WRAPPER_SUBSCRIBE_PERSONAL_HOME_PAGE = 1）
     */
    public void setTypeWrapper(int typeWrapper,int  typeIndependence) {
        // typeWrapper picks the render path. typeIndependence matters only on the personal home
        // page: -1 maps rows by moduleType, 1 makes every row an article typed by its coverImgs
        // size, and any other value is returned directly as every row's view type (for example, 5
        // turns every row into a product card).
        this.typeWrapper = typeWrapper;
        // Both values are read each time a row is typed or bound. A change therefore reaches only
        // rows that are typed or bound after the call.
        this.typeIndependence = typeIndependence;
    }

    /**
     * 设置推荐标记，为 0 时隐藏订阅按钮和屏蔽图标
     */
    public void setTypeRecommend(String recommend) {
        // Integer.parseInt accepts only a decimal integer string. "0" stores 0 and "1" stores 1,
        // while null, "" or "abc" throw NumberFormatException and leave the previous value in
        // place.
        this.recommend = Integer.parseInt(recommend);
    }

    public SubscribeModel getSubscribeModel() {
        return mSubscribeModel;
    }

    /**
     * Read at bind time, and only by the personal-home-page renderer. Rows already on screen keep
     * the old author until they are bound again.
     */
    public void setSubscribeModel(SubscribeModel mSubscribeModel) {
        this.mSubscribeModel = mSubscribeModel;
    }

    /**
     * Chooses the layout from the view type that getCusItemViewType computed: 0 gives the video
     * layout, 1 to 3 the shared article layout, 4 the document layout, and anything else the
     * product layout. The holder class built here must be the one the renderers cast to for that
     * type, or the casts throw ClassCastException.
     */
    @Override
    protected SubscribeWrapperViewHolder onCusCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_SUBSCRIBE_DYNAMIC_VIDEO) {
            // Parent is passed with attachToRoot false, so the item's layout parameters are taken
            // from the RecyclerView while RecyclerView itself attaches the view.
            View viewVideo = LayoutInflater.from(mContext).inflate(R.layout.item_subscribe_author_dynamic_video_type_layout, viewGroup, false);
            return new SubscribeDynamicVideoViewHolder(viewVideo);
        } else if (viewType == TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_3) {
            View viewZiXun = LayoutInflater.from(mContext).inflate(R.layout.item_subscribe_author_dynamic_zixun_type_layout, viewGroup, false);
            return new SubscribeDynamicZiXunViewHolder(viewZiXun);
        }else if (viewType == TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_1) {
            View viewZiXun = LayoutInflater.from(mContext).inflate(R.layout.item_subscribe_author_dynamic_zixun_type_layout, viewGroup, false);
            return new SubscribeDynamicZiXunViewHolder(viewZiXun);
        }else if (viewType == TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC) {
            View viewZiXun = LayoutInflater.from(mContext).inflate(R.layout.item_subscribe_author_dynamic_zixun_type_layout, viewGroup, false);
            return new SubscribeDynamicZiXunViewHolder(viewZiXun);
        }else if (viewType == TYPE_SUBSCRIBE_DYNAMIC_DOCUMENT) {
            // The document holder adds the type icon and title views that the document branches of
            // both renderers fill.
            View viewDocument = LayoutInflater.from(mContext).inflate(R.layout.item_subscribe_author_document_type_layout, viewGroup, false);
            return new SubscribeDynamicDocumentViewHolder(viewDocument);
        }else{
            // Reached for 5 and for any other value. This includes typeIndependence values such as
            // 7 that getCusItemViewType passes straight through.
            View viewProduct = LayoutInflater.from(mContext).inflate(R.layout.item_subscribe_author_dynamic_product_type_layout, viewGroup, false);
            return new SubscribeDynamicProductViewHolder(viewProduct);
        }

    }

    /**
     * Dispatches on typeWrapper alone. Both renderers then recompute the row's view type from the
     * position instead of reading it from the holder.
     */
    @Override
    protected void onCusBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders that are not SubscribeWrapperViewHolder instances are returned without being
        // touched.
        if (!(viewHolder instanceof SubscribeWrapperViewHolder)) {
            return;
        }
        final SubscribeWrapperViewHolder subscribeWrapperViewHolder = (SubscribeWrapperViewHolder) viewHolder;
        /**
         *  type 显示订阅我的动态、个人主页动态 分为两种页面
         */
        if (typeWrapper==TYPE_WRAPPER_SUBSCRIBE_MINE_PAGE){
            /**
             *  renderSubscribeMinePage 订阅我的动态页面
             */
            this.renderSubscribeMinePage(subscribeWrapperViewHolder, position);
        }else{
            /**
             *  renderSubscribePersonalHomePage 个人主页 我的发布动态
             */
            this.renderSubscribePersonalHomePage(subscribeWrapperViewHolder, position);
        }

    }

    /**
     * typeWrapper = TYPE_WRAPPER_SUBSCRIBE_PERSONAL_HOME_PAGE = 1 显示个人主页页面
     * @param subscribeWrapperViewHolder
     * @param position
     */
    private void renderSubscribePersonalHomePage(SubscribeWrapperViewHolder subscribeWrapperViewHolder, int position) {
        // The casts in the branches below rely on this being the same type the holder was created
        // with. getCusItemViewType must therefore answer the same way for a position between
        // creation and binding.
        int itemViewType = getItemViewType(position);//动态显示类型
        // Declared final so that the anonymous listeners created below can capture it. Each
        // re-bind replaces those listeners with ones for the new row's item.
        final SubscribeDynamicModel subscribeDynamicModel = getList().get(position);
        //显示阅读次数
        subscribeWrapperViewHolder.txtContentPlayNumber.setText(subscribeDynamicModel.getWatchNum()+"阅读");
        //显示发布时间
        subscribeWrapperViewHolder.txtContentPublishTime.setText(subscribeDynamicModel.getTime());
        //显示来源
        subscribeWrapperViewHolder.txtContentPublishSource.setText(subscribeDynamicModel.getModule());
        // A positive activityType shows both pendant overlays over the avatar and starts the
        // enlarge animation on its container. Otherwise both overlays are hidden and the
        // container's animate().cancel() is called. Both branches are needed because a recycled
        // holder keeps the previous row's visibility.
        if (subscribeDynamicModel.getActivityType() > 0){
            subscribeWrapperViewHolder.iv_pendant_header.setVisibility(View.VISIBLE);
            subscribeWrapperViewHolder.iv_pendant_header_aux.setVisibility(View.VISIBLE);
            //订阅推荐头像挂件s
            GlideUtil.loadImage(mContext, subscribeDynamicModel.getHeadsPendantGifV3(), subscribeWrapperViewHolder.iv_pendant_header);
            //订阅推荐头像挂件
            GlideUtil.loadImage(mContext, subscribeDynamicModel.getHeadsPendantV3(), subscribeWrapperViewHolder.iv_pendant_header_aux);
            // Started on each bind of a qualifying row, so scrolling such a row back into view
            // starts the animation again.
            AnimatorUtil.startEnlargeHeart(subscribeWrapperViewHolder.rl_author_rl);
        } else {
            subscribeWrapperViewHolder.iv_pendant_header.setVisibility(View.GONE);
            subscribeWrapperViewHolder.iv_pendant_header_aux.setVisibility(View.GONE);
            subscribeWrapperViewHolder.rl_author_rl.animate().cancel();
        }
        // Three-image article. Indices 0 to 2 are read without a check because getCusItemViewType
        // gives this type only for a list of exactly 3. It tests coverImgs when typeIndependence
        // is 1 and imageList otherwise, the same list each arm below reads.
        if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_3) {
            SubscribeDynamicZiXunViewHolder subscribeDynamicZiXunViewHolder = (SubscribeDynamicZiXunViewHolder) subscribeWrapperViewHolder;
            subscribeDynamicZiXunViewHolder.llTypeThreeImage.setVisibility(View.VISIBLE);
            subscribeDynamicZiXunViewHolder.llTypeOneImage.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.llTypeNoImage.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.ll_zan_and_share.setVisibility(View.VISIBLE);
            subscribeDynamicZiXunViewHolder.txtContentPublishSource.setVisibility(View.GONE);
            // With typeIndependence 1 the card shows topic limited to two lines. In every other
            // mode it shows title limited to three lines. Both end in an ellipsis.
            if (typeIndependence==1){
                //图片地址
                ImageLoader.loadImage(subscribeDynamicZiXunViewHolder.ivThreeImage1, subscribeDynamicModel.getCoverImgs().get(0));
                ImageLoader.loadImage(subscribeDynamicZiXunViewHolder.ivThreeImage2, subscribeDynamicModel.getCoverImgs().get(1));
                ImageLoader.loadImage(subscribeDynamicZiXunViewHolder.ivThreeImage3, subscribeDynamicModel.getCoverImgs().get(2));
                //标题
                subscribeDynamicZiXunViewHolder.txtTechDynamicContent.setText(subscribeDynamicModel.getTopic());
                // The line limit and ellipsis are set on every bind because the two modes use
                // different limits on the same view.
                subscribeDynamicZiXunViewHolder.txtTechDynamicContent.setMaxLines(2);
                subscribeDynamicZiXunViewHolder.txtTechDynamicContent.setEllipsize(TextUtils.TruncateAt.END);
            }else {
                //图片地址
                ImageLoader.loadImage(subscribeDynamicZiXunViewHolder.ivThreeImage1, subscribeDynamicModel.getImageList().get(0));
                ImageLoader.loadImage(subscribeDynamicZiXunViewHolder.ivThreeImage2, subscribeDynamicModel.getImageList().get(1));
                ImageLoader.loadImage(subscribeDynamicZiXunViewHolder.ivThreeImage3, subscribeDynamicModel.getImageList().get(2));
                //标题
                subscribeDynamicZiXunViewHolder.txtTechDynamicContent.setText(subscribeDynamicModel.getTitle());
                subscribeDynamicZiXunViewHolder.txtTechDynamicContent.setMaxLines(3);
                subscribeDynamicZiXunViewHolder.txtTechDynamicContent.setEllipsize(TextUtils.TruncateAt.END);
            }
            //点击事件
            subscribeDynamicZiXunViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "article", (subscribeDynamicModel.getId()), subscribeDynamicModel);
                }
            });
        } else if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_1) {
            // One-image article. The title goes into txtTechTypeOneDynamicContent, so the shared
            // title view is hidden and the title written to it later is never seen.
            SubscribeDynamicZiXunViewHolder subscribeDynamicZiXunViewHolder = (SubscribeDynamicZiXunViewHolder) subscribeWrapperViewHolder;
            subscribeDynamicZiXunViewHolder.txtTechDynamicContent.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.llTypeThreeImage.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.llTypeOneImage.setVisibility(View.VISIBLE);
            subscribeDynamicZiXunViewHolder.llTypeNoImage.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.ll_zan_and_share.setVisibility(View.VISIBLE);
            subscribeDynamicZiXunViewHolder.txtContentPublishSource.setVisibility(View.GONE);
            // Same source split as the three-image branch: coverImgs and topic when
            // typeIndependence is 1, imageList and title otherwise. When typeIndependence is 2
            // this type is assigned without any size check, so an empty imageList throws
            // IndexOutOfBoundsException at get(0).
            if (typeIndependence==1){
                //图片地址
                ImageLoader.loadImage(subscribeDynamicZiXunViewHolder.ivOneImage, subscribeDynamicModel.getCoverImgs().get(0));
                //标题
                subscribeDynamicZiXunViewHolder.txtTechTypeOneDynamicContent.setText(subscribeDynamicModel.getTopic());
                subscribeDynamicZiXunViewHolder.txtTechTypeOneDynamicContent.setMaxLines(2);
                subscribeDynamicZiXunViewHolder.txtTechTypeOneDynamicContent.setEllipsize(TextUtils.TruncateAt.END);
            }else {
                //图片地址
                ImageLoader.loadImage(subscribeDynamicZiXunViewHolder.ivOneImage, subscribeDynamicModel.getImageList().get(0));
                //标题
                subscribeDynamicZiXunViewHolder.txtTechTypeOneDynamicContent.setText(subscribeDynamicModel.getTitle());
                subscribeDynamicZiXunViewHolder.txtTechTypeOneDynamicContent.setMaxLines(3);
                subscribeDynamicZiXunViewHolder.txtTechTypeOneDynamicContent.setEllipsize(TextUtils.TruncateAt.END);
            }
            //点击事件
            subscribeDynamicZiXunViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same "article" navigation as the other article types, so opening a row does
                    // not depend on how many images it shows.
                    TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "article", (subscribeDynamicModel.getId()), subscribeDynamicModel);
                }
            });
        } else if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC) {
            // No-image article. Only the text block is visible, and its title view gets no line
            // limit here.
            SubscribeDynamicZiXunViewHolder subscribeDynamicZiXunViewHolder = (SubscribeDynamicZiXunViewHolder) subscribeWrapperViewHolder;
            subscribeDynamicZiXunViewHolder.txtTechDynamicContent.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.llTypeThreeImage.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.llTypeOneImage.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.llTypeNoImage.setVisibility(View.VISIBLE);
            subscribeDynamicZiXunViewHolder.ll_zan_and_share.setVisibility(View.VISIBLE);
            subscribeDynamicZiXunViewHolder.txtContentPublishSource.setVisibility(View.GONE);
            /**
             *  标题
             */
            if (typeIndependence==1){
                subscribeDynamicZiXunViewHolder.txtTechTypeNoDynamicTitle.setText(subscribeDynamicModel.getTopic());
            }else {
                subscribeDynamicZiXunViewHolder.txtTechTypeNoDynamicTitle.setText(subscribeDynamicModel.getTitle());
            }
            //点击事件
            subscribeDynamicZiXunViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "article", (subscribeDynamicModel.getId()), subscribeDynamicModel);
                }
            });
        } else if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_PRODUCT){
            // Product card. The shared title view is hidden and the product title goes into
            // txtTypeProductContent.
            SubscribeDynamicProductViewHolder subscribeDynamicProductViewHolder = (SubscribeDynamicProductViewHolder) subscribeWrapperViewHolder;
            subscribeDynamicProductViewHolder.txtTechDynamicContent.setVisibility(View.GONE);
            subscribeDynamicProductViewHolder.ll_zan_and_share.setVisibility(View.VISIBLE);
            subscribeDynamicProductViewHolder.txtContentPublishSource.setVisibility(View.GONE);
            // The image comes from image when typeIndependence is -1 and from shopwindowUrl in
            // every other mode. Both arms open the item with the "columnistProduct" key.
            if (typeIndependence==-1){
                //图片
                ImageLoader.loadImage(subscribeDynamicProductViewHolder.ivTypeProduct, subscribeDynamicModel.getImage());
                //标题
                subscribeDynamicProductViewHolder.txtTypeProductContent.setText(subscribeDynamicModel.getTitle());
                //点击事件
                subscribeDynamicProductViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "columnistProduct", (subscribeDynamicModel.getId()), subscribeDynamicModel);
                    }
                });
            }else {
                //图片
                ImageLoader.loadImage(subscribeDynamicProductViewHolder.ivTypeProduct, subscribeDynamicModel.getShopwindowUrl());
                //标题
                subscribeDynamicProductViewHolder.txtTypeProductContent.setText(subscribeDynamicModel.getTitle());
                //点击事件
                subscribeDynamicProductViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "columnistProduct", (subscribeDynamicModel.getId()), subscribeDynamicModel);
                    }
                });
            }
        } else if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_DOCUMENT){
            // Document card. The shared title view is hidden and the title goes into
            // txtTypeDocumentContent next to a file-type icon.
            SubscribeDynamicDocumentViewHolder subscribeDynamicDocumentViewHolder = (SubscribeDynamicDocumentViewHolder) subscribeWrapperViewHolder;
            subscribeDynamicDocumentViewHolder.txtTechDynamicContent.setVisibility(View.GONE);
            subscribeDynamicDocumentViewHolder.ll_zan_and_share.setVisibility(View.VISIBLE);
            subscribeDynamicDocumentViewHolder.txtContentPublishSource.setVisibility(View.GONE);
            // The icon is chosen by comparing documentType with the four model constants. A type
            // that matches none of them leaves whatever icon the layout or a previously bound row
            // set. A null documentType throws NullPointerException at the first equals.
            if (typeIndependence==-1){
                if(subscribeDynamicModel.getDocumentType().equals(SubscribeDynamicModel.DOCUMENT_TYPE_PDF)){
                    subscribeDynamicDocumentViewHolder.ivTypeDocument.setImageResource(R.drawable.tech_document_type_pdf);
                }else if(subscribeDynamicModel.getDocumentType().equals(SubscribeDynamicModel.DOCUMENT_TYPE_WORD)){
                    subscribeDynamicDocumentViewHolder.ivTypeDocument.setImageResource(R.drawable.tech_document_type_word);
                }else if(subscribeDynamicModel.getDocumentType().equals(SubscribeDynamicModel.DOCUMENT_TYPE_EXCEL)){
                    subscribeDynamicDocumentViewHolder.ivTypeDocument.setImageResource(R.drawable.tech_document_type_excel);
                }else if(subscribeDynamicModel.getDocumentType().equals(SubscribeDynamicModel.DOCUMENT_TYPE_PPT)){
                    subscribeDynamicDocumentViewHolder.ivTypeDocument.setImageResource(R.drawable.tech_document_type_ppt);
                }
                //标题
                subscribeDynamicDocumentViewHolder.txtTypeDocumentContent.setText(subscribeDynamicModel.getTitle());
            }else {
                if(subscribeDynamicModel.getDocumentType().equals(SubscribeDynamicModel.DOCUMENT_TYPE_PDF)){
                    subscribeDynamicDocumentViewHolder.ivTypeDocument.setImageResource(R.drawable.tech_document_type_pdf);
                }else if(subscribeDynamicModel.getDocumentType().equals(SubscribeDynamicModel.DOCUMENT_TYPE_WORD)){
                    subscribeDynamicDocumentViewHolder.ivTypeDocument.setImageResource(R.drawable.tech_document_type_word);
                }else if(subscribeDynamicModel.getDocumentType().equals(SubscribeDynamicModel.DOCUMENT_TYPE_EXCEL)){
                    subscribeDynamicDocumentViewHolder.ivTypeDocument.setImageResource(R.drawable.tech_document_type_excel);
                }else if(subscribeDynamicModel.getDocumentType().equals(SubscribeDynamicModel.DOCUMENT_TYPE_PPT)){
                    subscribeDynamicDocumentViewHolder.ivTypeDocument.setImageResource(R.drawable.tech_document_type_ppt);
                }
                //标题
                subscribeDynamicDocumentViewHolder.txtTypeDocumentContent.setText(subscribeDynamicModel.getTitle());
            }
            //点击事件
            subscribeDynamicDocumentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The document-by-id request is started and its three callbacks do nothing.
                    // Navigation on the following statement therefore runs at once and never waits
                    // for or uses the response.
                    TechnicianRequestApi.getSubscribeDocumentById_v370(subscribeDynamicModel.getId(), new BaseRequestApi.ResponseMoldel<String>() {
                        @Override
                        public void onSuccess(String json) {

                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {

                        }

                        @Override
                        public void onTokenFail() {

                        }
                    });
                    // Opens the document through the library listener with the "document" key.
                    TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "document", (subscribeDynamicModel.getId()), subscribeDynamicModel);
                }
            });
        } else if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_VIDEO){
            // Video card. No title view is hidden here, so txtTechDynamicContent shows the title
            // written further down.
            SubscribeDynamicVideoViewHolder subscribeDynamicVideoViewHolder = (SubscribeDynamicVideoViewHolder) subscribeWrapperViewHolder;
            ImageLoader.loadImage(subscribeDynamicVideoViewHolder.ivDynamicVideo, subscribeDynamicModel.getImage());
            subscribeDynamicVideoViewHolder.ll_zan_and_share.setVisibility(View.VISIBLE);
            subscribeDynamicVideoViewHolder.txtContentPublishSource.setVisibility(View.GONE);
            //点击事件
            subscribeDynamicVideoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Video rows navigate with the "video" key. Unlike the article branches, the
                    // id is passed without parentheses, which makes no difference to the call.
                    TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "video", subscribeDynamicModel.getId(), subscribeDynamicModel);
                }
            });
        }
        // When set, the page author overwrites the header of every row, replacing anything the
        // item model carries. When it is null these four views are left as they were.
        if (mSubscribeModel != null){
            GlideUtils.loadCircleImage(mContext,mSubscribeModel.getImageUrl(), subscribeWrapperViewHolder.ivAvator, R.drawable.people_img, R.drawable.people_img_f);
            subscribeWrapperViewHolder.txtAuthorName.setText(mSubscribeModel.getSubscribeNickname());
            subscribeWrapperViewHolder.txtContentPublisher.setText(mSubscribeModel.getSubscribeNickname());
            subscribeWrapperViewHolder.txtAuthorDescribe.setText(mSubscribeModel.getSubscribeName());
        }
        // Footer text depends on typeIndependence. For -1 the suffix follows the row's own type
        // ("次播放" for 0, "阅读" otherwise). For 0 it is always "次播放", and for 4 and 5 it is "阅读". For
        // 1 no branch runs, so the "阅读" text and the topic written earlier stay. For example, a
        // three-image row in mode 1 keeps its topic instead of having it overwritten with title.
        if (typeIndependence==-1){
            if (itemViewType==0){
                // Replaces the "阅读" text written at the top of the method for video rows, so the
                // order of these two writes decides what is shown.
                subscribeWrapperViewHolder.txtContentPlayNumber.setText(subscribeDynamicModel.getWatchNum()+"次播放");
            }else {
                subscribeWrapperViewHolder.txtContentPlayNumber.setText(subscribeDynamicModel.getWatchNum()+"阅读");
            }
            subscribeWrapperViewHolder.txtContentPublishTime.setText(subscribeDynamicModel.getTime());
            subscribeWrapperViewHolder.txtTechDynamicContent.setText(subscribeDynamicModel.getTitle());
        }else if (typeIndependence==4){
            subscribeWrapperViewHolder.txtContentPlayNumber.setText(subscribeDynamicModel.getWatchNum()+"阅读");
            subscribeWrapperViewHolder.txtContentPublishTime.setText(subscribeDynamicModel.getTime());
            subscribeWrapperViewHolder.txtTechDynamicContent.setText(subscribeDynamicModel.getTitle());
        }else if (typeIndependence==5){
            subscribeWrapperViewHolder.txtContentPlayNumber.setText(subscribeDynamicModel.getWatchNum()+"阅读");
            subscribeWrapperViewHolder.txtContentPublishTime.setText(subscribeDynamicModel.getTime());
            subscribeWrapperViewHolder.txtTechDynamicContent.setText(subscribeDynamicModel.getTitle());
        }else if (typeIndependence==0){
            subscribeWrapperViewHolder.txtContentPlayNumber.setText(subscribeDynamicModel.getWatchNum()+"次播放");
            subscribeWrapperViewHolder.txtContentPublishTime.setText(subscribeDynamicModel.getTime());
            subscribeWrapperViewHolder.txtTechDynamicContent.setText(subscribeDynamicModel.getTitle());
        }
        // An avatar tap hands the row's model to the delegate.
        subscribeWrapperViewHolder.ivAvator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null){
                    mDelegate.onSubscribeAuthorItemClick(subscribeDynamicModel);
                }
            }
        });
        // The subscribe button is hidden on every personal-home-page row, whatever recommend
        // holds.
        subscribeWrapperViewHolder.tscSubscribe.setVisibility(View.GONE);
        subscribeWrapperViewHolder.ivAvator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null){
                    mDelegate.onSubscribeAuthorItemClick(subscribeDynamicModel);
                }
            }
        });
        // The icon's enabled state acts as the liked flag for the gesture handlers below.
        // isDianzan 0 disables it and any other value enables it.
        subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(subscribeDynamicModel.getDianzanNum()));
        if (subscribeDynamicModel.getIsDianzan() == 0){
            subscribeWrapperViewHolder.iv_zan_img.setEnabled(false);
        }else {
            subscribeWrapperViewHolder.iv_zan_img.setEnabled(true);
        }
        /**
         *  长按取消点赞
         */
        subscribeWrapperViewHolder.ll_zan_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!UserInformationLoginHelp.isLogin()) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                    return true;
                }
                if (!subscribeWrapperViewHolder.iv_zan_img.isEnabled()){
                    return true;
                }
                // The model is marked unliked before the request is sent, so a re-bind while the
                // request is running already disables the icon.
                subscribeDynamicModel.setIsDianzan(0);
                // Each content kind sends its own key to dianZanAdd2 with 0: "wktVideo" for video,
                // "consulting" for the three article types, "document" for documents and
                // "displayWindow" for products. The callback replaces the local count with the
                // likeCount it reports, so 13 becomes "13" in the model and formatWNum("13") on
                // screen.
                switch (itemViewType){
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_VIDEO:
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "wktVideo", 0, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int code, String msg, int likeCount, String extra, boolean isFromUser, Object object) {
                                subscribeDynamicModel.setDianzanNum(likeCount+"");
                                subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(likeCount+""));
                            }
                        });
                        // The icon is disabled right after the request is sent, without waiting
                        // for the callback. A second long press therefore hits the early return
                        // above.
                        if (subscribeWrapperViewHolder.iv_zan_img.isEnabled()){
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(false);
                        }
                        break;
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_3:
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_1:
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC:
                        // The article types share one request key, so they differ only in layout
                        // and not in how likes are recorded.
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "consulting", 0, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int code, String msg, int likeCount, String extra, boolean isFromUser, Object object) {
                                subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(likeCount+""));
                                subscribeDynamicModel.setDianzanNum(likeCount+"");
                            }
                        });
                        if (subscribeWrapperViewHolder.iv_zan_img.isEnabled()){
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(false);
                        }
                        break;
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_DOCUMENT:
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "document", 0, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int code, String msg, int likeCount, String extra, boolean isFromUser, Object object) {
                                subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(likeCount+""));
                                subscribeDynamicModel.setDianzanNum(likeCount+"");
                            }
                        });
                        if (subscribeWrapperViewHolder.iv_zan_img.isEnabled()){
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(false);
                        }
                        break;
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_PRODUCT:
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "displayWindow", 0, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int code, String msg, int likeCount, String extra, boolean isFromUser, Object object) {
                                subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(likeCount+""));
                                subscribeDynamicModel.setDianzanNum(likeCount+"");
                            }
                        });
                        if (subscribeWrapperViewHolder.iv_zan_img.isEnabled()){
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(false);
                        }
                        break;
                }
                // The toast appears as soon as the request is sent, before any result arrives.
                Toast.makeText(mContext, "已取消点赞", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        /**
         * 点赞
         */
        subscribeWrapperViewHolder.ll_zan_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserInformationLoginHelp.isLogin()) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                    return;
                }
                subscribeDynamicModel.setIsDianzan(1);
                switch (itemViewType){
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_VIDEO:
                        SubscribeDynamicVideoViewHolder subscribeDynamicVideoViewHolder = (SubscribeDynamicVideoViewHolder) subscribeWrapperViewHolder;
                        // Each holder subclass declares its own item_like field, so the holder is
                        // cast to the subclass for its type before the animation is started.
                        subscribeDynamicVideoViewHolder.item_like.addFavor(setViewNum());
                        // Integer.parseInt needs dianzanNum to be a plain integer string. A null
                        // or non-numeric count throws NumberFormatException here, before the count
                        // is shown or the request is sent.
                        subscribeDynamicModel.setDianzanNum(Integer.parseInt(subscribeDynamicModel.getDianzanNum())+1+"");
                        subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(subscribeDynamicModel.getDianzanNum()));
                        // The local count is not corrected from the response, because no callback
                        // is passed for likes.
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "wktVideo", 1, null);
                        // Enabling the icon marks the item as liked, so a later long press is
                        // allowed to unlike it.
                        if (!subscribeWrapperViewHolder.iv_zan_img.isEnabled()){
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(true);
                        }
                        break;
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_3:
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_1:
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC:
                        SubscribeDynamicZiXunViewHolder subscribeDynamicZiXunViewHolder = (SubscribeDynamicZiXunViewHolder) subscribeWrapperViewHolder;
                        subscribeDynamicZiXunViewHolder.item_like.addFavor(setViewNum());
                        subscribeDynamicModel.setDianzanNum(Integer.parseInt(subscribeDynamicModel.getDianzanNum())+1+"");
                        subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(subscribeDynamicModel.getDianzanNum()));
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "consulting", 1, null);
                        if (!subscribeWrapperViewHolder.iv_zan_img.isEnabled()){
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(true);
                        }
                        break;
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_DOCUMENT:
                        SubscribeDynamicDocumentViewHolder subscribeDynamicDocumentViewHolder = (SubscribeDynamicDocumentViewHolder) subscribeWrapperViewHolder;
                        subscribeDynamicDocumentViewHolder.item_like.addFavor(setViewNum());
                        subscribeDynamicModel.setDianzanNum(Integer.parseInt(subscribeDynamicModel.getDianzanNum())+1+"");
                        subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(subscribeDynamicModel.getDianzanNum()));
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "document", 1, null);
                        if (!subscribeWrapperViewHolder.iv_zan_img.isEnabled()){
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(true);
                        }
                        break;
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_PRODUCT:
                        SubscribeDynamicProductViewHolder subscribeDynamicProductViewHolder = (SubscribeDynamicProductViewHolder) subscribeWrapperViewHolder;
                        subscribeDynamicProductViewHolder.item_like.addFavor(setViewNum());
                        subscribeDynamicModel.setDianzanNum(Integer.parseInt(subscribeDynamicModel.getDianzanNum())+1+"");
                        subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(subscribeDynamicModel.getDianzanNum()));
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "displayWindow", 1, null);
                        if (!subscribeWrapperViewHolder.iv_zan_img.isEnabled()){
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(true);
                        }
                        break;
                }
            }
        });
        /**
         * 设置分享按钮
         */
        if (itemViewType==4){
            subscribeWrapperViewHolder.ll_share_img.setVisibility(View.GONE);
        }else {
            subscribeWrapperViewHolder.ll_share_img.setVisibility(View.VISIBLE);
        }
        subscribeWrapperViewHolder.ll_share_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (itemViewType){
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_VIDEO:
                        // Video and article shares open ShareDetailsActivity with the id, fixed
                        // code strings, and an H5 page URL built from BASE_SERVER_H5_SHARE and the
                        // id.
                        ShareDetailsActivity.actionStart(mContext, subscribeDynamicModel.getId()+"",
                                "2", 4+"", BaseRequestConst.BASE_SERVER_H5_SHARE+"microClass/videoPlay.html?id="+subscribeDynamicModel.getId());
                        break;
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_3:
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_1:
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC:
                        ShareDetailsActivity.actionStart(mContext, subscribeDynamicModel.getId()+"",
                                "1", 7+"", BaseRequestConst.BASE_SERVER_H5_SHARE+"industryInformation/informationDetail.html?id="+subscribeDynamicModel.getId());
                        break;
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_DOCUMENT:
                        break;
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_PRODUCT:
                        // A product share first shows the permissions dialog through
                        // FrameworkLibManager and opens the share dialog only when the dialog
                        // reports 1. mContext is cast to AppCompatActivity and to Activity, so the
                        // adapter must be built with an activity or the tap throws
                        // ClassCastException. The share text uses the author name currently shown
                        // in txtAuthorName.
                        FrameworkLibManager.getLibListener().DialogPermissions((AppCompatActivity) mContext, 6, new PermissionsDialogListener() {
                            @Override
                            public void onItemClick(int sureOrCancel) {
                                // Any value other than 1 reported by the permissions dialog ends
                                // the tap without sharing.
                                if (sureOrCancel == 1) {//同意权限
                                    TechGeneralSettingsUtils.getInstance(mContext).openShareDialog((Activity) mContext, subscribeDynamicModel.getTitle(), "更多商品橱窗请关注"+subscribeWrapperViewHolder.txtAuthorName.getText().toString().trim()+"的专栏订阅号",
                                            BaseRequestConst.BASE_SERVER_H5_SHARE+"subscription/goodsDetails.html?id="+subscribeDynamicModel.getId()+"&subscribeId="+subscribeDynamicModel.getSubscribeId()+"&back=0", subscribeDynamicModel.getImage(), 91902, 91902+"", 91902+"");                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * typeWrapper = TYPE_WRAPPER_SUBSCRIBE_MINE_PAGE = 0 显示订阅我的动态页面
     * @param subscribeWrapperViewHolder
     * @param position
     */
    private void renderSubscribeMinePage(SubscribeWrapperViewHolder subscribeWrapperViewHolder, int position) {
        // As in the other renderer, the type recomputed here must match the holder's creation type
        // for the casts below to succeed.
        int itemViewType = getItemViewType(position);//动态显示类型
        // Captured by every listener set in this method, and replaced with the new row's item on
        // each re-bind.
        final SubscribeDynamicModel subscribeDynamicModel = getList().get(position);
        /**
         * 关注屏蔽图标
         */
        //只在推荐里面显示图标
        if (recommend == 0 || !target.equals("recommend")){
            subscribeWrapperViewHolder.iv_shield.setVisibility(View.GONE);
        }else {
            subscribeWrapperViewHolder.iv_shield.setVisibility(View.VISIBLE);
        }
        // Tapping the shield opens the shield dialog, whose button listener only dismisses it.
        subscribeWrapperViewHolder.iv_shield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonAlertDialog.showDialogShield(mContext, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                    }
                });
            }
        });
        //显示阅读次数
        subscribeWrapperViewHolder.txtContentPlayNumber.setText(subscribeDynamicModel.getWatchNum()+"阅读");
        //显示发布时间
        subscribeWrapperViewHolder.txtContentPublishTime.setText(subscribeDynamicModel.getTime());
        subscribeWrapperViewHolder.txtContentPublishTime.post(new Runnable() {
            @Override
            public void run() {
            }
        });
        //显示来源
        subscribeWrapperViewHolder.txtContentPublishSource.setText(subscribeDynamicModel.getModule());
        /**
         * 订阅挂件
         */
        if (subscribeDynamicModel.getActivityType() > 0){
            subscribeWrapperViewHolder.iv_pendant_header.setVisibility(View.VISIBLE);
            subscribeWrapperViewHolder.iv_pendant_header_aux.setVisibility(View.VISIBLE);
            //订阅推荐头像挂件s
            GlideUtil.loadImage(mContext, subscribeDynamicModel.getHeadsPendantGifV3(), subscribeWrapperViewHolder.iv_pendant_header);
            //订阅推荐头像挂件
            GlideUtil.loadImage(mContext, subscribeDynamicModel.getHeadsPendantV3(), subscribeWrapperViewHolder.iv_pendant_header_aux);
            AnimatorUtil.startEnlargeHeart(subscribeWrapperViewHolder.rl_author_rl);
        } else {
            subscribeWrapperViewHolder.iv_pendant_header.setVisibility(View.GONE);
            subscribeWrapperViewHolder.iv_pendant_header_aux.setVisibility(View.GONE);
            subscribeWrapperViewHolder.rl_author_rl.animate().cancel();
        }
        // The three images always come from imageList here, matching the imageList size test used
        // for this mode in getCusItemViewType. The title is written later to the shared
        // txtTechDynamicContent, which this branch does not hide.
        if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_3) {
            SubscribeDynamicZiXunViewHolder subscribeDynamicZiXunViewHolder = (SubscribeDynamicZiXunViewHolder) subscribeWrapperViewHolder;
            subscribeDynamicZiXunViewHolder.llTypeThreeImage.setVisibility(View.VISIBLE);
            subscribeDynamicZiXunViewHolder.llTypeOneImage.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.llTypeNoImage.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.ll_zan_and_share.setVisibility(View.VISIBLE);
            subscribeDynamicZiXunViewHolder.txtContentPublishSource.setVisibility(View.GONE);
            //图片地址
            ImageLoader.loadImage(subscribeDynamicZiXunViewHolder.ivThreeImage1, subscribeDynamicModel.getImageList().get(0));
            ImageLoader.loadImage(subscribeDynamicZiXunViewHolder.ivThreeImage2, subscribeDynamicModel.getImageList().get(1));
            ImageLoader.loadImage(subscribeDynamicZiXunViewHolder.ivThreeImage3, subscribeDynamicModel.getImageList().get(2));

            //点击事件
            subscribeDynamicZiXunViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every mine-page article type opens through the same "article" key.
                    TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "article", (subscribeDynamicModel.getId()), subscribeDynamicModel);
                }
            });
        } else if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_1) {
            // One-image article. The title goes into the one-image block with up to three lines,
            // and the shared title view is hidden, so the title written to it later is not seen.
            SubscribeDynamicZiXunViewHolder subscribeDynamicZiXunViewHolder = (SubscribeDynamicZiXunViewHolder) subscribeWrapperViewHolder;
            subscribeDynamicZiXunViewHolder.txtTechDynamicContent.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.llTypeThreeImage.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.llTypeOneImage.setVisibility(View.VISIBLE);
            subscribeDynamicZiXunViewHolder.llTypeNoImage.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.ll_zan_and_share.setVisibility(View.VISIBLE);
            subscribeDynamicZiXunViewHolder.txtContentPublishSource.setVisibility(View.GONE);
            //图片地址
            ImageLoader.loadImage(subscribeDynamicZiXunViewHolder.ivOneImage, subscribeDynamicModel.getImageList().get(0));
            //标题
            subscribeDynamicZiXunViewHolder.txtTechTypeOneDynamicContent.setText(subscribeDynamicModel.getTitle());
            subscribeDynamicZiXunViewHolder.txtTechTypeOneDynamicContent.setMaxLines(3);
            subscribeDynamicZiXunViewHolder.txtTechTypeOneDynamicContent.setEllipsize(TextUtils.TruncateAt.END);

            //点击事件
            subscribeDynamicZiXunViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "article", (subscribeDynamicModel.getId()), subscribeDynamicModel);
                }
            });
        } else if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC) {
            // No-image article. The title is shown in txtTechTypeNoDynamicTitle with no line
            // limit. Articles with 0, 2 or 4+ images all land here.
            SubscribeDynamicZiXunViewHolder subscribeDynamicZiXunViewHolder = (SubscribeDynamicZiXunViewHolder) subscribeWrapperViewHolder;
            subscribeDynamicZiXunViewHolder.txtTechDynamicContent.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.llTypeThreeImage.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.llTypeOneImage.setVisibility(View.GONE);
            subscribeDynamicZiXunViewHolder.llTypeNoImage.setVisibility(View.VISIBLE);
            subscribeDynamicZiXunViewHolder.txtTechTypeNoDynamicTitle.setText(subscribeDynamicModel.getTitle());
            subscribeDynamicZiXunViewHolder.ll_zan_and_share.setVisibility(View.VISIBLE);
            subscribeDynamicZiXunViewHolder.txtContentPublishSource.setVisibility(View.GONE);

            //点击事件
            subscribeDynamicZiXunViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "article", (subscribeDynamicModel.getId()), subscribeDynamicModel);
                }
            });
        } else if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_PRODUCT){
            // Product card. The image always comes from image in this mode, and the item opens
            // with the "columnistProduct" key.
            SubscribeDynamicProductViewHolder subscribeDynamicProductViewHolder = (SubscribeDynamicProductViewHolder) subscribeWrapperViewHolder;
            subscribeDynamicProductViewHolder.txtTechDynamicContent.setVisibility(View.GONE);
            //图片
            ImageLoader.loadImage(subscribeDynamicProductViewHolder.ivTypeProduct, subscribeDynamicModel.getImage());
            //标题
            subscribeDynamicProductViewHolder.txtTypeProductContent.setText(subscribeDynamicModel.getTitle());
            subscribeDynamicProductViewHolder.ll_zan_and_share.setVisibility(View.VISIBLE);
            subscribeDynamicProductViewHolder.txtContentPublishSource.setVisibility(View.GONE);
            //点击事件
            subscribeDynamicProductViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "columnistProduct", (subscribeDynamicModel.getId()), subscribeDynamicModel);
                }
            });
        } else if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_DOCUMENT){
            // Document card. The icon follows the same four-way documentType comparison as the
            // other renderer, including the NullPointerException for a null type.
            SubscribeDynamicDocumentViewHolder subscribeDynamicDocumentViewHolder = (SubscribeDynamicDocumentViewHolder) subscribeWrapperViewHolder;
            subscribeDynamicDocumentViewHolder.ll_zan_and_share.setVisibility(View.VISIBLE);
            subscribeDynamicDocumentViewHolder.txtContentPublishSource.setVisibility(View.GONE);
            /**
             *设置类型图标显示
             */
            if(subscribeDynamicModel.getDocumentType().equals(SubscribeDynamicModel.DOCUMENT_TYPE_PDF)){
                subscribeDynamicDocumentViewHolder.ivTypeDocument.setImageResource(R.drawable.tech_document_type_pdf);
            }else if(subscribeDynamicModel.getDocumentType().equals(SubscribeDynamicModel.DOCUMENT_TYPE_WORD)){
                subscribeDynamicDocumentViewHolder.ivTypeDocument.setImageResource(R.drawable.tech_document_type_word);
            }else if(subscribeDynamicModel.getDocumentType().equals(SubscribeDynamicModel.DOCUMENT_TYPE_EXCEL)){
                subscribeDynamicDocumentViewHolder.ivTypeDocument.setImageResource(R.drawable.tech_document_type_excel);
            }else if(subscribeDynamicModel.getDocumentType().equals(SubscribeDynamicModel.DOCUMENT_TYPE_PPT)){
                subscribeDynamicDocumentViewHolder.ivTypeDocument.setImageResource(R.drawable.tech_document_type_ppt);
            }
            subscribeDynamicDocumentViewHolder.txtTechDynamicContent.setVisibility(View.GONE);
            //标题
            subscribeDynamicDocumentViewHolder.txtTypeDocumentContent.setText(subscribeDynamicModel.getTitle());
            //点击事件
            subscribeDynamicDocumentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Started without using its result; navigation below proceeds immediately.
                    TechnicianRequestApi.getSubscribeDocumentById_v370(subscribeDynamicModel.getId(), new BaseRequestApi.ResponseMoldel<String>() {
                        @Override
                        public void onSuccess(String json) {

                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {

                        }

                        @Override
                        public void onTokenFail() {

                        }
                    });
                    TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "document", (subscribeDynamicModel.getId()), subscribeDynamicModel);
                }
            });
        } else if (itemViewType == TYPE_SUBSCRIBE_DYNAMIC_VIDEO){
            // Video card. The cover comes from image, and the shared title view stays visible to
            // show the title.
            SubscribeDynamicVideoViewHolder subscribeDynamicVideoViewHolder = (SubscribeDynamicVideoViewHolder) subscribeWrapperViewHolder;
            subscribeDynamicVideoViewHolder.ll_zan_and_share.setVisibility(View.VISIBLE);
            subscribeDynamicVideoViewHolder.txtContentPublishSource.setVisibility(View.GONE);
            //图片
            ImageLoader.loadImage(subscribeDynamicVideoViewHolder.ivDynamicVideo, subscribeDynamicModel.getImage());
            //点击事件
            subscribeDynamicVideoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "video", subscribeDynamicModel.getId(), subscribeDynamicModel);
                }
            });
        }

        // In this mode the author comes from each item's own subscribe fields, so rows by
        // different authors show different headers.
        GlideUtils.loadCircleImage(mContext,subscribeDynamicModel.getSubscribeImage(), subscribeWrapperViewHolder.ivAvator, R.drawable.people_img, R.drawable.people_img_f);
        subscribeWrapperViewHolder.txtAuthorName.setText(subscribeDynamicModel.getSubscribeNickname());
        subscribeWrapperViewHolder.txtAuthorDescribe.setText(subscribeDynamicModel.getSubscribeName());
        subscribeWrapperViewHolder.txtContentPublisher.setText(subscribeDynamicModel.getSubscribeNickname());
        // Only video rows (type 0) get the "次播放" suffix; all others get "阅读". Either way this
        // replaces the text set at the top of the method.
        if (itemViewType==0){
            subscribeWrapperViewHolder.txtContentPlayNumber.setText(subscribeDynamicModel.getWatchNum()+"次播放");
        }else {
            subscribeWrapperViewHolder.txtContentPlayNumber.setText(subscribeDynamicModel.getWatchNum()+"阅读");
        }
        subscribeWrapperViewHolder.txtContentPublishTime.setText(subscribeDynamicModel.getTime());
        // Every row writes the title to the shared view with at most two lines. It is visible only
        // on video and three-image rows, because the other branches hide it.
        subscribeWrapperViewHolder.txtTechDynamicContent.setText(subscribeDynamicModel.getTitle());
        subscribeWrapperViewHolder.txtTechDynamicContent.setEllipsize(TextUtils.TruncateAt.END);
        subscribeWrapperViewHolder.txtTechDynamicContent.setMaxLines(2);
        subscribeWrapperViewHolder.ivAvator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null){
                    mDelegate.onSubscribeAuthorItemClick(subscribeDynamicModel);
                }
            }
        });
        // recommend 0 hides the subscribe button. The initial -1 and any other value show it.
        if (recommend==0){
            subscribeWrapperViewHolder.tscSubscribe.setVisibility(View.GONE);
        }else {
            subscribeWrapperViewHolder.tscSubscribe.setVisibility(View.VISIBLE);
        }
        // Status is 1 for subscribed items and 0 otherwise. It is set on every bind so that a
        // recycled holder does not show another row's state.
        subscribeWrapperViewHolder.tscSubscribe.setButtonStatus(subscribeDynamicModel.getIsSubscription()?1:0);
        // The delegate receives the tapped view, cast to TechSubscribeButton, together with the
        // row's model.
        subscribeWrapperViewHolder.tscSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelegate != null){
                    mDelegate.onSubscribeAuthorSubscribeItemClick((TechSubscribeButton) v,subscribeDynamicModel);
                }
            }
        });
        // Same liked-state rule as on the personal home page: the icon's enabled state mirrors
        // isDianzan and gates the long press below.
        subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(subscribeDynamicModel.getDianzanNum()));
        if (subscribeDynamicModel.getIsDianzan() == 0){
            subscribeWrapperViewHolder.iv_zan_img.setEnabled(false);
        }else {
            subscribeWrapperViewHolder.iv_zan_img.setEnabled(true);
        }
        /**
         * 取消点赞
         */
        subscribeWrapperViewHolder.ll_zan_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!UserInformationLoginHelp.isLogin()) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                    return true;
                }
                if (!subscribeWrapperViewHolder.iv_zan_img.isEnabled()){
                    return true;
                }
                subscribeDynamicModel.setIsDianzan(0);
                // Request keys per type: "wktVideo", "consulting" for all articles, "document" and
                // "displayWindow". The callback writes the reported likeCount to the model before
                // updating the text.
                switch (itemViewType){
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_VIDEO:
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "wktVideo", 0, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int code, String msg, int likeCount, String extra, boolean isFromUser, Object object) {
                                subscribeDynamicModel.setDianzanNum(likeCount+"");
                                subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(likeCount+""));
                            }
                        });
                        // Disabled right after sending, so repeated long presses stop at the early
                        // return.
                        if (subscribeWrapperViewHolder.iv_zan_img.isEnabled()){
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(false);
                        }

                        break;
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_3:
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_1:
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC:
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "consulting", 0, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int code, String msg, int likeCount, String extra, boolean isFromUser, Object object) {
                                subscribeDynamicModel.setDianzanNum(likeCount+"");
                                subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(likeCount+""));
                            }
                        });
                        if (subscribeWrapperViewHolder.iv_zan_img.isEnabled()){
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(false);
                        }
                        break;
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_DOCUMENT:
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "document", 0, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int code, String msg, int likeCount, String extra, boolean isFromUser, Object object) {
                                subscribeDynamicModel.setDianzanNum(likeCount+"");
                                subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(likeCount+""));
                            }
                        });
                        if (subscribeWrapperViewHolder.iv_zan_img.isEnabled()){
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(false);
                        }
                        break;
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_PRODUCT:
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "displayWindow", 0, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int code, String msg, int likeCount, String extra, boolean isFromUser, Object object) {
                                subscribeDynamicModel.setDianzanNum(likeCount+"");
                                subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(likeCount+""));
                            }
                        });
                        if (subscribeWrapperViewHolder.iv_zan_img.isEnabled()){
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(false);
                        }
                        break;
                }
                // Shown immediately, before any callback.
                Toast.makeText(mContext, "已取消点赞", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        /**
         * 点赞
         */
        subscribeWrapperViewHolder.ll_zan_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserInformationLoginHelp.isLogin()) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                    return;
                }
                subscribeDynamicModel.setIsDianzan(1);
                switch (itemViewType){
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_VIDEO:
                        SubscribeDynamicVideoViewHolder subscribeDynamicVideoViewHolder = (SubscribeDynamicVideoViewHolder) subscribeWrapperViewHolder;
                        subscribeDynamicVideoViewHolder.item_like.addFavor(setViewNum());
                        // Throws NumberFormatException if dianzanNum is null or not a plain
                        // integer, so the like request on the following lines is not sent.
                        subscribeDynamicModel.setDianzanNum(Integer.parseInt(subscribeDynamicModel.getDianzanNum())+1+"");
                        subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(subscribeDynamicModel.getDianzanNum()));
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "wktVideo", 1, null);
                        if (!subscribeWrapperViewHolder.iv_zan_img.isEnabled()){
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(true);
                        }
                        break;
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_3:
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_1:
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC:
                        SubscribeDynamicZiXunViewHolder subscribeDynamicZiXunViewHolder = (SubscribeDynamicZiXunViewHolder) subscribeWrapperViewHolder;
                        subscribeDynamicZiXunViewHolder.item_like.addFavor(setViewNum());
                        subscribeDynamicModel.setDianzanNum(Integer.parseInt(subscribeDynamicModel.getDianzanNum())+1+"");
                        subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(subscribeDynamicModel.getDianzanNum()));
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "consulting", 1, null);
                        if (!subscribeWrapperViewHolder.iv_zan_img.isEnabled()){
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(true);
                        }
                        break;
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_DOCUMENT:
                        SubscribeDynamicDocumentViewHolder subscribeDynamicDocumentViewHolder = (SubscribeDynamicDocumentViewHolder) subscribeWrapperViewHolder;
                        subscribeDynamicDocumentViewHolder.item_like.addFavor(setViewNum());
                        subscribeDynamicModel.setDianzanNum(Integer.parseInt(subscribeDynamicModel.getDianzanNum())+1+"");
                        subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(subscribeDynamicModel.getDianzanNum()));
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "document", 1, null);
                        if (!subscribeWrapperViewHolder.iv_zan_img.isEnabled()){
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(true);
                        }
                        break;
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_PRODUCT:
                        SubscribeDynamicProductViewHolder subscribeDynamicProductViewHolder = (SubscribeDynamicProductViewHolder) subscribeWrapperViewHolder;
                        subscribeDynamicProductViewHolder.item_like.addFavor(setViewNum());
                        subscribeDynamicModel.setDianzanNum(Integer.parseInt(subscribeDynamicModel.getDianzanNum())+1+"");
                        subscribeWrapperViewHolder.tv_zan_num.setText(CommonStringUtils.formatWNum(subscribeDynamicModel.getDianzanNum()));
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(subscribeDynamicModel.getId(), "displayWindow", 1, null);
                        if (!subscribeWrapperViewHolder.iv_zan_img.isEnabled()){
                            subscribeWrapperViewHolder.iv_zan_img.setEnabled(true);
                        }
                        break;
                }
            }
        });
        /**
         * 设置分享按钮
         */
        if (itemViewType==4){
            subscribeWrapperViewHolder.ll_share_img.setVisibility(View.GONE);
        }else {
            subscribeWrapperViewHolder.ll_share_img.setVisibility(View.VISIBLE);
        }
        subscribeWrapperViewHolder.ll_share_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (itemViewType){
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_VIDEO:
                        // Builds the same video and article share targets as the
                        // personal-home-page renderer.
                        ShareDetailsActivity.actionStart(mContext, subscribeDynamicModel.getId()+"",
                                "2", 4+"", BaseRequestConst.BASE_SERVER_H5_SHARE+"microClass/videoPlay.html?id="+subscribeDynamicModel.getId());
                        break;
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_3:
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_1:
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC:
                        ShareDetailsActivity.actionStart(mContext, subscribeDynamicModel.getId()+"",
                                "1", 7+"", BaseRequestConst.BASE_SERVER_H5_SHARE+"industryInformation/informationDetail.html?id="+subscribeDynamicModel.getId());
                        break;
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_DOCUMENT:

                        break;
                    case SubscribeAuthorDynamicAdapter.TYPE_SUBSCRIBE_DYNAMIC_PRODUCT:
                        // Same permissions-then-share flow as on the personal home page, with the
                        // same requirement that mContext be an activity.
                        FrameworkLibManager.getLibListener().DialogPermissions((AppCompatActivity) mContext, 6, new PermissionsDialogListener() {
                            @Override
                            public void onItemClick(int sureOrCancel) {
                                if (sureOrCancel == 1) {//同意权限
                                    TechGeneralSettingsUtils.getInstance(mContext).openShareDialog((Activity) mContext, subscribeDynamicModel.getTitle(), "更多商品橱窗请关注"+subscribeWrapperViewHolder.txtAuthorName.getText().toString().trim()+"的专栏订阅号",
                                            BaseRequestConst.BASE_SERVER_H5_SHARE+"subscription/goodsDetails.html?id="+subscribeDynamicModel.getId()+"&subscribeId="+subscribeDynamicModel.getSubscribeId()+"&back=0", subscribeDynamicModel.getImage(), 91902, 91902+"", 91902+"");                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * In mine-page mode, and on the personal home page when typeIndependence is -1, the type comes
     * from moduleType: the video constant gives 0, an article gives 1, 2 or 3 by imageList size, a
     * document gives 4, and any other value gives 5. Only sizes 3 and 1 have image layouts, so an
     * article with two images becomes ZIXUN_NO_PIC. A null moduleType throws NullPointerException
     * at the first equals.
     */
    @Override
    protected int getCusItemViewType(int position) {
        if (typeWrapper == TYPE_WRAPPER_SUBSCRIBE_MINE_PAGE){
            SubscribeDynamicModel dynamicModel = getList().get(position);
            if (dynamicModel.getModuleType().equals(SubscribeDynamicModel.SUBSCRIBE_DYNAMIC_MODULE_VIDEO_TYPE)) {//视频

                return TYPE_SUBSCRIBE_DYNAMIC_VIDEO;

            } else if (dynamicModel.getModuleType().equals(SubscribeDynamicModel.SUBSCRIBE_DYNAMIC_MODULE_ARTICLE_TYPE)) {//文章类型
                // getImageList must not be null for article items, because size() is called on it
                // with no check.
                if (dynamicModel.getImageList().size() == 3) {//三张图
                    return TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_3;
                } else if (dynamicModel.getImageList().size() == 1) {//一张图
                    return TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_1;

                }else {//没有图
                    return TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC;
                }
            } else if (dynamicModel.getModuleType().equals(SubscribeDynamicModel.SUBSCRIBE_DYNAMIC_MODULE_DOCUMENT_TYPE)) {//文档类型
                return TYPE_SUBSCRIBE_DYNAMIC_DOCUMENT;

            } else {//商品类型
                 return TYPE_SUBSCRIBE_DYNAMIC_PRODUCT;

            }
        }else {
            // This branch repeats the mine-page mapping, so both modes type rows the same way
            // while typeIndependence is -1.
            if (typeIndependence==-1){
                SubscribeDynamicModel dynamicModel = getList().get(position);
                if (dynamicModel.getModuleType().equals(SubscribeDynamicModel.SUBSCRIBE_DYNAMIC_MODULE_VIDEO_TYPE)) {//视频
                    return TYPE_SUBSCRIBE_DYNAMIC_VIDEO;
                } else if (dynamicModel.getModuleType().equals(SubscribeDynamicModel.SUBSCRIBE_DYNAMIC_MODULE_ARTICLE_TYPE)) {//文章类型
                    if (dynamicModel.getImageList().size() == 3) {//三张图
                        return TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_3;
                    } else if (dynamicModel.getImageList().size() == 1) {//一张图
                        return TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_1;
                    }else {//没有图
                        return TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC;
                    }
                } else if (dynamicModel.getModuleType().equals(SubscribeDynamicModel.SUBSCRIBE_DYNAMIC_MODULE_DOCUMENT_TYPE)) {//文档类型
                    return TYPE_SUBSCRIBE_DYNAMIC_DOCUMENT;
                } else {//商品类型
                    return TYPE_SUBSCRIBE_DYNAMIC_PRODUCT;
                }
            }else {
                SubscribeDynamicModel dynamicModel = getList().get(position);
                // Mode 1 treats every row as an article and types it by coverImgs size without
                // consulting moduleType: 3 covers give 1, one cover gives 2, and 0 or 2 covers
                // give 3.
                if (typeIndependence==1){
                    if (dynamicModel.getCoverImgs().size()==3){
                        return TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_3;
                    }else if (dynamicModel.getCoverImgs().size()==1){
                        return TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_PIC_1;
                    }else {
                        return TYPE_SUBSCRIBE_DYNAMIC_ZIXUN_NO_PIC;
                    }
                }else {
                    // Any other typeIndependence becomes every row's type without looking at the
                    // item. For example, 4 makes all rows document cards. A value with no matching
                    // constant gets the product layout, but only the shared header and footer are
                    // bound for it.
                    return typeIndependence;
                }
            }
        }
    }
    /**
     * Holds the header, footer, like and share views that every layout contains. All four layouts
     * must provide these ids, because the renderers call methods on them without null checks and
     * findViewById returns null for a missing id.
     */
    public static class SubscribeWrapperViewHolder extends RecyclerView.ViewHolder{
        //头像图标
        protected ImageView ivAvator;
        //作者昵称
        protected TextView txtAuthorName;
        //作者描述
        protected TextView txtAuthorDescribe;
        //订阅按钮
        protected TechSubscribeButton tscSubscribe;
        //标题
        protected TextView txtTechDynamicContent;
        //作者发布到文本
        protected TextView txtContentPublisher;
        //播放量
        protected TextView txtContentPlayNumber;
        //发布日期
        protected TextView txtContentPublishTime;
        //发布来源
        protected TextView txtContentPublishSource;
        //点赞图标
        private TextView iv_zan_img;
        //赞和分享布局
        protected LinearLayout ll_zan_and_share;
        //点赞图标布局
        private LinearLayout ll_zan_img;
        //点赞数量
        private TextView tv_zan_num;
        //分享图标布局
        private LinearLayout ll_share_img;
        //分享图标
        private ImageView iv_share_img;
        private View view_footer_line;
        //头像挂件
        private ImageView iv_pendant_header,iv_pendant_header_aux;
        //挂件
        private RelativeLayout rl_author_rl;
        //屏蔽
        private ImageView iv_shield;

        /**
         * Lookups run once per holder, so each bind only writes to views that were already found.
         */
        public SubscribeWrapperViewHolder(View itemView) {
            super(itemView);
            ivAvator = itemView.findViewById(R.id.iv_avator);
            txtAuthorName = itemView.findViewById(R.id.txt_author_name);
            txtAuthorDescribe = itemView.findViewById(R.id.txt_author_describe);
            tscSubscribe = itemView.findViewById(R.id.tsc_subscribe);
            txtTechDynamicContent = itemView.findViewById(R.id.txt_tech_dynamic_content);
            rl_author_rl = itemView.findViewById(R.id.rl_author_rl);
            iv_pendant_header_aux = itemView.findViewById(R.id.iv_pendant_header_aux);
            iv_pendant_header = itemView.findViewById(R.id.iv_pendant_header);
            iv_shield = itemView.findViewById(R.id.iv_shield);
            txtContentPublisher = itemView.findViewById(R.id.txt_content_publisher);
            txtContentPlayNumber = itemView.findViewById(R.id.txt_content_play_number);
            txtContentPublishTime = itemView.findViewById(R.id.txt_content_publish_time);
            txtContentPublishSource = itemView.findViewById(R.id.txt_content_publish_source);
            iv_zan_img = itemView.findViewById(R.id.iv_zan_img);
            ll_share_img = itemView.findViewById(R.id.ll_share_img);
            tv_zan_num = itemView.findViewById(R.id.tv_zan_num);
            ll_zan_and_share = itemView.findViewById(R.id.ll_zan_and_share);
            ll_zan_img = itemView.findViewById(R.id.ll_zan_img);
            iv_share_img = itemView.findViewById(R.id.iv_share_img);
            view_footer_line = itemView.findViewById(R.id.view_footer_line);
        }
    }
    /**
     * Adds the video cover and the like-animation view that a like tap feeds with setViewNum's
     * label.
     */
    public static class SubscribeDynamicVideoViewHolder extends SubscribeWrapperViewHolder{
        //点赞动画
        private KsgLikeView item_like;
        //图标
        private SimpleDraweeView ivDynamicVideo;

        public SubscribeDynamicVideoViewHolder(View itemView) {
            super(itemView);
            ivDynamicVideo = itemView.findViewById(R.id.iv_dynamic_video);
            item_like = itemView.findViewById(R.id.item_like);
        }
    }
    /**
     * Carries all three article blocks at once. The renderers pick one by toggling the visibility
     * of llTypeThreeImage, llTypeOneImage and llTypeNoImage.
     */
    public static class SubscribeDynamicZiXunViewHolder extends SubscribeWrapperViewHolder{
        private LinearLayout llTypeThreeImage;
        private SimpleDraweeView ivThreeImage1;
        private SimpleDraweeView ivThreeImage2;
        private SimpleDraweeView ivThreeImage3;

        private LinearLayout llTypeOneImage;
        private TextView txtTechTypeOneDynamicContent;
        private SimpleDraweeView ivOneImage;

        private LinearLayout llTypeNoImage;
        private TextView txtTechTypeNoDynamicTitle;
        private TextView txtTechTypeNoDynamicContent;
        //点赞动画
        private KsgLikeView item_like;

        public SubscribeDynamicZiXunViewHolder(View itemView) {
            super(itemView);
            llTypeThreeImage = itemView.findViewById(R.id.ll_type_three_image);
            ivThreeImage1 = itemView.findViewById(R.id.iv_three_image_1);
            ivThreeImage2 = itemView.findViewById(R.id.iv_three_image_2);
            ivThreeImage3 = itemView.findViewById(R.id.iv_three_image_3);
            llTypeOneImage = itemView.findViewById(R.id.ll_type_one_image);
            txtTechTypeOneDynamicContent = itemView.findViewById(R.id.txt_tech_type_one_dynamic_content);
            ivOneImage = itemView.findViewById(R.id.iv_one_image);
            llTypeNoImage = itemView.findViewById(R.id.ll_type_no_image);
            txtTechTypeNoDynamicTitle = itemView.findViewById(R.id.txt_tech_type_no_dynamic_title);
            txtTechTypeNoDynamicContent = itemView.findViewById(R.id.txt_tech_type_no_dynamic_content);
            item_like = itemView.findViewById(R.id.item_like);
        }
    }
    /**
     * Adds the document's file-type icon, its title view and its own like-animation view.
     */
    public static class SubscribeDynamicDocumentViewHolder extends SubscribeWrapperViewHolder{
        private RelativeLayout rlTypeDocument;
        //类型图标
        private ImageView ivTypeDocument;
        //标题内容
        private TextView txtTypeDocumentContent;
        //点赞动画
        private KsgLikeView item_like;

        public SubscribeDynamicDocumentViewHolder(View itemView) {
            super(itemView);
            rlTypeDocument = itemView.findViewById(R.id.rl_type_document);
            ivTypeDocument = itemView.findViewById(R.id.iv_type_document);
            txtTypeDocumentContent = itemView.findViewById(R.id.txt_type_document_content);
            item_like = itemView.findViewById(R.id.item_like);
        }
    }
    /**
     * Adds the product image, title and like-animation view. The renderers fill the image from
     * image or shopwindowUrl depending on the mode.
     */
    public static class SubscribeDynamicProductViewHolder extends SubscribeWrapperViewHolder{
        private RelativeLayout rlTypeProduct;
        private SimpleDraweeView ivTypeProduct;
        private TextView txtTypeProductContent;
        //点赞动画
        private KsgLikeView item_like;

        public SubscribeDynamicProductViewHolder(View itemView) {
            super(itemView);
            rlTypeProduct = itemView.findViewById(R.id.rl_type_product);
            ivTypeProduct = itemView.findViewById(R.id.iv_type_product);
            txtTypeProductContent = itemView.findViewById(R.id.txt_type_product_content);
            item_like = itemView.findViewById(R.id.item_like);
        }
    }
    /**
     * Callbacks to the hosting screen: onSubscribeAuthorItemClick for avatar taps in both modes,
     * and onSubscribeAuthorSubscribeItemClick for subscribe-button taps, which only the mine-page
     * renderer wires up.
     */
    public interface delegateSubscribeAuthorDynamicAdapter{
        void onSubscribeAuthorItemClick(SubscribeDynamicModel subscribeDynamicModel);

        void onSubscribeAuthorSubscribeItemClick(TechSubscribeButton techSubscribeButton,SubscribeDynamicModel subscribeDynamicModel);
    }

    /**
     * 设置连续点击次数
     */
    public String setViewNum() {
        //每当用户点击时，我们就把数组整体向前移一位
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //为数组最后一位赋值
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        //连续点击变量
        if (mHits[1] >= (SystemClock.uptimeMillis() - 2000)) {
            // Counts rapid like taps. mHits holds the last three tap times and is shifted left on
            // each call, so after the shift mHits[1] is the previous tap. If that tap was within
            // 2000 ms the count grows; otherwise it restarts at 1. Taps at 10000, 11500 and 14000
            // ms give "+1", "+2", then "+1", because 11500 is less than 14000 - 2000. The fields
            // belong to the adapter, so taps on different rows continue one run.
            num++;
        } else {
            num = 1;
        }
        // From the 100th consecutive rapid tap onward the label is "" instead of "+100" and
        // higher, while num keeps growing until a pause of more than two seconds resets it.
        if (num > 99){
            return "";
        }else {
            return "+" + num;
        }
    }

}
