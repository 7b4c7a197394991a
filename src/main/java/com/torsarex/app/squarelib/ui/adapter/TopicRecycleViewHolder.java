/*
 * Holds the child views of one topic feed item so an adapter in this package can bind data to them
 * without looking each view up again. The constructor stores the context and then finds every view
 * from the item layout in one pass. Two text labels also get a left icon drawn at the image's own
 * pixel size. Package-private fields serve adapters in the same package, while the public ones can
 * also be reached from other packages.
 */
package com.torsarex.app.squarelib.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.ui.widgets.AbsoluteGridView;
import com.torsarex.app.frameworklib.ui.widgets.ninegridlayout.NineGridlayout;
import com.torsarex.app.frameworklib.ui.widgets.ninegridlayout.OneImage;
import com.torsarex.app.frameworklib.ui.widgets.praise.PraiseView;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.ui.widgets.ClickCircleImageView;
import com.torsarex.app.squarelib.ui.widgets.forwardemoj.ForwardEmojiconTextView;

/**
 * Topic 页面item
 */

public class TopicRecycleViewHolder extends RecyclerView.ViewHolder {

    LinearLayout layout_weibo_list;// item父控件
    TextView tv_weibo_userName;//item名称
    TextView tv_weibo_create_time;//item发表时间
    ForwardEmojiconTextView tv_weibo_text;//item内容
    PraiseView pvTopicItem;//赞 动画效果
    RelativeLayout rlTopicItemPraise;//点赞点击区域
    TextView tv_weibo_comments_count;//评论
    TextView square_mine_item_delete;//删除
    ClickCircleImageView iv_weibo_icon;//头像
    ImageView hot_p_iv;//热门图标
    ImageView square_item_status;//是否点赞
    public ImageView iv_share;//分享图标
    public TextView tv_share;//分享数量
    public LinearLayout shareLayoutSetbg;
    ImageView iv_square_mine_delete;//删除按钮
    public View share_layout;
    AbsoluteGridView agvItemLabel;//相关标签


    /**
     * 转发布局
     */
    public RelativeLayout forward_count_relay;
    public LinearLayout forward_control_lay;
    public TextView forward_count_tv;
    public TextView original_content_text;

    /**
     * 三张图及以上图片 展示
     */
    public NineGridlayout iv_nine_grid_layout;

    /**
     * 一张或两张图展示
     */
    public OneImage iv_one_image;


    /**
     * 无图本文展示区域
     */
    RelativeLayout rlItemImg;


    public LinearLayout follow_button;


    /***
     * 热门圈子
     */
    LinearLayout hot_square_lay;
    View hot_square_view;
    public View user_lay;

    /**
     * Used only to reach resources for the icons.
     */
    private Context mContext;

    /**
     * The context must be assigned before initView runs, because setDrawableSize reads it to load
     * icon resources; swapping the two lines would throw a NullPointerException.
     */
    public TopicRecycleViewHolder(Context ctx ,View itemView) {
        super(itemView);
        this.mContext=ctx;


        initView();
    }

    /**
     * Each lookup runs once per holder; if the inflated layout lacks an id, the matching field
     * stays null and only fails when a caller uses it.
     */
    private void initView() {

        layout_weibo_list = (LinearLayout) itemView.findViewById(R.id.layout_weibo_list);
        tv_weibo_userName = (TextView) itemView.findViewById(R.id.tv_weibo_userName);
        tv_weibo_create_time = (TextView) itemView.findViewById(R.id.tv_weibo_create_time);
        tv_weibo_text = (ForwardEmojiconTextView) itemView.findViewById(R.id.tv_weibo_text);
        pvTopicItem = (PraiseView) itemView.findViewById(R.id.pv_topic_item);
        rlTopicItemPraise = (RelativeLayout) itemView.findViewById(R.id.rl_topic_item_praise);
        tv_weibo_comments_count = (TextView) itemView.findViewById(R.id.tv_weibo_comments_count);
        square_mine_item_delete = (TextView) itemView.findViewById(R.id.square_mine_item_delete);
        iv_weibo_icon = (ClickCircleImageView) itemView.findViewById(R.id.iv_weibo_icon);
        hot_p_iv = (ImageView) itemView.findViewById(R.id.hot_p_iv);
        square_item_status = (ImageView) itemView.findViewById(R.id.square_item_status);
        iv_square_mine_delete = (ImageView) itemView.findViewById(R.id.iv_square_mine_delete);
        iv_nine_grid_layout = (NineGridlayout) itemView.findViewById(R.id.iv_nine_grid_layout);
        iv_one_image = (OneImage) itemView.findViewById(R.id.iv_one_image);
        rlItemImg = (RelativeLayout) itemView.findViewById(R.id.rl_item_img);
        agvItemLabel = (AbsoluteGridView) itemView.findViewById(R.id.agv_item_label);

        // Kept as a plain View because no type-specific calls are made on it here.
        hot_square_view =  itemView.findViewById(R.id.hot_square_view);
        hot_square_lay = (LinearLayout) itemView.findViewById(R.id.hot_square_lay);
        share_layout = itemView.findViewById(R.id.share_layout);
        iv_share = (ImageView) itemView.findViewById(R.id.iv_share);
        tv_share = (TextView) itemView.findViewById(R.id.tv_share);
        // Runs after the count view is found, since the helper dereferences the TextView it
        // receives.
        setDrawableSize(tv_weibo_comments_count, R.drawable.info_square_p);

        forward_count_relay = (RelativeLayout) itemView.findViewById(R.id.forward_count_relay);
        forward_control_lay = (LinearLayout) itemView.findViewById(R.id.forward_control_lay);
        forward_count_tv = (TextView) itemView.findViewById(R.id.forward_count_tv);
        // The field is declared as TextView, so callers see only TextView methods even though the
        // view is cast to the emoji-aware subclass.
        original_content_text = (ForwardEmojiconTextView) itemView.findViewById(R.id.original_content_text);
        shareLayoutSetbg = (LinearLayout) itemView.findViewById(R.id.share_layout_setbg);
        setDrawableSize(forward_count_tv, R.drawable.icon_forword_p);

        //关注控件
        follow_button = (LinearLayout) itemView.findViewById(R.id.follow_button);
        user_lay = itemView.findViewById(R.id.user_lay);

    }


    /**
     * 以图片原始尺寸设置为左侧图标
     *
     * @param tv
     * @param id
     */
    private void setDrawableSize(TextView tv, int id) {
        // setCompoundDrawables draws a drawable using whatever bounds it already has, so the
        // bounds are set to the intrinsic width and height first; without this the icon would have
        // empty bounds and not show.
        Drawable forward_count_icon = mContext.getResources().getDrawable(id);
        forward_count_icon.setBounds(0, 0, forward_count_icon.getIntrinsicWidth(), forward_count_icon.getIntrinsicHeight());
        // Only the left slot is filled; passing null clears any top, right or bottom drawable the
        // layout set.
        tv.setCompoundDrawables(forward_count_icon, null, null, null);
    }

}
