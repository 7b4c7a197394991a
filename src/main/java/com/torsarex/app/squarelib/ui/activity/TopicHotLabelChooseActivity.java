/*
 * Lets the user pick up to three topic labels and hands the final choice back to the calling
 * screen as a result. Labels passed in by the caller go into the SquareCusLabels editor, and hot
 * labels fetched from the server fill a four-column grid. Tapping a grid label shrinks it away,
 * moves it into the editor and drops it from the grid list. Deleting a label from the editor puts
 * it back into the grid only if its recommend flag is set. The back icon, the save text and the
 * system back key each return the editor's current list under "data" with RESULT_OK.
 */
package com.torsarex.app.squarelib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.ui.widgets.supertextview.HyperlinkTextView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.squarelib.R;
import com.torsarex.app.squarelib.SquareRequestApi;
import com.torsarex.app.squarelib.model.ListSquareHotLabelModel;
import com.torsarex.app.squarelib.model.SquareHotLabelModel;
import com.torsarex.app.squarelib.ui.adapter.TopicHotLabelGridItemDecoration;
import com.torsarex.app.squarelib.ui.adapter.TopicPublishHotLabelAdapter;
import com.torsarex.app.squarelib.ui.widgets.SquareCusLabels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicHotLabelChooseActivity extends BaseActivity implements View.OnClickListener, TopicPublishHotLabelAdapter.delegateTopicPublishHotLabelAdapter {

    public static final int MIN_LOADING_MILLIS = 800;

    private ImageView ivTitlebarLeftBack;
    private MultiStateView multiStateView;
    private RecyclerView rlHotLabel;
    private LinearLayout llHotLabel;

    private ListSquareHotLabelModel mListSquareHotLableModel = new ListSquareHotLabelModel();
    private TopicPublishHotLabelAdapter topicPublishHotLabelAdapter;
    private SquareCusLabels squareCusLabels;
    private List<SquareHotLabelModel> selectedSquareHotLabel;

    /**
     * Opens this screen through the router for a result. The list is cast to Serializable, so the
     * caller must pass a serializable implementation such as ArrayList.
     */
    public static void actionStart(Activity activity, List<SquareHotLabelModel> selectedSquareHotLabel, int requestCode) {
        ARouter.getInstance().build("/SquareLib/TopicHotLabelChooseActivity")
                .withSerializable("selectHotLabel", (Serializable) selectedSquareHotLabel)
                .navigation(activity, requestCode);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The caller must always supply this extra, because the loop below dereferences the list
        // without a null check.
        selectedSquareHotLabel = (List<SquareHotLabelModel>) extras.getSerializable("selectHotLabel");
        for (int i = 0; i < selectedSquareHotLabel.size(); i++) {
            // Every label that came in preselected is marked as recommended. That way, deleting it
            // in the editor passes the isRecommend check below and returns it to the grid.
            selectedSquareHotLabel.get(i).setRecommend(true);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic_hot_label_choose;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("编辑标签", false);
        mTitleBarView.setRightText("保存", getResources().getColorStateList(R.color.haoyigong_square_text_color_hei), this);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_square_while_color, R.color.haoyigong_square_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(getResources().getColor(R.color.haoyigong_square_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_square_while_color);
        mTitleBarView.setRightVisibility(View.INVISIBLE);

        ivTitlebarLeftBack = $(R.id.iv_titlebar_left_back, this);
        multiStateView = $(R.id.multiStateView);
        llHotLabel = $(R.id.ll_hot_label);
        rlHotLabel = $(R.id.rl_hot_label);
        squareCusLabels = $(R.id.square_cus_labels);
        // These callbacks keep the grid and the editor consistent, since both see the same
        // recommend list.
        squareCusLabels.setDelegateSquareCusLabels(new SquareCusLabels.delegateSquareCusLabels() {
            @Override
            public void onSquareCusLabelDeleted(SquareHotLabelModel model) {
                // Labels the user typed themselves are not recommended, so deleting them leaves
                // the grid unchanged.
                if (model.isRecommend()) {
                    topicPublishHotLabelAdapter.dataSetChangeItemAdd(model);
                    // The recommend list is pushed to the editor again after the re-add so that
                    // both views agree.
                    squareCusLabels.setRecommendHotLabels(topicPublishHotLabelAdapter.getList());
                }
            }

            @Override
            public void onSquareTextHasValue() {
                // The hot label section is hidden while the editor holds typed text and shown
                // again once the text is cleared.
                llHotLabel.setVisibility(View.GONE);
                rlHotLabel.setVisibility(View.GONE);
            }

            @Override
            public void onSquareTextEmpty() {
                llHotLabel.setVisibility(View.VISIBLE);
                rlHotLabel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSquareDeleteRepetitonRecommendLabel(SquareHotLabelModel model) {
                if (model.isRecommend()) {
                    // When the editor drops a duplicate of a recommended label, the same model is
                    // taken out of the grid so it cannot be chosen twice.
                    topicPublishHotLabelAdapter.getList().remove(model);
                    topicPublishHotLabelAdapter.dataSetChange();
                }
            }

        });
        initSquareHotLabelData();
    }

    private void initSquareHotLabelData() {
        multiStateView.setViewState(3); //加载中
        // On success, the adapter is built from the server list and the preselected labels are
        // added only after that.
        SquareRequestApi.getSquareHotLabelData(new BaseRequestApi.ResponseMoldel<ListSquareHotLabelModel>() {
            @Override
            public void onSuccess(ListSquareHotLabelModel labelModel) {
                multiStateView.setViewState(0); //内容
                mListSquareHotLableModel = labelModel;
                renderSquareHotLabelData();
            }

            @Override
            public void onFailure(int code, String msg) {
                // An error state is shown only if content is not already visible, so a failure
                // arriving after content loaded does not cover the grid.
                if (multiStateView.getViewState() != 0) {
                    multiStateView.setViewState(1); //错误
                    View view = multiStateView.getView(1);
                    View retry = view.findViewById(R.id.retry);
                    // The retry button is re-bound on every failure, and pressing it restarts the
                    // whole load, including the loading state.
                    retry.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            initSquareHotLabelData();
                        }
                    });
                }
            }

            @Override
            public void onTokenFail() {

            }

        });
    }

    private void renderSquareHotLabelData() {
        topicPublishHotLabelAdapter = new TopicPublishHotLabelAdapter(this, mListSquareHotLableModel.getLabellist(), this);
        // The grid has 4 columns, and the decoration uses the same count with 10dp spacing both
        // ways.
        GridLayoutManager glm = new GridLayoutManager(this, 4);
        rlHotLabel.setLayoutManager(glm);
        rlHotLabel.addItemDecoration(new TopicHotLabelGridItemDecoration(4, (int) getResources().getDimension(R.dimen.dimen_square_dp_10), (int) getResources().getDimension(R.dimen.dimen_square_dp_10), false));
        rlHotLabel.setItemAnimator(new DefaultItemAnimator());
        rlHotLabel.setAdapter(topicPublishHotLabelAdapter);
        topicPublishHotLabelAdapter.notifyDataSetChanged();
        // The editor is given the adapter's list first, so that addLabelList below can check the
        // incoming labels against the grid.
        squareCusLabels.setRecommendHotLabels(topicPublishHotLabelAdapter.getList());
        squareCusLabels.addLabelList(selectedSquareHotLabel);
    }

    @Override
    public void onClick(View v) {
        // The back icon and the save text produce the same result. Both return whatever the editor
        // currently holds.
        if (v.getId() == R.id.iv_titlebar_left_back) {
            Intent intent = new Intent();
            if (squareCusLabels != null) {
                intent.putExtra("data", (Serializable) squareCusLabels.getSquareHotLabels());
            } else {
                intent.putExtra("data", new ArrayList<String>());
            }
            setResult(RESULT_OK, intent);
            finish();
        } else if (v.getId() == R.id.title_right_text) {
            Intent intent = new Intent();
            if (squareCusLabels != null) {
                intent.putExtra("data", (Serializable) squareCusLabels.getSquareHotLabels());
            } else {
                intent.putExtra("data", new ArrayList<String>());
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        if (squareCusLabels != null) {
            intent.putExtra("data", (Serializable) squareCusLabels.getSquareHotLabels());
        } else {
            intent.putExtra("data", new ArrayList<String>());
        }
        setResult(RESULT_OK, intent);
        // The result is set before super is called, because super finishes the activity.
        super.onBackPressed();
    }

    @Override
    public void onHotLabelItemSelected(int position, boolean selected) {
        if (selected) {
            // Up to three labels are allowed. With 2 already in the editor, 2 + 1 = 3 passes. With
            // 3, the sum is 4, so a toast is shown instead. Deselect events are ignored.
            if (squareCusLabels.getSquareHotLabels().size() + 1 <= 3) {
                removeItemFocusItem(position);
            } else {
                mToast.showMessage("最多可以输入三个标签", 1);
            }
        }
    }

    /**
     * Holds the time of the last accepted grid tap and drives the 800 ms debounce in
     * removeItemFocusItem.
     */
    private long startMillis = 0;

    private void removeItemFocusItem(final int position) { //忽略过快的连续点击
        if (position >= topicPublishHotLabelAdapter.getList().size()) { //位置已超出列表范围
            return;
        }
        // For example, if the last accepted tap was at 1000 and now is 1500, waitTime is 800 − 500
        // = 300, so the tap is dropped. At 1900, waitTime is −100 and the tap proceeds.
        long waitTime = MIN_LOADING_MILLIS - (System.currentTimeMillis() - startMillis);
        if (waitTime > 0) { //未到刷新时间
            return;
        }
        if (rlHotLabel != null) {
            GridLayoutManager gm = (GridLayoutManager) rlHotLabel.getLayoutManager();
            int first = gm.findFirstVisibleItemPosition();
            int last = gm.findLastVisibleItemPosition();
            // Only an item that is on screen is animated and moved. A tap on an off-screen
            // position does nothing except reset the timer below.
            if (position >= first && position <= last) {
                // The cast requires each grid item's view to be a HyperlinkTextView.
                HyperlinkTextView child = (HyperlinkTextView) gm.findViewByPosition(position);
                AnimationSet animationSet = new AnimationSet(true);
                // The label shrinks from full size to zero around its own centre over 400 ms.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(400);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        topicPublishHotLabelAdapter.dataSetChangeItemRange(0, topicPublishHotLabelAdapter.getList().size());
                        if (topicPublishHotLabelAdapter.getList().size() > 0) {
                            List<SquareHotLabelModel> newList = new ArrayList();
                            // The tapped model is read before the list is rebuilt, using the
                            // position captured when the tap happened.
                            SquareHotLabelModel square = (SquareHotLabelModel) topicPublishHotLabelAdapter.getList().get(position);
                            for (int i = 0; i < topicPublishHotLabelAdapter.getList().size(); i++) {
                                if (i != position) {
                                    newList.add((SquareHotLabelModel) topicPublishHotLabelAdapter.getList().get(i));
                                }
                            }
                            // The list is cleared and refilled in place rather than replaced, so
                            // the object that getList returns now holds every label except the
                            // tapped one.
                            topicPublishHotLabelAdapter.getList().clear();
                            topicPublishHotLabelAdapter.getList().addAll(newList);
                            topicPublishHotLabelAdapter.dataSetChange();

                            // The removed label goes into the editor, and the editor's recommend
                            // list is then synced with the shrunken grid list.
                            squareCusLabels.addLabel(square);
                            squareCusLabels.setRecommendHotLabels(topicPublishHotLabelAdapter.getList());
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                animationSet.addAnimation(scaleAnimation);
                // fillAfter keeps the view collapsed after the animation ends, until the adapter
                // rebinds it.
                animationSet.setFillAfter(true);
                child.startAnimation(animationSet);
            }
        }
        // The timestamp is updated for every tap that passes the two guards above, whether or not
        // an animation started.
        startMillis = System.currentTimeMillis();
    }
}
