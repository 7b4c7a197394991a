/*
 * Binds micro-class list entries to a two-column grid cell and handles the like, unlike and open
 * actions on each cell. The base grid adapter inflates the layout named by getItemViewLayoutID and
 * calls onBindView per position, which fills a fresh BrandViewHolder from the model at that
 * position and attaches the click handlers. Like and unlike change the model's isZan and amount
 * strings locally and also send a request through CommonInterfaceRequest, so the model list is the
 * state shared between binding and the handlers. A tap on the cell itself is forwarded to the
 * callback set through setCallback.
 */
package com.torsarex.app.classroomlib.ui.adapter.microclass;

import android.content.Context;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.torsarex.app.frameworklib.ui.adapter.BaseGridAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.util.List;

/**
 * 适配器：微课页面
 */
public class MicroClassHomeGrild2Adapter extends BaseGridAdapter<MicroClassHomeHeaderModel.DataArrayBean.ListBean> {
    private String type;
    /**
     * Stays null until setCallback is called; while it is null, taps on a cell body are ignored.
     */
    private OnClickListener mCallback;//给RecyclerView设置的监听器

    //设置回调
    public void setCallback(OnClickListener callback) {
        this.mCallback = callback;
    }

    public MicroClassHomeGrild2Adapter(Context context, List<MicroClassHomeHeaderModel.DataArrayBean.ListBean> lists, int column, String type) {
        super(context, lists, column, -100);
        this.type = type;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * 列表子项布局
     *
     * @return 子项布局的ID
     */
    @Override
    public int getItemViewLayoutID() {
        return R.layout.item_micro_class_home_grid_two;
    }

    /**
     * 绑定子项数据
     *
     * @param itemView 视图
     * @param type     类型
     * @param position 位置
     */
    @Override
    public void onBindView(View itemView, int type, final int position) {
        // A new holder is built on every bind, so the findViewById lookups in its constructor run
        // again each time a cell is bound.
        final BrandViewHolder holder = new BrandViewHolder(itemView);

        ScreenUtil.instance(mContext);
        final MicroClassHomeHeaderModel.DataArrayBean.ListBean model = getList().get(position);
        model.getImage();
        holder.iv_micro_class_home_gird_item.setImageURI(model.getImage());
        holder.tv_micro_class_home_gird_title.setText(model.getTitle());
        holder.tv_micro_class_home_gird_intro.setText(TextUtils.isEmpty(model.getLecturer()) ? "" : ("讲师：" + model.getLecturer()));
        holder.tv_micro_class_home_gird_zan_num.setText(CommonStringUtils.formatWNum(model.getAmount()));
        //判断视频是否打折
        if (TextUtils.isEmpty(model.getIsDiscount())) {//没有打折
            holder.tv_micro_class_home_gird_money.setText(model.getAndroidPay());//原价
            // Paint flags stay on a TextView between binds, so each branch clears or sets the
            // strike-through bit explicitly: AND with the inverted flag clears it, OR sets it.
            holder.tv_micro_class_home_gird_money.setPaintFlags(holder.tv_micro_class_home_gird_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);//去掉删除线
            holder.tv_micro_class_home_gird_two_original_price.setVisibility(View.GONE);
            holder.iv_micro_class_home_gird_two_original.setVisibility(View.GONE);
        } else if (model.getIsDiscount().equals("0")) {//没有打折
            holder.tv_micro_class_home_gird_money.setText(model.getAndroidPay());//原价
            holder.tv_micro_class_home_gird_money.setPaintFlags(holder.tv_micro_class_home_gird_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);//去掉删除线
            holder.tv_micro_class_home_gird_two_original_price.setVisibility(View.GONE);
            holder.iv_micro_class_home_gird_two_original.setVisibility(View.GONE);
        } else if (model.getIsDiscount().equals("1")) {//有打折
            //authorityType 0：指促 1：九折 2：七折 3：五折 4：二折 5:BOSS 6:经理  7:员工
            switch (model.getAuthorityType()) {
                // Case "0" shows the discounted price without strike-through and a badge image,
                // but keeps the original-price view hidden.
                case "0":
                    holder.tv_micro_class_home_gird_money.setText(model.getAndroidPay());//折扣后独享价
                    holder.tv_micro_class_home_gird_money.setPaintFlags(holder.tv_micro_class_home_gird_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);//去掉删除线
                    holder.tv_micro_class_home_gird_two_original_price.setVisibility(View.GONE);//原价
                    holder.iv_micro_class_home_gird_two_original.setVisibility(View.VISIBLE);
                    holder.iv_micro_class_home_gird_two_original.setImageResource(R.drawable.micro_class_zhikou);
                    break;
                // Cases "1" to "4" share one pattern: the discounted price in the main view, the
                // original price shown beside it struck through, and a badge drawable that differs
                // per case.
                case "4":
                    holder.tv_micro_class_home_gird_money.setText(model.getAndroidPay());//折扣后独享价
                    holder.tv_micro_class_home_gird_money.setPaintFlags(holder.tv_micro_class_home_gird_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);//去掉删除线
                    holder.tv_micro_class_home_gird_two_original_price.setVisibility(View.VISIBLE);//原价
                    holder.iv_micro_class_home_gird_two_original.setVisibility(View.VISIBLE);
                    holder.tv_micro_class_home_gird_two_original_price.setText(model.getOriginalPrice());
                    holder.tv_micro_class_home_gird_two_original_price.setPaintFlags(holder.tv_micro_class_home_gird_two_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//添加删除线
                    holder.iv_micro_class_home_gird_two_original.setImageResource(R.drawable.common_two_fire);
                    break;
                case "3":
                    holder.tv_micro_class_home_gird_money.setText(model.getAndroidPay());//折扣后独享价
                    holder.tv_micro_class_home_gird_money.setPaintFlags(holder.tv_micro_class_home_gird_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);//去掉删除线
                    holder.tv_micro_class_home_gird_two_original_price.setVisibility(View.VISIBLE);//原价
                    holder.iv_micro_class_home_gird_two_original.setVisibility(View.VISIBLE);
                    holder.tv_micro_class_home_gird_two_original_price.setText(model.getOriginalPrice());
                    holder.tv_micro_class_home_gird_two_original_price.setPaintFlags(holder.tv_micro_class_home_gird_two_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//添加删除线
                    holder.iv_micro_class_home_gird_two_original.setImageResource(R.drawable.common_five_fire);
                    break;
                case "2":
                    holder.tv_micro_class_home_gird_money.setText(model.getAndroidPay());//折扣后独享价
                    holder.tv_micro_class_home_gird_money.setPaintFlags(holder.tv_micro_class_home_gird_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);//去掉删除线
                    holder.tv_micro_class_home_gird_two_original_price.setVisibility(View.VISIBLE);//原价
                    holder.iv_micro_class_home_gird_two_original.setVisibility(View.VISIBLE);
                    holder.tv_micro_class_home_gird_two_original_price.setText(model.getOriginalPrice());
                    holder.tv_micro_class_home_gird_two_original_price.setPaintFlags(holder.tv_micro_class_home_gird_two_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//添加删除线
                    holder.iv_micro_class_home_gird_two_original.setImageResource(R.drawable.common_secen_fire);
                    break;
                case "1":
                    holder.tv_micro_class_home_gird_money.setText(model.getAndroidPay());//折扣后独享价
                    holder.tv_micro_class_home_gird_money.setPaintFlags(holder.tv_micro_class_home_gird_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);//去掉删除线
                    holder.tv_micro_class_home_gird_two_original_price.setVisibility(View.VISIBLE);//原价
                    holder.iv_micro_class_home_gird_two_original.setVisibility(View.VISIBLE);
                    holder.tv_micro_class_home_gird_two_original_price.setText(model.getOriginalPrice());
                    holder.tv_micro_class_home_gird_two_original_price.setPaintFlags(holder.tv_micro_class_home_gird_two_original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//添加删除线
                    holder.iv_micro_class_home_gird_two_original.setImageResource(R.drawable.common_nine_fire);
                    break;
                // Cases "5" to "7" put the original price into the main money view with
                // strike-through and hide the separate original-price view, showing only a
                // per-case badge; an authorityType matching no case leaves the price views
                // unchanged.
                case "5":
                    holder.tv_micro_class_home_gird_money.setText(model.getOriginalPrice());//原价
                    holder.tv_micro_class_home_gird_money.setPaintFlags(holder.tv_micro_class_home_gird_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//添加删除线
                    holder.tv_micro_class_home_gird_two_original_price.setVisibility(View.GONE);
                    holder.iv_micro_class_home_gird_two_original.setVisibility(View.VISIBLE);
                    holder.iv_micro_class_home_gird_two_original.setImageResource(R.drawable.common_boss_fire);
                    break;
                case "6":
                    holder.tv_micro_class_home_gird_money.setText(model.getOriginalPrice());//原价
                    holder.tv_micro_class_home_gird_money.setPaintFlags(holder.tv_micro_class_home_gird_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//添加删除线
                    holder.tv_micro_class_home_gird_two_original_price.setVisibility(View.GONE);
                    holder.iv_micro_class_home_gird_two_original.setVisibility(View.VISIBLE);
                    holder.iv_micro_class_home_gird_two_original.setImageResource(R.drawable.common_jingli_fire);
                    break;
                case "7":
                    holder.tv_micro_class_home_gird_money.setText(model.getOriginalPrice());//原价
                    holder.tv_micro_class_home_gird_money.setPaintFlags(holder.tv_micro_class_home_gird_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//添加删除线
                    holder.tv_micro_class_home_gird_two_original_price.setVisibility(View.GONE);
                    holder.iv_micro_class_home_gird_two_original.setVisibility(View.VISIBLE);
                    holder.iv_micro_class_home_gird_two_original.setImageResource(R.drawable.common_yuangong_fire);
                    break;
            }
        }
        // Only the exact string "0" counts as not liked; any other value shows the filled like
        // icon.
        if (model.getIsZan().equals("0")) {//未点赞
            holder.iv_micro_class_home_gird2_zan.setImageResource(R.drawable.mirco_calss_small_zan_nor);
        } else {
            holder.iv_micro_class_home_gird2_zan.setImageResource(R.drawable.mirco_calss_small_zan);
        }
        // The corner-mark text view is hidden when the mark is empty and shown with the mark text
        // otherwise; the play count below follows the same rule.
        if (TextUtils.isEmpty(model.getCornerMark())) {//角标
            holder.tv_micro_class_home_right_top_img.setVisibility(View.GONE);
        } else {
            holder.tv_micro_class_home_right_top_img.setVisibility(View.VISIBLE);
            holder.tv_micro_class_home_right_top_img.setText(model.getCornerMark());
        }
        if (TextUtils.isEmpty(model.getWatchAmount())) {//视频播放数量
            holder.tv_micro_class_home_watch_amount.setVisibility(View.GONE);
        } else {
            holder.tv_micro_class_home_watch_amount.setVisibility(View.VISIBLE);
            // The raw watchAmount string gets a play-count suffix; it is not reformatted like the
            // like count.
            holder.tv_micro_class_home_watch_amount.setText(model.getWatchAmount() + "次播放");
        }


        // A long press on the like area removes the like, while the plain click handler below adds
        // one.
        holder.ll_micro_class_home_gird2_zan.setOnLongClickListener(new View.OnLongClickListener() {//长按事件取消点赞
            @Override
            public boolean onLongClick(View v) {
                //如果没有登录，跳转登录并返回
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                    // Returning true consumes the long press, so the click handler on the same
                    // view does not also fire and add a like.
                    return true;
                }
                // If the item is not liked there is nothing to undo, so the press is consumed with
                // no request.
                if (model.getIsZan().equals("0")) {//未点赞
                    return true;
                } else {//取消点赞
                    // The unlike request passes 0 for the action and applies the count returned in
                    // the callback, so the shown number follows what the server reports rather
                    // than a local decrement.
                    CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(model.getId(), "wktVideo", 0, new OnClickCallBackListener() {
                        @Override
                        public void OnClickButton(int buttonType, String source, int num, String sourceId, boolean clickItem, Object obj) {
                            model.setAmount(num + "");
                            holder.tv_micro_class_home_gird_zan_num.setText(CommonStringUtils.formatWNum(num + ""));
                        }
                    });
                    // The icon, isZan flag and toast change right away, before the request
                    // answers.
                    holder.iv_micro_class_home_gird2_zan.setImageResource(R.drawable.mirco_calss_small_zan_nor);
                    model.setIsZan("0");
                    Toast.makeText(mContext, "已取消点赞", Toast.LENGTH_SHORT).show();
                    return true;
                }

            }
        });

        // Each tap adds a like, whether or not the item is already liked, and updates the count
        // locally before the request is sent.
        holder.ll_micro_class_home_gird2_zan.setOnClickListener(new View.OnClickListener() {//点击事件点赞
            @Override
            public void onClick(View view) {
                //如果没有登录，跳转登录并返回
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Starts the like-burst animation, labelled with the running tap count from
                // setViewNum.
                holder.item_like.addFavor(setViewNum());
                // The amount is kept as a string and is parsed, incremented and written back, e.g.
                // "12" becomes "13".
                model.setAmount((Integer.parseInt(model.getAmount()) + 1) + "");
                holder.tv_micro_class_home_gird_zan_num.setText(CommonStringUtils.formatWNum(model.getAmount()));
                // Sends the like with action 1 and also passes the count view along with the item
                // id.
                CommonInterfaceRequest.getInstance(mContext).dianZanAdd(model.getId(), "wktVideo", 1, holder.tv_micro_class_home_gird_zan_num);
                model.setIsZan("1");
                holder.iv_micro_class_home_gird2_zan.setImageResource(R.drawable.mirco_calss_small_zan);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    Log.e("position", "position:" + position);
                    // The second argument is the item's isZan value and the last is always true
                    // for taps on the cell body.
                    mCallback.onClick(model.getId(), model.getIsZan(), position, true);
                }
            }
        });


    }


    /**
     * Holds the views of one grid cell, found by id in the layout that getItemViewLayoutID
     * returns.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_more_micro_class_footer_view;//更多
        SimpleDraweeView iv_micro_class_home_gird_item;
        TextView tv_micro_class_home_gird_title;//标题
        TextView tv_micro_class_home_gird_intro;//内容
        TextView tv_micro_class_home_gird_money;//钱
        TextView tv_micro_class_home_gird_zan_num;//点赞数量
        TextView tv_micro_class_home_right_top_img;//角标
        private LinearLayout ll_micro_class_home_gird2_zan;//点赞
        private ImageView iv_micro_class_home_gird2_zan;//点赞
        private ImageView iv_micro_class_home_gird_two_original;//折扣标识
        TextView tv_micro_class_home_gird_two_original_price;//原价
        TextView tv_micro_class_home_watch_amount;//视频次数
        private KsgLikeView item_like;//爱心群控件

        public BrandViewHolder(View itemView) {
            super(itemView);
            iv_micro_class_home_gird_item = (SimpleDraweeView) itemView.findViewById(R.id.iv_micro_class_home_gird_item);
            tv_micro_class_home_gird_title = (TextView) itemView.findViewById(R.id.tv_micro_class_home_gird_title);
            tv_micro_class_home_gird_intro = (TextView) itemView.findViewById(R.id.tv_micro_class_home_gird_intro);
            tv_micro_class_home_gird_money = (TextView) itemView.findViewById(R.id.tv_micro_class_home_gird_money);
            tv_micro_class_home_gird_two_original_price = (TextView) itemView.findViewById(R.id.tv_micro_class_home_gird_two_original_price);
            tv_micro_class_home_gird_zan_num = (TextView) itemView.findViewById(R.id.tv_micro_class_home_gird_zan_num);
            tv_micro_class_home_right_top_img = (TextView) itemView.findViewById(R.id.tv_micro_class_home_right_top_img);
            tv_micro_class_home_watch_amount = (TextView) itemView.findViewById(R.id.tv_micro_class_home_watch_amount);//视频播放次数
            ll_more_micro_class_footer_view = (LinearLayout) itemView.findViewById(R.id.ll_more_micro_class_footer_view);
            ll_micro_class_home_gird2_zan = (LinearLayout) itemView.findViewById(R.id.ll_micro_class_home_gird2_zan);
            iv_micro_class_home_gird2_zan = (ImageView) itemView.findViewById(R.id.iv_micro_class_home_gird2_zan);
            iv_micro_class_home_gird_two_original = (ImageView) itemView.findViewById(R.id.iv_micro_class_home_gird_two_original);
            item_like=(KsgLikeView) itemView.findViewById(R.id.item_like);
        }
    }


    /**
     * The tap counter and timestamp window are adapter fields, so quick taps on different cells
     * continue the same count.
     */
    private int num = 0;
    /**
     * Holds the uptime of the last three like taps, oldest first; the starting values are only
     * placeholders until real taps push them out.
     */
    private long[] mHits = {1L, 2L, 3L};

    /**
     * Returns the label for the like animation, counting taps that follow each other within two
     * seconds. It shifts the timestamps one place left and puts the current uptime at the end, so
     * mHits[1] then holds the previous tap's time.
     */
    public String setViewNum() {
        //实现数组中的数据的移动
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //给数组的数据赋值
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        Log.e("uptimeMillis", "uptimeMillis:" + SystemClock.uptimeMillis());
        Log.e("uptimeMillis", "uptimeMillis 0:" + mHits[0]);

        // Example: a tap at 11500 ms after one at 10000 ms gives 10000 >= 9500, so num goes up; a
        // tap more than 2000 ms after the previous one resets num to 1.
        if (mHits[1] >= (SystemClock.uptimeMillis() - 2000)) {//判断当前是单击事件还是连续点击
            num++;
        } else {
            num = 1;
        }
        // Once the run passes 99 taps the label becomes empty, and num keeps counting until a gap
        // of more than two seconds resets it.
        if (num > 99) {
            return "";
        } else {
            return "+" + num;
        }
    }


    private String zan = "";

    /**
     * Receives cell taps: the item id, its isZan value, the adapter position and a flag that this
     * adapter always passes as true.
     */
    public interface OnClickListener {
        void onClick(String id, String childId, int position, boolean itemOrannouncement);
    }


    /**
     * 点赞或取消点赞，成功后刷新列表中对应条目
     */
    private void generaladdOrDeleteDianzan(String id, int zanType, int position, int type) {
        if (UserPreferences.getUserInfo() == null) {
            LoginActivity.actionStart(mContext);
            Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
            return;
        }
        ClassRoomRequestApi.generaladdOrDeleteDianzan(id, position, type, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object response) {
                // On success every list entry whose id matches has its isZan flipped between "0"
                // and "1".
                for (int i = 0; i < getList().size(); i++) {
                    if (id.equals(getList().get(i).getId())) {
                        getList().get(i).setIsZan(getList().get(i).getIsZan().equals("0") ? "1" : "0");
                        // The count is adjusted after the flip: a new state of "0" means the like
                        // was removed, so it is lowered by one, otherwise raised by one; for
                        // example isZan "1" with amount "5" becomes "0" with "4".
                        getList().get(i).setAmount(getList().get(i).getIsZan().equals("0") ? (Integer.parseInt(getList().get(i).getAmount()) - 1) + "" : (Integer.parseInt(getList().get(i).getAmount()) + 1) + "");

                    }
                }
                // The same list, now changed in place, is handed back to setList to refresh the
                // grid.
                setList(getList());
            }

            @Override
            public void onFailure(int code, String desciption) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }


}
