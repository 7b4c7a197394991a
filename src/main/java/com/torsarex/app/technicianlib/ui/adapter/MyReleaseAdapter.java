/*
 * Renders the rows of one RecyclerView in a single layout chosen for the whole list by a numeric
 * module code, given to the constructor and resolved through ModuleConstants.getByCode.
 * onCreateViewHolder inflates the layout for that code, and onBindViewHolder fills the matching
 * holder from the SearchDatasListBeanModel at the row's index, setting badges, prices, images and
 * click handlers. Most clicks go to a TechnicianCallBackListener as the module code, an id or
 * text, and either the row position or a small action code. Other clicks navigate through ARouter
 * or TechnicianLibManager's listener. Like buttons toggle the model before calling
 * addOrDeleteDianzan, and a failed request is undone through revertDianzan.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.galtatec.common.view.CommonAlertDialog;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.config.ModuleConstants;
import com.torsarex.app.commonlib.utils.GoldUtils;
import com.torsarex.app.commonlib.utils.StringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.journallib.config.JournalRequestConst;
import com.torsarex.app.journallib.net.JournalRequestEntityBuilder;
import com.torsarex.app.livestreamlib.LiveStreamRequestApi;
import com.torsarex.app.livestreamlib.model.LiveCourseListModel;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.model.SearchDatasListBeanModel;
import com.torsarex.app.technicianlib.model.TechMoneyModel;
import com.torsarex.app.userlib.utils.ImageLoader;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.torsarex.app.userlib.utils.DateUtil;

import java.util.List;

/**
 * BaseAdapter supplies mContext and the item list through getList and setList. Every binding and
 * click handler reads its model with getList().get(position), so the list must still hold that
 * index when a handler runs.
 */
public class MyReleaseAdapter extends BaseAdapter<SearchDatasListBeanModel, RecyclerView.ViewHolder> {

    /**
     * Module code shared by every row. It picks the layout in onCreateViewHolder and the branch in
     * onBindViewHolder, and it is sent back as a string in every listener callback.
     */
    private int typeFlag;
    /**
     * Receiver for row and button clicks. Every call to it is guarded by a null check, so these
     * actions do nothing until setTechnicianCallBackListener has been called.
     */
    private TechnicianCallBackListener technicianCallBackListener;
    /**
     * Created once from the constructor's context and reused by inflaterLayout for the tag chips
     * of repair rows.
     */
    private LayoutInflater inflater;
    private String payId = "-1";


    /**
     * typeFlag arrives as a string and is parsed once here. A non-numeric value makes
     * Integer.parseInt throw NumberFormatException, so the adapter cannot be constructed.
     */
    public MyReleaseAdapter(Context mContext, List<SearchDatasListBeanModel> mList, String typeFlag) {
        super(mContext, mList);
        this.typeFlag = Integer.parseInt(typeFlag);
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces any earlier listener. Passing null turns the callbacks off again, because every
     * call site checks for null.
     */
    public void setTechnicianCallBackListener(TechnicianCallBackListener technicianCallBackListener) {
        this.technicianCallBackListener = technicianCallBackListener;
    }

    /**
     * Inflates one layout per module code. Because typeFlag is fixed, viewType is not consulted
     * and every holder in the list has the same class, which is what lets onBindViewHolder cast
     * without checking. A code that matches none of the cases reaches the null return after the
     * switch.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (ModuleConstants.getByCode(typeFlag)) {
            case VIDEO:
                // Video rows use the purchase-video layout. onBindViewHolder shows its top section
                // and hides its bottom section.
                return new MicroclassIdentificationofEachModule(LayoutInflater.from(mContext).inflate(R.layout.item_my_purchase_video, parent, false));
            case MEETING:
                // Meeting rows get a layout whose holder carries the cover image, details and like
                // control.
                return new MeetingIdentificationOfEachModule(LayoutInflater.from(mContext).inflate(R.layout.item_release_meeting_view, parent, false));
            case QUESTIONAIRE:
                return new QuestionnaireEachModule(LayoutInflater.from(mContext).inflate(R.layout.item_my_release_questionnaire, parent, false));
            // Maintenance help and repair apply share this layout and also share one binding
            // branch.
            case MAINTENANCE_HELP:
            case REPAIR_APPLY:
                return new MaintenanceHelpEachModule(LayoutInflater.from(mContext).inflate(R.layout.item_my_release_help_maintenance, parent, false));
            // Articles and shopwindow products share this layout. onBindViewHolder switches
            // between its image rows and its product row to show one form or the other.
            case ARTICLE:
            case SUBSCRIBE_SHOPWINDOW:
                return new ArticleConsultationEachModule(LayoutInflater.from(mContext).inflate(R.layout.release_item_home_consultion, parent, false));
        }
        return null;
    }

    // 通过此方法来更新适配器里面的数据
    public void setData(List<SearchDatasListBeanModel> list) {
        setList(list);
        // Rebinds every row. The network callbacks below call setData(getList()) only to get this
        // refresh after the model has already been changed in place.
        notifyDataSetChanged();
    }

    /**
     * Binds one row for the current module code. Each listener captures position and reads
     * getList().get(position) again when clicked, so a click acts on whatever item sits at that
     * index at click time. Holders are recycled, which is why the branches set visibilities,
     * texts, icons and paint flags in both directions rather than only the non-default ones.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Only the VIDEO branch uses this, to build the lecturer line.
        String text = "";
        switch (ModuleConstants.getByCode(typeFlag)) {
            case MAINTENANCE_HELP:
            case REPAIR_APPLY:
                // The cast holds for both repair codes because onCreateViewHolder creates a
                // MaintenanceHelpEachModule for each of them.
                MaintenanceHelpEachModule practicalEachModule = (MaintenanceHelpEachModule) viewHolder;
                // The avatar is loaded from the user image string through SimpleDraweeView's
                // setImageURI.
                practicalEachModule.user_icon_iv.setImageURI(getList().get(position).getUserImage());
                practicalEachModule.userNameTv.setText(getList().get(position).getUserName());
                practicalEachModule.timeTv.setText(getList().get(position).getRaSubmitDate());
                // A recycled holder still carries the chips of the row it showed before, so they
                // are cleared before up to three new chips are added.
                practicalEachModule.tableListLlayout.removeAllViews();
                // Product line, brand name and brand model each become a chip only when non-empty,
                // in that order. When all three are empty the row shows no chips.
                if (!TextUtils.isEmpty(getList().get(position).getRaProductLineName())) {
                    inflaterLayout(practicalEachModule.tableListLlayout,
                            getList().get(position).getRaProductLineName());
                }
                if (!TextUtils.isEmpty(getList().get(position).getRaBrandName())) {
                    inflaterLayout(practicalEachModule.tableListLlayout,
                            getList().get(position).getRaBrandName());
                }
                if (!TextUtils.isEmpty(getList().get(position).getRaBrandModel())) {
                    inflaterLayout(practicalEachModule.tableListLlayout,
                            getList().get(position).getRaBrandModel());
                }
                //状态 0求助中 1待接单 2已接单 3维修中 4已完成 6已评价
                getStateString(practicalEachModule.stateTv, Integer.parseInt(getList().get(position).getRaStatus()));
                // The bold span covers indices 0 to 5, which is exactly the five characters of the
                // label prefix, so the trouble text after it keeps normal weight. Changing the
                // prefix length requires changing the span end as well.
                SpannableString spannableString = new SpannableString("故障描述："+getList().get(position).getRaTrouble());
                spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,5,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                practicalEachModule.faultDescriptionTv.setText(spannableString);
                // The budget string is formatted by GoldUtils.getPlasticForString before display.
                practicalEachModule.budgetTv.setText(GoldUtils.getPlasticForString(getList().get(position).getBudget()));
                practicalEachModule.addressTv.setText(getList().get(position).getRaDeviceLocation());

                // The reward column shows one value. A non-zero diamond amount wins, then a
                // non-zero reward amount, then the no-reward text with no icon. For example,
                // raDiamond "0" and raReward "20" show 20 with the gold icon. Both fields are
                // compared with equals, so each must be non-null.
                if (!getList().get(position).getRaDiamond().equals("0")) {
                    // setCompoundDrawables draws using the drawable's own bounds, so the bounds
                    // are set to its minimum size first. Without this step the icon has zero size.
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.diamond_icon_yellow);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    practicalEachModule.offerARewardTv.setCompoundDrawables(null, null, drawable, null);
                    practicalEachModule.offerARewardTv.setText(getList().get(position).getRaDiamond() + "");
                } else if (!getList().get(position).getRaReward().equals("0")) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.golden_icon_yellow);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    practicalEachModule.offerARewardTv.setCompoundDrawables(null, null, drawable, null);
                    practicalEachModule.offerARewardTv.setText(getList().get(position).getRaReward() + "");
                } else {
                    practicalEachModule.offerARewardTv.setCompoundDrawables(null, null, null, null);
                    practicalEachModule.offerARewardTv.setText("无");
                }

                // Tapping the row opens the order detail screen by route path, passing raId under
                // the key orderId.
                practicalEachModule.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", getList().get(position).getRaId());
                        ARouter.getInstance().build("/HelpLib/AskForHelpOrderDetailV3Activity").with(bundle).navigation();
                    }
                });
                // The navigation text has its own listener, separate from the row listener above.
                practicalEachModule.navigationTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigation starts only when both coordinates are non-null; otherwise the
                        // tap does nothing. Latitude, longitude, location title and address are
                        // passed as strings.
                        if ((getList().get(position).getRaLongitude() != null) && (getList().get(position).getRaLatitude() != null)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("doubleLatitude", getList().get(position).getRaLatitude());
                            bundle.putString("doubleLongitude", getList().get(position).getRaLongitude());
                            bundle.putString("title", getList().get(position).getRaDeviceLocation());
                            bundle.putString("address", getList().get(position).getRaDeviceAddress());
                            ARouter.getInstance().build("/HelpLib/AskForHelpNavigationLocationActivity").with(bundle).navigation();
                        }
                    }
                });

                break;
            case QUESTIONAIRE:
                QuestionnaireEachModule questionnaireEachModule = (QuestionnaireEachModule) viewHolder;
                // Questionnaire rows show only the creation time and the title.
                questionnaireEachModule.tv_purchase_time.setText("申请时间：" + getList().get(position).getCreatedOn());
                questionnaireEachModule.tv_content.setText(getList().get(position).getTitle());
                questionnaireEachModule.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (technicianCallBackListener != null) {
                            // Questionnaire rows report the item id with the row position, not an
                            // action code.
                            technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), position);
                        }

                    }
                });
                break;
            case SUBSCRIBE_SHOPWINDOW:
                // Shopwindow products use the single product row, so both article image rows are
                // hidden here. The ARTICLE branch does the reverse.
                ArticleConsultationEachModule articleConsultationEachModule2 = (ArticleConsultationEachModule) viewHolder;
                articleConsultationEachModule2.llOneImg.setVisibility(View.GONE);
                articleConsultationEachModule2.llThreeImage.setVisibility(View.GONE);
                articleConsultationEachModule2.rlProduct.setVisibility(View.VISIBLE);
                articleConsultationEachModule2.releaseTime.setText("发布时间：" + getList().get(position).getPublishTime());

                // The status field drives the top badge and the submit button's label. The submit
                // click handler later reads that label back to choose its action, so the two must
                // stay in step. Status "0" shows the listed badge with a take-down button and
                // hides edit.
                switch (getList().get(position).getStatus()) {
                    case "0":
                        articleConsultationEachModule2.releaseTopState.setVisibility(View.VISIBLE);
                        articleConsultationEachModule2.releaseTopState.setText("已上架");
                        articleConsultationEachModule2.releaseTopState.setBackgroundResource(R.drawable.shape_rect_4_blue);
                        articleConsultationEachModule2.releaseSubmit.setText("下架");
                        articleConsultationEachModule2.releaseEdit.setVisibility(View.GONE);
                        break;
                    // Status "1" shows the delisted badge with a relist button and makes edit
                    // available.
                    case "1":
                        articleConsultationEachModule2.releaseTopState.setVisibility(View.VISIBLE);
                        articleConsultationEachModule2.releaseTopState.setText("已下架");
                        articleConsultationEachModule2.releaseTopState.setBackgroundResource(R.drawable.shape_rect_4_gray_cc);
                        articleConsultationEachModule2.releaseSubmit.setText("上架");
                        articleConsultationEachModule2.releaseEdit.setVisibility(View.VISIBLE);
                        break;
                    // Status "2" changes nothing in this switch. The block after the review switch
                    // decides how it looks when isActive is "1" or "2".
                    case "2":
                        break;
                    // Any other status hides the badge and the submit button and leaves edit
                    // available.
                    default:
                        articleConsultationEachModule2.releaseTopState.setVisibility(View.GONE);
                        articleConsultationEachModule2.releaseSubmit.setVisibility(View.GONE);
                        articleConsultationEachModule2.releaseEdit.setVisibility(View.VISIBLE);
                        break;
                }

                // isActive is the review state. It runs after the status switch, so it can hide
                // the submit button and top badge that the status switch showed. For example,
                // status "0" with isActive "1" ends with the in-review label, delete visible, and
                // submit and badge hidden. Values other than 1, 2 and 4 leave these views as the
                // status switch or a previous binding left them.
                switch (getList().get(position).getIsActive()) {
                    case "1":
                        articleConsultationEachModule2.releaseBotState.setText("审核中");
                        articleConsultationEachModule2.releaseBotState.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_FEA905));
                        articleConsultationEachModule2.releaseDelete.setVisibility(View.VISIBLE);
                        articleConsultationEachModule2.releaseSubmit.setVisibility(View.GONE);
                        articleConsultationEachModule2.releaseTopState.setVisibility(View.GONE);
                        articleConsultationEachModule2.releaseReason.setVisibility(View.GONE);
                        break;
                    case "2":
                        articleConsultationEachModule2.releaseBotState.setText("已通过");
                        articleConsultationEachModule2.releaseBotState.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_34A854));
                        articleConsultationEachModule2.releaseDelete.setVisibility(View.VISIBLE);
                        articleConsultationEachModule2.releaseSubmit.setVisibility(View.VISIBLE);
                        articleConsultationEachModule2.releaseTopState.setVisibility(View.VISIBLE);
                        articleConsultationEachModule2.releaseReason.setVisibility(View.GONE);
                        break;
                    case "4":
                        articleConsultationEachModule2.releaseBotState.setText("未通过");
                        articleConsultationEachModule2.releaseBotState.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_F11F1F));
                        articleConsultationEachModule2.releaseDelete.setVisibility(View.VISIBLE);
                        articleConsultationEachModule2.releaseSubmit.setVisibility(View.GONE);
                        articleConsultationEachModule2.releaseTopState.setVisibility(View.GONE);
                        articleConsultationEachModule2.releaseReason.setVisibility(View.VISIBLE);
                        break;
                }
                // Runs last so that it overrides the review label: status "2" with isActive "1" or
                // "2" shows the operations-editing label and hides badge and submit. getStatus and
                // getIsActive are called with equals here, so neither may be null.
                if (getList().get(position).getStatus().equals("2") &&
                        (getList().get(position).getIsActive().equals("1") || getList().get(position).getIsActive().equals("2"))) {
                    articleConsultationEachModule2.releaseBotState.setText("运营编辑中");
                    articleConsultationEachModule2.releaseBotState.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_FEA905));
                    articleConsultationEachModule2.releaseTopState.setVisibility(View.GONE);
                    articleConsultationEachModule2.releaseSubmit.setVisibility(View.GONE);
                }

                // Product rows take their text from getTitle, while article rows use getTopic.
                articleConsultationEachModule2.txtProductContent.setText(getList().get(position).getTitle());
                // Product rows load one shopwindow image through the user library's ImageLoader.
                ImageLoader.loadImage(articleConsultationEachModule2.ivProduct, getList().get(position).getShopwindowUrl());
                // Picks the action by reading the button's current text instead of the model. It
                // sends 3 for the relist label and 2 for the take-down label, in the slot that
                // otherwise carries a position. Any other label sends nothing.
                articleConsultationEachModule2.releaseSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArticleConsultationEachModule articleConsultationEachModule =
                                (ArticleConsultationEachModule) viewHolder;
                        String subString = articleConsultationEachModule.releaseSubmit.getText().toString();
                        switch (subString) {
                            case "上架":
                                if (technicianCallBackListener != null) {
                                    // Action code 3 goes with the item id, not the row position.
                                    technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), 3);
                                }
                                break;
                            case "下架":
                                if (technicianCallBackListener != null) {
                                    technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), 2);
                                }
                                break;
                        }
                    }
                });

                // Edit sends action code 1. When isActive is "2" and status is "1", a confirmation
                // dialog first warns that editing sends the content back to review. In every other
                // state code 1 is sent at once.
                articleConsultationEachModule2.releaseEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!TextUtils.isEmpty(getList().get(position).getStatus()) &&
                                getList().get(position).getIsActive().equals("2") &&
                                getList().get(position).getStatus().equals("1")) {
                            CommonAlertDialog.showDialogGeneralTipsLink(mContext, "友情提示",
                                    "此状态下编辑将会导致内容重新进入审核阶段，请谨慎操作", "",
                                    "取消", "确定并继续", "",
                                    false, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // The action runs only when the dialog reports
                                            // BUTTON_NEGATIVE. The dialog is dismissed whichever
                                            // button is pressed.
                                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                                if (technicianCallBackListener != null) {
                                                    technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), 1);
                                                }
                                            }
                                        }
                                    });
                        } else {
                            if (technicianCallBackListener != null) {
                                technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), 1);
                            }
                        }

                    }
                });
                //删除
                articleConsultationEachModule2.releaseDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete always asks for confirmation first and then sends action code 4
                        // with the item id.
                        CommonAlertDialog.showDialogGeneralTips(mContext,
                                "",
                                "确定删除？",
                                false, "20", "center",
                                "取消", "确定",
                                false,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // As with edit, only a BUTTON_NEGATIVE result leads to the
                                        // delete callback.
                                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                                            if (technicianCallBackListener != null) {
                                                if (getList() != null && getList().size() > 0) {
                                                    technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), 4);
                                                }
                                            }
                                        }
                                    }
                                });
                    }
                });

                // Tapping the row opens the product through the library listener's
                // scbscribeDirect, with the columnistProduct key and the item id.
                articleConsultationEachModule2.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "columnistProduct", getList().get(position).getId(), null);
                    }
                });
                //页面原因跳转
                articleConsultationEachModule2.releaseReason.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reason icon passes the item's content text in the id slot, with
                        // action code 5.
                        if (technicianCallBackListener != null) {
                            technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getContent(), 5);
                        }
                    }
                });


                break;
            case ARTICLE:
                // Article rows mirror the shopwindow branch with different fields and codes.
                // isUsed holds the listing state, with listed "1" and delisted "2", and
                // auditStatus holds the review state, where rejection is "3" instead of "4".
                ArticleConsultationEachModule articleConsultationEachModule = (ArticleConsultationEachModule) viewHolder;
                articleConsultationEachModule.rlProduct.setVisibility(View.GONE);
                articleConsultationEachModule.llOneImg.setVisibility(View.VISIBLE);
                articleConsultationEachModule.llThreeImage.setVisibility(View.VISIBLE);
                articleConsultationEachModule.releaseTime.setText("发布时间：" + getList().get(position).getPublishTime());

                switch (getList().get(position).getIsUsed()) {
                    case "1":
                        articleConsultationEachModule.releaseTopState.setVisibility(View.VISIBLE);
                        articleConsultationEachModule.releaseTopState.setText("已上架");
                        articleConsultationEachModule.releaseTopState.setBackgroundResource(R.drawable.shape_rect_4_blue);
                        articleConsultationEachModule.releaseSubmit.setText("下架");
                        articleConsultationEachModule.releaseEdit.setVisibility(View.GONE);
                        break;
                    case "2":
                        articleConsultationEachModule.releaseTopState.setVisibility(View.VISIBLE);
                        articleConsultationEachModule.releaseTopState.setText("已下架");
                        articleConsultationEachModule.releaseTopState.setBackgroundResource(R.drawable.shape_rect_4_gray_cc);
                        articleConsultationEachModule.releaseSubmit.setText("上架");
                        articleConsultationEachModule.releaseEdit.setVisibility(View.VISIBLE);
                        break;
                    default:
                        articleConsultationEachModule.releaseTopState.setVisibility(View.GONE);
                        articleConsultationEachModule.releaseSubmit.setVisibility(View.GONE);
                        articleConsultationEachModule.releaseEdit.setVisibility(View.VISIBLE);
                        break;
                }
                // auditStatus plays the review role here: "1" in review, "2" approved, and "3"
                // rejected with the reason icon shown.
                switch (getList().get(position).getAuditStatus()) {
                    case "1":
                        articleConsultationEachModule.releaseBotState.setText("审核中");
                        articleConsultationEachModule.releaseBotState.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_FEA905));
                        articleConsultationEachModule.releaseDelete.setVisibility(View.VISIBLE);
                        articleConsultationEachModule.releaseSubmit.setVisibility(View.GONE);
                        articleConsultationEachModule.releaseTopState.setVisibility(View.GONE);
                        articleConsultationEachModule.releaseReason.setVisibility(View.GONE);
                        break;
                    case "2":
                        articleConsultationEachModule.releaseBotState.setText("已通过");
                        articleConsultationEachModule.releaseBotState.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_34A854));
                        articleConsultationEachModule.releaseDelete.setVisibility(View.VISIBLE);
                        articleConsultationEachModule.releaseSubmit.setVisibility(View.VISIBLE);
                        articleConsultationEachModule.releaseTopState.setVisibility(View.VISIBLE);
                        articleConsultationEachModule.releaseReason.setVisibility(View.GONE);
                        break;
                    case "3":
                        articleConsultationEachModule.releaseBotState.setText("未通过");
                        articleConsultationEachModule.releaseBotState.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_F11F1F));
                        articleConsultationEachModule.releaseDelete.setVisibility(View.VISIBLE);
                        articleConsultationEachModule.releaseSubmit.setVisibility(View.GONE);
                        articleConsultationEachModule.releaseTopState.setVisibility(View.GONE);
                        articleConsultationEachModule.releaseReason.setVisibility(View.VISIBLE);
                        break;
                }
                // Same override as for shopwindow products, keyed on isUsed "0" with auditStatus
                // "1" or "2". It must stay after the auditStatus switch to take effect.
                if (getList().get(position).getIsUsed().equals("0") && (
                        getList().get(position).getAuditStatus().equals("1") || getList().get(position).getAuditStatus().equals("2"))) {
                    articleConsultationEachModule.releaseBotState.setText("运营编辑中");
                    articleConsultationEachModule.releaseBotState.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_FEA905));
                    articleConsultationEachModule.releaseTopState.setVisibility(View.GONE);
                    articleConsultationEachModule.releaseSubmit.setVisibility(View.GONE);
                }

                articleConsultationEachModule.childOnePicTitle.setText(getList().get(position).getTopic());
                // getCover is cast unchecked to a list of strings. A single cover shows one large
                // image with a three-line title. Three or more covers fill the three small images
                // from the first three entries and limit the title to two lines. A null or empty
                // list keeps the visibilities set at the start of this branch.
                List<String> objectList = (List<String>) getList().get(position).getCover();
                if ((objectList != null) && (!objectList.isEmpty())) {
                    if (objectList.size() == 1) {
                        articleConsultationEachModule.childOnePicTitle.setMaxLines(3);
                        articleConsultationEachModule.llThreeImage.setVisibility(View.GONE);
                        articleConsultationEachModule.childOneTopImgTop.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(articleConsultationEachModule.childOneTopImgTop, objectList.get(0));
                    } else if (objectList.size() > 2) {
                        articleConsultationEachModule.childOnePicTitle.setMaxLines(2);
                        articleConsultationEachModule.childOneTopImgTop.setVisibility(View.GONE);
                        articleConsultationEachModule.llThreeImage.setVisibility(View.VISIBLE);

                        ImageLoader.loadImage(articleConsultationEachModule.childOneImg, objectList.get(0));

                        ImageLoader.loadImage(articleConsultationEachModule.childTwoImg, objectList.get(1));

                        ImageLoader.loadImage(articleConsultationEachModule.childThreeImg, objectList.get(2));
                    }
                }

                // Uses the same label-driven logic as the shopwindow branch: 3 to relist and 2 to
                // take down.
                articleConsultationEachModule.releaseSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArticleConsultationEachModule articleConsultationEachModule =
                                (ArticleConsultationEachModule) viewHolder;
                        String subString = articleConsultationEachModule.releaseSubmit.getText().toString();
                        switch (subString) {
                            case "上架":
                                if (technicianCallBackListener != null) {
                                    technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), 3);
                                }
                                break;
                            case "下架":
                                if (technicianCallBackListener != null) {
                                    technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), 2);
                                }
                                break;
                        }
                    }
                });

                // Confirmation applies when auditStatus is "2" and isUsed is "2", the delisted
                // state in this branch. Otherwise edit sends code 1 directly.
                articleConsultationEachModule.releaseEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(getList().get(position).getIsUsed()) &&
                                getList().get(position).getAuditStatus().equals("2") &&
                                getList().get(position).getIsUsed().equals("2")) {
                            CommonAlertDialog.showDialogGeneralTipsLink(mContext, "友情提示",
                                    "此状态下编辑将会导致内容重新进入审核阶段，请谨慎操作", "",
                                    "取消", "确定并继续", "",
                                    false, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            if (which == DialogInterface.BUTTON_NEGATIVE) {
                                                if (technicianCallBackListener != null) {
                                                    technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), 1);
                                                }
                                            }
                                        }
                                    });
                        } else {
                            if (technicianCallBackListener != null) {
                                technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), 1);
                            }
                        }

                    }
                });
                //删除
                articleConsultationEachModule.releaseDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonAlertDialog.showDialogGeneralTips(mContext,
                                "",
                                "确定删除？",
                                false, "20", "center",
                                "取消", "确定",
                                false,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Article delete sends code 4 on BUTTON_NEGATIVE, exactly
                                        // like the shopwindow branch.
                                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                                            if (technicianCallBackListener != null) {
                                                if (getList() != null && getList().size() > 0) {
                                                    technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), 4);
                                                }
                                            }
                                        }
                                    }
                                });
                    }
                });

                // Opens the article through the library listener using the article key.
                articleConsultationEachModule.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TechnicianLibManager.getLibListener().scbscribeDirect(mContext, "article", getList().get(position).getId(), null);
                    }
                });
                //页面原因跳转
                articleConsultationEachModule.releaseReason.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (technicianCallBackListener != null) {
                            // Unlike the shopwindow branch, the reason icon passes auditRemark
                            // with action code 5.
                            technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getAuditRemark(), 5);
                        }
                    }
                });
                break;
            case MEETING:
                // ViewHolder 将控制器对预加载控制权释放
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(getList().get(position).getImageHead()))
                        .setResizeOptions(new ResizeOptions(540, 960)).build();
                // The cover request built above asks Fresco to resize the decoded image to 540 by
                // 960.
                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
                MeetingIdentificationOfEachModule meetingIdentificationOfEachModule = (MeetingIdentificationOfEachModule) viewHolder;
                // Passing the view's current controller lets Fresco reuse it when the holder is
                // rebound.
                PipelineDraweeController controller = (PipelineDraweeController) controllerBuilder
                        .setOldController(meetingIdentificationOfEachModule.ivMeetingImg.getController())
                        .setImageRequest(request)
                        .build();
                meetingIdentificationOfEachModule.ivMeetingImg.setController(controller);

                // An empty like flag leaves the icon as it was. "0" shows the unliked icon, and
                // any other value shows the liked one.
                if (!TextUtils.isEmpty(getList().get(position).getIsDianzan())) {
                    if (getList().get(position).getIsDianzan().equals("0")) {
                        meetingIdentificationOfEachModule.iv_meeting_zan.setImageResource(com.torsarex.app.classroomlib.R.drawable.mirco_calss_small_zan_nor);
                    } else {
                        meetingIdentificationOfEachModule.iv_meeting_zan.setImageResource(com.torsarex.app.classroomlib.R.drawable.mirco_calss_small_zan);
                    }
                }
                // The like count is shown as the raw string. The click handler below parses it, so
                // it must stay numeric.
                meetingIdentificationOfEachModule.tv_meeting_zan_num.setText(getList().get(position).getDianzanNum());


                meetingIdentificationOfEachModule.tvMeetingTextName.setText(StringUtils.fontHighLight(getList().get(position).getTitleName()));
                meetingIdentificationOfEachModule.tvMeetingAddress.setText(getList().get(position).getCityName());
                meetingIdentificationOfEachModule.tvMeetingTime.setText(getList().get(position).getMeetTime());
                // The raw meet time is shown first and replaced when it is non-empty: a value in
                // the yyyy-MM-dd pattern is displayed in the yyyy.MM.dd pattern.
                if (!TextUtils.isEmpty(getList().get(position).getMeetTime())) {
                    String format = DateUtil.format(DateUtil.parse(getList().get(position).getMeetTime(), "yyyy-MM-dd"), "yyyy.MM.dd");
                    meetingIdentificationOfEachModule.tvMeetingTime.setText(format);
                }

                // The applicant count is shown with the sign-up suffix. tv_mey shows the cost text
                // as given.
                meetingIdentificationOfEachModule.tvMeetingPeople.setText(getList().get(position).getApplyNum() + "人报名");

                meetingIdentificationOfEachModule.tv_mey.setText(getList().get(position).getCostText());

                // Meeting likes require a logged-in user.
                meetingIdentificationOfEachModule.ll_meeting_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserInfoModel userInfo = UserPreferences.getUserInfo();
                        CustomToast toast = new CustomToast(mContext);
                        // Without user info, the handler opens login, shows a toast and leaves the
                        // model untouched.
                        if (userInfo == null) {
                            LoginActivity.actionStart(mContext);
                            toast.showMessage("登录后才可点赞", Toast.LENGTH_SHORT);
                            return;
                        }

                        // The request flag comes from the state before the toggle: 0 when not yet
                        // liked and 1 when liked. This branch always sends type code 17, which
                        // revertDianzan matches on.
                        addOrDeleteDianzan(getList().get(position).getId(), 17, getList().get(position).getIsDianzan().equals("0") ? 0 : 1);
                        // The count is updated before the flag flips, because both expressions
                        // read the old flag. For example, dianzanNum "5" with isDianzan "0"
                        // becomes "6" and isDianzan "1"; tapping again returns to "5" and "0".
                        // dianzanNum must parse as an integer.
                        getList().get(position).setDianzanNum(getList().get(position).getIsDianzan().equals("0") ?
                                Integer.parseInt(getList().get(position).getDianzanNum()) + 1 + "" :
                                (Integer.parseInt(getList().get(position).getDianzanNum()) - 1) + "");

                        getList().get(position).setIsDianzan(getList().get(position).getIsDianzan().equals("0") ? "1" : "0");
                        // Redraws this row at once. A successful request later triggers a full
                        // setData refresh.
                        notifyItemChanged(position);

                    }
                });

                // Opening a meeting also requires login.
                meetingIdentificationOfEachModule.rlMeetingParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserInfoModel userInfo = UserPreferences.getUserInfo();
                        CustomToast toast = new CustomToast(mContext);
                        if (userInfo == null) {
                            LoginActivity.actionStart(mContext);
                            toast.showMessage("登录后才可查看", Toast.LENGTH_SHORT);
                            return;
                        }
                        // With a user present, the meeting id and row position go to the listener.
                        if (technicianCallBackListener != null) {
                            technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), position);
                        }
                    }
                });

                break;
            case VIDEO:
                // Video rows with no image are hidden and return before any text or listener is
                // set. The else branch makes a recycled holder visible again.
                if (TextUtils.isEmpty(getList().get(position).getImage())) {
                    ((MicroclassIdentificationofEachModule) viewHolder).itemView.setVisibility(View.GONE);
                    return;
                } else {
                    text = "";
                    MicroclassIdentificationofEachModule microclassIdentificationofEachModule = ((MicroclassIdentificationofEachModule) viewHolder);
                    microclassIdentificationofEachModule.itemView.setVisibility(View.VISIBLE);
                    microclassIdentificationofEachModule.iv_micro_class_home_good_class_item.setImageURI(getList().get(position).getImage());
                    // The right arrow is made INVISIBLE rather than GONE, so it still takes its
                    // layout space.
                    microclassIdentificationofEachModule.iv_right_into.setVisibility(View.INVISIBLE);
                    microclassIdentificationofEachModule.tv_micro_class_home_good_class_title.setText(StringUtils
                            .fontHighLight(getList().get(position).getTitle()));
                    // Without a lecturer the intro line gets empty text, so a recycled value is
                    // not kept.
                    if (!TextUtils.isEmpty(getList().get(position).getLecturer())) {
                        text = "讲师：" + getList().get(position).getLecturer();
                    }
                    microclassIdentificationofEachModule.tv_micro_class_home_good_class_intro.setText(StringUtils.fontHighLight(text));
                    microclassIdentificationofEachModule.tv_micro_class_home_good_class_zan_num.setText(getList().get(position).getAmount());
                    // Only the top section of the layout is used here; the bottom one is hidden.
                    microclassIdentificationofEachModule.include_top.setVisibility(View.VISIBLE);
                    microclassIdentificationofEachModule.include_bottom.setVisibility(View.GONE);

                    microclassIdentificationofEachModule.tv_purchase_time.setText("发布时间：" + getList().get(position).getCreatedOn());

                    // An empty isDiscount shows the pay price without strike-through, and hides
                    // the original price and the badge.
                    if (TextUtils.isEmpty(getList().get(position).getIsDiscount())) {
                        microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.setText(getList().get(position).getAndroidPay());
                        // Clearing STRIKE_THRU_TEXT_FLAG with AND-NOT keeps the other paint flags.
                        // A recycled holder may have struck the price text for an earlier row.
                        microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.
                                setPaintFlags(microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        microclassIdentificationofEachModule.tv_micro_class_home_good_original_price.setVisibility(View.GONE);
                        microclassIdentificationofEachModule.iv_micro_class_home_good_original.setVisibility(View.GONE);
                    } else if (getList().get(position).getIsDiscount().equals("0")) {
                        microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.setText(getList().get(position).getAndroidPay());
                        microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.
                                setPaintFlags(microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

                        microclassIdentificationofEachModule.tv_micro_class_home_good_original_price.setVisibility(View.GONE);
                        microclassIdentificationofEachModule.iv_micro_class_home_good_original.setVisibility(View.GONE);
                    } else if (getList().get(position).getIsDiscount().equals("1")) {
                        // For a discounted course, authorityType picks the badge and price layout.
                        // "0" shows the pay price with a discount badge and no original price. "1"
                        // to "4" add the original price struck through beside the pay price, each
                        // with its own badge. "5" to "7" put the struck original price in the main
                        // price field and hide the separate one. Other codes leave the price views
                        // as they were.
                        switch (getList().get(position).getAuthorityType()) {
                            case "0":
                                microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.setText(getList().get(position).getAndroidPay());
                                microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.
                                        setPaintFlags(microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

                                microclassIdentificationofEachModule.tv_micro_class_home_good_original_price.setVisibility(View.GONE);
                                microclassIdentificationofEachModule.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                                microclassIdentificationofEachModule.iv_micro_class_home_good_original.setImageResource(com.torsarex.app.classroomlib.R.drawable.micro_class_zhikou);
                                break;
                            case "4":
                                microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.setText(getList().get(position).getAndroidPay());
                                microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.
                                        setPaintFlags(microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

                                microclassIdentificationofEachModule.tv_micro_class_home_good_original_price.setVisibility(View.VISIBLE);
                                microclassIdentificationofEachModule.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                                microclassIdentificationofEachModule.tv_micro_class_home_good_original_price.setText(getList().get(position).getOriginalPrice());
                                // OR-ing the flag adds the strike line while keeping the view's
                                // other paint flags.
                                microclassIdentificationofEachModule.tv_micro_class_home_good_original_price.
                                        setPaintFlags(microclassIdentificationofEachModule.tv_micro_class_home_good_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                microclassIdentificationofEachModule.iv_micro_class_home_good_original.setImageResource(com.torsarex.app.classroomlib.R.drawable.common_two_fire);
                                break;
                            case "3":
                                microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.setText(getList().get(position).getAndroidPay());
                                microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.
                                        setPaintFlags(microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

                                microclassIdentificationofEachModule.tv_micro_class_home_good_original_price.setVisibility(View.VISIBLE);
                                microclassIdentificationofEachModule.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                                microclassIdentificationofEachModule.tv_micro_class_home_good_original_price.setText(getList().get(position).getOriginalPrice());
                                microclassIdentificationofEachModule.tv_micro_class_home_good_original_price.
                                        setPaintFlags(microclassIdentificationofEachModule.tv_micro_class_home_good_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                microclassIdentificationofEachModule.iv_micro_class_home_good_original.setImageResource(com.torsarex.app.classroomlib.R.drawable.common_five_fire);
                                break;
                            case "2":
                                microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.setText(getList().get(position).getAndroidPay());
                                microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.
                                        setPaintFlags(microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

                                microclassIdentificationofEachModule.tv_micro_class_home_good_original_price.setVisibility(View.VISIBLE);
                                microclassIdentificationofEachModule.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                                microclassIdentificationofEachModule.tv_micro_class_home_good_original_price.setText(getList().get(position).getOriginalPrice());
                                microclassIdentificationofEachModule.tv_micro_class_home_good_original_price.
                                        setPaintFlags(microclassIdentificationofEachModule.tv_micro_class_home_good_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                microclassIdentificationofEachModule.iv_micro_class_home_good_original.setImageResource(com.torsarex.app.classroomlib.R.drawable.common_secen_fire);
                                break;
                            case "1":
                                microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.setText(getList().get(position).getAndroidPay());
                                microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.
                                        setPaintFlags(microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

                                microclassIdentificationofEachModule.tv_micro_class_home_good_original_price.setVisibility(View.VISIBLE);
                                microclassIdentificationofEachModule.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                                microclassIdentificationofEachModule.tv_micro_class_home_good_original_price.setText(getList().get(position).getOriginalPrice());
                                microclassIdentificationofEachModule.tv_micro_class_home_good_original_price.
                                        setPaintFlags(microclassIdentificationofEachModule.tv_micro_class_home_good_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                microclassIdentificationofEachModule.iv_micro_class_home_good_original.setImageResource(com.torsarex.app.classroomlib.R.drawable.common_nine_fire);
                                break;
                            case "5":
                                // From here on, the main price field shows originalPrice with the
                                // strike line set, so these codes display no plain pay price.
                                microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.setText(getList().get(position).getOriginalPrice());
                                microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.
                                        setPaintFlags(microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                microclassIdentificationofEachModule.tv_micro_class_home_good_original_price.setVisibility(View.GONE);
                                microclassIdentificationofEachModule.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                                microclassIdentificationofEachModule.iv_micro_class_home_good_original.setImageResource(com.torsarex.app.classroomlib.R.drawable.common_boss_fire);
                                break;
                            case "6":
                                microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.setText(getList().get(position).getOriginalPrice());
                                microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.
                                        setPaintFlags(microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                microclassIdentificationofEachModule.tv_micro_class_home_good_original_price.setVisibility(View.GONE);
                                microclassIdentificationofEachModule.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                                microclassIdentificationofEachModule.iv_micro_class_home_good_original.setImageResource(com.torsarex.app.classroomlib.R.drawable.common_jingli_fire);
                                break;
                            case "7":
                                microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.setText(getList().get(position).getOriginalPrice());
                                microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.
                                        setPaintFlags(microclassIdentificationofEachModule.tv_micro_class_home_good_class_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                microclassIdentificationofEachModule.tv_micro_class_home_good_original_price.setVisibility(View.GONE);
                                microclassIdentificationofEachModule.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);

                                microclassIdentificationofEachModule.iv_micro_class_home_good_original.setImageResource(com.torsarex.app.classroomlib.R.drawable.common_yuangong_fire);
                                break;

                        }
                    }

                    // isZan is compared with equals, so it must be non-null. "0" shows the unliked
                    // icon.
                    if (getList().get(position).getIsZan().equals("0")) {
                        microclassIdentificationofEachModule.iv_micro_class_home_good_class_zan.setImageResource(com.torsarex.app.classroomlib.R.drawable.mirco_calss_small_zan_nor);
                    } else {
                        microclassIdentificationofEachModule.iv_micro_class_home_good_class_zan.setImageResource(com.torsarex.app.classroomlib.R.drawable.mirco_calss_small_zan);
                    }

                    // The corner mark and the watch count are shown only when non-empty. Otherwise
                    // they are hidden, so a recycled holder drops old values.
                    if (TextUtils.isEmpty(getList().get(position).getCornerMark())) {
                        microclassIdentificationofEachModule.tv_micro_class_home_good_right_top_img.setVisibility(View.GONE);
                    } else {
                        microclassIdentificationofEachModule.tv_micro_class_home_good_right_top_img.setVisibility(View.VISIBLE);
                        microclassIdentificationofEachModule.tv_micro_class_home_good_right_top_img.setText(getList().get(position).getCornerMark());
                    }

                    if (TextUtils.isEmpty(getList().get(position).getWatchAmount())) {
                        microclassIdentificationofEachModule.tv_micro_class_home_good_class_watch_amount.setVisibility(View.GONE);
                    } else {
                        microclassIdentificationofEachModule.tv_micro_class_home_good_class_watch_amount.setVisibility(View.VISIBLE);
                        microclassIdentificationofEachModule.tv_micro_class_home_good_class_watch_amount.setText(getList().get(position).getWatchAmount() + "次播放");
                    }

                    // Video likes follow the meeting pattern but use the amount field as the
                    // counter. The icon and count are redrawn by the setData call that follows a
                    // successful request, or by revertDianzan's setData after a failure.
                    microclassIdentificationofEachModule.
                            ll_micro_class_home_good_class_zan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (UserPreferences.getUserInfo() == null) {
                                LoginActivity.actionStart(mContext);
                                Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Type code 4 marks video likes for both the request and
                            // revertDianzan. The flag again reflects the state before the toggle.
                            addOrDeleteDianzan(getList().get(position).getId(), 4, getList().get(position).getIsZan().equals("0") ? 0 : 1);
                            // Example: amount "12" with isZan "0" becomes "13" and isZan "1".
                            // amount must parse as an integer.
                            getList().get(position).setAmount(getList().get(position).getIsZan().equals("0") ?
                                    Integer.parseInt(getList().get(position).getAmount()) + 1 + "" :
                                    (Integer.parseInt(getList().get(position).getAmount()) - 1) + "");

                            getList().get(position).setIsZan(getList().get(position).getIsZan().equals("0") ? "1" : "0");

                        }
                    });

                    // Row clicks reach the listener only when it is set.
                    microclassIdentificationofEachModule.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (technicianCallBackListener != null) {
                                // A status of "1" opens details, while "0" and "2" show a toast
                                // that details need an approved state. Any other non-empty status
                                // does nothing.
                                if (!TextUtils.isEmpty(getList().get(position).getStatus())) {
                                    switch (getList().get(position).getStatus()) {
                                        case "0":
                                        case "2":
                                            new CustomToast(mContext).showMessage("只有审核通过状态下才能进行详情哟", 1000);
                                            break;
                                        case "1":
                                            technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), position);
                                            break;
                                    }
                                } else {
                                    // An empty status opens details directly with the id and
                                    // position.
                                    technicianCallBackListener.onClickCallBack(typeFlag + "", getList().get(position).getId(), position);
                                }
                            }
                        }
                    });
                }

                break;
        }
    }

    /**
     * Inflates one chip with a null parent, so layout_ attributes on the chip's root are not
     * applied. addView then gives it the LinearLayout's default params. Chips are appended in call
     * order.
     */
    private void inflaterLayout(LinearLayout linearLayoutTab, String
            stringTab) {
        View inflate = inflater.inflate(R.layout.item_repair_brand, null);
        TextView textView = inflate.findViewById(R.id.hyperlink_tv);
        textView.setEnabled(true);
        textView.setText(stringTab);
        linearLayoutTab.addView(inflate);
    }

    /**
     * A null list counts as empty, so the RecyclerView shows no rows.
     */
    @Override
    public int getItemCount() {
        if (getList() != null) {
            return getList().size();
        } else {
            return 0;
        }
    }

    /**
     * The third argument has two uses. Row clicks pass the adapter position. The article and
     * shopwindow buttons pass an action code: 1 edit, 2 take down, 3 relist, 4 delete, 5 reason.
     * For code 5 the second argument carries text rather than an id.
     */
    public interface TechnicianCallBackListener {
        void onClickCallBack(String typeFlag, String courseId, int position);
    }

    /**
     * Sends a subscribe request through TechnicianRequestApi. Failures and token failures are
     * ignored and leave the display unchanged.
     */
    private void doSubscribe(String followingCode, String typeFlag) {
        TechnicianRequestApi.doSubscribe(followingCode, typeFlag,
                new BaseRequestApi.ResponseMoldel<TechMoneyModel>() {
                    @Override
                    public void onSuccess(TechMoneyModel model) {
                        // Success rebinds every row from the current list.
                        setData(getList());
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                    }

                    @Override
                    public void onTokenFail() {
                    }
                });
    }

    /**
     * Has the same shape as doSubscribe but uses the live stream API. Only success refreshes the
     * rows.
     */
    private void addOrDeleteSubscription(String userId, String choiceCode, String flag) {
        LiveStreamRequestApi.addOrDeleteSubscription(userId, choiceCode, flag,
                new BaseRequestApi.ResponseMoldel<LiveCourseListModel>() {
                    @Override
                    public void onSuccess(LiveCourseListModel model) {
                        setData(getList());
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                    }

                    @Override
                    public void onTokenFail() {
                    }
                });
    }

    /**
     * Sends a like or unlike for the given id and type code; flag 0 or 1 follows the state before
     * the local toggle. Success rebinds the list; a failure undoes the local toggle.
     */
    private void addOrDeleteDianzan(String userId, int choiceCode, int flag) {
        CommonRequestApi.addOrDeleteDianzan(userId, choiceCode, flag,
                new BaseRequestApi.ResponseMoldel<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel model) {
                        // The like state was already changed locally by the click handler, so
                        // success only redraws.
                        setData(getList());

                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        revertDianzan(userId, choiceCode, flag);
                    }

                    @Override
                    public void onTokenFail() {
                        // An expired token is handled the same way as a failed request.
                        revertDianzan(userId, choiceCode, flag);
                    }
                });
    }

    /**
     * Undoes a local like toggle after its request fails. flag is the state before the toggle, so
     * each item with this id whose current state differs from it is restored: its flag is set back
     * and its counter moves one step the other way. For example, flag 0 with isDianzan "1" and
     * dianzanNum "6" becomes "0" and "5". Items already matching flag are left alone, so a second
     * revert changes nothing.
     */
    private void revertDianzan(String id, int choiceCode, int flag) {
        // A missing list or id means nothing can be matched.
        if (getList() == null || id == null) {
            return;
        }
        // before is the item's like state from before the click, as text.
        String before = flag == 0 ? "0" : "1";
        for (SearchDatasListBeanModel item : getList()) {
            if (!id.equals(item.getId())) {
                continue;
            }
            // Code 17 pairs with isDianzan and dianzanNum, and code 4 pairs with isZan and amount,
            // matching the codes the meeting and video handlers send. Any other code changes
            // nothing. The counter must parse as an integer.
            if (choiceCode == 17 && !before.equals(item.getIsDianzan())) {
                item.setIsDianzan(before);
                // After a like (flag 0) the counter drops by one. After an unlike (flag 1) it
                // rises by one.
                item.setDianzanNum(Integer.parseInt(item.getDianzanNum()) + (flag == 0 ? -1 : 1) + "");
            } else if (choiceCode == 4 && !before.equals(item.getIsZan())) {
                item.setIsZan(before);
                item.setAmount(Integer.parseInt(item.getAmount()) + (flag == 0 ? -1 : 1) + "");
            }
        }
        // Rebinds the whole list once after the loop, whether or not an item changed.
        setData(getList());
    }

    /**
     * Builds the JSON body with JournalRequestEntityBuilder and posts it to
     * JournalRequestConst.LIKE. ResultParser then handles the response, and only its success
     * callback acts, by rebinding the rows. HTTP failures and parse failures are ignored. The
     * typeFlag parameter shadows the field of the same name.
     */
    public void addOrDeleteFavorite(String pId, int typeFlag, int type) {
        String strJson = JournalRequestEntityBuilder.addOrDeleteFavorite(pId, typeFlag, type);
        HttpComponent.post(JournalRequestConst.LIKE, strJson,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        // The anonymous ResultParser is handed the raw response body and reports
                        // through the three callbacks below.
                        new ResultParser(response) {
                            @Override
                            public void onSuccess(String data) {
                                setData(getList());
                            }

                            @Override
                            public void onFail(int code, String msg) {
                            }

                            @Override
                            public void onTokenFail() {
                            }
                        };
                    }

                    @Override
                    public void onFailure(int statusCode) {
                    }
                });
    }

    /**
     * 0维修求助中、1待接单、2已接单、3维修中、4已完成、6已评价
     *
     * @param textView
     * @param info
     */
    public void getStateString(TextView textView, int info) {
        // Text is set only for the known codes 0, 1, 2, 3, 4, 6 and 9. For any other value the
        // view keeps its previous text but still gets the red dot below. The caller parses
        // raStatus with Integer.parseInt, so it must be a numeric string.
        if (info == 0) {
            textView.setText("求助中");
        } else if (info == 1) {
            textView.setText("待接单");
        } else if (info == 2) {
            textView.setText("已接单");
        } else if (info == 3) {
            textView.setText("维修中");
        } else if (info == 4) {
            textView.setText("已完成");
        } else if (info == 9) {
            textView.setText("已删除");
        } else if (info == 6) {
            textView.setText("已评价");
        }
        // Sets the status dot: yellow for 0, 1 and 3, green for 2, 4 and 6, and red for 9 and
        // every other value. For example, status 4 shows the completed text with a green dot.
        if ((info == 0) || (info == 1) || (info == 3)) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_yellow_round);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        } else if ((info == 2) || (info == 4) || (info == 6)) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_green_round);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_red_round);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        }

    }

    // 0 视频
    public class MicroclassIdentificationofEachModule extends RecyclerView.ViewHolder {
        /**
         * Holder for the video layout. Views are looked up once per inflation, so binding does not
         * call findViewById.
         */
        SimpleDraweeView iv_micro_class_home_good_class_item;                  // 课程图片
        TextView tv_micro_class_home_good_class_title;            // 课程标题
        TextView tv_micro_class_home_good_class_intro;                    // 讲师
        TextView tv_micro_class_home_good_class_money;                  // 金额
        TextView tv_micro_class_home_good_class_zan_num;
        TextView tv_micro_class_home_good_right_top_img;
        TextView tv_micro_class_home_good_original_price;
        TextView tv_micro_class_home_good_class_watch_amount;        // 已播放次数
        private ImageView iv_micro_class_home_good_class_zan;
        private ImageView iv_micro_class_home_good_original;
        private LinearLayout ll_micro_class_home_good_class_zan;
        private LinearLayout ll_item_zan_layout;
        TextView tv_time_view;
        TextView tv_time_pass_view;
        private ImageView tv_time_pass_view_img;
        private LinearLayout tv_time_question_view_img;
        private LinearLayout ll_zan_watch_layout;
        TextView tv_purchase_time;
        TextView tv_total_price;
        TextView tv_discount;
        TextView tv_paid_in;
        private LinearLayout include_top;
        private LinearLayout include_bottom;
        private ImageView iv_right_into;

        /**
         * Each view is found once when the holder is created, so onBindViewHolder only sets
         * values.
         */
        public MicroclassIdentificationofEachModule(View itemView) {
            super(itemView);
            iv_micro_class_home_good_class_item = (SimpleDraweeView) itemView.findViewById(R.id.iv_micro_class_home_good_class_item);
            tv_micro_class_home_good_class_title = itemView.findViewById(R.id.tv_micro_class_home_good_class_title);
            tv_micro_class_home_good_class_intro = itemView.findViewById(R.id.tv_micro_class_home_good_class_intro);
            tv_micro_class_home_good_class_money = itemView.findViewById(R.id.tv_micro_class_home_good_class_money);
            tv_micro_class_home_good_class_zan_num = itemView.findViewById(R.id.tv_micro_class_home_good_class_zan_num);
            tv_micro_class_home_good_right_top_img = itemView.findViewById(R.id.tv_micro_class_home_good_right_top_img);
            tv_micro_class_home_good_original_price = itemView.findViewById(R.id.tv_micro_class_home_good_original_price);
            tv_micro_class_home_good_class_watch_amount = itemView.findViewById(R.id.tv_micro_class_home_good_class_watch_amount);
            iv_micro_class_home_good_class_zan = itemView.findViewById(R.id.iv_micro_class_home_good_class_zan);
            iv_micro_class_home_good_original = itemView.findViewById(R.id.iv_micro_class_home_good_original);
            ll_micro_class_home_good_class_zan = itemView.findViewById(R.id.ll_micro_class_home_good_class_zan);
            ll_item_zan_layout = itemView.findViewById(R.id.ll_item_zan_layout);
            tv_time_view = itemView.findViewById(R.id.tv_time_view);
            tv_time_pass_view = itemView.findViewById(R.id.tv_time_pass_view);
            tv_time_pass_view_img = itemView.findViewById(R.id.tv_time_pass_view_img);
            tv_time_question_view_img = itemView.findViewById(R.id.tv_time_question_view_img);
            ll_zan_watch_layout = itemView.findViewById(R.id.ll_zan_watch_layout);
            tv_purchase_time = itemView.findViewById(R.id.tv_purchase_time);
            tv_total_price = itemView.findViewById(R.id.tv_total_price);
            tv_discount = itemView.findViewById(R.id.tv_discount);
            tv_paid_in = itemView.findViewById(R.id.tv_paid_in);
            include_top = itemView.findViewById(R.id.include_top);
            include_bottom = itemView.findViewById(R.id.include_bottom);
            iv_right_into = (ImageView) itemView.findViewById(R.id.iv_right_into);
        }
    }

    /**
     * Holder for questionnaire rows, with only the time and title texts.
     */
    public class QuestionnaireEachModule extends RecyclerView.ViewHolder {
        private TextView tv_purchase_time;
        private TextView tv_content;

        public QuestionnaireEachModule(View itemView) {
            super(itemView);
            tv_purchase_time = itemView.findViewById(R.id.tv_purchase_time);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Holder for meeting rows. ll_meeting_zan is the like control, and rlMeetingParent is the tap
     * target that opens the meeting.
     */
    public class MeetingIdentificationOfEachModule extends RecyclerView.ViewHolder {
        private SimpleDraweeView ivMeetingImg;
        private TextView tvMeetingTextName;
        private TextView tvMeetingAddress;
        private TextView tvMeetingTime;
        private TextView tvMeetingPeople;
        private TextView tv_mey;
        private ImageView iv_meeting_zan;
        private TextView tv_meeting_zan_num;
        private LinearLayout ll_meeting_zan;
        private LinearLayout rlMeetingParent;
        private LinearLayout include_top;
        private LinearLayout include_bottom;

        public MeetingIdentificationOfEachModule(View itemView) {
            super(itemView);
            ivMeetingImg = (SimpleDraweeView) itemView.findViewById(R.id.iv_meeting_img);
            tvMeetingTextName = (TextView) itemView.findViewById(R.id.tv_meeting_title);
            tvMeetingAddress = (TextView) itemView.findViewById(R.id.tv_meeting_address);
            tvMeetingTime = (TextView) itemView.findViewById(R.id.tv_meeting_time);
            tvMeetingPeople = (TextView) itemView.findViewById(R.id.tv_meeting_people);
            tv_mey = (TextView) itemView.findViewById(R.id.tv_mey);
            iv_meeting_zan = (ImageView) itemView.findViewById(R.id.iv_meeting_zan);
            tv_meeting_zan_num = (TextView) itemView.findViewById(R.id.tv_meeting_zan_num);
            ll_meeting_zan = (LinearLayout) itemView.findViewById(R.id.ll_meeting_zan);
            rlMeetingParent = (LinearLayout) itemView.findViewById(R.id.rl_meeting_parent);

            include_top = (LinearLayout) itemView.findViewById(R.id.include_top);
            include_bottom = (LinearLayout) itemView.findViewById(R.id.include_bottom);
        }
    }

    /**
     * Holder shared by article and shopwindow rows. The single-image and three-image groups serve
     * articles, and rlProduct with ivProduct and txtProductContent serves products. The release
     * views hold the time, the two status labels, and the delete, edit, reason and submit
     * controls.
     */
    public class ArticleConsultationEachModule extends RecyclerView.ViewHolder {

        private LinearLayout llOneImg;
        private LinearLayout llThreeImage;

        private TextView childOnePicTitle;
        private SimpleDraweeView childOneTopImgTop;
        private SimpleDraweeView childOneImg;
        private SimpleDraweeView childTwoImg;
        private SimpleDraweeView childThreeImg;
        private LinearLayout rlProduct;
        private SimpleDraweeView ivProduct;
        private TextView txtProductContent;

        private TextView releaseTime;
        private TextView releaseTopState;
        private TextView releaseBotState;
        private TextView releaseDelete;
        private TextView releaseEdit;
        private ImageView releaseReason;
        private TextView releaseSubmit;

        public ArticleConsultationEachModule(View itemView) {
            super(itemView);

            llOneImg = itemView.findViewById(R.id.ll_release_one_img);
            llThreeImage = itemView.findViewById(R.id.ll_release_three_image);

            childOnePicTitle = itemView.findViewById(R.id.child_release_consultation_one_pic_title);
            childOneTopImgTop = itemView.findViewById(R.id.child_release_consultation_one_pic_img_top);
            childOneImg = itemView.findViewById(R.id.child_release_consultation_one_pic_img);
            childTwoImg = itemView.findViewById(R.id.child_release_consultation_two_pic_img);
            childThreeImg = itemView.findViewById(R.id.child_release_consultation_three_pic_img);
            rlProduct = itemView.findViewById(R.id.rl_release_type_product);
            ivProduct = itemView.findViewById(R.id.iv_release_type_product);
            txtProductContent = itemView.findViewById(R.id.txt_release_type_product_content);

            releaseTime = itemView.findViewById(R.id.child_release_consultation_time);
            releaseTopState = itemView.findViewById(R.id.child_release_consultation_state);
            releaseBotState = itemView.findViewById(R.id.child_release_consultation_state_bottom);
            releaseDelete = itemView.findViewById(R.id.child_release_consultation_delete);
            releaseEdit = itemView.findViewById(R.id.child_release_consultation_edit);
            releaseReason = itemView.findViewById(R.id.child_release_consultation_state_reason);
            releaseSubmit = itemView.findViewById(R.id.child_release_consultation_submit);
        }
    }

    /**
     * Holder for repair and maintenance help rows. tableListLlayout receives the chips built by
     * inflaterLayout.
     */
    public class MaintenanceHelpEachModule extends RecyclerView.ViewHolder {
        private SimpleDraweeView user_icon_iv;
        private TextView userNameTv;
        private TextView timeTv;
        private TextView stateTv;
        private TextView faultDescriptionTv;

        private LinearLayout tableListLlayout;

        private TextView budgetTv;
        private TextView offerARewardTv;
        private TextView addressTv;
        private TextView navigationTv;

        public MaintenanceHelpEachModule(View itemView) {
            super(itemView);
            user_icon_iv = (SimpleDraweeView) itemView.findViewById(R.id.user_icon_iv);
            userNameTv = (TextView) itemView.findViewById(R.id.user_name_tv);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv);
            stateTv = (TextView) itemView.findViewById(R.id.state_tv);
            faultDescriptionTv = (TextView) itemView.findViewById(R.id.fault_description_tv);
            tableListLlayout = (LinearLayout) itemView.findViewById(R.id.table_list_llayout);


            budgetTv = (TextView) itemView.findViewById(R.id.budget_tv);
            offerARewardTv = (TextView) itemView.findViewById(R.id.offer_a_reward_tv);
            addressTv = (TextView) itemView.findViewById(R.id.address_tv);
            navigationTv = (TextView) itemView.findViewById(R.id.navigation_tv);
        }
    }

}
