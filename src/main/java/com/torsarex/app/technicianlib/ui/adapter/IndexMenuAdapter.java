/*
 * Binds a list of BannerModel.ModuleListBean entries to a RecyclerView of fixed-width menu cells,
 * each with an icon, a name and optional badges. setData replaces the list and the type value, and
 * type decides whether onCreateViewHolder sizes cells to a fifth or a quarter of the screen width.
 * onBindViewHolder resets the badges and any pending icon animation, then picks a badge from the
 * entry's name or code. The red-dot case starts a timed chain: setanimation plays a drop animation
 * and, one second later, setLeftRightAnimation shakes the icon for another second. Each pending
 * CountDownTimer is stored as a tag on the icon view, which lets cancelTimer stop it when the view
 * is rebound.
 */
package com.torsarex.app.technicianlib.ui.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.component.view.RedDotTextView;
import com.torsarex.app.constants.BiddingConstant;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianLibManager;
import com.torsarex.app.technicianlib.model.BannerModel;
import com.torsarex.app.userlib.utils.ImageLoader;
import com.torsarex.app.userlib.UserPreferences;

import java.util.ArrayList;
import java.util.List;

public class IndexMenuAdapter extends RecyclerView.Adapter<IndexMenuAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount works before setData; setData then replaces this reference with
     * the caller's list itself.
     */
    private List<BannerModel.ModuleListBean> data = new ArrayList<>();
    private Context mContext;
    /**
     * Screen width read once in the constructor and divided per cell in onCreateViewHolder.
     */
    private int width;
    /**
     * The value 1 selects five cells per screen width; any other value selects four.
     */
    private int type;

    public IndexMenuAdapter(Context context) {
        this.mContext = context;
        width = ScreenUtil.instance(this.mContext).getScreenWidth();
    }

    public List<BannerModel.ModuleListBean> getData() {
        return data;
    }

    /**
     * Width is applied only in onCreateViewHolder, not on bind, so a new type affects only cells
     * created after this call.
     */
    public void setData(List<BannerModel.ModuleListBean> results, int type) {
        data = results;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public IndexMenuAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_menu_item, viewGroup, false);
        ViewHolder holder = new ViewHolder(v);
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // Example: on a 1080-wide screen, type 1 gives 216 per cell and any other type gives 270;
        // integer division drops any remainder.
        if (type == 1) {
            layoutParams.width = width / 5;
        } else {
            layoutParams.width = width / 4;
        }
        v.setLayoutParams(layoutParams);

        return holder;


    }

    /**
     * Shared across all rows: each call reuses and restarts this one instance rather than creating
     * a new one per icon.
     */
    private TranslateAnimation alphaAnimation2;
    private void setLeftRightAnimation(final ImageView imageIcon , final TextView tvTip) {
        if (alphaAnimation2 == null) {
            // Moves horizontally from -10 to +10 with no vertical change.
            alphaAnimation2 = new TranslateAnimation(-10, 10, 0, 0);

        }

        //重复3次
        alphaAnimation2.setDuration(50);
        // With REVERSE, one run plus three repeats makes four 50 ms legs, about 200 ms, which ends
        // well before the one-second timer below.
        alphaAnimation2.setRepeatCount(3);
        alphaAnimation2.setRepeatMode(Animation.REVERSE);//向左抖动之后再回正中
        imageIcon.startAnimation(alphaAnimation2);
        Log.e("aaaaaaa","aaaaaaaaaaaa3333");
        // The timer is kept as a tag under the icon's id, so cancelTimer can find and stop it if
        // the row is rebound first; onFinish comes about one second after start.
        imageIcon.setTag(R.id.index_menu_icon, new CountDownTimer(1000, 1000) {//定时
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("aaaaaaa","aaaaaaaaaaaa33335");
            }

            @Override
            public void onFinish() {
                Log.e("aaaaaaa","aaaaaaaaaaaa33334");
                // Cancelling the animation and clearing it from the view leaves the icon at rest
                // once the shake stage ends.
                alphaAnimation2.cancel();//取消动画
                imageIcon.clearAnimation();
                cancel();
            }
        }.start());
    }

    /**
     * Stops any timer stored on the icon and drops the tag, so a recycled view does not carry
     * another row's pending animation step.
     */
    private void cancelTimer(ImageView imageIcon) {
        Object timer = imageIcon.getTag(R.id.index_menu_icon);
        if (timer instanceof CountDownTimer) {
            ((CountDownTimer) timer).cancel();
        }
        imageIcon.setTag(R.id.index_menu_icon, null);
    }

    /**
     * First stage of the red-dot effect: plays the translate_down resource, then after one second
     * clears it and hands over to setLeftRightAnimation; tvTip is only passed along.
     */
    private void  setanimation(final ImageView imageIcon, final TextView tvTip){
        final Animation centerLeftToRight = AnimationUtils.loadAnimation(mContext, R.anim.translate_down);
        imageIcon.startAnimation(centerLeftToRight);
        Log.e("aaaaaaa","aaaaaaaaaaaa33336");
        // Replaces the tag; the next stage's timer is stored under the same key, so cancelTimer
        // sees whichever stage is pending.
        imageIcon.setTag(R.id.index_menu_icon, new CountDownTimer(1000, 1000) {//定时
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("aaaaaaa","aaaaaaaaaaaa33337");
            }

            @Override
            public void onFinish() {
                Log.e("aaaaaaa","aaaaaaaaaaaa33338");
                imageIcon.clearAnimation();
                centerLeftToRight.cancel();
                setLeftRightAnimation(imageIcon,tvTip);
                cancel();
            }
        }.start());
    }
    @Override
    public void onBindViewHolder(IndexMenuAdapter.ViewHolder viewHolder, final int i) {

        // A null or empty image falls back to the bundled all_icon drawable.
        if (TextUtils.isEmpty(data.get(i).getImage())) {
            ImageLoader.loadDrawable((SimpleDraweeView) viewHolder.icon, R.drawable.all_icon);
        } else {
            ImageLoader.loadImage((SimpleDraweeView) viewHolder.icon, data.get(i).getImage());
        }
        viewHolder.name.setText(data.get(i).getName());
        // Every badge a previous binding may have shown is hidden first, because recycled views
        // keep their old state.
        viewHolder.index_menu_right_icon.setVisibility(View.INVISIBLE);
        viewHolder.index_menu_right_icon2.setVisibility(View.INVISIBLE);
        viewHolder.index_menu_right_icon3.setVisibility(View.INVISIBLE);
        viewHolder.tv_red.setVisibility(View.INVISIBLE);
        // The timer is cancelled before the animation is cleared, so a pending onFinish cannot
        // restart an animation on the reused icon.
        cancelTimer(viewHolder.icon);
        viewHolder.icon.clearAnimation();
        // The branches are tried in order and only the first match applies; a name matching none
        // leaves all badges hidden. The third branch also matches entries whose code is zbxx2,
        // shows the red dot with the count from BiddingConstant and starts the animation chain.
        if (data.get(i).getName().contains("行业数据")) {
            viewHolder.index_menu_right_icon.setVisibility(View.VISIBLE);
        } else if (data.get(i).getName().contains("杂志")) {
            viewHolder.index_menu_right_icon2.setVisibility(View.VISIBLE);
        } else if (data.get(i).getName().contains("技术论证") || (data.get(i) != null && data.get(i).getCode() != null && data.get(i).getCode().equals("zbxx2"))) {
            viewHolder.tv_red.setVisibility(View.VISIBLE);
            viewHolder.tv_red.setCount(BiddingConstant.INSTANCE.getIconRedDotCount());
            setanimation(viewHolder.icon,viewHolder.index_menu_right_icon3);
        }

        // The listener captures the bind position i, so a click reads whatever entry sits at that
        // index when it happens.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Identity "4" only passes the entry's ids to onBackCall and records nothing; any
                // other identity opens the module through the library listener and saves a click
                // record with an empty first argument.
                if (UserPreferences.getIdentity().equals("4")) {
                    if (onBackCall != null) {
                        onBackCall.onBackCall(data.get(i).getIds());
                    }
                } else {
                    TechnicianLibManager.getLibListener().menuModeljump(mContext, data.get(i).getModule(), data.get(i).getImage(),data.get(i));
                    CommonRequestApi.saveModuleClickRecord("", data.get(i).getName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to setData.
        return data != null ? data.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon ;
        private TextView name;
        private TextView index_menu_right_icon;
        private TextView index_menu_right_icon2;
        private TextView index_menu_right_icon3;

        private RedDotTextView tv_red;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView)itemView.findViewById(R.id.index_menu_icon);
            name = (TextView)itemView.findViewById(R.id.index_menu_name);
            tv_red = (RedDotTextView) itemView.findViewById(R.id.tv_red);
            index_menu_right_icon=(TextView)itemView.findViewById(R.id.index_menu_right_icon);
            index_menu_right_icon2=(TextView)itemView.findViewById(R.id.index_menu_right_icon2);
            index_menu_right_icon3=(TextView)itemView.findViewById(R.id.index_menu_right_icon3);
        }
    }

    /**
     * Used instead of the module jump when the user identity is "4"; receives the clicked entry's
     * ids.
     */
    public interface onBackCall {
        void onBackCall(String ids);
    }

    private onBackCall onBackCall;

    public void setOnBackCall(onBackCall onBackCall) {
        this.onBackCall = onBackCall;
    }
}
