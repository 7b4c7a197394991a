/*
 * Feeds a RecyclerView with mixed rows: video lessons, maintenance posts, articles and meeting
 * notices, plus an optional footer and a single load-failure row. The mode passed to the
 * constructor picks the data source. ITEMVIEWTYPE_All reads the flat list from getList(), while
 * the other modes read the three lists of a ComprehensiveModel given through setData, laid out as
 * videos, then maintenance posts, then articles. getItemViewType maps each position to a row type,
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it, wiring like,
 * collect, share, follow and navigation taps to the library listener and the request API. Video
 * rows pause playback when an unbought paid video passes its preview length, and stopVideoPlay
 * releases players and rebinds rows after such a pause. setLoadState, showEndView and loadingEnd
 * change what the failure and footer rows show, and the built-in footer asks the paging listener
 * for the next page whenever it is bound.
 */
package com.torsarex.app.partsmarketlib.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.DensityUtils;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.partsmarketlib.PartsMarketLibManager;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.ComprehensiveModel;
import com.torsarex.app.partsmarketlib.model.CourseDetailModel;
import com.torsarex.app.partsmarketlib.model.FollowStatusModel;
import com.torsarex.app.partsmarketlib.model.HomeHotLabelModel;
import com.torsarex.app.partsmarketlib.model.PartsMarketUserModel;
import com.torsarex.app.partsmarketlib.ui.widgets.FunctionControlView;
import com.torsarex.app.partsmarketlib.ui.widgets.GradientTextView;
import com.torsarex.app.partsmarketlib.utils.GoldUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.widget.jz.JZVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.widget.jz.JZVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * function: 综合
 * 实现了视频内容的暂停播放
 */

public class ComprehensiveAdapter extends
        BaseAdapter<ComprehensiveModel.ComprehensiveItemModel, RecyclerView.ViewHolder>
        implements View.OnClickListener {
    /**
     * These constants serve twice: as the adapter mode given to the constructor and as the per-row
     * view types returned by getItemViewType. onCreateViewHolder has no branch for 0 or 3, so a
     * row typed with either gets an empty placeholder view.
     */
    public static int ITEMVIEWTYPE_All = 0;
    public static int ITEMVIEWTYPE_CLASSROOM = 1;
    public static int ITEMVIEWTYPE_MAINTENANCETREASURE = 2;
    public static int ITEMVIEWTYPE_INFORMATION = 3;
    public static int ITEMVIEWTYPE_INFORMATION_ONESMALL = 4;
    public static int ITEMVIEWTYPE_INFORMATION_ONEBIG = 5;
    public static int ITEMVIEWTYPE_INFORMATION_THREE = 6;
    public static int ITEMVIEWTYPE_FAILURE = 7;
    public static int ITEMVIEWTYPE_MEETING_NOTICE = 8;//会议
    /**
     * Footer row type; which holder it gets depends on whether showEndView was given a layout id.
     */
    public static int ITEMVIEWTYPE_END = 9;
    private LayoutInflater mInflater;
    /**
     * Mode fixed at construction, since no setter changes it; it decides which data source
     * getItemCount and the model getters read and how getItemViewType classifies positions.
     */
    private int mItemViewType;
    /**
     * Data for every mode except ITEMVIEWTYPE_All, replaced by setData; while it is null
     * getItemCount reports 0 in those modes.
     */
    private ComprehensiveModel mModel;
    private CustomToast mToast;
    /**
     * Set when a preview limit pauses a video; stopVideoPlay clears it and rebinds so the lock
     * overlays are worked out again.
     */
    private boolean isStoped = false;

    private ComprehensiveAdapterListener mListener;
    private ComprehensiveEndListener mEndListener;
    private ComprehensivePagingLoadingListener mComprehensivePagingLoadingListener;

    /**
     * Message written into the failure row for load states 1 and 2.
     */
    private String mStateMsg = "";
    /**
     * 0 means normal content; in All mode any other value makes the list exactly one failure row,
     * and the values 1, 2 and 3 select which MultiStateView state that row shows.
     */
    private int mLoadState = 0;
    /**
     * Last player whose playback started, set in the progress listener's onStart; stopVideoPlay
     * does nothing while this is null.
     */
    private JZVideoPlayerStandard videoplayer;
    /**
     * Scratch list reused by every maintenance bind to hold up to three tags; it is cleared and
     * refilled per bind and read at once by fillLabelView3, so no bind sees another row's tags.
     */
    private ArrayList<HomeHotLabelModel> fixList;

    /**
     * itemViewType should be one of the ITEMVIEWTYPE constants; it stays the adapter's mode for
     * its whole life.
     */
    public ComprehensiveAdapter(Context context, int itemViewType) {
        super(context);
        mInflater = LayoutInflater.from(context);
        this.mItemViewType = itemViewType;
        mToast = new CustomToast(context);
        fixList = new ArrayList<>();
    }

    /**
     * Each known type gets its own layout. The three article types share
     * InformationOnesmallViewHolder, which looks up the same ids in each layout; the two extra
     * image views are read only when binding the three-image type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEMVIEWTYPE_CLASSROOM)
            return new ClassroomViewHolder(mInflater.inflate(R.layout.layout_classroom_app, parent, false));
        if (viewType == ITEMVIEWTYPE_MAINTENANCETREASURE) {
            return new MaintenanceViewHolder(mInflater.inflate(R.layout.layout_maintenance_app, parent, false));
        }
        if (viewType == ITEMVIEWTYPE_INFORMATION_ONESMALL) {
            return new InformationOnesmallViewHolder(mInflater.inflate(R.layout.layout_information_onesmall, parent, false));
        }
        if (viewType == ITEMVIEWTYPE_INFORMATION_ONEBIG) {
            return new InformationOnesmallViewHolder(mInflater.inflate(R.layout.layout_information_onebig, parent, false));
        }
        if (viewType == ITEMVIEWTYPE_INFORMATION_THREE) {
            return new InformationOnesmallViewHolder(mInflater.inflate(R.layout.layout_information_three, parent, false));
        }
        if (viewType == ITEMVIEWTYPE_FAILURE) {
            return new FailureViewHolder(mInflater.inflate(R.layout.layout_view_error_app, parent, false));
        }
        if (viewType == ITEMVIEWTYPE_MEETING_NOTICE) {
            return new MeetingNoticEViewHolder(mInflater.inflate(R.layout.layout_itemviewtype_meeting, parent, false));
        }
        if (viewType == ITEMVIEWTYPE_END) {
            // With a custom layout id the footer is an EndViewHolder showing endStr; otherwise the
            // built-in end layout is held by MeetingNoticEViewHolder, whose loadingEndTv the
            // paging footer bind writes to.
            if (mEndViewId != 0) {
                return new EndViewHolder(mInflater.inflate(mEndViewId, parent, false));
            } else {
                return new MeetingNoticEViewHolder(mInflater.inflate(R.layout.layout_itemviewtype_end, parent, false));
            }
        }
        // Fallback for type 0 and any type not listed, including rows whose module or article type
        // is unknown: a bare View with nothing bound to it.
        return new RecyclerView.ViewHolder(new View(mContext)) {
        };
    }

    @Override
    public int getItemViewType(int position) {
        // Article-only mode: the footer check compares position with the article list size, and
        // other rows take the type of the article at position minus the video and maintenance
        // counts. E.g. with 2 videos, 1 maintenance post and position 4, articleIndex is 1.
        // Article type 0 gives the small-image row, 1 the three-image row, 2 the big-image row and
        // anything else 0.
        if (mItemViewType == ITEMVIEWTYPE_INFORMATION) {
            if (showEndView && (mModel.getArticlelist().size()) == (position)) {
                return ITEMVIEWTYPE_END;
            }
            int articleIndex = position - mModel.getVideolist().size() - mModel.getMaintenancelist().size();
            if (mModel.getArticlelist().get(articleIndex).getType() == 0) {
                return ITEMVIEWTYPE_INFORMATION_ONESMALL;
            } else if (mModel.getArticlelist().get(articleIndex).getType() == 1) {
                return ITEMVIEWTYPE_INFORMATION_THREE;
            } else if (mModel.getArticlelist().get(articleIndex).getType() == 2) {
                return ITEMVIEWTYPE_INFORMATION_ONEBIG;
            }
            return 0;
        } else if (mItemViewType == ITEMVIEWTYPE_All) {
            // The failure row replaces all content when a load state is set. It also covers an
            // empty list whose count is 1 only because of the footer. E.g. mLoadState 0, empty
            // list, showEndView true: getItemCount is 1, so position 0 becomes
            // ITEMVIEWTYPE_FAILURE rather than the footer.
            if (mLoadState != 0 || (getList().size() == 0 && getItemCount() == 1)) {//网络加载失败状态
                return ITEMVIEWTYPE_FAILURE;
            }
            // The footer sits right after the last list item, at index getList().size().
            if (showEndView && (getList().size()) == (position)) {
                return ITEMVIEWTYPE_END;
            }
            // Module type 3 maps to the classroom row, 8 to the maintenance row, 1 to an article
            // row subtyped by getType as in the article-only mode, and 15 to the meeting row. Any
            // other module type gets 0 and so the blank placeholder row.
            if (getList().get(position).getModuleType() == 3) {
                return ITEMVIEWTYPE_CLASSROOM;
            } else if (getList().get(position).getModuleType() == 8) {
                return ITEMVIEWTYPE_MAINTENANCETREASURE;
            } else if (getList().get(position).getModuleType() == 1) {
                if (getList().get(position).getType() == 0) {
                    return ITEMVIEWTYPE_INFORMATION_ONESMALL;
                } else if (getList().get(position).getType() == 1) {
                    return ITEMVIEWTYPE_INFORMATION_THREE;
                } else if (getList().get(position).getType() == 2) {
                    return ITEMVIEWTYPE_INFORMATION_ONEBIG;
                }
                return 0;
            } else if (getList().get(position).getModuleType() == 15) {
                return ITEMVIEWTYPE_MEETING_NOTICE;
            } else {
                return 0;
            }
        } else if (mItemViewType == ITEMVIEWTYPE_MAINTENANCETREASURE) {
            if (showEndView && (mModel.getMaintenancelist().size()) == (position)) {
                return ITEMVIEWTYPE_END;
            }
        } else if (mItemViewType == ITEMVIEWTYPE_CLASSROOM) {
            if (showEndView && (mModel.getVideolist().size()) == (position)) {
                return ITEMVIEWTYPE_END;
            }
        }
        // In the maintenance and classroom modes every non-footer position returns the mode value
        // itself, so those lists show only one row type; their footer index is the size of that
        // mode's own list.
        return mItemViewType;
    }

    @Override
    public int getItemCount() {
        // In All mode a set load state collapses the list to the single failure row; otherwise the
        // count is the list size plus one for the footer. E.g. 10 items with showEndView give 11.
        if (mItemViewType == ITEMVIEWTYPE_All) {
            if (mLoadState != 0) {
                return 1;
            }
            return getList().size() + (showEndView ? 1 : 0);
        }
        // Other modes count all three lists of mModel plus the footer, in the video, maintenance,
        // article order the model getters assume. E.g. 2 videos, 3 maintenance posts, 5 articles
        // and a footer give 11 rows.
        if (mModel != null) {
            return mModel.getArticlelist().size() + mModel.getVideolist().size() + mModel.getMaintenancelist().size() + (showEndView ? 1 : 0);
        } else return 0;
    }

    /**
     * The adapter is registered as the click listener of the classroom lock overlay; this handler
     * does nothing.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Classroom row: sizes the player, sets the lock overlay through setTryToSee, fills text,
        // labels and watch count, and wires the action bar and the item tap.
        if (getItemViewType(position) == ITEMVIEWTYPE_CLASSROOM) {
            final ComprehensiveModel.ComprehensiveItemModel model = getVideoListModel(position);
            final ClassroomViewHolder mClassroomHolder = (ClassroomViewHolder) holder;
            // Player and overlay both take the screen width in pixels minus 26dp, with a 16:9
            // height. E.g. if 26dp converts to 78px on a 1080px screen, the width is 1002 and the
            // height is 1002*9/16 = 563 after integer division.
            Integer ss = mContext.getResources().getDisplayMetrics().widthPixels;
            mClassroomHolder.videoplayer.getLayoutParams().width = ss - DensityUtils.dip2px(mContext, 26);
            mClassroomHolder.videoplayer.getLayoutParams().height = (mClassroomHolder.videoplayer.getLayoutParams().width * 9) / 16;
            // Plays the first sub-video's URL, or an empty URL when the sub-video list is empty;
            // readNumberTv is handed to the player as well.
            mClassroomHolder.videoplayer.setUp(!model.getVideoSubList().isEmpty() ? model.getVideoSubList().get(0).getUrl() : "",
                    1, "", position, "", mClassroomHolder.readNumberTv);
            addObjectToCache(mClassroomHolder.videoplayer);

            // The eye and count group starts visible on every bind because the progress listener
            // hides it once playback runs, and holders are reused between rows.
            mClassroomHolder.eysesLl.setVisibility(View.VISIBLE);
            setTryToSee(mClassroomHolder, model);

            mClassroomHolder.relay.getLayoutParams().width = ss - DensityUtils.dip2px(mContext, 26);
            // The overlay height is taken from the player width, which equals the overlay width
            // set just above, so both views keep the same 16:9 box.
            mClassroomHolder.relay.getLayoutParams().height = (mClassroomHolder.videoplayer.getLayoutParams().width * 9) / 16;
            // Giving the overlay a click listener makes it clickable, so taps on it are taken by
            // the overlay instead of reaching the views beneath it.
            mClassroomHolder.relay.setOnClickListener(this);

            mClassroomHolder.classroomName.setText(model.getTitle());
            mClassroomHolder.lecturerTv.setText("讲师: " + model.getSpeaker());
            fillLabelView2(mClassroomHolder.classroomLabelLlay, model.getLabelList());
            mClassroomHolder.readNumberTv.setText(GoldUtils.getPlasticForString(model.getWatchAmount()));
            ImageLoaderHelper.displayImageCallBack(model.getImage(), mClassroomHolder.videoplayer.thumbImageView, ImageLoaderHelper.getRoundedDisplayOptions
                    (mContext, ScreenUtil.instance(mContext).dip2px(8), 3), new ImageLoadCallBack(""));
            // Content type 4 identifies classroom items in the like, favorite and share calls; the
            // numeric id is turned into a string with + "" before each request.
            mClassroomHolder.functionControlView.initData(model.getShareNum(), model.getFavoriteNum(), model.getCommentNum(), model.getAmount(), model.getIsFavorite() == 1, model.getIsDianZan() == 1, new FunctionControlView.FunctionControlViewListener() {
                @Override
                public void onThumbsUpClick(boolean isThumbsUp) {
//                    请求点赞的接口
                    addOrDeleteDianzan(model.getId() + "", 4, isThumbsUp);
                }

                @Override
                public void onCollectionClick(boolean isCollected) {
//                    请求收藏的接口
                    addOrDeleteFavorite(model.getId() + "", 4, isCollected, "");
                }

                @Override
                public void onCommentClick() {

                }

                @Override
                public void onShareClick() {
                    // Sharing first reports the share event, then opens the share options with the
                    // title, a fixed invitation text, the cover image and the H5 video page URL;
                    // the cast means mContext must be an Activity or a ClassCastException is
                    // thrown.
                    PartsMarketLibManager.getLibListener().AnalysisAgentOnShare("4", model.getId(), "", "0");
                    PartsMarketLibManager.getLibListener().initMultipleOptionView((Activity) mContext, model.getId() + "", 4, false, "", 0,
                            false, false, true, model.getTitle(),
                            "欢迎下载“好医工”APP——“微课堂”模块进行查看相关视频。如已下载“好医工”APP，请直接从手机打开APP查看视频"
                            , model.getImage(), BaseRequestConst.BASE_SERVER_H5 + "microClass/videoPlay.html");
                }
            }, isDefault);
            // Opening the details page also raises the shown watch count by one and stores it back
            // in the model, so a later rebind keeps the new value; all players are then released.
            mClassroomHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance()
                            .build("/ClassroomLib/MicroClassDetailsActivity")
                            .withCharSequence("id", model.getId() + "")
                            .navigation();

                    ((ClassroomViewHolder) holder).readNumberTv.setText(GoldUtils.getPlasticForString(getNumberByString(model.getWatchAmount())));
                    // getNumberByString returns its input unchanged when it is not an integer, so
                    // a non-numeric count stays as it was both on screen and in the model.
                    model.setWatchAmount(getNumberByString(model.getWatchAmount()));
                    JZVideoPlayerStandard.releaseAllVideos();
                }
            });
        } else if (getItemViewType(position) == ITEMVIEWTYPE_MAINTENANCETREASURE) {
            // Maintenance row: author avatar and name, title, summary, time, read count, a price
            // label, product tags, a follow button and the action bar.
            final ComprehensiveModel.ComprehensiveItemModel model = getMaintenancelistModel(position);
            final MaintenanceViewHolder mMaintenanceViewHolder = (MaintenanceViewHolder) holder;
            ImageLoaderHelper.displayImage(model.getUserImageUrl(), mMaintenanceViewHolder.userIcon,
                    ImageLoaderHelper.getPersonBitmapUtilsConfig());
            mMaintenanceViewHolder.nameTv.setText(model.getAuthor());
            mMaintenanceViewHolder.titleTv.setText(model.getName());
            // The summary is the introduction with tags and spaces stripped by delHtmlTag, or the
            // failure description when there is no introduction.
            mMaintenanceViewHolder.contentTv.setText(TextUtils.isEmpty(model.getIntroduce()) ? model.getFailurePhenomenon() : delHtmlTag(model.getIntroduce()));
            mMaintenanceViewHolder.maintenanceTime.setText(model.getCreatedOn());
            mMaintenanceViewHolder.readNumberTv.setText(GoldUtils.getPlasticForString(model.getDcount()));
            // Icon and text color are reset first because holders are reused; only some price
            // branches below show the icon again.
            mMaintenanceViewHolder.goldIv.setVisibility(View.GONE);
            mMaintenanceViewHolder.goldTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_partsmarketlib_text_color_yellow));
            // Price label precedence: the viewer's own post shows nothing; trade type 0 shows the
            // free text; ispay 1 shows the purchased text; a pay amount other than "0" shows that
            // amount with the diamond icon; a non-zero pay shows it with the gold icon; last, a
            // non-empty buy code shows the password label in the plain text color. E.g. trade type
            // 1, ispay 0, pay amount "0" and pay 20 give "20" with the gold icon.
            if (PartsMarketLibManager.getLibListener().isOneself(mContext, model.getUserId())) {
                mMaintenanceViewHolder.goldTv.setText("");
            } else {
                if (model.getTradeType() == 0)
                    mMaintenanceViewHolder.goldTv.setText("免费");
                else if (model.getIspay() == 1) {
                    mMaintenanceViewHolder.goldTv.setText("已购买");
                } else if (!model.getPayAmount().equals("0")) {
                    mMaintenanceViewHolder.goldTv.setText(model.getPayAmount());
                    mMaintenanceViewHolder.goldIv.setVisibility(View.VISIBLE);
                    mMaintenanceViewHolder.goldIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.diamond_perpetual2));
                } else if (model.getPay() != 0) {
                    mMaintenanceViewHolder.goldTv.setText(model.getPay() + "");
                    mMaintenanceViewHolder.goldIv.setVisibility(View.VISIBLE);
                    mMaintenanceViewHolder.goldIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.golden_perpetual2));
                } else {
                    if (!TextUtils.isEmpty(model.getBuyCode())) {
                        mMaintenanceViewHolder.goldTv.setText("口令");
                        mMaintenanceViewHolder.goldTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_partsmarketlib_text_color));
                        mMaintenanceViewHolder.goldIv.setVisibility(View.VISIBLE);
                        mMaintenanceViewHolder.goldIv.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.password_p2));
                    }
                }
            }
            // Tags come from product line, brand and model name in that order, each added only
            // when non-empty, so a row shows zero to three tags.
            fixList.clear();
            if (!TextUtils.isEmpty(model.getProductline())) {
                HomeHotLabelModel productlineModel = new HomeHotLabelModel();
                productlineModel.setName(model.getProductline());
                fixList.add(productlineModel);
            }
            if (!TextUtils.isEmpty(model.getBrandName())) {
                HomeHotLabelModel brandNameModel = new HomeHotLabelModel();
                brandNameModel.setName(model.getBrandName());
                fixList.add(brandNameModel);
            }
            if (!TextUtils.isEmpty(model.getModelName())) {
                HomeHotLabelModel modelNameModel = new HomeHotLabelModel();
                modelNameModel.setName(model.getModelName());
                fixList.add(modelNameModel);
            }

            fillLabelView3(mMaintenanceViewHolder.maintenanceLabelLlay, fixList);
            if (model.getIsFollw() == 1 && !PartsMarketLibManager.getLibListener().isOneself(mContext, model.getUserId())) {
                mMaintenanceViewHolder.followTv.setVisibility(View.GONE);
            } else mMaintenanceViewHolder.followTv.setVisibility(View.GONE);
            // The non-default look swaps the follow icon and the price text color; it runs after
            // the price branches, so it also overrides the password label's color.
            if (!isDefault) {
                mMaintenanceViewHolder.followTv.setImageResource(R.drawable.market_follow_app_p);
                mMaintenanceViewHolder.goldTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_partsmarketlib_text_color_yellow_CF));
            }
            // Following needs a login through isLogin; nothing is sent when the post has no user
            // id. The request sends 0 when the author is already followed (isFollw 1) and 1
            // otherwise.
            mMaintenanceViewHolder.followTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PartsMarketLibManager.getLibListener().isLogin(mContext, true)) {
                        if (!TextUtils.isEmpty(model.getUserId()))
                            PartsMarketRequestApi.addOrDeleteFollow(model.getUserId(), model.getIsFollw() == 1 ? 0 : 1, new BaseRequestApi.ResponseMoldel<FollowStatusModel>() {
                                @Override
                                public void onFailure(int code, String msg) {
                                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSuccess(FollowStatusModel data) {
                                    Toast.makeText(mContext, "关注成功", Toast.LENGTH_SHORT).show();
                                    model.setIsFollw(data.getStatus());
                                    ((MaintenanceViewHolder) holder).followTv.setVisibility(View.GONE);
                                }

                                @Override
                                public void onTokenFail() {
                                }
                            });
                    }
                }
            });
            // The amount is read inside a try, so any exception from getAmount leaves 0 instead of
            // breaking the bind.
            int amount = 0;
            try {
                amount = model.getAmount();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Maintenance items use content type 5 and pass their ids as they are; the shared page
            // URL carries the id as kindId, and the post name serves as both title and text.
            mMaintenanceViewHolder.functionControlView.initData(model.getShareNum(), model.getFavoriteNum(), model.getCommentNum(), amount, model.getIsFavorite() == 1, model.getIsDianZan() == 1, new FunctionControlView.FunctionControlViewListener() {
                @Override
                public void onThumbsUpClick(boolean isThumbsUp) {
//                    请求点赞的接口
                    addOrDeleteDianzan(model.getId(), 5, isThumbsUp);
                }

                @Override
                public void onCollectionClick(boolean isCollected) {
//                    请求收藏的接口
                    addOrDeleteFavorite(model.getId(), 5, isCollected, "");
                }

                @Override
                public void onCommentClick() {

                }

                @Override
                public void onShareClick() {
                    PartsMarketLibManager.getLibListener().AnalysisAgentOnShare("5", model.getId(), "", "0");
                    PartsMarketLibManager.getLibListener().initMultipleOptionView((Activity) mContext, model.getId(), 5, false, "", 0,
                            false, false, true, model.getName(),
                            model.getName(), "", BaseRequestConst.BASE_SERVER_H5 + "maintenance/maintenanceDetail.html?kindId=" + model.getId());
                }
            }, isDefault);
            // Opening the details page requires login; after jumping to the H5 detail page the
            // read count is raised by one, shown and stored back, the same way as video watch
            // counts.
            mMaintenanceViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PartsMarketLibManager.getLibListener().isLogin(mContext, true)) {
                        PartsMarketLibManager.getLibListener().JumpActionWebAutoTitle(mContext, BaseRequestConst.BASE_SERVER_H5 + "maintenance/maintenanceDetail.html?kindId=" + model.getId(),
                                true, false);
                        ((MaintenanceViewHolder) holder).readNumberTv.setText(GoldUtils.getPlasticForString(getNumberByString((model.getDcount()))));
                        model.setDcount(getNumberByString((model.getDcount())));
                    }
                }
            });
        } else if (getItemViewType(position) == ITEMVIEWTYPE_INFORMATION_ONESMALL || getItemViewType(position) == ITEMVIEWTYPE_INFORMATION_ONEBIG
                || getItemViewType(position) == ITEMVIEWTYPE_INFORMATION_THREE) {
            // Small and big article types load one cover, the three-image type loads three; the
            // three-image grid uses a rounding value of 4 and the single small image 8.
            final ComprehensiveModel.ComprehensiveItemModel model = getArticlelistModel(position);
            final InformationOnesmallViewHolder mInformationOnesmallViewHolder = (InformationOnesmallViewHolder) holder;
            if (getItemViewType(position) == ITEMVIEWTYPE_INFORMATION_ONEBIG) {
                lodaerImagerWithRoundOneBig(mInformationOnesmallViewHolder.informationIv, model.getCover0());
            } else if (getItemViewType(position) == ITEMVIEWTYPE_INFORMATION_ONESMALL) {
                lodaerImagerWithRound(mInformationOnesmallViewHolder.informationIv, model.getCover0(), 8);
            } else if (getItemViewType(position) == ITEMVIEWTYPE_INFORMATION_THREE) {
                lodaerImagerWithRound(mInformationOnesmallViewHolder.informationIv1, model.getCover1(), 4);
                lodaerImagerWithRound(mInformationOnesmallViewHolder.informationIv2, model.getCover2(), 4);
                lodaerImagerWithRound(mInformationOnesmallViewHolder.informationIv, model.getCover0(), 4);
            }

            mInformationOnesmallViewHolder.informationName.setText(model.getTopic());
            // fillLabelView caps article labels at four.
            fillLabelView(mInformationOnesmallViewHolder.informationLabelLlay, model.getLabelList());
            mInformationOnesmallViewHolder.informationTime.setText(model.getUpdatedOn());
            // Hits are numeric, so the count is turned into a string before GoldUtils formats it.
            mInformationOnesmallViewHolder.readNumberTv.setText(GoldUtils.getPlasticForString(model.getHits() + ""));
            // Article rows use content type 7. Each action first logs an analytics event with the
            // user id, empty when no user info is available, and the article id, then sends its
            // request.
            mInformationOnesmallViewHolder.functionControlView.initData(model.getShareNum(), model.getFavoriteNum(), model.getCommentNum(), model.getAmount(), model.getIsFavorite() == 1, model.getIsDianZan() == 1, new FunctionControlView.FunctionControlViewListener() {
                @Override
                public void onThumbsUpClick(boolean isThumbsUp) {
                    PartsMarketUserModel userInfoModel = PartsMarketLibManager.getLibListener().getUserInfoModel();
                    Map<String, Object> map = new HashMap<>();
                    if (userInfoModel != null) {
                        map.put("uid", userInfoModel.getId());
                        map.put("informationid", model.getId());
                    } else {
                        map.put("uid", "");
                        map.put("informationid", model.getId());
                    }

                    MobclickHelper.onEventObject(mContext, "sy_zx_dzzx", map);

                    addOrDeleteDianzan(model.getId(), 7, isThumbsUp);
                }

                @Override
                public void onCollectionClick(boolean isCollected) {
                    PartsMarketUserModel userInfoModel = PartsMarketLibManager.getLibListener().getUserInfoModel();
                    Map<String, Object> map = new HashMap<>();
                    if (userInfoModel != null) {
                        map.put("uid", userInfoModel.getId());
                        map.put("informationid", model.getId());
                    } else {
                        map.put("uid", "");
                        map.put("informationid", model.getId());
                    }

                    MobclickHelper.onEventObject(mContext, "sy_zx_sczx", map);
//                    请求收藏的接口
                    addOrDeleteFavorite(model.getId(), 7, isCollected, "2");
                }

                @Override
                public void onCommentClick() {

                }

                @Override
                public void onShareClick() {
                    PartsMarketUserModel userInfoModel = PartsMarketLibManager.getLibListener().getUserInfoModel();
                    Map<String, Object> map = new HashMap<>();
                    if (userInfoModel != null) {
                        map.put("uid", userInfoModel.getId());
                        map.put("informationid", model.getId());
                    } else {
                        map.put("uid", "");
                        map.put("informationid", model.getId());
                    }

                    MobclickHelper.onEventObject(mContext, "sy_zx_fx", map);
                    PartsMarketLibManager.getLibListener().AnalysisAgentOnShare("7", model.getId(), "", "0");
                    // Shares use ShareDefaultContent as text and the first cover as image.
                    PartsMarketLibManager.getLibListener().initMultipleOptionView((Activity) mContext, model.getId(), 7, false, "", 0,
                            false, false, true, model.getTopic(),
                            ShareDefaultContent, model.getCover0(), BaseRequestConst.BASE_SERVER_H5 + "industryInformation/informationDetail.html");
                }
            }, isDefault);
            // The detail page gets the id as a query string; the hit count is raised by one on
            // screen and in the model, re-reading the model through getArticlelistModel at the
            // bound position.
            mInformationOnesmallViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PartsMarketLibManager.getLibListener().JumpActionWeb(mContext,
                            BaseRequestConst.BASE_SERVER_H5 + "industryInformation/informationDetail.html", "id=" + model.getId());
                    ((InformationOnesmallViewHolder) holder).readNumberTv.setText(GoldUtils.getPlasticForString((model.getHits() + 1) + ""));
                    getArticlelistModel(position).setHits(getArticlelistModel(position).getHits() + 1);
                }
            });
        } else if (getItemViewType(position) == ITEMVIEWTYPE_FAILURE) {
            // Failure row: load state 3 shows MultiStateView state 3; state 1 shows state 2 and
            // puts mStateMsg in its emptyMsgTitle; state 2 shows state 1 and puts the message in
            // errorMsg.
            final FailureViewHolder mFailureViewHolder = (FailureViewHolder) holder;
            if (mLoadState == 3) {
                mFailureViewHolder.multiStateView.setViewState(3);
            } else if (mLoadState == 1) {
                mFailureViewHolder.multiStateView.setViewState(2);
                ((TextView) mFailureViewHolder.multiStateView.getView(2)
                        .findViewById(R.id.emptyMsgTitle)).setText(mStateMsg);
            } else if (mLoadState == 2) {
                mFailureViewHolder.multiStateView.setViewState(1);
                ((TextView) mFailureViewHolder.multiStateView.getView(1)
                        .findViewById(R.id.errorMsg)).setText(mStateMsg);
            }
            // Retry switches the view to state 3 at once and asks the host to load again; only
            // setLoadState changes mLoadState, so a non-zero state stays until the host sets it
            // back to 0.
            mFailureViewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFailureViewHolder.multiStateView.setViewState(3);
                    if (mListener != null) mListener.onLoading();
                }
            });
        } else if (getItemViewType(position) == ITEMVIEWTYPE_END) {
            // A custom footer shows endStr and forwards taps to the end listener when one is set.
            if (holder instanceof EndViewHolder) {
                ((EndViewHolder) holder).titleTv.setText(endStr);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mEndListener != null)
                            mEndListener.onEndClick();
                    }
                });
            } else if (holder instanceof MeetingNoticEViewHolder) {
                // The built-in footer acts only when a paging listener is set. Once
                // loadingEnd(true) was called it shows the all-loaded text; otherwise it shows a
                // loading text and asks for currentPage + 1, on every bind of the footer. E.g.
                // after setData(model, 1) the footer requests page 2.
                if (mComprehensivePagingLoadingListener != null) {
                    ((MeetingNoticEViewHolder) holder).loadingEndTv.setTextColor(mContext.getResources().getColor(R.color.haoyigong_partsmarketlib_text_title_color_hei));
                    if (isEnd) {
                        ((MeetingNoticEViewHolder) holder).loadingEndTv.setText("已加载全部数据");
                    } else {
                        ((MeetingNoticEViewHolder) holder).loadingEndTv.setText("加载中...");
                        mComprehensivePagingLoadingListener.onLoading(currentPage + 1);
                    }
                }
            }
        } else if (getItemViewType(position) == ITEMVIEWTYPE_MEETING_NOTICE) {
            // Meeting rows come only from All mode, so the item is read straight from the flat
            // list.
            final ComprehensiveModel.ComprehensiveItemModel model = getList().get(position);
            final MeetingNoticEViewHolder meetingNoticViewHolder = (MeetingNoticEViewHolder) holder;
            lodaerImagerWithRoundOneBig(meetingNoticViewHolder.meetingIv, model.getImage());
            meetingNoticViewHolder.collectionTv.setText(model.getFavoriteNum() + "");
            // Paid and registered counts are shown with the number in red between a prefix and a
            // unit character.
            setTextWithColor("已支付", model.getAlearyPay(), meetingNoticViewHolder.payNumberTv);
            setTextWithColor("已报名", model.getAlearyApply(), meetingNoticViewHolder.signUpTv);
            meetingNoticViewHolder.costTv.setText(model.getCost());

            setCollection(model.getIsFavorite(), meetingNoticViewHolder.collectionTv);
            // A tap updates the icon, the flag and the count up or down by one before sending the
            // request with content type 8 and remark "1"; the response is not checked, so the row
            // keeps the local change either way.
            meetingNoticViewHolder.collectionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (model.getIsFavorite() == 1) {//判断有没有收藏，有就取消收藏
                        setCollection(0, ((MeetingNoticEViewHolder) holder).collectionTv);
                        model.setIsFavorite(0);
                        model.setFavoriteNum(model.getFavoriteNum() - 1);
                        meetingNoticViewHolder.collectionTv.setText(model.getFavoriteNum() + "");
                        addOrDeleteFavorite(model.getId() + "", 8, false, "1");
                    } else {
                        setCollection(1, ((MeetingNoticEViewHolder) holder).collectionTv);
                        model.setIsFavorite(1);
                        model.setFavoriteNum(model.getFavoriteNum() + 1);
                        meetingNoticViewHolder.collectionTv.setText(model.getFavoriteNum() + "");
                        addOrDeleteFavorite(model.getId() + "", 8, true, "1");
                    }
                }
            });
            meetingNoticViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (model.getStyle().equals("1")) {//1跳到简单版的
                        PartsMarketLibManager.getLibListener().JumpActionWeb(mContext, BaseRequestConst.BASE_SERVER_H5 + "Learn/meetingDetails.html", "id=" + model.getId());
                    } else {//其余跳到复杂版的
                        PartsMarketLibManager.getLibListener().JumpActionWeb(mContext, BaseRequestConst.BASE_SERVER_H5 + "Learn/meetingDetailsComplex.html", "id=" + model.getId());
                    }
                }
            });
        }
    }

    /**
     * @param text       背景和未增添的文字
     * @param addNumbers 操作数字
     * @param view       要改变样式的textView
     */
    private void setTextWithColor(String text, String addNumbers, TextView view) {
        // E.g. text "已支付" with addNumbers "12" gives the prefix, a red 12 and a trailing unit
        // character; addNumbers is inserted into the markup as is.
        view.setText(Html.fromHtml(text + "<font color='#F11F1F'>" + addNumbers + "</font>人"));
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
     * minimum size first or the icon would not show. isCollect 0 picks collection_common_nor; any
     * other value picks collection_common_pro.
     */
    private void setCollection(int isCollect, TextView mTextView) {
        Drawable drawable;
        if (isCollect == 0) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.collection_common_nor);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTextView.setCompoundDrawables(drawable, null, null, null);
        } else {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.collection_common_pro);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTextView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 处理试看的情况---视频相关
     *
     * @param mClassroomHolder
     * @param model
     */
    private void setTryToSee(final ClassroomViewHolder mClassroomHolder, final ComprehensiveModel.ComprehensiveItemModel model) {
        // The lock overlay is hidden first. It is shown, with the paid-video message, only for
        // another user's video of trade type 1 or 2 that was not bought and whose first sub-video
        // has a try-see value of "0".
        mClassroomHolder.relay.setVisibility(View.GONE);
        if (!PartsMarketLibManager.getLibListener().isOneself(mContext, model.getUserId())) {
            String tradeType = model.getTradeType() + "";
            if (!TextUtils.isEmpty(tradeType.trim())) {
                if (tradeType.equals("1") || tradeType.equals("2")) {//等于0的时候说明是免费的
                    if (model.getIspay() == 0) {//没有支付过
                        // Reads the first sub-video; an empty list shows no overlay.
                        if (!model.getVideoSubList().isEmpty() && !StringUtils.isStringEmpty(model.getVideoSubList().get(0).getTrySee())) {
                            if (model.getVideoSubList().get(0).getTrySee().equals("0")) {//等于0的时候说明不能试看
                                mClassroomHolder.relay.setVisibility(View.VISIBLE);
                                mClassroomHolder.replayTv.setText("该视频为付费视频，请付费后观看");
                            }
                        }
                    }
                }
            }
        }
        // Progress callbacks do nothing unless isLogin passes. Otherwise they hide the eye group
        // and, for an unbought paid video with a try-see value, set the preview-ended message and
        // pause once progress passes the preview length. The value is in minutes: "1.5" gives
        // 1.5*60*1000 = 90000 ms. The pause shows the overlay and sets isStoped for stopVideoPlay.
        mClassroomHolder.videoplayer.setPlaybackProgressListener(new JZVideoPlayer.PlaybackProgressListener() {
            @Override
            public void onProgress(long time) {
                if (!PartsMarketLibManager.getLibListener().isLogin(mContext, true)) {
                    return;
                }
                mClassroomHolder.eysesLl.setVisibility(View.GONE);
                if (!PartsMarketLibManager.getLibListener().isOneself(mContext, model.getUserId())) {
                    String tradeType = model.getTradeType() + "";
                    if (!TextUtils.isEmpty(tradeType.trim())) {
                        if (tradeType.equals("1") || tradeType.equals("2")) {//等于0的时候说明是免费的
                            if (model.getIspay() == 0) {//没有支付过
                                if (!StringUtils.isStringEmpty(model.getVideoSubList().get(0).getTrySee())) {
                                    mClassroomHolder.replayTv.setText("试看已结束，继续观看请购买视频");
                                    if ((Float.parseFloat(model.getVideoSubList().get(0).getTrySee()) * 60 * 1000) < time) {
                                        mClassroomHolder.videoplayer.setSuspend();
                                        mClassroomHolder.relay.setVisibility(View.VISIBLE);
                                        isStoped = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onStart() {
                // Remembers this holder's player as the one stopVideoPlay checks.
                videoplayer = mClassroomHolder.videoplayer;
            }

            @Override
            public void onProgressEnd() {
            }
        });
        // Tapping the replay area with a try-see of "0" opens the details page and raises the
        // watch count like the item tap; any other value hides the overlay and restarts playback
        // with toReplay.
        mClassroomHolder.llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model.getVideoSubList().get(0).getTrySee().equals("0")) {//等于0的时候说明不能试看，就直接跳走
                    ARouter.getInstance()
                            .build("/ClassroomLib/MicroClassDetailsActivity")
                            .withCharSequence("id", model.getId() + "")
                            .navigation();
                    mClassroomHolder.readNumberTv.setText(GoldUtils.getPlasticForString(getNumberByString((model.getWatchAmount()))));
                    model.setWatchAmount(getNumberByString((model.getWatchAmount())));
                } else {
                    mClassroomHolder.relay.setVisibility(View.GONE);
                    mClassroomHolder.videoplayer.toReplay();
                }
            }
        });
    }

    /**
     * In All mode the position indexes the flat list; otherwise videos come first in the combined
     * order, so the position is already the video index.
     */
    private ComprehensiveModel.ComprehensiveItemModel getVideoListModel(int position) {
        if (mItemViewType == ITEMVIEWTYPE_All) {
            return getList().get(position);
        } else {
            return mModel.getVideolist().get(position);
        }
    }

    /**
     * Adds one to a numeric string, e.g. "41" becomes "42". A value that does not parse as an int,
     * such as null, "" or "1.2k", has its stack trace printed and is returned unchanged.
     */
    private String getNumberByString(String model) {
        try {
            model = ((Integer.parseInt(model)) + 1) + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Articles follow the videos and maintenance posts, so both counts are subtracted. E.g. 3
     * videos, 2 posts and position 6 give article index 1. Returns null when no model was set.
     */
    private ComprehensiveModel.ComprehensiveItemModel getArticlelistModel(int position) {
        if (mItemViewType == ITEMVIEWTYPE_All) {
            return getList().get(position);
        } else {
            if (mModel != null) {
                return mModel.getArticlelist().get(position - mModel.getVideolist().size() - mModel.getMaintenancelist().size());
            } else return null;
        }
    }

    /**
     * Maintenance posts follow the videos, so only the video count is subtracted. E.g. 3 videos
     * and position 4 give index 1. Returns null when no model was set.
     */
    private ComprehensiveModel.ComprehensiveItemModel getMaintenancelistModel(int position) {
        if (mItemViewType == ITEMVIEWTYPE_All) {
            return getList().get(position);
        } else {
            if (mModel != null) {
                return mModel.getMaintenancelist().get(position - mModel.getVideolist().size());
            } else return null;
        }
    }

    /**
     * Old label views are removed first because holders are reused. The loop returns at the first
     * label whose indexOf exceeds 3, so at most four labels, indexes 0 to 3, are added.
     */
    private void fillLabelView(LinearLayout mLinearLayout, List<HomeHotLabelModel> list) {
        mLinearLayout.removeAllViews();
        for (HomeHotLabelModel model : list) {
            if (list.indexOf(model) > 3) return;
            View view = mInflater.inflate(R.layout.layout_label_child, null, false);
            ((TextView) view.findViewById(R.id.tv)).setText(model.getName());
            mLinearLayout.addView(view);
        }
    }

    /**
     * Same as fillLabelView, but it reads getLabelname and adds every label.
     */
    private void fillLabelView2(LinearLayout mLinearLayout, List<HomeHotLabelModel> list) {
        mLinearLayout.removeAllViews();
        for (HomeHotLabelModel model : list) {
            View view = mInflater.inflate(R.layout.layout_label_child, null, false);
            ((TextView) view.findViewById(R.id.tv)).setText(model.getLabelname());
            mLinearLayout.addView(view);
        }
    }

    /**
     * Each tag gets HomeLabelViewHolder styling, then the alternate background and text color when
     * isDefault is false.
     */
    private void fillLabelView3(LinearLayout mLinearLayout, ArrayList<HomeHotLabelModel> list) {
        mLinearLayout.removeAllViews();
        for (HomeHotLabelModel model : list) {
            View view = mInflater.inflate(R.layout.layout_label_child, null, false);
            HomeLabelViewHolder homeLabelViewHolder = new HomeLabelViewHolder(view);
            if (!isDefault) {
                homeLabelViewHolder.txtHomeHotLabel.setBackgroundResource(R.drawable.market_shape_case_bg);
                homeLabelViewHolder.txtHomeHotLabel.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_partsmarketlib_text_color_yellow_CF));
            }
            homeLabelViewHolder.txtHomeHotLabel.setText(model.getName());
            mLinearLayout.addView(view);
        }
    }

    /**
     * Replaces the model and redraws every row; currentPage keeps its old value.
     */
    public void setData(ComprehensiveModel mModel) {
        this.mModel = mModel;
        notifyDataSetChanged();
    }

    /**
     * Page number of the data last set; the built-in footer asks for the page after this one.
     */
    private int currentPage = 1;

    /**
     * For paging: the footer requests currentPage + 1 when bound, so passing the page just loaded
     * makes the next request ask for the page after it.
     */
    public void setData(ComprehensiveModel mModel, int currentPage) {
        this.mModel = mModel;
        this.currentPage = currentPage;
        notifyDataSetChanged();
    }

    public ComprehensiveModel getData() {
        return this.mModel;
    }

    private void lodaerImagerWithRound(ImageView mImageView, String url, int roundingRadius) {
        ImageLoaderHelper.displayImage(url, mImageView, ImageLoaderHelper.getDisplayOptions(mContext, roundingRadius));
    }

    /**
     * Big covers load with the rounded display options built from an 8dp radius converted by
     * ScreenUtil; the third argument 3 is passed as is.
     */
    private void lodaerImagerWithRoundOneBig(ImageView mImageView, String url) {
        ImageLoaderHelper.displayImage(url, mImageView, ImageLoaderHelper.getRoundedDisplayOptions
                (mContext, ScreenUtil.instance(mContext).dip2px(8), 3));
    }

    /**
     * Holds the classroom row views: player, title, lecturer, watch count, label row, lock overlay
     * with its message and replay area, action bar, and the eye group that playback hides.
     */
    class ClassroomViewHolder extends RecyclerView.ViewHolder {
        JZVideoPlayerStandard videoplayer;
        TextView classroomName;
        TextView readNumberTv;
        TextView lecturerTv;
        LinearLayout classroomLabelLlay;
        View relay;// 加锁的界面
        View llLayout;// 重看的ll
        TextView replayTv;
        FunctionControlView functionControlView;
        View eysesLl;

        public ClassroomViewHolder(View itemView) {
            super(itemView);
            videoplayer = itemView.findViewById(R.id.videoplayer);
            classroomName = itemView.findViewById(R.id.classroom_name);
            readNumberTv = itemView.findViewById(R.id.read_number_tv);
            lecturerTv = itemView.findViewById(R.id.lecturer_tv);
            classroomLabelLlay = itemView.findViewById(R.id.classroom_label_llay);
            relay = itemView.findViewById(R.id.relay);
            llLayout = itemView.findViewById(R.id.ll_layout);
            replayTv = itemView.findViewById(R.id.replay_tv);
            functionControlView = itemView.findViewById(R.id.function_control_view);
            eysesLl = itemView.findViewById(R.id.eyses_ll);
        }
    }

    /**
     * Holds the maintenance row views; goldTv and goldIv carry the price label and its optional
     * icon, and followTv is the follow button.
     */
    class MaintenanceViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userIcon;
        TextView nameTv;
        ImageView followTv;
        TextView titleTv;
        TextView contentTv;
        TextView maintenanceTime;
        TextView readNumberTv;
        TextView goldTv;
        ImageView goldIv;
        LinearLayout maintenanceLabelLlay;
        FunctionControlView functionControlView;

        public MaintenanceViewHolder(View itemView) {
            super(itemView);
            userIcon = itemView.findViewById(R.id.user_icon);
            nameTv = itemView.findViewById(R.id.name_tv);
            followTv = itemView.findViewById(R.id.follow_tv);
            titleTv = itemView.findViewById(R.id.title_tv);
            contentTv = itemView.findViewById(R.id.content_tv);
            maintenanceTime = itemView.findViewById(R.id.maintenance_time);
            readNumberTv = itemView.findViewById(R.id.read_number_tv);
            goldTv = itemView.findViewById(R.id.gold_tv);
            goldIv = itemView.findViewById(R.id.gold_iv);
            maintenanceLabelLlay = itemView.findViewById(R.id.maintenance_label_llay);
            functionControlView = itemView.findViewById(R.id.function_control_view);
        }
    }

    /**
     * Used for all three article layouts; informationIv1 and informationIv2 are read only when
     * binding the three-image type.
     */
    class InformationOnesmallViewHolder extends RecyclerView.ViewHolder {
        ImageView informationIv;
        ImageView informationIv1;
        ImageView informationIv2;
        TextView informationName;
        LinearLayout informationLabelLlay;
        TextView informationTime;
        TextView readNumberTv;
        FunctionControlView functionControlView;

        public InformationOnesmallViewHolder(View itemView) {
            super(itemView);
            informationIv = itemView.findViewById(R.id.information_iv);
            try {
                informationIv1 = itemView.findViewById(R.id.information_iv1);
                informationIv2 = itemView.findViewById(R.id.information_iv2);
            } catch (Exception e) {
                e.printStackTrace();
            }

            informationName = itemView.findViewById(R.id.information_name);
            informationLabelLlay = itemView.findViewById(R.id.information_label_llay);
            informationTime = itemView.findViewById(R.id.information_time);
            readNumberTv = itemView.findViewById(R.id.read_number_tv);
            functionControlView = itemView.findViewById(R.id.function_control_view);
        }
    }

    /**
     * multiStateView switches between the loading, empty and error looks; view is the retry area
     * that the failure bind makes clickable.
     */
    class FailureViewHolder extends RecyclerView.ViewHolder {
        MultiStateView multiStateView;
        View view;

        public FailureViewHolder(View itemView) {
            super(itemView);
            multiStateView = itemView.findViewById(R.id.multiStateView);
            view = itemView.findViewById(R.id.ll_retry);
        }
    }

    /**
     * 会议的viewholder
     */
    class MeetingNoticEViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shared by meeting rows and the built-in footer: meeting binds use the image, cost, count
         * and collect fields, and the footer bind uses only loadingEndTv.
         */
        ImageView meetingIv;
        TextView costTv;
        TextView collectionTv;
        TextView signUpTv;
        TextView payNumberTv;
        TextView loadingEndTv;

        public MeetingNoticEViewHolder(View itemView) {
            super(itemView);
            meetingIv = itemView.findViewById(R.id.meeting_iv);
            costTv = itemView.findViewById(R.id.cost_tv);
            collectionTv = itemView.findViewById(R.id.collection_tv);
            signUpTv = itemView.findViewById(R.id.sign_up_tv);
            payNumberTv = itemView.findViewById(R.id.pay_number_tv);
            loadingEndTv = itemView.findViewById(R.id.loading_end_tv);
        }
    }

    /**
     * Styles each tag view: default background, a 10-character limit (a LengthFilter also applies
     * to setText), 11sp text, 10dp by 3dp padding and the blue text color; fillLabelView3 may
     * override background and color afterwards.
     */
    class HomeLabelViewHolder extends RecyclerView.ViewHolder {
        TextView txtHomeHotLabel;

        public HomeLabelViewHolder(View itemView) {
            super(itemView);
            txtHomeHotLabel = (TextView) itemView.findViewById(R.id.tv);
            txtHomeHotLabel.setBackgroundResource(R.drawable.user_label_normal2);
            txtHomeHotLabel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            txtHomeHotLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            txtHomeHotLabel.setPadding(ScreenUtil.instance(mContext).dip2px(10), ScreenUtil.instance(mContext).dip2px(3), ScreenUtil.instance(mContext).dip2px(10), ScreenUtil.instance(mContext).dip2px(3));
            txtHomeHotLabel.setTextColor(mContext.getResources().getColor(R.color.haoyigong_partsmarketlib_blue_color));
        }
    }

    /**
     * 最后一条的viewHolder
     */
    class EndViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shows endStr when the footer is bound.
         */
        GradientTextView titleTv;

        public EndViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.title_tv);
        }
    }

    /**
     * 停止播放
     */
    public void stopVideoPlay() {
        // Acts only after some player has started. It releases every player and, if a preview
        // limit paused one, clears the flag and rebinds all rows so setTryToSee hides or shows
        // each lock overlay again.
        if (videoplayer != null) {
            JZVideoPlayerStandard.releaseAllVideos();
            if (isStoped) {
                isStoped = false;
                notifyDataSetChanged();
            }
        }
    }


    /**
     * 去除文本中超链接标签
     *
     * @param htmlStr 带标签的文本
     * @return 返回去除标签后的文本
     */
    public static String delHtmlTag(String htmlStr) {
        // The bracket is a union of '.' and not-'>', so this removes everything from '<' up to the
        // next '>'. All plain spaces are then dropped, so "<p>Fan&nbsp;noise</p>" becomes
        // "Fannoise".
        String regEx_html = "<[.[^>]]*>"; //去除HTML标签
        htmlStr = htmlStr.replaceAll(regEx_html, ""); //过滤html标签
        htmlStr = htmlStr.replaceAll(" ", "");
        // "&nbsp;" is removed before "&nbsp" so the semicolon form does not leave a stray ';'. A
        // null input throws.
        htmlStr = htmlStr.replace("&nbsp;", "");
        htmlStr = htmlStr.replace("&nbsp", "");
        return htmlStr;
    }

    /**
     * Stores the state and message and redraws. In All mode any non-zero state replaces the rows
     * with the failure row, and 0 brings the content back; the message is used for states 1 and 2.
     */
    public void setLoadState(int loadState, String mStateMsg) {
        this.mLoadState = loadState;
        this.mStateMsg = mStateMsg;
        notifyDataSetChanged();
    }

    /**
     * The listener is called by the retry tap on the failure row.
     */
    public void setComprehensiveAdapterListener(ComprehensiveAdapterListener l) {
        this.mListener = l;
    }

    /**
     * The listener is called when a custom footer is tapped.
     */
    public void setComprehensiveEndListener(ComprehensiveEndListener endListener) {
        this.mEndListener = endListener;
    }

    /**
     * The listener is called with the next page number whenever the built-in footer binds before
     * loadingEnd(true).
     */
    public void setComprehensivePagingLoadingListener(ComprehensivePagingLoadingListener listener) {
        this.mComprehensivePagingLoadingListener = listener;
    }

    public interface ComprehensiveAdapterListener {
        void onLoading();
    }

    public interface ComprehensiveEndListener {
        void onEndClick();
    }

    public interface ComprehensivePagingLoadingListener {
        void onLoading(int currentPage);
    }

    /**
     * Whether a footer row follows the content; it adds one to getItemCount.
     */
    private boolean showEndView = false;
    /**
     * 0 means the built-in end layout; any other value is the layout id of a custom footer.
     */
    private int mEndViewId = 0;
    private String endStr = "";

    /**
     * Does not redraw; the footer appears or disappears on the next notify.
     */
    public void showEndView(boolean show) {
        this.showEndView = show;
    }

    /**
     * Chainable setup for a custom footer's layout and text. Passing 0 as the id keeps the
     * built-in footer; like the one-argument form, it does not redraw.
     */
    public ComprehensiveAdapter showEndView(boolean show, int resourceId, String str) {
        this.showEndView = show;
        mEndViewId = resourceId;
        endStr = str;
        return this;
    }

    /**
     * true keeps the default colors and icons; false switches maintenance rows and tags to the
     * alternate look, and the value is passed to every action bar.
     */
    private boolean isDefault = true;

    /**
     * Takes effect on the next bind, since it does not redraw.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    /**
     * Set through loadingEnd; when true the built-in footer shows the all-loaded text and stops
     * requesting pages.
     */
    private boolean isEnd = false;

    public void loadingEnd(boolean end) {
        isEnd = end;
    }

    /**
     * @param contentId   每条条目的Id
     * @param contentType 条目类型
     * @param isAdd       这次操作的目的
     */
    private void addOrDeleteDianzan(String contentId, int contentType, boolean isAdd) {
        // isAdd true sends 0 and false sends 1. All three callbacks are empty, so nothing is
        // reported to the user and local counts are not rolled back.
        PartsMarketRequestApi.addOrDeleteDianzan(contentId, contentType, (isAdd ? 0 : 1), new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(BaseModel data) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Share text used for article shares.
     */
    private static final String ShareDefaultContent = "欢迎点击链接，查看文章详情。“好医工”APP_融合医学与工程";

    /**
     * @param contentId   每条条目的Id
     * @param contentType 条目类型
     * @param isAdd       这次操作的目的
     * @param remark      收藏的备注
     */
    private void addOrDeleteFavorite(String contentId, int contentType, boolean isAdd, String remark) {
        // Uses the same 0-for-add, 1-for-remove encoding as likes; remark is "" for videos and
        // maintenance posts, "2" for articles and "1" for meetings.
        PartsMarketRequestApi.addOrDeleteFavorite(contentId, contentType, (isAdd ? 0 : 1), remark, new BaseRequestApi.ResponseMoldel<BaseModel>() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(BaseModel data) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }
}
