/*
 * Binds a list of micro-class items into grid cells of a RecyclerView, showing each item's cover,
 * title, lecturer, like count, price badge, corner mark and play count. The price views follow the
 * item's discount flag and authority type. A tap on the like area adds a like: it raises the count
 * at once, floats a "+n" label built by setViewNum and sends the request. A long press removes a
 * like and updates the count when the server answers. Like state and counts are written back into
 * the model objects, so a later rebind of the same item shows them. A tap on the whole cell goes
 * to the listener set with setCallback. The like streak counter and its click timestamps are
 * adapter fields shared by every row.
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
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.util.List;

/**
 * Items come from the list held by BaseAdapter; onBindViewHolder reads them through getList() by
 * adapter position.
 */
public class MicroClassHomeGrildAdapter extends BaseAdapter<MicroClassHomeHeaderModel.DataArrayBean.ListBean, MicroClassHomeGrildAdapter.BrandViewHolder> {

    private String zan = "";
    private int num = 0;
    /**
     * Sliding window of the last three like-tap times in uptime milliseconds, oldest first.
     * setViewNum shifts it left and appends the newest time. The small starting values sit far
     * below any real uptime after the first seconds of boot, so the first tap starts a new streak.
     */
    private long[] mHits = {1L, 2L, 3L};
    private String type;


    /**
     * A null callback is allowed; the item click handler checks for null and then does nothing.
     */
    public void setCallback(OnClickListener mCallback) {
        this.mCallback = mCallback;
    }

    private OnClickListener mCallback;

    /**
     * The item list is passed to BaseAdapter, and onBindViewHolder reads from that list by
     * position.
     */
    public MicroClassHomeGrildAdapter(Context mContext, List<MicroClassHomeHeaderModel.DataArrayBean.ListBean> brandlist, String type) {
        super(mContext, brandlist);
        this.type = type;
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets its own inflated row, and the holder looks up its child views once at
        // that point.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_micro_class_home_grid, null);
        return new BrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BrandViewHolder viewHolder, int position) {
        // The model is final so the click listeners below can capture it and change it when they
        // run.
        final MicroClassHomeHeaderModel.DataArrayBean.ListBean model = getList().get(position);
        viewHolder.iv_micro_class_home_gird_item.setImageURI(model.getImage());
        viewHolder.tv_micro_class_home_gird_title.setText(model.getTitle());
        // An empty or null lecturer leaves the intro line blank instead of showing the prefix
        // alone.
        viewHolder.tv_micro_class_home_gird_intro.setText(TextUtils.isEmpty(model.getLecturer()) ? "" : "讲师：" + model.getLecturer());
        viewHolder.tv_micro_class_home_gird_zan_num.setText(CommonStringUtils.formatWNum(model.getAmount()));
        // With an empty discount flag the pay price is shown unstruck and the original price and
        // badge views are hidden.
        if (TextUtils.isEmpty(model.getIsDiscount())) {
            viewHolder.tv_micro_class_home_gird_money.setText(model.getAndroidPay());
            // Holders are recycled, so a strike-through set while binding a discounted row must be
            // cleared here. Without this the pay price would stay crossed out.
            viewHolder.tv_micro_class_home_gird_money.setPaintFlags(viewHolder.tv_micro_class_home_gird_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG); //删除中划线
            viewHolder.tv_micro_class_home_gird_original_price.setVisibility(View.GONE);//原价
            viewHolder.iv_micro_class_home_gird_original.setVisibility(View.GONE);
        } else if (model.getIsDiscount().equals("0")) {//没折扣
            viewHolder.tv_micro_class_home_gird_money.setText(model.getAndroidPay());
            viewHolder.tv_micro_class_home_gird_money.setPaintFlags(viewHolder.tv_micro_class_home_gird_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG); //删除中划线
            viewHolder.tv_micro_class_home_gird_original_price.setVisibility(View.GONE);//原价
            viewHolder.iv_micro_class_home_gird_original.setVisibility(View.GONE);
        } else if (model.getIsDiscount().equals("1")) {//有折扣
            // Authority types "5", "6" and "7" show the original price struck through in the main
            // price slot with a role badge and no separate original price. "0" shows the pay price
            // with a badge only. "1" to "4" show the pay price plus a struck original price and a
            // badge. Any other value changes none of these views, so a recycled holder keeps its
            // old price display.
            switch (model.getAuthorityType()) {
                case "5"://老板价格
                    viewHolder.tv_micro_class_home_gird_money.setText(model.getOriginalPrice()); //原价
                    viewHolder.tv_micro_class_home_gird_money.setPaintFlags(viewHolder.tv_micro_class_home_gird_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.tv_micro_class_home_gird_original_price.setVisibility(View.GONE);
                    viewHolder.iv_micro_class_home_gird_original.setVisibility(View.VISIBLE);//图片
                    viewHolder.iv_micro_class_home_gird_original.setImageResource(R.drawable.common_boss_fire);
                    break;
                case "6"://经理价格
                    viewHolder.tv_micro_class_home_gird_money.setText(model.getOriginalPrice()); //原价
                    viewHolder.tv_micro_class_home_gird_money.setPaintFlags(viewHolder.tv_micro_class_home_gird_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.tv_micro_class_home_gird_original_price.setVisibility(View.GONE);
                    viewHolder.iv_micro_class_home_gird_original.setVisibility(View.VISIBLE);
                    viewHolder.iv_micro_class_home_gird_original.setImageResource(R.drawable.common_jingli_fire);
                    break;
                case "7"://员工价格
                    viewHolder.tv_micro_class_home_gird_money.setText(model.getOriginalPrice()); //原价
                    viewHolder.tv_micro_class_home_gird_money.setPaintFlags(viewHolder.tv_micro_class_home_gird_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.tv_micro_class_home_gird_original_price.setVisibility(View.GONE);
                    viewHolder.iv_micro_class_home_gird_original.setVisibility(View.VISIBLE);
                    viewHolder.iv_micro_class_home_gird_original.setImageResource(R.drawable.common_yuangong_fire);
                    break;
                case "0"://直扣
                    viewHolder.tv_micro_class_home_gird_money.setText(model.getAndroidPay());
                    viewHolder.tv_micro_class_home_gird_money.setPaintFlags(viewHolder.tv_micro_class_home_gird_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG); //删除中划线
                    viewHolder.tv_micro_class_home_gird_original_price.setVisibility(View.GONE);//原价
                    viewHolder.iv_micro_class_home_gird_original.setVisibility(View.VISIBLE);
                    viewHolder.iv_micro_class_home_gird_original.setImageResource(R.drawable.micro_class_zhikou);
                    break;
                case "1"://九折
                    viewHolder.tv_micro_class_home_gird_money.setText(model.getAndroidPay());
                    viewHolder.tv_micro_class_home_gird_money.setPaintFlags(viewHolder.tv_micro_class_home_gird_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG); //删除中划线
                    viewHolder.tv_micro_class_home_gird_original_price.setVisibility(View.VISIBLE);//原价
                    viewHolder.iv_micro_class_home_gird_original.setVisibility(View.VISIBLE);
                    viewHolder.tv_micro_class_home_gird_original_price.setText(model.getOriginalPrice()); //原价
                    // Only the separate original-price view is struck here; the main price was
                    // cleared of the flag a few lines above.
                    viewHolder.tv_micro_class_home_gird_original_price.setPaintFlags(viewHolder.tv_micro_class_home_gird_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.iv_micro_class_home_gird_original.setImageResource(R.drawable.common_nine_fire);
                    break;
                case "2":
                    viewHolder.tv_micro_class_home_gird_money.setText(model.getAndroidPay());
                    viewHolder.tv_micro_class_home_gird_money.setPaintFlags(viewHolder.tv_micro_class_home_gird_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG); //删除中划线
                    viewHolder.tv_micro_class_home_gird_original_price.setVisibility(View.VISIBLE);
                    viewHolder.iv_micro_class_home_gird_original.setVisibility(View.VISIBLE);
                    viewHolder.tv_micro_class_home_gird_original_price.setText(model.getOriginalPrice()); //原价
                    viewHolder.tv_micro_class_home_gird_original_price.setPaintFlags(viewHolder.tv_micro_class_home_gird_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.iv_micro_class_home_gird_original.setImageResource(R.drawable.common_secen_fire);
                    break;
                case "3"://5折
                    viewHolder.tv_micro_class_home_gird_money.setText(model.getAndroidPay());
                    viewHolder.tv_micro_class_home_gird_money.setPaintFlags(viewHolder.tv_micro_class_home_gird_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG); //删除中划线
                    viewHolder.tv_micro_class_home_gird_original_price.setVisibility(View.VISIBLE);//原价
                    viewHolder.iv_micro_class_home_gird_original.setVisibility(View.VISIBLE);
                    viewHolder.tv_micro_class_home_gird_original_price.setText(model.getOriginalPrice()); //原价
                    viewHolder.tv_micro_class_home_gird_original_price.setPaintFlags(viewHolder.tv_micro_class_home_gird_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.iv_micro_class_home_gird_original.setImageResource(R.drawable.common_five_fire);
                    break;
                case "4"://2折
                    viewHolder.tv_micro_class_home_gird_money.setText(model.getAndroidPay());
                    viewHolder.tv_micro_class_home_gird_money.setPaintFlags(viewHolder.tv_micro_class_home_gird_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG); //删除中划线
                    viewHolder.tv_micro_class_home_gird_original_price.setVisibility(View.VISIBLE);//原价
                    viewHolder.iv_micro_class_home_gird_original.setVisibility(View.VISIBLE);
                    viewHolder.tv_micro_class_home_gird_original_price.setText(model.getOriginalPrice()); //原价
                    viewHolder.tv_micro_class_home_gird_original_price.setPaintFlags(viewHolder.tv_micro_class_home_gird_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.iv_micro_class_home_gird_original.setImageResource(R.drawable.common_two_fire);
                    break;
            }
        }

        // "0" means not liked. Any other non-null value shows the liked icon, matching what the
        // click handlers write back into the model.
        if (model.getIsZan().equals("0")) {//如果判断是不是点赞
            viewHolder.iv_micro_class_home_gird_zan_type.setImageResource(R.drawable.mirco_calss_small_zan_nor);
        } else {
            viewHolder.iv_micro_class_home_gird_zan_type.setImageResource(R.drawable.mirco_calss_small_zan);
        }

        // Corner mark text is shown only when present; GONE removes its space from the layout.
        if (TextUtils.isEmpty(model.getCornerMark())) {
            viewHolder.tv_micro_class_home_right_top_img.setVisibility(View.GONE);
        } else {
            viewHolder.tv_micro_class_home_right_top_img.setVisibility(View.VISIBLE);
            viewHolder.tv_micro_class_home_right_top_img.setText(model.getCornerMark());
        }

        if (TextUtils.isEmpty(model.getWatchAmount())) {//浏览次数
            viewHolder.tv_micro_class_home_watch_amount.setVisibility(View.GONE);
        } else {
            viewHolder.tv_micro_class_home_watch_amount.setVisibility(View.VISIBLE);
            // The play count is shown as given plus a fixed suffix, with no number formatting,
            // unlike the like count.
            viewHolder.tv_micro_class_home_watch_amount.setText(model.getWatchAmount() + "次播放");
        }
        // Long press removes a like. It needs a logged-in user. If the item is already marked "0",
        // it consumes the event and does nothing else. Returning true in every branch keeps the
        // long press from also firing the click listener.
        viewHolder.ll_micro_class_is_zan.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (UserPreferences.getUserInfo() == null) {//说明没有登录
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                } else {
                    if (model.getIsZan().equals("0")) {
                        return true;
                    } else {
                        // Unlike request for this item id. The callback treats resultCode as the
                        // new like total.
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(model.getId(), "wktVideo", 0, new OnClickCallBackListener() {
                            @Override
                            public void OnClickButton(int type, String resultMessage, int resultCode, String des, boolean collect, Object mObjectModel) {
                                // The model is updated even if the row has scrolled away, so the
                                // next bind shows the server's count.
                                model.setAmount(resultCode + "");
                                int pos = viewHolder.getAdapterPosition();
                                // The holder may have been recycled for another item or removed
                                // (NO_POSITION) by the time the response arrives. The reference
                                // check makes sure only a holder still showing this same model
                                // gets the new count.
                                if (pos != RecyclerView.NO_POSITION && getList().get(pos) == model) {
                                    viewHolder.tv_micro_class_home_gird_zan_num.setText(CommonStringUtils.formatWNum(resultCode + ""));//点赞数
                                }
                            }
                        });
                        // Icon, model flag and toast change right away, before the request
                        // answers; only the count waits for the response.
                        viewHolder.iv_micro_class_home_gird_zan_type.setImageResource(R.drawable.mirco_calss_small_zan_nor);
                        model.setIsZan("0");
                        Toast.makeText(mContext, "已取消点赞", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            }
        });
        // A tap adds a like. It does not check the current like state, so every tap by a logged-in
        // user raises the count by one and sends another request.
        viewHolder.ll_micro_class_is_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserPreferences.getUserInfo() == null) {//说明没有登录
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                } else {
                    // setViewNum advances the shared streak counter, so the floating label reads
                    // "+1", "+2"… for quick taps and is empty past 99.
                    viewHolder.item_like.addFavor(setViewNum());
                    // The stored amount must be a plain integer string for parseInt; for example
                    // "9" becomes "10". It is then shown through the same formatter as in bind.
                    model.setAmount((Integer.parseInt(model.getAmount()) + 1) + "");
                    viewHolder.tv_micro_class_home_gird_zan_num.setText(CommonStringUtils.formatWNum(model.getAmount()));//点赞数
                    // Sent with no callback, so the shown count stays the local one and is not
                    // checked against the server.
                    CommonInterfaceRequest.getInstance(mContext).dianZanAdd(model.getId(), "wktVideo", 1, null);
                    model.setIsZan("1");
                    viewHolder.iv_micro_class_home_gird_zan_type.setImageResource(R.drawable.mirco_calss_small_zan);
                }
            }
        });
        // position is the value captured at bind time, so it can differ from the current adapter
        // position if the list changes without a rebind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // The status sent is the model's like flag as it is at tap time, which may
                    // already reflect earlier like or unlike taps. isLongClick is always false
                    // from this listener.
                    mCallback.onClick(model.getId(), model.getIsZan(), position, false);
                }
            }
        });

    }


    /**
     * Callback for taps on a whole cell. It gets the item id, its like flag, the bound position
     * and whether the tap was a long press.
     */
    public interface OnClickListener {
        public void onClick(String id, String status, int position, boolean isLongClick);
    }

    /**
     * Returns the floating label for a like tap and moves the streak forward. The streak grows
     * while each tap comes within about 2000 ms of the one before it; otherwise it resets to 1.
     * num and mHits are adapter fields, so taps on different rows share one streak.
     */
    public String setViewNum() {
        // Drops the oldest timestamp so mHits[1] holds the previous tap and the last slot takes
        // the current one.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        Log.e("uptimeMillis", "uptimeMillis:" + SystemClock.uptimeMillis());
        Log.e("uptimeMillis", "uptimeMillis 0:" + mHits[0]);
        // Example with uptime near 100000: a tap at 100000 gives a window of {2, 3, 100000}, and 3
        // is too old, so num = 1. A tap at 100800 gives {3, 100000, 100800}, and 100000 ≥ 98800,
        // so num = 2. A tap at 103500 compares 100800 with 101500, so num goes back to 1.
        if (mHits[1] >= (SystemClock.uptimeMillis() - 2000)) {
            num = num + 1;
        } else {
            num = 1;
        }
        // Past 99 the label is an empty string, but num keeps counting while the streak lasts.
        if (num > 99) {
            return "";
        } else {
            return "+" + num;
        }
    }


    /**
     * Same login gate as the like handlers: without stored user info it opens the login screen and
     * shows a toast instead of sending the request.
     */
    private void generaladdOrDeleteDianzan(String id, int type, int zan) {
        if (UserPreferences.getUserInfo() == null) {//说明没有登录
            LoginActivity.actionStart(mContext);
            Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
        } else {
            // None of the three response handlers changes the model or any view, so the result of
            // this request does not show on screen.
            ClassRoomRequestApi.generaladdOrDeleteDianzan(id, type, zan, new BaseRequestApi.ResponseMoldel<Object>() {
                @Override
                public void onTokenFail() {

                }

                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });
        }
    }

    /**
     * Holds the child views looked up once per inflated row so each bind reuses them instead of
     * searching the layout again.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView iv_micro_class_home_gird_item;
        TextView tv_micro_class_home_gird_title;
        TextView tv_micro_class_home_gird_intro;
        TextView tv_micro_class_home_gird_money;
        TextView tv_micro_class_home_gird_zan_num;
        TextView tv_micro_class_home_right_top_img;
        TextView tv_micro_class_home_watch_amount;
        TextView tv_micro_class_home_gird_original_price;
        private LinearLayout ll_micro_class_is_zan;
        private ImageView iv_micro_class_home_gird_zan_type;
        private ImageView iv_micro_class_home_gird_original;
        private KsgLikeView item_like;

        public BrandViewHolder(View itemView) {
            super(itemView);
            iv_micro_class_home_gird_item = (SimpleDraweeView) itemView.findViewById(R.id.iv_micro_class_home_gird_item);
            tv_micro_class_home_gird_title = (TextView) itemView.findViewById(R.id.tv_micro_class_home_gird_title);
            tv_micro_class_home_gird_intro = (TextView) itemView.findViewById(R.id.tv_micro_class_home_gird_intro);
            tv_micro_class_home_gird_money = (TextView) itemView.findViewById(R.id.tv_micro_class_home_gird_money);
            tv_micro_class_home_gird_zan_num = (TextView) itemView.findViewById(R.id.tv_micro_class_home_gird_zan_num);
            tv_micro_class_home_right_top_img = (TextView) itemView.findViewById(R.id.tv_micro_class_home_right_top_img);
            tv_micro_class_home_watch_amount = (TextView) itemView.findViewById(R.id.tv_micro_class_home_watch_amount);
            tv_micro_class_home_gird_original_price = (TextView) itemView.findViewById(R.id.tv_micro_class_home_gird_original_price);
            ll_micro_class_is_zan = (LinearLayout) itemView.findViewById(R.id.ll_micro_class_is_zan);
            iv_micro_class_home_gird_zan_type = (ImageView) itemView.findViewById(R.id.iv_micro_class_home_gird_zan_type);
            iv_micro_class_home_gird_original = (ImageView) itemView.findViewById(R.id.iv_micro_class_home_gird_original);
            // item_like shows the "+n" label from setViewNum when a like tap is handled.
            item_like= (KsgLikeView) itemView.findViewById(R.id.item_like);
        }
    }
}
