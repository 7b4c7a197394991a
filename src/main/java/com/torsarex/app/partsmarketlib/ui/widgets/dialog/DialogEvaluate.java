/*
 * A review dialog. A RecyclerView, capped at two-thirds of the screen height, lists the goods to
 * rate through EvaluateAdapter. Four rating bars keep integer star counts as strings, and a
 * three-column grid holds up to six picked images. setGoodsData sends the goods ids to a request.
 * On success it attaches each goods' comment-name list with every value preset to "3"; on failure
 * it shows the goods as given. OK hands adapter.getList() to the listener and Cancel cancels the
 * dialog. The image picker is started with request code 202 on the context cast to Activity, so
 * the dialog must be built with an Activity.
 */
package com.torsarex.app.partsmarketlib.ui.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.widgets.AbsoluteGridView;
import com.torsarex.app.frameworklib.ui.widgets.edit.AnFQNumEmojiconEditText;
import com.torsarex.app.frameworklib.ui.widgets.ratingbar.RatingBar;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.partsmarketlib.PartsMarketRequestApi;
import com.torsarex.app.partsmarketlib.R;
import com.torsarex.app.partsmarketlib.model.CommentNameListModel;
import com.torsarex.app.partsmarketlib.model.OrderGoodsModel;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ShowImageDetailActivity;
import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * 评价Dialog
 */
public class DialogEvaluate extends Dialog implements View.OnClickListener {

    private RecyclerView recycleView;
    private EvaluateAdapter adapter;
    private AnFQNumEmojiconEditText afView;
    private TextView umberTv;
    private DialogEvaluateListener mListener;

    /**
     * Each holds the last value from its rating bar as an integer string and stays null until that
     * bar is changed.
     */
    private String performance,aftersale,train,quality;
    private AbsoluteGridView agvView;
    /**
     * This same list instance is given to the image adapter and to the picker, so removals made
     * here are what the grid shows.
     */
    private List<String> imageList = new ArrayList<String>();
    private DialogEvalueImageAdapter dialogEvalueImageAdapter;
    /**
     * Passed through to DialogEvalueImageAdapter: 0 shows delete buttons and an add tile, 1 is
     * view-only, 2 mixes remote and local images.
     */
    private int reviewType = 0;

    public DialogEvaluate(Context context) {
        // Uses review type 0, the editable image mode.
        this(context,0);
    }

    public DialogEvaluate(final Context context,int reviewType) {
        super(context, R.style.parts_market_evaluate_alert_dialog);
        this.reviewType = reviewType;
        setContentView(R.layout.parts_market_dialog_evaluate_layout);
        recycleView = (RecyclerView) findViewById(R.id.recycle_view);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        LinearLayout.LayoutParams recycleViewParams = (LinearLayout.LayoutParams) recycleView.getLayoutParams();
        // For example, a 1920px-tall screen gives a 1280px list.
        recycleViewParams.height = ScreenUtil.instance(context).getScreenHeight()*2/3;
        recycleView.setLayoutParams(recycleViewParams);
        adapter = new EvaluateAdapter(context);
        recycleView.setAdapter(adapter);

        afView = (AnFQNumEmojiconEditText) findViewById(R.id.af_view);
        umberTv = (TextView) findViewById(R.id.umber_tv);

        RatingBar bar1 = (RatingBar) findViewById(R.id.rab_bar_performance);
        bar1.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The float is truncated before becoming a string, so 3.5 stars is stored as "3".
                performance = ((int)RatingCount)+"";
            }
        });
        RatingBar bar2 = (RatingBar) findViewById(R.id.rab_bar_after_sale);
        bar2.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                aftersale = ((int)RatingCount)+"";
            }
        });
        RatingBar bar3 = (RatingBar) findViewById(R.id.rab_bar_drill);
        bar3.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                train = ((int)RatingCount)+"";
            }
        });
        RatingBar bar4 = (RatingBar) findViewById(R.id.rab_bar_quality);
        bar4.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                quality = ((int)RatingCount)+"";
            }
        });

        findViewById(R.id.cancel_tv).setOnClickListener(this);
        findViewById(R.id.ok_tv).setOnClickListener(this);
        afView.setType("Percentage");
        afView.show();

        agvView = (AbsoluteGridView) findViewById(R.id.agv_view);
        // 0 is passed as the outer position; the delegate below ignores it and works on imageList
        // directly.
        dialogEvalueImageAdapter = new DialogEvalueImageAdapter(context, 0, imageList, this.reviewType,
                new DialogEvalueImageAdapter.DialogEvalueImageAdapterDelegate(){
                    Intent intent;
                    @Override
                    public void onClickImageRemove(int outPosition, int position) {
                        // Guards against a tap whose captured position no longer exists after
                        // earlier removals.
                        if (imageList.size() > position) {
                            imageList.remove(position);
                            // The counter shows the remaining count out of six; removing one of
                            // four images shows "3/6".
                            umberTv.setText(imageList.size() + "/6");
                            dialogEvalueImageAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onClickImageItem(int position) {
                        // Only review type 1 opens the full-screen viewer, starting at the tapped
                        // image.
                        if(DialogEvaluate.this.reviewType == 1)
                            ShowImageDetailActivity.actionStart(context,0,position,(ArrayList)imageList);
                        
                    }

                    @Override
                    public void onClickImageAdd(int outPosition, int position) {
                        // Configures the picker for images only, with camera and no GIFs, at most
                        // six, and preselects the current paths. The cast in start() throws unless
                        // the context is an Activity, and that Activity receives the result for
                        // code 202.
                        VideoPicker.getInstance()
                                .setTitle("图片选择器")
                                .showCamera(true)
                                .showImage(true)
                                .showVideo(false)
                                .filterGif(true)
                                .setMaxCount(6)
                                .setSingleType(true)
                                .setImagePaths((ArrayList)imageList)
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void loadImage(ImageView imageView, String imagePath) {
                                        Glide.with(imageView.getContext())
                                                .load(imagePath)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void loadPreImage(ImageView imageView, String imagePath) {
                                        Glide.with(imageView.getContext())
                                                .load(imagePath)
                                                .into(imageView);
                                    }

                                    @Override
                                    public void clearMemoryCache() {
                                        //清理Glide造成的内存缓存
                                        Glide.get(context).clearMemory();
                                    }
                                })
                                .start((Activity) context,  202);
                    }
                });
        // Three columns matches the adapter's tile width, which divides the free width by 3.
        agvView.setNumColumns(3);
        agvView.setAdapter(dialogEvalueImageAdapter);
    }

    /**
     * Forwards to the goods list adapter, not to the image grid's imageList.
     */
    public void setImageList(List<String> list){
        if(adapter != null){
            adapter.setImageList(list);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel_tv) {
            this.cancel();
        } else if (id == R.id.ok_tv) {
            // OK does not dismiss the dialog; the listener decides what happens next.
            if(mListener != null){
                mListener.onEvaluate(adapter.getList());
            }
        }
    }

    public void setDialogEvaluateListener(DialogEvaluateListener mListener){
        this.mListener = mListener;
    }

    public interface DialogEvaluateListener{
        @Deprecated
        void onEvaluate(List<String> content, String performance, String contribute, String aftersale, String train, String quality);

        void onEvaluate(List<OrderGoodsModel> orderGoodsModels);
    }

    /**
     * 设置评价的商品信息
     * @param goodsList 需要评价的商品集合信息
     * @return
     */
    public DialogEvaluate setGoodsData(List<OrderGoodsModel> goodsList){
        if(adapter != null){
            commentName(goodsList);
        }
        return this;
    }

    /**
     * 获取商品信息
     * @param goodsList
     */
    private void commentName(final List<OrderGoodsModel> goodsList){
        // Each id is prefixed with a comma and the first comma is then removed. Ids 5 and 7 give
        // ",5,7", which becomes "5,7"; an empty list sends "".
        String ids = "";
        for(OrderGoodsModel model : goodsList){
            ids += ","+model.getGoods_id();
        }
        PartsMarketRequestApi.commentName(ids.replaceFirst(",",""), new BaseRequestApi.ResponseMoldel<CommentNameListModel>() {
            @Override
            public void onFailure(int statusCode, String content) {
                // On failure the goods are shown without comment-name lists.
                adapter.setList(goodsList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onSuccess(CommentNameListModel data) {
                // Matches response entries to goods by id. Goods sharing an id all receive the
                // same list object, with each comment value reset to "3" before it is attached.
                for(CommentNameListModel.CommentNameModel model : data.getList()){
                    for(OrderGoodsModel model1 : goodsList){
                        if(model1.getGoods_id().equals(model.getGoodId())){
                            for(CommentNameListModel.GoodsCommentNameModel commentNameModel : model.getCommentNameList()){
                                commentNameModel.setCommentValue("3");
                            }
                            model1.setCommentNameList(model.getCommentNameList());
                        }
                    }
                }

                adapter.setList(goodsList);
                adapter.notifyDataSetChanged();
            }

        });
    }
}
