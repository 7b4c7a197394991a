/*
 * Binds micro-class items into horizontal-list cells, showing image, title, lecturer, pay price,
 * like count, corner mark and view count. The adapter keeps its own context and list, and
 * getItemCount reads that list, so the list must not be null. Tapping the like area toggles the
 * like: it sends the current isZan through generaladdOrDeleteDianzan, changes the local count by
 * one, flips isZan and rebinds every row. A tap elsewhere on the cell goes to the optional
 * callback set through setCallback.
 */
package com.torsarex.app.classroomlib.ui.adapter.microclass;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import java.util.List;

public class MicroClassHomeHorAdapter extends RecyclerView.Adapter<MicroClassHomeHorAdapter.BrandViewHolder> {

    private Context mContext;
    private List<MicroClassHomeHeaderModel.DataArrayBean.ListBean> brandlist;
    private String type;


    private OnClickListener mCallback;

    public void setCallback(OnClickListener mCallback) {
        this.mCallback = mCallback;
    }

    public MicroClassHomeHorAdapter(Context context, List<MicroClassHomeHeaderModel.DataArrayBean.ListBean> brandTests, String type) {
        this.type = type;
        mContext = context;
        brandlist = brandTests;
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching it, so the root's layout_ attributes apply
        // and RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_micro_class_home_hor, parent, false);
        return new BrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BrandViewHolder viewHolder, int position) {

        // Final so that the listeners can capture it; they change this shared object, and the next
        // bind of the row reads the new values.
        final MicroClassHomeHeaderModel.DataArrayBean.ListBean model = brandlist.get(position);
        viewHolder.iv_micro_class_home_gird_item.setImageURI(model.getImage());
        viewHolder.tv_micro_class_home_gird_title.setText(model.getTitle());
        viewHolder.tv_micro_class_home_gird_intro.setText(TextUtils.isEmpty(model.getLecturer()) ? "" : "讲师：" + model.getLecturer());
        // Only the pay price is shown; this adapter reads no discount fields.
        viewHolder.tv_micro_class_home_gird_money.setText(model.getAndroidPay());
        // The count is shown as stored, without number formatting.
        viewHolder.tv_micro_class_home_gird_zan_num.setText(model.getAmount());

        // isZan must be non-null; "0" selects the outline icon and any other value selects the
        // filled one.
        if (model.getIsZan().equals("0")) {//如果判断是不是点赞
            viewHolder.iv_micro_class_home_gird_zan_type.setImageResource(R.drawable.mirco_calss_small_zan_nor);
        } else {
            viewHolder.iv_micro_class_home_gird_zan_type.setImageResource(R.drawable.mirco_calss_small_zan);
        }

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
            viewHolder.tv_micro_class_home_watch_amount.setText(model.getWatchAmount() + "次播放");
        }

        // Sends the state from before the change as zan, then updates locally without waiting for
        // the reply. With isZan "0" and amount "12", the request gets zan 0, the amount becomes
        // "13" and isZan becomes "1"; a second tap sends zan 1 and returns to "12" and "0".
        viewHolder.ll_micro_class_is_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserPreferences.getUserInfo() == null) {//说明没有登录
                    LoginActivity.actionStart(mContext);
                    Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                } else {
                    if (model.getIsZan().equals("0")) {
                        generaladdOrDeleteDianzan(model.getId(), 4, Integer.parseInt(model.getIsZan()));
                        // amount must hold a plain integer string, because Integer.parseInt throws
                        // NumberFormatException otherwise.
                        model.setAmount((Integer.parseInt(model.getAmount()) + 1) + "");//点赞数加1
                        model.setIsZan("1");
                    } else {
                        generaladdOrDeleteDianzan(model.getId(), 4, Integer.parseInt(model.getIsZan()));
                        model.setAmount((Integer.parseInt(model.getAmount()) - 1) + "");//点赞数减1
                        model.setIsZan("0");
                    }
                    // This branch sets no views directly, so rebinding every row is how the new
                    // icon and count reach the screen.
                    notifyDataSetChanged();
                }


            }


        });

        // position is the index at bind time, and isLongClick is always false from this listener.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onClick(model.getId(), model.getIsZan(), position, false);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return brandlist.size();
    }

    public interface OnClickListener {
        public void onClick(String id, String status, int position, boolean isLongClick);
    }


    /**
     * Repeats the login check and discards the server response, since all three callback methods
     * are empty; both callers pass type 4.
     */
    private void generaladdOrDeleteDianzan(String id, int type, int zan) {
        if (UserPreferences.getUserInfo() == null) {//说明没有登录
            LoginActivity.actionStart(mContext);
            Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
        } else {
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
     * Looks up each child view once, when the holder is built, so binding only writes to cached
     * references.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView iv_micro_class_home_gird_item;
        TextView tv_micro_class_home_gird_title;
        TextView tv_micro_class_home_gird_intro;
        TextView tv_micro_class_home_gird_money;
        TextView tv_micro_class_home_gird_zan_num;
        TextView tv_micro_class_home_right_top_img;
        TextView tv_micro_class_home_watch_amount;
        private LinearLayout ll_micro_class_is_zan;
        private ImageView iv_micro_class_home_gird_zan_type;

        public BrandViewHolder(View itemView) {
            super(itemView);
            iv_micro_class_home_gird_item = (SimpleDraweeView) itemView.findViewById(R.id.iv_micro_class_home_gird_item);
            tv_micro_class_home_gird_title = (TextView) itemView.findViewById(R.id.tv_micro_class_home_gird_title);
            tv_micro_class_home_gird_intro = (TextView) itemView.findViewById(R.id.tv_micro_class_home_gird_intro);
            tv_micro_class_home_gird_money = (TextView) itemView.findViewById(R.id.tv_micro_class_home_gird_money);
            tv_micro_class_home_gird_zan_num = (TextView) itemView.findViewById(R.id.tv_micro_class_home_gird_zan_num);
            tv_micro_class_home_right_top_img = (TextView) itemView.findViewById(R.id.tv_micro_class_home_right_top_img);
            tv_micro_class_home_watch_amount = (TextView) itemView.findViewById(R.id.tv_micro_class_home_watch_amount);
            ll_micro_class_is_zan = (LinearLayout) itemView.findViewById(R.id.ll_micro_class_is_zan);
            iv_micro_class_home_gird_zan_type = (ImageView) itemView.findViewById(R.id.iv_micro_class_home_gird_zan_type);
        }
    }
}
