/*
 * Shows a bar of four actions (share, collection, comment and thumbs-up), each with an icon and a
 * count, and turns taps on them into calls on FunctionControlViewListener. Construction inflates
 * the layout, wires each action's container to onClick and loads the icon set chosen by the
 * isDefault attribute. initData then supplies the counts, the two toggle states, the listener and
 * the flag, rebuilds the icons and paints every row. On a tap, onClick checks login for every
 * action except share, notifies the listener, updates the local count and toggle state, and
 * repaints the affected row, so the view keeps its own counters in step with what it has reported.
 */
package com.torsarex.app.partsmarketlib.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.partsmarketlib.PartsMarketLibManager;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.utils.GoldUtils;

public class FunctionControlView extends LinearLayout implements View.OnClickListener{
    private TextView shareTv, collectionTv, commentTv, thumbsUpTv;
    private ImageView shareIv, collectionIv, commentIv, thumbsUpIv;
    /**
     * Counts shown beside each action; a zero count shows no number, and taps change these values
     * locally without asking the listener for fresh ones.
     */
    private int shareNumber = 0, collectionNumber = 0, commentNumber = 0, thumberUpNumber = 0;
    /**
     * Toggle states that select between the active and inactive entries of drawables and set the
     * text colour of the collection and thumbs-up rows.
     */
    private boolean isCollection = false, isThumbsUp = false;
    private FunctionControlViewListener listener;
    private AnimatorSet animatorSet, animatorSet1;
    private long mLastClickTime = 0;
    private Context mContext;
    /**
     * Indexed by state: 0 and 1 are collected and not collected, 2 and 3 are thumbs-up given and
     * not given; setArray fills all four.
     */
    private Drawable[] drawables = new Drawable[4];
    private View thumbsUpLlayout, collectionLlayout;
    /**
     * Chooses the pro or pro2 active icons and blue or red active text; it is set from the
     * isDefault attribute, from setIsDefault or from initData.
     */
    private boolean defaultFlag = true;

    public FunctionControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The isDefault attribute falls back to true when it is absent, including when the
        // one-argument constructor passes null attrs; the TypedArray is recycled only after it has
        // been read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FunctionControlView);
        defaultFlag = array.getBoolean(R.styleable.FunctionControlView_isDefault, true);
        array.recycle();
        mContext = context;
        // mContext must be assigned first, because initView inflates the layout and loads the
        // drawables through it.
        initView();
    }

    public FunctionControlView(Context context) {
        this(context, null);
    }

    public FunctionControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化View
     */
    private void initView(){
        // Inflating with this as root attaches the layout's children to this LinearLayout, so
        // every id looked up below must exist in that layout.
        inflate(mContext, R.layout.layout_function_control_view, this);
        findViewById(R.id.share_llayout).setOnClickListener(this);
        collectionLlayout = findViewById(R.id.collection_llayout);
        collectionLlayout.setOnClickListener(this);
        findViewById(R.id.comment_llayout).setOnClickListener(this);


        thumbsUpLlayout = findViewById(R.id.thumbs_up_llayout);
        thumbsUpLlayout.setOnClickListener(this);

        shareTv = (TextView)findViewById(R.id.share_tv);
        shareIv = (ImageView) findViewById(R.id.share_iv);
        collectionTv = (TextView)findViewById(R.id.collection_tv);
        collectionIv = (ImageView) findViewById(R.id.collection_iv);
        commentTv = (TextView)findViewById(R.id.comment_tv);
        commentIv = (ImageView) findViewById(R.id.comment_iv);
        thumbsUpTv = (TextView)findViewById(R.id.thumbs_up_tv);
        thumbsUpIv = (ImageView) findViewById(R.id.thumbs_up_iv);

        // Loads icons from the attribute flag at construction, so the array is already filled
        // before initData rebuilds it.
        setArray();

    }

    private void setArray(){
        // Only the active icons, at 0 and 2, depend on defaultFlag; the inactive icons at 1 and 3
        // are the same for both variants.
        if(defaultFlag){
            drawables[0] = ContextCompat.getDrawable(mContext, R.drawable.collection_common_pro);
        }else{
            drawables[0] = ContextCompat.getDrawable(mContext, R.drawable.collection_common_pro2);
        }
        drawables[1] = ContextCompat.getDrawable(mContext, R.drawable.collection_common_nor);
        if(defaultFlag){
            drawables[2] = ContextCompat.getDrawable(mContext, R.drawable.thumbs_up_common_pro);
        }else{
            drawables[2] = ContextCompat.getDrawable(mContext, R.drawable.thumbs_up_common_pro2);
        }

        drawables[3] = ContextCompat.getDrawable(mContext, R.drawable.thumbs_up_common_nor);;
    }


    /**
     * 设置是否为默认drawable
     * @param b 为true则为默认
     */
    public void setIsDefault(boolean b){
        // Stores the flag only: the icon array is rebuilt from it only when setArray runs, and
        // initData replaces the flag with its own isDefault argument.
        this.defaultFlag = b;
    }

    /**
     * @param shareNumber 分享次数
     * @param collectionNumber 收藏次数
     * @param commentNumber 评论次数
     * @param thumberUpNumber 点赞次数
     * @param isCollection 是否已经收藏了，true为已收藏，false为未收藏
     * @param isThumbsUp 是否已经点赞了，true为已点赞，false为未点赞
     * @param listener 事件接口监听
     * @param isDefault 是否为默认view,true为默认view，false为其他view
     */
    public void initData(int shareNumber, int collectionNumber, int commentNumber, int thumberUpNumber
            , boolean isCollection, boolean isThumbsUp, FunctionControlViewListener listener, boolean isDefault){

        this.shareNumber = shareNumber;
        this.collectionNumber = collectionNumber;
        this.commentNumber = commentNumber;
        this.thumberUpNumber = thumberUpNumber;
        this.isCollection = isCollection;
        this.isThumbsUp = isThumbsUp;
        this.listener = listener;
        // This value replaces the flag from the attribute or from setIsDefault, and setArray below
        // must run after this assignment so the active icons match it.
        this.defaultFlag = isDefault;

        // Fresh animator sets are created on each call to initData, replacing any earlier ones.
        animatorSet = new AnimatorSet();
        animatorSet1 = new AnimatorSet();

        setArray();

        // Until initData has set a listener, onClick ignores every tap, so this is the call that
        // makes the view interactive.
        fillData();

    }

    /**
     * 填充数据
     */
    private void fillData(){

        // Repaints both toggle rows first and then the plain share and comment counts.
        fillCollectionData();

        fillTthumbsUpData();

        shareTv.setText(shareNumber==0?"":
                GoldUtils.getPlasticForString(shareNumber+""));
        commentTv.setText(commentNumber==0?"":
                GoldUtils.getPlasticForString(commentNumber+""));
    }

    /**
     * 填充收藏的数据
     */
    private void fillCollectionData(){
        // A count of zero shows empty text instead of "0"; any other count is passed as a string
        // to GoldUtils.getPlasticForString for display.
        collectionTv.setText(collectionNumber==0?"":
                GoldUtils.getPlasticForString(collectionNumber+""));
        // Active state uses drawables[0] with blue text when defaultFlag is true and red text
        // otherwise; inactive state uses drawables[1] with the content text colour.
        if(isCollection){
            collectionIv.setImageDrawable(drawables[0]);
            if(defaultFlag){
                collectionTv.setTextColor(ContextCompat.getColor(
                        mContext, R.color.haoyigong_partsmarketlib_blue_color));
            }else{
                collectionTv.setTextColor(ContextCompat.getColor(
                        mContext, R.color.haoyigong_partsmarketlib_text_red_color));
            }

        }else{
            collectionIv.setImageDrawable(drawables[1]);
            collectionTv.setTextColor(ContextCompat.getColor(
                    mContext, R.color.haoyigong_partsmarketlib_text_content_color));
        }
    }

    /**
     * 填充点赞的数据
     */
    private void fillTthumbsUpData(){
        thumbsUpTv.setText(thumberUpNumber==0?"":
                GoldUtils.getPlasticForString(thumberUpNumber+""));
        // Same scheme as the collection row, using drawables[2] for the active state and
        // drawables[3] for the inactive state.
        if(isThumbsUp){
            thumbsUpIv.setImageDrawable(drawables[2]);
            if(defaultFlag){
                thumbsUpTv.setTextColor(ContextCompat.getColor(
                        mContext, R.color.haoyigong_partsmarketlib_blue_color));
            }else{
                thumbsUpTv.setTextColor(ContextCompat.getColor(
                        mContext, R.color.haoyigong_partsmarketlib_text_red_color));
            }
        }else{
            thumbsUpIv.setImageDrawable(drawables[3]);
            thumbsUpTv.setTextColor(ContextCompat.getColor(
                    mContext, R.color.haoyigong_partsmarketlib_text_content_color));
        }
    }

    @Override
    public void onClick(View v) {
        mLastClickTime = System.currentTimeMillis();
        int id = v.getId();

        //分享不判断是否已经登录
        if(id == R.id.share_llayout ||
                PartsMarketLibManager.getLibListener().isLogin(mContext, true)){
        }else{
            return;
        }
        if(id == R.id.share_llayout){
            if(null != listener) {
                // The share count is increased before the listener is told, and then all rows are
                // repainted.
                shareNumber++;
                listener.onShareClick();
                fillData();
            }
        }else if(id == R.id.collection_llayout){
            if (listener != null) {

                // The listener is given the requested state, the opposite of the current one,
                // before the local state flips. For example, with isCollection false and
                // collectionNumber 5, it is told true, and the row then shows the active icon and
                // 6.
                listener.onCollectionClick(!isCollection);
                if (isCollection) {
                    isCollection = false;
                    collectionNumber -= 1;
                } else {
                    isCollection= true;
                    collectionNumber += 1;
                }

                fillCollectionData();
            }
        }else if(id == R.id.comment_llayout){
            if(null != listener) {
                // A comment tap changes no count or state; fillData only repaints the rows with
                // the values already stored.
                listener.onCommentClick();
                fillData();
            }
        }else if(id == R.id.thumbs_up_llayout){
            if(null != listener) {
                // Same order as collection: the listener first receives the requested state, then
                // the state is flipped, the count is changed by one and only this row is
                // repainted.
                listener.onThumbsUpClick(!isThumbsUp);
                if(isThumbsUp){
                    isThumbsUp = false;
                    thumberUpNumber -= 1;
                }else{
                    isThumbsUp = true;
                    thumberUpNumber += 1;
                }
                fillTthumbsUpData();
            }
        }
    }

    private void openAnimation(View view){
        animatorSet1.cancel();
        animatorSet1.removeAllListeners();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.4f, 1.0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.4f, 1.0f);
        animatorSet.play(animator1).with(animator2);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fillTthumbsUpData();
            }

        });
        animatorSet.start();
    }

    private void openAnimation2(View view){
        animatorSet1.cancel();
        animatorSet1.removeAllListeners();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.4f, 1.0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.4f, 1.0f);
        animatorSet1.play(animator1).with(animator2);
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
     * Receives taps only when the view has a listener; the boolean arguments carry the state the
     * user is switching to, not the previous state.
     */
    public interface FunctionControlViewListener{
        void onShareClick();
        void onCollectionClick(boolean isCollection);
        void onCommentClick();
        void onThumbsUpClick(boolean isThumbsUp);
    }

}
