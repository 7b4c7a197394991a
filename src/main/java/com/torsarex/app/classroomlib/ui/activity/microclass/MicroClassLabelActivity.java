/*
 * Shows a paged, pull-to-refresh list of micro-class videos for one label, whose id and name
 * arrive as string extras on the routed intent. Setup builds the adapter and a
 * PullRefreshAndLoadMoreHelper. The helper asks loadData for page numbers, and loadData fetches
 * that page using the current `order` and hands the result back to the helper. The three sort
 * buttons change `order` and restart from page 1. Like toggles and EventBus events edit the
 * adapter's items in place and then re-set the same list so it redraws.
 */
package com.torsarex.app.classroomlib.ui.activity.microclass;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torsarex.app.classroomlib.ClassRoomRequestApi;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.model.microclass.MicroClassHomeHeaderModel;
import com.torsarex.app.classroomlib.model.microclass.MicroClassVideoAuthorModel;
import com.torsarex.app.classroomlib.ui.adapter.microclass.MicroClassHomeGoodClassAdapter;
import com.torsarex.app.classroomlib.ui.fragment.microclass.MicroClassHomeFragment;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.ui.widgets.ptr.PtrClassicCustomFrameLayout;
import com.torsarex.app.frameworklib.utils.PullRefreshAndLoadMoreHelper;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class MicroClassLabelActivity extends BaseActivity implements View.OnClickListener{

    private MultiStateView micr_class_label_multiStateView;
    private PtrClassicCustomFrameLayout micr_class_label_ptrFrame;
    private RecyclerView rlv_micr_class_label_square_message;
    private PullRefreshAndLoadMoreHelper mHelper;
    private ImageView iv_micro_class_newest1,iv_micro_class_hottest1,iv_micro_class_like1;
    private MicroClassHomeGoodClassAdapter adapter;
    private List<MicroClassHomeHeaderModel.DataArrayBean.ListBean> videoList;
    /**
     * Sort key sent with every page request. onClick sets it to "NEW", "HOT" or "ZAN", and it
     * starts as "NEW" to match the highlighted newest button.
     */
    private String order = "NEW";

    /**
     * The context argument is unused, because ARouter navigates by path. typeId and typeName
     * become string extras, which initViewsAndEvents and loadData later read back with
     * getIntent().
     */
    public static void actionStart(Context context, String typeName, String typeId) {
        ARouter.getInstance().build("/ClassroomLib/MicroClassLabelActivity").withString("typeId",typeId).withString("typeName",typeName).navigation();
    }

    /**
     * Left empty because the extras are read straight from the intent wherever they are needed.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_micro_class_label;
    }

    @Override
    protected void initViewsAndEvents() {
        // If the typeName extra is absent, string concatenation turns it into the literal text
        // "null" in the title.
        initTitleBar("标签-"+getIntent().getStringExtra("typeName"), true).setTitleColor(Color.parseColor("#333333"));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color,R.color.haoyigong_userlib_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);

        // These lookups must run before setRecyclViewData, which uses the list, refresh frame and
        // state view.
        micr_class_label_multiStateView = $(R.id.micr_class_label_multiStateView);
        micr_class_label_ptrFrame = $(R.id.micr_class_label_ptrFrame);
        rlv_micr_class_label_square_message = $(R.id.rlv_micr_class_label_square_message);

        iv_micro_class_newest1 = $(R.id.iv_micro_class_newest1);
        iv_micro_class_newest1.setOnClickListener(this);

        iv_micro_class_hottest1 = $(R.id.iv_micro_class_hottest1);
        iv_micro_class_hottest1.setOnClickListener(this);

        iv_micro_class_like1 = $(R.id.iv_micro_class_like1);
        iv_micro_class_like1.setOnClickListener(this);

        setRecyclViewData();
    }

    //获取数据
    private void setRecyclViewData() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_header_view, null);

        // videoList has not been assigned yet at this point; rows reach the adapter later through
        // mHelper.loadingSuccess.
        adapter = new MicroClassHomeGoodClassAdapter(mContext, videoList,"123");
        // Overridden so rows created without explicit params fill the list's width and wrap their
        // content height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rlv_micr_class_label_square_message.setLayoutManager(linearLayoutManager);
        rlv_micr_class_label_square_message.setAdapter(adapter);

        // loadListData forwards the helper's page number to loadData. checkCanDoRefresh returning
        // true means pull-to-refresh is never blocked.
        mHelper = new PullRefreshAndLoadMoreHelper(mContext,rlv_micr_class_label_square_message,adapter,new PullRefreshAndLoadMoreHelper.OnPullRefreshAndLoadMoreListener() {
            @Override
            public void loadListData(int pageNum) {
                loadData(pageNum);
            }

            @Override
            public boolean checkCanDoRefresh() {
                return true;
            }

        });
        mHelper.addPullToRefrensh(micr_class_label_ptrFrame);
        mHelper.addLoadMoreView();
        mHelper.setFirstLoadingAndFailViewDefault(micr_class_label_multiStateView);
        mHelper.addHeader(emptyView);
        // isCurrenClick true means the like control was tapped, and false means the row itself was
        // tapped. On a like tap, the isZanNum string is parsed to an int and passed as the
        // teacherId argument, so a non-numeric value throws NumberFormatException.
        adapter.setCallback(new MicroClassHomeGoodClassAdapter.OnClickListener() {
            @Override
            public void onClick(String id,String isZanNum,int isVideo,boolean isCurrenClick) {
                if (isCurrenClick){
                    generaladdOrDeleteDianzan(id, 4, Integer.parseInt(isZanNum),true);
                }else {//点击列表中的数据跳转到微课详情（视频）
                    MicroClassDetailsActivity.actionStart(mContext,id);
                }
            }
        });
        // Starts the first load at page 1. Later pages are requested by the helper through
        // loadListData.
        mHelper.loadingStart(1);
    }

    private void loadData(int pageNum) {
        // typeId is re-read from the intent on every call, and the current sort order is sent with
        // each page.
        ClassRoomRequestApi.getMicroClassVideoListByLabel_v32(pageNum, order,getIntent().getStringExtra("typeId"), new BaseRequestApi.ResponseMoldel<MicroClassVideoAuthorModel>() {
            @Override
            public void onSuccess(MicroClassVideoAuthorModel model) {
                // videoList only ever holds the most recently loaded page. The page count is
                // passed on so the helper can judge further loading.
                videoList = model.getVideoList();
                mHelper.loadingSuccess(videoList, model.getPageCount());
            }
            @Override
            public void onFailure(int code, String msg) {
                mHelper.loadingFail(msg);
            }

            @Override
            public void onTokenFail() {
                // An expired token is shown as an ordinary load failure with a re-login message.
                mHelper.loadingFail("登录已过期，请重新登录");
            }
        });
    }

    //判断是否输点赞
    private void generaladdOrDeleteDianzan(String id, int type, int teacherId,boolean isCurrenClick) {
        // Without stored user info, the user is sent to login and no request is made.
        if (UserPreferences.getUserInfo()==null){
            LoginActivity.actionStart(mContext);
            Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
            return;
        }
        ClassRoomRequestApi.generaladdOrDeleteDianzan(id, type, teacherId, new BaseRequestApi.ResponseMoldel<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The like flag is flipped first, and the count is then derived from the new flag.
                // For example, isZan "0" with amount "5" becomes isZan "1" and amount "6", and the
                // reverse gives "0" and "4". Amount must be an integer string or parseInt throws.
                for (int i = 0; i < adapter.getList().size(); i++) {
                    if (((id.equals(adapter.getList().get(i).getId())))){
                        adapter.getList().get(i).setIsZan((adapter.getList().get(i).getIsZan()).equals("0")?"1":"0");
                        adapter.getList().get(i).setAmount((adapter.getList().get(i).getIsZan()).equals("0")?((Integer.parseInt(adapter.getList().get(i).getAmount()))-1)+"":((Integer.parseInt(adapter.getList().get(i).getAmount()))+1+""));
                    }
                }
                // Re-setting the same list refreshes the rows after the in-place edits.
                adapter.setList(adapter.getList());
            }
            // Both failure callbacks do nothing, so the item keeps its previous like state and
            // count.
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    //事件总线（点赞和观看数）
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(MicroClassHomeFragment.MicroEvents microEvents) {
        // Type "1" toggles like state and count exactly as the request callback above does. Type
        // "2" replaces the watch count with the event's num. Any other type is ignored.
        switch (microEvents.type) {
            case "1"://点赞
                for (int i = 0; i < adapter.getList().size(); i++) {
                    if (microEvents.id.equals(adapter.getList().get(i).getId())) {
                        adapter.getList().get(i).setIsZan((adapter.getList().get(i).getIsZan()).equals("0") ? "1" : "0");
                        adapter.getList().get(i).setAmount((adapter.getList().get(i).getIsZan()).equals("0") ? ((Integer.parseInt(adapter.getList().get(i).getAmount())) - 1) + "" : ((Integer.parseInt(adapter.getList().get(i).getAmount())) + 1 + ""));
                        adapter.setList(adapter.getList());
                    }
                }
                break;
            case "2"://观看数
                for (int i = 0; i < adapter.getList().size(); i++) {
                    if (microEvents.id.equals(adapter.getList().get(i).getId())) {
                        adapter.getList().get(i).setWatchAmount(microEvents.num);
                        adapter.setList(adapter.getList());
                    }
                }
                break;
        }
    }

    //点击事件
    @Override
    public void onClick(View view) {
        // Every button is reset to its unselected image first, so only the tapped one ends up
        // highlighted.
        setButBg();
        if (view.getId() == R.id.iv_micro_class_newest1) {//最新
            order = "NEW";
            iv_micro_class_newest1.setImageResource(R.drawable.micro_class_newest);
        }else if (view.getId() == R.id.iv_micro_class_hottest1) {//      最热
            order = "HOT";
            iv_micro_class_hottest1.setImageResource(R.drawable.micro_class_hottest);
        }else if (view.getId() == R.id.iv_micro_class_like1) {//最赞
            order = "ZAN";
            iv_micro_class_like1.setImageResource(R.drawable.micro_class_like);
        }
        // Scrolls to the top, resets the helper and reloads page 1 under the new order. Tapping
        // the already-selected button also triggers a reload.
        rlv_micr_class_label_square_message.scrollToPosition(0);
        mHelper.resetView();
        mHelper.loadingStart(1);
    }

    //点击事件改变按钮样式
    private void setButBg(){
        iv_micro_class_newest1.setImageResource(R.drawable.micro_class_newest_nor);
        iv_micro_class_hottest1.setImageResource(R.drawable.micro_class_hottest_nor);
        iv_micro_class_like1.setImageResource(R.drawable.micro_class_like_nor);
    }
}
