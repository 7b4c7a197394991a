/*
 * Shows a horizontal, page-snapping strip of followed committees fetched through
 * TechnicianRequestApi, plus a second horizontal list that follows which page is showing.
 * Construction inflates the layout, binds the views and starts the request; the success callback
 * hands the result to setMenuList, which fills both lists and installs a scroll listener. The
 * shared position field links the two lists: the scroll listener updates it and forwards each
 * change to the second adapter. upData repeats the request and rebinds the same adapters.
 */
package com.torsarex.app.technicianlib.association_physicians.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.association_physicians.activity.AssociationFollowCommotteeAllActivity;
import com.torsarex.app.technicianlib.association_physicians.adapter.AssociationFlollowComnitteeDAdapter;
import com.torsarex.app.technicianlib.association_physicians.adapter.AssociationHomeFollowCommonitteeAdapter;
import com.torsarex.app.technicianlib.association_physicians.model.AssociationFollowCommitteeModel;

import java.util.ArrayList;
import java.util.List;

public class AssociationFollowCommitteeView extends LinearLayout {
    private Context mContext;
    private TextView tv_parent_title;
    private TextView tv_parent_more;
    private RecyclerView follow_list;
    private RecyclerView follow_list_item;
    private LinearLayout ll_parent_more;
    private AssociationHomeFollowCommonitteeAdapter committeeAdapter;
    private PagerSnapHelper pagerSnapHelper;
    private AssociationFlollowComnitteeDAdapter entranceAdapter;

    /**
     * Delegates to the two-argument constructor, which already stores the context and runs
     * initView.
     */
    public AssociationFollowCommitteeView(Context context) {
        this(context, null);
        mContext = context;
    }

    public AssociationFollowCommitteeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
 
        initView();

    }

    public AssociationFollowCommitteeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AssociationFollowCommitteeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Order matters: the layout must be inflated before findViewId can find its children, and
     * views plus the snap helper must exist before the request callback reaches setMenuList.
     */
    private void initView() {
        inflate(mContext, R.layout.association_header_follow_commonittee, this);
        findViewId();
        loadData();
    }

    private void findViewId() {
        tv_parent_title = findViewById(R.id.tv_parent_title);
        ll_parent_more = findViewById(R.id.ll_parent_more);
        tv_parent_more = findViewById(R.id.tv_parent_more);

        // Fixed title and link texts; the "more" row opens the full-list activity when tapped.
        tv_parent_title.setText("我关注的专委会");
        tv_parent_more.setText("查看全部分会");
        ll_parent_more.setVisibility(VISIBLE);

        follow_list = findViewById(R.id.follow_list);
        follow_list_item = findViewById(R.id.follow_list_item);


        // Created once here and attached to the main list each time setMenuList runs.
        pagerSnapHelper = new PagerSnapHelper();
        ll_parent_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AssociationFollowCommotteeAllActivity.actionStart(mContext);
            }
        });
    }

    /**
     * Public refresh entry point; a new request replaces the list contents in place.
     */
    public void upData() {
        loadData();
    }

    private void loadData() {
        TechnicianRequestApi.getAssociationFollowCommittee(new BaseRequestApi.ResponseMoldel<AssociationFollowCommitteeModel>() {
            @Override
            public void onFailure(int code, String msg) {
                Log.e("bean:", "bean1:" + msg);
            }

            @Override
            public void onSuccess(AssociationFollowCommitteeModel bean) {
                setMenuList(bean.getResult());
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Null is treated as empty, and an empty list gets one placeholder bean, so both adapters
     * always receive at least one item.
     */
    private void setMenuList(List<AssociationFollowCommitteeModel.AssociationFollowCommitteeBean> array) {
        if (array == null) {
            array = new ArrayList<>();
        }
        if (array.isEmpty()) {
            // placeholder item shown when nothing is followed yet
            AssociationFollowCommitteeModel.AssociationFollowCommitteeBean emptyBean = new AssociationFollowCommitteeModel.AssociationFollowCommitteeBean();
            emptyBean.setImage("");
            emptyBean.setId("");
            emptyBean.setName("您还没有关注任何专委会，快去关注吧！");
            array.add(emptyBean);
        }

        pagerSnapHelper.attachToRecyclerView(follow_list);
        // New layout managers are built on every refresh while the adapters are reused.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        follow_list.setNestedScrollingEnabled(false);
        follow_list.setLayoutManager(linearLayoutManager);
        if (committeeAdapter == null) {
            committeeAdapter = new AssociationHomeFollowCommonitteeAdapter(mContext, array);
            follow_list.setAdapter(committeeAdapter);
        } else {
            committeeAdapter.setList(array);
        }

        // The second list only shows with two or more items: zero results become one placeholder,
        // giving size 1, so it is hidden; two followed committees give size 2, so it is visible.
        if (array.size() > 1) {
            follow_list_item.setVisibility(VISIBLE);
        } else {
            follow_list_item.setVisibility(GONE);
        }
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        follow_list_item.setLayoutManager(linearLayoutManager1);
        if (entranceAdapter == null) {
            entranceAdapter = new AssociationFlollowComnitteeDAdapter(mContext, array);
            follow_list_item.setAdapter(entranceAdapter);
        } else {
            // On refresh the second adapter and the tracked position both restart at 0, keeping
            // them in step before the new list is bound.
            entranceAdapter.upDataPosition(0);
            position = 0;
            entranceAdapter.setList(array);
        }

        // The previous listener is removed first so repeated refreshes do not stack several
        // listeners on the same list.
        follow_list.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //屏幕中第一个可见子项的position
                int position1 = layoutManager.findFirstVisibleItemPosition();
                // The second adapter is notified only when the first visible index changes, e.g. a
                // swipe from page 0 to 1 sets position to 1 and calls updata(1).
                if (position != position1) {
                    position = position1;
                    entranceAdapter.updata(position1);
                }
            }
        };
        follow_list.addOnScrollListener(scrollListener);

    }

    /**
     * Index last reported to the second adapter; reset to 0 on each refresh.
     */
    private int position = 0;

    private RecyclerView.OnScrollListener scrollListener;

}
