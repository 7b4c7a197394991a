/*
 * Drives the topic detail screen's list, which has one topic content row, then the hottest
 * comments, then the newest comments, with each row type bound by its own render method. The
 * hottest comments sit in a list owned here, and the newest comments sit in the base adapter's
 * list. Every index passed to the delegate or stored for the context menu is relative to its own
 * section, not to the adapter position. The same section arithmetic feeds getHeaderState and
 * updateHeader, so the tree view can draw and label a sticky header for each comment section. The
 * follow button changes the topic model in place and posts an event on the default EventBus when a
 * follow request succeeds.
 */
package com.torsarex.app.squarelib.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteGridView;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteRecylerView;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.ninegridlayout.NineGridChildItemClickListener;
import com.torsarex.app.frameworklib.ui.widgets.ninegridlayout.NineGridlayout;
import com.torsarex.app.frameworklib.ui.widgets.ninegridlayout.OneImage;
import com.torsarex.app.frameworklib.ui.widgets.praise.PraiseView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.model.FollowStatusModel;
import com.torsarex.app.imlib.ui.widgets.button.FollowLoadingButton;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.model.TopicCommentModel;
import com.torsarex.app.squarelib.model.TopicDetailModel;
import com.torsarex.app.squarelib.ui.activity.TopicDetailActivity;
import com.torsarex.app.squarelib.ui.widgets.ClickCircleImageView;
import com.torsarex.app.squarelib.ui.widgets.forwardemoj.ForwardEmojiconTextView;
import com.torsarex.app.squarelib.ui.widgets.recyclertreeview.IRecyclerTreeViewUpdater;
import com.torsarex.app.frameworklib.ui.widgets.recyclertreeview.RecyclerTreeView;
import com.torsarex.app.squarelib.utils.ShareControlUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.torsarex.app.userlib.ui.activity.LoginV2Activity;
import com.torsarex.app.userlib.ui.activity.PersonalInfoActivity;

import de.greenrobot.event.EventBus;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;

/**
 * The base adapter's generic list (getList()) holds the newest comments. The hottest comments and
 * the topic itself are held in separate fields, so adapter positions are always content row, then
 * hottest, then newest.
 */
public class TopicDetailAdapter extends BaseAdapter<TopicCommentModel, TopicDetailAdapter.BaseTopicViewHolder>
        implements IRecyclerTreeViewUpdater {

    /**
     * 上下文菜单所作用的TopicCommentModel对象的位置
     */
    public int contextMenuPosition;

    /**
    * 上下文菜单所作用的TopicCommentModel对象的类型，是最热评论亦是最新评论
            */
    public int contextMenuItemType;

    /**
     * 主题圈子内容类型
     */
    public static final int ITEM_TOPIC_CONTENT = 0;

    /**
     * 主题圈子最热评论类型
     */
    public static final int ITEM_TOPIC_HOTTEST_COMMENT = 1;

    /**
     * 主题圈子最新评论类型
     */
    public static final int ITEM_TOPIC_NEWEST_COMMENT = 2;

    /**
     * Read again from UserPreferences on every comment bind. The delete action therefore follows
     * the current login, unlike userInfo, which is read only once.
     */
    private UserInfoModel userInfoModel;

    /**
     * 1.主题详情内容的数据来源实体类
     */
    private TopicDetailModel mTopicDetailModel = new TopicDetailModel();

    /**
     * 2.主题详情最热评论的数据来源实体类
     */
    private List<TopicCommentModel> mListTopicHottestCommentModel = new ArrayList<TopicCommentModel>();

    /**
     * Stored from the constructor and not read anywhere else in this adapter.
     */
    private RecyclerTreeView mRecyclerTreeView;

    private Activity mContext;

    /**
     * Receives every comment action: praise, reward, reply and delete. It is also passed down to
     * each nested reply adapter.
     */
    private TopicDetailAdapterDelegate mDelegateTopicDetailAdapter;

    /**
     * Read once in the constructor. Profile clicks and the follow button's first state use this
     * snapshot, so a login that happens after construction is not reflected here.
     */
    private UserInfoModel userInfo;

    /**
     * Shown when a praise tap is rejected because the topic's status is not 1.
     */
    private CustomToast customToast;

    /**
     * 评论操作的回调
     *
     */
    public interface TopicDetailAdapterDelegate {

        /**
         * 删除最热评论数据后更新adapter显示
         *
         * @param position 最热评论的位置
         */
        public void onHottestCommentDeleteChangedListener(int position);

        /**
         * 删除最新评论数据后更新adapter显示
         *
         * @param position 最新评论的位置
         */
        public void onNewestCommentDeleteChangedListener(int position);

        /**
        * 查看更多回复
            *
        * @param position 最热评论的位置
         */
        public void onHottestCommentReplyChangedListener(int position);

        /**
         * 查看更多回复
         *
         * @param position 最新评论的位置
         */
        public void onNewestCommentReplyChangedListener(int position);

        /**
         * 点击打赏按钮，触发回调
         *
         * @param position 最热评论的位置
         */
        public void onHottestCommentRewardChangedListener(int position);

        /**
        * 点击打赏按钮，触发回调
            *
        * @param position 最新评论的位置
         */
        public void onNewestCommentRewardChangedListener(int position);

        /**
         * 点击点赞按钮，触发回调
         *
         * @param position
         * @param isChecked
         */
        public void onHottestCommentPraiseChangedListener(int position, boolean isChecked, PraiseView praoseView);

        /**
         * 点击点赞按钮，触发回调
         *
         * @param position
         * @param isChecked
         */
        public void onNewestCommentPraiseChangedListener(int position, boolean isChecked, PraiseView praoseView);
    }

    public TopicDetailAdapter(final Activity mContext, RecyclerTreeView mRecyclerTreeView, TopicDetailAdapterDelegate mDelegateTopicDetailAdapter) {
        super(mContext);
        this.mRecyclerTreeView = mRecyclerTreeView;
        this.mContext = mContext;
        this.mDelegateTopicDetailAdapter = mDelegateTopicDetailAdapter;
        //获取个人的信息实体类进行显示
        userInfo = UserPreferences.getUserInfo();
        // Created once with the activity and reused by both praise listeners.
        customToast = new CustomToast(mContext);

    }

    /**
     * Returns the live model and not a copy. Changes made through it appear on the next bind of
     * row 0.
     */
    public TopicDetailModel getTopicDetailModel() {
        return mTopicDetailModel;
    }

    /**
     * Replaces the reference only. The caller must refresh the adapter to redraw row 0.
     */
    public void setTopicDetailModel(TopicDetailModel mTopicDetailModel) {
        this.mTopicDetailModel = mTopicDetailModel;
    }

    /**
     * Returns the same list instance the adapter reads. A caller that removes items from it must
     * notify the adapter to keep getItemCount in step.
     */
    public List<TopicCommentModel> getListTopicHottestCommentModel() {
        return mListTopicHottestCommentModel;
    }

    /**
     * The list must be non-null, because getItemCount, getItemViewType and the header methods all
     * call size() on it without checks.
     */
    public void setListTopicHottestCommentModel(List<TopicCommentModel> mListTopicHottestCommentModel) {
        this.mListTopicHottestCommentModel = mListTopicHottestCommentModel;
    }

    public int getContextMenuPosition() {
        return contextMenuPosition;
    }

    /**
     * Set from the long-click listeners. The value is section-relative, so the hottest index 0 and
     * the newest index 0 both store 0.
     */
    public void setContextMenuPosition(int contextMenuPosition) {
        this.contextMenuPosition = contextMenuPosition;
    }

    public int getContextMenuItemType() {
        return contextMenuItemType;
    }

    /**
     * Pair this with contextMenuPosition to know which list the index refers to.
     */
    public void setContextMenuItemType(int contextMenuItemType) {
        this.contextMenuItemType = contextMenuItemType;
    }

    @Override
    public int getItemCount() {
        // The content row is always counted, so an empty topic still has one row. For example, 2
        // hottest and 3 newest comments give 1 + 2 + 3 = 6.
        return 1 + mListTopicHottestCommentModel.size() + getList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Sections are fixed by count. With 2 hottest comments, position 0 is the content row,
        // positions 1 and 2 are hottest (0 and 1 are below 2), and position 3 is newest because 2
        // is not below 2.
        if (position == 0) {
            //<br/>1.主题圈子内容
            return ITEM_TOPIC_CONTENT;
        } else if (position > 0 && position - 1 < mListTopicHottestCommentModel.size()) {
            //<br/>2.最热评论
            return ITEM_TOPIC_HOTTEST_COMMENT;
        } else {
            //<br/>3.最新评论
            return ITEM_TOPIC_NEWEST_COMMENT;
        }
    }

    /**
     * Each view type maps to its own layout and holder subclass. The render methods cast the
     * holder back, so this mapping and getItemViewType must stay in step.
     */
    @Override
    public BaseTopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TOPIC_CONTENT) {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.item_topic_detail_content, parent, false);
            return new TopicContentViewHolder(mView);
        } else if (viewType == ITEM_TOPIC_HOTTEST_COMMENT) {
            // The comment layouts are inflated without a parent, while the content row passes the
            // parent with attachToRoot false.
            View mView = LayoutInflater.from(mContext).inflate(R.layout.item_topic_detail_hottest_comment, null);
            return new TopicHottestCommentViewHolder(mView);
        } else {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.item_topic_detail_newest_comment, null);
            return new TopicNewestCommentViewHolder(mView);
        }
    }

    @Override
    public void onBindViewHolder(BaseTopicViewHolder holder, int position) {
        // Subtracting the rows before a section turns an adapter position into a list index. With
        // 2 hottest comments, adapter position 3 becomes newest index 3 - 1 - 2 = 0.
        switch (getItemViewType(position)) {
            case ITEM_TOPIC_CONTENT:
                //<br/>1.主题圈子内容
                renderTopicContentViewHolder(holder, position);
                break;
            // Hottest index = adapter position - 1, because the content row is skipped.
            case ITEM_TOPIC_HOTTEST_COMMENT:
                //<br/>2.最热评论
                renderTopicHottestCommentViewHolder(holder, position - 1);
                break;
            case ITEM_TOPIC_NEWEST_COMMENT:
                //<br/>3.最新评论
                renderTopicNewestCommentViewHolder(holder, position - 1 - mListTopicHottestCommentModel.size());
                break;
        }
    }

    /**
     * Returns 0 for the content row, 2 for the last row of either comment section and 1 for the
     * other comment rows. With 2 hottest and 3 newest, positions 0 to 5 give 0, 1, 2, 1, 1, 2.
     */
    @Override
    public int getHeaderState(int headPosition) {
        if (getItemViewType(headPosition) == ITEM_TOPIC_HOTTEST_COMMENT || getItemViewType(headPosition) == ITEM_TOPIC_NEWEST_COMMENT) {//<br/>2.最热评论<br/>3.最新评论
            if (getItemViewType(headPosition) == ITEM_TOPIC_HOTTEST_COMMENT) {//<br/>2.最热评论
                // The last hottest row's adapter position equals the hottest list size, because
                // the content row shifts every index by one.
                if (headPosition == mListTopicHottestCommentModel.size())//最热评论的最后一项
                {
                    return 2;
                } else if (headPosition > 0)//其余最热评论项
                {
                    return 1;
                }
            }
            //最新评论
            else if (getItemViewType(headPosition) == ITEM_TOPIC_NEWEST_COMMENT)//<br/>3.最新评论
            {
                // The last newest row's position is hottest size + newest size, which is also
                // getItemCount() - 1.
                if (headPosition == mListTopicHottestCommentModel.size() + getList().size()) {
                    return 2;
                } else {
                    return 1;
                }
            }
        }
        //不是以上条目,不进行标注
        return 0;
    }

    /**
     * Only the header text changes. The content row leaves whatever text the header view last had,
     * and the third argument is not read.
     */
    @Override
    public void updateHeader(View headerView, int headPosition, int i1) {
        //是否是评论条目
        if (getItemViewType(headPosition) == ITEM_TOPIC_HOTTEST_COMMENT || getItemViewType(headPosition) == ITEM_TOPIC_NEWEST_COMMENT) {
            // The newest header's count comes from getList().size(), so it shows the loaded
            // comment count and is refreshed on every header update.
            if (getItemViewType(headPosition) == ITEM_TOPIC_HOTTEST_COMMENT) {
                ((TextView) headerView.findViewById(R.id.txt_header_tip)).setText("最热评论");
            } else {
                ((TextView) headerView.findViewById(R.id.txt_header_tip)).setText("最新评论" + "(" + getList().size() + ")");
            }
        }
    }

    /**
     * 1.渲染主题圈子详情的布局
     *
     * @param holder
     * @param position
     */
    private void renderTopicContentViewHolder(BaseTopicViewHolder holder, final int position) {
        // Every listener below reads the mTopicDetailModel field at click time. Replacing the
        // model through setTopicDetailModel therefore changes what earlier-bound listeners act on.
        if (mTopicDetailModel != null) {
            // The cast holds because onCreateViewHolder builds a TopicContentViewHolder for view
            // type ITEM_TOPIC_CONTENT.
            final TopicContentViewHolder contentHolder = (TopicContentViewHolder) holder;
            //显示主题头像
            if (getBitmapByKey(mTopicDetailModel.getUserImageUrl()) == null) {
                // A bitmap already held under the URL key is shown at once. Otherwise the image is
                // loaded with the person config, and an ImageLoadCallBack keyed by the same URL is
                // passed along.
                ImageLoaderHelper.displayImageCallBack(this.mTopicDetailModel.getUserImageUrl(), contentHolder.ivContentPersonAvator, ImageLoaderHelper.getPersonBitmapUtilsConfig(), new ImageLoadCallBack(this.mTopicDetailModel.getUserImageUrl()));
            } else {
                contentHolder.ivContentPersonAvator.setImageBitmap(this.getBitmapByKey(this.mTopicDetailModel.getUserImageUrl()));
            }
            // Gives the avatar view the whole topic model, so the view itself has the data its own
            // click handling needs.
            contentHolder.ivContentPersonAvator.setUserModel(mTopicDetailModel);

            // The header block routes by login state: no cached user opens the login screen, the
            // author themself opens their own profile with the id under "portrait", and anyone
            // else opens the friend info route with the id under "id".
            contentHolder.llLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // userInfo is the constructor-time snapshot, so someone who logs in later
                    // still goes to the login screen here until the adapter is rebuilt.
                    if(userInfo == null){
                        LoginActivity.actionStart(mContext);
                        return;
                    }
                    if(userInfo.getId().equals(mTopicDetailModel.getUserId())){
                        Bundle bundle = new Bundle();
                        bundle.putString("portrait", mTopicDetailModel.getUserId());
                        PersonalInfoActivity.actionStart(mContext, bundle);
                    }else{
                        ARouter.getInstance().build("/ImLib/FriendInfoV2Activity")
                                .withCharSequence("id", mTopicDetailModel.getUserId())
                                .navigation();
                    }
                }
            });

            //显示发帖者用户昵称
            contentHolder.txtContentPersonNickName.setText(mTopicDetailModel.getUsername());
            //显示发帖时间
            contentHolder.txtContentTopicPublishTime.setText(mTopicDetailModel.getCreatedOn());
            // The nickname and time always open the friend info route, even for the author or a
            // guest, unlike the surrounding llLayout click.
            contentHolder.txtContentPersonNickName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/ImLib/FriendInfoV2Activity")
                            .withCharSequence("id", mTopicDetailModel.getUserId())
                            .navigation();
                }
            });
            contentHolder.txtContentTopicPublishTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/ImLib/FriendInfoV2Activity")
                            .withCharSequence("id", mTopicDetailModel.getUserId())
                            .navigation();
                }
            });
            //显示帖子的内容
            contentHolder.txtContent.setText(mTopicDetailModel.getContent());

            /**
             * 转发逻辑判断
             */
            if(mTopicDetailModel.getIsReply()==1){
                // When getIsReply() is 1 the post reposts another dynamic, so the share card takes
                // its forward data from getOriginalDynamic(). The flag is compared as the string
                // "1".
                if(mTopicDetailModel.getOriginalDynamic().getForward().equals("1")){
                    contentHolder.shareLayoutSetbg.setBackgroundResource(R.drawable.square_cir_border_white);
                    contentHolder.shareLayout.setVisibility(View.VISIBLE);
                    // The forward title is parsed as HTML, so markup in it is rendered and not
                    // shown as text.
                    contentHolder.tvShare.setText(Html.fromHtml(mTopicDetailModel.getOriginalDynamic().getForwardTitle()));


                    // The link target is read from the model when the click happens, not when the
                    // row is bound.
                    contentHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareControlUtil.jumpModule(mContext,mTopicDetailModel.getOriginalDynamic().getLinkedModule(),mTopicDetailModel.getOriginalDynamic().getLinkedId());
                        }
                    });
                    // ShareControlUtil picks the image shown for the linked module and puts it
                    // into ivShare.
                    ShareControlUtil.showImage(mContext,mTopicDetailModel.getOriginalDynamic().getForwardImage(),mTopicDetailModel.getOriginalDynamic().getLinkedModule(),contentHolder.ivShare);
                }else{
                    //隐藏转发内容布局
                    contentHolder.shareLayout.setVisibility(View.GONE);
                }
            }else{
                // For a post that is not a repost, the share card uses the post's own forward
                // fields on a grey border instead of white.
                if(mTopicDetailModel.getForward().equals("1")){
                    contentHolder.shareLayout.setVisibility(View.VISIBLE);
                    contentHolder.shareLayoutSetbg.setBackgroundResource(R.drawable.square_cir_border_hui_f6);
                    contentHolder.tvShare.setText(Html.fromHtml(mTopicDetailModel.getForwardTitle()));


                    contentHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareControlUtil.jumpModule(mContext,mTopicDetailModel.getLinkedModule(),mTopicDetailModel.getLinkedId());
                        }
                    });
                    ShareControlUtil.showImage(mContext,mTopicDetailModel.getForwardImage(),mTopicDetailModel.getLinkedModule(),contentHolder.ivShare);
                }else{

                    //隐藏转发内容布局
                    contentHolder.shareLayout.setVisibility(View.GONE);
                }
            }
            // A repost shows the original dynamic's pictures, and other posts show their own. In
            // both cases the narrow list decides whether pictures show, and the full-size viewer
            // gets getImages().
            if(mTopicDetailModel.getIsReply() == 1){
                // A null or empty narrow list hides the whole picture area, so neither the single
                // image nor the grid is set up.
                if (mTopicDetailModel.getOriginalDynamic().getNarrow() != null && mTopicDetailModel.getOriginalDynamic().getNarrow().size() > 0) {
                    //显示内容图片
                    contentHolder.llImgContent.setVisibility(View.VISIBLE);
                    //显示九宫格内容图片
                    if (mTopicDetailModel.getOriginalDynamic().getNarrow().size() == 1) {
                        //只发了一张图片
                        contentHolder.ivNineGridContent.setVisibility(View.GONE);
                        contentHolder.ivOneImageContent.setVisibility(View.VISIBLE);
                        // Exactly one narrow entry uses OneImage. The stored width and height are
                        // passed along with the image URL for the single-image display.
                        contentHolder.ivOneImageContent.setImageUrl(mTopicDetailModel.getOriginalDynamic().getNarrow().get(0));
                        contentHolder.ivOneImageContent.setNarrowWidth(mTopicDetailModel.getOriginalDynamic().getWidth());
                        contentHolder.ivOneImageContent.setNarrowHeight(mTopicDetailModel.getOriginalDynamic().getHeight());
                        // The single image always opens the viewer at index 0 of the full image
                        // list.
                        contentHolder.ivOneImageContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 展示大图
                                ShowImageDetailActivity.actionStart(mContext, 0, 0, (ArrayList) mTopicDetailModel.getOriginalDynamic().getImages());
                            }
                        });
                    } else {
                        // Two or more entries use the nine-grid, which gets the full image list. A
                        // tapped cell opens the viewer at that cell's index.
                        contentHolder.ivNineGridContent.setVisibility(View.VISIBLE);
                        contentHolder.ivOneImageContent.setVisibility(View.GONE);
                        // The raw ArrayList cast requires getImages() to return an ArrayList at
                        // runtime, or a ClassCastException follows.
                        contentHolder.ivNineGridContent.setImagesData((ArrayList) mTopicDetailModel.getOriginalDynamic().getImages());
                        contentHolder.ivNineGridContent.setChildItemClickListener(new NineGridChildItemClickListener() {
                            @Override
                            public void onChildImageClickListener(int index, List<String> imagesData) {
                                // 展示大图
                                ShowImageDetailActivity.actionStart(mContext, 0, index, (ArrayList) imagesData);
                            }
                        });
                    }
                } else {
                    //隐藏内容图片
                    contentHolder.llImgContent.setVisibility(View.GONE);
                }//如果没有标签，隐藏标签区域
                // Only the repost path hides the label grid for an empty label list.
                // getLabelList() must be non-null, since isEmpty() is called on it.
                if (mTopicDetailModel.getLabelList().isEmpty()) {
                    //隐藏热点区域
                    contentHolder.agvContentLabel.setVisibility(View.GONE);
                } else {
                    //显示热点区域
                    contentHolder.agvContentLabel.setVisibility(View.VISIBLE);
                }
            }else{
                if (mTopicDetailModel.getNarrow() != null && mTopicDetailModel.getNarrow().size() > 0) {
                    //显示内容图片
                    contentHolder.llImgContent.setVisibility(View.VISIBLE);
                    //显示九宫格内容图片
                    if (mTopicDetailModel.getNarrow().size() == 1) {
                        //只发了一张图片
                        contentHolder.ivNineGridContent.setVisibility(View.GONE);
                        contentHolder.ivOneImageContent.setVisibility(View.VISIBLE);
                        contentHolder.ivOneImageContent.setImageUrl(mTopicDetailModel.getNarrow().get(0));
                        contentHolder.ivOneImageContent.setNarrowWidth(mTopicDetailModel.getWidth());
                        contentHolder.ivOneImageContent.setNarrowHeight(mTopicDetailModel.getHeight());
                        contentHolder.ivOneImageContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 展示大图
                                ShowImageDetailActivity.actionStart(mContext, 0, 0, (ArrayList) mTopicDetailModel.getImages());
                            }
                        });
                    } else {
                        contentHolder.ivNineGridContent.setVisibility(View.VISIBLE);
                        contentHolder.ivOneImageContent.setVisibility(View.GONE);
                        contentHolder.ivNineGridContent.setImagesData((ArrayList) mTopicDetailModel.getImages());
                        contentHolder.ivNineGridContent.setChildItemClickListener(new NineGridChildItemClickListener() {
                            @Override
                            public void onChildImageClickListener(int index, List<String> imagesData) {
                                // 展示大图
                                ShowImageDetailActivity.actionStart(mContext, 0, index, (ArrayList) imagesData);
                            }
                        });
                    }
                } else {
                    //隐藏内容图片
                    contentHolder.llImgContent.setVisibility(View.GONE);
                }
                // For a post that is not a repost, the label grid is always made visible, even
                // when the label list is empty.
                contentHolder.agvContentLabel.setVisibility(View.VISIBLE);
            }

            /**
             * 显示无评论图示
             */
            if (mListTopicHottestCommentModel.size() + getList().size() > 0) {
                // The empty-comments picture shows only when both the hottest and the newest lists
                // are empty, for example 0 + 0.
                contentHolder.emptyItem.setVisibility(View.GONE);
            } else {
                contentHolder.emptyItem.setVisibility(View.VISIBLE);
            }
            /**
             * 判断置顶帖子的问题
             */
            if (mTopicDetailModel.getTop() == 1) {
                // Only a top value of 1 shows the pinned badge layout. Every other value hides it,
                // which also resets recycled rows.
                contentHolder.ivTopicHotLay.setVisibility(View.VISIBLE);
            } else {
                contentHolder.ivTopicHotLay.setVisibility(View.GONE);
            }
            // For a logged-in user who is not the author, the button follows setFollowState. The
            // author's button is hidden. With no cached user, status 1 is set and visibility is
            // left as it is.
            if(userInfo!=null){
                if(!userInfo.getId().equals(mTopicDetailModel.getUserId())){
                    setFollowState(mTopicDetailModel.getIsFollw() , contentHolder.followButton);
                }else{
                    contentHolder.followButton.setVisibility(View.GONE);
                }
            }else{
                contentHolder.followButton.setButtonStatus(1);
            }
            // The click checks UserPreferences live, not the cached userInfo, so a fresh login is
            // honoured here even though the initial state used the snapshot.
            contentHolder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(UserPreferences.getUserInfo() == null){
                        LoginV2Activity.actionStart(mContext);
                        return;
                    }
                    // The loading state starts before the request. Each callback ends it, either
                    // with the new status or by restoring the model's old status.
                    contentHolder.followButton.startLoading();
                    // The request toggles the relation: a current getIsFollw() of 1 sends 0, and
                    // any other value (0 or 2) sends 1.
                    IMRequestApi.addOrDeleteFollow(mTopicDetailModel.getUserId()  , mTopicDetailModel.getIsFollw()==1?0:1, new BaseRequestApi.ResponseMoldel<FollowStatusModel>(){

                        @Override
                        public void onSuccess(FollowStatusModel model) {
                            Toast.makeText(mContext,"关注成功",Toast.LENGTH_SHORT).show();
                            // The model is updated before the event is posted, so subscribers
                            // receive the new follow status.
                            mTopicDetailModel.setIsFollw(model.getStatus());
                            contentHolder.followButton.stopLoading(model.getStatus());
                            contentHolder.followButton.setVisibility(View.GONE);
                            // Posts an EventCenter with code 9004 and the updated topic model on
                            // the default EventBus. Other subscribers can then react to the
                            // change.
                            EventBus.getDefault().post(new EventCenter<>(9004, mTopicDetailModel));
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            // On failure the model is untouched, and the button returns to the
                            // status it had before the tap.
                            contentHolder.followButton.stopLoading(mTopicDetailModel.getIsFollw());
                        }

                        @Override
                        public void onTokenFail() {
                            contentHolder.followButton.stopLoading(mTopicDetailModel.getIsFollw());
                        }
                    });
                }
            });
            //显示标签适配器
            TopicHotLableAdapter mTopicHotLableAdapter = new TopicHotLableAdapter(mContext, mTopicDetailModel.getLabelList());
            // A new label adapter is built on every bind of row 0, using the current label list.
            contentHolder.agvContentLabel.setAdapter(mTopicHotLableAdapter);
            mTopicHotLableAdapter.notifyDataSetChanged();
            // Runs last, so the repost frame styling is applied after every other part of row 0 is
            // bound.
            setForwardUI(mTopicDetailModel,contentHolder.forward_control_lay,contentHolder.original_content_text);
        }
    }
    /**
     * Styles the frame around the content for a repost, or resets it for a plain post. Both
     * branches set margins, padding, background and the original-text visibility, so a recycled
     * row carries nothing over from its previous binding.
     */
    private void setForwardUI(final TopicDetailModel model,LinearLayout lLayout,TextView tvContent){

        // A repost gets a grey border, 8dp side and 10dp vertical margins and 10dp bottom padding,
        // and shows "@username:content" of the original dynamic.
        if(model.getIsReply()==1){//表示被转发了
            lLayout.setBackgroundResource(R.drawable.square_cir_border_hui_f6);
            // The cast requires lLayout's parent to be a LinearLayout, because the parent type
            // decides the LayoutParams class.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) lLayout.getLayoutParams(); //取控件当前的布局参数
            linearParams.setMargins(ScreenUtil.instance(mContext).dip2px(8),ScreenUtil.instance(mContext).dip2px(10),ScreenUtil.instance(mContext).dip2px(8),ScreenUtil.instance(mContext).dip2px(10));
            lLayout.setLayoutParams(linearParams);
            lLayout.setPadding(0,0,0, ScreenUtil.instance(mContext).dip2px(10));
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText("@"+model.getOriginalDynamic().getUsername()+":"+model.getOriginalDynamic().getContent());
        }else{//表示未被转发
            // For a plain post, margins and padding go back to zero and the background becomes a
            // plain colour, which undoes any repost styling left on a recycled view.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) lLayout.getLayoutParams(); //取控件当前的布局参数
            linearParams.setMargins(0,0,0,0);
            lLayout.setLayoutParams(linearParams);
            lLayout.setPadding(0,0,0,0);
            // ContextCompat resolves the colour resource for the activity's theme on every API
            // level.
            lLayout.setBackgroundColor(ContextCompat.getColor(mContext,R.color.haoyigong_square_while_color));
            tvContent.setVisibility(View.GONE);

        }
        // The listener is always attached, but it only acts for reposts. For those it opens a new
        // detail screen for the original dynamic's id, turned into a string.
        lLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the model captured at bind time, so a plain post's frame click does
                // nothing.
                if(model.getIsReply()==1){//表示被转发了
                    TopicDetailActivity.actionStart(mContext,model.getOriginalDynamic().getId()+"");
                }
            }
        });
    }

    /**
     * 2.渲染主题圈子的最热评论布局
     *
     * @param holder
     * @param position
     */
    private void renderTopicHottestCommentViewHolder(BaseTopicViewHolder holder, final int position) {
        // Refreshed on each bind so the delete visibility below matches the current login.
        userInfoModel = UserPreferences.getUserInfo();
        // Acts as a guard: with an empty hottest list nothing is bound, and the holder keeps its
        // previous contents.
        if (mListTopicHottestCommentModel != null && mListTopicHottestCommentModel.size() > 0) {
            TopicHottestCommentViewHolder hottestCommentHolder = (TopicHottestCommentViewHolder) holder;

            // Only the first hottest row shows the section tip. Later rows hide it, so the label
            // appears once at the top of the section.
            if (position == 0) {
                //显示最热评论的标签
                hottestCommentHolder.txtHottestCommentTip.setVisibility(View.VISIBLE);
            } else {
                //隐藏最热评论的标签
                hottestCommentHolder.txtHottestCommentTip.setVisibility(View.GONE);
            }
            // The position is hottest-relative. It was already reduced by 1 in onBindViewHolder,
            // so index 0 is adapter position 1.
            TopicCommentModel mHottestTopicCommentModel = mListTopicHottestCommentModel.get(position);
            //显示最热评论头像
            hottestCommentHolder.ivHottestPersonAvator.setTopicCommentMode(mHottestTopicCommentModel);

            // Avatar handling has three cases: a URL not yet held is loaded with the rect config
            // and a callback, a URL already held is set directly, and a null URL still goes
            // through displayImage with the person config.
            if (mHottestTopicCommentModel.getUserImageUrl() != null && getBitmapByKey(mHottestTopicCommentModel.getUserImageUrl()) == null) {
                ImageLoaderHelper.displayImageCallBack(mHottestTopicCommentModel.getUserImageUrl(), hottestCommentHolder.ivHottestPersonAvator, ImageLoaderHelper.getRectBitmapUtilsConfig(), new ImageLoadCallBack(mHottestTopicCommentModel.getUserImageUrl()));
            } else if (mHottestTopicCommentModel.getUserImageUrl() != null) {
                hottestCommentHolder.ivHottestPersonAvator.setImageBitmap(this.getBitmapByKey(mHottestTopicCommentModel.getUserImageUrl()));
            } else {
                ImageLoaderHelper.displayImage(mHottestTopicCommentModel.getUserImageUrl(), hottestCommentHolder.ivHottestPersonAvator, ImageLoaderHelper.getPersonBitmapUtilsConfig());
            }
            //显示最热评论用户的昵称
            hottestCommentHolder.txtHottestPersonNickName.setText(mHottestTopicCommentModel.getUsername());
            //显示发帖时间
            hottestCommentHolder.txtHottestTopicPublishTime.setText(mHottestTopicCommentModel.getCreatedOn());
            //显示点赞人数
            hottestCommentHolder.pvHottest.setPraiseNumber(mHottestTopicCommentModel.getAmount());
            // A count above zero shows the number followed by 回复. Zero or a negative count shows
            // the fixed text 0回复.
            if (mHottestTopicCommentModel.getCommentNum() > 0) {
                hottestCommentHolder.txtHottestOperationReply.setText(mHottestTopicCommentModel.getCommentNum() + "回复");
            } else {
                hottestCommentHolder.txtHottestOperationReply.setText("0回复");
            }
            //处理点赞状态改变
            if (mHottestTopicCommentModel.getIsDianzan() == 0) {
                //未点赞
                hottestCommentHolder.pvHottest.setChecked(false);
            } else {
                //已点赞
                hottestCommentHolder.pvHottest.setChecked(true);
            }
            // The praise view's state changes before this listener runs, so a rejected tap has to
            // be undone explicitly.
            hottestCommentHolder.pvHottest.setOnPraisCheckedListener(new PraiseView.OnPraisCheckedListener() {
                @Override
                public void onPraisChecked(boolean isChecked, PraiseView praoseView) {
                    // Praise is forwarded to the delegate only when the topic status is 1. The
                    // hottest-relative position and the praise view go with it, so the delegate
                    // can update the view after its request.
                    if(mTopicDetailModel.getStatus() == 1){
                        //触发变化点赞接口
                        mDelegateTopicDetailAdapter.onHottestCommentPraiseChangedListener(position, isChecked, praoseView);
                    }else{
                        // setCheckedFail with the opposite value rolls the praise view back to its
                        // state before the tap, and the toast explains why.
                        praoseView.setCheckedFail(!isChecked);
                        customToast.showMessage(R.string.square_unable_topic_message,0);
                    }
                }
            });
            //显示评论的内容
            hottestCommentHolder.txtHottestCommentContent.setText(mHottestTopicCommentModel.getContent());

            //设置长按监听
            hottestCommentHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //保存被点击的项的位置
                    setContextMenuPosition(position);
                    //设置上下文菜单所作用的TopicCommentModel对象的类型（最热评论亦是最新评论）
                    setContextMenuItemType(1);
                    // Returning false leaves the long click unconsumed, so Android goes on to
                    // build the context menu for this view after the position and type have been
                    // stored.
                    return false;
                }
            });
            //查看当前用户是否是评论者自己，如果是的显示删除的选项，如果不是则不予显示
            if (userInfoModel == null || !userInfoModel.getId().equals(mHottestTopicCommentModel.getUserId())) {
                //个人的信息实体类不存在或不相等，隐藏删除项
                hottestCommentHolder.txtHottestOperationDelete.setVisibility(View.GONE);
            } else {
                //个人的信息实体类存在，相等，显示删除项
                hottestCommentHolder.txtHottestOperationDelete.setVisibility(View.VISIBLE);
            }
            //设置打赏监听
            hottestCommentHolder.txtHottestOperationReward.setOnClickListener(new View.OnClickListener() {
                // Reward, reply and delete callbacks all receive the hottest-relative index. To
                // find the adapter position, a delegate adds 1.
                @Override
                public void onClick(View v) {
                    //进行打赏后的相关处理
                    mDelegateTopicDetailAdapter.onHottestCommentRewardChangedListener(position);
                }
            });
            //设置回复监听
            hottestCommentHolder.txtHottestPersonNickName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进行回复后的相关处理
                    mDelegateTopicDetailAdapter.onHottestCommentReplyChangedListener(position);
                }
            });

            // The nickname, time, content text, reply count, replies container and nested list all
            // lead to the same reply callback.
            hottestCommentHolder.txtHottestTopicPublishTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDelegateTopicDetailAdapter.onHottestCommentReplyChangedListener(position);
                }
            });
            // With an index like 0 this opens the replies for the first hottest comment, the same
            // as tapping its reply count.
            hottestCommentHolder.txtHottestCommentContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDelegateTopicDetailAdapter.onHottestCommentReplyChangedListener(position);
                }
            });
            //设置查看更多回复监听
            hottestCommentHolder.txtHottestOperationReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进行回复后的相关处理
                    mDelegateTopicDetailAdapter.onHottestCommentReplyChangedListener(position);
                }
            });
            //设置点击主题的查看更多回复列表事件
            hottestCommentHolder.llHottestComment.setOnClickListener(new View.OnClickListener() {
                // The container click covers any area of the replies block that the nested list's
                // own rows do not handle.
                @Override
                public void onClick(View v) {
                    mDelegateTopicDetailAdapter.onHottestCommentReplyChangedListener(position);
                }
            });
            //设置点击主题的查看更多回复列表事件
            hottestCommentHolder.absHottestRv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDelegateTopicDetailAdapter.onHottestCommentReplyChangedListener(position);
                }
            });
            //设置删除操作的监听
            hottestCommentHolder.txtHottestOperationDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //把最热评论的位置传入进行删除处理
                    mDelegateTopicDetailAdapter.onHottestCommentDeleteChangedListener(position);
                }
            });
            //最热评论的二级评论
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
            // Vertical is already LinearLayoutManager's default, so this call just makes the
            // orientation explicit.
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            hottestCommentHolder.absHottestRv.setLayoutManager(mLinearLayoutManager);
            // A fresh layout manager and nested adapter are created on every bind. The nested
            // adapter gets the reply list, the delegate, the hottest-relative position and true,
            // while the newest path passes false.
            TopicDetailLittleDiscuzzAdapter mTopicDetailLittleDiscuzzAdapter = new TopicDetailLittleDiscuzzAdapter(mContext, mHottestTopicCommentModel.getReplyList(), mDelegateTopicDetailAdapter, position, true);
            hottestCommentHolder.absHottestRv.setAdapter(mTopicDetailLittleDiscuzzAdapter);
            // The replies container shows only when the reply list is non-empty. getReplyList()
            // must be non-null, since size() is called on it.
            if (mHottestTopicCommentModel.getReplyList().size() > 0) {
                hottestCommentHolder.llHottestComment.setVisibility(View.VISIBLE);
            } else {
                hottestCommentHolder.llHottestComment.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 3.渲染主题圈子的最新评论布局
     *
     * @param holder
     * @param position
     */
    private void renderTopicNewestCommentViewHolder(BaseTopicViewHolder holder, final int position) {
        // Refreshed on every bind so the delete button tracks the current login. The profile click
        // below still uses the constructor-time userInfo.
        userInfoModel = UserPreferences.getUserInfo();
        // Guards against an empty or null newest list, in which case the holder is left unbound.
        if (getList() != null && getList().size() > 0) {
            TopicNewestCommentViewHolder newestCommentViewHolder = (TopicNewestCommentViewHolder) holder;
            // The first newest row carries the section tip with the total count. For example, 3
            // newest comments show 最新评论(3).
            if (position == 0) {
                //显示最新评论的标签
                newestCommentViewHolder.txtNewestCommentTip.setVisibility(View.VISIBLE);
                newestCommentViewHolder.txtNewestCommentTip.setText("最新评论" + "(" + getList().size() + ")");
            } else {
                newestCommentViewHolder.txtNewestCommentTip.setVisibility(View.GONE);
            }
            // The index is newest-relative: adapter position - 1 - hottest size. Final so the
            // profile click listener can capture it.
            final TopicCommentModel mNewestTopicCommentModel = getList().get(position);
            //显示最新评论头像
            newestCommentViewHolder.ivNewestPersonAvator.setTopicCommentMode(mNewestTopicCommentModel);


            // Uses the same routing as the topic author block: guest to login, self to own
            // profile, others to the friend info route.
            newestCommentViewHolder.llLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(userInfo == null){
                       LoginActivity.actionStart(mContext);
                        return;
                    }
                    if(userInfo.getId().equals(mNewestTopicCommentModel.getUserId())){
                        Bundle bundle = new Bundle();
                        bundle.putString("portrait", mNewestTopicCommentModel.getUserId());
                        PersonalInfoActivity.actionStart(mContext, bundle);
                    }else{
                        ARouter.getInstance().build("/ImLib/FriendInfoV2Activity")
                                .withCharSequence("id", mNewestTopicCommentModel.getUserId())
                                .navigation();
                    }
                }
            });

            // Unlike the hottest path, a URL not yet held here loads with the person config
            // instead of the rect config.
            if (mNewestTopicCommentModel.getUserImageUrl() != null && getBitmapByKey(mNewestTopicCommentModel.getUserImageUrl()) == null) {
                ImageLoaderHelper.displayImageCallBack(mNewestTopicCommentModel.getUserImageUrl(), newestCommentViewHolder.ivNewestPersonAvator, ImageLoaderHelper.getPersonBitmapUtilsConfig(), new ImageLoadCallBack(mNewestTopicCommentModel.getUserImageUrl()));
            } else if (mNewestTopicCommentModel.getUserImageUrl() != null) {
                newestCommentViewHolder.ivNewestPersonAvator.setImageBitmap(this.getBitmapByKey(mNewestTopicCommentModel.getUserImageUrl()));
            } else {
                ImageLoaderHelper.displayImage(mNewestTopicCommentModel.getUserImageUrl(), newestCommentViewHolder.ivNewestPersonAvator, ImageLoaderHelper.getPersonBitmapUtilsConfig());
            }
            //显示最新评论用户的昵称
            newestCommentViewHolder.txtNewestPersonNickName.setText(mNewestTopicCommentModel.getUsername());
            //显示发帖时间
            newestCommentViewHolder.txtNewestTopicPublishTime.setText(mNewestTopicCommentModel.getCreatedOn());
            //显示点赞人数
            newestCommentViewHolder.pvNewest.setPraiseNumber(mNewestTopicCommentModel.getAmount());
            // Same reply count rule as the hottest row: only a positive count is printed as a
            // number.
            if (mNewestTopicCommentModel.getCommentNum() > 0) {
                newestCommentViewHolder.txtNewestOperationReply.setText(mNewestTopicCommentModel.getCommentNum() + "回复");
            } else {
                newestCommentViewHolder.txtNewestOperationReply.setText("0回复");
            }

            //处理点赞状态改变
            if (mNewestTopicCommentModel.getIsDianzan() == 0) {
                //未点赞
                newestCommentViewHolder.pvNewest.setChecked(false);
            } else {
                //已点赞
                newestCommentViewHolder.pvNewest.setChecked(true);
            }
            // Same status gate as the hottest praise, but the newest callback receives the
            // newest-relative index.
            newestCommentViewHolder.pvNewest.setOnPraisCheckedListener(new PraiseView.OnPraisCheckedListener() {
                @Override
                public void onPraisChecked(boolean isChecked, PraiseView praoseView) {
                    // A topic status other than 1 disables praising comments in both sections.
                    if(mTopicDetailModel.getStatus() == 1){
                        //触发变化点赞接口
                        mDelegateTopicDetailAdapter.onNewestCommentPraiseChangedListener(position, isChecked, praoseView);
                    }else{
                        praoseView.setCheckedFail(!isChecked);
                        customToast.showMessage(R.string.square_unable_topic_message,0);

                    }
                }
            });
            //显示评论的内容
            newestCommentViewHolder.txtNewestCommentContent.setText(mNewestTopicCommentModel.getContent());
            // The tag holds the newest-relative index, not the adapter position. Only the newest
            // rows set it.
            newestCommentViewHolder.itemView.setTag(position);
            //设置长按监听
            newestCommentViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //保存被点击的项的位置
                    setContextMenuPosition(position);
                    //设置上下文菜单所作用的TopicCommentModel对象的类型（最热评论亦是最新评论）
                    setContextMenuItemType(2);
                    // Stores type 2 with the newest-relative index. Returning false lets the
                    // context menu open afterwards.
                    return false;
                }
            });
            //查看当前用户是否是评论者自己，如果是的显示删除的选项，如果不是则不予显示
            if (userInfoModel == null || !userInfoModel.getId().equals(mNewestTopicCommentModel.getUserId())) {
                //个人的信息实体类不存在或不相等，隐藏删除项
                newestCommentViewHolder.txtNewestOperationDelete.setVisibility(View.GONE);
            } else {
                //个人的信息实体类存在，相等，显示删除项
                newestCommentViewHolder.txtNewestOperationDelete.setVisibility(View.VISIBLE);
            }

            // In the newest row the content text, reply count, replies container and nested list
            // all open replies. The nickname and time get no click listener here.
            newestCommentViewHolder.txtNewestCommentContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进行回复后的相关处理
                    mDelegateTopicDetailAdapter.onNewestCommentReplyChangedListener(position);
                }
            });
            //设置打赏监听
            newestCommentViewHolder.txtNewestOperationReward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进行打赏后的相关处理
                    mDelegateTopicDetailAdapter.onNewestCommentRewardChangedListener(position);
                }
            });
            //设置回复监听
            newestCommentViewHolder.txtNewestOperationReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进行回复后的相关处理
                    mDelegateTopicDetailAdapter.onNewestCommentReplyChangedListener(position);
                }
            });
            //设置点击评论事件
            newestCommentViewHolder.llNewestComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDelegateTopicDetailAdapter.onNewestCommentReplyChangedListener(position);
                }
            });
            //设置点击评论事件
            newestCommentViewHolder.absNewestRv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDelegateTopicDetailAdapter.onNewestCommentReplyChangedListener(position);
                }
            });
            //设置删除操作的监听
            newestCommentViewHolder.txtNewestOperationDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //把最新评论的位置传入进行删除处理
                    mDelegateTopicDetailAdapter.onNewestCommentDeleteChangedListener(position);
                }
            });
            // As in the hottest path, the nested list gets a new vertical layout manager on each
            // bind.
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            newestCommentViewHolder.absNewestRv.setLayoutManager(mLinearLayoutManager);
            // false marks this nested adapter as serving a newest comment. Its position is the
            // newest-relative index, so delegate callbacks from nested replies also use
            // section-relative indexes.
            final TopicDetailLittleDiscuzzAdapter mTopicDetailLittleDiscuzzAdapter = new TopicDetailLittleDiscuzzAdapter(mContext, mNewestTopicCommentModel.getReplyList(), mDelegateTopicDetailAdapter, position, false);
            newestCommentViewHolder.absNewestRv.setAdapter(mTopicDetailLittleDiscuzzAdapter);
            // getReplyList() must be non-null. An empty list hides the replies container, so a
            // recycled row does not show stale replies.
            if (mNewestTopicCommentModel.getReplyList().size() > 0) {
                //显示回复列表
                newestCommentViewHolder.llNewestComment.setVisibility(View.VISIBLE);
            } else {
                //隐藏回复列表
                newestCommentViewHolder.llNewestComment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 圈子详情的内容布局
     */
    public static class TopicContentViewHolder extends BaseTopicViewHolder {
        /**
         * All views are looked up once in the constructor and reused on every bind of the content
         * row.
         */
        private ClickCircleImageView ivContentPersonAvator;
        private TextView txtContentPersonNickName;
        private TextView txtContentTopicPublishTime;
        private ForwardEmojiconTextView txtContent;
        private LinearLayout llImgContent;
        //显示多个内容图片
        private NineGridlayout ivNineGridContent;
        //显示一个内容图片
        private OneImage ivOneImageContent;
        //显示热点区域
        private AbsoluteGridView agvContentLabel;
        //提示热帖的水印
        private ImageView ivTopicHot;
        /**
         * Visibility of the pinned badge is toggled on this container, not on ivTopicHot itself.
         */
        private View ivTopicHotLay;
        private LinearLayout emptyItem;
        private FollowLoadingButton followButton;
        private View llLayout;

        private View shareLayout ;
        private ImageView ivShare ;
        private TextView tvShare ;
        private LinearLayout shareLayoutSetbg;
        private LinearLayout forward_control_lay ;
        private ForwardEmojiconTextView original_content_text;
        /**
         * A missing id in item_topic_detail_content leaves the field null, and the render method
         * would then fail when it reaches that view.
         */
        public TopicContentViewHolder(View itemView) {
            super(itemView);
            ivContentPersonAvator = (ClickCircleImageView) itemView.findViewById(R.id.iv_content_person_avator);
            llLayout = itemView.findViewById( R.id.ll_layout);
            txtContentPersonNickName = (TextView) itemView.findViewById(R.id.txt_content_person_nick_name);
            txtContentTopicPublishTime = (TextView) itemView.findViewById(R.id.txt_content_topic_publish_time);
            txtContent = (ForwardEmojiconTextView) itemView.findViewById(R.id.txt_content);
            llImgContent = (LinearLayout) itemView.findViewById(R.id.ll_img_content);
            ivNineGridContent = (NineGridlayout) itemView.findViewById(R.id.iv_nine_grid_content);
            ivOneImageContent = (OneImage) itemView.findViewById(R.id.iv_one_image_content);
            agvContentLabel = (AbsoluteGridView) itemView.findViewById(R.id.agv_content_label);
            ivTopicHot = (ImageView) itemView.findViewById(R.id.iv_topic_hot);
            ivTopicHotLay = itemView.findViewById(R.id.iv_topic_hot_lay);
            emptyItem = (LinearLayout)  itemView.findViewById(R.id.empty_item);
            followButton = (FollowLoadingButton)  itemView.findViewById(R.id.follow_button);

            this.shareLayout  = itemView.findViewById(R.id.share_layout);
            this.ivShare  = (ImageView) itemView.findViewById(R.id.iv_share);
            this.tvShare  = (TextView) itemView.findViewById(R.id.tv_share);
            this.shareLayoutSetbg  =(LinearLayout)  itemView.findViewById(R.id.share_layout_setbg);

            this.forward_control_lay  =(LinearLayout)  itemView.findViewById(R.id.forward_control_lay);
            this.original_content_text  =(ForwardEmojiconTextView)  itemView.findViewById(R.id.original_content_text);
        }
    }

    /**
     * 1.基类的数据保存
     *
     */
    public static class BaseTopicViewHolder extends RecyclerView.ViewHolder {

        /**
         * Common base so onCreateViewHolder can return any of the three row holders and the render
         * methods can cast back by view type.
         */
        public BaseTopicViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 2.最热评论
     *
     */
    public static class TopicHottestCommentViewHolder extends BaseTopicViewHolder implements View.OnCreateContextMenuListener {


        private TextView txtHottestCommentTip;
        private ClickCircleImageView ivHottestPersonAvator;
        private RelativeLayout rlHottestCommentItem;
        private TextView txtHottestPersonNickName;
        private TextView txtHottestTopicPublishTime;
        private PraiseView pvHottest;
        private EmojiconTextView txtHottestCommentContent;
        private RelativeLayout rlHottestOperation;
        private TextView txtHottestOperationReward;
        private TextView txtHottestOperationReply;
        private TextView txtHottestOperationDelete;
        private LinearLayout llHottestComment;
        private AbsoluteRecylerView absHottestRv;

        /**
         * Finds the hottest comment views in item_topic_detail_hottest_comment.
         */
        public TopicHottestCommentViewHolder(View view) {
            super(view);
            txtHottestCommentTip = (TextView) view.findViewById(R.id.txt_hottest_comment_tip);
            ivHottestPersonAvator = (ClickCircleImageView) view.findViewById(R.id.iv_hottest_person_avator);
            rlHottestCommentItem = (RelativeLayout) view.findViewById(R.id.rl_hottest_comment_item);
            txtHottestPersonNickName = (TextView) view.findViewById(R.id.txt_hottest_person_nick_name);
            txtHottestTopicPublishTime = (TextView) view.findViewById(R.id.txt_hottest_topic_publish_time);
            pvHottest = (PraiseView) view.findViewById(R.id.pv_hottest);
            txtHottestCommentContent = (EmojiconTextView) view.findViewById(R.id.txt_hottest_comment_content);
            rlHottestOperation = (RelativeLayout) view.findViewById(R.id.rl_hottest_operation);
            txtHottestOperationReward = (TextView) view.findViewById(R.id.txt_hottest_operation_reward);
            txtHottestOperationReply = (TextView) view.findViewById(R.id.txt_hottest_operation_reply);
            txtHottestOperationDelete = (TextView) view.findViewById(R.id.txt_hottest_operation_delete);
            llHottestComment = (LinearLayout) view.findViewById(R.id.ll_hottest_comment);
            absHottestRv = (AbsoluteRecylerView) view.findViewById(R.id.abs_hottest_rv);
            // Registering the holder as context menu listener also makes the root view
            // long-clickable, which the adapter's long-click listener relies on.
            view.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        }
    }

    /**
     * 3.最新评论
     *
     */
    public static class TopicNewestCommentViewHolder extends BaseTopicViewHolder implements View.OnCreateContextMenuListener {

        private TextView txtNewestCommentTip;
        private ClickCircleImageView ivNewestPersonAvator;
        private RelativeLayout rlNewestCommentItem;
        private TextView txtNewestPersonNickName;
        private TextView txtNewestTopicPublishTime;
        private PraiseView pvNewest;
        private EmojiconTextView txtNewestCommentContent;
        private RelativeLayout rlNewestOperation;
        private TextView txtNewestOperationReward;
        private TextView txtNewestOperationReply;
        private TextView txtNewestOperationDelete;
        private LinearLayout llNewestComment;
        private AbsoluteRecylerView absNewestRv;
        private View llLayout;
        /**
         * llLayout is the block that opens a profile. Only newest rows bind it.
         */
        public TopicNewestCommentViewHolder(View view) {
            super(view);
            txtNewestCommentTip = (TextView) view.findViewById(R.id.txt_newest_comment_tip);
            ivNewestPersonAvator = (ClickCircleImageView) view.findViewById(R.id.iv_newest_person_avator);
            llLayout = view.findViewById( R.id.ll_layout);
            rlNewestCommentItem = (RelativeLayout) view.findViewById(R.id.rl_newest_comment_item);
            txtNewestPersonNickName = (TextView) view.findViewById(R.id.txt_newest_person_nick_name);
            txtNewestTopicPublishTime = (TextView) view.findViewById(R.id.txt_newest_topic_publish_time);
            pvNewest = (PraiseView) view.findViewById(R.id.pv_newest);
            txtNewestCommentContent = (EmojiconTextView) view.findViewById(R.id.txt_newest_comment_content);
            rlNewestOperation = (RelativeLayout) view.findViewById(R.id.rl_newest_operation);
            txtNewestOperationReward = (TextView) view.findViewById(R.id.txt_newest_operation_reward);
            txtNewestOperationReply = (TextView) view.findViewById(R.id.txt_newest_operation_reply);
            txtNewestOperationDelete = (TextView) view.findViewById(R.id.txt_newest_operation_delete);
            llNewestComment = (LinearLayout) view.findViewById(R.id.ll_newest_comment);
            absNewestRv = (AbsoluteRecylerView) view.findViewById(R.id.abs_newest_rv);
            // Same context menu registration as the hottest holder, so long clicks reach the
            // newest row's listener.
            view.setOnCreateContextMenuListener(this);
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        }
    }

    /**
     * Maps a follow status to the button. 0 and 2 set their status and hide the button, while 1
     * sets status 1 and shows it. Any other value leaves the button unchanged.
     */
    public void setFollowState(int isFollow , FollowLoadingButton menu){
        // The status value is also passed through to setButtonStatus, so the hidden button still
        // holds the matching state.
        if(isFollow==0){
            menu.setButtonStatus(0);
            menu.setVisibility(View.GONE);
        }else if(isFollow==1){
            menu.setButtonStatus(1);
            menu.setVisibility(View.VISIBLE);
        }else if(isFollow==2) {
            menu.setButtonStatus(2);
            menu.setVisibility(View.GONE);
        }
    }

}
