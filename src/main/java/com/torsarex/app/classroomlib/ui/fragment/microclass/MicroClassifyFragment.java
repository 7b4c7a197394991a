/*
 * Shows a two-list category screen: one RecyclerView lists categories with their sub-items through
 * MicroClassifyDownAdapter, and the other is a category menu through MicroClassifyDownLeftAdapter.
 * Both are backed by one CategoryListModel passed in through newInstance. Clicks from either
 * adapter come back here to open a listing, pin or unpin an item or category through
 * ClassRoomRequestApi.getTop, or toggle an item's recommend flag; each change edits the shared
 * model in place and then refreshes the adapters. Scrolling the item list moves the menu selection
 * to the category of the first visible row, using each category's pos, and marking an item
 * recommended flies its image along a Bezier curve to main_img.
 */
package com.torsarex.app.classroomlib.ui.fragment.microclass;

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

import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.CategoryListModel;
import com.torsarex.app.classroomlib.model.StatusModel;
import com.torsarex.app.classroomlib.ui.activity.microclass.MicroClassClassificationActivity;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MenuAdapter;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MicroClassifyDownAdapter;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MicroClassifyDownLeftAdapter;
import com.torsarex.app.classroomlib.ui.view.MoveImageView;
import com.torsarex.app.classroomlib.utils.MyUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.utils.ImageLoaderHelper;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Must be attached to a context that implements CourseClassifyListener, and acts as the listener
 * for its own fly-in animations so it can remove each moving image when its animation ends.
 */
@Deprecated
public class MicroClassifyFragment extends BaseLazyFragment implements Animator.AnimatorListener {

    /**
     * Static, so each instance's initViewsAndEvents overwrites it and removeDate works on
     * whichever model was loaded last; every click, scroll and pin handler edits this object in
     * place.
     */
    private static CategoryListModel categoryListModel;

    private MenuAdapter menuAdapter;
    private MicroClassifyDownLeftAdapter microClassifyDownLeftAdapter;
    /**
     * Static for the same reason as categoryListModel; it drives rlv_left_view_data_list and is
     * refreshed with both notifyDataSetChanged and setRvAdapterDate after item-level changes.
     */
    private static MicroClassifyDownAdapter microClassifyDownAdapter;

    private RecyclerView rlv_left_view_data_list;
    private RecyclerView rlv_right_view_data_list;
    /**
     * Holds 0 to n-1 for n categories, filled once in initViewsAndEvents and handed to the item
     * adapter.
     */
    private ArrayList<Integer> titlePosList = new ArrayList<>();

    private int currentItem;
    private int pos = 0;
    /**
     * Read as a count of recommended items: a type 4 click that would add a recommendation returns
     * early once it is 9 or more.
     */
    public static int sizeNum = 0;
    /**
     * Set to 0 when a menu click scrolls the item list, so the first onScrolled after it only
     * changes the selection without recentring the menu; every scroll after that sets it to 2, and
     * later scrolls recentre.
     */
    private int selectNum = 0;

    private RelativeLayout ll_root_container;
    private ImageView main_img;

    private CourseClassifyListener courseClassifyListener;

    /**
     * Replaces the listener taken from the host in onAttach.
     */
    public void setOnItemClickListener(CourseClassifyListener listener) {
        courseClassifyListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a RuntimeException when the host context does not implement
        // CourseClassifyListener, so courseClassifyListener is set before the views are built.
        if (context instanceof CourseClassifyListener) {
            courseClassifyListener = (CourseClassifyListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Stores the model as a Serializable under "data", the key initViewsAndEvents reads back.
     */
    public static MicroClassifyFragment newInstance(CategoryListModel categoryListModel) {
        MicroClassifyFragment microClassifyFragment = new MicroClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", categoryListModel);
        microClassifyFragment.setArguments(bundle);
        return microClassifyFragment;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_microclassify_down;
    }

    @Override
    protected void initViewsAndEvents() {
        // Requires arguments from newInstance; when the model is null, none of the lists or
        // handlers below are set up.
        categoryListModel = (CategoryListModel) getArguments().get("data");

        rlv_left_view_data_list = (RecyclerView) $(R.id.rlv_left_view_data_list);
        rlv_right_view_data_list = (RecyclerView) $(R.id.rlv_right_view_data_list);
        ll_root_container = (RelativeLayout) $(R.id.ll_root_container);
        main_img = (ImageView) $(R.id.main_img);

        if (categoryListModel != null) {
            for (int i = 0; i < categoryListModel.getProductTypeList().size(); i++) {
                titlePosList.add(i);
            }

            // The item adapter is given rlv_left_view_data_list itself along with the index list,
            // and that same RecyclerView displays it.
            microClassifyDownAdapter = new MicroClassifyDownAdapter(mContext, categoryListModel, rlv_left_view_data_list, titlePosList);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rlv_left_view_data_list.setLayoutManager(manager);
            rlv_left_view_data_list.setAdapter(microClassifyDownAdapter);

            microClassifyDownAdapter.setOnItemClickListener(new MicroClassifyDownAdapter.CourseClassificationListener() {
                @Override
                public void OnItemClick(String type, String classifyFirst, String classifySecond, String pos, int parPos, View secondPartView) {
                    // The type string picks the action: 1 opens the listing, 2 and 3 pin or unpin
                    // the item, and 4 toggles its recommend flag. Types 2 and 4 need a logged-in
                    // user and otherwise open LoginActivity and show a toast.
                    switch (type) {
                        case "1":

                            UserInfoModel userInfo = UserPreferences.getUserInfo();
                            HashMap<String, Object> parame = new HashMap<String, Object>();
                            if (userInfo != null) {
                                parame.put("uid", userInfo.getId());
                            } else {
                                parame.put("uid", "");
                            }
                            parame.put("classify_first", classifyFirst);
                            parame.put("classify_second", classifySecond);

                            // mContext must be an Activity for this cast; the listing opens for
                            // the clicked sub-item with its classify values and position.
                            MicroClassClassificationActivity.actionStart((Activity) mContext,classifySecond,classifyFirst,pos,"NEW","1",1);
                            break;

                        case "2":
                            if (UserPreferences.getUserInfo() == null) {
                                LoginActivity.actionStart(mContext);
                                Toast.makeText(mContext, "登录后才可置顶", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                // Arguments are positional: "90721" lands in isTopData's
                                // classifySecond slot and the adapter's classifySecond becomes
                                // isTop, which picks pin ("0") or unpin ("1"). pos is parsed as
                                // the sub-item index, so a non-numeric pos throws
                                // NumberFormatException, and parPos is the category index.
                                isTopData(classifyFirst, "90721", classifySecond, Integer.parseInt(pos), parPos);
                            }
                            break;
                        case "3":
                            isTopData(classifyFirst, "90721", classifySecond, Integer.parseInt(pos), parPos);
                            break;
                        case "4":
                            if (UserPreferences.getUserInfo() == null) {
                                LoginActivity.actionStart(mContext);
                                Toast.makeText(mContext, "登录后才可操作", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                // The host listener hears about every logged-in type 4 click,
                                // including one that the limit check below then ignores.
                                if (courseClassifyListener != null) {
                                    courseClassifyListener.OnItemClick(classifyFirst,classifySecond);
                                }
                                // Here classifySecond is the item's current recommend state: "0"
                                // marks it recommended and "1" clears it.
                                switch (classifySecond) {
                                    case "0":
                                        if (sizeNum >=9){
                                            return;
                                        }

                                        categoryListModel.getProductTypeList().get(parPos).getSmallTypeList().get(Integer.parseInt(pos)).setRecommend("1");
                                        microClassifyDownAdapter.notifyDataSetChanged();
                                        microClassifyDownAdapter.setRvAdapterDate();
                                        // Starts the fly-in animation from the clicked view, using
                                        // the item's image.
                                        add(secondPartView, categoryListModel.getProductTypeList().get(parPos).getSmallTypeList().get(Integer.parseInt(pos)).getImage());
                                        break;
                                    case "1":
                                        categoryListModel.getProductTypeList().get(parPos).getSmallTypeList().get(Integer.parseInt(pos)).setRecommend("0");
                                        microClassifyDownAdapter.notifyDataSetChanged();
                                        microClassifyDownAdapter.setRvAdapterDate();
                                        break;
                                }

                            }
                            break;
                    }
                }
            });

            // The menu adapter is shown in rlv_right_view_data_list and shares the same category
            // list object, so reordering in isLeftTopData shows up in both lists.
            microClassifyDownLeftAdapter = new MicroClassifyDownLeftAdapter(mContext, categoryListModel.getProductTypeList());
            rlv_right_view_data_list.setNestedScrollingEnabled(false); // 不能滑动
            LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
            // manager1 keeps LinearLayoutManager's default vertical orientation.
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rlv_right_view_data_list.setLayoutManager(manager1);
            rlv_right_view_data_list.setAdapter(microClassifyDownLeftAdapter);
            microClassifyDownLeftAdapter.setOnItemClickListener(new MicroClassifyDownLeftAdapter.CourseClassificationListener() {
                @Override
                public void OnItemClick(String type, String classifyFirst, int pos, String classifySecond) {
                    // Type 1 selects a category and scrolls the item list so that category's row
                    // sits at the top; types 2 and 3 pin or unpin the category, and type 2
                    // requires login.
                    switch (type) {
                        case "1":
                            microClassifyDownLeftAdapter.setSelectItem(pos);
                            microClassifyDownLeftAdapter.notifyDataSetChanged();
                            selectNum = 0;
                            LinearLayoutManager layoutManager = (LinearLayoutManager) rlv_left_view_data_list.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(pos, 0);
                            break;
                        case "2":
                            if (UserPreferences.getUserInfo() == null) {
                                LoginActivity.actionStart(mContext);
                                Toast.makeText(mContext, "登录后才可置顶", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                // Same positional mapping as isTopData: the adapter's
                                // classifySecond becomes isTop, and pos is the category index.
                                isLeftTopData(classifyFirst, "90721", classifySecond, pos);
                            }
                            break;
                        case "3":
                            isLeftTopData(classifyFirst, "90721", classifySecond, pos);
                            break;
                    }

                }
            });

            // 滚动时让分类列表的选中项跟随第一个可见条目
            rlv_left_view_data_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    // The first visible adapter position is used directly as an index into the
                    // category list, so the item adapter's rows must line up one to one with
                    // categories.
                    int findFirstVisibleItemPosition = ((LinearLayoutManager) rlv_left_view_data_list.getLayoutManager()).findFirstVisibleItemPosition();
                    // A pos of -1 leaves the menu selection alone; any other pos is the menu index
                    // to select.
                    if (categoryListModel.getProductTypeList().get(findFirstVisibleItemPosition).getPos()!=-1) {
                        if (selectNum != 0) {
                            MyUtils.moveToMiddle(rlv_right_view_data_list, categoryListModel.getProductTypeList().get(findFirstVisibleItemPosition).getPos());
                        }
                        microClassifyDownLeftAdapter.setSelectItem(categoryListModel.getProductTypeList().get(findFirstVisibleItemPosition).getPos());
                        microClassifyDownLeftAdapter.notifyDataSetChanged();
                        selectNum = 2;
                    }
                }
            });

        }


    }

    /**
     * The lazy-loading visibility hooks do nothing; all setup happens in initViewsAndEvents.
     */
    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    /**
     * Clears the recommend flag of every sub-item whose id equals cardId, across all categories,
     * and refreshes the item adapter after each match. It reads the static fields, so an instance
     * must already have run initViewsAndEvents with a model.
     */
    public static void removeDate(String cardId){
        for (int i = 0; i < categoryListModel.getProductTypeList().size(); i++) {
            for (int j = 0; j < categoryListModel.getProductTypeList().get(i).getSmallTypeList().size(); j++) {
                if(categoryListModel.getProductTypeList().get(i).getSmallTypeList().get(j).getId().equals(cardId)){
                    categoryListModel.getProductTypeList().get(i).getSmallTypeList().get(j).setRecommend("0");
                    microClassifyDownAdapter.notifyDataSetChanged();
                    microClassifyDownAdapter.setRvAdapterDate();
                }
            }
        }
    }

    /**
     * Requires the views bound in initViewsAndEvents.
     */
    public void scrollTop() {
            LinearLayoutManager layoutManager = (LinearLayoutManager) rlv_left_view_data_list.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(0, 0);
    }

    /*
    * 分类置顶
    * */
    private void isTopData(String classifyFirst, String classifySecond, String isTop, int type, int parentType) {
        // The local model changes only in onSuccess, whatever status comes back. With isTop "0"
        // the sub-item is marked stuck and moved to the front of its category; with "1" it is
        // unmarked and moved to the end; any other value changes nothing. Example: sub-items [A,
        // B, C] with type 2 and isTop "0" become [C, A, B], with C stuck.
        ClassRoomRequestApi.getTop(classifyFirst, classifySecond, isTop, new BaseRequestApi.ResponseMoldel<StatusModel>() {
            @Override
            public void onSuccess(StatusModel o) {
                Log.e("TAG", "o:" + o + "1212:" + o.getStatus());
                switch (isTop) {
                    case "0":
                        categoryListModel.getProductTypeList().get(parentType).getSmallTypeList().get(type).setIsStick("1");
                        CategoryListModel.CategorySubListBean bean = categoryListModel.getProductTypeList().get(parentType).getSmallTypeList().get(type);
                        categoryListModel.getProductTypeList().get(parentType).getSmallTypeList().remove(type);
                        categoryListModel.getProductTypeList().get(parentType).getSmallTypeList().add(0, bean);
                        microClassifyDownAdapter.notifyDataSetChanged();
                        microClassifyDownAdapter.setRvAdapterDate();
                        break;
                    case "1":
                        Log.e("aaaaa","safsdf3"+isTop);
                        categoryListModel.getProductTypeList().get(parentType).getSmallTypeList().get(type).setIsStick("0");
                        CategoryListModel.CategorySubListBean bean1 = categoryListModel.getProductTypeList().get(parentType).getSmallTypeList().get(type);
                        categoryListModel.getProductTypeList().get(parentType).getSmallTypeList().remove(type);
                        categoryListModel.getProductTypeList().get(parentType).getSmallTypeList().add(categoryListModel.getProductTypeList().get(parentType).getSmallTypeList().size(), bean1);
                        microClassifyDownAdapter.notifyDataSetChanged();
                        microClassifyDownAdapter.setRvAdapterDate();
                        break;
                }
            }

            @Override
            public void onFailure(int code, String os) {
                Log.e("TAG", "os:" + os);
                // On failure the model stays as it was and only a toast is shown; onTokenFail does
                // nothing.
                mToast.showMessage("网络异常", 1000);
            }

            @Override
            public void onTokenFail() {
            }

        });
    }

    private void isLeftTopData(String classifyFirst, String classifySecond, String isTop, int type) {
        // Sends the same request as isTopData but moves a whole category: isTop "0" sticks it and
        // moves it first, and "1" unsticks it and moves it last.
        ClassRoomRequestApi.getTop(classifyFirst, classifySecond, isTop, new BaseRequestApi.ResponseMoldel<StatusModel>() {
            @Override
            public void onSuccess(StatusModel o) {
                switch (isTop) {
                    case "0":
                        categoryListModel.getProductTypeList().get(type).setIsStick("1");
                        CategoryListModel.CategoryListBean bean = categoryListModel.getProductTypeList().get(type);
                        categoryListModel.getProductTypeList().remove(type);
                        categoryListModel.getProductTypeList().add(0, bean);
                        // Renumbers each category's pos to its new index so the scroll listener
                        // still selects the matching menu entry. Example: [X, Y, Z] with type 1
                        // and isTop "0" becomes [Y, X, Z] with pos 0, 1, 2.
                        for (int i = 0; i < categoryListModel.getProductTypeList().size(); i++) {
                            categoryListModel.getProductTypeList().get(i).setPos(i);
                        }
                        // Both adapters are refreshed because they read the same reordered list.
                        microClassifyDownLeftAdapter.notifyDataSetChanged();
                        microClassifyDownAdapter.notifyDataSetChanged();
                        break;
                    case "1":
                        categoryListModel.getProductTypeList().get(type).setIsStick("0");
                        CategoryListModel.CategoryListBean bean1 = categoryListModel.getProductTypeList().get(type);
                        categoryListModel.getProductTypeList().remove(type);
                        // After the removal, inserting at size() appends the category, so it
                        // goes last.
                        categoryListModel.getProductTypeList().add(categoryListModel.getProductTypeList().size(), bean1);
                        for (int i = 0; i < categoryListModel.getProductTypeList().size(); i++) {
                            categoryListModel.getProductTypeList().get(i).setPos(i);
                        }
                        microClassifyDownLeftAdapter.notifyDataSetChanged();
                        microClassifyDownAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onFailure(int code, String os) {
                Log.e("TAG", "os:" + os);
                mToast.showMessage("网络异常", 1000);
            }

            @Override
            public void onTokenFail() {
            }

        });
    }

    /**
     * 卡片图片沿贝塞尔曲线从点击的条目飞到 main_img 的动画
     */
    public void add(View view, String cardImg) {
        // Every point is turned into coordinates inside ll_root_container by subtracting the
        // root's window position, because the moving image is added to that container.
        final int[] start_location = new int[2];// 点击条目在窗口中的X、Y坐标（动画起点）
        final int[] root_start_location = new int[2];// 根布局在窗口中的X、Y坐标
        final int[] image_start_location = new int[2];// main_img 在窗口中的X、Y坐标（动画终点）
        view.getLocationInWindow(start_location);
        ll_root_container.getLocationInWindow(root_start_location);
        main_img.getLocationInWindow(image_start_location);
        final MoveImageView move_image = new MoveImageView(mContext);// 执行动画的图片
        // The image loads into the moving view, with the placeholder drawable shown while loading,
        // for an empty URI and on failure.
        ImageLoaderHelper.displayImage(cardImg, move_image,new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.micro_class_view_bg)
                .showImageForEmptyUri(R.drawable.micro_class_view_bg)
                .showImageOnFail(R.drawable.micro_class_view_bg)
                .resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .build());
        move_image.setX(start_location[0]-root_start_location[0]);
        move_image.setY(start_location[1]-root_start_location[1]);
        // The view is added at the start point before the animator runs and is removed again in
        // onAnimationEnd.
        ll_root_container.addView(move_image);

        PointF start = new PointF();
        PointF end = new PointF();
        PointF center = new PointF();

        start.x = start_location[0]-root_start_location[0];
        start.y = start_location[1]-root_start_location[1];

        end.x = image_start_location[0]-root_start_location[0];
        end.y = image_start_location[1]-root_start_location[1];

        // The control point is level with the start and in line with the end, so the path leaves
        // sideways and bends toward main_img. Example: start (100, 800) and end (40, 60) give
        // control (40, 800), and at t = 0.5 the point is (55, 615).
        center.x = end.x;
        center.y = start.y;


        // ObjectAnimator drives the property named "mPointF" through reflection, so MoveImageView
        // needs a matching setter taking a PointF; the evaluator supplies each frame's point.
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(move_image, "mPointF", new PointFTypeEvaluator(center), start, end);
        objectAnimator.setDuration(1000);

        // The fragment listens so onAnimationEnd can remove this animation's image; each call to
        // add makes its own image, so overlapping animations each remove their own target.
        objectAnimator.addListener(MicroClassifyFragment.this);
        objectAnimator.start();
    }

    /**
     * Evaluates a quadratic Bezier curve through one fixed control point for ObjectAnimator.
     */
    public class PointFTypeEvaluator implements TypeEvaluator<PointF> {

        /**
         * Reused on every frame, so evaluate returns the same mutable object each time, and its
         * value must be read before the next frame.
         */
        PointF mPointF = new PointF();
        PointF control;

        public PointFTypeEvaluator(PointF control) {
            this.control = control;
        }

        @Override
        public PointF evaluate(float t, PointF start, PointF end) {
            PointF point = getBezierPoint(start, end, control, t);
            return point;
        }

        private PointF getBezierPoint(PointF start, PointF end, PointF control, float t) {
            PointF bezeirPoint = mPointF;
            // The start is weighted by (1-t)², the control point by 2t(1-t) and the end by t², so
            // t = 0 gives the start and t = 1 gives the end.
            bezeirPoint.x = (1 - t) * (1 - t) * start.x + 2 * t * (1 - t) * control.x + t * t * end.x;
            bezeirPoint.y = (1 - t) * (1 - t) * start.y + 2 * t * (1 - t) * control.y + t * t * end.y;
            return bezeirPoint;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

        // The target is the MoveImageView created in add.
        View view = (View)((ObjectAnimator) animation).getTarget();
        ll_root_container.removeView(view);

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Receives the adapter's classifyFirst and classifySecond from a logged-in type 4 click on a
     * sub-item.
     */
    public interface CourseClassifyListener {
        void OnItemClick(String isAdd, String classifySecond);
    }

}
