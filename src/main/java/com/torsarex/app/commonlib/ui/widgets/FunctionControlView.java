/*
 * A bottom bar of four tappable items (share, collection, comment, thumbs-up), each showing a
 * count, with collection and thumbs-up also showing an on/off state. initData stores the counts,
 * flags and listener, creates the two animator sets and renders everything. A tap first checks
 * that a user is logged in, and if not, shows a toast and routes to the login screen. Otherwise,
 * when a listener is set, the tap notifies it, updates the local count and flag, and redraws only
 * the labels and icons that changed. The two animation helpers use the animator sets, so they
 * depend on initData having run first.
 */
package com.torsarex.app.commonlib.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.utils.GoldUtils;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.userlib.UserPreferences;

public class FunctionControlView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private TextView shareTv;
    private ImageView shareIv;
    private TextView collectionTv;
    private ImageView collectionIv;
    private TextView commentTv;
    private ImageView commentIv;
    private TextView thumbsUpTv;
    private ImageView thumbsUpIv;
    private View collectionLlayout;
    private View thumbsUpLlayout;

    /**
     * Counts are shown as blank text when zero, otherwise as a formatted number.
     */
    private int shareNumber = 0;
    private int collectionNumber = 0;
    private int commentNumber = 0;
    private int thumberUpNumber = 0;
    private boolean isCollection = false;
    private boolean isThumbsUp = false;

    private long mLastClickTime = 0L;

    /**
     * Index 0 is the collected icon and 1 the not-collected icon; 2 is the thumbed-up icon and 3
     * the not-thumbed-up icon. The fill methods choose between these by flag.
     */
    private Drawable[] drawables = new Drawable[4];
    private FunctionControlViewListener listener;

    /**
     * animatorSet serves openAnimation and animatorSet1 serves openAnimation2. Both stay null
     * until initData runs.
     */
    private AnimatorSet animatorSet;
    private AnimatorSet animatorSet1;

    public FunctionControlView(Context context) {
        this(context, null);
    }

    public FunctionControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated children to this layout, so the
        // findViewById calls below search them.
        inflate(mContext, R.layout.layout_function_control_view, this);

        // The share and comment containers only get the click listener. The collection and
        // thumbs-up containers are also kept in fields.
        findViewById(R.id.share_llayout).setOnClickListener(this);
        findViewById(R.id.comment_llayout).setOnClickListener(this);
        collectionLlayout = findViewById(R.id.collection_llayout);
        collectionLlayout.setOnClickListener(this);
        thumbsUpLlayout = findViewById(R.id.thumbs_up_llayout);
        thumbsUpLlayout.setOnClickListener(this);

        shareTv = findViewById(R.id.share_tv);
        shareIv = findViewById(R.id.share_iv);
        collectionTv = findViewById(R.id.collection_tv);
        collectionIv = findViewById(R.id.collection_iv);
        commentTv = findViewById(R.id.comment_tv);
        commentIv = findViewById(R.id.comment_iv);
        thumbsUpTv = findViewById(R.id.thumbs_up_tv);
        thumbsUpIv = findViewById(R.id.thumbs_up_iv);

        drawables[0] = ContextCompat.getDrawable(mContext,R.drawable.collection_common_pro);
        drawables[1] = ContextCompat.getDrawable(mContext,R.drawable.collection_common_nor);
        drawables[2] = ContextCompat.getDrawable(mContext,R.drawable.thumbs_up_common_pro);
        drawables[3] = ContextCompat.getDrawable(mContext,R.drawable.thumbs_up_common_nor);

    }

    /**
     * Replaces all displayed state at once. Calling it again also creates fresh animator sets in
     * place of the old ones.
     */
    public void initData(int shareNumbers, int collectionNumbers, int commentNumbers, int thumberUpNumbers, boolean isCollections, boolean isThumbsUps, FunctionControlViewListener lis) {
        shareNumber = shareNumbers;
        collectionNumber = collectionNumbers;
        commentNumber = commentNumbers;
        thumberUpNumber = thumberUpNumbers;
        isCollection = isCollections;
        isThumbsUp = isThumbsUps;
        listener = lis;

        animatorSet = new AnimatorSet();
        animatorSet1 = new AnimatorSet();

        fillData();
    }

    /**
     * Redraws all four items from the current fields, collection and thumbs-up through their own
     * helpers.
     */
    private void fillData() {
        fillCollectionData();

        fillTthumbsUpData();

        // The count is turned into a decimal string before formatting, e.g. 12 becomes "12"; a
        // zero count clears the label instead.
        shareTv.setText(shareNumber == 0 ? "" : GoldUtils.getPlasticForString(""+shareNumber));

        commentTv.setText(commentNumber == 0 ? "" : GoldUtils.getPlasticForString(""+commentNumber));
    }

    private void fillCollectionData(){
        collectionTv.setText(collectionNumber == 0 ? "" : GoldUtils.getPlasticForString(""+collectionNumber));

        // The on state uses the blue text color and drawables[0]; the off state uses the normal
        // text color and drawables[1].
        if (isCollection){
            collectionIv.setImageDrawable(drawables[0]);
            collectionTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_commonlib_blue_color_lan));
        }else{
            collectionIv.setImageDrawable(drawables[1]);
            collectionTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_commonlib_text_color0));
        }
    }

    private void fillTthumbsUpData(){
        thumbsUpTv.setText(thumberUpNumber == 0 ? "" : GoldUtils.getPlasticForString(""+thumberUpNumber));
        if (isThumbsUp){
            thumbsUpIv.setImageDrawable(drawables[2]);
            thumbsUpTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_commonlib_blue_color_lan));
        }else{
            thumbsUpIv.setImageDrawable(drawables[3]);
            thumbsUpTv.setTextColor(ContextCompat.getColor(mContext, R.color.haoyigong_commonlib_text_color0));
        }
    }

    @Override
    public void onClick(View v) {
        // The time is recorded on every tap, before the login check.
        mLastClickTime = System.currentTimeMillis();
        int id = v.getId();

        // Null user info is treated as logged out. The toast shows for 1000 ms, and the return
        // means nothing is counted or reported.
        if (UserPreferences.getUserInfo() == null){
            new CustomToast(mContext).showMessage("请先登录再进行浏览",1000);
            ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
            return;
        }

        if (id == R.id.share_llayout){
            if (listener != null){
                // The share count goes up locally before the listener is told, and fillData then
                // redraws every item.
                shareNumber ++;
                listener.onShareClick();
                fillData();
            }

        }else if(id == R.id.collection_llayout){
            if (listener != null) {
                // The listener gets the state after the tap, before the local flip. For example,
                // with isCollection false and count 5, the listener receives true, then the view
                // shows collected with 6.
                listener.onCollectionClick(!isCollection);
                if (isCollection) {
                    isCollection = false;
                    collectionNumber--;
                } else {
                    isCollection = true;
                    collectionNumber++;
                }
                fillCollectionData();
            }

        }else if(id == R.id.comment_llayout){
            if (listener != null){
                listener.onCommentClick();
                // A comment tap changes no count here; fillData only redraws the current values.
                fillData();
            }

        }else if(id == R.id.thumbs_up_llayout){
            if (listener != null) {
                // Works like collection: the listener receives the new state, then the flag flips
                // and the count moves by one in the matching direction.
                listener.onThumbsUpClick(!isThumbsUp);
                if (isThumbsUp) {
                    isThumbsUp = false;
                    thumberUpNumber--;
                } else {
                    isThumbsUp = true;
                    thumberUpNumber++;
                }
                fillTthumbsUpData();
            }
        }
    }

    /**
     * The pulse already running is stopped first. Listeners are then cleared, so each start
     * carries exactly one end listener.
     */
    private void openAnimation(View view){
        animatorSet.cancel();
        animatorSet.removeAllListeners();

        // Both axes scale 1.0 to 1.4 and back together, using the default duration.
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.4f, 1.0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.4f, 1.0f);


        animatorSet.play(scaleY).with(scaleX);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Redraws the thumbs-up item once the pulse finishes; openAnimation2 does the same
                // for collection.
                fillTthumbsUpData();
            }
        });
        animatorSet.start();
}

    private void openAnimation2(View view){
        animatorSet1.cancel();
        animatorSet1.removeAllListeners();

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.4f, 1.0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.4f, 1.0f);


        animatorSet1.play(scaleY).with(scaleX);
        animatorSet1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fillCollectionData();
            }
        });
        animatorSet1.start();
    }

    /**
     * The boolean arguments carry the state the item will have after the tap, not the state before
     * it.
     */
    public interface FunctionControlViewListener {
        void onShareClick();

        void onCollectionClick(boolean isCollection);

        void onCommentClick();

        void onThumbsUpClick(boolean isThumbsUp);
    }
}
