/*
 * Binds each journal article in the list to a row and turns that row's taps into actions. On every
 * bind it copies server fields into the model's alternate fields, fills the labels and icons, and
 * attaches fresh click handlers that capture that row's model and position. View, collect and
 * comment taps, and like taps when isZan is false, go to onClickCallBackListener with an action
 * code. When isZan is true, likes are handled here: a tap adds a like and a long press removes it.
 * setOnDiscussListListener must be called before any row can be tapped.
 */
package com.torsarex.app.journallib.ui.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galtatec.common.help.CommonInterfaceRequest;
import com.galtatec.common.utils.CommonPermissionUtils;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.view.like.KsgLikeView;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.torsarex.app.journallib.R;
import com.torsarex.app.journallib.eventbus.OnClickCallBackListener;
import com.torsarex.app.journallib.model.JournalNewModel;
import com.torsarex.app.journallib.ui.fragment.JournalHomeFragment;
import com.torsarex.app.journallib.utils.GeneralSettingsUtils;

import java.util.List;

public class JournalHomeAdapter extends BaseAdapter<JournalNewModel.BookSubList, JournalHomeAdapter.DiscussViewHolder> {

    public int typejournal;
    /**
     * Chooses where like taps go: true handles them in this adapter, false forwards them with code
     * 2. The two-argument constructor leaves it false.
     */
    private boolean isZan=false;

    private OnClickCallBackListener onClickCallBackListener;
    public void setOnDiscussListListener(OnClickCallBackListener onClickCallBackListener){
        this.onClickCallBackListener = onClickCallBackListener;
    }
    public JournalHomeAdapter(Context context, List<JournalNewModel.BookSubList> list) {
        super(context, list);

    }
    public JournalHomeAdapter(Context context, List<JournalNewModel.BookSubList> list, boolean isZan) {
        super(context, list);
        this.isZan=isZan;
    }
    private int[] ImgArray={
            R.drawable.journaltop1,
            R.drawable.journaltop2,
            R.drawable.journaltop3,
            R.drawable.journaltop4,
            R.drawable.journaltop5,
            R.drawable.journaltop6,
            R.drawable.journaltop7,
            R.drawable.journaltop8,
            R.drawable.journaltop9,
            R.drawable.journaltop10,
    };


    @Override
    public DiscussViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_journal_home,null);
        return new DiscussViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscussViewHolder holder, final int position) {
        holder.line.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        final JournalNewModel.BookSubList model = getList().get(position);

        // These copies run on every bind, so a like changed locally in iszan also reaches
        // isDianZan and zan the next time the row is bound. The model is later passed whole to the
        // share dialog.
        model.setPdf_file(model.getPdf_wenjian());
        model.setPdfSize(model.getPdf_wenjiandaxiao());
        model.setRsid(model.getId());
        model.setPdfFile(model.getPdf_wenjian());
        model.setIsDianZan(model.getIszan());
        model.setZan(""+model.getIszan());
        model.setNoteflag(""+model.getIsFavorite());

        holder.see .setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Action code 1 means "view". The id and position identify the row, and the other
                // arguments are left empty.
                onClickCallBackListener.OnClickButton(null,""+model.getId(),position,"",1,false);
            }
        });

        // Title and author go through Html.fromHtml so any markup in them is rendered rather than
        // shown as tags.
        holder.journal_title.setText(Html.fromHtml(model.getTitle()));
        holder.journal_qikan.setText(model.getBookName());
        // Year and issue are joined with the 年 and 期 markers, e.g. nian 5 and qi 3 give "5年3期".
        holder.journal_kanshu.setText(model.getNian()+"年"+model.getQi()+"期");
        holder.journal_lanmu.setText(model.getTypename());
        holder.journal_zuozhe.setText(Html.fromHtml(model.getAuthor()));
        // The "" prefix turns each count into a String. Passing a bare int to setText would look
        // it up as a string resource id.
        holder.journal_yueduliang.setText(""+model.getWatchNum());
        holder.journal_dianzanshu.setText(""+model.getZanNum());
        holder.tv_favorite.setText(""+model.getFavoriteNum());
        holder.tv_comment_num.setText(""+model.getCommentNum());
        holder.tv_share_num.setText(""+model.getShareNum());

        // The top badge is hidden on every bind, so a recycled row never shows one.
        holder.topimg.setVisibility(View.GONE);

        // Any value above zero counts as liked. Zero or negative shows the not-liked icon.
        if(model.getIszan()>0){
            holder.iv_is_zan.setImageResource(R.drawable.iszan);
        }else{
            holder.iv_is_zan.setImageResource(R.drawable.journal_no_good);
        }

        if(model.getIsFavorite()>0){
            holder.iv_is_collect.setImageResource(R.drawable.iscollect);
        }else{
            holder.iv_is_collect.setImageResource(R.drawable.collenction);
        }
        holder.ll_collect_layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Action code 3 means "collect". The favorite icon is not changed here, so the
                // listener owns that state.
                onClickCallBackListener.OnClickButton(null,""+model.getId(),position,"",3,false);
            }
        });
        holder.ll_zan_layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (isZan){
                    // Each tap sends another add request (flag 1), even if the row is already
                    // liked. The count label must hold a plain integer for parseInt. Setting iszan
                    // to 1 and raising zanNum keep the liked icon and the count after a rebind.
                    holder.item_like.addFavor(setViewNum());
                    holder.journal_dianzanshu.setText(""+(Integer.parseInt(holder.journal_dianzanshu.getText().toString().trim())+1));
                    model.setZanNum(model.getZanNum()+1);
                    CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(""+model.getId(),"bookDetails",1,null);
                    holder.iv_is_zan.setImageResource(R.drawable.iszan);
                    model.setIszan(1);
                }else{
                    // Action code 2 forwards the like to the listener instead of updating the row
                    // here.
                    onClickCallBackListener.OnClickButton(null,""+model.getId(),position,"",2,false);
                }


            }
        });
        //2.长点击处理
        holder.ll_zan_layout.setOnLongClickListener(new View.OnLongClickListener(){
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press. Returning false leaves it unconsumed
                // when likes are not local.
                if (isZan){
                    // A row that is not liked has nothing to cancel, so the press is consumed with
                    // no request sent.
                    if(model.getIszan()==0){
                        return true;
                    }
                    // Flag 0 asks to remove the like. The callback's num is taken as the row's new
                    // like count.
                    CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(""+model.getId(),"bookDetails",0,new com.galtatec.common.listener.OnClickCallBackListener(){
                        @Override
                        public void OnClickButton(int type, String id, int num, String msg, boolean b, Object data) {
                            model.setZanNum(num);
                            // The reply may come after this holder has been recycled for another
                            // row. The model is always updated, but the label changes only if the
                            // holder still shows this position.
                            if (holder.getAdapterPosition()==position){
                                holder.journal_dianzanshu.setText(CommonStringUtils.formatWNum(""+num));
                            }
                        }
                    });
                    // The icon and iszan are reset right away without waiting for the reply, so a
                    // second long press on this row stops at the check above.
                    model.setIszan(0);
                    holder.iv_is_zan.setImageResource(R.drawable.journal_no_good);
                    Toast.makeText(mContext,"已取消点赞",Toast.LENGTH_SHORT).show();
                    return true;
                }else{
                    return false;
                }
            }
        });
        holder.ll_comment_layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Action code 4 means "comment".
                onClickCallBackListener.OnClickButton(null,""+model.getId(),position,"",4,false);
            }
        });
        holder.ll_share_layout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The id is stored before the permission check, so it is set even when the check
                // fails and sharing stops here.
                JournalHomeFragment.TITLEE_ID=model.getId();
                // mContext is cast to AppCompatActivity here and to Activity below, so the adapter
                // must be built with an activity context or a share tap throws ClassCastException.
                if (!CommonPermissionUtils.testRequestEachWrite((AppCompatActivity) mContext,0,false,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE) ){
                    return;
                }
                // The description joins book name, year, issue and author. The link adds the
                // article id to the share page path, and the constant 6 is passed on with the id
                // and the model.
                GeneralSettingsUtils.getInstance(mContext).openShareDialog(
                        (Activity) mContext,
                        model.getTitle(),
                        model.getBookName()+model.getNian()+"年"+"第"+model.getQi()+"期"+model.getAuthor(),
                        BaseRequestConst.BASE_SERVER_H5_SHARE+"magazine/magazineDetails.html"+"?id="+model.getId(),
                        model.getImage(),
                        6,
                        model.getId(),
                        model);
            }
        });

    }
    /**
     * Holds the times of the last three like taps, oldest first. The small starting values make
     * the first tap count as a new burst. mHits and num live on the adapter, so every row shares
     * one burst counter.
     */
    private long[] mHits={1,2,3};
    private int num=0;
    /**
     * Builds the label shown by the like animation. It shifts the timestamps left, stores the
     * current uptime, and compares mHits[1], the previous tap, with two seconds ago. A tap within
     * 2000 ms of the last one raises num, and a later tap resets it to 1. E.g. taps at 10000 and
     * 11500 give 10000 ≥ 9500, so "+2"; a tap at 14000 then gives 11500 < 12000, so "+1".
     */
    public String setViewNum() {
        System.arraycopy(mHits,1,mHits,0,mHits.length-1);
        //实现左移，然后最后一个位置更新距离开机的时间，如果最后一个时间和最开始时间小于某值，即为快速点击
        mHits[mHits.length-1] = SystemClock.uptimeMillis();
        Log.e("uptimeMillis","uptimeMillis:"+SystemClock.uptimeMillis());
        Log.e("uptimeMillis","uptimeMillis 0:"+mHits[0]);
        if (mHits[1]>=(SystemClock.uptimeMillis()-2000)){
            num++;
        }else{
            num=1;
        }
        // After 99 quick taps the label becomes an empty string instead of a count.
        if (num>99)
            return "";
        return "+"+num;
    }
    /**
     * Looks each row's child views up once when the row is inflated, so rebinding reuses the
     * references without searching again.
     */
    class DiscussViewHolder extends RecyclerView.ViewHolder {
        private TextView journal_check;
        private TextView journal_title;
        private TextView journal_qikan;
        private TextView journal_kanshu;
        private TextView journal_lanmu;
        private TextView journal_zuozhe;
        private TextView journal_yueduliang;
        private TextView tv_favorite;//收藏
        private TextView tv_comment_num;//评论数
        private TextView tv_share_num;//分享
        private TextView journal_dianzanshu;
        private LinearLayout see;

        private ImageView topimg;
        private View line;
        private LinearLayout ll_collect_layout;
        private LinearLayout ll_zan_layout;
        private LinearLayout ll_share_layout;
        private LinearLayout ll_comment_layout;
        private ImageView iv_is_zan;
        private ImageView iv_is_collect;
        private KsgLikeView item_like;
        public DiscussViewHolder(View view) {
            super(view);
            journal_title =view.findViewById(R.id.journal_title);
            journal_qikan =view.findViewById(R.id.journal_qikan);
            journal_kanshu =view.findViewById(R.id.journal_kanshu);
            journal_lanmu =view.findViewById(R.id.journal_lanmu);
            journal_zuozhe =view.findViewById(R.id.journal_zuozhe);
            journal_yueduliang =view.findViewById(R.id.journal_yueduliang);
            tv_favorite=view.findViewById(R.id.tv_favorite);
            tv_comment_num=view.findViewById(R.id.tv_comment_num);
            tv_share_num=view.findViewById(R.id.tv_share_num);
            journal_dianzanshu =view.findViewById(R.id.journal_dianzanshu);
            see =view.findViewById(R.id.journal_see);

            ll_collect_layout =view.findViewById(R.id.ll_collect_layout);
            ll_zan_layout =view.findViewById(R.id.ll_zan_layout);
            ll_share_layout =view.findViewById(R.id.ll_share_layout);
            ll_comment_layout =view.findViewById(R.id.ll_comment_layout);
            // The KsgLikeView whose addFavor plays the tap animation with the label from
            // setViewNum.
            item_like=view.findViewById(R.id.item_like);
            line=view.findViewById(R.id.templine);
            topimg=view.findViewById(R.id.topimg);
            iv_is_zan=view.findViewById(R.id.iv_is_zan);
            iv_is_collect=view.findViewById(R.id.iv_is_collect);

        }
    }
}
