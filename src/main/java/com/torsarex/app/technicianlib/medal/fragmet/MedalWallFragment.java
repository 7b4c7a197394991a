/*
 * Screen for a user's medal wall: a header with avatar, name and progress text, one of two
 * three-column grids of the user's own medals, and a vertical list of all medal groups.
 * newInstance stores an entrance mode and a user id as arguments. initViewsAndEvents binds the
 * views, then setMyMedal and setMedalAll build the adapters, and only then does loadData request
 * the data. The order matters because the callback pushes lists into those adapters and writes to
 * those views. Entrance "0" shows the header block and the second grid, and "1" hides the header
 * and shows the first grid. The response fills the text, the adapters and the empty-state images.
 */
package com.torsarex.app.technicianlib.medal.fragmet;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.medal.adapter.MedalAllParentAdapter;
import com.torsarex.app.technicianlib.medal.adapter.MedalListAdapter;
import com.torsarex.app.technicianlib.medal.model.MedalListModel;
import com.torsarex.app.technicianlib.medal.model.UserWallMedalsModel;
import com.torsarex.app.userlib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MedalWallFragment extends BaseLazyFragment {


    private MultiStateView multi_state_view;
    private RecyclerView rlv_medal_wall_all;
    private SimpleDraweeView iv_medal_wall_all_header;
    private RelativeLayout rv_medal_wall_all_header_bg;
    private TextView tv_medal_wall_all_name;
    private TextView tv_medal_wall_all_schedule;
    /**
     * Only the first loadData switches the MultiStateView to state 3. A retry after a failure
     * leaves the screen in state 1 until a response succeeds.
     */
    private boolean isloadeddetail = false;
    private MedalAllParentAdapter medalAllParentAdapter;
    /**
     * Backing list for the all-medals adapter; setList later replaces its contents from the
     * response.
     */
    private List<MedalListModel.UserWallMedalsAllModel> allModelList = new ArrayList<>();
    /**
     * Shared by both my-medal adapters as their starting list.
     */
    private List<UserWallMedalsModel> userWallMedals = new ArrayList<>();
    private MedalListAdapter medalAllParentAdapterMy;
    private RecyclerView rlv_medal_wall_all_my;
    private MedalListAdapter medalAllParentAdapterMy2;
    private RecyclerView rlv_medal_wall_all_my2;
    private ImageView iv_medal_wall_all_my;
    private ImageView iv_medal_wall_all_my2;
    private ImageView iv_nothing_medal2;
    private ImageView iv_nothing_medal;
    /**
     * Overwritten from the arguments in initViewsAndEvents. It is sent with the request and also
     * picks the visibility branches in setMyMedal and onSuccess.
     */
    private String entrance="0";
    private TextView tv_medal_wall_all_schedule2;

    /**
     * The second parameter is stored under "userId". That value is read back for every adapter and
     * for the request.
     */
    public static MedalWallFragment newInstance(String entrance,String backall) {
        MedalWallFragment medalWallFragment=new MedalWallFragment();
        Bundle bundle = new Bundle();
        bundle.putString("entrance", entrance);
        bundle.putString("userId", backall);
        medalWallFragment.setArguments(bundle);
        return medalWallFragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_medal_wall;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        // Read before findViewId and setMyMedal, because setMyMedal switches on it.
        entrance=getArguments().getString("entrance");
        findViewId();
        setMyMedal();
        setMedalAll();
        loadData();
    }

    private void setMyMedal() {
        // Only "0" and "1" have cases. Any other value leaves every header and grid view as the
        // layout declares them.
        switch (entrance){
            case "0":
                iv_medal_wall_all_header.setVisibility(View.VISIBLE);
                rv_medal_wall_all_header_bg.setVisibility(View.VISIBLE);
                tv_medal_wall_all_name.setVisibility(View.VISIBLE);
                tv_medal_wall_all_schedule.setVisibility(View.VISIBLE);
                tv_medal_wall_all_schedule2.setVisibility(View.GONE);
                tv_medal_wall_all_schedule2.setVisibility(View.GONE);
                iv_medal_wall_all_my.setVisibility(View.GONE);
                rlv_medal_wall_all_my.setVisibility(View.GONE);
                iv_medal_wall_all_my2.setVisibility(View.VISIBLE);
                rlv_medal_wall_all_my2.setVisibility(View.VISIBLE);
                break;
            case "1":
                iv_medal_wall_all_header.setVisibility(View.GONE);
                rv_medal_wall_all_header_bg.setVisibility(View.GONE);
                tv_medal_wall_all_name.setVisibility(View.GONE);
                tv_medal_wall_all_schedule.setVisibility(View.GONE);
                tv_medal_wall_all_schedule2.setVisibility(View.VISIBLE);
                iv_medal_wall_all_my.setVisibility(View.VISIBLE);
                rlv_medal_wall_all_my.setVisibility(View.VISIBLE);
                iv_medal_wall_all_my2.setVisibility(View.GONE);
                rlv_medal_wall_all_my2.setVisibility(View.GONE);
                break;
        }


        // Both grids are built whatever the entrance, so onSuccess can fill either one. Turning
        // nested scrolling off keeps the grid from handling scroll gestures itself inside a
        // scrolling parent.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rlv_medal_wall_all_my.setLayoutManager(gridLayoutManager);
        rlv_medal_wall_all_my.setNestedScrollingEnabled(false);
        // The two my-medal adapters start with the same list instance and differ only in the type
        // key "medal_all_header_sub" versus "medal_all_header".
        medalAllParentAdapterMy = new MedalListAdapter(mContext, userWallMedals,"medal_all_header_sub",getArguments().getString("userId"));
        rlv_medal_wall_all_my.setAdapter(medalAllParentAdapterMy);


        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mContext, 3);
        gridLayoutManager2.setOrientation(OrientationHelper.VERTICAL);
        rlv_medal_wall_all_my2.setLayoutManager(gridLayoutManager2);
        rlv_medal_wall_all_my2.setNestedScrollingEnabled(false);
        medalAllParentAdapterMy2 = new MedalListAdapter(mContext, userWallMedals,"medal_all_header",getArguments().getString("userId"));
        rlv_medal_wall_all_my2.setAdapter(medalAllParentAdapterMy2);

    }

    private void setMedalAll() {
        // A single-column vertical list; each row is one group from allModelList, and the parent
        // adapter handles its contents.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(mContext);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rlv_medal_wall_all.setLayoutManager(gridLayoutManager);
        rlv_medal_wall_all.setNestedScrollingEnabled(false);
        medalAllParentAdapter = new MedalAllParentAdapter(mContext, allModelList,getArguments().getString("userId"));
        rlv_medal_wall_all.setAdapter(medalAllParentAdapter);
    }

    private void findViewId() {
        multi_state_view = (MultiStateView) $(R.id.multi_state_view);
        (multi_state_view.getView(1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        rlv_medal_wall_all = (RecyclerView) $(R.id.rlv_medal_wall_all);
        iv_medal_wall_all_header = (SimpleDraweeView) $(R.id.iv_medal_wall_all_header);
        rv_medal_wall_all_header_bg = (RelativeLayout) $(R.id.rv_medal_wall_all_header_bg);
        tv_medal_wall_all_name = (TextView) $(R.id.tv_medal_wall_all_name);
        tv_medal_wall_all_schedule = (TextView) $(R.id.tv_medal_wall_all_schedule);
        tv_medal_wall_all_schedule2 = (TextView) $(R.id.tv_medal_wall_all_schedule2);
        rlv_medal_wall_all_my = (RecyclerView) $(R.id.rlv_medal_wall_all_my);
        rlv_medal_wall_all_my2 = (RecyclerView) $(R.id.rlv_medal_wall_all_my2);
        iv_medal_wall_all_my = (ImageView) $(R.id.iv_medal_wall_all_my);
        iv_medal_wall_all_my2 = (ImageView) $(R.id.iv_medal_wall_all_my2);
        iv_nothing_medal2 = (ImageView) $(R.id.iv_nothing_medal2);
        iv_nothing_medal = (ImageView) $(R.id.iv_nothing_medal);
    }

    private void loadData() {
        if (!isloadeddetail) {
            multi_state_view.setViewState(3);
            isloadeddetail = true;
        }
        // The request carries the entrance mode and the user id from the arguments. The callbacks
        // below write directly to views, so they expect to run where UI updates are allowed.
        TechnicianRequestApi.getMyMedalWall(entrance,getArguments().getString("userId"), new BaseRequestApi.ResponseMoldel<MedalListModel>() {


            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int i, String s) {
                // State 1 is the error view that holds the retry click listener set in findViewId.
                multi_state_view.setViewState(1);
            }

            @Override
            public void onSuccess(MedalListModel MedalListModel) {
                // The content state is set before the null check. A null model therefore shows the
                // content with the header and lists left unchanged.
                multi_state_view.setViewState(0);
                if (MedalListModel != null) {
                    ImageLoader.loadImage(iv_medal_wall_all_header, MedalListModel.getImageUrl());

                    tv_medal_wall_all_name.setText(MedalListModel.getUserName());
                    // A count of exactly "0" puts a fixed message in both progress views. Any
                    // other count builds HTML. For example, count "5" and rate "80" give
                    // <strong>5</strong> and <strong>80%</strong> inside the sentence, and
                    // Html.fromHtml renders them bold.
                    if (MedalListModel.getMedalNum().equals("0")){
                        tv_medal_wall_all_schedule.setText("您还没有获得勋章，还要继续加油哦！");
                        tv_medal_wall_all_schedule2.setText("您还没有获得勋章，还要继续加油哦！");
                    }else{
                        String title = "您已获得<font><strong>" + MedalListModel.getMedalNum() + "</strong>枚勋章，超过<strong>" + MedalListModel.getExceedRate() + "%</strong></font>的用户";
                        tv_medal_wall_all_schedule.setText(Html.fromHtml(title));
                        tv_medal_wall_all_schedule2.setText(Html.fromHtml(title));
                    }
                    // The adapters are created in setMyMedal and setMedalAll before loadData runs,
                    // so in the normal flow these checks pass and each adapter's list is replaced.
                    if (medalAllParentAdapter != null) {
                        medalAllParentAdapter.setList(MedalListModel.getAllMedals());
                    }
                    if(medalAllParentAdapterMy!=null){
                        // Both my-medal grids get the same getMyMedals list; which one the user
                        // sees was decided by setMyMedal.
                        medalAllParentAdapterMy.setList(MedalListModel.getMyMedals());
                    }
                    if(medalAllParentAdapterMy2!=null){
                        medalAllParentAdapterMy2.setList(MedalListModel.getMyMedals());
                    }
                    if(medalAllParentAdapterMy3!=null){
                        medalAllParentAdapterMy3.setList(MedalListModel.getMyMedals());
                    }

                    // The empty-state images follow the count. Zero medals shows iv_nothing_medal2
                    // for entrance "0" and iv_nothing_medal for any other entrance. This pairs the
                    // "2" image with entrance "0", as setMyMedal pairs the second grid with it. A
                    // nonzero count hides both images.
                    if(Integer.parseInt(MedalListModel.getMedalNum())==0){
                        if(entrance.equals("0")){
                            iv_nothing_medal2.setVisibility(View.VISIBLE);
                            iv_nothing_medal.setVisibility(View.GONE);
                        }else{
                            iv_nothing_medal2.setVisibility(View.GONE);
                            iv_nothing_medal.setVisibility(View.VISIBLE);
                        }
                    }else{
                        iv_nothing_medal2.setVisibility(View.GONE);
                        iv_nothing_medal.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
    private MedalListAdapter medalAllParentAdapterMy3;

}
