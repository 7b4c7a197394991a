/*
 * Binds micro-class course entries to the grid cells of a RecyclerView. Each cell gets a cover
 * image, title, lecturer, like count, price and badges, and its touch handlers are wired up.
 * onBindViewHolder chooses the price display from the entry's discount flag and authority type,
 * and each branch resets strike-through and visibility because cells are recycled. Tapping the
 * like area adds a like, updates the count at once and sends the request, while a long press
 * removes it; both first require a logged-in user. Other taps on the cell go to the callback set
 * through setCallback.
 */
package com.torsarex.app.classroomlib.ui.adapter.microclass;

import android.content.Context;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.help.CommonInterfaceRequest;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.view.like.KsgLikeView;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.util.List;

/**
 * Adapter over a caller-provided list of ListBean entries, each shown as one cell inflated from
 * item_micro_class_home_grid.
 */
public class MicroClassHomeGrild3Adapter extends RecyclerView.Adapter<MicroClassHomeGrild3Adapter.BrandViewHolder> {

    /**
     * getItemCount and onBindViewHolder read this list directly, and the unlike callback checks it
     * to confirm that a holder still shows the same entry.
     */
    private List<MicroClassHomeHeaderModel.DataArrayBean.ListBean> brandlist;
    private Context mContext;
    private String type;
    /**
     * Receives whole-cell taps; it may stay null, and then those taps do nothing.
     */
    private OnClickListener mCallback;
    /**
     * Running count of rapid like taps used by setViewNum; there is one value for the whole
     * adapter, so quick taps on different cells continue the same count.
     */
    private int num = 0;

    public void setCallback(OnClickListener mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Keeps the given list by reference rather than copying it, so changes the caller makes appear
     * on the next bind.
     */
    public MicroClassHomeGrild3Adapter(Context context, List<MicroClassHomeHeaderModel.DataArrayBean.ListBean> brandlist, String type) {
        super();
        this.type = type;
        this.mContext = context;
        this.brandlist = brandlist;
    }


    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_micro_class_home_grid, viewGroup, false);
        BrandViewHolder holder = new BrandViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(final BrandViewHolder holder, final int position) {
        // model and holder are final so the listeners below can reach them; every bind replaces
        // the listeners, so they act on the entry bound most recently.
        final MicroClassHomeHeaderModel.DataArrayBean.ListBean model = brandlist.get(position);
        holder.iv_micro_class_home_gird_item.setImageURI(model.getImage());
        holder.tv_micro_class_home_gird_title.setText(model.getTitle());
        holder.tv_micro_class_home_gird_intro.setText(TextUtils.isEmpty(model.getLecturer())?"":"讲师："+model.getLecturer());
        holder.tv_micro_class_home_gird_zan_num.setText(CommonStringUtils.formatWNum(model.getAmount()));
        // isDiscount "0" means a plain price: androidPay is shown without strike-through and both
        // the original-price text and the badge are hidden. Values other than "0" and "1" match
        // neither branch and leave the price views as the recycled holder last set them.
        if(model.getIsDiscount().equals("0")){
            holder.tv_micro_class_home_gird_money.setText(model.getAndroidPay());
            // Clearing the strike-through flag with AND NOT is needed because a recycled holder
            // may still carry the flag from a cell that took case "5" to "7".
            holder.tv_micro_class_home_gird_money.setPaintFlags(holder.tv_micro_class_home_gird_money.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
            holder.tv_micro_class_home_gird_original_price.setVisibility(View.GONE);
            holder.iv_micro_class_home_gird_original.setVisibility(View.GONE);
        }else if (model.getIsDiscount().equals("1")){
            // authorityType picks the badge. Case "0" shows the zhikou badge with no original
            // price. Cases "1" to "4" show androidPay with the struck-through original price
            // beside it. Cases "5" to "7" put the struck-through original price into the main
            // price field and hide the second field. There is no default, so other values leave
            // the recycled views unchanged.
            switch (model.getAuthorityType()) {
                case "0":
                    holder.tv_micro_class_home_gird_money.setText(model.getAndroidPay());
                    holder.tv_micro_class_home_gird_money.setPaintFlags(holder.tv_micro_class_home_gird_money.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                    holder.tv_micro_class_home_gird_original_price.setVisibility(View.GONE);
                    holder.iv_micro_class_home_gird_original.setVisibility(View.VISIBLE);
                    holder.iv_micro_class_home_gird_original.setImageResource(R.drawable.micro_class_zhikou);
                    break;
                case "1":
                    holder.tv_micro_class_home_gird_money.setText(model.getAndroidPay());
                    holder.tv_micro_class_home_gird_money.setPaintFlags(holder.tv_micro_class_home_gird_money.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                    holder.tv_micro_class_home_gird_original_price.setVisibility(View.VISIBLE);
                    holder.iv_micro_class_home_gird_original.setVisibility(View.VISIBLE);
                    holder.tv_micro_class_home_gird_original_price.setText(model.getOriginalPrice());
                    // OR adds the strike-through without dropping any other paint flags the view
                    // already has.
                    holder.tv_micro_class_home_gird_original_price.setPaintFlags(holder.tv_micro_class_home_gird_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.iv_micro_class_home_gird_original.setImageResource(R.drawable.common_nine_fire);
                    break;
                case "2":
                    holder.tv_micro_class_home_gird_money.setText(model.getAndroidPay());
                    holder.tv_micro_class_home_gird_money.setPaintFlags(holder.tv_micro_class_home_gird_money.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                    holder.tv_micro_class_home_gird_original_price.setVisibility(View.VISIBLE);
                    holder.iv_micro_class_home_gird_original.setVisibility(View.VISIBLE);
                    holder.tv_micro_class_home_gird_original_price.setText(model.getOriginalPrice());
                    holder.tv_micro_class_home_gird_original_price.setPaintFlags(holder.tv_micro_class_home_gird_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.iv_micro_class_home_gird_original.setImageResource(R.drawable.common_secen_fire);
                    break;
                case "3":
                    holder.tv_micro_class_home_gird_money.setText(model.getAndroidPay());
                    holder.tv_micro_class_home_gird_money.setPaintFlags(holder.tv_micro_class_home_gird_money.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                    holder.tv_micro_class_home_gird_original_price.setVisibility(View.VISIBLE);
                    holder.iv_micro_class_home_gird_original.setVisibility(View.VISIBLE);
                    holder.tv_micro_class_home_gird_original_price.setText(model.getOriginalPrice());
                    holder.tv_micro_class_home_gird_original_price.setPaintFlags(holder.tv_micro_class_home_gird_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.iv_micro_class_home_gird_original.setImageResource(R.drawable.common_five_fire);
                    break;
                case "4":
                    holder.tv_micro_class_home_gird_money.setText(model.getAndroidPay());
                    holder.tv_micro_class_home_gird_money.setPaintFlags(holder.tv_micro_class_home_gird_money.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                    holder.tv_micro_class_home_gird_original_price.setVisibility(View.VISIBLE);
                    holder.iv_micro_class_home_gird_original.setVisibility(View.VISIBLE);
                    holder.tv_micro_class_home_gird_original_price.setText(model.getOriginalPrice());
                    holder.tv_micro_class_home_gird_original_price.setPaintFlags(holder.tv_micro_class_home_gird_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.iv_micro_class_home_gird_original.setImageResource(R.drawable.common_two_fire);
                    break;
                case "5":
                    // Here the main money field itself shows originalPrice struck through, so the
                    // other branches must clear this flag when the holder is rebound.
                    holder.tv_micro_class_home_gird_money.setText(model.getOriginalPrice());
                    holder.tv_micro_class_home_gird_money.setPaintFlags(holder.tv_micro_class_home_gird_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tv_micro_class_home_gird_original_price.setVisibility(View.GONE);
                    holder.iv_micro_class_home_gird_original.setVisibility(View.VISIBLE);
                    holder.iv_micro_class_home_gird_original.setImageResource(R.drawable.common_boss_fire);
                    break;
                case "6":
                    holder.tv_micro_class_home_gird_money.setText(model.getOriginalPrice());
                    holder.tv_micro_class_home_gird_money.setPaintFlags(holder.tv_micro_class_home_gird_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tv_micro_class_home_gird_original_price.setVisibility(View.GONE);
                    holder.iv_micro_class_home_gird_original.setVisibility(View.VISIBLE);
                    holder.iv_micro_class_home_gird_original.setImageResource(R.drawable.common_jingli_fire);
                    break;
                case "7":
                    holder.tv_micro_class_home_gird_money.setText(model.getOriginalPrice());
                    holder.tv_micro_class_home_gird_money.setPaintFlags(holder.tv_micro_class_home_gird_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.tv_micro_class_home_gird_original_price.setVisibility(View.GONE);
                    holder.iv_micro_class_home_gird_original.setVisibility(View.VISIBLE);
                    holder.iv_micro_class_home_gird_original.setImageResource(R.drawable.common_yuangong_fire);
                    break;
            }
        }
        // isZan "0" is the unliked state; any other value, including the "1" set by a tap, shows
        // the filled icon.
        if (model.getIsZan().equals("0")) {
            holder.iv_micro_class_home_gird_zan_type.setImageResource(R.drawable.mirco_calss_small_zan_nor);
        } else {
            holder.iv_micro_class_home_gird_zan_type.setImageResource(R.drawable.mirco_calss_small_zan);
        }
        // An empty or null cornerMark hides the corner label so a recycled cell doesn't keep
        // showing an old one.
        if (TextUtils.isEmpty(model.getCornerMark())) {
            holder.tv_micro_class_home_right_top_img.setVisibility(View.GONE);
        } else {
            holder.tv_micro_class_home_right_top_img.setVisibility(View.VISIBLE);
            holder.tv_micro_class_home_right_top_img.setText(model.getCornerMark());
        }
        if (TextUtils.isEmpty(model.getWatchAmount())) {
            holder.tv_micro_class_home_watch_amount.setVisibility(View.GONE);
        } else {
            holder.tv_micro_class_home_watch_amount.setVisibility(View.VISIBLE);
            holder.tv_micro_class_home_watch_amount.setText(model.getWatchAmount() + "次播放");
        }
        // A long press removes a like. It returns true on every path, so the press is consumed and
        // the click listener below does not fire as well.
        holder.ll_micro_class_is_zan.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a logged-in user, the long press opens the login screen and shows a
                // toast instead of changing the like.
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                    return true;
                }
                // There is nothing to remove when the entry is already unliked; the press is still
                // consumed.
                if (model.getIsZan().equals("0")){
                    return true;
                }
                // Sends the remove request with 0 as the int argument, where the add path passes
                // 1, and with a callback that receives an amount.
                CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(model.getId(), "wktVideo", 0, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int flag, String msg, int amount, String followState, boolean isMySelf, Object data) {
                        // The model always takes the returned amount, even if its cell has since
                        // been recycled, so a later bind shows the new count.
                        model.setAmount(amount + "");
                        int pos = holder.getAdapterPosition();
                        // The response may arrive after the holder was rebound to another entry,
                        // so the text changes only while the holder has a valid position and still
                        // shows this same model object.
                        if (pos != RecyclerView.NO_POSITION && pos < brandlist.size() && brandlist.get(pos) == model)
                            holder.tv_micro_class_home_gird_zan_num.setText(CommonStringUtils.formatWNum(amount + ""));
                    }
                });
                // The icon and isZan switch to unliked right away, before the request finishes, so
                // a second long press returns early at the check above.
                holder.iv_micro_class_home_gird_zan_type.setImageResource(R.drawable.mirco_calss_small_zan_nor);
                      model.setIsZan("0");
                Toast.makeText(mContext, "已取消点赞", Toast.LENGTH_SHORT).show();
                return true;
            }
        });

        // A tap adds a like every time and does not check isZan, so each repeated tap raises the
        // count by one and sends another add request.
        holder.ll_micro_class_is_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Plays the like animation with the "+n" label from setViewNum; after 99 rapid
                // taps the label is empty.
                holder.item_like.addFavor(setViewNum());
                // amount must hold a plain integer string for parseInt; it is incremented and
                // stored back as a string, so "41" becomes "42", and the new count is shown before
                // the request is sent.
                model.setAmount(Integer.parseInt(model.getAmount()) + 1 + "");
                holder.tv_micro_class_home_gird_zan_num.setText(CommonStringUtils.formatWNum(model.getAmount()));
                // The add request passes a null callback, so its result is not used here.
                CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(model.getId(), "wktVideo", 1,null);
                      model.setIsZan("1");
                holder.iv_micro_class_home_gird_zan_type.setImageResource(R.drawable.mirco_calss_small_zan);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, and this call always passes false
                // for info.
                if (mCallback != null)
                    mCallback.onClick(model.getId(), model.getIsZan(), position, false);
            }
        });
    }

    /**
     * 数组，用来存放时间点，存放的是开机到现在的毫秒数
     */
    private long[] mHits = {1L, 2L, 3L};

    /**
     * Returns the label for one like tap. mHits holds the last three tap times from
     * SystemClock.uptimeMillis, oldest first. Each call shifts them left, stores now at the end,
     * and checks whether the previous tap (mHits[1]) is within 2000 ms. Example: a first tap at
     * 10000 leaves {2, 3, 10000}; 3 is too old, so num becomes 1 and the label is "+1". A tap at
     * 11000 leaves {3, 10000, 11000}; 10000 ≥ 9000, so num becomes 2 and the label is "+2".
     */
    public String setViewNum() {
        //数组依次左移
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //获取开机到现在的毫秒数
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        // Logs at error level on every tap, recording the current uptime and the oldest stored
        // time.
        Log.e("uptimeMillis", "uptimeMillis:" + SystemClock.uptimeMillis());
        Log.e("uptimeMillis", "uptimeMillis 0:" + mHits[0]);
        //如果是2秒内的点击
        if (mHits[1] >= (SystemClock.uptimeMillis() - 2000)) {

            // No upper bound is applied here; num keeps rising as long as taps stay under 2
            // seconds apart.
            num++;

        } else {
            //如果是2秒外的点击，重新计数
            num = 1;
        }
        // Above 99 an empty string is returned, so a long burst floats no number, although num
        // keeps counting.
        if (num > 99) {
            return "";
        }
        return "+" + num;
    }

    @Override
    public int getItemCount() {
        // Reports the list's current size; after the caller changes the list, the adapter has to
        // be notified for the grid to match.
        return brandlist.size();
    }

    /**
     * Holds each cell's views, looked up once per inflation so that binding does not repeat the
     * findViewById calls.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {

        TextView tv_micro_class_home_gird_title; //标题
        TextView tv_micro_class_home_gird_intro;// 简介
        TextView tv_micro_class_home_gird_money;// 钱数
        TextView tv_micro_class_home_gird_zan_num;// 喜欢
        SimpleDraweeView iv_micro_class_home_gird_item;
        TextView tv_micro_class_home_right_top_img;// 右上角图
        TextView tv_micro_class_home_watch_amount;// 播放次数
        private ImageView iv_micro_class_home_gird_zan_type;//是否喜欢
        private ImageView iv_micro_class_home_gird_original;//折扣标识
        private LinearLayout ll_micro_class_is_zan;// 点喜欢
        /**
         * Like-animation view that addFavor drives on each tap.
         */
        private KsgLikeView item_like;
        TextView tv_micro_class_home_gird_original_price;// 原价显示

        public BrandViewHolder(View view) {
            super(view);
            iv_micro_class_home_gird_item = (SimpleDraweeView) view.findViewById(R.id.iv_micro_class_home_gird_item);
            tv_micro_class_home_gird_title = (TextView) view.findViewById(R.id.tv_micro_class_home_gird_title);
            tv_micro_class_home_gird_intro = (TextView) view.findViewById(R.id.tv_micro_class_home_gird_intro);
            tv_micro_class_home_gird_money = (TextView) view.findViewById(R.id.tv_micro_class_home_gird_money);
            tv_micro_class_home_gird_zan_num = (TextView) view.findViewById(R.id.tv_micro_class_home_gird_zan_num);
            tv_micro_class_home_right_top_img = (TextView) view.findViewById(R.id.tv_micro_class_home_right_top_img);
            tv_micro_class_home_watch_amount = (TextView) view.findViewById(R.id.tv_micro_class_home_watch_amount);
            tv_micro_class_home_gird_original_price = (TextView) view.findViewById(R.id.tv_micro_class_home_gird_original_price);
            ll_micro_class_is_zan = (LinearLayout) view.findViewById(R.id.ll_micro_class_is_zan);
            iv_micro_class_home_gird_zan_type = (ImageView) view.findViewById(R.id.iv_micro_class_home_gird_zan_type);
            iv_micro_class_home_gird_original = (ImageView) view.findViewById(R.id.iv_micro_class_home_gird_original);
            item_like = (KsgLikeView) view.findViewById(R.id.item_like);

        }
    }

    /**
     * Callback for whole-cell taps; it receives the entry id, its isZan value, the bind-time
     * position and an info flag.
     */
    public interface OnClickListener {
        void onClick(String id, String isLike, int position, boolean info);
    }

    /**
     * 添加删除点喜欢
     *
     * @param type      类型
     * @param favorType 是否删除 0删除 1添加
     */
    private void generaladdOrDeleteDianzan(String id, int type, int favorType) {

        // Same login gate as the listeners: without user info it opens the login screen, shows a
        // toast and sends nothing.
        if (UserPreferences.getUserInfo() == null) {
            LoginActivity.actionStart(mContext);
            Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
            return;
        }
        // The response handlers are empty, so success, failure and token expiry all leave the UI
        // and the model as they are.
        ClassRoomRequestApi.generaladdOrDeleteDianzan(id, type, favorType, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onFailure(int flag, String message) {

            }

            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onTokenFail() {

            }
        });

    }

}
