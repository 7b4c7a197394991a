/*
 * Binds course cards for a RecyclerView from a list of course items, turning each item's status,
 * discount and role fields into price text, badges and like state. onBindViewHolder picks one of
 * two looks per row: a full card when the item has an id, or a blank placeholder sized from the
 * screen height when it does not. Taps on a card reach a registered OnClickListener only when the
 * audit status allows it. Taps and long-presses on the like area update the item and the row at
 * once and send the change through CommonInterfaceRequest, while setViewNum keeps an adapter-wide
 * combo count for the floating like animation. The constructor's type string switches the
 * audit-status strip on.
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
import com.torsarex.app.classroomlib.ClassRoomLibManager;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.util.List;

public class MicroClassHomeGoodClassAdapter extends BaseAdapter<MicroClassHomeHeaderModel.DataArrayBean.ListBean,MicroClassHomeGoodClassAdapter.BrandViewHolder> {
    /**
     * Combo count shown by the like animation. It lives on the adapter, so fast clicks on
     * different rows continue one shared run, and setViewNum resets it to 1 after a two-second
     * gap.
     */
    private int num = 0;
    /**
     * Rolling window of the last three click times in uptime milliseconds. setViewNum shifts it
     * left on each call and compares only the previous entry; index 0 is only logged.
     */
    private long[] mHits = {1L, 2L, 3L};
    /**
     * Receives detail-open taps; while it is null, card taps do nothing.
     */
    private OnClickListener mCallback;

    public void setCallback(OnClickListener callback) {
        mCallback = callback;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
    /**
     * Compared against "1234" in onBindViewHolder to decide whether the audit-status strip shows.
     * The bind calls equals on it, so the constructor needs a non-null value.
     */
    private String type;
    public MicroClassHomeGoodClassAdapter(Context context, List<MicroClassHomeHeaderModel.DataArrayBean.ListBean> list,String type) {
        super(context, list);
        this.type = type;
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is ignored, so every row inflates the same item layout.
        return new BrandViewHolder( LayoutInflater.from(mContext).inflate(R.layout.item_micro_class_home_good_class,null));
    }

    @Override
    public void onBindViewHolder(final BrandViewHolder holder, final int position) {
        final MicroClassHomeHeaderModel.DataArrayBean.ListBean model = getList().get(position);
        // Reset first because holders are recycled: a row hidden for a missing image would
        // otherwise stay GONE when it is reused for an item that has one.
        holder.itemView.setVisibility(View.VISIBLE);
        // A non-empty id means a real course. An empty id falls through to the placeholder branch
        // at the end.
        if (!TextUtils.isEmpty(model.getId())){
            if (TextUtils.isEmpty(model.getImage())){
                // An item with an id but no image is hidden and returns before any text or
                // listener is bound.
                holder.itemView.setVisibility(View.GONE);
                return;
            }
            holder.iv_micro_class_home_good_class_item.setImageURI(model.getImage());
            holder.tv_micro_class_home_good_class_title.setText(model.getTitle());
            // Only adapters built with type "1234" show the date and audit-status strip. Status
            // "0", "1" and "2" choose the label, the dot colour, and whether the question icon or
            // the like area shows; any other status leaves those views as they were last bound.
            if(type.equals("1234")){
                holder.ll_time_layout.setVisibility(View.VISIBLE);
                holder.tv_time_view.setText(model.getCreated_on());
                //0 正在审核 1 已通过 2 未通过
                switch (model.getStatus()){
                    case "0":
                        holder.tv_time_pass_view.setText("审核中");
                        holder.tv_time_question_view_img.setVisibility(View.GONE);
                        holder.tv_time_pass_view_img.setImageResource(R.drawable.round_type_yellow_img);
                        holder.ll_item_zan_layout.setVisibility(View.GONE);
                        break;
                    case "1":
                        holder.tv_time_pass_view.setText("已通过");
                        holder.tv_time_question_view_img.setVisibility(View.GONE);
                        holder.tv_time_pass_view_img.setImageResource(R.drawable.round_type_green_img);
                        holder.ll_item_zan_layout.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        holder.tv_time_pass_view.setText("审核未通过");
                        holder.tv_time_question_view_img.setVisibility(View.VISIBLE);
                        holder.tv_time_pass_view_img.setImageResource(R.drawable.round_type_red_img);
                        holder.ll_item_zan_layout.setVisibility(View.GONE);
                        break;
                }
            }else {
                holder.ll_time_layout.setVisibility(View.GONE);
            }

            // The question icon is made visible only for status "2". Tapping it passes the audit
            // remark to the library listener's dialog with mode "2".
            holder.tv_time_question_view_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClassRoomLibManager.getLibListener().dialogJump(mContext,"2",model.getAuditRemark());
                }
            });


            // The lecturer prefix is added only when a lecturer name exists, so an empty name
            // leaves the intro blank rather than showing a bare label.
            holder.tv_micro_class_home_good_class_intro.setText(TextUtils.isEmpty(model.getLecturer()) ? "" : "讲师："+model.getLecturer());
            // The like count text goes through formatWNum. The same amount string is later parsed
            // as an int when the user likes.
            holder.tv_micro_class_home_good_class_zan_num.setText(CommonStringUtils.formatWNum(model.getAmount()));
            // Price display: with no discount flag, only the price text changes, and
            // strike-through and badge visibility stay as the recycled view had them. Flag "0"
            // shows the plain Android price and hides both extras. Flag "1" branches on
            // authorityType.
            if (TextUtils.isEmpty(model.getIsDiscount())){
                holder.tv_micro_class_home_good_class_money.setText(model.getAndroidPay());
            }else {
                if (model.getIsDiscount().equals("0")){
                    holder.tv_micro_class_home_good_class_money.setText(model.getAndroidPay());
                    holder.tv_micro_class_home_good_class_money.setPaintFlags(holder.tv_micro_class_home_good_class_money.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                    holder.tv_micro_class_home_good_original_price.setVisibility(View.GONE);
                    holder.iv_micro_class_home_good_original.setVisibility(View.GONE);
                }else if (model.getIsDiscount().equals("1")) {
                    // AuthorityType "0" shows the discount badge with no original price. "1" to
                    // "4" show the Android price plus the struck-through original and a tier
                    // badge. "5" to "7" instead put the original price, struck through, in the
                    // main price field with a role badge. Other values change nothing. Each case
                    // sets or clears STRIKE_THRU_TEXT_FLAG explicitly because the flag stays on a
                    // recycled TextView.
                    switch (model.getAuthorityType()){
                        case "0":
                            holder.tv_micro_class_home_good_class_money.setText(model.getAndroidPay());
                            holder.tv_micro_class_home_good_class_money.setPaintFlags(holder.tv_micro_class_home_good_class_money.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                            holder.tv_micro_class_home_good_original_price.setVisibility(View.GONE);
                            holder.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                            holder.iv_micro_class_home_good_original.setImageResource(R.drawable.micro_class_zhikou);
                            break;
                        case "1":
                            holder.tv_micro_class_home_good_class_money.setText(model.getAndroidPay());
                            holder.tv_micro_class_home_good_class_money.setPaintFlags(holder.tv_micro_class_home_good_class_money.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                            holder.tv_micro_class_home_good_original_price.setVisibility(View.VISIBLE);
                            holder.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                            holder.tv_micro_class_home_good_original_price.setText(model.getOriginalPrice());
                            holder.tv_micro_class_home_good_original_price.setPaintFlags(holder.tv_micro_class_home_good_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            holder.iv_micro_class_home_good_original.setImageResource(R.drawable.common_nine_fire);
                            break;
                        case "2":
                            holder.tv_micro_class_home_good_class_money.setText(model.getAndroidPay());
                            holder.tv_micro_class_home_good_class_money.setPaintFlags(holder.tv_micro_class_home_good_class_money.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                            holder.tv_micro_class_home_good_original_price.setVisibility(View.VISIBLE);
                            holder.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                            holder.tv_micro_class_home_good_original_price.setText(model.getOriginalPrice());
                            holder.tv_micro_class_home_good_original_price.setPaintFlags(holder.tv_micro_class_home_good_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            holder.iv_micro_class_home_good_original.setImageResource(R.drawable.common_secen_fire);
                            break;
                        case "3":
                            holder.tv_micro_class_home_good_class_money.setText(model.getAndroidPay());
                            holder.tv_micro_class_home_good_class_money.setPaintFlags(holder.tv_micro_class_home_good_class_money.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                            holder.tv_micro_class_home_good_original_price.setVisibility(View.VISIBLE);
                            holder.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                            holder.tv_micro_class_home_good_original_price.setText(model.getOriginalPrice());
                            holder.tv_micro_class_home_good_original_price.setPaintFlags(holder.tv_micro_class_home_good_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            holder.iv_micro_class_home_good_original.setImageResource(R.drawable.common_five_fire);
                            break;
                        case "4":
                            holder.tv_micro_class_home_good_class_money.setText(model.getAndroidPay());
                            holder.tv_micro_class_home_good_class_money.setPaintFlags(holder.tv_micro_class_home_good_class_money.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                            holder.tv_micro_class_home_good_original_price.setVisibility(View.VISIBLE);
                            holder.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                            holder.tv_micro_class_home_good_original_price.setText(model.getOriginalPrice());
                            holder.tv_micro_class_home_good_original_price.setPaintFlags(holder.tv_micro_class_home_good_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            holder.iv_micro_class_home_good_original.setImageResource(R.drawable.common_two_fire);
                            break;
                        case "5"://店长
                            holder.tv_micro_class_home_good_class_money.setText(model.getOriginalPrice());
                            holder.tv_micro_class_home_good_class_money.setPaintFlags(holder.tv_micro_class_home_good_class_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            holder.tv_micro_class_home_good_original_price.setVisibility(View.GONE);
                            holder.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                            holder.iv_micro_class_home_good_original.setImageResource(R.drawable.common_boss_fire);
                            break;
                        case "6"://经理
                            holder.tv_micro_class_home_good_class_money.setText(model.getOriginalPrice());
                            holder.tv_micro_class_home_good_class_money.setPaintFlags(holder.tv_micro_class_home_good_class_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            holder.tv_micro_class_home_good_original_price.setVisibility(View.GONE);
                            holder.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                            holder.iv_micro_class_home_good_original.setImageResource(R.drawable.common_jingli_fire);
                            break;
                        case "7"://员工
                            holder.tv_micro_class_home_good_class_money.setText(model.getOriginalPrice());
                            holder.tv_micro_class_home_good_class_money.setPaintFlags(holder.tv_micro_class_home_good_class_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            holder.tv_micro_class_home_good_original_price.setVisibility(View.GONE);
                            holder.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                            holder.iv_micro_class_home_good_original.setImageResource(R.drawable.common_yuangong_fire);
                            break;
                    }
                }
            }
            // Any isZan value other than "0" is drawn as liked.
            if (model.getIsZan().equals("0")){//未点赞
                holder.iv_micro_class_home_good_class_zan.setImageResource(R.drawable.mirco_calss_small_zan_nor);
            }else {//已点赞
                holder.iv_micro_class_home_good_class_zan.setImageResource(R.drawable.mirco_calss_small_zan);
            }
            // The corner tag text is shown only when present. Setting GONE otherwise keeps a
            // recycled holder from showing another item's tag.
            if (TextUtils.isEmpty(model.getCornerMark())){//无标签
                holder.tv_micro_class_home_good_right_top_img.setVisibility(View.GONE);
            }else {
                holder.tv_micro_class_home_good_right_top_img.setVisibility(View.VISIBLE);
                holder.tv_micro_class_home_good_right_top_img.setText(model.getCornerMark());
            }
            if (TextUtils.isEmpty(model.getWatchAmount())){
                holder.tv_micro_class_home_good_class_watch_amount.setVisibility(View.GONE);
            }else {
                holder.tv_micro_class_home_good_class_watch_amount.setVisibility(View.VISIBLE);
                // Appends the play-count suffix to the raw watch amount string without formatting
                // it.
                holder.tv_micro_class_home_good_class_watch_amount.setText(model.getWatchAmount()+"次播放");
            }
            // Long-press unlikes. Returning true consumes the gesture in every path, so the click
            // listener below does not also fire after a long-press. When the item is not liked, it
            // stops there.
            holder.ll_micro_class_home_good_class_zan.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (UserPreferences.getUserInfo() == null){
                        LoginActivity.actionStart(mContext);
                        Toast.makeText(mContext,"登录后才可点赞",Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    if (model.getIsZan().equals("0")){
                        return true;
                    }
                    // Action 0 removes the like. When the response arrives, the callback takes
                    // isFlag as the new total and writes it to both the model and the count text.
                    CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(model.getId(), "wktVideo", 0, new OnClickCallBackListener() {
                        @Override
                        public void OnClickButton(int successOrFail, String message, int isFlag, String isLike, boolean isCount, Object obj) {
                            model.setAmount(isFlag+"");
                            holder.tv_micro_class_home_good_class_zan_num.setText(CommonStringUtils.formatWNum(isFlag+""));
                        }
                    });
                    // The icon, flag and toast change right away, before the response, so the row
                    // shows unliked while the request is still in flight.
                    holder.iv_micro_class_home_good_class_zan.setImageResource(R.drawable.mirco_calss_small_zan_nor);
                    model.setIsZan("0");
                    Toast.makeText(mContext,"已取消点赞",Toast.LENGTH_SHORT).show();
                    return true;
                }
            });

            // Each click adds a like whatever isZan holds. It plays the floating +N from
            // setViewNum, raises the count by one locally, then sends action 1 with no callback,
            // so the shown count is not matched to the server here.
            holder.ll_micro_class_home_good_class_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserPreferences.getUserInfo() == null){
                        LoginActivity.actionStart(mContext);
                        Toast.makeText(mContext,"登录后才可点赞",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    holder.item_like.addFavor(setViewNum());
                    // Example: amount "41" becomes "42". The amount must be a plain integer string
                    // for parseInt.
                    model.setAmount((Integer.parseInt(model.getAmount())+1) +"");
                    holder.tv_micro_class_home_good_class_zan_num.setText(CommonStringUtils.formatWNum(model.getAmount()));
                    CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(model.getId(), "wktVideo", 1,null);
                    model.setIsZan("1");
                    holder.iv_micro_class_home_good_class_zan.setImageResource(R.drawable.mirco_calss_small_zan);
                }
            });
            holder.llLayoutSubscribedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mCallback!=null){

                        // Audit status gates opening the details. Status "1" or an empty status
                        // forwards the id, like flag and position with isDianzan false. Status "0"
                        // and "2" show a one-second toast instead, and any other value does
                        // nothing.
                        if(!TextUtils.isEmpty(model.getStatus())){
                            //0 正在审核 1 已通过 2 未通过
                            switch (model.getStatus()){
                                case "0":
                                    new CustomToast(mContext).showMessage("只有审核通过状态下才能进行详情哟",1000);
                                    break;
                                case "1":
                                    mCallback.onClick(model.getId(),model.getIsZan(),position,false);
                                    break;
                                case "2":
                                    new CustomToast(mContext).showMessage("只有审核通过状态下才能进行详情哟",1000);
                                    break;
                            }
                        }else {
                            mCallback.onClick(model.getId(),model.getIsZan(),position,false);
                        }
                    }

                }
            });
            // Show the card and hide the placeholder, since a recycled holder may last have shown
            // the placeholder.
            holder.llLayoutSubscribedView.setVisibility(View.VISIBLE);
            holder.rl_empty.setVisibility(View.GONE);
        }else {
            holder.llLayoutSubscribedView.setVisibility(View.GONE);
            holder.rl_empty.setVisibility(View.VISIBLE);
            // Placeholder height is the activity height minus 100 dp converted to pixels and
            // rounded, split into quarters, times (4 − position). Example: 2000 px at density 3
            // leaves 1700 px, a quarter is 425, and position 1 gets 1275 px. Position 3 gets 425
            // and position 4 gets 0.
            int screenHeight = ScreenUtil.instance(mContext).getFullActivityHeight();
            int availableHeight = screenHeight - (int)(mContext.getResources().getDisplayMetrics().density * 100 + 0.5f);//当前可用高度
            int itemHeight = (int)((availableHeight) / 4);
            int now_height = itemHeight * (4-position);
            ViewGroup.LayoutParams layoutParams1 = holder.rl_empty.getLayoutParams();
            layoutParams1.height = now_height;
            holder.rl_empty.setLayoutParams(layoutParams1);
            // INVISIBLE hides the placeholder content but keeps its space in the layout, unlike
            // GONE.
            if(model.isJoke()){
                holder.ll_empty.setVisibility(View.INVISIBLE);
            }else {
                holder.ll_empty.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Returns the label for the floating like animation. Example: clicks at 10000 and 11500 ms
     * leave mHits[1] = 10000, which is at least 11500 − 2000, so num goes up. A next click at
     * 14000 compares 11500 with 12000 and resets num to 1. Past 99 it returns an empty string
     * instead of "+100". The first call compares against the seeded value 3, so it normally starts
     * at 1.
     */
    public String setViewNum(){
        //每一次点击的时候，就把mHits的0号下标的值去掉，其他的左移
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //获取到现在的开机时间给了mHits的mHits.length-1的位置
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        Log.e("uptimeMillis","uptimeMillis:"+SystemClock.uptimeMillis());
        Log.e("uptimeMillis","uptimeMillis 0:"+mHits[0]);
        //上一次点击在2秒内则累加连击数，否则重新计数
        if (mHits[1] >= (SystemClock.uptimeMillis() - 2000)) {
            num++;
        }else {
            num = 1;
        }
        if (num > 99){
            return "";
        }else {
            return "+" + num;
        }
    }

    /**
     * Checks for a logged-in user and, without one, opens LoginActivity with a toast. Otherwise it
     * posts the id, type and action through ClassRoomRequestApi. The success, token-failure and
     * failure responses are all ignored.
     */
    private void generaladdOrDeleteDianzan(String id, int type, int action) {
        if (UserPreferences.getUserInfo() == null){
            LoginActivity.actionStart(mContext);
            Toast.makeText(mContext,"登录后才可点赞",Toast.LENGTH_SHORT).show();
            return;
        }
        ClassRoomRequestApi.generaladdOrDeleteDianzan(id, type, action, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });

    }



    /**
     * Looks up every child view once at creation, so each bind only sets values. The fields are
     * reused for whatever items the holder is recycled for.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView iv_micro_class_home_good_class_item;
        TextView tv_micro_class_home_good_class_title;
        TextView tv_micro_class_home_good_class_intro;
        TextView tv_micro_class_home_good_class_money;
        TextView tv_micro_class_home_good_class_zan_num;
        TextView tv_micro_class_home_good_right_top_img;
        TextView tv_micro_class_home_good_original_price;
        TextView tv_micro_class_home_good_class_watch_amount;
        private ImageView iv_micro_class_home_good_class_zan;
        private ImageView iv_micro_class_home_good_original;
        private LinearLayout ll_micro_class_home_good_class_zan;
        private LinearLayout ll_item_zan_layout;
        private LinearLayout ll_time_layout;
        TextView tv_time_view;
        TextView tv_time_pass_view;
        private ImageView tv_time_pass_view_img;
        private LinearLayout tv_time_question_view_img;

        private KsgLikeView item_like;
        private View rl_empty;
        private View llLayoutSubscribedView;
        private View ll_empty;
        public BrandViewHolder(View itemView) {
            super(itemView);
            iv_micro_class_home_good_class_item = (SimpleDraweeView) itemView.findViewById(R.id.iv_micro_class_home_good_class_item);
            tv_micro_class_home_good_class_title = (TextView) itemView.findViewById(R.id.tv_micro_class_home_good_class_title);
            tv_micro_class_home_good_class_intro = (TextView) itemView.findViewById(R.id.tv_micro_class_home_good_class_intro);
            tv_micro_class_home_good_class_money = (TextView) itemView.findViewById(R.id.tv_micro_class_home_good_class_money);
            tv_micro_class_home_good_class_zan_num = (TextView) itemView.findViewById(R.id.tv_micro_class_home_good_class_zan_num);
            tv_micro_class_home_good_right_top_img = (TextView) itemView.findViewById(R.id.tv_micro_class_home_good_right_top_img);
            tv_micro_class_home_good_original_price = (TextView) itemView.findViewById(R.id.tv_micro_class_home_good_original_price);
            tv_micro_class_home_good_class_watch_amount = (TextView) itemView.findViewById(R.id.tv_micro_class_home_good_class_watch_amount);
            iv_micro_class_home_good_class_zan = (ImageView) itemView.findViewById(R.id.iv_micro_class_home_good_class_zan);
            iv_micro_class_home_good_original = (ImageView) itemView.findViewById(R.id.iv_micro_class_home_good_original);
            ll_micro_class_home_good_class_zan = (LinearLayout) itemView.findViewById(R.id.ll_micro_class_home_good_class_zan);
            ll_item_zan_layout = (LinearLayout) itemView.findViewById(R.id.ll_item_zan_layout);

            ll_time_layout = (LinearLayout) itemView.findViewById(R.id.ll_time_layout);
            tv_time_view = (TextView) itemView.findViewById(R.id.tv_time_view);
            tv_time_pass_view = (TextView) itemView.findViewById(R.id.tv_time_pass_view);
            tv_time_pass_view_img = (ImageView) itemView.findViewById(R.id.tv_time_pass_view_img);
            tv_time_question_view_img = (LinearLayout) itemView.findViewById(R.id.tv_time_question_view_img);

            item_like = (KsgLikeView) itemView.findViewById(R.id.item_like);
            rl_empty = itemView.findViewById(R.id.rl_empty);
            ll_empty = itemView.findViewById(R.id.ll_empty);
            llLayoutSubscribedView = itemView.findViewById(R.id.llLayoutSubscribedView);

        }
     }

    /**
     * Notified when the user taps a card whose audit status allows it. This adapter always passes
     * false as the last argument.
     */
    public interface OnClickListener {
        //回调方法，位置项
        void onClick(String courseId,String  isCollectionDianzan,int position,boolean isDianzan);

    }
}
