/*
 * A header block titled as the user's interests, with fixed entrance buttons and a five-column
 * grid of the user's classifications loaded from the server. findViewId sets up the entrances. The
 * meeting entrance needs a logged-in user; otherwise it opens LoginActivity. The live entrance and
 * the shu entrance each post an EventCenter with code 316548 on the default EventBus, with value 1
 * or 2, for whichever subscriber handles it. loadData fills the grid only for a non-empty result,
 * after setMenuList appends a fixed trailing "more" item with id "-1". upLivingState switches the
 * live entrance image between an animated and a static drawable.
 */
package com.torsarex.app.technicianlib.association_physicians.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galtatec.common.help.MicroClassHelp;
import com.galtatec.common.help.ModuleOnClickHelp;
import com.torsarex.app.commonlib.CommonRequestApi;
import com.torsarex.app.commonlib.model.common.CommonAllClassModel;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.association_physicians.adapter.AssociationHomeMenuAdapter;
import com.torsarex.app.technicianlib.association_physicians.model.AssociationHomeMyClassifyModel;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.ui.activity.LoginActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AssociationHeaderInterestedView extends LinearLayout {
    private Context mContext;
    private TextView tv_parent_title;
    private RecyclerView interested_list;
    private LinearLayout ll_parent_more;
    private ImageView tv_live_entrance;
    private AssociationHomeMenuAdapter indexMenuAdapter;
    private List<CommonAllClassModel.TypeListBean> lists = new ArrayList<>();

    public AssociationHeaderInterestedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before initView, which inflates with mContext and gives it to Glide and the adapter.
        mContext = context;

        initView();
    }

    public AssociationHeaderInterestedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AssociationHeaderInterestedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public AssociationHeaderInterestedView(Context context) {
        this(context, null);
        // Already set by the two-argument constructor, which this one delegates to.
        mContext = context;
    }

    private void initView() {
        inflate(mContext, R.layout.association_header_interested_view, this);
        findViewId();
        loadData();
    }

    private void findViewId() {
        tv_parent_title = findViewById(R.id.tv_parent_title);
        ll_parent_more = findViewById(R.id.ll_parent_more);
        tv_parent_title.setText("我感兴趣的");
        ll_parent_more.setVisibility(GONE);
        interested_list = findViewById(R.id.interested_list);

        findViewById(R.id.tv_meeting_entrance).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No stored user info counts as logged out: it goes to login without recording a
                // click.
                if (UserPreferences.getUserInfo() == null) {
                    LoginActivity.actionStart(mContext);
                } else {
                    CommonRequestApi.saveModuleClickRecord("","会议通知");
                    // mContext is cast to Activity here, so this view must be inflated with an
                    // Activity context.
                    ModuleOnClickHelp.startMeetingHome((Activity) mContext);
                }
            }
        });
        tv_live_entrance = findViewById(R.id.tv_live_entrance);
        tv_live_entrance.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The live and shu entrances post the same event code and differ only in the
                // value, 1 or 2.
                EventBus.getDefault().post(new EventCenter<>(316548, 1));
            }
        });
        findViewById(R.id.tv_assistant_entrance).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonRequestApi.saveModuleClickRecord("","北京医师协会课堂");
                MicroClassHelp.startFansLikeListActivity();

            }
        });
        findViewById(R.id.tv_shu_entrance).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventCenter<>(316548, 2));
            }
        });

        // Starts with the static live image, the zero-count case, until a caller reports a live
        // count.
        upLivingState(0);

        // The adapter starts on the empty lists field; the third argument 1 is passed as it
        // stands.
        indexMenuAdapter = new AssociationHomeMenuAdapter(mContext, lists, 1);
        // Five columns, vertical; e.g. 7 classifications plus the "more" item make 8 cells, laid
        // out as rows of 5 and 3.
        GridLayoutManager managerLabels = new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false);
        interested_list.setLayoutManager(managerLabels);
        interested_list.setNestedScrollingEnabled(false);
        interested_list.setAdapter(indexMenuAdapter);
    }

    public void upData() {
        loadData();
    }

    public void upLivingState(int livingCount) {
        if (tv_live_entrance != null) {
            // Any positive count loads the drawable as an animated GIF through Glide's asGif; zero
            // or a negative count loads the static image.
            if (livingCount > 0) {
                Glide.with(mContext).load(R.drawable.xiehuiguanfang_01).asGif().into(tv_live_entrance);
            } else {
                Glide.with(mContext).load(R.drawable.xiehuiguanfang_1).into(tv_live_entrance);
            }
        }
    }


    private void loadData() {
        TechnicianRequestApi.getAssociationHomeMyClassify(new BaseRequestApi.ResponseMoldel<AssociationHomeMyClassifyModel>() {
            @Override
            public void onFailure(int code, String msg) {
                Log.e("bean:", "bean1:" + msg);
            }

            @Override
            public void onSuccess(AssociationHomeMyClassifyModel bean) {
                // A null bean, a null result or an empty result leaves the grid as it was.
                if (bean != null && bean.getResult() != null && bean.getResult().size() > 0) {
                    setMenuList(bean.getResult());
                }

            }

            @Override
            public void onTokenFail() {

            }
        });

    }

    /**
     * Appends to the list passed in, so the caller's result list grows by one entry; each load
     * starts from a fresh result, so the item is not duplicated.
     */
    private void setMenuList(List<CommonAllClassModel.TypeListBean> array) {
        CommonAllClassModel.TypeListBean item1 = new CommonAllClassModel.TypeListBean();
        item1.setImgUrl("");
        item1.setClassifyName("更多");
        item1.setClassifyId("-1");
        array.add(item1);

        indexMenuAdapter.setList(array);
        // notifyDataSetChanged runs right after setList, so the grid redraws with the appended
        // item.
        indexMenuAdapter.notifyDataSetChanged();
    }

}
