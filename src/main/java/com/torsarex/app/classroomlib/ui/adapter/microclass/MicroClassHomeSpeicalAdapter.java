/*
 * Binds special-topic list items into RecyclerView cards showing a cover image, a course count,
 * and watch and like counts, each number wrapped in red HTML font, plus a badge driven by
 * packageSale. The type string given to the constructor decides the layout: unless it equals
 * "123", each card is sized from the screen width, the image area is fixed at 80dp, and the watch
 * label is shorter. Clicks reach the listener installed through setCallback; until one is set,
 * taps do nothing. Items flagged offline or deleted open a notice dialog instead of reaching the
 * listener.
 */
package com.torsarex.app.classroomlib.ui.adapter.microclass;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel;
import com.torsarex.app.classroomlib.utils.DensityUtils;
import com.torsarex.app.commonlib.ui.widgets.UnifiedAlertDialog;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.frameworklib.utils.ScreenUtil;

import java.util.List;

/**
 * 专题Adapter
 */
public class MicroClassHomeSpeicalAdapter extends BaseAdapter<MicroClassHomeHeaderModel.DataArrayBean.ListBean, MicroClassHomeSpeicalAdapter.BrandViewHolder> {

    /**
     * Compared against "123" in both view creation and binding, so it picks card size and labels
     * for every item in this adapter.
     */
    private String type;
    /**
     * Screen width in pixels, read once in the constructor; later size changes are not picked up.
     */
    private int width;

    public void setCallback(OnClickListener mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Stays null until setCallback is called; the click handler checks for null before using it.
     */
    private OnClickListener mCallback;

    public MicroClassHomeSpeicalAdapter(Context context, List<MicroClassHomeHeaderModel.DataArrayBean.ListBean> list, String type) {
        super(context, list);
        this.type = type;
        width = ScreenUtil.instance(context).getScreenWidth();
    }

    @Override
    public int getItemViewType(int i) {
        // Only delegates to the base class, so every item shares one view type and one layout.
        return super.getItemViewType(i);
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_micro_class_home_speical, parent, false);
        BrandViewHolder brandViewHolder = new BrandViewHolder(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // When type is "123", the inflated layout's own size is kept.
        if (!type.equals("123")) {
            // Integer division runs first, so a 1080-pixel screen gives 1080/4*3 = 810 wide and
            // 810/2 = 405 high, a 2:1 card three quarters of the screen wide.
            layoutParams.width = width / 4 * 3;
            layoutParams.height = width / 4 * 3 / 2;
        }
        view.setLayoutParams(layoutParams);
        return brandViewHolder;
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, final int position) {

        final MicroClassHomeHeaderModel.DataArrayBean.ListBean model = getList().get(position);

        String totalStr;

        if (!type.equals("123")) {

            // 获取父节点布局
            ViewGroup.LayoutParams params = holder.tl_image_parent.getLayoutParams();

            // Converts 80dp to pixels for the current screen density before it is applied to the
            // image parent.
            params.height = DensityUtils.dip2px(mContext, 80);

            holder.tl_image_parent.setLayoutParams(params);

            // Html.fromHtml turns the font tag into a styled span, so only the count itself is
            // shown in red.
            totalStr = new StringBuilder().append("播放").append("<font color='#F11F1F'>").append(model.getTotalWatch())
                    .append("</font>").append("次").toString();
            holder.iv_micro_class_home_speical_watch_num.setText(Html.fromHtml(totalStr));
        } else {

            totalStr = new StringBuilder().append("累计播放").append("<font color='#F11F1F'>").append(model.getTotalWatch())
                    .append("</font>").append("次").toString();
            holder.iv_micro_class_home_speical_watch_num.setText(Html.fromHtml(totalStr));

        }

        // The image field is handed to the drawee view as a URI string for loading.
        holder.iv_micro_class_home_speical_img.setImageURI(model.getImage());

        // totalStr is reused for each label; each builder starts empty, so no earlier text carries
        // over.
        totalStr = new StringBuilder().append("共").append("<font color='#F11F1F'>").append(model.getVideoNum())
                .append("</font>").append("个课程").toString();
        holder.iv_micro_class_home_speical_class.setText(Html.fromHtml(totalStr));

        totalStr = new StringBuilder().append("点赞").append("<font color='#F11F1F'>").append(model.getZanAmount())
                .append("</font>").append("次").toString();
        holder.iv_micro_class_home_speical_zan.setText(Html.fromHtml(totalStr));

        // An empty or null packageSale hides the badge, as "0" does, so a recycled holder never
        // keeps the visibility of the item it showed before.
        if (!TextUtils.isEmpty(model.getPackageSale())) {
            // Only the exact string "0" hides the badge; any other non-empty value shows it.
            if (model.getPackageSale().equals("0")) {
                holder.tv_speical_nor_bg.setVisibility(View.GONE);
            } else {
                holder.tv_speical_nor_bg.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tv_speical_nor_bg.setVisibility(View.GONE);
        }

        // model and position are captured when the item is bound, so the click reports the values
        // from that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCallback != null) {
                    // The offline and deleted checks run only when both fields are non-empty; if
                    // either is missing, the click goes straight to the callback.
                    if (!TextUtils.isEmpty(model.getOnline()) && !TextUtils.isEmpty(model.getDeleted())) {

                        // Either online being "0" or deleted being "1" is enough to block the
                        // item.
                        if (model.getOnline().equals("0") || model.getDeleted().equals("1")) {

                            UnifiedAlertDialog.showHtmlDialog(mContext, "友情提示", "本专题已下架或删除，如有疑问请联系示例平台运营人员，电话<a href='13800000000' textColor='#003700'>13800000000</a>。给您带来的不便，敬请谅解。",
                                    Gravity.NO_GRAVITY, "", "", "知道了", false, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Both dialog buttons just dismiss it, so no choice in
                                            // the dialog reaches the callback.
                                            dialogInterface.dismiss();
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });

                            // Returning here keeps the callback from firing for a blocked item.
                            return;
                        }


                    }

                    // The adapter position is passed as the third argument, and ifUpdate is always
                    // false from this adapter.
                    mCallback.onClick(model.getId(), model.getName(), position, false);

                }
            }
        });

    }


    /**
     * Looks up each child view once per holder, so onBindViewHolder does no view searches.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {


        SimpleDraweeView iv_micro_class_home_speical_img;
        TextView iv_micro_class_home_speical_class, iv_micro_class_home_speical_watch_num,
                iv_micro_class_home_speical_zan, tv_speical_nor_bg;
        RelativeLayout tl_image_parent;

        public BrandViewHolder(View itemView) {
            super(itemView);

            iv_micro_class_home_speical_img = (SimpleDraweeView) itemView.findViewById(R.id.iv_micro_class_home_speical_img);
            iv_micro_class_home_speical_class = (TextView) itemView.findViewById(R.id.iv_micro_class_home_speical_class);
            iv_micro_class_home_speical_watch_num = (TextView) itemView.findViewById(R.id.iv_micro_class_home_speical_watch_num);
            iv_micro_class_home_speical_zan = (TextView) itemView.findViewById(R.id.iv_micro_class_home_speical_zan);
            tv_speical_nor_bg = (TextView) itemView.findViewById(R.id.tv_speical_nor_bg);
            tl_image_parent = (RelativeLayout) itemView.findViewById(R.id.tl_image_parent);

        }
    }

    /**
     * In this adapter the type argument receives the clicked item's position.
     */
    public interface OnClickListener {
        void onClick(String id, String name, int type, boolean ifUpdate);
    }


}
