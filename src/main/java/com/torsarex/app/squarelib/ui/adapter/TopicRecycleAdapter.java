/*
 * Binds square topic posts into RecyclerView rows: author, text, time, a forwarded-link card,
 * images, labels, praise state, reply and comment counts, and a follow button. Each bind reads the
 * logged-in user from UserPreferences and the model at that position. When the item is a reply, it
 * takes the card, images and quoted text from the original dynamic. Click handlers pass row,
 * delete, forward and praise events to the single delegate set through
 * addTopicRecycleAdapterDelegateListener, so that delegate must be set before any row is tapped.
 * The follow button calls IMRequestApi directly, while remove and ItemChanged change or
 * re-announce the backing list through RecyclerView notifications.
 */
package com.torsarex.app.squarelib.ui.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.ninegridlayout.NineGridChildItemClickListener;
import com.torsarex.app.frameworklib.ui.widgets.ninegridlayout.NineGridlayout;
import com.torsarex.app.frameworklib.ui.widgets.ninegridlayout.OneImage;
import com.torsarex.app.frameworklib.ui.widgets.praise.PraiseView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.imlib.IMRequestApi;
import com.torsarex.app.imlib.model.FollowStatusModel;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.model.SquareTopicModel;
import com.torsarex.app.squarelib.utils.ShareControlUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.torsarex.app.userlib.ui.activity.LoginV2Activity;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;

/**
 * Rows come from the base adapter's getList; mFromType decides whether delete controls and the
 * status marker show, or whether follow handling applies.
 */
public class TopicRecycleAdapter extends BaseAdapter<SquareTopicModel, TopicRecycleViewHolder> {

    private Activity mContext;
    /**
     * Only 0 and 1 are tested anywhere in the bind code; any other value hides the delete and
     * status views and skips follow handling.
     */
    private int mFromType;//0:微社区   1:个人中心 --- 我的话题
    /**
     * Refreshed on every bind, so the avatar-area click sees the login state from the last bind,
     * not from the moment of the tap.
     */
    private UserInfoModel userInfo;
    /**
     * Stays null until addTopicRecycleAdapterDelegateListener runs; every click handler calls it
     * directly.
     */
    private TopicRecycleAdapterDelegate listener;
    private CustomToast customToast;

    public TopicRecycleAdapter(Activity context, int type) {
        super(context);
        this.mContext = context;
        this.mFromType = type;
        customToast = new CustomToast(mContext);
    }

    /**
     * Holds one delegate only; a second call replaces the first.
     */
    public void addTopicRecycleAdapterDelegateListener(TopicRecycleAdapterDelegate tempTopicRecycleAdapterDelegate) {
        this.listener = tempTopicRecycleAdapterDelegate;
    }

    @Override
    public TopicRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout_ attributes on the item's root are not resolved against the
        // RecyclerView parent.
        View view = View.inflate(mContext, R.layout.topic_recycle_item, null);
        TopicRecycleViewHolder holder = new TopicRecycleViewHolder(mContext, view);
        // The tag lets code that only has the item view get back its holder.
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(TopicRecycleViewHolder holder, int position) {
        // Read again on each bind so login or logout changes show up when rows are rebound.
        userInfo = UserPreferences.getUserInfo();
        final SquareTopicModel model = getList().get(position);

        // Own-topics mode: both delete views pass the position itself as the object argument, a
        // boxed Integer. The delegate can tell this apart from a row tap, which passes a model.
        if (mFromType == 1) {
            holder.square_mine_item_delete.setVisibility(View.VISIBLE);
            holder.iv_square_mine_delete.setVisibility(View.VISIBLE);
            holder.follow_button.setVisibility(View.GONE);
            holder.square_mine_item_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, v, position);
                }
            });

            holder.iv_square_mine_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, v, position);
                }
            });
            // Status 1 hides the marker and any other value shows it; the same status 1 check also
            // gates praising further down.
            if (model.getStatus() == 1) {
                holder.square_item_status.setVisibility(View.GONE);
            } else {
                holder.square_item_status.setVisibility(View.VISIBLE);
            }
        } else if (mFromType == 1) {
            holder.square_item_status.setVisibility(View.GONE);
            holder.square_mine_item_delete.setVisibility(View.GONE);
            holder.iv_square_mine_delete.setVisibility(View.GONE);
            holder.follow_button.setVisibility(View.GONE);
        } else {
            holder.square_item_status.setVisibility(View.GONE);
            holder.square_mine_item_delete.setVisibility(View.GONE);
            holder.iv_square_mine_delete.setVisibility(View.GONE);
            holder.follow_button.setVisibility(View.GONE);
        }

        // A reply draws its forward card from the original dynamic on a white border, while an
        // original post uses its own fields on a grey border. getForward must be non-null because
        // equals is called on it.
        if (model.getIsReply() == 1) {//回复
            if (model.getOriginalDynamic().getForward().equals("1")) {//转发
                holder.share_layout.setVisibility(View.VISIBLE);
                holder.shareLayoutSetbg.setBackgroundResource(R.drawable.square_cir_border_white);
                // Html.fromHtml renders markup in the forward title instead of showing the raw
                // tags.
                holder.tv_share.setText(Html.fromHtml(model.getOriginalDynamic().getForwardTitle()));
                ShareControlUtil.showImage(mContext, model.getOriginalDynamic().getForwardImage(), model.getOriginalDynamic().getLinkedModule(), holder.iv_share);
                holder.share_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the card opens the linked module and id of whichever post
                        // supplied the card.
                        ShareControlUtil.jumpModule(mContext, model.getOriginalDynamic().getLinkedModule(), model.getOriginalDynamic().getLinkedId());
                    }
                });
            } else {//不转发
                holder.share_layout.setVisibility(View.GONE);
            }
        } else {//原创
            if (model.getForward().equals("1")) {//转发
                holder.share_layout.setVisibility(View.VISIBLE);
                holder.shareLayoutSetbg.setBackgroundResource(R.drawable.square_cir_border_hui_f6);
                holder.tv_share.setText(Html.fromHtml(model.getForwardTitle()));
                ShareControlUtil.showImage(mContext, model.getForwardImage(), model.getLinkedModule(), holder.iv_share);
                holder.share_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShareControlUtil.jumpModule(mContext, model.getLinkedModule(), model.getLinkedId());
                    }
                });
            } else {//不转发
                holder.share_layout.setVisibility(View.GONE);
            }
        }

        ImageLoaderHelper.displayImage(model.getUserImageUrl(), holder.iv_weibo_icon, ImageLoaderHelper.getPersonBitmapUtilsConfig());
        holder.iv_weibo_icon.setUserImage(model);

        if (!TextUtils.isEmpty(model.getUsername())) {
            holder.tv_weibo_userName.setText(model.getUsername());
        }

        holder.user_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out tap opens LoginActivity; otherwise ARouter opens the friend-info
                // route with the author's user id.
                if (userInfo == null) {
                    LoginActivity.actionStart(mContext);
                } else {
                    ARouter.getInstance().build("/ImLib/FriendInfoV2Activity").withCharSequence("id", model.getUserId()).navigation();
                }
            }
        });

        // An empty content string hides the text view; the text is still set, so a rebound row
        // never keeps stale content.
        holder.tv_weibo_text.setVisibility(TextUtils.isEmpty(model.getContent()) ? View.GONE : View.VISIBLE);
        holder.tv_weibo_text.setText(model.getContent());

        if (!TextUtils.isEmpty(model.getUsername())) {
            holder.tv_weibo_userName.setText(model.getUsername());
        }
        if (!TextUtils.isEmpty(model.getUsername())) {
            holder.tv_weibo_userName.setText(model.getUsername());
        }
        if (!TextUtils.isEmpty(model.getcreatedOn())) {
            holder.tv_weibo_create_time.setText(model.getcreatedOn());
        }

        // The reply count is a string, and "0" shows as blank; for example, "12" shows 12.
        // getReplyNum must be non-null.
        holder.forward_count_tv.setText(model.getReplyNum().equals("0") ? "" : model.getReplyNum());//转发数量显示
        
        //图片
        if (model.getIsReply() == 1) {//回复
            // A null picture list falls through to setWeiBoImg with nulls and zero sizes, which
            // hides the whole image area.
            if (model.getOriginalDynamic().getPic_urls() != null) {//图片不为空
                ArrayList<String> picArr = model.getOriginalDynamic().getPic_urls();
                ArrayList<String> naPicArr = model.getOriginalDynamic().getNarrow();
                int width = model.getOriginalDynamic().getWidth();
                int height = model.getOriginalDynamic().getHeight();
                setWeiBoImg(position, picArr, naPicArr, width, height, holder.iv_one_image, holder.iv_nine_grid_layout,holder.rlItemImg);
            } else {
                setWeiBoImg(position, null, null, 0, 0, holder.iv_one_image, holder.iv_nine_grid_layout,holder.rlItemImg);
            }
            // For replies, the label row is hidden when the list is empty; for original posts it
            // is always shown. getLabelList must be non-null.
            if (model.getLabelList().isEmpty()) holder.agvItemLabel.setVisibility(View.GONE);
            else holder.agvItemLabel.setVisibility(View.VISIBLE);
        } else {//原创
            if (model.getPic_urls() != null) {//图片不为空
                setWeiBoImg(position, model.getPic_urls(), model.getNarrow(), model.getWidth(), model.getHeight(), holder.iv_one_image, holder.iv_nine_grid_layout,holder.rlItemImg);
            } else {
                setWeiBoImg(position, null, null, 0, 0, holder.iv_one_image, holder.iv_nine_grid_layout,holder.rlItemImg);
            }
            holder.agvItemLabel.setVisibility(View.VISIBLE);
        }

        //评论数
        if (holder.tv_weibo_comments_count != null) {
            // A count of 0 shows blank; 3 shows "3".
            holder.tv_weibo_comments_count.setText(model.getComment() != 0 ? model.getComment() + "" : "");
        }

        holder.forward_count_relay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the position is handed over, so the delegate looks up the model itself.
                listener.onForwordClick(position);
            }
        });

        //点赞
        holder.pvTopicItem.setPraiseNumber(model.getdianzan());
        // 0 means not praised; any other value shows the checked state.
        if (model.getIsDianZan() == 0) {//显示未点赞状态
            holder.pvTopicItem.setChecked(false);
        } else {//显示已点赞状态
            holder.pvTopicItem.setChecked(true);
        }


        // Fires after the user toggles. An active topic (status 1) hands the change to the
        // delegate. Otherwise setCheckedFail(!isChecked) puts back the old state and a toast
        // explains why.
        holder.pvTopicItem.setOnPraisCheckedListener(new PraiseView.OnPraisCheckedListener() {
            @Override
            public void onPraisChecked(boolean isChecked, PraiseView praiseView) {
                if (model.getStatus() == 1) {
                    listener.onTopicItemPraiseChangedListener(position, isChecked, praiseView);
                } else {
                    praiseView.setCheckedFail(!isChecked);
                    customToast.showMessage(R.string.square_unable_topic_message, 0);
                }
            }
        });

        //点赞区域点击
        holder.rlTopicItemPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.getStatus() == 1) {
                    // v is the praise area, so findViewById searches its children. toggle() then
                    // runs the praise listener above, which applies the status check again.
                    PraiseView pvSquarePraiseUI = (PraiseView) v.findViewById(R.id.pv_topic_item);
                    pvSquarePraiseUI.toggle();
                } else {
                    customToast.showMessage(R.string.square_unable_topic_message, 0);
                }

            }
        });

        //置顶动态显示精选样式
        if (model.getTop() == 1) {
            // Top 1 shows the featured styling and 0 hides it; any other value leaves whatever
            // visibility the recycled row had.
            holder.hot_p_iv.setVisibility(View.VISIBLE);
            holder.hot_square_lay.setVisibility(View.VISIBLE);
        } else if (model.getTop() == 0) {
            holder.hot_p_iv.setVisibility(View.GONE);
            holder.hot_square_lay.setVisibility(View.GONE);
        }

        if (position == 0) {
            // The header strip appears only above the first row.
            holder.hot_square_view.setVisibility(View.VISIBLE);
        } else {
            holder.hot_square_view.setVisibility(View.GONE);
        }

        setForwardUI(position, model, holder.forward_control_lay, holder.original_content_text);

        // A new label adapter is built on every bind from this model's labels.
        TopicHotLableAdapter tempTopicHotLableAdapter = new TopicHotLableAdapter(mContext, model.getLabelList());
        holder.agvItemLabel.setAdapter(tempTopicHotLableAdapter);
        tempTopicHotLableAdapter.HyperlinkTextViewIsUsedJump(false);
        tempTopicHotLableAdapter.notifyDataSetChanged();

        // Follow visibility is only updated in mode 0. The button was already set GONE at the top,
        // so on the user's own posts it stays hidden.
        if (userInfo != null) {//判断登录状态
            if (mFromType == 0) { //判断微圈样式
                if (!userInfo.getId().equals(model.getUserId())) {   // 并且不是自己
                    setFollowState(model.getIsFollw(), holder.follow_button);
                }
            }
        } else {//未登录
            if (mFromType == 0) {
                setFollowState(model.getIsFollw(), holder.follow_button);
            }
        }

        holder.follow_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks preferences at tap time instead of the cached userInfo, so a login that
                // happened after the bind is honoured.
                if (UserPreferences.getUserInfo() == null) {
                    LoginV2Activity.actionStart(mContext);
                    return;
                }
                // Sends the opposite of the current flag: 1 sends 0, and any other value sends 1.
                // On success the model takes the status the server returns.
                IMRequestApi.addOrDeleteFollow(model.getUserId(), model.getIsFollw() == 1 ? 0 : 1, new BaseRequestApi.ResponseMoldel<FollowStatusModel>() {
                    @Override
                    public void onSuccess(FollowStatusModel followStatus) {
                        Toast.makeText(mContext, "关注成功", Toast.LENGTH_SHORT).show();
                        model.setIsFollw(followStatus.getStatus());
                        // The captured holder is changed directly, without a rebind, so the button
                        // disappears at once.
                        holder.follow_button.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(int id, String message) {
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onTokenFail() {
                        LoginV2Activity.actionStart(mContext);
                    }
                });
            }
        });

        holder.layout_weibo_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row body passes the model itself as the object argument.
                listener.onItemClick(position, v, model);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    private void setForwardUI(final int postion, final SquareTopicModel model, LinearLayout layout, TextView textView) {
        if ((model.getIsReply() == 1)) {//回复   设置转发区域样式
            layout.setBackgroundResource(R.drawable.square_cir_border_hui_f6);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
            // Margins of 8dp left and right and 10dp top and bottom are converted to pixels for
            // this device through ScreenUtil.
            layoutParams.setMargins(ScreenUtil.instance(mContext).dip2px(8), ScreenUtil.instance(mContext).dip2px(10), ScreenUtil.instance(mContext).dip2px(8), ScreenUtil.instance(mContext).dip2px(10));
            layout.setLayoutParams(layoutParams);
            layout.setPadding(0, 0, 0, ScreenUtil.instance(mContext).dip2px(10));
            textView.setVisibility(View.VISIBLE);
            textView.setText("@" + model.getOriginalDynamic().getUsername() + ":" + model.getOriginalDynamic().getContent());
        } else {//正常转发样式
            // Margins, padding and background are reset explicitly so a row that was rebound after
            // showing a reply does not keep the reply box styling.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
            layoutParams.setMargins(ScreenUtil.instance(mContext).dip2px(8), 0, ScreenUtil.instance(mContext).dip2px(8), 0);
            layout.setLayoutParams(layoutParams);
            layout.setPadding(0, 0, 0, 0);
            layout.setBackgroundColor(ContextCompat.getColor(mContext,R.color.haoyigong_square_while_color));
            textView.setVisibility(View.GONE);
        }

        // For a reply, the tap reports the original dynamic rather than the reply, so the delegate
        // opens the quoted post.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.getIsReply() == 1) {
                    listener.onItemClick(postion, v, model.getOriginalDynamic());
                } else {
                    listener.onItemClick(postion, v, model);
                }
            }
        });
    }

    /**
     * Three layouts: one picture uses the single-image view, several use the nine-grid, and null
     * or empty hides the container. naPicArr runs parallel to picArr, so the one-image case needs
     * naPicArr to have an element at index 0.
     */
    private void setWeiBoImg(final int position, final ArrayList<String> picArr, ArrayList<String> naPicArr, int width, int height, OneImage oneImage, NineGridlayout multiImage,RelativeLayout layout) {
        if (picArr != null) {//设置图片
            if (picArr.size() == 1) {//单张图片
                layout.setVisibility(View.VISIBLE);
                multiImage.setVisibility(View.GONE);
                oneImage.setVisibility(View.VISIBLE);
                // The width and height are handed to the single-image view before its URLs are
                // set.
                oneImage.setNarrowWidth(width);
                oneImage.setNarrowHeight(height);
                oneImage.setImageUrlV2(naPicArr.get(0), picArr.get(0));
                oneImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail viewer at image index 0 with the full list, plus the
                        // row position and the fixed value 905.
                        ShowImageDetailActivity.actionStart(mContext, position, 905, 0, 0, picArr);
                    }
                });
            } else if (picArr.isEmpty()) {
                layout.setVisibility(View.GONE);
                multiImage.setVisibility(View.GONE);
                oneImage.setVisibility(View.GONE);
            } else {//多张图片
                layout.setVisibility(View.VISIBLE);
                multiImage.setVisibility(View.VISIBLE);
                oneImage.setVisibility(View.GONE);
                multiImage.setImagesData(naPicArr, picArr);
                multiImage.setChildItemClickListener(new NineGridChildItemClickListener() {
                    @Override
                    public void onChildImageClickListener(int postion, List<String> picArr) {
                        // postion here is the index of the tapped child inside the grid, so the
                        // viewer opens on that picture.
                        ShowImageDetailActivity.actionStart(mContext, position, 905, 0, postion, (ArrayList<String>) picArr);
                    }
                });
            }
        } else {
            layout.setVisibility(View.GONE);
            multiImage.setVisibility(View.GONE);
            oneImage.setVisibility(View.GONE);
        }
    }

    /**
     * Plays scaleX and scaleY together from 1.0 up to 1.2 and back, at the animator's default
     * duration.
     */
    public void AnimatorView(View view) {
        ObjectAnimator animTop = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f, 1.0f);
        ObjectAnimator animLeft = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animTop).with(animLeft);
        animatorSet.start();
    }

    /**
     * 1 shows the button, while 0 and 2 hide it; any other value leaves its visibility unchanged.
     */
    public void setFollowState(int followState, LinearLayout follow_button) {
        if (followState == 0) {
            follow_button.setVisibility(View.GONE);
        } else if (followState == 1) {
            follow_button.setVisibility(View.VISIBLE);
        } else if (followState == 2) {
            follow_button.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the item from the list in place. It then tells RecyclerView about the removal and
     * about every row after it, because their bound handlers captured their old positions. For
     * example, removing index 2 of 5 leaves 4 rows and sends a range starting at 2 with count 2.
     * An index out of range makes List.remove throw.
     */
    public void remove(int position) {
        List<SquareTopicModel> list = getList();
        list.remove(position);
        this.setList(list);
        notifyItemRemoved(position);
        if (position != getList().size()) {
            notifyItemRangeChanged(position, this.getList().size() - position);
        }
        // A full refresh after the targeted notifications rebinds every row as well.
        this.notifyDataSetChanged();
    }

    /**
     * Leaves the list untouched but announces a removal at position, so the caller must already
     * have taken the item out of the list. The range update then refreshes the rows that followed
     * it.
     */
    public void ItemChanged(int position) {
        this.setList(getList());
        notifyItemRemoved(position);
        if (position != getList().size()) {
            notifyItemRangeChanged(position, this.getList().size() - position);
        }
    }

    /**
     * onItemClick's object is an Integer position for a delete tap, the row's model for a body
     * tap, or the original dynamic for a tap on a reply's quoted block.
     */
    public interface TopicRecycleAdapterDelegate {
        void onItemClick(int postion, View v, Object object);

        void onForwordClick(int postion);

        void onTopicItemPraiseChangedListener(int position, boolean isChecked, PraiseView praiseView);
    }
}
