/*
 * Binds a list of micro-class items into RecyclerView rows. Each item becomes either a full course
 * card or, when the item has no id, a blank placeholder sized from the screen height.
 * onBindViewHolder fills each card from its model: cover image, title, lecturer, price with a
 * discount badge chosen by the discount and authority codes, like count and icon, corner mark and
 * play count. It then attaches like and row-click listeners. The type string given at construction
 * picks one of two like paths: an animated path that bumps the shown count, or a toggle path that
 * sends a like or unlike request, updates the model and rebinds every row. setViewNum and the num
 * field form a tap-streak counter shared by all rows, and row clicks go to an optional callback
 * set through setCallback.
 */
package com.torsarex.app.classroomlib.ui.adapter.microclass;

import android.content.Context;
import android.graphics.Bitmap;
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

import com.galtatec.common.help.CommonInterfaceRequest;
import com.galtatec.common.view.like.KsgLikeView;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.ui.widgets.roundimage.RoundedImageView;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class MicroClassSpeicalAdapter extends BaseAdapter<MicroClassHomeHeaderModel.DataArrayBean.ListBean, MicroClassSpeicalAdapter.BrandViewHolder> {

    /**
     * Chooses the like behaviour in the click listener: exactly "123" selects the animated path,
     * and any other value selects the toggle path that rewrites the model.
     */
    private String type;


    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public MicroClassSpeicalAdapter(Context context, List<MicroClassHomeHeaderModel.DataArrayBean.ListBean> list, String type) {
        super(context, list);
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_micro_class_speical, null
        ));
    }

    @Override
    public void onBindViewHolder(final BrandViewHolder holder, final int position) {
        // The model and position are captured by the listeners created below. Each bind replaces
        // the listeners, so a recycled holder always acts on the item it was last bound to.
        final MicroClassHomeHeaderModel.DataArrayBean.ListBean model = getList().get(position);

        // An empty id marks a placeholder entry; the else branch hides the card and shows the
        // empty area instead.
        if (!TextUtils.isEmpty(model.getId())) {



            // The same drawable covers loading, an empty URL and a failed load. RGB_565 uses two
            // bytes per pixel instead of four, and images are cached in memory only, never on
            // disk.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.micro_class_video_bg) // resource or drawable
                    .showImageForEmptyUri(R.drawable.micro_class_video_bg) // resource or drawable
                    .showImageOnFail(R.drawable.micro_class_video_bg) // resource or drawable
                    .resetViewBeforeLoading(false)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .cacheInMemory(true)
                    .cacheOnDisk(false)
                    .build();

            ImageLoaderHelper.displayImage(model.getImage(), holder.iv_micro_class_home_good_class_item, options);

            holder.tv_micro_class_home_good_class_title.setText(model.getTitle());

            // The lecturer label is added only when a lecturer is present, so a missing lecturer
            // leaves the line blank rather than showing a bare label.
            holder.tv_micro_class_home_good_class_intro.setText(TextUtils.isEmpty(model.getLecturer()) ? "" : "讲师：" + model.getLecturer());



            holder.tv_micro_class_home_good_class_money.setText(model.getAndroidPay());

            holder.tv_micro_class_home_good_class_zan_num.setText(model.getAmount());

            // The top marker is shown for any non-empty stick value except "0"; null, empty and
            // "0" all hide it.
            if (!TextUtils.isEmpty(model.getStick())) {
                //是否置顶
                if (model.getStick().equals("0")) {
                    holder.isTop.setVisibility(View.GONE);
                } else {
                    holder.isTop.setVisibility(View.VISIBLE);
                }
            } else {
                holder.isTop.setVisibility(View.GONE);
            }

            // Reset the strike-through, the original price and the badge first, because a recycled
            // holder may still carry the state of a discounted item. An isDiscount value other
            // than "0" or "1", or an authorityType not matched by the switch, leaves this plain
            // state.
            holder.tv_micro_class_home_good_class_money.setPaintFlags(holder.tv_micro_class_home_good_class_money.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            holder.tv_micro_class_speical_original_price.setVisibility(View.GONE);
            holder.iv_micro_class_home_good_original.setVisibility(View.GONE);
            if (TextUtils.isEmpty(model.getIsDiscount())) {
                holder.tv_micro_class_home_good_class_money.setText(model.getAndroidPay());
            } else if (model.getIsDiscount().equals("0")) {
                holder.tv_micro_class_home_good_class_money.setText(model.getAndroidPay());
                holder.tv_micro_class_home_good_class_money.setPaintFlags(holder.tv_micro_class_home_good_class_money.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                holder.tv_micro_class_speical_original_price.setVisibility(View.GONE);
                holder.iv_micro_class_home_good_original.setVisibility(View.GONE);
            } else if (model.getIsDiscount().equals("1")) {

                // Authority codes fall into three display groups. "0" shows the pay price with a
                // badge and no original price. "1" to "4" show the pay price plus a struck-through
                // original price and a code-specific badge. "5" to "7" put the original price,
                // struck through, in the main price field and hide the separate original price.
                switch (model.getAuthorityType()) {
                    case "0":
                        //显示只扣
                        holder.tv_micro_class_home_good_class_money.setText(model.getAndroidPay());
                        holder.tv_micro_class_home_good_class_money.setPaintFlags(holder.tv_micro_class_home_good_class_money.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                        holder.tv_micro_class_speical_original_price.setVisibility(View.GONE);
                        holder.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                        holder.iv_micro_class_home_good_original.setImageResource(R.drawable.micro_class_zhikou);
                        break;
                    case "1":
                        //显示优惠
                        holder.tv_micro_class_home_good_class_money.setText(model.getAndroidPay());
                        holder.tv_micro_class_home_good_class_money.setPaintFlags(holder.tv_micro_class_home_good_class_money.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                        holder.tv_micro_class_speical_original_price.setVisibility(View.VISIBLE);
                        holder.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                        holder.tv_micro_class_speical_original_price.setText(model.getOriginalPrice());
                        holder.tv_micro_class_speical_original_price.setPaintFlags(holder.tv_micro_class_speical_original_price.getPaintFlags() | (Paint.STRIKE_THRU_TEXT_FLAG));
                        holder.iv_micro_class_home_good_original.setImageResource(R.drawable.common_nine_fire);
                        break;
                    case "3":
                        holder.tv_micro_class_home_good_class_money.setText(model.getAndroidPay());
                        holder.tv_micro_class_home_good_class_money.setPaintFlags(holder.tv_micro_class_home_good_class_money.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                        holder.tv_micro_class_speical_original_price.setVisibility(View.VISIBLE);
                        holder.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                        holder.tv_micro_class_speical_original_price.setText(model.getOriginalPrice());
                        holder.tv_micro_class_speical_original_price.setPaintFlags(holder.tv_micro_class_speical_original_price.getPaintFlags() | (Paint.STRIKE_THRU_TEXT_FLAG));
                        holder.iv_micro_class_home_good_original.setImageResource(R.drawable.common_five_fire);
                        break;
                    case "4":
                        holder.tv_micro_class_home_good_class_money.setText(model.getAndroidPay());
                        holder.tv_micro_class_home_good_class_money.setPaintFlags(holder.tv_micro_class_home_good_class_money.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                        holder.tv_micro_class_speical_original_price.setVisibility(View.VISIBLE);
                        holder.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                        holder.tv_micro_class_speical_original_price.setText(model.getOriginalPrice());
                        holder.tv_micro_class_speical_original_price.setPaintFlags(holder.tv_micro_class_speical_original_price.getPaintFlags() | (Paint.STRIKE_THRU_TEXT_FLAG));
                        holder.iv_micro_class_home_good_original.setImageResource(R.drawable.common_two_fire);
                        break;
                    case "2":
                        holder.tv_micro_class_home_good_class_money.setText(model.getAndroidPay());
                        holder.tv_micro_class_home_good_class_money.setPaintFlags(holder.tv_micro_class_home_good_class_money.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                        holder.tv_micro_class_speical_original_price.setVisibility(View.VISIBLE);
                        holder.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                        holder.tv_micro_class_speical_original_price.setText(model.getOriginalPrice());
                        holder.tv_micro_class_speical_original_price.setPaintFlags(holder.tv_micro_class_speical_original_price.getPaintFlags() | (Paint.STRIKE_THRU_TEXT_FLAG));
                        holder.iv_micro_class_home_good_original.setImageResource(R.drawable.common_secen_fire);
                        break;
                    case "5":
                        // In these cases the main price view shows the original price with
                        // strike-through added, and the pay price set above is overwritten.
                        holder.tv_micro_class_home_good_class_money.setText(model.getOriginalPrice());
                        holder.tv_micro_class_home_good_class_money.setPaintFlags(holder.tv_micro_class_home_good_class_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.tv_micro_class_speical_original_price.setVisibility(View.GONE);
                        holder.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                        holder.iv_micro_class_home_good_original.setImageResource(R.drawable.common_boss_fire);
                        break;
                    case "6":
                        holder.tv_micro_class_home_good_class_money.setText(model.getOriginalPrice());
                        holder.tv_micro_class_home_good_class_money.setPaintFlags(holder.tv_micro_class_home_good_class_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.tv_micro_class_speical_original_price.setVisibility(View.GONE);
                        holder.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                        holder.iv_micro_class_home_good_original.setImageResource(R.drawable.common_jingli_fire);
                        break;
                    case "7":
                        holder.tv_micro_class_home_good_class_money.setText(model.getOriginalPrice());
                        holder.tv_micro_class_home_good_class_money.setPaintFlags(holder.tv_micro_class_home_good_class_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.tv_micro_class_speical_original_price.setVisibility(View.GONE);
                        holder.iv_micro_class_home_good_original.setVisibility(View.VISIBLE);
                        holder.iv_micro_class_home_good_original.setImageResource(R.drawable.common_yuangong_fire);
                        break;
                }
            }
            //判断是否点赞
            if (model.getIsZan().equals("0")) {
                holder.iv_micro_class_home_good_class_zan.setImageResource(R.drawable.mirco_calss_small_zan_nor);
            } else {
                holder.iv_micro_class_home_good_class_zan.setImageResource(R.drawable.mirco_calss_small_zan);
            }


            if (TextUtils.isEmpty(model.getCornerMark())) {
                holder.tv_micro_class_home_good_right_top_img.setVisibility(View.GONE);
            } else {
                holder.tv_micro_class_home_good_right_top_img.setVisibility(View.VISIBLE);
                holder.tv_micro_class_home_good_right_top_img.setText(model.getCornerMark());
            }

            if (TextUtils.isEmpty(model.getWatchAmount())) {
                holder.tv_micro_class_home_good_class_watch_amount.setVisibility(View.GONE);
            } else {
                holder.tv_micro_class_home_good_class_watch_amount.setVisibility(View.VISIBLE);
                // The play count is shown with a suffix appended, e.g. "120" becomes "120次播放"; an
                // empty value hides the view.
                holder.tv_micro_class_home_good_class_watch_amount.setText(model.getWatchAmount() + "次播放");
            }

            // A long press on the like area sends an unlike (flag 0) through the shared like
            // request with the count view, then switches to the unliked icon. It returns true in
            // every case, which consumes the event so the click listener does not also fire.
            holder.ll_micro_class_home_good_class_zan.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Without a logged-in user, the login screen is opened and no request is made.
                    if (UserPreferences.getUserInfo() == null) {
                        LoginActivity.actionStart(mContext);
                        Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    CommonInterfaceRequest.getInstance(mContext).dianZanAdd(model.getId(), "wktVideo", 0, holder.tv_micro_class_home_good_class_zan_num);
                    holder.iv_micro_class_home_good_class_zan.setImageResource(R.drawable.mirco_calss_small_zan_nor);  //取消点赞
                    Toast.makeText(mContext, "已取消点赞", Toast.LENGTH_SHORT).show();
                    return true;
                }
            });

            holder.ll_micro_class_home_good_class_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserPreferences.getUserInfo() == null) {
                        LoginActivity.actionStart(mContext);
                        Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    // Animated path: the floating label comes from setViewNum and the count is
                    // raised locally before the request is sent.
                    if (type.equals("123")) {
                        holder.item_like.addFavor(setViewNum());
                        // Requires the count view to hold a plain integer; e.g. "12" becomes "13".
                        // The value is read from the view, not from the model, so repeated taps
                        // keep adding to what is shown.
                        int amount = Integer.parseInt(holder.tv_micro_class_home_good_class_zan_num.getText().toString().trim()) + 1;
                        holder.tv_micro_class_home_good_class_zan_num.setText("" + amount);
                        CommonInterfaceRequest.getInstance(mContext).dianZanAdd(model.getId(), "wktVideo", 1, holder.tv_micro_class_home_good_class_zan_num);
                        holder.iv_micro_class_home_good_class_zan.setImageResource(R.drawable.mirco_calss_small_zan);
                    } else {
                        // Toggle path: the current isZan is sent as the request state, 0 to like
                        // and 1 to unlike. Example: isZan "0" with amount "5" sends 0, then stores
                        // amount "6" and isZan "1".
                        if (model.getIsZan().equals("0")) {
                            generaladdOrDeleteDianzan(model.getId(), 4, Integer.parseInt(model.getIsZan()));
                            model.setAmount("" + (Integer.parseInt(model.getAmount()) + 1));
                            model.setIsZan("1");
                        } else {
                            generaladdOrDeleteDianzan(model.getId(), 4, Integer.parseInt(model.getIsZan()));
                            model.setAmount("" + (Integer.parseInt(model.getAmount()) - 1));
                            model.setIsZan("0");
                        }

                        // Rebinding every row refreshes this row's icon and count from the updated
                        // model. It also re-runs the placeholder sizing for empty entries.
                        notifyDataSetChanged();
                    }
                }
            });





            holder.llLayoutSubscribedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row clicks do nothing until a callback is set. The last argument is always
                    // false from this adapter.
                    if (mCallback != null)
                        mCallback.onClick(model.getId(), model.getIsZan(), position, false);
                }
            });



            holder.llLayoutSubscribedView.setVisibility(View.VISIBLE);
            holder.rl_empty.setVisibility(View.GONE);
        } else {

            holder.llLayoutSubscribedView.setVisibility(View.GONE);
            holder.rl_empty.setVisibility(View.VISIBLE);

            // Placeholder height is the usable screen height minus 80dp, split into quarters and
            // scaled by how many of the first four slots remain. Example: height 1920, density 3
            // gives 80dp ≈ 240px, so (1920-240)/4 = 420. Position 0 gets 1680, position 1 gets
            // 1260, and position 4 gets 0. Integer division happens before the multiplication.
            int height = ((ScreenUtil.instance(mContext).getFullActivityHeight() - (int) (80 * mContext.getResources().getDisplayMetrics().density + 0.5f)) / 4) * (4 - position);
            ViewGroup.LayoutParams l = holder.rl_empty.getLayoutParams();
            l.height = height;
            holder.rl_empty.setLayoutParams(l);


            // INVISIBLE keeps the placeholder content's space but hides it, while VISIBLE shows
            // it.
            if (model.isJoke()) {
                holder.ll_empty.setVisibility(View.INVISIBLE);
            } else {
                holder.ll_empty.setVisibility(View.VISIBLE);
            }

        }


    }

    /**
     * The last three tap times, oldest first. The seed values are only there so the first
     * comparisons have numbers to work with.
     */
    private long[] mHits = {1L, 2L, 3L};

    /**
     * Returns the label for the floating like animation and updates the streak counter num. A tap
     * within 2000 ms of the previous tap extends the streak; otherwise the streak restarts at 1.
     * Past 99 the label becomes empty.
     */
    public String setViewNum() {

        //src 拷贝的源数组
        //srcPos 从源数组的那个位置开始拷贝.
        //dst 目标数组
        //dstPos 从目标数组的那个位置开始写数据
        //length 拷贝的元素的个数
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);

        mHits[mHits.length - 1] = SystemClock.uptimeMillis();

        Log.e("uptimeMillis","uptimeMillis:"+SystemClock.uptimeMillis());
        Log.e("uptimeMillis","uptimeMillis 0:"+mHits[0]);
        // Example: previous tap at 10000 ms and now 11500 gives 10000 >= 9500, so num grows. A
        // previous tap at 8000 fails the test, so num resets to 1. The current time is read again
        // here, so it is a little later than the stored value.
        if (mHits[1]>= SystemClock.uptimeMillis()-2000){
            num++;
        }else{
            num=1;
        }
        if (num > 99){
            return "";
        }
        return "+"+ num;
    }


    /**
     * @param typeId   对应id
     * @param type     点赞类型，4是点赞
     * @param zanState 点赞/取消点赞 0是点赞 1是取消点赞
     */
    private void generaladdOrDeleteDianzan(String typeId, int type, int zanState) {
        // Repeats the login check so the request is never sent without a user, even if a future
        // caller skips its own check.
        if (UserPreferences.getUserInfo() == null) {
            LoginActivity.actionStart(mContext);
            Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
            return;
        }

        // All three callbacks are empty. The caller has already updated the model, so what is
        // shown does not depend on the server's answer or on a token failure.
        ClassRoomRequestApi.generaladdOrDeleteDianzan(typeId, type, zanState, new BaseRequestApi.ResponseMoldel<Object>() {

            @Override
            public void onSuccess(Object mData) {
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }


    /**
     * Looks up every row view once when the holder is created, so binding only sets values. The
     * placeholder views are kept as plain Views because only their visibility and size are
     * changed.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView iv_micro_class_home_good_class_item;
        TextView tv_micro_class_home_good_class_title;
        TextView tv_micro_class_home_good_class_intro;
        TextView tv_micro_class_home_good_class_money;
        TextView tv_micro_class_home_good_class_zan_num;
        private ImageView iv_micro_class_home_good_original;
        private ImageView iv_micro_class_home_good_class_zan;
        private LinearLayout ll_micro_class_home_good_class_zan;
        TextView tv_micro_class_home_good_right_top_img;
        TextView tv_micro_class_home_good_class_watch_amount;
        TextView tv_micro_class_speical_original_price;
        private LinearLayout llLayoutSubscribedView;
        private View rl_empty;
        private View ll_empty;
        private ImageView isTop;
        private KsgLikeView item_like;

        public BrandViewHolder(View itemView) {
            super(itemView);
            iv_micro_class_home_good_class_item = (RoundedImageView) itemView.findViewById(R.id.iv_micro_class_home_good_class_item1);
            tv_micro_class_home_good_class_title = (TextView) itemView.findViewById(R.id.tv_micro_class_home_good_class_title1);
            isTop = (ImageView) itemView.findViewById(R.id.tv_is_top);
            tv_micro_class_home_good_class_intro = (TextView) itemView.findViewById(R.id.tv_micro_class_home_good_class_intro1);
            tv_micro_class_home_good_class_money = (TextView) itemView.findViewById(R.id.tv_micro_class_home_good_class_money1);
            tv_micro_class_home_good_class_zan_num = (TextView) itemView.findViewById(R.id.tv_micro_class_home_good_class_zan_num1);
            tv_micro_class_home_good_right_top_img = (TextView) itemView.findViewById(R.id.tv_micro_class_home_good_right_top_img1);
            tv_micro_class_home_good_class_watch_amount = (TextView) itemView.findViewById(R.id.tv_micro_class_home_good_class_watch_amount1);
            tv_micro_class_speical_original_price = (TextView) itemView.findViewById(R.id.tv_micro_class_speical_original_price);
            iv_micro_class_home_good_class_zan = (ImageView) itemView.findViewById(R.id.iv_micro_class_home_good_class_zan1);
            iv_micro_class_home_good_original = (ImageView) itemView.findViewById(R.id.iv_micro_class_home_good_original);
            ll_micro_class_home_good_class_zan = (LinearLayout) itemView.findViewById(R.id.ll_micro_class_home_good_class_zan1);
            llLayoutSubscribedView = (LinearLayout) itemView.findViewById(R.id.llLayoutSubscribedView);


            // The view that shows the floating label from setViewNum on the animated like path.
            item_like = (KsgLikeView) itemView.findViewById(R.id.item_like);


            rl_empty = itemView.findViewById(R.id.rl_empty);
            ll_empty = itemView.findViewById(R.id.ll_empty);
        }


    }



    /**
     * Optional receiver of row clicks; while it is null, taps on the card body are ignored.
     */
    private OnClickListener mCallback;

    public interface OnClickListener {
        /**
         * Receives the item id, its like state as a string, the adapter position, and a flag.
         */
        void onClick(String item, String isZan, int position, boolean black);
    }

    /**
     * The listeners read mCallback when a click happens, so setting or replacing it also affects
     * rows that are already bound.
     */
    public void setCallback(OnClickListener callback) {
        mCallback = callback;
    }


    /**
     * A single streak counter for the whole adapter, not one per row. Rapid taps on different rows
     * therefore continue the same count.
     */
    private int num=0;
}
