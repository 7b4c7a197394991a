/*
 * Builds a two-list category screen from a serialized CommonClassListModel. The left RecyclerView
 * shows groups and their sub-items through CommonAllClassifyDownAdapter, and the right one lists
 * the groups through CommonClassifyDownLeftAdapter. Clicking a group on the right scrolls the left
 * list to it, and scrolling the left list moves the right-hand selection. Item actions either
 * navigate, pin or unpin through CommonRequestApi.stickClassify and reorder the model locally, or
 * toggle a recommend flag and fly the item's image along a Bezier curve to main_img. The model and
 * the sub-item adapter are static, so instances and the static removeDate share them, and
 * initViewsAndEvents must run before removeDate or upData can use them.
 */
package com.torsarex.app.commonlib.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.commonlib.CommonLibManager;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.R;
import com.torsarex.app.commonlib.model.CommonClassListModel;
import com.torsarex.app.commonlib.model.CommonStatusModel;
import com.torsarex.app.commonlib.ui.adapter.CommonAllClassifyDownAdapter;
import com.torsarex.app.commonlib.ui.adapter.CommonClassifyDownLeftAdapter;
import com.torsarex.app.commonlib.ui.adapter.CommonMenuAdapter;
import com.torsarex.app.commonlib.ui.widgets.CommonMoveImageView;
import com.torsarex.app.commonlib.utils.CommonMyUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.frameworklib.utils.MobclickHelper;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;

public class CommonAllClassifyFragment extends BaseLazyFragment implements Animator.AnimatorListener {

    /**
     * Static, so it is shared by every instance and reachable from removeDate; it is assigned only
     * in initViewsAndEvents.
     */
    private static CommonAllClassifyDownAdapter microClassifyDownAdapter;
    /**
     * Static model that every click, scroll and network callback reads and mutates in place;
     * upData replaces it only with a non-null value.
     */
    private static CommonClassListModel categoryListModel;

    /**
     * Receives the clicked item's id and its name argument; in the recommend action that name is
     * the item's current flag string.
     */
    public interface CourseClassifyListener {
        void OnItemClick(String parentId,String id);
    }

    private CourseClassifyListener courseClassifyListener;

    /**
     * Replaces the listener that onAttach took from the host context.
     */
    public void setOnItemClickListener(CourseClassifyListener listener) {
        this.courseClassifyListener = listener;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host Activity or Context must implement CourseClassifyListener, or attaching fails
        // with a RuntimeException.
        if (context instanceof CourseClassifyListener) {
            courseClassifyListener = (CourseClassifyListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Holds one index per group, filled in initViewsAndEvents and handed to the sub-item adapter.
     */
    private ArrayList<Integer> titlePosList = new ArrayList<>();
    private RecyclerView rlv_left_view_data_list,rlv_right_view_data_list;

    /**
     * Puts the model and type string in the arguments Bundle so the fragment can read them back
     * after being recreated; create instances this way, because initViewsAndEvents reads those
     * arguments.
     */
    public static CommonAllClassifyFragment newInstance(CommonClassListModel dataPlatModels, String modelType) {
        CommonAllClassifyFragment fragment = new CommonAllClassifyFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", dataPlatModels);
        args.putString("model", modelType);
        fragment.setArguments(args);
        return fragment;
    }

    private int pos = 0;
    private RelativeLayout ll_root_container;
    private ImageView main_img;
    private CommonMenuAdapter menuAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_all_class_down;
    }

    private String modelType = "";

    @Override
    protected void initViewsAndEvents() {
        // Keys match newInstance: "data" is the serialized model and "model" is the type string
        // that selects navigation routes and the recommend cap.
        categoryListModel = (CommonClassListModel) getArguments().get("data");
        modelType = (String) getArguments().get("model");

        rlv_left_view_data_list = (RecyclerView) $(R.id.rlv_left_view_data_list);
        rlv_right_view_data_list= (RecyclerView) $(R.id.rlv_right_view_data_list);
        ll_root_container = (RelativeLayout) $(R.id.ll_root_container);
        main_img = (ImageView) $(R.id.main_img);

        // With a null model nothing is set up, so neither list gets an adapter or listeners.
        if (categoryListModel != null) {
            // Adds one index per group, e.g. three groups give [0, 1, 2].
            for (int i = 0; i < categoryListModel.getClassifyList().size(); i++) {
                titlePosList.add(i);
            }
            microClassifyDownAdapter = new CommonAllClassifyDownAdapter(mContext, categoryListModel, rlv_left_view_data_list, titlePosList, modelType);

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rlv_left_view_data_list.setLayoutManager(layoutManager);
            rlv_left_view_data_list.setAdapter(microClassifyDownAdapter);


            microClassifyDownAdapter.setOnItemClickListener(new CommonAllClassifyDownAdapter.CourseClassificationListener() {
                @Override
                public void OnItemClick(String type, String id, String name, String orderSort, int pos, View view) {
                    switch (type) {
                        case "1":
                            // With no logged-in user an empty uid is still reported, so the event
                            // fires either way.
                            UserInfoModel userInfo = UserPreferences.getUserInfo();
                            HashMap<String, Object> params = new HashMap<>();
                            if (userInfo != null) {
                                params.put("uid", userInfo.getId());
                            } else {
                                params.put("uid", "");
                            }
                            params.put("classify_first", id);
                            params.put("classify_second", name);
                            MobclickHelper.onEventObject(mContext, "wkt_main_catalog_classify_second", params);
                            // The modelType chooses the target screen; a value outside these four
                            // cases only records the event.
                            switch (modelType) {
                                case "91601":
                                    Log.e("parPos", "parPos:" + pos);
                                    ARouter.getInstance().build("/LiveStreamLib/LiveClassResultActivity").withString("keyWorld", "").withString("title", orderSort).withString("id", name).withString("levle", "" + pos).withString("pId", id).withString("state", "").navigation();
                                    break;
                                case "90701":
                                    ARouter.getInstance().build("/ClassroomLib/MicroClassClassificationActivity").withCharSequence("level", "" + pos).withCharSequence("id", name).withCharSequence("parentId", id).withCharSequence("name", orderSort).withCharSequence("order", "NEW").navigation();
                                    break;
                                case "90401":
                                    CommonLibManager.getLibListener().classifyJumpToTarget((Activity)mContext, modelType, name, orderSort);
                                    break;
                                case "919":
                                    // Packs four values into one hyphen-joined string, e.g. name
                                    // "12", id "3", orderSort "A", pos 0 give "12-3-A-0".
                                    CommonLibManager.getLibListener().targetModelTypePage((Activity)mContext, modelType, name + "-" + id + "-" + orderSort + "-" + pos, null);

                                    break;
                            }

                            break;
                        // Pinning needs a logged-in user; without one it opens the login screen,
                        // shows a toast and stops.
                        case "2":
                            if (UserPreferences.getUserInfo() == null) {
                                ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
                                Toast.makeText(mContext, "登录后才可置顶", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // name goes through as the current pin state that isTopData switches
                            // on; a non-numeric orderSort throws NumberFormatException here.
                            isTopData(id, modelType, name,Integer.parseInt(orderSort),pos);
                            break;
                        // Same pin request as case "2", but with no login check.
                        case "3":
                            isTopData(id, modelType, name,Integer.parseInt(orderSort),pos);
                            break;
                        case "4":
                            if (UserPreferences.getUserInfo() == null) {
                                ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
                                Toast.makeText(mContext, "登录后才可操作", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The listener hears the click before the cap check, so it is notified
                            // even when the cap blocks the change.
                            if (courseClassifyListener != null) {
                                courseClassifyListener.OnItemClick(id, name);
                            }
                            switch (name) {
                                case "0":
                                    // Caps recommended items at 5 for "919" and 4 for other types:
                                    // with sizeNum 4, type "919" goes on but "90701" returns.
                                    if (modelType.equals("919")) {
                                        if (sizeNum >= 5) {
                                            return;
                                        }
                                    } else {
                                        if (sizeNum >= 4) {
                                            return;
                                        }
                                    }
                                    categoryListModel.getClassifyList().get(pos).getSmallTypeList().get(Integer.parseInt(orderSort)).setRecommend("1");
                                    microClassifyDownAdapter.notifyDataSetChanged();
                                    microClassifyDownAdapter.setRvAdapterDate();
                                    // Starts the fly-to animation from the clicked view, using the
                                    // same sub-item's image.
                                    add(view, categoryListModel.getClassifyList().get(pos).getSmallTypeList().get(Integer.parseInt(orderSort)).getImage());

                                    break;
                                // Unrecommending has no cap and no animation.
                                case "1":
                                    categoryListModel.getClassifyList().get(pos).getSmallTypeList().get(Integer.parseInt(orderSort)).setRecommend("0");
                                    microClassifyDownAdapter.notifyDataSetChanged();
                                    microClassifyDownAdapter.setRvAdapterDate();
                                    break;
                            }
                            break;
                    }
                }
            });


            // The right list shows the same group list object as the left one, so reordering that
            // list changes both.
            microClassifyDownLeftAdapter = new CommonClassifyDownLeftAdapter(mContext,categoryListModel.getClassifyList());
            // Nested scrolling is turned off on the right list.
            rlv_right_view_data_list.setNestedScrollingEnabled(false);
            LinearLayoutManager rightLayoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rlv_right_view_data_list.setLayoutManager(rightLayoutManager);
            rlv_right_view_data_list.setAdapter(microClassifyDownLeftAdapter);
            microClassifyDownLeftAdapter.setOnItemClickListener(new CommonClassifyDownLeftAdapter.CourseClassificationListener() {
                @Override
                public void OnItemClick(String type, String id,int pos2, String name) {
                    switch (type) {
                        case "1":
                            // Highlights the clicked group and sets selectNum to 0, so the scroll
                            // callback this jump triggers updates the highlight without recentring
                            // the right list.
                            microClassifyDownLeftAdapter.setSelectItem(pos2);
                            microClassifyDownLeftAdapter.notifyDataSetChanged();
                            selectNum = 0;
                            ((LinearLayoutManager) rlv_left_view_data_list.getLayoutManager()).scrollToPositionWithOffset(pos2, 0);
                            break;
                        // Group-level pinning needs login in case "2" but not in case "3",
                        // mirroring the sub-item actions.
                        case "2":
                            if (UserPreferences.getUserInfo() == null) {
                                ARouter.getInstance().build("/UserLib/LoginV2Activity").navigation();
                                Toast.makeText(mContext, "登录后才可置顶", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            isLeftTopData(id, modelType, name,pos2);
                            break;
                        case "3":

                            isLeftTopData(id, modelType, name,pos2);
                            break;
                    }
                }
            });

            // Keeps the right-list selection in step with whichever group sits at the top of the
            // left list.
            rlv_left_view_data_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) rlv_left_view_data_list.getLayoutManager();
                    // Despite its name, lastVisibleItem holds the first visible position, which is
                    // also used as an index into the group list.
                    int lastVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    // no visible item (e.g. empty list)
                    if (lastVisibleItem < 0) {
                        return;
                    }
                    // A group whose pos is -1 leaves the selection unchanged.
                    if (categoryListModel.getClassifyList().get(lastVisibleItem).getPos() != -1) {

                        // Recentres the right list only after a scroll that did not come straight
                        // from a right-list click.
                        if (selectNum!=0) {
                            CommonMyUtils.moveToMiddle(rlv_right_view_data_list, categoryListModel.getClassifyList().get(lastVisibleItem).getPos());
                        }
                        microClassifyDownLeftAdapter.setSelectItem(categoryListModel.getClassifyList().get(lastVisibleItem).getPos());
                        microClassifyDownLeftAdapter.notifyDataSetChanged();
                        // Any scroll that updates the selection sets selectNum to 2, so later
                        // scrolls also recentre.
                        selectNum = 2;
                    }
                }
            });

        }
    }


    /**
     * The parameter shadows the static field, so it is copied into the field for the click and
     * scroll handlers; the adapters also get the new data.
     */
    public void upData(CommonClassListModel categoryListModel) {
        if (categoryListModel != null) {
            CommonAllClassifyFragment.categoryListModel = categoryListModel;
        }
        // Both adapters are refreshed only if initViewsAndEvents already created them; a null
        // argument leaves everything as it was.
        if (microClassifyDownAdapter != null && categoryListModel != null) {
            microClassifyDownAdapter.upData(categoryListModel);
        }
        if (microClassifyDownLeftAdapter!=null&&categoryListModel!=null&&categoryListModel.getClassifyList()!=null){
            microClassifyDownLeftAdapter.upData(categoryListModel.getClassifyList());
        }
    }
    /**
     * Clears the recommend flag on every sub-item whose id matches, in every group, and refreshes
     * the adapter after each match. It needs the static model and adapter set by
     * initViewsAndEvents, and it calls equals on each id, so a null id throws.
     */
    public static void removeDate(String id) {
        for (int i = 0; i < categoryListModel.getClassifyList().size(); i++) {
            for (int j=0;j<categoryListModel.getClassifyList().get(i).getSmallTypeList().size();j++){

                if (categoryListModel.getClassifyList().get(i).getSmallTypeList().get(j).getId().equals(id)){
                    categoryListModel.getClassifyList().get(i).getSmallTypeList().get(j).setRecommend("0");
                    microClassifyDownAdapter.notifyDataSetChanged();
                    microClassifyDownAdapter.setRvAdapterDate();
                }
            }
        }
    }

    private int currentItem;
    /**
     * Public and static, compared against the recommend cap in case "4"; this class never writes
     * it.
     */
    public static int sizeNum;
    /**
     * Is 0 right after a right-list click and 2 after any scroll callback that moved the
     * selection.
     */
    private int selectNum = 0;


    private CommonClassifyDownLeftAdapter microClassifyDownLeftAdapter;
    /**
     * Jumps the left list to its first item with no offset.
     */
    public void scrollTop() {
            ((LinearLayoutManager) rlv_left_view_data_list.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }
    /**
     * Pins or unpins a sub-item on the server, then mirrors the change locally. secondId is the
     * item's current state, position its index in the sub-list and parPos its group index, all
     * taken when the item was clicked.
     */
    private void isTopData(String difId, String modelType, String secondId, int position,int parPos) {

        CommonRequestApi.stickClassify(modelType, difId, secondId, new BaseRequestApi.ResponseMoldel<CommonStatusModel>() {
            @Override
            public void onSuccess(CommonStatusModel response) {
              // Runs after the response, so the indices refer to the list as it was at click time;
              // a secondId other than "0" or "1" leaves the model unchanged.
              switch (secondId) {
                    case "0":
                        // Pinning moves the item to the front of its group, e.g. [A, B, C] with
                        // position 2 becomes [C, A, B].
                        categoryListModel.getClassifyList().get(parPos).getSmallTypeList().get(position).setIsStick("1");
                        CommonClassListModel.CategorySubListBean data = categoryListModel.getClassifyList().get(parPos).getSmallTypeList().get(position);
                        categoryListModel.getClassifyList().get(parPos).getSmallTypeList().remove(position);
                        categoryListModel.getClassifyList().get(parPos).getSmallTypeList().add(0, data);
                        microClassifyDownAdapter.notifyDataSetChanged();
                        microClassifyDownAdapter.setRvAdapterDate();
                        break;
                    case "1":
                        Log.e("aaaaa", "safsdf3" + secondId);
                        // Unpinning moves the item to the end of its group, e.g. [A, B, C] with
                        // position 0 becomes [B, C, A]; adding at size() appends.
                        categoryListModel.getClassifyList().get(parPos).getSmallTypeList().get(position).setIsStick("0");
                        CommonClassListModel.CategorySubListBean data1 = categoryListModel.getClassifyList().get(parPos).getSmallTypeList().get(position);
                        categoryListModel.getClassifyList().get(parPos).getSmallTypeList().remove(position);
                        categoryListModel.getClassifyList().get(parPos).getSmallTypeList().add(categoryListModel.getClassifyList().get(parPos).getSmallTypeList().size(), data1);
                        microClassifyDownAdapter.notifyDataSetChanged();
                        microClassifyDownAdapter.setRvAdapterDate();
                        break;
                }
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // A failed request changes nothing and only shows a toast.
                mToast.showMessage("网络异常", 1000);
            }
        });
    }

    /**
     * Group-level version of isTopData: pins or unpins the group at position and moves it to the
     * front or the end of the group list.
     */
    private void isLeftTopData(String difId, String modelType, String secondId, int position) {

        CommonRequestApi.stickClassify(modelType, difId, secondId, new BaseRequestApi.ResponseMoldel<CommonStatusModel>() {
            @Override
            public void onSuccess(CommonStatusModel response) {
                switch (secondId) {
                    case "0":


                        categoryListModel.getClassifyList().get(position).setIsStick("1");
                        CommonClassListModel.CategoryListBean data = categoryListModel.getClassifyList().get(position);
                        categoryListModel.getClassifyList().remove(position);
                        categoryListModel.getClassifyList().add(0, data);
                        // Renumbers every group's pos to its new index, e.g. [G0, G1, G2] with
                        // position 2 pinned becomes [G2, G0, G1] with pos 0, 1, 2, so the scroll
                        // listener and the right-list selection still agree.
                        for (int i = 0; i < categoryListModel.getClassifyList().size(); i++) {
                            categoryListModel.getClassifyList().get(i).setPos(i);
                        }
                        microClassifyDownLeftAdapter.notifyDataSetChanged();
                        // Both adapters show this same group list, so both are refreshed.
                        microClassifyDownAdapter.notifyDataSetChanged();
                        break;
                    case "1":
                        categoryListModel.getClassifyList().get(position).setIsStick("0");
                        CommonClassListModel.CategoryListBean data1 = categoryListModel.getClassifyList().get(position);
                        categoryListModel.getClassifyList().remove(position);
                        categoryListModel.getClassifyList().add(categoryListModel.getClassifyList().size(), data1);
                        for (int i = 0; i < categoryListModel.getClassifyList().size(); i++) {
                            categoryListModel.getClassifyList().get(i).setPos(i);
                        }
                        microClassifyDownLeftAdapter.notifyDataSetChanged();
                        microClassifyDownAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                mToast.showMessage("网络异常", 1000);
            }
        });
    }

    /**
     * Animates a copy of the item's image from view to main_img and removes it when done. Window
     * coordinates are converted to positions inside ll_root_container by subtracting the
     * container's own location.
     */
    public void add(View view, String thumbImg) {
        // 1.创建动画
        int[] addLoc = new int[2];//用来存放ImageView的屏幕坐标
        int[] rootLoc = new int[2];//用来存放根布局的屏幕坐标
        int[] goalLocation = new int[2];//用来存放目标图标的屏幕坐标
        view.getLocationInWindow(addLoc);
        ll_root_container.getLocationInWindow(rootLoc);
        main_img.getLocationInWindow(goalLocation);
        final CommonMoveImageView imageView = new CommonMoveImageView(mContext);
        // The same placeholder drawable appears while loading, for an empty URI and on failure;
        // the image is cached in memory only.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.common_all_class_view_bg)
                .showImageForEmptyUri(R.drawable.common_all_class_view_bg)
                .showImageOnFail(R.drawable.common_all_class_view_bg)
                .resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .build();
        ImageLoaderHelper.displayImage(thumbImg, imageView, options);
        // Puts the copy at the clicked view's position before adding it, so it starts there.
        imageView.setX(addLoc[0] - rootLoc[0]);
        imageView.setY(addLoc[1] - rootLoc[1]);
        ll_root_container.addView(imageView);

        PointF startP = new PointF();//触发点
        PointF endP = new PointF();//终点
        PointF controlP = new PointF();//控制点

        // 2.获取坐标
        startP.x = addLoc[0] - rootLoc[0];
        startP.y = addLoc[1] - rootLoc[1];
        // 3.获取图标坐标
        endP.x = goalLocation[0] - rootLoc[0];
        endP.y = goalLocation[1] - rootLoc[1];
        // 4.设置控制点坐标
        controlP.x = endP.x;
        controlP.y = startP.y;

        // ObjectAnimator calls the view's setter for the "mPointF" property each frame with a
        // value from the evaluator.
        ObjectAnimator animator = ObjectAnimator.ofObject(imageView, "mPointF", new PointFTypeEvaluator(controlP), startP, endP);
        animator.setDuration(1000);
        // Registers this fragment so onAnimationEnd removes the copy.
        animator.addListener(this);
        // 5.开始动画
        animator.start();
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Each add call creates its own view, so every ending animation removes only the view it
        // moved.
        ObjectAnimator oa = (ObjectAnimator) animation;
        View view = (View) oa.getTarget();
        ll_root_container.removeView(view);  // 动画结束后删除显示的球

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }


    /**
     * Maps animation progress to a point on a quadratic Bezier curve through the fixed control
     * point.
     */
    public class PointFTypeEvaluator implements TypeEvaluator<PointF> {
        PointF control;

        public PointFTypeEvaluator(PointF control) {
            this.control = control;
        }

        @Override
        public PointF evaluate(float fraction, PointF startValue, PointF endValue) {

            return getBezierPoint(startValue, endValue, control, fraction);
        }

        /**
         * This one instance is returned on every frame and overwritten on the next, so its values
         * must be used before the next call.
         */
        PointF mPointF = new PointF();

        // 获取贝塞尔曲线上的点
        private PointF getBezierPoint(PointF start, PointF end, PointF control, float t) {
            // B(t) = (1-t)^2 start + 2t(1-t) control + t^2 end; e.g. start (0,100), control
            // (200,100), end (200,0) at t = 0.5 give (150, 75).
            mPointF.x = (1 - t) * (1 - t) * start.x + 2 * t * (1 - t) * control.x + t * t * end.x;
            mPointF.y = (1 - t) * (1 - t) * start.y + 2 * t * (1 - t) * control.y + t * t * end.y;
            return mPointF;
        }
    }
}
