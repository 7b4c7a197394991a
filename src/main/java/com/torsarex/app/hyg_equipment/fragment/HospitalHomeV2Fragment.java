/*
 * Shows the companies the user follows as a three-column grid, loaded from the server, with header
 * actions for back, share, search and a phone directory. Views are bound first, then the grid and
 * adapter are built, and that build starts the first load. A toggle label switches edit mode,
 * which turns on the adapter's edit look and attaches drag handling. Any change the adapter
 * reports is sent back as a JSON list of ids and the list is reloaded whatever the outcome. The
 * success callback also sizes the background image to the grid's measured height.
 */
package com.torsarex.app.hyg_equipment.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.ScreenUtil;
import com.torsarex.app.hyg_equipment.EquipmentOnClickHelp;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.adapter.CompanyItemTouchHelper;
import com.torsarex.app.hyg_equipment.adapter.MyInterestedCompanyAdapter;
import com.torsarex.app.hyg_equipment.listener.FragmentBackListener;
import com.torsarex.app.hyg_equipment.module.MyInterestedCompanyListModule;
import com.torsarex.app.hyg_equipment.module.MyInterestedCompanyModule;
import com.torsarex.app.hyg_equipment.module.SuccessStrModule;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;

import java.util.ArrayList;
import java.util.List;

public class HospitalHomeV2Fragment extends BaseLazyFragment {


    private RecyclerView list_user_company;
    private ImageView iv_user_company_bg;
    private MultiStateView company_list_multiStateView;
    private List<MyInterestedCompanyModule> myInterestedCompanyModuleList = new ArrayList<>();

    private MyInterestedCompanyAdapter myInterestedCompanyAdapter;
    private TextView tv_edit_company;
    private ImageView iv_back;

    private FragmentBackListener fragmentBackListener;

    /**
     * Rejects any host that does not implement FragmentBackListener by throwing, so the back
     * button later always has a listener once attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentBackListener) {
            this.fragmentBackListener = (FragmentBackListener) context;
        } else {
            throw new IllegalArgumentException("activity must implements Fragment listener");
        }
    }

    public static HospitalHomeV2Fragment newInstance() {
        HospitalHomeV2Fragment fragment = new HospitalHomeV2Fragment();
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_hospital_home_v2;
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

    /**
     * Order matters: findViewId must run before initRecycleView, because the first load's
     * callbacks use the multi-state view and the edit label. The adapter listener is set only
     * after initRecycleView has created the adapter.
     */
    @Override
    protected void initViewsAndEvents() {
        initTitleBar("").setTitleColor(Color.parseColor("#FFFFFF"));
        mTitleBarView.setBackgroundResource(R.color.common_color_00000000);
        // Sizes the spacer view to the status bar height so the transparent title bar sits below
        // the status bar.
        $(R.id.view_trance_height).getLayoutParams().height = DeviceUtils.getStatusBarHeight(mContext);
        iv_back = $(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentBackListener != null)
                    fragmentBackListener.onBack();
            }
        });
        findViewId();
        initRecycleView();
        myInterestedCompanyAdapter.setOnClickCallBackListener(new OnClickCallBackListener() {
            @Override
            public void OnClickButton(int index, String btnName, int type, String content, boolean isLogin, Object object) {
                if (myInterestedCompanyAdapter != null) {
                    saveMyAttention(new Gson().toJson(myInterestedCompanyAdapter.getStrIdList()));
                }
            }
        });

    }


    /**
     * Handed to CompanyItemTouchHelper when it is built, so it is cleared and refilled in place on
     * each load rather than replaced; a new list object would not reach the helper.
     */
    private List<MyInterestedCompanyModule> selectModel = new ArrayList<>();

    CompanyItemTouchHelper helper;

    ItemTouchHelper itemTouchHelper;

    /**
     * Builds the grid, animator and drag helper, then starts the first server load.
     */
    private void initRecycleView() {
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        list_user_company.setLayoutManager(manager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setMoveDuration(500);
        itemAnimator.setRemoveDuration(500);
        list_user_company.setItemAnimator(itemAnimator);
        myInterestedCompanyAdapter = new MyInterestedCompanyAdapter(mContext, myInterestedCompanyModuleList);
        list_user_company.setAdapter(myInterestedCompanyAdapter);
        list_user_company.setNestedScrollingEnabled(false);
        helper = new CompanyItemTouchHelper(getActivity(), myInterestedCompanyAdapter, selectModel);
        itemTouchHelper = new ItemTouchHelper(helper);
        // Drag handling is built but left detached; it is only attached while the edit toggle is
        // in its finish state.
        itemTouchHelper.attachToRecyclerView(null);
        getMyInterestedCompanyList();
    }

    /**
     * State 2 of the multi-state view is used for both a failed request and an empty result, so
     * the same empty view, with its click-through to the phone directory, appears in both cases.
     */
    private void getMyInterestedCompanyList() {
        EquipmentRequestApi.getMyAttention(new BaseRequestApi.ResponseMoldel<MyInterestedCompanyListModule>() {
            @Override
            public void onFailure(int errorNo, String errorMsg) {
                company_list_multiStateView.setViewState(2);
            }

            @Override
            public void onSuccess(MyInterestedCompanyListModule module) {
                // A non-null result with at least one company shows the content state and loads
                // both the adapter and the shared list.
                if (module != null && module.getResult() != null && module.getResult().size() > 0) {
                    company_list_multiStateView.setViewState(0);
                    myInterestedCompanyAdapter.setList(module.getResult());
                    selectModel.clear();
                    selectModel.addAll(module.getResult());
                } else {
                    selectModel.clear();
                    // On an empty result the adapter is given the just-cleared shared list itself,
                    // so the adapter and the drag helper then hold the same list object.
                    myInterestedCompanyAdapter.setList(selectModel);
                    company_list_multiStateView.setViewState(2);
                    // If the list became empty while in edit mode, edit mode is left: the label
                    // goes back to the edit label, the adapter leaves edit mode and drag is
                    // detached.
                    if (tv_edit_company.getText().toString().trim().equals("完成")) {
                        tv_edit_company.setText("编辑");
                        if (myInterestedCompanyAdapter != null) {
                            myInterestedCompanyAdapter.setEditList(false);
                        }
                        if (itemTouchHelper != null) {
                            itemTouchHelper.attachToRecyclerView(null);
                        }
                    }
                }
                // Runs after both the filled and the empty branch, so the background is resized
                // after every successful load.
                setBgImageHeight();
            }


            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * Both outcomes reload the list, so the grid always ends up showing the server's state; on
     * failure the error message is also shown for 1000 ms.
     */
    private void saveMyAttention(String mListContant) {
        EquipmentRequestApi.saveMyAttention(mListContant, new BaseRequestApi.ResponseMoldel<SuccessStrModule>() {
            @Override
            public void onFailure(int errorNo, String errorMsg) {
                mToast.showMessage(errorMsg, 1000);
                getMyInterestedCompanyList();
            }

            @Override
            public void onSuccess(SuccessStrModule module) {
                getMyInterestedCompanyList();
            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Waits for the next layout pass because the grid's measured height is only valid after
     * layout; the listener removes itself so it runs once per call.
     */
    private void setBgImageHeight() {
        list_user_company.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                list_user_company.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                list_user_company.getMeasuredWidth();
                int height = list_user_company.getMeasuredHeight();
                ViewGroup.LayoutParams layoutParams = iv_user_company_bg.getLayoutParams();
                // The image is 35 dp shorter than the grid; for example, if dip2px(35) returns 105
                // px, a grid measured at 600 px gives an image of 495 px.
                layoutParams.height = height - ScreenUtil.instance(mContext).dip2px(35);
                iv_user_company_bg.setLayoutParams(layoutParams);
            }
        });
    }

    private void findViewId() {
        list_user_company = $(R.id.list_user_company);
        iv_user_company_bg = $(R.id.iv_user_company_bg);
        company_list_multiStateView = $(R.id.company_list_multiStateView);
        tv_edit_company = $(R.id.tv_edit_company);
        $(R.id.share_img).setOnClickListener(v -> {
            FrameworkLibManager.getLibListener().showSharedDialog(mContext, "101", "101", "中国医疗设备售后黄页-企业400/800售后电话大全。",
                    "最全最新的医疗器械厂商售后电话，您的售后电话本。《中国医疗设备》杂志社荣誉出品"
                    , BaseRequestConst.BASE_SERVER_H5_SHARE + "baoxiu/img/share_icon.png", BaseRequestConst.BASE_SERVER_H5_SHARE + "baoxiu/commonUse.html", false);
        });
        $(R.id.ll_search_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EquipmentOnClickHelp.startHospitalSearchActivity();
            }
        });
        $(R.id.iv_phone_company_into).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EquipmentOnClickHelp.startManufacturerTelephoneActivity(getActivity());
            }
        });

        // Looks up the click target inside the view of state 2, the state shown on failure or an
        // empty result.
        company_list_multiStateView.getView(2).findViewById(R.id.empty_onclick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EquipmentOnClickHelp.startManufacturerTelephoneActivity(getActivity());
            }
        });
        $(R.id.ll_edit_company).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text itself holds the edit-mode state: the edit label means edit mode
                // is off, the finish label means it is on. Each click swaps the label, the
                // adapter's edit flag and whether drag is attached; any other text does nothing.
                if (tv_edit_company.getText().toString().trim().equals("编辑")) {
                    tv_edit_company.setText("完成");
                    if (myInterestedCompanyAdapter != null && myInterestedCompanyAdapter.getList() != null) {
                        myInterestedCompanyAdapter.setEditList(true);
                    }
                    if (itemTouchHelper != null) {
                        itemTouchHelper.attachToRecyclerView(list_user_company);
                    }
                } else if (tv_edit_company.getText().toString().trim().equals("完成")) {
                    tv_edit_company.setText("编辑");
                    if (myInterestedCompanyAdapter != null && myInterestedCompanyAdapter.getList() != null) {
                        myInterestedCompanyAdapter.setEditList(false);
                    }
                    if (itemTouchHelper != null) {
                        itemTouchHelper.attachToRecyclerView(null);
                    }
                }

            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Reloads the followed list only for event code 350014; other events get only the base
        // class handling.
        if (eventCenter.getEventCode() == 350014) {
            getMyInterestedCompanyList();
        }

    }


}
